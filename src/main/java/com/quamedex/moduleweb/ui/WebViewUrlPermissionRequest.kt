/*
 * Links a permission flow to WebViewUrlActivity for one pending APK download. proceed asks for
 * storage permissions with request code 0, grant starts the download with the saved url and
 * contentDisposition, and cancel shows the denial message.
 */
package com.quamedex.moduleweb.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class WebViewUrlPermissionRequest(
    target: WebViewUrlActivity,
    private val url: String,
    private val contentDisposition: String,
) : GrantableRequest {
    /**
     * The activity is held weakly so a pending request does not keep a finished activity alive.
     * Once the reference is cleared, each callback does nothing.
     */
    private val targetRef: WeakReference<WebViewUrlActivity> = WeakReference<WebViewUrlActivity>(target)

    override fun grant() {
        val target = targetRef.get() ?: return
        target.downloadApkInSystemWebView(this.url, this.contentDisposition)
    }

    override fun proceed() {
        val target = targetRef.get() ?: return
        ActivityCompat.requestPermissions(
            target,
            storagePermissions(),
            0,
        )
    }

    override fun cancel() {
        val target = targetRef.get() ?: return
        target.showStoragePermissionDenied()
    }
}
