package com.quamedex.libcommon.util

import java.util.Random

/**
 * 解析Url
 */
object UrlParser {
    /**
     * 解析链接中以&分隔的参数，链接需同时包含access_token、pay_token和openid
     * @param str 链接
     * @return 参数表，不满足条件时为null
     */
    fun parseQueryParams(str: String): HashMap<String, String>? {
        // All three keys must appear somewhere in the string; otherwise null.
        if (str.contains("access_token=") && str.contains("pay_token=") && str.contains("openid=")//如果是有效的token值
        ) {
            val params = str.substring(
                minOf(
                    str.indexOf("access_token="), minOf(
                        str.indexOf("openid="),
                        str.indexOf("pay_token=")
                    )
                )
            )
            // The parameter substring is split on "&". Pairs that do not split into exactly two
            // parts are dropped, and later duplicates overwrite earlier ones. For example,
            // "a=1&b=&c=x=y" keeps only a→1.
            val pairs = params.split("&".toRegex())
                .toTypedArray()
            val res = java.util.HashMap<String, String>()
            for (pair in pairs) {
                println(pair.substringBefore("="))
                val item = pair.split("=".toRegex())
                    .toTypedArray()
                //存入下标为0位置的参数名  存入下标为1的参数值
                if (item.size == 2) {
                    res[item[0]] = item[1]
                }
            }
            return res
        }
        return null
    }

    fun getVerifyCode(url: String): String {
        val tag = "&verifycode="
        var start = url.indexOf(tag)
        if(start != -1 ){
            start+=tag.length
            val end = start+4
            try {
                return url.substring(start,end)
            }catch (e:Exception){
                e.printStackTrace()
            }
        }
        return "@ABC"
    }

    /**
     * Divides the current millis by a random 1000..20999; for example, 1_000_000_000_000 / 1000
     * gives 1_000_000_000.
     */
    fun getTimeSeed():Long{
        return System.currentTimeMillis() / (Random().nextInt(20000)+1000)
    }
}
