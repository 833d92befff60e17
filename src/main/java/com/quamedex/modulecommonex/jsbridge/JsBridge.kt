/*
 * Exposes native actions to page JavaScript through @JavascriptInterface methods. Most of them
 * open an ARouter route, switch a home tab through HomeRouterProvider, start login or share flows,
 * or post a MessageEventBean on the "web_messageEvent" LiveEventBus channel; a few return device
 * or display values. Many navigating calls set needRefresh first, and this is the only state the
 * class keeps. Calls that need an activity look it up through DFContextPotion.currentActivity()
 * and act only when it is a FragmentActivity.
 */
package com.quamedex.modulecommonex.jsbridge

import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.webkit.JavascriptInterface

import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.BitmapUtil
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.constant.MessageEventBean
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.util.MainHandler
import com.quamedex.libcommon.util.PackageHelper
import com.quamedex.modulecommonex.R
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeSubTab
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.share.ShareProviderLocator
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * JS给APP原生端调用
 */
class JsBridge {

    /**** 刷新开关 ***/
    var needRefresh = false


    /**** js方法start****/

    @JavascriptInterface
    fun gotoLogin() {
        // The flag is set before the login route, so it stays true even when no login service is
        // registered.
        needRefresh = true
        showToast("请先登录")
        LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity(null)
    }

    /**
     * Works like gotoLogin() but passes from under the "login_code" key, so gotoLogin(3) sends a
     * Bundle with login_code = 3.
     */
    @JavascriptInterface
    fun gotoLogin(from: Int) {
        needRefresh = true
        showToast("请先登录")
        val args = Bundle()
        args.putInt("login_code", from)
        LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity(args)
    }

    @JavascriptInterface
    fun gotoFree() {

    }

    @JavascriptInterface
    fun shortToast(message: String?) {
        // TextUtils.isEmpty covers both null and "", so the !! below only runs on a non-empty
        // message.
        if (TextUtils.isEmpty(message)) {
            return
        }


        showToast(message!!)

    }

    @JavascriptInterface
    fun longToast(message: String?) {
        // This uses the same null-or-empty guard as shortToast.
        if (TextUtils.isEmpty(message)) {
            return
        }


        showToast(message!!)

    }

    /**
     * js 调原生刷新title
     */
    @JavascriptInterface
    fun updateTitle(titleName: String?) {
        // The title is posted as is, even when null; the "updateTitle" name tells it apart from
        // other events on the same channel.
        LiveEventBus.get<Any>("web_messageEvent").post(MessageEventBean("updateTitle", titleName))
    }


    @JavascriptInterface
    fun setPayPwd() {
        needRefresh = true
        ARouter.getInstance().build("/user/set_pay_password").navigation()
    }

    @JavascriptInterface
    fun gotoRegister() {
        LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity(null)
    }

    @JavascriptInterface
    fun guiZe() {
        ARouter.getInstance().build("/web/system_web").withString("title", "活动规则").withString("url", ApiDomains.getImageUrl()).navigation()
    }

    @JavascriptInterface
    fun toBindAliPay() {
        needRefresh = true
        ARouter.getInstance().build("/user/bind_ali_pay").navigation()

    }

    @JavascriptInterface
    fun toMyTenanLeaseOrder() {
        needRefresh = true
        ARouter.getInstance().build("/order/tenant_lease_order").withInt("ordertype", 2).withInt("tab", 0).navigation()
    }

    @JavascriptInterface
    fun toWithdraw() {
        needRefresh = true
        ARouter.getInstance().build("/user/withdrawals").navigation()
    }

    @JavascriptInterface
    fun toRecharge() {
        needRefresh = true
        ARouter.getInstance().build("/pay/pay_recharge_path").navigation()
    }

    @JavascriptInterface
    fun toRentDesc(id: String?) {

        // Unlike gotoRentDesc, this leaves needRefresh as it was.
        ARouter.getInstance().build("/rent/rent_detail").withString("id", id).navigation()
    }

    @JavascriptInterface
    fun gotoRentDesc(id: String?) {
        // This clears the flag, so a refresh requested by an earlier call is dropped.
        needRefresh = false
        ARouter.getInstance().build("/rent/rent_detail").withString("id", id).navigation()
    }

