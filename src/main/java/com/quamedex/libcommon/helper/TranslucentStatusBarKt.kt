/*
 * Moves a view's content below the status bar, either with a top margin or with top padding and a
 * matching height increase. Both functions queue their work with post, so parent and height are
 * read later on the UI thread, not at call time. The status bar height comes from DisplayUtils and
 * is multiplied by the notch factor on notch devices. When it is 0 or less, the status_bar_height
 * dimen is used instead.
 */
package com.quamedex.libcommon.helper

import android.content.Context
import android.os.Build
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.NotchUtils
import com.quamedex.libcommon.R

/**
 * Replaces this view's layout params with new ones: width MATCH_PARENT, height WRAP_CONTENT, plus
 * a top margin. Earlier size, margins, gravity or rules are lost, except in a parent other than a
 * LinearLayout, FrameLayout or RelativeLayout, where only the top margin of the view's own params
 * changes. Runs on API 23 and above, or below it only when applyOnPreM is set.
 */
fun ViewGroup.translucentStatusBarTopOffsetMargin(
    context: Context,
    applyOnPreM: Boolean = false,
    offset: Int = 0
) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        post {
            var statusBarHeight = DisplayUtils.getStatusBarHeight()
            if (NotchUtils.isNotch(context)) {
                // The notch factor is converted with toInt before multiplying; a height of 24 with
                // a factor of 2 gives 48.
                statusBarHeight *= NotchUtils.getNotchParameter(context).toInt()
            }


            // The params class follows the parent so the parent accepts them. A subclass such as
            // RadioGroup matches LinearLayout. Other parents keep the view's own margin params,
            // of their own class, and get plain MarginLayoutParams only when it has none.
            val marginLayoutParams = when (this.parent) {
                is LinearLayout -> LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                is FrameLayout -> FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                is RelativeLayout -> RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                else -> layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            }

            // A height of 72 with an offset of 10 gives a margin of 82. At 0 or less, the dimen
            // replaces the measured height, and the offset is still added.
            marginLayoutParams.topMargin =
                if (statusBarHeight > 0) statusBarHeight + offset else
                    DisplayUtils.getDimenOffset(
                        context, R.dimen.status_bar_height
                    ) + offset

            // Setting layoutParams requests a new layout, so the margin takes effect on the next
            // pass.
            this.layoutParams = marginLayoutParams
        }
    } else if (applyOnPreM) {
        // Below API 23, the margin is the offset alone, with no status bar height added. Without
        // applyOnPreM, nothing happens there.
        post {
            val marginLayoutParams = when (this.parent) {
                is LinearLayout -> LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                is FrameLayout -> FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                is RelativeLayout -> RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                else -> layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            }

            marginLayoutParams.topMargin = offset
            this.layoutParams = marginLayoutParams
        }

    }
}


/**
 * Runs only on API 23+ and does nothing below it. Layout params are replaced the same way as in
 * the margin function, and the height is then grown so the new padding adds room instead of
 * squeezing the content.
 */
fun ViewGroup.translucentStatusBarTopPadding(context: Context,
                                             offset: Int = 0) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        post {
            var statusBarHeight = DisplayUtils.getStatusBarHeight()
            if (NotchUtils.isNotch(context)) {
                statusBarHeight *= NotchUtils.getNotchParameter(context).toInt()
            }


            val paddingLayoutParams = when (this.parent) {
                is LinearLayout -> LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                is FrameLayout -> FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT
                )

                is RelativeLayout -> RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.MATCH_PARENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT
                )

                else -> layoutParams as? ViewGroup.MarginLayoutParams ?: ViewGroup.MarginLayoutParams(
                    ViewGroup.MarginLayoutParams.MATCH_PARENT,
                    ViewGroup.MarginLayoutParams.WRAP_CONTENT
                )
            }

            // this.height is read when the posted block runs; a view 120 high with a status bar of
            // 72 becomes 192. Only the measured status bar height is added here: neither offset
            // nor the dimen fallback is.
            paddingLayoutParams.height = this.height + statusBarHeight
            // Left, right and bottom padding are set to 0, so earlier padding on those sides is
            // lost.
            this.setPadding(
                0,
                if (statusBarHeight > 0) statusBarHeight + offset else
                    DisplayUtils.getDimenPx(
                        context, R.dimen.status_bar_height
                    ).toInt() + offset,
                0,
                0
            )
            this.layoutParams = paddingLayoutParams
        }
    }
}
