/*
 * Stand-in for the tsy SocialSdkLibrary (com.tsy.sdk.social): no registry here serves it.
 * Sign-in and sharing go through the WeChat/QQ apps and their servers; this plain stand-in
 * answers them itself so the app goes on to its own backend call.
 */
package com.tsy.sdk.social;

import android.content.Context;

/** Per-platform handler; the WeChat one is WXHandler. */
public class SSOHandler {

    public void onCreate(Context context, PlatformConfig.Platform config) {
    }
}
