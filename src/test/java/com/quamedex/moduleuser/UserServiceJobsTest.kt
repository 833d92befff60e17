/*
 * Robolectric tests that drive the user module's help, complaint, red-packet, young-mode, ban,
 * blacklist, switch, upgrade and refund screens against the shared test backend. Each test logs a
 * user in through UserTestKit, which stores the token in the user cache. It then opens a screen by
 * its route or by an intent the app started, acts on its views, and polls with await or awaitToast
 * until the UI or a toast shows the result. Some tests also check the backend's state directly
 * through post or index. Screens the app starts are taken one by one with nextStarted, so each
 * start must be consumed in the order the app made it, or a later start is read in its place.
 */
package com.quamedex.moduleuser

import android.content.ContextWrapper
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.quamedex.modulecommonex.home.HomeNavigator
import com.quamedex.libbase.cache.userCache
import com.quamedex.moduleuser.UserTestKit.await
import com.quamedex.moduleuser.UserTestKit.awaitToast
import com.quamedex.moduleuser.UserTestKit.backend
import com.quamedex.moduleuser.UserTestKit.click
import com.quamedex.moduleuser.UserTestKit.index
import com.quamedex.moduleuser.UserTestKit.nextStarted
import com.quamedex.moduleuser.UserTestKit.start
import com.quamedex.moduleuser.UserTestKit.type
import com.quamedex.moduleuser.UserTestKit.verifiedUserWithPayPassword
import com.quamedex.moduleuser.UserTestKit.logIn
import com.quamedex.moduleuser.UserTestKit.logInNewUser
import com.quamedex.moduleuser.UserTestKit.open
import com.quamedex.moduleuser.UserTestKit.post
import com.quamedex.moduleuser.UserTestKit.text
import com.quamedex.moduleuser.UserTestKit.token
import com.quamedex.moduleuser.ui.activity.*
import com.quamedex.moduleuser.vo.RedPacketBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.quamedex.moduleuser.ui.MyComplaintOrderFragment
import com.quamedex.moduleuser.ui.fragment.ProposalFragment
import com.quamedex.moduleuser.ui.fragment.UpgradeMerchantFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import robo.AppTestRunner

/** moduleuser part 2: help and service, complaints, red packets, young mode, bans, blacklist, switches. */
@RunWith(AppTestRunner::class)
class UserServiceJobsTest {

    @Before
    fun start() {
        // Reading the getter calls Backend.shared() before any test posts to it.
        backend
        // Drops the log-in a previous test stored, so every test begins logged out and must log in
        // itself.
        userCache.clearAll()
    }

    /** The help centre's problem list shows the server's questions. */
    @Test
    fun problemListShowsTheQuestions() {
        logIn()
        val page = open<ChatListActivity>("/user/chat_list")
        // The list's adapter must hold exactly three rows, the seed backend's questions. await
        // keeps idling the main looper until the request's answer is bound.
        await("the problems") { page.binding.problemsList.adapter?.itemCount == 3 }
    }

    /** The red-packet page shows the count, the platform packets under 平台红包 and a claimed shop packet under 店铺红包. */
    @Test
    fun redPacketPageShowsTheCount() {
        logInNewUser() // holds the newcomer packet: 5 off from 10
        post("Appv2/Hongbao/receiveShopHb", "token" to token(), "shop_uid" to "20001", "item_id" to 2) // 5 off from 30
        // The count comes from the server rather than being hard-coded, so the label check holds
        // whatever packets the new user holds.
        val count = post("Appv2/Hongbao/getCount", "token" to token())["data"].asJsonObject["hbCount"].asInt
        val page = open<NewRedPacketManageActivity>("/user/my_red_packet")
        await("the count") { text(page.binding.count) == "当前可用红包${count}个" }
        // Switches the pager and then reads that tab fragment's list. A view or adapter not yet in
        // place gives an empty list, so the await around it keeps polling instead of failing.
        fun tab(i: Int): List<RedPacketBean> {
            page.binding.viewPager.currentItem = i // as a tap on the tab's title does
            val list = page.tabFragments[i].view?.findViewById<RecyclerView>(R.id.recyclerView)
            return (list?.adapter as? BaseQuickAdapter<*, *>)?.data?.map { it as RedPacketBean }.orEmpty()
        }
        // The platform tab must hold one row, typed 平台红包, whose money minus usemoney is 5.0.
        await("the platform packet") { tab(0).map { it.typeText to it.money - it.usemoney } == listOf("平台红包" to 5.0) }
        // The only shop row is the packet claimed above, with its shop name and its 满30可用 memo.
        await("the shop packet") { tab(1).map { it.shopName to it.memo } == listOf("星辰号铺" to "满30可用") }
    }

