/*
 * Stand-in for the tsy SocialSdkLibrary (com.tsy.sdk.social): no registry here serves it.
 * Sign-in and sharing go through the WeChat/QQ apps and their servers; this plain stand-in
 * answers them itself so the app goes on to its own backend call.
 */
package com.tsy.sdk.social.listener;

import com.tsy.sdk.social.PlatformType;

/** Exactly one of the three is called per request. */
public interface ShareListener {
    void onComplete(PlatformType platform_type);

    void onError(PlatformType platform_type, String err_msg);

    void onCancel(PlatformType platform_type);
}
