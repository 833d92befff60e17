/*
 * Shows a paged list of complaint orders for one type, with pull-to-refresh and loading of more
 * rows at the list end. The type comes from the arguments written by newInstance and read in
 * onAttach, and an order id can be set through setOrderId. initView wires the refresh, load-more
 * and item-click listeners, and initData attaches the lazily created adapter to the RecyclerView
 * and starts the first load. Each request goes through loadData, whose mode decides the page,
 * which indicators end and whether rows replace or extend the list.
 */
package com.quamedex.moduleuser.ui

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.PageUtils
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.adapter.MyComplaintAdapter
import com.quamedex.moduleuser.databinding.UserFragmentBackfreeBinding
import com.quamedex.moduleuser.ui.vm.MyComplaintOrderVM
import com.quamedex.moduleuser.vo.ComplainBean

class MyComplaintOrderFragment : QuameDexAppFragment<MyComplaintOrderVM, UserFragmentBackfreeBinding>() {


    /**
     * Stays empty until setOrderId. An empty id, or any id before the view exists, is stored but
     * does not trigger a reload; initData then loads with it.
     */
    private var orderId = ""

    /**
     * Read from the arguments in onAttach and sent with each request alongside orderId.
     */
    private var type: String = ""

    fun setOrderId(orderId: String) {
        this.orderId = orderId
        if (!TextUtils.isEmpty(orderId) && view != null) {
            loadData(1)
        }
    }

    companion object {
        /**
         * A null type is stored as null, and the getString default in onAttach turns it into an
         * empty string.
         */
        fun newInstance(type: String?): MyComplaintOrderFragment {
            val myComplaintOrderFragment = MyComplaintOrderFragment()
            val bundle = Bundle()
            bundle.putString("type", type)
            myComplaintOrderFragment.arguments = bundle
            return myComplaintOrderFragment
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): UserFragmentBackfreeBinding {
        return UserFragmentBackfreeBinding.inflate(layoutInflater)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Missing arguments or a missing or null value give an empty string.
        type = arguments?.getString("type", "") ?: ""
    }

    override fun initView() {
        binding.qmuiRefresh.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(1)
            }
        })

        // Load more calls loadData in mode 2 when the list reaches its end, and item taps go to
        // the shared complaint click handler.
        adapter.loadMoreModule.isEnableLoadMore = true
        adapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadData(2)
            }
        })
        adapter.setOnItemClickListener(ComplaintItemClickListener)
    }

    override fun initData() {
        super.initData()
        // The adapter is attached before the first load so the rows from mode 0 have a list to
        // land in.
        binding.rcvList.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rcvList.setHasFixedSize(true)
        binding.rcvList.adapter = adapter

        loadData(0)
    }

    // loadType: 0 initial load, 1 pull-to-refresh, 2 load more
    private fun loadData(loadType: Int) {
        val page: Int
        // Load more asks PageUtils for the page based on the number of items in complaints; every
        // other case, and load more on an empty list, restarts at page 1.
        if (loadType == 2 && complaints.size > 0) {
            page = PageUtils.computePageCount(complaints.size)
        } else {
            page = 1
        }
        // Only the initial load raises the loading indicator; refresh uses the pull-to-refresh
        // header instead.
        if (loadType == 0) {
            loadingState.value = true
        }
        // Each call observes a new result for this page, order id and type, tied to the fragment's
        // lifecycle.
        viewModel.getComplaintOrders(page, orderId, type).observe(this, { task ->
            if (loadType == 0) {
                loadingState.value = false
            }
            if (task.isSuccessful) {
                // Modes 0 and 1 end the pull-to-refresh and go through setList. Mode 2 passes the
                // page to addData.
                if (loadType != 2) {
                    loadingState.value = false
                    binding.qmuiRefresh.finishRefresh()
                    adapter.setList(task.data)
                } else {
                    adapter.addData(task.data!!)
                }
                // A page with fewer than six rows is taken as the last one: 4 rows call
                // loadMoreEnd(false), stopping further load more with the end footer shown, while
                // 6 rows leave load more open.
                if (task.data?.size!! < 6) {
                    adapter.loadMoreModule.loadMoreEnd(false)
                } else {
                    adapter.loadMoreModule.loadMoreComplete()
                }
                // The empty layout is set only when complaints has no items after the update.
                if (complaints.size == 0) {
                    adapter.setEmptyView(R.layout.layout_empty_widget)
                }

            } else {
                // On failure the message is shown and only the indicator of that mode is ended:
                // the refresh header for 1, the load-more footer for 2.
                showToast(task.message)
                if (loadType == 1) {
                    binding.qmuiRefresh.finishRefresh()
                } else if (loadType == 2) {
                    adapter.loadMoreModule.loadMoreComplete()
                }
            }
        })
    }

    /**
     * Backing list handed to the adapter; its size drives the load-more page and the empty-view
     * check.
     */
    private val complaints = ArrayList<ComplainBean>()

    /**
     * Created on first access, so initView and initData share one adapter whichever touches it
     * first.
     */
    private val adapter by lazy { MyComplaintAdapter(complaints) }


}
