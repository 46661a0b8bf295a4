/*
 * Manages the voice-list screen: it deletes a voice entry by id and reloads the user's profile.
 * Each method sends one request and reports to MyVoiceListContract.View.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.MyVoiceListContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.api.BaseBean;
import com.bean.UserInfoBean;

public class MyVoiceListPresenter extends BasePresenter<MyVoiceListContract.View> implements MyVoiceListContract.Presenter {
    @Override
    public void voiceDelete(int id) {
        ApiService apiService = create(ApiService.class);

        // The observer is typed as BaseBean<Object>, so success gets a wrapped response. Only the
        // fact of success is used, and deleteSuccess receives no data.
        addSubscribe(apiService.voiceDelete(id), new BaseObserver<BaseBean<Object>>(getView()) {
            @Override
            protected void onSuccess(BaseBean<Object> data) {
                getView().deleteSuccess();
            }

            @Override
            protected void onFail(String error) {
                ToastUtils.showToast(error);
            }
        });
    }

    @Override
    public void getUserInfo(String userId, String targetId) {
        ApiService apiService = create(ApiService.class);

        // The same profile lookup as the mine page, but failure is silent here instead of showing
        // a toast.
        addSubscribe(apiService.checkUserInfo2(userId, targetId), new BaseObserver<UserInfoBean>(getView()) {
            @Override
            protected void onSuccess(UserInfoBean data) {
                getView().getUserInfoSuccess(data);
            }

            @Override
            protected void onFail(String error) {

            }
        });
    }
}
