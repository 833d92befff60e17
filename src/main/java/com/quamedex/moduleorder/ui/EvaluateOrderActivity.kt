/*
 * Lets the user rate a lease order on two star bars, pick labels and write a reply, then submits
 * it and, after a five-and-five score, may send them to an app market to review. initView fills
 * the order header from the serialized order extra and sets up the label list. initEvent requests
 * labels, wires the submit button and observes three view model results. A successful submit sets
 * result 1000, then either finishes or asks checkShowPop, whose answer either finishes or shows
 * AppstoreEvaluateDialog. Choosing to comment there starts a one-second counter and opens the
 * market; onResume then logs the result if enough ticks passed and finishes.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.text.Html
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.widget.CenteredImageSpan
import com.quamedex.libcommon.widget.XRatingBar
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.user.userlog.CommentActionType
import com.quamedex.modulecommonex.user.userlog.EvaluateScene
import com.quamedex.modulecommonex.user.userlog.UserLogUtil
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.EvaluateLabelTagAdapter
import com.quamedex.moduleorder.databinding.ActivityEvaluateOrderBinding
import com.quamedex.moduleorder.vo.EvaluateOrderBean
import com.quamedex.moduleorder.vo.GoodReputationBean
import com.quamedex.moduleorder.vo.LabelImpressionsBean
import com.quamedex.moduleorder.vo.LabelNameBean
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.google.android.flexbox.AlignItems
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent

class EvaluateOrderActivity : BaseAppCompatActivity<EvaluateOrderVM, ActivityEvaluateOrderBinding>() {
    /**
     * Read through lazy, so the extra is fetched from the intent once and cached; initEvent and
     * initView use !!, so the screen needs an order under "orderbean".
     */
    private val orderBean by lazy(OrderBeanExtraProvider(this, "orderbean"))
    /**
     * One of these is picked at random as the reply box hint in initView.
     */
    private val replyArr = arrayOf("账号质量好，皮肤多，下次还会租","非常不错的一次体验，确认过眼神，是我想租的号","性价比非常高，一次完美的体验，下次还来")
    private lateinit var labelTagAdapter: EvaluateLabelTagAdapter
    /**
     * Filled by the label observer and read at submit; the adapter is built on this same list
     * instance, so clearing and refilling it in place keeps the adapter in step.
     */
    private var labelNameList = ArrayList<LabelNameBean>()

    /*侦测是否已跳转应用市场*/
    private var started:Boolean = false
    /**
     * Shared by the ticker and the dialog's CommentAction; it runs on the main thread that created
     * the activity.
     */
    private val handler = Handler()
    /* 已等待的时间, 单位:秒 */
    private var elapsedSeconds = 0
    /* 每秒+1 */
    private val elapsedTicker = object :Runnable{
        // Posted once by CommentAction and then re-posted every 1000 ms until stopAndFinish or
        // onDestroy removes it. The first run comes right after posting, so elapsedSeconds reaches
        // 5 about four seconds after the tap.
        override fun run() {
            elapsedSeconds ++
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Resets the counter state and stops the ticker before finishing, so no tick keeps running
     * once the market flow ends.
     */
    private fun stopAndFinish(){
        started = false
        elapsedSeconds = 0
        handler.removeCallbacks(elapsedTicker)
        finish()
    }

    private fun randomReplyText():String{
        // Math.random() is in [0, 1), so with three replies the index is 0, 1 or 2 and never
        // reaches the array size.
        return replyArr[(Math.random() * replyArr.size).toInt()]
    }

    override fun initEvent() {
        binding.titleBar.setTitleBarClickListener(object : TitleBarClickListener {
            override fun onClick(v: View) {
                // Leaves without submitting; no result code is set on this path.
                finish()
            }
        })

        // The order id becomes the key for the label request; the answer arrives in labelLiveData
        // below.
        viewModel.loadLabels(orderBean!!.id.toString())

        // Uses labelTagAdapter, which is only assigned in initView, so initView must have run
        // before the first label result arrives.
        viewModel.labelLiveData.observe(this, object : Observer<LabelImpressionsBean> {
            override fun onChanged(it: LabelImpressionsBean) {
                // The list is cleared first, so an empty or null tagList hides the label row and
                // shows no stale tags.
                labelNameList.clear()
                val list = it?.tagList
                if (!list.isNullOrEmpty()) {
                    labelNameList.addAll(list)
                    binding.llLabel.visibility = View.VISIBLE
                } else {
                    binding.llLabel.visibility = View.GONE
                }
                labelTagAdapter.notifyDataSetChanged()

            }
        })

        binding.btnSubmit.setOnClickListener(object:View.OnClickListener {
            override fun onClick(v: View?) {
                // Joins the names of checked labels that are not empty, in list order, with
                // commas; checked "A" and "C" give "A,C", and no checked label gives "".
                var lableName = ""
                if (!labelNameList.isNullOrEmpty()) {
                    for (i in 0 until labelNameList.size) {
                        if(!TextUtils.isEmpty(labelNameList[i].labelName) && labelNameList[i].isCheck)
                        if (TextUtils.isEmpty(lableName)){
                            lableName = labelNameList[i].labelName.toString()
                        }else{
                            lableName = lableName+","+labelNameList[i].labelName
                        }
                    }
                }
                // The rent rating is sent as a string and the service rating as its raw count,
                // together with the trimmed reply and the joined labels.
                viewModel.submitEvaluate(orderBean!!.id.toString(),
                                         binding.ratingbarRent.countSelected.toString(),
                                         binding.etIdReply.text.toString().trim(),
                                         binding.ratingbarService.countSelected,
                                         lableName
                )

            }
        })

        viewModel.evaluateOrderLiveData.observe(this, object : Observer<EvaluateOrderBean> {
            override fun onChanged(t: EvaluateOrderBean) {
                // Set before either exit path, so every successful submit returns result code 1000
                // to the caller.
                setResult(1000)

                //如果评分都是5分,就请求是否弹窗
                if(binding.ratingbarRent.countSelected == 5 && binding.ratingbarService.countSelected == 5){
                    // The answer lands in goodReputationLiveData, which GoodReputationObserver
                    // handles and which finishes the screen or shows the dialog.
                    viewModel.checkShowPop("2")
                }else{
                    finish()
                }
            }
        })
        viewModel.goodReputationLiveData.observe(this, GoodReputationObserver(this))

        binding.ratingbarRent.setOnRatingChangeListener(object : XRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(ratingNum: Int) {
                // Maps 1 to 5 stars to a score and a description; any other value leaves both
                // texts unchanged.
                when (ratingNum) {
                    1 -> {
                        binding.tvRentScore.setText("1分")
                        binding.tvRentDescribe.setText("非常不满")
                    }
                    2 -> {
                        binding.tvRentScore.setText("2分")
                        binding.tvRentDescribe.setText("不满意")
                    }
                    3 -> {
                        binding.tvRentScore.setText("3分")
                        binding.tvRentDescribe.setText("一般")
                    }
                    4 -> {
                        binding.tvRentScore.setText("4分")
                        binding.tvRentDescribe.setText("满意")
                    }
                    5 -> {
                        binding.tvRentScore.setText("5分")
                        binding.tvRentDescribe.setText("非常满意")
                          }
                }
            }
        })

        binding.ratingbarService.setOnRatingChangeListener(object : XRatingBar.OnRatingChangeListener {
            override fun onRatingChanged(ratingNum: Int) {
                // Same mapping as the rent bar, applied to the service texts.
                when (ratingNum) {
                    1 -> {
                        binding.tvServiceScore.setText("1分")
                        binding.tvServiceDescribe.setText("非常不满")
                    }
                    2 -> {
                        binding.tvServiceScore.setText("2分")
                        binding.tvServiceDescribe.setText("不满意")
                    }
                    3 -> {
                        binding.tvServiceScore.setText("3分")
                        binding.tvServiceDescribe.setText("一般")
                    }
                    4 -> {
                        binding.tvServiceScore.setText("4分")
                        binding.tvServiceDescribe.setText("满意")
                    }
                    5 -> {
                        binding.tvServiceScore.setText("5分")
                        binding.tvServiceDescribe.setText("非常满意")
                          }
                }
            }
        })
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivHomeList.loadImageUrl(this, orderBean?.imgurl, 6)
        binding.etIdReply.setHint(randomReplyText())
        binding.tvJsm.text = "角色名：" + orderBean?.jsm
        binding.rentItemGamedec.text = orderBean?.gameName.toString() + "/" + orderBean?.gameZoneName + "/" + orderBean?.gameServerName
        // The two &nbsp; give two leading characters. When yx is android or ios, the span on 0..1
        // replaces the first one with the platform icon.
        val labelIconImg = Html.fromHtml("&nbsp;&nbsp;" + orderBean!!.pn)
        var pnSpan = SpannableString(labelIconImg)
        // When yx is empty the two leading spaces stay and no icon is set; any value other than
        // android or ios drops the spaces by using pn without Html parsing.
        if (!TextUtils.isEmpty(orderBean!!.yx)) {
            var iconResId: Int = -1
            when (orderBean!!.yx) {
                "android" -> {
                    iconResId = R.drawable.icon_list_flag_android
                }
                "ios" -> {
                    iconResId = R.drawable.icon_list_flag_ios
                }
                else -> pnSpan = SpannableString(orderBean!!.pn)
            }
            // The -1 sentinel marks the unknown platform branch, where no span is set.
            if (iconResId != -1) {
                pnSpan.setSpan(CenteredImageSpan(this@EvaluateOrderActivity, iconResId), 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            }
        }
        binding.tvRentIntroduce.text = pnSpan
        labelTagAdapter = EvaluateLabelTagAdapter(labelNameList)
        // Tags flow left to right, wrap onto new rows, are left aligned and are vertically centred
        // in each row.
        val layoutManager = FlexboxLayoutManager(this)
        layoutManager.setFlexWrap(FlexWrap.WRAP)
        layoutManager.setFlexDirection(FlexDirection.ROW)
        layoutManager.setAlignItems(AlignItems.CENTER)
        layoutManager.setJustifyContent(JustifyContent.FLEX_START)
        binding.rvLabel.layoutManager = layoutManager
        binding.rvLabel.adapter = labelTagAdapter
        labelTagAdapter.setOnItemClickListener(object: OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // Hands the tapped position to the adapter; the isCheck flags on labelNameList are
                // what submit reads later.
                labelTagAdapter.selectOnly(position)
            }

        })
    }

    private class OrderBeanExtraProvider(private val activity: Activity,val key: String): ()->LeaseOrderDetailBean? {

        override fun invoke():LeaseOrderDetailBean? {
            // Returns null when the extra is missing; the cast fails if the extra holds another
            // type.
            return activity.intent.getSerializableExtra(key) as LeaseOrderDetailBean?
        }

    }

    override fun getViewBinding(): ActivityEvaluateOrderBinding {
        return ActivityEvaluateOrderBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // started is only set by CommentAction, so this branch runs only when the user returns
        // after the market was opened.
        if(started){
            //有效触发跳转
            if(elapsedSeconds >= 5){
                // Counts as a real visit only after five ticks, roughly four seconds away from the
                // app.
                UserLogUtil.uploadUserEvaluateResult(EvaluateScene.APP)
            }
            // Finishes in either case, so returning from the market always closes the screen.
            stopAndFinish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the self-reposting ticker so it does not keep running after the activity is gone.
        handler.removeCallbacks(elapsedTicker)
    }

    private class GoodReputationObserver(val activity: EvaluateOrderActivity): Observer<GoodReputationBean>{
        override fun onChanged(it: GoodReputationBean) {
            // A code of 1 shows the market dialog with the server content; any other code simply
            // finishes.
            if(it.code == 1){
                val dialog = AppstoreEvaluateDialog.newInstance(it.content.toString())
                // The callbacks are close, comment and a third that does nothing; each reaches the
                // activity through this observer.
                dialog.setCallbacks(CloseAction(this), CommentAction(this), NoOpAction)
                dialog.show(activity.supportFragmentManager)
            }else{
                activity.finish()
            }
        }

        /**
         * Logs the close action and finishes without opening the market.
         */
        private class CloseAction(private val observer: GoodReputationObserver):()->Unit{
            override fun invoke() {
                UserLogUtil.uploadUserEvaluateAction(CommentActionType.CLOSE)
                observer.activity.finish()
            }
        }

        private class CommentAction(private val observer: GoodReputationObserver):()->Unit{
            override fun invoke() {
                //挂载Handler回调，用于计时
                observer.activity.started = true
                // The ticker starts before the market opens, so the time spent away is counted
                // until onResume reads it.
                observer.activity.handler.post(observer.activity.elapsedTicker)
                UserLogUtil.uploadUserEvaluateAction(CommentActionType.COMMENT)
                // Only an explicit false from openMarketDetail ends the flow at once; otherwise
                // onResume finishes when the user comes back.
                if(IntentUtils.openMarketDetail(observer.activity) == false){
                    //跳转失败,立刻结束
                    observer.activity.stopAndFinish()
                }
            }
        }

        private object NoOpAction:()->Unit{
            override fun invoke() {
            }
        }
    }
}
