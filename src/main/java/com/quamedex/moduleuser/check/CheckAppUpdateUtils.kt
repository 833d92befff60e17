/*
 * Asks the update API whether a newer build exists and hands the returned version info to the user
 * service for an update dialog when its version_code exceeds 510. Nothing happens unless the
 * current activity is a BaseAppCompatActivity, whose loadingState is raised before the request and
 * lowered in onComplete. With showToast false the check is silent, with no loading state and no
 * message for an up-to-date or failed result.
 */
package com.quamedex.moduleuser.check

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleuser.api.ApiService

/**
 * 检查APP更新工具类，用于检查应用更新。
 * 提供了一种方式来检查应用是否需要更新，并根据需要显示更新对话框或提示。
 *
 */
object CheckAppUpdateUtils {
    /**
     * 检查应用更新。
     * 通过调用API检查当前应用的版本是否需要更新，如果需要更新，则显示更新对话框。
     *
     * @param showToast 表示是否显示加载状态及提示消息，默认为false。
     * @param isByQueue 表示更新对话框的显示是否需要排队，默认为true。
     */
    fun checkAppUpdate(showToast: Boolean = false, isByQueue: Boolean = true) {
        // Any other activity type, or no activity, makes the call a no-op; the smart cast is what
        // makes loadingState and isFinishing reachable below.
        val currentActivity = DFContextPotion.currentActivity()
        if (currentActivity is BaseAppCompatActivity<*, *>) {
            currentActivity.launchUI {
                safeCoroutine {
                    if (showToast) {
                        // This is paired with the reset to false in onComplete, so the loading
                        // state appears only when showToast is true.
                        currentActivity.loadingState.postValue(true)
                    }
                    val resultApi = ApiService.instance.checkUpdate(
                        userCache.string(
                            "user_token"
                        ),
                        510
                    )
                    if (resultApi.isSuccessful) {
                        val appVersionVO = resultApi.data
                        // 版本不需要升级
                        if (appVersionVO == null) {
                            if (showToast) {
                                showToast("当前已是最新版本")
                            }
                        } else {
                            // The 510 sent to the server is also the local threshold, so a
                            // returned version_code of 511 opens the dialog while 510 or lower
                            // does nothing; a finishing activity is skipped so no dialog is shown
                            // on a closing screen.
                            if (appVersionVO.version_code > 510 && !currentActivity.isFinishing) {
                                // When getService() returns null, the dialog is skipped without
                                // any message; isByQueue is passed through unchanged.
                                UserServiceProvider.getService()?.showAppUpdateDialog(
                                    currentActivity,
                                    appVersionVO,
                                    isByQueue
                                )
                            }
                        }
                    } else {
                        if (showToast) {
                            showToast(resultApi.message)
                        }
                    }
                }

                onFail {

                }

                onComplete {
                    if (showToast) {
                        currentActivity.loadingState.postValue(false)
                    }
                }
            }
        }
    }
}
