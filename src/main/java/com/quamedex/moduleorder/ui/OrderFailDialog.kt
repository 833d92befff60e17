/*
 * Shows a dialog that tells the user an order failed, built from an OrderSuccessVO and a trade
 * number that newInstance stores in the fragment arguments. initView reads those arguments and
 * decides which refund, support and recommendation controls are visible. It also builds a warning
 * line with a clickable wallet link and fills the product card. Clicks go through onLazyClick, and
 * the refund, collect and recommend actions call lambdas that the host supplies through
 * setCallbacks. The collect label is updated from a LiveEventBus event observed with this fragment
 * as lifecycle owner.
 */
package com.quamedex.moduleorder.ui

import android.os.Bundle
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libbase.utils.SpanUtils
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogOrderFailBinding
import com.quamedex.moduleorder.vo.OrderSuccessVO
import com.jeremyliao.liveeventbus.LiveEventBus
import com.noober.background.drawable.DrawableCreator

class OrderFailDialog : QuameDexAppDialogFragment<DialogOrderFailBinding>(),LazyClickListener {


    companion object{
        /**
         * Both values go into the arguments Bundle so initView can read them back; a null orderVO
         * is stored as is.
         */
        fun newInstance(orderVO: OrderSuccessVO?,tradeNo:String) = OrderFailDialog().apply {
            arguments = Bundle().also {
                it.putSerializable("orderVO",orderVO)
                it.putString("tradeNo",tradeNo)
            }
        }
    }


    //warn
    private var warnText = ""
    /**
     * Read from the arguments in initView and used again when the recommendation row is clicked.
     */
    private var orderVO: OrderSuccessVO? = null


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogOrderFailBinding {
        return DialogOrderFailBinding.inflate(inflater,container,false)
    }

    /**
     * Returns this so the call can be chained after newInstance. The lambdas are held only in
     * fields, not in the arguments Bundle, and any that are left unset make their click run only
     * the dismiss that onLazyClick lists.
     */
    fun setCallbacks(refundCallback: () -> Unit, collectCallback:() -> Unit, recommedCallback:() -> Unit):OrderFailDialog {
        this.refundCallback = refundCallback
        this.collectCallback = collectCallback
        this.recommendCallback = recommedCallback
        return this
    }

    private var refundCallback: (() -> Unit)? = null
    private var collectCallback: (() -> Unit)? = null
    private var recommendCallback: (() -> Unit)? = null

