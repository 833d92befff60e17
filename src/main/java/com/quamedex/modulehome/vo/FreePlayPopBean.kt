/*
 * Pairs an over_time integer with a nullable list of FreePlayPopListBean entries.
 */
package com.quamedex.modulehome.vo

data class FreePlayPopBean(val over_time: Int, val list: List<FreePlayPopListBean>?) {

}
