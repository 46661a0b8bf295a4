/*
 * Wraps android.util.Base64. encode outputs a single line with no line terminators, and both
 * decode overloads use the DEFAULT flag, one taking bytes and one a string.
 */
package cl.dorvoria.jy.http;

/**
 * 标准 Base64（不换行），用于加密数据的传输
 */
public class Base64 {
    public static byte[] encode(byte[] data) {
        return android.util.Base64.encode(data, android.util.Base64.NO_WRAP);
    }

    /**
     * Malformed input makes android.util.Base64 throw IllegalArgumentException.
     */
    public static byte[] decode(byte[] data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }

    public static byte[] decode(String data) {
        return android.util.Base64.decode(data, android.util.Base64.DEFAULT);
    }
}
