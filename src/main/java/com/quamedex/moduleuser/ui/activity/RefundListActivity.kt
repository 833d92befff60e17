/*
 * Shows a paged list of refund records with a first load, pull-to-refresh and load-more. initView
 * attaches the adapter and starts the first request, and initEvent routes the refresh and
 * load-more gestures to requestApi with their own status codes. Every request observes the view
 * model's LiveData and then either replaces or appends rows in the one list the adapter was built
 * with. After that it notifies the adapter and sets the load-more state.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.util.PageUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.adapter.RefundListAdapter
import com.quamedex.moduleuser.databinding.UserActivityRefundListBinding
import com.quamedex.moduleuser.ui.vm.RefundListVM
import com.quamedex.moduleuser.vo.ListVO
import com.quamedex.moduleuser.vo.RefundListVO

class RefundListActivity : BaseAppCompatActivity<RefundListVM, UserActivityRefundListBinding>() {
    /**
     * The adapter is constructed over this list, and requestApi only clears and appends to it
     * before calling notifyDataSetChanged.
     */
    private var moneyDetailBeanList: java.util.ArrayList<ListVO> = java.util.ArrayList()
    private val adapter by lazy { RefundListAdapter(moneyDetailBeanList) }
    /**
     * Built once on first use; it is attached only when a first load or refresh returns no rows.
     */
    private val emptyView by lazy { EmptyWidget(this).apply { setEmptyData("暂无退款记录") } }

    override fun getViewBinding(): UserActivityRefundListBinding = UserActivityRefundListBinding.inflate(layoutInflater)

    override fun initView() {
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        requestApi(0)
    }

    /**
     * 请求api
     *
     * @param status 状态：0 首次加载，1 下拉刷新，2 上拉加载
     */
    private fun requestApi(status: Int) {
        // Load-more asks PageUtils for the page from the number of rows already held. First load,
        // refresh, and load-more with no rows yet all request page 1.
        val page = if (status == 2) {
            if (moneyDetailBeanList.size > 0) {
                PageUtils.computePageCount(moneyDetailBeanList.size)
            } else {
                1
            }
        } else {
            1
        }
        // 加载
        if (status == 0) {
            // Only the first load drives loadingState. The matching reset below is also limited to
            // status 0, so the flag cannot be left on by a refresh or a load-more.
            loadingState.value = true
        }

        // Each call adds a new observer with this activity as lifecycle owner. The captured status
        // decides how the response is applied.
        viewModel.loadRefundList(page).observe(this, object : Observer<ApiResponse<RefundListVO>> {
            override fun onChanged(it: ApiResponse<RefundListVO>) {
                if (status == 0) {
                    loadingState.value = false
                }
                if (it.isSuccessful) {
                    // Called on every success, including a first load or load-more, so a pending
                    // refresh indicator always stops.
                    binding.refreshLayout.finishRefresh()
                    // 如果不是上拉加载，则需要清空数据
                    if (status != 2) {
                        // Clearing before adding makes a refresh replace the rows, while status 2
                        // appends to them.
                        moneyDetailBeanList.clear()
                    }

                    val list = it.data?.list
                    if (list != null && list.isNotEmpty()) {
                        moneyDetailBeanList.addAll(list)
                    } else if (status != 2) {
                        // A load-more page with no rows keeps the current rows and sets no empty
                        // view.
                        adapter.setEmptyView(emptyView)
                    }
                    it.data?.list?.run {
                        // A page with fewer than 6 rows, an empty list included, takes loadMoreEnd().
                        // A page with 6 or more rows, or a null list, takes loadMoreComplete().
                        if (this.size < 6) {
                            adapter.loadMoreModule.loadMoreEnd()
                        } else {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    } ?: kotlin.run {
                        // A successful response whose data or list is null still completes
                        // load-more, so it can be triggered again.
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    adapter.notifyDataSetChanged()
                } else {
                    showToast(it.message)
                    // On failure the rows are left unchanged. For a first load, only loadingState
                    // is reset.
                    when {
                        status == 1 -> {
                            binding.refreshLayout.finishRefresh()
                        }
                        status == 2 -> {
                            adapter.loadMoreModule.loadMoreComplete()
                        }
                    }
                }
            }
        })

    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                requestApi(1)
            }

        })
        // Each load-more trigger calls requestApi(2), which appends the next page.
        adapter.loadMoreModule.apply {
            isEnableLoadMore = true
            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore() {
                    requestApi(2)
                }

            })
        }
    }
}
