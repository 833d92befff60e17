/*
 * Implements PushRouterService for ARouter at /push/push_service. Alias work is handed to
 * PushAliasManager, and the other methods call JPush with the application context. The exceptions
 * are initPush and unregisterPush, which pass the caller's context to onResume and onPause.
 */
package com.quamedex.modulepush

import android.content.Context

import cn.jiguang.api.JCoreInterface
import cn.jpush.android.api.JPushInterface

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.modulecommonex.push.PushRouterService

@Route(path = "/push/push_service")
class PushRouteServiceImpl : PushRouterService {
    override fun init(context: Context) {
    }

    override fun clearPushAlias() {
        PushAliasManager.deleteAlias()
    }

    override fun refreshPushToken() {
        // Wake-up is disabled and debug mode turned off before init, so both settings are in place
        // when JPush starts.
        JCoreInterface.setWakeEnable(DFContextPotion.currentApplication, false)
        JPushInterface.setDebugMode(false)
        JPushInterface.init(DFContextPotion.currentApplication)
    }

    override fun setPushAlias() {
        PushAliasManager.setAlias()
    }

    override fun stopPushService() {
        JPushInterface.stopPush(DFContextPotion.currentApplication)
    }

    override fun isPushStopped(): Boolean {
        return JPushInterface.isPushStopped(DFContextPotion.currentApplication)
    }

    override fun initPush(context: Context) {
        JPushInterface.onResume(context)
    }

    override fun unregisterPush(context: Context) {
        JPushInterface.onPause(context)
    }

    override fun resumePush() {
        JPushInterface.resumePush(DFContextPotion.currentApplication)
    }
}
