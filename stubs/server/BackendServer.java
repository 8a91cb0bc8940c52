/*
 * Stand-in of the app's backend, for runs and tests. It is not the real service: it is a small
 * working replacement of the server behind RetrofitManager.BASE_URL (every ApiService call) and a
 * plain stand-in of the AI chat-completions service that AiRoleRequest streams from, both on one
 * com.sun.net.httpserver.HttpServer on 127.0.0.1 with an ephemeral port.
 *
 * It makes its own app id, app secret and two RSA-2048 key pairs (the server's, which the
 * app encrypts encrypt_data for, and the app's, which return_data is encrypted for);
 * installSettings() points the app's torlabex.* settings at it. Tokens, SMS codes, users,
 * feedback, events and orders live in memory; role categories, roles and the hi-list quotations
 * come from the class-path resource /server/roles.json, the files that it serves under /media/
 * (the tutorial video, torlabex.video_url, and a placeholder icon for each role category) from
 * /server/media/. Billing: orders stay unpaid until a test's own markPaid(orderId) call, which
 * then sets that user's vip_info.
 */
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Key;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.crypto.Cipher;

public final class BackendServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String API = "/api/v1/";
    private static final String AI = "/api/v3/chat/completions";
    private static final String MEDIA = "/media/";
    private static final long TOKEN_TTL_SECONDS = 7200;
    private static final long SIGN_WINDOW_SECONDS = 600;
    private static final long SMS_TTL_SECONDS = 300;
    private static final String SPECIAL_CHARS = "!*'();:@&=+$,/?%#[]";
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    /** VIP prices: id, vip_name, show_price, date_desc, location, and the days that it buys. */
    private static final Object[][] PRICES = {
        {1, "连续包月", "¥18", "首月特惠，次月起每月48元", 1, 31},
        {2, "季度会员", "¥68", "约每月22.7元", 1, 92},
        {3, "年度会员", "¥198", "约每月16.5元", 1, 366},
        {4, "新人月卡", "¥9.9", "限首次开通", 2, 31},
        {5, "新人年卡", "¥128", "限首次开通", 2, 366},
    };

    private final SecureRandom random = new SecureRandom();
    private final KeyPair serverKeys = rsaKeyPair();
    private final KeyPair appKeys = rsaKeyPair();
    private final String appId = "stand-in-" + hex(4);
    /** Holds characters that AuthUtils' signing rule escapes. */
    private final String appSecret = "secret+" + hex(8) + "/=!";
    private final String merchantKey = hex(16);
    private final String wechatAppId = "YOUR_WECHAT_APP_ID";
    private final JsonObject data;
    private final Map<String, Long> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<String, Long> smsExpiry = new HashMap<>();
    private final Map<Integer, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, JsonObject> orders = new LinkedHashMap<>();
    private final List<JsonObject> feedback = new ArrayList<>();
    private final List<JsonObject> events = new ArrayList<>();
    private final List<JsonObject> downloads = new ArrayList<>();
    private int nextUserId = 10001;
    private int nextId = 1;
    private HttpServer http;
    private ExecutorService executor;

    private BackendServer() throws IOException {
        try (InputStream in = BackendServer.class.getResourceAsStream("/server/roles.json")) {
            if (in == null) {
                throw new IOException("/server/roles.json is not on the class path");
            }
            data = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        }
    }

    /** Starts a server on 127.0.0.1 with an ephemeral port. */
    public static BackendServer start() throws IOException {
        BackendServer server = new BackendServer();
        server.http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.executor = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "backend-stand-in");
            thread.setDaemon(true);
            return thread;
        });
        server.http.setExecutor(server.executor);
        server.http.createContext("/", server::handle);
        server.http.start();
        return server;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The base URL of the ApiService calls, ending in "/". */
    public String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + API;
    }

    public String aiUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + AI;
    }

    /** Where this server serves the file [name] of /server/media/. */
    public String mediaUrl(String name) {
        return "http://127.0.0.1:" + http.getAddress().getPort() + MEDIA + name;
    }

    /** The torlabex.* settings that point the app at this server, keys in the Base64 form AuthUtils parses. */
    public Map<String, String> settings() {
        Map<String, String> settings = new LinkedHashMap<>();
        settings.put("torlabex.base_url", baseUrl());
        settings.put("torlabex.ai_url", aiUrl());
        settings.put("torlabex.video_url", mediaUrl("jiaocheng.mp4"));
        settings.put("torlabex.app_id", appId);
        settings.put("torlabex.app_secret", appSecret);
        settings.put("torlabex.server_public_key", Base64.getEncoder().encodeToString(serverKeys.getPublic().getEncoded()));
        settings.put("torlabex.app_private_key", Base64.getEncoder().encodeToString(appKeys.getPrivate().getEncoded()));
        return settings;
    }

    public void installSettings() {
        settings().forEach(System::setProperty);
    }

    /** Billing stand-in: the only way an order gets paid. Sets the user's vip_info; false if unknown or already paid. */
    public synchronized boolean markPaid(String orderId) {
        JsonObject order = orders.get(orderId);
        if (order == null || !"unpaid".equals(text(order, "status"))) {
            return false;
        }
        order.addProperty("status", "paid");
        order.addProperty("paid_at", now());
        JsonObject user = users.get(order.get("user_id").getAsInt());
        if (user != null) {
            LocalDateTime from = LocalDateTime.now();
            JsonElement old = user.get("vip_info");
            if (old != null && old.isJsonObject()) {
                LocalDateTime oldExpiry = LocalDateTime.parse(text(old.getAsJsonObject(), "expire_time"), TIME);
                from = oldExpiry.isAfter(from) ? oldExpiry : from;
            }
            JsonObject vip = new JsonObject();
            vip.addProperty("id", nextId++);
            vip.addProperty("level_id", 1);
            vip.addProperty("points", 0);
            vip.addProperty("status", 1);
            vip.addProperty("user_id", user.get("id").getAsInt());
            vip.addProperty("created_at", now());
            vip.addProperty("expire_time", from.plusDays((Integer) price(order.get("price_id").getAsInt())[5]).format(TIME));
            user.add("vip_info", vip);
        }
        return true;
    }

    public synchronized List<JsonObject> users() {
        return copies(users.values());
    }

    public synchronized JsonObject user(int id) {
        JsonObject user = users.get(id);
        return user == null ? null : user.deepCopy();
    }

    /** The last SMS code "sent" to the phone, or null. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    public synchronized List<JsonObject> feedback() {
        return copies(feedback);
    }

    /** recordEvent payloads as sent, each with created_at. */
    public synchronized List<JsonObject> events() {
        return copies(events);
    }

    /** recordDownload payloads as sent, each with created_at. */
    public synchronized List<JsonObject> downloads() {
        return copies(downloads);
    }

    public synchronized List<JsonObject> orders() {
        return copies(orders.values());
    }

    // ---- HTTP ----

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        JsonObject reply;
        int status = 200;
        try {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            if (path.equals(AI)) {
                chat(exchange, body);
                return;
            }
            if (path.startsWith(MEDIA)) {
                media(exchange, path.substring(MEDIA.length()));
                return;
            }
            if (!path.startsWith(API) || !"POST".equals(exchange.getRequestMethod())) {
                status = 404;
                throw new Refused(404, "没有这个接口");
            }
            JsonElement request = body.isBlank() ? new JsonObject() : JsonParser.parseString(body);
            if (!request.isJsonObject()) {
                throw new Refused(400, "请求体须为JSON对象");
            }
            synchronized (this) {
                reply = api(path.substring(API.length()), request.getAsJsonObject(), query(exchange.getRequestURI().getRawQuery()));
            }
        } catch (Refused e) {
            reply = reply(e.code, false, e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            reply = reply(500, false, "服务器错误: " + e, JsonNull.INSTANCE);
        }
        reply.addProperty("requestId", hex(8));
        reply.addProperty("path", path);
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(reply));
    }

    private static void send(HttpExchange exchange, int status, String type, String text) throws IOException {
        send(exchange, status, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                query.put(URLDecoder.decode(key, StandardCharsets.UTF_8),
                    eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }

    // ---- the backend's calls ----

    private JsonObject api(String name, JsonObject request, Map<String, String> query) {
        if (name.equals("getAccessToken")) {
            return accessToken(request);
        }
        String token = text(request, "access_token");
        if (token.isEmpty()) {
            token = query.getOrDefault("access_token", "");
        }
        Long expiry = tokens.get(token);
        if (expiry == null || expiry < System.currentTimeMillis()) {
            throw new Refused(401, "access_token无效或已过期");
        }
        if (name.equals("speechQuotation")) {
            // The app sends a fixed ciphertext made with the production key: it is not read.
            return ok(sealed(data.get("quotations")));
        }
        JsonObject p = decrypt(text(request, "encrypt_data"));
        switch (name) {
            case "sendSmsCode": return sendSmsCode(text(p, "phone"));
            case "smsLogin": return smsLogin(text(p, "phone"), text(p, "code"));
            case "phoneLogin": return login("username", carrierPhone(text(p, "access_token")), "用户");
            case "wechatLogin": return login("wechat_openid", openId("wx_", text(p, "code")), "微信用户");
            case "qqLogin": return login("qq_openid", openId("qq_", text(p, "access_token")), "QQ用户");
            case "guestLogin": return login("device_id", text(p, "device_id"), "游客");
            case "getUserInfoById": return ok(sealed(existingUser(p, "id")));
            case "logout": return logout(p);
            case "countUserUsageById": return countUsage(p);
            case "feedback": return addFeedback(p);
            case "recordEvent": return record(events, p);
            case "recordDownload": return record(downloads, p);
            case "vipPrice": return ok(sealed(one("svip", prices())));
            case "aliPay": return aliPay(p);
            case "wechatContractPay": return wechatPay(p);
            case "getTagCategory": return ok(sealed(items(categories(p), p)));
            case "getTagByCategoryId": return ok(sealed(page(roles(p, role -> intOf(role, "category_id") == intOf(p, "category_id")), p)));
            case "getTagByTagName": return ok(sealed(items(search(text(p, "tag_name").trim()), p)));
            case "getChatTag": return ok(sealed(items(roles(p, role -> true), p)));
            default: throw new Refused(404, "没有这个接口: " + name);
        }
    }

    private JsonObject accessToken(JsonObject request) {
        if (!appId.equals(text(request, "app_id"))) {
            throw new Refused(401, "app_id错误");
        }
        String timestamp = text(request, "timestamp");
        long seconds;
        try {
            seconds = Long.parseLong(timestamp);
        } catch (NumberFormatException e) {
            throw new Refused(400, "timestamp错误");
        }
        if (Math.abs(System.currentTimeMillis() / 1000 - seconds) > SIGN_WINDOW_SECONDS) {
            throw new Refused(401, "timestamp已过期");
        }
        // AuthUtils' rule: MD5 over the sorted "key=value" pairs joined by "&", the secret escaped.
        Map<String, String> signed = new TreeMap<>();
        signed.put("app_id", appId);
        signed.put("app_secret", encodeSpecialChars(appSecret));
        signed.put("sign_ver", "1.0");
        signed.put("timestamp", timestamp);
        if (!md5(join(signed)).equalsIgnoreCase(text(request, "signature"))) {
            throw new Refused(401, "签名错误");
        }
        String token = hex(16);
        tokens.put(token, System.currentTimeMillis() + TOKEN_TTL_SECONDS * 1000);
        JsonObject result = new JsonObject();
        result.addProperty("access_token", token);
        result.addProperty("expires_in", TOKEN_TTL_SECONDS);
        return ok(result);
    }

    private JsonObject sendSmsCode(String phone) {
        if (!phone.matches("1\\d{10}")) {
            throw new Refused(400, "手机号格式不正确");
        }
        // No text message goes out, unlike a real SMS gateway: the four-digit code (0000 to 9999,
        // zero-padded, so 42 becomes "0042") is only stored for five minutes, and a test reads it
        // back through smsCode(phone).
        String code = String.format("%04d", random.nextInt(10_000));
        smsCodes.put(phone, code);
        smsExpiry.put(phone, System.currentTimeMillis() + SMS_TTL_SECONDS * 1000);
        return reply(200, true, "发送成功", JsonNull.INSTANCE);
    }

    private JsonObject smsLogin(String phone, String code) {
        Long expiry = smsExpiry.get(phone);
        if (code.isEmpty() || !code.equals(smsCodes.get(phone)) || expiry < System.currentTimeMillis()) {
            throw new Refused(400, "验证码错误或已过期");
        }
        smsCodes.remove(phone);
        smsExpiry.remove(phone);
        return login("username", phone, "用户");
    }

    /** Finds the user whose field holds the value, or creates one; answers with the sealed user. */
    private JsonObject login(String field, String value, String nickname) {
        if (value.isEmpty()) {
            throw new Refused(400, "登录参数缺失");
        }
        JsonObject user = users.values().stream().filter(u -> value.equals(text(u, field))).findFirst().orElse(null);
        if (user == null) {
            int id = nextUserId++;
            user = new JsonObject();
            user.addProperty("id", id);
            user.addProperty("usage_count", 0);
            user.addProperty("show_id", String.valueOf(80000000 + id));
            for (String key : new String[] {"username", "password", "device_id", "wechat_openid", "qq_openid"}) {
                user.add(key, JsonNull.INSTANCE);
            }
            user.addProperty("avatar", "");
            user.addProperty("nickname", nickname + (field.equals("username") ? value.substring(value.length() - 4) : id));
            user.addProperty(field, value);
            user.add("vip_info", JsonNull.INSTANCE);
            user.addProperty("is_new", 1);
            users.put(id, user);
        } else {
            user.addProperty("is_new", 0);
        }
        user.addProperty("token", hex(16));
        return ok(sealed(user));
    }

    /** The carrier's one-key token stands for a phone number: a number itself, else one derived from it. */
    private static String carrierPhone(String token) {
        if (token.isEmpty() || token.matches("1\\d{10}")) {
            return token;
        }
        // The one-key token is never sent to a carrier, which in the real flow maps it to the
        // subscriber's number. Instead, any token that is not already an 11-digit number becomes
        // "19" plus nine digits of its hash: a hash of -5 gives floorMod 999999995 and the phone
        // 19999999995. The same token always lands on the same user.
        return "19" + String.format("%09d", Math.floorMod(token.hashCode(), 1_000_000_000));
    }

    private static String openId(String prefix, String code) {
        // WeChat's and QQ's servers are not asked for the account's openid; it is "wx_" or "qq_"
        // plus the first 20 hex digits of the MD5 of the code or token. A real WeChat code changes
        // at every login while the openid stays the same, but here each new code gives a new
        // openid and so a new user. An empty code gives "", which login refuses.
        return code.isEmpty() ? "" : prefix + md5(code).substring(0, 20);
    }

    private JsonObject existingUser(JsonObject p, String key) {
        JsonObject user = users.get(intOf(p, key));
        if (user == null) {
            throw new Refused(404, "用户不存在");
        }
        return user;
    }

    private JsonObject logout(JsonObject p) {
        users.remove(existingUser(p, "id").get("id").getAsInt());
        return reply(200, true, "已注销", JsonNull.INSTANCE);
    }

    private JsonObject countUsage(JsonObject p) {
        JsonObject user = existingUser(p, "id");
        user.addProperty("usage_count", user.get("usage_count").getAsInt() + 1);
        JsonObject result = new JsonObject();
        result.add("id", user.get("id"));
        result.add("usage_count", user.get("usage_count"));
        return ok(sealed(result));
    }

    private JsonObject addFeedback(JsonObject p) {
        if (text(p, "content").isBlank()) {
            throw new Refused(400, "反馈内容不能为空");
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("id", nextId++);
        entry.addProperty("user_id", intOf(p, "user_id"));
        entry.addProperty("content", text(p, "content"));
        entry.addProperty("contact", text(p, "contact"));
        entry.addProperty("created_at", now());
        feedback.add(entry);
        return reply(200, true, "反馈成功", JsonNull.INSTANCE);
    }

    private JsonObject record(List<JsonObject> list, JsonObject p) {
        JsonObject entry = p.deepCopy();
        entry.addProperty("created_at", now());
        list.add(entry);
        return reply(200, true, "记录成功", JsonNull.INSTANCE);
    }

    // ---- VIP prices and orders ----

    private static Object[] price(int id) {
        for (Object[] row : PRICES) {
            if ((Integer) row[0] == id) {
                return row;
            }
        }
        throw new Refused(404, "价格不存在");
    }

    private static JsonArray prices() {
        JsonArray list = new JsonArray();
        String[] fields = {"id", "vip_name", "show_price", "date_desc", "location"};
        for (Object[] row : PRICES) {
            JsonObject item = new JsonObject();
            for (int i = 0; i < fields.length; i++) {
                item.add(fields[i], GSON.toJsonTree(row[i]));
            }
            list.add(item);
        }
        return list;
    }

    private JsonObject newOrder(JsonObject p, String payType) {
        Object[] row = price(intOf(p, "price_id"));
        JsonObject user = existingUser(p, "user_id");
        JsonObject order = new JsonObject();
        order.addProperty("order_id", "TB" + LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")) + (nextId++));
        order.addProperty("pay_type", payType);
        order.add("user_id", user.get("id"));
        order.addProperty("price_id", (Integer) row[0]);
        order.addProperty("subject", (String) row[1]);
        order.addProperty("amount", ((String) row[2]).substring(1));
        order.addProperty("status", "unpaid");
        order.addProperty("created_at", now());
        order.add("paid_at", JsonNull.INSTANCE);
        orders.put(text(order, "order_id"), order);
        return order;
    }

    private JsonObject aliPay(JsonObject p) {
        JsonObject order = newOrder(p, "alipay");
        Map<String, String> fields = new TreeMap<>();
        fields.put("out_trade_no", text(order, "order_id"));
        fields.put("subject", URLEncoder.encode(text(order, "subject"), StandardCharsets.UTF_8));
        fields.put("total_amount", text(order, "amount"));
        // The order string carries only out_trade_no, the URL-encoded subject and total_amount,
        // signed with MD5 over the sorted fields and the random merchantKey. Alipay's app payment
        // instead expects app_id, method and biz_content signed with the merchant's RSA key. No
        // payment notice ever arrives for this order.
        String orderInfo = join(fields) + "&sign=" + md5(join(fields) + "&key=" + merchantKey);
        JsonObject result = one("alipay", new JsonPrimitive(orderInfo));
        result.add("order_id", order.get("order_id"));
        return ok(sealed(result));
    }

    private JsonObject wechatPay(JsonObject p) {
        JsonObject order = newOrder(p, "wechat");
        Map<String, String> fields = new TreeMap<>();
        fields.put("appid", wechatAppId);
        fields.put("partnerid", "1900000000");
        // The prepay id is random rather than one returned by WeChat Pay's unified order call, and
        // the partner id is fixed. The sign below follows WeChat Pay's v2 MD5 rule (sorted pairs,
        // then &key=, upper case) but uses this server's random key.
        fields.put("prepayid", "wx" + hex(14));
        fields.put("package", "Sign=WXPay");
        fields.put("noncestr", hex(16));
        fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        JsonObject pay = GSON.toJsonTree(fields).getAsJsonObject();
        pay.addProperty("sign", md5(join(fields) + "&key=" + merchantKey).toUpperCase());
        JsonObject result = one("wechatpay", pay);
        result.add("order_id", order.get("order_id"));
        return ok(sealed(result));
    }

    // ---- roles ----

    private static JsonObject roleOut(JsonObject role) {
        JsonObject out = role.deepCopy();
        out.remove("category_id");
        return out;
    }

    /** Roles of the request's sex (and scenario, when given) that pass the filter, in data order. */
    private List<JsonObject> roles(JsonObject p, Predicate<JsonObject> filter) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("roles")) {
            JsonObject role = element.getAsJsonObject();
            boolean sex = intOf(p, "sex") <= 0 || intOf(role, "sex") == intOf(p, "sex");
            boolean scenario = intOf(p, "scenario") <= 0 || intOf(role, "scenario") == intOf(p, "scenario");
            if (sex && scenario && filter.test(role)) {
                list.add(role);
            }
        }
        return list;
    }

    /** Categories that hold at least one role of the request's sex. */
    private List<JsonObject> categories(JsonObject p) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement element : data.getAsJsonArray("categories")) {
            JsonObject category = element.getAsJsonObject();
            if (!roles(p, role -> intOf(role, "category_id") == intOf(category, "id")).isEmpty()) {
                JsonObject out = new JsonObject();
                out.add("id", category.get("id"));
                out.addProperty("category_icon", mediaUrl("category_" + category.get("id") + ".png"));
                list.add(out);
            }
        }
        return list;
    }

    private List<JsonObject> search(String name) {
        JsonObject any = new JsonObject();
        return roles(any, role -> !name.isEmpty()
            && (text(role, "tag_name").contains(name) || text(role, "tag_desc").contains(name)));
    }

    private static JsonArray page(List<JsonObject> list, JsonObject p) {
        int size = intOf(p, "pageSize") > 0 ? intOf(p, "pageSize") : 100;
        int from = Math.max(intOf(p, "page"), 1) * size - size;
        JsonArray out = new JsonArray();
        for (int i = from; i < Math.min(from + size, list.size()); i++) {
            out.add(list.get(i).has("category_id") ? roleOut(list.get(i)) : list.get(i));
        }
        return out;
    }

    private static JsonObject items(List<JsonObject> list, JsonObject p) {
        JsonObject result = one("items", page(list, p));
        result.addProperty("total", list.size());
        result.addProperty("page", Math.max(intOf(p, "page"), 1));
        return result;
    }

    /** The files that the app downloads (the tutorial video, category icons): class-path resources under /server/media/. */
    private static void media(HttpExchange exchange, String name) throws IOException {
        try (InputStream in = name.contains("/") ? null : BackendServer.class.getResourceAsStream("/server/media/" + name)) {
            if (in == null) {
                send(exchange, 404, "text/plain", "not found");
            } else {
                send(exchange, 200, name.endsWith(".mp4") ? "video/mp4" : "image/png", in.readAllBytes());
            }
        }
    }

    // ---- AI chat completions stand-in ----

    private void chat(HttpExchange exchange, String body) throws IOException {
        // No model is called: the reply comes from replyFor, using only the last system message
        // and the last user message. Messages with other roles and any sampling settings in the
        // request are ignored.
        JsonObject request = JsonParser.parseString(body).getAsJsonObject();
        String system = "";
        String user = "";
        for (JsonElement element : request.getAsJsonArray("messages")) {
            JsonObject message = element.getAsJsonObject();
            if (text(message, "role").equals("system")) {
                system = text(message, "content");
            } else if (text(message, "role").equals("user")) {
                user = text(message, "content");
            }
        }
        int[] reply = replyFor(system, user).codePoints().toArray();
        String id = "chatcmpl-" + hex(8);
        // The answer is always streamed as server-sent events, even when the request does not ask
        // for a stream; the public chat-completions API would return a single JSON object in that
        // case. Each chunk holds four code points rather than model tokens.
        exchange.getResponseHeaders().set("Content-Type", "text/event-stream; charset=utf-8");
        exchange.sendResponseHeaders(200, 0);
        try (OutputStream out = exchange.getResponseBody()) {
            for (int i = 0; i < reply.length; i += 4) {
                event(out, chunk(id, request, new String(reply, i, Math.min(4, reply.length - i)), null));
            }
            event(out, chunk(id, request, "", "stop"));
            JsonObject usage = chunk(id, request, "", null);
            usage.add("choices", new JsonArray());
            JsonObject counts = new JsonObject();
            // Token counts here are UTF-16 character counts of the system and user text plus the
            // reply's code points, not tokenizer counts. For example, 30 prompt characters and a
            // 10-code-point reply report 30, 10 and 40.
            counts.addProperty("prompt_tokens", (system + user).length());
            counts.addProperty("completion_tokens", reply.length);
            counts.addProperty("total_tokens", (system + user).length() + reply.length);
            usage.add("usage", counts);
            event(out, usage);
            out.write("data: [DONE]\n\n".getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Speaks as the role that the system message's prompt sets (its first clause, "你是…" as "我是…"),
     * quotes the last user message and keeps to the "控制在N个字内" limit of the system message.
     */
    static String replyFor(String system, String user) {
        // Canned text stands in for a model answer and is trimmed to the prompt's limit. With
        // system "你是小林，温柔的朋友。请将回答字数控制在10个字内" and user "hi", the role becomes "我是小林", and
        // "我是小林，收到你说的「hi」，…" is cut to its first 10 code points, "我是小林，收到你说的". A real model reads
        // such a limit only as an instruction. User text over 20 code points is quoted as its
        // first 20 plus "…".
        int[] said = user.trim().codePoints().toArray();
        String quote = new String(said, 0, Math.min(said.length, 20)) + (said.length > 20 ? "…" : "");
        String role = system.split("请将回答字数控制在")[0].split("[，。,.]")[0].trim().replaceFirst("^你是", "我是");
        String text = (role.isEmpty() ? "" : role + "，")
            + (said.length == 0 ? "你好呀，想聊点什么？" : "收到你说的「" + quote + "」，我懂你的意思，我们慢慢聊。");
        Matcher limit = Pattern.compile("控制在(\\d+)个字内").matcher(system);
        if (limit.find() && text.codePointCount(0, text.length()) > Integer.parseInt(limit.group(1))) {
            text = text.substring(0, text.offsetByCodePoints(0, Integer.parseInt(limit.group(1))));
        }
        return text;
    }

    private static JsonObject chunk(String id, JsonObject request, String content, String finish) {
        JsonObject delta = new JsonObject();
        delta.addProperty("role", "assistant");
        delta.addProperty("content", content);
        JsonObject choice = new JsonObject();
        choice.addProperty("index", 0);
        choice.add("delta", delta);
        choice.addProperty("finish_reason", finish);
        JsonArray choices = new JsonArray();
        choices.add(choice);
        JsonObject chunk = new JsonObject();
        chunk.addProperty("id", id);
        chunk.addProperty("object", "chat.completion.chunk");
        chunk.addProperty("created", System.currentTimeMillis() / 1000);
        chunk.add("model", request.get("model"));
        chunk.add("choices", choices);
        return chunk;
    }

    private static void event(OutputStream out, JsonObject chunk) throws IOException {
        out.write(("data: " + GSON.toJson(chunk) + "\n\n").getBytes(StandardCharsets.UTF_8));
        out.flush();
    }

    // ---- encryption, as AuthUtils does it ----

    /** encrypt_data: RSA/ECB/PKCS1Padding blocks of 256 bytes for the server key, over JSON or Kotlin's Map.toString. */
    private JsonObject decrypt(String encrypted) {
        byte[] plain;
        try {
            plain = rsa(Cipher.DECRYPT_MODE, serverKeys.getPrivate(), Base64.getDecoder().decode(encrypted), 256);
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            throw new Refused(400, "encrypt_data无法解密");
        }
        String text = new String(plain, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{\"") || text.equals("{}")) {
            return JsonParser.parseString(text).getAsJsonObject();
        }
        if (!text.startsWith("{") || !text.endsWith("}")) {
            throw new Refused(400, "encrypt_data格式错误");
        }
        // Kotlin's Map.toString: {k=v, k2=v2}; a value may itself hold ", ".
        JsonObject map = new JsonObject();
        for (String pair : text.substring(1, text.length() - 1).split(", (?=[A-Za-z_][A-Za-z0-9_]*=)")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                map.addProperty(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return map;
    }

    /** return_data: Base64 of 256-byte RSA blocks (245 bytes of text each) for the app's key, as AuthUtils.decryptRSA reads. */
    private JsonObject sealed(JsonElement value) {
        try {
            byte[] bytes = rsa(Cipher.ENCRYPT_MODE, appKeys.getPublic(), GSON.toJson(value).getBytes(StandardCharsets.UTF_8), 245);
            return one("return_data", new JsonPrimitive(Base64.getEncoder().encodeToString(bytes)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] rsa(int mode, Key key, byte[] input, int block) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int i = 0; i < input.length; i += block) {
            out.writeBytes(cipher.doFinal(input, i, Math.min(block, input.length - i)));
        }
        return out.toByteArray();
    }

    private static KeyPair rsaKeyPair() {
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
            generator.initialize(2048);
            return generator.generateKeyPair();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String encodeSpecialChars(String input) {
        StringBuilder out = new StringBuilder();
        for (char c : input.toCharArray()) {
            out.append(SPECIAL_CHARS.indexOf(c) >= 0 ? URLEncoder.encode(String.valueOf(c), StandardCharsets.UTF_8) : String.valueOf(c));
        }
        return out.toString();
    }

    private static String md5(String input) {
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(input.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    // ---- small helpers ----

    private static JsonObject reply(int code, boolean success, String message, JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.add("data", data);
        reply.addProperty("success", success);
        reply.addProperty("message", message);
        return reply;
    }

    private static JsonObject ok(JsonElement data) {
        return reply(200, true, "success", data);
    }

    private static JsonObject one(String key, JsonElement value) {
        JsonObject object = new JsonObject();
        object.add(key, value);
        return object;
    }

    private static String join(Map<String, String> sorted) {
        StringBuilder out = new StringBuilder();
        sorted.forEach((key, value) -> out.append(out.length() == 0 ? "" : "&").append(key).append('=').append(value));
        return out.toString();
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    private static int intOf(JsonObject object, String key) {
        try {
            return (int) Double.parseDouble(text(object, key));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static List<JsonObject> copies(Collection<JsonObject> list) {
        List<JsonObject> out = new ArrayList<>();
        list.forEach(item -> out.add(item.deepCopy()));
        return out;
    }

    private String hex(int bytes) {
        byte[] raw = new byte[bytes];
        random.nextBytes(raw);
        return toHex(raw);
    }

    private static String toHex(byte[] bytes) {
        StringBuilder out = new StringBuilder();
        for (byte b : bytes) {
            out.append(String.format("%02x", b));
        }
        return out.toString();
    }

    private static String now() {
        return LocalDateTime.now().format(TIME);
    }

    /** A refusal: answered as success=false with this code and message. */
    private static final class Refused extends RuntimeException {
        final int code;

        Refused(int code, String message) {
            super(message);
            this.code = code;
        }
    }
}
