/*
 * Loads a user's gift income records page by page and clears them, reporting to a GiftCostContract
 * view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.GiftCostContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.GiftIncomeBean;

import java.util.List;

/**
 * 礼物收益记录：分页加载、清空
 */
public class GiftCostPresenter extends BasePresenter<GiftCostContract.View> implements GiftCostContract.Presenter {
    @Override
    public void getGiftCostList(String userId, int page) {
        // The list is passed to the view unchanged.
        addSubscribe(create(ApiService.class).getGiftCostList(userId, page), new BaseObserver<List<GiftIncomeBean>>(getView(), false) {
            @Override
            protected void onSuccess(List<GiftIncomeBean> list) {
                getView().showCostList(list);
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
                // After the toast the view still gets showCostList, with null, so its list
                // callback runs on every outcome and null marks the failure.
                getView().showCostList(null);
            }
        });
    }

    @Override
    public void clearGiftCostRecord(String userId) {
        // Success carries no data, so only clearCostRecordSuccess is signalled. A failure only
        // shows a toast and does not notify the view.
        addSubscribe(create(ApiService.class).clearGiftCostRecord(userId), new BaseObserver<Object>(getView()) {
            @Override
            protected void onSuccess(Object o) {
                getView().clearCostRecordSuccess();
            }

            @Override
            protected void onFail(String msg) {
                ToastUtils.showToast(msg);
            }
        });
    }
}
