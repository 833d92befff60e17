/*
 * Handles title bar actions for the rent detail screen. The left button finishes the activity and
 * logs an event, the title does nothing, and the right button opens a more-actions popup anchored
 * below and to the right of the tapped view.
 */
package com.quamedex.modulerent.ui

import android.view.Gravity
import android.view.View
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.share.ShareProviderLocator
import razerdp.basepopup.BasePopupWindow

class TitleBarActionListener(private val activity: RentDetailActivity) : OnTitleBarListener {
    override fun onLeftClick(v: View) {
        activity.finish()
        logBaiduEvent("rent_detail_back")
    }

    override fun onTitleClick(v: View) {}
    override fun onRightClick(v: View) {
        val pop = RentDetailMorePop(activity)
        pop.setPopupGravity(
            BasePopupWindow.GravityMode.RELATIVE_TO_ANCHOR,
            Gravity.BOTTOM or Gravity.RIGHT
        ) // 设置pop弹出的位置摆放方式
        pop.setBackground(null)
        // Sharing reads goodsDetail at tap time, so it uses the detail the activity received most
        // recently.
        pop.setOnShareListener {
            ShareProviderLocator.getService()?.shareWebPage(
                activity.supportFragmentManager,
                "星悦,最专业的游戏账号租借平台！",
                activity.goodsDetail?.pn.toString(),
                activity.goodsDetail?.shareUrl!!,
                null
            )
        }
        pop.showPopupWindow(v)
    }
}
