/*
 * Converts between dp, sp and px, and looks up colors, strings, dimensions and drawables from
 * resources. It also reads the screen, status bar and navigation bar sizes. The unit and resource
 * helpers are Context extensions, while the size functions get their context from DFContextPotion.
 * Screen width and height share one cached DisplayMetrics. The short aliases and the DisplayUtils
 * object only forward to these helpers; the object gives callers that pass the context explicitly
 * a set of static methods.
 */
package com.quamedex.libbase.display

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.utils.NotchUtils

/**
 * Filled once by whichever of getScreenWidth or getScreenHeight runs first, from the application
 * or the current context respectively, and reused by both after that.
 */
private var displayMetrics: DisplayMetrics? = null

fun Context.colorById(id: Int) = ContextCompat.getColor(this, id)
/**
 * dp2px
 *
 * @param dpValue dpValue
 * @return px
 */
fun Context.dp2px(dpValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at density
    // 2.75 gives 27.5 + 0.5, which truncates to 28.
    return (dpValue * scale + 0.5f).toInt()
}

/**
 * px2dp
 *
 * @param pxValue pxValue
 * @return dp
 */
fun Context.px2dp(pxValue: Float): Int {
    val scale = resources.displayMetrics.density
    // Same rounding in the other direction: 100 px at density 3 gives 33.33 + 0.5, which truncates
    // to 33.
    return (pxValue / scale + 0.5f).toInt()
}

/**
 * sp2px
 *
 * @param spValue spValue
 * @return px
 */
fun Context.sp2px(spValue: Float): Int {
    val scale = resources.displayMetrics.scaledDensity
    // scaledDensity includes the user's font scale, so sp sizes follow the system text size
    // setting.
    return (spValue * scale + 0.5f).toInt()
}

fun Context.dimenValPx(resId: Int) = resources.getDimension(resId)

fun Context.dimenValOffset(resId: Int) = resources.getDimensionPixelOffset(resId)

/**
 * get Drawable By ResId and set bounds
 */
fun Context.drawableByID(id: Int, drawableWidth: Int = 0, drawableHeight: Int = 0): Drawable? {
    val drawable = ContextCompat.getDrawable(this, id)
    drawable?.apply {
        // Both sizes must be non-zero to be used; otherwise the bounds are set from the drawable's
        // minimum width and height.
        if (drawableWidth != 0 && drawableHeight != 0) {
            setBounds(0, 0, drawableWidth, drawableHeight)
        } else {
            setBounds(0, 0, minimumWidth, minimumHeight)
        }
    }
    return drawable
}

/**
 * get String By ResId
 */
fun Context.strById(resId: Int, vararg args: Any?) = resources.getString(resId, *args)

/**
 * get screen width, unit px
 *
 * @return screen width
 * @description 获取屏幕宽度
 */
fun getScreenWidth(): Int {
    if(displayMetrics == null){
        displayMetrics = DFContextPotion.currentApplication.resources.displayMetrics
    }
    return displayMetrics!!.widthPixels
}

/**
 * get screen height, unit px
 *
 * @return screen height
 * @description 获取屏幕高度
 */
fun getScreenHeight(): Int {
    if(displayMetrics == null){
        displayMetrics = DFContextPotion.currentContext.resources.displayMetrics
    }
    return displayMetrics!!.heightPixels
}

/**
 * get screen density
 */
fun getDensity(): Float {
    // Read on every call, unlike the cached screen metrics.
    val resources = DFContextPotion.currentApplication.resources
    return resources.displayMetrics.density
}

/**
 * get screen density dpi
 */
fun getDensityDpi(): Int {
    val resources = DFContextPotion.currentApplication.resources
    return resources.displayMetrics.densityDpi

}

/**
 * get StatusBar Height
 */
