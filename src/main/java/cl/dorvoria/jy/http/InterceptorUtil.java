/*
 * Supplies an OkHttp interceptor that rebuilds each outgoing request with a fixed set of headers.
 * For every request it reads device and channel identifiers and makes a blocking POST to the token
 * endpoint. It decrypts that reply, re-encrypts its "datas" field, and sends the result as the
 * Authorization header along with stored user values. The channel value is cached in a preference
 * store.
 */
package cl.dorvoria.jy.http;

import android.content.Context;
import android.text.TextUtils;

import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.util.ConfigPreferenceUtil;
import cl.dorvoria.jy.util.Constants;
import cl.dorvoria.jy.util.SystemUtils;
import cl.dorvoria.jy.util.UserPreferenceUtil;

import com.blankj.utilcode.util.AppUtils;
import com.meituan.android.walle.WalleChannelReader;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONObject;

/**
 * 拦截器
 *
 */
public class InterceptorUtil {


    /**
     * okhttp通用请求参数拦截器
     * 公共参数通过拦截器方法添加（服务端有需求则添加。。。）
     * @return Interceptor
     */
    public static Interceptor commonParamsInterceptor() {
        // addCommonParams runs inside every intercepted request, so the token call is repeated
        // once per request on the thread that runs the chain.
        return new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                //获取请求
                Request originRequest = chain.request();
                //获取originRequest的创建者builder
                Request.Builder builder = originRequest.newBuilder();
                //添加对应的参数
                addCommonParams(builder);
                // Headers are added and not set, so a header already on the original request keeps
                // its value and gets a second one appended.
                return chain.proceed(builder.build());
            }
        };
    }


    /**
     * http请求添加通用参数
     * 公共参数可在此添加
     * @param builder  请求建造者
     */
    private static void addCommonParams(Request.Builder builder) {
        String deviceId = SystemUtils.getDeviceId(MyApplication.getApplication());
        String macId = SystemUtils.getMacAddress();
        String market= ConfigPreferenceUtil.getInstance().getString("market","");
        // The channel is read from the APK only when no cached value exists. An empty result is
        // stored as "", which fails this check again next time, so the cache holds only after a
        // non-empty channel is found.
        if(TextUtils.isEmpty(market)){
            market= WalleChannelReader.getChannel(MyApplication.getApplication());
            market=TextUtils.isEmpty(market)?"":market;
            ConfigPreferenceUtil.getInstance().putString("market",market);
        }

        // Stays "" if any step of the token fetch below fails, because both catch blocks are
        // empty. The request then goes out with an empty Authorization header.
        String authorization = "";


        // A new plain client has none of this class's interceptors, so the token request does not
        // pass back through addCommonParams.
        OkHttpClient client = new OkHttpClient();

        FormBody requestBody = new FormBody.Builder()
                .build();

        Request request = new Request.Builder()
                // 获取Authorization令牌的接口
                .url(Constants.BASE_URL +"initToken")
                .post(requestBody)
                .build();
        Call call = client.newCall(request);
        try {
            Response res = call.execute();
            // The reply body is Base64 text of DES ciphertext holding JSON. Its "datas" value is
            // DES-encrypted and Base64-encoded again before it is used as the header value.
            byte[] bytes = Base64.decode(res.body().string().getBytes());
            byte[] decryptedBytes=null;
            try {
                decryptedBytes= DES.decrypt(bytes, DES.PASSWORD_KEY);
                String decrypt=new String(decryptedBytes);
                JSONObject object = new JSONObject(decrypt);
                String token = object.get("datas").toString();
                byte[] encryptedToken= Base64.encode(DES.encrypt(token.getBytes(),DES.PASSWORD_KEY));
                authorization=new String(encryptedToken);

            } catch (Exception e) {
            }

        } catch (Exception e) {
        }


        Context context=MyApplication.getApplication();

        // token and MID come from user preferences and default to "". osType is fixed at "1" and
        // isEncrypt at "yes".
        builder.addHeader("Authorization",authorization)
                .addHeader("token", UserPreferenceUtil.getString("token",""))
                .addHeader("MID", UserPreferenceUtil.getString("userId",""))
                .addHeader("User-Agent", SystemUtils.getSystemModel())
                .addHeader("osType", "1")
                .addHeader("appId", context.getPackageName())
                .addHeader("version", String.valueOf(AppUtils.getAppVersionCode()))
                .addHeader("macId", macId)
                .addHeader("deviceId", deviceId)
                .addHeader("isEncrypt", "yes")
                .addHeader("market",market);

    }

}
