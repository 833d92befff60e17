/*
 * Holds the state of an order-placement screen: plain fields keep the user's choices, and LiveData
 * fields carry loaded data and display text to observers. Each loader runs an OrderApi call
 * through launchGo and, on success, posts the result into LiveData; failures in most loaders show
 * the server message as a toast. Goods detail always passes through updateGoodsDetail, which first
 * recomputes the card-deduction fields from the detail, rentWay and ignoreCard. Those two must
 * therefore be set before a detail loads, because changing them later does not recompute the card
 * flags.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.helper.orFalse
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.rentway.RentWay

class PlaceOrderVM : QuameDexBaseViewModel() {

    /**
     * 是否使用卡抵扣，0不抵扣，1抵扣
     */
    var cardDeductible: Int = 0

    var rentPeriod = 0

    /**
     * 是否不使用月卡  true表示不使用
     */
    var ignoreCard = false

    /**
     * 是否选择了月卡抵扣
     */
    var cardDeductEnabled = false
        /**
         * Written only by updateCardFlags, which sets it together with cardDeductible: true goes
         * with 1 and false with 0.
         */
        private set

    /**
     * 代金券
     */
    var redPackage: RedPackageVO? = null

    /**
     * 租用数量
     */
    var rentCount = "1"

    /**
     * 账号id（goodId）
     */
    var rentId = ""

    /**
     * 优惠码
     */
    var discountCode = ""

    /**
     * 用户备注
     */
    var remark = ""

    /**
     * 租赁时间
     */
    var rentTime = ""

    var deposit = ""

    /**
     * 用户选择支付租赁的描述
     */
    var planDesc = ""

    /**
     * 规格
     */
    var goodsSpec = ""

    /**
     * 当前选择的租赁方式
     */
    var rentMode = 1
    /**
     * Starts as RENT_WAY_NOW and can change only through selectRentWay.
     */
    var rentWay = RentWay.RENT_WAY_NOW
        private set

    /**
     * 加载状态
     */
    val loadingLive = MutableLiveData<Boolean>()

    /**
     * Fed by postRentGiveTip.
     */
    val rentGiveTipLive = MutableLiveData<String>()

    /**
     * 当前金额
     */
    val payMoneyLive = MutableLiveData<String>()

    /**
     * 展示优惠信息
     */
    val discountLive = MutableLiveData<String>()

    /**
     * 是否选择预约（预约下单）
     */
    val checkedLive = MutableLiveData<Boolean>()

    val flagLive = MutableLiveData<Boolean>()

    /**
     * 租赁商品详情
     */
    val goodsDetailLive = MutableLiveData<RentGoodsDetailVO?>()

    /**
     * 下单频率限制
     */
    val orderLimitLive = MutableLiveData<RechargeAndOrderLimitVO?>()

    /**
     * 商品id
     */
    val goodsIdLive = MutableLiveData<String?>()

    /**
     * Reads the last value that reached the LiveData. The cast throws if nothing has been posted
     * yet, and a postValue still waiting for the main thread is not visible here.
     */
    val payMoney: String
        get() = payMoneyLive.value as String

    /**
     * Like payMoney, this throws until a non-null detail has arrived on the main thread.
     */
    val goodsDetail: RentGoodsDetailVO
        get() = goodsDetailLive.value as RentGoodsDetailVO

    private fun updateCardFlags(rentGoodsDetailVO: RentGoodsDetailVO?) {
        // Deduction is on only when all of these hold: cardStatus is 1, cardAccount is non-empty
        // and parses above 0, the mode is not appointment-only, and the user has not opted out.
        // For example, cardAccount "12.5" turns deduction on and "0" turns it off.
        if (rentGoodsDetailVO?.cardStatus == 1 && !rentGoodsDetailVO.cardAccount.isNullOrEmpty() &&
            rentGoodsDetailVO.cardAccount?.toFloat()!! > 0f && rentWay != RentWay.RENT_WAY_APPOINTMENT && !ignoreCard
        ) {
            cardDeductible = 1
            cardDeductEnabled = true
        } else {
            cardDeductible = 0
            cardDeductEnabled = false
        }
    }

    fun isChecked() = checkedLive.value.orFalse()

    fun hasDiscountCode() = discountCode.isNotEmpty()

    fun setChecked(status: Boolean) {
        // Uses the synchronous setter, so callers must be on the main thread, unlike the post*
        // methods.
        checkedLive.value = status
    }

    fun showDiscount(discountMoney: String) {
        discountLive.postValue(discountMoney)
    }

    fun postOrderLimit(limitInfo: RechargeAndOrderLimitVO?) {
        orderLimitLive.postValue(limitInfo)
    }

    fun postPayMoney(payMoney: String) {
        payMoneyLive.postValue(payMoney)
    }

    fun postRentGiveTip(rentGiveTip: String) {
        rentGiveTipLive.postValue(rentGiveTip)
    }

    fun updateGoodsDetail(rentGoodsDetailVO: RentGoodsDetailVO?) {
        // Flags are updated before posting, so observers of goodsDetailLive already see the new
        // cardDeductible.
        updateCardFlags(rentGoodsDetailVO)
        goodsDetailLive.postValue(rentGoodsDetailVO)
    }

    fun selectRentWay(rentway: Int): RentWay {
        // 1, 2 and 3 map to the three modes. Any other value leaves rentWay unchanged and returns
        // the current mode.
        when (rentway) {
            1 -> rentWay = RentWay.RENT_WAY_NOW
            2 -> {
                // Choosing this mode also makes the next updateGoodsDetail turn card deduction
                // off.
                rentWay = RentWay.RENT_WAY_APPOINTMENT
                // Appointment-only mode starts as an appointment order.
                setChecked(true)
            }

            3 -> rentWay = RentWay.RENT_WAY_NOW_OR_APPOINTMENT
        }
        return rentWay
    }

    fun loadOneStepInfo() = launchGo({
        OrderApi.instance.getKeyToRentDetail().apply {
            if (isSuccessful()) {
                // Posts only the id of the returned detail, which may be null.
                goodsIdLive.postValue(getData()?.id)
            } else {
                showToast(getMessage())
            }
        }
    })

    /**
     * A null gameId fails at the !! before any request is sent. A failed response is ignored with
     * no toast, and isShowDialog is false here while the other loaders use launchGo's default.
     */
    fun loadOrderLimitInfo(gameId: String?) = launchGo({
        val map = mapOf(
            "token" to getUserCache().string("user_token"),
            "gid" to gameId!!
        )
        OrderApi.instance.getOrderAndRechargeLimit(map).apply {
            if (isSuccessful()) {
                postOrderLimit(getData())
            }
        }
    }, isShowDialog = false)

    fun loadReletOrderDetail(orderId: String) = launchGo({
        val map = mapOf(
            "token" to getUserCache().string("user_token"),
            "orderId" to orderId
        )
        // Renewal data takes the same updateGoodsDetail path, so the card flags are recomputed
        // from it.
        OrderApi.instance.renewRentOrder(map).apply {
            if (isSuccessful()) {
                updateGoodsDetail(getData())
            } else {
                showToast(getMessage())
            }
        }
    })

    /**
     * 查询商品详情
     */
    fun loadRentGoodsDetail(rentId: String, specialPrice: Int) = launchGo({
        // is_order and price_all are fixed at 1, isTejia carries specialPrice as given, and
        // version is sent as the string "510".
        val map = mapOf(
            "token" to getUserCache().string("user_token"),
            "uid" to getUserCache().string("user_id"),
            "id" to rentId,
            "is_order" to 1,
            "price_all" to 1,
            "isTejia" to specialPrice,
            "version" to 510.toString()
        )
        OrderApi.instance.getRentDetail(map).apply {
            if (isSuccessful()) {
                updateGoodsDetail(getData())
            } else {
                showToast(getMessage())
            }
        }
    })

}
