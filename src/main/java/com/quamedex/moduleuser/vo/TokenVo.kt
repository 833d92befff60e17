/*
 * Holds a token that defaults to empty rather than null, though null can still be assigned.
 */
package com.quamedex.moduleuser.vo

data class TokenVo(val token:String?="")
