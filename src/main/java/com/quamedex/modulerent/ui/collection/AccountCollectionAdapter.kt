/*
 * Binds each favourited rental account in a paged list and runs a multi-select mode for picking
 * favourites to remove. convert rebuilds every part of a row from a RentListBean on each bind,
 * since holders are recycled, and wires the row checkbox to the shared selectedItems map.
 * toggleSelectMode and removePickedItems both clear that map, flip isSelectMode (which publishes
 * the new value through selectModeLiveData) and rebind all rows. joinSelectedIds yields a
 * comma-separated id list in the same format removePickedItems parses.
 */
package com.quamedex.modulerent.ui.collection

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.animateTranslationY
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.formatValue
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter
import com.quamedex.modulerent.vo.RentListBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * 我的收藏的列表
 *
 */
class AccountCollectionAdapter : BaseQuickAdapter<RentListBean, BaseViewHolder>(R.layout.rent_rv_item_account_collection), LoadMoreModule {

    /**
     * The private setter means only toggleSelectMode and removePickedItems change the mode; each
     * change is posted to selectModeLiveData, so observers receive it asynchronously on the main
     * thread.
     */
    var isSelectMode: Boolean = false
        private set(value) {
            field = value
            selectModeLiveData.postValue(value)
        }

    /**
     * Selected items keyed by formatted item id; the checkbox listener caps it at 10 entries and
     * every mode change clears it.
     */
    private val selectedItems = mutableMapOf<String, RentListBean>()
    /**
     * Called with the new selection size after each checkbox change, including when a check is
     * refused because the cap is reached.
     */
    var onSelectCountChanged: ((selectedCount: Int) -> Unit)? = null
    /**
     * 5dp converted to pixels once on first use; this is how far the content area slides in select
     * mode.
     */
    private val translationDistance: Float by lazy {
        DisplayUtils.dp2px(context, 5f).toFloat()
    }

    val selectModeLiveData: MutableLiveData<Boolean> = MutableLiveData()

    override fun convert(helper: BaseViewHolder, item: RentListBean) {
        loadImageUrl(helper.getView<ImageView>(R.id.iv_home_list), context, item.imgurl, 10)

        var hasIcon = false
        // The two non-breaking spaces give the icon span a character to cover at index 0, leaving
        // the second as a gap before pn.
        val pnText = SpannableString(
            Html.fromHtml("&nbsp;&nbsp;${item.pn}")
        )
        when {
            "android" == item.yx -> {
                hasIcon = true
                pnText.setSpan(
                    CenteredImageSpan(context, R.drawable.icon_list_flag_android),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            "ios" == item.yx -> {
                hasIcon = true
                pnText.setSpan(
                    CenteredImageSpan(context, R.drawable.icon_list_flag_ios),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            else -> {
                hasIcon = false
            }

        }
        // Without a matching yx the plain pn string is used, so no leading spaces are shown.
        if (hasIcon) {
            helper.setText(R.id.tv_rent_introduce, pnText)
        } else {
            helper.setText(R.id.tv_rent_introduce, SpannableString(item.pn.toString()))
        }

        // When zone and server names are the same, only the server name is shown and the separator
        // is hidden, so the name does not appear twice.
        if (item.game_zone_name.equals(item.game_server_name)) {
            helper.setText(R.id.rent_item_gamequ, "")
                .setVisible(R.id.rent_game_split, false)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        } else {
            helper.setText(R.id.rent_item_gamequ, item.game_zone_name)
                .setVisible(R.id.rent_game_split, true)
                .setText(R.id.rent_item_gameservice, item.game_server_name)
        }

        //租金
        helper.setText(R.id.tv_rent_item_amount, item.pmoney.toString())
        //成交
        if (TextUtils.isEmpty(item.c_recent_rank)) {
            // The recent rank is preferred; c_rank is used only when c_recent_rank is empty.
            helper.setText(R.id.tv_home_deal, item.c_rank.formatWithPrefix())
        } else {
            helper.setText(R.id.tv_home_deal, item.c_recent_rank.formatWithPrefix())
        }

        run {
            // Alpha and status visibility are reset first because a recycled holder may still
            // carry the dimmed, visible state of an earlier item.
            helper.getView<View>(R.id.contentLayout).alpha = 1f
            helper.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
            if ("-1" == item.zt) {//表示下架
                helper.getView<View>(R.id.contentLayout).alpha = 0.6f
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel, "已下架")
                    .setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_reserve_unshelve
                    )
            } else if ("1" == item.zt) {//表示出租中
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                if (item.platformBespeakAllow == 1 && item.bespeak_allow == 1) {
                    helper.setText(R.id.accountRentStatusLabel, "出租中/预约")
                        .setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_account_status_reserve
                        )
                } else {
                    helper.setText(R.id.accountRentStatusLabel, "出租中")
                        .setImageResource(
                            R.id.accountRentStatusIcon,
                            R.drawable.ic_account_status_renting
                        )
                }
            } else if (item.maintenance_status == 0) {//官方维护中
                // Reached only when zt is neither "-1" nor "1"; if maintenance_status is also not
                // 0, the status row stays hidden.
                helper.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                helper.setText(R.id.accountRentStatusLabel, "官方维护中")
                    .setImageResource(
                        R.id.accountRentStatusIcon,
                        R.drawable.ic_account_status_maintain
                    )
            }
        }

        helper.setText(R.id.rent_item_zutime, formatValue(item.szq) + "小时起租")
        // The gift remark shows only when has_rent_give is 1 and the remark is non-empty;
        // otherwise the view is hidden.
        if (item.has_rent_give == 1 && !TextUtils.isEmpty(item.rent_give_remark)) {
            helper.setGone(R.id.tv_rent_give, false).setText(R.id.tv_rent_give, item.rent_give_remark)
        } else {
            helper.setGone(R.id.tv_rent_give, true)
        }

        if (item.is_have_shop_hb && !TextUtils.isEmpty(item.shop_hb_desc)) {
            helper.setGone(R.id.tv_full_give, false).setText(R.id.tv_full_give, item.shop_hb_desc)
        } else {
            helper.setGone(R.id.tv_full_give, true)
        }
        try {
            // A null or non-numeric bzmoney becomes 0, so "50" shows 押金50元 while "0", "abc" or
            // null show 免押金.
            val bzFloat = item.bzmoney?.toFloatOrNull() ?: 0f
            if (bzFloat > 0) {
                helper.setText(R.id.rent_item_isyajin, "押金" + item.bzmoney + "元")
            } else {
                helper.setText(R.id.rent_item_isyajin, "免押金")
            }
        } catch (exception: Exception) {
            helper.setText(R.id.rent_item_isyajin, "免押金")
        }

        //accountTag part
        val tagData = GameAccountTagAdapter.filterEmpty(item.accountTag)
        if (tagData.isNotEmpty()) {
            helper.setGone(R.id.accountTagsRV, false)
            val tagRV = helper.getView<RecyclerView>(R.id.accountTagsRV)
            // A new layout manager and tag adapter are created on each bind for this row's tags.
            tagRV.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val adapter = GameAccountTagAdapter(tagData)
            tagRV.adapter = adapter
            // Touches on the tag list are routed through HolderClickFunction, so tapping the tags
            // acts like tapping the whole row.
            tagRV.setOnTouchListener(TouchClickListener(HolderClickFunction(helper)))
        } else {
            helper.setGone(R.id.accountTagsRV, true)
        }

        val ignorePlt = AppFlags.enabled
        // The premium tag is hidden when the item should not show it or when AppFlags.enabled is
        // false.
        helper.setGone(R.id.ivPremiumAccTag, item.isShowPremiumAccountTag().not() || !ignorePlt)
        val curItemId = formatValue(item.id)
        val checkbox = helper.getView<CheckBox>(R.id.cb_choose)
        // The old listener is removed before setting the checked state, so restoring this item's
        // state does not fire a listener left by a previously bound item.
        checkbox.setOnCheckedChangeListener(null)
        checkbox.setChecked(selectedItems.containsKey(curItemId))
        checkbox.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                // At 10 selections a new check is not stored; the next lines then uncheck the box,
                // which re-enters this listener with checked false and reports the unchanged
                // count.
                if (selectedItems.size < 10) {
                    selectedItems[curItemId] = item
                }
            } else {
                if (selectedItems.isNotEmpty()) {
                    selectedItems.remove(curItemId)
                }
            }
            // Brings the checkbox back in line with the map after any refused or repeated change.
            checkbox.isChecked = selectedItems.containsKey(curItemId)
            onSelectCountChanged?.invoke(selectedItems.size)
        }
        if (isSelectMode) {
            checkbox.isChecked = selectedItems.containsKey(curItemId)
            checkbox.visibility = View.VISIBLE
        } else {
            checkbox.visibility = View.GONE
        }

