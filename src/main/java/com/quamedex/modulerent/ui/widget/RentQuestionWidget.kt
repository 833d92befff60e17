/*
 * Shows an image loaded from a URL in place of the question block, using a view binding that is
 * inflated during construction.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.quamedex.libcommon.helper.orDefaultText
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.modulerent.databinding.WidgetRentQuestionBinding

open class RentQuestionWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs) {

    private lateinit var mContext: Context
    private var bindingOrNull: WidgetRentQuestionBinding? = null

    init {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        bindingOrNull = WidgetRentQuestionBinding.inflate(LayoutInflater.from(context), this, true)
    }

    protected val binding get() = bindingOrNull!!

    fun setQuestionUrl(questionImg: String?) {
        // Acts only when the URL is non-null and orDefaultText gives a non-empty result. In that
        // case it hides llQuestion and has Glide load the https form of the given URL into
        // ivQuestion. Otherwise nothing changes.
        questionImg?.let { imgUrl ->
            imgUrl.orDefaultText()?.takeIf { it.isNotEmpty() }?.run {
                binding.llQuestion.visibility = View.GONE
                Glide
                    .with(mContext)
                    .load(imgUrl.toHttpsUrl())
                    .into(binding.ivQuestion)
            }
        }
    }

}
