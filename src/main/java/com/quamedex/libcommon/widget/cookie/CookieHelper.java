/*
 * Stores a cookie for a URL in the WebView cookie store with cookie acceptance switched on, then
 * pushes the store to persistent storage.
 */
package com.quamedex.libcommon.widget.cookie;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

public class CookieHelper {
    /**
     * 存储Cookie
     *
     * @param context 上下文
     * @param url     Url
     * @param cookie  Cookie值
     */
    public static void setCookie(Context context, String url, String cookie) {
        // The sync manager must be created before the getInstance call at the end, which throws
        // IllegalStateException if createInstance never ran.
        CookieSyncManager.createInstance(context);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        CookieSyncManager.getInstance().sync();
    }
}
