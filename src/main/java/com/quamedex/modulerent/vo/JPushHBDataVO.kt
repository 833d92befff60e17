/*
 * Wrapper that holds a nullable list of JPushHBVO entries under hb_list.
 */
package com.quamedex.modulerent.vo

data class JPushHBDataVO(val hb_list: List<JPushHBVO>?)
