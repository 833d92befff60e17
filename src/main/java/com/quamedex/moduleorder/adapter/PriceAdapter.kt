/*
 * Draws a horizontal group of price options. The first item has its end corners rounded one way
 * and the last item has its end corners rounded the mirror way, while middle items are square. A
 * checked item gets the theme fill with dark text, and an unchecked one gets a grey fill.
 * Unchecked middle items alternate between two greys by position. A recommended unchecked middle
 * item gets its own highlight colors instead. The shape is chosen from `adapterPosition` against
 * the data size, so it depends on the item's place in the list.
 */
package com.quamedex.moduleorder.adapter

import android.widget.RelativeLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.moduleorder.R
import com.noober.background.drawable.DrawableCreator

class PriceAdapter(data: ArrayList<PriceMapVO>?) :
    BaseQuickAdapter<PriceMapVO, BaseViewHolder>(R.layout.item_price, data) {
    init {
        // Clicks on the whole option cell go to the child-click listener, where the host can
        // update `isChecked` and refresh the list.
        addChildClickViewIds(R.id.rl_price)
    }

    override fun convert(holder: BaseViewHolder, item: PriceMapVO) {
        holder.setText(R.id.tv_price_name, item.name)
        // The amount is followed by "元"; for example, money 30 shows "30元".
        holder.setText(R.id.tv_price_value, item.money.toString() + "元")
        if (item.isChecked) {
            holder.setTextColor(
                R.id.tv_price_name,
                DisplayUtils.getColorById(
                    context,
                    R.color.black_333333
                )
            )
            holder.setTextColor(
                R.id.tv_price_value,
                DisplayUtils.getColorById(
                    context,
                    R.color.black_333333
                )
            )
            // On a checked item, the triangle is hidden (its space kept) when the item is
            // recommended, and shown otherwise.
            holder.setVisible(R.id.iv_triangle, !item.isRecommend)
            val position = holder.adapterPosition
            // Position 0 is tested before the last position, so a list with one item always gets
            // the first-item shape.
            if (position == 0) {
                // The four-corner call after the uniform radius sets 10dp on its first and third
                // arguments. The last-item branch uses the second and fourth, so the two ends of
                // the group curve on opposite sides.
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_df_theme_primary
                        )
                    )
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0f,
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0
                            .toFloat()
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
            } else if (position == data.size - 1) {
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_df_theme_primary
                        )
                    )
                    .setCornersRadius(
                        0
                            .toFloat(), DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0
                            .toFloat(), DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
            } else {
                // Checked middle items get a plain theme fill with no rounded corners.
                val drawable = DrawableCreator.Builder()
                    .setGradientAngle(0)
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_df_theme_primary
                        )
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
            }
        } else {
            // The unchecked colors for name and value are reset here, so a recycled cell that was
            // checked or recommended loses its earlier colors.
            holder.setTextColor(
                R.id.tv_price_name,
                DisplayUtils.getColorById(
                    context,
                    R.color.color_df_gray_level1
                )
            )
            holder.setTextColor(
                R.id.tv_price_value,
                DisplayUtils.getColorById(
                    context,
                    R.color.color_df_text
                )
            )
            // The triangle is never shown on an unchecked item.
            holder.setVisible(R.id.iv_triangle, false)
            val position = holder.adapterPosition
            if (position == 0) {
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_f5f5f5
                        )
                    )
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0f,
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0
                            .toFloat()
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
            } else if (position == data.size - 1) {
                val drawable = DrawableCreator.Builder()
                    .setCornersRadius(
                        DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_f5f5f5
                        )
                    )
                    .setCornersRadius(
                        0
                            .toFloat(), DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat(), 0
                            .toFloat(), DisplayUtils.dp2px(
                            context,
                            10f
                        ).toFloat()
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
            } else {
                // Unchecked middle items alternate fills by parity: position 2 gets `color_f5f5f5`
                // and position 3 gets `color_fafafa`.
                val drawable = DrawableCreator.Builder()
                    .setSolidColor(
                        DisplayUtils.getColorById(
                            context,
                            if (holder.adapterPosition % 2 == 0) R.color.color_f5f5f5 else R.color.color_fafafa
                        )
                    )
                    .build()
                holder.getView<RelativeLayout>(R.id.rl_price).background = drawable
                // The recommended highlight is applied after the striped drawable, so its
                // background color and text colors replace them. Only unchecked middle items reach
                // this branch.
                if (item.isRecommend) {
                    holder.setBackgroundColor(
                        R.id.rl_price,
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_fff1ef
                        )
                    )
                    holder.setTextColor(
                        R.id.tv_price_name,
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_f6194f
                        )
                    )
                    holder.setTextColor(
                        R.id.tv_price_value,
                        DisplayUtils.getColorById(
                            context,
                            R.color.color_f6194f
                        )
                    )
                }
            }
        }
    }
}
