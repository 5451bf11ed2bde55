/*
 * The server stand-in's business side: applying as a shop, its goods and categories, freight,
 * wallet, income, withdrawals and bank card (see CommunityServer).
 */
package com.rentetor.community.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentetor.community.server.CommunityServer.Fail;
import com.rentetor.community.server.CommunityServer.Req;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

class Business {
    private final CommunityServer s;

    Business(CommunityServer server) {
        s = server;
        s.api.put("/api/service/category", req -> s.list("industries"));
        s.api.put("/api/shop/check", this::apply);
        s.api.put("/api/shop/detail", req -> shop(req));
        s.api.put("/api/shop/goodscategory", this::categories);
        s.api.put("/api/shop/addGoodscategory", req -> saveCategory(req, null));
        s.api.put("/api/shop/editGoodscategory", req -> saveCategory(req, category(req, req.num("id"))));
        s.api.put("/api/shop/delGoodscategory", this::deleteCategory);
        s.api.put("/api/shop/goodsList", this::goodsList);
        s.api.put("/api/shop/editStatus", this::editStatus);
        s.api.put("/api/shop/addGoods", req -> saveGoods(req, null));
        s.api.put("/api/shop/editGoods", req -> saveGoods(req, ownGoods(req, req.num("id"))));
        s.api.put("/api/shop/getFee", this::fee);
        s.api.put("/api/shop/setFee", this::setFee);
        s.api.put("/api/shop/wallet", this::wallet);
        s.api.put("/api/shop/income", this::income);
        s.api.put("/api/shop/checkout", this::withdrawals);
        s.api.put("/api/shop/checkoutReport", this::withdraw);
        s.api.put("/api/shop/cardDetail", this::card);
        s.api.put("/api/shop/addCard", this::saveCard);
        s.api.put("/api/shop/changCard", this::saveCard);
    }

    private JsonObject shop(Req req) throws Fail {
        JsonObject shop = s.find("shops", "id", req.num("sid"));
        if (shop == null) throw new Fail(300, "店铺不存在");
        return shop;
    }

    /** The application becomes a shop under review (status 0), and the user's shop. */
    private Object apply(Req req) throws Fail {
        JsonObject user = s.user(req, "uid");
        for (String field : new String[]{"name", "pepole", "phone", "area", "address", "image", "fileimages", "communitys_all", "invitecode"}) {
            if (req.str(field).trim().isEmpty()) throw new Fail(300, "请填写完整的申请信息");
        }
        if (s.find("industries", "id", req.num("cid")) == null) throw new Fail(300, "请选择行业");
        JsonObject shop = new JsonObject();
        int id = s.nextId("shops");
        shop.addProperty("id", id);
        shop.addProperty("name", req.str("name").trim());
        shop.addProperty("users_id", user.get("id").getAsInt());
        shop.addProperty("pepole", req.str("pepole").trim());
        shop.addProperty("tel", req.str("phone").trim());
        shop.addProperty("image", req.str("image").split(",")[0]);
        shop.addProperty("address", req.str("area") + req.str("address").trim());
        shop.addProperty("communitys", req.str("communitys_all"));
        shop.addProperty("fee", "0.00");
        shop.addProperty("status", 0);
        shop.addProperty("createtime", System.currentTimeMillis() / 1000);
        s.list("shops").add(shop);
        user.addProperty("shop_id", id);
        return null;
    }

    private JsonObject category(Req req, int id) throws Fail {
        JsonObject category = s.find("shop_categories", "id", id);
        if (category == null || category.get("shop_id").getAsInt() != shop(req).get("id").getAsInt()) throw new Fail(300, "分类不存在");
        return category;
    }

    private Object categories(Req req) throws Fail {
        JsonArray categories = new JsonArray();
        for (JsonElement item : s.where("shop_categories", "shop_id", shop(req).get("id").getAsInt())) {
            JsonObject category = item.getAsJsonObject().deepCopy();
            category.add("admincate", s.find("admincates", "id", category.get("goodsadmincategory_id").getAsInt()));
            categories.add(category);
        }
        return categories;
    }

