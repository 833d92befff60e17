/*
 * Shows the user's red packets in three swipeable tabs, each a PlatformHbFragment built with type
 * 1, 2 or 3, above a header with the total amount and the usable count. initView builds the
 * MagicIndicator tab strip and binds it to the ViewPager. initEvent wires the title bar, the pager
 * adapter, the page listener and the countLiveData observer. onResume asks the view model for
 * fresh counts each time the screen returns to the foreground, and the observer set in initEvent
 * writes them into the header.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.graphics.Typeface
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityNewRedPacketManageBinding
import com.quamedex.moduleuser.ui.fragment.PlatformHbFragment
import com.quamedex.moduleuser.ui.vm.NewRedPacketManageVM
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import java.text.DecimalFormat

@Route(path = "/user/my_red_packet", extras = 2)
class NewRedPacketManageActivity :
    BaseAppCompatActivity<NewRedPacketManageVM, UserActivityNewRedPacketManageBinding>() {

    /**
     * Index-aligned with tabFragments. Both adapters take their count from this array's size, so a
     * title added without a matching fragment makes getItem throw IndexOutOfBoundsException.
     */
    private val tabTitles = arrayOf(
        "平台红包",
        "店铺红包",
        "无效红包"
    )
    /**
     * Built once, when the activity object is created. Each argument is the tab position plus one,
     * so position 0 gets type 1.
     */
    val tabFragments: List<Fragment> = listOf(
        PlatformHbFragment.newInstance(1),
        PlatformHbFragment.newInstance(2),
        PlatformHbFragment.newInstance(3)
    )
    /**
     * Stays null until initView stores the adapter, so the page listener's safe call does nothing
     * before then.
     */
    private var navigatorAdapter: CommonNavigatorAdapter? = null

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })

        binding.viewPager.apply {
            // getItem hands back the prebuilt instances from tabFragments rather than creating new
            // fragments per call.
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {

                override fun getCount(): Int = tabTitles.size

                override fun getItem(position: Int): Fragment = tabFragments[position]

                override fun getPageTitle(position: Int): CharSequence {
                    return tabTitles[position]
                }
            }
        }
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Forwards the selected position to the tab strip so the highlighted title follows
            // swipes.
            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                navigatorAdapter?.getTitleView(this@NewRedPacketManageActivity, position)
            }
        })
        // Marks tab 0 as selected at start, matching the pager's initial item.
        binding.magicIndicator.onPageSelected(0)
        // Null values are ignored. The money is formatted with two fixed decimals, so 12.5 shows
        // as 12.50 and 3 as 3.00.
        viewModel.countLiveData.observe(this, Observer {
            it?.let { vo ->
                binding.money.text = DecimalFormat("0.00").format(vo.money)
                binding.count.text = "当前可用红包${vo.hbCount}个"
            }
        })
    }

    override fun initView() {
        // With a limit of 3, equal to the tab count, every fragment stays alive while switching
        // tabs, so no page is rebuilt.
        binding.viewPager.offscreenPageLimit = tabFragments.size
        val commonNavigator = CommonNavigator(this)
        // This local shadows the field; it is stored into the field below so the page listener
        // can reach it.
        val navigatorAdapter = object : CommonNavigatorAdapter() {

            override fun getCount(): Int {
                return tabTitles.size
            }

            // In MODE_EXACTLY the line uses the fixed lineWidth of 15dp instead of the title
            // width. It is drawn 3dp high with 2dp rounded corners in the theme's primary color.
            override fun getIndicator(context: Context): IPagerIndicator {
                val linePagerIndicator = LinePagerIndicator(context)
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                linePagerIndicator.setColors(
                    DisplayUtils.getColorById(
                        this@NewRedPacketManageActivity,
                        R.color.color_df_theme_primary
                    )
                )
                linePagerIndicator.lineHeight = DisplayUtils.dp2px(this@NewRedPacketManageActivity, 3f).toFloat()
                linePagerIndicator.lineWidth = DisplayUtils.dp2px(this@NewRedPacketManageActivity, 15f).toFloat()
                linePagerIndicator.roundRadius = DisplayUtils.dp2px(this@NewRedPacketManageActivity, 2f).toFloat()
                return linePagerIndicator
            }

            // Each title is 16sp, bold and in the text color. Tapping a title sets the pager's
            // current item to that index, and the pager then updates the indicator through its
            // listeners.
            override fun getTitleView(context: Context, index: Int): IPagerTitleView {

                val simplePagerTitleView = ScaleTransitionPagerTitleView(this@NewRedPacketManageActivity)
                simplePagerTitleView.text = tabTitles[index]
                simplePagerTitleView.setTextSize(
                    DisplayUtils.sp2px(
                        this@NewRedPacketManageActivity,
                        16f
                    ).toFloat()
                )
                simplePagerTitleView.setTextColor(
                    DisplayUtils.getColorById(
                        this@NewRedPacketManageActivity,
                        R.color.color_df_text
                    )
                )
                simplePagerTitleView.setTypeFace(Typeface.defaultFromStyle(Typeface.BOLD))
                simplePagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return simplePagerTitleView
            }
        }
        this.navigatorAdapter = navigatorAdapter
        commonNavigator.adapter = navigatorAdapter
        // Adjust mode spreads the three titles evenly across the strip's width instead of letting
        // them scroll.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.navigator = commonNavigator
        // Feeds the pager's scroll and selection events to the indicator so the line slides along
        // during a swipe.
        ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the header refreshes after the user comes back from another
        // screen. The result arrives through countLiveData.
        viewModel.loadHbCount(3)
        logBaiduEvent("usercenter_redpacket_manage")
    }

    override fun getViewBinding() = UserActivityNewRedPacketManageBinding.inflate(layoutInflater)

}
