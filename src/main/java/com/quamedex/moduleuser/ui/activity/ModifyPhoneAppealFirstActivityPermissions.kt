/*
 * Extension functions that let ModifyPhoneAppealFirstActivity open the album only once it holds
 * the camera and storage permissions. showAlbumWithPermissionCheck either calls showAlbum or
 * requests the permissions with code 3. handlePermissionResult then turns the result into
 * showAlbum, onCameraNeverAskAgain or onCameraDenied.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE_CAMERA = 3

private val ModifyPhoneAppealFirstActivity.cameraPermissions: Array<String>
    get() = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

fun ModifyPhoneAppealFirstActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
    // Results with any other request code fall through the when and are ignored.
    when (requestCode) {
        REQUEST_CODE_CAMERA -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                showAlbum()
            } else {
                if (!PermissionUtils.shouldShowRequestPermissionRationale(this, *cameraPermissions)) {
                    onCameraNeverAskAgain()
                } else {
                    onCameraDenied()
                }
            }
        }
    }
}

fun ModifyPhoneAppealFirstActivity.showAlbumWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, REQUEST_CODE_CAMERA)
    }
}
