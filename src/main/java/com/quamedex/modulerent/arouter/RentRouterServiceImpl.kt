/*
 * Acts as an ARouter provider at "/rent/provider_service" implementing RentRouterService. Other
 * modules can reach rent screens and dialogs through it by route paths rather than direct class
 * references. init does nothing, and each method either builds a route or hands off to
 * BrowseAccountTracking.
 */
package com.quamedex.modulerent.arouter

import android.content.Context
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.rent.RentRouterService
import com.quamedex.modulecommonex.vo.AppointmentTimeVO
import com.quamedex.modulerent.ui.AppointmentDialog
import com.quamedex.modulerent.util.BrowseAccountTracking

@Route(path = "/rent/provider_service")
class RentRouterServiceImpl : RentRouterService {

    override fun init(context: Context?) {
    }

    override fun openRentOrder(rentId: String) {
        ARouter.getInstance()
            .build("/rent/rent_detail")
            .withString("id", rentId)
            .navigation()
    }

    /**
     * Delegates to BrowseAccountTracking with the most recently recorded game id.
     */
    override fun checkRecommendDialog(hostActivity: FragmentActivity) {
        BrowseAccountTracking.checkCanSendVisitMonitorRecord(
            hostActivity,
            BrowseAccountTracking.getLatestGameId()
        )
    }

    override fun openRentList(sendNo: String?, gameId: String?) {
        // FLAG_ACTIVITY_NEW_TASK allows the start from a non-activity context.
        // FLAG_ACTIVITY_CLEAR_TOP brings an existing list screen forward and closes any screens
        // above it.
        ARouter.getInstance().build("/rent/rent_list")
            .withString("sendNo", sendNo)
            .withString("gameId", gameId)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .navigation()
    }

    override fun showAppointmentTimes(
        fragmentManager: FragmentManager,
        appointmentTimeList: ArrayList<AppointmentTimeVO>?
    ) {
        // For a fragment route, ARouter's navigation() returns an instance instead of starting a
        // screen. The cast therefore needs this path to map to AppointmentDialog, and the list
        // arrives as a serializable argument.
        val appointmentDialog = ARouter.getInstance().build("/rent/appointment_times_path")
            .withSerializable("appointmentTimeList", appointmentTimeList)
            .navigation() as AppointmentDialog
        appointmentDialog.show(fragmentManager)
    }
}
