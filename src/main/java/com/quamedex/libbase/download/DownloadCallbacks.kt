package com.quamedex.libbase.download

/**
 * Holder for download callbacks. Each setter keeps only the last block given, and any callback
 * never set stays null, so callers must invoke them null-safely.
 */
class DownloadCallbacks {
    var onProgress: ((progress: Int) -> Unit)? = null
        private set
    var onFailure: ((errMsg: String) -> Unit)? = null
        private set
    var onCancel: (() -> Unit)? = null
        private set
    var onComplete: (() -> Unit)? = null
        private set
    var onSuccess: ((cacheFilePath: String) -> Unit)? = null
        private set

    fun onCancel(block: () -> Unit) {
        onCancel = block
    }

    fun onSuccess(block: (cacheFilePath: String) -> Unit) {
        onSuccess = block
    }

    fun onFailure(block: (errMsg: String) -> Unit) {
        onFailure = block
    }

    fun onProgress(block: (progress: Int) -> Unit) {
        onProgress = block
    }

    fun onComplete(block: () -> Unit) {
        onComplete = block
    }
}
