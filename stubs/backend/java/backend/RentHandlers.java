// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's RentApi, RentGameApi, SearchApi and SpecialApi (modulerent/api): game
// lists and filters, the account list and its search, the special-price zone, an account's
// detail, collecting, visits, reviews, shop red packets and recommendations after browsing.
package backend;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

final class RentHandlers {
    private RentHandlers() {
    }

    static void register(Router r) {
        r.add("appv3/Game/allList", RentHandlers::allList);
        r.add("appv3/Game/hotList", RentHandlers::hotList);
        r.add("Appv3/search/hotGame", RentHandlers::hotGame);
        r.add("appv3/Game/filterArr", RentHandlers::filterArr);
        r.add("appv3/Game/serverArr", RentHandlers::serverArr);
        r.add("Appv2/Search/searchRent", RentHandlers::searchRent);
        r.add("Appv2/Search/searchItemList", RentHandlers::searchItems);
        r.add("appv2/search/gameRecKwd", RentHandlers::recKeywords);
        r.add("Appv2/search/skwdcfg", RentHandlers::hotWords);
        r.add("Appv3/search/gameSearch", RentHandlers::gameSearch);
        r.add("Appv3/Tejia/gameZone", RentHandlers::specialGames);
        r.add("Appv3/Tejia/gameList", RentHandlers::specialList);
        r.add("Appv2/Search/actRentDetailNew", RentHandlers::detail);
        r.add("appv2/search/actRentDetailDataNew", RentHandlers::detailData);
        r.add("appv2/search/equipDetail", RentHandlers::equipDetail);
        r.add("Appv2/Search/checkUserPrize", RentHandlers::checkPrize);
        r.add("Appv2/Search/getAppraiseListNew", RentHandlers::appraises);
        r.add("appv3/User/setCollect", RentHandlers::setCollect);
        r.add("Appv2/User/getCollectList", RentHandlers::collectList);
        r.add("Appv2/user/visitList", RentHandlers::visitList);
        r.add("Appv2/user/delVisit", RentHandlers::delVisit);
        r.add("Appv2/Hongbao/receiveShopHb", ShopHandlers::receiveHb);
        r.add("Appv2/Jiguang/getHb", RentHandlers::pushHb);
        r.add("Appv2/Account/accountVisitRecommend", RentHandlers::recommend);
        r.add("Appv2/Account/accountVisitRecord", RentHandlers::visitRecord);
        r.add("Appv2/AntiIndulgeAll/checkUserIsAntiIndulge", RentHandlers::antiIndulge);
    }

    // ---- games ----

    /**
     * With `version` (RentGameApi): {list, hot} of the games of category `type` (1 mobile, 2 PC);
     * without it (RentApi, type day/night): every game as [GameSxBean].
     */
    static Object allList(Req q) {
        if (!q.has("version")) return gameSx(q, g -> true);
        List<Object> list = new ArrayList<>(), hot = new ArrayList<>();
        for (State.Game g : q.state.games.values()) {
            if (!g.category.equals(q.str("type"))) continue;
            Map<String, Object> m = J.obj("id", g.id, "game_id", g.id, "title", g.title, "ind", initial(g), "app_logo", q.url(g.logo));
            list.add(m);
            if (g.hot == 1) hot.add(m);
        }
        return J.obj("list", list, "hot", hot);
    }

    static Object hotList(Req q) {
        return gameSx(q, g -> g.hot == 1);
    }

    /** The games by category (CateVo): cate1 mobile (1), cate2 PC (2), cate3 the others; hot ones first in each. */
    static Object hotGame(Req q) {
        List<State.Game> games = new ArrayList<>(q.state.games.values());
        games.sort(Comparator.comparingInt(g -> -g.hot));
        List<Object> c1 = new ArrayList<>(), c2 = new ArrayList<>(), c3 = new ArrayList<>();
        for (State.Game g : games) {
            Map<String, Object> m = J.obj("id", g.id, "title", g.title, "categoryid", g.category, "imgurl", q.url(g.logo));
            ("1".equals(g.category) ? c1 : "2".equals(g.category) ? c2 : c3).add(m);
        }
        return J.obj("cate1", c1, "cate2", c2, "cate3", c3);
    }

