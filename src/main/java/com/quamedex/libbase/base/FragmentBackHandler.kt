package com.quamedex.libbase.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

/**
 * 统一分发返回事件的帮助类。
 * 提供两个入口：
 * - handleFragmentBack：派发给当前 Fragment 的可见子 Fragment。
 * - handleActivityBack：从 Activity 的 supportFragmentManager 开始派发。
 * 若仍未处理则尝试 FragmentManager.popBackStack，否则告知调用方交给宿主。
 */
object FragmentBackHandler {

    fun handleFragmentBack(fragment: Fragment): Boolean {
        return handleManagerBack(fragment.childFragmentManager)
    }

    fun handleActivityBack(fragmentActivity: FragmentActivity): Boolean {
        return handleManagerBack(fragmentActivity.supportFragmentManager)
    }

    /**
     * 遍历指定 FragmentManager 管理的所有 Fragment，
     * 对可见的调用其实现的 [BackPressable.onBackPressed]，
     * 一旦有 Fragment 返回 true 则立即停止并消费事件；
     * 若都未消费，则调用 FragmentManager.popBackStack 回退一层。
     */
    private fun handleManagerBack(manager: FragmentManager): Boolean {

        manager.fragments.forEach {
            // Non-VisibilityFragment entries, including VisibilityDialogFragment, become null and
            // are skipped. The first fragment returning true wins.
            if (tryHandleBack(it as? VisibilityFragment)) {
                return true
            }
        }

        // This is reached only when no visible fragment consumed the event. Popping one entry
        // counts as handled.
        if (manager.backStackEntryCount > 0) {
            manager.popBackStack()
            return true
        }

        // False means the caller should let the host handle back.
        return false
    }

    private fun tryHandleBack(fragment: VisibilityFragment?): Boolean {
        if (fragment != null && fragment.isVisibleFlag() && fragment is BackPressable) {
            return fragment.onBackPressed()
        }
        return false
    }
}
