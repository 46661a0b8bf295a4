/*
 * Stand-in for the app's server (which cannot be had): the backend stand-in's endpoints of coins
 * and rewards: account, charge packages and orders (created unpaid: no payment service calls
 * back here), bills and income, prices, sign-in, tasks, new-user gift, share and invites, accosts.
 */
package backend;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.State.m;

final class WalletApi {
    private final State s;

    private WalletApi(State s) {
        this.s = s;
    }

    static void register(BackendServer server, State s, Im im) {
        WalletApi a = new WalletApi(s);
        server.route("queryAccountInfo", q -> m("money", q.me.money, "integral", String.valueOf(q.me.integral),
                "cny", String.format("%.2f", q.me.integral / (double) s.config.integralPerYuan)));
        server.route("getNewUserGift", q -> {
            if (q.me.seeded || q.me.newUserGiftTaken) return null;
            q.me.newUserGiftTaken = true;
            s.coins(q.me, s.config.newUserGiftCoins, "新用户礼包");
            return m("goldCoin", s.config.newUserGiftCoins, "desc", "新用户专享，送你" + s.config.newUserGiftCoins + "金币");
        });

        server.route("getChargePackageList", q -> s.chargePackages.stream().filter(p -> p.type == q.num("type", 1))
                .map(p -> m("id", p.id, "goldCoin", p.goldCoin, "price", p.price, "description", p.description))
                .collect(Collectors.toList()));
        server.route("getWeixinPayInfo", q -> {
            State.Order o = a.order(q.me, a.pack(q.num("alipayProductId", -1)), "wechat");
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16), time = String.valueOf(o.time / 1000);
            String prepay = "wx" + o.outTradeNo;
            String sign = md5("appid=" + s.config.wechatAppId + "&noncestr=" + nonce + "&package=Sign=WXPay&partnerid="
                    + s.config.wechatPartnerId + "&prepayid=" + prepay + "&timestamp=" + time);
            return m("appid", s.config.wechatAppId, "partnerid", s.config.wechatPartnerId, "prepayid", prepay,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "sign", sign, "outTradeNo", o.outTradeNo);
        });
        server.route("getAliPayInfo", q -> {
            State.Order o = a.order(q.me, a.pack(q.num("alipayProductId", -1)), "alipay");
            String info = "app_id=" + s.config.alipayAppId + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + o.outTradeNo + "&total_amount=" + o.price + "&subject=" + o.goldCoin + "金币&timestamp=" + o.time / 1000;
            return info + "&sign=" + md5(info);
        });
        server.route("getWeChatH5PayProduct", q -> a.h5(q, a.pack(q.num(q.has("alipayProductId") ? "alipayProductId" : "productId", -1))));
        server.route("getWeChatH5Pay", q -> {
            if (q.has("alipayProductId") || q.has("productId")) return a.h5(q, a.pack(q.num(q.has("productId") ? "productId" : "alipayProductId", -1)));
            int yuan = q.num(q.has("money") ? "money" : "amount", 0);
            if (yuan <= 0) throw new Fail("请选择充值金额");
            State.ChargePackage custom = new State.ChargePackage();
            custom.goldCoin = yuan * 10;
            custom.price = yuan + ".00";
            return a.h5(q, custom);
        });
        server.route("getWeChatH5PayResult", q -> {
            State.Order o = s.orders.stream().filter(x -> x.userId == q.me.id && x.outTradeNo.equals(q.str("outTradeNo")))
                    .findFirst().orElseThrow(() -> new Fail("订单不存在"));
            return m("outTradeNo", o.outTradeNo, "status", o.status);
        });
        server.route("getChargeRecordList", q -> q.page(s.orders.stream().filter(o -> o.userId == q.me.id && !o.cleared)
                .sorted(Comparator.comparingInt((State.Order o) -> -o.id)).collect(Collectors.toList())).stream()
                .map(o -> m("id", o.id, "title", "充值" + o.goldCoin + "金币", "goldCoin", o.goldCoin, "price", o.price,
                        "status", o.status, "createTime", o.time))
                .collect(Collectors.toList()));
        server.route("removeChargeRecord", q -> {
            s.orders.stream().filter(o -> o.userId == q.me.id).forEach(o -> o.cleared = true);
            return null;
        });

