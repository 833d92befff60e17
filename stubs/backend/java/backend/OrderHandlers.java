// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's OrderApi (moduleorder/api): the order page's limits and red packets, the
// balance check, placing and paying an order from the balance with the payment password, the
// free trial order of quick rent, the order lists and detail, cancelling, renewing, complaints
// and their rating, rating an order, refunds of a recharge, the repair of a quick start and the
// unfreezing of a guarded account, inspire red packets, 一键换号, and the lists beside the orders.
// The account detail, collecting, uploads, the real-name status, editRentVerify, checkUpdate
// and the large-payment check are served by RentHandlers, UserHandlers and PayHandlers.
// An order costs the account's hourly price (its special price with isTejia=1) times the hours,
// plus its deposit, less the red packets used; it is paid from the balance. The deposit comes
// back when the order ends; cancelling gives back what the unused hours were paid. A trial
// order costs nothing.
package backend;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class OrderHandlers {
    /** The longest an order may run, renewals included (hours); bookings start within BOOK_DAYS. */
    static final int MAX_HOURS = 24, BOOK_DAYS = 3;
    static final int NO_MONEY = 2029, TAKEN = 2024, PWD_WRONG = 2019021101, PWD_UNSET = 2019021102, PWD_ASK = 2019021103;
    /** Complaint types: ts_class 1 log-in, 2 account, 3 other; needShowImg 1 asks for a screenshot. */
    static final List<Map<String, Object>> TS_TYPES = List.of(
            J.obj("id", "21", "ts_class", "1", "item_value", "21", "item_name", "登录提示账号密码错误", "ts_faq_content", "", "needShowImg", 0, "needShowKF", 0),
            J.obj("id", "22", "ts_class", "2", "item_value", "22", "item_name", "账号与描述不符", "ts_faq_content", "", "needShowImg", 1, "needShowKF", 0),
            J.obj("id", "23", "ts_class", "3", "item_value", "23", "item_name", "其他问题", "ts_faq_content", "", "needShowImg", 0, "needShowKF", 0));

    /** What an order holds beside State.Order. */
    static final class Info {
        int rent_way = 1, pj;
        double unit, rent, deposit, packet, shop_packet, returned;
        String trade_no = "", unlock = "";
        long finish_time;
        final List<Map<String, Object>> relets = new ArrayList<>();
        final List<Complaint> complaints = new ArrayList<>();
        Map<String, Object> appraise;
        boolean inspired;
    }

    /** zt 0 waiting, 5 cancelled by the renter; kefu: the renter's rating of how it was handled (once). */
    static final class Complaint {
        String id, type, name, content, imgs;
        long time;
        int zt;
        Map<String, Object> kefu;
    }

    private static final Map<State, Map<String, Info>> INFOS = Collections.synchronizedMap(new WeakHashMap<>());

    private OrderHandlers() {
    }

    static void register(Router r) {
        r.add("Appv2/AntiIndulgeAll/getOrderAndRechargeConf", OrderHandlers::limits);
        r.add("Appv2/Hongbao/getCountUseHongBaoNew", OrderHandlers::bestPackets);
        r.add("Appv2/Hongbao/getUseHongBaoList", OrderHandlers::packetList);
        r.add("Appv2/Rent/getHealthTimeOrder", OrderHandlers::healthTime);
        r.add("Appv2/Index/autoLoginGamesNew", OrderHandlers::gameInfo);
        r.add("appv2/Suck/index", q -> report(q, "device"));
        r.add("Appv2/Suck/saveShangBaoMsg", q -> report(q, "device_apps"));
        r.add("Appv2/rent/checkUserMoney", q -> checkMoney(q, false));
        r.add("Appv2/Rent/checkUserMoneyNew", q -> checkMoney(q, true));
        r.add("Appv2/Rent/rentOrderAdd", OrderHandlers::add);
        r.add("Appv2/Rent/tasteOrderAdd", OrderHandlers::taste);
        r.add("appv2/pay/refund", OrderHandlers::refund);
        r.add("Appv2/User/rentOrder", OrderHandlers::list);
        r.add("Appv2/User/orderDetail", q -> bean(q, own(q)));
        r.add("Appv2/Rent/cancelOrder", OrderHandlers::cancel);
        r.add("Appv2/Rent/rentOrderRelet", OrderHandlers::reletInfo);
        r.add("Appv2/Rent/rentOrderReletDo", OrderHandlers::relet);
        r.add("Appv2/Rent/freeFunTsLimit", q -> J.obj("end_time", "", "msg", "", "is_tip", 0, "order_id", own(q).id));
        r.add("Appv2/Rent/complainOrder", OrderHandlers::complain);
        r.add("Appv2/User/cancelComplaint", OrderHandlers::cancelComplaint);
        r.add("Appv2/Rent/tsKefu", OrderHandlers::rateService);
        r.add("Appv2/User/getGameTagByOrderId", OrderHandlers::tags);
        r.add("Appv2/User/appraise", OrderHandlers::appraise);
        r.add("Appv3/CommentUser/popup", OrderHandlers::popup);
        r.add("Appv3/search/youMayLike", OrderHandlers::mayLike);
        r.add("Appv3/search/frequentlyLeaseAccount", OrderHandlers::often);
        r.add("Appv3/Quick/getQuickQQ", q -> J.obj("qq", "", "key", ""));
        r.add("Appv2/Help/getPicShsm", q -> List.of());
        r.add("Appv2/search/recommendList", OrderHandlers::recommendList);
        r.add("Appv3/Quick/isReplaceByOrder", q -> repairable(q.state, own(q)) ? "1" : "0");
        r.add("Appv3/Quick/setResetQueue", OrderHandlers::resetQueue);
        r.add("appv3/Security/setAutoInsert", OrderHandlers::unfreeze);
        r.add("appv3/Security/chkAutoResult", OrderHandlers::unfreezeResult);
        r.add("Huodong/Inspire/sendInspireData", OrderHandlers::sendInspire);
        r.add("Appv2/Search/keytoRent", OrderHandlers::keyToRent);
    }

    static Info info(State s, State.Order o) {
        return INFOS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(o.id, k -> new Info());
    }

    // ---- the order page ----

    /** The order page's hour and booking bounds of an account (RentGoodsDetailVO keys). */
    static Map<String, Object> bounds(State.Account a) {
        LocalDateTime first = LocalDateTime.now(State.ZONE).plusHours(1).withMinute(0).withSecond(0).withNano(0);
        DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        return J.obj("hzq", String.valueOf(MAX_HOURS), "bespeak_min", String.valueOf(a.szq), "bespeak_max", String.valueOf(MAX_HOURS),
                "bespeakLatest", first.format(f), "bespeakMax", first.plusDays(BOOK_DAYS).format(f));
    }

    /** RechargeAndOrderLimitVO: the hours a minor may still rent today (0: no limit) and the recharge limit. */
    static Object limits(Req q) {
        State.User u = q.needUser();
        double left = u.minor() ? Math.max(0, q.state.config.anti_hours_day - q.state.orderedHoursSince(u.id, State.startOfDay(State.now()))) : 0;
        return J.obj("orderLimit", left, "rechargeMoneyLimit", PayHandlers.rechargeLimit(q.state, u));
    }

    /** Platform packets (no shop) or the account's shop's packets the user may use now. */
    static List<State.RedPacket> packets(Req q, State.User u, State.Account a, boolean shop) {
        List<State.RedPacket> out = new ArrayList<>();
        for (State.RedPacket p : q.state.usablePackets(u.id))
            if (shop ? a.shop_id.equals(p.shop_id) : p.shop_id == null) out.add(p);
        out.sort(Comparator.comparingDouble((State.RedPacket p) -> p.money).reversed());
        return out;
    }

    /** The largest packet whose threshold the amount reaches, or null. */
    static State.RedPacket best(List<State.RedPacket> list, double amount) {
        for (State.RedPacket p : list) if (p.threshold <= amount) return p;
        return null;
    }

    /** RedPackageVO: how many platform packets there are, and the best platform and shop packet for the amount. */
    static Object bestPackets(Req q) {
        State.User u = q.needUser();
        State.Account a = RentHandlers.account(q, q.str("hao_id"));
        double amount = q.dbl("amount", 0);
        List<State.RedPacket> platform = packets(q, u, a, false);
        State.RedPacket p = best(platform, amount), s = best(packets(q, u, a, true), amount);
        return J.obj("count", platform.size(), "isUseHbMsg", "",
                "info", p == null ? null : packet(q, p), "shop_hb", s == null ? null : J.obj("id", s.id, "money", s.money, "limit", J.plain(s.threshold)));
    }

    static Map<String, Object> packet(Req q, State.RedPacket p) {
        State.Shop shop = p.shop_id == null ? null : q.state.shops.get(p.shop_id);
        return J.obj("id", p.id, "money", p.money, "balance", p.money, "rent_fee", J.plain(p.threshold), "remark", p.remark,
                "type_str", "满" + J.plain(p.threshold) + "可用", "outtime", State.date(p.expire), "addtime", State.date(p.add_time),
                "memo", p.remark, "shop_id", p.shop_id, "shop_name", shop == null ? "" : shop.name, "is_env", 0, "status", p.status);
    }

    /** [PlatformRedPackage]: type 1 the platform packets (paged by 10), 2 the shop's. */
    static Object packetList(Req q) {
        State.User u = q.needUser();
        State.Account a = RentHandlers.account(q, q.str("hao_id"));
        List<State.RedPacket> list = packets(q, u, a, "2".equals(q.str("type")));
        int page = Math.max(1, q.intv("page", 1));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * 10; i < Math.min(list.size(), page * 10); i++) out.add(packet(q, list.get(i)));
        return out;
    }

    /** Minors rent only from anti_rent_begin_hour to anti_rent_end_hour and anti_hours_day a day; others go on (status 0). */
    static Object healthTime(Req q) {
        State.User u = q.needUser();
        State.Config c = q.state.config;
        if (!u.minor()) return Reply.fail(0, "");
        int hour = LocalDateTime.now(State.ZONE).getHour();
        if (hour < c.anti_rent_begin_hour || hour >= c.anti_rent_end_hour)
            throw Reply.fail(2, "根据防沉迷规定，未成年人仅可在" + c.anti_rent_begin_hour + ":00-" + c.anti_rent_end_hour + ":00租号");
        if (q.state.orderedHoursSince(u.id, State.startOfDay(State.now())) + q.dbl("rentHours", 0) > c.anti_hours_day)
            throw Reply.fail(2, "根据防沉迷规定，未成年人每日可租" + J.plain(c.anti_hours_day) + "小时");
        return Reply.fail(0, "");
    }

    /** GameInfoVO of a game: its package (also as game_package_info, which starting the game reads) and no forbidden tools. */
    static Object gameInfo(Req q) {
        q.needUser();
        State.Game g = q.state.games.get(q.str("gameid"));
        if (g == null) throw Reply.fail(0, "游戏信息异常，请重新进入");
        return J.obj("game_name", g.title, "bao_name", "com.game.g" + g.id, "game_img", q.url(g.logo), "message", "",
                "tool", List.of(), "write_root", 3, "write_list", List.of(), "qq_login", 0, "sh_type", 0,
                "game_package_info", J.obj("game_name", g.title, "qq_login", "0", "bao_name", "com.game.g" + g.id, "game_img", q.url(g.logo),
                        "message", "", "sh_type", "0", "status", "1"));
    }

    /** A quick-start account of a quick-start game: its orders log in by quick start (shfs 3, auto_login 1), others by account and password (shfs 1). */
    static boolean quickStart(State s, State.Account a) {
        State.Game g = s.games.get(a.gid);
        return a.quick == 1 && g != null && g.quick == 1;
    }

    /** The platform of the account's zone, as the order pages name it: 2 PC, 4 Android, 5 Apple. */
    static int clientFlag(State.Account a) {
        return switch (a.yx) {
            case "pc" -> 2;
            case "ios" -> 5;
            default -> 4;
        };
    }

    static Object report(Req q, String kind) {
        q.state.event(kind, new LinkedHashMap<>(q.params));
        return Reply.ok(null, "");
    }

    // ---- placing and paying ----

    /** What an order of these fields costs; throws for what the order may not be. */
    static final class Quote {
        State.Account a;
        int hours;
        double unit, rent, packet, shop_packet, total;
        State.RedPacket p, s;
    }

    static Quote quote(Req q, State.User u) {
        Quote x = new Quote();
        x.a = RentHandlers.account(q, q.first("actId", "hid"));
        x.hours = q.intv("rentHours", 0);
        if (x.hours < x.a.szq) throw Reply.fail(0, "该账号最少租" + x.a.szq + "小时");
        if (x.hours > MAX_HOURS) throw Reply.fail(0, "超出账号允许的最大租赁时长");
        x.unit = "1".equals(q.str("isTejia")) && x.a.tejia == 1 ? x.a.tejia_pmoney : x.a.pmoney;
        x.rent = J.round2(x.unit * x.hours);
        boolean booking = "2".equals(q.str("rentWay"));
        if (!booking && "1".equals(q.str("hongbao"))) {
            x.p = packetOf(q, u, q.str("hongbao_id"), null, x.rent);
            x.packet = Math.min(x.p.money, x.rent);
        }
        if (!booking && "1".equals(q.str("shop_hongbao"))) {
            x.s = packetOf(q, u, q.str("shop_hongbao_id"), x.a.shop_id, x.rent);
            x.shop_packet = Math.min(x.s.money, J.round2(x.rent - x.packet));
        }
        x.total = J.round2(x.rent + x.a.bzmoney - x.packet - x.shop_packet);
        if (q.has("paymoney") && Math.abs(q.dbl("paymoney", 0) - x.total) > 0.001)
            throw Reply.fail(0, "订单金额有变化，请重新下单");
        return x;
    }

    static State.RedPacket packetOf(Req q, State.User u, String id, String shopId, double rent) {
        for (State.RedPacket p : q.state.usablePackets(u.id))
            if (p.id.equals(id) && java.util.Objects.equals(shopId, p.shop_id)) {
                if (p.threshold > rent) throw Reply.fail(0, "租金满" + J.plain(p.threshold) + "元才可使用该红包");
                return p;
            }
        throw Reply.fail(0, "红包不可用，请重新选择");
    }

    /** An OrderSuccessVO with what the recharge dialog needs to pay the shortfall. */
    static Reply shortfall(Req q, State.User u, State.Account a, double total) {
        double need = J.round2(total - u.balance);
        Map<String, Object> d = J.obj("need_pay_money", J.money(need), "hint_text", "余额不足，还需支付" + J.money(need) + "元",
                "add_message", "本单共需" + J.money(total) + "元，账户余额" + J.money(u.balance) + "元", "hid", Integer.parseInt(a.id),
                "alipayType", PayHandlers.ALIPAY, "wxpayType", PayHandlers.WECHAT, "HuabeiType", PayHandlers.ALIPAY,
                "ysfType", PayHandlers.UNIONPAY, "rent_way", 1, "min_money", need, "jump_pcenter_recharge", 0, "pay_source", "rent");
        return Reply.fail(NO_MONEY, "余额不足，请先充值", d);
    }

    static boolean busy(State s, State.Account a, long from, long to) {
        if (a.zt == 1) return true;
        for (State.Order o : s.orders.values())
            if (a.id.equals(o.account_id) && running(s, o) && o.stimer < to && from < o.etimer) return true;
        return false;
    }

    /** Whether the balance pays this order: 1, or 2029 with the shortfall. */
    static Object checkMoney(Req q, boolean quiet) {
        State.User u = q.needUser();
        Quote x = quote(q, u);
        if (u.balance < x.total) return shortfall(q, u, x.a, x.total);
        return quiet ? Reply.ok(null, "余额充足") : Reply.ok(J.obj("need_pay_money", "0.00", "pay_line", 0, "hid", Integer.parseInt(x.a.id)), "余额充足");
    }

    /**
     * Places and pays the order. rent_verify 1 asks for the payment password (2019021103 without
     * one, 2019021101 when wrong, 2019021102 when none is set); a booking needs apntTimeStart.
     */
    static Object add(Req q) {
        State.User u = q.needUser();
        State s = q.state;
        Quote x = quote(q, u);
        boolean booking = "2".equals(q.str("rentWay"));
        long start = State.now();
        if (booking) {
            if (!q.has("apntTimeStart")) throw Reply.fail(0, "请选择预约开始时间");
            try {
                start = LocalDateTime.parse(q.str("apntTimeStart"), DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")).atZone(State.ZONE).toEpochSecond();
            } catch (RuntimeException e) {
                throw Reply.fail(0, "预约时间格式错误");
            }
            if (start <= State.now() || start > State.now() + BOOK_DAYS * 86400L) throw Reply.fail(0, "请选择" + BOOK_DAYS + "天内的预约开始时间");
        }
        long end = start + x.hours * 3600L;
        if (busy(s, x.a, start, end)) throw taken(q, u, x.a, x.unit);
        String pwd = q.str("password");
        if (u.rent_verify == 1 || !pwd.isEmpty()) {
            if (!u.hasPayPassword()) throw Reply.fail(PWD_UNSET, "请先设置支付密码");
            if (pwd.isEmpty()) throw Reply.fail(PWD_ASK, "请输入支付密码", J.obj("pay_line", 0));
            if (!pwd.equals(u.pay_password)) throw Reply.fail(PWD_WRONG, "支付密码错误", J.obj("pay_line", 0));
        }
        if (u.balance < x.total) return shortfall(q, u, x.a, x.total);
        u.balance = J.round2(u.balance - x.total);
        if (x.p != null) x.p.status = 1;
        if (x.s != null) x.s.status = 1;
        State.Order o = place(s, u, x.a, x.hours, start, x.total);
        Info i = info(s, o);
        i.rent_way = booking ? 2 : 1;
        i.unit = x.unit;
        i.rent = x.rent;
        i.deposit = x.a.bzmoney;
        i.packet = x.packet;
        i.shop_packet = x.shop_packet;
        i.trade_no = q.str("trade_no");
        return Reply.ok(success(q, o), booking ? "预约成功" : "下单成功");
    }

    /** The 2024 answer (OrderFailDialog): the account at its hourly price, and allowRefund 1 when trade_no is the user's paid recharge. */
    static Reply taken(Req q, State.User u, State.Account a, double unit) {
        State.Recharge r = q.state.recharges.get(q.str("trade_no"));
        return Reply.fail(TAKEN, "该账号已被他人租用，请选择其他账号", J.obj("isCollect", RentHandlers.collected(q, u, a.id) ? 1 : 0,
                "hid", Integer.parseInt(a.id), "allowRefund", r != null && r.uid.equals(u.id) && r.status == 1 ? 1 : 0, "pn", a.pn, "yx", a.yx,
                "game_name", q.state.gameName(a.gid), "zone_name", q.state.zoneName(a), "server_name", q.state.serverName(a),
                "pmoney", unit, "img_url", q.url(a.imgurl)));
    }

    /** Adds a running order of the account from start for hours, with its unlock code; money: what was paid. */
    static State.Order place(State s, State.User u, State.Account a, int hours, long start, double money) {
        State.Order o = new State.Order();
        o.id = s.nextId();
        o.uid = u.id;
        o.account_id = a.id;
        o.gid = a.gid;
        o.rent_hours = hours;
        o.add_time = State.now();
        o.stimer = start;
        o.etimer = start + hours * 3600L;
        o.money = money;
        s.orders.put(o.id, o);
        info(s, o).unlock = s.randomHex(3);
        return o;
    }

    /**
     * The free trial order of quick rent (quick_rent_model 0): the quick-rent account actId for its
     * least hours (szq), from now, with nothing charged and no deposit.
     */
    static Object taste(Req q) {
        State.User u = q.needUser();
        State.Account a = RentHandlers.account(q, q.str("actId"));
        if (HomeHandlers.quickRentModel(q.state) != 0) throw Reply.fail(0, "暂无免费体验资格");
        if (a.quick != 1 || a.offline != 0) throw Reply.fail(0, "该账号不支持免费体验");
        if (q.intv("rentHours", 0) != a.szq) throw Reply.fail(0, "免费体验时长为" + a.szq + "小时");
        if (busy(q.state, a, State.now(), State.now() + a.szq * 3600L))
            throw taken(q, u, a, a.pmoney);
        return Reply.ok(success(q, place(q.state, u, a, a.szq, State.now(), 0)), "下单成功");
    }

    /** OrderSuccessVO of an order. */
    static Map<String, Object> success(Req q, State.Order o) {
        State.Account a = q.state.accounts.get(o.account_id);
        Info i = info(q.state, o);
        return J.obj("orderId", o.id, "id", a.id, "hid", Integer.parseInt(a.id), "gid", a.gid, "pn", a.pn, "zh", a.zh, "mm", a.mm,
                "yx", a.yx, "rentHours", o.rent_hours, "stimer", State.date(o.stimer), "etimer", State.date(o.etimer),
                "game_name", q.state.gameName(a.gid), "img_url", q.url(a.imgurl), "zone_name", q.state.zoneName(a),
                "server_name", q.state.serverName(a), "pmoney", i.deposit, "rent_way", i.rent_way, "shfs", quickStart(q.state, a) ? 3 : 1, "client_flag", clientFlag(a), "jsm", "",
                "unlockCode", i.unlock, "status", 1, "auto_login", quickStart(q.state, a) ? 1 : 0, "allowRefund", 0, "categoryid", "1");
    }

    /**
     * Gives back a paid recharge that no order used (an order that failed after paying): taken off
     * the balance, and the recharge marked 2 (refunded).
     */
    static Object refund(Req q) {
        State.User u = q.needUser();
        State.Recharge r = q.state.recharges.get(q.str("trade_no"));
        if (r == null || !r.uid.equals(u.id)) throw Reply.fail(0, "充值订单不存在");
        if (r.status != 1) throw Reply.fail(0, r.status == 2 ? "该笔充值已退款" : "该笔充值未支付");
        for (Info i : INFOS.getOrDefault(q.state, Map.of()).values())
            if (r.trade_no.equals(i.trade_no)) throw Reply.fail(0, "该笔充值已用于订单，不可退款");
        if (u.balance < r.money) throw Reply.fail(0, "余额不足，无法退款");
        u.balance = J.round2(u.balance - r.money);
        r.status = 2;
        return Reply.ok(null, "退款成功，" + J.money(r.money) + "元将原路退回");
    }

    // ---- lists and detail ----

    /** Ends a running order once its time is over: finished, and the deposit goes back. */
    static boolean running(State s, State.Order o) {
        if (o.status == 1 && o.etimer <= State.now()) {
            Info i = info(s, o);
            o.status = 2;
            i.finish_time = o.etimer;
            State.User u = s.users.get(o.uid);
            u.balance = J.round2(u.balance + i.deposit);
            i.returned = J.round2(i.returned + i.deposit);
        }
        return o.status == 1;
    }

    static Complaint openComplaint(State s, State.Order o) {
        for (Complaint c : info(s, o).complaints) if (c.zt == 0) return c;
        return null;
    }

    static State.Order own(Req q) {
        State.User u = q.needUser();
        State.Order o = q.state.orders.get(q.first("orderId", "id", "order_id", "did"));
        if (o == null || !o.uid.equals(u.id)) throw Reply.fail(0, "订单不存在");
        running(q.state, o);
        return o;
    }

    /**
     * [LeaseOrderDetailBean] of the user, newest first, 10 a page. orderStatus: "" all, 0 running,
     * 1 with an open complaint, 2 finished, 3 cancelled; rentWay 2: bookings; keyWords: the order
     * or account number, the title or the game's name.
     */
    static Object list(Req q) {
        State.User u = q.needUser();
        State s = q.state;
        String status = q.str("orderStatus"), key = q.str("keyWords");
        List<State.Order> found = new ArrayList<>();
        for (State.Order o : s.ordersOf(u.id)) {
            running(s, o);
            State.Account a = s.accounts.get(o.account_id);
            boolean ok = switch (status) {
                case "0" -> o.status == 1;
                case "1" -> openComplaint(s, o) != null;
                case "2" -> o.status == 2;
                case "3" -> o.status == 3;
                default -> true;
            };
            if ("2".equals(q.str("rentWay")) && info(s, o).rent_way != 2) ok = false;
            if (!key.isEmpty() && !(o.id.equals(key) || a.id.equals(key) || a.pn.contains(key) || s.gameName(a.gid).contains(key))) ok = false;
            if (ok) found.add(o);
        }
        found.sort(Comparator.comparingLong((State.Order o) -> Long.parseLong(o.id)).reversed());
        int page = Math.max(1, q.intv("page", 1)), size = Math.max(1, q.intv("pageSize", 10));
        List<Object> out = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) out.add(bean(q, found.get(i)));
        return out;
    }

    static Map<String, Object> bean(Req q, State.Order o) {
        State s = q.state;
        State.Account a = s.accounts.get(o.account_id);
        Info i = info(s, o);
        Complaint c = openComplaint(s, o);
        int st = o.status == 1 ? (c != null ? 1 : 0) : o.status; // 1: running with an open complaint
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", o.id);
        d.put("act_id", a.id);
        d.put("add_from", "100");
        d.put("pn", a.pn);
        d.put("jsm", "");
        d.put("pmoney", J.plain(i.unit));
        d.put("pm", J.money(i.rent));
        d.put("bzmoney", J.money(i.deposit));
        d.put("hongbao_use_money", J.money(i.packet + i.shop_packet));
        d.put("vip_discount_money", "0");
        d.put("return_money", J.money(i.returned));
        d.put("rent_hours", String.valueOf(o.rent_hours));
        d.put("order_status", st);
        d.put("statusMap", c != null ? "投诉中" : switch (st) {
            case 0 -> o.stimer > State.now() ? "已预约" : "租用中";
            case 2 -> "已完成";
            default -> "已撤单";
        });
        d.put("rent_way", i.rent_way);
        d.put("stimer", State.date(o.stimer));
        d.put("etimer", State.date(o.etimer));
        d.put("order_time", (int) (o.etimer - o.stimer));
        d.put("curTime", State.date(State.now()));
        d.put("order_start", o.stimer <= State.now() ? 1 : 0);
        d.put("game_id", a.gid);
        d.put("gid", a.gid);
        d.put("game_name", s.gameName(a.gid));
        d.put("game_zone_name", s.zoneName(a));
        d.put("game_server_name", s.serverName(a));
        d.put("zone_id", a.zone_id);
        d.put("server_id", a.server_id);
        d.put("categoryid", "1");
        d.put("yx", a.yx);
        d.put("zh", o.status == 1 ? a.zh : "");
        d.put("mm", o.status == 1 ? a.mm : "");
        d.put("unlock_code", i.unlock);
        d.put("imgurl", q.url(a.imgurl));
        d.put("szq", String.valueOf(a.szq));
        d.put("hzq", String.valueOf(MAX_HOURS));
        d.put("offline", String.valueOf(a.offline));
        d.put("shfs", quickStart(s, a) ? 3 : 1);
        d.put("auto_login", quickStart(s, a) ? 1 : 0);
        d.put("client_flag", clientFlag(a));
        d.put("is_wx_server", s.zoneName(a).contains("微信"));
        d.put("repair_switch", a.repair_switch);
        d.put("is_guard", a.is_guard);
        d.put("pj", i.pj);
        d.put("ts", st == 0 ? 1 : 0);
        d.put("tslb", c == null ? "" : c.type);
        d.put("complainId", c == null ? "" : c.id);
        d.put("showCancelComplain", c == null ? 0 : 1);
        d.put("has_rent_give", 0);
        d.put("rent_give_list", List.of());
        List<Object> rows = new ArrayList<>(); // the hourly rent (时租, as the renewal page names it) of the order, then of each renewal
        int first = o.rent_hours - i.relets.stream().mapToInt(r -> (int) r.get("hours")).sum();
        rows.add(J.obj("num", String.valueOf(first), "type", "时租", "price", i.unit, "hours_num", first));
        for (Map<String, Object> r : i.relets) rows.add(J.obj("num", String.valueOf(r.get("hours")), "type", "时租", "price", i.unit, "hours_num", r.get("hours")));
        d.put("rent_rows", rows);
        d.put("tsTypeList", st == 2 && o.etimer < State.now() - 86400 ? List.of() : TS_TYPES);
        List<Object> ts = new ArrayList<>();
        for (Complaint x : i.complaints) ts.add(UserServiceHandlers.complaint(q, s.users.get(o.uid), o, x));
        d.put("tsList", ts);
        Complaint last = i.complaints.isEmpty() ? null : i.complaints.get(i.complaints.size() - 1);
        d.put("kf_pingjia", last == null ? null : J.obj("status", last.kefu == null ? 2 : 1, "kf_name", "客服",
                "data", last.kefu == null ? J.obj("did", o.id, "id", last.id, "reason", "") : last.kefu));
        if (i.appraise != null) d.put("buyerAppraise", i.appraise);
        return d;
    }

    /**
     * Cancels a running order: a booking not yet started gives back all it cost, a started order
     * the rent of its unused hours and the deposit. Red packets stay used.
     */
    static Object cancel(Req q) {
        State.Order o = own(q);
        if (o.status != 1) throw Reply.fail(0, "该订单不可取消");
        Info i = info(q.state, o);
        long now = State.now();
        double back = o.stimer > now ? i.rent - i.packet - i.shop_packet
                : J.round2((i.rent - i.packet - i.shop_packet) * (o.etimer - now) / (double) (o.etimer - o.stimer));
        back = J.round2(Math.max(0, back) + i.deposit);
        State.User u = q.state.users.get(o.uid);
        u.balance = J.round2(u.balance + back);
        i.returned = J.round2(i.returned + back);
        o.status = 3;
        o.etimer = Math.min(o.etimer, now);
        return Reply.ok(null, "订单已取消，" + J.money(back) + "元已退回余额");
    }

    // ---- renewing ----

    /** RentGoodsDetailVO of a running order's account, with the hours it may still be renewed by. */
    static Object reletInfo(Req q) {
        State.Order o = own(q);
        if (o.status != 1) throw Reply.fail(0, "订单已结束，不可续租");
        State.Account a = q.state.accounts.get(o.account_id);
        Info i = info(q.state, o);
        int left = MAX_HOURS - o.rent_hours;
        if (left < 1) throw Reply.fail(0, "已达到最长租赁时长，不可续租");
        Map<String, Object> d = new LinkedHashMap<>(ShopHandlers.rentItem(q, a));
        d.put("pmoney", i.unit);
        d.put("bzmoney", 0);
        d.put("gid", Integer.parseInt(a.gid));
        d.put("szq", "1");
        d.put("hzq", String.valueOf(left));
        d.put("oms1", String.valueOf(a.oms1));
        d.put("oms2", String.valueOf(a.oms2));
        d.put("shfsMap", "账号密码上号");
        d.put("priceMap", List.of(J.obj("id", 1, "name", "时租", "time", 1, "money", i.unit, "type", 1)));
        d.put("haoRentGiveList", List.of());
        return d;
    }

    /** Renews a running order by rentHours, paid from the balance; its hours may not pass MAX_HOURS. */
    static Object relet(Req q) {
        State.Order o = own(q);
        if (o.status != 1) throw Reply.fail(0, "订单已结束，不可续租");
        int hours = q.intv("rentHours", 0);
        if (hours < 1) throw Reply.fail(0, "请选择续租时长");
        if (o.rent_hours + hours > MAX_HOURS) throw Reply.fail(0, "超出账号允许的最大租赁时长");
        State.User u = q.state.users.get(o.uid);
        State.Account a = q.state.accounts.get(o.account_id);
        Info i = info(q.state, o);
        double cost = J.round2(i.unit * hours);
        if (busy(q.state, a, o.etimer, o.etimer + hours * 3600L) && !onlyThis(q.state, a, o, hours))
            throw Reply.fail(0, "续租时段已被他人预约");
        if (u.balance < cost) return shortfall(q, u, a, cost);
        u.balance = J.round2(u.balance - cost);
        o.rent_hours += hours;
        o.etimer += hours * 3600L;
        o.money = J.round2(o.money + cost);
        i.rent = J.round2(i.rent + cost);
        i.relets.add(J.obj("hours", hours, "money", cost, "time", State.now()));
        return Reply.ok(success(q, o), "续租成功");
    }

    static boolean onlyThis(State s, State.Account a, State.Order self, int hours) {
        long from = self.etimer, to = self.etimer + hours * 3600L;
        for (State.Order o : s.orders.values())
            if (o != self && a.id.equals(o.account_id) && o.status == 1 && o.stimer < to && from < o.etimer) return false;
        return a.zt != 1;
    }

    // ---- complaints ----

    /** Files a complaint on an order that is running or ended within a day; imgUrls: "a|b|". */
    static Object complain(Req q) {
        State.Order o = own(q);
        Info i = info(q.state, o);
        if (o.status == 3 || (o.status == 2 && o.etimer < State.now() - 86400)) throw Reply.fail(0, "该订单已超过可投诉时间");
        if (openComplaint(q.state, o) != null) throw Reply.fail(0, "该订单已有处理中的投诉");
        Map<String, Object> type = null;
        for (Map<String, Object> t : TS_TYPES) if (t.get("item_value").equals(q.str("complainType"))) type = t;
        if (type == null) throw Reply.fail(0, "请选择投诉类型");
        if (!q.has("complainContent")) throw Reply.fail(0, "请输入投诉内容");
        String imgs = q.str("imgUrls");
        if ((int) type.get("needShowImg") == 1 && imgs.replace("|", "").isEmpty()) throw Reply.fail(0, "请上传您出现此问题的有效截图，便于我们处理订单");
        Complaint c = new Complaint();
        c.id = q.state.nextId();
        c.type = (String) type.get("item_value");
        c.name = (String) type.get("item_name");
        c.content = q.str("complainContent");
        c.imgs = imgs;
        c.time = State.now();
        i.complaints.add(c);
        return Reply.ok(null, "投诉提交成功，请耐心等待处理");
    }

    /** Withdraws the order's open complaint; -4 when it is no longer waiting. */
    static Object cancelComplaint(Req q) {
        State.Order o = own(q);
        for (Complaint c : info(q.state, o).complaints)
            if (c.id.equals(q.str("complainId"))) {
                if (c.zt != 0) throw Reply.fail(-4, "该订单已处理，请重新查看");
                c.zt = 5;
                return Reply.ok(null, "已取消投诉");
            }
        throw Reply.fail(-4, "该订单已处理，请重新查看");
    }

    /** The renter's rating of how the order's last complaint was handled (tstype 1 satisfied, 2 not). */
    static Object rateService(Req q) {
        State.Order o = own(q);
        List<Complaint> list = info(q.state, o).complaints;
        if (list.isEmpty()) throw Reply.fail(0, "该订单没有投诉");
        if (!q.has("reason")) throw Reply.fail(0, "请输入评价内容");
        Complaint c = list.get(list.size() - 1);
        if (c.kefu != null) throw Reply.fail(0, "您已评价过");
        c.kefu = J.obj("id", c.id, "did", o.id, "reason", q.str("reason"), "type", q.intv("tstype", 1));
        return Reply.ok(null, "评价成功");
    }

    // ---- rating ----

    /** LabelImpressionsBean: the account's tags to pick from. */
    static Object tags(Req q) {
        State.Order o = own(q);
        List<Object> tags = new ArrayList<>();
        for (String t : q.state.accounts.get(o.account_id).tags) tags.add(J.obj("label", t));
        return J.obj("tag_list", tags);
    }

    /** Rates a finished order once (aprScore 1-5); the rating joins the account's reviews. */
    static Object appraise(Req q) {
        State.Order o = own(q);
        Info i = info(q.state, o);
        if (o.status != 2) throw Reply.fail(0, "订单完成后才可评价");
        if (i.pj != 0) throw Reply.fail(0, "该订单已评价");
        int score = q.intv("aprScore", 0);
        if (score < 1 || score > 5) throw Reply.fail(0, "请为本次租号打分");
        String text = q.str("aprContent");
        State.Mark m = new State.Mark();
        m.id = q.state.nextId();
        m.uid = o.uid;
        m.content = text.isEmpty() ? q.str("tags") : text;
        m.score = score;
        m.time = State.now();
        q.state.accounts.get(o.account_id).marks.add(m);
        i.pj = 1;
        i.appraise = J.obj("t", State.date(m.time), "n", m.content, "did", o.id, "score", score);
        return Reply.ok(J.obj(), "评价成功");
    }

    /** GoodReputationBean: code 1 asks the user for a store review after a five-star rating. */
    static Object popup(Req q) {
        State.User u = q.needUser();
        Map<String, Object> last = null;
        for (State.Order o : q.state.ordersOf(u.id)) if (info(q.state, o).appraise != null) last = info(q.state, o).appraise;
        boolean ask = last != null && (int) last.get("score") == 5;
        return J.obj("code", ask ? 1 : 0, "content", ask ? "感谢您的好评，去应用商店给我们评个分吧" : "");
    }

    // ---- repair, unfreeze, the inspire red packet ----

    /** A running order of a quick-start account whose repair is on. */
    static boolean repairable(State s, State.Order o) {
        State.Account a = s.accounts.get(o.account_id);
        return o.status == 1 && quickStart(s, a) && a.repair_switch == 1;
    }

    /** Queues the repair of a repairable order, as setWxResetQueue queues a WeChat one; getQueueStatus then reports it. */
    static Object resetQueue(Req q) {
        if (!repairable(q.state, own(q))) throw Reply.fail(0, "该订单不支持修复");
        return FastLoginHandlers.queue(q, "repair");
    }

    /** Starts unfreezing the account of the user's running guarded order; the job's id. */
    static Object unfreeze(Req q) {
        State.Order o = own(q);
        if (o.status != 1 || q.state.accounts.get(o.account_id).is_guard != 1) throw Reply.fail(0, "该订单不支持解除冻结");
        State.QueueJob j = new State.QueueJob();
        j.order_id = o.id;
        j.kind = "unfreeze";
        String id = q.state.nextId();
        q.state.queues.put(id, j);
        return Reply.ok(id, "正在解除冻结");
    }

    /** The unfreeze job id: the first poll finds it running (3), the next done (1), the account with a new password; 0 for an unknown id. */
    static Object unfreezeResult(Req q) {
        q.needUser();
        State.QueueJob j = q.state.queues.get(q.str("id"));
        if (j == null || !"unfreeze".equals(j.kind)) throw Reply.fail(0, "解除冻结失败");
        if (++j.polls == 1) throw Reply.fail(3, "正在解除冻结，请稍候");
        q.state.queues.remove(q.str("id"));
        q.state.accounts.get(q.state.orders.get(j.order_id).account_id).mm = q.state.randomHex(4);
        return Reply.ok(null, "解除冻结成功");
    }

    /** DataBean of an inspire red packet: its money, days and threshold. */
    static Map<String, Object> inspire(State.HbTemplate t) {
        return J.obj("hb_money", J.plain(t.money), "expire", String.valueOf(t.days), "use_limit_msg", "满" + J.plain(t.threshold) + "元可用");
    }

    /** Gives the user the inspire red packet of the account of their order did, once an order. */
    static Object sendInspire(Req q) {
        State.Order o = own(q);
        State.HbTemplate t = q.state.accounts.get(o.account_id).inspire_hb;
        Info i = info(q.state, o);
        if (t == null || i.inspired) throw Reply.fail(0, "暂无可领取的红包");
        i.inspired = true;
        q.state.addRedPacket(o.uid, "inspire", t.money, t.threshold, State.now() + t.days * 86400L, "激励红包");
        return inspire(t);
    }

    // ---- beside the orders ----

    /** AccountRecommVO: the accounts of hid's game now for rent, hid left out, paged by pageSize. */
    static Object recommendList(Req q) {
        State.Account h = RentHandlers.account(q, q.str("hid"));
        List<State.Account> found = new ArrayList<>();
        for (State.Account a : q.state.accounts.values())
            if (a.gid.equals(h.gid) && !a.id.equals(h.id) && q.state.zt(a) == 0) found.add(a);
        return J.obj("count", String.valueOf(found.size()), "list", RentHandlers.items(q, RentHandlers.page(q, found, 15)));
    }

    /** 一键换号: the detail of the cheapest account now for rent. */
    static Object keyToRent(Req q) {
        State.Account best = null;
        for (State.Account a : q.state.accounts.values())
            if (q.state.zt(a) == 0 && (best == null || a.pmoney < best.pmoney)) best = a;
        if (best == null) throw Reply.fail(0, "暂无可租账号");
        return RentHandlers.detail(q, best);
    }

    /** Free accounts of the games the user rented, not rented by the user yet. */
    static Object mayLike(Req q) {
        State.User u = q.needUser();
        List<String> games = new ArrayList<>(), rented = new ArrayList<>();
        for (State.Order o : q.state.ordersOf(u.id)) {
            games.add(o.gid);
            rented.add(o.account_id);
        }
        List<Object> out = new ArrayList<>();
        for (State.Account a : q.state.accounts.values())
            if (games.contains(a.gid) && !rented.contains(a.id) && !busy(q.state, a, State.now(), State.now() + 3600)) out.add(ShopHandlers.rentItem(q, a));
        return out;
    }

    /** The accounts the user rented, most rented first. */
    static Object often(Req q) {
        State.User u = q.needUser();
        Map<String, Integer> count = new LinkedHashMap<>();
        for (State.Order o : q.state.ordersOf(u.id)) count.merge(o.account_id, 1, Integer::sum);
        List<String> ids = new ArrayList<>(count.keySet());
        ids.sort(Comparator.comparingInt((String id) -> count.get(id)).reversed());
        List<Object> out = new ArrayList<>();
        for (String id : ids) out.add(ShopHandlers.rentItem(q, q.state.accounts.get(id)));
        return out;
    }
}
