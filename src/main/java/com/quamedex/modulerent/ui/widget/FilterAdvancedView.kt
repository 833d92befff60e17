/*
 * Builds one collapsible section for an advanced filter group. createAdvancedView stores the group
 * bean and reads its multi-choice flag. It inflates the section and sorts the group's options by
 * descending seq, then hands them to a three-column grid. The grid adapter binds at most six
 * options and styles selected ones differently. When a group has more than six options, the sixth
 * cell is relabelled with a fixed special entry chosen by gameId and the group id.
 * createAdvancedView must run before the adapter binds anything, because convert reads fabean.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libcommon.helper.normalizeText
import com.quamedex.modulerent.R
import com.quamedex.modulerent.vo.AdvancedDataListBean
import com.quamedex.modulerent.vo.AdvancedFilterBean
import kotlin.math.min

class FilterAdvancedView(val context: Context, val gameId: String) {


    /**
     * Holds the group from the latest createAdvancedView call; convert reads its id, so binding
     * rows before that call throws UninitializedPropertyAccessException.
     */
    lateinit var fabean: AdvancedFilterBean
        private set
    private val layoutInflater = LayoutInflater.from(context)
    private lateinit var advancedView: View
    /**
     * True only when multi_choose equals the string "1"; any other value, including null, leaves
     * it false.
     */
    private var multiChoose = false


    fun isMultiChoose(): Boolean {
        return multiChoose
    }

    /**
     * Each call inflates a fresh section and replaces fabean and advancedView, but reuses the
     * single shfsAdapter of this instance.
     */
    fun createAdvancedView(fabBean: AdvancedFilterBean): View {
        this.fabean = fabBean
        multiChoose = "1".equals(fabBean.multi_choose)
        // With a null root, the layout's own root layout params are not applied until the caller
        // adds the view to a parent.
        advancedView = layoutInflater.inflate(R.layout.rent_layout_advanced_filter, null, false)
        val tv_filterName = advancedView.findViewById<TextView>(R.id.tv_filter_typename)
        val tv_more = advancedView.findViewById<TextView>(R.id.tv_more)
        val rv_filter = advancedView.findViewById<RecyclerView>(R.id.rv_filter)
        tv_more.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Toggles between GONE and VISIBLE, so a collapsed grid takes no space; the arrow
                // icon follows the new state.
                if (rv_filter.visibility == View.GONE) {
                    rv_filter.visibility = View.VISIBLE
                    tv_more.setCompoundDrawables(
                        null,
                        null,
                        context.getDrawableById(R.drawable.rent_ic_arrow_up),
                        null
                    )

                } else {
                    rv_filter.visibility = View.GONE
                    tv_more.setCompoundDrawables(
                        null,
                        null,
                        context.getDrawableById(R.drawable.rent_ic_arrow_down),
                        null
                    )

                }
            }

        })
        tv_filterName.text = fabBean.dt_name.normalizeText()
        rv_filter.layoutManager = GridLayoutManager(context, 3)
        rv_filter.adapter = shfsAdapter
        // On null or empty data the adapter keeps whatever list it already held, which is empty on
        // a first call.
        if (fabBean.dataList != null && !fabBean.dataList.isEmpty()) {
            // highest seq first
            fabBean.dataList.sortWith(Comparator { o1, o2 -> o2.seq - o1.seq })
            shfsAdapter.setList(fabBean.dataList)
        }
        return advancedView
    }

    val shfsAdapter = object :
        BaseQuickAdapter<AdvancedDataListBean, BaseViewHolder>(R.layout.rent_rv_item_screen_type) {

        // Caps bound rows at six, which is two full rows of three, while data still holds the full
        // list; the size checks below therefore see the true count.
        override fun getItemCount(): Int {
            return min(6, super.getItemCount())
        }

        override fun convert(holder: BaseViewHolder, item: AdvancedDataListBean) {
            holder.setText(R.id.tv_text, item.data_name.normalizeText())
            if (item.selected) {
                holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                holder.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_bg)

            } else {
                holder.setTextColorRes(R.id.tv_text, R.color.color_df_gray_level1)
                holder.setBackgroundResource(R.id.tv_text, R.drawable.rent_filter_game_round_normal)
            }
            when (gameId) {
                "17" -> {
                    if (fabean.id == "26" || fabean.id == "44") {
                        // Index 5 is the last visible cell. With 8 options, cells 0 to 5 show and
                        // cell 5 is relabelled; with exactly 6, none is relabelled. indexOf
                        // returns the first equal element, so an item equal to an earlier one gets
                        // that earlier index.
                        if (data.size > 6 && data.indexOf(item) == 5) {
                            // Overrides the text and the selected or unselected styling set above,
                            // whatever the item's selected state.
                            holder.setText(R.id.tv_text, "黄金以下")
                            holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                            holder.setBackgroundResource(
                                R.id.tv_text,
                                R.drawable.rent_filter_all_special
                            )
                        }
                    } else {
                        if (data.size > 6 && data.indexOf(item) == 5) {
                            holder.setText(R.id.tv_text, "全部 >")
                            holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                            holder.setBackgroundResource(
                                R.id.tv_text,
                                R.drawable.rent_filter_all_special
                            )
                        }
                    }
                }
                "443" -> {
                    if (fabean.id == "48") {
                        if (data.size > 6 && data.indexOf(item) == 5) {
                            holder.setText(R.id.tv_text, "铂金以下")
                            holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                            holder.setBackgroundResource(
                                R.id.tv_text,
                                R.drawable.rent_filter_all_special
                            )
                        }
                    } else {
                        if (data.size > 6 && data.indexOf(item) == 5) {
                            holder.setText(R.id.tv_text, "全部 >")
                            holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                            holder.setBackgroundResource(
                                R.id.tv_text,
                                R.drawable.rent_filter_all_special
                            )
                        }

                    }
                }
                else -> {


                    if (data.size > 6 && data.indexOf(item) == 5) {
                        holder.setText(R.id.tv_text, "全部 >")
                        holder.setTextColorRes(R.id.tv_text, R.color.color_df_text)
                        holder.setBackgroundResource(
                            R.id.tv_text,
                            R.drawable.rent_filter_all_special
                        )
                    }
                }
            }
        }
    }


}
