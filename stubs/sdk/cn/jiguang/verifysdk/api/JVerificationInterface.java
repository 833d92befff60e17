/*
 * Stand-in for the JVerification Android SDK (cn.jiguang.verifysdk): no registry here serves it.
 * One-tap sign-in needs the carrier's network and the vendor's auth page; this plain stand-in
 * answers init, pre-login and login itself so the app goes on to its own backend call.
 */
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Codes: init 8000, pre-login 7000, login 6000 (all success). Callbacks run on the main thread
 * after the call returns, as the SDK's do. No auth page is shown: loginAuth answers at once.
 */
public final class JVerificationInterface {

    private static volatile boolean initSuccess;
    private static volatile JVerifyUIConfig uiConfig;

    private JVerificationInterface() {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    /** This stand-in writes no logs, so there is nothing to switch. */
    public static void setDebugMode(boolean enable) {
    }

    public static void init(Context context, int timeout, RequestCallback callback) {
        initSuccess = true;
        if (callback != null) {
            post(() -> callback.onResult(8000, "init success"));
        }
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static boolean checkVerifyEnable(Context context) {
        return true;
    }

    public static void preLogin(Context context, int timeout, PreLoginListener listener) {
        post(() -> listener.onResult(7000, "preLogin success"));
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    /** Calls back 6000 with a token made for this app and this request. */
    public static void loginAuth(Context context, boolean autoFinish, VerifyListener listener,
                                 AuthPageEventListener eventListener) {
        String token = context.getPackageName() + ":" + UUID.randomUUID();
        post(() -> listener.onResult(6000, token, "UNKNOWN"));
    }

    /** No auth page is ever open. */
    public static void dismissLoginAuthActivity() {
    }

    /** Pre-login caches nothing here. */
    public static void clearPreLoginCache() {
    }
}
