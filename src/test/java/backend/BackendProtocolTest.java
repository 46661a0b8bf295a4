package backend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.api.BaseBean;
import com.bean.LoginInfoBean;
import com.bean.RecommendBean;
import com.bean.SmsVerfiyCodeBean;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import cl.dorvoria.jy.http.Base64;
import cl.dorvoria.jy.http.DES;
import cl.dorvoria.jy.http.ResponseBodyConverter;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The stand-in's answers as the app's own code decodes them: initToken as InterceptorUtil reads it, the rest
 * through ResponseBodyConverter (DES, Base64). Only the Android framework is needed, not the app's Application.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class BackendProtocolTest {

    private final OkHttpClient client = new OkHttpClient();
    private String base;

    @Test
    public void theAppsOwnDecoderReadsInitTokenBeansListsAndRefusals() throws Exception {
        BackendServer server = new BackendServer(0).start();
        base = "http://" + BackendServer.setting("server.host") + ":" + server.port() + "/";
        try {
            String init = new String(DES.decrypt(Base64.decode(post("initToken", null).getBytes()), DES.PASSWORD_KEY));
            assertFalse(new JSONObject(init).get("datas").toString().isEmpty());

            String mobile = "13922220001";
            BaseBean<SmsVerfiyCodeBean> sms = decode(new TypeToken<BaseBean<SmsVerfiyCodeBean>>() { },
                    post("getSmsVerifyCode", null, "mobile", mobile, "type", "1"));
            assertEquals(200, sms.getCode());
            assertEquals(mobile, sms.getDatas().getMobile());

            TypeToken<BaseBean<LoginInfoBean>> loginType = new TypeToken<BaseBean<LoginInfoBean>>() { };
            BaseBean<LoginInfoBean> wrong = decode(loginType, post("loginByMobile", null, "mobile", mobile, "smsCode", "wrong"));
            assertEquals(500, wrong.getCode());
            assertEquals("验证码错误", wrong.getMessage());

            String code = server.state().smsCodes.get(mobile).code;
            LoginInfoBean login = decode(loginType, post("loginByMobile", null, "mobile", mobile, "smsCode", code)).getDatas();
            assertTrue(Integer.parseInt(login.getMemberId()) > 10001);
            assertTrue(login.isNewUser());
            assertEquals(mobile, login.getMobile());

            TypeToken<BaseBean<List<RecommendBean>>> listType = new TypeToken<BaseBean<List<RecommendBean>>>() { };
            List<RecommendBean> users = decode(listType, post("getRecommendlist", login.getToken(), "page", "1", "pageSize", "3")).getDatas();
            assertEquals(3, users.size());
            assertFalse(users.get(0).getNickname().isEmpty());
            assertEquals(401, decode(listType, post("getRecommendlist", null, "page", "1", "pageSize", "3")).getCode());
        } finally {
            server.stop();
        }
    }

    private String post(String path, String token, String... fields) throws Exception {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < fields.length; i += 2) form.add(fields[i], fields[i + 1]);
        Request.Builder request = new Request.Builder().url(base + path).post(form.build());
        if (token != null) request.addHeader("token", token).addHeader("MID", "").addHeader("osType", "1");
        return client.newCall(request.build()).execute().body().string();
    }

    /** Decodes as the app does (ResponseBodyConverter over the adapter of a Gson built like RetrofitClient's). */
    private <T> T decode(TypeToken<T> type, String body) throws Exception {
        return new ResponseBodyConverter<>(new GsonBuilder().disableHtmlEscaping().create().getAdapter(type))
                .convert(ResponseBody.create(MediaType.parse("text/plain"), body));
    }
}
