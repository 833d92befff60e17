/*
 * Hosts a help-center web page that is loaded with the user's cached token as a query parameter.
 * Back navigation, from the title bar's left button or the hardware back key, first walks the
 * WebView history and only closes the activity when no page is left. The right title button opens
 * online customer service. onClick sends the complaint and bug rows to their routes.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.KeyEvent
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.UserHelpUrls
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityHelpCenterBinding

@Route(path = "/user/help_center")
class UserHelpCenterActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityHelpCenterBinding>(), View.OnClickListener {
    override fun initView() {
        super@UserHelpCenterActivity.initView()
        // The cast assumes the cache holds a String under "user_token", and the value is added to
        // the URL without encoding.
        val token = userCache.get("user_token", "") as String
        val url = "${UserHelpUrls.helpUrl}?token=$token"
        binding.webview.loadUrl(url)
    }

    override fun onClick(v: View?) {
        // A null view or any other id does nothing.
        when (v?.id) {
            R.id.ll_complaint -> {
                // 投诉反馈处理逻辑
                RouteNavigator.openComplaintPath()
            }

            R.id.ll_bug -> {
                RouteNavigator.openBugSubmission()
            }
        }
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                // Mirrors onKeyDown, so both back paths behave the same way.
                if (binding.webview.canGoBack()) {
                    binding.webview.goBack()
                } else {
                    finish()
                }
            }

            override fun onRightClick(v: View) {
                // 在线客服
                RouteNavigator.openClientService()
            }

            override fun onTitleClick(v: View) {
            }
        })
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Skipping super while the page can go back keeps the activity open.
        if (keyCode == KeyEvent.KEYCODE_BACK && binding.webview.canGoBack()) {
            binding.webview.goBack()
            return false
        }
        // Only the back key with web history is intercepted here, and every other key event goes
        // to the base handling.
        return super.onKeyDown(keyCode, event)
    }

    override fun getViewBinding(): UserActivityHelpCenterBinding {
        return UserActivityHelpCenterBinding.inflate(layoutInflater)
    }
}
