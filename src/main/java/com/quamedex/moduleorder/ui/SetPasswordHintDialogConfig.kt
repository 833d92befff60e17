/*
 * Builds the prompt asking the user to set a pay password first: the cancel button has no action
 * attached, while the confirm button hands off to SetPasswordClickListener.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle

/**
 * @Name SetPasswordHintDialogConfig
 * @Package com.quamedex.moduleorder.ui
 * @Description 支付密码提示配置
 */
internal object SetPasswordHintDialogConfig : (DialogDefaultStyle.Builder) -> Unit {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        val title = "温馨提示"
        val content = "请先为您的账号设置支付密码"
        builder.setTitle(title)
        builder.setContent(content)
        builder.setNegativeButton("取消")
        builder.setPositiveButton("去设置", SetPasswordClickListener)
    }
}
