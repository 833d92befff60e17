/*
 * Fetches two rent-game lists through RentGameApi inside launchGo blocks and publishes each to its
 * own LiveData. On success the data is posted, or an empty value object if data is null, so
 * observers never receive null. On failure the message is toasted and nothing is posted, so
 * observers keep the last value.
 */
package com.quamedex.modulerent.ui

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.libcommon.net.ApiResponse
import com.quamedex.modulerent.api.RentGameApi
import com.quamedex.modulerent.vo.DataRentTypeGamesVO
import com.quamedex.modulerent.vo.RentHotGameListsVo

class RentHotGameVM : QuameDexBaseViewModel(){
    private val hotGameLiveData = MutableLiveData<RentHotGameListsVo>()
    private val typeGameLiveData = MutableLiveData<DataRentTypeGamesVO>()


    /**
     * Returns the mutable instance itself, so callers can also post to it.
     */
    fun getHotGameLiveData():MutableLiveData<RentHotGameListsVo>{
        return hotGameLiveData
    }

    fun getTypeGameLiveData():MutableLiveData<DataRentTypeGamesVO>{
        return typeGameLiveData
    }

    fun loadHotGame(){
        launchGo({
            val result: ApiResponse<RentHotGameListsVo> = RentGameApi.instance.getHotGameLists(2)
            if (result.isSuccessful){
                hotGameLiveData.postValue(result.data?: RentHotGameListsVo())
            }else{
                result.message.showToast()
            }
        }, isShowDialog = false)
    }

    /**
     * token and type go into the query map unchanged, beside a fixed version.
     */
    fun loadTypeGame(token : String,type:String){
        launchGo({
            val queryMap = mapOf<String, Any>(
                "token" to token,
                "version" to 510,
                "type" to type
            )
            val result: ApiResponse<DataRentTypeGamesVO> = RentGameApi.instance.getRentTypeGames(queryMap)
            if (result.isSuccessful){
                typeGameLiveData.postValue(result.data?: DataRentTypeGamesVO())
            }else{
                result.message.showToast()
            }
        })
    }

}
