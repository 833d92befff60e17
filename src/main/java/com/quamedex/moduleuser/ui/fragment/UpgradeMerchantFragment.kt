/*
 * Shows a purchase screen for one of four flows chosen by the integer "type" argument. Types 1 and
 * 3 offer merchant terms behind a wallet balance check, type 2 offers distributor tiers behind a
 * domain-name query, and type 4 replaces the grid with a struck-through original price and a
 * discounted price. onViewReady sets up the prompt views for the type, fills priceItems and starts
 * loadData. initData wires the two-column price grid and initView wires the confirm button. Grid
 * clicks move selectedIndex, a successful load sets merchantInfo, and the confirm handler reads
 * both, while each network observer clears the loadingState it was raised for.
 */
package com.quamedex.moduleuser.ui.fragment

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.display.dp2px
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.SpaceItemDecoration
import com.quamedex.moduleuser.adapter.PriceAdapter
import com.quamedex.moduleuser.databinding.UserFragmentMerchantUpgradeBinding
import com.quamedex.moduleuser.ui.vm.UpgradeMerchantVM
import com.quamedex.moduleuser.vo.DistributorInfoBean
import com.quamedex.moduleuser.vo.MerchantInfoBean
import com.quamedex.moduleuser.vo.PriceItemBean
import java.math.BigDecimal

/**
 * Suppresses the lint check on passing literal and concatenated strings to setText, which this
 * class does throughout, for example "${days}天" and discount + "折".
 */
