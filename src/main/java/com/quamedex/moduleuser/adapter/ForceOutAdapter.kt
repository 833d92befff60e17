/*
 * Binds account lock records to the rows of a load-more list, each with an appeal button and an
 * unlock button. convert takes the appeal text from shsInfo, styles the appeal button by shs and
 * the unlock button by status, then fills the text fields. Both buttons are registered for child
 * clicks in init, so the host screen receives taps on them through the adapter. The grey styling
 * only signals state; it doesn't disable either view, so the host decides whether a tap acts.
 */
package com.quamedex.moduleuser.adapter

import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.ForceOutBean
import com.noober.background.drawable.DrawableCreator

class ForceOutAdapter(data: ArrayList<ForceOutBean>) : BaseQuickAdapter<ForceOutBean, BaseViewHolder>(R.layout.user_item_myforceout, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: ForceOutBean) {
        // The appeal text stays the "无" placeholder when there is no shsInfo.
        var content = "无"
        try {
            if (item.shsInfo != null) {
                // Any exception while reading the content is printed and the placeholder is kept.
                content = item.shsInfo?.content.toString()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // shs "0" gives a red appeal button; any other value, null included, gives a grey one.
        if ("0" == item.shs) {
            helper.setTextColor(R.id.tv_doappeal, DisplayUtils.getColorById(context, R.color.color_red_f7472e))
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_red_f7472e))
                .build()
            (helper.getView(R.id.tv_doappeal) as TextView).background = drawable
        } else {
            helper.setTextColor(R.id.tv_doappeal, DisplayUtils.getColorById(context, R.color.color_gray_999999))
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_gray_999999))
                .build()
            (helper.getView(R.id.tv_doappeal) as TextView).background = drawable
        }
        var tvContent  = ""
        // status 1 shows a red "解封" unlock button. Any other status greys the unlock button and
        // also the appeal button, overriding the shs styling above, so these two blocks must stay
        // in this order: shs "0" with status 2 ends with a grey appeal button.
        if(item.status == 1){
            helper.setTextColor(R.id.tv_dounloack, DisplayUtils.getColorById(context, R.color.color_red_f7472e))
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_red_f7472e))
                .build()
            (helper.getView(R.id.tv_dounloack) as TextView).background = drawable
            tvContent = "解封"
        }else{
            helper.setTextColor(R.id.tv_dounloack, DisplayUtils.getColorById(context, R.color.color_gray_999999))
            val unlockDrawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_gray_999999))
                .build()
            (helper.getView(R.id.tv_dounloack) as TextView).background = unlockDrawable

            helper.setTextColor(R.id.tv_doappeal, DisplayUtils.getColorById(context, R.color.color_gray_999999))
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_gray_999999))
                .build()
            (helper.getView(R.id.tv_doappeal) as TextView).background = drawable
            tvContent = "已解封"
        }
        // id and remark are joined to an empty string, so a null value shows as the text "null"
        // instead of throwing.
        helper.setText(R.id.tv_lockid, "" + item.id)
            .setText(R.id.tv_lock_time, item.add_time)
            .setText(R.id.tv_expire_time, item.kill_expire_date)
            .setText(R.id.tv_lock_reason, "" + item.remark)
            .setText(R.id.tv_appeal_reason, content)
            .setText(R.id.tv_loack_state, item.status_str)
            .setText(R.id.tv_dounloack, tvContent)
    }

    init {
        addChildClickViewIds(R.id.tv_doappeal)
        addChildClickViewIds(R.id.tv_dounloack)
    }
}
