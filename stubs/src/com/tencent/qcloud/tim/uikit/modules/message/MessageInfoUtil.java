/*
 * Stand-in for the app's customised Tencent TUIKit module (no registry serves it):
 * MessageInfoUtil, which turns TIMMessages into MessageInfos (one per custom element) and reads a
 * custom element's JSON into a CustomMessageBean with Gson.
 */
package com.tencent.qcloud.tim.uikit.modules.message;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMMessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class MessageInfoUtil {
    private static final Gson GSON = new Gson();

    public static List<MessageInfo> TIMMessage2MessageInfo(TIMMessage timMessage, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        if (timMessage == null) {
            return infos;
        }
        for (int i = 0; i < timMessage.getElementCount(); i++) {
            TIMElem elem = timMessage.getElement(i);
            if (elem instanceof TIMCustomElem) {
                infos.add(new MessageInfo(timMessage, elem, MessageInfo.MSG_TYPE_CUSTOM));
            }
        }
        return infos;
    }

    public static List<MessageInfo> TIMMessages2MessageInfos(List<TIMMessage> timMessages, boolean isGroup) {
        List<MessageInfo> infos = new ArrayList<>();
        if (timMessages == null) {
            return infos;
        }
        for (TIMMessage timMessage : timMessages) {
            infos.addAll(TIMMessage2MessageInfo(timMessage, isGroup));
        }
        return infos;
    }

    public static CustomMessageBean messageInfoToCustomMessageBean(MessageInfo info) {
        if (info == null || !(info.getElement() instanceof TIMCustomElem)) {
            return null;
        }
        byte[] data = ((TIMCustomElem) info.getElement()).getData();
        if (data == null) {
            return null;
        }
        try {
            return GSON.fromJson(new String(data, StandardCharsets.UTF_8), CustomMessageBean.class);
        } catch (JsonParseException e) {
            return null;
        }
    }
}
