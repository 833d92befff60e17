/*
 * Shows a lazily created popup that lets the user pick complex filter options held in
 * screeningVM.filterArr, and writes the choices into screeningVM.filterParams. onViewCreated finds
 * the views and attaches listeners only for sections whose lists are non-empty. It also builds one
 * FilterAdvancedView for each advanced_filter group that has data. refreshFilterData must be
 * called after that to fill the adapters, set section visibility and restore selections from
 * new_filter. Item listeners flip select flags on the bean items, redraw their adapter and set
 * screeningVM.selected. Confirm copies the flags and price edits into filterParams through
 * saveFilterParams, reset clears them through resetFilter, and both then dismiss.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.nullToEmpty
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.widget.SlideLetterSortBar
import com.quamedex.modulerent.R
import com.quamedex.modulerent.ui.widget.FilterAdvancedView
import com.quamedex.modulerent.vo.AdvancedDataListBean
import com.quamedex.modulerent.vo.FilterArrBean
import com.quamedex.modulerent.vo.ShfsBean
import com.quamedex.modulerent.vo.resetComplexFilter
import com.noober.background.view.BLEditText
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 游戏高级筛选弹窗
 */
class RentFilterGameComplexPop(context: Context, private val screeningVM: RentScreeningVM) : BaseLazyPopupWindow(context) {


    /**
     * Every lateinit view here is assigned in onViewCreated. Touching one before that, for example
     * by calling refreshFilterData first, throws UninitializedPropertyAccessException.
     */
    private lateinit var ztRecyclerView: RecyclerView
    private lateinit var priceLayout: LinearLayout
    private lateinit var priceRecyclerView: RecyclerView
    private lateinit var pwsLayout: LinearLayout
    private lateinit var pwsRecyclerView: RecyclerView
    private lateinit var shfsLayout: LinearLayout
    private lateinit var shfsRecyclerView: RecyclerView
    private lateinit var advancedFilterLayout: LinearLayout//高级筛选布局
    private lateinit var resetButton: TextView
    private lateinit var confirmButton: TextView
    private lateinit var backImage: ImageView//侧滑筛选返回
    private lateinit var titleText: TextView
    private lateinit var enterText: TextView//侧滑筛选确定按钮
    private lateinit var letterRecyclerView: RecyclerView
    /**
     * Kept as a field so the scroll listener can call findFirstVisibleItemPosition and the letter
     * bar can call scrollToPositionWithOffset on the same manager.
     */
    private lateinit var letterLayoutManager: LinearLayoutManager
    private lateinit var letterSideBar: SlideLetterSortBar
    private lateinit var letterHintText: TextView
    private lateinit var minPriceEdit: BLEditText
    private lateinit var maxPriceEdit: BLEditText
    private lateinit var drawerLayout: DrawerLayout
    private lateinit var tsfwRecyclerView: RecyclerView
    private lateinit var tsfwLayout: LinearLayout
    private lateinit var ztLayout: LinearLayout

    /**
     * Passed unchanged to every FilterAdvancedView created in onViewCreated; nothing in this class
     * reassigns it.
     */
    private var filterTag: String = ""
    /**
     * Set by AdvancedItemClickListener when it opens the drawer, and read by itemClickListener to
     * pick single or multi choice. While it is null, the null-aware comparison with false fails,
     * so drawer taps act as plain toggles.
     */
    private var drawerAdvancedView: FilterAdvancedView? = null//侧滑列表所属的高级筛选