    override fun initView() {

        binding.ivClose.setOnClickListener(this)
        binding.tvHasKnow.setOnClickListener(this)
        binding.tvGoRefund.setOnClickListener(this)
        binding.llCollect.setOnClickListener(this)
        binding.tvGoBalance.setOnClickListener(this)
        binding.tvGoKefu.setOnClickListener(this)
        binding.rlRecommedOne.setOnClickListener(this)

        orderVO = arguments?.getSerializable("orderVO") as OrderSuccessVO?
        val tradeNo = arguments?.getString("tradeNo", "")
        // Refund shows only when allowRefund equals 1, so a null orderVO hides it.
        binding.tvGoRefund.visibility =  if(orderVO?.allowRefund == 1) View.VISIBLE else View.GONE

        // The trade number defaults to an empty string when the key is absent. A non-empty one
        // shows the support button and the longer warning suffix. Otherwise the acknowledge button
        // shows and the balance button gets a red outline with a 2dp stroke and 30dp corners.
        if(tradeNo!=null && tradeNo.isNotEmpty()){
            binding.tvGoKefu.visibility = View.VISIBLE
            warnText = "中查看余额，若有疑问请联系在线客服"
        }else{
            binding.tvGoKefu.visibility = View.GONE
            binding.tvHasKnow.visibility = View.VISIBLE
            binding.tvGoBalance.setTextColor(DisplayUtils.getColorById(dialogContext,R.color.color_ff4949))
            binding.tvGoBalance.background = DrawableCreator.Builder()
                    .setStrokeColor(DisplayUtils.getColorById(dialogContext,R.color.color_ff4949))
                    .setStrokeWidth(DisplayUtils.getDimenPx(dialogContext,R.dimen.dp2))
                    .setCornersRadius(DisplayUtils.getDimenPx(dialogContext,R.dimen.dp30))
                    .build()
            warnText = "中查看余额"
        }
        // LinkMovementMethod is what makes the ClickableSpan on the wallet word respond to taps.
        binding.tvWarn.movementMethod = LinkMovementMethod.getInstance()
        // The warning is the fixed prefix, then the underlined wallet link, then warnText, so
        // warnText has to be chosen above before this line runs.
        binding.tvWarn.text = SpanUtils().append("此次未产生任何消费，您可以在").append("钱包").setClickSpan(object :ClickableSpan(){
            override fun onClick(widget: View) {
                ARouter.getInstance().build("/user/my_balance").navigation()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = true
                ds.color = DisplayUtils.getColorById(dialogContext,R.color.color_df_label2)
            }
        }).append(warnText).create()

        binding.tvTitle.text = orderVO?.pn
        // Kotlin string templates print a missing orderVO or field as the text null.
        binding.tvDec.text = "${orderVO?.game_name}${orderVO?.zone_name}${orderVO?.server_name}"
        binding.tvPrice.text = "¥ ${orderVO?.pmoney}/时"

        binding.ivPic.loadImageUrl(dialogContext,orderVO?.img_url,8)

        // Only the exact values ios and android get a platform badge; any other value, including
        // null, hides the badge view.
        when(orderVO?.yx){
            "ios"->{
                binding.rentItemGametype.background = dialogContext.getDrawable(R.drawable.icon_order_fail_flag_ios)
            }
            "android"->{
                binding.rentItemGametype.background = dialogContext.getDrawable(R.drawable.icon_order_fail_flag_android)
            }
            else->{
                binding.rentItemGametype.visibility = View.GONE
            }
        }

        // The collect description shows only when isCollect is 0. The recommendation row is made
        // visible only when an id exists and is never hidden here, so otherwise its layout default
        // applies.
        binding.llCollectDec.visibility = if(orderVO?.isCollect == 0) View.VISIBLE else View.GONE
        if(orderVO?.id!=null) binding.rlRecommedOne.visibility = View.VISIBLE

        // The observer is tied to this fragment's lifecycle; true shows the uncollect label and
        // false shows the collect label.
        LiveEventBus.get("order_fail_collect_event",Boolean::class.java).observe(this,object:Observer<Boolean>{
            override fun onChanged(collectSuccess: Boolean) {
                if(collectSuccess) binding.tvCollect.text = "取消收藏" else binding.tvCollect.text = "收藏"
            }
        })

    }

    override fun initData() {
        // Stretches the window to full width with wrapped height and centers it.
        dialog?.window!!.run {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            setGravity(Gravity.CENTER)
        }
        // Neither the back press nor an outside tap closes the dialog, so only the close,
        // acknowledge, refund and recommendation clicks dismiss it.
        isCancelable = false
        dialog?.setCanceledOnTouchOutside(false)
    }


    /**
     * Support, collect and balance clicks keep the dialog open. The recommendation click navigates
     * with orderVO's id, dismisses, and then calls its callback.
     */
    override fun onLazyClick(v: View?) {
        when(v?.id){
            R.id.iv_close,R.id.tv_has_know ->{
                dismissAllowingStateLoss()
            }
            R.id.tv_go_refund->{
                refundCallback?.invoke()
                dismissAllowingStateLoss()
            }
            R.id.tv_go_kefu->{
                UserServiceProvider.getService()?.openMessageCenter()
            }
            R.id.ll_collect->{
                collectCallback?.invoke()
            }
            R.id.rl_recommed_one->{
                ARouter.getInstance().build("/rent/rent_detail")
                        .withString("id", orderVO?.id).navigation()
                dismissAllowingStateLoss()
                recommendCallback?.invoke()
            }
            R.id.tv_go_balance->{
                ARouter.getInstance().build("/user/my_balance").navigation()
            }
        }
    }
}
