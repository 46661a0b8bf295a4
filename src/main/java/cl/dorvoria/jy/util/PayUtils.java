/*
 * Starts a WeChat or Alipay payment from an activity and reports both outcomes through one path. A
 * PaySuccessEvent is posted on the default EventBus when the result counts as paid; otherwise a
 * "not completed" toast is shown.
 */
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
 * 支付宝 / 微信支付：成功时发出 PaySuccessEvent，否则提示“支付未完成”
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
        // onPayResult receives sendReq's boolean, which reports whether the request was sent to
        // WeChat.
        onPayResult(api.sendReq(req));
    }

    public void aliPay(String orderInfo) {
        // payV2 blocks until the Alipay flow ends, so it runs on a new thread. The result is then
        // handed back with runOnUiThread, because onPayResult may show a Toast.
        new Thread(() -> {
            Map<String, String> result = new PayTask(activity).payV2(orderInfo, true);
            // Only a resultStatus of "9000" counts as paid; any other status, or a missing one,
            // leads to the toast.
            boolean paid = ALI_PAY_SUCCESS.equals(result.get("resultStatus"));
            activity.runOnUiThread(() -> onPayResult(paid));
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
