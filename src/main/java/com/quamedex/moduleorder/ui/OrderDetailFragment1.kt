/*
 * Shows one lease order's detail and runs its repair and unfreeze flows from a view model shared
 * through the base class. Each order detail emitted on leaseOrderDetailLiveData is stored in
 * orderBean and passed to bindOrderDetail, which fills the status, account and flow-step views;
 * for order status 0 it also schedules countdownRunnable on the handler, which re-posts itself
 * every second. Tapping tv_jcdj or receiving the edit-password event posts the account to the view
 * model; its reply on djAccLiveData opens a progress dialog and starts a polling timer, which runs
 * until autoLoginLiveData reports status 1 or 0, or the timer runs out. Repair taps and the
 * repair-token event go through goToRepair, which fetches order info on the IO dispatcher and then
 * opens fast login through the router. orderBean is null until the first detail arrives, and every
 * click handler reads it.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.DisplayUtils.getColorById
import com.quamedex.libbase.display.DisplayUtils.getDrawableById
import com.quamedex.libbase.display.DisplayUtils.getStringById
import com.quamedex.libcommon.helper.idToString
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.ClipboardHelper
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.widget.ClickableTextHelper
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.FragmentOrderdetail1Binding
import com.quamedex.moduleorder.report.IntervalCountdownTimer
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.jeremyliao.liveeventbus.LiveEventBus
import java.text.ParseException
import java.text.SimpleDateFormat
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * All views registered in initView share the single onClick below, which picks its branch by view
 * id.
 */
