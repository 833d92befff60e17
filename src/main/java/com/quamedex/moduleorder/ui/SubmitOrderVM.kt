/*
 * Runs the rent-order flow for one goods item: the screen fills the public fields (rent id, hours,
 * amounts, flags), then calls an entry point such as submitOrder, loadGameInfo or showReletDialog.
 * A new order can pass a precheck task, a device and installed-app report, a large-payment check,
 * and then reportOrder. reportOrder builds the request map from the fields and either checks the
 * balance first or posts the order directly. handleOrderResult then turns the response status into
 * a page change, dialog or toast. Renewals go through submitReletOrder instead, and the loading UI
 * is shown and hidden through defUI events around these network calls.
 */
package com.quamedex.moduleorder.ui

import android.app.Activity
import android.content.Intent
import android.os.Build
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.ui.dialog.DialogDefaultStyle
import com.quamedex.libcommon.util.RootChecker
import com.quamedex.libcommon.util.logBaiduEvent
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.RechargeAndOrderLimitVO
import com.quamedex.modulecommonex.vo.RedPackageVO
import com.quamedex.modulecommonex.vo.RentGoodsDetailVO
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginToolsVO
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginWhiteToolVO
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.report.AppReportCollector
import com.quamedex.moduleorder.rentway.RentWay
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.GlobalScope

/**
 * Order form state is held in mutable public fields that are read at the moment a request map is
 * built, so callers must set them before starting a submit method.
 */
class SubmitOrderVM : QuameDexBaseViewModel() {
    // 是否推荐（is_recom）
    var recommendFlag = 0
    var isPreferential = false
    // 是否预约租
    var isAppointment = false
    // 是否特价（isTejia）
    var isSpecialOffer = false
    // 是否使用分享卡
    var isShareCard = false
    /**
     * Supplies zone and server names to the renewal dialog, cardId for share-card orders and
     * isCollect for the collect toggle, and is passed whole to the success page.
     */
    var goodsDetail: RentGoodsDetailVO? = null
    /**
     * Platform and shop red packets supply the ids and balances that are sent next to redPayAmount
     * and shopRedPayAmount.
     */
    var redPackage: RedPackageVO? = null
    /**
     * rechargeMoneyLimit is passed to the recharge dialog, and orderLimit drives the
     * remaining-hours toast after a successful order.
     */
    var limitInfo: RechargeAndOrderLimitVO? = null
    // 余额校验结果
    val moneyCheckLiveData = MutableLiveData<Boolean>()
    /**
     * Sent as actId when ordering, as hid in the large-payment check and as gid when toggling the
     * collect state.
     */
    var rentId = ""
    var rentHours = ""
    /**
     * Added as trade_no only when non-empty; also used as the refund key and handed to the order
     * failure dialog.
     */
    var tradeNo = ""

    // 续租时提交的订单id
    var orderId = ""

    // 免费试玩参数（free_play）
    var freePlay = ""

    var couponCode = ""

    /**
     * Read only by the renewal dialog as its preselected duration.
     */
    var selectedHours = "0"

    // 实际支付金额
    var payMoney = ""

    // 支付密码
    var payPassword = ""

    // 预约的时间字符串
    var appointmentTime = ""

    // 店铺红包抵扣的金额
    var shopRedPayAmount = ""

    // 平台红包抵扣的金额
    var redPayAmount = ""

    /**
     * Sent as a number by reportOrder but as a string by checkMoneySmart and submitReletOrder.
     */
    var rentType = 1

    init {
        RentWay.RENT_WAY_NOW
    }

    /** 本地缓存判断是否已设置支付密码。 */
    val hasPayPassword: Boolean
        get() = userCache.boolean("user_has_pay_password", false)

    /** 当前是否要求支付前校验。 */
    val isPayVerifyRequired: Boolean
        get() = userCache.boolean("user_pay_verify_pay", false)

