/*
 * Runs a two-step scan login. A decoded QR text goes to doFastLogin, whose result is kept as
 * loginCode and swaps the camera preview for an authorization panel. Tapping agree then sends
 * loginCode, the stored user token and the optional orderId to doScanLogin. A successful scan
 * login shows a toast and closes the page, and cancel, back and both permission refusals close it
 * as well.
 */
package com.quamedex.modulelogin.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulelogin.databinding.ActivityScanLoginBinding

/**
 * 扫码登录：扫描电脑端/客户端的二维码，解析后由用户确认授权登录（orderId 不为空时带上订单）
 *
 * The camera's QR decoder is a device and is not part of this build: zxingView is the preview
 * area, and whatever decodes a frame hands its text to onScanResult.
 */
@Route(path = "/login/scan_login", extras = 2)
class ScanLoginActivity : BaseAppCompatActivity<ScanLoginVM, ActivityScanLoginBinding>() {

    private val orderId by argString("orderId")

    /** 解析后待确认的登录码 */
    private var loginCode: String? = null

    override fun getViewBinding(): ActivityScanLoginBinding =
        ActivityScanLoginBinding.inflate(layoutInflater)

    override fun initView() {
        // Hidden first so the authorization panel appears only once fastLoginResult has delivered
        // a code.
        binding.llAuthorization.visibility = View.GONE
        startCameraWithPermissionCheck()
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onBackClick(v: View) {
                finish()
            }
        })
        binding.tvAgree.setOnClickListener {
            // loginCode is still null if this runs before fastLoginResult has emitted; doScanLogin
            // receives it as it is.
            viewModel.doScanLogin(loginCode, userCache.string("user_token"), orderId)
        }
        binding.tvCancel.setOnClickListener { finish() }
        viewModel.fastLoginResult.observe(this) {
            loginCode = it
            binding.zxingView.visibility = View.GONE
            binding.llAuthorization.visibility = View.VISIBLE
        }
        viewModel.scanLoginSuccess.observe(this) {
            showToast("登录成功")
            finish()
        }
    }

    fun startCamera() {
        binding.zxingView.visibility = View.VISIBLE
    }

    /** 扫码结果：先解析，解析成功后显示授权确认 */
    fun onScanResult(text: String?) {
        // Null and empty text both stop here with a toast, so doFastLogin never receives an empty
        // string.
        if (text.isNullOrEmpty()) {
            showToast("扫码结果有误")
            return
        }
        viewModel.doFastLogin(text, userCache.string("user_token"))
    }

    fun showNeverAskAgain() {
        showToast("相机权限已被禁止，请在设置中开启")
        finish()
    }

    fun cameraPermissionDenied() {
        showToast("需要相机权限才能扫码")
        finish()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and grant results to the two-argument overload after the
        // framework's own handling.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
