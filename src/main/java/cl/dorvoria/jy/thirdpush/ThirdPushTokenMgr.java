/*
 * Keeps the vendor push token in a process-wide singleton and hands it to the Tencent IM SDK as
 * its offline push token. setThirdPushToken must run first, since setPushTokenToTIM returns
 * without sending while the stored token is null or empty. The business id sent with the token is
 * chosen by phone brand, and an SDK error is only logged.
 */
package cl.dorvoria.jy.thirdpush;

import android.text.TextUtils;

import cl.dorvoria.jy.util.LogUtil;

import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMOfflinePushToken;
import com.tencent.imsdk.utils.IMFunc;

/**
 * 厂商离线推送的 token：先存下，再按厂商的证书 id 上报给 IM
 */
public class ThirdPushTokenMgr {
    private static final String TAG = "ThirdPushTokenMgr";

    private static final long XM_PUSH_BUZID = 0;
    private static final long VIVO_PUSH_BUZID = 0;
    private static final long OPPO_PUSH_BUZID = 0;

    /**
     * Created lazily by getInstance, whose synchronized lock keeps two threads from creating two
     * instances.
     */
    private static ThirdPushTokenMgr instance;

    private String thirdPushToken;

    private ThirdPushTokenMgr() {
    }

    public static synchronized ThirdPushTokenMgr getInstance() {
        if (instance == null) {
            instance = new ThirdPushTokenMgr();
        }
        return instance;
    }

    public void setThirdPushToken(String token) {
        this.thirdPushToken = token;
    }

    public void setPushTokenToTIM() {
        if (TextUtils.isEmpty(thirdPushToken)) {
            return;
        }
        // Xiaomi and vivo devices get their own constant, and every other brand falls through to
        // the OPPO constant.
        long bussId = IMFunc.isBrandXiaoMi() ? XM_PUSH_BUZID : IMFunc.isBrandVivo() ? VIVO_PUSH_BUZID : OPPO_PUSH_BUZID;
        // Only errors are acted on, by logging the code and description; success does nothing.
        TIMManager.getInstance().setOfflinePushToken(new TIMOfflinePushToken(bussId, thirdPushToken), new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                LogUtil.error(TAG, "setOfflinePushToken err = " + code + ", desc = " + desc);
            }

            @Override
            public void onSuccess() {
            }
        });
    }
}
