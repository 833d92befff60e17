/*
 * Shows the detail of a complaint on a rental order and lets the buyer answer the seller's
 * handling. When the view is set up, loadDetail makes one request through the view model, fills
 * the binding and shows sections chosen from the complaint status, whether the platform has
 * stepped in, and the seller's and buyer's deal statuses. If the buyer has not yet responded, a
 * background CountDownThread counts down remainingSeconds and posts the text to the UI thread;
 * onDestroy interrupts it. Clicks open the screenshot view, switch between agree and disagree, or
 * submit the buyer's decision using sellerDealInfo from the loaded response.
 */
package com.quamedex.moduleuser.ui.activity

import android.annotation.SuppressLint
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.arouter.RouteNavigator
import com.quamedex.moduleuser.databinding.UserActivityTenantComplaintDealDetailBinding
import com.quamedex.moduleuser.ui.vm.ComplaintDetailVM
import com.quamedex.moduleuser.vo.ComplainDetailBean
import java.text.DecimalFormat

@Route(path = "/user/complaint_detail")
class TenantComplaintDealDetailActivity :
        BaseAppCompatActivity<ComplaintDetailVM, UserActivityTenantComplaintDealDetailBinding>(),
        View.OnClickListener {

    /**
     * Both stay null until a successful load sets them; onClick reads them later for the
     * screenshot and submit actions.
     */
    private var orderInfo: ComplainDetailBean.OrderInfoBean? = null
    private var sellerDealInfo: ComplainDetailBean.SellerDealInfo? = null

    private var countDownThread: CountDownThread? = null
    /**
     * Written by loadDetail on the main thread and decremented by CountDownThread once per second.
     */
    private var remainingSeconds: Long = 0//剩余的秒数

    /**
     * Read from the "id" extra on first access and then cached; a missing extra gives an empty
     * string.
     */
    private val complaintIdLazy: String by lazy {
        intent.extras?.getString("id") ?: ""
    }

    private fun getComplaintId(): String {
        return complaintIdLazy
    }

    @SuppressLint("SetTextI18n")
    private fun loadDetail() {
        // The loading flag is cleared when the first result arrives, whether or not it succeeded.
        loadingState.value = true
        viewModel.loadComplaintDetail(getComplaintId()).observe(this) {
            loadingState.value = false
            if (it.isSuccessful) {
                orderInfo = it.data?.orderInfo
                sellerDealInfo = it.data?.seller_deal_info

                binding.layoutComplaintDetail.homeListIcon.loadImageUrl(this,
                        orderInfo?.imgurl,
                        8)
                binding.layoutComplaintDetail.tvRentIntroduce.text = orderInfo?.pn
                binding.layoutComplaintDetail.rentItemGamename.text = orderInfo?.gameName
                binding.layoutComplaintDetail.tvHomeDeal.text = "角色名：${orderInfo?.jsm}"
                binding.layoutComplaintDetail.leaseorderItemOrdernum.text =
                        "订单号：${orderInfo?.id}"
                binding.layoutComplaintDetail.leaseorderItemOrdertype.text = it.data?.getZtLabel()

                binding.tvOrderId.text = it.data?.did
                binding.tvHuserid.text = it.data?.ruserid
                binding.tvPmoney.text = "${orderInfo?.pm.toString()}元"
                binding.tvBzmoney.text = "${orderInfo?.bzmoney.toString()}元"
                binding.tvRentHours.text = "${orderInfo?.rentHours.toString()}小时"
                binding.tvRentType.text = orderInfo?.rent_type
                binding.tvUnlockCode.text = orderInfo?.unlockCode
                binding.tvStimer.text = orderInfo?.stimer
                binding.tvTsTime.text = it.data?.t
                binding.tvEtime.text = orderInfo?.etimer

                // Used time is the complaint time minus the rental start, both in milliseconds;
                // for example, a start at 10:00:00 and a complaint at 12:30:00 give 9,000,000 ms
                // for formatDuration. The !! throws if t or stimer is null.
                val complaintTime = DateUtils.parseTimestamp(
                        it.data?.t!!,
                        DateUtils.dateTimePattern)
                val startTime = DateUtils.parseTimestamp(
                        orderInfo?.stimer!!,
                        DateUtils.dateTimePattern)
                binding.tvUsedTime.text = DateUtils.formatDuration(complaintTime - startTime)

                binding.tvComplainId.text = it.data?.id//投诉ID
                binding.tvTsTime2.text = it.data?.t
                binding.tvRuserid.text = it.data?.ruserid//投诉账号
                binding.tvTsUserqq.text = it.data?.tsUserqq//投诉QQ
                binding.tvTsLx.text = it.data?.lx//投诉说明
                binding.tvTsRe.text = it.data?.re //平台处理结果

                // Status 5 hides the buyer message and shows ly as the result; every other status
                // goes through the tsDealType branches below.
                if (it.data?.zt == 5) {
                    binding.llBuyerMsg.visibility = GONE
                    binding.llDealResultT.visibility = VISIBLE
                    binding.tvDealResultT.text = it.data?.ly
                } else {
                    binding.llDealResultT.visibility = GONE

                    // The admin reply row appears only when the status label equals the
                    // completed-by-support text.
                    if (1 == it.data?.tsDealType) { //平台已介入，显示平台介入的情况
                        binding.llPlatZt.visibility = VISIBLE
                        binding.tvPlatZt.text = it.data?.getZtLabel()
                        if (it.data?.getZtLabel() == "客服处理完成") {
                            binding.llAdminLy.visibility = VISIBLE
                            binding.tvAdminLy.text = it.data?.ly
                        }
                    } else {
                        //卖家未处理
                        if (it.data?.getSeller_deal_status() == "未处理") {
                            binding.llSellerDeal.visibility = VISIBLE
                            binding.tvSellerDeal.text = it.data?.getSeller_deal_status()
                        } else if (it.data?.getSeller_deal_status() == "已处理"//卖家已处理
                                || it.data?.getSeller_deal_status() == "已完成") { //卖家已处理（退款）

                            // Reached when the seller has handled or completed the complaint:
                            // refund, cost and the ms text are shown.
                            binding.llMoneyRenturn.visibility = VISIBLE

                            binding.llCostMoney.visibility = VISIBLE
                            binding.llHaoMs.visibility = VISIBLE

                            // The "#.##" pattern keeps at most two decimals and drops trailing
                            // zeros, so 12.5 prints "12.5" and 10.0 prints "10".
                            val df = DecimalFormat("#.##") //保留小数点后两位

                            binding.tvMoneyRenturn.text =
                                    "${df.format(it.data?.seller_deal_info?.moneyReturn).toString()}元"
                            // Cost is totalMoney minus moneyReturn; for example, 100 − 30 prints
                            // "70元". The !! throws if either amount is null.
                            binding.tvCostMoney.text =
                                    "${df.format(it.data?.seller_deal_info?.totalMoney!! - it.data?.seller_deal_info?.moneyReturn!!).toString()}元"
                            binding.tvHaoMs.text = "${it.data?.seller_deal_info?.ms.toString()}"

                            if (it.data?.getBuyer_deal_status() == "未回应") {
                                //买家未回应
                                binding.llBuyerDeal.visibility = VISIBLE

                                // Agree starts selected, and this branch does not change the
                                // visibility of the reason field.
                                binding.tvRuserAgree.isSelected = true//默认选中同意
                                binding.tvRuserDisagree.isSelected = false

                                // The buyer has 15 minutes (900,000 ms) after the seller's
                                // addTime, measured against the server's curTime rather than the
                                // device clock. For example, addTime 10:00:00 and curTime 10:05:30
                                // give 570,000 ms, or 570 seconds. A past deadline gives a
                                // negative value, and the thread then ends at once.
                                val deadline =
                                        DateUtils.parseTimestamp(
                                                it.data?.seller_deal_info?.addTime!!,
                                                DateUtils.dateTimePattern) + (60 * 1000 * 15)
                                val currentTime = DateUtils.parseTimestamp(
                                        it.data?.curTime!!,
                                        DateUtils.dateTimePattern)
                                remainingSeconds = (deadline - currentTime) / 1000
                                // Only one thread is started. A later load only resets
                                // remainingSeconds, which a running thread picks up.
                                if (countDownThread == null) {
                                    countDownThread = CountDownThread()
                                    countDownThread?.start()
                                }
                            } else if (it.data?.getBuyer_deal_status() == "不同意") {
                                //买家不同意
                                binding.llBuyerDealStatus.visibility = VISIBLE
                                binding.llRuMsg.visibility = VISIBLE
                                binding.tvBuyerDealStatus.text = it.data?.getBuyer_deal_status()
                                binding.tvRuMsg.text = it.data?.seller_deal_info?.ruMsg

                                // When platInvolve is 1, the platform remark and status are shown;
                                // the admin reply is again limited to the completed label.
                                if (it.data?.platInvolve == 1) {
                                    //平台已介入
                                    binding.llPlatInvolveRemark.visibility = VISIBLE
                                    binding.llPlatZt.visibility = VISIBLE

                                    binding.tvPlatInvolveRemark.text =
                                            it.data?.platInvolveRemark
                                    binding.tvPlatZt.text = it.data?.getZtLabel()

                                    if (it.data?.getZtLabel() == "客服处理完成") {
                                        binding.llAdminLy.visibility = VISIBLE
                                        binding.tvAdminLy.text = it.data?.ly
                                    }
                                }
                            } else {
                                // Any other buyer status is shown as plain text.
                                binding.llBuyerDealStatus.visibility = VISIBLE
                                binding.tvBuyerDealStatus.text = it.data?.getBuyer_deal_status()
                            }
                        }
                    }
                }
            }
        }
    }

    //格式化倒计时数据
    private fun formatCountDown(seconds: Int): String {
        // Minutes are taken modulo 60, so 570 gives "9分30秒". Zero or a negative value gives
        // "0分0秒".
        if (seconds > 0) {
            val minute = seconds / 60 % 60//剩余的分钟
            val second = seconds % 60//剩余的秒数
            return "${minute}分${second}秒"
        }
        return "0分0秒"
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })
    }

    override fun initView() {
        super.initView()
        loadDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_view_screenshot -> {
                // Works only after a successful load, and passes the unlock code to the screenshot
                // view.
                orderInfo?.let {
                    RouteNavigator.openScreenShot("查看截图",
                            orderInfo?.unlockCode ?: "")
                }
            }
            R.id.tv_sure_disagree -> {
                //提交买家处理结果
                val dealMsg: String = if (binding.etBuyerDeal.visibility == VISIBLE) {
                    "${binding.etBuyerDeal.text.toString().trim { it <= ' ' }}"
                } else {
                    ""
                }
                // The reason text is sent only while the field is visible, which is after disagree
                // is chosen. Agreement comes from the selected state of tvRuserAgree. The !!
                // throws if the seller deal info has not loaded, and the screen closes only when
                // the result status is 1.
                viewModel.submitComplaintDeal(sellerDealInfo!!.id.toString(),
                        sellerDealInfo!!.tsId.toString(),
                        dealMsg,
                        binding.tvRuserAgree.isSelected)
                        .observe(this) {
                            if (it.status == 1) {
                                finish()
                            }
                        }
            }
            // Choosing disagree shows the reason field; choosing agree below hides it again.
            R.id.tv_ruser_disagree -> {
                binding.tvRuserAgree.isSelected = false
                binding.tvRuserDisagree.isSelected = true
                binding.etBuyerDeal.visibility = VISIBLE
            }
            R.id.tv_ruser_agree -> {//同意卖家投诉
                binding.tvRuserAgree.isSelected = true
                binding.tvRuserDisagree.isSelected = false
                binding.etBuyerDeal.visibility = GONE
            }
        }
    }

    override fun getViewBinding() =
            UserActivityTenantComplaintDealDetailBinding.inflate(layoutInflater)

    override fun onDestroy() {
        // Interrupting wakes the thread from its sleep so that it returns; clearing the reference
        // lets a fresh thread be created if needed.
        countDownThread?.interrupt()
        countDownThread = null
        super.onDestroy()
    }

    /**
     * Loops until remainingSeconds reaches zero or below, sleeping one second before each
     * decrement.
     */
    inner class CountDownThread : Thread() {
        override fun run() {
            while (true) {
                if (remainingSeconds > 0) {
                    try {
                        sleep(1000)
                    } catch (e: InterruptedException) {
                        e.printStackTrace()
                        return
                    }
                    // The count drops after each one-second sleep; an interrupted sleep ends the
                    // thread. The first update therefore shows one second less than the starting
                    // value, and the last one shows "0分0秒".
                    remainingSeconds--
                    val countDownText = formatCountDown(remainingSeconds.toInt())
                    // The text is built on the worker thread, but the view is updated only on the
                    // UI thread.
                    runOnUiThread {
                        binding.tvCountDown.text = countDownText
                    }
                } else {
                    break
                }
            }
        }
    }
}
