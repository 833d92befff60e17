/*
 * Button action that opens the bind ID card screen via the user service; nothing happens when
 * getService returns null.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.modulecommonex.user.UserServiceProvider

internal object ModifyOrderClickListener : (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        // 跳转修改订单
        UserServiceProvider.getService()?.openBindIdCard()
    }
}
