/*
 * Binds a FrequentlyLeaseVO to a compact row whose layout id is passed in. It shows the title, the
 * price followed by "/", the role name, one combined line of game, platform and region, and the
 * cover image with radius 9.
 */
package com.quamedex.moduleorder.adapter

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.FrequentlyLeaseVO

class LeaseOfftenDataAdapter(layoutResId: Int) :
    BaseQuickAdapter<FrequentlyLeaseVO, BaseViewHolder>(layoutResId) {
    override fun convert(helper: BaseViewHolder, item: FrequentlyLeaseVO) {
        helper
            .setText(R.id.tv_rent_introduce, item.pn)
            .setText(R.id.tv_rent_item_amount, item.pmoney.toString() + "/")
            .setText(R.id.tv_home_deal, "角色名：" + item.jsm)
        (helper.getView<View>(R.id.rent_item_gamequ) as TextView).text =
            StringBuilder().also {
                // For example, game "G", yx "android…", zone "A" and server "B" give "G / 安卓系统 / A
                // / B". A yx with neither prefix adds no platform part.
                it.append(item.game_name)
                if(item.yx?.startsWith("android")==true){
                    it.append(" / 安卓系统")
                }else if(item.yx?.startsWith("ios")==true){
                    it.append(" / 苹果系统")
                }
                // The names are compared directly, so equal zone and server names appear once, as
                // "G / B".
                if(item.game_zone_name == item.game_server_name){
                    it.append(" / " + item.game_server_name)
                }else{
                    it.append(" / " + item.game_zone_name + " / " + item.game_server_name)
                }
            }.toString()

        loadImageUrl(
            imageView = helper.getView(R.id.iv_home_list),
            context = context,
            url = item.imgurl,
            radius = 9
        )

    }
}