    /** An adult is told that no restriction applies. */
    @Test
    fun antiIndulgePageTellsAnAdultHeIsNotRestricted() {
        logIn()
        open<AntiIndulgeActivity>("/user/anti_indulge")
        // The seed user logged in by password is an adult, so the page only shows this toast.
        awaitToast("您不受防沉迷限制")
    }

    /** The credit-score page lists the score history (none for a new account). */
    @Test
    fun creditScorePageLoads() {
        logInNewUser()
        val page = open<CreditScoreActivity>("/user/credit_score")
        // The adapter counts at least one row, even though the server's history for a new account
        // is empty, as the next line checks.
        await("the list") { (page.binding.recyclerView.adapter as RecyclerView.Adapter<*>).itemCount >= 1 }
        assertEquals(0, post("Appv2/User/xyScoreList", "token" to token())["data"].asJsonObject["list"].asJsonArray.size())
    }

    /** Rule: the young-mode password must be entered the same twice. */
    @Test
    fun youngModePasswordMustBeConfirmed() {
        logInNewUser()
        // Started from a bare intent without the isYoungModeOpen extra, which the turn-off case
        // passes.
        val page = start<YoungPasswordActivity>(Intent(app(), YoungPasswordActivity::class.java))
        typeDigits(page.binding.etSmsCode, "1234")
        // A second entry that differs from the first, 1234 against 5678, must bring up the
        // mismatch tip.
        typeDigits(page.binding.etSmsCode, "5678")
        await("the mismatch tip") { text(page.binding.tvTip) == "两次密码不一致，请重新输入" }
    }

    /** The customer-service page loads the IM address the server gives with a new IM token. */
    @Test
    fun j71_clientServiceLoadsTheImPage() {
        logIn()
        val page = open<ClientServiceActivity>("/user/client_service")
        // page.binding.webView is a holder whose view is the real WebView. Comparing with true
        // keeps polling while no URL has loaded yet and lastLoadedUrl is null.
        await("the IM page") { (page.binding.webView.view as android.webkit.WebView).let { shadowOf(it).lastLoadedUrl }?.contains("im_token=") == true }
    }

