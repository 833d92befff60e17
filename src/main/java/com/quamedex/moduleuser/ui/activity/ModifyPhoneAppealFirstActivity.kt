/*
 * Collects the first step of a phone-number change appeal: a real name, an ID number, a reason and
 * one photo picked from the gallery. Clicking the next button checks the fields in order and shows
 * a toast for the first one that fails. Only when all of them pass does it ask the view model to
 * upload the chosen image. The view model's two results end the flow: an error clears the loading
 * flag and shows the message, while a list of URLs clears it and opens the second appeal screen
 * with the form values and the first URL. Camera and storage permissions are checked before the
 * gallery opens.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.text.TextUtils
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.util.RealNameValidator
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityModifyPhoneAppealFirstBinding
import com.quamedex.moduleuser.ui.vm.PhoneAppealVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import java.io.File

class ModifyPhoneAppealFirstActivity : BaseAppCompatActivity<PhoneAppealVM, UserActivityModifyPhoneAppealFirstBinding>(), View.OnClickListener {

    /**
     * Filled from the inputs on each next-button click and read later by the upload observer, so
     * the second screen receives the values that were just validated.
     */
    var realName = ""
    var idCard = ""
    var reason = ""
    /**
     * Holds the picker's last result and is passed to the gallery when it opens; it is replaced on
     * each successful pick.
     */
    private var selectList: ArrayList<LocalMedia>? = ArrayList()
    /**
     * Stays null until a pick returns a non-empty path, and the next button stops at the photo
     * check while it is null.
     */
    private var imageFile: File? = null

    override fun getViewBinding(): UserActivityModifyPhoneAppealFirstBinding {
        return UserActivityModifyPhoneAppealFirstBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // Runs each time the views are set up, so a new appeal starts without any phone or code
        // left over from an earlier attempt.
        userCache.put("user_eal_new_phone", "") //清空用作新手机号
        userCache.put("user_eal_sms_code", "") //清空用作验证码
    }

    private fun observeViewModel() {
        viewModel.uploadError.observe(this) { errorMessage ->
            loadingState.value = false
            showToast(errorMessage)
        }

        // Only the first URL is forwarded, matching the single image that submitAppeal uploads.
        viewModel.uploadedImages.observe(this) { imageUrls ->
            loadingState.value = false
            startActivity(Intent(this, ModifyPhoneAppealSecondActivity::class.java).apply {
                putExtra("realName", realName)
                putExtra("idCard", idCard)
                putExtra("imgPath", imageUrls[0])
                putExtra("reason", reason)
            })
        }
    }

    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        // Observing with this activity as lifecycle owner means upload results are delivered only
        // while the activity is active.
        observeViewModel()
    }

    private fun submitAppeal() { //提交申诉
        // The flag set here is cleared by whichever of the two observers fires first.
        loadingState.value = true
        viewModel.uploadImage(imageFile)
    }


    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.bt_next -> {
                realName = binding.etRealName.text.toString().trim()
                idCard = binding.etIdCard.text.toString().trim()
                reason = binding.etReason.text.toString().trim()
                // The checks run in order and return at the first failure, so an empty name with
                // no photo reports only the name.
                if (TextUtils.isEmpty(realName)) {
                    showToast("请填写您的真实姓名")
                    return
                }
                if (!RealNameValidator.isValid(realName)) {
                    showToast("您填写的姓名格式不正确")
                    return
                }
                if (TextUtils.isEmpty(idCard)) {
                    showToast("请填写您的身份证号")
                    return
                }
                if (imageFile == null) {
                    showToast("请上传您的手持身份证照片")
                    return
                }
                if (TextUtils.isEmpty(reason)) {
                    showToast("请填写您申请更改绑定手机号的理由")
                    return
                }
                // The length is counted on the trimmed text in UTF-16 chars: a 31-char reason is
                // rejected and a 30-char reason passes.
                if (reason.length > 30) {
                    showToast("申请更改绑定手机号的理由不能超过30字")
                    return
                }
                submitAppeal()
            }

            R.id.iv_upload -> checkPermissions()
        }
    }


    fun showAlbum() {
        openAlbum()
    }

    fun onCameraNeverAskAgain() {
        showToast("为使用相册功能，请打开相机以及存储权限")
        openAppSettings(this)
    }

    fun onCameraDenied() {
    }

    private fun checkPermissions() {
        // Runtime permission checks exist only from API 23; on older versions the gallery opens
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
            ) {
                // If any of the three permissions is missing, an explanation dialog is shown
                // instead of the gallery.
                DialogBasicStyle.create(PermissionDialogConfig(this)::configureDialog).show(supportFragmentManager)
            } else {
                openAlbum()
            }
        } else {
            openAlbum()
        }
    }

    private class PermissionDialogConfig(val activity: ModifyPhoneAppealFirstActivity) {

        /**
         * The agree handler passes control back to the activity through
         * showAlbumWithPermissionCheck.
         */
        private class AgreeCallback(val config: PermissionDialogConfig) : (DialogFragment) -> Unit {

            override fun invoke(dialog: DialogFragment) {
                config.activity.showAlbumWithPermissionCheck()
            }
        }

        /**
         * The cancel handler takes no action in the activity.
         */
        private object CancelCallback : (DialogFragment) -> Unit {
            override fun invoke(dialog: DialogFragment) {
            }
        }


        fun configureDialog(builder: DialogBasicStyle.Builder) {
            builder.setContent("为使用相册功能，请打开相机以及存储权限")
            builder.setPositiveButton("同意", AgreeCallback(this))
            builder.setNegativeButton("取消", CancelCallback)
        }
    }


    private fun openAlbum() {
        // Opens the picker in single-select mode; its result comes back through onActivityResult
        // under CHOOSE_REQUEST.
        PictureSelectorHelper.getInstance().openGallery(this, 1, PictureConfig.SINGLE, selectList)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Only the picture picker's results are handled. Any other code is ignored.
            PictureConfig.CHOOSE_REQUEST -> {
                if (resultCode == RESULT_OK && data != null) {
                    selectList?.clear()
                    // The old list is cleared and then replaced by the new result, which may be
                    // null.
                    selectList = PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>?
                    if (selectList != null && selectList!!.isNotEmpty()) {
                        val localMedia = selectList!![0] //取第一张图片
                        // showMedia shows the picture in the upload view and returns its path; an
                        // empty path keeps any earlier imageFile.
                        val picturePath = PictureSelectorHelper.getInstance().showMedia(this, localMedia, binding.ivUpload)
                        if (!TextUtils.isEmpty(picturePath)) {
                            imageFile = File(picturePath)
                        }
                    }
                }
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The request code and grant results are handed on so the permission result can be handled
        // by request code.
        handlePermissionResult(requestCode, grantResults)
    }
}
