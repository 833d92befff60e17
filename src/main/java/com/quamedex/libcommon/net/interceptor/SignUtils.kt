/*
 * Exposes SignUtils from the util package under this package's name as well.
 */
package com.quamedex.libcommon.net.interceptor

typealias SignUtils = com.quamedex.libcommon.util.SignUtils
