/*
 * Hosts a web page in an embedded WebView screen, opened by route with its URL, title and
 * status-bar options read from intent data query parameters or from extras. initView creates the
 * JS bridge, wires up the web view, parses the intent, then builds the final URL (token, isapp and
 * sometimes versionCode query values) and loads it. LiveEventBus events drive page actions:
 * messages call page JavaScript or change the title, a login change reloads the page, and a
 * market-opening event starts a seconds counter that onResume checks. Full-screen video is shown
 * by moving the player view into a black container on the window decor, and APK downloads run
 * through a shared ApkDownloadVM whose finished file path is cached and opened.
 */
package com.quamedex.moduleweb.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.getColorById
import com.quamedex.libbase.display.getDimenOffset
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.helper.withDefault
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarActionListener
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.jsbridge.JsBridge
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivityX5WebBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger
import com.tencent.smtt.export.external.interfaces.IX5WebChromeClient
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

@Route(path = "/web/x5_web")
class X5WebViewActivity : BaseAppCompatActivity<WebViewModel, WebActivityX5WebBinding>() {

    /** 0为默认状态栏，1为沉浸式状态栏，2为跟随app主题状态栏 */
    private var statusStyleValue = 0
    /**
     * Defaults to true when neither intent data nor extras give it; it is forced to false for the
     * share-card user URL under the API base URL, and setupPage uses it to choose light or dark
     * status-bar icons.
     */
    private var isBlackStatusBar = false
    private var userToken: String? = null

    /**
     * Set when the "getApplicationMarket" message starts the counter, and checked in onResume to
     * decide whether to evaluate the elapsed time.
     */
    var timerStarted = false
    /**
     * Counts whole seconds while the counter runs, one tick per second from timerRunnable;
     * stopTimer resets it to 0.
     */
    var elapsedSeconds = 0L

    private lateinit var webJsBridge: JsBridge
    /**
     * Non-null only while a full-screen video view is shown; handleBack and enterFullScreen use it
     * as the "in full screen" flag.
     */
    private var customView: View? = null
    /**
     * The black container added to the window decor for full screen; exitFullScreen removes it
     * from the decor and clears it.
     */
    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: IX5WebChromeClient.CustomViewCallback? = null
    /**
     * Starts as the raw URL from the intent and is replaced by the rebuilt URL with the added
     * query values once setupPage or reloadWebUrl runs.
     */
    private var url = ""
    var webTitle = ""

    private var hasTitleBar = true

    /**
     * -1 means no pending reload skip; 0 is set when a true "web_webViewNeedReloadEvent" arrives,
     * and onResume raises it to 1 to skip one resume on the matching activity URL.
     */
    private var needReloadStatus = -1

    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Reposts itself every 1000 ms on the main looper, so it keeps counting until stopTimer or
     * onDestroy removes it.
     */
    private val timerRunnable: Runnable = object : Runnable {
        override fun run() {
            elapsedSeconds++
            mainHandler.postDelayed(this, 1000)
        }
    }

    /**
     * Clears the flag, resets the count and removes any pending tick, so the self-reposting
     * runnable stops for good.
     */
    private fun stopTimer() {
        timerStarted = false
        elapsedSeconds = 0
        mainHandler.removeCallbacks(timerRunnable)
    }

    /**
     * Handles "web_messageEvent" messages by their type string; unknown types are ignored.
     */
    private inner class MessageObserver : Observer<MessageEventBean> {
        override fun onChanged(messageEventBean: MessageEventBean) {
            if (messageEventBean == null)
                return

            when (messageEventBean.type) {
                "rechargePayPwd" -> {
                    // The value must hold at least a month and a password separated by a comma,
                    // e.g. "3,123456" gives month "3" and password "123456"; a null value or one
                    // with no comma shows an error toast instead.
                    val values = messageEventBean.value?.split(",")
                    if (values == null || values.size < 2) {
                        "\u53d1\u751f\u9519\u8bef\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5".showToast()
                        return
                    }
                    val month = values[0]
                    val password = values[1]
                    // The result passed to the callback is inserted into a call to the page's
                    // dispose function.
                    viewModel.fetchUpgradeInfo(password, month) {
                        binding.x5Webview.loadUrlWithoutCookies("javascript:dispose('$it')")
                    }
                }

                "submitPayPwd" -> {
                    binding.x5Webview.loadUrlWithoutCookies("javascript:payPwd('${messageEventBean.value}')")
                }

                "getApplicationMarket" -> {
                    // The counter starts before the market is opened so the time spent outside the
                    // app is counted; if the market can't be opened it is stopped and reset at
                    // once.
                    timerStarted = true
                    mainHandler.post(timerRunnable)
                    if (!IntentUtils.openMarketDetail(this@X5WebViewActivity)) {
                        stopTimer()
                    }
                }

                "updateTitle" -> {
                    // Keeps the field and the title bar in step; a null value becomes an empty
                    // title.
                    webTitle = messageEventBean.value.orEmpty()
                    binding.titleBar.setTitle(messageEventBean.value.orEmpty())
                }
            }
        }
    }

