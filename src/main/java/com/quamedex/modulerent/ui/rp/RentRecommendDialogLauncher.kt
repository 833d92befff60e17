/*
 * Opens the rent recommendation dialogs. The newly and oldly dialogs get their RentRecommendBean
 * as JSON in userCache under the key the dialogs read, and this happens before show() is called,
 * so the data is there by the time the dialog's initView runs.
 */
package com.quamedex.modulerent.ui.rp

import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.modulerent.vo.RentRecommendBean

object RentRecommendDialogLauncher {
    fun showPushDialog(hostActivity: FragmentActivity) {
        // The push red-packet dialog needs no cached data.
        val dialog = RPJPushHBDialog.newInstance()
        dialog.show(hostActivity.supportFragmentManager)
    }

    fun showNewlyDialog(
        hostActivity: FragmentActivity,
        gameId: String,
        browseIds: String,
        data: RentRecommendBean
    ) {
        userCache.put("user_rp_rent_recommend_data", GsonUtils.toJson(data))
        // Only gameId and browseIds go through the factory; the bean itself goes through the cache
        // written above.
        RPRentRecommendNewlyDialog.newInstance(gameId, browseIds).show(hostActivity.supportFragmentManager)
    }

    fun showOldlyDialog(hostActivity: FragmentActivity, data: RentRecommendBean) {
        userCache.put("user_rp_rent_recommend_data", GsonUtils.toJson(data))
        RPRentRecommendOldlyDialog.create().show(hostActivity.supportFragmentManager)
    }
}