        //选择模式下平移内容区域，退出时移回
        val contentView = helper.getView<View>(R.id.contentLayout)
        // Each bind starts a main-thread animation sliding the content area by translationDistance
        // in select mode, or back to 0 outside it, so every visible row animates after
        // notifyDataSetChanged.
        if (isSelectMode) {
            GlobalScope.safetyLaunch(
                context = Dispatchers.Main,
            ) {
                async {
                    contentView.animateTranslationY(0F, translationDistance)
                }.await()
            }
        } else {
            GlobalScope.safetyLaunch(
                context = Dispatchers.Main,
            ) {
                async {
                    contentView.animateTranslationY(translationDistance, 0F)
                }.await()
            }
        }
    }

    /**
     * pickItemIds is a comma-separated list of formatted ids, as produced by joinSelectedIds; for
     * "3,7" every item whose formatted id is 3 or 7 is dropped from data.
     */
    fun removePickedItems(pickItemIds: String) {
        selectedItems.clear()
        data.iterator().apply {
            while (hasNext()) {
                val item = next()
                if (pickItemIds.split(",").contains(formatValue(item.id))) {
                    remove()
                }
            }
        }
        notifyDataSetChanged()
        // The mode is flipped, not forced off, so calling this outside select mode turns it on.
        isSelectMode = !isSelectMode
    }

    /**
     * Returns "" when nothing is selected; empty keys are skipped and ids keep selection order, so
     * selecting 3 then 7 gives "3,7", the format removePickedItems parses.
     */
    fun joinSelectedIds(): String {
        if (selectedItems.isEmpty()) return ""
        val validIds = mutableListOf<String>()
        selectedItems.keys.forEach {
            if (it.isNotEmpty()) {
                validIds.add(it)
            }
        }
        return validIds.joinToString(",")
    }

    /**
     * The selection is cleared before flipping so both entering and leaving start empty; the full
     * rebind then shows or hides every checkbox and runs the slide animation.
     */
    fun toggleSelectMode() {
        selectedItems.clear()
        isSelectMode = !isSelectMode
        notifyDataSetChanged()
    }
}
