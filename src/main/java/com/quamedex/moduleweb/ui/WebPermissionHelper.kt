package com.quamedex.moduleweb.ui

import android.Manifest
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/** Request code of the storage permission asked for before a web page's APK download. */
private const val REQUEST_STORAGE = 0

internal fun storagePermissions(): Array<String> = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

/**
 * Storage permission check before WebViewUrlActivity downloads an APK. Only one request is
 * pending at a time; a new check replaces an earlier one.
 */
object WebPermissionHelper {
    private var pendingRequest: GrantableRequest? = null

    fun requestDownload(activity: WebViewUrlActivity, url: String, contentDisposition: String) {
        if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions())) {
            activity.downloadApkInSystemWebView(url, contentDisposition)
        } else {
            pendingRequest = WebViewUrlPermissionRequest(activity, url, contentDisposition).also { it.proceed() }
        }
    }

    /** A denial with no rationale to show counts as never-ask-again, any other as a refusal. */
    fun onPermissionResult(activity: WebViewUrlActivity, requestCode: Int, grantResults: IntArray) {
        if (requestCode != REQUEST_STORAGE) return
        if (PermissionUtils.verifyPermissions(*grantResults)) {
            pendingRequest?.grant()
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermissions())) {
            activity.showStoragePermissionNeverAskAgain()
        } else {
            pendingRequest?.cancel()
        }
        pendingRequest = null
    }
}

/** The same check for X5WebViewActivity: url and content disposition of the pending download. */
private var pendingX5Download: Pair<String, String>? = null

internal fun requestApkDownload(activity: X5WebViewActivity, url: String, contentDisposition: String) {
    if (PermissionUtils.hasSelfPermissions(activity, *storagePermissions())) {
        activity.downloadApkInX5WebView(url, contentDisposition)
    } else {
        pendingX5Download = url to contentDisposition
        activity.requestPermissions(storagePermissions(), REQUEST_STORAGE)
    }
}

internal fun onPermissionResult(activity: X5WebViewActivity, requestCode: Int, grantResults: IntArray) {
    if (requestCode != REQUEST_STORAGE) return
    val pending = pendingX5Download
    pendingX5Download = null
    if (PermissionUtils.verifyPermissions(*grantResults)) {
        pending?.let { activity.downloadApkInX5WebView(it.first, it.second) }
    } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, *storagePermissions())) {
        activity.showStoragePermissionNeverAskAgain()
    } else {
        activity.showStoragePermissionDenied()
    }
}
