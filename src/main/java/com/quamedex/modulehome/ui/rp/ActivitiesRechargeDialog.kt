/*
 * Shows a promotional recharge image whose URL comes from the user cache, falling back to a
 * bundled drawable when loading fails, and reports taps on the image or the close button through
 * two optional callbacks. newInstance attaches the empty Bundle that initView requires; without it
 * the dialog dismisses itself at once.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActiviteRechargeBinding

/**
 *
 * <pre>
 *
 * 活动充值弹窗
 *
 * </pre>
 */
class ActivitiesRechargeDialog : QuameDexAppDialogFragment<DialogActiviteRechargeBinding>() {
    /**
     * Runs after the dialog is dismissed by an image tap; left null, the tap only closes the
     * dialog.
     */
    var onImageClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActiviteRechargeBinding {
        return DialogActiviteRechargeBinding.inflate(inflater)
    }

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }
        val d = dialog
        if (d != null) {
            d.setCancelable(true)
            // The back key can cancel the dialog, but a touch outside it cannot.
            d.setCanceledOnTouchOutside(false)
        }
        // The application context is used for loading, so the request is not tied to this
        // fragment's lifecycle.
        GlideHelper.with(DFContextPotion.getCurrentApplication())
            .load(userCache.string("user_rp_recharge_image_url")).diskCacheStrategy(
                DiskCacheStrategy.RESOURCE
            ).error(R.drawable.home_ic_rp_dialog_laxin_recharge_bg).into(
                binding.ivRecharge
            )
        binding.ivRecharge.setOnClickListener {
            dismiss()
            onImageClick?.invoke()
        }
        binding.ivClose.setOnClickListener {
            dismiss()
            onCloseClick?.invoke()
        }
    }

    override fun initData() {
        isOutCancel = false
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    companion object Factory {
        fun newInstance(): ActivitiesRechargeDialog {
            return ActivitiesRechargeDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
