/*
 * Tracks an APK download for the UI through stateLiveData, using either the system DownloadManager
 * or DownloadScope. The DownloadManager path enqueues a request and stores its id in the app cache
 * under "apk_download_" plus the URL. While the observer is registered, every change under the
 * downloads provider requeries that id and maps its status to a DownloadState. The companion
 * helpers read the same key without a view model, and the DownloadScope path caches the finished
 * file path under the bare URL instead.
 */
package com.quamedex.libbase.ui

import android.app.DownloadManager
import android.content.ActivityNotFoundException
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.provider.Settings
import android.text.TextUtils
import android.webkit.URLUtil
import androidx.lifecycle.MutableLiveData
import com.quamedex.libbase.base.QuameDexBaseViewModel
import com.quamedex.libbase.cache.getAppCache
import com.quamedex.libbase.context.DFContextPotion
import com.quamedex.libbase.download.DownloadApi
import com.quamedex.libbase.download.DownloadScope
import com.orhanobut.logger.Logger

class ApkDownloadVM : QuameDexBaseViewModel() {

    /**
     * Only read here; refreshDownloadStatus returns without querying while this is null.
     */
    private var downloadManager: DownloadManager? = null

    /**
     * Set by enqueueDownload; refreshDownloadStatus builds the id's cache key from it and stops
     * when it is empty.
     */
    private var downloadUrl:String?=null

    /**
     * Written only with postValue, which accepts calls from any thread and delivers on the main
     * thread.
     */
    val stateLiveData = MutableLiveData<DownloadState>()

    /**
     * Observed with descendants, so a change to any row under this URI reaches the observer.
     */
    private val downloadsUri = Uri.parse("content://downloads/my_downloads")

    private val downloadObserver= DownloadObserver()

    /**
     * Its main-looper Handler runs onChange on the main thread, and each change, whatever the row,
     * triggers a full requery of the stored id.
     */
    inner class DownloadObserver : ContentObserver(Handler(Looper.getMainLooper())) {

        override fun onChange(selfChange: Boolean) {
            refreshDownloadStatus()

        }
    }

