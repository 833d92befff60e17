/*
 * Shows a lease order's details. When the view model's leaseOrderDetailLiveData emits, bindOrder
 * fills the price, rental-item, appraisal, refund and paid-amount views, and the bean is stored in
 * orderDetail for the click handlers to use. initView wires the clicks and observers, initData
 * gives the rental-detail RecyclerView its layout manager, and bindPriceAndItems attaches its
 * adapter. The complaint button calls viewModel.checkTsLimit, and each emission of
 * creditScoreLimitLiveData runs checkAutoLoginThenOpen, which may do a fast login before
 * openComplaint starts NewTsComplaintActivity. The copy dialog and the deposit help dialog cast
 * appContext to OrderDetailActivity, so the fragment must be hosted there.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libbase.display.getStringById
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.ClipboardHelper
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.rent.RentRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.ZuJinAdapter
import com.quamedex.moduleorder.databinding.FragmentOrderdetail2Binding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.orhanobut.logger.Logger
import java.io.Serializable
import java.math.BigDecimal

class OrderDetailFragment2 : QuameDexAppFragment<NewOrderDetailVM, FragmentOrderdetail2Binding>(),
    View.OnClickListener {

    /**
     * Stays null until the first detail emission; the goods-info and copy handlers return early
     * while it is null, and the process-info handler does nothing.
     */
    private var orderDetail: LeaseOrderDetailBean? = null
    /**
     * Holds the rental rows from the last bind, with null entries removed; the adapter gets its
     * own mutable copy.
     */
    private var zuJinDetails: List<LeaseOrderDetailBean.ZuJinDetailBean> = mutableListOf()


    /**
     * The whole order bean plus the view model's qqNumber, qqKey and gameInfo travel as extras, so
     * the order bean must be storable in an Intent.
     */
    private fun openComplaint() {
        val intent = Intent()
        intent.setClass(appContext, NewTsComplaintActivity::class.java)
        intent.putExtra("order", orderDetail)
        intent.putExtra("qqnum", viewModel.qqNumber)
        intent.putExtra("qqnumkey", viewModel.qqKey)
        intent.putExtra("gameinfo", viewModel.gameInfo)
        startActivity(intent)
    }

    /**
     * The label is used only in the success toast; the dialog cannot be dismissed by back or an
     * outside tap, so the user must pick one of its two buttons.
     */
    private fun showCopyUnlockCodeDialog(label: String, code: String) {
        DialogBasicStyle.create {
            setTitle("温馨提示")
            setContent("是否复制?")
            setNegativeButton("取消")
            setPositiveButton("确定") {
                var mContext: OrderDetailActivity = appContext as OrderDetailActivity
                // The toast appears only when copyToClipboard returns true; a false result closes
                // the dialog with no message.
                if (ClipboardHelper.copyToClipboard(mContext, code)) {
                    showToast(label + "复制成功")
                }
            }
            setCancelable(false)
        }
            .show((appContext as OrderDetailActivity).supportFragmentManager)
    }

    /**
     * Prices and items are bound before the info rows; each helper reads only the bean passed in,
     * not the orderDetail field.
     */
    private fun bindOrder(data: LeaseOrderDetailBean) {
        bindPriceAndItems(data)
        bindInfoViews(data)
    }

    private fun bindInfoViews(data: LeaseOrderDetailBean) {
        binding.tvOrderUnlockCode.text = data.unlockCode
        binding.tvOrderId.text = data.id
        binding.tvStimer.text = data.stimer
        binding.tvEtimer.text = data.etimer
        binding.tvOrderStimer.text = data.stimer
        binding.tvActId.text = data.actId
        // pj 0 leaves the appraisal rows untouched, any other value shows the buyer's appraisal,
        // and 2 also shows the seller's. These rows are only ever made visible here, never hidden.
        if (data.pj != 0) {
            binding.llPjContent.visibility = View.VISIBLE
            val buyerAppraise = data.buyerAppraise
            binding.llEvaluate.visibility = View.VISIBLE
            binding.llEvaluateTime.visibility = View.VISIBLE
            // Null appraisal objects give null text, so the rows show empty rather than failing.
            binding.tvEvaluate.text = buyerAppraise?.n
            binding.tvEvaluateTime.text = buyerAppraise?.t
            if (data.pj == 2) {
                val salerAppraise = data.salerAppraise
                binding.llHaoEvaluate.visibility = View.VISIBLE
                binding.llHaoEvaluateTime.visibility = View.VISIBLE
                binding.tvHaoEvaluate.text = salerAppraise?.n
                binding.tvHaoEvaluateTime.text = salerAppraise?.t
            }
        }
        // The jsm row shows only when shfs is 0 or 3 and is hidden for every other value.
        if (!(data.shfs == 0 || data.shfs == 3)) {
            binding.leaseorderItemJsmrel.visibility = View.GONE
        } else {
            binding.leaseorderItemJsmrel.visibility = View.VISIBLE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindPriceAndItems(data: LeaseOrderDetailBean) {
        // zuJinDetailList must be non-null, and a new adapter is built on every bind.
        data.zuJinDetailList!!.let { it ->
            zuJinDetails = it.filterNotNull()
            val zuJinAdapter = ZuJinAdapter(zuJinDetails.toMutableList(), data)
            binding.rvZjDetail.adapter = zuJinAdapter
        }
        loadImageUrl(binding.ivHomeList, appContext, data.imgurl, 8)
        binding.tvRentItemAmount.text = "¥" + data.pmoney
        binding.rentItemZutime.text = "${data.szq}小时起租"
        // Only a deposit above zero is named with its amount; zero or a negative value gives the
        // no-deposit label.
        if (data.bzmoney.toString().toFloat() > 0) {
            binding.rentItemIsyajin.text = "押金" + data.bzmoney + "元"
        } else {
            binding.rentItemIsyajin.text = "无押金"
        }
        binding.rentItemGamequ.text = data.gameZoneName
        binding.rentItemGameservice.text = data.gameServerName
        // offline must be non-null; only the value 2 shows the offline-time row.
        if (data.offline!!.toInt() == 2) {
            binding.llTimeXiax.visibility = View.VISIBLE
        } else {
            binding.llTimeXiax.visibility = View.GONE
        }
        // This is a substring match, unlike the exact "110" test below, and the drawable is set
        // only when it matches, never cleared.
        if (data.addFrom.orEmpty().contains("120"))
            binding.tvRentIntroduce.setCompoundDrawables(
                appContext.getDrawableById(
                    R.drawable.order_list_item_free_play
                ), null, null, null
            )
        // Html.fromHtml turns the two &nbsp; into non-breaking spaces. The platform icon span then
        // replaces only the first one, and the second stays as a gap before pn.
        val content = "&nbsp;&nbsp;${data.pn}"
        var spanString: SpannableString
        var spanContent: Spanned = Html.fromHtml(content)
        spanString = SpannableString(spanContent)
        // Flags 4 and 5 put the Android or iOS icon span over the first character, index 0 to 1.
        // Any other flag shows pn alone, without the leading spaces and without HTML parsing.
        when (data.clientFlag) {
            4 -> {
                var imageSpan: CenteredImageSpan = CenteredImageSpan(
                    appContext,
                    R.drawable.icon_list_flag_android
                )
                spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            5 -> {
                var imageSpan: CenteredImageSpan = CenteredImageSpan(
                    appContext,
                    R.drawable.icon_list_flag_ios
                )
                spanString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            else -> {
                spanString = SpannableString(data.pn)
            }
        }
        binding.tvRentIntroduce.text = spanString
        binding.tvJsm.text = data.jsm

        // llPirce is hidden in both branches; only the top-price, rental, pledge and total rows
        // depend on whether addFrom equals "110".
        if ("110" == data.addFrom) {
            binding.llPirce.visibility = View.GONE
            binding.llTopPrice.visibility = View.GONE
            binding.rlOrderRental.visibility = View.GONE
            binding.rlOrderPledge.visibility = View.GONE
            binding.rlTotalPrice.visibility = View.GONE
        } else {
            binding.llPirce.visibility = View.GONE
            binding.llTopPrice.visibility = View.VISIBLE
            binding.rlOrderRental.visibility = View.VISIBLE
            binding.rlOrderPledge.visibility = View.VISIBLE
            binding.rlTotalPrice.visibility = View.VISIBLE
        }
        binding.tvOrderRental.text = "¥" + data.pm
        binding.orderdetailOrdersave.text = "¥" + data.bzmoney
        // The process-info link is underlined only when complaint records exist. Order statuses 3
        // and 5 show the contact row and 1 hides it; any other status leaves that row as it was.
        if (data.tsList != null && data.tsList!!.isNotEmpty()) {
            binding.llCustomerService.visibility = View.VISIBLE
            // The underline flag is added to the existing paint flags, keeping the others.
            val mPaint: TextPaint = binding.tvMoreProcessInformation.paint
            mPaint.setFlags(mPaint.flags or Paint.UNDERLINE_TEXT_FLAG)
            if (data.orderStatus == 3 || data.orderStatus == 5) {
                binding.llLxkf.visibility = View.VISIBLE
            } else if (data.orderStatus == 1) {
                binding.llLxkf.visibility = View.GONE
            }
        } else {//无投诉不做显示
            binding.llCustomerService.visibility = View.GONE
        }

        // The complaint button is visible only when tsTypeList is non-null and non-empty,
        // orderStatus is 0 and ts is 1; every other combination hides it.
        if (data.tsTypeList != null) {
            if (data.tsTypeList!!.isNotEmpty()) {
                if (data.orderStatus == 0) {
                    if (data.ts == 1) {
                        binding.tvComplaint.visibility = View.VISIBLE
                    } else {
                        binding.tvComplaint.visibility = View.GONE
                    }
                } else {
                    binding.tvComplaint.visibility = View.GONE
                }
            } else {
                binding.tvComplaint.visibility = View.GONE
            }
        } else {
            binding.tvComplaint.visibility = View.GONE
        }

        // Statuses other than 3, 4 and 5 leave the refund row as the layout set it.
        when (data.orderStatus) {
            3, 5 -> {
                binding.llReturnMoney.visibility = View.VISIBLE
                binding.tvReturnType.text = "退回金额(元)"
                // The refund is formatted to two decimals, so "12.5" becomes ¥12.50; when it is
                // empty, the amount text is left unchanged.
                if (!TextUtils.isEmpty(data.returnMoney)) {
                    val revertMoney = String.format("%.2f", data.returnMoney?.toDouble())
                    binding.tvReturnMoney.text = "¥" + revertMoney
                }
            }
            4 -> {
                binding.llReturnMoney.visibility = View.VISIBLE
                binding.tvReturnType.text = "取消预约退款总金额"
                binding.tvReturnMoney.text = "¥" + data.revertMoney
            }
        }

        // rentGiveList must be non-null. Up to three entries go on the first line and the rest on
        // the second, each joined by a comma and two spaces. For example, [a, b, c, d, e] gives
        // "a,  b,  c" and "d,  e".
        if (data.rentGiveList!!.isNotEmpty()) {
            binding.llActivity.visibility = View.VISIBLE
            var giveTag = ""
            val giveList = data.rentGiveList!!
            if (giveList.size <= 3) {
                for (i in 0 until giveList.size) {
                    if (i == 0) {
                        giveTag = giveList[i]
                    } else {
                        giveTag = giveTag + ",  " + giveList[i]
                    }
                }
                binding.tvRemark1.text = giveTag
            } else {
                for (i in 0..2) {
                    if (i == 0) {
                        giveTag = giveList[i]
                    } else {
                        giveTag = giveTag + ",  " + giveList[i]
                    }
                }
                binding.tvRemark1.text = giveTag
                if (giveList.size > 3) {
                    binding.tvRemark2.visibility = View.VISIBLE
                    giveTag = ""
                    for (i in 3 until giveList.size) {
                        if (i == 3) {
                            giveTag = giveList[i]
                        } else {
                            giveTag = giveTag + ",  " + giveList[i]
                        }
                    }
                    binding.tvRemark2.text = giveTag
                }
            }
        } else {
            binding.llActivity.visibility = View.GONE
        }
        //代金券抵扣金额
        if (data.cardMoney > 0) {
            binding.rlRedPage.visibility = View.GONE
            // For example, pm "30", cardMoney 5 and bzmoney 10 give 30 - 5 + 10 = 35, rounded half
            // up to 35.0, and the Double is shown as "35.0", not "35.00".
            val doubleValue =
                data.pm!!.toDouble() - data.cardMoney + data.bzmoney!!.toFloat()
            val payMoney: Double =
                BigDecimal(doubleValue).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            binding.orderdetailPayamount.text = payMoney.toString()
        } else if (data.hongbaoUseMoney!!.toFloat() > 0) {
            binding.rlRedPage.visibility = View.VISIBLE
            binding.orderdetailIshongb.text = "-¥${data.hongbaoUseMoney}"
            // For example, pm 30, VIP discount 2, deposit 10 and red packet 3 give 30 - 2 + 10 - 3
            // = 35.0 after rounding to two places.
            val doubleValue =
                data.pm!!.toDouble() - data.vip_discount_money!!.toDouble() + data.bzmoney!!.toDouble() - data.hongbaoUseMoney!!.toDouble()
            val payMoney: Double =
                BigDecimal(doubleValue).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            binding.orderdetailPayamount.text = payMoney.toString()
        } else {
            binding.rlRedPage.visibility = View.GONE
            val doubleValue =
                data.pm!!.toDouble() - data.vip_discount_money!!.toDouble() + data.bzmoney!!.toDouble()
            val payMoney: Double =
                BigDecimal(doubleValue).setScale(2, BigDecimal.ROUND_HALF_UP).toDouble()
            binding.orderdetailPayamount.text = payMoney.toString()
        }

    }

    /**
     * Runs on each creditScoreLimitLiveData emission and needs orderDetail set before then,
     * because autoLogin is read with !!.
     */
    private fun checkAutoLoginThenOpen() {
        // Complaint types count as present only when the list is non-null and non-empty; the fast
        // login is tried only when none are present and autoLogin is 1.
        val checkTsLimitOK: Boolean = if (orderDetail?.tsTypeList == null) {
            false
        } else {
            orderDetail!!.tsTypeList!!.isNotEmpty()
        }

        if (!checkTsLimitOK && orderDetail!!.autoLogin == 1) {
            try {
                Logger.t("UUID：").d(CommonConfig.deviceInfo.uuid)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // The fast-login request carries the order's unlock code and the device uuid.
            val params = mapOf(
                "dh" to orderDetail!!.unlockCode.toString(),
                "sys" to CommonConfig.deviceInfo.uuid,
            )
            val result = FastLoginRouterProvider.fastLoginRouterService?.fastLogin(params)
            // The status is read from result.value right after the call; a null service or result
            // fails this test and falls through to the toast.
            if (result?.value?.status == 1) {
                openComplaint()
            } else {
                showToast(result?.value?.message)
            }
        } else {
            openComplaint()
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.ll_goods_info -> {
                if (orderDetail == null) return
                // actId is cast to String, so a null actId fails the cast.
                RentRouterLocator.service?.openRentOrder(orderDetail!!.actId as String)
            }
            R.id.tv_send_to -> {
                if (orderDetail == null) return
                // A null unlock code is copied as an empty string.
                showCopyUnlockCodeDialog("解锁码", orderDetail!!.unlockCode.orEmpty())
            }
            R.id.iv_problem -> {
                // Html.fromHtml renders the deposit message with one colored number and the app
                // name taken from a string resource.
                val msg = Html.fromHtml(
                    "押金会在订单完成后<font color='#F7472E'>24</font>小时内退回至您的${
                        appContext.getStringById(
                            R.string.shadow_app_name
                        )
                    }账户"
                )
                val dialog = DialogBasicStyle.create {
                    setContent(msg)
                    setPositiveButton("我知道了")
                    setCancelable(false)
                }
                dialog.show((appContext as OrderDetailActivity).supportFragmentManager)
            }
            R.id.tv_customerService2 -> {
                UserServiceProvider.service?.openMessageCenter()
            }
            R.id.tv_ts_more, R.id.tv_moreProcessInformation -> {
                // Nothing happens unless both orderDetail and its tsList are non-null; the inner
                // it is the complaint list, not the order.
                orderDetail?.let {
                    it.tsList?.let {
                        val intent = Intent()
                        val bundle = Bundle()
                        bundle.putSerializable("tsList", it as Serializable);
                        bundle.putSerializable("pJContent", orderDetail!!.pingJiaKFBean)
                        bundle.putString("orderId", orderDetail!!.id)
                        intent.setClass(appContext, MoreProcessInfoActivity::class.java)
                        intent.putExtras(bundle)
                        startActivity(intent)
                    }
                }
            }
            R.id.tv_complaint -> {
                // The result arrives through creditScoreLimitLiveData, whose observer in initView
                // continues the flow.
                viewModel.checkTsLimit(orderDetail!!.id.toString())
            }

        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderdetail2Binding {
        // The inflater and container arguments are ignored; the binding uses the fragment's own
        // layoutInflater and is not attached to a parent.
        return FragmentOrderdetail2Binding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.llGoodsInfo.setOnClickListener(this)
        binding.tvSendTo.setOnClickListener(this)
        binding.ivProblem.setOnClickListener(this)
        binding.tvCustomerService2.setOnClickListener(this)
        binding.tvTsMore.setOnClickListener(this)
        binding.tvMoreProcessInformation.setOnClickListener(this)
        binding.tvComplaint.setOnClickListener(this)
        // bindOrder runs before the field is set, which works because it reads only the emitted
        // bean; handlers see the new order only afterwards.
        viewModel.leaseOrderDetailLiveData.observe(this) {
            bindOrder(it)
            orderDetail = it
        }
        // The emitted value is not read; any emission counts as a go-ahead for the login check.
        viewModel.creditScoreLimitLiveData.observe(this) {
            checkAutoLoginThenOpen()
        }
    }

    override fun initData() {
        super.initData()
        // The RecyclerView needs this vertical layout manager to lay out the rows from the adapter
        // set in bindPriceAndItems.
        binding.rvZjDetail.layoutManager = LinearLayoutManager(appContext, RecyclerView.VERTICAL, false)
    }

    /**
     * Returning true turns on the base class's isShareVM option.
     */
    override fun isShareVM(): Boolean {
        return true
    }
}