    /** A proposal and a bug report reach the server; the help centre leads to both and to 在线客服; the first tap on the type header opens the list. */
    @Test
    fun j72_feedbackAndBugReport() {
        logIn()
        // navigateTo only starts an activity, which the next nextStarted picks up.
        HomeNavigator.navigateTo("native://UserHelpCenterActivity", false)
        val help = start<UserHelpCenterActivity>(nextStarted())
        click(help.binding.titleBar.rightView) // 在线客服 opens at the first tap
        // Consumes the customer-service start, so the starts that follow are read in order.
        assertEquals(ClientServiceActivity::class.java.name, nextStarted().component?.className)
        click(help.findViewById(R.id.ll_complaint))
        // ComplaintActivity hosts a ProposalFragment. first() throws if there is none, and
        // requireView throws if its view is not created.
        val proposal = start<ComplaintActivity>(nextStarted()).supportFragmentManager.fragments.filterIsInstance<ProposalFragment>().first().requireView()
        type(proposal.findViewById(R.id.et_ly), "希望增加夜间包时")
        type(proposal.findViewById(R.id.et_phone), "13800000001")
        type(proposal.findViewById(R.id.et_qq), "123456")
        click(proposal.findViewById(R.id.btn_submit))
        awaitToast("提交成功，感谢您的反馈")
        click(help.findViewById(R.id.ll_bug))
        val bug = start<BugSubmissionActivity>(nextStarted())
        // Comparing the dialog's base context with the bug page keeps a dialog from an earlier
        // screen from satisfying the wait.
        await("the bug types") { ShadowDialog.getLatestDialog()?.let { (it.context as ContextWrapper).baseContext == bug && !it.isShowing } == true } // its loading dialog closed
        click(bug.findViewById(R.id.tv_bug_type)) // App is checked: its types open
        val crash = bug.findViewById<TextView>(R.id.tv_type0)
        // The first type must read 闪退 and be on screen after the header tap.
        assertEquals("闪退" to true, text(crash) to crash.isShown)
        click(crash)
        type(bug.binding.etTitle, "闪退")
        type(bug.binding.bugContent, "打开订单页闪退")
        type(bug.binding.editPhone, "13800000001")
        type(bug.binding.editQq, "123456")
        click(bug.findViewById(R.id.btn_submit))
        awaitToast("提交成功，感谢您的反馈")
    }

    /** My complaint, the owner's answer accepted (refunded), and the complaint's screenshots. */
    @Test
    fun j73_myComplaintsRulingAndScreenshots() {
        val token = verifiedUserWithPayPassword()
        // The balance of 100 lets the order below be paid with the pay password.
        recharge(token, 100)
        val order = post("Appv2/Rent/rentOrderAdd", "token" to token, "actId" to "2002", "rentHours" to 2, "password" to "123456")["data"].asJsonObject["orderId"].asString
        // imgUrls holds one screenshot URL ending in the | separator, and the screenshot page must
        // later show exactly one row for it.
        post("Appv2/Rent/complainOrder", "token" to token, "orderId" to order, "complainType" to "22", "complainContent" to "账号无装备", "imgUrls" to backend.baseUrl() + "uploads/a.png|")
        val complaint = post("Appv2/User/rentComplaintList", "token" to token, "complaintType" to "all")["data"].asJsonArray[0].asJsonObject["id"].asString
        // The backend answers the complaint with a 5.0 refund, which the balance check at the end
        // expects.
        assertTrue(backend.answerComplaint(complaint, 5.0, "退还5元"))
        HomeNavigator.navigateTo("native://MyComplaintOrderActivity", false)
        val page = start<MyComplaintOrderActivity>(nextStarted())
        assertFalse(page.binding.llSearch.isShown) // no search row until 搜索
        click(page.binding.titleBar.rightView)
        assertTrue(page.binding.llSearch.isShown)
        click(page.findViewById(R.id.tv_cancle))
        assertFalse(page.binding.llSearch.isShown)
        // Looked up anew on each call rather than held, so every poll reads the fragment's current
        // view.
        val list = { page.supportFragmentManager.fragments.filterIsInstance<MyComplaintOrderFragment>().first().requireView().findViewById<RecyclerView>(R.id.rcv_list) }
        await("my complaint") { rows(list()) == 1 }
        com.quamedex.modulelogin.LoginTestKit.clickRow(list(), 0)
        val detail = start<TenantComplaintDealDetailActivity>(nextStarted())
        // The buyer-deal row becomes visible once the detail has loaded the owner's answer.
        await("the owner's answer") { detail.binding.llBuyerDeal.visibility == View.VISIBLE }
        assertFalse(detail.binding.etBuyerDeal.isShown) // "agree" is chosen: no box for a reason to disagree
        click(detail.findViewById(R.id.tv_view_screenshot))
        val shots = start<ScreenShotActivity>(nextStarted())
        await("the screenshot") { rows(shots.binding.rcvScreenShot) == 1 }
        // Taken before the refund is accepted, so the check below compares against the real
        // starting balance.
        val before = index()["jkx_usermoney"].asDouble
        click(detail.findViewById(R.id.tv_sure_disagree)) // "agree" is chosen by default
        await("the refund") { detail.isFinishing }
        // The balance must rise by exactly the 5.0 answered, within 0.001. A start of 80.0 must
        // end at 85.0.
        assertEquals(before + 5, index()["jkx_usermoney"].asDouble, 0.001)
    }

