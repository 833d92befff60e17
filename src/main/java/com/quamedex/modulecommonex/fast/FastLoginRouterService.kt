package com.quamedex.modulecommonex.fast

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LiveData
import com.alibaba.android.arouter.facade.template.IProvider
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO

/**
 * Callers reach this module only through this interface, fetched by FastLoginRouterProvider.
 */
interface FastLoginRouterService : IProvider {

    /**
     * 弹出一键登录弹窗
     */
    fun showFastLoginDialog(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO)

    /**
     * 弹出QQ自动登录弹窗
     */
    fun showQQAutoLoginDialog(fragmentManager: FragmentManager, qqAutoLoginVO: QQAutoLoginVO)

    /**
     * 关闭弹出的登录弹窗
     */
    fun closeDialog(fragmentManager: FragmentManager)

    /**
     * Suspending, so it must be called from a coroutine; a null result means no token.
     */
    suspend fun getLoginToken(): String?

    /**
     * 请求一键登录接口
     */
    fun requestFastLogin(paramsMap: Map<String, Any>): LiveData<ApiResponse<String?>>

    /**
     * 显示“订单消费”弹窗
     */
    fun showOrderPayment(
        fragmentManager: FragmentManager,
        orderId: String,
        packageName: String
    )

    /**
     * 显示图像预览的弹窗
     */
    fun showImagePreview(
        fragmentManager: FragmentManager,
        imageList: ArrayList<String>
    )
}
