// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the in-memory state, seeded from /seed.json on the class path. Model fields are named as in
// seed.json. Handlers read and change it under the server's lock.
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

final class State {
    static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    static final class User {
        String id, phone, password, pay_password, nickname, qq, head_img;
        int sex;
        double balance, frozen;
        String real_name, id_card, alipay_num, alipay_name;
        /** 1: the pay password is asked before an order. */
        int rent_verify = 1;
        int hide_pass, rent_sms = 1, complaint_sms = 1, forsale_sms = 1, rent_wx = 1, complaint_wx = 1;
        int young_open;
        String young_mm;
        /** Set: the account is banned (log-in answers 400 with this text). */
        String ban_reason;
        int allow_unseal;
        String qq_openid, wx_openid;
        long reg_time;
        boolean qq_safe_checked, rebate_closed, anti_msg_seen;
        /** Day (start, seconds) the time-limited red packets were last handed out. */
        long time_limit_day;
        long unlock_task_time;
        boolean unlock_task_rewarded;
        long merchant_until;

        boolean verified() {
            return real_name != null && !real_name.isEmpty() && id_card != null && id_card.length() == 18;
        }

        /** Age from the ID number, -1 when not verified. */
        int age() {
            if (!verified()) return -1;
            try {
                LocalDate birth = LocalDate.parse(id_card.substring(6, 14), DateTimeFormatter.BASIC_ISO_DATE);
                return java.time.Period.between(birth, LocalDate.now(ZONE)).getYears();
            } catch (RuntimeException e) {
                return -1;
            }
        }

        boolean minor() {
            int a = age();
            return a >= 0 && a < 18;
        }

        boolean hasPayPassword() {
            return pay_password != null && !pay_password.isEmpty();
        }
    }

    static final class Game {
        String id, title, logo, category;
        /** xdzt: 1 open, 0 in maintenance. */
        int hot, quick, xdzt = 1;
        List<Zone> zones = new ArrayList<>();
    }

    static final class Zone {
        String id, name;
        List<Server> servers = new ArrayList<>();
    }

    static final class Server {
        String id, name;
    }

    static final class Account {
        String id, gid, zone_id, server_id, shop_id, pn, yx, zh, mm, imgurl;
        double pmoney, bzmoney, tejia_pmoney;
        /** szq: the shortest rent in hours; zt: 0 free, 1 rented. */
        int szq = 1, zt, tejia, free_play, quick, offline;
        /** repair_switch 1: a quick start that may be repaired; is_guard 1: a guarded account that may be unfrozen; inspire_hb: the packet its orders earn. */
        int repair_switch, is_guard;
        HbTemplate inspire_hb;
        List<String> tags = new ArrayList<>();
        /** Rentable hours oms1:00 to oms2:00; pictures; equipment pictures by kind; reviews. */
        int oms1 = 0, oms2 = 24;
        List<String> pics = new ArrayList<>();
        Map<String, List<String>> equip = new LinkedHashMap<>();
        List<Mark> marks = new ArrayList<>();
    }

    /** A review of an account: score 1-5, the renter's text and the seller's reply. */
    static final class Mark {
        String id, uid, content, reply;
        int score = 5;
        long time;
    }

    static final class Shop {
        String id, userid, name, logo;
        int isrz, sale_level;
        double appraise_rate_h;
        /** The shop's red packets any user may claim once (money, threshold, days). */
        List<HbTemplate> hb = new ArrayList<>();
    }

    /** Banners, menu entries and other ads; slot says where (banner, menu, menu2, ads_one, ads_two, splash). */
    static final class Ad {
        String id, slot, title, description, img, url;
        int position;
    }

    static final class RedPacket {
        String id, uid, shop_id, type, remark;
        double money, threshold;
        long add_time, expire;
        /** 0 unused, 1 used. */
        int status;
        int is_default;
    }

    static final class Order {
        String id, uid, account_id, gid;
        int rent_hours;
        long add_time, stimer, etimer;
        double money;
        /** 1 renting, 2 finished, 3 cancelled. */
        int status = 1;
    }

    static final class Recharge {
        String trade_no, uid, pay_source;
        double money;
        /** 0 unpaid, 1 paid: only Backend.markPaid sets it. */
        int status;
        long add_time, paid_time;
        /** The recharge red packet of this payment was handed out (RechargeHb/gainRechargeHb). */
        boolean hb_gained;
    }

    /** A seller's kick of a user (UserKill). */
    static final class Kill {
        String id, uid, remark;
        long add_time, expire;
        boolean alerted;
    }

    static final class Sms {
        String code, purpose;
        long expires;
    }

    /** A code shown by another client (PC) for scan-code log-in; status 0 waiting, 1 confirmed. */
    static final class ScanSession {
        String code, uid, order_id;
        int status;
    }

    /** A quick-start repair, queue or unfreeze job of an order. */
    static final class QueueJob {
        String order_id, kind;
        int polls;
    }

    /** Recharging pay_money or more gives red packets worth give_money (hb: money, threshold, days, num). */
    static final class RechargeRule {
        double pay_money, give_money;
        List<HbTemplate> hb = new ArrayList<>();
    }

