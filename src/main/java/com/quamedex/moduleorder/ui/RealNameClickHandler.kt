/*
 * Shared positive-button handler that opens ID-card binding through the user service when
 * getService returns one.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.modulecommonex.user.UserServiceProvider

object RealNameClickHandler {
    fun onRealNameClick(dialog: DialogFragment) {
        UserServiceProvider.getService()?.openBindIdCard()
    }
}
