/*
 * Shows a paged list of credit-score entries under a header holding the user's current score.
 * requestApi serves three load types: the first load from initEvent, pull-to-refresh, and
 * load-more. It fills the items list that the adapter was built on, then refreshes the adapter and
 * updates the refresh spinner and load-more state from the response.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.util.PageUtils
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.adapter.CreditScoreAdapter
import com.quamedex.moduleuser.databinding.UserActivityCreditScoreBinding
import com.quamedex.moduleuser.ui.vm.CreditScoreVM
import com.quamedex.moduleuser.vo.CreditScoreBean
import com.quamedex.moduleuser.vo.ListBean

@Route(path = "/user/credit_score")
class CreditScoreActivity: BaseAppCompatActivity<CreditScoreVM, UserActivityCreditScoreBinding>() {

    /**
     * Shared with the adapter, which was created on this list, so each change here becomes visible
     * after notifyDataSetChanged.
     */
    private val items = ArrayList<ListBean>()
    private var adapter = CreditScoreAdapter(items)

    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        binding.qmuiRefresh.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                requestApi(1)
            }
        })
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                requestApi(2)
            }
        })
        requestApi(0)
    }

    private fun createHeaderView(): View? {
        // Inflated against the RecyclerView's parent for layout params but not attached, since the
        // adapter adds it as a header.
        val headerView = layoutInflater.inflate(R.layout.user_layout_credit_score_top, binding.recyclerView.parent as ViewGroup, false)
        val tvScore = headerView.findViewById<TextView>(R.id.tv_now_credit_score)
        val userInfo = UserInfoManager.getUserInfo()
        // Read once from cached user info; a missing user leaves the score text empty, and the
        // header does not change when the list refreshes.
        tvScore.text = userInfo?.xyScore
        return headerView
    }

    override fun initView() {
        setTitle("积分明细")
        createHeaderView()?.let {
            adapter.addHeaderView(it)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
    }

    // loadType: 0 first load, 1 pull to refresh, 2 load more
    private fun requestApi(loadType: Int){
        // The first load and refresh always ask for page 1; load-more works out the next page from
        // how many items are already loaded, and falls back to page 1 when the list is empty.
        var dividePage = 1
        if (loadType == 2){
            dividePage = if (items.size > 0){
                PageUtils.computePageCount(items.size)
            }else{
                1
            }
        }
        loadingState.value = true
        // The token comes from the user cache and defaults to an empty string when none is stored.
        val token = userCache.get("user_token", "") as String
        viewModel.fetchCreditScore(token, dividePage).observe(this, object : Observer<ApiResponse<CreditScoreBean>>{
            override fun onChanged(t: ApiResponse<CreditScoreBean>) {
                loadingState.value = false
                // Only status 1 counts as success; any other status goes to the failure branch.
                if (t?.status == 1){
                    val data = t?.data
                    binding.qmuiRefresh.finishRefresh()
                    // The first load and refresh replace the list, while load-more appends to it.
                    if (loadType != 2){
                        items.clear()
                    }
                    if ((data?.list?.size ?: 0) > 0){
                        items.addAll(data?.list!!)
                    }else{
                        // The empty view is shown only on the first load or a refresh; an empty
                        // load-more page keeps the rows already shown.
                        if (loadType != 2){
                            adapter.setEmptyView(R.layout.layout_empty_widget)
                        }
                    }
                    // fewer than a full page means there is nothing more to load
                    if ((data?.list?.size?: 0) < 6){
                        // Example: a page returning 4 entries ends loading here, while one
                        // returning 6 or more allows another load-more request.
                        adapter.loadMoreModule.loadMoreEnd()
                    }else{
                        adapter.loadMoreModule.loadMoreComplete()
                    }
                    adapter.notifyDataSetChanged()
                }else{
                    // On failure the spinner still stops, but only load-more is marked failed,
                    // which lets the user retry it; existing items are left untouched.
                    binding.qmuiRefresh.finishRefresh()
                    if (loadType == 2){
                        adapter.loadMoreModule.loadMoreFail()
                    }
                }
            }
        })
    }

    override fun getViewBinding() = UserActivityCreditScoreBinding.inflate(layoutInflater)
}
