/*
 * Refreshes the rent time, price, promotion and pay amount sections of PlaceOrderTimeFragment
 * after the rent settings change. In appointment mode, or when a discount code is set or
 * ignoreCard is true, it redraws from local data right away. Otherwise it first fetches the usable
 * red package on the IO dispatcher and stores the result in the shared view model. If the coupon
 * discount differs from the goods' cardAccount, it also updates that value and rebuilds the rent
 * time and price sections. Both paths end with the same sequence of fragment updates, finishing
 * with updatePayMoney.
 */
package com.quamedex.moduleorder.ui

import com.quamedex.libbase.cache.userCache
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.rentway.RentWay
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Order info refresh of PlaceOrderTimeFragment.updateOrderInfo; loads the usable red package when needed.
 */
class UpdateOrderInfoJob(
    private val fragment: PlaceOrderTimeFragment,
    private val rentGoodsDetailVO: RentGoodsDetailVO,
    private val isClickAddOrReduce: Boolean,
    private val isClickAppointment: Boolean,
    private val rentTime: Int
) {
    /**
     * Suspends until the red package request completes, then makes the fragment calls in the
     * caller's coroutine context.
     */
    suspend fun run(scope: CoroutineScope) {
        // The early path does not touch redPackage and does not call updateRedPackageVisibility,
        // so both keep their earlier state.
        if (fragment.viewModel.rentWay == RentWay.RENT_WAY_APPOINTMENT || fragment.viewModel.hasDiscountCode() || fragment.viewModel.ignoreCard) {
            // rentTimeWayIndex must be a valid index into priceList, or this throws.
            val rentPrice = fragment.priceList[fragment.rentTimeWayIndex]
            fragment.updateRentTimeUi(rentGoodsDetailVO, rentPrice, isClickAddOrReduce, isClickAppointment = isClickAppointment, rentTime = rentTime)
            fragment.updatePriceDisplay(rentGoodsDetailVO, rentPrice)
            fragment.updateRentGiveActivity(rentGoodsDetailVO)
            fragment.refreshAppointmentState(rentGoodsDetailVO, isClickAddOrReduce, isClickAppointment)
            fragment.updateRentGiveTip(rentGoodsDetailVO)
            fragment.updatePayMoney(fragment.getRentMoney().toDouble(), rentGoodsDetailVO.bzmoney)
            return
        }

        val result = scope.async(Dispatchers.IO) {
            // 红包
            val goodsId = rentGoodsDetailVO.id!!
            val redPackageResult = OrderApi.instance.getUsableRedPackage(
                mapOf(
                    "token" to userCache.string("user_token"),
                    "hao_id" to goodsId,
                    "amount" to fragment.getRentMoney().toString(),
                    "rent_type" to fragment.viewModel.rentMode,
                    "price" to fragment.priceList[fragment.rentTimeWayIndex].money,
                    "version" to 510.toString()
                )
            )
            redPackageResult.data
        }.await()

        // A null result is stored as well, which clears a previously loaded red package.
        fragment.viewModel.redPackage = result
        if (result != null) {
            result.discount?.let { couponDiscount ->
                if (rentGoodsDetailVO.cardAccount != couponDiscount) {
                    rentGoodsDetailVO.cardAccount = couponDiscount
                    // For example, a discount of 2 sets cardDeductible to 3, and 0.5 sets it to 1;
                    // with card deduction disabled, cardDeductible is left unchanged.
                    if (fragment.viewModel.cardDeductEnabled && couponDiscount.toFloat() >= 1F) {
                        fragment.viewModel.cardDeductible = 3
                    } else {
                        if (fragment.viewModel.cardDeductEnabled) {
                            fragment.viewModel.cardDeductible = 1
                        }
                    }
                    // The rent time and price sections are rebuilt on this path only when
                    // cardAccount actually changed.
                    val rentPrice = fragment.priceList[fragment.rentTimeWayIndex]
                    fragment.updateRentTimeUi(rentGoodsDetailVO, rentPrice, isClickAddOrReduce, isClickAppointment = isClickAppointment, rentTime = rentTime)
                    fragment.updatePriceDisplay(rentGoodsDetailVO, rentPrice)
                }
            }
        }
        // These calls run for every fetch outcome, including a null result or a missing discount.
        fragment.updateRentGiveActivity(rentGoodsDetailVO)
        fragment.refreshAppointmentState(rentGoodsDetailVO, isClickAddOrReduce, isClickAppointment)
        fragment.updateRedPackageVisibility(result)
        fragment.updateRentGiveTip(rentGoodsDetailVO)
        // The pay amount is computed here, after all the updates above.
        fragment.updatePayMoney(fragment.getRentMoney().toDouble(), rentGoodsDetailVO.bzmoney)
    }
}