    static List<Object> gameSx(Req q, Predicate<State.Game> keep) {
        List<Object> out = new ArrayList<>();
        for (State.Game g : q.state.games.values())
            if (keep.test(g)) out.add(J.obj("game_id", g.id, "game_name", g.title, "logo", q.url(g.logo)));
        return out;
    }

    /** Index letter of a game for the side bar: its title's first letter when Latin, else "#". */
    static String initial(State.Game g) {
        char c = g.title.isEmpty() ? '#' : Character.toUpperCase(g.title.charAt(0));
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : "#";
    }

    // ---- filters ----

    /**
     * FilterArrBean of game_id: the platforms (zhpt) of its mobile accounts, its zones behind an
     * "all zones" entry, the fixed status, price and service choices, and its account tags as the
     * advanced filter. Without game_id: over all accounts, with no zones.
     */
    static Object filterArr(Req q) {
        State.Game g = q.has("game_id") ? game(q, q.str("game_id")) : null;
        LinkedHashSet<String> systems = new LinkedHashSet<>(), tags = new LinkedHashSet<>();
        for (State.Account a : q.state.accounts.values()) {
            if (g != null && !a.gid.equals(g.id)) continue;
            if (mobile(a)) systems.add(a.yx);
            tags.addAll(a.tags);
        }
        List<Object> zhpt = new ArrayList<>();
        for (String s : systems) zhpt.add(J.obj("val", s, "name", "ios".equals(s) ? "苹果" : "安卓"));
        List<Object> zones = new ArrayList<>();
        zones.add(J.obj("id", "", "name", "全部大区"));
        if (g != null) for (State.Zone z : g.zones) zones.add(J.obj("id", z.id, "name", z.name));
        List<Object> chips = new ArrayList<>();
        for (String t : tags) chips.add(J.obj("id", t, "data_name", t));
        return J.obj("shfs", List.of(J.obj("val", "0", "name", "全部")),
                "zone", zones, "zhpt", zhpt,
                "zhzt", List.of(J.obj("val", "0", "name", "可租"), J.obj("val", "1", "name", "出租中")),
                "price", List.of(J.obj("val", "0-2", "name", "0-2元"), J.obj("val", "2-5", "name", "2-5元"),
                        J.obj("val", "5-", "name", "5元以上")),
                "pws", List.of(),
                "tsfw", List.of(J.obj("val", "1", "name", "免押金"), J.obj("val", "2", "name", "到时不下线"),
                        J.obj("val", "3", "name", "免费玩")),
                "advanced_filter", List.of(J.obj("id", "1", "dt_name", "账号标签", "multi_choose", "1", "dataList", chips)),
                "offlineSwitch", 1,
                "new_filter", J.obj("pmin", 0, "pmax", 0, "deposit", 1, "hao_status", 1, "free_play", 0));
    }

    /** [GameServiceBean]: the servers of zone_id of game_id. */
    static Object serverArr(Req q) {
        State.Game g = game(q, q.str("game_id"));
        List<Object> out = new ArrayList<>();
        for (State.Zone z : g.zones)
            if (z.id.equals(q.str("zone_id"))) for (State.Server s : z.servers) out.add(J.obj("id", s.id, "name", s.name));
        return out;
    }

    /** The quick conditions of the account list: each sets one search field (key) to value. */
    static Object searchItems(Req q) {
        return List.of(J.obj("id", "1", "name", "免押金", "pos", 1, "key", "dpstAmt", "value", "1"),
                J.obj("id", "2", "name", "到时不下线", "pos", 2, "key", "offline", "value", "1"),
                J.obj("id", "3", "name", "免费玩", "pos", 3, "key", "free_play", "value", "1"));
    }

    // ---- account lists ----

