// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's WebApiService (moduleweb): the H5 host white list and the merchant
// upgrade paid from the balance.
package backend;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

final class WebHandlers {
    private WebHandlers() {
    }

    static void register(Router r) {
        r.add("Appv2/SwitchersSet/whiteHostList", WebHandlers::whiteHosts);
        r.add("Appv3/shanghu/upgradeShangDo", WebHandlers::upgradeMerchant);
    }

    /** This server's host and the seed's hosts, comma-separated. */
    static Object whiteHosts(Req q) {
        Set<String> hosts = new LinkedHashSet<>();
        hosts.add(q.host());
        hosts.add("127.0.0.1");
        hosts.addAll(q.state.config.white_hosts);
        return String.join(",", hosts);
    }

    /**
     * token, password (pay password) and the months as a field whose name is its value ("3"="3").
     * Debits months x merchant_month_fee and extends the merchant term.
     */
    static Object upgradeMerchant(Req q) {
        State.User u = q.needUser();
        int months = 0;
        for (Map.Entry<String, String> e : q.params.entrySet())
            if (e.getKey().matches("\\d{1,3}") && e.getKey().equals(e.getValue().trim())) months = Integer.parseInt(e.getKey());
        if (months <= 0) throw Reply.fail(0, "请选择开通时长");
        if (!u.hasPayPassword()) throw Reply.fail(2019021102, "请先设置支付密码");
        if (!u.pay_password.equals(q.str("password"))) throw Reply.fail(2019021101, "支付密码错误");
        double fee = J.round2(months * q.state.config.merchant_month_fee);
        if (u.balance < fee) throw Reply.fail(2029, "余额不足，请先充值", J.obj("need_pay_money", J.money(fee - u.balance)));
        u.balance = J.round2(u.balance - fee);
        long now = State.now();
        u.merchant_until = Math.max(u.merchant_until, now) + months * 30L * 86400;
        return Reply.ok(J.obj("months", months, "money", J.money(fee), "usermoney", J.money(u.balance),
                "expire_time", State.date(u.merchant_until)), "开通成功");
    }
}
