/*
 * Shows one of three paged lists in a single RecyclerView: the user's own blacklist, a blacklist
 * ranking with period tabs, or the user's own ban records. The user switches between them from a
 * popup opened by the title bar's right button. Every load goes through requestApi, which stores
 * the load kind, builds the page parameters, attaches the right adapter and calls the view model.
 * The observers in initEvent then fill the shared lists, clearing them first on a reload, and stop
 * the refresh or load-more spinner. The position fields remember which row a dialog belongs to, so
 * a later result observer can update that row.
 */
package com.quamedex.moduleuser.ui.activity

import com.alibaba.android.arouter.facade.annotation.Route
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.listener.OnLoadMoreListener
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.PageUtils
import com.quamedex.libcommon.widget.EmptyWidget
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.adapter.BlackListAdapter
import com.quamedex.moduleuser.adapter.BlackManageAdapter
import com.quamedex.moduleuser.adapter.ForceOutAdapter
import com.quamedex.moduleuser.databinding.UserActivityBlackNameManagerBinding
import com.quamedex.moduleuser.ui.dialog.BlackListDialog
import com.quamedex.moduleuser.ui.vm.BlackNameManagerVM
import com.quamedex.moduleuser.vo.BlackListBean
import com.quamedex.moduleuser.vo.ForceOutBean
import com.google.android.material.tabs.TabLayout

@Route(path = "/user/black_name_manager", extras = 2)
class BlackNameManagerActivity : BaseAppCompatActivity<BlackNameManagerVM, UserActivityBlackNameManagerBinding>() {


    // 0: black list management, 1: black list ranking, 2: own ban records
    private var pageMode = 0
    /**
     * Created once in initView; switching modes swaps the adapter on the RecyclerView but keeps
     * this manager.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set when the unblock button is clicked; the removal itself uses the row object captured at
     * click time, not this index.
     */
    private var unblackPosition = 0
    /**
     * Row in listBlack whose add-to-blacklist dialog was opened in ranking mode; the addResult
     * observer flags this row.
     */
    private var pullPosition = 0
    /**
     * Row in listForceOut whose appeal dialog was opened; the forceOutResult observer marks this
     * row as appealed.
     */
    private var shsPosition = 0
    private var unlockPosition = 0
    /**
     * Last value passed to requestApi. The observers read it to choose between clearing and
     * appending, and to pick which spinner to stop: 2 means load more, any other value means
     * reload.
     */
    private var loadType = 0
    /**
     * These three views come from the popup layout and stay null until initPopupWindow runs;
     * refreshTabs colours the current mode red and the others gray.
     */
    private var blackManageTab :TextView ?= null
    private var blackListTab :TextView ?= null
    private var forceOutTab :TextView ?= null
    private var mPopWin: PopupWindow ?= null
    /**
     * Ranking period sent as "type" only in mode 1; tab positions 0..3 map to 1..4, and the
     * default 1 matches the first tab.
     */
    private var listType = 1
    /**
     * Shared by blackAdapter and blackListAdapter, so modes 0 and 1 read the same rows;
     * refreshTabs clears it on every mode switch.
     */
    private val listBlack = ArrayList<BlackListBean>()
    private val listForceOut = ArrayList<ForceOutBean>()

    /**
     * The adapters hold the list objects themselves, and the lists are only changed in place, so
     * each change shows after a notify call.
     */
    private var blackAdapter = BlackManageAdapter(listBlack)

    private var blackListAdapter = BlackListAdapter(listBlack)

    private var forceOutAdapter = ForceOutAdapter(listForceOut)

    override fun initView() {
        // The "type" extra picks the starting mode, and 0 is used when it is absent.
        pageMode = intent.getIntExtra("type",0)

        initTabs()
        layoutManager = LinearLayoutManager(this)
        binding.recyclerView.layoutManager = layoutManager

        initAdapterListeners()
        // The popup must exist before refreshTabs, because refreshTabs colours the tab views it
        // creates.
        initPopupWindow()

        refreshTabs()
    }


