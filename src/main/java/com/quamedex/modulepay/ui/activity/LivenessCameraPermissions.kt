package com.quamedex.modulepay.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val cameraPermissions = arrayOf("android.permission.CAMERA")

fun LivenessActivity.needCameraPermissionWithPermissionCheck() {
    if (PermissionUtils.b(this, *cameraPermissions)) {
        needCameraPermission()
    } else {
        // Request code 0 must match the branch handled in onRequestPermissionsResult below.
        ActivityCompat.requestPermissions(this, cameraPermissions, 0)
    }
}

fun LivenessActivity.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                needCameraPermission()
            } else {
                // The result of d chooses between showNeverAskAgain and cameraPermissionDenied.
                if (!PermissionUtils.d(this, *cameraPermissions)) {
                    showNeverAskAgain()
                } else {
                    cameraPermissionDenied()
                }
            }
        }
    }
}
