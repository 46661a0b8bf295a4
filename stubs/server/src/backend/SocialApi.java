/*
 * Stand-in for the app's server (which cannot be had): endpoints between users (follow, blacklist, report,
 * user lists and search, greetings, moments and comments, videos, calls, the video match, gifts).
 */
package backend;

import backend.State.Comment;
import backend.State.Gift;
import backend.State.Moment;
import backend.State.Room;
import backend.State.User;
import backend.State.Video;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.State.all;
import static backend.State.find;
import static backend.State.m;
import static backend.State.signed;
import static backend.State.who;
import static java.util.stream.Collectors.toList;

final class SocialApi extends BackendServer.Api {
    private final Random random = new Random();

    SocialApi(BackendServer server) {
        super(server);
        act("addAttention", q -> {
            User t = other(q, "userId");
            if (q.num("attention", 1) != 1) {
                q.me.follows.remove(t.id);
            } else {
                if (s.blocked(t.id, q.me.id)) throw new Fail("对方已将你拉黑");
                q.me.follows.add(t.id);
            }
        });
        route("favoriteCheck", q -> q.me.follows.contains(s.need(q.str("targetId")).id) ? 1 : 0);
        route("getFansList", q -> {
            List<User> list = q.me.follows.stream().map(s::user).collect(toList());
            java.util.Collections.reverse(list);
            return q.page("2".equals(q.str("type")) ? all(s.users, u -> u.follows.contains(q.me.id), u -> -u.id) : list, u -> s.userBean(u, q.me));
        });
        act("addBlacklist", q -> {
            User t = s.user(q.str("targetId"));
            t = other(q, t == null || t == q.me ? s.user(q.str("userId")) : t);
            if (!s.blocked(q.me.id, t.id)) s.rec(s.blacklist, q.me.id, t.id, "block", null, 0);
        });
        act("removeBlacklist", q -> {
            int target = s.need(q.str("targetId")).id;
            if (!s.blacklist.removeIf(r -> r.owner == q.me.id && r.other == target)) throw new Fail("对方不在黑名单中");
        });
        route("hasAddBlacklist", q -> m("data", s.blocked(orMe(q, "userId").id, s.need(q.str("targetId")).id) ? 1 : 0));
        route("getBlacklist", q -> q.page(s.of(s.blacklist, orMe(q, "id").id), r -> who(s.user(r.other), "createTime", r.time)));
        act("reportUser", q -> {
            User t = other(q, "bereportedId");
            if (!q.has("type") && !q.has("content")) throw new Fail("请选择举报原因");
            s.rec(s.reports, q.me.id, t.id, q.str("type"), q.text("content"), 0);
            notice(q.me.id, "你对 " + t.nickname + " 的举报已收到，我们会尽快核实处理");
        });

        route("getRecommendlist", q -> q.page(s.oppositeSex(q.me), s::recommendBean));
        route("getNearbyList", q -> {
            String city = q.has("cityName") ? q.text("cityName") : null;
            return q.page(s.oppositeSex(q.me).stream().filter(u -> city == null || city.equals(u.city))
                    .sorted(Comparator.comparingDouble(u -> km(q.me, u))).collect(toList()), u -> s.userListBean(u, q.me, 0));
        });
        route("getNewUserList", q -> q.page(all(s.oppositeSex(q.me), u -> true, u -> -u.createTime), u -> s.userListBean(u, q.me, 0)));
        route("getVisitorList", q -> {
            User owner = orMe(q, "memberId");
            Map<Integer, Long> last = new LinkedHashMap<>();
            for (State.Rec r : s.of(s.visits, owner.id)) last.putIfAbsent(r.other, r.time);
            List<User> people = s.people(owner);
            return last.entrySet().stream().filter(e -> people.contains(s.user(e.getKey())))
                    .map(e -> s.userListBean(s.user(e.getKey()), q.me, e.getValue())).collect(toList());
        });
        route("getGreetUserList", q -> s.oppositeSex(q.me).stream().filter(u -> s.online(u) && !greetedToday(q.me, u))
                .limit(9).map(u -> s.userBean(u, q.me)).collect(toList()));
        act("greet", q -> {
            User t = other(q, "userId");
            if (greetedToday(q.me, t)) throw new Fail("重复点击");
            s.rec(s.greets, q.me.id, t.id, "greet", null, 0);
            State.Accost accost = find(s.accosts, x -> x.userId == q.me.id, null);
            im.sendCustom(q.me.id, t.id, Im.chat(q.me, accost == null ? "你好，很高兴认识你" : accost.accostText, s.now()));
        });
        route("searchAnchor", q -> {
            String title = q.has("title") ? q.text("title") : null;
            return title == null ? List.of()
                    : q.page(all(s.people(q.me), u -> u.nickname.contains(title) || String.valueOf(u.id).equals(title), u -> 0), u -> s.userBean(u, q.me));
        });
        route("getSearchRecommendAnchor", q -> s.people(q.me).stream().filter(u -> s.isAnchor(u) && s.online(u))
                .limit(6).map(u -> s.userBean(u, q.me)).collect(toList()));
        route("getBannerlist", q -> s.banners);
        route("getChatTopic", q -> s.topics);
        act("browseInfoLongTime", q -> s.rec(s.visits, other(q, "targetId").id, q.me.id, "longVisit", null, 0));
        route("inviteUploadPhoto", q -> {
            im.sendCustom(q.me.id, other(q, "targetId").id, Im.chat(q.me, "邀请你上传相册照片，让我更了解你吧", s.now()));
            return "已邀请对方上传照片";
        });

        route("getQueryTotal", q -> (int) s.moments.stream().filter(x -> x.memberId == q.me.id).count());
        route("momentsPageQuery", q -> {
            List<User> people = s.people(q.me);
            User author = q.has("memberId") ? s.need(q.str("memberId")) : null;
            return q.page(all(s.moments, x -> author != null ? x.memberId == author.id : x.memberId == q.me.id || people.contains(s.user(x.memberId)),
                    x -> -x.createTime), x -> momentBean(x, q.me));
        });
        act("releaseMoments", q -> {
            if (!q.has("description") && !q.has("photoList") && !q.has("voiceList")) throw new Fail("请输入动态内容");
            Moment x = new Moment();
            x.id = s.nextId();
            x.memberId = q.me.id;
            x.description = q.has("description") ? q.text("description") : "";
            x.photoList = q.has("photoList") ? q.text("photoList").replace(',', ';') : "";
            if (q.has("voiceList")) {
                x.voiceUrl = q.text("voiceList").split("[,;]")[0];
                s.addVoice(q.me, x.voiceUrl, 0, 2);
            }
            x.shareScope = q.num("shareScope", 0);
            x.friends = q.text("friends");
            x.createTime = s.now();
            s.moments.add(x);
        });
        act("momentsLike", q -> {
            Moment x = find(s.moments, y -> y.id == q.num("momentsId", -1), "动态不存在");
            if (q.num("likesType", 1) == 1) x.likes.putIfAbsent(q.me.id, s.now());
            else x.likes.remove(q.me.id);
        });
        route("getMomentsCommentsSub", q -> {
            Moment x = moment(q.num("commentId", -1));
            Comment parent = x != null ? null : comment(q);
            return q.page(all(s.comments, c -> x != null ? c.momentsId == x.id && c.parentId == 0 : c.parentId == parent.id, c -> 0), c -> who(s.user(c.memberId), "id", c.id, "content", c.content,
                    "likeCount", c.likes.size(), "isLike", c.likes.contains(q.me.id) ? 1 : 0, "createTime", c.createTime));
        });
        act("releaseCommentSub", q -> {
            Moment x = moment(q.num("commentId", -1));
            Comment parent = x != null ? null : comment(q);
            if (!q.has("content")) throw new Fail("请输入回复内容");
            Comment c = new Comment();
            c.id = s.nextId();
            c.momentsId = x != null ? x.id : parent.momentsId;
            c.parentId = x != null ? 0 : parent.parentId == 0 ? parent.id : parent.parentId;
            c.memberId = q.me.id;
            c.content = q.text("content");
            c.createTime = s.now();
            s.comments.add(c);
        });
        act("momentsCommentLike", q -> {
            if (!comment(q).likes.add(q.me.id)) throw new Fail("你已经赞过了");
        });
        act("momentsCommentDelete", q -> {
            Comment c = comment(q);
            Moment x = moment(c.momentsId);
            if (c.memberId != q.me.id && (x == null || x.memberId != q.me.id)) throw new Fail("只能删除自己的评论");
            s.comments.removeIf(o -> o == c || o.parentId == c.id);
        });
        route("momentsCommentNotify", q -> q.page(all(s.comments, c -> c.memberId != q.me.id && concerns(c, q.me), c -> -c.createTime),
                c -> who(s.user(c.memberId), "id", c.id, "momentsId", c.momentsId, "content", c.content, "createTime", c.createTime)));
        route("getMyLikeNotify", q -> likes(q, false));
        route("getMomentsLikeNotify", q -> likes(q, true));

        route("getVideoList", q -> q.page(all(s.videos, v -> v.memberId == q.me.id || s.people(q.me).contains(s.user(v.memberId)), v -> -v.id),
                v -> who(s.user(v.memberId), "id", v.id, "videoUrl", v.videoUrl, "coverUrl", v.coverUrl,
                        "likeCount", v.likedBy.size(), "isLike", v.likedBy.contains(q.me.id) ? 1 : 0)));
        act("starVideo", q -> {
            Video v = video(q);
            if (v.likedBy.contains(q.me.id)) throw new Fail("你已经赞过了");
            v.likedBy.add(q.me.id);
        });
        act("browseVideo", q -> video(q).views++);
        act("addVideoFavorite", q -> q.me.follows.add(other(q, s.user(video(q).memberId)).id));

        route("sendVideoChatRequest", q -> call(q, "video"));
        route("sendVoiceChatRequest", q -> call(q, "voice"));
        route("getBeforeCallVideoType", q -> {
            User t = s.need(q.str("targetId"));
            return m("videoPrice", t.videoPrice, "voicePrice", t.voicePrice, "freeCall", q.me.freeCall);
        });
        route("queryPriceMsg", q -> {
            User u = s.user(q.str("dorvoriaPriceConfig"));
            return u != null ? u.msgPrice : find(s.msgPrices, p -> p.id == q.num("dorvoriaPriceConfig", -1), "价格不存在").price;
        });
        route("getCallRecordlist", q -> q.page(s.of(s.calls, q.me.id),
                r -> who(s.user(r.other), "id", r.id, "callType", r.kind, "duration", r.count, "createTime", r.time)));
        route("getTotalCount", q -> m("totalCount", s.oppositeSex(q.me).stream().filter(u -> s.online(u) || s.matchQueue.contains(u.id)).count(),
                "describe", s.isAnchor(q.me) ? "速配收益:" + s.config.anchorMatchIncome + "钻石/分钟" : "速配价格:" + s.config.matchPrice + "金币/分钟"));
        route("getMeetList", q -> q.page(s.oppositeSex(q.me), u -> who(u)));
        route("addMatchChat", this::addMatchChat);
        act("quitMatchChat", q -> s.matchQueue.remove(q.me.id));
        act("confirmIM", q -> room(q).confirmed.add(q.me.id));
        route("agreeCall", q -> {
            Room room = room(q);
            if (room.callee != q.me.id || room.start != 0 || room.end != 0) throw new Fail("通话已结束");
            room.start = s.now();
            im.sendCustom(q.me.id, room.caller, Im.call(Im.CALL_ACCEPT, room, q.me));
            return m("roomId", room.id, "userId", "" + room.caller, "anchorId", "" + room.callee, "price", room.price,
                    "screenshotInterval", s.config.screenshotInterval, "screenshotMaxTime", s.config.screenshotMaxTime);
        });
        for (String path : List.of("hangUpCall", "closeRoom", "stopChatByPorno")) act(path, q -> close(q.me, room(q)));
        act("onlineVerify", q -> {
            Room room = room(q);
            User payer = payer(room);
            if (room.start == 0 || room.end != 0 || !s.online(s.user(room.caller == q.me.id ? room.callee : room.caller))) throw new Fail("对方已离线");
            if (payer.money < due(room, payer, (int) ((s.now() - room.start) / 1000))) throw new Fail("余额不足");
        });
        act("faceInvisibleTips", q -> {
            if (room(q).end != 0) throw new Fail("通话已结束");
        });
        act("screenshot", q -> {
            Room room = room(q);
            if (room.end != 0 || !q.has("file")) throw new Fail("通话已结束");
            room.shots++;
        });
        route("getVideoCallCostList", q -> q.page(s.of(s.videoIncomes, q.me.id),
                r -> who(s.user(r.other), "id", r.id, "duration", r.count, "amount", signed(r.amount), "createTime", r.time)));
        act("clearVideoCallCostRecord", q -> s.videoIncomes.forEach(r -> r.cleared |= r.owner == q.me.id));

        route("getGiftList", q -> s.gifts);
        route("sendGift", q -> {
            User t = other(q, "userId");
            Gift gift = gift(q.num("giftId", -1));
            int count = q.num("giftCount", 1), cost = gift.price * count;
            if (count < 1) throw new Fail("礼物数量不正确");
            if (q.me.money < cost) throw new Fail("余额不足，请充值");
            s.coins(q.me, -cost, "赠送 " + t.nickname + " " + gift.name + "x" + count);
            s.points(t, cost, "收到 " + q.me.nickname + " 的" + gift.name + "x" + count);
            s.rec(s.giftRecords, t.id, q.me.id, "in", "" + gift.id, cost).count = count;
            s.rec(s.giftRecords, q.me.id, t.id, "out", "" + gift.id, -cost).count = count;
            im.sendCustom(q.me.id, t.id, Im.gift(gift, count, q.me));
            return m("giftId", gift.id, "giftCount", count, "money", q.me.money);
        });
        route("getReceivedGiftList", q -> {
            int owner = orMe(q, "memberId").id;
            Map<Gift, Integer> counts = new LinkedHashMap<>();
            for (State.Rec r : s.giftRecords) if (r.owner == owner && "in".equals(r.kind)) counts.merge(gift(Integer.parseInt(r.text)), r.count, Integer::sum);
            return q.page(all(counts.entrySet(), e -> true, e -> -e.getKey().price),
                    e -> m("giftId", e.getKey().id, "giftName", e.getKey().name, "giftIcon", e.getKey().icon, "giftCount", e.getValue()));
        });
    }

