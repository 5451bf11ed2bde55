/*
 * The server stand-in's account side: verification codes (printed, as an SMS would bring them),
 * registration, password reset, the user's details, avatar, nickname and phone, the customer
 * service phones, messages, and the door phone's call records (see CommunityServer).
 */
package com.rentetor.community.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentetor.community.server.CommunityServer.Fail;
import com.rentetor.community.server.CommunityServer.Req;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

class Account {
    private final CommunityServer s;
    private final Map<String, String> codes = new HashMap<>();
    private final Random random = new Random();

    Account(CommunityServer server) {
        s = server;
        s.account = this;
        s.api.put("/api/login/sendCode", this::sendCode);
        s.api.put("/api/login/regist", this::register);
        s.api.put("/api/login/forgetPass", this::resetPassword);
        s.api.put("/api/users/userDetail", req -> withoutPassword(s.user(req, "id")));
        s.api.put("/api/upload/uploadImg", this::uploadImage);
        s.api.put("/api/users/updateImage", req -> set(req, "image", req.str("image")));
        s.api.put("/api/users/updateNickName", this::updateNickName);
        s.api.put("/api/users/updatePhone", this::updatePhone);
        s.api.put("/api/users/getAllPhone", req -> s.list("services"));
        s.api.put("/api/users/notices", req -> s.where("messages", "users_id", s.user(req, "uid").get("id").getAsInt()));
        s.pages.put("/detail/html/messageDetail.html", this::messagePage);
        s.api.put("/api/forhik/pushHikVideoCall", this::pendingCall);
        s.api.put("/api/forhik/delHikVideoCall", this::deleteCall);
    }

    private static JsonObject withoutPassword(JsonObject user) {
        JsonObject reply = user.deepCopy();
        reply.remove("password");
        return reply;
    }

    private JsonObject byPhone(String phone) {
        for (JsonElement item : s.list("users")) {
            if (item.getAsJsonObject().get("phone").getAsString().equals(phone)) return item.getAsJsonObject();
        }
        return null;
    }

    private Object sendCode(Req req) throws Fail {
        String phone = req.str("phone").trim();
        if (!phone.matches("1\\d{10}")) throw new Fail(400, "手机号格式错误");
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("短信验证码 " + phone + ": " + code);
        return null;
    }

    /** The code last sent to a phone, as its SMS would show it. */
    String sentCode(String phone) {
        return codes.get(phone);
    }

    private void checkCode(Req req) throws Fail {
        if (!req.str("code").trim().equals(codes.get(req.str("phone").trim()))) throw new Fail(400, "验证码错误");
    }

    private static void checkPassword(Req req) throws Fail {
        if (!req.str("password").matches("\\S{6}")) throw new Fail(400, "请输入6位密码");
    }

    private Object register(Req req) throws Fail {
        if (byPhone(req.str("phone").trim()) != null) throw new Fail(400, "该手机号已注册");
        checkCode(req);
        checkPassword(req);
        if (s.find("communitys", "id", req.num("communitys_id")) == null) throw new Fail(400, "请选择小区");
        if (req.str("name").trim().isEmpty() || req.str("idcard").length() != 18) throw new Fail(400, "请填写姓名和身份证号");
        codes.remove(req.str("phone").trim());
        JsonObject user = new JsonObject();
        user.addProperty("id", s.nextId("users"));
        user.addProperty("phone", req.str("phone").trim());
        user.addProperty("password", req.str("password"));
        user.addProperty("name", req.str("name").trim());
        user.addProperty("idcard", req.str("idcard"));
        user.addProperty("image", "");
        user.addProperty("communitys_id", req.num("communitys_id"));
        user.addProperty("roles_id", 0);
        user.addProperty("shop_id", 0);
        user.addProperty("onum", req.num("onum"));
        user.addProperty("cnum", req.num("cnum"));
        s.list("users").add(user);
        return withoutPassword(user);
    }

