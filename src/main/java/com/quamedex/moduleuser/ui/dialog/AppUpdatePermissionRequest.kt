/*
 * Holds a storage-permission request for an update dialog, seen only through a weak reference so
 * this pending object does not keep the dialog alive.
 */
package com.quamedex.moduleuser.ui.dialog

import com.quamedex.modulecommonex.vo.AppVersionVO
import permissions.dispatcher.GrantableRequest
import java.lang.ref.WeakReference

internal class AppUpdateRequest(
    target: AppUpdateDialog,
    private val appVersionVO: AppVersionVO
) : GrantableRequest {
    private val weakTarget: WeakReference<AppUpdateDialog> =
        WeakReference<AppUpdateDialog>(target)

    override fun proceed() {
        target?.requestPermissions(STORAGE, 0)
    }

    override fun cancel() {
        target?.close()
    }

    override fun grant() {
        target?.startDownload(appVersionVO)
    }

    /**
     * Null once the dialog has been collected, so each action above then does nothing.
     */
    private val target: AppUpdateDialog?
        get() = weakTarget.get()
}
