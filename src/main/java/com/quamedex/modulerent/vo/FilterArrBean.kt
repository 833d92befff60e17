/*
 * Holds the filter option lists from a response and turns the selected entries into string
 * parameters. Each list item carries a mutable select flag. The getters below re-read those flags
 * on every access, and the reset methods clear them. So a reset followed by a read yields each
 * getter's fallback default.
 */
package com.quamedex.modulerent.vo

import com.quamedex.libcommon.helper.safeString

data class FilterArrBean(
    val shfs: List<ShfsBean>?,
    val zone: List<ZoneBean>?,
    val zhpt: List<ShfsBean>?,
    val zhzt: List<ShfsBean>?,
    val price: List<ShfsBean>?,
    val pws: List<ShfsBean>?,
    val tsfw: List<ShfsBean>?,
    val advanced_filter: List<AdvancedFilterBean>?,
    val offlineSwitch:Int,
    val new_filter: NewFilter?,
){
    val shfsSelected: String
        get() {
            // If several shfs entries are selected, the last one wins. A selected entry with a
            // null value gives "0", and a null or empty list also gives "0".
            var shfs = "0"
            this.shfs?.forEach {
                  if(it.select){
                      shfs = it.value?:"0"
                  }
            }
            return shfs
        }
    val zhztSelected: String
        get() {
            // Uses the same last-selected-wins rule as shfsSelected, but the fallback here is
            // "-1".
            var zhzt = "-1"
            this.zhzt?.forEach {
                if(it.select){
                    zhzt = it.value?:"-1"
                }
            }
            return zhzt
        }

    val pwsSelected: String
        get() {
            // Unlike shfs and zhzt, there is no nonempty fallback, so this returns an empty string
            // when nothing is selected.
            var pws = ""
            this.pws?.forEach {
                if(it.select){
                    pws = safeString(it.value)
                }
            }
            return pws
        }

    val tsfw_dpst: String
        get() {
            // Each tsfw getter finds its entry by exact name text. tsfw_dpst and tsfw_offline
            // return an empty string when unselected, while the others return "0".
            var tsfw_dpst = ""
            tsfw?.forEach { tsfw ->
                if(tsfw.name == "免押金" && tsfw.select){
                    tsfw_dpst = "1"
                }
            }
            return tsfw_dpst
        }
    val tsfw_freePlay: String
        get() {
            var tsfw_freePlay = "0"
            tsfw?.forEach { tsfw ->
                if(tsfw.name == "免费玩" && tsfw.select){
                    tsfw_freePlay = "1"
                }
            }
            return tsfw_freePlay
        }
    val tsfw_rentGive: String
        get() {
            var tsfw_rentGive = "0"
            tsfw?.forEach { tsfw ->
                if(tsfw.name == "租送优惠" && tsfw.select){
                    tsfw_rentGive = "1"
                }
            }
            return tsfw_rentGive
        }
    val tsfw_offline: String
        get() {
            var tsfw_offline = ""
            tsfw?.forEach { tsfw ->
                if(tsfw.name == "到时不下线" && tsfw.select){
                    tsfw_offline = "1"
                }
            }
            return tsfw_offline
        }
    val tsfw_err: String
        get() {
            var tsfw_err = ""
            tsfw?.forEach { tsfw ->
                if(tsfw.name == "错误赔付" && tsfw.select){
                    // A selected entry here yields "2" rather than "1".
                    tsfw_err = "2"
                }
            }
            return tsfw_err
        }

    fun resetZhzt() {
        zhzt?.forEach {
            it.select = false
        }
    }
    fun resetShfsSelected() {
        shfs?.forEach {
            it.select = false
        }
    }
    fun resetPwsSelected() {
        pws?.forEach {
            it.select = false
        }
    }

    /**
     * No getter reads price selections, so this only clears their flags.
     */
    fun resetPrice() {
        price?.forEach {
            it.select = false
        }
    }

    fun resetTsfw() {
        tsfw?.forEach {
            it.select = false
        }
    }
}
