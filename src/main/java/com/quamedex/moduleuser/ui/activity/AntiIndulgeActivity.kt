/*
 * Shows a user's anti-indulgence details: identity fields, order-time limits and recharge limits
 * with the amounts that remain. initView first pads the title bar below the status bar, then
 * subscribes to the view model's detail LiveData, and only then asks the view model to load, so
 * the observer is in place before any result arrives. A row is made visible only when its field
 * holds a value; a null field or its sentinel (-1, 0 or an empty string) leaves the row untouched.
 * A listener on the app bar shows a solid scrim only when the header is fully collapsed.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.NotchUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orZeroLong
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAntiIndulgeBinding
import com.quamedex.moduleuser.ui.vm.AntiIndulgeVM
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs

/**
 * 防沉迷页面
 */
@Route(path = "/user/anti_indulge", extras = 2)
class AntiIndulgeActivity : BaseAppCompatActivity<AntiIndulgeVM, UserActivityAntiIndulgeBinding>() {
    override fun overrideStatusBar(
        isHideStatusBar: Boolean,
        isMLightMode: Boolean,
        color: Int,
    ) {
        // Ignores the flags passed in and always passes true for both hiding the status bar and
        // light mode, keeping only the caller's colour.
        super.overrideStatusBar(true, true, color)
    }

    private fun setStatusBarPadding() {
        var statusBarHeight = DisplayUtils.getStatusBarHeight()
        // On a notched screen the height is multiplied by the notch parameter truncated to Int.
        // For example, 0.5 truncates to 0, which makes the height 0 and hands over to the fallback
        // below.
        if (NotchUtils.isNotch(this)) {
            statusBarHeight =
                statusBarHeight * NotchUtils.getNotchParameter(this).toInt()
        }
        // A zero or negative height falls back to the status_bar_height dimension.
        if (statusBarHeight <= 0) {
            statusBarHeight = DisplayUtils.getDimenOffset(this, R.dimen.status_bar_height)
        }
        // The top padding is the status bar height plus dp10. For example, a 72px status bar and a
        // 30px dp10 give 102px.
        binding.titleBar.setPadding(0, statusBarHeight + DisplayUtils.getDimenOffset(this, R.dimen.dp10), 0, 0)
    }