    /**
     * RentApiResponse: the accounts matching gameId, zoneId, serverId, adptSys (the system of a
     * mobile account), keyWords, actZt, dpstAmt (no deposit), offline, free_play, pmin/pmax and
     * gameDataChoose (tags, all needed); sorted by orderType (s: most rented, p: price by
     * orderWay, else free ones first) and paged by page/pageSize.
     */
    static Object searchRent(Req q) {
        List<State.Account> found = new ArrayList<>();
        String kw = q.str("keyWords");
        List<String> chosen = q.has("gameDataChoose") ? Arrays.asList(q.str("gameDataChoose").split(",")) : List.of();
        for (State.Account a : q.state.accounts.values()) {
            if (q.has("gameId") && !a.gid.equals(q.str("gameId"))) continue;
            if (q.has("zoneId") && !a.zone_id.equals(q.str("zoneId"))) continue;
            if (q.has("serverId") && !a.server_id.equals(q.str("serverId"))) continue;
            if (q.has("adptSys") && mobile(a) && !a.yx.equals(q.str("adptSys"))) continue;
            if (!kw.isEmpty() && !matches(q, a, kw)) continue;
            if (q.has("actZt") && q.state.zt(a) != q.intv("actZt", -1)) continue;
            if ("1".equals(q.str("dpstAmt")) && a.bzmoney > 0) continue;
            if ("1".equals(q.str("offline")) && a.offline != 1) continue;
            if ("1".equals(q.str("free_play")) && a.free_play != 1) continue;
            if (q.has("pmin") && a.pmoney < q.dbl("pmin", 0)) continue;
            if (q.has("pmax") && q.dbl("pmax", 0) > 0 && a.pmoney > q.dbl("pmax", 0)) continue;
            if (!a.tags.containsAll(chosen)) continue;
            found.add(a);
        }
        sort(q, found, q.str("orderType"), q.str("orderWay"));
        return Reply.ok(items(q, page(q, found, 10)), "success").with("show_key_rent", 0);
    }

    /** Free accounts first, by id; "s" most rented first; "p" by price, orderWay ASC or DESC. */
    static void sort(Req q, List<State.Account> list, String type, String way) {
        Comparator<State.Account> c = switch (type) {
            case "s" -> Comparator.comparingInt((State.Account a) -> -rentCount(q, a));
            case "p" -> "DESC".equalsIgnoreCase(way) ? Comparator.comparingDouble((State.Account a) -> -a.pmoney)
                    : Comparator.comparingDouble(a -> a.pmoney);
            default -> Comparator.comparingInt(a -> q.state.zt(a));
        };
        list.sort(c.thenComparing(a -> a.id));
    }

    static int rentCount(Req q, State.Account a) {
        int n = 0;
        for (State.Order o : q.state.orders.values()) if (a.id.equals(o.account_id)) n++;
        return n;
    }

    static boolean matches(Req q, State.Account a, String kw) {
        return a.pn.contains(kw) || a.tags.contains(kw) || q.state.gameName(a.gid).contains(kw);
    }

    static boolean mobile(State.Account a) {
        return "android".equals(a.yx) || "ios".equals(a.yx);
    }

    static <T> List<T> page(Req q, List<T> all, int defSize) {
        int page = Math.max(1, q.intv("page", 1)), size = Math.max(1, q.intv("pageSize", defSize));
        return all.subList(Math.min(all.size(), (page - 1) * size), Math.min(all.size(), page * size));
    }

    static List<Object> items(Req q, List<State.Account> list) {
        List<Object> out = new ArrayList<>();
        for (State.Account a : list) out.add(item(q, a));
        return out;
    }

    /** RentListBean / GameSearchRentVo of an account. */
    static Map<String, Object> item(Req q, State.Account a) {
        Map<String, Object> m = ShopHandlers.rentItem(q, a);
        State.Shop s = q.state.shops.get(a.shop_id);
        m.put("hzq", "0");
        m.put("userid", s == null ? "" : s.userid);
        m.put("is_have_shop_hb", s != null && !s.hb.isEmpty());
        m.put("is_support", a.free_play);
        return m;
    }

    /** PageVO<SearchFoundBean>: the tags of the game's accounts, as keywords. */
    static Object recKeywords(Req q) {
        LinkedHashSet<String> tags = new LinkedHashSet<>();
        for (State.Account a : q.state.accounts.values()) if (a.gid.equals(q.str("gid"))) tags.addAll(a.tags);
        List<Object> list = new ArrayList<>();
        for (String t : tags) list.add(J.obj("keyword", t, "isSelect", false));
        return J.obj("list", list);
    }

    /** HotWordSearchVo: the titles of the hot games, each linking to its account list. */
    static Object hotWords(Req q) {
        List<Object> list = new ArrayList<>();
        for (State.Game g : q.state.games.values())
            if (g.hot == 1) list.add(J.obj("keyword", g.title, "position", String.valueOf(list.size() + 1), "jump_link",
                    "native://rent_activity?gameId=" + g.id + "&gameName=" + java.net.URLEncoder.encode(g.title, java.nio.charset.StandardCharsets.UTF_8)));
        return J.obj("count", String.valueOf(list.size()), "list", list);
    }

