/*
 * Builds the home tab screen: a pull-to-refresh feed under a collapsing app bar, holding a top
 * banner, a five-column menu grid, a flash-sale card, a middle banner, a bottom ad and a strip of
 * hot-game pages. Each payload from viewModel.homeData is cached and passed to one bind method per
 * section, and each method rebuilds its own views. Event-bus messages for login changes, tab
 * resume and quick-rent open or close update the login strip, the dialog checks and the middle
 * banner. App-bar state changes turn pull-to-refresh on or off, recolor the indicator, post the
 * filter-bar event and fade the bottom ad in or out. Young-mode and anti-indulge results put
 * dialogs on DialogQueue.
 */
package com.quamedex.modulehome.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Typeface
import android.net.Uri
import android.text.TextUtils
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.dialog.DialogInfo
import com.quamedex.libbase.dialog.DialogQueue
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.dp2px
import com.quamedex.libbase.display.getColorCompat as getResColor
import com.quamedex.libbase.display.getDimenPx as getResDimen
import com.quamedex.libbase.display.getDimenOffset as getResDimenPx
import com.quamedex.libbase.display.getStringById as getResString
import com.quamedex.libbase.display.getStatusBarHeight
import com.quamedex.libbase.display.sp2px
import com.quamedex.libcommon.helper.orDefault as ignoreNull
import com.quamedex.libcommon.helper.toHttpsUrl as returnFullSizeImgUrl
import com.quamedex.libcommon.helper.millisToSeconds
import com.quamedex.libcommon.util.DateUtils as TimeUtils
import com.quamedex.libcommon.util.ClickThrottle.isFastDoubleClick as isFastClick
import com.quamedex.libcommon.util.baiduEvent as reportEvent
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.libcommon.widget.AppBarStateChangeListener
import com.quamedex.libcommon.widget.indicator.MagicIndicatorViewPager2Helper
import com.quamedex.libcommon.widget.indicator.PagerTitleTextView
import com.quamedex.libcommon.widget.indicator.ViewPager2FragmentAdapter
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.user.userlog.AdsUpType
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.modulehome.R
import com.quamedex.modulehome.adapter.KingKongMenuAdapter
import com.quamedex.modulehome.adapter.MiddleAdsBannerAdapter
import com.quamedex.modulehome.adapter.TopAdsBannerAdapter
import com.quamedex.modulehome.databinding.FragmentHomeTabBinding
import com.quamedex.modulehome.ui.dialog.AntiIndulgeDialog
import com.quamedex.modulehome.ui.dialog.AntiIndulgeFirstDialog
import com.quamedex.modulehome.ui.dialog.YoungModeDialog
import com.quamedex.modulehome.vo.AppAdsBean
import com.quamedex.modulehome.vo.AppMenuBean
import com.quamedex.modulehome.vo.FlashList
import com.quamedex.modulehome.vo.FlashSale
import com.quamedex.modulehome.vo.HotgameBean
import com.quamedex.modulehome.vo.NewHomeDataBean
import com.quamedex.modulehome.vo.QuickRentIndexBean
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.indicator.RectangleIndicator
import com.youth.banner.listener.OnBannerListener
import kotlinx.coroutines.delay
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.WrapPagerIndicator

/**
 * Registered under this ARouter path so other modules can build it by path. It is its own
 * LazyClickListener for the top-bar views wired in initView.
 */
