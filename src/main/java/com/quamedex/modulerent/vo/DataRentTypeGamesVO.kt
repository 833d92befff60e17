/*
 * Serializable holder of two nullable read-only lists of RentTypeGameVO, named list and hot.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class DataRentTypeGamesVO(
    val list: List<RentTypeGameVO>? = null,
    val hot: List<RentTypeGameVO>? = null
) : Serializable
