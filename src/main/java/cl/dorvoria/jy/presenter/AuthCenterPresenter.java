/*
 * Fetches the beauty authentication status through ApiService and passes the resulting
 * AuthStatusBean to the view through showBeautyAuthStatus. A failed request produces no view
 * callback, so the view is left exactly as it was.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.AuthCenterContract;

import com.api.ApiService;
import com.bean.AuthStatusBean;

public class AuthCenterPresenter extends BasePresenter<AuthCenterContract.View> implements AuthCenterContract.Presenter {
    @Override
    public void getBeautyAuthStatus() {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getBeautyAuthStatus(), new BaseObserver<AuthStatusBean>(getView()){
            @Override
            protected void onSuccess(AuthStatusBean o) {
                getView().showBeautyAuthStatus(o);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

}
