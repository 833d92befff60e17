/*
 * Models a download as a closed set of states: idle, started, progress, finished with a file path,
 * failed, or cancelled.
 */
package com.quamedex.libbase.ui

/**
 * 下载
 */
sealed class DownloadState{
    object Idle : DownloadState()
    data class Start(val url: String) : DownloadState()

    data class Progress(val progress: Int) : DownloadState()

    data class Finish(val url: String, val filePath: String) : DownloadState()

    data class Failure(val url: String) : DownloadState()
    object Cancel : DownloadState()
}
