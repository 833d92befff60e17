/*
 * Keeps the current PersonInfo in memory, backed by a JSON copy in the user cache. getUserInfo
 * reloads it from that copy only when memory is empty. updateUserInfo writes memory and JSON, then
 * copies selected fields into separate cache keys and posts a refresh event.
 */
package com.quamedex.modulecommonex.user

import android.util.Log
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.libcommon.helper.orDefaultText
import com.quamedex.libcommon.helper.orFalse
import com.jeremyliao.liveeventbus.LiveEventBus

object UserInfoManager {

    /**
     * 用户信息缓存
     */
    private var userInfo: PersonInfo? = null

    //缓存用户信息
    private fun cacheUserInfo(info: PersonInfo?) {
        if (info == null) {
            userInfo = null
            return
        }
        userInfo = info
        // getUserInfo reads this user_info_json key back.
        getUserCache().put("user_info_json", GsonUtils.toJson(info))
    }


    //获取用户信息
    fun getUserInfo(): PersonInfo? {
        // The cache is only read when nothing is in memory, so later calls return the same
        // instance.
        if (userInfo == null) {
            val infoString = getUserCache().string("user_info_json")
            // An empty stored string leaves userInfo null.
            if (infoString.isNotEmpty()) {
                // A parse failure is logged and leaves userInfo null, so the next call tries the
                // cache again.
                try {
                    userInfo = GsonUtils.fromJson(infoString, PersonInfo::class.java)
                } catch (e:Exception){
                    e.printStackTrace()
                    Log.e("UserInfoManage-->",e.toString())
                }
            }
        }
        return userInfo
    }

    //更新用户信息
    fun updateUserInfo(info: PersonInfo?) {
        if (info == null) {
            cacheUserInfo(null)
            return
        }
        //更新时更新内存和缓存
        cacheUserInfo(info)
        getUserCache().put("user_id", info.userId.orDefaultText())
        // Each has-flag is true only for a non-null, non-empty value. Card id needs the exact
        // status text 已认证, and user_pay_verify_pay is true when verifyPay is 0.
        getUserCache().put("user_has_pay_password", info.payPassword?.isNotEmpty().orFalse())
            .put("user_has_phone", info.phone?.isNotEmpty().orFalse())
            .put("user_has_card_id", info.cardIdStatus == "已认证")
            .put(
                "user_has_apipay",
                info.alipayAccount?.isNotEmpty().orFalse()
            )
            .put("user_pay_verify_pay", info.verifyPay == 0)

        // Missing auth info stores status 0.
        getUserCache().put("user_fact_status", info.authStatusInfo?.status ?: 0)
            .put(
                "user_fact_name_hint",
                info.authStatusInfo?.message.orDefaultText()
            )
        // Posts true only after every key above is written.
        LiveEventBus.get<Any>("refresh_person_info_event").post(true)
    }
}
