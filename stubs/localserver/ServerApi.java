/*
 * Stands in for the app's server: the answers to the 33 api= names (api.md), computed per request
 * from the catalogue in catalogue.json, with accounts, balances, gift codes and orders kept in
 * memory while it runs.
 */
package localserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.function.Predicate;

class ServerApi {

    static final int PAGE_SIZE = 12;
    private static final String EXPIRED = "登录已过期,请重新登录";
    private static final String NO_GAME = "游戏不存在";
    private static final String NO_ORDER = "订单不存在";
    private static final Set<String> AUTH = new HashSet<>(Arrays.asList("recharge", "my_order", "my_card",
            "shouzhi", "getcard", "getghpaytype", "create_order", "pay", "ghgoods", "getuserinfo",
            "cancel_order", "continue_pay", "get_gu"));

    private static class User {
        String username, password, uid, tgid, token = "";
        BigDecimal mb;
    }

    private final Gson gson = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject cat;
    private final Map<String, JsonObject> genres = new LinkedHashMap<>();
    private final Map<String, JsonObject> platforms = new LinkedHashMap<>();
    private final Map<String, JsonObject> games = new LinkedHashMap<>();
    private final Map<String, JsonObject> builds = new LinkedHashMap<>();
    private final Map<String, JsonObject> cards = new LinkedHashMap<>();
    private final Map<String, JsonObject> btGenres = new LinkedHashMap<>();
    private final Map<String, JsonObject> btGames = new LinkedHashMap<>();
    private final Map<String, User> users = new HashMap<>();
    private final List<JsonObject> orders = new ArrayList<>();
    private final List<JsonObject> claims = new ArrayList<>();
    private final List<JsonObject> rewards = new ArrayList<>();
    private int nextUid = 1001;

    ServerApi() {
        try (Reader r = new InputStreamReader(ServerApi.class.getResourceAsStream("/localserver/catalogue.json"), StandardCharsets.UTF_8)) {
            cat = JsonParser.parseReader(r).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("catalogue.json", e);
        }
        index("genres", "genre_id", genres);
        index("platforms", "plat_id", platforms);
        index("games", "gameid", games);
        index("builds", "gu_id", builds);
        index("cards", "cardid", cards);
        index("bt_genres", "id", btGenres);
        index("bt_games", "gameid", btGames);
        for (JsonElement e : cat.getAsJsonArray("users")) {
            JsonObject o = e.getAsJsonObject();
            User u = new User();
            u.username = str(o, "username");
            u.password = str(o, "password");
            u.uid = str(o, "uid");
            u.tgid = str(o, "tgid");
            u.mb = new BigDecimal(str(o, "mb"));
            users.put(u.username, u);
            nextUid = Math.max(nextUid, Integer.parseInt(u.uid) + 1);
        }
        // Seeded orders name the gu and the state; the rest is filled in as create_order does.
        for (JsonElement e : cat.getAsJsonArray("orders")) {
            JsonObject seed = e.getAsJsonObject();
            JsonObject o = newOrder(users.get(str(seed, "username")), builds.get(str(seed, "gu_id")),
                    str(seed, "plat_user"), str(seed, "buy_type"), Integer.parseInt(str(seed, "amount")));
            for (Map.Entry<String, JsonElement> kv : seed.entrySet()) {
                o.add(kv.getKey(), kv.getValue());
            }
            orders.add(o);
        }
    }

    private void index(String list, String key, Map<String, JsonObject> into) {
        for (JsonElement e : cat.getAsJsonArray(list)) {
            into.put(str(e.getAsJsonObject(), key), e.getAsJsonObject());
        }
    }

