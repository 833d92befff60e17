// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): the callbacks given to
// registerCallback { }; show { } runs with the float's view after it is shown.
package com.lzf.easyfloat.interfaces

import android.view.View

class FloatCallbacks {
    internal var onShow: ((View) -> Unit)? = null

    fun show(action: (View) -> Unit) {
        onShow = action
    }
}
