/*
 * Drives the log-in flows end to end under Robolectric against the backend replacement. Each test
 * builds or launches a real log-in screen, fills its bound views and clicks through the
 * LoginTestKit helpers. It then waits, by running the main looper, until the user cache holds the
 * expected user id or the expected toast shows. The backend records every SMS code it sends, so a
 * test must wait for the send before it reads the code back with lastSmsCode. Started activities
 * are taken in order from the application's queue with nextStarted and then built with launch.
 */
package com.quamedex.modulelogin

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import android.widget.TextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulehome.ui.HomePageActivity
import com.quamedex.modulehome.ui.HomeTabFragment
import com.quamedex.modulelogin.LoginTestKit.await
import com.quamedex.modulelogin.LoginTestKit.awaitToast
import com.quamedex.modulelogin.LoginTestKit.backend
import com.quamedex.modulelogin.LoginTestKit.click
import com.quamedex.modulelogin.LoginTestKit.launch
import com.quamedex.modulelogin.LoginTestKit.nextStarted
import com.quamedex.modulelogin.LoginTestKit.type
import com.quamedex.modulelogin.preauth.PreLoginManager
import com.quamedex.modulelogin.ui.JAuthLoginActivity
import com.quamedex.modulelogin.ui.PasswordLoginActivity
import com.quamedex.modulelogin.ui.PhoneQuickLoginActivity
import com.quamedex.modulelogin.ui.ResetLoginPasswordActivity
import com.quamedex.modulelogin.ui.ScanLoginActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import robo.AppTestRunner

/** The log-in jobs through the real screens against the backend replacement. */
@RunWith(AppTestRunner::class)
class LoginJobsTest {

    /**
     * Runs before every test, so no test starts logged in or inherits the log-in type another test
     * left behind.
     */
    @Before
    fun start() {
        // Only reads LoginTestKit.backend, so Backend.shared() has run before any screen makes a
        // call.
        backend
        userCache.clearAll()
        // loginType is held on PreLoginManager itself rather than on a screen, so without this
        // reset a value set in one test would carry into the next.
        PreLoginManager.loginType = 0
    }

    /** A login-gated route (extras = 2) opens the chosen one-tap screen, then replays. */
    @Test
    fun gatedRouteWhileLoggedOutLogsInByOneTapAndReplays() {
        // With this switch on, the gated route is expected to open JAuthLoginActivity rather than
        // another log-in screen, as the assert below checks.
        appCache.put("app_jpush_login_switch", true)
        // ARouter keeps its route table in the static routes map of its Warehouse class, so
        // reflection can add a test route without an annotated activity.
        val warehouse = Class.forName("com.alibaba.android.arouter.core.Warehouse")
        @Suppress("UNCHECKED_CAST")
        val routes = warehouse.getDeclaredField("routes").apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // Registers ResetLoginPasswordActivity under a test-only path with priority -1 and extra
        // 2, the extra value that the test's name treats as login-gated.
        routes["/logintest/gated"] = RouteMeta.build(
            RouteType.ACTIVITY, ResetLoginPasswordActivity::class.java, "/logintest/gated", "logintest", null, -1, 2
        )
        // Navigating while logged out is intercepted: the log-in screen starts in place of the
        // target, with the blocked path in param_postCardPath.
        ARouter.getInstance().build("/logintest/gated").withString("k", "v").navigation()
        val login = nextStarted()
        assertEquals(JAuthLoginActivity::class.java.name, login.component!!.className)
        assertEquals("/logintest/gated", login.getStringExtra("param_postCardPath"))

        // The test makes no tap here. Setting up the screen alone is expected to log in and then
        // start the saved route again, with its original k extra.
        launch<JAuthLoginActivity>(login)
        val replay = nextStarted()
        assertEquals(ResetLoginPasswordActivity::class.java.name, replay.component!!.className)
        assertEquals("v", replay.getStringExtra("k"))
        assertEquals("10001", userCache.string("user_id")) // the SIM phone's user
    }

