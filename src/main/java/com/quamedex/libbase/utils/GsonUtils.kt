/*
 * Wraps one shared, lazily built Gson instance in helpers that return null instead of throwing
 * when input is missing or malformed. Each fromJson overload takes a String, Reader or JsonElement
 * together with either a Class or a reflective Type, and all of them use the same instance. toJson
 * turns null input into an empty string.
 */
package com.quamedex.libbase.utils

import com.coco.gson.power.PowerGson
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.io.Reader
import java.lang.reflect.Type

/**
 * Json操作封装Gson工具类
 */
object GsonUtils {

    /**
     * 线程安全的Gson
     */
    @JvmStatic
    val gson: Gson by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // serializeNulls writes null fields as JSON null instead of dropping them. Complex map key
        // serialization writes maps whose keys are not primitives as arrays of key-value pairs.
        PowerGson.powerGsonBuilder()
                .serializeNulls()
                .enableComplexMapKeySerialization()
                .create()
    }

    /**
     * Null and empty strings return null without calling Gson. Only JsonSyntaxException is turned
     * into null, so other Gson errors still reach the caller.
     */
    fun <T> fromJson(json: String?, type: Class<T>): T? {
        var resultBean: T?
        if (!json.isNullOrEmpty()) {
            try {
                resultBean = gson.fromJson(json, type)
            } catch (e: JsonSyntaxException) {
                resultBean = null
            }
        } else {
            resultBean = null
        }
        return resultBean
    }

    fun toJson(obj: Any?): String {
        return if (null == obj) {
            ""
        } else try {
            gson.toJson(obj)
        } catch (e: JsonSyntaxException) {
            ""
        }

    }

    /**
     * Taking a Type, such as the parameterized type of List<Foo>, lets generic targets keep their
     * element type when parsed.
     */
    fun <T> fromJson(json: String?, type: Type): T? {
        var resultBean: T?
        if (!json.isNullOrEmpty()) {
            try {
                resultBean = gson.fromJson<T>(json, type)
            } catch (e: JsonSyntaxException) {
                resultBean = null
            }

        } else {
            resultBean = null
        }
        return resultBean
    }

    fun <T> fromJson(reader: Reader?, type: Class<T>): T? {
        return if (reader == null) {
            null
        } else {
            try {
                gson.fromJson(reader, type)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    fun <T> fromJson(reader: Reader?, type: Type): T? {
        return if (reader == null) {
            null
        } else {
            try {
                gson.fromJson<T>(reader, type)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    fun <T> fromJson(element: JsonElement?, type: Class<T>): T? {
        return if (element == null) {
            null
        } else {
            try {
                gson.fromJson(element, type)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

    fun <T> fromJson(element: JsonElement?, type: Type): T? {
        return if (element == null) {
            null
        } else {
            try {
                gson.fromJson<T>(element, type)
            } catch (e: JsonSyntaxException) {
                null
            }
        }
    }

}