    /**
     * 获取当前 Activity
     */
    fun getCurrentActivity(): Activity? = DFContextPotion.currentActivity()
    /**
     * Returns without showing anything when there is no order data or no pay service; the
     * special-offer flag goes out as 1/0 and the jump flag is true only when jump_pcenter_recharge
     * equals 1.
     */
    private fun showPayDialog(supportFragmentManager: FragmentManager, orderInfo: OrderSuccessVO?) {
        orderInfo ?: return
        PayRouterLocator.getService()?.showRechargeDialog(
            supportFragmentManager,
            orderInfo.add_message,
            orderInfo.hint_text,
            orderInfo.need_pay_money,
            orderInfo.hid.toString(),
            limitInfo?.rechargeMoneyLimit,
            orderInfo.alipayType,
            orderInfo.wxpayType,
            orderInfo.huabeiType,
            orderInfo.ysfType,
            orderInfo.rent_way,
            if (isSpecialOffer) 1 else 0,
            orderInfo.jump_pcenter_recharge == 1,
        )
    }
    /**
     * Both the verify-required case and the has-password case call startPayment without a new
     * loading UI, because the callers have already shown it; otherwise loading is hidden and the
     * no-password dialog is shown instead.
     */
    private fun checkPayCondition(supportFragmentManager: FragmentManager) {
        viewModelScope.safetyLaunch {
            when {
                isPayVerifyRequired -> startPayment(supportFragmentManager,false)
                hasPayPassword -> startPayment(supportFragmentManager,false)
                else -> {
                    defUI.dismissDialogEvent.call()
                    DialogDefaultStyle.create(NoPayPasswordDialogConfig).show(supportFragmentManager)
                }
            }
        }
    }
    // 续租弹框
    fun showReletDialog(supportFragmentManager: FragmentManager) {
        // The first argument is the zone and server names joined with a slash, for example "Zone
        // A/Server 3".
        ReletOrderDialog.newInstance(
            "${goodsDetail?.gameZoneName}/${goodsDetail?.gameServerName}",
            goodsDetail?.shfsMap,
            rentHours,
            selectedHours,
            payMoney
        ).apply {
            // Loading is shown before the renewal request; submitReletOrder hides it once the
            // response arrives.
            setPositiveCallBack {
                defUI.showDialogEvent.call()
                submitReletOrder(supportFragmentManager)
            }
        }.show(supportFragmentManager)
    }
    // 先执行前置校验，通过后执行 successBlock
    private fun runAfterPrecheck(supportFragmentManager: FragmentManager, successBlock: () -> Unit) {
        // The precheck task receives this ViewModel, the success block and the fragment manager,
        // and runs in viewModelScope, so it is cancelled together with the ViewModel.
        viewModelScope.safetyLaunch { CheckUserFactNameTask(this@SubmitOrderVM, successBlock, supportFragmentManager).run() }
    }


