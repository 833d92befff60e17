/*
 * Runs the rent-time and price section of an order screen for renting a goods item. It reads the
 * goods detail from the view model, builds the rent-mode options, and keeps the rent count, rent
 * price, deposit, red packets and VIP discount views in step. Work enters through the detail
 * observer, the red-packet event bus, taps on the price grid and the click handler. Most of these
 * paths end in refreshRentState, which sets the time text, then the price, then launches
 * UpdateOrderInfoJob for the remaining updates. tvTimeNum and tvRentMoney serve as shared state:
 * getRentTimeNum and getRentMoney parse them back, so they must be written before any price or pay
 * calculation runs. Selected red packets, the card-deduct flags, the appointment time and the pay
 * money live on the view model, which this fragment reads and writes.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.graphics.Paint
import android.text.Html
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.modulecommonex.rent.rentRouterService
import com.quamedex.modulecommonex.vo.PlatformRedPackage
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulecommonex.vo.ShopRedPackage
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.PriceAdapter
import com.quamedex.moduleorder.adapter.RentGiveTagAdapter
import com.quamedex.moduleorder.databinding.FragmentPlaceOrderTimeBinding
import com.quamedex.moduleorder.rentway.RentWay
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.BigDecimal.ROUND_HALF_UP
import java.util.Date

/**
 * Implements View.OnClickListener itself, so every setOnClickListener(this) in initView sends its
 * taps to onClick, which branches on the view id.
 */
