/*
 * Loads one page of the user's bill history and passes the list to the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.BillDetailContract;

import com.api.ApiService;
import com.bean.BillDetailBean;

import java.util.List;

public class BillDetailPresenter extends BasePresenter<BillDetailContract.View> implements BillDetailContract.Presenter{
    @Override
    public void getBillList(int page) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getBillList(page), new BaseObserver<List<BillDetailBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<BillDetailBean> billDetailBeans) {
                getView().showBillList(billDetailBeans);
            }

            @Override
            protected void onFail(String msg) {
                // Failure is reported as a null list through the same showBillList callback, so
                // the view must treat null as a failed page rather than an empty one.
                getView().showBillList(null);
            }
        });
    }
}
