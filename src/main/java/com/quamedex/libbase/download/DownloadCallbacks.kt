/*
 * Holds optional download event handlers that are set through the DSL-style functions. Each
 * property can be read publicly but assigned only through its matching function, so a handler that
 * was never set stays null and must be called null-safely.
 */
package com.quamedex.libbase.download

class DownloadCallbacks {
    var onProgress: ((progress: Int) -> Unit)? = null
        private set
    var onSuccess: ((filePath: String) -> Unit)? = null
        private set
    var onPrepare: (() -> Unit)? = null
        private set
    var onStart: (() -> Unit)? = null
        private set
    var onError: ((errMsg: String) -> Unit)? = null
        private set

    fun onPrepare(block: () -> Unit) {
        onPrepare = block
    }

    fun onError(block: (errMsg: String) -> Unit) {
        onError = block
    }

    fun onSuccess(block: (filePath: String) -> Unit) {
        onSuccess = block
    }

    fun onProgress(block: (progress: Int) -> Unit) {
        onProgress = block
    }

    fun onStart(block: () -> Unit) {
        onStart = block
    }
}