    /**
     * Looks up the id stored for downloadUrl, queries that single row and posts the matching
     * DownloadState. It does nothing when downloadUrl is empty, the manager is null, the id is not
     * above zero or the cursor has no row, and an exception ends the refresh without a post.
     */
    private fun refreshDownloadStatus(){
        if(TextUtils.isEmpty(downloadUrl)){
            return
        }
        val downloadId=getAppCache().long("apk_download_"+downloadUrl)
        downloadManager.apply {
            this?:return
            if(downloadId>0){
                val query=DownloadManager.Query().setFilterById(downloadId)
                var cursor: Cursor?=null
                try {
                    cursor = this.query(query)
                    if (cursor != null && cursor.moveToFirst()) {
                        val downloadFileSize: Int =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                        val totalSize: Int =
                            cursor.getInt(cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                        // Paused posts Idle, successful posts Finish with the file URI, or Failure
                        // if there is none, failed posts Failure, running posts Progress and
                        // pending posts Cancel; other statuses post nothing.
                        when(cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))){
                            DownloadManager.STATUS_PAUSED -> stateLiveData.postValue(DownloadState.Idle)
                            //下载成功
                            DownloadManager.STATUS_SUCCESSFUL -> {
                                val uri = getUriForDownloadedFile(downloadId)
                                if(uri!=null){
                                    stateLiveData.postValue(DownloadState.Finish(downloadUrl?:"",uri.toString()))
                                }else{
                                    stateLiveData.postValue(DownloadState.Failure(downloadUrl?:""))
                                }
                            }
                            DownloadManager.STATUS_FAILED->{
                                stateLiveData.postValue(DownloadState.Failure(downloadUrl?:""))
                            }
                            DownloadManager.STATUS_RUNNING->{
                                // Float division keeps small ratios from truncating to zero: 512
                                // of 2048 bytes gives 512f/2048*100 = 25.
                                stateLiveData.postValue(DownloadState.Progress((downloadFileSize*1.0f/totalSize*100).toInt()))
                            }
                            DownloadManager.STATUS_PENDING->{
                                stateLiveData.postValue(DownloadState.Cancel)
                            }
                        }

                    }
                }catch (e:Exception){

                }finally {
					// Closed in finally so the cursor is released even when a column lookup
					// throws.
					cursor?.close()	
				}
            }

        }
    }

    companion object {
        fun shouldDownload(context: Context, url: String): Boolean {
            val id = getAppCache().long("apk_download_"+url)
            val manager: DownloadManager? = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
            val needsDownload = if (id > 0 && manager != null) {
                try {
                    val cursor = manager.query(DownloadManager.Query().setFilterById(id))
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            when (cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS))) {
                                DownloadManager.STATUS_PENDING, DownloadManager.STATUS_PAUSED, DownloadManager.STATUS_RUNNING -> {
                                    Logger.t("web_download").d("apk download is running or paused or pending")
                                    false
                                }
                                DownloadManager.STATUS_SUCCESSFUL -> {
                                    Logger.t("web_download").d("apk download success")
                                    val downloadedMimeType: String? = manager.getMimeTypeForDownloadedFile(id)
                                    Logger.d("getMimeTypeForDownloadedFile:{%s}",downloadedMimeType)
                                    var mimeType = if (TextUtils.isEmpty(downloadedMimeType)) "*/*" else downloadedMimeType
                                    val uri = manager.getUriForDownloadedFile(id)
                                    if (uri != null) {
                                        try {
                                            context.startActivity(Intent(Intent.ACTION_VIEW).setDataAndType(uri, mimeType))
                                        } catch (e: Exception) {
                                        }
                                        return false
                                    } else {
                                        return false
                                    }
                                }
                                DownloadManager.STATUS_FAILED -> {
                                    Logger.t("web_download").d("apk download failure")
                                    true
                                }
                                else -> {
                                    false
                                }
                            }
                        } else {
                            true
                        }
                    } else {
                        true
                    }
                } catch (e: Exception) {
                    true
                }
            } else {
                true
            }
            return needsDownload
        }

        /**
         * Reports whether the system downloads provider package is not disabled;
         * DISABLED_UNTIL_USED is checked only from API 18, where that constant exists.
         */
        fun isDownloadManagerEnabled(context: Context): Boolean {
            val pm = context.applicationContext.packageManager
            val state = pm.getApplicationEnabledSetting("com.android.providers.downloads")
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
            } else {
                !(state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED ||
                        state == PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER)
            }
        }

        /**
         * Opens the downloads provider's app details screen, or the general application list when
         * no activity handles that intent; an exception from the fallback is not caught.
         */
        fun openDownloadSettings(context: Context) {
            try {
                context.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).setData(Uri.parse("package:com.android.providers.downloads")))
            } catch (e: ActivityNotFoundException) {
                context.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
            }
        }

        /**
         * Hands the URI to InstallApkActivity through its custom action and MIME type;
         * FLAG_ACTIVITY_NEW_TASK lets the start work from a non-activity context. A null URI or a
         * missing handler does nothing.
         */
        fun openDownloadedApk(uri: Uri?) {
            if (uri == null) {
                return
            }
            try {
                DFContextPotion.currentApplication.startActivity(
                    Intent(InstallApkActivity.DOWNLOAD_APK_ACTION)
                        .setDataAndType(uri, InstallApkActivity.DOWNLOAD_APK_MIME_TYPE)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            } catch (e: ActivityNotFoundException) {
            }
        }

        /**
         * Parses a stored URI string and delegates to openDownloadedApk; null or empty input does
         * nothing and parse errors are ignored.
         */
        fun openApkUri(uriString: String?) {
            if (uriString == null || uriString.isEmpty()) {
                return
            }
            try {
                openDownloadedApk(Uri.parse(uriString))
            } catch (e: Exception) {
            }
        }

    }

    /**
     * refreshDownloadStatus is reached only through this observer, so nothing is posted on the
     * DownloadManager path before this call. Pair it with unregisterObserver on the same view
     * model, since both use the single downloadObserver.
     */
    fun registerObserver(context: Context) {
        context.contentResolver.registerContentObserver(downloadsUri, true, downloadObserver)
    }

    fun unregisterObserver(context: Context) {
        context.contentResolver.unregisterContentObserver(downloadObserver)
    }


    /**
     * Opens the cached file instead of downloading when the URL already maps to a non-empty path;
     * otherwise runs DownloadScope, translating its events to DownloadState. onPrepare posts
     * Cancel, and onError posts Failure without the message.
     */
    fun startDownload(downloadApkUrl: String, fileDir: String,downloadApi: DownloadApi) {
        if(getAppCache().string(downloadApkUrl).isNotEmpty()){
            openApkUri(getAppCache().string(downloadApkUrl))
            return
        }
        DownloadScope(downloadApkUrl, fileDir,downloadApi) {
            onPrepare {
                stateLiveData.postValue(DownloadState.Cancel)
            }
            onStart {
                stateLiveData.postValue(DownloadState.Start(downloadApkUrl))
            }
            onProgress {
                stateLiveData.postValue(DownloadState.Progress(it))
            }
            // Storing the path under the bare URL makes the next startDownload for that URL open
            // the file instead; a null path stores an empty string, which does not short-circuit.
            onSuccess { filePath ->
                getAppCache().put(downloadApkUrl, filePath ?: "")
                stateLiveData.postValue(DownloadState.Finish(downloadApkUrl, filePath ?: ""))
            }
            onError { errMsg->
                stateLiveData.postValue(DownloadState.Failure(downloadApkUrl))
            }
        }.start()
    }

    /**
     * Enqueues the URL as an APK and records the returned id under "apk_download_" plus the URL,
     * the key that shouldDownload and refreshDownloadStatus read. When the download service is
     * unavailable, nothing is enqueued or stored.
     */
    fun enqueueDownload(context: Context, url: String, contentDisposition: String, requestType: Int) {
        downloadUrl = url
        val mimeType = "application/vnd.android.package-archive"
        val request = DownloadManager.Request(Uri.parse(url))
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED).setAllowedOverMetered(false)
        request.setVisibleInDownloadsUi(false)
        request.setAllowedOverRoaming(false)
        // requestType is a bit mask of DownloadManager.Request NETWORK_ flags.
        request.setAllowedNetworkTypes(requestType)
        // The name comes from the URL and the Content-Disposition header, with the APK MIME type
        // guiding the extension.
        val fileName = URLUtil.guessFileName(url, contentDisposition, mimeType)
        Logger.d("fileName:{%s}",fileName)
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName)
        val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        if (dm != null) {
            // Below Android 10 a completed-download entry is added through DownloadManager; from
            // Android 10 a row is inserted into MediaStore.Downloads instead.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                dm.addCompletedDownload(fileName, fileName, true, mimeType, "", 0L, true)
            } else {
                val values = ContentValues().apply {
                    put(MediaStore.MediaColumns.TITLE, fileName)
                    put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                    put(MediaStore.MediaColumns.MIME_TYPE, mimeType)
                    put(MediaStore.MediaColumns.SIZE, fileName)
                }
                context.contentResolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
            }
            dm.enqueue(request).let {
                getAppCache().put("apk_download_"+url, it)
                Logger.d("downloadId:{%s}",it)
            }

        }
    }

}
