/*
 * Extends an existing order by letting the user choose a rental length and price and then submit.
 * initEvent attaches listeners, observes viewModel.goodsDetailLive and loads the detail for
 * orderId. Each non-null detail runs bindRentGoodsDetail, which sets the min and max limits, fills
 * in the account info, builds the price option grid and computes the displayed rent and pay
 * amounts. Shared state in priceList, rentTimeWayIndex and hourRent decides the pricing path:
 * option 0 prices by the hour with a +/- stepper, and the other options use fixed time and money.
 * The chosen count lives in timeNumText and is mirrored into viewModel.rentCount. Submitting adds
 * a fragment built from the displayed amounts.
 */
package com.quamedex.moduleorder.ui

import android.text.Html
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulecommonex.vo.RentGiveVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.PriceAdapter
import com.quamedex.moduleorder.adapter.RentGiveTagAdapter
import com.quamedex.moduleorder.databinding.ActivityReletOrderBinding
import com.quamedex.moduleorder.rentway.RentWay
import java.math.BigDecimal

@Route(path = "/order/reletOrder", extras = 2)
class ReletOrderActivity : BaseAppCompatActivity<PlaceOrderVM, ActivityReletOrderBinding>(),
    View.OnClickListener {
    /**
     * Index into priceList of the selected price option; it starts at 0 to match option 0, which
     * initPriceList marks as checked.
     */
    private var rentTimeWayIndex = 0

    /**
     * Filled from szq and hzq in bindRentGoodsDetail; both stay 0 until a detail arrives.
     */
    private var minRentTime = 0
    private var maxRentTime = 0
    /**
     * True while price option 0 is selected. It switches updateRentDisplay between stepper-based
     * hourly pricing and fixed option pricing, and it also controls whether the give activity and
     * the give tip appear.
     */
    private var hourRent = true
    /**
     * Assigned only in the goodsDetailLive observer and read by the click handlers and the price
     * list listener.
     */
    private lateinit var rentGoodsDetail: RentGoodsDetailVO
    /**
     * Lazy, so the ViewModel is obtained on first access, which here is the cancel call in
     * onDestroy.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(this)[CountDownViewModel::class.java]
    }

    /**
     * Read from the launch arguments and passed to viewModel.selectRentWay in initEvent.
     */
    val rentWay: Int by argInt("order_type")

    /**
     * Used both to load the detail and as an argument to submitOrder.
     */
    val orderId: String by argString("orderId")


    /**
     * Filled from priceMap by initPriceList; PriceAdapter shares this same list, so isChecked
     * changes show after notifyDataSetChanged.
     */
    private var priceList = ArrayList<PriceMapVO>()

    override fun getViewBinding(): ActivityReletOrderBinding {
        return ActivityReletOrderBinding.inflate(layoutInflater)
    }

    /**
     * Handles the stepper and submit buttons, whose listeners are attached in initEvent.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_add -> {
                addRentTime()
            }

            R.id.tv_reduce -> {
                reduceRentTime()
            }

            R.id.tv_submit_order -> {
                // Submitting requires the agreement checkbox; otherwise a toast names the app's
                // service agreement.
                if (binding.agreementCheckBox.isChecked) {
                    addOrderFragment()
                } else {
                    showToast("请同意《${DisplayUtils.getStringById(this, R.string.shadow_app_name)}服务协议》")
                }
            }
        }
    }

    /**
     * Reads the count from timeNumText and adds one; for example, a displayed 3 with max 5 becomes
     * 4, and the prices are recomputed for 4.
     */
    private fun addRentTime() {
        val count = getRentTimeCount() + 1
        // The new count is applied only while it stays at or below maxRentTime. Otherwise the count
        // is left as it is.
        if (count <= maxRentTime) {
            updateOrderInfo(rentGoodsDetail, true, count)
        } else {
            showToast("已经是最大租赁时长")
        }
        // Runs after every add click, so the reduce button is enabled again after reduceRentTime
        // or a reset disabled it at the minimum.
        binding.reduceText.isEnabled = true
    }

    /**
     * Adds the fragment from the order router service over rootView. The amounts come from the
     * displayed texts and the count from viewModel.rentCount, so they match the screen. The !!
     * throws if the service or the fragment is null.
     */
    private fun addOrderFragment() {
        val beginTransaction = supportFragmentManager.beginTransaction()
        beginTransaction.add(
            R.id.rootView,
            OrderRouterLocator.getOrderRouterService()?.submitOrder(
                viewModel.rentCount,
                "",
                rentGoodsDetail.id.orEmpty(),
                getRentMoneyText(),//租赁金额
                "",
                "",
                "",
                "",
                getPayMoneyText(),//支付金额
                "",
                "",
                orderId,
                viewModel.rentMode,
                0,
                0,
                0,
                true,
                false,
                viewModel.goodsDetail,
                null,
                null,

                )!!,
        ).commit()
    }


    private fun getPayMoneyText(): String {
        return binding.payMoneyText.text.toString()
    }

    private fun getRentMoneyText(): String {
        return binding.rentMoneyText.text.toString()
    }


    /**
     * The stepper text is where the rent duration is stored; setRentTime writes it as a number
     * string and every price calculation reads it back here.
     */
    private fun getRentTimeCount(): Int {
        return binding.timeNumText.text.toString().toInt()
    }

    /**
     * Decreases the count by one and disables reduce when the new count is not above the minimum.
     * For example, with min 2, a count of 3 becomes 2, reduce is disabled, a toast is shown, and
     * the count of 2 is still applied.
     */
    private fun reduceRentTime() {
        val count = getRentTimeCount() - 1
        if (count > minRentTime) {
            binding.reduceText.isEnabled = true
        } else {
            binding.reduceText.isEnabled = false
            showToast("已经是最小租赁时长")
        }
        updateOrderInfo(rentGoodsDetail, true, count)
    }

    /**
     * The order matters here: the limits are set first, and initPriceList must fill priceList
     * before updateOrderInfo reads priceList[rentTimeWayIndex]. hzq and szq are parsed as ints,
     * and the !! throws if either is null.
     */
    private fun bindRentGoodsDetail(rentGoodsDetailVO: RentGoodsDetailVO) {
        maxRentTime = rentGoodsDetailVO.hzq?.toInt()!!
        minRentTime = rentGoodsDetailVO.szq?.toInt()!!
        bindAccountInfo(rentGoodsDetailVO)
        updateRentGiveTip(rentGoodsDetailVO)
        initPriceList()
        updateOrderInfo(rentGoodsDetailVO)
        setAgreementText()
    }

    private fun setAgreementText() {
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        binding.agreementText.movementMethod =  LinkMovementMethod.getInstance()
        binding.agreementText.text = SpanUtils()
            .append("我已阅读并同意")
            .append("《${DisplayUtils.getStringById(this, R.string.shadow_app_name)}服务协议》")
            .setClickSpan(object : ClickableSpan() {
                // Opens the web page through ARouter, with the title and url taken from string
                // resources.
                override fun onClick(widget: View) {
                    // 在这里处理点击事件，打开协议页面
                    ARouter.getInstance().build("/web/system_web")
                        .withString(
                            "title",
                            "${DisplayUtils.getStringById(this@ReletOrderActivity, R.string.shadow_app_name)}服务协议"
                        )
                        .withString(
                            "url",
                            DisplayUtils.getStringById(this@ReletOrderActivity, R.string.app_protocol)
                        )
                        .navigation()
                }

                // Draws the link without an underline and in the label color.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = DisplayUtils.getColorById(this@ReletOrderActivity, R.color.color_df_label2)
                }
            })
            .create()
    }

    /**
     * Uses imgurl for the image, or imgurl2 when imgurl is null or empty. The badges below are
     * only ever made visible here.
     */
    private fun bindAccountInfo(rentGoodsDetailVO: RentGoodsDetailVO) {
        binding.accountImage.loadImageUrl(
            this,
            if (rentGoodsDetailVO.imgurl.isNullOrEmpty()) rentGoodsDetailVO.imgurl2 else rentGoodsDetailVO.imgurl,
            8
        )
        // The offline notice shows only when offline equals 2.
        binding.offlineNoticeText.isVisible = rentGoodsDetailVO.offline == 2
        if (rentGoodsDetailVO.yx == "ios") {
            binding.rentItemGameTypeImage.background =
                DisplayUtils.getDrawableById(this, R.drawable.icon_order_fail_flag_ios)
            binding.rentItemGameTypeImage.visibility = View.VISIBLE
        } else if (rentGoodsDetailVO.yx == "android") {
            binding.rentItemGameTypeImage.background =
                DisplayUtils.getDrawableById(this, R.drawable.icon_order_fail_flag_android)
            binding.rentItemGameTypeImage.visibility = View.VISIBLE
        }
        binding.accountPnText.setText(rentGoodsDetailVO.pn)
        if (rentGoodsDetailVO.insureId > 0) {
            binding.accountBaoText.visibility = View.VISIBLE
        }
        if (rentGoodsDetailVO.em > 0) {
            binding.accountPeiText.visibility = View.VISIBLE
        }
        if (rentGoodsDetailVO.jkxUserdj == 1) {
            binding.accountShangText.visibility = View.VISIBLE
        }
        if (rentGoodsDetailVO.haoTop == 1) {
            binding.accountDingText.visibility = View.VISIBLE
        }
    }


    private fun setPayMoney(payMoney: String) {
        binding.payMoneyText.text = payMoney
    }

    /**
     * Hides the give row for the appointment rent way, in non-hourly mode, when the give list is
     * empty, or when a discount code is set. Otherwise it builds a new horizontal tag adapter on
     * every call.
     */
    private fun updateGiveActivity(rentGoodsDetailVO: RentGoodsDetailVO) {
        if (viewModel.rentWay == RentWay.RENT_WAY_APPOINTMENT || hourRent.not() || rentGoodsDetailVO.haoRentGiveList.isNullOrEmpty() || viewModel.hasDiscountCode()) {
            binding.rentGiveActLayout.isVisible = false
        } else {
            binding.rentGiveActLayout.isVisible = true
            if (rentGoodsDetailVO.haoRentGiveList != null) {
                val rentGiveTagAdapter: BaseQuickAdapter<RentGiveVO, BaseViewHolder> =
                    RentGiveTagAdapter(rentGoodsDetailVO.haoRentGiveList)
                binding.giveTagRecyclerView.layoutManager =
                    LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
                binding.giveTagRecyclerView.adapter = rentGiveTagAdapter
                // Tapping a tag sets the count to that tag's rent threshold through the
                // isClickRentGiveTag path and then refreshes the tip.
                rentGiveTagAdapter.setOnItemChildClickListener { adapter, view, position ->
                    updateRentDisplay(
                        rentGoodsDetailVO, priceList[rentTimeWayIndex], isClickAddOrReduce = false,
                        isClickRentGiveTag = true, rentGoodsDetailVO.haoRentGiveList?.get(position)?.rent!!
                    )
                    updateRentGiveTip(rentGoodsDetailVO)
                }
            }
        }
    }

    /**
     * Among the tiers whose rent is at most the current count, picks the one with the largest
     * give. For example, with tiers (rent 3, give 1) and (rent 5, give 2), a count of 5 gives the
     * give-2 tip and a count of 4 gives the give-1 tip. Because of >=, the later of two tiers with
     * equal give wins.
     */
    private fun updateRentGiveTip(rentGoodsDetailVO: RentGoodsDetailVO) {
        var giveTip: CharSequence = ""
        if (hourRent) {
            val rentCount = getRentTimeCount()
            var maxGive = 0
            rentGoodsDetailVO.haoRentGiveList?.forEach { give ->
                if (rentCount >= give.rent && give.give >= maxGive) {
                    maxGive = give.give
                    giveTip = "符合优惠活动租${give.remark}，送${give.give}小时"
                }
            }
        }
        // An empty tip, which always happens in non-hourly mode, hides the text view.
        if (giveTip.isNotEmpty()) {
            binding.rentGiveTipText.visibility = View.VISIBLE
            binding.rentGiveTipText.text = giveTip
        } else {
            binding.rentGiveTipText.visibility = View.GONE
        }
    }


    private fun setRentMoney(rentMoney: String) {
        binding.rentMoneyText.text = rentMoney
    }

    /**
     * Keeps viewModel.rentCount in step with the displayed count, since addOrderFragment submits
     * viewModel.rentCount.
     */
    private fun setRentTime(rentTime: String) {
        binding.timeNumText.text = rentTime
        viewModel.rentCount = rentTime
    }

    /**
     * With the default arguments this acts as a reset: in hourly mode the count goes back to szq.
     */
    fun updateOrderInfo(
        rentGoodsDetailVO: RentGoodsDetailVO,
        isClickAddOrReduce: Boolean = false,
        rentTime: Int = 0
    ) {
        val priceMapVO: PriceMapVO = this.priceList[rentTimeWayIndex]
        updateRentDisplay(rentGoodsDetailVO, priceMapVO, isClickAddOrReduce, false, rentTime)
        updateGiveActivity(rentGoodsDetailVO)
        updateRentGiveTip(rentGoodsDetailVO)
    }

    private fun updateRentDisplay(
        rentGoodsDetailVO: RentGoodsDetailVO,
        priceMapVO: PriceMapVO,
        isClickAddOrReduce: Boolean,
        isClickRentGiveTag: Boolean,
        rentTime: Int
    ) {

        //设置可出租时段
        binding.rentingPeriodText.text = Html.fromHtml(
            String.format(
                "可租时段和时长  <font>%s:00-%s:00；%s-%s (小时)</font>",
                rentGoodsDetailVO.oms1,
                rentGoodsDetailVO.oms2, rentGoodsDetailVO.szq, rentGoodsDetailVO.hzq
            )
        )
        //计算价格
        if (hourRent) {
            //默认租用最小时间
            if (isClickAddOrReduce || isClickRentGiveTag) {
                //租赁时长按钮增减点击
                setRentTime(rentTime.toString())
            } else {
                // On a reset, the count returns to the minimum szq and reduce is disabled because
                // the count cannot go lower.
                setRentTime(rentGoodsDetailVO.szq!!)
                binding.reduceText.isEnabled = false
            }
            binding.addText.visibility = View.VISIBLE
            binding.reduceText.visibility = View.VISIBLE
            // The price is pmoney times the count, rounded half-up to two decimals. For example,
            // pmoney 2.5 and count 3 give 7.5, shown as "7.5" because Float.toString is used.
            val roundedPrice = BigDecimal((rentGoodsDetailVO.pmoney * getRentTimeCount()).toString())
                .setScale(2, BigDecimal.ROUND_HALF_UP).toFloat()
            // Rent and pay amounts are set to the same value; this method applies no discount.
            setRentMoney(roundedPrice.toString())
            setPayMoney(roundedPrice.toString())
        } else {
            // A fixed option takes both its time and money directly from priceMapVO and hides the
            // stepper.
            setRentTime(priceMapVO.time.toString())
            binding.addText.visibility = View.GONE
            binding.reduceText.visibility = View.GONE
            setRentMoney(priceMapVO.money.toString())
            setPayMoney(priceMapVO.money.toString())
        }
    }

    /**
     * Copies priceMap into priceList, marks option 0 as checked, and uses one grid column per
     * option.
     */
    private fun initPriceList() {
        priceList.addAll(rentGoodsDetail.priceMap!!)
        priceList[0].isChecked = true
        val gridLayoutManager = GridLayoutManager(this, priceList.size)
        val priceAdapter: BaseQuickAdapter<PriceMapVO, BaseViewHolder> =
            PriceAdapter(priceList)
        binding.pricesRecyclerView.layoutManager = gridLayoutManager
        binding.pricesRecyclerView.adapter = priceAdapter
        priceAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (rentGoodsDetail.hzq?.toInt()!! < priceList[position].time) {
                showToast("超出账号允许的最大租赁时长")
                return@setOnItemChildClickListener
            }
            // Only option 0 is hourly.
            hourRent = position == 0
            rentTimeWayIndex = position
            viewModel.rentMode = priceList[position].type
            // wrapRecommendImage is hidden when the recommended option is the selected one and
            // shown when another option is selected.
            for (i in priceList.indices) {
                if (i == position) {
                    priceList[i].isChecked = true
                    if (priceList[i].isRecommend) {
                        binding.wrapRecommendImage.isVisible = false
                    }
                } else {
                    priceList[i].isChecked = false
                    if (priceList[i].isRecommend) {
                        binding.wrapRecommendImage.isVisible = true
                    }
                }
            }
            // Called with the defaults, so switching back to option 0 resets the count to szq.
            updateOrderInfo(rentGoodsDetail)
            priceAdapter.notifyDataSetChanged()
        }
    }

    /**
     * The observer ignores null details, and each non-null detail rebinds the whole screen through
     * bindRentGoodsDetail.
     */
    override fun initEvent() {
        viewModel.selectRentWay(rentWay)
        binding.addText.setOnClickListener(this)
        binding.reduceText.setOnClickListener(this)
        binding.submitOrderText.setOnClickListener(this)
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onBackClick(v: View) {
                finish()
            }
        })

        viewModel.goodsDetailLive.observe(this) {
            rentGoodsDetail = it ?: return@observe
            bindRentGoodsDetail(rentGoodsDetail)
        }
        viewModel.loadReletOrderDetail(orderId)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancels the countdown held by countDownViewModel; the lazy property is created here if
        // nothing used it earlier.
        countDownViewModel.cancel()
    }
}