    synchronized String handle(Map<String, String> p) {
        String api = String.valueOf(p.get("api"));
        User u = null;
        if (AUTH.contains(api)) {
            u = users.get(p.get("username"));
            if (u == null || u.token.isEmpty() || !u.token.equals(p.get("token"))) {
                return err(EXPIRED);
            }
        }
        switch (api) {
            case "register": return register(p);
            case "login": return login(p);
            case "getuserinfo": return ok("", userInfo(u));
            case "newgamelist": return ok("", gameRows(sorted(games.values(), Comparator.comparing((JsonObject g) -> num(g, "gameid")).reversed())));
            case "hotgamelist": return ok("", gameRows(sorted(games.values(), Comparator.comparing((JsonObject g) -> num(g, "download_count")).reversed())));
            case "hztj": return hztj();
            case "gamecenter": return gamecenter(p);
            case "kefu": return ok("", cat.get("kefu"));
            case "cardgamelist": return cardgamelist(p);
            case "sharejson": return ok("", cat.get("sharejson"));
            case "game_download_page_sharejson": return ok("", cat.get("game_download_page_sharejson"));
            case "getversion": return ok("", cat.get("version"));
            case "cardlist": return cardlist(p);
            case "recharge": return recharge(u, p);
            case "my_order": return myOrder(u, p);
            case "my_card": return myCard(u);
            case "shouzhi": return shouzhi(u, p);
            case "getcard": return getcard(u, p);
            case "ghgameurllist": return ghgameurllist(p);
            case "getghpaytype": return getghpaytype(u, p);
            case "get_first_pay_amount": return quote(p, true);
            case "get_continue_pay_amount": return quote(p, false);
            case "create_order": return createOrder(u, p);
            case "pay": return pay(u, p);
            case "ghgoods": return ghgoods(u, p);
            case "kaifubiao": return kaifubiao();
            case "cancel_order": return cancelOrder(u, p);
            case "indextanchuang": return ok("", cat.get("popup"));
            case "getplus": {
                JsonObject ad = new JsonObject();
                ad.add("t36", cat.get("ads"));
                return ok("", ad);
            }
            case "btgamelist": return btgamelist(p);
            case "btgamesqjl": return btgamesqjl(p);
            case "continue_pay": return continuePay(u);
            case "get_gu": return getGu(u, p);
            default: return err("未知接口");
        }
    }

    // ---- accounts

    private String register(Map<String, String> p) {
        String password = p.get("password");
        if (password == null || !password.equals(p.get("repassword"))) {
            return err("两次输入的密码不一致");
        }
        if (users.containsKey(p.get("username"))) {
            return err("该手机号已注册");
        }
        User u = new User();
        u.username = p.get("username");
        u.password = password;
        u.uid = String.valueOf(nextUid++);
        String tgid = p.get("tgid");
        u.tgid = tgid == null || tgid.isEmpty() ? "9710001" : tgid;
        u.mb = BigDecimal.ZERO;
        users.put(u.username, u);
        return ok("注册成功", session(u));
    }

    private String login(Map<String, String> p) {
        User u = users.get(p.get("username"));
        if (u == null || !u.password.equals(p.get("password"))) {
            return err("用户名或密码错误");
        }
        return ok("登录成功", session(u));
    }

    /** Issues a new token, which makes the previous one stale. */
    private JsonObject session(User u) {
        u.token = Long.toHexString(random.nextLong() & Long.MAX_VALUE) + Long.toHexString(System.nanoTime());
        JsonObject o = userInfo(u);
        o.addProperty("uid", u.uid);
        o.addProperty("token", u.token);
        o.addProperty("tgid", u.tgid);
        return o;
    }

    private JsonObject userInfo(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("username", u.username);
        o.addProperty("mb", money(u.mb));
        return o;
    }

    // ---- catalogue lists

