/*
 * Shows the user's complaint orders in three tabs, each a MyComplaintOrderFragment filtered by
 * status, with a MagicIndicator tab strip bound to a ViewPager. getFragment creates the fragments
 * on demand and caches them in the fragments array. The search code walks that array to push an
 * order-number keyword into each page. The keyword is kept in searchKeyword, so tabs created after
 * a search start with the same filter. The title bar's right button swaps the title bar for a
 * search row plus an overlay; submitting, cancelling or tapping the overlay swaps them back.
 */
package com.quamedex.moduleuser.ui.activity

import android.content.Context
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.KeyboardUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.WatchTextChange
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityComplaintOrderBinding
import com.quamedex.moduleuser.ui.MyComplaintOrderFragment

import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(
    path = "/user/complaint_order",
    extras = 2
)
class MyComplaintOrderActivity : BaseAppCompatActivity<QuameDexBaseViewModel, UserActivityComplaintOrderBinding>(),
    View.OnClickListener {

    private var navigatorAdapter: CommonNavigatorAdapter? = null

    /**
     * Order matters: index i here is the tab whose fragment getFragment builds for position i, and
     * the list's size sets the count for both adapters.
     */
    private val tabTitles: ArrayList<String> by lazy { arrayListOf("全部", "待处理", "已完成") }

    /**
     * One slot per tab, each null until the pager first asks for that position.
     */
    private val fragments by lazy { arrayOfNulls<MyComplaintOrderFragment>(tabTitles.size) }

    //下标
    private var currentPosition = -1

    //记录搜索关键字
    private var searchKeyword = ""

    private fun initIndicator() {
        val commonNavigator = CommonNavigator(this)
        // Builds the tab strip: one line indicator for the strip, and one title view per position
        // taken from tabTitles.
        navigatorAdapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getIndicator(context: Context?): IPagerIndicator {
                val indicator = LinePagerIndicator(context)
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                indicator.setColors(
                    DisplayUtils.getColorById(
                        this@MyComplaintOrderActivity, R.color.color_f6194f
                    )
                )
                // dp2px returns pixels as an Int, while the indicator takes Float sizes; the
                // result is a bar 16dp wide and 3dp tall with 2dp corners.
                indicator.lineHeight = DisplayUtils.dp2px(this@MyComplaintOrderActivity, 3.0f).toFloat()
                indicator.lineWidth = DisplayUtils.dp2px(this@MyComplaintOrderActivity, 16.0f).toFloat()
                indicator.roundRadius = DisplayUtils.dp2px(this@MyComplaintOrderActivity, 2.0f).toFloat()
                return indicator
            }

            override fun getTitleView(context: Context?, position: Int): IPagerTitleView {
                val titleView = net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView(context)
                titleView.text = tabTitles[position]
                    //选中颜色
                titleView.selectedColor = DisplayUtils.getColorById(
                    this@MyComplaintOrderActivity, R.color.color_df_text
                )
                //未选中颜色
                titleView.normalColor = DisplayUtils.getColorById(
                    this@MyComplaintOrderActivity, R.color.color_df_gray_level1
                )
                titleView.textSize = 14.0f
                // Tapping a title only moves the pager; the indicator follows through the
                // page-change binding.
                titleView.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        binding.complaintViewpager.currentItem = position
                    }
                })
                return titleView
            }
        }
        commonNavigator.setAdapter(navigatorAdapter)
        commonNavigator.setAdjustMode(true)
        binding.magicIndicator.navigator = commonNavigator
        // Binds the indicator to pager scrolling and selection so the underline tracks swipes.
        ViewPagerHelper.bind(binding.magicIndicator, binding.complaintViewpager)
    }

    private fun selectPage(position: Int) {
        // Does nothing when the requested tab is already current; starting currentPosition at -1
        // lets the first selectPage(0) go through.
        if (position == currentPosition) {
            return
        }
        binding.complaintViewpager.currentItem = position
        currentPosition = position
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                binding.titleBar.visibility = View.GONE
                binding.llSearch.visibility = View.VISIBLE
                binding.llLayer.visibility = View.VISIBLE
            }

            override fun onTitleClick(v: View) {

            }
        })
        // Shows the clear button only while the search box holds text.
        binding.mycomplaintTitleSearch.addTextChangedListener(object : WatchTextChange() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                super.onTextChanged(s, start, before, count)
                if (binding.mycomplaintTitleSearch.text.isNotEmpty()) {
                    binding.rlDelete.visibility = View.VISIBLE
                } else {
                    binding.rlDelete.visibility = View.GONE
                }
            }
        })
        binding.mycomplaintTitleSearch.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // Trimming with it <= ' ' drops spaces and control characters at both ends, so
                    // input made only of whitespace counts as empty.
                    searchKeyword = binding.mycomplaintTitleSearch.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(searchKeyword)) {
                        showToast("请输入订单编号进行查询")
                    } else {
                        // Pages already created get the keyword here; tabs never opened get it in
                        // getFragment.
                        fragments.forEach {
                            it?.setOrderId(searchKeyword)
                        }
                        // The box is emptied but searchKeyword keeps its value, so tabs opened
                        // later still receive it in getFragment.
                        binding.mycomplaintTitleSearch.text.clear()
                        binding.llSearch.visibility = View.GONE
                        binding.llLayer.visibility = View.GONE
                        binding.titleBar.visibility = View.VISIBLE
                        KeyboardUtils.hideSoftInput(this@MyComplaintOrderActivity)
                    }
                    // Returns false in both branches, leaving the event to the editor's default
                    // handling.
                    return false
                }
                return false
            }
        });
        binding.complaintViewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                binding.magicIndicator.onPageSelected(position)
                navigatorAdapter?.getTitleView(this@MyComplaintOrderActivity, position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    override fun initView() {
        super.initView()
        // FragmentPagerAdapter calls getItem only when the fragment manager holds no fragment for
        // a position; getFragment adds its own cache on top of that.
        binding.complaintViewpager.adapter = object : FragmentPagerAdapter(supportFragmentManager) {
            override fun getCount(): Int {
                return tabTitles.size
            }

            override fun getItem(position: Int): Fragment {
                return getFragment(position)
            }

            override fun getPageTitle(position: Int): CharSequence {
                return tabTitles[position]
            }
        }
        initIndicator()
        // Runs after the adapter is set, so setting currentItem to 0 has pages to show.
        selectPage(0)
    }

    fun getFragment(pos: Int): Fragment {
        // Each position is built once, and later calls return the cached instance; positions 0, 1
        // and 2 map to the "all", "pending" and "completed" filters.
        if (fragments[pos] == null) {
            when (pos) {
                0 -> {
                    fragments[pos] = MyComplaintOrderFragment.newInstance("all")
                }
                1 -> {
                    fragments[pos] = MyComplaintOrderFragment.newInstance("pending")
                }
                2 -> {
                    fragments[pos] = MyComplaintOrderFragment.newInstance("completed")
                }
            }
            // A page created after a search starts with the same keyword as the pages created
            // before it.
            if (searchKeyword.isNotEmpty()) fragments[pos]?.setOrderId(searchKeyword)
        }
        return fragments[pos]!!
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // Back, cancel and the overlay all close search without changing searchKeyword, so an
            // earlier filter stays in effect.
            R.id.iv_back1, R.id.tv_cancle, R.id.ll_layer -> {
                binding.titleBar.visibility = View.VISIBLE
                binding.llSearch.visibility = View.GONE
                binding.llLayer.visibility = View.GONE
                KeyboardUtils.hideSoftInput(this)
            }
            R.id.rl_delete -> {
                if (fragments.isEmpty()) {
                    return
                }
                // Clears the box and resets searchKeyword to empty, pushing the empty keyword to
                // every page created so far. Because searchKeyword is now empty, getFragment gives
                // pages created later no keyword.
                binding.mycomplaintTitleSearch.setText("")
                fragments
                    .forEach {
                        searchKeyword = ""
                        it?.setOrderId(searchKeyword)
                    }
            }
        }
    }

    override fun getViewBinding(): UserActivityComplaintOrderBinding {
        return UserActivityComplaintOrderBinding.inflate(layoutInflater)
    }
}
