/*
 * Encrypts and decrypts byte arrays with DES under a key string, and the HTTP classes pair these
 * calls with Base64 to turn payloads into text and back. Each call builds a new key and cipher, so
 * the two methods share no state. A value made by encrypt decodes with decrypt only under the same
 * key string.
 */
package cl.dorvoria.jy.http;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import cl.dorvoria.jy.util.Constants;

/**
 * @className: DES
 *  DES算法加密工具
 *
 */
public class DES {
    /**
     * Key used by every caller in this package. DESKeySpec reads the first 8 bytes of
     * key.getBytes() and ignores the rest, so a key shorter than 8 bytes fails with
     * InvalidKeyException.
     */
    public static final String PASSWORD_KEY = Constants.DES_KEY;

    public static void main(String[] args) throws UnsupportedEncodingException {
        //原文
        String content = "123456";
        //加密
        byte[] encrypt = DES.encrypt(content.getBytes(), PASSWORD_KEY);
        // Ciphertext is arbitrary bytes, so this line prints unreadable text; only the decrypt
        // output reads back as "123456".
        System.out.println("" + new String(encrypt));
        //解密
        try {
            byte[] decrypt = DES.decrypt(encrypt, PASSWORD_KEY);
            System.out.println("" + new String(decrypt));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * DES算法，加密
     * @param data 待加密字符串
     * @param key  加密私钥，长度不能够小于8位
     * @return 加密后的字节数组，
     */
    public static byte[] encrypt(byte[] data,String key){
        // Any failure, including a key under 8 bytes, is printed and returned as null, so callers
        // must expect null instead of an exception.
        try {
            // 生成一个可信任的随机数源
            SecureRandom sr = new SecureRandom();
            // 从原始密钥数据创建DESKeySpec对象
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            // 创建一个密钥工厂，然后用它把DESKeySpec转换成SecretKey对象
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            // The transformation "DES" leaves mode and padding to the provider default, so decrypt
            // must ask for exactly the same name to reverse this output.
            SecretKey secretKey = keyFactory.generateSecret(dks);
            // Cipher对象实际完成加密操作
            Cipher cipher = Cipher.getInstance("DES");
            // 用密钥初始化Cipher对象
            cipher.init(Cipher.ENCRYPT_MODE, secretKey, sr);
            // 正式执行加密操作
            return cipher.doFinal(data);
        }
        catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }
    /**
     * DES算法，解密
     * @param data 待解密字符串
     * @param key  解密私钥，长度不能够小于8位
     * @return 解密后的字节数组
     * @throws Exception 异常
     */
    public static byte[] decrypt(byte[] data, String key) throws Exception {
        // DES算法要求有一个可信任的随机数源
        SecureRandom sr = new SecureRandom();
        // 从原始密匙数据创建一个DESKeySpec对象
        DESKeySpec dks = new DESKeySpec(key.getBytes());
        // 创建一个密匙工厂，然后用它把DESKeySpec对象转换成 一个SecretKey对象
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
        // Unlike encrypt, failures here reach the caller as exceptions, for example when the key
        // differs or the ciphertext is cut short.
        SecretKey secretKey = keyFactory.generateSecret(dks);
        // Cipher对象实际完成解密操作
        Cipher cipher = Cipher.getInstance("DES");
        // 用密匙初始化Cipher对象
        cipher.init(Cipher.DECRYPT_MODE, secretKey, sr);
        // 真正开始解密操作
        return cipher.doFinal(data);
    }

}
