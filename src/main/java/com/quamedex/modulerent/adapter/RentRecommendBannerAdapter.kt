/*
 * Shows each banner URL as a center-cropped image. Every string goes through toHttpsUrl before
 * Glide loads it into the holder's iconView. One placeholder drawable covers both the loading
 * state and a failed load. onCreateHolder inflates the page layout that onBindView fills.
 */
package com.quamedex.modulerent.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.modulerent.R
import com.youth.banner.adapter.BannerAdapter

class RentRecommendBannerAdapter(private val context: Context,private val bannerData: List<String>) : BannerAdapter<String, BannerVH>(bannerData) {
    override fun onBindView(holder: BannerVH, data: String, position: Int, size: Int) {
        //数据绑定
        val data = data?.toHttpsUrl()
        // The image is loaded with the adapter's context, not the holder view's context.
        GlideHelper.with(context).load(data).apply(RequestOptions().transform(CenterCrop())).placeholder(R.drawable.image_place_holder).error(R.drawable.image_place_holder).into(holder.iconView)

    }
    override fun onCreateHolder(parent: ViewGroup, viewType: Int): BannerVH {
        //创建布局
        val inflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because RecyclerView attaches the returned view itself.
        return BannerVH(inflater.inflate(R.layout.rent_layout_rent_recommend_xbanne_item, parent, false))
    }
}
