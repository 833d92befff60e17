/*
 * Password-entry callback that stores the password on the view model first and then reports the
 * order.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager

internal class PasswordSubmitAction(
    private val vm: SubmitOrderVM,
    private val fragmentManager: FragmentManager
) : Function1<String, Unit> {
    override fun invoke(password: String) {
        vm.payPassword = password
        vm.reportOrder(fragmentManager)
    }
}
