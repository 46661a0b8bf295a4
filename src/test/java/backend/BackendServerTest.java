package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/** The stand-in's rules the app rests on: the SMS code, the token check and paging (decoded with the JDK's DES). */
public class BackendServerTest {

    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(0).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theSmsCodeLogsInOnceAndThePhoneKeepsItsAccount() throws Exception {
        String code = code("13911110001");
        JsonObject wrong = login("13911110001", code.equals("0000") ? "0001" : "0000");
        assertEquals(500, wrong.get("code").getAsInt());
        assertEquals("验证码错误", wrong.get("message").getAsString());
        JsonObject first = login("13911110001", code).getAsJsonObject("datas");
        assertTrue(first.get("memberId").getAsInt() > 10001);
        assertTrue(first.get("newUser").getAsBoolean());
        assertEquals("验证码错误", login("13911110001", code).get("message").getAsString());
        JsonObject again = login("13911110001", code("13911110001")).getAsJsonObject("datas");
        assertEquals(first.get("memberId"), again.get("memberId"));
        assertNotEquals(first.get("token"), again.get("token"));
    }

    @Test
    public void aCodeOlderThanFiveMinutesIsRefused() throws Exception {
        String code = code("13911110003");
        long later = System.currentTimeMillis() + AccountApi.CODE_TTL + 1000;
        server.state().clock = () -> later;
        assertEquals("验证码已过期，请重新获取", login("13911110003", code).get("message").getAsString());
    }

    @Test
    public void aMissingOrUnknownTokenIsRefusedWith401AndPagesSplitTheListWithoutOverlap() throws Exception {
        assertEquals(200, call("initToken", null).get("code").getAsInt());
        assertEquals(401, call("getRecommendlist", null).get("code").getAsInt());
        assertEquals(401, call("getRecommendlist", "no-such-token").get("code").getAsInt());
        String token = login("13911110004", code("13911110004")).getAsJsonObject("datas").get("token").getAsString();
        JsonArray all = call("getRecommendlist", token, "page", "1").getAsJsonArray("datas");
        assertTrue(all.size() > 4);
        JsonArray pages = new JsonArray();
        for (int page = 1; page <= (all.size() + 1) / 2 + 1; page++) {
            JsonArray part = call("getRecommendlist", token, "page", "" + page, "pageSize", "2").getAsJsonArray("datas");
            assertEquals(Math.max(0, Math.min(2, all.size() - (page - 1) * 2)), part.size());
            pages.addAll(part);
        }
        assertEquals(all, pages);
        Set<JsonElement> distinct = new HashSet<>();
        all.forEach(distinct::add);
        assertEquals(all.size(), distinct.size());
    }

    private String code(String mobile) throws Exception {
        assertEquals(200, call("getSmsVerifyCode", null, "mobile", mobile, "type", "1").get("code").getAsInt());
        return server.state().smsCodes.get(mobile).code;
    }

    private JsonObject login(String mobile, String code) throws Exception {
        return call("loginByMobile", null, "mobile", mobile, "smsCode", code);
    }

    /** POSTs the form like the app and decodes the answer (Base64, then DES with the settings' key). */
    private JsonObject call(String path, String token, String... fields) throws Exception {
        StringBuilder form = new StringBuilder();
        for (int i = 0; i < fields.length; i += 2) form.append(i == 0 ? "" : "&").append(fields[i]).append('=').append(URLEncoder.encode(fields[i + 1], "UTF-8"));
        HttpURLConnection http = (HttpURLConnection) new URL("http://" + BackendServer.setting("server.host") + ":" + server.port() + "/" + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        if (token != null) http.setRequestProperty("token", token);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.toString().getBytes(StandardCharsets.UTF_8));
        }
        Cipher des = Cipher.getInstance("DES");
        des.init(Cipher.DECRYPT_MODE, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(BackendServer.setting("des.key").getBytes())));
        byte[] json = des.doFinal(Base64.getDecoder().decode(http.getInputStream().readAllBytes()));
        return BackendServer.GSON.fromJson(new String(json, StandardCharsets.UTF_8), JsonObject.class);
    }
}
