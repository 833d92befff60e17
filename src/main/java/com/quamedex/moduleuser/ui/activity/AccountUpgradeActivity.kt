/*
 * Shows two account-upgrade pages, each an UpgradeMerchantFragment created with argument 1 or 2,
 * in a ViewPager with a MagicIndicator tab strip above it. initView installs the pager adapter
 * first and then builds and binds the tab strip in setIndicator. The pager adapter counts pages
 * from mFragments, while the tab strip counts them from tabTitles, so the two lists must keep the
 * same length and order. Tapping a title moves the pager, and page changes flow back to the strip.
 * The title bar's left button closes the screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityAccountUpgradeBinding
import com.quamedex.moduleuser.ui.fragment.UpgradeMerchantFragment
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 账号升级页面
 */
@Route(path = "/user/account_upgrade")
class AccountUpgradeActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityAccountUpgradeBinding>() {

    /**
     * Built on first use by the adapter: index 0 holds the fragment made with 1 and index 1 the
     * one made with 2. getItem hands back these same instances every time.
     */
    private val mFragments: ArrayList<UpgradeMerchantFragment> by lazy {
        arrayListOf(
            UpgradeMerchantFragment.newInstance(1),
            UpgradeMerchantFragment.newInstance(2)
        )
    }

    /**
     * Read by index from both the tab strip and getPageTitle, so entry n must describe
     * mFragments[n]; any index of 2 or more would throw.
     */
    private val tabTitles = arrayOf("升级为商户", "升级为分销商")
    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        binding.viewPager.adapter = UpgradePagerAdapter(supportFragmentManager)
        // Only page selection is forwarded here. ViewPagerHelper.bind in setIndicator also
        // forwards scroll and selection events, so the indicator receives selection from both
        // paths.
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
            }
        })
        binding.viewPager.currentItem = 0
        // Runs after the adapter is set, because ViewPagerHelper.bind attaches the indicator to
        // this pager.
        setIndicator()
    }


    override fun getViewBinding(): UserActivityAccountUpgradeBinding {
        return UserActivityAccountUpgradeBinding.inflate(layoutInflater)
    }

    private fun setIndicator() {
        val commonNavigator = CommonNavigator(this)
        commonNavigator.adapter = object : CommonNavigatorAdapter() {
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                // ColorTransitionPagerTitleView blends between the normal grey and the selected
                // black as the pager scrolls between tabs.
                val commonPagerTitleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                commonPagerTitleView.setText(tabTitles[index])
                commonPagerTitleView.setSelectedColor(
                    DisplayUtils.getColorById(this@AccountUpgradeActivity, R.color.black)
                )
                commonPagerTitleView.setNormalColor(
                    DisplayUtils.getColorById(this@AccountUpgradeActivity, R.color.color_gray_999999)
                )
                commonPagerTitleView.textSize = 14f
                commonPagerTitleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        // Setting currentItem fires the page-change callbacks, which then move the
                        // indicator to index.
                        binding.viewPager.currentItem = index
                    }
                })
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY makes the underline use lineWidth rather than the title width, so
                // every tab gets a 25dp line, 1dp high, with 2dp rounded corners.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                // 指示器的颜色
                indicator.setColors(DisplayUtils.getColorById(this@AccountUpgradeActivity, R.color.color_f6194f))
                // 指示器的高宽
                indicator.lineHeight = DisplayUtils.dp2px(this@AccountUpgradeActivity, 1f).toFloat()
                indicator.lineWidth = DisplayUtils.dp2px(this@AccountUpgradeActivity, 25f).toFloat()
                indicator.roundRadius = DisplayUtils.dp2px(this@AccountUpgradeActivity, 2f).toFloat()
                return indicator
            }

            override fun getCount(): Int {
                return tabTitles.size
            }
        }
        // Adjust mode spreads the two titles evenly across the full width instead of laying them
        // out in a scrollable row.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.navigator = commonNavigator
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    /**
     * getItem returns the prebuilt fragments from mFragments rather than creating new ones, so
     * each page keeps its original instance and argument.
     */
    private inner class UpgradePagerAdapter(manager: FragmentManager?) :
        FragmentPagerAdapter(manager!!) {
        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }

        override fun getPageTitle(position: Int): CharSequence {
            return tabTitles[position]
        }
    }

}
