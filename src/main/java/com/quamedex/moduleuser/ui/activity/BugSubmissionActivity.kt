/*
 * Runs a bug-report form. The user picks a category from the radio group, then a subtype from up
 * to ten text views filled from that category's typeList, writes a title, description, phone and
 * QQ, and attaches up to five images. The category list is fetched once from initView through
 * initData into bugTypes, and is read by radio-button position. The add-picture tile goes through
 * checkPermissions before the gallery opens, and picked images come back through onActivityResult
 * into the adapter. submit validates the form, then passes a field map and the selected files to
 * the view model; its success message clears the picker cache and closes the screen.
 */
package com.quamedex.moduleuser.ui.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.widget.FullyGridLayoutManager
import com.quamedex.libcommon.widget.GridImageAdapter
import com.quamedex.libcommon.widget.GridSpacingItemDecoration
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityBugSubmissionBinding
import com.quamedex.moduleuser.ui.vm.BugSubmissionVM
import com.quamedex.moduleuser.vo.BugTypeVo
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.tools.ScreenUtils
import permissions.dispatcher.NeedsPermission
import permissions.dispatcher.OnNeverAskAgain
import permissions.dispatcher.OnPermissionDenied
import permissions.dispatcher.RuntimePermissions

/**
 * description:问题反馈
 */
