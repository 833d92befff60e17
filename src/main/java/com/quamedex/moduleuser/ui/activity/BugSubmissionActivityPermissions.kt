/*
 * Extension functions that let BugSubmissionActivity open the album only once it holds the camera
 * and storage permissions. showAlbumWithPermissionCheck calls showAlbum directly or asks the
 * system using request code 1. The activity must pass its permission results to
 * handlePermissionResult, which then calls showAlbum, onCameraNeverAskAgain or onCameraDenied.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE_CAMERA = 1

private val BugSubmissionActivity.cameraPermissions: Array<String>
    get() = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

fun BugSubmissionActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    when (requestCode) {
        REQUEST_CODE_CAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum()
            } else {
                // After a refusal, a false rationale answer is treated as the user having chosen
                // never to be asked again.
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                    onCameraNeverAskAgain()
                } else {
                    onCameraDenied()
                }
            }
        }
    }
}

fun BugSubmissionActivity.showAlbumWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, REQUEST_CODE_CAMERA)
    }
}
