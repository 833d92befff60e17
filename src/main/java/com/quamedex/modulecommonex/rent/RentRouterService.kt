package com.quamedex.modulecommonex.rent

import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.modulecommonex.vo.AppointmentTimeVO

import java.util.ArrayList

/**
 * Contract of the rent module, obtained through getRentService(), which can return null.
 * showAppointmentTimes needs a java.util.ArrayList, not just any List.
 */
interface RentRouterService : IProvider {
    /**
     * 打开出租列表
     */
    fun openRentList(hostActivity: FragmentActivity)

    /**
     * 打开出租Order
     */
    fun openRentOrder(rentId: String)

    /**
     * 发送出租通知
     */
    fun sendRentNotice(sendNo: String, gameId: String)

    //预约选择时长成功弹框
    fun showAppointmentTimes(
        fragmentManager: FragmentManager,
        appointmentTimeList: ArrayList<AppointmentTimeVO>
    )
}
