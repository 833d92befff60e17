/*
 * Starts two external payment flows that both rely on WeChat. One sends a UnionPay unified-pay
 * request through the UnifyPay plugin, and the other launches a WeChat mini program described by a
 * config bean. Each method first checks that the WeChat package is installed and shows a toast
 * instead of continuing if it is not.
 */
package com.quamedex.modulepay.payutil

import android.content.Context
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.modulepay.vo.WXMiniPayConfigBean
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory

object PayLauncher {

    /**
     * 发起银联支付
     */
    fun launchUnionPay(context: Context, payInfo: String?) {
        if (!DeviceInfo.isPackageInstalled(context, "com.tencent.mm")) {
            "未检测到微信，请确认是否已安装".showToast()
            return
        }
        val request = UnifyPayRequest()
        request.payChannel = "01"
        request.payData = payInfo
        UnifyPayPlugin.getInstance(context).sendPayRequest(request)
    }


    /**
     * 启动微信小程序
     */
    fun launchWeChatMiniProgram(context: Context,wxpay_config:WXMiniPayConfigBean) {

        if (!DeviceInfo.isPackageInstalled(context, "com.tencent.mm")) {
            "未检测到微信，请确认是否已安装".showToast()
            return
        }

        // The app id is read from the manifest meta-data entry WX_APPID.
        val api = WXAPIFactory.createWXAPI(
            context, StringUtils.getMetaData("WX_APPID").toString(),
            false
        )
        val req = WXLaunchMiniProgram.Req()
        req.userName = wxpay_config.applet_original_id //填小程序原始id
        req.path = wxpay_config.applet_pay_url //拉起小程序页面的可带参路径，不填默认拉起小程序首页
        // Any nonzero applet_environment selects program type 1; zero selects type 0.
        req.miniprogramType = if (wxpay_config.applet_environment != 0
        ) 1 else 0// 可选打开 开发版，体验版和正式版
        api.sendReq(req)
    }
}
