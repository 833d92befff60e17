// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): called with the float's
// view once it is on screen, to bind its contents.
package com.lzf.easyfloat.interfaces

import android.view.View

fun interface OnInvokeView {
    fun invoke(view: View)
}
