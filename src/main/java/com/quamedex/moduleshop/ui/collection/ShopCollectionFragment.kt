/*
 * Shows the user's saved shops as a paged list with pull-to-refresh, load-more, an edit mode for
 * picking and deleting entries, and a title bar whose background follows the scroll position.
 * Requests go out through mViewModel.syncShopCollection from four places: the first visible
 * moment, a login event, a pull-to-refresh and a load-more. Results come back on shopList, where a
 * first page replaces the list and later pages append to it. Deletion sends the picked ids to
 * deleteAccountCollection, and the confirmed ids come back on deletedGidsLive before the rows are
 * removed. The adapter is created in initData and used in initView, so initData must run first.
 */
package com.quamedex.moduleshop.ui.collection

import android.content.Intent
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libbase.display.DisplayUtils.dp2px
import com.quamedex.libbase.display.DisplayUtils.getColorById
import com.quamedex.libbase.display.getStatusBarHeight
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.helper.toNonNullString
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.databinding.FragmentShopCollectionBinding
import com.quamedex.moduleshop.ui.ShopDetailActivity
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator

@Route(path = "/shop/shop_collection")
class ShopCollectionFragment : QuameDexAppFragment<ShopCollectionVM, FragmentShopCollectionBinding>() {

    /**
     * Title-bar height used as the scroll threshold: status bar height plus 54dp in pixels. It is
     * lazy because mContext is needed; for example, a 72px status bar with 54dp at density 3
     * (162px) gives 234.
     */
    private val headerOffsetValue: Int by lazy {
        (getStatusBarHeight() + dp2px(mContext, 54.0f))
    }

    /**
     * Assigned in initData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var shopCollectionAdapter: ShopCollectionAdapter

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentShopCollectionBinding {
        return FragmentShopCollectionBinding.inflate(inflater)
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
        // Loads the first page without a progress dialog.
        mViewModel.syncShopCollection(isShowDialog = false, loadMore = false)
    }

    override fun initView() {

        LiveEventBus
            .get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this, {
                // Reloads the first page only when the event's payload is true.
                if (it) {
                    mViewModel.syncShopCollection(isShowDialog = false, loadMore = false)
                }
            })

        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                mViewModel.syncShopCollection(isShowDialog = false, loadMore = false)
            }
        })

        shopCollectionAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // Asks the view model for the next page; the result arrives on shopList with
                // isFirstPage false.
                mViewModel.syncShopCollection(isShowDialog = false, loadMore = true)
            }
        })

        // Lets the library turn off load-more when the items do not fill the screen.
        shopCollectionAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()

        shopCollectionAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
            override fun onItemChildClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int,
            ) {
                // Both the row area and the go-shop button open the detail screen, but not while
                // edit mode is on.
                if (view.id == R.id.rightViewLayout || view.id == R.id.tv_go_shop) {
                    if (shopCollectionAdapter.editMode) {
                        return
                    }
                    if (ClickThrottle.isFastDoubleClick()) return
                    val data = shopCollectionAdapter.data[position]
                    // A null id becomes an empty string here, so null and blank ids both end in
                    // the error toast instead of opening a screen.
                    if (data.id.toNonNullString().isNotEmpty()) {
                        val intent = Intent(mContext, ShopDetailActivity::class.java).putExtra(
                            "shopId",
                            data.id.toNonNullString()
                        )
                        startActivity(intent)
                    } else {
                        showToast("数据ID有误")
                    }

                }
            }

        })




        mViewModel.shopList.observe(this, {
            // A first page replaces the whole list and ends the refresh spinner. A later page only
            // appends and reports its load state to the load-more footer.
            if (it.isFirstPage) {
                binding.refreshLayout.finishRefresh()
                // The edit button stays usable only while the first page has at least one item.
                updateEditButton(!it.data.isNullOrEmpty())
                if (it.data.isNullOrEmpty()) {
                    // Clears any old rows before showing the empty view.
                    shopCollectionAdapter.setList(null)
                    shopCollectionAdapter.setEmptyView(createEmptyView())
                } else {
                    shopCollectionAdapter.setList(it.data)
                    // Jumps back to the top so that a refreshed list starts at its first item.
                    binding.rcvShop.scrollToPosition(0)
                }
            } else {
                // Other states leave the footer as it is.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> {
                        shopCollectionAdapter.loadMoreModule.loadMoreComplete()
                    }
                    DataLoadState.FAIL -> {
                        shopCollectionAdapter.loadMoreModule.loadMoreFail()
                    }
                    DataLoadState.NO_MORE -> {
                        shopCollectionAdapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {}
                }
                // Rows that arrive are appended whatever the load state was.
                if (!it.data.isNullOrEmpty()) {
                    shopCollectionAdapter.addData(it.data)
                }

            }


        })

        // Receives the number of picked items and shows it highlighted inside a count out of 10.
        // The confirm button is enabled only when at least one item is picked.
        shopCollectionAdapter.selectionListener = {
            binding.collectDelnum.text = SpanUtils()
                .append("您已选择")
                .append(it.toString())
                .setFontSize(16, true)
                .setForegroundColor(getColorById(mContext, R.color.color_f6194f))
                .append("/10条")
                .create()
            if (it > 0) {
                binding.collectDelok.isEnabled = true
                DrawableCreator.Builder().build()
            } else {
                binding.collectDelok.isEnabled = false
            }
        }

        // Sends nothing when no ids are picked; shows a toast instead.
        binding.collectDelok.clickWithTrigger {
            val gids = shopCollectionAdapter.getSelectedIds()
            if (gids.isEmpty()) {
                showToast("选择个数不能为0")
                return@clickWithTrigger
            }
            mViewModel.deleteAccountCollection(gids)
        }



        mViewModel.deletedGidsLive.observe(this, {
            // Removes rows only for the ids reported back as deleted, then shows the empty view if
            // none are left.
            shopCollectionAdapter.removePickedItems(it)
            if (shopCollectionAdapter.data.isEmpty()) {
                shopCollectionAdapter.setEmptyView(createEmptyView())
            }
        })

        // In edit mode the bottom action bar and the tip bar are shown and the button reads 取消;
        // outside it they are hidden and the button reads 编辑.
        shopCollectionAdapter.editModeLiveData.observe(this, {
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
            if (it) {
                binding.collectLlts.visibility = View.VISIBLE
            } else {
                binding.collectLlts.visibility = View.GONE
            }

            // Checks the button again, since deletions may have emptied the list while editing.
            updateEditButton(!shopCollectionAdapter.data.isNullOrEmpty())

        })

        binding.tvEdit.setOnClickListener {
            // Shows a count of zero before edit mode is toggled.
            binding.collectDelnum.text = SpanUtils()
                .append("您已选择")
                .append("0")
                .setFontSize(15, true)
                .setForegroundColor(getColorById(mContext, R.color.color_f6194f))
                .append("/10条")
                .create()
            shopCollectionAdapter.toggleEditMode()

        }


    }

    /**
     * Enables or disables the edit button and greys out its text when disabled.
     */
    private fun updateEditButton(isEnable: Boolean) {
        binding.tvEdit.isEnabled = isEnable
        if (isEnable) {
            binding.tvEdit.setTextColor(
                getColorById(
                    mContext, R.color.color_df_text
                )
            )
        } else {
            binding.tvEdit.setTextColor(
                getColorById(
                    mContext, R.color.color_gray_999999
                )
            )
        }
    }

