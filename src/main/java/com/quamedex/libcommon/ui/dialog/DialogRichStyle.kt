/*
 * Builds a message dialog whose icon, title, body, buttons and cancel flag are set through a
 * nested Builder or the create DSL. build packs every setting into the fragment's argument Bundle
 * under string keys and hands the two click callbacks straight to the fragment's fields. When the
 * base class calls initView, it reads the same keys back to show, hide, style and space each view,
 * and initData applies the cancel flag. A key renamed on one side only falls back to the default
 * of the Bundle getter.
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
import com.quamedex.libcommon.databinding.DialogRichStyleBinding

class DialogRichStyle : QuameDexAppDialogFragment<DialogRichStyleBinding>() {
    /**
     * Filled only by Builder.build; a null callback means the button just dismisses.
     */
    private var negativeListener: ((DialogFragment) -> Unit)? = null
    private var positiveListener: ((DialogFragment) -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRichStyleBinding {
        return DialogRichStyleBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        val bundle = arguments

        // A fragment made without the Builder has no arguments, so it closes at once and binds
        // nothing.
        if (bundle == null) {
            dismiss()
            return
        }

        // A positive id sets the image, 0 (the Builder default) leaves the icon view visible
        // without setting an image, and a negative value hides it.
        val richIcon = bundle.getInt("richIcon", 0)
        if (richIcon > 0) {
            binding.ivRichIcon.visibility = View.VISIBLE
            binding.ivRichIcon.setImageResource(richIcon)
        } else if (richIcon == 0) {
            binding.ivRichIcon.visibility = View.VISIBLE
        } else {
            binding.ivRichIcon.visibility = View.GONE
        }
        val title = bundle.getString("title", "")
        if (title.isNotEmpty()) {
            binding.tvDialogTitle.text = title
        } else {
            binding.tvDialogTitle.visibility = View.GONE
        }

        // Size and color are applied even when the title is hidden; a missing key would give 0f
        // size and color 0.
        val titleTextSize = bundle.getFloat("titleTextSize")
        binding.tvDialogTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleTextSize)
        val titleTextColor = bundle.getInt("titleTextColor")
        binding.tvDialogTitle.setTextColor(titleTextColor)

        val content = bundle.getCharSequence("content", "")

        // Set before the text so that links in the body, such as HTML anchors, respond to taps.
        binding.tvDialogBody.movementMethod = LinkMovementMethod.getInstance()

        if (content.isNotEmpty()) {
            // HTML is parsed from the string form, so any spans on the original CharSequence are
            // dropped; plain content keeps its spans.
            val isHtmlContent = bundle.getBoolean("isHtmlContent")
            if (isHtmlContent) {
                // The two-argument form exists only from API 24.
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
        // The Builder default is CENTER_HORIZONTAL or CENTER_VERTICAL, which equals
        // Gravity.CENTER.
        val contentGravity = bundle.getInt("contentGravity")
        binding.tvDialogBody.gravity = contentGravity
        val contentTextSize = bundle.getFloat("contentTextSize")
        binding.tvDialogBody.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize)
        val contentTextColor = bundle.getInt("contentTextColor")
        binding.tvDialogBody.setTextColor(contentTextColor)

        // No title: give the body its own top and bottom margins
        if (TextUtils.isEmpty(title)) {
            // The cast only works while the body's parent in the layout is a LinearLayout;
            // otherwise it throws ClassCastException.
            val layoutParams = binding.tvDialogBody.layoutParams as LinearLayout.LayoutParams
            layoutParams.topMargin = DisplayUtils.dimenPx(dialogContext, R.dimen.dp27).toInt()
            layoutParams.bottomMargin = DisplayUtils.dimenPx(dialogContext, R.dimen.dp38).toInt()
            binding.tvDialogBody.layoutParams = layoutParams
        }

        val negativeBtnLabel = bundle.getString("negativeBtnLabel", "")
        if (negativeBtnLabel.isNotEmpty()) {
            binding.negativeBtn.text = negativeBtnLabel
        } else {
            binding.negativeBtn.visibility = View.GONE
        }
        val negativeBtnColor = bundle.getInt("negativeBtnColor")
        binding.negativeBtn.setTextColor(negativeBtnColor)
        // dismiss runs first, so the callback gets a fragment that is already being closed.
        binding.negativeBtn.setOnClickListener {
            dismiss()
            negativeListener?.invoke(this)
        }

        val positiveBtnLabel = bundle.getString("positiveBtnLabel", "")
        if (positiveBtnLabel.isNotEmpty()) {
            binding.positiveBtn.text = positiveBtnLabel
        } else {
            binding.positiveBtn.visibility = View.GONE
        }
        val positiveBtnColor = bundle.getInt("positiveBtnColor")
        binding.positiveBtn.setTextColor(positiveBtnColor)
        binding.positiveBtn.setOnClickListener {
            dismiss()
            positiveListener?.invoke(this)
        }
        // With only the positive button left, it gets dp45 margins on both sides instead of
        // sharing the row.
        if (TextUtils.isEmpty(negativeBtnLabel)) {
            val layoutParams = binding.positiveBtn.layoutParams as LinearLayout.LayoutParams
            layoutParams.leftMargin = DisplayUtils.dimenPx(dialogContext, R.dimen.dp45).toInt()
            layoutParams.rightMargin = DisplayUtils.dimenPx(dialogContext, R.dimen.dp45).toInt()
            binding.positiveBtn.layoutParams = layoutParams
        }
        // With neither label set, the whole button row is hidden and the dialog can only close by
        // cancelling.
        if (TextUtils.isEmpty(positiveBtnLabel) && TextUtils.isEmpty(negativeBtnLabel)) {
            binding.bottomLayout.visibility = View.GONE
        }

    }

    override fun initData() {

        val bundle = arguments
        // Missing arguments or a missing key both mean cancelable.
        setOutCancel(bundle?.getBoolean("dialogCancelable", true) ?: true)
    }

    /**
     * Mutable holder of dialog settings; each setter overwrites the last value, and calling build
     * twice gives two fragments that share the same callbacks.
     */
    class Builder {


        private var title: String = ""
        private var richIconRes: Int = 0
        /**
         * The color is resolved when the Builder is constructed, from the application returned by
         * DFContextPotion, so that must already be set.
         */
        private var titleColor = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)
        /**
         * Sizes are in sp because initView applies them with COMPLEX_UNIT_SP.
         */
        private var titleTextSize: Float = 18f

        private var content: CharSequence = ""
        private var htmlContent: Boolean = false
        private var contentColor: Int = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)
        private var contentTextSize: Float = 16f
        private var contentGravity: Int = Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL

        private var negativeLabel: String = ""
        private var negativeColor: Int = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)
        private var positiveLabel: String = ""
        private var positiveColor: Int = DisplayUtils.getColorById(DFContextPotion.getCurrentApplication(), R.color.color_df_text)
        private var cancelable: Boolean = true
        private var negativeListener: ((DialogFragment) -> Unit)? = null
        private var positiveListener: ((DialogFragment) -> Unit)? = null


        /**
         * Only a Visible style changes richIconRes; any other style leaves the current value, 0 by
         * default.
         */
        fun setRichIcon(
            richIconStyle: RichIconStyle
        ) {
            if (richIconStyle is RichIconStyle.Visible) {
                richIconRes = richIconStyle.iconRes
            }
        }

        fun setTitle(
            title: String,
        ) {
            this.title = title
        }

        fun setContent(content: CharSequence) {
            this.content = content
        }

        fun setContentGravity(gravity: Int) {
            contentGravity = gravity
        }

        fun setCancelable(cancelable: Boolean) {
            this.cancelable = cancelable
        }

        fun setNegativeButton(
            label: String, listener: ((DialogFragment) -> Unit)?
        ) {
            negativeLabel = label
            negativeListener = listener
        }

        /**
         * Unlike the negative button, the listener may be left out, giving a button that only
         * dismisses.
         */
        fun setPositiveButton(
            label: String, listener: ((DialogFragment) -> Unit)? = null
        ) {
            positiveLabel = label
            positiveListener = listener
        }

        /**
         * An empty title or label is still written, and initView reads that empty value as "hide
         * this view".
         */
        fun build(): DialogRichStyle {
            val richStyle = DialogRichStyle()

            val bundle = Bundle()

            bundle.putString("title", title)
            bundle.putFloat("titleTextSize", titleTextSize)
            bundle.putInt("titleTextColor", titleColor)

            bundle.putCharSequence("content", content)
            bundle.putBoolean("isHtmlContent", htmlContent)
            bundle.putFloat("contentTextSize", contentTextSize)
            bundle.putInt("contentTextColor", contentColor)
            bundle.putInt("contentGravity", contentGravity)

            bundle.putString("negativeBtnLabel", negativeLabel)
            bundle.putInt("negativeBtnColor", negativeColor)

            bundle.putString("positiveBtnLabel", positiveLabel)
            bundle.putInt("positiveBtnColor", positiveColor)

            bundle.putInt("richIcon", richIconRes)

            bundle.putBoolean("dialogCancelable", cancelable)

            richStyle.arguments = bundle
            richStyle.negativeListener = negativeListener
            richStyle.positiveListener = positiveListener

            return richStyle
        }

    }

    companion object {
        /**
         * Runs the block on a fresh Builder and builds it, e.g. create { setTitle("Hi");
         * setPositiveButton("OK") } gives a title and a single centered button.
         */
        fun create(body: Builder.() -> Unit): DialogRichStyle {
            return Builder().apply(body).build()
        }

    }
}
