// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's FastLoginApi (module/fastlogin/api): quick-start config, repair and
// WeChat queues of an order, the account password handed over RC4-encrypted, and the two
// encrypted AppFace/IndexV2/ actions (the core decrypts the query and encrypts the reply).
package backend;

import java.util.LinkedHashMap;
import java.util.Map;

final class FastLoginHandlers {
    private FastLoginHandlers() {
    }

    static void register(Router r) {
        r.add("Appv3/Quick/conf", FastLoginHandlers::config);
        r.add("Appv3/Quick/getQueueStatus", FastLoginHandlers::queueStatus);
        r.add("appv3/quick/getQuickEncrypt", FastLoginHandlers::quickEncrypt);
        r.add("AppFace/IndexV2/User_Can_Complain", FastLoginHandlers::canComplain);
        r.add("AppFace/IndexV2/App_MainInfo", FastLoginHandlers::mainInfo);
        r.add("appv3/quick/getWxToken", q -> wxToken(q, "wx"));
        r.add("appv3/quick/getWxResetToken", q -> wxToken(q, "wx_reset"));
        r.add("appv3/quick/setWxQueue", q -> queue(q, "wx"));
        r.add("appv3/quick/setWxResetQueue", q -> queue(q, "wx_reset"));
        r.add("appv3/quick/setTokenRent", FastLoginHandlers::tokenRent);
        r.add("Appv3/faceVerify/report", q -> report(q, "face_report"));
        r.add("Appv3/quick/addReportErr", q -> report(q, "quick_error"));
    }

    /** The user's order named by order_id (or orderId, id); status 0 when it is not theirs. */
    static State.Order order(Req q, State.User u) {
        State.Order o = q.state.orders.get(q.first("order_id", "orderId", "id"));
        if (o == null || !o.uid.equals(u.id)) throw Reply.fail(0, "订单不存在");
        return o;
    }

    /** An order still being rented; status 2 when it has ended. */
    static State.Order activeOrder(Req q, State.User u) {
        State.Order o = order(q, u);
        if (o.status != 1 || o.etimer <= State.now()) throw Reply.fail(2, "订单已结束");
        return o;
    }

    static Object config(Req q) {
        return J.obj("loading", q.state.config.quick_loading);
    }

    /** Repair of a quick start: the first poll starts it (3 pending), the next reports it done (1). */
    static Object queueStatus(Req q) {
        State.Order o = activeOrder(q, q.needUser());
        State.QueueJob job = q.state.queues.computeIfAbsent(o.id, k -> {
            State.QueueJob j = new State.QueueJob();
            j.order_id = k;
            j.kind = "repair";
            return j;
        });
        if (++job.polls == 1) throw Reply.fail(3, "正在修复，请稍候");
        q.state.queues.remove(o.id);
        return Reply.ok(null, "修复成功");
    }

    /** QQWebPwdVO: the rented account's password, RC4 (K1) hex. */
    static Object quickEncrypt(Req q) {
        State.Order o = activeOrder(q, q.needUser());
        State.Account a = q.state.accounts.get(o.account_id);
        return J.obj("encrypt", Rc4.encryptHex(a == null || a.mm == null ? "" : a.mm, Rc4.K1));
    }

    /** An order can be complained of while renting and for a day after it ended. */
    static Object canComplain(Req q) {
        State.Order o = order(q, q.needUser());
        if (o.status == 3 || o.etimer + 86400 <= State.now()) throw Reply.fail(0, "该订单已超过投诉时间");
        return Reply.ok("1", "可以投诉");
    }

    static Object mainInfo(Req q) {
        State.User u = q.user();
        return J.obj("server_time", State.now(), "base_url", q.baseUrl(), "h5_url", q.url("h5/"), "uid", u == null ? null : u.id);
    }

    static Object wxToken(Req q, String kind) {
        State.Order o = activeOrder(q, q.needUser());
        Map<String, String> m = new LinkedHashMap<>();
        m.put("order_id", o.id);
        m.put("type", kind);
        m.put("wx_token", q.state.randomHex(16));
        m.put("expire_time", String.valueOf(Math.min(o.etimer, State.now() + 600)));
        return m;
    }

    static Object queue(Req q, String kind) {
        State.Order o = activeOrder(q, q.needUser());
        State.QueueJob j = new State.QueueJob();
        j.order_id = o.id;
        j.kind = kind;
        q.state.queues.put(o.id, j);
        return Reply.ok(null, "已加入队列");
    }

    /** Rent details the app changed locally for a running order. */
    static Object tokenRent(Req q) {
        State.User u = q.needUser();
        State.Order o = activeOrder(q, u);
        Map<String, String> e = new LinkedHashMap<>(q.params);
        e.put("uid", u.id);
        e.put("order_id", o.id);
        q.state.event("token_rent", e);
        return null;
    }

    static Object report(Req q, String kind) {
        State.User u = q.user();
        Map<String, String> e = new LinkedHashMap<>(q.params);
        e.put("uid", u == null ? "" : u.id);
        q.state.event(kind, e);
        return null;
    }
}