    /** GameSearchAcountVo: accounts matching keyWord (paged) and the games whose title holds it. */
    static Object gameSearch(Req q) {
        String kw = q.str("keyWord");
        if (kw.isEmpty()) throw Reply.fail(0, "请输入搜索内容");
        List<State.Account> found = new ArrayList<>();
        for (State.Account a : q.state.accounts.values()) if (matches(q, a, kw)) found.add(a);
        sort(q, found, "", "");
        List<Object> games = new ArrayList<>();
        for (State.Game g : q.state.games.values())
            if (g.title.contains(kw)) games.add(J.obj("id", g.id, "title", g.title, "imgurl", q.url(g.logo), "categoryid", g.category));
        return J.obj("count", String.valueOf(found.size()), "list", items(q, page(q, found, 20)), "hit_game_list", games);
    }

    // ---- special-price zone ----

    static List<State.Account> specials(Req q) {
        List<State.Account> out = new ArrayList<>();
        for (State.Account a : q.state.accounts.values()) if (a.tejia == 1) out.add(a);
        return out;
    }

    /** SpecialZoneGamesVO: the games with special-price accounts. */
    static Object specialGames(Req q) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (State.Account a : specials(q)) ids.add(a.gid);
        return J.obj("gameList", gameSx(q, g -> ids.contains(g.id)));
    }

    /**
     * SpecialRentVO: the special-price accounts of gameId (else of the first such game), filtered
     * like the account list (zoneId, serverId, adptSys, bzmoney=1 no deposit, offline, is_support,
     * minPmoney/maxPmoney on the special price), sorted by orderType p with orderWay, paged.
     */
    static Object specialList(Req q) {
        String gid = q.str("gameId");
        if (gid.isEmpty() && !specials(q).isEmpty()) gid = specials(q).get(0).gid;
        List<State.Account> found = new ArrayList<>();
        for (State.Account a : specials(q)) {
            if (!a.gid.equals(gid)) continue;
            if (q.has("zoneId") && !a.zone_id.equals(q.str("zoneId"))) continue;
            if (q.has("serverId") && !a.server_id.equals(q.str("serverId"))) continue;
            if (q.has("adptSys") && mobile(a) && !a.yx.equals(q.str("adptSys"))) continue;
            if ("1".equals(q.str("bzmoney")) && a.bzmoney > 0) continue;
            if ("1".equals(q.str("offline")) && a.offline != 1) continue;
            if ("1".equals(q.str("is_support")) && a.free_play != 1) continue;
            if (q.has("minPmoney") && a.tejia_pmoney < q.dbl("minPmoney", 0)) continue;
            if (q.has("maxPmoney") && a.tejia_pmoney > q.dbl("maxPmoney", 0)) continue;
            found.add(a);
        }
        if ("p".equals(q.str("orderType"))) {
            Comparator<State.Account> c = Comparator.comparingDouble(a -> a.tejia_pmoney);
            found.sort("DESC".equalsIgnoreCase(q.str("orderWay")) ? c.reversed() : c);
        } else sort(q, found, "", "");
        State.User u = q.user();
        return J.obj("list", items(q, page(q, found, 10)), "gameId", gid,
                "isNewUser", u != null && q.state.ordersOf(u.id).isEmpty() ? 1 : 0, "banner", "");
    }

    // ---- one account ----

    static State.Account account(Req q, String id) {
        State.Account a = q.state.accounts.get(id);
        if (a == null) throw Reply.fail(0, "账号不存在或已下架");
        return a;
    }

    static boolean collected(Req q, State.User u, String id) {
        return u != null && q.state.actCollects.getOrDefault(u.id, new LinkedHashSet<>()).contains(id);
    }

    /**
     * RentGoodsDetailVO of id: the account, its game, rentable hours, price tiers, booked slots
     * (its running orders), reviews, shop and the shop's red packets marked when the user holds
     * them, and whether the user collected it.
     */
    static Object detail(Req q) {
        return detail(q, account(q, q.str("id")));
    }

    static Object detail(Req q, State.Account a) {
        State.User u = q.user();
        State.Game g = q.state.games.get(a.gid);
        State.Shop s = q.state.shops.get(a.shop_id);
        Map<String, Object> d = new LinkedHashMap<>(ShopHandlers.rentItem(q, a));
        boolean special = "1".equals(q.str("isTejia")) && a.tejia == 1;
        d.put("pmoney", special ? a.tejia_pmoney : a.pmoney);
        d.put("bzmoney", a.bzmoney);
        d.put("zt", q.state.zt(a));
        d.put("gid", Integer.parseInt(a.gid));
        d.put("hzq", "0");
        d.put("game_imgurl", g == null ? "" : q.url(g.logo));
        d.put("categoryid", g == null ? 0 : Integer.parseInt(g.category));
        d.put("offline", a.offline);
        d.put("oms1", String.valueOf(a.oms1));
        d.put("oms2", String.valueOf(a.oms2));
        int hour = java.time.LocalTime.now(State.ZONE).getHour();
        d.put("notInRentTime", hour >= a.oms1 && hour < a.oms2 ? 0 : 1);
        d.put("haoZtMap", q.state.zt(a) == 0 ? "可租" : "出租中");
        d.put("bespeakAllow", 1); // bookings of every account are taken (OrderHandlers.add)
        d.put("isCollect", collected(q, u, a.id) ? 1 : 0);
        d.put("shfs", "账号密码上号");
        d.put("share_url", q.url("h5/share?id=" + a.id));
        List<Object> prices = new ArrayList<>();
        for (int h : a.szq < 24 ? new int[]{a.szq, 24} : new int[]{a.szq})
            prices.add(J.obj("id", prices.size() + 2, "name", h == 24 ? "日租" : h + "小时", "time", h,
                    "money", J.round2((special ? a.tejia_pmoney : a.pmoney) * h), "type", 1));
        d.put("priceMap", prices);
        if ("1".equals(q.str("is_order"))) d.putAll(OrderHandlers.bounds(a)); // the order page: longest rent, booking bounds
        List<Object> slots = new ArrayList<>();
        for (State.Order o : q.state.orders.values())
            if (a.id.equals(o.account_id) && o.status == 1) slots.add(J.obj("id", o.id, "stimer", State.date(o.stimer), "etimer", State.date(o.etimer)));
        d.put("splitInRent", slots);
        d.put("haoRentGiveList", List.of());
        d.put("markCount", String.valueOf(a.marks.size()));
        d.put("markScore", J.plain(score(a)));
        List<Object> marks = new ArrayList<>();
        for (State.Mark m : a.marks) {
            if (marks.size() == 2) break;
            marks.add(J.obj("id", m.id, "did", a.id, "t", State.date(m.time), "n", m.content, "f", m.score, "userid", m.uid,
                    "game_id", a.gid, "pn", a.pn, "head_img", ""));
        }
        d.put("markInfoNew", marks);
        d.put("markTag", List.of());
        List<Object> hbs = new ArrayList<>();
        if (s != null) {
            d.put("shop_info", ShopHandlers.shopData(q, s));
            for (int i = 0; i < s.hb.size(); i++) {
                State.HbTemplate t = s.hb.get(i);
                hbs.add(J.obj("shop_name", s.name, "shop_logo", q.url(s.logo), "id", String.valueOf(i + 1), "money", J.plain(t.money),
                        "limit", (int) t.threshold, "day", String.valueOf(t.days), "type", t.threshold > 0 ? "2" : "1",
                        "received", u != null && ShopHandlers.received(q, u, s, String.valueOf(i + 1)) != null, "shop_uid", s.userid));
            }
        }
        d.put("shop_hb", hbs);
        d.put("shop_hb_filter", hbs);
        d.put("have_shop_hb", hbs.isEmpty() ? "0" : "1");
        if (a.inspire_hb != null) d.put("inspire_hb", J.obj("status", 1, "data", OrderHandlers.inspire(a.inspire_hb), "message", ""));
        return d;
    }

    static double score(State.Account a) {
        if (a.marks.isEmpty()) return 5;
        double sum = 0;
        for (State.Mark m : a.marks) sum += m.score;
        return J.round2(sum / a.marks.size());
    }

    /** AccountDescVO of id: its title, facts, pictures, equipment kinds and tags. */
    static Object detailData(Req q) {
        State.Account a = account(q, q.str("id"));
        List<Object> info = List.of(J.obj("name", "游戏", "value", q.state.gameName(a.gid)),
                J.obj("name", "区服", "value", q.state.zoneName(a) + " " + q.state.serverName(a)),
                J.obj("name", "系统", "value", a.yx), J.obj("name", "起租", "value", a.szq + "小时"));
        List<Object> pics = new ArrayList<>();
        for (int i = 0; i < a.pics.size(); i++) pics.add(J.obj("id", String.valueOf(i + 1), "jkx_hid", a.id, "jkx_pic", q.url(a.pics.get(i))));
        List<Object> equip = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<String>> e : a.equip.entrySet())
            equip.add(J.obj("dt_id", String.valueOf(++i), "dt_name", e.getKey(), "dt_value", String.valueOf(e.getValue().size()),
                    "dt_num", e.getValue().size(), "dt_click", 1));
        return J.obj("haoDesc", a.pn, "haoInfo", info, "picList", pics, "equip", equip, "account_tag_list", a.tags);
    }

    /** EquipmentInfoVO of id: each equipment kind (dt_id as in the detail) with its pictures. */
    static Object equipDetail(Req q) {
        State.Account a = account(q, q.str("id"));
        List<Object> kinds = new ArrayList<>();
        int i = 0;
        for (Map.Entry<String, List<String>> e : a.equip.entrySet()) {
            List<Object> imgs = new ArrayList<>();
            for (String p : e.getValue()) imgs.add(J.obj("data_img", q.url(p)));
            kinds.add(J.obj("dt_id", String.valueOf(++i), "dt_name", e.getKey(), "dt_value", imgs));
        }
        return J.obj("equipmentId", null, "equipList", kinds);
    }

    /** The collection earning board has no winners here: status 0 for every account. */
    static Object checkPrize(Req q) {
        account(q, q.str("hid"));
        throw Reply.fail(0, "未中奖");
    }

    /** [AppraiseDetailVO] of actId, newest first (order_type 0: only those with text), paged. */
    static Object appraises(Req q) {
        State.Account a = account(q, q.str("actId"));
        List<State.Mark> marks = new ArrayList<>();
        for (State.Mark m : a.marks) if (!"0".equals(q.str("order_type")) || (m.content != null && !m.content.isEmpty())) marks.add(m);
        marks.sort(Comparator.comparingLong((State.Mark m) -> -m.time));
        List<Object> out = new ArrayList<>();
        for (State.Mark m : page(q, marks, 10)) {
            State.User w = q.state.users.get(m.uid);
            out.add(J.obj("buyer_r_id", m.id, "buyer_r_n", m.content, "buyer_r_f", m.score, "buyer_r_t", State.date(m.time),
                    "buyer_userid", w == null ? m.uid : w.nickname, "buyer_head_img", "", "saler_r_n", m.reply == null ? "" : m.reply));
        }
        return out;
    }

    // ---- collections and visits ----

    /** gid: account ids, comma-separated; val 1 collects, 0 removes. */
    static Object setCollect(Req q) {
        State.User u = q.needUser();
        if (!q.has("gid")) throw Reply.fail(0, "请选择账号");
        LinkedHashSet<String> set = q.state.actCollects.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        boolean add = "1".equals(q.str("val"));
        for (String id : q.str("gid").split(",")) {
            account(q, id.trim());
            if (add) set.add(id.trim());
            else set.remove(id.trim());
        }
        return Reply.ok(add ? "1" : "0", add ? "收藏成功" : "取消收藏成功");
    }

    /** [RentListBean]: the collected accounts, newest first; status "0"/"1" narrows by state. */
    static Object collectList(Req q) {
        State.User u = q.needUser();
        List<String> ids = new ArrayList<>(q.state.actCollects.getOrDefault(u.id, new LinkedHashSet<>()));
        Collections.reverse(ids);
        List<State.Account> found = new ArrayList<>();
        for (String id : ids) {
            State.Account a = q.state.accounts.get(id);
            if (a != null && (!q.has("status") || String.valueOf(q.state.zt(a)).equals(q.str("status")))) found.add(a);
        }
        return items(q, page(q, found, 10));
    }

    /** PageVO<RentListBean>: the visited accounts, last visit first, each with its visit_day. */
    static Object visitList(Req q) {
        State.User u = q.needUser();
        List<Map.Entry<String, Long>> seen = new ArrayList<>(q.state.visits.getOrDefault(u.id, new LinkedHashMap<>()).entrySet());
        Collections.reverse(seen);
        List<Object> list = new ArrayList<>();
        for (Map.Entry<String, Long> e : page(q, seen, 10)) {
            State.Account a = q.state.accounts.get(e.getKey());
            if (a == null) continue;
            Map<String, Object> m = item(q, a);
            m.put("visit_day", State.date(e.getValue()).substring(0, 10));
            list.add(m);
        }
        return J.obj("list", list);
    }

    /** actids: account ids, comma-separated, taken off the user's visits. */
    static Object delVisit(Req q) {
        State.User u = q.needUser();
        if (!q.has("actids")) throw Reply.fail(0, "请选择记录");
        LinkedHashMap<String, Long> mine = q.state.visits.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        for (String id : q.str("actids").split(",")) mine.remove(id.trim());
        return Reply.ok(null, "删除成功");
    }

    /** id: a recommended account the user opened; kept as a visit. */
    static Object visitRecord(Req q) {
        State.User u = q.needUser();
        account(q, q.str("id"));
        LinkedHashMap<String, Long> mine = q.state.visits.computeIfAbsent(u.id, k -> new LinkedHashMap<>());
        mine.remove(q.str("id"));
        mine.put(q.str("id"), State.now());
        return null;
    }

    // ---- recommendations, push red packets, limits ----

    /**
     * RentRecommendBean: the cheapest free account of game_id that is not among act_ids (the
     * ones browsed); type 2 for a user without orders (with the user's best usable red packet as
     * sys_hb, invalid_time its seconds left), else 1. Status 0 when there is none.
     */
    static Object recommend(Req q) {
        State.User u = q.needUser();
        List<String> seen = Arrays.asList(q.str("act_ids").split(","));
        State.Account best = null;
        for (State.Account a : q.state.accounts.values())
            if (a.gid.equals(q.str("game_id")) && q.state.zt(a) == 0 && !seen.contains(a.id) && (best == null || a.pmoney < best.pmoney)) best = a;
        if (best == null) throw Reply.fail(0, "暂无推荐");
        boolean fresh = q.state.ordersOf(u.id).isEmpty();
        State.RedPacket hb = null;
        for (State.RedPacket p : q.state.usablePackets(u.id)) if (hb == null || p.money > hb.money) hb = p;
        Map<String, Object> m = item(q, best);
        m.put("gsid", best.server_id);
        m.put("pid", best.zone_id);
        m.put("type", fresh ? 2 : 1);
        m.put("recom_content", "同类账号推荐");
        m.put("equip_url", List.of());
        m.put("sys_hb", fresh && hb != null ? J.obj("id", Integer.parseInt(hb.id), "money", hb.money,
                "invalid_time", (int) (hb.expire - State.now()), "use_limit", J.plain(hb.threshold)) : null);
        return m;
    }

    /** JPushHBDataVO: the user's usable red packets sent with the push sendno (remark "push#sendno"). */
    static Object pushHb(Req q) {
        State.User u = q.needUser();
        List<Object> list = new ArrayList<>();
        for (State.RedPacket p : q.state.usablePackets(u.id))
            if (("push#" + q.str("sendno")).equals(p.remark))
                list.add(J.obj("money", p.money, "type_str", "租金券", "outtime", State.date(p.expire),
                        "rent_fee", J.plain(p.threshold), "memo", "满" + J.plain(p.threshold) + "可用"));
        return J.obj("hb_list", list);
    }

    /** YoungOrAntiVO: status 1 only for a user in young mode or a minor. */
    static Object antiIndulge(Req q) {
        State.User u = q.needUser();
        if (u.young_open != 1 && !u.minor()) throw Reply.fail(0, "未受限制");
        return J.obj("youngStatus", u.young_open == 1 ? 1 : 0, "list_szq", 0, "rechargeLayerLessM", -1, "orderLayerLessH", -1);
    }

    static State.Game game(Req q, String id) {
        State.Game g = q.state.games.get(id);
        if (g == null) throw Reply.fail(0, "游戏不存在");
        return g;
    }
}
