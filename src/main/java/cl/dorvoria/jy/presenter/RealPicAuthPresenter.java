/*
 * Submits a name, ID number and photo for real-picture verification. The outcome reaches the view
 * as a single boolean.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.RealPicAuthContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;

/**
 * 真实头像认证
 */
public class RealPicAuthPresenter extends BasePresenter<RealPicAuthContract.View> implements RealPicAuthContract.Presenter {

    @Override
    public void realPicAuth(String name, String idNum, String photo) {
        addSubscribe(create(ApiService.class).realPicAuth(name, idNum, photo), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().realAuthResult(true);
            }

            @Override
            protected void onFail(String message) {
                // The toast comes first, then realAuthResult(false), so the view receives a result
                // on both success and failure.
                ToastUtils.showToast(message);
                getView().realAuthResult(false);
            }
        });
    }
}
