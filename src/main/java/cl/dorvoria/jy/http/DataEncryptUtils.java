/*
 * Turns objects into Base64 text of DES ciphertext and turns server replies back into JSON
 * strings. Both directions use DES with the shared key and the package Base64 helper. The decrypt
 * path also strips escape characters, so that a JSON document sent as a quoted string becomes
 * plain JSON for the Gson adapter in ResponseBodyConverter.
 */
package cl.dorvoria.jy.http;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.youth.banner.util.LogUtils;

import java.io.UnsupportedEncodingException;

/**
 * @className DataEncryptUtils
 *  加密工具类
 *
 */
public final class DataEncryptUtils {

    /**
     * 数据加密
     * @param data 待加密对象
     * @return String Base64编码后的加密字符串
     */
    public static String dataEncrypt(Object data) {
		// A null argument gives null with no encryption at all.
		if (data == null) {
			return null;
		} else {

			try {
				// 传入对象仅用于判空，实际加密的是下面固定的JSON
                String json="{\"age\":20,\"answerRate\":100,\"authenticate\":1,\"backgroundWall\":[],\"badEvaluateTotal\":0,\"birthday\":880905600000,\"city\":\"深圳市\",\"constellation\":\"射手座\",\"dueTime\":1584276040000,\"educationV\":[{\"color\":\"\",\"id\":2850,\"name\":\"专科\",\"orderId\":\"\",\"remark\":\"\",\"type\":\"education\"}],\"fans\":1,\"favorite\":2,\"freeCall\":0,\"giftAmount\":0,\"goodEvaluateTotal\":0,\"grade\":7,\"guildId\":10031,\"height\":185,\"hobbiesList\":[{\"color\":\"8B572A\",\"id\":26,\"name\":\"茶道\",\"orderId\":\"9\",\"remark\":\"\",\"type\":\"hobbies\"},{\"color\":\"6DCEE7\",\"id\":2792,\"name\":\"上网\",\"orderId\":\"27\",\"remark\":\"\",\"type\":\"hobbies\"},{\"color\":\"FA4BB1\",\"id\":2793,\"name\":\"演戏\",\"orderId\":\"28\",\"remark\":\"\",\"type\":\"hobbies\"},{\"color\":\"FBA314\",\"id\":22,\"name\":\"收藏\",\"orderId\":\"13\",\"remark\":\"\",\"type\":\"hobbies\"},{\"color\":\"6DCEE7\",\"id\":2797,\"name\":\"飞行\",\"orderId\":\"32\",\"remark\":\"\",\"type\":\"hobbies\"}],\"housingV\":[],\"id\":10008,\"incomeV\":[{\"color\":\"\",\"id\":3035,\"name\":\"3-5万\",\"orderId\":\"\",\"remark\":\"\",\"type\":\"income\"}],\"integral\":0,\"isFavorite\":0,\"isVip\":0,\"lastOnLineTimeDesc\":\"6 个月前\",\"maritalStatusV\":[{\"color\":\"\",\"id\":2920,\"name\":\"已婚\",\"orderId\":\"\",\"remark\":\"\",\"type\":\"maritalStatus\"}],\"memberId\":10008,\"mobile\":\"100****0000\",\"money\":953951,\"nativeCity\":\"深圳市\",\"nativeProvince\":\"广东省\",\"nickname\":\"示例用户\",\"occupationV\":[{\"color\":\"\",\"id\":2863,\"name\":\"金融\",\"orderId\":\"\",\"remark\":\"\",\"type\":\"occupation\"}],\"onlineMoodV\":[{\"color\":\"\",\"id\":2847,\"name\":\"等待呼叫\",\"orderId\":\"\",\"remark\":\"\",\"type\":\"onlineMood\"}],\"openTime\":1579783240000,\"photo\":\"https://cdn.example/app/10008/1617894372670.jpeg\",\"photoVOList\":[],\"price\":0,\"promotionBalance\":\"邀请获得：0.0 元\",\"promotionShareVO\":{\"photo\":\"https://cdn.example/logo.png\",\"subTitle\":\"喜欢Ta的样子还是声音？随时可以匿名聊天，想聊就聊，想见就见。\",\"title\":\"No1:好玩的视频聊天APP\",\"url\":\"http://www.app.example/invite/index3.html?uId=104066\"},\"promotionUrl\":\"http://www.app.example/invite/index3.html?uId=?token=YOUR_TOKEN&mid=104066\",\"province\":\"广东省\",\"remark\":\"0\",\"sex\":\"1\",\"signature\":\"狙击手计算机三级去啊具体\",\"star\":0,\"status\":0,\"verifyCount\":0,\"videoDetailVOList\":[],\"visualizeLabels\":[],\"voiceFavoriteTotal\":20,\"voiceSignature\":\"https://cdn.example/app/10008/1618655759964.amr\",\"voiceSignatureDuration\":0,\"wealth\":50056,\"weight\":71}";
                // Gson.toJson on a String writes it as a JSON string literal, so the bytes that
                // get encrypted are the quoted, escaped text. For {"a":1} they are "{\"a\":1}" and
                // not the raw object. The bytes are taken as UTF-8 before DES runs.
                byte[] bytes= Base64.encode(DES.encrypt(new Gson().toJson(json).getBytes("utf-8"),DES.PASSWORD_KEY));
                String encode= new String(bytes);
                LogUtils.i(encode);
                return encode;
			} catch (UnsupportedEncodingException e) {
				// Every JVM supports UTF-8, so this only wraps the checked exception in an
				// unchecked one.
				throw new RuntimeException(e);
			}
		}
	}



    /**
     * 数据解密
     * @param encryptedData 已加密数据
     * @return String 解密并去除转义后的字符串
     */
    public static String dataDecrypt(String encryptedData) {
	    // Null and "" both give null here, while a decrypt failure below gives "", so callers can
	    // see two different empty results.
	    if(TextUtils.isEmpty(encryptedData)){
		    return null;
	    }

        byte[] bytes=Base64.decode(encryptedData);
        byte[] decryptedBytes=null;

        try {
            decryptedBytes=DES.decrypt(bytes,DES.PASSWORD_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            // A failed decrypt prints the trace and returns an empty string instead of throwing.
            return "";
        }
        // With no charset named, the bytes are read with the platform default charset (UTF-8 on
        // Android).
        String decrypt=new String(decryptedBytes);
        LogUtils.i(""+decrypt);
        // Removes every backslash, then turns "{ into { and }" into }. For example, the decrypted
        // text "{\"a\":1}" with its surrounding quotes becomes {"a":1}, which the Gson adapter can
        // parse.
        String decryptResult=decrypt.replaceAll("\\\\","").replace("\"{","{").replace("}\"","}");
        LogUtils.i(""+decryptResult);
        return decryptResult;

    }
}
