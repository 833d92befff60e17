/*
 * Router-registered LibShareProviderService that opens CommonShareDialog for a web page, so
 * callers need only the service path and not this module.
 */
package com.quamedex.moduleshare

import android.content.Context
import android.graphics.Bitmap
import androidx.fragment.app.FragmentManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.share.LibShareProviderService

@Route(path = "/share/share_provider_service")
class LibShareProviderImpl : LibShareProviderService {

    /**
     * ARouter calls this once when the provider is created; there is nothing to set up.
     */
    override fun init(context: Context?) {

    }


    override fun shareWebPage(
        fragmentManager: FragmentManager,
        mTitle: String,
        mDescription: String,
        mWebPageUrl: String,
        mThumb: Bitmap?
    ) {
        // ARouter creates the fragment registered at this path and passes these extras as its
        // arguments, under the keys that CommonShareDialog reads.
        val commonShareDialog = ARouter.getInstance().build("/share/common_share_fragment")
            .withCharSequence("title", mTitle)
            .withCharSequence("desc", mDescription)
            .withCharSequence("url", mWebPageUrl)
            .withParcelable("thumb", mThumb)
            .navigation() as CommonShareDialog
        commonShareDialog.show(fragmentManager)
    }
}
