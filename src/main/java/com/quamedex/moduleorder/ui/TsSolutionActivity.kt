/*
 * Reads the order and the complaint type from intent extras on first use. initView fills the order
 * header and loads the type's FAQ HTML into a WebView. initEvent wires back and "solved" to finish
 * the page and the complaint row to TsDecActivity.
 */
package com.quamedex.moduleorder.ui

import android.content.Intent
import android.view.View
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityTsSolutionBinding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean

/**
 * Shows the FAQ answer of a complaint type before the complaint is filed: "solved" closes the
 * page, "still complain" goes on to TsDecActivity with the same extras.
 */
class TsSolutionActivity : BaseAppCompatActivity<QuameDexBaseViewModel, ActivityTsSolutionBinding>() {

    /**
     * A missing extra gives null; an extra of another class throws ClassCastException on first
     * access.
     */
    private val order by lazy { intent.getSerializableExtra("order") as LeaseOrderDetailBean? }
    private val tsType by lazy { intent.getSerializableExtra("TsTypeListBean") as LeaseOrderDetailBean.TsTypeListBean? }

    override fun getViewBinding() = ActivityTsSolutionBinding.inflate(layoutInflater)

    override fun initView() {
        super.initView()
        loadImageUrl(binding.ivAccountImage, this, order?.imgurl, 8)
        binding.tvAccountTitle.text = order?.pn
        binding.tvAccountPrice.text = "¥ ${order?.pmoney}/时"
        // Any other yx value, null included, hides the platform icon.
        when (order?.yx) {
            "android" -> binding.ivGameType.setImageResource(R.mipmap.game_android_new)
            "ios" -> binding.ivGameType.setImageResource(R.mipmap.game_ios_new)
            else -> binding.ivGameType.visibility = View.GONE
        }
        binding.tvQuestionTitle.text = tsType?.itemName
        // A null FAQ becomes an empty page; with a null base URL, relative links in the HTML have
        // no base to resolve against.
        binding.webViewSolution.loadDataWithBaseURL(null, tsType?.tsFaqContent.orEmpty(), "text/html", "utf-8", null)
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View) {}
            override fun onLeftClick(v: View) = finish()
            override fun onRightClick(v: View) {}
        })
        binding.tvHasSolution.setOnClickListener { finish() }
        binding.rlComplaint.setOnClickListener {
            // Copies all of this page's extras, so TsDecActivity gets the same order and type;
            // this page stays open underneath.
            startActivity(Intent(this, TsDecActivity::class.java).putExtras(intent))
        }
    }
}
