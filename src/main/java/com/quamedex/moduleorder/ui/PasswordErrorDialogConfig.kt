/*
 * Sets up the wrong pay password dialog: the negative button goes to password reset, and the
 * positive button lets the user type the password again. The config passes itself to
 * RetypePasswordClickListener, which reads its vm, result and supportFragmentManager.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle

/**
 * @Name PasswordErrorDialogConfig
 * @Package com.quamedex.moduleorder.ui
 * @Description  密码错误弹窗配置
 */
internal class PasswordErrorDialogConfig(
    val vm: SubmitOrderVM,
    val result: ApiResponse<*>,
    val supportFragmentManager: FragmentManager
) : (DialogDefaultStyle.Builder) -> Unit {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        val title = "支付密码不正确"
        builder.setTitle(title)
        builder.setNegativeButton("忘记密码", ForgetPasswordClickListener)
        builder.setPositiveButton("重新输入", RetypePasswordClickListener(this))
    }
}