    // 拉取游戏信息，缓存白名单后上报设备信息
    fun loadGameInfo(supportFragmentManager: FragmentManager, gameId: String?) {
        viewModelScope.safetyLaunch {
            // gameId must be non-null here; the request carries only the user token and the game
            // id.
            val resp = OrderApi.instance.autoLoginGames(
                mutableMapOf("token" to userCache.string("user_token"), "gameid" to gameId!!)
            )
            if (resp.isSuccessful) {
                // The white tool list is cached as JSON under "app_white_list" before the device
                // report runs.
                appCache.put("app_white_list", GsonUtils.toJson(resp.data?.whiteToolList))
                // writeRoot is turned into a string, so a missing value becomes "null" and matches
                // none of the cases in reportDeviceInfo, which then skips the root check.
                reportDeviceInfo(supportFragmentManager,resp.data?.writeRoot.toString(),resp.data?.toollist,resp.data?.whiteToolList)
            } else {
                showToast(resp.message)
            }
        }
    }
    // 上报设备信息；root 或存在黑名单应用时拦截下单并弹窗，否则进入大额支付校验
    suspend fun reportDeviceInfo(
        supportFragmentManager: FragmentManager,
        reportStatus:String?,
        blackNameList:List<AutoLoginToolsVO>?,
        whiteNameList:List<AutoLoginWhiteToolVO>?){
        val params = mutableMapOf<String, Any?>(
            "userName" to (userCache.get("user_id", "") as String),
            "hdid" to CommonConfig.getDeviceInfo().deviceId,
        )
        // "1" blocks the order on a rooted device, "2" only marks the device as rooted and goes
        // on, and "3" or any other value skips the root check.
        when(reportStatus){
            "1"->{
                if (RootChecker.isRooted()) {
                    params["is_root"] = "1"
                    // The report is launched on GlobalScope, so it is not tied to viewModelScope
                    // and may outlive this screen.
                    GlobalScope.launchBackground(ReportDeviceInfoConfig(params)::sendParams)
                    defUI.dismissDialogEvent.call()
                    DialogDefaultStyle.create(RootDialogConfig::configureRootDialog).show(supportFragmentManager)
                    // Returning here skips the app collection and the large-payment check, so the
                    // order stops at the root dialog.
                    return
                }
            }
            "2"->{
                if (RootChecker.isRooted()) {
                    params["is_root"] = "1"
                }
            }
            "3"->{

            }
        }
        // A null result means neither the white string nor the black string is reported.
        val result: Map<String, String>? = AppReportCollector.collectReports(blackNameList, whiteNameList)
        val whitestr = result?.get("whitestr")
        val blackstr = result?.get("blackstr")
        if (!whitestr.isNullOrEmpty()) {
            // The whitelist report is sent whether or not any blacklisted app is found.
            GlobalScope.launchBackground(ReportParamsConfig(whitestr,params)::launchSafely)
        }
        // A non-empty black string blocks the order: the app list is added as appstr, reported,
        // and the risk dialog replaces the large-payment check.
        if (!blackstr.isNullOrEmpty()) {
            params["appstr"] = blackstr
            GlobalScope.launchBackground(ReportDeviceInfoAsyncConfig(params)::sendParamsSafely)
            defUI.dismissDialogEvent.call()
            DialogDefaultStyle.create(RiskDialogConfig::configureRiskDialog).show(supportFragmentManager)
        } else {
            // Only a clean device reaches checkLargePay, which reads the current rentId and
            // payMoney fields.
            GlobalScope.launchBackground(DeviceInfoReporter(params))
            // 放行到大额金额验证
            checkLargePay(supportFragmentManager,rentId, payMoney)
        }
    }

