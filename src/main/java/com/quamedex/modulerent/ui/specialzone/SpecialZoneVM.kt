/*
 * Holds LiveData for the special-zone game list and the rental list. Each fetch runs its API call
 * through launchGo. On success it posts the data, and on failure it shows the server message as a
 * toast instead.
 */
package com.quamedex.modulerent.ui.specialzone

import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libcommon.helper.showToast
import com.quamedex.modulerent.api.SpecialApi
import com.quamedex.modulerent.vo.SpecialRentVO
import com.quamedex.modulerent.vo.SpecialZoneGamesVO

class SpecialZoneVM : QuameDexBaseViewModel() {
    val gameListData = MutableLiveData<SpecialZoneGamesVO>()
    val rentListData = MutableLiveData<SpecialRentVO>()
    fun fetchGameList(gameId: String) {
        launchGo({
            val result = SpecialApi.instance.getSpecialZoneGames(gameId)
            if (result.isSuccessful()) {
                // Null data becomes an empty SpecialZoneGamesVO, so observers always receive a
                // non-null value on success.
                gameListData.postValue(result.data ?: SpecialZoneGamesVO())
            } else {
                showToast(result.message)
            }
        })
    }

    fun fetchRentList(params: MutableMap<String, Any>) {
        launchGo({
            val result = SpecialApi.instance.getSpecialGameList(params)
            if (result.isSuccessful()) {
                // postValue can be called from a background thread. The observer in
                // SpecialZoneFragment treats a null list as empty.
                rentListData.postValue(result.data ?: SpecialRentVO())
            } else {
                showToast(result.message)
            }
        }, isShowDialog = false)
    }
}
