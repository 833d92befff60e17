/*
 * Wraps the platform WebView so it acts as a nested-scrolling child, applies a fixed set of
 * settings when built, and sends page loads through a cookie sync and the main thread. Each
 * constructor creates the main-thread handler and then calls init. init reads optional
 * progress-bar attributes, configures settings, and installs delegating web and chrome clients.
 * loadUrl and its header variant write cookies for the target URL and then run the real load on
 * the main thread. onTouchEvent turns vertical drags into nested pre-scroll and scroll dispatches,
 * and cancels or restarts the WebView's own gesture depending on whether a parent took the
 * movement.
 */
package com.quamedex.libcommon.widget.web.system;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.core.view.NestedScrollingChild2;
import androidx.core.view.NestedScrollingChildHelper;
import androidx.core.view.ViewCompat;

import com.quamedex.libbase.cache.DFCacheKt;
import com.quamedex.libbase.utils.NetUtil;
import com.quamedex.libcommon.R;
import com.quamedex.libcommon.widget.cookie.CookieHelper;

import java.lang.reflect.Method;
import java.util.Map;

/**
 * 封装一些处理不当的知名bug
 */
public class SystemWebView extends WebView implements NestedScrollingChild2 {

    /**
     * Created in init. Every nested-scrolling method here forwards to it, so none of them can work
     * before init has run.
     */
    private NestedScrollingChildHelper nestedHelper;
    /**
     * Reused on every move event as out-parameters for the helper's dispatch calls. Only index 1,
     * the vertical value, is read.
     */
    private final int[] offsetInWindow = new int[2];
    private final int[] consumedOffset = new int[2];
    /**
     * Total distance the view has moved in its window during the current gesture. It is reset on
     * ACTION_DOWN and added to the copied event, so the WebView sees coordinates measured from
     * where the gesture started.
     */
    private int nestedOffsetY;

    private DelegatingWebViewClient webClient;
    private DelegatingWebChromeClient chromeClient;
    /**
     * Handed to each new chrome client as its dialog-intercept flag. It starts true, and within
     * this class it is only re-applied with its current value.
     */
    private volatile boolean notifyEnabled = true;

    /**
     * Set in each constructor before init, so runOnMainThread can post to the main looper from any
     * thread.
     */
    private Handler mainHandler;
    private SystemWebCallback scrollListener;
    /**
     * Y of the previous touch, adjusted by window offsets. The next move event uses it to compute
     * its delta.
     */
    private int lastMotionY;
    /**
     * True after ACTION_CANCEL was sent to the WebView because a parent took the scroll. Cleared
     * when the WebView's gesture is restarted or a new down arrives.
     */
    private boolean nestedCancelSent;
    /**
     * Created only when a progress drawable attribute is supplied, otherwise null. Every use
     * therefore checks for null.
     */
    private ProgressBar progressBar;

    public SystemWebView(Context context) {
        super(context);
        mainHandler = new Handler(Looper.getMainLooper());
        init(context, null);
    }

    public SystemWebView(final Context context, AttributeSet attrs) {
        super(context, attrs);
        mainHandler = new Handler(Looper.getMainLooper());
        init(context, attrs);
    }

    public SystemWebView(final Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mainHandler = new Handler(Looper.getMainLooper());
        init(context, attrs);
    }

    /**
     * Calls the superclass load directly, skipping the overridden loadUrl, so no cookies are
     * written.
     */
    private void loadUrlDirect(String url) {
        super.loadUrl(url);
    }

    /**
     * Stores the flag and passes it on to the current chrome client when one exists.
     */
    private void setNotifyEnabled(boolean notifyEnabled) {
        this.notifyEnabled = notifyEnabled;
        if (chromeClient != null) {
            chromeClient.setInterceptDialogs(notifyEnabled);
        }
    }

