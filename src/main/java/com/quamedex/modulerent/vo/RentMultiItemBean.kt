/*
 * Models one row for BaseRecyclerViewAdapterHelper's multi-type adapters, where itemType is fixed
 * at construction and the payload fields are set afterwards.
 */
package com.quamedex.modulerent.vo

import com.chad.library.adapter.base.entity.MultiItemEntity

class RentMultiItemBean(override val itemType: Int) : MultiItemEntity {
    var rentListBean: RentListBean? = null
    /**
     * Starts as an empty list rather than null.
     */
    var searchFoundList = listOf<SearchFoundBean>()
    var screeningConditionList = listOf<RentScreeningConditionVO>()
}
