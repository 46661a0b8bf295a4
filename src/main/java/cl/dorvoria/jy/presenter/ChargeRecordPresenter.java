/*
 * Loads the recharge history page by page and clears it in one request. Results go to the view,
 * and failures produce no callback.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ChargeRecordContract;

import com.api.ApiService;
import com.bean.ChargeRecordBean;

import java.util.List;

public class ChargeRecordPresenter extends BasePresenter<ChargeRecordContract.View> implements ChargeRecordContract.Presenter {
    @Override
    public void getChargeRecordList(String sign, int page) {
        ApiService apiService = create(ApiService.class);
        // Scene is fixed at 1 for every request from this presenter, so callers can vary only sign
        // and page.
        int scene = 1;
        addSubscribe(apiService.getChargeRecordList(sign, scene, page), new BaseObserver<List<ChargeRecordBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<ChargeRecordBean> list) {
                getView().showChargeRecordList(list);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void clearChargeRecord() {
        ApiService apiService = create(ApiService.class);
        // The request takes no arguments. Success is reported only through clearRecordSuccess, and
        // no data comes back for refreshing the list.
        addSubscribe(apiService.removeChargeRecord(), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().clearRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}
