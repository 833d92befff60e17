/*
 * Runs the complaint form for one lease order, taking the order and the chosen complaint type from
 * intent extras and sending the complaint through the view model. A submit click validates the
 * form and can show up to two confirmation dialogs before `submitComplaint` runs. If a screenshot
 * was picked, it is uploaded first; `imageListLiveData` then returns the URLs and the request is
 * built in that observer. A type whose `itemValue` is "29" instead starts a face check in
 * `initView`, and a passing result posts through `faceReport`. Every successful send ends in
 * `messageLiveData`, which closes this screen and the related complaint screens.
 */
package com.quamedex.moduleorder.ui

import android.annotation.SuppressLint
import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.Observer
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.GlideImageLoader
import com.quamedex.libcommon.helper.loadImageUrl
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.IntentUtils
import com.quamedex.libcommon.util.PictureSelectorHelper
import com.quamedex.libcommon.widget.titilebar.OnTitleBarListener
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.moduleorder.R
import com.quamedex.moduleorder.databinding.ActivityTsDecBinding
import com.quamedex.moduleorder.vo.LeaseOrderDetailBean
import com.quamedex.moduleorder.vo.QQFaceCheckSwitch
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import com.luck.picture.lib.entity.LocalMedia
import com.maning.imagebrowserlibrary.MNImageBrowser
import org.json.JSONObject
import java.io.File

class TsDecActivity : BaseAppCompatActivity<TsDecVM,ActivityTsDecBinding>(), View.OnClickListener {

    /**
     * Both extras are read lazily on first access; the cast gives null when the extra is absent
     * and throws if it holds another type.
     */
    private val orderBean: LeaseOrderDetailBean? by lazy { intent.getSerializableExtra("order") as LeaseOrderDetailBean? }
    private val tsTypeBean: LeaseOrderDetailBean.TsTypeListBean? by lazy {
        intent.getSerializableExtra("TsTypeListBean")
                as LeaseOrderDetailBean.TsTypeListBean?
    }

    /**
     * Default group key for the QQ button; `initView` replaces it when the intent carries a
     * "qqnumkey" extra.
     */
    private var qqNumKey = "YOUR_QQ_GROUP_KEY"

    /**
     * Holds the picked screenshot; the gallery is opened with count 1 in single mode, so in
     * practice it has zero or one entry, and a non-empty list switches the image click from
     * picking to previewing.
     */
    var selectPicList = ArrayList<LocalMedia>()

    /**
     * Local file of the picked image; a non-null value is what makes `submitComplaint` upload
     * before sending.
     */
    private var imageFile: File? = null
    private var faceCheckSwitch: QQFaceCheckSwitch? = null

    private val faceCheckEnabled = true

    /**
     * Trimmed text saved on the submit click and read later by the `imageListLiveData` observer,
     * which runs after the upload finishes.
     */
    private var complainContent: String? = null

    private fun getOrder(): LeaseOrderDetailBean? = orderBean
    private fun getTsType(): LeaseOrderDetailBean.TsTypeListBean? = tsTypeBean