    private Object resetPassword(Req req) throws Fail {
        JsonObject user = byPhone(req.str("phone").trim());
        if (user == null) throw new Fail(400, "该手机号未注册");
        checkCode(req);
        checkPassword(req);
        codes.remove(req.str("phone").trim());
        user.addProperty("password", req.str("password"));
        return withoutPassword(user);
    }

    private Object uploadImage(Req req) throws Fail {
        List<byte[]> files = req.files.get("file");
        if (files == null) throw new Fail(300, "请选择图片");
        JsonObject result = new JsonObject();
        result.addProperty("filePath", s.keep(req.fileNames.get("file").get(0), files.get(0)));
        return result;
    }

    private Object set(Req req, String field, String value) throws Fail {
        s.user(req, "id").addProperty(field, value);
        return null;
    }

    private Object updateNickName(Req req) throws Fail {
        String name = req.str("name");
        if (name.isEmpty() || name.length() > 15) throw new Fail(400, "昵称应为1至15个字");
        return set(req, "name", name);
    }

    private Object updatePhone(Req req) throws Fail {
        JsonObject user = s.user(req, "id");
        JsonObject owner = byPhone(req.str("phone").trim());
        if (owner != null && owner != user) throw new Fail(400, "该手机号已注册");
        checkCode(req);
        codes.remove(req.str("phone").trim());
        user.addProperty("phone", req.str("phone").trim());
        return null;
    }

    private Object messagePage(Req req) throws Fail {
        JsonObject message = s.find("messages", "id", req.num("id"));
        if (message == null) throw new Fail(404, "消息不存在");
        return CommunityServer.html(message.get("title").getAsString(), message.get("maincontent").getAsString());
    }

    // ---------- the door phone ----------

    /**
     * The door station at a unit door calls a room of its unit: the record the app's poll finds for
     * each user of that room. Gives the door station's device serial.
     */
    String call(int houseId) {
        JsonObject house = s.find("houses", "id", houseId);
        JsonObject door = s.find("unit_doors", "unit_id", house.get("unit_id").getAsInt());
        String serial = door.get("device_id_hik").getAsString();
        String room = house.get("name").getAsString();
        JsonObject payload = new JsonObject();
        payload.addProperty("deviceSerial", serial);
        payload.addProperty("unitType", "outdoor");
        payload.addProperty("periodNumber", "1");
        payload.addProperty("buildingNumber", String.valueOf(house.get("number_id").getAsInt()));
        payload.addProperty("unitNumber", String.valueOf(house.get("unit_id").getAsInt()));
        payload.addProperty("floorNumber", room.substring(0, room.length() - 2));
        payload.addProperty("roomNumber", String.valueOf(Integer.parseInt(room.substring(room.length() - 2))));
        for (JsonElement link : s.where("house_users", "houses_id", houseId)) {
            if (link.getAsJsonObject().get("status").getAsInt() != 1) continue;
            int rid = s.nextId("calls");
            JsonObject call = new JsonObject();
            call.addProperty("id", rid);
            call.addProperty("rid", rid);
            call.addProperty("users_id", link.getAsJsonObject().get("users_id").getAsInt());
            call.addProperty("code", serial);
            call.addProperty("device_id_hik", serial);
            call.addProperty("device_serial", serial);
            call.addProperty("name", door.get("nname").getAsString() + door.get("name").getAsString());
            call.addProperty("types", 1);
            call.addProperty("payloads", payload.toString());
            s.list("calls").add(call);
        }
        return serial;
    }

    private Object pendingCall(Req req) throws Fail {
        JsonObject call = s.find("calls", "users_id", s.user(req, "uid").get("id").getAsInt());
        return call == null ? new JsonObject() : call;
    }

    private Object deleteCall(Req req) throws Fail {
        int rid = req.num("rid");
        s.list("calls").asList().removeIf(call -> call.getAsJsonObject().get("rid").getAsInt() == rid);
        return null;
    }
}
