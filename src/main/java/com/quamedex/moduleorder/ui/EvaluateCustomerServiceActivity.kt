/*
 * Shows the order's customer-service details passed in as arguments and lets the user rate the
 * service and submit a comment. Submission goes through EvaluateCustomerServiceVM. The activity
 * closes with RESULT_OK only after the view model posts a successful response to resultLiveData.
 */
package com.quamedex.moduleorder.ui

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityEvaluateServiceBinding

class EvaluateCustomerServiceActivity :
    BaseAppCompatActivity<EvaluateCustomerServiceVM, ActivityEvaluateServiceBinding>() {

    //订单编号
    private val orderId: String by argString("orderId")
    private val result: String by argString("result")
    private val ly: String by argString("ly")
    private val qk: String by argString("qk")
    //客服名称
    private val kfName: String by argString("kfName")
    //投诉类型
    private var tsType = 1

    override fun initView() {
        super.initView()
        binding.tvOrderId.text = orderId
        binding.tvResult.text = result
        binding.tvLy.text = ly
        // An empty qk leaves the layout's own text in tvQk.
        if (qk != "") {
            binding.tvQk.text = qk.trim()
        }
        binding.tvKfName.text = kfName
    }

    override fun getViewBinding(): ActivityEvaluateServiceBinding =
        ActivityEvaluateServiceBinding.inflate(layoutInflater)

    override fun initEvent() {
        binding.run {
            titleBar.click(object : TitleBarClickListener {
                override fun onClick(v: View) {
                    finish()
                }
            })

            btnSubmit.setOnClickListener {
                val strContext = binding.etPjContext.text.toString()
                val strContextTrim = strContext.trim()

                // Whitespace-only input is rejected, and the trimmed text is what gets sent.
                if (TextUtils.isEmpty(strContextTrim)) {
                    showToast("请输入评价内容")
                    return@setOnClickListener
                }
                viewModel.submitEvaluate(orderId, tsType, strContextTrim)
            }
        }

        // Fires only on a successful submit; a failed response is toasted by the view model and
        // keeps this screen open.
        viewModel.resultLiveData.observe(this, Observer {
            showToast("评价成功，可在订单详情页底部查看已评价内容")

            setResult(RESULT_OK, Intent())
            finish()
        })

        // Ids other than rb_hp and rb_cp leave tsType unchanged.
        binding.radioGroup.setOnCheckedChangeListener { radioGroup, checkedId ->
            when (checkedId) {
                // 满意
                R.id.rb_hp -> tsType = 1
                // 不满意
                R.id.rb_cp -> tsType = 2
            }
        }

    }

}
