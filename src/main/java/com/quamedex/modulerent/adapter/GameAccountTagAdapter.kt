/*
 * Shows account tags as labels in view_item_rent_account_game_tag. Its companion filterEmpty
 * prepares the list, and HomeHotGameListAdapter calls it before building this adapter.
 */
package com.quamedex.modulerent.adapter

import android.text.TextUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.modulerent.R

class GameAccountTagAdapter(data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(R.layout.view_item_rent_account_game_tag, data) {

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tagLabel, item)
    }

    companion object {
        // Drops empty tags; a null list gives an empty result
        fun filterEmpty(list: List<String>?): MutableList<String> {
            val tags = ArrayList<String>()
            if (list != null) {
                for (str in list) {
                    // TextUtils.isEmpty skips only zero-length strings, so a tag made of spaces is
                    // kept, and the remaining tags keep their order.
                    if (TextUtils.isEmpty(str)) {
                        continue
                    } else {
                        tags.add(str)
                    }
                }
            }
            return tags
        }
    }
}
