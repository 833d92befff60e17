/*
 * Records which rental accounts a signed-in user opens for each game, and uses that history to ask
 * the server for account recommendations. rentVisitTracking stores a JSON list under
 * "user_browse_gid", newest game first, each game holding its rent ids newest first, and raises
 * "user_show_recommend_dialog". checkCanSendVisitMonitorRecord later reads that list and flag, and
 * posts a game's ids once their count reaches a configured number. It then opens a dialog from the
 * reply. An in-memory visitCount limits both tracking and requests against "close_visit_num"; it
 * goes up after each successful request and is zeroed by clearBrowseRecords.
 */
package com.quamedex.modulerent.util

import androidx.fragment.app.FragmentActivity
import com.quamedex.libbase.cache.getUserCache
import com.quamedex.libbase.coroutine.launchBackground
import com.quamedex.libbase.coroutine.launchUI
import com.quamedex.libbase.utils.GsonUtils
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.ui.rp.RentRecommendDialogLauncher
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.GlobalScope

/**
 * 浏览号跟踪
 */
object BrowseAccountTracking {

    /**
     * 上报推荐账号点击
     */
    fun reportRecommendAccountClick(accountId: String) {
        // Both a stored token and an account id are needed; otherwise nothing is reported. The
        // token is read again inside the coroutine for the request.
        if (getUserCache().string("user_token").isNotEmpty() && accountId.isNotEmpty()) {
            GlobalScope.launchBackground { safeCoroutine {
                // 上报指定账号的访问记录
                RentApi.instance.recordAccountVisit(getUserCache().string("user_token"), accountId)
            } }
        }
    }

    /**
     * 将租号记录添加到浏览列表，统计访问次数
     *
     * @param gameId 游戏ID
     * @param rentId 租号ID
     */
    fun rentVisitTracking(gameId: String, rentId: String) {
        if (gameId.isNotEmpty() && rentId.isNotEmpty()) {
            // 检查用户是否开启了推荐功能
            val isRecommendEnabled = getUserCache().boolean("user_recommend_switch", true)
            if (isRecommendEnabled && getUserCache().string("user_token").isNotEmpty()) {
                // 获取开关
                val visitSwitch = getUserCache().boolean("visit_switch")
                // 游戏配置
                val gameIdStr = getUserCache().string("game_id_str")
                // 访问次数=关闭推荐弹窗
                val closeVisitNum = getUserCache().int("close_visit_num")
                // Tracking needs visit counting switched on and the game id found as a substring
                // of "game_id_str". visitCount must also be below "close_visit_num": with
                // close_visit_num 2 and visitCount 2, nothing is recorded.
                if(visitSwitch && gameIdStr.contains(gameId)&& visitCount < closeVisitNum) {

                    GlobalScope.launchBackground { safeCoroutine {
                        // Setting this on every tracked visit lets checkCanSendVisitMonitorRecord
                        // proceed; it clears the flag again after a successful request.
                        getUserCache().put("user_show_recommend_dialog", true);
                        val existingJson = getUserCache().string("user_browse_gid")

                        // With no stored list, a one-game list is written and the merge below is
                        // skipped.
                        if (existingJson.isEmpty()) {
                            // 首次添加浏览记录
                            getUserCache().put("user_browse_gid",
                                GsonUtils.toJson(listOf(RentVisitTrackingVO(gameId, mutableListOf(rentId)))) )
                            return@safeCoroutine
                        }


                        // 解析现有浏览记录
                        val type = object : TypeToken<List<RentVisitTrackingVO>>() {}.type
                        // Only the outer list is copied to a mutable one; the parsed records
                        // inside are reused, so their rentIds are changed in place.
                        val trackingList: List<RentVisitTrackingVO>? = GsonUtils.fromJson(existingJson, type)
                        if (trackingList != null) {
                            val newTrackingList = trackingList.toMutableList()

                            // 查找当前游戏ID对应的浏览记录
                            val existingVisit = newTrackingList.find { it.gameId == gameId }

                            // Rent ids are not de-duplicated, so opening one account twice adds it
                            // twice and the size counts visits. Example: [A:[r1], B:[r2]] tracked
                            // with (B, r3) becomes [B:[r3, r2], A:[r1]].
                            if (existingVisit != null) {
                                // 将新的租号ID添加到列表开头
                                existingVisit.rentIds.add(0, rentId)
                                // 将该游戏记录移到列表开头
                                newTrackingList.remove(existingVisit)
                                // remove matches by gameId through the overridden equals, so the
                                // record is moved to the front rather than duplicated.
                                newTrackingList.add(0, existingVisit)
                            } else {
                                // 添加新的游戏浏览记录
                                newTrackingList.add(0, RentVisitTrackingVO(gameId, mutableListOf(rentId)))
                            }
                            getUserCache().put("user_browse_gid", GsonUtils.toJson(newTrackingList))

                        } else {
                            // 解析失败，重置浏览记录
                            getUserCache().put("user_browse_gid", GsonUtils.toJson(listOf(RentVisitTrackingVO(gameId, mutableListOf(rentId)))))

                        }

                    } }

                }
            }
        }
    }

