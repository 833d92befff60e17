/*
 * Extension functions that let MyProfileActivity open the album only once it holds the camera and
 * storage permissions. showAlbumWithPermissionCheck either calls showAlbum or requests the
 * permissions with code 4. handlePermissionResult turns a grant into showAlbum, and a refusal into
 * onCameraNeverAskAgain or onCameraDenied depending on the rationale check.
 */
package com.quamedex.moduleuser.ui.activity

import androidx.core.app.ActivityCompat
import permissions.dispatcher.PermissionUtils

private const val REQUEST_CODE_CAMERA = 4

private val MyProfileActivity.cameraPermissions: Array<String>
    get() = arrayOf(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE)

fun MyProfileActivity.handlePermissionResult(requestCode: Int, grantResults: IntArray) {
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

fun MyProfileActivity.showAlbumWithPermissionCheck() {
    if (PermissionUtils.hasSelfPermissions(this, *cameraPermissions)) {
        showAlbum()
    } else {
        ActivityCompat.requestPermissions(this, cameraPermissions, REQUEST_CODE_CAMERA)
    }
}
