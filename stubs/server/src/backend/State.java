/*
 * Stand-in for the app's server (which cannot be had): the in-memory state of the backend
 * stand-in, seeded from stubs/server/seed.json, and the bean-shaped views of it (field names are
 * those of the app's com.bean classes) that every area of the API answers with.
 */
package backend;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Instant;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongSupplier;
import java.util.stream.Collectors;

public class State {
    static final int SYSTEM_USER = 10000, ASSISTANT = 10001;
    static final long MINUTE = 60_000L, DAY = 24 * 60 * MINUTE;

    public transient LongSupplier clock = System::currentTimeMillis;

    Config config;
    List<User> users = new ArrayList<>();
    Map<String, List<Tag>> tags = new LinkedHashMap<>();
    List<Gift> gifts = new ArrayList<>();
    List<ChargePackage> chargePackages = new ArrayList<>();
    List<Task> tasks = new ArrayList<>();
    List<Moment> moments = new ArrayList<>();
    List<Video> videos = new ArrayList<>();
    List<Banner> banners = new ArrayList<>();
    List<Topic> topics = new ArrayList<>();
    List<Price> livePrices = new ArrayList<>(), msgPrices = new ArrayList<>();

    final Map<String, SmsCode> smsCodes = new HashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final List<Comment> comments = new ArrayList<>();
    final List<Photo> photos = new ArrayList<>();
    final List<Voice> voices = new ArrayList<>();
    final List<Rec> blacklist = new ArrayList<>(), visits = new ArrayList<>(), greets = new ArrayList<>(),
            reports = new ArrayList<>(), calls = new ArrayList<>(), giftRecords = new ArrayList<>(),
            bills = new ArrayList<>(), integrals = new ArrayList<>(), msgIncomes = new ArrayList<>(),
            signs = new ArrayList<>();
    final List<Accost> accosts = new ArrayList<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, Room> rooms = new HashMap<>();
    final Set<Integer> matchQueue = new LinkedHashSet<>();
    private int nextId = 100_000, nextUserId;

    static class Config {
        String defaultAvatar, wechatAppId, wechatPartnerId, alipayAppId, h5PayUrl, shareUrl, shareTitle, appIcon;
        int matchPrice, anchorMatchIncome, newUserGiftCoins, newUserFreeMsgCount, integralPerYuan, inviteRewardCoins,
                screenshotInterval, screenshotMaxTime;
        List<String> shareTexts = new ArrayList<>();
        List<Integer> signRewards = new ArrayList<>();
        Version version;
    }

    static class Version { int versionCode; String versionName, content, downloadUrl; boolean forceUpdate; }

    static class Banner { int id; String title, imageUrl, linkUrl; }

    static class Topic { int id; String content; }

    static class User {
        int id, height, weight, voiceSignatureDuration, authenticate, status, videoPrice, voicePrice, msgPrice,
                money, integral, freeCall, freeMsgCount, noDisturb, beautyAuth, createdDaysAgo;
        Integer inviterId;
        String mobile, nickname, photo, sex, birthday, city, signature, voiceSignature, realAuth, realName, userType,
                frozenNotice, onlineMood, introduce, introducePhoto, channel, infoAuth;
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

    static class Moment {
        int id, memberId, shareScope, minutesAgo;
        String description, photoList, voiceUrl, voiceDuration, videoUrl, videoPhotoUrl, friends;
        long createTime;
        List<Integer> likedBy = new ArrayList<>();
        List<SeedComment> comments = new ArrayList<>();

        Map<Integer, Long> likes = new LinkedHashMap<>();
    }

    static class Video { int id, memberId, views; String videoUrl, coverUrl; List<Integer> likedBy = new ArrayList<>(); }

    static class SeedComment { int id, memberId, minutesAgo; String content; List<SeedComment> replies = new ArrayList<>(); }

    static class Comment {
        int id, momentsId, parentId, memberId;
        String content;
        long createTime;
        Set<Integer> likes = new LinkedHashSet<>();
    }

    static class Photo { int id, userId, rank, type, status; String path; long createTime; }

    static class Voice { int id, userId, duration, kind; String url; long createTime; }

    static class Rec {
        int id, owner, other, count, amount;
        String kind, text;
        long time;
        boolean cleared;
    }

