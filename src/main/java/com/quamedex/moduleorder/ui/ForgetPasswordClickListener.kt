/*
 * Button action that opens the reset pay password screen via the user service; nothing happens
 * when getService returns null.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.modulecommonex.user.UserServiceProvider

internal object ForgetPasswordClickListener : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        // 跳转去设置密码
        UserServiceProvider.getService()?.openResetPayPassword()
    }
}
