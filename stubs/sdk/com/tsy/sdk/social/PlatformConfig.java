/*
 * Stand-in for the tsy SocialSdkLibrary (com.tsy.sdk.social): no registry here serves it.
 * Sign-in and sharing go through the WeChat/QQ apps and their servers; this plain stand-in
 * answers them itself so the app goes on to its own backend call.
 */
package com.tsy.sdk.social;

import java.util.EnumMap;
import java.util.Map;

/** App ids of the platforms; WeChat's also serves WeChat Moments, QQ's also serves QZone. */
public final class PlatformConfig {

    public static final class Platform {
        private final PlatformType name;
        private final String appId;

        Platform(PlatformType name, String appId) {
            this.name = name;
            this.appId = appId;
        }

        public PlatformType getName() {
            return name;
        }

        public String getAppId() {
            return appId;
        }
    }

    private static final Map<PlatformType, Platform> CONFIGS = new EnumMap<>(PlatformType.class);

    private PlatformConfig() {
    }

    private static synchronized void put(PlatformType type, String appId) {
        CONFIGS.put(type, new Platform(type, appId));
    }

    public static void setWeixin(String appId) {
        put(PlatformType.WEIXIN, appId);
        put(PlatformType.WEIXIN_CIRCLE, appId);
    }

    public static void setQQ(String appId) {
        put(PlatformType.QQ, appId);
        put(PlatformType.QZONE, appId);
    }

    /** @return the platform's config, or null before its app id was set */
    public static synchronized Platform getPlatformConfig(PlatformType type) {
        return CONFIGS.get(type);
    }
}