    override fun initEvent() {
        // One listener serves the four views, and `onClick` dispatches on the view id.
        listOf(R.id.iv_image, R.id.iv_image_del, R.id.ll_qqqungo, R.id.tv_submit_ts).forEach { findViewById<View>(it).setOnClickListener(this) }
        binding.titleBar.setOnTitleBarListener(object : OnTitleBarListener {
            override fun onTitleClick(v: View) {}
            override fun onLeftClick(v: View) {
                finish()
            }
            override fun onRightClick(v: View) {
                UserServiceProvider.getService()?.openMessageCenter()
            }
        })

        // 观察人脸校验结果（QQ账号人脸检测）
        viewModel.faceResultLiveData.observe(this, Observer { faceError ->
            if (faceError) {
                // A true value means the face check failed, so nothing is sent; on false, the
                // complaint is sent only while the text box still has content.
                showToast("投诉失败！系统检测账号未触发人脸")
            } else if (!TextUtils.isEmpty(binding.contentEditText.text.toString().trim())) {
                // 检测通过：提交投诉
                submitComplaintWithImages()
            }
        })
        // A long press reveals the delete icon only when an image is selected, and returning true
        // consumes the press.
        binding.pictureImage.setOnLongClickListener(object : View.OnLongClickListener {
            override fun onLongClick(v: View?): Boolean {
                if (!selectPicList.isEmpty()) {
                    binding.pictureDeleteImage.visibility = View.VISIBLE
                    return true
                }
                return false
            }
        })

        viewModel.faceCheckSwitchLiveData.observe(this, Observer { faceSwitch ->
            faceCheckSwitch = faceSwitch
            // The check runs only when `switch1` is 1; every field passed below is non-null
            // asserted, so a missing field throws inside the try, the empty catch drops it and no
            // check request goes out.
            if (faceSwitch.switch1 != null && faceSwitch.switch1 == 1) {
                try {
                    val obj: JSONObject = JSONObject()
                    obj.put("accountId", getOrder()?.zh)
                    obj.put("hopeToken", faceSwitch.hopetoken)
                    viewModel.checkFaceAndReport(
                        getUserCache().string("user_token"),
                        faceSwitch?.url!!,
                        getOrder()?.zh!!,
                        faceSwitch.hopetoken!!,
                        faceSwitch.switch2!!,
                        faceSwitch.quick_token!!,
                        faceSwitch.chk_id!!
                    )
                } catch (e: Exception) {
                }
            }
        })

        // Second half of the upload path: the uploaded URLs are joined with a trailing "|" after
        // each one, so ["a", "b"] gives "a|b|" and an empty list gives "".
        viewModel.imageListLiveData.observe(this, Observer { imgUrlList ->
            var map = mutableMapOf<String, Any?>()
            map["token"] = getUserCache().string("user_token")
            // On a null order the safe call plus `toString()` sends the text "null" rather than
            // omitting the field.
            map["orderId"] = getOrder()?.id.toString()
            map["lb"] = getOrder()?.tslb.toString()
            map["complainType"] = getTsType()?.itemValue.toString()
            map["complainContent"] = "${complainContent.toString()}"
            map["free_fun_limit"] = 1
            val sb: StringBuffer = StringBuffer()
            for (i in 0..imgUrlList.size - 1) {
                sb.append(imgUrlList.get(i))
                sb.append("|")
            }
            map["imgUrls"] = sb.toString()
            viewModel.loadTsData(map)
        })

        // Any success message ends the flow: it shows the toast, clears the picker cache and
        // closes the earlier complaint screens before this one; a failure to close them is ignored
        // so this screen still finishes.
        viewModel.messageLiveData.observe(this, Observer { msg ->
            showToast(msg)
            PictureSelectorHelper.getInstance().clearCache(this)
            //投诉成功，关闭投诉相关页面
            try {
                DFContextPotion.activityTracker.finishActivityByCls(TsSolutionActivity::class.java)
                DFContextPotion.activityTracker.finishActivityByCls(NewTsComplaintActivity::class.java)
            } catch (e: Exception) {
            }
            finish()
        })
    }

    override fun getViewBinding() = ActivityTsDecBinding.inflate(layoutInflater)

