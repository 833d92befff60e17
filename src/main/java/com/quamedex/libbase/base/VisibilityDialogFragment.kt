/*
 * Turns resume, pause, hide and show, and user-visible-hint changes of a dialog fragment into
 * VisibilityListener callbacks: onResume, an unhidden change and a true hint try to show it, while
 * onPause, a hidden change and a false hint hide it. Each change is then pushed down to child
 * VisibilityDialogFragments, so a nested tree switches together.
 */
package com.quamedex.libbase.base

import androidx.fragment.app.DialogFragment

open class VisibilityDialogFragment : DialogFragment(), VisibilityListener {
    private var visible = false
    /**
     * On the first resume, onVisibleStart then onFirstVisible fire; after a pause, the next resume
     * fires onVisibleStart then onVisibleAgain, since nothing sets this flag back to true.
     */
    private var firstTime = true

    open fun isVisibleFlag(): Boolean = visible

    private fun hideFragment() {
        if (visible) {
            visible = false
            onInvisible()
            dispatchHiddenToChildren()
        }
    }

    private fun dispatchHiddenToChildren() {
        val fragments = childFragmentManager.fragments
        fragments.filterIsInstance<VisibilityDialogFragment>().forEach {
            it.hideFragment()
        }
    }

    private fun showFragment() {
        // No parent, or a parent of another type, counts as visible.
        val parentVisible =
            (parentFragment as? VisibilityDialogFragment)?.isVisibleFlag() ?: true
        if (!parentVisible) return

        if (isResumed && !isHidden && userVisibleHint) {
            if (!visible) {
                visible = true
                onVisibleStart()
                if (firstTime) {
                    firstTime = false
                    onFirstVisible()
                } else {
                    onVisibleAgain()
                }
                // Runs after visible is set to true, so each child's parent check passes.
                dispatchVisibleToChildren()
            }
        }
    }

    private fun dispatchVisibleToChildren() {
        val fragments = childFragmentManager.fragments
        fragments.filterIsInstance<VisibilityDialogFragment>().forEach {
            it.showFragment()
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (hidden) hideFragment() else showFragment()
    }

    override fun onPause() {
        super.onPause()
        hideFragment()
    }

    override fun onResume() {
        super.onResume()
        showFragment()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            showFragment()
        } else {
            hideFragment()
        }
    }
}
