/*
 * Builds the real-name prompt dialog: its message comes from the user cache, and both buttons lead
 * to real-name flows.
 */
package com.quamedex.moduleorder.ui

import androidx.fragment.app.FragmentManager
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider

internal class RealNameDialog(
    private val fragmentManager: FragmentManager
) : Function1<DialogDefaultStyle.Builder, Unit> {
    override fun invoke(builder: DialogDefaultStyle.Builder) {
        builder.setTitle("提示")
        // The cached hint defaults to an empty string, and the cast throws if a non-String value
        // was stored under that key.
        builder.setContent(userCache.get("user_fact_name_hint", "") as String)
        builder.setNegativeButton("取消") {
            // Cancel shows the real-name guide dialog.
            OrderRouterLocator.service?.showRealNameGuideDialog(fragmentManager, false)
        }
        // The positive button opens ID-card binding and does nothing when no user service is
        // present.
        builder.setPositiveButton("去实名") {
            UserServiceProvider.service?.openBindIdCard()
        }
    }
}
