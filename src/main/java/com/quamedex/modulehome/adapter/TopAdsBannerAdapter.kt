/*
 * Feeds the top ad carousel. It inflates the shared banner layout for each page and loads each
 * ad's img_path into that page through loadImageUrl.
 */
package com.quamedex.modulehome.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulehome.R
import com.quamedex.modulehome.vo.AppAdsBean
import com.youth.banner.adapter.BannerAdapter

/**
 * Starts with no pages, so ads have to be supplied later through the banner base class before
 * anything is shown.
 */
class TopAdsBannerAdapter(private val context: Context) : BannerAdapter<AppAdsBean, BannerVH>(emptyList()) {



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
        loadImageUrl(holder.ivImage,context,data.img_path,10)

    }


}
