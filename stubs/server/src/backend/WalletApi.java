/*
 * Stand-in for the app's server (which cannot be had): coins and rewards (account, charge packages and
 * orders, left unpaid, bills and income, prices, sign-in, tasks, new-user gift, share and invites, accosts).
 */
package backend;

import backend.State.Accost;
import backend.State.ChargePackage;
import backend.State.Order;
import backend.State.Price;
import backend.State.Rec;
import backend.State.User;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.IntStream;

import static backend.State.all;
import static backend.State.find;
import static backend.State.m;
import static backend.State.signed;
import static backend.State.who;
import static java.util.stream.Collectors.toList;

final class WalletApi extends BackendServer.Api {
    WalletApi(BackendServer server) {
        super(server);
        State.Config c = s.config;
        route("queryAccountInfo", q -> m("money", q.me.money, "integral", String.valueOf(q.me.integral),
                "cny", String.format("%.2f", q.me.integral / (double) c.integralPerYuan)));
        route("getNewUserGift", q -> {
            if (q.me.seeded || q.me.newUserGiftTaken) return null;
            q.me.newUserGiftTaken = true;
            s.coins(q.me, c.newUserGiftCoins, "新用户礼包");
            return m("goldCoin", c.newUserGiftCoins, "desc", "新用户专享，送你" + c.newUserGiftCoins + "金币");
        });

        route("getChargePackageList", q -> s.chargePackages.stream().filter(p -> p.type == q.num("type", 1))
                .map(p -> m("id", p.id, "goldCoin", p.goldCoin, "price", p.price, "description", p.description))
                .collect(toList()));
        route("getWeixinPayInfo", q -> {
            Order o = order(q.me, pack(q.num("alipayProductId", -1)));
            String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 16), time = String.valueOf(o.time / 1000);
            // The prepay id is made here from the order number, and the answer has no sign, while
            // WeChat Pay's real prepay ids come from its unified-order call and its app only pays
            // signed requests.
            String prepay = "wx" + o.outTradeNo;
            return m("appid", c.wechatAppId, "partnerid", c.wechatPartnerId, "prepayid", prepay,
                    "packageValue", "Sign=WXPay", "noncestr", nonce, "timestamp", time, "outTradeNo", o.outTradeNo);
        });
        route("getAliPayInfo", q -> {
            Order o = order(q.me, pack(q.num("alipayProductId", -1)));
            // Built unsigned, with the order fields as plain parameters, while Alipay's app
            // payment only accepts a signed order string that carries those fields inside
            // biz_content.
            return "app_id=" + c.alipayAppId + "&method=alipay.trade.app.pay&charset=utf-8&out_trade_no="
                    + o.outTradeNo + "&total_amount=" + o.price + "&subject=" + o.goldCoin + "金币&timestamp=" + o.time / 1000;
        });
        route("getWeChatH5PayProduct", q -> h5(q, pack(q.num(q.has("alipayProductId") ? "alipayProductId" : "productId", -1))));
        route("getWeChatH5Pay", q -> {
            if (q.has("alipayProductId") || q.has("productId")) return h5(q, pack(q.num(q.has("productId") ? "productId" : "alipayProductId", -1)));
            int yuan = q.num(q.has("money") ? "money" : "amount", 0);
            if (yuan <= 0) throw new Fail("请选择充值金额");
            ChargePackage custom = new ChargePackage();
            custom.goldCoin = yuan * 10;
            custom.price = yuan + ".00";
            return h5(q, custom);
        });
        route("getWeChatH5PayResult", q -> {
            Order o = find(s.orders, x -> x.userId == q.me.id && x.outTradeNo.equals(q.str("outTradeNo")), "订单不存在");
            return m("outTradeNo", o.outTradeNo, "status", o.status);
        });
        route("getChargeRecordList", q -> q.page(all(s.orders, o -> o.userId == q.me.id && !o.cleared, o -> -o.id),
                o -> m("id", o.id, "title", "充值" + o.goldCoin + "金币", "goldCoin", o.goldCoin, "price", o.price,
                        "status", o.status, "createTime", o.time)));
        act("removeChargeRecord", q -> s.orders.stream().filter(o -> o.userId == q.me.id).forEach(o -> o.cleared = true));