    /** Young mode turned on with a password set twice, and off with that password. */
    @Test
    fun j75_youngModeOnAndOff() {
        verifiedUserWithPayPassword()
        val mode = open<YoungModeActivity>("/user/young_mode")
        // A non-empty status text shows the young-mode info has loaded before the button is
        // tapped.
        await("the young-mode info") { mode.binding.tvYoungModeStatus.text.isNotEmpty() }
        click(mode.binding.btnOk)
        val set = start<YoungPasswordActivity>(nextStarted())
        typeDigits(set.binding.etSmsCode, "1357")
        // The same four digits entered twice confirm the password and turn the mode on.
        typeDigits(set.binding.etSmsCode, "1357")
        awaitToast("青少年模式已开启")
        // With isYoungModeOpen set, the page takes one entry of the password and turns the mode
        // off.
        val off = start<YoungPasswordActivity>(Intent(app(), YoungPasswordActivity::class.java).putExtra("isYoungModeOpen", true))
        typeDigits(off.binding.etSmsCode, "1357")
        awaitToast("青少年模式已关闭")
    }

    /** The ban's detail and an appeal that lifts it at once. */
    @Test
    fun j77_banDetailAndUnbanAppeal() {
        logInNewUser()
        // The backend's ban call must succeed for the user now in the cache, with the reason the
        // page must show.
        assertTrue(backend.ban(userCache.string("user_id"), "恶意投诉", 1, 1))
        val page = open<ForcePlayDetailActivity>("/user/force_play_detail")
        // Both the reason and the status text 允许 must be bound before the appeal button is tapped.
        await("the ban") { text(page.binding.tvReason) == "恶意投诉" && text(page.binding.tvStatus) == "允许" }
        click(page.findViewById(R.id.bt_forcePlay))
        awaitToast("解封成功")
        // A lifted ban leads on to UnblockSuccessActivity.
        assertEquals(UnblockSuccessActivity::class.java.name, nextStarted().component!!.className)
    }

    /** A user from the blacklist ranking is added with a reason, then removed from my blacklist. */
    @Test
    fun j78_blacklistAddAndRemove() {
        logInNewUser()
        // Read before the next log-in overwrites user_id in the cache. This first new user is the
        // one blacklisted.
        val target = userCache.string("user_id")
        // A second new user, whose token logInNewUser returns, blacklists the target so the target
        // can show in the ranking.
        post("Appv2/Userhmd/addBlack", "token" to logInNewUser(), "userid" to target, "remark" to "恶意投诉")
        // A third user, who has blacklisted no one, browses the ranking and later owns the
        // blacklist checked at the end.
        logInNewUser()
        HomeNavigator.navigateTo("native://BlackNameManagerActivity?type_int=1", false)
        val rank = start<BlackNameManagerActivity>(nextStarted())
        // The ranking shows only the first three characters of the id followed by **, so an id
        // 10042 appears as 100**. Only bound child views are searched.
        val row = { rank.binding.recyclerView.children.firstOrNull { it.findViewById<TextView>(R.id.tv_user_id)?.text == target.take(3) + "**" } }
        await("the ranking") { row() != null }
        click(row()!!.findViewById(R.id.tv_doblack))
        // The add-reason dialog is the activity's first DialogFragment.
        val dialog = rank.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().first().requireView()
        click(dialog.findViewById(R.id.tv_ensure))
        awaitToast("请填写加入黑名单的原因")
        // Twenty-five characters go past the 20-character limit, so the limit toast must appear.
        type(dialog.findViewById(R.id.add_content), "骂".repeat(25))
        awaitToast("最多输入20字")
        type(dialog.findViewById(R.id.add_content), "骂人")
        click(dialog.findViewById(R.id.tv_ensure))
        awaitToast("拉黑成功")
        val mine = open<BlackNameManagerActivity>("/user/black_name_manager")
        await("my blacklist") { mine.binding.recyclerView.getChildAt(0) != null }
        click(mine.binding.recyclerView.getChildAt(0).findViewById(R.id.tv_dounblack))
        awaitToast("已移出黑名单")
        // The server's list for the third user must be empty after the removal.
        assertEquals(0, post("Appv2/Userhmd/blackList", "token" to token())["data"].asJsonArray.size())
    }

