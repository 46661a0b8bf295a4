/*
 * Holds one shared OkHttpClient for the app, built on the first getInstance call. The client keeps
 * cookies in shared preferences across launches, resolves hosts through ApiDns, bypasses any proxy
 * and uses the system-backed TLS trust manager. Two interceptors run in order: the common-header
 * interceptor, then a logging interceptor that times each call and peeks at the body.
 */
package cl.dorvoria.jy.http;

import cl.dorvoria.jy.application.MyApplication;
import cl.dorvoria.jy.util.LogUtil;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;

import java.io.IOException;
import java.net.Proxy;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Okhttp操作类
 */
public class OkhttpManager {

    private OkHttpClient okHttpClient;

    /**
     * volatile, so that a thread which sees a non-null instance also sees the finished client
     * under double-checked locking.
     */
    private static volatile OkhttpManager instance ;

    private OkhttpManager(){
        PersistentCookieJar cookieJar =
                new PersistentCookieJar(new SetCookieCache(), new SharedPrefsCookiePersistor(MyApplication.getApplication()));
        // Application interceptors run in the order they are added, so LogInterceptor sees each
        // request after the common headers have been attached. Both timeouts are 30 seconds.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .cookieJar(cookieJar)
                .dns(new ApiDns())
                .addInterceptor(InterceptorUtil.commonParamsInterceptor())
                .addInterceptor(new LogInterceptor())
                .sslSocketFactory(SSLSocketFactoryUtils.createSSLSocketFactory(), SSLSocketFactoryUtils.createTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .proxy(Proxy.NO_PROXY)
                .build();
    }

    public OkHttpClient getOkHttpClient(){
        return okHttpClient;
    }

    public static OkhttpManager getInstance(){
        // 双重检查
        if (instance == null) {
            synchronized (OkhttpManager.class){
                if(instance == null){
                    instance = new OkhttpManager();
                }
            }
        }
        return instance;
    }

    /**
     * An inner, non-static class, so each instance holds a reference to its OkhttpManager.
     */
    public class LogInterceptor implements Interceptor{
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            long t1 = System.nanoTime();
            LogUtil.warn("",
                    String.format("", request.url(), chain.connection(), request.headers()));

            Response response = chain.proceed(request);

            long t2 = System.nanoTime();
            // Nanoseconds divided by 1e6 give milliseconds, for example 2,500,000 ns → 2.5 ms.
            double time = (t2 - t1) / 1e6d;

            // peekBody copies at most 1,048,576 bytes (1 MiB) without consuming the body, so the
            // caller can still read the full response.
            String json = response.peekBody(1048576L).string();


            LogUtil.warn("",
                    String.format("", response.request().url(), json,time, response.headers()));
            try {
                DES.decrypt(Base64.decode(json.replace("", "")), DES.PASSWORD_KEY);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The response is passed on unchanged, and its body is still unread.
            return response;
        }
    }


}
