/*
 * Lazily builds one Retrofit instance bound to the shared OkHttpClient, the base URL, RxJava 2
 * call adapters and the decrypting response converter. Callers reach it through
 * newInstance().getRetrofit().
 */
package cl.dorvoria.jy.http;

import cl.dorvoria.jy.util.Constants;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;

    /**
     * Static fields set only by the private constructor; they stay null until newInstance has run
     * once.
     */
    private static Retrofit retrofit;

    private static OkHttpClient okHttpClient;

    private RetrofitClient() {
        okHttpClient = OkhttpManager.getInstance().getOkHttpClient();
        Gson gson = new GsonBuilder().disableHtmlEscaping().create();
        retrofit = new Retrofit.Builder()
                .baseUrl(Constants.BASE_URL)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(ResponseConverterFactory.create(gson))
                .client(okHttpClient)
                .build();
    }

    public static RetrofitClient newInstance() {
        // 双重检查
        if (instance == null) {
            synchronized (RetrofitClient.class){
                if(instance == null){
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public Retrofit getRetrofit(){
        return retrofit;
    }

}
