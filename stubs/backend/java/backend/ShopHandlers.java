// Replacement of the app's backend for tests (start: Backend.start() or Backend.shared()):
// the paths of the app's ShopApi (moduleshop/api): the shop hall and its search, the user's
// collected shops, a shop's detail with its games and accounts, collecting, and its red packets.
package backend;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;

final class ShopHandlers {
    private ShopHandlers() {
    }

    static void register(Router r) {
        r.add("Appv3/Dianpu/index", ShopHandlers::index);
        r.add("Appv3/Dianpu/detail", ShopHandlers::detail);
        r.add("Appv3/Dianpu/mainGame", ShopHandlers::mainGame);
        r.add("Appv3/Dianpu/collectShop", ShopHandlers::collectShop);
        r.add("Appv3/Dianpu/shopHbList", ShopHandlers::hbList);
        r.add("Appv3/Dianpu/receiveShopHb", ShopHandlers::receiveHb);
    }

    // ---- hall, search, collected shops ----

    /**
     * ShopHallVO. keyword narrows by shop name, gameId to shops with accounts of that game,
     * is_collect=1 to the user's collected shops; order_name picks the sort (renzheng: only
     * verified shops), order_type asc/desc its direction.
     */
    static Object index(Req q) {
        boolean collected = "1".equals(q.str("is_collect"));
        State.User u = collected ? q.needUser() : q.user();
        String keyword = q.str("keyword"), gameId = q.str("gameId"), order = q.str("order_name");
        List<State.Shop> shops = new ArrayList<>();
        if (collected) {
            List<String> ids = new ArrayList<>(q.state.shopCollects.getOrDefault(u.id, new LinkedHashSet<>()));
            java.util.Collections.reverse(ids);
            for (String id : ids) if (q.state.shops.containsKey(id)) shops.add(q.state.shops.get(id));
        } else {
            for (State.Shop s : q.state.shops.values()) {
                if (!keyword.isEmpty() && !s.name.contains(keyword)) continue;
                if (!gameId.isEmpty() && accountsOf(q, s).stream().noneMatch(a -> a.gid.equals(gameId))) continue;
                if ("renzheng".equals(order) && s.isrz != 1) continue;
                shops.add(s);
            }
            Comparator<State.Shop> c = switch (order) {
                case "haoping" -> Comparator.comparingDouble(s -> s.appraise_rate_h);
                case "level" -> Comparator.comparingInt(s -> s.sale_level);
                default -> Comparator.comparingInt(s -> accountsOf(q, s).size());
            };
            shops.sort("asc".equals(q.str("order_type")) ? c : c.reversed());
        }
        int page = Math.max(1, q.intv("page", 1)), size = q.intv("pageSize", 10);
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(shops.size(), page * size); i++) list.add(shopData(q, shops.get(i)));
        List<Object> games = new ArrayList<>();
        games.add(J.obj("id", "", "title", "所有游戏", "imgurl", ""));
        for (State.Game g : q.state.games.values()) games.add(J.obj("id", g.id, "title", g.title, "imgurl", q.url(g.logo)));
        List<Object> sorts = List.of(J.obj("prop", "zonghe", "name", "综合排序"), J.obj("prop", "haoping", "name", "好评率"),
                J.obj("prop", "level", "name", "店铺等级"), J.obj("prop", "renzheng", "name", "认证专区"));
        return J.obj("count", shops.size(), "pageSize", size, "page", page, "total", String.valueOf(shops.size()),
                "list", list, "game_list", games, "sort_list", sorts, "is_renzheng", "renzheng".equals(order) ? "1" : "0");
    }

    static Map<String, Object> shopData(Req q, State.Shop s) {
        List<Object> hao = new ArrayList<>();
        for (State.Account a : accountsOf(q, s)) {
            if (hao.size() == 3) break;
            State.Game g = q.state.games.get(a.gid);
            hao.add(J.obj("id", a.id, "gid", a.gid, "pmoney", a.pmoney, "pn", a.pn, "zt", String.valueOf(q.state.zt(a)),
                    "userid", s.userid, "yx", a.yx, "game_name", g == null ? "" : g.title,
                    "game_img_url", g == null ? "" : q.url(g.logo), "game_zone_name", zoneName(g, a.zone_id),
                    "game_server_name", serverName(g, a.zone_id, a.server_id)));
        }
        return J.obj("id", s.id, "uid", s.userid, "userid", s.userid, "logo", q.url(s.logo), "name", s.name,
                "appraise_rate_h", String.valueOf(s.appraise_rate_h / 100), "isrz", String.valueOf(s.isrz),
                "lease_num_show", String.valueOf(accountsOf(q, s).size()), "sale_level", String.valueOf(s.sale_level),
                "is_have_hb", !s.hb.isEmpty(), "has_rent_give", 0, "shophb_tag", hbTags(s), "hao_info", hao);
    }

    /** type 1 collects, 2 removes; shop_id may list several ids, comma-separated. */
    static Object collectShop(Req q) {
        if (q.token().isEmpty()) throw Reply.fail(-1, "请先登录");
        State.User u = q.needUser();
        String ids = q.str("shop_id");
        if (ids.isEmpty()) throw Reply.fail(0, "请选择店铺");
        LinkedHashSet<String> set = q.state.shopCollects.computeIfAbsent(u.id, k -> new LinkedHashSet<>());
        boolean add = "1".equals(q.str("type"));
        for (String id : ids.split(",")) {
            if (!q.state.shops.containsKey(id.trim())) throw Reply.fail(0, "店铺不存在");
            if (add) set.add(id.trim());
            else set.remove(id.trim());
        }
        return Reply.ok(null, add ? "收藏成功" : "取消收藏成功");
    }

    // ---- detail ----

    /**
     * SinglePageVO: list is the shop (ShopDetailVO) and, for the rent list of the same page, its
     * accounts filtered like the hall's filters (hao_list).
     */
    static Object detail(Req q) {
        State.Shop s = shop(q);
        State.User u = q.user();
        Map<String, Object> d = new LinkedHashMap<>();
        d.put("id", s.id);
        d.put("logo", q.url(s.logo));
        d.put("name", s.name);
        d.put("sale_level", s.sale_level);
        d.put("appraise_rate_h", s.appraise_rate_h / 100);
        d.put("isrz", s.isrz);
        d.put("isCollection", u != null && q.state.shopCollects.getOrDefault(u.id, new LinkedHashSet<>()).contains(s.id));
        d.put("has_rent_give", 0);
        d.put("isShowShopHb", s.hb.isEmpty() ? 0 : 1);
        d.put("shophb_tag", hbTags(s));
        d.put("game_list", gamesOf(q, s));
        List<State.Account> found = new ArrayList<>();
        String keyword = q.str("keyword");
        for (State.Account a : accountsOf(q, s)) {
            if (q.has("gameId") && !a.gid.equals(q.str("gameId"))) continue;
            if (q.has("zoneId") && !a.zone_id.equals(q.str("zoneId"))) continue;
            if (q.has("serverId") && !a.server_id.equals(q.str("serverId"))) continue;
            if (q.has("adptSys") && !q.str("adptSys").equals(a.yx)) continue;
            if (!keyword.isEmpty() && !a.pn.contains(keyword)) continue;
            if (q.has("actZt") && q.state.zt(a) != q.intv("actZt", 0)) continue;
            if (q.has("pmin") && a.pmoney < q.dbl("pmin", 0)) continue;
            if (q.has("pmax") && a.pmoney > q.dbl("pmax", Double.MAX_VALUE)) continue;
            if ("1".equals(q.str("offline")) && a.offline != 1) continue;
            found.add(a);
        }
        if ("pmoney".equals(q.str("order_name"))) {
            Comparator<State.Account> c = Comparator.comparingDouble(a -> a.pmoney);
            found.sort("desc".equals(q.str("order_type")) ? c.reversed() : c);
        }
        int page = Math.max(1, q.intv("page", 1)), size = 10;
        List<Object> hao = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) hao.add(rentItem(q, found.get(i)));
        d.put("hao_list", hao);
        return J.obj("list", d);
    }

    static Map<String, Object> rentItem(Req q, State.Account a) {
        State.Game g = q.state.games.get(a.gid);
        return J.obj("id", a.id, "gid", a.gid, "zt", String.valueOf(q.state.zt(a)), "pn", a.pn, "szq", String.valueOf(a.szq),
                "yx", a.yx, "pmoney", a.pmoney, "bzmoney", String.valueOf(a.bzmoney), "offline", String.valueOf(a.offline),
                "game_name", g == null ? "" : g.title, "imgurl", q.url(a.imgurl), "game_zone_name", zoneName(g, a.zone_id),
                "game_server_name", serverName(g, a.zone_id, a.server_id), "account_tag_list", a.tags,
                "tejia_pmoney", a.tejia_pmoney, "c_rank", String.valueOf(RentHandlers.rentCount(q, a)), "jsm", "",
                "bespeak_allow", 1, "platformBespeakAllow", 1, "game_xdzt", g == null ? 0 : g.xdzt, "maintenance_status", g == null ? 0 : g.xdzt);
    }

    /** ShopFilterArrBean: the shop's games and the fixed status, service and price choices. */
    static Object mainGame(Req q) {
        State.Shop s = shop(q);
        return J.obj("game_list", gamesOf(q, s),
                "zhzt", List.of(J.obj("val", "0", "name", "可租"), J.obj("val", "1", "name", "出租中")),
                "tsfw", List.of(J.obj("val", "1", "name", "免押金"), J.obj("val", "2", "name", "错误赔付"),
                        J.obj("val", "1", "name", "到时不下线")),
                "price", List.of(J.obj("val", "0-2", "name", "0-2元"), J.obj("val", "2-5", "name", "2-5元"),
                        J.obj("val", "5-", "name", "5元以上")));
    }

    // ---- red packets ----

    /** ShopDetailRedPackageVO: the shop's red packets, each marked when the user holds it. */
    static Object hbList(Req q) {
        State.Shop s = shop(q);
        State.User u = q.user();
        List<Object> list = new ArrayList<>();
        for (int i = 0; i < s.hb.size(); i++) {
            State.HbTemplate t = s.hb.get(i);
            list.add(J.obj("id", String.valueOf(i + 1), "money", t.money, "limit", (int) t.threshold, "day", t.days,
                    "type", t.threshold > 0 ? 2 : 1, "received", u != null && received(q, u, s, String.valueOf(i + 1)) != null, "shop_uid", s.userid));
        }
        return J.obj("data", list);
    }

    /** Gives the user one of the shop's red packets (shop_uid: the shop's owner, item_id: its number). */
    static Object receiveHb(Req q) {
        State.User u = q.needUser();
        State.Shop s = null;
        for (State.Shop x : q.state.shops.values()) if (x.userid.equals(q.str("shop_uid"))) s = x;
        if (s == null) throw Reply.fail(0, "店铺不存在");
        int i = q.intv("item_id", 0);
        if (i < 1 || i > s.hb.size()) throw Reply.fail(0, "红包不存在");
        if (received(q, u, s, String.valueOf(i)) != null) throw Reply.fail(0, "您已领取过该红包");
        State.HbTemplate t = s.hb.get(i - 1);
        State.RedPacket p = q.state.addRedPacket(u.id, "shop", t.money, t.threshold, State.now() + t.days * 86400L,
                s.name + "#" + i);
        p.shop_id = s.id;
        return Reply.ok(null, "领取成功");
    }

    static State.RedPacket received(Req q, State.User u, State.Shop s, String item) {
        for (State.RedPacket p : q.state.redPackets)
            if (p.uid.equals(u.id) && s.id.equals(p.shop_id) && (s.name + "#" + item).equals(p.remark)) return p;
        return null;
    }

    // ---- helpers ----

    static State.Shop shop(Req q) {
        State.Shop s = q.state.shops.get(q.str("shop_id"));
        if (s == null) throw Reply.fail(0, "店铺不存在");
        return s;
    }

    static List<State.Account> accountsOf(Req q, State.Shop s) {
        List<State.Account> out = new ArrayList<>();
        for (State.Account a : q.state.accounts.values()) if (s.id.equals(a.shop_id)) out.add(a);
        return out;
    }

    static List<Object> gamesOf(Req q, State.Shop s) {
        LinkedHashSet<String> ids = new LinkedHashSet<>();
        for (State.Account a : accountsOf(q, s)) ids.add(a.gid);
        List<Object> out = new ArrayList<>();
        for (String id : ids) {
            State.Game g = q.state.games.get(id);
            out.add(J.obj("game_id", id, "game_name", g == null ? "" : g.title));
        }
        return out;
    }

    static List<String> hbTags(State.Shop s) {
        List<String> tags = new ArrayList<>();
        for (State.HbTemplate t : s.hb) tags.add("满" + J.plain(t.threshold) + "减" + J.plain(t.money));
        return tags;
    }

    static String zoneName(State.Game g, String zoneId) {
        if (g != null) for (State.Zone z : g.zones) if (z.id.equals(zoneId)) return z.name;
        return "";
    }

    static String serverName(State.Game g, String zoneId, String serverId) {
        if (g != null) for (State.Zone z : g.zones)
            if (z.id.equals(zoneId)) for (State.Server v : z.servers) if (v.id.equals(serverId)) return v.name;
        return "";
    }
}
