/*
 * Shows one rental account as a recommendation, in a dialog that taps outside cannot close. The
 * first account comes from a RentRecommendBean cached under "user_rp_rent_recommend_data", and the
 * server supplies another each time the next button is tapped. bindRecommend does all the
 * rendering: it stores the bean in currentRecommend, then fills the game name, red-packet block,
 * price, reason, image banner and tag chips, and may start a countdown that dismisses the dialog
 * when it ends. refreshRentRecommendData sends the gameId and browseIds arguments and the cached
 * token, and rebinds only when the response succeeds and carries data. The place-order button
 * reads currentRecommend, so it orders the account bound most recently.
 */
package com.quamedex.modulerent.ui.rp

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.CountDownListener
import com.quamedex.libbase.utils.CountDownViewModel
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.orEmptyText
import com.quamedex.libcommon.util.DateUtils
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentRecommendBannerAdapter
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.databinding.DialogRpRentRecommendNewlyBinding
import com.quamedex.modulerent.util.BrowseAccountTracking
import com.quamedex.modulerent.vo.RentRecommendBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.google.gson.reflect.TypeToken
import com.noober.background.view.BLTextView
import com.youth.banner.indicator.CircleIndicator

/**
 * 租号推荐弹窗
 */
class RPRentRecommendNewlyDialog : QuameDexAppDialogFragment<DialogRpRentRecommendNewlyBinding>() {
    // 定义成员变量来存储传递的参数
    private val gameId by argString("gameId")
    /**
     * Both values come from the bundle built in newInstance and are sent unchanged as game_id and
     * act_ids when another recommendation is requested.
     */
    private val browseIds by argString("browseIds")
    /**
     * Set on every bindRecommend call; it is still null only if no bind has happened, which is why
     * the order click falls back to the cached bean.
     */
    private var currentRecommend: RentRecommendBean? = null
    /**
     * Built lazily on this fragment's own viewModelStore with NewInstanceFactory, so it is created
     * only when a packet with a positive invalid_time is bound.
     */
    private val countDownViewModel by lazy {
        ViewModelProvider(viewModelStore, ViewModelProvider.NewInstanceFactory()).get(
            CountDownViewModel::class.java
        )
    }
    /**
     * Each tag string becomes a chip, and 8dp right and top margins are added only when the chip's
     * params are FlexboxLayout.LayoutParams; otherwise the layout's own margins stay.
     */
    private val rentTagAdapter =
        object : BaseQuickAdapter<String, BaseViewHolder>(R.layout.dialog_rp_rent_recommend_tag_rv_item) {
            override fun convert(
                holder: BaseViewHolder, item: String
            ) {
                holder.setText(R.id.tvTags, item)
                val layoutParams = holder.getView<BLTextView>(R.id.tvTags).layoutParams
                if (layoutParams is FlexboxLayout.LayoutParams) {
                    val typedLayoutParams: FlexboxLayout.LayoutParams = layoutParams
                    typedLayoutParams.rightMargin = DisplayUtils.dp2px(context, 8f)
                    typedLayoutParams.topMargin = DisplayUtils.dp2px(context, 8f)
                }
            }
        }

    // 在伴生对象中添加一个方法来创建对话框实例并传递参数
    companion object {
        /**
         * initView dismisses when arguments is null, so the dialog must be created here.
         */
        fun newInstance(gameId: String, browseIds: String): RPRentRecommendNewlyDialog {
            val dialog = RPRentRecommendNewlyDialog()
            val bundle = Bundle()
            bundle.putString("gameId", gameId)
            bundle.putString("browseIds", browseIds)
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater, container: ViewGroup?
    ): DialogRpRentRecommendNewlyBinding {
        return DialogRpRentRecommendNewlyBinding.inflate(inflater)
    }

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }


