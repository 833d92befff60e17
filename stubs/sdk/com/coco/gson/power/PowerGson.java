/*
 * Stand-in for PowerGson (com.coco.gson.power): no registry here serves it.
 * Built on the real Gson (com.google.code.gson:gson).
 */
package com.coco.gson.power;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * A GsonBuilder whose Gson tolerates values of the wrong type: such a value is reported to the
 * callback and read as null (a primitive field keeps its default), and the rest still parses.
 * Malformed JSON still fails as in plain Gson.
 */
public final class PowerGson {

    private static volatile JsonParseExceptionCallback callback;

    private PowerGson() {
    }

    public static GsonBuilder powerGsonBuilder() {
        return new GsonBuilder().registerTypeAdapterFactory(new TolerantFactory());
    }

    public static void setJsonParseExceptionCallback(JsonParseExceptionCallback exceptionCallback) {
        callback = exceptionCallback;
    }

    private static final class TolerantFactory implements TypeAdapterFactory {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, final TypeToken<T> type) {
            final TypeAdapter<T> delegate = gson.getDelegateAdapter(this, type);
            final TypeAdapter<JsonElement> elements = gson.getAdapter(JsonElement.class);
            return new TypeAdapter<T>() {
                @Override
                public void write(JsonWriter out, T value) throws IOException {
                    delegate.write(out, value);
                }

                @Override
                public T read(JsonReader in) throws IOException {
                    JsonToken token = in.peek();
                    JsonElement json = elements.read(in);
                    try {
                        return delegate.fromJsonTree(json);
                    } catch (JsonParseException | IllegalStateException | NumberFormatException e) {
                        JsonParseExceptionCallback current = callback;
                        if (current != null) {
                            current.onTypeException(type, json.toString(), token);
                        }
                        return null;
                    }
                }
            };
        }
    }
}
