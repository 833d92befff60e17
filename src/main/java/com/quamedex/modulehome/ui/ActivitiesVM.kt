/*
 * Pulls activity and red-packet configuration from HomeApi and turns the results into cached
 * flags, floating red-packet widgets and LiveData or event-bus signals for the home screen. Each
 * public request runs in launchUI plus safeCoroutine, reads the token from userCache and writes
 * what it receives into userCache or appCache before showing a float or posting a value, so
 * readers of those cache keys see the data by then. requireActivitiesSwitch is the main entry: its
 * result goes through applySwitchers, which may chain into requireSoonExpiredHB. The RPFloatHelper
 * passed in by the caller is handed on to DailyAdsHolder or used directly to show floats.
 */
package com.quamedex.modulehome.ui

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.LottieCompositionFactory
import com.airbnb.lottie.LottieListener
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.orZeroDouble
import com.quamedex.libcommon.helper.orZeroInt
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.helper.toHttpsUrl
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulehome.api.HomeApi
import com.quamedex.modulehome.ui.rp.DailyAdsHolder
import com.quamedex.modulehome.ui.rp.RPFloatHelper
import com.quamedex.modulehome.ui.rp.RedPacketManager
import com.quamedex.modulehome.vo.AppDailyActivitiesAds
import com.quamedex.modulehome.vo.QuickRentIndexBean
import com.quamedex.modulehome.vo.QuickRentSearchBean
import com.quamedex.modulehome.vo.SwitchersSetVO
import com.quamedex.modulehome.vo.TimeLimitHBVO
import com.quamedex.modulehome.vo.UnlockTaskInfoBean
import com.jeremyliao.liveeventbus.LiveEventBus
import com.lzf.easyfloat.EasyFloat
import java.util.Date
import kotlinx.coroutines.delay

class ActivitiesVM : QuameDexBaseViewModel(){

    /**
     * Starts true and is cleared the first time a non-null adRes is handled, so the daily activity
     * ad loads at most once per ViewModel instance, even if requireActivitiesSwitch runs again.
     */
    private var adShown = true

    /**
     * Posts true once the soon-expiring red packet and its pop config have been cached under the
     * user_rp_soon_expired keys.
     */
    val soonExpiredHbLiveData = MutableLiveData<Boolean>()
    /**
     * Posted only after applySwitchers has written every flag, so observers can read the caches at
     * once.
     */
    val switchersSetLiveData = MutableLiveData<SwitchersSetVO>()
    val quickRentVisibleLiveData = MutableLiveData<Boolean>()
    /**
     * Carries either a bitmap (image ad) or a Lottie composition (animated ad), depending on
     * adRes.imgType.
     */
    val appDailyAdsLiveData = MutableLiveData<AppDailyActivitiesAds>()
    val freePlayPopLiveData = MutableLiveData<Boolean>()
    val timeLimitHbLiveData = MutableLiveData<Boolean>()
    val unlockTaskHbLiveData = MutableLiveData<Boolean>()
    /**
     * Posted after the same response is cached as JSON under user_rp_quick_rent_search_data;
     * failures show a toast and post nothing.
     */
    val quickRentSearchLiveData = MutableLiveData<QuickRentSearchBean>()

