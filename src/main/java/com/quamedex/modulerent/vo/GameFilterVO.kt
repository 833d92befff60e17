/*
 * Extension functions that clear filter state in place. reset() writes the GameFilterParams
 * defaults back into its fields, and resetComplexFilter() calls FilterArrBean's own reset methods.
 */
package com.quamedex.modulerent.vo

/**
 * 重置游戏数据筛选器
 */
fun GameFilterParams.reset() {
    gameId = ""
    gameName = ""
    zoneId = ""
    serverId = ""
    actZt = "-1"
    shfs = "0"
    orderWay = ""
    orderType = ""
    gameType = 0
    offline = ""
    errComps = ""
    dpstAmt = ""
    vipzx = ""
    // These values must match the constructor defaults, here -1 and not 0.
    price = -1
    pmin = ""
    pmax = ""
    pws = ""
    phoneType = ""
    keyWords = ""
    freePlay = "0"
    rentGive = "0"
    qrfAllow = ""
    gameDataChoose = ""
}

/**
 * 重置复杂数据筛选器
 */
fun FilterArrBean.resetComplexFilter() {
    resetTsfw()
    resetZhzt()
    resetPrice()

    //扫码和账号选择仅重制选中状态
    resetPwsSelected()
    resetShfsSelected()
}
