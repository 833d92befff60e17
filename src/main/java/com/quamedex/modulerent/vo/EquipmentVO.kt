/*
 * Holds one equipment record that Gson fills from JSON. Each field defaults to an empty string
 * when its key is absent. Some JSON keys map to renamed fields: data_name, data_img and dt_name
 * become equipmentName, equipmentImg and equipmentTypeName.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class EquipmentVO : Serializable {
    @SerializedName("hid")
    var hid = ""

    @SerializedName("gd_id")
    var gd_id = ""

    @SerializedName("gd_num")
    var gd_num = ""

    @SerializedName("data_name")
    var equipmentName = ""

    // Scheme-relative image addresses get an "http:" prefix
    @SerializedName("data_img")
    var equipmentImg: String = ""
        get() = if (field.startsWith("http")) field else "http:$field"

    @SerializedName("dt_id")
    var dt_id = ""

    @SerializedName("dt_name")
    var equipmentTypeName = ""

    @SerializedName("parent_id")
    var parent_id = ""
}
