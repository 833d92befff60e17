/*
 * Fills the rooted-device warning dialog with one acknowledge button whose handler is
 * RootDialogDismiss.dismissDialog.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle

object RootDialogConfig {
    fun configureRootDialog(builder: DialogDefaultStyle.Builder) {
        builder.setContent("您的手机已被ROOT，无法正常启动游戏，建议您更换手机或修复该风险后再次尝试。")
        builder.setPositiveButton("知道了", RootDialogDismiss::dismissDialog)
    }
}
