/*
 * Builds a configurable confirm-style dialog fragment. A Builder collects the title, body text,
 * button labels, colors and callbacks. build then packs every display setting into the fragment's
 * arguments Bundle under string keys and copies the two click callbacks straight onto the new
 * instance. When the view is set up, initView reads each key back and applies it to the bound
 * views, hiding the title, body, either button or the whole button row when its text is empty, and
 * adjusting margins to fill the gaps. initData applies the cancel setting from the same Bundle, so
 * the keys written in build and read later must stay identical.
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
import com.quamedex.libcommon.databinding.DialogDefaultStyleBinding

class DialogDefaultStyle: QuameDexAppDialogFragment<DialogDefaultStyleBinding>() {

    companion object{
        /**
         * Runs the lambda against a fresh Builder and returns its build result, so a caller can
         * write create { setTitle("A"); setPositiveButton("OK") { } } and get a ready fragment.
         */
        fun create(body: Builder.() -> Unit): DialogDefaultStyle {
            val builder = Builder()
            builder.body()
            return builder.build()
        }
    }




    /**
     * Builder - 创建 DialogDefaultStyle 的构建器
     */
    class Builder {

        /** 标题文本，默认为空 */
        private var title: String = ""

        /** 标题字体大小，默认 18sp */
        private var titleTextSize = 18f

        /** 标题字体颜色（默认使用 df_text 颜色） */
        private var titleTextColor: Int
        /** 内容文本，默认为空 */
        private var content: CharSequence = ""

        /**
         * Stored under isHtmlContent; initView uses it to decide whether the content string is
         * parsed as HTML or shown as given.
         */
        private var htmlContent:Boolean = false
        /** 内容字体大小，默认 16sp */
        private var contentTextSize = 16f

        /** 内容字体颜色（默认使用 df_text 颜色） */
        private var contentTextColor: Int


        /** 内容对齐方式，默认居中对齐 */
        private var contentGravity: Int = Gravity.CENTER

        /** 负面按钮文本，默认为空 */
        private var negativeBtnLabel: String = ""

        /** 负面按钮字体颜色（默认使用 df_text 颜色） */
        private var negativeBtnColor: Int

        /** 正面按钮文本，默认为空 */
        private var positiveBtnLabel: String = ""

        /** 正面按钮字体颜色（默认使用 df_text 颜色） */
        private var positiveBtnColor: Int

        /** 负面按钮点击回调 */
        private var negativeListener: ((DialogFragment) -> Unit)? = null

        /** 正面按钮点击回调 */
        private var positiveListener: ((DialogFragment) -> Unit)? = null

        /** 是否允许点击外部关闭 */
        private var dialogCancelable = true

        /**
         * All four colors start as the same color_df_text resource, resolved through the current
         * application when the Builder is constructed rather than when the dialog is shown.
         */
        init {
            titleTextColor = DisplayUtils.getColorById(
                DFContextPotion.currentApplication,
                R.color.color_df_text
            )
            contentTextColor = DisplayUtils.getColorById(
                DFContextPotion.currentApplication,
                R.color.color_df_text
            )
            negativeBtnColor = DisplayUtils.getColorById(
                DFContextPotion.currentApplication,
                R.color.color_df_text
            )
            positiveBtnColor = DisplayUtils.getColorById(
                DFContextPotion.currentApplication,
                R.color.color_df_text
            )
        }

        /** 设置标题 */
        fun setTitle(title: String) {
            this.title = title
        }

        /** 设置内容 */
        fun setContent(content: CharSequence) {
            this.content = content
        }

        /** 设置内容对齐方式 */
        fun setContentGravity(contentGravity: Int) {
            this.contentGravity = contentGravity
        }

        /** 设置是否可取消 */
        fun setCancelable(cancelable: Boolean) {
            this.dialogCancelable = cancelable
        }

        /** 设置负面按钮 */
        fun setNegativeButton(label: String, listener: ((DialogFragment) -> Unit)? = null) {
            // An empty label makes initView hide this button; with a null listener a click still
            // dismisses the dialog and does nothing else.
            this.negativeBtnLabel = label
            this.negativeListener = listener
        }

        /** 设置正面按钮 */
        fun setPositiveButton(label: String, listener: ((DialogFragment) -> Unit)? = null) {
            this.positiveBtnLabel = label
            this.positiveListener = listener
        }

        /**
         * 构建 DialogDefaultStyle 实例
         *
         * @return DialogDefaultStyle 实例
         */
        fun build(): DialogDefaultStyle {
            // Every key put here is read back by name in initView or initData; a reader that
            // misses its key falls back to its default, which is an empty string, 0, false, or
            // true for dialogCancelable.
            val args = Bundle().apply {
                putString("title", title)
                putFloat("titleTextSize", titleTextSize)
                putInt("titleTextColor", titleTextColor)
                putCharSequence("content", content)
                putBoolean("isHtmlContent",htmlContent)
                putFloat("contentTextSize", contentTextSize)
                putInt("contentTextColor", contentTextColor)
                putInt("contentGravity", contentGravity)
                putString("negativeBtnLabel", negativeBtnLabel)
                putInt("negativeBtnColor", negativeBtnColor)
                putString("positiveBtnLabel", positiveBtnLabel)
                putInt("positiveBtnColor", positiveBtnColor)
                putBoolean("dialogCancelable", dialogCancelable)
            }

            // The callbacks are lambdas, so they are assigned to the fragment's own fields instead
            // of being written into the Bundle.
            return DialogDefaultStyle().apply {
                // 设置参数
                this.arguments = args
                // 确保监听器传递
                negativeListener = this@Builder.negativeListener
                positiveListener = this@Builder.positiveListener
            }
        }

    }


    /** 负面按钮点击回调 */
    private var negativeListener: ((DialogFragment) -> Unit)? = null

    /** 正面按钮点击回调 */
    private var positiveListener: ((DialogFragment) -> Unit)? = null


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogDefaultStyleBinding {
        return DialogDefaultStyleBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        // 从 arguments 获取所有配置参数
        val args = arguments ?: run {
            dismiss()
            return
        }

        // 设置标题文本
        val title = args.getString("title", "")
        // takeIf yields null for an empty title, so the elvis branch hides the title view; for
        // example, title "" leaves only the body and buttons visible.
        title.takeIf { it.isNotEmpty() }?.let {
            binding.tvDialogTitle.text = it
        } ?: run {
            binding.tvDialogTitle.visibility = View.GONE
        }

        // Size and color are applied even when the title view was just hidden.
        val titleTextSize = args.getFloat("titleTextSize")
        binding.tvDialogTitle.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            titleTextSize
        )
        val titleTextColor = args.getInt("titleTextColor")
        binding.tvDialogTitle.setTextColor(titleTextColor)
        // 设置内容文本
        val content = args.getCharSequence("content", "")
        //配置内容
        binding.tvDialogBody.movementMethod = LinkMovementMethod.getInstance() // 添加链接支持
        if (content.isNotEmpty()) {
            // 处理 HTML 内容
            if (args.getBoolean("isHtmlContent")) {
                // From API 24 the overload with flags is used in legacy mode; older releases only
                // offer the single-argument form.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.N){
                    binding.tvDialogBody.text = Html.fromHtml(
                        content.toString(),
                        Html.FROM_HTML_MODE_LEGACY
                    )
                }else{
                    binding.tvDialogBody.text = Html.fromHtml(content.toString())
                }
            } else {
                // 处理普通文本内容
                binding.tvDialogBody.text = content
            }
        }else{
            // An empty body is hidden, though the gravity, size and color below are still applied
            // to it.
            binding.tvDialogBody.visibility = View.GONE
        }
        //配置内容 gravity
        val contentGravity = args.getInt("contentGravity")
        binding.tvDialogBody.gravity = contentGravity
        //配置内容字体大小
        val contentTextSize = args.getFloat("contentTextSize")
        binding.tvDialogBody.setTextSize(
            TypedValue.COMPLEX_UNIT_SP,
            contentTextSize
        )
        //配置文本颜色
        val contentTextColor = args.getInt("contentTextColor")
        binding.tvDialogBody.setTextColor(contentTextColor)

        // With no title, the body's top and bottom margins come from the dp27 and dp38 dimension
        // resources, truncated to whole pixels by toInt.
        if(TextUtils.isEmpty(title)){
            val lp = binding.tvDialogBody.layoutParams as LinearLayout.LayoutParams
            lp.topMargin = DisplayUtils.getDimenPx(dialogContext,R.dimen.dp27).toInt()
            lp.bottomMargin = DisplayUtils.getDimenPx(dialogContext,R.dimen.dp38).toInt()
            binding.tvDialogBody.layoutParams = lp
        }
        // 配置负面按钮
        val negativeBtnLabel = args.getString("negativeBtnLabel", "")
        if (negativeBtnLabel.isNotEmpty()) {
            binding.negativeBtn.text = negativeBtnLabel
        } else {
            binding.negativeBtn.visibility = View.GONE
        }
        val negativeBtnColor = args.getInt("negativeBtnColor")
        binding.negativeBtn.setTextColor(negativeBtnColor)
        // dismiss runs before the callback, so the listener receives a fragment that is already
        // being dismissed.
        binding.negativeBtn.setOnClickListener {
            dismiss()
            negativeListener?.invoke(this@DialogDefaultStyle)
        }

        // 配置正面按钮
        val positiveBtnLabel = args.getString("positiveBtnLabel", "")
        if (positiveBtnLabel.isNotEmpty()) {
            binding.positiveBtn.text = positiveBtnLabel
        } else {
            binding.positiveBtn.visibility = View.GONE
        }
        val positiveBtnColor = args.getInt("positiveBtnColor")
        binding.positiveBtn.setTextColor(positiveBtnColor)
        binding.positiveBtn.setOnClickListener {
            dismiss()
            positiveListener?.invoke(this@DialogDefaultStyle)
        }
        // When only the positive button remains, it gets dp45 left and right margins, so the
        // single button is inset from both sides of the row.
        if(TextUtils.isEmpty(negativeBtnLabel)){
            val lp = binding.positiveBtn.layoutParams as LinearLayout.LayoutParams
            lp.leftMargin = DisplayUtils.getDimenPx(dialogContext,R.dimen.dp45).toInt()
            lp.rightMargin = DisplayUtils.getDimenPx(dialogContext,R.dimen.dp45).toInt()
            binding.positiveBtn.layoutParams = lp
        }
         // 隐藏按钮区域
        if (TextUtils.isEmpty(positiveBtnLabel)&&TextUtils.isEmpty(negativeBtnLabel)) {
            // With neither label set, the whole button row is hidden rather than leaving an empty
            // bar.
            binding.bottomLayout.visibility = View.GONE
        }
    }

    override fun initData() {
        // Missing arguments or a missing key both fall back to cancelable true before the value
        // goes to the base class's setOutCancel.
        val args = arguments
        // 设置是否可取消
        setOutCancel(args?.getBoolean("dialogCancelable", true) ?: true)
    }
}
