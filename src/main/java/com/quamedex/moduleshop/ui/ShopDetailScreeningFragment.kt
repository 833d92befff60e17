/*
 * Drives a three-tab filter bar for a shop listing and reports the filter the user commits. Each
 * commit path, whether a sort row, a zone or server pick, or the type panel's confirm button,
 * edits the live `result`, copies it into `lastResult`, sets `choiceCommitted` and dismisses the
 * popup. The dismiss listener then runs `prepareResult`, which restores the tab styles, fills in
 * the game id and hands `lastResult` to the `ResultCallback`. `initView` must run first: it
 * creates `result` and subscribes to the view model's LiveData that fill the adapters. `setGameId`
 * and `loadShop` trigger the loads behind that data. The adapters are fields reused by every popup
 * built here, so selections carry over from one opening to the next.
 */
package com.quamedex.moduleshop.ui

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.Editable
import android.text.Html
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.PopupUtils
import com.quamedex.libcommon.util.RealNameValidator
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.RentServiceAdapter
import com.quamedex.moduleshop.adpter.RentShfsAdapter
import com.quamedex.moduleshop.adpter.RentZoneAdapter
import com.quamedex.moduleshop.adpter.ShopRentScreenGameAdapter
import com.quamedex.moduleshop.adpter.ShopRentScreenTsfwAdapter
import com.quamedex.moduleshop.adpter.ShopRentScreenTypeAdapter
import com.quamedex.moduleshop.databinding.FragmentShopRentScreeningBinding
import com.quamedex.moduleshop.vo.FilterArrBean
import com.quamedex.moduleshop.vo.GameServiceBean
import com.quamedex.moduleshop.vo.ShopFilterArrBean
import com.google.android.flexbox.FlexboxLayoutManager
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.view.BLEditText

/**
 * Acts as the click listener for the three filter tabs, which `initData` registers. A tap opens
 * the game-area popup or the sort popup, or posts a scroll event; the type panel opens through
 * `showTypePopup`.
 */
class ShopDetailScreeningFragment : QuameDexAppFragment<ShopDetailVM, FragmentShopRentScreeningBinding>(), View.OnClickListener {

    /**
     * Holds the popup currently on screen, if any. `showPopup` replaces it and `isShow` reads it.
     * `prepareResult` and the content-root tap set it back to null.
     */
    private var popupWindow: PopupWindow? = null
    /* 保存最近一次筛选的信息 */
    private var lastResult: FilterResult? = null
    /* 实时筛选信息 */
    private lateinit var result: FilterResult
    /**
     * Stays null until `setCallback` is called. While it is null, `prepareResult` reports nothing,
     * even after a commit.
     */
    private var callback: ResultCallback? = null
    /* 点击了tab栏位置 0：平台 1：大区 2：服务器 */
    private var activeAreaTab: Int = 0
    /**
     * "-1" means no rental status. This matches the `FilterResult.actZt` default and the value the
     * confirm button stores when `zlAdapter` has no selection.
     */
    private var selectedActZt = "-1"
    /**
     * Set by a platform click, or to "" when `createGamePop` finds no platforms. It is copied into
     * `result.gamePt` only when a zone or server pick commits.
     */
    private var selectedGamePt: String? = null
    /**
     * Set from the clicked zone's id just before `loadService` is called with it, so the non-null
     * assertion there holds.
     */
    private var selectedZoneId: String? = null
    /**
     * Both price fields are reassigned each time `createTypePop` builds the type panel.
     * `resetView`, the price-chip listener and the confirm button read or write them.
     */
    lateinit var et_min_price: BLEditText
    lateinit var et_max_price: BLEditText
    private var choiceCommitted = false
    /**
     * 搜索结果
     */
    private val searchResultList: MutableList<GameServiceBean> = ArrayList()
    /**
     * 游戏id
     */
    private var gameId = ""

    /**
     * 选中的服务器id
     */
    private var selectedServerId: String? = null
    /**
     * 价格选项的选中位置
     */
    private var price = -1
    /**
     * 最低价格
     */
    private var minPrice = "0"
    /**
     * 最高价格
     */
    private var maxPrice = ""
    /**
     * 游戏
     */
    private var gameAdapter: ShopRentScreenGameAdapter = ShopRentScreenGameAdapter(R.layout.item_shop_screen_type)
    /**
     * 特殊服务
     */
    private var tsfwAdapter: ShopRentScreenTsfwAdapter = ShopRentScreenTsfwAdapter(R.layout.item_shop_screen_type)
    /**
     * 租赁
     */
    private var zlAdapter: ShopRentScreenTypeAdapter = ShopRentScreenTypeAdapter(R.layout.item_shop_screen_type)
    /**
     * 价格
     */
    private var priceAdapter: ShopRentScreenTypeAdapter = ShopRentScreenTypeAdapter(R.layout.item_shop_screen_type)
    /**
     * 平台
     */
    private var shfsAdapter: RentShfsAdapter = RentShfsAdapter(R.layout.item_sort_type)
    /**
     * 大区
     */
    private var zoneAdapter: RentZoneAdapter = RentZoneAdapter(R.layout.item_sort_type)
    /**
     * 平台、大区、服务器列表
     */
    lateinit var lv: RecyclerView

    /**
     * 服务器
     */
    private var serviceAdapter: RentServiceAdapter = RentServiceAdapter(R.layout.item_sort_type)
    /**
     * Rebuilt by each `createSortPop` in row order (overall, sales, price up, price down, time,
     * favourite). `updateTabSelection` walks these two lists.
     */
    private var views: MutableList<TextView> = ArrayList()
    private var icons: MutableList<ImageView> = ArrayList()

    /**
     * 重置三个tab的选中状态
     */
    private fun resetTabs() {
        unSelectChild(binding.tabScreenGameinfo)
        unSelectChild(binding.tabScreenSort)
        unSelectChild(binding.tabScreenType)
    }

