/*
 * Inflates a banner and routes its three click targets through onLazyClick. The two banner targets
 * open the system web route with a fixed title and ApiDomains.url(), then invoke the optional
 * callback. The close icon only hides the banner container. The binding is dropped on detach and
 * is not re-inflated, so binding access after detach throws.
 */
package com.quamedex.modulerent.ui.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulerent.R
import com.quamedex.modulerent.databinding.WidgetFloatBinding
import com.quamedex.modulerent.vo.AccountDescVO

open class FloatWidget(context: Context, attrs: AttributeSet) :
    LinearLayout(context, attrs), LazyClickListener {
    private var _binding: WidgetFloatBinding? = null
    private var callBack: (() -> Unit)? = null

    /**
     * Non-null only between init and onDetachedFromWindow; the !! throws outside that window.
     */
    protected val binding: WidgetFloatBinding
        get() = _binding!!

    init {
        init(context)
    }

    private fun init(context: Context) {
        // Passing this with attachToRoot true adds the inflated layout as children of this
        // LinearLayout.
        _binding = WidgetFloatBinding.inflate(LayoutInflater.from(context), this, true)
        binding.llFullGive.setOnClickListener(this)
        binding.ivFullGive.setOnClickListener(this)
        binding.ivFullGiveClose.setOnClickListener(this)


    }

    override fun onDetachedFromWindow() {
        _binding = null
        super.onDetachedFromWindow()
    }

    override fun onLazyClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            R.id.ll_full_give -> {
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "游戏不止，奖励不停").withString("url", ApiDomains.url())
                    .navigation()
                // Runs after navigation is requested and is skipped when no callback is set.
                callBack?.invoke()
            }
            R.id.iv_full_give -> {
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "游戏不止，奖励不停").withString("url", ApiDomains.url())
                    .navigation()
                callBack?.invoke()
            }
            R.id.iv_full_give_close -> {
                setfullGiveVisibility(false)
            }
        }
    }
    fun setRentData(accountDescVO: AccountDescVO?) {

    }
    /**
     * Passing null removes any earlier callback.
     */
    fun setCallBack(fullGiveCallBack: (() -> Unit)?) {
        callBack = fullGiveCallBack
    }


    fun setfullGiveVisibility(visibility: Boolean) {
        // false uses GONE, not INVISIBLE, so the banner's space collapses.
        binding.llFullGive.setVisibility(if (visibility)View.VISIBLE else View.GONE)
    }
}
