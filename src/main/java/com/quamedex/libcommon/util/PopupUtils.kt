/*
 * Shows a PopupWindow under an anchor view, using screen coordinates on API 24 and a drop-down
 * elsewhere.
 */
package com.quamedex.libcommon.util

import android.os.Build
import android.view.Gravity
import android.view.View
import android.widget.PopupWindow

object PopupUtils {
    fun showPopupBelow(pop: PopupWindow, view: View) {
        val apiLevel = Build.VERSION.SDK_INT
        // Only exactly API 24 takes this path. The popup's y is the anchor's bottom edge on screen
        // minus 5 pixels, and x is 0, the screen's left edge.
        if (apiLevel == Build.VERSION_CODES.N) {
            val location = IntArray(2)
            view.getLocationOnScreen(location)
            pop.showAtLocation(
                view,
                Gravity.NO_GRAVITY,
                0,
                view.height + location[1] - 5
            )
        } else {
            // A -5 y offset overlaps the anchor by 5 pixels, matching the other branch.
            pop.showAsDropDown(view, 0, -5)
        }
    }
}
