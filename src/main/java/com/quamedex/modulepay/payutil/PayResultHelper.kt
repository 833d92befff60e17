/*
 * Turns a payment SDK's result Intent into a PayResult callback, and starts the UnionPay assistant
 * with a transaction number.
 */
package com.quamedex.modulepay.payutil

import android.content.Context
import android.content.Intent

object PayResultHelper {
    enum class PayResult { SUCCESS, FAIL, CANCEL }

    interface ResultListener {
        fun onResult(result: PayResult)
    }

    fun handleResult(data: Intent, envFlag: Boolean, listener: ResultListener) {
        // The Intent must carry extras. When pay_result is absent, no callback is made.
        if (!data.extras!!.containsKey("pay_result")) {
            return
        }
        val pay_result = data.extras!!.getString("pay_result")
        // Matching ignores case. Any value other than the three known strings, including null, is
        // silently ignored.
        if (pay_result.equals("success", ignoreCase = true)) {
            listener.onResult(PayResult.SUCCESS)
        } else if (pay_result.equals("fail", ignoreCase = true)) {
            listener.onResult(PayResult.FAIL)
        } else if (pay_result.equals("cancel", ignoreCase = true)) {
            listener.onResult(PayResult.CANCEL)
        }
    }

    fun startUnionPay(context: Context?, tn: String?, envFlag: Boolean) {
        // envFlag chooses which of the two mode strings is passed as the last argument.
        com.unionpay.UPPayAssistEx.startPay(
            context,
            null,
            null,
            tn,
            if (envFlag) "01" else "00"
        )
    }
}
