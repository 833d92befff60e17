/*
 * Fills one section of a rental-goods detail page from a RentGoodsDetailVO. setData stores the
 * goods and, when the goods are non-null, bindData wires the row clicks to this widget and runs
 * one update method per row. Most of these update methods show or hide their row and set its text
 * or tag views. The set-meal update also leaves behind a filtered, recommendation-marked
 * priceList, and a set-meal click passes that list to the caller. Clicks arrive in onLazyClick,
 * which either calls the lambdas from setClickListeners or opens a dialog on the hosting
 * activity's fragment manager.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulecommonex.vo.AppointmentTimeVO
import com.quamedex.modulecommonex.vo.CSGOVO
import com.quamedex.modulecommonex.vo.DnfInfoBean
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulecommonex.vo.RentGiveVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.WidgetRentAccountWelfareBinding
import com.quamedex.modulerent.ui.AppointmentDialog
import com.quamedex.modulerent.ui.RentDetailActivity
import com.noober.background.drawable.DrawableCreator

/**
 * Only the two-argument constructor is generated, since no parameter has a default, so attrs must
 * be non-null, as it is when the view is inflated from XML.
 */
class RentAccountWelfareWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet
) :
    LinearLayout(context, attrs), LazyClickListener {
    /**
     * Kept for resource lookups and cast to RentDetailActivity when a dialog opens, so the widget
     * must be hosted by that activity.
     */
    private var mContext: Context? = null

    /**
     * Set in init and cleared in onDetachedFromWindow; any update after detaching fails on the !!
     * accesses.
     */
    private var binding: WidgetRentAccountWelfareBinding? = null

    /**
     * The three callbacks are lateinit: setClickListeners must run before the user taps the
     * set-meal, give or welfare row, or that click throws.
     */
    private lateinit var mOnSetMealClick: (ArrayList<PriceMapVO>) -> Unit
    private lateinit var mOnRentGiveClick: () -> Unit
    private lateinit var mOnRentWelfareClick: () -> Unit
    /**
     * Holds the last value passed to setData, even null; the appointment dialog reads its time
     * list at click time.
     */
    private var goodsDetail: RentGoodsDetailVO? = null

    // 折扣项
    var priceList: ArrayList<PriceMapVO> = ArrayList()

    init {
        init(context)
    }

    fun setClickListeners(
        onSetMealClick: (ArrayList<PriceMapVO>) -> Unit,
        onRentGiveClick: () -> Unit,
        onRentWelfareClick: () -> Unit
    ) {
        mOnSetMealClick = onSetMealClick
        mOnRentGiveClick = onRentGiveClick
        mOnRentWelfareClick = onRentWelfareClick
    }

    private fun init(context: Context) {
        mContext = context
        // attachToRoot is true, so the inflated layout becomes a child of this LinearLayout.
        binding = WidgetRentAccountWelfareBinding.inflate(LayoutInflater.from(context), this, true)
    }

    protected fun getBinding(): WidgetRentAccountWelfareBinding {
        return binding!!
    }

    /**
     * A null detail is stored but binds nothing, so every row keeps its previous state.
     */
    fun setData(rentGoodsDetailVO: RentGoodsDetailVO?, isSpecialPrice: Boolean) {
        goodsDetail = rentGoodsDetailVO
        rentGoodsDetailVO?.let {
            bindData(it, isSpecialPrice)
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindData(rentGoodsDetailVO: RentGoodsDetailVO?, isSpecialPrice: Boolean) {
        // Listeners are set again on each bind; onLazyClick tells the rows apart by view id.
        getBinding().llSetMeal.setOnClickListener(this)
        binding!!.llRentGive.setOnClickListener(this)
        binding!!.llRentWelfare.setOnClickListener(this)
        binding!!.llAppointment.setOnClickListener(this)
        binding!!.tvOfflineFeature.setOnClickListener(this)
        updateSetMeal(rentGoodsDetailVO, isSpecialPrice)
        updateRentGive(rentGoodsDetailVO)
        updateRentWelfare(rentGoodsDetailVO, isSpecialPrice)
        updateTired(rentGoodsDetailVO)
        updateAppointment(rentGoodsDetailVO)

        // gid 为 582 的商品展示支持的平台
        if (rentGoodsDetailVO != null && rentGoodsDetailVO.gid == 582) {
            updatePlatform(rentGoodsDetailVO)
        }

        updateServerWay(rentGoodsDetailVO)
        updateRentTerms(rentGoodsDetailVO)
    }

    private fun updateAppointment(rentGoodsDetailVO: RentGoodsDetailVO?) {
        val appointmentTimeList: ArrayList<AppointmentTimeVO>? =
            rentGoodsDetailVO?.appointmentTimeList
        // Shows the appointment row only when there is at least one time slot.
        if (appointmentTimeList == null || appointmentTimeList.isEmpty()) {
            getBinding().llAppointment.setVisibility(View.GONE)
        } else {
            if (appointmentTimeList.size > 0) {
                getBinding().llAppointment.setVisibility(View.VISIBLE)
            } else {
                getBinding().llAppointment.setVisibility(View.GONE)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun updatePlatform(rentGoodsDetailVO: RentGoodsDetailVO) {
        // With no csgo object the platform row keeps whatever visibility it had.
        val csgoVO: CSGOVO? = rentGoodsDetailVO.csgo
        if (csgoVO != null) {
            val shfs: Array<String>? = csgoVO.shfs
            if (!shfs.isNullOrEmpty()) {
                getBinding().llPlatform.setVisibility(View.VISIBLE)
                // Each way gets a trailing "、" and the substring drops the last one, e.g.
                // ["A","B"] builds "A、B、" and shows "支持A、B".
                val buffer = StringBuffer()
                for (way in csgoVO.shfs!!) {
                    buffer.append(way + "、")
                }
                getBinding().tvPlatform.setText(
                    "支持" + buffer.substring(
                        0,
                        buffer.length - 1
                    )
                )
            } else {
                getBinding().llPlatform.setVisibility(View.GONE)
            }
        }
    }

    private fun updateRentGive(rentGoodsDetailVO: RentGoodsDetailVO?) {
        val giveList: ArrayList<RentGiveVO>? = rentGoodsDetailVO?.haoRentGiveList
        // An empty or missing list hides the row.
        if (giveList.isNullOrEmpty()) {
            getBinding().llRentGive.setVisibility(View.GONE)
        } else {
            getBinding().llRentGive.setVisibility(View.VISIBLE)
            // Old tags are cleared so that a second bind does not append duplicates.
            if (binding!!.rentGive.childCount > 0) {
                binding!!.rentGive.removeAllViews()
            }
            // One tag per remark; index 0 gets no left margin in createTagView.
            giveList!!.forEachIndexed { index, rentGiveVO ->
                binding!!.rentGive.addView(createTagView(rentGiveVO?.remark, index))
            }
        }
    }

    private fun updateServerWay(rentGoodsDetailVO: RentGoodsDetailVO?) {
        binding!!.tvServerWay.text = rentGoodsDetailVO?.shfs
        // Offline mode 2 shows the separator and the tappable offline note, which opens the
        // explanation dialog.
        if (rentGoodsDetailVO?.offline == 2) {
            getBinding().tvInterval.setVisibility(View.VISIBLE)
            getBinding().tvOfflineFeature.setVisibility(View.VISIBLE)
        } else {
            getBinding().tvInterval.setVisibility(View.GONE)
            getBinding().tvOfflineFeature.setVisibility(View.GONE)
        }
    }

    private fun updateSetMeal(rentGoodsDetailVO: RentGoodsDetailVO?, isSpecialPrice: Boolean) {
        val currentHour: Int = DateUtils.getCurrentHour()
        val priceMap: ArrayList<PriceMapVO>? = rentGoodsDetailVO?.priceMap
        // priceList is rebuilt on each bind and holds the same PriceMapVO objects as priceMap, so
        // isRecommend flags set below are visible through both.
        if (!priceList.isEmpty()) {
            priceList.clear()
        }
        priceMap?.let {
            priceList.addAll(it)
        }
        // Walks the original priceMap while removing items from priceList, so the removals do not
        // disturb the iteration. From 6 to 8 o'clock the 包早 item is flagged and 包夜 is dropped. At
        // every other hour 包早 is dropped, and from 21 to 23 包夜 is flagged. indexMore and indexMid
        // only point at an item once the loop has reached it.
        priceMap?.let {
            var indexMore: PriceMapVO? = null
            var indexMid: PriceMapVO? = null
            it.forEachIndexed { index, priceMapVO ->
                if (priceMapVO.name == "包早") {
                    indexMid = priceMapVO
                } else if (priceMapVO.name == "包夜") {
                    indexMore = priceMapVO
                }
                if (currentHour in 6..8) {
                    // 标记推荐折扣为白天
                    for (price in priceList) {
                        if (priceMapVO.name == price.name && price.name == "包早") {
                            price.isRecommend = true
                        }
                    }
                    priceList.remove(indexMore)
                } else {
                    if (currentHour in 21..23) {
                        // 标记推荐折扣为夜晚
                        for (price in priceList) {
                            if (priceMapVO.name == price.name && price.name == "包夜") {
                                price.isRecommend = true
                            }
                        }
                    }
                    indexMid?.let { mid -> priceList.remove(mid) }
                }
            }
        }

        // At least four items are needed because positions 1 to 3 are shown; special prices always
        // hide the row.
        val singlePriceVisible = priceList.isNotEmpty() && priceList.size >= 4 && !isSpecialPrice
        if (singlePriceVisible) {
            // hzq is parsed as an integer and a value below 9 hides the row; a null hzq leaves the
            // row's visibility unchanged.
            val hzq: String? = rentGoodsDetailVO?.hzq
            hzq?.let {
                if (it.toInt() < 9) {
                    getBinding().llSetMeal.visibility = View.GONE
                } else {
                    // 构建打折内容
                    val priceStr = SpanUtils()
                    // 展示第2至第4个折扣项
                    for (i in 1..3) {
                        val priceVO: PriceMapVO = priceList[i]
                        priceStr.append(priceVO.name + priceVO.money + "元")
                            .appendSpace(DisplayUtils.getDimenPx(mContext!!, R.dimen.dp8).toInt())
                        if (i != 3) {
                            priceStr.append("|")
                                .appendSpace(DisplayUtils.getDimenPx(mContext!!, R.dimen.dp8).toInt())
                        }
                    }
                    getBinding().llSetMeal.visibility = View.VISIBLE
                    getBinding().tvSetMealDec.text = priceStr.create()
                }
            }
        } else {
            getBinding().llSetMeal.visibility = View.GONE
        }
    }

    private fun updateTired(rentGoodsDetailVO: RentGoodsDetailVO?) {
        // This method only ever makes the row visible, never hides it, so an empty percentage
        // keeps the earlier state; a value of "80" shows "80%".
        if (rentGoodsDetailVO != null && rentGoodsDetailVO.dnfInfo != null) {
            val dnfInfo: DnfInfoBean? = rentGoodsDetailVO.dnfInfo
            // 剩余疲劳百分比
            if (!dnfInfo?.pl_left_persent.isNullOrEmpty()) {
                getBinding().llTired.visibility = View.VISIBLE
                getBinding().tvTired.text = "${rentGoodsDetailVO.dnfInfo?.pl_left_persent}%"
            }
        }
    }

    private fun updateRentWelfare(rentGoodsDetailVO: RentGoodsDetailVO?, isSpecialPrice: Boolean) {
        val hasHbVO = !rentGoodsDetailVO?.shop_order_hb.isNullOrEmpty()
        val shopHbFilterList = rentGoodsDetailVO?.shopHbFilterList
        val hasListData = shopHbFilterList != null && shopHbFilterList.isNotEmpty()
        // Special prices hide the welfare row even when coupon data exists.
        if ((hasHbVO || hasListData) && !isSpecialPrice) {
            // 红包数据内容
            val list = ArrayList<String>()
            // 优先显示店铺下单红包文本
            if (hasHbVO) list.add(rentGoodsDetailVO!!.shop_order_hb!!)

            // 继续添加红包满减文本
            if (hasListData) {
                // A positive limit gives a threshold text, e.g. limit 100 and money 10 give
                // "满100元减10"; otherwise money 10 gives "10元无门槛".
                rentGoodsDetailVO?.shopHbFilterList?.forEach { item ->
                    if (item?.limit!! > 0) {
                        list.add("满" + item.limit + "元减" + item.money)
                    } else {
                        list.add("${item.money}元无门槛")
                    }
                }
            }

            getBinding().llRentWelfare.setVisibility(View.VISIBLE)
            val tagsLayout = binding!!.rentWelfare
            // Old tags are removed first so that rebinding does not duplicate them.
            if (tagsLayout.childCount > 0) {
                binding!!.rentWelfare.removeAllViews()
            }
            for (index in list.indices) {
                binding!!.rentWelfare.addView(createTagView(list[index], index))
            }
        } else {
            getBinding().llRentWelfare.setVisibility(View.GONE)
        }
    }

    private fun updateRentTerms(rentGoodsDetailVO: RentGoodsDetailVO?) {
        // For example, oms1 8 and oms2 22 give "8:00~22:00可租".
        binding!!.tvCanRent.text = "${rentGoodsDetailVO?.oms1}:00~${rentGoodsDetailVO?.oms2}:00可租"
        binding!!.tvRentMin.text = "${rentGoodsDetailVO?.szq}小时起租"
        val deposit: Double? = rentGoodsDetailVO?.bzmoney
        // Only a positive deposit is shown, using the Double's default formatting, e.g. 50.0 gives
        // "押金￥50.0"; a null, zero or negative deposit gives "免押金".
        binding!!.tvRentDeposit.text = deposit?.takeIf { it > 0 }?.let { "押金￥${it}" } ?: "免押金"
    }

    /**
     * Builds one orange, outlined, rounded tag; index decides whether it gets the 8dp left margin
     * that spaces it from the tag before it.
     */
    private fun createTagView(welfare: String?, index: Int): TextView {
        val tvTag = TextView(context)
        tvTag.text = welfare
        tvTag.setTextColor(DisplayUtils.getColorById(mContext!!, R.color.color_ff7948))
        val dpLeft = DisplayUtils.getDimenPx(mContext!!, R.dimen.dp4).toInt()
        val dpTop = DisplayUtils.getDimenPx(mContext!!, R.dimen.dp2).toInt()
        tvTag.setPadding(dpLeft, dpTop, dpLeft, dpTop)

        val drawable = DrawableCreator.Builder()
            .setSolidColor(DisplayUtils.getColorById(context, R.color.color_33FFDBCE))
            .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_FFB9A0))
            .setStrokeWidth(DisplayUtils.getDimenPx(context, R.dimen.dp1))
            .setCornersRadius(6f)
            .build()
        tvTag.background = drawable
        // The dimension value is applied as raw pixels.
        tvTag.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimenPx(mContext!!, R.dimen.sp11))

        // LayoutParams here resolves to LinearLayout.LayoutParams, which is inherited by this
        // class.
        val llLayoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        if (index != 0) {
            llLayoutParams.leftMargin = DisplayUtils.getDimenPx(mContext!!, R.dimen.dp8).toInt()
        }
        tvTag.layoutParams = llLayoutParams
        return tvTag
    }

    /**
     * The ids match the rows wired in bindData; the set-meal callback receives the filtered
     * priceList from the last bind.
     */
    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.ll_set_meal -> mOnSetMealClick(priceList)
            R.id.ll_rent_give -> mOnRentGiveClick()
            R.id.ll_rent_welfare -> mOnRentWelfareClick()
            R.id.ll_appointment -> {
                // goodsDetail is read at click time, so the dialog lists the slots from the latest
                // setData.
                AppointmentDialog.newInstance(goodsDetail?.appointmentTimeList)
                    .show((mContext as RentDetailActivity).supportFragmentManager)
            }
            R.id.tv_offline_feature -> {
                DialogBasicStyle.create {
                    setContent("账号租用到时间后不会结束，直到下个租客租用，才会结束此单")
                    setPositiveButton("我知道了")
                }.show((mContext as RentDetailActivity).supportFragmentManager)
            }
        }
    }

    /**
     * The binding is cleared before the superclass call, and init runs only from the constructor,
     * so re-attaching does not restore it.
     */
    override fun onDetachedFromWindow() {
        binding = null
        super.onDetachedFromWindow()
    }
}
