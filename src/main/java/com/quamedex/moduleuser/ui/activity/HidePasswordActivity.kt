/*
 * Lets the user turn password hiding on or off, and requires the pay password for each change. The
 * switch starts from the cached user info. Each toggle sends a request: on success the cached
 * hidePass is updated and the screen closes, and on failure the switch is set back. hidePasswordOn
 * records the last confirmed state, so the listener can ignore the callbacks caused when the code
 * resets the switch itself.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import android.widget.CompoundButton
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.databinding.UserActivityHidepasswordBinding
import com.quamedex.moduleuser.ui.vm.HidePasswordVM

class HidePasswordActivity :
    BaseAppCompatActivity<HidePasswordVM, UserActivityHidepasswordBinding>() {
    /**
     * The last state the server accepted; the listener compares each toggle against it.
     */
    private var hidePasswordOn = false
    override fun initView() {
        super.initView()
        binding.swHidePsw.isChecked = (UserInfoManager.getUserInfo()?.hidePass == 1)
    }
    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        // Read before the listener is attached, so the starting position is not treated as a user
        // change.
        hidePasswordOn = binding.swHidePsw.isChecked
        //切换开关
        binding.swHidePsw.setOnCheckedChangeListener { buttonView: CompoundButton?, isChecked: Boolean ->
            if (hidePasswordOn == isChecked) {
                return@setOnCheckedChangeListener
            }
            // Trimmed, so a password of only spaces counts as empty.
            val payPassword = binding.etPayword.text.toString().trim()
            if (TextUtils.isEmpty(payPassword)) {
                binding.swHidePsw.isChecked = !isChecked
                showToast("支付密码不能为空")
                return@setOnCheckedChangeListener
            }
            loadingState.value=true
            // Sends 1 to hide and 0 to show, and each toggle observes its own result.
            viewModel.hidePassword(payPassword, if (isChecked) 1 else 0).observe(this@HidePasswordActivity) {
                    response: ApiResponse<String> ->
                loadingState.value=false
                showToast(response.message)
                if (response.isSuccessful) {
                    hidePasswordOn = isChecked
                    val userInfo = UserInfoManager.getUserInfo()
                    if (userInfo != null) {
                        userInfo.hidePass =
                            if (binding.swHidePsw.isChecked) 1 else 0
                    }
                    finish()
                } else {
                    // Reverting brings the switch back to hidePasswordOn, and the listener call
                    // this causes returns early.
                    binding.swHidePsw.isChecked = !isChecked
                }
            }
        }
    }

    override fun getViewBinding(): UserActivityHidepasswordBinding {
        return UserActivityHidepasswordBinding.inflate(layoutInflater)
    }

}
