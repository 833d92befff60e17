/*
 * Deletes and measures app cache directories: the clear methods pass the internal cache directory,
 * or the external one when storage is mounted, to FileUtils.deleteFiles, deleteFilesExcluding
 * prunes a tree selectively, and getFormattedCacheSize sums a tree with getDirSize and renders it
 * through formatSize.
 */
package com.quamedex.libcommon.util;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

public class CacheUtils {
    /**
     * 清除外部缓存
     */
    public static void clearExternalCache(Context ctx) {
        try {
            // 判断当前手机外部存储是否已挂载
            String state = Environment.getExternalStorageState();
            // Without mounted external storage nothing is deleted, and any exception is only
            // printed.
            if (state.equals(Environment.MEDIA_MOUNTED)) {
                // getExternalCacheDir获取外部缓存目录
                FileUtils.deleteFiles(ctx.getExternalCacheDir(),false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清除内部缓存
     */
    public static void clearInternalCache(Context ctx) {
        // getCacheDir()方法用于获取内部缓存目录
        File cacheDir = ctx.getCacheDir();
        FileUtils.deleteFiles(cacheDir,false);
    }


    /**
     * 递归删除目录下路径中不包含sign的文件
     */
    public static void deleteFilesExcluding(File root,String sign)
    {
        // Only files are deleted; directories, even emptied ones, remain. A file survives when its
        // absolute path contains sign anywhere, so a matching directory name protects everything
        // beneath it.
        if (root != null && root.exists())
        {
            if (root.isDirectory()) {
                File[] children = root.listFiles();
                for (File file: children) {
                    if (file.isDirectory()) {
                        deleteFilesExcluding(file,sign);
                    }else {
                        String path = file.getAbsolutePath();
                        if (!path.contains(sign)) {
                            file.delete();
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取一个文件夹大小并格式化
     */
    public static String getFormattedCacheSize(File f) throws Exception {
        long dirSize = getDirSize(f);
        return formatSize(dirSize);
    }

    //获取文件夹大小
    public static long getDirSize(File f) throws Exception {
        // Sums file lengths recursively; a plain file lists as null, which lands in the catch and
        // returns 0, and any other failure returns the total reached so far.
        long size = 0;
        try
        {
            File flist[] = f.listFiles();
            for (int i = 0; i < flist.length; i++) {
                if (flist[i].isDirectory()) {
                    size = size + getDirSize(flist[i]);
                } else {
                    size = size + flist[i].length();
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return size;
    }

    /**
     * 格式化单位
     */
    public static String formatSize(double size) {
        // Divides by 1024 per step and stops at the first unit where the value is below 1,
        // rounding half up to two places; for example 1536 gives 1.5 KB, shown as "1.50KB", while
        // 500 bytes stay unrounded as "500.0B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return size + "B";
        }

        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            BigDecimal kbValue = new BigDecimal(Double.toString(kiloByte));
            return kbValue.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "KB";
        }

        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            BigDecimal mbValue = new BigDecimal(Double.toString(megaByte));
            return mbValue.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "MB";
        }

        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            BigDecimal gbValue = new BigDecimal(Double.toString(gigaByte));
            return gbValue.setScale(2, BigDecimal.ROUND_HALF_UP)
                    .toPlainString() + "GB";
        }
        BigDecimal tbValue = new BigDecimal(teraBytes);
        return tbValue.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString()
                + "TB";
    }

}
