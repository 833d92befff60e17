/*
 * Button handler that RootDialogConfig passes as a function reference.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment

object RootDialogDismiss {
    // 无额外操作
    fun dismissDialog(dialog: DialogFragment) {
    }
}
