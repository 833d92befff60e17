/*
 * Wraps one MMKV key-value store, chosen by the ID passed to the constructor, behind typed write
 * and read calls. Each put overload encodes its value type and returns the same instance so writes
 * can chain, while each read takes a default that is returned when the key holds nothing. The MMKV
 * handle opened in init is the only state, and the generic get, delete, clearAll and isContains
 * all act on that same handle.
 */
package com.quamedex.libbase.cache

import android.os.Parcelable
import android.text.TextUtils
import com.tencent.mmkv.MMKV

class DFCache constructor(mmapID: String) {
    private val mmkv: MMKV

    init {
        // MMKV must already be initialized when this runs, otherwise mmkvWithID throws.
        mmkv = MMKV.mmkvWithID(mmapID)
    }
    /**
     * 增加对`Int` 的存储
     */
    fun put(key: String, value: Int): DFCache {
        mmkv.encode(key, value)
        // Returning this lets writes chain, for example put("a", 1).put("b", true).
        return this
    }

    /**
     * [defaultValue] 读取不到[key]对应的[Int]值时的默认返回值
     * @return 读取到需要的 [Int] 则返回，否则返回[defaultValue]
     */
    fun int(key: String, defaultValue: Int = 0): Int {
        return mmkv.decodeInt(key, defaultValue)
    }

    /**
     * 增加对`Long` 的存储
     */
    fun put(key: String, value: Long): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * [defaultValue] 读取不到[key]对应的[Long]值时的默认返回值
     * @return 读取到需要的 [Long] 则返回，否则返回[defaultValue]
     */
    fun long(key: String, defaultValue: Long = 0L): Long {
        return mmkv.decodeLong(key, defaultValue)
    }

    /**
     * 增加对`Float` 的存储
     */
    fun put(key: String, value: Float): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * [defaultValue] 读取不到[key]对应的[Float]值时的默认返回值
     * @return 读取到需要的 [Float] 则返回，否则返回[defaultValue]
     */
    fun float(key: String, defaultValue: Float = 0.0F): Float {
        return mmkv.decodeFloat(key, defaultValue)
    }

    /**
     * 增加对`Double` 的存储
     */
    fun put(key: String, value: Double): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * [defaultValue] 读取不到[key]对应的[Double]值时的默认返回值
     * @return 读取到需要的 [Double] 则返回，否则返回[defaultValue]
     */
    fun double(key: String, defaultValue: Double = 0.0): Double {
        return mmkv.decodeDouble(key, defaultValue)
    }

    /**
     * 增加对`Boolean` 的存储
     */
    fun put(key: String, value: Boolean): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * [defaultValue] 读取不到[key]对应的[Boolean]值时的默认返回值
     * @return 读取到需要的 [Boolean] 则返回，否则返回[defaultValue]
     */
    fun boolean(key: String, defaultValue: Boolean = false): Boolean {
        return mmkv.decodeBool(key, defaultValue)
    }

    /**
     * 增加对`ByteArray`的存储
     */
    fun put(key: String, value: ByteArray): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * 读取[key]对应的`ByteArray`，读取不到时返回[defaultValue]
     */
    fun byteArray(key: String, defaultValue: ByteArray? = null): ByteArray? {
        return mmkv.decodeBytes(key, defaultValue)
    }

    fun put(key: String, value: String?): DFCache {
        // Null, empty text and the literal text "null" are all stored as an empty string, so
        // put(k, null) followed by string(k) returns "" and not the default.
        if (TextUtils.isEmpty(value) || value.equals("null")) {
            mmkv.encode(key, "")
        } else {
            mmkv.encode(key, value)
        }
        return this
    }

    fun string(key: String, defaultValue: String = ""): String {
        // defaultValue comes back only when the key is absent; a value saved as empty by put above
        // reads back as empty text.
        return mmkv.decodeString(key, defaultValue)
    }

    fun <T : Parcelable> put(key: String, value: T): DFCache {
        mmkv.encode(key, value)
        return this
    }

    /**
     * 读取[key]对应的[Parcelable]，不存在时返回 null
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        // The contains check makes a missing key return null without attempting to decode.
        return if (mmkv.contains(key)) mmkv.decodeParcelable(key, tClass) else null
    }

    fun put(key: String, value: Set<String>): DFCache {
        mmkv.encode(key, value)
        return this
    }

    fun stringSet(key: String, defaultValue: Set<String>? = null): Set<String>? {
        return mmkv.decodeStringSet(key, defaultValue)
    }

    operator fun get(key: String, defaultValue: Any): Any? {
        // The decoder is picked from the runtime type of defaultValue in the order shown: get(k,
        // 5) reads an Int and get(k, 5L) reads a Long. Any other type, such as a ByteArray, gives
        // null without reading.
        return when (defaultValue) {
            is String -> {
                mmkv.decodeString(key, defaultValue)
            }

            is Int -> {
                mmkv.decodeInt(key, defaultValue)
            }

            is Boolean -> {
                mmkv.decodeBool(key, defaultValue)
            }

            is Float -> {
                mmkv.decodeFloat(key, defaultValue)
            }

            is Double -> {
                mmkv.decodeDouble(key, defaultValue)
            }

            is Long -> {
                mmkv.decodeLong(key, defaultValue)
            }

            else -> {
                null
            }
        }
    }

    fun delete(key: String): DFCache {
        mmkv.removeValueForKey(key)
        return this
    }

    fun delete(vararg keys: String): DFCache {
        // A single key resolves to the non-vararg overload above; delete("a", "b") passes both
        // keys as one array and removes them in one call.
        mmkv.removeValuesForKeys(keys)
        return this
    }

    fun clearAll(): DFCache {
        // Removes every key stored under this MMKV ID, not only the keys written through this
        // instance.
        mmkv.clearAll()
        return this
    }

    fun isContains(key: String): Boolean {
        return mmkv.contains(key)
    }

}
