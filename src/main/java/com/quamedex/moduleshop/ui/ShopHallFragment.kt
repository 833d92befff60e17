/*
 * Shows a paged list of shops with a child screening fragment for filters, pull-to-refresh and
 * load-more. Each load goes through loadShopHall, which records the request kind in loadType, sets
 * the page and asks the view model. The view model posts a ShopHallVO to LiveData, and the
 * observer in initView rebinds the filter data and either replaces or appends rows depending on
 * loadType. A filter change restarts from page 1. The adapter and screeningFragment are lateinit
 * and are created in initData, so they must exist before initView or any load uses them.
 */
package com.quamedex.moduleshop.ui

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.vo.ShopHallVO
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopHallAdapter
import com.quamedex.moduleshop.databinding.FragmentShopHallBinding

@Route(path = "/shop/shop_hall")
open class ShopHallFragment : QuameDexAppFragment<ShopHallFragmentVM, FragmentShopHallBinding>() {
    private lateinit var adapter: ShopHallAdapter
    /**
     * Kind of the latest request: 0 is the first load or a filter change, 1 is pull-to-refresh and
     * 2 is load more. The observer reads this value when the response arrives, so it always
     * reflects the last call made.
     */
    private var loadType: Int = 0
    /**
     * Scroll offset in pixels, set in initData, at which the title bar is fully white.
     */
    private var headerHeight: Int = 0
    private lateinit var screeningFragment: ShopHallScreeningFragment

    /**
     * Page number sent with each request. It is reset to 1 for kinds 0 and 1 and raised for kind
     * 2.
     */
    private var page = 1

    // 参数
    private var screeningParams: ShopHallScreeningFragment.FilterState? = ShopHallScreeningFragment.FilterState()

    /**
     * Builds a new empty-state widget on each call, with a search-empty image and hint text on a
     * transparent background.
     */
    private fun createEmptyView(): View {
        val emptyWidget: EmptyWidget = EmptyWidget(appContext)
        emptyWidget.setEmptyBackgroundColor(
            DisplayUtils.getColorById(
                appContext,
                R.color.color_df_transparent
            )
        )
        emptyWidget.setImageAndDescription(
            R.drawable.img_search_null,
            getString(R.string.no_search_data_hint_text)
        )
        return emptyWidget
    }


    /**
     * Runs on every response. It does nothing when the VO is null or both lists are null. If only
     * one list is present, the missing one is sent as empty and is_renzheng defaults to "". The
     * callback is set again each time; it stores the new filter state and reloads as kind 0.
     */
    private fun bindScreeningData(shopHallBean: ShopHallVO?) {
        if (shopHallBean == null) return
        if (shopHallBean.game_list == null && shopHallBean.sort_list == null) return
        screeningFragment.initFragmentData(
            shopHallBean.game_list.orEmpty().toMutableList(),
            shopHallBean.sort_list.orEmpty().toMutableList(),
            shopHallBean.is_renzheng ?: ""
        )
        screeningFragment.setCallback(object : ShopHallScreeningFragment.FilterCallback {
            override fun onFilterChanged(
                filterState: ShopHallScreeningFragment.FilterState,
            ) {
                screeningParams = filterState
                loadShopHall(0)
            }
        })
    }

    /**
     * Sends no request when screeningParams is null. Kinds 0 and 1 both reset to page 1 and show
     * the loading state.
     */
    private fun loadShopHall(requestType: Int) {
        loadType = requestType
        val params = screeningParams ?: return
        if (loadType != 2) {
            page = 1
            loadingState.setValue(true)
        } else {
            // The page only advances when rows are already shown. For example, at page 3 with rows
            // it requests page 4; with no rows it asks for the same page again.
            if (!adapter.data.isNullOrEmpty()) {
                page++
            }
        }
        viewModel.loadShopHallData(
            page,
            userCache.string("user_token"),
            params.gameId,
            params.sortKey,
            params.sortOrder
        )

    }


