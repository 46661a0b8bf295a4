/*
 * Stand-in for the app's server (which cannot be had): the in-memory state, seeded from seed.json, and
 * the bean-shaped views of it (field names as in the app's com.bean classes) that the API answers with.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongSupplier;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

import static java.util.stream.Collectors.toList;

public class State {
    static final int SYSTEM_USER = 10000, ASSISTANT = 10001;
    static final long MINUTE = 60_000L;

    public transient LongSupplier clock = System::currentTimeMillis;

    Config config;
    List<User> users;
    Map<String, List<Tag>> tags;
    List<Gift> gifts;
    List<ChargePackage> chargePackages;
    List<Task> tasks;
    List<Moment> moments;
    List<Comment> comments;
    List<Video> videos;
    List<JsonObject> banners, topics;
    List<Price> livePrices, msgPrices;

    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Voice> voices = new ArrayList<>();
    final List<Rec> blacklist = new ArrayList<>(), visits = new ArrayList<>(), greets = new ArrayList<>(),
            reports = new ArrayList<>(), calls = new ArrayList<>(), giftRecords = new ArrayList<>(),
            bills = new ArrayList<>(), integrals = new ArrayList<>(), msgIncomes = new ArrayList<>(),
            signs = new ArrayList<>(), videoIncomes = new ArrayList<>();
    final List<Accost> accosts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, Room> rooms = new HashMap<>();
    final Set<Integer> matchQueue = new LinkedHashSet<>();
    private int nextId = 100_000, nextUserId;

    static class Config {
        String defaultAvatar, wechatAppId, wechatPartnerId, alipayAppId, h5PayUrl, shareUrl, shareTitle, appIcon;
        int matchPrice, anchorMatchIncome, newUserGiftCoins, newUserFreeMsgCount, integralPerYuan, inviteRewardCoins,
                screenshotInterval, screenshotMaxTime;
        List<String> shareTexts;
        List<Integer> signRewards;
        JsonObject version;
    }

    static class User {
        int id, height, weight, voiceSignatureDuration, authenticate, status, videoPrice, voicePrice, msgPrice,
                money, integral, freeCall, freeMsgCount, noDisturb, beautyAuth, createdDaysAgo;
        Integer inviterId;
        String mobile, nickname, photo, sex = "", birthday = "2000-01-01", city = "", signature = "", voiceSignature,
                realAuth = "", realName, userType = "1", frozenNotice, onlineMood, introduce, introducePhoto, channel, infoAuth, device,
                reviewNickname, reviewPhoto;
        double lat, lon;
        boolean online, newUser, newUserGiftTaken, mobileAuth, seeded;
        long createTime, lastSeen;
        List<String> tags = new ArrayList<>(), album = new ArrayList<>();
        Set<Integer> follows = new LinkedHashSet<>();
    }

    static class Tag { String id, name; }

    static class Gift { int id, price; String name, icon; }

    static class ChargePackage { int id, type, goldCoin; String price, description; }

    static class Task { int id, award; boolean newbie; String taskName, taskDesc, cny, rule; }

    static class Price { int id, price; String description; }

    /** likes: liker → time (in the seed: minutes ago). */
    static class Moment {
        int id, memberId, shareScope, minutesAgo;
        String description, photoList, voiceUrl, voiceDuration, videoUrl, videoPhotoUrl, friends;
        long createTime;
        Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    static class Video { int id, memberId, views; String videoUrl, coverUrl; List<Integer> likedBy = new ArrayList<>(); }

    static class Comment {
        int id, momentsId, parentId, memberId, minutesAgo;
        String content;
        long createTime;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    record Photo(int id, int userId, int rank, int type, String path) { }

    record Voice(int id, int userId, int duration, int kind, String url, long createTime) { }

    static class Rec {
        int id, owner, other, count, amount;
        String kind, text;
        long time;
        boolean cleared;
    }

    static class Accost { int id, userId, chargeStatus; String accostText, appearance, partyTaboo; }

    static class Order { int id, userId, goldCoin, status; String outTradeNo, price; long time; boolean cleared; }

    /** A call: requested, accepted at start, closed at end (0: not yet). */
    static class Room {
        final int id, caller, callee, price;
        final String callType;
        final Set<Integer> confirmed = new LinkedHashSet<>();
        long start, end;
        int shots;
        boolean match;

        Room(int id, int caller, int callee, String callType, int price) {
            this.id = id;
            this.caller = caller;
            this.callee = callee;
            this.callType = callType;
            this.price = price;
        }
    }

    static class SmsCode { String code; long expires; }

    /** The code last issued to a phone (what the server prints on its console), or null. */
    public synchronized String smsCode(String mobile) {
        SmsCode sms = smsCodes.get(mobile);
        return sms == null ? null : sms.code;
    }

    public static State load(String path) throws IOException {
        State s = new Gson().fromJson(Files.readString(Path.of(path)), State.class);
        s.init();
        return s;
    }

    private void init() {
        long now = now();
        for (User u : users) {
            u.createTime = now - u.createdDaysAgo * 24 * 60 * MINUTE;
            u.seeded = true;
            for (String path : u.album) addPhoto(u, path, photos.size(), 1);
            if (u.voiceSignature != null) addVoice(u, u.voiceSignature, u.voiceSignatureDuration, 1);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Moment m : moments) {
            m.createTime = now - m.minutesAgo * MINUTE;
            m.likes.replaceAll((id, ago) -> now - ago * MINUTE);
        }
        for (Comment c : comments) c.createTime = now - c.minutesAgo * MINUTE;
    }

    long now() {
        return clock.getAsLong();
    }

    LocalDate today() {
        return day(now());
    }

    static LocalDate day(long millis) {
        return Instant.ofEpochMilli(millis).atZone(ZoneId.systemDefault()).toLocalDate();
    }

    boolean isToday(long millis) {
        return day(millis).equals(today());
    }

    int nextId() {
        return ++nextId;
    }

    /** The first item that matches; none: null, or a refusal with the given message. */
    static <T> T find(Collection<T> list, Predicate<T> which, String fail) {
        for (T t : list) if (which.test(t)) return t;
        if (fail != null) throw new Fail(fail);
        return null;
    }

    /** The matching items, in the order of the key (a stable sort). */
    static <T> List<T> all(Collection<T> list, Predicate<T> which, ToLongFunction<T> order) {
        return list.stream().filter(which).sorted(Comparator.comparingLong(order)).collect(toList());
    }

    User user(int id) {
        return find(users, u -> u.id == id, null);
    }

    User user(String id) {
        try {
            return user(Integer.parseInt(id.trim()));
        } catch (RuntimeException e) {
            return null;
        }
    }

    User need(String id) {
        User u = user(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    User userByMobile(String mobile) {
        return find(users, u -> mobile.equals(u.mobile), null);
    }

    User userByToken(String token) {
        return user(tokens.getOrDefault(token, 0));
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickname = "新朋友" + (mobile == null ? u.id : mobile.substring(mobile.length() - 4));
        u.photo = config.defaultAvatar;
        u.newUser = true;
        u.freeMsgCount = config.newUserFreeMsgCount;
        u.createTime = now();
        users.add(u);
        return u;
    }

    String issueToken(User u) {
        tokens.values().removeIf(id -> id == u.id);
        String token = java.util.UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, u.id);
        return token;
    }

    boolean online(User u) {
        return u.online || now() - u.lastSeen < 5 * MINUTE;
    }

    boolean isAnchor(User u) {
        return "2".equals(u.userType);
    }

    boolean blocked(int owner, int target) {
        return blacklist.stream().anyMatch(r -> r.owner == owner && r.other == target);
    }

    List<User> people(User viewer) {
        return all(users, u -> u.id > ASSISTANT && u.id != viewer.id && u.status == 0 && (u.seeded || u.mobile != null)
                && !blocked(viewer.id, u.id) && !blocked(u.id, viewer.id), u -> 0);
    }

    List<User> oppositeSex(User viewer) {
        return people(viewer).stream()
                .filter(u -> viewer.sex == null || viewer.sex.isEmpty() || !viewer.sex.equals(u.sex))
                .sorted(Comparator.comparing((User u) -> !online(u)).thenComparing(u -> u.id))
                .collect(toList());
    }

    Photo addPhoto(User u, String path, int rank, int type) {
        Photo p = new Photo(nextId(), u.id, rank, type, path);
        photos.add(p);
        return p;
    }

    void addVoice(User u, String url, int duration, int kind) {
        voices.add(new Voice(nextId(), u.id, duration, kind, url, now()));
    }

    Rec rec(List<Rec> list, int owner, int other, String kind, String text, int amount) {
        Rec r = new Rec();
        r.id = nextId();
        r.owner = owner;
        r.other = other;
        r.kind = kind;
        r.text = text;
        r.amount = amount;
        r.time = now();
        list.add(r);
        return r;
    }

    void coins(User u, int amount, String title) {
        u.money += amount;
        rec(bills, u.id, 0, "coin", title, amount);
    }

    void points(User u, int amount, String desc) {
        u.integral += amount;
        rec(integrals, u.id, 0, "integral", desc, amount);
    }

    List<Rec> of(List<Rec> list, int owner) {
        return list.stream().filter(r -> r.owner == owner && !r.cleared)
                .sorted(Comparator.comparingLong((Rec r) -> r.time).reversed().thenComparing(r -> -r.id))
                .collect(toList());
    }

    Tag tag(String id) {
        for (List<Tag> list : tags.values()) for (Tag t : list) if (t.id.equals(id)) return t;
        return null;
    }

    String tagType(String id) {
        for (Map.Entry<String, List<Tag>> e : tags.entrySet()) for (Tag t : e.getValue()) if (t.id.equals(id)) return e.getKey();
        return null;
    }

    static String signed(int amount) {
        return amount >= 0 ? "+" + amount : String.valueOf(amount);
    }

    static int age(String birthday) {
        try {
            return Period.between(LocalDate.parse(birthday), LocalDate.now()).getYears();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    /** A user's memberId, nickname and photo, then the given keys and values. */
    static Map<String, Object> who(User u, Object... more) {
        Map<String, Object> map = m("memberId", u.id, "nickname", u.nickname, "photo", u.photo);
        map.putAll(m(more));
        return map;
    }

    static Map<String, Object> person(User u, Object... more) {
        Map<String, Object> map = who(u, "age", age(u.birthday), "city", u.city, "signature", u.signature);
        map.putAll(m(more));
        return map;
    }

    List<Map<String, Object>> tagBeans(List<Tag> list, User chooser) {
        return list.stream().map(t -> m("id", t.id, "name", t.name, "checked",
                chooser != null && (t.id.equals(chooser.onlineMood) || chooser.tags.contains(t.id)))).collect(toList());
    }

    List<Map<String, Object>> userTags(User u, String type) {
        return tagBeans(u.tags.stream().filter(id -> type.equals(tagType(id))).map(this::tag).collect(toList()), null);
    }

    Map<String, Object> loginInfo(User u, String token) {
        String birthday;
        try {
            birthday = String.valueOf(LocalDate.parse(u.birthday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            birthday = "0";
        }
        return m("memberId", String.valueOf(u.id), "token", token, "sex", u.sex, "nickname", u.nickname, "photo", u.photo,
                "birthday", birthday, "userType", u.userType, "authenticate", u.authenticate,
                "newUser", u.newUser, "mobile", u.mobile == null ? "" : u.mobile, "userSig", "usersig-" + u.id);
    }

    Map<String, Object> userBean(User u, User viewer) {
        return person(u, "status", online(u) ? 1 : 0, "isFavorite", viewer.follows.contains(u.id) ? 1 : 0);
    }

    Map<String, Object> userListBean(User u, User viewer, long visitTime) {
        return person(u, "distance", distance(viewer, u), "status", online(u) ? 1 : 0, "visitTime", visitTime);
    }

    static String distance(User a, User b) {
        if ((a.lat == 0 && a.lon == 0) || (b.lat == 0 && b.lon == 0)) return "";
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return String.format("%.1fkm", 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h)));
    }

    Map<String, Object> memberInfo(User u) {
        return who(u, "status", u.status, "onlineStatus", matchQueue.contains(u.id) ? 2 : online(u) ? 1 : 0);
    }

    Map<String, Object> userInfoBean(User u, User viewer) {
        boolean self = u.id == viewer.id;
        Tag mood = u.onlineMood == null ? null : tag(u.onlineMood);
        Map<String, Object> bean = m("id", u.id, "memberId", String.valueOf(u.id), "nickname", u.nickname, "photo", u.photo,
                "sex", u.sex, "age", age(u.birthday), "city", u.city, "height", u.height, "weight", u.weight,
                "signature", u.signature, "voiceSignature", u.voiceSignature, "voiceSignatureDuration", u.voiceSignatureDuration,
                "authenticate", u.authenticate, "realAuth", u.realAuth, "favorite", u.follows.size(),
                "fans", users.stream().filter(x -> x.follows.contains(u.id)).count(),
                "freeCall", self ? u.freeCall : 0, "freeMsgCount", self ? u.freeMsgCount : 0,
                "money", self ? u.money : 0, "integral", self ? u.integral : 0, "status", u.status,
                "hobbiesList", userTags(u, "hobbies"), "onlineMoodV", tagBeans(mood == null ? List.of() : List.of(mood), null));
        for (String type : List.of("maritalStatus", "education", "occupation")) bean.put(type + "V", userTags(u, type));
        return bean;
    }

    Map<String, Object> recommendBean(User u) {
        return person(u, "status", online(u) && isAnchor(u) && u.noDisturb == 0 ? 4 : online(u) ? 1 : 0);
    }
}
