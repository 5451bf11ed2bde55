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
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Predicate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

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

    /** A request's fields, from the query and a form or multipart body, and its files. */
    static class Req {
        final Map<String, List<String>> fields = new HashMap<>();
        final Map<String, List<byte[]>> files = new HashMap<>();
        final Map<String, List<String>> fileNames = new HashMap<>();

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

        /** A multipart/form-data body: each part is a field, or a file when it has a filename. */
        void parseMultipart(byte[] body, String boundary) {
            String text = new String(body, StandardCharsets.ISO_8859_1);
            String delimiter = "--" + boundary;
            for (String part : text.split(delimiter)) {
                int headerEnd = part.indexOf("\r\n\r\n");
                if (headerEnd < 0) continue;
                String headers = new String(part.substring(0, headerEnd).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
                String content = part.substring(headerEnd + 4, part.length() - 2);
                Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(headers);
                Matcher file = Pattern.compile("filename=\"([^\"]*)\"").matcher(headers);
                if (!name.find()) continue;
                if (file.find()) {
                    files.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(content.getBytes(StandardCharsets.ISO_8859_1));
                    fileNames.computeIfAbsent(name.group(1), k -> new ArrayList<>()).add(file.group(1));
                } else {
                    fields.computeIfAbsent(name.group(1), k -> new ArrayList<>())
                            .add(new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
                }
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
    final Map<String, Endpoint> api = new HashMap<>();
    /** Paths that answer in a form of their own, not {code, msg, data}. */
    private final Map<String, Endpoint> rawApi = new HashMap<>();
    final Map<String, Endpoint> pages = new HashMap<>();
    /** Uploaded files by the path they are served under. */
    private final Map<String, byte[]> uploads = new ConcurrentHashMap<>();
    private HttpServer http;
    Account account;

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
        api.put("/api/house/communitys", req -> list("communitys"));
        api.put("/api/house/numbers", req -> where("numbers", "communitys_id", req.num("id")));
        api.put("/api/house/unit", req -> where("units", "number_id", req.num("id")));
        api.put("/api/house/houses", req -> where("houses", "unit_id", req.num("id")));
        api.put("/api/house/auth", this::authHouse);
        api.put("/api/house/authCard", this::authOwner);
        api.put("/api/users/house", this::myHouses);
        api.put("/api/users/setCommunitys", this::setDefaultCommunity);
        api.put("/api/users/houseDetail", this::houseDetail);
        api.put("/api/users/houseCheck", this::approveTenant);
        api.put("/api/users/houseDelUser", this::deleteTenant);
        api.put("/api/house/getHouse", this::feeHouses);
        api.put("/api/house/housePay", this::feeDetail);
        api.put("/api/order/createOrderNoGoods", this::createFeeOrder);
        api.put("/api/pays/orderPay", this::payFeeOrder);
        api.put("/api/house/payList", this::feePayments);
        api.put("/api/upload/uploadImgs", this::uploadImages);
        api.put("/api/order/repair", this::addRepair);
        api.put("/api/users/repairOrder", this::repairOrders);
        api.put("/api/users/repairDetail", this::repairDetail);
        api.put("/api/users/repairComment", this::rateRepair);
        api.put("/api/rent/infoList", this::posts);
        api.put("/api/rent/infoDetail", req -> post(find("posts", "id", req.num("id")), user(req, "uid").get("id").getAsInt()));
        api.put("/api/rent/rentComments", this::postComments);
        api.put("/api/rent/addGoodComment", req -> like(req, true));
        api.put("/api/rent/cancelGoodComment", req -> like(req, false));
        api.put("/api/rent/addRentComment", this::addPostComment);
        api.put("/api/rent/addInfo", this::addPost);
        api.put("/api/users/myRentList", this::myPosts);
        pages.put("/groupbuy/my_reply.html", this::myReplyPage);
        api.put("/api/active/lists", this::activities);
        pages.put("/detail/html/activityDetail.html", this::activityPage);
        api.put("/api/active/report", this::signUp);
        new Market(this);
        new Business(this);
        new Account(this);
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

    /** The door station at the house's unit door calls the house; gives the call's device serial. */
    public synchronized String callHouse(int houseId) {
        return account.call(houseId);
    }

    /** The verification code last sent to the phone, as its SMS would bring it. */
    public synchronized String sentCode(String phone) {
        return account.sentCode(phone);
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
        } else if (type != null && type.startsWith("multipart/form-data")) {
            req.parseMultipart(body, type.substring(type.indexOf("boundary=") + 9));
        }
        String path = exchange.getRequestURI().getPath();
        if (uploads.containsKey(path)) {
            byte[] file = uploads.get(path);
            exchange.sendResponseHeaders(200, file.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(file);
            }
            return;
        }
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

    JsonArray where(String key, String field, int value) {
        JsonArray items = new JsonArray();
        for (JsonElement item : list(key)) {
            if (item.getAsJsonObject().get(field).getAsInt() == value) items.add(item);
        }
        return items;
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

    // ---------- houses, identity and property fees ----------

    private static final String[] ROLE_NAMES = {"", "", "租户", "", "业主"};

    private JsonObject house(int id) throws Fail {
        JsonObject house = find("houses", "id", id);
        if (house == null) throw new Fail(400, "房屋不存在");
        return house;
    }

    /** "1号楼-1单元-101" */
    private String houseName(JsonObject house) {
        return find("numbers", "id", house.get("number_id").getAsInt()).get("name").getAsString() + "-"
                + find("units", "id", house.get("unit_id").getAsInt()).get("name").getAsString() + "-"
                + house.get("name").getAsString();
    }

    private String communityName(JsonObject house) {
        return find("communitys", "id", house.get("communitys_id").getAsInt()).get("name").getAsString();
    }

    private JsonObject link(int house, int user) {
        for (JsonElement item : where("house_users", "houses_id", house)) {
            if (item.getAsJsonObject().get("users_id").getAsInt() == user) return item.getAsJsonObject();
        }
        return null;
    }

    private void addLink(int house, int user, int role, int status) {
        JsonObject link = new JsonObject();
        link.addProperty("id", nextId("house_users"));
        link.addProperty("houses_id", house);
        link.addProperty("users_id", user);
        link.addProperty("roles_id", role);
        link.addProperty("status", status);
        list("house_users").add(link);
        if (status == 1) approve(link);
    }

    /** An approved link makes a user of no role yet (0 or 5) a resident in the link's role. */
    private void approve(JsonObject link) {
        link.addProperty("status", 1);
        JsonObject user = find("users", "id", link.get("users_id").getAsInt());
        int role = user.get("roles_id").getAsInt();
        if (role == 0 || role == 5) user.addProperty("roles_id", link.get("roles_id").getAsInt());
    }

    private void requireOwner(int house, int user) throws Fail {
        JsonObject link = link(house, user);
        if (link == null || link.get("roles_id").getAsInt() != 4 || link.get("status").getAsInt() != 1) {
            throw new Fail(300, "只有业主可以管理住户");
        }
    }

    /** An owner whose phone is the one the house was registered with is in; others (400) prove it by name. */
    private Object authHouse(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        JsonObject house = house(req.num("hid"));
        int uid = user.get("id").getAsInt();
        if (link(house.get("id").getAsInt(), uid) != null) throw new Fail(300, "您已添加过该房屋");
        switch (req.num("role")) {
            case 4:
                if (!house.get("phone").getAsString().equals(user.get("phone").getAsString())) {
                    throw new Fail(400, "您的手机号与产权人预留的手机号不一致");
                }
                addLink(house.get("id").getAsInt(), uid, 4, 1);
                return null;
            case 2:
                addLink(house.get("id").getAsInt(), uid, 2, 0);
                return null;
            default:
                throw new Fail(300, "身份错误");
        }
    }

    private Object authOwner(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonObject house = house(req.num("hid"));
        if (!house.get("user_name").getAsString().equals(req.str("name").trim())) throw new Fail(400, "产权人姓名不正确");
        JsonObject link = link(house.get("id").getAsInt(), uid);
        if (link != null) list("house_users").remove(link);
        addLink(house.get("id").getAsInt(), uid, 4, 1);
        return "认证成功";
    }

    private List<JsonObject> approvedHouses(int uid) throws Fail {
        List<JsonObject> houses = new ArrayList<>();
        for (JsonElement item : where("house_users", "users_id", uid)) {
            JsonObject link = item.getAsJsonObject();
            if (link.get("status").getAsInt() != 1) continue;
            JsonObject house = house(link.get("houses_id").getAsInt()).deepCopy();
            house.addProperty("roles_id", link.get("roles_id").getAsInt());
            houses.add(house);
        }
        return houses;
    }

    private Object myHouses(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        Map<Integer, JsonObject> byCommunity = new LinkedHashMap<>();
        for (JsonObject house : approvedHouses(user.get("id").getAsInt())) {
            int cid = house.get("communitys_id").getAsInt();
            JsonObject community = byCommunity.get(cid);
            if (community == null) {
                community = new JsonObject();
                community.addProperty("communityId", cid);
                community.addProperty("communityName", communityName(house));
                community.addProperty("is_default", user.get("communitys_id").getAsInt() == cid ? 1 : 0);
                community.add("house", new JsonArray());
                byCommunity.put(cid, community);
            }
            JsonObject item = new JsonObject();
            item.addProperty("id", house.get("id").getAsInt());
            item.addProperty("houseName", houseName(house));
            item.addProperty("roles_id", house.get("roles_id").getAsInt());
            item.addProperty("houseRole", ROLE_NAMES[house.get("roles_id").getAsInt()]);
            community.getAsJsonArray("house").add(item);
        }
        return byCommunity.values();
    }

    private Object setDefaultCommunity(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        int cid = req.num("cid");
        for (JsonObject house : approvedHouses(user.get("id").getAsInt())) {
            if (house.get("communitys_id").getAsInt() == cid) {
                user.addProperty("communitys_id", cid);
                return null;
            }
        }
        throw new Fail(300, "您在该小区没有房屋");
    }

    private JsonObject member(JsonObject link) {
        JsonObject user = find("users", "id", link.get("users_id").getAsInt());
        JsonObject member = new JsonObject();
        member.addProperty("id", String.valueOf(link.get("id").getAsInt()));
        member.addProperty("uid", String.valueOf(user.get("id").getAsInt()));
        member.addProperty("roles_id", link.get("roles_id").getAsInt());
        member.addProperty("role", ROLE_NAMES[link.get("roles_id").getAsInt()]);
        member.addProperty("name", user.get("name").getAsString());
        member.addProperty("img", user.get("image").getAsString());
        member.addProperty("phone", user.get("phone").getAsString());
        member.addProperty("status", link.get("status").getAsInt());
        return member;
    }

    private Object houseDetail(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonObject house = house(req.num("id"));
        JsonObject mine = link(house.get("id").getAsInt(), uid);
        if (mine == null || mine.get("status").getAsInt() != 1) throw new Fail(300, "您不是该房屋的住户");
        JsonObject detail = new JsonObject();
        detail.addProperty("communityName", communityName(house));
        detail.addProperty("numberName", find("numbers", "id", house.get("number_id").getAsInt()).get("name").getAsString());
        detail.addProperty("unitName", find("units", "id", house.get("unit_id").getAsInt()).get("name").getAsString());
        detail.addProperty("houseName", house.get("name").getAsString());
        detail.add("myInfo", member(mine));
        JsonArray others = new JsonArray();
        for (JsonElement item : where("house_users", "houses_id", house.get("id").getAsInt())) {
            if (item != mine) others.add(member(item.getAsJsonObject()));
        }
        detail.add("houseUser", others);
        return detail;
    }

    private JsonObject memberLink(Req req) throws Fail {
        JsonObject link = find("house_users", "id", req.num("id"));
        if (link == null || link.get("houses_id").getAsInt() != req.num("hid")) throw new Fail(300, "住户不存在");
        return link;
    }

    private Object approveTenant(Req req) throws Fail {
        requireOwner(req.num("hid"), user(req, "ouid").get("id").getAsInt());
        approve(memberLink(req));
        return null;
    }

    private Object deleteTenant(Req req) throws Fail {
        requireOwner(req.num("hid"), user(req, "uid").get("id").getAsInt());
        list("house_users").remove(memberLink(req));
        return null;
    }

    private Object feeHouses(Req req) throws Fail {
        JsonArray houses = new JsonArray();
        for (JsonObject house : approvedHouses(user(req, "uid").get("id").getAsInt())) {
            JsonObject item = new JsonObject();
            item.addProperty("id", house.get("id").getAsInt());
            item.addProperty("communityName", communityName(house));
            item.addProperty("houseName", houseName(house));
            houses.add(item);
        }
        return houses;
    }

    /** The fee for some months: area x fee per ㎡ and month x months. */
    private static String fee(JsonObject house, int months) {
        return new BigDecimal(house.get("area").getAsString()).multiply(new BigDecimal(house.get("fee").getAsString()))
                .multiply(BigDecimal.valueOf(months)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    private Object feeDetail(Req req) throws Fail {
        JsonObject house = house(req.num("hid"));
        JsonObject detail = new JsonObject();
        for (String field : new String[]{"id", "name", "number_id", "unit_id", "communitys_id", "area", "fee"}) detail.add(field, house.get(field));
        detail.addProperty("endTime", house.get("end_time").getAsString());
        JsonObject price = new JsonObject();
        for (int months : new int[]{1, 3, 6, 12}) price.addProperty(String.valueOf(months), fee(house, months));
        detail.add("price", price);
        return detail;
    }

    private Object createFeeOrder(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonObject house = house(req.num("id"));
        int months = req.num("month");
        if (months != 1 && months != 3 && months != 6 && months != 12) throw new Fail(300, "缴费月数错误");
        if (!fee(house, months).equals(req.str("money"))) throw new Fail(300, "缴费金额错误");
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId("fee_orders"));
        order.addProperty("users_id", uid);
        order.addProperty("houses_id", house.get("id").getAsInt());
        order.addProperty("month", months);
        order.addProperty("money", req.str("money"));
        order.addProperty("paid", false);
        list("fee_orders").add(order);
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", order.get("id").getAsInt());
        return reply;
    }

    private Object payFeeOrder(Req req) throws Fail {
        JsonObject order = find("fee_orders", "id", req.num("orderId"));
        if (order == null || order.get("paid").getAsBoolean()) throw new Fail(300, "订单不存在或已支付");
        return payment(req.str("type"), "fee-" + order.get("id").getAsInt(), order.get("money").getAsString());
    }

    /** What a payment app needs to pay an order: a signed string for Alipay, PayReq's fields for WeChat. */
    static Object payment(String type, String orderNo, String money) throws Fail {
        String nonce = UUID.randomUUID().toString().replace("-", "");
        if (type.equals("alipay")) {
            // The sign here is the hex of Java's String.hashCode over the order number, amount and
            // nonce. Alipay differs: its app order strings are signed with the merchant's RSA key
            // over the sorted parameters.
            return "out_trade_no=" + orderNo + "&total_amount=" + money + "&nonce=" + nonce + "&sign=" + Integer.toHexString((orderNo + money + nonce).hashCode());
        }
        if (!type.equals("wechat")) throw new Fail(300, "支付方式错误");
        JsonObject info = new JsonObject();
        info.addProperty("appid", "wx-stand-in");
        info.addProperty("partnerid", "1900000000");
        info.addProperty("prepayid", "wx" + orderNo + nonce.substring(0, 8));
        info.addProperty("package", "Sign=WXPay");
        info.addProperty("noncestr", nonce);
        info.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        // The sign here is the hex of String.hashCode over the order number and nonce. WeChat Pay
        // differs: it signs all of these fields, sorted as key=value pairs, with the merchant's
        // API key by MD5 or HMAC-SHA256.
        info.addProperty("sign", Integer.toHexString((orderNo + nonce).hashCode()));
        return info;
    }

    private Object feePayments(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        int hid = req.fields.containsKey("hid") ? req.num("hid") : 0;
        JsonArray records = new JsonArray();
        for (JsonElement item : where("fee_payments", "users_id", uid)) {
            JsonObject payment = item.getAsJsonObject();
            if (hid != 0 && payment.get("houses_id").getAsInt() != hid) continue;
            JsonObject house = house(payment.get("houses_id").getAsInt());
            JsonObject record = new JsonObject();
            record.addProperty("id", payment.get("id").getAsInt());
            record.addProperty("money", payment.get("money").getAsString());
            record.addProperty("pay_time", payment.get("pay_time").getAsString());
            record.addProperty("pay_time_text", time(payment.get("pay_time").getAsLong()));
            record.addProperty("cname", communityName(house));
            record.addProperty("bname", find("numbers", "id", house.get("number_id").getAsInt()).get("name").getAsString());
            record.addProperty("uname", find("units", "id", house.get("unit_id").getAsInt()).get("name").getAsString());
            record.addProperty("hname", house.get("name").getAsString());
            record.addProperty("is_pay", "1");
            record.addProperty("is_pay_text", "已支付");
            records.add(record);
        }
        return records;
    }

    // ---------- uploads and repairs ----------

    /** Keeps each file and answers the paths it is served under, in order. */
    private Object uploadImages(Req req) throws Fail {
        List<byte[]> files = req.files.get("files[]");
        if (files == null) throw new Fail(300, "请选择图片");
        JsonArray paths = new JsonArray();
        for (int i = 0; i < files.size(); i++) {
            paths.add(keep(req.fileNames.get("files[]").get(i), files.get(i)));
        }
        return paths;
    }

    /** Keeps an uploaded file and gives the path it is served under. */
    String keep(String name, byte[] file) {
        String path = "/uploads/images/" + UUID.randomUUID() + name.substring(Math.max(0, name.lastIndexOf('.')));
        uploads.put(path, file);
        return path;
    }

    public byte[] upload(String path) {
        return uploads.get(path);
    }

    private Object addRepair(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonObject link = link(req.num("hid"), uid);
        if (link == null || link.get("status").getAsInt() != 1 || house(req.num("hid")).get("communitys_id").getAsInt() != req.num("cid")) {
            throw new Fail(300, "请选择您的房屋");
        }
        for (String field : new String[]{"name", "tel", "deal_time", "content"}) {
            if (req.str(field).trim().isEmpty()) throw new Fail(300, "请填写完整的报修信息");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", nextId("repair_orders"));
        order.addProperty("users_id", uid);
        order.addProperty("communitys_id", req.num("cid"));
        order.addProperty("houses_id", req.num("hid"));
        for (String field : new String[]{"name", "tel", "deal_time", "content", "img"}) order.addProperty(field, req.str(field));
        order.addProperty("status", 1);
        order.addProperty("create_time", System.currentTimeMillis() / 1000);
        list("repair_orders").add(order);
        return null;
    }

    private JsonObject repairRow(JsonObject order) throws Fail {
        JsonObject house = house(order.get("houses_id").getAsInt());
        JsonObject row = new JsonObject();
        row.addProperty("id", order.get("id").getAsInt());
        row.addProperty("maincontent", order.get("content").getAsString());
        row.addProperty("status", order.get("status").getAsInt());
        row.addProperty("createTime", time(order.get("create_time").getAsLong()));
        row.addProperty("dealTime", order.get("deal_time").getAsString());
        row.addProperty("houseName", communityName(house) + "-" + houseName(house));
        return row;
    }

    /** The user's orders of one status, newest first; the finished tab holds the rated ones too. */
    private Object repairOrders(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        int type = req.num("type");
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement item : where("repair_orders", "users_id", uid)) {
            int status = item.getAsJsonObject().get("status").getAsInt();
            if (status == type || type == 4 && status == 5) orders.add(repairRow(item.getAsJsonObject()));
        }
        orders.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return page(orders, Math.max(1, req.num("page")));
    }

    private JsonObject repairOrder(Req req) throws Fail {
        JsonObject order = find("repair_orders", "id", req.num("id"));
        if (order == null || order.get("users_id").getAsInt() != user(req, "uid").get("id").getAsInt()) throw new Fail(300, "报修单不存在");
        return order;
    }

    private Object repairDetail(Req req) throws Fail {
        JsonObject order = repairOrder(req);
        JsonObject detail = repairRow(order);
        detail.addProperty("house", detail.get("houseName").getAsString());
        detail.addProperty("user", order.get("name").getAsString());
        detail.addProperty("phone", order.get("tel").getAsString());
        detail.addProperty("images", order.get("img").getAsString());
        for (String field : new String[]{"repairUser", "repairPhone", "comment", "stars"}) {
            if (order.has(field)) detail.add(field, order.get(field));
        }
        return detail;
    }

    private Object rateRepair(Req req) throws Fail {
        JsonObject order = repairOrder(req);
        if (order.get("status").getAsInt() != 4) throw new Fail(300, "该报修单不能评价");
        int stars = req.num("stars");
        if (stars < 1 || stars > 5 || req.str("comment").trim().isEmpty()) throw new Fail(300, "请填写评分和评价");
        order.addProperty("stars", stars);
        order.addProperty("comment", req.str("comment"));
        order.addProperty("status", 5);
        return null;
    }

    // ---------- posts and activities ----------

    private JsonObject brief(String key, int id, String... fields) {
        JsonObject item = find(key, "id", id);
        JsonObject brief = new JsonObject();
        brief.addProperty("id", id);
        for (String field : fields) brief.add(field, item.get(field));
        return brief;
    }

    /** A post as the list and the detail show it, for the user who asks. */
    private JsonObject post(JsonObject post, int uid) throws Fail {
        if (post == null) throw new Fail(300, "帖子不存在");
        int id = post.get("id").getAsInt();
        JsonObject reply = new JsonObject();
        reply.addProperty("id", id);
        reply.addProperty("communitys_id", post.get("communitys_id").getAsInt());
        reply.addProperty("introcontent", post.get("intro").getAsString());
        reply.addProperty("listimages", post.get("images").getAsString());
        reply.addProperty("label", post.get("label").getAsString());
        reply.addProperty("create_time", post.get("create_time").getAsInt());
        reply.addProperty("create_time_text", time(post.get("create_time").getAsLong()));
        reply.add("communitys", brief("communitys", post.get("communitys_id").getAsInt(), "name"));
        reply.add("users", brief("users", post.get("users_id").getAsInt(), "name", "image"));
        JsonArray likes = where("post_likes", "posts_id", id);
        reply.addProperty("goodcomment", likes.size());
        boolean liked = false;
        for (JsonElement like : likes) liked |= like.getAsJsonObject().get("users_id").getAsInt() == uid;
        reply.addProperty("goodcommentstatus", liked ? 1 : 0);
        reply.addProperty("commentnum", where("post_comments", "posts_id", id).size());
        if (post.has("price")) {
            reply.add("price", post.get("price"));
            reply.add("cate", post.get("cname"));
        }
        return reply;
    }

    private List<JsonObject> postsWhere(Predicate<JsonObject> test, int uid) throws Fail {
        List<JsonObject> posts = new ArrayList<>();
        for (JsonElement item : list("posts")) {
            if (test.test(item.getAsJsonObject())) posts.add(post(item.getAsJsonObject(), uid));
        }
        posts.sort((a, b) -> Integer.compare(b.get("create_time").getAsInt(), a.get("create_time").getAsInt()));
        return posts;
    }

    /** By kind (0 all); of one community with cid, else of all, less those kept to their own community. */
    private Object posts(Req req) throws Fail {
        JsonObject user = user(req, "uid");
        int type = req.num("type");
        Integer cid = req.fields.containsKey("cid") ? req.num("cid") : null;
        int home = user.get("communitys_id").getAsInt();
        List<JsonObject> posts = postsWhere(post -> {
            int community = post.get("communitys_id").getAsInt();
            boolean kind = type <= 0 || post.get("type").getAsInt() == type;
            boolean place = cid != null ? community == cid : community == home || post.get("dis").getAsInt() == 0;
            return kind && place;
        }, user.get("id").getAsInt());
        JsonObject reply = new JsonObject();
        reply.add("ads", list("ads").get(0));
        reply.add("lists", page(posts, Math.max(1, req.num("page"))));
        return reply;
    }

    private Object myPosts(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        return page(postsWhere(post -> post.get("users_id").getAsInt() == uid, uid), Math.max(1, req.num("page")));
    }

    private Object postComments(Req req) throws Fail {
        List<JsonObject> comments = new ArrayList<>();
        for (JsonElement item : where("post_comments", "posts_id", req.num("rid"))) {
            JsonObject comment = item.getAsJsonObject();
            JsonObject reply = new JsonObject();
            reply.addProperty("id", comment.get("id").getAsInt());
            reply.addProperty("rent_id", comment.get("posts_id").getAsInt());
            reply.addProperty("users_id", comment.get("users_id").getAsInt());
            reply.addProperty("comment", comment.get("comment").getAsString());
            reply.addProperty("create_time", comment.get("create_time").getAsInt());
            reply.addProperty("create_time_text", time(comment.get("create_time").getAsLong()));
            reply.add("users", brief("users", comment.get("users_id").getAsInt(), "name", "image"));
            comments.add(reply);
        }
        comments.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return page(comments, Math.max(1, req.num("page")));
    }

    private Object like(Req req, boolean like) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        int id = req.num("rid");
        if (find("posts", "id", id) == null) throw new Fail(300, "帖子不存在");
        JsonObject mine = null;
        for (JsonElement item : where("post_likes", "posts_id", id)) {
            if (item.getAsJsonObject().get("users_id").getAsInt() == uid) mine = item.getAsJsonObject();
        }
        if (like == (mine != null)) throw new Fail(300, like ? "您已赞过" : "您还没有赞过");
        if (like) {
            JsonObject item = new JsonObject();
            item.addProperty("posts_id", id);
            item.addProperty("users_id", uid);
            list("post_likes").add(item);
        } else {
            list("post_likes").remove(mine);
        }
        return null;
    }

    private Object addPostComment(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        if (find("posts", "id", req.num("rid")) == null) throw new Fail(300, "帖子不存在");
        if (req.str("cmt").trim().isEmpty()) throw new Fail(300, "请输入评论");
        JsonObject comment = new JsonObject();
        comment.addProperty("id", nextId("post_comments"));
        comment.addProperty("posts_id", req.num("rid"));
        comment.addProperty("users_id", uid);
        comment.addProperty("comment", req.str("cmt"));
        comment.addProperty("create_time", System.currentTimeMillis() / 1000);
        list("post_comments").add(comment);
        return null;
    }

    private Object addPost(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        int type = req.num("type");
        if (type != 1 && type != 2 && type != 4) throw new Fail(300, "帖子类型错误");
        if (req.str("intro").trim().isEmpty()) throw new Fail(300, "请输入内容");
        JsonObject post = new JsonObject();
        post.addProperty("id", nextId("posts"));
        post.addProperty("users_id", uid);
        post.addProperty("communitys_id", req.num("cid"));
        post.addProperty("type", type);
        post.addProperty("intro", req.str("intro"));
        post.addProperty("images", req.str("images"));
        post.addProperty("label", req.str("label"));
        post.addProperty("dis", req.num("dis"));
        if (type == 4) {
            if (req.str("price").isEmpty() || req.str("cname").isEmpty() || req.num("newtype") == 0) throw new Fail(300, "请填写完整的商品信息");
            post.addProperty("price", req.str("price"));
            post.addProperty("newtype", req.num("newtype"));
            post.addProperty("cname", req.str("cname"));
        }
        post.addProperty("create_time", System.currentTimeMillis() / 1000);
        list("posts").add(post);
        return null;
    }

    /** The user's comments with their posts; with none, the page tells the app it is empty. */
    private Object myReplyPage(Req req) throws Fail {
        StringBuilder body = new StringBuilder();
        for (JsonElement item : where("post_comments", "users_id", user(req, "id").get("id").getAsInt())) {
            JsonObject comment = item.getAsJsonObject();
            body.append("<p>").append(comment.get("comment").getAsString()).append(" —— ")
                    .append(find("posts", "id", comment.get("posts_id").getAsInt()).get("intro").getAsString()).append("</p>");
        }
        if (body.length() == 0) body.append("<script>android.onEmpty();</script>");
        return html("我的回复", body.toString());
    }

    private Object activities(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        List<JsonObject> activities = new ArrayList<>();
        for (JsonElement item : where("activities", "communitys_id", req.num("cid"))) {
            JsonObject activity = item.getAsJsonObject().deepCopy();
            activity.addProperty("communitys_id", String.valueOf(activity.get("communitys_id").getAsInt()));
            activity.addProperty("signed", signUp(activity.get("id").getAsInt(), uid) != null ? 1 : 0);
            activities.add(activity);
        }
        return page(activities, Math.max(1, req.num("page")));
    }

    private JsonObject signUp(int activity, int uid) {
        for (JsonElement item : where("activity_signups", "activities_id", activity)) {
            if (item.getAsJsonObject().get("users_id").getAsInt() == uid) return item.getAsJsonObject();
        }
        return null;
    }

    private Object activityPage(Req req) throws Fail {
        JsonObject activity = find("activities", "id", req.num("id"));
        if (activity == null) throw new Fail(404, "活动不存在");
        return html(activity.get("name").getAsString(), activity.get("start_time_text").getAsString() + "<br>"
                + activity.get("maincontent").getAsString() + "<br>已报名 " + where("activity_signups", "activities_id", req.num("id")).size() + " 户");
    }

    private Object signUp(Req req) throws Fail {
        int uid = user(req, "uid").get("id").getAsInt();
        JsonObject activity = find("activities", "id", req.num("aid"));
        if (activity == null) throw new Fail(300, "活动不存在");
        if (activity.get("reportstatus").getAsInt() != 1 || activity.get("status").getAsInt() == 2 || activity.get("report_expired").getAsInt() == 1) {
            throw new Fail(300, "该活动已停止报名");
        }
        if (signUp(activity.get("id").getAsInt(), uid) != null) throw new Fail(300, "您已报名该活动");
        if (req.str("name").isEmpty() || !req.str("tel").matches("1\\d{10}") || req.num("num") < 1) throw new Fail(300, "请填写正确的报名信息");
        JsonObject signUp = new JsonObject();
        signUp.addProperty("activities_id", activity.get("id").getAsInt());
        signUp.addProperty("users_id", uid);
        signUp.addProperty("name", req.str("name"));
        signUp.addProperty("tel", req.str("tel"));
        signUp.addProperty("num", req.num("num"));
        list("activity_signups").add(signUp);
        return null;
    }
}
