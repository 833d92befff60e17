/*
 * Binds RedPacketBean records to one of four layouts chosen by itemType: platform or shop packets,
 * each in a usable and a disabled form. convert sends each item to a bind method for its type. The
 * two platform methods share the same remaining-amount, threshold and remark logic, and the two
 * shop methods share the same name, logo and amount logic. The disabled variants also show the
 * item's hbout text. Taps on tv_to_use and tv_getHb reach the adapter's child click listener, and
 * LoadMoreModule adds the library's paged loading.
 */
package com.quamedex.moduleuser.adapter

import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.widget.TextView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.vo.RedPacketBean
import java.math.BigDecimal

/**
 * toMutableList gives the multi-item base adapter the MutableList it holds.
 */
class RedPacketManageAdapter(data: List<RedPacketBean>) : BaseMultiItemQuickAdapter<RedPacketBean,BaseViewHolder>(data.toMutableList()),LoadMoreModule {
    init {
        // 平台红包 可用
        addItemType(1, R.layout.user_item_redpacket_platform)
        // 店铺红包 可用
        addItemType(2, R.layout.user_item_redpacket_shop)
        // 平台红包 不可用
        addItemType(3, R.layout.user_item_redpacket_platform_disable)
        // 店铺红包 不可用
        addItemType(4, R.layout.user_item_redpacket_shop_disable)

        // 设置Item的可点击子View Id
        addChildClickViewIds(R.id.tv_to_use)
        addChildClickViewIds(R.id.tv_getHb)//去使用
    }



    override fun convert(helper: BaseViewHolder, item: RedPacketBean) {
        // Any itemType other than 1 to 4 matches no branch, and nothing is bound.
        when (item.itemType) {
            1 -> {
                bindPlatformPacket(helper,item)
            }
            2 -> {
                bindShopPacket(helper,item)
            }
            3 -> {
                bindPlatformDisabledPacket(helper,item)
            }
            4 -> {
                bindShopDisabledPacket(helper,item)
            }
        }
    }


