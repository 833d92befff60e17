// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's UserLogApi (modulecommonex/user/userlog): reports it only sends,
// kept as events; visits are kept per user.
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserLogHandlers {
    private UserLogHandlers() {
    }

    static void register(Router r) {
        r.add("appv2/RareOffer/report", UserLogHandlers::rareOffer);
        r.add("Appv2/user/actVisit", UserLogHandlers::visit);
        r.add("appv3/main/upUserLog", UserLogHandlers::adLog);
        r.add("Appv3/CommentUser/action", UserLogHandlers::commentAction);
        r.add("Appv3/CommentUser/commentStyle", UserLogHandlers::commentStyle);
    }

    /** device_id, token: the device a user logged in from. */
    static Object rareOffer(Req q) {
        State.User u = q.needUser();
        if (!q.has("device_id")) throw Reply.fail(0, "缺少设备id");
        q.state.event("rare_offer", Map.of("uid", u.id, "device_id", q.str("device_id")));
        return null;
    }

    /** actids "1,2,3", token: records the user's visits of these accounts (unknown ids are skipped). */
    static Object visit(Req q) {
        State.User u = q.needUser();
        LinkedHashMap<String, Long> mine = q.state.visits.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        int n = 0;
        for (String id : q.str("actids").split(",")) {
            id = id.trim();
            if (!q.state.accounts.containsKey(id)) continue;
            mine.remove(id);
            mine.put(id, State.now());
            n++;
        }
        return Reply.ok(null, "记录" + n + "条");
    }

    /** token?, position, aid, type 1 close / 2 pop / 3 click. */
    static Object adLog(Req q) {
        int type = q.intv("type", 0);
        if (type < 1 || type > 3) throw Reply.fail(0, "type错误");
        State.User u = q.user();
        q.state.event("ad_log", Map.of("uid", u == null ? "" : u.id, "position", q.str("position"), "aid", q.str("aid"),
                "type", String.valueOf(type)));
        return null;
    }

    /** token, type 0 comment / 1 complain / 2 close. */
    static Object commentAction(Req q) {
        State.User u = q.user();
        int type = q.intv("type", -1);
        if (type < 0 || type > 2) throw Reply.fail(0, "type错误");
        q.state.event("comment_action", Map.of("uid", u == null ? "" : u.id, "type", String.valueOf(type)));
        return null;
    }

    /** token, type, scene 0 app / 1 H5. */
    static Object commentStyle(Req q) {
        State.User u = q.user();
        int scene = q.intv("scene", -1);
        if (scene != 0 && scene != 1) throw Reply.fail(0, "scene错误");
        q.state.event("comment_style", Map.of("uid", u == null ? "" : u.id, "type", q.str("type"), "scene", String.valueOf(scene)));
        return null;
    }
}
