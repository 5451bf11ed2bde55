/*
 * The server stand-in's market: goods and shops, the cart, checkout, goods orders through
 * shipping, receipt, refunds and ratings (see CommunityServer).
 */
package com.rentetor.community.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentetor.community.server.CommunityServer.Fail;
import com.rentetor.community.server.CommunityServer.Req;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Market {
    private static final String IMG_HOST = "https://api.community.example";
    private final CommunityServer s;

    Market(CommunityServer server) {
        s = server;
        s.api.put("/api/index/banner", req -> s.where("banners", "bannertype_id", req.num("id")));
        s.api.put("/api/goods/category", req -> s.list("admincates"));
        s.api.put("/api/goods/indexCategoryGoods", this::categoriesWithGoods);
        s.api.put("/api/goods/shopCategory", this::shopCategories);
        s.api.put("/api/goods/indexCategoryGoodsDetail", this::categoryGoods);
        s.api.put("/api/shop/getShopsList", this::shops);
        s.pages.put("/groupbuy/goods_detail.html", this::goodsPage);
        s.pages.put("/groupbuy/shop_detail.html", this::shopPage);
        s.api.put("/api/cart/getTotal", this::cartTotal);
        s.api.put("/api/cart/saveCart", this::saveCart);
        s.api.put("/api/cart/getList", this::cart);
        s.api.put("/api/cart/delCart", this::deleteFromCart);
        s.api.put("/api/users/getAddressList", req -> s.where("addresses", "users_id", s.user(req, "users_id").get("id").getAsInt()));
        s.api.put("/api/users/addAddress", req -> saveAddress(req, null));
        s.api.put("/api/users/editAddress", req -> saveAddress(req, address(req, req.num("id"))));
        s.api.put("/api/users/delAddress", this::deleteAddress);
        s.api.put("/api/order/preOrder", this::preOrder);
        s.api.put("/api/order/createOrder", this::createOrder);
        s.api.put("/api/order/createOrderByGoods", this::createOrderByGoods);
        s.api.put("/api/pays/goodsOrderPay", this::payOrders);
        s.api.put("/api/order/orderList", req -> orders(req, "users_id", s.user(req, "uid").get("id").getAsInt()));
        s.api.put("/api/shop/orderList", req -> orders(req, "shop_id", req.num("sid")));
        s.api.put("/api/order/orderDetail", req -> orderDetail(order(req.num("id"), "users_id", s.user(req, "uid").get("id").getAsInt())));
        s.api.put("/api/shop/orderDetail", req -> orderDetail(order(req.num("id"), "shop_id", req.num("sid"))));
        s.api.put("/api/users/confirm", req -> move(order(req.num("id"), "users_id", s.user(req, "uid").get("id").getAsInt()), 3, 4));
        s.api.put("/api/order/refundGoods", this::requestRefund);
        s.api.put("/api/users/orderComment", this::rate);
        s.api.put("/api/shop/send", this::shopSend);
    }

    // ---------- goods and shops ----------

    private JsonObject shop(int id) throws Fail {
        JsonObject shop = s.find("shops", "id", id);
        if (shop == null) throw new Fail(300, "店铺不存在");
        return shop;
    }

    private boolean serves(JsonObject shop, int community) {
        return Arrays.asList(shop.get("communitys").getAsString().split(",")).contains(String.valueOf(community));
    }

    private JsonObject goods(int id) throws Fail {
        JsonObject goods = s.find("goods", "id", id);
        if (goods == null) throw new Fail(300, "商品不存在");
        return goods;
    }

    /** Goods as the lists show them. */
    private static JsonObject goodsRow(JsonObject goods) {
        JsonObject row = goods.deepCopy();
        row.addProperty("goodsbuyernum", goods.get("soldnumber").getAsInt());
        return row;
    }

    /** On sale, from a shop that serves the community. */
    private List<JsonObject> goodsFor(int community, int adminCategory, int shopCategory) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.list("goods")) {
            JsonObject goods = item.getAsJsonObject();
            if (goods.get("status").getAsInt() == 1 && serves(shop(goods.get("shop_id").getAsInt()), community)
                    && goods.get("goodsadmincategory_id").getAsInt() == adminCategory
                    && (shopCategory == 0 || goods.get("goodscategory_id").getAsInt() == shopCategory)) {
                rows.add(goodsRow(goods));
            }
        }
        return rows;
    }

    private Object categoriesWithGoods(Req req) throws Fail {
        JsonArray categories = new JsonArray();
        for (JsonElement item : s.list("admincates")) {
            JsonObject category = item.getAsJsonObject().deepCopy();
            JsonArray goods = new JsonArray();
            for (JsonObject row : goodsFor(req.num("communitys_id"), category.get("id").getAsInt(), 0)) goods.add(row);
            category.add("goods", goods);
            categories.add(category);
        }
        return categories;
    }

    /** The shops' categories under one market category; sid 0 means every shop. */
    private Object shopCategories(Req req) throws Fail {
        JsonArray categories = new JsonArray();
        for (JsonElement item : s.where("shop_categories", "goodsadmincategory_id", req.num("cid"))) {
            int shop = item.getAsJsonObject().get("shop_id").getAsInt();
            if (req.num("sid") == 0 || req.num("sid") == shop) categories.add(item);
        }
        return categories;
    }

    private Object categoryGoods(Req req) throws Fail {
        return CommunityServer.page(goodsFor(req.num("communitys_id"), req.num("id"), req.num("cid")), Math.max(1, req.num("page")));
    }

    private Object shops(Req req) throws Fail {
        List<JsonObject> shops = new ArrayList<>();
        for (JsonElement item : s.list("shops")) {
            JsonObject shop = item.getAsJsonObject();
            if (shop.get("status").getAsInt() == 1 && serves(shop, req.num("communitys_id"))) shops.add(shop);
        }
        int size = req.str("pageSize").isEmpty() ? 10 : req.num("pageSize");
        int from = (Math.max(1, req.num("page")) - 1) * size;
        return shops.subList(Math.min(from, shops.size()), Math.min(from + size, shops.size()));
    }

    /** A button that makes the page's call to the app, as the real page's script does. */
    private static String call(String function, String label, String data) {
        return "<button onclick=\"myObj.callAndroid('" + function + "', '" + data.replace("\"", "&quot;") + "')\">" + label + "</button> ";
    }

    private Object goodsPage(Req req) throws Fail {
        JsonObject goods = goods(req.num("id"));
        int id = goods.get("id").getAsInt();
        int shopId = goods.get("shop_id").getAsInt();
        StringBuilder images = new StringBuilder();
        for (String image : goods.get("images").getAsString().split(",")) {
            images.append(images.length() == 0 ? "" : ",").append(IMG_HOST).append(image);
        }
        String body = goods.get("content").getAsString() + "<br>￥" + goods.get("money").getAsString()
                + "<br>" + shop(shopId).get("name").getAsString() + "<br><script>function getTotals() {}</script>"
                + call("clickImage", "查看图片", "{\"position\":0,\"images\":\"" + images + "\"}")
                + call("jumpShop", "进店", "{\"id\":" + shopId + "}")
                + call("back", "购物车", "{}")
                + call("addShopCart", "加入购物车", "{\"id\":" + id + ",\"shop_id\":" + shopId + "}")
                + call("buyNow", "立即购买", "{\"goods_id\":" + id + "}");
        return CommunityServer.html(goods.get("name").getAsString(), body);
    }

    private Object shopPage(Req req) throws Fail {
        JsonObject shop = shop(req.num("id"));
        StringBuilder body = new StringBuilder(shop.get("address").getAsString() + " " + shop.get("tel").getAsString() + "<br>");
        for (JsonElement item : s.where("goods", "shop_id", shop.get("id").getAsInt())) {
            JsonObject goods = item.getAsJsonObject();
            if (goods.get("status").getAsInt() != 1) continue;
            body.append(goods.get("name").getAsString()).append(" ￥").append(goods.get("money").getAsString()).append(" ")
                    .append(call("jumpDetail", "查看", "{\"id\":" + goods.get("id").getAsInt() + "}")).append("<br>");
        }
        return CommunityServer.html(shop.get("name").getAsString(), body.toString());
    }

    // ---------- cart ----------

    private List<JsonObject> cartOf(int uid) {
        List<JsonObject> items = new ArrayList<>();
        for (JsonElement item : s.where("carts", "users_id", uid)) items.add(item.getAsJsonObject());
        return items;
    }

    private static BigDecimal money(JsonObject goods) {
        return new BigDecimal(goods.get("money").getAsString());
    }

    private Object cartTotal(Req req) throws Fail {
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject item : cartOf(s.user(req, "users_id").get("id").getAsInt())) {
            total = total.add(money(goods(item.get("goods_id").getAsInt())).multiply(BigDecimal.valueOf(item.get("num").getAsInt())));
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("total", total.toPlainString());
        return reply;
    }

    /** Puts the goods in the cart with this count, or changes the count it has there. */
    private Object saveCart(Req req) throws Fail {
        int uid = s.user(req, "users_id").get("id").getAsInt();
        JsonObject goods = goods(req.num("goods_id"));
        int num = req.num("num");
        if (goods.get("status").getAsInt() != 1) throw new Fail(300, "该商品已下架");
        if (num < 1 || num > goods.get("number").getAsInt()) throw new Fail(300, "库存不足");
        for (JsonObject item : cartOf(uid)) {
            if (item.get("goods_id").getAsInt() == goods.get("id").getAsInt()) {
                item.addProperty("num", num);
                return null;
            }
        }
        JsonObject item = new JsonObject();
        item.addProperty("id", s.nextId("carts"));
        item.addProperty("users_id", uid);
        item.addProperty("goods_id", goods.get("id").getAsInt());
        item.addProperty("shop_id", goods.get("shop_id").getAsInt());
        item.addProperty("num", num);
        s.list("carts").add(item);
        return null;
    }

    private Object cart(Req req) throws Fail {
        Map<Integer, JsonObject> byShop = new LinkedHashMap<>();
        for (JsonObject item : cartOf(s.user(req, "users_id").get("id").getAsInt())) {
            JsonObject goods = goods(item.get("goods_id").getAsInt());
            JsonObject shop = shop(item.get("shop_id").getAsInt());
            JsonObject group = byShop.get(shop.get("id").getAsInt());
            if (group == null) {
                group = new JsonObject();
                group.addProperty("name", shop.get("name").getAsString());
                group.add("list", new JsonArray());
                byShop.put(shop.get("id").getAsInt(), group);
            }
            JsonObject row = new JsonObject();
            row.addProperty("id", String.valueOf(item.get("id").getAsInt()));
            row.addProperty("users_id", String.valueOf(item.get("users_id").getAsInt()));
            row.addProperty("shop_id", shop.get("id").getAsInt());
            row.addProperty("sname", shop.get("name").getAsString());
            row.addProperty("goods_id", goods.get("id").getAsInt());
            row.addProperty("name", goods.get("name").getAsString());
            row.addProperty("image", goods.get("image").getAsString());
            row.addProperty("money", money(goods).doubleValue());
            row.addProperty("num", item.get("num").getAsInt());
            group.getAsJsonArray("list").add(row);
        }
        return byShop.values();
    }

    private Object deleteFromCart(Req req) throws Fail {
        for (JsonObject item : cartOf(s.user(req, "users_id").get("id").getAsInt())) {
            if (item.get("goods_id").getAsInt() == req.num("goods_id")) {
                s.list("carts").remove(item);
                return null;
            }
        }
        throw new Fail(300, "购物车中没有该商品");
    }

    // ---------- addresses ----------

    private JsonObject address(Req req, int id) throws Fail {
        JsonObject address = s.find("addresses", "id", id);
        if (address == null || address.get("users_id").getAsInt() != s.user(req, "users_id").get("id").getAsInt()) {
            throw new Fail(300, "地址不存在");
        }
        return address;
    }

    private Object deleteAddress(Req req) throws Fail {
        s.list("addresses").remove(address(req, req.num("ids")));
        return null;
    }

    private Object saveAddress(Req req, JsonObject address) throws Fail {
        int uid = s.user(req, "users_id").get("id").getAsInt();
        for (String field : new String[]{"user_name", "phone", "area", "detail"}) {
            if (req.str(field).trim().isEmpty()) throw new Fail(300, "请填写完整的地址信息");
        }
        if (address == null) {
            address = new JsonObject();
            address.addProperty("id", s.nextId("addresses"));
            address.addProperty("users_id", uid);
            s.list("addresses").add(address);
        }
        for (String field : new String[]{"user_name", "phone", "area", "detail"}) address.addProperty(field, req.str(field).trim());
        return null;
    }

    // ---------- checkout and payment ----------

    /** One shop's part of a checkout: its goods with their counts. */
    private static class Part {
        final JsonObject shop;
        final List<JsonObject> goods = new ArrayList<>();
        final List<Integer> counts = new ArrayList<>();
        BigDecimal sum = BigDecimal.ZERO;

        Part(JsonObject shop) {
            this.shop = shop;
        }

        BigDecimal freight() {
            return new BigDecimal(shop.get("fee").getAsString());
        }

        void add(JsonObject goods, int count) {
            this.goods.add(goods);
            counts.add(count);
            sum = sum.add(money(goods).multiply(BigDecimal.valueOf(count)));
        }
    }

    /** Type 1: the user's cart items by id; type 2: one goods, once. */
    private List<Part> checkout(int uid, int type, String ids) throws Fail {
        Map<Integer, Part> parts = new LinkedHashMap<>();
        for (String id : ids.isEmpty() ? new String[0] : ids.split(",")) {
            JsonObject goods;
            int count;
            if (type == 2) {
                goods = goods(Integer.parseInt(id.trim()));
                count = 1;
            } else {
                JsonObject item = s.find("carts", "id", Integer.parseInt(id.trim()));
                if (item == null || item.get("users_id").getAsInt() != uid) throw new Fail(300, "购物车中没有该商品");
                goods = goods(item.get("goods_id").getAsInt());
                count = item.get("num").getAsInt();
            }
            if (goods.get("status").getAsInt() != 1) throw new Fail(300, goods.get("name").getAsString() + "已下架");
            int shop = goods.get("shop_id").getAsInt();
            if (!parts.containsKey(shop)) parts.put(shop, new Part(shop(shop)));
            parts.get(shop).add(goods, count);
        }
        if (parts.isEmpty()) throw new Fail(300, "请选择商品");
        return new ArrayList<>(parts.values());
    }

    private static JsonObject checkoutGoods(JsonObject goods, int count, JsonObject shop) {
        JsonObject row = new JsonObject();
        row.addProperty("id", goods.get("id").getAsInt());
        row.addProperty("shop_id", shop.get("id").getAsInt());
        row.addProperty("name", goods.get("name").getAsString());
        row.addProperty("image", IMG_HOST + goods.get("image").getAsString());
        row.addProperty("amount", count);
        row.addProperty("money", money(goods).doubleValue());
        return row;
    }

    private Object preOrder(Req req) throws Fail {
        int type = req.num("type");
        List<Part> parts = checkout(s.user(req, "uid").get("id").getAsInt(), type, req.str("ids"));
        BigDecimal total = BigDecimal.ZERO;
        BigDecimal freight = BigDecimal.ZERO;
        JsonArray shops = new JsonArray();
        for (Part part : parts) {
            JsonObject result = new JsonObject();
            result.addProperty("name", part.shop.get("name").getAsString());
            result.addProperty("fee", part.freight().toPlainString());
            result.addProperty("shopNum", part.counts.stream().mapToInt(Integer::intValue).sum());
            result.addProperty("shopPrice", part.sum.add(part.freight()).toPlainString());
            JsonArray lists = new JsonArray();
            for (int i = 0; i < part.goods.size(); i++) lists.add(checkoutGoods(part.goods.get(i), part.counts.get(i), part.shop));
            result.add("lists", lists);
            shops.add(result);
            total = total.add(part.sum).add(part.freight());
            freight = freight.add(part.freight());
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("totalPrice", total.doubleValue());
        reply.addProperty("freight", freight.doubleValue());
        if (type == 2) {
            Part part = parts.get(0);
            reply.addProperty("sname", part.shop.get("name").getAsString());
            reply.addProperty("totalNum", "1");
            reply.add("goods", shops.get(0).getAsJsonObject().get("lists"));
        } else {
            reply.add("result", shops);
        }
        return reply;
    }

    /** An unpaid order (status 1) for each shop's part, sent to the chosen address. */
    private List<String> placeOrders(Req req, int type, String ids) throws Fail {
        int uid = s.user(req, "users_id").get("id").getAsInt();
        JsonObject address = s.find("addresses", "id", req.num("address_id"));
        if (address == null || address.get("users_id").getAsInt() != uid) throw new Fail(300, "请选择收货地址");
        List<String> orderIds = new ArrayList<>();
        for (Part part : checkout(uid, type, ids)) {
            JsonObject order = new JsonObject();
            int id = s.nextId("goods_orders");
            order.addProperty("id", id);
            order.addProperty("order_no", "G" + System.currentTimeMillis() + id);
            order.addProperty("users_id", uid);
            order.addProperty("shop_id", part.shop.get("id").getAsInt());
            order.addProperty("status", 1);
            order.addProperty("freight", part.freight().toPlainString());
            order.addProperty("total_price", part.sum.add(part.freight()).toPlainString());
            JsonArray goods = new JsonArray();
            for (int i = 0; i < part.goods.size(); i++) {
                JsonObject line = new JsonObject();
                line.addProperty("goods_id", part.goods.get(i).get("id").getAsInt());
                line.addProperty("count", part.counts.get(i));
                line.addProperty("money", part.goods.get(i).get("money").getAsString());
                goods.add(line);
            }
            order.add("goods", goods);
            order.addProperty("name", address.get("user_name").getAsString());
            order.addProperty("phone", address.get("phone").getAsString());
            order.addProperty("city", address.get("area").getAsString());
            order.addProperty("address", address.get("detail").getAsString());
            order.addProperty("create_time", System.currentTimeMillis() / 1000);
            s.list("goods_orders").add(order);
            orderIds.add(String.valueOf(id));
        }
        if (type == 1) {
            for (String id : ids.split(",")) s.list("carts").remove(s.find("carts", "id", Integer.parseInt(id.trim())));
        }
        return orderIds;
    }

    private Object createOrder(Req req) throws Fail {
        JsonObject reply = new JsonObject();
        JsonArray ids = new JsonArray();
        for (String id : placeOrders(req, 1, req.str("ids"))) ids.add(id);
        reply.add("orderId", ids);
        return reply;
    }

    private Object createOrderByGoods(Req req) throws Fail {
        JsonObject reply = new JsonObject();
        reply.addProperty("orderId", placeOrders(req, 2, req.str("goods_id")).get(0));
        return reply;
    }

    private Object payOrders(Req req) throws Fail {
        BigDecimal total = BigDecimal.ZERO;
        for (String id : req.str("orderIds").split(",")) {
            JsonObject order = s.find("goods_orders", "id", Integer.parseInt(id.trim()));
            if (order == null || order.get("status").getAsInt() != 1) throw new Fail(300, "订单不存在或已支付");
            total = total.add(new BigDecimal(order.get("total_price").getAsString()));
        }
        return CommunityServer.payment(req.str("type"), "goods-" + req.str("orderIds").replace(',', '-'), total.toPlainString());
    }

    // ---------- orders ----------

    private JsonObject order(int id, String owner, int ownerId) throws Fail {
        JsonObject order = s.find("goods_orders", "id", id);
        if (order == null || order.get(owner).getAsInt() != ownerId) throw new Fail(300, "订单不存在");
        return order;
    }

    private JsonArray orderGoods(JsonObject order) throws Fail {
        JsonArray lines = new JsonArray();
        for (JsonElement item : order.getAsJsonArray("goods")) {
            JsonObject line = item.getAsJsonObject();
            JsonObject goods = goods(line.get("goods_id").getAsInt());
            JsonObject row = new JsonObject();
            row.addProperty("id", line.get("goods_id").getAsInt());
            row.addProperty("goods_id", line.get("goods_id").getAsInt());
            row.addProperty("order_id", order.get("id").getAsInt());
            row.addProperty("name", goods.get("name").getAsString());
            row.addProperty("image", IMG_HOST + goods.get("image").getAsString());
            row.addProperty("money", line.get("money").getAsString());
            row.addProperty("count", line.get("count").getAsInt());
            lines.add(row);
        }
        return lines;
    }

    private JsonObject orderRow(JsonObject order) throws Fail {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "order_no", "status", "freight", "total_price", "shop_id", "users_id", "name", "phone", "city", "address"}) {
            row.add(field, order.get(field));
        }
        for (String field : new String[]{"logistic", "logistic_number", "refundid"}) {
            if (order.has(field)) row.add(field, order.get(field));
        }
        if (order.has("refund_money")) row.add("refundmoney", order.get("refund_money"));
        JsonArray goods = orderGoods(order);
        int count = 0;
        for (JsonElement line : goods) count += line.getAsJsonObject().get("count").getAsInt();
        row.addProperty("count", String.valueOf(count));
        row.add("goods", goods);
        JsonObject shop = shop(order.get("shop_id").getAsInt());
        JsonObject brief = new JsonObject();
        brief.addProperty("name", shop.get("name").getAsString());
        row.add("shop", brief);
        row.addProperty("create_time_text", CommunityServer.time(order.get("create_time").getAsLong()));
        if (order.has("pay_time")) row.addProperty("pay_time_text", CommunityServer.time(order.get("pay_time").getAsLong()));
        row.addProperty("order_pay_no", "PAY" + order.get("order_no").getAsString());
        return row;
    }

    /** Paid orders of one status; 99 is every one, 6 every refund. */
    private Object orders(Req req, String owner, int ownerId) throws Fail {
        int status = req.num("status");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.where("goods_orders", owner, ownerId)) {
            int current = item.getAsJsonObject().get("status").getAsInt();
            boolean match = status == 99 ? current >= 2 : status == 6 ? current >= 6 : current == status;
            if (match) rows.add(orderRow(item.getAsJsonObject()));
        }
        rows.sort((a, b) -> Integer.compare(b.get("id").getAsInt(), a.get("id").getAsInt()));
        return CommunityServer.page(rows, Math.max(1, req.num("page")));
    }

    private Object orderDetail(JsonObject order) throws Fail {
        JsonObject detail = orderRow(order);
        detail.addProperty("shopName", detail.getAsJsonObject("shop").get("name").getAsString());
        JsonArray comments = new JsonArray();
        for (JsonElement item : s.where("goods_comments", "order_id", order.get("id").getAsInt())) comments.add(item);
        detail.add("comment", comments);
        return detail;
    }

    /** An order moves on only from the status the step starts at. */
    private Object move(JsonObject order, int from, int to) throws Fail {
        if (order.get("status").getAsInt() != from) throw new Fail(300, "订单状态已变化，请刷新");
        order.addProperty("status", to);
        return null;
    }

    private Object requestRefund(Req req) throws Fail {
        JsonObject order = order(req.num("orderId"), "users_id", s.user(req, "uid").get("id").getAsInt());
        int status = order.get("status").getAsInt();
        if (status != 2 && status != 3) throw new Fail(300, "该订单不能申请退款");
        BigDecimal amount;
        try {
            amount = new BigDecimal(req.str("shop_money"));
        } catch (NumberFormatException e) {
            throw new Fail(300, "退款金额错误");
        }
        if (amount.signum() <= 0 || amount.compareTo(new BigDecimal(order.get("total_price").getAsString())) > 0) {
            throw new Fail(300, "退款金额错误");
        }
        if (req.str("desc").trim().isEmpty()) throw new Fail(300, "请输入退款原因");
        order.addProperty("status", 6);
        order.addProperty("refundid", order.get("id").getAsInt());
        order.addProperty("refund_money", amount.toPlainString());
        order.addProperty("refund_desc", req.str("desc"));
        order.addProperty("refund_images", req.str("moreimages"));
        return null;
    }

    private Object rate(Req req) throws Fail {
        JsonObject entity = JsonParser.parseString(req.str("json")).getAsJsonObject();
        JsonObject order = order(entity.get("order_id").getAsInt(), "users_id", entity.get("user_id").getAsInt());
        if (order.get("status").getAsInt() != 4) throw new Fail(300, "该订单不能评价");
        for (JsonElement item : entity.getAsJsonArray("data")) {
            JsonObject rating = item.getAsJsonObject();
            if (!rating.has("content") || rating.get("content").getAsString().trim().isEmpty()) throw new Fail(300, "请填写评价内容");
        }
        for (JsonElement item : entity.getAsJsonArray("data")) {
            JsonObject rating = item.getAsJsonObject();
            JsonObject comment = new JsonObject();
            comment.addProperty("id", s.nextId("goods_comments"));
            comment.addProperty("order_id", order.get("id").getAsInt());
            comment.addProperty("users_id", order.get("users_id").getAsInt());
            comment.addProperty("goods_id", rating.get("goods_id").getAsInt());
            comment.addProperty("comment", rating.get("content").getAsString());
            comment.addProperty("create_time_text", CommunityServer.time(System.currentTimeMillis() / 1000));
            JsonArray images = new JsonArray();
            if (rating.has("imgs")) {
                for (JsonElement image : rating.getAsJsonArray("imgs")) images.add(IMG_HOST + image.getAsString());
            }
            comment.add("images", images);
            s.list("goods_comments").add(comment);
        }
        order.addProperty("status", 5);
        return null;
    }

    /** Type 1 ships an order; type 2 agrees to (7) or rejects (8) its refund. */
    private Object shopSend(Req req) throws Fail {
        JsonObject order = order(req.num("id"), "shop_id", req.num("sid"));
        if (req.num("type") == 1) {
            if (req.str("logistic").trim().isEmpty() || req.str("logistic_number").trim().isEmpty()) throw new Fail(300, "请填写物流信息");
            move(order, 2, 3);
            order.addProperty("logistic", req.str("logistic").trim());
            order.addProperty("logistic_number", req.str("logistic_number").trim());
            return null;
        }
        int status = req.num("status");
        if (status != 7 && status != 8) throw new Fail(300, "审核状态错误");
        if (status == 8 && req.str("reason").trim().isEmpty()) throw new Fail(300, "请输入驳回原因");
        move(order, 6, status);
        if (status == 8) order.addProperty("refund_reject_reason", req.str("reason").trim());
        return null;
    }
}
