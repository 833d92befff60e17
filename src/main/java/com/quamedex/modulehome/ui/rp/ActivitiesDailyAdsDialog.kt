/*
 * Shows the daily activity ad held in DailyAdsHolder, either as a bitmap or as a Lottie animation
 * in the same view. Tapping the ad or the close icon clears the holder, dismisses, and then
 * invokes imageClickCallback or closeCallback. If the arguments, the holder entry or both
 * resources are missing, initView dismisses at once and leaves the holder untouched.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.R
import com.quamedex.modulehome.databinding.DialogActiviteDailyAdBinding

class ActivitiesDailyAdsDialog :
    QuameDexAppDialogFragment<DialogActiviteDailyAdBinding>() {

    companion object {
        /**
         * The empty Bundle only makes arguments non-null, which initView requires; an instance
         * built without create is dismissed immediately.
         */
        fun create(): ActivitiesDailyAdsDialog {
            //Construct with arguments
            val dialog = ActivitiesDailyAdsDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActiviteDailyAdBinding =
        DialogActiviteDailyAdBinding.inflate(inflater, container, false)

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }
        val dailyActivitiesAds = DailyAdsHolder.get() ?: run {
            dismiss()
            return
        }

        // The bitmap wins when both resources are set; the Lottie composition is shown and played
        // only when there is no bitmap.
        if (null != dailyActivitiesAds.adsResource) {
            binding.lottieView.setImageBitmap(dailyActivitiesAds.adsResource)
        } else if (null != dailyActivitiesAds.adsLottieResource) {
            binding.lottieView.setComposition(dailyActivitiesAds.adsLottieResource)
            binding.lottieView.playAnimation()
        } else {
            dismiss()
            return
        }
        //设置dialog 取消事件 和 返回事件
        dialog?.apply {
            // The back key cancels the dialog but an outside touch does not; a back-key cancel
            // neither clears the holder nor runs a callback.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }

        binding.lottieView.setOnClickListener {
            // clean holder
            DailyAdsHolder.set(null)
            dismiss()
            imageClickCallback?.invoke()
        }

        binding.ivClose.setOnClickListener {
            // clean holder
            DailyAdsHolder.set(null)
            dismiss()
            closeCallback?.invoke()
        }
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(com.quamedex.libcommon.R.style.DialogAnimationScaleToCenter)
    }

    var imageClickCallback: (() -> Unit)? = null

    var closeCallback: (() -> Unit)? = null
}
