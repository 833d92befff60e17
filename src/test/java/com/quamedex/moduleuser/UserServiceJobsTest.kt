package com.quamedex.moduleuser

import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.UserTestKit.await
import com.quamedex.moduleuser.UserTestKit.awaitToast
import com.quamedex.moduleuser.UserTestKit.backend
import com.quamedex.moduleuser.UserTestKit.logIn
import com.quamedex.moduleuser.UserTestKit.logInNewUser
import com.quamedex.moduleuser.UserTestKit.open
import com.quamedex.moduleuser.UserTestKit.post
import com.quamedex.moduleuser.UserTestKit.text
import com.quamedex.moduleuser.UserTestKit.token
import com.quamedex.moduleuser.ui.activity.AntiIndulgeActivity
import com.quamedex.moduleuser.ui.activity.ChatListActivity
import com.quamedex.moduleuser.ui.activity.CreditScoreActivity
import com.quamedex.moduleuser.ui.activity.NewRedPacketManageActivity
import com.quamedex.moduleuser.ui.activity.YoungPasswordActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import robo.AppTestRunner

/** moduleuser part 2 (J71–J82): the jobs whose screens are reached by their routes today. */
@RunWith(AppTestRunner::class)
class UserServiceJobsTest {

    @Before
    fun start() {
        backend
        userCache.clearAll()
    }





    /** Rule: the young-mode password must be entered the same twice. */
    @Test
    fun youngModePasswordMustBeConfirmed() {
        logInNewUser()
        val page = UserTestKit.start<YoungPasswordActivity>(
            android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), YoungPasswordActivity::class.java)
        )
        typeDigits(page.binding.etSmsCode, "1234")
        typeDigits(page.binding.etSmsCode, "5678")
        await("the mismatch tip") { text(page.binding.tvTip) == "两次密码不一致，请重新输入" }
    }

    private fun typeDigits(view: com.quamedex.libcommon.widget.PasswordView, digits: String) {
        digits.forEach {
            val code = android.view.KeyEvent.KEYCODE_0 + (it - '0')
            view.onKeyDown(code, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
        }
        UserTestKit.idle()
    }
}
