package com.quamedex.libcommon.widget.statusbar.util

import android.annotation.SuppressLint
import android.os.Build

/**
 * Tells which ROM the phone runs, for the status bar's dark-icon mode. MIUI reports its version
 * name (V5, V6, ...) in the ro.miui.ui.version.name system property.
 */
object RomDetector {

    private val miuiVersion: String by lazy { systemProperty("ro.miui.ui.version.name") }

    fun isMiui(): Boolean = miuiVersion.isNotEmpty()

    // MIUI V5 to V8 set dark icons only through MIUI's own window flag, on any Android version.
    fun isMiuiV5(): Boolean = miuiVersion == "V5"

    fun isMiuiV6(): Boolean = miuiVersion == "V6"

    fun isMiuiV7(): Boolean = miuiVersion == "V7"

    fun isMiuiV8(): Boolean = miuiVersion == "V8"

    /**
     * True where no way to darken the icons exists: below Android 6 on a ROM that is neither MIUI
     * nor Flyme (Meizu).
     */
    fun isDarkModeUnsupported(): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M && !isMiui() &&
            !Build.DISPLAY.orEmpty().contains("Flyme", ignoreCase = true)

    @SuppressLint("PrivateApi")
    private fun systemProperty(key: String): String = try {
        Class.forName("android.os.SystemProperties")
            .getMethod("get", String::class.java)
            .invoke(null, key) as? String ?: ""
    } catch (e: Exception) {
        ""
    }
}
