/*
 * Runs a face liveness capture on top of the base FaceLivenessActivity and then has the server
 * confirm the captured image. onCreate initializes and configures the face SDK before any capture
 * can start. onLivenessAuth starts the capture only once camera permission is held; otherwise it
 * asks through a confirmation dialog and LivenessCameraPermissions. A successful local check
 * passes the base64 image to checkFace. checkFace posts the image with the route arguments through
 * LivenessVM, then closes the screen with RESULT_OK plus a bus event, or with RESULT_ERROR.
 */
package com.quamedex.modulepay.ui.activity

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.idl.face.platform.FaceConfig
import com.baidu.idl.face.platform.FaceSDKManager
import com.baidu.idl.face.platform.activity.FaceLivenessActivity
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.display.argString
import com.quamedex.libbase.display.getStringById
import com.quamedex.libbase.display.openAppSettings
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiUrlConfig
import com.quamedex.libcommon.ui.dialog.DialogBasicStyle
import com.quamedex.libcommon.util.StringUtils
import com.quamedex.modulepay.R
import com.hjq.toast.ToastUtils
import com.jeremyliao.liveeventbus.LiveEventBus

/**
 * 人脸活体检测页面
 */
@Route(path = "/pay/face_check_path", extras = 2)
class LivenessActivity : FaceLivenessActivity() {
    /**
     * Created lazily, so the ViewModel is only built when checkFace first needs it.
     */
    val vm: LivenessVM by lazy { ViewModelProvider(this).get(LivenessVM::class.java) }

    //真实姓名
    private val realName by argString("rname")
    private val pageHintMsg by argString("pageHintMsg")
    private val dialogMsg by argString("dialogMsg")
    /**
     * log_id and verify_id are sent unchanged in the checkFace request body.
     */
    private val logId by argString("log_id")
    private val verifyId by argString("verify_id")
    /**
     * Optional relative path. When it is empty, checkFace falls back to the default chkFace path.
     */
    private val faceCheckUrl by argString("faceCheckUrl")

