/*
 * Shows an order's process records and, based on the evaluation bean's status, lets the user
 * either view an existing evaluation or go on to rate customer service. The record list and the
 * evaluation bean come from the launching intent's "tsList" and "pJContent" extras and are read
 * lazily on first use. initEvent wires the title bar, fills the RecyclerView and picks the
 * evaluation UI: status 1 shows a "查看评价" title button that opens CheckEvaluateDialog, status 2
 * shows flPjKf, whose button opens EvaluateCustomerServiceActivity, and any other status hides
 * flPjKf.
 */
package com.quamedex.moduleorder.ui

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.display.argString
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.moduleorder.adapter.MoreProcessInfoAdapter
import com.quamedex.moduleorder.databinding.ActivityMoreProcessInfoBinding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

/**
 * 订单详情中查看更多流程信息的 页面
 */
class MoreProcessInfoActivity : BaseAppCompatActivity<MoreProcessInfoVM, ActivityMoreProcessInfoBinding>() {
    /**
     * Cast to a nullable type, so a missing "pJContent" extra gives null and initEvent then
     * changes no evaluation UI.
     */
    private val pingJiaKfBean: LeaseOrderDetailBean.PingJiaKFBean? by lazy {
        intent.getSerializableExtra("pJContent") as LeaseOrderDetailBean.PingJiaKFBean?
    }

    private val orderId: String? by argString("orderId")
    /**
     * An unchecked cast of the "tsList" extra; the first element supplies the values handed on to
     * the evaluation screen.
     */
    private val tsList: List<LeaseOrderDetailBean.TsListBean>? by lazy {
        intent.getSerializableExtra("tsList") as List<LeaseOrderDetailBean.TsListBean>?
    }
    /**
     * Assigned once in initEvent; null before that.
     */
    private var adapter: MoreProcessInfoAdapter? = null
    override fun getViewBinding(): ActivityMoreProcessInfoBinding {
        return ActivityMoreProcessInfoBinding.inflate(layoutInflater)
    }

    /**
     * 显示评价弹窗。
     */
    private fun showEvaluateDialog() {
        // The argument is null when no "pJContent" extra was passed.
        CheckEvaluateDialog.newInstance(pingJiaKfBean?.pingJiaKFDetailBean).show(supportFragmentManager)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(v: View) {
                finish()
            }

            override fun onTitleClick(v: View) {
            }

            // The right view is made visible only when status is 1, so in practice this opens the
            // dialog only in that state.
            override fun onRightClick(v: View) {
                showEvaluateDialog()
            }
        })
        // A missing "tsList" extra gives the adapter a null list.
        adapter = MoreProcessInfoAdapter(tsList?.toMutableList())
        binding.rlInfo.layoutManager = LinearLayoutManager(this@MoreProcessInfoActivity)
        binding.rlInfo.adapter = adapter
        // With no evaluation bean, neither the right title view nor flPjKf is touched, so both
        // keep their layout defaults.
        if (null != pingJiaKfBean) {
            if (1 == pingJiaKfBean!!.status) {
                binding.titleBar.rightView?.setVisibility(View.VISIBLE)
                binding.titleBar.rightView?.setText("查看评价")
            } else if (2 == pingJiaKfBean!!.status) {
                binding.flPjKf.visibility = View.VISIBLE
                binding.btnPjKf.setOnClickListener(object : View.OnClickListener {
                    /**
                     * 调转客服界面进行评价。
                     */
                    override fun onClick(v: View) {
                        // Navigation happens only when at least one record exists; the first
                        // record supplies result and reason.
                        if (tsList!!.isNotEmpty()) {
                            val tsBean = tsList!![0]
                            if (pingJiaKfBean != null) {
                                val intentEvaluate = Intent(this@MoreProcessInfoActivity, EvaluateCustomerServiceActivity::class.java)
                                intentEvaluate.putExtra("orderId", orderId)
                                intentEvaluate.putExtra("result", tsBean.zt)
                                intentEvaluate.putExtra("ly", tsBean.re)
                                intentEvaluate.putExtra("qk", tsBean.platDealInfo?.jkxSm.toString())
                                intentEvaluate.putExtra("kfName", pingJiaKfBean!!.kfName)
                                startActivity(intentEvaluate)
                                // Finishing here removes this screen from the back stack, so
                                // leaving the evaluation screen does not come back to it.
                                finish()
                            }
                        }
                    }
                })
            } else {
                // Any status other than 1 or 2 hides the evaluation container.
                binding.flPjKf.visibility = View.GONE
            }
        }
    }
}
