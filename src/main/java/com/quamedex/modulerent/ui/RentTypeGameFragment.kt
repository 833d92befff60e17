/*
 * Shows one type's rentable games as a vertical list sorted by ind, with an optional horizontal
 * strip of hot games as the list's header and a letter sidebar (scGame) for jumping through the
 * list. Data arrives from the view model's type-game LiveData, which is loaded on resume and on
 * pull-to-refresh. The observer rebuilds gameList, hotGames and indexMap, which maps each ind to
 * the first list index holding it. The scroll listener keeps the sidebar's highlighted letter in
 * step with the first visible row and slides the sidebar's top margin between maxTopMargin and
 * minTopMargin while the header is on screen. Tapping a sidebar letter scrolls to that letter's
 * first game, and tapping a game routes to the rent list screen.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.widget.SlideLetterSortBar
import com.quamedex.libcommon.widget.qmuirefresh.QMUIPullRefreshLayout
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentSideBarGameRecyclerAdapter
import com.quamedex.modulerent.adapter.RentTypeHotGameAdapter
import com.quamedex.modulerent.databinding.FragmentRentTypegameBinding
import com.quamedex.modulerent.vo.RentTypeGameVO
import java.util.Collections

class RentTypeGameFragment :QuameDexAppFragment<RentHotGameVM, FragmentRentTypegameBinding>() {

    /**
     * Sidebar top margins in pixels, both set in initData: maxTopMargin leaves room below the
     * hot-games header, and minTopMargin is used once the header has scrolled away.
     */
    private var maxTopMargin: Int = 0
    private var minTopMargin: Int = 0
    /**
     * Set to 1 when hot games exist and 0 otherwise, then passed to the side adapter as
     * hasHotData.
     */
    private var selectedPosition: Int = 0
    /**
     * Adapter position of the first visible row, updated by the scroll listener; 0 means the
     * header, or the first game, is still the top row.
     */
    private var firstVisiblePosition = 0
    private val hotGames = mutableListOf<RentTypeGameVO>()
    private val gameList = mutableListOf<RentTypeGameVO>()
    /**
     * Maps each ind string to the index in gameList of the first game with that ind; the same map
     * object is shared with sideBarAdapter.
     */
    private val indexMap = mutableMapOf<String,Int>()
    private val type: String by argString("type")
    private lateinit var sideBarAdapter: RentSideBarGameRecyclerAdapter
    /**
     * -100 marks that no scroll offset has been recorded yet, so the first measurement only sets a
     * baseline.
     */
    private var lastScrollOffset = -100

    /**
     * Runs on the looper of the thread that creates the fragment. Its message pins the sidebar at
     * minTopMargin, highlights the first game's ind in upper case, and makes the sidebar visible.
     */
    @SuppressLint("HandlerLeak")
    private val hideHandler = object:Handler(){

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            updateTopMargin(minTopMargin)
            if (gameList.size > 0){
                binding.scGame.setSelect(gameList[0].ind?.uppercase())
            }
            binding.scGame.invalidate()
            binding.scGame.visibility = View.VISIBLE
        }

    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentRentTypegameBinding {
        return FragmentRentTypegameBinding.inflate(layoutInflater)
    }

    override fun initView() {
        viewModel.getTypeGameLiveData().observe(this, Observer { vo->
            binding.refreshLayout.finishRefresh()//停止刷新
            // A null result still ends the refresh animation above, but leaves the current lists
            // untouched.
            if (null == vo){
                return@Observer
            }
            // Hot games are replaced only when the response has a non-empty hot list; an empty or
            // null list keeps the previous header and hotGames.
            if (vo.hot?.isNotEmpty() == true){
                hotGames.clear()
                hotGames.addAll(vo.hot!!)
                selectedPosition = if (hotGames.size > 0) 1 else 0
                sideBarAdapter.hasHotData = selectedPosition
                if (hotGames.size == 0){
                    hideHandler.sendEmptyMessageDelayed(1,200)
                }else{
                    binding.scGame.visibility = View.VISIBLE
                }
                // A new horizontal RecyclerView is inflated on each load and set as the side
                // adapter's header, so it takes adapter position 0 and shifts every game down by
                // one.
                val hotGamesRecyclerView = LayoutInflater.from(fragmentContext).inflate(R.layout.item_side_hot_games,null) as RecyclerView
                hotGamesRecyclerView.layoutManager = LinearLayoutManager(fragmentContext,RecyclerView.HORIZONTAL,false)
                val hotGameAdapter = RentTypeHotGameAdapter()
                hotGamesRecyclerView.adapter = hotGameAdapter
                hotGameAdapter.setList(vo.hot as MutableList<RentTypeGameVO>?)
                sideBarAdapter.setHeaderView(hotGamesRecyclerView)
                // i indexes hotGames, which holds the same items as the header adapter's list; a
                // missing title or id becomes an empty string.
                hotGameAdapter.setOnItemClickListener { _, _, i ->
                    openRentList(hotGames[i].title?:"",hotGames[i].id?:"")
                }

            }
            // A null list keeps the previous gameList, while an empty list clears it.
            if (vo.list!=null){
                gameList.clear()
                gameList.addAll(vo.list!!)
                // Sorting must come before building indexMap, because that step relies on equal
                // inds sitting next to each other.
                Collections.sort(gameList,IndComparator)
                if (gameList.size > 0){
                    // Seeds the first ind at 0, then records each position where the ind changes
                    // and is non-empty; for example, sorted inds A, A, B, C, C give A→0, B→2, C→3.
                    // Only the first item can map an empty ind.
                    var lastItem = gameList[0].ind
                    indexMap[lastItem] = 0
                    for (position in 0 until gameList.size){
                        val item = gameList[position].ind
                        if (item.isNotEmpty() && lastItem != item){
                            indexMap[item] = position
                            lastItem = item
                        }
                    }
                }

            }
            // Reassigns the same map object the adapter already holds, then hands over the sorted
            // list.
            sideBarAdapter.map = indexMap
            sideBarAdapter.setList(gameList)
        })
        // i is a position in gameList; the bounds check ignores clicks outside it.
        sideBarAdapter.setOnItemClickListener { _, _, i ->
            if (!gameList.isNullOrEmpty() && i < gameList.size){
                openRentList(gameList[i].title?:"",gameList[i].id?:"")
            }
        }
    }

    /**
     * Must run before initView, because the adapter created here is used directly by initView's
     * click listener and later by the observer.
     */
    override fun initData() {
        maxTopMargin = resources.getDimensionPixelOffset(R.dimen.dp105)
        minTopMargin = resources.getDimensionPixelOffset(R.dimen.dp17)

        binding.scGame.setTextView(binding.gameText)
        // selectedPosition is still 0 at this point; the observer updates hasHotData later.
        sideBarAdapter = RentSideBarGameRecyclerAdapter(selectedPosition,indexMap)
        binding.recyclerView.adapter = sideBarAdapter
        binding.recyclerView.layoutManager = LinearLayoutManager(fragmentContext)
        binding.recyclerView.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val layoutManager = recyclerView.layoutManager
                if (layoutManager is LinearLayoutManager){
                    val lastVisibleItemPosition: Int = layoutManager.findLastVisibleItemPosition()
                    val firstVisibleItemPosition: Int = layoutManager.findFirstVisibleItemPosition()
                    setFirstVisiblePosition(firstVisibleItemPosition)
                    // With hot games the header occupies adapter position 0, so the game at
                    // adapter position p is gameList[p - 1].
                    val offset = if(hotGames.size > 0)1 else 0

                    // Without a header the sidebar stays where it is, and only the highlighted
                    // letter follows the first visible game.
                    if (!hasHotGames()){
                        binding.scGame.setSelect(gameList[firstVisibleItemPosition - offset].ind?.uppercase())
                        binding.scGame.invalidate()
                        return
                    }

                    // Once the header has scrolled off, the sidebar is pinned at the small margin.
                    if (firstVisiblePosition != 0){
                        updateTopMargin(minTopMargin)
                        binding.scGame.setSelect(gameList[firstVisibleItemPosition - offset].ind?.uppercase())
                        binding.scGame.invalidate()
                    }else{
                        // While the header is still the top row, the sidebar moves with it.
                        val scrollOffset = computeScrollOffset() //滚动偏移值
                        if (scrollOffset == 0){
                            updateTopMargin(maxTopMargin)
                            binding.scGame.invalidate()
                        }else if(lastScrollOffset != -100 && scrollOffset < maxTopMargin){
                            val layoutParams = binding.scGame
                                .layoutParams as RelativeLayout.LayoutParams
                            layoutParams.topMargin -=
                                (scrollOffset-lastScrollOffset)
                            if (layoutParams.topMargin < maxTopMargin){
                                binding.scGame.layoutParams = layoutParams
                                binding.scGame.invalidate()
                            }
                        }
                        // Recorded on every callback in this branch so that the next callback can
                        // measure a delta.
                        lastScrollOffset = scrollOffset
                    }
                }
            }
        })
        binding.scGame.setOnChangeLis(object :
            SlideLetterSortBar.OnLetterChangeListener{
            override fun onTouchingChanged(touching: Boolean) {

            }

            // The letter is looked up in indexMap; an unknown letter returns -1 and is ignored.
            override fun onLetterChanged(letter: String) {
                val letterIndex = findLetterIndex(letter)
                if (letterIndex != -1){
                    if (letterIndex < sideBarAdapter.itemCount){
                        binding.recyclerView.scrollToPosition(letterIndex)
                        val linearLayoutManager = binding.recyclerView.layoutManager
                        (linearLayoutManager as LinearLayoutManager).scrollToPositionWithOffset(letterIndex,0)
                        updateTopMargin(minTopMargin)
                    }
                }
            }
        })

        // Pull-to-refresh reloads the data, and the observer ends the refresh animation.
        binding.refreshLayout.setRefreshListener(object : QMUIPullRefreshLayout.OnRefreshListener{
            override fun onRefresh() {
                fetchGames()
            }
        })
    }

    fun fetchGames(){
        // The token falls back to an empty string when none is cached; type comes from
        // newInstance's arguments.
        viewModel.loadTypeGame(userCache.get("user_token","") as String,type)
    }

    /**
     * These accessors expose the scroll state and the handler to callers outside the fragment.
     */
    fun setFirstVisiblePosition(position:Int){
        firstVisiblePosition = position
    }

    fun setLastScrollOffset(offset:Int){
        lastScrollOffset = offset
    }

    fun getLastScrollOffset():Int{
        return lastScrollOffset
    }

    fun getHideHandler() = hideHandler

    fun getFirstVisiblePosition() = firstVisiblePosition

    override fun onDestroy() {
        super.onDestroy()
        // Drops pending hide messages so that none of them touches the binding after the fragment
        // is destroyed.
        hideHandler.removeCallbacksAndMessages(null)
    }

    override fun onResume() {
        super.onResume()
        // Data reloads on every resume, not only on first display.
        fetchGames()
    }

    private fun hasHotGames(): Boolean{
        return hotGames.size != 0
    }

    /**
     * Estimates pixels scrolled as the first visible position times that row's height, minus the
     * row's top, assuming all rows share one height; at position 0 with top -40 it gives 40. The
     * row's view must exist, or the !! throws.
     */
    private fun computeScrollOffset(): Int{
        val linearLayoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
        val firstVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition()

        val itemView = linearLayoutManager.findViewByPosition(firstVisibleItemPosition)
        return firstVisibleItemPosition * itemView!!.height - itemView.top
    }

    /**
     * Routes to the rent list screen with the game's id and name as string extras.
     */
    private fun openRentList(gameName: String,gameId:String){
        ARouter.getInstance()
            .build("/rent/rent_list")
            .withString("gameId",gameId)
            .withString("gameName",gameName)
            .navigation()
    }

    /**
     * Writes the margin back through setLayoutParams so the sidebar is laid out again.
     */
    private fun updateTopMargin(topMargin: Int){
        val layoutParams = binding.scGame
            .layoutParams as RelativeLayout.LayoutParams
        layoutParams.topMargin = topMargin
        binding.scGame.layoutParams = layoutParams
    }

    private fun findLetterIndex(letter:String?): Int{
        return indexMap[letter]?:-1
    }

    companion object {
        fun newInstance(type:String): RentTypeGameFragment {
            return RentTypeGameFragment().apply {
                // Stores type under the key that the argString delegate reads.
                arguments = Bundle().apply { putString("type", type) }
            }
        }
    }
}