    // 真实下单接口，拼装完整 params 后发 addRentOrder；按错误码展示对应弹窗。
    fun reportOrder(supportFragmentManager: FragmentManager) {
        viewModelScope.safetyLaunch {
            // linkedMapOf keeps the keys in insertion order, and the optional keys below are
            // appended after the fixed ones.
            val params = linkedMapOf<String, Any?>(
                "token" to userCache.string("user_token"),
                "sys" to CommonConfig.getDeviceInfo().deviceId,
                "android_imei" to CommonConfig.getDeviceInfo().imei,
                "actId" to rentId,
                // 预约租 2，否则 1
                "rentWay" to if (isAppointment) 2 else 1,
                // 有免费试玩时租期固定为 1
                "rentHours" to if (freePlay.length>0) "1" else rentHours,
                "rentType" to rentType,
                "clientInfo" to "android~${Build.MANUFACTURER}~${Build.MODEL}",
                "isTejia" to if (isSpecialOffer) 1 else 0,
                "is_recom" to recommendFlag,
                "version" to 510,
                "share_card" to if (isShareCard) "1" else "0",
            )
            // 预约租
            if (isAppointment) {
                // An appointment without a chosen time stops here with a toast and hides the
                // loading UI, so no request is sent.
                if (appointmentTime.isEmpty()){
                    showToast("请选择预约时间！")
                    defUI.dismissDialogEvent.call()
                    return@safetyLaunch
                }else{
                    params["apntTimeStart"] = appointmentTime
                    params["hongbao"] = "0"
                }
            }else{
                // 分享卡与红包互斥
                if (redPayAmount.length > 0 && !isShareCard) {
                    // A platform packet with is_env 1 sends only is_env and env_hb_id; any other
                    // packet sends hongbao "1" with the amount, balance and id, so redPayAmount
                    // "5" gives redenpay "5".
                    if (redPackage?.platformRedPackage?.is_env == 1){
                        params["is_env"] = "1"
                        params["env_hb_id"] = redPackage?.platformRedPackage?.id.toString()
                    }else{
                        params["hongbao"] = "1"
                        params["redenpay"] = redPayAmount
                        params["redenmoney"] = redPackage?.platformRedPackage?.balance.toString()
                        params["hongbao_id"] = redPackage?.platformRedPackage?.id.toString()
                    }
                }else{
                    // A share card or an empty red-packet amount sends hongbao "0".
                    params["hongbao"] = "0"
                }
                // The shop packet follows the same rule as the platform packet and is likewise
                // dropped when a share card is used.
                if (shopRedPayAmount.length>0 && !isShareCard ){
                    params["shop_hongbao"] = "1"
                    params["shop_redenpay"] = shopRedPayAmount
                    params["shop_redenmoney"] = redPackage?.shopRedPackage?.money.toString()
                    params["shop_hongbao_id"] = redPackage?.shopRedPackage?.id.toString()
                }else{
                    params["shop_hongbao"] = "0"
                }
                // paymoney is added whenever either red-packet amount is non-empty, even if the
                // share card dropped the packets above.
                if (redPayAmount.length>0||shopRedPayAmount.length>0){
                    if (redPackage?.platformRedPackage?.is_env == 1){
                        params["paymoney"] = payMoney
                    }else{
                        params["paymoney"] = payMoney
                    }
                }
            }
            // A share-card order always sends card_id, redenpay and paymoney, whatever was decided
            // for red packets.
            if (isShareCard){
                params["card_id"] = goodsDetail?.cardId.toString()
                params["redenpay"] = redPayAmount
                params["paymoney"] = payMoney
            }

            // Free play adds its key and the pay amount; the hours were already forced to "1" when
            // the map was built.
            if (freePlay.length>0){
                params["free_play"] = freePlay
                params["paymoney"] = payMoney
            }
            if (tradeNo.length>0){
                params["trade_no"] = tradeNo
            }
            if (payPassword.length>0){
                params["password"] = payPassword
            }
            // 检查是否已输入支付密码
            if (payPassword.length==0){
                if (isPayVerifyRequired){
                    // 需要支付校验时直接下单
                    handleOrderResult(supportFragmentManager,OrderApi.instance.addRentOrder(params))
                }else{
                    checkMoney(supportFragmentManager,params)
                }
            }else{
                handleOrderResult(supportFragmentManager,OrderApi.instance.addRentOrder(params))
            }

        }
    }

    // 退款请求，结果以弹窗展示。
    fun requestRefund(supportFragmentManager: FragmentManager,pay_source:String?){
        // pay_source is converted with toString, so a null value is sent as "null"; the refund
        // response is shown in a dialog whatever its status.
        viewModelScope.safetyLaunch{
            val params = mutableMapOf(
                "token" to userCache.string("user_token"),
                "trade_no" to tradeNo,
                "pay_source" to pay_source.toString(),
            )
            DialogDefaultStyle.create(RefundResultConfig(OrderApi.instance.refundPayment(params))).show(supportFragmentManager)
        }
    }