@SuppressLint("SetTextI18n")
class UpgradeMerchantFragment :
    QuameDexAppFragment<UpgradeMerchantVM, UserFragmentMerchantUpgradeBinding>() {

    /**
     * Resolved on first access. It is the Int stored by newInstance, 0 if the bundle lacks the key
     * (Bundle.getInt's default), or the empty string if there is no bundle; neither fallback
     * matches any when branch below.
     */
    private val typeArg by lazy { arguments?.getInt("type") ?: "" }
    /**
     * Index into priceItems of the chosen option. It starts at 0 to line up with the first entry,
     * the only one initPriceItems builds with a true last argument.
     */
    private var selectedIndex: Int = 0
    /**
     * Set only by bindMerchantInfo after a successful merchant load; while it is null, the confirm
     * button for types 1 and 3 stops with a toast.
     */
    private var merchantInfo: MerchantInfoBean? = null

    /**
     * The click listener edits these same objects, and the confirm handler reads
     * priceItems[selectedIndex].price from them.
     */
    private val priceItems: ArrayList<PriceItemBean> = ArrayList()
    /**
     * Built lazily on priceItems, so it is created the first time initData attaches it to the
     * grid.
     */
    private val priceAdapter by lazy {
        PriceAdapter(priceItems)
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentMerchantUpgradeBinding {
        // Inflates with the fragment's own layoutInflater and no parent, so the passed inflater
        // and container go unused.
        return UserFragmentMerchantUpgradeBinding.inflate(layoutInflater)
    }

    override fun onViewReady() {
        super.onViewReady()

        // Each branch shows or hides the domain field, identity rows and prompt lines for its
        // flow; the HTML font tags colour key phrases red.
        when (type) {
            1 -> {
                binding.tvRcvTitle.text = "开通时长"
                binding.llDomainName.visibility = View.GONE
                binding.tvPrompt1.visibility = View.GONE
                binding.tvPromptNew1.visibility = View.VISIBLE
                binding.tvPromptNew1.text =
                    Html.fromHtml("1. 商户可大量进行上架账号，月商可上架25个，年商及以上版本可<font color=\"#F7472E\">无限上架</font>。")
                binding.tvPromptNew2.visibility = View.VISIBLE
                binding.tvPromptNew2.text = "2. 年商及以上版本可无限进行租赁订单。"
                // tvPrompt holds the third item here, because tvPrompt1 is hidden and the first
                // two items go to the new prompt views.
                binding.tvPrompt.text =
                    Html.fromHtml("3. 商户可以使自己上架的<font color=\"#F7472E\">账号排名更靠前</font>。")
                binding.tvPrompt2.visibility = View.VISIBLE
                binding.tvPrompt2.text =
                    Html.fromHtml("4. 商户可使用软件客户端，便捷管理账号，实时账号出租动态，财务信息一目了然。<br/>")
            }
            2 -> {
                binding.tvRcvTitle.text = "开通类型"
                binding.llDomainName.visibility = View.VISIBLE
                binding.tvPrompt1.text =
                    Html.fromHtml("1. 每个账号只能拥有一个分销商且普通版、高级版、尊享版后期不可升级为合伙人版本，请谨慎开通。")
                // Several numbered items share one view, separated by <br/> tags.
                binding.tvPrompt.text =
                    Html.fromHtml("2. 商户推广奖励、租赁收入多样丰收。<br/>3. 合伙人可以得到<font color=\"#F7472E\">定制版个人网站</font>，申请顶级域名。<br/>4. 商户每次交易都会获得手续费分成的奖励。<br/>5. 商户可以获得免费的<font color=\"#F7472E\">一对一客服售后服务</font>。<br/>6. 四个版本的商户价格均为一年价格，到期后需要及时续费。<br/>7. 开通分销商即可拥有所有普通商户的权限。<br/>")
            }
            3 -> {
                binding.tvRcvTitle.text = "开通时长"
                binding.llDomainName.visibility = View.GONE
                binding.llCurrentRight.visibility = View.GONE
                // Renewal flows relabel the button and show the remaining-days row, which
                // bindMerchantInfo fills in.
                binding.tvConfirm.text = "续费"
                binding.llRemainDay.visibility = View.VISIBLE
                // Initial identity text; bindMerchantInfo replaces it from user_type after a
                // successful load.
                binding.tvCurrentIdentity.text = "商户"
                binding.tvPrompt1.visibility = View.GONE
                binding.tvPrompt3.visibility = View.VISIBLE
                binding.tvPrompt3.text =
                    Html.fromHtml("1. APP仅支持当前身份下的续费，暂不支持商户升级为分销商，如有需要可至官网进行升级。")
                binding.tvPromptNew3.visibility = View.VISIBLE
                binding.tvPromptNew3.text =
                    Html.fromHtml("2. 商户可大量进行上架账号，月商可上架25个，年商及以上版本可<font color=\"#F7472E\">无限上架</font>。")
                binding.tvPrompt.text =
                    Html.fromHtml("3. 商户可以无限租赁账号（转租）。<br/>4. 商户可以使自己上架的账号排名更靠前。")
                binding.tvPrompt2.visibility = View.VISIBLE
                binding.tvPrompt2.text =
                    Html.fromHtml("5. 商户可使用软件客户端，便捷管理账号，实时账号出租动态，财务信息一目了然。<br/>")
            }
            4 -> {
                binding.llDomainName.visibility = View.GONE
                binding.llCurrentRight.visibility = View.GONE
                binding.llDomainName.visibility = View.GONE
                // Type 4 hides the grid and its title and shows the single price row instead;
                // initPriceItems adds nothing for this type.
                binding.rcvPrice.visibility = View.GONE
                binding.tvCurrentIdentity.text = "分销商"
                binding.tvConfirm.text = "续费"
                binding.llRcvTitle.visibility = View.GONE
                binding.llDistributorPrice.visibility = View.VISIBLE
                // ORing in STRIKE_THRU_TEXT_FLAG crosses out the original price while keeping
                // whatever paint flags are already set.
                binding.tvOriginalPrice.paintFlags =
                    binding.tvOriginalPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
                binding.tvPrompt1.text =
                    Html.fromHtml("1. 每个账号只能拥有一个分销商且普通版、高级版、尊享版后期不可升级为合伙人版本。")
                binding.tvPrompt.text =
                    Html.fromHtml("2. 商户推广奖励、租赁收入多样丰收。<br/>3. 合伙人可以得到定制版个人网站，申请顶级域名。<br/>4. 商户每次交易都会获得手续费分成的奖励。<br/>5. 商户可以获得免费的一对一客服售后服务。<br/>6. 四个版本的商户价格均为一年价格，到期后需要及时续费。<br/>7. 开通分销商即可拥有所有普通商户的权限。<br/>")
            }
        }

        // Filling the list comes before loadData, so the options exist before any load result or
        // confirm click reads them.
        initPriceItems()
        loadData()
    }

    override fun initView() {
        binding.tvConfirm.setOnClickListener {
            // 1 商户开通 2 分销商开通 3 商户续费 4 分销商续费
            when (type) {
                1, 3 -> {
                    if (merchantInfo == null) {
                        showToast("数据异常")
                        return@setOnClickListener
                    }
                    // The < operator uses compareTo, so scale is ignored. For example, option
                    // "400" against a balance of "350.00" opens the dialog, while "400.00" counts
                    // as enough.
                    val currentPrice = BigDecimal(priceItems[selectedIndex].price)
                    // A null balance is read as "0", which is below every merchant price, so the
                    // balance dialog opens.
                    val walletBalance = BigDecimal(merchantInfo?.jkx_usermoney ?: "0")
                    if (walletBalance < currentPrice) {
                        showBalanceDialog()
                        return@setOnClickListener
                    }
                }
                2 -> {
                    // trim { it <= ' ' } strips spaces and control characters from both ends.
                    val domainName = binding.etDomainName.text.toString().trim { it <= ' ' }
                    if (TextUtils.isEmpty(domainName)) {
                        showToast("二级域名不能为空")
                        return@setOnClickListener
                    }

                    loadingState.value = true
                    // The tier is sent as selectedIndex + 1, so 普通版 at index 0 becomes "1" and 合伙人
                    // at index 3 becomes "4".
                    viewModel.queryDomain(domainName, (selectedIndex + 1).toString())
                        .observe(this) {
                            // Every click adds an observer that clears the loading flag. Status 1
                            // does nothing here, 1006 opens the balance dialog, and any other
                            // status shows the server message.
                            loadingState.value = false
                            when (it.status) {
                                1 -> {
                                }
                                1006 -> {
                                    showBalanceDialog()
                                }
                                else -> {
                                    showToast(it.message)
                                }
                            }
                        }
                }
                4 -> {

                }
            }
        }
    }

    override fun initData() {
        super.initData()

        binding.rcvPrice.setHasFixedSize(true)
        // Two columns: the three merchant terms take two rows, and the four distributor tiers take
        // two full rows.
        val gridLayoutManager = GridLayoutManager(context, 2)
        binding.rcvPrice.layoutManager = gridLayoutManager
        binding.rcvPrice.adapter = priceAdapter
        // Adds 9dp spacing to each cell, falling back to 0 when the fragment has no context.
        binding.rcvPrice.addItemDecoration(
            SpaceItemDecoration(
                context?.dp2px(9.0f) ?: 0,
                0,
                0,
                context?.dp2px(9.0f) ?: 0
            )
        )
        // Keeps exactly one entry selected by clearing every flag, setting the tapped one and
        // redrawing the whole grid, so priceItems[selectedIndex] is the highlighted option.
        priceAdapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                selectedIndex = position
                priceItems.indices.forEach {
                    priceItems[it].isSelected = false
                }
                priceItems[position].isSelected = true
                priceAdapter.notifyDataSetChanged()
            }
        })
    }

    /**
     * Only appends and nothing clears the list, so it must run once per view setup to avoid
     * duplicate options.
     */
    private fun initPriceItems() {
        when (type) {
            1, 3 -> {
                // The third argument is 1, 3 or 12 for these terms, and 0 for every distributor
                // tier.
                priceItems.add(
                    PriceItemBean(
                        "150",
                        "一个月",
                        1,
                        true
                    )
                )
                priceItems.add(
                    PriceItemBean(
                        "400",
                        "三个月",
                        3,
                        false
                    )
                )
                priceItems.add(
                    PriceItemBean(
                        "1200",
                        "一年",
                        12,
                        false
                    )
                )
            }
            2 -> {
                // The list position, not the price, decides the tier number that the confirm
                // handler sends to queryDomain.
                priceItems.add(
                    PriceItemBean(
                        "1800",
                        "普通版",
                        0,
                        true
                    )
                )
                priceItems.add(
                    PriceItemBean(
                        "3600",
                        "高级版",
                        0,
                        false
                    )
                )
                priceItems.add(
                    PriceItemBean(
                        "6000",
                        "尊享版",
                        0,
                        false
                    )
                )
                priceItems.add(
                    PriceItemBean(
                        "12000",
                        "合伙人",
                        0,
                        false
                    )
                )
            }
        }
    }

    // 1 商户开通 2 分销商开通 3 商户续费 4 分销商续费
    private fun loadData() {
        // Raises the loading flag, then fetches merchant info for types 1 and 3 or distributor
        // info for type 2. Each observer clears the flag and either binds the data or toasts the
        // error message.
        loadingState.value = true
        when (type) {
            1, 3 -> {
                viewModel.getMerchantInfo().observe(this) {
                    loadingState.value = false
                    if (it.isSuccessful) {
                        bindMerchantInfo(it.data)
                    } else {
                        showToast(it.message)
                    }
                }
            }
            2 -> {
                viewModel.getDistributorInfo().observe(this) {
                    loadingState.value = false
                    if (it.isSuccessful) {
                        bindDistributorInfo(it.data)
                    } else {
                        showToast(it.message)
                    }
                }
            }
            4 -> {

            }
        }
    }

    /**
     * Shown through childFragmentManager. Cancelling finishes the host activity, leaving the whole
     * screen rather than just the dialog, and does nothing if the fragment is detached.
     */
    private fun showBalanceDialog() {
        DialogBasicStyle.create {
            setTitle("提示")
            setContent("您的可用余额不足，请充值")
            setPositiveButton("确定") {

            }
            setNegativeButton("取消") {
                activity?.finish()
            }
        }.show(childFragmentManager)
    }

    /**
     * Opened by bindMerchantInfo when the pay-password flag is not "1"; cancelling it also
     * finishes the host activity.
     */
    private fun showPasswordDialog() {
        DialogBasicStyle.create {
            setTitle("温馨提示")
            setContent("为确保您的账户资金安全，此功能需设置支付密码")
            setPositiveButton("去设置") {

            }
            setNegativeButton("取消") {
                activity?.finish()
            }
        }.show(childFragmentManager)
    }

    /**
     * Returns at once on null input. Only the type-4 branch writes views: it picks a base fee,
     * labels the discount and computes the discounted price.
     */
    private fun bindDistributorInfo(distributorInfoBean: DistributorInfoBean?) {
        if (distributorInfoBean == null) {
            return
        }
        val walletBalance = distributorInfoBean.userInfo?.jkx_usermoney
        if (!TextUtils.isEmpty(walletBalance)) {
            BigDecimal(walletBalance)
        }
        val feeList = distributorInfoBean.feeList

        if (type == 4) {
            val firstFee = feeList?.firstFee
            val secondFee = feeList?.secondFee
            val thirdFee = feeList?.thirdFee
            val fourthFee = feeList?.fourthFee

            // Takes the first non-null fee of firstFee to fourthFee; a null fee in the chosen
            // entry yields "", which skips the price rows.
            var originalPrice = when {
                firstFee != null -> {
                    firstFee.fee ?: ""
                }
                secondFee != null -> {
                    secondFee.fee ?: ""
                }
                thirdFee != null -> {
                    thirdFee.fee ?: ""
                }
                else -> {
                    fourthFee?.fee ?: ""
                }
            }
            // A discount of 0 means no discount. Any other value n is shown as "n折" and applied as
            // n tenths of the price.
            if (distributorInfoBean.discount == 0) {
                binding.tvDiscount.text = "不打折"
            } else {
                binding.tvDiscount.text =
                    distributorInfoBean.discount.toString() + "折"
            }

            if (!TextUtils.isEmpty(originalPrice)) {
                binding.tvOriginalPrice.text = originalPrice

                // Integer arithmetic that multiplies first and then divides. "1800" at discount 8
                // gives 1800 * 8 / 10 = 1440, and "1999" at 8 gives 15992 / 10 = 1599, dropping
                // the remainder.
                val originalPriceInt = if (distributorInfoBean.discount == 0) {
                    originalPrice.toInt()
                } else {
                    originalPrice.toInt() * distributorInfoBean.discount / 10
                }
                binding.tvDiscountPrice.text = "" + originalPriceInt.toString()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindMerchantInfo(merchantInfoBean: MerchantInfoBean?) {
        if (merchantInfoBean == null) {
            return
        }
        // Storing the bean unlocks the balance check in the confirm handler for types 1 and 3.
        merchantInfo = merchantInfoBean
        binding.tvRemainDay.text = "${merchantInfoBean.sh_left_days}天"

        // A user_type of 1 shows 普通用户; every other value shows 商户.
        if (merchantInfoBean.user_type == 1) {
            binding.tvCurrentIdentity.text = "普通用户"
        } else {
            binding.tvCurrentIdentity.text = "商户"
        }

        // The literal is on the left, so a null jkx_userjymm also counts as unset and opens the
        // password dialog.
        if ("1" != merchantInfoBean.jkx_userjymm) {
            showPasswordDialog()
        }
    }

    /**
     * Typed Any because typeArg may be an Int or a String. The when branches compare with equals,
     * so a boxed Int still matches the literals 1 to 4.
     */
    private val type: Any
        get() {
            return typeArg
        }

    companion object {
        /**
         * Stores the flow number under the "type" key that typeArg reads back.
         */
        fun newInstance(type: Int): UpgradeMerchantFragment {
            return UpgradeMerchantFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                }
            }
        }
    }
}
