/*
 * Tests the account screens of the user module against the backend replacement: the user tab,
 * profile, balance, withdrawals, Alipay binding, real-name verification, pay password, phone
 * binding and change, update check, and each form's input rules. Most helpers come from
 * UserTestKit: logIn and logInNewUser, open (by ARouter path) and start (by intent) for screens,
 * nextStarted for the last started intent, and post for direct backend calls. After acting through
 * a screen, each test reads the account back with index() and compares the field the screen should
 * have changed, or else waits for the screen's toast. SMS codes are read from backend.lastSmsCode
 * for the phone in use.
 */
package com.quamedex.moduleuser

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.UserTestKit.await
import com.quamedex.moduleuser.UserTestKit.awaitToast
import com.quamedex.moduleuser.UserTestKit.backend
import com.quamedex.moduleuser.UserTestKit.click
import com.quamedex.moduleuser.UserTestKit.index
import com.quamedex.moduleuser.UserTestKit.logIn
import com.quamedex.moduleuser.UserTestKit.logInNewUser
import com.quamedex.moduleuser.UserTestKit.nextStarted
import com.quamedex.moduleuser.UserTestKit.open
import com.quamedex.moduleuser.UserTestKit.post
import com.quamedex.moduleuser.UserTestKit.start
import com.quamedex.moduleuser.UserTestKit.text
import com.quamedex.moduleuser.UserTestKit.token
import com.quamedex.moduleuser.UserTestKit.type
import com.quamedex.moduleuser.UserTestKit.verifiedUserWithPayPassword
import com.quamedex.libbase.ui.InstallApkActivity
import com.quamedex.moduleuser.ui.activity.*
import com.quamedex.moduleuser.ui.dialog.AppUpdateDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

/** moduleuser part 1 through the real screens, then the rules they rest on. */
@RunWith(AppTestRunner::class)
class UserAccountJobsTest {

    /**
     * Reading backend is done only for its effect; clearing userCache makes each test start logged
     * out.
     */
    @Before
    fun start() {
        backend
        userCache.clearAll()
    }