    /**
     * 每日首次进入 即将过期红包
     */
    private fun requireSoonExpiredHB() {
        // Holds the date of the last successful pop. Comparing it with today's formatted date
        // limits the popup to one per calendar day.
        val lastShowTime = userCache.string("user_rp_soon_expired_show_date")
        val nowDate = DateUtils.formatDate(Date(), DateUtils.datePattern)
        // An empty or null formatted date also stops the request, so an unformattable date never
        // triggers a call.
        if (nowDate.isNullOrEmpty() || nowDate == lastShowTime) {
            return
        }
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.getPopOutHb(userCache.string("user_token"))
                if (result.isSuccessful) {
                    var hb = result.data?.red_packet
                    val config = result.data?.pop_config
                    // The show date is saved only when both the packet list and the config are
                    // present. An empty or failed response leaves the date unchanged, so a later
                    // call the same day tries again.
                    if (!hb.isNullOrEmpty() && config != null) {
                        userCache.put("user_rp_soon_expired_show_date",nowDate)
                        userCache.put("user_rp_soon_expired_data", GsonUtils.toJson(hb))
                        userCache.put("user_rp_soon_expired_config",GsonUtils.toJson(config))
                        soonExpiredHbLiveData.postValue(true)
                    }
                }
            }
        }
    }

    private fun applySwitchers(switcherSetBean:SwitchersSetVO?){
        // A null switcher set leaves every cached flag at its earlier value and skips the ad,
        // popup and logout checks below.
        switcherSetBean ?: return
        //裂变红包开关，1开启
       val fissionRedpacketSwitchV3=switcherSetBean.fissionRedpacketSwitchV3
         appCache.put("app_appflr",fissionRedpacketSwitchV3==1)
        appCache.put("app_app10lx",switcherSetBean.luckydraw_switch==1)
        appCache.put("app_appalirecharge",switcherSetBean.alipayAdLink)
//        流量佣金开关
        appCache.put("app_appbackfeeswitch",switcherSetBean.backfee_switch)
        // 腾讯行为验证开关 1开启 0关闭
        appCache.put("tencent_captcha_switch",switcherSetBean.tencent_captcha_switch==1)
//        大额账号开关，为空或1时开启
        val premiumAccSwitch=switcherSetBean.premium_acc_switch
        // Worked cases: null or "" gives true, "1" gives true, "0" or any other text gives false.
        // The result goes to the cache and to the global AppFlags.enabled.
        val flag=  if (TextUtils.isEmpty(premiumAccSwitch)||"1"== premiumAccSwitch){
            true
        }else{
            false
        }
        appCache.put("premium_account_switch",flag)
        AppFlags.enabled = flag
//        卡劵提装开关
        userCache.put("app_card_switch",switcherSetBean.cxkSwitch==1)
//        卡劵抽奖开关
        userCache.put("app_luck_switch",switcherSetBean.cxkLuckSwitch==1)
//        qq登录和绑定开关
        appCache.put("app_qqloginsafeswitch",switcherSetBean.qq_login_safe_switch==1)
//        jpush极光登录开关
        appCache.put("app_jpush_login_switch",switcherSetBean.jpushLoginSwitch==1)
//        自动获取信誉分 1：开启 0 关闭
        userCache.put("app_auto_get_wzry_score",switcherSetBean.auto_get_wzry_score==1)
//        实名认证开关，0否 1是
        userCache.put("identity_auth_switch",switcherSetBean.real_name_act_switch==1)
        // When this block is absent, the monitoring keys keep their earlier cached values instead
        // of being reset.
        val visitMonitorBean = switcherSetBean.visitMonitorBean//游戏监控开关相关的配置
        visitMonitorBean?.let {
//            游戏监控开关 1开启 0关闭
            userCache.put("visit_switch",it.visit_switch==1)
//            需监控的游戏
            userCache.put("game_id_str",it.game_id_str)
//            游戏打开后连续访问接口的次数
            userCache.put("continue_visit_num",it.continue_visit_num)
//            游戏打开后总访问接口的次数
            userCache.put("count_visit_num",it.count_visit_num)
//            游戏关闭后访问接口的次数
            userCache.put("close_visit_num",it.close_visit_num)
        }
//        充值大额开关
        val payLargeSwitch = switcherSetBean.pay_large_switch
        // The switch is a string parsed to a double; null or unparsable text such as "abc" is
        // stored as 0.0.
        userCache.put("pay_large_switch",payLargeSwitch?.toDoubleOrNull().orZeroDouble())
        val guideGoodReputationBean = switcherSetBean.guideGoodReputationBean//引导提交好评 开关控制
        guideGoodReputationBean?.let {
//          引导提交好评开关(1开启)
            appCache.put("guide_good_reputation_switch",it.switchStatus==1)
//            弹窗间隔时间
            appCache.put("guide_good_reputation_time",it.intervalTime)
        }
        val mineTopAdBean = switcherSetBean.mineTopAdBean//我的 顶部广告配置
        mineTopAdBean?.let {
            // 图片地址
            appCache.put("app_mine_top_ad_imgurl",it.img)
            // 跳转地址
            appCache.put("app_mine_top_ad_jump_Url",it.url)
            // 标题
            appCache.put("app_mine_top_ad_url_title",it.title)
            // 沉浸式
            appCache.put("app_mine_top_ad_jump_Url_style",it.isImmersion)
        }
//        活动广告
        val adRes = switcherSetBean.adRes // 活动广告信息
        // The adShown check makes this a one-shot. The id, position, url and title are cached
        // before the creative loads, so they exist even if the load fails or imgType matches
        // neither branch.
        if (adRes != null && adShown) {
            adShown = false
            userCache.put("user_activities_ads_id",adRes.id)
            userCache.put("user_activities_ads_position",adRes.position)
            userCache.put("user_activities_ads_url",adRes.url)
            userCache.put("user_activities_ads_title",adRes.title)
            var lottiePath: String? = adRes.lottieBean?.path
            // imgType 1 loads a static image through Glide; the URL is passed through toHttpsUrl
            // first.
            if (adRes.imgType==1 && !TextUtils.isEmpty(adRes.img_path)){
                GlideHelper.with(DFContextPotion.currentApplication)
                    .asBitmap()
                    .load(adRes.img_path.toHttpsUrl())
                    .into(object : CustomTarget<Bitmap>() {
                        // Nothing holds the bitmap, so there is nothing to release when Glide
                        // clears the target.
                        override fun onLoadCleared(placeholder: Drawable?) {}
                        override fun onResourceReady(
                            resource: Bitmap,
                            transition: Transition<in Bitmap>?
                        ) {
                            // postValue is used because this runs in a Glide callback, not inside
                            // the coroutine.
                            appDailyAdsLiveData.postValue(AppDailyActivitiesAds(resource))
                        }
                    })
            } else if (adRes.imgType==2 && lottiePath != null && lottiePath.isNotEmpty() && lottiePath.endsWith(".json")) {
                // imgType 2 needs a non-empty path ending in ".json". Lottie fetches and parses it
                // asynchronously, and the listener posts the composition with a null bitmap.
                LottieCompositionFactory.fromUrl(DFContextPotion.currentApplication, lottiePath)
                    .addListener(object : LottieListener<LottieComposition> {
                        override fun onResult(composition: LottieComposition?) {
                            appDailyAdsLiveData.postValue(AppDailyActivitiesAds(null, composition))
                        }
                    })
            }
        }



        //        是否每日首次登陆弹窗
        userCache.put("user_red_packet_pop_switch",switcherSetBean.red_packet_pop_switch==1)
        // The soon-expired red packet is requested only when the daily popup switch is 1.
        // requireSoonExpiredHB still applies its own once-per-day date check.
        if(switcherSetBean.red_packet_pop_switch==1){
            requireSoonExpiredHB()
        }
        // With no stored token, the login service is told to log out. This runs after every switch
        // refresh, whatever the flags above were.
        if (userCache.string("user_token").isEmpty()){
            LoginRouterLocator.getService()?.logout()
        }
    }

    fun requireRebateOnSpecialTab(
        rpFloatHelper: RPFloatHelper,
        isSpecialTab:Boolean
    ) {
        // Both conditions must hold. The rebate is then requested in "show" mode (type "1").
        if (userCache.boolean("user_rp_rebate_can_check") && isSpecialTab) {
            requireFirstOrderRebate(rpFloatHelper,"1")
        }
    }

    /**
     * Asks the server for the unlock-task state. Only a successful response with vo.code 1 is
     * acted on, and the whole object is cached as JSON first.
     */
    fun checkUnlockTaskHbInfo( rpFloatHelper: RPFloatHelper,showDialog:Boolean){
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.unlockTaskCheck(userCache.string("user_token"))
                val vo = result.data
                if (result.isSuccessful && vo != null && vo.code==1) {
                    userCache.put("user_rp_unlock_task_hb_data",GsonUtils.toJson(vo))
                    when(vo.state){
                        // State 0 means the task has not been claimed yet: with showDialog it
                        // opens a dialog whose confirm action calls getUnlockTaskHb, otherwise it
                        // shows only the float.
                        0->{
                            if (showDialog){
                                DailyAdsHolder.showUnlockDialog(rpFloatHelper) {
                                    getUnlockTaskHb()
                                }
                            }else{
                                rpFloatHelper.showUnlockFloat()
                            }
                        }
                        // State 1 shows the float and hands the server time to RedPacketManager.
                        // Any other state caches the data and shows nothing.
                        1->{
                            rpFloatHelper.showUnlockFloat()
                            RedPacketManager.setUnlockTaskTime(vo.time)
                        }
                    }
                }
            }
        }
    }

    /**
     * Claims the unlock task. On success it toasts and passes the returned time to
     * RedPacketManager, matching the state-1 branch of checkUnlockTaskHbInfo.
     */
    fun getUnlockTaskHb(){
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.unlockTaskReceive(userCache.string("user_token"))
                val vo: UnlockTaskInfoBean? = result.data
                if (result.isSuccessful && vo != null ) {
                    showToast("领取任务成功")
                    RedPacketManager.setUnlockTaskTime(vo.time)
                }
            }
        }
    }

    /**
     * On a successful response with data, new_free_pop_has_show is set, the payload and its
     * over_time are cached, and then the free-play float is shown.
     */
    fun requestFreePlayPopHB(rpFloatHelper: RPFloatHelper) {
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.getFreePlayPop(userCache.string("user_token"))
                if (result.isSuccessful) {
                    val vo = result.data
                    vo?.let {
                        userCache.put("new_free_pop_has_show",true)
                        userCache.put("user_rp_free_play_data",GsonUtils.toJson(vo))
                        userCache.put("user_rp_free_play_remain_time",vo.over_time)
                        DailyAdsHolder.showFreePlayFloat(rpFloatHelper)
                    }
                }
            }
        }
    }

    fun requireActivitiesSwitch(){
        //安装后需要先引导
        val guideFlag=appCache.boolean("app_show_splash_guide_after_install",true)
        if(guideFlag){
            return
        }

        launchUI {
            safeCoroutine {
                // The request waits 1500 ms after launch before it is sent.
                delay(1500)
                val params=mutableMapOf(
                    "system" to "1",
                    "token" to userCache.string("user_token")
                )
                val result = HomeApi.holder.api.getSwitchersSet(params)

                if (result.isSuccessful) {
                    val switchers = result.data
                    // applySwitchers runs before postValue, so the caches are filled by the time
                    // observers get the value.
                    applySwitchers(switchers)
                    switchersSetLiveData.postValue(switchers)
                }
            }
        }
    }

    /**
     * type "1" checks for the rebate and shows its float. type "2" closes it, but the server can
     * refuse by returning status 2.
     */
    fun requireFirstOrderRebate( rpFloatHelper: RPFloatHelper,type: String){
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.checkRandHbMoney(userCache.string("user_token"), type)
                val itemResponse= result.data
                if (type=="1") {
                    // A pay_expire_time of 0 or less means there is no active rebate, and nothing
                    // is shown.
                    if(result.isSuccessful && itemResponse != null && itemResponse.pay_expire_time>0){
                        // 展示小红包
                        val desc = (itemResponse.pay_expire_time / 3600).toString() +
                                "小时内实际支付"+itemResponse.min_total_money.toString()+"元，" +
                                "最低"+ (itemResponse.money_get_times * 0.1).toString()+"元到账"
                        userCache.put("user_rp_rebate_activities_desc", desc)
                        // The countdown is set only in show mode. The status-2 branch below
                        // rebuilds the text but leaves the timer unchanged.
                        RedPacketManager.setRebateTime(itemResponse.pay_expire_time)
                        DailyAdsHolder.showRebateFloat( rpFloatHelper,type)
                    }
                }else if (type=="2"){ // 1==展示，2==关闭
                    if(result.isSuccessful ){
                        showToast(result.message)
                        // The float is removed by its fixed tag "rp_rebate_float", which has to
                        // match the tag used when DailyAdsHolder shows it.
                        EasyFloat.dismissAppFloat("rp_rebate_float")
                    } else if(result.status==2 && itemResponse != null){
                        val desc = (itemResponse.pay_expire_time / 3600).toString() +
                                "小时内实际支付"+itemResponse.min_total_money.toString()+"元，" +
                                "最低"+ (itemResponse.money_get_times * 0.1).toString()+"元到账"
                        userCache.put("user_rp_rebate_activities_desc", desc)
                        DailyAdsHolder.showRebateFloat( rpFloatHelper,type)
                    }else{
                        showToast(result.message)
                        EasyFloat.dismissAppFloat("rp_rebate_float")
                    }
                }

            }
        }
    }

    fun requireQuickRentAccount(gameId:String){
        launchUI {
            safeCoroutine {
                // The request always sends version 510 with the token and the selected game id.
                val params=mutableMapOf<String,Any>(
                    "version" to 510,
                    "token" to userCache.string("user_token"),
                    "gid" to gameId
                )
                val result = HomeApi.holder.api.searchQuickRent(params)
                val response= result.data
                if(result.isSuccessful && response != null){
                    userCache.put("user_rp_quick_rent_search_data",GsonUtils.toJson(response))
                    quickRentSearchLiveData.postValue(response)
                }else{
                    showToast(result.message)
                }
            }
        }
    }


    fun requireQuickRentIndex(){
        launchUI {
            safeCoroutine {
                val params=mutableMapOf<String,Any>(
                    "version" to 510,
                    "token" to userCache.string("user_token"),
                    "channel" to DeviceInfo.appChannel
                )
                // Loads the quick-rent home data with version 510 and the app channel.
                val result = HomeApi.holder.api.getQuickRentIndex(params)
                val response= result.data
                // An empty or null game_list counts as a failure and shows the server message,
                // even if the call itself succeeded.
                if(result.isSuccessful
                    && response != null
                    && !response.game_list.isNullOrEmpty()){

                    userCache.put("user_rp_quick_rent_game_data",GsonUtils.toJson(response.game_list))

                    // Goes out through LiveEventBus instead of LiveData, so any subscriber to this
                    // key gets it, not only observers of this ViewModel.
                    LiveEventBus.get<QuickRentIndexBean>("home_trigger_quick_rent_activities").post(response)

                }else{
                    showToast(result.message)
                }
            }
        }
    }


    /**
     * Shows the time-limited red-packet float. A successful but empty list returns quietly, with
     * no toast.
     */
    fun requireTimeLimitHB(rpFloatHelper: RPFloatHelper, ) {
        launchUI {
            safeCoroutine {
                val result = HomeApi.holder.api.getHbTimeLimitInfo(userCache.string("user_token"))
                if (result.isSuccessful) {
                    val vos = result.data
                    vos?.let {
                        if (vos.isEmpty())return@safeCoroutine
                        var countdownHb:TimeLimitHBVO?=null
                        var longerHb:TimeLimitHBVO?=null
                        // Entries are split by is_default. When several share a kind, the last one
                        // in the list wins, and there is no check that the two kinds appear.
                        vos.forEach {
                            // is_default 为1的是默认展示的限时红包
                            if(it.is_default==1){
                                countdownHb=it
                            }else{
                                longerHb=it
                            }
                        }
                        // Without a default entry, or when its count_down is null, 0 or negative,
                        // nothing is cached or shown.
                        if(countdownHb==null)return@safeCoroutine
                        val time= countdownHb?.count_down.orZeroInt()
                        if(time<=0)return@safeCoroutine
                        userCache.put("user_rp_time_limit_countdown_hb", GsonUtils.toJson(countdownHb))
                        userCache.put("user_limitredpacket_remain_time",time)
                        // longerHb may be null here. It is still serialised and stored, which
                        // replaces any earlier value under that key.
                        userCache.put("user_rp_time_limit_longer_hb", GsonUtils.toJson(longerHb))
                        // User info is refreshed in the background before the float appears, if a
                        // user service is registered.
                        UserServiceProvider.getService()?.syncUserInfoInBackground()
                        //展示红包浮窗
                        if (longerHb!=null){
                            // When a non-default packet exists, the combined float gets both
                            // packets; otherwise only the countdown float is shown.
                            DailyAdsHolder.showTimeLimitLongerFloat(rpFloatHelper, countdownHb!!, longerHb!!)
                        }else{
                            DailyAdsHolder.showTimeLimitHbFloat(rpFloatHelper, countdownHb!!)
                        }
                        // The countdown is started with the same seconds value stored in
                        // user_limitredpacket_remain_time.
                        RedPacketManager.setTimeLimitRemain(time)
                    }
                }
            }
        }
    }



}
