/*
 * Hosts a pager of collection screens fetched through ARouter, with a MagicIndicator title bar
 * above it and a login bar whose visibility follows whether a user token is cached. initData
 * builds the fragment and title lists in step, wires the navigator and pager adapter, then picks
 * the starting tab from the token. initView subscribes to LiveEventBus events that later change
 * the login state or the selected subtab. Both paths index into the shared fragments list, so tab
 * positions depend on which routes resolved.
 */
package com.quamedex.modulecollection.ui

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.clickWithTrigger
import com.quamedex.libcommon.widget.indicator.IndicatorTitleView
import com.quamedex.libcommon.widget.indicator.ViewPager1FragmentAdapter
import com.quamedex.modulecollection.R
import com.quamedex.modulecollection.databinding.FragmentCollectionHomeBinding
import com.quamedex.modulecommonex.home.HomeSubTab
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.jeremyliao.liveeventbus.LiveEventBus
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

@Route(path = "/collection/collection_home")
class CollectionHomeFragment :
    QuameDexAppFragment<QuameDexBaseViewModel, FragmentCollectionHomeBinding>() {

    /**
     * Filled once in initData; a route that does not resolve to a Fragment is skipped, which
     * shifts later tabs to lower indices.
     */
    private val fragments = arrayListOf<Fragment>()

    override fun initView() {
        // The payload is true after login and false after logout, and mirrors the initial setup at
        // the end of initData.
        LiveEventBus.get("login_or_exit_refresh_event", Boolean::class.java)
            .observe(this) {
                binding.vpCollection.setCanScroll(it)
                if (it) {
                    binding.llLogin.visibility = View.GONE
                    binding.vpCollection.currentItem = 0
                } else {
                    binding.llLogin.visibility = View.VISIBLE
                    // When logged out, the pager is locked on the last tab, which is the third one
                    // when all three routes resolve.
                    binding.vpCollection.currentItem = fragments.size - 1
                }
            }

        LiveEventBus.get("home_switch_collection_subtab", String::class.java)
            .observe(this) { name ->
                try {
                    when {
                        name == HomeSubTab.Account.name -> binding.vpCollection.currentItem = 0
                        name == HomeSubTab.Shop.name -> binding.vpCollection.currentItem = 1
                        name == HomeSubTab.Browse.name -> binding.vpCollection.currentItem = 2
                    }
                } catch (e: Exception) {
                }
            }

        binding.llLogin.clickWithTrigger {
            // If no login service is registered, the safe call makes the click do nothing.
            LoginRouterLocator.getLoginRouterService()?.smartChooseLoginActivity(null)
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentCollectionHomeBinding {
        return FragmentCollectionHomeBinding.inflate(inflater)
    }

    override fun initData() {
        // The indicator is assumed to sit in a FrameLayout; the margin pushes it below the status
        // bar, e.g. a 72px status bar plus 10dp at density 3 (30px) gives 102px.
        val params = binding.indicatorCollection.layoutParams as FrameLayout.LayoutParams
        params.topMargin =
            DisplayUtils.getStatusBarHeight() + DisplayUtils.dp2px(appContext, 10f)
        binding.indicatorCollection.layoutParams = params

        // Titles are added only alongside their fragment, so titleList[i] always labels
        // fragments[i].
        val titleList = arrayListOf<String>()

        (ARouter.getInstance().build("/rent/rent_account_collection").navigation() as? Fragment)?.let {
            fragments.add(it)
            titleList.add("账号收藏")
        }

        (ARouter.getInstance().build("/shop/shop_collection").navigation() as? Fragment)?.let {
            fragments.add(it)
            titleList.add("店铺收藏")
        }


        (ARouter.getInstance().build("/rent/browse_account_collection").navigation() as? Fragment)?.let {
            fragments.add(it)
            titleList.add("足迹")
        }
        val navigator = CommonNavigator(appContext)
        navigator.scrollPivotX = 0.35f
        navigator.adapter = object : CommonNavigatorAdapter() {
            override fun getCount(): Int {
                return fragments.size
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                return LinePagerIndicator(context).apply {
                    // MODE_EXACTLY draws the line at the fixed 20dp lineWidth rather than the
                    // title's width.
                    mode = LinePagerIndicator.MODE_EXACTLY
                    yOffset = DisplayUtils.dp2px(context, 3F).toFloat()
                    roundRadius = DisplayUtils.dp2px(context, 2F).toFloat()
                    lineWidth = DisplayUtils.dp2px(context, 20f).toFloat()
                    setColors(DisplayUtils.getColorById(context, R.color.color_df_theme_primary))
                }
            }

            override fun getTitleView(context: Context, position: Int): IPagerTitleView {
                return IndicatorTitleView(context).apply {
                    text = titleList[position]
                    textSize = DisplayUtils.sp2px(context, 16f).toFloat()
                    setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
                    setTypeFace(Typeface.DEFAULT_BOLD)
                    setOnClickListener {
                        // The first two tabs are only reachable when logged in
                        if ((position == 0 || position == 1) && userCache.string("user_token")
                                .isEmpty()
                        ) {
                            return@setOnClickListener
                        }
                        binding.vpCollection.currentItem = position
                    }
                }
            }
        }
        // Setting the limit to the page count keeps every collection fragment alive, so switching
        // tabs does not recreate them.
        binding.vpCollection.offscreenPageLimit = fragments.size
        binding.indicatorCollection.navigator = navigator

        val adapter = ViewPager1FragmentAdapter(childFragmentManager, fragments)
        binding.vpCollection.adapter = adapter
        // Binding makes the indicator follow pager scrolls and selections, so the event handlers
        // only need to set currentItem.
        ViewPagerHelper.bind(binding.indicatorCollection, binding.vpCollection)

        // The login bar is shown, and swiping disabled, whenever the cached token is an empty
        // string.
        val isLogin = userCache.string("user_token").isNotEmpty()
        binding.vpCollection.setCanScroll(isLogin)
        if (isLogin) {
            binding.vpCollection.currentItem = 0
            binding.llLogin.visibility = View.GONE
        } else {
            binding.vpCollection.currentItem = fragments.size - 1
            binding.llLogin.visibility = View.VISIBLE
        }
    }
}
