/*
 * Stand-in for PowerGson (com.coco.gson.power): no registry here serves it.
 */
package com.coco.gson.power;

import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonToken;

/** Told about each JSON value whose type did not fit the field; the value is then read as null. */
public interface JsonParseExceptionCallback {
    void onTypeException(TypeToken<?> typeToken, String json, JsonToken token);
}
