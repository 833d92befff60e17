/*
 * Lists the camera, gallery and phone-state permissions, showing a gray "已允许" or a blue "权限设置"
 * prompt for each. refreshPermissionStatus rechecks them through PackageManager on every onResume,
 * so changes made in system settings appear when the user comes back. Tapping any of the three
 * status views opens this app's details page in system settings through openAppSettings.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import androidx.core.content.ContextCompat
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivitySetSystemPowerBinding

/**
 * 系统授权
 */
class SetSystemPowerActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivitySetSystemPowerBinding>(),View.OnClickListener {

    /**
     * All three start true and are recomputed only on API 23 and above, so on older versions every
     * row shows as allowed.
     */
    private var cameraGranted = true
    private var galleryGranted = true
    private var phoneGranted = true

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object :TitleBarClickListener{
            override fun onBackClick(view: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.tvSystemWarning.text = "为保障产品和功能的使用，${ DisplayUtils.getStringById(this, R.string.shadow_app_name)}会向您申请以下手机系统权限"
    }


    /**
     * The "package:" URI built from this app's package name selects which app's details page the
     * settings action opens.
     */
    private fun openAppSettings() {
        val intent = Intent()
        intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.setData(Uri.parse("package:${packageName}"))
        startActivity(intent)
    }
    /**
     * Refreshing here, not only at creation, picks up permissions the user changed in settings
     * before returning.
     */
    override fun onResume() {
        super.onResume()
        refreshPermissionStatus()
    }

    private fun refreshPermissionStatus() {
        val packageManager = packageManager
        // 检查各项权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            cameraGranted = packageManager.checkPermission(android.Manifest.permission.CAMERA, packageName) == PackageManager.PERMISSION_GRANTED
            // Gallery counts as granted only when both read and write external storage are
            // granted; if either is missing, the prompt shows.
            galleryGranted = packageManager.checkPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED &&
                             packageManager.checkPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, packageName) == PackageManager.PERMISSION_GRANTED
            phoneGranted = packageManager.checkPermission(android.Manifest.permission.READ_PHONE_STATE, packageName) == PackageManager.PERMISSION_GRANTED
        }
        binding.tvCameraPower.setText(if(cameraGranted)"已允许" else "权限设置")
        // Granted rows use the gray color and missing ones the blue color, each paired with the
        // matching label.
        val defaultColor = ContextCompat.getColor(this, R.color.color_1e78ff)
        val setColor = ContextCompat.getColor(this, R.color.color_df_gray_level1)
        binding.tvCameraPower.setTextColor( if(cameraGranted)setColor else defaultColor)
        binding.tvGalleryPower.text = if(galleryGranted)"已允许" else "权限设置"
        binding.tvGalleryPower.setTextColor(if(galleryGranted)setColor else defaultColor)
        binding.tvPhonePower.text =if (phoneGranted)"已允许" else "权限设置"
        binding.tvPhonePower.setTextColor(if(phoneGranted)setColor else defaultColor)
    }


    /**
     * All three status views share the same action, and any other id or a null view is ignored.
     */
    override fun onClick(v: View?) {
        when(v?.id){
            R.id.tv_camere_power->{
                openAppSettings()
            }
            R.id.tv_gallery_power->{
                openAppSettings()
            }
            R.id.tv_phone_power->{
                openAppSettings()
            }
        }
    }

    override fun getViewBinding(): UserActivitySetSystemPowerBinding {
        return UserActivitySetSystemPowerBinding.inflate(layoutInflater)
    }
}
