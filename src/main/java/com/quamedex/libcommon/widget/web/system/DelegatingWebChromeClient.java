/*
 * Wraps an optional caller's WebChromeClient. Every callback it overrides is passed on when that
 * client exists, and each one has a fallback when it does not. Progress also drives
 * SystemWebView's progress bar. The page's alert, confirm and prompt calls first check
 * interceptDialogs: while it is true they go to the caller's client or, without one, to the
 * WebChromeClient defaults. setInterceptDialogs can switch this at any time and applies from the
 * next dialog.
 */
package com.quamedex.libcommon.widget.web.system;

import android.net.Uri;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

/**
 * The WebChromeClient {@link SystemWebView} installs: it drives the view's progress bar and
 * passes the page callbacks on to the caller's client, if any. While dialogs are not
 * intercepted, the page's alert, confirm and prompt dialogs are dismissed unshown.
 */
class DelegatingWebChromeClient extends WebChromeClient {
    private final SystemWebView webView;
    @Nullable
    private final WebChromeClient delegate;
    /**
     * Starts out true, so until setInterceptDialogs(false) is called the page's dialogs are
     * handled normally.
     */
    private boolean interceptDialogs = true;

    DelegatingWebChromeClient(SystemWebView webView, @Nullable WebChromeClient delegate) {
        this.webView = webView;
        this.delegate = delegate;
    }

    void setInterceptDialogs(boolean interceptDialogs) {
        this.interceptDialogs = interceptDialogs;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        ProgressBar progressBar = webView.getProgressBar();
        // The bar is changed only when SystemWebView has one and reports it shown; the caller's
        // client hears the progress either way.
        if (progressBar != null && webView.isProgressBarShown()) {
            progressBar.setProgress(newProgress);
            // At 40 the bar shows 40 and stays visible; at 100 it is hidden, so a finished load
            // leaves no empty bar behind.
            progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
        }
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
        if (delegate != null) {
            delegate.onShowCustomView(view, callback);
        }
    }

    @Override
    public void onHideCustomView() {
        if (delegate != null) {
            delegate.onHideCustomView();
        }
    }

    @Override
    public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // Without a caller's client this returns false, telling the WebView that no chooser is
        // shown. With one, its answer is returned as it stands.
        return delegate != null
                && delegate.onShowFileChooser(view, filePathCallback, fileChooserParams);
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Cancelling the result and returning true ends the dialog at once: the WebView shows
        // nothing and the page's alert call returns.
        if (!interceptDialogs) {
            result.cancel();
            return true;
        }
        // With no caller's client, the WebChromeClient default decides whether the WebView shows a
        // dialog of its own.
        return delegate != null ? delegate.onJsAlert(view, url, message, result)
                : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
        // A cancelled confirm makes the page's confirm() return false.
        if (!interceptDialogs) {
            result.cancel();
            return true;
        }
        return delegate != null ? delegate.onJsConfirm(view, url, message, result)
                : super.onJsConfirm(view, url, message, result);
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue,
                              JsPromptResult result) {
        // A cancelled prompt makes the page's prompt() return null.
        if (!interceptDialogs) {
            result.cancel();
            return true;
        }
        return delegate != null ? delegate.onJsPrompt(view, url, message, defaultValue, result)
                : super.onJsPrompt(view, url, message, defaultValue, result);
    }
}
