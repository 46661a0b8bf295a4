/*
 * Fetches one page of points records and hands it to the IntegralContract view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.IntegralContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.IntegralBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分明细：分页加载
 */
public class IntegralPresenter extends BasePresenter<IntegralContract.View> implements IntegralContract.Presenter {
    @Override
    public void getIntegralList(int page) {
        addSubscribe(create(ApiService.class).getIntegralList(page), new BaseObserver<List<IntegralBean>>(getView()) {
            @Override
            protected void onSuccess(List<IntegralBean> list) {
                // A null list becomes an empty one, so the view never receives null.
                getView().showIntegralList(list == null ? new ArrayList<>() : list);
            }

            @Override
            protected void onFail(String msg) {
                // On failure only a toast appears. showIntegralList is not called, so the view
                // gets no list callback for that page.
                ToastUtils.showToast(msg);
            }
        });
    }
}
