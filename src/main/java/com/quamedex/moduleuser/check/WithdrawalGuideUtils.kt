/*
 * Reads four cached flags (pay password, real-name, phone, Alipay) to guide a user toward
 * withdrawal. buildBindTips writes one sentence naming every missing step. navigateToNextStep
 * opens the screen for the first missing step in a fixed order, or the withdrawal screen when all
 * four are done. Both methods read the same four keys, so renaming a key means changing it in
 * both.
 */
package com.quamedex.moduleuser.check

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.ui.activity.BindAliPayActivity
import com.quamedex.moduleuser.ui.activity.BindIDCardActivity
import com.quamedex.moduleuser.ui.activity.BindingPhoneActivity
import com.quamedex.moduleuser.ui.activity.SetPayPswActivity
import com.quamedex.moduleuser.ui.activity.WithdrawalsActivity

/**
 * 提现引导工具类，提供提现流程引导相关工具方法。
 * 包含构建绑定提示信息和导航到下一步操作的方法。
 *
 */
object WithdrawalGuideUtils {
    /**
     * 构建绑定提示信息。
     * 根据用户未完成的步骤构建提示语句，指导用户完成必要的设置。
     *
     * @return 绑定提示文本。
     */
    fun buildBindTips(): String {
        val hasPayPwd = userCache.boolean("user_has_pay_password")  // 支付密码
        val hasCardId = userCache.boolean("user_has_card_id")  // 实名认证
        val hasPhone = userCache.boolean("user_has_phone")   // 手机号
        val hasApiPay = userCache.boolean("user_has_apipay")   // 支付宝

        // Missing items are appended in the fixed order pay password, ID card, phone, Alipay; when
        // all four flags are true, the result is only the prefix followed by the suffix.
        val tipsContent = StringBuffer()
        tipsContent.append("为了您的资金安全，请")
        if (!hasPayPwd) {
            tipsContent.append("设置支付密码、")
        }
        if (!hasCardId) {
            tipsContent.append("完成实名认证、")
        }
        if (!hasPhone) {
            tipsContent.append("绑定手机号、")
        }
        if (!hasApiPay) {
            tipsContent.append("绑定支付宝")
        }
        tipsContent.append("后提现。")
        return if (TextUtils.isEmpty(tipsContent)) "" else tipsContent.toString()
    }

    /**
     * 导航到提现流程的下一步。
     * 根据用户未完成的步骤，跳转到相应的操作界面。
     *
     * @param context 上下文，用于启动活动。
     */
    fun navigateToNextStep(context: Context) {
        val hasPayPwd = userCache.boolean("user_has_pay_password")  // 支付密码
        val hasCardId = userCache.boolean("user_has_card_id")  // 实名认证
        val hasPhone = userCache.boolean("user_has_phone")   // 手机号
        val hasApiPay = userCache.boolean("user_has_apipay")   // 支付宝

        // count is the number of unfinished steps, for example 2 when only the ID card and Alipay
        // flags are false, and it is sent as stepNumbers to the first three target screens.
        var count = 0
        if(!hasPayPwd) {
            count++
        }
        if(!hasCardId) {
            count++
        }
        if(!hasPhone) {
            count++
        }
        if(!hasApiPay) {
            count++
        }

        val intent = Intent()
        // The checks run in priority order, and each branch returns right after starting its
        // activity, so one call opens exactly one screen; every bind screen receives txAction 1.
        if(!hasPayPwd) {  // 优先设置支付密码
            intent.setClass(context, SetPayPswActivity::class.java)
            intent.putExtra("txAction",1)
            intent.putExtra("stepNumbers",count)
            context.startActivity(intent)
            return
        }

        if(!hasCardId) {
            intent.setClass(context, BindIDCardActivity::class.java)
            intent.putExtra("txAction",1)
            intent.putExtra("stepNumbers",count)
            context.startActivity(intent)
            return
        }

        if(!hasPhone) {
            intent.setClass(context, BindingPhoneActivity::class.java)
            intent.putExtra("txAction",1)
            intent.putExtra("stepNumbers",count)
            context.startActivity(intent)
            return
        }

        if(!hasApiPay) {
            intent.setClass(context, BindAliPayActivity::class.java)
            intent.putExtra("txAction",1)
            context.startActivity(intent)
            return
        }
        // This is reached only when all four flags are true, and this intent carries no extras.
        intent.setClass(context,WithdrawalsActivity::class.java)
        context.startActivity(intent)
    }

}
