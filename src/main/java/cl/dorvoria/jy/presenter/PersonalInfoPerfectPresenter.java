/*
 * Submits nickname, birthday, gender and label in one ApiService call. The view gets the returned
 * LoginInfoBean on success, or the error message on failure.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.PersonalInfoPerfectContract;

import com.api.ApiService;
import com.bean.LoginInfoBean;

/**
 * 完善个人资料
 */

public class PersonalInfoPerfectPresenter extends BasePresenter<PersonalInfoPerfectContract.View> implements PersonalInfoPerfectContract.Presenter {

    @Override
    public void commitPersonalInfo(String nickname, String birthday, String gender, String label) {

        addSubscribe(create(ApiService.class).perfectPersonalInfo(nickname, birthday, gender, label), new BaseObserver<LoginInfoBean>(getView()) {
            @Override
            protected void onSuccess(LoginInfoBean loginInfoBean) {
                getView().commitSuccess(loginInfoBean);
            }

            @Override
            protected void onFail(String message) {
                // Unlike most presenters here, a failure is handed to the view instead of being
                // shown as a toast.
                getView().commitFail(message);
            }
        });
    }
}