    // 显示已选择
    private fun selectChild(view: TextView?) {
        if (view == null) return
        // Marks the tab as active with the theme text colour, fake bold and an up-arrow drawable
        // on the right.
        view.setTextColor(DisplayUtils.getColorById(appContext,R.color.color_df_theme_text))
        val paint = view.paint
        paint.isFakeBoldText = true
        val dr = resources.getDrawable(R.drawable.ic_filter_arrow_up_select)
        // `setCompoundDrawables`, unlike the intrinsic-bounds variant, uses the drawable's own
        // bounds, so they are set first or the arrow would not be drawn.
        dr.setBounds(
            0,
            0,
            dr.minimumWidth,
            dr.minimumHeight
        )
        //左上右下
        view.setCompoundDrawables(null, null, dr, null)
    }

    // 显示未选择
    private fun unSelectChild(view: TextView?) {
        if (view == null) return
        // The inverse of `selectChild`: grey text, normal weight and the plain arrow.
        view.setTextColor(DisplayUtils.getColorById(appContext,R.color.color_df_gray_level1))
        val paint = view.paint
        paint.isFakeBoldText = false
        val dr = resources.getDrawable(R.drawable.ic_filter_arrow_normal)
        dr.setBounds(
            0,
            0,
            dr.minimumWidth,
            dr.minimumHeight
        )
        //左上右下
        view.setCompoundDrawables(null, null, dr, null)
    }

    /**
     * Runs from the popup's dismiss listener, so it follows every way a popup can close.
     */
    private fun prepareResult() {
        if (isShow) {
            popupWindow!!.dismiss()
            popupWindow = null
        }
        resetTabs()
        // A selected game chip wins; otherwise the fragment's game id is used. For example, with
        // no chip selected and `gameId` "12", `result.gameId` becomes "12".
        if (gameAdapter.selectedPosition != -1) {
            result.gameId = gameAdapter.data[gameAdapter.selectedPosition].game_id
        } else {
            result.gameId = gameId
        }
        // The game id is also written into the snapshot, so the reported result carries it even
        // though the snapshot was taken before this step.
        if(lastResult!=null) {
            lastResult!!.gameId = result.gameId
        }

        // The callback fires only when choiceCommitted was set by a commit, and choiceCommitted is
        // cleared so one commit gives one callback. Dismissing by tapping outside or pressing back
        // also runs this method, but choiceCommitted is still false, so nothing is reported. The
        // callback receives the lastResult snapshot, not the live result.
        if (callback != null && choiceCommitted) {
            callback!!.onResult(lastResult)
            choiceCommitted = false
        }
    }

    /**
     * False when no popup has been created or the last one was nulled.
     */
    private val isShow: Boolean
        get() = if (popupWindow != null) popupWindow!!.isShowing else false

    /**
     * 重置筛选
     */
    private fun resetView() {
        // Clears the live `result`, including the sort fields, and the mirror fields
        // `selectedActZt`, `price`, `minPrice` and `maxPrice`. An empty `orderWay` later makes
        // `createSortPop` highlight the overall row.
        result.orderType = ""
        result.orderWay = ""
        result.gameId = ""
        result.serverId = ""
        result.zoneId = ""

        result.dpstAmt = ""
        result.errComps = ""
        result.offline = ""
        result.actZt = "-1"
        selectedActZt = result.actZt
        result.price = -1
        price = result.price
        result.pmin = ""
        minPrice = result.pmin
        result.pmax = ""
        maxPrice = result.pmax

        // `setText` fires the price TextWatchers, which also clear the `priceAdapter` selection;
        // that selection is cleared explicitly below as well.
        et_min_price.setText("")
        et_max_price.setText("")

        // 重置类型
        for(item in tsfwAdapter.data){
            item.isSelect = false
        }

        // 重置游戏
        gameAdapter.selectedPosition = -1
        gameAdapter.notifyDataSetChanged()

        zlAdapter.selectedPosition = -1
        zlAdapter.notifyDataSetChanged()
        priceAdapter.selectedPosition = -1
        priceAdapter.notifyDataSetChanged()
        tsfwAdapter.notifyDataSetChanged()
        // A copy, so later edits to result while the popup stays open don't change what
        // prepareResult reports. Reset doesn't set choiceCommitted and doesn't dismiss, so no
        // callback fires here.
        lastResult = FilterResult(result)
    }

