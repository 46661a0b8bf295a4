/*
 * Stand-in for the app's server (which cannot be had): the backend stand-in's endpoints between
 * users: follow, blacklist, report, user lists and search, greetings, moments and comments, calls,
 * the video match, gifts.
 */
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.stream.Collectors;

import static backend.State.m;

final class SocialApi {
    private final State s;
    private final Im im;
    private final Random random = new Random();

    private SocialApi(State s, Im im) {
        this.s = s;
        this.im = im;
    }

    static void register(BackendServer server, State s, Im im) {
        SocialApi a = new SocialApi(s, im);

        server.route("addAttention", q -> {
            State.User t = a.other(q, s.user(q.str("userId")));
            if (q.num("attention", 1) == 1) {
                if (s.blocked(t.id, q.me.id)) throw new Fail("对方已将你拉黑");
                q.me.follows.add(t.id);
            } else {
                q.me.follows.remove(t.id);
            }
            return null;
        });
        server.route("favoriteCheck", q -> q.me.follows.contains(s.need(q.str("targetId")).id) ? 1 : 0);
        server.route("getFansList", q -> {
            List<State.User> list;
            if ("2".equals(q.str("type"))) {
                list = s.users.stream().filter(u -> u.follows.contains(q.me.id)).sorted(Comparator.comparingInt(u -> -u.id))
                        .collect(Collectors.toList());
            } else {
                list = q.me.follows.stream().map(s::user).collect(Collectors.toList());
                java.util.Collections.reverse(list);
            }
            return q.page(list).stream().map(u -> s.userBean(u, q.me)).collect(Collectors.toList());
        });
        server.route("addBlacklist", q -> {
            State.User t = s.user(q.str("targetId"));
            if (t == null || t == q.me) t = s.user(q.str("userId"));
            t = a.other(q, t);
            if (!s.blocked(q.me.id, t.id)) s.rec(s.blacklist, q.me.id, t.id, "block", null, 0);
            return null;
        });
        server.route("removeBlacklist", q -> {
            int target = s.need(q.str("targetId")).id;
            if (!s.blacklist.removeIf(r -> r.owner == q.me.id && r.other == target)) throw new Fail("对方不在黑名单中");
            return null;
        });
        server.route("hasAddBlacklist", q -> {
            State.User owner = q.has("userId") ? s.need(q.str("userId")) : q.me;
            return m("data", s.blocked(owner.id, s.need(q.str("targetId")).id) ? 1 : 0);
        });
        server.route("getBlacklist", q -> q.page(s.of(s.blacklist, q.has("id") ? s.need(q.str("id")).id : q.me.id)).stream()
                .map(r -> { State.User u = s.user(r.other);
                    return m("memberId", u.id, "nickname", u.nickname, "photo", u.photo, "createTime", r.time); })
                .collect(Collectors.toList()));
        server.route("reportUser", q -> {
            State.User t = a.other(q, s.user(q.str("bereportedId")));
            if (!q.has("type") && !q.has("content")) throw new Fail("请选择举报原因");
            s.rec(s.reports, q.me.id, t.id, q.str("type"), q.text("content"), 0);
            im.sendCustom(State.SYSTEM_USER, q.me.id, Im.system("你对 " + t.nickname + " 的举报已收到，我们会尽快核实处理", s.now()));
            return null;
        });

        server.route("getRecommendlist", q -> q.page(s.oppositeSex(q.me)).stream().map(s::recommendBean).collect(Collectors.toList()));
        server.route("getNearbyList", q -> {
            String city = q.has("cityName") ? q.text("cityName") : null;
            List<State.User> list = s.oppositeSex(q.me).stream().filter(u -> city == null || city.equals(u.city))
                    .sorted(Comparator.comparingDouble(u -> a.km(q.me, u))).collect(Collectors.toList());
            return q.page(list).stream().map(u -> s.userListBean(u, q.me, 0)).collect(Collectors.toList());
        });
        server.route("getNewUserList", q -> q.page(s.oppositeSex(q.me).stream()
                .sorted(Comparator.comparingLong((State.User u) -> -u.createTime)).collect(Collectors.toList()))
                .stream().map(u -> s.userListBean(u, q.me, 0)).collect(Collectors.toList()));
        server.route("getVisitorList", q -> {
            State.User owner = q.has("memberId") ? s.need(q.str("memberId")) : q.me;
            Map<Integer, Long> last = new LinkedHashMap<>();
            for (State.Rec r : s.of(s.visits, owner.id)) last.putIfAbsent(r.other, r.time);
            List<State.User> people = s.people(owner);
            return last.entrySet().stream().filter(e -> people.contains(s.user(e.getKey())))
                    .map(e -> s.userListBean(s.user(e.getKey()), q.me, e.getValue())).collect(Collectors.toList());
        });
        server.route("getGreetUserList", q -> s.oppositeSex(q.me).stream().filter(u -> s.online(u) && !a.greetedToday(q.me, u))
                .limit(9).map(u -> s.userBean(u, q.me)).collect(Collectors.toList()));
        server.route("greet", q -> {
            State.User t = a.other(q, s.user(q.str("userId")));
            if (a.greetedToday(q.me, t)) throw new Fail("重复点击");
            s.rec(s.greets, q.me.id, t.id, "greet", null, 0);
            String text = s.accosts.stream().filter(x -> x.userId == q.me.id).map(x -> x.accostText).findFirst().orElse("你好，很高兴认识你");
            im.sendCustom(q.me.id, t.id, Im.chat(q.me, text, s.now()));
            return null;
        });
        server.route("searchAnchor", q -> {
            String title = q.has("title") ? q.text("title") : null;
            if (title == null) return List.of();
            return q.page(s.people(q.me).stream().filter(u -> u.nickname.contains(title) || String.valueOf(u.id).equals(title))
                    .collect(Collectors.toList())).stream().map(u -> s.userBean(u, q.me)).collect(Collectors.toList());
        });
        server.route("getSearchRecommendAnchor", q -> s.people(q.me).stream().filter(u -> s.isAnchor(u) && s.online(u))
                .limit(6).map(u -> s.userBean(u, q.me)).collect(Collectors.toList()));
        server.route("getBannerlist", q -> s.banners);
        server.route("getChatTopic", q -> s.topics);
        server.route("browseInfoLongTime", q -> {
            s.rec(s.visits, a.other(q, s.user(q.str("targetId"))).id, q.me.id, "longVisit", null, 0);
            return null;
        });
        server.route("inviteUploadPhoto", q -> {
            State.User t = a.other(q, s.user(q.str("targetId")));
            im.sendCustom(q.me.id, t.id, Im.chat(q.me, "邀请你上传相册照片，让我更了解你吧", s.now()));
            return "已邀请对方上传照片";
        });

        server.route("getQueryTotal", q -> (int) s.moments.stream().filter(x -> x.memberId == q.me.id).count());
        server.route("momentsPageQuery", q -> {
            List<State.User> people = s.people(q.me);
            State.User author = q.has("memberId") ? s.need(q.str("memberId")) : null;
            return q.page(s.moments.stream().filter(x -> author != null ? x.memberId == author.id
                            : x.memberId == q.me.id || people.contains(s.user(x.memberId)))
                    .sorted(Comparator.comparingLong((State.Moment x) -> -x.createTime)).collect(Collectors.toList()))
                    .stream().map(x -> a.momentBean(x, q.me)).collect(Collectors.toList());
        });
        server.route("releaseMoments", q -> {
            if (!q.has("description") && !q.has("photoList") && !q.has("voiceList")) throw new Fail("请输入动态内容");
            State.Moment x = new State.Moment();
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
            return null;
        });
        server.route("momentsLike", q -> {
            State.Moment x = a.moment(q.num("momentsId", -1));
            if (x == null) throw new Fail("动态不存在");
            if (q.num("likesType", 1) == 1) x.likes.putIfAbsent(q.me.id, s.now());
            else x.likes.remove(q.me.id);
            return null;
        });
        server.route("getMomentsCommentsSub", q -> {
            State.Comment parent = a.comment(q);
            return q.page(s.comments.stream().filter(c -> c.parentId == parent.id).collect(Collectors.toList()))
                    .stream().map(c -> a.commentBean(c, q.me)).collect(Collectors.toList());
        });
        server.route("releaseCommentSub", q -> {
            State.Comment parent = a.comment(q);
            if (!q.has("content")) throw new Fail("请输入回复内容");
            State.Comment c = new State.Comment();
            c.id = s.nextId();
            c.momentsId = parent.momentsId;
            c.parentId = parent.parentId == 0 ? parent.id : parent.parentId;
            c.memberId = q.me.id;
            c.content = q.text("content");
            c.createTime = s.now();
            s.comments.add(c);
            return null;
        });
        server.route("momentsCommentLike", q -> {
            if (!a.comment(q).likes.add(q.me.id)) throw new Fail("你已经赞过了");
            return null;
        });
        server.route("momentsCommentDelete", q -> {
            State.Comment c = a.comment(q);
            State.Moment x = a.moment(c.momentsId);
            if (c.memberId != q.me.id && (x == null || x.memberId != q.me.id)) throw new Fail("只能删除自己的评论");
            s.comments.removeIf(o -> o == c || o.parentId == c.id);
            return null;
        });
        server.route("momentsCommentNotify", q -> q.page(s.comments.stream().filter(c -> c.memberId != q.me.id && a.concerns(c, q.me))
                .sorted(Comparator.comparingLong((State.Comment c) -> -c.createTime)).collect(Collectors.toList())).stream()
                .map(c -> { State.User u = s.user(c.memberId);
                    return m("id", c.id, "momentsId", c.momentsId, "memberId", u.id, "nickname", u.nickname, "photo", u.photo,
                            "content", c.content, "createTime", c.createTime); })
                .collect(Collectors.toList()));
        server.route("getMyLikeNotify", q -> a.likes(q, x -> x.likes.containsKey(q.me.id), x -> List.of(q.me.id), true));
        server.route("getMomentsLikeNotify", q -> a.likes(q, x -> x.memberId == q.me.id,
                x -> x.likes.keySet().stream().filter(id -> id != q.me.id).collect(Collectors.toList()), false));

        server.route("getVideoList", q -> q.page(s.videos.stream().filter(v -> v.memberId == q.me.id || s.people(q.me).contains(s.user(v.memberId)))
                .sorted(Comparator.comparingInt((State.Video v) -> -v.id)).collect(Collectors.toList())).stream()
                .map(v -> { State.User u = s.user(v.memberId);
                    return m("id", v.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "videoUrl", v.videoUrl,
                            "coverUrl", v.coverUrl, "likeCount", v.likedBy.size(), "isLike", v.likedBy.contains(q.me.id) ? 1 : 0); })
                .collect(Collectors.toList()));
        server.route("starVideo", q -> {
            State.Video v = a.video(q);
            if (v.likedBy.contains(q.me.id)) throw new Fail("你已经赞过了");
            v.likedBy.add(q.me.id);
            return null;
        });
        server.route("browseVideo", q -> {
            a.video(q).views++;
            return null;
        });
        server.route("addVideoFavorite", q -> {
            q.me.follows.add(a.other(q, s.user(a.video(q).memberId)).id);
            return null;
        });

        server.route("sendVideoChatRequest", q -> a.call(q, "video"));
        server.route("sendVoiceChatRequest", q -> a.call(q, "voice"));
        server.route("getBeforeCallVideoType", q -> {
            State.User t = s.need(q.str("targetId"));
            return m("videoPrice", t.videoPrice, "voicePrice", t.voicePrice, "freeCall", q.me.freeCall);
        });
        server.route("queryPriceMsg", q -> {
            State.User u = s.user(q.str("dorvoriaPriceConfig"));
            if (u != null) return u.msgPrice;
            return s.msgPrices.stream().filter(p -> p.id == q.num("dorvoriaPriceConfig", -1)).map(p -> p.price).findFirst()
                    .orElseThrow(() -> new Fail("价格不存在"));
        });
        server.route("getCallRecordlist", q -> q.page(s.of(s.calls, q.me.id)).stream()
                .map(r -> { State.User u = s.user(r.other);
                    return m("id", r.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "callType", r.kind,
                            "duration", r.count, "createTime", r.time); })
                .collect(Collectors.toList()));
        server.route("getTotalCount", q -> m("totalCount", s.oppositeSex(q.me).stream().filter(u -> s.online(u) || s.matchQueue.contains(u.id)).count(),
                "describe", s.isAnchor(q.me) ? "速配收益:" + s.config.anchorMatchIncome + "钻石/分钟"
                        : "速配价格:" + s.config.matchPrice + "金币/分钟"));
        server.route("getMeetList", q -> q.page(s.oppositeSex(q.me)).stream()
                .map(u -> m("memberId", u.id, "nickname", u.nickname, "photo", u.photo)).collect(Collectors.toList()));
        server.route("addMatchChat", a::addMatchChat);
        server.route("quitMatchChat", q -> {
            s.matchQueue.remove(q.me.id);
            return null;
        });
        server.route("confirmIM", q -> {
            State.Room room = s.rooms.get(q.num("roomId", -1));
            if (room == null || (room.caller != q.me.id && room.callee != q.me.id)) throw new Fail("房间不存在");
            room.confirmed.add(q.me.id);
            return null;
        });

        server.route("getGiftList", q -> s.gifts);
        server.route("sendGift", q -> {
            State.User t = a.other(q, s.user(q.str("userId")));
            State.Gift gift = a.gift(q.num("giftId", -1));
            int count = q.num("giftCount", 1), cost = gift.price * count;
            if (count < 1) throw new Fail("礼物数量不正确");
            if (q.me.money < cost) throw new Fail("余额不足，请充值");
            s.coins(q.me, -cost, "赠送 " + t.nickname + " " + gift.name + "x" + count);
            s.points(t, cost, "收到 " + q.me.nickname + " 的" + gift.name + "x" + count);
            s.rec(s.giftRecords, t.id, q.me.id, "in", String.valueOf(gift.id), cost).count = count;
            s.rec(s.giftRecords, q.me.id, t.id, "out", String.valueOf(gift.id), -cost).count = count;
            im.sendCustom(q.me.id, t.id, Im.gift(gift, count, q.me));
            return m("giftId", gift.id, "giftCount", count, "money", q.me.money);
        });
        server.route("getReceivedGiftList", q -> {
            int owner = q.has("memberId") ? s.need(q.str("memberId")).id : q.me.id;
            Map<Integer, Integer> counts = new LinkedHashMap<>();
            for (State.Rec r : s.giftRecords) if (r.owner == owner && "in".equals(r.kind)) counts.merge(Integer.valueOf(r.text), r.count, Integer::sum);
            return q.page(counts.entrySet().stream().sorted(Comparator.comparingInt(e -> -a.gift(e.getKey()).price))
                    .map(e -> { State.Gift g = a.gift(e.getKey());
                        return m("giftId", g.id, "giftName", g.name, "giftIcon", g.icon, "giftCount", e.getValue()); })
                    .collect(Collectors.toList()));
        });
    }

