/*
 * Orders AdvancedDataListBean items by first_letter; the companion holds one reusable, stateless
 * instance.
 */
package com.quamedex.modulerent.ui.rent

import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.vo.AdvancedDataListBean

internal class FirstLetterComparator : Comparator<AdvancedDataListBean> {

    override fun compare(
        o1: AdvancedDataListBean,
        o2: AdvancedDataListBean
    ): Int {
        // String.compareTo uses case-sensitive code-unit order, so "#" sorts before digits and
        // letters.
        return (o1.first_letter.orDefault("#")).compareTo(
            o2.first_letter.orDefault("#")
        )
    }

    companion object {
        val instance = FirstLetterComparator()
    }
}
