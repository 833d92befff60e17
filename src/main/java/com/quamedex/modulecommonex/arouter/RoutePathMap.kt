/*
 * Maps jump names taken from content links to ARouter paths, for use by HomeNavigator.navigateTo.
 * The table is filled once when the object first loads and is only read after that.
 */
package com.quamedex.modulecommonex.arouter

/**
 * 跳转字符串转Arouter路径的映射关系表
 * 如果从正文内容传值跳转时需要进行页面映射关系转换，路由可在此处添加
 *
 */

object RoutePathMap {
    /**
     * Keys are either fully qualified class names or short names; matching is exact and
     * case-sensitive.
     */
    private val routes: MutableMap<String, String> = mutableMapOf()

    /**
     * The map is empty when the object is created, so the clear leaves nothing to remove.
     */
    init {
        routes.clear()
        routes["com.daofeng.zuhaowan.ui.rent.view.SpecialZoneActivity"] =
            "/rent/special_zone_path" //开启SpecialZoneActivity
        routes["com.daofeng.zuhaowan.ui.money.view.NewRechargeActivity"] =
            "/pay/pay_recharge_path" //开启NewRechargeActivity
        routes["RentActivity"] = "/rent/rent_list" //开启RentActivity
        routes["ShopDetailActivity"] = "/shop/shop_detail" //开启ShopDetailActivity
        routes["UserHelpCenterActivity"] = "/user/help_center" //开启UserHelpCenterActivity
        routes["MyComplaintOrderActivity"] = "/user/complaint_order" //开启MyComplaintOrderActivity
        routes["AccountUpgradeActivity"] = "/user/account_upgrade" //开启AccountUpgradeActivity
        routes["BlackNameManagerActivity"] = "/user/black_name_manager" //开启BlackNameManagerActivity
    }

    /**
     * Returns an empty string for null, empty or unknown names; for example "RentActivity" gives
     * "/rent/rent_list".
     */
    fun lookupPath(path: String?): String {
        if (path.isNullOrEmpty())
            return ""

        return routes[path] ?: ""
    }
}
