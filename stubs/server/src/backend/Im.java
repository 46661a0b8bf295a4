/*
 * Stand-in for the app's server (which cannot be had): the IM relay of the backend stand-in, which
 * the Tencent IM stand-in (stubs/src/com/tencent) uses in place of Tencent's service. Plain JSON,
 * not encrypted:
 *   POST /im/send  {"from":"10012","to":"10002","type":"text","text":"你好"}
 *                  {"from":..., "to":..., "type":"custom","data":"<the custom element's JSON>"}
 *     → {"code":200,"seq":7,"time":<ms>}  or  {"code":500,"message":"余额不足，请充值"}
 *   POST /im/fetch {"userId":"10012","afterSeq":0}
 *     → {"code":200,"messages":[{"seq":7,"from":"10002","to":"10012","type":"text","text":"…","time":<ms>}, ...]}
 * seq is one increasing counter for the whole relay; time is in milliseconds.
 * A text to an anchor with a message price costs the sender that price (free messages first).
 * The server's own custom messages (call requests, match room joins, gifts, chat and system
 * notices) go through sendCustom; their JSON is made by the builders below, in the envelope the
 * app's IMParseUtils / CustomMessage read: {"type": code, "data": {...}}.
 */
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.State.m;

public class Im {
    static final int CHAT = 1, SYSTEM = 2, CALL_REQUEST = 10, JOIN_ROOM = 20, GIFT = 21;

    static class Msg {
        long seq, time;
        String from, to, type, text, data;
    }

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
                switch (ex.getRequestURI().getPath()) {
                    case "/im/send": answer = send(body); break;
                    case "/im/fetch": answer = m("code", 200, "messages", fetch(str(body, "userId"), body.has("afterSeq") ? body.get("afterSeq").getAsLong() : 0)); break;
                    default: answer = m("code", 404, "message", "no such relay path");
                }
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
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    private Map<String, Object> send(JsonObject body) {
        State.User from = state.need(str(body, "from")), to = state.need(str(body, "to"));
        String type = "custom".equals(str(body, "type")) ? "custom" : "text";
        if (state.blocked(to.id, from.id)) throw new Fail("对方已将你拉黑");
        if ("text".equals(type)) payForText(from, to);
        Msg msg = store(String.valueOf(from.id), String.valueOf(to.id), type, str(body, "text"), str(body, "data"));
        if (to.id == State.ASSISTANT && "text".equals(type)) {
            store(String.valueOf(State.ASSISTANT), String.valueOf(from.id), "text", "您好，官方小秘书已收到您的消息，会尽快回复您。", null);
        }
        return m("code", 200, "seq", msg.seq, "time", msg.time);
    }

    private void payForText(State.User from, State.User to) {
        if (!state.isAnchor(to) || state.isAnchor(from) || to.msgPrice <= 0 || from.id <= State.ASSISTANT) return;
        if (from.freeMsgCount > 0) {
            from.freeMsgCount--;
            return;
        }
        if (from.money < to.msgPrice) throw new Fail("余额不足，请充值");
        state.coins(from, -to.msgPrice, "私信 " + to.nickname);
        state.points(to, to.msgPrice, "私信收益 " + from.nickname);
        State.Rec today = null;
        for (State.Rec r : state.msgIncomes) {
            if (r.owner == to.id && r.other == from.id && State.day(r.time).equals(state.today())) today = r;
        }
        if (today == null) today = state.rec(state.msgIncomes, to.id, from.id, "msg", null, 0);
        today.count++;
        today.amount += to.msgPrice;
        today.time = state.now();
    }

    private Msg store(String from, String to, String type, String text, String data) {
        Msg msg = new Msg();
        msg.seq = ++seq;
        msg.time = state.now();
        msg.from = from;
        msg.to = to;
        msg.type = type;
        msg.text = text;
        msg.data = data;
        messages.add(msg);
        return msg;
    }

    public List<Msg> fetch(String userId, long afterSeq) {
        List<Msg> list = new ArrayList<>();
        for (Msg msg : messages) if (msg.to.equals(userId) && msg.seq > afterSeq) list.add(msg);
        return list;
    }

    public Msg sendCustom(int from, int to, String dataJson) {
        return store(String.valueOf(from), String.valueOf(to), "custom", null, dataJson);
    }

    private static String envelope(int type, Object data) {
        return BackendServer.GSON.toJson(m("type", type, "data", data));
    }

    static String chat(State.User from, String content, long time) {
        return envelope(CHAT, m("fromUser", m("memberId", String.valueOf(from.id), "nickname", from.nickname),
                "msgType", "text", "content", content, "time", time));
    }

    static String system(String content, long time) {
        return envelope(SYSTEM, m("fromUser", m("memberId", String.valueOf(State.SYSTEM_USER), "nickname", "系统消息"),
                "msgSource", "system", "msgType", "text", "content", content, "time", time));
    }

    static String callRequest(State.Room room, State.User caller) {
        return envelope(CALL_REQUEST, m("callType", room.callType, "roomId", room.id, "userId", String.valueOf(room.caller),
                "anchorId", String.valueOf(room.callee), "nickname", caller.nickname, "photo", caller.photo, "price", room.price));
    }

    static String joinRoom(State.Room room, State.User other, int freeCall, int screenshotInterval, int screenshotMaxTime) {
        return envelope(JOIN_ROOM, m("roomId", room.id, "anchorId", other.id, "nickname", other.nickname, "photo", other.photo,
                "screenshotInterval", screenshotInterval, "screenshotMaxTime", screenshotMaxTime, "freeCall", freeCall, "matchCall", 1));
    }

    static String gift(State.Gift gift, int count, State.User from) {
        return envelope(GIFT, m("giftName", gift.name, "giftIcon", gift.icon, "giftCount", count, "fromNickname", from.nickname));
    }
}
