/*
 * Data class of five nullable strings, each defaulting to null, with both times kept as text.
 */
package com.quamedex.moduleuser.vo

data class FenxiaoBean (
        var start_time: String? = null,
        var end_time: String? = null,
        var fx_type: String? = null ,
        var tb_domain: String? = null,
        var fx_type_text:String? = null
)
