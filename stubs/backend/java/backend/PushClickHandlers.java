// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the path of the app's PushClickApi (modulepush): a tap on a push, kept as a "push_click" event.
package backend;

import java.util.Map;

final class PushClickHandlers {
    private PushClickHandlers() {
    }

    static void register(Router r) {
        r.add("Appv2/Jiguang/rfmPushClick", PushClickHandlers::pushClick);
    }

    static Object pushClick(Req q) {
        State.User u = q.needUser();
        if (!q.has("sendno")) throw Reply.fail(0, "缺少sendno");
        q.state.event("push_click", Map.of("uid", u.id, "sendno", q.str("sendno")));
        return Reply.ok(null, "success");
    }
}
