/*
 * Stand-in for Tencent IM SDK's TIMManager (its AAR needs a native library and Tencent's service): an in-memory IM
 * core of log-in, single chats by peer and listeners. deliverNewMessages is where incoming messages enter the app
 * and send where its own leave, both through the backend stand-in's relay (im/send; im/fetch polled while logged in).
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class TIMManager {
    private static final Gson GSON = new Gson();
    private static final TIMManager INSTANCE = new TIMManager();

    private final Map<String, TIMConversation> conversations = new LinkedHashMap<>();
    private final CopyOnWriteArrayList<TIMMessageListener> messageListeners = new CopyOnWriteArrayList<>();
    private final CopyOnWriteArrayList<TIMRefreshListener> refreshListeners = new CopyOnWriteArrayList<>();
    private String loginUser;
    private long activities;
    private volatile Thread poller;

    private TIMManager() {
    }

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores its arguments and always returns true. The SDK's init instead readies the SDK for
     * the app id in the config.
     */
    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    /**
     * The signature is never checked here: any non-empty id logs in at once. The SDK has Tencent's
     * service verify the signature, and that check can fail.
     */
    public void login(String identifier, String userSig, TIMCallBack callBack) {
        if (identifier == null || identifier.isEmpty()) {
            callBack.onError(-1, "login needs a user id");
            return;
        }
        synchronized (this) {
            if (!identifier.equals(loginUser)) {
                conversations.clear();
                poller = null;
            }
            loginUser = identifier;
            if (poller == null) {
                poller = new Thread(this::poll, "im-relay-poller");
                poller.setDaemon(true);
                poller.start();
            }
        }
        callBack.onSuccess();
    }

    public void logout(TIMCallBack callBack) {
        synchronized (this) {
            loginUser = null;
            conversations.clear();
            poller = null;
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

    /**
     * The type is ignored and conversations are keyed by peer alone. A group chat and a single
     * chat with the same id would therefore share one conversation, where the SDK keeps them apart
     * by type.
     */
    public synchronized TIMConversation getConversation(TIMConversationType type, String peer) {
        TIMConversation conversation = conversations.get(peer);
        if (conversation == null) {
            conversation = new TIMConversation(peer);
            conversations.put(peer, conversation);
        }
        return conversation;
    }

    /**
     * doForeground, doBackground and setOfflinePushToken only report success here. The SDK sends
     * the foreground state, the background unread count and the push token to Tencent's service.
     */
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
        String from = getLoginUser();
        if (from == null) {
            callBack.onError(-1, "not logged in");
            return;
        }
        String data = null;
        for (int i = 0; i < msg.getElementCount() && data == null; i++) {
            byte[] bytes = msg.getElement(i) instanceof TIMCustomElem ? ((TIMCustomElem) msg.getElement(i)).getData() : null;
            data = bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
        }
        Chat chat;
        try {
            chat = GSON.fromJson(data, Chat.class);
        } catch (RuntimeException e) {
            chat = null;
        }
        boolean text = chat != null && chat.type == 1 && chat.data != null && "text".equals(chat.data.msgType);
        Map<String, Object> body = Map.of("from", from, "to", conversation.getPeer(), "type", text ? "text" : "custom",
                "text", text ? String.valueOf(chat.data.content) : "", "data", String.valueOf(data));
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            JsonObject answer = post("im/send", body);
            main.post(() -> {
                if (answer.get("code").getAsInt() != 200) {
                    callBack.onError(answer.get("code").getAsInt(), answer.get("message").getAsString());
                    return;
                }
                msg.attach(conversation, answer.get("time").getAsLong() / 1000);
                conversation.addMessages(Collections.singletonList(msg), false, nextActivity());
                notifyRefresh(conversation);
                callBack.onSuccess(msg);
            });
        }).start();
    }

    /**
     * Messages arrive by polling the backend's im/fetch once a second, not over the SDK's own
     * connection to Tencent's service. So they show up one poll round late at most, not pushed at
     * once.
     */
    private void poll() {
        long afterSeq = 0;
        for (String user; (user = getLoginUser()) != null && Thread.currentThread() == poller; ) {
            JsonObject answer = post("im/fetch", Map.of("userId", user, "afterSeq", afterSeq));
            for (JsonElement e : answer.has("messages") ? answer.getAsJsonArray("messages") : new JsonArray()) {
                JsonObject m = e.getAsJsonObject();
                afterSeq = m.get("seq").getAsLong();
                String from = m.get("from").getAsString();
                String data = m.has("data") ? m.get("data").getAsString() : GSON.toJson(Map.of("type", 1, "data", Map.of(
                        "fromUser", Map.of("memberId", from), "msgType", "text", "content", m.get("text").getAsString(), "time", m.get("time").getAsLong())));
                TIMCustomElem elem = new TIMCustomElem();
                elem.setData(data.getBytes(StandardCharsets.UTF_8));
                TIMMessage msg = new TIMMessage();
                msg.addElement(elem);
                msg.attach(null, m.get("time").getAsLong() / 1000);
                if (Thread.currentThread() == poller) deliverNewMessages(from, Collections.singletonList(msg));
            }
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    private static JsonObject post(String path, Map<String, Object> body) {
        try {
            HttpURLConnection http = (HttpURLConnection) new URL(cl.dorvoria.jy.util.Constants.BASE_URL + path).openConnection();
            http.setDoOutput(true);
            try (OutputStream out = http.getOutputStream()) {
                out.write(GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
            }
            try (InputStreamReader in = new InputStreamReader(http.getInputStream(), StandardCharsets.UTF_8)) {
                return GSON.fromJson(in, JsonObject.class);
            }
        } catch (IOException e) {
            return GSON.fromJson(GSON.toJson(Map.of("code", -1, "message", "IM relay unreachable: " + e)), JsonObject.class);
        }
    }

    private static class Chat {
        int type;
        Data data;

        static class Data {
            String msgType, content;
        }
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
