/*
 * Uploads one appeal photo as a multipart request and reports the outcome through two LiveData
 * fields. Success posts the list returned by the server, and failure posts a fixed error text. A
 * null or missing file returns at once and posts nothing, so observers get no signal.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.moduleuser.api.ApiService
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import java.io.File

class PhoneAppealVM : QuameDexBaseViewModel() {

    // 上传出错
    val uploadError = MutableLiveData<String>()

    // 判断是否上传成功
    val uploadedImages = MutableLiveData<ArrayList<String>>()


    /**
     * 上传图片接口
     */
    fun uploadImage(imageFile: File?) {
        if (imageFile == null || !imageFile.exists()) {
            return
        }
        val parts = arrayListOf<MultipartBody.Part>()
        val requestBody = imageFile.asRequestBody("image/png".toMediaTypeOrNull())
        // The form field name is fixed, and the part is labelled image/png whatever the file's
        // real format.
        parts.add(MultipartBody.Part.createFormData("phone_appeal0.png", imageFile.name, requestBody))
        launchGo {
            val addressListResp = ApiService.instance.uploadImages(files = parts)
            if (addressListResp.isSuccessful) {
                // If the returned data is null, nothing is posted even though the request
                // succeeded.
                val list = addressListResp.data as ArrayList<String>?
                list?.let {
                    uploadedImages.postValue(it)
                }
            } else {
                uploadError.postValue("上传图片失败")
            }
        }
    }

}
