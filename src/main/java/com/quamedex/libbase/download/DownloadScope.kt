/*
 * Downloads a URL into a file under fileDir on an IO coroutine and reports each stage through the
 * DownloadCallbacks hooks, always switching to the main thread to call them. start() derives the
 * target path from the URL, rejects paths that resolve outside fileDir, and skips the transfer
 * when an existing file already matches the server's content length. Otherwise it streams the body
 * to disk in 2048-byte chunks with percentage progress. Callbacks follow the order onPrepare,
 * onStart, then onProgress updates and onSuccess, and onError can end the sequence at any step.
 */
package com.quamedex.libbase.download

import android.text.TextUtils
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody
import retrofit2.Call
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

class DownloadScope(
    private var url: String,
    private val fileDir: String,
    private val api: DownloadApi,
    private val configBlock: DownloadCallbacks.() -> Unit
) : CoroutineScope {

    /**
     * Takes the context of a fresh MainScope (main dispatcher plus supervisor job); start()
     * overrides only the dispatcher, so the download still runs under this scope's job.
     */
    override val coroutineContext = MainScope().coroutineContext

    /**
     * Stays empty unless start() accepts a candidate path; an empty value sends start() to
     * onError.
     */
    private var filePath = ""
    private var call: Call<ResponseBody>? = null
    /**
     * The callbacks are built once, when the object is created, by applying configBlock to a new
     * DownloadCallbacks.
     */
    private val config = DownloadCallbacks().also(configBlock)

    /**
     * start download
     */
    fun start() {
        launch(Dispatchers.IO) {
            var inputStream: InputStream? = null
            var outPutStream: OutputStream? = null
            var filePathObj: File? = null
            try {
                withContext(Dispatchers.Main) {
                    config.onPrepare?.invoke()
                }
                var startIndex = url.indexOf('/')
                if(startIndex != -1) {
                    val candidatePath = fileDir + url.substring(startIndex)
                    // A candidate that climbs out with ".." or symlinks is dropped, leaving
                    // filePath empty.
                    if (isInsideFileDir(candidatePath)) {
                        filePath = candidatePath
                    }
                }
                if (TextUtils.isEmpty(filePath)) {
                    withContext(Dispatchers.Main) {
                        config.onError?.invoke("download error")
                    }
                    // The return still runs the finally block, which has no streams to close at
                    // this point.
                    return@launch
                }

                filePathObj = File(filePath)

                if (!filePathObj.parentFile.exists()) {
                    filePathObj.parentFile.mkdirs()
                }

                withContext(Dispatchers.Main) {
                    config.onStart?.invoke()
                }

                // The Call is kept in a field, and execute() blocks this IO thread until the
                // response arrives.
                call = api.downloadFile(url)

                var response = call?.execute()
                var responseBody = response?.body()
                var current: Long = 0
                val totalLength = responseBody?.contentLength()
                // OkHttp reports -1 when the length is unknown, so only a missing body or an empty
                // body reaches "response error".
                if (null != response?.body() && (totalLength == null || totalLength != 0L)) {
                    val existFilePath = File(filePath)
                    // 文件存在大小和网络文件大小一直，不重新下载
                    if (existFilePath.exists()
                        && totalLength != null
                        && existFilePath.length() == totalLength
                    ) {
                        withContext(Dispatchers.Main) {
                            config.onSuccess?.invoke(filePath)
                        }
                        responseBody?.close()
                        return@launch
                    }
                    // Deleting first ensures a stale or partial file is never appended to.
                    existFilePath.delete()
                    inputStream = responseBody?.byteStream()
                    outPutStream = FileOutputStream(filePathObj);
                    val data = ByteArray(2048)
                    var progress: Int
                    var count = inputStream!!.read(data)
                    while (count != -1) {
                        outPutStream.write(data, 0, count)
                        current += count.toLong()
                        withContext(Dispatchers.Main) {
                            // For 4096 of 10000 bytes this reports 100*4096/10000 = 40; with an
                            // unknown length (-1) no progress is sent.
                            if (totalLength!! > 0) config.onProgress?.invoke((100 * current / totalLength!!).toInt())
                        }
                        progress = if (totalLength!! > 0) (100 * current / totalLength!!).toInt() else 0
                        // Success fires inside the loop only once the byte count exactly equals
                        // the known length.
                        if (progress == 100 && current == totalLength) {
                            withContext(Dispatchers.Main) {
                                config.onSuccess?.invoke(filePath)
                            }
                        }
                        count = inputStream.read(data)
                    }
                    // With an unknown length, success can only be signalled after the stream ends.
                    if (totalLength!! < 0) {
                        withContext(Dispatchers.Main) {
                            config.onSuccess?.invoke(filePath)
                        }
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        config.onError?.invoke("response error")
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    config.onError?.invoke("download error, ${Log.getStackTraceString(e)}")
                }
                // Removes any partly written file, so a failed run cannot later pass the size
                // check.
                filePathObj?.delete()
            } finally {
                try {
                    outPutStream?.close()
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Walks the canonical parents of path and is true only when one of them equals the canonical
     * fileDir, so fileDir itself does not count. For fileDir "/d", "/d/../e/f" resolves to "/e/f"
     * and returns false.
     */
    private fun isInsideFileDir(path: String): Boolean {
        val base = File(fileDir).canonicalFile
        var parent: File? = File(path).canonicalFile.parentFile
        while (parent != null) {
            if (parent == base) return true
            parent = parent.parentFile
        }
        return false
    }

}
