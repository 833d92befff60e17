/*
 * Shows platform red packages in a selectable, load-more list. Each row shows the type, expiry, a
 * checkbox tied to `isChecked`, the remaining amount with its integer part enlarged, the spend
 * threshold and an optional remark. `getLastCheckedPackage` reads back the selection from the same
 * `isChecked` flags.
 */
package com.quamedex.moduleorder.adapter

import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.widget.CheckBox
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.normalizeText
import com.quamedex.modulecommonex.vo.PlatformRedPackage
import com.quamedex.moduleorder.R
import java.math.BigDecimal

class RedPackageSelectAdapter(data: ArrayList<PlatformRedPackage>?) :
    BaseQuickAdapter<PlatformRedPackage, BaseViewHolder>(R.layout.item_red_packet_select, data), LoadMoreModule {

    init {
        // Clicks on the row and on the checkbox both reach the child-click listener, where the
        // host updates `isChecked`.
        addChildClickViewIds(R.id.fl_root,R.id.iv_selected)
    }

    override fun convert(helper: BaseViewHolder, item: PlatformRedPackage) {
        helper.setText(R.id.tv_red_packet_type, item?.type_str)
        helper.setText(R.id.tv_red_packet_endtime, "有效期："+item?.outtime)
        helper.setVisible(R.id.iv_will_soon_expire, 1 == item?.is_expire)
        helper.getView<CheckBox>(R.id.iv_selected).isChecked = item.isChecked
        val money: Double
        // When part of the package has been used, the shown amount is what is left. For example,
        // money 10 and usemoney 3 show 7.0, with "已用3.0元" below.
        if (item.usemoney > 0) {
            money = item.money - item.usemoney
            helper.setVisible(R.id.tv_red_packet_money_use, true)
            helper.setText(R.id.tv_red_packet_money_use, "已用" + item.usemoney + "元")
        } else {
            money = item.money
            helper.setVisible(R.id.tv_red_packet_money_use, false)
        }
        val priceBigDecimal = BigDecimal.valueOf(money)
        // The amount is rounded half-up to two decimals through `BigDecimal`, so 7.005 becomes
        // 7.01. After conversion back to a `Double`, the text may show only one decimal, as in
        // "7.0".
        val roundedMoney = priceBigDecimal.setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        val sp: Spannable = SpannableString(roundedMoney?.toString())
        // The characters before the decimal point are drawn at 30dp; for "7.01", only the "7" is
        // enlarged.
        if (sp.indexOf(".") > 0) {
            sp.setSpan(
                AbsoluteSizeSpan(30, true), 0, roundedMoney.toString().indexOf("."),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE
            )
        }
        helper.setText(R.id.tv_red_packet_money, sp)
        // An empty or null `rent_fee` clears the threshold text. A value that parses to 0 shows
        // the no-threshold label; any other value shows it as the minimum spend.
        if (!item?.rent_fee.isNullOrEmpty()){
            if (item.rent_fee?.toDouble() == 0.0){
                helper.setText(R.id.tv_rent_limit1, "无门槛红包")
            }else{
                helper.setText(R.id.tv_rent_limit1, "消费满" + item.rent_fee + "元可用")
            }
        }else{
            helper.setText(R.id.tv_rent_limit1, "")
        }
        // The remark line shows only when `normalizeText` of the remark is non-empty; otherwise it
        // is hidden with its space kept.
        if (null != item?.remark && normalizeText(item?.remark)?.isNotEmpty() == true) {
            helper.setVisible(R.id.tv_rent_limit2, true)
            helper.setText(R.id.tv_rent_limit2, item.remark)
        } else {
            helper.setVisible(R.id.tv_rent_limit2, false)
        }
    }

    /**
     * Returns the checked package that comes last in data order, or null when nothing is checked.
     */
    fun getLastCheckedPackage(): PlatformRedPackage? {

        val prpList = data.filter {
            it.isChecked
        }
        var prp:PlatformRedPackage? = null
        prpList.forEach {
            prp = it
        }
        return prp
    }

}
