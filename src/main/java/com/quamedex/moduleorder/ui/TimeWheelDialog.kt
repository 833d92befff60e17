/*
 * Shows a bottom dialog with day, hour and minute wheels limited to a window from five minutes
 * after startTime up to endTime, and hands the chosen moment to a callback as a Date. newInstance
 * packs the window and a night flag into arguments. initView builds the three TimeAdapters and
 * wires change listeners that rebuild the hour and minute lists whenever an earlier wheel moves,
 * recording both the index and the text of each selection. The indices decide which hour and
 * minute lists apply, while the texts are what the OK button turns back into a Date through
 * parseDateTime.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.widget.wheel.adapter.AbstractWheelAdapter
import com.quamedex.libcommon.widget.wheel.adapter.WheelAdapter
import com.quamedex.libcommon.widget.wheel.view.OnWheelChangedListener
import com.quamedex.libcommon.widget.wheel.view.OnWheelScrollListener
import com.quamedex.libcommon.widget.wheel.view.WheelView
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogTimeWheelBinding
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Create it through newInstance, since initView reads both time strings from arguments and asserts
 * them non-null.
 */
class TimeWheelDialog : QuameDexAppDialogFragment<DialogTimeWheelBinding>() {
    /**
     * Set through setPositiveCallback; if it is never set, OK only dismisses.
     */
    private var positiveCallback: ((Date) -> Unit)? = null
    /**
     * Sizes in sp used by highlightSelectedItem: the view matching the selection text gets 24,
     * every other item view gets 14.
     */
    private val highlightTextSize = 24
    private val normalTextSize = 14
    /**
     * Wheel positions. buildMinuteItems compares the day and hour indices with the first and last
     * positions, and the hour and minute indices are reused to pick a clamped text when a list is
     * rebuilt.
     */
    private var selectedDayIndex = 0
    private var selectedHourIndex = 0
    private var selectedMinuteIndex = 0
    /**
     * Texts as shown on the wheels, which the OK button joins and parses; initView seeds them from
     * item 0.
     */
    private var selectedDay: String = ""
    private var selectedHour: String = ""
    private var selectedMinute: String = ""
    /**
     * Created in initView, so buildMinuteItems, which reads the day and hour adapter sizes, may
     * only run after that.
     */
    private lateinit var dayAdapter: TimeAdapter
    private lateinit var hourAdapter: TimeAdapter
    private lateinit var minuteAdapter: TimeAdapter