    /**
     * 在筛选栏下方显示弹窗
     *
     * @param topView 弹窗内容
     * @param isExit  点击弹窗内容时是否关闭弹窗
     */
    private fun showPopup(
        topView: View,
        isExit: Boolean
    ) {

        // Any exception while building or showing the popup is printed and swallowed, so the tab
        // may stay highlighted with no popup shown.
        try {
            // Both callers pass `true`. A tap on the popup's root view then dismisses it, while
            // child views with their own listeners handle their taps first.
            if (isExit) {
                topView.setOnClickListener {
                    if (isShow) {
                        popupWindow!!.dismiss()
                        popupWindow = null
                    }
                }
            }
            // A new window is made on each call; the field drops the previous reference.
            popupWindow = PopupWindow(activity)
            popupWindow!!.setContentView(topView)

            popupWindow!!.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            popupWindow!!.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)

            // Focusable, together with a non-null background drawable, lets a touch outside the
            // popup or the back key dismiss it. That dismissal still runs `prepareResult`.
            popupWindow!!.isFocusable = true
            popupWindow!!.isTouchable = true
            popupWindow!!.setBackgroundDrawable(BitmapDrawable())
            popupWindow!!.setOnDismissListener {
                // Every dismiss ends here, whether from a commit, the content-root tap or an
                // outside touch. This resets the tab styles and reports only if choiceCommitted is
                // set.
                prepareResult() //回调
            }
            // A window can only be shown while the activity is alive, so the popup is not shown
            // for a missing or finishing activity.
            if(activity!=null && !activity!!.isFinishing) {
                // Every popup is anchored at the type tab, whichever tab opened it.
                PopupUtils.showPopupBelow(popupWindow!!, binding.tabScreenType)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * 创建排序弹出框
     *
     * @return View对象
     */
    private fun createSortPop(): View {
        // Inflated fresh on every opening. The current highlight comes from `result.orderWay` and
        // `result.orderType`, not from earlier popup state.
        val v = LayoutInflater.from(activity).inflate(R.layout.pop_shop_paixu, null)
        // 排序 销量 价格  时间 收藏
        val sortRows = ArrayList<LinearLayout>()
        // 综合
        val overallRow = v.findViewById<LinearLayout>(R.id.ll_zh)
        // 销量
        val salesRow = v.findViewById<LinearLayout>(R.id.ll_xl)
        // 价格升序
        val priceUpRow = v.findViewById<LinearLayout>(R.id.ll_priceup)
        // 价格降序
        val priceDownRow = v.findViewById<LinearLayout>(R.id.ll_pricelow)
        //时间
        val timeRow = v.findViewById<LinearLayout>(R.id.ll_sj)
        //收藏
        val favoriteRow = v.findViewById<LinearLayout>(R.id.ll_sc)
        sortRows.add(overallRow)
        sortRows.add(salesRow)
        sortRows.add(priceUpRow)
        sortRows.add(priceDownRow)
        sortRows.add(timeRow)
        sortRows.add(favoriteRow)
        val overallText = v.findViewById<TextView>(R.id.tv_zh)
        val salesText = v.findViewById<TextView>(R.id.tv_xl)
        val priceUpText = v.findViewById<TextView>(R.id.tv_priceup)
        val priceDownText = v.findViewById<TextView>(R.id.tv_pricelow)
        val timeText = v.findViewById<TextView>(R.id.tv_sj)
        val favoriteText = v.findViewById<TextView>(R.id.tv_sc)
        // Cleared before refilling so that `updateTabSelection` sees only this popup's views.
        views.clear()
        views.add(overallText)
        views.add(salesText)
        views.add(priceUpText)
        views.add(priceDownText)
        views.add(timeText)
        views.add(favoriteText)
        val overallIcon = v.findViewById<ImageView>(R.id.iv_pxSelect1)
        val salesIcon = v.findViewById<ImageView>(R.id.iv_pxSelect2)
        val priceUpIcon = v.findViewById<ImageView>(R.id.iv_pxSelect3)
        val priceDownIcon = v.findViewById<ImageView>(R.id.iv_pxSelect4)
        val timeIcon = v.findViewById<ImageView>(R.id.iv_pxSelect5)
        val favoriteIcon = v.findViewById<ImageView>(R.id.iv_pxSelect6)
        icons.clear()
        icons.add(overallIcon)
        icons.add(salesIcon)
        icons.add(priceUpIcon)
        icons.add(priceDownIcon)
        icons.add(timeIcon)
        icons.add(favoriteIcon)

        // 箭头
        val iv_sx = v.findViewById<ImageView>(R.id.iv_sx)
        val iv_jx = v.findViewById<ImageView>(R.id.iv_jx)
        // 根据当前排序方式显示选中项
        when {
            result.orderWay == "xiaoliang" -> {
                updateTabSelection(salesText, salesIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
            }
            result.orderWay == "jiage" && result.orderType == "asc" -> {
                updateTabSelection(priceUpText, priceUpIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
            }
            result.orderWay == "jiage" && result.orderType == "desc" -> {
                updateTabSelection(priceDownText, priceDownIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow)
            }
            result.orderWay == "shijian" ->{
                updateTabSelection(timeText, timeIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
            }
            result.orderWay == "shoucang" ->{
                updateTabSelection(favoriteText, favoriteIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
            }
            else -> {
                updateTabSelection(overallText, overallIcon)
                iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
                iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
            }
        }

        // Each branch writes `orderWay` and `orderType`, snapshots `result`, relabels the sort
        // tab, flags the commit and dismisses. Both price rows set the same label. The favourite
        // row sets `orderType` "desc", while the other rows outside price set "".
        val clickListener = View.OnClickListener { v ->
            when (v.id) {
                R.id.ll_zh -> {
                    // 综合
                    result.orderType = ""
                    result.orderWay = "zonghe"
                    // The snapshot must be taken before the dismiss, because `prepareResult`
                    // reports `lastResult` from the dismiss listener.
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "综合"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
                R.id.ll_xl -> {
                    // 销量
                    result.orderWay = "xiaoliang"
                    result.orderType = ""
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "销量"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
                R.id.ll_priceup -> {
                    // 价格上
                    result.orderWay = "jiage"
                    result.orderType = "asc"
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "价格"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
                R.id.ll_pricelow -> {
                    // 价格下
                    result.orderWay = "jiage"
                    result.orderType = "desc"
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "价格"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
                R.id.ll_sj -> {
                    // 时间
                    result.orderWay = "shijian"
                    result.orderType = ""
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "时间"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
                R.id.ll_sc -> {
                    // 收藏
                    result.orderWay = "shoucang"
                    result.orderType = "desc"
                    lastResult = FilterResult(result)
                    binding.tabScreenSort.text = "收藏"
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                }
            }
        }
        for(item in sortRows){
            item.setOnClickListener(clickListener)
        }
        return v
    }

    /**
     * 创建游戏区服弹出框
     *
     * @return View对象
     */
    private fun createGamePop(): View {
        // A three-step picker (platform, zone, server) that shows each step in the same
        // RecyclerView by swapping its adapter, with `activeAreaTab` tracking the current step.
        val v = LayoutInflater.from(activity).inflate(R.layout.pop_game_rent, null)
        lv = v.findViewById<RecyclerView>(R.id.rv_data)
        val platformTab = v.findViewById<TextView>(R.id.tabgame_platform)
        val zoneTab = v.findViewById<TextView>(R.id.tabgame_zone)
        val serverTab = v.findViewById<TextView>(R.id.tabgame_service)
        val searchInput = v.findViewById<EditText>(R.id.et_search)
        val searchBar = v.findViewById<LinearLayout>(R.id.ll_search)
        val platformTabLayout = v.findViewById<LinearLayout>(R.id.rent_lin1)
        val platformIndicator = v.findViewById<ImageView>(R.id.lineimg1)
        val zoneIndicator = v.findViewById<ImageView>(R.id.lineimg2)
        val serverIndicator = v.findViewById<ImageView>(R.id.lineimg3)
        val layoutManager = LinearLayoutManager(appContext, LinearLayoutManager.VERTICAL, false)
        lv.layoutManager = layoutManager
        // 设置View
        if (shfsAdapter.data.size > 0) {
            activeAreaTab = 0
            lv.adapter = shfsAdapter
            shfsAdapter.notifyDataSetChanged()
            platformTabLayout.visibility = View.VISIBLE
        } else {
            selectedGamePt = ""
            activeAreaTab = 1
            lv.adapter = zoneAdapter
            zoneAdapter.notifyDataSetChanged()
            platformTabLayout.visibility = View.GONE
            zoneTab.setBackgroundColor(Color.rgb(255, 255, 255))
        }
        // 找到平台对应的名字
        for (i in 0 until shfsAdapter.data.size) {
            if (shfsAdapter.data[i].value.equals(result.gamePt)) {
                shfsAdapter.selectedPosition = i
                platformTab.text = shfsAdapter.data[i].name
                break
            } else {
                shfsAdapter.selectedPosition = -1
            }
        }
        // 找到大区对应的名字
        for (i in 0 until zoneAdapter.data.size) {
            if (zoneAdapter.data[i].id == result.zoneId) {
                zoneAdapter.selectedPosition = i
                zoneTab.text = zoneAdapter.data[i].name
                break
            } else {
                zoneAdapter.selectedPosition = -1
            }
        }
        // 找到服务对应的名字
        for (i in 0 until serviceAdapter.data.size) {
            if (serviceAdapter.data[i].id == result.serverId) {
                serviceAdapter.setSelectedPosition(i)
                serverTab.text = serviceAdapter.data[i].name
                break
            } else {
                serviceAdapter.setSelectedPosition(-1)
            }
        }
        // Picking a platform moves to the zone step without touching `result`. The server list is
        // emptied because its entries belonged to the earlier choice.
        shfsAdapter.setOnItemClickListener { _, _, position ->
            if (activeAreaTab == 0) {
                shfsAdapter.selectedPosition = position
                shfsAdapter.notifyDataSetChanged()
                selectedGamePt = shfsAdapter.data[position].value
                activeAreaTab = 1
                platformIndicator.visibility = View.INVISIBLE
                zoneIndicator.visibility = View.VISIBLE
                serverIndicator.visibility = View.INVISIBLE
                platformTab.text = shfsAdapter.data[position].name
                platformTab.setTextColor(Color.rgb(74, 74, 74))
                platformTab.setBackgroundColor(Color.rgb(247, 247, 247))
                zoneTab.setTextColor(Color.rgb(51, 51, 51))
                zoneTab.setBackgroundColor(Color.rgb(255, 255, 255))
                serverTab.setTextColor(Color.rgb(74, 74, 74))
                serverTab.setBackgroundColor(Color.rgb(247, 247, 247))
                serviceAdapter.data.clear()
                lv.adapter = zoneAdapter
                zoneAdapter.notifyDataSetChanged()
            }
        }
        // Position 0 commits the zone with an empty server id and closes the popup. Any other zone
        // moves to the server list (activeAreaTab = 2). loadService is requested in both cases.
        zoneAdapter.setOnItemClickListener { _, _, position ->
            try {
                if (activeAreaTab == 1) {
                    zoneAdapter.selectedPosition = position
                    zoneAdapter.notifyDataSetChanged()
                    // The id is turned into a string because `loadService` and `result.zoneId`
                    // take strings.
                    selectedZoneId = zoneAdapter.data[position].id.toString() + ""
                    platformIndicator.visibility = View.INVISIBLE
                    zoneIndicator.visibility = View.INVISIBLE
                    serverIndicator.visibility = View.VISIBLE
                    // Requested for both branches below. The `services` observer in `initView`
                    // later fills `serviceAdapter` and puts it back on `lv`.
                    viewModel.loadService(gameId, selectedZoneId!!, userCache.string("user_token"))
                    // Clears any server highlight left from an earlier zone.
                    serviceAdapter.setSelectedPosition(-1)
                    when (position) {
                        0 -> {
                            result.gamePt = selectedGamePt
                            result.zoneId = selectedZoneId
                            result.serverId = ""
                            lastResult = FilterResult(result)
                            choiceCommitted = true
                            popupWindow!!.dismiss()
                        }
                        else -> {
                            activeAreaTab = 2
                            zoneTab.text = zoneAdapter.data[position].name
                            serverTab.text = "服务器"
                            platformTab.setTextColor(Color.rgb(74, 74, 74))
                            platformTab.setBackgroundColor(Color.rgb(247, 247, 247))
                            zoneTab.setTextColor(Color.rgb(74, 74, 74))
                            zoneTab.setBackgroundColor(Color.rgb(247, 247, 247))
                            serverTab.setTextColor(Color.rgb(51, 51, 51))
                            serverTab.setBackgroundColor(Color.rgb(255, 255, 255))
                            // Emptying the list and `selectedServerId` makes the new zone start
                            // with no server until `services` delivers.
                            serviceAdapter.data.clear()
                            selectedServerId = ""
                            searchBar.visibility = View.VISIBLE
                            lv.adapter = serviceAdapter
                            serviceAdapter.notifyDataSetChanged()
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Commits the whole area choice: the platform, zone and server picked in this popup are
        // written into `result` together and reported on dismiss. Search results reach here with
        // their position mapped into the full list.
        serviceAdapter.setOnItemClickListener { _, _, position ->
            if (activeAreaTab == 2) {
                if (position >= 0 && position < serviceAdapter.data.size) {
                    // serviceAdapter always holds the full list; search results have their own adapter.
                    selectedServerId = serviceAdapter.data[position].id.toString() + ""
                    serviceAdapter.setSelectedPosition(position)
                }
                serviceAdapter.notifyDataSetChanged()
                serverTab.text = serviceAdapter.data[position].name

                result.gamePt = selectedGamePt
                result.zoneId = selectedZoneId
                result.serverId = selectedServerId
                lastResult = FilterResult(result)
                choiceCommitted = true
                popupWindow!!.dismiss()
            }
        }
        // Returns to the platform step. The active tab's text is rewrapped in `<strong>` through
        // `Html.fromHtml` to bold it. `toString()` drops earlier spans, so the other tabs lose
        // their bold.
        platformTab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activeAreaTab = 0
                platformIndicator.visibility = View.VISIBLE
                zoneIndicator.visibility = View.INVISIBLE
                serverIndicator.visibility = View.INVISIBLE
                platformTab.text =
                    Html.fromHtml("<strong><font>" + platformTab.text.toString() + "</font></strong>")
                zoneTab.text = Html.fromHtml("<font>" + zoneTab.text.toString() + "</font>")
                serverTab.text = Html.fromHtml("<font>" + serverTab.text.toString() + "</font>")
                platformTab.setTextColor(Color.rgb(51, 51, 51))
                platformTab.setBackgroundColor(Color.rgb(255, 255, 255))
                zoneTab.setTextColor(Color.rgb(74, 74, 74))
                zoneTab.setBackgroundColor(Color.rgb(247, 247, 247))
                serverTab.setTextColor(Color.rgb(74, 74, 74))
                serverTab.setBackgroundColor(Color.rgb(247, 247, 247))
                lv.adapter = shfsAdapter
                shfsAdapter.notifyDataSetChanged()
                searchBar.visibility = View.GONE
            }
        })
        zoneTab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                activeAreaTab = 1
                // A platform is required only when platforms exist; with an empty platform list,
                // the zone tab always opens.
                if (shfsAdapter.data.size != 0 && shfsAdapter.selectedPosition == -1) {
                    showToast("请先选择平台")
                    return
                } else {
                    platformIndicator.visibility = View.INVISIBLE
                    zoneIndicator.visibility = View.VISIBLE
                    serverIndicator.visibility = View.INVISIBLE
                    platformTab.text = Html.fromHtml("<font>" + platformTab.text.toString() + "</font>")
                    zoneTab.text =
                        Html.fromHtml("<strong><font>" + zoneTab.text.toString() + "</font></strong>")
                    serverTab.text = Html.fromHtml("<font>" + serverTab.text.toString() + "</font>")
                    platformTab.setTextColor(Color.rgb(74, 74, 74))
                    platformTab.setBackgroundColor(Color.rgb(247, 247, 247))
                    zoneTab.setTextColor(Color.rgb(51, 51, 51))
                    zoneTab.setBackgroundColor(Color.rgb(255, 255, 255))
                    serverTab.setTextColor(Color.rgb(74, 74, 74))
                    serverTab.setBackgroundColor(Color.rgb(247, 247, 247))
                    lv.adapter = zoneAdapter
                    zoneAdapter.notifyDataSetChanged()
                    searchBar.visibility = View.GONE
                }
            }
        })
        serverTab.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The server step needs a selected zone, and a selected platform when platforms
                // exist. It shows whatever `serviceAdapter` currently holds.
                if (shfsAdapter.data.size != 0 && shfsAdapter.selectedPosition == -1) {
                    showToast("请先选择平台")
                    return
                }
                if (zoneAdapter.selectedPosition == -1) {
                    showToast("请先选择大区")
                    return
                }
                platformIndicator.visibility = View.INVISIBLE
                zoneIndicator.visibility = View.INVISIBLE
                serverIndicator.visibility = View.VISIBLE
                platformTab.text = Html.fromHtml("<font>" + platformTab.text.toString() + "</font>")
                zoneTab.text = Html.fromHtml("<font>" + zoneTab.text.toString() + "</font>")
                serverTab.text =
                    Html.fromHtml("<strong><font>" + serverTab.text.toString() + "</font></strong>")
                activeAreaTab = 2
                platformTab.setTextColor(Color.rgb(74, 74, 74))
                platformTab.setBackgroundColor(Color.rgb(247, 247, 247))
                serverTab.setTextColor(Color.rgb(51, 51, 51))
                serverTab.setBackgroundColor(Color.rgb(255, 255, 255))
                zoneTab.setTextColor(Color.rgb(74, 74, 74))
                zoneTab.setBackgroundColor(Color.rgb(247, 247, 247))
                lv.adapter = serviceAdapter
                serviceAdapter.notifyDataSetChanged()
                searchBar.visibility = View.VISIBLE
            }
        })
        searchInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                //根据输入框的内容过滤服务器列表
                val keyword = searchInput.text.toString().trim { it <= ' ' }

                // An empty keyword shows the full list again, without touching `searchResultList`.
                if (TextUtils.isEmpty(keyword)) {
                    lv.adapter = serviceAdapter
                    serviceAdapter.notifyDataSetChanged()
                } else {
                    //清空搜索结果集合
                    searchResultList.clear()
                    for (i in 0 until serviceAdapter.data.size) {
                        val name = serviceAdapter.data[i].name
                        // A case-sensitive substring match. For example, "2" matches both "Server
                        // 2" and "12区".
                        if (name!!.contains(searchInput.text.toString().trim { it <= ' ' })) {
                            searchResultList.add(serviceAdapter.data[i])
                        }
                    }
                    //用搜索结果初始化单独的adapter，完整服务器列表保留在serviceAdapter中；
                    //点击交给serviceAdapter的监听，按该服务器在完整列表中的位置选择
                    val searchAdapter = RentServiceAdapter(R.layout.item_sort_type)
                    searchAdapter.setList(searchResultList)
                    // Forwards to `serviceAdapter`'s listener. `indexOf` gives the first equal
                    // element's position in the full list, which the range check in that listener
                    // accepts.
                    searchAdapter.setOnItemClickListener { adapter, view, position ->
                        serviceAdapter.getOnItemClickListener()?.onItemClick(adapter, view, serviceAdapter.data.indexOf(searchResultList[position]))
                    }
                    lv.adapter = searchAdapter

                }

            }
        })
        return v
    }

    /**
     * 创建游戏类型弹出框
     *
     * @return View对象
     */
    private fun createTypePop(): View {
        // Builds the filter panel. It restores selections from `result`, lets the chip lists
        // change their adapters, and leaves most `result` fields untouched until the confirm
        // button writes them.
        val v = LayoutInflater.from(activity).inflate(R.layout.pop_shop_type_rent, null)
        val featureTitle = v.findViewById<TextView>(R.id.tv_tsff_title)
        featureTitle.text = "${DisplayUtils.getStringById(appContext,R.string.shadow_app_name)}特色服务"
        val gameListView = v.findViewById<RecyclerView>(R.id.rv_game)
        val featureListView = v.findViewById<RecyclerView>(R.id.rv_tsfw)
        val rentStatusListView = v.findViewById<RecyclerView>(R.id.rv_zt)
        val priceListView = v.findViewById<RecyclerView>(R.id.rv_price)
        et_min_price = v.findViewById<BLEditText>(R.id.tv_min_price)
        et_max_price = v.findViewById<BLEditText>(R.id.tv_max_price)
        val resetButton = v.findViewById<TextView>(R.id.tabgame_btreset)
        val confirmButton = v.findViewById<TextView>(R.id.tabgame_btnok)
        gameListView.layoutManager = FlexboxLayoutManager(context)
        gameListView.adapter = gameAdapter
        gameAdapter.notifyDataSetChanged()
        featureListView.layoutManager = FlexboxLayoutManager(context)
        featureListView.adapter = tsfwAdapter
        tsfwAdapter.notifyDataSetChanged()
        rentStatusListView.layoutManager = FlexboxLayoutManager(context)
        rentStatusListView.adapter = zlAdapter
        zlAdapter.notifyDataSetChanged()
        priceListView.layoutManager = FlexboxLayoutManager(context)
        priceListView.adapter = priceAdapter
        priceAdapter.notifyDataSetChanged()
        // An empty `result.gameId` is filled with the fragment's game id, so the current game's
        // chip is highlighted by default.
        val game = if(TextUtils.isEmpty(result.gameId)) {
            result.gameId = gameId
            gameId
        } else {
            result.gameId
        }
        // 找到游戏对应的名字
        if (!gameAdapter.data.isNullOrEmpty()) {
            // There is no break, so if several chips share the same `game_id`, the last one stays
            // selected.
            for (i in gameAdapter.data.indices) {
                if (game == gameAdapter.data[i].game_id) {
                    gameAdapter.selectedPosition = i
                    gameAdapter.notifyDataSetChanged()
                }
            }
        }
        // The first three feature chips map by position to `dpstAmt`, `errComps` and `offline`,
        // and a non-empty field means the chip is on. With fewer than three chips, nothing is
        // restored.
        if(tsfwAdapter.data!=null && tsfwAdapter.data.size>=3) {
            tsfwAdapter.data[0].isSelect =
                !TextUtils.isEmpty(result.dpstAmt)
            tsfwAdapter.data[1].isSelect =
                !TextUtils.isEmpty(result.errComps)
            tsfwAdapter.data[2].isSelect =
                !TextUtils.isEmpty(result.offline)
            tsfwAdapter.notifyDataSetChanged()
        }
        selectedActZt = result.actZt
        // 找到租赁对应的名字
        for (i in 0 until zlAdapter.data.size) {
            if (selectedActZt == zlAdapter.data[i].value) {
                zlAdapter.selectedPosition = i
                zlAdapter.notifyDataSetChanged()
            }
        }
        price = result.price
        minPrice = result.pmin
        maxPrice = result.pmax
        et_min_price.setText(minPrice)
        et_max_price.setText(maxPrice)
        // The preset chip is restored by index; -1 leaves the adapter's current selection as it
        // is.
        if (price != -1) {
            // 恢复价格选项的选中状态
            priceAdapter.selectedPosition = price
            priceAdapter.notifyDataSetChanged()
        }
        // Tapping the selected chip deselects it without clearing `result.gameId`. `prepareResult`
        // then falls back to the fragment's `gameId`.
        gameAdapter.setOnItemClickListener { _, _, position ->
            if (position == gameAdapter.selectedPosition) {
                gameAdapter.selectedPosition = -1
            } else {
                gameAdapter.selectedPosition = position
                result.gameId = gameAdapter.data[position].game_id
            }
            gameAdapter.notifyDataSetChanged()
        }
        // Only flips the chip flag; the confirm button turns flags into `result` fields.
        tsfwAdapter.setOnItemClickListener { _, _, position ->
            tsfwAdapter.data[position].isSelect = !tsfwAdapter.data[position].isSelect
            tsfwAdapter.notifyDataSetChanged()
        }

        // Only the position is stored here; the confirm button reads the chip's value.
        zlAdapter.setOnItemClickListener { _, _, position ->
            if (position == zlAdapter.selectedPosition) {
                zlAdapter.selectedPosition = -1
            } else {
                zlAdapter.selectedPosition = position
            }
            zlAdapter.notifyDataSetChanged()
        }
        // Presets 0 to 2 fill both price fields. Later positions only select. `setText` fires the
        // watchers, which reset `selectedPosition` to -1, so the new position must be set after
        // the text. For example, tapping position 2 writes "1" and "3" and then selects 2.
        priceAdapter.setOnItemClickListener { _, _, position ->
            if (position == priceAdapter.selectedPosition) {
                et_min_price.setText("")
                et_max_price.setText("")
                priceAdapter.selectedPosition = -1
            } else {
                when (position) {
                    0 -> {
                        et_min_price.setText("1")
                        et_max_price.setText("1")
                    }
                    1 -> {
                        et_min_price.setText("2")
                        et_max_price.setText("2")
                    }
                    2 -> {
                        et_min_price.setText("1")
                        et_max_price.setText("3")
                    }
                }
                priceAdapter.selectedPosition = position
            }
            priceAdapter.notifyDataSetChanged()
        }
        et_min_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            // Any edit to either price field drops the preset highlight, so a typed range is
            // committed with `price` -1.
            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                priceAdapter.selectedPosition = -1
                priceAdapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        et_max_price.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
                priceAdapter.selectedPosition = -1
                priceAdapter.notifyDataSetChanged()
            }

            override fun afterTextChanged(editable: Editable) {

            }
        })
        //重置
        resetButton.setOnClickListener(object : View.OnClickListener {
            // Resets the panel without closing it, so nothing is reported until a later commit.
            override fun onClick(v: View) {
                resetView()
            }
        })
        confirmButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                try {
                    // All three feature fields are cleared first, so only chips that are currently
                    // on contribute values.
                    result.dpstAmt = ""
                    result.errComps = ""
                    result.offline = ""
                    if(tsfwAdapter.data[0].isSelect) {
                        result.dpstAmt = tsfwAdapter.data[0].value.toString()
                    }
                    if(tsfwAdapter.data[1].isSelect) {
                        result.errComps = tsfwAdapter.data[1].value.toString()
                    }
                    if(tsfwAdapter.data[2].isSelect) {
                        result.offline = tsfwAdapter.data[2].value.toString()
                    }

                    // Example: chip 1 selected with value 2 gives "2"; no selection gives "-1".
                    selectedActZt = if (zlAdapter.selectedPosition != -1) {
                        (zlAdapter.data[zlAdapter.selectedPosition].value).toString()
                    } else {
                        "-1"
                    }
                    // The preset index is read before the clearing `setText` calls below, because
                    // those fire the watchers that would reset it to -1.
                    price = priceAdapter.selectedPosition
                    // For example, " 5 " becomes "5". Text that `RealNameValidator.isEmpty` treats
                    // as empty clears the field and gives "".
                    minPrice = if (!RealNameValidator.isEmpty(et_min_price.text.toString().trim { it <= ' ' }
                        )) {
                        et_min_price.text.toString().trim { it <= ' ' }
                    } else {
                        et_min_price.setText("")
                        ""
                    }
                    maxPrice = if (!RealNameValidator.isEmpty(et_max_price.text.toString().trim { it <= ' ' }
                        )) {
                        et_max_price.text.toString().trim { it <= ' ' }
                    } else {
                        et_max_price.setText("")
                        ""
                    }

                    result.actZt = selectedActZt
                    result.price = price
                    result.pmin = minPrice
                    result.pmax = maxPrice

                    // Everything the panel holds is now in `result`; the snapshot and the flag
                    // make the dismiss report it.
                    lastResult = FilterResult(result)
                    choiceCommitted = true
                    popupWindow!!.dismiss()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        })
        return v
    }

