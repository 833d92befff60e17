/*
 * Wraps three merchant-related requests. Each takes the cached user token and returns the
 * request's LiveData unchanged, so the screen handles success and failure itself.
 */
package com.quamedex.moduleuser.ui.vm

import androidx.lifecycle.LiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.moduleuser.api.ApiService
import com.quamedex.moduleuser.vo.DistributorInfoBean
import com.quamedex.moduleuser.vo.MerchantInfoBean

class UpgradeMerchantVM : QuameDexBaseViewModel() {
    /**
     * DESC ：申请为分销商
     */
    fun getDistributorInfo(): LiveData<ApiResponse<DistributorInfoBean>> {
        val map = LinkedHashMap<String, Any>().apply {
            // The token lookup defaults to "" and is cast to String; it is read fresh on each call
            // rather than stored in the ViewModel.
            put("token", userCache.get("user_token", "") as String)
        }
        return ApiService.instance.upgradeFenxiao(map)
    }

    /**
     * DESC ：申请为普通商家。
     */
    fun getMerchantInfo(): LiveData<ApiResponse<MerchantInfoBean>> {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.get("user_token", "") as String)
        }
        return ApiService.instance.upgradeMerchant(map)
    }

    /**
     * DESC ：验证 域名是否可用
     */
    fun queryDomain(domain: String, type: String): LiveData<ApiResponse<String>> {
        val map = LinkedHashMap<String, Any>().apply {
            put("token", userCache.get("user_token", "") as String)
            // The domain and type are forwarded as given, with no trimming or empty check here.
            put("domain", domain)
            put("type", type)
        }
        return ApiService.instance.checkDistributorFxData(map)
    }

}
