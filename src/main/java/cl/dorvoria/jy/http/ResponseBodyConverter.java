/*
 * Retrofit converter that reads the response body, strips every double quote, decrypts the result
 * through DataEncryptUtils.dataDecrypt and parses the JSON with the Gson type adapter. The gson
 * field is stored but never read here.
 */
package cl.dorvoria.jy.http;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;

/**
 * 自定义返回解密
 * @param <T>
 */
public class ResponseBodyConverter<T> implements Converter<ResponseBody,T> {

	private TypeAdapter<T> adapter;
	private Gson gson;


	public ResponseBodyConverter(TypeAdapter<T> adapter) {
		this.adapter = adapter;
	}

	public ResponseBodyConverter(TypeAdapter<T> adapter, Gson gson) {
		this.adapter = adapter;
		this.gson = gson;
	}

	@Override
	public T convert(ResponseBody responseBody) throws IOException {
		// string() consumes the body, so it can be read only once. Removing quotes turns a Base64
		// payload sent as a JSON string into bare Base64. Decryption runs twice: once for the log
		// line and once for parsing.
		String value=responseBody.string().replace("\"","");
		Log.d("msg",DataEncryptUtils.dataDecrypt(value));
		return adapter.fromJson(DataEncryptUtils.dataDecrypt(value));
	}
}
