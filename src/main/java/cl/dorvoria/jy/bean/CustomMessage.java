/*
 * Parses call signalling out of IM messages. It finds the first custom element in a one-to-one
 * message, reads its JSON and keeps the result only when type is 10 to 13. Gson maps the data
 * object onto the fields, and the type comes from the outer object. Malformed input yields null
 * instead of an exception.
 */
package cl.dorvoria.jy.bean;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * 通话信令（IM 自定义消息 {"type": 10~13, "data": {...}}）：10 来电、11 接听、12 拒绝、13 挂断/取消；
 * data 与 {@link com.bean.VideoCallReqeustBean} 一一对应
 */
public class CustomMessage {
    public static final int TYPE_CALL_REQUEST = 10;
    public static final int TYPE_CALL_ACCEPT = 11;
    public static final int TYPE_CALL_REFUSE = 12;
    public static final int TYPE_CALL_HANG_UP = 13;

    private static final Gson GSON = new Gson();

    /**
     * transient keeps Gson from filling type from the data object, so it is set from the outer
     * JSON only.
     */
    private transient int type;
    private String callType;
    private int roomId;
    private String userId;
    private String anchorId;
    private String nickname;
    private String photo;
    private int price;

    public static CustomMessage convert2VideoCallData(List<TIMMessage> msgs) {
        String json = firstCustomData(msgs);
        if (json == null) {
            return null;
        }
        try {
            JsonObject root = GSON.fromJson(json, JsonObject.class);
            // A missing or non-primitive type rejects the message.
            if (root == null || !root.has("type") || !root.get("type").isJsonPrimitive()) {
                return null;
            }
            int type = root.get("type").getAsInt();
            // {"type":11,"data":{"roomId":5}} gives type 11 and room 5, while type 9 or 14 returns
            // null.
            if (type < TYPE_CALL_REQUEST || type > TYPE_CALL_HANG_UP) {
                return null;
            }
            JsonElement data = root.get("data");
            // A missing or non-object data still yields a message, with default field values and
            // the type set.
            CustomMessage message = (data == null || !data.isJsonObject())
                    ? new CustomMessage() : GSON.fromJson(data, CustomMessage.class);
            message.type = type;
            return message;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private static String firstCustomData(List<TIMMessage> msgs) {
        if (msgs == null) {
            return null;
        }
        for (TIMMessage msg : msgs) {
            // Group and other conversation types are skipped.
            if (msg.getConversation() == null || msg.getConversation().getType() != TIMConversationType.C2C) {
                continue;
            }
            for (int i = 0; i < msg.getElementCount(); i++) {
                TIMElem elem = msg.getElement(i);
                // Only the first custom element with data, in the first matching message, is used,
                // and later ones are ignored.
                if (elem instanceof TIMCustomElem && ((TIMCustomElem) elem).getData() != null) {
                    return new String(((TIMCustomElem) elem).getData(), StandardCharsets.UTF_8);
                }
            }
        }
        return null;
    }

    public int getType() {
        return type;
    }

    public int getRoomId() {
        return roomId;
    }
}
