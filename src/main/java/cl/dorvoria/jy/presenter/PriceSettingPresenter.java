/*
 * Loads the live price list and the message price list, and saves a chosen price by id. Each
 * method is one ApiService request, and failures show the server's message as a toast. A
 * successful save only shows a fixed toast without telling the view.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.PriceSettingContract;
import cl.dorvoria.jy.util.ToastUtils;

import com.api.ApiService;
import com.bean.PriceBean;

import java.util.List;

/**
 * 视频通话、微聊价格 设置
 */
public class PriceSettingPresenter extends BasePresenter<PriceSettingContract.View> implements PriceSettingContract.Presenter {
    @Override
    public void setPrice(int id, String price) {
        // id and price go to setPrice unchanged. price is a String, and no validation or
        // formatting is done here.
        addSubscribe(create(ApiService.class).setPrice(id, price), new BaseObserver<Object>(getView()) {

            @Override
            protected void onSuccess(Object object) {
                ToastUtils.showToast("设置成功");
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getLivePriceList() {
        addSubscribe(create(ApiService.class).getLivePriceList(), new BaseObserver<List<PriceBean>>(getView()) {

            @Override
            protected void onSuccess(List<PriceBean> priceBeans) {
                // A null or empty list is treated as a server fault. A fixed error toast is shown
                // and livePriceList is not called, so the view never receives an empty live list.
                if (null==priceBeans||priceBeans.isEmpty()){
                    ToastUtils.showToast("服务器异常，请重试！");
                }else {
                    getView().livePriceList(priceBeans);
                }
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }

    @Override
    public void getMsgPriceList() {
        addSubscribe(create(ApiService.class).getMsgPriceList(), new BaseObserver<List<PriceBean>>(getView()) {

            @Override
            protected void onSuccess(List<PriceBean> priceBeans) {
                // Unlike the live list, there is no empty check here: a null or empty list is
                // passed straight to the view.
                getView().msgPriceList(priceBeans);
            }

            @Override
            protected void onFail(String message) {
                ToastUtils.showToast(message);
            }
        });
    }
}
