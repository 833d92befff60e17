/*
 * Holds the fields of an opened notification; JPushEventDispose reads type, text, content and url
 * to pick a destination.
 */
package com.quamedex.modulepush

class PushMessage(
    id: Int = 0,
    var type: Int = 0,
    var title: String? = null,
    var text: String? = null,
    var content: String? = null,
    extra: String? = null,
    var url: String? = null,
    flag: Int = 0,
    activity: String? = null,
) {
    fun setId(id: Int) {

    }

    fun setActivity(activity: String?) {

    }

    fun setExtra(extra: String?) {

    }


}