    static class Accost { int id, userId, chargeStatus; String accostText, appearance, partyTaboo; }

    static class Order { int id, userId, packageId, goldCoin, status; String outTradeNo, price, way; long time; boolean cleared; }

    static class Room { int id, caller, callee, price; String callType; boolean match; Set<Integer> confirmed = new LinkedHashSet<>(); }

    static class SmsCode { String code; long expires; }

    public static State load(String path) throws IOException {
        try (Reader in = Files.newBufferedReader(Paths.get(path), StandardCharsets.UTF_8)) {
            State s = new Gson().fromJson(in, State.class);
            s.init();
            return s;
        }
    }

    private void init() {
        long now = now();
        for (User u : users) {
            u.createTime = now - u.createdDaysAgo * DAY;
            u.seeded = true;
            if (u.userType == null) u.userType = "1";
            if (u.realAuth == null) u.realAuth = "";
            for (String path : u.album) addPhoto(u, path, photos.size(), 1);
            if (u.voiceSignature != null) addVoice(u, u.voiceSignature, u.voiceSignatureDuration, 1);
            nextUserId = Math.max(nextUserId, u.id + 1);
        }
        for (Moment m : moments) {
            m.createTime = now - m.minutesAgo * MINUTE;
            for (int i = 0; i < m.likedBy.size(); i++) m.likes.put(m.likedBy.get(i), m.createTime + (i + 1) * MINUTE);
            for (SeedComment c : m.comments) {
                int parent = addSeedComment(m, c, 0, now);
                for (SeedComment r : c.replies) addSeedComment(m, r, parent, now);
            }
        }
    }

