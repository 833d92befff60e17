/*
 * Groups three nullable, mutable CateVo lists, each defaulting to null, in a Serializable holder.
 */
package com.quamedex.modulerent.vo

import java.io.Serializable

data class RentHotGameListsVo(
    var cate1: MutableList<CateVo>? = null,
    var cate2: MutableList<CateVo>? = null,
    var cate3: MutableList<CateVo>? = null
) : Serializable
