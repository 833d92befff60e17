/*
 * Sets the cached user_close_isshow flag to false, then routes to the system web page with the
 * title 申诉 and the appeal URL from ApiDomains.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.fragment.app.DialogFragment
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.api.ApiDomains

object ComplaintDialogAction {
    fun openComplaintPage(dialog: DialogFragment) {
        getUserCache().put(
            "user_close_isshow",
            false
        )

        ARouter.getInstance().build("/web/system_web")
            .withString("title", "申诉")
            .withString("url", ApiDomains.getAppealUrl())
            .navigation()
    }
}
