/*
 * Fills the risky-environment warning dialog with one acknowledge button whose handler is
 * RiskDialogDismiss.dismissDialog.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle

object RiskDialogConfig {
    fun configureRiskDialog(builder: DialogDefaultStyle.Builder) {
        builder.setContent("您的手机环境存在危险，请卸载外挂/辅助软件后重新尝试。")
        builder.setPositiveButton("知道了", RiskDialogDismiss::dismissDialog)
    }
}
