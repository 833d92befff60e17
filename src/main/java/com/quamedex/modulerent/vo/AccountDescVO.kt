package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

/**
{
"haoDesc":"",
"haoInfo":[{

},{

}],
"picList":[{

},{

}],
"equip":[{

},{

}],
"dnfRoleList":[{

},{

}],
"account_tag_list":["","","",""]
}
 */
data class AccountDescVO(
        @SerializedName("haoDesc")
        var accountDesc: String? = null,
        @SerializedName("haoInfo")
        var accountInfoList: ArrayList<AccountInfoVO>? = null,
        @SerializedName("picList")
        var accountPicList: ArrayList<AccountPicVO>? = null,
        @SerializedName("equip")
        var equipmentDescList: ArrayList<EquipmentDescVO>? = null,
        @SerializedName("dnfRoleList")
        var dnfRoleList: ArrayList<DNFRoleVO>? = null,
        @SerializedName("account_tag_list")
        var accountTags: ArrayList<String>? = null) : Serializable {
}