    /**
     * On API 17 resets the accessibility manager state through reflection when accessibility is enabled.
     */
    public static void applyAccessibilityFix(Context context) {
        // Only API 17 is handled. Every other version returns without touching the accessibility
        // manager.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context == null) {
                return;
            }
            try {
                AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
                if (!accessibilityManager.isEnabled()) {
                    return;
                }
                // setState is not public, so it is looked up with getDeclaredMethod and made
                // accessible before being invoked with 0. Any failure, including a missing method,
                // is caught and printed.
                Method setState = accessibilityManager.getClass().getDeclaredMethod("setState", new Class[]{Integer.TYPE});
                setState.setAccessible(true);
                setState.invoke(accessibilityManager, new Object[]{0});
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 移除父控件里
     */
    private void removeFromParent() {
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    private void init(Context context, AttributeSet attrs) {
        // The helper must exist before setNestedScrollingEnabled, because that call forwards to
        // it.
        nestedHelper = new NestedScrollingChildHelper(SystemWebView.this);
        setNestedScrollingEnabled(true);

        Drawable webProgressDrawable = null;
        int progressBarHeight = 0;
        boolean showProgressBar = false;
        try {
            if (attrs != null) {
                // When attrs is null, all three values keep their defaults, no drawable is read,
                // and no progress bar is created. The 1-pixel height applies only when the height
                // attribute is absent.
                TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.WebStyle);
                webProgressDrawable = a.getDrawable(R.styleable.WebStyle_web_progress_bar_drawable);
                progressBarHeight = a.getDimensionPixelSize(R.styleable.WebStyle_web_progress_bar_height, 1);
                showProgressBar = a.getBoolean(R.styleable.WebStyle_web_progress_bar_show, false);
                a.recycle();
            }
            if (webProgressDrawable != null) {
                progressBar = new ProgressBar(getContext(), null, android.R.attr.progressBarStyleHorizontal);
                progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        progressBarHeight));
                progressBar.setProgressDrawable(webProgressDrawable);
            }
        } catch (Exception e) {
            // A failure while reading attributes is only logged. progressBar may then stay null,
            // and construction goes on.
            Log.e("system_web", Log.getStackTraceString(e));
        }
        // Runs even without a bar, so progressBarShown reflects the attribute, which is false when
        // absent.
        setShowProgressBar(showProgressBar);
        if (progressBar != null) {
            // The bar becomes a child of the WebView. onScrollChanged later moves it so it follows
            // the scroll position.
            addView(progressBar);
        }
        // Mixed-content mode and third-party cookie acceptance are only set from Lollipop on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
            CookieManager.getInstance().setAcceptThirdPartyCookies(this, true);
        }
        getSettings().setJavaScriptEnabled(true);
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setUseWideViewPort(true);

        getSettings().setDomStorageEnabled(true);
        getSettings().setDatabaseEnabled(true);

        String cacheDirPath = context.getCacheDir().getAbsolutePath() + "networkCache";
        getSettings().setAppCachePath(cacheDirPath);
        getSettings().setAppCacheEnabled(true);

        getSettings().setSupportZoom(true);
        getSettings().setBuiltInZoomControls(true);
        getSettings().setDisplayZoomControls(false);

        // The cache mode is chosen once, at construction. When offline, cached copies are
        // preferred, and connectivity changes after that do not update the mode.
        if (NetUtil.INSTANCE.isNetworkAvailable(context)) {
            getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }

        getSettings().setAllowFileAccess(true);
        getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        getSettings().setLoadsImagesAutomatically(true);
        getSettings().setDefaultTextEncodingName("utf-8");

        // The base getCustomUserAgent returns null, so the default user agent stays unless a
        // subclass returns a non-empty string.
        if (!TextUtils.isEmpty(getCustomUserAgent())) {
            getSettings().setUserAgentString(getCustomUserAgent());
        }
        // On KitKat and below, these named JavaScript interfaces are removed from the page.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
            removeJavascriptInterface("searchBoxJavaBridge_");
            removeJavascriptInterface("accessibility");
            removeJavascriptInterface("accessibilityTraversal");
        }

        setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);

        // Passing null still installs the delegating wrappers. After this, webClient and
        // chromeClient are never null, which getMainurl relies on.
        setWebViewClient(null);
        setWebChromeClient(null);

        setNotifyEnabled(notifyEnabled);
        applyAccessibilityFix(getContext());
        removeSearchBoxBridge();

    }

    /**
     * Reads the stamp from the user cache, using an empty string when absent, and writes two
     * cookies for the URL. Both loadUrl overloads call this on the caller's thread before the load
     * is posted.
     */
    private void syncCookies(String url) {
        String secureStamp = (String) DFCacheKt.getUserCache().get("user_cookie_secure_stamp", "");
        CookieHelper.setCookie(getContext(), url, "secure_version=2.0");
        CookieHelper.setCookie(getContext(), url, "secure_stamp=" + secureStamp);
    }

    /**
     * Child views are removed and the view is detached from its parent before the superclass
     * destroy runs.
     */
    @Override
    public void destroy() {
        removeAllViewsInLayout();
        removeFromParent();
        super.destroy();
    }

    /**
     * This and the three dispatch methods below forward unchanged to the nested-scrolling helper.
     */
    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return nestedHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return nestedHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    /**
     * Returns null, so init keeps the default user agent. A subclass override is called during
     * construction, before the subclass's own fields are initialized.
     */
    public String getCustomUserAgent() {
        return null;
    }

    /**
     * Reads the URL tracked by the delegating web client.
     */
    public String getMainurl() {
        return webClient.mainUrl;
    }

    @Nullable
    public ProgressBar getProgressBar() {
        return progressBar;
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return nestedHelper.hasNestedScrollingParent();
    }

    /**
     * Returns true only when there was history to go back to.
     */
    public boolean goBackIfPossible() {
        if (canGoBack()) {
            goBack();
            return true;
        }
        return false;
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return nestedHelper.isNestedScrollingEnabled();
    }

    /**
     * init overwrites this default with the attribute value through setShowProgressBar.
     */
    private boolean progressBarShown = true;


    public boolean isProgressBarShown() {
        return progressBarShown;
    }

    /**
     * Goes through the overridden loadUrl, so cookies are synced first.
     */
    public void loadPage(String url) {
        loadUrl(url);
    }

    /**
     * The cookie sync runs immediately on the calling thread. The load itself runs inline on the
     * main thread, or is posted there from any other thread.
     */
    @Override
    public void loadUrl(final String url) {
        syncCookies(url);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.loadUrl(url);
            }
        });

    }

    /**
     * Only acts on API 11 to 16, where it looks up removeJavascriptInterface by reflection.
     * Returns true only when that call was made without an exception.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    protected boolean removeSearchBoxBridge() {
        try {
            // Reflectively remove the searchBoxJavaBridge on Android version before JELLY_BEAN_MR1.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                Method method = this.getClass().getMethod("removeJavascriptInterface", String.class);
                method.invoke(this, "searchBoxJavaBridge_");
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * On the main thread the runnable runs before this returns. From any other thread it is queued
     * and runs later.
     */
    public void runOnMainThread(Runnable runnable) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * Same threading as loadUrl, but with no cookie sync.
     */
    public void loadUrlOnMainThread(final String url) {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                loadUrlDirect(url);
            }
        });
    }

    /**
     * Sets the bar's x and y to the new scroll offsets so it moves with the scroll. The listener
     * gets the scroll deltas; onHide fires when the scaled content bottom is within one pixel of
     * the visible bottom. For example, content height 1000 at scale 2 gives 2000, height 800 plus
     * scrollY 1200 also gives 2000, and the difference of 0 triggers onHide. onShow fires only at
     * scrollY 0 when the bottom test fails.
     */
    @Override
    protected void onScrollChanged(final int l, final int t, int oldl, final int oldt) {
        if (progressBar != null) {
            AbsoluteLayout.LayoutParams params = (AbsoluteLayout.LayoutParams) progressBar.getLayoutParams();
            params.x = l;
            params.y = t;
            progressBar.setLayoutParams(params);
        }
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onSizeChanged(l - oldl, t - oldt);
            if (Math.abs((getContentHeight() * getScale()) - (getHeight() + getScrollY())) < 1) {
                scrollListener.onHide();
            } else if (getScrollY() == 0) {
                scrollListener.onShow();
            }
        }
    }

    /**
     * Returns false for moves a parent took, for restarted gestures, and for any action not
     * listed. For unlisted actions the superclass is never called.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        boolean result = false;

        // The copy is shifted by the accumulated window offset and handed to the WebView on moves.
        // y is read from the raw event.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }
        int y = (int) event.getY();
        trackedEvent.offsetLocation(0, nestedOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastMotionY = y;
                // Starts a touch-type vertical nested scroll so a parent can claim the drag.
                startNestedScroll(SCROLL_AXIS_VERTICAL, ViewCompat.TYPE_TOUCH);
                result = super.onTouchEvent(event);
                nestedCancelSent = false;
                break;
            }
            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, last 500 and y 460 give 40; if
                // the parent consumes 15 in pre-scroll, 25 remain.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, consumedOffset, offsetInWindow)) {
                    deltaY -= consumedOffset[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                }
                int oldY = getScrollY();
                // Removing the window offset keeps the next delta from counting the view's own
                // movement as finger movement.
                lastMotionY = y - offsetInWindow[1];
                // Scrolling is clamped at 0. For example, with scrollY 10 and delta -25,
                // newScrollY is 0, dyConsumed is -10, and -15 is passed to the parent as
                // unconsumed.
                int newScrollY = Math.max(0, oldY + deltaY);
                int dyConsumed = newScrollY - oldY;
                int dyUnconsumed = deltaY - dyConsumed;

                if (dispatchNestedScroll(0, dyConsumed, 0, dyUnconsumed, offsetInWindow)) {
                    lastMotionY -= offsetInWindow[1];
                    trackedEvent.offsetLocation(0, offsetInWindow[1]);
                    nestedOffsetY += offsetInWindow[1];
                }

                // If the parent consumed distance or the view moved, the WebView gets one
                // synthetic cancel per takeover, so it does not also scroll.
                if (consumedOffset[1] != 0 || offsetInWindow[1] != 0) {
                    // The parent consumed the scroll: cancel the WebView's own gesture once
                    if (!nestedCancelSent) {
                        nestedCancelSent = true;
                        MotionEvent cancel = MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL,
                                0.f, 0.f, 0);
                        super.onTouchEvent(cancel);
                    }
                } else {
                    // Once the parent stops taking movement, a previously cancelled WebView
                    // gesture is restarted by replaying the copy as ACTION_DOWN.
                    if (nestedCancelSent) {
                        nestedCancelSent = false;
                        trackedEvent.setAction(MotionEvent.ACTION_DOWN);
                        super.onTouchEvent(trackedEvent);
                    } else {
                        result = super.onTouchEvent(trackedEvent);
                    }
                    trackedEvent.recycle();
                }
                break;
            // Extra pointers, cancel and up all end the nested scroll before the WebView sees the
            // event.
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                stopNestedScroll(ViewCompat.TYPE_TOUCH);
                result = super.onTouchEvent(event);
                break;
        }
        return result;
    }

    /**
     * Runs the superclass reload on the main thread, posting it when called from elsewhere.
     */
    @Override
    public void reload() {
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.reload();
            }
        });
    }

    @Override
    public void setNestedScrollingEnabled(boolean nestedScrollingEnabled) {
        nestedHelper.setNestedScrollingEnabled(nestedScrollingEnabled);
    }

    /**
     * Any throwable is swallowed only when its stack trace contains one of three WebView-loading
     * failure messages. Any other throwable is rethrown.
     */
    @Override
    public void setOverScrollMode(int mode) {
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable e) {
            if (e.getCause() == null) {
                e.toString();
            } else {
                e.getCause().toString();
            }
            String stackTrace = Log.getStackTraceString(e);
            if (stackTrace.contains("android.content.pm.PackageManager$NameNotFoundException")
                    || stackTrace.contains("java.lang.RuntimeException: Cannot load WebView")
                    || stackTrace.contains("android.webkit.WebViewFactory$MissingWebViewPackageException: Failed to load WebView provider: No WebView installed")) {
                e.printStackTrace();
            } else {
                throw e;
            }
        }
    }

    /**
     * Has no effect when no bar was created.
     */
    public void setProgressBarDrawable(Drawable drawable) {
        if (progressBar != null) {
            progressBar.setProgressDrawable(drawable);
        }
    }

    /**
     * Records the flag even without a bar, so isProgressBarShown still reports the requested
     * state.
     */
    public void setShowProgressBar(boolean show) {
        progressBarShown = show;
        if (progressBar != null) {
            if (show) {
                progressBar.setVisibility(VISIBLE);
            } else {
                progressBar.setVisibility(GONE);
            }
        }
    }

    /**
     * The caller's client, possibly null, is wrapped. The notify flag is applied to the new
     * wrapper before it is installed.
     */
    @Override
    public void setWebChromeClient(WebChromeClient client) {
        chromeClient = new DelegatingWebChromeClient(SystemWebView.this, client);
        setNotifyEnabled(notifyEnabled);
        super.setWebChromeClient(chromeClient);
    }

    /**
     * The caller's client, possibly null, is wrapped so the wrapper can track the main URL.
     */
    @Override
    public void setWebViewClient(WebViewClient client) {
        webClient = new DelegatingWebViewClient(SystemWebView.this, client);
        super.setWebViewClient(webClient);
    }

    /**
     * Below KitKat this does nothing. Otherwise the static setting applies to every WebView in the
     * process.
     */
    public void setWebViewDebuggingEnabled(boolean enabled) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (enabled) {
                WebView.setWebContentsDebuggingEnabled(true);
            } else {
                WebView.setWebContentsDebuggingEnabled(false);
            }
        }
    }

    /**
     * Receives scroll deltas and bottom/top events from onScrollChanged.
     */
    public void setWebViewScrollChangeListener(SystemWebCallback listener) {
        this.scrollListener = listener;
    }


    /**
     * The untyped variants forward to the helper's untyped calls, which use the touch type, the
     * same as the typed calls made in onTouchEvent.
     */
    @Override
    public boolean startNestedScroll(int axes) {
        return nestedHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        nestedHelper.stopNestedScroll();
    }

    /**
     * This and the typed methods below forward unchanged to the nested-scrolling helper.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        return nestedHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        return nestedHelper.hasNestedScrollingParent(type);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        return nestedHelper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        nestedHelper.stopNestedScroll(type);
    }

    /**
     * Same pattern as the single-argument loadUrl: cookies are synced on the caller's thread, and
     * the load with headers runs on the main thread.
     */
    @Override
    public void loadUrl(final String url, final Map<String, String> additionalHttpHeaders) {
        syncCookies(url);
        runOnMainThread(new Runnable() {
            @Override
            public void run() {
                SystemWebView.super.loadUrl(url, additionalHttpHeaders);
            }
        });
    }
}
