/*
 * Shows the signed-in user's balance, frozen amount and withdrawal count, refreshing them from the
 * view model on every resume and copying the result into UserInfoManager. The title bar buttons
 * either close the screen or open the refund list. onClick routes taps to recharge, withdrawal,
 * client service or a frozen-funds explanation dialog. The withdrawal branch reads the cached user
 * info, so it sees whatever the most recent resume stored.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.text.Html
import android.view.Gravity
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.applyTopOffsetMargin
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityMybalanceBinding
import com.quamedex.moduleuser.ui.vm.MyBalanceVM

@Route(
    path = "/user/my_balance", extras = 2
)
class MyBalanceActivity : BaseAppCompatActivity<MyBalanceVM, UserActivityMybalanceBinding>(),
    View.OnClickListener {
    /**
     * Ignores the passed flags and always asks the base class to hide the status bar in light
     * mode; only the colour is passed through.
     */
    override fun overrideStatusBar(isHideStatusBar: Boolean, isMLightMode: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                val intent = Intent(this@MyBalanceActivity, RefundListActivity::class.java)
                startActivity(intent)
            }

            override fun onTitleClick(v: View) {

            }
        })
    }

    override fun initView() {
        binding.titleBar.applyTopOffsetMargin(this)
        // fromHtml turns the font tag into a coloured span, so only the second half of the label
        // is highlighted.
        binding.feedback.text =
            Html.fromHtml("有问题？<font color=\"#25BAF3\">点我反馈</font>")
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_gocz -> {
                PayRouterLocator.service()?.skipRechargePage()
            }
            R.id.tv_txbtn -> {
                val intent = Intent(this, WithdrawalsActivity::class.java)
                val personInfo = UserInfoManager.getUserInfo()
                // The balance comes from the cached user info, not from the view; with no info or
                // no value, the withdrawal screen receives "0".
                intent.putExtra("usermoney", personInfo?.jkxUsermoney.orDefault("0"))
                startActivity(intent)
            }
            R.id.tv_feedback -> {
                RouteNavigator.openClientService()
            }
            R.id.img_djwen -> {
                val dialog = DialogDefaultStyle.create {
                    setTitle("冻结资金")
                    setNegativeButton("我知道了")
                    setContent(
                        DisplayUtils.getStringById(
                            this@MyBalanceActivity, R.string.user_str_frozen_tip
                        )
                    )
                    setContentGravity(Gravity.LEFT)
                }
                dialog.show(supportFragmentManager)
            }
        }
    }

    override fun getViewBinding(): UserActivityMybalanceBinding {
        return UserActivityMybalanceBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Requested again on every resume, so amounts changed on the recharge or withdrawal
        // screens show when the user comes back.
        viewModel.requestPersonInfo(
            DeviceInfo.getPhoneNumber(
                this
            )
        )
        // onResume can run many times for one activity; removing earlier observers first keeps a
        // single observer, so each update is handled once.
        viewModel.personInfo.removeObservers(this)
        viewModel.personInfo.observe(this) {
            binding.amount.text = it.jkxUsermoney.orDefault("0.00")

            binding.djAmount.text = it.jkxUserdjmoney.orDefault("0")
            binding.limitTime.text = it.withdrawalNum.orDefault("0")
            // Stores the fresh info so the withdrawal branch in onClick passes the current
            // balance.
            UserInfoManager.updateUserInfo(it)
        }
    }
}
