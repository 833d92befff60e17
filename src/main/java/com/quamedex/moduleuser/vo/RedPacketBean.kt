/*
 * Holds one red packet record as Gson reads it from JSON, with each annotated field bound to the
 * key named in its @SerializedName. Serializable lets the whole object be passed on as one value.
 * MultiItemEntity lets a BaseRecyclerViewAdapterHelper multi-type adapter read itemType to pick a
 * row layout.
 */
package com.quamedex.moduleuser.vo

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class RedPacketBean:Serializable,MultiItemEntity{

    @SerializedName("id")
    var id: String? = null
    @SerializedName("jkx_userid")
    var jkxUserid: String? = null
    @SerializedName("money")
    var money: Double = 0.toDouble()
    @SerializedName("status")
    var status: Int = 0
    @SerializedName("hid")
    var hid: String? = null
    @SerializedName("outtime")
    var outtime: String? = null
    @SerializedName("hbout")
    var hbout: String? = null
    @SerializedName("ip")
    var ip: String? = null
    @SerializedName("recetime")
    var recetime: String? = null
    @SerializedName("type")
    var type: Int = 0
    @SerializedName("type_id")
    var type_id: String? = null
    @SerializedName("remark")
    var remark: String? = null
    @SerializedName("issue")
    var issue: Int = 0
    @SerializedName("memo")
    var memo: String? = null
    @SerializedName("addtime")
    var addtime: String? = null
    @SerializedName("hb_type")
    var hbType: Int = 0
    @SerializedName("usemoney")
    var usemoney: Double = 0.toDouble()
    @SerializedName("isActivation")
    var isActivation: Int = 0
    @SerializedName("balance")
    var balance: Double = 0.toDouble()
    @SerializedName("is_env")
    var is_env: Int = 0
    @SerializedName("is_expire")
    var is_expire: Int = 0
    @SerializedName("needActivation")
    var needActivation: Int = 0
    @SerializedName("shop_name")
    var shopName: String? = null
    @SerializedName("shop_logo")
    var shopLogo: String? = null
    @SerializedName("shop_id")
    var shopId: String? = null
    @SerializedName("type_str")
    var type_str: String? = null
    @SerializedName("user_id")
    var userId: String? = null
    @SerializedName("rent_fee")
    var rent_fee: String? = null

    /**
     * These have no annotation, so Gson matches them by field name, and they stay false when the
     * JSON lacks them.
     */
    var isChecked:Boolean = false;
    var isCanUse:Boolean = false;

    /**
     * Every parsed item has view type 0 until a caller assigns another value.
     */
    override var itemType: Int = 0

    /**
     * This is a getter with no backing field that reads type_str on each access, so Gson neither
     * fills nor writes it.
     */
    val typeText: String?
        get() = type_str
}
