/*
 * Provides file helpers for an app-specific storage path, recursive deletion and resolving a
 * content Uri to a file path through MediaStore.
 */
package com.quamedex.libcommon.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore
import com.quamedex.libbase.context.DFContextPotion
import java.io.File

object FileUtils {
    /**
     * Read once when FileUtils is first initialized. It uses the app's external files directory
     * and falls back to internal filesDir when getExternalFilesDir returns null.
     */
    val externalFilesPath =
        DFContextPotion.currentContext.getExternalFilesDir(null)?.absolutePath
            ?: DFContextPotion.currentContext.filesDir.absolutePath

    /**
     * 删除文件。
     * @param f 删除当前文件夹或文件,并递归删除所有子文件
     */
    @JvmStatic
    fun deleteRecursively(f: File?) {
        deleteFiles(f, true)
    }

    /**
     * 删除文件，递归删除所有子文件。
     * @param deleteSelf 如果为true，同时删除当前文件夹或文件
     */
    @JvmStatic
    fun deleteFiles(f: File?, deleteSelf: Boolean) {
        if (f == null || !f.exists()) {
            return
        }

        // Children are deleted before their parent because File.delete removes a directory only
        // when it is empty. listFiles returns null on an I/O error, and then no children are
        // deleted.
        if (f.isDirectory) {
            val files = f.listFiles()
            if (files != null) {
                for (child in files) {
                    deleteFiles(child, true)
                }
            }
        }
        // With deleteSelf false, a directory is emptied but kept. Deletion results are not
        // checked.
        if (deleteSelf) {
            f.delete()
        }
    }

    /**
     * 根据Uri  获取真实地址
     */
    @JvmStatic
    fun getRealPathFromUri(context: Context, contentUri: String?): String? {
        val uri = Uri.parse(contentUri)
        val proj = arrayOf(MediaStore.Audio.Media.DATA)
        // Returns null when the query gives no cursor, no rows, or no DATA column. The finally
        // block closes the cursor on every return path.
        val cursor = context.contentResolver.query(uri, proj, null, null, null) ?: return null
        try {
            if (!cursor.moveToFirst()) return null
            val columnIndex = cursor.getColumnIndex(proj[0])
            if (columnIndex < 0) return null
            return cursor.getString(columnIndex)
        } finally {
            cursor.close()
        }
    }
}
