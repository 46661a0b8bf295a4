/*
 * Stand-in for the app's server (which cannot be had): log-in and account endpoints (token, SMS code,
 * phone, device and token log-in, binding, profile, tags, location, status, verification, authentication, album, voices).
 */
package backend;

import backend.State.Photo;
import backend.State.SmsCode;
import backend.State.User;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.State.m;
import static java.util.stream.Collectors.toList;

final class AccountApi extends BackendServer.Api {
    static final long CODE_TTL = 5 * State.MINUTE;
    private static final SecureRandom RANDOM = new SecureRandom();

    AccountApi(BackendServer server) {
        super(server);
        route("initToken", q -> UUID.randomUUID().toString().replace("-", ""));
        route("getSmsVerifyCode", q -> {
            String mobile = mobile(q.str("mobile"));
            SmsCode code = new SmsCode();
            code.code = String.format("%04d", RANDOM.nextInt(10_000));
            code.expires = s.now() + CODE_TTL;
            s.smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code.code);
            return m("mobile", mobile, "expireTime", (int) (CODE_TTL / 1000));
        });
        route("loginByMobile", q -> login(q, q.str("mobile"), q.str("smsCode"), null));
        route("quickLogin", q -> login(q, q.str("phone"), q.str("code"), q.str("workChannel")));
        route("tokenLogin", q -> {
            User u = s.userByToken(q.str("token"));
            if (u == null || !String.valueOf(u.id).equals(q.str("userId"))) throw new Fail("登录已失效，请重新登录");
            return loggedIn(u, q.str("token"));
        });
        route("loginByDevice", q -> {
            User u = State.find(s.users, x -> x.mobile == null && q.device.equals(x.device), null);
            if (u == null) (u = s.newUser(null)).device = q.device;
            return s.loginInfo(u, s.issueToken(u));
        });
        act("bindMobilePhone", q -> {
            String mobile = checked(q.str("mobile"), q.str("smsCode"));
            User owner = s.userByMobile(mobile);
            if (owner != null && owner != q.me) throw new Fail("该手机号已绑定其他账号");
            q.me.mobile = mobile;
        });
        route("perfectPersonalInfo", q -> {
            User me = q.me;
            if (me.newUser) {
                String gender = q.str("gender");
                if (!"1".equals(gender) && !"2".equals(gender)) throw new Fail("请选择性别");
                me.sex = gender;
            }
            if (q.has("nickname")) me.nickname = q.text("nickname");
            if (q.has("birthday")) me.birthday = birthday(q.str("birthday"));
            if (q.has("label")) addTags(me, q.str("label"));
            me.newUser = false;
            return s.loginInfo(me, q.token);
        });
        route("checkUserInfo2", q -> {
            User target = s.user(q.str("targetId")), other = s.user(q.str("userId"));
            if (target == null || (target == q.me && other != null)) target = other;
            if (target == null) throw new Fail("用户不存在");
            if (target != q.me) s.rec(s.visits, target.id, q.me.id, "visit", null, 0);
            return s.userInfoBean(target, q.me);
        });
        route("queryMemberInfo", q -> s.memberInfo(orMe(q, "userId")));
        route("getMemberIntroduce", q -> {
            User u = orMe(q, "memberId");
            return u.introduce == null && u.introducePhoto == null ? null : m("content", u.introduce, "photoPath", u.introducePhoto);
        });
        act("updateMemberIntroduce", q -> {
            if (!q.has("content") && !q.has("address")) throw new Fail("请输入个人介绍");
            q.me.introduce = q.text("content");
            q.me.introducePhoto = q.text("address");
        });
        act("updateUserInfo", this::updateUserInfo);
        route("getVerifyInfo", q -> m("nicknameHasVerify", q.me.reviewNickname != null, "nickname", q.me.reviewNickname,
                "photoHasVerify", q.me.reviewPhoto != null, "photo", q.me.reviewPhoto, "voiceSignatureHasVerify", q.me.voiceSignature != null,
                "voiceSignatureUrl", q.me.voiceSignature, "voiceSignatureDuration", q.me.voiceSignatureDuration));
        route("getTagList", q -> s.tagBeans(s.tags.getOrDefault(q.str("name"), List.of()), q.me));
        act("setOnlineMood", q -> {
            if (!"onlineMood".equals(s.tagType(q.str("mood")))) throw new Fail("请选择在线心情");
            q.me.onlineMood = q.str("mood");
        });
        act("submitUserLocate", q -> {
            try {
                q.me.lat = Double.parseDouble(q.str("lat"));
                q.me.lon = Double.parseDouble(q.str("lon"));
            } catch (RuntimeException e) {
            }
            if (q.has("city")) q.me.city = q.text("city");
        });
        act("setStatus", q -> q.me.noDisturb = q.num("status", 0));
        act("keepOnline", q -> { });
        route("getVersionInfo", q -> s.config.version);
        route("getBeautyAuthStatus", q -> m("status", q.me.beautyAuth, "mobileAuth", q.me.mobileAuth, "photoList", photos(q.me, 2).stream()
                .map(p -> m("id", p.id(), "photoPath", p.path(), "hideAuthStatus", false, "verifyResult", true)).collect(toList())));
        route("checkBeautyAuthCondition", q -> m("status", q.me.beautyAuth, "meetCondition", beautyCondition(q.me),
                "condition", "上传至少3张相册照片并完成真人认证"));
        act("applyAuth", this::applyAuth);
        act("realPicAuth", q -> {
            if (!q.has("name") || !q.has("idNum") || !q.has("photo")) throw new Fail("请填写完整的认证信息");
            if (!q.str("idNum").trim().matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
            if (q.me.authenticate == 1) throw new Fail("你已完成真人认证");
            q.me.realName = q.text("name");
            q.me.authenticate = 1;
            q.me.realAuth = "1";
            notice(q.me.id, "你的真人认证已通过");
        });
        route("getAnchorWithdrawInfo", q -> {
            User u = orMe(q, "anchorId");
            if (u != q.me) throw new Fail("只能查看自己的提现信息");
            return m("mobile", u.mobile == null ? "" : u.mobile, "realName", u.realName == null ? "" : u.realName,
                    "alipayAccount", "", "integral", String.valueOf(u.integral));
        });
        route("getPhotoList", q -> photos(orMe(q, "id"), q.num("type", 1)).stream().map(AccountApi::photoBean).collect(toList()));
        route("memberPhotos", q -> {
            User u = s.user(q.str("targetId"));
            return photos(u != null ? u : orMe(q, "userId"), 1).stream().map(AccountApi::photoBean).collect(toList());
        });
        route("uploadPhoto", q -> {
            if (!q.has("path")) throw new Fail("请选择照片");
            int type = q.num("type", 1);
            return photoBean(s.addPhoto(q.me, q.text("path"), q.num("rank", photos(q.me, type).size()), type));
        });
        act("deletePhoto", q -> {
            int id = q.num("photoId", -1);
            if (!s.photos.removeIf(p -> p.id() == id && p.userId() == q.me.id)) throw new Fail("照片不存在");
        });
        route("getMyReleaseVoiceList", q -> {
            int kind = q.num("commentType", 0);
            return State.all(s.voices, v -> v.userId() == q.me.id && (kind != 1 && kind != 2 || v.kind() == kind), v -> -v.createTime()).stream()
                    .map(v -> m("id", v.id(), "voiceUrl", v.url(), "duration", v.duration(), "createTime", v.createTime())).collect(toList());
        });
        route("voiceDelete", q -> {
            State.Voice voice = State.find(s.voices, v -> v.id() == q.num("id", -1) && v.userId() == q.me.id, "语音不存在");
            s.voices.remove(voice);
            if (voice.url().equals(q.me.voiceSignature)) {
                q.me.voiceSignature = null;
                q.me.voiceSignatureDuration = 0;
            }
            return m("code", 200, "message", "删除成功");
        });
    }