    override fun getViewBinding(): UserActivityAntiIndulgeBinding {
        return UserActivityAntiIndulgeBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
                //verticalOffset值代表的意义： 0：完全展开，-appBarLayout.getTotalScrollRange()：完全折叠
                if (verticalOffset == 0) {
                    //完全展开
                    Log.e("dev", "展开状态$verticalOffset")
                    // The scrim is cleared both when expanded and in between, so the coloured
                    // scrim appears only at full collapse.
                    binding.collapsingToolbar.setContentScrim(null)
                } else if (abs(verticalOffset) >= appBarLayout.totalScrollRange) {
                    //完全折叠
                    Log.e("dev", "折叠状态$verticalOffset")
                    binding.collapsingToolbar.setContentScrimColor(
                        ContextCompat.getColor(
                            this@AntiIndulgeActivity,
                            R.color.color_df_white
                        )
                    )
                } else {
                    //中间状态
                    Log.e("dev", "中间状态$verticalOffset")
                    binding.collapsingToolbar.setContentScrim(null)
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        setStatusBarPadding()
        // Observing must come before the load request so that the first result is not missed.
        observeDetail()
        viewModel.getAntiIndulgeInfo()
    }

    @SuppressLint("SetTextI18n")
    private fun observeDetail() {
        viewModel.detail.observe(this, object : Observer<AntiIndulgeDetailBean> {
            override fun onChanged(it: AntiIndulgeDetailBean) {
                // The observer only ever sets rows to VISIBLE and never hides them. A later
                // emission with a missing field therefore leaves the earlier row and its text on
                // screen.
                if (!TextUtils.isEmpty(it.userInfo?.rname)) {
                    binding.llName.visibility = View.VISIBLE
                    binding.tvName.text = it.userInfo?.rname
                }
                // A null age becomes 0 through the elvis default, so null and 0 both skip the row.
                if ((it.userInfo?.age ?: 0) != 0) {
                    binding.llAge.visibility = View.VISIBLE
                    binding.tvAge.text = "${it.userInfo?.age}岁"
                }
                if (!TextUtils.isEmpty(it.userInfo?.authnamestatus)) {
                    binding.llAuth.visibility = View.VISIBLE
                    binding.tvAuth.text = it.userInfo?.authnamestatus
                }
                // Both null and -1.0 count as having no daily limit, so the row shows only for a
                // real value such as 2.0, displayed with 小时 appended.
                if ((it.orderData?.dingdan_hour_day ?: -1.0) != -1.0) {
                    binding.llDayLimitTime.visibility = View.VISIBLE
                    binding.tvDayLimitTime.text = "${it.orderData?.dingdan_hour_day}小时"
                }
                // The row needs both a begin and an end time. The values are multiplied by 1000 to
                // turn seconds into the milliseconds that formatMillis takes; for example, 3600
                // becomes 3600000. orZeroLong only matters for the type, since both values were
                // already checked for null.
                if ((it.orderData?.rent_time_day_begin ?: -1L) != -1L && (it.orderData?.rent_time_day_end ?: -1L) != -1L) {
                    binding.llNoPlaceTime.visibility = View.VISIBLE
                    binding.tvNoPlaceTime.text = "${
                        DateUtils.formatMillis(
                            it.orderData?.rent_time_day_begin.orZeroLong() * 1000,
                            "HH:mm"
                        )
                    }" + "-" + "${
                        DateUtils.formatMillis(
                            it.orderData?.rent_time_day_end.orZeroLong() * 1000,
                            "HH:mm"
                        )
                    }"
                }
                // moneyDay is compared with the integer -1, unlike the Double sentinels used for
                // orderLessH and moneyMonthLess.
                if ((it.rechargeData?.moneyDay ?: -1) != -1) {
                    binding.llRechargeLimit.visibility = View.VISIBLE
                    binding.tvRechargeLimit.text = "${it.rechargeData?.moneyDay}元"
                }
                if ((it.rechargeData?.moneyMonth ?: -1) != -1) {
                    binding.llMonthRechargeLimit.visibility = View.VISIBLE
                    binding.tvMonthRechargeLimit.text = "${it.rechargeData?.moneyMonth}元"
                }
                // The same seconds-to-milliseconds conversion applies here; the row shows only
                // when both start_time and end_time are present.
                if ((it.rechargeData?.start_time ?: -1L) != -1L && (it.rechargeData?.end_time ?: -1L) != -1L) {
                    binding.llRechargeTimeLimit.visibility = View.VISIBLE
                    binding.tvRechargeTimeLimit.text =
                        DateUtils.formatMillis(it.rechargeData?.start_time.orZeroLong() * 1000, "HH:mm")
                            .toString() + "-" + "${
                            DateUtils.formatMillis(
                                it.rechargeData?.end_time.orZeroLong() * 1000,
                                "HH:mm"
                            )
                        }"
                }
                if ((it.orderData?.orderLessH ?: -1.0) != -1.0) {
                    binding.rlDaySurplusTime.visibility = View.VISIBLE
                    binding.tvDaySurplusTime.text = "${it.orderData?.orderLessH}小时"
                }
                // Uses a -1.0 Double sentinel, while moneyMonth above uses the integer -1.
                if ((it.rechargeData?.moneyMonthLess ?: -1.0) != -1.0) {
                    binding.rlMonthSurplusTime.visibility = View.VISIBLE
                    binding.tvMonthSurplusTime.text = "${it.rechargeData?.moneyMonthLess}元"
                }
            }
        })
    }
}
