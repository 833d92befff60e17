/*
 * Wraps a rent list response, adding an integer show_key_rent beside ApiResponse's list payload.
 */
package com.quamedex.modulerent.vo

import com.quamedex.libcommon.net.ApiResponse

data class RentApiResponse(val show_key_rent: Int) : ApiResponse<List<RentListBean>>()
