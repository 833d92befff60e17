/*
 * Shows a paged list of recommended accounts under an order detail, using NewOrderDetailVM with
 * isShareVM returning true. Each leaseOrderDetailLiveData emission leads to a first-page request,
 * made only while page is still 1. Scrolling to the end asks for further pages up to page 5,
 * reusing the same params map. accountRecommLiveData delivers a pair whose first value tells apart
 * load-more results, which are appended, from first-page results, which replace the list or show
 * an empty view. Tapping an item opens the rent order for its id, with fast double taps ignored.
 */
package com.quamedex.moduleorder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.moduleorder.adapter.AccountRecommendAdapter
import com.quamedex.moduleorder.databinding.FragmentOrderdetail3Binding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.ListBean

/**
 * 订单详情 3
 */

class OrderDetailFragment3 : QuameDexAppFragment<NewOrderDetailVM, FragmentOrderdetail3Binding>()
{
    /**
     * Created in initData; initView attaches listeners to it, so initData must run first.
     */
    private lateinit var mLikeAdapter: AccountRecommendAdapter

    /**
     * Shared by the first-page and load-more requests. Load-more rewrites only "page", so hid,
     * token and pageSize from the first request are sent again.
     */
    private val params = HashMap<String, Any>()

    /**
     * Because requestRecommend sends only while page <= 1, detail emissions after a load-more do
     * not restart the list.
     */
    private var page: Int = 1

    private val emptyWidget: EmptyWidget by lazy {
        EmptyWidget(appContext).apply {
            setEmptyData("暂无推荐游戏")
        }
    }

    /**
     * A Kotlin object holds no reference to the fragment; it reads the item from the adapter that
     * is passed in.
     */
    private object ItemClickListener : OnItemClickListener {

        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, body: View, i: Int) {
            if (ClickThrottle.isFastDoubleClick()) {
                return
            }
            // Assumes the adapter holds ListBean items; an id of 42 is passed as "42".
            val listBean = adapter.data[i] as ListBean
            RentRouterLocator.getService()?.openRentOrder("${listBean.id}")
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentOrderdetail3Binding = FragmentOrderdetail3Binding.inflate(layoutInflater)

    override fun initView() {
        viewModel.leaseOrderDetailLiveData.observe(this) { it: LeaseOrderDetailBean ->
            requestRecommend(it)
        }

        mLikeAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() { // 加载更多
                // Load-more requests pages 2 to 5; when page is 5, the call returns without
                // sending a request or changing the load-more state.
                if (page < 5) {
                    page++
                    params["page"] = page
                    viewModel.loadLikeDataMore(true, params)

                }
            }
        })
        mLikeAdapter.setOnItemClickListener(ItemClickListener)
        // first is the load-more flag; second carries the result whose list may be null.
        viewModel.accountRecommLiveData.observe(this) {
            val list = it.second?.list
            if (it.first) { // 加载更多
                if (list.isNullOrEmpty()) {
                    mLikeAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mLikeAdapter.addData(list)
                    mLikeAdapter.loadMoreModule.loadMoreComplete()
                }
                // From page 4 on, loadMoreEnd() is called even when this page returned items.
                if (page >= 4) {
                    mLikeAdapter.loadMoreModule.loadMoreEnd()
                }
            } else {
                if (list.isNullOrEmpty()) {
                    // An empty first page shows the "暂无推荐游戏" widget and stops further load-more.
                    mLikeAdapter.setEmptyView(emptyView)
                    mLikeAdapter.loadMoreModule.loadMoreEnd()
                } else {
                    mLikeAdapter.setList(list.toMutableList())
                    mLikeAdapter.loadMoreModule.loadMoreComplete()
                }

            }
        }
    }

    override fun initData() {
        binding.rvMaylike.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        // likeList is still empty here, so the adapter starts with no rows.
        mLikeAdapter = AccountRecommendAdapter(likeList.toMutableList())
        binding.rvMaylike.adapter = mLikeAdapter
    }

    /**
     * 请求推荐游戏
     */
    private fun requestRecommend(it: LeaseOrderDetailBean) {
        if (page <= 1) {
            // The cast throws if actId is null or not a String.
            params["hid"] = it.actId as String
            params["page"] = page
            // The token comes from the user cache, defaulting to "" when none is stored.
            params["token"] = getUserCache().get("user_token", "") as String
            params["pageSize"] = 15
            viewModel.loadLikeDataMore(false, params)
        }
    }

    /**
     * A property initializer, so it exists once the fragment is constructed, before initData uses
     * it.
     */
    private val likeList: MutableList<ListBean> = ArrayList()

    private val emptyView: View
        private get() {
            return emptyWidget
        }

    override fun isShareVM(): Boolean {
        return true
    }

}
