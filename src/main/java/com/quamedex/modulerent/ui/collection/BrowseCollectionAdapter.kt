/*
 * Binds browsed or favourited rental account rows into a paged list, where each day's first row
 * shows a date header. The adapter keeps `visitDays` in step with `data`, position by position.
 * Each entry holds the row's visit day when that row is the first one for that day, and an empty
 * string otherwise. `setList`, `addData` and `deleteSelectedItems` rebuild or extend that list
 * before the rows are bound. `toggleEditMode` switches the edit state and clears every selection.
 * In edit mode, checkboxes appear and the content slides sideways. Selections feed
 * `getSelectedIds` and `deleteSelectedItems`, and each change of mode is posted to
 * `editModeLiveData`.
 */
package com.quamedex.modulerent.ui.collection

import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.arch.core.util.Function
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.animateTranslationX
import com.quamedex.libcommon.constant.AppFlags
import com.quamedex.libcommon.helper.formatWithPrefix
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.util.TouchClickListener
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.GameAccountTagAdapter
import com.quamedex.modulerent.vo.BrowseMultiItemBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async

/**
 * 浏览收藏-列表适配器
 */
internal class BrowseCollectionAdapter :
    BaseQuickAdapter<BrowseMultiItemBean, BaseViewHolder>(R.layout.rent_rv_item_browse_collection),
    LoadMoreModule {
    /**
     * Content offset used in edit mode: 5dp converted to pixels, resolved on first use.
     */
    private val spacing by lazy { DisplayUtils.dp2px(context, 5f).toFloat() }
    /**
     * Changed only by `toggleEditMode` and `deleteSelectedItems`, and each change is also posted
     * to `editModeLiveData`.
     */
    var isEditMode = false
        private set

    /**
     * Parallel to `data`: index i holds row i's visit day if no earlier row has that day, else "".
     * For example, days [A, A, B] give ["A", "", "B"].
     */
    private val visitDays: MutableList<String> = ArrayList()
    /**
     * Receives the new edit state each time the mode flips, posted asynchronously.
     */
    val editModeLiveData = MutableLiveData<Boolean>()

    /**
     * 日期分组头：同一天的第一条显示日期，编辑模式下显示当天的全选框
     */
    private fun bindDateHeader(helper: BaseViewHolder, item: BrowseMultiItemBean) {
        // The header is shown only when this row's day equals the marker stored at its position,
        // which happens only for the first row of that day.
        val visitDay = item.rentListBean?.visit_day.orDefault()
        // Positions without a marker (an empty list or an index past its end) have their header
        // hidden.
        if (visitDays.isNotEmpty() && helper.adapterPosition < visitDays.size) {
            if (visitDay == visitDays[helper.adapterPosition]) {
                helper.setGone(R.id.ll_date, false)
                helper.setText(R.id.tv_rent_date, visitDay)

                // 同一天的条目
                val curVisitDayList = data.filter { it.rentListBean?.visit_day.orDefault() == visitDay }
                val curDayCount = curVisitDayList.size

                val curDaySelectedCount = curVisitDayList.filter { it.selected }.size

                // header选中操作
                val allCheck = curDayCount == curDaySelectedCount
                helper.getView<CheckBox>(R.id.cb_choosedate).apply {
                    // Detaching the listener first stops the programmatic `isChecked` assignment
                    // from firing the bulk select or deselect below.
                    setOnCheckedChangeListener(null)
                    isChecked = allCheck
                    setOnCheckedChangeListener { buttonView, isChecked ->
                        // 点击全选和全不选
                        data.forEach {
                            if (it.rentListBean?.visit_day.orDefault() == visitDay) {
                                it.selected = isChecked
                            }
                        }
                        // A full rebind refreshes the row checkboxes of that day to match.
                        notifyDataSetChanged()
                    }
                }.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)
            } else {
                // 之外的隐藏
                helper.setGone(R.id.ll_date, true)
            }
        } else {
            helper.setGone(R.id.ll_date, true)
        }
    }

    private fun bindRentItem(holder: BaseViewHolder, item: BrowseMultiItemBean) {
        item.rentListBean?.apply {
            loadImageUrl(holder.getView<ImageView>(R.id.iv_home_list), context, imgurl, 10)
            // `Html.fromHtml` turns the two `&nbsp;` entities into two non-breaking spaces. The
            // first space is then covered by the platform icon span (range 0..1).
            var spanText = SpannableString(Html.fromHtml("&nbsp;&nbsp;".plus(pn)))
            if ("android" == yx) {
                spanText.setSpan(
                    CenteredImageSpan(context, R.drawable.icon_list_flag_android),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else if ("ios" == yx) {
                spanText.setSpan(
                    CenteredImageSpan(context, R.drawable.icon_list_flag_ios),
                    0,
                    1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                // If the platform is neither "android" nor "ios", the title is shown without the
                // leading spaces or an icon.
                spanText = SpannableString(pn.toString())
            }
            holder.setText(R.id.tv_rent_introduce, spanText)
            // When zone and server names match, only the server name is shown, and the zone text
            // and separator are hidden.
            if (game_zone_name == game_server_name) {
                holder.setText(R.id.rent_item_gamequ, "")
                    .setVisible(R.id.rent_game_split, false)
                    .setText(R.id.rent_item_gameservice, game_server_name)
            } else {
                holder
                    .setText(R.id.rent_item_gamequ, game_zone_name)
                    .setVisible(R.id.rent_game_split, true)
                    .setText(R.id.rent_item_gameservice, game_server_name)
            }
            holder.setText(R.id.tv_rent_item_amount, "$pmoney")
            // The recent rank is preferred, and `c_rank` is used only when `c_recent_rank` is
            // empty.
            if (TextUtils.isEmpty(c_recent_rank)) {
                holder.setText(R.id.tv_home_deal, c_rank.formatWithPrefix())
            } else {
                holder.setText(R.id.tv_home_deal, c_recent_rank.formatWithPrefix())
            }
            val contentLayout = R.id.contentLayout
            // Alpha and status are reset first because holders are recycled. Without this reset, a
            // dimmed or labelled row could leak its look into a reused view.
            holder.getView<View>(contentLayout).alpha = 1F
            holder.getView<View>(R.id.ll_rentout_status).visibility = View.GONE
            // Checked in order: `zt` "-1" dims the row to 0.6 and marks it unshelved. "1" marks it
            // as renting, adding the reservation variant only when both the platform and the
            // account allow booking. Otherwise, `maintenance_status == 0` shows the maintenance
            // label.
            if ("-1" == zt) {
                holder.getView<View>(contentLayout).alpha = .6f
                holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                holder.setText(R.id.accountRentStatusLabel, "已下架")
                    .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve_unshelve)
            } else if ("1" == zt) {
                holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                if (platformBespeakAllow == 1 && 1 == bespeak_allow) {
                    holder.setText(R.id.accountRentStatusLabel, "出租中/预约")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_reserve)
                } else {
                    holder.setText(R.id.accountRentStatusLabel, "出租中")
                        .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_renting)
                }
            } else if (maintenance_status == 0) {
                holder.getView<View>(R.id.ll_rentout_status).visibility = View.VISIBLE
                holder.setText(R.id.accountRentStatusLabel, "官方维护中")
                    .setImageResource(R.id.accountRentStatusIcon, R.drawable.ic_account_status_maintain)
            }
            holder.setText(R.id.rent_item_zutime, szq.orDefault() + "小时起租")
            if (has_rent_give == 1 && !TextUtils.isEmpty(rent_give_remark)) {
                holder.setGone(R.id.tv_rent_give, false).setText(R.id.tv_rent_give, rent_give_remark)
            } else {
                holder.setGone(R.id.tv_rent_give, true)
            }
            if (is_have_shop_hb && !TextUtils.isEmpty(shop_hb_desc)) {
                holder.setGone(R.id.tv_full_give, false).setText(R.id.tv_full_give, shop_hb_desc)
            } else {
                holder.setGone(R.id.tv_full_give, true)
            }
            try {
                // A null or non-numeric `bzmoney` parses as 0 and reads as no deposit. For
                // example, "50" shows "押金50元", while "0" or "abc" shows "免押金".
                if ((bzmoney?.toFloatOrNull() ?: 0.0f) > 0) {
                    holder.setText(R.id.rent_item_isyajin, "押金" + bzmoney + "元")
                } else {
                    holder.setText(R.id.rent_item_isyajin, "免押金")
                }
            } catch (exception: Exception) {
                holder.setText(R.id.rent_item_isyajin, "免押金")
            }
            val tags = GameAccountTagAdapter.filterEmpty(accountTag)
            if (tags.isNotEmpty()) {
                holder.setGone(R.id.accountTagsRV, false)
                holder.getView<RecyclerView>(R.id.accountTagsRV).run {
                    // A fresh layout manager and adapter are set on every bind, so a recycled tag
                    // list never keeps the previous row's tags.
                    layoutManager = LinearLayoutManager(this@BrowseCollectionAdapter.context, RecyclerView.HORIZONTAL, false)
                    adapter = GameAccountTagAdapter(tags)
                    // Touches on the tag list are forwarded as a click on the whole item, so
                    // tapping the tags acts like tapping the row.
                    setOnTouchListener(TouchClickListener(Function<View, Void> {
                        holder.itemView.performClick()
                        null
                    }))
                }
            } else {
                holder.setGone(R.id.accountTagsRV, true)
            }
            // The premium tag is visible only when the account asks for it and `AppFlags.enabled`
            // is true.
            holder.setGone(R.id.ivPremiumAccTag, !((isShowPremiumAccountTag() && AppFlags.enabled)))

            holder.getView<CheckBox>(R.id.cb_choose).apply {
                // The listener is detached before restoring the recycled checkbox's state, so
                // binding does not write back into `item.selected`.
                setOnCheckedChangeListener(null)
                isChecked = item.selected
                setOnCheckedChangeListener { buttonView, isChecked ->
                    item.selected = isChecked
                    // A full rebind is needed because a row toggle can change its date header's
                    // all-selected box, which sits in another row.
                    notifyDataSetChanged()
                }
            }.setVisibility(if (isEditMode) View.VISIBLE else View.GONE)

            val mContentLayout = holder.getView<View>(R.id.contentLayout)
            // Every bind in edit mode replays the slide from 0 to `spacing`. On leaving edit mode,
            // only views still offset animate back to 0.
            if (isEditMode) {
                GlobalScope.safetyLaunch(Dispatchers.Main) {
                    async {
                        mContentLayout.animateTranslationX(0f, spacing)
                    }.await()
                }
            } else if (mContentLayout.translationX != 0f) {
                GlobalScope.safetyLaunch(Dispatchers.Main) {
                    async {
                        mContentLayout.animateTranslationX(spacing, 0f)
                    }.await()
                }
            }
        }
    }

    /**
     * Each new row gets a marker checked against all markers already stored, so a day that
     * continues from an earlier page gets no second header.
     */
    override fun addData(newData: Collection<BrowseMultiItemBean>) {

        for (i in newData) {
            val rentListBean = i.rentListBean
            val visitday = rentListBean?.visit_day.orDefault()
            if (!visitDays.isEmpty()) {
                if (visitDays.contains(visitday)) {
                    visitDays.add("")
                }else{
                    visitDays.add(visitday)
                }
            }else{
                visitDays.add(visitday)
            }
        }
        super.addData(newData)
    }

    override fun setList(list: Collection<BrowseMultiItemBean>?) {
        // Markers are rebuilt from scratch so they stay index-aligned with the replacement list. A
        // null list leaves them empty, which hides every header.
        visitDays.clear()
        if (list != null) {
            for (i in list) {
                val rentListBean = i.rentListBean
                val visitday = rentListBean?.visit_day.orDefault()
                if (!visitDays.isEmpty()) {
                    if (visitDays.contains(visitday)) {
                        visitDays.add("")
                    }else{
                        visitDays.add(visitday)
                    }
                }else{
                    visitDays.add(visitday)
                }
            }
        }
        super.setList(list)
    }

    override fun convert(helper: BaseViewHolder, item: BrowseMultiItemBean) {
        // The row is bound before the header, and the header reads `isEditMode` and `visitDays` as
        // they are at bind time.
        bindRentItem(helper, item)
        bindDateHeader(helper, item)
    }

    fun deleteSelectedItems(pickItemIds: String) {
        // Removal goes through the iterator so rows can be dropped while scanning without skipping
        // elements.
        data.iterator().run {
            while (hasNext()) {
                val next = next()
                if (next.selected) {
                    remove()
                }
            }
        }
        // Remaining rows are re-marked so that a day whose first row was deleted gets its header
        // on the next surviving row.
        visitDays.clear()
        data.forEach {
            val visitday = it.rentListBean?.visit_day.orDefault()
            visitDays.add(if (visitDays.contains(visitday)) "" else visitday)
        }
        notifyDataSetChanged()
        // The mode is flipped rather than set, so a call made while editing returns the list to
        // normal mode.
        isEditMode = !isEditMode
        editModeLiveData.postValue(isEditMode)
    }
    fun getSelectedIds(): String {
        // Returns the ids of selected rows, with empty ids dropped, joined by commas. For example,
        // "12,15", or "" when nothing usable is selected.
        return data.filter { it.selected }.map {
            it.rentListBean?.id.orDefault()
        }.filter { it.isNotEmpty() }.joinToString(separator = ",")
    }

    fun toggleEditMode() {
        isEditMode = !isEditMode
        // Selections are cleared on entering and on leaving edit mode, so each editing session
        // starts with nothing selected.
        data.forEach {
            it.selected = false
        }
        notifyDataSetChanged()
        editModeLiveData.postValue(isEditMode)
    }

}
