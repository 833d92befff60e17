/*
 * Shows a three-column grid of quick-rent games parsed from JSON cached under
 * user_rp_quick_rent_game_data. It uses GameListTypeToken so Gson knows the element type. Tapping
 * a game dismisses the dialog and hands the game's formatted gid to gameSelectAction. The dismiss
 * area and an external bus event both dismiss the dialog and call cancelAction. Hosts assign the
 * callbacks before showing it.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.formatText
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulehome.R
import com.quamedex.modulehome.databinding.DialogActivitiesQuickRentGameSelectBinding
import com.quamedex.modulehome.vo.QuickGameListBean
import com.jeremyliao.liveeventbus.LiveEventBus

class ActivitiesQuickRentGameChooseDialog :
    QuameDexAppDialogFragment<DialogActivitiesQuickRentGameSelectBinding>() {
    companion object {
        fun newInstance(): ActivitiesQuickRentGameChooseDialog {
            val fragment = ActivitiesQuickRentGameChooseDialog()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /** 选择游戏点击事件回调 */
    var gameSelectAction: ((gameId: String) -> Unit)? = null

    var cancelAction: (() -> Unit)? = null
    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogActivitiesQuickRentGameSelectBinding {
        return DialogActivitiesQuickRentGameSelectBinding.inflate(inflater)
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }

        val gameListString = userCache.string("user_rp_quick_rent_game_data")
        // The token subclass keeps List<QuickGameListBean> from being lost to generic erasure; a
        // plain List class would not tell Gson the item type.
        val games = GsonUtils.fromJson<List<QuickGameListBean>>(
            gameListString,
            GameListTypeToken().type
        )

        binding.rcvQuickSelect.layoutManager = GridLayoutManager(dialogContext, 3)
        val adapter = object :
            BaseQuickAdapter<QuickGameListBean, BaseViewHolder>(R.layout.home_rv_item_quick_rent_game_choose) {
            // Each cell binds only the formatted game name and the image URL.
            override fun convert(holder: BaseViewHolder, item: QuickGameListBean) {
                holder.setText(R.id.tv_game_title, item.gname.formatText())
                holder.getView<ImageView>(R.id.iv_game)
                    .loadImageUrl(dialogContext, item.imgurl, 8)
            }
        }.also {
            binding.rcvQuickSelect.adapter = it
        }
        // setList replaces any existing items with the parsed list.
        adapter.setList(games)

        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                dismiss()
                // The item is read from the adapter passed to the listener, which is the one
                // filled by setList above.
                gameSelectAction?.invoke(
                    (adapter.getItem(position) as QuickGameListBean).gid.formatText()
                )
            }
        })
        binding.llDismiss.setOnClickListener {
            dismiss()
            cancelAction?.invoke()
        }

        // 外部调用关闭弹窗
        LiveEventBus.get("home_quick_rent_dialog_closed", Boolean::class.java).observe(this) {
            dismiss()
            cancelAction?.invoke()
        }
    }

}
