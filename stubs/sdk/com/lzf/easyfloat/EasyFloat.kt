// Stand-in for EasyFloat (com.lzf.easyfloat, not served by any registry): with(activity) builds a
// float from a layout and show() adds it to that activity's decor view at the given gravity and
// offset, under a tag. The tag then finds it to hide, show again, check or dismiss. Floats stay
// inside their activity (ShowPattern.CURRENT_ACTIVITY) and are not draggable; app-wide floats over
// other apps are not made, so none of them is ever showing.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.enums.SidePattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import java.util.WeakHashMap

class EasyFloat {

    class Builder(private val activity: Activity) {
        private var tag: String? = null
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private val callbacks = FloatCallbacks()

        fun setTag(tag: String?) = apply { this.tag = tag }

        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        /** CURRENT_ACTIVITY is the only pattern, and the one every float has. */
        fun setShowPattern(showPattern: ShowPattern) = this

        /** The side matters only to a dragged float, and floats here are not dragged. */
        fun setSidePattern(sidePattern: SidePattern) = this

        /** Floats here are never dragged. */
        fun setDragEnable(dragEnable: Boolean) = this

        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun registerCallback(builder: FloatCallbacks.() -> Unit) = apply { callbacks.builder() }

        /** A float already shown under the same tag in this activity is replaced. */
        fun show() {
            dismiss(activity, tag)
            val floatView = FrameLayout(activity)
            LayoutInflater.from(activity).inflate(layoutId, floatView, true)
            floatView.translationX = offsetX.toFloat()
            floatView.translationY = offsetY.toFloat()
            val decor = activity.window.decorView as ViewGroup
            decor.addView(
                floatView,
                FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, gravity
                )
            )
            floats.getOrPut(activity) { HashMap() }[tag] = floatView
            invokeView?.invoke(floatView)
            callbacks.onShow?.invoke(floatView)
        }
    }

    companion object {
        private val floats = WeakHashMap<Activity, MutableMap<String?, View>>()

        /** Floats are kept per activity and dropped with it, so there is nothing to set up. */
        @JvmStatic
        fun init(application: Application, isDebug: Boolean = false) {
        }

        @JvmStatic
        fun with(activity: Activity) = Builder(activity)

        @JvmStatic
        fun getFloatView(activity: Activity, tag: String? = null): View? = floats[activity]?.get(tag)

        @JvmStatic
        fun isShow(activity: Activity, tag: String? = null): Boolean =
            getFloatView(activity, tag)?.visibility == View.VISIBLE

        @JvmStatic
        fun hide(activity: Activity, tag: String? = null) {
            getFloatView(activity, tag)?.visibility = View.GONE
        }

        @JvmStatic
        fun show(activity: Activity, tag: String? = null) {
            getFloatView(activity, tag)?.visibility = View.VISIBLE
        }

        @JvmStatic
        fun dismiss(activity: Activity, tag: String? = null) {
            val floatView = floats[activity]?.remove(tag) ?: return
            (floatView.parent as? ViewGroup)?.removeView(floatView)
        }

        /** No app-wide float is ever made here (see the top), so none is showing. */
        @JvmStatic
        fun appFloatIsShow(tag: String? = null): Boolean = false

        /** No app-wide float is ever made here, so there is none to dismiss. */
        @JvmStatic
        fun dismissAppFloat(tag: String? = null) {
        }
    }
}
