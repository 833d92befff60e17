/*
 * Provides a lease-order search screen: the user picks one of four key types, types a keyword and
 * sees matching orders, with recent searches, a "frequently leased" list and a "you may like" list
 * as fallbacks. initView builds the key-type popup, the lists and the adapters, and initEvent
 * wires clicks, text watching and ViewModel observers, relying on the adapters initView created.
 * The single list view `recycle` swaps its adapter between frequently-leased, may-like and search
 * results, depending on which data arrived last. searchOrders records the keyword, sends the
 * request with the current keyType, and on an empty result asks the ViewModel for may-like data,
 * whose observer then shows the fallback list.
 */
package com.quamedex.moduleorder.ui

import android.content.Intent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.ListPopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.normalizeKeyword
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.util.SearchHistoryManager
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.EquipmentLevelAdapter
import com.quamedex.moduleorder.adapter.LeaseLikeAdapter
import com.quamedex.moduleorder.adapter.LeaseOfftenDataAdapter
import com.quamedex.moduleorder.adapter.LeaseOrderSearchDataAdapter
import com.quamedex.moduleorder.databinding.ActivityMyrentsearchBinding
import com.quamedex.moduleorder.vo.FrequentlyLeaseVO
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.MayLikeVO
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class MyRentSearchActivity : BaseAppCompatActivity<TenantLeaseOrderVM, ActivityMyrentsearchBinding>(), View.OnClickListener {

    private lateinit var searchDataAdapter: LeaseOrderSearchDataAdapter
    private lateinit var offenDataAdapter: LeaseOfftenDataAdapter
    private lateinit var likeAdapter: LeaseLikeAdapter
    private lateinit var historyAdapter: HistoryAdapter

    // 输入法搜索后忽略一次输入框点击
    private var justSearched = false
    /**
     * Order matters: position p in this list is handled by selectKeyType as keyType p + 1, so
     * index 2 ("角色名") sends keyType 3.
     */
    private val keyTypeNames = arrayListOf("订单号", "货架号", "角色名", "标题")
    private lateinit var keyTypePopup: ListPopupWindow
    private var keyTypeAdapter = EquipmentLevelAdapter(this, keyTypeNames)
    /**
     * Value sent as "keyType" in the search request; it starts at 1 to match position 0, which
     * initView highlights.
     */
    private var keyType = 1

    override fun getViewBinding(): ActivityMyrentsearchBinding {
        return ActivityMyrentsearchBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Runs before historyAdapter is assigned further down; it shows or hides the history
        // section from the cached string.
        showSearchHistory()

        // The popup sits 10dp below the key-type label and is modal. Choosing an item updates
        // keyType, label and hint through selectKeyType, moves the highlight and closes the popup.
        keyTypePopup = ListPopupWindow(this).apply {
            setAdapter(keyTypeAdapter)
            anchorView = binding.tvKeyType
            verticalOffset = DisplayUtils.dp2px(this@MyRentSearchActivity, 10f)
            isModal = true
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            setOnItemClickListener { _, _, position, _ ->
                selectKeyType(position)
                keyTypeAdapter.setSelectedPosition(position)
                keyTypeAdapter.notifyDataSetChanged()
                keyTypePopup.dismiss()
            }
        }
        // Highlights position 0 so the popup agrees with the initial keyType of 1.
        keyTypeAdapter.setSelectedPosition(0)
        keyTypeAdapter.notifyDataSetChanged()

        binding.recycle.layoutManager = LinearLayoutManager(this)
        val linearLayoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, androidx.recyclerview.widget.LinearLayoutManager.VERTICAL, false)
        linearLayoutManager.isSmoothScrollbarEnabled = true
        linearLayoutManager.isAutoMeasureEnabled = true
        // This vertical manager replaces the one set just above, and nested scrolling is turned
        // off on the list.
        binding.recycle.layoutManager = linearLayoutManager
        binding.recycle.setHasFixedSize(true)
        binding.recycle.isNestedScrollingEnabled = false

        searchDataAdapter = LeaseOrderSearchDataAdapter(R.layout.item_newleaseorder_list)
        // Search results are the initial adapter; the data observers in initEvent swap in other
        // adapters later.
        binding.recycle.adapter = searchDataAdapter

        offenDataAdapter = LeaseOfftenDataAdapter(R.layout.item_rentsearchdata)
        likeAdapter = LeaseLikeAdapter(R.layout.item_rent_list417)
        historyAdapter = HistoryAdapter()

        // History entries flow left to right and wrap onto new rows, centred vertically within
        // each row.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.flexWrap = FlexWrap.WRAP
        layoutManager.flexDirection = FlexDirection.ROW
        layoutManager.alignItems = AlignItems.CENTER
        layoutManager.justifyContent = JustifyContent.FLEX_START
        binding.recyclerViewHistory.layoutManager = layoutManager
        binding.recyclerViewHistory.adapter = historyAdapter

        // Keeps the keyboard hidden when the screen opens, until the user taps the field.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN)
    }

    override fun initEvent() {
        // All six views go through onClick. A tap on the search field also lands there, so that it
        // can show history again.
        listOf(R.id.tv_keyType, R.id.iv_back, R.id.rl_delete, R.id.et_search, R.id.iv_search, R.id.iv_clear).forEach { findViewById<View>(it).setOnClickListener(this) }

        binding.etSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // The delete button shows only when the trimmed text is non-empty, so input of only
            // spaces keeps it hidden.
            override fun afterTextChanged(s: Editable) {
                val search = binding.etSearch.text.toString()
                if (!TextUtils.isEmpty(search.trim())) {
                    binding.rlDelete.visibility = View.VISIBLE
                } else {
                    binding.rlDelete.visibility = View.GONE
                }
            }
        })

        // The frequently-leased observer acts only on a non-empty list; an empty list leaves the
        // screen as it was.
        viewModel.loadOftenData()
        viewModel.getFrequentlyLeaseData().observe(this, Observer<List<FrequentlyLeaseVO>> { frequentlyLeaseVOS ->
            if (frequentlyLeaseVOS.isNotEmpty()) {
                binding.llNodata.visibility = View.GONE
                binding.llData.visibility = View.VISIBLE
                binding.tvDataname.text = "我常租赁的商品"
                binding.recycle.adapter = offenDataAdapter
                offenDataAdapter.setList(frequentlyLeaseVOS.toMutableList())
            }
        })

        // On a non-empty list this shows the data section with the "您可能喜欢" title and swaps in
        // likeAdapter. The headerLayoutCount check adds the hint header only once across repeated
        // emissions. The click listener is set on every emission, including empty ones.
        viewModel.getMayLikeData().observe(this, Observer<List<MayLikeVO>> { mayLikeVOS ->
            if (mayLikeVOS.isNotEmpty()) {

                binding.llData.visibility = View.VISIBLE
                binding.llSearchhis.visibility = View.GONE
                binding.tvDataname.text = "您可能喜欢"
                binding.llNodata.visibility = View.VISIBLE
                if (likeAdapter.headerLayoutCount == 0) {
                    likeAdapter.addHeaderView(createYouMayLikeHint())
                }
                likeAdapter.setList(mayLikeVOS.toMutableList())
                binding.recycle.adapter = likeAdapter
            }
            likeAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    val mayLike = adapter.data[position] as MayLikeVO
                    // If the router service is null, the click does nothing.
                    RentRouterLocator.getService()?.openRentOrder(mayLike.id.toString())
                }
            })
        })

        setAdapterListeners()
    }

    private fun createYouMayLikeHint(): View {
        // Inflated with a null parent, so the root's layout_* attributes are not applied.
        return layoutInflater.inflate(R.layout.myrentsearch_youmaylike_hint, null)
    }

    /**
     * 展示历史搜索
     */
    private fun showSearchHistory() {
        // The cache key holds the saved history; when it is empty, the section is hidden and the
        // list is not loaded. Otherwise the newest five entries are shown.
        val history = appCache.get("user_order_search", "") as String
        if (history.isEmpty()) {
            binding.llSearchhis.visibility = View.GONE
        } else {
            binding.llSearchhis.visibility = View.VISIBLE
            SearchHistoryManager.history.observe(this, Observer { historyList: List<String> -> historyAdapter.setList(historyList.take(5)) })
            SearchHistoryManager.loadHistory("user_order_search")
        }
    }

    /**
     * 搜索
     */
    private fun searchOrders(search: String) {
        // Listeners are set again, replacing earlier ones. Both the data and the no-data sections
        // stay hidden until the response arrives.
        setAdapterListeners()
        binding.llData.visibility = View.GONE
        binding.llNodata.visibility = View.GONE

        // The keyword is saved to history before the request, whether or not it finds anything.
        SearchHistoryManager.addHistory("user_order_search", search)

        // Only page 1 is requested, with rentWay "1" and an empty orderStatus. keyWords is read
        // again from the input field rather than from `search`, so callers must put the text in
        // the field first.
        val paramsMap = mapOf(
                "page" to 1,
                "token" to userCache.string("user_token"),
                "orderStatus" to "",
                "rentWay" to "1",
                "keyType" to keyType,
                "keyWords" to binding.etSearch.text.toString().trim().normalizeKeyword()

        )
        viewModel.fetchLeaseOrderDetails(paramsMap).observe(this, object : Observer<ApiResponse<List<LeaseOrderDetailBean>>> {
            override fun onChanged(response: ApiResponse<List<LeaseOrderDetailBean>>) {
                // Status 1 counts as success, and any other status shows the server message as a
                // toast. Null data changes nothing. An empty list hides history and the title,
                // shows the no-data view and loads may-like data, which the may-like observer then
                // displays. A non-empty list swaps in the search adapter.
                if (response.status == 1) {
                    response.data?.let {
                        if (it.isEmpty()) {
                            binding.llSearchhis.visibility = View.GONE
                            binding.tvDataname.visibility = View.GONE
                            binding.llNodata.visibility = View.VISIBLE
                        }
                        if (it.isNotEmpty()) {
                            binding.llData.visibility = View.VISIBLE
                            binding.llSearchhis.visibility = View.GONE
                            binding.tvDataname.visibility = View.GONE
                            binding.llNodata.visibility = View.GONE
                            binding.recycle.adapter = searchDataAdapter
                            searchDataAdapter.setList(it.toMutableList())
                        } else {
                            // 无结果时加载猜你喜欢
                            viewModel.loadLikeData()
                        }
                    }
                } else {
                    showToast(response.message)
                }
            }

        })

        // The keyboard is hidden only when a focused view still has a window token.
        val view = this.currentFocus
        if (view != null && view.windowToken != null) {
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_keyType -> {
                // Skips showing the popup while the activity is finishing.
                if (!isFinishing) keyTypePopup.show()
            }

            R.id.iv_back -> {
                val view = this.currentFocus
                if (view != null && view.windowToken != null) {
                    val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
                }
                finish()
            }

            // Clearing the text fires the watcher, which then hides the delete button.
            R.id.rl_delete -> binding.etSearch.setText("")

            R.id.et_search -> {
                // The first tap after an IME search only clears the flag, so the results stay
                // visible.
                if (justSearched) {
                    justSearched = false
                    return
                }
                // Tapping the field hides results and the no-data view, then shows the history
                // again.
                binding.llNodata.visibility = View.GONE
                binding.llData.visibility = View.GONE
                showSearchHistory()
            }

            R.id.iv_search -> {
                val search = binding.etSearch.text.toString().trim()
                if (TextUtils.isEmpty(search)) {
                    showToast("搜索内容不能为空")
                    return
                }

                searchOrders(search)
            }

            R.id.iv_clear -> {
                // After storage and the list are cleared, showSearchHistory reads the cache again
                // and hides the section if it is now empty.
                SearchHistoryManager.clearHistory("user_order_search")
                historyAdapter.data.clear()
                showSearchHistory()
            }
        }
    }

    /**
     * Each position p from 0 to 3 sets keyType p + 1 and uses the matching name as both label and
     * hint. Any other position only moves the highlight.
     */
    private fun selectKeyType(position: Int) {
        keyTypeAdapter.setSelectedPosition(position)
        when (position) {
            0 -> {
                keyType = 1
                binding.tvKeyType.text = "订单号"
                binding.etSearch.hint = "订单号"
            }

            1 -> {
                keyType = 2
                binding.tvKeyType.text = "货架号"
                binding.etSearch.hint = "货架号"
            }

            2 -> {
                keyType = 3
                binding.tvKeyType.text = "角色名"
                binding.etSearch.hint = "角色名"
            }

            3 -> {
                keyType = 4
                binding.tvKeyType.text = "标题"
                binding.etSearch.hint = "标题"
            }
        }
    }
    /**
     * Called from initEvent and from every search; each call replaces the listeners on the
     * adapters and the search field. The ClickThrottle checks drop rapid repeat taps.
     */
    @Suppress("UNCHECKED_CAST")
    private fun setAdapterListeners() {
        offenDataAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickThrottle.isFastDoubleClick()) return
                RentRouterLocator.getService()?.openRentOrder(offenDataAdapter.data[position].id.toString())
            }
        })

        searchDataAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickThrottle.isFastDoubleClick()) return
                // Opens the order detail and passes the order's id and its useZhima value.
                val intent = Intent(this@MyRentSearchActivity, OrderDetailActivity::class.java)
                intent.putExtra("id", searchDataAdapter.data[position].id)
                intent.putExtra("use_zhima", searchDataAdapter.data[position].useZhima)
                startActivity(intent)
            }
        })

        binding.etSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                // Only the IME search action is handled, and the method returns false in every
                // case. An empty query sets justSearched and shows a toast without searching.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    justSearched = true
                    val search = binding.etSearch.text.toString().trim()
                    if (TextUtils.isEmpty(search)) {
                        showToast("搜索内容不能为空")
                        return false
                    }
                    searchOrders(search)
                }
                return false
            }
        })

        historyAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (ClickThrottle.isFastDoubleClick()) return
                // The text goes into the field before searching, because searchOrders reads
                // keyWords from the field.
                binding.etSearch.setText(historyAdapter.data[position])
                binding.llSearchhis.visibility = View.GONE
                searchOrders(binding.etSearch.text.toString().trim())
            }
        })
    }

    /**
     * Binds each history string into tv_text of the textview_search layout.
     */
    private inner class HistoryAdapter : BaseQuickAdapter<String, BaseViewHolder>(R.layout.textview_search) {
        override fun convert(holder: BaseViewHolder, item: String) {
            holder.setText(R.id.tv_text, item)
        }
    }
}
