package com.quamedex.modulecommonex.rent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.AppointmentTimeVO

import java.util.ArrayList

/**
 * Contract of the rent module, obtained through getRentService(), which can return null.
 * showAppointmentTimes needs a java.util.ArrayList (or null), not just any List.
 */
interface RentRouterService : IProvider {
    /**
     * 检查并显示推荐列表弹窗, for the game browsed last
     */
    fun checkRecommendDialog(hostActivity: FragmentActivity)
    fun onHomeVisible(hostActivity: FragmentActivity) = checkRecommendDialog(hostActivity)

    /**
     * 打开出租Order
     */
    fun openRentOrder(rentId: String)

    /**
     * 打开出租列表: the list of gameId, for the notice sendNo.
     */
    fun openRentList(sendNo: String?, gameId: String?)
    fun openRentPage(sendNo: String?, gameId: String?) = openRentList(sendNo, gameId)

    //预约选择时长成功弹框
    fun showAppointmentTimes(
        fragmentManager: FragmentManager,
        appointmentTimeList: ArrayList<AppointmentTimeVO>?
    )
}
