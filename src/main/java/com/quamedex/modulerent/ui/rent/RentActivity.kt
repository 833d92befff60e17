/*
 * Shows a paged, filterable list of rental accounts for one game and keeps every query in step
 * with a screening view model. Filter state lives in screeningVm.filterParams. The embedded
 * RentScreeningFragment, the search bar, the search screen's result and the LiveEventBus channels
 * all write to it before calling viewModel.loadRentList with the map from buildQueryParams.
 * Results arrive through rentListData: a first page replaces the adapter list and appends the
 * search-found block, while later pages are appended, with a screening-condition block after odd
 * pages. A condition tapped in that block moves from screeningConditions into pendingCondition and
 * is sent as an extra query key until it is dismissed, replaced, reset or restored.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.home.getHomeRouterService
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentMultiItemListAdapter
import com.quamedex.modulerent.databinding.ActivityRentAccountBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulerent.ui.rp.RentRecommendDialogLauncher
import com.quamedex.modulerent.util.BrowseAccountTracking
import com.quamedex.modulerent.vo.RentListBean
import com.quamedex.modulerent.vo.RentMultiItemBean
import com.quamedex.modulerent.vo.RentScreeningConditionVO
import com.quamedex.modulerent.vo.SearchFoundBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.view.BLTextView
import com.orhanobut.logger.Logger

/**
 * ARouter path that opens this screen; the string extras below come from the same launch.
 */
@Route(path = "/rent/rent_list")
class RentActivity : com.quamedex.libcommon.base.BaseAppCompatActivity<RentVM, ActivityRentAccountBinding>() {
    override fun getViewBinding(): ActivityRentAccountBinding {
        return ActivityRentAccountBinding.inflate(layoutInflater)
    }


    private val gameId by argString("gameId")
    private val zoneId by argString("zoneId")
    private val serverId by argString("serverId")
    /**
     * Falls back to "android" when the launch carries no phoneType or an empty one.
     */
    private val phoneType by lazy { argString("phoneType").value.ifEmpty { "android" } }
    private var gameName = ""

    private val selectFreePlay by argString("selectFreePlay")
    /**
     * Activity-scoped. The screening fragment is created with isShareVM = true, and every query
     * reads this instance's filterParams.
     */
    private val screeningVm by lazy { ViewModelProvider(this)[RentScreeningVM::class.java] }


    private lateinit var rentAdapter: RentMultiItemListAdapter
    /**
     * Set by searches and fragment results, and cleared only by an empty first page, which picks
     * the search empty view while it is true.
     */
    private var searchMode = false
    private lateinit var screeningFragment: RentScreeningFragment
    private val sendNo by argString("sendNo")

    private val searchFoundList = ArrayList<SearchFoundBean>()
    /**
     * Index into searchFoundList of the entry flagged as selected, or -1 for none.
     */
    private var selectedSearchIndex = -1
    private val screeningConditions = ArrayList<RentScreeningConditionVO>()
    /**
     * Condition taken out of screeningConditions and currently applied as an extra query key; null
     * when none is held.
     */
    private var pendingCondition: RentScreeningConditionVO? = null

    /**
     * The BLTextView parameter lets the function reference serve as a clickWithTrigger block; it
     * is not read.
     */
    private object YoungModeAction {
        fun openYoungMode(it: BLTextView) {
            ARouter.getInstance().build("/user/young_mode").navigation()
        }
    }

