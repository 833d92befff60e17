/*
 * Configures a Tencent X5 WebView for web pages at construction and keeps its WebViewClient
 * wrapped in a DelegatingWebViewClient. init calls setWebViewClient(null), so a wrapper exists
 * from the start. Loads and reloads go through runOnMainThread, so they may be called from any
 * thread. Before loading, both loadUrl overloads write the two cookies for the URL on the calling
 * thread.
 */
package com.quamedex.libcommon.widget.web.x5;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;

import com.quamedex.libbase.cache.DFCacheKt;
import com.quamedex.libbase.utils.NetUtil;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

import java.util.Map;

/**
 * The Tencent X5 twin of SystemWebView: the same settings and the same calls. Its
 * WebViewClient is always a {@link DelegatingWebViewClient} around the caller's, which opens
 * "intent:" and "newtab:" links and tracks the current URL (getMainurl). loadUrl first sets the
 * secure_version and secure_stamp cookies for the URL; loadUrlWithoutCookies and loadUrlOnUiThread
 * load without them, the latter from any thread.
 */
public class X5WebView extends WebView {
    /**
     * Bound to the main looper, so work posted from a background thread runs on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DelegatingWebViewClient webClient;

    public X5WebView(Context context) {
        super(context);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public X5WebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init(Context context) {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLoadWithOverviewMode(true);
        settings.setUseWideViewPort(true);
        settings.setDomStorageEnabled(true);
        settings.setSupportZoom(true);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setAllowFileAccess(true);
        settings.setDefaultTextEncodingName("utf-8");
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // Chosen once, when the view is built: offline, cached pages are preferred even when
        // stale, and a later change of network does not change the mode.
        settings.setCacheMode(NetUtil.INSTANCE.isNetworkAvailable(context)
                ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_CACHE_ELSE_NETWORK);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        // Goes through the override below, so webClient is set before getMainurl can be called.
        setWebViewClient(null);
    }

    @Override
    public void setWebViewClient(WebViewClient client) {
        // Every call makes a new wrapper, which does not carry over the URL the previous one
        // tracked.
        webClient = new DelegatingWebViewClient(getContext(), client);
        super.setWebViewClient(webClient);
    }

    /** The URL the page last started, finished or navigated to. */
    public String getMainurl() {
        return webClient.currentUrl;
    }

    /**
     * Returns whether a history step was taken, so a back handler can close the page when it is
     * false.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    private void syncCookies(String url) {
        // The stamp is read from the user cache on every load, so a changed stamp reaches the next
        // URL loaded.
        String stamp = DFCacheKt.getUserCache().string("user_cookie_secure_stamp", "");
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, "secure_version=2.0");
        cookieManager.setCookie(url, "secure_stamp=" + stamp);
        cookieManager.flush();
    }

    private void runOnMainThread(Runnable runnable) {
        // On the main thread the runnable runs at once instead of waiting behind queued messages.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    @Override
    public void loadUrl(String url) {
        // The cookies are written before the load, which may run later on the main thread.
        syncCookies(url);
        runOnMainThread(() -> X5WebView.super.loadUrl(url));
    }

    @Override
    public void loadUrl(String url, Map<String, String> additionalHttpHeaders) {
        syncCookies(url);
        runOnMainThread(() -> X5WebView.super.loadUrl(url, additionalHttpHeaders));
    }

    public void loadUrlWithoutCookies(String url) {
        // Calls the X5 loadUrl directly on the calling thread and writes no cookies.
        super.loadUrl(url);
    }

    public void loadUrlOnUiThread(String url) {
        runOnMainThread(() -> X5WebView.super.loadUrl(url));
    }

    @Override
    public void reload() {
        // A reload from a background thread is posted to the main thread like the loads.
        runOnMainThread(X5WebView.super::reload);
    }
}
