package com.quamedex.moduleuser.ui.fragment

import permissions.dispatcher.PermissionUtils

/**
 * CAMERA and the two storage permissions are checked and requested together.
 */
private val ALBUM_PERMISSIONS =
    arrayOf("android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")

 fun CustomerServiceFragment.onRequestPermissionsResult(requestCode:Int, grantResults:IntArray) {
    // This code must match the request code used in showAlbumWithPermissionCheck.
    if (requestCode == 2) {
        if ( PermissionUtils.verifyPermissions(*grantResults)){
            // WRITE_EXTERNAL_STORAGE & READ_EXTERNAL_STORAGE & CAMERA
            // PERMISSION_GRANTED
            onChoosePicturesClick()
        } else if (! PermissionUtils.shouldShowRequestPermissionRationale(this, *ALBUM_PERMISSIONS)){
            // Never Ask Again
            showCameraPermissionHint()
        } else {
            // Denied
            noop()
        }
    }
}



 fun CustomerServiceFragment.showAlbumWithPermissionCheck() {
    val permissions = ALBUM_PERMISSIONS
    if ( PermissionUtils.hasSelfPermissions(
            requireActivity(),
            *ALBUM_PERMISSIONS
        )
    ) {
        onChoosePicturesClick()
    } else { // No explanation needed; request the permission
        // Request code 2 routes the result to the onRequestPermissionsResult extension.
        requestPermissions(permissions, 2)
    }
}
