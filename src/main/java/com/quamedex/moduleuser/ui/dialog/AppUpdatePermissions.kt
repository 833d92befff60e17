/*
 * Checks the storage write permission before downloading an app update. If it is held, the
 * download starts at once. Otherwise a pending AppUpdateRequest is kept in a file-level variable
 * and the permission is requested with code 0. The dialog must forward its permission result here
 * with that same code, which then either grants the download or closes the dialog.
 */
package com.quamedex.moduleuser.ui.dialog

import android.Manifest
import com.quamedex.modulecommonex.vo.AppVersionVO
import permissions.dispatcher.GrantableRequest
import permissions.dispatcher.PermissionUtils

/**
 * Shared by all dialogs in the process, so a second check made before the result arrives replaces
 * the first request.
 */
private var pendingStorageRequest: GrantableRequest? = null

internal val STORAGE = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)

fun AppUpdateDialog.needPermissionWithPermissionCheck(appVersionVO: AppVersionVO) {
    if (PermissionUtils.hasSelfPermissions(requireActivity(), *STORAGE)) {
        startDownload(appVersionVO = appVersionVO)
    } else {
        pendingStorageRequest = AppUpdateRequest(
            this,
            appVersionVO = appVersionVO
        )
        requestPermissions(STORAGE, 0)
    }
}

fun AppUpdateDialog.onRequestPermissionsResult(
    requestCode: Int,
    grantResults: IntArray
) {
    when (requestCode) {
        0 -> {
            if (PermissionUtils.verifyPermissions(*grantResults)) {
                pendingStorageRequest?.grant()
            } else {
                close()
            }
            // Cleared after both outcomes, so a repeated result finds no request and does nothing.
            pendingStorageRequest = null
        }
    }
}
