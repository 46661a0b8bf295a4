/*
 * Stand-in for Walle's WalleChannelReader (no registry serves Walle): the market channel that a
 * Walle-built package carries in its signing block. This build writes no channel into the
 * package, so there is none to read.
 */
package com.meituan.android.walle;

import android.content.Context;

public class WalleChannelReader {
    public static String getChannel(Context context) {
        return null;
    }
}
