/*
 * Declares callbacks for page start, page end and progress against a maximum.
 */
package com.quamedex.libcommon.widget.web.x5;

public interface PageEventListener {
    void onPageStart();
    void onPageEnd();
    void onPageProgress(int progress,int maxProgress);
}
