/*
 * Converts dp to pixels with the display density, rounding to the nearest pixel, and reads the
 * screen width in pixels.
 */
package cl.dorvoria.jy.util;

import android.content.Context;

public class DisplayUtils {
    public static int dp2px(Context context, int dp) {
        // For example, 10 dp at density 2.75 gives 27.5, which rounds to 28.
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static int dpTpx(Context context, int dp) {
        return dp2px(context, dp);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
