/*
 * Runs the camera permission flow for ScanLoginActivity. startCameraWithPermissionCheck either
 * starts the camera at once or requests CAMERA under REQUEST_CAMERA. The activity must pass the
 * result to onRequestPermissionsResult, which then branches three ways.
 */
package com.quamedex.modulelogin.ui

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val CAMERA_PERMISSIONS = arrayOf("android.permission.CAMERA")
private const val REQUEST_CAMERA = 0

fun ScanLoginActivity.onRequestPermissionsResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                startCamera()
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *CAMERA_PERMISSIONS)) {
                // Denied with "never ask again"
                showNeverAskAgain()
            } else {
                // Reached on a denial where the rationale can still be shown, so the user may be
                // asked again.
                cameraPermissionDenied()
            }
        }
    }
}

fun ScanLoginActivity.startCameraWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *CAMERA_PERMISSIONS)) {
        startCamera()
    } else {
        ActivityCompat.requestPermissions(this, CAMERA_PERMISSIONS, REQUEST_CAMERA)
    }
}
