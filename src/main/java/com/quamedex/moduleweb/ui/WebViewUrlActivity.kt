/*
 * Shows a web page in a WebView. The page is set up from either a deep-link URI or intent extras,
 * and the user token and app markers are added to its query string before loading. initView sets
 * up the WebView first, then parses the intent, then builds the title bar and loads the page, so
 * setupTitleBar relies on url, webTitle, hasTitleBar and statusStyleValue already being filled in.
 * Event-bus messages retitle the page, call JavaScript functions in it, or start a seconds counter
 * when the app market opens, and onResume checks that counter against cached settings. Fullscreen
 * video goes into a black container over the decor view, and APK links go through permission
 * handling into a shared download view model.
 */
package com.quamedex.moduleweb.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.DownloadListener
import android.webkit.WebChromeClient
import android.webkit.WebChromeClient.CustomViewCallback
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.normalizeUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarActionListener
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.jsbridge.JsBridge
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleweb.R
import com.quamedex.moduleweb.databinding.WebActivitySystemWebBinding
import com.jeremyliao.liveeventbus.LiveEventBus
import com.orhanobut.logger.Logger

@Route(path = "/web/system_web")
open class WebViewUrlActivity : BaseAppCompatActivity<WebViewModel, WebActivitySystemWebBinding>() {
    /**
     * Set when the app market is opened and cleared by stopTimer; onResume only compares the
     * elapsed time while this is true.
     */
    private var timerStarted = false
    /**
     * Seconds counted by durationTicker while the market is open; stopTimer sets it back to zero.
     */
    private var duration: Long = 0
    /**
     * Assigned in initView before setupWebView exposes it to JavaScript; the login observer and
     * refreshUserToken read and clear its needRefresh flag.
     */
    private lateinit var webJsBridge: JsBridge
    private var userToken: String? = null
    /**
     * A non-null customView means fullscreen video is showing; enterCustomView sets it and
     * exitCustomView clears it.
     */
    private var customView: View? = null
    private var customViewContainer: FrameLayout? = null
    private var customViewCallback: CustomViewCallback? = null

    /**
     * Removing pending callbacks is what stops durationTicker, because the ticker keeps reposting
     * itself until this runs.
     */
    private fun stopTimer() {
        timerStarted = false
        duration = 0
        handler.removeCallbacks(durationTicker)
    }

    /**
     * Runs last in handleBackPress, once no fullscreen view or web history is left; subclasses can
     * override it to change what leaving the page does.
     */
    open fun doPageFinish() {
        finish()
    }

