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
 * 解析 IM 自定义消息（MyApplication.convert2String 取出的 JSON），按类型发出对应的 EventBus 事件。
 * <p>
 * 所有自定义消息都是同一个外层：
 * <pre>
 * {"type": 类型码, "data": {...}}
 * </pre>
 * 类型码：
 * <ul>
 * <li>1 {@link #TYPE_CHAT} 聊天消息。data 即 CustomMessageBean.data：
 * {"fromUser":{"memberId":"10002","nickname":"小雨"},"msgType":"text","content":"你好","time":毫秒时间戳}，
 * msgType 为 text / picture / audio / video，新消息不带 msgSource。
 * 由 MyApplication 的消息提醒处理（震动、铃声、通知、前台弹窗），这里不发事件。</li>
 * <li>2 {@link #TYPE_SYSTEM} 系统通知，由用户 10000 发出，外形同聊天消息：
 * {"fromUser":{"memberId":"10000","nickname":"系统消息"},"msgSource":"system","msgType":"text","content":"…","time":毫秒时间戳}。
 * 显示在系统消息页（SystemMessageFragment），这里不发事件。</li>
 * <li>10 来电：前台打开接听页，后台先存下；11~13（接听、拒绝、挂断）留给通话页处理，见 {@link cl.dorvoria.jy.bean.CustomMessage}。</li>
 * <li>20 {@link #TYPE_JOIN_ROOM} 速配成功进入房间，data 为 JoinRoomBean：
 * {"roomId":1,"anchorId":10003,"nickname":"…","photo":"…","screenshotInterval":0,"screenshotMaxTime":0,"freeCall":0,"matchCall":1}
 * → post JoinRoomBean（MatchActivity）。</li>
 * <li>21 {@link #TYPE_GIFT} 收到礼物，data 为 GiftSendEvent：
 * {"giftName":"…","giftIcon":"…","giftCount":1,"fromNickname":"…"} → post GiftSendEvent（礼物动画）。</li>
 * <li>22 {@link #TYPE_ONLINE_ANCHOR_RECOMMEND} 在线主播推荐，只发给在线用户，外层带 "onlineUserOnly":true
 * （MyApplication 见到它就不做消息提醒），data 为 OnlineAnchorRecommendBean：
 * {"title":"…","anchorList":[UserBean…]} → post OnlineAnchorRecommendBean。</li>
 * <li>23 {@link #TYPE_ACCOUNT_FROZEN} 账号被冻结，data 为 AccountFrozenBean：{"message":"…"}
 * → postSticky AccountFrozenBean 并回到登录页（与接口返回冻结时的处理相同）。</li>
 * </ul>
 * 聊天、系统通知和信令以外的消息都不带 data.fromUser，所以不会触发 MyApplication 的消息提醒。
 */
public class IMParseUtils {
    private static final String TAG = "IMParseUtils";

    public static final int TYPE_CHAT = 1;
    public static final int TYPE_SYSTEM = 2;
    public static final int TYPE_JOIN_ROOM = 20;
    public static final int TYPE_GIFT = 21;
    public static final int TYPE_ONLINE_ANCHOR_RECOMMEND = 22;
    public static final int TYPE_ACCOUNT_FROZEN = 23;

    private static IMParseUtils instance;

    private final Gson gson = new Gson();

    private IMParseUtils() {
    }

    public static synchronized IMParseUtils getInstance() {
        if (instance == null) {
            instance = new IMParseUtils();
        }
        return instance;
    }

    public void parseMesssage(String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        JsonObject root;
        try {
            root = gson.fromJson(message, JsonObject.class);
        } catch (RuntimeException e) {
            LogUtil.error(TAG, "not a custom message: " + message);
            return;
        }
        if (root == null || !root.has("type")) {
            return;
        }
        JsonElement data = root.get("data");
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
                EventBus.getDefault().postSticky(gson.fromJson(data, AccountFrozenBean.class));
                LoginActivity.relogin(MyApplication.getApplication());
                break;
            case CustomMessage.TYPE_CALL_REQUEST:

                VideoCallReqeustBean call = gson.fromJson(data, VideoCallReqeustBean.class);
                if (MyApplication.isBackgroundApp()) {
                    ConfigPreferenceUtil.getInstance().putBoolean("IS_BACKGROUND_CALL", true);
                    com.util.ConfigPreferenceUtil.getInstance(MyApplication.getApplication()).putString("BACKGROUND_CALL_DATA", data.toString());
                } else if ("video".equals(call.getCallType())) {
                    VideoCallReceiveActivity.startVideoReceiveActivity(MyApplication.getApplication(), call);
                } else {
                    VoiceReceiveActivity.startVoiceReceiveActivity(MyApplication.getApplication(), call);
                }
                break;
            default:

                break;
        }
    }
}
