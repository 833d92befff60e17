package com.quamedex.moduleshop.vo

/**
 * 特色服务
 */
data class GameServiceBean(val id: String?, val name: String?)
