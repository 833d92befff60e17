/*
 * Drives the user's "mine" tab: it shows an avatar, nickname, balance, red-packet count and a VIP
 * banner, or a logged-out placeholder. The cached "user_login_state" flag decides which view to
 * show, and the profile comes from UserInfoManager. initView wires the click routes and two
 * LiveEventBus observers that re-run refreshUserState. initData binds the cached profile once.
 * onVisibleStart starts a background sync and observes the view model's red-packet count each time
 * the tab becomes visible while logged in.
 */
package com.quamedex.moduleuser.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.orDefaultText
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserFragmentHomeMineBinding
import com.quamedex.moduleuser.ui.vm.MineNewVM
import com.quamedex.moduleuser.vo.RedPacketCountVO
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * ARouter uses this path to build the fragment without a direct class reference.
 */
@Route(path = "/user/user_tab")
class MineHomeFragment : QuameDexAppFragment<MineNewVM, UserFragmentHomeMineBinding>() {
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): UserFragmentHomeMineBinding {
        return UserFragmentHomeMineBinding.inflate(inflater, container, false)
    }

    /**
     * Shows the profile only when both the login flag is set and UserInfoManager has a profile; if
     * either is missing, the logged-out state is shown.
     */
    private fun refreshUserState() {
        val isLogin = getUserCache().boolean("user_login_state")
        val userInfo = UserInfoManager.getUserInfo()
        if (!isLogin || userInfo == null) {
            showLoggedOutState()
        } else {
            bindPersonInfo(userInfo)
        }
    }

    private fun bindPersonInfo(userInfo: PersonInfo) {
        // The avatar URL is read again from UserInfoManager's current profile, not from the
        // userInfo argument, and passes through orDefaultText and toHttpsUrl. The default icon
        // covers both loading and failure.
        Glide.with(appContext)
            .load(UserInfoManager.getUserInfo()?.jkxLl.orDefaultText().toHttpsUrl())
            .transform(CircleCrop())
            .placeholder(R.drawable.icon_user_default)
            .error(R.drawable.icon_user_default)
            .into(binding.headImage)
        binding.nicknameText.text = userInfo.jkxUsername
        binding.userAmountText.text = userInfo.jkxUsermoney
        val numInfo = userInfo.numInfo
        // hbNum is compared as a string. "3" sets the text and shows the dot, and "0" sets the
        // text but hides it. Null or empty hides the dot and leaves rpNumText as it was.
        if (!TextUtils.isEmpty(numInfo?.hbNum)) {
            binding.rpNumText.text = numInfo?.hbNum
            if ("0" != numInfo?.hbNum) {
                binding.viewRpNoticeDot.visibility = View.VISIBLE
            } else {
                binding.viewRpNoticeDot.visibility = View.GONE
            }
        } else {
            binding.viewRpNoticeDot.visibility = View.GONE
        }

        //判断是否开启会员开关
        val cardSwitch: Boolean = getUserCache().boolean("app_card_switch")
        // A cardStatus of 1 shows the renew banner whatever the switch says. A cardStatus of 0
        // shows the open banner only when app_card_switch is true. Any other case hides the
        // banner.
        if (userInfo.cardStatus == 1) {
            binding.llVip.visibility = View.VISIBLE
            binding.vipTitleText.text = "至尊VIP"
            binding.vipNoticeText.text = "租号专享85折"
            binding.vipOpenText.visibility = View.VISIBLE
            binding.vipOpenText.text = "立即续费"
        } else if (cardSwitch && userInfo.cardStatus == 0) {
            binding.llVip.visibility = View.VISIBLE
            binding.vipTitleText.text = "开通至尊VIP"
            binding.vipNoticeText.text = "超低折扣，福利不断"
            binding.vipOpenText.visibility = View.VISIBLE
            binding.vipOpenText.text = "立即开通"
        } else {
            binding.llVip.visibility = View.GONE
        }
    }

    /**
     * The views are reset explicitly because they would otherwise keep the previous user's values
     * after logout.
     */
    private fun showLoggedOutState() {
        Glide.with(appContext)
            .load(R.drawable.icon_user_default)
            .into(binding.headImage)
        binding.nicknameText.text = "登录/注册"
        binding.userAmountText.text = ""
        binding.rpNumText.text = ""
        binding.viewRpNoticeDot.visibility = View.GONE
        binding.llVip.visibility = View.GONE
    }

    /**
     * When logged out, this returns before the user info sync and before the red-packet count
     * is observed.
     */
    override fun onVisibleStart() {
        super.onVisibleStart()
        if (!getUserCache().boolean("user_login_state")) {
            showLoggedOutState()
            return
        }
        // While logged in, this sync runs on every visible start.
        UserServiceProvider.getService()?.syncUserInfoInBackground()
        observeRedPacketCount()
    }

    override fun initView() {
        // Each order entry passes 2 plus its own second argument: 1, 3, 2 and 5 in the order
        // below.
        binding.settingText.setOnClickListener {
            RouteNavigator.openSetting()
        }
        binding.orderIngText.setOnClickListener {
            OrderRouterLocator.getService()?.openOrderTab(2, 1)
        }
        binding.orderTsText.setOnClickListener {
            OrderRouterLocator.getService()?.openOrderTab(2, 3)
        }
        binding.orderYyText.setOnClickListener {
            OrderRouterLocator.getService()?.openOrderTab(2, 2)
        }
        binding.orderCdText.setOnClickListener {
            OrderRouterLocator.getService()?.openOrderTab(2, 5)
        }
        binding.llPersonInfo.setOnClickListener {
            // This checks for an empty "user_token" string rather than the login flag used
            // elsewhere. An empty token opens the login chooser instead of the profile.
            if (getUserCache().string("user_token").isEmpty()) {
                LoginRouterLocator.getService()?.smartChooseLoginActivity()
            } else {
                RouteNavigator.openProfile()
            }
        }
        binding.llUserAmount.setOnClickListener {
            RouteNavigator.openMyBalance()
        }
        binding.llRp.setOnClickListener {
            RouteNavigator.openMyRedPacket()
        }
        binding.llVip.setOnClickListener {
            ARouter.getInstance().build("/web/system_web").withString("title", "至尊VIP专区").withString("url", ApiDomains.getUrl()).navigation();
        }
        // The Boolean payload is ignored. Observing with this fragment as owner ties both
        // subscriptions to its lifecycle.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java).observe(this) {
            refreshUserState()
        }
        LiveEventBus.get("refresh_person_info_event", Boolean::class.java).observe(this) {
            refreshUserState()
        }
    }

    /**
     * When logged out, this returns without binding anything. When logged in, it binds whatever
     * profile is already cached without waiting for the sync, and skips binding if the cache is
     * null.
     */
    override fun initData() {
        super.initData()
        if (getUserCache().boolean("user_login_state").not()) {
            return
        }
        UserServiceProvider.getService()?.syncUserInfoInBackground()
        UserInfoManager.getUserInfo()?.let { bindPersonInfo(it) }
    }

    private fun observeRedPacketCount() {
        // A null count is ignored. A count of 4 sets the text to "4" and shows the dot. Zero or a
        // negative count hides the dot but leaves the previous rpNumText, such as a value from
        // hbNum, in place.
        viewModel.getHbcount().observe(this) { count: RedPacketCountVO? ->
            if (count != null) {
                if (count.hbCount > 0) {
                    binding.rpNumText.text = count.hbCount.toString()
                    binding.viewRpNoticeDot.visibility = View.VISIBLE
                } else {
                    binding.viewRpNoticeDot.visibility = View.GONE
                }
            }
        }
    }
}