@RuntimePermissions
@Route(path = "/user/bug_submission")
class BugSubmissionActivity :
    BaseAppCompatActivity<BugSubmissionVM, UserActivityBugSubmissionBinding>(),
    View.OnClickListener {

    /**
     * Categories in server order, where entry i belongs to the i-th radio button. The list stays
     * empty until the fetch succeeds, so until then expandBugTypes' size check stops it from
     * showing subtypes.
     */
    private val bugTypes = ArrayList<BugTypeVo>(3)

    /**
     * The adapter is built on first use in initView, and its add-picture tile leads into the
     * permission check.
     */
    private val imageAdapterLazy by lazy {
        GridImageAdapter(this, object : GridImageAdapter.OnAddPictureClickListener {
            override fun onAddPictureClick() {
                checkPermissions()
            }
        })
    }

    /**
     * Declining the system prompt leaves the picker closed, with no message.
     */
    @OnPermissionDenied(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onCameraDenied() {

    }

    /**
     * Runtime permissions exist only from Android M, so older versions open the picker directly.
     */
    private fun checkPermissions() {
        Build.VERSION.SDK_INT.let {
            if (it >= Build.VERSION_CODES.M) {
                // PERMISSION_GRANTED is 0 and PERMISSION_DENIED is -1, so the OR of the three
                // results is 0 only when all three are granted; for example 0 or -1 or 0 gives -1
                // and shows the dialog.
                if (ContextCompat.checkSelfPermission(
                        this,
                        Manifest.permission.CAMERA
                    ).or(
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                        )
                    ).or(
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    ) == PackageManager.PERMISSION_GRANTED
                ) {
                    openPicker()
                } else {
                    DialogBasicStyle.create {
                        setContent("为使用相册功能，请打开相机以及存储权限")
                        setPositiveButton("同意") {
                            // The permission-checked wrapper of showAlbum asks the system for
                            // READ_EXTERNAL_STORAGE and CAMERA, then routes to showAlbum,
                            // onCameraDenied or onCameraNeverAskAgain.
                            showAlbumWithPermissionCheck()
                        }
                        setNegativeButton("取消") { }
                    }.show(supportFragmentManager)
                }
            } else {
                openPicker()
            }
        }
    }

    /**
     * Reached only once both annotated permissions are granted.
     */
    @NeedsPermission(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun showAlbum() {
        openPicker()
    }

    /**
     * After "never ask again" the system no longer prompts, so the user is sent to the app
     * settings page instead.
     */
    @OnNeverAskAgain(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
    fun onCameraNeverAskAgain() {
        showToast("为使用相册功能，请打开相机以及存储权限")
        openAppSettings(this)
    }

    private val imageAdapter: GridImageAdapter
        get() = imageAdapterLazy

    /**
     * 收起问题种类列表
     */
    private fun collapseBugTypes() {
        // Blanks every subtype view's text and typeId tag, so no subtype from the previous
        // category can still be clicked.
        for (i in 0 until binding.bugTypeLayout.childCount) {
            (binding.bugTypeLayout.getChildAt(i) as TextView).apply {
                this.visibility = View.GONE
                this.text = ""
                this.tag = null
            }
        }
        binding.bugTypeLayout.visibility = View.GONE
        binding.bugTypeText.setDrawableRight(R.drawable.icon_bug_submission_arrow_down)
    }

    private fun initData() {
        // The loading flag is cleared in each of the three observers below.
        loadingState.value = true
        viewModel.fetchBugTypes()
            .observe(this, Observer<ApiResponse<List<BugTypeVo>>> {
                loadingState.value = false
                if (it.isSuccessful) {
                    it.data?.let {
                        this.bugTypes.addAll(it)
                    }
                } else {
                    showToast(it.message)
                }
            })

        viewModel.errorMessage.observe(this, Observer<String> {
            loadingState.value = false
            showToast(it)
        })

        viewModel.successMessage.observe(this, Observer<String> {
            loadingState.value = false
            showToast(it)
            // The picker cache is cleared before finish so picked files don't stay behind after a
            // successful submit.
            PictureSelectorHelper.getInstance().clearCache(this)
            finish()
        })
    }

    private fun openPicker() {
        // Five matches setSelectMax(5) and openGallery's max. The current list is passed to the
        // picker, so at five images a toast shows instead of the gallery.
        if (imageAdapter.data.size < 5) {
            PictureSelectorHelper.getInstance()
                .openGallery(this, 5, PictureConfig.MULTIPLE, imageAdapter.data)
        } else {
            showToast("最多上传${5}张图片")
        }
    }

    private fun expandBugTypes() {
        // Position of the checked RadioButton inside the group, used as the index into bugTypes.
        val index =
            binding.bugTypeGroup.indexOfChild(findViewById<RadioButton>(binding.bugTypeGroup.checkedRadioButtonId))
        if (index < bugTypes.size) {
            bugTypes.get(index).typeList?.let {
                for (i in it.indices) {
                    // Subtypes beyond the ten child views are skipped; a typeList of 12 shows only
                    // the first 10.
                    if (i < binding.bugTypeLayout.childCount) {
                        (binding.bugTypeLayout.getChildAt(i) as TextView).apply {
                            this.visibility = View.VISIBLE
                            this.text = it.get(i).typeName
                            this.tag = it.get(i).typeId
                        }
                    }
                }
            }
            binding.bugTypeLayout.visibility = View.VISIBLE

            binding.bugTypeText.setDrawableRight(R.drawable.icon_bug_submission_arrow_up)
        }
    }

    private fun submit() {
        // The tag holds the typeId of the chosen subtype, and it is null until one is clicked.
        if (binding.bugTypeText.tag == null) {
            showToast("请选择问题类型")
            return
        }
        // Checks run in order, and the first failure shows its toast and stops the submit.
        if (binding.etTitle.text.isEmpty()) {
            showToast("请填写Bug标题")
            return
        }
        if (binding.bugContent.text.isEmpty()) {
            showToast("请对问题做个详细描述")
            return
        }
        if (binding.editPhone.text.isEmpty()) {
            showToast("请填写手机号，便于我们与您联系")
            return
        }
        // length() counts characters, so "1380013800" with 10 digits fails this check.
        if (binding.editPhone.length() != 11) {
            showToast("请输入完整手机号（11位）！")
            return
        }
        if (binding.editQq.text.isEmpty()) {
            showToast("请填写QQ，便于我们与您联系")
            return
        }
        // QQ must be 5 to 11 characters long, so a 4-character or 12-character entry fails.
        if (!(binding.editQq.length() in 5..11)) {
            showToast("请输入正确的QQ号")
            return
        }
        val pos =
            binding.bugTypeGroup.indexOfChild(findViewById<RadioButton>(binding.bugTypeGroup.checkedRadioButtonId))
        // pos comes from the same radio-position rule as in expandBugTypes.
        val cateId = bugTypes.get(pos).cateId
        val data = mutableMapOf<String, Any>().apply {
            // The token comes from the user cache, with an empty string if it is absent.
            this["token"] = userCache.get("user_token", "") as String
            this["bugClass"] = cateId ?: ""
            this["bugType"] = binding.bugTypeText.tag
            // trim with it <= ' ' strips spaces and control characters from both ends.
            this["bugTitle"] = binding.etTitle.text.toString().trim { it <= ' ' }
            this["bugRemark"] = binding.bugContent.text.toString().trim { it <= ' ' }
            this["bugPhone"] = binding.editPhone.text.toString().trim { it <= ' ' }
            this["bugQQ"] = binding.editQq.text.toString().trim { it <= ' ' }
        }
        // The loading flag stays on until the view model emits errorMessage or successMessage.
        loadingState.value = true
        viewModel.uploadImages(
            data,
            PictureSelectorHelper.getInstance().getSelectedFiles(imageAdapter)
        )
    }

    override fun initEvent() {
        binding.titleBar.setOnTitleBarClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        // Changing the category drops the chosen subtype and resets the label, so submit rejects
        // the form until a new subtype is clicked; the collapse then expand refills the views for
        // the new category.
        binding.bugTypeGroup.setOnCheckedChangeListener { group, checkedId ->
            binding.bugTypeText.text = "请选择问题种类"
            binding.bugTypeText.tag = null
            collapseBugTypes()
            expandBugTypes()
        }
    }

    override fun initView() {
        super.initView()
        // The grid has four columns with 8dp spacing and no outer edge spacing.
        binding.imageList.layoutManager =
            FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        binding.imageList.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(this, 8f),
                false
            )
        )
        imageAdapter.setSelectMax(5)
        binding.imageList.adapter = imageAdapter

        initData()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful return from the picker is handled. Because the picker was given the
        // existing selection, its result replaces the adapter's whole list.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == Activity.RESULT_OK) {
            data?.let {
                val selectList: List<LocalMedia> = PictureSelector.obtainMultipleResult(data)
                imageAdapter.setList(selectList as ArrayList<LocalMedia>)
                imageAdapter.notifyDataSetChanged()

            }
        }
    }

    override fun getViewBinding(): UserActivityBugSubmissionBinding =
        UserActivityBugSubmissionBinding.inflate(layoutInflater)

    override fun onClick(v: View?) {
        // Handles the arrow toggle, the ten subtype views and the submit button; other ids are
        // ignored.
        when (v?.id) {
            R.id.tv_bug_type -> {
                if (binding.bugTypeLayout.visibility == View.GONE) {
                    expandBugTypes()
                } else {
                    collapseBugTypes()
                }
            }
            R.id.tv_type0, R.id.tv_type1, R.id.tv_type2, R.id.tv_type3, R.id.tv_type4,
            R.id.tv_type5, R.id.tv_type6, R.id.tv_type7, R.id.tv_type8, R.id.tv_type9 -> {
                // Copies the clicked subtype's name and typeId tag into bugTypeText, which submit
                // later reads.
                binding.bugTypeText.text = (v as TextView).text.toString()
                binding.bugTypeText.tag = v.tag
            }
            R.id.btn_submit -> {
                submit()
            }
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Passes the results on so the annotated grant, deny and never-ask handlers are called.
        handlePermissionResult(requestCode, grantResults)
    }
}