    // 点击下单按钮的入口，先走前置校验。
    fun submitOrder(supportFragmentManager: FragmentManager){
        // Loading is shown before the precheck, and QuickRentSubmitLambda is the block that runs
        // once the precheck passes.
        defUI.showDialogEvent.call()
        runAfterPrecheck(supportFragmentManager, QuickRentSubmitLambda(this, supportFragmentManager))

    }
    // 前置校验通过后进入 checkPayCondition
    fun retryPreCheck(supportFragmentManager: FragmentManager){
        // Same steps as submitWithConfirm: show loading, then run the precheck with
        // checkPayCondition as the success block.
        defUI.showDialogEvent.call()
        runAfterPrecheck(supportFragmentManager) { checkPayCondition(supportFragmentManager) }

    }
    /**
     * checkPayCondition passes false because loading is already on screen when it gets here.
     */
    fun startPayment(supportFragmentManager: FragmentManager, isNeedLoadingUI:Boolean) {
        if (isNeedLoadingUI){
            defUI.showDialogEvent.call()
        }
        // The health-time check is built with this ViewModel and the fragment manager and then
        // invoked as a function inside viewModelScope.
        viewModelScope.safetyLaunch { CheckHealthTimeCoroutine(this@SubmitOrderVM,supportFragmentManager)() }

    }
    // 大额支付检测
    suspend fun checkLargePay(supportFragmentManager: FragmentManager,rentId: String?, payMoney: String?){
        // rentId and payMoney must both be non-null, and type is always sent as "1".
        val params = mutableMapOf(
            "token"  to userCache.string("user_token"),
            "hid" to rentId!!,
            "type" to "1",
            "amount" to payMoney!!
        )
        val response = OrderApi.instance.verifyLargePay(params)
        // 1 opens face verification, 2 shows the server message, 0 needs no verification, and 3
        // opens the real-name page. Other statuses take no action.
        when(response.status){
            // Face verification needs a current activity, verify_id and rname; the page opens only
            // when the pay service is available.
            1->{
                defUI.dismissDialogEvent.call()
                PayRouterLocator.getService()?.let { service ->
                    val activity = getCurrentActivity()!!
                    val verifyId = response.data?.verify_id!!
                    val rname = response.data?.rname!!
                    service.skipFaceCheckPage(activity, rname = rname, verifyId = verifyId)
                }

            }
            2->{
                defUI.dismissDialogEvent.call()
                showToast(response.message)
            }
            // 无须大额支付验证，直接下单
            0->{
                // Loading stays on screen here, because reportOrder hides it later through
                // checkMoney, handleOrderResult or the missing-appointment branch.
                reportOrder(supportFragmentManager)
            }
            3->{
                defUI.dismissDialogEvent.call()
                UserServiceProvider.getService()?.openBindIdCard()
            }
        }
    }
    // 余额检测
    suspend fun checkMoney(supportFragmentManager: FragmentManager,params: Map<String, Any?>){
        // Loading is hidden as soon as the response arrives, before any branch runs.
        val response = OrderApi.instance.checkUserMoney(params)
        defUI.dismissDialogEvent.call()
        if (response.isSuccessful){
            // On a sufficient balance the password dialog opens, and PasswordSubmitAction receives
            // the entered password together with this ViewModel.
            val dialog = PayPasswordDialog.newInstance()
            dialog.setCallback(PasswordSubmitAction(this,supportFragmentManager))
            dialog.show(supportFragmentManager)
        }else if(response.status == 2029 || response.status == 2030) {
            // 2029/2030 弹出充值弹窗
            showPayDialog(supportFragmentManager,response.data)
        }else {
            showToast(response.message)
        }
    }


    // 余额校验，结果通过 moneyCheckLiveData 发出
    fun checkMoneySmart(){
        // Builds a lighter version of the reportOrder map: no device fields, no appointment time,
        // no shop packet and no is_env branch.
        viewModelScope.safetyLaunch{
            val params = mutableMapOf<String,Any?>(
                "token" to userCache.string("user_token"),
                "actId" to rentId,
                "rentType" to rentType.toString(),
                "rentHours" to rentHours,
                "isTejia" to if (isSpecialOffer) 1 else 0,
            )
            if (isAppointment) {
                params["hongbao"] = "0"
            } else {
                if (redPayAmount.length > 0 && !isShareCard) {
                    params["hongbao"] = "1"
                    params["redenpay"] = redPayAmount
                    // When a red-packet amount is set, the platform packet balance and id must be
                    // non-null.
                    params["redenmoney"] = redPackage?.platformRedPackage?.balance!!
                    params["hongbao_id"] = redPackage?.platformRedPackage?.id!!
                }else{
                    params["hongbao"] = "0"
                }
                if (redPayAmount.length>0||shopRedPayAmount.length>0){
                    if (redPackage?.platformRedPackage?.is_env == 1){
                        params["paymoney"] = payMoney
                    }else{
                        params["paymoney"] = payMoney
                    }
                }
            }
            if (isShareCard){
                // A share-card check requires goodsDetail and its cardId to be non-null.
                params["card_id"] = goodsDetail?.cardId!!
                params["redenpay"] = redPayAmount
                params["paymoney"] = payMoney
            }

            if (freePlay.length>0){
                params["free_play"] = freePlay
                params["paymoney"] = payMoney
            }
            val response = OrderApi.instance.checkUserMoneyV2(params)
            // Observers get true on success and false on 2029 or 2030; any other status posts
            // nothing, so the LiveData keeps its previous value.
            if (response.isSuccessful){
                moneyCheckLiveData.postValue(true)
            }else if(response.status == 2029 || response.status == 2030) {
                moneyCheckLiveData.postValue(false)
            }
        }


    }
    // 前置校验通过后进入 checkPayCondition
    fun submitWithConfirm(supportFragmentManager: FragmentManager) {
        defUI.showDialogEvent.call()
        runAfterPrecheck(supportFragmentManager) { checkPayCondition(supportFragmentManager) }
    }

