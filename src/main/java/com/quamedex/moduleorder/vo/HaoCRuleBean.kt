package com.quamedex.moduleorder.vo

import java.io.Serializable

/**
 * 好C字典规则
 */
data class HaoCRuleBean(
    var id:String?=null,
    var dict_id:String?=null,
    var item_code:String?=null,
    var item_name:String?=null,
    var item_value:String?=null,
    var item_varue:String?=null,
    var item_desc:String?=null,
    var rank:String?=null,
    var update_time:String?=null,
    var adder_id:String?=null,
    var adder:String?=null,
    var status:String?=null

) :Serializable
