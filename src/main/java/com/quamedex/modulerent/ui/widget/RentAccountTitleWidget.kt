/*
 * Binds the header of a rented game account: platform and zone line, title, a price with an
 * enlarged integer part, popularity, a VIP price or VIP promotion block, a random-avatar visitor
 * prompt and a horizontal equipment list. Callers pass data in through bindGoodsDetail and
 * bindAccountDesc, and both write into the inflated view binding. bindGoodsDetail also registers
 * this view as the click listener of the two VIP views, and onLazyClick opens the VIP web page
 * from them. The binding is created during construction and released on detach, so every bind call
 * must happen while the view is attached.
 */
package com.quamedex.modulerent.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libbase.display.getStringById
import com.quamedex.libcommon.helper.loadDrawable
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.EquimentDescAdapter
import com.quamedex.modulerent.databinding.WidgetRentAccountTitleBinding
import com.quamedex.modulerent.vo.AccountDescVO
import com.quamedex.modulerent.vo.EquipmentDescVO
import java.math.BigDecimal
import java.util.TreeSet

open class RentAccountTitleWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), LazyClickListener {

    /**
     * Nullable so that onDetachedFromWindow can drop the binding. All reads go through the binding
     * getter, which throws once the binding has been cleared.
     */
    private var bindingOrNull: WidgetRentAccountTitleBinding? = null
    private lateinit var mContext: Context

    init {
        init(context)
    }

    private fun bindEquipmentList(
        equipmentDescList: ArrayList<EquipmentDescVO>?,
        onEquipmentDetailClick: (View, String) -> Unit
    ) {
        // A null list and an empty list both hide the recycler. A non-empty list gets a new
        // horizontal layout manager and a new adapter on every call.
        if (equipmentDescList == null || equipmentDescList.size == 0) {
            binding.rvEquipment.visibility = View.GONE
        } else {
            binding.rvEquipment.visibility = View.VISIBLE
            val layoutManager = LinearLayoutManager(mContext, RecyclerView.HORIZONTAL, false)
            binding.rvEquipment.layoutManager = layoutManager
            val equimentDescAdapter = EquimentDescAdapter(equipmentDescList)
            // A child click maps the adapter position back into the same list. It then passes the
            // clicked view and that item's dt_id, asserted non-null, to the caller's callback.
            equimentDescAdapter.setOnItemChildClickListener { adapter, view, position ->
                val equipmentDescVO = equipmentDescList[position]
                onEquipmentDetailClick(view, equipmentDescVO.dt_id!!)
            }
            binding.rvEquipment.adapter = equimentDescAdapter
        }
    }

    private fun init(context: Context) {
        mContext = context
        // Inflates the layout with this view as its parent and attaches it, so the bound views
        // become children of this LinearLayout.
        bindingOrNull = WidgetRentAccountTitleBinding.inflate(LayoutInflater.from(context), this, true)
    }

    @SuppressLint("UseCompatLoadingForDrawables", "SetTextI18n")
    private fun setNumberOfVisitors(personNum: Int) {
        // A count of three or less hides the visitor row. bindGoodsDetail applies the same
        // threshold before it calls this method.
        if (personNum > 3) {
            binding.llVisitor.visibility = View.VISIBLE
            val iconIds = intArrayOf(
                R.drawable.icon_rent_person_0,
                R.drawable.icon_rent_person_1,
                R.drawable.icon_rent_person_2,
                R.drawable.icon_rent_person_3,
                R.drawable.icon_rent_person_4,
                R.drawable.icon_rent_person_5,
                R.drawable.icon_rent_person_6,
                R.drawable.icon_rent_person_7,
                R.drawable.icon_rent_person_8,
                R.drawable.icon_rent_person_9,
                R.drawable.icon_rent_person_10,
                R.drawable.icon_rent_person_11,
                R.drawable.icon_rent_person_12,
                R.drawable.icon_rent_person_13,
                R.drawable.icon_rent_person_14,
                R.drawable.icon_rent_person_15,
                R.drawable.icon_rent_person_16
            )
            // pick three distinct random avatars
            val set: TreeSet<Int> = TreeSet<Int>()
            // Draws indices 0 to 16 (a random value in [0,17), truncated) until the set holds
            // three different ones. The TreeSet drops repeats and keeps its values in ascending
            // order, so the draws 12, 4, 12, 9 give avatars 4, 9 and 12, in that order.
            do {
                val randomValue: Double = (Math.random() * 17)
                set.add(randomValue.toInt())
            } while (set.size != 3)
            val array: Array<Any?> = set.toTypedArray()
            var drawable = mContext.getDrawableById(iconIds[array[0].toString().toInt()])
            binding.ivVisitor1.loadDrawable(mContext, drawable!!, 10)
            drawable = mContext.getDrawableById(iconIds[array[1].toString().toInt()])
            binding.ivVisitor2.loadDrawable(mContext, drawable!!, 10)
            drawable = mContext.getDrawableById(iconIds[array[2].toString().toInt()])
            binding.ivVisitor3.loadDrawable(mContext, drawable!!, 10)
            // Places the visitor count, for example 5, into a fixed prompt.
            binding.tvVisitorDesc.text = "${personNum}人正在查看，再不下单就来不及了"
        } else {
            binding.llVisitor.visibility = View.GONE
        }
    }

