/*
 * Shows a paged list of red packets of one type (taken from the "type" argument) and lets the user
 * act on each item. Page 1 is loaded on first visibility and on pull-to-refresh, and load-more
 * asks for the next page. All results arrive through a single observer on packetListLiveData,
 * where the isRefreshing flag decides whether the page replaces the list or is appended to it. The
 * error observer undoes a failed load-more by stepping page back. Taps on item buttons route to
 * the rent home tab, a rent order, or a shop detail screen.
 */
package com.quamedex.moduleuser.ui.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.getColorById
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.adapter.RedPacketManageAdapter
import com.quamedex.moduleuser.databinding.UserFragmentRedpacketManageBinding
import com.quamedex.moduleuser.ui.vm.NewRedPacketManageVM
import com.quamedex.moduleuser.vo.RedPacketBean

class PlatformHbFragment : QuameDexAppFragment<NewRedPacketManageVM, UserFragmentRedpacketManageBinding>() {

    /**
     * Number of the last page requested; it starts at 1 for the first load and each refresh, and
     * grows by one per load-more.
     */
    private var page = 0

    /**
     * Read from the "type" argument that newInstance puts in the bundle; it is passed to every
     * load and is also used as the item view type.
     */
    private val type: Int by argInt("type")
    private val redPackets = ArrayList<RedPacketBean>()
    private var adapter = RedPacketManageAdapter(redPackets)
    /**
     * Starts true, so the first result (from onFirstVisible) replaces the list rather than
     * appending to it.
     */
    private var isRefreshing = true

    // A new empty view is created on every access
    private val emptyView: View
        get() = EmptyWidget(context = appContext).apply {
            setEmptyBackgroundColor(appContext.getColorById(R.color.color_df_transparent))
            setImageAndDescription(R.drawable.img_data_null, getString(R.string.str_data_null))
        }

    companion object {

        /**
         * Stores type under the same "type" key that the delegated property reads back.
         */
        fun newInstance(
            type: Int
        ): PlatformHbFragment {
            val fragment = PlatformHbFragment()
            val args = Bundle()
            args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentRedpacketManageBinding {
        return UserFragmentRedpacketManageBinding.inflate(inflater, container, false)
    }

    /**
     * Loading waits until the fragment is first visible, not view creation, and page is reset to 1
     * before the request.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        page = 1
        viewModel.loadRedPackets(page, type)
    }

    override fun initView() {
        binding.qmuiRefresh.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                page = 1
                isRefreshing = true
                viewModel.loadRedPackets(page, type)
            }
        })
        // isRefreshing is cleared before the request so the shared list observer appends this page
        // instead of replacing the list.
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                isRefreshing = false
                page++
                viewModel.loadRedPackets(page, type)
            }
        })
        adapter.setOnItemChildClickListener(ItemChildClickListener)
        // Serves both refresh and load-more results; the order of steps below matters, because
        // item types must be set before the adapter receives the list.
        viewModel.packetListLiveData.observe(this, Observer<List<RedPacketBean>> {
            binding.qmuiRefresh.finishRefresh()
           if (!it.isNullOrEmpty()){
                for (packetBean in it) {
                    // For type 3 the view type comes from each packet's hbType: for example hbType
                    // 1 gives itemType 3 and hbType 2 gives itemType 4, while any other hbType
                    // keeps its existing itemType. For every other type, all items take the
                    // fragment's type.
                    if (type == 3){
                        if (packetBean.hbType == 1){
                            packetBean.itemType = 3
                        }else if (packetBean.hbType ==2){
                            packetBean.itemType = 4
                        }
                    }else{
                        packetBean.itemType = type
                    }

                }
            }
            if (isRefreshing) {
                adapter.setList(it)
            } else {
                adapter.addData(it)
                // A short page marks the end of paging: an appended page of 4 items calls
                // loadMoreEnd, while one of 6 or more keeps load-more enabled.
                if (it.size < 6) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
            // The empty view is set only when a refresh returns nothing, not when a later page
            // comes back empty.
            if (isRefreshing && it.isEmpty()) {
                adapter.setEmptyView(emptyView)
            }
        })
        viewModel.errorMessage.observe(this, Observer<String> {
            showToast(it)
            if (isRefreshing) {
                binding.qmuiRefresh.finishRefresh()
            } else {
                // Stepping back means the next load-more asks for the same page again: for
                // example, if page 3 fails, page drops to 2 and the next scroll requests 3.
                page--
                adapter.loadMoreModule.loadMoreComplete()
            }
        })
    }

    override fun initData() {
        binding.recyclerView.layoutManager = LinearLayoutManager(appContext)
        binding.recyclerView.adapter = adapter
    }


    // <editor-fold defaultstate="collapsed" desc="ItemChildClickListener">
    private object ItemChildClickListener : com.chad.library.adapter.base.listener.OnItemChildClickListener {

        /**
         * Acts only for two child views, and each one checks hbType first: tv_to_use needs hbType
         * 1, and tv_getHb needs hbType 2.
         */
        override fun onItemChildClick(
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            when (view.id) {
                R.id.tv_to_use -> {
                    val item = adapter.getItem(position) as RedPacketBean

                    if (item.hbType == 1) {

                        HomeRouterProvider.getHomeRouterService()?.switchHomeTab(HomeTabPage.RentTab)
                    }
                }
                R.id.tv_getHb -> {
                    val item = adapter.getItem(position) as RedPacketBean
                    if (item.hbType == 2) {
                        // A non-empty hid that does not start with "0" opens that rent order. For
                        // example, hid "0" or an empty hid falls through to the shop detail, which
                        // opens only if shopId is non-empty; otherwise nothing happens.
                        if (!TextUtils.isEmpty(item.hid) && !item.hid!!.startsWith("0")){
                            val rentRouterService = RentRouterLocator.getRentRouterService()
                            rentRouterService?.openRentOrder(item.hid.toString())
                        }else if (!TextUtils.isEmpty(item.shopId)){
                            ARouter.getInstance()
                                .build("/shop/shop_detail")
                                .withString("shopId",item.shopId)
                                .navigation()
                        }
                    }
                }
            }
        }
    }
    // </editor-fold>

}
