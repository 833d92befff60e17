/*
 * Shows hot games as a four-column grid split into up to three category sections, each led by a
 * full-width title row. Every hot-game LiveData emission rebuilds items from cate1 to cate3,
 * records each title's index in cate1Pos to cate3Pos, appends a footer string and passes it all to
 * the adapter. The span lookup and the click listener both read items and those positions, so all
 * of them must change together. Pull-to-refresh and initView both request data through loadHotGame
 * on the view model.
 */
package com.quamedex.modulerent.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.util.ClickThrottle
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.adapter.RentHotGameAdapter
import com.quamedex.modulerent.databinding.FragmentRentHotgameBinding
import com.quamedex.modulerent.vo.CateVo

class RentHotGameFragment : QuameDexAppFragment<RentHotGameVM, FragmentRentHotgameBinding>() {

    private lateinit var mAdapter: RentHotGameAdapter
    private val titles = arrayOf("手游", "端游", "其他")
    var items: MutableList<Any> = mutableListOf()
    /**
     * -1 marks an absent section; no adapter position is negative, so the span and click checks
     * never match it.
     */
    private var cate1Pos = -1
    private var cate2Pos = -1
    private var cate3Pos = -1
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRentHotgameBinding {
        return FragmentRentHotgameBinding.inflate(layoutInflater)


    }

    fun setRefreshEnabled(enable: Boolean) {
        // Any exception thrown while touching binding is caught and ignored, so the call then has
        // no effect.
        try {
            binding.refreshLayout.isEnabled = enable
        } catch (e: Exception) {
        }

    }


    private fun loadData() {
        viewModel.loadHotGame()
    }


    override fun initView() {
        loadData()

        viewModel.getHotGameLiveData().observe(this, Observer {
            binding.refreshLayout.finishRefresh()
            items.clear()
            // Resetting to -1 keeps a section that vanished from a later emission from leaving a
            // stale header index behind.
            cate1Pos = -1; cate2Pos = -1; cate3Pos = -1
            if (!it.cate1.isNullOrEmpty()) {
                cate1Pos = 0
                items.add(titles[0])
                items.addAll(it.cate1!!)
            }
            if (!it.cate2.isNullOrEmpty()) {
                // The position is taken before the title is added, so the title's index equals
                // items.size at that moment.
                cate2Pos = items.size
                items.add(titles[1])
                items.addAll(it.cate2!!)
            }
            if (!it.cate3.isNullOrEmpty()) {
                cate3Pos = items.size
                items.add(titles[2])
                items.addAll(it.cate3!!)
            }
            // Footer row: as a String it is skipped by clicks, and as the last entry it spans all
            // four columns.
            items.add("  ")

            // mAdapter is lateinit and assigned in initData, which must have run before the first
            // emission arrives here.
            mAdapter.setSignsAndData(items, cate1Pos, cate2Pos, cate3Pos)

        })
    }

    override fun initData() {
        items=ArrayList()
        binding.rcv.setHasFixedSize(true)
        val manager = GridLayoutManager(activity, 4)
        manager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {

            // Category headers and the trailing footer take the full row
            override fun getSpanSize(position: Int): Int {
                // Example: cate1 with 3 games, cate2 empty and cate3 with 2 games give [title, g,
                // g, g, title, g, g, footer], so positions 0, 4 and 7 span 4 and the rest span 1.
                // The position == 0 test keeps a lone footer at span 1.
                return 1.takeIf {
                    position != cate1Pos && position != cate2Pos && position != cate3Pos && (position == 0 || position != items.size - 1)
                } ?: 4
            }

        }
        binding.rcv.layoutManager = manager
        mAdapter = RentHotGameAdapter()
        binding.rcv.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                if (position == cate1Pos || position == cate2Pos || position == cate3Pos) {
                    return
                }
                if (items.isEmpty() || items.size == 0) {
                    return
                }
                if (position < items.size) {
                    if (items[position] is String) {
                        return
                    } else {
                        if (ClickThrottle.isFastDoubleClick()) return
                        val cateVo = items[position] as CateVo
                        // Navigates to the rent list route with the game's id and title, always
                        // passing type "1" from this screen.
                        ARouter.getInstance()
                            .build("/rent/rent_list")
                            .withString("gameId", cateVo.id)
                            .withString("gameName", cateVo.title)
                            .withString("type", "1")

                            .navigation()
                    }
                }
            }
        })
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                loadData()
            }
        })
    }

    companion object {
        fun create(): RentHotGameFragment {
            return RentHotGameFragment()
        }
    }

}
