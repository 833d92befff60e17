/*
 * Rent modes, each given a flag value; 0X03 combines 0X01 and 0X02.
 */
package com.quamedex.moduleorder.rentway

enum class RentWay(value:Int){
    /**
     * 即刻租用
     */
    RENT_WAY_NOW(0X01),
    /**
     * 提前预约
     */
    RENT_WAY_APPOINTMENT(0X02),
    /**
     * 即刻租用&提前预约
     */
    RENT_WAY_NOW_OR_APPOINTMENT(0X03)
}
