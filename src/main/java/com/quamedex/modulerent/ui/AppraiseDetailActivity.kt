/*
 * Shows the appraisal list for one rental item, together with a rent button and a collect toggle
 * driven by that item's data. initEvent reads the item and rentId from the launching intent,
 * closes the screen if either is missing, and otherwise sets up listeners, the button and the
 * collect state before asking AppraiseDetailVM for the first appraisal request. updateRentButton
 * records the chosen mode in buttonState, which checkLoginAndRent then checks and navigateToOrder
 * sends on as order_type. The collected flag lives in rentGoodsDetailVO.isCollect:
 * updateCollectState writes it, and the click and collect-result handlers read it to decide the
 * next state.
 */
package com.quamedex.modulerent.ui

import android.view.View
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getDimenPx
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.ActivityAppraiseDetailBinding
import com.noober.background.drawable.DrawableCreator

@Route(
        path = "/rent/appraise_detail",
        extras = 2
)
class AppraiseDetailActivity : BaseAppCompatActivity<AppraiseDetailVM, ActivityAppraiseDetailBinding>(), LazyClickListener {
    /**
     * Read lazily from the intent, so it is null when the extra is missing; its isCollect field is
     * changed in place by updateCollectState.
     */
    private val rentGoodsDetailVO: RentGoodsDetailVO? by lazy {
        intent.getSerializableExtra("rentGoodsDetailVO") as RentGoodsDetailVO?
    }
    private val rentId: String? by argString("rentId")
    /**
     * Only forwarded to the order page as the isTejia value, 1 when true and 0 when false.
     */
    private val isSpecialPrice: Boolean by argBoolean("isSpecialPrice")

    var pageIndex = 1

    /**
     * 租赁按钮状态（0：不可点击；1：租赁状态；2:预约状态；3：租赁后预约状态）
     */
    private var buttonState = 0

    /**
     * 内容筛选开关（true 时请求参数为 0，false 时为 1）
     */
    private var contentFilter = true

    /**
     * 评价标签筛选开关
     */
    private var tagFilter = true

    override fun getViewBinding(): ActivityAppraiseDetailBinding =
            ActivityAppraiseDetailBinding.inflate(layoutInflater)

    /**
     * Click listeners are set before the validation check, but the screen finishes when data is
     * missing; every later rentId!! in this class relies on that early return.
     */
    override fun initEvent() {
        binding.lavCollect.setOnClickListener(this)
        binding.tvRent.setOnClickListener(this)

        if ((null == rentGoodsDetailVO) || (rentId.isNullOrEmpty())) {
            showToast("数据异常，稍后再试！")
            finish()
            return
        }
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        updateRentButton()
        updateCollectState(rentGoodsDetailVO?.isCollect == 1)
        // A tag switch stores the new content filter and resets tagFilter to true, while a refresh
        // changes only tagFilter; for example, a switch with false sends content parameter 1 and
        // tag flag true, always with 10 as the last argument.
        binding.appraiseWidget.setOnAppraiseListener(onAppraiseTagSwitch = { filter ->
            contentFilter = filter
            tagFilter = true
            viewModel.getAppraiseDetail(tagFilter, rentId!!, if (contentFilter) 0 else 1, 10)
        }, onAppraiseRefresh = { filter ->
            tagFilter = filter
            viewModel.getAppraiseDetail(tagFilter, rentId!!, if (contentFilter) 0 else 1, 10)
        })
        // Each result sets the tag list again from the item before the appraisals are shown, with
        // the item's markCount passed along.
        viewModel.appraiseDetailLiveData.observe(this, Observer {
            binding.appraiseWidget.setAppraiseTagData(rentGoodsDetailVO?.markTagList!!)
            binding.appraiseWidget.setAppraiseData(tagFilter, it, rentGoodsDetailVO?.markCount)
        })
        // On a successful toggle the state is flipped from the stored flag: isCollect 1 becomes
        // uncollected, and anything else becomes collected. updateCollectState then stores the new
        // value, so the next toggle flips back.
        viewModel.collectLiveData.observe(this, Observer {
            if (it) {
                updateCollectState(rentGoodsDetailVO == null || rentGoodsDetailVO?.isCollect != 1)
            }
        })
        viewModel.getAppraiseDetail(tagFilter, rentId!!, if (contentFilter) 0 else 1, 10)
    }

