/*
 * A dialog anchored to the bottom that shows a list of RentGiveVO items in a two-column grid.
 * newInstance stores the list as a Serializable argument under "rentGiveInfo"; initView reads it
 * back and hands it to RentGiveAdapter. initData pins the dialog to the bottom with a
 * slide-from-bottom animation, and the close icon dismisses it.
 */
package com.quamedex.modulerent.ui

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libbase.display.DisplayUtils
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.modulecommonex.vo.RentGiveVO
import com.quamedex.modulerent.R
import com.quamedex.modulerent.adapter.RentGiveAdapter
import com.quamedex.modulerent.databinding.DialogRentGiveBinding

class RentGiveDialog : QuameDexAppDialogFragment<DialogRentGiveBinding>() {


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogRentGiveBinding {
        return DialogRentGiveBinding.inflate(inflater, container, false)
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        binding.ivClose.setOnClickListener {
            dismiss()
        }
        val gridLayoutManager: GridLayoutManager = GridLayoutManager(
            dialogContext,
            2,
            GridLayoutManager.VERTICAL,
            false
        )
        binding.rvRentGive.layoutManager = gridLayoutManager
        // Sets 15 dp of spacing between cells, converted to pixels for the current display, for
        // the same two columns as the layout manager.
        binding.rvRentGive.addItemDecoration(
            GridSpacingItemDecoration(
                2,
                DisplayUtils.dp2px(
                    dialogContext,
                    15.0f
                ),
                false
            )
        )
        // Requires creation through newInstance: without the rentGiveInfo argument this cast
        // throws when the dialog opens.
        var rentGiveInfo = arguments?.get("rentGiveInfo") as ArrayList<RentGiveVO>
        var rentGiveAdapter = RentGiveAdapter(rentGiveInfo);

        binding.rvRentGive.adapter = rentGiveAdapter

    }

    override fun initData() {
        setGravity(Gravity.BOTTOM)
        setAnimStyle(R.style.DialogAnimationSlideFromBottom)

    }

    companion object {
        fun newInstance(data: ArrayList<RentGiveVO>): RentGiveDialog {
            val args = Bundle()
            // ArrayList is Serializable, so the whole list travels in the Bundle and is restored
            // with the fragment's arguments.
            args.putSerializable("rentGiveInfo", data)
            val fragment = RentGiveDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
