/*
 * Shows a drop-down sort menu whose four rows write an order type and an order direction into the
 * shared filter parameters of a RentScreeningVM. onCreateContentView inflates the layout, and
 * onViewCreated binds the rows and installs one click listener for all of them. Each click updates
 * the view model, reports a label through sortCallback, sets the view model's selected flag and
 * dismisses the popup. updateSortUi reads those same parameters back to highlight the matching
 * row, so the current sort is kept in the view model, not in this popup. Show and dismiss slide
 * vertically from and to the top.
 */
package com.quamedex.modulerent.ui.rent

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulerent.R
import razerdp.basepopup.BaseLazyPopupWindow
import razerdp.util.animation.AnimationHelper
import razerdp.util.animation.TranslationConfig

/**
 * The view model is held by reference, so every change made here is visible to any other code
 * reading rentScreeningVM.filterParams.
 */
class RentFilterGameSortPop(context: Context,private val rentScreeningVM: RentScreeningVM) : BaseLazyPopupWindow(context) {

    /**
     * These are the row titles that updateSortUi recolours. They are lateinit, so they exist only
     * after onViewCreated has run.
     */
    private lateinit var tvzh: TextView
    private lateinit var tvxl: TextView
    private lateinit var tvup: TextView
    private lateinit var tvlow: TextView

    /**
     * Each row has one selection mark, numbered 1 to 4 in row order. The two arrow images below
     * them switch drawables to show the price direction.
     */
    private lateinit var iv_pxSelect1:ImageView
    private lateinit var iv_pxSelect2:ImageView
    private lateinit var iv_pxSelect3:ImageView
    private lateinit var iv_pxSelect4:ImageView
    private lateinit var iv_sx:ImageView
    private lateinit var iv_jx:ImageView

    /**
     * Receives the label of the picked row. It runs after filterParams has been changed and before
     * dismiss, so a listener can read the new order at once. Both price rows send the same label,
     * so the direction must be taken from orderWay.
     */
    var sortCallback: ((String?) -> Unit)? = null

    override fun onViewCreated(contentView: View) {
        super.onViewCreated(contentView)

        val llZh : LinearLayout = contentView.findViewById(R.id.ll_zh)
        val llXl : LinearLayout = contentView.findViewById(R.id.ll_xl)
        val llPriceUp : LinearLayout = contentView.findViewById(R.id.ll_priceup)
        val llPriceLow : LinearLayout = contentView.findViewById(R.id.ll_pricelow)
        tvzh = contentView.findViewById(R.id.tv_zh)
        tvxl = contentView.findViewById(R.id.tv_xl)
        tvup = contentView.findViewById(R.id.tv_priceup)
        tvlow = contentView.findViewById(R.id.tv_pricelow)

        iv_pxSelect1 = contentView.findViewById(R.id.iv_pxSelect1)
        iv_pxSelect2 = contentView.findViewById(R.id.iv_pxSelect2)
        iv_pxSelect3 = contentView.findViewById(R.id.iv_pxSelect3)
        iv_pxSelect4 = contentView.findViewById(R.id.iv_pxSelect4)
        iv_sx = contentView.findViewById(R.id.iv_sx)
        iv_jx = contentView.findViewById(R.id.iv_jx)

        // A single listener serves all four rows and tells them apart by view id. Every branch
        // follows the same order: set the parameters, notify, set the flag, dismiss.
        val listener = object : View.OnClickListener {
            override fun onClick(v: View) {
                when (v.id) {
                    R.id.ll_zh -> {
                        // updateSortUi treats an empty order type as the default row, because it
                        // matches none of the other branches there.
                        rentScreeningVM.filterParams.orderType = ""
                        sortCallback?.invoke("综合")
                        rentScreeningVM.selected = true
                        dismiss()
                    }

                    R.id.ll_xl -> {
                        rentScreeningVM.filterParams.orderType = "s"
                        rentScreeningVM.filterParams.orderWay = ""
                        sortCallback?.invoke("销量")
                        rentScreeningVM.selected = true
                        dismiss()
                    }

                    // Ascending and descending price share order type "p" and differ only in
                    // orderWay, which is "ASC" here and "DESC" in the next branch.
                    R.id.ll_priceup -> {
                        rentScreeningVM.filterParams.orderType = "p"
                        rentScreeningVM.filterParams.orderWay = "ASC"
                        sortCallback?.invoke("价格")
                        rentScreeningVM.selected = true
                        dismiss()
                    }

                    R.id.ll_pricelow -> {
                        rentScreeningVM.filterParams.orderType = "p"
                        rentScreeningVM.filterParams.orderWay = "DESC"
                        sortCallback?.invoke("价格")
                        rentScreeningVM.selected = true
                        dismiss()
                    }
                }

            }
        }
        llZh.setOnClickListener(listener)
        llXl.setOnClickListener(listener)
        llPriceUp.setOnClickListener(listener)
        llPriceLow.setOnClickListener(listener)

    }

