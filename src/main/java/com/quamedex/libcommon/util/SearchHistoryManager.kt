/*
 * Keeps search history as one comma-joined string in the app cache per key. Loads and adds run on
 * CommonConfig.executor. Only loadHistory publishes to the history LiveData, so clearHistory and
 * addHistory change storage without notifying observers until the next load.
 */
package com.quamedex.libcommon.util

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libcommon.CommonConfig

object SearchHistoryManager {
    private val historyLiveData = MutableLiveData<List<String>>()

    val history: LiveData<List<String>> = historyLiveData

    fun clearHistory(key: String) {
        getAppCache().delete(key)
    }

    private class LoadHistoryTask(
        private val key: String,
    ) : Runnable {
        override fun run() {
            val history = getAppCache().string(key)
            // Empty entries are dropped, distinct keeps the first occurrence, and reversing puts
            // the newest first. Stored "a,b,a" loads as [b, a]. A keyword containing a comma comes
            // back as separate entries.
            val list = history.split(",").filter { it.isNotEmpty() }.distinct().reversed().toMutableList()
            // postValue is used because this runs on an executor thread.
            historyLiveData.postValue(list)
        }
    }

    fun loadHistory(key: String) {
        CommonConfig.executor.execute(LoadHistoryTask(key))
    }


    private class AddHistoryTask(
        private val key: String,
        private val keyword: String
    ) : Runnable {
        override fun run() {
            val history = getAppCache().string(key)
            // The keyword is appended even if it is already present, so adding "a" to "a,b" stores
            // "a,b,a"; the next add collapses the duplicate back to its first position.
            val list = history.split(",").filter { it.isNotEmpty() }.distinct().toMutableList()
            list.add(keyword)
            getAppCache().put(key, list.joinToString(","))
        }
    }

    fun addHistory(key: String, keyword: String) {
        CommonConfig.executor.execute(AddHistoryTask(key, keyword))
    }

}
