package com.quamedex.libbase.base

/**
 * Every callback defaults to a no-op, so implementers override only what they need.
 */
interface VisibilityListener {
    /** 变为不可见 */
    fun onInvisible() {}

    /** 进入可见状态的起点 */
    fun onVisibleStart() {}

    /** 非首次进入可见时回调 */
    fun onVisibleAgain() {}

    /** 第一次进入可见，在父 Fragment 可见 + resumed + !isHidden + userVisibleHint 的条件下回调 */
    fun onFirstVisible() {}
}