    /**
     * Offers to save an image when the user long-presses one in the page.
     */
    private inner class ImageLongClickListener : View.OnLongClickListener {
        override fun onLongClick(v: View): Boolean {

            val result = binding.x5Webview.hitTestResult ?: return false
            // An empty extra means there is no image URL to save, so the long press is left to
            // default handling.
            if (TextUtils.isEmpty(result.extra)) {
                return false
            }

            when (result.type) {
                WebView.HitTestResult.IMAGE_TYPE, WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE // 带图片链接的类型
                -> {
                    val fragment = DialogBasicStyle.create { val builder = this
                        builder.setContent("\u4fdd\u5b58\u56fe\u7247\u5230\u672c\u5730")
                        builder.setPositiveButton("\u786e\u5b9a") {

                            viewModel.saveBitmapFromUrl(result.extra)
                        }

                        builder.setNegativeButton("\u53d6\u6d88")
                        builder.setCancelable(false)
                    }
                    fragment.show(supportFragmentManager)
                    // Returning true consumes the long press so no other handling runs after the
                    // dialog is shown.
                    return true
                }
                else ->
                    return false
            }
        }
    }

    /**
     * Back handling runs in a fixed order: leave full-screen video, then let one specific page
     * handle back through its backTip JavaScript, then go back in web history, and only then
     * finish the activity.
     */
    private fun handleBack() {
        if (customView != null) {
            exitFullScreen()
        } else {

            val mainurl = binding.x5Webview.mainurl
            if (!TextUtils.isEmpty(mainurl)) {
                if (mainurl.contains("/Appv3/shanghu/taobaopro")) {
                    binding.x5Webview.loadUrlWithoutCookies("javascript:backTip()")
                    return
                }
            }
            if (binding.x5Webview.goBackIfPossible()) {
                return
            }

            doPageFinish()
        }
    }

    /**
     * Query parameters on the intent's data URI take precedence; extras are read only when there
     * is no data URI.
     */
    private fun parseIntentData() {
        val data = intent.data
        if (data != null) {
            webTitle = data.getQueryParameter("title") ?: ""
            hasTitleBar = data.getBooleanQueryParameter("hasTitleBar", true)
            url = data.getQueryParameter("url") ?: ""
            if (!TextUtils.isEmpty(data.getQueryParameter("statusStyleValue"))) {
                try {
                    // A non-numeric value gives null from toIntOrNull, so the style falls back to
                    // 0.
                    statusStyleValue =
                        data.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                } catch (e: NumberFormatException) {
                    statusStyleValue = 0
                }
            }
            isBlackStatusBar = data.getBooleanQueryParameter("isBlack", true)
        } else {
            readIntentExtras()
        }

        if (url.contains(ApiDomains.ApiUrlConfig.baseUrl() + "Appv3/ShareCard/user")) {
            isBlackStatusBar = false
        }
    }

    private fun readIntentExtras() {
        webTitle = intent.getStringExtra("title").orEmpty()
        hasTitleBar = intent.getBooleanExtra("hasTitleBar", true)
        url = intent.getStringExtra("url").orEmpty()
        statusStyleValue = intent.getIntExtra("statusStyleValue", 0)
        isBlackStatusBar = intent.getBooleanExtra("isBlack", true)
    }

