/*
 * Configures a default-style dialog asking for a pay password: Cancel runs an empty action, and
 * the positive button opens pay-password setup through the user service when one is present.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.user.UserServiceProvider

internal object NoPayPasswordDialogConfig : Function1<DialogDefaultStyle.Builder, Unit> {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        builder.setTitle("温馨提示")
        builder.setContent("请先为您的账号设置支付密码")
        builder.setNegativeButton("取消") { }
        builder.setPositiveButton("去设置") {
            UserServiceProvider.service?.openSetPayPassword()
        }
    }
}
