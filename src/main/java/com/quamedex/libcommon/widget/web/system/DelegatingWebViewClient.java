/*
 * Wraps an optional caller's WebViewClient for SystemWebView. Both shouldOverrideUrlLoading
 * overloads first try to launch an "intent:" URL as an activity. When that fails or does not
 * apply, the caller's client decides, and false lets the WebView load the URL itself. Page start
 * and finish record the URL in mainUrl before the caller's client hears of them.
 */
package com.quamedex.libcommon.widget.web.system;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

/**
 * The WebViewClient {@link SystemWebView} installs: it records the main page's URL in mainUrl,
 * opens "intent:" links itself and passes every callback on to the caller's client, if any.
 */
class DelegatingWebViewClient extends WebViewClient {
    private final SystemWebView webView;
    @Nullable
    private final WebViewClient delegate;
    /**
     * Package-visible and overwritten on every page start and finish, so it holds the URL of the
     * latest such event; it is null before the first one.
     */
    String mainUrl;

    DelegatingWebViewClient(SystemWebView webView, @Nullable WebViewClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Only main-frame navigations are checked, so an iframe's "intent:" link goes straight to
        // the caller's client. The String overload below checks every URL it is given.
        if (request.isForMainFrame() && openIntent(request.getUrl().toString())) {
            return true;
        }
        // Returning false lets the WebView load the URL itself, which is what always happens
        // without a caller's client.
        return delegate != null && delegate.shouldOverrideUrlLoading(view, request);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (openIntent(url)) {
            return true;
        }
        return delegate != null && delegate.shouldOverrideUrlLoading(view, url);
    }

    /** Starts the app an "intent:" link names; false if the URL is no such link or nothing opens it. */
    private boolean openIntent(String url) {
        if (url == null || !url.startsWith("intent:")) {
            return false;
        }
        try {
            Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            // Adding CATEGORY_BROWSABLE and clearing the component and selector mean only
            // activities that accept browsable implicit intents can receive it, whatever component
            // the link names.
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            intent.setComponent(null);
            intent.setSelector(null);
            // Starting an activity from a context that is not an Activity requires NEW_TASK, and
            // the view's context is not guaranteed to be one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            webView.getContext().startActivity(intent);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        mainUrl = url;
        if (delegate != null) {
            delegate.onPageStarted(view, url, favicon);
        }
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        mainUrl = url;
        if (delegate != null) {
            delegate.onPageFinished(view, url);
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        if (delegate != null) {
            delegate.onReceivedError(view, request, error);
        }
        super.onReceivedError(view, request, error);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Without a caller's client the WebView's default applies: the load is cancelled.
        if (delegate != null) {
            delegate.onReceivedSslError(view, handler, error);
        } else {
            super.onReceivedSslError(view, handler, error);
        }
    }
}
