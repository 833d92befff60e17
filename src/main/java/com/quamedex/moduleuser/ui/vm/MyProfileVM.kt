/*
 * Handles profile actions: editing fields, a password-confirmed submission, checking verification
 * status, uploading an avatar and setting the head picture. Apart from updateProfile, which
 * returns the service LiveData, each action runs in launchGo and reports through one of four
 * MutableLiveData fields via postValue. Uploading and applying the head picture are separate
 * calls. doPicUpload publishes its result in uploadedPics, and doEditHeadPic takes the URL to
 * apply.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import java.io.File
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class MyProfileVM : QuameDexBaseViewModel() {
    val payResult = MutableLiveData<String>()
    val verifyStatus = MutableLiveData<Map<String, Any>>()
    val uploadedPics = MutableLiveData<List<String>>()
    val headPicUrl = MutableLiveData<String>()

    fun updateProfile(map: HashMap<String, Any>): LiveData<ApiResponse<Any>> {
        return ApiService.instance.editCreditUserInfo(map)
    }

    fun submitWithPassword(payPwd: String) {
        launchGo {
            val param = mapOf(
                "token" to userCache.string("user_token"),
                "paypwd" to payPwd
            )
            ApiService.instance.delLolRunNum(param).apply {
                // The server message is shown whether or not the call succeeded, but payResult is
                // updated only on success.
                showToast(this.message)
                if (this.isSuccessful()) {
                    payResult.postValue(this.data)
                }
            }
        }
    }

    fun checkVerifyStatus(token: String) {
        launchGo {
            // verifyStatus is posted on every response, success or not, so observers must read the
            // status entry.
            val result = ApiService.instance.cardStatus(token)
            val data = mapOf(
                "status" to result.status,
                "message" to result.message.toString()
            )
            verifyStatus.postValue(data)
        }
    }

    fun doPicUpload(imgFile: File) {
        // A missing file returns before any coroutine starts, so no request is sent and no toast
        // appears.
        if (!imgFile.exists()) return
        launchGo {
            val requestBody = imgFile.asRequestBody("image/png".toMediaTypeOrNull())
            val filePart = MultipartBody.Part.createFormData("avatartemp0_png", imgFile.name, requestBody)
            ApiService.instance.uploadHeadImage(filePart).apply {
                if (this.isSuccessful()) {
                    uploadedPics.postValue(this.data)
                } else {
                    showToast(this.message)
                }
            }
        }
    }

    fun doEditHeadPic(imgUrl: String) {
        launchGo {
            val token = userCache.string("user_token")
            ApiService.instance.editHeadImg(token, imgUrl).apply {
                showToast(this.message)
                if (this.isSuccessful()) {
                    // This posts the URL that was passed in, not anything from the response.
                    headPicUrl.postValue(imgUrl)
                }
            }
        }
    }
}
