/*
 * Shows two filter tabs, one for game and one for sort order; tapping a tab highlights it with an
 * up arrow, resets the other tab and opens a full-width popup below it. The game popup lists
 * gameList in a grid and the sort popup lists shopSortList. Picking an item writes into the single
 * FilterState, dismisses the popup and passes that same object to the FilterCallback. The popup's
 * dismiss listener resets both tabs and then gives the last-opened tab a down arrow if its
 * FilterState field is set. initFragmentData has to supply the lists before a tab is tapped, and
 * it stops doing anything once a sort has been picked.
 */
package com.quamedex.moduleshop.ui

import android.annotation.SuppressLint
import android.content.ContentValues.TAG
import android.graphics.drawable.BitmapDrawable
import android.text.TextUtils
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.util.PopupUtils
import com.quamedex.modulecommonex.vo.GameListVO
import com.quamedex.modulecommonex.vo.SortListVO
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopHallSelectGameAdapter
import com.quamedex.moduleshop.databinding.FragmentShopHallScreeningBinding
import java.io.Serializable

class ShopHallScreeningFragment :
    QuameDexAppFragment<QuameDexBaseViewModel, FragmentShopHallScreeningBinding>(),
    View.OnClickListener {
    private var popupWindow: PopupWindow? = null
    private var gameAdapter: ShopHallSelectGameAdapter? = null
    /**
     * Rebuilt by initFragmentData and changed in place by sort clicks, which store the selection
     * and direction on each item, so reopening the sort popup shows the last choice.
     */
    var shopSortList: ArrayList<SortItem> = arrayListOf()
        private set
    private var gameList: List<GameListVO>? = null
    /**
     * One instance for the fragment's lifetime, so each callback receives the same object, which
     * later picks go on changing.
     */
    private val filterState = FilterState()
    /**
     * Set to true by a sort pick; from then on initFragmentData returns at once and keeps the
     * current lists and selection.
     */
    private var needRefresh = false
    /**
     * -1 until a tab is tapped, then 0 for the game tab and 1 for the sort tab;
     * highlightSelectedTab reads it after each dismiss.
     */
    private var selectedTab = -1 // 实际点击的菜单
    private var lastClickedTab: TextView? = null // 实际点击的菜单


    /**
     * 回调接口
     */
    interface FilterCallback {
        fun onFilterChanged(state: FilterState)
    }

    private var callback: FilterCallback? = null

    fun setCallback(callBack: FilterCallback?) {
        callback = callBack
    }

    fun setNeedRefresh(b: Boolean) {
        needRefresh = b
    }

    /**
     * 数据实体
     */
    class FilterState {
        var gameId: String = ""
        var sortKey: String = ""
        var sortOrder: String = ""
    }

    /**
     * 弹窗样式
     */
    override fun onClick(v: View) {
        // Taps are ignored while a popup is showing.
        if (isPopupVisible()) return
        // Only the two tabs registered in initView send clicks here, and both are used as TextView
        // anchors for the popup.
        lastClickedTab = v as TextView
        highlightTabUp(lastClickedTab)
        when (v.id) {
            R.id.tab_type -> {
                resetTabStyle(binding.tabSort)
                selectedTab = 0
                showPopup(createGamePopupView(), exit = true)
            }

            R.id.tab_sort -> {
                resetTabStyle(binding.tabType)
                selectedTab = 1
                showPopup(createSortPopupView(), exit = true)
            }
        }
    }

    /**
     * A null popup counts as not visible.
     */
    private fun isPopupVisible(): Boolean = popupWindow?.isShowing ?: false

    private fun showPopup(contentView: View, exit: Boolean) {
        try {
            //点击消失
            if (exit) {
                // A tap on the content view that no child consumes closes the popup.
                contentView.setOnClickListener {
                    if (isPopupVisible()) {
                        popupWindow!!.dismiss()
                        popupWindow = null
                    }
                }
            }
            // A new PopupWindow is built on every open, and the field points to the newest one.
            popupWindow = PopupWindow(appContext).apply {
                this.contentView = contentView
                width = ConstraintLayout.LayoutParams.MATCH_PARENT
                height = ConstraintLayout.LayoutParams.WRAP_CONTENT
                isFocusable = true
                isTouchable = true
                // 设置背景，使得PopupWindow能够正常显示，且支持点击外部区域消失
                setBackgroundDrawable(BitmapDrawable())
                // Order matters: dismissPopup first resets both tabs, then highlightSelectedTab
                // restores the down style on the tab just used. For example, closing the sort
                // popup without a pick while sortKey is empty leaves both tabs in the normal
                // style.
                setOnDismissListener {
                    dismissPopup()
                    highlightSelectedTab()
                }
            }
            // The popup is shown only while the host activity exists and isn't finishing;
            // otherwise it is built but never shown.
            if (null != activity) {
                if (!activity!!.isFinishing && lastClickedTab != null) {
                    PopupUtils.showPopupBelow(popupWindow!!, lastClickedTab!!)
                }
            }
        } catch (e: Exception) {
            // Any exception while building or showing is printed and not rethrown, so the tab
            // keeps the up style set in onClick.
            e.printStackTrace()
        }
    }

    private fun createGamePopupView(): View {
        val shopDefaultGamePopupLayout = LayoutInflater.from(activity)
            .inflate(R.layout.popu_selectgame_shop_hall, null)
        val rv = shopDefaultGamePopupLayout.findViewById<RecyclerView>(R.id.gameRecyclerView)
        // The grid has five columns.
        rv.layoutManager = GridLayoutManager(activity, 5)
        // A new adapter is made on each open, and gameAdapter refers to the latest one.
        gameAdapter = ShopHallSelectGameAdapter(R.layout.item_shop_hall_select_game)
        rv.adapter = gameAdapter
        gameAdapter!!.setList(gameList)
        // position indexes gameList, the same list passed to setList, and the item's id must be a
        // String. Dismissing runs the dismiss listener, which finds gameId set and highlights the
        // game tab.
        gameAdapter!!.setOnItemClickListener { _, _, position ->
            filterState.gameId = gameList!![position].id as String
            popupWindow!!.dismiss()
            callback?.onFilterChanged(filterState)
        }
        return shopDefaultGamePopupLayout
    }

    private fun createSortPopupView(): View {
        val layout = LayoutInflater.from(activity)
            .inflate(R.layout.pop_sort_shop_hall, null)
        val rv =
            layout.findViewById<RecyclerView>(R.id.rcv_sort)
        rv.layoutManager = LinearLayoutManager(activity)
        val adapter = SortAdapter(R.layout.item_shop_hall_sort)
        rv.adapter = adapter
        // The rows are the same SortItem objects as in shopSortList, so flags set on click show up
        // when the popup is rebuilt.
        adapter.replaceData(shopSortList)
        adapter.setOnItemClickListener { _, _, position ->
            val sortItem = shopSortList[position]
            filterState.sortKey = sortItem.serverName
            // The clicked item becomes selected and flips its direction if needSequence is set;
            // every other item is deselected and reset to true. Trace: items start with false, so
            // a first click on item 2 gives true, or asc, and a second click gives desc. After
            // picking item 0, item 2 is reset to true, so returning to it flips it to false, or
            // desc.
            for (i in 0 until shopSortList.size) {
                if (i == position) {
                    shopSortList[i].isSelect = true
                    if (shopSortList[i].needSequence) {
                        shopSortList[i].positiveSequence = !shopSortList[i].positiveSequence
                    } else {
                        shopSortList[i].positiveSequence = true
                    }
                } else {
                    shopSortList[i].isSelect = false
                    shopSortList[i].positiveSequence = true
                }
            }
            // sortItem is the object the loop just updated, so this reads its new direction; items
            // without needSequence always give desc.
            if (sortItem.needSequence && sortItem.positiveSequence) {
                filterState.sortOrder = "asc"
            } else {
                filterState.sortOrder = "desc"
            }
            popupWindow!!.dismiss()

            // Protects the user's sort choice from later initFragmentData calls.
            setNeedRefresh(true)
            callback?.onFilterChanged(filterState)
        }
        return layout
    }

    /**
     * One sort option: name is the label shown, serverName becomes sortKey, and positiveSequence
     * true means an up arrow and asc.
     */
    inner class SortItem(
        val name: String,
        val serverName: String,
        var isSelect: Boolean,
        var positiveSequence: Boolean,
        val needSequence: Boolean
    ) : Serializable


    private inner class SortAdapter(layoutResId: Int) :
        BaseQuickAdapter<SortItem, BaseViewHolder>(
            layoutResId
        ) {
        /**
         * Selected rows get the theme colour, the check icon and an arrow that follows the
         * direction; unselected rows get the plain colour and, when needSequence is set, the
         * neutral down arrow.
         */
        override fun convert(holder: BaseViewHolder, item: SortItem) {
            with(holder) {
                // 初始化名称
                setText(R.id.tv_name, item.name)

                // 初始化名称颜色和图标可见性
                if (item.isSelect) {
                    setTextColor(
                        R.id.tv_name,
                        DisplayUtils.getColorById(appContext, R.color.color_df_theme_text)
                    )
                    setVisible(R.id.iv_pxSelect, true)
                    if (item.needSequence) {
                        setVisible(R.id.iv_sx, true)
                        setBackgroundResource(
                            R.id.iv_sx,
                            if (item.positiveSequence) {
                                R.drawable.icon_filter_sort_up_arrow
                            } else {
                                R.drawable.icon_filter_sort_down_arrow
                            }
                        )
                    } else {
                        setVisible(R.id.iv_sx, false)
                    }
                } else {
                    setTextColor(
                        R.id.tv_name,
                        DisplayUtils.getColorById(appContext, R.color.color_df_text)
                    )
                    setVisible(R.id.iv_pxSelect, false)
                    if (item.needSequence) {
                        setVisible(R.id.iv_sx, true)
                        setBackgroundResource(R.id.iv_sx, R.drawable.icon_filter_sort_down_arrow_normal)
                    } else {
                        setVisible(R.id.iv_sx, false)
                    }
                    setVisible(R.id.iv_pxSelect, false)
                }
            }
        }
    }

    /**
     * 隐藏popupWindow. Also called from its dismiss listener, when it shows no more, so the tabs
     * are reset either way.
     */
    private fun dismissPopup() {
        if (isPopupVisible()) {
            popupWindow!!.dismiss()
        }
        // The reference is always cleared, so isPopupVisible reports false until the next open.
        popupWindow = null
        resetAllTabStyles()
    }

    /**
     * Only the tab opened last can be restored. If a game was picked and the sort popup is then
     * opened and closed, the game tab stays in the normal style even though gameId is set.
     */
    private fun highlightSelectedTab() {
        // 根据当前选中的菜单项来设置样式，例如通过保存的状态来判断
        when (selectedTab) {
            0 -> {
                if (TextUtils.isEmpty(filterState.gameId)) {
                    return
                }
                highlightTabDown(binding.tabType)
            }

            1 -> {
                if (TextUtils.isEmpty(filterState.sortKey)) {
                    return
                }
                highlightTabDown(binding.tabSort)
            }
        }
    }

    /**
     * 样式修改
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun resetTabStyle(view: TextView?) {
        // Gray text, not bold, neutral arrow on the right.
        if (view == null) return
        view.setTextColor(resources.getColor(R.color.color_df_gray_level1))
        view.paint.isFakeBoldText = false // 取消加粗
        val navigationIcon = resources.getDrawable(
            R.drawable.ic_filter_arrow_normal
        )
        // setCompoundDrawables uses the drawable's current bounds, and a newly loaded drawable has
        // bounds of zero size, so its natural size is set first or the icon would not show.
        navigationIcon.setBounds(
            0,
            0,
            navigationIcon.minimumWidth,
            navigationIcon.minimumHeight
        )
        view.setCompoundDrawables(null, null, navigationIcon, null)
    }


    /**
     * Style for a tab that has a chosen value and a closed popup: theme colour, bold and a down
     * arrow.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun highlightTabDown(view: TextView?) {
        if (view == null) return
        view.setTextColor(DisplayUtils.getColorById(appContext, R.color.color_df_theme_text))
        view.paint.isFakeBoldText = true // 加粗
        val navigationIcon = resources.getDrawable(
            R.drawable.ic_filter_arrow_down_select
        )
        navigationIcon.setBounds(
            0,
            0,
            navigationIcon.minimumWidth,
            navigationIcon.minimumHeight
        )
        view.setCompoundDrawables(null, null, navigationIcon, null)

    }

    /**
     * Style for a tab whose popup is open: theme colour, bold and an up arrow.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    private fun highlightTabUp(view: TextView?) {
        if (view == null) return
        view.setTextColor(DisplayUtils.getColorById(appContext, R.color.color_df_theme_text))
        view.paint.isFakeBoldText = true // 加粗
        val navigationIcon = resources.getDrawable(
            R.drawable.ic_filter_arrow_up_select
        )
        navigationIcon.setBounds(
            0,
            0,
            navigationIcon.minimumWidth,
            navigationIcon.minimumHeight
        )
        view.setCompoundDrawables(null, null, navigationIcon, null)

    }

    private fun resetAllTabStyles() {
        resetTabStyle(binding.tabType)
        resetTabStyle(binding.tabSort)
    }

    /**
     * Stores gameList and rebuilds shopSortList, with every item needing a direction and starting
     * at false. For the entry whose name equals the fixed label, is_renzheng "1" preselects it and
     * puts its prop into sortKey; any other value clears sortKey. If no entry has that name,
     * sortKey is left unchanged. sortOrder is never touched here, and a null name or prop becomes
     * an empty string.
     */
    fun initFragmentData(gameList: List<GameListVO>, sortList: List<SortListVO>, is_renzheng: String) {
        if (needRefresh) {
            return
        }
        this.gameList = gameList
        Log.i(TAG, "initFragmentData:---------------------->>>>")
        shopSortList.clear()
        for (i in sortList.indices) {
            val vo = sortList[i]
            var isSelect = false
            if (vo.name == "认证专区") {
                if ("1" == is_renzheng) {
                    isSelect = true
                    filterState.sortKey = vo.prop.toString()
                } else {
                    isSelect = false
                    filterState.sortKey = ""
                }
            }
            shopSortList.add(
                SortItem(
                    vo.name ?: "",
                    vo.prop ?: "",
                    isSelect,
                    false,
                    true
                )
            )
        }
    }

    /**
     * Both tabs share this fragment's onClick.
     */
    override fun initView() {
        binding.tabType.setOnClickListener(this)
        binding.tabSort.setOnClickListener(this)
    }

    /**
     * The fragment's own layoutInflater is used, and container is not passed.
     */
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentShopHallScreeningBinding = FragmentShopHallScreeningBinding.inflate(layoutInflater)

}
