/*
 * Shows one push message as a popup that slides in from the top and slides back up when dismissed,
 * each over 300 ms with an accelerating interpolator. The layout is inflated lazily through
 * onCreateContentView. onViewCreated then fills the title and body from the PushMessage, places
 * the card under the status bar and wires the content and close taps. showPopupWindow starts a
 * five-second auto-dismiss timer, and onDestroy cancels and clears it, so the timer field is the
 * state shared between showing and teardown.
 */
package com.quamedex.modulepush.dialog

import android.content.Context
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.widget.ShadowLayout
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulepush.PushMessage
import com.quamedex.modulepush.R

import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

import razerdp.basepopup.BaseLazyPopupWindow

class TopPopupWindow(context: Context, private val pushBean: PushMessage) : BaseLazyPopupWindow(context) {

    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow().apply {
                setDuration(300)
                interpolator = AccelerateInterpolator()
            }
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        val tvTitle = contentView.findViewById<TextView>(R.id.tv_msgTitle)
        val tvDesc = contentView.findViewById<TextView>(R.id.tv_msgDesc)
        val msgTitle = pushBean.title ?: ""
        // A null title becomes empty, then the fixed app-name phrase is swapped for the
        // shadow_app_name resource; the result is written back into pushBean, so the caller's
        // object is changed too.
        pushBean.title = msgTitle.replace(
            "示例应用",
            DisplayUtils.getStringById(contentView.context, R.string.shadow_app_name)
        )
        tvTitle.text = pushBean.title
        tvDesc.text = pushBean.content
        contentView.findViewById<ShadowLayout>(R.id.sl_shadow).layoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                // Margins are in pixels: 14 on each side. The top margin is the status bar height
                // minus dipToPx(5f).
                setMargins(
                    14, DeviceInfo
                        .getStatusBarHeight(context) - dipToPx(5f), 14, 0
                )
            }
        contentView.findViewById<RelativeLayout>(R.id.rl_content).setOnClickListener {
            // A tap navigates only when url is non-empty and does not contain
            // RareOffersZoneFragment; otherwise nothing happens and the popup stays open until
            // closed or timed out.
            if (!TextUtils.isEmpty(pushBean.url) && !pushBean.url!!.contains("RareOffersZoneFragment")) {
                HomeNavigator.navigateTo(
                    pushBean.url ?: "", true
                )
            }
        }
        contentView.findViewById<LinearLayout>(R.id.ll_close).setOnClickListener {
            dismiss()
        }

    }

    override fun showPopupWindow() {
        super.showPopupWindow()
        // Dismiss the popup automatically after five seconds
        countDownTimer = object : CountDownTimer(5000, 1000) {
            // Per-second ticks are ignored; only the end of the five seconds matters.
            override fun onTick(startInterval: Long) {}
            override fun onFinish() {
                // The popup may already be closed by the close button, so dismiss runs only if it
                // is still showing.
                if (isShowing) {
                    dismiss()
                }
            }
        }.start()
    }

    /**
     * Cancelling here stops a pending timer from calling dismiss on a destroyed popup.
     */
    override fun onDestroy() {
        super.onDestroy()
        countDownTimer?.let {
            it.cancel()
            countDownTimer = null
        }
    }

    private var countDownTimer: CountDownTimer? = null

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.dialog_top)
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss().apply {
                setDuration(300)
                interpolator = AccelerateInterpolator()
            }
    }
}
