/*
 * Stand-in for the tsy SocialSdkLibrary (com.tsy.sdk.social): no registry here serves it.
 * Sign-in and sharing go through the WeChat/QQ apps and their servers; this plain stand-in
 * answers them itself so the app goes on to its own backend call.
 */
package com.tsy.sdk.social;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.tsy.sdk.social.listener.AuthListener;
import com.tsy.sdk.social.listener.ShareListener;
import com.tsy.sdk.social.share_media.ShareWebMedia;
import com.tsy.sdk.social.weixin.WXHandler;

import java.nio.charset.StandardCharsets;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Listeners are called on the main thread after the call returns, as when the user comes back
 * from the other app. No other app is opened here, so no result ever arrives in onActivityResult.
 */
public class SocialApi {

    private static SocialApi instance;

    private final Context context;
    private final Map<PlatformType, SSOHandler> handlers = new EnumMap<>(PlatformType.class);

    private SocialApi(Context context) {
        this.context = context;
    }

    public static synchronized SocialApi get(Context context) {
        if (instance == null) {
            instance = new SocialApi(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized SSOHandler getSSOHandler(PlatformType type) {
        SSOHandler handler = handlers.get(type);
        if (handler == null) {
            boolean weixin = type == PlatformType.WEIXIN || type == PlatformType.WEIXIN_CIRCLE;
            handler = weixin ? new WXHandler() : new SSOHandler();
            handlers.put(type, handler);
        }
        return handler;
    }

    /**
     * Completes at once. WeChat answers with an auth "code"; QQ with "openid" (fixed for this app
     * id and package) and a fresh "access_token".
     */
    public void doOauthVerify(Activity activity, PlatformType type, AuthListener listener) {
        Map<String, String> result = new HashMap<>();
        if (type == PlatformType.WEIXIN || type == PlatformType.WEIXIN_CIRCLE) {
            result.put("code", UUID.randomUUID().toString().replace("-", ""));
        } else {
            PlatformConfig.Platform config = PlatformConfig.getPlatformConfig(type);
            String owner = (config == null ? "" : config.getAppId()) + ":" + context.getPackageName();
            result.put("openid", UUID.nameUUIDFromBytes(owner.getBytes(StandardCharsets.UTF_8))
                    .toString().replace("-", "").toUpperCase());
            result.put("access_token", UUID.randomUUID().toString().replace("-", "").toUpperCase());
        }
        post(() -> listener.onComplete(type, result));
    }

    public void doShare(Activity activity, PlatformType type, ShareWebMedia media, ShareListener listener) {
        post(() -> listener.onComplete(type));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
