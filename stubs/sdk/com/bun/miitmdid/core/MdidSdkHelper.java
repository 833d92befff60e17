/*
 * Stand-in for the MSA OAID SDK (com.bun.miitmdid): no registry here serves it, and its native
 * library could not load on the JVM. The OAID comes from a vendor's system service; this host has
 * none, so every device is reported as unsupported.
 */
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

public final class MdidSdkHelper {

    /** Result code of InitSdk: the device offers no identifier provider. */
    private static final int INIT_ERROR_DEVICE_NOSUPPORT = 1008612;

    private static final IdSupplier UNSUPPORTED = new IdSupplier() {
        @Override
        public boolean isSupported() {
            return false;
        }

        @Override
        public String getOAID() {
            return "";
        }
    };

    private MdidSdkHelper() {
    }

    /** Answers the listener at once: no identifier is supported. */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        if (listener != null) {
            listener.OnSupport(false, UNSUPPORTED);
        }
        return INIT_ERROR_DEVICE_NOSUPPORT;
    }
}