    /**
     * Inflates with the fragment's own layoutInflater and no parent container, ignoring both
     * arguments.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopHallBinding {
        return FragmentShopHallBinding.inflate(layoutInflater)
    }

    /**
     * Switches between only two colours. For example, with headerHeight 200, scrollY 180 gives
     * exactly 0.9 and stays transparent, 181 turns white, and anything above 200 is white.
     */
    fun updateTitleAlpha(scrollY: Int) {
        if (scrollY <= headerHeight) {
            val percent = scrollY * 1.0f / headerHeight
            if (percent > 0.9f) {
                binding.titleAreaView.setBackgroundColor(Color.WHITE)
            } else {
                binding.titleAreaView.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            binding.titleAreaView.setBackgroundColor(Color.WHITE)
        }
    }

    /**
     * The first visible moment triggers a kind 0 load from page 1.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        // 初始化请求为 0
        loadShopHall(0)
    }


    override fun initView() {
        // The observer is tied to this fragment's lifecycle. It expects shopHallBean.list to be
        // non-null on every path.
        viewModel.getShopHallData().observe(this,
            object : Observer<ShopHallVO> {
                override fun onChanged(shopHallBean: ShopHallVO) {
                    bindScreeningData(shopHallBean)
                    // Non-append loads end the loading state and the refresh animation, then
                    // replace the whole list. Load-more appends instead.
                    if (loadType != 2) {
                        loadingState.value = false
                        binding.pullRefreshLayout.finishRefresh()
                        adapter.setList(shopHallBean.list!!)
                    } else {
                        adapter.addData(shopHallBean.list!!)
                    }

                    // An empty page marks load-more as ended, so onLoadMore stops firing. Any
                    // other page lets the next load-more run.
                    if (shopHallBean.list?.size == 0)
                        adapter.loadMoreModule.loadMoreEnd()
                    else
                        adapter.loadMoreModule.loadMoreComplete()

                    // The empty view is set only when a replacing load returns no rows, not when
                    // load-more returns nothing.
                    if (shopHallBean.list!!.isEmpty() && loadType != 2) {
                        adapter.setEmptyView(createEmptyView())
                    }
                }
            })
        binding.rcvShopHall.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView,
                dx: Int,
                dy: Int,
            ) {
                super.onScrolled(recyclerView, dx, dy)
                // 滚动的距离
                val scrollY = recyclerView.computeVerticalScrollOffset()
                // computeVerticalScrollOffset gives the total distance from the top, not this
                // event's dy, so the colour depends only on the current position.
                updateTitleAlpha(scrollY)
            }
        })
        // Pull-to-refresh reloads from page 1 with kind 1.
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadShopHall(1)
            }
        })
        // Reaching the list end requests the next page with kind 2.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadShopHall(2)
            }
        })
        // Only the tv_go_shop child view reacts. Out-of-range positions and rows with an empty id
        // are ignored; otherwise the row's id is passed as "shopId".
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                when (view.id) {
                    R.id.tv_go_shop -> {
                        if (adapter.data.isNullOrEmpty() || position >= adapter.data.size) {
                            return
                        }
                        if (TextUtils.isEmpty(adapter.data.get(position).id)) return
                        val intent = Intent(appContext, ShopDetailActivity::class.java)
                        intent.putExtra(
                            "shopId",
                            adapter.data.get(position).id
                        )
                        startActivity(intent)
                    }
                }
            }
        })
        // A whole-row click applies the same bounds and id checks and opens the same detail screen
        // as the tv_go_shop button.
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                //跳转精品店详情页
                if (adapter.data.isNullOrEmpty() || position >= adapter.data.size) {
                    return
                }
                if (TextUtils.isEmpty(adapter.data.get(position).id)) return
                val intent = Intent(appContext, ShopDetailActivity::class.java)
                intent.putExtra(
                    "shopId",
                    adapter.data.get(position).id
                )
                startActivity(intent)
            }

        })
        // Opens the search screen with no extras.
        binding.searchIcon.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(appContext, ShopSearchActivity::class.java)
                startActivity(intent)
            }
        })
    }

    /**
     * headerHeight is the status bar plus the toolbar dimension plus 36dp, truncated to an int.
     * For example, 24 + 48 + 36 gives 108 px at density 1. The title's cast requires a
     * LinearLayout parent. The screening fragment is added with an asynchronous commit.
     */
    override fun initData() {
        headerHeight =
            (DeviceInfo.getStatusBarHeight(appContext) + resources.getDimension(R.dimen.toolbar_height) + DisplayUtils.dp2px(
                appContext,
                36f
            )).toInt()
        val titleLayoutParams =
            binding.titleLayout.layoutParams as LinearLayout.LayoutParams
        titleLayoutParams.topMargin = DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(appContext, 10f)
        binding.titleLayout.layoutParams = titleLayoutParams
        screeningFragment = ShopHallScreeningFragment()
        childFragmentManager.beginTransaction()
            .add(R.id.fg_shop_hall_screen, screeningFragment)
            .commit()

        binding.rcvShopHall.setLayoutManager(LinearLayoutManager(appContext))
        // The adapter is created here, so listeners registered in initView depend on this running
        // first.
        adapter = ShopHallAdapter(R.layout.item_rcv_shop_hall)
        binding.rcvShopHall.adapter = adapter
    }
}
