/*
 * Binds blacklist entries to the rows of a load-more list, showing rank, count, merchant tag, user
 * id, reason and an action button. convert fills each row from one BlackListBean, and picks the
 * button's text, text colour and outlined background by whether the entry is already in the
 * viewer's own list. The init block registers that button for child clicks, so the host screen
 * gets taps on it through the adapter's child-click listener.
 */
package com.quamedex.moduleuser.adapter

import android.text.TextUtils
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.BlackListBean
import com.noober.background.drawable.DrawableCreator

class BlackListAdapter(data: ArrayList<BlackListBean>) : BaseQuickAdapter<BlackListBean, BaseViewHolder>(R.layout.user_item_pull_blacklist, data),
    LoadMoreModule {
    override fun convert(helper: BaseViewHolder, item: BlackListBean) {
        var shang = ""
        // Only userdj equal to 1 gets the merchant tag; any other value writes an empty label,
        // which clears text left by a recycled row.
        if (item.userdj == 1) {
            shang = "【商户】"
        }

        var backReason = ""
        // A remark that is empty, null or the literal text "null" is shown as the "无" placeholder;
        // any other remark is shown as is.
        if (!TextUtils.isEmpty(item.remark) && "null" != item.remark) {
            backReason += item.remark
        } else {
            backReason = "无"
        }
        var isInMyBlack = ""
        // Both branches set colour, background and text, so a recycled view never keeps the
        // previous row's look; 1 gives a grey "已拉黑" button, anything else a red one.
        if (item.in_my_black_list == 1) {
            helper.setTextColorRes(R.id.tv_doblack, R.color.color_gray_999999)
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_df_gray_level4))
                .build()
            (helper.getView(R.id.tv_doblack) as TextView).background = drawable
            isInMyBlack = "已拉黑"
        } else {
            helper.setTextColorRes(R.id.tv_doblack, R.color.color_red_f7472e)
            val drawable = DrawableCreator.Builder().setSolidColor(DisplayUtils.getColorById(context, R.color.color_df_white))
                .setStrokeColor(DisplayUtils.getColorById(context, R.color.color_red_f7472e))
                .build()
            (helper.getView(R.id.tv_doblack) as TextView).background = drawable
            isInMyBlack = "我也要拉黑"
        }
        // Rank is the holder's position plus one, so the first row shows 1; the count gets the "次"
        // suffix, e.g. num 3 shows "3次".
        helper.setText(R.id.tv_ranking, "" + (helper.position + 1).toString())
            .setText(R.id.tv_black_num, item.num.toString() + "次")
            .setText(R.id.tv_user_shang, shang)
            .setText(R.id.tv_user_id, item.buserid_str)
            .setText(R.id.tv_black_reason, backReason)
            .setText(R.id.tv_doblack, isInMyBlack)

    }

    init {
        addChildClickViewIds(R.id.tv_doblack)
    }
}
