package com.quamedex.libcommon.net

/**
 * 一页列表数据：{"list":[...]}
 */
class PageVO<T> {
    var list: List<T>? = null
}

/**
 * 单个对象放在 list 字段里：{"list":{...}}
 */
class SinglePageVO<T> {
    var list: T? = null
}
