/*
 * Plugs Glide into the image browser library's ImageEngine. loadImage starts a Glide request for
 * the URL into the image view and attaches a listener that hides the progress view once loading
 * ends, whether it succeeds or fails.
 */
package com.quamedex.libcommon.helper

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.maning.imagebrowserlibrary.ImageEngine

class GlideImageLoader : ImageEngine {

    override fun loadImage(
        context: Context,
        url: String,
        imageView: ImageView,
        progressView: View,
        customImageView: View
    ) {
        Glide.with(context).load(url)
            .addListener(HideProgressListener(progressView))
            .into(imageView)
    }

    /**
     * Hides the progress view on both outcomes, so the spinner never stays visible after a request
     * completes.
     */
    class HideProgressListener(private val progressView: View) :
        RequestListener<Drawable> {

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            progressView.visibility = View.GONE
            // Returning false lets Glide continue and set the resource on the target itself.
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            // Returning false here likewise leaves error handling to Glide's normal path.
            progressView.visibility = View.GONE
            return false
        }
    }
}