        server.route("getBillList", q -> q.page(s.of(s.bills, q.me.id)).stream()
                .map(r -> m("id", r.id, "title", r.text, "amount", State.signed(r.amount), "createTime", r.time)).collect(Collectors.toList()));
        server.route("getIntegralList", q -> q.page(s.of(s.integrals, q.me.id)).stream()
                .map(r -> m("id", r.id, "desc", r.text, "integral", State.signed(r.amount), "createTime", r.time)).collect(Collectors.toList()));
        server.route("getMessageChatIncomeList", q -> q.page(s.of(s.msgIncomes, q.me.id)).stream()
                .map(r -> { State.User u = s.user(r.other);
                    return m("id", r.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "msgCount", r.count,
                            "amount", State.signed(r.amount), "createTime", r.time); })
                .collect(Collectors.toList()));
        server.route("getGiftCostList", q -> q.page(s.of(s.giftRecords, q.me.id)).stream()
                .map(r -> { State.User u = s.user(r.other);
                    State.Gift g = s.gifts.stream().filter(x -> String.valueOf(x.id).equals(r.text)).findFirst().get();
                    return m("id", r.id, "memberId", u.id, "nickname", u.nickname, "photo", u.photo, "giftName", g.name,
                            "giftIcon", g.icon, "giftCount", r.count, "amount", State.signed(r.amount), "createTime", r.time); })
                .collect(Collectors.toList()));
        server.route("clearGiftCostRecord", q -> {
            s.giftRecords.stream().filter(r -> r.owner == q.me.id).forEach(r -> r.cleared = true);
            return null;
        });
        server.route("getForChatTotalAmount", q -> m("amount", String.valueOf(s.msgIncomes.stream()
                .filter(r -> r.owner == q.me.id).mapToInt(r -> r.amount).sum())));
        server.route("applyWithdraw", q -> {
            int amount = q.num("integral", 0);
            if (amount <= 0 || amount > q.me.integral) throw new Fail("可提现积分不足");
            if (q.me.authenticate != 1) throw new Fail("请先完成真人认证");
            s.points(q.me, -amount, "申请提现");
            return null;
        });

        server.route("getLivePriceList", q -> a.prices(s.livePrices, q.me.videoPrice));
        server.route("getMsgPriceList", q -> a.prices(s.msgPrices, q.me.msgPrice));
        server.route("setPrice", q -> {
            int id = q.num("id", -1);
            for (State.Price p : s.livePrices) if (p.id == id) q.me.videoPrice = p.price;
            for (State.Price p : s.msgPrices) if (p.id == id) q.me.msgPrice = p.price;
            if (s.livePrices.stream().noneMatch(p -> p.id == id) && s.msgPrices.stream().noneMatch(p -> p.id == id)) throw new Fail("价格不存在");
            return null;
        });

        server.route("signIn", q -> {
            if (a.signedToday(q.me) != null) throw new Fail("今天已经签到过了");
            List<State.Rec> mine = s.of(s.signs, q.me.id);
            boolean inRow = !mine.isEmpty() && State.day(mine.get(0).time).equals(s.today().minusDays(1));
            int days = inRow ? mine.get(0).count + 1 : 1;
            int award = s.config.signRewards.get((days - 1) % s.config.signRewards.size());
            s.coins(q.me, award, "签到奖励");
            State.Rec r = s.rec(s.signs, q.me.id, 0, "sign", "连续签到第 " + days + " 天", award);
            r.count = days;
            return a.signBean(r);
        });
        server.route("querySignInRecord", q -> {
            State.Rec r = a.signedToday(q.me);
            return r == null ? null : a.signBean(r);
        });
        server.route("getSignRecord", q -> q.page(s.of(s.signs, q.me.id)).stream().map(a::signBean).collect(Collectors.toList()));
        server.route("getTaskList", q -> m(
                "newbieTaskList", s.tasks.stream().filter(t -> t.newbie).map(t -> m("id", t.id, "taskName", t.taskName,
                        "status", a.done(t, q.me) ? "1" : "0", "award", t.award, "cny", t.cny)).collect(Collectors.toList()),
                "taskList", s.tasks.stream().filter(t -> !t.newbie).map(t -> m("id", t.id, "taskName", t.taskName,
                        "taskDesc", t.taskDesc, "awardV", State.signed(t.award), "completed", a.done(t, q.me),
                        "receiveReward", false)).collect(Collectors.toList())));

        server.route("queryNoReceiveCount", q -> (int) s.tasks.stream().filter(t -> a.done(t, q.me)).count());

