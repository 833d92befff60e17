/*
 * Dialog callback that ignores the dialog it receives and opens ID-card binding through the user
 * service.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.modulecommonex.user.UserServiceProvider

internal object RealNameRetryAction : Function1<DialogFragment, Unit> {
    override fun invoke(dialog: DialogFragment) {
        UserServiceProvider.service?.openBindIdCard()
    }
}
