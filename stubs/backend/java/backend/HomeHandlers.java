// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's HomeApi (modulehome/api): the index520 home page, switches, activity
// red packets, unlock task, anti-indulge message, quick rent, privacy protocol, kick alerts.
package backend;

import java.time.DayOfWeek;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class HomeHandlers {
    private HomeHandlers() {
    }

    static void register(Router r) {
        r.add("Appv3/main/index520", HomeHandlers::index);
        r.add("appv2/login/checkUserAllowMessage", HomeHandlers::allowMessage);
        r.add("Appv2/AntiIndulgeAll/antiIndulgeMessage", HomeHandlers::antiIndulgeMessage);
        r.add("Appv2/Hongbao/checkRandHbMoney", HomeHandlers::rebate);
        r.add("appv2/SwitchersSet/get", HomeHandlers::switchers);
        r.add("Appv2/Hongbao/sendRandHb", HomeHandlers::timeLimitHb);
        r.add("appv2/SwitchersSet/protocol", HomeHandlers::protocol);
        r.add("Appv3/UnlockTask/collectTask", HomeHandlers::collectTask);
        r.add("Appv3/UnlockTask/taskInfo", HomeHandlers::taskInfo);
        r.add("Appv2/UserKill/beKilledAlert", HomeHandlers::beKilledAlert);
        r.add("Appv3/QuickRent/index", HomeHandlers::quickRentIndex);
        r.add("Appv3/QuickRent/search", HomeHandlers::quickRentSearch);
        r.add("Appv2/Index/getStartPic", HomeHandlers::startPic);
        r.add("Appv2/Hongbao/getPopOutHb", HomeHandlers::popOutHb);
        r.add("Appv2/SwitchersSet/getFreePlayPop", HomeHandlers::freePlayPop);
    }

    // ---- home page ----

    /** NewHomeDataBean: banners, menu grid, two ads, hot-game tabs and the flash sale. */
    static Object index(Req q) {
        List<State.Ad> ads = new ArrayList<>(q.state.ads);
        ads.sort(Comparator.comparingInt(a -> a.position));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("ads_one", ads.stream().filter(a -> "ads_one".equals(a.slot)).findFirst().map(a -> ad(q, a)).orElse(null));
        data.put("ads_two", ads.stream().filter(a -> "ads_two".equals(a.slot)).findFirst().map(a -> ad(q, a)).orElse(null));
        data.put("banner", ads.stream().filter(a -> "banner".equals(a.slot)).map(a -> ad(q, a)).toList());
        for (String slot : new String[]{"menu", "menu2", "menu3"})
            data.put(slot, ads.stream().filter(a -> slot.equals(a.slot)).map(a -> menu(q, a)).toList());
        data.put("notice", null);
        List<Object> hot = new ArrayList<>();
        for (State.Game g : q.state.games.values()) {
            if (g.hot != 1) continue;
            long free = q.state.accounts.values().stream().filter(a -> a.gid.equals(g.id) && q.state.zt(a) == 0).count();
            hot.add(J.obj("id", g.id, "title", g.title, "tip", "", "category_id", g.category,
                    "subhead", free + "个账号可租", "app_logo", q.url(g.logo)));
        }
        data.put("hot_games", hot);
        data.put("flash_sale", flashSale(q, q.user()));
        return data;
    }

    static Map<String, Object> ad(Req q, State.Ad a) {
        return J.obj("id", a.id, "type", "1", "title", a.title, "description", a.description, "url", q.link(a.url), "show", "1",
                "img_path", q.url(a.img), "width", "750", "height", "300", "background_color", "#FFFFFF",
                "add_time", 0L, "system", 1, "ads_sort", a.position, "position", a.position);
    }

    static Map<String, Object> menu(Req q, State.Ad a) {
        return J.obj("id", a.id, "type", "1", "url", q.link(a.url), "show", "1", "title", a.title, "description", a.description,
                "img_path", q.url(a.img), "width", 90, "height", 90, "background_color", "#FFFFFF",
                "add_time", 0L, "system", 1, "ads_sort", a.position, "position", a.position);
    }

    /** The two games with the most special-price (tejia) accounts; null when there are none. */
    static Object flashSale(Req q, State.User u) {
        Map<String, List<State.Account>> byGame = new LinkedHashMap<>();
        for (State.Account a : q.state.accounts.values())
            if (a.tejia == 1) byGame.computeIfAbsent(a.gid, k -> new ArrayList<>()).add(a);
        if (byGame.isEmpty()) return null;
        List<Map.Entry<String, List<State.Account>>> games = new ArrayList<>(byGame.entrySet());
        games.sort((x, y) -> y.getValue().size() - x.getValue().size());
        List<Object> list = new ArrayList<>();
        double min = Double.MAX_VALUE;
        int rented = 0;
        for (Map.Entry<String, List<State.Account>> e : games) {
            int free = 0;
            double gameMin = Double.MAX_VALUE;
            for (State.Account a : e.getValue()) {
                if (q.state.zt(a) == 0) free++;
                else rented++;
                gameMin = Math.min(gameMin, a.tejia_pmoney);
            }
            min = Math.min(min, gameMin);
            State.Game g = q.state.games.get(e.getKey());
            if (list.size() < 2)
                list.add(J.obj("gid", e.getKey(), "title", g == null ? "" : g.title, "logo", g == null ? "" : q.url(g.logo),
                        "min_money", gameMin, "hao_num", free, "total_hao_num", e.getValue().size()));
        }
        long end = State.startOfDay(State.now()) + 86400;
        boolean newUser = u == null || q.state.ordersOf(u.id).isEmpty();
        return J.obj("grab_num", rented, "expiry_time", State.date(end), "list", list, "timestamp", end,
                "isNewUser", newUser ? 1 : 0, "minTejiaPrice", min, "isShowBanner", list.size() == 2 ? 1 : 0);
    }

    /** Success tells the app to offer young mode; not when the user has it on already. */
    static Object allowMessage(Req q) {
        State.User u = q.user();
        if (u != null && u.young_open == 1) throw Reply.fail(0, "青少年模式已开启");
        return Reply.ok(null, "为呵护未成年人健康成长，可开启青少年模式");
    }

    // ---- anti-indulge ----

    /** Data only for a verified minor: today's hours and this month's recharge that are left. */
    static Object antiIndulgeMessage(Req q) {
        State.User u = q.needUser();
        if (!u.minor()) return Reply.ok(null, "未受防沉迷限制");
        State.Config c = q.state.config;
        long now = State.now(), day = State.startOfDay(now);
        double hoursToday = holiday(now) ? c.anti_hours_holiday : c.anti_hours_day;
        double left = Math.max(0, hoursToday - q.state.orderedHoursSince(u.id, day));
        Map<String, Object> limit = rechargeLimit(q.state, u);
        Map<String, Object> recharge = J.obj("status", limit.get("status"), "message", limit.get("message"), "moneyMonth", (int) c.anti_recharge_month,
                "moneyMonthLess", limit.get("moneyMonthLess"), "moneyDay", (int) c.anti_recharge_day,
                "start_time", limit.get("start_time"), "end_time", limit.get("end_time"));
        long[] no = UserServiceHandlers.noOrderWindow(c);
        long begin = no[0], end = no[1];
        Map<String, Object> order = J.obj("dingdan_hour_day", c.anti_hours_day, "dingdan_hour_holiday", c.anti_hours_holiday,
                "rent_time_day_begin", begin, "rent_time_day_end", end, "dingdan_time_day_begin", begin, "dingdan_time_day_end", end,
                "rent_time_holiday_begin", begin, "rent_time_holiday_end", end, "dingdan_time_holiday_begin", begin,
                "dingdan_time_holiday_end", end, "orderLessH", J.round2(left));
        int first = u.anti_msg_seen ? 0 : 1;
        u.anti_msg_seen = true;
        return J.obj("isFirstMessage", first, "userName", u.real_name, "rechargeData", recharge, "orderData", order,
                "userInfo", J.obj("age", u.age(), "rname", u.real_name, "authnamestatus", "已认证", "headImg", q.url(u.head_img)));
    }

    static boolean holiday(long t) {
        DayOfWeek d = java.time.Instant.ofEpochSecond(t).atZone(State.ZONE).getDayOfWeek();
        return d == DayOfWeek.SATURDAY || d == DayOfWeek.SUNDAY;
    }

    /**
     * RechargeMoneyLimit of a user: status 0 and the month's remaining amount for a minor, else status 1
     * (no check, RechargeVM.checkRechargeLimit); no daily window without recharging (-1).
     */
    static Map<String, Object> rechargeLimit(State s, State.User u) {
        State.Config c = s.config;
        long month = State.startOfMonth(State.now());
        boolean minor = u.minor();
        double less = Math.max(0, c.anti_recharge_month - s.rechargedSince(u.id, month));
        return J.obj("status", minor ? 0 : 1,
                "message", minor ? "未成年人每月充值不超过" + J.plain(c.anti_recharge_month) + "元，单次不超过" + J.plain(c.anti_recharge_day) + "元" : "",
                "moneyMonth", c.anti_recharge_month, "moneyMonthLess", J.round2(less), "moneyDay", c.anti_recharge_day,
                "start_time", -1, "end_time", -1);
    }

    // ---- activity red packets ----

    /** First-order rebate: open within its window after sign-up until the first order; type 1 shows, 2 closes. */
    static Object rebate(Req q) {
        State.User u = q.needUser();
        State.Config c = q.state.config;
        long now = State.now(), end = u.reg_time + (long) (c.rebate_window_hours * 3600);
        boolean ordered = q.state.ordersOf(u.id).stream().anyMatch(o -> o.status != 3);
        if (u.rebate_closed || ordered || end <= now) throw Reply.fail(0, "暂无首单返利活动");
        switch (q.str("type")) {
            case "1":
                return J.obj("pay_expire_time", (int) (end - now), "min_total_money", J.plain(c.rebate_min_total_money),
                        "money_get_times", c.rebate_money_get_times);
            case "2":
                u.rebate_closed = true;
                return Reply.ok(null, "已关闭首单返利");
            default:
                throw Reply.fail(0, "type错误");
        }
    }

    static Object switchers(Req q) {
        return J.abs(q, q.state.switches);
    }

    /** Time-limited red packets: handed out once a day from the seed's list, then counted down. */
    static Object timeLimitHb(Req q) {
        State.User u = q.needUser();
        long now = State.now(), day = State.startOfDay(now);
        if (u.time_limit_day != day) {
            u.time_limit_day = day;
            for (State.HbTemplate t : q.state.config.time_limit_hb)
                q.state.addRedPacket(u.id, "time_limit", t.money, t.threshold, now + t.minutes * 60L, "限时红包").is_default = t.is_default;
        }
        List<Object> out = new ArrayList<>();
        for (State.RedPacket p : q.state.usablePackets(u.id))
            if ("time_limit".equals(p.type))
                out.add(J.obj("id", p.id, "use_threshold", J.money(p.threshold), "money", J.money(p.money), "default", p.is_default,
                        "count_down", (int) (p.expire - now)));
        return out;
    }

    static Object protocol(Req q) {
        return J.obj("protocol", q.url("h5/protocol"), "policy", q.url("h5/policy"), "version", q.state.config.privacy_version);
    }

    // ---- unlock task: place N orders within D days after collecting it, get the packets ----

    static Object taskInfo(Req q) {
        return task(q, q.needUser());
    }

    static Object collectTask(Req q) {
        State.User u = q.needUser();
        if (!switchOn(q.state, "unlock_task")) throw Reply.fail(0, "活动未开启");
        Map<String, Object> now = task(q, u);
        if ((int) now.get("state") == 1) throw Reply.fail(0, "任务已领取");
        u.unlock_task_time = State.now();
        u.unlock_task_rewarded = false;
        return Reply.ok(task(q, u), "领取成功");
    }

    /** UnlockTaskInfoBean; state 0 not collected, 1 running, 2 done (packets handed out), 3 expired. */
    static Map<String, Object> task(Req q, State.User u) {
        State.Config c = q.state.config;
        long now = State.now();
        int state = 0, time = 0, left = c.unlock_task_orders;
        if (u.unlock_task_time != 0) {
            long end = u.unlock_task_time + c.unlock_task_days * 86400L;
            int done = (int) q.state.ordersOf(u.id).stream().filter(o -> o.add_time >= u.unlock_task_time && o.status != 3).count();
            left = Math.max(0, c.unlock_task_orders - done);
            if (left == 0) {
                state = 2;
                if (!u.unlock_task_rewarded) {
                    u.unlock_task_rewarded = true;
                    for (State.HbTemplate t : c.unlock_task_hb)
                        for (int i = 0; i < t.num; i++)
                            q.state.addRedPacket(u.id, "unlock_task", t.money, t.threshold, now + t.days * 86400L, t.desc);
                }
            } else if (end > now) {
                state = 1;
                time = (int) (end - now);
            } else {
                state = 3;
            }
        }
        double total = 0;
        List<Object> hb = new ArrayList<>();
        for (State.HbTemplate t : c.unlock_task_hb) {
            total += t.money * t.num;
            hb.add(J.obj("money", (int) t.money, "desc", t.desc, "num", String.valueOf(t.num), "expire", t.days + "天"));
        }
        return J.obj("code", switchOn(q.state, "unlock_task") ? 1 : 0, "state", state, "day", String.valueOf(c.unlock_task_days),
                "time", time, "total_price", J.plain(total), "order_num", left, "hb_list", hb);
    }

    static boolean switchOn(State s, String name) {
        return s.switches.has(name) && s.switches.get(name).isJsonPrimitive() && s.switches.get(name).getAsInt() == 1;
    }

    /** Tells the user, once, of new kicks by account owners. */
    static Object beKilledAlert(Req q) {
        State.User u = q.needUser();
        int n = 0;
        for (State.Kill k : q.state.kills)
            if (k.uid.equals(u.id) && !k.alerted && k.expire > State.now()) {
                k.alerted = true;
                n++;
            }
        if (n == 0) return Reply.ok(null, "");
        return Reply.ok(J.obj("count", n), "您已被" + n + "位号主限制租号，详情请在黑名单管理中查看");
    }

    // ---- quick rent ----

    static Object quickRentIndex(Req q) {
        List<Object> list = new ArrayList<>();
        String gid = null;
        for (State.Game g : q.state.games.values()) {
            if (g.quick != 1) continue;
            if (gid == null) gid = g.id;
            list.add(J.obj("id", g.id, "gid", g.id, "gname", g.title, "system", "1", "sort", String.valueOf(list.size() + 1),
                    "imgurl", q.url(g.logo)));
        }
        Map<String, Object> data = J.obj("model", list.size() < q.state.games.size() ? 1 : 0, "gid", gid, "game_list", list);
        return Reply.ok(data, list.isEmpty() ? "暂无极速租赁游戏" : "success");
    }

    /** The switch quick_rent_model (Backend.setSwitch): 0 offers a free trial order (Rent/tasteOrderAdd), else 1 a paid one. */
    static int quickRentModel(State s) {
        return s.switches.has("quick_rent_model") ? s.switches.get("quick_rent_model").getAsInt() : 1;
    }

    /** The cheapest free quick-rent account of the game, with the user's best red packet. */
    static Object quickRentSearch(Req q) {
        State.User u = q.needUser();
        State.Game g = q.state.games.get(q.str("gid"));
        if (g == null) throw Reply.fail(0, "游戏不存在");
        State.Account best = q.state.accounts.values().stream()
                .filter(a -> a.gid.equals(g.id) && a.quick == 1 && q.state.zt(a) == 0 && a.offline == 0)
                .min(Comparator.comparingDouble(a -> a.pmoney * a.szq)).orElse(null);
        if (best == null) throw Reply.fail(0, "该游戏暂无可极速租赁的账号");
        State.RedPacket hb = q.state.usablePackets(u.id).stream()
                .max(Comparator.comparingDouble((State.RedPacket p) -> p.money).thenComparingDouble(p -> -p.threshold)).orElse(null);
        Map<String, Object> detail = J.obj("id", best.id, "pmoney", best.pmoney, "szq", String.valueOf(best.szq), "pn", best.pn,
                "game_zone_name", q.state.zoneName(best), "game_server_name", q.state.serverName(best),
                "game_img", q.url(best.imgurl != null ? best.imgurl : g.logo), "yx", best.yx, "gid", g.id);
        return J.obj("pay_pwd", u.hasPayPassword() ? 1 : 0, "order_num", String.valueOf(q.state.ordersOf(u.id).size()), "model", quickRentModel(q.state),
                "hongbao", hb == null ? null : J.obj("rent_fee", J.money(hb.threshold), "balance", hb.money), "detail", detail);
    }

    static Object startPic(Req q) {
        State.Ad a = q.state.ads.stream().filter(x -> "splash".equals(x.slot)).findFirst().orElse(null);
        if (a == null) return Reply.ok(null, "暂无启动图");
        return J.obj("id", a.id, "title", a.title, "description", a.description, "local_path", null, "img_path", q.url(a.img),
                "url", q.link(a.url), "start_up_path", null, "position", a.position);
    }

    /** The user's unused red packets that expire within the seed's soon_expire_days. */
    static Object popOutHb(Req q) {
        State.User u = q.needUser();
        long limit = State.now() + q.state.config.soon_expire_days * 86400L;
        List<Object> list = new ArrayList<>();
        q.state.usablePackets(u.id).stream().filter(p -> p.expire <= limit).sorted(Comparator.comparingLong(p -> p.expire))
                .forEach(p -> list.add(J.obj("id", p.id, "use_threshold", J.money(p.threshold), "money", J.money(p.money),
                        "usemoney", J.money(0), "balance", J.money(p.money), "outtime", State.date(p.expire),
                        "hb_type", p.shop_id == null ? 1 : 2)));
        Map<String, Object> pop = new LinkedHashMap<>();
        q.state.config.hb_pop.forEach((k, v) -> pop.put(k, q.url(v)));
        return J.obj("red_packet", list, "pop_config", pop);
    }

    /** Free-play accounts that are free now, until the end of the day. */
    static Object freePlayPop(Req q) {
        List<Object> list = new ArrayList<>();
        for (State.Account a : q.state.accounts.values()) {
            if (a.free_play != 1 || q.state.zt(a) != 0 || a.offline != 0) continue;
            State.Shop shop = q.state.shops.get(a.shop_id);
            list.add(J.obj("id", a.id, "gid", a.gid, "pn", a.pn, "yx", a.yx, "pmoney", J.money(a.pmoney), "bzmoney", J.money(a.bzmoney),
                    "szq", String.valueOf(a.szq), "zt", String.valueOf(q.state.zt(a)), "offline", String.valueOf(a.offline),
                    "game_name", q.state.gameName(a.gid), "game_zone_name", q.state.zoneName(a), "game_server_name", q.state.serverName(a),
                    "imgurl", q.url(a.imgurl), "game_img", q.url(q.state.games.get(a.gid).logo), "userid", shop == null ? "" : shop.userid,
                    "bespeak_allow", "1", "free_exp", "1"));
        }
        if (list.isEmpty()) throw Reply.fail(0, "暂无免费试玩账号");
        long now = State.now();
        return J.obj("over_time", (int) (State.startOfDay(now) + 86400 - now), "list", list);
    }
}
