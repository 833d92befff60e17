// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// one answer in the app's envelope {"status","message","data"}. Handlers return data (status 1)
// or a Reply, and throw Reply.fail(...) to answer with another status.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class Reply extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String text;
    final Object data;
    /** Top-level keys beside status/message/data (e.g. searchRent's show_key_rent). */
    final Map<String, Object> extra = new LinkedHashMap<>();

    private Reply(int status, String text, Object data) {
        super(text, null, false, false);
        this.status = status;
        this.text = text == null ? "" : text;
        this.data = data;
    }

    static Reply ok(Object data, String message) {
        return new Reply(1, message, data);
    }

    static Reply fail(int status, String message) {
        return new Reply(status, message, null);
    }

    static Reply fail(int status, String message, Object data) {
        return new Reply(status, message, data);
    }

    Reply with(String key, Object value) {
        extra.put(key, value);
        return this;
    }

    Map<String, Object> envelope() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("message", text);
        m.put("data", data);
        m.putAll(extra);
        return m;
    }
}
