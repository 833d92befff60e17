/*
 * Feeds the home page's middle ad carousel. Each page inflates the shared banner layout into a
 * BannerVH, then shows either a bundled quick-order drawable or the ad's remote image.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.utils.glide.GlideApp
import com.quamedex.modulehome.R
import com.quamedex.modulehome.vo.AppAdsBean
import com.youth.banner.adapter.BannerAdapter

/**
 * @desc 首页中部广告位轮播adapter
 */
class MiddleAdsBannerAdapter(private val context: Context,adsData: List<AppAdsBean>) : BannerAdapter<AppAdsBean, BannerVH>(adsData) {

    /**
     * Same list reference that the base class received at construction.
     */
    val adsList: List<AppAdsBean> = adsData

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerVH {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.home_rv_item_ads_banner, parent, false)
        return BannerVH(view)
    }

    override fun onBindView(
        holder: BannerVH,
        data: AppAdsBean,
        position: Int,
        size: Int
    ) {
        // Type "quick" shows the local drawable and ignores img_path. The literal is written
        // first, so a null type simply takes the else branch.
        if ("quick" == data.type) {
            GlideApp.with(context)
                .load(R.drawable.home_ic_quick_order) //图片加载地址
                .into(holder.ivImage)
        } else {
            loadImageUrl(holder.ivImage, context, data.img_path, 10)
        }

    }


}
