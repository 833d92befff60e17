/*
 * Declares the provider interface that the fast-login module implements and that other modules
 * reach through FastLoginRouterProvider. Only five methods are abstract: two dialog popups taking
 * a QQAutoLoginVO, a help popup, a suspend info getter, a complaint check returning LiveData, a
 * WeChat popup and an image help popup. Every other method is a default alias that forwards its
 * arguments unchanged to one of these, so implementers override only the abstract set. Callers of
 * the alias names get exactly the behavior of the abstract method.
 */
package com.quamedex.modulecommonex.fast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO

interface FastLoginRouterService : IProvider {

    /**
     * 弹出快速上号修复弹窗
     */
    fun showQuickRepair(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO)
    /**
     * Same call as showQuickRepair, as is startFastLogin below.
     */
    fun showFastLoginDialog(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) =
        showQuickRepair(fragmentManager, qqAutoLoginVO)
    fun startFastLogin(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) =
        showQuickRepair(fragmentManager, qqAutoLoginVO)

    /**
     * 弹出QQ自动登录弹窗
     */
    fun showQQAutoLogin(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO)
    /**
     * This and the next two aliases all forward to showQQAutoLogin.
     */
    fun showQQAutoLoginDialog(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) =
        showQQAutoLogin(fragmentManager, qqAutoLoginVO)
    fun startQQAutoLogin(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) =
        showQQAutoLogin(fragmentManager, qqAutoLoginVO)
    fun launchGame(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO) =
        showQQAutoLogin(fragmentManager, qqAutoLoginVO)

    /**
     * 弹出明文密码上号的帮助弹窗
     */
    fun showMwHelp(fragmentManager: FragmentManager)

    /**
     * Suspending, so it must be called from a coroutine; the result is the encrypted device info.
     */
    suspend fun getMainInfo(): String
    /**
     * Suspends like getMainInfo and returns its string as is.
     */
    suspend fun getDevices(): String = getMainInfo()

    /**
     * 订单投诉检测
     */
    fun checkUserComplainForOrder(paramsMap: Map<String?, Any?>): LiveData<ApiResponse<String?>>
    /**
     * The cast only widens the declared key and value types; generics are erased at runtime, so
     * the same map object reaches checkUserComplainForOrder.
     */
    @Suppress("UNCHECKED_CAST")
    fun fastLogin(paramsMap: Map<String, Any>): LiveData<ApiResponse<String?>> =
        checkUserComplainForOrder(paramsMap as Map<String?, Any?>)

    /**
     * 弹出微信快速上号提示弹窗
     */
    fun showWxAutoLogin(
        fragmentManager: FragmentManager,
        orderId: String,
        packageName: String
    )
    /**
     * Forwards all three arguments unchanged.
     */
    fun startWxFastLogin(fragmentManager: FragmentManager, orderId: String, packageName: String) =
        showWxAutoLogin(fragmentManager, orderId, packageName)

    /**
     * 显示上号帮助图片的弹窗
     */
    fun showServerHelp(
        fragmentManager: FragmentManager,
        imageList: ArrayList<String>
    )
    /**
     * This and showHelpImages both forward to showServerHelp.
     */
    fun showImagePreview(fragmentManager: FragmentManager, imageList: ArrayList<String>) =
        showServerHelp(fragmentManager, imageList)
    fun showHelpImages(fragmentManager: FragmentManager, imageList: ArrayList<String>) =
        showServerHelp(fragmentManager, imageList)
}
