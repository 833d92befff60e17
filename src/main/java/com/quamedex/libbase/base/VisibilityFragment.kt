/*
 * Tracks whether a plain fragment is really shown to the user, firing VisibilityListener callbacks
 * only when it actually switches between shown and not shown, and pushing each switch down to
 * child VisibilityFragments. FragmentBackHandler reads isVisibleFlag to decide which fragments may
 * handle back.
 */
package com.quamedex.libbase.base

import androidx.fragment.app.Fragment

open class VisibilityFragment : Fragment(), VisibilityListener {
    private var visible = false
    private var firstTime = true

    open fun isVisibleFlag(): Boolean {
        return visible
    }

    private fun hideFragment() {
        if (visible) {
            visible = false
            onInvisible()
            dispatchHiddenToChildren()
        }
    }

    private fun dispatchHiddenToChildren() {
        val fragments = childFragmentManager.fragments
        fragments.filterIsInstance<VisibilityFragment>().forEach {
            it.hideFragment()
        }
    }

    private fun showFragment() {
        // With no parent, or a parent that is not a VisibilityFragment, this is true; a parent
        // that is not visible blocks the show until its own show reaches its children.
        val parentVisible =
            (parentFragment as? VisibilityFragment)?.isVisibleFlag() ?: true
        if (!parentVisible) {
            return
        }
        if (isResumed && !isHidden && userVisibleHint) {
            // Repeated onResume or hint calls while already shown fire nothing; setting the flag
            // first makes it true inside the callbacks.
            if (!visible) {
                visible = true
                onVisibleStart()
                if (firstTime) {
                    firstTime = false
                    onFirstVisible()
                } else {
                    onVisibleAgain()
                }
                dispatchVisibleToChildren()
            }
        }
    }

    private fun dispatchVisibleToChildren() {
        val fragments = childFragmentManager.fragments
        fragments.filterIsInstance<VisibilityFragment>().forEach {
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
