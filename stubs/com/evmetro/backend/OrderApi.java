// Stand-in for the app's server (not to be had): the user's orders (service "gdmmOrder") and the
// server's time ("common/timestamp").
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Orders seeded from orders.json, made whole on first use: shop and consignee filled in, amounts
 * summed from the goods, times set from "minutesAgo" (seconds). Status: 1 wait pay, 10 wait
 * delivery, 11 wait receive, 30 complete, 20 closed. An unpaid order can be paid for 900 seconds.
 */
final class OrderApi {
    private static final String SERVICE = "gdmmOrder";
    private static final long PAY_SECONDS = 900;

    private OrderApi() {
    }

    static void register(Backend b) {
        b.route("common/timestamp", req -> (int) now());
        b.service("gdmm/list", SERVICE, null, req -> list(state(b.store), req));
        b.service("gdmm/detail", SERVICE, null, req -> order(state(b.store), req));
        b.service("gdmm/invoke", SERVICE, "receiveGoods", req -> {
            JsonObject order = order(state(b.store), req);
            requireStatus(order, 11, "订单不是待收货状态");
            order.addProperty("status", 30);
            return state(b.store).get("youLike");
        });
        b.service("gdmm/invoke", SERVICE, "cancelOrder", req -> {
            JsonObject order = order(state(b.store), req);
            requireStatus(order, 1, "订单不是待付款状态");
            order.addProperty("status", 20);
            return Backend.ok(null);
        });
        b.service("gdmm/invoke", SERVICE, "payParams", req -> payParams(state(b.store), req));
        b.service("gdmm/delete", SERVICE, null, req -> {
            JsonObject order = order(state(b.store), req);
            int status = order.get("status").getAsInt();
            if (!(status == 0 || (status >= 20 && status <= 22) || (status >= 30 && status <= 32))) {
                throw new ApiException(400, "该订单不能删除");
            }
            state(b.store).getAsJsonArray("orders").remove(order);
            return Backend.ok(null);
        });
    }

    /** Seconds since the epoch. */
    private static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** The seed with its orders made whole, kept in the store. */
    static JsonObject state(Store store) {
        return store.area("orders", () -> {
            JsonObject seed = store.load("orders").getAsJsonObject();
            for (JsonElement e : seed.getAsJsonArray("orders")) {
                complete(seed, e.getAsJsonObject());
            }
            return seed;
        });
    }

