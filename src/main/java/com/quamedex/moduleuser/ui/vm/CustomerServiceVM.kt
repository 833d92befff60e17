/*
 * Backs the customer-service screen: it searches help topics and sends feedback, uploading any
 * attached images first. searchQuestions returns its own LiveData. Feedback results reach
 * observers only through errorMessage and successMessage. uploadImages is the entry point for
 * feedback, and it calls submitFeedback exactly once, after the upload step when there are images.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.File

class CustomerServiceVM : QuameDexBaseViewModel() {


    /**
     * 错误提示
     */
    val errorMessage = MutableLiveData<String>()

    /**
     * 成功提示
     */
    val successMessage = MutableLiveData<String>()

    /**
     * 搜索问题
     */
    fun searchQuestions(searchString: String): LiveData<ApiResponse<Map<String, String>>> {
        val mapParam = mutableMapOf<String, Any>()
        // The stored token goes with every search. When none is stored, the default given here is
        // sent in its place.
        mapParam["token"] = getUserCache().get("user_token", "") as String
        mapParam["keyWords"] = searchString
        return ApiService.instance.searchKf(mapParam)
    }

    /**
     * 反馈数据
     */
    suspend fun submitFeedback(params: Map<String, Any>): ApiResponse<String> {
        // This suspends until the server replies, and uploadImages runs it inside
        // withContext(Dispatchers.IO).
        return ApiService.instance
            .sendKfMessage(params)
    }

    /**
     * 上传异常图片
     */
    fun uploadImages(params: MutableMap<String, Any>, images: List<File>?) {
        viewModelScope.launch(Dispatchers.Main) {
            // With no images the upload step is skipped: imgurls is set to an empty string and the
            // feedback is sent straight away.
            if (images.isNullOrEmpty()) {
                params["imgurls"] = ""
                val result = withContext(Dispatchers.IO) {
                    submitFeedback(params)
                }
                if (result.isSuccessful) {

                    successMessage.postValue(result.message)
                } else {
                    errorMessage.postValue(result.message)
                }
                return@launch
            }
            val filePartList = ArrayList<MultipartBody.Part>()
            val typeBody = "text/plain".toMediaTypeOrNull()
            val requestBody =
                "7".toRequestBody(typeBody)
            // Each file becomes one part whose form field name carries its index, so the second
            // file goes under avatartemp1.png. The file's own name is used as the filename, and
            // every part is declared as image/png.
            images.forEachIndexed { index, file ->
                val fileName = "avatartemp${index}.png"

                val body = file.asRequestBody("image/png".toMediaTypeOrNull())

                val part = MultipartBody.Part.createFormData(fileName, file.name, body)

                filePartList.add(part)
            }
            val response = withContext(Dispatchers.IO) {
                return@withContext ApiService.instance
                    .uploadImages(requestBody, filePartList)
            }
            // A failed upload stops here, so the feedback is never sent without its images.
            if (!response.isSuccessful) {
                errorMessage.postValue(response.message)
                return@launch
            }
            val urls = response.data
            // A successful reply that has no URLs is still treated as a failure and reported with
            // a fixed message.
            if (urls.isNullOrEmpty()) {
                errorMessage.postValue("提交失败(-1002)")
                return@launch
            }

            // Each URL is followed by a separator, so [a, b] gives "a|b|".
            val imgurls = urls?.let {
                val strBuff = StringBuffer()
                it.forEach { url ->
                    strBuff.append(url)
                    strBuff.append("|")
                }
                strBuff
            }
            params["imgurls"] = imgurls.toString()

            // Feedback is sent only after every image has uploaded, and it carries their joined
            // URLs in imgurls.
            val result = withContext(Dispatchers.IO) {
                submitFeedback(params)
            }
            if (result.isSuccessful) {

                successMessage.postValue(result.message)
            } else {
                errorMessage.postValue(result.message)
            }

        }

    }

}
