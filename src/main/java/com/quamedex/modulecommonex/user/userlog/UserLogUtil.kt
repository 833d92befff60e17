/*
 * Collects user-behaviour events and sends them through UserLogApi without blocking the caller.
 * Each upload method builds a form map with the cached user token, turns its enum argument into
 * the endpoint's numeric code, and sends the request from GlobalScope through safeCoroutine.
 * Browsing by logged-out users is kept locally as a comma-joined id list under
 * "order_nologin_browse". recordNoLoginBrowse appends to that list, and
 * uploadUserNotLoginVisitRecord sends it and then clears it, so ids must be recorded before the
 * upload runs.
 */
package com.quamedex.modulecommonex.user.userlog

import com.quamedex.libbase.cache.userCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libcommon.CommonConfig
import kotlinx.coroutines.GlobalScope

object UserLogUtil {

    /**
     * 用户未登录浏览记录累计本地
     */
    fun recordNoLoginBrowse(actid: String?) {
        val token = userCache.string("user_token")
        // Only logged-out sessions are recorded; a non-empty token means the user is signed in and
        // nothing is stored.
        if (token.isNotEmpty()) return
        if (actid == null || actid.isEmpty()) return

        val sequence = userCache.string("order_nologin_browse")
        // The first id is stored on its own, so the joined list never starts with a comma.
        if (sequence.isEmpty()) {
            userCache.put("order_nologin_browse", actid)
        } else {
            val browsedIds = sequence.split(",").toMutableList()
            // Duplicates are skipped: with "1,2" stored, adding "2" changes nothing, while adding
            // "3" writes "1,2,3".
            if (!browsedIds.contains(actid)) {
                browsedIds.add(actid)
                userCache.put("order_nologin_browse", browsedIds.joinToString(separator = ","))
            }
        }

    }

    /**
     * 用户广告行为收集
     * type 1.关闭、2.弹窗、3.点击
     */
    fun uploadClickAdsLog(adsPosition: Int, adsId: String?, upAdsType: AdsUpType) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                params["token"] = userCache.string("user_token")
                params["position"] = adsPosition
                // A null ad id is sent as an empty string, because the map holds only non-null
                // values.
                params["aid"] = adsId ?: ""
                // The endpoint codes are CLOSE 1, POP 2 and CLICK 3.
                when (upAdsType) {
                    AdsUpType.CLICK -> params["type"] = 3
                    AdsUpType.CLOSE -> params["type"] = 1
                    AdsUpType.POP -> params["type"] = 2
                }
                UserLogApi.api.uploadUserLog(params)
            }
        }
    }

    /**
     * @param actionType 评论 0 投诉 1 关闭 2
     */
    fun uploadUserEvaluateAction(actionType: CommentActionType) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                params["token"] = userCache.string("user_token")
                // These codes differ from the ad codes: COMMENT 0, COMPLAIN 1, CLOSE 2.
                when (actionType) {
                    CommentActionType.COMMENT -> params["type"] = 0
                    CommentActionType.COMPLAIN -> params["type"] = 1
                    CommentActionType.CLOSE -> params["type"] = 2
                }
                UserLogApi.api.commentAction(params)
            }
        }
    }

    /**
     * scene 0为App路由，1为H5路由
     * 评分页面弹出入口
     */
    fun uploadUserEvaluateResult(scene: EvaluateScene) {
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                params["token"] = userCache.string("user_token")
                // Type is always 1 here; only scene varies, with APP sent as 0 and H5 as 1.
                params["type"] = 1
                when (scene) {
                    EvaluateScene.APP -> params["scene"] = 0
                    EvaluateScene.H5 -> params["scene"] = 1
                }
                UserLogApi.api.uploadCommentStyle(params)
            }
        }
    }


    /**
     * device_id	设备id
     * token 用户token
     * 珍稀优惠收集
     */
    fun uploadRareOfferLogin() {
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                params["device_id"] = CommonConfig.deviceInfo.deviceId
                params["token"] = userCache.string("user_token")
                UserLogApi.api.reportRareOffer(params)
            }
        }
    }

    /***
     * 用户未登录情况下的浏览数据收集
     *
     */
    fun uploadUserNotLoginVisitRecord() {
        val localVisitRecords = userCache.string("order_nologin_browse")
        // With no stored ids, no request is made.
        if (localVisitRecords.isEmpty()) return
        GlobalScope.launchBackground {
            safeCoroutine {
                val params = mutableMapOf<String, Any>()
                // The list read before launch is sent as one string, for example "1,2,3".
                params["actids"] = localVisitRecords
                params["token"] = userCache.string("user_token")
                UserLogApi.api.uploadVisit(params)
                // The stored list is cleared only after the call returns without throwing.
                userCache.delete("order_nologin_browse")
                userCache.delete("order_nologin_browse_data")
            }
            // The list is cleared on failure too, so a failed upload drops the records instead of
            // keeping them for a retry.
            onFail {
                userCache.delete("order_nologin_browse")
                userCache.delete("order_nologin_browse_data")
            }
        }
    }

}
