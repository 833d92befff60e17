/*
 * Shows the user's current restriction details and lets them apply to lift it, then steps them
 * through extra identity checks when the server asks for them. The details reload in onResume, and
 * the observer keeps the loaded bean so the apply button can send its way value. The server's
 * answer to the application goes to StatusObserver: status 1 opens the success screen, status 2
 * leads to ID card binding and status 3 to face verification. applyId is the state shared along
 * this path: StatusObserver sets it from log_id, and both the ID card screen and faceChkVerify use
 * it. Each verification path ends in UnblockSuccessActivity, and this screen then finishes.
 */
package com.quamedex.moduleuser.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.facade.annotation.Route
import com.quamedex.libcommon.base.BaseAppCompatActivity
import com.quamedex.libcommon.helper.orDefault
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.widget.titilebar.TitleBarClickListener
import com.quamedex.modulecommonex.pay.PayRouterLocator
import com.quamedex.modulecommonex.user.UserInfoManager
import com.quamedex.moduleuser.R
import com.quamedex.moduleuser.databinding.UserActivityForcePlayDetailBinding
import com.quamedex.moduleuser.ui.vm.ForcePlayDetailVM
import com.quamedex.moduleuser.vo.CheckFaceVO
import com.quamedex.moduleuser.vo.ForcePlayDetailBean
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/user/force_play_detail")
class ForcePlayDetailActivity :
    BaseAppCompatActivity<ForcePlayDetailVM, UserActivityForcePlayDetailBinding>(),
    View.OnClickListener {

    /**
     * Stays null until the first detail arrives, so a click before then sends no application.
     */
    private var detailBean: ForcePlayDetailBean? = null

    /**
     * Set from log_id in a status 2 or 3 response and reused by both verification paths; it keeps
     * its previous value if the JSON cannot be parsed.
     */
    var applyId: Int = 0
    /**
     * Compared against the result code, not a request code, so BindIDCardActivity must return 1290
     * as its result code for its status extra to be read.
     */
    val REQUEST_ID_CARD_CODE = 1290
    /**
     * Passed to the face check page and matched again in onActivityResult.
     */
    val REQUEST_CHECK_FACE_CODE = 1291

    /**
     * The launcher is registered as a field initializer, so it exists before the activity is
     * started, as the Activity Result API requires.
     */
    internal val bindIdCardLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result: ActivityResult ->
            if (result.getResultCode() == REQUEST_ID_CARD_CODE) {
                // Status 3 continues with face verification for the same applyId; status 4 counts
                // as done. Any other status, or a missing Intent, leaves the user on this screen.
                if (result.getData() != null && result.getData()!!.getIntExtra("status", 0) == 3) {
                    viewModel.faceChkVerify(1, applyId)
                } else if (result.getData() != null && result.getData()!!.getIntExtra(
                        "status",
                        0
                    ) == 4
                ) {
                    //成功
                    startActivity(Intent(this@ForcePlayDetailActivity, UnblockSuccessActivity::class.java))
                    finish()
                }
            }
        }


    override fun initEvent() {
        binding.titleBar.setClickListener(object : TitleBarClickListener {
            override fun onLeftClick(v: View) {
                finish()
            }
        })

        viewModel.applyResultData.observe(this@ForcePlayDetailActivity, StatusObserver(this))
        viewModel.forcePlayDetail.observe(this@ForcePlayDetailActivity, object : Observer<ForcePlayDetailBean> {
            override fun onChanged(bean: ForcePlayDetailBean) {
                if (bean != null) {
                    detailBean = bean
                    // Only allowUnseal 1 shows the apply area; any other value hides it, so the
                    // user cannot apply.
                    if (bean.allowUnseal == 1) {
                        binding.tvStatus.text = "允许"
                        binding.llApply.visibility = View.VISIBLE
                    } else {
                        binding.tvStatus.text = "不允许"
                        binding.llApply.visibility = View.GONE
                    }
                    binding.tvTime.text = bean.bandTime
                    binding.tvDq.text = bean.expire
                    binding.tvContent.text = bean.operate
                    binding.tvReason.text = bean.reason
                }
            }
        })

        // Each emission opens the face check page; logId and verifyId must both be non-null here.
        viewModel.faceCheckResult
            .observe(this@ForcePlayDetailActivity, object : Observer<CheckFaceVO> {
                override fun onChanged(vo: CheckFaceVO) {
                    if (vo != null) {
                        PayRouterLocator.getService()?.skipFaceCheckPage(
                            this@ForcePlayDetailActivity,
                            REQUEST_CHECK_FACE_CODE,
                            UserInfoManager.getUserInfo()?.jkxRname.orDefault(),
                            dialogMsg = "退出验证将不能识别您的身份",
                            logId = vo.logId!!,
                            verifyId = vo.verifyId!!,
                            faceCheckUrl = ApiDomains.ApiUrlConfig.getReturnUrl()
                        )
                    }
                }
            })
    }

    /**
     * Only RESULT_OK for the face check request leads to the success screen; a cancelled or failed
     * check leaves the user here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CHECK_FACE_CODE) {
            startActivity(Intent(this@ForcePlayDetailActivity, UnblockSuccessActivity::class.java))
            finish()
        }
    }

    override fun onClick(v: View?) {
        var id: Int? = v?.id
        if (id != null && id == R.id.bt_forcePlay) {
            detailBean?.let {
                viewModel.unsealApply(it.way)
            }
        }
    }

    /**
     * Declared as a nested class, not an inner one, so it reaches the activity through the
     * reference passed to it.
     */
    class StatusObserver(private val activity: ForcePlayDetailActivity) :
        Observer<Map<String, Any?>> {
        override fun onChanged(resultMap: Map<String, Any?>) {
            // `==` on Any? uses equals, so only a boxed Int matches; for example, a Double 1.0 or
            // the string "1" would match no branch and nothing would happen.
            val code: Any? = resultMap["status"]
            if (code == 1) {
                showToast(resultMap["message"].toString())
                activity.startActivity(
                    Intent(
                        activity,
                        UnblockSuccessActivity::class.java
                    )
                )
                activity.finish()
            } else if (code == 2 || code == 3) {
                try {
                    // With no data, no dialog is shown for status 2 or 3.
                    if (resultMap["data"] == null)
                        return
                    // The value is turned into a string and parsed again, so it must print as a
                    // JSON object.
                    val data = JSONObject(resultMap["data"].toString())
                    activity.applyId = data["log_id"] as Int
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                // The dialog is marked non-cancelable, so its confirm button is the way forward to
                // the next check.
                val fragment =
                    DialogBasicStyle.create {
                        setTitle("提示")
                        setContent(resultMap["message"].toString())
                        setPositiveButton("确定") { _: DialogFragment ->
                            if (code == 2) {
                                val intent =
                                    Intent(activity, BindIDCardActivity::class.java)
                                intent.putExtra("log_id", activity.applyId)
                                activity.bindIdCardLauncher
                                    .launch(intent)
                            } else if (code == 3) {
                                activity.viewModel.faceChkVerify(1, activity.applyId)
                            }
                        }
                        setCancelable(false)
                    }
                fragment.show(activity.supportFragmentManager)
            }
        }
    }

    override fun getViewBinding(): UserActivityForcePlayDetailBinding {
        return UserActivityForcePlayDetailBinding.inflate(layoutInflater)
    }

    override fun onResume() {
        super.onResume()
        // Reloading on every resume refreshes the details after returning from the ID card or face
        // screens.
        viewModel.getForcePlayDetailData()
    }
}
