/*
 * Shows a customer-service web page in a WebView and connects the page's links and file uploads to
 * Android. initView sets the title and installs a chrome client that sends the page's file-input
 * requests to the system content picker. It then enables JavaScript and calls initData, which
 * loads the URL fetched by the view model. The upload callback the page passes in waits in one of
 * two fields until fileLauncher answers it once and clears it. The touch listener sends link taps
 * either to a download dialog or back into the WebView, and onDestroy tears the WebView down.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log
import android.view.MotionEvent
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.databinding.UserActivityClientserviceBinding
import com.quamedex.moduleuser.ui.vm.ClientServiceVM
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebView

@Route(extras = 2, path = "/user/client_service")
class ClientServiceActivity : BaseAppCompatActivity<ClientServiceVM, UserActivityClientserviceBinding>() {

    /**
     * Set by the three-argument openFileChooser hook; only one of the two callback fields is
     * filled per chooser request.
     */
    private var singleFileCallback: ValueCallback<Uri>? = null
    /**
     * Set by onShowFileChooser; this callback expects an array of URIs, not a single URI.
     */
    private var multiFileCallback: ValueCallback<Array<Uri>>? = null
    /**
     * Passed to GetContent so the picker offers images only.
     */
    private val mimeType = "image/*"

    /**
     * 打开文件选择器
     */
    private val fileLauncher =
        registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
            if (uri != null) {
                // Both fields are checked because either chrome hook may have stored the pending
                // callback; nulling after answering makes sure the page gets exactly one value.
                if (singleFileCallback != null) {
                    singleFileCallback?.onReceiveValue(uri)
                    singleFileCallback = null
                }
                if (multiFileCallback != null) {
                    // The picker returns one URI, so the array callback receives a one-element
                    // array.
                    multiFileCallback?.onReceiveValue(arrayOf(uri))
                    multiFileCallback = null
                }
            } else {
                // A null URI means the user left the picker without choosing, so the pending
                // callback is still answered, with null, rather than left waiting.
                resetCallbacks()
            }
        }

    /**
     * 打开浏览器
     */
    fun openUrl(url: String) {
        // ACTION_VIEW hands the URL to whatever external app claims it; if none does,
        // startActivity throws and the user sees a toast instead of a crash.
        try {
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            showToast("未寻找到相关软件")
        }
    }

    /**
     * 打开下载
     */
    private fun showDownloadDialog(url: String) {
        // The dialog is not cancelable, so only its two buttons close it; confirming passes the
        // link to openUrl rather than loading it in the WebView.
        DialogBasicStyle.create {
            setTitle("提示")
            setContent("确定下载该文件？")
            setPositiveButton("确定") {
                openUrl(url)
            }
            setNegativeButton("取消")
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    private fun resetCallbacks() {
        singleFileCallback?.onReceiveValue(null)
        singleFileCallback = null
        multiFileCallback?.onReceiveValue(null)
        multiFileCallback = null
    }

    private fun initData() {
        // The page URL is the "kf" entry of the response map; missing data or a missing key leaves
        // an empty string, which is still passed to loadUrl.
        viewModel.fetchClientService().observe(this, Observer {
            val data = it.data
            val url = data?.get("kf") ?: ""
            binding.webView.loadUrl(url)
        })
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Runs on every touch, but acts only on ACTION_UP over a plain link (SRC_ANCHOR_TYPE),
        // reading the link target from hitTestResult.extra.
        binding.webView.setOnTouchListener { view, event ->
            if (event?.action == MotionEvent.ACTION_UP) {
                val hitTestResult = binding.webView.hitTestResult
                if (WebView.HitTestResult.SRC_ANCHOR_TYPE == hitTestResult.type) {
                    val url = hitTestResult.extra
                    if (TextUtils.isEmpty(url)) {
                        return@setOnTouchListener false
                    } else {
                        // Any link whose URL contains "downLoadFile" is treated as a download and
                        // needs confirmation first.
                        if (url.contains("downLoadFile")) {
                            showDownloadDialog(url)
                        } else {
                            binding.webView.loadUrl(url)
                        }
                    }
                }
            }
            // Always false, so the WebView still receives and handles the touch itself.
            false
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initView() {
        super.initView()
        binding.titleBar.setTitle(
            DisplayUtils.getStringById(
                this,
                R.string.shadow_app_name
            ) + "客服"
        )
        binding.webView.setWebChromeClient(object : WebChromeClient() {

            override fun openFileChooser(
                uploadMsg: ValueCallback<Uri>,
                acceptType: String,
                capture: String,
            ) {
                Log.i("test", "openFileChooser 3")
                singleFileCallback = uploadMsg
                fileLauncher.launch(mimeType)
            }

            // Returning true tells the WebView the app now owns filePathCallback and will answer
            // it later through fileLauncher.
            override fun onShowFileChooser(
                webView: WebView,
                filePathCallback: ValueCallback<Array<Uri>>,
                fileChooserParams: FileChooserParams,
            ): Boolean {
                Log.i("test", "openFileChooser 4:$filePathCallback")
                multiFileCallback = filePathCallback
                fileLauncher.launch(mimeType)
                return true
            }
        })

        binding.webView.settings.apply {
            javaScriptEnabled = true
        }

        // Exposes this activity to page scripts under the name "android"; this only works because
        // JavaScript was enabled just above.
        binding.webView.addJavascriptInterface(this, "android")

        // Called last, so the first page load happens with the chrome client and JavaScript
        // settings already in place.
        initData()
    }

    override fun onDestroy() {
        // Wrapped in try/finally so super.onDestroy runs even if any WebView teardown step throws.
        try {
            binding.webView.apply {
                stopLoading()
                removeAllViewsInLayout()
                removeAllViews()
                webViewClient = null
                CookieSyncManager.getInstance().stopSync()
                destroy()
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            super.onDestroy()
        }
    }

    override fun getViewBinding() = UserActivityClientserviceBinding.inflate(layoutInflater)
}