    /** The push row (the push service is there), the SMS reminder switch and the hide-password switch (which needs the pay password). */
    @Test
    fun j80_reminderAndHidePasswordSwitches() {
        verifiedUserWithPayPassword()
        click(open<SettingActivity>("/user/setting").findViewById(R.id.rl_msg))
        // The push switch must be shown on the page the message row opens.
        assertTrue(start<PushSwitchActivity>(nextStarted()).binding.pushSwitch.isShown)
        val reminders = start<ReminderMsgActivity>(Intent(app(), ReminderMsgActivity::class.java))
        // Idling lets the reminder list bind its rows before the first row's switch is read.
        UserTestKit.idle()
        // Setting isChecked fires the switch's listener, which sends the change to the server.
        reminders.binding.dxMsgList.getChildAt(0).findViewById<android.widget.CompoundButton>(R.id.sw_rent_msg).isChecked = false
        // The change must reach the backend, where rentSms reads 0.
        await("the rent SMS off") { index()["rentSms"].asInt == 0 }
        val page = start<HidePasswordActivity>(Intent(app(), HidePasswordActivity::class.java))
        page.binding.swHidePsw.isChecked = true
        awaitToast("支付密码不能为空")
        // Without a pay password, the switch is turned back off as well as the toast being shown.
        assertFalse(page.binding.swHidePsw.isChecked)
        type(page.binding.etPayword, "123456")
        page.binding.swHidePsw.isChecked = true
        awaitToast("设置成功")
        // Once the password is entered and the switch turned on, the backend stores hide_pass as
        // 1.
        assertEquals(1, index()["hide_pass"].asInt)
    }

    /** The merchant upgrade asks a user without balance to recharge; the distributor's domain is checked. */
    @Test
    fun j81_merchantAndDistributorUpgrade() {
        logInNewUser()
        HomeNavigator.navigateTo("native://AccountUpgradeActivity", false)
        val page = start<AccountUpgradeActivity>(nextStarted())
        // The destructuring needs at least two UpgradeMerchantFragment instances and takes them in
        // fragment-manager order, merchant first and then distributor.
        val (merchant, distributor) = page.supportFragmentManager.fragments.filterIsInstance<UpgradeMerchantFragment>()
        // 0天 shows that a new user's merchant info has loaded.
        await("the merchant info") { merchant.requireView().findViewById<TextView>(R.id.tv_remain_day).text == "0天" }
        click(merchant.requireView().findViewById(R.id.tv_confirm))
        // Without balance, the merchant confirm opens a DialogFragment in the fragment's child
        // manager instead of upgrading.
        await("the balance dialog") { merchant.childFragmentManager.fragments.any { it is DialogFragment } }
        click(distributor.requireView().findViewById(R.id.tv_confirm))
        awaitToast("二级域名不能为空")
        type(distributor.requireView().findViewById(R.id.et_domain_name), "admin")
        click(distributor.requireView().findViewById(R.id.tv_confirm))
        // The domain admin is already taken on the backend.
        awaitToast("该域名已被占用")
    }

