// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's PayApi (modulepay/api): pay channels, the recharge offer, recharge orders
// and their status, the recharge red packet, and the large-payment face check.
// Channel codes that payWay2 hands out and Pay/pay takes back as "type": Alipay and Huabei 2,
// WeChat 1, UnionPay 3 (0 = channel off). A recharge order stays unpaid: no payment app pays here,
// and only a test's Backend.markPaid(trade_no) marks it paid and credits the balance.
package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PayHandlers {
    static final int ALIPAY = 2, WECHAT = 1, UNIONPAY = 3;

    private PayHandlers() {
    }

    static void register(Router r) {
        r.add("Appv2/Pay/payWay2", PayHandlers::payWay);
        r.add("Appv2/Funds/getRechargeHbShowNew", PayHandlers::rechargeOffer);
        r.add("Appv2/Pay/pay", PayHandlers::pay);
        r.add("Appv2/Pay/checkStatus", PayHandlers::checkStatus);
        r.add("Appv2/RechargeHb/gainRechargeHb", PayHandlers::gainRechargeHb);
        r.add("appv3/payLarge/chkVerify", PayHandlers::largePayVerify);
        r.add("appv3/payLarge/chkFace", PayHandlers::largePayFace);
    }

    /** RechargeCheckVO: the channels, the least amount and the user's anti-indulge recharge limit. */
    static Object payWay(Req q) {
        State.User u = q.needUser();
        return J.obj("min_money", q.state.config.recharge_min_money, "alipayType", ALIPAY, "HuabeiType", ALIPAY,
                "wxpayType", WECHAT, "ysfType", UNIONPAY, "wxpay_scene", 0, "hint_text", "", "ysf_text", "",
                "antiIndulge", antiIndulge(q.state, u));
    }

    /** AntiIndulgeBean: 20181220 when not verified, else the user's recharge limit. */
    static Map<String, Object> antiIndulge(State s, State.User u) {
        if (!u.verified()) return J.obj("status", 20181220, "message", "根据防沉迷规定，充值前请先完成实名认证", "modify_authname", 0,
                "rechargeMoneyLimit", null);
        return J.obj("status", 0, "message", "", "modify_authname", 0, "rechargeMoneyLimit", rechargeLimit(s, u));
    }

    /**
     * RechargeMoneyLimit as the app's recharge pages read it (RechargeVM.checkRechargeLimit): status 1
     * no limit (adults); status 0 the minor's single-recharge and remaining monthly limits, and
     * start_time..end_time a daily span with no recharging at all (none here: -1).
     */
    static Map<String, Object> rechargeLimit(State s, State.User u) {
        if (!u.minor()) return J.obj("status", 1, "message", "");
        return J.obj("status", 0, "message", "", "moneyMonth", s.config.anti_recharge_month, "moneyMonthLess", monthLeft(s, u),
                "moneyDay", s.config.anti_recharge_day, "start_time", -1, "end_time", -1);
    }

    static double monthLeft(State s, State.User u) {
        return Math.max(0, J.round2(s.config.anti_recharge_month - s.rechargedSince(u.id, State.startOfMonth(State.now()))));
    }

    /** RechargeVO: the preset amounts with the packet each earns, the activity rules and banners. */
    static Object rechargeOffer(Req q) {
        State.User u = q.needUser();
        List<Object> amounts = new ArrayList<>();
        for (int m : q.state.config.recharge_amounts) {
            State.RechargeRule rule = rule(q.state, m);
            amounts.add(J.obj("pay_money", m, "give_money", rule == null ? 0 : rule.give_money, "select", false, "hot", 0));
        }
        List<Object> rules = new ArrayList<>();
        for (State.RechargeRule rule : q.state.config.recharge_rules)
            rules.add(J.obj("pay_money", rule.pay_money, "give_money", rule.give_money));
        boolean paidBefore = q.state.recharges.values().stream().anyMatch(r -> r.uid.equals(u.id) && r.status == 1);
        boolean act = !rules.isEmpty();
        return J.obj("first_recharge", paidBefore ? 0 : 1, "hd_status", act ? 1 : 0, "default_money", amounts,
                "actCyc", act ? J.obj("type", 3, "pay_type", 0) : null, "actRule", rules,
                "recharge_banner", q.state.ads.stream().filter(a -> "recharge".equals(a.slot)).map(a -> HomeHandlers.ad(q, a)).toList());
    }

    /** The rule with the largest pay_money that money reaches, or null. */
    static State.RechargeRule rule(State s, double money) {
        State.RechargeRule best = null;
        for (State.RechargeRule r : s.config.recharge_rules)
            if (r.pay_money <= money && (best == null || r.pay_money > best.pay_money)) best = r;
        return best;
    }

    /** RechargePayVO: a new unpaid recharge order and what the channel's SDK or page needs to pay it. */
    static Object pay(Req q) {
        State.User u = q.needUser();
        State s = q.state;
        double money = J.round2(q.dbl("money", 0));
        int type = q.intv("type", 0);
        if (type != ALIPAY && type != WECHAT && type != UNIONPAY) throw Reply.fail(0, "支付方式错误");
        if (money < s.config.recharge_min_money) throw Reply.fail(0, "最低充值金额" + J.plain(s.config.recharge_min_money) + "元");
        Map<String, Object> anti = antiIndulge(s, u);
        if (!u.verified()) throw Reply.fail(20181220, (String) anti.get("message"));
        if (u.minor()) {
            if (money > s.config.anti_recharge_day)
                throw Reply.fail(0, "您的单次充值金额限制为" + J.plain(s.config.anti_recharge_day) + "元");
            double left = monthLeft(s, u);
            if (money > left) throw Reply.fail(0, "您本月剩余可充值额度为" + J.plain(left) + "元，请降低您的充值金额");
        }
        State.Recharge r = new State.Recharge();
        r.trade_no = "CZ" + State.now() + s.nextId();
        r.uid = u.id;
        r.pay_source = q.str("pay_source");
        r.money = money;
        r.add_time = State.now();
        s.recharges.put(r.trade_no, r);
        Object data;
        int payType;
        if (type == ALIPAY) {
            payType = 103;
            data = "out_trade_no=" + r.trade_no + "&total_amount=" + J.money(money) + "&subject=余额充值";
        } else if (type == WECHAT) {
            payType = 101;
            data = q.url("uploads/wxqr_" + r.trade_no + ".png");
        } else {
            payType = 104;
            data = J.obj("tn", "tn" + r.trade_no);
        }
        return J.obj("trade_no", r.trade_no, "type", payType, "data", data);
    }

    /** PayCheckStatusVO: 1 once the order is paid. */
    static Object checkStatus(Req q) {
        State.User u = q.needUser();
        State.Recharge r = q.state.recharges.get(q.str("trade_no"));
        if (r == null || !r.uid.equals(u.id)) throw Reply.fail(0, "充值订单不存在");
        return J.obj("pay_status", r.status);
    }

    /** RechargeRedPackVO: the packets of the rule that the user's latest paid, unrewarded recharge of this amount reaches. */
    static Object gainRechargeHb(Req q) {
        State.User u = q.needUser();
        State s = q.state;
        double money = J.round2(q.dbl("money", 0));
        State.Recharge paid = null;
        for (State.Recharge r : s.recharges.values())
            if (r.uid.equals(u.id) && r.status == 1 && !r.hb_gained && r.money == money) paid = r;
        if (paid == null) throw Reply.fail(0, "没有可领取红包的充值");
        State.RechargeRule rule = rule(s, money);
        if (rule == null) throw Reply.fail(0, "本次充值未达到活动金额");
        paid.hb_gained = true;
        List<Object> detail = new ArrayList<>();
        for (State.HbTemplate t : rule.hb) {
            for (int i = 0; i < t.num; i++)
                s.addRedPacket(u.id, "recharge", t.money, t.threshold, State.now() + t.days * 86400L, "充值红包");
            detail.add(J.obj("hb_count", String.valueOf(t.num), "money", J.plain(t.money), "order_money", J.plain(t.threshold),
                    "end_time", t.days * 24));
        }
        return J.obj("giveMoney", J.plain(rule.give_money), "hbDetail", detail);
    }

    /**
     * CheckLargeVO: status 0 below the pay_large_switch amount (pay at once), 3 when the user is not
     * verified (real-name first), else 1 with a new verify_id for the face check.
     */
    static Object largePayVerify(Req q) {
        State.User u = q.needUser();
        double line = q.state.switches.has("pay_large_switch") ? q.state.switches.get("pay_large_switch").getAsDouble() : 0;
        if (line <= 0 || q.dbl("amount", 0) < line) return Reply.fail(0, "无需验证");
        if (!u.verified()) return Reply.fail(3, "大额支付需先完成实名认证");
        String verifyId = q.state.randomHex(8);
        q.state.faceChecks.put(verifyId, u.id);
        return J.obj("verify_id", verifyId, "rname", u.real_name);
    }

    /** The face image of a pending check: status 1 passes it (once); an unknown verify_id or no image fails. */
    static Object largePayFace(Req q) {
        State.User u = q.needUser();
        if (!u.id.equals(q.state.faceChecks.get(q.str("verify_id")))) throw Reply.fail(0, "验证信息已失效，请重新验证");
        if (!q.has("image")) throw Reply.fail(0, "未检测到人脸，请重试");
        q.state.faceChecks.remove(q.str("verify_id"));
        return Reply.ok(null, "验证成功");
    }
}
