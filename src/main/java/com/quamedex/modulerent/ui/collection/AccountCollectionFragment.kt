/*
 * Shows the user's paged list of collected rent accounts with pull-to-refresh, load-more and a
 * select mode for deleting in batches. The view model's accountResult drives the list: a
 * first-page result replaces the list or shows an empty view, and later pages are appended while
 * the load-more footer state is updated. The adapter reports select-mode changes and selection
 * counts back, and these toggle the bottom delete bar and the edit label. Deletions go out through
 * deleteAccountCollection and come back through deletedIdsLive. Listeners in initView use the
 * adapter that initData creates, so initData has to run first.
 */
package com.quamedex.modulerent.ui.collection

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.helper.toNonNullString
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentRentAccountCollectionBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator

@Route(path = "/rent/rent_account_collection")
class AccountCollectionFragment :
    QuameDexAppFragment<CollectionVM, FragmentRentAccountCollectionBinding>() {

  /**
   * Lateinit and assigned only in initData, so any access before that throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var accountCollectionAdapter: AccountCollectionAdapter

  /**
   * Lazy, so it is computed on first use, which is the first scroll event, when mContext is
   * available. For example, a 72px status bar plus 54dp at density 3 (162px) gives 234px.
   */
  private val scrollThreshold: Int by lazy {
    DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(mContext, 54f)
  }

  override fun createBinding(
    inflater: LayoutInflater,
    container: ViewGroup?
  ): FragmentRentAccountCollectionBinding {
    return FragmentRentAccountCollectionBinding.inflate(inflater)
  }

  override fun onFirstVisible() {
    super.onFirstVisible()
    // The first load passes true as the first flag, while the refresh and login paths pass false.
    // The second flag is true only for load-more.
    viewModel.syncAccountCollection(true, false)
  }

  override fun onViewReady() {
    super.onViewReady()
  }

  /**
   * Built anew each time the list becomes empty. The button asks the home router to switch to the
   * rent tab, and the call is skipped if the service is null.
   */
  private fun createEmptyView(): View {
    val widget = EmptyWidget(mContext)
    widget.setEmptyBackgroundColor(
      DisplayUtils.getColorById(
        mContext,
        R.color.color_df_transparent
      )
    )
    val des = mContext.getString(R.string.empty_no_data_hint2)
    widget.setImageAndDescription(R.drawable.img_data_null, des)
    widget.setButton("去逛逛", View.OnClickListener {
      HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
    })
    return widget
  }

  override fun initView() {
    // Only a true value re-syncs the list; a false event leaves the current data on screen.
    LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
      .observe(this, Observer { isLogin ->
        if (isLogin) {
          viewModel.syncAccountCollection(false, false)
        }
      })
    binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
      override fun onRefresh() {
        viewModel.syncAccountCollection(false, false)
      }
    })
    accountCollectionAdapter.loadMoreModule
      .setOnLoadMoreListener(object : OnLoadMoreListener {
        override fun onLoadMore() {
          viewModel.syncAccountCollection(false, true)
        }
      })
    // Disables load-more while the loaded items do not fill the screen, so a short first page does
    // not immediately trigger another page request.
    accountCollectionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
    accountCollectionAdapter.setOnItemClickListener(object : OnItemClickListener {
      override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // In select mode, taps are ignored here so that selecting items never opens the detail
        // page. Fast repeated taps are also dropped.
        if (accountCollectionAdapter.isSelectMode) {
          return
        }
        if (ClickThrottle.isFastDoubleClick()) {
          return
        }
        val item = accountCollectionAdapter.data[position]
        // A missing or blank id stops navigation with a toast instead of starting the detail page
        // with an empty "id" extra.
        if (item.id.toNonNullString().isEmpty()) {
          "数据ID有误".showToast()
          return
        }
        val intent = Intent(mContext, RentDetailActivity::class.java)
          .putExtra("id", item.id.toNonNullString())
        startActivity(intent)
      }
    })
    viewModel.accountResult.observe(this, Observer {
      // A first page ends the pull-refresh and enables editing only when data exists. Non-empty
      // data replaces the list and scrolls back to the top; otherwise the list is cleared and the
      // empty view is attached.
      if (it.isFirstPage) {
        binding.refreshLayout.finishRefresh()
        setEditEnabled(!it.data.isNullOrEmpty())
        if (!it.data.isNullOrEmpty()) {
          accountCollectionAdapter.setList(it.data)
          binding.rcvRent.scrollToPosition(0)
        } else {
          accountCollectionAdapter.setList(null)
          accountCollectionAdapter.setEmptyView(createEmptyView())
        }
      } else {
        // Later pages map the load state onto the load-more footer, and other states leave the
        // footer untouched. Any non-empty data is appended whatever the state.
        when (it.loadState) {
          DataLoadState.SUCCESS -> {
            accountCollectionAdapter.loadMoreModule.loadMoreComplete()
          }
          DataLoadState.FAIL -> {
            accountCollectionAdapter.loadMoreModule.loadMoreFail()
          }
          DataLoadState.NO_MORE -> {
            accountCollectionAdapter.loadMoreModule.loadMoreEnd()
          }
          else -> {
          }
        }
        val data = it.data
        if (!data.isNullOrEmpty()) {
          accountCollectionAdapter.addData(data)
        }
      }
    })
    // Called with the current selection count. SpanUtils styles the last appended piece, so only
    // the number is 15sp and coloured, as in "selected 3/10". The delete button is enabled only
    // when the count is above zero.
    accountCollectionAdapter.onSelectCountChanged = {
      binding.collectDelnum.text = SpanUtils()
        .append("您已选择").append(it.toString())
        .setFontSize(15, true)
        .setForegroundColor(DisplayUtils.getColorById(mContext, R.color.color_f6194f))
        .append("/10条").create()
      if (it > 0) {
        binding.collectDelok.isEnabled = true
        DrawableCreator.Builder()
         .build()
      } else {
        binding.collectDelok.isEnabled = false
      }
    }
    binding.collectDelok.clickWithTrigger {
      // An empty selection shows a toast and returns without calling the view model.
      val selectedIds = accountCollectionAdapter.joinSelectedIds()
      if (selectedIds.isEmpty()) {
        "选择个数不能为0".showToast()
        return@clickWithTrigger
      }
      viewModel.deleteAccountCollection(selectedIds)


    }
    // Removes the confirmed ids from the adapter. If that leaves no rows, the empty view is shown
    // again.
    viewModel.deletedIdsLive.observe(this@AccountCollectionFragment, Observer { pickItemIds ->
      accountCollectionAdapter.removePickedItems(pickItemIds)
      if (accountCollectionAdapter.data.isEmpty()) {
        accountCollectionAdapter.setEmptyView(createEmptyView())
      }
    })
    // Entering select mode shows the bottom delete bar and the tips area and relabels the edit
    // button as cancel. Leaving it hides both. The edit button stays enabled only while rows
    // exist.
    accountCollectionAdapter.selectModeLiveData.observe(this@AccountCollectionFragment, Observer { isEditMode ->
      if (isEditMode) {
        binding.collectLlbot.visibility = View.VISIBLE
      } else {
        binding.collectLlbot.visibility = View.GONE
      }
      if (isEditMode) {
        binding.tvEdit.text = "取消"
      } else {
        binding.tvEdit.text = "编辑"
      }
      if (isEditMode) {
        binding.collectLlts.visibility = View.VISIBLE
      } else {
        binding.collectLlts.visibility = View.GONE
      }
      setEditEnabled(!accountCollectionAdapter.data.isEmpty())
    })
    binding.tvEdit.setOnClickListener {
      // Resets the counter text to zero before toggling, so each new select session starts from
      // "0/10". This text uses 16sp, while the count callback uses 15sp.
      binding.collectDelnum.text = SpanUtils()
        .append("您已选择").append("0")
        .setFontSize(16, true)
        .setForegroundColor(DisplayUtils.getColorById(mContext, R.color.color_f6194f))
        .append("/10条").create()
      accountCollectionAdapter.toggleSelectMode()
    }
  }

  override fun initData() {
    super.initData()
    // Top padding of status bar height plus 10dp keeps the title below the status bar.
    binding.titleArea.setPadding(
      0, DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(mContext, 10f), 0, 0
    )
    accountCollectionAdapter = AccountCollectionAdapter()
    binding.rcvRent.layoutManager = LinearLayoutManager(mContext)
    binding.rcvRent.adapter = accountCollectionAdapter
    binding.rcvRent.addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        // With a threshold of 234px, an offset of 100 gives a ratio of 0.43, which keeps the bar
        // transparent. An offset of 150 gives 0.64, which turns it white. Any offset past 234
        // stays white.
        val computeVerticalScrollOffset: Int =
          binding.rcvRent.computeVerticalScrollOffset()
        // The title bar turns opaque once scrolled past half of the threshold
        if (computeVerticalScrollOffset <= getScrollThreshold()) {
          if (computeVerticalScrollOffset * 1.0f / getScrollThreshold() > 0.5f) {
            binding.titleArea.setBackgroundColor(Color.WHITE)
          } else {
            binding.titleArea.setBackgroundColor(Color.TRANSPARENT)
          }
        } else {
          binding.titleArea.setBackgroundColor(Color.WHITE)
        }
      }
    })
  }

  /**
   * Besides blocking taps, a disabled edit button is greyed so the user can see there is nothing
   * to edit.
   */
  private fun setEditEnabled(enable: Boolean) {
    binding.tvEdit.isEnabled = enable
    if (enable) {
      binding.tvEdit.setTextColor(
        DisplayUtils.getColorById(
          mContext,
          R.color.color_df_text
        )
      )
    } else {
      binding.tvEdit.setTextColor(
        DisplayUtils.getColorById(
          mContext,
          R.color.color_gray_999999
        )
      )
    }
  }

  /**
   * Reading through this triggers the lazy computation of scrollThreshold on first use.
   */
  @JvmName("scrollThresholdValue")
  private fun getScrollThreshold(): Int {
    return scrollThreshold
  }
}
