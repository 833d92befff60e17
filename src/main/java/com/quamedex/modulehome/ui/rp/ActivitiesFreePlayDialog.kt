/*
 * Shows a list of free-play items read as JSON from the user cache and lets the user open one
 * item, open a web page listing more, or close the dialog. The JSON stored under
 * user_rp_free_play_data is parsed into FreePlayPopBean, and its list fills a RecyclerView through
 * RpFreePlayAdapter. Every action dismisses first. dismissCallback runs after the web link and the
 * close icon, but not after an item tap.
 */
package com.quamedex.modulehome.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.R
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulehome.adapter.RpFreePlayAdapter
import com.quamedex.modulehome.databinding.DialogActivitiesFreePlayPopBinding
import com.quamedex.modulehome.vo.FreePlayPopBean
import com.google.gson.reflect.TypeToken

class ActivitiesFreePlayDialog :
    QuameDexAppDialogFragment<DialogActivitiesFreePlayPopBinding>() {

    companion object {
        /**
         * The empty Bundle keeps arguments non-null for the check at the start of initView.
         */
        fun create(): ActivitiesFreePlayDialog {
            // Construct with arguments
            val dialog = ActivitiesFreePlayDialog()
            val args = Bundle()
            dialog.arguments = args
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogActivitiesFreePlayPopBinding =
        DialogActivitiesFreePlayPopBinding.inflate(inflater)

    override fun initView() {
        if (arguments == null) {
            dismiss()
            return
        }

        // 设置dialog 取消事件 和 返回事件
        dialog?.apply {
            // The back key cancels but an outside touch does not; a back-key cancel does not run
            // dismissCallback.
            setCancelable(true)
            setCanceledOnTouchOutside(false)
        }

        val freePlayData = userCache.string("user_rp_free_play_data")
        val bean =
            GsonUtils.fromJson<FreePlayPopBean>(freePlayData, object : TypeToken<FreePlayPopBean>() {}.type)

        // When parsing yields null this block is skipped, so the list stays empty while both
        // buttons still work.
        bean?.run {
            binding.rcvFreePlay.run {
                // The this@ qualifier picks the dialog's mContext inside RecyclerView.run; the
                // list passed below resolves to the bean's list.
                layoutManager = LinearLayoutManager(this@ActivitiesFreePlayDialog.mContext)
                val rpFreePlayAdapter = RpFreePlayAdapter()
                adapter = rpFreePlayAdapter
                rpFreePlayAdapter.setList(list)
                // dismiss here is the dialog's own, and this item path never invokes
                // dismissCallback.
                rpFreePlayAdapter.setOnItemClickListener(OnItemClickListener { _, _, position ->
                    dismiss()
                    // The tapped item's id is passed as the "id" extra.
                    ARouter.getInstance().build("/rent/rent_detail")
                        .withString("id", rpFreePlayAdapter.getItem(position).id)
                        .navigation()
                })
            }
        }

        binding.tvFindMore.setOnClickListener {
            dismiss()
            // The web route receives a status style value of 2, isBlack and hasTitleBar both
            // false, and the URL returned by freePlayUrl.
            ARouter.getInstance().build("/web/system_web")
                .withInt("statusStyleValue", 2)
                .withBoolean("isBlack", false)
                .withBoolean("hasTitleBar", false)
                .withString("url", ApiDomains.ApiUrlConfig.freePlayUrl())
                .navigation()
            dismissCallback?.invoke()
        }

        binding.ivClose.setOnClickListener {
            dismiss()
            dismissCallback?.invoke()
        }
    }

    override fun initData() {
        setOutCancel(false)
        setAnimStyle(R.style.DialogAnimationScaleToCenter)
    }

    var dismissCallback: (() -> Unit)? = null
}
