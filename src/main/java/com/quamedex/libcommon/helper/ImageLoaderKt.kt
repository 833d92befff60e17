/*
 * Glide extension functions that load a URL or a drawable into an ImageView. They always use
 * centre cropping and a shared placeholder for both loading and error. URLs pass through
 * toHttpsUrl first, so a null URL becomes an empty string.
 */
package com.quamedex.libcommon.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R

fun ImageView.load(
    context: Context,
    url: String?,
    defaultRadius: Int = 0,
) {
    // The radius is in dp and converted to px, so 8 becomes dp2px(8f). CenterCrop runs before
    // RoundedCorners, so the corners are cut from the already-cropped image. A radius of 0 or less
    // takes the plain centerCrop branch.
    if (defaultRadius > 0) {
        val options = RequestOptions().transform(
            MultiTransformation(
                CenterCrop(),
                RoundedCorners(
                    DisplayUtils.dp2px(context, defaultRadius.toFloat())
                )
            )
        )

        Glide.with(context)
            .load(url.toHttpsUrl())
            .placeholder(R.drawable.image_place_holder)
            .error(R.drawable.image_place_holder)
            .apply(options)
            .into(this)
    } else {
        Glide.with(context).load(url.toHttpsUrl())
            .centerCrop()
            .placeholder(R.drawable.image_place_holder)
            .error(R.drawable.image_place_holder)
            .into(this)
    }
}


/**
 * Unlike the URL overload, this one has no radius check; crop and rounding are always applied.
 */
fun ImageView.load(
    context: Context,
    drawable: Drawable,
    cornerRadius: Int
) {
    val options = RequestOptions().transform(
        MultiTransformation(
            CenterCrop(),
            RoundedCorners(
                DisplayUtils.dp2px(context, cornerRadius.toFloat())
            )
        )
    )

    Glide.with(context).load(drawable)
        .placeholder(R.drawable.image_place_holder)
        .error(R.drawable.image_place_holder)
        .apply(options)
        .into(this)
}
