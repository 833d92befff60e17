/*
 * Shows a paged list of a tenant's lease orders, filtered by the order status, rent way and
 * keywords passed as fragment arguments. loadOrders sends those filters with a page number to the
 * view model and fills orderList, which backs LeaseOrderAdapter. A pull refresh starts again at
 * page 1, and the load-more footer asks for the next page. An ad header is added above the rows
 * unless it was dismissed today, and the stored dismissal time is checked again on each resume.
 * Tapping a row opens its details; tapping inside a row copies delivery details or starts an
 * evaluation, whose result marks that row as evaluated.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils.getColorById
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.util.ClipboardHelper
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.user.AdOrderBean
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.modulecommonex.user.userlog.AdsUpType
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.LeaseOrderAdapter
import com.quamedex.moduleorder.databinding.FragmentTenantleaseorderAdBinding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import java.text.ParseException
import java.util.Date
import java.util.LinkedHashMap

class TenantLeaseOrderFragment : QuameDexAppFragment<TenantLeaseOrderVM, FragmentTenantleaseorderAdBinding>() {
    companion object {
        /**
         * Values are kept as arguments, so a fragment recreated by the system keeps its filters.
         */
        fun newInstance(
            orderstatus: String = "",
            rentway: String = "",
            keyWords: String = "",
            type: Int = 1
        ): TenantLeaseOrderFragment {
            val fragment = TenantLeaseOrderFragment()
            fragment.arguments = Bundle().apply {
                putString("orderstatus", orderstatus)
                putString("rentway", rentway)
                putString("keyWords", keyWords)
                putInt("type", type)
            }
            return fragment
        }
    }

    /**
     * Each filter is read lazily from the arguments that newInstance writes, so the keys here must
     * match the keys used there.
     */
    private val orderStatus: String by argString("orderstatus")//订单状态
    private val rentWay: String by argString("rentway")//租赁方式
    private val keyWords: String? by argString("keyWords")    //关键词
    private val type : Int by argInt("type")
    /**
     * These are the rows the fragment holds. The adapter is built over this list, and its size
     * sets the next page number in loadOrders.
     */
    private val orderList: ArrayList<LeaseOrderDetailBean> = arrayListOf()
    private var adapter = LeaseOrderAdapter(orderList)
    /**
     * The token is read from the cache once, when the fragment object is built, and is sent with
     * every order request.
     */
    private val userToken = userCache.string("user_token")

    /**
     * This is the index of the last tapped or evaluated row, and it is -1 until a row is chosen.
     * The evaluation result uses it to find the row to update.
     */
    private var selectedPosition: Int = -1
    /**
     * The launcher is registered in a property initializer, so it exists before the fragment is
     * started, as AndroidX requires. Result code 1000 from the evaluation screen marks the
     * selected order as evaluated.
     */
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == 1000 && selectedPosition != -1) {
                try {
                    // Any exception here is caught and dropped, including an index that no longer
                    // matches the data after a refresh.
                    val bean = adapter.data[selectedPosition]
                    // A row already marked with pj 1 needs no redraw, so nothing is notified.
                    if (bean.pj == 1) {
                        return@registerForActivityResult
                    }
                    bean.pj = 1
                    //有头部广告时列表位置需后移一位
                    if (adapter.headerLayoutCount >= 1) {
                        adapter.notifyItemChanged(selectedPosition + 1)
                    } else {
                        adapter.notifyItemChanged(selectedPosition)
                    }
                } catch (e: Exception) {
                }
            }
        }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentTenantleaseorderAdBinding {
        return FragmentTenantleaseorderAdBinding.inflate(inflater, container, false)
    }

    //创建订单为空时的占位控件
    private fun createEmptyWidget(): EmptyWidget {
        val emptyLayout = EmptyWidget(appContext)
        emptyLayout.setEmptyBackgroundColor(getColorById(appContext, R.color.color_df_transparent))
        emptyLayout.setImageAndDescription(
            R.drawable.img_data_null,
            getString(R.string.str_data_null)
        )
        return emptyLayout
    }

    /**
     * Opens the ad target through HomeNavigator and then uploads a click log. It holds the ad
     * fields itself, so the listener needs no reference to the ad bean.
     */
    private class AdClickListener(
        private val url: String,
        private val title: String,
        private val position: String,
        private val adId: String
    ) : View.OnClickListener {
        override fun onClick(v: View?) {
            HomeNavigator.goToWebOrNative(url, title)
            // A position that is not an integer string, such as the empty default, is sent as 0.
            UserLogUtil.uploadClickAdsLog(position.toIntOrNull() ?: 0, adId, AdsUpType.CLICK)
        }
    }

    /**
     * Builds the dismissible ad header, with each null ad field replaced through orDefault. It
     * inflates against the list's parent with attach set to false, which gives the view that
     * parent's layout params without adding it there.
     */
    private fun createAdHeaderView(adOrder: AdOrderBean): View {
        val adId = adOrder.id.orDefault()
        val adPosition = adOrder.position.orDefault()
        val imgPath = adOrder.img_path.orDefault()
        val title = adOrder.title.orDefault()
        val url = adOrder.url.orDefault()
        val view = layoutInflater.inflate(
            R.layout.tenantlease_order_rec_ad_head_view,
            binding.leaseorderfragmentRcv.parent as ViewGroup,
            false)
        val ivCancel = view.findViewById<ImageView>(R.id.iv_cancel)
        val ivAd = view.findViewById<ImageView>(R.id.iv_ad)
        ivCancel.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                adapter.removeAllHeaderView()
                // The cancel time is stored under the key read by loadOrders and hideAdIfExpired.
                // It must stay in a format DateUtils.isToday can parse.
                userCache.put("user_order_ad_cancel_time", DateUtils.formatDateTime(Date()))
                val activity = activity
                // The host is asked to drop the ad from its other fragments only when it is a
                // TenantLeaseOrderActivity. Any other host is skipped, and so is a null activity
                // once the fragment is detached.
                if (activity != null && activity is TenantLeaseOrderActivity) {
                    activity.deleteFragmentsAd()
                }
            }
        })
        loadImageUrl(ivAd, appContext, imgPath, 10)
        ivAd.setOnClickListener(AdClickListener(url, title, adPosition, adId))
        return view
    }

    /**
     * Requests one page of orders with the current filters and merges it into the list. A refresh
     * asks for page 1 and replaces the rows; otherwise it asks for the page after the rows already
     * held. The response also decides the ad header, the load-more footer state and the empty
     * view.
     */
    private fun loadOrders(isRefresh: Boolean) {
        val params: MutableMap<String, Any> = LinkedHashMap()
        if (isRefresh) {
            params["page"] = 1
            // A refresh empties the list, and the rows shown with it, before the request, so page 1
            // replaces everything held.
            orderList.clear()
            adapter.notifyDataSetChanged()
        } else {
            // Pages hold 10 rows, so the next page follows from the count held. For example, 20
            // rows give 20 / 10 + 1 = 3, and 25 rows also give page 3.
            params["page"] = orderList.size / 10 + 1
        }
        params["pageSize"] = 10
        params["token"] = userToken
        params["orderStatus"] = orderStatus
        params["rentWay"] = rentWay
        params["keyWords"] = keyWords.orDefault()
        // The loading state is set before the request and is cleared as soon as a response
        // arrives, whether it succeeds or fails.
        loadingState.value = true
        viewModel.fetchLeaseOrderDetails(params)
            .observe(this, Observer { response ->
            loadingState.value = false
            // Only status 1 counts as success. Any other status goes to the failure branch, which
            // shows the server message.
            if (response != null && response.status == 1) {
                val items = response.data
                val adOrder = UserInfoManager.getUserInfo()?.adOrder
                // A header is added only while none is present, so repeated loads add at most one
                // ad header.
                if (adapter.headerLayoutCount == 0 && adOrder != null) {
                    val cancelTime = userCache.string("user_order_ad_cancel_time")
                    // The header ad is added only for ad id "1", and only when no cancel time is
                    // stored or DateUtils.isToday(cancelTime) is false.
                    if (adOrder.id == "1" && (TextUtils.isEmpty(cancelTime) || !DateUtils.isToday(cancelTime))) {
                        adapter.addHeaderView(createAdHeaderView(adOrder));
                    }
                }
                // A refresh adds the page to the emptied orderList and hands that list to the
                // adapter. A load-more appends the page through the adapter instead.
                if (isRefresh) {
                    orderList.addAll(items!!)
                    adapter.setList(orderList)
                    binding.pullRefreshLayout.finishRefresh()
                } else {
                    adapter.addData(items!!)
                }

                // Fewer than 10 rows means the last page has been reached, so the footer shows the
                // end and stops asking. For example, 7 rows end paging, while 10 rows keep
                // load-more on for another request.
                if (items.size < 10) {
                    adapter.loadMoreModule.loadMoreEnd()
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }

                // The empty view is set only when the list is still empty after this response.
                if (orderList.size == 0) {
                    val view = createEmptyWidget()
                    // For order status 1 or 3, the empty view shows no button.
                    if (orderStatus == "1" || orderStatus == "3") {
                        view.hideButton()
                    }
                    adapter.setEmptyView(view)
                }
                adapter.notifyDataSetChanged()
            } else {
                // A failed load ends the pull spinner or the load-more footer, so either can be
                // tried again.
                if (isRefresh) binding.pullRefreshLayout.finishRefresh()
                else adapter.loadMoreModule.loadMoreFail()
                showToast(response.message)// 获取数据失败
            }
        })
    }

    /**
     * Removes the ad header when exactly one header is present and the stored cancel time falls
     * today. If DateUtils cannot parse the cancel time, the ParseException is printed and the
     * header stays.
     */
    fun hideAdIfExpired() {
        val cancelTime = userCache.string("user_order_ad_cancel_time")
        try {
            if (adapter.headerLayoutCount == 1 && !TextUtils.isEmpty(cancelTime) && DateUtils.isToday(cancelTime)) {
                adapter.removeAllHeaderView()
            }
        } catch (e: ParseException) {
            e.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        // The check runs on every resume, so a cancel time stored while this fragment was not
        // shown removes its header when the user returns.
        hideAdIfExpired()
    }

    @SuppressLint("StringFormatMatches")
    override fun initView() {
        //下拉刷新
        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadOrders(true)// 开始刷新
            }
        })
        //上拉加载
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadOrders(false)// 开始加载
            }
        })
        //列表项点击进入订单详情
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // ClickThrottle drops taps that come in quick succession before anything else
                // happens.
                if (ClickThrottle.isFastDoubleClick())
                    return
                // The position is stored before the range check, so even an out-of-range tap
                // replaces the selected row.
                selectedPosition = position
                // A position outside orderList only redraws the list, and no detail screen opens.
                if (position < 0 || position >= orderList.size) {
                    adapter.notifyDataSetChanged()//刷新列表内容
                    return
                }

                // The detail screen receives the order id and its useZhima flag. It is started
                // without a result, so nothing it does updates this row.
                val goIntent = Intent(activity, OrderDetailActivity::class.java)
                goIntent.putExtra("id", orderList[position].id)
                goIntent.putExtra("use_zhima", orderList[position].useZhima);
                startActivity(goIntent)
            }
        })
        //列表子控件点击事件（复制和评价）
        adapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position < 0 || position >= orderList.size) {
                    adapter.notifyDataSetChanged()//刷新列表内容
                    return
                }
                val id = view.id;
                // The shfs value decides what is copied. 0 copies the unlock code, 1 copies the
                // account and password formatted with order_str_shfs_2, and 2 copies the QQ
                // number; any other value copies nothing. A toast appears only when the copy
                // reports success.
                if (id == R.id.leaseorder_item_shfs) {
                    //点击复制收货方式的解锁码、账号密码、QQ等
                    if (orderList[position].shfs == 0) {
                        val copied: Boolean = ClipboardHelper.copyToClipboard(appContext, orderList[position].unlockCode)
                        if (copied) {
                            showToast("解锁码复制成功")
                        }
                    } else if (orderList[position].shfs == 1) {
                        // The string is built through the host activity, so this value is null
                        // while the fragment has no activity.
                        val accountAndPassword = activity?.getString(
                            R.string.order_str_shfs_2,
                            orderList[position].zh,
                            orderList[position].mm
                        )
                        val copied = ClipboardHelper.copyToClipboard(
                            appContext,
                            accountAndPassword
                        )
                        if (copied) {
                            showToast("账号密码复制成功")
                        }
                    } else if (orderList[position].shfs == 2) {
                        val copied = ClipboardHelper.copyToClipboard(appContext, orderList[position].remoteQq)
                        if (copied) {
                            showToast("QQ复制成功")
                        }
                    }
                } else if (id == R.id.leaseorder_item_pjbtn) {
                    //点击评价按钮
                    selectedPosition = position
                    val intent = Intent();
                    intent.setClass(appContext, EvaluateOrderActivity::class.java);
                    intent.putExtra("orderbean", orderList[position]);
                    // The evaluation screen is started through resultLauncher, so its returned
                    // code can mark this row evaluated. The whole order bean is passed as the
                    // extra.
                    resultLauncher.launch(intent);
                }
            }
        })
    }

    override fun initData() {
        binding.leaseorderfragmentRcv.layoutManager = LinearLayoutManager(appContext)
        // The adapter field is replaced with a new LeaseOrderAdapter over the same orderList, and
        // this adapter is the one attached to the RecyclerView.
        adapter = LeaseOrderAdapter(orderList);
        binding.leaseorderfragmentRcv.adapter = adapter

        // The first load is a refresh, so it clears any rows held and asks for page 1.
        loadOrders(true)
    }
}
