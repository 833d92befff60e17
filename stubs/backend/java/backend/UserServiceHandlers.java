// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the user-centre paths of the app's moduleuser ApiService, part 2: customer-service IM token,
// help problems, feedback and bug reports, red packets, young mode with its password and SMS,
// anti-addiction info, the ban and its unseal appeal, blacklist and kills, credit score,
// message switches, refunds, the merchant/distributor upgrade, and my complaints (filed through
// OrderHandlers) with the account owner's answer and the renter's reply. Computed from the state;
// what the state has no field for is kept per user beside UserHandlers.Extra.
package backend;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

final class UserServiceHandlers {
    private UserServiceHandlers() {
    }

    static final class Extra {
        /** Blacklist: the user ids this user blacklisted, with reasons. */
        final Map<String, String> black = new LinkedHashMap<>();
        final List<Map<String, Object>> messages = new ArrayList<>();
        /** Young-mode SMS checked (switch 0/1 -> ok). */
        boolean young_sms_ok;
        int sys_msg_switch = 1;
        boolean unseal_applied;
        /** The ban's unseal way (1 at once, 2 after real name and face check) and the pending appeal's log id. */
        int ban_way = 1, unseal_log;
        /** The account owner's answers to this user's complaints, by complaint id. */
        final Map<String, Deal> deals = new LinkedHashMap<>();
    }

    /** The account owner's answer to a complaint (refund of total) and the renter's reply (buyer 0 none, 1 agreed, 2 not). */
    static final class Deal {
        String id, ms, ru_msg = "";
        double refund, total;
        long time;
        int buyer;
    }

    private static final Map<State, Map<String, Extra>> EXTRAS = Collections.synchronizedMap(new WeakHashMap<>());

    static Extra extra(State s, State.User u) {
        return EXTRAS.computeIfAbsent(s, k -> new LinkedHashMap<>()).computeIfAbsent(u.id, k -> new Extra());
    }

    static void register(Router r) {
        r.add("Appv2/User/getImtoken", q -> {
            String token = q.state.randomHex(8);
            return J.obj("token", token, "kf", q.url("h5/im?uid=" + q.needUser().id + "&im_token=" + token + "&hide_upload_btn=" + q.str("hide_upload_btn")));
        });
        r.add("Appv2/Message/problemList", UserServiceHandlers::problems);
        r.add("Appv2/Message/leaveMessage", q -> message(q, "proposal", "ly"));
        r.add("Appv2/Message/getBugClass", UserServiceHandlers::bugClasses);
        r.add("Appv2/Message/bugSubmit", UserServiceHandlers::bugSubmit);
        r.add("Appv2/Message/searchKf", UserServiceHandlers::searchKf);
        r.add("Appv2/Message/tsKfDo", q -> message(q, "kf_complaint", "ly"));
        r.add("Appv2/Hongbao/HongbaoList3", UserServiceHandlers::redPackets);
        r.add("appv2/AntiIndulgeYoung/getAntiIndulgeYoungInfo", UserServiceHandlers::youngInfo);
        r.add("appv2/AntiIndulgeYoung/getAntiIndulgeYoungSmsCode", UserServiceHandlers::youngSms);
        r.add("appv2/AntiIndulgeYoung/checkAntiIndulgeYoungSmsCode", UserServiceHandlers::youngSmsCheck);
        r.add("appv2/AntiIndulgeYoung/setMmAndSwitchAntiIndulgeYoung", UserServiceHandlers::youngSet);
        r.add("appv2/AntiIndulgeYoung/switchAntiIndulgeYoungByUid", UserServiceHandlers::youngSwitch);
        r.add("Appv2/AntiIndulgeAll/getUserAntiIndulgeInfo", UserServiceHandlers::antiIndulgeInfo);
        r.add("Appv2/User/banndInfo", UserServiceHandlers::banInfo);
        r.add("Appv2/User/unsealApply", UserServiceHandlers::unseal);
        r.add("Appv2/Face/chkVerify", UserServiceHandlers::unsealFace);
        r.add("Appv2/User/rentComplaintList", UserServiceHandlers::complaints);
        r.add("Appv2/User/complainDetail", UserServiceHandlers::complaintDetail);
        r.add("Appv2/User/agreeTsDeal", q -> reply(q, 1));
        r.add("Appv2/User/disagreeTsDeal", q -> reply(q, 2));
        r.add("Appv2/User/viewScreenShot", UserServiceHandlers::screenshots);
        r.add("Appv2/Userhmd/blackList", UserServiceHandlers::blackList);
        r.add("Appv2/Userhmd/addBlack", UserServiceHandlers::addBlack);
        r.add("Appv2/Userhmd/removeBlack", UserServiceHandlers::removeBlack);
        r.add("Appv2/Userhmd/blackRankList", UserServiceHandlers::blackRank);
        r.add("Appv2/UserKill/killList", UserServiceHandlers::killList);
        r.add("Appv2/UserKill/killShs", UserServiceHandlers::killShs);
        r.add("Appv2/User/xyScoreList", UserServiceHandlers::creditScore);
        r.add("Appv2/User/editSmsSwitch", UserServiceHandlers::smsSwitch);
        r.add("Appv3/User/setSysMsgSwitch", UserServiceHandlers::sysMsgSwitch);
        r.add("appv2/user/refundList", q -> J.obj("count", "0", "list", refunds(q)));
        r.add("Appv3/Shanghu/upgradeshang", UserServiceHandlers::merchantInfo);
        r.add("Appv3/Shanghu/upgradeFenxiao", UserServiceHandlers::distributorInfo);
        r.add("Appv3/Shanghu/checkUserFxData", UserServiceHandlers::checkDomain);
    }