    private object AntiIndulgeAction {
        fun openAntiIndulge(it: BLTextView) {
            ARouter.getInstance().build("/user/anti_indulge").navigation()
        }
    }
    /**
     * Result from RentSearchActivity. Only resultCode 101 applies the returned "keyWords" extra,
     * which becomes "" when absent, and only that code triggers a reload.
     */
    private val searchLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == 101) {
            val search = result.data?.getStringExtra("keyWords").orEmpty()
            screeningVm.filterParams.keyWords = search
            refreshSearchBar()
            
            // 处理搜索发现点击选中
            if (searchFoundList.isNotEmpty()) {
                // Clears the flag on the previous selection before looking for a new match.
                if(selectedSearchIndex != -1) {
                    searchFoundList[selectedSearchIndex].isSelect = false
                }
                // The loop does not stop early, so when several entries share the same content the
                // last matching index wins.
                searchFoundList.forEachIndexed { index, bean ->
                    if (bean.content == search) {
                        selectedSearchIndex = index
                    }
                }
            }
            
            // New queries pass true and false. Pull-to-refresh passes false as the first flag, and
            // load-more passes true as the second.
            viewModel.loadRentList(true, false, buildQueryParams())
        }
    }

    /**
     * Keywords must be in filterParams before refreshSearchBar, or the bar would show the title
     * instead. The adapter must exist before initEvent attaches its listeners.
     */
    override fun initView() {
        super.initView()
        // Read once here rather than delegated, because the first-page observer may overwrite it
        // with a name from the results.
        gameName = argString("gameName").value
        screeningVm.filterParams.keyWords = argString("keyWords").value
        refreshSearchBar()
        setupScreeningFragment()
        rentAdapter = RentMultiItemListAdapter()
        binding.rcvRent.layoutManager = LinearLayoutManager(this@RentActivity)
        binding.rcvRent.adapter = rentAdapter
        viewModel.loadSearchFound(gameId)
        viewModel.loadScreeningConfig()
        viewModel.checkYoungMode()
        getHomeRouterService()?.bindActivity(this)
        logBaiduEvent("rent_list_views")

    }

    /**
     * Adds the screening fragment to the rent_screening_fragment container. Its resultListener
     * runs each time the user applies filters.
     */
    private fun setupScreeningFragment() {
        screeningFragment = RentScreeningFragment.newInstance(
            serverId = serverId,
            zoneId = zoneId,
            phoneType = phoneType,
            gameID = gameId,
            selectFreePlay = selectFreePlay,
            isShareVM = true
        )
        supportFragmentManager.beginTransaction()
            .add(R.id.rent_screening_fragment, screeningFragment)
            .commit()
        screeningFragment.resultListener = { result ->
            if (result.gameId != screeningVm.filterParams.gameId) {
                screeningVm.filterParams.phoneType = ""
            }
            if (screeningVm.filterParams.gameId.isEmpty()) {
                screeningVm.filterParams.keyWords = ""
            }
            searchMode = true
            viewModel.loadRentList(true, false, buildQueryParams())
        }
    }

    /**
     * With no keywords the title shows gameName and the search bar is hidden. Otherwise the title
     * is blanked, and the bar shows the keywords with its delete icon.
     */
    private fun refreshSearchBar() {
        if (screeningVm.filterParams.keyWords.isEmpty()) {
            binding.titleBar.setTitleText(gameName)
            binding.rentSearch.container.visibility = View.GONE
        } else {
            binding.titleBar.setTitleText("")
            binding.rentSearch.container.visibility = View.VISIBLE
            binding.rentSearch.autoView.setText(screeningVm.filterParams.keyWords)
            binding.rentSearch.imgInputdel.visibility = View.VISIBLE
        }
    }

    /**
     * Copies filterParams into the request map. It also has a side effect: a pending condition may
     * be restored and cleared before its key is added.
     */
    private fun buildQueryParams(): Map<String, Any> {
        val params = mutableMapOf<String, Any>()
        params["orderType"] = screeningVm.filterParams.orderType
        params["orderWay"] = screeningVm.filterParams.orderWay
        // "-1" means no actZt filter, so the key is omitted rather than sent.
        if (screeningVm.filterParams.actZt != "-1") {
            params["actZt"] = screeningVm.filterParams.actZt
        }
        params["searchShfs"] = screeningVm.filterParams.shfs
        params["gameId"] = screeningVm.filterParams.gameId
        params["zoneId"] = screeningVm.filterParams.zoneId
        params["serverId"] = screeningVm.filterParams.serverId
        params["adptSys"] = screeningVm.filterParams.phoneType
        params["keyWords"] = screeningVm.filterParams.keyWords
        params["dpstAmt"] = screeningVm.filterParams.dpstAmt
        params["errComps"] = screeningVm.filterParams.errComps
        params["offline"] = screeningVm.filterParams.offline
        params["free_play"] = screeningVm.filterParams.freePlay
        params["rent_give"] = screeningVm.filterParams.rentGive
        params["vipzx"] = screeningVm.filterParams.vipzx
        params["pmin"] = screeningVm.filterParams.pmin
        params["pmax"] = screeningVm.filterParams.pmax
        params["qrfAllow"] = screeningVm.filterParams.qrfAllow
        // gameDataChoose is sent only when non-empty.
        if (screeningVm.filterParams.gameDataChoose.isNotEmpty()) {
            params["gameDataChoose"] = screeningVm.filterParams.gameDataChoose
        }

        // When the filter panel has cleared the field matching a pending condition, that condition
        // is reinserted into screeningConditions and pendingCondition becomes null. For example, a
        // pending "免押金" while dpstAmt is "" is restored here and adds no key below.
        pendingCondition?.let { current ->
            if (current.selectName == "错误赔付" && TextUtils.isEmpty(screeningVm.filterParams.errComps)) {
                restoreCondition(current)
            } else if (current.selectName == "到时不下线" && TextUtils.isEmpty(screeningVm.filterParams.offline)) {
                restoreCondition(current)
            } else if (current.selectName == "免押金" && TextUtils.isEmpty(screeningVm.filterParams.dpstAmt)) {
                restoreCondition(current)
            }
        }

        // Runs after the restore step, so a restored condition contributes nothing. Otherwise its
        // key overwrites any earlier entry with the same name, and a null value is sent as "".
        pendingCondition?.let { current ->
            current.key?.let { key ->
                params[key] = current.value ?: ""
            }
        }
        return params
    }

    /**
     * Wraps each account as an item of type 2; null or empty input adds nothing.
     */
    private fun appendRentItems(data: MutableList<RentMultiItemBean>, rentList: List<RentListBean>?) {
        if (rentList.isNullOrEmpty()) return
        rentList.forEach {
            // item type 2: rent account
            data.add(RentMultiItemBean(2).apply {
                rentListBean = it
            })
        }
    }

    /**
     * Adds a single type-1 item carrying screeningConditions, and nothing when that list is empty.
     */
    private fun appendConditionItem(data: MutableList<RentMultiItemBean>) {
        if (screeningConditions.isEmpty()) return
        // item type 1: screening conditions
        data.add(RentMultiItemBean(1).apply {
            screeningConditionList = screeningConditions
        })
    }

    /**
     * Adds a single type-3 item carrying searchFoundList, and nothing when it is empty.
     */
    private fun appendSearchItems(data: MutableList<RentMultiItemBean>) {
        if (searchFoundList.isEmpty()) return
        // item type 3: search found
        data.add(RentMultiItemBean(3).apply {
            searchFoundList = this@RentActivity.searchFoundList
        })
    }

    /**
     * Reinserts a copy at position - 1, so position is one-based. Position 0 or one past the list
     * size plus one throws, the exception is logged, and finally still hides the bar and clears
     * pendingCondition.
     */
    private fun restoreCondition(current: RentScreeningConditionVO) {
        try {
            screeningConditions.add(
                current.position - 1,
                RentScreeningConditionVO(current.selectId, current.selectName, current.position, current.key, current.value)
            )
        } catch (e: Exception) {
            Logger.e(e, "")
        } finally {
            binding.llSaiXuanContent.visibility = View.GONE
            pendingCondition = null
        }
    }

    /**
     * Wires the title bar, search bar, condition bar, refresh and paging listeners, the view model
     * observers and the LiveEventBus channels.
     */
    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onTitleClick(v: View) {}

            override fun onLeftClick(v: View) {
                logBaiduEvent("game_list_back")
                KeyboardUtils.hideSoftInput(this@RentActivity)
                finish()
            }

            // Sends the current search-found entries as JSON under "hotSearch"; the reply is
            // handled by searchLauncher.
            override fun onRightClick(v: View) {
                val intent = Intent(this@RentActivity, RentSearchActivity::class.java).apply {
                    putExtra("hotSearch", GsonUtils.toJson(searchFoundList))
                }
                searchLauncher.launch(intent)
                logBaiduEvent("rent_list_click_search")
            }
        })

        bindSearchListeners()

        // Tapping the condition bar hides it. The held condition is put back, deselected in the
        // fragment and cleared, with a reload, only when it has a selectId and a position of at
        // least 1.
        binding.llSaiXuanContent.setOnClickListener {
            it.visibility = View.GONE
            pendingCondition?.let { item ->
                if (!TextUtils.isEmpty(item.selectId) && item.position - 1 >= 0) {
                    screeningConditions.add(
                        item.position - 1,
                        RentScreeningConditionVO(item.selectId, item.selectName, item.position, item.key, item.value)
                    )
                    setScreeningSelected(item.selectName, false)
                    pendingCondition = null
                    viewModel.loadRentList(true, false, buildQueryParams())
                }
            }
        }

        // Pull-to-refresh reloads the search-found entries as well as the first page.
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                viewModel.loadSearchFound(gameId)
                viewModel.loadRentList(false, false, buildQueryParams())
            }
        })

        rentAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                viewModel.loadRentList(false, true, buildQueryParams())
            }
        })
        rentAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        // ClickThrottle drops rapid repeat taps.
        rentAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickThrottle.isFastDoubleClick()) return
                val item = rentAdapter.data[position]
                // Only account items (type 2) open details, with the id (orDefault) and the
                // current keywords. Other item types ignore the tap.
                when (item.itemType) {
                    2 -> {
                        val detail = item.rentListBean ?: return
                        Intent(this@RentActivity, RentDetailActivity::class.java)
                            .putExtra("id", detail.id.orDefault())
                            .putExtra("keyWords", screeningVm.filterParams.keyWords)
                            .run { startActivity(this) }
                    }
                }
            }
        })

        viewModel.rentListData.observe(this) { rentList ->
            val finalList = ArrayList<RentMultiItemBean>()
            // First page: stops the refresh spinner and replaces the whole list.
            if (rentList.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                val data = rentList.data
                // An empty first page clears the list, and searchMode picks which empty view is
                // shown.
                if (data.isNullOrEmpty()) {
                    rentAdapter.setList(null)
                    if (searchMode) {
                        searchMode = false
                        rentAdapter.setEmptyView(createSearchEmptyView())
                    } else {
                        rentAdapter.setEmptyView(createEmptyView())
                    }
                } else {
                    // The title is only refreshed when an item for gameId carries a game name.
                    val foundName = rentList.data?.firstOrNull { it.gid == gameId }?.game_name.orDefault()
                    if (foundName.isNotEmpty()) {
                        gameName = foundName
                        refreshSearchBar()
                    }
                    // On a first page the search-found block follows the accounts; no condition
                    // block is added.
                    appendRentItems(finalList, rentList.data)
                    appendSearchItems(finalList)
                    rentAdapter.setList(finalList)
                    // Returns to the top so the new query's results are seen from their start.
                    binding.rcvRent.scrollToPosition(0)
                }
            } else {
                // Later pages. With SUCCESS on page 3, for example, the page's accounts are added
                // and then a condition block, while page 2 adds accounts only.
                when (rentList.loadState) {
                    DataLoadState.SUCCESS -> {
                        rentAdapter.loadMoreModule.loadMoreComplete()
                        appendRentItems(finalList, rentList.data)
                        // screening conditions are shown after every odd page
                        if (rentList.page % 2 == 1) appendConditionItem(finalList)
                    }

                    DataLoadState.NO_MORE -> rentAdapter.loadMoreModule.loadMoreEnd()
                    DataLoadState.FAIL -> rentAdapter.loadMoreModule.loadMoreFail()
                    else -> {}
                }
                // NO_MORE, FAIL and other states leave finalList empty, so nothing is appended.
                if (finalList.isNotEmpty()) rentAdapter.addData(finalList)
            }
        }

        // Contents are replaced in place, so the searchFoundList object stays the same one that
        // indexes and type-3 items use.
        viewModel.searchFoundList.observe(this) { rentList ->
            searchFoundList.clear()
            searchFoundList.addAll(rentList)
        }

        // Refilled after each loadScreeningConfig, including after a reset.
        viewModel.screeningConditions.observe(this) {
            screeningConditions.clear()
            screeningConditions.addAll(it)
        }

        // showAntiTips controls the tip row. youngStatus 1 selects the young-mode text and route,
        // and any other value selects the anti-indulgence ones.
        viewModel.youngModeState.observe(this) { youngOrAntiVO ->
            binding.llModeTip.visibility = if (youngOrAntiVO.showAntiTips) View.VISIBLE else View.GONE
            if (youngOrAntiVO.youngStatus == 1) {
                binding.tvModeTip.text = "已开启青少年模式，已为您隐藏不可租账号"
                binding.modeDetailText.clickWithTrigger(block = YoungModeAction::openYoungMode)
            } else {
                binding.tvModeTip.text = "受未成年防沉迷限制，已为您隐藏不可租账号"
                binding.modeDetailText.clickWithTrigger(block = AntiIndulgeAction::openAntiIndulge)
            }
        }

        // Any emission shows the push dialog; the emitted value is not read.
        viewModel.jpushHbList.observe(this) {
            RentRecommendDialogLauncher.showPushDialog(this)
        }


        // The view is inflated only on first use, and the same instance is passed to both
        // setHeaderView and removeHeaderView.
        val oneStepView by lazy {
            layoutInflater.inflate(R.layout.rent_view_juediqiusheng_one_step, null, false)
        }
        // A non-null bean installs the header and binds its order button. An empty id shows a
        // toast, and any other id opens /order/order with order_type 1.
        viewModel.rentOneStep.observe(this) { bean ->
            if (bean != null) {
                rentAdapter.setHeaderView(oneStepView)
                oneStepView.findViewById<TextView>(R.id.tv_one_step_place_order).clickWithTrigger {
                    if (TextUtils.isEmpty(bean.id)) {
                        showToast("数据出错")
                    } else {
                        ARouter.getInstance().build("/order/order")
                            .withInt("order_type", 1)
                            .withBoolean("isFromRent", true)
                            .withString("goodId", bean.id)
                            .navigation()
                    }
                }
            } else {
                // A null bean removes the same lazily created header view.
                rentAdapter.removeHeaderView(oneStepView)
            }
        }

        // A search-found entry chosen in the list becomes the keywords and triggers a fresh
        // first-page load.
        LiveEventBus.get("rent_choose_search_found", SearchFoundBean::class.java)
            .observe(this) { bean ->
                screeningVm.filterParams.keyWords = bean.content ?: ""
                if(selectedSearchIndex != -1) {
                    searchFoundList[selectedSearchIndex].isSelect = false
                }
                // indexOf uses equality, so an entry not found in the list leaves the index at -1.
                selectedSearchIndex = searchFoundList.indexOf(bean)
                refreshSearchBar()
                viewModel.loadRentList(true, false, buildQueryParams())
            }

        // A condition chosen in a type-1 block becomes the single pending condition.
        LiveEventBus.get("rent_choose_screening_condition", RentScreeningConditionVO::class.java)
            .observe(this) { item ->
                if (screeningConditions.isEmpty()) return@observe
                // Puts back an earlier held condition first, so at most one condition is out of
                // the list at a time.
                pendingCondition?.let { current ->
                    if (!TextUtils.isEmpty(current.selectId) && current.position - 1 >= 0) {
                        screeningConditions.add(
                            current.position - 1,
                            RentScreeningConditionVO(current.selectId, current.selectName, current.position, current.key, current.value)
                        )
                        setScreeningSelected(current.selectName, false)
                    }
                }

                // Matches by selectId; an unknown id stops here with nothing applied.
                val index = screeningConditions.indexOfFirst { it.selectId == item.selectId }
                if (index == -1) return@observe
                binding.llSaiXuanContent.visibility = View.VISIBLE
                val conditionVO = screeningConditions[index]
                binding.tvSelectName.text = conditionVO.selectName.orDefault()
                // The chosen condition leaves the list, is marked selected in the fragment, and
                // its key is sent by the reload below.
                screeningConditions.removeAt(index)
                pendingCondition = conditionVO
                setScreeningSelected(conditionVO.selectName, true)
                viewModel.loadRentList(true, false, buildQueryParams())
            }

        // Reset. The placeholder has no name, key or selectId, so buildQueryParams adds nothing
        // for it, and a later condition choice skips reinsertion.
        LiveEventBus.get("rent_screening_reset", Boolean::class.java)
            .observe(this) {
                binding.llSaiXuanContent.visibility = View.GONE
                pendingCondition = RentScreeningConditionVO(null, null, 0, null, null)
                screeningFragment.resetFilters()
                viewModel.loadScreeningConfig()
                viewModel.loadRentList(true, false, buildQueryParams())
            }
    }



    /**
     * Runs on the trimmed text. Blank input only shows a toast and sends no request.
     */
    private fun doSearch() {
        val search = binding.rentSearch.autoView.text.toString().trim()
        if (!TextUtils.isEmpty(search)) {
            searchMode = true
            screeningVm.filterParams.keyWords = search
            viewModel.loadRentList(true, false, buildQueryParams())
        } else {
            showToast("请在搜索框中输入你要搜索的内容")
        }
    }

    private fun createEmptyView(): View {
        return EmptyWidget(this).apply {
            setImageAndDescription(
                R.drawable.img_data_null,
                getString(R.string.empty_no_data_hint)
            )
        }
    }

    private fun createSearchEmptyView(): View {
        return EmptyWidget(this).apply {
            setImageAndDescription(
                R.drawable.img_search_null,
                getString(R.string.no_search_data_hint_text)
            )
        }
    }

    /**
     * Binds the search bar: the delete icon, its visibility, the keyboard action and the dropdown
     * picks.
     */
    private fun bindSearchListeners() {
        // Delete clears the keywords and the search-found selection, then reloads the unfiltered
        // first page.
        binding.rentSearch.imgInputdel.setOnClickListener {
            screeningVm.filterParams.keyWords = ""
            if(selectedSearchIndex != -1) {
                searchFoundList[selectedSearchIndex].isSelect = false
                selectedSearchIndex = -1
            }
            binding.rentSearch.autoView.setText("")
            refreshSearchBar()
            viewModel.loadRentList(true, false, buildQueryParams())
        }
        // Hides the delete icon whenever the field is empty.
        binding.rentSearch.autoView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (binding.rentSearch.autoView.text.isNullOrEmpty()) {
                    binding.rentSearch.imgInputdel.visibility = View.GONE
                } else {
                    binding.rentSearch.imgInputdel.visibility = View.VISIBLE
                }
            }
        })

        binding.rentSearch.autoView.setOnEditorActionListener { v, actionId, event ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                doSearch()
            }
            // Returning false leaves the editor action unconsumed for default handling.
            false
        }

        // Choosing a dropdown suggestion searches with whatever text the field then holds.
        binding.rentSearch.autoView.setOnItemClickListener { _, _, _, _ ->
            doSearch()
        }
    }

    /**
     * Forwards the condition's selection state to the screening fragment.
     */
    private fun setScreeningSelected(selectName: String?, select: Boolean) {
        screeningFragment.updateSelection(selectName, select)
    }

    /**
     * Runs on every resume. When the launch carried a sendNo, push data is requested, and its
     * arrival on jpushHbList shows the dialog.
     */
    override fun onResume() {
        super.onResume()
        BrowseAccountTracking.checkCanSendVisitMonitorRecord(this, gameId)
        if (sendNo.isNotEmpty()) viewModel.loadJPushHb(sendNo)
    }

    /**
     * The back event is logged after super handles the back press.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        logBaiduEvent("game_list_back")
    }
}
