/*
 * Shows the complaint-type picker for one rental order and sends the user to a solution page, a
 * complaint detail page or a repair flow. The order, game info and QQ values come from the launch
 * intent. initView fills the header from the order and builds three empty tag lists, each with its
 * own adapter. initEvent requests the order detail; the observer sorts tsTypeList into the three
 * lists by tsClass and turns on each non-empty section. Tag clicks keep one selection across all
 * three sections. replaceLiveData delivers the answer to a replace check that some login and
 * other-question clicks start.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.TsComplaintTagAdapter
import com.quamedex.moduleorder.databinding.ActivityTscomplaint510Binding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * The view model loads the order detail and runs the replace check; the binding holds the header
 * views and the three section containers and lists.
 */
class NewTsComplaintActivity :
    BaseAppCompatActivity<NewOrderDetailVM, ActivityTscomplaint510Binding>() {

    /**
     * Set by login and other-question clicks that have no FAQ text, before any dialog or replace
     * check runs, so gotoTsDec can forward it later from a button or from the replaceLiveData
     * observer.
     */
    private var selectedTsBean: LeaseOrderDetailBean.TsTypeListBean? = null

    /**
     * Read from the launch arguments; forwarded to TsDecActivity by gotoTsDec and to
     * TsSolutionActivity only from login-question clicks.
     */
    private val qqNum by argString("qqnum")
    private val qqNumKey by argString("qqnumkey")

    /**
     * Read once from the "order" extra; initView closes the screen when it is null, and most later
     * code asserts it is non-null.
     */
    private val order: LeaseOrderDetailBean? by lazy {
        intent.getSerializableExtra("order") as LeaseOrderDetailBean?
    }

    private val gameInfo: GameInfoVO? by lazy {
        intent.getSerializableExtra("gameinfo") as GameInfoVO?
    }

    /**
     * Filled only by the leaseOrderDetailLiveData observer; the adapter built in initView holds
     * this same list object.
     */
    private var loginList: MutableList<LeaseOrderDetailBean.TsTypeListBean> = mutableListOf()
    /**
     * Assigned in initView; each show*Questions method touches all three adapters, so initView
     * must run before any of them.
     */
    private lateinit var loginQuestionAdapter: TsComplaintTagAdapter

    private var accountList: MutableList<LeaseOrderDetailBean.TsTypeListBean> = mutableListOf()
    private lateinit var accountQuestionAdapter: TsComplaintTagAdapter

    private var otherList: MutableList<LeaseOrderDetailBean.TsTypeListBean> = mutableListOf()
    private lateinit var otherQuestionAdapter: TsComplaintTagAdapter

    override fun getViewBinding(): ActivityTscomplaint510Binding =
        ActivityTscomplaint510Binding.inflate(layoutInflater)

    /**
     * Fills the header from the intent's order and attaches a wrapping flexbox layout and an
     * adapter to each of the three tag lists.
     */
    @SuppressLint("SetTextI18n")
    override fun initView() {
        // finish() only asks for the activity to close and does not stop this method, so the next
        // check returns before any field is read from the order.
        if (order == null) {
            showToast("参数错误，请重试")
            finish()
        }
        if (order == null) {
            return
        }
        // The notice row is shown only when free_fun_msg has text; null or empty hides it.
        if (!TextUtils.isEmpty(order?.free_fun_msg)) {
            binding.tvComplaintNotice.visibility = View.VISIBLE
            binding.tvComplaintNotice.text = order?.free_fun_msg
        } else {
            binding.tvComplaintNotice.visibility = View.GONE
        }
        loadImageUrl(
            binding.ivAccountImage,
            this,
            order?.imgurl,
            6
        )
        binding.tvAccountTitle.text = order?.pn

        // For example, a pmoney of 2.5 shows as "¥ 2.5/时".
        binding.tvAccountPrice.text = "¥ ${order?.pmoney}/时"

        // Only the exact values "android" and "ios" get an icon; any other value, null included,
        // hides the icon view.
        when (order?.yx) {
            "android" -> {
                binding.ivGameType.setImageResource(R.mipmap.game_android_new)
            }
            "ios" -> {
                binding.ivGameType.setImageResource(R.mipmap.game_ios_new)
            }
            else -> {
                binding.ivGameType.visibility = View.GONE
            }
        }
        // Each list wraps its tags onto new rows, left-aligned and centred vertically within a
        // row.
        loginQuestionAdapter = TsComplaintTagAdapter(loginList)
        binding.rvLoginQuestion.layoutManager =
            FlexboxLayoutManager(this).apply {
                //主轴为水平方向，起点在左端
                flexDirection = FlexDirection.ROW;
                //按正常方向换行
                flexWrap = FlexWrap.WRAP;
                //交叉轴居中对齐
                alignItems = AlignItems.CENTER;
                //主轴为居左对齐
                justifyContent = JustifyContent.FLEX_START;
            }
        binding.rvLoginQuestion.adapter = loginQuestionAdapter

        accountQuestionAdapter = TsComplaintTagAdapter(accountList)
        binding.rvAccountQuestion.layoutManager =
            FlexboxLayoutManager(this).apply {
                //主轴为水平方向，起点在左端
                flexDirection = FlexDirection.ROW;
                //按正常方向换行
                flexWrap = FlexWrap.WRAP;
                //交叉轴居中对齐
                alignItems = AlignItems.CENTER;
                //主轴为居左对齐
                justifyContent = JustifyContent.FLEX_START;
            }
        binding.rvAccountQuestion.adapter = accountQuestionAdapter

        otherQuestionAdapter = TsComplaintTagAdapter(otherList)
        binding.rvOtherQuestion.layoutManager =
            FlexboxLayoutManager(this).apply {
                //主轴为水平方向，起点在左端
                flexDirection = FlexDirection.ROW;
                //按正常方向换行
                flexWrap = FlexWrap.WRAP;
                //交叉轴居中对齐
                alignItems = AlignItems.CENTER;
                //主轴为居左对齐
                justifyContent = JustifyContent.FLEX_START;
            }
        binding.rvOtherQuestion.adapter = otherQuestionAdapter
    }

    /**
     * Installs the back button, requests the order detail and registers the two observers that
     * drive the rest of the screen.
     */
    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftBtnClick(view: View) {
                finish()
            }
        })

        // The result arrives later through leaseOrderDetailLiveData.
        viewModel.loadOrderDetailData(order?.id.toString(), 1);

        // Sorts each type by tsClass: "1" goes to login, "2" to account, and any other value, null
        // included, to other. For example, classes "1","3","2","1" give two login tags, one
        // account tag and one other tag. A null tsTypeList or null element throws through !!.
        viewModel.leaseOrderDetailLiveData.observe(this, Observer {
            for (i in 0 until it.tsTypeList!!.size) {
                when (it.tsTypeList?.get(i)?.tsClass) {
                    "1" -> {
                        loginList.add(it.tsTypeList?.get(i)!!)
                    }
                    "2" -> {
                        accountList.add(it.tsTypeList?.get(i)!!)
                    }
                    else -> {
                        otherList.add(it.tsTypeList?.get(i)!!)
                    }
                }
            }
            // Runs after all items are added, so each section decides its visibility from the full
            // list.
            showLoginQuestions()
            showAccountQuestions()
            showOtherQuestions()
        })

        // Answers checkIsReplace. True shows a choice between continuing the complaint and a token
        // repair that posts order_repair_token_event and closes this screen; false goes straight
        // to the detail page.
        viewModel.replaceLiveData.observe(this, Observer {
            if (it) {
                DialogBasicStyle.create {
                    setTitle("友情提示")
                    setContent("若您在登录游戏的时候出现“授权信息过期”、“登录超时”、“网络超时”的错误提示，请点击“修复”尝试恢复登录")
                    setNegativeButton("继续投诉") {
                        //继续投诉
                        gotoTsDec()
                    }
                    setPositiveButton("修复") {
                        //修复
                        LiveEventBus
                            .get<Boolean>("order_repair_token_event")
                            .post(true)
                        finish()
                    }
                    // Not cancelable, so the dialog can only close through one of its two buttons.
                    setCancelable(false)
                }.show(supportFragmentManager)
            } else {
                gotoTsDec()
            }
        })
    }

    /**
     * 去投诉详情页面
     */
    fun gotoTsDec() {
        // Forwards the order, the last selectedTsBean, both QQ values and the game info to the
        // complaint detail page.
        val intent = Intent(this@NewTsComplaintActivity, TsDecActivity::class.java)
        intent.putExtra("order", order)
        intent.putExtra("TsTypeListBean", selectedTsBean)
        intent.putExtra("qqnum", qqNum)
        intent.putExtra("qqnumkey", qqNumKey)
        intent.putExtra("gameinfo", gameInfo)
        startActivity(intent)
    }

    /**
     * 展示问题列表
     */
    fun showAccountQuestions() {
        // Does nothing when the list is empty, so an empty section keeps its layout visibility and
        // gets no click listener.
        if (accountList.size > 0) {
            binding.llAccountQuestion.visibility = View.VISIBLE
            accountQuestionAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // Selecting here and clearing the other two adapters keeps at most one tag
                    // selected across all three sections.
                    accountQuestionAdapter.selectPosition(position)
                    loginQuestionAdapter.clearSelection()
                    otherQuestionAdapter.clearSelection()
                    // A type with FAQ text opens the solution page first; a type without it opens
                    // the detail page directly. This handler does not set selectedTsBean.
                    if (!TextUtils.isEmpty(accountList[position].tsFaqContent)) {
                        val intent = Intent(this@NewTsComplaintActivity, TsSolutionActivity::class.java)
                        intent.putExtra("order", order)
                        intent.putExtra("TsTypeListBean", accountList[position])
                        startActivity(intent)
                    } else {
                        val intent = Intent(this@NewTsComplaintActivity, TsDecActivity::class.java)
                        intent.putExtra("order", order)
                        intent.putExtra("TsTypeListBean", accountList[position])
                        intent.putExtra("gameinfo", gameInfo)
                        startActivity(intent)
                    }
                    // Runs the other two section setups again, which reapply their visibility and
                    // replace their click listeners.
                    showLoginQuestions()
                    showOtherQuestions()
                }
            })
        }
    }

    /**
     * 展示登录问题
     */
    fun showLoginQuestions() {
        if (loginList.size > 0) {
            binding.llLoginQuestion.visibility = View.VISIBLE
            loginQuestionAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    loginQuestionAdapter.selectPosition(position)
                    accountQuestionAdapter.clearSelection()
                    otherQuestionAdapter.clearSelection()
                    // Same routing as the account section, except that the solution page also
                    // receives both QQ values here.
                    if (!TextUtils.isEmpty(loginList[position].tsFaqContent)) {
                        val intent = Intent(this@NewTsComplaintActivity, TsSolutionActivity::class.java)
                        intent.putExtra("order", order)
                        intent.putExtra("TsTypeListBean", loginList[position])
                        intent.putExtra("qqnum", qqNum)
                        intent.putExtra("qqnumkey", qqNumKey)
                        startActivity(intent)
                    } else {
                        selectedTsBean = loginList[position]
                        // Enters when the order is not a WeChat server order, shfs is 3, and the
                        // name contains either password phrase, or the gameId starts with "446"
                        // and the name contains "被挤号". For example, shfs 3, gameId "44612" and a
                        // name with "被挤号" enters even without a password phrase. A null itemName
                        // throws.
                        if (!order!!.is_wx_server && order!!.shfs == 3 && (loginList[position].itemName!!.contains(
                                "账号密码错误"
                            ) || loginList[position].itemName!!.contains("非密码错误问题") || (order!!.gameId.orEmpty().startsWith(
                                "446"
                            ) && loginList[position].itemName!!.contains("被挤号"))
                            )
                        ) {
                            // rentTokenSwitch takes priority over repair_switch. The replace check
                            // answers through replaceLiveData, and with neither switch on the
                            // click goes straight to the detail page.
                            if (order!!.rentTokenSwitch == 1) {
                                showLaunchGameDialog()
                            } else if (order?.repair_switch == 1) {
                                viewModel.checkIsReplace("${order?.id}")
                            } else {
                                gotoTsDec()
                            }
                        } else if (userCache.boolean("ischangepwd") && order!!.shfs == 1 && order!!.isGuard == 1 && (loginList[position].itemName!!.contains(
                                "QQ冻结"
                            ) || loginList[position].itemName!!.contains("账号密码错误") || loginList[position].itemName!!.contains(
                                "被挤号"
                            ))
                        ) {
                            // Reached when the cached ischangepwd flag is true, shfs is 1, isGuard
                            // is 1 and the name contains one of the three phrases. "修复问题" posts
                            // order_edit_pwd_event and closes this screen.
                            DialogBasicStyle.create {
                                setTitle("提示")
                                setContent("若遇到账号密码错误问题或者QQ冻结或者被挤号了，可提交修复。我们将为您更换新密码")
                                setNegativeButton("继续投诉") {
                                    gotoTsDec()
                                }
                                setPositiveButton("修复问题") {
                                    LiveEventBus.get<Boolean>("order_edit_pwd_event").post(true)
                                    finish()
                                }
                                setCancelable(false)
                            }.show(supportFragmentManager)
                        } else {
                            gotoTsDec()
                        }
                    }
                    showAccountQuestions()
                    showOtherQuestions()
                }
            })
        }
    }

    /**
     * 展示其它问题
     */
    fun showOtherQuestions() {
        if (otherList.size > 0) {
            binding.llOtherQuestion.visibility = View.VISIBLE
            otherQuestionAdapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    otherQuestionAdapter.selectPosition(position)
                    loginQuestionAdapter.clearSelection()
                    accountQuestionAdapter.clearSelection()
                    if (!TextUtils.isEmpty(otherList[position].tsFaqContent)) {
                        val intent = Intent(this@NewTsComplaintActivity, TsSolutionActivity::class.java)
                        intent.putExtra("order", order)
                        intent.putExtra("TsTypeListBean", otherList[position])
                        startActivity(intent)
                    } else {
                        selectedTsBean = otherList[position]
                        // Only the "446" plus "被挤号" case reaches the replace check here, and
                        // neither rentTokenSwitch nor repair_switch is consulted.
                        if (!order!!.is_wx_server && order!!.shfs == 3 && order!!.gameId.orEmpty().startsWith("446") && otherList[position].itemName!!.contains(
                                "被挤号"
                            )
                        ) {
                            viewModel.checkIsReplace("${order?.id}")
                        } else if (userCache.boolean("ischangepwd") && order!!.shfs == 1 && order!!.isGuard == 1 && otherList[position].itemName!!.contains(
                                "被挤号"
                            )
                        ) {
                            // Same choice as the login password dialog, but "继续投诉" builds its own
                            // intent, so the QQ values are not forwarded.
                            DialogBasicStyle.create {
                                setTitle("提示")
                                setNegativeButton("继续投诉") {
                                    val intent =
                                        Intent(this@NewTsComplaintActivity, TsDecActivity::class.java)
                                    intent.putExtra("order", order)
                                    intent.putExtra("TsTypeListBean", otherList[position])
                                    intent.putExtra("gameinfo", gameInfo)
                                    startActivity(intent)
                                }
                                setPositiveButton("修复问题") {
                                    LiveEventBus.get<Boolean>("order_edit_pwd_event").post(true)
                                    finish()
                                }
                                setCancelable(false)
                            }.show(supportFragmentManager)
                        } else {
                            // Goes to the detail page with the clicked item directly instead of
                            // through gotoTsDec, so the QQ values are not included.
                            val intent = Intent(this@NewTsComplaintActivity, TsDecActivity::class.java)
                            intent.putExtra("order", order)
                            intent.putExtra("TsTypeListBean", otherList[position])
                            intent.putExtra("gameinfo", gameInfo)
                            startActivity(intent)
                        }
                    }
                    showLoginQuestions()
                    showAccountQuestions()
                }
            })
        }
    }

    /**
     * 登录异常时提示重新启动游戏
     */
    fun showLaunchGameDialog() {
        // Offers to relaunch the game through the fast-login router instead of continuing the
        // complaint; this dialog does not close the screen.
        DialogBasicStyle.create {
            setTitle("友情提示")
            setContent("若您在登录游戏的时候出现“上网环境异常”、“提交参数错误”等错误提示，请点击“启动游戏”再次尝试登录")
            setNegativeButton("继续投诉") {
                gotoTsDec()
            }
            setPositiveButton("启动游戏") {
                // A zone name containing "微信" uses WeChat fast login with the order id and package
                // name; anything else takes the QQ path. A null zone name, order id or package
                // name throws.
                if (order?.gameZoneName!!.contains("微信")) {
                    FastLoginRouterProvider.getFastLoginRouterService()?.startWxFastLogin(
                        supportFragmentManager, order?.id!!, gameInfo?.game_package_info?.bao_name!!
                    )
                } else {
                    // Collects the order's unlock code, gid, account, actId and id with the game
                    // info for QQ auto login. actId and id are asserted non-null.
                    val vo = QQAutoLoginVO()
                    vo.unlockCode = order?.unlockCode
                    vo.gameInfo = gameInfo
                    vo.gid = order?.gid
                    vo.qqaccount = order?.zh
                    vo.hid = order?.actId!!
                    vo.orderid = order?.id!!
                    // When the router service is null the safe call skips the launch, and tapping
                    // the button has no visible effect.
                    FastLoginRouterProvider.getFastLoginRouterService()
                        ?.startQQAutoLogin(supportFragmentManager, vo)
                }
            }
            setCancelable(false)
        }.show(supportFragmentManager)
    }
}
