/*
 * Saves bitmaps or image files to the app's external Pictures directory. On Android 10 and above
 * it also copies them into the shared MediaStore under Pictures/SampleAlbum. It also turns
 * drawables, views and an activity's window into bitmaps. The public copy methods choose the newer
 * or older path by SDK level; the newer path runs the older save first, then streams the saved
 * file into a new MediaStore entry. A failed local write prints a stack trace and returns null,
 * while a failed MediaStore copy is only printed and the local file is still returned.
 */
package com.quamedex.libbase.utils

import android.app.Activity
import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.PixelFormat
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import android.view.View
import com.quamedex.libbase.display.DisplayUtils
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

object BitmapUtil {
    /**
     * 保存bitmap到本地*/
    private fun saveBitmapToLocalAboveQ(context: Context,destFileName: String, sourceBitmap: Bitmap): File? {
        // The JPEG is written to app-specific storage first; if that fails, the MediaStore step is
        // skipped and null is returned.
        val imgFile =
            saveBitmapToLocalBelowQ(context, destFileName, sourceBitmap) ?: return null
        // Metadata for the shared entry: RELATIVE_PATH puts it in Pictures/SampleAlbum, and
        // DISPLAY_NAME and TITLE reuse the caller's file name.
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DESCRIPTION, "")
        values.put(MediaStore.Images.Media.DISPLAY_NAME, destFileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.TITLE, destFileName)
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + "SampleAlbum"
        )
        val external: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver: ContentResolver = context.getContentResolver()
        // insert can return null; then no output stream is opened, nothing is copied, and the
        // local file is still scanned and returned.
        val insertUri: Uri? = resolver.insert(external, values)
        var os: OutputStream? = null
        try {
            // use closes the input stream. The output stream is closed separately in finally
            // because it is assigned inside the block and may be null.
            BufferedInputStream(FileInputStream(imgFile)).use { bis ->
                os = if (insertUri != null) {
                    resolver.openOutputStream(insertUri)
                } else {
                    null
                }
                if (os != null) {
                    // Copies in 4 KB chunks until read returns -1. Each write uses byteCount, so a
                    // final short chunk of, for example, 1000 bytes writes only those 1000 bytes.
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    while ((bis.read(buffer).also { byteCount = it }) != -1) {
                        os!!.write(buffer, 0, byteCount)
                    }
                    os!!.flush()
                }
            }
        } catch (e: IOException) {
            // An IOException here only stops the MediaStore copy; the method still goes on to scan
            // and return the local file.
            e.printStackTrace()
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        notifyMediaScanner(context, imgFile.absolutePath) // 通知相册扫描
        return imgFile
    }

    /**
     * 保存bitmap到本地
     */
    private fun saveBitmapToLocalBelowQ(
        context: Context,
        destFileName: String,
        sourceBitmap: Bitmap
    ): File? {
        // Stays null after any IOException, so the check after finally can report failure.
        var imgFile: File? = null
        var fos: FileOutputStream? = null
        // getExternalFilesDir returns null when external storage is unavailable; in that case
        // nothing is written.
        val imgPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
            ?: // image path
            return null
        try {
            // A destFileName with subfolders works because the parent is created with mkdirs.
            // createNewFile returns false for an existing file, and FileOutputStream then
            // overwrites it.
            imgFile = File("$imgPath/$destFileName") // 新建文件
            val imgParent = imgFile.parentFile
            imgParent?.mkdirs()
            imgFile.createNewFile() // 创建文件
            fos = FileOutputStream(imgFile) // 文件流
            // Quality 80 on the 0 to 100 scale. The format is always JPEG, whatever extension
            // destFileName has.
            sourceBitmap.compress(
                Bitmap.CompressFormat.JPEG,
                80,
                fos
            ) // 将bitmap压缩成图片保存到本地
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            imgFile = null
        } finally {
            // Closing runs even after a failed write; a close error is only printed and does not
            // change the result.
            try {
                if (fos != null) {
                    fos.close()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (imgFile == null) {
            // 本地保存失败
            return null
        }
        // 本地保存成功
        notifyMediaScanner(context, imgFile.absolutePath) // 通知相册扫描
        return imgFile
    }

    /**
     * 保存图片文件到本地
     */
    private fun saveImageFileAboveQ(
        context: Context,
        sourceFile: File,
        destFileName: String
    ): File? {
        // Same two-step flow as the bitmap variant, but the MediaStore entry is declared
        // image/jpeg whatever the source file's format is.
        val imgFile =
            saveImageFileBelowQ(context, sourceFile, destFileName) ?: return null
        val values = ContentValues()
        values.put(MediaStore.Images.Media.DESCRIPTION, "")
        values.put(MediaStore.Images.Media.DISPLAY_NAME, destFileName)
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        values.put(MediaStore.Images.Media.TITLE, destFileName)
        values.put(
            MediaStore.Images.Media.RELATIVE_PATH,
            Environment.DIRECTORY_PICTURES + File.separator + "SampleAlbum"
        )
        val external: Uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
        val resolver: ContentResolver = context.getContentResolver()
        // Same as the bitmap path: a null insertUri leaves only the app-specific copy.
        val insertUri: Uri? = resolver.insert(external, values)
        var os: OutputStream? = null
        try {
            BufferedInputStream(FileInputStream(imgFile)).use { bis ->
                os = if (insertUri != null) {
                    resolver.openOutputStream(insertUri)
                } else {
                    null
                }
                if (os != null) {
                    val buffer = ByteArray(4 * 1024)
                    var byteCount: Int
                    while ((bis.read(buffer).also { byteCount = it }) != -1) {
                        os!!.write(buffer, 0, byteCount)
                    }
                    os!!.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        } finally {
            try {
                os?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        notifyMediaScanner(context, imgFile.absolutePath) // 通知相册扫描
        return imgFile
    }

    /**
     * 保存图片文件到本地
     */
    private fun saveImageFileBelowQ(
        context: Context,
        file: File,
        destFileName: String
    ): File? {
        var destFile: File? = null
        var fos: FileOutputStream? = null
        val imgPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)?.absolutePath
            ?: // image path
            return null
        try {
            // Bytes are copied unchanged rather than re-encoded, so the destination keeps the
            // source's format and size.
            destFile = File("$imgPath/$destFileName")
            // 新建文件
            val imgParent = destFile.parentFile
            imgParent?.mkdirs()
            destFile.createNewFile() // 创建文件

            //文件流
            fos = FileOutputStream(destFile)
            //将文件流中的数据保存到本地
            var byteRead: Int
            // Uses a 1 KB buffer. The source stream is closed by use even if a write throws, while
            // fos is closed in finally.
            val buffer = ByteArray(1024)
            FileInputStream(file).use { fileInputStream ->
                while (fileInputStream.read(buffer).also { byteRead = it } != -1) {
                    fos.write(buffer, 0, byteRead)
                }
            }
            fos.flush()
        } catch (e: IOException) {
            e.printStackTrace()
            // Nulling marks failure so that null is returned; bytes already written to the
            // destination are not deleted.
            destFile = null
        } finally {
            try {
                fos?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        if (destFile == null) {
            // 本地保存失败
            return null
        }
        // 本地保存成功
        notifyMediaScanner(context, destFile.absolutePath) // 通知相册扫描
        return destFile
    }

    fun copyImageBitmapToLocal(context: Context, sourceBitmap: Bitmap?, destFileName: String): File? {
        if (sourceBitmap == null) return null
        // Android 10 (API 29) and above also insert the image into MediaStore; older versions keep
        // only the app-specific file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveBitmapToLocalAboveQ(context,destFileName, sourceBitmap)
        }
        return saveBitmapToLocalBelowQ(context, destFileName, sourceBitmap)
    }

    fun copyImageFileToLocal(
        context: Context,
        file: File?,
        destFileName: String
    ): File? {
        // A null or missing source returns null before any directory or file is created.
        if (file == null || !file.exists()) return null
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return saveImageFileAboveQ(context, file, destFileName)
        }
        return saveImageFileBelowQ(context, file, destFileName)
    }

    fun drawable2Bitmap(drawable: Drawable?): Bitmap? {
        if (drawable == null) {
            return null
        }
        // A BitmapDrawable's own bitmap is returned as is, without drawing into a new one.
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        // 没有固有尺寸时生成1x1的图
        val bitmap: Bitmap = if (drawable.intrinsicWidth > 0 && drawable.intrinsicHeight > 0) {
            // Opaque drawables use RGB_565 (2 bytes per pixel); any other opacity uses ARGB_8888
            // to keep alpha. For example, a 100x50 opaque drawable needs 10,000 bytes instead of
            // 20,000.
            Bitmap.createBitmap(
                drawable.intrinsicWidth,
                drawable.intrinsicHeight,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        } else {
            Bitmap.createBitmap(
                1,
                1,
                if (drawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565
            )
        }
        val canvas = Canvas(bitmap)
        // Setting the bounds to the canvas size makes the drawable fill the whole bitmap; this
        // changes the drawable's own bounds as a side effect.
        drawable.setBounds(0, 0, canvas.width, canvas.height)
        drawable.draw(canvas)
        return bitmap
    }

    /**
     * 通知相册扫描，用于更新被保存图片
     * @param imgFilePath 更新文件路径
     */
    fun notifyMediaScanner(context: Context?, imgFilePath: String?) {
        if (imgFilePath == null) return
        // Scanning is asynchronous. The null MIME-type array lets the scanner infer the type from
        // the extension, and the callback only logs, so callers are not told when the file is
        // indexed.
        MediaScannerConnection.scanFile(
            context, arrayOf(imgFilePath), null
        ) { path, uri -> Log.i("MediaScanWork", "file: $path was scanned seccessfully: $uri") }
    }

    /**
     * 截取屏幕并返回bitmap
     */
    fun shotScreen(ctx: Activity,heightOffset:Int = 0): Bitmap {
        // Crops from the top by heightOffset. For example, with a screen height of 2000 and an
        // offset of 100, rows 100 to 1999 give a full-width bitmap 1900 pixels high. The offset
        // must stay below the screen height, and the decor cache must cover that area, or
        // createBitmap throws.
        val window = ctx.window
        val decorView: View = window.decorView
        // The drawing cache provides the decor view's rendered pixels. It is disabled and
        // destroyed afterwards, once the copy has been taken.
        decorView.isDrawingCacheEnabled = true
        decorView.buildDrawingCache()
        // 获取截屏图片
        val bitmap = Bitmap.createBitmap(
            decorView.drawingCache,
            0,
            heightOffset,
            DisplayUtils.getScreenWidth(),
            DisplayUtils. getScreenHeight() - heightOffset
        )

        // 关闭绘图缓存
        decorView.isDrawingCacheEnabled = false
        decorView.destroyDrawingCache()
        return bitmap
    }

    /**
     * 将View转换成Bitmap
     */
    fun view2Bitmap(view: View?, shotBgColor: Int = Color.WHITE): Bitmap? {
        if (view == null) {
            return null
        }
        // The size is taken from the view's current width and height, so the view must already be
        // laid out; a width or height of 0 makes createBitmap throw.
        val bitmap = Bitmap.createBitmap(
            view.width,
            view.height,
            Bitmap.Config.ARGB_8888
        )
        // The view's background is drawn first if it has one; otherwise the canvas is filled with
        // shotBgColor, and then the view draws its content on top.
        val c = Canvas(bitmap)
        /* 如果不设置canvas画布为白色，则生成透明  */view.background?.draw(c) ?: c.drawColor(
            shotBgColor
        )
        view.draw(c)
        return bitmap
    }

}
