/*
 * Shows a bottom dialog that lists bookable time slots for today, tomorrow and the day after. The
 * slot list passed to newInstance is read back in initView. Each slot goes into one of three day
 * lists by how many days its start date lies from today, and slots on other days are dropped. Each
 * day list is merged by mergeSlots and handed, with its date, to an AppointmentTimeBar whose view
 * is appended to timeListLayout. initData only sets the window's gravity and animation.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.modulecommonex.vo.AppointmentTimeVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.DialogAppointmentBinding
import com.quamedex.modulerent.ui.widget.AppointmentTimeBar
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date

@Route(path = "/rent/appointment_times_path")
class AppointmentDialog : QuameDexAppDialogFragment<DialogAppointmentBinding>() {

    companion object Factory {
        /**
         * The bundle key must match the one initView reads; a null list still yields three bars,
         * all without slots.
         */
        fun newInstance(list: ArrayList<AppointmentTimeVO>?) = AppointmentDialog().apply {
            arguments = Bundle().apply {
                putSerializable("appointmentTimeList", list)
            }
        }
    }

    /**
     * Filled only by initView, each list keeps the slots of its day in the order they arrived.
     */
    private val todayList = ArrayList<AppointmentTimeVO>()
    private val tomorrowList = ArrayList<AppointmentTimeVO>()
    private val dayAfterList = ArrayList<AppointmentTimeVO>()

    /**
     * 取第一个时间段开始时间的日期部分(yyyy-MM-dd)
     */
    private fun extractDate(list: List<AppointmentTimeVO>?) =
        if (list != null && list.isNotEmpty()) {
            list[0].stimer?.substring(0, 10)
        } else {
            ""
        }


    /**
     * 获取两个时间段的时间差(取小时部分)[时间格式为：2017-03-28 09:00:00形式的]
     * @param time1    2017-03-28 09:00:00
     * @param time2    2017-03-28 12:00:00
     *
     */
    private fun hoursBetween(time1: String, time2: String): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        var date1: Date? = null
        var date2: Date? = null
        try {
            date1 = dateFormat.parse(time1)
            date2 = dateFormat.parse(time2)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val cal1 = Calendar.getInstance()
        cal1.time = date1

        val cal2 = Calendar.getInstance()
        cal2.time = date2
        // Only the hour fields are subtracted, so minutes and dates are ignored: 12:00:00 minus
        // 09:00:00 gives 3, and 09:59:00 minus 09:00:00 gives 0.
        return cal1[Calendar.HOUR_OF_DAY] - cal2[Calendar.HOUR_OF_DAY]
    }

    /**
     * 合并预约时间片
     */
    private fun mergeSlots(listtemp: List<AppointmentTimeVO>): List<AppointmentTimeVO> {
        val list = ArrayList<AppointmentTimeVO>()

        // Trace for 09-10, 10-11, 14-15: at i=0, 10:00 minus 10:00 is 0, so slot 1 becomes 09-11
        // and is added. At i=1, slot 1 is compared with slot 0, giving 09 minus 11 = -2, and
        // stays. At i=2, 14 minus 11 is 3, so slot 2 is added, giving 09-11 and 14-15.
        for (i in listtemp.indices) {
            // Indices up to size-3 compare with the following slot, and the last two indices
            // compare with the preceding one. A merge writes the shared start and end into both
            // input objects, so the day list passed in is changed as well.
            if (i + 1 < listtemp.size - 1) {
                if (hoursBetween(
                        listtemp[i + 1].stimer!!,
                        listtemp[i].etimer!!
                    ) <= 1
                ) {
                    listtemp[i + 1].stimer = listtemp[i].stimer
                    listtemp[i].etimer = listtemp[i + 1].etimer
                    list.remove(listtemp[i])
                    list.add(listtemp[i + 1])
                } else if (!list.contains(listtemp[i])) {
                    list.add(listtemp[i])
                }
            } else if (i > 0 && hoursBetween(
                    listtemp[i].stimer!!,
                    listtemp[i - 1].etimer!!
                ) <= 1
            ) {
                listtemp[i].stimer = listtemp[i - 1].stimer
                listtemp[i - 1].etimer = listtemp[i].etimer
                list.remove(listtemp[i - 1])
                if (!list.contains(listtemp[i])) list.add(listtemp[i])
            } else {
                list.add(listtemp[i])
            }
        }
        return list
    }


    /**
     * 返回参数时间与今天相差的天数
     * 0:今天
     * 1:明天
     * 2:后天
     */
    fun daysFromToday(othertime: String?): Int {
        val dateFormat = SimpleDateFormat("yyyy-MM-dd hh")
        var date1: Date? = null
        try {
            date1 = dateFormat.parse(othertime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }

        val cal1 = Calendar.getInstance()
        cal1.time = date1
        cal1[Calendar.HOUR_OF_DAY] = 0
        cal1[Calendar.MINUTE] = 0
        cal1[Calendar.SECOND] = 0
        cal1[Calendar.MILLISECOND] = 0

        val curDate = Calendar.getInstance()
        curDate[Calendar.HOUR_OF_DAY] = 0
        curDate[Calendar.MINUTE] = 0
        curDate[Calendar.SECOND] = 0
        curDate[Calendar.MILLISECOND] = 0
        // Both dates are cut to midnight, so the quotient counts whole days: a start tomorrow at
        // any hour gives 1, and an earlier date gives a negative value.
        return ((cal1.time.time - curDate.time.time) / (1000 * 60 * 60 * 24)).toInt()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAppointmentBinding {
        return DialogAppointmentBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.closeImage.setOnClickListener {
            dismiss()
        }
        (arguments?.getSerializable("appointmentTimeList") as? ArrayList<AppointmentTimeVO>)?.let {
            it.forEach { vo ->
                when (daysFromToday(vo.stimer)) {
                    0 -> todayList.add(vo)
                    1 -> tomorrowList.add(vo)
                    2 -> dayAfterList.add(vo)
                }
            }
        }

        // A bar is added for each of the three days even when its list is empty, always in the
        // order today, tomorrow, day after.
        binding.timeListLayout.addView(
            AppointmentTimeBar(
                dialogContext,
                extractDate(todayList),
                mergeSlots(todayList)
            ).createView()
        )
        binding.timeListLayout.addView(
            AppointmentTimeBar(
                dialogContext,
                extractDate(tomorrowList),
                mergeSlots(tomorrowList)
            ).createView()
        )
        binding.timeListLayout.addView(
            AppointmentTimeBar(
                dialogContext,
                extractDate(dayAfterList),
                mergeSlots(dayAfterList)
            ).createView()
        )
    }

    override fun initData() {
        // The dialog sits at the bottom of the window and slides in from there.
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }
}
