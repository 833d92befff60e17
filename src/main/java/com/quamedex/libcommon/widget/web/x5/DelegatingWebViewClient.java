/*
 * Sits between the SDK WebView and an optional inner client, passing most callbacks to the
 * delegate first and then to the superclass. URL loads from either shouldOverrideUrlLoading
 * overload go through handleUrl, which launches "intent:" URIs as activities, reloads "newtab:"
 * links in the same view, and otherwise lets the delegate decide. onPageFinished injects script
 * that prefixes target="_blank" links with "newtab:", so clicks on them come back through
 * handleUrl. Network images are blocked from each page start until that page finishes, and
 * currentUrl keeps the most recent URL seen.
 */
package com.quamedex.libcommon.widget.web.x5;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.tencent.smtt.export.external.interfaces.ClientCertRequest;
import com.tencent.smtt.export.external.interfaces.HttpAuthHandler;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * WebViewClient that forwards every callback to an optional delegate and
 * handles "intent:" and "newtab:" links itself.
 */
public class DelegatingWebViewClient extends WebViewClient {
    /**
     * When null, only the built-in URL handling and the superclass behaviour apply.
     */
    @Nullable
    private WebViewClient delegate;
    /**
     * Set by handleUrl, onPageStarted and onPageFinished, so it holds whichever of those ran last;
     * it is never cleared.
     */
    public String currentUrl;
    /**
     * Used only to start activities for "intent:" URLs.
     */
    private Context context;

    public DelegatingWebViewClient(Context context, @Nullable WebViewClient delegate) {
        this.context = context;
        this.delegate = delegate;
    }

    /**
     * Returns true when the load is consumed here. The checks run in a fixed order: intent, then
     * newtab, then the delegate. For example, "newtab:page.html" loads "page.html" and returns
     * true.
     */
    private boolean handleUrl(WebView view, String url) {
        this.currentUrl = url;
        Log.d("x5_web", url);
        // If parsing or starting the activity throws, the exception is dropped and the URL falls
        // through to the later checks. It then ends at the delegate or returns false.
        if (url.startsWith("intent:")) {
            try {
                Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                // Adding BROWSABLE and clearing the component and selector makes the intent
                // resolve like one launched from a browser, not to a component named inside the
                // URI.
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                intent.setComponent(null);
                intent.setSelector(null);
                // NEW_TASK is needed because the context may not be an Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                return true;
            } catch (Exception e) {
            }
        }
        // links rewritten in onPageFinished from target="_blank" open in the same view
        if (url.startsWith("newtab:")) {
            view.loadUrl(url.replace("newtab:",""));
            return true;
        }
        if (delegate != null) {
            // For every other URL the delegate decides; without a delegate, false lets the WebView
            // load it itself.
            return delegate.shouldOverrideUrlLoading(view, url);
        }
        return false;
    }

    @Override
    public void doUpdateVisitedHistory(WebView webView, String s, boolean b) {
        if (delegate != null) {
            delegate.doUpdateVisitedHistory(webView, s, b);
        }
        super.doUpdateVisitedHistory(webView, s, b);
    }

    @Override
    public void onFormResubmission(WebView webView, Message message, Message message1) {
        if (delegate != null) {
            delegate.onFormResubmission(webView, message, message1);
        }
        super.onFormResubmission(webView, message, message1);
    }

    @Override
    public void onLoadResource(WebView webView, String s) {
        if (delegate != null) {
            delegate.onLoadResource(webView, s);
        }
        super.onLoadResource(webView, s);
    }

