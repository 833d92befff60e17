/*
 * Holds four nullable strings, so even pmoney arrives as text.
 */
package com.quamedex.modulerent.vo

data class RentOneStepBean(
    val id: String?,
    val szq: String?,
    val zt: String?,
    val pmoney: String?
)
