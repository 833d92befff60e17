/*
 * Shows a bottom-anchored dialog that lists the `child` entries of a `RedPackageSetMealSource`
 * passed in its arguments under "redPackageSource". `initView` wires the two buttons and builds
 * the list, and `initData` sets the bottom gravity and slide-up animation.
 */
package com.quamedex.moduleorder.ui

import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.modulecommonex.vo.RedPackageSetMealSource
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.adapter.RedPackageAdapter
import com.quamedex.moduleorder.databinding.DialogRedPackageBinding

class RedPackageDialog : QuameDexAppDialogFragment<DialogRedPackageBinding>() {
    private var dismissCallback: (() -> Unit)? = null
    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRedPackageBinding {
        return DialogRedPackageBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.ivCancel.setOnClickListener { dismissAllowingStateLoss() }
        binding.tvOk.setOnClickListener {
            // The callback runs before dismissing, and only the OK button triggers it. The cancel
            // icon just dismisses.
            dismissCallback?.invoke()
            dismissAllowingStateLoss()
        }
        val bundle = arguments
        // Callers must put a `RedPackageSetMealSource` under this key. A missing bundle or key
        // makes this non-null cast throw.
        val source = bundle?.getSerializable("redPackageSource") as RedPackageSetMealSource
        val adapter = RedPackageAdapter(source.child)
        binding.rcvSetMeal.layoutManager = LinearLayoutManager(dialogContext)
        binding.rcvSetMeal.adapter = adapter
    }

    override fun initData() {
        dialogGravity(Gravity.BOTTOM)
        dialogAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }
}
