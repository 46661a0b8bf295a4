/*
 * Keeps string settings in the default SPUtils store and starts the Tencent IM SDK. initV2TIMSDK
 * reads the environment through getField, picks the matching IM app id and registers a listener
 * whose callbacks call the SDK defaults and then write debug logs. saveField writes to the same
 * store, so a value saved under KEY_ENVIRONMENT takes effect on the next initV2TIMSDK call.
 */
package cl.dorvoria.jy.contract;

import android.content.Context;

import cl.dorvoria.jy.util.LogUtil;

import com.blankj.utilcode.util.SPUtils;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMUserFullInfo;

public class ConversationManager {
    /**
     * Log tag for the listener callbacks; the id choice itself is logged under a different tag.
     */
    private static String TAG = "ConversationManager.java";

    // Tencent IM SDK app ids for the production and test environments
    private static final int GENERAL_IM_APP_ID = 0;
    /**
     * Chosen whenever the stored environment is anything other than the production string.
     */
    private static final int TEST_IM_APP_ID = 0;

    public static String getField(String key,String defaultValue){
        return SPUtils.getInstance().getString(key,defaultValue);
    }

    public static void saveField(String key,String value){
        SPUtils.getInstance().put(key,value);
    }

    public static void initV2TIMSDK(Context context){
        // With nothing stored the default applies, so current is "ENVIRONMENT_PRODUCT" and a fresh
        // install picks the production id.
        String current = getField("KEY_ENVIRONMENT","ENVIRONMENT_PRODUCT");
        V2TIMSDKConfig config = new V2TIMSDKConfig();
        config.setLogLevel(3);
        // Only the exact string ENVIRONMENT_PRODUCT selects the production id; any other value,
        // such as "ENVIRONMENT_TEST" or a misspelling, selects the test id.
        int sdkAppId = current.equals("ENVIRONMENT_PRODUCT") ? GENERAL_IM_APP_ID:
                TEST_IM_APP_ID;
        LogUtil.debug("MainActivity","environment="+current+",sig="+sdkAppId);
        // Connection, kick-off, signature expiry and profile events arrive here; each handler just
        // logs, with no retry or re-login.
        V2TIMManager.getInstance().initSDK(context, sdkAppId, config, new V2TIMSDKListener() {
            @Override
            public void onConnecting() {
                super.onConnecting();
            }

            @Override
            public void onConnectSuccess() {
                super.onConnectSuccess();
                LogUtil.debug(TAG,"success");
            }

            @Override
            public void onConnectFailed(int code, String error) {
                super.onConnectFailed(code, error);
                LogUtil.debug(TAG,"code="+code+",error="+error);
            }

            @Override
            public void onKickedOffline() {
                super.onKickedOffline();
                LogUtil.debug(TAG,"onKickedOffline");
            }

            @Override
            public void onUserSigExpired() {
                super.onUserSigExpired();
                LogUtil.debug(TAG,"onUserSigExpired");
            }

            @Override
            public void onSelfInfoUpdated(V2TIMUserFullInfo info) {
                super.onSelfInfoUpdated(info);
                LogUtil.debug(TAG,"onSelfInfoUpdated");
            }
        });
    }
}