class OrderDetailFragment1 : QuameDexAppFragment<NewOrderDetailVM, FragmentOrderdetail1Binding>(),
    View.OnClickListener {
    /**
     * Holds the latest order detail; it is replaced on every emission, before any view is bound.
     */
    private var orderBean: LeaseOrderDetailBean? = null
    /**
     * Replaced with a new dialog on each djAccLiveData emission; the timer's onFinish and both
     * autoLogin results stop it.
     */
    private var progressDialog: JcdjProgressDialog? = null
    /**
     * Assigned only in createProgressTimer. The autoLogin observer calls cancel() on it without an
     * isInitialized check, so a result must arrive only after djAccLiveData has created a timer.
     */
    lateinit var progressTimer: IntervalCountdownTimer
    /**
     * Set only when a non-empty list arrives; an empty list hides the button but keeps any earlier
     * list.
     */
    private var shHelpImages: ArrayList<String>? = null
    /**
     * Starts at 0 and is set to 1 only by a status-1 autoLogin result; while it is 0, the timer's
     * onFinish shows the timeout dialog.
     */
    private var repairStatus = 0
    /**
     * Loaded from remainTime in bindStatus and reduced by one on each countdownRunnable run.
     */
    private var remainSeconds = 0L
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentOrderdetail1Binding {
        // Uses the fragment's own layoutInflater with no parent; the container argument is not
        // used.
        return FragmentOrderdetail1Binding.inflate(layoutInflater)
    }

    /**
     * Created without a Looper argument, so it posts to the thread that builds the fragment.
     * bindStatus and onDestroy remove pending countdown posts from it.
     */
    private val handler = Handler()

    @SuppressLint("SetTextI18n")
    private val countdownRunnable: Runnable = object : Runnable {
        @SuppressLint("SetTextI18n")
        override fun run() {
            // The decrement comes before formatting, so the first update, one second after
            // posting, already shows remainTime minus one.
            remainSeconds--
            val formattime = formatCountdown(remainSeconds)

            // Splits on the full-width colon that formatCountdown emits. With any other separator,
            // parts[1] would throw.
            val parts = formattime.split("：".toRegex()).toTypedArray()
            // Index 0 is days, 1 is hours and 2 is minutes; formatCountdown emits no seconds
            // field.
            val days = Integer.valueOf(parts[0])
            val hours = Integer.valueOf(parts[1])
            val minutes = Integer.valueOf(parts[2])
            // The first unit above zero picks the branch, and the smaller units are shown after
            // it. Below one minute no branch runs, so tvDjs keeps its last text.
            if (days > 0) {
                if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 1) {
                    binding.tvDjs.text = "剩余" + days + "天" + hours + "小时" + minutes + "分钟"
                } else if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 0) {
                    binding.tvDjs.text =
                        "距离订单开始剩余" + days + "天" + hours + "小时" + minutes + "分钟"
                }
            } else if (hours > 0) {
                if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 1) {
                    binding.tvDjs.text = "剩余" + hours + "小时" + minutes + "分钟"
                } else if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 0) {
                    binding.tvDjs.text = "距离订单开始剩余" + hours + "小时" + minutes + "分钟"
                }
            } else if (minutes > 0) {
                if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 1) {
                    binding.tvDjs.text = "剩余" + minutes + "分钟"
                } else if (orderBean?.orderStatus == 0 && orderBean?.orderStart == 0) {
                    binding.tvDjs.text = "距离订单开始剩余" + minutes + "分钟"
                }
            }

            // Re-posts itself one second later while time remains. At zero it stops and calls
            // onResume() directly instead of waiting for a lifecycle event.
            if (remainSeconds > 0) {
                handler.postDelayed(this, 1000)
            } else {
                onResume()
            }
        }
    }

    /**
     * Turns seconds into whole days, hours and minutes by integer division and drops the leftover
     * seconds. Example: 3725 gives 62 minutes, then 1 hour and 2 minutes, so the result is
     * "0：1：2". Any input under 60 gives "0：0：0". The Long is cut to Int before the division.
     */
    fun formatCountdown(totalSeconds: Long): String {
        val seconds = totalSeconds.toInt()
        var day = 0

        var minutes = 0
        // Each later stage runs only when the earlier result reaches its threshold, so small
        // values pass through as zeros.
        if (seconds >= 60) {
            minutes = seconds / 60
        }

        var hours = 0
        if (minutes >= 60) {
            hours = minutes / 60
            minutes = minutes % 60
        }

        // Whole days are taken from hours, and hours keep the remainder below 24.
        if (hours >= 24) {
            day = hours / 24
            hours = hours % 24
        }

        // The full-width colon here must match the separator that countdownRunnable splits on.
        return day.toString() + "：" + hours + "：" + minutes
    }

    /**
     * Builds and starts a 180 s timer that ticks every 5 s. Each tick asks the view model for the unfreeze
     * state of cloudPhoneId, which is about 36 polls before onFinish.
     */
    private fun createProgressTimer(cloudPhoneId: String) {
        // Cancelling the running timer first means a second djAccLiveData emission restarts
        // polling instead of running two timers at once.
        if (::progressTimer.isInitialized) {
            progressTimer.cancel()
        }
        progressTimer = object : IntervalCountdownTimer(180 * 1000L, (1 * 5000).toLong()) {
            override fun onFinish() {
                progressDialog?.stopProgress()
                // The timeout dialog is shown only if no success result has set repairStatus to 1.
                if (repairStatus == 0) {
                    val tipDialog = DialogBasicStyle.create {
                        setTitle("温馨提示")
                        setContent("修复超时，若有问题，请联系在线客服")
                        setCancelable(false)
                    }
                    // Casts appContext to OrderDetailActivity, so the fragment must be hosted by
                    // that activity or this cast throws.
                    tipDialog.show((appContext as OrderDetailActivity).supportFragmentManager)
                }
                cancel()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Each tick only posts the request; replies come back through autoLoginLiveData,
                // where status 1 or 0 cancels this timer.
                viewModel.postEditDjInfo(cloudPhoneId)
            }
        }
        progressTimer.start()
    }

    /**
     * Registers every click target and observer with the fragment as lifecycle owner; the
     * observers carry the data flow between the view model and the views.
     */
    override fun initView() {
        binding.tvCustomerService.setOnClickListener(this)
        binding.tvCopyZh.setOnClickListener(this)
        binding.tvCopyPwd.setOnClickListener(this)
        binding.tvCopySecondpwd.setOnClickListener(this)
        binding.tvDetailShliudh.setOnClickListener(this)
        binding.tvJcdj.setOnClickListener(this)
        binding.tvRepair.setOnClickListener(this)
        //订阅数据
        viewModel.leaseOrderDetailLiveData.observe(
            this,
            Observer<LeaseOrderDetailBean> {
                // orderBean is stored before binding so that later clicks and countdown runs read
                // this detail. A null id is turned into the string "null" for checkIsReplace.
                orderBean = it
                bindOrderDetail(it)
                viewModel.checkIsReplace(orderBean?.id.toString())
            })
        viewModel.shHelpImagesLiveData.observe(
            this,
            Observer<ArrayList<String>> { list: ArrayList<String>? ->
                if (list == null || list.isEmpty()) {
                    // A null or empty list hides the guide button, even where bindAccountInfo had
                    // just shown it.
                    binding.tvDetailShliudh.visibility = View.GONE
                } else {
                    shHelpImages = list
                    binding.tvDetailShliudh.visibility = View.VISIBLE
                }
            })
        viewModel.djAccLiveData.observe(
            this,
            Observer<String> {
                // The emitted value is the id the timer polls with; a new dialog is opened on
                // every emission.
                showProgressDialog()
                createProgressTimer(it)
            })
        viewModel.autoLoginLiveData.observe(
            this,
            Observer<Map<String, Any>> { map ->
                val state = map["status"] as Int
                // Both casts expect an Int under "status" and a String under "data"; a missing key
                // or a different type throws here.
                val msg = map["data"] as String
                when (state) {
                    // Status 1 is success: repairStatus becomes 1, the detail reloads through
                    // lastOrderId, and polling stops.
                    1 -> {
                        showToast(msg)
                        progressDialog?.stopProgress()
                        repairStatus = 1
                        // The reload emits a new detail on leaseOrderDetailLiveData, which rebinds
                        // the whole screen.
                        viewModel.loadOrderDetailData(viewModel.lastOrderId, 1)
                        progressTimer.cancel()
                        val tipDialog = DialogBasicStyle.create {
                            setTitle("温馨提示")
                            setContent("解除冻结成功，请用新密码登录游戏，若有问题，请联系在线客服")
                            setPositiveButton("确定")
                        }
                        tipDialog.show((appContext as OrderDetailActivity).supportFragmentManager)
                    }

                    // Status 0 stops polling and shows the failure dialog. Any other status only
                    // shows a toast, and the timer keeps polling.
                    0 -> {
                        progressTimer.cancel()
                        progressDialog?.stopProgress()
                        showToast(msg)
                        val tipDialog = DialogBasicStyle.create {
                            setTitle("温馨提示")
                            setContent("修复失败，若有问题，请联系在线客服")
                            setPositiveButton("确定")
                        }
                        tipDialog.show((appContext as OrderDetailActivity).supportFragmentManager)
                    }

                    else -> showToast(msg)
                }
            })
        viewModel.replaceLiveData.observe(
            this,
            Observer<Boolean> {
                if (it) {
                    // The repair row appears only when the replace check is true, shfs is 3,
                    // orderStatus is 0, is_wx_server is false and repair_switch is 1.
                    if (orderBean != null && orderBean!!.shfs == 3 && orderBean != null && orderBean!!.orderStatus == 0 && !orderBean!!.is_wx_server && orderBean != null && orderBean!!.repair_switch == 1) {
                        binding.llRepair.visibility = View.VISIBLE
                    } else {
                        binding.llRepair.visibility = View.GONE
                    }
                } else {
                    binding.llRepair.visibility = View.GONE
                }
            })
        // Any post to this event, whatever its Boolean value, stores the order id and starts a
        // repair with source 304.
        LiveEventBus.get("order_repair_token_event", Boolean::class.java).observe(
            this,
            Observer<Boolean> {
                // Uses the same cache key as the tv_repair click, before the repair request is
                // sent.
                userCache.put("sp_checkrepair_status", idToString(orderBean?.id))
                goToRepair(304)
            })

        LiveEventBus.get("order_edit_pwd_event", Boolean::class.java).observe(
            this,
            Observer<Boolean?> {
                // Does the same three steps as the tv_jcdj click.
                viewModel.postDjAccount(idToString(orderBean?.id), "303")
                binding.tvJcdj.visibility = View.GONE
                userCache.put("ischangepwd", true)
            })
    }

    override fun isShareVM(): Boolean {
        return true
    }

    @SuppressLint("SetTextI18n")
    override fun onClick(v: View?) {
        // A null view gives a null id, which matches no branch.
        val id = v?.id

        if (id == R.id.tv_copy_pwd) {
            showCopyDialog("密码", orderBean?.mm)
            return
        }
        // shfs 1 copies zh and shfs 2 copies remoteQq. Any other shfs matches no later id check,
        // so the click does nothing.
        if (id == R.id.tv_copy_zh) {
            if (orderBean != null && orderBean!!.shfs == 1) {
                showCopyDialog("账号", orderBean?.zh)
                return
            } else if (orderBean != null && orderBean!!.shfs == 2) {
                showCopyDialog("客服QQ", orderBean?.remoteQq)
                return
            }
        }

        if (id == R.id.tv_copy_secondpwd) {
            showCopyDialog("二级密码", orderBean?.dnf_second_pwd)
            return
        }

        // With a null orderBean the click does nothing. shfs 3 shows the images only once they
        // have loaded, and the router service may also be absent.
        if (id == R.id.tv_detail_shliudh) {
            if (orderBean != null) {
                if (orderBean!!.shfs == 3) {
                    if (shHelpImages != null) {
                        val routerService = FastLoginRouterProvider.fastLoginRouterService
                        if (null != routerService) {
                            routerService.showHelpImages(
                                requireActivity().supportFragmentManager,
                                shHelpImages!!
                            )
                        }
                    }
                } else if (orderBean!!.shfs == 1 && orderBean!!.autoLogin == 0) {
                    val routerService = FastLoginRouterProvider.fastLoginRouterService
                    if (null != routerService) {
                        routerService.showMwHelp(requireActivity().supportFragmentManager)
                    }
                } else {
                    showToast("目前支持快速上号和明文密码引导方式，其它方式暂不支持")
                }
            }
            return
        }
        if (id == R.id.tv_customerService) {
            val service = UserServiceProvider.service
            if (null != service) {
                service.openMessageCenter()
            }
            return
        }

        if (id == R.id.tv_repair) {
            if (orderBean == null) {
                return
            }
            // The match ignores case; a null yx fails it and shows the toast.
            if ("android".equals(orderBean?.yx, ignoreCase = true)) {
                userCache.put(
                    "sp_checkrepair_status",
                    idToString(orderBean?.id)
                )
                // Source 303 marks a repair started by this click, while the token event uses 304.
                goToRepair(303)
            } else {
                showToast("请检查此订单是否是安卓设备的快速上号!!")
            }
            return
        }

        if (id == R.id.tv_jcdj) {
            // The view model's reply on djAccLiveData then opens the progress dialog and starts
            // polling.
            viewModel.postDjAccount(idToString(orderBean?.id), "303")
            binding.tvJcdj.visibility = View.GONE
            userCache.put("ischangepwd", true)
            return
        }
    }

    override fun onDestroy() {
        // Removing the countdown and cancelling the timer stops both from touching the binding
        // after the fragment is destroyed.
        handler.removeCallbacks(countdownRunnable)
        if (::progressTimer.isInitialized) {
            progressTimer.cancel()
        }
        super.onDestroy()
    }

    @SuppressLint("SetTextI18n")
    private fun goToRepair(source: Int) {
        //提交修复请求，成功则进入快速上号
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.Main) {
            loadingState.value = true
            val resp =
                async(Dispatchers.IO) {
                    val token = userCache.string("user_token")
                    val orderId: String = idToString(orderBean?.id)
                    viewModel.fetchOrderInfo(token, orderId, source)
                }.await()
            loadingState.value = false
            if (resp.isSuccessful) {
                binding.llRepair.visibility = View.GONE
                // Needs a non-empty unlockCode on the order and a non-null viewModel.gameInfo,
                // read after the fetch returns; otherwise only the error toast is shown.
                if (!orderBean?.unlockCode.isNullOrEmpty() && viewModel.gameInfo != null) {
                    val vo = QQAutoLoginVO()
                    vo.unlockCode = orderBean?.unlockCode
                    vo.gameInfo = viewModel.gameInfo
                    vo.orderid = idToString(orderBean?.id)
                    //进入快速登录界面
                    val routerService = FastLoginRouterProvider.fastLoginRouterService
                    if (null != routerService) {
                        routerService.startFastLogin(
                            requireActivity().supportFragmentManager,
                            vo
                        )
                    }
                } else {
                    showToast("检测异常，请稍后再试")
                }
            } else {
                val tipDialog = DialogBasicStyle.create {
                    setTitle("温馨提示")
                    setNegativeButton("关闭")
                    setPositiveButton("加群反馈") {
                        // Opens the QQ scanner with viewModel.qqKey; if it cannot open, a toast
                        // asks the user to join the group by hand.
                        val opened: Boolean = IntentUtils.openQqScanner(viewModel.qqKey)
                        if (!opened) {
                            showToast("抱歉，无法打开QQ群，请手动添加反馈QQ群，或者反馈给客服。")
                        }
                    }
                }
                // Uses requireActivity() here, unlike the appContext cast used by the other
                // dialogs.
                tipDialog.show(requireActivity().supportFragmentManager)
            }
        }
    }

    /**
     * label only names the value in the toast. copyText is the text actually copied, and it may be
     * null.
     */
    private fun showCopyDialog(label: String, copyText: String?) {
        val tipDialog = DialogBasicStyle.create {
            setTitle("温馨提示")
            setContent("是否复制?")
            setNegativeButton("取消")
            setPositiveButton("确定") {
                // No toast appears when the copy returns false.
                val copyResult: Boolean = ClipboardHelper.copyToClipboard(
                    appContext as OrderDetailActivity, copyText
                )
                if (copyResult) {
                    showToast("${label}复制成功")
                }
            }
            setCancelable(false)
        }
        tipDialog.show((appContext as OrderDetailActivity).supportFragmentManager)
    }

    @SuppressLint("SetTextI18n")
    private fun bindOrderDetail(data: LeaseOrderDetailBean) {
        // bindStatus runs first, and for status 0 it also resets the countdown.
        bindStatus(data)
        //Step1账号
        bindAccountInfo(data)
        //Step2流程图
        bindFlowSteps(data)
    }

    @SuppressLint("SimpleDateFormat", "SetTextI18n")
    private fun bindStatus(data: LeaseOrderDetailBean) {
        // Only the two named games set the warning; for other games tvWarn keeps its earlier text.
        if (!TextUtils.isEmpty(data.gameName)) {
            if (data.gameName!!.contains("王者荣耀")) {
                binding.tvWarn.text =
                    "如果出现被挤号、顶号、账号描述不符、信誉积分不足的情况，请及时截图保存，投诉时需要此截图作为凭证上传"
            } else if (data.gameName!!.contains("枪战王者")) {
                binding.tvWarn.text =
                    "如果出现被挤号、顶号、账号描述不符的情况，请及时截图保存，投诉时需要此截图作为凭证上传"
            }
        }

        // Each status branch sets its own group of views. Views it does not touch keep what an
        // earlier binding set.
        when (data.orderStatus) {
            0/*进行中*/ -> {
                if (data.orderStart == 1) {
                    binding.tvOrderStatus.text = "订单进行中..."
                    binding.llTsMsg.visibility = View.VISIBLE
                } else if (data.orderStart == 0) {
                    binding.tvOrderStatus.text = "预约订单(未开始)..."
                    binding.llTsMsg.visibility = View.GONE
                }

                // Each status-0 binding replaces any pending countdown and posts a new one when
                // remainTime is positive.
                remainSeconds = data.remainTime.toLong()
                handler.removeCallbacks(countdownRunnable)
                if (remainSeconds > 0) {
                    handler.postDelayed(countdownRunnable, 1000)
                }

                binding.ivJindu.setImageDrawable(
                    getDrawableById(
                        appContext,
                        R.drawable.ic_order_rate
                    )
                )
                binding.tvDjs.visibility = View.VISIBLE
                binding.llOrderTime.visibility = View.VISIBLE

                val stimer = data.stimer
                val etimer = data.etimer
                val orderTime = data.orderTime


                // stimer and etimer must match the "yyyy-MM-dd HH:mm" pattern; the other two
                // formats only split the parsed time into its time and date parts.
                val stDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm")  //定义的时间格式必须与字符串时间格式一致
                val sTimeFormat = SimpleDateFormat("HH:mm")
                val sDateFormat = SimpleDateFormat("yyyy-MM-dd")

                // If parsing throws ParseException, the duration and the four time and date fields
                // are all left as they were, because they are set inside the try.
                try {
                    val startDate = stDateFormat.parse(stimer)
                    val endDate = stDateFormat.parse(etimer)


                    val sTime = sTimeFormat.format(startDate)
                    val sData = sDateFormat.format(startDate)

                    val eTime = sTimeFormat.format(endDate)
                    val eData = sDateFormat.format(endDate)

                    // Integer division drops partial hours: an orderTime of 5400 seconds shows as
                    // 1小时.
                    val orderHours = orderTime / 3600
                    binding.tvSc.text = "$orderHours" + "小时"

                    binding.tvStTime.text = sTime
                    binding.tvStDate.text = sData
                    binding.tvEdTime.text = eTime
                    binding.tvEdData.text = eData

                } catch (e: ParseException) {
                    e.printStackTrace()
                }

                binding.tvHint.visibility = View.GONE
            }

            1/*申诉中*/ -> {
                binding.tvOrderStatus.text = "订单投诉中..."
                binding.tvDjs.visibility = View.GONE
                binding.ivJindu.setImageDrawable(
                    getDrawableById(
                        appContext,
                        R.mipmap.ic_order_rate_short
                    )
                )
                binding.llTsMsg.visibility = View.GONE
                binding.llOrderTime.visibility = View.GONE
                binding.tvHint.visibility = View.VISIBLE
                binding.tvCustomerService.visibility = View.VISIBLE
                binding.tvHint.text =
                    "投诉完成后，订单金额将退回到余额，如您有相关问题可联系玩客服"
            }

            2/*已完成*/ -> {
                binding.tvOrderStatus.text = "订单已完成"
                binding.tvDjs.visibility = View.GONE
                binding.ivJindu.setImageDrawable(
                    getDrawableById(
                        appContext,
                        R.mipmap.ic_order_rate_short
                    )
                )
                binding.llTsMsg.visibility = View.GONE
                binding.llOrderTime.visibility = View.GONE
                binding.tvHint.visibility = View.GONE
            }

            // tvDjs stays visible but shows the refund total; countdownRunnable changes its text
            // only while orderStatus is 0, so this text stays.
            4/*订单撤单-预约订单*/ -> {
                binding.tvOrderStatus.text = "订单已取消预约"
                binding.tvDjs.visibility = View.VISIBLE
                binding.ivJindu.setImageDrawable(
                    getDrawableById(
                        appContext,
                        R.drawable.ic_order_rate
                    )
                )
                binding.llTsMsg.visibility = View.GONE
                binding.llOrderTime.visibility = View.GONE

                binding.llZh.visibility = View.GONE

                binding.tvDjs.text = "退款已到账，总金额：" + data.revertMoney + "元"

                binding.tvHint.visibility = View.GONE
            }

            // Statuses 3 and 5 share this branch, which hides the account row and shows the revoke
            // hint.
            3/*订单撤单*/, 5 -> {
                binding.tvOrderStatus.text = "订单已撤单"
                binding.tvDjs.visibility = View.GONE
                binding.ivJindu.setImageDrawable(getDrawableById(appContext, R.mipmap.ic_order_rate_short))
                binding.llTsMsg.visibility = View.GONE
                binding.llOrderTime.visibility = View.GONE

                binding.llZh.visibility = View.GONE

                binding.tvHint.visibility = View.VISIBLE
                binding.tvHint.setTextColor(getColorById(appContext, R.color.color_df_gray_level1))
                val hintStr: String =
                    getStringById(appContext, R.string.order_detail_revoke_hint)
                binding.tvHint.setText(hintStr)

                // Makes the range from four characters before the end of the hint up to its end
                // clickable, with UserCenterClickListener as the click target.
                ClickableTextHelper.setClickableText(
                    appContext,
                    binding.tvHint,
                    hintStr,
                    true,
                    R.color.color_df_label2,
                    hintStr.length - 4,
                    hintStr.length,
                    12,
                    UserCenterClickListener
                )
            }

            else -> {
                // Unknown statuses only hide the order time; every other view keeps its state.
                binding.llOrderTime.visibility = View.GONE
            }
        }
    }

    /**
     * Sets three step icons and captions by shfs; unknown shfs values leave the steps unchanged.
     */
    private fun bindFlowSteps(data: LeaseOrderDetailBean) {
        when (data.shfs) {
            // categoryid must not be null here: value 1 gets the in-app play steps, and any other
            // value gets the PC unlock-code steps.
            0 -> if (data.categoryid!!.toInt() == 1) {
                binding.osImgSh1.setImageResource(R.drawable.ic_game_flow_type_order)
                binding.osImgSh2.setImageResource(R.drawable.ic_game_flow_type_play)
                binding.osImgSh3.setImageResource(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "查看订单详情"
                binding.osTvSh2.text = "点击开始游戏"
                binding.osTvSh3.text = "启动游戏自动登录"
            } else {
                binding.osImgSh1.setImageResource(R.drawable.ic_game_flow_type_pc)
                binding.osImgSh2.setImageResource(R.drawable.ic_game_flow_type_copy)
                binding.osImgSh3.setImageResource(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "PC端下载上号器"
                binding.osTvSh2.text = "复制解锁码"
                binding.osTvSh3.text = "启动游戏自动登录"
            }

            1 /*zh*/ -> {
                binding.osImgSh1.setImageResource(R.drawable.ic_game_flow_type_order)
                binding.osImgSh2.setImageResource(R.drawable.ic_game_flow_type_copy)
                binding.osImgSh3.setImageResource(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "查看订单详情"
                binding.osTvSh2.text = "复制账号密码"
                binding.osTvSh3.text = "登录游戏启动"
            }

            3 -> {
                binding.osImgSh1.setImageResource(R.drawable.ic_game_flow_type_order)
                binding.osImgSh2.setImageResource(R.drawable.ic_game_flow_type_play)
                binding.osImgSh3.setImageResource(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "查看订单详情"
                binding.osTvSh2.text = "点击开始游戏"
                binding.osTvSh3.text = "启动游戏自动登录"

                // For gid "926" only the captions change; the icons stay as set above.
                if ("926" == data.gid) {
                    binding.osTvSh1.text = "打开游戏注销账号"
                    binding.osTvSh2.text = "呼起QQ授权登录"
                    binding.osTvSh3.text = "点击开始游戏"
                }
            }

            2 /*qq*/ -> {
                binding.osImgSh1.setImageResource(R.drawable.ic_game_flow_type_copy)
                binding.osImgSh2.setImageResource(R.drawable.ic_game_flow_type_qq)
                binding.osImgSh3.setImageResource(R.drawable.ic_game_flow_type_game)
                binding.osTvSh1.text = "复制QQ号并添加"
                binding.osTvSh2.text = "联系客服"
                binding.osTvSh3.text = "客服引导登录游戏"
            }

            else -> {}
        }
    }


    @SuppressLint("SetTextI18n")
    private fun bindAccountInfo(data: LeaseOrderDetailBean) {
        // clientFlag 4 is shown as Android, 2 or 3 as PC; other values leave the label unchanged.
        if (data.shfs == 0) {
            binding.llOrderzh.visibility = View.GONE
            binding.llOrderPwd.visibility = View.GONE
            if (data.clientFlag == 4) {
                binding.shFs.text = "安卓 - 上号器上号"
                binding.shPt.setBackgroundResource(R.drawable.icon_client_android)
            } else if (data.clientFlag == 2 || data.clientFlag == 3) {
                binding.shFs.text = "PC - 上号器上号"
                binding.shPt.setBackgroundResource(R.drawable.icon_client_pc)
            }
        } else if (data.shfs == 1 && data.autoLogin == 0) {
            binding.tvDetailShliudh.visibility = View.VISIBLE
            binding.llOrderPwd.visibility = View.VISIBLE
            binding.llOrderzh.visibility = View.VISIBLE
            // tvJcdj is shown here when isGuard is 1, but this method never hides it.
            if (data.isGuard == 1) {
                binding.tvJcdj.visibility = View.VISIBLE
            }

            when (data.clientFlag) {
                2 -> {
                    binding.shFs.text = "PC - 账号密码上号"
                    binding.shPt.setBackgroundResource(R.drawable.icon_client_pc)
                }

                3 -> {
                    binding.shFs.text = "网站 - 账号密码上号"
                    binding.shPt.setBackgroundResource(R.drawable.icon_client_web)
                }

                4 -> {
                    binding.shFs.text = "安卓 - 账号密码上号"
                    binding.shPt.setBackgroundResource(R.drawable.icon_client_android)
                }

                5 -> {
                    binding.shFs.text = "苹果 - 账号密码上号"
                    binding.shPt.setBackgroundResource(R.drawable.icon_client_apple)
                }

                else -> {}
            }

            // At orderStatus 2 the credentials are masked and both copy buttons are hidden.
            if (data.orderStatus != 2) {
                binding.tvOrderZh.text = data.zh
                binding.tvOrderPwd.text = data.mm
                binding.tvCopyZh.visibility = View.VISIBLE
                binding.tvCopyPwd.visibility = View.VISIBLE
            } else {
                binding.tvOrderZh.text = "*********************"
                binding.tvOrderPwd.text = "*********************"
                binding.tvCopyZh.visibility = View.GONE
                binding.tvCopyPwd.visibility = View.GONE
            }
        } else if (data.shfs == 2) {
            binding.llOrderPwd.visibility = View.GONE

            // The QQ row is filled and shown only for clientFlag 2 or 3; for other flags only the
            // password row is hidden.
            if (data.clientFlag == 2 || data.clientFlag == 3) {
                binding.shFs.text = "网站 - 协助上号"
                binding.shPt.setBackgroundResource(R.drawable.icon_client_web)
                binding.tvZhType.text = "客服QQ"
                binding.tvOrderZh.text = data.remoteQq
                binding.llOrderzh.visibility = View.VISIBLE
            }
        } else if (data.shfs == 3) {
            binding.tvDetailShliudh.visibility = View.VISIBLE

            if (data.clientFlag == 4) {
                binding.shFs.text = "安卓 - 快速上号"
                binding.shPt.setBackgroundResource(R.drawable.icon_client_android)
            } else if (data.clientFlag == 5) {
                binding.shFs.text = "苹果 - 快速上号"
                binding.shPt.setBackgroundResource(R.drawable.icon_client_apple)
            }
            // gid must not be null. The reply on shHelpImagesLiveData may hide tvDetailShliudh
            // again if the list is empty.
            viewModel.requestShHelpImages(appContext, data.gid!!)
        }

        // The second-password row depends only on dnf_second_pwd, whatever the shfs value.
        if (!TextUtils.isEmpty(data.dnf_second_pwd)) {
            binding.llSecondPwd.visibility = View.VISIBLE
            binding.tvSecondPwd.text = data.dnf_second_pwd
        } else {
            binding.llSecondPwd.visibility = View.GONE
        }
    }

    private fun showProgressDialog() { // 显示初始化progressDialog 进度条最先显示
        // Each call makes a new dialog and replaces the reference; this method does not stop an
        // earlier dialog.
        progressDialog = JcdjProgressDialog.newInstance()
        progressDialog?.show((appContext as OrderDetailActivity).supportFragmentManager)
    }

    /**
     * A single stateless listener, used only as the click target of the revoke hint, that opens
     * the balance screen when the user service is present.
     */
    private object UserCenterClickListener : View.OnClickListener {
        override fun onClick(view: View) {
            //get routerService UserService
            val service = UserServiceProvider.service
            if (null != service) {
                service.openMyBalance()
            }
        }
    }
}
