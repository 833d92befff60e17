/*
 * Parcelable holder for a set of device identifiers. Every field defaults to an empty string, so a
 * partly filled instance can still be parcelled.
 */
package com.quamedex.libcommon.constant

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DeviceInfoVO(
    var deviceId: String = "",
    var imei: String = "",
    var simSerialNumber: String = "",
    var androidId: String = "",
    var macAddress: String = "",
    var subscriberId: String = "",
    var oaid: String = "",
    var uuid: String = "",
    var uniqueDeviceId: String = "",
    var paramAppId: String = "",
    var customDeviceId: String = "",
    var configDeviceId: String = "",
    var shortDeviceId: String = "",
    var longDeviceId: String = "",
    var deviceIdSuffix: String = "",
    var configDeviceUuid: String = "",
    var configAndroidId: String = ""
) : Parcelable {

    /**
     * 0 means the contents hold no file descriptors, which fits since every field is a String.
     */
    override fun describeContents(): Int {
        return 0
    }
}
