package com.quamedex.modulerent.vo

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * is_have_shop_hb and freePlay have no default, so Kotlin generates no no-arg constructor. Gson
 * then creates instances without running the constructor, and any field absent from the JSON is
 * left null, 0 or false rather than taking the defaults written here. Java serialization of this
 * class writes hao_c_rule and accountTag as well, so HaoCRuleVo must itself be Serializable or
 * writing throws NotSerializableException.
 */
data class GameSearchRentVo(
    var id:String? = null,//商品ID
    var gid:String? = null,//游戏ID
    var pid:String? = null,//区服ID
    var gsid:String? = null,//商品游戏服务器ID
    var zt:String? = null,//状态	状态
    var rent_allow:String? = null,//是否允许租	1:允许 0:不允许
    var sale_allow:String? = null,//是否允许出售	1:允许 0:不允许
    var pn:String? = null,//商品编号
    var szq:String? = null,//租金(最低)
    var hzq:String? = null,//租金(最高)
    var c:String? = null,//段位
    var c_rank:String? = null,//段位号
    var em:String? = null,//价格
    var insure_id:String? = null,//托管id
    var sc:String? = null,//赛程
    var dwk:String? = null,//段位库
    var yx:String? = null,//英雄数	英雄数
    var pf:String? = null,//皮肤数	皮肤数
    var pmoney:String? = null,//实际价格
    var bzmoney:String? = null,//报价
    var bespeak_allow:String? = null,//是否允许预约	0:不允许 1:允许
    var yxqu:String? = null,//英雄区
    var game_server_name:String? = null,//游戏服务器名称
    var login_mode:String? = null,//登录模式	0 新账号 1 老账号
    var ts_deal_type:String? = null,//交易类型	交易类型 0线上 1线下
    var userid:String? = null,// 用户ID
    var offline:String? = null,//是离线角色，0线上，1离线
    var hao_top:String? = null,//账号是否置顶
    var rent_baseline:String? = null,//0小时 实时结算 1小时 小时结算 1天 天结算
    var game_name:String? = null,//游戏名
    var imgurl:String? = null,//图片
    var game_img:String? = null,//游戏图标
    var charge_mode:String? = null,//充值方式
    var ts_deal_seller:String? = null,//是否需要卖家上号  0否 1是
    var game_zone_name:String? = null,//区服名
    var jkx_userdj:String? = null,//段位显示类型	0段位，1等级
    var hzzx_status:String? = null,//寄售状态  0,已联系  1已下架  2未联系
    var maintenance_status:Int = 0,//0:非维护状态 1:维护中
    var has_rent_give:Int = 0,//是否有时长赠送：0无，1有
    var quick_login_status:Int = 0,//是否有双端登录：0：不支持 1：支持
    var account:Double = 0.0,//价格值 传入高低区间
    var hao_c_rule:HaoCRuleVo? = null,//段位规则
    @SerializedName("account_tag_list")
    var accountTag:ArrayList<String>? = null, //账号标签信息
    /**
     * 是否有铺子红包：true-有
     */
    @SerializedName("is_have_shop_hb")
    var is_have_shop_hb:Boolean,
    var rent_give_remark:String? = null,//时长赠送描述
    var shop_hb_desc:String? = null,// 铺子红包
    @SerializedName("diamond_shelf_id")
    var diamondShelfId: String? = null,//舞台ID
    /**
     * 0app包含时才有，0则不显示，其他则显示——0   1是   2否
     */
    @SerializedName("is_support")
    var freePlay:Int,
    // 账号卡级状态 0, "封面",1, "完美封面", 2, "升级中" 3, "已升级"
    @SerializedName("premium_acc_state")
    var premium_acc_state:String? = null
):Serializable
