/*
 * Shows the result of a just-placed rental order, built from an order object and a goods-detail
 * object that arrive as intent extras. initEvent wires clicks and view-model observers, then calls
 * bindOrderInfo to fill the screen and shows a tip dialog. bindOrderInfo picks panels and flow
 * steps by the login method shfs; for shfs 3 it also asks the view model for game info and help
 * images. Arriving game info is kept in gameInfoVO and cached, and device info is reported. That
 * report either raises a risk dialog or reveals the quick-login area, and the start-game button
 * later sends gameInfoVO along with the order fields.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.display.argInt
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.dp2px
import com.quamedex.libbase.display.getDrawableById
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.applyTopOffsetMargin
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.orEmptyString
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.util.ClipboardHelper
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderSuccessBinding
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.quamedex.moduleorder.vo.StartGameLocalVO

/**
 * 订单成功
 */
class OrderSuccessActivity : BaseAppCompatActivity<OrderSuccessVM, ActivityOrderSuccessBinding>(),
    LazyClickListener, View.OnLongClickListener {

    /**
     * Lazily read from the "orderbean" extra and null when the intent lacks it. bindOrderInfo then
     * only shows a toast, and most click branches do nothing or open nothing.
     */
    val orderSuccssVO: OrderSuccessVO? by lazy {
        intent.getSerializableExtra("orderbean") as OrderSuccessVO?
    }

    /**
     * Lazily read from the "goodsbean" extra; it supplies the game image, title, zone, server and
     * role name, and its id becomes hid when starting the game.
     */
    val rentGoodsDetailVO: RentGoodsDetailVO? by lazy {
        intent.getSerializableExtra("goodsbean") as RentGoodsDetailVO?
    }

    //用于调用校验支付密码接口
    val payPassword: String by argString("orderpaypwd")

    //大于0时请求红包信息
    val inspireStatus: Int by argInt("inspireStatus")

    /**
     * Stays null until the gameInfo observer fires, which only follows fetchGameInfo for shfs 3;
     * the start-game button passes whatever value it holds at that moment.
     */
    var gameInfoVO: GameInfoVO? = null

    /**
     * A positive resource id puts a square icon of iconSize dp on the left and clears the other
     * three sides; zero or a negative id removes every compound drawable. The explicit setBounds
     * is needed because setCompoundDrawables draws with the drawable's own bounds, which would
     * otherwise be empty.
     */
    private fun setIconDrawable(textView: TextView, iconResId: Int, iconSize: Float) {
        if (iconResId > 0) {
            val iconDrawable =
                ContextCompat.getDrawable(textView.context, iconResId)?.apply {
                    val iconSizePx = this@OrderSuccessActivity.dp2px(iconSize)
                    setBounds(0, 0, iconSizePx, iconSizePx)
                }
            textView.setCompoundDrawables(iconDrawable, null, null, null)
        } else {
            textView.setCompoundDrawables(null, null, null, null);
        }
    }

    /**
     * Ignores the requested flags and always asks the base class to hide the status bar in light
     * mode, keeping only the caller's color.
     */
    override fun overrideStatusBar(isHideStatusBar: Boolean, isLightMode: Boolean, color: Int) {
        super.overrideStatusBar(true, true, color)
    }

    override fun getViewBinding(): ActivityOrderSuccessBinding {
        return ActivityOrderSuccessBinding.inflate(layoutInflater)
    }

    override fun initView() {
        binding.titleBar.applyTopOffsetMargin(this)
        // The contact hint embeds the app name from the shadow_app_name string resource.
        binding.tvContactWaitress.text =
            "联系上述${getStringById(R.string.shadow_app_name)}QQ客服，进行客服远程上号"
    }

    override fun initEvent() {
        // Every listed id must exist in the inflated layout, since the findViewById result is used
        // without a null check; all of them route to onLazyClick.
        listOf(R.id.gameAccountInfoLayout, R.id.txt_order_desc, R.id.tv_copy_secondpwd, R.id.tv_copy_zh, R.id.tv_copy_pwd, R.id.tv_copy_kfqq,
            R.id.tvCopyJsm, R.id.btn_order_ksshdesc, R.id.btn_order_startgame).forEach { findViewById<View>(it).setOnClickListener(this) }
        // Only the unlock-code text gets a long-press handler, which offers the same copy dialog
        // as the tvCopyJsm button.
        binding.tvJsmcode.setOnLongClickListener(this)
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View) {

            }

            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onRightClick(v: View) {
                //进入消息中心
                val service = UserServiceProvider.getService()
                service?.openMessageCenter()
            }
        })
        // Keeps the game info for the start-game flow and caches its white tool list as JSON under
        // "app_white_list". It then reports device info, whose answer comes back through
        // reportResult.
        viewModel.gameInfo.observe(this) {
            gameInfoVO = it
            appCache.put("app_white_list", GsonUtils.toJson(it.whiteToolList))
            viewModel.reportDeviceInfo(it.writeRoot.toString(), it.toollist, it.whiteToolList)
        }
        // Each entry's key flags root and its value flags a risky environment. A true key sets the
        // root message; otherwise a true value sets the environment message; otherwise the desc
        // link is hidden and the quick-login block shown. Later entries overwrite earlier
        // messages, and an empty map changes nothing. For example, {false=false} swaps the layout
        // without a dialog, while {true=false} opens the root dialog.
        viewModel.reportResult.observe(this) { map ->
            var message = ""
            map.mapValues {
                if (it.key) {
                    message = "您的手机已被ROOT，无法正常启动游戏，建议您更换手机或修复该风险后再次尝试。"
                } else if (it.value) {
                    message = "您的手机环境存在危险，请卸载外挂/辅助软件后重新尝试。"
                } else {
                    binding.txtOrderDesc.visibility = View.GONE
                    binding.llKsshBg.visibility = View.VISIBLE
                }
            }
            // The dialog appears only when some entry set a message; its "got it" button carries
            // no extra action.
            if (message.isNotEmpty()) {
                DialogDefaultStyle.create {
                    setContent(message)
                    setPositiveButton("知道了") {

                    }
                }.show(supportFragmentManager)
            }
        }
        viewModel.shHelpImages.observe(this) {
            if (!it.isNullOrEmpty()) {
                // Shown only for a non-empty list of help images.
                FastLoginRouterProvider.getFastLoginRouterService()?.showServerHelp(supportFragmentManager, it)
            }
        }

        // Emitted after fetchInspireRedPackage; each emission opens a fresh red-packet dialog.
        viewModel.dataBean.observe(this) {
            val dialog = InspireRedPackageDialog.newInstance(it)
            dialog.show(supportFragmentManager)
        }
        // Binding runs before the tip dialog, so the screen is filled underneath it. The dialog is
        // shown on every initEvent call, with typeChange passed even when the order is null.
        bindOrderInfo()
        val orderTipDialog = OrderSuccessTipDialog.newInstance(orderSuccssVO?.typeChange)
        orderTipDialog.setPositiveCallBack { isChecked ->
            val isVerifyPay = userCache.boolean("user_pay_verify_pay", false)
            //未开启支付验证、已勾选且有支付密码时，调用验证密码接口
            if (!isVerifyPay && isChecked && payPassword.isNotEmpty()) {
                viewModel.quickPaySwitch(payPassword)
            }
            // Independent of the pay-password check above; the orderId may be null when no order
            // extra was given.
            if (inspireStatus > 0) {
                viewModel.fetchInspireRedPackage(orderSuccssVO?.orderId)
            }
        }
        orderTipDialog.show(supportFragmentManager)
    }

    /**
     * Confirmation dialog that the user cannot dismiss by tapping outside. The code, possibly
     * null, is handed to ClipboardHelper, and the "label copied" toast appears only when the copy
     * reports success.
     */
    private fun showCopyDialog(label: String, code: String?) {
        DialogBasicStyle.create {
            setTitle("温馨提示")
            setContent("是否复制?")
            setPositiveButton("确定") {
                if ((ClipboardHelper.copyToClipboard(this@OrderSuccessActivity,
                        code))) {
                    showToast("${label}复制成功")
                }
            }
            setNegativeButton("取消")
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    private fun openOrderDetail() {
        // Does nothing without an order; otherwise the order id travels to the detail screen under
        // the "id" key.
        if (orderSuccssVO != null) {
            Intent(this, OrderDetailActivity::class.java).apply {
                putExtra("id", orderSuccssVO?.orderId)
            }.also {
                startActivity(it)
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderInfo() {
        // Returning here also skips the goods section below, so a missing order leaves the whole
        // screen at its layout defaults.
        if (orderSuccssVO == null) {
            showToast("下单成功，请到订单管理查看")
            return
        }
        orderSuccssVO?.run {
            // rent_way 2 with shfs 1 counts as a reservation; the same pair is excluded from the
            // account-password panel further down.
            if (rent_way == 2 && shfs == 1) {
                binding.tvYuyuenotice.visibility = View.VISIBLE
                binding.tvOrderType.text = "预约成功"
            } else {
                binding.tvYuyuenotice.visibility = View.GONE
                binding.tvOrderType.text = "下单成功"
            }
            // Both times must be at least 16 characters, with the date in the first ten and
            // hours:minutes in characters 11 to 15; a null time leaves the view empty.
            binding.tvStartday.text = stimer?.substring(0, 10)
            binding.tvEndday.text = etimer?.substring(0, 10)
            binding.tvStarttimer.text = stimer?.substring(11, 16)
            binding.tvEndtimer.text = etimer?.substring(11, 16)
            binding.tvOrderLength.text = "${rentHours}小时"
            //二级密码
            if (!dnf_second_pwd.isNullOrEmpty()) {
                binding.cvSecondPwd.visibility = View.VISIBLE
                binding.tvSecondPwd.text = dnf_second_pwd
            } else {
                binding.cvSecondPwd.visibility = View.GONE
            }
            // This first chain only reveals the credential panel for the login method; any panel
            // it does not touch keeps its layout visibility. shfs 3 writes the unlock code without
            // changing llJsmCode visibility.
            if (shfs == 0) {
                //上号器上号显示解锁码
                binding.llJsmCode.visibility = View.VISIBLE
                binding.tvJsmcode.text = unlockCode
            } else if (shfs == 1 && rent_way != 2) {
                //账号密码上号显示账号密码
                binding.cvZhmm.visibility = View.VISIBLE
                binding.tvOrderZh.text = zh
                binding.tvOrderPwd.text = mm
                //根据端口标识显示图标
                when (clientFlag) {
                    2 -> {
                        binding.tvZhmmClientType.text = "账号密码上号"
                        setIconDrawable(binding.tvZhmmClientType,
                            R.drawable.icon_client_pc, 18f)
                    }
                    3 -> {
                        binding.tvZhmmClientType.text = "网站 - 账号密码上号"
                        setIconDrawable(binding.tvZhmmClientType,
                            R.drawable.icon_client_web, 18f)
                    }

                    4 -> {
                        binding.tvZhmmClientType.text = "安卓 - 账号密码上号"
                        setIconDrawable(binding.tvZhmmClientType,
                            R.drawable.icon_client_android, 18f)
                    }

                    5 -> {
                        binding.tvZhmmClientType.text = "苹果 - 账号密码上号"
                        setIconDrawable(binding.tvZhmmClientType,
                            R.drawable.icon_client_apple, 18f)
                    }

                    else -> {
                        binding.tvZhmmClientType.text = "账号密码上号"
                        setIconDrawable(binding.tvZhmmClientType,
                            R.drawable.icon_client_web, 18f)
                    }
                }

            } else if (shfs == 2) {
                //客服远程上号显示客服QQ
                binding.cvYckf.visibility = View.VISIBLE
                binding.tvKfqq.text = remote_qq
            } else if (shfs == 3) {
                //快速上号显示解锁码
                binding.tvJsmcode.text = unlockCode
            }

            // The second chain sets the login-method label and the three flow-step icons and
            // captions; for shfs 0, clientFlag 4 reads as Android while 2 or 3 read as PC.
            if (shfs == 0) {
                if (clientFlag == 4) {
                    binding.tvShfsStr.text = "安卓 - 上号器上号"
                } else if (clientFlag == 2 || clientFlag == 3) {
                    binding.tvShfsStr.text = "PC - 上号器上号"
                } else {
                    binding.tvShfsStr.text = "上号器上号"
                }
                //分类为1时显示订单详情流程
                if (categoryid != null && categoryid!!.toInt() == 1) {
                    binding.osImgSh1.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_order)
                    binding.osImgSh2.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_play)
                    binding.osImgSh3.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_game)
                    binding.osTvSh1.text = "查看订单详情"
                    binding.osTvSh2.text = "点击开始游戏"
                    binding.osTvSh3.text = "启动游戏自动登录"
                    binding.txtOrderDesc.text = "订单详情"
                } else {
                    binding.osImgSh1.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_pc)
                    binding.osImgSh2.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_copy)
                    binding.osImgSh3.background =
                        this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_game)
                    binding.osTvSh1.text = "PC端下载上号器"
                    binding.osTvSh2.text = "复制解锁码"
                    binding.osTvSh3.text = "启动游戏自动登录"
                    binding.txtOrderDesc.text = "扫码登录PC客户端"
                }
            } else if (shfs == 1) {
                // Unlike the other methods, this branch leaves txtOrderDesc with its layout text.
                binding.tvShfsStr.text = "明文账号密码"
                binding.osImgSh1.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_order)
                binding.osImgSh2.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_copy)
                binding.osImgSh3.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "查看订单详情"
                binding.osTvSh2.text = "复制账号密码"
                binding.osTvSh3.text = "登录游戏启动"
            } else if (shfs == 2) {
                binding.tvShfsStr.text = "客服远程上号"
                binding.osImgSh1.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_copy)
                binding.osImgSh2.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_qq)
                binding.osImgSh3.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "复制QQ号并添加"
                binding.osTvSh2.text = "联系客服"
                binding.osTvSh3.text = "客服引导登录游戏"
            } else if (shfs == 3) {
                binding.tvShfsStr.text = "快速上号"
                binding.osImgSh1.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_order)
                binding.osImgSh2.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_play)
                binding.osImgSh3.background =
                    this@OrderSuccessActivity.getDrawableById(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "查看订单详情"
                binding.osTvSh2.text = "点击开始游戏"
                binding.osTvSh3.text = "启动游戏自动登录"
                binding.txtOrderDesc.text = "进入订单详情开始游戏"
                if (gid == "446" || gid == "926") {
                    //这两个游戏改为QQ授权登录流程
                    binding.osTvSh1.text = "打开游戏注销账号"
                    binding.osTvSh2.text = "呼起QQ授权登录"
                    binding.osTvSh3.text = "点击开始游戏"
                }
                // Only quick login requests game info and help images, so the gameInfo,
                // reportResult and shHelpImages observers fire only for shfs 3. gid must be
                // non-null here.
                viewModel.fetchGameInfo(gid)
                viewModel.requestShHelpImages(this@OrderSuccessActivity, gid!!)
            }
            binding.tvOrderDid.text = orderId
            // For example, getHongBaoNum 2 with getHongBaoMoney 5 shows a line congratulating the
            // user on two red packets of 5 yuan each.
            if (getHongBaoNum > 0) {
                binding.tvGetRedpkgName.visibility = View.VISIBLE
                binding.tvGetRedpkgName.text =
                    "恭喜您获得${getHongBaoNum}个${getHongBaoMoney}元红包"
            } else {
                binding.tvGetRedpkgName.visibility = View.GONE
            }
            if (!dingdanRentGive.isNullOrEmpty()) {
                binding.llRentGiveAct.visibility = View.VISIBLE
                binding.tvRentGiveAct.text = dingdanRentGive
            } else {
                binding.llRentGiveAct.visibility = View.GONE
            }
        }
        rentGoodsDetailVO?.run {
            // Falls back to imgurl2 when imgurl is null or empty.
            binding.osImgGame.loadImageUrl(this@OrderSuccessActivity,
                if (imgurl.isNullOrEmpty()) imgurl2 else imgurl, 8)
            //移动端显示类型图标
            var pnString = SpannableString(Html.fromHtml("&nbsp;&nbsp;${pn.orEmptyString()}"))
            try {
                if ("android" == yx) {
                    val imageSpan =
                        CenteredImageSpan(this@OrderSuccessActivity, R.drawable.icon_list_flag_android)
                    pnString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else if ("ios" == yx) {
                    val imageSpan =
                        CenteredImageSpan(this@OrderSuccessActivity, R.drawable.icon_list_flag_ios)
                    pnString.setSpan(imageSpan, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                } else {
                    pnString = SpannableString(Html.fromHtml(pn.orEmptyString()))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            binding.tvAccountTitleLabel.text = pnString
            // Zone and server are joined with "/", and the role card below uses " | ". Zone "A"
            // and server "B" give "A/B" and "A | B"; a server alone gives "/B" and " | B".
            binding.tvGameZoneServer.text = StringBuilder().apply {
                if (!TextUtils.isEmpty(gameZoneName)) {
                    append("${gameZoneName ?: ""}")
                }
                if (!TextUtils.isEmpty(gameServerName)) {
                    append("/")
                    append("${gameServerName ?: ""}")
                }
            }
            //角色信息
            binding.tvGameRoleName.text = String.format("角色名：%s", jsm)
            binding.tvGameAreaAndServer.text = StringBuilder().apply {
                if (!TextUtils.isEmpty(gameZoneName)) {
                    append(gameZoneName)
                }
                if (!TextUtils.isEmpty(gameServerName)) {
                    append(" | ")
                    append(gameServerName)
                }
            }
        }
    }

    /**
     * Returns false, leaving the long press unconsumed after the copy dialog is shown.
     */
    override fun onLongClick(v: View?): Boolean {
        when (v?.id) {
            R.id.tv_jsmcode -> {
                showCopyDialog("解锁码", orderSuccssVO?.unlockCode)
            }
        }
        return false
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.gameAccountInfoLayout -> {
                openOrderDetail()
            }
            // Opens scan login only for launcher login (shfs 0) on a non-reservation order outside
            // category 1, and needs a non-null orderId; every other case opens the order detail.
            R.id.txt_order_desc -> {
                if (orderSuccssVO == null) {
                    return
                }
                val orderSuccssVO = orderSuccssVO!!
                if (orderSuccssVO.shfs == 0 && orderSuccssVO.rent_way != 2 && orderSuccssVO.categoryid?.toInt() != 1) {
                    //跳转扫码登录
                    LoginRouterLocator.getService()?.openScanLoginActivity(orderSuccssVO.orderId!!)
                } else {
                    //跳转到订单详情
                    openOrderDetail()
                }
            }
            R.id.tv_copy_secondpwd -> {
                showCopyDialog("二级密码", orderSuccssVO?.dnf_second_pwd)
            }
            R.id.tv_copy_zh -> {
                showCopyDialog("账号", orderSuccssVO?.zh)
            }
            R.id.tv_copy_pwd -> {
                showCopyDialog("密码", orderSuccssVO?.mm)
            }
            R.id.tv_copy_kfqq -> {
                showCopyDialog("客服QQ", orderSuccssVO?.remote_qq)
            }
            R.id.tvCopyJsm -> {
                showCopyDialog("解锁码", orderSuccssVO?.unlockCode)
            }
            R.id.btn_order_ksshdesc -> {
                openOrderDetail()
            }
            R.id.btn_order_startgame -> {
                // Bundles the cached user token, the possibly null gameInfoVO and the order and
                // goods fields for startGameFlow. The order id and goods id must both be present,
                // since both are forced non-null.
                val token = userCache.string("user_token")
                val stateVo = StartGameLocalVO().apply {
                    this.gameInfoVO = this@OrderSuccessActivity.gameInfoVO
                    yx = rentGoodsDetailVO?.yx.orEmptyString()
                    gameZoneName = rentGoodsDetailVO?.gameZoneName.orEmptyString()
                    orderId = orderSuccssVO?.orderId!!
                    unlockCode = orderSuccssVO?.unlockCode
                    gid = orderSuccssVO?.gid.orEmptyString()
                    zh = orderSuccssVO?.zh.orEmptyString()
                    hid = rentGoodsDetailVO?.id!!
                }
                viewModel.startGameFlow(this@OrderSuccessActivity, token, stateVo)
            }
        }
    }

}
