/*
 * Orders rent game entries by their ind string, ascending, for sorting the game list.
 */
package com.quamedex.modulerent.ui

import com.quamedex.modulerent.vo.RentTypeGameVO
import java.util.Comparator

internal object IndComparator: Comparator<RentTypeGameVO> {
    override fun compare(lhs: RentTypeGameVO, rhs: RentTypeGameVO): Int {
        return lhs.ind.compareTo(rhs.ind)
    }
}
