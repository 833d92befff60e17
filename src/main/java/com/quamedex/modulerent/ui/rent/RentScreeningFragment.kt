/*
 * Shows four filter tabs (game type, server, sort and a complex filter), and each tab opens a
 * popup anchored below the tab bar; all of them share this fragment's view model. Tapping a tab
 * highlights it and returns the other three to normal styling. When any popup closes, all tabs
 * reset, and if the view model's selected flag is set, the current filterParams are reported
 * through resultListener. Arguments passed to newInstance seed filterParams in initData, and
 * onFirstVisible starts the attribute load. Each filterLiveData emission then folds the complex
 * selections into filterParams and reports them. The popups are lateinit and assigned in initView,
 * so onClick and updateSelection throw if they run before it.
 */
package com.quamedex.modulerent.ui.rent

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.Observer
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libcommon.helper.orDefaultValue
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentRentAccountScreeningBinding
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.vo.resetComplexFilter
import razerdp.basepopup.BasePopupWindow

class RentScreeningFragment : QuameDexAppFragment<RentScreeningVM, FragmentRentAccountScreeningBinding>(),
    View.OnClickListener {

    /**
     * Each delegate reads the argument stored under its key by newInstance. The game id uses the
     * key "gameID", which differs in case from the property name.
     */
    private val serverId by argString("serverId")
    private val zoneId by argString("zoneId")
    private val phoneType by argString("phoneType")
    private val gameId by argString("gameID")
    private val selectFreePlay by argString("selectFreePlay")
    /**
     * Returned from isShareVM(), so the caller of newInstance decides whether the view model is
     * shared.
     */
    private val isShareVm by argBoolean("isShareVM")

    private lateinit var filterGameTypePop: RentFilterGameTypePop
    private lateinit var filterGameServerPop: RentFilterGameServerPop
    private lateinit var filterGameSortPop: RentFilterGameSortPop
    private lateinit var filterGameComplexPop: RentFilterGameComplexPop

    /**
     * Called after a popup closes with a pending selection, and also on every filterLiveData
     * emission, so it can fire repeatedly with the same params.
     */
    var resultListener :((GameFilterParams)->Unit)? = null

    /**
     * Gives each given tab its idle look: gray text, no fake bold, and the normal arrow as the
     * right-hand drawable.
     */
    private fun setNormalFilterStatus(vararg texts: TextView){
        for (textView in texts) {
            textView.setTextColor(appContext.getColorById(R.color.color_df_gray_level1))
            textView.paint.isFakeBoldText = false
            // Clears all compound drawables before setting the right one, so only the arrow
            // remains.
            textView.setCompoundDrawables(null, null, null, null)
            textView.setCompoundDrawables(
                null, null,
                appContext.getDrawableById(R.drawable.ic_filter_arrow_normal),
                null
            )
        }

    }

    /**
     * Gives one tab its active look: theme text color, fake bold, and the up-pointing selected
     * arrow.
     */
    private fun setSelectFilterStatus(textView: TextView){
        textView.setTextColor(appContext.getColorById(R.color.color_df_theme_text))
        textView.paint.isFakeBoldText = true
        textView.setCompoundDrawables(null, null, null, null)
        textView.setCompoundDrawables(
            null, null,
            appContext.getDrawableById(R.drawable.ic_filter_arrow_up_select),
            null
        )
    }

    /**
     * Used by initData when a game id was supplied, because the game is then already fixed.
     */
    private fun hideGameItem(){
        binding.llGame.visibility = View.GONE
    }

    // Resets the filter tabs and, if a selection changed, reports the current filter params
    private fun onPopDismiss(){
        huiBack()
        // The flag is cleared right after reporting. A later dismiss without a new selection
        // therefore does not report again.
        if (viewModel.selected){
            resultListener?.invoke(viewModel.filterParams)
            viewModel.selected=false
        }
    }

    /**
     * Resets all four tabs, including the one that opened the popup that just closed.
     */
    private fun huiBack() {
        setNormalFilterStatus(
            binding.itemGameFilter,
            binding.itemGameServerFilter,
            binding.itemSortFilter,
            binding.itemComplexFilter
        )

    }

    override fun isShareVM(): Boolean {
        return isShareVm
    }

    /**
     * Only non-empty arguments overwrite filterParams. For example, serverId "" leaves the
     * existing serverId untouched while zoneId "2" is still applied.
     */
    private fun initHuanXingServer(serverId: String,zoneId:String,phoneType:String) {
        if (serverId.isNotEmpty()){
            viewModel.filterParams.serverId = serverId
        }
        if (zoneId.isNotEmpty()){
            viewModel.filterParams.zoneId = zoneId
        }
        if (phoneType.isNotEmpty()){
            viewModel.filterParams.phoneType = phoneType
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRentAccountScreeningBinding {
        return FragmentRentAccountScreeningBinding.inflate(inflater, container, false)
    }

    /**
     * The cast relies on this listener being attached only to the four tab views in initView.
     */
    override fun onClick(view: View) {
        val item = view as TextView
        // The clicked tab is highlighted first, and each branch then resets the other three,
        // leaving exactly one tab active while its popup is open.
        setSelectFilterStatus(item)
        when (item.id) {
            R.id.item_game_filter -> {
                setNormalFilterStatus(
                    binding.itemGameServerFilter,binding.itemSortFilter,
                    binding.itemComplexFilter
                )
                filterGameTypePop.showPopupWindow(binding.container)
            }

            R.id.item_game_server_filter -> {
                setNormalFilterStatus(
                    binding.itemGameFilter,binding.itemSortFilter,
                    binding.itemComplexFilter
                )
                // The current game id is given to the server popup as its keyword every time,
                // before it is shown.
                filterGameServerPop.keyword = gameId
                filterGameServerPop.showPopupWindow(binding.container)
                logBaiduEvent("rent_list_gameserver")
            }

            R.id.item_sort_filter -> {
                setNormalFilterStatus(
                    binding.itemGameFilter,binding.itemGameServerFilter,
                    binding.itemComplexFilter
                )
                filterGameSortPop.showPopupWindow(binding.container)
                logBaiduEvent("rent_list_click_sort")
            }

            R.id.item_complex_filter -> {
                setNormalFilterStatus(
                    binding.itemGameFilter,binding.itemGameServerFilter,
                    binding.itemSortFilter
                )
                filterGameComplexPop.showPopupWindow(binding.container)
               logBaiduEvent("rent_list_click_filter")

            }
        }
    }

    override fun initView() {
        binding.itemGameFilter.setOnClickListener(this)
        binding.itemGameServerFilter.setOnClickListener(this)
        binding.itemSortFilter.setOnClickListener(this)
        binding.itemComplexFilter.setOnClickListener(this)

        // Runs on every emission of the filter attributes loaded by loadGameFilterAttr.
        viewModel.filterLiveData.observe(this, Observer {
            if (it.new_filter!=null){
                // filterParams are only rewritten when at least one of these holds: pmax above
                // zero, deposit 0, hao_status 0, or free_play 1. Otherwise the params stay as they
                // were but are still reported below.
                if (it.new_filter.pmax > 0 ||  it.new_filter.deposit == 0|| it.new_filter.hao_status == 0|| it.new_filter.free_play == 1){
                    // Comma-separated ids of the selected advanced filter entries
                    val sb = StringBuilder()
                    it.advanced_filter?.let { advanceFilters->
                        for (advanced in advanceFilters) {
                            advanced.dataList?.let { data->
                                for (chip in data) {
                                    if (chip.selected) {
                                        // Chips left unselected add nothing. For example, selected
                                        // ids 3 and 7 build "3,7," here.
                                        sb.append(chip.id.orDefaultValue()).append(",")
                                    }
                                }
                            }
                        }
                    }
                    if (sb.isNotEmpty()){
                        // Drops the trailing comma, so "3,7," becomes "3,7". An empty builder is
                        // left as an empty string.
                        sb.deleteCharAt(sb.length-1)
                    }
                    viewModel.filterParams.apply {
                        dpstAmt = it.tsfw_dpst
                        errComps = it.tsfw_err
                        offline = it.tsfw_offline
                        // vipzx is always cleared, both here and in resetFilters.
                        vipzx = ""
                        actZt = it.zhztSelected
                        // The numeric bounds are stored as strings. For example, pmin 100 becomes
                        // "100".
                        pmin = it.new_filter.pmin.toString()
                        pmax = it.new_filter.pmax.toString()
                        qrfAllow = it.pwsSelected
                        shfs = it.shfsSelected
                        freePlay = it.tsfw_freePlay
                        rentGive = it.tsfw_rentGive
                        gameDataChoose = sb.toString()
                    }
                }
            }
            // Reported whether or not the params changed above.
            resultListener?.invoke(viewModel.filterParams)
        })
        // All four popups are set up the same way: placed below the anchor, with a dimmed
        // background, and dismissable by back press or by tapping outside. Every dismiss goes
        // through onPopDismiss.
        filterGameTypePop = RentFilterGameTypePop(appContext,viewModel)
        filterGameTypePop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        filterGameTypePop.setBackgroundColor( appContext.getColorById(R.color.color_4D000000))
        filterGameTypePop.setAlignBackground(false)
        filterGameTypePop.setBackPressEnable(true)
        filterGameTypePop.setOutSideDismiss(true)
        filterGameTypePop.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                onPopDismiss()
            }
        })
        filterGameTypePop.onTypeSelected = { typeName ->
            binding.itemSortFilter.text = typeName
        }
        viewModel.gameSxLiveData.observe(this, Observer {
            filterGameTypePop.setData(it)
        })
        filterGameServerPop = RentFilterGameServerPop(appContext,viewModel)
        filterGameServerPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        filterGameServerPop.setBackgroundColor( appContext.getColorById(R.color.color_4D000000))
        filterGameServerPop.setAlignBackground(false)
        filterGameServerPop.setBackPressEnable(true)
        filterGameServerPop.setOutSideDismiss(true)
        filterGameServerPop.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                onPopDismiss()
            }
        })
        // Rebinds the server selections each time the popup opens, so it reflects the current
        // state of the view model.
        filterGameServerPop.setOnPopupWindowShowListener(object :BasePopupWindow.OnPopupWindowShowListener{
            override fun onShowing() {
                filterGameServerPop.bindSelections()
            }

        })
        filterGameSortPop = RentFilterGameSortPop(appContext,viewModel)
        filterGameSortPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        filterGameSortPop.setBackgroundColor( appContext.getColorById(R.color.color_4D000000))
        filterGameSortPop.setBackPressEnable(true)
        filterGameSortPop.setOutSideDismiss(true)
        filterGameSortPop.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                onPopDismiss()
            }
        })
        filterGameSortPop.setOnPopupWindowShowListener(object :BasePopupWindow.OnPopupWindowShowListener{
            override fun onShowing() {
                // Refreshes the sort UI on each show, so the previously chosen sort is displayed.
                filterGameSortPop.updateSortUi()
            }

        })
        // The chosen sort name replaces the sort tab's label.
        filterGameSortPop.sortCallback = { typeName ->
            binding.itemSortFilter.text = typeName
        }

        filterGameComplexPop = RentFilterGameComplexPop(appContext,viewModel)
        filterGameComplexPop.setPopupGravity(BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM)
        filterGameComplexPop.setBackgroundColor( appContext.getColorById(R.color.color_4D000000))
        filterGameComplexPop.setAlignBackground(false)
        filterGameComplexPop.setBackPressEnable(true)
        filterGameComplexPop.setOutSideDismiss(true)
        filterGameComplexPop.setOnDismissListener(object :BasePopupWindow.OnDismissListener(){
            override fun onDismiss() {
                onPopDismiss()
            }
        })
        filterGameComplexPop.setOnPopupWindowShowListener(object :BasePopupWindow.OnPopupWindowShowListener{
            override fun onShowing() {
                // Reloads the complex filter data on each show, so changes made through
                // updateSelection or resetFilters are visible.
                filterGameComplexPop.refreshFilterData()
            }

        })

    }

    /**
     * Sets select on every entry whose name equals selectName, in all three lists (tsfw, zhzt and
     * price), so duplicate names are all updated. It does nothing when filterArr is null.
     */
    fun updateSelection(selectName: String?, isSelect: Boolean){
        viewModel.filterArr?.let {
            it.tsfw?.let { tsfws->
                for (tsfw in tsfws){
                    if (tsfw.name == selectName){
                        tsfw.select = isSelect
                    }
                }
            }
            it.zhzt?.let { tsfws->
                for (item in tsfws){
                    if (item.name == selectName){
                        item.select = isSelect
                    }
                }
            }

            it.price?.let { pric->
                for (item in pric){
                    if (item.name == selectName){
                        item.select = isSelect
                    }
                }
            }
            // Hands the updated filter array to the complex popup. This needs initView to have
            // run, because that popup is lateinit.
            filterGameComplexPop.saveFilterParams(it)

        }

    }

    /**
     * Restores the complex filter defaults through resetComplexFilter, then copies the derived
     * values into filterParams. The price bounds and chip ids become empty strings. It does
     * nothing when filterArr is null and does not invoke resultListener.
     */
    fun resetFilters(){
        viewModel.filterArr?.let {
            it.resetComplexFilter()
            viewModel.filterParams.apply {
                dpstAmt = it.tsfw_dpst
                errComps = it.tsfw_err
                offline = it.tsfw_offline
                vipzx = ""
                actZt = it.zhztSelected
                pmin = ""
                pmax = ""
                qrfAllow = it.pwsSelected
                shfs = it.shfsSelected
                freePlay = it.tsfw_freePlay
                rentGive = it.tsfw_rentGive
                gameDataChoose = ""
            }
        }
    }

    /**
     * Loading is deferred until the fragment is first visible, using the game id and the free-play
     * argument.
     */
    override fun onFirstVisible() {
        super.onFirstVisible()
        viewModel.loadGameFilterAttr(gameId, selectFreePlay)
    }

    /**
     * Runs the setup that filterParams depends on: the game tab is hidden when a game id is given,
     * and gameId is always copied even when empty. Server, zone and phone type are applied only if
     * non-empty.
     */
    override fun initData() {
        super.initData()
        if (gameId.isNotEmpty()) {
            hideGameItem()
        }
        viewModel.filterParams.gameId = gameId
        initHuanXingServer(serverId,zoneId, phoneType)
    }

    companion object Factory {

        /**
         * The nullable strings are stored as given. Keys here must match the argument delegates
         * above, including "gameID" and "isShareVM".
         */
        fun newInstance(serverId: String?, zoneId: String?, phoneType: String?, gameID: String, selectFreePlay: String?, isShareVM: Boolean) = RentScreeningFragment().apply {
            arguments = Bundle().apply {
                putString("serverId", serverId)
                putString("zoneId", zoneId)
                putString("phoneType", phoneType)
                putString("gameID", gameID)
                putString("selectFreePlay", selectFreePlay)
                putBoolean("isShareVM", isShareVM)
            }
        }
    }
}