        route("getBillList", q -> q.page(s.of(s.bills, q.me.id),
                r -> m("id", r.id, "title", r.text, "amount", signed(r.amount), "createTime", r.time)));
        route("getIntegralList", q -> q.page(s.of(s.integrals, q.me.id),
                r -> m("id", r.id, "desc", r.text, "integral", signed(r.amount), "createTime", r.time)));
        route("getMessageChatIncomeList", q -> q.page(s.of(s.msgIncomes, q.me.id), r -> who(s.user(r.other),
                "id", r.id, "msgCount", r.count, "amount", signed(r.amount), "createTime", r.time)));
        route("getGiftCostList", q -> q.page(s.of(s.giftRecords, q.me.id), r -> {
            State.Gift g = find(s.gifts, x -> String.valueOf(x.id).equals(r.text), null);
            return who(s.user(r.other), "id", r.id, "giftName", g.name, "giftIcon", g.icon, "giftCount", r.count,
                    "amount", signed(r.amount), "createTime", r.time);
        }));
        act("clearGiftCostRecord", q -> s.giftRecords.stream().filter(r -> r.owner == q.me.id).forEach(r -> r.cleared = true));
        route("getForChatTotalAmount", q -> m("amount", String.valueOf(s.msgIncomes.stream()
                .filter(r -> r.owner == q.me.id).mapToInt(r -> r.amount).sum())));
        act("applyWithdraw", q -> {
            int amount = q.num("integral", 0);
            if (amount <= 0 || amount > q.me.integral) throw new Fail("可提现积分不足");
            if (q.me.authenticate != 1) throw new Fail("请先完成真人认证");
            s.points(q.me, -amount, "申请提现");
        });

        route("getLivePriceList", q -> prices(s.livePrices, q.me.videoPrice));
        route("getMsgPriceList", q -> prices(s.msgPrices, q.me.msgPrice));
        act("setPrice", q -> {
            int id = q.num("id", -1);
            Price live = find(s.livePrices, p -> p.id == id, null), msg = find(s.msgPrices, p -> p.id == id, null);
            if (live == null && msg == null) throw new Fail("价格不存在");
            if (live != null) q.me.videoPrice = live.price;
            if (msg != null) q.me.msgPrice = msg.price;
        });

        route("signIn", q -> {
            if (signedToday(q.me) != null) throw new Fail("今天已经签到过了");
            int days = streak(q.me) + 1;
            int award = c.signRewards.get((days - 1) % c.signRewards.size());
            s.coins(q.me, award, "签到奖励");
            Rec r = s.rec(s.signs, q.me.id, 0, "sign", "连续签到第 " + days + " 天", award);
            r.count = days;
            return signBean(r);
        });
        route("querySignInRecord", q -> {
            Rec r = signedToday(q.me);
            return r == null ? null : signBean(r);
        });
        route("getSignRecord", q -> q.page(s.of(s.signs, q.me.id), this::signBean));
        route("getTaskList", q -> m(
                "newbieTaskList", s.tasks.stream().filter(t -> t.newbie).map(t -> m("id", t.id, "taskName", t.taskName,
                        "status", done(t, q.me) ? "1" : "0", "award", t.award, "cny", t.cny)).collect(toList()),
                "taskList", s.tasks.stream().filter(t -> !t.newbie).map(t -> m("id", t.id, "taskName", t.taskName,
                        "taskDesc", t.taskDesc, "awardV", signed(t.award), "completed", done(t, q.me),
                        "receiveReward", claimed(t, q.me))).collect(toList()), "week", week(q.me, c.signRewards)));
        act("receiveAward", q -> {
            State.Task t = find(s.tasks, x -> x.id == q.num("taskId", -1), "任务不存在");
            if (!done(t, q.me) || claimed(t, q.me)) throw new Fail(done(t, q.me) ? "奖励已领取" : "任务未完成");
            boolean woman = "2".equals(q.me.sex);
            if (woman) q.me.integral += t.award; else q.me.money += t.award;
            s.rec(woman ? s.integrals : s.bills, q.me.id, t.id, "task", t.taskName, t.award);
        });
        route("queryNoReceiveCount", q -> (int) s.tasks.stream().filter(t -> done(t, q.me)).count());

        route("getShareContentList", q -> m("shareUrl", c.shareUrl + "?inviteCode=" + inviteCode(q.me),
                "shareTitle", c.shareTitle, "linkShareList", c.shareTexts.stream()
                        .map(t -> m("content", t, "appIcon", c.appIcon, "select", false)).collect(toList())));
        route("getInviteInfo", q -> {
            User owner = q.has("inviteCode")
                    ? find(s.users, u -> inviteCode(u).equalsIgnoreCase(q.str("inviteCode").trim())
                            || String.valueOf(u.id).equals(q.str("inviteCode").trim()), "邀请码不存在") : q.me;
            int count = invitees(owner).size();
            return m("inviteCode", inviteCode(owner), "inviteUrl", c.shareUrl + "?inviteCode=" + inviteCode(owner),
                    "inviteCount", count, "totalReward", count * c.inviteRewardCoins + "金币");
        });
        route("getInviteRecord", q -> q.page(invitees(q.me),
                u -> who(u, "reward", "+" + c.inviteRewardCoins + "金币", "createTime", u.createTime)));

