/*
 * Reports the device as rooted when an su file exists at one of three fixed system paths, or when
 * an executable su is found in any directory listed in the PATH environment variable.
 */
package com.quamedex.libcommon.util;

import java.io.File;

/**
 * 判断手机是否ROOT
 */
public class RootChecker {
    private static String[] getPathDirs() {
        return System.getenv("PATH").split(":");
    }

    public static boolean fileExists(String path) {

        try {
            File file = new File(path);
            return file.exists();
        } catch (Exception e) {
            return false;
        }
    }
    public static boolean isRooted() {
        return hasSuBinaryInCommonPaths() || hasSuBinaryInPath();
    }
    private static boolean hasSuBinaryInPath() {
        String[] path = getPathDirs();
        try {
            for (String pathEntry : path) {
                File su = new File(pathEntry,"su");
                // Unlike the fixed paths, which only need to exist, PATH entries must also be
                // executable; any exception counts as not rooted.
                if (su.exists()&&su.canExecute()) {
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            return false;
        }

    }

    private static boolean hasSuBinaryInCommonPaths() {
        return fileExists("/system/bin/su")
                || fileExists("/system/xbin/su")
                || fileExists("/sbin/su");
    }
}
