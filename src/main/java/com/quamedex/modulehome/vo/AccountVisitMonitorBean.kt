/*
 * Mutable visit-monitoring settings for one game; every count and the switch start at zero.
 */
package com.quamedex.modulehome.vo

class AccountVisitMonitorBean {
    var game_id_str: String? = null//游戏包名
    var continue_visit_num :Int = 0//连续访问次数
    var count_visit_num :Int = 0//总访问次数
    var close_visit_num :Int = 0//关闭后即使连续访问次数
    var visit_switch :Int = 0//登录访问监影开关
}
