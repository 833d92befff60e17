/*
 * Shows a list of price entries in a dialog anchored to the bottom of the screen, with a slide-up
 * animation. newInstance stores the list as a Serializable argument under "priceMap". initView
 * reads it back and gives it to SetMealAdapter in a vertical list, and the close button dismisses
 * the dialog.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.modulecommonex.vo.PriceMapVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.SetMealAdapter
import com.quamedex.modulerent.databinding.DialogSetMealBinding

class SetMealDialog:QuameDexAppDialogFragment<DialogSetMealBinding>() {

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): DialogSetMealBinding {
        return DialogSetMealBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        binding.rvSetMeal.layoutManager = LinearLayoutManager(dialogContext)
        // The dialog must be built through newInstance: without the priceMap argument, the cast to
        // a non-null list throws.
        val list = getArguments()?.get("priceMap") as ArrayList<PriceMapVO>
        binding.rvSetMeal.adapter = SetMealAdapter(list)
    }

    override fun initData() {
        this.setGravity(Gravity.BOTTOM)
        this.setAnimStyle(R.style.DialogAnimationSlideFromBottom)
    }


    companion object {
        fun newInstance(priceMap: ArrayList<PriceMapVO>): SetMealDialog {
            val args = Bundle()
            args.putSerializable("priceMap", priceMap)
            val fragment = SetMealDialog()
            fragment.arguments = args
            return fragment
        }
    }
}
