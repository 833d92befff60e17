// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// one request as the handlers see it: its fields (query, form or multipart, or the decrypted
// AppFace/IndexV2/ query), uploaded files, headers, and the state.
package backend;

import java.util.List;
import java.util.Map;

final class Req {
    record Upload(String field, String filename, String contentType, byte[] data) {
    }

    final String path;
    final String method;
    final Map<String, String> params;
    final List<Upload> files;
    final Map<String, List<String>> headers;
    final State state;
    private final Backend backend;

    Req(Backend backend, String path, String method, Map<String, String> params, List<Upload> files,
        Map<String, List<String>> headers) {
        this.backend = backend;
        this.state = backend.state;
        this.path = path;
        this.method = method;
        this.params = params;
        this.files = files;
        this.headers = headers;
    }

    /** A field, trimmed; "" when absent. */
    String str(String key) {
        String v = params.get(key);
        return v == null ? "" : v.trim();
    }

    /** The first of these fields that is not empty; "" when none. */
    String first(String... keys) {
        for (String k : keys) if (!str(k).isEmpty()) return str(k);
        return "";
    }

    boolean has(String key) {
        return !str(key).isEmpty();
    }

    int intv(String key, int def) {
        try {
            return (int) Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    double dbl(String key, double def) {
        try {
            return Double.parseDouble(str(key));
        } catch (NumberFormatException e) {
            return def;
        }
    }

    String header(String name) {
        for (Map.Entry<String, List<String>> e : headers.entrySet())
            if (e.getKey() != null && e.getKey().equalsIgnoreCase(name) && !e.getValue().isEmpty()) return e.getValue().get(0);
        return null;
    }

    /** The `token` field, else `auth_token` (added to every call by the app's signing). */
    String token() {
        return first("token", "auth_token");
    }

    /** The logged-in user, or null. */
    State.User user() {
        return state.userByToken(token());
    }

    /** The logged-in user; status -1 (the app logs out) when the token is missing or unknown. */
    State.User needUser() {
        State.User u = user();
        if (u == null) throw Reply.fail(-1, "登录已失效，请重新登录");
        return u;
    }

    /** Absolute URL of a path on this server ("uploads/x.png" -> http://127.0.0.1:port/uploads/x.png). */
    String url(String relative) {
        return backend.url(relative);
    }

    /** A link from the seed: made absolute when it points at this server (uploads/.., h5/..), else kept (gameid1, 0, native://..). */
    String link(String value) {
        return value != null && (value.startsWith("uploads/") || value.startsWith("h5/")) ? url(value) : value;
    }

    String baseUrl() {
        return backend.baseUrl();
    }

    /** Stores an uploaded file on this server and returns its URL. */
    String saveUpload(Upload f) {
        return backend.saveUpload(f.filename(), f.data());
    }

    /** The host name the client used (Host header without the port). */
    String host() {
        String h = header("Host");
        if (h == null || h.isEmpty()) return "127.0.0.1";
        int c = h.lastIndexOf(':');
        return c > 0 && h.indexOf(']') < c ? h.substring(0, c) : h;
    }
}
