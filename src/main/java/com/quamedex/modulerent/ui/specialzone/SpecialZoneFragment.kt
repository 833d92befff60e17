/*
 * Shows one game's special-zone rentals in a paged list, filtered by a child screening fragment.
 * loadData builds the request from the screening fragment's filterParams plus this fragment's
 * gameId, page, token and area, then asks SpecialZoneVM to fetch. The observer in initView handles
 * the posted SpecialRentVO and uses loadType, the shared state that loadData last set, to either
 * replace or append rows. It therefore assumes each response matches the most recent call.
 * initView registers listeners on rentListAdapter, which initData creates, so initData must run
 * first.
 */
package com.quamedex.modulerent.ui.specialzone

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.SpecialListAdapter
import com.quamedex.modulerent.databinding.FragmentSpecialZoneBinding
import com.quamedex.modulerent.ui.RentDetailActivity
import com.quamedex.modulerent.ui.rent.RentScreeningFragment
import com.quamedex.modulerent.vo.SpecialRentVO

class SpecialZoneFragment :
    QuameDexAppFragment<SpecialZoneVM, FragmentSpecialZoneBinding>() {
    /**
     * Read from the arguments in onAttach, where it becomes "" if missing. It is null only before
     * attach.
     */
    private var gameId: String? = null
    /**
     * The type from the last loadData call: 0 first load, 1 refresh, 2 load more. The observer
     * reads it to pick replace or append.
     */
    private var loadType = 0
    private lateinit var rentScreeningFragment: RentScreeningFragment
    private lateinit var rentListAdapter: SpecialListAdapter
    /**
     * One-based page number. loadData resets it to 1 for types 0 and 1, and the load-more listener
     * increments it before calling type 2.
     */
    private var page = 1

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSpecialZoneBinding {
        return FragmentSpecialZoneBinding.inflate(layoutInflater)
    }

    override fun onVisibleStart() {
        super.onVisibleStart()
        // Every time the fragment becomes visible, the list reloads from page 1 as a first load.
        loadData(0)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The elvis fallback keeps gameId non-null after attach, which the `as String` cast in
        // loadData relies on.
        gameId = arguments?.getString("gameId", "") ?: ""
    }

    override fun initView() {
        viewModel.rentListData.observe(this, object : Observer<SpecialRentVO> {
            override fun onChanged(vo: SpecialRentVO) {
                // The ad is only ever made visible here, never hidden again, so it stays once a
                // response with isNewUser 1 arrives.
                if (vo.isNewUser == 1) {
                    binding.ivAd.visibility = View.VISIBLE
                    Glide.with(appContext).load(vo.adUrl.toHttpsUrl()).into(binding.ivAd)
                }
                // First loads and refreshes replace the whole list and stop the refresh spinner,
                // while load-more responses are appended.
                if (loadType != 2) {
                    loadingState.value = false
                    binding.pullRefreshLayout.finishRefresh()
                    rentListAdapter.setList(vo.list)

                } else {
                    vo.list?.let { rentListAdapter.addData(it) }
                }
                // An empty load-more page calls loadMoreEnd, which stops further paging. For
                // example, if page 3 comes back empty, no page 4 is requested. Any non-empty page,
                // and any non-append load, re-enables loading more.
                if (loadType == 2) {
                    if (vo.list.isNullOrEmpty()) {
                        rentListAdapter.loadMoreModule.loadMoreEnd()
                    } else {
                        rentListAdapter.loadMoreModule.loadMoreComplete()
                    }
                } else {
                    rentListAdapter.loadMoreModule.loadMoreComplete()
                }

                if (vo.list.isNullOrEmpty()) {
                    // The empty view is set only when the list was replaced, so an empty appended
                    // page leaves the existing rows visible.
                    if (loadType != 2) {
                        rentListAdapter.setEmptyView(createEmptyView())
                    }
                }
            }
        })

        binding.pullRefreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData(1)
            }
        })
        rentListAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // Ignores rapid repeat taps so one item doesn't open the detail screen twice.
                if (ClickThrottle.isFastDoubleClick()) return
                rentListAdapter.data?.let {
                    if (it.isNotEmpty()) {
                        // Guards against a click position that no longer exists after the data
                        // changed.
                        if (position < rentListAdapter.data.size) {
                            val bean =
                                rentListAdapter.data[position]
                            val intent = Intent()
                            intent.setClass(appContext, RentDetailActivity::class.java)
                            intent.putExtra("id", bean.id)
                            intent.putExtra("isTejia", 1)
                            startActivity(intent)
                        }
                    }
                }
            }
        })
        rentListAdapter.loadMoreModule.setOnLoadMoreListener(object : OnLoadMoreListener {
            override fun onLoadMore() {
                // The page is incremented before loadData(2), which keeps it. This makes the first
                // load-more request page 2.
                page += 1
                loadData(2)
            }
        })
    }

    override fun initData() {
        super.initData()
        binding.rcv.layoutManager =
            LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
        rentListAdapter = SpecialListAdapter(R.layout.item_rent_activity_adapter)
        // Load more is turned off when the first page doesn't fill the screen.
        rentListAdapter.loadMoreModule.checkDisableLoadMoreIfNotFullPage()
        binding.rcv.adapter = rentListAdapter
        // Runs after the adapter exists because the screening fragment's result listener triggers
        // loadData, whose results need the adapter.
        setupScreeningFragment()
    }

    private fun createEmptyView(): View {
        return EmptyWidget(appContext).apply {
            setEmptyBackgroundColor(DisplayUtils.getColorById(appContext, R.color.color_df_transparent))
            setImageAndDescription(
                R.drawable.img_search_null,
                getString(R.string.no_search_data_hint_text)
            )
        }
    }

    private fun buildFilterParams(): MutableMap<String, Any> {
        val params = mutableMapOf<String, Any>()
        // This gameId is overwritten in loadData with the fragment's own gameId.
        params["gameId"] = rentScreeningFragment.viewModel.filterParams.gameId
        params["zoneId"] = rentScreeningFragment.viewModel.filterParams.zoneId
        params["serverId"] = rentScreeningFragment.viewModel.filterParams.serverId
        params["adptSys"] = rentScreeningFragment.viewModel.filterParams.phoneType
        params["bzmoney"] = rentScreeningFragment.viewModel.filterParams.dpstAmt
        params["em"] = rentScreeningFragment.viewModel.filterParams.errComps
        params["offline"] = rentScreeningFragment.viewModel.filterParams.offline
        params["is_support"] = rentScreeningFragment.viewModel.filterParams.freePlay
        params["rent_give"] = rentScreeningFragment.viewModel.filterParams.rentGive
        params["minPmoney"] = rentScreeningFragment.viewModel.filterParams.pmin
        params["maxPmoney"] = rentScreeningFragment.viewModel.filterParams.pmax
        params["orderType"] = rentScreeningFragment.viewModel.filterParams.orderType
        params["orderWay"] = rentScreeningFragment.viewModel.filterParams.orderWay
        params["qualifying_allow"] = rentScreeningFragment.viewModel.filterParams.qrfAllow
        // The equipment key is sent only when something was chosen, so an empty selection leaves
        // it out.
        if (rentScreeningFragment.viewModel.filterParams.gameDataChoose.isNotEmpty()) {
            params["equipment"] = rentScreeningFragment.viewModel.filterParams.gameDataChoose
        }
        return params
    }

    // type: 0 first load, 1 refresh, 2 load more (keeps the current page)
    private fun loadData(type: Int) {
        // Page resets to 1 for types 0 and 1. Type 2 keeps the page the load-more listener already
        // advanced.
        if (type != 2) {
            page = 1
        }
        loadType = type
        val params = buildFilterParams()
        // This cast throws if gameId is still null, which happens only when it runs before
        // onAttach.
        params["gameId"] = gameId as String
        params["page"] = page
        params["token"] = userCache.string("user_token")
        params["area"] = 1
        viewModel.fetchRentList(params)
    }

    private fun setupScreeningFragment() {
        // The existing instance is reused so repeated setup calls keep the same filter state.
        if (!::rentScreeningFragment.isInitialized) {
            rentScreeningFragment =
                RentScreeningFragment.newInstance("", "", "", gameId ?: "", "2", true)
        }
        // The fragment is tagged with gameId, so a lookup by that tag finds an instance already
        // added to the child manager.
        if (rentScreeningFragment.isAdded || childFragmentManager.findFragmentByTag(gameId) != null) {
            childFragmentManager.beginTransaction()
                .show(rentScreeningFragment)
        } else {
            // The transaction commits with state loss allowed, so it doesn't throw if state was
            // already saved.
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_screen, rentScreeningFragment, gameId)
                .commitAllowingStateLoss()
        }
        // After each filter result, phoneType is cleared if the game changed, and keyWords is
        // cleared when no game is selected. The list then refreshes from page 1.
        rentScreeningFragment.resultListener = {
            if (it.gameId != rentScreeningFragment.viewModel.filterParams.gameId) {
                rentScreeningFragment.viewModel.filterParams.phoneType = ""
            }
            if (rentScreeningFragment.viewModel.filterParams.gameId.isEmpty()) {
                rentScreeningFragment.viewModel.filterParams.keyWords = ""
            }
            loadData(1)
        }
    }

    companion object Factory {
        fun createInstance(gameId: String): SpecialZoneFragment {
            val fragment = SpecialZoneFragment()
            val args = Bundle()
            args.putString("gameId", gameId)
            fragment.arguments = args
            return fragment
        }
    }
}
