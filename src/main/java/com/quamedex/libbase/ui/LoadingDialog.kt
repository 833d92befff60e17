/*
 * Shows the loading-animation layout in a dialog using the BaseLoadingDialogStyle theme. The
 * dialog is sized to its content, centred on screen, and closes when the user touches outside it.
 */
package com.quamedex.libbase.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import com.quamedex.libbase.R

class LoadingDialog(mContext: Context) :
    Dialog(mContext, R.style.BaseLoadingDialogStyle) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.base_dialog_loading_anim)
        window!!.run {
            // WRAP_CONTENT on both axes sizes the window to the animation layout, and CENTER
            // places it in the middle of the screen.
            setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        setCanceledOnTouchOutside(true) // 点击Dialog外部区域时关闭
    }
}
