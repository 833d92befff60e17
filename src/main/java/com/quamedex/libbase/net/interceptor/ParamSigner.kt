package com.quamedex.libbase.net.interceptor

/**
 * Supplies signed parameters and extra headers, both keyed by the full request URL.
 */
interface ParamSigner {
    /**
     * Sign the param.
     * @param originParams The origin request params.
     * @param url The request url.
     * @return The signed params.
     */
    fun signParams(originParams: Map<String, String>, url: String): Map<String, String>

    /**
     * Return the headers to add to the request.
     * @param url The request url.
     * @return The headers.
     */
    fun headersFor(url: String): Map<String, String>
}