    /**
     * Builds the request map from the route arguments, the cached user token and the image. type
     * is fixed at 0.
     */
    private fun checkFace(base64Str: String) {
        // 将图像数据传给服务端进行在线活体检测
        val param: HashMap<String, Any> = hashMapOf(
            "verify_id" to verifyId,
            "image" to base64Str,
            "type" to 0,
            "token" to userCache.string("user_token"),
            "log_id" to logId
        )

        //传入了校验地址时使用该地址
        var isNeedUrl = false
        // For example, faceCheckUrl "" keeps isNeedUrl false, so the request goes to baseUrl plus
        // "appv3/payLarge/chkFace". Any non-empty value replaces that path.
        if (faceCheckUrl.isNotEmpty()) {
            isNeedUrl = true
        }

        val url = if (isNeedUrl) {
            ApiUrlConfig.baseUrl() + faceCheckUrl
        } else {
            ApiUrlConfig.baseUrl() + "appv3/payLarge/chkFace"
        }

        // Only status 1 counts as success. Any other status sets RESULT_ERROR, toasts the server
        // message when one is present, and finishes.
        vm.requestFaceCheck(url, param).observe(this) {
            if (it.status != 1) {
                setResult(RESULT_ERROR)
                it?.message?.let {
                    showToast(it)
                }
                finish()
            } else {
                // The event is posted before finish so that bus subscribers learn of the success
                // as well as the caller reading the result.
                LiveEventBus.get("face_check_success_event", Boolean::class.java).post(true)
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * 人脸识别初始化
     */
    private fun initFaceSdk() {
        // Reads the license id and license file name from manifest metadata. This must run before
        // configFaceSdk, which reads and writes the config on the same singleton.
        FaceSDKManager.getInstance().initialize(this,
            StringUtils.getMetaData("LICENSE_ID").toString(),
            StringUtils.getMetaData("LICENSE_FILE_NAME").toString())
        configFaceSdk()
    }

    /**
     * 人脸识别配置设置
     */
    private fun configFaceSdk() {
        // The current config is modified in place and written back at the end, so unchanged
        // settings keep their SDK values.
        val faceConfig: FaceConfig = FaceSDKManager.getInstance().getFaceConfig()
        //不指定检测动作,并且打开随机性
        faceConfig.setLivenessTypeList(null)
        faceConfig.setLivenessRandom(true)

        // 模糊度阈值
        faceConfig.setBlurnessValue(0.5f)
        // 光照阈值
        faceConfig.setBrightnessValue(40f)
        // 裁剪人脸大小
        faceConfig.setCropFaceValue(400)
        // 人脸pitch,roll,yaw角度阈值
        faceConfig.setHeadPitchValue(10)
        // Pitch, roll and yaw all share the same 10 limit.
        faceConfig.setHeadRollValue(10)
        faceConfig.setHeadYawValue(10)
        // 最小检测人脸大小
        faceConfig.setMinFaceSize(200)
        // 非人脸判定阈值
        faceConfig.setNotFaceValue(0.6f)
        // 人脸遮挡阈值
        faceConfig.setOcclusionValue(0.5f)
        // 是否进行质量检测
        faceConfig.setCheckFaceQuality(true)
        //设置线程数
        faceConfig.setFaceDecodeNumberOfThreads(2)
        // Writing the config back makes the thresholds above take effect for the next capture.
        FaceSDKManager.getInstance().setFaceConfig(faceConfig)
    }

    /**
     * 获得相机权限后开始活体检测
     */
    fun needCameraPermission() {
        // Starts the capture without re-checking the permission.
        startLivenessCheck()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initFaceSdk()
        setVerifyUserName("已认证用户：${realName}")
        // The page hint and dialog text are applied together, and only when dialogMsg is
        // non-empty. pageHintMsg on its own is ignored.
        if (!dialogMsg.isNullOrEmpty()) {
            setMessageData(pageHintMsg, dialogMsg)
        }
    }

    override fun onLivenessAuth() {
        // Before API 23, camera permission is granted at install time, so the capture starts
        // directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val permission = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            if (permission == PackageManager.PERMISSION_GRANTED) {
                startLivenessCheck()
            } else {
                DialogBasicStyle.create {
                    setContent(this@LivenessActivity.getStringById(R.string.permission_dialog_camera))
                    // Only the positive button requests the permission. Cancelling just closes the
                    // dialog and no capture starts.
                    setPositiveButton("确定") { LivenessCameraPermissions.requestCameraPermission(this@LivenessActivity) }
                    setNegativeButton("取消")
                }
                    .show(supportFragmentManager)
            }
        } else {
            startLivenessCheck()
        }
    }

    /**
     * On failure, and on timeout below, the activity finishes without setting a result, so the
     * caller receives RESULT_CANCELED.
     */
    override fun onLivenessCheckStatus(isSuccess: Boolean, base64Str: String?) {
        if (isSuccess) {
            setLivenessCheckTip("正在验证，请稍候……")
            checkFace(base64Str!!)
        } else {
            ToastUtils.show("验证失败，请稍后再试！")
            finish()
        }
    }

    override fun onLivenessCheckTimeout() {
        showToast("活体认证超时")
        finish()
    }

    /**
     * Positions 0 and 1 open the two SDK privacy policies on the web route. Any other position is
     * ignored.
     */
    override fun onLivenessProtocol(position: Int) {
        when(position) {
            0 -> {
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "人脸离线采集SDK隐私政策")
                    .withString("url", getStringById(R.string.baidu_liveness_protocol))
                    .navigation()
            }
            1 -> {
                ARouter.getInstance().build("/web/system_web")
                    .withString("title", "身份识别SDK隐私政策")
                    .withString("url", getStringById(R.string.baidu_identify_protocol))
                    .navigation()
            }
        }
    }

    /**
     * 权限请求结果回调
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray,
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the request code and grant results so the camera helper can decide the next
        // step.
        LivenessCameraPermissions.handleCameraPermissionResult(
            this,
            requestCode,
            grantResults,
        )
    }

    /**
     * Shows the camera permission text and opens the app settings page so the user can grant the
     * permission there.
     */
    fun showNeverAskAgain() {
        showToast(getStringById(R.string.permission_dialog_camera))
        openAppSettings(this)
    }

    fun cameraPermissionDenied() {
        // 这里可以选择不处理, 也可以选择finish当前页面。
    }

    companion object {
        /**
         * Kept apart from RESULT_OK (-1) and RESULT_CANCELED (0) so the caller can tell a server
         * rejection from a user exit.
         */
        const val RESULT_ERROR = 1001
    }
}
