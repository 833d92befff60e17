/*
 * Runs the rent search screen: a text box with a suggestion dropdown, saved search history,
 * hot-word tags, and a results area with matched games in a horizontal row above a vertical
 * account list. doSearch saves the trimmed query to history and sets it as the keyword on both
 * result adapters. It then resets pageIndex and asks the ViewModel for the first page, which comes
 * back on accountLiveData into updateSearchResults. Scrolling to the bottom requests further
 * pages, and those replies are appended from accountMoreLiveData. The adapters are lateinit fields
 * created in initView, so the listeners and observers set up in initEvent need initView to have
 * run first.
 */
package com.quamedex.modulerent.ui

import android.content.Intent
import android.net.Uri
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.SearchHistoryManager
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeSubTab
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameSearchFoundTagsAdapter
import com.quamedex.modulerent.adapter.MainSearcgListAdapter
import com.quamedex.modulerent.adapter.MainSearchGameAdapter
import com.quamedex.modulerent.adapter.SearchHistoryTagsAdapter
import com.quamedex.modulerent.databinding.ActivityGamesearchBinding
import com.quamedex.modulerent.ui.rent.RentActivity
import com.quamedex.modulerent.vo.GameSearchAcountVo
import com.quamedex.modulerent.vo.HotWordSearchVo
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

