/*
 * Stand-in for Tencent IM SDK's TIMManager (the served AAR needs its native library and Tencent's
 * service): the core of a small in-memory IM model. It keeps the log-in state (the user id), the
 * single-chat conversations keyed by peer with their messages and unread counts, the fore/back-
 * ground state, and the listeners. deliverNewMessages is the one place where incoming messages
 * enter the app, and send the one place where the app's own messages leave it: a relay (such as
 * the backend stand-in's inbox) hooks in at these two.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final String TAG = "TIMManager";
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final List<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final List<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private Context context;
    private TIMSdkConfig sdkConfig;
    private String loginUser;
    private boolean background;
    private int backgroundC2cUnread;
    private long activities;
    private TIMOfflinePushToken offlinePushToken;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public synchronized boolean init(Context context, TIMSdkConfig config) {
        this.context = context == null ? null : context.getApplicationContext();
        this.sdkConfig = config;
        Log.i(TAG, "init, sdkAppId = " + (config == null ? "none" : config.getSdkAppId()));
        return true;
    }

    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            if (callBack != null) {
                callBack.onError(-1, "login needs a user id");
            }
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser)) {
                conversations.clear();
            }
            loginUser = identifier;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
            conversations.clear();
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized String getLoginUser() {
        return loginUser;
    }

    public List<TIMConversation> getConversationList() {
        List<TIMConversation> list;
        synchronized (this) {
            list = new ArrayList<>(conversations.values());
        }
        Collections.sort(list, new Comparator<TIMConversation>() {
            @Override
            public int compare(TIMConversation a, TIMConversation b) {
                int byTime = Long.compare(b.lastMessageTime(), a.lastMessageTime());
                return byTime != 0 ? byTime : Long.compare(b.lastActivity(), a.lastActivity());
            }
        });
        return list;
    }

    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(type == null ? TIMConversationType.C2C : type, peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    public void doForeground(TIMCallBack callBack) {
        synchronized (this) {
            background = false;
            backgroundC2cUnread = 0;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public void doBackground(TIMBackgroundParam param, TIMCallBack callBack) {
        synchronized (this) {
            background = true;
            backgroundC2cUnread = param == null ? 0 : param.getC2cUnread();
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    public synchronized boolean isBackground() {
        return background;
    }

    public void addMessageListener(TIMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(TIMMessageListener listener) {
        messageListeners.remove(listener);
    }

    public void addRefreshListener(TIMRefreshListener listener) {
        if (listener != null && !refreshListeners.contains(listener)) {
            refreshListeners.add(listener);
        }
    }

    public void deliverNewMessages(final String sender, final List<TIMMessage> msgs) {
        if (sender == null || msgs == null || msgs.isEmpty()) {
            return;
        }
        Looper main = Looper.getMainLooper();
        if (main != null && Looper.myLooper() != main) {
            new Handler(main).post(new Runnable() {
                @Override
                public void run() {
                    deliverNewMessages(sender, msgs);
                }
            });
            return;
        }
        List<TIMMessage> batch = new ArrayList<>(msgs);
        TIMConversation conversation = getConversation(TIMConversationType.C2C, sender);
        long now = System.currentTimeMillis() / 1000;
        for (TIMMessage msg : batch) {
            msg.attach(conversation, sender);
            if (msg.timestamp() <= 0) {
                msg.setTimestamp(now);
            }
        }
        conversation.addMessages(batch, true, nextActivity());
        for (TIMMessageListener listener : messageListeners) {
            if (listener.onNewMessages(Collections.unmodifiableList(batch))) {
                break;
            }
        }
        notifyRefresh(conversation);
    }

    void send(TIMConversation conversation, TIMMessage msg, TIMValueCallBack<TIMMessage> callBack) {
        String user = getLoginUser();
        if (user == null || msg == null) {
            if (callBack != null) {
                callBack.onError(-1, user == null ? "not logged in" : "no message to send");
            }
            return;
        }
        msg.attach(conversation, user);
        msg.setTimestamp(System.currentTimeMillis() / 1000);
        conversation.addMessages(Collections.singletonList(msg), false, nextActivity());
        notifyRefresh(conversation);
        if (callBack != null) {
            callBack.onSuccess(msg);
        }
    }

    public void setOfflinePushToken(TIMOfflinePushToken token, TIMCallBack callBack) {
        synchronized (this) {
            offlinePushToken = token;
        }
        if (callBack != null) {
            callBack.onSuccess();
        }
    }

    private synchronized long nextActivity() {
        return ++activities;
    }

    void notifyRefresh(TIMConversation conversation) {
        List<TIMConversation> changed = Collections.singletonList(conversation);
        for (TIMRefreshListener listener : refreshListeners) {
            listener.onRefreshConversation(changed);
        }
    }
}
