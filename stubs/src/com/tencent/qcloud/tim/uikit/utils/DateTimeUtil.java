/*
 * Stand-in for the app's TUIKit module's DateTimeUtil: "14:05" today, "昨天 14:05", "3月2日 14:05", else "2023/3/2 14:05".
 */
package com.tencent.qcloud.tim.uikit.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTimeUtil {
    public static String getTimeFormatText(Date date) {
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar today = Calendar.getInstance();
        Calendar yesterday = Calendar.getInstance();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        String pattern = sameDay(then, today) ? "HH:mm" : sameDay(then, yesterday) ? "昨天 HH:mm"
                : then.get(Calendar.YEAR) == today.get(Calendar.YEAR) ? "M月d日 HH:mm" : "yyyy/M/d HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    private static boolean sameDay(Calendar a, Calendar b) {
        return a.get(Calendar.YEAR) == b.get(Calendar.YEAR)
                && a.get(Calendar.DAY_OF_YEAR) == b.get(Calendar.DAY_OF_YEAR);
    }
}