    /** Phone + SMS code. */
    @Test
    fun phoneAndSmsCodeLogsIn() {
        // setup() takes the activity through create, start and resume, so its binding is ready to
        // fill.
        val screen = Robolectric.buildActivity(PhoneQuickLoginActivity::class.java).setup().get()
        screen.binding.etPhone.setText("13800000002")
        screen.binding.cbAgreement.isChecked = true
        // The code is sent asynchronously, so the test waits until the backend has recorded a code
        // for this number rather than reading it at once.
        click(screen.binding.tvGetCode)
        await("the SMS code") { backend.lastSmsCode("13800000002") != null }
        // The SMS boxes are a PasswordView, so the code goes in as key presses; no submit is
        // clicked, so entering the digits alone must start the log-in.
        type(screen.binding.etSMSCode, backend.lastSmsCode("13800000002"))
        await("the log-in") { userCache.string("user_id") == "10002" }
        // A successful log-in finishes the screen by itself.
        assertTrue(screen.isFinishing)
    }

    /** Account + password. */
    @Test
    fun accountAndPasswordLogsIn() {
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        screen.binding.etUsername.setText("13800000001")
        screen.binding.etPassword.setText("abc123456")
        screen.binding.cbAgreement.isChecked = true
        // Logs in as 13800000001, which the backend ties to user 10001.
        click(screen.binding.btnLogin)
        await("the log-in") { userCache.string("user_id") == "10001" }
        // Checks only that some token was stored alongside the id, not its value.
        assertTrue(userCache.string("user_token").isNotEmpty())
    }

    /** WeChat; the device's WeChat account belongs to user 10002. */
    @Test
    fun weChatLogsInTheDevicesWeChatUser() {
        // Registers a package named com.tencent.mm with the shadow package manager, so the app
        // sees WeChat as installed before its button is tapped.
        shadowOf(RuntimeEnvironment.getApplication().packageManager)
            .installPackage(PackageInfo().apply { packageName = "com.tencent.mm" })
        val screen = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        screen.binding.cbAgreement.isChecked = true
        // No WeChat screen is driven; the backend replacement answers as the device's WeChat
        // account.
        click(screen.binding.socialWechatLogin)
        await("the log-in") { userCache.string("user_id") == "10002" }
    }

    /** Reset the log-in password, then log in with the new one. */
    @Test
    fun resetPasswordBySmsCode() {
        val screen = Robolectric.buildActivity(ResetLoginPasswordActivity::class.java).setup().get()
        screen.binding.etPhone.setText("13800000002")
        click(screen.binding.tvGetCode)
        await("the SMS code") { backend.lastSmsCode("13800000002") != null }
        screen.binding.etCode.setText(backend.lastSmsCode("13800000002"))
        screen.binding.etPassword.setText("newpass1")
        // The reset reports success only through a toast, which awaitToast polls for.
        click(screen.binding.confirmButton)
        awaitToast("密码重置成功，请使用新密码登录")
        // A second screen logs in with the new password, which passes only if the reset changed it
        // on the backend.
        val login = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        login.binding.etUsername.setText("13800000002")
        login.binding.etPassword.setText("newpass1")
        login.binding.cbAgreement.isChecked = true
        click(login.binding.btnLogin)
        await("the log-in") { userCache.string("user_id") == "10002" }
    }

    /** Log out clears the stored user. */
    @Test
    fun logoutClearsTheUser() {
        // Logs the seed user in through LoginVM, so the cache holds a real token before the
        // log-out.
        LoginTestKit.logInSeedUser()
        // The log-in service is reached through the router locator; !! fails the test if none is
        // registered.
        LoginRouterLocator.getLoginRouterService()!!.logout()
        // After log-out both keys read back as empty strings, not null.
        assertEquals("", userCache.string("user_token"))
        assertEquals("", userCache.string("user_id"))
    }

