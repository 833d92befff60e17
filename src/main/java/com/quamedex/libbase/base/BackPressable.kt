package com.quamedex.libbase.base

/**
 * Consulted only for VisibilityFragment instances whose visible flag is set.
 */
interface BackPressable {
    /**
     * 自定义返回键处理。
     *
     * @return true 表示已完成处理，FragmentBackHandler 将停止继续分发；
     *         false 表示未处理，继续交给其他 Fragment 或回退栈处理。
     */
    fun onBackPressed() : Boolean
}
