/*
 * Runs the requests behind the complaint form. uploadImages sends one screenshot and posts the
 * returned URLs, and loadFaceCheckSwitch fetches whether the face check applies.
 * checkFaceAndReport posts a plain OkHttp form to a given URL and reduces the JSON reply to a
 * boolean. loadTsData and faceReport both file through OrderApi and post the server message to the
 * same messageLiveData.
 */
package com.quamedex.moduleorder.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.showToast
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.vo.QQFaceCheckSwitch
import com.quamedex.libbase.base.QuameDexBaseViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.FormBody
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import java.io.File

/**
 * View model of TsDecActivity: uploads the screenshot, files the complaint, and runs the QQ
 * account face check that some complaint types need.
 */
class TsDecVM : QuameDexBaseViewModel() {
    /** true when the face check found no face trigger on the account. */
    val faceResultLiveData = MutableLiveData<Boolean>()
    val faceCheckSwitchLiveData = MutableLiveData<QQFaceCheckSwitch>()
    /** URLs of the uploaded screenshots. */
    val imageListLiveData = MutableLiveData<List<String>>()
    /** The server's message once the complaint is filed. */
    val messageLiveData = MutableLiveData<String>()

    fun loadFaceCheckSwitch(orderId: String, type: String) {
        launchGo {
            val response = OrderApi.instance.checkHaoRentFaceVerify(mapOf("orderId" to orderId, "type" to type))
            // Failure or null data posts nothing and shows no toast.
            if (response.isSuccessful() && response.data != null) {
                faceCheckSwitchLiveData.postValue(response.data)
            }
        }
    }

    fun checkFaceAndReport(token: String, url: String, account: String, hopeToken: String, switch2: Int, quickToken: String, chkId: Int) {
        launchGo {
            val body = FormBody.Builder().add("token", token).add("account", account).add("hopeToken", hopeToken)
                .add("switch2", switch2.toString()).add("quick_token", quickToken).add("chk_id", chkId.toString()).build()
            // execute() blocks, so the call runs on the IO dispatcher. use closes the response,
            // and a missing body becomes an empty string.
            val text = withContext(Dispatchers.IO) {
                CommonConfig.createSimpleOkHttpClient().newCall(Request.Builder().url(url).post(body).build()).execute().use { it.body?.string().orEmpty() }
            }
            // optInt gives 0 when status is absent, so anything but status 1 posts true:
            // {"status":1} posts false, while {"status":0} or {} posts true. A reply that is not a
            // JSON object, an empty one included, makes JSONObject throw instead.
            faceResultLiveData.postValue(JSONObject(text).optInt("status") != 1)
        }
    }

    fun uploadImages(file: File) {
        launchGo {
            // The file is sent as a single part named file[] alongside the text part complain.
            val part = MultipartBody.Part.createFormData("file[]", file.name, file.asRequestBody("image/*".toMediaTypeOrNull()))
            val response = OrderApi.instance.uploadImages("complain".toRequestBody("text/plain".toMediaTypeOrNull()), listOf(part))
            if (response.isSuccessful()) {
                // Posts the URLs of this upload only, or an empty list when data is null; earlier
                // uploads are not merged in.
                imageListLiveData.postValue(response.data.orEmpty())
            } else {
                showToast(response.message)
            }
        }
    }

    fun loadTsData(map: Map<String, Any?>) {
        launchGo {
            val response = OrderApi.instance.submitComplaint(map)
            if (response.isSuccessful()) {
                messageLiveData.postValue(response.message)
            } else {
                showToast(response.message)
            }
        }
    }

    fun faceReport(map: Map<String, Any?>) {
        launchGo {
            val response = OrderApi.instance.reportFaceVerify(map)
            if (response.isSuccessful()) {
                messageLiveData.postValue(response.message)
            } else {
                showToast(response.message)
            }
        }
    }
}
