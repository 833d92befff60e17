/*
 * Shows one lease order's details and drives its follow-up actions: scan login, relet, evaluation,
 * complaint cancellation, order cancellation and game start. initEvent wires clicks and LiveData
 * observers, and every onResume asks the view model to reload the order. The reloaded bean flows
 * through bindOrderDetail, which toggles buttons and sets the flags later handed to the more-menu
 * popup. For auto-login orders, binding requests game info, and handleGameInfo stores it and
 * reports a tool check; the pay-result observer then decides whether the relet and start-game row
 * appears. Cancel and complaint results come back on their own LiveData and trigger a fresh load.
 */
package com.quamedex.moduleorder.ui

import android.content.Intent
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.ClickableSpan
import android.view.View
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiUrlConfig
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.PackageHelper
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.login.LoginRouterLocator
import com.quamedex.modulecommonex.order.OrderRouterLocator
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityOrderdetailBinding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.StartGameLocalVO
import com.orhanobut.logger.Logger
import java.util.LinkedHashMap

class OrderDetailActivity :
    BaseAppCompatActivity<NewOrderDetailVM, ActivityOrderdetailBinding>(),
    View.OnClickListener {

    /**
     * Order id, read through the argString delegate with key "id"; copied into
     * viewModel.lastOrderId, which every reload uses.
     */
    private val idDelegate: String? by argString("id")
    /**
     * Latest bean from the detail LiveData; null until the first load arrives, so click handlers
     * that need it return early or show a toast.
     */
    var orderDetail: LeaseOrderDetailBean? = null
    /**
     * These three flags are recomputed by bindOrderDetail and read only when the more menu opens,
     * so they reflect the most recent load and are false before it.
     */
    private var cancelable = false
    private var reletAllowed = false
    private var canStartGame = false

    override fun initEvent() {
        // onResume, the complaint result and the cancel result all reload with lastOrderId, so it
        // is set here from the launch argument.
        viewModel.lastOrderId = getId()
        // The three relet views lead to the same page; tv_reorder1 and tv_reorder2 share one
        // branch and tv_reorder3 repeats that logic in its own branch.
        listOf(R.id.tv_scanCodeLogin, R.id.tv_reorder1, R.id.tv_reorder2, R.id.tv_reorder3, R.id.tv_comment, R.id.ll_complaint_cancel,
            R.id.tv_startGame, R.id.ll_order_cancel).forEach { findViewById<View>(it).setOnClickListener(this) }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            override fun onRightClick(v: View) {
                showMoreMenu(v)
            }
        })
        viewModel.loadQqGroup()
        // bindOrderDetail runs before orderDetail is replaced, so during binding the field still
        // holds the previous bean (null on the first load); binding reads only its parameter.
        viewModel.leaseOrderDetailLiveData.observe(this) { bean ->
            bindOrderDetail(bean)
            orderDetail = bean
        }

        viewModel.gameInfoLiveData.observe(this) { vo ->
            handleGameInfo(vo)
        }

        // Each entry pairs two flags: a true key shows the first warning dialog, a true value
        // shows the second, and only when both are false may the relet and start-game row be
        // revealed.
        viewModel.payResultLiveData.observe(this) { map ->
            map.mapKeys { entry ->
                if (entry.key) {
                    DialogBasicStyle.Factory.create {
                        setPositiveButton("知道了")
                        setContent(
                            DisplayUtils.getStringById(
                                this@OrderDetailActivity,
                                R.string.startgame_root_msg_tip
                            )
                        )
                        setCancelable(false)
                    }.show(supportFragmentManager)
                } else if (entry.value) {
                    DialogBasicStyle.Factory.create {
                        setPositiveButton("知道了")
                        setContent(
                            DisplayUtils.getStringById(
                                this@OrderDetailActivity,
                                R.string.startgame_externhanging_msg_tip
                            )
                        )
                        setCancelable(false)
                    }.show(supportFragmentManager)
                } else {
                    // shfs 3 orders show the row without a package check; other orders need the
                    // package named by gameInfo.baoName to be installed, otherwise the row keeps
                    // its current visibility.
                    if (orderDetail?.shfs == 3) {
                        binding.llReletAndstartgame.visibility = View.VISIBLE
                    } else {
                        var packageName = viewModel.gameInfo?.baoName!!
                        if (PackageHelper.isPackageInstalled(
                                this,
                                packageName
                            )
                        ) {
                            Logger.t("devlog").e("服务器无外挂--安装游戏")
                            binding.llReletAndstartgame.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }

        viewModel.complainResultLiveData.observe(this) { status ->
            when (status.toString().toInt()) {
                1 -> {
                    viewModel.loadOrderDetailData(viewModel.lastOrderId, 1)
                }

                -4 -> {
                    DialogBasicStyle.Factory.create {
                        setTitle("提示")
                        setContent("该订单已处理，请重新查看")
                        setPositiveButton("确定")
                    }.show(supportFragmentManager)
                }
            }
        }
        viewModel.orderCancelLiveData.observe(this) {
            if (it) {
                // Hidden at once on success rather than waiting for the reload to recompute it.
                binding.llOrderCancel.visibility = View.GONE
                viewModel.loadOrderDetailData(viewModel.lastOrderId, 1)
            }
        }
    }

    /**
     * Receives the game info that bindOrderDetail requests for auto-login orders. It keeps the
     * info on the view model for startGame and the package check, and caches the white list as
     * JSON under "app_white_list". If the current order is auto-login, it reports the tool list,
     * white list and writeRoot flag; otherwise it hides the relet and start-game row.
     */
    private fun handleGameInfo(gameInf: GameInfoVO) {
        viewModel.gameInfo = gameInf
        appCache.put("app_white_list", GsonUtils.toJson(gameInf.whiteToolList))
        if (orderDetail?.autoLogin == 1) {
            viewModel.reportToolCheck(
                gameInf.toollist!!,
                gameInf.whiteToolList!!,
                gameInf.writeRoot.toString()
            )
        } else {
            binding.llReletAndstartgame.visibility = View.GONE
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_scanCodeLogin -> {
                // Scan login needs the order id, so without a loaded order the tap does nothing.
                if (orderDetail == null) {
                    return
                }
                LoginRouterLocator.get()
                    ?.openScanLoginActivity(orderDetail?.id!!)
            }

            R.id.tv_reorder1, R.id.tv_reorder2 -> {
                if (orderDetail == null || TextUtils.isEmpty(orderDetail?.id)) {
                    return
                }
                OrderRouterLocator.get()
                    ?.toReletOrderPage(orderDetail?.id!!)
            }

            R.id.tv_comment -> {
                val intent = Intent(this, EvaluateOrderActivity::class.java)
                // The whole bean is passed under "orderbean" to the evaluation screen.
                intent.putExtra("orderbean", orderDetail)
                startActivity(intent)
            }

            R.id.ll_complaint_cancel -> {
                // 取消投诉
                DialogBasicStyle.Factory.create {
                    setTitle("提示")
                    setContent("请您确认取消投诉")
                    // The complaint is cancelled only after confirmation; its result returns
                    // through complainResultLiveData.
                    setPositiveButton("确定") {
                        viewModel.cancelComplain(
                            orderDetail?.id.toString(),
                            orderDetail?.complainId.toString()
                        )
                    }
                    setNegativeButton("取消")
                    setCancelable(false)
                }.show(supportFragmentManager)
            }

            R.id.tv_startGame -> {
                // Builds the launch data from the order plus viewModel.gameInfo, which
                // handleGameInfo fills in; with no loaded order a toast asks the user to reopen
                // the page.
                orderDetail?.run {
                    viewModel.startGame(
                        this@OrderDetailActivity,
                        userCache.string("user_token"),
                        StartGameLocalVO().also {
                            it.gameInfoVO = viewModel.gameInfo
                            it.yx = yx.orDefault()
                            it.gameZoneName = gameZoneName.orDefault()
                            it.orderId = id!!
                            it.unlockCode = unlockCode
                            it.gid = gid.orDefault()
                            it.zh = zh.orDefault()
                            it.hid = actId!!
                        }
                    )
                } ?: showToast("游戏相关信息异常，请重新进入此界面")
            }

            R.id.ll_order_cancel -> {
                showCancelComplainDialog()
            }
            R.id.tv_reorder3 -> {
                if (orderDetail == null || TextUtils.isEmpty(orderDetail?.id)) {
                    return
                }
                OrderRouterLocator.get()
                    ?.toReletOrderPage(orderDetail?.id!!)
            }
        }
    }

    /**
     * Asks the user to confirm cancelling the order, with a tappable fee-standard link in the
     * message. Confirming sends the token and orderId to cancelOrder, whose outcome arrives on
     * orderCancelLiveData.
     */
    private fun showCancelComplainDialog() {
        DialogBasicStyle.Factory.create {
            setTitle(DisplayUtils.getStringById(this@OrderDetailActivity, R.string.str_dialog_title_notice))
            setContent(
                SpanUtils()
                    .append("确定取消订单？取消订单会从租金中扣除部分违约金，以实际收费为准，具体参照").append(" 《取消预约收费标准》 ")
                    .setClickSpan(object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            // Opens the web route, using a title built from the app name and the
                            // fee-standard URL.
                            ARouter.getInstance().build("/web/system_web")
                                .withString(
                                    "title",
                                    DisplayUtils.getStringById(
                                        this@OrderDetailActivity,
                                        R.string.shadow_app_name
                                    ) + "取消预约收费标准"
                                )
                                .withString("url", ApiUrlConfig.cancelFeeStandardUrl())
                                .navigation()
                        }

                        // Keeps the default link paint but drops the underline and applies the
                        // label colour.
                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.isUnderlineText = false
                            ds.color = DisplayUtils.getColorById(
                                this@OrderDetailActivity,
                                R.color.color_df_label2
                            )
                        }
                    }).create()
            )
            setPositiveButton(DisplayUtils.getStringById(this@OrderDetailActivity, R.string.str_ok)) {
                // The LinkedHashMap keeps token ahead of orderId in insertion order.
                val parameter: MutableMap<String, String?> = LinkedHashMap()
                parameter["token"] = userCache.string("user_token")
                parameter["orderId"] = "${orderDetail?.id}"
                viewModel.cancelOrder(parameter)
            }
            setNegativeButton(DisplayUtils.getStringById(this@OrderDetailActivity, R.string.str_cancel))
            setCancelable(false)
        }.show(supportFragmentManager)
    }

    override fun onResume() {
        super.onResume()
        // initEvent requests no detail, so this is where the order loads; because it reloads on
        // every resume, returning from the relet, evaluation or scan screens shows fresh data.
        viewModel.loadOrderDetailData(viewModel.lastOrderId, 1)
        super.overrideStatusBar(
            false,
            true,
            DisplayUtils.getColorById(this@OrderDetailActivity, R.color.color_f5f5f5)
        )
    }

    /**
     * 处理订单详情
     */
    private fun bindOrderDetail(data: LeaseOrderDetailBean) {
        // True only when tsTypeList has entries, orderStatus is 0 and ts is 1; a null or empty
        // list makes it false.
        reletAllowed =
            !(data.tsTypeList == null || data.tsTypeList!!.isEmpty() || data.orderStatus != 0 || data.ts != 1)

        if (data.showCancelComplain == 1) {
            binding.llComplaintCancel.visibility = View.VISIBLE
        } else {
            binding.llComplaintCancel.visibility = View.GONE
        }
        // Orders with isTejia 1 never show the third relet button.
        binding.tvReorder3.visibility =
            if (data.isTejia == 1) {
                View.GONE
            } else {
                View.VISIBLE
            }
        // Both results compare curTime with the order window. When curTime is after stimer and
        // before etimer, they are positive and negative, which the checks below treat as an active
        // order.
        val startEqualTime = data.curTime!!.compareTo(data.stimer!!)
        val endEqualTime = data.curTime!!.compareTo(data.etimer!!)
        // Requires status 0, an addFrom other than "110" and curTime strictly inside the window;
        // at exactly stimer or etimer it stays false.
        cancelable =
            (data.orderStatus == 0 && "110" != data.addFrom && startEqualTime > 0 && endEqualTime < 0)
        // autoLogin=1 时拉取自动登录所需的游戏信息，其余情况隐藏续租与启动游戏入口
        if (data.autoLogin == 1) {//自动登录
            // canStartGame is left as it was here; the game info arrives later through
            // handleGameInfo.
            viewModel.getAutoLoginGameMsg(data.gameId.toString())
        } else if ((data.autoLogin != 1 && data.shfs == 0) && data.orderStatus == 0 && startEqualTime > 0 && endEqualTime < 0) {
            //手动登录
            canStartGame = true
            // The row is hidden on every non-auto-login path; in this class only the pay-result
            // observer reveals it.
            binding.llReletAndstartgame.visibility = View.GONE
        } else {
            canStartGame = false
            binding.llReletAndstartgame.visibility = View.GONE
        }
        /**
         * 按 shfs 控制扫码登录与再次租赁入口：
         * shfs=0 且 clientFlag=2/3 时，仅当 orderStatus=0 且 orderStart=1 才显示扫码登录。
         */
        if (data.shfs == 0) {
            // Other clientFlag values leave the scan entry as it already was, so the visibility
            // from the layout or an earlier load persists.
            if (data.clientFlag == 2 || data.clientFlag == 3) {
                binding.llScanCode.visibility =
                    if (data.orderStatus == 0 && data.orderStart == 1) View.VISIBLE else View.GONE
            }
        } else if (data.shfs == 1 && data.autoLogin == 0) {
            // Reached only for shfs 1 with autoLogin 0; shfs 1 with any other autoLogin changes
            // neither entry. Example: isTejia 0, orderStatus 0, orderStart 1 and clientFlag 4 show
            // it, while clientFlag 1 hides it.
            binding.llReorder2.visibility =
                if ((data.isTejia != 1) && data.orderStatus == 0 && data.orderStart == 1 && (data.clientFlag == 4 || data.clientFlag == 5 || data.clientFlag == 2 || data.clientFlag == 3)) View.VISIBLE else View.GONE
            binding.llScanCode.visibility = View.GONE
        } else if (data.shfs == 2) {
            // Same rule as shfs 1, but without the clientFlag filter.
            binding.llReorder2.visibility =
                if ((data.isTejia != 1) && data.orderStatus == 0 && data.orderStart == 1) View.VISIBLE else View.GONE
            binding.llScanCode.visibility = View.GONE
        } else if (data.shfs == 3) {
            // shfs 3 hides only scan login; llReorder2 keeps its previous state.
            binding.llScanCode.visibility = View.GONE
        }

        //orderStatus=2 且 pj=0 时显示评价入口
        if (data.orderStatus == 2 && data.pj == 0) {
            binding.llComment.visibility = View.VISIBLE
            binding.tvComment.visibility = View.VISIBLE
        } else {
            binding.llComment.visibility = View.GONE
            binding.tvComment.visibility = View.GONE
        }

        /**
         * rentWay=2、orderStatus=0 且当前时间早于 stimer 时显示取消订单按钮，否则隐藏
         */
        val startCompare = data.curTime!!.compareTo(data.stimer!!)
        // Needs curTime before stimer, the opposite of the active window: when curTime equals
        // stimer the comparison gives 0, so at that instant neither this button nor the cancelable
        // flag applies.
        binding.llOrderCancel.visibility =
            if ((data.orderStatus == 0 && data.rentWay == 2 && startCompare < 0)) View.VISIBLE else View.GONE
    }

    override fun getViewBinding(): ActivityOrderdetailBinding {
        return ActivityOrderdetailBinding.inflate(layoutInflater)
    }

    /** 显示更多操作菜单 */
    private fun showMoreMenu(v: View?) {
        // The popup gets the current flags and bean, and the bean may be null before the first
        // load.
        val orderDetailPop = OrderDetailPop(
            reletAllowed, cancelable,
            canStartGame, orderDetail, this
        )
        orderDetailPop.showPopupWindow(v)
    }

    /**
     * Returns the delegated argument, which is null when it is absent.
     */
    fun getId(): String? {
        return idDelegate
    }
}