    override fun initEvent() {

        // Pull-to-refresh reloads the first page of the current mode with loadType 0, which also
        // reattaches that mode's adapter.
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                requestApi(0)
            }
        })


        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener{
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {

            }

            override fun onRightClick(v: View) {
                // The popup is not shown once the activity is finishing.
                if(isFinishing.not()){
                    mPopWin?.showAsDropDown(v)
                }
            }
        })

        // Any non-null result is shown as a toast, and the row at pullPosition gets
        // in_my_black_list = 1; the ranking click listener then ignores that row.
        viewModel.addResult.observe(this, Observer {
            if (it != null){
                showToast(it)
                val blackListBean = listBlack[pullPosition]
                blackListBean.in_my_black_list = 1
                listBlack[pullPosition] = blackListBean
                blackListAdapter.notifyDataSetChanged()
            }
        })

        // Setting shs to "1" makes the appeal click condition, which needs "0", fail for this row
        // from now on.
        viewModel.forceOutResult.observe(this, Observer {
            if (it != null){
                val forceOutBean = listForceOut[shsPosition]
                forceOutBean.shs = 1.toString()
                listForceOut[shsPosition] = forceOutBean
                forceOutAdapter.notifyDataSetChanged()
            }
        })


        // On an error, only the spinner that loadType started is stopped. A failed load-more gets
        // loadMoreComplete rather than loadMoreEnd, so the user can scroll to retry.
        viewModel.errorMessage.observe(this, Observer {
            if (it != null){
                showToast(it)
                if(loadType!=2){
                    binding.refreshLayout?.finishRefresh()
                }else if(loadType == 2){
                    if(pageMode == 0){
                        blackAdapter?.loadMoreModule?.loadMoreComplete()
                    }else if(pageMode == 1){
                        blackListAdapter?.loadMoreModule?.loadMoreComplete()
                    }else{
                        forceOutAdapter?.loadMoreModule?.loadMoreComplete()
                    }
                }
            }
        })

        // Example: a load-more with 10 rows shown and 4 returned keeps the 10 rows and appends 4,
        // giving 14. Since 4 < 6, the adapter is marked as having no more pages.
        viewModel.blackList.observe(this, Observer {
            binding.refreshLayout?.finishRefresh()
            if(loadType!=2){
                listBlack.clear()
            }

            // Null and empty results both count as no data; the empty view is set only on a
            // reload, so an empty load-more leaves the rows as they are.
            if(it==null || it.isEmpty()){
                if(loadType != 2){
                   if (pageMode ==0){
                       blackAdapter?.setEmptyView(createEmptyView())
                   }else if (pageMode ==1){
                       blackListAdapter?.setEmptyView(createEmptyView())
                   }
                }
            } else {
                listBlack.addAll(it)
            }

            // fewer items than a full page: no more pages to load
            if(it!=null && it.size < 6){
                if (pageMode ==0){
                    blackAdapter.loadMoreModule.loadMoreEnd()
                }else if (pageMode ==1){
                    blackListAdapter.loadMoreModule.loadMoreEnd()
                }
            }else{
                if (pageMode ==0){
                    blackAdapter?.loadMoreModule?.loadMoreComplete()
                }else if (pageMode ==1){
                    blackListAdapter?.loadMoreModule?.loadMoreComplete()
                }
            }

            // Only the adapter of mode 0 or 1 is notified here; in mode 2 this observer changes
            // listBlack but redraws nothing.
            if (pageMode ==0){
                blackAdapter?.notifyDataSetChanged()
            }else if (pageMode ==1){
                blackListAdapter?.notifyDataSetChanged()
            }

        })


        // Same clear-or-append flow as the blacklist observer, but always on listForceOut and
        // forceOutAdapter.
        viewModel.forceOutList.observe(this, Observer {

            binding.refreshLayout?.finishRefresh()
            if(loadType!=2){
                listForceOut.clear()
            }

            if(it==null || it.isEmpty()){
                if(loadType != 2){
                   forceOutAdapter?.setEmptyView(createEmptyView())
                }
            } else {
                listForceOut.addAll(it!!)
            }

            if(it!=null && it.size < 6){
                forceOutAdapter.loadMoreModule.loadMoreEnd()
            }else{
                forceOutAdapter?.loadMoreModule?.loadMoreComplete()
            }
            forceOutAdapter?.notifyDataSetChanged()

        })

    }


    /**
     * A new EmptyWidget is built on each call, so no view instance is shared between adapters.
     */
    private fun createEmptyView(): View{
        return EmptyWidget(this).apply {
            setImageAndDescription(R.drawable.img_data_null,"暂无数据")
        }
    }

    /**
     * Clearing listBlack before the reload stops rows of one blacklist mode from showing under the
     * other. The tab bar is hidden here, and requestApi shows it again only in mode 1.
     */
    private fun refreshTabs(){
        listBlack.clear()
        blackAdapter.notifyDataSetChanged()
        binding.tabLayout.visibility = View.GONE
        when(pageMode){
            0 ->{
                blackManageTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_red_f7472e))
                blackListTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                forceOutTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                binding.titleBar.setTitle("黑名单管理")
                requestApi(0)
            }

            1 ->{

                blackListTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_red_f7472e))
                blackManageTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                forceOutTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                binding.titleBar.setTitle("黑名单列表")
                requestApi(0)
            }

            2 ->{
                forceOutTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_red_f7472e))
                blackManageTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                blackListTab?.setTextColor(DisplayUtils.getColorById(this,R.color.color_gray_666666))
                binding.titleBar.setTitle("我的封杀记录")
                requestApi(0)
            }
        }

    }


    private fun initAdapterListeners(){

        // Unblock button in mode 0; other child views of the row are ignored.
        blackAdapter?.setOnItemChildClickListener { _, view, position ->
            if (view.id == R.id.tv_dounblack) {

                try {
                    // The row is kept before the request. The observer removes that row once
                    // status is 1.
                    unblackPosition = position
                    var params = HashMap<String, Any>()
                    params["token"] = userCache.string("user_token")
                    params["id"] = "" + listBlack[position].id
                    val unblackBean = listBlack[position]
                    // loadingState is set back to false by the first result the observer receives.
                    loadingState.value = true
                    // Each click starts a new observation on the LiveData that removeBlack
                    // returns.
                    viewModel.removeBlack(params).observe(this, Observer{
                        loadingState.value = false
                        // Status 1 removes the row object captured at click time rather than the
                        // index, so a shifted list still loses the clicked row.
                        if (it?.status == 1 ){
                            showToast(it.message)
                            listBlack.remove(unblackBean)
                            blackAdapter.notifyDataSetChanged()
                        }else{
                            // On failure, loadType 1 ends the pull refresh and loadType 2 ends
                            // load-more on the current mode's adapter; for loadType 0 only the
                            // message is shown.
                            showToast(it.message)
                            if(loadType==1){
                                binding.refreshLayout?.finishRefresh()
                            }else if(loadType==2){
                               if(pageMode == 0){
                                   blackAdapter?.loadMoreModule?.loadMoreComplete()
                               }else if(pageMode == 1){
                                   blackListAdapter?.loadMoreModule?.loadMoreComplete()
                               }else{
                                   forceOutAdapter?.loadMoreModule?.loadMoreComplete()
                               }
                            }
                        }
                    })

                }catch (e:Exception){
                    // Any exception, such as a position outside listBlack, only redraws
                    // blackAdapter.
                    blackAdapter.notifyDataSetChanged()
                }

            }
        }

        // All three adapters ask for the next page through the same call; requestApi picks the
        // list to count from by pageMode.
        blackAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                requestApi(2)
            }
        })

        blackListAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                requestApi(2)
            }
        })

        forceOutAdapter?.loadMoreModule?.setOnLoadMoreListener(object : OnLoadMoreListener{
            override fun onLoadMore() {
                requestApi(2)
            }
        })


        // Rows already flagged as in the user's blacklist do nothing; otherwise the row is
        // remembered for addResult and the dialog opens with mode 1 and the row's buserid.
        blackListAdapter?.setOnItemChildClickListener { _, _, position ->
            if(listBlack[position].in_my_black_list == 1){
                return@setOnItemChildClickListener
            }
            pullPosition = position
            BlackListDialog.newInstance("加入黑名单",1,listBlack[pullPosition].buserid.toString()).show(supportFragmentManager)

        }

        forceOutAdapter?.setOnItemChildClickListener { _, view, position->
            when(view.id){
                R.id.tv_doappeal ->{
                    // An appeal opens only for a row with status 1 that has not been appealed yet
                    // (shs "0").
                    if("0" == listForceOut[position].shs && listForceOut[position].status == 1){
                        shsPosition = position
                        BlackListDialog.newInstance("封杀申诉",2,listForceOut[shsPosition].id.toString()).show(supportFragmentManager)
                    }
                }
                R.id.tv_dounloack ->{
                    // Unblocking needs status 1. When self_undo is "1", a confirm dialog leads to
                    // ForcePlayDetailActivity; otherwise a notice dialog leads to
                    // ClientServiceActivity.
                    if (listForceOut[position].status == 1){
                        if("1" == listForceOut[position].self_undo){
                            unlockPosition = position
                            DialogBasicStyle.create {
                                setTitle("提示")
                                setContent("确定要解封吗？")
                                setPositiveButton("确定"){
                                    startActivity(Intent(this@BlackNameManagerActivity, ForcePlayDetailActivity::class.java))
                                }
                                setCancelable(false)
                            }.show(supportFragmentManager)
                        }else{
                            DialogBasicStyle.create {
                                setTitle("温馨提示")
                                setContent("本次封杀您无自主解封的权限 如需解封请联系官网首页在线客服转接解封专员")
                                setPositiveButton("确定"){
                                    startActivity(Intent(this@BlackNameManagerActivity, ClientServiceActivity::class.java))
                                }
                                setCancelable(false)
                            }.show(supportFragmentManager)
                        }
                    }
                }
            }
        }

    }


    /**
     * Each tab switches mode and reloads only when it differs from the current mode, so choosing
     * the current mode again just closes the popup.
     */
    private fun initPopupWindow(){
        val popupView: View = LayoutInflater.from(this).inflate(R.layout.layout_blackname_type, null)
        blackManageTab = popupView.findViewById(R.id.tv_black_manage)
        blackListTab = popupView.findViewById(R.id.tv_black_list)
        forceOutTab = popupView.findViewById(R.id.tv_force_out)
        blackManageTab?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(pageMode != 0){
                    pageMode = 0
                    refreshTabs()
                }
                mPopWin?.dismiss()
            }


        })

        blackListTab?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(pageMode != 1){
                    pageMode = 1
                    refreshTabs()
                }
                mPopWin?.dismiss()
            }
        })

        forceOutTab?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View?) {
                if(pageMode != 2){
                    pageMode = 2
                    refreshTabs()
                }
                mPopWin?.dismiss()
            }
        })

        mPopWin = PopupWindow(popupView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            // PopupWindow needs a background drawable on older platform versions before outside
            // touches can dismiss it.
            setBackgroundDrawable(BitmapDrawable())
            isOutsideTouchable =true
            isFocusable =true
        }
    }


    /**
     * Adding the first tab selects it before the listener is attached, so no request fires here;
     * the default listType 1 already matches it.
     */
    private fun initTabs(){
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("日排行"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("周排行"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("月排行"))
        binding.tabLayout.addTab(binding.tabLayout.newTab().setText("总排行"))

        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
            // Tapping the selected tab again does not reload.
            override fun onTabReselected(tab: TabLayout.Tab) {

            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
            }

            override fun onTabSelected(tab: TabLayout.Tab) {

                when(tab.position){
                    0 ->{
                        listType = 1
                    }

                    1 ->{
                        listType = 2
                    }

                    2 ->{
                        listType = 3
                    }

                    3 ->{
                        listType = 4
                    }
                }
                // A period change reloads page 1 and reattaches the adapter; the tab bar is
                // visible only in mode 1.
                requestApi(loadType = 0)
            }

        })
    }


    // loadType 2 requests the next page, any other value reloads the first page
    fun requestApi(loadType : Int){
        // Stored before the request goes out, so the observers see the load kind of this call.
        this.loadType = loadType
        val map = LinkedHashMap<String, Any>()

        // For a load-more, the page number comes from PageUtils.computePageCount over the current
        // list's size; with an empty list no "page" key is sent at all.
        if (loadType != 2) {
                map["page"] = 1
        } else {

            if (pageMode != 2) {
                if (listBlack.size > 0) {
                    map["page"] = PageUtils.computePageCount(listBlack.size)
                }
            } else {
                if (listForceOut.size > 0) {
                    map["page"] = PageUtils.computePageCount(listForceOut.size)
                }
            }
        }

        // The adapter is attached only for loadType 0, so a load-more keeps the current adapter
        // and scroll position.
        when(pageMode){
            0 ->{
                if(loadType ==0){
                    binding.recyclerView.setAdapter(blackAdapter)
                }
            }

            1 ->{
                binding.tabLayout.visibility = View.VISIBLE
                if(loadType ==0){
                    binding.recyclerView.setAdapter(blackListAdapter)
                }
                map["type"] = "" + listType
            }
            2 ->{
                if(loadType ==0){
                    binding.recyclerView.setAdapter(forceOutAdapter)
                }
            }
        }

        // The token and page size 10 go with every request, whatever the mode.
        map["token"] = userCache.string("user_token")
        map["pageSize"] = 10

        // Modes 0 and 1 share loadBlackNameList and pass pageMode so the view model can tell them
        // apart; any other pageMode sends no request.
        when(pageMode){
            0 ->{
               viewModel.loadBlackNameList(pageMode, map)
            }

            1 ->{
                viewModel.loadBlackNameList(pageMode, map)
            }

            2 ->{
                viewModel.loadForceOutList(map)
            }
        }

    }

    override fun getViewBinding(): UserActivityBlackNameManagerBinding {
        return UserActivityBlackNameManagerBinding.inflate(layoutInflater)
    }
}
