/*
 * A dropdown menu popup for the rent detail screen that lazily inflates rent_pop_more and wires
 * four rows to navigation or sharing. onViewCreated finds the rows and the more_view panel, gives
 * all rows one shared click listener, and adds a root touch listener that dismisses the popup for
 * touches outside the panel. The share action comes from outside through either setter, and both
 * write the same shareCallback field. Show and dismiss use matching 200 ms top-edge translations
 * with an accelerate interpolator.
 */
package com.quamedex.modulerent.ui

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulerent.R
import razerdp.util.animation.AnimationHelper
import razerdp.basepopup.BaseLazyPopupWindow

class RentDetailMorePop(context: Context) : BaseLazyPopupWindow(context) {

    /**
     * Null until a setter is called, and read only when the share row is clicked, so it can be set
     * before or after the popup is shown.
     */
    private var shareCallback: (() -> Unit)? = null

    fun setOnShareListener(listener: () -> Unit) {
        shareCallback = listener
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.rent_pop_more)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The cast requires the root of rent_pop_more to be a FrameLayout; any other root type
        // throws ClassCastException here.
        val rootView = contentView as FrameLayout
        val moreView = contentView.findViewById<View>(R.id.more_view)
        bindOutsideTouch(rootView, moreView)

        val ll_message = contentView.findViewById<LinearLayout>(R.id.ll_message)
        val ll_home = contentView.findViewById<LinearLayout>(R.id.ll_home)
        val ll_my = contentView.findViewById<LinearLayout>(R.id.ll_my)
        val ll_share = contentView.findViewById<LinearLayout>(R.id.ll_share)


        // One listener serves all four rows and branches on the clicked view's id. Each branch
        // runs its action first and then calls dismiss().
        val clickListener  = object :  View.OnClickListener
        {
            override fun onClick(v: View) {
                when (v.id) {

                    R.id.ll_message -> {
                        // getService() may return null; then nothing opens, but the popup still
                        // closes.
                        UserServiceProvider.getService()?.openMessageCenter()
                        dismiss()

                    }
                    R.id.ll_home -> {
                        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
                        dismiss()

                    }
                    R.id.ll_my -> {
                        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.UserCenterTab)
                        dismiss()


                    }
                    R.id.ll_share -> {
                        // If setOnShareListener was never called, this branch only calls dismiss().
                        shareCallback?.invoke()
                        dismiss()

                    }
                }
            }

        }

        ll_message.setOnClickListener(clickListener)
        ll_home.setOnClickListener(clickListener)
        ll_my.setOnClickListener(clickListener)
        ll_share.setOnClickListener(clickListener)
    }


    // Closes the popup when a touch lands outside the menu view
    private fun bindOutsideTouch(rootView: FrameLayout, moreView: View) {
        rootView.setOnTouchListener { _, event ->
            if (!DisplayUtils.isTouchInView(moreView, event)) {
                dismiss()
            }
            // Returning false leaves the touch unconsumed, so views inside the panel still receive
            // it.
            false
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // Slides the content down from the top edge over 200 ms; the dismiss animation below
        // reverses the direction with the same timing.
        return AnimationHelper.asAnimation()
            .withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP)
            .toShow()
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP)
            .toDismiss()
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    /**
     * Writes the same field as setOnShareListener, so whichever setter runs last decides the share
     * action.
     */
    fun setShareCallback(shareCallBack: () -> Unit) {
        shareCallback = shareCallBack

    }


}