fun getStatusBarHeight(): Int {
    val resources = DFContextPotion.currentContext.resources
    // Looks up the platform dimen by name; an identifier of 0 means it was not found, and the
    // height stays 0.
    val identifier = resources.getIdentifier("status_bar_height", "dimen", "android")
    var statusBarHeight = 0
    if (identifier > 0) {
        statusBarHeight = resources.getDimensionPixelSize(identifier)
    }
    if (NotchUtils.isNotch(DFContextPotion.currentContext)) {
        val factor = NotchUtils.getNotchParameter(DFContextPotion.currentContext)
        // The notch factor is truncated to Int before multiplying, so a factor of 1.5 gives the
        // same height as 1, and any factor below 1 gives 0.
        return statusBarHeight * factor.toInt()
    }
    return statusBarHeight
}

/**
 * get NavigationBar Height
 */
fun getNavigationBarHeight(): Int {
    val resources = DFContextPotion.currentContext.getResources()
    val resourceId = resources.getIdentifier("navigation_bar_height","dimen","android")
    //获取NavigationBar的高度
    var height = 0
    // Returns 0 when the platform has no navigation_bar_height dimen. Otherwise it returns the
    // resource value, whether or not a bar is actually shown.
    if(resourceId != 0) {
        height = resources.getDimensionPixelSize(resourceId)
    }
    return height
}

fun isTouchInView(view: View?,event: MotionEvent): Boolean{
    if(view == null){
        return false
    }

    val pos = intArrayOf(0,0)
    view.getLocationOnScreen(pos)
    val x =  pos[0]
    val y = pos[1]
    val right = x + view.measuredWidth
    val bottom = y + view.measuredHeight
    // Compares the event's raw screen coordinates with the view's on-screen rectangle, built from
    // its measured size. Points exactly on an edge count as inside.
    return !(event.rawY < y || event.rawY > bottom||event.rawX < x || event.rawX > right)
}

fun Context.dp(dpValue: Float) = dp2px(dpValue)

fun Context.getColorById(id: Int) = colorById(id)

fun Context.getColorCompat(id: Int) = colorById(id)

fun Context.getStringById(resId: Int, vararg args: Any?) = strById(resId, *args)

fun Context.getStringCompat(resId: Int, vararg args: Any?) = strById(resId, *args)

fun Context.getDrawableById(id: Int) = drawableByID(id)

fun Context.getDimenPx(resId: Int) = dimenValPx(resId)

fun Context.getDimenOffset(resId: Int) = dimenValOffset(resId)

/**
 * The same helpers for callers that pass the context as the first argument (Java included).
 */
object DisplayUtils {
    @JvmStatic
    fun getColorById(context: Context, id: Int) = context.colorById(id)

    @JvmStatic
    fun getColor(context: Context, id: Int) = context.colorById(id)

    @JvmStatic
    fun dp2px(context: Context, dpValue: Float) = context.dp2px(dpValue)

    @JvmStatic
    fun px2dp(context: Context, pxValue: Float) = context.px2dp(pxValue)

    // Int overload that converts to Float and then uses the same rounding.
    @JvmStatic
    fun px2dp(context: Context, pxValue: Int) = context.px2dp(pxValue.toFloat())

    @JvmStatic
    fun sp2px(context: Context, spValue: Float) = context.sp2px(spValue)

    @JvmStatic
    fun getStringById(context: Context, resId: Int, vararg args: Any?) = context.strById(resId, *args)

    @JvmStatic
    fun getString(context: Context, resId: Int, vararg args: Any?) = context.strById(resId, *args)

    @JvmStatic
    fun getDimenPx(context: Context, resId: Int) = context.dimenValPx(resId)

    @JvmStatic
    fun dimenPx(context: Context, resId: Int) = context.dimenValPx(resId)

    @JvmStatic
    fun getDimenOffset(context: Context, resId: Int) = context.dimenValOffset(resId)

    @JvmStatic
    fun getDrawableById(context: Context, id: Int) = context.drawableByID(id)

    @JvmStatic
    fun getStatusBarHeight() = com.quamedex.libbase.display.getStatusBarHeight()

    @JvmStatic
    fun getScreenWidth() = com.quamedex.libbase.display.getScreenWidth()

    @JvmStatic
    fun getScreenHeight() = com.quamedex.libbase.display.getScreenHeight()

    @JvmStatic
    fun isTouchInView(view: View?, event: MotionEvent) = com.quamedex.libbase.display.isTouchInView(view, event)
}
