/*
 * A dialog reached by its ARouter path that pages through help images. initData does nothing.
 * initView reads the "listImages" argument into a VP2ImageAdapter and ties two arrows and a skip
 * text to the pager.
 */
package com.quamedex.module.fastlogin.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.module.fastlogin.adapter.VP2ImageAdapter
import com.quamedex.module.fastlogin.databinding.DialogAutoLoginHelpBinding

/**
 * 上号帮助：左右翻看帮助图片（listImages），跳过关闭
 */
@Route(path = "/fastlogin/fast_login/server")
class AutoLoginSHHelpDialog : QuameDexAppDialogFragment<DialogAutoLoginHelpBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogAutoLoginHelpBinding =
        DialogAutoLoginHelpBinding.inflate(inflater, container, false)

    override fun initData() {
    }

    @Suppress("UNCHECKED_CAST")
    override fun initView() {
        // A missing argument, or one that is not an ArrayList, gives an empty list, so the pager
        // simply has no pages.
        val images = arguments?.getSerializable("listImages") as? ArrayList<String> ?: arrayListOf()
        binding.viewPager.adapter = VP2ImageAdapter(images)
        binding.leftArrow.setOnClickListener {
            // This stops at the first page. The right arrow likewise stops at the last page, and
            // with no images its test 0 < -1 is false, so neither arrow moves.
            if (binding.viewPager.currentItem > 0) binding.viewPager.currentItem -= 1
        }
        binding.rightArrow.setOnClickListener {
            if (binding.viewPager.currentItem < images.size - 1) binding.viewPager.currentItem += 1
        }
        binding.skipText.setOnClickListener { dismissAllowingStateLoss() }
    }
}
