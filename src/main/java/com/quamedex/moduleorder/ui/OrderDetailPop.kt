/*
 * Builds a drop-down menu popup for the order detail screen that slides in from the top and slides
 * out to the top, each over 200 ms. The constructor flags and the order bean decide which rows are
 * visible once the layout is inflated in onViewCreated. Most rows open a screen through a service
 * locator and then dismiss the popup, while the complaint row passes the bean id to the host
 * activity's view model. A touch listener on the root frame closes the popup when a touch lands
 * outside the menu panel.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 【订单详情页】菜单弹窗
 */
class OrderDetailPop(private val hasComplaint: Boolean, private val hasRelet: Boolean,private val hasScan:Boolean,private val detailBean: LeaseOrderDetailBean?,context: Context) : BaseLazyPopupWindow(context) {

    // 宿主页面，投诉时需转为 OrderDetailActivity
    var hostContext: Context? = context
        /**
         * Only readable from outside; it starts as the constructor context, and the complaint row
         * casts it to OrderDetailActivity to reach its view model.
         */
        private set

    @SuppressLint("ClickableViewAccessibility")
    private fun setOutsideTouchDismiss(rootView: FrameLayout, moreView: View) {
        // Touches inside moreView are ignored here, and returning false leaves the event
        // unconsumed by this listener.
        rootView.setOnTouchListener { _, event ->
            if (!DisplayUtils.isTouchInView(moreView, event)) {
                dismiss()
            }
            return@setOnTouchListener false
        }
    }


    override fun onCreateShowAnimation(): Animation {
        // Slides in from the top edge, matching the TO_TOP dismiss animation below.
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.FROM_TOP).toShow().apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
    }

    override fun onCreateContentView(): View {
        return createPopupById(R.layout.order_menu_popu)
    }

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        // The layout root must be a FrameLayout for this cast to succeed.
        val rootView = contentView as FrameLayout
        val moreView = contentView.findViewById<View>(R.id.more_view)
        rootView.let { it ->
            setOutsideTouchDismiss(it, moreView)
        }
        val llMessage = contentView.findViewById<LinearLayout>(R.id.ll_message)
        val llHome = contentView.findViewById<LinearLayout>(R.id.ll_home)
        val llRelet = contentView.findViewById<LinearLayout>(R.id.ll_relet)
        val llComlaint = contentView.findViewById<LinearLayout>(R.id.ll_complaint)
        val llScan = contentView.findViewById<LinearLayout>(R.id.ll_scan)
        // Relet shows only when the flag is set, a bean exists and its isTejia is not 1; for
        // example, hasRelet true with isTejia 1 hides the row.
        if (hasRelet&&detailBean!=null && detailBean.isTejia != 1) {
            llRelet.visibility = View.VISIBLE
        } else {
            llRelet.visibility = View.GONE
        }
        llComlaint.visibility = if (hasComplaint) View.VISIBLE else View.GONE
        llScan.visibility = if (hasScan) View.VISIBLE else View.GONE
        llMessage.setOnClickListener {
            UserServiceProvider.getService()?.openMessageCenter()
            dismiss()
        }
        llHome.setOnClickListener {
            HomeRouterProvider.getHomeRouterService()?.openHomeTab(
                HomeTabPage.HomeTabHome)
            dismiss()
        }

        // With no bean or an empty id the click returns without dismissing, so the popup stays
        // open.
        llRelet.setOnClickListener {
            if (detailBean == null || TextUtils.isEmpty(detailBean.id)) {
                return@setOnClickListener
            }
            OrderRouterLocator.getService()?.openRelet(detailBean.id!!)
            dismiss()
        }
        // Sends the bean id as a string to the host activity's view model, then dismisses.
        llComlaint.setOnClickListener {
            (hostContext as OrderDetailActivity).viewModel.checkTsLimit("${detailBean!!.id}")
            dismiss()
        }
        // Uses the same guard as relet: no bean or an empty id leaves the popup open.
        llScan.setOnClickListener {
            if (detailBean == null || TextUtils.isEmpty(detailBean.id)) {
                return@setOnClickListener
            }
            LoginRouterLocator.getService()?.openScanLogin(detailBean.id!!)
            dismiss()
        }
    }

    /**
     * Mirrors the show animation, accelerating over 200 ms while sliding out toward the top.
     */
    override fun onCreateDismissAnimation(): Animation {
        return razerdp.util.animation.AnimationHelper.asAnimation().withTranslation(razerdp.util.animation.TranslationConfig.TO_TOP).toDismiss().apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
    }
}
