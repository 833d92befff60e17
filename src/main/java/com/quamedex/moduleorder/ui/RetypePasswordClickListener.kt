/*
 * Reopens PayPasswordDialog for the order's pay amount, taken from the OrderSuccessVO in the
 * shared config's response; the newly entered password is stored on the view model before
 * reportOrder runs again.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.DialogFragment
import com.quamedex.moduleorder.vo.OrderSuccessVO

/**
 * @Name RetypePasswordClickListener
 * @Package com.quamedex.moduleorder.ui
 * @Description 重新输入支付密码监听
 */
internal class RetypePasswordClickListener(private val config: PasswordErrorDialogConfig) :
    (DialogFragment) -> Unit {
    override fun invoke(dialog: DialogFragment) {
        // 查询出支付金额
        val payAmount = (config.result.data as OrderSuccessVO?)?.pay_line
        // 重新输入密码
        PayPasswordDialog.newInstance(payAmount!!).apply {
            setCallback { password ->
                config.vm.payPassword = password
                config.vm.reportOrder(config.supportFragmentManager)
            }
        }.show(config.supportFragmentManager)
    }
}