@Route(path = "/home/home_tab")
class HomeTabFragment :
    QuameDexAppFragment<HomeTabVM, FragmentHomeTabBinding>(),
    LazyClickListener {

    private lateinit var topAdsBannerAdapter: TopAdsBannerAdapter
    private lateinit var kingKongMenuAdapter: KingKongMenuAdapter
    private lateinit var middleAdsBannerAdapter: MiddleAdsBannerAdapter

    private lateinit var hotViewPagerAdapter: ViewPager2FragmentAdapter
    private lateinit var hotGameNaviAdapter: CommonNavigatorAdapter

    /**
     * Holds the last home payload from viewModel.homeData. showBottomAd reads it when the app bar
     * collapses to decide whether a bottom ad exists, so it stays null until the first response
     * arrives.
     */
    private var homeData: NewHomeDataBean? = null

    private val whiteColor: Int by lazy { appContext.getResColor(R.color.color_df_white) }
    private val grayLevel5Color: Int by lazy { appContext.getResColor(R.color.color_df_gray_level5) }

    /**
     * Mirrors the last value posted on home_update_filter_bar. Each app-bar state change posts
     * true or false only when this value flips, not on every callback that reports the same state.
     */
    private var isFilterBarShown = false

    /**
     * True while the anti-indulge icon is slid out by a right fling. It stops repeated flings in
     * the same direction from animating again.
     */
    private var indulgeButtonMoved = false
    private var appBarState: AppBarStateChangeListener.State = AppBarStateChangeListener.State.EXPANDED
    /**
     * These two lists run in parallel: index i of hotGameTitles labels index i of
     * hotGameFragments. bindHotGames clears and refills these same instances, and the navigator
     * adapter reads hotGameTitles directly for its count and labels.
     */
    private val hotGameFragments: MutableList<Fragment> = mutableListOf()
    private val hotGameTitles: MutableList<String> = mutableListOf()

    /**
     * Created on first access, which is the first tap on a quick-type middle banner. With
     * isShareVM false it is scoped to this fragment's own ViewModelStore, not the activity's.
     */
    private val activitiesVm: ActivitiesVM by lazy {
        ActivitiesVmInitializer(this, false)
            .invoke()
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = FragmentHomeTabBinding.inflate(inflater)

    /**
     * Both branches lead to openScanLogin. With a stored token it opens at once. Without one, a
     * notice dialog is shown, and its positive button runs LoginDialogAction, which calls the same
     * service.
     */
    fun requireLogin() {
        if (userCache.string("user_token").isNotEmpty()) {
            LoginRouterLocator.getService()?.openScanLogin()
        } else {
            DialogBasicStyle.create {
                setTitle(appContext.getResString(R.string.str_dialog_nicely_title_notice))
                setContent(appContext.getResString(R.string.str_please_do_something_after_login))
                setPositiveButton(appContext.getResString(R.string.str_ok), LoginDialogAction)
                setNegativeButton(appContext.getResString(R.string.str_cancel))
            }.show(childFragmentManager)
        }
    }

    override fun onVisibleStart() {
        super.onVisibleStart()
    }

    override fun onVisibleAgain() {
        super.onVisibleAgain()
        // Uses activity?.let so nothing is reported when the fragment has no host activity.
        activity?.let { host ->
            RentRouterLocator.getService()?.onHomeVisible(host)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

    /**
     * Routes by view id. Ids not listed here are ignored, and a null view matches no branch.
     */
    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.ll_homeboot -> LoginRouterLocator.getService()?.toLogin(null)
            R.id.title_name -> {
                ARouter.getInstance().build("/rent/game_search").navigation()
                "home_game_search".reportEvent()
            }
            R.id.iv_scan -> requireLogin()
            R.id.iv_top_msg -> UserServiceProvider.getUserRouterService()?.openMessageCenter()
            R.id.iv_indicator_more -> HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
        }
    }

    override fun onViewReady() {
        super.onViewReady()
        // Loads the home feed. The result arrives through viewModel.homeData, which is observed in
        // initView.
        viewModel.requestHomeIndex()
    }

    override fun initView() {
        // Fires on login and on logout. Both paths refresh the home feed and re-check young mode.
        // Only login re-checks anti-indulge and may show the real-name guide; logout hides the
        // anti-indulge icon.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) { isLogin ->
                setLoginState(isLogin)
                viewModel.requestHomeIndex()
                if (isLogin) {
                    viewModel.requestAntiIndulgeMode()
                    val hasCardId = userCache.boolean("user_has_card_id")
                    val factStatus = userCache.int("user_fact_status")
                    // The guide appears only when no card id is stored and the fact status is
                    // above 1. For example, status 2 without a card id shows it, while status 1
                    // does not.
                    if (!hasCardId && factStatus > 1) {
                        showRealNameGuide()
                    }
                } else {
                    binding.ivAntiIndulge.visibility = View.GONE
                }
                viewModel.requestYoungMode()
            }

        LiveEventBus.get("home_notify_home_tab_resume", Boolean::class.java).observe(this) {
            activity?.let { host ->
                RentRouterLocator.getService()?.onHomeVisible(host)
            }
            // The flag defaults to true, so the first resume after install takes the guide path.
            // It is written as false before showHomeUserGuide runs, so every later resume goes
            // straight to the young-mode and anti-indulge checks.
            if (appCache.boolean("app_show_home_guide_after_install", true)) {
                appCache.put("app_show_home_guide_after_install", false)
                showHomeUserGuide()
            } else {
                viewModel.requestYoungMode()
                viewModel.requestAntiIndulgeMode()
            }
        }

        binding.llHomeboot.setOnClickListener(this)
        binding.titleName.setOnClickListener(this)
        binding.ivScan.setOnClickListener(this)
        binding.ivTopMsg.setOnClickListener(this)
        binding.ivIndicatorMore.setOnClickListener(this)

        binding.pullRefreshLayout.setOnPullRefreshListener(object : QMUIPullRefreshLayout.OnPullListener {
            override fun onMoveTarget(offset: Int, totalDragDistance: Int, overPullOffset: Int) {
                // Fades the search bar as the pull grows, e.g. offset = 50 of totalDragDistance = 200
                // gives alpha 0.75; it reaches 0 at full pull.
                binding.topSearchBar.alpha = 1 - offset * 1.0f / totalDragDistance
            }

            override fun onReset() {
                binding.topSearchBar.alpha = 1f
            }

            // Finishing the refresh is timed, not tied to the request. After 1500 ms the spinner
            // stops, the search bar alpha is restored and a new home request is sent.
            override fun onRefresh() {
                binding.pullRefreshLayout.postDelayed({
                    binding.pullRefreshLayout.finishRefresh()
                    binding.topSearchBar.alpha = 1f
                    viewModel.requestHomeIndex()
                }, 1500)
            }
        })

        // Only the fully expanded state allows pull-to-refresh. Expanded and in-between states
        // share the gray indicator look, hide the bottom ad and clear the filter bar. Collapsed
        // switches to white, shows the bottom ad and raises the filter bar.
        binding.appbarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(appBarLayout: AppBarLayout, state: State) {
                appBarState = state
                when (state) {
                    State.EXPANDED -> {
                        binding.pullRefreshLayout.isEnabled = true
                        binding.floatIndicatorView.setBackgroundColor(grayLevel5Color)
                        binding.ivGameIndicatorEdge.setImageResource(R.drawable.home_ic_indicator_grey_edge)
                        if (isFilterBarShown) {
                            isFilterBarShown = false
                            LiveEventBus.get<Boolean>("home_update_filter_bar").post(false)
                        }
                        hideBottomAd()
                    }

                    State.COLLAPSED -> {
                        binding.pullRefreshLayout.isEnabled = false
                        showBottomAd()

                        binding.floatIndicatorView.setBackgroundColor(whiteColor)
                        binding.ivGameIndicatorEdge.setImageResource(R.drawable.home_ic_indicator_white_edge)
                        if (!isFilterBarShown) {
                            isFilterBarShown = true
                            LiveEventBus.get<Boolean>("home_update_filter_bar").post(true)
                        }
                    }

                    else -> {
                        // Any state other than expanded or collapsed, such as a partial scroll,
                        // also disables refresh and treats the bar as not collapsed.
                        binding.pullRefreshLayout.isEnabled = false
                        binding.floatIndicatorView.setBackgroundColor(grayLevel5Color)
                        binding.ivGameIndicatorEdge.setImageResource(R.drawable.home_ic_indicator_grey_edge)
                        if (isFilterBarShown) {
                            isFilterBarShown = false
                            LiveEventBus.get<Boolean>("home_update_filter_bar").post(false)
                        }
                        hideBottomAd()
                    }
                }
            }
        })
        // A quick-rent trigger puts a quick entry at the front of the middle banner. The closed
        // event removes every quick entry again.
        LiveEventBus.get("home_trigger_quick_rent_activities", QuickRentIndexBean::class.java).observe(this) {
            addQuickAdsEntry()
        }
        LiveEventBus.get("home_quick_rent_activities_closed", Boolean::class.java).observe(this) {
            removeQuickAdsEntry()
        }

        binding.hotGameVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The edge image is hidden on the last page. For example, with 4 pages, position 3
                // hides it and positions 0 to 2 show it.
                if (position == hotViewPagerAdapter.itemCount - 1) {
                    binding.ivGameIndicatorEdge.visibility = View.INVISIBLE
                } else {
                    binding.ivGameIndicatorEdge.visibility = View.VISIBLE
                }
                super.onPageSelected(position)
            }
        })

        // Each new payload is cached for showBottomAd, then handed to every section binder. Most
        // binders hide their section when their part is missing, but bindHotGames keeps the
        // previous tabs when its list is empty.
        viewModel.homeData.observe(this) {
            homeData = it

            bindTopAds(it.banner)
            bindKingKongMenu(it)
            bindFlashSale(it.flash_sale)
            bindMiddleAds(it)
            bindBottomAd(it)
            bindHotGames(it.hot_games)
        }
        // Every emission queues the young-mode dialog, whatever value it carries.
        viewModel.youngModeFlag.observe(this) {
            DialogQueue.getInstance()
                .show(DialogInfo(activity, YoungModeDialog.create(), 4))
        }
        viewModel.antiIndulgeFlag.observe(this) {
            binding.ivAntiIndulge.visibility = if (it) View.VISIBLE else View.GONE
        }
        viewModel.antiIndulgeDetail.observe(this) {
            // A first message always queues the first-time dialog. Otherwise the regular dialog is
            // skipped only when the day-limit flag is set and the last showing was today. Whenever
            // it is shown, the current time is stored so the same-day check works on the next
            // emission.
            if (it.isFirstMessage == 1) {
                val dialog = AntiIndulgeFirstDialog.newInstance(it)
                DialogQueue.getInstance()
                    .show(DialogInfo(activity, dialog, 5))
            } else {
                val isAntiIndulgeDayLimit = userCache.boolean("isAntiIndulgeDayLimit")
                val isAntiIndulgeLastTime = userCache.long("isAntiIndulgeLastTime")
                val isCurrentTimeSameDay = TimeUtils.isToday(isAntiIndulgeLastTime)
                if (!(isAntiIndulgeDayLimit && isCurrentTimeSameDay)) {
                    userCache.put("isAntiIndulgeLastTime", System.currentTimeMillis())
                    val dialog = AntiIndulgeDialog.newInstance(it)
                    DialogQueue.getInstance()
                        .show(DialogInfo(activity, dialog, 5))
                }
            }
        }
    }

    override fun initData() {
        super.initData()

        // The bind methods use the lateinit adapters created in these setup calls, so no homeData
        // binding may run before this sequence has finished.
        setupStatusBarPlace()
        setupTopAds()
        setupReservedStepOne()
        setupKingKongMenu()
        setupReservedStepTwo()
        setupMiddleAds()
        setupBottomAdClose()
        setupHotGameTabs()

        // Sets the login strip from the stored token at start. Later changes arrive through the
        // login_or_exit_refresh_event observer.
        setLoginState(userCache.string("user_token").isNotEmpty())
        setupIndulgeDrag()
    }

    private fun setupReservedStepOne() {
    }

    private fun setupReservedStepTwo() {
    }

    /**
     * The login strip is shown only to logged-out users.
     */
    private fun setLoginState(isLogin: Boolean) {
        if (isLogin) {
            binding.llHomeboot.visibility = View.GONE
        } else {
            binding.llHomeboot.visibility = View.VISIBLE
        }
    }

    private fun setupStatusBarPlace() {
        // The placeholder takes exactly the status bar height. The refresh layout is pushed down
        // by the toolbar height plus the status bar height, so 56 px plus 24 px gives a top margin
        // of 80 px. The cast requires the refresh layout's parent to be a FrameLayout.
        binding.statusBarPlaceView.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            getStatusBarHeight()
        )
        val customHeight = appContext.getResDimenPx(R.dimen.toolbar_height) + getStatusBarHeight()
        val layoutParams = binding.pullRefreshLayout.layoutParams as FrameLayout.LayoutParams
        layoutParams.topMargin = customHeight
        binding.pullRefreshLayout.layoutParams = layoutParams
    }

    /**
     * Uses a rectangle indicator and ties the banner to this fragment's lifecycle. Clicks go to
     * TopAdsBannerClickListener, which opens the ad's url.
     */
    private fun setupTopAds() {
        topAdsBannerAdapter = TopAdsBannerAdapter(appContext)
        binding.topAdsXBanner
            .setIndicator(RectangleIndicator(appContext))
            .addBannerLifecycleObserver(this)
            .setAdapter(topAdsBannerAdapter)
        binding.topAdsXBanner.setOnBannerListener(TopAdsBannerClickListener())
    }

    private fun setupKingKongMenu() {
        kingKongMenuAdapter = KingKongMenuAdapter()
        binding.rvKingKongAds.apply {
            // Five columns, so the first row holds positions 0 to 4. The position > 4 logging
            // check below relies on this.
            layoutManager = GridLayoutManager(appContext, 5)
            adapter = kingKongMenuAdapter
        }
        kingKongMenuAdapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {

            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // 快速重复点击
                if (isFastClick()) {
                    return
                }
                val data = kingKongMenuAdapter.data[position]
                var url = data.url.ignoreNull()
                if (url.isNotEmpty()) {
                    if ("0" == url) {
                        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
                    } else if (url.contains("com.daofeng.zuhaowan.ui.video.view.VideoHallActivity")) {
                        // 视频大厅链接不处理
                    } else {
                        if (url.startsWith("http")) {
                            HomeNavigator.goToWebOrNative(url, data.title.ignoreNull())
                        } else {
                            if (url.contains("?")) {
                                url = url.split("?")[0]
                            }
                            val args = url.split("#")
                            if (args.size >= 2) {
                                // Any exception from parsing or navigating is swallowed, so a
                                // malformed entry just does nothing.
                                try {
                                    val uri = Uri.parse("native://${args[0]}?type=${args[1]}")
                                    val targetUrl = uri.toString()
                                    HomeNavigator.navigateTo(targetUrl, false)
                                } catch (_: Exception) {
                                }
                            } else {
                                ARouter.getInstance()
                                    .build("/rent/rent_list")
                                    .withString("gameId", url)
                                    .withString("gameName", data.title.ignoreNull())
                                    .navigation()
                            }
                        }
                    }
                }
                // Only items after the first grid row, at positions 5 and up, are logged as ad
                // clicks, using the item's own position and id.
                if (position > 4) {
                    UserLogUtil.uploadClickAdsLog(data.position, data.id, AdsUpType.CLICK)
                }
            }
        })
    }

    private fun setupBottomAdClose() {
        // Only the container is hidden. showBottomAd skips only when the container is VISIBLE, so
        // a closed ad fades back in the next time the app bar collapses.
        binding.imgBottomAdClose.setOnClickListener {
            binding.flBottomAd.visibility = View.GONE
        }
    }

    private fun setupMiddleAds() {
        // Starts empty. bindMiddleAds and the quick-entry methods replace its data later.
        middleAdsBannerAdapter = MiddleAdsBannerAdapter(appContext, ArrayList())
        binding.middleAdsXBanner.setIndicator(CircleIndicator(appContext))
        binding.middleAdsXBanner.addBannerLifecycleObserver(this)
        binding.middleAdsXBanner.setAdapter(middleAdsBannerAdapter)
        binding.middleAdsXBanner.setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any?, position: Int) {
                // 快速重复点击
                if (isFastClick()) {
                    return
                }
                // Each click logs the ad first. A quick entry then asks activitiesVm for the
                // quick-rent index instead of navigating; any other entry opens its url.
                middleAdsBannerAdapter.getData(position).run {
                    UserLogUtil.uploadClickAdsLog(this.position, id, AdsUpType.CLICK)
                    if (this.type == "quick") {
                        activitiesVm.requireQuickRentIndex()
                    } else {
                        HomeNavigator.goToWebOrNative(this.url.ignoreNull(), this.title.ignoreNull())
                    }
                }
            }
        })
    }

    private fun setupHotGameTabs() {
        // Count and labels come from hotGameTitles at call time, so calling notifyDataSetChanged
        // after bindHotGames rebuilds the strip from the current list.
        hotGameNaviAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return hotGameTitles.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return WrapPagerIndicator(context).run {
                    setFillColor(
                        context.getResColor(
                            R.color.color_df_theme_primary
                        )
                    )
                    // Gives a pill-shaped indicator: a 17 dp corner radius with 15 dp of side
                    // padding around the selected title.
                    roundRadius = context.dp2px(17f).toFloat()
                    horizontalPadding = context.dp2px(15f)
                    this
                }
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                return PagerTitleTextView(context).run {
                    setText(hotGameTitles[index])
                    setTextColor(context.getResColor(R.color.color_df_text))
                    setTypeFace(Typeface.DEFAULT_BOLD)
                    setTextSize(context.sp2px(14f).toFloat())
                    // The captured index is the title's position in hotGameTitles, so tapping a
                    // title moves the pager to the fragment at the same index.
                    setOnClickListener {
                        binding.hotGameVp.currentItem = index
                    }
                    setOnPagerTitleChangeListener(HotGameTitleChangeListener(this, context))
                    this
                }
            }
        }
        val navigator = CommonNavigator(appContext).run {
            scrollPivotX = 0.35f
            adapter = hotGameNaviAdapter
            this
        }
        binding.hotGameVpIndicator.navigator = navigator
        // 关联 viewpager
        hotViewPagerAdapter = ViewPager2FragmentAdapter(childFragmentManager, lifecycle, hotGameFragments)
        binding.hotGameVp.adapter = hotViewPagerAdapter
        MagicIndicatorViewPager2Helper.bind(binding.hotGameVpIndicator, binding.hotGameVp)
    }

    private fun setupIndulgeDrag() {
        val detector = GestureDetector(
            appContext,
            object : GestureDetector.SimpleOnGestureListener() {
                // A right fling slides the icon out by the dp44 dimension, and a left fling brings
                // it back. The flag makes a second fling in the same direction do nothing. The
                // fling is reported as handled either way.
                override fun onFling(e1: MotionEvent, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    if (e2.rawX > e1.rawX && !indulgeButtonMoved) {
                        binding.ivAntiIndulge
                            .animate()
                            .translationX(appContext.getResDimen(R.dimen.dp44).toFloat())
                        indulgeButtonMoved = true
                    } else if (e1.rawX > e2.rawX && indulgeButtonMoved) {
                        binding.ivAntiIndulge.animate().translationX(0f)
                        indulgeButtonMoved = false
                    }
                    return true
                }

                // A single tap opens the anti-indulge page. Taps and flings are told apart by the
                // detector, not by a click listener.
                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    ARouter.getInstance()
                        .build("/user/anti_indulge")
                        .navigation()
                    return true
                }
            }
        )
        // The touch listener forwards events to the detector. The default onDown returns false, so
        // clickable is what lets the view's own touch handling claim the down event, which keeps
        // the rest of the gesture arriving.
        binding.ivAntiIndulge.apply {
            setOnTouchListener(IndulgeTouchListener(detector))
            isFocusable = true
            isClickable = true
        }
    }

    private fun bindHotGames(hotGames: List<HotgameBean>?) {
        // A null or empty list returns before anything is cleared, so the existing tabs stay as
        // they were.
        if (hotGames.isNullOrEmpty()) {
            return
        }

        hotGameFragments.clear()
        hotGameTitles.clear()

        // The switch defaults to true, so the recommended tab is skipped only when the user has
        // turned it off.
        val shouldShowRecommendGame = userCache.boolean("user_recommend_switch", true)
        for (hotGame in hotGames) {
            if ("每日推荐" == hotGame.title && !shouldShowRecommendGame) {
                continue
            }

            (ARouter.getInstance().build("/rent/home_hot_game").withString("gameId", hotGame.id)
                .withBoolean("is_recom", "每日推荐" == hotGame.title)
                .navigation() as? Fragment)
                ?.run {
                    // The 每日推荐 entry is built with is_recom true and labelled 猜你喜欢. A route that
                    // yields no Fragment adds nothing to either list, so titles and fragments keep
                    // the same length.
                    var titleName = hotGame.title.ignoreNull()
                    if ("每日推荐" == hotGame.title) {
                        titleName = "猜你喜欢"
                    }
                    hotGameTitles.add(titleName)
                    hotGameFragments.add(this)
                }
        }

        if (hotGameFragments.isNotEmpty()) {
            // A limit of size - 1 keeps every page alive from any position; for example, 4 tabs
            // give 3, and a single tab still gets 1. The more button is shown once any tab exists
            // and is not hidden here otherwise.
            binding.ivIndicatorMore.visibility = View.VISIBLE
            // ViewPager2 不接受 0
            binding.hotGameVp.offscreenPageLimit = (hotGameFragments.size - 1).coerceAtLeast(1)
        }

        // Both adapters are notified even when no fragment was created, so the strip and the pager
        // are rebuilt from the same lists.
        hotGameNaviAdapter.notifyDataSetChanged()
        hotViewPagerAdapter.notifyDataSetChanged()
    }

    private fun bindTopAds(banners: List<AppAdsBean>?) {
        if (banners.isNullOrEmpty()) {
            binding.topAdsXBanner.visibility = View.GONE
        } else {
            if (binding.topAdsXBanner.visibility != View.VISIBLE) {
                binding.topAdsXBanner.visibility = View.VISIBLE
            }
            // Replaces all banner items with the new list on each payload.
            topAdsBannerAdapter.setDatas(banners)
            topAdsBannerAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Both lists share one grid, with menu items first and then menu2; for example, 5 + 3 items
     * fill one full row and three cells of the next. The grid is hidden when menu is empty, even
     * if menu2 has items.
     */
    private fun bindKingKongMenu(bean: NewHomeDataBean) {
        if (bean.menu.isNullOrEmpty()) {
            binding.rvKingKongAds.visibility = View.GONE
        } else {
            binding.rvKingKongAds.visibility = View.VISIBLE
            val menus = mutableListOf<AppMenuBean>().apply {
                addAll(bean.menu.orEmpty())
                if (!bean.menu2.isNullOrEmpty()) {
                    addAll(bean.menu2.orEmpty())
                }
            }
            kingKongMenuAdapter.setList(menus)
        }
    }

    private fun bindMiddleAds(bean: NewHomeDataBean) {
        val middleAd = bean.ads_one
        // The banner shows only when ads_one has a non-empty image path. A null ads_one counts as
        // empty.
        val shouldShowAds = middleAd?.img_path.isNullOrEmpty().not()
        if (shouldShowAds) {
            binding.middleAdsXBanner.visibility = View.VISIBLE
            val array = mutableListOf<AppAdsBean>()
            // Unreachable while shouldShowAds is true, but it narrows middleAd to non-null for
            // the add below. Each home refresh replaces the list with this one ad, so a previously
            // inserted quick-rent entry is dropped until the trigger event fires again.
            middleAd ?: return
            array.add(middleAd)
            middleAdsBannerAdapter.setDatas(array)
            middleAdsBannerAdapter.notifyDataSetChanged()
        } else {
            binding.middleAdsXBanner.visibility = View.GONE
        }
    }

    /**
     * 在中部广告首位插入快租入口（已存在时不重复插入）
     */
    private fun addQuickAdsEntry() {
        // Forces the banner visible even when bindMiddleAds hid it, so the quick entry can appear
        // on its own.
        if (binding.middleAdsXBanner.visibility == View.GONE) {
            binding.middleAdsXBanner.visibility = View.VISIBLE
        }
        val hasQuickEntry = middleAdsBannerAdapter.adsList.isNotEmpty() &&
            middleAdsBannerAdapter.adsList.any { it.type == "quick" }
        if (hasQuickEntry) {
            return
        }
        // The existing items are copied and the quick entry is put in front, so [adA] becomes
        // [quick, adA].
        val array = mutableListOf<AppAdsBean>()
        if (middleAdsBannerAdapter.adsList.isNotEmpty()) {
            array.addAll(middleAdsBannerAdapter.adsList)
        }
        array.add(0, AppAdsBean(type = "quick"))
        middleAdsBannerAdapter.setDatas(array)
        middleAdsBannerAdapter.notifyDataSetChanged()
    }

    /**
     * Drops every quick entry, so [quick, adA] becomes [adA]. The banner's visibility is not
     * changed here.
     */
    private fun removeQuickAdsEntry() {
        if (middleAdsBannerAdapter.adsList.isNotEmpty()) {
            val array = mutableListOf<AppAdsBean>()
            for (ads in middleAdsBannerAdapter.adsList) {
                if (ads.type != "quick") {
                    array.add(ads)
                }
            }
            middleAdsBannerAdapter.setDatas(array)
            middleAdsBannerAdapter.notifyDataSetChanged()
        }
    }

    private fun bindFlashSale(flashSale: FlashSale?) {
        val flashList = flashSale?.list
        // A missing sale or an empty entry list hides the whole card.
        if (flashSale == null || flashList.isNullOrEmpty()) {
            binding.rlFlashSale.root.visibility = View.GONE
            return
        }
        // The card needs exactly two entries and isShowBanner equal to 1. Index 0 fills the left
        // slot and index 1 the right. Failing either test also clears both click listeners, so the
        // hidden card keeps no targets from an earlier payload.
        if (flashList.size != 2 || flashSale.isShowBanner != 1) {
            binding.rlFlashSale.root.visibility = View.GONE
            binding.rlFlashSale.game1Layout.setOnClickListener(null)
            binding.rlFlashSale.game2Layout.setOnClickListener(null)
            return
        }

        val upcomingTime = flashList[0]
        val ongoingTime = flashList[1]
        binding.rlFlashSale.root.visibility = View.VISIBLE

        // 倒计时部分
        val now = System.currentTimeMillis().millisToSeconds()
        // The countdown runs only while the target timestamp is still ahead of now; at zero or
        // below the view is hidden. now goes through millisToSeconds so both sides of the
        // subtraction share one scale.
        val remainTime = flashSale.timestamp - now
        if (remainTime > 0) {
            binding.rlFlashSale.countDownView.visibility = View.VISIBLE
            // splitToDhms must return at least four parts; indices 0 to 3 fill the four
            // countdown fields in order.
            val remainTimes = TimeUtils.splitToDhms(remainTime)
            binding.rlFlashSale.countDownView.setTime(
                remainTimes[0],
                remainTimes[1],
                remainTimes[2],
                remainTimes[3]
            )
            binding.rlFlashSale.countDownView.start()
        } else {
            binding.rlFlashSale.countDownView.visibility = View.GONE
        }

        binding.rlFlashSale.gameName1.setText(upcomingTime.title.ignoreNull())
        binding.rlFlashSale.gameName2.setText(ongoingTime.title.ignoreNull())
        // Only the right slot gets its game id as a view tag. Clicks are handled by the listeners
        // set at the end.
        binding.rlFlashSale.game2Layout.setTag(ongoingTime.gid.ignoreNull())

        binding.rlFlashSale.accountNum1.text = String.format("仅剩%s个账号", upcomingTime.hao_num.toString())
        binding.rlFlashSale.accountNum2.text = String.format("仅剩%s个账号", ongoingTime.hao_num.toString())
        // Each bar shows remaining accounts out of the total; for example, hao_num 3 of
        // total_hao_num 10 fills 30%.
        binding.rlFlashSale.progress1.max = upcomingTime.total_hao_num
        binding.rlFlashSale.progress1.progress = upcomingTime.hao_num
        binding.rlFlashSale.progress2.max = ongoingTime.total_hao_num
        binding.rlFlashSale.progress2.progress = ongoingTime.hao_num
        binding.rlFlashSale.minPrice.text = String.format("账号低至%s元等你来抢", flashSale.minTejiaPrice.toString())

        // isNewUser equal to 1 picks the new-user artwork. Any other value uses the standard
        // image.
        if (flashSale.isNewUser == 1) {
            binding.rlFlashSale.flashSaleImage.setImageResource(R.drawable.icon_new_user_index_flash_sale)
        } else {
            binding.rlFlashSale.flashSaleImage.setImageResource(R.drawable.icon_index_flash_sale1)
        }

        // Listeners are rebuilt on every bind, so each one holds the entry from this payload.
        binding.rlFlashSale.game1Layout.setOnClickListener(FlashSaleLeftClickListener(upcomingTime))
        binding.rlFlashSale.game2Layout.setOnClickListener(FlashSaleRightClickListener(ongoingTime))
    }

    /**
     * 底部宣传广告
     */
    private fun bindBottomAd(bean: NewHomeDataBean) {
        // Only the image view is toggled here. The fade of the surrounding container follows the
        // app bar state through showBottomAd and hideBottomAd.
        if (bean.ads_two == null || bean.ads_two.img_path.isNullOrEmpty()) {
            binding.imgBottomAd.visibility = View.GONE
            return
        }

        binding.imgBottomAd.visibility = View.VISIBLE
        val url = bean.ads_two.img_path.returnFullSizeImgUrl()
        GlideHelper.with(appContext)
            .load(url)
            .into(binding.imgBottomAd)

        // The listener holds this payload, so a tap opens the ad from the bind that set it.
        binding.imgBottomAd.setOnClickListener(BottomAdClickListener(bean))
    }

    private fun showBottomAd() {
        val data = homeData
        // Shows only when the cached payload has a bottom ad image. A container that is already
        // visible is left alone, so repeated collapse callbacks do not restart the fade.
        if (data != null && data.ads_two != null && !TextUtils.isEmpty(data.ads_two?.img_path)) {
            if (binding.flBottomAd.visibility == View.VISIBLE) {
                return
            }
            // Fades to full alpha over 1 s and makes the container visible as the animation
            // starts, so the fade is seen from its first frame.
            binding.flBottomAd
                .animate()
                .alpha(1f)
                .setDuration(1000)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        binding.flBottomAd.visibility = View.VISIBLE
                    }
                })
                .start()
        }
    }

    /**
     * 只隐藏
     */
    private fun hideBottomAd() {
        // A container that is already gone is left alone. Otherwise it fades to 0 over 1 s and is
        // set to GONE only when the fade ends, so showBottomAd's check still sees VISIBLE until
        // then.
        if (binding.flBottomAd.visibility == View.GONE) {
            return
        }

        binding.flBottomAd
            .animate()
            .alpha(0f)
            .setDuration(1000)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    binding.flBottomAd.visibility = View.GONE
                }
            })
            .start()
    }

    /**
     * After a 2 s delay, runs the checks the resume event would otherwise run directly, but only
     * if the fragment still has an activity. The real-name and anti-indulge checks run only when a
     * token is stored.
     */
    private fun showHomeUserGuide() {
        lifecycleScope.safetyLaunch {
            delay(2000)
            if (activity != null) {
                viewModel.requestYoungMode()

                if (userCache.string("user_token").isNotEmpty()) {
                    val hasCardId = userCache.boolean("user_has_card_id")
                    val factStatus = userCache.int("user_fact_status")
                    if (!hasCardId && factStatus > 1) {
                        showRealNameGuide()
                    }
                    viewModel.requestAntiIndulgeMode()
                }
            }
        }
    }

    private fun showRealNameGuide() {
        // Waits 1.5 s, then passes the current activity, which is null if the fragment was
        // detached in the meantime.
        lifecycleScope.safetyLaunch {
            delay(1500)
            OrderRouterLocator.getService()?.showRealNameDialog(activity)
        }
    }

    /**
     * A nested class with no fragment reference. Fast repeat taps and null items are ignored, and
     * a null url or title is sent as an empty string.
     */
    class TopAdsBannerClickListener : OnBannerListener<AppAdsBean> {
        override fun OnBannerClick(data: AppAdsBean?, position: Int) {
            if (isFastClick()) {
                return
            }
            data ?: return
            HomeNavigator.goToWebOrNative(data.url ?: "", data.title ?: "")
        }
    }

    /**
     * Reads ads_two from the payload captured at bind time, sending an empty string for a missing
     * url or title.
     */
    class BottomAdClickListener(private val bean: NewHomeDataBean) : View.OnClickListener {
        override fun onClick(v: View) {
            HomeNavigator.goToWebOrNative(bean.ads_two?.url ?: "", bean.ads_two?.title ?: "")
        }
    }

    /**
     * Both flash-sale listeners open the special zone for their entry's game, passing its title as
     * gameName, and do nothing when the game id is empty.
     */
    class FlashSaleLeftClickListener(private val flashList: FlashList) : View.OnClickListener {
        override fun onClick(v: View) {
            val gameId = flashList.gid.ignoreNull()
            if (gameId.isNotEmpty()) {
                ARouter.getInstance()
                    .build("/rent/special_zone_path")
                    .withString("gameId", gameId)
                    .withString("gameName", flashList.title.ignoreNull())
                    .navigation()
            }
        }
    }

    class FlashSaleRightClickListener(private val flashList: FlashList) : View.OnClickListener {
        override fun onClick(v: View) {
            val gameId = flashList.gid.ignoreNull()
            if (gameId.isNotEmpty()) {
                ARouter.getInstance()
                    .build("/rent/special_zone_path")
                    .withString("gameId", gameId)
                    .withString("gameName", flashList.title.ignoreNull())
                    .navigation()
            }
        }
    }

    class HotGameTitleChangeListener(
        private val pagerTitle: PagerTitleTextView,
        private val context: Context
    ) : PagerTitleTextView.OnPagerTitleChangeListener {
        /**
         * The selected title gets 9 dp of side padding and an unselected one 15 dp, so the
         * selected label sits 6 dp closer to each edge.
         */
        override fun onSelected(index: Int, totalCount: Int) {
            pagerTitle.setPadding(context.dp2px(9.0f), 0, context.dp2px(9.0f), 0)
        }

        override fun onDeselected(index: Int, totalCount: Int) {
            pagerTitle.setPadding(context.dp2px(15.0f), 0, context.dp2px(15.0f), 0)
        }
    }

    class IndulgeTouchListener(private val detector: GestureDetector) : View.OnTouchListener {
        override fun onTouch(v: View, event: MotionEvent): Boolean {
            // Returns the detector's result, so events it does not handle fall through to the
            // view's own touch handling.
            return detector.onTouchEvent(event)
        }
    }

    /**
     * A stateless object, so the dialog button holds no reference to this fragment; it only opens
     * scan login.
     */
    object LoginDialogAction : Function1<DialogFragment, Unit> {
        override fun invoke(it: DialogFragment) {
            LoginRouterLocator.getService()?.openScanLogin()
        }
    }

    /**
     * isShareVM chooses the store: true shares one ActivitiesVM across the host activity, and
     * false gives each fragment its own. NewInstanceFactory builds ActivitiesVM through its
     * no-argument constructor, and later calls with the same store return the same instance.
     */
    class ActivitiesVmInitializer<T : Fragment>(private val thisVmFragment: T, private val isShareVM: Boolean) {
        operator fun invoke(): ActivitiesVM {
            val viewModelStore = if (isShareVM) {
                this@ActivitiesVmInitializer.thisVmFragment.requireActivity().viewModelStore
            } else {
                this@ActivitiesVmInitializer.thisVmFragment.viewModelStore
            }
            return ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(ActivitiesVM::class.java)
        }
    }
}
