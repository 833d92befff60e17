/*
 * Implements FastLoginRouterService as an ARouter provider, so other modules reach fast-login
 * features through that interface only. Each show method builds a route, attaches arguments, casts
 * the object from navigation() to the expected dialog class and shows it on the given
 * FragmentManager. The cast throws if the route yields a different type or null. Network and
 * device-info requests are passed straight to FastLoginApi and DeviceInfoCollector, and init does
 * nothing.
 */
package com.quamedex.module.fastlogin.arouter

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.module.fastlogin.api.FastLoginApi
import com.quamedex.module.fastlogin.device.DeviceInfoCollector
import com.quamedex.module.fastlogin.ui.AutoLoginSHHelpDialog
import com.quamedex.module.fastlogin.ui.MwShHelpDialog
import com.quamedex.module.fastlogin.ui.QQAutoLoginDialog
import com.quamedex.module.fastlogin.ui.QuickStartRepairDialog
import com.quamedex.module.fastlogin.ui.WXQuickLoginTipDialog
import com.quamedex.modulecommonex.fast.FastLoginRouterService
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import java.util.ArrayList

@Route(path = "/fastlogin/provider_service")
class FastLoginRouterServiceImpl : FastLoginRouterService {


    override fun init(context: Context?) {
    }


    /**
     * 显示qq自动登录
     */
    override fun showQQAutoLogin(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) {

        (ARouter.getInstance().build("/fastlogin/fast_login/qq_auto_login")
            .withSerializable("qqAutoLoginVO", qqAutoLoginVO).navigation() as QQAutoLoginDialog).show(
            fragmentManager
        )
    }

    /**
     * 订单投诉检测
     */
    override fun checkUserComplainForOrder(paramsMap: Map<String?, Any?>): LiveData<ApiResponse<String?>> {
        // Leaves rc4Key at the interface default, so only the params map varies per call.
        return FastLoginApi.getApi().checkUserComplainForOrder(paramsMap)
    }


    override fun showServerHelp(fragmentManager: FragmentManager, imageList: ArrayList<String>) {

        // The image list goes in as a Serializable extra under "listImages", which the dialog
        // route must read with the same key.
        val dialog = ARouter.getInstance().build("/fastlogin/fast_login/server")
            .withSerializable("listImages", imageList).navigation() as AutoLoginSHHelpDialog
        // Width and height are set to the full screen size before show is called.
        dialog.setWidth(DisplayUtils.getScreenWidth())
        dialog.setHeight(DisplayUtils.getScreenHeight())
        dialog.show(fragmentManager)
    }

    override fun showMwHelp(fragmentManager: FragmentManager) {
        (ARouter.getInstance().build("/fastlogin/fast_login/mwmm").navigation() as MwShHelpDialog).show(
            fragmentManager
        )
    }

    /**
     * Returns the string from DeviceInfoCollector.getEncryptedDeviceInfo unchanged;
     * FastLoginApi.getAppMainInfo is not called here.
     */
    override suspend fun getMainInfo(): String {

        return DeviceInfoCollector.getEncryptedDeviceInfo()

    }

    /**
     * Uses the same "qqAutoLoginVO" extra key as showQQAutoLogin, but routes to the repair dialog
     * instead.
     */
    override fun showQuickRepair(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) {
        (ARouter.getInstance().build("/fastlogin/fast_login/quick_repair")
            .withSerializable("qqAutoLoginVO", qqAutoLoginVO)
            .navigation() as QuickStartRepairDialog).show(fragmentManager)
    }


    override fun showWxAutoLogin(fragmentManager: FragmentManager, orderId: String, packageName: String) {

        // orderId and packageName are passed as plain string extras under those exact keys.
        val dialog = ARouter.getInstance().build("/fastlogin/fast_login/wx_auto_login")
            .withString("orderId", orderId).withString("packageName", packageName)
            .navigation() as WXQuickLoginTipDialog
        dialog.show(fragmentManager)
    }
}