    private int addSeedComment(Moment m, SeedComment sc, int parentId, long now) {
        Comment c = new Comment();
        c.id = sc.id;
        c.momentsId = m.id;
        c.parentId = parentId;
        c.memberId = sc.memberId;
        c.content = sc.content;
        c.createTime = now - sc.minutesAgo * MINUTE;
        comments.add(c);
        return c.id;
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

    int nextId() {
        return ++nextId;
    }

    User user(int id) {
        for (User u : users) if (u.id == id) return u;
        return null;
    }

    User user(String id) {
        try {
            return id == null ? null : user(Integer.parseInt(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    User need(String id) {
        User u = user(id);
        if (u == null) throw new Fail("用户不存在");
        return u;
    }

    User userByMobile(String mobile) {
        for (User u : users) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByToken(String token) {
        Integer id = token == null ? null : tokens.get(token);
        return id == null ? null : user(id);
    }

    User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.nickname = "新朋友" + mobile.substring(mobile.length() - 4);
        u.photo = config.defaultAvatar;
        u.sex = "";
        u.birthday = "2000-01-01";
        u.city = "";
        u.signature = "";
        u.userType = "1";
        u.realAuth = "";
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
        for (Rec r : blacklist) if (r.owner == owner && r.other == target) return true;
        return false;
    }

    List<User> people(User viewer) {
        return users.stream().filter(u -> u.id > ASSISTANT && u.id != viewer.id && u.status == 0
                && !blocked(viewer.id, u.id) && !blocked(u.id, viewer.id)).collect(Collectors.toList());
    }

    List<User> oppositeSex(User viewer) {
        return people(viewer).stream()
                .filter(u -> viewer.sex == null || viewer.sex.isEmpty() || !viewer.sex.equals(u.sex))
                .sorted(Comparator.comparing((User u) -> !online(u)).thenComparing(u -> u.id))
                .collect(Collectors.toList());
    }

    Photo addPhoto(User u, String path, int rank, int type) {
        Photo p = new Photo();
        p.id = nextId();
        p.userId = u.id;
        p.path = path;
        p.rank = rank;
        p.type = type;
        p.status = 1;
        p.createTime = now();
        photos.add(p);
        return p;
    }

    void addVoice(User u, String url, int duration, int kind) {
        Voice v = new Voice();
        v.id = nextId();
        v.userId = u.id;
        v.url = url;
        v.duration = duration;
        v.kind = kind;
        v.createTime = now();
        voices.add(v);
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
                .collect(Collectors.toList());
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

    static String birthdayMillis(String birthday) {
        try {
            return String.valueOf(LocalDate.parse(birthday).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli());
        } catch (RuntimeException e) {
            return "0";
        }
    }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) map.put((String) kv[i], kv[i + 1]);
        return map;
    }

    List<Map<String, Object>> tagBeans(List<Tag> list, User chooser) {
        return list.stream().map(t -> m("id", t.id, "name", t.name, "checked",
                chooser != null && (t.id.equals(chooser.onlineMood) || chooser.tags.contains(t.id)))).collect(Collectors.toList());
    }

    List<Map<String, Object>> userTags(User u, String type) {
        return tagBeans(u.tags.stream().filter(id -> type.equals(tagType(id))).map(this::tag).collect(Collectors.toList()), null);
    }

    Map<String, Object> loginInfo(User u, String token) {
        return m("memberId", String.valueOf(u.id), "token", token, "sex", u.sex, "nickname", u.nickname, "photo", u.photo,
                "birthday", birthdayMillis(u.birthday), "userType", u.userType, "authenticate", u.authenticate,
                "newUser", u.newUser, "mobile", u.mobile == null ? "" : u.mobile, "userSig", "usersig-" + u.id);
    }

    Map<String, Object> userBean(User u, User viewer) {
        return m("memberId", u.id, "nickname", u.nickname, "photo", u.photo, "age", age(u.birthday), "city", u.city,
                "signature", u.signature, "status", online(u) ? 1 : 0, "isFavorite", viewer.follows.contains(u.id) ? 1 : 0);
    }

    Map<String, Object> userListBean(User u, User viewer, long visitTime) {
        return m("memberId", u.id, "nickname", u.nickname, "photo", u.photo, "age", age(u.birthday), "city", u.city,
                "distance", distance(viewer, u), "signature", u.signature, "status", online(u) ? 1 : 0, "visitTime", visitTime);
    }

    static String distance(User a, User b) {
        if ((a.lat == 0 && a.lon == 0) || (b.lat == 0 && b.lon == 0)) return "";
        double p1 = Math.toRadians(a.lat), p2 = Math.toRadians(b.lat);
        double dp = p2 - p1, dl = Math.toRadians(b.lon - a.lon);
        double h = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        double km = 6371 * 2 * Math.atan2(Math.sqrt(h), Math.sqrt(1 - h));
        return String.format("%.1fkm", km);
    }

    Map<String, Object> memberInfo(User u) {
        boolean busy = matchQueue.contains(u.id);
        return m("memberId", u.id, "nickname", u.nickname, "photo", u.photo, "status", u.status,
                "onlineStatus", busy ? 2 : online(u) ? 1 : 0);
    }

    Map<String, Object> userInfoBean(User u, User viewer) {
        boolean self = u.id == viewer.id;
        long fans = users.stream().filter(x -> x.follows.contains(u.id)).count();
        Tag mood = u.onlineMood == null ? null : tag(u.onlineMood);
        List<Tag> moods = new ArrayList<>();
        if (mood != null) moods.add(mood);
        Map<String, Object> bean = m("id", u.id, "memberId", String.valueOf(u.id), "nickname", u.nickname, "photo", u.photo,
                "sex", u.sex, "age", age(u.birthday), "city", u.city, "height", u.height, "weight", u.weight,
                "signature", u.signature, "voiceSignature", u.voiceSignature, "voiceSignatureDuration", u.voiceSignatureDuration,
                "authenticate", u.authenticate, "realAuth", u.realAuth, "favorite", u.follows.size(), "fans", fans,
                "freeCall", self ? u.freeCall : 0, "freeMsgCount", self ? u.freeMsgCount : 0,
                "money", self ? u.money : 0, "integral", self ? u.integral : 0, "status", u.status);
        bean.put("maritalStatusV", userTags(u, "maritalStatus"));
        bean.put("educationV", userTags(u, "education"));
        bean.put("occupationV", userTags(u, "occupation"));
        bean.put("hobbiesList", userTags(u, "hobbies"));
        bean.put("onlineMoodV", tagBeans(moods, null));
        return bean;
    }

    Map<String, Object> recommendBean(User u) {
        int status = online(u) && isAnchor(u) && u.noDisturb == 0 ? 4 : online(u) ? 1 : 0;
        return m("memberId", u.id, "nickname", u.nickname, "photo", u.photo, "age", age(u.birthday), "city", u.city,
                "signature", u.signature, "status", status);
    }
}
