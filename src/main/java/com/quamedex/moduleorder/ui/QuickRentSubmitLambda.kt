/*
 * Places a quick-rent order in the view model's coroutine scope and passes the API result to
 * handleOrderResult.
 */
package com.quamedex.moduleorder.ui

import android.os.Build
import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleorder.api.OrderApi

internal class QuickRentSubmitLambda(
    private val vm: SubmitOrderVM,
    private val fragmentManager: FragmentManager
) : Function0<Unit> {
    override fun invoke() {
        vm.launchGo {
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "actId" to vm.rentId,
                "rentHours" to vm.rentHours,
                "clientInfo" to "android~${Build.MANUFACTURER}~${Build.MODEL}",
                "quick_rent" to "1"
            )
            // This call runs inside launchGo, so invoke returns before the order result arrives.
            val result = OrderApi.holder.get().addTasteOrder(params)
            vm.handleOrderResult(fragmentManager, result)
        }
    }
}
