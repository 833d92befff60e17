/*
 * Drives the recharge flow of the pay module: it checks recharge limits, asks the server for a
 * payment order, then passes the returned order to an Alipay, WeChat, UnionPay or QR-code route.
 * rechargePay is the entry point. On success it broadcasts the trade number, caches the amount and
 * picks a route by source type. Each route then reads the order's numeric type and untyped data to
 * decide what to launch, and posts the trade number and a route code to LiveData. setPayContext
 * should run before paying, since the Alipay success dialog reads the two flags it stores.
 * checkPayStatus queries the server separately and is the only place paySuccess is set; the other
 * methods wrap server queries and show real-name or error dialogs.
 */
package com.quamedex.modulepay.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.alipay.sdk.app.PayTask
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.RechargeMoneyLimit
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulepay.api.PayApi
import com.quamedex.modulepay.payutil.PayLauncher
import com.quamedex.modulepay.payutil.PayResultHelper
import com.quamedex.modulepay.ui.dialog.RechargeSuccessDialog
import com.quamedex.modulepay.vo.CheckLargeVO
import com.quamedex.modulepay.vo.RechargeCheckVO
import com.quamedex.modulepay.vo.RechargePayVO
import com.quamedex.modulepay.vo.RechargeVO
import com.quamedex.modulepay.vo.WXMiniPayConfigBean
import com.quamedex.modulepay.vo.WXPayVO
import com.google.gson.internal.LinkedTreeMap
import com.jeremyliao.liveeventbus.LiveEventBus
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RechargeVM : QuameDexBaseViewModel() {
    /**
     * Holds the trade number of the current order, or the empty string that dispatchPay posts
     * first; the WeChat app and mini-program routes never replace that empty value.
     */
    val tradeNoData = MutableLiveData<String>()
    /**
     * Set to true only by checkPayStatus when the server reports pay_status 1; nothing in this
     * class posts false.
     */
    val paySuccess = MutableLiveData<Boolean>()
    /**
     * Marks the route taken: aliPay posts "1001", while dispatchPay and handleUnionPay post
     * "2001".
     */
    val payResultCode = MutableLiveData<String>()
    /**
     * Rent goods detail from getRentDetail, or null when that request failed.
     */
    val rentDetail = MutableLiveData<RentGoodsDetailVO?>()

    /**
     * Set by setPayContext and read only when building the Alipay success dialog; both flags
     * default to false.
     */
    private var fromPlaceOrder = false
    private var activityOpen = false


    /**
     * 银联支付
     */
    private fun handleUnionPay(context: Activity, rechargePayVO: RechargePayVO) {
        // Only type 104 is handled; any other type returns silently, with no toast.
        if (rechargePayVO.type == 104) {
            try {
                // The unchecked cast throws when data is not a map, which lands in the catch and
                // shows the same toast as a missing "tn" key.
                val payData =
                    rechargePayVO.data as LinkedTreeMap<*, *>
                if (payData.containsKey("tn")) {
                    // The trade number and code are posted before the UnionPay UI is launched.
                    tradeNoData.postValue(rechargePayVO.trade_no)
                    payResultCode.postValue("2001")
                    //调起银联支付
                    PayResultHelper.startUnionPay(context, payData["tn"] as String?, false)
                } else {
                    showToast("银联支付数据异常")
                }
            } catch (e: Exception) {
                showToast("银联支付数据异常")
            }
        }
    }

    /**
     * Posts to paySuccess only when the response succeeds and pay_status is 1. Failures, other
     * statuses and a null body leave it unchanged.
     */
    fun checkPayStatus(token: String, trade_no: String, rechage_model: String) {
        launchGo({
            val params = hashMapOf(
                "token" to token,
                "trade_no" to trade_no,
                "rechage_model" to rechage_model
            )
            val response = PayApi.instance.checkPayStatus(params)
            if (response.isSuccessful) {
                if (response.data?.pay_status == 1) {
                    paySuccess.postValue(true)
                }
            }
        }, isShowDialog = false)
    }

    /**
     * 支付宝
     */
    suspend fun aliPay(context: FragmentActivity, rechargePayVO: RechargePayVO) {
        // Posted for every type, even unsupported ones that end in a toast.
        tradeNoData.postValue(rechargePayVO.trade_no)
        payResultCode.postValue("1001")
        when (rechargePayVO.type) {
            103 -> {
                // payV2 blocks until the Alipay UI returns, so it runs on the IO dispatcher and
                // the coroutine resumes with its result map.
                val alipaySync = withContext(Dispatchers.IO) {
                    PayTask(context).payV2(rechargePayVO.data.toString(), true)
                }
                if (alipaySync == null) {
                    showToast("支付宝：支付结果解析错误")
                } else {
                    when (alipaySync["resultStatus"]) {
                        // 支付成功
                        "9000" -> {
                            // The dialog variant depends on the flags stored by setPayContext.
                            val dialog =
                                RechargeSuccessDialog.Factory.create(fromPlaceOrder, activityOpen)
                            dialog.show(context.supportFragmentManager)
                        }
                        // 支付处理中...
                        "8000" -> {
                            showToast("支付宝：支付处理中...")
                        }
                        // 用户中途取消
                        "6001" -> {
                            // Cancellation opens the result page with success false, rather than
                            // showing a toast like the other failure codes.
                            val intent = Intent(context, RechargeStateActivity::class.java)
                            intent.putExtra("success", false)
                            intent.putExtra("msg", "支付取消")
                            context.startActivity(intent)
                        }
                        // 网络连接出错
                        "6002" -> {
                            showToast("支付宝：网络连接错误")
                        }
                        // 其他状态均按支付错误处理
                        else -> {
                            showToast("支付宝：支付错误")
                        }
                    }
                }
            }
            // QR route: paytype is 2 here and 4 in dispatchPay's QR route; the string form of data
            // is passed as the code to display.
            101 -> {
                //转跳二维码
                val intent = Intent(context, WxQrCodeActivity::class.java)
                intent.putExtra("trade_no", rechargePayVO.trade_no)
                intent.putExtra("paytype", 2)
                intent.putExtra("code", rechargePayVO.data.toString())
                context.startActivity(intent)
                tradeNoData.postValue(rechargePayVO.trade_no)
            }
            else -> {
                showToast("支付方式错误，暂不支持:" + rechargePayVO.type)
            }
        }
    }

    /**
     * 分发支付
     */
    private fun dispatchPay(context: FragmentActivity, rechargePayVO: RechargePayVO) {
        // Reset before branching, so the empty trade number and code "2001" are posted even for
        // unsupported types. Because postValue hands values to the main thread, a later post in
        // the same branch can replace "" before observers see it.
        tradeNoData.postValue("")
        payResultCode.postValue("2001")
        when (rechargePayVO.type) {
            // When data is not a LinkedTreeMap, this branch does nothing and shows no toast; any
            // exception is only printed.
            104 -> try {
                if (rechargePayVO.data is LinkedTreeMap<*, *>) {
                    val payData =
                        rechargePayVO.data as LinkedTreeMap<String?, String?>
                    val req = WXPayVO()
                    req.appId = payData["appid"]
                    req.partnerId = payData["partnerid"]
                    req.prepayId = payData["prepayid"]
                    req.nonceStr = payData["noncestr"]
                    req.timeStamp = payData["timestamp"]
                    req.sign = payData["sign"]
                    // The WeChat API instance is created and registered with the server-supplied
                    // app id before the request is sent; a null id is passed through unchanged.
                    val msgApi: IWXAPI = WXAPIFactory.createWXAPI(context, req.appId)
                    // 将该app注册到微信
                    msgApi.registerApp(req.appId)
                    val request = PayReq()
                    request.appId = req.appId
                    request.partnerId = req.partnerId
                    request.prepayId = req.prepayId
                    // The package value is a fixed string, not taken from the server data.
                    request.packageValue = "Sign=WXPay"
                    request.nonceStr = req.nonceStr
                    request.timeStamp = req.timeStamp
                    request.sign = req.sign
                    msgApi.sendReq(request)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            103 -> {
                // Null data opens an empty-string URI.
                IntentUtils.openUri(context, rechargePayVO.data?.toString() ?: "")
                tradeNoData.postValue(rechargePayVO.trade_no)
            }
            101 -> {
                //转跳二维码
                val intent = Intent(context, WxQrCodeActivity::class.java)
                intent.putExtra("trade_no", rechargePayVO.trade_no)
                intent.putExtra("paytype", 4)
                intent.putExtra("code", rechargePayVO.data.toString())
                context.startActivity(intent)
                tradeNoData.postValue(rechargePayVO.trade_no)

            }
            // Data that is not a string map throws inside the try and shows the parameter error
            // toast.
            10502 -> try { // 微信小程序
                val miniBean = WXMiniPayConfigBean()
                val miniPayData = rechargePayVO.data as LinkedTreeMap<String, String>
                miniBean.applet_original_id = miniPayData["applet_original_id"]
                miniBean.applet_pay_url = miniPayData["applet_pay_url"]
                if (miniPayData["applet_environment"] == null) {
                    miniBean.applet_environment = 0
                } else {
                    if (miniPayData["applet_environment"]!!.toDoubleOrNull() == 0.0) {
                        miniBean.applet_environment = 0
                    } else {
                        miniBean.applet_environment = 1
                    }
                }
                PayLauncher.launchWeChatMiniProgram(context, miniBean)

            } catch (e: Exception) {
                e.printStackTrace()
                showToast("支付参数出错")
            }
            10501 -> { //银联小程序
                // Unlike the WeChat app route, this one posts the real trade number, after the
                // launch call.
                PayLauncher.launchUnionPay(context, rechargePayVO.data.toString())
                tradeNoData.postValue(rechargePayVO.trade_no)
            }
            else -> {
                showToast("支付方式错误，暂不支持:" + rechargePayVO.type)
            }
        }
    }

    /**
     * Neither dialog variant is cancelable, so the user must press a button to close it.
     */
    fun showErrorErrorDialog(
        supportManager: FragmentManager,
        message: String,
        modify: Int
    ) {
        // Zero shows a plain notice. Any other value shows a dialog whose positive button opens
        // the real-name page.
        if (modify == 0) {
            val dialog = DialogBasicStyle.Factory.create {
                setContent(message)
                setContentGravity(Gravity.LEFT)
                setPositiveButton("确定")
                setCancelable(false)
            }
            dialog.show(supportManager)
        } else {
            val dialog = DialogDefaultStyle.create {
                setTitle("提示")
                setContent(message)
                setContentGravity(Gravity.LEFT)
                setNegativeButton("取消")
                setPositiveButton("前往修改") {
                    UserServiceProvider.service?.openBindIdCard()
                }
                setCancelable(false)
            }
            dialog.show(supportManager)
        }
    }


    /**
     * 大额支付校验
     */
    fun queryLargeAmountCheck(params: HashMap<String, Any>): LiveData<ApiResponse<CheckLargeVO?>> {
        // Returns the API's LiveData as is; no result is stored in this view model.
        return PayApi.instance.checkLargePayment(params)
    }

    /**
     * 充值信息
     */
    fun queryRechargeInfo(token: String): LiveData<ApiResponse<RechargeVO?>> {
        return PayApi.instance.getRechargeHbShow(token)
    }

    /**
     * 获取支付渠道
     */
    fun queryRechargeCheck(
        token: String,
        paySource: String
    ): LiveData<ApiResponse<RechargeCheckVO?>> {
        // Like the two queries above, this only forwards to PayApi; the caller observes the
        // returned LiveData.
        return PayApi.instance.getPayWay(token, paySource)
    }

    /**
     * 获取库存详情
     */
    fun getRentDetail(rentId: String, specialPriceFlag: Int) {
        // Token and user id are read from the user cache at call time; the version is sent as the
        // string "510".
        launchGo {
            val params = mapOf(
                "token" to getUserCache().string("user_token"),
                "uid" to getUserCache().string("user_id"),
                "id" to rentId,
                "is_order" to 1,
                "isTejia" to specialPriceFlag,
                "version" to 510.toString()
            )
            val res = PayApi.instance.getRentGoodsDetail(params)
            if (res.isSuccessful) {
                rentDetail.postValue(res.data)
            } else {
                // Failure posts null so observers get a value for both outcomes, then shows the
                // server message.
                rentDetail.postValue(null)
                showToast(res.message)
            }
        }
    }

    /**
     * 设置支付成功弹窗所需的状态
     */
    fun setPayContext(isFromPlaceOrder: Boolean, activityOpen: Boolean) {
        // Must be called before an Alipay type 103 payment completes, or the success dialog is
        // built from the previous or default values.
        this.fromPlaceOrder = isFromPlaceOrder
        this.activityOpen = activityOpen
    }

    /**
     * 充值限制 返回true表示不可充值，返回false表示可以充值
     */
    fun checkRechargeLimit(limitInfo: RechargeMoneyLimit?, realMoney: Double): Boolean {
        // A missing limit object or status 1 means no limit applies, so recharge is allowed.
        if (limitInfo == null) {
            return false
        } else {
            if (limitInfo.status == 1)
                return false
            //在不可充值时间段内
            if (((limitInfo.start_time.toLong()) * 1000) <= System.currentTimeMillis() && System.currentTimeMillis() <= limitInfo.end_time.toLong() * 1000) {
                val start = DateUtils.formatMillis(
                    limitInfo.start_time.toLong() * 1000,
                    DateUtils.timePattern
                )
                val end = DateUtils.formatMillis(limitInfo.end_time.toLong() * 1000, DateUtils.timePattern)
                showToast("${start}-${end}时间段内不可充值")
                return true
            } else {
                val moneyMonth = limitInfo.moneyMonthLess.toDouble() //月剩余值
                val moneyDay = limitInfo.moneyDay.toDouble()     //单次充值最大值
                //单次充值上限小于月剩余额度时，先按单次上限判断
                if (moneyDay < moneyMonth) {
                    if (moneyDay < realMoney) {
                        showToast("本单需充值${realMoney}元您的单次充值金额限制为${moneyDay}元，不可充值")
                        return true
                    }
                    showToast("您本月剩余可充值额度为${moneyMonth}本次充值将消耗${realMoney}元，请合理安排您的充值。每月额度重置刷新时间：每月1号0点")
                    return false
                }else{
                    // In this branch the single limit is at least the monthly remainder, so only
                    // the remainder is checked. With a remainder of 1000 and a single limit of
                    // 5000, 1000 passes, 1200 is blocked with the lower-amount message, and a
                    // remainder of 0 gives the used-up message.
                    if (moneyMonth >= realMoney) {
                        showToast("您本月剩余可充值额度为${moneyMonth}本次充值将消耗${realMoney}元，请合理安排您的充值。每月额度重置刷新时间：每月1号0点")
                        return false
                    }
                    if (moneyMonth == 0.0) {
                        showToast("您本月充值额度已用完。每月额度重置时间：1号0点")
                        return true
                    } else {
                        showToast("您本月剩余可充值额度为${moneyMonth}元，请降低您的充值金额")
                        return true
                    }
                }
            }
        }
    }

    /**
     * 充值支付
     */
    fun rechargePay(
        context: FragmentActivity,
        token: String,
        paySource: String,
        realMoney: Double,
        payType: Int,
        sourceType: String // 支付宝：alipay/花呗：huabei/微信：wx/银联：uppay
    ) {
        // The money is sent as a Double and the pay type as an Int in a mixed-value map.
        launchGo {
            val params = HashMap<String, Any>()
            params["token"] = token
            params["pay_source"] = paySource
            params["money"] = realMoney
            params["type"] = payType
            val res = PayApi.instance.pay(params)
            if (res.isSuccessful) {
                // The broadcast and the cached amount happen as soon as the order is created,
                // before any route runs, so they occur even if payment later fails or is
                // cancelled; a null body broadcasts null.
                LiveEventBus.get(
                    "recharge_success_event",
                    String::class.java
                ).post(res.data?.trade_no)
                getUserCache().put("recharge_money", realMoney)
                // An unknown sourceType, or a null body, launches nothing. "uppay" reaches
                // handleUnionPay, which acts only on type 104.
                when (sourceType) {
                    "wx" -> res.data?.let { dispatchPay(context, it) }
                    "alipay", "huabei" -> res.data?.let { aliPay(context, it) }
                    "uppay" -> res.data?.let { handleUnionPay(context, it) }
                }
            } else {
                showToast(res.message)
            }
        }
    }

    /**
     * 显示实名提示弹窗
     */
    fun showRealNameDialog(fragmentManager: FragmentManager, message: String) {
        val dialog = DialogDefaultStyle.create {
            setTitle("提示")
            setContent(message)
            setContentGravity(Gravity.LEFT)
            // Cancel also opens the real-name guide dialog, passing false. Both buttons call
            // nullable services, so nothing opens when a service is null.
            setNegativeButton("取消") {
                OrderRouterLocator.service?.showRealNameGuideDialog(fragmentManager,false)
            }
            setPositiveButton("去实名") {
                UserServiceProvider.service?.openBindIdCard()
            }
            setCancelable(false)
        }
        dialog.show(fragmentManager)
    }
}