    /** The user tab shows the profile and the red-packet count, and leads to the balance. */
    @Test
    fun userTabShowsProfileAndOpensBalance() {
        logIn()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val tab = ARouter.getInstance().build("/user/user_tab").navigation() as Fragment
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, tab).commitNow()
        val view = tab.requireView()
        // Both values come from index(), so the tab must show exactly what the account holds.
        await("the nickname") { text(view.findViewById(R.id.tv_nickname)) == index()["jkx_username"].asString }
        await("the red-packet count") { text(view.findViewById(R.id.tv_rp_num)) == index()["numCount"].asJsonObject["hbNum"].asString }
        click(view.findViewById(R.id.ll_user_amount))
        // The balance row starts MyBalanceActivity, checked only by the class of the started
        // intent.
        assertEquals(MyBalanceActivity::class.java.name, nextStarted().component!!.className)
    }

    /** The profile opens the nickname editor, whose save changes the account. */
    @Test
    fun profileEditsTheNickname() {
        logInNewUser()
        val profile = open<MyProfileActivity>("/user/profile")
        // The nickname row starts the editor, which is then launched from that same intent.
        click(profile.binding.tvUserNickname)
        val editor = start<EditNickNameActivity>(nextStarted())
        type(editor.binding.etContent, "新昵称")
        click(editor.binding.titleBar.rightView)
        awaitToast("昵称修改成功")
        assertEquals("新昵称", index()["jkx_username"].asString)
    }

    /** The balance page shows the balance and the frozen amount of the account. */
    @Test
    fun balancePageShowsTheBalance() {
        logIn()
        val balance = open<MyBalanceActivity>("/user/my_balance")
        await("the balance") { text(balance.binding.amount) == index()["jkx_usermoney"].asString }
        assertEquals(index()["jkx_userdjmoney"].asString, text(balance.binding.djAmount))
    }

    /** A withdrawal with the pay password takes the amount from the balance. */
    @Test
    fun withdrawalTakesTheAmountFromTheBalance() {
        logIn()
        // The balance is read before the withdrawal so the drop can be measured.
        val before = index()["jkx_usermoney"].asDouble
        val page = open<WithdrawalsActivity>("/user/withdrawals")
        // Waits for the withdrawable amount to load, since the page checks the typed amount
        // against it.
        await("the withdrawable amount") { text(page.binding.tvCanWithdrawals).isNotEmpty() }
        type(page.binding.etMoneyToWithdrawals, "1")
        click(page.binding.tvWithdrawals)
        val pay = nextStarted()
        assertEquals(PayDialogActivity::class.java.name, pay.component!!.className)
        // Hands back a result with request code 1001 carrying the pay password, in place of the
        // pay dialog; the page then submits the withdrawal.
        shadowOf(page).receiveResult(pay, 1001, Intent().putExtra("payPwd", "123456"))
        assertEquals(WithdrawalsSuccessActivity::class.java.name, nextStarted().component!!.className)
        // The balance must drop by exactly the typed 1, within 0.001 for double rounding.
        assertEquals(before - 1, index()["jkx_usermoney"].asDouble, 0.001)
    }

    /** Binding Alipay with the SMS code and the pay password. */
    @Test
    fun bindsAlipay() {
        verifiedUserWithPayPassword(name = "赵六")
        val page = open<BindAliPayActivity>("/user/bind_ali_pay")
        type(page.binding.etAliNum, "zhao@example.com")
        // The name and phone fields are set directly rather than typed.
        page.binding.tvAliName.text = "赵六"
        page.binding.tvPhone.text = index()["jkx_userphone"].asString
        click(page.binding.tvGetCode)
        // The code exists only after the page's request reaches the backend, so the test polls for
        // it.
        await("the SMS code") { backend.lastSmsCode(text(page.binding.tvPhone)) != null }
        type(page.binding.etCode, backend.lastSmsCode(text(page.binding.tvPhone))!!)
        type(page.binding.etPayPsw, "123456")
        click(page.binding.tvSure)
        awaitToast("绑定成功")
        assertEquals("zhao@example.com", index()["alipayNum"].asString)
    }

    /** Unbinding Alipay clears the account. */
    @Test
    fun unbindsAlipay() {
        verifiedUserWithPayPassword()
        val phone = index()["jkx_userphone"].asString
        // Binds through direct posts rather than the screen, so the unbind screen has a binding to
        // remove.
        post("Appv2/User/getBindAlipaySmsCode", "token" to token(), "value" to UserTestKit.phoneValue(phone))
        post("Appv2/User/setBindAlipay", "token" to token(), "alipayNum" to "wang@example.com", "alipayName" to "王五",
            "phone" to phone, "code" to backend.lastSmsCode(phone)!!, "payPass" to "123456")
        assertEquals("wang@example.com", index()["alipayNum"].asString)
        val page = start<UnBindAliPayActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), UnBindAliPayActivity::class.java))
        click(page.binding.tvSure)
        // the page asks first, then unbinds
        val dialog = page.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        click(dialog.requireView().findViewById(com.quamedex.libcommon.R.id.positive_btn))
        // An unbound account holds JSON null in alipayNum.
        await("the unbinding") { index()["alipayNum"].isJsonNull }
    }

    /** The real-name form verifies the account. */
    @Test
    fun bindsTheIdCard() {
        logInNewUser()
        val page = open<BindIDCardActivity>("/user/bind_id_card")
        type(page.binding.etName, "孙七")
        // validId appends the matching check character, so only the name and the number format are
        // being tested.
        type(page.binding.etIdnum, validId("11010119850101001"))
        click(page.binding.tvSure)
        // A successful verification closes the page.
        await("the page to close") { page.isFinishing }
        assertEquals("已认证", index()["jkx_rz"].asString)
    }

    /** Setting the pay password of six digits. */
    @Test
    fun setsThePayPassword() {
        logInNewUser()
        val page = open<SetPayPswActivity>("/user/set_pay_password")
        type(page.binding.etPayPsw, "135790")
        click(page.binding.tvSure)
        await("the page to close") { page.isFinishing }
        // Only checks that some pay password is now stored, not its value.
        assertTrue(index()["jkx_userjymm"].asString.isNotEmpty())
    }

    /** Resetting a forgotten pay password with an SMS code. */
    @Test
    fun resetsThePayPasswordBySms() {
        verifiedUserWithPayPassword()
        val phone = index()["jkx_userphone"].asString
        val page = open<ResetPurchasePasswordActivity>("/user/reset_purchase_password")
        type(page.binding.etPhone, phone)
        click(page.binding.tvGetCode)
        await("the SMS code") { backend.lastSmsCode(phone) != null }
        type(page.binding.etCode, backend.lastSmsCode(phone)!!)
        type(page.binding.etPassword, "246802")
        click(page.binding.btnConfirm)
        // Polls a token-and-paypwd call until the backend accepts the new password with status 1.
        await("the new pay password") { post("Appv2/User/delLolRunNum", "token" to token(), "paypwd" to "246802")["status"].asInt == 1 }
    }

    /** Changing the pay password with the old one. */
    @Test
    fun changesThePayPassword() {
        verifiedUserWithPayPassword()
        // type 2 here and type 1 in passwordRules open the screen in different modes; this mode is
        // checked by the pay-password toast.
        val page = start<EditPasswordActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditPasswordActivity::class.java).putExtra("type", 2))
        type(page.binding.etOldPsw, "123456")
        type(page.binding.etNewPsw, "112233")
        click(page.binding.tvSure)
        awaitToast("支付密码修改成功") // the backend's answer once it holds the new password
    }

    /** Binding a phone to an account that has none (a QQ sign-up). */
    @Test
    fun bindsAPhone() {
        // a QQ sign-up of this device's own open id makes an account without a phone
        val openId = "qq-user-" + System.nanoTime()
        // The QQ login below reads this device's open id, so a fresh one makes a new account with
        // no phone.
        backend.setDeviceAccounts("13800000001", openId, "wx-openid-10002")
        // The finally block restores the device ids even if the login fails, so later tests keep
        // them.
        try {
            val data = post("Appv2/Login/qqLoginNew", "access_token" to "qq-token")["data"].asJsonObject
            // Only the login state and the token are stored; user_id stays unset.
            userCache.put("user_login_state", true).put("user_token", data["token"].asString)
        } finally {
            backend.setDeviceAccounts("13800000001", "qq-device-openid", "wx-openid-10002")
        }
        val phone = UserTestKit.newPhone()
        val page = open<BindingPhoneActivity>("/user/binding_phone")
        type(page.binding.etPhone, phone)
        click(page.binding.tvGetCode)
        await("the SMS code") { backend.lastSmsCode(phone) != null }
        type(page.binding.etCode, backend.lastSmsCode(phone)!!)
        click(page.binding.btnRegister)
        // Checks for JSON null first, since the account started without a phone.
        await("the bound phone") { index()["jkx_userphone"].let { !it.isJsonNull && it.asString == phone } }
    }

    /** Changing the bound phone: the old phone's code, then the new phone's. */
    @Test
    fun changesTheBoundPhone() {
        logInNewUser()
        val old = index()["jkx_userphone"].asString
        val page = open<ModifyPhoneActivity>("/user/modify_phone")
        // The old phone's code is needed before the change screen can be reached.
        click(page.binding.getCode)
        await("the old phone's code") { backend.lastSmsCode(old) != null }
        type(page.binding.code, backend.lastSmsCode(old)!!)
        click(page.findViewById(R.id.btn_modity))
        // The confirm button starts the change screen, which is launched from that same intent.
        val change = start<ChangeBindingPhoneActivity>(nextStarted())
        val fresh = UserTestKit.newPhone()
        type(change.binding.phoneEdit, fresh)
        click(change.binding.tvGetCode)
        await("the new phone's code") { backend.lastSmsCode(fresh) != null }
        type(change.binding.codeEdit, backend.lastSmsCode(fresh)!!)
        click(change.findViewById(R.id.btn_change))
        await("the new phone") { index()["jkx_userphone"].asString == fresh }
    }

    /** The phone appeal without the old phone: ID, reason and the new phone's code. */
    @Test
    fun appealsForANewPhone() {
        verifiedUserWithPayPassword(name = "周八")
        val fresh = UserTestKit.newPhone()
        // Starts the appeal's second step directly, with the first step's values passed as extras;
        // lastIdCard is the ID number the kit used for this user.
        val second = start<ModifyPhoneAppealSecondActivity>(
            Intent(org.robolectric.RuntimeEnvironment.getApplication(), ModifyPhoneAppealSecondActivity::class.java)
                .putExtra("realName", "周八").putExtra("idCard", UserTestKit.lastIdCard)
                .putExtra("imgPath", "uploads/id_photo.png").putExtra("reason", "旧手机号已停用")
        )
        type(second.binding.etNewPhone, fresh)
        click(second.binding.tvGetCode)
        await("the new phone's code") { backend.lastSmsCode(fresh) != null }
        type(second.binding.etCode, backend.lastSmsCode(fresh)!!)
        click(second.findViewById(R.id.btn_submit))
        await("the success dialog") { second.supportFragmentManager.fragments.any { it is com.quamedex.libcommon.ui.dialog.DialogBasicStyle } }
        // After the submission, a further mobileAppeal call with only the token must answer status
        // 0.
        assertEquals(0, post("Appv3/User/mobileAppeal", "token" to token())["status"].asInt)
    }

    /** The settings page checks for updates and answers that this is the latest version. */
    @Test
    fun settingsChecksForUpdates() {
        logIn()
        val page = open<SettingActivity>("/user/setting")
        // With the backend at its usual update setting, the check reports the current version as
        // the latest.
        click(page.findViewById(R.id.rl_checknew))
        awaitToast("当前已是最新版本")
    }

    /** 检查更新 with a newer version opens the update dialog, whose download goes to the installer, again through InstallApkActivity. */
    @Test
    fun newerVersionDownloadsAndInstalls() {
        logIn()
        val app = org.robolectric.RuntimeEnvironment.getApplication()
        // Registers an installer activity that accepts ACTION_VIEW for the APK MIME type, so
        // install intents have somewhere to resolve.
        val installer = ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart")
        shadowOf(app.packageManager).addActivityIfNotPresent(installer)
        shadowOf(app.packageManager).addIntentFilterForActivity(installer, IntentFilter(Intent.ACTION_VIEW).apply {
            addCategory(Intent.CATEGORY_DEFAULT)
            addDataType("application/vnd.android.package-archive")
        })
        // The storage permission is granted up front, so the download starts without a permission
        // prompt.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // The switch is raised for this test only and reset in finally, even when an assertion
        // fails.
        backend.setSwitch("app_update_version", 511)
        try {
            val page = open<SettingActivity>("/user/setting")
            click(page.findViewById(R.id.rl_checknew))
            var dialog: AppUpdateDialog? = null
            // Waits until the dialog's view exists, not just the fragment, before looking up its
            // button.
            await("the update dialog") { page.supportFragmentManager.fragments.filterIsInstance<AppUpdateDialog>().firstOrNull()?.takeIf { it.view != null }?.also { dialog = it } != null }
            val download = dialog!!.requireView().findViewById<TextView>(R.id.tv_progress)
            click(download)
            // The first tap downloads and then starts the installer with the APK type.
            await("the installer") { shadowOf(app).nextStartedActivity?.type == "application/vnd.android.package-archive" }
            assertEquals("下载完成，安装", text(download))
            Thread.sleep(700) // past the button's tap throttle
            click(download)
            val install = nextStarted()
            // The second tap's intent must resolve to InstallApkActivity, which then starts its
            // own APK-type intent.
            assertEquals(InstallApkActivity::class.java.name, app.packageManager.resolveActivity(install, 0)!!.activityInfo.name)
            Robolectric.buildActivity(InstallApkActivity::class.java, install).setup()
            assertEquals("application/vnd.android.package-archive", nextStarted().type)
        } finally {
            backend.setSwitch("app_update_version", 510)
        }
    }

    // ---- rules ----

    /** Pay password: six digits on the set screen; new passwords equal on the change screen. */
    @Test
    fun passwordRules() {
        logInNewUser()
        val set = open<SetPayPswActivity>("/user/set_pay_password")
        // Five digits trips the length check and "12345a" trips the format check, so both messages
        // must appear.
        type(set.binding.etPayPsw, "12345")
        click(set.binding.tvSure)
        awaitToast("密码长度不能小于6位")
        type(set.binding.etPayPsw, "12345a")
        click(set.binding.tvSure)
        awaitToast("密码格式不正确")
        val edit = start<EditPasswordActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditPasswordActivity::class.java).putExtra("type", 1))
        type(edit.binding.etOldPsw, "abc123456")
        // A three-character new password trips the new-password length check.
        type(edit.binding.etNewPsw, "abc")
        click(edit.binding.tvSure)
        awaitToast("新密码长度不能小于6位")
    }

    /** Withdrawal not above the balance; phone format; ID card fields; empty nickname. */
    @Test
    fun formRules() {
        logIn()
        val page = open<WithdrawalsActivity>("/user/withdrawals")
        await("the withdrawable amount") { text(page.binding.tvCanWithdrawals).isNotEmpty() }
        // An amount above the withdrawable balance is refused before the pay dialog opens.
        type(page.binding.etMoneyToWithdrawals, "100000")
        click(page.binding.tvWithdrawals)
        awaitToast("输入金额超出实际可提现余额，请重新输入")
        // A lone "." counts as no amount.
        type(page.binding.etMoneyToWithdrawals, ".")
        click(page.binding.tvWithdrawals)
        awaitToast("请输入提现金额")

        // The test switches to a fresh account halfway through.
        logInNewUser()
        val bind = open<BindingPhoneActivity>("/user/binding_phone")
        type(bind.binding.etPhone, "12345")
        click(bind.binding.tvGetCode)
        // Searches every shown toast rather than the last one, since another toast may follow the
        // phone check.
        await("the phone check") { "您输入的手机号不正确,请核对后重新输入" in com.quamedex.modulelogin.LoginTestKit.shownToasts() }

        val id = open<BindIDCardActivity>("/user/bind_id_card")
        // With both fields empty, the name is reported first.
        click(id.binding.tvSure)
        awaitToast("姓名不能为空!")
        type(id.binding.etName, "孙七")
        // validId("11010119850101001") yields check character 7, so this number, ending in 1,
        // fails the check.
        type(id.binding.etIdnum, "110101198501010011")
        click(id.binding.tvSure)
        awaitToast("请输入正确的身份证号")

        // Saving with the nickname box left empty must be refused.
        val nick = start<EditNickNameActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), EditNickNameActivity::class.java).putExtra("type", 1))
        click(nick.binding.titleBar.rightView)
        awaitToast("昵称不能为空")
    }

    /**
     * Weights the first 17 digits, takes the sum mod 11 and uses it to index the check characters.
     * For "11010119850101001" the products add up to 115, 115 mod 11 = 5, and index 5 of
     * "10X98765432" is '7', giving "110101198501010017". The appended "0" is cut off by substring,
     * and the loop reads only the first 17 characters.
     */
    private fun validId(body17: String): String {
        val b = body17 + "0"
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (b[it] - '0') * w[it] }
        return b.substring(0, 17) + "10X98765432"[sum % 11]
    }
}
