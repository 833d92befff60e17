package com.quamedex.libcommon.widget.web.system;

/**
 * Scroll callbacks of {@link SystemWebView}: every scroll step, reaching the bottom of the page
 * and being back at its top.
 */
public interface SystemWebCallback {
    /** The page scrolled by dx, dy pixels. */
    void onSizeChanged(int dx, int dy);

    /** The page is scrolled to its bottom. */
    void onHide();

    /** The page is scrolled back to its top. */
    void onShow();
}
