/*
 * Keeps a single nullable ad in a process-wide object and passes each pop-up request straight on
 * to ActivityDialogManager with its arguments unchanged. set replaces the stored ad outright, so
 * get returns whatever was set last, or null before the first set or after set(null).
 */
package com.quamedex.modulehome.ui.rp

import com.quamedex.modulehome.vo.AppDailyActivitiesAds
import com.quamedex.modulehome.vo.TimeLimitHBVO

/**
 * Holds the daily activity ad that ActivitiesDailyAdsDialog shows, and opens the activity
 * pop-ups that ActivitiesVM asks for once their data is cached.
 */
object DailyAdsHolder {
    private var ads: AppDailyActivitiesAds? = null

    fun get(): AppDailyActivitiesAds? = ads

    fun set(ads: AppDailyActivitiesAds?) {
        this.ads = ads
    }

    /**
     * Unlike requireUnlockDelayed in RedPacketManager, this passes no delay, so the callback has
     * to be named and the omitted argument takes its default.
     */
    fun showUnlockDialog(rpFloatHelper: RPFloatHelper, receiveTask: () -> Unit) =
        ActivityDialogManager.showUnlockGetTaskDialog(rpFloatHelper, receiveTaskCallback = receiveTask)

    fun showFreePlayFloat(rpFloatHelper: RPFloatHelper) =
        ActivityDialogManager.showFreePlayDialog(rpFloatHelper)

    fun showRebateFloat(rpFloatHelper: RPFloatHelper, type: String) =
        ActivityDialogManager.showRebateDialog(rpFloatHelper, type)

    fun showTimeLimitLongerFloat(rpFloatHelper: RPFloatHelper, countdownHb: TimeLimitHBVO, longerHb: TimeLimitHBVO) =
        ActivityDialogManager.showTimeLimitTwoDialog(rpFloatHelper, countdownHb, longerHb)

    fun showTimeLimitHbFloat(rpFloatHelper: RPFloatHelper, countdownHb: TimeLimitHBVO) =
        ActivityDialogManager.showTimeLimitOneDialog(rpFloatHelper, countdownHb)
}
