/*
 * Converts a byte array to a lowercase hex string, two characters per byte.
 */
package cl.dorvoria.jy.http;

public class ConvertUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        char[] chars = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            // The mask drops the sign bits that >> copies in for negative bytes. For example,
            // (byte) 0xAF gives indexes 10 and then 15, producing "af".
            chars[i * 2] = HEX[(bytes[i] >> 4) & 0x0f];
            chars[i * 2 + 1] = HEX[bytes[i] & 0x0f];
        }
        return new String(chars);
    }
}
