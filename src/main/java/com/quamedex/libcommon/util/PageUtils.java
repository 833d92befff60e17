/*
 * Returns ceil(rows/10)+1; for example 25 rows gives 3+1 = 4.
 */
package com.quamedex.libcommon.util;

public class PageUtils {
    public static int computePageCount(int rows){
        return (int) (Math.ceil(rows/10.0)+1);
    }
}
