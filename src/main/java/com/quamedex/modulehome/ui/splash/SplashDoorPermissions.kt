/*
 * Requests the phone-state and storage permissions together for the splash screen and reports the
 * result back through one of three SplashDoorActivity callbacks. requestAllPermissions skips the
 * system dialog when everything is already held. Otherwise it requests with code 0, which
 * handlePermissionResult matches.
 */
package com.quamedex.modulehome.ui.splash

import android.Manifest
import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

object SplashDoorPermissions {
    private val requiredPermissions = arrayOf(
        Manifest.permission.READ_PHONE_STATE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE
    )

    fun requestAllPermissions(activity: SplashDoorActivity) {
        if (PermissionUtils.hasSelfPermissions(activity, *requiredPermissions)) {
            activity.applyAllPermission()
        } else {
            // Request code 0 must match the branch in handlePermissionResult. Results with any
            // other code are ignored.
            ActivityCompat.requestPermissions(activity, requiredPermissions, 0)
        }
    }

    fun handlePermissionResult(activity: SplashDoorActivity, requestCode: Int, grantResults: IntArray) {
        when (requestCode) {
            0 -> {
                // A partial grant fails this check. It then falls through to the rationale check,
                // and the else branch covers the case where no rationale is to be shown.
                if (PermissionUtils.verifyPermissions(*grantResults)) {
                    activity.applyAllPermission()
                } else if (PermissionUtils.shouldShowRequestPermissionRationale(activity, *requiredPermissions)) {
                    activity.applyPermissionDenied()
                } else {
                    activity.showNeverAskAgain()
                }
            }
        }
    }
}