    static final class HbTemplate {
        double money, threshold;
        int days, minutes, is_default, num = 1;
        String desc, rule;
    }

    static final class Config {
        /** The test device: its SIM phone (one-click log-in) and the QQ/WeChat open ids its tokens resolve to. */
        String sim_phone, device_qq_openid, device_wx_openid;
        int privacy_version = 1;
        List<String> white_hosts = new ArrayList<>();
        double merchant_month_fee;
        HbTemplate newcomer_hb;
        double rebate_window_hours, rebate_min_total_money;
        int rebate_money_get_times;
        double anti_hours_day, anti_hours_holiday, anti_recharge_month, anti_recharge_day;
        int anti_rent_begin_hour, anti_rent_end_hour;
        List<HbTemplate> time_limit_hb = new ArrayList<>();
        int unlock_task_days, unlock_task_orders;
        List<HbTemplate> unlock_task_hb = new ArrayList<>();
        int soon_expire_days = 3;
        Map<String, String> hb_pop = new LinkedHashMap<>();
        List<String> quick_loading = new ArrayList<>();
        double recharge_min_money;
        List<Integer> recharge_amounts = new ArrayList<>();
        List<RechargeRule> recharge_rules = new ArrayList<>();
    }

    private static final class Seed {
        List<User> users = new ArrayList<>();
        List<Game> games = new ArrayList<>();
        List<Account> accounts = new ArrayList<>();
        List<Shop> shops = new ArrayList<>();
        List<Ad> ads = new ArrayList<>();
        List<Kill> kills = new ArrayList<>();
        Config config = new Config();
        JsonObject switches = new JsonObject();
    }

    final Map<String, User> users = new LinkedHashMap<>();
    final Map<String, Game> games = new LinkedHashMap<>();
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Shop> shops = new LinkedHashMap<>();
    final List<Ad> ads;
    final List<Kill> kills;
    final Config config;
    final JsonObject switches;
    final List<RedPacket> redPackets = new ArrayList<>();
    final Map<String, Order> orders = new LinkedHashMap<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();
    /** uid -> (account id -> last visit, seconds) */
    final Map<String, LinkedHashMap<String, Long>> visits = new LinkedHashMap<>();
    /** uid -> collected shop ids, in the order collected */
    final Map<String, java.util.LinkedHashSet<String>> shopCollects = new LinkedHashMap<>();
    /** uid -> collected account ids, in the order collected */
    final Map<String, java.util.LinkedHashSet<String>> actCollects = new LinkedHashMap<>();
    final Map<String, ScanSession> scans = new LinkedHashMap<>();
    /** order id -> its quick-start repair or WeChat queue job; job id -> an unfreeze job (OrderHandlers) */
    final Map<String, QueueJob> queues = new LinkedHashMap<>();
    /** Pending large-payment face checks: verify_id -> uid (payLarge/chkVerify, then chkFace). */
    final Map<String, String> faceChecks = new LinkedHashMap<>();
    /** Reports the app only sends (ad clicks, push clicks, comment actions...), each with its "kind". */
    final List<Map<String, String>> events = new ArrayList<>();
    private final Map<String, String> tokens = new LinkedHashMap<>();
    private final Map<String, Long> tokenEnds = new LinkedHashMap<>();
    private final Map<String, Sms> sms = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long seq = 50000;

    State() {
        Seed seed;
        try (Reader r = new InputStreamReader(
                Objects.requireNonNull(State.class.getResourceAsStream("/seed.json"), "/seed.json not on the class path"),
                StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(r, Seed.class);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        long now = now();
        for (User u : seed.users) {
            if (u.reg_time == 0) u.reg_time = now - 30 * 86400L;
            users.put(u.id, u);
        }
        for (Game g : seed.games) games.put(g.id, g);
        for (Account a : seed.accounts) accounts.put(a.id, a);
        for (Shop s : seed.shops) shops.put(s.id, s);
        ads = seed.ads;
        kills = seed.kills;
        for (Kill k : kills) {
            if (k.add_time == 0) k.add_time = now - 3600;
            if (k.expire == 0) k.expire = now + 7 * 86400L;
        }
        config = seed.config;
        switches = seed.switches;
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static long startOfDay(long t) {
        return java.time.Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate().atStartOfDay(ZONE).toEpochSecond();
    }

    static long startOfMonth(long t) {
        return java.time.Instant.ofEpochSecond(t).atZone(ZONE).toLocalDate().withDayOfMonth(1).atStartOfDay(ZONE).toEpochSecond();
    }

    static String date(long t) {
        return java.time.Instant.ofEpochSecond(t).atZone(ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }

    String nextId() {
        return String.valueOf(++seq);
    }

    String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x));
        return sb.toString();
    }

    // ---- users, tokens ----

    User userByPhone(String phone) {
        if (phone == null || phone.isEmpty()) return null;
        for (User u : users.values()) if (phone.equals(u.phone)) return u;
        return null;
    }

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        String uid = tokens.get(token);
        if (uid == null) return null;
        if (tokenEnds.get(token) < now()) {
            tokens.remove(token);
            tokenEnds.remove(token);
            return null;
        }
        return users.get(uid);
    }

