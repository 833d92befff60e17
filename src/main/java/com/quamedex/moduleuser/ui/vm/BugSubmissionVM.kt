/*
 * Submits a bug report, with or without images, and fetches the list of bug types. The caller
 * passes a mutable parameter map and a file list. The images are uploaded first as one multipart
 * request, the returned links are written into the map under bugImgurl, and the map is then sent
 * to the submit endpoint. Outcomes are reported through the two message LiveData fields, not a
 * return value. Bug types come back directly as the service's LiveData.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.BugTypeVo
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class BugSubmissionVM : QuameDexBaseViewModel() {

    /**
     * Receives the server message from a failed upload or submit, or a fixed failure text when an
     * upload returns no links. Both fields are set with postValue.
     */
    val errorMessage = MutableLiveData<String>()
    val successMessage = MutableLiveData<String>()


    fun fetchBugTypes(): LiveData<ApiResponse<List<BugTypeVo>>> {
        val map = mutableMapOf<String, Any>()
        // The token is read from the user cache with an empty default, and the cast expects the
        // stored value to be a String.
        map["token"] = userCache["user_token", ""] as String
        return ApiService.instance.getBugClass(map)
    }


    private suspend fun submitBug(params: Map<String, Any>) =
        ApiService.instance.bugSubmit(params)


    /**
     * Uploads the images first, then submits the bug with the returned image links joined by "|".
     */
    fun uploadImages(params: MutableMap<String, Any>, images: List<File>?) {
        // The coroutine runs on Main and switches to IO for each network call, so every post
        // happens after its call returns.
        viewModelScope.launch(Dispatchers.Main) {
            if (images.isNullOrEmpty()) {
                // Without images the field is still sent, as an empty string, and the bug goes
                // straight to submission.
                params["bugImgurl"] = ""
                val resp = withContext(Dispatchers.IO) { submitBug(params) }
                if (resp.isSuccessful) {
                    successMessage.postValue(resp.message)
                } else {
                    errorMessage.postValue(resp.message)
                }
                return@launch
            }
            val imgurls = "5".toRequestBody("text/plain".toMediaTypeOrNull())

            val parts = arrayListOf<MultipartBody.Part>()
            // Each file becomes one part whose form name carries its index, so the second file is
            // named avatartemp1.png. Every part is sent as image/png whatever the file's real
            // type.
            images.forEachIndexed { index, file ->
                val fileBody = file.asRequestBody("image/png".toMediaTypeOrNull())
                parts.add(
                    MultipartBody.Part.createFormData(
                        "avatartemp${index}.png",
                        file.name,
                        fileBody
                    )
                )
            }
            val uploadResult = withContext(Dispatchers.IO) {
                ApiService.instance.uploadImages(imgurls, parts)
            }
            if (!uploadResult.isSuccessful) {
                errorMessage.postValue(uploadResult.message)
                return@launch
            }
            val imgLinkArray = uploadResult.data

            if (!imgLinkArray.isNullOrEmpty()) {
                // Every link is followed by the separator, so links a and b become a|b| with a
                // trailing bar.
                val imgLinkString = StringBuffer()
                imgLinkArray.forEach {
                    imgLinkString.append(it).append("|")
                }
                params["bugImgurl"] = imgLinkString.toString()
                val resp = withContext(Dispatchers.IO) { submitBug(params) }
                if (resp.isSuccessful) {
                    successMessage.postValue(resp.message)
                } else {
                    errorMessage.postValue(resp.message)
                }
            }
            // An upload that succeeds but returns no links never reaches submission, and only this
            // fixed message is posted.
            if(imgLinkArray==null||imgLinkArray.isEmpty()){
                errorMessage.postValue("提交失败(-1002)")
            }
        }
    }
}