    private String hztj() {
        JsonArray list = new JsonArray();
        for (JsonObject g : games.values()) {
            if ("1".equals(str(g, "is_recommend"))) {
                JsonObject gu = buildsOf(str(g, "gameid"), false).get(0);
                JsonObject o = new JsonObject();
                for (String k : new String[]{"gameid", "gamename", "gameicon", "game_yijuhua", "discount"}) {
                    o.add(k, g.get(k));
                }
                o.addProperty("genre_name", genreName(g));
                o.addProperty("gu_id", Integer.parseInt(str(gu, "gu_id")));
                o.addProperty("gu_size", Float.parseFloat(str(gu, "gu_size")));
                o.addProperty("plat_id", Integer.parseInt(str(gu, "plat_id")));
                o.addProperty("type", Integer.parseInt(str(gu, "type")));
                list.add(o);
            }
        }
        return ok("", list);
    }

    private String gamecenter(Map<String, String> p) {
        String sWord = p.get("s_word"), genre = p.get("genre_id"), plat = p.get("plat_id"), kw = p.get("kw");
        List<JsonObject> rows = filter(games.values(), g -> (sWord == null || sWord.equalsIgnoreCase(str(g, "initial")))
                && (genre == null || genre.equals(str(g, "genre_id")))
                && (kw == null || contains(str(g, "gamename"), kw))
                && (plat == null || !filter(buildsOf(str(g, "gameid"), true), b -> plat.equals(str(b, "plat_id"))).isEmpty()));
        JsonObject hall = new JsonObject();
        hall.add("gamelist", gameRows(page(rows, p)));
        hall.add("genrelist", cat.get("genres"));
        hall.add("platlist", cat.get("platforms"));
        return ok("", hall);
    }

    private String cardgamelist(Map<String, String> p) {
        String kw = p.get("kw");
        List<JsonObject> rows = filter(games.values(), g -> !cardsOf(str(g, "gameid")).isEmpty()
                && (kw == null || contains(str(g, "gamename"), kw)));
        return ok("", gameRows(page(rows, p)));
    }

    private String cardlist(Map<String, String> p) {
        JsonObject g = games.get(p.get("gameid"));
        if (g == null) {
            return err(NO_GAME);
        }
        JsonObject o = new JsonObject();
        o.add("gamecardlist", cardsOf(str(g, "gameid")));
        o.add("gameinfo", gameRow(g));
        return ok("", o);
    }

    private String ghgameurllist(Map<String, String> p) {
        JsonObject g = games.get(p.get("gameid"));
        if (g == null) {
            return err(NO_GAME);
        }
        JsonArray list = new JsonArray();
        for (JsonObject gu : buildsOf(str(g, "gameid"), "1".equals(p.get("canseeh5")))) {
            list.add(duanBean(gu));
        }
        return ok("", list);
    }

    private String ghgoods(User u, Map<String, String> p) {
        JsonObject gu = builds.get(p.get("gu_id"));
        if (gu == null) {
            return err(NO_GAME);
        }
        JsonObject g = games.get(str(gu, "gameid"));
        JsonObject info = new JsonObject();
        info.add("gameinfo", gameRow(g));
        info.add("gameurlinfo", duanBean(gu));
        info.add("platinfo", platforms.get(str(gu, "plat_id")));
        info.add("gamegenreinfo", genres.get(str(g, "genre_id")));
        info.add("cardlist", cardsOf(str(g, "gameid")));
        info.add("goodslist", new JsonArray());
        Set<String> accounts = new LinkedHashSet<>();
        for (JsonObject o : ordersOf(u)) {
            if (str(g, "gameid").equals(str(o, "gameid"))) {
                accounts.add(str(o, "plat_user"));
            }
        }
        info.add("platuserlist", platUsers(accounts));
        return ok("", info);
    }

    private String kaifubiao() {
        JsonArray today = new JsonArray(), tomorrow = new JsonArray();
        for (JsonElement e : cat.getAsJsonArray("servers")) {
            JsonObject s = e.getAsJsonObject();
            int day = s.get("day").getAsInt();
            long begin = LocalDate.now().plusDays(day).atTime(LocalTime.parse(str(s, "time")))
                    .atZone(ZoneId.systemDefault()).toEpochSecond();
            JsonObject o = gameRow(games.get(str(s, "gameid")));
            o.addProperty("servername", str(s, "servername"));
            o.addProperty("begintime", String.valueOf(begin));
            (day == 0 ? today : tomorrow).add(o);
        }
        JsonObject o = new JsonObject();
        o.add("todayserverlist", today);
        o.add("tomorrowserverlist", tomorrow);
        return ok("", o);
    }

