/*
 * Shows a payment QR code for WeChat or Alipay, lets the user save it as an image, and closes once
 * the view model reports payment. The trade number, QR image source and pay type come in as
 * arguments. initView sets token and rechargeModel, and initEvent reads them to start polling, so
 * initEvent depends on initView having run first.
 */
package com.quamedex.modulepay.ui.activity

import android.annotation.SuppressLint
import android.os.Handler
import android.view.View
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.BitmapUtil
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.ActivityWxPayQrcodeBinding

class WxQrCodeActivity :
    BaseAppCompatActivity<WxPayQrCodeVM, ActivityWxPayQrcodeBinding>() {

    private val tradeNo by argString("trade_no")
    private val code by argString("code")
    /**
     * A value of 2 selects the Alipay texts and model 1001. Any other value selects WeChat and
     * model 2001.
     */
    private val payType by argInt("paytype")

    /**
     * This stays null until initView runs, and the polling guard in initEvent skips polling while
     * it is null or empty.
     */
    private var rechargeModel: String? = null
    private lateinit var token: String
    private fun saveQrCode() {
        // The millisecond timestamp gives each saved image a different file name.
        val fileName = "wx_pay_${System.currentTimeMillis()}.jpg"
        // The image is captured from the view as it is drawn. A null bitmap and a failed copy both
        // lead to the same screenshot hint.
        val bitmap = BitmapUtil.view2Bitmap(binding.imgQrcode)
        if (bitmap != null) {
            try {
                BitmapUtil.copyImageBitmapToLocal(this, bitmap, fileName)
            } catch (e: Exception) {
                showToast("保存失败,请使用系统截图")
            }
        } else {
            showToast("保存失败,请使用系统截图")
        }

    }

    override fun getViewBinding(): ActivityWxPayQrcodeBinding {
        return ActivityWxPayQrcodeBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.btnOkjt.setOnClickListener {
            saveQrCode()
        }
        // Any posted value closes the screen, and the view model only ever posts true.
        viewModel.paySuccess.observe(this) {
            finish()
        }

        // Without a trade number no polling starts, and the user leaves only through the back
        // action.
        if (!tradeNo.isNullOrEmpty() && !rechargeModel.isNullOrEmpty()) {
            // The first poll starts 3000 ms after setup, so the result can arrive up to about 183
            // s later.
            @Suppress("DEPRECATION") Handler().postDelayed({
                viewModel.checkPayStatus(token, tradeNo!!, rechargeModel!!)
            }, 3000)
        }

    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.tvNicelyTips.text =
            "温馨提示：充值或有延迟，长时间未到账请联系${DisplayUtils.getStringById(this, R.string.shadow_app_name)}在线客服。"
        token = userCache.string("user_token")
        if (payType == 2) {
            binding.titleBar.setTitle("支付宝安全支付")
            // This model code is sent as rechage_model in every status request.
            rechargeModel = "1001"
            binding.tvTitle1.text = "打开支付宝，点击右上角+扫一扫"
            binding.tvSelect.text = "打开支付宝从相册中选择并支付"

        } else {
            binding.titleBar.setTitle("微信安全支付")
            rechargeModel = "2001"

        }
        //加载二维码
        loadImageUrl(binding.imgQrcode, this, code, 30)
    }

}
