/*
 * Stand-in for Walle's WalleChannelReader (not served): this build writes no channel into the package to read.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
