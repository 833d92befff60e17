/*
 * Fills a basic-style dialog builder with a title, message and two buttons, where only the
 * positive button acts, opening phone binding through the user service.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulecommonex.user.UserServiceProvider

internal object BindPhoneDialog : Function1<DialogBasicStyle.Builder, Unit> {
    override fun invoke(builder: DialogBasicStyle.Builder) {
        builder.setTitle("提示")
        builder.setContent("请绑定手机号后再下单")
        builder.setNegativeButton("取消")
        builder.setPositiveButton("去绑定") {
            UserServiceProvider.service?.openBindPhone()
        }
    }
}
