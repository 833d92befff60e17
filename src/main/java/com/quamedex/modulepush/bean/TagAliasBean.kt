/*
 * Mutable data holder pairing an action code with tags or an alias.
 */
package com.quamedex.modulepush.bean

data class TagAliasBean(
    var action: Int = 0,
    var tags: Set<String>? = null,
    var alias: String? = null,
    var isAliasAction: Boolean = false,
)
