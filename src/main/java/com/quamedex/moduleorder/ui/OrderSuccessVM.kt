/*
 * Backs the order-success screen: each public method reads the token or user id from userCache,
 * calls an OrderApi endpoint and publishes the outcome through one of the MutableLiveData fields
 * or a toast. startGameFlow first checks the game's update info and only then reaches the private
 * openGame, which chooses the WeChat or QQ auto-login dialog. reportDeviceInfo builds one shared
 * parameter map from a root check and app-list reports and signals its verdict through
 * reportResult. requestShHelpImages fetches help image URLs and warms Glide's disk cache with
 * them.
 */
package com.quamedex.moduleorder.ui

import android.content.Context
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.safetyLaunch
import com.quamedex.libcommon.CommonConfig
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.util.ByteCipher
import com.quamedex.libcommon.util.RootChecker
import com.quamedex.modulecommonex.fast.FastLoginRouterProvider
import com.quamedex.modulecommonex.user.UserServiceProvider
import com.quamedex.modulecommonex.vo.DataBean
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginToolsVO
import com.quamedex.modulecommonex.vo.fastlogin.AutoLoginWhiteToolVO
import com.quamedex.modulecommonex.vo.fastlogin.GameInfoVO
import com.quamedex.modulecommonex.vo.fastlogin.QQAutoLoginVO
import com.quamedex.moduleorder.api.OrderApi
import com.quamedex.moduleorder.report.AppReportCollector
import com.quamedex.moduleorder.vo.StartGameLocalVO
import kotlinx.coroutines.Dispatchers
import java.util.Locale

class OrderSuccessVM : QuameDexBaseViewModel() {
    /**
     * Holds the help image URLs, or null when the request failed or returned an empty list.
     */
    val shHelpImages = MutableLiveData<ArrayList<String>?>()
    val gameInfo = MutableLiveData<GameInfoVO>()

    val dataBean = MutableLiveData<DataBean>()

    /**
     * reportDeviceInfo always sets a single-entry map here: true to false means a rooted device
     * ended the report under status "1", false to true means the black-list report had entries,
     * and false to false means only the plain report was sent.
     */
    val reportResult = MutableLiveData<Map<Boolean, Boolean>>()

    fun fetchGameInfo(gameId: String?) {

        launchGo {
            // The !! makes a null gameId throw while the parameters are built, so no request is
            // sent.
            val map = mutableMapOf("token" to userCache.string("user_token"), "gameid" to gameId!!)
            val response = OrderApi.holder.get().autoLoginGames(map)
            if (response.isSuccessful) {

                gameInfo.postValue(response.data)

            } else {
                showToast(response.message)
            }

        }

    }


    fun fetchInspireRedPackage(orderId: String?) {
        launchGo {
            val map = mutableMapOf("token" to userCache.string("user_token"), "did" to orderId!!)
            val response = OrderApi.holder.get().sendInspireData(map)
            if (response.isSuccessful) {
                dataBean.postValue(response.data)
            } else {
                showToast(response.message)
            }

        }
    }


    fun quickPaySwitch(payPwd: String) {

        launchGo {
            val paramsMap = mutableMapOf<String, Any>()
            paramsMap["token"] = userCache.string("user_token")
            paramsMap["password"] = payPwd
            // The switch value is always sent as 0; on success the token returned by the server
            // replaces the cached one and the pay-verify flag is cached as true.
            paramsMap["value"] = 0

            val response = OrderApi.holder.get().editRentVerify(paramsMap)
            if (response.isSuccessful)
                (response.data).apply {
                    userCache.put("user_token", this?.get("token"))
                    userCache.put("user_pay_verify_pay", true)
                }
            else {
                showToast(response.message)
            }
        }
    }

    private fun openGame(
        startGameLocalVO: StartGameLocalVO,
        fragmentActivity: FragmentActivity,
    ) {
        val gameInfoVO = startGameLocalVO.gameInfoVO
        // Missing package info shows a toast, but a missing package name returns with no feedback
        // at all.
        if (gameInfoVO?.game_package_info == null) {
            showToast("游戏相关信息异常，请重新进入此界面")
            return
        }
        if (gameInfoVO.game_package_info?.bao_name == null) {
            return
        }

        // Only orders whose yx equals "android", ignoring case, go on to auto-login; a zone name
        // containing the checked marker opens the WeChat dialog, and every other zone gets a
        // QQAutoLoginVO filled from the order's fields.
        if ("android".equals(startGameLocalVO.yx, ignoreCase = true)) {

            if (startGameLocalVO.gameZoneName.contains("微信")) {
                FastLoginRouterProvider.getFastLoginRouterService()
                    ?.showWxAutoLogin(
                        fragmentActivity.supportFragmentManager,
                        startGameLocalVO.orderId,
                        gameInfoVO.game_package_info?.bao_name!!
                    )
            } else {
                val qqLogin = QQAutoLoginVO()
                with(qqLogin) {
                    unlockCode = startGameLocalVO.unlockCode
                    gameInfo = gameInfoVO
                    gid = startGameLocalVO.gid
                    qqaccount = startGameLocalVO.zh
                    hid = startGameLocalVO.hid
                    orderid = startGameLocalVO.orderId
                }
                FastLoginRouterProvider.getFastLoginRouterService()
                    ?.showQQAutoLogin(fragmentActivity.supportFragmentManager, qqLogin)
            }
        } else {
            showToast("请检查此订单是否是安卓设备的快速上号")
        }
    }

