/*
 * Stand-in for the app's server (which cannot be had): the IM relay for the Tencent IM stand-in, plain JSON.
 * POST /im/send {from, to, type: text|custom, text | data} → {code, seq, time}; POST /im/fetch {userId, afterSeq}
 * → {code, messages: [{seq, from, to, type, text, data, time}]}. Texts to priced anchors cost coins.
 */
package backend;

import backend.State.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.State.m;
import static java.util.stream.Collectors.toList;

public class Im {
    static final int CHAT = 1, SYSTEM = 2, CALL_REQUEST = 10, CALL_ACCEPT = 11, CALL_REFUSE = 12, CALL_HANG_UP = 13, JOIN_ROOM = 20, GIFT = 21;

    record Msg(long seq, long time, String from, String to, String type, String text, String data) { }

    private final State state;
    private final List<Msg> messages = new ArrayList<>();
    private long seq;

    Im(State state) {
        this.state = state;
    }

    void handle(HttpExchange ex) throws IOException {
        Object answer;
        try {
            JsonObject body = BackendServer.GSON.fromJson(BackendServer.read(ex), JsonObject.class);
            if (body == null) body = new JsonObject();
            synchronized (state) {
                answer = switch (ex.getRequestURI().getPath()) {
                    case "/im/send" -> send(body);
                    case "/im/fetch" -> m("code", 200, "messages", fetch(str(body, "userId"), body.has("afterSeq") ? body.get("afterSeq").getAsLong() : 0));
                    default -> m("code", 404, "message", "no such relay path");
                };
            }
        } catch (Fail f) {
            answer = m("code", f.code, "message", f.getMessage());
        } catch (RuntimeException e) {
            answer = m("code", 400, "message", "bad request: " + e);
        }
        BackendServer.send(ex, "application/json; charset=utf-8", BackendServer.GSON.toJson(answer));
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private Map<String, Object> send(JsonObject body) {
        User from = state.need(str(body, "from")), to = state.need(str(body, "to"));
        boolean text = !"custom".equals(str(body, "type"));
        if (state.blocked(to.id, from.id)) throw new Fail("对方已将你拉黑");
        if (text) payForText(from, to);
        Msg msg = store(from.id, to.id, text ? "text" : "custom", str(body, "text"), str(body, "data"));
        if (to.id == State.ASSISTANT && text) store(State.ASSISTANT, from.id, "text", "您好，官方小秘书已收到您的消息，会尽快回复您。", null);
        return m("code", 200, "seq", msg.seq(), "time", msg.time());
    }

    private void payForText(User from, User to) {
        if (!state.isAnchor(to) || state.isAnchor(from) || to.msgPrice <= 0 || from.id <= State.ASSISTANT) return;
        if (from.freeMsgCount > 0) {
            from.freeMsgCount--;
            return;
        }
        if (from.money < to.msgPrice) throw new Fail("余额不足，请充值");
        state.coins(from, -to.msgPrice, "私信 " + to.nickname);
        state.points(to, to.msgPrice, "私信收益 " + from.nickname);
        State.Rec today = State.find(state.msgIncomes, r -> r.owner == to.id && r.other == from.id && state.isToday(r.time), null);
        if (today == null) today = state.rec(state.msgIncomes, to.id, from.id, "msg", null, 0);
        today.count++;
        today.amount += to.msgPrice;
        today.time = state.now();
    }

    private Msg store(int from, int to, String type, String text, String data) {
        Msg msg = new Msg(++seq, state.now(), "" + from, "" + to, type, text, data);
        messages.add(msg);
        return msg;
    }

    public List<Msg> fetch(String userId, long afterSeq) {
        return messages.stream().filter(msg -> msg.to().equals(userId) && msg.seq() > afterSeq && !endedCall(msg)).collect(toList());
    }

    /** A call request whose room has ended rings no more. */
    private boolean endedCall(Msg msg) {
        JsonObject o = msg.data() == null ? null : BackendServer.GSON.fromJson(msg.data(), JsonObject.class);
        if (o == null || !o.has("type") || o.get("type").getAsInt() != CALL_REQUEST) return false;
        State.Room room = state.rooms.get(o.getAsJsonObject("data").get("roomId").getAsInt());
        return room != null && room.end != 0;
    }

    public Msg sendCustom(int from, int to, String dataJson) {
        return store(from, to, "custom", null, dataJson);
    }

    /** The custom element's JSON as the app's IMParseUtils / CustomMessage read it: {"type": code, "data": {...}}. */
    private static String envelope(int type, Object data) {
        return BackendServer.GSON.toJson(m("type", type, "data", data));
    }

    static String chat(User from, String content, long time) {
        return envelope(CHAT, m("fromUser", m("memberId", String.valueOf(from.id), "nickname", from.nickname),
                "msgType", "text", "content", content, "time", time));
    }

    static String system(String content, long time) {
        return envelope(SYSTEM, m("fromUser", m("memberId", String.valueOf(State.SYSTEM_USER), "nickname", "系统消息"),
                "msgSource", "system", "msgType", "text", "content", content, "time", time));
    }

    static String call(int type, State.Room room, User from) {
        return envelope(type, m("callType", room.callType, "roomId", room.id, "userId", "" + room.caller,
                "anchorId", "" + room.callee, "nickname", from.nickname, "photo", from.photo, "price", room.price));
    }

    static String joinRoom(State.Room room, User other, int freeCall, State.Config c) {
        return envelope(JOIN_ROOM, m("roomId", room.id, "anchorId", other.id, "nickname", other.nickname, "photo", other.photo,
                "screenshotInterval", c.screenshotInterval, "screenshotMaxTime", c.screenshotMaxTime, "freeCall", freeCall, "matchCall", 1));
    }

    static String gift(State.Gift gift, int count, User from) {
        return envelope(GIFT, m("giftName", gift.name, "giftIcon", gift.icon, "giftCount", count, "fromNickname", from.nickname));
    }
}
