/*
 * Polls the payment status of one order and reports success through paySuccess. checkPayStatus
 * runs inside launchGo without a dialog, sends the same token, trade number and recharge model on
 * every request, and stops once pay_status is 1.
 */
package com.quamedex.modulepay.ui.activity

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulepay.api.PayApi
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay

class WxPayQrCodeVM : QuameDexBaseViewModel() {
    val paySuccess by lazy {
        MutableLiveData<Boolean>()
    }

    fun checkPayStatus(
        token: String,
        trade_no: String,
        rechage_model: String
    ) {
        launchGo({
            val map = HashMap<String, String>()
            map["token"] = token //用户token
            map["trade_no"] = trade_no //订单号
            map["rechage_model"] = rechage_model
            // There are at most 72 polls, so the delays alone add up to 72 × 2.5 s = 180 s.
            for (index in 0 until 72) {

                PayApi.instance.checkPayStatus(map).let {
                    // A failed response skips the delay, so the next request follows at once and
                    // still uses one of the 72 attempts.
                    if (it.isSuccessful()) {
                        if (it.data?.pay_status == 1) {
                            showToast("支付成功")
                            // Cancellation takes effect only at the next suspension point, so the
                            // postValue below still runs.
                            cancel()
                            paySuccess.postValue(true)
                        } else {
                            // Index 71 is the last pass, so this toast shows once, just before the
                            // loop ends.
                            if (index == 71) {
                                showToast("未获取到支付结果，请到资金管理中查看")
                            }
                            delay(2500)
                            com.orhanobut.logger.Logger.d("微信二维码支付结果轮询，第${index}次")
                        }

                    }
                }
            }
        }, isShowDialog = false)

    }
}