    /** My balance leads to the refund records, one a withdrawal. */
    @Test
    fun j82_refundRecords() {
        val token = verifiedUserWithPayPassword()
        // Recharging 30 gives enough balance for the withdrawal of 10 below.
        recharge(token, 30)
        val phone = index()["jkx_userphone"].asString
        // The SMS code is requested with the encrypted value the app sends, and the backend keeps
        // it for lastSmsCode.
        post("Appv2/User/getBindAlipaySmsCode", "token" to token, "value" to UserTestKit.phoneValue(phone))
        post("Appv2/User/setBindAlipay", "token" to token, "alipayNum" to "wang@example.com", "alipayName" to "王五",
            "phone" to phone, "code" to backend.lastSmsCode(phone)!!, "payPass" to "123456")
        // The only withdrawal made, which must appear as the single refund record.
        post("Appv2/Funds/withDraw", "token" to token, "money" to 10, "payPass" to "123456")
        val balance = open<MyBalanceActivity>("/user/my_balance")
        // The balance page's title-bar right view opens the refund records.
        click(balance.binding.titleBar.rightView)
        val refunds = start<RefundListActivity>(nextStarted())
        await("the refund") { rows(refunds.binding.recyclerView) == 1 }
    }

    /** Rules: the feedback and bug forms reject empty and malformed contact fields. */
    @Test
    fun feedbackFormsRejectEmptyFields() {
        logIn()
        val proposal = open<ComplaintActivity>("/user/complaintPath").supportFragmentManager.fragments.filterIsInstance<ProposalFragment>().first().requireView()
        click(proposal.findViewById(R.id.btn_submit))
        awaitToast("请输入建议内容！")
        type(proposal.findViewById(R.id.et_ly), "建议")
        // Seven digits fail the 11-digit rule for the phone field.
        type(proposal.findViewById(R.id.et_phone), "1380000")
        click(proposal.findViewById(R.id.btn_submit))
        awaitToast("请输入完整手机号（11位）！")
        val bug = open<BugSubmissionActivity>("/user/bug_submission")
        click(bug.findViewById(R.id.btn_submit))
        // An empty bug form is first stopped by the missing problem type.
        awaitToast("请选择问题类型")
    }

    /** Rule: the complaint search needs an order number. */
    @Test
    fun complaintSearchNeedsAnOrderNumber() {
        logIn()
        val page = open<MyComplaintOrderActivity>("/user/complaint_order")
        // The search action fires on an empty field, with no order number typed.
        page.binding.mycomplaintTitleSearch.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        awaitToast("请输入订单编号进行查询")
    }

    private fun app() = RuntimeEnvironment.getApplication()

    /**
     * Creates a pay order of type 3 for the money and marks it paid on the backend by its
     * trade_no. Both steps must succeed or the assertion fails.
     */
    private fun recharge(token: String, money: Int) =
        assertTrue(backend.markPaid(post("Appv2/Pay/pay", "token" to token, "money" to money, "type" to 3)["data"].asJsonObject["trade_no"].asString))

    /**
     * Returns null when the adapter is missing or is not a BaseQuickAdapter, so a comparison with
     * a count stays false and await keeps polling.
     */
    private fun rows(list: RecyclerView) = (list.adapter as? com.chad.library.adapter.base.BaseQuickAdapter<*, *>)?.data?.size

    private fun typeDigits(view: com.quamedex.libcommon.widget.PasswordView, digits: String) {
        digits.forEach {
            // Turns each character into a key code from KEYCODE_0, so '7' gives KEYCODE_0 + 7,
            // which is KEYCODE_7. Only the digits 0 to 9 map to number keys.
            val code = android.view.KeyEvent.KEYCODE_0 + (it - '0')
            view.onKeyDown(code, android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, code))
        }
        // Runs the main looper, so the view's reaction to the last digit is done before the caller
        // checks.
        UserTestKit.idle()
    }
}
