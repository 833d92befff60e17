/*
 * Shows an update prompt for an AppVersionVO passed in the ARouter arguments, then downloads and
 * installs the APK. initView injects the argument and fills in the version text. When ismust is 1
 * it makes the dialog non-cancellable and hides the close button. A tap on tvProgress goes through
 * the permission check. startDownload gives ApkDownloadVM the URL, the external files path and a
 * Retrofit DownloadApi, and the view model's stateLiveData then drives the button text, its
 * enabled state and the install on finish. dialogContext is registered in onViewCreated and
 * unregistered in onDestroyView.
 */
package com.quamedex.moduleuser.ui.dialog

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libbase.display.installApk
import com.quamedex.libbase.ui.ApkDownloadVM
import com.quamedex.libbase.ui.DownloadState
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libbase.download.DownloadApi
import com.quamedex.libcommon.util.FileUtils
import com.quamedex.modulecommonex.vo.AppVersionVO
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogAppUpdateBinding

/**
 * APP版本升级
 */
@Route(path = "/user/user/app_update_dialog")
class AppUpdateDialog : QuameDexAppDialogFragment<UserDialogAppUpdateBinding>() {
    /**
     * Taken from this dialog's own view model store rather than the activity's, so the download
     * state belongs to this dialog instance.
     */
    private val downloadVm: ApkDownloadVM by lazy {
        ViewModelProvider(
            if (false) requireActivity().viewModelStore else viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            ApkDownloadVM::class.java
        )
    }

    @Autowired(name = "appVersionVO")
    @JvmField
    var appVersion: AppVersionVO? = null


    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): UserDialogAppUpdateBinding = UserDialogAppUpdateBinding.inflate(inflater, container, false)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        // Injection has to run first because it fills appVersion from the arguments, and a missing
        // argument leaves it null, which dismisses the dialog at once.
        ARouter.getInstance().inject(this)
        if (appVersion == null) {
            dismiss()
            return
        }

        // 判断是否支持cancel
        isOutCancel = appVersion == null || appVersion!!.ismust != 1

        val versionInfo = appVersion!!
        binding.tvVersion.text = versionInfo.version_name
        binding.tvDesc.text =
            if (TextUtils.isEmpty(versionInfo.desc)) "暂无更新信息" else versionInfo.desc
        // Hiding the close button matches the non-cancellable state above, so a forced update
        // cannot be skipped from this dialog.
        if (appVersion != null && appVersion!!.ismust == 1) {
            binding.tvClose.visibility = View.GONE
        } else {
            binding.tvClose.visibility = View.VISIBLE
        }
        binding.tvClose.setOnClickListener { dismiss() }

        appVersion?.run {
            // Each tap passes the current version into the permission check instead of starting
            // the download directly.
            binding.tvProgress.clickWithTrigger {
                this@AppUpdateDialog.needPermissionWithPermissionCheck(this)
            }
        }

        // The button stays disabled while a download is idle, starting, paused or in progress. It
        // is enabled again only on Finish or Failure, so the user can install or retry.
        downloadVm.stateLiveData.observe(this) {
            when (it) {
                is DownloadState.Idle -> {
                    binding.tvProgress.text = "准备下载"
                    binding.tvProgress.setEnabled(false)
                }

                is DownloadState.Start -> {
                    binding.tvProgress.text = "正在升级"
                    binding.tvProgress.setEnabled(false)
                }

                is DownloadState.Cancel -> {
                    binding.tvProgress.text = "已暂停"
                    binding.tvProgress.setEnabled(false)
                }

                is DownloadState.Progress -> {
                    binding.tvProgress.setEnabled(false)
                    // For example, a progress of 42 shows 正在升级(42%).
                    binding.tvProgress.text = "正在升级(" + it.progress + "%)"
                }

                is DownloadState.Finish -> {
                    binding.tvProgress.text = "下载完成，安装"
                    binding.tvProgress.setEnabled(true)
                    // Installation starts as soon as the file is ready, and the button stays
                    // enabled for a later tap.
                    installApk(requireActivity(), it.filePath, 17)
                }

                is DownloadState.Failure -> {
                    binding.tvProgress.setEnabled(true)
                    binding.tvProgress.text = "重新下载"
                    showToast("APP更新，下载失败")
                }
            }
        }
    }


    override fun initData() {
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    fun startDownload(appVersionVO: AppVersionVO) {
        val url = appVersionVO.url
        // A null or empty URL stops here with a toast, so the view model never receives an empty
        // address.
        if (url.isNullOrEmpty()) {
            showToast("APP升级地址不合法")
            return
        }
        // A new DownloadApi is built on every call from the common Retrofit builder and the
        // configured base URL, and the file is saved under FileUtils.externalFilesPath.
        downloadVm.startDownload(
            url, FileUtils.externalFilesPath,
            CommonConfig.createRetrofitBuilder().baseUrl(ApiDomains.ApiUrlConfig.getBaseUrl()).build().create(DownloadApi::class.java)
        )
    }

    fun close() {
        this.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with the registration in onViewCreated, so each view lifecycle has one
        // registration and one removal.
        downloadVm.unregisterObserver(dialogContext)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onRequestPermissionsResult(requestCode, grantResults)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        downloadVm.registerObserver(dialogContext)
    }
}
