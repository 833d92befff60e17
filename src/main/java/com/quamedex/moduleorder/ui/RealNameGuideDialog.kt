/*
 * Shows a dialog, opened by ARouter path, that urges the user to complete real-name verification.
 * ARouter injects the fromHome flag in initView, and that flag together with a cached
 * identity_auth_switch flag picks the tip text, the button labels and whether the gift image
 * shows. Both buttons route through onLazyClick: agree asks the user service to open ID-card
 * binding and then dismisses, and disagree only dismisses.
 */
package com.quamedex.moduleorder.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libbase.display.LazyClickListener
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.DialogRealNameGuideBinding

@Route(path = "/order/realNameGuideDialogPath")
class RealNameGuideDialog : QuameDexAppDialogFragment<DialogRealNameGuideBinding>(), LazyClickListener {

    @JvmField
    @Autowired(name = "isFromHome")
    var fromHome = false

    override fun createBinding(
        inflater: LayoutInflater,
        parent: ViewGroup?
    ): DialogRealNameGuideBinding {
        return DialogRealNameGuideBinding.inflate(inflater, parent, false)
    }

    override fun onLazyClick(v: View?) {
        when (v?.id) {
            R.id.tv_disagree ->
                this.dismiss()

            R.id.tv_agree -> {
                // If no user service is available, nothing opens, but the dialog still closes.
                UserServiceProvider.getService()?.openBindIdCard()
                this.dismiss()
            }
        }
    }

    override fun initView() {
        // Must run before fromHome is read below, or the flag stays at its default of false.
        ARouter.getInstance().inject(this)
        binding.tvDisagree.setOnClickListener(this)
        binding.tvAgree.setOnClickListener(this)
        // Defaults to false when the cache has no entry; the image visibility follows this flag in
        // both branches.
        val isNewUserPkg = getUserCache().get("identity_auth_switch", false) as Boolean
        binding.ivHotPackage.visibility = if (isNewUserPkg) View.VISIBLE else View.GONE
        // From home the labels are always "暂时跳过" and "去实名" with tip1. Otherwise a true flag gives
        // tip2 with "放弃实名" and "实名领红包", and a false flag gives tip3 with "确认" and "去实名".
        if (fromHome) {
            binding.tvTip.text =
                DisplayUtils.getStringById(dialogContext, R.string.real_name_guide_tip1)
            binding.tvDisagree.text = "暂时跳过"
            binding.tvAgree.text = "去实名"
        } else {
            binding.tvTip.text = if (isNewUserPkg) {
                DisplayUtils.getStringById(dialogContext, R.string.real_name_guide_tip2)
            } else {
                DisplayUtils.getStringById(dialogContext, R.string.real_name_guide_tip3)
            }
            binding.tvDisagree.text = if (isNewUserPkg) "放弃实名" else "确认"
            binding.tvAgree.text = if (isNewUserPkg) "实名领红包" else "去实名"
        }
    }

    override fun initData() {
        setOutCancel(false)
    }

}