class PlaceOrderTimeFragment : QuameDexAppFragment<PlaceOrderVM, FragmentPlaceOrderTimeBinding>(),
    View.OnClickListener {
    /**
     * Index into priceList of the selected rent mode, where 0 is the hourly option;
     * refreshRentState prices with priceList[rentTimeWayIndex], and the appointment dialog is told
     * whether the index is 2.
     */
    internal var rentTimeWayIndex = 0
    /**
     * Hour of day captured when a detail is set up; setupPriceList uses it to filter the 包早/包夜
     * options and to block 包夜 taps between 7 and 21.
     */
    private var currentHour = 0
    /**
     * Lower and upper hour bounds, taken from szq and hzq of the current detail; the add and
     * reduce handlers check against them.
     */
    private var minRentTime = 0
    private var maxRentTime = 0
    /**
     * Filtered copy of the detail's priceMap that the PriceAdapter displays; isChecked and
     * isRecommend are set on these same objects, and notifyDataSetChanged shows the changes.
     */
    internal var priceList = arrayListOf<PriceMapVO>()
    /**
     * True while the hourly option (position 0) is selected; this enables the add/reduce buttons,
     * per-hour pricing and the rent-give activity.
     */
    private var isHourRent = true
    /**
     * Undiscounted rent last written by updatePriceDisplay, as text; calcPayDifference returns an
     * empty string while it is still empty.
     */
    private var originalPrice = ""
    /**
     * Assigned only by the goodsDetailLive observer, yet every handler and event below reads it,
     * so a detail must have arrived first or Kotlin throws UninitializedPropertyAccessException.
     */
    private lateinit var rentGoodsDetailVO: RentGoodsDetailVO
    override fun isShareVM(): Boolean {
        return true
    }

    /**
     * Inflates with the fragment's own layoutInflater and the one-argument inflate, so the
     * container argument is unused and the view is not attached to a parent here.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentPlaceOrderTimeBinding =
        FragmentPlaceOrderTimeBinding.inflate(layoutInflater)


    /**
     * Registers every click target with this fragment, forwards the agreement checkbox to the view
     * model, and subscribes to goods details and red-packet selection events, all tied to this
     * fragment's lifecycle.
     */
    override fun initView() {
        binding.tvAdd.setOnClickListener(this)
        binding.tvReduce.setOnClickListener(this)
        binding.rlPlatformRedpacket.setOnClickListener(this)
        binding.rlShopRedpacket.setOnClickListener(this)
        binding.llAppointmentTime.setOnClickListener(this)
        binding.ivCancelAppointment.setOnClickListener(this)
        binding.tvUseDiscount.setOnClickListener(this)
        binding.tvAppointmentedTime.setOnClickListener(this)
        binding.cbAgreement.setOnCheckedChangeListener { _, isChecked ->
            viewModel.flagLive.postValue(isChecked)
        }
        // Null details are ignored; each non-null detail replaces the stored one and rebuilds the
        // option list, so a new detail always resets the selection to the hourly option.
        viewModel.goodsDetailLive.observe(this) {
            if (it == null) return@observe
            rentGoodsDetailVO = it
            setupRentDetail(it)
        }
        // One event type carries both kinds of selection: isShopRedPackage picks the shop or the
        // platform slot in viewModel.redPackage. A checked event copies the id, threshold and
        // amount; an unchecked one writes zeros. When viewModel.redPackage is null, every safe
        // call here does nothing and only the refresh at the end takes effect.
        LiveEventBus.get("order_redpackage_event", PlatformRedPackage::class.java)
            .observe(this) {
                if (it.isShopRedPackage) {
                    if (it.isChecked) {
                        // The slot object is created on the first selection, so the following
                        // assignments have somewhere to land.
                        if (viewModel.redPackage?.shopRedPackage == null) {
                            viewModel.redPackage?.shopRedPackage = ShopRedPackage()
                        }
                        viewModel.redPackage?.shopRedPackage?.id = it.id.toString()
                        viewModel.redPackage?.shopRedPackage?.limit = it.rent_fee
                        viewModel.redPackage?.shopRedPackage?.money = it.balance
                        // cardDeductible 2 means a red packet is in use and the VIP discount is
                        // only offered (updatePriceDisplay then shows the "点我尊享" button), while 1
                        // means the VIP discount is applied and red packets are ignored.
                        if (viewModel.cardDeductEnabled) {
                            viewModel.cardDeductible = 2
                        }
                    } else {
                        // Deselection keeps the object and marks it with id "0" and zero amounts;
                        // "0" is the id that the other branches and updateRedPackageVisibility
                        // treat as no packet.
                        viewModel.redPackage?.shopRedPackage?.id = "0"
                        viewModel.redPackage?.shopRedPackage?.limit = "0.0"
                        viewModel.redPackage?.shopRedPackage?.money = 0.0
                        if (viewModel.cardDeductEnabled) {
                            // The VIP discount returns (cardDeductible 1) only when the platform
                            // packet is also deselected; a null platform slot compares null to
                            // "0", which is false, so cardDeductible stays at 2.
                            if (viewModel.redPackage?.platformRedPackage?.id == "0") {
                                viewModel.cardDeductible = 1
                            }
                        }
                    }
                } else {
                    if (it.isChecked) {
                        if (viewModel.redPackage?.platformRedPackage == null) {
                            viewModel.redPackage?.platformRedPackage = PlatformRedPackage()
                        }
                        viewModel.redPackage?.platformRedPackage?.id = it.id.toString()
                        viewModel.redPackage?.platformRedPackage?.rent_fee = it.rent_fee
                        viewModel.redPackage?.platformRedPackage?.balance = it.balance
                        if (viewModel.cardDeductEnabled) {
                            viewModel.cardDeductible = 2
                        }
                    } else {
                        viewModel.redPackage?.platformRedPackage?.id = "0"
                        viewModel.redPackage?.platformRedPackage?.rent_fee = "0.0"
                        viewModel.redPackage?.platformRedPackage?.balance = 0.0
                        if (viewModel.cardDeductEnabled) {
                            // Mirrors the shop branch: the discount comes back only once the shop
                            // packet id is "0" as well.
                            if (viewModel.redPackage?.shopRedPackage?.id == "0") {
                                viewModel.cardDeductible = 1
                            }
                        }
                    }
                }
                // isSelectRedPackage with no other flags skips both inner branches of the hourly
                // case, so the chosen count is kept. updatePriceDisplay then rewrites tvRentMoney
                // and updatePayMoney reads it back. This path does not go through
                // refreshRentState, so UpdateOrderInfoJob is not launched.
                updateRentTimeUi(rentGoodsDetailVO, priceList[rentTimeWayIndex], isSelectRedPackage = true)
                updatePriceDisplay(rentGoodsDetailVO, priceList[rentTimeWayIndex])
                updatePayMoney(getRentMoney().toDouble(), rentGoodsDetailVO.bzmoney)
            }
    }

    override fun initData() {
        super.initData()
        // 押金退还提示
        binding.tvOrderTips.text =
            "(押金会在订单完成后24小时内退还到您的${DisplayUtils.getString(appContext, R.string.shadow_app_name)}账户)"
    }

    /**
     * 加时
     */
    private fun onAddRentTime() {
        // In appointment-only mode, the end time is computed from viewModel.rentTime, so adding
        // hours is refused until a start time exists; an empty string means none was chosen.
        if (viewModel.rentWay == RentWay.RENT_WAY_APPOINTMENT && viewModel.rentTime.isEmpty()) {
            "请先选择预约开始时间".showToast()
            return
        }

        // Example: max 5 and a shown count of 4 gives 5, which is accepted; at 5 the next value 6
        // exceeds the max and only the toast shows.
        val time = getRentTimeNum() + 1
        if (time <= maxRentTime) {
            refreshRentState(rentGoodsDetailVO, isClickAddOrReduce = true, rentTime = time)
        } else {
            "已经是最大租赁时长".showToast()
        }
        // Adding moves away from the minimum, so reduce is re-enabled even when the add was
        // refused at the maximum.
        binding.tvReduce.isEnabled = true
        logBaiduEvent("rent_time_plus")
    }

    /**
     * 是否与已预约时间冲突
     */
    private fun isAppointmentConflict(checkTime: Date): Boolean {
        // 检查时间是否落在任一已预约时间段内
        rentGoodsDetailVO.appointmentTimeList?.forEach { data ->
            if (DateUtils.isBetween(
                    checkTime,
                    DateUtils.parseDate(data?.stimer, DateUtils.dateTimePattern),
                    DateUtils.parseDate(data?.etimer, DateUtils.dateTimePattern)
                )
            ) {
                return true // 发现冲突
            }
        }
        return false // 未发现冲突
    }

    /**
     * 原价与VIP折扣价的差额
     */
    private fun calcPayDifference(): String {
        // Example with VIP applied: originalPrice "30.00" and cardAccount "0.85" give 30.00 × 0.85
        // = 25.50, so the result is "4.50". Without the discount, applyVipDiscount returns the
        // original and the result is "0.00".
        if (originalPrice.isNotEmpty()) {
            val origen = BigDecimal(originalPrice).setScale(2, ROUND_HALF_UP)
            val discountedPrice = applyVipDiscount(originalPrice, rentGoodsDetailVO.cardAccount.toString())
            val actual = BigDecimal(discountedPrice).setScale(2, ROUND_HALF_UP).toString()
            return origen.subtract(BigDecimal(actual)).toString()
        }
        return ""
    }

    /**
     * Multiplies only while the card deduct is enabled and cardDeductible is 1, rounding half-up
     * to two places; in every other case the input string is returned unchanged and is not
     * rescaled.
     */
    private fun applyVipDiscount(originPrice: String, discount: String): String {
        var result = originPrice

        if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 1) {
            result = BigDecimal(originPrice).multiply(BigDecimal(discount)).setScale(2, ROUND_HALF_UP).toString()
        }

        return result
    }

    /**
     * Turns a factor string into the digits shown before "折". Example: "0.85" → "85", "0.80" → "8"
     * (a trailing zero is dropped), "0.9" → "9", and anything shorter than three characters → "".
     * A null value is not caught by the first check, so the !! on the next line throws
     * NullPointerException.
     */
    private fun parseDiscountText(discount: String?): String {
        if (discount?.isEmpty() == true) return ""
        return if (discount!!.length < 3) "" else if (discount[discount.length - 1].toString() == "0") discount.substring(
            2,
            discount.length - 1
        ) else discount.substring(2)
    }

    /**
     * 租金原价
     */
    private fun getOriginalPriceText(): String {
        // With VIP applied, tvRentMoney holds the discounted price, so the undiscounted figure is
        // recovered from tvOriginalPrice by removing the "原价" suffix. Example: "30.00原价" →
        // "30.00". The red-packet list receives this figure as rentMoney.
        return if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 1) {
            var text: String = binding.tvOriginalPrice.text.toString()
            if (text.contains("原价")) {
                text = text.replace("原价", "").trim()
            }
            text
        } else {
            binding.tvRentMoney.text.toString()
        }
    }

    /**
     * Parses tvRentMoney, so updatePriceDisplay must already have written a plain number there.
     * Example: "25.5" → 25.50.
     */
    internal fun getRentMoney(): BigDecimal {
        val rentMoney = binding.tvRentMoney.text.toString()
        return BigDecimal(rentMoney).setScale(2, ROUND_HALF_UP)
    }

    /**
     * Reads the count written by setRentTimeText; the text must parse as an Int.
     */
    private fun getRentTimeNum(): Int {
        return binding.tvTimeNum.text.toString().toInt()
    }

    /**
     * 应用红包，返回红包抵扣金额
     */
    private fun applyRedPackages(
        platformRedPackageCanUse: Boolean,
        shopRedPackageCanUse: Boolean,
    ): BigDecimal {
        // Returns the total red-packet deduction, never more than the rent. It writes the saving
        // labels and records the shop share in planDesc and the platform share in goodsSpec.
        // updatePayMoney passes a flag as true only when that packet object exists, and that is
        // what the !! uses below depend on.
        var redPackageMoney = BigDecimal(0.0).setScale(2, ROUND_HALF_UP)
        var finalPlanDesc = ""
        var finalDiscountCode = ""
        // A non-empty isUseHbMsg is written to the platform label first; later branches may
        // overwrite it.
        if (!viewModel.redPackage?.isUseHbMsg.isNullOrEmpty()) {
            binding.tvPlatformRedPacket.text = viewModel.redPackage?.isUseHbMsg
        }
        val platformRedPackageMoney = viewModel.redPackage?.platformRedPackage?.let {
            BigDecimal(it.balance).setScale(2, ROUND_HALF_UP)
        }
        val shopRedPackageMoney = viewModel.redPackage?.shopRedPackage?.let {
            BigDecimal(it.money).setScale(2, ROUND_HALF_UP)
        }
        // When both apply, the shop packet is spent first and the platform packet covers the rest.
        // Example: rent 20.00, shop 8.00, platform 15.00 gives a remainder of 12.00, which the
        // platform covers, for a total of 20.00, planDesc "8.00" and goodsSpec "12.00". With a
        // platform balance of 5.00 the total is 13.00 and goodsSpec is "5.00".
        if (platformRedPackageCanUse && shopRedPackageCanUse) {
            // A shop packet that alone covers the rent drops the platform packet, resetting its id
            // to "0" and leaving goodsSpec empty.
            if (shopRedPackageMoney!!.compareTo(getRentMoney()) >= 0) {
                // 店铺红包已足够抵扣全部租金，不再使用平台红包
                binding.tvShopRedPacket.text = "省${getRentMoney()}元"
                binding.tvPlatformRedPacket.text = "查看所有红包"
                viewModel.redPackage?.platformRedPackage?.id = "0"
                finalPlanDesc = getRentMoney().toString()
                redPackageMoney = getRentMoney()
            } else {
                binding.tvShopRedPacket.text = "省${shopRedPackageMoney}元"
                val tempRentPrice = getRentMoney().subtract(shopRedPackageMoney)
                finalPlanDesc = shopRedPackageMoney.toString()
                if (platformRedPackageMoney!!.compareTo(tempRentPrice) >= 0) {
                    binding.tvPlatformRedPacket.text = "省${tempRentPrice}元"
                    redPackageMoney = getRentMoney()
                    finalDiscountCode = tempRentPrice.toString()
                } else {
                    binding.tvPlatformRedPacket.text = "省${platformRedPackageMoney}元"
                    redPackageMoney = shopRedPackageMoney.add(platformRedPackageMoney)
                    finalDiscountCode = platformRedPackageMoney.toString()
                }
            }
        } else {
            // At most one flag is true here, so assigning redPackageMoney in each block, not
            // adding to it, gives that one packet's amount; the unused packet's id is reset to
            // "0".
            if (platformRedPackageCanUse) {
                if (platformRedPackageMoney!!.compareTo(getRentMoney()) >= 0) {
                    binding.tvPlatformRedPacket.text = "省${getRentMoney()}元"
                    redPackageMoney = getRentMoney()
                    finalDiscountCode = getRentMoney().toString()
                } else {
                    binding.tvPlatformRedPacket.text =
                        if (platformRedPackageMoney.toDouble() == 0.0) "查看所有红包" else "省${platformRedPackageMoney}元"
                    finalDiscountCode = platformRedPackageMoney.toString()
                    redPackageMoney = platformRedPackageMoney
                }
            } else {
                binding.tvPlatformRedPacket.text = "查看所有红包"
                viewModel.redPackage?.platformRedPackage?.id = "0"
            }
            if (shopRedPackageCanUse) {
                if (shopRedPackageMoney!!.compareTo(getRentMoney()) >= 0) {
                    binding.tvShopRedPacket.text = "省${getRentMoney()}元"
                    redPackageMoney = getRentMoney()
                    finalPlanDesc = getRentMoney().toString()
                } else {
                    binding.tvShopRedPacket.text = "省${shopRedPackageMoney}元"
                    finalPlanDesc = shopRedPackageMoney.toString()
                    redPackageMoney = shopRedPackageMoney
                }
            } else {
                binding.tvShopRedPacket.text = "查看所有店铺红包"
                viewModel.redPackage?.shopRedPackage?.id = "0"
            }
        }
        // Both values are written on every call; an empty string means that packet contributed
        // nothing.
        viewModel.planDesc = finalPlanDesc
        viewModel.goodsSpec = finalDiscountCode
        return redPackageMoney
    }

    /**
     * Shows the recommendation line only while the host activity's specialPriceFlag is 0; the cast
     * requires the host to be a PlaceOrderActivity. Every pass overwrites the visibility, so the
     * last entry in priceList decides the result.
     */
    private fun refreshRecommendDesc() {
        for (price in priceList) {
            if (price.isRecommend && (activity as PlaceOrderActivity).specialPriceFlag == 0) {
                binding.tvRecommendDec.visibility = View.VISIBLE
                binding.tvRecommendDec.text = "推荐选择包早/包夜，最低价格玩最长时间"
            } else {
                binding.tvRecommendDec.visibility = View.GONE
            }
        }
    }

    /**
     * 减时
     */
    private fun onReduceRentTime() {
        // Example: min 2 and a shown count of 4 gives 3, so reduce stays enabled; from 3 the
        // result is 2, which is not above the minimum, so the button is disabled and the toast
        // shows, and the refresh still runs with 2.
        val time = getRentTimeNum() - 1
        if (time > minRentTime) {
            binding.tvReduce.isEnabled = true
        } else {
            binding.tvReduce.isEnabled = false
            "已经是最小租赁时长".showToast()
        }
        refreshRentState(rentGoodsDetailVO, isClickAddOrReduce = true, rentTime = time)
        logBaiduEvent("rent_time_reduce")
    }

    /**
     * Order matters: currentHour must be set before setupPriceList filters by it, and
     * setupPriceList must fill priceList before refreshRentState indexes
     * priceList[rentTimeWayIndex].
     */
    private fun setupRentDetail(rentGoodsDetailVO: RentGoodsDetailVO) {
        currentHour = DateUtils.getCurrentHour()

        // hzq and szq must be non-null; the !! throws otherwise.
        maxRentTime = rentGoodsDetailVO.hzq!!.toInt()
        minRentTime = rentGoodsDetailVO.szq!!.toInt()

        setupPriceList()

        refreshRentState(rentGoodsDetailVO)
        setupAgreementText()
    }

    /**
     * 含预约，预约提示文案逻辑
     * @param isClickAddOrReduce Boolean 是否点击加减时
     * @param isClickAppointment Boolean 是否选择了预约时间
     */
    @SuppressLint("SetTextI18n")
    internal fun refreshAppointmentState(
        rentGoodsDetailVO: RentGoodsDetailVO,
        isClickAddOrReduce: Boolean,
        isClickAppointment: Boolean,
    ) {
        // With ignoreCard the appointment entry is always hidden; otherwise the booked-times link
        // shows only when bookings exist.
        if (!viewModel.ignoreCard) {
            //已有预约记录时，显示已预约时间入口
            if (!rentGoodsDetailVO.appointmentTimeList.isNullOrEmpty()) {
                binding.tvAppointmentedTime.visibility = View.VISIBLE
            } else {
                binding.tvAppointmentedTime.visibility = View.GONE
            }

            // The appointment picker row appears only in the two rent ways that allow booking.
            if (viewModel.rentWay == RentWay.RENT_WAY_NOW_OR_APPOINTMENT || viewModel.rentWay == RentWay.RENT_WAY_APPOINTMENT) {
                binding.llAppointmentTime.visibility = View.VISIBLE
            } else {
                binding.llAppointmentTime.visibility = View.GONE
            }
        } else {
            binding.llAppointmentTime.visibility = View.GONE
        }

        // A time was just picked, or hours were changed while already in appointment mode.
        // Example: start 14:00 and 3 hours give an end of 17:00. The booking conflicts if the
        // start or end falls inside a booked slot, or if a booked slot starts between 14:00 and
        // 17:00. On conflict only the toast shows, and the earlier text and checked state stay as
        // they were.
        if (isClickAppointment || (isClickAddOrReduce && viewModel.isChecked())) {
            // 预约结束时间
            val nextDate = DateUtils.addHours(
                DateUtils.parseDate(viewModel.rentTime),
                getRentTimeNum()
            )

            // 检查时间冲突
            if (isAppointmentConflict(DateUtils.parseDate(viewModel.rentTime)!!)
                || isAppointmentConflict(nextDate)
                || rentGoodsDetailVO.appointmentTimeList?.any { data ->
                    DateUtils.parseDate(data?.stimer, DateUtils.dateTimePattern)?.let {
                        DateUtils.isBetween(it, DateUtils.parseDate(viewModel.rentTime), nextDate)
                    } ?: false
                } == true
            ) {
                "您选择的时间与该账号已预约时间冲突！".showToast()
                return
            }
            // Shows start and end formatted with timePattern; the end is derived from the current
            // hour count, so each add or reduce moves it.
            binding.tvAppointmentTime.text =
                "${
                    DateUtils.formatDate(
                        DateUtils.parseDate(viewModel.rentTime),
                        DateUtils.timePattern
                    )
                }"+ "——" +
                        "${DateUtils.formatDate(nextDate, DateUtils.timePattern)}"

            // A chosen time gets a full-width, vertically centred row, while the unset states
            // below use a right-aligned wrap-content row; both keep a top margin of dp8.
            var lp = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtils.getDimenPx(appContext, R.dimen.dp34).toInt()
            )
            lp.gravity = Gravity.CENTER_VERTICAL
            lp.setMargins(
                0,
                DisplayUtils.getDimenPx(appContext, R.dimen.dp8).toInt(),
                0,
                0
            )
            binding.llAppointmentTime.layoutParams = lp

            binding.ivCancelAppointment.visibility = View.VISIBLE
            binding.tvTip.text =
                "预约是除去已租时间，均可预约租赁，取消预约订单会扣除部分租金"
            // Marks the order as an appointment; isChecked() then makes updatePayMoney skip red
            // packets, makes updateRedPackageVisibility hide them, and switches hour bounds to
            // bespeak_min/bespeak_max.
            viewModel.setChecked(true)
        } else {
            // Reset path, used for example after cancelling. Outside appointment-only mode the
            // order returns to renting now and the row invites booking.
            if (viewModel.rentWay != RentWay.RENT_WAY_APPOINTMENT) {
                binding.tvAppointmentTime.text = "现在预约"
                binding.ivCancelAppointment.visibility = View.GONE
                var lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.getDimenPx(appContext, R.dimen.dp34).toInt()
                )
                lp.gravity = Gravity.RIGHT
                lp.setMargins(
                    0,
                    DisplayUtils.getDimenPx(appContext, R.dimen.dp8).toInt(),
                    0,
                    0
                )
                binding.llAppointmentTime.layoutParams = lp
                binding.tvTip.text =
                    "下单后,以当前时间开始计算,与预约时间冲突则不可租赁"
                viewModel.setChecked(false)
            } else {
                //默认预约，空，要求选择开始时间
                binding.tvAppointmentTime.text = "请选择开始时间"
                var lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    DisplayUtils.getDimenPx(appContext, R.dimen.dp34).toInt()
                )
                lp.gravity = Gravity.RIGHT
                lp.setMargins(
                    0,
                    DisplayUtils.getDimenPx(appContext, R.dimen.dp8).toInt(),
                    0,
                    0
                )
                binding.llAppointmentTime.layoutParams = lp
                binding.ivCancelAppointment.visibility = View.GONE
                binding.tvTip.text =
                    "预约是除去已租时间，均可预约租赁，取消预约订单会扣除部分租金"
                // In appointment-only mode the order stays checked even with no time chosen, so
                // red packets stay hidden and the count starts at bespeak_min.
                viewModel.setChecked(true)
            }
        }
    }

    /**
     * 更新支付金额
     * @param rentMoney 租赁金额，不是最终支付金额
     * @param depositMoney 押金
     */
    internal fun updatePayMoney(rentMoney: Double, depositMoney: Double) {
        // Pay is rent plus deposit, minus any red-packet deduction. Example: rent 20, deposit 50
        // and a deduction of 13 give 57.00. In the VIP branch the rent passed in is already
        // discounted by updatePriceDisplay, and only the saved difference is reported.
        val payMoney: BigDecimal
        //红包抵扣金额
        var discountMoney = 0.0
        // VIP discount applied: red packets are not deducted, and both packet labels show the
        // notice that the two cannot be combined.
        if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 1) {
            payMoney = BigDecimal(rentMoney + depositMoney).setScale(2, ROUND_HALF_UP)
            viewModel.showDiscount(calcPayDifference())
            binding.tvPlatformRedPacket.text = "使用红包后不再享受至尊VIP折扣"
            binding.tvShopRedPacket.text = "使用红包后不再享受至尊VIP折扣"
        } else if (viewModel.isChecked()) {
            //预约订单不使用红包
            payMoney = BigDecimal(rentMoney + depositMoney).setScale(2, ROUND_HALF_UP)
            viewModel.showDiscount(0.0.toString())
        } else {
            // A packet counts as usable when its threshold text is non-empty, its amount is above
            // zero and the rent reaches the threshold. Example: rent_fee "10" with balance 5 is
            // usable at rent 12, but not at rent 9.
            val isEnoughPlatformRed = viewModel.redPackage?.platformRedPackage?.let {
                !it.rent_fee.isNullOrEmpty() && it.balance > 0 && rentMoney >= it.rent_fee!!.toDouble()
            } ?: false
            val isEnoughShopRed = viewModel.redPackage?.shopRedPackage?.let {
                !it.limit.isNullOrEmpty() && it.money > 0 && rentMoney >= it.limit!!.toDouble()
            } ?: false
            if (isEnoughPlatformRed || isEnoughShopRed) {
                //可使用红包
                discountMoney = applyRedPackages(isEnoughPlatformRed, isEnoughShopRed).toDouble()
                payMoney = BigDecimal(rentMoney + depositMoney - discountMoney).setScale(2, ROUND_HALF_UP)
            } else {
                binding.tvShopRedPacket.text = "查看所有店铺红包"
                if (viewModel.redPackage?.isUseHbMsg.isNullOrEmpty()) {
                    binding.tvPlatformRedPacket.text = "查看所有红包"
                } else {
                    binding.tvPlatformRedPacket.text = viewModel.redPackage?.isUseHbMsg
                }
                payMoney = BigDecimal(rentMoney + depositMoney).setScale(2, ROUND_HALF_UP)
            }
            // Receives the raw double as text, for example "13.0", not a two-place value.
            viewModel.showDiscount(discountMoney.toString())
        }
        // Posted last, after every label and the view model's discount have been updated.
        viewModel.postPayMoney(payMoney.toString())
    }

    /**
     * LinkMovementMethod is needed for the ClickableSpan to receive taps. The link opens the route
     * "/web/system_web" with a title and a URL taken from string resources, and updateDrawState
     * drops the underline and applies color_df_label2.
     */
    private fun setupAgreementText() {
        binding.tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        binding.tvAgreement.text = (SpanUtils().append("我已阅读并同意")
            .append(
                "《${DisplayUtils.getString(appContext, R.string.shadow_app_name)}服务协议》"
            )
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    ARouter.getInstance().build("/web/system_web")
                        .withString(
                            "title",
                            DisplayUtils.getString(appContext, R.string.shadow_app_name) + "服务协议"
                        )
                        .withString(
                            "url",
                            DisplayUtils.getString(appContext, R.string.app_protocol)
                        )
                        .navigation()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = DisplayUtils.getColor(appContext, R.color.color_df_label2)
                }
            }).create())
    }

    /**
     * In the two now modes, count!! requires a non-null redPackageVO, and the platform row shows
     * only when count is above 0. A non-empty isUseHbMsg replaces the label and deselects the
     * platform packet. The shop row depends on haveShopHb being "1". Other rent ways leave both
     * rows as they were.
     */
    internal fun updateRedPackageVisibility(redPackageVO: RedPackageVO?) {
        when (viewModel.rentWay) {
            RentWay.RENT_WAY_NOW, RentWay.RENT_WAY_NOW_OR_APPOINTMENT -> {
                if (redPackageVO?.count!! > 0) {
                    binding.rlPlatformRedpacket.visibility = View.VISIBLE
                    if (!redPackageVO.isUseHbMsg.isNullOrEmpty()) {
                        binding.tvPlatformRedPacket.text = redPackageVO.isUseHbMsg
                        redPackageVO.platformRedPackage?.id = "0"
                    }
                } else {
                    binding.rlPlatformRedpacket.visibility = View.GONE
                }
                binding.rlShopRedpacket.visibility =
                    if (rentGoodsDetailVO.haveShopHb == "1") View.VISIBLE else View.GONE
            }

            RentWay.RENT_WAY_APPOINTMENT -> {
                binding.rlShopRedpacket.visibility = View.GONE
                binding.rlPlatformRedpacket.visibility = View.GONE
            }

            else -> {}
        }
        // With VIP applied, both packets in the given object are zeroed; a balance or money of 0
        // fails the usability checks in updatePayMoney.
        if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 1) {
            binding.tvPlatformRedPacket.text = "使用红包后不再享受至尊VIP折扣"
            binding.tvShopRedPacket.text = "使用红包后不再享受至尊VIP折扣"
            redPackageVO?.platformRedPackage?.id = "0"
            redPackageVO?.platformRedPackage?.rent_fee = "0.0"
            redPackageVO?.platformRedPackage?.balance = 0.0
            redPackageVO?.shopRedPackage?.id = "0"
            redPackageVO?.shopRedPackage?.limit = "0.0"
            redPackageVO?.shopRedPackage?.money = 0.0
        }
        // A discount code or an appointment hides both rows, overriding the choices made above.
        if (viewModel.hasDiscountCode() || viewModel.isChecked()) {
            binding.rlPlatformRedpacket.visibility = View.GONE
            binding.rlShopRedpacket.visibility = View.GONE
        }
    }

    /**
     * Only an hourly, non-appointment order without ignoreCard and with a non-empty
     * haoRentGiveList shows the activity. Each call builds a new adapter. A tag tap sets the hour
     * count to that tag's rent, prices it with priceMap[0], which must exist, and refreshes in the
     * order time, price, tip, pay, without launching UpdateOrderInfoJob.
     */
    internal fun updateRentGiveActivity(rentGoodsDetailVO: RentGoodsDetailVO) {
        // 预约无法享受优惠
        if (viewModel.rentWay != RentWay.RENT_WAY_APPOINTMENT && isHourRent) {
            if (rentGoodsDetailVO.haoRentGiveList == null || rentGoodsDetailVO.haoRentGiveList?.isEmpty() == true || viewModel.ignoreCard) {
                binding.llRentGiveAct.visibility = View.GONE
            } else {
                binding.llRentGiveAct.visibility = View.VISIBLE
                rentGoodsDetailVO.haoRentGiveList?.let {
                    val adapter = RentGiveTagAdapter(rentGoodsDetailVO.haoRentGiveList)
                    binding.giveTagRecyclerView.layoutManager =
                        LinearLayoutManager(appContext, RecyclerView.HORIZONTAL, false)
                    binding.giveTagRecyclerView.adapter = adapter
                    adapter.setOnItemClickListener { _, _, position ->
                        updateRentTimeUi(
                            rentGoodsDetailVO,
                            rentGoodsDetailVO.priceMap?.get(0)!!,
                            isClickRentGiveTag = true,
                            rentTime = rentGoodsDetailVO.haoRentGiveList?.get(position)?.rent!!
                        )
                        updatePriceDisplay(rentGoodsDetailVO, rentGoodsDetailVO.priceMap?.get(0)!!)
                        updateRentGiveTip(rentGoodsDetailVO)
                        updatePayMoney(getRentMoney().toDouble(), rentGoodsDetailVO.bzmoney)
                    }
                }
            }
        } else {
            binding.llRentGiveAct.visibility = View.GONE
        }
    }

    internal fun updateRentGiveTip(rentGoodsDetailVO: RentGoodsDetailVO) {
        // Starts empty, so a non-hourly order or one matching no tag posts an empty tip and clears
        // any earlier one.
        var giveTip = ""
        if (isHourRent) {
            val time = getRentTimeNum()
            var lastGiveHour = 0
            rentGoodsDetailVO.haoRentGiveList?.forEach {
                // Example with gives {rent 3, give 1} and {rent 5, give 2}: 5 hours shows the
                // 2-hour gift, 4 hours shows the 1-hour gift and 2 hours shows the "one more hour"
                // hint. The hint is set only while giveTip is still empty, so a gift matched earlier
                // in the list suppresses it.
                if (time >= it.rent && it.give >= lastGiveHour) {
                    lastGiveHour = it.give
                    giveTip = "符合优惠活动租${it.remark}，送${it.give}小时"
                } else if ((time + 1) == it.rent && giveTip.isEmpty()) {
                    giveTip = "再多一小时，即可享受该账号${it.remark}活动"
                }
            }
        }
        viewModel.postRentGiveTip(giveTip)
    }

    /**
     * 更新价格显示,包含原价，会员折扣，使用平台红包提示
     * @param rentGoodsDetailVO RentGoodsDetailVO
     * @param priceMapVO PriceMapVO
     */
    @SuppressLint("SetTextI18n")
    internal fun updatePriceDisplay(rentGoodsDetailVO: RentGoodsDetailVO, priceMapVO: PriceMapVO) {
        // Sets the discount labels first (cardDeductible 1 shows struck-through original and VIP
        // rate, 2 shows the offer button, anything else hides all three), then the prices.
        // Example, hourly with VIP: 3 hours at pmoney 10.0 and card 0.85 give original 30.00, a
        // per-hour price of 8.50 and a rent of 25.50.
        if (!viewModel.ignoreCard) {
            binding.tvDepositMoney.text = rentGoodsDetailVO.bzmoney.toString()
            if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 1) {
                binding.tvUseDiscount.visibility = View.GONE
                binding.tvOriginalPrice.visibility = View.VISIBLE
                binding.tvOriginalPrice.paintFlags =
                    (binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG)

                // With a discount code the VIP rate label is not set, so it keeps its earlier
                // visibility.
                if (!viewModel.hasDiscountCode()) {
                    binding.tvDiscount.visibility = View.VISIBLE
                    binding.tvDiscount.text = "VIP${
                        parseDiscountText(
                            rentGoodsDetailVO.cardAccount!!
                        )
                    }折"
                }
            } else {
                if (viewModel.cardDeductEnabled && viewModel.cardDeductible == 2) {
                    binding.tvUseDiscount.visibility = View.VISIBLE
                    binding.tvUseDiscount.text =
                        "点我尊享${
                            parseDiscountText(
                                rentGoodsDetailVO.cardAccount
                            )
                        }折优惠"
                    binding.tvOriginalPrice.visibility = View.GONE
                    binding.tvDiscount.visibility = View.GONE
                } else {
                    binding.tvUseDiscount.visibility = View.GONE
                    binding.tvOriginalPrice.visibility = View.GONE
                    binding.tvDiscount.visibility = View.GONE
                }
            }
            if (isHourRent) {
                val rentTime = getRentTimeNum()
                // Example: 3 × 10.0 = 30.0, rounded half-up to "30.00" and shown with the "原价"
                // suffix.
                val originalPrice = BigDecimal(rentTime * rentGoodsDetailVO.pmoney).setScale(2, ROUND_HALF_UP)
                binding.tvOriginalPrice.text = "${originalPrice}原价"

                // The local originalPrice shadows the field, so this. is needed to store the value
                // that calcPayDifference and getOriginalPriceText depend on.
                this.originalPrice = originalPrice.toString()

                var rentMoney =
                    applyVipDiscount(rentGoodsDetailVO.pmoney.toString(), rentGoodsDetailVO.cardAccount.toString())
                // The discount is applied per hour and then multiplied by the hour count through
                // Float before rounding. Example: 8.50 × 3 = 25.5 → "25.50".
                binding.tvRentMoney.text = BigDecimal((rentTime * rentMoney.toFloat()).toString()).setScale(2,ROUND_HALF_UP).toString()
            } else {
                // A package option has a fixed price. Without VIP, applyVipDiscount returns the
                // option's money text exactly as it is, and getRentMoney rounds it later.
                binding.tvOriginalPrice.text = "${priceMapVO.money}原价"
                originalPrice = priceMapVO.money.toString()
                binding.tvRentMoney.text =
                    applyVipDiscount(originalPrice, rentGoodsDetailVO.cardAccount.toString())
            }
        } else {
            // With ignoreCard, pmoney is shown struck through, the platform row and its tip are
            // shown, and the rent is written as "0.0", so later getRentMoney calls return 0.00.
            binding.tvPlatformRedPacket.visibility = View.GONE
            binding.tvOriginalPrice.visibility = View.VISIBLE
            binding.tvOriginalPrice.text = rentGoodsDetailVO.pmoney.toString()
            originalPrice = rentGoodsDetailVO.pmoney.toString()
            // Assigning paint.flags replaces every paint flag with strike-through alone, unlike
            // the OR used in the branch above.
            binding.tvOriginalPrice.paint.flags = Paint.STRIKE_THRU_TEXT_FLAG
            binding.tvOriginalPrice.setTextColor(
                DisplayUtils.getColor(appContext, R.color.color_df_text)
            )
            binding.tvDepositMoney.text = rentGoodsDetailVO.bzmoney.toString()
            binding.rlPlatformRedpacket.visibility = View.VISIBLE
            binding.tvTvRedPacketTip.visibility = View.VISIBLE
            binding.tvRentMoney.text = 0.0.toString()
            binding.tvRentMoney.setTextColor(
                DisplayUtils.getColor(appContext, R.color.color_df_text)
            )
        }
    }

    /**
     * Every change to the count goes through here, so tvTimeNum and viewModel.rentCount stay
     * equal.
     */
    private fun setRentTimeText(rentTime: String) {
        binding.tvTimeNum.text = rentTime
        viewModel.rentCount = rentTime
    }

    /**
     * rentTime is used only together with the add/reduce or give-tag flags; other callers leave it
     * at 0.
     */
    internal fun updateRentTimeUi(
        rentGoodsDetailVO: RentGoodsDetailVO,
        priceMapVO: PriceMapVO,
        isClickAddOrReduce: Boolean = false,
        isClickRentGiveTag: Boolean = false,
        isClickAppointment: Boolean = false,
        isSelectRedPackage: Boolean = false,
        rentTime: Int = 0,
    ) {
        if (!viewModel.ignoreCard) {
            // Shows the hour window oms1:00-oms2:00 followed by the szq-hzq range, parsed as HTML.
            val res =
                "<font>${rentGoodsDetailVO.oms1}:00-${rentGoodsDetailVO.oms2}:00；${rentGoodsDetailVO.szq}-${rentGoodsDetailVO.hzq}</font>"
            binding.tvRentingPeriod.text = Html.fromHtml(res)

            when {
                isHourRent -> {
                    when {
                        // Applies the given count and re-enables add. In appointment mode,
                        // reaching bespeak_min disables reduce or reaching bespeak_max disables
                        // add. Example: bespeak_min 2 and rentTime 2 disable reduce. Only the
                        // first matching check applies.
                        isClickAddOrReduce || isClickRentGiveTag -> {
                            setRentTimeText(rentTime.toString())
                            binding.tvAdd.isEnabled = true
                            if (viewModel.isChecked()) {
                                if (rentGoodsDetailVO.bespeak_min!!.toInt() == rentTime) {
                                    binding.tvReduce.isEnabled = false
                                } else if (rentGoodsDetailVO.bespeak_max!!.toInt() == rentTime) {
                                    binding.tvAdd.isEnabled = false
                                }
                            }
                        }

                        // Initial or reset state: the count starts at bespeak_min for appointments
                        // or at szq otherwise, and reduce is disabled because the count begins at
                        // the minimum.
                        !isSelectRedPackage -> {
                            val text = if (viewModel.isChecked() || isClickAppointment) {
                                rentGoodsDetailVO.bespeak_min
                            } else {
                                rentGoodsDetailVO.szq
                            }
                            setRentTimeText(text!!)
                            binding.tvReduce.isEnabled = false
                            binding.tvAdd.isEnabled = true
                        }
                    }
                    binding.tvAdd.visibility = View.VISIBLE
                    binding.tvReduce.visibility = View.VISIBLE
                }

                else -> {
                    // Package options take their fixed time and hide the add and reduce buttons.
                    setRentTimeText(priceMapVO.time.toString())
                    binding.tvAdd.visibility = View.GONE
                    binding.tvReduce.visibility = View.GONE
                }
            }
        } else {
            // ignoreCard hides the whole time control and shows the free-play duration instead.
            binding.llCanRentTime.visibility = View.GONE
            binding.tvAdd.visibility = View.GONE
            binding.tvReduce.visibility = View.GONE
            binding.tvTimeNum.visibility = View.GONE
            binding.tvFreePlayDuration.visibility = View.VISIBLE
        }
    }

    private fun setupPriceList() {
        // priceMap must be non-null and non-empty. Index 0 is the hourly option, matching
        // isHourRent = position == 0 below. Each detail load (also 一键换号) replaces the options
        // and chooses the first, as a tap on it does.
        priceList.clear()
        priceList.addAll(rentGoodsDetailVO.priceMap!!)
        priceList[0].isChecked = true
        isHourRent = true
        rentTimeWayIndex = 0
        viewModel.rentMode = priceList[0].type
        // The grid is hidden for ignoreCard or a discount code, but priceList still holds every
        // option, with hourly selected.
        if (viewModel.ignoreCard || viewModel.hasDiscountCode()) {
            binding.llPrices.visibility = View.GONE
        } else {
            var nightPrice: PriceMapVO? = null
            var morningPrice: PriceMapVO? = null
            // For each detail entry, the current hour decides. From 6 to 8, 包早 is marked
            // recommended and 包夜 removed; from 21 to 23 it is the reverse; at other hours 包早 is
            // removed. The filters fill in as the loop reaches those entries, and remove(null)
            // does nothing. Example at hour 7 with [hourly, 包夜, 包早]: the second pass removes 包夜,
            // and the third marks 包早, leaving [hourly, 包早].
            rentGoodsDetailVO.priceMap?.forEach { price ->
                when (price.name) {
                    "包早" -> morningPrice = price
                    "包夜" -> nightPrice = price
                }
                when (currentHour) {
                    in 6..8 -> {
                        priceList.forEach {
                            if (price.name == it.name && it.name == "包早") {
                                it.isRecommend = true
                            }
                        }
                        priceList.remove(nightPrice)
                    }

                    in 21..23 -> {
                        priceList.forEach {
                            if (price.name == it.name && it.name == "包夜") {
                                it.isRecommend = true
                            }
                        }
                        priceList.remove(morningPrice)
                    }

                    else -> {
                        priceList.remove(morningPrice)
                    }
                }
            }

            val adapter = PriceAdapter(priceList)
            // One column per option, so every option sits in a single row.
            val manager = GridLayoutManager(appContext, priceList.size)
            binding.rvPrices.layoutManager = manager
            binding.rvPrices.adapter = adapter
            adapter.setOnItemClickListener { adapter, _, position ->
                val rentMax = rentGoodsDetailVO.hzq!!.toInt()
                // Options longer than the account's hzq are refused before any state changes.
                if (rentMax < priceList[position].time) {
                    "超出账号允许的最大租赁时长".showToast()
                    return@setOnItemClickListener
                }

                isHourRent = position == 0
                if (isHourRent) {
                    logBaiduEvent("rent_time_hour")
                }
                rentTimeWayIndex = position
                viewModel.rentMode = priceList[rentTimeWayIndex].type
                if ("包夜" == priceList[position].name) {
                    // The notice for 包夜 between 7 and 21 does not stop the tap; the option is
                    // still selected and refreshed below.
                    if (currentHour in 7..21) {
                        binding.tvRecommendDec.visibility = View.VISIBLE
                        binding.tvRecommendDec.text = "包夜时间22点至次日7点，当前时间不可租赁"
                    } else {
                        refreshRecommendDesc()
                        logBaiduEvent("rent_time_night")
                    }
                } else {
                    refreshRecommendDesc()
                }
                // Marks only the tapped option as checked. The recommend badge shows while a
                // recommended option is not the selected one and hides when it is.
                priceList.forEachIndexed { index, _ ->
                    if (index == position) {
                        priceList[index].isChecked = true
                        if (priceList[index].isRecommend) {
                            binding.ivWrapRecommend.visibility = View.GONE
                        }
                    } else {
                        priceList[index].isChecked = false
                        if (priceList[index].isRecommend) {
                            binding.ivWrapRecommend.visibility = View.VISIBLE
                        }
                    }
                }
                // Rebuilds the time, price and pay for the new option before the grid redraws its
                // checked states.
                refreshRentState(rentGoodsDetailVO)
                adapter.notifyDataSetChanged()
            }
        }
    }

    private fun refreshRentState(
        rentGoodsDetailVO: RentGoodsDetailVO,
        isClickAddOrReduce: Boolean = false,
        isClickAppointment: Boolean = false,
        rentTime: Int = 0,
    ) {
        // The give-tag and red-packet flags are always false on this path, so an hourly count is
        // reset unless add/reduce supplied one.
        updateRentTimeUi(
            rentGoodsDetailVO, priceList[rentTimeWayIndex],
            isClickAddOrReduce, false, isClickAppointment, false, rentTime
        )
        updatePriceDisplay(rentGoodsDetailVO, priceList[rentTimeWayIndex])
        // The synchronous steps above set tvTimeNum and tvRentMoney, which the job reads. It is
        // dispatched to the main thread through lifecycleScope, so it runs after the current call
        // returns and is dropped once the fragment's lifecycle is destroyed. It loads the usable
        // red packages, then refreshes appointment state, rent-give, red packages and pay money.
        lifecycleScope.launch(Dispatchers.Main) {
            UpdateOrderInfoJob(this@PlaceOrderTimeFragment, rentGoodsDetailVO, isClickAddOrReduce, isClickAppointment, rentTime).run(this)
        }

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add -> onAddRentTime()
            R.id.tv_reduce -> onReduceRentTime()
            R.id.iv_cancel_appointment -> {
                // With no flags, refreshAppointmentState takes its reset branch and clears
                // viewModel.isChecked() outside appointment-only mode. updateRentTimeUi runs before
                // that and still sees the old value.
                refreshRentState(rentGoodsDetailVO)
            }

            R.id.ll_appointment_time -> {
                // The first argument is true when the option at index 2 is selected, and
                // bespeakLatest and bespeakMax must be non-null. On confirm, the picked time is
                // stored as text and the refresh runs with isClickAppointment, which performs the
                // conflict check.
                TimeWheelDialog.newInstance(
                    rentTimeWayIndex == 2,
                    rentGoodsDetailVO.bespeakLatest!!,
                    rentGoodsDetailVO.bespeakMax!!
                ).apply {
                    setPositiveCallback {
                        viewModel.rentTime = DateUtils.formatDateTime(it)
                        refreshRentState(rentGoodsDetailVO, isClickAppointment = true)
                    }
                }.show(childFragmentManager)
            }

            R.id.tv_appointmented_time -> {
                // When rentRouterService is null, the safe call skips the booked-times display.
                rentRouterService?.showAppointmentTimes(
                    childFragmentManager,
                    rentGoodsDetailVO.appointmentTimeList
                )
            }

            R.id.rl_platform_redpacket -> {
                // Opens the platform list (type 1) with the undiscounted rent from
                // getOriginalPriceText and the currently selected id.
                ARouter.getInstance().build("/order/redPackageList")
                    .withString("goodId", rentGoodsDetailVO.id)
                    .withInt("redPackageType", 1)
                    .withDouble("rentMoney", getOriginalPriceText().toDouble())
                    .withString(
                        "redPackageId",
                        viewModel.redPackage?.platformRedPackage?.id
                    )
                    .navigation(activity)
            }

            R.id.rl_shop_redpacket -> {
                // Opens the shop list (type 2); shopId and redPackageId both carry the current
                // shop packet id.
                ARouter.getInstance().build("/order/redPackageList")
                    .withString("goodId", rentGoodsDetailVO.id)
                    .withInt("redPackageType", 2)
                    .withString("shopId", viewModel.redPackage?.shopRedPackage?.id)
                    .withDouble("rentMoney", getOriginalPriceText().toDouble())
                    .withString(
                        "redPackageId",
                        viewModel.redPackage?.shopRedPackage?.id
                    )
                    .navigation(activity)
            }

            R.id.tv_useDiscount -> {
                "VIP折扣与红包不可同时使用，已取消红包优惠".showToast()
                // Switches to the VIP discount. Packet selections stay in redPackage, but
                // updatePayMoney's first branch ignores them while cardDeductible is 1. The
                // refresh runs with no flags, so an hourly count is reset to its starting value.
                viewModel.cardDeductible = 1
                refreshRentState(rentGoodsDetailVO)
            }

        }
    }
}