    /**
     * Registers the VIP click targets on every call, then fills the views only when the detail is
     * non-null. A null detail leaves the earlier contents in place.
     */
    fun bindGoodsDetail(
        rentGoodsDetailVO: RentGoodsDetailVO?,
        isSpecialPrice: Boolean
    ) {
        binding.ivVipPrice.setOnClickListener(this)
        binding.clVip.setOnClickListener(this)
        rentGoodsDetailVO?.run {
            // Builds the zone line from yx. A non-empty game_server_name_new always gives "zone /
            // new name". Otherwise android and ios get a platform prefix, and the zone is left out
            // when it equals the server name: android with zone and server both "S1" gives "安卓 /
            // S1". Any other platform gets "zone / server" with no prefix.
            val gameName = if (yx == "android") {
                if (!TextUtils.isEmpty(game_server_name_new)) {
                    "${gameZoneName} / ${game_server_name_new}"
                } else {
                    if (gameZoneName == gameServerName) {
                        "安卓 / $gameServerName"
                    } else {
                        "安卓 / $gameZoneName / $gameServerName"
                    }
                }
            } else {
                if (yx == "ios") {
                    if (!TextUtils.isEmpty(game_server_name_new)) {
                        "${gameZoneName} / ${game_server_name_new}"
                    } else {
                        if (gameZoneName == gameServerName) {
                            "苹果 / $gameServerName"
                        } else {
                            "苹果 / $gameZoneName / $gameServerName"
                        }
                    }
                } else {
                    if (!TextUtils.isEmpty(game_server_name_new)) {
                        "$gameZoneName / $game_server_name_new"
                    } else {
                        "$gameZoneName / $gameServerName"
                    }
                }
            }
            binding.tvDeviceZone.text = gameName
            binding.tvTitle.text = pn
            val pMoney = "$pmoney"
            val pSpannable = SpannableString(pMoney)
            // Sets the characters before the first '.' to 21dp, so "12.50" shows "12" large and
            // ".50" at the view's own size. The price text is expected to contain a '.'.
            pSpannable.setSpan(AbsoluteSizeSpan(21, true), 0, pMoney.indexOf("."), Spannable.SPAN_INCLUSIVE_INCLUSIVE)
            binding.tvPrice.text = pSpannable
            binding.tvTimes.text = "热度${cRank}"

            // The VIP views are hidden when cardAccount is empty, is not above zero, or the item
            // has a special price. cardAccount must parse as a number at this point.
            if (TextUtils.isEmpty(cardAccount) || !(cardAccount!!.toFloat() > 0f) || isSpecialPrice
            ) {
                binding.clVip.visibility = View.GONE
                binding.llVipPrice.visibility = View.GONE
            } else {
                // When cardStatus is 1, the per-hour VIP price replaces the promotion block. If
                // the first priceMap entry has no money, neither is shown.
                if (cardStatus == 1) {
                    binding.clVip.visibility = View.GONE
                    val money = priceMap?.get(0)?.money
                    if (money == null) {
                        binding.llVipPrice.visibility = View.GONE
                    } else {
                        binding.llVipPrice.visibility = View.VISIBLE
                        // The VIP price is cardAccount times money, rounded half up to two places.
                        // For example, 0.8 × 10.5 = 8.40, which shows as "¥8.40/时".
                        val price = BigDecimal(cardAccount).multiply(BigDecimal("$money"))
                            .setScale(2, BigDecimal.ROUND_HALF_UP)
                        binding.tvVipPrice.text = "¥$price/时"
                    }
                } else {
                    // In all other cases the promotion block appears only when cardSwitch is 1,
                    // and both of its titles are parsed from HTML string resources.
                    if (cardSwitch == 1) {
                        binding.clVip.visibility = View.VISIBLE
                        binding.llVipPrice.visibility = View.GONE
                        binding.tvVipFirstTitle.text = Html.fromHtml(mContext.getStringById(R.string.rent_desc_vip_title))
                        binding.tvVipSecondTitle.text = Html.fromHtml(mContext.getStringById(R.string.rent_desc_vip_intro))
                    } else {
                        binding.clVip.visibility = View.GONE
                        binding.llVipPrice.visibility = View.GONE
                    }
                }
            }
            // The visitor prompt is set up only when zt is 0 and tips parses to more than 3.
            // Otherwise llVisitor keeps whatever visibility it already had.
            if (zt == 0 && !tips.isNullOrEmpty() && tips!!.toInt() > 3) {
                setNumberOfVisitors(tips!!.toInt())
            }
        }
    }

    /**
     * A null description hides the equipment list. Otherwise the list is made visible, and
     * bindEquipmentList then decides again, hiding it for an empty list.
     */
    fun bindAccountDesc(
        accountDescVO: AccountDescVO?,
        onEquipmentDetailClick: (View, String) -> Unit
    ) {
        if (accountDescVO == null) {
            binding.rvEquipment.visibility = View.GONE
        } else {
            binding.rvEquipment.visibility = View.VISIBLE
            bindEquipmentList(accountDescVO.equipmentDescList, onEquipmentDetailClick)
        }
    }

    protected val binding get() = bindingOrNull!!

    override fun onClick(v: View?) {
        // Passes the click to LazyClickListener's own onClick, because LinearLayout declares none.
        super.onClick(v)
    }

    override fun onDetachedFromWindow() {
        // The binding is not recreated if the view is attached again, so any bind call made after
        // detach throws in the binding getter.
        bindingOrNull = null
        super.onDetachedFromWindow()
    }

    override fun onLazyClick(v: View?) {
        // Both the VIP price icon and the VIP block open the system web route, with the VIP zone
        // title and the URL from ApiDomains. Clicks from any other id are ignored.
        when (v?.id) {
            R.id.iv_vip_price, R.id.cl_vip -> {
                ARouter.getInstance()
                    .build("/web/system_web")
                    .withString("title", "至尊VIP专区")
                    .withString("url", ApiDomains.vipZoneUrl())
                    .navigation()
            }
        }
    }

}
