/*
 * Wraps the RedRackageBean list found under the JSON "data" key.
 */
package com.quamedex.moduleshop.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ShopDetailRedPackageVO(@SerializedName("data") var datas: List<RedRackageBean>? = null) : Serializable
