/*
 * Loads rent-screen data from RentApi and hands it to the UI: game lists and filter attributes go
 * out through LiveData, and server lists go through a caller's callback. Every request reads the
 * token stored under "user_token" in userCache and runs inside launchGo. The all-games and
 * hot-games loaders both post to gameSxLiveData, so an observer sees whichever response arrives
 * last. An unsuccessful response publishes nothing, which leaves earlier values in place.
 */
package com.quamedex.modulerent.ui.rent

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.userCache
import com.quamedex.modulerent.api.RentApi
import com.quamedex.modulerent.vo.FilterArrBean
import com.quamedex.modulerent.vo.GameFilterParams
import com.quamedex.modulerent.vo.GameServiceBean
import com.quamedex.modulerent.vo.GameSxBean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class RentScreeningVM : QuameDexBaseViewModel(){
    var selected: Boolean = false
    /**
     * Holds the last non-null filter result, so it can be read without observing filterLiveData;
     * it stays null until a successful load returns data.
     */
    var filterArr : FilterArrBean?=null
    val filterLiveData = MutableLiveData<FilterArrBean>()
    val gameSxLiveData = MutableLiveData<List<GameSxBean>>()
    val serviceList = mutableListOf<GameServiceBean>()

    fun loadAllGameList(type:String){
        launchGo(
            {
                val token: String = userCache.string("user_token")
                val result = RentApi.instance.getAllGames(token,type)
                if (result.isSuccessful) {
                    val gameSxBeans = result.data
                    // A null payload is posted as an empty list, so observers still get a value.
                    gameSxLiveData.postValue(gameSxBeans?:listOf())
                }
            }, isShowDialog = false)
    }

    fun loadGameFilterAttr(gameId:String,selectFreePlay:String) {
        launchGo(
            {
                val params = mutableMapOf<String, String>(
                    "token" to userCache.string("user_token"),
                    "game_id" to gameId,
                )
                // An empty selectFreePlay leaves the "type" key out of the request instead of
                // sending an empty value.
                if(selectFreePlay.isNotEmpty()){
                    params["type"] = selectFreePlay
                }
                val result = RentApi.instance.getFilterArr(params)
                if (result.isSuccessful) {
                    val filterArrBean = result.data
                    if(filterArrBean!=null){
                        filterLiveData.postValue(filterArrBean)
                        filterArr = filterArrBean
                    }
                }
            }, isShowDialog = false)
    }

    fun loadGameServiceAttr(gameId:String,zoneId:String,completion: (MutableList<GameServiceBean>) -> Unit) {
        launchGo({
                val params = mutableMapOf<String, String>(
                    "token" to userCache.string("user_token"),
                    "game_id" to gameId,
                    "zone_id" to zoneId,
                )
                val result = RentApi.instance.getServerArr(params)
                if (result.isSuccessful) {
                    val services = result.data
                    // The same serviceList instance is cleared and refilled on each load, so the
                    // list passed to completion belongs to this ViewModel and changes on the next
                    // load.
                    serviceList.clear()
                    serviceList.addAll(services?: listOf())
                    // Runs the callback on the main dispatcher; the LiveData loaders use
                    // postValue, which can be called from any thread.
                    withContext(Dispatchers.Main){
                        completion.invoke(serviceList)
                    }
                }
            }, isShowDialog = true)
    }

    fun loadHotGameList() {
        launchGo(
            {
                val token: String = userCache.string("user_token")
                val response = RentApi.instance.getHotGames(token)
                if (response.isSuccessful) {
                    val gameSxBeans = response.data
                    gameSxLiveData.postValue(gameSxBeans?:listOf())
                }
            }, isShowDialog = false)
    }


    val filterParams = GameFilterParams()


}