    // 订单提交结果处理：成功跳转，失败按状态码弹窗或提示。
    fun handleOrderResult(supportFragmentManager: FragmentManager,result: ApiResponse<OrderSuccessVO>){
        // Loading is hidden first, then a success or failure event is logged according to whether
        // status equals 1.
        defUI.dismissDialogEvent.call()
        if (result.status==1)  logBaiduEvent("order_success") else logBaiduEvent("place_order_fail")
        when(result.status){
            // 下单成功
            1->{
                // The returned orderId must be non-null on success.
                userCache.string("user_order_id",result.data?.orderId!!)
                showToast("下单成功！")
                // 额度提示
                limitInfo?.let {
                    // The quota toast appears only when orderLimit is positive and the rented
                    // hours fit in it; orderLimit 8 with rentHours "3" reports 8 hours left and 3
                    // hours used.
                    if (it.orderLimit>0){
                        if (rentHours.toDouble() <= it.orderLimit){
                            showToast("您今日可租时长剩余${it.orderLimit}小时，本单将消耗${rentHours}小时。额度每日0点刷新")
                        }
                    }
                }
                // 跳转下单成功页
                getCurrentActivity()?.let { activity ->
                    val intent = Intent()
                    intent.setClass(activity, OrderSuccessActivity::class.java)
                    intent.putExtra("orderbean", result.data)
                    intent.putExtra("goodsbean", goodsDetail)
                    // The pay password goes to the success page only when pay verification is not
                    // required.
                    if (!isPayVerifyRequired){
                        intent.putExtra("orderpaypwd",payPassword)
                    }
                    // inspireStatus is added only when the goods carry an inspire_hb object.
                    goodsDetail?.inspire_hb?.let { intent.putExtra("inspireStatus", it.status) }

                    // The success page is started before the user info is synced and the
                    // current activity is finished, so going back does not return to the order
                    // form.
                    activity.startActivity(intent)

                    UserServiceProvider.getService()?.syncUserInfoInBackground()

                    activity.finish()
                }
            }
            2024->{
                // The failure dialog gets three callbacks: request a refund with the returned
                // pay_source, toggle the collect state from the current isCollect, and close the
                // current activity.
                var uiDialog = OrderFailDialog.newInstance(result.data, tradeNo)
                uiDialog.setCallbacks(
                    { requestRefund(supportFragmentManager,result.data?.pay_source) },
                    { collectSwitch(goodsDetail?.isCollect==1, rentId) },
                    { getCurrentActivity()?.finish() },
                )
                uiDialog.show(supportFragmentManager)
            }
            // 与 2024 相同处理
            2011->{
                var uiDialog = OrderFailDialog.newInstance(result.data, tradeNo)
                uiDialog.setCallbacks(
                    { requestRefund(supportFragmentManager,result.data?.pay_source) },
                    { collectSwitch(goodsDetail?.isCollect==1, rentId) },
                    { getCurrentActivity()?.finish() },
                )
                uiDialog.show(supportFragmentManager)
            }
            2030->{
                // 弹出充值弹窗
                showPayDialog(supportFragmentManager,result.data)
            }
            2029->{
                // 弹出充值弹窗
                showPayDialog(supportFragmentManager,result.data)
            }
            2031->{
                // Status 2031 opens the bind-phone dialog.
                DialogBasicStyle.create(BindPhoneDialog).show(supportFragmentManager)
            }
            // Status 20203 shows a failure dialog built from the whole response.
            20203->{
                DialogBasicStyle.create(OrderFailureDialog(result)).show(supportFragmentManager)
            }
            20412->{
                // Status 20412 shows the nested message from the response data as a toast.
                showToast(result.data?.data?.msg)
            }
            20181222->{
                // A modify_authname of 0 gets the basic-style dialog; any other value, including a
                // missing one, gets the default-style dialog.
                if (result.data?.modify_authname==0){
                    DialogBasicStyle.create(OrderSuccessDialog(result)).show(supportFragmentManager)
                }else{
                    DialogDefaultStyle.create(OrderSuccessDialogConfig(result,supportFragmentManager)).show(supportFragmentManager)
                }
            }
            20181221->{
                // Status 20181221 opens the real-name dialog.
                DialogDefaultStyle.create(RealNameDialog(supportFragmentManager)).show(supportFragmentManager)
            }
            2019021101->{
                // Status 2019021101 opens the password-error dialog, which receives this ViewModel
                // and the response.
                DialogDefaultStyle.create(PasswordErrorDialogConfig(this, result, supportFragmentManager)).show(supportFragmentManager)
            }
            2019021102->{
                // Status 2019021102 shows the set-password hint.
                DialogDefaultStyle.create(SetPasswordHintDialogConfig).show(supportFragmentManager)
            }
            2019021103->{
                // 输入支付密码后重新下单
                val dialog = PayPasswordDialog.newInstance(result.data?.pay_line!!)
                dialog.setCallback { pass ->
                    payPassword = pass
                    reportOrder(supportFragmentManager)
                }
                dialog.show(supportFragmentManager)
            }

            else->showToast(result.message)
        }
    }

