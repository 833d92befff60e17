/*
 * Gson model of a bug category with its name, id and a nested list of subtypes; fields stay null
 * when the JSON omits them.
 */
package com.quamedex.moduleuser.vo

import com.google.gson.annotations.SerializedName

class BugTypeVo {
    /**
     * bugCate : 账号问题
     * cateId : 1
     * typeList : [{"typeId":"0","typeName":"密保问题"},{"typeId":"1","typeName":"账号被盗"}]
     */
    @SerializedName("bugCate")
    var bugCate: String? = null

    @SerializedName("cateId")
    var cateId: String? = null

    @SerializedName("typeList")
    var typeList: List<TypeListBean>? = null

    /**
     * One selectable subtype inside a category's typeList.
     */
    class TypeListBean {
        /**
         * typeId : 0
         * typeName : 密保问题
         */
        @SerializedName("typeId")
        var typeId: String? = null

        @SerializedName("typeName")
        var typeName: String? = null
    }
}