    override fun initEvent() {
        // After a login, if the bridge asked for a refresh, history is cleared so back cannot
        // return to pages from before the login, and the page is reloaded with the new token.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) { isLogin ->
                if (isLogin && webJsBridge.needRefresh) {
                    binding.systemWebview.clearHistory()
                    refreshUserToken()
                }
            }
        // Sets up the one-time skip in onResume: true stores 0, which arms it, and false stores
        // -1, which leaves it inactive.
        LiveEventBus.get("web_webViewNeedReloadEvent", Boolean::class.java).observe(
            this
        ) { needReload ->
            needReloadStatus = if (needReload) 0 else -1
        }
        LiveEventBus
            .get("web_messageEvent", MessageEventBean::class.java)
            .observe(this) { messageBean ->
                when (messageBean.type) {
                    "updateTitle" -> {
                        webTitle = messageBean.value.orEmpty()
                        binding.titleBar.setTitleText(messageBean.value.orEmpty())
                    }

                    "rechargePayPwd" -> {
                        val values = messageBean.value
                        if (values != null) {
                            // The value is expected as two comma-separated parts, passed to
                            // fetchUpgradeInfo in reverse order: "a,b" calls fetchUpgradeInfo("b",
                            // "a"). The result is handed to the page's dispose() function. A null
                            // value or fewer than two parts only shows a toast.
                            val split = values.split(",")
                            if (split.size < 2) {
                                showToast("发生错误，请稍后重试")
                            } else {
                                viewModel.fetchUpgradeInfo(split[1], split[0]) { result ->
                                    binding.systemWebview.loadUrlOnMainThread("javascript:dispose('$result')")
                                }
                            }
                        } else
                            showToast("发生错误，请稍后重试")
                    }

                    "submitPayPwd" -> binding.systemWebview.loadUrlOnMainThread("javascript:payPwd('" + messageBean.value + "')")

                    "getApplicationMarket" -> {
                        // The ticker starts before the market is opened. If the market cannot be
                        // opened, the timer is stopped at once, so onResume finds nothing to
                        // check.
                        timerStarted = true
                        handler.post(durationTicker)
                        if (!IntentUtils.openMarketDetail(this)) {
                            stopTimer()
                        }
                    }
                }
            }
    }

    override fun initView() {
        super.initView()
        webJsBridge = JsBridge()
        setupWebView()
        parseUriIntent()
        setupTitleBar()
    }

    private fun setupWebView() {
        // Only URLs containing ".apk" anywhere in them are handled, and other downloads are
        // ignored. The URL and content disposition are normalized before they go to the permission
        // helper.
        binding.systemWebview.setDownloadListener(
            DownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
                if (url.contains(".apk")) {
                    WebPermissionHelper.requestDownload(
                        this@WebViewUrlActivity,
                        normalizeUrl(url),
                        normalizeUrl(contentDisposition)
                    )
                }
            })
        binding.systemWebview.setOnLongClickListener(View.OnLongClickListener { _ ->
            val hitTestResult: WebView.HitTestResult? = binding.systemWebview.hitTestResult
            // A long press on an image with a non-empty URL in extra opens a save dialog and
            // returns true to consume the press. Every other case returns false, so the WebView's
            // default handling runs.
            if (hitTestResult != null && !TextUtils.isEmpty(hitTestResult.extra)) {
                if (hitTestResult.type == WebView.HitTestResult.IMAGE_TYPE
                    || hitTestResult.type == WebView.HitTestResult.SRC_IMAGE_ANCHOR_TYPE
                ) {
                    DialogBasicStyle
                        .create {
                            setContent("保存图片到本地")
                            setPositiveButton("确定") {
                                viewModel.saveBitmapFromUrl(hitTestResult.extra)
                            }
                            setNegativeButton("取消")
                            setCancelable(false)
                        }
                        .show(this@WebViewUrlActivity.supportFragmentManager)


                    return@OnLongClickListener true
                }
            }

            return@OnLongClickListener false
        })
        // Page scripts reach the bridge object under the name "android".
        binding.systemWebview.addJavascriptInterface(webJsBridge, "android")
        // The loading indicator is shown each time a page starts and dismissed when it finishes.
        binding.systemWebview.webViewClient = object : WebViewClient() {
            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                viewModel.defUI.dismissLoadingEvent().call()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                viewModel.defUI.showLoadingEvent().call()
            }
        }
        binding.systemWebview.webChromeClient = object : WebChromeClient() {
            override fun onShowCustomView(
                view: View,
                callback: CustomViewCallback
            ) {
                enterCustomView(view, callback)
            }

            override fun onHideCustomView() {
                exitCustomView()
            }
        }



        // The download observer is registered here and unregistered in onDestroy.
        apkViewModel.registerObserver(this)
        apkViewModel.stateLiveData.observe(this
        ) { state ->
            when (state) {
                is DownloadState.Start -> {
                    Logger.t("web_download")
                        .d("start download {%s}", state.url)
                }

                is DownloadState.Finish -> {
                    Logger.t("web_download")
                        .d("localPath:{%s}", state.filePath)
                    // The local path is cached under a key built from the download URL, e.g.
                    // "apk_download_" followed by the URL, before the file is opened.
                    appCache.put("apk_download_${state.url}", state.filePath)
                    ApkDownloadVM.openApkUri(state.filePath)
                }

                else -> {}
            }
        }
    }

    private fun enterCustomView(
        view: View,
        callback: CustomViewCallback
    ) {
        // If a second fullscreen request arrives while one is already showing, the WebView is told
        // the new view is hidden and the current one is kept.
        if (customView != null) {
            callback.onCustomViewHidden()
            return
        }

        // Switches to landscape and places the video in a black, touch-absorbing container on top
        // of the decor view. FLAG_FULLSCREEN hides the status bar.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        val decor = window.decorView as FrameLayout
        customViewContainer = FullScreenContainer(this)
        customViewContainer?.addView(view, fullScreenLayoutParams)
        decor.addView(customViewContainer, fullScreenLayoutParams)
        customView = view
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        customViewCallback = callback
    }

    private fun exitCustomView() {
        if (customView == null) {
            return
        }

        // Undoes enterCustomView: portrait orientation, FLAG_FULLSCREEN cleared by setting its
        // mask bit to 0, and the container removed. Only then is the WebView told the custom view
        // is gone.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        window.setFlags(
            0,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val decor = window.decorView as FrameLayout
        decor.removeView(customViewContainer)
        customViewContainer = null
        customView = null
        customViewCallback?.onCustomViewHidden()
        binding.systemWebview.visibility = View.VISIBLE
    }

    private fun parseUriIntent() {
        // A deep-link URI takes priority and its extras are ignored. toIntOrNull turns a
        // non-numeric statusStyleValue such as "abc" into 0, and an absent value leaves the field
        // unchanged.
        if (intent.data != null) {
            webTitle = intent.data?.getQueryParameter("title").orEmpty()
            url = intent.data?.getQueryParameter("url").orEmpty()
            hasTitleBar = intent.data?.getBooleanQueryParameter("hasTitleBar", true) ?: true
            if (!TextUtils.isEmpty(intent.data?.getQueryParameter("statusStyleValue"))) {
                statusStyleValue = try {
                    intent.data?.getQueryParameter("statusStyleValue")?.toIntOrNull() ?: 0
                } catch (e: NumberFormatException) {
                    0
                }
            }
            intent.data?.getBooleanQueryParameter("isBlack", true)
        } else {
            parseExtrasIntent()
        }

        url.contains(ApiDomains.baseUrl + "Appv3/ShareCard/user")
    }

    /**
     * Chooses the status bar style in setupTitleBar: 1 and 2 pass true as the first argument, and
     * any other value uses the default.
     */
    private var statusStyleValue = 0
    private var hasTitleBar = true

    /**
     * Reads the same keys from extras; missing ones become an empty string, true, or 0.
     */
    private fun parseExtrasIntent() {
        webTitle = intent.getStringExtra("title").orEmpty()
        hasTitleBar = intent.getBooleanExtra("hasTitleBar", true)
        url = intent.getStringExtra("url").orEmpty()
        statusStyleValue = intent.getIntExtra("statusStyleValue", 0)
        intent.getBooleanExtra("isBlack", true)
    }

    /**
     * -1 means inactive and 0 means armed. The first onResume on a matching page raises it to 1
     * and returns early, so the skip happens once per arming.
     */
    private var needReloadStatus = -1

    override fun onResume() {
        super.onResume()

        // This early return also skips the market-timer check for that resume.
        if (needReloadStatus == 0 && url.contains("huodong/zhwhot2")) {
            needReloadStatus++
            return
        }

        // Runs on return from the market. With the switch on, a cached threshold of "30" and a
        // duration of 45, recordH5Visit is called. An empty threshold stops the timer without
        // recording. A non-numeric threshold throws in toInt and is logged, and the timer is still
        // stopped after that.
        if (timerStarted) {
            val guideGoodReputationSwitch =
                appCache.boolean("guide_good_reputation_switch")
            val guideGoodReputationTime = appCache.get("guide_good_reputation_time", "") as String
            if (TextUtils.isEmpty(guideGoodReputationTime)) {
                stopTimer()
                return
            }
            try {
                if (guideGoodReputationSwitch && duration >= guideGoodReputationTime.toInt()) {
                    viewModel.recordH5Visit()
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
            stopTimer()
        }
    }

    /**
     * Puts the current token into url. When the bridge requested a refresh, it also sets
     * isapp=android, reloads through reloadWebUrl, and clears the flag so a later login does not
     * reload again.
     */
    private fun refreshUserToken() {
        try {
            userToken = userCache.string("user_token")
            var uriBuilder = Uri.parse(url).buildUpon()
            if (!TextUtils.isEmpty(userToken)) {
                uriBuilder = replaceQueryParameter(uriBuilder, "token", userToken!!)
                url = uriBuilder.build().toString()
            }

            // 需要强制刷新url
            if (webJsBridge.needRefresh) {
                if (userToken != null) {
                    uriBuilder = replaceQueryParameter(uriBuilder, "token", userToken!!)
                }

                uriBuilder = replaceQueryParameter(uriBuilder, "isapp", "android")
                url = uriBuilder.build().toString()
                reloadWebUrl()
                webJsBridge.needRefresh = false
            }

            // When a token exists and the URL carries needreload=false, the refresh request is
            // dropped.
            if (!TextUtils.isEmpty(userToken)) {
                if (url.contains("needreload=false")) {
                    webJsBridge.needRefresh = false
                    return
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Chooses the title bar look and the right-button action from the URL. The ShareCard user page
     * gets a dark bar with a rules button that calls the bridge. needshare=true shows share text
     * that calls the page's appShare(). Any other page gets a refresh icon. The method then builds
     * the final URL and loads it.
     */
    private fun setupTitleBar() {
        var statusBarColor = DisplayUtils.getColorById(this, R.color.color_df_white)
        if (hasTitleBar) {
            binding.titleBar.visibility = View.VISIBLE
            binding.titleBar.setTitleText(webTitle)
            // Pushes the web view down by the toolbar height so the visible title bar does not
            // cover page content.
            val layoutParams = binding.systemWebview.layoutParams as FrameLayout.LayoutParams
            layoutParams.topMargin =
                    DisplayUtils.getDimenOffset(
                        this,
                        R.dimen.toolbar_height
                    )
            binding
                .systemWebview.layoutParams == layoutParams
            if (url.contains("Appv3/ShareCard/user")) {
                statusBarColor = Color.parseColor("#2C2B3D")
                binding.titleBar.setBackgroundColor(statusBarColor)
                binding.titleBar.setLeftIcon(R.drawable.ic_arrow_back_white)
                binding.titleBar.setTitleTextColor(Color.WHITE)
                binding.titleBar.setRightIcon(R.drawable.web_guize_icon)
                binding.titleBar.setOnTitleBarActionListener(object : TitleBarActionListener {
                    override fun onTitleClick(v: View) {}

                    override fun onLeftClick(v: View) {
                        handleBackPress()
                    }

                    override fun onRightClick(v: View) {
                        webJsBridge.guiZe()
                    }
                })
            } else {
                if (url.contains("needshare=true")) {
                    binding.titleBar.setRightText("分享")
                    binding.titleBar.setRightTextColor(
                        DisplayUtils.getColorById(this, R.color.color_df_text)
                    )
                    binding.titleBar.setOnTitleBarActionListener(object : TitleBarActionListener {
                        override fun onTitleClick(v: View) {}

                        override fun onLeftClick(v: View) {
                            handleBackPress()
                        }

                        override fun onRightClick(v: View) {
                            binding.systemWebview.loadUrlOnMainThread("javascript:appShare()")
                        }
                    })
                } else {
                    binding.titleBar.setRightIcon(R.drawable.web_refresh_icon)
                    binding.titleBar.setOnTitleBarActionListener(object : TitleBarActionListener {
                        override fun onTitleClick(v: View) {}

                        override fun onLeftClick(v: View) {
                            handleBackPress()
                        }

                        override fun onRightClick(v: View) {
                            binding.systemWebview.reload()
                        }
                    })
                }
            }

            binding.titleBar.setOnLeftClickListener(object : TitleBarClickListener {
                override fun onClick(v: View) {
                    handleBackPress()
                }
            })
            // For a matching title, another action listener is set whose right button opens the
            // message center when a cached flag allows it, and otherwise shows the cached error
            // text.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(webTitle)) {
                if ("商户客服".contains(webTitle)) {
                    binding.titleBar.setRightIcon(R.drawable.icon_customer)
                    binding.titleBar.setOnTitleBarActionListener(object : TitleBarActionListener {
                        override fun onTitleClick(v: View) {}

                        override fun onLeftClick(v: View) {
                            handleBackPress()
                        }

                        override fun onRightClick(v: View) {
                            val accessEnabled: Boolean =
                                userCache.boolean("user_online_kefu_access")
                            if (accessEnabled) {
                                UserServiceProvider.service?.openMessageCenter()
                            } else {
                                showToast(
                                    userCache.string("user_online_kefu_error_access")
                                )
                            }
                        }
                    })
                }
            }
        } else {
            binding.titleBar.visibility = View.GONE
        }
        when (statusStyleValue) {
            0 -> overrideStatusBar(color = statusBarColor)

            1, 2 -> overrideStatusBar(true, color = statusBarColor)

            else -> overrideStatusBar(color = statusBarColor)
        }

        userToken = userCache.string("user_token")
        var uriBuilder = Uri.parse(url).buildUpon()
        if (!TextUtils.isEmpty(userToken)) {
            uriBuilder = replaceQueryParameter(uriBuilder, "token", userToken!!)
        }

        uriBuilder = replaceQueryParameter(uriBuilder, "isapp", "android")
        if (url.contains("CommentUser/index.html") || url.contains("Huodong/InviteNew/pull")) {
            uriBuilder = replaceQueryParameter(uriBuilder, "versionCode", "510")
        }
        url = uriBuilder.build().toString()
        loadWebUrl()
    }

    /**
     * Subclasses can read the address that was loaded, but only this class assigns it.
     */
    protected var url: String = ""
        private set
    private val fullScreenLayoutParams = FrameLayout.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
    )
    private var webTitle: String = ""
    /**
     * Main-thread handler that runs durationTicker; onDestroy clears its callbacks.
     */
    private val handler = Handler(Looper.getMainLooper())

    /**
     * The first load uses loadUrl, while reloads after a token refresh go through reloadWebUrl;
     * both are open so subclasses can change how the page is fetched.
     */
    open fun loadWebUrl() {
        binding.systemWebview.loadUrl(url)
    }

    open fun reloadWebUrl() {
        binding.systemWebview.loadPage(url)
    }

    /**
     * Starts an APK download through the activity's shared ApkDownloadVM, whose states are
     * observed in setupWebView.
     */
    fun downloadApkInSystemWebView(url: String, contentDisposition: String) {
        viewModel.startApkDownload(this, url, contentDisposition, apkViewModel)
    }

    fun showStoragePermissionDenied() {
        showToast(DisplayUtils.getStringById(this, R.string.need_storage_permission_for_web_apk_download))
    }

    /**
     * Opens the app settings screen after the toast, since this path is meant for a permission the
     * user refused to be asked for again.
     */
    fun showStoragePermissionNeverAskAgain() {
        showToast(
            DisplayUtils.getStringById(
                this, R.string.storage_permission_denied_for_web_apk_download
            )
        )
        openAppSettings(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Permission results are passed on to WebPermissionHelper together with this activity.
        WebPermissionHelper.onPermissionResult(this, requestCode, grantResults)
    }

    override fun onBackPressed() {
        handleBackPress()
    }

    /**
     * Back is handled in order: first leave fullscreen, then on the merchant page path let the
     * page's backTip() script respond, then step back in web history, and finally call
     * doPageFinish.
     */
    private fun handleBackPress() {
        if (customView != null) {
            exitCustomView()
            return
        }

        val mainUrl = binding.systemWebview.mainurl
        if (!TextUtils.isEmpty(mainUrl)) {
            if (mainUrl.contains("/Appv3/shanghu/taobaopro")) {
                binding.systemWebview.loadUrlOnMainThread("javascript:backTip()")
                return
            }
        }
        if (binding.systemWebview.goBackIfPossible()) return
        doPageFinish()
    }

    /**
     * Created lazily on first use in setupWebView and scoped to this activity through
     * ViewModelProvider.
     */
    private val apkViewModel: ApkDownloadVM by lazy { ViewModelProvider(this).get(ApkDownloadVM::class.java) }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting ticker so the main-thread handler holds no callback after
        // destroy.
        handler.removeCallbacks(durationTicker)
        apkViewModel.unregisterObserver(this)
    }

    /**
     * Rebuilds the query in its original order, substituting value for key, and appends the key at
     * the end if it was missing. For example, "?a=1&token=old" becomes "?a=1&token=new", and
     * "?a=1" becomes "?a=1&token=new". Because each distinct name is read through
     * getQueryParameter, a repeated key collapses to one entry holding its first value.
     */
    private fun replaceQueryParameter(uriBuilder: Uri.Builder, key: String, value: String): Uri.Builder {
        val uri = uriBuilder.build()
        val keys = uri.queryParameterNames
        val newBuilder = uriBuilder.clearQuery()
        for (queryKey in keys) {
            val queryValue = if (queryKey == key) value else uri.getQueryParameter(queryKey)
            newBuilder.appendQueryParameter(queryKey, queryValue)
        }
        if (!keys.contains(key)) {
            newBuilder.appendQueryParameter(key, value)
        }
        return newBuilder
    }

    // Counts the seconds since the app market was opened
    private val durationTicker = object : Runnable {
        // The first run happens immediately when posted, then once a second after that, so 3.5
        // seconds after the market opens duration is 4.
        override fun run() {
            duration++
            handler.postDelayed(this, 1000L)
        }
    }

    override fun getViewBinding(): WebActivitySystemWebBinding {
        return WebActivitySystemWebBinding.inflate(layoutInflater)
    }

    /**
     * Black fullscreen holder for video views. Returning true from onTouchEvent consumes touches
     * that reach it, so they do not fall through to the page underneath.
     */
    class FullScreenContainer(
        context: Context
    ) : FrameLayout(context) {
        init {
            setBackgroundColor(
                    context.resources.getColor(android.R.color.black)
            )
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            return true
        }
    }
}
