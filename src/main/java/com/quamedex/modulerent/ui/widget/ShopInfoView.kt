/*
 * Fills a shop header from a ShopDataVo: the name, the authentication badge, the feedback rate,
 * the logo and a ShopLevelView tier. A null shop leaves every view untouched.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulecommonex.vo.ShopDataVo
import com.quamedex.modulerent.databinding.ViewShopInfoBinding

class ShopInfoView(context: Context, attrs: AttributeSet) :
    FrameLayout(context, attrs) {

    private lateinit var mContext: Context
    private lateinit var binding: ViewShopInfoBinding

    init {
        init(context)
    }

    private fun init(context: Context) {
        mContext = context
        binding = ViewShopInfoBinding
            .inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("SetTextI18n")
    fun setData(shopInfo: ShopDataVo?) {
        shopInfo?.run {
            binding.tvTitle.text = name
            // The badge is shown only when isrz is exactly "1".
            binding.tvAuthentication.visibility = if ("1" == isrz) View.VISIBLE else View.GONE
            // appraise_rate_h is asserted non-null and read as a fraction, then scaled to a
            // truncated percent: "0.987" gives 98%.
            binding.tvFeedbackRate.text = "好评率${(appraise_rate_h!!.toFloat() * 100).toInt()}%"
            binding.ivShopLogo.loadImageUrl(mContext, logo, 10)
            // A null or empty sale_level hides the level view. Any other value must parse as an
            // Int, and ShopLevelView ignores values outside 1 to 20.
            if (TextUtils.isEmpty(sale_level)) {
                binding.shopLevelView.visibility = View.GONE
            } else {
                binding.shopLevelView.setLevel(sale_level!!.toInt())
                binding.shopLevelView.visibility = View.VISIBLE
            }
        }
    }

}