    private static void complete(JsonObject seed, JsonObject order) {
        int id = order.get("orderId").getAsInt();
        order.addProperty("orderSn", "ZNJ" + id);
        order.addProperty("parentOrderSn", "P" + id);
        order.addProperty("type", 1);
        for (String key : seed.getAsJsonObject("address").keySet()) {
            order.add(key, seed.getAsJsonObject("address").get(key));
        }
        for (JsonElement shop : seed.getAsJsonArray("shops")) {
            if (shop.getAsJsonObject().get("shopId").equals(order.get("shopId"))) {
                order.add("shopName", shop.getAsJsonObject().get("shopName"));
                order.add("shopTels", shop.getAsJsonObject().get("shopTels"));
            }
        }
        order.add("payMethodName", seed.getAsJsonObject("payMethods").get(order.get("payMethodId").getAsString()));
        long createTime = now() - order.remove("minutesAgo").getAsLong() * 60;
        int status = order.get("status").getAsInt();
        order.addProperty("createTime", createTime);
        order.addProperty("payTime", status == 1 || status == 20 ? 0 : createTime + 60);
        BigDecimal amount = BigDecimal.ZERO;
        JsonArray items = order.remove("items").getAsJsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            amount = amount.add(item.get("price").getAsBigDecimal().multiply(item.get("num").getAsBigDecimal()));
            defaults(item, "canBackgoods", 1);
            defaults(item, "refundingNum", 0);
            defaults(item, "refundedNum", 0);
            item.add("gdmmOrderRefundList", item.has("refunds") ? item.remove("refunds") : new JsonArray());
        }
        order.add("orderItemList", items);
        order.add("gdmmOrderRefundList", order.has("refunds") ? order.remove("refunds") : new JsonArray());
        defaults(order, "remar", "");
        defaults(order, "shippingFee", 0);
        defaults(order, "couponAmount", 0);
        defaults(order, "redAmount", 0);
        order.addProperty("amount", amount);
        order.addProperty("amountPay", amount.add(order.get("shippingFee").getAsBigDecimal())
                .subtract(order.get("couponAmount").getAsBigDecimal()).subtract(order.get("redAmount").getAsBigDecimal()));
    }

    private static void defaults(JsonObject o, String key, Object value) {
        if (!o.has(key)) {
            o.add(key, Backend.GSON.toJsonTree(value));
        }
    }

    /** The signed-in user's orders of "status" (0 = all) holding "keyword", newest first, paged. */
    private static List<JsonObject> list(JsonObject state, Request req) {
        int userId = Backend.requireUser(req);
        int status = req.intParam("status", 0);
        String keyword = req.param("keyword");
        int page = req.intParam("page", 1);
        int size = req.intParam("page_size", 10);
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("userId").getAsInt() == userId
                    && (status == 0 || order.get("status").getAsInt() == status)
                    && (keyword == null || keyword.isEmpty() || holds(order, keyword))) {
                found.add(order);
            }
        }
        found.sort((a, c) -> Long.compare(c.get("createTime").getAsLong(), a.get("createTime").getAsLong()));
        int from = Math.min((page - 1) * size, found.size());
        return found.subList(from, Math.min(from + size, found.size()));
    }

    private static boolean holds(JsonObject order, String keyword) {
        if (order.get("orderSn").getAsString().contains(keyword) || order.get("shopName").getAsString().contains(keyword)) {
            return true;
        }
        for (JsonElement item : order.getAsJsonArray("orderItemList")) {
            if (item.getAsJsonObject().get("goodsName").getAsString().contains(keyword)) {
                return true;
            }
        }
        return false;
    }

    /** The signed-in user's order of the param "id". */
    static JsonObject order(JsonObject state, Request req) {
        int userId = Backend.requireUser(req);
        int id = req.intParam("id", 0);
        for (JsonElement e : state.getAsJsonArray("orders")) {
            JsonObject order = e.getAsJsonObject();
            if (order.get("orderId").getAsInt() == id && order.get("userId").getAsInt() == userId) {
                return order;
            }
        }
        throw new ApiException(404, "订单不存在");
    }

    private static void requireStatus(JsonObject order, int status, String message) {
        if (order.get("status").getAsInt() != status) {
            throw new ApiException(400, message);
        }
    }

    /**
     * What the pay type's SDK is started with: the WeChat app id (11), the Alipay signed order
     * (8) or a UnionPay transaction number (3), kept on the order as its "payNo".
     */
    private static JsonObject payParams(JsonObject state, Request req) {
        JsonObject order = order(state, req);
        requireStatus(order, 1, "订单不是待付款状态");
        if (now() - order.get("createTime").getAsLong() >= PAY_SECONDS) {
            throw new ApiException(400, "订单已失效");
        }
        JsonObject params = new JsonObject();
        String sn = order.get("orderSn").getAsString();
        switch (req.intParam("pay_type", 0)) {
            case 11:
                params.add("appid", state.get("wxAppId"));
                order.addProperty("payNo", sn);
                break;
            case 8:
                params.addProperty("sign", String.format(Locale.US, "out_trade_no=%s&total_amount=%s&subject=%s",
                        sn, order.get("amountPay").getAsString(), order.get("shopName").getAsString()));
                order.add("payNo", params.get("sign"));
                break;
            case 3:
                params.addProperty("tn", sn + now());
                order.add("payNo", params.get("tn"));
                break;
            default:
                throw new ApiException(400, "不支持的支付方式");
        }
        return params;
    }
}
