/*
 * Drives order submission for a routed rental order, first-time or renewal, without a screen of
 * its own. initView injects the route arguments, registers observers for the recharge, face-check
 * and balance-check results, copies the arguments into SubmitOrderVM, and then starts one of four
 * submit flows. When a balance check fails, a countdown repeatedly re-runs the check until it
 * succeeds or runs out. The isCountingDown flag and CountDownViewModel are shared between the
 * balance observer and the countdown listener.
 */
package com.quamedex.moduleorder.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.databinding.FragmentSubmitOrderBinding
import com.jeremyliao.liveeventbus.LiveEventBus

@Route(path = "/order/submitOrderPath")
class SubmitOrderFragment : QuameDexAppFragment<SubmitOrderVM, FragmentSubmitOrderBinding>() {

    @JvmField @Autowired
    var redPackageVO: RedPackageVO? = null
    @JvmField @Autowired(name = "limitVO")
    var rechargeAndOrderLimitVO: RechargeAndOrderLimitVO? = null
    @JvmField @Autowired
    var quickRentMode: String? = null

    private var isCountingDown: Boolean = false                             // 是否正在倒计时，避免重复启动倒计时
    /**
     * isShareVM is fixed to false, so the fragment's own ViewModelStore is used and the countdown
     * is scoped to this fragment, not shared with the activity.
     */
    private val countDownViewModel: CountDownViewModel by lazy {
        val isShareVM = false
        val vmStore: ViewModelStore = when (isShareVM) {
            true -> requireActivity().viewModelStore
            else -> this.viewModelStore
        }
        ViewModelProvider(vmStore, ViewModelProvider.NewInstanceFactory())
            .get(CountDownViewModel::class.java)
    }
    @JvmField @Autowired
    var rentTime: String? = null // 租用时长
    @JvmField @Autowired
    var gameId: String? = null // 游戏id
    @JvmField @Autowired
    var rentId: String? = null
    @JvmField @Autowired
    var freePlayId: String? = null // 免费畅玩卡id
    @JvmField @Autowired
    var appointmentStartTime: String? = null // 预约起玩时间
    @JvmField @Autowired
    var shopRedPackage: String? = null // 店铺券id
    @JvmField @Autowired
    var platformRedPackage: String? = null // 平台券id
    @JvmField @Autowired
    var rentMoney: String? = null
    @JvmField @Autowired
    var payMoney: String? = null // 最终支付金额
    @JvmField @Autowired
    var payPassword: String? = null // 支付密码
    @JvmField @Autowired
    var tradeNo: String? = null // 支付订单
    @JvmField @Autowired
    var orderId: String? = null // 订单id
    @JvmField @Autowired
    var rentTimeType: Int = 1 // 租用时长类型
    @JvmField @Autowired
    var vipStatus: Int = 0 // 是否是月卡
    @JvmField @Autowired
    var recommendFlag: Int = 0 // 是否推荐
    @JvmField @Autowired
    var specialPriceFlag: Int = 0 // 是否是特价 0：否，1：是
    @JvmField @Autowired
    var isReletRentOrder: Boolean = false // 是否是续租
    @JvmField @Autowired
    var isAppointmentOrder: Boolean = false // 是否是预约下单
    @JvmField @Autowired
    var rentGoodsDetailVO: RentGoodsDetailVO? = null
    /**
     * The countdown listener calls into viewModel, so the countdown is stopped together with the
     * view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // 取消倒计时
        countDownViewModel.cancel()
    }

    override fun initView() {
        // This must run first, because every assignment to viewModel below reads the injected
        // fields.
        ARouter.getInstance().inject(this)
        // An empty trade number is ignored; a non-empty one becomes the viewModel's tradeNo before
        // the balance is checked again.
        LiveEventBus.get("recharge_success_event", String::class.java).observe(this){
            if (it.isNotEmpty()){
                viewModel.tradeNo = it
                viewModel.checkMoneySmart()
            }
        }

        // 实名认证成功的回调, 提交订单
        LiveEventBus.get("face_check_success_event", Boolean::class.java).observe(
            this
        ) {
            // Only a true result submits the order, and it always uses reportOrder, even for a
            // renewal.
            if (it) {
                viewModel.reportOrder(activity?.supportFragmentManager!!)
            }
        }


        // This handles the result of every checkMoneySmart call, whether it comes from a recharge
        // event or from a countdown tick.
        viewModel.moneyCheckLiveData.observe(this) {
            if (it) {
                // 先停止倒计时
                countDownViewModel.cancel()
                // When the balance is enough, a renewal goes through submitReletOrder and any
                // other order goes through reportOrder.
                if (!isReletRentOrder) {
                    // 如果金额足够，执行下单操作
                    viewModel.reportOrder(activity?.supportFragmentManager!!)
                } else {
                    // 续租
                    viewModel.submitReletOrder(activity?.supportFragmentManager!!)
                }
            } else {
                // 金额不足，等待这边充值，充值成功后再次校验金额
                if (!isCountingDown()) {
                    // 启动倒计时，每次计时再次校验金额
                    val count = 60
                    // The flag check stops a second countdown from starting while ticks are still
                    // arriving, because each tick's failed check comes back to this observer.
                    countDownViewModel.startCountDown(count, 2, object : CountDownListener {
                        override fun finish() {
                            setCountingDown(false)
                            countDownViewModel.cancel()
                        }

                        // Each tick re-runs checkMoneySmart, and its result comes back through
                        // moneyCheckLiveData.
                        override fun tick(millisUntilFinished: Long) {
                            setCountingDown(true)
                            viewModel.checkMoneySmart()
                        }
                    })
                }
            }
        }

        // Missing arguments fall back to defaults here, for example a rent time of "1" and amounts
        // of "0".
        viewModel.rentHours = rentTime ?: "1"
        viewModel.rentType = rentTimeType
        // Only a vipStatus of 1 marks the card as shared, so any other value, including the
        // default 0, gives false.
        viewModel.isShareCard = vipStatus == 1
        viewModel.recommendFlag = recommendFlag
        viewModel.couponCode = gameId ?: ""
        viewModel.goodsDetail = rentGoodsDetailVO
        viewModel.rentId = rentId ?: ""
        viewModel.orderId = orderId ?: ""
        viewModel.freePlay = freePlayId ?: ""
        viewModel.isPreferential = isReletRentOrder
        viewModel.isSpecialOffer = specialPriceFlag == 1
        viewModel.isAppointment = isAppointmentOrder
        viewModel.appointmentTime = appointmentStartTime ?: ""
        viewModel.shopRedPayAmount = shopRedPackage ?: ""
        viewModel.redPayAmount = platformRedPackage ?: ""
        viewModel.redPackage = redPackageVO
        viewModel.selectedHours = rentMoney ?: "0"
        viewModel.payMoney = payMoney ?: "0"
        viewModel.payPassword = payPassword ?: ""
        viewModel.limitInfo = rechargeAndOrderLimitVO


        // quickRentMode "0" submits directly and "1" retries the pre-check; any other value,
        // including null, uses the normal flow, where a new order asks for confirmation and a
        // renewal goes straight to payment.
        if (quickRentMode == "0") {
            viewModel.submitOrder(activity?.supportFragmentManager!!)
        } else if (quickRentMode == "1") {
            viewModel.retryPreCheck(activity?.supportFragmentManager!!)
        } else {
            if (!isReletRentOrder) {
                viewModel.submitWithConfirm(activity?.supportFragmentManager!!)
            } else {
                // 续租
                viewModel.startPayment(activity?.supportFragmentManager!!, true)
            }
        }

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentSubmitOrderBinding {
        return FragmentSubmitOrderBinding.inflate(layoutInflater)
    }

    /**
     * Read by the balance observer and set by the countdown listener: true from the first tick and
     * false when the countdown finishes.
     */
    fun isCountingDown(): Boolean {
        return isCountingDown
    }

    fun setCountingDown(countingDown: Boolean) {
        isCountingDown = countingDown
    }

}
