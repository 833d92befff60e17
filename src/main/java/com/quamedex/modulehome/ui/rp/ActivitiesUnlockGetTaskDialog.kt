/*
 * Shows a dialog offering to start an order task in one tap, built from a JSON string cached in
 * userCache under a fixed key. initView parses that string into UnlockTaskInfoBean, writes a
 * styled description and the price, and wires two buttons. Each button dismisses the dialog first
 * and then calls its optional callback. Callers build the dialog through Factory.create and
 * register callbacks with the setters before a button is tapped.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.formatNum
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActivitiesUnlockGetTaskBinding
import com.quamedex.modulehome.vo.UnlockTaskInfoBean

/**
 * @description 一键开启任务弹窗
 */
class ActivitiesUnlockGetTaskDialog : QuameDexAppDialogFragment<DialogActivitiesUnlockGetTaskBinding>() {
    /**
     * 一键开启任务 按钮点击回调
     */
    private var confirmCallback: (() -> Unit)? = null
    /**
     * 关闭按钮点击回调
     */
    private var cancelCallback: (() -> Unit)? = null


    companion object Factory {
        fun create(): ActivitiesUnlockGetTaskDialog {
            // create gives the dialog an empty Bundle so that the null-arguments check in initView
            // passes; an instance built without it is dismissed as soon as initView runs.
            val result = ActivitiesUnlockGetTaskDialog()
            val args = Bundle()
            result.arguments = args
            return result
        }
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivitiesUnlockGetTaskBinding {
        return DialogActivitiesUnlockGetTaskBinding.inflate(inflater)
    }


    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }
        //获取用户缓存
        val user = userCache.string("user_rp_unlock_task_hb_data")
        // When parsing yields null, initView returns before any text or click listener is set, so
        // neither button reacts.
        val bean = GsonUtils.fromJson(user, UnlockTaskInfoBean::class.java) ?: return
        // The sentence is built as the day count and order_num, then total_price in size 16 and
        // the color_ffe75d colour, then the closing words; day and total_price go through
        // formatNum first.
        binding.tvDesc.text = SpanUtils()
            .append("${bean.day.formatNum()}天内再下${bean.order_num}单，得")
            .append(bean.total_price.formatNum())
            .setFontSize(16, true)
            .setForegroundColor(DisplayUtils.getColorById(dialogContext, R.color.color_ffe75d))
            .append("元红包礼包")
            .create()
        binding.tvPrice.text = bean.total_price.formatNum()
        binding.btGetTask.run {
            setOnClickListener {
                // dismiss is requested before the callback runs, so the callback cannot rely on
                // the dialog still being shown.
                dismiss()
                confirmCallback?.invoke()
            }
        }
        binding.ivCancel.setOnClickListener {
            dismiss()
            cancelCallback?.invoke()
        }
    }


    override fun initData() {
        isOutCancel = false
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }


    public fun setConfirmCallback(confirmCallback: (() -> Unit)?) {
        // Callbacks live only in this field, not in arguments, so a recreated dialog has none.
        this.confirmCallback = confirmCallback
    }


    public fun getConfirmCallback() = confirmCallback


    public fun setCancelCallback(cancelCallback: (() -> Unit)?) {
        this.cancelCallback = cancelCallback
    }


    public fun getCancelCallback() = cancelCallback
}
