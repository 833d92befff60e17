/*
 * Pages through full-size images in a ViewPager, one PhotoView per page loaded by Glide.
 * instantiateItem inflates the page, adds it to the container and records it in photoViews by
 * position. destroyItem then removes that same view. activity, photoViews and picUrls are
 * lateinit, so all three must be assigned before the pager first queries the adapter, or access
 * throws UninitializedPropertyAccessException.
 */
package com.quamedex.moduleorder.adapter

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.Glide
import com.quamedex.moduleorder.R
import com.luck.picture.lib.photoview.PhotoView

/**
 * 图片大图所用适配器
 */
class UpperGuidAdapter : PagerAdapter() {

    private lateinit var activity: Activity

    /**
     * Indexed by page position, so it must hold at least getCount() slots.
     */
    private lateinit var photoViews: Array<ImageView>

    private lateinit var picUrls: ArrayList<String>

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // instantiateItem returns the page view itself as its key, so an identity comparison is
        // enough.
        return view == `object`
    }

    override fun getCount(): Int {
        return picUrls.size
    }


    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(photoViews[position])
    }

    override fun getItemPosition(`object`: Any): Int {
        return super.getItemPosition(`object`)
    }


    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val photoView = View.inflate(activity, R.layout.layout_orderpic, null) as PhotoView
        var picUrl = picUrls[position]
        val cutIndex = picUrl.indexOf(":")
        picUrl = picUrl.substring(cutIndex + 1)
        picUrl = "http:$picUrl"
        Glide.with(activity).load(picUrl).into(photoView)
        container.addView(photoView)
        photoViews[position] = photoView
        return photoView
    }

}
