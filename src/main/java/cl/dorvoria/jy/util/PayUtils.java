package cl.dorvoria.jy.util;

import android.app.Activity;

import com.alipay.sdk.app.PayTask;
import com.bean.WeChatPayResultBean;
import com.event.PaySuccessEvent;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;

/**
 * 调起支付宝 / 微信支付。支付成功时在主线程发出 PaySuccessEvent（充值页据此把套餐金币加到余额上），
 * 未支付时提示“支付未完成”。
 * 本工程里两个 SDK 都是替身（stubs/src），总是回答未支付。
 */
public class PayUtils {
    private static final String ALI_PAY_SUCCESS = "9000";

    private final Activity activity;

    public PayUtils(Activity activity) {
        this.activity = activity;
    }

    public void weChatPay(WeChatPayResultBean bean) {
        IWXAPI api = WXAPIFactory.createWXAPI(activity, bean.getAppid());
        api.registerApp(bean.getAppid());
        PayReq req = new PayReq();
        req.appId = bean.getAppid();
        req.partnerId = bean.getPartnerid();
        req.prepayId = bean.getPrepayid();
        req.packageValue = bean.getPackageValue();
        req.nonceStr = bean.getNoncestr();
        req.timeStamp = bean.getTimestamp();
        req.sign = bean.getSign();
        boolean paid = api.sendReq(req);
        onPayResult(paid);
    }

    public void aliPay(final String orderInfo) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                PayTask payTask = new PayTask(activity);
                Map<String, String> result = payTask.payV2(orderInfo, true);
                final boolean paid = ALI_PAY_SUCCESS.equals(result.get("resultStatus"));
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onPayResult(paid);
                    }
                });
            }
        }).start();
    }

    private void onPayResult(boolean paid) {
        if (paid) {
            EventBus.getDefault().post(new PaySuccessEvent());
        } else {
            ToastUtils.showToast("支付未完成");
        }
    }
}
