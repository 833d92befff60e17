/*
 * Shows the user's bound Alipay account and lets them unbind it after a confirmation dialog.
 * initView reads the account from UserInfoManager and starts observing the view model's
 * unbindResult. The confirm button's positive action sends that account to unBindAliPay. When a
 * result arrives, the cached Alipay flag and the in-memory account are cleared and the screen
 * closes.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.databinding.UserActivityUnbindalipayBinding
import com.quamedex.moduleuser.ui.vm.BindAliPayVM

class UnBindAliPayActivity : BaseAppCompatActivity<BindAliPayVM, UserActivityUnbindalipayBinding>() {
    /**
     * Holds the account that initView loaded, and this exact value is what unBindAliPay receives.
     */
    private var aliPayNum: String = ""
    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.tvSure.setOnClickListener {
            DialogBasicStyle.create {
                setContent("此操作将解除您现有支付宝账号的绑定")
                setPositiveButton("确定") {
                    viewModel.unBindAliPay(aliPayNum)
                }
                setNegativeButton("取消")
            }.show(supportFragmentManager)
        }
    }

    override fun getViewBinding(): UserActivityUnbindalipayBinding {
        return UserActivityUnbindalipayBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        aliPayNum = UserInfoManager.getUserInfo()?.alipayNum.orDefault()
        binding.tdAlipayNum.setText(aliPayNum)
        // Any emitted value is handled the same way, because the observer never looks at its
        // content before clearing local state.
        viewModel.unbindResult.observe(this) {
            userCache.put("user_has_apipay", false)
            // The safe call means nothing changes when no user info is held.
            UserInfoManager.getUserInfo()?.alipayNum=""
            finish()
        }
    }
}
