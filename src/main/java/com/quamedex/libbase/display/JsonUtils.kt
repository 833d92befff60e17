/*
 * Parses JSON text with Gson and extracts values without throwing. parseJson returns null for
 * empty or unparsable input. The accessors treat null, JSON null and an empty array as absent.
 */
package com.quamedex.libbase.display

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonObject
import com.google.gson.JsonParser

// Json工具类

/**
 * 解析 json 返回 JsonElement
 */
fun parseJson(json: String?): JsonElement? {
    var jsonElement: JsonElement? = null
    try {
        if (!TextUtils.isEmpty(json)) {
            jsonElement = JsonParser().parse(json)
        }
    } catch (e: Exception) {
    }
    return jsonElement
}

fun isJsonValid(jsonElement: JsonElement?): Boolean {
    // An empty array counts as invalid because JsonArray equality compares elements, so any []
    // equals this freshly parsed one.
    return jsonElement != null && jsonElement != JsonParser().parse("[]") && jsonElement != JsonNull.INSTANCE
}

fun asStringOrNull(jsonElement: JsonElement?): String? {
    return if (isJsonValid(jsonElement)) {
        // Expects a primitive or a single-element array; anything else returns null.
        try {
            jsonElement?.asString
        } catch (e: Exception) {
            null
        }
    } else null
}

fun asJsonObjectOrNull(jsonElement: JsonElement?): JsonObject? {
    return if (jsonElement is JsonObject && isJsonValid(jsonElement)) {
        jsonElement.asJsonObject
    } else null
}
