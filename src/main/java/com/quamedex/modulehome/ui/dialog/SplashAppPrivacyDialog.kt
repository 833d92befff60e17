/*
 * Shows the first-launch privacy prompt. initView fills in the title and a styled body whose two
 * bracketed titles open the agreement URL and the privacy URL, then wires up the two buttons. Each
 * button dismisses the dialog first and then invokes its matching callback. The caller assigns
 * these callbacks on the instance before showing it, and a null callback means the button only
 * dismisses.
 */
package com.quamedex.modulehome.ui.dialog

import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.getColorCompat
import com.quamedex.libbase.display.getStringCompat
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogSplashAppPrivacyBinding

class SplashAppPrivacyDialog : QuameDexAppDialogFragment<DialogSplashAppPrivacyBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogSplashAppPrivacyBinding = DialogSplashAppPrivacyBinding.inflate(inflater)

    /**
     * The app name from shadow_app_name fills the format slot of both the title string and
     * str_app_privacy_body_1.
     */
    override fun initView() {
        binding.tvDialogTitle.text =
            mContext.getString(
                R.string.str_apply_permission_title,
                mContext.getStringCompat(R.string.shadow_app_name)
            )
        // Without LinkMovementMethod the TextView would not route taps to the ClickableSpan
        // objects below, so neither bracketed title would respond.
        binding.tvDialogBody.movementMethod = LinkMovementMethod.getInstance()
        // Each setClickSpan, and the final size and colour setters, sit directly after the append
        // they go with, so reordering the appends changes which text each setter sits beside.
        binding.tvDialogBody.text = SpanUtils()
            .append(
                mContext.getString(
                    R.string.str_app_privacy_body_1,
                    mContext.getStringCompat(R.string.shadow_app_name)
                )
            )
            .append(
                "《${mContext.getStringCompat(R.string.shadow_app_name)}" +
                    "服务协议》"
            )
            .setClickSpan(object : ClickableSpan() {
                // Hands the URI stored in the app_protocol string to IntentUtils together with the
                // dialog's context; nothing is loaded inside the dialog itself.
                override fun onClick(widget: View) {
                    IntentUtils.openUri(
                        mContext,
                        mContext.getStringCompat(R.string.app_protocol)
                    )

                }

                // Calling super first applies the default link styling, and the two assignments
                // after it override that, so the title shows without an underline in
                // color_df_label2.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = mContext.getColorCompat(R.color.color_df_label2)
                }
            })
            .append("与")
            .append("《隐私政策》")
            .setClickSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    IntentUtils.openUri(
                        mContext,
                        mContext.getStringCompat(R.string.app_privacy)
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isUnderlineText = false
                    ds.color = mContext.getColorCompat(R.color.color_df_label2)
                }
            })
            .append(mContext.getStringCompat(R.string.str_app_privacy_body_2))
            .append("\n")
            .append(mContext.getStringCompat(R.string.str_app_privacy_body_4))
            .append("\n")
            .append("\n")
            .append(mContext.getStringCompat(R.string.str_app_privacy_body_5))
            .setFontSize(12, true)
            .setForegroundColor(mContext.getColorCompat(R.color.color_df_gray_level1))
            .create()

        // dismiss runs before the callback, so the callback always runs with the dialog already
        // closing.
        binding.negativeBtn.setOnClickListener {
            dismiss()
            negativeCallback?.invoke()
        }
        binding.positiveBtn.setOnClickListener {
            dismiss()
            positiveCallback?.invoke()
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

    /**
     * These are plain fields rather than fragment arguments, so they exist only on the instance
     * the caller configured.
     */
    var positiveCallback: (() -> Unit)? = null
    var negativeCallback: (() -> Unit)? = null
}
