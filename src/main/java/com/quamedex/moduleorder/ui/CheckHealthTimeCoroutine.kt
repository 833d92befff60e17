/*
 * Sends the chosen rental from SubmitOrderVM to the order API's health-time check before the order
 * continues. The request map is built from the view model's rental fields. A successful result
 * shows a confirm dialog, status 0 continues at once, and any other result ends with a toast.
 * Continuing means loadGameInfo for normal orders or showReletDialog for preferential ones.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.moduleorder.api.OrderApi

internal class CheckHealthTimeCoroutine(
    private val vm: SubmitOrderVM,
    private val fragmentManager: FragmentManager
) {
    suspend operator fun invoke() {
        val param: MutableMap<String, Any?> = LinkedHashMap()
        param["token"] = userCache.string("user_token")
        param["hid"] = vm.rentId
        param["rentType"] = vm.rentType
        param["rentHours"] = vm.rentHours
        // rentWay is 1 for an immediate rental and 2 for an appointment, and only appointments add
        // apntTimeStart.
        param["rentWay"] = if (vm.isAppointment.not()) 1 else 2
        if (vm.isAppointment) {
            param["apntTimeStart"] = vm.appointmentTime
        }
        if (vm.isPreferential) {
            param["orderId"] = vm.orderId
        }
        val result = OrderApi.holder.get().fetchHealthTimeOrder(param)
        if (result.isSuccessful) {
            // The loading dialog is dismissed first, and the flow then waits until the user taps
            // the positive button.
            vm.defUI.dismissDialog.call()
            DialogDefaultStyle.create {
                this.setTitle("提示")
                this.setContent(result.message.toString())
                this.setPositiveButton("继续") {
                    if (vm.isPreferential.not()) {
                        vm.loadGameInfo(fragmentManager, vm.couponCode)
                    } else {
                        vm.showReletDialog(fragmentManager)
                    }
                }
            }.show(fragmentManager)
        } else if (result.status == 0) {
            // Status 0 skips the dialog and takes the same branch as the Continue button.
            if (vm.isPreferential.not()) {
                vm.loadGameInfo(fragmentManager, vm.couponCode)
            } else {
                vm.showReletDialog(fragmentManager)
            }
        } else {
            // Any other failure stops the flow here.
            showToast(result.message)
        }
    }
}
