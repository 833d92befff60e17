/*
 * Shows a privacy settings screen with a push switch and a personalized-recommendation switch, and
 * routes row clicks to the system permission screen or the privacy policy page. The push row is
 * made visible and wired only when PushRouterLocator returns a push service, and its switch starts
 * from that service's enabled state. The recommendation switch is stored in the user cache under
 * "user_recommend_switch", which reads as true when unset.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.DiySwitch
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySetPrivacyBinding

class SetPrivacyActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivitySetPrivacyBinding>(),
    View.OnClickListener {

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener{
            override fun onBackClick(view: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        // Both descriptions insert the app name from the shadow_app_name string resource.
        binding.tvPushDesc.text ="关闭无法接收${ DisplayUtils.getStringById(this,R.string.shadow_app_name)}消息推送"
        binding.tvRecommendDesc.text ="关闭后无法接收${ DisplayUtils.getStringById(this,R.string.shadow_app_name)}个性化账号推荐"
        // 使用推送路由服务检查推送服务是否可用
        if (PushRouterLocator.getPushService() != null) {
            // With no push service this branch is skipped, so the row keeps the visibility set in
            // the layout and its switch gets no listener.
            binding.rlPushSwitch.visibility = View.VISIBLE
            // 获取并设置推送开关状态
            binding.jpushSwitch.setchecked(PushRouterLocator.getPushService()!!.isPushEnabled())
            // 设置推送开关监听器
            binding.jpushSwitch.setonchangedlistener(object : DiySwitch.OnChangedListener {
                // The service is looked up again on each change through a safe call, so a null
                // result skips the push call but still sets the switch.
                override fun onChanged(ds: DiySwitch?, checkState: Boolean) {
                    // Turning the switch on only resumes push. Turning it off stops the
                    // push service. Either way, the switch is forced to the requested state.
                    if (checkState) {
                        PushRouterLocator.getPushService()?.resumePush()
                        binding.jpushSwitch.setchecked(true)
                    } else {
                        PushRouterLocator.getPushService()?.stopPushService()
                        binding.jpushSwitch.setchecked(false)
                    }
                }
            })

        }

        // 设置推荐开关状态
        binding.recommendSwitch.setchecked(getUserCache().boolean("user_recommend_switch", true))
        // 设置推荐开关监听器
        binding.recommendSwitch.setonchangedlistener(object : DiySwitch.OnChangedListener {
            override fun onChanged(ds: DiySwitch?, checkState: Boolean) {
                // The new state is applied to the switch and written to the user cache at once, so
                // initView reads it back on the next visit.
                binding.recommendSwitch.setchecked(checkState)
                getUserCache().put("user_recommend_switch", checkState)
            }
        })
    }
    /**
     * Ids other than the two rows, and a null view, do nothing.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.ll_system_power->{// 系统权限
                startActivity(Intent(this, SetSystemPowerActivity::class.java))
            }
            R.id.ll_user_privacy -> {//用户隐私政策
                // Opens the "/web/system_web" route with a fixed title and the URL held in the
                // app_privacy string resource.
                ARouter.getInstance()
                    .build("/web/system_web")
                    .withString("title","用户隐私政策")
                    .withString("url",DisplayUtils.getStringById(this, R.string.app_privacy))
                    .navigation()
            }
        }
    }

    override fun getViewBinding(): UserActivitySetPrivacyBinding {
        return UserActivitySetPrivacyBinding.inflate(layoutInflater)
    }
}
