/*
 * Shows, restores and removes up to four EasyFloat overlays on a host FragmentActivity, each
 * addressed by a fixed string tag, and drives them from values held in userCache. Each show method
 * reads its switch, remaining time or JSON from the cache. It then either returns early because
 * the overlay is already up or its input is missing, or, for the unlock overlay, dismisses and
 * rebuilds it. Builds go through an OnInvokeView that binds views and click handlers. Click
 * handlers and timers write back to or delete the same cache keys, which decides what a later show
 * call does. Two timers are shared state, the activity-scoped CountDownViewModel and one
 * LiveEventBus observer, and both are released in onActivityDestroy.
 */
package com.quamedex.modulehome.ui.rp

import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libbase.display.dp2px
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.modulehome.R
import com.quamedex.modulehome.ui.ActivitiesVM
import com.quamedex.modulehome.vo.SoonExpiredHbConfigVO
import com.quamedex.modulehome.vo.UnlockTaskInfoBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.OnInvokeView

/**
 * Receives lifecycle events only in the two annotated methods, and only after the caller adds this
 * object to the activity's lifecycle; onActivityResume, onActivityPause and onActivityStop are
 * plain methods.
 */
class RPFloatHelper(private val hostActivity: FragmentActivity) : LifecycleObserver {
    /**
     * Scoped to hostActivity's ViewModelStore, so any other lookup on that activity gets this same
     * instance. showNewerFreeFloat starts its timer here, and both dismissSoonExpireFloat and
     * onActivityDestroy cancel it.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        ViewModelProvider(hostActivity).get(
                CountDownViewModel::class.java
        )
    }

    /**
     * Optional; when null, the unlock overlay's click callbacks do not reload the unlock task.
     */
    var activitiesVM: ActivitiesVM? = null

    /**
     * Last observer registered with observeForever on the unlock countdown channel. observeForever
     * is not tied to a lifecycle, so this reference is what allows removal before a new
     * registration and on destroy.
     */
    private var unlockCountDownObserver: Observer<Long>? = null

    /**
     * 消灭即将过期的红包悬浮窗
     */
    fun dismissSoonExpireFloat() {
        countDownViewModel.cancel()
        EasyFloat.dismiss(hostActivity, "rp_soon_expire")
    }

    /**
     * 消灭新人免费红包悬浮窗
     */
    fun dismissNewerFreeFloat() {
        // isShow is compared with true, so a null result counts as not showing and nothing is
        // dismissed.
        val showing = EasyFloat.isShow(hostActivity,"rp_newer_free")
        if (showing != true) {
            return
        }
        EasyFloat.dismiss(hostActivity, "rp_newer_free")
    }

    fun hideSoonExpireFloat() {
        EasyFloat.hide(hostActivity, "rp_soon_expire")
    }