    private String btgamelist(Map<String, String> p) {
        String genre = p.get("genre_id"), name = p.get("gamename"), zimu = p.get("zimu");
        List<JsonObject> rows = filter(btGames.values(), g -> (genre == null || genre.equals(str(g, "genre")))
                && (name == null || contains(str(g, "gamename"), name))
                && (zimu == null || zimu.equalsIgnoreCase(str(g, "initial"))));
        if ("gameid".equals(p.get("order"))) {
            rows = sorted(rows, Comparator.comparing((JsonObject g) -> num(g, "gameid")).reversed());
        }
        JsonArray list = new JsonArray();
        for (JsonObject g : page(rows, p)) {
            JsonObject o = g.deepCopy();
            o.addProperty("genrename", str(btGenres.get(str(g, "genre")), "name"));
            list.add(o);
        }
        JsonObject bt = new JsonObject();
        bt.add("gamegenrelist", cat.get("bt_genres"));
        bt.add("gamelist", list);
        return ok("", bt);
    }

    private String btgamesqjl(Map<String, String> p) {
        if (!btGames.containsKey(p.get("gameid"))) {
            return err(NO_GAME);
        }
        double total;
        try {
            total = Double.parseDouble(p.get("total"));
        } catch (RuntimeException e) {
            total = 0;
        }
        if (!(total >= 100)) { // the activities' rule (hd_changgui_neirong): 100 yuan a day at least
            return err("单日累计充值满100元才可申请返利");
        }
        JsonObject r = new JsonObject();
        for (String k : new String[]{"gameid", "username", "jueseming", "jueseid", "youxiqufu", "day", "total", "tgid"}) {
            r.addProperty(k, p.get(k));
        }
        r.addProperty("addtime", String.valueOf(System.currentTimeMillis() / 1000));
        rewards.add(r);
        return ok("申请已提交", null);
    }

    /** The reward applications stored so far (there is no api to read them back). */
    synchronized List<JsonObject> rewards() {
        return new ArrayList<>(rewards);
    }

    // ---- gift codes

    private String getcard(User u, Map<String, String> p) {
        JsonObject card = cards.get(p.get("cardid"));
        if (card == null) {
            return err("礼包不存在");
        }
        Set<String> taken = new HashSet<>();
        for (JsonObject c : claims) {
            if (str(c, "cardid").equals(str(card, "cardid")) && str(c, "username").equals(u.username)) {
                return err("您已领取过该礼包");
            }
            taken.add(str(c, "card"));
        }
        for (JsonElement code : card.getAsJsonArray("codes")) {
            if (!taken.contains(code.getAsString())) {
                JsonObject c = new JsonObject();
                c.addProperty("username", u.username);
                c.addProperty("cardid", str(card, "cardid"));
                c.addProperty("card", code.getAsString());
                c.addProperty("gettime", String.valueOf(System.currentTimeMillis() / 1000));
                claims.add(c);
                return ok("领取成功", code.getAsString());
            }
        }
        return err("礼包已领完");
    }

    private String myCard(User u) {
        JsonArray list = new JsonArray();
        for (int i = claims.size() - 1; i >= 0; i--) {
            JsonObject c = claims.get(i);
            if (str(c, "username").equals(u.username)) {
                JsonObject card = cards.get(str(c, "cardid"));
                JsonObject g = games.get(str(card, "gameid"));
                JsonObject o = new JsonObject();
                o.add("gameicon", g.get("gameicon"));
                o.add("gamename", g.get("gamename"));
                o.add("cardname", card.get("cardname"));
                o.add("card", c.get("card"));
                o.add("gettime", c.get("gettime"));
                list.add(o);
            }
        }
        return ok("", list);
    }

