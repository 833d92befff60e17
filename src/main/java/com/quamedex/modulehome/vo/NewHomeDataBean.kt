/*
 * Carries home data in nullable fields, so any section absent from the payload can be null and
 * must be checked.
 */
package com.quamedex.modulehome.vo

data class NewHomeDataBean(
    val ads_one: AppAdsBean?,
    val ads_two: AppAdsBean?,
    val banner: List<AppAdsBean>?,   //banner
    val menu: List<AppMenuBean>?,   //新闻资讯
    val menu2: List<AppMenuBean>?,   //推荐栏
    val menu3: List<AppMenuBean>?,   //热门推荐
    val notice: AppNoticeBean?,   //公告
    val hot_games: List<HotgameBean>?, //热门页面
    val flash_sale:FlashSale?
)
