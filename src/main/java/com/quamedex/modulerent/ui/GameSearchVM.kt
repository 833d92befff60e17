/*
 * Runs the game search requests through SearchApi and posts each kind of result to its own
 * LiveData. The four kinds are first-page account results, further pages, hot words, and
 * suggestion text. An observer can tell a fresh search from an appended page by which LiveData
 * fires. Account searches send the user token and fixed filter values, and show the server message
 * as a toast on failure.
 */
package com.quamedex.modulerent.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulerent.api.SearchApi
import com.quamedex.modulerent.vo.GameSearchAcountVo
import com.quamedex.modulerent.vo.HotWordSearchVo

class GameSearchVM : QuameDexBaseViewModel() {

    /**
     * Holds the raw response body from getLenovoData as a String, not a parsed data field.
     */
    val lenovoLiveData = MutableLiveData<String>()

    val hotWordsLiveData = MutableLiveData<HotWordSearchVo>()

    val accountLiveData = MutableLiveData<GameSearchAcountVo>()

    val accountMoreLiveData = MutableLiveData<GameSearchAcountVo>()

    /**
     *
     *      账号搜索
     */
    fun getAccountData(keyWord: String) {
        launchGo {
            // Always asks for page 1 with 20 results, so every call starts a new search.
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "keyWord" to keyWord,
                "page" to 1,
                "pageSize" to 20,
                "searchType" to "actTitle",
                "isPremium" to 1,
                "gw_app_sign" to 1
            )
            val result = SearchApi.instance.searchGames(params)
            if (result.isSuccessful()) {
                accountLiveData.postValue(result.data)
            } else {
                result.message.showToast()
            }
        }
    }


    /**
     * Uses the same parameters as getAccountData, but the caller passes the page. This view model
     * stores no page number for searches.
     */
    fun getAccountDataMore(keyWord: String, page: Int) {
        launchGo {
            val params = mapOf(
                "token" to userCache.string("user_token"),
                "keyWord" to keyWord,
                "page" to page,
                "pageSize" to 20,
                "searchType" to "actTitle",
                "isPremium" to 1,
                "gw_app_sign" to 1
            )
            val result = SearchApi.instance.searchGames(params)
            if (result.isSuccessful()) {
                accountMoreLiveData.postValue(result.data)
            } else {
                result.message.showToast()
            }
        }
    }

    /**
     *	      获取热门搜索
     */
    fun getHotSearch(type: Int) {
        launchGo {
            val hotResult = SearchApi.instance.getHotWords(type)
            // Failures here are silent: nothing is posted and no toast is shown.
            if (hotResult.isSuccessful()) {
                hotWordsLiveData.postValue(hotResult.data)
            }
        }
    }

    /**
     *	      获取搜索联想字
     */
    fun getLenovoData() {
        launchGo {
            val lenovoResult = SearchApi.instance.getLenovoData()
            if (lenovoResult.isSuccessful()) {
                // Posts body() rather than a data field as the other calls do. A failed request
                // posts nothing.
                lenovoLiveData.postValue(lenovoResult.body())
            }
        }
    }

}
