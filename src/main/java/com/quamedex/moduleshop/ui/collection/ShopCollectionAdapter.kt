/*
 * Backs a list of collected shops on top of the shop hall item binding, adding an edit mode in
 * which each row shows a check box. Checked rows go into a map keyed by id string, capped at ten,
 * and every change reports the new count through selectionListener. Edit-mode changes are
 * published on editModeLiveData. A caller can read the picked ids with getSelectedIds and pass
 * that string to removePickedItems, which drops those rows and flips edit mode.
 */
package com.quamedex.moduleshop.ui.collection

import android.view.View
import android.widget.CheckBox
import androidx.lifecycle.MutableLiveData
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.animateAlpha
import com.quamedex.libbase.display.dp
import com.quamedex.libcommon.helper.toIdString
import com.quamedex.modulecommonex.vo.ShopDataVo
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.adpter.ShopHallAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

class ShopCollectionAdapter : ShopHallAdapter(R.layout.col_rv_item_shop_collection), LoadMoreModule {

    var editMode = false
        private set
    /**
     * Keyed by id string rather than row position, so a recycled view rebinds to the right checked
     * state.
     */
    private val selectedItems = mutableMapOf<String, ShopDataVo>()
    private val slideDistance by lazy { context.dp(5f).toFloat() }

    // 状态回调
    var selectionListener: ((Int) -> Unit)? = null
    val editModeLiveData = MutableLiveData<Boolean>()

    init {
        addChildClickViewIds(R.id.rightViewLayout, R.id.tv_go_shop)
    }

    override fun convert(helper: BaseViewHolder, item: ShopDataVo) {
        super.convert(helper, item)

        val id = item.id.toIdString()
        val checkBox = helper.getView<CheckBox>(R.id.cb_choose)
        // Detach the old listener first; otherwise setting isChecked for this item would fire the
        // previous item's listener on a recycled view.
        checkBox.setOnCheckedChangeListener(null)  // 重置监听器
        checkBox.isChecked = selectedItems.containsKey(id)

        // 选择逻辑
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                if (selectedItems.size < 10) {
                    selectedItems[id] = item
                }
            } else {
                if (selectedItems.isNotEmpty()) {
                    selectedItems.remove(id)
                }
            }

            checkBox.isChecked = selectedItems.containsKey(id)
            selectionListener?.invoke(selectedItems.size)
        }

        // 编辑模式下显示复选框
        if (editMode) {
            checkBox.isChecked = selectedItems.containsKey(id)
            checkBox.visibility = View.VISIBLE
        } else {
            checkBox.visibility = View.GONE
        }

        val rightMenu = helper.getView<View>(R.id.rightViewLayout)
        if (editMode) {
            helper.setGone(R.id.tv_go_shop,true)
            // With slideDistance at 5dp, the right menu animates from 0 to 5dp on entering edit
            // mode and back on leaving it.
            GlobalScope.safetyLaunch(Dispatchers.Main) {
                async { rightMenu.animateAlpha(0f, slideDistance) }.await()
            }
        } else {
            helper.setGone(R.id.tv_go_shop,false)
            GlobalScope.safetyLaunch(Dispatchers.Main) {
                async {  rightMenu.animateAlpha(slideDistance, 0f)    }.await()
            }
        }
    }

    // 核心功能方法
    fun toggleEditMode() {
        // Selection is cleared on both entering and leaving edit mode.
        selectedItems.clear()
        editMode = !editMode
        notifyDataSetChanged()
        editModeLiveData.postValue(editMode)
    }


    fun getSelectedIds(): String {
        // Blank keys are skipped, so keys "3" and "7" give "3,7".
        return if (selectedItems.isEmpty()) ""
        else selectedItems.keys.filter { it.isNotEmpty() }.joinToString(",")
    }

    fun removePickedItems(pickItemIds: String) {
        selectedItems.clear()
        val iterator = data.iterator()
        while (iterator.hasNext()) {
            val item = iterator.next()
            val id = item.id.toIdString()
            // Only whole entries match: "3,7" removes id "7" but not "17".
            if (pickItemIds.split(",").contains(id)) {
                iterator.remove()
            }
        }
        notifyDataSetChanged()
        editMode = !editMode
        editModeLiveData.postValue(editMode)
    }
}
