/*
 * Holds one help entry made of id, title, game, content, add time and show flag, all nullable
 * Strings. Each @SerializedName tells Gson which JSON key fills the property, for example game_id
 * fills gameId.
 */
package com.quamedex.moduleorder.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class AutoLoginHelpBean(

        @SerializedName("id")
        var id:String?=null,

        @SerializedName("title")
        var title:String?=null,

        @SerializedName("game_id")
        var gameId:String?=null,

        @SerializedName("game_name")
        var gameName:String?=null,

        @SerializedName("content")
        var content:String?=null,

        @SerializedName("add_time")
        var addTime:String?=null,

        @SerializedName("show")
        var show:String?=null

):Serializable {
}
