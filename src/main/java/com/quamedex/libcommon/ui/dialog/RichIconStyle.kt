/*
 * Chooses the dialog icon; Visible carries a drawable resource id.
 */
package com.quamedex.libcommon.ui.dialog

import androidx.annotation.DrawableRes

sealed class RichIconStyle {

    data class Visible(
        @DrawableRes
        val iconRes: Int
    ) : RichIconStyle()


}
