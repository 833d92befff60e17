/*
 * Wraps ARouter navigation for the user module's screens. Each open method builds a postcard for a
 * fixed route path, attaches any extras under fixed keys and calls navigation().
 * openAppUpdateDialog instead uses navigation() to obtain a dialog fragment instance, which it
 * then either queues or shows directly.
 */
package com.quamedex.moduleuser.arouter

import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.dialog.DialogInfo
import com.quamedex.libbase.dialog.DialogQueue
import com.quamedex.modulecommonex.vo.AppVersionVO
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog

/**
 * 路由导航工具类
 *
 * 提供模块内部页面间跳转的统一入口，封装 ARouter 的导航调用。
 */
internal object RouteNavigator {

    fun openAppUpdateDialog(fragmentActivity: FragmentActivity, appVersionVO: AppVersionVO, isByQueue: Boolean) {
        // For a fragment route, navigation() returns a new instance rather than opening a screen;
        // the non-null cast throws if that value is null or not an AppUpdateDialog. appVersionVO
        // travels as a Serializable extra under the key appVersionVO.
        val dialogFragment: QuameDexAppDialogFragment<*> = ARouter.getInstance().build("/user/user/app_update_dialog")
            .withSerializable("appVersionVO", appVersionVO)
            .navigation() as AppUpdateDialog
        if (isByQueue) {
            // Hands the dialog, together with the activity, to the shared DialogQueue instead of
            // showing it at once.
            DialogQueue.getInstance().show(DialogInfo(fragmentActivity, dialogFragment, 1))
        } else {
            // Shows it at once through the activity's support fragment manager.
            dialogFragment.show(fragmentActivity.supportFragmentManager)
        }
    }

    fun openAntiIndulge() {
        ARouter.getInstance().build("/user/anti_indulge").navigation()
    }

    fun openBindAliPay() {
        ARouter.getInstance().build("/user/bind_ali_pay").navigation()
    }

    fun openBindIdCard() {
        ARouter.getInstance().build("/user/bind_id_card").navigation()
    }

    /**
     * Each argument is added only when non-null, so the defaults send 0 for both keys. For
     * example, openBindingPhone() puts stepNumbers=0 and txAction=0, while openBindingPhone(null,
     * 2) puts only txAction=2. Inside apply the withInt calls modify the same postcard, so their
     * return values can be ignored.
     */
    fun openBindingPhone(stepNumbers: Int? = 0, txAction: Int? = 0) {
        ARouter.getInstance().build("/user/binding_phone")
            .apply {
                stepNumbers?.let { withInt("stepNumbers", it) }
                txAction?.let { withInt("txAction", it) }
            }
            .navigation()
    }

    fun openBugSubmission() {
        ARouter.getInstance().build("/user/bug_submission").navigation()
    }

    fun openClientService() {
        ARouter.getInstance().build("/user/client_service").navigation()
    }

    fun openComplaintPath() {
        ARouter.getInstance().build("/user/complaintPath").navigation()
    }

    /**
     * id may be null and is passed to withString as is.
     */
    fun openComplaintDetail(id: String?) {
        ARouter.getInstance().build("/user/complaint_detail")
            .withString("id", id)
            .navigation()
    }

    fun openCreditScore() {
        ARouter.getInstance().build("/user/credit_score").navigation()
    }

    fun openForcePlayDetail() {
        ARouter.getInstance().build("/user/force_play_detail").navigation()
    }

    fun openModifyPassword(type: Int) {
        ARouter.getInstance().build("/user/modify_password")
            .withInt("type", type)
            .navigation()
    }

    fun openModifyPhone() {
        ARouter.getInstance().build("/user/modify_phone").navigation()
    }

    fun openMyBalance() {
        ARouter.getInstance().build("/user/my_balance").navigation()
    }

    fun openProfile() {
        ARouter.getInstance().build("/user/profile").navigation()
    }

    fun openMyRedPacket() {
        ARouter.getInstance().build("/user/my_red_packet").navigation()
    }

    fun openResetPurchasePassword() {
        ARouter.getInstance().build("/user/reset_purchase_password").navigation()
    }

    /**
     * The second value goes under the snake_case key unlock_code, not unlockCode.
     */
    fun openScreenShot(title: String, unlockCode: String) {
        ARouter.getInstance().build("/user/screen_shot")
            .withString("title", title)
            .withString("unlock_code", unlockCode)
            .navigation()
    }

    /**
     * Same null-skipping of extras as openBindingPhone, sent to the set_pay_password route.
     */
    fun openSetPayPassword(stepNumbers: Int? = 0, txAction: Int? = 0) {
        ARouter.getInstance().build("/user/set_pay_password")
            .apply {
                stepNumbers?.let { withInt("stepNumbers", it) }
                txAction?.let { withInt("txAction", it) }
            }
            .navigation()
    }

    fun openSetting() {
        ARouter.getInstance().build("/user/setting").navigation()
    }

    fun openYoungMode() {
        ARouter.getInstance().build("/user/young_mode").navigation()
    }

}