    State.User other(Req q, State.User u) {
        if (u == null || u.id <= State.SYSTEM_USER) throw new Fail("用户不存在");
        if (u == q.me) throw new Fail("不能对自己操作");
        return u;
    }

    double km(State.User a, State.User b) {
        String d = State.distance(a, b);
        return d.isEmpty() ? Double.MAX_VALUE : Double.parseDouble(d.replace("km", ""));
    }

    boolean greetedToday(State.User from, State.User to) {
        return s.greets.stream().anyMatch(r -> r.owner == from.id && r.other == to.id && State.day(r.time).equals(s.today()));
    }

    State.Moment moment(int id) {
        return s.moments.stream().filter(x -> x.id == id).findFirst().orElse(null);
    }

    State.Comment comment(Req q) {
        int id = q.num("commentId", -1);
        return s.comments.stream().filter(c -> c.id == id).findFirst().orElseThrow(() -> new Fail("评论不存在"));
    }

    boolean concerns(State.Comment c, State.User u) {
        State.Moment x = moment(c.momentsId);
        return (x != null && x.memberId == u.id)
                || (c.parentId != 0 && s.comments.stream().anyMatch(p -> p.id == c.parentId && p.memberId == u.id));
    }

    State.Video video(Req q) {
        int id = q.num("tikTokId", -1);
        return s.videos.stream().filter(v -> v.id == id).findFirst().orElseThrow(() -> new Fail("视频不存在"));
    }