    /**
     * Call this only after the content view has been created, or the lateinit views will throw.
     * The branches are tested in order, and anything that matches none of them falls to the last
     * branch. For example, orderType "p" with an empty orderWay highlights the first row. In each
     * branch exactly one title gets the theme colour and exactly one mark is visible.
     */
    fun updateSortUi() {
        // Update UI based on the selected sort type
        if ("s" == rentScreeningVM.filterParams.orderType) {
            tvzh.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvxl.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_theme_text))
            tvup.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvlow.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))

            // INVISIBLE, unlike GONE, keeps each mark's space, so the rows do not shift as the
            // selection moves.
            iv_pxSelect1.setVisibility(View.INVISIBLE)
            iv_pxSelect2.setVisibility(View.VISIBLE)
            iv_pxSelect3.setVisibility(View.INVISIBLE)
            iv_pxSelect4.setVisibility(View.INVISIBLE)

            iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
            iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
        } else if ("p" == rentScreeningVM.filterParams.orderType && "ASC" == rentScreeningVM.filterParams.orderWay) {
            tvzh.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvxl.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvup.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_theme_text))
            tvlow.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))

            iv_pxSelect1.setVisibility(View.INVISIBLE)
            iv_pxSelect2.setVisibility(View.INVISIBLE)
            iv_pxSelect3.setVisibility(View.VISIBLE)
            iv_pxSelect4.setVisibility(View.INVISIBLE)


            // Only the price rows light up an arrow. Ascending uses the active up arrow and
            // descending the active down arrow, while the other branches show both arrows in their
            // normal state.
            iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow)
            iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
        } else if ("p" == rentScreeningVM.filterParams.orderType && "DESC" == rentScreeningVM.filterParams.orderWay) {
            tvzh.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvxl.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvup.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvlow.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_theme_text))

            iv_pxSelect1.setVisibility(View.INVISIBLE)
            iv_pxSelect2.setVisibility(View.INVISIBLE)
            iv_pxSelect3.setVisibility(View.INVISIBLE)
            iv_pxSelect4.setVisibility(View.VISIBLE)


            iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
            iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow)
        } else {
            tvzh.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_theme_text))
            tvxl.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvup.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))
            tvlow.setTextColor(DisplayUtils.getColorById(context, R.color.color_df_text))

            iv_pxSelect1.setVisibility(View.VISIBLE)
            iv_pxSelect2.setVisibility(View.INVISIBLE)
            iv_pxSelect3.setVisibility(View.INVISIBLE)
            iv_pxSelect4.setVisibility(View.INVISIBLE)


            iv_sx.setBackgroundResource(R.drawable.icon_filter_sort_up_arrow_normal)
            iv_jx.setBackgroundResource(R.drawable.icon_filter_sort_down_arrow_normal)
        }
    }

    /**
     * The view returned here is the one that onViewCreated searches for its ids, so this layout
     * must contain every id used there.
     */
    override fun onCreateContentView(): View {
        return createPopupById(R.layout.rent_pop_game_filter_sort)
    }

    /**
     * Slides in from the top over 200 ms with an accelerating interpolator.
     */
    override fun onCreateShowAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.FROM_TOP)
            .toShow()
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }

    /**
     * Mirrors the show animation and slides back up over the same 200 ms.
     */
    override fun onCreateDismissAnimation(): Animation {
        return AnimationHelper.asAnimation()
            .withTranslation(TranslationConfig.TO_TOP)
            .toDismiss()
            .apply {
                duration = 200
                interpolator = AccelerateInterpolator()
            }
    }


}
