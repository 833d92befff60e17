/*
 * Builds each promotion popup, connects its buttons to logging, page navigation, tab switches and
 * RPFloatHelper floats, and passes it to the shared DialogQueue wrapped in a DialogInfo along with
 * a priority number. The priorities used here are 7, 8, 2 and 0, and two entries also get a start
 * delay through setDelay. The unlock countdown dialog is the one popup shown straight on the
 * activity's fragment manager instead of through the queue. The quick-rent methods set
 * RedPacketManager flags before queuing, and the daily ads handlers read ad data from userCache at
 * click time.
 */
package com.quamedex.modulehome.ui.rp

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.dialog.DialogInfo
import com.quamedex.libbase.dialog.DialogQueue
import com.quamedex.libcommon.helper.orZeroDouble
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.user.userlog.AdsUpType
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.modulehome.vo.AppDailyActivitiesAds
import com.quamedex.modulehome.vo.QuickRentSearchBean
import com.quamedex.modulehome.vo.TimeLimitHBVO

object ActivityDialogManager {
    //当前展示的每日活动广告
    var dailyAds: AppDailyActivitiesAds? = null

    //每日活动弹窗
    fun showDailyAdsDialog(hostActivity: FragmentActivity, ads: AppDailyActivitiesAds){
        // Stored before queuing and never cleared in this object, so it keeps the last ads passed
        // in even after that dialog closes.
        dailyAds = ads
        // The close and click logs take position and id from userCache keys rather than from the
        // ads argument, so they report whatever was last cached. The trailing 7 is the queue
        // priority.
        DialogQueue.getInstance().show(DialogInfo(hostActivity, ActivitiesDailyAdsDialog.create().apply {
                //关闭按钮点击事件回调
                this.closeCallback = {
                    UserLogUtil.uploadClickAdsLog(
                        userCache.int("user_activities_ads_position"), userCache.string(
                            "user_activities_ads_id"
                        ), AdsUpType.CLOSE
                    )
                }
                //每日活动广告图点击后事件回调
                this.imageClickCallback = {
                    userCache.let {
                        //点击统计
                        UserLogUtil.uploadClickAdsLog(
                            userCache.int(
                                "user_activities_ads_position"
                            ), userCache.string(
                                "user_activities_ads_id"
                            ), AdsUpType.CLICK
                        )
                        // The target URL and title are read from the cache when the image is
                        // clicked, not when the dialog is created.
                        val appDailyActivitiesAdsUrl =
                            userCache.string("user_activities_ads_url")
                        val appDailyActivitiesAdsTitle =
                            userCache.string("user_activities_ads_title")
                        // A substring match, so any URL containing this text goes to the ID-card
                        // binding page instead of the generic web-or-native route.
                        if (appDailyActivitiesAdsUrl.contains("www.gamerent.example/m/index/notice.html?id=1271")) {
                            //已登录直接进入实名认证页，否则先登录
                            if (userCache.string("user_token").isNotEmpty()) {
                                ARouter.getInstance().build("/user/bind_id_card").navigation()
                            } else {
                                LoginRouterLocator.getService()?.openPostCardPage("/user/bind_id_card", null)
                            }
                        } else {
                            // Every other URL is handled by HomeNavigator with the cached title.
                            HomeNavigator.goToWebOrNative(appDailyActivitiesAdsUrl,appDailyActivitiesAdsTitle)
                        }
                    }
                }

            }
            //优先级
            ,7))
    }



    //拉新活动弹窗
    fun showLaXinDialog(hostActivity: FragmentActivity){
        // The click opens the system web page with a fixed title and the posters URL; the priority
        // is 8.
        DialogQueue.getInstance().show(
            DialogInfo(hostActivity,
                ActivitiesLaXinDialog.create().apply {
                    this.clickCallback = {
                        ARouter.getInstance().build(
                            "/web/system_web"
                        )
                            .withString("title", "新人专享福利")
                            .withString("url", ApiDomains.postersUrl())
                            .navigation()
                    }
                },8)
        )

    }



    //返利活动弹窗
    fun showRebateDialog(rpFloatHelper: RPFloatHelper,type:String){
        // No host activity is given here. Both close and go-to-order resume the float helper, and
        // go-to-order also switches to the rent tab.
        DialogQueue.getInstance().show(DialogInfo(null,ActivitiesRebateDialog.newInstance(type).apply {
            //点击关闭回调逻辑
            this.closeAction = {
                rpFloatHelper.onActivityResume()
            }
            //点击去下单回调逻辑
            this.goOrderAction = {
                rpFloatHelper.onActivityResume()
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            }
        },8))
        // This runs as soon as the dialog is queued, not on a click, so onActivityResume is called
        // once now and again on close or order.
        rpFloatHelper.onActivityResume()
    }


