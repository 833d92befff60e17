/*
 * Settings screen with three switches: push, voice and auto message. Each is stored in userCache
 * under its own key and defaults to true when the key is absent. The listeners are stateless
 * singletons that write the new state to the cache, and the push listener also starts or stops the
 * push service. The push row is made visible only when PushRouterLocator returns a service.
 */
package com.quamedex.moduleuser.ui.activity

import android.view.View
import android.widget.CompoundButton
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.moduleuser.databinding.UserActivityPushSwitchBinding

class PushSwitchActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityPushSwitchBinding>() {

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // The listeners are objects that hold no reference to the activity, so they do not keep a
        // finished screen in memory.
        binding.pushSwitch.setOnCheckedChangeListener(PushSwitchListener)
        binding.voiceSwitch.setOnCheckedChangeListener(VoiceSwitchListener)
        binding.autoMsgSwitch.setOnCheckedChangeListener(AutoMsgSwitchListener)
    }

    override fun initView() {
        super.initView()
        // The second argument is the fallback, so a new user sees every switch on.
        binding.pushSwitch.isChecked = userCache.boolean("user_push_switch",true)
        binding.voiceSwitch.isChecked = userCache.boolean("user_voice_switch",true)
        binding.autoMsgSwitch.isChecked = userCache.boolean("user_auto_msg_switch",true)
        // Without a push service, the row keeps whatever visibility the layout gives it.
        val pushService = PushRouterLocator.getPushService()
        if (pushService != null) {
            binding.pushSwitchLayout.visibility = View.VISIBLE
        }
    }

    override fun getViewBinding()
            = UserActivityPushSwitchBinding.inflate(layoutInflater)

    private object PushSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Turning the switch on resumes push and turning it off stops the service. When
            // no service exists, only the cached flag changes.
            if (isChecked) {
                PushRouterLocator.getPushService()?.resumePush()
                userCache.put("user_push_switch",true)
            } else {
                PushRouterLocator.getPushService()?.stopPushService()
                userCache.put("user_push_switch",false)
            }
        }
    }

    private object VoiceSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // The voice switch only stores the flag. Nothing here acts on it right away.
            if (isChecked) {
                userCache.put("user_voice_switch",true)
            } else {
                userCache.put("user_voice_switch",false)
            }
        }
    }

    private object AutoMsgSwitchListener : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(
            buttonView: CompoundButton,
            isChecked: Boolean
        ) {
            // Like the voice switch, this only updates the cached flag for code that reads it
            // later.
            if (isChecked) {
                userCache.put("user_auto_msg_switch",true)
            } else {
                userCache.put("user_auto_msg_switch",false)
            }
        }
    }
}
