/*
 * Lists red packets that are about to expire and sizes its background and list height by how many
 * there are. initView reads a JSON list and a display config from the user cache and dismisses if
 * either does not parse. Otherwise it fills a RpSoonExpiredAdapter, writes the summed balance into
 * the title and wires the buttons. newInstance supplies the empty Bundle that initView checks for.
 * Every action dismisses first and then calls its optional callback, and "look all" also routes to
 * the red packet page.
 */
package com.quamedex.modulehome.ui.rp

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.orZeroFloat
import com.quamedex.libcommon.utils.glide.GlideHelper
import com.quamedex.modulehome.R
import com.quamedex.modulehome.adapter.RpSoonExpiredAdapter
import com.quamedex.modulehome.databinding.DialogActivitiesSoonExpiredBinding
import com.quamedex.modulehome.vo.SoonExpiredHBVO
import com.quamedex.modulehome.vo.SoonExpiredHbConfigVO
import com.google.gson.reflect.TypeToken

/**
 *
 * <pre>
 *
 * 红包即将到期弹窗
 *
 * </pre>
 */
class ActivitiesSoonExpiredDialog : QuameDexAppDialogFragment<DialogActivitiesSoonExpiredBinding>() {
    var onUseClick: (() -> Unit)? = null
    var onCloseClick: (() -> Unit)? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivitiesSoonExpiredBinding {
        return DialogActivitiesSoonExpiredBinding.inflate(inflater)
    }

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }
        // The TypeToken keeps the generic element type at runtime, so Gson can build
        // SoonExpiredHBVO items rather than untyped maps.
        val typeListType = object : TypeToken<List<SoonExpiredHBVO>>() {
        }.type
        val data = userCache.string("user_rp_soon_expired_data")
        // The safe cast yields null when the parsed value is not a List, which sends control to
        // the dismiss branch below.
        val redSoonList = GsonUtils.fromJson<Any>(data, typeListType) as? List<SoonExpiredHBVO>
        val soonExpiredHbConfigVO = GsonUtils.fromJson(
            userCache.string(
                "user_rp_soon_expired_config"
            ), SoonExpiredHbConfigVO::class.java
        )
        // dismiss is not followed by a return here; the else branch is what keeps the setup code
        // from running.
        if (redSoonList == null || soonExpiredHbConfigVO == null) {
            dismiss()
        } else {
            val mMyRedSoonAdapter = RpSoonExpiredAdapter()
            val rcvRedSoon = binding.rcvRedSoon
            rcvRedSoon.layoutManager = LinearLayoutManager(dialogContext)
            // The adapter gets the config before setList hands it the items.
            mMyRedSoonAdapter.hbConfig = soonExpiredHbConfigVO
            rcvRedSoon.adapter = mMyRedSoonAdapter
            mMyRedSoonAdapter.setList(redSoonList)
            mMyRedSoonAdapter.setOnItemChildClickListener(object : OnItemChildClickListener {
                override fun onItemChildClick(
                    baseQuickAdapter: BaseQuickAdapter<*, *>,
                    view: View,
                    i: Int
                ) {
                    // Only the row's use button reacts; child clicks on other views are ignored.
                    if (view.id == R.id.tv_immediate_use) {
                        dismiss()
                        onUseClick?.invoke()
                    }
                }
            })
            try {
                if (redSoonList.isNotEmpty()) {
                    // Balances arrive as strings and are parsed one by one. For example, "5.5" and
                    // "3" sum to 8.5, which is formatted as "8.50元".
                    var moneySum = 0f
                    for (item in redSoonList) {
                        moneySum += item.balance?.toFloatOrNull().orZeroFloat()
                    }
                    // String.format uses the default locale, so the decimal separator can differ
                    // between devices.
                    binding.tvTitle.text = SpanUtils().append(String.format("%.2f元", moneySum))
                        .setForegroundColor(DisplayUtils.getColorById(dialogContext, R.color.color_f2ff2a))
                        .setFontSize(21, true).append("红包将到期").create()
                }
            } catch (e: Exception) {
            }
            // Only sizes 1 to 3 choose a background. With zero items, or more than three, none of
            // these branches runs, and the layout's own background and list height stay. Three
            // items get the large image and a fixed height; one or two let the list wrap its
            // content.
            when (redSoonList.size) {
                3 -> {
                    GlideHelper.with(dialogContext).load(soonExpiredHbConfigVO.h5_pop_large)
                        .into(object : SimpleTarget<Drawable?>() {
                            public override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                binding.llRedSoonExpire.setBackground(resource)
                            }
                        })
                    // The layoutParams are read, changed and assigned back so that the view
                    // requests a new layout with the fixed height.
                    val layoutParams = rcvRedSoon.layoutParams
                    layoutParams.height = DisplayUtils.getDimenOffset(dialogContext, R.dimen.dp215)
                    rcvRedSoon.layoutParams = layoutParams
                }

                2 -> {
                    GlideHelper.with(dialogContext).load(soonExpiredHbConfigVO.h5_pop_medium)
                        .into(object : SimpleTarget<Drawable?>() {
                            override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                binding.llRedSoonExpire.setBackground(resource)
                            }
                        })
                    val layoutParams = rcvRedSoon.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    rcvRedSoon.layoutParams = layoutParams
                }

                1 -> {
                    GlideHelper.with(dialogContext).load(soonExpiredHbConfigVO.h5_pop_small)
                        .into(object : SimpleTarget<Drawable?>() {
                            public override fun onResourceReady(
                                resource: Drawable,
                                transition: Transition<in Drawable?>?
                            ) {
                                binding.llRedSoonExpire.setBackground(resource)
                            }
                        })
                    val layoutParams = rcvRedSoon.layoutParams
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                    rcvRedSoon.layoutParams = layoutParams
                }
            }

            // onCloseClick also fires here, so a caller cannot tell this path from the close
            // button.
            binding.tvLookAll.setOnClickListener {
                dismiss()
                ARouter.getInstance().build("/user/my_red_packet").navigation()
                onCloseClick?.invoke()
            }

            binding.ivClose.setOnClickListener {
                dismiss()
                onCloseClick?.invoke()
            }
        }
    }

    override fun initData() {
        isOutCancel = false
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    companion object Factory {

        fun newInstance(): ActivitiesSoonExpiredDialog {
            return ActivitiesSoonExpiredDialog().apply {
                arguments = Bundle()
            }
        }
    }
}
