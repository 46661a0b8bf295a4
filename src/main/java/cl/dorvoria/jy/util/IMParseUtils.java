/*
 * Decodes a custom IM message, which is a JSON object with an integer "type" and a "data" payload,
 * and acts on it. Join-room, gift and anchor-recommendation payloads are posted to the default
 * EventBus. A frozen-account payload is posted sticky and then LoginActivity.relogin is called. A
 * call request opens the video or voice answer screen, or is stored in preferences while the app
 * is in the background. A hang-up clears the stored-call flag when its room matches the stored
 * one. Types without a case are ignored.
 */
package cl.dorvoria.jy.util;

import android.text.TextUtils;

import cl.dorvoria.jy.activity.LoginActivity;
import cl.dorvoria.jy.activity.VideoCallReceiveActivity;
import cl.dorvoria.jy.activity.VoiceReceiveActivity;
import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.bean.CustomMessage;

import com.bean.AccountFrozenBean;
import com.bean.GiftSendEvent;
import com.bean.JoinRoomBean;
import com.bean.OnlineAnchorRecommendBean;
import com.bean.VideoCallReqeustBean;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.greenrobot.eventbus.EventBus;

/**
 * 解析 IM 自定义消息 {"type", "data"}：20~23 发 EventBus 事件，10 来电打开接听页（后台时先存下）
 */
public class IMParseUtils {
    public static final int TYPE_CHAT = 1;
    public static final int TYPE_JOIN_ROOM = 20;
    public static final int TYPE_GIFT = 21;
    public static final int TYPE_ONLINE_ANCHOR_RECOMMEND = 22;
    public static final int TYPE_ACCOUNT_FROZEN = 23;

    private static IMParseUtils instance;

    /**
     * One Gson instance is reused for every parse.
     */
    private final Gson gson = new Gson();

    private IMParseUtils() {
    }

    public static synchronized IMParseUtils getInstance() {
        if (instance == null) {
            instance = new IMParseUtils();
        }
        return instance;
    }

    /**
     * A null or empty message is dropped before any parsing.
     */
    public void parseMesssage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JsonObject root;
        try {
            // Text that is not a JSON object, such as plain chat text, makes this call throw a
            // RuntimeException; the message is logged and dropped.
            root = gson.fromJson(message, JsonObject.class);
        } catch (RuntimeException e) {
            LogUtil.error("IMParseUtils", "not a custom message: " + message);
            return;
        }
        // The result is null when the text holds only whitespace, and messages without a "type"
        // field are ignored.
        if (root == null || !root.has("type")) {
            return;
        }
        JsonElement data = root.get("data");
        // getAsInt accepts either a number or a numeric string, so both 21 and "21" select the
        // gift case.
        switch (root.get("type").getAsInt()) {
            case TYPE_JOIN_ROOM:
                EventBus.getDefault().post(gson.fromJson(data, JoinRoomBean.class));
                break;
            case TYPE_GIFT:
                EventBus.getDefault().post(gson.fromJson(data, GiftSendEvent.class));
                break;
            case TYPE_ONLINE_ANCHOR_RECOMMEND:
                EventBus.getDefault().post(gson.fromJson(data, OnlineAnchorRecommendBean.class));
                break;
            case TYPE_ACCOUNT_FROZEN:
                // The event is posted sticky, so subscribers that register after this call,
                // including any after relogin, still receive it.
                EventBus.getDefault().postSticky(gson.fromJson(data, AccountFrozenBean.class));
                LoginActivity.relogin(MyApplication.getApplication());
                break;
            case CustomMessage.TYPE_CALL_REQUEST:
                VideoCallReqeustBean call = gson.fromJson(data, VideoCallReqeustBean.class);
                // In the background no screen is started. The flag goes into this package's
                // ConfigPreferenceUtil, while the raw payload goes into
                // com.util.ConfigPreferenceUtil, a different class. Code that reads them back must
                // use the same pair.
                if (MyApplication.isBackgroundApp()) {
                    ConfigPreferenceUtil.getInstance().putBoolean("IS_BACKGROUND_CALL", true);
                    com.util.ConfigPreferenceUtil.getInstance(MyApplication.getApplication()).putString("BACKGROUND_CALL_DATA", data.toString());
                } else if ("video".equals(call.getCallType())) {
                    VideoCallReceiveActivity.startVideoReceiveActivity(MyApplication.getApplication(), call);
                } else {
                    VoiceReceiveActivity.startVoiceReceiveActivity(MyApplication.getApplication(), call);
                }
                break;
            case CustomMessage.TYPE_CALL_HANG_UP:
                //后台保存的来电已挂断，回到前台时不再打开接听页面
                String stored = com.util.ConfigPreferenceUtil.getInstance(MyApplication.getApplication()).getString("BACKGROUND_CALL_DATA", "{}");
                // The flag is cleared only when the hung-up room matches the stored one, so a
                // hang-up for another call leaves the pending background call in place.
                if (gson.fromJson(stored, VideoCallReqeustBean.class).getRoomId() == gson.fromJson(data, VideoCallReqeustBean.class).getRoomId()) {
                    ConfigPreferenceUtil.getInstance().putBoolean("IS_BACKGROUND_CALL", false);
                }
                break;
        }
    }
}
