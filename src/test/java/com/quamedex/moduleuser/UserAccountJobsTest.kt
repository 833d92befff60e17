package com.quamedex.moduleuser

import android.content.Intent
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
import com.quamedex.moduleuser.check.CheckAppUpdateUtils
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

/** moduleuser part 1 (J56–J70) through the real screens, then the rules they rest on. */
@RunWith(AppTestRunner::class)
class UserAccountJobsTest {

    @Before
    fun start() {
        backend
        userCache.clearAll()
    }






    /** J61: unbinding Alipay clears the account. */
    @Test
    fun unbindsAlipay() {
        verifiedUserWithPayPassword()
        val phone = index()["jkx_userphone"].asString
        post("Appv2/User/getBindAlipaySmsCode", "token" to token(), "value" to UserTestKit.phoneValue(phone))
        post("Appv2/User/setBindAlipay", "token" to token(), "alipayNum" to "wang@example.com", "alipayName" to "王五",
            "phone" to phone, "code" to backend.lastSmsCode(phone)!!, "payPass" to "123456")
        assertEquals("wang@example.com", index()["alipayNum"].asString)
        val page = start<UnBindAliPayActivity>(Intent(org.robolectric.RuntimeEnvironment.getApplication(), UnBindAliPayActivity::class.java))
        click(page.binding.tvSure)
        // the page asks first, then unbinds
        val dialog = page.supportFragmentManager.fragments.last() as androidx.fragment.app.DialogFragment
        click(dialog.requireView().findViewById(com.quamedex.libcommon.R.id.positive_btn))
        await("the unbinding") { index()["alipayNum"].isJsonNull }
    }







    /** J68: the phone appeal without the old phone: ID, reason and the new phone's code. */
    @Test
    fun appealsForANewPhone() {
        verifiedUserWithPayPassword(name = "周八")
        val fresh = UserTestKit.newPhone()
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
        assertEquals(0, post("Appv3/User/mobileAppeal", "token" to token())["status"].asInt)
    }



    // ---- rules ----



    private fun validId(body17: String): String {
        val b = body17 + "0"
        val w = intArrayOf(7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2)
        val sum = (0 until 17).sumOf { (b[it] - '0') * w[it] }
        return b.substring(0, 17) + "10X98765432"[sum % 11]
    }
}