    /**平台红包*/
    private fun bindPlatformPacket(helper: BaseViewHolder,item: RedPacketBean){
        helper.setText(R.id.tv_red_packet_type, item.typeText)
                .setText(R.id.tv_red_packet_endtime, "有效期：${item.outtime}")

        // The amount shown is what remains: with money 20.0 and usemoney 5.5 the text reads 14.5
        // and the used line shows 已用5.5元. With no usage, the used line is hidden.
        var tv_money = helper.getView<TextView>(R.id.tv_red_packet_money)
        var money = 0.0
        if (item.usemoney > 0) {
            money = item.money.minus(item.usemoney)
            helper.setGone(R.id.tv_red_packet_money_use, false)
            helper.setText(R.id.tv_red_packet_money_use, "已用" + item.usemoney.toString() + "元")
        } else {
            money = item.money
            helper.setGone(R.id.tv_red_packet_money_use, true)
        }
        val mMoney = BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        val mString: Spannable = SpannableString(mMoney.toString())
        if (mMoney.toString().indexOf(".") > 0) {
            mString.setSpan(AbsoluteSizeSpan(30, true), 0, mMoney.toString().indexOf("."), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        tv_money.text = mString
        // A rent_fee that parses to zero shows the no-threshold text. Any other value is formatted
        // into user_txt_rent_free2 and rendered as HTML. A null or empty rent_fee leaves
        // tv_rent_limit1 untouched.
        if (!TextUtils.isEmpty(item.rent_fee)) {
            if (item.rent_fee?.toDouble() == 0.0) {
               helper.setText(R.id.tv_rent_limit1,"无门槛红包")
            } else {
                helper.setText(R.id.tv_rent_limit1,Html.fromHtml(context.getString(R.string.user_txt_rent_free2, item.rent_fee)))
            }
        }
        // The remark row is hidden when remark is empty, so a reused row does not keep an old
        // remark.
        if (!TextUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_rent_limit2,false)
            helper.setText(R.id.tv_rent_limit2,item.remark)
        } else {
            helper.setGone(R.id.tv_rent_limit2,true)
        }
    }


    /**店铺红包*/
    private fun bindShopPacket(helper: BaseViewHolder, item: RedPacketBean) {
        helper
                .setText(R.id.tv_name, item.shopName)
                .setText(R.id.tv_limit,item.memo)
        loadImageUrl(helper.getView(R.id.iv_shopLogo),context,item.shopLogo,20)

        // The shop amount is the raw money value, with no usage subtracted and no rounding. For
        // 10.0 the span enlarges "10" to 31dp; a string without a dot is enlarged whole.
        var mMoney = item.money.toString()
        val money: Spannable = SpannableString(mMoney)
        if (mMoney.indexOf(".") > 0) {
            money.setSpan(AbsoluteSizeSpan(31, true), 0, mMoney.indexOf("."), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            money.setSpan(AbsoluteSizeSpan(31, true), 0, mMoney.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        helper.getView<TextView>(R.id.tv_money).text = money
        // The action text is fixed to 去使用, and tv_getHb is a registered child click view.
        helper.setText(R.id.tv_outtime, "有效期：${item.outtime}")
                .setText(R.id.tv_getHb,"去使用")
    }

    /**平台红包--不可用*/
    private fun bindPlatformDisabledPacket(helper: BaseViewHolder, item: RedPacketBean){
        helper.setText(R.id.tv_red_packet_type, item.typeText)
                .setText(R.id.tv_red_packet_endtime, "有效期：${item.outtime}")

        // Same remaining-amount and rounding steps as bindPlatformPacket.
        var tv_money = helper.getView<TextView>(R.id.tv_red_packet_money)
        var money = 0.0
        if (item.usemoney > 0) {
            money = item.money.minus(item.usemoney)
            helper.setGone(R.id.tv_red_packet_money_use, false)
            helper.setText(R.id.tv_red_packet_money_use, "已用" + item.usemoney.toString() + "元")
        } else {
            money = item.money
            helper.setGone(R.id.tv_red_packet_money_use, true)
        }
        val mMoney = BigDecimal(money).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
        val mString: Spannable = SpannableString(mMoney.toString())
        if (mMoney.toString().indexOf(".") > 0) {
            mString.setSpan(AbsoluteSizeSpan(30, true), 0, mMoney.toString().indexOf("."), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        tv_money.text = mString
        if (!TextUtils.isEmpty(item.rent_fee)) {
            if (item.rent_fee?.toDouble() == 0.0) {
                helper.setText(R.id.tv_rent_limit1,"无门槛红包")
            } else {
                helper.setText(R.id.tv_rent_limit1,Html.fromHtml(context.getString(R.string.user_txt_rent_free2, item.rent_fee)))
            }
        }
        if (!TextUtils.isEmpty(item.remark)) {
            helper.setGone(R.id.tv_rent_limit2,false)
            helper.setText(R.id.tv_rent_limit2,item.remark)
        } else {
            helper.setGone(R.id.tv_rent_limit2,true)
        }
        // The disabled platform card also shows hbout in tv_to_use_disable.
        helper.setText(R.id.tv_to_use_disable,item.hbout)
    }

    /**店铺红包-不可用*/
    private fun bindShopDisabledPacket(helper: BaseViewHolder, item: RedPacketBean) {
        helper.setText(R.id.tv_name, item.shopName)
                .setText(R.id.tv_limit,item.memo)
        loadImageUrl(helper.getView(R.id.iv_shopLogo),context,item.shopLogo,20)

        var mMoney = item.money.toString()
        val money: Spannable = SpannableString(mMoney)
        if (mMoney.indexOf(".") > 0) {
            money.setSpan(AbsoluteSizeSpan(31, true), 0, mMoney.indexOf("."), Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        } else {
            money.setSpan(AbsoluteSizeSpan(31, true), 0, mMoney.length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        helper.getView<TextView>(R.id.tv_money).text = money
        // hbout goes into tv_getHb_disable, which is not registered for child clicks, so it only
        // displays text.
        helper.setText(R.id.tv_outtime, "有效期：${item.outtime}")
                .setText(R.id.tv_getHb_disable,item.hbout)
    }


}
