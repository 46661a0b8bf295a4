/*
 * Stand-in for the app's customised Tencent TUIKit module (TUIKit was a source module; no
 * registry serves it): TUIKit's entry point. init sets up the in-memory IM core (TIMManager), and
 * every batch of incoming messages that TIMManager delivers is handed on to the IMEventListeners.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.imsdk.TIMSdkConfig;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final List<IMEventListener> IM_EVENT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final TIMMessageListener MESSAGE_BRIDGE = new TIMMessageListener() {
        @Override
        public boolean onNewMessages(List<TIMMessage> msgs) {
            for (IMEventListener listener : IM_EVENT_LISTENERS) {
                listener.onNewMessages(msgs);
            }
            return false;
        }
    };
    private static Context appContext;
    private static TUIKitConfigs configs;

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context == null ? null : context.getApplicationContext();
        TUIKit.configs = configs;
        TIMSdkConfig sdkConfig = configs == null ? null : configs.getSdkConfig();
        if (sdkConfig == null) {
            sdkConfig = new TIMSdkConfig(sdkAppID);
        }
        TIMManager.getInstance().init(context, sdkConfig);
        TIMManager.getInstance().addMessageListener(MESSAGE_BRIDGE);
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) {
            configs = new TUIKitConfigs();
        }
        return configs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        TIMManager.getInstance().addMessageListener(MESSAGE_BRIDGE);
        if (listener != null && !IM_EVENT_LISTENERS.contains(listener)) {
            IM_EVENT_LISTENERS.add(listener);
        }
    }
}
