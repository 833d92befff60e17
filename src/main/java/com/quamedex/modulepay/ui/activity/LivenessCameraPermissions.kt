/*
 * Asks for the camera permission on behalf of a LivenessActivity and reports the outcome through
 * that activity's callbacks. requestCameraPermission runs first, and the activity must pass its
 * permission result on to handleCameraPermissionResult, which reacts only to request code 0.
 */
package com.quamedex.modulepay.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private val cameraPermissions = arrayOf("android.permission.CAMERA")

object LivenessCameraPermissions {
fun requestCameraPermission(activity: LivenessActivity) = with(activity) {
    // If the permission is already held, needCameraPermission runs at once, and no dialog or
    // result callback follows.
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        needCameraPermission()
    } else {
        // Request code 0 must match the branch handled in handleCameraPermissionResult below.
        ActivityCompat.requestPermissions(this, cameraPermissions, 0)
    }
}

fun handleCameraPermissionResult(
    activity: LivenessActivity,
    requestCode: Int,
    grantResults: IntArray
) = with(activity) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                needCameraPermission()
            } else {
                // The rationale check chooses between showNeverAskAgain and cameraPermissionDenied.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                    showNeverAskAgain()
                } else {
                    cameraPermissionDenied()
                }
            }
        }
    }
}
}
