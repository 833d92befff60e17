/*
 * Shows a scrolling list of rent listings under a child screening (filter) fragment and keeps the
 * two in step. When the screening fragment reports a result, or the list asks for more, the
 * current filterParams of its view model become a request map passed to HotGameVM.fetchRentList.
 * The fragment then renders what arrives on resultLiveData, replacing the list for a first page
 * and appending to it otherwise. initData must run before initView, because initView uses the
 * adapter that initData creates and requests read the screening fragment that initData attaches.
 */
package com.quamedex.modulerent.ui.homepage

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.helper.toNonNullString
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.HomeHotGameListAdapter
import com.quamedex.modulerent.databinding.FragmentHomeHotGameBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulerent.ui.rent.RentScreeningFragment
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/rent/home_hot_game")
class HotGameProviderFragment : QuameDexAppFragment<HotGameVM, FragmentHomeHotGameBinding>() {

    private val gameId: String by argString("gameId")

    /**
     * When true, the filter bar stays hidden, every request carries is_recom=1, and the detail
     * screen is opened with is_recom=1.
     */
    private val isRecom: Boolean by argBoolean("is_recom")

    private lateinit var homeHotGameAdapter: HomeHotGameListAdapter

    /**
     * Assigned in setupScreeningFragment; getRequestParams reads its view model, so nothing may
     * build a request before that runs.
     */
    private lateinit var rentScreeningFragment: RentScreeningFragment

    private fun createEmptyView(): View {
        val emptyView = EmptyWidget(mContext)
        emptyView.setImageAndDescription(R.drawable.img_data_null, mContext.getString(R.string.empty_no_data_hint))
        return emptyView
    }

    /**
     * Builds the filter part of the request; the view model adds paging, token and device fields,
     * and a key here replaces a base key of the same name.
     */
    private fun getRequestParams(): Map<String, Any> {
        val map = mutableMapOf<String, Any>()

        rentScreeningFragment.viewModel.filterParams.run {
            map["orderType"] = orderType
            map["orderWay"] = orderWay

            // An actZt of "-1" is left out of the request instead of being sent.
            if (actZt != "-1") {
                map["actZt"] = actZt
            }

            map["searchShfs"] = shfs

            // Inside run, this is the filter params, so the filter's selected game is sent, not
            // the fragment's gameId argument.
            map["gameId"] = this.gameId
            map["zoneId"] = zoneId
            map["serverId"] = serverId
            map["adptSys"] = phoneType

            map["dpstAmt"] = dpstAmt
            map["errComps"] = errComps
            map["offline"] = offline
            map["free_play"] = freePlay
            map["rent_give"] = rentGive
            map["vipzx"] = vipzx
            map["pmin"] = pmin
            map["pmax"] = pmax
            map["qrfAllow"] = qrfAllow

            // An empty gameDataChoose is omitted rather than sent empty.
            if (gameDataChoose.isNotEmpty()) {
                map["gameDataChoose"] = gameDataChoose
            }
        }
        if (isRecom) {
            map["is_recom"] = "1"
        }

        // Sent on every request from this screen, both for refreshes and for later pages.
        map["first_page_req"] = "1"
        return map
    }

    private fun setupScreeningFragment() {
        // The result is attached into the layout's screening container, whose visibility
        // setIsShowScreen toggles.
        rentScreeningFragment = RentScreeningFragment.newInstance(null, null, "android", gameId, null, false)

        childFragmentManager.beginTransaction().let {
            it.add(R.id.rent_screening_fragment, rentScreeningFragment)
            it.commit()
        }

        //租赁-筛选结果回调
        rentScreeningFragment.resultListener = {
            with(rentScreeningFragment.viewModel.filterParams) {
                // Compares the gameId carried by the callback argument with the one currently in
                // filterParams.
                val isSwitchGame = it.gameId != this.gameId
                if (isSwitchGame) {
                    this.phoneType = "" //切换游戏需要重置手机型号
                }

                //未选择游戏时清空查询关键字
                if (this.gameId.isEmpty()) {
                    this.keyWords = ""
                }
            }

            viewModel.fetchRentList(false, false, getRequestParams())
        }
    }

