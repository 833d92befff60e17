/*
 * Home-screen view model that runs background checks: it fetches splash ad info and downloads the
 * ad image, posts a user restriction message to messageLiveData, schedules an update check and
 * stores the privacy version. Each request runs inside launchUI with safeCoroutine and is acted on
 * only when the response reports success. cacheSplashAd and hasLocalSplashImage share the
 * "app_splash_ad_image" entry. The second reads what the first wrote, so an unchanged url is not
 * downloaded again.
 */
package com.quamedex.modulehome.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.appCache
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libbase.download.DownloadApi
import com.quamedex.libbase.download.DownloadScope
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.net.ApiDomains
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulehome.api.HomeApi
import com.quamedex.modulehome.vo.SplashAdsVO
import kotlinx.coroutines.delay
import java.io.File

class HomepageVM:QuameDexBaseViewModel() {
    /**
     * Downloads the splash ad image into the external files dir and caches the ad,
     * or clears the cached ad when there is nothing valid to show.
     */
    private fun cacheSplashAd(splashAdsVO: SplashAdsVO?) {
        splashAdsVO ?: let {
            appCache.delete("app_splash_ad_image")
            return
        }
        val networkPath = splashAdsVO.img_path
        // Only urls starting with "http" are downloaded; a null, empty or other path removes the
        // cached ad instead.
        if (networkPath.isNullOrEmpty() || !networkPath.startsWith("http")) {
            appCache.delete("app_splash_ad_image")
            return
        }
        // Skips the download only when the cached url is identical and its file still exists, so
        // the same url with a deleted file downloads again.
        if (hasLocalSplashImage(networkPath)) {
            return
        }
        // getExternalFilesDir can return null when that storage is unavailable, and then the
        // cached ad is dropped.
        val dir = DFContextPotion.currentApplication.getExternalFilesDir(null) ?: let {
            appCache.delete("app_splash_ad_image")
            return
        }
        val path = dir.absolutePath
        DownloadScope(
            url = networkPath,
            fileDir = path,
            api = CommonConfig.createRetrofitBuilder().baseUrl(ApiDomains.downloadApi).build().create(DownloadApi::class.java)
        ) {
            // The ad is written only after a successful download, with local_path set, so a failed
            // download leaves any earlier entry in place.
            onSuccess { filePath ->
                splashAdsVO.local_path = filePath
                appCache.put("app_splash_ad_image", GsonUtils.toJson(splashAdsVO))
            }
        }.start()
    }

    /**
     * Whether the cached ad has the same image url and its local file still exists.
     */
    private fun hasLocalSplashImage(newerImagePath: String): Boolean {
        val cacheStr = appCache.string("app_splash_ad_image")
        if(cacheStr.isNotEmpty()){
            // A null parse result or a different url counts as having no local image.
            val vo = GsonUtils.fromJson(cacheStr, SplashAdsVO::class.java)
            if (vo != null
                && newerImagePath == vo.img_path
            ) {
                return File(vo.local_path ?: "").exists()
            }
        }
        return false
    }


    val messageLiveData = MutableLiveData<String>()

    fun checkAppUpgrade() {
        // The first call only turns the flag off; each later call waits 3 seconds, then checks for
        // an update when a user service is present.
        if(appCache.boolean("app_check_upgrade_at_first", true)){
            appCache.put("app_check_upgrade_at_first", false)
        } else {
            viewModelScope.safetyLaunch {
                delay(3000)
                UserServiceProvider.service?.checkAppUpdate()
            }
        }
    }

    fun checkDownloadSplashAdsSilently() {
        launchUI {
            safeCoroutine {
                val response = HomeApi.holder.api.requestSplashAdsInfo(userCache.string("user_token"))
                if(response.isSuccessful){
                    cacheSplashAd(response.data)
                }
            }
        }
    }

    fun checkUserRestricted() {
        val token = userCache.string("user_token")
        // Without a stored token no request is made.
        if (token.isEmpty()) return
        launchUI {
            safeCoroutine {
                val response = HomeApi.holder.api.getBeKilledAlert(token)
                val msg = response.message
                if(response.isSuccessful && !msg.isNullOrEmpty()){
                    messageLiveData.postValue(msg)
                }
            }
        }
    }

    fun touchUserToken() {
        val token = userCache.string("user_token")
        token.length
    }

    fun syncAppPrivacyVersion() {
        launchUI {
            safeCoroutine {
                val response = HomeApi.holder.api.getPrivacyProtocol()
                val bean = response.data
                // Only a version equal to 1 is written to the cache.
                if(bean != null && bean.version == 1){
                    appCache.put("app_privacy_local_version", bean.version)
                }
            }
        }
    }

}
