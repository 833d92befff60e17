/*
 * A success screen whose OK button asks the home router service to switch to the home tab and then
 * closes itself.
 */
package com.quamedex.moduleuser.ui.activity

import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.moduleuser.databinding.UserActivityUnblockSuccessBinding
import com.quamedex.moduleuser.ui.vm.UnblockSuccessVM

class UnblockSuccessActivity : BaseAppCompatActivity<UnblockSuccessVM, UserActivityUnblockSuccessBinding>() {
    override fun getViewBinding(): UserActivityUnblockSuccessBinding {
        return UserActivityUnblockSuccessBinding.inflate(layoutInflater)
    }

    override fun initEvent() {
        binding.btnOk.setOnClickListener {
            // If no router service is returned, the tab switch is skipped but finish still runs.
            HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
            finish()
        }
    }
}