    String mobile(String mobile) {
        if (mobile == null || !mobile.trim().matches("1\\d{10}")) throw new Fail("请输入正确的手机号");
        return mobile.trim();
    }

    String checked(String mobileField, String code) {
        String mobile = mobile(mobileField);
        SmsCode issued = s.smsCodes.get(mobile);
        if (issued == null || code == null || !issued.code.equals(code.trim())) throw new Fail("验证码错误");
        if (s.now() > issued.expires) throw new Fail("验证码已过期，请重新获取");
        s.smsCodes.remove(mobile);
        return mobile;
    }

    private Object login(Req q, String mobileField, String code, String channel) {
        String mobile = checked(mobileField, code);
        User u = s.userByMobile(mobile);
        if (u == null) {
            u = State.find(s.users, x -> x.mobile == null && q.device.equals(x.device), null);
            if (u == null) u = s.newUser(mobile);
            u.mobile = mobile;
            u.channel = channel;
            notice(u.id, "欢迎来到这里！完善资料、完成真人认证，更容易遇见有趣的人");
        }
        return loggedIn(u, s.issueToken(u));
    }

    /** A log-in refuses a frozen account and approves the nickname and photo held for review. */
    private Object loggedIn(User u, String token) {
        if (u.status != 0) throw new Fail(403, u.frozenNotice);
        if (u.reviewNickname != null) u.nickname = u.reviewNickname;
        if (u.reviewPhoto != null) u.photo = u.reviewPhoto;
        u.reviewNickname = u.reviewPhoto = null;
        return s.loginInfo(u, token);
    }

