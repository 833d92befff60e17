/*
 * Registers a global ARouter degrade service whose onLost does nothing, so unmatched routes
 * navigated without a callback end there silently.
 */
package com.quamedex.modulecommonex.arouter

import android.content.Context
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.facade.service.DegradeService

//处理arouter出现异常情况的降级处理
@Route(path = "/service/degradeService")
class DegradeServiceImpl : DegradeService {
    override fun init(context: Context?) {
    }

    /**
     * ARouter calls this only for navigations made without a NavCallback.
     */
    override fun onLost(context: Context?, postcard: Postcard) {
    }
}