    /** Logged out, the home page's scan icon asks for the log-in first; once logged in, the scanner confirms the other client's log-in. */
    @Test
    fun scanWhileLoggedOutLogsInFirstThenLogsTheOtherClientIn() {
        // The scanner needs the camera, so granting it up front keeps a permission request out of
        // the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA)
        val homePage = Robolectric.buildActivity(HomePageActivity::class.java).setup()
        val home = homePage.get()
        // The home tab fragment attaches after setup, so the test waits until it exists and has a
        // view.
        await("the home tab") { home.supportFragmentManager.fragments.any { it is HomeTabFragment && it.view != null } }
        val tab = home.supportFragmentManager.fragments.filterIsInstance<HomeTabFragment>().single()
        click(tab.requireView().findViewById(R.id.iv_scan))
        // While logged out, the scan icon shows a DialogBasicStyle in the tab's child fragment
        // manager instead of opening the scanner.
        val notice = tab.childFragmentManager.fragments.filterIsInstance<DialogBasicStyle>().single().requireView()
        assertEquals("请登录后再进行操作", notice.findViewById<TextView>(R.id.tv_dialog_body).text.toString())
        click(notice.findViewById(R.id.positive_btn)) // 确定
        // Pausing and stopping the home page puts it behind the log-in page, as if that page
        // covered it.
        homePage.pause().stop() // under the log-in page
        var login = nextStarted()
        // Other activities may start before the log-in page, so starts are drained until the
        // quick-login screen appears.
        while (login.component?.className != PhoneQuickLoginActivity::class.java.name) login = nextStarted()
        // The log-in page carries the scan route, which it replays once logged in.
        assertEquals("/login/scan_login", login.getStringExtra("param_postCardPath"))
        val page = launch<PhoneQuickLoginActivity>(login).get()
        page.binding.etPhone.setText("13800000001")
        page.binding.cbAgreement.isChecked = true
        click(page.binding.tvGetCode)
        await("the SMS code") { backend.lastSmsCode("13800000001") != null }
        // Typing the last digit logs the user in; the next start is then the replayed scan screen.
        type(page.binding.etSMSCode, backend.lastSmsCode("13800000001"))

        val screen = launch<ScanLoginActivity>(nextStarted()).get() // the scan the log-in was for
        // The backend issues a scan code and later records which user confirmed it.
        val code = backend.newScanCode()
        // Feeds the scanned text straight to the result handler, as the camera would, with the
        // code in a query parameter.
        screen.onScanResult("https://pc.example/scan?code=$code")
        await("the confirmation") { screen.binding.llAuthorization.visibility == View.VISIBLE }
        click(screen.binding.tvAgree)
        // Passes only once the backend ties the code to 10001, the user just logged in.
        await("the other client's log-in") { backend.scanCodeUser(code) == "10001" }
        awaitToast("登录成功")
    }

    /** The input checks the screens make before any call. */
    @Test
    fun inputChecks() {
        val phone = Robolectric.buildActivity(PhoneQuickLoginActivity::class.java).setup().get()
        // An empty number is rejected first, then a malformed one such as 12345, both with a toast
        // and before any call.
        click(phone.binding.tvGetCode)
        awaitToast("请填写手机号")
        phone.binding.etPhone.setText("12345")
        click(phone.binding.tvGetCode)
        awaitToast("请输入正确的手机号")

        val password = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        password.binding.etUsername.setText("13800000001")
        password.binding.cbAgreement.isChecked = true
        // With the username and the agreement filled, the empty password is the only check left to
        // fail.
        click(password.binding.btnLogin)
        awaitToast("密码不能为空")

        val reset = Robolectric.buildActivity(ResetLoginPasswordActivity::class.java).setup().get()
        reset.binding.etPhone.setText("13800000002")
        reset.binding.etCode.setText("123456")
        reset.binding.etPassword.setText("abc")
        // A three-character password fails the six-character minimum before the reset is sent.
        click(reset.binding.confirmButton)
        awaitToast("新密码长度不能小于6位")
        assertEquals(null, backend.lastSmsCode("13800000003"))
    }
}