        server.route("getShareContentList", q -> m("shareUrl", s.config.shareUrl + "?inviteCode=" + inviteCode(q.me),
                "shareTitle", s.config.shareTitle, "linkShareList", s.config.shareTexts.stream()
                        .map(t -> m("content", t, "appIcon", s.config.appIcon, "select", false)).collect(Collectors.toList())));
        server.route("getInviteInfo", q -> {
            State.User owner = q.has("inviteCode") ? s.users.stream().filter(u -> inviteCode(u).equalsIgnoreCase(q.str("inviteCode").trim()))
                    .findFirst().orElseThrow(() -> new Fail("邀请码不存在")) : q.me;
            int count = a.invitees(owner).size();
            return m("inviteCode", inviteCode(owner), "inviteUrl", s.config.shareUrl + "?inviteCode=" + inviteCode(owner),
                    "inviteCount", count, "totalReward", count * s.config.inviteRewardCoins + "金币");
        });
        server.route("getInviteRecord", q -> q.page(a.invitees(q.me)).stream()
                .map(u -> m("memberId", u.id, "nickname", u.nickname, "photo", u.photo,
                        "reward", "+" + s.config.inviteRewardCoins + "金币", "createTime", u.createTime))
                .collect(Collectors.toList()));

        server.route("queryAccost", q -> s.accosts.stream().filter(x -> x.userId == q.me.id)
                .map(x -> m("id", x.id, "accostText", x.accostText, "appearance", x.appearance, "partyTaboo", x.partyTaboo,
                        "chargeStatus", x.chargeStatus)).collect(Collectors.toList()));
        server.route("saveAccost", q -> {
            if (!q.has("accostText")) throw new Fail("请输入搭讪语");
            State.Accost x;
            if (q.num("accostId", 0) == 0) {
                x = new State.Accost();
                x.id = s.nextId();
                x.userId = q.me.id;
                s.accosts.add(x);
            } else {
                x = a.accost(q);
            }
            x.accostText = q.text("accostText");
            x.appearance = q.text("appearance");
            x.partyTaboo = q.text("partyTaboo");
            x.chargeStatus = q.num("chargeStatus", 0);
            return null;
        });
        server.route("deleteAccost", q -> {
            s.accosts.remove(a.accost(q));
            return null;
        });
    }

    static String inviteCode(State.User u) {
        return "JY" + u.id;
    }

    static String md5(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) hex.append(String.format("%02x", b));
            return hex.toString();
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    State.ChargePackage pack(int id) {
        return s.chargePackages.stream().filter(p -> p.id == id).findFirst().orElseThrow(() -> new Fail("充值套餐不存在"));
    }

    State.Order order(State.User u, State.ChargePackage p, String way) {
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.userId = u.id;
        o.packageId = p.id;
        o.goldCoin = p.goldCoin;
        o.price = p.price;
        o.way = way;
        o.time = s.now();
        o.outTradeNo = "JY" + o.time + o.id;
        s.orders.add(o);
        return o;
    }

    Object h5(Req q, State.ChargePackage p) {
        State.Order o = order(q.me, p, "wechatH5");
        return m("outTradeNo", o.outTradeNo, "mwebUrl", s.config.h5PayUrl + "?outTradeNo=" + o.outTradeNo);
    }

    List<Map<String, Object>> prices(List<State.Price> list, int current) {
        return list.stream().map(p -> m("id", p.id, "price", p.price, "description", p.description, "checked", p.price == current))
                .collect(Collectors.toList());
    }

    State.Rec signedToday(State.User u) {
        return s.of(s.signs, u.id).stream().filter(r -> State.day(r.time).equals(s.today())).findFirst().orElse(null);
    }

    Map<String, Object> signBean(State.Rec r) {
        return m("id", r.id, "desc", r.text, "award", r.amount, "createTime", r.time, "days", r.count);
    }

    boolean done(State.Task t, State.User u) {
        switch (t.rule) {
            case "perfectInfo": return !u.newUser;
            case "bindMobile": return u.mobile != null && !u.mobile.isEmpty();
            case "uploadPhoto": return s.photos.stream().anyMatch(p -> p.userId == u.id && p.type == 1);
            case "realAuth": return u.authenticate == 1;
            case "signIn": return signedToday(u) != null;
            case "greet": return s.greets.stream().anyMatch(r -> r.owner == u.id && State.day(r.time).equals(s.today()));
            case "releaseMoment": return s.moments.stream().anyMatch(x -> x.memberId == u.id && State.day(x.createTime).equals(s.today()));
            case "sendGift": return s.giftRecords.stream().anyMatch(r -> r.owner == u.id && "out".equals(r.kind) && State.day(r.time).equals(s.today()));
            default: return false;
        }
    }

    List<State.User> invitees(State.User u) {
        return s.users.stream().filter(x -> x.inviterId != null && x.inviterId == u.id)
                .sorted(Comparator.comparingLong((State.User x) -> -x.createTime)).collect(Collectors.toList());
    }

    State.Accost accost(Req q) {
        int id = q.num("accostId", -1);
        return s.accosts.stream().filter(x -> x.id == id && x.userId == q.me.id).findFirst().orElseThrow(() -> new Fail("搭讪语不存在"));
    }
}
