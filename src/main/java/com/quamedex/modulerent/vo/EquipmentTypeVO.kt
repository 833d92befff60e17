/*
 * Serializable equipment type whose Gson keys dt_id, dt_name and dt_value differ from its Kotlin
 * property names.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class EquipmentTypeVO(

    @SerializedName("dt_id")
    var equipmentTypeId: String?,

    @SerializedName("dt_name")
    var equipmentTypeName: String?,

    @SerializedName("dt_value")
    var equipmentList: ArrayList<EquipmentVO>?

) : Serializable
