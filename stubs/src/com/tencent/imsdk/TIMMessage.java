/*
 * Stand-in for Tencent IM SDK's TIMMessage (the served AAR needs its native library and Tencent's
 * service): a message of the in-memory IM model, made of elements. TIMManager fills in its
 * conversation, sender and time when it is delivered or sent.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.List;

public class TIMMessage {
    private final List<TIMElem> elements = new ArrayList<>();
    private TIMConversation conversation;
    private String sender;

    private long timestamp;

    public TIMMessage() {
    }

    public int addElement(TIMElem elem) {
        if (elem == null) {
            return 1;
        }
        elements.add(elem);
        return 0;
    }

    public int getElementCount() {
        return elements.size();
    }

    public TIMElem getElement(int index) {
        return (index >= 0 && index < elements.size()) ? elements.get(index) : null;
    }

    public TIMConversation getConversation() {
        return conversation;
    }

    public String getSender() {
        return sender;
    }

    public long timestamp() {
        return timestamp;
    }

    void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    void attach(TIMConversation conversation, String sender) {
        this.conversation = conversation;
        this.sender = sender;
    }
}
