/*
 * Writes false to the user_close_isshow entry of the user cache.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.fragment.app.DialogFragment
import com.quamedex.libbase.cache.getUserCache

object DialogCloseFlagAction {
    fun clearCloseFlag(dialog: DialogFragment) {
        getUserCache().put("user_close_isshow", false)
    }
}
