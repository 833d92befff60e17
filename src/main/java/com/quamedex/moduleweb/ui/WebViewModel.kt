/*
 * Wraps the web module's background work for a page: requesting a merchant upgrade URL, starting
 * APK downloads through a shared ApkDownloadVM after network checks, saving an image from an
 * http(s) or data URL to local storage, and syncing the domain allowlist into whiteList and the
 * app cache. Network calls run inside launchGo or safetyLaunch. Results come back through
 * callbacks or toasts rather than observable state.
 */
package com.quamedex.moduleweb.ui

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.TextUtils
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.asJsonObjectOrNull
import com.quamedex.libbase.display.asStringOrNull
import com.quamedex.libbase.display.DisplayUtils.getStringById
import com.quamedex.libbase.display.parseJson
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.utils.BitmapUtil
import com.quamedex.libbase.utils.NetUtil
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulecommonex.user.userlog.EvaluateScene
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.api.WebApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.IOException
import java.io.InputStream
import java.net.URL

class WebViewModel : QuameDexBaseViewModel() {
    /**
     * Holds the raw allowlist string last fetched by syncWhiteDomains. It stays empty until a sync
     * returns non-blank data, and it is never parsed here.
     */
    internal var whiteList: String = ""

    internal fun fetchUpgradeInfo(
        password: String,
        month: String,
        success: (targetUrl: String) -> Unit,
    ) {
        // The loading dialog is suppressed. On success the response body, or an empty string when
        // the body is null, is passed to success on the main dispatcher.
        launchGo({
            val map = mapOf(
                month to month,
                "password" to password,
                "token" to userCache.string("user_token"),
            )
            val response = WebApiService.service.upgradeMerchant(map)
            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    success(response.body() ?: "")
                }
            } else {
                // On failure the error body is parsed as JSON and its "message" field is toasted.
                // Any parse error is swallowed, so a malformed or empty body shows nothing, and
                // success is not called.
                val body = response.errorBody()?.string()
                if (!body.isNullOrEmpty()) {
                    try {
                        val jsonBody = asJsonObjectOrNull(parseJson(body))
                        showToast(asStringOrNull(jsonBody?.get("message")))
                    } catch (e: Exception) {
                    }
                }
            }
        }, isShowDialog = false)
    }

    internal fun startApkDownload(
        context: Context,
        url: String,
        contentDisposition: String,
        apkDownloadVM: ApkDownloadVM,
    ) {
        // Checks run in this order: a disabled DownloadManager sends the user to settings, then
        // ApkDownloadVM.shouldDownload may veto the download, and only after that are the URL
        // scheme and network inspected.
        if (!ApkDownloadVM.isDownloadManagerEnabled(context)) {
            ApkDownloadVM.openDownloadSettings(context)
            return
        }
        if (!ApkDownloadVM.shouldDownload(context, url)) return
        // Any string starting with "http" passes this check, which covers both http and https
        // URLs.
        if (url.isNotEmpty() && url.startsWith("http")) {
            //有网时进行下载
            if (!NetUtil.isNetworkAvailable(context)) {
                showToast("没有网络链接，请检查网络后重试")
            } else {
                // On a non-Wi-Fi connection the download waits for user confirmation. If the
                // current activity is not a FragmentActivity, nothing happens and no toast is
                // shown.
                if (!NetUtil.isWifi(context)) {
                    //移动网络
                    val activity = DFContextPotion.currentActivity()
                    if (activity is FragmentActivity) {
                        val confirmDialog =
                            DialogBasicStyle.create {
                                setTitle(
                                    getStringById(
                                        activity,
                                        R.string.str_dialog_nicely_title_notice,
                                    ),
                                )
                                setContent(
                                    getStringById(
                                        activity,
                                        R.string.web_download_tips_in_mobile_network,
                                    ),
                                )
                                // Confirming allows both mobile and Wi-Fi networks, whereas the
                                // Wi-Fi branch below restricts the request to Wi-Fi only.
                                setPositiveButton(
                                    getStringById(
                                        activity,
                                        R.string.str_ok,
                                    ),
                                ) { dialog ->
                                    apkDownloadVM.enqueueDownload(
                                        context,
                                        url,
                                        contentDisposition,
                                        DownloadManager.Request.NETWORK_MOBILE or DownloadManager.Request.NETWORK_WIFI,
                                    )
                                    showToast("已开始下载，请耐心等待下载完成")
                                }
                                setNegativeButton(
                                    getStringById(activity, R.string.str_cancel),
                                )
                            }
                        confirmDialog.show(activity.supportFragmentManager)
                    }
                } else {
                    //WiFi下载
                    apkDownloadVM.enqueueDownload(context, url, contentDisposition, DownloadManager.Request.NETWORK_WIFI)
                    showToast("已开始下载，请耐心等待下载完成")
                }
            }
        } else {
            showToast("Apk 下载地址不合法")
        }
    }

    /**
     * 保存图片
     * @param bitmapUrl String?
     */
    internal fun saveBitmapFromUrl(bitmapUrl: String?) {
        if (bitmapUrl.isNullOrEmpty()) return
        // Runs on the IO dispatcher because this coroutine opens the URL connection and decodes
        // the image itself.
        viewModelScope.safetyLaunch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var bitmap: Bitmap? = null
            try {
                bitmap =
                    when {
                        // Remote URLs are streamed and decoded. Data URLs are decoded from the
                        // Base64 payload after the first comma, so "data:image/png;base64,AAAA"
                        // decodes "AAAA". Any other scheme yields null, and nothing is saved.
                        bitmapUrl.startsWith("http://") || bitmapUrl.startsWith("https://") -> {
                            val url = URL(bitmapUrl)
                            val connection = url.openConnection()
                            connection.doInput = true
                            connection.connect()
                            inputStream = connection.getInputStream()
                            BitmapFactory.decodeStream(inputStream)
                        }

                        bitmapUrl.startsWith("data") -> {
                            // A data URL with no comma throws an IndexOutOfBoundsException here,
                            // which the catch below turns into the failure toast.
                            val imageBytes = Base64.decode(bitmapUrl.split(",")[1], Base64.DEFAULT)
                            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        }

                        else -> {
                            null
                        }
                    }
                if (bitmap != null) {
                    // Names the file by the current epoch milliseconds with a .jpg suffix.
                    val filename = "${System.currentTimeMillis()}.jpg"
                    BitmapUtil.copyImageBitmapToLocal(DFContextPotion.currentApplication, bitmap, filename)
                }
            } catch (e: Exception) {
                showToast("保存失败")
            } finally {
                // Cleanup runs on every path. The stream is closed quietly and the bitmap is
                // recycled after copying, so the bitmap must not be used once this block finishes.
                try {
                    inputStream?.close()
                } catch (e: IOException) {
                }
                bitmap?.recycle()
            }
        }
    }

    //同步前端白名单
    internal fun syncWhiteDomains(
        isShowDialog: Boolean,
        completion: (value: String?) -> Unit,
    ) {
        launchGo({
            val response = WebApiService.service.fetchWhiteHostList()
            if (response.isSuccessful) {
                val data = response.data
                // Blank data and the literal text "null" both count as no list. In either case the
                // previous whiteList and cache entry are left untouched.
                if (!TextUtils.isEmpty(data) && data != "null") {
                    whiteList = data ?: ""
                    // Stores the list under "app_white_list" so it can be read from the app cache.
                    // Completion then receives the same string.
                    appCache.put("app_white_list", whiteList)
                    completion(whiteList)
                } else {
                    withContext(Dispatchers.Main) {
                        completion(null)
                    }
                }
            } else if (response.status == -1) {
                completion(null)
            } else {
                completion(null)
            }
        }, isShowDialog = isShowDialog)
    }

    /**
     * Reports an H5 scene evaluation result through UserLogUtil. No state of this view model is
     * read.
     */
    fun recordH5Visit() {
        UserLogUtil.uploadUserEvaluateResult(EvaluateScene.H5)
    }
}
