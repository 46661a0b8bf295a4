/*
 * Stand-in for Tencent IM SDK's TIMManager (its AAR needs a native library and Tencent's service): an in-memory IM
 * core of log-in, single chats by peer and listeners. deliverNewMessages is where incoming messages enter the app
 * and send where its own leave: a relay (such as the backend stand-in's inbox) hooks in at these two.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    private long activities;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(-1, "login needs a user id");
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser)) {
                conversations.clear();
            }
            loginUser = identifier;
        }
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
            conversations.clear();
        }
        callBack.onSuccess();
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public synchronized List<TIMConversation> getConversationList() {
        List<TIMConversation> list = new ArrayList<>(conversations.values());
        Collections.sort(list, (a, b) -> a.lastMessageTime() != b.lastMessageTime()
                ? Long.compare(b.lastMessageTime(), a.lastMessageTime())
                : Long.compare(b.lastActivity(), a.lastActivity()));
        return list;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    public void doForeground(TIMCallBack callBack) {
        callBack.onSuccess();
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        callBack.onSuccess();
    }

    public void addMessageListener(TIMMessageListener listener) {
        messageListeners.addIfAbsent(listener);
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        refreshListeners.addIfAbsent(listener);
    }

    public void deliverNewMessages(String sender, List<TIMMessage> msgs) {
        if (sender == null || msgs == null || msgs.isEmpty()) {
            return;
        }
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> deliverNewMessages(sender, msgs));
            return;
        }
        List<TIMMessage> batch = Collections.unmodifiableList(new ArrayList<>(msgs));
        TIMConversation conversation = getConversation(TIMConversationType.C2C, sender);
        long now = System.currentTimeMillis() / 1000;
        for (TIMMessage msg : batch) {
            msg.attach(conversation, msg.timestamp() > 0 ? msg.timestamp() : now);
        }
        conversation.addMessages(batch, true, nextActivity());
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(batch)) {
                break;
            }
        }
        notifyRefresh(conversation);
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        if (getLoginUser() == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        msg.attach(conversation, System.currentTimeMillis() / 1000);
        conversation.addMessages(Collections.singletonList(msg), false, nextActivity());
        notifyRefresh(conversation);
        callBack.onSuccess(msg);
    }

    private synchronized long nextActivity() {
        return ++activities;
    }

    void notifyRefresh(TIMConversation conversation) {
        for (TIMRefreshListener listener : refreshListeners) {
            listener.onRefreshConversation(Collections.singletonList(conversation));
        }
    }
}
