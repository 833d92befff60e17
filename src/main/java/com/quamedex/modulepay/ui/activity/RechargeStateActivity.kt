/*
 * Shows the outcome of a recharge from the success, activityOpen and msg arguments, then leaves
 * after a three-second countdown. On success with activityOpen set, it requests a red packet for
 * the cached recharge amount and shows RechargeRPDialog when details come back. While that dialog
 * is visible, back presses are swallowed. So the title-bar button and the countdown end only close
 * the screen when no dialog is showing.
 */
package com.quamedex.modulepay.ui.activity

import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argBoolean
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserRouterService
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulepay.R
import com.quamedex.modulepay.databinding.ActivityRechargeStateBinding
import com.quamedex.modulepay.ui.dialog.RechargeRPDialog

class RechargeStateActivity :
    BaseAppCompatActivity<RechargeStateVM, ActivityRechargeStateBinding>() {
    val isSuccess: Boolean by argBoolean("success")
    /**
     * Assigned from the user cache at the start of initView, before the red packet request uses
     * it.
     */
    private lateinit var token: String
    val activityOpen by argBoolean("activityOpen")
    val msg by argString("msg")
    /**
     * Stays null unless the red packet response contains details.
     */
    private var redPackDialog: RechargeRPDialog? = null
    private val countDown by lazy { ViewModelProvider(this).get(CountDownViewModel::class.java) }

    override fun getViewBinding(): ActivityRechargeStateBinding {
        return ActivityRechargeStateBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object:TitleBarClickListener{
            override fun onLeftClick(v: View) {
                onBackPressed()
            }
        })
    }

    override fun onBackPressed() {
        // Back does nothing while the dialog is visible. Once it is dismissed, or if it never
        // appeared, back finishes the activity.
        if (redPackDialog != null) {
            if (redPackDialog!!.dialog?.isShowing == true) {

            } else {
                finish()
            }
        } else {
            finish()
        }
    }

    override fun initView() {
        token = userCache.string("user_token")
        if (isSuccess) {
            // Reads the cached amount, defaulting to 0.0 when none is stored.
            val money = userCache.get("recharge_money", 0.0) as Double
            binding.ivState.setImageResource(R.drawable.img_recharge_success)
            if (activityOpen) {
                //走领取红包接口
                viewModel.requestRechargeRedPack(token, money)
                    .observe(this@RechargeStateActivity, Observer {
                        if (it.isSuccessful) {
                            // Requires non-null, non-empty hbDetail and an activity that is not
                            // finishing, so the dialog is never shown on a closing screen.
                            if (it.data?.hbDetail != null && it.data?.hbDetail!!.isNotEmpty() && !isFinishing) {
                                val desc = "恭喜您获得${it.data?.giveMoney}元红包"
                                redPackDialog = RechargeRPDialog.newInstance(desc, it.data?.hbDetail!!)
                                redPackDialog?.show(supportFragmentManager)
                            }
                        }
                    })
            }
        } else {
            binding.ivState.setImageResource(R.drawable.img_recharge_failure)
        }
        // The server message is shown for both success and failure.
        binding.tvState.text = msg

        // When the countdown from 3 ends, a successful recharge also syncs the user info
        // before going back.
        countDown.startCountDown(3, 0, object : CountDownListener {
            override fun finish() {
                // Only a successful recharge triggers the background user-info sync. A failure
                // just goes back.
                if (isSuccess) {
                    val userService: UserRouterService? =
                        UserServiceProvider.getService()
                    userService?.syncUserInfoInBackground()
                }
                // Routing through onBackPressed means the countdown end does not close the screen
                // while the red packet dialog is open.
                onBackPressed()
            }

            override fun tick(second: Long) {
                // Shows the remaining seconds, counting down from 3.
                binding.tvTime.setText(second.toString())
            }

        })
    }
}