    //非推荐页且 isShow 为 true 时显示筛选栏，否则隐藏
    private fun setIsShowScreen(isShow: Boolean) {
        // Each branch writes visibility only when it would change; for example, a true event while
        // the bar is already VISIBLE does nothing.
        if (isShow && !isRecom) {
            if (binding.rentScreeningFragment.visibility == View.GONE) {
                binding.rentScreeningFragment.run { visibility = View.VISIBLE }
            }
        } else {
            if (binding.rentScreeningFragment.visibility == View.VISIBLE) {
                binding.rentScreeningFragment.run { visibility = View.GONE }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentHomeHotGameBinding {
        return FragmentHomeHotGameBinding.inflate(inflater)
    }

    override fun initData() {
        super.initData()

        binding.recyclerView.layoutManager = LinearLayoutManager(mContext)
        homeHotGameAdapter = HomeHotGameListAdapter()
        binding.recyclerView.adapter = homeHotGameAdapter

        // The bar starts hidden and appears only after a home_update_filter_bar event with true on
        // a non-recommended page.
        binding.rentScreeningFragment.visibility = View.GONE

        setupScreeningFragment()
    }

    override fun initView() {
        //添加 30dp 高的占位 View
        val footerView = View(mContext)
        // The height is 30dp converted to pixels for this screen.
        footerView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(mContext, 30f))
        homeHotGameAdapter.addFooterView(footerView)
        // Observed with this fragment as owner, so the subscription follows the fragment's
        // lifecycle.
        LiveEventBus.get("home_update_filter_bar", Boolean::class.java).observe(this) {
            setIsShowScreen(it)
        }

        // A load-more asks for the next page without a dialog, using the same filter map as a
        // refresh.
        homeHotGameAdapter.loadMoreModule.setOnLoadMoreListener { viewModel.fetchRentList(false,true, getRequestParams()) }

        homeHotGameAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        homeHotGameAdapter.setOnItemClickListener { _, _, position ->
            if (ClickThrottle.isFastDoubleClick()) {
                return@setOnItemClickListener
            }
            val itemData = homeHotGameAdapter.data[position]
            //跳转到租赁详情
            val intent = Intent(mContext, RentDetailActivity::class.java).putExtra(
                "id", itemData.id.toNonNullString()
            )
            if (isRecom) {
                intent.putExtra("is_recom", 1)
            }

            startActivity(intent)
        }

        viewModel.resultLiveData.observe(this, Observer {
            // A first page with items replaces the list and scrolls to the top; a null or empty
            // first page clears the list and shows the no-data widget.
            if (it.isFirstPage) {
                if (!it.data.isNullOrEmpty()) {
                    homeHotGameAdapter.setList(it.data)
                    binding.recyclerView.scrollToPosition(0)
                } else {
                    homeHotGameAdapter.setList(null)
                    homeHotGameAdapter.setEmptyView(createEmptyView())
                }
            } else {
                // For later pages, the load state drives the load-more footer; any other state
                // leaves the footer as it is.
                when (it.loadState) {
                    DataLoadState.SUCCESS -> homeHotGameAdapter.loadMoreModule.loadMoreComplete()
                    DataLoadState.FAIL -> homeHotGameAdapter.loadMoreModule.loadMoreFail()
                    DataLoadState.NO_MORE -> {
                        homeHotGameAdapter.loadMoreModule.loadMoreEnd()
                    }
                    else -> {}
                }
                // Items are appended only when present; a NO_MORE result arrives with null data.
                if (!it.data.isNullOrEmpty()) {
                    homeHotGameAdapter.addData(it.data)
                }
            }
        })
    }

    override fun onFirstVisible() {
        super.onFirstVisible()
    }

}
