/*
 * Shows a tenant's lease orders as a swipeable set of list pages, one per status filter, with a
 * tab strip kept in step with the pager. initView runs the setup in order: it copies the requested
 * tab, builds the paired title and fragment lists, builds the tab strip from those titles, then
 * attaches the pager adapter and selects the tab. initEvent wires the title bar's back and search
 * actions and a dialog explaining why an order may be missing. The titles and fragments lists are
 * shared by the strip adapter, the pager adapter and deleteFragmentsAd.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argInt
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.ui.dialog.DialogRichStyle
import com.quamedex.libcommon.ui.dialog.RichIconStyle
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.libcommon.widget.indicator.ScaleTransitionPagerTitleView
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityTenantLeaseOrderBinding
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * Registers the screen with ARouter under this path, so it can be opened by path with the
 * "ordertype" and "tab" arguments read below.
 */
@Route(path = "/order/tenant_lease_order", extras = 2)
class TenantLeaseOrderActivity :
    BaseAppCompatActivity<TenantLeaseOrderVM, ActivityTenantLeaseOrderBinding>() {
    /**
     * Parallel to fragments: the title at index i labels the page at index i, so entries must
     * always be added in pairs.
     */
    private val titles = ArrayList<String>()
    private val fragments = ArrayList<Fragment>()
    private var navigatorAdapter: CommonNavigatorAdapter? = null

    /**
     * Read from the launch arguments; only the value 2 fills the page lists, and any other value
     * leaves both lists empty.
     */
    private val orderType: Int by argInt("ordertype")

    private val tabIndex: Int by argInt("tab")
    /**
     * Fixed values passed unchanged to every page, so all tabs share the same keyword and type and
     * differ only by their filter arguments.
     */
    private val keyword: String = ""
    private val rentType: Int = 1
    /**
     * Holds -1 only until initView copies the tab argument into it.
     */
    private var selectedIndex = -1
    /**
     * Builds six pages for order type 2, each a TenantLeaseOrderFragment that differs only by its
     * status or rent-way filter; for example, the fourth tab (index 3) asks for orderstatus "1".
     */
    private fun initFragments() {
        if (orderType == 2) {
            titles.add("全部")
            fragments.add(TenantLeaseOrderFragment.newInstance(keyWords = keyword, type = rentType))
            titles.add("正常")
            fragments.add(
                TenantLeaseOrderFragment.newInstance(
                    orderstatus = "0",
                    keyWords = keyword,
                    type = rentType
                )
            )
            // This tab filters by rentway "2" with an empty orderstatus, not by a status code like
            // the others.
            titles.add("预约")
            fragments.add(
                TenantLeaseOrderFragment.newInstance(
                    orderstatus = "",
                    rentway = "2",
                    keyWords = keyword,
                    type = rentType
                )
            )
            titles.add("投诉")
            fragments.add(
                TenantLeaseOrderFragment.newInstance(
                    orderstatus = "1",
                    keyWords = keyword,
                    type = rentType
                )
            )
            titles.add("完成")
            fragments.add(
                TenantLeaseOrderFragment.newInstance(
                    orderstatus = "2",
                    keyWords = keyword,
                    type = rentType
                )
            )
            titles.add("撤单")
            fragments.add(
                TenantLeaseOrderFragment.newInstance(
                    orderstatus = "3",
                    keyWords = keyword,
                    type = rentType
                )
            )
        } else if (orderType == 1) {
        }
    }

    /**
     * Must run after initFragments, because getCount and getTitleView read the titles list; the
     * adapter is kept in navigatorAdapter so the page listener can reach it.
     */
    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        val adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return titles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                // MODE_EXACTLY draws the underline at the fixed lineWidth below, 16dp, instead of
                // matching the title's width.
                indicator.mode = LinePagerIndicator.MODE_EXACTLY
                indicator.setColors(
                    DisplayUtils.getColorById(
                        this@TenantLeaseOrderActivity,
                        R.color.color_df_theme_primary
                    )
                )
                indicator.lineHeight = DisplayUtils.dp2px(this@TenantLeaseOrderActivity, 3f).toFloat()
                indicator.lineWidth = DisplayUtils.dp2px(this@TenantLeaseOrderActivity, 16f).toFloat()
                indicator.roundRadius = DisplayUtils.dp2px(this@TenantLeaseOrderActivity, 2f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                val titleView = ScaleTransitionPagerTitleView(context)
                titleView.text = titles[index]
                titleView.setTextColor(
                    DisplayUtils.getColorById(
                        context,
                        R.color.color_df_text
                    )
                )
                titleView.textSize = DisplayUtils.sp2px(context, 14f).toFloat()
                titleView.setTypeFace(Typeface.DEFAULT_BOLD)
                // Tapping a title selects the page at the same index, which is why titles and
                // fragments must stay aligned.
                titleView.setOnClickListener { binding.viewPager.currentItem = index }
                return titleView
            }
        }
        navigatorAdapter = adapter
        commonNavigator.adapter = adapter
        // Adjust mode makes the titles share the strip's width instead of scrolling.
        commonNavigator.isAdjustMode = true
        binding.magicIndicator.setNavigator(commonNavigator)
        // Forwards the pager's scroll and selection events to the tab strip so the underline
        // follows swipes.
        ViewPagerHelper.bind(
            binding.magicIndicator,
            binding.viewPager
        )
    }

    /**
     * 通知删除广告
     */
    fun deleteFragmentsAd() {
        // Asks each page to hide its ad if expired, in list order; the loop returns at the first
        // entry that is not a TenantLeaseOrderFragment, so later pages are skipped.
        fragments.forEach {
            if (it is TenantLeaseOrderFragment) {
                it.hideAdIfExpired()
            } else {
                return
            }
        }
    }

    override fun initEvent() {
        // Keeps the soft keyboard hidden when the screen opens.
        window.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
        )
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {}
            override fun onRightClick(v: View) {
                startActivity(Intent(this@TenantLeaseOrderActivity, MyRentSearchActivity::class.java))
            }
        })
        // 查看失败原因
        binding.reasonText.setOnClickListener {
            // Html.fromHtml turns the markup into styled text, colouring the item numbers and the
            // closing line.
            val msg =
                Html.fromHtml(
                    "<font color=\"#F6194F\">1.</font>支付成功但下单失败，您的余额不会实际扣除，订单金额将" +
                            "会转入您的余额中，可在个人中心确认余额是否增加。" +
                            "<p><font color=\"#F6194F\">2.</font>晚上或假期高峰时期，订单或有延迟，您可以等待一分钟后下拉刷新查看订单是否生成。" +
                            "<p><font color=\"#A1A0AB\">非以上问题，可以联系客服进行咨询</font>"
                )
            DialogRichStyle.create {
                setTitle("小刀提示")
                setRichIcon(
                    RichIconStyle.Visible(
                        R.drawable.img_dialog_top1
                    ))
                setContent(msg)
                setContentGravity(Gravity.LEFT)
                // The safe call means the button does nothing when no user service is available.
                setNegativeButton("联系客服") {
                    UserServiceProvider.getService()?.openMessageCenter()
                }
                setPositiveButton("我知道了")
                // The dialog can only be closed with one of its two buttons.
                setCancelable(false)
            }.show(supportFragmentManager)
        }
    }

    override fun initView() {
        // Copied before the lists are built and then used to choose the first page shown.
        selectedIndex = tabIndex
        initFragments()
        initIndicator()
        // Serves the prebuilt fragments by index instead of creating them on demand, so the page
        // count always matches fragments.size.
        binding.viewPager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getItem(position: Int): Fragment {
                return fragments[position]
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return titles[position]
            }
        }
        // Set only after the adapter is attached, so the pager knows how many pages exist when the
        // tab is chosen.
        binding.viewPager.currentItem = selectedIndex
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                navigatorAdapter?.getTitleView(this@TenantLeaseOrderActivity, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        // Records an analytics event named order_list each time the view is set up.
        logBaiduEvent("order_list")
    }

    /**
     * Inflates the layout binding that the base activity uses as this screen's content.
     */
    override fun getViewBinding() =
        ActivityTenantLeaseOrderBinding.inflate(layoutInflater)
}
