package com.quamedex.modulecommonex.vo.fastlogin

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 游戏信息返回数据模型
 */
data class GameInfoVO(
    @SerializedName("game_name") var game_name: String? = null,
    @SerializedName("qq_login") var qq_login: Int = 0,
    @SerializedName("sh_type") var sh_type: Int = 0,
    @SerializedName("bao_name") var baoName: String? = null,
    @SerializedName("game_img") var game_img: String? = null,
    @SerializedName("message") var message: String? = null,
    @SerializedName("tool") var toollist: ArrayList<AutoLoginToolsVO>? = null,
    @SerializedName("game_package_info") var game_package_info: GamePackageInfoVO? = null,
    private var loginname: String? = null,
    private var loginpwd: String? = null,
    @SerializedName("write_root") var writeRoot: Int = 3,
    @SerializedName("write_list") var whiteToolList: ArrayList<AutoLoginWhiteToolVO>? = null,
) : Serializable
