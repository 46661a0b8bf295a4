/*
 * Stand-in for the app's TUIKit module's MessageInfoUtil: MessageInfos of custom elements, their JSON read by Gson.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    private static final Gson GSON = new Gson();

    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            // Only custom elements become MessageInfos in this stub, and isGroup is ignored;
            // TUIKit's converter also makes entries for text, image, sound and other elements.
            if (timMessage.getElement(i) instanceof TIMCustomElem) {
                infos.add(new MessageInfo(timMessage, timMessage.getElement(i)));
            }
        }
        return infos;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        for (TIMMessage timMessage : timMessages) {
            infos.addAll(TIMMessage2MessageInfo(timMessage, isGroup));
        }
        return infos;
    }

    public static CustomMessageBean messageInfoToCustomMessageBean(MessageInfo info) {
        if (!(info.getElement() instanceof TIMCustomElem)) {
            return null;
        }
        byte[] data = ((TIMCustomElem) info.getElement()).getData();
        try {
            return data == null ? null : GSON.fromJson(new String(data, StandardCharsets.UTF_8),
                    CustomMessageBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