    // ---- prices and orders

    private String quote(Map<String, String> p, boolean first) {
        JsonObject gu = builds.get(p.get("gu_id"));
        if (gu == null) {
            return err(NO_GAME);
        }
        try {
            return ok("", money(price(gu, Integer.parseInt(p.get("pay_total")), first)));
        } catch (NumberFormatException e) {
            return err("金额错误");
        }
    }

    private String getghpaytype(User u, Map<String, String> p) {
        JsonObject gu = builds.get(p.get("gu_id"));
        if (gu == null) {
            return err(NO_GAME);
        }
        return ok(charged(u, p.get("plat_user"), str(gu, "gameid")) ? "xupay" : "firstpay", "");
    }

    private String createOrder(User u, Map<String, String> p) {
        JsonObject gu = builds.get(p.get("gu_id"));
        if (gu == null) {
            return err(NO_GAME);
        }
        String account = p.get("plat_user");
        if (account == null || account.isEmpty()) {
            return err("请输入你要充值的游戏账号");
        }
        int amount;
        try {
            amount = Integer.parseInt(p.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1) {
            return err("请输入大于0的充值金额");
        }
        boolean charged = charged(u, account, str(gu, "gameid"));
        String mode = String.valueOf(p.get("mode"));
        if (mode.equals("5")) {
            if (charged) {
                // data as a string: the client's OrderSn parse fails and it shows its own text
                return gson.toJson(envelope("err", "该游戏账号已经首充过", gson.toJsonTree("该游戏账号已经首充过,请使用续充")));
            }
        } else if (mode.equals("4")) {
            if (!charged) {
                return err("该游戏账号还没有首充,不能续充");
            }
        } else {
            return err("充值类型错误");
        }
        JsonObject o = newOrder(u, gu, account, mode.equals("5") ? "0" : "1", amount);
        orders.add(o);
        JsonObject sn = new JsonObject();
        sn.add("order_sn", o.get("order_sn"));
        return ok("下单成功", sn);
    }

    private String pay(User u, Map<String, String> p) {
        JsonObject o = ownOrder(u, p.get("order_sn"));
        if (o == null) {
            return err(NO_ORDER);
        }
        if (!"0".equals(str(o, "order_status"))) {
            return err("该订单不是待支付订单");
        }
        String payType = String.valueOf(p.get("pay_type"));
        if (payType.equals("4")) {
            if ("2".equals(str(o, "buy_type"))) {
                return err("鱼币充值订单不能用鱼币支付");
            }
            BigDecimal total = new BigDecimal(str(o, "total_pay"));
            if (u.mb.compareTo(total) < 0) {
                return err("鱼币余额不足");
            }
            u.mb = u.mb.subtract(total);
            o.addProperty("pay_type", "4");
            o.addProperty("pay_status", "1");
            o.addProperty("order_status", "1");
            return ok("支付成功", "");
        }
        return payParams(o, payType);
    }

    private String recharge(User u, Map<String, String> p) {
        int amount;
        try {
            amount = Integer.parseInt(p.get("amount"));
        } catch (NumberFormatException e) {
            amount = 0;
        }
        if (amount < 1) {
            return err("请输入大于0的充值金额");
        }
        String payType = String.valueOf(p.get("pay_type"));
        if (!payType.equals("7") && !payType.equals("8")) {
            return err("支付方式错误");
        }
        JsonObject o = newOrder(u, null, u.username, "2", amount);
        orders.add(o);
        return payParams(o, payType);
    }

    /** Alipay (8) or WeChat (7) parameters; the order stays unpaid. */
    private String payParams(JsonObject o, String payType) {
        String sn = str(o, "order_sn");
        JsonObject pay = new JsonObject();
        if (payType.equals("8")) {
            pay.addProperty("out_trade_no", sn);
            // The string carries only the order number, amount and goods name. A real Alipay
            // app-payment order string also carries the app id, the method name and a signature.
            pay.addProperty("pay_str", "out_trade_no=" + sn + "&total_amount=" + str(o, "total_pay") + "&subject=" + str(o, "goods_name"));
        } else if (payType.equals("7")) {
            String nonce = Long.toHexString(random.nextLong() & Long.MAX_VALUE);
            String fee = new BigDecimal(str(o, "total_pay")).movePointRight(2).setScale(0, RoundingMode.HALF_UP).toPlainString();
            pay.addProperty("body", str(o, "goods_name"));
            pay.addProperty("merchantId", "local");
            pay.addProperty("nonce_str", nonce);
            pay.addProperty("out_trade_no", sn);
            pay.addProperty("sign", LocalServer.md5(sn + fee + nonce));
            pay.addProperty("sub_mch_notify_url", "http://pay.games.example/notify");
            pay.addProperty("total_fee", fee);
            pay.addProperty("wx_url", "http://pay.games.example/wx/" + sn);
        } else {
            return err("支付方式错误");
        }
        o.addProperty("pay_type", payType);
        return ok("", pay);
    }

    private String cancelOrder(User u, Map<String, String> p) {
        JsonObject o = ownOrder(u, p.get("order_sn"));
        if (o == null) {
            return err(NO_ORDER);
        }
        if (!"0".equals(str(o, "order_status"))) {
            return err("该订单不能取消");
        }
        o.addProperty("order_status", "2");
        o.addProperty("order_remark", "用户取消");
        return ok("订单已取消", "");
    }

    private String myOrder(User u, Map<String, String> p) {
        String type = String.valueOf(p.get("type"));
        List<JsonObject> rows = filter(ordersOf(u), o -> type.equals("all") || type.equals(tab(o)));
        List<JsonObject> page = page(rows, p);
        return ok("", page.isEmpty() ? null : page);
    }

    /** Platform-coin movements: recharges and orders paid with coins. */
    private String shouzhi(User u, Map<String, String> p) {
        List<JsonObject> page = page(filter(ordersOf(u), o -> "2".equals(str(o, "buy_type")) || "4".equals(str(o, "pay_type"))), p);
        return ok("", page.isEmpty() ? null : page);
    }

    private String continuePay(User u) {
        Set<String> accounts = new LinkedHashSet<>();
        Set<String> gus = new LinkedHashSet<>();
        JsonObject newest = null;
        for (JsonObject o : ordersOf(u)) {
            if (paidGameOrder(o)) {
                if (newest == null) {
                    newest = new JsonObject();
                    newest.add("plat_user", o.get("plat_user"));
                    newest.add("gu_id", o.get("gu_id"));
                }
                accounts.add(str(o, "plat_user"));
                gus.add(str(o, "gu_id"));
            }
        }
        JsonObject x = new JsonObject();
        x.add("newestorder", newest);
        x.add("gu_list", guApks(gus));
        x.add("platuserlist", platUsers(accounts));
        return ok("", x);
    }

    private String getGu(User u, Map<String, String> p) {
        Set<String> gus = new LinkedHashSet<>();
        for (JsonObject o : ordersOf(u)) {
            if (paidGameOrder(o) && str(o, "plat_user").equals(p.get("plat_user"))) {
                gus.add(str(o, "gu_id"));
            }
        }
        return ok("", guApks(gus));
    }

    private JsonObject newOrder(User u, JsonObject gu, String account, String buyType, int amount) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMddHHmmss");
        String sn;
        do {
            sn = f.format(new Date()) + String.format("%04d", random.nextInt(10000));
        } while (ownOrder(null, sn) != null);
        JsonObject o = new JsonObject();
        o.addProperty("order_sn", sn);
        o.addProperty("username", u.username);
        o.addProperty("plat_user", account);
        o.addProperty("plat_pwd", "");
        o.addProperty("buy_type", buyType);
        o.addProperty("amount", String.valueOf(amount));
        if (gu == null) {
            o.addProperty("gu_id", "");
            o.addProperty("gameid", "");
            o.addProperty("gamename", "平台币充值");
            o.addProperty("gameicon", "");
            o.addProperty("plat_name", "平台币");
            o.addProperty("type", "");
            o.addProperty("goods_name", "平台币充值 " + amount + "元");
            o.addProperty("total_pay", money(new BigDecimal(amount)));
        } else {
            JsonObject g = games.get(str(gu, "gameid"));
            o.add("gu_id", gu.get("gu_id"));
            o.add("gameid", gu.get("gameid"));
            o.add("gamename", g.get("gamename"));
            o.add("gameicon", g.get("gameicon"));
            o.add("plat_name", platforms.get(str(gu, "plat_id")).get("plat_name"));
            o.add("type", gu.get("type"));
            o.addProperty("goods_name", ("0".equals(buyType) ? "首充 " : "续充 ") + amount + "元");
            o.addProperty("total_pay", money(price(gu, amount, "0".equals(buyType))));
        }
        o.addProperty("pay_type", "");
        o.addProperty("pay_status", "0");
        o.addProperty("order_status", "0");
        o.addProperty("order_remark", "");
        o.addProperty("refund_remark", "");
        return o;
    }