    User other(Req q, User u) {
        if (u == null || u.id <= State.SYSTEM_USER) throw new Fail("用户不存在");
        if (u == q.me) throw new Fail("不能对自己操作");
        return u;
    }

    User other(Req q, String field) {
        return other(q, s.user(q.str(field)));
    }

    double km(User a, User b) {
        String d = State.distance(a, b);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    boolean greetedToday(User from, User to) {
        return s.greets.stream().anyMatch(r -> r.owner == from.id && r.other == to.id && s.isToday(r.time));
    }

    Moment moment(int id) {
        return find(s.moments, x -> x.id == id, null);
    }

    Comment comment(Req q) {
        return find(s.comments, c -> c.id == q.num("commentId", -1), "评论不存在");
    }

    boolean concerns(Comment c, User u) {
        Moment x = moment(c.momentsId);
        return (x != null && x.memberId == u.id) || (c.parentId != 0 && s.comments.stream().anyMatch(p -> p.id == c.parentId && p.memberId == u.id));
    }

    Video video(Req q) {
        return find(s.videos, v -> v.id == q.num("tikTokId", -1), "视频不存在");
    }

    Gift gift(int id) {
        return find(s.gifts, g -> g.id == id, "礼物不存在");
    }

    Map<String, Object> momentBean(Moment x, User viewer) {
        return who(s.user(x.memberId), "id", x.id, "description", x.description, "photoList", x.photoList, "voiceUrl", x.voiceUrl,
                "voiceDuration", x.voiceDuration, "videoUrl", x.videoUrl, "videoPhotoUrl", x.videoPhotoUrl, "likeCount", x.likes.size(),
                "commentCount", s.comments.stream().filter(c -> c.momentsId == x.id).count(),
                "isLike", x.likes.containsKey(viewer.id) ? 1 : 0, "createTime", x.createTime);
    }

    /** Likes on my moments by others (onMine), or my likes on any moment (the other is then the author). */
    List<Object> likes(Req q, boolean onMine) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Moment x : s.moments) {
            x.likes.forEach((liker, time) -> {
                if (onMine ? x.memberId == q.me.id && liker != q.me.id : liker == q.me.id) {
                    User other = s.user(onMine ? liker : x.memberId);
                    list.add(m("id", java.util.Objects.hash(x.id, liker), "likeMemberId", other.id, "nickname", other.nickname, "photo", other.photo,
                            "momentsId", x.id, "photoUrlList", x.photoList, "videoPhotoUrl", x.videoPhotoUrl, "createTime", time));
                }
            });
        }
        return q.page(all(list, b -> true, b -> -(long) b.get("createTime")), b -> b);
    }

    private Object call(Req q, String callType) {
        User me = q.me, callee = s.user(q.str("targetId"));
        callee = other(q, callee == null || callee == me ? s.user(q.str("userId")) : callee);
        if (callee.id <= State.ASSISTANT || callee.status != 0) throw new Fail("对方暂时无法接听");
        if (s.blocked(callee.id, me.id)) throw new Fail("对方已将你拉黑");
        if (callee.noDisturb != 0) throw new Fail("对方开启了免打扰");
        if (!s.online(callee)) throw new Fail("对方不在线");
        User anchor = s.isAnchor(callee) ? callee : s.isAnchor(me) ? me : null;
        int price = anchor == null ? 0 : "video".equals(callType) ? anchor.videoPrice : anchor.voicePrice;
        if (anchor == callee && me.freeCall == 0 && me.money < price) throw new Fail("余额不足，请充值");
        Room room = room(me, callee, callType, price);
        im.sendCustom(me.id, callee.id, Im.call(Im.CALL_REQUEST, room, me));
        return m("roomId", room.id, "userId", "" + me.id, "anchorId", "" + callee.id,
                "nickname", callee.nickname, "photo", callee.photo, "callType", callType, "price", price);
    }

    private Room room(User caller, User callee, String callType, int price) {
        Room room = new Room(s.nextId(), caller.id, callee.id, callType, price);
        s.rooms.put(room.id, room);
        s.rec(s.calls, caller.id, callee.id, callType, "" + room.id, 0);
        s.rec(s.calls, callee.id, caller.id, callType, "" + room.id, 0);
        return room;
    }

    /** The room of the roomId field, else my newest, with the userId or anchorId that is not me where one is given. */
    private Room room(Req q) {
        int me = q.me.id, other = q.num("anchorId", me) != me ? q.num("anchorId", me) : q.num("userId", me);
        Room room = q.has("roomId") ? s.rooms.get(q.num("roomId", -1)) : find(all(s.rooms.values(),
                r -> (r.caller == me || r.callee == me) && (other == me || r.caller == other || r.callee == other), r -> -r.id), r -> true, null);
        if (room == null || room.caller != me && room.callee != me) throw new Fail("房间不存在");
        return room;
    }

    /** Ends a room once: the other side is told; an accepted call stores its duration and charges each minute begun. */
    private void close(User me, Room room) {
        if (room.end != 0) return;
        room.end = s.now();
        int other = room.caller == me.id ? room.callee : room.caller;
        im.sendCustom(me.id, other, Im.call(room.start == 0 && room.callee == me.id ? Im.CALL_REFUSE : Im.CALL_HANG_UP, room, me));
        if (room.start == 0) return;
        int seconds = (int) ((room.end - room.start) / 1000);
        for (State.Rec r : s.calls) if (r.text.equals("" + room.id)) r.count = seconds;
        if (room.price == 0) return;
        User payer = payer(room), anchor = s.user(payer.id == room.caller ? room.callee : room.caller);
        int free = Math.min(payer.freeCall, seconds), cost = Math.min(payer.money, due(room, payer, seconds));
        int income = room.match ? cost / room.price * s.config.anchorMatchIncome : cost;
        String kind = "video".equals(room.callType) ? "视频通话" : "语音通话";
        payer.freeCall -= free;
        s.coins(payer, -cost, kind + " " + anchor.nickname);
        s.points(anchor, income, kind + "收益 " + payer.nickname);
        if ("video".equals(room.callType)) s.rec(s.videoIncomes, anchor.id, payer.id, kind, null, income).count = seconds;
    }

    /** The side that pays: the caller when the callee is an anchor, else the callee. */
    private User payer(Room room) {
        User callee = s.user(room.callee);
        return s.isAnchor(callee) ? s.user(room.caller) : callee;
    }

    /** What the payer owes for these seconds: each minute begun after his free seconds, at the room's price. */
    private static int due(Room room, User payer, int seconds) {
        return (Math.max(0, seconds - payer.freeCall) + 59) / 60 * room.price;
    }

    private Object addMatchChat(Req q) {
        User me = q.me;
        List<User> candidates = s.oppositeSex(me);
        if (!s.isAnchor(me) && me.freeCall == 0 && me.money < s.config.matchPrice) {
            List<User> faces = all(candidates, s::online, u -> 0);
            return faces.isEmpty() ? s.config.defaultAvatar : faces.get(random.nextInt(faces.size())).photo;
        }
        s.matchQueue.remove(me.id);
        User partner = find(candidates, u -> s.matchQueue.contains(u.id), null);
        if (partner == null) partner = find(candidates, u -> u.seeded && s.online(u) && !s.tokens.containsValue(u.id), null);
        if (partner == null) {
            s.matchQueue.add(me.id);
            return null;
        }
        s.matchQueue.remove(partner.id);
        Room room = room(me, partner, "video", s.config.matchPrice);
        room.start = s.now();
        room.match = true;
        im.sendCustom(partner.id, me.id, Im.joinRoom(room, partner, me.freeCall, s.config));
        im.sendCustom(me.id, partner.id, Im.joinRoom(room, me, partner.freeCall, s.config));
        return null;
    }
}
