/*
 * Declares the user module's server endpoints as a Retrofit interface and exposes one lazily built
 * proxy through the companion's instance. Callers fill a parameter map or named fields and call a
 * method. They get the decoded ApiResponse either directly from a suspend function or later
 * through a LiveData returned by a plain function. Most endpoints are form-encoded POSTs that take
 * a field map; two are multipart uploads and getUserIndex is the only GET. Every request goes
 * through the Retrofit that CommonConfig.createRetrofitBuilder produces, so its base URL,
 * converters and call adapters apply to all of them.
 */
package com.quamedex.moduleuser.api

import androidx.lifecycle.LiveData
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulecommonex.user.AuthStatusInfo
import com.quamedex.modulecommonex.user.PersonInfo
import com.quamedex.modulecommonex.vo.AntiIndulgeDetailBean
import com.quamedex.modulecommonex.vo.AppVersionVO
import com.quamedex.moduleuser.vo.BlackListBean
import com.quamedex.moduleuser.vo.BugTypeVo
import com.quamedex.moduleuser.vo.CheckFaceVO
import com.quamedex.moduleuser.vo.ComplainBean
import com.quamedex.moduleuser.vo.ComplainDetailBean
import com.quamedex.moduleuser.vo.CreditScoreBean
import com.quamedex.moduleuser.vo.DistributorInfoBean
import com.quamedex.moduleuser.vo.ForceOutBean
import com.quamedex.moduleuser.vo.ForcePlayDetailBean
import com.quamedex.moduleuser.vo.IdentityAuthVO
import com.quamedex.moduleuser.vo.MerchantInfoBean
import com.quamedex.moduleuser.vo.ProblemsBean
import com.quamedex.moduleuser.vo.RedPacketBean
import com.quamedex.moduleuser.vo.RedPacketCountVO
import com.quamedex.moduleuser.vo.RefundListVO
import com.quamedex.moduleuser.vo.TokenVo
import com.quamedex.moduleuser.vo.VerifyGuideVO
import com.quamedex.moduleuser.vo.WithDrawalsResultVO
import com.quamedex.moduleuser.vo.WithdrawalsTypeVO
import com.quamedex.moduleuser.vo.YoungModeDetailBean
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.QueryMap

/**
 * Without this, Kotlin writes parameter types such as Map<String, Any> and
 * MutableList<MultipartBody.Part> with wildcards (for example ? extends Object) in the JVM
 * signatures; this keeps the declared generic types, which Retrofit reads by reflection when it
 * parses each method.
 */
@JvmSuppressWildcards
interface ApiService {

