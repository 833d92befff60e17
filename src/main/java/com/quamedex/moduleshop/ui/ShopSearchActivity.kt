/*
 * Runs a shop keyword search with a history panel and a paged result list. A search can start from
 * the title bar's right button, the keyboard's search action or a tapped history tag. Each route
 * goes through doSearch, which stores the keyword and history entry, then calls requestApi.
 * requestApi sets the shared loadType and page before asking the view model. The getSearchData
 * observer reads loadType to decide whether the response replaces or extends the list, so those
 * fields must be set before each request goes out.
 */
package com.quamedex.moduleshop.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.util.SearchHistoryManager
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.OnTitleBarClickListener
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopHallAdapter
import com.quamedex.moduleshop.databinding.ActivityShopSearchBinding
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

/**
 * ARouter opens this screen through this path.
 */
@Route(path = "/shop/shop_search")
class ShopSearchActivity : BaseAppCompatActivity<ShopHallFragmentVM, ActivityShopSearchBinding>(),
    View.OnClickListener {

    private lateinit var shopDataAdapter: ShopHallAdapter

    /**
     * 2 means load-more and any other value means a fresh load (refresh or new search); the
     * observer applies whichever value the latest requestApi call left.
     */
    private var loadType: Int = 0
    /**
     * Reset to 1 for a fresh load; load-more raises it only when results are already shown, so
     * page 1 followed by a load-more requests page 2.
     */
    private var page: Int = 1
    /**
     * Only doSearch assigns this, so a pull-refresh before any search sends an empty keyword.
     */
    private var keyword: String = ""
    private lateinit var historyAdapter: HistoryAdapter

    /**
     * Binds each history string into the tvTags view of one tag item.
     */
    class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_textview_search) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tvTags, item)
        }
    }

    override fun initView() {
        binding.rcvShopSearch.layoutManager = LinearLayoutManager(this)
        shopDataAdapter = ShopHallAdapter(R.layout.item_rcv_shop_hall)
        binding.rcvShopSearch.adapter = shopDataAdapter
        historyAdapter = HistoryAdapter()
        // Tags flow left to right in rows and wrap onto new rows when a row is full.
        val flexboxLayoutManager = FlexboxLayoutManager(this)
        flexboxLayoutManager.apply {
            flexWrap = FlexWrap.WRAP//是否换行
            flexDirection = FlexDirection.ROW//主轴方向
            alignItems = AlignItems.CENTER//侧轴上内容的对齐方式
            justifyContent = JustifyContent.FLEX_START//主轴上内容的对齐方式
        }
        binding.rvSearchHistory.layoutManager = flexboxLayoutManager
        binding.rvSearchHistory.adapter = historyAdapter
    }

    override fun initEvent() {
        // History is loaded before the listeners are attached, so the history or result panel is
        // chosen first.
        loadSearchHistory()
        setupListeners()
        binding.pullRefreshLayout.setRefreshListener(
            object : QMUIPullRefreshLayout.OnRefreshListener {
                override fun onRefresh() {
                    // Pull-to-refresh reloads page 1 with the current keyword.
                    requestApi(1)
                }
            }
        )
        shopDataAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                requestApi(2)
            }
        })
        // Tapping the go-shop child view or the whole row opens ShopDetailActivity, with the row
        // item's id as the "shopId" extra.
        shopDataAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (view.id == R.id.tv_go_shop) {
                    val intent = Intent(this@ShopSearchActivity, ShopDetailActivity::class.java)
                    intent.putExtra("shopId", shopDataAdapter.getItem(position).id)
                    startActivity(intent)
                }
            }

        })
        shopDataAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                val intent = Intent(this@ShopSearchActivity, ShopDetailActivity::class.java)
                intent.putExtra("shopId", shopDataAdapter.getItem(position).id)
                startActivity(intent)

            }
        })
        viewModel.getSearchData().observe(
            this@ShopSearchActivity,
            {
                // A fresh load hides the loading state, stops the refresh spinner and replaces the
                // list; a load-more appends to it.
                if (loadType != 2) {
                    loadingState.value = false
                    binding.pullRefreshLayout.finishRefresh()
                    // The response list must be non-null here, because `!!` throws on null.
                    shopDataAdapter.setList(it.list!!)
                } else {
                    shopDataAdapter.addData(it.list!!)
                }
                // An empty page ends load-more so no further pages are requested; otherwise
                // load-more is marked complete and the next scroll to the end can request again.
                if (it.list?.size == 0) {
                    shopDataAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    shopDataAdapter.loadMoreModule.loadMoreComplete()
                }
                // This empty view is set for any empty page, including an empty load-more page.
                if (it.list!!.isEmpty()) {
                    shopDataAdapter.setEmptyView(buildEmptyView())
                }
            }
        )
    }

    /**
     * Every request shows the results panel, including refresh and load-more.
     */
    private fun requestApi(loadType: Int) {
        binding.llSearchData.visibility = View.VISIBLE
        this.loadType = loadType
        if (loadType != 2) {
            page = 1
            loadingState.value = true
        } else {
            // With no rows shown, load-more asks for the same page again instead of skipping
            // ahead.
            if (!shopDataAdapter.data.isNullOrEmpty()) {
                page++
            }
        }
        // The user token is read from the user cache on each request.
        viewModel.searchShopData(page, getUserCache().string("user_token"), keyword)
    }

    private fun setupListeners() {
        binding.titleBar.setOnTitleBarClickListener(object : OnTitleBarClickListener {

            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onCenterClick(v: View) {

            }

            override fun onRightClick(v: View) {
                // Blank or whitespace-only input shows a toast and starts no search.
                if (binding.titleName.text.toString().trim().isEmpty()) {
                    showToast("请在搜索框中输入你要搜索的内容")
                    return
                }
                binding.llHistory.visibility = View.GONE
                doSearch()
            }
        })
        binding.imgInputdel.setOnClickListener(this)
        binding.imgDel.setOnClickListener(this)
        // The clear icon is shown only while the input has text.
        binding.titleName.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                if (TextUtils.isEmpty(binding.titleName.text.toString())) {
                    binding.imgInputdel.visibility = View.GONE
                } else {
                    binding.imgInputdel.visibility = View.VISIBLE
                }
            }
        })
        binding.titleName.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                when (actionId) {
                    EditorInfo.IME_ACTION_SEARCH -> {
                        binding.llHistory.visibility = View.GONE
                        doSearch()
                    }
                }
                // Returning false leaves the event unconsumed after the search runs.
                return false
            }
        })
        historyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Rapid repeat taps are dropped so one tag does not start two searches.
                if (ClickThrottle.isFastDoubleClick()) {
                    return
                }
                // The tapped tag's text is copied into the input, because doSearch reads the
                // keyword from there.
                val word = historyAdapter.data[position]
                binding.titleName.setText(word)
                binding.llHistory.visibility = View.GONE
                doSearch()
            }
        })
    }

    /**
     * Reads the raw cached history string for this screen's key. If it is empty, the history panel
     * is hidden; otherwise the panel replaces the results and is filled from SearchHistoryManager.
     */
    fun loadSearchHistory() {
        val appCache = getAppCache()
        val history = appCache.get("app_search_shops_history", "") as String
        if (history.isEmpty()) {
            binding.llHistory.visibility = View.GONE
        } else {
            binding.llHistory.visibility = View.VISIBLE
            binding.llSearchData.visibility = View.GONE

            val searchHistoryManager = SearchHistoryManager
            // The observer is bound to this activity's lifecycle and receives the list that
            // loadHistory publishes.
            searchHistoryManager.history.observe(
                this@ShopSearchActivity,
                Observer<List<String>> { data ->
                    // 最多展示 5 条搜索记录
                    historyAdapter.setList(data.take(5))
                }
            )

            searchHistoryManager.loadHistory("app_search_shops_history")
        }
    }

    /**
     * Builds the placeholder shown when a search page returns no shops: a transparent background,
     * a search-empty image and a hint string.
     */
    private fun buildEmptyView(): View {
        return EmptyWidget(this).apply {
            this.setEmptyBackgroundColor(
                DisplayUtils.getColorById(
                    this@ShopSearchActivity,
                    R.color.color_df_transparent
                )
            )
            setImageAndDescription(
                R.drawable.img_search_null,
                getString(R.string.no_search_data_hint_text)
            )
        }
    }

    /**
     * Trims the input; a non-empty result becomes the keyword for later pages, is added to the
     * history and triggers a fresh page-1 load. Any exception thrown inside is caught and ignored.
     */
    private fun doSearch() {
        try {
            val key = binding.titleName.text.toString().trim()
            if (!TextUtils.isEmpty(key)) {
                keyword = key
                SearchHistoryManager.addHistory("app_search_shops_history", key)
                requestApi(1)
            } else {
                showToast("请在搜索框中输入你要搜索的内容")
            }
        } catch (e: Exception) {
        }
    }

    override fun getViewBinding(): ActivityShopSearchBinding {
        return ActivityShopSearchBinding.inflate(layoutInflater)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.img_inputdel -> {
                // Clearing the input calls loadSearchHistory again, so the history panel returns
                // if any history is stored.
                binding.titleName.setText("")
                loadSearchHistory()
            }
            R.id.img_del -> showClearHistoryDialog()
        }
    }

    /**
     * Asks before clearing; confirming removes the stored history and the adapter's list, then
     * loadSearchHistory re-reads the cache to set the panel's visibility.
     */
    private fun showClearHistoryDialog() {
        val dialog = DialogBasicStyle
            .create {
                setTitle("温馨提示")
                setContent("是否清空搜索记录？")
                setPositiveButton("确定") {
                    SearchHistoryManager.clearHistory("app_search_shops_history")
                    historyAdapter.data.clear()
                    loadSearchHistory()
                }
                setNegativeButton("取消")
                setCancelable(false)
            }
        dialog.show(supportFragmentManager)
    }

}
