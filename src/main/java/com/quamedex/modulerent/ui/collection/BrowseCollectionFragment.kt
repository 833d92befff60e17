/*
 * Shows the browse-history list, fetched from the server when a user token is cached and from
 * local visit records otherwise, and lets the user open, multi-select and delete entries.
 * Lifecycle hooks, the login event, pull-to-refresh and load-more all lead to the same two
 * view-model calls. Their paged results come back through browseResult and are wrapped into
 * BrowseMultiItemBean rows. Edit mode lives in the adapter and reaches this fragment through
 * editModeLiveData, which drives the bottom bar, the edit label and the choose-all box. initView
 * reads browseCollectionAdapter, so initData must already have assigned it.
 */
package com.quamedex.modulerent.ui.collection

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.net.PaginationDataWrapper
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentBrowseAccountCollectionBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulerent.vo.BrowseMultiItemBean
import com.quamedex.modulerent.vo.RentListBean
import com.jeremyliao.liveeventbus.LiveEventBus
import java.util.ArrayList

@Route(path = "/rent/browse_account_collection")
class BrowseCollectionFragment : QuameDexAppFragment<CollectionVM, FragmentBrowseAccountCollectionBinding>() {
    private lateinit var browseCollectionAdapter: BrowseCollectionAdapter

