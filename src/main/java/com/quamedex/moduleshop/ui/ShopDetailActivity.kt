/*
 * Displays a shop's detail screen: header info, a favourite toggle, a red-packet button, a
 * horizontal game chip list, a search box and a screening fragment whose filter result drives the
 * rent list query. Filter state lives in plain fields (game, zone, server, ordering, deposit,
 * price range, platform, keyword, page). requestRentList packs these fields into one ordered map,
 * hands it to the view model and posts the same map on the "shop_detail_rentList_params" bus
 * channel for the rent list fragment placed in fl_rent. Detail results reach getDataResult, which
 * fills the header, reapplies the game highlight and rebinds the screening fragment.
 */
package com.quamedex.moduleshop.ui

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.applyTopPadding
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.MainHandler
import com.quamedex.libcommon.widget.AppBarStateChangeListener
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopDetailGamesAdapter
import com.quamedex.moduleshop.adpter.ShopHbTagAdapter
import com.quamedex.moduleshop.databinding.ActivityShopDetailBinding
import com.quamedex.moduleshop.vo.ShopDetailVO
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.HashMap
import java.util.LinkedHashMap

/**
 * Reached through this ARouter path; shopId comes from the "shopId" argument via argString.
 */
@Route(path = "/shop/shop_detail")
internal class ShopDetailActivity : BaseAppCompatActivity<ShopDetailVM, ActivityShopDetailBinding>(),
    View.OnClickListener {
    /**
     * Set when a "shop_detail_scroll" event arrives while the app bar is not collapsed; the offset
     * listener opens the type popup on reaching COLLAPSED and clears it.
     */
    var showFilterTypePop = false
    /**
     * Last state reported by the app bar listener; it stays null until the first report, so an
     * early scroll event takes the expand-and-wait path.
     */
    private var appBarState: AppBarStateChangeListener.State? = null
    /**
     * Sent as "page"; set back to 1 on search, filter result or game tap and never incremented in
     * this class.
     */
    private var page = 1
    /**
     * Index into gamesAdapter.data of the highlighted game, -1 for none; kept across detail
     * reloads and clamped in getDataResult.
     */
    private var selectedGameIndex = -1
    private var gameId: String? = ""
    private var zoneId: String? = ""
    private var serverId: String? = ""

    /**
     * Copied from the screening fragment's FilterResult and cleared by resetFilters; empty strings
     * mean no filter.
     */
    private var orderWay: String? = ""
    private var orderType: String? = ""
    private var dpstAmt = ""
    private var errComps = ""
    private var offline = ""
    /**
     * "-1" means no activity filter: requestRentList then leaves the actZt key out of the map
     * entirely.
     */
    private var actZt = "-1"
    private var priceMin = ""
    private var priceMax = ""
    private var keyword = ""
    private var phoneType: String? = ""
    private val shopId by argString("shopId")
    /**
     * Only the first requestRentList call delays its bus post.
     */
    private var firstLoad = true

    /**
     * Assigned only in getDataResult; the collect observer and the collect click read it, and
     * reading it before the first detail result throws UninitializedPropertyAccessException.
     */
    private lateinit var shopDetailBean: ShopDetailVO
    private lateinit var gamesAdapter: ShopDetailGamesAdapter
    private lateinit var hbTagAdapter: ShopHbTagAdapter
    private lateinit var screeningFragment: ShopDetailScreeningFragment
    /**
     * Created on the first non-empty red-packet result; later results reuse it while its dialog is
     * showing.
     */
    private lateinit var redPackageDialog: ShopRedRackageDialog
    override fun initEvent() {
        requestRentList()
        // Another component asks for the type popup: open it at once if the bar is collapsed,
        // otherwise flag it and animate the bar shut so the offset listener opens it.
        LiveEventBus.get<Any>("shop_detail_scroll").observe(this) {
            if (appBarState == AppBarStateChangeListener.State.COLLAPSED) {
                screeningFragment.showTypePopup()
            } else {
                showFilterTypePop = true
                binding.appBar.setExpanded(false, true)
            }
        }
        // A result whose list is null is ignored and leaves the screen as it was.
        viewModel.shopDetail.observe(this) { detailVO ->
            detailVO.list?.let { getDataResult(it) }
        }
        // Flips the local favourite flag, label and colour from their current state; the observed
        // value itself is not read.
        viewModel.collectResult.observe(this) {
            if (shopDetailBean.isCollection) {
                shopDetailBean.isCollection = false
                showToast("取消收藏")
                binding.tvCollect.text = "收藏"
                binding.tvCollect.setTextColor(
                    DisplayUtils.getColorById(
                        this,
                        R.color.color_df_text
                    )
                )
            } else {
                shopDetailBean.isCollection = true
                showToast("收藏成功")
                binding.tvCollect.text = "已收藏"
                binding.tvCollect.setTextColor(
                    DisplayUtils.getColorById(
                        this,
                        R.color.color_df_text_disable
                    )
                )
            }
        }
        // Null or empty packet lists are ignored. An open dialog gets its list replaced; otherwise
        // a new dialog is built, given the view model and shown.
        viewModel.redPackage.observe(this) {
            if (!it.datas.isNullOrEmpty()) {
                if (this::redPackageDialog.isInitialized && redPackageDialog.dialog != null && redPackageDialog.dialog!!.isShowing) { //dialog存在，且打开才更新列表
                    redPackageDialog.showRedPackages(it.datas!!.toList())
                } else {
                    redPackageDialog = ShopRedRackageDialog.newInstance(it.datas!!.toList())
                    redPackageDialog.shopDetailVM = viewModel
                    redPackageDialog.show(supportFragmentManager)
                }
            }
        }
        // After a claim, the message is shown and the red-packet list is fetched again.
        viewModel.receiveResult.observe(this) {
            showToast(it.toString())
            requestShopDetail()
        }
    }

    /**
     * Calls getShopHbList with the cached user token and shopId; used by the red-packet button and
     * after each claim result.
     */
    private fun requestShopDetail() {
        viewModel.getShopHbList(HashMap<String, Any>().apply {
            this["token"] = userCache.string("user_token")
            this["shop_id"] = shopId
        })
    }

    override fun initView() {
        binding.toolbar.applyTopPadding(this)
        // Kept in a field because the scroll event, the app bar listener and
        // setupScreeningFragment all call into it.
        screeningFragment = ShopDetailScreeningFragment()
        supportFragmentManager.beginTransaction()
            .add(R.id.frag_screen, screeningFragment)
            .commit()
        binding.blackBackImage.setOnClickListener(this)
        setupAppBarListener()
        binding.rvGames.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.rvGames.isNestedScrollingEnabled = false
        gamesAdapter = ShopDetailGamesAdapter(R.layout.item_shop_detail_games)
        binding.rvGames.adapter = gamesAdapter
        // The shade is hidden only when scrolling settles with the last chip fully visible and the
        // last movement going right; for example, scrolling back left from the end shows it again.
        binding.rvGames.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrolledRight = false
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val layoutManager = recyclerView.layoutManager as LinearLayoutManager
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (layoutManager.findLastCompletelyVisibleItemPosition() == layoutManager.itemCount - 1 && scrolledRight) {
                        binding.ivShade.visibility = View.INVISIBLE
                    } else {
                        binding.ivShade.visibility = View.VISIBLE
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Tracks only the latest delta, so a zero or leftward step counts as not scrolling
                // right.
                scrolledRight = dx > 0
            }
        })
        // Tapping the highlighted game clears it; tapping another moves the highlight. Either way
        // every other filter and the search text are reset, page 1 is requested and the screening
        // fragment is told to reset.
        gamesAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (selectedGameIndex == position) {
                    gamesAdapter.data[selectedGameIndex].isSelected = false
                    gameId = ""
                    selectedGameIndex = -1
                } else {
                    if (selectedGameIndex >= 0) {
                        gamesAdapter.data[selectedGameIndex].isSelected = false
                    } else {
                        val gameVO = gamesAdapter.data[position]
                    }
                    selectedGameIndex = position
                    gamesAdapter.data[selectedGameIndex].isSelected = true
                    gameId = gamesAdapter.data[selectedGameIndex].game_id
                }
                gamesAdapter.notifyDataSetChanged()
                // Runs before requestRentList so the cleared search box yields an empty keyword.
                resetFilters()
                requestRentList()
                LiveEventBus.get<Any>("shop_screening_reset").post(true)
            }
        })
        binding.tvCollect.setOnClickListener(this)
        // Acts on the Enter key's ACTION_UP only. Empty trimmed text shows a toast; otherwise the
        // keyboard is hidden and page 1 is requested, with requestRentList reading the keyword
        // from the box. Returning false leaves the key to default handling.
        binding.etSearch.setOnKeyListener { view, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_ENTER) {
                when (event.action) {
                    KeyEvent.ACTION_UP -> {
                        if (binding.etSearch.text.toString().trim().isEmpty()) {
                            showToast("请输入搜索内容")
                        } else {
                            val manager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            manager.hideSoftInputFromWindow(
                                currentFocus?.windowToken, InputMethodManager.SHOW_FORCED
                            )
                            page = 1
                            requestRentList()
                        }
                    }
                }
            }
            false
        }
        binding.ivGetRedPackage.setOnClickListener(this)

        // Resolved through ARouter; fl_rent stays empty unless navigation returns a Fragment.
        val rentFragment =
            ARouter.getInstance().build("/rent/shop_detail_rent_list_path").navigation()

        if (rentFragment is Fragment) {
            supportFragmentManager.beginTransaction().apply {
                add(R.id.fl_rent, rentFragment)
            }.commit()
        }
    }

    /**
     * Records each app bar state and swaps the rate panel background: rounded white when
     * collapsed, flat white otherwise.
     */
    private fun setupAppBarListener() {
        binding.appBar.addOnOffsetChangedListener(object : AppBarStateChangeListener() {
            override fun onStateChanged(
                appBarLayout: AppBarLayout,
                state: State
            ) {
                appBarState = state
                if (state == State.COLLAPSED) {
                    binding.rateLayout.setBackgroundResource(R.drawable.bg_shop_top_white_corner)
                } else {
                    binding.rateLayout.setBackgroundColor(
                        DisplayUtils.getColorById(
                            this@ShopDetailActivity,
                            R.color.color_df_white
                        )
                    )
                }
                // Completes a popup request deferred by the "shop_detail_scroll" handler; any
                // exception is only printed.
                try {
                    if (showFilterTypePop && state == State.COLLAPSED) {
                        screeningFragment.showTypePopup()
                        showFilterTypePop = false
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
    }

    /**
     * Called for each detail result; overwrites shopDetailBean, then the collect toggle and later
     * clicks use the new values.
     */
    fun getDataResult(bean: ShopDetailVO) {
        shopDetailBean = bean
        binding.ivShopImg.loadImageUrl(
            context = this,
            url = shopDetailBean.logo,
            radius = 10
        )
        binding.tvShopName.text = shopDetailBean.name
        if (shopDetailBean.isrz == 1) {
            binding.tvAuthentication.visibility = View.VISIBLE
        } else {
            binding.tvAuthentication.visibility = View.INVISIBLE
        }
        if (shopDetailBean.sale_level == 0) {
            binding.shopLevelView.visibility = View.GONE
        } else {
            binding.shopLevelView.visibility = View.VISIBLE
            try {
                binding.shopLevelView.setLevel(shopDetailBean.sale_level)
            } catch (e: Exception) {

            }
        }
        // appraise_rate_h is a fraction; 0.956 becomes 95.6, toInt truncates to 95, giving
        // "好评率95%".
        binding.tvHaoPing.text = "好评率" + (shopDetailBean.appraise_rate_h * 100).toInt() + "%"
        binding.tvCollect.visibility = View.VISIBLE
        if (shopDetailBean.isCollection) {
            binding.tvCollect.text = "已收藏"
            binding.tvCollect.setTextColor(
                DisplayUtils.getColorById(
                    this,
                    R.color.color_df_text_disable
                )
            )
        } else {
            binding.tvCollect.text = "收藏"
            binding.tvCollect.setTextColor(
                DisplayUtils.getColorById(
                    this,
                    R.color.color_df_text
                )
            )
        }
        //tag
        val hbStringList = ArrayList<String>()
        // Tags are the shop's hbTags followed by "租送活动" when has_rent_give is 1; with no tags the
        // previous adapter stays in place.
        if (!shopDetailBean.hbTags.isNullOrEmpty()) {
            shopDetailBean.hbTags?.let { hbStringList.addAll(it) }
        }
        if (shopDetailBean.has_rent_give == 1) {
            hbStringList.add(hbStringList.size, "租送活动")
        }
        //领取红包
        if (shopDetailBean.isShowShopHb == 1) {
            binding.ivGetRedPackage.visibility = View.VISIBLE
        } else {
            binding.ivGetRedPackage.visibility = View.GONE
        }
        if (hbStringList.size > 0) {
            hbTagAdapter = ShopHbTagAdapter(R.layout.item_shop_hb_tag)
            hbTagAdapter.setList(hbStringList)
            binding.rvHbTag.layoutManager = FlexboxLayoutManager(this)
            binding.rvHbTag.adapter = hbTagAdapter
        }
        // setList replaces the adapter data, so the kept index is reapplied; an index past the
        // end, such as 4 with three games, falls back to -1.
        if (!shopDetailBean.gameList.isNullOrEmpty()) {
            gamesAdapter.setList(shopDetailBean.gameList)
            if (selectedGameIndex >= gamesAdapter.data.size) {
                selectedGameIndex = -1
            }
            if (selectedGameIndex >= 0) {
                gamesAdapter.data[selectedGameIndex].isSelected = true
                gameId = gamesAdapter.data[selectedGameIndex].game_id
                gamesAdapter.notifyItemChanged(selectedGameIndex)
            }
        }
        // Runs on every detail result, pushing the current game and shop and replacing the
        // callback.
        setupScreeningFragment()
    }

    private fun setupScreeningFragment() {
        gameId?.let { screeningFragment.setGameId(it) }
        screeningFragment.loadShop(shopId)
        screeningFragment.setCallback(object : ShopDetailScreeningFragment.ResultCallback {
            // A null result, or one whose copy throws, still triggers a request with the filters
            // as they stand.
            override fun onResult(result: ShopDetailScreeningFragment.FilterResult?) {
                if (result != null) {
                    try {
                        // When the game changes, the chip highlight follows it; an empty id leaves
                        // no chip highlighted.
                        if (result.gameId != gameId) {
                            if (TextUtils.isEmpty(result.gameId)) {
                                selectedGameIndex = -1
                            }
                            selectGameInAdapter(result.gameId)
                        }
                        gameId = result.gameId
                        zoneId = result.zoneId
                        serverId = result.serverId
                        orderType = result.orderType
                        orderWay = result.orderWay
                        dpstAmt = result.dpstAmt
                        errComps = result.errComps
                        offline = result.offline
                        actZt = result.actZt
                        priceMin = result.pmin
                        priceMax = result.pmax
                        if (result.gameId != gameId) {
                            phoneType = ""
                        }
                        phoneType = result.gamePt
                        // A new filter result always restarts from the first page.
                        page = 1
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                requestRentList()
            }
        })
    }

    /**
     * Builds a fresh ordered map per call; nullable fields become "", and the keyword is re-read
     * from the search box, so typed but unsubmitted text is sent too.
     */
    private fun requestRentList() {
        val values = LinkedHashMap<String, Any>().apply {
            this["page"] = page
            this["token"] = userCache.string("user_token")
            this["shop_id"] = shopId
            this["gameId"] = gameId ?: ""
            this["zoneId"] = zoneId ?: ""
            this["serverId"] = serverId ?: ""
            this["order_type"] = orderType ?: ""
            this["order_name"] = orderWay ?: ""
            this["adptSys"] = phoneType ?: ""
            keyword = binding.etSearch.text.toString().trim()
            this["keyword"] = keyword
            this["dpstAmt"] = dpstAmt
            this["errComps"] = errComps
            this["offline"] = offline
            // With the default "-1" the key is absent, not sent as "-1".
            if (actZt != "-1") {
                this["actZt"] = actZt
            }
            this["pmin"] = priceMin
            this["pmax"] = priceMax
        }
        // The same map goes to the view model and, through the bus, to the rent list fragment.
        viewModel.getShopDetailData(values)
        if (firstLoad) {
            firstLoad = false
            // the first request hands its params to the rent list after a short delay
            MainHandler.instance.postDelayed({
                LiveEventBus.get<Any>("shop_detail_rentList_params").post(values)
            }, 500L)
        } else {
            LiveEventBus.get<Any>("shop_detail_rentList_params").post(values)
        }
    }

    /**
     * Clears every filter except gameId, which callers set or keep themselves, and empties the
     * search box.
     */
    private fun resetFilters() {
        page = 1
        zoneId = ""
        serverId = ""
        orderWay = ""
        orderType = ""
        dpstAmt = ""
        errComps = ""
        offline = ""
        actZt = "-1"
        priceMin = ""
        priceMax = ""
        phoneType = ""
        binding.etSearch.setText("")
    }

    /**
     * Scans all chips, flagging only those whose game_id equals selectGameId; the last match wins
     * on duplicate ids, and no match leaves -1 with every chip cleared.
     */
    private fun selectGameInAdapter(selectGameId: String?) {
        selectedGameIndex = -1
        if (gamesAdapter.data.size > 0) {
            for (i in 0 until gamesAdapter.data.size) {
                if (gamesAdapter.data[i].game_id.equals(selectGameId)) {
                    gamesAdapter.data[i].isSelected = true
                    selectedGameIndex = i
                } else {
                    gamesAdapter.data[i].isSelected = false
                }
            }
            gamesAdapter.notifyDataSetChanged()
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.iv_black_back -> {
                finish()
                return
            }
            // Does nothing for an empty shopId; sends type 2 when already a favourite and 1
            // otherwise, and the collectResult observer then flips the local state.
            R.id.tv_collect -> {
                if (TextUtils.isEmpty(shopId)) {
                    return
                }
                viewModel.doCollect(LinkedHashMap<String, Any>().apply {
                    this["token"] = userCache.string("user_token")
                    this["shop_id"] = shopId
                    if (shopDetailBean.isCollection) {
                        this["type"] = 2
                    } else {
                        this["type"] = 1
                    }
                })
            }
            // A logged-out user gets a toast and the login screen; otherwise the red-packet list
            // is requested.
            R.id.iv_getRedPackage -> {
                if (!userCache.boolean("user_login_state")) {
                    showToast("请先登录")
                    LoginRouterLocator.get()?.smartChooseLoginActivity()
                } else {
                    requestShopDetail()
                }
            }
        }
    }

    override fun getViewBinding(): ActivityShopDetailBinding {
        return ActivityShopDetailBinding.inflate(layoutInflater)
    }

    /**
     * The first two flags are always passed as true, whatever the caller gives; only the colour is
     * passed through.
     */
    override fun overrideStatusBar(
        isHideStatusBar: Boolean,
        isMLightMode: Boolean,
        statusBarColor: Int
    ) {
        super.overrideStatusBar(true, true, statusBarColor)
    }
}
