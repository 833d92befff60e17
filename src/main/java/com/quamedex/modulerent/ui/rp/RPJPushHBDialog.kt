/*
 * Shows a dialog, which taps outside cannot close, that lists red packets parsed from a JSON list
 * cached under "user_rp_jpush_hb_data". initView parses that list into RpJPushHBAdapter and sets
 * up two ways out. Tapping any row clears the cache entry, dismisses the dialog and routes to
 * "/user/my_red_packet". The close icon clears the entry, dismisses the dialog and then fires
 * dismissCallback.
 */
package com.quamedex.modulerent.ui.rp

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.modulerent.adapter.RpJPushHBAdapter
import com.quamedex.modulerent.databinding.DialogRpPushHbBinding
import com.quamedex.modulerent.vo.JPushHBVO
import com.google.gson.reflect.TypeToken

/**
 * 极光推送红包弹窗
 */
class RPJPushHBDialog : QuameDexAppDialogFragment<DialogRpPushHbBinding>() {

    /**
     * Invoked only by the close icon, after dismiss(); an item tap leaves without calling it.
     */
    var dismissCallback: (() -> Unit)? = null

    companion object {
        /**
         * The bundle is empty but not null, which is all initView's arguments check needs; the
         * packet data is read from the user cache, not from the arguments.
         */
        fun newInstance(): RPJPushHBDialog {
            val dialog = RPJPushHBDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRpPushHbBinding {
        return DialogRpPushHbBinding.inflate(inflater)
    }

    override fun initView() {
        // Catches instances built without newInstance, whose arguments were never set.
        if (arguments == null) {
            dismiss()
            return
        }

        // 获取缓存的极光推送红包数据
        val jPushHBStr = userCache.string("user_rp_jpush_hb_data")
        // 将 JSON 字符串转换为 List<JPushHBVO>
        val jPushHBList = GsonUtils.fromJson<List<JPushHBVO>>(jPushHBStr, JPushHBListType().type)

        // 初始化 RecyclerView
        binding.rvRed.apply {
            layoutManager = LinearLayoutManager(dialogContext)
            val adapter = RpJPushHBAdapter()
            this.adapter = adapter
            adapter.setList(jPushHBList)
            adapter.setOnItemClickListener(object : OnItemClickListener {
                override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                    // The entry is deleted on both exits, so a later dialog does not find this
                    // list in the cache.
                    userCache.delete("user_rp_jpush_hb_data")
                    dismiss()
                    ARouter.getInstance().build("/user/my_red_packet").navigation()
                }
            })
        }
        binding.ivClose.setOnClickListener {
            userCache.delete("user_rp_jpush_hb_data")
            dismiss()
            dismissCallback?.invoke()
        }
    }

    override fun initData() {
        // 设置对话框外部不可取消
        setOutCancel(false)
        setAnimStyle(com.quamedex.modulerent.R.style.DialogAnimationScaleToCenter)
    }

    // 定义 Gson 的泛型类型
    private class JPushHBListType : TypeToken<List<JPushHBVO>>()
}
