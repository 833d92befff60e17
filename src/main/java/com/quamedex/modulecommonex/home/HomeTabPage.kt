/*
 * Lists the home tabs that HomeRouterService.openHomeTab can open. Each tab has a fixed tabName;
 * only CollectionTab carries data, an optional sub-tab to show.
 */
package com.quamedex.modulecommonex.home

/**
 * 首页Tab页
 *
 */
sealed class HomeTabPage {
    /**
     * 首页Tab
     */
    object HomeTabHome : HomeTabPage() {
        override val tabName: String get() = "home"
    }

    /**
     * 收藏Tab
     */
    data class CollectionTab(
        val subTab: HomeSubTab? = null//指定需要显示的下级Tab
    ) : HomeTabPage() {
        override val tabName: String get() = "collection"

        /**
         * Prints "Collection" instead of the class name that a data class prints by default.
         */
        override fun toString(): String = "Collection(subTab=$subTab)"
    }

    /**
     * 道具商城Tab
     */
    object ShopTab : HomeTabPage() {
        override val tabName: String get() = "shop"
    }

    /**
     * 租号Tab
     */
    object RentTab : HomeTabPage() {
        override val tabName: String get() = "rent"
    }

    /**
     * 我的Tab
     */
    object UserCenterTab : HomeTabPage() {
        override val tabName: String get() = "userCenter"
    }

    /**
     * Tab页名称
     */
    abstract val tabName: String
}