    /** A new user; phone may be null (third-party log-in). Gets the newcomer red packet. */
    User addUser(String phone) {
        User u = new User();
        u.id = nextId();
        u.phone = phone;
        u.nickname = "用户" + (phone != null && phone.length() >= 4 ? phone.substring(phone.length() - 4) : u.id);
        u.reg_time = now();
        users.put(u.id, u);
        HbTemplate t = config.newcomer_hb;
        if (t != null) addRedPacket(u.id, "newcomer", t.money, t.threshold, now() + t.days * 86400L, "新人红包");
        return u;
    }

    String issueToken(User u) {
        String token = randomHex(16);
        tokens.put(token, u.id);
        tokenEnds.put(token, now() + 30 * 86400L);
        return token;
    }

    long tokenEnd(String token) {
        Long end = tokenEnds.get(token);
        return end == null ? 0 : end;
    }

    void dropToken(String token) {
        tokens.remove(token);
        tokenEnds.remove(token);
    }

    // ---- SMS codes ----

    String issueSms(String phone, String purpose) {
        Sms s = new Sms();
        s.code = String.format("%06d", random.nextInt(1_000_000));
        s.purpose = purpose;
        s.expires = now() + 300;
        sms.put(phone, s);
        return s.code;
    }

    String lastSmsCode(String phone) {
        Sms s = sms.get(phone);
        return s == null ? null : s.code;
    }

    /** Checks and uses up the code last sent to the phone; status 0 with the reason otherwise. */
    void verifySms(String phone, String code) {
        Sms s = sms.get(phone);
        if (code == null || code.isEmpty()) throw Reply.fail(0, "请输入验证码");
        if (s == null || !s.code.equals(code)) throw Reply.fail(0, "验证码错误");
        if (s.expires < now()) throw Reply.fail(0, "验证码已过期，请重新获取");
        sms.remove(phone);
    }

    // ---- money, red packets, orders ----

    RedPacket addRedPacket(String uid, String type, double money, double threshold, long expire, String remark) {
        RedPacket p = new RedPacket();
        p.id = nextId();
        p.uid = uid;
        p.type = type;
        p.money = money;
        p.threshold = threshold;
        p.add_time = now();
        p.expire = expire;
        p.remark = remark;
        redPackets.add(p);
        return p;
    }

    /** The user's red packets that are unused and not expired. */
    List<RedPacket> usablePackets(String uid) {
        List<RedPacket> out = new ArrayList<>();
        long now = now();
        for (RedPacket p : redPackets) if (p.uid.equals(uid) && p.status == 0 && p.expire > now) out.add(p);
        return out;
    }

    List<Order> ordersOf(String uid) {
        List<Order> out = new ArrayList<>();
        for (Order o : orders.values()) if (o.uid.equals(uid)) out.add(o);
        return out;
    }

    double rechargedSince(String uid, long since) {
        double sum = 0;
        for (Recharge r : recharges.values())
            if (r.uid.equals(uid) && r.status == 1 && r.paid_time >= since) sum += r.money;
        return sum;
    }

    double orderedHoursSince(String uid, long since) {
        double sum = 0;
        for (Order o : ordersOf(uid)) if (o.add_time >= since && o.status != 3) sum += o.rent_hours;
        return sum;
    }

    /** Marks an unpaid recharge paid and credits the balance; false when unknown or already paid. */
    boolean markPaid(String tradeNo) {
        Recharge r = recharges.get(tradeNo);
        if (r == null || r.status != 0) return false;
        r.status = 1;
        r.paid_time = now();
        users.get(r.uid).balance = J.round2(users.get(r.uid).balance + r.money);
        return true;
    }

    // ---- catalogue ----

    Zone zone(Account a) {
        Game g = games.get(a.gid);
        if (g != null) for (Zone z : g.zones) if (z.id.equals(a.zone_id)) return z;
        return null;
    }

    String zoneName(Account a) {
        Zone z = zone(a);
        return z == null ? "" : z.name;
    }

    String serverName(Account a) {
        Zone z = zone(a);
        if (z != null) for (Server s : z.servers) if (s.id.equals(a.server_id)) return s.name;
        return "";
    }

    /** An account's state as the app shows it: 1 while marked rented or an order of it runs now, else 0. */
    int zt(Account a) {
        long now = now();
        for (Order o : orders.values())
            if (a.id.equals(o.account_id) && o.status == 1 && o.stimer <= now && now < o.etimer) return 1;
        return a.zt;
    }

    String gameName(String gid) {
        Game g = games.get(gid);
        return g == null ? "" : g.title;
    }

    void event(String kind, Map<String, String> fields) {
        Map<String, String> e = new LinkedHashMap<>();
        e.put("kind", kind);
        e.put("time", String.valueOf(now()));
        e.putAll(fields);
        events.add(e);
    }
}
