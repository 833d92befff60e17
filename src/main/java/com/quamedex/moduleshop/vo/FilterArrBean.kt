/*
 * Keeps the filter option lists, each item carrying a mutable select flag, along with an offline
 * switch and a newer filter block. Getters scan a list and turn its current selection into a
 * string code, falling back to a default when the list is null or nothing is selected. Reset
 * methods clear the flags in place, so later getter calls on the same object return those
 * defaults.
 */
package com.quamedex.moduleshop.vo

import com.quamedex.libcommon.helper.safeString

data class FilterArrBean(
    //支付方式
    val shfs: List<ShfsBean>?,

    val zone: List<ZoneBean>?,

    val zhpt: List<ShfsBean>?,

    val zhzt: List<ShfsBean>?,

    val price: List<ShfsBean>?,

    val pws: List<ShfsBean>?,
    //特殊服务
    val tsfw: List<ShfsBean>?,

    val advanced_filter: List<AdvancedFilterBean>?,

    //线上开关
    val offlineSwitch: Int,

    //新的过滤显示
    val new_filter: NewFilter?

) {

    /**
     * 获取特殊服务是否筛选：免押金 空未选 1选中
     */
    fun getTsfw_dpst(): String {
        // The scan never breaks early, so any selected item with this name yields "1"; a null list
        // or no match leaves the empty string.
        var dpst = ""
        tsfw?.forEach {
            if (it.name == "免押金" && it.select) {
                dpst = "1"
            }
        }
        return dpst
    }

    /**
     * 获取特殊服务是否筛选：错误赔付
     */
    fun getTsfw_err(): String {
        var dpst = ""
        tsfw?.forEach {
            if (it.name == "错误赔付" && it.select) {
                // This service reports "2" where the other service getters report "1".
                dpst = "2"
            }
        }
        return dpst
    }

    /**
     * 到时不下线
     */
    fun getTsfw_offline(): String {
        var dpst = ""
        tsfw?.forEach {
            if (it.name == "到时不下线" && it.select) {
                dpst = "1"
            }
        }
        return dpst
    }

    /**
     * 获取特殊服务是否筛选：免费玩 0未选 1选中
     */
    fun getTsfw_freePlay(): String {
        // Defaults to "0" rather than empty, unlike the other service getters.
        var dpst = "0"
        tsfw?.forEach {
            if (it.name == "免费玩" && it.select) {
                dpst = "1"
            }
        }
        return dpst
    }

    /**
     *  获取实号价格筛选：选择的值（读取 shfs）
     */
    val shfsSelected: String
        get() {
            // The last selected item wins: selected values "3" then "5" give "5"; a selected item
            // with a null value gives "0".
            var dpst = "0"
            shfs?.forEach {
                if (it.select) {
                    dpst = it.value ?: "0"
                }
            }
            return dpst
        }

    /**
     *  获取账号状态筛选：选择的值
     */
    val zhztSelected: String
        get() {
            var dpst = "-1"
            zhzt?.forEach {
                if (it.select) {
                    dpst = it.value ?: "-1"
                }
            }
            return dpst
        }

    /**
     * 获取账号查询类型：选择的value（读取 pws）
     */
    val pwsSelected: String
        get() {
            var dpst = ""
            pws?.forEach {
                if (it.select) {
                    dpst = safeString(it.value)
                }
            }
            return dpst
        }

    //支付方式置空
    fun resetShfsSelected() {
        // Flags are changed on the shared item objects, not on copies of the list.
        shfs?.indices?.forEach {
            shfs[it].select = false
        }
    }

    //账号状态置空
    fun resetZhzt() {
        zhzt?.indices?.forEach {
            zhzt[it].select = false
        }
    }

    //密码锁置空
    fun resetPwsSelected() {
        pws?.indices?.forEach {
            pws[it].select = false
        }
    }

    //价格置空
    fun resetPrice() {
        price?.indices?.forEach {
            price[it].select = false
        }
    }

    //特殊服务置空
    fun resetTsfw() {
        tsfw?.indices?.forEach {
            tsfw[it].select = false
        }
    }


}