    // 提交续租请求并处理响应：0 / 2031 提示信息，1 续租成功，2029 / 2030 弹充值弹窗。
    fun submitReletOrder(supportFragmentManager: FragmentManager) {
        // Renewal sends the stored orderId, and version is sent as a string here but as a number
        // in reportOrder.
        viewModelScope.safetyLaunch {
            val params = linkedMapOf(
                "token" to userCache.string("user_token"),
                "orderId" to orderId,
                "rentType" to rentType.toString(),
                "rentHours" to rentHours,
                "version" to 510.toString()
            )
            // trade_no is added only when a trade number is set, the same rule reportOrder uses.
            if (tradeNo.length > 0) {
                params["trade_no"] = tradeNo
            }
            val response = OrderApi.instance.confirmRentRenew(params)
            defUI.dismissDialogEvent.call()
            // Statuses other than 0, 1, 2029, 2030 and 2031 only hide the loading UI.
            when (response.status) {
                0 -> {
                    showToast(response.message)
                }
                2029, 2030 -> {
                    // The recharge dialog opens only when the response carries order data.
                    response.data?.let {
                        showPayDialog(supportFragmentManager, it)
                    }
                }
                1 -> {
                    // 续租成功
                    showToast("续租成功！")
                    // Success refreshes user info in the background and closes the current page.
                    UserServiceProvider.getService()?.syncUserInfoInBackground()
                    getCurrentActivity()?.finish()
                }
                2031 -> {
                    showToast(response.message)
                }
            }
        }
    }

    // 收藏游戏/取消收藏
    fun collectSwitch(isCollected: Boolean, rentId: String?) {
        // val is 1 to collect when not yet collected and 0 to remove; type is always 4, and rentId
        // must be non-null.
        viewModelScope.safetyLaunch {
            val response = OrderApi.instance.setCollect(
                mutableMapOf(
                    "token" to userCache.string("user_token"),
                    "gid" to rentId!!,
                    "type" to 4,
                    "val" to if (!isCollected) 1 else 0
                )
            )
            if (response.isSuccessful) {
                // 通知收藏状态变化
                LiveEventBus.get<Any>("order_fail_collect_event").post(goodsDetail?.isCollect != 1)
                goodsDetail?.isCollect = if (!isCollected) 1 else 0
            }
            // The server message is shown as a toast whether or not the request succeeded.
            showToast(response.message)
        }

    }
}
