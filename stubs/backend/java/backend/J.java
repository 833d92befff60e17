// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// small helpers to build the JSON answers as ordered maps and lists.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class J {
    private J() {
    }

    /** obj("a", 1, "b", "x") -> {"a":1,"b":"x"} */
    static Map<String, Object> obj(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static <T> List<T> list() {
        return new ArrayList<>();
    }

    /** Money as the app's string fields carry it: "12.50". */
    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    /** Amount without trailing zeros: 10 -> "10", 2.5 -> "2.5". */
    static String plain(double v) {
        return java.math.BigDecimal.valueOf(round2(v)).stripTrailingZeros().toPlainString();
    }

    /** A copy of seeded JSON with its relative links (uploads/.., h5/..) made absolute. */
    static JsonElement abs(Req q, JsonElement e) {
        if (e.isJsonObject()) {
            JsonObject o = new JsonObject();
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) o.add(m.getKey(), abs(q, m.getValue()));
            return o;
        }
        if (e.isJsonArray()) {
            JsonArray a = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) a.add(abs(q, x));
            return a;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            return new JsonPrimitive(q.link(e.getAsString()));
        }
        return e.deepCopy();
    }

    static String str(Object o) {
        return o == null ? "" : String.valueOf(o);
    }
}