    private Object saveCategory(Req req, JsonObject category) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        if (req.str("name").trim().isEmpty()) throw new Fail(300, "请输入分类名称");
        if (s.find("admincates", "id", req.num("cid")) == null) throw new Fail(300, "请选择一级分类");
        if (category == null) {
            category = new JsonObject();
            category.addProperty("id", s.nextId("shop_categories"));
            category.addProperty("shop_id", sid);
            category.addProperty("order", 0);
            s.list("shop_categories").add(category);
        }
        category.addProperty("name", req.str("name").trim());
        category.addProperty("goodsadmincategory_id", req.num("cid"));
        return null;
    }

    private Object deleteCategory(Req req) throws Fail {
        JsonObject category = category(req, req.num("id"));
        if (s.where("goods", "goodscategory_id", category.get("id").getAsInt()).size() > 0) throw new Fail(300, "该分类下还有商品，不能删除");
        s.list("shop_categories").remove(category);
        return null;
    }

    private JsonObject ownGoods(Req req, int id) throws Fail {
        JsonObject goods = s.find("goods", "id", id);
        if (goods == null || goods.get("shop_id").getAsInt() != shop(req).get("id").getAsInt()) throw new Fail(300, "商品不存在");
        return goods;
    }

    /** The shop's goods of one category and state (1 on sale, 0 off), paged. */
    private Object goodsList(Req req) throws Fail {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.where("goods", "shop_id", shop(req).get("id").getAsInt())) {
            JsonObject goods = item.getAsJsonObject();
            if (goods.get("goodscategory_id").getAsInt() == req.num("cid") && goods.get("status").getAsInt() == req.num("status")) {
                JsonObject row = goods.deepCopy();
                row.addProperty("num", goods.get("number").getAsInt());
                rows.add(row);
            }
        }
        JsonObject reply = new JsonObject();
        reply.add("goods", CommunityServer.page(rows, Math.max(1, req.num("page"))));
        return reply;
    }

    private Object editStatus(Req req) throws Fail {
        JsonObject goods = ownGoods(req, req.num("id"));
        int status = req.num("status");
        if (status == 1 && goods.get("number").getAsInt() == 0) throw new Fail(300, "库存为0，不能上架");
        goods.addProperty("status", status);
        return null;
    }

    private Object saveGoods(Req req, JsonObject goods) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        JsonObject category = category(req, req.num("cid"));
        if (req.str("name").trim().isEmpty() || req.str("image").isEmpty()) throw new Fail(300, "请填写完整的商品信息");
        BigDecimal money;
        try {
            money = new BigDecimal(req.str("money")).setScale(2, RoundingMode.HALF_UP);
        } catch (NumberFormatException e) {
            throw new Fail(300, "请输入正确的价格");
        }
        if (goods == null) {
            goods = new JsonObject();
            goods.addProperty("id", s.nextId("goods"));
            goods.addProperty("shop_id", sid);
            goods.addProperty("status", 1);
            goods.addProperty("soldnumber", 0);
            s.list("goods").add(goods);
        }
        goods.addProperty("goodscategory_id", category.get("id").getAsInt());
        goods.addProperty("goodsadmincategory_id", category.get("goodsadmincategory_id").getAsInt());
        goods.addProperty("name", req.str("name").trim());
        goods.addProperty("content", req.str("content"));
        goods.addProperty("image", req.str("image"));
        goods.addProperty("images", req.str("images"));
        goods.addProperty("money", money.toPlainString());
        goods.addProperty("number", req.num("number"));
        return null;
    }

    private Object fee(Req req) throws Fail {
        JsonObject shop = shop(req);
        JsonObject reply = new JsonObject();
        reply.addProperty("fee", shop.get("fee").getAsString());
        reply.addProperty("createtime_text", CommunityServer.time(shop.get("createtime").getAsLong()));
        return reply;
    }

    private Object setFee(Req req) throws Fail {
        JsonObject shop = shop(req);
        try {
            BigDecimal fee = new BigDecimal(req.str("fee"));
            if (fee.signum() < 0) throw new NumberFormatException();
            shop.addProperty("fee", fee.setScale(2, RoundingMode.HALF_UP).toPlainString());
        } catch (NumberFormatException e) {
            throw new Fail(300, "请输入正确的运费");
        }
        return null;
    }

    // ---------- money: income is what paid orders bring, less refunds ----------

    private static final int REFUNDED = 7;

    private List<JsonObject> paidOrders(int sid) {
        List<JsonObject> orders = new ArrayList<>();
        for (JsonElement item : s.where("goods_orders", "shop_id", sid)) {
            if (item.getAsJsonObject().get("status").getAsInt() >= 2) orders.add(item.getAsJsonObject());
        }
        return orders;
    }

    private static BigDecimal sum(List<JsonObject> items, String field) {
        BigDecimal sum = BigDecimal.ZERO;
        for (JsonObject item : items) sum = sum.add(new BigDecimal(item.get(field).getAsString()));
        return sum;
    }

    private List<JsonObject> withdrawalsOf(int sid) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement item : s.where("withdrawals", "shop_id", sid)) rows.add(item.getAsJsonObject());
        return rows;
    }

    private BigDecimal income(int sid) {
        BigDecimal income = BigDecimal.ZERO;
        for (JsonObject order : paidOrders(sid)) {
            if (order.get("status").getAsInt() != REFUNDED) income = income.add(new BigDecimal(order.get("total_price").getAsString()));
        }
        return income;
    }

    private BigDecimal balance(int sid) {
        return income(sid).subtract(sum(withdrawalsOf(sid), "money"));
    }

    private Object wallet(Req req) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        JsonObject wallet = new JsonObject();
        wallet.addProperty("id", sid);
        wallet.addProperty("money", balance(sid).toPlainString());
        wallet.addProperty("total_money", income(sid).toPlainString());
        wallet.addProperty("checkout_money", sum(withdrawalsOf(sid), "money").toPlainString());
        return wallet;
    }

    private static String month(long seconds) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM");
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        return format.format(new Date(seconds * 1000));
    }

    /** The month's paid orders, and separately its refunds. */
    private Object income(Req req) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        JsonArray data = new JsonArray();
        JsonArray refund = new JsonArray();
        BigDecimal monthMoney = BigDecimal.ZERO;
        for (JsonObject order : paidOrders(sid)) {
            long payTime = order.get("pay_time").getAsLong();
            if (!month(payTime).equals(req.str("date"))) continue;
            JsonObject row = new JsonObject();
            row.addProperty("id", order.get("id").getAsInt());
            row.addProperty("order_no", order.get("order_no").getAsString());
            row.addProperty("total_price", order.get("total_price").getAsString());
            row.addProperty("shop_money", order.get("total_price").getAsString());
            row.addProperty("status", order.get("status").getAsInt());
            row.addProperty("pay_time", payTime);
            row.addProperty("pay_time_text", CommunityServer.time(payTime));
            if (order.get("status").getAsInt() == REFUNDED) {
                refund.add(row);
            } else {
                data.add(row);
                monthMoney = monthMoney.add(new BigDecimal(order.get("total_price").getAsString()));
            }
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("monthMoney", monthMoney.toPlainString());
        reply.addProperty("totalMoney", income(sid).doubleValue());
        reply.add("data", data);
        reply.add("refund", refund);
        return reply;
    }

    private Object withdrawals(Req req) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        List<JsonObject> month = new ArrayList<>();
        for (JsonObject withdrawal : withdrawalsOf(sid)) {
            if (month(withdrawal.get("pay_time").getAsLong()).equals(req.str("date"))) month.add(withdrawal);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("monthMoney", sum(month, "money").doubleValue());
        reply.addProperty("totalMoney", sum(withdrawalsOf(sid), "money").doubleValue());
        JsonArray data = new JsonArray();
        for (JsonObject withdrawal : month) data.add(withdrawal);
        reply.add("data", data);
        return reply;
    }

    /** To the bound card, at most the balance. */
    private Object withdraw(Req req) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        if (s.where("shop_cards", "shop_id", sid).size() == 0) throw new Fail(300, "请先绑定提现银行卡");
        BigDecimal money;
        try {
            money = new BigDecimal(req.str("money"));
        } catch (NumberFormatException e) {
            throw new Fail(300, "提现金额错误");
        }
        if (money.signum() <= 0 || money.compareTo(balance(sid)) > 0) throw new Fail(300, "提现金额错误");
        JsonObject withdrawal = new JsonObject();
        withdrawal.addProperty("id", s.nextId("withdrawals"));
        withdrawal.addProperty("shop_id", sid);
        withdrawal.addProperty("money", money.setScale(2, RoundingMode.HALF_UP).toPlainString());
        withdrawal.addProperty("pay_time", System.currentTimeMillis() / 1000);
        withdrawal.addProperty("status", "0");
        s.list("withdrawals").add(withdrawal);
        return null;
    }

    /** Code 400 when none is bound, as the app expects. */
    private Object card(Req req) throws Fail {
        JsonArray cards = s.where("shop_cards", "shop_id", shop(req).get("id").getAsInt());
        if (cards.size() == 0) throw new Fail(400, "未绑定银行卡");
        return cards.get(0);
    }

    private Object saveCard(Req req) throws Fail {
        int sid = shop(req).get("id").getAsInt();
        if (req.str("name").trim().isEmpty() || req.str("bank").trim().isEmpty() || !req.str("card").matches("\\d{15,19}")) {
            throw new Fail(300, "请填写正确的银行卡信息");
        }
        JsonArray cards = s.where("shop_cards", "shop_id", sid);
        JsonObject card;
        if (cards.size() == 0) {
            card = new JsonObject();
            card.addProperty("id", s.nextId("shop_cards"));
            card.addProperty("shop_id", sid);
            s.list("shop_cards").add(card);
        } else {
            card = cards.get(0).getAsJsonObject();
        }
        card.addProperty("name", req.str("name").trim());
        card.addProperty("account", req.str("card"));
        card.addProperty("bank", req.str("bank").trim());
        card.addProperty("type", req.num("type"));
        return null;
    }
}
