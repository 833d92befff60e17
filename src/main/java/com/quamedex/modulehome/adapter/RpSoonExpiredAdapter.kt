/*
 * Lists red packets that are close to expiry. Each row shows the balance with a 元 suffix and the
 * expiry time. A background image chosen by hb_type is loaded from hbConfig into the row through a
 * holder-based Glide target.
 */
package com.quamedex.modulehome.adapter

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.utils.glide.GlideApp
import com.quamedex.modulehome.R
import com.quamedex.modulehome.vo.SoonExpiredHBVO
import com.quamedex.modulehome.vo.SoonExpiredHbConfigVO
import com.bumptech.glide.request.target.Target
import java.util.WeakHashMap

class RpSoonExpiredAdapter :
    BaseQuickAdapter<SoonExpiredHBVO, BaseViewHolder>(R.layout.home_rv_item_rp_soon_expire) {


    init {
        // Taps on the use button reach the adapter's child-click listener.
        addChildClickViewIds(R.id.tv_immediate_use)
    }

    /**
     * Must be assigned before the first bind, because reading it while uninitialized throws.
     */
    lateinit var hbConfig: SoonExpiredHbConfigVO

    /**
     * Remembers the pending image request for each row holder. The keys are weak, so discarded
     * holders can be collected.
     */
    private val rowTargets = WeakHashMap<BaseViewHolder, Target<*>>()

    override fun convert(holder: BaseViewHolder, item: SoonExpiredHBVO) {
        holder.setText(R.id.tv_use_threshold,"${item.balance.orDefault()}元").setText(R.id.tv_outtime,item.outtime.orDefault())

        // Clearing the old request first stops a recycled row's earlier load from painting over
        // this item. Types other than 1 and 2 start no new request.
        rowTargets.remove(holder)?.let { GlideApp.with(context).clear(it) }
        if(item.hb_type==1){
            rowTargets[holder] = GlideApp.with(context)//当前上下文
                .load(hbConfig.h5_sys_red_packet) //图片加载地址
                .into(SysRedPacketTarget(holder))
        }else if(item.hb_type==2){
            rowTargets[holder] = GlideApp.with(context)//当前上下文
                .load(hbConfig.h5_shop_red_packet) //图片加载地址
                .into(ShopRedPacketTarget(holder))
        }

    }

}