    /**
     * 租号再次浏览记录
     */
    data class RentVisitTrackingVO(
        /**
         * 游戏id
         */
        val gameId: String,
        /**
         * 当前游戏访问过的租号id
         */
        val rentIds: MutableList<String>
    ) {
        // 根据 gameId 来判断对象是否相等
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false

            other as RentVisitTrackingVO

            // Equality and hashing ignore rentIds, so two records for one game are equal even when
            // their id lists differ.
            return gameId == other.gameId
        }

        // 根据 gameId 来生成哈希码
        override fun hashCode(): Int {
            return gameId.hashCode()
        }
    }

    /**
     * 获取浏览记录列表
     */
    fun getBrowseRecords(): List<RentVisitTrackingVO> {
        val json = getUserCache().string("user_browse_gid")
        if (json.isEmpty()) {
            return emptyList()
        }

        val type = object : TypeToken<List<RentVisitTrackingVO>>() {}.type
        // An empty stored string and a null parse both give an empty list, so callers never get
        // null.
        return GsonUtils.fromJson(json, type) ?: emptyList()
    }

    /**
     * 浏览记录访问次数
     */
    private var visitCount = 0

    /**
     * visitCount lives only in memory, so it starts at 0 in each new process while the stored list
     * persists.
     */
    fun incrementVisitCount() {
        visitCount++
    }

    /**
     * 获取最新访问的游戏ID
     * @return 最新访问的游戏ID，如果没有记录则返回空字符串
     */
    fun getLatestGameId(): String {
        val records = getBrowseRecords()
        // The front entry is the most recently visited game.
        return if (records.isEmpty()) "" else records.first().gameId
    }

    /**
     * 清除浏览记录
     */
    fun clearBrowseRecords() {
        getUserCache().delete("user_browse_gid")
        // Because every clear also zeroes visitCount, counting toward "close_visit_num" restarts
        // each time the history is cleared.
        visitCount = 0
    }

    /**
     * 检查并显示推荐列表弹窗
     */
    fun checkCanSendVisitMonitorRecord(hostActivity: FragmentActivity, gameId: String) {
        if (gameId.isEmpty()) {
            return
        }
        // 检查用户是否开启了推荐功能
        val isRecommendEnabled = getUserCache().boolean("user_recommend_switch", true)
        // 检查是否有登录账号
        val hasLoginAccount = getUserCache().string("user_token").isNotEmpty()

        // 如果功能未开启或未登录，直接返回
        if (!isRecommendEnabled || !hasLoginAccount) {
            return
        }

        // The flag is true only after a visit was tracked since the last successful request, so
        // each tracked visit allows at most one successful request.
        val isShowRecommend = getUserCache().boolean("user_show_recommend_dialog");
        if (!isShowRecommend){
            return;
        }

        // 检查是否开启访问次数统计
        val visitSwitch = getUserCache().boolean("visit_switch")
        val continueVisitNum = getUserCache().int("continue_visit_num")
        val countVisitNum = getUserCache().int("count_visit_num")
        // 访问次数=关闭推荐弹窗
        val closeVisitNum = getUserCache().int("close_visit_num")

        // 获取浏览记录
        val browseRecords = getBrowseRecords()
        // 查找特定gameId的浏览记录
        val browseRecord = browseRecords.find { it.gameId == gameId }

        // This check uses <= while tracking uses <, so when visitCount equals close_visit_num a
        // request can still go out for records already stored.
        if (visitSwitch && visitCount <= closeVisitNum && browseRecord != null) {
            // 租号数量达到任一配置次数时请求推荐
            if (browseRecord.rentIds.size == continueVisitNum || browseRecord.rentIds.size == countVisitNum) {
                // Example with continue_visit_num 3 and count_visit_num 5: three ids send a
                // request and keep the history; five ids clear it first; four or six send nothing.
                // The ids string comes from browseRecord, which was read before the clear, so the
                // request still carries them.
                if (browseRecord.rentIds.size >= countVisitNum) {
                    // 清空记录
                    BrowseAccountTracking.clearBrowseRecords();
                }

                // 将列表转换为逗号分隔的字符串
                val ids = browseRecord.rentIds.joinToString(",")
                hostActivity.launchUI {
                    safeCoroutine {
                        val params = mapOf(
                            "game_id" to gameId,
                            "act_ids" to ids,
                            "token" to getUserCache().string("user_token"),
                            "version" to 510
                        )
                        val response = RentApi.instance.getAccountVisitRecommend(params)
                        // A failed response clears the stored history and zeroes visitCount.
                        if (response.isSuccessful) {
                            // The flag drops and visitCount rises before the body is checked, so a
                            // success with null data or an unknown type still uses up this chance
                            // and shows no dialog.
                            getUserCache().put("user_show_recommend_dialog", false)
                            // 更新访问次数
                            incrementVisitCount()
                            // 显示推荐弹窗
                            val data =  response.data
                            if (data != null) {
                                when (data.type) {
                                    1 -> {
                                        RentRecommendDialogLauncher.showOldlyDialog(hostActivity, data)
                                    }
                                    2 -> {
                                        RentRecommendDialogLauncher.showNewlyDialog(hostActivity, gameId,ids, data)
                                    }
                                }
                            }
                        } else {
                            // 请求失败
                            clearBrowseRecords();
                        }
                    }

                }
            }
        }
    }

}
