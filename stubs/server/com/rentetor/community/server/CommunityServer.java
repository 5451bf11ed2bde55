/*
 * Stand-in for the app's backend, which can't be had: a small HTTP server on 127.0.0.1 that
 * answers the app's /api/... calls with {"code", "msg", "data"} and the pages its WebViews open.
 * State lives in memory, seeded from seed.json beside this file; every reply is computed from it.
 * Run alone: see README.md.
 */
package com.rentetor.community.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class CommunityServer {
    private static final Gson GSON = new Gson();
    private static final int PER_PAGE = 10;

    /** One /api path: returns the reply's data, or throws Fail for an error reply. */
    interface Endpoint {
        Object handle(Req req) throws Fail;
    }

    static class Fail extends Exception {
        final int code;

        Fail(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    /** A request's fields, from the query and a form body. */
    static class Req {
        final Map<String, List<String>> fields = new HashMap<>();

        String str(String name) {
            List<String> values = fields.get(name);
            return values == null ? "" : values.get(0);
        }

        int num(String name) throws Fail {
            try {
                return Integer.parseInt(str(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误：" + name);
            }
        }

        long lng(String name) throws Fail {
            try {
                return Long.parseLong(str(name).trim());
            } catch (NumberFormatException e) {
                throw new Fail(400, "参数错误：" + name);
            }
        }

        void parse(String encoded) {
            if (encoded == null || encoded.isEmpty()) return;
            for (String pair : encoded.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
                String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
                fields.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
            }
        }
    }

    final JsonObject state;
    private final Map<String, Endpoint> api = new HashMap<>();
    /** Paths that answer in a form of their own, not {code, msg, data}. */
    private final Map<String, Endpoint> rawApi = new HashMap<>();
    private final Map<String, Endpoint> pages = new HashMap<>();
    private HttpServer http;

    public CommunityServer() {
        state = JsonParser.parseReader(new InputStreamReader(
                CommunityServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        api.put("/api/login/login", this::login);
        api.put("/api/users/bookAdd", this::addFeedback);
        api.put("/api/index/infos", this::notices);
        rawApi.put("/api/Lock/get_lockdoor", this::doors);
        api.put("/api/lock/toUnlock", this::unlock);
        api.put("/api/lock/setOneKeyUnlock", this::setOneKeyDoor);
        api.put("/api/lock/oneKeyUnlock", this::oneKeyUnlock);
        api.put("/api/lock/gateQrcodeList", this::visitors);
        api.put("/api/lock/addQrcode", this::addVisitor);
        api.put("/api/lock/refreshQrcode", this::refreshVisitor);
        api.put("/api/lock/delQrcode", this::deleteVisitor);
        pages.put("/groupbuy/info_Detail.html", this::noticePage);
        pages.put("/uploads/agreements/Agreement.html", req -> html("用户使用协议", "使用本应用即表示您同意遵守社区服务的各项规则。"));
        pages.put("/uploads/agreements/Agreement_yinsi.html", req -> html("隐私政策", "我们仅为提供社区服务收集必要的信息。"));
        pages.put("/uploads/agreements/Agreement_ruzhu.html", req -> html("商家入驻协议", "入驻商家须合法经营，诚信服务业主。"));
        pages.put("/detail/html/weAbout.html", req -> html("关于我们", "社区服务平台，连接业主、物业与商家。"));
    }

    public CommunityServer start(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.start();
        return this;
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    /** The state as JSON text, read under the server's lock. */
    public synchronized String state(String key) {
        return state.get(key).toString();
    }

    public static void main(String[] args) throws IOException {
        CommunityServer server = new CommunityServer().start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Server stand-in at " + server.url());
    }

    private void handle(HttpExchange exchange) throws IOException {
        Req req = new Req();
        req.parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        byte[] body = exchange.getRequestBody().readAllBytes();
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            req.parse(new String(body, StandardCharsets.UTF_8));
        }
        String path = exchange.getRequestURI().getPath();
        String reply;
        String contentType = "application/json; charset=utf-8";
        int status = 200;
        synchronized (this) {
            if (api.containsKey(path)) {
                JsonObject json = new JsonObject();
                try {
                    JsonElement data = GSON.toJsonTree(api.get(path).handle(req));
                    json.addProperty("code", 200);
                    json.addProperty("msg", "操作成功");
                    json.add("data", data);
                } catch (Fail fail) {
                    json.addProperty("code", fail.code);
                    json.addProperty("msg", fail.getMessage());
                }
                reply = json.toString();
            } else if (rawApi.containsKey(path)) {
                try {
                    reply = rawApi.get(path).handle(req).toString();
                } catch (Fail fail) {
                    JsonObject json = new JsonObject();
                    json.addProperty("code", 0);
                    json.addProperty("msg", fail.getMessage());
                    reply = json.toString();
                }
            } else if (pages.containsKey(path)) {
                contentType = "text/html; charset=utf-8";
                try {
                    reply = (String) pages.get(path).handle(req);
                } catch (Fail fail) {
                    status = 404;
                    reply = html("", fail.getMessage());
                }
            } else {
                status = 404;
                reply = "{\"code\":404,\"msg\":\"接口不存在\"}";
            }
        }
        byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---------- helpers over the state ----------

    JsonArray list(String key) {
        return state.getAsJsonArray(key);
    }

    JsonObject find(String key, String field, int value) {
        for (JsonElement item : list(key)) {
            if (item.getAsJsonObject().get(field).getAsInt() == value) return item.getAsJsonObject();
        }
        return null;
    }

    JsonObject user(Req req, String field) throws Fail {
        JsonObject user = find("users", "id", req.num(field));
        if (user == null) throw new Fail(400, "用户不存在");
        return user;
    }

    int nextId(String key) {
        int max = 0;
        for (JsonElement item : list(key)) max = Math.max(max, item.getAsJsonObject().get("id").getAsInt());
        return max + 1;
    }

    /** One page of items, in the paged form ListEntity reads. */
    static JsonObject page(List<JsonObject> items, int page) {
        JsonObject result = new JsonObject();
        int lastPage = Math.max(1, (items.size() + PER_PAGE - 1) / PER_PAGE);
        JsonArray data = new JsonArray();
        for (int i = (page - 1) * PER_PAGE; i >= 0 && i < Math.min(items.size(), page * PER_PAGE); i++) data.add(items.get(i));
        result.addProperty("total", items.size());
        result.addProperty("per_page", PER_PAGE);
        result.addProperty("current_page", page);
        result.addProperty("last_page", lastPage);
        result.add("data", data);
        return result;
    }

    static String time(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    static String html(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><div>" + body + "</div></body></html>";
    }

    // ---------- endpoints ----------

    private Object login(Req req) throws Fail {
        for (JsonElement item : list("users")) {
            JsonObject user = item.getAsJsonObject();
            if (user.get("phone").getAsString().equals(req.str("phone"))) {
                if (!user.get("password").getAsString().equals(req.str("password"))) throw new Fail(400, "密码错误");
                JsonObject reply = user.deepCopy();
                reply.remove("password");
                return reply;
            }
        }
        throw new Fail(400, "该手机号未注册");
    }

    private Object addFeedback(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        int star = req.num("star");
        if (star < 1 || star > 4) throw new Fail(400, "请选择满意程度");
        if (req.str("text").trim().isEmpty()) throw new Fail(400, "请输入内容");
        JsonObject feedback = new JsonObject();
        feedback.addProperty("id", nextId("feedbacks"));
        feedback.addProperty("users_id", user.get("id").getAsInt());
        feedback.addProperty("communitys_id", req.num("cid"));
        feedback.addProperty("star", star);
        feedback.addProperty("text", req.str("text"));
        list("feedbacks").add(feedback);
        return null;
    }

    private Object notices(Req req) throws Fail {
        int community = req.num("id");
        List<JsonObject> notices = new ArrayList<>();
        for (JsonElement item : list("notices")) {
            JsonObject notice = item.getAsJsonObject();
            if (notice.get("communitys_id").getAsInt() != community) continue;
            JsonObject reply = notice.deepCopy();
            reply.addProperty("create_time_text", time(notice.get("create_time").getAsLong()));
            notices.add(reply);
        }
        notices.sort((a, b) -> Long.compare(b.get("create_time").getAsLong(), a.get("create_time").getAsLong()));
        return page(notices, Math.max(1, req.num("page")));
    }

    private Object noticePage(Req req) throws Fail {
        JsonObject notice = find("notices", "id", req.num("id"));
        if (notice == null) throw new Fail(404, "公告不存在");
        return html(notice.get("title").getAsString(), notice.get("maincontent").getAsString());
    }

    // ---------- doors and visitors ----------

    private Object doors(Req req) throws Fail {
        JsonObject user = user(req, "users_id");
        int community = req.num("communitys_id");
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 1);
        reply.addProperty("msg", "获取成功");
        reply.add("data1", doorsOf("gates", community, user));
        reply.add("data2", doorsOf("unit_doors", community, user));
        return reply;
    }

    private JsonArray doorsOf(String key, int community, JsonObject user) {
        JsonArray doors = new JsonArray();
        String communityName = find("communitys", "id", community).get("name").getAsString();
        for (JsonElement item : list(key)) {
            JsonObject door = item.getAsJsonObject();
            if (door.get("communitys_id").getAsInt() != community) continue;
            JsonObject reply = door.deepCopy();
            reply.addProperty("cname", communityName);
            if (key.equals("gates")) {
                reply.addProperty("gatesentry_id", door.get("id").getAsInt());
                reply.addProperty("noset", user.has("onekey_gate") && user.get("onekey_gate").getAsInt() == door.get("id").getAsInt() ? 1 : 0);
            }
            doors.add(reply);
        }
        return doors;
    }

    private JsonObject door(String device, int community) throws Fail {
        for (String key : new String[]{"gates", "unit_doors"}) {
            for (JsonElement item : list(key)) {
                JsonObject door = item.getAsJsonObject();
                if (door.get("device_id_hik").getAsString().equals(device) && door.get("communitys_id").getAsInt() == community) return door;
            }
        }
        throw new Fail(400, "门禁设备不存在");
    }

    /** Type 1 opens the door now; type 2 gives a password for it, valid for five minutes. */
    private Object unlock(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        JsonObject door = door(req.str("device_id_hik"), req.num("communitys_id"));
        if (!door.get("online").getAsBoolean()) throw new Fail(400, "设备离线，开门失败");
        if (req.num("type") == 2) {
            long window = System.currentTimeMillis() / 1000 / 300;
            int hash = (door.get("device_id_hik").getAsString() + ":" + user.get("id").getAsInt() + ":" + window).hashCode();
            JsonObject password = new JsonObject();
            password.addProperty("code", String.format("%06d", Math.floorMod(hash, 1000000)));
            return password;
        }
        JsonObject opening = new JsonObject();
        opening.addProperty("users_id", user.get("id").getAsInt());
        opening.addProperty("device_id_hik", door.get("device_id_hik").getAsString());
        opening.addProperty("time", System.currentTimeMillis() / 1000);
        list("openings").add(opening);
        return null;
    }

    private Object setOneKeyDoor(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        JsonObject gate = find("gates", "id", req.num("gate_id"));
        if (gate == null || gate.get("communitys_id").getAsInt() != req.num("communitys_id")) throw new Fail(400, "门禁不存在");
        user.addProperty("onekey_gate", gate.get("id").getAsInt());
        return null;
    }

    private Object oneKeyUnlock(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        JsonObject gate = user.has("onekey_gate") ? find("gates", "id", user.get("onekey_gate").getAsInt()) : null;
        if (gate == null || gate.get("communitys_id").getAsInt() != req.num("communitys_id")) {
            throw new Fail(400, "请先在门禁列表中设置默认门禁");
        }
        req.fields.put("device_id_hik", List.of(gate.get("device_id_hik").getAsString()));
        req.fields.put("type", List.of("1"));
        return unlock(req);
    }

    private Object visitors(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonArray visitors = new JsonArray();
        for (JsonElement item : list("visitors")) {
            JsonObject visitor = item.getAsJsonObject();
            if (visitor.get("users_id").getAsInt() == uid && visitor.get("gatesentry_id").getAsInt() == req.num("gatesentry_id")
                    && visitor.get("gatetype").getAsInt() == req.num("gatetype")) {
                visitors.add(visitor);
            }
        }
        return visitors;
    }

    private Object addVisitor(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        if (req.str("name").trim().isEmpty()) throw new Fail(400, "请输入访客姓名");
        if (!req.str("phone").matches("1\\d{10}")) throw new Fail(400, "请输入正确的手机号");
        long begin = req.lng("begintime");
        long end = req.lng("endtime");
        if (end <= begin) throw new Fail(400, "有效期错误");
        JsonObject visitor = new JsonObject();
        int id = nextId("visitors");
        visitor.addProperty("id", id);
        visitor.addProperty("users_id", uid);
        visitor.addProperty("gatesentry_id", req.num("gatesentry_id"));
        visitor.addProperty("gatetype", req.num("gatetype"));
        visitor.addProperty("name", req.str("name"));
        visitor.addProperty("phone", req.str("phone"));
        visitor.addProperty("begintime", begin);
        visitor.addProperty("endtime", end);
        visitor.addProperty("qrcode", qrcode(id));
        list("visitors").add(visitor);
        return null;
    }

    /** A new code from now, valid as long as the old one was. */
    private Object refreshVisitor(Req req) throws Fail {
        JsonObject visitor = find("visitors", "id", req.num("rid"));
        if (visitor == null) throw new Fail(400, "访客不存在");
        long now = System.currentTimeMillis() / 1000;
        long length = visitor.get("endtime").getAsLong() - visitor.get("begintime").getAsLong();
        visitor.addProperty("begintime", now);
        visitor.addProperty("endtime", now + length);
        visitor.addProperty("qrcode", qrcode(visitor.get("id").getAsInt()));
        return null;
    }

    private Object deleteVisitor(Req req) throws Fail {
        JsonObject visitor = find("visitors", "id", req.num("rid"));
        if (visitor == null) throw new Fail(400, "访客不存在");
        list("visitors").remove(visitor);
        return null;
    }

    private static String qrcode(int id) {
        return "VISITOR-" + id + "-" + UUID.randomUUID().toString().substring(0, 6);
    }
}
