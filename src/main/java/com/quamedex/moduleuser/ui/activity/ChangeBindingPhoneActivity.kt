/*
 * Rebinds the account's phone number in two steps. The number in phoneEdit is sent with a token to
 * request an SMS code, then the code in codeEdit is checked with the token that request returned,
 * so confirmChange relies on a prior successful requestCode. When the check succeeds, the cached
 * user info and "user_has_phone" are updated, "user_update_setting" is posted and the screen
 * closes. A 60-second timer keeps the code button disabled between requests.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityChangeBindingPhoneBinding
import com.quamedex.moduleuser.ui.vm.ChangeBindingPhoneVM
import com.jeremyliao.liveeventbus.LiveEventBus

class ChangeBindingPhoneActivity : BaseAppCompatActivity<ChangeBindingPhoneVM, UserActivityChangeBindingPhoneBinding>(),
    View.OnClickListener {

    /**
     * Token passed to both view-model calls; it is empty when the launching intent has no
     * "mpToken" extra.
     */
    private var mpToken: String = ""
    private var newPhone: String = ""
    private var countDownTimer: CountDownTimer? = null

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
    }

    override fun initView() {
        mpToken = intent.extras?.getString("mpToken") ?: ""
    }

    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_get_code ->{
                requestCode()
            }
            R.id.btn_change ->{
                confirmChange()
            }
        }
    }

    override fun getViewBinding(): UserActivityChangeBindingPhoneBinding {
        return UserActivityChangeBindingPhoneBinding.inflate(layoutInflater)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops pending ticks, which would otherwise keep writing to the binding after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer?.cancel()
            countDownTimer = null
        }
    }

    /**
     * 发送验证码按钮事件
     */
    private fun requestCode() {
        // Kept in a field because confirmChange writes this number into the user info after the
        // check succeeds; the trim drops leading and trailing spaces and control characters.
        newPhone = binding.phoneEdit.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(newPhone)) {
            showToast("请输入新手机号码")
            return
        }
        loadingState.value = true
        viewModel.bindNewPhone(newPhone, mpToken).observe(this, Observer {
            loadingState.value = false
            if (it.isSuccessful) {
                showToast("验证码获取成功")
                // The later check must use the token returned here, and a null data becomes an
                // empty token.
                mpToken = it.data ?: ""
                binding.tvGetCode.isEnabled = false
                startCountDown()
            } else {
                showToast(it.message)
            }
        })
    }

    /**
     * 更换手机号码按钮事件
     */
    private fun confirmChange() {
        val code = binding.codeEdit.text.toString().trim { it <= ' ' }
        if (TextUtils.isEmpty(code)) {
            showToast("请输入短信验证码")
            return
        }
        loadingState.value = true
        viewModel.verifyCode(code, mpToken).observe(this, {
            loadingState.value = false
            // The server message is shown on success and on failure alike; only success updates
            // local state and closes the screen.
            showToast(it.message)
            if(it.isSuccessful){
                UserInfoManager.getUserInfo()?.jkxUserphone = newPhone
                getUserCache().put("user_has_phone", true)
                UserInfoManager.getUserInfo()?.jkxUserphone = newPhone
                LiveEventBus.get<Boolean>("user_update_setting").post(true)
                finish()
            }
        })
    }

    /**
     * 发送验证码后倒计时，60秒后可点击发送验证码按钮
     */
    private fun startCountDown() {
        if(countDownTimer == null){
            countDownTimer = object : CountDownTimer(60*1000L,1000L){
                @SuppressLint("SetTextI18n")
                override fun onTick(millisUntilFinished: Long) {
                    // Integer division floors the remaining time, so 59,400 ms remaining shows
                    // 59s.
                    binding.tvGetCode.text = "已发送${millisUntilFinished/1000}s"
                }

                override fun onFinish() {
                    binding.tvGetCode.text = "重新获取"
                    binding.tvGetCode.isEnabled = true
                }
            }
        }
        // Calling start on an existing timer restarts the full 60 seconds.
        countDownTimer?.start()
    }
}
