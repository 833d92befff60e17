/*
 * Carries six nullable strings for three popup sizes, two packet kinds and one suspended image.
 */
package com.quamedex.modulehome.vo

data class SoonExpiredHbConfigVO(
        val h5_pop_large: String?,
        val h5_pop_medium: String?,
        val h5_pop_small: String?,
        val h5_sys_red_packet: String?,
        val h5_shop_red_packet: String?,
        val h5_susp_img: String?
)
