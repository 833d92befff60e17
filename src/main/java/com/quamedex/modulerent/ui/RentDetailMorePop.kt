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
import i.a.d.b
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * Popup menu with four entries: message centre, home tab, user centre tab and share.
 */
class RentDetailMorePop(context: Context) : BaseLazyPopupWindow(context) {

    private var shareCallback: (() -> Unit)? = null

    override fun w(): View {
        return d(R.layout.rent_pop_more)
    }

    override fun N(contentView: View) {
        super.N(contentView)
        // The layout's root must be a FrameLayout, or this cast throws.
        val rootView = contentView as FrameLayout
        val moreView = contentView.findViewById<View>(R.id.more_view)
        bindOutsideTouch(rootView, moreView)

        val ll_message = contentView.findViewById<LinearLayout>(R.id.ll_message)
        val ll_home = contentView.findViewById<LinearLayout>(R.id.ll_home)
        val ll_my = contentView.findViewById<LinearLayout>(R.id.ll_my)
        val ll_share = contentView.findViewById<LinearLayout>(R.id.ll_share)


        // One listener serves all four rows and branches on the clicked view's id. Each branch
        // runs its action first and then calls f().
        val clickListener  = object :  View.OnClickListener
        {
            override fun onClick(v: View) {
                when (v.id) {

                    R.id.ll_message -> {
                        UserServiceProvider.getService()?.openMessageCenter()
                        f()

                    }
                    R.id.ll_home -> {
                        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.HomeTabHome)
                        f()

                    }
                    R.id.ll_my -> {
                        HomeRouterProvider.getHomeRouterService()?.switchTab(HomeTabPage.UserCenterTab)
                        f()


                    }
                    R.id.ll_share -> {
                        // If setShareCallback was never called, this branch only calls f().
                        shareCallback?.invoke()
                        f()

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
                f()
            }
            // Returning false leaves the touch unconsumed, so it still reaches the views below.
            false
        }
    }

    override fun B(): Animation {
        return b.a()
            .b(i.a.d.e_2.t)
            .f()
            .apply {
                // Both animations run for 200 ms with an accelerating curve, so showing and
                // dismissing take the same time.
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    override fun x(): Animation {
        return b.a()
            .b(i.a.d.e_2.u)
            .d()
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    /**
     * Replaces any earlier callback. Only the share row reads it.
     */
    fun setShareCallback(shareCallBack: () -> Unit) {
        shareCallback = shareCallBack

    }


}
