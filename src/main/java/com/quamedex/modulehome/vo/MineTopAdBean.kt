/*
 * Mutable holder for a title, url, image and an integer isImmersion defaulting to 0.
 */
package com.quamedex.modulehome.vo

class MineTopAdBean {
    var title: String? = null
    var url: String? = null
    var img: String? = null
    var isImmersion = 0
}
