/*
 * Builds every API and H5 address from one base that is read from the quamedex.base_url system
 * property on each call, so a property change applies to the next lookup. H5 pages are the base
 * plus "h5/" plus a page name. The nested ApiUrlConfig and the package-level typealias expose some
 * of the same addresses under other names.
 */
package com.quamedex.libcommon.net

/**
 * 接口与 H5 地址。根地址来自系统属性 quamedex.base_url（以 / 结尾），其余地址都由它派生
 */
object ApiDomains {
    private const val BASE_URL_SETTING = "quamedex.base_url"

    @JvmStatic
    fun baseUrl(): String = System.getProperty(BASE_URL_SETTING, "http://localhost/")

    val baseUrl: String get() = baseUrl()

    /** 下载启动页素材的根地址 */
    val downloadApi: String get() = baseUrl()

    @JvmStatic
    fun appUpdateDomain() = baseUrl()

    /** 相对链接拼在 H5 根地址后面 */
    @JvmStatic
    fun getDomain() = baseUrl() + "h5/"

    /**
     * url() and getUrl() return the same address.
     */
    @JvmStatic
    fun url() = h5("vip")

    @JvmStatic
    fun getUrl() = h5("vip")

    @JvmStatic
    fun vipZoneUrl() = h5("vip_zone")

    @JvmStatic
    fun getImageUrl() = h5("image")

    @JvmStatic
    fun getSystemWebUrl() = h5("system_web")

    @JvmStatic
    fun postersUrl() = h5("posters")

    @JvmStatic
    fun userAgreementUrl() = h5("user_agreement")

    @JvmStatic
    fun getAccountCancelUrl() = h5("account_cancel")

    @JvmStatic
    fun getAppealUrl() = h5("appeal")

    /**
     * With base B, vipZoneUrl() returns B + "h5/vip_zone".
     */
    private fun h5(name: String) = getDomain() + name

    object ApiUrlConfig {
        @JvmStatic
        fun baseUrl() = ApiDomains.baseUrl()

        @JvmStatic
        fun getBaseUrl() = ApiDomains.baseUrl()

        @JvmStatic
        fun getReturnUrl() = h5("face_return")

        @JvmStatic
        fun freePlayUrl() = h5("free_play")

        @JvmStatic
        fun cancelFeeStandardUrl() = h5("cancel_fee_standard")
    }
}

typealias ApiUrlConfig = ApiDomains.ApiUrlConfig