        // 获取缓存的租号推荐数据
        val jPushHBStr = userCache.string("user_rp_rent_recommend_data")
        // 将 JSON 字符串转换为 RentRecommendBean
        val rentRecommendBean =
            GsonUtils.fromJson<RentRecommendBean>(jPushHBStr, RentRecommendBeanType().type)
        // When parsing yields null, nothing can be shown, so the dialog closes; on this path the
        // cache entry is not deleted.
        if (rentRecommendBean == null) {
            dismiss()
            return
        }
        bindRecommend(rentRecommendBean)
        // Deleted only after a successful first bind, so the cached recommendation is consumed
        // once.
        userCache.delete("user_rp_rent_recommend_data")
        binding.ivNextRent.setOnClickListener {
            // Stops banner auto-play before the request; if the request returns data,
            // bindRecommend redraws the whole view.
            binding.xbanner.stop()
            refreshRentRecommendData()
        }
        binding.ivPlaceOrder.setOnClickListener {
            // Orders whatever was bound last, either the server's newer account or the cached one.
            val shownBean = currentRecommend ?: rentRecommendBean
            BrowseAccountTracking.reportRecommendAccountClick(orEmptyText(shownBean.id))
            ARouter.getInstance().build("/order/order").withString("goodId", orEmptyText(shownBean.id))
                .withInt("order_type", 1).withInt("isRecommend", 2).navigation()
        }

    }


    override fun initData() {
        // 设置对话框外部不可取消
        setOutCancel(false)
        setAnimStyle(com.quamedex.modulerent.R.style.DialogAnimationScaleToCenter)
    }

    /**
     * 从服务器获取租号推荐
     */
    private fun refreshRentRecommendData() {
        // A failed response, or one without data, leaves the current account on screen unchanged.
        // The version is sent as the number 510, while the other three values are strings.
        launchUI {
            safeCoroutine {
                val requestParamMap = mapOf(
                    "game_id" to gameId,
                    "act_ids" to browseIds,
                    "token" to userCache.string("user_token"),
                    "version" to 510
                )
                val result = RentApi.instance.getAccountVisitRecommend(requestParamMap)
                if (result.isSuccessful) {
                    result.data?.let { bindRecommend(it) }
                }
            }
        }
    }

    /**
     * 绑定租号账号推荐数据
     *
     */
    private fun bindRecommend(rentRecommendBean: RentRecommendBean) {
        currentRecommend = rentRecommendBean
        binding.tvGameName.text = orEmptyText(rentRecommendBean.game_name)
        // 红包数据显示
        val sysHb = rentRecommendBean.sys_hb
        // The red-packet block, the styled discounted price and the countdown appear only for a
        // packet worth more than 0; otherwise the block is hidden and the price is plain text.
        if (sysHb != null && sysHb.money > 0) {
            binding.llRedPacket.visibility = View.VISIBLE
            binding.tvRedSum.text = sysHb.money.toString()
            // 优惠后价格显示
            if (rentRecommendBean.pmoney >= 0) {
                // Example: pmoney 12.5 gives "12.5" with the dot at index 2, so "12" is drawn at
                // 19sp and ".5" keeps the view's own size.
                val presentPriceOriStr = rentRecommendBean.pmoney.toString()
                val modeWithSmallerTextSize = SpannableStringBuilder(presentPriceOriStr)
                val dotIndex = presentPriceOriStr.indexOf(".") // 获取小数点的位置
                // Also skips the span when there is no dot, since indexOf then returns -1.
                if (dotIndex > 0) {
                    val decimalPartStartIndex = dotIndex // 小数部分的起始位置
                    // 整数部分的文字大小设置为 19sp
                    modeWithSmallerTextSize.setSpan(
                        AbsoluteSizeSpan(19, true), 0, decimalPartStartIndex, Spanned.SPAN_INCLUSIVE_INCLUSIVE
                    )
                }
                binding.tvPresentPrice.text = modeWithSmallerTextSize
            }

            // 倒计时
            if (sysHb.invalid_time > 0) {
                // Counts down from invalid_time in steps of 1. Example: 3725 remaining splits into
                // 1 hour, 2 minutes and 5 seconds, each passed through DateUtils.toTwoString.
                countDownViewModel.startCountDown(
                    sysHb.invalid_time, 1, object : CountDownListener {
                        override fun tick(second: Long) {
                            val hours = second / 3600
                            val minutes = (second % 3600) / 60
                            val remainingSeconds = second % 60
                            binding.tvDjs.text =
                                "倒计时：${DateUtils.toTwoString(hours)}:${
                                    DateUtils.toTwoString(
                                        minutes
                                    )
                                }:${DateUtils.toTwoString(remainingSeconds)}"
                        }

                        // When the countdown ends, the dialog closes, so an expired packet offer
                        // does not stay open.
                        override fun finish() {
                            binding.tvDjs.text = "倒计时结束"
                            dismiss()
                        }
                    })
            }
        } else {
            // Without a packet, the price is shown as raw text, with no size span.
            binding.llRedPacket.visibility = View.GONE
            binding.tvPresentPrice.text = rentRecommendBean.pmoney.toString()
        }

        // 推荐原因
        binding.tvReason.text = orEmptyText(rentRecommendBean.recom_content)

        // 具体租号图片轮播展示
        setupBanner(rentRecommendBean.equip_url)

        // 账号信息显示
        val tagList = mutableListOf<String>()
        // A tag is added only for a count above 0, and the rank only when it is non-empty and not
        // "0". Example: pf 30 and yx_num 0 give just "30皮肤".
        if (rentRecommendBean.pf > 0) {
            tagList.add("${rentRecommendBean.pf}皮肤")
        }
        if (rentRecommendBean.yx_num > 0) {
            tagList.add("${rentRecommendBean.yx_num}英雄")
        }
        if (rentRecommendBean.credit_score > 0) {
            tagList.add("${rentRecommendBean.credit_score}信誉积分")
        }
        if (!TextUtils.isEmpty(rentRecommendBean.wzry_dw) && rentRecommendBean.wzry_dw != "0") {
            tagList.add(rentRecommendBean.wzry_dw.toString())
        }
        // A new FlexboxLayoutManager is attached on every bind that has tags, replacing the
        // previous one.
        if (tagList.isNotEmpty()) {
            binding.tagLabel.visibility = View.VISIBLE
            binding.tagLabel.apply {
                val layoutManager = FlexboxLayoutManager(this@RPRentRecommendNewlyDialog.context)
                layoutManager.flexWrap = FlexWrap.WRAP // 启用换行
                layoutManager.flexDirection = FlexDirection.ROW // 设置布局方向为横向
                layoutManager.alignItems = AlignItems.CENTER // 设置垂直居中
                layoutManager.justifyContent = JustifyContent.FLEX_START
                setLayoutManager(layoutManager) // 使用 FlexboxLayoutManager
                adapter = rentTagAdapter
            }
            rentTagAdapter.setList(tagList)
        } else {
            binding.tagLabel.visibility = View.GONE
        }
    }

    private fun setupBanner(bannerUrls: List<String?>?) {
        // When the new bean has no images, the banner keeps the adapter and images set by an
        // earlier bind.
        if (bannerUrls.isNullOrEmpty()) return // 如果URL列表为空，直接返回

        binding.xbanner.setIndicator(CircleIndicator(dialogContext))
        binding.xbanner.addBannerLifecycleObserver(this)
        // Null URLs are dropped, so the adapter gets only real strings.
        binding.xbanner.setAdapter(RentRecommendBannerAdapter(dialogContext, bannerUrls.filterNotNull()))
    }

    // 定义 Gson 的泛型类型
    private class RentRecommendBeanType : TypeToken<RentRecommendBean>()
}
