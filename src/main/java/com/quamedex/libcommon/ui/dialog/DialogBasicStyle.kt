/*
 * Shows a dialog fragment with an optional title, content and up to two buttons. Callers configure
 * a Builder, usually through Factory.create's lambda. build() writes every display setting into
 * the fragment's arguments Bundle and hands the two click callbacks straight to the fragment's
 * fields. initView later reads the Bundle back and hides each view whose text is empty, and
 * initData applies the cancelable flag. Each button first dismisses the dialog, then calls its
 * callback with the fragment.
 */
package com.quamedex.libcommon.ui.dialog

import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.databinding.DialogBasicStyleBinding

/**
 * 自定义dialog,支持显示title,content,positive和negative按钮
 * 取消按钮默认颜色 -- color_df_gray_level1
 * 确定按钮默认颜色 -- color_df_theme_text
 * 参数属性见 [Builder]
 */
class DialogBasicStyle : QuameDexAppDialogFragment<DialogBasicStyleBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBasicStyleBinding {
        return DialogBasicStyleBinding.inflate(inflater,container, false)
    }

    override fun initView() {
        // Without arguments there is nothing to show, so the dialog dismisses itself at once.
        val argument = arguments ?: run {
            dismiss()
            return
        }
        //title
        val title = argument.getString("title", "")
        // An empty title hides the title view. Its size and color are applied regardless.
        if (title.isNotEmpty()) {
            binding.tvDialogTitle.text = title
        } else {
            binding.tvDialogTitle.visibility = View.GONE
        }
        val titleTextSize = argument.getFloat("titleTextSize")
        binding.tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        val titleTextColor = argument.getInt("titleTextColor")
        binding.tvDialogTitle.setTextColor(titleTextColor)
        //content
        val content = argument.getCharSequence("content", "")
        // The movement method is set for every content, so links in plain or HTML-parsed text can
        // be clicked.
        binding.tvDialogBody.movementMethod = LinkMovementMethod.getInstance()
        if (content.isNotEmpty()) {
            val isHtml = argument.getBoolean("isHtmlContent")
            if (isHtml) {
                // FROM_HTML_MODE_LEGACY exists from API 24 (N). Older versions use the
                // one-argument fromHtml.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    binding.tvDialogBody.text = Html.fromHtml(content.toString(), Html.FROM_HTML_MODE_LEGACY)
                } else {
                    binding.tvDialogBody.text = Html.fromHtml(content.toString())
                }
            } else {
                binding.tvDialogBody.text = content
            }
        } else {
            binding.tvDialogBody.visibility = View.GONE
        }
        // Defaults to Gravity.CENTER from the Builder; any Gravity flag combination is passed
        // through.
        val contentGravity = argument.getInt("contentGravity")
        binding.tvDialogBody.gravity = contentGravity
        val contentTextSize = argument.getFloat("contentTextSize")
        binding.tvDialogBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize)
        val contentTextColor = argument.getInt("contentTextColor")
        binding.tvDialogBody.setTextColor(contentTextColor)

        // With no title, the body gets top and bottom margins from the dp27 and dp38 dimens,
        // replacing the layout's own. The cast requires the body's layout params to be
        // LinearLayout.LayoutParams.
        if (TextUtils.isEmpty(title)) {
            val contentLp = binding.tvDialogBody.layoutParams as LinearLayout.LayoutParams
            contentLp.topMargin = DisplayUtils.getDimenPx(dialogContext, R.dimen.dp27).toInt()
            contentLp.bottomMargin = DisplayUtils.getDimenPx(dialogContext, R.dimen.dp38).toInt()
            binding.tvDialogBody.layoutParams = contentLp
        }
        //negative button
        val negBtnLabel = argument.getString("negativeBtnLabel", "")
        // An empty negative label hides both the button and alertVLine.
        if (negBtnLabel.isNotEmpty()) {
            binding.negativeBtn.text = negBtnLabel
        } else {
            binding.negativeBtn.visibility = View.GONE
            binding.alertVLine.visibility = View.GONE
        }
        val negBtnColor = argument.getInt("negativeBtnColor")
        binding.negativeBtn.setTextColor(negBtnColor)
        // dismiss runs before the callback, so the callback receives a fragment that is already
        // being dismissed. A null listener only closes the dialog.
        binding.negativeBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                negativeListener?.invoke(this@DialogBasicStyle)
            }

        })
        //positive button
        val posBtnLabel = argument.getString("positiveBtnLabel", "")
        if (posBtnLabel.isNotEmpty()) {
            binding.positiveBtn.text = posBtnLabel
        } else {
            binding.positiveBtn.visibility = View.GONE
        }
        val posBtnColor = argument.getInt("positiveBtnColor")
        binding.positiveBtn.setTextColor(posBtnColor)
        binding.positiveBtn.setOnClickListener(object: View.OnClickListener{
            override fun onClick(view: View?) {
                dismiss()
                positiveListener?.invoke(this@DialogBasicStyle)
            }

        })
        // With neither label set, bottomLayout and alertHLine are hidden as well.
        if (TextUtils.isEmpty(posBtnLabel) && TextUtils.isEmpty(negBtnLabel)) {
            binding.bottomLayout.visibility = View.GONE
            binding.alertHLine.visibility = View.GONE
        }
    }

    override fun initData() {
        // Falls back to cancelable when either the arguments or the flag is missing; the result
        // goes to setOutCancel.
        setOutCancel(arguments?.getBoolean("dialogCancelable", true) ?: true)
    }

    /**
     * The callbacks are held as plain fields rather than in the arguments Bundle, and build()
     * assigns them.
     */
    private var negativeListener: ((DialogFragment)->Unit) ? =null
    private var positiveListener: ((DialogFragment)->Unit) ? =null
    /**
     * Collects settings with these defaults: empty texts, an 18sp title, 16sp content, centered
     * content, and colors resolved from the current application when the Builder is created. Only
     * title, content, gravity, the HTML flag, the buttons and cancelable have setters; sizes and
     * colors keep their defaults.
     */
    class Builder {
        private var title = ""
        private var titleTextSize = 18f
        private var titleTextColor = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)

        private var content: CharSequence = ""
        private var htmlContent: Boolean = false
        private var contentTextSize = 16f
        private var contentTextColor = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)
        private var contentGravity: Int = Gravity.CENTER
        private var negativeBtnLabel: String = ""
        private var negativeBtnColor = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_gray_level1)
        private var positiveBtnLabel: String = ""
        private var positiveBtnColor = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_theme_text)
        private var negativeListener:  ((DialogFragment)->Unit)? =null
        private var positiveListener: ((DialogFragment)->Unit)? =null
        private var cancelable = true
        fun setTitle(title: String) {
            this.title = title
        }

        fun setContent(content: CharSequence) {
            this.content = content
        }

        /**
         * @see Gravity
         */
        fun setContentGravity(contentGravity: Int) {
            this.contentGravity = contentGravity
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        /**
         * @param listener negative button click callback
         */
        fun setNegativeButton(label: String,  listener:  ((DialogFragment)->Unit)? =null) {
            // An empty label hides this button in initView, even when a listener is given.
            this.negativeBtnLabel = label
            this.negativeListener = listener
        }

        fun setPositiveButton(label: String,  listener:  ((DialogFragment)->Unit)? =null) {
            this.positiveBtnLabel = label
            this.positiveListener = listener
        }

        /**
         * When true, initView parses the content with Html.fromHtml instead of showing it as
         * given.
         */
        fun setHtmlContent(html:Boolean){
            htmlContent = html
        }

        /**
         * Each call creates a new fragment from the current settings, so one Builder can produce
         * several dialogs.
         */
        fun build():DialogBasicStyle{
            val dialog = DialogBasicStyle()
            val argument = Bundle()
            argument.putString("title", title)
            argument.putFloat("titleTextSize", titleTextSize)
            argument.putInt("titleTextColor", titleTextColor)
            argument.putCharSequence("content", content)
            argument.putBoolean("isHtmlContent", htmlContent)
            argument.putFloat("contentTextSize", contentTextSize)
            argument.putInt("contentTextColor", contentTextColor)
            argument.putInt("contentGravity", contentGravity)
            argument.putString("negativeBtnLabel", negativeBtnLabel)
            argument.putInt("negativeBtnColor", negativeBtnColor)
            argument.putString("positiveBtnLabel", positiveBtnLabel)
            argument.putInt("positiveBtnColor", positiveBtnColor)
            argument.putBoolean("dialogCancelable", cancelable)

            dialog.arguments = argument

            dialog.negativeListener = negativeListener
            dialog.positiveListener = positiveListener

            return dialog
        }
    }

    companion object Factory{
        /**
         * Runs the lambda with a new Builder as its receiver. For example, create {
         * setTitle("Hi"); setPositiveButton("OK") } yields a dialog with a title and one button.
         */
        fun create(body: Builder.() -> Unit): DialogBasicStyle {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }


}
