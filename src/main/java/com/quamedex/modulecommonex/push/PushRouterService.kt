package com.quamedex.modulecommonex.push

import android.content.Context

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Contract of the push module. getPushService() looks it up at each call, and ARouter hands every
 * caller the same instance, or null.
 */
interface PushRouterService : IProvider {

    fun initPush(context: Context)
    fun unregisterPush(context: Context)

    /**
     * 检查推送是否已停止
     * @return true: 推送已停止, false: 推送未停止
     */
    fun isPushStopped(): Boolean

    /**
     * 检查推送权限是否启用
     * @return true: 推送已启用, false: 推送未启用
     */
    fun isPushEnabled(): Boolean = !isPushStopped()

    /**
     * Resumes delivery after stopPushService.
     */
    fun resumePush()

    /**
     * 重置推送状态: removes this user's push alias.
     */
    fun clearPushAlias()
    fun resetPushState() = clearPushAlias()
    fun clearPushState() = clearPushAlias()

    /**
     * 刷新推送Token
     */
    fun refreshPushToken()

    /**
     * Binds this user's push alias.
     */
    fun setPushAlias()
    fun startPushService() = setPushAlias()

    /**
     * 停止推送服务
     */
    fun stopPushService()
}
