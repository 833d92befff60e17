/*
 * Renders the order page's header for the goods being rented: the cover image, a title line with
 * flag icons and the pn text, the zone and server, and an optional special price. It shares its
 * view model with the host (isShareVM returns true), so it reads the same goodsDetailLive,
 * cardDeductEnabled and ignoreCard values as sibling fragments. initView wires one click and one
 * observer, and each new detail value redraws the whole header through renderDetail. Clicking the
 * replace area only calls loadOneStepInfo on the view model.
 */
package com.quamedex.moduleorder.ui

import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.FragmentPlaceOrderTitleBinding

class PlaceOrderTitleFragment : QuameDexAppFragment<PlaceOrderVM, FragmentPlaceOrderTitleBinding>(),
    LazyClickListener {

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.fl_replace_one_step -> {
                viewModel.loadOneStepInfo()
            }
        }
    }

    override fun isShareVM(): Boolean {
        return true
    }

    override fun initView() {
        binding.flReplaceOneStep.setOnClickListener(this)
        // A null emission returns from the observer lambda without rendering, so the header keeps
        // whatever the last non-null detail drew.
        viewModel.goodsDetailLive.observe(this, Observer { refreshDetail(it ?: return@Observer) })
    }

    private fun refreshDetail(rentGoodsDetailVO: RentGoodsDetailVO) = renderDetail(rentGoodsDetailVO)

    private fun renderDetail(rentGoodsDetailVO: RentGoodsDetailVO) {
        binding.ivAccountImage.loadImageUrl(
            appContext,
            rentGoodsDetailVO.imgurl.run {
                // The receiver here is imgurl, so imgurl2 is used only when imgurl is null or
                // empty; for example imgurl "" with imgurl2 "b.png" loads "b.png".
                if (this.isNullOrEmpty()) {
                    rentGoodsDetailVO.imgurl2
                } else {
                    rentGoodsDetailVO.imgurl
                }
            },
            10
        )
        val builder = SpanUtils()
        // Both branches build the same title, but with card deduction enabled a vip flag and extra
        // space go between the platform flag and pn. A yx value other than "ios" or "android" gets
        // no platform icon but still gets the leading space.
        if (viewModel.cardDeductEnabled) {
            when (rentGoodsDetailVO.yx) {
                "ios" -> {
                    builder.appendImage(R.drawable.icon_list_flag_ios, ImageSpan.ALIGN_CENTER)
                }
                "android" -> {
                    builder.appendImage(R.drawable.icon_list_flag_android, ImageSpan.ALIGN_CENTER)
                }
            }
            builder.appendSpace(10)
            builder.appendImage(R.drawable.icon_flag_vip, ImageSpan.ALIGN_CENTER)
            builder.appendSpace(10)
            builder.append("${rentGoodsDetailVO.pn}")
        } else {
            when (rentGoodsDetailVO.yx) {
                "ios" -> {
                    builder.appendImage(R.drawable.icon_list_flag_ios, ImageSpan.ALIGN_CENTER)
                }
                "android" -> {
                    builder.appendImage(R.drawable.icon_list_flag_android, ImageSpan.ALIGN_CENTER)
                }
            }
            builder.appendSpace(10)
            builder.append("${rentGoodsDetailVO.pn}")
        }
        binding.tvAccountPn.text = builder.create()
        // A zone name equal to the server name is shown once; for example "East" and "East" gives
        // "East", while "East" and "S1" gives "East / S1".
        binding.tvGamezone.text = if (rentGoodsDetailVO.gameZoneName == rentGoodsDetailVO.gameServerName) {
            rentGoodsDetailVO.gameZoneName
        } else {
            "${rentGoodsDetailVO.gameZoneName} / ${rentGoodsDetailVO.gameServerName}"
        }

        // The special price block is only ever made visible here, never hidden, and the price text
        // is formatted with a ¥ prefix and a per-hour suffix.
        if (viewModel.ignoreCard) {
            binding.llTejiaPrice.visibility = View.VISIBLE
            binding.tvTejiaPrice.text = "¥${rentGoodsDetailVO.pmoney}时"
            binding.tvTejiaOriginalPrice.text = "¥${rentGoodsDetailVO.originalPrice}"
        }


    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentPlaceOrderTitleBinding {
        // The view is inflated without a parent through the fragment's own layoutInflater; the
        // passed inflater and container are not used.
        return FragmentPlaceOrderTitleBinding.inflate(layoutInflater)
    }

}
