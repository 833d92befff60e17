package com.quamedex.modulecommonex.push

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Contract of the push module. getPushService() looks it up only once, so all callers share one
 * instance, or share null.
 */
interface PushRouterService : IProvider {

    fun initPush(context: Context)
    fun unregisterPush(context: Context)

    /**
     * 检查推送权限是否启用
     * @return true: 推送已启用, false: 推送未启用
     */
    fun isPushEnabled(): Boolean

    /**
     * 跳转到应用的推送设置页面
     */
    fun openPushSettings()

    /**
     * 重置推送状态
     */
    fun resetPushState()

    /**
     * 刷新推送Token
     */
    fun refreshPushToken()

    /**
     * 启动推送服务
     */
    fun startPushService()

    /**
     * 停止推送服务
     */
    fun stopPushService()
}
