/*
 * Binds each ShopDataVo shop record into one list row: logo, level badge, title, certification
 * mark, rating text, a wrapping row of tags and a horizontal strip of accounts. For every bind,
 * convert builds new nested adapters: TagAdapter over tags merged from shophb_tag plus an optional
 * "租送活动" label, and GameAccountAdapter over hao_info. This way a recycled view holder shows only
 * the current item's tags and accounts. Each optional section is set shown or hidden in both
 * branches, because a recycled row otherwise keeps the previous item's visibility. Tapping an
 * account routes through ARouter to "/rent/rent_detail" with that account's id.
 */
package com.quamedex.moduleshop.adpter

import android.text.Html
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulecommonex.vo.HaoInfoVO
import com.quamedex.modulecommonex.vo.ShopDataVo
import com.quamedex.moduleshop.R
import com.quamedex.moduleshop.widget.ShopLevelView
import com.google.android.flexbox.FlexboxLayoutManager

open class ShopHallAdapter(layoutResId: Int) :
    BaseQuickAdapter<ShopDataVo, BaseViewHolder>(layoutResId), LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ShopDataVo) {
        // 加载头像
        loadImageUrl(helper.getView<ImageView>(R.id.iv_shop_logo), context, item.logo, 5)
        // 加载商铺等级
        if (!TextUtils.isEmpty(item.sale_level)) {
            // Un-hide first, because a recycled holder may come from a row where the badge was
            // gone.
            helper.setGone(R.id.shopLevelView, false)
            val levelView = helper.getView<ShopLevelView>(R.id.shopLevelView)
            try {
                // A sale_level that is not an integer string, such as "3.5", throws and the
                // view is hidden.
                item.sale_level?.let { levelView.setLevel(it.toInt()) }
            } catch (e: Exception) {
                // On a parse failure the badge is hidden, so it never shows a level left over from
                // an earlier row.
                helper.setGone(R.id.shopLevelView, true)
            }
        } else {
            helper.setGone(R.id.shopLevelView, true)
        }
        // 加载店铺标题
        helper.setText(
            R.id.tv_title,
            Html.fromHtml("${item.name}")
        )
        // 是否认证
        helper.setGone(R.id.tv_authentication, "1" != item.isrz)
        // 显示好评率
        try {
            // The rate is a fraction: 0.987 becomes 98.7 and is cut to "好评率98%". A non-numeric
            // value is logged; a null one leaves the text empty.
            helper.setText(R.id.tv_feedback_rate, "")
            if (item.appraise_rate_h != null) {
                helper.setText(
                    R.id.tv_feedback_rate,
                    "好评率" + (item.appraise_rate_h!!.toFloat() * 100).toInt() + "%"
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 加入活动标签
        val hbTag: ArrayList<String> = ArrayList()
        if (!item.shophb_tag.isNullOrEmpty()) {
            hbTag.addAll(item.shophb_tag!!)
        }
        if (item.has_rent_give == 1) {
            // Inserting at index size is the same as appending. For example, ["a","b"] with
            // has_rent_give == 1 becomes ["a","b","租送活动"]. Any value other than 1 adds nothing.
            hbTag.add(hbTag.size, "租送活动")
        }
        val recyclerViewHb = helper.getView<RecyclerView>(R.id.recycler_view_tag)
        // 显示并且加载活动所有标签
        if (hbTag.isNotEmpty()) {
            //FlexboxLayoutManager使子View自动换行
            recyclerViewHb.layoutManager = FlexboxLayoutManager(context)
            recyclerViewHb.setVisibility(View.VISIBLE)
            // The layout manager and adapter are replaced on every bind, so no tag state carries
            // over between items.
            recyclerViewHb.adapter = TagAdapter(hbTag)
        } else { //隐藏
            recyclerViewHb.setVisibility(View.GONE)
        }

        var recyclerView = helper.getView<RecyclerView>(R.id.rcv_account)
        val haoInfo = item.hao_info
        if (haoInfo != null && haoInfo.isNotEmpty()) {
            recyclerView.visibility = View.VISIBLE
            // Nested scrolling is turned off for this inner strip, so its scrolls are not
            // dispatched to an enclosing scrolling parent.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager =
                LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = GameAccountAdapter(R.layout.item_shop_account)
            recyclerView.adapter = adapter
            // The adapter receives a copy of hao_info. Click positions still line up with hao_info
            // because both follow the same order.
            adapter.setList(item.hao_info!!.toList())
            adapter.setOnItemClickListener(object : com.chad.library.adapter.base.listener.OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The listener captures this row's item, so position indexes into the hao_info
                    // of the shop that was bound here.
                    ARouter.getInstance().build("/rent/rent_detail")
                        .withString("id", item.hao_info!![position].id)
                        .navigation()
                }
            })
        } else {
            recyclerView.visibility = View.GONE
        }
    }

    /**
     * Shows one label per string. The data is given in the constructor, so no setList call is
     * needed.
     */
    private inner class TagAdapter(data: ArrayList<String>) :
        BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_shop_hall_item_hb_tag, data) {
        override fun convert(helper: BaseViewHolder, item: String) {
            helper.setText(R.id.text_item, item)
        }
    }

    private inner class GameAccountAdapter(layoutResId: Int) :
        BaseQuickAdapter<HaoInfoVO, BaseViewHolder>(layoutResId) {
        override fun convert(helper: BaseViewHolder, item: HaoInfoVO) {
            loadImageUrl(helper.getView<ImageView>(R.id.iv_game), context, item.game_img_url, 10)
            // When zone and server names are equal, only one is shown. Otherwise the text is
            // "zone/server", for example zone "A" and server "B" give "A/B".
            if (item.game_server_name == item.game_zone_name)
                helper.setText(R.id.tv_title, item.game_server_name)
            else
                helper.setText(
                    R.id.tv_title,
                    "${item.game_zone_name}/${item.game_server_name}"
                )
            // The value is shown as is, through the template. If pmoney is null, the text reads
            // "null".
            helper.setText(R.id.tv_price, "${item.pmoney}")
        }
    }
}