    /**
     * The checks run in priority order: maintenance (gameXdzt 0), then the rent-count limit, then
     * the zt status. The maintenance and limit branches leave buttonState unchanged, so it keeps
     * its starting value of 0.
     */
    private fun updateRentButton() {
        with(rentGoodsDetailVO) {
            if (this != null && this.gameXdzt == 0) {
                binding.tvRent.isEnabled = false
                binding.tvRent.text = "维护中"
            } else {
                // A rentBaseline of 0 skips this limit; with rentBaseline 3 and buyerRentC 1 the
                // button is disabled.
                if ((this?.rentBaseline!! > 0) && (this?.buyerRentC!! < this?.rentBaseline!!)) {
                    binding.tvRent.isEnabled = false
                    binding.tvRent.text = "不满足租号限制"
                } else {
                    // Booking is offered only when both booking flags equal 1 and categoryid is
                    // not 1.
                    val bespeakAllow = (rentGoodsDetailVO?.bespeakAllow == 1)
                            && (rentGoodsDetailVO?.bespeak_allow == 1)
                            && (rentGoodsDetailVO?.categoryid != 1)
                    when (this?.zt) {
                        0 -> {
                            binding.tvRent.isEnabled = true
                            binding.tvRent.text = "立即租用"
                            // State 3 means renting is possible and booking is also allowed, and
                            // state 1 means renting only.
                            if (bespeakAllow) buttonState = 3 else buttonState = 1
                        }
                        1 -> {
                            if (bespeakAllow) {
                                binding.tvRent.setTextColor(getColorById(R.color.color_df_white))
                                val drawable = DrawableCreator.Builder()
                                        .setSolidColor(getColorById(R.color.color_df_label2))
                                        .setCornersRadius(getDimenPx(R.dimen.dp24))
                                        .build()
                                binding.tvRent.background = drawable
                                binding.tvRent.isEnabled = true
                                binding.tvRent.text = "立即预约"
                                buttonState = 2
                            } else {
                                binding.tvRent.isEnabled = false
                                // With no remaining-time text the button shows just the rented
                                // label; otherwise it shows a grey two-line text whose second line
                                // is smaller and gives the remaining time.
                                if (rentGoodsDetailVO?.dingdanLeftTime2.isNullOrEmpty()) {
                                    binding.tvRent.text = "出租中"
                                } else {
                                    val rentTimeStr = SpanUtils()
                                            .append("出租中\n")
                                            .setForegroundColor(getColorById(R.color.color_b3b2b8))
                                            .append("${rentGoodsDetailVO?.dingdanLeftTime2}后可租")
                                            .setForegroundColor(getColorById(R.color.color_b3b2b8))
                                            .setFontSize(11, true)
                                            .create()
                                    binding.tvRent.text = rentTimeStr
                                }
                                buttonState = 0
                            }
                        }
                        else -> {
                            binding.tvRent.isEnabled = false
                            binding.tvRent.setTextColor(getColorById(R.color.color_df_gray_disable_text))
                            val drawable = DrawableCreator.Builder()
                                    .setSolidColor(getColorById(R.color.color_df_gray_disable))
                                    .setCornersRadius(getDimenPx(R.dimen.dp24))
                                    .build()
                            binding.tvRent.background = drawable
                            // For any zt other than 0 or 1, the item's status text is shown on a
                            // grey disabled button.
                            binding.tvRent.text = rentGoodsDetailVO?.haoZtMap
                            buttonState = 0
                        }
                    }
                }
            }
        }
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.tv_rent -> {
                checkLoginAndRent()
            }
            R.id.lav_collect -> {
                // The current collected flag is passed so the view model knows which direction to
                // toggle.
                viewModel.collectSwitch(rentGoodsDetailVO?.isCollect == 1, rentId)
            }
        }
    }

    private fun checkLoginAndRent() {
        // The login flag comes from userCache and counts as false when it is not stored.
        if (userCache["user_login_state", false] as Boolean) {
            // States 2 and 3 skip the notInRentTime check, so only plain renting (state 1) is
            // blocked by it, along with the disabled state 0.
            if (buttonState == 0 ||
                (buttonState == 1 &&
                        rentGoodsDetailVO?.notInRentTime == 1)) {
                showToast("抱歉！当前时间不在可租时间段内")
            } else {
                // A confirmation is asked only when a fatigue cost exists and the account has less
                // than it; for example, pl_consume 10 and pl_sum 4 open the dialog, and only its
                // positive button goes on to the order.
                if ((rentGoodsDetailVO?.dnfInfo != null)
                    && (rentGoodsDetailVO?.dnfInfo?.pl_consume!! > 0)
                    && (rentGoodsDetailVO?.dnfInfo?.pl_sum!! < rentGoodsDetailVO?.dnfInfo?.pl_consume!!)
                ) {
                    DialogBasicStyle.create(body = {
                        setTitle("温馨提示")
                        setContent("您所选择的账号疲劳值过低请确认是否要租本账号")
                        setPositiveButton("确定") {
                            navigateToOrder()
                        }
                        setCancelable(true)
                    }).show(supportFragmentManager)
                } else {
                    navigateToOrder()
                }
            }
        } else {
            // Without a login, this opens the bind-phone page; if no service is found, the tap does
            // nothing.
            val service = UserServiceProvider.getService()
            service?.openBindPhone()
        }
    }

    /**
     * The collected state jumps the animation to its end and plays it; the uncollected state
     * cancels it and resets progress to 0. Both write the flag back into the item.
     */
    private fun updateCollectState(collectSuccess: Boolean) {
        if (true == collectSuccess) {
            binding.tvCollect.text = "已收藏"
            binding.lavCollect.progress = 1f
            binding.lavCollect.playAnimation()
            rentGoodsDetailVO?.isCollect = 1
        } else {
            binding.lavCollect.cancelAnimation()
            binding.tvCollect.text = "收藏"
            binding.lavCollect.progress = 0f
            rentGoodsDetailVO?.isCollect = 0
        }
    }

    /**
     * Opens the order route with buttonState as order_type (1, 2 or 3 when reached from
     * checkLoginAndRent), the special-price flag as 0 or 1, and the item id.
     */
    fun navigateToOrder() {
        ARouter.getInstance().build("/order/order")
            .withInt("order_type", buttonState)
            .withInt("isTejia", if (isSpecialPrice) 1 else 0)
            .withString("goodId",
                rentGoodsDetailVO?.id!!)
            .navigation()
    }

}
