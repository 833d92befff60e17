package com.quamedex.modulecommonex.home

/**
 * 首页Tab页中底层更下级的SubTab
 *
 */
enum class HomeSubTab {
    /**
     * Sub tabs CollectionTab can open directly; null there means none.
     */
    Account,//大户账号
    Shop,//道具商城
    Browse//浏览历史
}
