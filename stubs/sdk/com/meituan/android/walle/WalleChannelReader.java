/*
 * Stand-in for Walle (com.meituan.android.walle:library): no registry here serves it.
 * The channel is written into a release APK's signing block by Walle's packaging tool; no build
 * here writes one, so there is never a channel to read.
 */
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    /** @return the APK's channel, or null when the APK carries none (always, here) */
    public static String getChannel(Context context) {
        return null;
    }
}