    companion object {
        /**
         * Both strings must be parseable by DateUtils.parseDate with its default pattern, because
         * every builder asserts the parse result is non-null.
         */
        fun newInstance(isNight: Boolean, startTime: String, endTime: String): TimeWheelDialog {
            val args = Bundle()
            args.putBoolean("isNight", isNight)
            args.putString("startTime", startTime)
            args.putString("endTime", endTime)
            val fragment = TimeWheelDialog()
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogTimeWheelBinding {
        return DialogTimeWheelBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // Missing keys fall back to the current time. With no arguments at all, the safe calls
        // yield null and the !! below throws.
        val isNight = arguments?.getBoolean("isNight", false)
        val startTime =
            arguments?.getString("startTime", DateUtils.formatDateTime(Date()))
        val endTime =
            arguments?.getString("endTime", DateUtils.formatDateTime(Date()))
        // Night mode shows only the day wheel; the OK handler then substitutes fixed texts for
        // hour and minute.
        if (isNight == true) {
            binding.hourWheel.visibility = View.GONE
            binding.minuteWheel.visibility = View.GONE
        }

        binding.cancelText.setOnClickListener {
            dismissAllowingStateLoss()
        }
        binding.okText.setOnClickListener {
            // A hidden wheel's stored text is ignored and 22点 or 0分 is used instead, so night mode
            // yields 22:00 on the chosen day.
            positiveCallback?.let { callback ->
                callback(
                    parseDateTime(
                        selectedDay,
                        (if (binding.hourWheel.visibility == View.VISIBLE) selectedHour else "22点") + (if (binding.minuteWheel.visibility == View.VISIBLE) selectedMinute else "0分")
                    )
                )
            }
            dismissAllowingStateLoss()
        }
        // The day wheel starts at index 0, so the initial hour and minute lists are the
        // start-of-window ones, matching the initial value 0 of both indices.
        dayAdapter = TimeAdapter(dialogContext, buildDayItems(startTime!!, endTime!!))
        hourAdapter =
            TimeAdapter(dialogContext, buildStartHourItems(startTime, endTime))
        minuteAdapter =
            TimeAdapter(dialogContext, buildStartMinuteItems(startTime, endTime))

        binding.dayWheel.setViewAdapter(dayAdapter)
        binding.dayWheel.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(view: WheelView?, oldValue: Int, newValue: Int) {
                // buildMinuteItems reads selectedDayIndex, so it is set to the new day first.
                selectedDayIndex = newValue
                // hourAdapter.items must be replaced before buildMinuteItems runs, because that
                // method compares selectedHourIndex with the new hour list's last index.
                hourAdapter.items = (buildHourItems(newValue, startTime, endTime))
                minuteAdapter.items = buildMinuteItems(startTime, endTime)
                // Keeps the previous hour index but clamps it to the new list: an old index of 7
                // with 5 new hours takes item 4. On an empty list minOf gives -1, getOrNull
                // returns null, and the old text stays.
                selectedHour = hourAdapter.items.getOrNull(minOf(selectedHourIndex, hourAdapter.items.size - 1)) ?: selectedHour
                selectedMinute = minuteAdapter.items.getOrNull(minOf(selectedMinuteIndex, minuteAdapter.items.size - 1)) ?: selectedMinute
                this@TimeWheelDialog.selectedDay =
                    dayAdapter.getItemText(newValue).toString()
                highlightSelectedItem(this@TimeWheelDialog.selectedDay, dayAdapter)
            }
        })
        binding.dayWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {}
            // Reapplies the highlight from the stored text once scrolling stops, relying on the
            // change listener having already set selectedDay.
            override fun onScrollingFinished(wheel: WheelView) {
                highlightSelectedItem(this@TimeWheelDialog.selectedDay, dayAdapter)
            }
        })
        binding.hourWheel.setViewAdapter(hourAdapter)
        binding.hourWheel.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(view: WheelView?, oldValue: Int, newValue: Int) {
                // Set before buildMinuteItems, which reads it to choose between the start, end and
                // full minute lists.
                selectedHourIndex = newValue
                minuteAdapter.items = buildMinuteItems(startTime, endTime)
                selectedMinute = minuteAdapter.items.getOrNull(minOf(selectedMinuteIndex, minuteAdapter.items.size - 1)) ?: selectedMinute
                this@TimeWheelDialog.selectedHour =
                    hourAdapter.getItemText(newValue).toString()
                highlightSelectedItem(this@TimeWheelDialog.selectedHour, hourAdapter)
            }
        })
        binding.hourWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {}
            override fun onScrollingFinished(wheel: WheelView) {
                highlightSelectedItem(this@TimeWheelDialog.selectedHour, hourAdapter)
            }
        })
        binding.minuteWheel.setViewAdapter(minuteAdapter)
        binding.minuteWheel.addChangingListener(object : OnWheelChangedListener {
            override fun onChanged(view: WheelView?, oldValue: Int, newValue: Int) {
                this@TimeWheelDialog.selectedMinute =
                    minuteAdapter.getItemText(newValue).toString()
                selectedMinuteIndex = newValue
                highlightSelectedItem(this@TimeWheelDialog.selectedMinute, minuteAdapter)
            }
        })
        binding.minuteWheel.addScrollingListener(object : OnWheelScrollListener {
            override fun onScrollingStarted(wheel: WheelView?) {}
            override fun onScrollingFinished(wheel: WheelView) {
                highlightSelectedItem(this@TimeWheelDialog.selectedMinute, minuteAdapter)
            }
        })
        // Seeds the texts so OK works without any scrolling; getItemText(0) throws if a list is
        // empty.
        selectedDay = dayAdapter.getItemText(0).toString()
        selectedHour = hourAdapter.getItemText(0).toString()
        selectedMinute = minuteAdapter.getItemText(0).toString()
    }

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    fun setPositiveCallback(positiveCallBack: (Date) -> Unit): TimeWheelDialog {
        this.positiveCallback = positiveCallBack
        return this
    }

    /**
     * Steps one day at a time from start plus 5 minutes while still before end, then adds end's
     * day if the loop stopped on it. Example: start D 10:00 and end D+2 09:00 give labels for D
     * 10:05 and D+1 10:05 inside the loop. D+2 10:05 is not before end but is the same day, so D+2
     * is added too, three labels in all.
     */
    fun buildDayItems(startTime: String, endTime: String): ArrayList<String> {
        val start = Calendar.getInstance()
        start.time = DateUtils.parseDate(startTime)!!
        val end: Calendar = Calendar.getInstance()
        end.time = DateUtils.parseDate(endTime)!!
        //起始时间后移5分钟
        start.add(Calendar.MINUTE, 5)
        val list = arrayListOf<String>()
        while (start.before(end)) {
            list.add(formatDay(start.time))
            start.add(Calendar.DATE, 1)
        }
        if (isSameDay(start, end)) {
            list.add(formatDay(end.time))
        }
        return list
    }

    /**
     * Hours run from the shifted start hour to 23, or to end's hour when both fall on the same
     * day. Example: start 10:58 shifts to 11:03, giving 11点 through 23点.
     */
    fun buildStartHourItems(startTime: String, endTime: String): ArrayList<String> {
        val start = DateUtils.parseDate(startTime)!!
        val calendarStart = Calendar.getInstance()
        calendarStart.time = start
        //起始时间后移5分钟
        calendarStart.add(Calendar.MINUTE, 5)
        val startHour = calendarStart[Calendar.HOUR_OF_DAY]
        val startMinute = calendarStart[Calendar.MINUTE]

        val list = arrayListOf<String>()
        val end = DateUtils.parseDate(endTime)!!
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = end
        val endHour = if (isSameDay(calendarStart, calendarEnd)) {
            calendarEnd[Calendar.HOUR_OF_DAY]
        } else { 23 }
        for (i in startHour..endHour) {
            list += "${i}点"
        }
        return list
    }

    /**
     * Used for the last day: hour 0 through end's hour inclusive.
     */
    fun buildEndHourItems(endTime: String): ArrayList<String> {
        val end = DateUtils.parseDate(endTime)!!
        val calendarEnd = Calendar.getInstance()
        calendarEnd.time = end
        val endHour = calendarEnd[Calendar.HOUR_OF_DAY]
        val list = arrayListOf<String>()
        for (i in 0..endHour) {
            list += "${i}点"
        }
        return list
    }

    fun buildAllHourItems(): ArrayList<String> {
        val list = arrayListOf<String>()
        for (i in 0..23) {
            list += "${i}点"
        }
        return list
    }

    fun buildHourItems(
        currentPosition: Int, startTime: String, endTime: String
    ): ArrayList<String> {
        // When there is only one day, position 0 wins, so that day gets the start list, which
        // buildStartHourItems already caps at end's hour. Each call rebuilds the day list just to
        // find its last index.
        return if (currentPosition == 0) {
            buildStartHourItems(startTime, endTime)
        } else if (currentPosition == buildDayItems(startTime, endTime).size - 1) {
            buildEndHourItems(endTime)
        } else {
            buildAllHourItems()
        }
    }

    fun buildStartMinuteItems(startTime: String, endTime: String): ArrayList<String> {
        val start = DateUtils.parseDate(startTime)!!
        val calendarStart = Calendar.getInstance()
        calendarStart.time = start
        //起始时间后移5分钟
        calendarStart.add(Calendar.MINUTE, 5)
        // Rounded down to a multiple of 5: 11:03 becomes 0 and 10:47 becomes 45.
        val startMinute = calendarStart[Calendar.MINUTE] / 5 * 5

        val calendarEnd: Calendar = Calendar.getInstance()
        val end = DateUtils.parseDate(endTime)!!
        calendarEnd.time = end
        // The list is capped at end's floored minute only when start and end share the same date
        // and hour; otherwise it runs to 55.
        val endMinute = if (isSameHour(calendarStart, calendarEnd)) {
            calendarEnd[Calendar.MINUTE] / 5 * 5
        } else {
            55
        }

        val list = ArrayList<String>()
        for (i in startMinute..endMinute step 5) {
            list += "${i}分"
        }
        return list
    }

    fun buildEndMinuteItems(endTime: String): ArrayList<String> {
        val calendarEnd = Calendar.getInstance()
        val end = DateUtils.parseDate(endTime)
        calendarEnd.time = end
        // Floored to 5: an end time of 12:38 gives 0分 through 35分, 8 items.
        val endMinute = calendarEnd[Calendar.MINUTE] / 5 * 5

        val list = arrayListOf<String>()
        for (i in 0..endMinute step 5) {
            list += "${i}分"
        }
        return list
    }

    fun buildAllMinuteItems(): ArrayList<String> {
        val list = arrayListOf<String>()
        // Twelve entries, 0分 through 55分.
        for (i in 0 until 60 step 5) {
            list += "${i}分"
        }
        return list
    }

    fun buildMinuteItems(startTime: String, endTime: String): ArrayList<String> {
        // Start minutes apply only to the first hour of the first day, and end minutes only to the
        // last hour of the last day; all other cases get every 5-minute step. If a single hour is
        // both first and last, the start branch wins.
        return if (selectedDayIndex == 0 && selectedHourIndex == 0) {
            buildStartMinuteItems(startTime, endTime)
        } else if (selectedDayIndex == dayAdapter.items.size - 1 && selectedHourIndex == hourAdapter.items.size - 1) {
            buildEndMinuteItems(endTime)
        } else buildAllMinuteItems()
    }

    fun parseDateTime(date: String, time: String?): Date {
        var result = Date()
        var calendar = Calendar.getInstance()
        // Labels come from formatDay as "<day> 周x", so cutting one character before 周 drops the
        // space and the weekday: "明天 周三" becomes "明天". A label without 周 makes substring throw.
        val dateStr = date.substring(0, date.indexOf("周") - 1)
        // The relative labels are offsets from the current date; any other label is parsed as an
        // explicit date with datePattern.
        if (dateStr == "今天") {
            //今天无需调整日期
        } else if (dateStr == "明天") {
            calendar.add(Calendar.DATE, 1)
        } else if (dateStr == ("后天")) {
            calendar.add(Calendar.DATE, 2)
        } else {
            val parseDate = DateUtils.parseDate(dateStr, DateUtils.datePattern)!!
            calendar.time = parseDate
        }
        // A time text such as "9点35分" supplies only the hour and minute, which replace those in
        // the calendar; seconds and milliseconds are not set here.
        val parsedTime = DateUtils.parseDate(time, "H点m分")!!
        try {
            calendar.set(Calendar.HOUR_OF_DAY, parsedTime.hours)
            calendar.set(Calendar.MINUTE, parsedTime.minutes)
            result = calendar.time
        } catch (e: Exception) {
            e.printStackTrace()
            result = calendar.time
        }
        return result
    }

    fun formatDay(date: Date): String {
        val weekStrs = arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = Calendar.getInstance()
        calendar.time = date
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes weekStrs
        // from 周日.
        val weekIndex = calendar.get(Calendar.DAY_OF_WEEK) - 1
        val calendarNow = Calendar.getInstance()
        // The current time is reformatted from minutePattern to datePattern and parsed back, which
        // gives the reference point for day differences.
        val today = Date(
            DateUtils.parseTimestamp(
                DateUtils.convertDateFormat(
                    DateUtils.formatDateTime(calendarNow.time),
                    DateUtils.minutePattern,
                    DateUtils.datePattern
                ), DateUtils.datePattern
            )
        )
        // Counts whole days after that reference, truncated. Tomorrow 10:05 lies 34 h 5 min after
        // today's reference, which gives 1 and the label 明天. Three days or more falls through to
        // the yyyy-MM-dd form.
        val day = ((date.time - today.time) / (1000 * 60 * 60 * 24)).toString().toInt()
        return when (day) {
            0 -> {
                "今天 ${weekStrs[weekIndex]}"
            }

            1 -> {
                "明天 ${weekStrs[weekIndex]}"
            }

            2 -> {
                "后天 ${weekStrs[weekIndex]}"
            }

            else -> {
                "${simpleDateFormat.format(date)} ${weekStrs[weekIndex]}"
            }
        }
    }

    fun isSameDay(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.DATE] == calendar2[Calendar.DATE]
    }

    /**
     * Same check as isSameDay plus HOUR_OF_DAY.
     */
    fun isSameHour(calendar1: Calendar, calendar2: Calendar): Boolean {
        return calendar1[Calendar.YEAR] == calendar2[Calendar.YEAR] &&
                calendar1[Calendar.MONTH] == calendar2[Calendar.MONTH] &&
                calendar1[Calendar.DATE] == calendar2[Calendar.DATE] &&
                calendar1[Calendar.HOUR_OF_DAY] == calendar2[Calendar.HOUR_OF_DAY]
    }

    /**
     * items is a var so the listeners can swap in a new list; getItemsCount reads its size on each
     * call.
     */
    inner class TimeAdapter(context: Context, var items: ArrayList<String>) :
        AbstractWheelAdapter(context, R.layout.item_time), WheelAdapter {
        init {
            setCurrentItem(R.id.tv_time)
        }

        override fun getView(index: Int, convertView: View?, parent: ViewGroup?): View {
            return super.getView(index, convertView, parent)
        }

        override fun getItemsCount(): Int {
            return items.size
        }

        /**
         * This text is also the key that highlightSelectedItem matches against.
         */
        public override fun getItemText(index: Int): CharSequence {
            return items.get(index).toString() + ""
        }
    }

    /**
     * Compares each built item view's text with the selection text. Matching views get
     * highlightTextSize and all others get normalTextSize. Every view must be a TextView, or the
     * cast throws.
     */
    fun highlightSelectedItem(curriteItemText: String, adapter: TimeAdapter) {
        val views = adapter.getItemViews()
        val size = views.size
        for (index in 0 until size) {
            val itemView: TextView = views[index] as TextView
            if (curriteItemText == itemView.text.toString()) {
                itemView.textSize = highlightTextSize.toFloat()
            } else {
                itemView.textSize = normalTextSize.toFloat()
            }
        }
    }
}
