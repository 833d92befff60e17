/*
 * Stand-in for the JPush/JCore Android SDK (cn.jpush / cn.jiguang): no registry here serves it.
 * Push delivery and alias binding live on the vendor's servers; this keeps the local state
 * (registration id, stopped flag) and answers alias requests itself.
 */
package cn.jiguang.api;

import android.content.Context;

public final class JCoreInterface {

    private JCoreInterface() {
    }

    /** Whether other apps may wake this one's push service; nothing here wakes it either way. */
    public static void setWakeEnable(Context context, boolean enable) {
    }
}
