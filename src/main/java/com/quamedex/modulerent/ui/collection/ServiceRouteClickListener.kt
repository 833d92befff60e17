/*
 * Handles the empty-state button by asking the home router service, when one is returned, to
 * switch to the rent tab.
 */
package com.quamedex.modulerent.ui.collection

import android.view.View
import com.quamedex.modulecommonex.home.HomeRouterProvider
import com.quamedex.modulecommonex.home.HomeTabPage

internal object ServiceRouteClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        HomeRouterProvider.getHomeRouterService()?.switchHomeTab(HomeTabPage.RentTab)
    }

}