    /**
     * 上报
     */
    fun reportDeviceInfo(
        reportStatus: String,
        blackNameList: List<AutoLoginToolsVO>?,
        whiteNameList: List<AutoLoginWhiteToolVO>?
    ) {
        val suppliedMap = mutableMapOf<String, String>()
        // The cast assumes the cached user_id is a String; a value of any other type throws
        // ClassCastException.
        val userName = userCache.get("user_id", "") as String
        suppliedMap["userName"] = userName
        suppliedMap["hdid"] = CommonConfig.deviceInfo.deviceId
        // Status "1" on a rooted device sends only the root flag, sets true to false with
        // setValue, which must run on the main thread, and skips the app-list checks; "2" only
        // adds the flag and carries on; "3" and unknown values add nothing.
        when (reportStatus) {
            "1" -> {
                //检测是否有root权限
                if (RootChecker.isRooted()) {
                    suppliedMap["is_root"] = "1"
                    launchGo {
                        OrderApi.holder.get().saveShangBaoMessage(suppliedMap)
                    }
                    reportResult.value = mapOf(true to false)
                    return
                }
            }

            "2" -> {
                //检测是否有root权限
                if (RootChecker.isRooted()) {
                    suppliedMap["is_root"] = "1"
                }
            }

            "3" -> {
            }
        }
        // The collector's "whitestr" and "blackstr" entries drive the next two branches; a null
        // map or empty strings skip both of them.
        val reportMap = AppReportCollector.collectReports(blackNameList, whiteNameList)
        val whiteList = reportMap?.get("whitestr")
        val blackList = reportMap?.get("blackstr")
        whiteList?.takeIf { it.isNotEmpty() }?.let {
            // The white-list string is enciphered with this fixed key into hex, uppercased and
            // sent as par; it also stays in suppliedMap for the requests that follow.
            val encrypt = ByteCipher.encryptToHex(it, "RC4_KEY_PLACEHOLDER")
            val reString = encrypt.uppercase(Locale.getDefault())
            suppliedMap["par"] = reString
            launchGo {
                OrderApi.holder.get().fetchSuckIndex(suppliedMap)
            }

        }
        // A non-empty black list ends the method after its save call, so the plain report at the
        // end is skipped.
        blackList?.takeIf { it.isNotEmpty() }?.let {
            suppliedMap["appstr"] = it
            launchGo {
                OrderApi.holder.get().saveShangBaoMessage(suppliedMap)
            }
            reportResult.postValue(mapOf(false to true))
            return
        }

        launchGo {
            OrderApi.holder.get().saveShangBaoMessage(suppliedMap)
            // This result is posted only after the save call returns, while the other branches set
            // their result before their request has run.
            reportResult.postValue(mapOf(false to false))
        }
    }

    fun requestShHelpImages(context: Context, gid: String) {
        // Runs on the IO dispatcher, which is why every result is published with postValue.
        viewModelScope.safetyLaunch(Dispatchers.IO) {
            // A failed response falls through to the trailing ?: let and posts null, the same
            // outcome as an empty list.
            OrderApi.holder.get().getLoginGameHelpImg(gid).takeIf { it.isSuccessful }?.let {
                if (it.data.isNullOrEmpty()) {
                    shHelpImages.postValue(null)

                } else {
                    // DiskCacheStrategy.DATA keeps the original downloaded bytes on disk, so
                    // showing an image later can load it without fetching it again.
                    shHelpImages.postValue(it.data)
                    (it.data)?.forEach { url ->
                        Glide.with(context).load(url)
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .preload()

                    }
                }
            } ?: let { shHelpImages.postValue(null) }

        }
    }


    /**
     * 开始游戏流程
     */
    fun startGameFlow(
        fragmentActivity: FragmentActivity,
        token: String,
        startGameLocalVO: StartGameLocalVO
    ) {
        launchGo {
            // Example: a successful check with version_code 512 passes the > 510 test and shows
            // the update dialog; if that call returns non-null, nothing more happens, while a
            // missing service or a null return opens the game. A version of 510 or lower, a failed
            // check, or null data all go straight to openGame.
            OrderApi.holder.get().checkUpdate(token, game_id = startGameLocalVO.gid)
                .takeIf { f -> f.isSuccessful }?.run {
                    data?.takeIf { d -> d.version_code.toInt() > 510 }?.run {
                        UserServiceProvider.getService()?.showAppUpdateDialog(
                            fragmentActivity,
                            this,
                            isByQueue = false
                        )?.run {
                        } ?: let {
                            openGame(
                                startGameLocalVO,
                                fragmentActivity
                            )
                        }
                    } ?: let {

                        openGame(startGameLocalVO, fragmentActivity)

                    }
                } ?: let {
                openGame(startGameLocalVO, fragmentActivity)
            }
        }
    }

}
