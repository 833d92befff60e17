/*
 * A popup that lets the user pick one game from a list, with three tabs that each ask the shared
 * RentScreeningVM to load a different list. The tabs only restyle themselves and start a load; the
 * rows appear only when a caller passes the loaded list to setData. Tapping a row posts a reset
 * event and writes the game's id and name into the view model's filterParams. It then marks the
 * view model as selected, notifies onTypeSelected and dismisses the popup.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.GameSxBean
import com.jeremyliao.liveeventbus.LiveEventBus
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig
import razerdp.basepopup.BaseLazyPopupWindow

/**
 * 游戏分类筛选弹窗
 */
class RentFilterGameTypePop(
    context: Context,
    private val rentScreeningVM: RentScreeningVM
) : BaseLazyPopupWindow(context) {

    /**
     * Receives a fixed label just before dismiss; when null, the pick still updates the view model
     * but no one is called back.
     */
    var onTypeSelected: ((String) -> Unit)? = null

    /**
     * Binds only the title, passed through orDefault, into each row; the id is read only when a
     * row is clicked.
     */
    private val mGameSxAdapter = object : BaseQuickAdapter<GameSxBean, BaseViewHolder>(R.layout.rent_rv_item_gamesx_rent) {
        override fun convert(holder: BaseViewHolder, item: GameSxBean) {
            holder.setText(R.id.tv_gamename, item.title.orDefault())
        }
    }

    /**
     * The views and listeners are wired here, once the content view from onCreateContentView
     * exists.
     */
    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)
        
        val recyclerView: RecyclerView = contentView.findViewById(R.id.recycler_view)
        val tabHot: TextView = contentView.findViewById(R.id.tabgame_hot)
        val tabMobGame: TextView = contentView.findViewById(R.id.tabgame_mobgame)
        val tabPcGame: TextView = contentView.findViewById(R.id.tabgame_pcgame)
        val line1: ImageView = contentView.findViewById(R.id.lineimg1)
        val line2: ImageView = contentView.findViewById(R.id.lineimg2)
        val line3: ImageView = contentView.findViewById(R.id.lineimg3)

        recyclerView.layoutManager = LinearLayoutManager(getContext())
        recyclerView.adapter = mGameSxAdapter
        
        // The reset event is posted before the new game id and name are written. A null id or
        // title is stored as an empty string.
        mGameSxAdapter.setOnItemClickListener { _, _, position ->
            LiveEventBus.get<Any>("rent_screening_reset").post(true)
            val item = mGameSxAdapter.getItem(position)
            rentScreeningVM.filterParams.gameId = item.id ?: ""
            rentScreeningVM.filterParams.gameName = item.title ?: ""
            // The flag is set before the callback runs, so the callback already sees the new
            // filter state.
            rentScreeningVM.selected = true
            
            onTypeSelected?.invoke("综合")
            dismiss()
        }

        // The colors are resolved once and captured by all three tab listeners below.
        val defaultBgColor = DisplayUtils.getColorById(getContext(), R.color.color_f7f7f7)
        val defaultFontColor = DisplayUtils.getColorById(getContext(), R.color.color_df_text)
        val whiteFontColor = DisplayUtils.getColorById(getContext(), R.color.color_df_text)

        // Each tab listener shows only its own underline and paints itself white. It resets the
        // other two tabs to the default colors before starting its load. No tab is highlighted
        // until one is clicked.
        tabHot.setOnClickListener {
            line1.visibility = View.VISIBLE
            line2.visibility = View.INVISIBLE
            line3.visibility = View.INVISIBLE
            tabHot.setTextColor(whiteFontColor)
            tabHot.setBackgroundColor(Color.WHITE)
            tabMobGame.setTextColor(defaultFontColor)
            tabMobGame.setBackgroundColor(defaultBgColor)
            tabPcGame.setTextColor(defaultFontColor)
            tabPcGame.setBackgroundColor(defaultBgColor)
            
            rentScreeningVM.loadHotGameList()
        }

        tabMobGame.setOnClickListener {
            line1.visibility = View.INVISIBLE
            line2.visibility = View.VISIBLE
            line3.visibility = View.INVISIBLE
            tabHot.setTextColor(defaultFontColor)
            tabHot.setBackgroundColor(defaultBgColor)
            tabMobGame.setTextColor(whiteFontColor)
            tabMobGame.setBackgroundColor(Color.WHITE)
            tabPcGame.setTextColor(defaultFontColor)
            tabPcGame.setBackgroundColor(defaultBgColor)
            
            // Passes "1" here and "2" in the next tab. The loaded list reaches the adapter only
            // through setData.
            rentScreeningVM.loadAllGameList("1")
        }

        tabPcGame.setOnClickListener {
            line1.visibility = View.INVISIBLE
            line2.visibility = View.INVISIBLE
            line3.visibility = View.VISIBLE
            tabHot.setTextColor(defaultFontColor)
            tabHot.setBackgroundColor(defaultBgColor)
            tabMobGame.setTextColor(defaultFontColor)
            tabMobGame.setBackgroundColor(defaultBgColor)
            tabPcGame.setTextColor(whiteFontColor)
            tabPcGame.setBackgroundColor(Color.WHITE)
            
            rentScreeningVM.loadAllGameList("2")
        }
    }

    override fun onCreateContentView(): View = createPopupById(R.layout.rent_pop_game_filter_type)

    /**
     * The popup slides out toward the top over 200 ms and speeds up as it goes.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.TO_TOP).toDismiss().apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
    }

    /**
     * The popup slides in from the top over 200 ms, mirroring the dismiss animation.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation().withTranslation(TranslationConfig.FROM_TOP).toShow().apply {
            duration = 200
            interpolator = AccelerateInterpolator()
        }
    }

    fun setData(gameData: List<GameSxBean>) {
        // The adapter gets a new mutable copy, so later changes to the caller's list do not reach
        // the rows.
        mGameSxAdapter.replaceData(gameData.toMutableList())
    }
}
