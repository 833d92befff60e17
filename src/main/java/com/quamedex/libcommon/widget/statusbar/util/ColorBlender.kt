package com.quamedex.libcommon.widget.statusbar.util

import android.graphics.Color

object ColorBlender {

    /**
     * The colour seen when black of the given alpha (0 to 255) lies over color: alpha 0 keeps the
     * colour, 255 gives black. The result is opaque.
     */
    fun blendColor(color: Int, alpha: Int): Int {
        val keep = 1 - alpha / 255f
        return Color.rgb(
            (Color.red(color) * keep + 0.5f).toInt(),
            (Color.green(color) * keep + 0.5f).toInt(),
            (Color.blue(color) * keep + 0.5f).toInt()
        )
    }
}
