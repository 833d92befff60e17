/*
 * Shows a quick-rent account offer built from a serialized QuickRentAccountDetailBean, plus the
 * mode and red-packet amount passed through newInstance. initView reads those arguments and builds
 * a title with a platform icon. It fills in the zone/server text and the image, then prices the
 * order: mode 0 shows as free, and any other mode shows the hourly price times the hours, minus
 * the red packet. The order button passes mode back through orderAction only when a user token is
 * cached; otherwise it opens login and keeps the dialog open. Callers assign orderAction and
 * cancelAction before the dialog is shown.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argDouble
import com.quamedex.libbase.display.argInt
import com.quamedex.libcommon.helper.formatText
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orZeroDouble
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulecommonex.login.loginRouterService
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActivitiesQuickRentAccountChooseBinding
import com.quamedex.modulehome.vo.QuickRentAccountDetailBean
import java.math.BigDecimal

class ActivitiesQuickRentAccountChooseDialog :
    QuameDexAppDialogFragment<DialogActivitiesQuickRentAccountChooseBinding>() {
    companion object {
        fun newInstance(
            rpMoney: Double,
            mode: Int,
            quickRentAccountDetailBean: QuickRentAccountDetailBean,
        ): ActivitiesQuickRentAccountChooseDialog {
            val fragment = ActivitiesQuickRentAccountChooseDialog()
            val args = Bundle()
            args.putInt("mode", mode)
            args.putDouble("rpMoney", rpMoney)
            args.putSerializable("quick_rent_goods", quickRentAccountDetailBean)
            fragment.arguments = args
            return fragment
        }
    }

    /** 点击立即下单的点击事件 */
    var orderAction: ((mode: Int) -> Unit)? = null

    /** 点击关闭的点击事件 */
    var cancelAction: (() -> Unit)? = null

    /**
     * Both values are read lazily from the Bundle that newInstance writes under the same keys.
     */
    private val mode: Int by argInt("mode")
    private val rpMoney: Double by argDouble("rpMoney")

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogActivitiesQuickRentAccountChooseBinding {
        return DialogActivitiesQuickRentAccountChooseBinding.inflate(inflater)
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }

        // A missing bean closes the dialog before any view is filled.
        val quickRentAccountDetailBean =
            arguments?.getSerializable("quick_rent_goods") as QuickRentAccountDetailBean?
        quickRentAccountDetailBean ?: run {
            dismiss()
            return
        }

        // The two leading &nbsp; become U+00A0 characters. The platform icon span replaces only
        // the first one (range 0..1), and the second leaves a gap before the name.
        var title = SpannableString(
            Html.fromHtml("&nbsp;&nbsp;" + quickRentAccountDetailBean.pn.formatText())
        )
        try {
            // Calling equals on a null yx gives null, which falls to the else branch like any
            // non-matching value.
            when (quickRentAccountDetailBean.yx?.equals("android")) {
                true -> {
                    val imageSpan = CenteredImageSpan(
                        context,
                        com.quamedex.modulehome.R.drawable.icon_list_flag_android
                    )
                    title.setSpan(
                        imageSpan,
                        0,
                        1,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                else -> {
                    when (quickRentAccountDetailBean.yx?.equals("ios")) {
                        true -> {
                            val imageSpan = CenteredImageSpan(
                                context,
                                com.quamedex.modulehome.R.drawable.icon_list_flag_ios
                            )
                            title.setSpan(imageSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        }
                        else -> {
                            // For any other platform the title is rebuilt without the two-space
                            // prefix, so no blank gap comes before the name.
                            title = SpannableString(
                                Html.fromHtml(quickRentAccountDetailBean.pn.formatText())
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            // A failure while adding the icon is only logged, and the title built so far is still
            // shown.
            ex.printStackTrace()
        }

        binding.tvAccountTitle.text = title
        binding.tvAccountDec.text =
            quickRentAccountDetailBean.game_zone_name + "/" + quickRentAccountDetailBean.game_server_name
        binding.ivAccountImage.loadImageUrl(
            dialogContext, quickRentAccountDetailBean.quickImageUrl, 8
        )
        // Mode 0 always shows a zero price and the free-order label, whatever pmoney holds.
        when (mode) {
            0 -> {
                binding.tvDiscountPrice.text =
                    "特惠价：0元/${quickRentAccountDetailBean.szq}小时"
                binding.btQuickPlaceOrder.text = "免费下单"
            }
            else -> {
                // The total is pmoney times szq hours. For example, pmoney 1.5 and szq "4" give
                // 6.0, and a red packet of 2.0 then leaves 4.0, which shows as 4.00 after rounding
                // half-up to two places.
                var priceDecimalRawOriginal =
                    BigDecimal(quickRentAccountDetailBean.pmoney)
                        .multiply(BigDecimal(quickRentAccountDetailBean.szq?.toDoubleOrNull()
                            .orZeroDouble()))
                if (rpMoney > 0.0) {
                    priceDecimalRawOriginal =
                        priceDecimalRawOriginal.subtract(BigDecimal(rpMoney))
                }
                val priceDecimalRaw = priceDecimalRawOriginal.setScale(2, BigDecimal.ROUND_HALF_UP)
                binding.tvDiscountPrice.text =
                    "特惠价：${priceDecimalRaw}元/${quickRentAccountDetailBean.szq}小时"
                // compareTo ignores scale, so 0.00 counts as zero and switches to the free label;
                // any other result keeps the layout's label.
                if (priceDecimalRaw.compareTo(BigDecimal(0.0)) == 0) {
                    binding.btQuickPlaceOrder.text = "免费下单"
                }
            }
        }
        binding.btQuickPlaceOrder.setOnClickListener {
            // Without a cached token the login screen opens and the dialog stays up, so the order
            // can be tried again after login.
            if (userCache.string("user_token").isNotEmpty()) {
                dismiss()
                orderAction?.invoke(mode)
            } else {
                loginRouterService?.smartChooseLoginActivity()
            }
        }

        // screen dismiss
        binding.llDismiss.setOnClickListener {
            // Unlike the order button, this path reports cancellation to the host.
            dismiss()
            cancelAction?.invoke()
        }
    }

}
