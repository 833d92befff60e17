/*
 * Shows one rental account's detail page. It reads the account id and flags from the launch
 * arguments, asks the view model for detail, welfare, visit and young-mode data, and renders each
 * LiveData result into the binding's widgets. The detail result is the hub: it is cached in
 * goodsDetail, which the click handlers, the banner, the collect toggle and the title bar listener
 * all read, and it sets rentType through updateRentButton. Detail and welfare are fetched in
 * onResume, so the observers registered in initEvent run again each time the screen returns to the
 * foreground. Renting passes login, rent-time, fatigue and platform-tip checks before the order
 * route opens.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getDimenPx
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.GlideImageLoader
import com.quamedex.libcommon.helper.applyTopPadding
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.NumberIndicator
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulecommonex.vo.RecommendVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.ImageTitleNumAdapter
import com.quamedex.modulerent.databinding.ActivityRentDetailBinding
import com.quamedex.modulerent.vo.AccountDescVO
import com.quamedex.modulerent.vo.EquipmentInfoVO
import com.quamedex.modulerent.vo.YoungOrAntiVO
import com.lzf.easyfloat.EasyFloat
import com.maning.imagebrowserlibrary.MNImageBrowser
import com.noober.background.drawable.DrawableCreator
import com.youth.banner.listener.OnBannerListener

/**
 * This route path is also used further down to open a recommended account in a new instance of
 * this same screen.
 */