    State.Gift gift(int id) {
        return s.gifts.stream().filter(g -> g.id == id).findFirst().orElseThrow(() -> new Fail("礼物不存在"));
    }

    Map<String, Object> momentBean(State.Moment x, State.User viewer) {
        State.User u = s.user(x.memberId);
        return m("id", x.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "description", x.description,
                "photoList", x.photoList, "voiceUrl", x.voiceUrl, "voiceDuration", x.voiceDuration, "videoUrl", x.videoUrl,
                "videoPhotoUrl", x.videoPhotoUrl, "likeCount", x.likes.size(),
                "commentCount", s.comments.stream().filter(c -> c.momentsId == x.id).count(),
                "isLike", x.likes.containsKey(viewer.id) ? 1 : 0, "createTime", x.createTime);
    }

    Map<String, Object> commentBean(State.Comment c, State.User viewer) {
        State.User u = s.user(c.memberId);
        return m("id", c.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "content", c.content,
                "likeCount", c.likes.size(), "isLike", c.likes.contains(viewer.id) ? 1 : 0, "createTime", c.createTime);
    }

    List<Map<String, Object>> likes(Req q, java.util.function.Predicate<State.Moment> which,
                                    java.util.function.Function<State.Moment, List<Integer>> likers, boolean authorIsOther) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Moment x : s.moments) {
            if (!which.test(x)) continue;
            for (int liker : likers.apply(x)) {
                State.User other = s.user(authorIsOther ? x.memberId : liker);
                list.add(m("id", Objects.hash(x.id, liker), "likeMemberId", other.id, "nickname", other.nickname, "photo", other.photo,
                        "momentsId", x.id, "photoUrlList", x.photoList, "videoPhotoUrl", x.videoPhotoUrl, "createTime", x.likes.get(liker)));
            }
        }
        list.sort(Comparator.comparingLong(b -> -(long) b.get("createTime")));
        return q.page(list);
    }

    private Object call(Req q, String callType) {
        State.User me = q.me, callee = s.user(q.str("targetId"));
        if (callee == null || callee == me) callee = s.user(q.str("userId"));
        callee = other(q, callee);
        if (callee.id <= State.ASSISTANT || callee.status != 0) throw new Fail("对方暂时无法接听");
        if (s.blocked(callee.id, me.id)) throw new Fail("对方已将你拉黑");
        if (callee.noDisturb != 0) throw new Fail("对方开启了免打扰");
        if (!s.online(callee)) throw new Fail("对方不在线");
        State.User anchor = s.isAnchor(callee) ? callee : s.isAnchor(me) ? me : null;
        int price = anchor == null ? 0 : "video".equals(callType) ? anchor.videoPrice : anchor.voicePrice;
        if (anchor == callee && me.freeCall == 0 && me.money < price) throw new Fail("余额不足，请充值");
        State.Room room = room(me, callee, callType, price, false);
        im.sendCustom(me.id, callee.id, Im.callRequest(room, me));
        return m("roomId", room.id, "userId", String.valueOf(me.id), "anchorId", String.valueOf(callee.id),
                "nickname", callee.nickname, "photo", callee.photo, "callType", callType, "price", price);
    }

    private State.Room room(State.User caller, State.User callee, String callType, int price, boolean match) {
        State.Room room = new State.Room();
        room.id = s.nextId();
        room.caller = caller.id;
        room.callee = callee.id;
        room.callType = callType;
        room.price = price;
        room.match = match;
        s.rooms.put(room.id, room);
        s.rec(s.calls, caller.id, callee.id, callType, null, 0);
        s.rec(s.calls, callee.id, caller.id, callType, null, 0);
        return room;
    }

    private Object addMatchChat(Req q) {
        State.User me = q.me;
        List<State.User> candidates = s.oppositeSex(me);
        if (!s.isAnchor(me) && me.freeCall == 0 && me.money < s.config.matchPrice) {
            List<State.User> faces = candidates.stream().filter(s::online).collect(Collectors.toList());
            return faces.isEmpty() ? s.config.defaultAvatar : faces.get(random.nextInt(faces.size())).photo;
        }
        s.matchQueue.remove(me.id);
        State.User partner = candidates.stream().filter(u -> s.matchQueue.contains(u.id)).findFirst()
                .orElse(candidates.stream().filter(u -> u.seeded && s.online(u) && !s.tokens.containsValue(u.id)).findFirst().orElse(null));
        if (partner == null) {
            s.matchQueue.add(me.id);
            return null;
        }
        s.matchQueue.remove(partner.id);
        State.Room room = room(me, partner, "video", s.config.matchPrice, true);
        State.Config c = s.config;
        im.sendCustom(partner.id, me.id, Im.joinRoom(room, partner, me.freeCall, c.screenshotInterval, c.screenshotMaxTime));
        im.sendCustom(me.id, partner.id, Im.joinRoom(room, me, partner.freeCall, c.screenshotInterval, c.screenshotMaxTime));
        return null;
    }
}