        route("queryAccost", q -> s.accosts.stream().filter(x -> x.userId == q.me.id)
                .map(x -> m("id", x.id, "accostText", x.accostText, "appearance", x.appearance, "partyTaboo", x.partyTaboo,
                        "chargeStatus", x.chargeStatus)).collect(toList()));
        act("saveAccost", q -> {
            if (!q.has("accostText")) throw new Fail("请输入搭讪语");
            Accost x;
            if (q.num("accostId", 0) == 0) {
                x = new Accost();
                x.id = s.nextId();
                x.userId = q.me.id;
                s.accosts.add(x);
            } else {
                x = accost(q);
            }
            x.accostText = q.text("accostText");
            x.appearance = q.text("appearance");
            x.partyTaboo = q.text("partyTaboo");
            x.chargeStatus = q.num("chargeStatus", 0);
        });
        act("deleteAccost", q -> s.accosts.remove(accost(q)));
    }

    static String inviteCode(User u) {
        return "JY" + u.id;
    }

    ChargePackage pack(int id) {
        return find(s.chargePackages, p -> p.id == id, "充值套餐不存在");
    }

    Order order(User u, ChargePackage p) {
        Order o = new Order();
        o.id = s.nextId();
        o.userId = u.id;
        o.goldCoin = p.goldCoin;
        o.price = p.price;
        o.time = s.now();
        o.outTradeNo = "JY" + o.time + o.id;
        s.orders.add(o);
        return o;
    }

    Object h5(Req q, ChargePackage p) {
        Order o = order(q.me, p);
        // The pay page address comes from the config rather than from WeChat, whose H5 payment
        // returns its own mweb_url for each order.
        return m("outTradeNo", o.outTradeNo, "mwebUrl", s.config.h5PayUrl + "?outTradeNo=" + o.outTradeNo);
    }

    List<Map<String, Object>> prices(List<Price> list, int current) {
        return list.stream().map(p -> m("id", p.id, "price", p.price, "description", p.description, "checked", p.price == current))
                .collect(toList());
    }

    Rec signedToday(User u) {
        return find(s.of(s.signs, u.id), r -> s.isToday(r.time), null);
    }

    int streak(User u) {
        List<Rec> mine = s.of(s.signs, u.id);
        return mine.isEmpty() || State.day(mine.get(0).time).isBefore(s.today().minusDays(1)) ? 0 : mine.get(0).count;
    }

    List<Object> week(User u, List<Integer> r) {
        List<Rec> mine = s.of(s.signs, u.id);
        int n = r.size(), t = signedToday(u) == null ? 0 : 1, p = (streak(u) - t) % n + t;
        return IntStream.range(0, n).mapToObj(i -> i < p ? signBean(mine.get(p - 1 - i)) : m("award", r.get(i))).collect(toList());
    }

    boolean claimed(State.Task t, User u) {
        return java.util.stream.Stream.concat(s.bills.stream(), s.integrals.stream()).anyMatch(r -> r.owner == u.id && r.other == t.id && (t.newbie || s.isToday(r.time)));
    }

    Object signBean(Rec r) {
        return m("id", r.id, "desc", r.text, "award", r.amount, "createTime", r.time, "days", r.count);
    }

    boolean done(State.Task t, User u) {
        return switch (t.rule) {
            case "perfectInfo" -> !u.newUser;
            case "bindMobile" -> u.mobile != null && !u.mobile.isEmpty();
            case "uploadPhoto" -> s.photos.stream().anyMatch(p -> p.userId() == u.id && p.type() == 1);
            case "realAuth" -> u.authenticate == 1;
            case "signIn" -> signedToday(u) != null;
            case "greet" -> s.greets.stream().anyMatch(r -> r.owner == u.id && s.isToday(r.time));
            case "releaseMoment" -> s.moments.stream().anyMatch(x -> x.memberId == u.id && s.isToday(x.createTime));
            case "sendGift" -> s.giftRecords.stream().anyMatch(r -> r.owner == u.id && "out".equals(r.kind) && s.isToday(r.time));
            default -> false;
        };
    }

    List<User> invitees(User u) {
        return all(s.users, x -> x.inviterId != null && x.inviterId == u.id, x -> -x.createTime);
    }

    Accost accost(Req q) {
        return find(s.accosts, x -> x.id == q.num("accostId", -1) && x.userId == q.me.id, "搭讪语不存在");
    }
}
