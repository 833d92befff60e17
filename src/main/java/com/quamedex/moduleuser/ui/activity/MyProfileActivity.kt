/*
 * Shows the cached user from UserInfoManager and sends each edit down its own path. Nickname and
 * QQ open EditNickNameActivity, sex opens SexSelectDialog, and credit score and real name go
 * through RouteNavigator. A new avatar passes through a chain in which each LiveData triggers the
 * next step: picker, doPicUpload, uploadedPics, doEditHeadPic, headPicUrl. Successful changes are
 * written into the cached user as well as the views, so a later bindUserInfo keeps them.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.activity.result.contract.ActivityResultContracts
import com.alibaba.android.arouter.facade.annotation.Route
import com.jeremyliao.liveeventbus.LiveEventBus
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityMineProfileBinding
import com.quamedex.moduleuser.ui.dialog.SexSelectDialog
import com.quamedex.moduleuser.ui.vm.MyProfileVM
import java.io.File

/**
 * 个人资料：头像、昵称、QQ、性别、实名与信用分入口，以及英雄联盟跑号编号的填写与清除（需支付密码）。
 */
@Route(path = "/user/profile", extras = 2)
class MyProfileActivity : BaseAppCompatActivity<MyProfileVM, UserActivityMineProfileBinding>() {

    /**
     * Registered as a property initializer because result launchers have to exist before the
     * activity starts. Only result code 1001 with a non-empty payPwd extra submits; backing out or
     * any other result does nothing.
     */
    private val payPwdLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        val pwd = it.data?.getStringExtra("payPwd")
        if (it.resultCode == 1001 && !pwd.isNullOrEmpty()) viewModel.submitWithPassword(pwd)
    }

    override fun getViewBinding() = UserActivityMineProfileBinding.inflate(layoutInflater)

    override fun initView() {
        binding.titleBar.setTitle("个人资料")
        bindUserInfo()
        // Real-name state is requested once per creation with the cached token; the answer arrives
        // through verifyStatus.
        viewModel.checkVerifyStatus(userCache.string("user_token"))
    }

    override fun onResume() {
        super.onResume()
        // Rebinds each time the screen comes back to the front, so fields changed in another
        // activity or dialog show up; with no cached user the views are left as they are.
        bindUserInfo()
    }

    private fun bindUserInfo() {
        val user = UserInfoManager.getUserInfo() ?: return
        binding.ivHead.loadImageUrl(this, user.jkxLl)
        binding.tvUserNickname.text = user.jkxUsername
        binding.tvUserQq.text = user.jkx_userqq
        binding.tvSex.text = user.sex
        binding.tvBirthday.text = user.birthday
        binding.tvUserPhone.text = user.jkxUserphone
        binding.tvUserName.text = user.userId
        binding.tvUserRealName.text = user.jkxRname
        binding.tvUserIdCard.text = user.jkxUsercard
        binding.tvLolRun.text = user.jkx_lx
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.ivHead.setOnClickListener { showAlbumWithPermissionCheck() }
        binding.tvUserNickname.setOnClickListener { openEdit(1) }
        binding.tvUserQq.setOnClickListener { openEdit(2) }
        binding.tvSex.setOnClickListener { SexSelectDialog().show(supportFragmentManager) }
        binding.tdGotoCreditScore.setOnClickListener { RouteNavigator.openCreditScore() }
        binding.llGotoRealName.setOnClickListener { RouteNavigator.openBindIdCard() }
        binding.llClear.setOnClickListener {
            payPwdLauncher.launch(Intent(this, PayDialogActivity::class.java))
        }
        // Only the Done action is handled, and input that is blank after trimming is refused
        // before any request. Returning false leaves the action unconsumed, so the keyboard still
        // carries out its default Done handling.
        binding.etLolRun.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                val run = v.text.toString().trim()
                if (TextUtils.isEmpty(run)) {
                    showToast("请输入跑号编号")
                } else {
                    // The request carries type 4 and the trimmed text. The toast shows the server
                    // message either way, and only on success do the cache and tvLolRun take the
                    // new value.
                    val map = hashMapOf<String, Any>("token" to userCache.string("user_token"), "type" to 4, "value" to run)
                    viewModel.updateProfile(map).observe(this) {
                        showToast(it.message)
                        if (it.isSuccessful) {
                            UserInfoManager.getUserInfo()?.jkx_lx = run
                            binding.tvLolRun.text = run
                        }
                    }
                }
            }
            false
        }
        // Only the first returned URL becomes the avatar; an empty list ends the chain here.
        viewModel.uploadedPics.observe(this) { urls ->
            urls.firstOrNull()?.let { viewModel.doEditHeadPic(it) }
        }
        viewModel.headPicUrl.observe(this) {
            UserInfoManager.getUserInfo()?.jkxLl = it
            binding.ivHead.loadImageUrl(this, it)
        }
        // Any emission counts as a completed clear: the run number is blanked in both the cache
        // and the label, and the emitted value itself is never read.
        viewModel.payResult.observe(this) {
            UserInfoManager.getUserInfo()?.jkx_lx = ""
            binding.tvLolRun.text = ""
        }
        viewModel.verifyStatus.observe(this) {
            // Only a status of exactly 1 shows the verified badge and hides the real-name entry. A
            // status of 0, a missing key or any other value does the reverse.
            val verified = it["status"] == 1
            binding.llIdState.visibility = if (verified) View.VISIBLE else View.GONE
            binding.llGotoRealName.visibility = if (verified) View.GONE else View.VISIBLE
        }
        LiveEventBus.get<Any>("user_modify_sex").observe(this) { binding.tvSex.text = it.toString() }
    }

    private fun openEdit(type: Int) {
        startActivity(Intent(this, EditNickNameActivity::class.java).putExtra("type", type))
    }

    fun showAlbum() {
        // Picks one picture in single mode with nothing preselected; the pick comes back in
        // onActivityResult under CHOOSE_REQUEST.
        PictureSelectorHelper.getInstance().openGallery(this, 1, PictureConfig.SINGLE, ArrayList())
    }

    fun onCameraNeverAskAgain() {
        showToast("为使用相册功能，请打开相机以及存储权限")
        openAppSettings(this)
    }

    fun onCameraDenied() {
    }

    @Deprecated("picture selector answers through onActivityResult")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK && data != null) {
            val media = PictureSelector.obtainMultipleResult(data).firstOrNull() ?: return
            // Takes the first non-null of the compressed, real and raw paths. If the chosen value
            // is empty, nothing is uploaded.
            val path = media.compressPath ?: media.realPath ?: media.path
            if (!path.isNullOrEmpty()) viewModel.doPicUpload(File(path))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        handlePermissionResult(requestCode, grantResults)
    }
}