    @JavascriptInterface
    fun toMainCollect() {

        // The ?. call makes this do nothing when no home router service is registered; the other
        // tab switches below behave the same way.
        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.CollectionTab(HomeSubTab.Account))
    }

    @JavascriptInterface
    fun toMine() {

        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.UserCenterTab)

    }

    @JavascriptInterface
    fun gotoHome() {
        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
    }

    /**
     * h5跳转nativeAPI
     */
    @JavascriptInterface
    fun gotoNativeActivity(data: String?) {
        // Delegates with stopRefresh = 0, which leaves needRefresh false.
        gotoNativeActivity(data, 0)

    }

    @JavascriptInterface
    fun gotoNativeActivity(data: String?, stopRefresh: Int) {
        // Only 1 sets the flag; for example, 0 or 2 both leave it false.
        needRefresh = stopRefresh == 1
        // A null data value becomes "" rather than skipping navigation.
        HomeNavigator.goToNative(data ?: "")
    }

    @JavascriptInterface
    fun toPay() {
        // The flag is set before the login check, so it stays true even when the user is sent to
        // log in instead.
        needRefresh = true
        // An empty stored token is treated as logged out, and the pay dialog is not built.
        if (userCache.string("user_token").isEmpty()) {
            LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity()
            return
        }
        // as? yields null when the route does not produce a DialogFragment, and the ?. on show
        // then skips it.
        val fragment = ARouter.getInstance().build("/order/pay_password").withString("pageType", "H5").navigation() as? DialogFragment
        val activity = DFContextPotion.currentActivity()
        // The dialog needs a supportFragmentManager, so nothing is shown when the current activity
        // is absent or is not a FragmentActivity.
        if (activity is FragmentActivity) {
            fragment?.show(activity.supportFragmentManager, "pay_password")
        }
    }


    @JavascriptInterface
    fun gotoJoinQQGroup(qqGroupNum: String?, qqGroupNumKey: String?) {
        val flag = IntentUtils.openQqScanner(qqGroupNumKey)
        if (!flag) showToast("抱歉，无法打开QQ群，请确定是否安装手机QQ或者QQ版本不支持。")
    }

    @JavascriptInterface
    fun sharePage(iconid: Int, url: String?, title: String?, desc: String?) {
        val activity = DFContextPotion.currentActivity()

        if (activity is FragmentActivity) {
            var icon: Bitmap?
            when (iconid) {
                1 -> icon = BitmapUtil.drawable2Bitmap(ContextCompat.getDrawable(DFContextPotion.currentApplication, R.drawable.share_web_1))
                2 -> icon = BitmapUtil.drawable2Bitmap(ContextCompat.getDrawable(DFContextPotion.currentApplication, R.drawable.share_web_2))
                else -> icon = BitmapUtil.drawable2Bitmap(PackageHelper.getAppIcon(DFContextPotion.currentApplication))
            }
            val sharePovider = ShareProviderLocator.getShareProviderService()
            // Null strings are sent as "", so shareWebPage always gets non-null text; nothing
            // happens if no share service is registered.
            sharePovider?.shareWebPage(activity.supportFragmentManager, title ?: "", desc
                    ?: "", url ?: "", icon)
        }
    }

    @JavascriptInterface
    fun shareAction(url: String?, title: String?, desc: String?) {
        val activity = DFContextPotion.currentActivity()
        if (activity is FragmentActivity) {
            val sharePovider = ShareProviderLocator.getShareProviderService()
            // This shares with a null icon, unlike the other share methods.
            sharePovider?.shareWebPage(activity.supportFragmentManager, title ?: "", desc
                    ?: "", url ?: "", null)
        }
    }

    @JavascriptInterface
    fun shareToFriend(url: String?, title: String?, desc: String?) {
        val activity = DFContextPotion.currentActivity()

        if (activity is FragmentActivity) {
            val icon: Bitmap?
            icon = BitmapUtil.drawable2Bitmap(PackageHelper.getAppIcon(DFContextPotion.currentApplication))
            val sharePovider = ShareProviderLocator.getShareProviderService()
            sharePovider?.shareWebPage(activity.supportFragmentManager, title ?: "", desc
                    ?: "", url ?: "", icon)
        }
    }

    @JavascriptInterface
    fun shareLoLAction(url: String?, content: String?) {
        val activity = DFContextPotion.currentActivity()

        if (activity is FragmentActivity) {
            val icon: Bitmap?
            icon = BitmapUtil.drawable2Bitmap(ContextCompat.getDrawable(DFContextPotion.currentApplication, R.drawable.share_web_game_lol))
            val sharePovider = ShareProviderLocator.getShareProviderService()
            // The title is fixed; only content and url come from the page.
            sharePovider?.shareWebPage(activity.supportFragmentManager, "英雄联盟赏金赛，三/四/五杀拿现金", content
                    ?: "", url ?: "", icon)
        }
    }


    //****js方法end*****//


    /***** 普通页面常见方法 *****/

    /***** 获取软件市场**** */
    @JavascriptInterface
    fun getApplicationMarket() {
        // Posts a payload-free request on the same channel as updateTitle; no value is returned to
        // JavaScript from here.
        LiveEventBus.get<Any>("web_messageEvent").post(MessageEventBean("getApplicationMarket", null))
    }


    /**** 获取设备id **** */
    @JavascriptInterface
    fun getDeviceId(): String? {
        var result: String? = CommonConfig.deviceInfo.deviceId
        // Falls back to uuid when deviceId is null, empty or the literal text "null"; for example,
        // a deviceId of "null" returns uuid instead.
        if (TextUtils.isEmpty(result) || "null" == result) {
            result = CommonConfig.deviceInfo.uuid
        }
        return result
    }

    /**** 获取标题栏高度 **** */
    @JavascriptInterface
    fun getTitleHigh(): Float {
        // Returns DisplayUtils.getStatusBarHeight() passed through px2dp, as a Float.
        return DisplayUtils.px2dp(DFContextPotion.currentApplication, DisplayUtils.getStatusBarHeight()).toFloat()
    }

    @JavascriptInterface
    fun gotoSpecialOffer(gameId: String?) {
        ARouter.getInstance().build("/rent/special_zone_path").withString("gameId", gameId).navigation()
    }

    @JavascriptInterface
    fun gotoRentList(data: String?) {
        // The JavaScript argument is forwarded under the "gameId" key.
        ARouter.getInstance().build("/rent/rent_list").withString("gameId", data).navigation()
    }

    @JavascriptInterface
    fun gotoRentAccount() {
    }


    @JavascriptInterface
    fun toPay(month: String?) {
        needRefresh = true
        if (userCache.string("user_token").isEmpty()) {
            LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity()
            return
        }
        // Same flow as toPay(), but the pay-password route gets pageType "recharge" plus the
        // month, which is passed on even when null.
        val fragment = ARouter.getInstance().build("/order/pay_password").withString("pageType", "recharge").withString("month", month).navigation() as? DialogFragment
        val activity = DFContextPotion.currentActivity()
        if (activity is FragmentActivity) {
            fragment?.show(activity.supportFragmentManager, "pay_password")
        }
    }


    @JavascriptInterface
    fun gotoRentListAndFreePlay(gameId: String?, gameName: String?) {
        // selectFreePlay is sent as the string "1", not as an int.
        ARouter.getInstance().build("/rent/rent_list").withString("gameId", gameId).withString("gameName", gameName).withString("selectFreePlay", "1").navigation()

    }

    @JavascriptInterface
    fun gotoRentGamenChoose() {

        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.RentTab)
    }

    @JavascriptInterface
    fun gotoRecharge(data: String?) {
        needRefresh = true
        // The amount text reaches the recharge page under the "howmuch" key.
        ARouter.getInstance().build("/pay/pay_recharge_path").withString("howmuch", data).navigation()
    }

    @JavascriptInterface
    fun toRedPacketActivity() {
        needRefresh = true
        ARouter.getInstance().build("/user/my_red_packet").navigation()
    }

    @JavascriptInterface
    fun finishActivity() {
        // JavaScript interface methods are called off the UI thread, so the back press is posted
        // to the main thread; the same BackPressTask instance is reused on every call.
        MainHandler.instance.runOnMainThread(BackPressTask.instance)
    }

    @JavascriptInterface
    fun logoutNative() {
        // The toast is shown before logout is requested, even when no login service is registered.
        showToast("退出成功")
        LoginRouterLocator.getLoginRouterService()?.logout()
    }

    @JavascriptInterface
    fun cxkOpenSuccess(result:String){

    }

}
