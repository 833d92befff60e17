/*
 * Collects a feedback form (category, title, advice text, phone, QQ), checks it locally, and sends
 * it through ProposalViewModel when the submit button is pressed. Each check that fails shows a
 * toast and stops the submission. The server's message is always shown, and the host activity
 * closes only on a successful response.
 */
package com.quamedex.moduleuser.ui.fragment

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.Observer
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentProposalBinding
import com.quamedex.moduleuser.ui.vm.ProposalViewModel

class ProposalFragment : QuameDexAppFragment<ProposalViewModel,UserFragmentProposalBinding>() {
    override fun initView() {
        binding.btnSubmit.setOnClickListener {
            submit()
        }
    }

    private fun submit() {
        // Stays 0 when no radio button is checked, so a submission can go out with no category.
        var type = 0
        when {
            R.id.rb_zuhao == binding.rgType.checkedRadioButtonId -> {
                type = 1
            }
            R.id.rb_app == binding.rgType.checkedRadioButtonId -> {
                type = 5
            }
            R.id.rb_merchant == binding.rgType.checkedRadioButtonId -> {
                type = 4
            }
            R.id.rb_other == binding.rgType.checkedRadioButtonId -> {
                type = 6
            }
        }
        // The trim predicate removes every character up to and including the space, so leading and
        // trailing control characters are dropped as well.
        val advice = binding.etLy.text.toString().trim { it <= ' ' }
        val phone = binding.etPhone.text.toString().trim { it <= ' ' }
        val qq = binding.etQq.text.toString().trim { it <= ' ' }
 
        if (TextUtils.isEmpty(advice)) {
            showToast("请输入建议内容！")
            return
        }
 
        if (TextUtils.isEmpty(phone)) {
            showToast("请输入联系电话！")
            return
        }

        // Requires exactly 11 characters after trimming; the digits themselves are not checked.
        if (phone.trim { it <= ' ' }.length != 11) {
            showToast("请输入完整手机号（11位）！")
            return
        }
 

        if (TextUtils.isEmpty(qq)) {
            showToast("请输入联系QQ！")
            return
        }


        // Accepts a QQ length of 5 to 10 inclusive: for example, "1234" is rejected and "12345"
        // passes.
        if (qq.length<5||qq.length>10){
            showToast("请输入正确的QQ号")
            return
        }
        // The title is never validated, so an empty title is sent as is.
        val title = binding.etTitle.text.toString().trim { it <= ' ' }
        // Each tap that passes the checks creates and observes a new request LiveData.
        viewModel.submitProposal(type, title, advice, qq, phone)
            .observe(this, Observer<ApiResponse<String>> {
                showToast(it.message)
                if (it.isSuccessful) {
                    activity?.finish()
                }
            })

    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): UserFragmentProposalBinding {
        // Inflates with the fragment's own layoutInflater, without the passed container, so the
        // root is not attached to a parent here.
        return UserFragmentProposalBinding.inflate(layoutInflater);
    }

}