    /**
     * Header height in pixels (status bar plus 54dp), computed once, the first time the scroll
     * handler needs it.
     */
    private val headerHeight by lazy { DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(mContext, 54f) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentBrowseAccountCollectionBinding {
        return FragmentBrowseAccountCollectionBinding.inflate(inflater)
    }

    override fun onVisibleStart() {
        super.onVisibleStart()
        // This runs on every visibility start, so a logged-out user's local list is reloaded each
        // time the fragment is shown again, without a dialog.
        if (userCache.string("user_token").isEmpty()) {
            viewModel.loadLocalVisitRecord(isShowDialog = false, isMore = false)
        }
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // A logged-in user fetches the first server page only on first visibility, with a dialog;
        // later reloads come from refresh, load-more or the login event.
        if (userCache.string("user_token").isNotEmpty()) {
            viewModel.syncServerBrowseCollection(isShowDialog = true, isMore = false)
        }
    }

    override fun initView() {
        // The payload is true after login and false after logout; the edit button's visibility
        // follows it, and the first page is reloaded from the matching source.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            if (it) {
                binding.tvEdit.visibility = View.VISIBLE
            } else {
                binding.tvEdit.visibility = View.INVISIBLE
            }
            loadCollectionList(isLoginSuccess = it, isRefreshUI = false)
        }
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadCollectionList(
                    isLoginSuccess = userCache.string("user_token").isNotEmpty(),
                    isRefreshUI = false
                )
            }
        })
        // Load-more passes true, which reaches the view model as isMore so the next page is
        // fetched instead of the first.
        browseCollectionAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                loadCollectionList(
                    isLoginSuccess = userCache.string("user_token").isNotEmpty(),
                    isRefreshUI = true
                )
            }
        })
        // The adapter library turns load-more off while the first page does not fill the screen,
        // so a short list does not trigger it at once.
        browseCollectionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        browseCollectionAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Navigation is skipped in edit mode and for taps inside the double-click window.
                if (browseCollectionAdapter.isEditMode) {
                    return
                }
                if (ClickThrottle.isFastDoubleClick()) {
                    return
                }
                val data = browseCollectionAdapter.data[position].rentListBean
                // A null bean or null id goes through orDefault; an empty id stops with a toast
                // instead of opening a detail page with no id.
                val id = data?.id.orDefault()
                if (id.isEmpty()) {
                    showToast("数据ID有误")
                    return
                }
                val i = Intent(mContext, RentDetailActivity::class.java).apply {
                    putExtra("id", id)
                }
                startActivity(i)
            }
        })
        viewModel.browseResult.observe(this) { data: PaginationDataWrapper<RentListBean> ->
            val browseMultiItemBeans = ArrayList<BrowseMultiItemBean>()
            // A first page replaces the whole list. It ends the pull-refresh spinner and enables
            // editing only if rows arrived; with no rows it clears the list and shows the empty
            // view.
            if (data.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                applyEditEnabled(!data.data.isNullOrEmpty())
                if (data.data.isNullOrEmpty()) {
                    browseCollectionAdapter.setList(null)
                    browseCollectionAdapter.setEmptyView(createEmptyView())
                } else {
                    appendRentItems(browseMultiItemBeans, data.data)
                    // If choose-all is checked, the newly loaded rows also arrive selected.
                    markAllSelected(browseMultiItemBeans)
                    browseCollectionAdapter.setList(browseMultiItemBeans)
                    binding.rcvBrowse.scrollToPosition(0)
                }
            } else {
                // For later pages only SUCCESS builds rows. FAIL and NO_MORE leave
                // browseMultiItemBeans empty, so the addData call below appends nothing and only
                // the load-more footer changes.
                when (data.loadState) {
                    DataLoadState.SUCCESS -> {
                        browseCollectionAdapter.loadMoreModule.loadMoreComplete()
                        appendRentItems(browseMultiItemBeans, data.data)
                        markAllSelected(browseMultiItemBeans)
                    }
                    DataLoadState.FAIL -> {
                        browseCollectionAdapter.loadMoreModule.loadMoreFail()
                    }
                    DataLoadState.NO_MORE -> {
                        browseCollectionAdapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {}
                }
                browseCollectionAdapter.addData(browseMultiItemBeans)
            }
        }

        binding.tvDelete.clickWithTrigger {
            // The ids come from rows currently marked selected in the adapter.
            val browseIds = browseCollectionAdapter.getSelectedIds()
            if (browseIds.isEmpty()) {
                showToast("您还未选择任何要删除的条目")
                return@clickWithTrigger
            }
            // Rows are removed only when deletedIdsLive reports which ids were actually deleted,
            // not at the moment of the click.
            viewModel.deleteBrowseCollection(browseIds)
        }
        viewModel.deletedIdsLive.observe(this) {
            browseCollectionAdapter.deleteSelectedItems(it)
            // If that removal emptied the list, the same empty view as an empty first page is
            // shown.
            if (browseCollectionAdapter.data.isEmpty()) {
                browseCollectionAdapter.setEmptyView(createEmptyView())
            }
        }
        // Edit mode shows the bottom action bar and swaps the label between cancel and edit; the
        // button stays disabled while the list is empty.
        browseCollectionAdapter.editModeLiveData.observe(this) {
            if (it) {
                binding.collectLlbot.visibility = View.VISIBLE
            } else {
                binding.collectLlbot.visibility = View.GONE
            }
            if (it) {
                binding.tvEdit.text = "取消"
            } else {
                binding.tvEdit.text = "编辑"
            }
            applyEditEnabled(!browseCollectionAdapter.data.isNullOrEmpty())
        }
        binding.cbChooseall.setOnCheckedChangeListener { _, isChecked: Boolean ->
            if (browseCollectionAdapter.data.isNullOrEmpty()) {
                return@setOnCheckedChangeListener
            }
            // Choose-all overwrites every row's selection, then redraws the whole list; on an
            // empty list it does nothing.
            for (multiItem in browseCollectionAdapter.data) {
                multiItem.selected = isChecked
            }
            browseCollectionAdapter.notifyDataSetChanged()
        }
        binding.tvEdit.setOnClickListener {
            browseCollectionAdapter.toggleEditMode()
        }
    }

    override fun initData() {
        super.initData()
        // The top padding pushes the title content below the status bar, plus 10dp.
        binding.titleAreaView.setPadding(0, DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(mContext, 10f), 0, 0)
        browseCollectionAdapter = BrowseCollectionAdapter()
        binding.rcvBrowse.layoutManager = LinearLayoutManager(mContext)
        binding.rcvBrowse.adapter = browseCollectionAdapter
        binding.rcvBrowse.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // The accumulated scroll offset is used instead of dy, so the title state depends
                // on absolute position and not on scroll direction.
                val verticalOffset = binding.rcvBrowse.computeVerticalScrollOffset()
                updateTitleBackground(verticalOffset)
            }
        })
        // The edit button starts visible only for a logged-in user; the login event keeps it in
        // step afterwards.
        binding.tvEdit.visibility =
            if (userCache.string("user_token").isNotEmpty()) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Chooses the data source from login state. isRefreshUI becomes the view model's isMore flag:
     * false reloads page one, true fetches the next page. No dialog is shown.
     */
    private fun loadCollectionList(isLoginSuccess: Boolean, isRefreshUI: Boolean) {
        if (isLoginSuccess) {
            viewModel.syncServerBrowseCollection(false, isRefreshUI)
        } else {
            viewModel.loadLocalVisitRecord(false, isRefreshUI)
        }
    }

    private fun markAllSelected(multiItemData: List<BrowseMultiItemBean>) {
        // Does nothing when choose-all is unchecked, so the new rows keep their default selection.
        if (binding.cbChooseall.isChecked) {
            for (multiItem in multiItemData) {
                multiItem.selected = true
            }
        }
    }

    private fun createEmptyView(): View {
        val emptyWidget = EmptyWidget(mContext)
        emptyWidget.setEmptyBackgroundColor(
            DisplayUtils.getColorById(
                mContext,
                R.color.color_df_transparent
            )
        )
        emptyWidget.setImageAndDescription(
            R.drawable.img_data_null,
            mContext.getString(R.string.empty_no_data_hint2)
        )
        // The button routes to the home rent tab through ServiceRouteClickListener.
        emptyWidget.setButton("去逛逛", ServiceRouteClickListener)
        return emptyWidget
    }

    /**
     * Wraps each entry, null ones included, in a BrowseMultiItemBean; a null or empty list adds
     * nothing.
     */
    private fun appendRentItems(dest: MutableList<BrowseMultiItemBean>, list: List<RentListBean?>?) {
        if (!list.isNullOrEmpty()) {
            for (rentListBean in list) {
                dest.add(BrowseMultiItemBean().apply {
                    this.rentListBean = rentListBean
                })
            }
        }
    }

    private fun applyEditEnabled(enable: Boolean) {
        // The button is both disabled and grayed, so an empty list cannot enter edit mode.
        binding.tvEdit.isEnabled = enable
        if (enable) {
            binding.tvEdit.setTextColor(DisplayUtils.getColorById(mContext, R.color.color_df_text))
        } else {
            binding.tvEdit.setTextColor(DisplayUtils.getColorById(mContext, R.color.color_gray_999999))
        }
    }

    // The title bar becomes opaque once the list has scrolled past half of the header height.
    private fun updateTitleBackground(verticalOffset: Int) {
        // With headerHeight 200px, offset 80 gives 0.4, so transparent; offset 120 gives 0.6, so
        // white; offset 250 is past the header and stays white.
        if (verticalOffset <= headerHeight) {
            if (verticalOffset * 1.0f / headerHeight > 0.5f) {
                binding.titleAreaView.setBackgroundColor(Color.WHITE)
            } else {
                binding.titleAreaView.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            binding.titleAreaView.setBackgroundColor(Color.WHITE)
        }
    }
}