    companion object {
        // 首次访问时通过 Retrofit 创建接口实例
        val instance: ApiService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            // With SYNCHRONIZED, threads that reach instance at the same first moment still run
            // this block only once and share one proxy. The builder is read only at that point, so
            // later changes to it do not reach this instance. Methods returning LiveData need a
            // LiveData call adapter in that builder, since Retrofit on its own cannot produce one.
            CommonConfig.createRetrofitBuilder().build().create(ApiService::class.java)
        }
    }

    /**
     * This is the only endpoint here whose field map is typed Map<String, String>; the others
     * accept Map<String, Any> and have each value turned into its string form when the form body
     * is written. Retrofit rejects a null key or null value in a field map with an exception.
     */
    @FormUrlEncoded
    @POST("Appv3/User/checkAntiIndulge")
    suspend fun checkAntiIndulge(@FieldMap params: Map<String, String>): ApiResponse<AuthStatusInfo>

    /**
     * Non-suspend methods like this one return a LiveData at once, and the response is delivered
     * through that LiveData's value by the call adapter, so callers observe it instead of reading
     * a return value.
     */
    @FormUrlEncoded
    @POST("Appv3/Shanghu/upgradeFenxiao")
    fun upgradeFenxiao(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<DistributorInfoBean>>

    @FormUrlEncoded
    @POST("Appv3/Shanghu/checkUserFxData")
    fun checkDistributorFxData(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv3/User/mobileAppeal")
    fun mobileAppeal(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    /**
     * Suspend methods hand back the parsed ApiResponse when the call completes and can only be
     * called from a coroutine.
     */
    @FormUrlEncoded
    @POST("Appv2/User/delBindAplipay")
    suspend fun delBindAlipay(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("appv2/AntiIndulgeYoung/getAntiIndulgeYoungSmsCode")
    suspend fun sendAntiIndulgeYoungSmsCode(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/editBaseInfo")
    fun editBaseInfo(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/setPayPass")
    fun setPayPass(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<Map<String, String>>>

    @FormUrlEncoded
    @POST("Appv2/Userhmd/blackList")
    suspend fun blackList(@FieldMap params: Map<String, Any>): ApiResponse<List<BlackListBean>>

    @FormUrlEncoded
    @POST("Appv2/User/getImtoken")
    fun getImToken(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<Map<String, String>>>

    @FormUrlEncoded
    @POST("Appv2/AntiIndulgeAll/getUserAntiIndulgeInfo")
    suspend fun getUserAntiIndulgeInfo(@FieldMap params: Map<String, Any>): ApiResponse<AntiIndulgeDetailBean>

    @FormUrlEncoded
    @POST("Appv2/Message/getBugClass")
    fun getBugClass(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<List<BugTypeVo>>>

    @FormUrlEncoded
    @POST("Appv2/Message/leaveMessage")
    fun leaveMessage(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/editPayPass")
    fun editPayPass(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<Map<String, String>>>

    @FormUrlEncoded
    @POST("Appv2/User/agreeTsDeal")
    fun agreeTsDeal(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/sendPayPwdSmsCode")
    suspend fun sendPayPwdSmsCode(@FieldMap paramsMap: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/disagreeTsDeal")
    fun disagreeTsDeal(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv3/User/sendSmsForMobileAppeal")
    fun sendSmsForMobileAppeal(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/setBindPhone")
    suspend fun setBindPhone(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * The path is written with lowercase appv2 while most here use Appv2; Retrofit sends the
     * string exactly as written.
     */
    @FormUrlEncoded
    @POST("appv2/user/refundList")
    fun refundList(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<RefundListVO>>

    @FormUrlEncoded
    @POST("Appv2/User/editSmsSwitch")
    fun editSmsSwitch(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/Message/searchKf")
    fun searchKf(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<Map<String, String>>>

    @FormUrlEncoded
    @POST("appv2/user/editRentVerify")
    suspend fun editRentVerify(@FieldMap params: Map<String, Any>): ApiResponse<TokenVo>

    /**
     * The leading slash makes Retrofit resolve this path against the host root, so any path
     * segment in the base URL is dropped for this call, unlike the relative paths around it;
     * blackRankList does the same.
     */
    @FormUrlEncoded
    @POST("/Appv2/UserKill/killList")
    suspend fun killList(@FieldMap params: Map<String, Any>): ApiResponse<List<ForceOutBean>>

    @FormUrlEncoded
    @POST("Appv2/User/complainDetail")
    fun complainDetail(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<ComplainDetailBean>>

    @FormUrlEncoded
    @POST("Appv2/User/unsealApply")
    suspend fun unsealApply(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * Sends a single multipart part that the caller builds complete with its form name and file
     * body; the result is a list of strings.
     */
    @POST("Appv2/UploadPic/headImgPicNew")
    @Multipart
    suspend fun uploadHeadImage(
        @Part files: MultipartBody.Part
    ): ApiResponse<List<String>>

    /**
     * When source is left at its null default, Retrofit omits that part and sends only the file
     * parts; each element of files is added as its own part, in list order.
     */
    @POST("Appv2/uploadPic/complainOrderPicNew")
    @Multipart
    suspend fun uploadImages(
        @Part("source") source: RequestBody? = null,
        @Part files: MutableList<MultipartBody.Part>,
    ): ApiResponse<List<String>>

    @FormUrlEncoded
    @POST("Appv2/UserKill/killShs")
    suspend fun killShs(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/delLolRunNum")
    suspend fun delLolRunNum(@FieldMap params: Map<String, Any>): ApiResponse<String>


    /**
     * Declared with HashMap rather than Map, so callers must pass a HashMap; removeBlack and
     * editCreditUserInfo have the same requirement.
     */
    @FormUrlEncoded
    @POST("Appv2/User/xyScoreList")
    fun xyScoreList(@FieldMap params: HashMap<String, Any>): LiveData<ApiResponse<CreditScoreBean>>

    @FormUrlEncoded
    @POST("Appv2/User/banndInfo")
    suspend fun getBanndInfo(@FieldMap params: Map<String, Any>): ApiResponse<ForcePlayDetailBean>

    @FormUrlEncoded
    @POST("/Appv2/Userhmd/blackRankList")
    suspend fun blackRankList(@FieldMap params: Map<String, Any>): ApiResponse<List<BlackListBean>>



    @FormUrlEncoded
    @POST("Appv2/Hongbao/HongbaoList3")
    suspend fun getHongbaoList(@FieldMap params: Map<String, Any>): ApiResponse<List<RedPacketBean>>

    @FormUrlEncoded
    @POST("Appv2/Funds/getBankList")
    fun getBankList(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<WithdrawalsTypeVO>>

    @FormUrlEncoded
    @POST("Appv2/Userhmd/addBlack")
    suspend fun addBlack(@FieldMap params: Map<String, Any>): ApiResponse<String>


    @FormUrlEncoded
    @POST("Appv2/Userhmd/removeBlack")
    fun removeBlack(@FieldMap params: HashMap<String, Any>): LiveData<ApiResponse<String>>


    @FormUrlEncoded
    @POST("Appv2/User/getBindAlipaySmsCode")
    suspend fun getBindAlipaySmsCode(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/setBindAlipay")
    suspend fun setBindAlipay(@FieldMap params: Map<String, Any>): ApiResponse<String>


    @FormUrlEncoded
    @POST("Appv2/Funds/withDraw")
    fun withDraw(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<WithDrawalsResultVO>>

    /**
     * Sends exactly two named form fields, token and headImgUrl, instead of a caller-built map.
     */
    @FormUrlEncoded
    @POST("Appv2/User/editHeadImg")
    suspend fun editHeadImg(
        @Field("token") token: String,
        @Field("headImgUrl") headImgUrl: String
    ): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/cardStatus")
    suspend fun cardStatus(@Field("token") token: String): ApiResponse<String>

    /**
     * Reaches the same path as fetchUserIndex, but as a GET with the map sent in the query string
     * and the result delivered through LiveData; fetchUserIndex POSTs the map as a form body and
     * suspends.
     */
    @GET("Appv2/User/index")
    fun getUserIndex(@QueryMap paramsMap: Map<String, Any>): LiveData<ApiResponse<PersonInfo>>

    @FormUrlEncoded
    @POST("Appv2/User/index")
    suspend fun fetchUserIndex(@FieldMap params: Map<String, Any>): ApiResponse<PersonInfo>


    @FormUrlEncoded
    @POST("Appv2/User/editLoginPass")
    fun editLoginPass(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<Map<String, String>>>

    /**
     * The decoded list is declared as ArrayList, not List, so callers get a mutable concrete list
     * type.
     */
    @FormUrlEncoded
    @POST("Appv2/Message/problemList")
    suspend fun problemList(
        @FieldMap params: Map<String, Any>
    ): ApiResponse<ArrayList<ProblemsBean>>

    @FormUrlEncoded
    @POST("Appv3/User/mobileAppealDo")
    fun mobileAppealDo(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("appv2/AntiIndulgeYoung/checkAntiIndulgeYoungSmsCode")
    suspend fun checkAntiIndulgeYoungSmsCode(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("appv2/AntiIndulgeYoung/getAntiIndulgeYoungInfo")
    suspend fun getAntiIndulgeYoungInfo(@FieldMap params: Map<String, Any>): ApiResponse<YoungModeDetailBean>

    @FormUrlEncoded
    @POST("Appv3/User/setSysMsgSwitch")
    fun setSysMsgSwitch(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/modifyPhoneStep2")
    fun modifyPhoneStep2(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv2/User/mpSendSms")
    fun mpSendSms(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("appv2/AntiIndulgeYoung/switchAntiIndulgeYoungByUid")
    suspend fun switchAntiIndulgeYoungByUid(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/Hongbao/getCount")
    suspend fun getRedPacketCount(
        @FieldMap params: Map<String, Any>
    ): ApiResponse<RedPacketCountVO>

    @FormUrlEncoded
    @POST("Appv2/User/modifyPhoneStep1")
    fun modifyPhoneStep1(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<String>>

    @FormUrlEncoded
    @POST("Appv3/Shanghu/upgradeshang")
    fun upgradeMerchant(@FieldMap params: Map<String, Any>): LiveData<ApiResponse<MerchantInfoBean>>

    @FormUrlEncoded
    @POST("appv2/AntiIndulgeYoung/setMmAndSwitchAntiIndulgeYoung")
    suspend fun setMmAndSwitchAntiIndulgeYoung(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/getBindPhoneSmsCode")
    suspend fun getBindPhoneSmsCode(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * Adds a Domain-Name header with the value app_update_domain, which no other method here sets.
     * versionCode is sent under the lowercase key versioncode as its decimal string, e.g. 120
     * becomes versioncode=120.
     */
    @FormUrlEncoded
    @POST("Appv2/Index/checkUpdate")
    @Headers("Domain-Name: app_update_domain")
    suspend fun checkUpdate(
        @Field("token") token: String,
        @Field("versioncode") versionCode: Int,
    ): ApiResponse<AppVersionVO>

    @FormUrlEncoded
    @POST("Appv2/Face/chkVerify")
    suspend fun checkFace(
        @FieldMap params:Map<String,Any>
    ): ApiResponse<CheckFaceVO>

    @FormUrlEncoded
    @POST("Appv2/Message/tsKfDo")
    suspend fun sendKfMessage(@FieldMap params: Map<String, Any>): ApiResponse<String>

    /**
     * The payload is typed Any, so the decoded value's runtime type depends on the converter and
     * callers must check it before use.
     */
    @FormUrlEncoded
    @POST("Appv2/User/editXyUserInfo")
    fun editCreditUserInfo(@FieldMap paramsMap: HashMap<String, Any>):LiveData<ApiResponse<Any>>

    @FormUrlEncoded
    @POST("Appv2/User/rentComplaintList")
    fun rentComplaintList(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<List<ComplainBean>>>

    @FormUrlEncoded
    @POST("Appv2/User/viewScreenShot")
    fun viewScreenShot(@FieldMap map: Map<String, Any>): LiveData<ApiResponse<ArrayList<String>>>

    @FormUrlEncoded
    @POST("Appv2/User/findPayMentPaw")
    suspend fun findPayPassword(@FieldMap paramsMap: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("appv2/switchersSet/authGuidTip")
    suspend fun authGuideTip(@Field("token") token: String): ApiResponse<VerifyGuideVO>

    @FormUrlEncoded
    @POST("Appv2/Message/bugSubmit")
    suspend fun bugSubmit(@FieldMap params: Map<String, Any>): ApiResponse<String>

    @FormUrlEncoded
    @POST("Appv2/User/identityAuth")
    suspend fun identityAuth(@FieldMap params: Map<String, Any>): ApiResponse<IdentityAuthVO>

}