    fun showNewerFreeFloat() {
        // The remaining seconds persist in the cache across calls; zero or negative means nothing
        // is shown.
        val remainTime = userCache.int("user_rp_free_play_remain_time")
        if (remainTime <= 0) {
            return
        }
        val showing = EasyFloat.isShow(hostActivity,"rp_newer_free")
        if (showing == true) {
            return
        }
        // Not draggable, snapped to the right edge, and anchored bottom-right with a negative y
        // offset that lifts it by 70dp; the other overlays use the same placement.
        EasyFloat.with(hostActivity)
            .setLayout(R.layout.float_activities_new_user_free,
                invokeView = {
                    it.clickWithTrigger {
                        ARouter.getInstance()
                            .build("/web/system_web")
                            .withInt("statusStyleValue",2)
                            .withBoolean("isBlack", false)
                            .withBoolean("hasTitleBar", false)
                            .withString("url", ApiDomains.getSystemWebUrl())
                            .navigation()
                    }
                    val timeView = it.findViewById<TextView>(R.id.tv_time)
                    userCache.put("user_rp_free_play_remain_time",remainTime)
                    timeView.text = remainTime.toString()+"s过期"
                    countDownViewModel.startCountDown(remainTime,1,object :CountDownListener{
                        override fun tick(remain: Long) {
                            // Each tick writes the remaining time back, so a later
                            // showNewerFreeFloat after a dismissal resumes from the last saved
                            // second instead of the original value.
                            userCache.put("user_rp_free_play_remain_time",remain.toInt())
                            // Example: remain 3725 gives hour 1, min 2, second 5, each passed
                            // through DateUtils.toTwoString and joined with colons. The first tick
                            // replaces the seconds-only text set before the countdown started.
                            val hour = remain / 3600
                            val min = remain % 3600 / 60
                            val second = remain % 3600 % 60
                            timeView.text = DateUtils.toTwoString(hour) + ":" + DateUtils.toTwoString(min) + ":" + DateUtils.toTwoString(second)
                        }

                        override fun finish() {
                            // Removing the key ends the persisted countdown together with the
                            // overlay.
                            userCache.delete("user_rp_free_play_remain_time")
                            EasyFloat.dismiss(hostActivity, "rp_newer_free")
                        }
                    })
                })
            .setSidePattern(SidePattern.RIGHT)
            .setDragEnable(false)
            .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -DFContextPotion.currentApplication.dp2px(70f))
            .setTag("rp_newer_free")
            .show()
    }


    fun showRechargeFloat() {
        // The overlay appears only while this cached switch is true.
        val rechargeSwitch = userCache.boolean("user_rp_recharge_switch")
        if (!rechargeSwitch) {
            return
        }
        val showing = EasyFloat.isShow(hostActivity,"rp_recharge")
        if (showing == true) {
            return
        }
        EasyFloat.with(hostActivity)
            .setLayout(
                R.layout.float_activities_recharge,
                invokeView = RechargeInvokeView()
            )
            .setSidePattern(SidePattern.RIGHT)
            .setDragEnable(false)
            .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -DFContextPotion.currentApplication.dp2px(70f))
            .setTag("rp_recharge")
            .show()
    }


    private inner class RechargeInvokeView : OnInvokeView {
        override fun invoke(view: View) {
            // Both buttons dismiss the overlay and clear the switch, so showRechargeFloat stays
            // silent until the switch is set true again.
            view.findViewById<ImageView>(R.id.img_action_recharge_close).clickWithTrigger {
                EasyFloat.dismiss(hostActivity, "rp_recharge")
                userCache.put("user_rp_recharge_switch", false)
            }
            view.findViewById<ImageView>(R.id.img_action_recharge).clickWithTrigger {
                EasyFloat.dismiss(hostActivity, "rp_recharge")
                userCache.put("user_rp_recharge_switch", false)
                // The jump URL is read from the cache at click time, not when the overlay is
                // built.
                ARouter.getInstance()
                        .build("/web/system_web")
                        .withString("title", "充值特惠限时抢")
                        .withString("url", userCache.string("user_rp_recharge_jump_url"))
                        .navigation()
            }
        }
    }

    fun showSoonExpireFloat() {
        // Only the emptiness of the data string is checked; the parsed config supplies the image.
        // A false pop switch, an empty data string or a null parse result all skip the overlay.
        val data = userCache.string("user_rp_soon_expired_data")
        val dataConfig = userCache.string("user_rp_soon_expired_config")
        val bean = GsonUtils.fromJson(dataConfig, SoonExpiredHbConfigVO::class.java)
        val redPacketSwitch = userCache.boolean("user_red_packet_pop_switch")
        if (redPacketSwitch && data.isNotEmpty() && bean!=null) {
            val showing = EasyFloat.isShow(hostActivity,"rp_soon_expire")
            if (showing == true) {
                return
            }
            // A float that exists but is not showing was hidden, by hideSoonExpireFloat or by a
            // tap on it, so it is re-shown as is rather than rebuilt with a new config.
            val float = EasyFloat.getFloatView(hostActivity,"rp_soon_expire")
            if (float != null) {
                EasyFloat.show(hostActivity, "rp_soon_expire")
                return
            }
            // ShowPattern.CURRENT_ACTIVITY is set only for this overlay; the others leave the
            // pattern unset.
            EasyFloat.with(hostActivity)
                .setLayout(
                    R.layout.float_activities_soon_expired,
                    invokeView = SoonExpireInvokeView(bean)
                )
                .setShowPattern(ShowPattern.CURRENT_ACTIVITY)
                .setSidePattern(SidePattern.RIGHT)
                .setDragEnable(false)
                .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -DFContextPotion.currentApplication.dp2px(70f))
                .setTag("rp_soon_expire")
                .registerCallback { show { } }
                .show()
        }
    }

    private inner class SoonExpireInvokeView(val bean: SoonExpiredHbConfigVO) : OnInvokeView {
        override fun invoke(view: View) {
            view.findViewById<ImageView>(R.id.iv_pink_close).clickWithTrigger {
                EasyFloat.dismiss(hostActivity, "rp_soon_expire")
                // Dismissal removes the view, so the getFloatView branch no longer finds it, and
                // deletes both cached entries it was built from.
                userCache.delete("user_rp_soon_expired_data")
                userCache.delete("user_rp_soon_expired_config")
            }
            val ivSoonExpired = view.findViewById<ImageView>(R.id.iv_soon_expired)
            GlideHelper.with(DFContextPotion.currentApplication)
                .load(bean.h5_susp_img).into(ivSoonExpired)
            view.clickWithTrigger {
                // Hidden rather than dismissed, so the view survives and showSoonExpireFloat can
                // bring it back with EasyFloat.show. The helper itself is handed to
                // RedPacketManager.jumpSoonExpired.
                EasyFloat.hide(hostActivity, "rp_soon_expire")
                RedPacketManager.jumpSoonExpired(
                    hostActivity,
                    this@RPFloatHelper,
                    200
                )
            }
        }
    }

    fun showUnlockFloat() {
        // Unlike the other show methods, an overlay that is already up is dismissed so it is
        // rebuilt from the latest cached task data. If that data does not parse, the old overlay
        // stays gone.
        val showing = EasyFloat.isShow(hostActivity,"rp_unlock_red")
        if (showing == true) {
            EasyFloat.dismiss(hostActivity, "rp_unlock_red")
        }

        val unlockHb = userCache.string("user_rp_unlock_task_hb_data")
        val bean = GsonUtils.fromJson(unlockHb, UnlockTaskInfoBean::class.java) ?: return
        EasyFloat.with(hostActivity)
            .setLayout(
                R.layout.include_rp_float_unlock,
                invokeView = UnlockInvokeView(bean)
            )
            .setSidePattern(SidePattern.RIGHT)
            .setDragEnable(false)
            .setGravity(Gravity.RIGHT or Gravity.BOTTOM, 0, -DFContextPotion.currentApplication.dp2px(70f))
            .setTag("rp_unlock_red")
            .registerCallback { show { } }
            .show()
    }

    private inner class UnlockInvokeView(val bean: UnlockTaskInfoBean) : OnInvokeView {
        override fun invoke(view: View) {
            val imgRedBg = view.findViewById<ImageView>(R.id.iv_unlock_red_bg)
            val flDecorate = view.findViewById<FrameLayout>(R.id.fl_red_dec)
            val tvPrice = view.findViewById<TextView>(R.id.tv_price)
            val tvCountDown = view.findViewById<TextView>(R.id.tv_count_down)
            // States 0 and 1 choose the background and whether the price frame shows. States 2 and
            // 3 dismiss the overlay as soon as it is bound. Any other value keeps the layout's
            // defaults.
            when (bean.state) {
                0 -> {//领取奖励
                    imgRedBg.setImageResource(R.drawable.home_ic_rp_float_unlock_hb_get_bg)
                    flDecorate.visibility = View.GONE
                }
                1 -> {//显示倒计时
                    imgRedBg.setImageResource(R.drawable.home_ic_rp_float_unlock_hb_countdown_bg)
                    flDecorate.visibility = View.VISIBLE
                    tvPrice.text = bean.total_price.orDefault()
                }
                2 -> {
                    EasyFloat.dismiss(hostActivity, "rp_unlock_red")
                }
                3 -> {
                    EasyFloat.dismiss(hostActivity, "rp_unlock_red")
                }
            }
            view.findViewById<ImageView>(R.id.iv_cancel).clickWithTrigger {
                EasyFloat.dismiss(hostActivity, "rp_unlock_red")
                userCache.delete("user_rp_unlock_task_hb_data")
            }
            // Clicks act only in states 0 and 1. Both paths ask activitiesVM to reload the unlock
            // task when RedPacketManager invokes the callback, and they do nothing more when
            // activitiesVM is null.
            view.clickWithTrigger {
                if (bean.state == 1) {//倒计时中，立即解锁
                    RedPacketManager.requireUnlockNow(this@RPFloatHelper, hostActivity) {
                        activitiesVM?.getUnlockTaskHb()
                    }
                } else if (bean.state == 0) {//倒计时已结束 领取红包
                    RedPacketManager.requireUnlockDelayed(this@RPFloatHelper, 200) {
                        activitiesVM?.getUnlockTaskHb()
                    }
                }
            }

            val tag = "tag_unlock_task_closed_countdown"
            val countDownObserver = object : Observer<Long> {
                override fun onChanged(it: Long) {
                    // Values come from whatever posts to this LiveEventBus channel. Example: 59
                    // gives hour 0, min 0, second 59. Zero or less clears the cached task and
                    // removes the overlay.
                    if (it > 0) {
                        val hour = it / 3600
                        val min = it % 3600 / 60
                        val second = it % 3600 % 60
                        tvCountDown.text = DateUtils.toTwoString(hour) + ":" + DateUtils.toTwoString(min) + ":" + DateUtils.toTwoString(second)
                    } else {
                        userCache.delete("user_rp_unlock_task_hb_data")
                        EasyFloat.dismiss(hostActivity, "rp_unlock_red")
                    }
                }
            }
            // The previous observer is removed before the new one is stored and registered, so
            // rebuilding the overlay leaves only one observer from this helper, bound to the
            // newest views.
            unlockCountDownObserver?.let { LiveEventBus.get(tag, Long::class.java).removeObserver(it) }
            unlockCountDownObserver = countDownObserver
            LiveEventBus.get(tag, Long::class.java).observeForever(countDownObserver)
        }
    }

    fun onActivityResume() {
    }

    fun onActivityPause() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onActivityStart() {
    }

    fun onActivityStop() {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onActivityDestroy() {
        // The observeForever observer would otherwise keep its views and hostActivity reachable
        // after destroy. Cancelling the countdown stops ticks from writing to the cache.
        countDownViewModel.cancel()
        unlockCountDownObserver?.let {
            LiveEventBus.get("tag_unlock_task_closed_countdown", Long::class.java).removeObserver(it)
        }
        unlockCountDownObserver = null
    }
}