    /**
     * Filled in onViewCreated in the order of the advanced_filter groups that have data. The back,
     * enter and reset handlers walk it to redraw each group's grid.
     */
    private val advancedViews: MutableList<FilterAdvancedView> = mutableListOf()//高级筛选列表
    /**
     * The section adapters are filled by setList in refreshFilterData. Their items are the same
     * objects as in the bean lists, so a listener that flips a bean item's select flag only has to
     * notify the adapter to redraw it.
     */
    private val tsfwAdapter = TsfwAdapter(R.layout.rent_rv_item_screen_type)
    private val ztAdapter = ZtAdapter(R.layout.rent_rv_item_screen_type)
    private val priceAdapter = PriceAdapter(R.layout.rent_rv_item_screen_type)
    private val pwsAdapter = PwsAdapter(R.layout.rent_rv_item_screen_type)
    private val shfsAdapter = ShfsAdapter(R.layout.rent_rv_item_screen_type)
    private val filterSideBarAdapter = FilterSideBarAdapter(R.layout.rent_rv_item_side_filter_a)
    /**
     * Handles taps on drawer rows. The rows are the same AdvancedDataListBean objects as the
     * group's dataList, so a toggle here changes what saveFilterParams later collects.
     */
    private val itemClickListener: OnItemClickListener = OnItemClickListener { _, _, position ->
        val filterSideBar = filterSideBarAdapter.getItem(position)
        // In single-choice mode, tapping an unselected row first clears every row, and the toggle
        // below then selects only that row. For example, with A selected and B not, tapping B
        // leaves only B selected. Tapping the already selected row just unselects it.
        if (drawerAdvancedView?.isMultiChoose() == false && !filterSideBar.selected) {
            filterSideBarAdapter.data.forEach { it.selected = false }
        }
        filterSideBar.selected = !filterSideBar.selected
        filterSideBarAdapter.notifyDataSetChanged()
        // Only the flag is set here. The choice reaches filterParams when confirm runs
        // saveFilterParams.
        screeningVM.selected = true
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        //点击外部关闭pop
        val editRoot = contentView as FrameLayout
        val editContent: View = contentView.findViewById(R.id.filter_view);
        bindOutsideTouchDismiss(editRoot, editContent)

        val drawerRight = contentView.findViewById<LinearLayout>(R.id.drawer_right_view)
        // The drawer is the screen width minus 60 dp. For example, on a 1080 px wide screen where
        // 60 dp is 180 px, the drawer is 900 px wide.
        drawerRight.setLayoutParams(DrawerLayout.LayoutParams(DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(DFContextPotion.currentApplication, 60f), DrawerLayout.LayoutParams.MATCH_PARENT).apply {
            this.gravity = Gravity.RIGHT
        })

        drawerLayout = contentView.findViewById(R.id.dl_screen_two)
        tsfwLayout = contentView.findViewById(R.id.ll_tsfw)
        // The section title is built from the app name string plus a fixed suffix.
        contentView.findViewById<TextView>(R.id.tv_tsff_title).text = DisplayUtils.getStringById(editRoot.context, R.string.shadow_app_name) + "特色服务"

        tsfwRecyclerView = contentView.findViewById(R.id.rv_tsfw)
        ztLayout = contentView.findViewById(R.id.ll_zt)
        ztRecyclerView = contentView.findViewById(R.id.rv_zt)
        priceLayout = contentView.findViewById(R.id.ll_price)
        minPriceEdit = contentView.findViewById(R.id.et_min_price)
        maxPriceEdit = contentView.findViewById(R.id.et_max_price)
        priceRecyclerView = contentView.findViewById(R.id.rv_price)
        pwsLayout = contentView.findViewById(R.id.ll_pws)
        pwsRecyclerView = contentView.findViewById(R.id.rv_pws)
        shfsLayout = contentView.findViewById(R.id.ll_shfs)
        shfsRecyclerView = contentView.findViewById(R.id.rv_shfs)

        advancedFilterLayout = contentView.findViewById(R.id.ll_advanced_filter)
        resetButton = contentView.findViewById(R.id.tabgame_btreset)
        confirmButton = contentView.findViewById(R.id.tabgame_btnok)
        backImage = contentView.findViewById(R.id.iv_back_filtertwo)
        titleText = contentView.findViewById(R.id.tv_name_filtertwo)
        enterText = contentView.findViewById(R.id.tv_enter_filtertwo)
        letterRecyclerView = contentView.findViewById(R.id.recycler_view)
        letterLayoutManager = LinearLayoutManager(context);
        letterRecyclerView.setLayoutManager(letterLayoutManager)
        letterSideBar = contentView.findViewById(R.id.sc_game)
        letterHintText = contentView.findViewById(R.id.tv_game)
        letterSideBar.setTextView(letterHintText)
        letterRecyclerView.adapter = filterSideBarAdapter
        filterSideBarAdapter.setOnItemClickListener(itemClickListener)
        // Keeps the bar's highlighted letter in step with the first visible row. It returns early
        // on empty data, where there is no row to read.
        letterRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (filterSideBarAdapter.data.isEmpty()) {
                    return
                }
                val firstVisibleItem = letterLayoutManager.findFirstVisibleItemPosition()
                letterSideBar.setSelect(filterSideBarAdapter.data[firstVisibleItem].first_letter)
                letterSideBar.invalidate()
            }
        })
        letterSideBar.setOnChangeLis(object : SlideLetterSortBar.OnLetterChangeListener {
            override fun onTouchingChanged(isTouching: Boolean) {}
            override fun onLetterChanged(letter: String) {
                // Null letters map to "#", matching how AdvancedItemClickListener keys the map. A
                // letter with no entry gives null and nothing scrolls.
                val value = filterSideBarAdapter.letterPositions[letter.orDefault("#")]
                if (value != -1 && value != null) {
                    //关键代码，这两行代码让RecyclerView的滑动到指定位置
                    letterRecyclerView.scrollToPosition(value)
                    // An offset of 0 puts the row at the top. scrollToPosition alone only brings
                    // the row into view.
                    letterLayoutManager.scrollToPositionWithOffset(value, 0)
                }
            }
        })
        // Listeners are attached only when filterArr is non-null at this point. If it is null, the
        // buttons below get no handlers.
        val dataBean = screeningVM.filterArr

        if (dataBean != null) {
            //特色服务
            if (dataBean.tsfw != null && !dataBean.tsfw.isEmpty()) {
                tsfwRecyclerView.layoutManager = GridLayoutManager(context, 3)
                tsfwRecyclerView.adapter = tsfwAdapter
                // The listener captures this dataBean, so it keeps editing this instance even if
                // screeningVM.filterArr is later replaced. The same holds for the other section
                // listeners below.
                tsfwAdapter.setOnItemClickListener(TsfwItemClickListener(dataBean, this))
            }
            //账号状态
            if (dataBean.zhzt != null && !dataBean.zhzt.isEmpty()) {
                ztRecyclerView.layoutManager = GridLayoutManager(context, 3)
                ztRecyclerView.adapter = ztAdapter
                ztAdapter.setOnItemClickListener(ZtItemClickListener(dataBean, this))
            }
            //价格
            if (dataBean.price != null && !dataBean.price.isEmpty()) {
                // Tapping either price edit runs resetPrice on the bean and redraws the chips. The
                // text in the edit is left as it is.
                minPriceEdit.setOnClickListener(PriceMinResetListener(dataBean, this))
                maxPriceEdit.setOnClickListener(PriceMaxResetListener(dataBean, this))
                priceRecyclerView.layoutManager = GridLayoutManager(context, 3)
                priceRecyclerView.adapter = priceAdapter
                priceAdapter.setOnItemClickListener(PriceItemClickListener(dataBean, this))
            }
            if (dataBean.pws != null && !dataBean.pws.isEmpty()) {
                pwsRecyclerView.layoutManager = GridLayoutManager(context, 3)
                pwsRecyclerView.adapter = pwsAdapter
                pwsAdapter.setOnItemClickListener(PwsItemClickListener(dataBean, this))
            }
            //售后方式
            if (dataBean.shfs != null && !dataBean.shfs.isEmpty()) {
                shfsRecyclerView.layoutManager = GridLayoutManager(context, 3)
                shfsRecyclerView.adapter = shfsAdapter
                shfsAdapter.setOnItemClickListener(ShfsItemClickListener(dataBean, this))
            }

            //高级筛选
            advancedFilterLayout.removeAllViews()
            if (dataBean.advanced_filter != null) {
                for (data in dataBean.advanced_filter) {
                    val dataList = data.dataList
                    // Groups with a null or empty dataList get no view. Because of that, indexes
                    // in advancedViews can differ from indexes in advanced_filter.
                    if (dataList == null || dataList.isEmpty()) {
                        continue
                    }
                    val advancedView = FilterAdvancedView(context, filterTag)
                    advancedViews.add(advancedView)
                    advancedFilterLayout.addView(advancedView.createAdvancedView(data))
                    // Each group gets its own listener bound to its own dataList, so taps in one
                    // group change only that group's items.
                    advancedView.shfsAdapter.setOnItemClickListener(AdvancedItemClickListener(advancedView, dataList, this))
                }
            }

            // Back closes the drawer and redraws every advanced grid so drawer choices show there.
            // Choices made in the drawer are not undone.
            backImage.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT)
                    }
                    for (advanceView in advancedViews) {
                        advanceView.shfsAdapter.notifyDataSetChanged()
                    }
                }
            })

            // Does the same as back. Drawer selections are already stored on the items, so there
            // is nothing extra to apply.
            enterText.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
                        drawerLayout.closeDrawer(Gravity.RIGHT)
                    }
                    for (advanceView in advancedViews) {
                        advanceView.shfsAdapter.notifyDataSetChanged()
                    }
                }
            })

            resetButton.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    resetFilter()
                }
            })

            // The listener captures the same dataBean, so saveFilterParams reads the flags the
            // section listeners changed.
            confirmButton.setOnClickListener(ConfirmClickListener(dataBean, this))
        }
    }

    /**
     * 点击外部关闭pop
     */
    private fun bindOutsideTouchDismiss(rootView: FrameLayout, anchorView: View) {
        rootView.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // isTouchInView decides whether the event lies inside filter_view. Any event
                // outside it dismisses the popup.
                val isOutside = !DisplayUtils.isTouchInView(anchorView, event)
                if (isOutside) {
                    dismiss()
                }
                // Returning false leaves the event unconsumed, so normal touch handling goes on
                // after this check.
                return false
            }
        })
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.rent_pop_game_filter_complex)
    }

    override fun onCreateShowAnimation(): Animation {
        // Opens with a 200 ms scale from top to bottom using an accelerating curve. The dismiss
        // animation below runs the reverse direction.
        val anim = razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.TOP_TO_BOTTOM).toShow()
        anim.setDuration(200)
        anim.setInterpolator(AccelerateInterpolator())
        return anim
    }

    override fun onCreateDismissAnimation(): Animation {
        val anim = razerdp.util.animation.AnimationHelper.asAnimation().withScale(razerdp.util.animation.ScaleConfig.BOTTOM_TO_TOP).toDismiss()
        anim.setDuration(200)
        anim.setInterpolator(AccelerateInterpolator())
        return anim
    }

    /**
     * Clears the bean with resetComplexFilter, redraws every grid, empties both price edits and
     * unselects all advanced items. It then writes filterParams the way saveFilterParams does, but
     * with empty prices and an empty gameDataChoose, and dismisses.
     */
    private fun resetFilter() {
        // With no filterArr nothing happens, not even the dismiss.
        val filter = screeningVM.filterArr ?: return
        filter.resetComplexFilter()
        tsfwAdapter.notifyDataSetChanged()
        ztAdapter.notifyDataSetChanged()
        priceAdapter.notifyDataSetChanged()
        pwsAdapter.notifyDataSetChanged()
        shfsAdapter.notifyDataSetChanged()
        minPriceEdit.setText("")
        maxPriceEdit.setText("")
        for (advanceView in advancedViews) {
            // Advanced items are unselected here directly, since they are cleared apart from
            // resetComplexFilter.
            val dataList = advanceView.fabean.dataList
            if (dataList != null) {
                dataList.forEach {
                    it.selected = false
                }
            }
            advanceView.shfsAdapter.notifyDataSetChanged()
        }

        // Read after resetComplexFilter, so these hold whatever state that call leaves in the
        // bean.
        screeningVM.filterParams.dpstAmt = filter.tsfw_dpst
        screeningVM.filterParams.errComps = filter.tsfw_err
        screeningVM.filterParams.offline = filter.tsfw_offline
        screeningVM.filterParams.vipzx = ""
        screeningVM.filterParams.actZt = filter.zhztSelected
        screeningVM.filterParams.pmin = ""
        screeningVM.filterParams.pmax = ""
        screeningVM.filterParams.qrfAllow = filter.pwsSelected
        screeningVM.filterParams.shfs = filter.shfsSelected
        screeningVM.filterParams.freePlay = filter.tsfw_freePlay
        screeningVM.filterParams.rentGive = filter.tsfw_rentGive
        screeningVM.filterParams.gameDataChoose = ""

        // The flag is set even after a reset, so the caller sees a change just as it does after
        // confirm.
        screeningVM.selected = true
        dismiss()
    }

    /**
     * 根据筛选数据刷新各筛选项，并按已有条件恢复选中状态
     */
    fun refreshFilterData() {
        // A drawer left open from an earlier showing is closed first, even when filterArr turns
        // out to be null.
        if (drawerLayout.isDrawerOpen(Gravity.RIGHT)) {
            drawerLayout.closeDrawer(Gravity.RIGHT)
        }
        // With no filterArr the method returns here, and every section keeps its current
        // visibility and data.
        val dataBean = screeningVM.filterArr ?: return
        //特色服务
        if (dataBean.tsfw != null && !dataBean.tsfw.isEmpty()) {
            tsfwLayout.visibility = View.VISIBLE
            tsfwAdapter.setList(dataBean.tsfw)
            // A deposit of 0 in new_filter selects the first tsfw item. These presets only ever
            // set select to true and never clear it.
            val newFilter = dataBean.new_filter
            if (newFilter != null && newFilter.deposit == 0) {
                dataBean.tsfw.first().select = true
                tsfwAdapter.notifyItemChanged(0)
            }
            val freePlayFilter = dataBean.new_filter
            // The last item is preselected only when free_play is 1 and that item's name equals a
            // fixed label. A different last name leaves it unselected.
            if (freePlayFilter != null && freePlayFilter.free_play == 1 && dataBean.tsfw.last().name.equals("免费玩")) {
                dataBean.tsfw.last().select = true
                tsfwAdapter.notifyItemChanged(dataBean.tsfw.lastIndex)
            }
        } else {
            tsfwLayout.visibility = View.GONE
        }
        //账号状态
        if (dataBean.zhzt != null && !dataBean.zhzt.isEmpty()) {
            ztLayout.visibility = View.VISIBLE
            ztAdapter.setList(dataBean.zhzt)
            val newFilter = dataBean.new_filter
            // A hao_status of 0 selects the first zhzt item.
            if (newFilter != null && newFilter.hao_status == 0) {
                dataBean.zhzt.first().select = true
                ztAdapter.notifyItemChanged(0)
            }
        } else {
            ztLayout.visibility = View.GONE
        }
        //价格
        if (dataBean.price != null && !dataBean.price.isEmpty()) {
            priceLayout.visibility = View.VISIBLE
            priceAdapter.setList(dataBean.price)
            // A missing new_filter or price field becomes -1. That fails the check below and
            // leaves the edits untouched.
            val pmin = dataBean.new_filter?.pmin ?: -1
            val pmax = dataBean.new_filter?.pmax ?: -1
            if (pmin >= 0 && pmax >= 0) {
                minPriceEdit.setText(pmin.toString())
                maxPriceEdit.setText(pmax.toString())
            }
            // The pairs 1/1, 2/2 and 1/3 match the presets that PriceItemClickListener writes for
            // chips 0, 1 and 2, so the matching chip is selected again. For example, pmin 1 and
            // pmax 3 selects price[2]. The 1/3 case needs at least three price entries, or the
            // indexing throws.
            if (pmin == 1 && pmax == 1) {
                minPriceEdit.setText(pmin.toString())
                maxPriceEdit.setText(pmax.toString())
                dataBean.price[0].select = true
                priceAdapter.notifyDataSetChanged()
            }
            if (pmin == 2 && pmax == 2) {
                minPriceEdit.setText(pmin.toString())
                maxPriceEdit.setText(pmax.toString())
                dataBean.price[1].select = true
                priceAdapter.notifyDataSetChanged()
            }
            if (pmin == 1 && pmax == 3) {
                minPriceEdit.setText(pmin.toString())
                maxPriceEdit.setText(pmax.toString())
                dataBean.price[2].select = true
                priceAdapter.notifyDataSetChanged()
            }
        } else {
            priceLayout.visibility = View.GONE
        }
        // pws and shfs get no preset from new_filter. Their items show whatever select flags they
        // already hold.
        if (dataBean.pws != null && !dataBean.pws.isEmpty()) {
            pwsLayout.visibility = View.VISIBLE
            pwsAdapter.setList(dataBean.pws)
        } else {
            pwsLayout.visibility = View.GONE
        }
        //售后方式
        if (dataBean.shfs != null && !dataBean.shfs.isEmpty()) {
            shfsLayout.visibility = View.VISIBLE
            shfsAdapter.setList(dataBean.shfs)
        } else {
            shfsLayout.visibility = View.GONE
        }
    }

    /**
     * Saves first, then sets the flag, then dismisses. Any listener of the flag therefore sees
     * filterParams already updated.
     */
    private class ConfirmClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : View.OnClickListener {
        override fun onClick(v: View?) {
            pop.saveFilterParams(bean)
            pop.screeningVM.selected = true
            pop.dismiss()
        }
    }

    /**
     * Joins the ids of selected advanced items across all groups with commas, in group order and
     * then item order. For example, selected ids 12 and 40 give "12,40". Each id is passed through
     * nullToEmpty before it is appended.
     */
    fun saveFilterParams(filterArrBean: FilterArrBean) {
        val builder = StringBuilder()
        val advancedFilter = filterArrBean.advanced_filter
        if (advancedFilter != null) {
            for (index in advancedFilter.indices) {
                val dataList = advancedFilter[index].dataList
                if (dataList != null) {
                    for (index2 in dataList.indices) {
                        val data = dataList[index2]
                        if (data.selected) {
                            builder.append(nullToEmpty(data.id)).append(",")
                        }
                    }
                }
            }
        }
        // Removes the trailing comma. If nothing is selected, the builder stays empty and nothing
        // is deleted.
        if (builder.isNotEmpty()) {
            builder.deleteCharAt(builder.length - 1)
        }
        screeningVM.filterParams.dpstAmt = filterArrBean.tsfw_dpst
        screeningVM.filterParams.errComps = filterArrBean.tsfw_err
        screeningVM.filterParams.offline = filterArrBean.tsfw_offline
        screeningVM.filterParams.vipzx = ""
        screeningVM.filterParams.actZt = filterArrBean.zhztSelected
        // This public method can run before onViewCreated. The isInitialized check then avoids the
        // lateinit exception and writes empty prices instead.
        if (::minPriceEdit.isInitialized) {
            // The trimmed text is stored without any numeric check.
            screeningVM.filterParams.pmin = minPriceEdit.text.toString().trim()
        } else {
            screeningVM.filterParams.pmin = ""
        }
        if (::maxPriceEdit.isInitialized) {
            screeningVM.filterParams.pmax = maxPriceEdit.text.toString().trim()
        } else {
            screeningVM.filterParams.pmax = ""
        }
        screeningVM.filterParams.qrfAllow = filterArrBean.pwsSelected
        screeningVM.filterParams.shfs = filterArrBean.shfsSelected
        screeningVM.filterParams.freePlay = filterArrBean.tsfw_freePlay
        screeningVM.filterParams.rentGive = filterArrBean.tsfw_rentGive
        screeningVM.filterParams.gameDataChoose = builder.toString()
    }

    private class TsfwItemClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // tsfw items toggle independently, so any number of them can be selected.
            bean.tsfw!![position].select = !bean.tsfw!![position].select
            pop.tsfwAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class ZtItemClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // zhzt is single choice with deselect. Tapping the selected item leaves none selected.
            // Tapping another item selects only that one. For example, with item 0 selected,
            // tapping item 2 leaves only item 2 selected.
            if (bean.zhzt!![position].select) {
                bean.zhzt!![position].select = false
            } else {
                bean.zhzt!!.indices.forEach {
                    bean.zhzt!![it].select = it == position
                }
            }
            pop.ztAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class PriceItemClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Tapping the selected chip unselects it and empties both edits. Tapping another chip
            // selects only that chip and writes its preset into the edits: 0 gives 1/1, 1 gives
            // 2/2 and 2 gives 1/3. Chips at position 3 or later are selected but leave the edits
            // as they were.
            if (bean.price!![position].select) {
                bean.price!![position].select = false
                pop.minPriceEdit.setText("")
                pop.maxPriceEdit.setText("")
            } else {
                bean.price!!.indices.forEach {
                    if (it == position) {
                        bean.price!![it].select = true
                        when (position) {
                            0 -> {
                                pop.minPriceEdit.setText("1")
                                pop.maxPriceEdit.setText("1")
                            }
                            1 -> {
                                pop.minPriceEdit.setText("2")
                                pop.maxPriceEdit.setText("2")
                            }
                            2 -> {
                                pop.minPriceEdit.setText("1")
                                pop.maxPriceEdit.setText("3")
                            }
                        }
                    } else {
                        bean.price!![it].select = false
                    }
                }
            }
            pop.priceAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class PriceMinResetListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Price edits only call resetPrice when they are tapped. setText from the chip
            // listener does not fire this listener.
            bean.resetPrice()
            pop.priceAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class PriceMaxResetListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : View.OnClickListener {
        override fun onClick(v: View?) {
            bean.resetPrice()
            pop.priceAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class PwsItemClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Same single choice with deselect as the zhzt listener, applied to pws.
            if (bean.pws!![position].select) {
                bean.pws!![position].select = false
            } else {
                bean.pws!!.indices.forEach {
                    bean.pws!![it].select = it == position
                }
            }
            pop.pwsAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    private class ShfsItemClickListener(private val bean: FilterArrBean, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            // Same single choice with deselect, applied to shfs.
            if (bean.shfs!![position].select) {
                bean.shfs!![position].select = false
            } else {
                bean.shfs!!.indices.forEach {
                    bean.shfs!![it].select = it == position
                }
            }
            pop.shfsAdapter.notifyDataSetChanged()
            pop.screeningVM.selected = true
        }
    }

    /**
     * Tapping position 5 whose visible label contains one of three fixed substrings opens the
     * drawer with the whole group sorted by first letter. Any other tap toggles the item in place.
     */
    private class AdvancedItemClickListener(private val advancedView: FilterAdvancedView, private val dataList: List<AdvancedDataListBean>, private val pop: RentFilterGameComplexPop) : OnItemClickListener {
        override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            val filterChild = advancedView.shfsAdapter.getItem(position)
            // The label is read from the tapped view's text, not from the bean.
            val textData = view.findViewById<TextView>(R.id.tv_text).text.toString()
            if (position == 5 && (textData.contains("全部") || textData.contains("铂金以下") || textData.contains("黄金以下"))) {
                pop.drawerAdvancedView = advancedView
                pop.titleText.text = "全部" + nullToEmpty(advancedView.fabean.dt_name)
                pop.drawerLayout.openDrawer(Gravity.RIGHT)
                val list: MutableList<AdvancedDataListBean> = mutableListOf()
                // A copy is sorted so the group's own dataList keeps its order. The elements are
                // the same objects, so drawer toggles change this group's selection.
                list.addAll(dataList)
                list.sortWith(FirstLetterComparator.instance)
                // Records the index where each new first letter starts in the sorted list. For
                // example, letters A, A, B, C, C give A to 0, B to 2 and C to 3. Null letters
                // count as "#".
                val letterPositions = linkedMapOf<String, Int>()
                if (list.isNotEmpty()) {
                    var lastLetter = (list.first().first_letter).orDefault("#")
                    letterPositions[lastLetter] = 0
                    for (index in list.indices) {
                        val currentLetter = list[index].first_letter.orDefault("#")
                        if (lastLetter != currentLetter) {
                            lastLetter = currentLetter
                            letterPositions[currentLetter] = index
                        }
                    }
                }
                // The map is set before setList so rows bound for the new list see the new header
                // positions.
                pop.filterSideBarAdapter.letterPositions = letterPositions
                pop.filterSideBarAdapter.setList(list)
            } else {
                // In multi choice, the item flips. In single choice, a selected item is cleared,
                // or else only the tapped item becomes selected.
                if (advancedView.isMultiChoose()) {
                    dataList[position].selected = !filterChild.selected
                } else {
                    if (filterChild.selected) {
                        dataList[position].selected = false
                    } else {
                        dataList.forEachIndexed { index, filterChild -> filterChild.selected = index == position }
                    }
                }
                adapter.notifyDataSetChanged()
                pop.screeningVM.selected = true
            }
        }
    }

    /**
     * Draws the drawer rows and shows a letter header only on the first row of each letter run.
     */
    class FilterSideBarAdapter(layoutResId: Int) : BaseQuickAdapter<AdvancedDataListBean, BaseViewHolder>(layoutResId) {
        var letterPositions: MutableMap<String, Int> = mutableMapOf()

        override fun convert(helper: BaseViewHolder, item: AdvancedDataListBean) {
            val letter = item.first_letter.orDefault("#")
            letterPositions.containsKey(letter)
            val positionHeader = letterPositions[letter]

            //如果位置和position不等，那么该holder为普通holder
            if (positionHeader == null || positionHeader != helper.adapterPosition) {
                helper.setGone(R.id.ll_letter_header, true)
            } else {
                helper.setGone(R.id.ll_letter_header, false)
                helper.setText(R.id.tv_header, letter)
            }

            helper.setText(R.id.tv_name, nullToEmpty(item.data_name))

            // Selected rows show the check icon and the darker text color. Other rows hide the
            // icon.
            if (item.selected) {
                helper.setGone(R.id.iv_selected, false).setTextColorRes(R.id.tv_name, R.color.color_df_text)
            } else {
                helper.setGone(R.id.iv_selected, true).setTextColorRes(R.id.tv_name, R.color.color_df_gray_level1)
            }
        }
    }

    /**
     * Selected items get the round_bg background and the text color. Others get the normal
     * background and gray text. ZtAdapter, PriceAdapter, PwsAdapter and ShfsAdapter draw items the
     * same way.
     */
    class TsfwAdapter(layoutResId: Int) : BaseQuickAdapter<ShfsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShfsBean) {
            helper.setText(R.id.tv_text, nullToEmpty(item.name))
            if (item.select) {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)
            } else {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
        }
    }

    /**
     * Draws the zhzt items set in refreshFilterData.
     */
    class ZtAdapter(layoutResId: Int) : BaseQuickAdapter<ShfsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShfsBean) {
            helper.setText(R.id.tv_text, nullToEmpty(item.name))
            if (item.select) {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)
            } else {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
        }
    }

    /**
     * Draws the price chips. Only select drives the look, not the edit text.
     */
    class PriceAdapter(layoutResId: Int) : BaseQuickAdapter<ShfsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShfsBean) {
            helper.setText(R.id.tv_text, nullToEmpty(item.name))
            if (item.select) {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)
            } else {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
        }
    }

    /**
     * Draws the pws items.
     */
    class PwsAdapter(layoutResId: Int) : BaseQuickAdapter<ShfsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShfsBean) {
            helper.setText(R.id.tv_text, nullToEmpty(item.name))
            if (item.select) {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)
            } else {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
        }
    }

    /**
     * Draws the shfs items. FilterAdvancedView exposes an adapter under the same property name,
     * but that one is separate from this class.
     */
    class ShfsAdapter(layoutResId: Int) : BaseQuickAdapter<ShfsBean, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: ShfsBean) {
            helper.setText(R.id.tv_text, nullToEmpty(item.name))
            if (item.select) {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)
            } else {
                helper.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                helper.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
        }
    }
}