@Route(path = "/rent/rent_detail")
class RentDetailActivity : BaseAppCompatActivity<RentDetailVM, ActivityRentDetailBinding>(),
    LazyClickListener {

    /**
     * Account id from the launch arguments, used for the visit-record, detail and welfare
     * requests.
     */
    private val rentId by argString(key = "id")
    /**
     * Raw special-price flag: 1 turns on specialPrice, and the raw value is forwarded unchanged to
     * the detail request and the order route.
     */
    private val specialPriceFlag by argInt(key = "isTejia")
    private var specialPrice: Boolean = false
    /**
     * Latest detail from the view model, null until the first result arrives. It is internal so
     * the title bar listener can read share data, and updateCollectState rewrites its isCollect
     * field locally.
     */
    internal var goodsDetail: RentGoodsDetailVO? = null
    private val recommendFlag by argInt(key = "is_recom")
    private val keyWords by argString(key = "keyWords")
    private val showRecommendDialog by argBoolean(key = "recommendDialog")
    /**
     * Order type chosen by updateRentButton and sent as order_type. 0 blocks renting, 1 is an
     * immediate rent, 2 is a reservation on an account that is rented out, and 3 is an immediate
     * rent when reservation is also allowed.
     */
    private var rentType: Int = 0

    override fun getViewBinding() = ActivityRentDetailBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initEvent() {
        // Passes the recommendDialog argument to the view model before any request is made.
        viewModel.setFromVisitRecord(showRecommendDialog)
        specialPrice = specialPriceFlag == 1
        // All registered views share onLazyClick, which dispatches by view id.
        binding.lavCollect.setOnClickListener(this)
        binding.tvRent.setOnClickListener(this)
        binding.llShop.setOnClickListener(this)
        binding.shopInfoView.setOnClickListener(this)
        binding.llRecommendOne.setOnClickListener(this)
        binding.tvLimitInfo.setOnClickListener(this)
        binding.titleBar.setOnTitleBarListener(TitleBarActionListener(this))
        // Chooses the top bar style from the content's top edge on screen: above the screen top is
        // opaque, 0 to 200 fades, and below 200 is transparent. For y = 50 the alpha is 1 - 50/200
        // = 0.75, so the bar grows more opaque as the content scrolls up.
        binding.scrollView.setOnScrollChangeListener { _: NestedScrollView?, _: Int, _: Int, _: Int, _: Int ->
            val location = intArrayOf(0, 0)
            binding.contentLayout.getLocationOnScreen(location)
            val y = location[1]
            if (y < 0) {
                updateTopBarStyle(3, 1f)
            } else if (0 <= y && y <= 200) {
                updateTopBarStyle(2, 1 - 1f * y / 200)
            } else {
                updateTopBarStyle(1, 0f)
            }
        }
        binding.rentAccountWelfareWidget.setClickListeners(
            {
                // Opens the package dialog with every entry except the one whose idX is 1.
                SetMealDialog.newInstance(it?.filter { vo -> vo.idX != 1 } as ArrayList<PriceMapVO>)
                    .show(supportFragmentManager)
            },
            {
                // The gift and shop red-package dialogs read their lists from goodsDetail, so they
                // expect the detail to have arrived.
                RentGiveDialog.newInstance(goodsDetail?.haoRentGiveList!!)
                    .show(supportFragmentManager)
            },
            {
                ShopRedPackageDialog.newInstance(
                    goodsDetail?.id,
                    goodsDetail?.shopHbList!!
                ).show(supportFragmentManager)
            }
        )

        binding.rentAppraiseWidget.setOnAppraiseListener {
            // Opens the appraisal page with the id, the whole detail object and the special-price
            // flag.
            ARouter.getInstance().build("/rent/appraise_detail")
                .withString("rentId", goodsDetail?.id!!)
                .withSerializable("rentGoodsDetailVO", goodsDetail)
                .withSerializable("isSpecialPrice", specialPrice)
                .navigation()
        }
        // Reported once per creation, whereas the detail itself is fetched on every resume.
        viewModel.reportVisitRecord(rentId)
        // A null detail closes the screen. Otherwise every widget is refreshed from the detail,
        // and the account description is requested by its id.
        viewModel.getRentDetailLiveData().observe(this) {
            if (it != null) {
                goodsDetail = it
                binding.rentAccountTitleWidget.bindGoodsDetail(it, specialPrice)
                binding.rentAccountWelfareWidget.setData(it, specialPrice)
                binding.rentAppraiseWidget.setAppraiseTagData(it.markTagList)
                binding.rentAppraiseWidget.setAppraiseData(
                    false, it.appraiseList, it.markCount, it.markScore
                )
                binding.rentQuestionWidget.setQuestionUrl(it.questionImg)
                updateRentButton(it)
                bindShopInfo(it)
                updateCollectState(goodsDetail?.isCollect == 1)
                if (it.isRefuse == 1) {
                    showRefuseDialog()
                }
                // Recommend tags need the user's switch, which defaults to on when unset, and zt
                // == 1, the status that updateRentButton labels as being rented.
                val recommendSwitch = getUserCache().boolean(
                    "user_recommend_switch",
                    true
                )
                if (recommendSwitch) {
                    if (it.zt == 1) {
                        showRecommendTags(it.recommend)
                    }
                }
                viewModel.getRentAccountDetail(it.id)
            } else {
                finish()
            }
        }
        // Account descriptions reach the banner, the title widget and the description widget
        // through AccountDescObserver.
        viewModel.getAccountDesc().observe(this, AccountDescObserver())
        viewModel.getEquipmentInfo().observe(
            this
        ) { vo: EquipmentInfoVO? ->
            if (vo != null) {
                // Shows a dialog for each equipment type whose id matches the selected equipmentId
                // and whose list is non-null.
                for (gameEquipFilterItemTag in vo.equipmentList) {
                    if (gameEquipFilterItemTag.equipmentTypeId == vo.equipmentId) {
                        val equipmentList = gameEquipFilterItemTag.equipmentList
                        if (equipmentList != null) {
                            EquipmentInfoDialog.newInstance(equipmentList)
                                .show(supportFragmentManager)
                        }
                    }
                }
            }
        }
        // 未成年租号限制
        viewModel.getYoungMode().observe(
            this
        ) { vo: YoungOrAntiVO ->
            binding.tvLimitInfo.visibility = View.VISIBLE
            // A negative remaining value drops that part of the text. For example, 2 hours and -1
            // yuan shows only the hours; when both are negative the label is hidden.
            if (vo.orderLayerLessH >= 0 && vo.rechargeLayerLessM >= 0) {
                binding.tvLimitInfo.text =
                    "今日可租时长剩余" + vo.orderLayerLessH.toString() + "小时，本月充值额度剩余" + vo.rechargeLayerLessM + "元"
            } else if (vo.orderLayerLessH >= 0) {
                binding.tvLimitInfo.text = "今日可租时长剩余" + vo.orderLayerLessH.toString() + "小时"
            } else if (vo.rechargeLayerLessM >= 0) {
                binding.tvLimitInfo.text = "本月充值额度剩余" + vo.rechargeLayerLessM + "元"
            } else {
                binding.tvLimitInfo.visibility = View.GONE
            }
        }
        // A successful toggle flips the shown state: isCollect == 1 becomes not collected, and any
        // other value, or no detail, becomes collected.
        viewModel.getCollectResult().observe(this) { value: Boolean ->
            if (value) {
                updateCollectState(goodsDetail == null || goodsDetail?.isCollect != 1)
            }
        }
        // Statuses 1 and 2 show the full-give entry only when neither tagged floating window is
        // showing and the inspire red-package widget is hidden. updateRentButton sets that widget,
        // so the outcome depends on whether the detail has already arrived.
        viewModel.getWelfareStatus().observe(this) { status ->
            if (
                status == 1 ||
                status == 2
            ) {
                if (!EasyFloat.appFloatIsShow("rp_time_limit")
                    && !EasyFloat.appFloatIsShow("rp_rebate_float")
                ) {
                    if (binding.inspireRedPackageWidget.visibility == View.GONE) {
                        binding.floatWidget.setfullGiveVisibility(true)
                    }
                }
            }
        }
        viewModel.youngModeCheckIfNeed()
    }

    override fun initView() {
        binding.topBarArea.applyTopPadding(this)
        // Starts in the transparent style that matches an unscrolled page.
        updateTopBarStyle(1, 0f)
        logBaiduEvent("rent_detail_views")
    }

    override fun onBackPressed() {
        super.onBackPressed()
        logBaiduEvent("rent_detail_back")
    }

    override fun onDestroy() {
        // The banner is released before the base class tears the activity down.
        binding.banner.destroy()
        super.onDestroy()
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            // 租号
            R.id.tv_rent -> {
                tryRentNow()
            }
            // 收藏
            R.id.lav_collect -> {
                // Sends the current collected state so the view model can switch it. The local
                // state changes only when getCollectResult reports success.
                viewModel.collectSwitch(
                    goodsDetail != null && goodsDetail?.isCollect == 1,
                    goodsDetail?.id
                )
            }
            // 店铺详情
            R.id.ll_shop,
            R.id.shopInfoView -> {
                // Opens the shop only when the detail, its shop info and the shop id are all
                // present.
                goodsDetail?.let {
                    it.shopInfo?.let { info ->
                        info.id?.let {
                            ARouter.getInstance().build("/shop/shop_detail").withString("shopId", it).navigation()
                        }
                    }
                }
            }
            // 跳转租号详情
            R.id.ll_recommend_one -> {
                // Opens another instance of this screen for the recommended account's hid.
                ARouter.getInstance().build("/rent/rent_detail").withString("id", goodsDetail?.recommend?.hid)
                    .navigation()
            }
            // 防沉迷限制
            R.id.tv_limit_info -> {
                ARouter.getInstance().build("/user/anti_indulge").navigation()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Both are refetched on every resume, so coming back from another screen refreshes the
        // button state and the welfare data.
        viewModel.getRentDetail(rentId, specialPriceFlag)
        viewModel.getRentWelfare(rentId)
    }

    /**
     * Ignores the flags passed in and always sends true for both. updateTopBarStyle calls the
     * super version directly when it needs false for the second flag.
     */
    override fun overrideStatusBar(isHideStatusBar: Boolean, is_M_LightMode: Boolean, sData: Int) {
        super.overrideStatusBar(true, true, sData)
    }

    private fun showRecommendTags(recommendVO: RecommendVO?) {
        if (recommendVO == null) {
            return
        }
        // Shows the container when there is at least one tag and fills at most two labels; any
        // further tags are not shown.
        recommendVO.tag?.let {
            if (it.isNotEmpty()) {
                binding.llRecommendOne.visibility = View.VISIBLE
                binding.recommendLabel1.visibility = View.VISIBLE
                binding.recommendLabel1.text = it[0]
                if (it.size > 1) {
                    binding.recommendLabel2.visibility = View.VISIBLE
                    binding.recommendLabel2.text = it[1]
                }
            }
        }
    }

    internal fun setupBanner(accountDescVO: AccountDescVO?) {
        // The game banner comes first, then each account picture with a non-null jkx_pic. For
        // example, one banner and two pictures give three slides.
        val images: ArrayList<String> = ArrayList()
        goodsDetail?.app_game_banner?.let { images.add(it) }
        accountDescVO?.accountPicList?.let {
            for (account in it) {
                account.jkx_pic?.let { pic -> images.add(pic) }
            }
        }
        val bannerNumberAdapter = ImageTitleNumAdapter(images)
        val numberIndicator = NumberIndicator(this)
        binding.banner.adapter = bannerNumberAdapter
        binding.banner.setOnBannerListener(object : OnBannerListener<Any?> {
            // The browser receives the same list, so tapping position 1, the first account picture
            // in the example above, opens that image.
            override fun OnBannerClick(data: Any?, position: Int) {
                val imagePreview: MNImageBrowser = MNImageBrowser.with(this@RentDetailActivity)
                imagePreview.setImageEngine(GlideImageLoader())
                imagePreview.setImageList(images)
                imagePreview.setCurrentPosition(position)
                imagePreview.setIndicatorHide(true)
                imagePreview.setFullScreenMode(true)
                imagePreview.setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress)
                imagePreview.show(binding.banner)
            }
        })
        binding.banner.indicator = numberIndicator
    }

    /**
     * Besides the label and the animation, this writes isCollect back into the cached detail, so
     * the next collect click and the next result see the new state.
     */
    private fun updateCollectState(isCollected: Boolean) {
        if (isCollected) {
            binding.tvCollect.text = "已收藏"
            binding.lavCollect.progress = 1f
            binding.lavCollect.playAnimation()
            goodsDetail?.isCollect = 1
        } else {
            binding.lavCollect.cancelAnimation()
            binding.tvCollect.text = "收藏"
            binding.lavCollect.progress = 0f
            goodsDetail?.isCollect = 0
        }
    }

    private fun showRefuseDialog() {
        // The dialog is not cancelable, so only its button closes it.
        DialogBasicStyle.create {
            setContent("因橘子官方设定，此账号今日已达服务上限，继续租用会影响您的游戏体验，请选用其他大神账号吧")
            setNegativeButton("我知道了")
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    /**
     * freePlayId carries the free-play card id only when haoStatus is 3, and an empty string
     * otherwise.
     */
    private fun navigateToOrder() {
        ARouter.getInstance().build("/order/order")
            .withInt("order_type", rentType)
            .withInt("isRecommend", recommendFlag)
            .withInt("isTejia", specialPriceFlag)
            .withString("goodId", goodsDetail?.id!!)
            .withString(
                "freePlayId", if (goodsDetail?.freePlayBean?.haoStatus == 3) {
                    goodsDetail?.freePlayBean?.cardId
                } else {
                    ""
                }
            )
            .withString("keyWord", keyWords)
            .navigation()
    }

    /**
     * Checks run in priority order: maintenance (gameXdzt 0), then the rent-count baseline, then
     * the status zt. The two early returns and the -1 branch leave rentType at its previous value.
     */
    private fun updateRentButton(rentGoodsDetailVO: RentGoodsDetailVO) {
        if (rentGoodsDetailVO.gameXdzt == 0) {
            binding.tvRent.isEnabled = false
            binding.tvRent.text = "维护中"
            binding.inspireRedPackageWidget.visibility = View.GONE
            return
        }
        // A positive baseline blocks buyers whose count is below it. For example, a baseline of 5
        // with buyerRentC 3 disables the button.
        if (
            rentGoodsDetailVO.rentBaseline > 0
            &&
            rentGoodsDetailVO.buyerRentC < rentGoodsDetailVO.rentBaseline
        ) {
            binding.tvRent.isEnabled = false
            binding.tvRent.text = "不满足租号限制"
            binding.inspireRedPackageWidget.visibility = View.GONE
            return
        }
        // Reservation needs both allow flags set to 1 and a category other than 1.
        val showReservation = rentGoodsDetailVO.bespeakAllow == 1
                && rentGoodsDetailVO.bespeak_allow == 1
                && rentGoodsDetailVO.categoryid != 1
        // zt 0 can be rented now, 1 is being rented, -1 is off the shelf, and any other value
        // shows haoZtMap as the label.
        when (rentGoodsDetailVO.zt) {
            -1 -> {
                binding.tvRent.isEnabled = false
                binding.tvRent.text = "下架"
                binding.tvRent.setTextColor(getColorById(R.color.color_df_gray_disable_text))
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(
                        getColorById(R.color.color_df_gray_disable)
                    )
                    .setCornersRadius(getDimenPx(R.dimen.dp24))
                    .build()
                binding.tvRent.background = drawable
            }
            0 -> {
                binding.tvRent.isEnabled = true
                binding.tvRent.text = "立即租用"
                binding.inspireRedPackageWidget.visibility = View.VISIBLE
                binding.inspireRedPackageWidget.setData(rentGoodsDetailVO.inspire_hb)
                rentType = if (showReservation) 3 else 1
            }
            1 -> {
                if (showReservation) {
                    binding.tvRent.setTextColor(getColorById(R.color.color_df_white))
                    val drawable = DrawableCreator.Builder()
                        .setSolidColor(getColorById(R.color.color_df_label2))
                        .setCornersRadius(getDimenPx(R.dimen.dp24))
                        .build()
                    binding.tvRent.background = drawable
                    binding.tvRent.isEnabled = true
                    binding.tvRent.text = "立即预约"
                    binding.inspireRedPackageWidget.visibility = View.VISIBLE
                    binding.inspireRedPackageWidget.setData(rentGoodsDetailVO.inspire_hb)

                    rentType = 2
                } else {
                    binding.tvRent.isEnabled = false
                    binding.tvRent.text = "出租中"
                    binding.inspireRedPackageWidget.visibility = View.GONE

                    rentType = 0
                }
            }
            else -> {
                binding.tvRent.isEnabled = false
                binding.tvRent.text = rentGoodsDetailVO.haoZtMap
                binding.inspireRedPackageWidget.visibility = View.GONE
                rentType = 0
            }
        }
    }

    private fun tryRentNow() {
        logBaiduEvent("rent_detail_rent_now")
        // Login state comes from the user cache and defaults to logged out. A guest is sent to
        // login instead of renting.
        val isLogin = getUserCache().get(
            "user_login_state",
            false
        ) as Boolean
        if (!isLogin) {
            LoginRouterLocator.getService()?.smartChooseLoginActivity()
        } else {
            // Blocks renting when rentType is 0, or when an immediate rent (type 1) falls outside
            // the rent hours. Types 2 and 3 skip the time check.
            if (rentType == 0 || (rentType == 1 && goodsDetail != null && goodsDetail!!.notInRentTime == 1)) {
                showToast("抱歉！当前时间不在可租时间段内")
                return
            }
            // When the account costs fatigue and holds less than the cost, for example pl_sum 50
            // against pl_consume 100, the user must confirm before the category checks run.
            if (goodsDetail?.dnfInfo != null
                && goodsDetail?.dnfInfo?.pl_consume!! > 0
                &&
                goodsDetail?.dnfInfo?.pl_sum!! < goodsDetail?.dnfInfo?.pl_consume!!
            ) {
                DialogBasicStyle.create {
                    setTitle("温馨提示")
                    setContent("您所选择的账号疲劳值过低请确认是否要租本账号")
                    setPositiveButton("确定") {
                        handleCategoryRent()
                    }
                    setCancelable(true)
                }.show(supportFragmentManager)
            } else {
                handleCategoryRent()
            }
        }
    }

    private fun bindShopInfo(rentGoodsDetailVO: RentGoodsDetailVO) {
        val info = rentGoodsDetailVO.shopInfo
        // Without shop info the shop views keep their layout visibility.
        info ?: return

        binding.llShop.visibility = View.VISIBLE
        binding.shopInfoView.visibility = View.VISIBLE
        binding.shopInfoView.setData(info)
    }

    private fun handleCategoryRent() {
        // Category 1 is mobile and 2 is PC. Category 3 goes straight to the order, and any other
        // value does nothing.
        val categoryId = goodsDetail?.categoryid
        if (categoryId == 1) {
            // mobile logic
            val deviceStatus = goodsDetail?.yx
            // An iOS account shows a warning first, and navigation happens only from its positive
            // callback.
            if (deviceStatus == "ios") {
                GameDeviceTipDialog.newInstance(
                    "提醒",
                    "该账号为苹果系统账号，与您的手机系统不符，租用错误系统的账号将导致无法正常游戏。\n\n是否继续租用?",
                    false
                ).apply {
                    setPositiveCallBack {
                        navigateToOrder()
                    }
                }.show(supportFragmentManager)
            } else {
                navigateToOrder()
            }
        } else if (categoryId == 2) {
            // pc logic
            val allowTip = getUserCache().get(
                "user_rent_tip",
                true
            ) as Boolean
            // The PC tip shows unless the user cache holds false for user_rent_tip.
            if (allowTip) {
                GameDeviceTipDialog.newInstance(
                    "提醒",
                    "您租用的为PC端游戏,建议您在PC端下载星悦客户端进行租号和登号",
                    true
                ).apply {
                    setPositiveCallBack {
                        navigateToOrder()
                    }
                }.show(supportFragmentManager)
            } else {
                navigateToOrder()
            }
        } else if (categoryId == 3) {
            navigateToOrder()
        }
    }

    private fun updateTopBarStyle(scrollStatus: Int, alpha: Float) {
        when (scrollStatus) {
            1 -> {
                binding.topBarArea.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.setBackgroundColor(Color.TRANSPARENT)
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                // Calls the base class directly to bypass this activity's override, which would
                // force the second flag to true.
                super.overrideStatusBar(true, false, getColorById(R.color.color_df_white))
            }
            2 -> {
                // Maps alpha in 0..1 to 0..255 over white. For example, 0.75 gives (0.75 *
                // 255).toInt() = 191. This style leaves the status bar as it was.
                val color = Color.argb((alpha * 255).toInt(), 255, 255, 255)
                binding.topBarArea.setBackgroundColor(color)
                binding.titleBar.setBackgroundColor(color)
                binding.titleBar.titleView?.visibility = View.INVISIBLE
                binding.titleBar.setLeftIcon(
                    getDrawableById(R.drawable.icon_back_white1)
                )
                binding.titleBar.setRightIcon(getDrawableById(R.drawable.icon_more1))
            }
            3 -> {
                binding.topBarArea.setBackgroundColor(Color.WHITE)
                binding.titleBar.setBackgroundColor(Color.WHITE)
                binding.titleBar.titleView?.visibility = View.VISIBLE
                binding.titleBar.setLeftIcon(
                    getDrawableById(R.drawable.ic_arrow_back_black)
                )
                binding.titleBar.setRightIcon(
                    getDrawableById(R.drawable.icon_more_nowith_bg)
                )
                super.overrideStatusBar(true, true, getColorById(R.color.color_df_white))
            }
        }
    }

    /**
     * Inner so it can reach the binding and goodsDetail. Equipment clicks in the title widget
     * request details for the cached detail's id.
     */
    inner class AccountDescObserver : Observer<AccountDescVO?> {
        override fun onChanged(vo: AccountDescVO?) {
            setupBanner(vo)
            binding.rentAccountTitleWidget.bindAccountDesc(vo) { _, equipmentId ->
                viewModel.getEquipmentDetail(
                    goodsDetail?.id,
                    equipmentId
                )
            }
            binding.rentAccountDescWidget.setRentData(vo)
        }
    }
}
