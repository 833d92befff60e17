/*
 * Extension on FilterArrBean that clears the combined filter by calling five reset helpers in
 * order.
 */
package com.quamedex.moduleshop.vo

/** 重置综合筛选参数 */
fun FilterArrBean.resetComplexFilter() {
    resetTsfw()
    resetZhzt()
    resetPrice()
    resetPwsSelected()
    resetShfsSelected()
}
