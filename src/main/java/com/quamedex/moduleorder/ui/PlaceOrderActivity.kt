/*
 * Shows an order confirmation screen. Launch arguments are copied into PlaceOrderVM, then the
 * goods detail is loaded, and the pay amount, discount, tip text and submit button are redrawn
 * from the view model's LiveData. Each loaded detail sets remark and rentId and starts the
 * order-limit request, whose result is kept in limitInfo. Submitting needs the agreement flag to
 * be true. For some game ids it first shows a quick-login notice at most once per day, then adds
 * the order fragment built from the view model's values over rootView.
 */
package com.quamedex.moduleorder.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityPlaceOrderBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator
import java.util.Date

/**
 * Route path used by callers to open this screen; the argument keys read below must match the keys
 * those callers put into the navigation.
 */
@Route(path = "/order/order", extras = 2)
class PlaceOrderActivity : BaseAppCompatActivity<PlaceOrderVM, ActivityPlaceOrderBinding>(),
    LazyClickListener {

    /**
     * 订单类型
     */
    val rentWay by argInt("order_type")

    /**
     * 是推荐进来的游戏
     */
    val recommendFlag by argInt("isRecommend")

    /**
     * 特价标识
     */
    val specialPriceFlag by argInt("isTejia")


    /**
     *  租用id
     */
    val rentId by argString("goodId")

    /**
     * 免费试玩id
     */
    val freePlayId by argString("freePlayId")

    /**
     * Set only by the goodsDetailLive observer when it receives a non-null detail; onLazyClick and
     * the loadingLive observer read it, so a detail must have arrived before either runs.
     */
    private lateinit var rentGoodsDetailVO: RentGoodsDetailVO

    /**
     * Stays null until orderLimitLive emits, and is passed unchanged to submitOrder as limitVO.
     */
    private var limitInfo: RechargeAndOrderLimitVO? = null

    /**
     * 是否同意协议
     */
    private var isAgreeProtocol = true

    override fun getViewBinding(): ActivityPlaceOrderBinding {
        return ActivityPlaceOrderBinding.inflate(layoutInflater)
    }

    /**
     * Ignores the caller's light-mode and colour values and always forces light mode with the
     * color_f6f6f6 resource.
     */
    override fun overrideStatusBar(isHideStatusBar: Boolean, is_M_LightMode: Boolean, statusBarColor: Int) {
        super.overrideStatusBar(
            isHideStatusBar,
            true,
            DisplayUtils.getColorById(this, R.color.color_f6f6f6)
        )
    }

    override fun initEvent() {
        // The arguments are pushed into the view model before any observer is attached and before
        // the first load at the end of this method, so that request already sees them.
        viewModel.selectRentWay(rentWay)
        //是否为特价商品
        viewModel.ignoreCard = specialPriceFlag == 1
        viewModel.discountCode = freePlayId
        viewModel.rentPeriod = recommendFlag

        binding.submitOrderText.setOnClickListener(this)
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onBackClick(view: View) {
                finish()
                logBaiduEvent("place_order_back")
            }
        })
        viewModel.goodsDetailLive.observe(this) {
            // A null detail is skipped, so the lateinit field is never left holding null.
            rentGoodsDetailVO = it ?: return@observe
            //默认赋值商品id
            viewModel.remark = rentGoodsDetailVO.gid.toString()
            //默认赋值租用id
            viewModel.rentId = rentGoodsDetailVO.id.toString()
            // The limit info is requested again after every detail load, keyed by the goods gid.
            viewModel.loadOrderLimitInfo(rentGoodsDetailVO.gid.toString())

            // Sets remark again and refreshes the submit button for the new detail.
            onRentGoodsLoaded(rentGoodsDetailVO)
        }
        viewModel.orderLimitLive.observe(this){
            limitInfo = it
        }

        // When a new goods id is emitted, the detail is reloaded with the same special-price flag,
        // which runs the goodsDetailLive observer above again.
        viewModel.goodsIdLive.observe(this) {
            //加载游戏信息
            viewModel.loadRentGoodsDetail(it ?: return@observe, specialPriceFlag)
        }

        // An empty tip hides the text view; any other string shows it as is.
        viewModel.rentGiveTipLive.observe(this) {
            if (it.isNotEmpty()) {
                binding.rentGiveTipText.visibility = View.VISIBLE
                binding.rentGiveTipText.text = it
            } else binding.rentGiveTipText.visibility = View.GONE
        }
        // Every price update also enables the submit button.
        viewModel.payMoneyLive.observe(this) {
            updatePayMoney(it)
        }
        viewModel.discountLive.observe(this) {
            showDiscountMoney(it)
        }
        viewModel.flagLive.observe(this) {
            isAgreeProtocol = it
        }

        viewModel.checkedLive.observe(this) {
            updateSubmitButton()
        }

        viewModel.loadingLive.observe(this) {
            // Each time loading turns true, true is posted on the "order_fail_collect_event" bus
            // key when the goods is not collected (isCollect != 1).
            if (it) LiveEventBus.get<Boolean>("order_fail_collect_event").post(rentGoodsDetailVO.isCollect != 1)
        }
        // The first load uses the goodId launch argument; later reloads come from goodsIdLive.
        viewModel.loadRentGoodsDetail(rentId, specialPriceFlag)
    }

    private fun onRentGoodsLoaded(rentGoodsDetailVO: RentGoodsDetailVO) {
        viewModel.remark = rentGoodsDetailVO.gid.toString()
        updateSubmitButton()
    }


    private fun showDiscountMoney(discountMoney: String) {
        // Compares the exact string "0.0"; for example "5.5" shows "已优惠：5.5元", while "0" or "0.00"
        // would still be shown.
        if (discountMoney != "0.0") {
            binding.discountMoneyText.visibility = View.VISIBLE
            binding.discountMoneyText.text = "已优惠：$discountMoney" + "元"
        } else {
            binding.discountMoneyText.visibility = View.GONE
        }
    }

    private fun updatePayMoney(payMoney: String) {
        binding.submitOrderText.isEnabled = true
        binding.payMoneyText.text = payMoney
    }

    /**
     * Picks text and style from viewModel.isChecked(): unchecked gives "立即租用" on the theme-primary
     * background, checked gives "立即预约" in white on the label2 background, both with a 24dp corner
     * radius.
     */
    private fun updateSubmitButton() {

        //是否选择预约
        if (!viewModel.isChecked()) {
            binding.submitOrderText.text = "立即租用"
            binding.submitOrderText.setTextColor(
                DisplayUtils.getColorById(
                    this,
                    R.color.color_df_text
                )
            )
            binding.submitOrderText.background = DrawableCreator.Builder()
                .setSolidColor(DisplayUtils.getColorById(this, R.color.color_df_theme_primary))
                .setCornersRadius(DisplayUtils.getDimenPx(this, R.dimen.dp24)).build()
        } else {
            binding.submitOrderText.text = "立即预约"
            binding.submitOrderText.setTextColor(
                DisplayUtils.getColorById(
                    this,
                    R.color.color_df_white
                )
            )
            val drawable = DrawableCreator.Builder()
                .setCornersRadius(DisplayUtils.dp2px(this, 24f).toFloat())
                .setSolidColor(DisplayUtils.getColorById(this, R.color.color_df_label2))
                .build()
            binding.submitOrderText.background = drawable
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Logs after the default back handling has already started finishing the screen.
        logBaiduEvent("place_order_back")
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onLazyClick(v: View?) {
        logBaiduEvent("confirm_order_rent_now")
        // The agreement flag comes from flagLive; when it is false, only a toast naming the app's
        // service agreement is shown.
        if (isAgreeProtocol) {
            // The notice is shown only when the goods has is_quick_notice equal to 1 and it has
            // not yet been confirmed today for this gid.
            if (rentGoodsDetailVO.is_quick_notice == 1 && isConfirmRequired(rentGoodsDetailVO.gid)) {
                QuickLoginTipDialog.newInstance(
                    "提示",
                    "该账号为快速上号方式，不提供账号密码。\n登录游戏时需在${
                        DisplayUtils.getStringById(
                            this@PlaceOrderActivity, R.string.shadow_app_name
                        )
                    }APP中启动游戏，登录将自动完成。"
                ).apply {
                    // Confirming attaches the order fragment and stores today's date, which
                    // suppresses the notice for this game id until the date changes.
                    setPositiveCallBack {
                        attachOrderFragment()
                        saveConfirmDate(rentGoodsDetailVO.gid)
                    }
                    show(supportFragmentManager)
                }
            } else {
                attachOrderFragment()
            }
        } else {
            showToast("请同意《" + DisplayUtils.getStringById(this, R.string.shadow_app_name) + "服务协议》")
        }
    }


    /**
     * 添加下单页面
     */
    private fun attachOrderFragment() {
        // Adds the fragment over rootView rather than replacing content. The `!!` throws if the
        // router service or its fragment is null. Some view-model fields go to differently named
        // parameters, for example planDesc to shopRedPackage, and ignoreCard is turned back into 1
        // or 0.
        supportFragmentManager.beginTransaction().add(
            R.id.rootView, OrderRouterLocator.getOrderRouterService()?.submitOrder(
                viewModel.rentCount,
                viewModel.remark,
                viewModel.rentId,
                freePlayId = viewModel.discountCode,
                appointmentStartTime = viewModel.rentTime,
                shopRedPackage = viewModel.planDesc,
                platformRedPackage = viewModel.goodsSpec,
                payMoney = viewModel.payMoney,
                rentTimeType = viewModel.rentMode,
                vipStatus = viewModel.cardDeductible,
                recommendFlag = viewModel.rentPeriod,
                specialPriceFlag = if (viewModel.ignoreCard) 1 else 0,
                isAppointmentOrder = viewModel.isChecked(),
                rentGoodsDetailVO = viewModel.goodsDetail,
                redPackageVO = viewModel.redPackage,
                limitVO = limitInfo
            )!!
        ).commit()
    }

    /**
     * 是否需要快速上号提示
     */
    private fun isConfirmRequired(gameId: Int):Boolean{
        // Returns true when the date cached under the game's key differs from today's formatted
        // date; game ids other than the five listed never need the notice.
        val currentDate = DateUtils.formatDate(Date(),DateUtils.datePattern)
        return when(gameId){
            443->{
                currentDate != (userCache.get("isconfirm_ksshwz", "") as String)
            }
            446->{
                currentDate != (userCache.get("isconfirm_ksshcf", "") as String)
            }
            560->{
                currentDate != (userCache.get("isconfirm_ksshkh", "") as String)
            }
            636->{
                currentDate != (userCache.get("isconfirm_ksshspeed", "") as String)
            }
            683->{
                currentDate != (userCache.get("isconfirm_ksshgp", "") as String)
            }
            else-> false
        }
    }

    /**
     * 保存快速上号弹窗确认时间
     */
    private fun saveConfirmDate(gameId: Int){
        // Writes the same keys that isConfirmRequired reads, so the two mappings must be changed
        // together; other game ids store nothing.
        val currentDate = DateUtils.formatDate(Date(),DateUtils.datePattern)
        when(gameId){
            443->{
                userCache.put("isconfirm_ksshwz",currentDate!!)
            }
            446->{
                userCache.put("isconfirm_ksshcf",currentDate!!)
            }
            560->{
                userCache.put("isconfirm_ksshkh",currentDate!!)
            }
            636->{
                userCache.put("isconfirm_ksshspeed",currentDate!!)
            }
            683->{
                userCache.put("isconfirm_ksshgp",currentDate!!)
            }
        }
    }


}
