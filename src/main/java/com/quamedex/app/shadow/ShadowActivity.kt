/*
 * Opens the home page route through ARouter and finishes straight away, without setting any layout
 * of its own.
 */
package com.quamedex.app.shadow

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.alibaba.android.arouter.launcher.ARouter

class ShadowActivity: AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().build("/home/app_homepage").navigation()
        finish()
    }
}
