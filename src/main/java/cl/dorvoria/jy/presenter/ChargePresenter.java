/*
 * Handles recharging. It lists purchasable packages and creates orders through WeChat app pay,
 * Alipay or WeChat H5 pay. It also queries an H5 order's result by trade number and fetches
 * payment tips. Every order-related failure, whatever the channel, goes to the single
 * getOrderInfoFail callback with the server message. Package-list and tip failures are silent.
 */
package cl.dorvoria.jy.presenter;

import cl.dorvoria.jy.base.BaseObserver;
import cl.dorvoria.jy.base.BasePresenter;
import cl.dorvoria.jy.contract.ChargeContract;
import cl.dorvoria.jy.util.UserInfoUtils;

import com.api.ApiService;
import com.bean.ChargeItemBean;
import com.bean.TagBean;
import com.bean.WeChatH5Bean;
import com.bean.WeChatH5PayResultBean;
import com.bean.WeChatPayResultBean;

import java.util.List;
import java.util.Map;

public class ChargePresenter extends BasePresenter<ChargeContract.View> implements ChargeContract.Presenter {
    public static final int TYPE_ANDROID = 1;
    public static final int TYPE_DOOR = 4;

    @Override
    public void getChargePackageList(int type) {
        ApiService apiService = create(ApiService.class);
        // type is passed straight to the server to select which package list comes back.
        addSubscribe(apiService.getChargePackageList(type), new BaseObserver<List<ChargeItemBean>>(getView()) {
            @Override
            protected void onSuccess(List<ChargeItemBean> chargeItemBeans) {
                getView().showChargePackageList(chargeItemBeans);
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }

    @Override
    public void getWeixinPayInfo(int alipayProductId) {
        ApiService apiService = create(ApiService.class);
        // Recharge id and type are read from the stored user info at the moment of the call, so
        // the order carries whatever was saved before this method ran.
        int rechargeID = UserInfoUtils.getRechargeID();
        int rechargeType = UserInfoUtils.getRechargeType();
        // The platform argument is fixed to "android" for every order this presenter creates,
        // Alipay included.
        addSubscribe(apiService.getWeixinPayInfo("android", alipayProductId, rechargeID, rechargeType), new BaseObserver<WeChatPayResultBean>(getView()) {
            @Override
            protected void onSuccess(WeChatPayResultBean bean) {
                getView().getWeixinPayInfoSuccess(bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getAliPayInfo(int alipayProductId) {
        ApiService apiService = create(ApiService.class);
        int rechargeID = UserInfoUtils.getRechargeID();
        int rechargeType = UserInfoUtils.getRechargeType();
        // Alipay order info is typed as a plain String rather than a bean and is handed to the
        // view as received.
        addSubscribe(apiService.getAliPayInfo("android", alipayProductId, rechargeID, rechargeType), new BaseObserver<String>(getView()) {
            @Override
            protected void onSuccess(String info) {
                getView().getAliPayInfoSuccess(info);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getWeChatH5PayProduct(Map param) {
        ApiService apiService = create(ApiService.class);
        addSubscribe(apiService.getWeChatH5PayProduct(param), new BaseObserver<WeChatH5Bean>(getView()) {
            @Override
            protected void onSuccess(WeChatH5Bean weChatH5Bean) {
                getView().showWeChatH5Data(weChatH5Bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getWeChatH5Pay(Map param) {
        ApiService apiService = create(ApiService.class);
        // This shares showWeChatH5Data with getWeChatH5PayProduct, so the callback alone does not
        // tell the view which of the two requests produced the data.
        addSubscribe(apiService.getWeChatH5Pay(param), new BaseObserver<WeChatH5Bean>(getView()) {
            @Override
            protected void onSuccess(WeChatH5Bean weChatH5Bean) {
                getView().showWeChatH5Data(weChatH5Bean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getWeChatH5PayResult(String outTradeNo) {
        ApiService apiService = create(ApiService.class);
        // outTradeNo identifies the order whose payment state is queried. The result bean is
        // passed on without this presenter checking whether payment succeeded.
        addSubscribe(apiService.getWeChatH5PayResult(outTradeNo), new BaseObserver<WeChatH5PayResultBean>(getView()) {
            @Override
            protected void onSuccess(WeChatH5PayResultBean weChatH5PayResultBean) {
                getView().showWeChatH5PayResult(weChatH5PayResultBean);
            }

            @Override
            protected void onFail(String msg) {
                getView().getOrderInfoFail(msg);
            }
        });
    }

    @Override
    public void getRechargeReminder() {
        ApiService apiService = create(ApiService.class);
        // "payTips" selects which tag list the server returns.
        addSubscribe(apiService.getTagList("payTips"), new BaseObserver<List<TagBean>>(getView(),false) {
            @Override
            protected void onSuccess(List<TagBean> beanList) {
                // A null or empty list is dropped, so queryRechargeReminderSuccess is only ever
                // called with at least one tag.
                if (null!=beanList&&!beanList.isEmpty()) {
                    getView().queryRechargeReminderSuccess(beanList);
                }
            }

            @Override
            protected void onFail(String msg) {

            }
        });
    }
}
