/*
 * Screen reached by route "/order/redPackageList" that lets the user pick at most one red package
 * and send it back. It reads the good id, package type, env id, a preselected package id and the
 * rent amount from its arguments. It observes the view model's LiveData and fills the adapter:
 * first-page results replace the list or show the empty view, and later pages append and drive the
 * load-more footer. Taps toggle a single selection, subject to activation and minimum-spend
 * checks. OK posts the chosen package on "order_redpackage_event" and finishes.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argDouble
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.net.DataLoadState
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.vo.PlatformRedPackage
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.RedPackageSelectAdapter
import com.quamedex.moduleorder.databinding.ActivityRedpacketSelectBinding
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/order/redPackageList", extras = 2)
class RedPacketSelectActivity : BaseAppCompatActivity<RedPackageSelectVM, ActivityRedpacketSelectBinding>() {
    /**
     * Passed to the view model as `rentId`, which sends it as "hao_id".
     */
    val rentId: String by argString("goodId")
    val redPackageType: Int by argInt("redPackageType")
    val envId: String by argString("envId")
    val shopId: String by argString("shopId")
    val redPackageId: String by argString("redPackageId")
    /**
     * The amount each package's `rent_fee` threshold is compared against when it is checked.
     */
    val rentMoney: Double by argDouble("rentMoney")

    override fun getViewBinding(): ActivityRedpacketSelectBinding {
        return ActivityRedpacketSelectBinding.inflate(layoutInflater)
    }

    private val emptyView: View by lazy {
        EmptyWidget(this).apply {
            setEmptyBackgroundColor(DisplayUtils.getColorById(this@RedPacketSelectActivity, R.color.color_df_transparent))
            setImageAndDescription(R.drawable.img_data_null, getString(R.string.empty_no_data_hint2))
        }
    }
    private var redPackages: ArrayList<PlatformRedPackage>? = null
    private var adapter: RedPackageSelectAdapter? = null

    private fun initRecyclerView() {
        adapter = RedPackageSelectAdapter(redPackages)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = adapter
        // The loop makes selection single-choice: the tapped item toggles, and every other item is
        // unchecked.
        adapter?.setOnItemChildClickListener { adapter, view, position ->
            (adapter.data as? ArrayList<PlatformRedPackage>)?.forEachIndexed { index, redPackage ->
                if (index == position) {
                    // An item that needs activation and is not activated ignores the tap. This
                    // returns from the whole listener, so `notifyDataSetChanged` is skipped.
                    if (redPackage.needActivation == 1 && redPackage.isActivation == 0) {
                        return@setOnItemChildClickListener
                    }
                    redPackage.isChecked = !redPackage.isChecked
                    // For example, `rent_fee` "50" with `rentMoney` 30.0 gives 50.0 > 30.0. The
                    // item is unchecked again and the toast shows the 50.0 threshold.
                    if (redPackage.isChecked && !redPackage.rent_fee.isNullOrEmpty()) {
                        val rentfee = redPackage.rent_fee!!.toDouble()
                        if (rentfee > rentMoney) {
                            redPackage.isChecked = false
                            showToast("满" + rentfee + "可用")
                        }

                    }
                } else {
                    redPackage.isChecked = false
                }
            }
            adapter.notifyDataSetChanged()
        }
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener {
            // Pull-to-refresh reloads from page 1 without the progress dialog.
            override fun onRefresh() = viewModel.loadRedPackages(rentId, redPackageType, envId, false, isLoadMore = false)
        })
        adapter?.loadMoreModule?.setOnLoadMoreListener { viewModel.loadRedPackages(rentId, redPackageType, envId, false, isLoadMore = true) }
    }

    override fun initEvent() {
        binding.titleBar.setRightIcon(DisplayUtils.getDrawableById(this@RedPacketSelectActivity, R.drawable.icon_redpackage_help))
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                // The help icon opens the agreement page with the user token appended as a query
                // parameter.
                val url = ApiDomains.userAgreementUrl() + "?token=" + userCache.string("user_token")
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "用户协议")
                    .withString("url", url)
                    .navigation()
            }

            override fun onTitleClick(v: View) {
            }

        })

        binding.okButton.setOnClickListener {
            // If the adapter returns no package, a default-constructed `PlatformRedPackage` is
            // posted instead.
            val redPackage = adapter?.getLastCheckedPackage() ?: PlatformRedPackage()
            // Type 2 marks the result as a shop red package for the receiver.
            redPackage.isShopRedPackage = redPackageType == 2
            LiveEventBus.get<PlatformRedPackage>("order_redpackage_event").post(redPackage)
            finish()
        }

        with(viewModel) {
            getRedPackages().observe(this@RedPacketSelectActivity) {
                // Each page is scanned, so the package matching the passed-in `redPackageId` shows
                // as checked whichever page it arrives on.
                it.data?.forEach { redPackage ->
                    if (redPackage.id == redPackageId) {
                        redPackage.isChecked = true
                    }
                }
                if (it.isFirstPage) {
                    binding.refreshLayout.finishRefresh()
                    if (!it.data.isNullOrEmpty()) {
                        adapter?.setList(it.data)
                    } else {
                        adapter?.setEmptyView(emptyView)
                    }
                    // The view model pages only type 1. Type 2 always requests page 1, so
                    // load-more is closed after the first result.
                    if (redPackageType == 2) {
                        adapter?.loadMoreModule?.loadMoreEnd()
                    }
                } else {
                    // The load state from the view model maps one-to-one onto the load-more footer
                    // state.
                    when (it.loadState) {
                        DataLoadState.SUCCESS -> adapter?.loadMoreModule?.loadMoreComplete()
                        DataLoadState.FAIL -> adapter?.loadMoreModule?.loadMoreFail()
                        DataLoadState.NO_MORE -> adapter?.loadMoreModule?.loadMoreEnd()
                        else -> {}
                    }
                    val newData = it.data
                    if (!newData.isNullOrEmpty()) {
                        adapter?.addData(newData)
                    }
                }
            }
        }
        // The first load shows the progress dialog. It is issued before `initRecyclerView` creates
        // the adapter and its listeners.
        viewModel.loadRedPackages(rentId, redPackageType, envId, true, isLoadMore = false)
        initRecyclerView()
    }
}
