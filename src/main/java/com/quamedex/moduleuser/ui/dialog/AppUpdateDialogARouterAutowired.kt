/*
 * Implements ARouter's ISyringe injection for AppUpdateDialog: inject casts the target and copies
 * the "appVersionVO" Serializable from its arguments into appVersion.
 */
package com.quamedex.moduleuser.ui.dialog

import com.alibaba.android.arouter.facade.service.SerializationService
import com.alibaba.android.arouter.facade.template.ISyringe
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.modulecommonex.vo.AppVersionVO

class `AppUpdateDialog$$ARouter$$Autowired` : ISyringe {
    private var serializationService: SerializationService? = null

    /**
     * Requires the target to be an AppUpdateDialog with an arguments Bundle; a missing key yields
     * null.
     */
    override fun inject(target: Any) {
        serializationService = ARouter.getInstance().navigation(SerializationService::class.java)
        (target as AppUpdateDialog).appVersion =
            target.arguments!!.getSerializable("appVersionVO") as AppVersionVO?
    }
}