    /**
     * Shared by enterFullScreen for both the player view inside the container and the container
     * inside the decor.
     */
    private val fullScreenLayoutParams =
        FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )


    /**
     * The ViewModel is created on first use and scoped to this activity; setupWebView registers it
     * and onDestroy unregisters it.
     */
    private val apkDownloadVmLazy = lazy {
        ViewModelProvider(this).get(ApkDownloadVM::class.java)
    }
    private val apkDownloadVm by apkDownloadVmLazy

    /**
     * Undoes enterFullScreen: portrait orientation, no full-screen flag, container removed, state
     * cleared and the chrome callback told the custom view is hidden, then the web view is shown
     * again.
     */
    private fun exitFullScreen() {
        if (customView == null) {
            return
        }
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        val decor = window.decorView as FrameLayout
        decor.removeView(customViewContainer)
        customViewContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        binding.x5Webview.visibility = View.VISIBLE
    }

    /**
     * Rebuilds the query keeping the original key order, swapping in newValue for key and
     * appending key at the end if it was missing, e.g. "a=1&token=x&b=2" with token=y gives
     * "a=1&token=y&b=2". The Uri is built before clearQuery so the old values can still be read.
     * Because queryParameterNames holds each name once and getQueryParameter returns the first
     * value, a repeated key keeps only its first value. The passed builder is modified in place
     * and returned.
     */
    private fun replaceQueryParam(builder: Uri.Builder, key: String, newValue: String): Uri.Builder {
        val uri = builder.build()
        val queryParameterNames = uri.queryParameterNames
        val newQuery = builder.clearQuery()
        queryParameterNames.forEach {
            val replaceValue = if (it == key) newValue else uri.getQueryParameter(it)
            newQuery.appendQueryParameter(it, replaceValue)
        }
        if (!queryParameterNames.contains(key)) {
            newQuery.appendQueryParameter(key, newValue)
        }
        return newQuery
    }

    /**
     * Fills the full-screen area with black behind the video.
     */
    private class VideoContainerLayout(ctx: Context) : FrameLayout(ctx) {
        init {
            setBackgroundColor(ctx.resources.getColor(android.R.color.black))
        }

        /**
         * Consuming every touch stops taps from reaching the views underneath while the video is
         * full screen.
         */
        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    private fun setupWebView() {
        binding.x5Webview.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            if (url.contains(".apk")) {
                requestApkDownload(
                    this,
                    withDefault(url),
                    withDefault(contentDisposition)
                )
            }
        }

        binding.x5Webview.setOnLongClickListener(ImageLongClickListener())

        // Pages reach the bridge under the JavaScript name "android"; webJsBridge must already
        // exist, which initView ensures.
        binding.x5Webview.addJavascriptInterface(webJsBridge, "android")
        // Passes video display options as a Bundle to the web view extension's misc method under
        // "setVideoParams".
        binding.x5Webview.x5WebViewExtension.invokeMiscMethod(
            "setVideoParams",
            Bundle().apply {
                putBoolean("standardFullScreen", true)
                putBoolean("supportLiteWnd", false)
                putInt("DefaultVideoScreen", 2)
            }
        )

        binding.x5Webview.webChromeClient = object : WebChromeClient() {
            override fun onHideCustomView() {
                exitFullScreen()
            }

            override fun onShowCustomView(
                view: View,
                callback: IX5WebChromeClient.CustomViewCallback
            ) {
                enterFullScreen(view, callback)
            }
        }

        // The state observer is a single object, so every finished download is handled by the same
        // cache-and-open step.
        apkDownloadVm.registerObserver(this)
        apkDownloadVm.stateLiveData.observe(this, DownloadStateObserver)
    }

    /**
     * A second request while a video is already full screen is refused by telling its callback the
     * view is hidden right away.
     */
    private fun enterFullScreen(view: View, callback: IX5WebChromeClient.CustomViewCallback) {
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        // Orientation switches to landscape before the container is added; exitFullScreen later
        // restores portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val decor = window.decorView as FrameLayout
        customViewContainer =
            VideoContainerLayout(this)

        customViewContainer?.addView(view, fullScreenLayoutParams)
        decor.addView(customViewContainer, fullScreenLayoutParams)
        customView = view
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        customViewCallback = callback
    }

    /**
     * Configures the title bar and status bar from the parsed intent values, then builds and loads
     * the final URL, so it must run after parseIntentData.
     */
    private fun setupPage() {
        if (isBlackStatusBar) {
            overrideStatusBar(isMLightMode = true)
        } else {
            overrideStatusBar(isMLightMode = false)
        }
        var mStatusBarColor = getColorById(R.color.color_df_white)
        if (hasTitleBar) {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitle(webTitle)
            val layoutParams = binding.x5Webview.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin = getDimenOffset(R.dimen.toolbar_height)
            // The share-card URL gets a dark title bar whose colour is also kept in
            // mStatusBarColor, so the status-bar style applied below uses it too.
            if (url.contains("Appv3/ShareCard/user")) {
                mStatusBarColor = Color.parseColor("#2C2B3D")
                binding.titleBar.setBackgroundColor(mStatusBarColor)
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                binding.titleBar.setTextColor(Color.WHITE)
                binding.titleBar.setRightIcon(R.drawable.web_guize_icon)
                overrideStatusBar(color = mStatusBarColor)
                binding.titleBar.setActionListener(object : TitleBarActionListener {
                    override fun onLeftClick(view: View) {
                        handleBack()
                    }

                    override fun onRightClick(view: View) {
                        webJsBridge.guiZe()
                    }

                    override fun onCenterClick(view: View) {}
                })

            } else if (url.contains("needshare=true")) {
                binding.titleBar.setRightText("\u5206\u4eab")
                binding.titleBar.setRightTextColor(getColorById(R.color.color_df_text))
                binding.titleBar.setActionListener(object : TitleBarActionListener {
                    override fun onLeftClick(view: View) {
                        handleBack()
                    }

                    override fun onRightClick(view: View) {
                        binding.x5Webview.loadUrlWithoutCookies("javascript:appShare()")
                    }

                    override fun onCenterClick(view: View) {}
                })

            } else {
                binding.titleBar.setRightIcon(R.drawable.web_refresh_icon)
                binding.titleBar.setActionListener(object : TitleBarActionListener {
                    override fun onLeftClick(view: View) {
                        handleBack()
                    }

                    override fun onRightClick(view: View) {
                        binding.x5Webview.reload()
                    }

                    override fun onCenterClick(view: View) {}
                })
            }

            // A click on the title bar itself also acts as back.
            binding.titleBar.setClickListener(object : TitleBarClickListener {
                override fun onClick(view: View) {
                    handleBack()
                }
            })

            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(webTitle)) {
                // Checks whether the fixed literal string contains the current title; when it
                // does, this icon and listener replace whichever right action was set above.
                if ("\u5546\u6237\u5ba2\u670d".contains(webTitle)) {
                    binding.titleBar.setRightIcon(R.drawable.icon_customer)
                    binding.titleBar.setActionListener(object : TitleBarActionListener {
                        override fun onLeftClick(view: View) {
                            handleBack()
                        }

                        override fun onRightClick(view: View) {
                            // Opens the message center only when the cached access flag is true;
                            // otherwise the cached error text is shown as a toast.
                            val kefuAccess = userCache.boolean("user_online_kefu_access")
                            if (kefuAccess) {
                                val service = UserServiceProvider.getService()
                                service?.openMessageCenter()
                            } else {
                                userCache.string("user_online_kefu_error_access").showToast()
                            }
                        }

                        override fun onCenterClick(view: View) {}
                    })
                }
            }
        } else {
            binding.titleBar.visibility = View.GONE
        }
        // Style 1 lays the page out behind the status and navigation bars with a transparent
        // navigation bar from Lollipop on, and hides the navigation and status bars on older
        // versions; the other styles only set the status bar colour.
        when (statusStyleValue) {
            0 -> overrideStatusBar(color = mStatusBarColor)
            1 -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                window.decorView.systemUiVisibility =
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                window.navigationBarColor = Color.TRANSPARENT
            } else {
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN
            }
            2 -> overrideStatusBar(true, color = mStatusBarColor)
            else -> overrideStatusBar(color = mStatusBarColor)
        }

        userToken = userCache.string("user_token")
        var uriBuilder = Uri.parse(url).buildUpon()
        if (!TextUtils.isEmpty(userToken)) {
            uriBuilder = replaceQueryParam(uriBuilder, "token", userToken!!)
        }
        uriBuilder = replaceQueryParam(uriBuilder, "isapp", "android")
        if (url.contains("CommentUser/index.html") || url.contains("Huodong/InviteNew/pull")) {
            uriBuilder = replaceQueryParam(uriBuilder, "versionCode", "510")
        }
        url = uriBuilder.build().toString()
        binding.x5Webview.loadUrl(url)
    }

    /**
     * Called after a login change: it writes the latest cached token into the URL and reloads only
     * when the bridge has flagged that a refresh is needed. Any exception thrown here is caught
     * and dropped, so a failure never reaches the event observer.
     */
    private fun reloadWebUrl() {
        try {
            userToken = userCache.string("user_token")
            var uriBuilder = Uri.parse(url).buildUpon()

            if (!TextUtils.isEmpty(userToken)) {
                uriBuilder = replaceQueryParam(uriBuilder, "token", userToken!!)
                url = uriBuilder.build().toString()
            }

            if (webJsBridge.needRefresh) {
                if (userToken != null) {
                    uriBuilder = replaceQueryParam(uriBuilder, "token", userToken!!)
                }
                uriBuilder = replaceQueryParam(uriBuilder, "isapp", "android")
                url = uriBuilder.build().toString()
                // The flag is cleared only after the reload is posted, so the next login event
                // won't reload again unless the bridge sets it again.
                binding.x5Webview.loadUrlOnUiThread(url)
                webJsBridge.needRefresh = false
            }


            // A URL carrying needreload=false clears the refresh flag whenever a token is present.
            if (!TextUtils.isEmpty(userToken) && url.contains("needreload=false")) {
                webJsBridge.needRefresh = false
            }

        } catch (e: Exception) {
        }

    }

    /**
     * Logs download progress and, when a download finishes, caches its local path under
     * "apk_download_" plus the URL before opening the file.
     */
    private object DownloadStateObserver : Observer<DownloadState> {
        override fun onChanged(value: DownloadState) {
            if (value is DownloadState.Start) {
                Logger.t("web_download").d("start download {%s}", value.url)
            } else if (value is DownloadState.Finish) {
                Logger.t("web_download").d("localPath:{%s}", value.filePath)
                appCache.put("apk_download_${value.url}", value.filePath)
                ApkDownloadVM.openApkUri(value.filePath)
            }
        }
    }

    fun doPageFinish() {
        finish()
    }

    /**
     * Delegates the download to the page ViewModel, which is given the shared ApkDownloadVM.
     */
    fun downloadApkInX5WebView(url: String, contentDisposition: String) {
        viewModel.startApkDownload(this, url, contentDisposition, apkDownloadVm)
    }

    override fun initEvent() {

        // On a true login-or-exit event the history is cleared before reloading, so back
        // navigation can't return to pages loaded before the change.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this, object : Observer<Boolean> {
            override fun onChanged(t: Boolean) {
                if (t!!) {
                    if (webJsBridge.needRefresh) {
                        binding.x5Webview.clearHistory()
                        reloadWebUrl()
                    }
                }
            }
        })

        // Forwards page start and finish to the ViewModel's UI events.
        binding.x5Webview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(webView: WebView?, s: String?) {
                super.onPageFinished(webView, s)
                viewModel.defUI.pageFinishEvent.call()
            }

            override fun onPageStarted(webView: WebView?, s: String?, bitmap: Bitmap?) {
                super.onPageStarted(webView, s, bitmap)
                viewModel.defUI.pageStartEvent.call()
            }
        }

        LiveEventBus.get("web_webViewNeedReloadEvent", Boolean::class.java)
            .observe(this) { t: Boolean? -> this.needReloadStatus = if (t!!) 0 else -1 }

        LiveEventBus.get("web_messageEvent", MessageEventBean::class.java)
            .observe(this, MessageObserver())
    }

    /**
     * Order matters: the bridge must exist before setupWebView registers it, and parseIntentData
     * must fill url and title before setupPage uses them.
     */
    override fun initView() {
        super.initView()
        webJsBridge = JsBridge()
        setupWebView()
        parseIntentData()
        setupPage()
    }

    override fun onBackPressed() {
        handleBack()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removes any pending timer tick so the self-reposting runnable stops once the activity is
        // gone.
        mainHandler.removeCallbacks(timerRunnable)
        apkDownloadVm.unregisterObserver(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(this, requestCode, grantResults)
    }

    override fun onResume() {
        super.onResume()

        // Skips the rest of one resume on the matching URL after a reload request: 0 becomes 1
        // here, so the next resume runs normally.
        if (needReloadStatus == 0 && url.contains("huodong/zhwhot2")) {
            needReloadStatus++
            return
        }

        if (timerStarted) {
            // The cached value is compared with elapsedSeconds as an int, e.g. "30" with 45
            // counted seconds records the visit when the switch is on; an empty value just stops
            // the counter.
            val enable: Boolean = appCache.boolean("guide_good_reputation_switch")
            val minutes = appCache.get("guide_good_reputation_time", "") as String
            if (TextUtils.isEmpty(minutes)) {
                stopTimer()
                return
            }
            try {
                if (enable && this.elapsedSeconds >= minutes.toInt()) {
                    viewModel.recordH5Visit()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            // Runs whether or not the visit was recorded, so each market trip is measured only
            // once.
            stopTimer()
        }
    }

    fun showStoragePermissionDenied() {
        getStringById(R.string.need_storage_permission_for_web_apk_download).showToast()
    }

    /**
     * Besides the toast, opens the app's settings screen so the permission can be granted there.
     */
    fun showStoragePermissionNeverAskAgain() {
        getStringById(R.string.storage_permission_denied_for_web_apk_download).showToast()
        openAppSettings(this)
    }

    override fun getViewBinding(): WebActivityX5WebBinding {
        return WebActivityX5WebBinding.inflate(layoutInflater)
    }
}
