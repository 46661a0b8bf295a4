/*
 * Builds hex strings from message digests: a keyed signature in the HMAC pattern from a value and
 * a key, and a plain hash of a trimmed string. Both encode text in the given charset, use the
 * platform default when that charset is unknown, and hex-encode through ConvertUtils.
 */
package cl.dorvoria.jy.http;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public class Digest {

    /**
     * Charset used by the one-argument digest.
     */
    public static final String ENCODE = "UTF-8";

    public static String hmacSign(String aValue, String aKey, String charset) {
        byte k_ipad[] = new byte[64];
        byte k_opad[] = new byte[64];
        byte keyb[];
        byte value[];
        try {
            keyb = aKey.getBytes(charset);
            value = aValue.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            keyb = aKey.getBytes();
            value = aValue.getBytes();
        }

        // Pads the key into 64-byte inner and outer blocks. Positions past the key get 54 (0x36)
        // and 92 (0x5c), and key bytes are XORed with the same constants. Keys must be at most 64
        // bytes, because a longer key makes Arrays.fill throw IllegalArgumentException.
        Arrays.fill(k_ipad, keyb.length, 64, (byte) 54);
        Arrays.fill(k_opad, keyb.length, 64, (byte) 92);
        for (int i = 0; i < keyb.length; i++) {
            k_ipad[i] = (byte) (keyb[i] ^ 0x36);
            k_opad[i] = (byte) (keyb[i] ^ 0x5c);
        }

        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("");
        } catch (NoSuchAlgorithmException e) {
            // An unavailable algorithm gives null instead of a signature.
            return null;
        }
        md.update(k_ipad);
        md.update(value);
        byte dg[] = md.digest();
        md.reset();
        md.update(k_opad);
        // Only the first 16 bytes of the inner digest go into the outer hash.
        md.update(dg, 0, 16);
        dg = md.digest();
        return ConvertUtils.toHex(dg);
    }

    public static String digest(String aValue){
        return digest(aValue,ENCODE);
    }

    public static String digest(String aValue,String charset){
        // Whitespace at both ends is trimmed before hashing, so " abc " and "abc" give the same
        // result. A null value throws here.
        aValue = aValue.trim();
        byte value[];
        try {
            value = aValue.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            value = aValue.getBytes();
        }
        MessageDigest md = null;
        try {
            // "SHA" names SHA-1 in the standard providers, which gives a 20-byte digest.
            md = MessageDigest.getInstance("SHA");
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
        return ConvertUtils.toHex(md.digest(value));
    }

}
