/*
 * Renders a list of PriceItemBean entries as price cards showing price and description text. The
 * item's isSelected flag sets the card's look: a filled, red-bordered rounded background with the
 * selected mark visible, or a grey-bordered background with the mark gone.
 */
package com.quamedex.moduleuser.adapter

import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.PriceItemBean
import com.noober.background.drawable.DrawableCreator

class PriceAdapter(data :ArrayList<PriceItemBean>) : BaseQuickAdapter<PriceItemBean,BaseViewHolder>(R.layout.user_item_price, data) {
    override fun convert(helper: BaseViewHolder, item: PriceItemBean) {
        helper.setText(R.id.tv_price,item.price)
        helper.setText(R.id.tv_description,item.description)
        // Both branches set the background and the mark because RecyclerView reuses rows, and a
        // card bound as selected earlier would otherwise keep its red border.
        if (item.isSelected){
            // Corner radius and stroke width are given in dp and converted to pixels by
            // DisplayUtils, so they scale with screen density.
            var checkedDrawable = DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dp2px(context, 2f).toFloat())
                    .setSolidColor(ContextCompat.getColor(context, R.color.color_fffafa))
                    .setStrokeColor(ContextCompat.getColor(context, R.color.color_red_f7472e))
                    .setStrokeWidth(DisplayUtils.dp2px(context, 1f).toFloat())
                    .build()
            (helper.itemView?:null)?.background =checkedDrawable
            helper.setVisible(R.id.iv_selected,true)
        }else{
            // No solid color is set here, so only the rounded grey stroke is drawn.
            var uncheckDrawable = DrawableCreator.Builder()
                    .setCornersRadius(DisplayUtils.dp2px(context, 2f).toFloat())
                    .setStrokeColor(ContextCompat.getColor(context, R.color.color_ebebeb))
                    .setStrokeWidth(DisplayUtils.dp2px(context, 1f).toFloat())
                    .build()
            (helper.itemView?:null)?.background =uncheckDrawable
            helper.setGone(R.id.iv_selected,true)
        }
    }
}
