/*
 * Serializable banner entry with text, two image paths and a link, all nullable.
 */
package com.quamedex.modulepay.vo

import java.io.Serializable

data class RechargeBannerVO(
        var id: String?,
        var title: String?,
        var description: String?,
        var img_path: String?,
        var img_path2: String?,
        var url: String?
) : Serializable
