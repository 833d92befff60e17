/*
 * Holds the generic list type Gson needs to parse cached game JSON.
 */
package com.quamedex.modulehome.ui.rp

import com.quamedex.modulehome.vo.QuickGameListBean
import com.google.gson.reflect.TypeToken

class GameListTypeToken : TypeToken<List<QuickGameListBean>>() {
}