    @SuppressLint("SetTextI18n")
    override fun initView() {
        super.initView()

        // `finish()` does not return from this method, so the lines below still run, which is why
        // they all use safe calls.
        if (getOrder() == null || getTsType() == null) {
            showToast("参数错误，请重试")
            finish()
        }

        if (intent.getStringExtra("qqnumkey") != null) {
            qqNumKey = intent.getStringExtra("qqnumkey")!!
        }

        if (getOrder() != null) {
            // Order `shfs` equal to 3 shows the QQ group section; other values leave its layout
            // default.
            if (3 == getOrder()?.shfs) {
                binding.qqLayout.visibility = View.VISIBLE
            }
        }

        loadImageUrl(binding.accountImageView, this, getOrder()?.imgurl, 8)

        binding.accountTitleText.text = getOrder()?.pn
        // The price is shown per hour, e.g. `pmoney` 12.5 renders as "¥ 12.5/时".
        binding.accountPriceText.text = "¥ ${getOrder()?.pmoney}/时"

        // Only the exact strings "android" and "ios" choose an icon; any other value, including
        // null, hides it.
        if ("android" == getOrder()?.yx) {
            binding.gameTypeImage.setImageResource(R.mipmap.game_android_new)
        } else if ("ios" == getOrder()?.yx) {
            binding.gameTypeImage.setImageResource(R.mipmap.game_ios_new)
        } else {
            binding.gameTypeImage.visibility = View.GONE
        }

        //问题类型
        binding.questionTitleText.text = getTsType()?.itemName

        // Type id "35" always asks for a screenshot with its own prompt; other types ask only when
        // `needShowImg` is 1 and otherwise hide the section and clear any selection.
        if ("35" == getTsType()?.id) {
            binding.addPicLayout.visibility = View.VISIBLE
            binding.addPicDecText.text = "请上传被顶号、挤号时的截图"

        } else if (getTsType() != null && getTsType()?.needShowImg == 1) {
            binding.addPicLayout.visibility = View.VISIBLE
            binding.addPicDecText.text = "请上传${getTsType()?.itemName}的截图"
        } else {
            binding.addPicLayout.visibility = View.GONE
            selectPicList.clear()
            binding.pictureImage.setImageResource(R.mipmap.bg_ts_addpic)
            binding.pictureDeleteImage.visibility = View.GONE
        }

        // `isShowMessage` of 1 swaps which of the two message texts is visible.
        if (getTsType() != null && (1 == getTsType()!!.isShowMessage)) {
            binding.noPlayMsgText.visibility = View.VISIBLE
            binding.msgText.visibility = View.GONE
        } else {
            binding.noPlayMsgText.visibility = View.GONE
            binding.msgText.visibility = View.VISIBLE
        }

        //如果是QQ账号投诉需查请求账号人脸
        if ("29" == getTsType()?.itemValue) {
            // Only QQ account complaints (`itemValue` "29") load the face-check switch, which
            // drives the `faceCheckSwitchLiveData` observer.
            viewModel.loadFaceCheckSwitch(getOrder()?.id.toString(), "1")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Handles only a successful gallery result; the list object is replaced, and the first
        // item's shown path becomes `imageFile` when it is non-empty.
        if (requestCode == PictureConfig.CHOOSE_REQUEST && resultCode == RESULT_OK) {
            try {
                if (data != null) {
                    selectPicList.clear()
                    selectPicList =
                        PictureSelector.obtainMultipleResult(data) as ArrayList<LocalMedia>
                    if (selectPicList.size > 0) {
                        var media = selectPicList[0]
                        val path =
                            PictureSelectorHelper.getInstance().showMedia(this, media, binding.pictureImage)
                        if (!TextUtils.isEmpty(path)) {
                            imageFile = File(path)
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_image -> {
                if (selectPicList.isEmpty()) {
                    PictureSelectorHelper.getInstance().openGallery(
                        this,
                        1,
                        PictureConfig.SINGLE,
                        selectPicList
                    )
                } else {
                    //预览图片
                    val imageList: ArrayList<String> =
                        java.util.ArrayList<String>()
                    // The preview uses the compressed file when the picker produced one, otherwise
                    // the original path.
                    if (selectPicList[0].isCompressed) {
                        imageList.add(selectPicList[0].compressPath)
                    } else {
                        imageList.add(selectPicList[0].path)
                    }
                    val imageBrowser = MNImageBrowser.with(this);
                    imageBrowser.setImageEngine(GlideImageLoader());
                    imageBrowser.setImageList(imageList);
                    imageBrowser.setCurrentPosition(0);
                    imageBrowser.setIndicatorHide(true);
                    imageBrowser.setFullScreenMode(true);
                    imageBrowser.setCustomProgressViewLayoutID(R.layout.layout_image_preview_progress);
                    imageBrowser.show(v);
                }
            }
            R.id.iv_image_del -> {
                // Deleting asks for confirmation first; the dialog cannot be dismissed by tapping
                // outside, and confirming resets the list, the file and the placeholder image.
                DialogBasicStyle.create {
                    setTitle("确定要删除图片吗？")
                    setNegativeButton("取消")
                    setPositiveButton("确定") { _ ->
                        try {
                            selectPicList.clear();
                            imageFile = null
                            binding.pictureDeleteImage.visibility = View.GONE;
                            binding.pictureImage.setImageResource(R.mipmap.bg_ts_addpic);
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                    //点击对话框以外的其他区域是否让 Dialog 消失
                    setCancelable(false)
                }.also { df ->
                    df.show(supportFragmentManager)
                }
            }
            R.id.ll_qqqungo -> {
                // When the QQ scanner cannot be opened, the user is told to join the group by
                // hand.
                if (!IntentUtils.openQqScanner(qqNumKey)) {
                    showToast("抱歉，无法打开QQ群，请手动添加反馈QQ群，或者反馈给客服。")
                }
            }
            R.id.tv_submit_ts -> {
                if (getTsType() == null) {
                    showToast("请选择投诉类型")
                    return
                }

                // The screenshot checks run in order: type "35" first, then any type with
                // `needShowImg` 1, and each stops the click with its own toast.
                if ("35" == getTsType()?.id && selectPicList.isEmpty()) {
                    showToast("请上传您被挤号时的有效截图，便于我们处理订单")
                    return
                }

                if (getTsType() != null && 1 == getTsType()!!.needShowImg && selectPicList.isEmpty()) {
                    showToast("请上传您出现此问题的有效截图，便于我们处理订单")
                    return
                }

                // Stored in the field because the upload path builds its request later, in the
                // image-list observer.
                complainContent = binding.contentEditText.text.toString().trim()
                if (TextUtils.isEmpty(complainContent)) {
                    showToast("请输入投诉内容")
                    return
                }

                //需要客服沟通处理，此处先弹窗显示,确定是否投诉
                if (getTsType() != null && 1 == getTsType()!!.tsNeedShowKF) {
                    OrderComplaintDialog.newInstance().also {
                        it.setTsCallBack {
                            checkRedPacketThenSubmit()
                        }
                        it.show(supportFragmentManager)
                    }
                } else {
                    checkRedPacketThenSubmit()
                }
            }
            else -> {

            }
        }
    }

    /**
     * 检查订单红包数量，有红包时先弹窗确认，再提交投诉
     */
    private fun checkRedPacketThenSubmit() {
        // An order with red packets shows a confirmation first: the first callback submits, the
        // second closes the screen without sending; zero or fewer packets submit at once.
        if (getOrder()!!.luckHongbaoNum > 0) {
            ComplainLaxinDialog.newInstance(getOrder()!!.luckHongbaoNum).run {
                setCallbacks(
                    {
                        //提交投诉
                        submitComplaint()
                    },
                    {
                        finish()
                    })
                show(supportFragmentManager)
            }
        } else {
            //无需判断红包，直接走下一步骤
            submitComplaint()
        }
    }

    /**
     * 提交投诉（有截图时先上传图片）
     */
    private fun submitComplaint() {
        // When the flag is off, every submission stops here with the failure toast.
        if (!faceCheckEnabled) {
            //目前功能需直接提示失败
            showToast("投诉失败！系统检测账号未触发人脸")
            return
        }

        // These repeat the click handler's checks, so this method still validates when it is
        // reached through a dialog callback.
        if (getTsType() == null) {
            showToast("请选择投诉类型")
            return
        }



        if ("35" == getTsType()?.id && selectPicList.isEmpty()) {
            showToast("请上传您被挤号时的有效截图，便于我们处理订单")
            return
        }

        if (getTsType() != null && 1 == getTsType()!!.needShowImg && selectPicList.isEmpty()) {
            showToast("请上传您出现此问题的有效截图，便于我们处理订单")
            return
        }

        var content = binding.contentEditText.text.toString().trim()
        if (TextUtils.isEmpty(content)) {
            showToast("请输入投诉内容")
            return
        }


        // This map is sent only on the no-image branch; with an image the request is rebuilt in
        // the `imageListLiveData` observer from the stored `complainContent`.
        var map = mutableMapOf<String, Any?>()
        map["token"] = getUserCache().string("user_token")
        map["orderId"] = getOrder()?.id.toString()
        map["lb"] = getOrder()?.tslb.toString()
        map["complainType"] = getTsType()?.itemValue.toString()
        map["complainContent"] = "${content}"
        map["free_fun_limit"] = 1

        //上传图片数据
        if (imageFile != null) {
            // The upload result arrives through `imageListLiveData`, which then calls
            // `loadTsData`.
            viewModel.uploadImages(imageFile!!)
        } else {
            viewModel.loadTsData(map)
        }
    }

    /**
     * 人脸检测通过后，提交投诉到 faceReport
     */
    private fun submitComplaintWithImages() {
        val map = mutableMapOf<String, Any?>()
        map["token"] = getUserCache().string("user_token")
        // The order id and type value are non-null asserted here and throw if missing, and
        // `free_fun_limit` is sent as the string "1" rather than the number used on the other
        // paths.
        map["orderId"] = getOrder()?.id!!
        map["lb"] = getOrder()?.tslb.toString()
        map["complainType"] = getTsType()?.itemValue!!
        map["complainContent"] = binding.contentEditText.text.toString().trim()
        map["free_fun_limit"] = "1"
        
        // 如果有截图，添加到请求参数
        if (imageFile != null) {
            // The value is the local file path from `File.toString()`, not an uploaded URL, and
            // the key is left out when no image is picked.
            map["imgUrls"] = imageFile.toString()
        }

        viewModel.faceReport(map)
    }
}
