/*
 * Puts each game-account tag string into tagLabel, which is also a child-click view. It also
 * provides a helper that cleans tag lists before they are bound.
 */
package com.quamedex.moduleorder.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.moduleorder.R

/**
 * @describe 租赁账号 游戏tag
 */
class GameAccountTagAdapter(data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_item_rent_account_game_tag, data) {

    init {
        addChildClickViewIds(R.id.tagLabel)
    }

    override fun convert(helper: BaseViewHolder, item: String) {

        helper.setText(R.id.tagLabel, item)
    }

    companion object {
        /**
         * A null list gives an empty one, and empty strings are removed. For example, ["a", "",
         * "b"] becomes a new mutable ["a", "b"].
         */
        fun filterNonEmpty(list: List<String>?): MutableList<String> {
            return (list ?: mutableListOf())
                .filter { !TextUtils.isEmpty(it) }
                .toMutableList()
        }
    }
}
