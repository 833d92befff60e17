/*
 * Runs a QQ login inside an activity whose window is shrunk to one pixel, so the user sees only
 * the screens it launches. initView gives the view model a SocialApi and resizes the window;
 * initEvent subscribes to the view model's LiveData streams and calls authorizeQQ last, after
 * every observer is registered. The safety-check and bind-phone screens share one launcher, and
 * ActivityResultHandler routes their result codes back into the view model. Success ends in
 * completeLogin, which optionally navigates with ARouter and finishes with result 18.
 */
package com.quamedex.modulelogin.ui

import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.asJsonObjectOrNull
import com.quamedex.libbase.display.asStringOrNull
import com.quamedex.libbase.display.parseJson
import com.quamedex.libbase.display.argBundle
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.modulelogin.databinding.ActivityLoginPhoneQuickBinding
import com.quamedex.modulelogin.vo.UserVO
import com.tsy.sdk.social.SocialApi

class QQAuthOnePixelActivity : BaseAppCompatActivity<LoginVM, ActivityLoginPhoneQuickBinding>() {
    private val postCardPath by argString("param_postCardPath")
    private val postCardBundle by argBundle("param_postCardBundle")
    private val loginCode by argInt("login_code")
    /**
     * Created as a field initializer so registration happens before the activity is started, as
     * the Activity Result API requires.
     */
    private val activityLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        ActivityResultHandler()
    )
    private var dialog: DialogBasicStyle? = null
    /**
     * Set only by the must-bind-phone observer and read when a launched screen returns 17; it
     * stays null if the safety-check path ran instead.
     */
    private var currentUser: UserVO? = null
    override fun isShowUI(): Boolean = false

    /**
     * Both branches set result 18 and finish. Navigation to the stored route happens first, and
     * only when a path was passed in.
     */
    fun completeLogin() {
        if (postCardPath.isNotEmpty()) {
            ARouter.getInstance().build(postCardPath).with(postCardBundle).navigation()
            setResult(18)
            finish()
        } else {
            setResult(18)
            finish()
        }
    }

    override fun getViewBinding(): ActivityLoginPhoneQuickBinding =
        ActivityLoginPhoneQuickBinding.inflate(layoutInflater)

    override fun initEvent() {
        viewModel.getErrorMessageLiveData().observe(this@QQAuthOnePixelActivity, ErrorDialogObserver())
        viewModel.getSafeCheckLiveData().observe(this@QQAuthOnePixelActivity, object : Observer<String?> {
            override fun onChanged(t: String?) {
                // A null at any step of this chain leaves phone null, and TextUtils.isEmpty counts
                // null as empty, so malformed JSON takes the toast-and-finish branch.
                val json = parseJson(t)
                val userJson = asJsonObjectOrNull(json)
                val phone = asStringOrNull(userJson?.get("phone"))
                val qlsuid = asStringOrNull(userJson?.get("qlsuid"))

                if (TextUtils.isEmpty(phone)) {
                    showToast("手机号码不能为空")
                    finish()
                    return
                }
                activityLauncher.launch(
                    Intent(this@QQAuthOnePixelActivity, SafeCheckLoginActivity::class.java)
                        .putExtra("phoneNum", phone)
                        .putExtra("qlsuid", qlsuid)
                )
            }
        })
        viewModel.getMustBindPhoneLiveData().observe(this@QQAuthOnePixelActivity,
            object : Observer<UserVO?> {
                override fun onChanged(t: UserVO?) {
                    currentUser = t
                    activityLauncher.launch(
                        Intent(this@QQAuthOnePixelActivity, AuthBindPhoneActivity::class.java)
                            .putExtra("isMustBind", t!!.must_bind_phone == 1)
                            .putExtra("temp_token", t.token)
                    )
                }
            }
        )
        viewModel.getLoginResultLiveData().observe(this@QQAuthOnePixelActivity,
            object : Observer<String?> {
                override fun onChanged(t: String?) {
                    // Only "cancel" and "error" act here. "complete" and any other value are
                    // ignored, because success is handled by the user-login-result observer.
                    when (t) {
                        "cancel", "error" -> {
                            finish()
                            return
                        }

                        "complete" -> {}
                    }
                }
            }
        )
        viewModel.getUserLoginResultLiveData().observe(this@QQAuthOnePixelActivity,
            object : Observer<UserVO?> {
                override fun onChanged(t: UserVO?) {
                    // The posted UserVO is not used; any emission ends the flow.
                    completeLogin()
                }
            }
        )

        viewModel.authorizeQQ(this@QQAuthOnePixelActivity, loginCode)
    }

    override fun initView() {
        super.initView()
        viewModel.socialApi = SocialApi.get(applicationContext)
        // 设置窗口大小和位置
        val window = window
        // Together with the 1x1 size below, this pins the window to the top-left corner so it is
        // effectively invisible.
        window.setGravity(Gravity.LEFT or Gravity.TOP)
        val params = window.attributes
        params.x = 0
        params.y = 0
        params.height = 1
        params.width = 1
        window.attributes = params
    }

    private inner class ActivityResultHandler : ActivityResultCallback<ActivityResult?> {
        override fun onActivityResult(result: ActivityResult?) {
            // 16 re-runs the login with the social authorization, 17 saves the user in a
            // coroutine, and any other code, including a plain back press, finishes without
            // setting a result.
            when (result!!.resultCode) {
                16 -> {
                    viewModel.doQQLoginWithSocialAuthorization()
                }

                17 -> {
                    lifecycleScope.safetyLaunch {
                        // Finishes only when saving returns false; a true result leaves the
                        // activity open.
                        if (!viewModel.saveUserInfoAfterLoginSuccess(currentUser)) finish()
                    }
                }

                else -> {
                    finish()
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results of the legacy startActivityForResult path, not those of activityLauncher, arrive
        // here and are handed to the SocialApi set in initView.
        viewModel.socialApi.onActivityResult(requestCode, resultCode, data)
    }

    private inner class ErrorDialogObserver : Observer<String?> {
        override fun onChanged(t: String?) {
            try {
                if (!isFinishing) {
                    // Dismisses any earlier dialog so only one is shown. Exceptions in this block
                    // are swallowed.
                    dialog?.dismissAllowingStateLoss()
                    dialog = DialogBasicStyle.create {
                        setTitle("提示")
                        setContent(t!!)
                        // Leaves the flow without setting a result, while the negative button
                        // treats the error as a completed login.
                        setPositiveButton("查看详情") {
                            ARouter.getInstance().build("/user/force_play_detail").navigation()
                            finish()
                        }
                        setNegativeButton("取消") {
                            completeLogin()
                        }
                        setCancelable(false)
                    }
                    dialog?.show(supportFragmentManager)
                }
            } catch (ignored: Exception) {
            }
        }
    }
}
