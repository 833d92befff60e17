/*
 * The rent home tab: a fragment with a collapsing app bar above a RentHotGameFragment child.
 * initData pads the header for the status bar, adds the child into rentGameContainer and registers
 * two offset listeners. One fades the collapsed title; the other enables the child's
 * pull-to-refresh only while the app bar is fully expanded. Tapping rentSearchView opens
 * GameSearchActivity.
 */
package com.quamedex.modulerent.ui

import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.util.DeviceInfo
import com.quamedex.libcommon.widget.AppBarStateChangeListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.FragmentRentBinding
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout

@Route(path = "/rent/rent_home")
class RentFragment : QuameDexAppFragment<QuameDexBaseViewModel, FragmentRentBinding>(), View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.rentSearchView -> {
                startActivity(Intent(
                        appContext,
                        GameSearchActivity::class.java
                ))
            }
        }
    }

    override fun initView() {
        binding.rentSearchView.setOnClickListener(this)
    }

    override fun initData() {
        val statusBarHeight = DeviceInfo.getStatusBarHeight(appContext)
        val toolbar = binding.pinToolBar
        // The collapsed toolbar height never drops below the status bar height.
        toolbar.minimumHeight = statusBarHeight
        val linearLayout = binding.collapseLayout
        val lp = linearLayout.layoutParams as CollapsingToolbarLayout.LayoutParams
        // Pushes the header below the status bar plus 10 dp; for example, a 72 px status bar at
        // density 3 gives 72 + 30 = 102 px.
        lp.topMargin =
            statusBarHeight + DisplayUtils.dp2px(appContext, 10.0f)
        binding.collapseLayout.layoutParams = lp
        val fragment = RentHotGameFragment.create()
        childFragmentManager.beginTransaction()
            .add(R.id.rentGameContainer, fragment)
            .commit()

        binding.appBarLayout.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            //appbar滚动百分比
            val percentage = Math.abs(verticalOffset * 1.0f) / appBarLayout.totalScrollRange
            binding.collapseTitleLabel.alpha = 1f - percentage//更改子视图透明度
        })
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarStateChangeListener() {

            override fun onStateChanged(appBarLayout: AppBarLayout, state: AppBarStateChangeListener.State) {
                // Any state other than EXPANDED turns off the child's pull-to-refresh.
                fragment.setRefreshEnabled(state == AppBarStateChangeListener.State.EXPANDED)

            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRentBinding {
        return FragmentRentBinding.inflate(layoutInflater)

    }


}
