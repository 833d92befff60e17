/*
 * Shows one game zone page per game returned by the view model, with a tab strip bound to a
 * ViewPager and a popup grid for jumping to any game. initView reads the starting gameId from the
 * intent, creates the shared game adapter and registers listeners. initEvent requests the game
 * list and observes it. When the list arrives, the observer builds the fragments and titles, wires
 * the indicator and pager, and picks the first page. selectGameAdapter's data is the single list
 * behind the tabs, the popup grid and the edge marker, so an index means the same game in all
 * three. gameId then follows the selected page.
 */
package com.quamedex.modulerent.ui.specialzone

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.util.PopupUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.ComFragmentAdapter
import com.quamedex.modulerent.adapter.SpecialZoneSelectGameAdapter
import com.quamedex.modulerent.databinding.ActivitySpecialZoneBinding
import com.quamedex.modulerent.ui.widget.indicator.TabLineIndicator
import com.quamedex.modulerent.ui.widget.indicator.TabTitleView
import com.quamedex.modulerent.vo.SpecialZoneGamesVO
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

/**
 * 专区
 */
@Route(path = "/rent/special_zone_path")
class SpecialZoneActivity :
    BaseAppCompatActivity<SpecialZoneVM, ActivitySpecialZoneBinding>() {

    /**
     * Created lazily on the first tap of the more button and reused afterwards.
     */
    private lateinit var pop: PopupWindow
    private lateinit var popView: View
    private lateinit var selectGameAdapter: SpecialZoneSelectGameAdapter
    private lateinit var gameVpAdapter: ComFragmentAdapter
    /**
     * Starts as the intent's game id and is then overwritten with the id of whichever page is
     * selected.
     */
    private var gameId = ""
    /**
     * One fragment per game, in the same order as selectGameAdapter's data, so page i shows game
     * i.
     */
    private val fragments = ArrayList<Fragment>()

    override fun getViewBinding(): ActivitySpecialZoneBinding {
        return ActivitySpecialZoneBinding.inflate(layoutInflater)
    }

    override fun initView() {
        super.initView()
        // A missing extra gives null, which toString turns into the text "null". In that case no
        // game id matches and the first page is used.
        gameId = intent?.getStringExtra("gameId").toString()

        // Created before initListeners because the page-change callback reads this adapter's data.
        selectGameAdapter = SpecialZoneSelectGameAdapter(R.layout.item_special_zone_game)

        initListeners()

    }

    override fun initEvent() {

        // Results arrive through gameListData, which the observer below handles.
        viewModel.fetchGameList(gameId)

        viewModel.gameListData.observe(this, Observer<SpecialZoneGamesVO> {
            if (!it.gameList.isNullOrEmpty()) {
                selectGameAdapter.setList(it.gameList)
                val list = ArrayList<String>()
                var index = 0
                for (i in 0 until it.gameList!!.size) {
                    it.gameList!![i].run {
                        // Each game must have a non-null id here, or the !! throws.
                        fragments.add(SpecialZoneFragment.createInstance(id!!))
                        list.add(title.toString())
                        // The page whose id equals the incoming gameId becomes the first page
                        // shown. The last match wins, and no match leaves index 0.
                        if (id == gameId) {
                            index = i
                        }
                    }
                }
                // Built after setList because the navigator's count and titles read
                // selectGameAdapter's data.
                initMagicIndicator()
                gameVpAdapter = ComFragmentAdapter(supportFragmentManager, fragments)
                binding.viewPager.adapter = gameVpAdapter
                // Setting currentItem to 0 on a pager that is already at page 0 fires no
                // page-selected callback, so the first game is selected directly. Any other index
                // goes through onPageSelected. For example, a match at index 2 sets page 2, and
                // the listener calls onGameSelected(2).
                if (index == 0) {
                    onGameSelected(0)
                } else {
                    binding.viewPager.currentItem = index
                }
                // With more than three games, the more button is shown so the rest can be reached
                // from the popup.
                if (selectGameAdapter.data.size > 3) {
                    binding.ivMoreGame.visibility = View.VISIBLE
                } else {
                    binding.ivMoreGame.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Records the selected game's id and hides the edge image on the last page. For example, with
     * 4 games, position 3 makes it invisible and positions 0 to 2 show it.
     */
    private fun onGameSelected(position: Int) {
        gameId = selectGameAdapter.data[position].id.toString()
        if (position == selectGameAdapter.data.size - 1) {
            binding.ivGameIndicatorEdge.visibility = View.INVISIBLE
        } else {
            binding.ivGameIndicatorEdge.visibility = View.VISIBLE
        }
    }

    private fun initMagicIndicator() {
        binding.magicIndicator.setBackgroundColor(
            DisplayUtils.getColorById(
                this,
                R.color.color_df_white
            )
        )
        val commonNavigator = CommonNavigator(this)
        commonNavigator.scrollPivotX = 0.65f
        commonNavigator.adapter = object : net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter() {
            override fun getCount(): Int {
                // Zero tabs until the game list has been set on the adapter.
                return if (selectGameAdapter.data.isNullOrEmpty()) 0 else {
                    selectGameAdapter.data.size
                }
            }

            override fun getTitleView(context: Context, index: Int): net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView {
                val commonPagerTitleView = TabTitleView(context)
                commonPagerTitleView.text = selectGameAdapter.data[index].title
                commonPagerTitleView.normalColor =
                    DisplayUtils.getColorById(this@SpecialZoneActivity, R.color.color_df_text)
                commonPagerTitleView.selectedColor =
                    DisplayUtils.getColorById(this@SpecialZoneActivity, R.color.color_df_text)
                // Tapping a title only moves the pager. The page-change listener then updates
                // gameId and the edge image.
                commonPagerTitleView.setOnClickListener { binding.viewPager.currentItem = index }
                return commonPagerTitleView
            }

            override fun getIndicator(context: Context): IPagerIndicator {
                val indicator = TabLineIndicator(
                    context,
                    DisplayUtils.getColorById(context, R.color.color_df_theme_primary),
                    DisplayUtils.getColorById(context, R.color.color_df_theme_primary)
                )
                // MODE_EXACTLY draws the line at the fixed lineWidth below, here 20dp, rather than
                // matching the title width.
                indicator.setMode(LinePagerIndicator.MODE_EXACTLY)
                indicator.lineHeight = DisplayUtils.dp2px(this@SpecialZoneActivity, 4f).toFloat()
                indicator.lineWidth = DisplayUtils.dp2px(this@SpecialZoneActivity, 20f).toFloat()
                indicator.roundRadius = DisplayUtils.dp2px(this@SpecialZoneActivity, 2f).toFloat()
                return indicator
            }
        }
        binding.magicIndicator.navigator = commonNavigator
        // Links the indicator to the pager so scrolling and page selection move the tab line
        // together.
        net.lucode.hackware.magicindicator.ViewPagerHelper.bind(binding.magicIndicator, binding.viewPager)
    }

    private fun initListeners() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener{
            override fun onLeftClick(v: View) {
                finish()
            }
        })
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Every page change, from a swipe, a tab tap or the popup grid, ends here and keeps
            // gameId in step.
            override fun onPageSelected(position: Int) {
                onGameSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) { }
        })
        // While the popup is open, the inline tab row and more icon are hidden and the unfold
        // label is shown. The dismiss listener restores them.
        binding.ivMoreGame.setOnClickListener {
            binding.flRecycler.visibility = View.INVISIBLE
            binding.ivMoreGame.visibility = View.GONE
            binding.tvUnfold.visibility = View.VISIBLE
            // Only the first tap builds the popup and its content. Later taps reuse them with the
            // same listener.
            if (!this::pop.isInitialized) {
                pop = PopupWindow(this)
            }

            if (!this::popView.isInitialized) {
                popView = LayoutInflater.from(this).inflate(R.layout.popu_selectgame_special, null)
                val rv = popView.findViewById<RecyclerView>(R.id.gameRecyclerView)
                rv.layoutManager = GridLayoutManager(this, 5)
                // The popup grid shares selectGameAdapter with the tabs, so grid position i maps
                // to pager page i.
                rv.adapter = selectGameAdapter
                selectGameAdapter.setOnItemClickListener(object : OnItemClickListener {
                    override fun onItemClick(
                        adapter: BaseQuickAdapter<*, *>,
                        view: View,
                        i: Int
                    ) {
                        if(!adapter.data.isNullOrEmpty()){
                            val game =  adapter.data[i]!!;
                            if (game != gameId)
                                // Moving the pager triggers onPageSelected, which updates gameId
                                // for the chosen game.
                                binding.viewPager.currentItem = i
                            // Dismissing runs the dismiss listener, which brings back the hidden
                            // header views.
                            pop.dismiss()
                        }

                    }

                })


                // A focusable popup with a background drawable closes when the user touches
                // outside it.
                pop.contentView = popView
                //设置宽度
                pop.width = ViewGroup.LayoutParams.MATCH_PARENT
                //设置高度
                pop.height = ViewGroup.LayoutParams.WRAP_CONTENT
                //设置点击popWindow之外的区域，popWindow消失掉
                pop.isFocusable = true
                //设置弹窗内可触摸
                pop.isTouchable = true
                //设置背景
                pop.setBackgroundDrawable(BitmapDrawable())
                pop.setOnDismissListener {
                    binding.flRecycler.visibility = View.VISIBLE
                    binding.ivMoreGame.visibility = View.VISIBLE
                    binding.tvUnfold.visibility = View.GONE
                }
            }
            // Skips showing the popup while the activity is finishing, when its window may already
            // be going away.
            if (!isFinishing)
                PopupUtils.showPopupBelow(pop, binding.ivMoreGame)
        }
    }
}