    @Override
    public void onPageCommitVisible(WebView webView, String s) {
        // The delegate is called only on API 23 and above, while super is always called.
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            delegate.onPageCommitVisible(webView, s);
        }
        super.onPageCommitVisible(webView, s);
    }

    @Override
    public void onPageFinished(WebView webView, String s) {
        // Runs on every finished page. Resetting target to _self means a later run on the same
        // page skips links it already prefixed.
        webView.loadUrl("javascript: " +
                "var allLinks = document.getElementsByTagName('a'); " +
                "if (allLinks) {var i;for (i=0; i<allLinks.length; i++) {" +
                "var link = allLinks[i];" +
                "var target = link.getAttribute('target'); " +
                "if (target && target == '_blank') {" +
                "link.href = 'newtab:'+link.href;" +
                "link.setAttribute('target','_self');" +
                "}}}");
        // Set before the delegate runs, so the delegate can read the finished URL here.
        this.currentUrl = s;
        if (delegate != null) {
            delegate.onPageFinished(webView, s);
        }
        super.onPageFinished(webView, s);
        // Re-enables the images blocked in onPageStarted, so they load only after the page reports
        // finished.
        webView.getSettings().setBlockNetworkImage(false);
    }

    @Override
    public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
        this.currentUrl = s;
        if (delegate != null) {
            delegate.onPageStarted(webView,  s,bitmap);
        }
        super.onPageStarted(webView, s, bitmap);
        // Blocking network images here defers them until onPageFinished turns them back on.
        webView.getSettings().setBlockNetworkImage(true);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onReceivedClientCertRequest(WebView webView, ClientCertRequest clientCertRequest) {
        if (delegate != null) {
            delegate.onReceivedClientCertRequest(webView, clientCertRequest);
        }
        super.onReceivedClientCertRequest(webView, clientCertRequest);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Only main-frame errors are routed to the four-argument overload, which is where the
        // delegate is called. Subresource errors therefore never reach the delegate from this
        // path. A null or empty description becomes "".
        if (webResourceRequest != null && webResourceRequest.isForMainFrame() && webResourceError != null) {
            String description = TextUtils.isEmpty(webResourceError.getDescription()) ?
                    "" : webResourceError.getDescription().toString();
            onReceivedError(webView, webResourceError.getErrorCode(), description,
                    webResourceRequest.getUrl().toString());
        }
        super.onReceivedError(webView, webResourceRequest, webResourceError);
    }

    @Override
    public void onReceivedError(WebView webView, int i, String s, String s1) {
        if (delegate != null) {
            delegate.onReceivedError(webView, i, s, s1);
        }
        super.onReceivedError(webView, i, s, s1);
    }

    @Override
    public void onReceivedHttpAuthRequest(WebView webView, HttpAuthHandler handler, String s, String s1) {
        if (delegate != null) {
            delegate.onReceivedHttpAuthRequest(webView, handler, s, s1);
        }
        super.onReceivedHttpAuthRequest(webView, handler, s, s1);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        if (delegate != null) {
            delegate.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
        }
        super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    public void onReceivedLoginRequest(WebView webView, String s, String s1, String s2) {
        if (delegate != null) {
            delegate.onReceivedLoginRequest(webView, s, s1, s2);
        }
        super.onReceivedLoginRequest(webView, s, s1, s2);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (delegate != null) {
            delegate.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
        super.onReceivedSslError(webView, sslErrorHandler, sslError);
    }

    @Override
    public void onScaleChanged(WebView webView, float v, float v1) {
        if (delegate != null) {
            delegate.onScaleChanged(webView, v, v1);
        }
        super.onScaleChanged(webView, v, v1);
    }

    @Override
    public void onTooManyRedirects(WebView webView, Message message, Message message1) {
        if (delegate != null) {
            delegate.onTooManyRedirects(webView, message, message1);
        }
        super.onTooManyRedirects(webView, message, message1);
    }

    @Override
    public void onUnhandledKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            delegate.onUnhandledKeyEvent(webView, keyEvent);
        }
        super.onUnhandledKeyEvent(webView, keyEvent);
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WebResourceResponse shouldInterceptRequest(WebView webView, WebResourceRequest webResourceRequest) {
        // The request is reduced to its URL string, so the delegate does not see request headers
        // or method through this overload.
        return shouldInterceptRequest(webView, webResourceRequest.getUrl().toString());
    }

    @Override
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public WebResourceResponse shouldInterceptRequest(WebView webView, String s) {
        // A non-null delegate response wins; otherwise the superclass result is returned.
        if (delegate != null) {
            WebResourceResponse response = delegate.shouldInterceptRequest(webView,s);
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(webView, s);
    }

    @Override
    public boolean shouldOverrideKeyEvent(WebView webView, KeyEvent keyEvent) {
        if (delegate != null) {
            // A true result from the delegate consumes the key event without consulting super.
            if (delegate.shouldOverrideKeyEvent(webView, keyEvent)) {
                return true;
            }
        }
        return super.shouldOverrideKeyEvent(webView, keyEvent);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest request) {
        // Both overloads share handleUrl, so the intent and newtab handling applies whichever one
        // the SDK calls.
        return handleUrl(webView, request.getUrl().toString());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String s) {
        return handleUrl(webView, s);
    }

}
