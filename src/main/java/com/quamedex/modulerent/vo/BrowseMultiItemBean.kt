/*
 * Pairs a RentListBean with a mutable selection flag that starts false.
 */
package com.quamedex.modulerent.vo

class BrowseMultiItemBean {
    var rentListBean: RentListBean? = null
    var selected = false
}