    override fun initData() {
        super.initData()
        //标题栏顶部留出状态栏高度
        binding.titleAreaLayout.setPadding(
            0,
            getStatusBarHeight() + dp2px(mContext, 10.0f),
            0,
            0
        )
        // Created here rather than at declaration, before initView sets its listeners.
        shopCollectionAdapter = ShopCollectionAdapter()
        binding.rcvShop.layoutManager = LinearLayoutManager(mContext)
        binding.rcvShop.adapter = shopCollectionAdapter

        binding.rcvShop.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val distance =
                    binding.rcvShop.computeVerticalScrollOffset()
                // Uses the list's total vertical offset rather than dy, so the colour depends on
                // the absolute position and not on the last step.
                updateTitleBackground(distance)
            }
        })
    }

    //滚动超过标题区一半时标题栏背景变为白色
    private fun updateTitleBackground(distanceY: Int) {
        // With a 234px threshold, an offset of 100 gives about 0.43 and a transparent bar, 150
        // gives about 0.64 and a white bar, and anything past 234 stays white.
        if (distanceY <= getHeaderOffset()) {
            val scrolledPercent =
                1.0f * distanceY / getHeaderOffset()
            if (scrolledPercent > 0.5f) {
                binding.titleAreaLayout.setBackgroundColor(Color.WHITE)
            } else {
                binding.titleAreaLayout.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            binding.titleAreaLayout.setBackgroundColor(Color.WHITE)
        }

    }

    private fun getHeaderOffset(): Int {
        return headerOffsetValue
    }

    private fun createEmptyView(): View {
        val widget = EmptyWidget(mContext).apply {
            setEmptyBackgroundColor(getColorById(mContext, R.color.color_df_transparent))
            // The empty view's button sends the user to the home shop tab.
            setImageAndDescription(R.drawable.img_data_null, mContext.getString(R.string.empty_no_data_hint2))
            setButton("去逛逛", GoHomeClickListener)
        }
        return widget
    }

    /**
     * A singleton with no reference to the fragment, so it can be shared by every empty view. If
     * the router service is null, the click does nothing.
     */
    private object GoHomeClickListener : View.OnClickListener {
        override fun onClick(v: View?) {
            HomeRouterProvider.getHomeRouterService()?.switchTab(
                HomeTabPage.ShopTab
            )
        }

    }
}