    // ---- help and service ----

    static Object problems(Req q) {
        q.needUser();
        String[][] p = {{"1", "如何租号"}, {"2", "账号无法登录怎么办"}, {"3", "如何申请退款"}};
        List<Object> out = new ArrayList<>();
        for (String[] x : p) out.add(J.obj("id", x[0], "title", x[1], "url", q.url("h5/faq?id=" + x[0]), "icon_url", q.url("uploads/faq_" + x[0] + ".png")));
        return out;
    }

    /** A message with a required text field; kept with its kind (Backend.events is not for these). */
    static Object message(Req q, String kind, String textField) {
        State.User u = q.needUser();
        if (q.str(textField).isEmpty()) throw Reply.fail(0, "请填写内容");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("kind", kind);
        m.putAll(q.params);
        extra(q.state, u).messages.add(m);
        return Reply.ok(null, "提交成功，感谢您的反馈");
    }

    static Object bugClasses(Req q) {
        q.needUser();
        return List.of(
                J.obj("cateId", "1", "typeList", List.of(J.obj("typeId", "11", "typeName", "闪退"), J.obj("typeId", "12", "typeName", "卡顿"))),
                J.obj("cateId", "2", "typeList", List.of(J.obj("typeId", "21", "typeName", "支付失败"))),
                J.obj("cateId", "3", "typeList", List.of(J.obj("typeId", "31", "typeName", "其他"))));
    }

    static Object bugSubmit(Req q) {
        if (q.str("bugTitle").isEmpty()) throw Reply.fail(0, "请填写Bug标题");
        if (q.str("bugType").isEmpty()) throw Reply.fail(0, "请选择问题类型");
        return message(q, "bug", "bugRemark");
    }

    static Object searchKf(Req q) {
        q.needUser();
        String key = q.str("keyWords");
        if (key.isEmpty()) throw Reply.fail(0, "请输入客服昵称或QQ");
        return J.obj("name", "客服-" + key, "qq", key);
    }

    // ---- red packets ----

