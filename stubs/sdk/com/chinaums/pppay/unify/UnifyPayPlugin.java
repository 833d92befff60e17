/*
 * Stand-in for the ChinaUMS unified pay plugin (com.chinaums.pppay): no registry here serves it.
 * Payment goes through WeChat and ChinaUMS servers; this stand-in never pays: the order stays
 * unpaid, which the app's own status check reports.
 */
package com.chinaums.pppay.unify;

import android.content.Context;

public final class UnifyPayPlugin {

    private static final UnifyPayPlugin INSTANCE = new UnifyPayPlugin();

    private UnifyPayPlugin() {
    }

    public static UnifyPayPlugin getInstance(Context context) {
        return INSTANCE;
    }

    /** No payment app is opened and nothing is paid. */
    public void sendPayRequest(UnifyPayRequest request) {
    }
}