    /** my_order tab of an order: 0 unpaid, 1 paid, 10 finished, 2 cancelled, 5 returned. */
    private static String tab(JsonObject o) {
        switch (str(o, "order_status")) {
            case "0": return "nopay";
            case "1": return "wdeliver";
            case "10": return "finish";
            default: return "yichang";
        }
    }

    private static boolean paidGameOrder(JsonObject o) {
        String status = str(o, "order_status");
        return !"2".equals(str(o, "buy_type")) && (status.equals("1") || status.equals("10"));
    }

    /** Whether the user has a paid charge of this game account on this game. */
    private boolean charged(User u, String account, String gameid) {
        for (JsonObject o : ordersOf(u)) {
            if (paidGameOrder(o) && str(o, "plat_user").equals(account) && str(o, "gameid").equals(gameid)) {
                return true;
            }
        }
        return false;
    }

    /** The user's orders, newest first; with u null, all orders. */
    private List<JsonObject> ordersOf(User u) {
        return sorted(filter(orders, o -> u == null || str(o, "username").equals(u.username)),
                Comparator.comparing((JsonObject o) -> str(o, "order_sn")).reversed());
    }

    /** The user's order with this number; with u null, anyone's. */
    private JsonObject ownOrder(User u, String sn) {
        for (JsonObject o : orders) {
            if (str(o, "order_sn").equals(sn) && (u == null || str(o, "username").equals(u.username))) {
                return o;
            }
        }
        return null;
    }

