/*
 * Runs QQ auto-login for one order inside launchGo. It sends the user token and the order's ids to
 * getQuickEncrypt on the IO dispatcher. On success it launches the game with the QQ account and
 * the returned encrypt value. Otherwise it shows the server message and asks the fast-login router
 * service for its quick-repair dialog. loginResult receives an outcome on every path, including
 * exceptions handled by the error callback.
 */
package com.quamedex.module.fastlogin.ui

import android.content.Context
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.module.fastlogin.api.FastLoginApi
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * QQ自动上号：取订单账号的加密密码，带上账号信息启动游戏；取不到时弹出快速上号修复
 */
class QQAutoLoginVM : QuameDexBaseViewModel() {
    /**
     * True only when the game actually started. False on a failed request, a missing game or an
     * exception.
     */
    val loginResult = MutableLiveData<Boolean?>()

    fun autoLogin(context: Context, fragmentManager: FragmentManager, vo: QQAutoLoginVO) {
        launchGo({
            val params = hashMapOf<String, Any?>(
                "token" to userCache.string("user_token"),
                "order_id" to vo.orderid,
                "hid" to vo.hid,
                "gid" to vo.gid
            )
            val response = withContext(Dispatchers.IO) {
                // The call blocks, hence the IO context. A null body falls into the failure branch
                // with the default message.
                FastLoginApi.getApi().getQuickEncrypt(params).execute().body()
            }
            val encrypt = response?.data?.encrypt
            if (response?.isSuccessful == true && encrypt != null) {
                // The nested game_package_info.bao_name wins, and baoName is the fallback. If both
                // are null, launchGame toasts and returns false.
                val packageName = vo.gameInfo?.game_package_info?.bao_name ?: vo.gameInfo?.baoName
                loginResult.postValue(
                    launchGame(
                        context, packageName,
                        mapOf("qq" to vo.qqaccount, "encrypt" to encrypt, "order_id" to vo.orderid)
                    )
                )
            } else {
                showToast(response?.message ?: "上号失败，请稍后重试")
                // If the service lookup gives null, no repair dialog appears, but false is still
                // posted.
                FastLoginRouterProvider.getFastLoginRouterService()?.showQuickRepair(fragmentManager, vo)
                loginResult.postValue(false)
            }
        }, error = { loginResult.postValue(false) })
    }
}
