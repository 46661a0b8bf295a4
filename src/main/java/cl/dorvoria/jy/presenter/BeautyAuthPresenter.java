/*
 * Drives the beauty authentication screen with two independent requests. One checks whether the
 * user meets the conditions and passes the BeautyAuthStatusBean to the view. The other submits the
 * application and signals applySuccess. Each call builds its own ApiService and registers its
 * observer with addSubscribe.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.BeautyAuthContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.BeautyAuthStatusBean;

public class BeautyAuthPresenter extends BasePresenter<BeautyAuthContract.View> implements BeautyAuthContract.Presenter {
    @Override
    public void getBeautyAuthStatus() {
        ApiService apiService = create(ApiService.class);
        // Despite the method name, this calls checkBeautyAuthCondition rather than the status
        // endpoint used by AuthCenterPresenter, and failures are silent.
        addSubscribe(apiService.checkBeautyAuthCondition(), new BaseObserver<BeautyAuthStatusBean>(getView()) {
            @Override
            protected void onSuccess(BeautyAuthStatusBean o) {
                getView().showBeautyAuthStatus(o);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void applyBeautyAuth() {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.applyAuth(), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().applySuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