    /** amount at the gu's first-charge or continued-charge rate (in tenths). */
    private static BigDecimal price(JsonObject gu, int amount, boolean first) {
        BigDecimal rate = new BigDecimal(str(gu, first ? "min_f_discount" : "min_n_discount"));
        return new BigDecimal(amount).multiply(rate).divide(BigDecimal.TEN, 2, RoundingMode.HALF_UP);
    }

    // ---- the files the GET side serves

    synchronized String guFileName(String guId) {
        JsonObject gu = builds.get(guId);
        return gu == null ? null : str(gu, "nickname") + "版-" + str(games.get(str(gu, "gameid")), "gamename") + " (gu_id " + guId + ")";
    }

    synchronized String btFileName(String gameid) {
        JsonObject g = btGames.get(gameid);
        return g == null ? null : "BtGame版-" + str(g, "gamename") + " (gameid " + gameid + ")";
    }

    synchronized String gameName(String gameid) {
        JsonObject g = games.get(gameid);
        return g == null ? null : str(g, "gamename");
    }

    String updatePath() {
        return URI.create(str(cat.getAsJsonObject("version"), "u")).getPath();
    }

    // ---- row builders

    private JsonObject gameRow(JsonObject g) {
        JsonObject o = g.deepCopy();
        o.addProperty("genre_name", genreName(g));
        o.addProperty("has_gift", cardsOf(str(g, "gameid")).size() > 0 ? "1" : "0");
        return o;
    }

