/*
 * Formats epoch milliseconds with the caller's pattern, using the default locale and time zone. A
 * new SimpleDateFormat is created on every call, so calls from different threads share no
 * formatter.
 */
package cl.dorvoria.jy.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String getTime(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String timestampToStr(long timestamp, String pattern) {
        return getTime(timestamp, pattern);
    }
}