    //免单活动弹窗
    fun showFreePlayDialog(rpFloatHelper: RPFloatHelper){
        // The newer-user free float appears only when this dialog is dismissed.
        DialogQueue.getInstance().show(DialogInfo(null,ActivitiesFreePlayDialog.create().apply {
            //关闭弹窗回调逻辑
            this.dismissCallback = {
                rpFloatHelper.showNewerFreeFloat()
            }
        },8))
    }


    //新用户红包弹窗
    fun showNewUserHBDialog(hostActivity: FragmentActivity){
        // Queued with priority 2, unlike the 8 used by most of the others; confirm only switches
        // to the rent tab.
        DialogQueue.getInstance().show(DialogInfo(hostActivity,ActivitiesNewUserHBDialog.newInstance().apply {
            //确认按钮回调，切换首页标签
            this.confirmAction = {
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            }
        },2))
    }



    //充值特惠限时券弹窗
    fun showRechargeDialog(rpFloatHelper: RPFloatHelper,hostActivity: FragmentActivity){
        // Both the close icon and the image show the recharge float. The image click also sets
        // user_rp_recharge_switch to false before opening the cached jump URL.
        DialogQueue.getInstance().show(DialogInfo(hostActivity,ActivitiesRechargeDialog.newInstance().apply {
            //点击关闭图标
            this.onCloseClick = {
                rpFloatHelper.showRechargeFloat()
            }
            //点击活动图
            this.onImageClick = {
                rpFloatHelper.showRechargeFloat()
                userCache.put("user_rp_recharge_switch", false)
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "充值特惠限时抢")
                    .withString(
                        "url",
                        userCache.string("user_rp_recharge_jump_url")
                    )
                    .navigation()
            }
        },8))
    }

    //快速出租选择账号弹窗
    fun showQuickRentAccountChooseDialog(hostActivity: FragmentActivity,quickRentSearchBean: QuickRentSearchBean) {
        // With a null detail nothing happens: no flags are set and no dialog is queued.
        quickRentSearchBean.detail?.let {
            // Both flags are set before the dialog is queued. Cancel sets the checked flag again,
            // so it is true whichever way the dialog ends.
            RedPacketManager.apply {
                setQuickRentChecked(true)
                setQuickRentDialogShown(true)
            }
            //红包可抵扣金额
            var delMoney = 0.0
            // delMoney stays 0.0 unless a hongbao exists and the rent cost reaches its rent_fee
            // threshold. If that holds, it is the smaller of the cost and the balance. Example:
            // pmoney 5.0 and szq "3" give 15.0; rent_fee "10" passes; balance 8.0 gives delMoney
            // 8.0. With rent_fee "20", it stays 0.0.
            quickRentSearchBean.hongbao?.let { hongbao ->
                val rentPrice = it.pmoney.times(it.szq?.toDoubleOrNull().orZeroDouble())
                val redPrice = hongbao.rent_fee?.toDoubleOrNull().orZeroDouble()
                if (rentPrice >= redPrice) {
                    // The deduction is capped by both the hongbao balance and the rent cost.
                    delMoney = if (rentPrice >= hongbao.balance) hongbao.balance else rentPrice
                }
            }
            // Mode 1 adds gameId and the tag submit_order_normal; any other mode sends "0", leaves
            // out gameId and uses submit_order_free. The route result is added as a fragment with
            // no container, and nothing happens if it is not a Fragment.
            DialogQueue.getInstance().show(DialogInfo(hostActivity,ActivitiesQuickRentAccountChooseDialog.newInstance(
                delMoney,
                quickRentSearchBean.model,
                it
            ).apply {
                //点击“下单”事件回调
                this.orderAction = { quickRentMode ->
                    if (quickRentMode == 1) {
                        (ARouter.getInstance().build("/order/submitOrderPath")
                            .withString("quickRentMode", "1")
                            .withString("gameId", it.gid)
                            .withString("rentId", it.rentId)
                            .withString("rentTime", it.szq)
                            .navigation() as? Fragment)
                            ?.run {
                                hostActivity.supportFragmentManager
                                    .beginTransaction()
                                    .add(this, "submit_order_normal")
                                    .commitNow()
                            }
                    } else {
                        (ARouter.getInstance().build("/order/submitOrderPath")
                            .withString("quickRentMode", "0")
                            .withString("rentId", it.rentId)
                            .withString("rentTime", it.szq)
                            .navigation() as? Fragment)
                            ?.run {
                                hostActivity.supportFragmentManager
                                    .beginTransaction()
                                    .add(this, "submit_order_free")
                                    .commitNow()
                            }
                    }

                }
                //取消/关闭按钮事件回调
                this.cancelAction = {
                    RedPacketManager.setQuickRentChecked(true)
                }
            }, 8))
        }


    }




    //快速出租选择游戏弹窗
    fun showQuickRentGameChooseDialog(hostActivity: FragmentActivity,itemClickCallback:(String)->Unit){
        // Only the shown flag is set here; the checked flag is set only by cancel, while game
        // selection goes straight to the caller's callback.
        RedPacketManager.apply {
            setQuickRentDialogShown(true)
        }
        DialogQueue.getInstance().show(DialogInfo(hostActivity,ActivitiesQuickRentGameChooseDialog.newInstance().apply {
            //点击游戏选择按钮后回调事件
            this.gameSelectAction = itemClickCallback
            //点击取消按钮回调事件
            this.cancelAction = {
                RedPacketManager.setQuickRentChecked(true)
            }
        },8))
    }


    //即将过期优惠券弹窗
    fun showSoonExpiredDialog(hostActivity: FragmentActivity,rpFloatHelper: RPFloatHelper,delay: Int = 1500){
        // The delay, 1500 by default, is set on the DialogInfo. Both buttons show the soon-expire
        // float, and use also switches to the rent tab.
        DialogQueue.getInstance().show(DialogInfo(hostActivity,ActivitiesSoonExpiredDialog.newInstance().apply {
            //点击立即使用回调逻辑
            this.onUseClick = {
                //展示红包悬浮窗
                rpFloatHelper.showSoonExpireFloat()
                //切换首页标签
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            }
            //点击关闭回调逻辑
            this.onCloseClick = {
                //展示红包悬浮窗
                rpFloatHelper.showSoonExpireFloat()
            }
        },8).apply { this.setDelay(delay) })
    }


    //解锁游戏倒计时任务弹窗
    fun showUnlockCountDownTaskDialog(rpFloatHelper: RPFloatHelper,hostActivity: FragmentActivity,receiveTaskCallback:()->Unit){
        // Shown directly on the activity's fragment manager, so this dialog does not wait its turn
        // in DialogQueue. receiveTaskCallback runs on dismiss, and use shows the unlock float.
        ActivitiesUnlockCountDownTaskDialog.newInstance().apply {
            //弹窗关闭回调逻辑
            setOnDismissCallback(receiveTaskCallback)
            //点击去使用回调逻辑，展示新手免单悬浮窗
            onUseCallback = {
                rpFloatHelper.showUnlockFloat()
            }
        }.show(hostActivity.supportFragmentManager)
    }



    //领取免租金任务弹窗
    fun showUnlockGetTaskDialog(rpFloatHelper: RPFloatHelper,delay:Int = 1500,receiveTaskCallback:()->Unit){
        // Confirm hands off to receiveTaskCallback, and cancel shows the unlock float. It has no
        // host activity and uses a delay of 1500 by default.
        DialogQueue.getInstance().show(DialogInfo(null,ActivitiesUnlockGetTaskDialog.create().apply {
            //设置确认回调逻辑
            setConfirmCallback(receiveTaskCallback)
            //设置取消回调逻辑
            setCancelCallback{
                //取消领取任务时展示新手免单浮窗
                rpFloatHelper.showUnlockFloat()
            }
        },8).apply { this.setDelay(delay) })
    }


    //限时抢优惠券一个
    fun showTimeLimitOneDialog(rpFloatHelper: RPFloatHelper,countdownTimeRP:TimeLimitHBVO){
        // Priority 0 with type "1"; confirm calls onActivityStop on the float helper.
        DialogQueue.getInstance().show(DialogInfo(null,ActivitiesTimeLimitOneDialog.newInstance("1",countdownTimeRP).apply {
            //设置确认回调逻辑
            onConfirmCallback = {
                rpFloatHelper.onActivityStop()
            }
        },0))
    }

    //限时抢优惠券两个
    fun showTimeLimitTwoDialog(rpFloatHelper: RPFloatHelper,countdownTimeRP:TimeLimitHBVO,longerTimeRP:TimeLimitHBVO){
        // Use and dismiss both call onActivityStop, and use also switches to the rent tab.
        DialogQueue.getInstance().show(DialogInfo(null,ActivitiesTimeLimitTwoDialog.newInstance(countdownTimeRP,longerTimeRP).apply {
            //设置去使用回调逻辑
            onUseCallback = {
                rpFloatHelper.onActivityStop()
                HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
            }
            //设置弹窗消失回调逻辑
            onDismissCallback = {
                rpFloatHelper.onActivityStop()
            }
        },0))
    }
}
