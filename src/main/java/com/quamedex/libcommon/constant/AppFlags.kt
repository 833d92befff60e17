/*
 * Process-wide mutable switch, true by default.
 */
package com.quamedex.libcommon.constant

object AppFlags {
    var enabled: Boolean = true
}