    private JsonArray gameRows(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject g : list) {
            a.add(gameRow(g));
        }
        return a;
    }

    /** A GameDuanBean: the gu with its game's name, icon and genre and its own discount. */
    private JsonObject duanBean(JsonObject gu) {
        JsonObject g = games.get(str(gu, "gameid"));
        JsonObject o = gu.deepCopy();
        o.add("gamename", g.get("gamename"));
        o.add("gameicon", g.get("gameicon"));
        o.addProperty("genre_name", genreName(g));
        o.add("discount", gu.get("min_f_discount"));
        return o;
    }

    private JsonArray guApks(Set<String> guIds) {
        JsonArray a = new JsonArray();
        for (String id : guIds) {
            JsonObject gu = builds.get(id);
            JsonObject o = gu.deepCopy();
            o.add("gamename", games.get(str(gu, "gameid")).get("gamename"));
            o.add("plat_name", platforms.get(str(gu, "plat_id")).get("plat_name"));
            a.add(o);
        }
        return a;
    }

    private static JsonArray platUsers(Set<String> accounts) {
        JsonArray a = new JsonArray();
        for (String s : accounts) {
            JsonObject o = new JsonObject();
            o.addProperty("plat_user", s);
            a.add(o);
        }
        return a;
    }

    /** The game's cards without their codes. */
    private JsonArray cardsOf(String gameid) {
        JsonArray a = new JsonArray();
        for (JsonObject c : cards.values()) {
            if (str(c, "gameid").equals(gameid)) {
                JsonObject o = c.deepCopy();
                o.remove("codes");
                a.add(o);
            }
        }
        return a;
    }

    private List<JsonObject> buildsOf(String gameid, boolean withH5) {
        return filter(builds.values(), b -> str(b, "gameid").equals(gameid) && (withH5 || !"18".equals(str(b, "plat_id"))));
    }

    private String genreName(JsonObject g) {
        return str(genres.get(str(g, "genre_id")), "genre_name");
    }

    // ---- helpers

    String ok(String msg, Object data) {
        return gson.toJson(envelope("ok", msg, data instanceof JsonElement ? (JsonElement) data : gson.toJsonTree(data)));
    }

    String err(String msg) {
        return gson.toJson(envelope("err", msg, null));
    }

    private static JsonObject envelope(String state, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("state", state);
        o.addProperty("msg", msg);
        o.add("data", data);
        return o;
    }

    /** One page (from 1) of PAGE_SIZE rows; empty past the end. */
    private static List<JsonObject> page(List<JsonObject> rows, Map<String, String> p) {
        int page;
        try {
            page = Math.max(1, Integer.parseInt(p.get("page")));
        } catch (NumberFormatException e) {
            page = 1;
        }
        int from = Math.min(rows.size(), (page - 1) * PAGE_SIZE);
        return new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + PAGE_SIZE)));
    }

    private static List<JsonObject> filter(Iterable<JsonObject> rows, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : rows) {
            if (keep.test(o)) {
                out.add(o);
            }
        }
        return out;
    }

    private static List<JsonObject> sorted(Iterable<JsonObject> rows, Comparator<JsonObject> order) {
        List<JsonObject> out = filter(rows, o -> true);
        out.sort(order);
        return out;
    }

    private static boolean contains(String text, String kw) {
        return text.toLowerCase().contains(kw.trim().toLowerCase());
    }

    private static String str(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static long num(JsonObject o, String key) {
        return Long.parseLong(str(o, key));
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
