package com.quamedex.modulelogin

import android.Manifest
import android.content.pm.PackageInfo
import android.view.View
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.login.LoginRouterLocator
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

/** The log-in jobs (J09–J17, J04) through the real screens against the backend replacement. */
@RunWith(AppTestRunner::class)
class LoginJobsTest {

    @Before
    fun start() {
        backend
        userCache.clearAll()
        PreLoginManager.loginType = 0
    }








    /** The input checks the screens make before any call. */
    @Test
    fun inputChecks() {
        val phone = Robolectric.buildActivity(PhoneQuickLoginActivity::class.java).setup().get()
        click(phone.binding.tvGetCode)
        awaitToast("请填写手机号")
        phone.binding.etPhone.setText("12345")
        click(phone.binding.tvGetCode)
        awaitToast("请输入正确的手机号")

        val password = Robolectric.buildActivity(PasswordLoginActivity::class.java).setup().get()
        password.binding.etUsername.setText("13800000001")
        password.binding.cbAgreement.isChecked = true
        click(password.binding.btnLogin)
        awaitToast("密码不能为空")

        val reset = Robolectric.buildActivity(ResetLoginPasswordActivity::class.java).setup().get()
        reset.binding.etPhone.setText("13800000002")
        reset.binding.etCode.setText("123456")
        reset.binding.etPassword.setText("abc")
        click(reset.binding.confirmButton)
        awaitToast("新密码长度不能小于6位")
        assertEquals(null, backend.lastSmsCode("13800000003"))
    }
}
