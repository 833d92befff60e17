/*
 * Shows a sectioned list of games in one flat list, mixing String section titles with CateVo game
 * entries. The three sign fields hold the positions of the mobile, PC and other section titles.
 * The type delegate reads them to choose the title or content layout. setSignsAndData must store
 * them before the data arrives, because row types are decided from them. Title rows also get a
 * section icon and, for mobile and PC, a button that opens the category hall.
 */
package com.quamedex.modulerent.adapter

import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseDelegateMultiAdapter
import com.chad.library.adapter.base.delegate.BaseMultiTypeDelegate
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulerent.R
import com.quamedex.modulerent.ui.RentGameCategoryHallActivity
import com.quamedex.modulerent.vo.CateVo

class RentHotGameAdapter : BaseDelegateMultiAdapter<Any, BaseViewHolder>() {

    val titleType: Int = 1
    val contentType: Int = 2

    /**
     * -1 is the value until setSignsAndData runs. An item position is never -1, so an unset sign
     * matches no row.
     */
    private var mobileSign: Int = -1
    private var pcSign: Int = -1
    private var otherSign: Int = -1

    init {
        //区分两种数据的布局
        setMultiTypeDelegate(object : BaseMultiTypeDelegate<Any>() {
            override fun getItemType(
                data: List<Any>,
                position: Int,
            ): Int {
                // A row is a title if its position equals one of the signs, or if it is the last
                // row and not position 0. For example, with 10 items and signs 0, 4 and 7, rows 0,
                // 4, 7 and 9 are titles. Every title position must hold a String, because convert
                // casts it.
                return if (position == mobileSign || position == pcSign || position == otherSign || (0 != position && position == data.size - 1)) titleType else contentType
            }
        })

        //区分两种数据的布局
        getMultiTypeDelegate()?.let { delegate ->
            delegate.addItemType(titleType,R.layout.item_hotgame_cate_name)
            delegate.addItemType(contentType,R.layout.item_hotgame_content)
        }
    }

    override fun convert(helper: BaseViewHolder, item: Any) {
        when (helper.itemViewType) {
            titleType -> {
                val tv = helper.getView<TextView>(R.id.tv)
                // A hard cast: a non-String item at a title position throws ClassCastException.
                tv.text = item as String
                // The last row is typed as a title but shows with its label, icon and button all
                // gone.
                if (helper.adapterPosition == data.size-1) {
                    tv.visibility = View.GONE
                    helper.setGone(R.id.iv,true)
                    helper.setGone(R.id.tvMoreGames,true)
                }else{
                    tv.visibility = View.VISIBLE
                    helper.setGone(R.id.iv,false)
                    helper.setGone(R.id.tvMoreGames,false)
                }
                bindMoreGames(helper, helper.adapterPosition)
            }

            contentType -> {
                // A safe cast: an item that is not a CateVo leaves the content row unbound.
                val vo = item as? CateVo
                vo?.apply {
                    helper.setText(R.id.tv_circle_name, title)
                    if (!TextUtils.isEmpty(imgurl)) {
                        var imgUrl = imgurl
                        // A URL without an http prefix gets "http:" in front, so a value starting
                        // with "//" becomes an http URL.
                        if (imgUrl != null && !imgUrl.startsWith("http")) {
                            imgUrl = "http:${imgUrl}"
                        }
                        loadImageUrl(helper.getView(R.id.iv_circle_pic), context, imgUrl, 10)
                    }
                    // A tap reaches the fragment's item click listener, which the adapter binds to
                    // every row; calling setOnItemClick here would fire it on each bind.
                }
            }

        }
    }

    /** 手游 / PC / 单机 标题右侧按钮 */
    private fun bindMoreGames(helper: BaseViewHolder, position: Int) {
        // Matched against the stored signs. If two signs hold the same position, the first
        // matching branch (mobile, then PC) wins.
        when (position) {
            mobileSign -> {
                helper.setImageResource(R.id.iv, R.drawable.ic_rent_game_mobile)
                helper.setGone(R.id.tvMoreGames, false)
                // The listener is set again on each bind. A tap opens RentGameCategoryHallActivity
                // with the "game_type" extra "game_mobile".
                helper.getView<TextView>(R.id.tvMoreGames).setOnClickListener {
                    context.startActivity(
                        Intent(context,
                            RentGameCategoryHallActivity::class.java).putExtra("game_type",
                            "game_mobile"))
                }
            }
            pcSign -> {
                helper.setImageResource(R.id.iv, R.drawable.ic_rent_game_pc)
                helper.setGone(R.id.tvMoreGames, false)
                // Same as the mobile branch, but with the extra "game_pc".
                helper.getView<TextView>(R.id.tvMoreGames).setOnClickListener {
                    context.startActivity(
                        Intent(context,
                            RentGameCategoryHallActivity::class.java).putExtra("game_type",
                            "game_pc"))
                }
            }
            otherSign -> {
                helper.setImageResource(R.id.iv, R.drawable.ic_rent_game_other)
                // The "other" section shows its icon but never a more-games button.
                helper.setGone(R.id.tvMoreGames, true)
            }
            else -> {
                helper.setGone(R.id.tvMoreGames, true)
            }
        }
    }


    /**
     * The signs are assigned before replaceData(list), because getItemType reads them.
     */
    fun setSignsAndData(list: List<Any>, mobile_sign: Int, pc_sign: Int, other_sign: Int) {
        this.mobileSign = mobile_sign
        this.pcSign = pc_sign
        this.otherSign = other_sign

        // Replacing the data makes the list rebuild its rows, and getItemType then reads the signs
        // that were just stored.
        replaceData(list)
    }
}
