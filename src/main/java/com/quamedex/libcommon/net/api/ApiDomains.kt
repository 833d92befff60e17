/*
 * Makes ApiDomains from the net package usable under this package name too.
 */
package com.quamedex.libcommon.net.api

typealias ApiDomains = com.quamedex.libcommon.net.ApiDomains