    /**
     * 更新排序选项的选中状态
     */
    private fun updateTabSelection(targetTv: TextView, targetIcon: ImageView) {
        // Matches by view id, not by reference. The target turns the theme colour and the others
        // `rgb(136,136,136)`; only the target's icon stays visible.
        views.indices
            .forEach {
                if (targetTv.id == views[it].id) {
                    targetTv.setTextColor(DisplayUtils.getColorById(appContext,R.color.color_df_theme_text))
                } else {
                    views[it].setTextColor(Color.rgb(136, 136, 136))
                }
            }
        icons.indices
            .forEach {
                if (targetIcon.id == icons[it].id) {
                    targetIcon.visibility = View.VISIBLE
                } else {
                    icons[it].visibility = View.INVISIBLE
                }
            }
    }

    /**
     * 加载店铺的信息
     */
    fun loadShop(shopId: String) {
        // Only forwards the shop id to the view model; nothing in this class reacts to that
        // request directly.
        viewModel.loadTerm(shopId)
    }

    /**
     * 点击事件
     */
    override fun onClick(view: View) {
        // Taps on the tabs are ignored while a popup is showing.
        if(isShow) {
            return
        }
        if (TextUtils.isEmpty(gameId) && view.id == R.id.tab_screen_gameinfo) {
            showToast("请您先选择游戏")
        } else {
            // The cast holds because the three registered views are the binding's tabs, which the
            // style helpers already take as TextViews.
            selectChild(view as TextView)
            when (view.id) {
                R.id.tab_screen_gameinfo -> {
                    unSelectChild(binding.tabScreenSort)
                    unSelectChild(binding.tabScreenType)
                    showPopup(createGamePop(), true)
                }
                R.id.tab_screen_sort -> {
                    unSelectChild(binding.tabScreenGameinfo)
                    unSelectChild(binding.tabScreenType)
                    showPopup(createSortPop(), true)
                }
                R.id.tab_screen_type -> {
                    // This tab opens no popup; it gets highlighted and posts `true` on
                    // "shop_detail_scroll". The panel itself opens through `showTypePopup`.
                    LiveEventBus.get<Any>("shop_detail_scroll").post(true)
                }
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentShopRentScreeningBinding {
        return FragmentShopRentScreeningBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // `lastResult` starts as the same object as `result`. Until the first commit or reset
        // replaces it with a copy, edits to `result` show through it.
        result = FilterResult()
        lastResult = result
        // Platform and zone lists come from `filterArr`, and the four chip lists from
        // `shopFilterArr`.
        viewModel.filterArr.observe(this, Observer<FilterArrBean> { t ->
            shfsAdapter.setList(t.zhpt)
            zoneAdapter.setList(t.zone)
        })
        viewModel.shopFilterArr.observe(this, Observer<ShopFilterArrBean> { t ->
            gameAdapter.setList(t.gameBeanList)
            tsfwAdapter.setList(t.tsfwBeanList)
            zlAdapter.setList(t.zhztBeanList)
            priceAdapter.setList(t.priceBeanList)
        })
        // Server lists arrive only after `loadService`, which the zone list calls, so
        // `createGamePop` has already assigned `lv`.
        viewModel.services.observe(this, Observer<List<GameServiceBean>> { list ->
            lv.adapter = serviceAdapter
            serviceAdapter.setList(list)
        })
        // This external reset clears the tab styles and the filter fields. It doesn't set
        // choiceCommitted, so no callback fires.
        LiveEventBus.get<Any>("shop_screening_reset").observe(this, Observer<Any> {
            resetTabs()
            resetView()
        })
    }

    override fun initData() {
        // Registered here rather than in `initView`; until this runs, the tabs do nothing.
        binding.tabScreenSort.setOnClickListener(this)
        binding.tabScreenGameinfo.setOnClickListener(this)
        binding.tabScreenType.setOnClickListener(this)
    }

    /**
     * 设置回调函数
     */
    fun setCallback(callBack: ResultCallback) {
        // Replaces any earlier callback; only one receives results.
        this.callback = callBack
    }

    /**
     * The id is stored even when empty, which disables the game-area tab. Filter data is requested
     * only for a non-empty id.
     */
    fun setGameId(gameId: String) {
        this.gameId = gameId
        if(TextUtils.isEmpty(gameId)) {
            return
        }
        viewModel.loadFilterArr(userCache.string("user_token"), gameId)
    }

    /**
     * The entry point for the type panel. It highlights the type tab, does not check `isShow`, and
     * reports on dismiss like the other popups.
     */
    fun showTypePopup() {
        resetTabs()
        selectChild(binding.tabScreenType)
        showPopup(createTypePop(), true)
    }

    /**
     * 回调函数
     */
    interface ResultCallback {
        /**
         * Receives the `lastResult` snapshot, which is non-null once `initView` has run.
         */
        fun onResult(result: FilterResult?)
    }

    /**
     * 保存最终结果
     */
    class FilterResult {
        /**
         * 游戏id
         */
        var gameId: String? = ""
        /**
         * 游戏名字
         */
        var gameName: String? = null
        /**
         * 大区id
         */
        var zoneId: String? = ""
        /**
         * 服务器id
         */
        var serverId: String? = ""
        /**
         * 租赁状态
         */
        var actZt: String = "-1"
        /**
         * 排序正逆序
         */
        var orderType: String? = null
        /**
         * 排序方式
         */
        var orderWay: String? = null
        /**
         * 游戏平台
         */
        var gamePt: String? = null

        // 特色服务
        var offline: String = ""
        /**
         * Each holds the value of its feature chip when that chip is on, or "" otherwise.
         */
        var errComps: String = ""
        var dpstAmt: String = ""
        // 价格选项的选中位置
        var price = -1
        // 筛选的最低价格
        var pmin: String = ""
        // 筛选的最高价格
        var pmax: String = ""

        /**
         * Starts with the defaults above: empty ids, `actZt` "-1" and `price` -1.
         */
        constructor()

        /**
         * Copies each field one by one; a null source leaves the defaults. `orderWay` and the
         * other fields are immutable strings or ints, so later edits to the source do not reach
         * the copy.
         */
        constructor(source: FilterResult?) {
            if (source != null) {
                this.gameId = source.gameId
                this.zoneId = source.zoneId
                this.serverId = source.serverId
                this.actZt = source.actZt
                this.orderWay = source.orderWay
                this.orderType = source.orderType
                this.gameName = source.gameName
                this.gamePt = source.gamePt

                this.offline = source.offline
                this.errComps = source.errComps
                this.dpstAmt = source.dpstAmt
                this.price = source.price
                this.pmin = source.pmin
                this.pmax = source.pmax
            }
        }

        /**
         * Lists every field for logging. `price` is quoted even though it is an Int.
         */
        override fun toString(): String {
            return "Result{" +
                    "gameId='" + gameId + '\''.toString() +
                    ", gameName='" + gameName + '\''.toString() +
                    ", zoneId='" + zoneId + '\''.toString() +
                    ", serverId='" + serverId + '\''.toString() +
                    ", actZt=" + actZt +
                    ", orderWay='" + orderWay + '\''.toString() +
                    ", orderType='" + orderType + '\''.toString() +
                    ", gamePt='" + gamePt + '\''.toString() +
                    ", offline='" + offline + '\''.toString() +
                    ", errComps='" + errComps + '\''.toString() +
                    ", dpstAmt='" + dpstAmt + '\''.toString() +
                    ", price='" + price + '\''.toString() +
                    ", pmin='" + pmin + '\''.toString() +
                    ", pmax='" + pmax + '\''.toString() +
                    '}'.toString()
        }
    }
}
