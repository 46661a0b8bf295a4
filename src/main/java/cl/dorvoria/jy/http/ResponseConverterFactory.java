/*
 * Gives Retrofit response-body converters. Each pairs a Gson type adapter for the requested return
 * type with the shared Gson instance and hands the body to ResponseBodyConverter.
 */
package cl.dorvoria.jy.http;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * 返回数据先解密再由 Gson 解析
 */
public class ResponseConverterFactory extends Converter.Factory {
    private final Gson gson;

    /**
     * Private, so instances come only from create.
     */
    private ResponseConverterFactory(Gson gson) {
        this.gson = gson;
    }

    public static ResponseConverterFactory create(Gson gson) {
        return new ResponseConverterFactory(gson);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Gson caches type adapters, so repeated return types reuse the same adapter.
        return new ResponseBodyConverter<>(gson.getAdapter(TypeToken.get(type)), gson);
    }
}