    /** RedPacketBean pages; type 1 the usable platform packets, 2 the usable shop packets, 3 the used or expired ones (hb_type 1/2). */
    static Object redPackets(Req q) {
        State.User u = q.needUser();
        int type = q.intv("type", 1), page = Math.max(1, q.intv("page", 1)), size = Math.max(1, q.intv("pageSize", 10));
        long now = State.now();
        List<Object> all = new ArrayList<>();
        for (State.RedPacket p : q.state.redPackets) {
            if (!p.uid.equals(u.id)) continue;
            boolean expired = p.status == 0 && p.expire <= now;
            int t = p.status == 1 || expired ? 3 : p.shop_id == null ? 1 : 2;
            if (t != type) continue;
            State.Shop shop = p.shop_id == null ? null : q.state.shops.get(p.shop_id);
            all.add(J.obj("id", p.id, "money", p.money, "status", p.status, "hid", "0", "outtime", State.date(p.expire),
                    "hbout", p.status == 1 ? "已使用" : expired ? "已过期" : State.date(p.expire), "type", 0, "remark", p.remark,
                    "memo", p.threshold > 0 ? "满" + J.plain(p.threshold) + "可用" : "无门槛", "rent_fee", J.plain(p.threshold),
                    "hb_type", p.shop_id == null ? 1 : 2, "usemoney", 0, "is_expire", expired ? 1 : 0, "shop_id", p.shop_id,
                    "shop_name", shop == null ? "" : shop.name, "shop_logo", shop == null ? "" : q.url(shop.logo),
                    "type_str", p.shop_id == null ? "平台红包" : "店铺红包"));
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    // ---- young mode, anti-addiction ----

    static Object youngInfo(Req q) {
        State.User u = q.needUser();
        long[] no = noOrderWindow(q.state.config);
        return J.obj("is_bind_phone", u.phone == null ? "" : u.phone, "user_age", Math.max(0, u.age()), "young_open_status", u.young_open,
                "young_mm_status", u.young_mm == null ? 0 : 1,
                "orderLayerArr", J.obj("dingdan_hour_day", q.state.config.anti_hours_day, "dingdan_hour_holiday", q.state.config.anti_hours_holiday,
                        "rent_time_day_begin", no[0], "rent_time_day_end", no[1]),
                "rechargeLayerArr", J.obj("recharge_limit_money_every", (int) q.state.config.anti_recharge_day,
                        "recharge_limit_money_month", (int) q.state.config.anti_recharge_month, "start_time", -1, "end_time", -1));
    }

    /**
     * The daily window in which a minor may not order (from the end of his rent hours to their next
     * start), the one that holds now or else the next: {begin, end} in seconds, as the app formats it
     * (HH:mm of seconds × 1000).
     */
    static long[] noOrderWindow(State.Config c) {
        long now = State.now(), end = State.startOfDay(now) + c.anti_rent_begin_hour * 3600L;
        if (end <= now) end += 86400;
        return new long[]{end - 86400 + (c.anti_rent_end_hour - c.anti_rent_begin_hour) * 3600L, end};
    }

    static Object youngSms(Req q) {
        State.User u = q.needUser();
        if (u.phone == null) throw Reply.fail(0, "请先绑定手机号");
        return LoginHandlers.sent(q, u.phone, "young");
    }

    static Object youngSmsCheck(Req q) {
        State.User u = q.needUser();
        q.state.verifySms(u.phone, q.str("code"));
        extra(q.state, u).young_sms_ok = true;
        if (q.intv("switch", 1) == 0) {
            u.young_open = 0;
            return Reply.ok(null, "青少年模式已关闭");
        }
        u.young_mm = null;
        return Reply.ok(null, "验证成功，请重新设置密码");
    }

    /** Sets the 4-digit password and switches young mode to `switch`. */
    static Object youngSet(Req q) {
        State.User u = q.needUser();
        String mm = q.str("mm");
        if (!mm.matches("\\d{4}")) throw Reply.fail(0, "请输入4位数字密码");
        int on = q.intv("switch", 1) == 0 ? 0 : 1;
        if (on == 0 && u.minor()) throw Reply.fail(0, "未成年人不能关闭青少年模式");
        u.young_mm = mm;
        u.young_open = on;
        return Reply.ok(null, on == 1 ? "青少年模式已开启" : "青少年模式已关闭");
    }

    /** Switches with the password set before. */
    static Object youngSwitch(Req q) {
        State.User u = q.needUser();
        if (u.young_mm == null || !u.young_mm.equals(q.str("mm"))) throw Reply.fail(0, "密码错误");
        int on = q.intv("switch", 0) == 0 ? 0 : 1;
        if (on == 0 && u.minor()) throw Reply.fail(0, "未成年人不能关闭青少年模式");
        u.young_open = on;
        return Reply.ok(null, on == 1 ? "青少年模式已开启" : "青少年模式已关闭");
    }

    /** AntiIndulgeDetailBean; status 0 for an adult (not restricted). */
    static Object antiIndulgeInfo(Req q) {
        State.User u = q.needUser();
        if (!u.minor()) throw Reply.fail(0, "您不受防沉迷限制");
        State.Config c = q.state.config;
        long now = State.now();
        double monthLeft = Math.max(0, c.anti_recharge_month - q.state.rechargedSince(u.id, State.startOfMonth(now)));
        double hoursLeft = Math.max(0, c.anti_hours_day - q.state.orderedHoursSince(u.id, State.startOfDay(now)));
        long[] no = noOrderWindow(c);
        return J.obj("isFirstMessage", 0, "userName", u.nickname,
                "rechargeData", J.obj("status", 0, "message", "", "moneyMonth", (int) c.anti_recharge_month, "moneyMonthLess", J.round2(monthLeft),
                        "moneyDay", (int) c.anti_recharge_day, "start_time", -1, "end_time", -1),
                "orderData", J.obj("dingdan_hour_day", c.anti_hours_day, "dingdan_hour_holiday", c.anti_hours_holiday,
                        "rent_time_day_begin", no[0], "rent_time_day_end", no[1], "orderLessH", hoursLeft),
                "userInfo", J.obj("age", u.age(), "rname", u.real_name, "authnamestatus", u.verified() ? "已认证" : "未认证", "headImg", q.url(u.head_img)));
    }

    // ---- ban ----

    static Object banInfo(Req q) {
        State.User u = q.needUser();
        if (u.ban_reason == null || u.ban_reason.isEmpty()) throw Reply.fail(0, "账号未被封禁");
        return J.obj("allow_unseal", u.allow_unseal, "expire", "永久", "operate", "系统", "band_time", State.date(u.reg_time),
                "reason", u.ban_reason, "way", 1);
    }

    static Object unseal(Req q) {
        State.User u = q.needUser();
        if (u.ban_reason == null || u.ban_reason.isEmpty()) throw Reply.fail(0, "账号未被封禁");
        if (u.allow_unseal != 1) throw Reply.fail(0, "本次封禁不支持自助解封");
        Extra x = extra(q.state, u);
        if (x.ban_way == 2) {
            x.unseal_log = Integer.parseInt(q.state.nextId());
            String log = "{\"log_id\":" + x.unseal_log + "}";
            if (!u.verified()) throw Reply.fail(2, "解封需先完成实名认证", log);
            throw Reply.fail(3, "解封需完成人脸验证", log);
        }
        u.ban_reason = null;
        return Reply.ok("", "解封成功");
    }

    /** The face check of a pending unseal appeal (log_id): a verify_id for the liveness page. */
    static Object unsealFace(Req q) {
        State.User u = q.needUser();
        Extra x = extra(q.state, u);
        if (x.unseal_log == 0 || q.intv("log_id", 0) != x.unseal_log) throw Reply.fail(0, "申请已失效，请重新申请");
        if (!u.verified()) throw Reply.fail(0, "请先完成实名认证");
        String verifyId = q.state.randomHex(8);
        q.state.faceChecks.put(verifyId, u.id);
        return J.obj("verify_id", verifyId, "log_id", String.valueOf(x.unseal_log));
    }

    // ---- my complaints ----

    /** The user's complaints with their orders, newest first. */
    static List<Object[]> ownComplaints(State s, State.User u) {
        List<Object[]> out = new ArrayList<>();
        for (State.Order o : s.ordersOf(u.id))
            for (OrderHandlers.Complaint c : OrderHandlers.info(s, o).complaints) out.add(new Object[]{o, c});
        out.sort((a, b) -> Long.compare(((OrderHandlers.Complaint) b[1]).time, ((OrderHandlers.Complaint) a[1]).time));
        return out;
    }

    /** ComplainBean fields; zt 4 once the renter agreed to the owner's answer; ts_deal_type 1 platform, 2 owner. */
    static Map<String, Object> complaintRow(Req q, State.User u, State.Order o, OrderHandlers.Complaint c) {
        State s = q.state;
        Deal d = extra(s, u).deals.get(c.id);
        State.Account a = s.accounts.get(o.account_id);
        State.Game g = s.games.get(o.gid);
        return J.obj("id", c.id, "did", o.id, "ct", State.date(c.time), "ctstart", State.date(c.time), "t", State.date(c.time),
                "pn", a == null ? "" : a.pn, "imgurl", a == null ? "" : q.url(a.imgurl), "game_name", g == null ? "" : g.title,
                "game_zone_name", a == null ? "" : s.zoneName(a), "game_server_name", a == null ? "" : s.serverName(a), "jsm", "", "lb", c.name, "type", c.type, "re", c.content, "imgurls", c.imgs, "zt", c.zt, "userid", u.id, "ruserid", u.id,
                "status_txt", c.zt == 0 ? (d == null ? "待处理" : d.buyer == 0 ? "待买方回应" : "平台处理中") : c.zt == 5 ? "已取消" : "处理完成",
                "ts_deal_type", d == null || d.buyer == 2 ? 1 : 2, "seller_deal_status", d == null ? 0 : d.buyer == 1 ? 3 : 2,
                "buyer_deal_status", d == null ? 0 : d.buyer, "plat_involve", d != null && d.buyer == 2 ? 1 : 0,
                "plat_involve_remark", d != null && d.buyer == 2 ? "租客不同意号主处理，平台介入" : "", "ly", c.zt == 5 ? "租客取消投诉" : "");
    }

    /** complaintType all, pending (waiting) or completed; orderId narrows to one order; 10 a page. */
    static Object complaints(Req q) {
        State.User u = q.needUser();
        String type = q.str("complaintType"), order = q.str("orderId");
        int page = Math.max(1, q.intv("page", 1)), size = Math.max(1, q.intv("pageSize", 10));
        List<Object> all = new ArrayList<>();
        for (Object[] x : ownComplaints(q.state, u)) {
            State.Order o = (State.Order) x[0];
            OrderHandlers.Complaint c = (OrderHandlers.Complaint) x[1];
            if (!order.isEmpty() && !order.equals(o.id)) continue;
            if (type.equals("pending") && c.zt != 0 || type.equals("completed") && c.zt == 0) continue;
            all.add(complaintRow(q, u, o, c));
        }
        int from = Math.min(all.size(), (page - 1) * size);
        return all.subList(from, Math.min(all.size(), from + size));
    }

    static Object[] ownComplaint(Req q, String id) {
        State.User u = q.needUser();
        for (Object[] x : ownComplaints(q.state, u)) if (((OrderHandlers.Complaint) x[1]).id.equals(id)) return x;
        throw Reply.fail(0, "投诉不存在");
    }

    /** ComplainDetailBean: the complaint, its order and the owner's answer. */
    static Object complaintDetail(Req q) {
        State.User u = q.needUser();
        Object[] x = ownComplaint(q, q.str("id"));
        State.Order o = (State.Order) x[0];
        OrderHandlers.Complaint c = (OrderHandlers.Complaint) x[1];
        Map<String, Object> m = complaint(q, u, o, c);
        OrderHandlers.Info i = OrderHandlers.info(q.state, o);
        State.Account a = q.state.accounts.get(o.account_id);
        m.put("curTime", State.date(State.now()));
        m.put("orderInfo", J.obj("id", o.id, "pn", a == null ? "" : a.pn, "imgurl", m.get("imgurl"), "game_name", m.get("game_name"),
                "unlock_code", i.unlock, "stimer", State.date(o.stimer), "etimer", State.date(o.etimer), "rent_hours", String.valueOf(o.rent_hours),
                "rent_type", 1, "jsm", "", "pm", i.unit, "bzmoney", i.deposit, "userid", u.id));
        return m;
    }

    /** A complaint row with its type's name (lx), the owner's answer and the platform's part, as the order detail lists it too. */
    static Map<String, Object> complaint(Req q, State.User u, State.Order o, OrderHandlers.Complaint c) {
        Map<String, Object> m = complaintRow(q, u, o, c);
        Deal d = extra(q.state, u).deals.get(c.id);
        m.put("lx", c.name);
        if (d != null)
            m.put("seller_deal_info", J.obj("id", d.id, "did", o.id, "ts_id", c.id, "ms", d.ms, "add_time", State.date(d.time),
                    "ru_msg", d.ru_msg, "total_money", d.total, "money_return", d.refund, "rent_userid", u.id));
        m.put("plat_deal_info", J.obj("id", c.id, "did", o.id, "jkx_sm", d == null || d.buyer != 2 ? "" : d.ru_msg, "jkx_saler_sm", d == null ? "" : d.ms));
        return m;
    }

    /** The renter's reply to the owner's answer: agreeing refunds it and ends the complaint; disagreeing hands it to the platform. */
    static Object reply(Req q, int buyer) {
        State.User u = q.needUser();
        Object[] x = ownComplaint(q, q.str("tsId"));
        OrderHandlers.Complaint c = (OrderHandlers.Complaint) x[1];
        Deal d = extra(q.state, u).deals.get(c.id);
        if (d == null || !d.id.equals(q.str("tsDealId"))) throw Reply.fail(0, "号主尚未处理该投诉");
        if (d.buyer != 0 || c.zt != 0) throw Reply.fail(0, "该投诉已处理，请重新查看");
        if (buyer == 2 && q.str("ms").isEmpty()) throw Reply.fail(0, "请填写不同意的原因");
        d.buyer = buyer;
        d.ru_msg = q.str("ms");
        if (buyer == 2) return Reply.ok(null, "已提交，平台将介入处理");
        c.zt = 4;
        u.balance = J.round2(u.balance + d.refund);
        OrderHandlers.Info i = OrderHandlers.info(q.state, (State.Order) x[0]);
        i.returned = J.round2(i.returned + d.refund);
        return Reply.ok(null, "处理完成，退款已到账");
    }

    /** The screenshots of the complaint on the order with this unlock code. */
    static Object screenshots(Req q) {
        State.User u = q.needUser();
        for (Object[] x : ownComplaints(q.state, u))
            if (OrderHandlers.info(q.state, (State.Order) x[0]).unlock.equals(q.str("unlockCode"))) {
                List<Object> out = new ArrayList<>();
                for (String img : ((OrderHandlers.Complaint) x[1]).imgs.split("\\|")) if (!img.isEmpty()) out.add(img);
                if (out.isEmpty()) throw Reply.fail(0, "该投诉没有截图");
                return out;
            }
        throw Reply.fail(0, "解锁码错误");
    }

    /** The account owner's answer to a waiting complaint (Backend.answerComplaint). */
    static boolean answer(State s, String complaintId, double refund, String note) {
        for (State.Order o : s.orders.values())
            for (OrderHandlers.Complaint c : OrderHandlers.info(s, o).complaints)
                if (c.id.equals(complaintId) && c.zt == 0) {
                    Deal d = new Deal();
                    d.id = s.nextId();
                    d.refund = refund;
                    d.total = J.round2(o.money - OrderHandlers.info(s, o).deposit); // the rent paid: the deposit is returned apart
                    d.ms = note;
                    d.time = State.now();
                    extra(s, s.users.get(o.uid)).deals.put(c.id, d);
                    return true;
                }
        return false;
    }

    // ---- blacklist, kills ----

    /** BlackListBean rows of the users this user blacklisted. */
    static Object blackList(Req q) {
        State.User u = q.needUser();
        List<Object> out = new ArrayList<>();
        for (Map.Entry<String, String> e : extra(q.state, u).black.entrySet())
            out.add(blackRow(q.state, u, e.getKey(), e.getValue(), 1));
        return out;
    }

    static Map<String, Object> blackRow(State s, State.User me, String uid, String remark, int num) {
        return J.obj("id", uid, "userid", me.id, "buserid", uid, "buserid_str", uid.substring(0, Math.min(3, uid.length())) + "**",
                "remark", remark, "t", State.date(State.now()), "num", num, "userdj", 1,
                "in_my_black_list", extra(s, me).black.containsKey(uid) ? 1 : 0);
    }

    static Object addBlack(Req q) {
        State.User u = q.needUser();
        String uid = q.str("userid"), remark = q.str("remark");
        if (!q.state.users.containsKey(uid)) throw Reply.fail(0, "用户不存在");
        if (uid.equals(u.id)) throw Reply.fail(0, "不能拉黑自己");
        if (remark.isEmpty()) throw Reply.fail(0, "请填写拉黑原因");
        if (remark.length() > 50) throw Reply.fail(0, "拉黑原因不能超过50个字");
        extra(q.state, u).black.put(uid, remark);
        return Reply.ok("拉黑成功", "拉黑成功");
    }

    static Object removeBlack(Req q) {
        State.User u = q.needUser();
        if (extra(q.state, u).black.remove(q.str("id")) == null) throw Reply.fail(0, "该用户不在黑名单中");
        return Reply.ok(null, "已移出黑名单");
    }

    /** Users most blacklisted by anyone, most first. */
    static Object blackRank(Req q) {
        State.User u = q.needUser();
        Map<String, Integer> count = new LinkedHashMap<>();
        Map<String, String> reason = new LinkedHashMap<>();
        synchronized (EXTRAS) {
            Map<String, Extra> all = EXTRAS.getOrDefault(q.state, Map.of());
            for (Extra x : all.values())
                for (Map.Entry<String, String> e : x.black.entrySet()) {
                    count.merge(e.getKey(), 1, Integer::sum);
                    reason.putIfAbsent(e.getKey(), e.getValue());
                }
        }
        List<Object> out = new ArrayList<>();
        count.entrySet().stream().sorted((a, b) -> b.getValue() - a.getValue())
                .forEach(e -> out.add(blackRow(q.state, u, e.getKey(), reason.get(e.getKey()), e.getValue())));
        return out;
    }

    static Object killList(Req q) {
        State.User u = q.needUser();
        List<Object> out = new ArrayList<>();
        for (State.Kill k : q.state.kills)
            if (k.uid.equals(u.id))
                out.add(J.obj("id", k.id, "add_time", State.date(k.add_time), "kill_expire_date", State.date(k.expire), "remark", k.remark,
                        "status_str", k.expire > State.now() ? "封杀中" : "已解封", "status", k.expire > State.now() ? 1 : 0,
                        "price", "0", "shs", "", "self_undo", 1));
        return out;
    }

    static Object killShs(Req q) {
        State.User u = q.needUser();
        for (State.Kill k : q.state.kills)
            if (k.uid.equals(u.id) && k.id.equals(q.str("id"))) {
                if (q.str("remark").isEmpty()) throw Reply.fail(0, "请填写申诉原因");
                k.expire = State.now();
                return Reply.ok("解封成功", "解封成功");
            }
        throw Reply.fail(0, "记录不存在");
    }

    // ---- credit score, switches, refunds ----

    /** The credit score: 100, and one more for each finished order. */
    static int creditScore(State s, State.User u) {
        return 100 + (int) s.ordersOf(u.id).stream().filter(o -> o.status == 2).count();
    }

    /** CreditScoreBean: one line a finished order, its change (1) without a sign, which the app adds. */
    static Object creditScore(Req q) {
        State.User u = q.needUser();
        List<Object> list = new ArrayList<>();
        int score = 100;
        for (State.Order o : q.state.ordersOf(u.id))
            if (o.status == 2) {
                score++;
                list.add(J.obj("id", o.id, "add_time", String.valueOf(o.etimer), "type", "1", "remark", "完成订单",
                        "jkx_credit", String.valueOf(score), "change_credit", "1"));
            }
        return J.obj("count", String.valueOf(list.size()), "totalPage", 1, "nowPage", 1, "list", list);
    }

    /** type 1-5 SMS reminders, 6+ WeChat reminders, hide_pass: value "1"/"0"; hiding the password needs the pay password. */
    static Object smsSwitch(Req q) {
        State.User u = q.needUser();
        int v = q.intv("value", -1);
        if (v != 0 && v != 1) throw Reply.fail(0, "参数错误");
        String type = q.str("type");
        if (type.equals("hide_pass") || q.has("password")) {
            UserHandlers.checkPayPassword(u, q.str("password"));
            u.hide_pass = v;
        } else {
            switch (q.intv("type", 0)) {
                case 1 -> u.rent_sms = v;
                case 2 -> u.complaint_sms = v;
                case 3 -> u.forsale_sms = v;
                case 6 -> u.rent_wx = v;
                case 7 -> u.complaint_wx = v;
                default -> {
                }
            }
        }
        return Reply.ok(null, "设置成功");
    }

    static Object sysMsgSwitch(Req q) {
        State.User u = q.needUser();
        extra(q.state, u).sys_msg_switch = q.intv("value", 1) == 0 ? 0 : 1;
        return Reply.ok(null, "设置成功");
    }

    /** ListVO rows: one a withdrawal of UserHandlers (the balance going back out). */
    static List<Object> refunds(Req q) {
        State.User u = q.needUser();
        List<Object> out = new ArrayList<>();
        int i = 0;
        for (Map<String, Object> w : UserHandlers.extra(q.state, u).withdrawals)
            out.add(J.obj("id", String.valueOf(++i), "trade_no", "TX" + w.get("time") + i, "amount", J.money((double) w.get("money")),
                    "remark", "提现到支付宝 " + w.get("account"), "status", "1", "create_time", State.date((long) w.get("time")), "status_desc", "处理中"));
        return out;
    }

    // ---- merchant, distributor ----

    static Map<String, Object> userInfo(State.User u) {
        return J.obj("id", u.id, "jkx_usermoney", J.money(u.balance), "rent_verify", String.valueOf(u.rent_verify),
                "jkx_userjymm", u.hasPayPassword() ? "1" : "");
    }

    static Object merchantInfo(Req q) {
        State.User u = q.needUser();
        long left = Math.max(0, (u.merchant_until - State.now()) / 86400);
        Map<String, Object> m = userInfo(u);
        m.put("system", 1);
        m.put("sh_left_days", (int) left);
        m.put("user_type", left > 0 ? 2 : 1);
        m.put("month_fee", J.plain(q.state.config.merchant_month_fee));
        return m;
    }

    static Object distributorInfo(Req q) {
        State.User u = q.needUser();
        Map<String, Object> fees = new LinkedHashMap<>();
        int[] years = {1, 2, 3, 5};
        for (int i = 0; i < 4; i++)
            fees.put(String.valueOf(i + 1), J.obj("id", i + 1, "name", years[i] + "年", "fee", J.plain(99.0 * years[i]), "year", years[i]));
        return J.obj("discount", 100, "feeList", fees, "userInfo", userInfo(u));
    }

    /** A second-level domain: 4-16 lower-case letters or digits, not taken. */
    static Object checkDomain(Req q) {
        q.needUser();
        String d = q.str("domain");
        if (d.isEmpty()) throw Reply.fail(0, "二级域名不能为空");
        if (!d.matches("[a-z0-9]{4,16}")) throw Reply.fail(0, "二级域名为4-16位小写字母或数字");
        if (d.equals("www") || d.equals("admin")) throw Reply.fail(0, "该域名已被占用");
        return Reply.ok(d, "域名可用");
    }
}
