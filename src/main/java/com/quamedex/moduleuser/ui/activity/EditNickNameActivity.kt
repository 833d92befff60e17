/*
 * Lets the user edit one profile text value: the nickname when the intent extra "type" is 1, the
 * QQ number when it is 2. initView reads the type and sets the title and the hint line, and type
 * stays 1 until it runs. Saving trims the input and rejects it when empty, then sends the cached
 * user token, the type and the text to the view model's updateProfile and shows loading until the
 * LiveData answers. On status 1 the in-memory user info is updated and the screen closes; on any
 * other status the server message is shown.
 */
package com.quamedex.moduleuser.ui.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.databinding.UserActivityEditnicknameBinding
import com.quamedex.moduleuser.ui.vm.EditNickNameVM

class EditNickNameActivity : BaseAppCompatActivity<EditNickNameVM, UserActivityEditnicknameBinding>() {

    /**
     * 1 means nickname and 2 means QQ. Any other value from the intent leaves the screen with no
     * title or hint, and a successful save then neither updates the cache nor closes the screen.
     */
    private var type: Int = 1

    override fun initEvent() {
        binding.titleBar.setTitleBarListener(object : TitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onCenterClick(v: View) {
            }

            override fun onRightClick(v: View) {
                // Trimming first means input made only of spaces counts as empty and is never
                // sent.
                val content = binding.etContent.text.toString().trim()
                if (TextUtils.isEmpty(content)) {
                    if (type == 1) {
                        showToast("昵称不能为空")
                    } else {
                        showToast("QQ不能为空")
                    }
                } else {
                    loadingState.value = true
                    // The token comes from the user cache with an empty-string default, so a
                    // missing token is still sent rather than stopping the request.
                    val jkxToken: String = getUserCache().get("user_token", "") as String
                    // The type goes to the server as text, so "2" for a QQ edit.
                    viewModel.updateProfile(jkxToken, type.toString(), content).observe(this@EditNickNameActivity,
                        Observer { it ->
                            loadingState.value = false
                            if (it.status == 1) {
                                when (type) {
                                    1 -> {
                                        showToast("昵称修改成功")
                                        // The cached user object is changed in place with the same
                                        // trimmed text. If UserInfoManager holds no user, the
                                        // update is skipped but the screen still closes.
                                        UserInfoManager.getUserInfo()?.apply {
                                            jkxUsername = content
                                        }
                                        finish()
                                    }
                                    2 -> {
                                        showToast("QQ修改成功")
                                        UserInfoManager.getUserInfo()?.apply {
                                            jkx_userqq = content
                                        }
                                        finish()
                                    }
                                    else -> {
                                    }
                                }
                            } else {
                                // A failed save shows a toast only when the response carries a
                                // non-null message.
                                it?.apply {
                                    message?.let { showToast(it) }
                                }
                            }
                        }
                    )
                }
            }
        })
    }


    override fun getViewBinding(): UserActivityEditnicknameBinding {
        return UserActivityEditnicknameBinding.inflate(layoutInflater)
    }

    override fun initView() {
        type = intent.getIntExtra("type", 1)
        if (type == 1) {
            binding.titleBar.setTitle("昵称修改")
            binding.tvSm.text = "好的昵称可以让你的朋友更容易记住你"
        } else if (type == 2) {
            binding.titleBar.setTitle("QQ修改")
            binding.tvSm.text = "请填写常用QQ"
        }
        binding.titleBar.setRightText("保存")
    }

}
