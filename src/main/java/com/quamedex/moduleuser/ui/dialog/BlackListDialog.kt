/*
 * Collects a short reason text and submits one of two actions for a given id through the
 * activity-shared BlackNameManagerVM. dialogType 1 adds the id to the blacklist, and dialogType 2
 * calls forceOutShs as an appeal. newInstance stores title, dialogType and id in the arguments.
 * initView sets the title and button text from dialogType, and onClick reads dialogType and id
 * again when confirming. A text watcher caps the input at 20 characters.
 */
package com.quamedex.moduleuser.ui.dialog

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.quamedex.libbase.base.QuameDexAppDialogFragment
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.widget.SimpleTextWatcher
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserDialogBlackListBinding
import com.quamedex.moduleuser.ui.vm.BlackNameManagerVM

class BlackListDialog : QuameDexAppDialogFragment<UserDialogBlackListBinding>(), View.OnClickListener {
    /**
     * Unlike AppUpdateDialog, the view model comes from the activity's store, so the dialog shares
     * the hosting activity's BlackNameManagerVM and its results reach that activity's observers.
     */
    private val blackNameVm: BlackNameManagerVM by lazy {
        ViewModelProvider(
            requireActivity().viewModelStore,
            ViewModelProvider.NewInstanceFactory()
        ).get(
            BlackNameManagerVM::class.java
        )
    }


    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserDialogBlackListBinding {
        return UserDialogBlackListBinding.inflate(inflater, container, false)
    }

    override fun initView() {
        binding.tvEnsure.setOnClickListener(this)
        binding.tvCancel.setOnClickListener(this)
        // Types other than 1 or 2 keep the layout's own texts. The cast expects dialogType to be
        // present, which newInstance always provides.
        when (arguments?.get("dialogType") as Int) {
            1 -> {
                binding.tvTitle.setText("加入黑名单")
                binding.tvEnsure.setText("确认加入")
            }

            2 -> {
                binding.tvTitle.setText("封杀申诉")
                binding.tvEnsure.setText("确认")
            }
        }
        binding.addContent.addTextChangedListener(BlackListDialogLengthWatcher())
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_ensure -> {
                when (arguments?.get("dialogType") as Int) {
                    // Only the blacklist action requires a reason. Input of only spaces, such as
                    // three spaces, trims to empty and just shows a toast, while type 2 submits
                    // even an empty string.
                    1 -> {
                        val content = binding.addContent.text.toString()
                        if (TextUtils.isEmpty(content.trim())) {
                            showToast("请填写加入黑名单的原因")
                        } else {
                            // Confirming leaves the dialog open, since this path never calls
                            // dismiss.
                            blackNameVm.addBlack(
                                (arguments?.get("id") as String),
                                binding.addContent.text.toString().trim())
                        }
                    }

                    2 -> {
                        blackNameVm.forceOutShs(
                            (arguments?.get("id") as String),
                            binding.addContent.text.toString().trim())
                    }
                }
            }

            R.id.tv_cancel -> {
                dismiss()
            }
        }
    }

    override fun initData() {
        // Outside touches don't close the dialog, so tv_cancel is the only dismiss path in this
        // class.
        isOutCancel = false
    }


    companion object {
        fun newInstance(title: String, dialogType: Int, id: String): BlackListDialog {
            val bundle = Bundle()
            bundle.putString("title", title)
            bundle.putInt("dialogType", dialogType)
            bundle.putString("id", id)
            val instance = BlackListDialog()
            instance.setArguments(bundle)
            return instance
        }
    }

    private class BlackListDialogLengthWatcher : SimpleTextWatcher() {
        /**
         * Typing or pasting 23 characters deletes positions 20 to 23, keeps the first 20 and shows
         * a toast. The deletion fires this callback again with length 20, which passes the check,
         * so there is no further recursion.
         */
        override fun afterTextChanged(s: Editable?) {
            super.afterTextChanged(s)
            val str = s.toString()
            val maxLetterCount = 20
            if (str.length > maxLetterCount) {
                s?.delete(maxLetterCount, str.length)
                showToast("最多输入".plus(maxLetterCount).plus("字"))
            }
        }
    }

}