    static String birthday(String value) {
        String v = value.trim();
        try {
            return v.matches("\\d{9,}") ? Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate().toString()
                    : LocalDate.parse(v).toString();
        } catch (RuntimeException e) {
            throw new Fail("生日格式不正确");
        }
    }

    void addTags(User u, String ids) {
        List<String> chosen = java.util.stream.Stream.of(ids.split("[,;]")).map(String::trim).filter(id -> s.tag(id) != null).collect(toList());
        u.tags.removeIf(id -> chosen.stream().anyMatch(c -> s.tagType(c).equals(s.tagType(id))));
        u.tags.addAll(chosen);
    }

    private void updateUserInfo(Req q) {
        User me = q.me;
        int changed = 0;
        for (String key : q.form.keySet()) {
            String v = q.text(key);
            changed++;
            switch (key) {
                case "nickname" -> {
                    if (v.isEmpty()) throw new Fail("昵称不能为空");
                    me.reviewNickname = v;
                }
                case "photo" -> me.reviewPhoto = v;
                case "signature" -> me.signature = v;
                case "city" -> me.city = v;
                case "height" -> me.height = q.num(key, me.height);
                case "weight" -> me.weight = q.num(key, me.weight);
                case "birthday" -> me.birthday = birthday(v);
                case "voiceSignatureDuration" -> me.voiceSignatureDuration = q.num(key, 0);
                case "voiceSignature" -> {
                    me.voiceSignature = v;
                    s.addVoice(me, v, q.num("voiceSignatureDuration", 0), 1);
                }
                case "maritalStatus", "education", "occupation", "hobbies" -> {
                    me.tags.removeIf(id -> key.equals(s.tagType(id)));
                    addTags(me, v);
                }
                default -> changed--;
            }
        }
        if (changed == 0) throw new Fail("没有可修改的资料");
    }

    private void applyAuth(Req q) {
        User me = q.me;
        if (q.form.isEmpty()) {
            if (!beautyCondition(me)) throw new Fail("请先上传至少3张相册照片并完成真人认证");
            if (me.beautyAuth == 2) throw new Fail("你已通过颜值认证");
            me.beautyAuth = 2;
            notice(me.id, "恭喜，你的颜值认证已通过");
        } else if (q.has("mobile")) {
            checked(q.str("mobile"), q.has("smsCode") ? q.str("smsCode") : q.str("code"));
            me.mobileAuth = true;
        } else {
            me.infoAuth = new java.util.TreeMap<>(q.form).toString();
        }
    }

    boolean beautyCondition(User u) {
        return photos(u, 1).size() >= 3 && u.authenticate == 1;
    }

    List<Photo> photos(User u, int type) {
        return s.photos.stream().filter(p -> p.userId() == u.id && p.type() == type)
                .sorted(Comparator.comparingInt(Photo::rank).thenComparingInt(Photo::id)).collect(toList());
    }

    static Object photoBean(Photo p) {
        return m("id", p.id(), "photoPath", p.path(), "rank", p.rank(), "status", 1, "itemType", 0);
    }
}
