/*
 * Stand-in for the app's server (which cannot be had): the backend stand-in's log-in and account
 * endpoints: init token, SMS code, log-in / bind by phone, profile, tags, location and status,
 * verification and authentication, album, voices.
 */
package backend;

import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import static backend.State.m;

final class AccountApi {
    static final long CODE_TTL = 5 * State.MINUTE;
    private static final SecureRandom RANDOM = new SecureRandom();

    private final State s;
    private final Im im;

    private AccountApi(State s, Im im) {
        this.s = s;
        this.im = im;
    }

    static void register(BackendServer server, State s, Im im) {
        AccountApi a = new AccountApi(s, im);

        server.route("initToken", q -> UUID.randomUUID().toString().replace("-", ""));
        server.route("getSmsVerifyCode", q -> {
            String mobile = a.mobile(q.str("mobile"));
            State.SmsCode code = new State.SmsCode();
            code.code = String.format("%04d", RANDOM.nextInt(10_000));
            code.expires = s.now() + CODE_TTL;
            s.smsCodes.put(mobile, code);
            System.out.println("SMS code for " + mobile + ": " + code.code);
            return m("mobile", mobile, "expireTime", (int) (CODE_TTL / 1000));
        });
        server.route("loginByMobile", q -> a.login(q.str("mobile"), q.str("smsCode"), null));
        server.route("quickLogin", q -> a.login(q.str("phone"), q.str("code"), q.str("workChannel")));
        server.route("bindMobilePhone", q -> {
            String mobile = a.mobile(q.str("mobile"));
            a.checkCode(mobile, q.str("smsCode"));
            State.User owner = s.userByMobile(mobile);
            if (owner != null && owner != q.me) throw new Fail("该手机号已绑定其他账号");
            q.me.mobile = mobile;
            return null;
        });
        server.route("perfectPersonalInfo", q -> {
            State.User me = q.me;
            if (me.newUser) {
                String gender = q.str("gender");
                if (!"1".equals(gender) && !"2".equals(gender)) throw new Fail("请选择性别");
                me.sex = gender;
            }
            if (q.has("nickname")) me.nickname = q.text("nickname");
            if (q.has("birthday")) me.birthday = birthday(q.str("birthday"));
            if (q.has("label")) a.addTags(me, q.str("label"));
            me.newUser = false;
            return s.loginInfo(me, q.header("token"));
        });
        server.route("checkUserInfo2", q -> {
            State.User target = s.user(q.str("targetId")), other = s.user(q.str("userId"));
            if (target == null || (target == q.me && other != null)) target = other;
            if (target == null) throw new Fail("用户不存在");
            if (target != q.me) s.rec(s.visits, target.id, q.me.id, "visit", null, 0);
            return s.userInfoBean(target, q.me);
        });
        server.route("queryMemberInfo", q -> s.memberInfo(q.has("userId") ? s.need(q.str("userId")) : q.me));
        server.route("getMemberIntroduce", q -> {
            State.User u = q.has("memberId") ? s.need(q.str("memberId")) : q.me;
            return u.introduce == null && u.introducePhoto == null ? null : m("content", u.introduce, "photoPath", u.introducePhoto);
        });
        server.route("updateMemberIntroduce", q -> {
            if (!q.has("content") && !q.has("address")) throw new Fail("请输入个人介绍");
            q.me.introduce = q.text("content");
            q.me.introducePhoto = q.text("address");
            return null;
        });
        server.route("updateUserInfo", a::updateUserInfo);
        server.route("getVerifyInfo", q -> m("nicknameHasVerify", true, "nickname", q.me.nickname, "photoHasVerify", true,
                "photo", q.me.photo, "voiceSignatureHasVerify", q.me.voiceSignature != null,
                "voiceSignatureUrl", q.me.voiceSignature, "voiceSignatureDuration", q.me.voiceSignatureDuration));
        server.route("getTagList", q -> s.tagBeans(s.tags.getOrDefault(q.str("name"), List.of()), q.me));
        server.route("setOnlineMood", q -> {
            if (!"onlineMood".equals(s.tagType(q.str("mood")))) throw new Fail("请选择在线心情");
            q.me.onlineMood = q.str("mood");
            return null;
        });
        server.route("submitUserLocate", q -> {
            try {
                q.me.lat = Double.parseDouble(q.str("lat"));
                q.me.lon = Double.parseDouble(q.str("lon"));
            } catch (RuntimeException e) {
            }
            if (q.has("city")) q.me.city = q.text("city");
            return null;
        });
        server.route("setStatus", q -> {
            q.me.noDisturb = q.num("status", 0);
            return null;
        });
        server.route("keepOnline", q -> null);
        server.route("getVersionInfo", q -> s.config.version);
        server.route("getBeautyAuthStatus", q -> m("status", q.me.beautyAuth, "photoList", a.photos(q.me, 2).stream()
                .map(p -> m("photoPath", p.path, "hideAuthStatus", p.status == 0, "verifyResult", p.status == 1))
                .collect(Collectors.toList())));
        server.route("checkBeautyAuthCondition", q -> m("status", q.me.beautyAuth, "meetCondition", a.beautyCondition(q.me),
                "condition", "上传至少3张相册照片并完成真人认证"));
        server.route("applyAuth", a::applyAuth);
        server.route("realPicAuth", q -> {
            if (!q.has("name") || !q.has("idNum") || !q.has("photo")) throw new Fail("请填写完整的认证信息");
            if (!q.str("idNum").trim().matches("\\d{17}[\\dXx]")) throw new Fail("身份证号码格式不正确");
            if (q.me.authenticate == 1) throw new Fail("你已完成真人认证");
            q.me.realName = q.text("name");
            q.me.authenticate = 1;
            q.me.realAuth = "1";
            im.sendCustom(State.SYSTEM_USER, q.me.id, Im.system("你的真人认证已通过", s.now()));
            return null;
        });
        server.route("getAnchorWithdrawInfo", q -> {
            State.User u = q.has("anchorId") ? s.need(q.str("anchorId")) : q.me;
            if (u != q.me) throw new Fail("只能查看自己的提现信息");
            return m("mobile", u.mobile == null ? "" : u.mobile, "realName", u.realName == null ? "" : u.realName,
                    "alipayAccount", "", "integral", String.valueOf(u.integral));
        });
        server.route("getPhotoList", q -> a.photoBeans(a.photos(q.has("id") ? s.need(q.str("id")) : q.me, q.num("type", 1))));
        server.route("memberPhotos", q -> {
            State.User u = s.user(q.str("targetId"));
            if (u == null) u = q.has("userId") ? s.need(q.str("userId")) : q.me;
            return a.photoBeans(a.photos(u, 1));
        });
        server.route("uploadPhoto", q -> {
            if (!q.has("path")) throw new Fail("请选择照片");
            int type = q.num("type", 1);
            State.Photo p = s.addPhoto(q.me, q.text("path"), q.num("rank", a.photos(q.me, type).size()), type);
            return a.photoBeans(List.of(p)).get(0);
        });
        server.route("deletePhoto", q -> {
            int id = q.num("photoId", -1);
            if (!s.photos.removeIf(p -> p.id == id && p.userId == q.me.id)) throw new Fail("照片不存在");
            return null;
        });
        server.route("getMyReleaseVoiceList", q -> {
            int kind = q.num("commentType", 0);
            return s.voices.stream().filter(v -> v.userId == q.me.id && (kind != 1 && kind != 2 || v.kind == kind))
                    .sorted(Comparator.comparingLong((State.Voice v) -> -v.createTime))
                    .map(v -> m("id", v.id, "voiceUrl", v.url, "duration", v.duration, "createTime", v.createTime))
                    .collect(Collectors.toList());
        });
        server.route("voiceDelete", q -> {
            State.Voice voice = s.voices.stream().filter(v -> v.id == q.num("id", -1) && v.userId == q.me.id).findFirst()
                    .orElseThrow(() -> new Fail("语音不存在"));
            s.voices.remove(voice);
            if (voice.url.equals(q.me.voiceSignature)) {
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

    void checkCode(String mobile, String code) {
        State.SmsCode issued = s.smsCodes.get(mobile);
        if (issued == null || code == null || !issued.code.equals(code.trim())) throw new Fail("验证码错误");
        if (s.now() > issued.expires) throw new Fail("验证码已过期，请重新获取");
        s.smsCodes.remove(mobile);
    }

    private Object login(String mobileField, String code, String channel) {
        String mobile = mobile(mobileField);
        checkCode(mobile, code);
        State.User u = s.userByMobile(mobile);
        if (u == null) {
            u = s.newUser(mobile);
            u.channel = channel;
            im.sendCustom(State.SYSTEM_USER, u.id, Im.system("欢迎来到这里！完善资料、完成真人认证，更容易遇见有趣的人", s.now()));
        }
        if (u.status != 0) throw new Fail(403, u.frozenNotice);
        return s.loginInfo(u, s.issueToken(u));
    }

    static String birthday(String value) {
        String v = value.trim();
        try {
            if (v.matches("\\d{9,}")) return Instant.ofEpochMilli(Long.parseLong(v)).atZone(ZoneId.systemDefault()).toLocalDate().toString();
            return LocalDate.parse(v).toString();
        } catch (RuntimeException e) {
            throw new Fail("生日格式不正确");
        }
    }

    void addTags(State.User u, String ids) {
        List<String> chosen = List.of(ids.split("[,;]")).stream().map(String::trim).filter(id -> s.tag(id) != null)
                .collect(Collectors.toList());
        u.tags.removeIf(id -> chosen.stream().anyMatch(c -> s.tagType(c).equals(s.tagType(id))));
        u.tags.addAll(chosen);
    }

    private Object updateUserInfo(Req q) {
        State.User me = q.me;
        int changed = 0;
        for (String key : q.form.keySet()) {
            String v = q.text(key);
            changed++;
            switch (key) {
                case "nickname":
                    if (v.isEmpty()) throw new Fail("昵称不能为空");
                    me.nickname = v;
                    break;
                case "photo": me.photo = v; break;
                case "signature": me.signature = v; break;
                case "city": me.city = v; break;
                case "height": me.height = q.num(key, me.height); break;
                case "weight": me.weight = q.num(key, me.weight); break;
                case "birthday": me.birthday = birthday(v); break;
                case "voiceSignatureDuration": me.voiceSignatureDuration = q.num(key, 0); break;
                case "voiceSignature":
                    me.voiceSignature = v;
                    s.addVoice(me, v, q.num("voiceSignatureDuration", 0), 1);
                    break;
                case "maritalStatus": case "education": case "occupation": case "hobbies":
                    me.tags.removeIf(id -> key.equals(s.tagType(id)));
                    addTags(me, v);
                    break;
                default: changed--;
            }
        }
        if (changed == 0) throw new Fail("没有可修改的资料");
        return null;
    }

    private Object applyAuth(Req q) {
        State.User me = q.me;
        if (q.form.isEmpty()) {
            if (!beautyCondition(me)) throw new Fail("请先上传至少3张相册照片并完成真人认证");
            if (me.beautyAuth == 2) throw new Fail("你已通过颜值认证");
            me.beautyAuth = 2;
            im.sendCustom(State.SYSTEM_USER, me.id, Im.system("恭喜，你的颜值认证已通过", s.now()));
        } else if (q.has("mobile")) {
            String mobile = mobile(q.str("mobile"));
            checkCode(mobile, q.has("smsCode") ? q.str("smsCode") : q.str("code"));
            me.mobileAuth = true;
        } else {
            me.infoAuth = new java.util.TreeMap<>(q.form).toString();
        }
        return null;
    }

    boolean beautyCondition(State.User u) {
        return photos(u, 1).size() >= 3 && u.authenticate == 1;
    }

    List<State.Photo> photos(State.User u, int type) {
        return s.photos.stream().filter(p -> p.userId == u.id && p.type == type)
                .sorted(Comparator.comparingInt((State.Photo p) -> p.rank).thenComparingInt(p -> p.id)).collect(Collectors.toList());
    }

    List<Map<String, Object>> photoBeans(List<State.Photo> list) {
        return list.stream().map(p -> m("id", p.id, "photoPath", p.path, "rank", p.rank, "status", p.status, "itemType", 0))
                .collect(Collectors.toList());
    }
}
