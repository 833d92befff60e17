/*
 * Collects a complaint against one customer-service agent and hands it to CustomerServiceVM. The
 * agent must first be found through the search box, which writes the returned name into tvCsname;
 * submit refuses to send while that label is empty. A valid submit turns on the loading state and
 * passes the fields plus up to three screenshots to uploadImages. successMessage or errorMessage
 * later turns the loading state off.
 */
package com.quamedex.moduleuser.ui.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import androidx.recyclerview.widget.GridLayoutManager
import com.quamedex.libbase.base.QuameDexAppFragment
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.widget.FullyGridLayoutManager
import com.quamedex.libcommon.widget.GridImageAdapter
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserFragmentCustomerServicelBinding
import com.quamedex.moduleuser.ui.vm.CustomerServiceVM
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia

/**
 * 投诉客服：按关键字查出客服，填写类型、订单号、内容与联系方式，可附截图，提交到 tsKfDo。
 */
class CustomerServiceFragment : QuameDexAppFragment<CustomerServiceVM, UserFragmentCustomerServicelBinding>() {

    /**
     * Lazy because requireContext() throws before the fragment is attached; the adapter is first
     * touched in initView.
     */
    private val imageAdapter by lazy {
        GridImageAdapter(requireContext(), object : GridImageAdapter.OnAddPictureClickListener {
            override fun onAddPictureClick() {
                showAlbumWithPermissionCheck()
            }
        })
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) =
        UserFragmentCustomerServicelBinding.inflate(inflater, container, false)

    override fun initView() {
        binding.rvImg.layoutManager = FullyGridLayoutManager(requireContext(), 4, GridLayoutManager.VERTICAL, false)
        // At most three pictures, the same limit that onChoosePicturesClick passes to the gallery.
        imageAdapter.setSelectMax(3)
        binding.rvImg.adapter = imageAdapter
        binding.etSearch.setOnEditorActionListener { v, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                val key = v.text.toString().trim()
                if (key.isEmpty()) {
                    showToast("请输入客服昵称或QQ")
                } else {
                    viewModel.searchQuestions(key).observe(this) {
                        if (it.isSuccessful) binding.tvCsname.text = it.data?.get("name") else showToast(it.message)
                    }
                }
            }
            false
        }
        binding.btnSubmit.setOnClickListener { submit() }
        // Success closes the host activity, while an error keeps the form open with its input so
        // it can be sent again.
        viewModel.successMessage.observe(this) {
            loadingState.value = false
            showToast(it)
            activity?.finish()
        }
        viewModel.errorMessage.observe(this) {
            loadingState.value = false
            showToast(it)
        }
    }

    private fun submit() {
        // Maps the checked button to a type from 1 to 4. With nothing checked, no ID matches, and
        // the resulting 0 blocks the submit.
        val type = when (binding.rgType.checkedRadioButtonId) {
            R.id.rb_bsl -> 1
            R.id.rb_tdc -> 2
            R.id.rb_zccw -> 3
            R.id.rb_other -> 4
            else -> 0
        }
        val content = binding.etLy.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val qq = binding.etQq.text.toString().trim()
        // Checks run top to bottom and only the first failure is shown. For example, phone
        // 13800138000 (11 characters) passes, QQ 1234 (4 characters) fails, and QQ lengths from 5
        // to 10 pass.
        when {
            TextUtils.isEmpty(binding.tvCsname.text) -> showToast("请先搜索要投诉的客服")
            type == 0 -> showToast("请选择投诉类型")
            TextUtils.isEmpty(content) -> showToast("请输入投诉内容！")
            phone.length != 11 -> showToast("请输入完整手机号（11位）！")
            qq.length < 5 || qq.length > 10 -> showToast("请输入正确的QQ号")
            else -> {
                loadingState.value = true
                // The order number is sent trimmed and may be empty, because no check covers it.
                val params = mutableMapOf<String, Any>(
                    "token" to userCache.string("user_token"), "kfName" to binding.tvCsname.text.toString(),
                    "type" to type, "orderId" to binding.etOrderId.text.toString().trim(),
                    "ly" to content, "phone" to phone, "qq" to qq
                )
                viewModel.uploadImages(params, PictureSelectorHelper.getInstance().getSelectedFiles(imageAdapter))
            }
        }
    }

    fun onChoosePicturesClick() {
        PictureSelectorHelper.getInstance().openGalleryFromFragment(this, requireContext(), 3, PictureConfig.MULTIPLE, imageAdapter.data)
    }

    fun showCameraPermissionHint() {
        showToast("为使用相册功能，请打开相机以及存储权限")
        openAppSettings(requireContext())
    }

    fun noop() {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK && data != null) {
            // The result replaces the adapter's whole list instead of adding to it, and the grid
            // is then redrawn.
            imageAdapter.setList(PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>)
            imageAdapter.notifyDataSetChanged()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Calls the two-argument overload, a different function from this override.
        onRequestPermissionsResult(requestCode, grantResults)
    }
}
