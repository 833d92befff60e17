/*
 * Provides two process-wide caches, one for user data and one for app settings, each created once
 * on first access under a lock.
 */
@file:JvmName("DFCacheKt")

package com.quamedex.libbase.cache

/**
 * 用户缓存文件
 */
val userCache: DFCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DFCache("user_cache") }

/**
 * 软件配置缓存文件
 */
val appCache: DFCache by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DFCache("app_cache") }

@JvmName("userCacheOf")
fun getUserCache() = userCache

@JvmName("appCacheOf")
fun getAppCache() = appCache
