/*
 * Input checks for names, phone numbers, digits and blank text; the phone and digit checks forward
 * to StringUtils.
 */
package com.quamedex.libcommon.util

/**
 * 输入校验：姓名/别名只含汉字、字母、数字和 _@!#$&*+=.|·，手机号，数字，空白
 */
object RealNameValidator {
    private val valid = Regex("^[\\u4e00-\\u9fa5A-Za-z0-9_@!#$&*+=.|·]+$")

    @JvmStatic
    fun isValid(text: String?): Boolean = !text.isNullOrEmpty() && valid.matches(text)

    @JvmStatic
    fun isEmpty(text: String?): Boolean = text.isNullOrBlank()

    @JvmStatic
    fun isPhoneNumber(text: String): Boolean = StringUtils.isPhoneNumber(text)

    @JvmStatic
    fun isNumeric(text: String?): Boolean = StringUtils.isNumeric(text)
}
