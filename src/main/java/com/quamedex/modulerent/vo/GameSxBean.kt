/*
 * Gson maps the JSON keys game_id, game_name and logo onto id, title and app_logo.
 */
package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

data class GameSxBean(
    @SerializedName(value = "game_id")
    val id:String?,
    @SerializedName(value = "game_name")
    val title:String?,
    @SerializedName(value = "logo")
    val app_logo:String?
)
