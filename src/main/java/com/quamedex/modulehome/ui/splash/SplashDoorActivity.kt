/*
 * Runs the splash screen's start-up gate: privacy consent first, then a runtime-permission prompt,
 * then the home page. initView reads the cached privacy flag and versions and either shows the
 * privacy dialog or goes on to checkPermissionsAndProceed. Every path that goes on ends in
 * navigateToHome. SplashDoorPermissions does the actual request and calls back into
 * applyAllPermission, applyPermissionDenied or showNeverAskAgain, and each of these also goes
 * home. The activity stays open behind the home page until home posts the close event.
 */
package com.quamedex.modulehome.ui.splash

import android.content.Intent
import android.os.Build
import android.os.Bundle
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.HighRiskSDKInitUtil
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.modulecommonex.push.PushRouterLocator
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.ActivitySplashDoorBinding
import com.quamedex.modulehome.ui.dialog.SplashAppPrivacyDialog
import com.quamedex.modulehome.ui.dialog.SplashApplyPermissionDialog
import com.jeremyliao.liveeventbus.LiveEventBus
import permissions.dispatcher.PermissionRequest

class SplashDoorActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivitySplashDoorBinding>() {

    /**
     * Both versions are read in initView and default to 1. When local is below server, the privacy
     * dialog shows again even though agreement was stored earlier.
     */
    private var localPrivacyVersion: Int = 0
    private var serverPrivacyVersion: Int = 0
    /**
     * Holds the open privacy dialog so a second call to showPrivacyDialog does nothing. Both
     * buttons clear it.
     */
    private var privacyDialog: SplashAppPrivacyDialog? = null

    override fun getViewBinding(): ActivitySplashDoorBinding {
        return ActivitySplashDoorBinding.inflate(layoutInflater)
    }

    override fun isSwipeBackEnabled(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Launched again from the launcher while the app task already exists: close this duplicate
        if (!isTaskRoot) {
            val intent = intent
            if (intent != null) {
                val action = intent.action
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && Intent.ACTION_MAIN == action) {
                    finish()
                }
            }
        }
    }

    override fun initView() {
        super.initView()
        // Example: agreed is true, local is 1 and server is 3, so the dialog is shown. Accepting
        // stores local as 3, so the next launch goes straight to the permission step.
        localPrivacyVersion = appCache.int("app_privacy_local_version", 1)
        serverPrivacyVersion = appCache.int("app_privacy_server_version", 1)
        val privacyAgreed = appCache.boolean("app_privacy_agreed")
        if (!privacyAgreed) {
            showPrivacyDialog()
        } else if (localPrivacyVersion < serverPrivacyVersion) {
            showPrivacyDialog()
        } else {
            checkPermissionsAndProceed()
        }
    }

    override fun initEvent() {
    }

    private fun showPrivacyDialog() {
        if (privacyDialog != null) {
            return
        }
        val dialog = SplashAppPrivacyDialog()
        // The negative button leaves the app without storing agreement. The positive one records
        // it.
        dialog.negativeCallback = {
            privacyDialog = null
            finish()
        }
        dialog.positiveCallback = {
            privacyDialog = null
            appCache.put("app_privacy_agreed", true)
            // Remember the server privacy version the user has just agreed to
            if (serverPrivacyVersion > 1 && localPrivacyVersion < serverPrivacyVersion) {
                appCache.put("app_privacy_local_version", serverPrivacyVersion)
            }
            checkPermissionsAndProceed()
        }
        privacyDialog = dialog
        dialog.show(supportFragmentManager)
    }

    private fun checkPermissionsAndProceed() {
        // The flag means the permission prompt has already been answered. Both buttons set it, so
        // after the first answer the prompt is skipped. Below API 23 the flag is never set and the
        // prompt never appears.
        val applyPermissionEnabled = appCache.boolean("app_apply_permission")
        if (applyPermissionEnabled) {
            navigateToHome()
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val dialog = SplashApplyPermissionDialog()
            dialog.negativeCallback = {
                appCache.put("app_apply_permission", true)
                navigateToHome()
            }
            dialog.positiveCallback = {
                appCache.put("app_apply_permission", true)
                SplashDoorPermissions.requestAllPermissions(this)
            }
            dialog.show(supportFragmentManager)
        } else {
            navigateToHome()
        }
    }

    /**
     * Whatever the request's outcome, applyAllPermission, applyPermissionDenied and
     * showNeverAskAgain all lead to the same home navigation. A denial does not block start-up.
     */
    fun applyAllPermission() {
        navigateToHome()
    }

    fun applyPermissionDenied() {
        navigateToHome()
    }

    fun showNeverAskAgain() {
        navigateToHome()
    }

    private fun navigateToHome() {
        // SDK initialisation and the push-token refresh happen only here. navigateToHome is only
        // reached once privacy agreement is stored and the version check has passed.
        HighRiskSDKInitUtil.initSdk(applicationContext)
        PushRouterLocator.getPushService()?.refreshPushToken()
        // The home page posts this event once it is ready to take over from the splash screen
        LiveEventBus.get("home_splash_door_close", Boolean::class.java).observe(this) {
            finish()
            overridePendingTransition(-1, R.anim.launch_advert_close)
        }
        // withTransition(0, 0) opens home without an animation. from_splash tells the home page it
        // was opened from this screen.
        ARouter.getInstance().build("/home/app_homepage")
            .withBoolean("from_splash", true)
            .withTransition(0, 0)
            .navigation(this)
    }

    /**
     * Shows the rationale for the phone-state permission. Cancel aborts the pending request and
     * next step continues it. The dialog can't be dismissed, so one of the two always runs.
     */
    fun applyReadPhoneStatePermissionShowRationale(request: PermissionRequest) {
        DialogDefaultStyle.create {
            setTitle(getString(R.string.str_apply_permission_title, getStringById(R.string.shadow_app_name)))
            setContent(SpanUtils()
                .appendImage(R.drawable.icon_phone_permission)
                .append(getStringById(R.string.str_apply_permission_phone))
                .append("\n")
                .append(getStringById(R.string.str_apply_permission_phone_body))
                .create()
            )
            setNegativeButton(getStringById(R.string.str_cancel)) {
                request.cancel()
            }
            setPositiveButton(getStringById(R.string.str_next_step)) {
                request.proceed()
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    /**
     * Same rationale flow as the phone-state dialog, with storage text and icon.
     */
    fun applyWriteExternalStoragePermissionShowRationale(request: PermissionRequest) {
        DialogDefaultStyle.create {
            setTitle(getString(R.string.str_apply_permission_title, getStringById(R.string.shadow_app_name)))
            setContent(SpanUtils()
                .appendImage(R.drawable.icon_storage_promission)
                .append(getStringById(R.string.str_apply_permission_storage))
                .append("\n")
                .append(getStringById(R.string.str_apply_permission_storage_body))
                .create()
            )
            setNegativeButton(getStringById(R.string.str_cancel)) {
                request.cancel()
            }
            setPositiveButton(getStringById(R.string.str_next_step)) {
                request.proceed()
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands the result to SplashDoorPermissions, which picks which of the three callbacks
        // runs.
        SplashDoorPermissions.handlePermissionResult(this, requestCode, grantResults)
    }
}
