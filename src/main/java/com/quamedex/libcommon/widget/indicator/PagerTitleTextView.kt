package com.quamedex.libcommon.widget.indicator

import android.content.Context

/**
 * A MagicIndicator tab title ([ClipPagerTitleView]) whose callers name the selection listener
 * through this class.
 */
class PagerTitleTextView(context: Context) : ClipPagerTitleView(context) {

    interface OnPagerTitleChangeListener : ClipPagerTitleView.OnPagerTitleChangeListener
}
