/*
 * Serializable pairing of a nullable id with a required list of EquipmentTypeVO; neither field has
 * a default.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

data class EquipmentInfoVO(
    var equipmentId: String?,

    @SerializedName("equipList")
    var equipmentList: ArrayList<EquipmentTypeVO>

) : Serializable
