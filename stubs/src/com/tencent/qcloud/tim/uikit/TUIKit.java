/*
 * Stand-in for the app's TUIKit source module (not served): init sets up TIMManager, whose delivered messages go on to
 * the IMEventListeners.
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessageListener;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;

import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    private static final CopyOnWriteArrayList<IMEventListener> IM_EVENT_LISTENERS = new CopyOnWriteArrayList<>();
    private static final TIMMessageListener MESSAGE_BRIDGE = msgs -> {
        for (IMEventListener listener : IM_EVENT_LISTENERS) {
            listener.onNewMessages(msgs);
        }
        return false;
    };
    private static TUIKitConfigs configs = new TUIKitConfigs();

    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        TUIKit.configs = configs;
        TIMManager.getInstance().init(context, configs.getSdkConfig());
        TIMManager.getInstance().addMessageListener(MESSAGE_BRIDGE);
    }

    public static TUIKitConfigs getConfigs() {
        return configs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        TIMManager.getInstance().addMessageListener(MESSAGE_BRIDGE);
        IM_EVENT_LISTENERS.addIfAbsent(listener);
    }
}
