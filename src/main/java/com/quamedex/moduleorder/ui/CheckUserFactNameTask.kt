/*
 * Runs the anti-indulgence check for the rental in vm and acts on the response status. Status 1
 * calls successBlock. Three other codes hide the loading indicator and show a dialog built by a
 * config class. Any other code only hides loading.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.moduleorder.api.OrderApi

/**
 * successBlock and supportFragmentManager are public because the dialog configs read
 * task.supportFragmentManager to show follow-up dialogs.
 */
class CheckUserFactNameTask(
    private val vm: SubmitOrderVM,
    val successBlock: () -> Unit,
    val supportFragmentManager: FragmentManager
) {
    suspend fun run() {
        val map = mapOf(
            "token" to userCache.string("user_token"),
            "hid" to vm.rentId
        )
        val response = OrderApi.getInstance().checkAntiIndulge(map)
        // 1 表示校验通过，其余状态码先关闭加载，再按状态码弹窗
        when (response.status) {
            // Loading is not hidden on this path, so successBlock runs while the indicator is
            // still shown.
            1 -> successBlock.invoke()
            20181220 -> {
                vm.defUI.hideLoading.call()
                DialogDefaultStyle.create {
                    OrderDetailDialog(this@CheckUserFactNameTask, response).invoke(this)
                }.show(supportFragmentManager)
            }
            //未实名
            20181221 -> {
                vm.defUI.hideLoading.call()
                DialogDefaultStyle.create {
                    RealNameDialogConfig(this@CheckUserFactNameTask, response).configureDialog(this)
                }.show(supportFragmentManager)
            }
            20181222 -> {
                vm.defUI.hideLoading.call()
                val authStatusInfo = response.data
                // A null data also fails this test, so a missing AuthStatusInfo leads to the
                // modify dialog, not the success one.
                if (authStatusInfo?.modify_authname == 0) {
                    DialogDefaultStyle.create {
                        SuccessDialogConfig(response).configureSuccessDialog(this)
                    }.show(supportFragmentManager)
                } else {
                    DialogDefaultStyle.create { ModifyOrderDialogConfig(this@CheckUserFactNameTask, response).configureModifyDialog(this) }.show(supportFragmentManager)
                }
            }
            else ->vm.defUI.hideLoading.call()
        }
    }
}