@Route(path = "/rent/game_search")
class GameSearchActivity
    : BaseAppCompatActivity<GameSearchVM, ActivityGamesearchBinding>(),
    View.OnClickListener {
    // Page number of the account list last requested. doSearch sets it to 1, and the
    // bottom-of-scroll listener raises it before each extra request.
    private var pageIndex = 1
    // Shows the saved queries as tags, and loadSearchHistory passes it at most the first five.
    private lateinit var historyAdapter: SearchHistoryTagsAdapter

    // Holds the hot-word tags from hotWordsLiveData, and clicks on them are routed by each item's
    // jump_link.
    private lateinit var searchFoundAdapter: GameSearchFoundTagsAdapter
    // Account results in the vertical dataRcy list. A first page replaces its data, and later
    // pages are appended.
    private lateinit var accountAdapter: MainSearcgListAdapter
    // Game results shown horizontally in dataAccountrcy; every new first-page response replaces
    // its data.
    private lateinit var gameAdapter: MainSearchGameAdapter

    // A game click opens RentActivity with the game's id, its title and the current trimmed query
    // text. An account click opens a rent order by id through the rent router service, and nothing
    // opens when that service is null.
    private fun bindGameItemClicks() {
        gameAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Ignores a click whose position is past the current data, for example after
                // setList has just replaced the list.
                if (gameAdapter.data.isNotEmpty() && gameAdapter.data.size > position) {
                    val intent = Intent(this@GameSearchActivity, RentActivity::class.java)
                    intent.putExtra("gameId", gameAdapter.data[position].id)
                    intent.putExtra("gameName", gameAdapter.data[position].title)
                    val queryString = binding.rentSearch.autoView.text.toString()
                    intent.putExtra("keyWords", queryString.trim())
                    startActivity(intent)
                }
            }
        })
        accountAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // An empty list and a null or empty id both show the same error toast and return,
                // so the !! below only runs on a non-empty id.
                if (accountAdapter.data.isNotEmpty()) {
                    if (accountAdapter.data[position].id.isNullOrEmpty()) {
                        showToast("数据异常!")
                        return
                    }
                } else {
                    showToast("数据异常!")
                    return
                }
                val id: String = accountAdapter.data[position].id!!
                RentRouterLocator.rentRouterService?.openRentOrder(id)
            }
        })
    }

    // Builds a new placeholder widget with the no-result image and hint text on each call, for
    // accountAdapter to show when a search finds no accounts.
    private fun createEmptyView(): View {
        val emptyView = EmptyWidget(this)
        emptyView.setEmptyBackgroundColor(DisplayUtils.getColorById(this, R.color.color_df_transparent))
        val img = R.drawable.img_search_null
        val descstr = getString(R.string.no_search_data_hint_text)
        emptyView.setImageAndDescription(img, descstr)
        return emptyView
    }

    // 显示搜索联想
    private fun showSuggestions(suggestions: Array<String>) {
        // Any exception from building or setting the adapter is printed and swallowed, so a bad
        // suggestion list leaves the text box without suggestions.
        try {
            // Each string becomes one dropdown row using the item_autocomplete layout.
            val adapter = ArrayAdapter(
                this@GameSearchActivity,
                R.layout.item_autocomplete,
                suggestions
            )
            binding.rentSearch.autoView.setAdapter(adapter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // A null bean only shows a toast and leaves every panel as it was. Otherwise the game row and
    // its title appear only for a non-empty gameList, the history and hot area is hidden and the
    // results panel shown. The account list is replaced, and an empty result gets the placeholder
    // from createEmptyView.
    private fun updateSearchResults(bean: GameSearchAcountVo?) {
        if (bean == null) {
            showToast("没有您想要的数据")
            return
        }
        if (!bean.gameList.isNullOrEmpty()) {
            binding.dataAccountrcy.visibility = View.VISIBLE
            binding.tvGametitle.visibility = View.VISIBLE
            gameAdapter.setList(bean.gameList)
        } else {
            binding.dataAccountrcy.visibility = View.GONE
            binding.tvGametitle.visibility = View.GONE
            // Clearing stops the previous query's games from coming back the next time the row is
            // shown.
            gameAdapter.setList(ArrayList()) // 清空旧数据
        }
        binding.llLocold.visibility = View.GONE
        binding.llSearchData.visibility = View.VISIBLE
        if (!bean.list.isNullOrEmpty()) {
            accountAdapter.setList(bean.list)
        } else {
            accountAdapter.setList(ArrayList())
            accountAdapter.setEmptyView(createEmptyView())
        }
    }

    // 加载搜索历史
    internal fun loadSearchHistory() {
        // The cached string is only tested for emptiness here. The entries themselves arrive
        // through SearchHistoryManager.history after loadHistory is called with the same key.
        val keyWords = appCache.get("app_search_goods_history", "") as String
        if (keyWords.isEmpty()) {
            binding.llHistory.visibility = View.GONE
            // With nothing saved the section is hidden. After the clear dialog has emptied
            // historyAdapter.data, this refresh also drops the old tags.
            historyAdapter.notifyDataSetChanged()
        } else {
            binding.llHistory.visibility = View.VISIBLE
            val historyManager = SearchHistoryManager
            // Only the first five emitted entries are shown, so seven saved queries appear as five
            // tags.
            historyManager.history.observe(this, Observer { data ->
                historyAdapter.setList(
                    data.take(5)
                )
            })
            historyManager.loadHistory("app_search_goods_history")
        }
    }

    // Confirming clears the stored history under the same key, empties the adapter's data and
    // reloads, so the history section hides. setCancelable(false) means the dialog is closed
    // through its two buttons.
    private fun showClearHistoryDialog() {
        val dialog: QuameDexAppDialogFragment<*> =
            DialogBasicStyle.create {
                setTitle("温馨提示")
                setContent("是否清空搜索记录？")
                setPositiveButton("确定", listener = { v ->
                    SearchHistoryManager.clearHistory("app_search_goods_history")
                    historyAdapter.data.clear()
                    loadSearchHistory()
                })
                setNegativeButton("取消")
                setCancelable(false)
            }

        dialog.show(supportFragmentManager)
    }

    // 读取缓存的联想词，没有则交给 ViewModel 加载
    private fun restoreSuggestions() {
        // Cached suggestions are a single string with entries separated by "\r\n", the same format
        // lenovoLiveData delivers and caches. For example, "a\r\nb" gives two rows.
        val lenovoData = appCache.get("app_search_goods_lenovo_data", "") as String
        if (lenovoData.isNotEmpty()) {
            val suggestions = lenovoData.split("\r\n").toTypedArray()
            if (suggestions.isNotEmpty()) {
                showSuggestions(suggestions)
            } else {
                viewModel.getLenovoData()
            }
        } else {
            // With no cache, the ViewModel is asked for data, and its reply is shown and cached by
            // the lenovoLiveData observer in initEvent.
            viewModel.getLenovoData()
        }
    }

    private fun bindInputListeners() {
        binding.rentSearch.imgInputdel.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Passing false clears the text without filtering, so the suggestion dropdown does
                // not open on the empty text.
                binding.rentSearch.autoView.setText("", false)
                // Switches back from the results panel to the history and hot area when results
                // were showing.
                if (binding.llLocold.visibility == View.GONE) {
                    binding.llLocold.visibility = View.VISIBLE
                    binding.llSearchData.visibility = View.GONE
                }
            }
        })
        binding.rentSearch.autoView.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            // Any edit hides the results panel. Empty text hides the clear button and brings back
            // the history and hot area. Non-empty text hides both panels until updateSearchResults
            // shows the results for the next search.
            override fun afterTextChanged(s: Editable) {
                if (binding.rentSearch.autoView.text.isNullOrEmpty()) {
                    binding.rentSearch.imgInputdel.visibility = View.GONE
                    binding.llLocold.visibility = View.VISIBLE
                    binding.llSearchData.visibility = View.GONE
                } else {
                    binding.rentSearch.imgInputdel.visibility = View.VISIBLE
                    binding.llLocold.visibility = View.GONE
                    binding.llSearchData.visibility = View.GONE
                }
            }
        })

        binding.rentSearch.autoView.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // The keyboard's search key runs doSearch. Returning false in every case leaves
                // the editor's default handling of the action in place.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    doSearch()
                    return false
                }
                return false
            }
        })

        binding.rentSearch.autoView.setOnItemClickListener(object : AdapterView.OnItemClickListener {
            override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // By the time this runs, the dropdown has already put the chosen suggestion into
                // the text box, so doSearch reads that text.
                binding.llSearchData.visibility = View.VISIBLE
                doSearch()
            }
        })
    }

    // Wires hot-word tag clicks and paging on reaching the bottom of the outer scroll view.
    private fun bindFoundListeners() {
        searchFoundAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // An empty jump_link does nothing. A link without a scheme shows an error toast.
                // An opaque link such as "foo:bar" runs doSearch on the text box contents, not on
                // the tag. Hosts and schemes not listed below do nothing.
                val bean = searchFoundAdapter.data[position]
                if (!TextUtils.isEmpty(bean.jump_link)) {
                    val uri = Uri.parse(bean.jump_link)
                    if (uri.scheme == null) {
                        showToast("数据异常!")
                        return
                    }
                    if (!uri.isHierarchical) {
                        doSearch()
                        return
                    }
                    when (uri.scheme) {
                        "native" -> {
                            when (uri.host) {
                                "my_collect" -> {
                                    HomeRouterProvider.homeRouterService?.navigateToTab(
                                        HomeTabPage.CollectionTab(HomeSubTab.Account)
                                    )
                                }
                                "tejia" -> {
                                    // getQueryParameter gives null when the link has no gameId
                                    // parameter, and that null is passed on as the extra.
                                    ARouter.getInstance()
                                        .build("/rent/special_zone_path")
                                        .withString("gameId", uri.getQueryParameter("gameId"))
                                        .withString("gameName", "")
                                        .navigation()
                                }
                                "rent_activity" -> {
                                    val postcard = ARouter.getInstance()
                                        .build("/rent/rent_list")
                                    for (key in uri.queryParameterNames) {
                                        postcard.withString(key, uri.getQueryParameter(key))
                                    }
                                    postcard.navigation()
                                }
                                "bind_idcard" -> {
                                    ARouter.getInstance()
                                        .build("/user/bind_id_card")
                                        .navigation()
                                }
                                "red_packet" -> {
                                    ARouter.getInstance()
                                        .build("/user/my_red_packet")
                                        .navigation()
                                }
                                "my_browse" -> {
                                    HomeRouterProvider.homeRouterService?.navigateToTab(
                                        HomeTabPage.CollectionTab(HomeSubTab.Browse)
                                    )
                                }
                                "shop_hall" -> {
                                    HomeRouterProvider.homeRouterService?.navigateToTab(
                                        HomeTabPage.ShopTab
                                    )
                                }
                            }
                        }
                        "http", "https" -> {
                            // http and https links are handed over whole, with an empty second
                            // argument.
                            HomeNavigator.goToWebOrNative(bean.jump_link.orEmpty(), "")
                        }
                    }
                }
            }
        })

        binding.scrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            override fun onScrollChange(v: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                // Bottom is reached when scrollY equals the content height minus the viewport
                // height. For example, with content 3000 px and a viewport of 1800 px, this fires
                // at scrollY 1200.
                val childHeight: Int = v.getChildAt(0).measuredHeight
                if (scrollY == childHeight - v.measuredHeight) {
                    val key = binding.rentSearch.autoView.text.toString().trim()
                    if (TextUtils.isEmpty(key)) {
                        showToast("请在搜索框中输入你要搜索的内容")
                    } else {
                        // Incremented before the request, so the first extra page asked for is 2.
                        // This listener increments pageIndex and doSearch resets it.
                        pageIndex++
                        viewModel.getAccountDataMore(key, pageIndex)
                    }
                }
            }
        })
    }

    // Empty or whitespace-only text only shows a toast. Otherwise the query is added to history
    // before loadSearchHistory, so the new entry appears among the tags.
    fun doSearch() {
        val queryString = binding.rentSearch.autoView.text.toString()
        val query = queryString.trim()
        if (!TextUtils.isEmpty(query)) {
            SearchHistoryManager.addHistory("app_search_goods_history", query)
            loadSearchHistory()
            // 设置搜索关键词
            gameAdapter.setKeyword(query)
            accountAdapter.setKeyword(query)
            // Resetting here means the next bottom-of-scroll request asks for page 2 of this new
            // query.
            pageIndex = 1
            viewModel.getAccountData(query)
        } else {
            showToast("请在搜索框中输入你要搜索的内容")
        }
    }

    // Registers the text box, title bar, clear-history, tag and result listeners and all LiveData
    // observers, then requests hot words.
    override fun initEvent() {
        bindInputListeners()

        binding.titleBar.setOnTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onCenterClick(v: View) {
            }

            // The right title-bar button searches only when the trimmed text is non-empty;
            // otherwise it shows the prompt toast itself.
            override fun onRightClick(v: View) {
                val queryString = binding.rentSearch.autoView.text.toString()
                val query = queryString.trim()
                if (query.isEmpty()) {
                    showToast("请在搜索框中输入你要搜索的内容")
                    return
                }
                doSearch()
            }
        })
        // The activity's onClick handles this button, and it is the only view registered with it
        // here.
        binding.imgDel.setOnClickListener(this)
        bindFoundListeners()

        bindGameItemClicks()

        viewModel.lenovoLiveData.observe(this, object : Observer<String?> {
            override fun onChanged(data: String?) {
                // Only non-empty data is handled. It is cached under the same key
                // restoreSuggestions reads, so a later launch can show suggestions without a
                // request.
                if (!data.isNullOrEmpty()) {
                    try {
                        val suggestions = data.split("\r\n").toTypedArray()
                        if (suggestions.isNotEmpty()) {
                            appCache.put("app_search_goods_lenovo_data", data)
                            // 显示搜索联想
                            showSuggestions(suggestions)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })

        viewModel.hotWordsLiveData.observe(this, object : Observer<HotWordSearchVo?> {
            override fun onChanged(bean: HotWordSearchVo?) {
                // A null bean leaves the hot-word section as it was; otherwise the section is
                // shown and its tags are replaced.
                if (bean != null) {
                    binding.llHotSearch.visibility = View.VISIBLE
                    searchFoundAdapter.setList(
                        bean.list?.toList()
                    )
                }
            }
        })

        viewModel.accountLiveData.observe(this, object : Observer<GameSearchAcountVo?> {
            override fun onChanged(bean: GameSearchAcountVo?) {
                updateSearchResults(bean)
            }
        })

        viewModel.accountMoreLiveData.observe(this, object : Observer<GameSearchAcountVo?> {
            override fun onChanged(bean: GameSearchAcountVo?) {
                // A non-empty page is appended and marks loading as complete. A null or empty page
                // marks loading as ended.
                if (bean != null && !bean.list.isNullOrEmpty()) {
                    accountAdapter.loadMoreModule.loadMoreComplete()
                    accountAdapter.addData(bean.list!!)
                } else {
                    accountAdapter.loadMoreModule.loadMoreEnd()
                }
            }
        })

        // The reply fills searchFoundAdapter through the hotWordsLiveData observer registered
        // above.
        viewModel.getHotSearch(2)
    }

    // Creates the adapters and layout managers for the game row, account list, history tags and
    // hot-word tags, and restores cached suggestions. It ends by loading history, which needs
    // historyAdapter to exist.
    override fun initView() {
        // 初始化 RecyclerView

        binding.dataAccountrcy.layoutManager = LinearLayoutManager(this)

        // The horizontal manager is the one dataAccountrcy keeps, so games scroll sideways in a
        // single row.
        val accountLayoutManager = LinearLayoutManager(
            this,
            RecyclerView.HORIZONTAL,
            false
        )
        binding.dataAccountrcy.setLayoutManager(accountLayoutManager)
        gameAdapter = MainSearchGameAdapter(R.layout.item_searchgame)
        binding.dataAccountrcy.adapter = gameAdapter

        binding.dataRcy.layoutManager = LinearLayoutManager(this)
        val layoutManager = LinearLayoutManager(
            this,
            RecyclerView.VERTICAL,
            false
        )
        layoutManager.setSmoothScrollbarEnabled(true)
        layoutManager.isAutoMeasureEnabled
        binding.dataRcy.layoutManager = layoutManager

        accountAdapter = MainSearcgListAdapter()
        // With nested scrolling off, the account list moves with the outer NestedScrollView, whose
        // scroll listener in bindFoundListeners drives paging.
        binding.dataRcy.setNestedScrollingEnabled(false)
        binding.dataRcy.adapter = accountAdapter

        try {
            // An exception here, for example a cached value that is not a String, shows a toast
            // and closes the screen.
            restoreSuggestions() // 加载联想词
        } catch (e: Exception) {
            showToast("初始化数据化异常，请重试")
            finish()
        }

        //历史记录
        historyAdapter = SearchHistoryTagsAdapter()
        binding.rvSearchHistory
            .setNestedScrollingEnabled(false)
        val historyLayoutManager = FlexboxLayoutManager(this)
        historyLayoutManager.setFlexWrap(FlexWrap.WRAP) //自动换行
        historyLayoutManager.setFlexDirection(FlexDirection.ROW) //水平排列
        historyLayoutManager.setAlignItems(AlignItems.CENTER) //垂直居中
        historyLayoutManager.setJustifyContent(JustifyContent.FLEX_START) //左对齐
        binding.rvSearchHistory.setLayoutManager(historyLayoutManager)
        binding.rvSearchHistory.setAdapter(historyAdapter)
        historyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The history entry is put into the box without filtering, so no dropdown opens,
                // and doSearch then searches for it.
                binding.rentSearch.autoView.setText(historyAdapter.data[position], false)
                doSearch()
            }
        })

        //大家都在搜
        binding.rvSearchFound.setNestedScrollingEnabled(false)
        val searchFoundLayoutManager = FlexboxLayoutManager(this)
        searchFoundLayoutManager.setFlexWrap(FlexWrap.WRAP) //自动换行
        searchFoundLayoutManager.setFlexDirection(FlexDirection.ROW) //水平排列
        searchFoundLayoutManager.setAlignItems(AlignItems.CENTER) //垂直居中
        searchFoundLayoutManager.setJustifyContent(JustifyContent.FLEX_START) //水平方向起始端对齐
        binding.rvSearchFound.setLayoutManager(searchFoundLayoutManager)
        searchFoundAdapter = GameSearchFoundTagsAdapter()
        binding.rvSearchFound.setAdapter(searchFoundAdapter)

        // Runs last because it uses historyAdapter and the history views set up above.
        loadSearchHistory()
    }

    override fun onClick(v: View) {
        if (v.getId() == R.id.img_del) {
            showClearHistoryDialog()
        }
    }

    // Inflates the screen's layout binding from this activity's layoutInflater.
    override fun getViewBinding(): ActivityGamesearchBinding {
        return ActivityGamesearchBinding.inflate(layoutInflater)
    }
}
