// Stand-in for the app's server (not to be had): the wallet area (balance, recharge, bank cards,
// withdrawal, toolbar ads, scan-to-pay shops and orders).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.LongSupplier;

/**
 * Keeps the user's balance (users.json "balance"), takes recharge requests (they stay unpaid: the
 * pay SDKs' stand-ins never report a payment), lists bank cards, takes withdrawals (fee: amount ×
 * rate, at least the minimum; free on day 1 or 16 of the month while free times are left) and
 * creates scan-to-pay orders (a user without a payment password is answered 20006). Seed data:
 * wallet.json; the WeChat app id is orders.json's, as OrderApi gives it.
 */
public final class WalletApi {

    /** The wallet's in-memory state. */
    public static final class State {
        final JsonObject data;
        final Map<Integer, Integer> freeTimes = new HashMap<>();
        /** Recharge requests, withdrawals and scan-to-pay orders, in the order they came. */
        public final List<JsonObject> recharges = new ArrayList<>();
        public final List<JsonObject> withdrawals = new ArrayList<>();
        public final List<JsonObject> orders = new ArrayList<>();
        /** The server's clock in milliseconds. */
        public LongSupplier clock = System::currentTimeMillis;

        State(Store store) {
            data = store.load("wallet").getAsJsonObject();
        }
    }

    private WalletApi() {
    }

    public static State state(Store store) {
        return store.area("wallet", () -> new State(store));
    }

    static void register(Backend b) {
        b.route("advert/toolbar", req -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : state(b.store).data.getAsJsonArray("ads")) {
                JsonObject ad = e.getAsJsonObject();
                if (ad.get("module").getAsString().equals(req.param("module"))
                        && ad.get("code").getAsString().equals(req.param("code"))) {
                    ads.add(NewsApi.absolute(b, ad.deepCopy(), "imgUrl"));
                }
            }
            return ads;
        });
        b.route("balance/info", req -> {
            BigDecimal balance = balance(b.store.user(Backend.requireUser(req)));
            JsonObject info = new JsonObject();
            info.addProperty("totalAmount", balance);
            info.addProperty("availableAmount", balance);
            return info;
        });
        b.route("recharge/info", req -> {
            JsonObject user = b.store.user(Backend.requireUser(req)).deepCopy();
            user.remove("password");
            user.remove("token");
            JsonObject item = new JsonObject();
            item.add("userInfo", user);
            item.add("list", state(b.store).data.getAsJsonArray("rechargePayments"));
            return item;
        });
        b.route("recharge/submit", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            BigDecimal amount = amount(req.param("amount"));
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                throw new ApiException(400, "充值金额不能少于1元");
            }
            JsonObject payment = find(s.data.getAsJsonArray("rechargePayments"), "id", req.intParam("paymentId", 0));
            if (payment == null) {
                throw new ApiException(400, "请选择支付方式");
            }
            JsonObject recharge = new JsonObject();
            int id = s.recharges.size() + 1;
            recharge.addProperty("rechargeId", id);
            recharge.addProperty("userId", userId);
            recharge.addProperty("amount", amount);
            recharge.addProperty("paymentId", payment.get("id").getAsInt());
            recharge.addProperty("status", "unpaid");
            s.recharges.add(recharge);
            JsonObject info = new JsonObject();
            info.addProperty("payType", payment.get("categoryType").getAsInt());
            if (payment.has("bankPage")) {
                info.addProperty("bankUrl", payment.get("bankPage").getAsString() + "?rechargeId=" + id);
            } else {
                info.add("payParamItem", payParams(b.store, "recharge-" + id, amount));
            }
            return info;
        });
        b.route("bank/list", req -> {
            int userId = Backend.requireUser(req);
            JsonArray cards = new JsonArray();
            for (JsonElement e : state(b.store).data.getAsJsonArray("banks")) {
                if (e.getAsJsonObject().get("userId").getAsInt() == userId) {
                    cards.add(e);
                }
            }
            return cards;
        });
        b.route("user/realNameAuthStatus", req -> b.store.user(Backend.requireUser(req)).get("authState").getAsInt() == 1);
        b.route("refund/info", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            Calendar now = Calendar.getInstance();
            now.setTimeInMillis(s.clock.getAsLong());
            JsonObject item = new JsonObject();
            item.addProperty("freeRefundTimes", freeTimes(s, userId));
            item.addProperty("timeStamp", now.getTimeInMillis() / 1000);
            now.set(Calendar.DAY_OF_MONTH, now.getActualMaximum(Calendar.DAY_OF_MONTH));
            item.addProperty("freeRefundDateline", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(now.getTime()));
            return item;
        });
        b.route("agreement/refund.html", req -> Raw.html("<html><head><title>提现协议</title></head>"
                + "<body><p>这是后端替身为提现协议正文放的占位页。</p></body></html>"));
        b.route("refund/feeRate", req -> state(b.store).data.getAsJsonObject("refund").get("feeRate"));
        b.route("refund/tips", req -> state(b.store).data.getAsJsonObject("refund").get("tips"));
        b.route("refund/submit", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            JsonObject card = find(s.data.getAsJsonArray("banks"), "bankId", req.intParam("bankId", 0));
            if (card == null || card.get("userId").getAsInt() != userId) {
                throw new ApiException(400, "请选择提现银行卡");
            }
            BigDecimal amount = amount(req.param("amount"));
            if (amount.compareTo(BigDecimal.ONE) < 0) {
                throw new ApiException(400, "提现金额不能少于1元");
            }
            boolean free = req.intParam("way", 0) == 1;
            BigDecimal fee = BigDecimal.ZERO;
            if (free) {
                Calendar now = Calendar.getInstance();
                now.setTimeInMillis(s.clock.getAsLong());
                int day = now.get(Calendar.DAY_OF_MONTH);
                if ((day != 1 && day != 16) || freeTimes(s, userId) <= 0) {
                    throw new ApiException(400, "今天不能免费提现");
                }
            } else {
                JsonObject rule = s.data.getAsJsonObject("refund");
                fee = amount.multiply(rule.get("feeRate").getAsBigDecimal()).setScale(2, RoundingMode.HALF_UP)
                        .max(rule.get("minFee").getAsBigDecimal());
            }
            JsonObject user = b.store.user(userId);
            BigDecimal rest = balance(user).subtract(amount).subtract(fee);
            if (rest.signum() < 0) {
                throw new ApiException(400, "可提现余额不足");
            }
            if (free) {
                s.freeTimes.put(userId, freeTimes(s, userId) - 1);
            }
            user.addProperty("balance", rest.setScale(2, RoundingMode.HALF_UP).toPlainString());
            JsonObject withdrawal = new JsonObject();
            withdrawal.addProperty("userId", userId);
            withdrawal.addProperty("bankId", card.get("bankId").getAsInt());
            withdrawal.addProperty("amount", amount);
            withdrawal.addProperty("fee", fee);
            s.withdrawals.add(withdrawal);
            return Backend.ok(null);
        });
        b.route("scanpay/shop", req -> {
            Backend.requireUser(req);
            for (JsonElement e : state(b.store).data.getAsJsonArray("shops")) {
                if (e.getAsJsonObject().get("code").getAsString().equals(req.param("code"))) {
                    return NewsApi.absolute(b, e.getAsJsonObject().deepCopy(), "imgurl");
                }
            }
            throw new ApiException(400, "无法识别的二维码");
        });
        b.route("scanpay/payments", req -> state(b.store).data.getAsJsonArray("onlinePayments"));
        b.route("scanpay/createOrder", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            if (find(s.data.getAsJsonArray("shops"), "shopId", req.intParam("shopId", 0)) == null) {
                throw new ApiException(400, "商家不存在");
            }
            BigDecimal amount = amount(req.param("amount"));
            if (amount.signum() <= 0 || amount.scale() > 2) {
                throw new ApiException(400, "请输入正确的金额");
            }
            JsonObject payment = find(s.data.getAsJsonArray("onlinePayments"), "id", req.intParam("paymentId", 0));
            if (payment == null) {
                throw new ApiException(400, "请选择支付方式");
            }
            if (!b.store.user(userId).get("hasPayPassword").getAsBoolean()) {
                throw new ApiException(20006, "请先设置支付密码");
            }
            int id = s.orders.size() + 1;
            JsonObject order = new JsonObject();
            order.addProperty("orderIdForBank", id);
            order.addProperty("userId", userId);
            order.addProperty("shopId", req.intParam("shopId", 0));
            order.addProperty("amount", amount);
            order.addProperty("paymentId", payment.get("id").getAsInt());
            order.addProperty("status", "unpaid");
            s.orders.add(order);
            JsonObject orderInfo = new JsonObject();
            orderInfo.addProperty("orderIdForBank", id);
            JsonObject item = new JsonObject();
            item.add("orderInfo", orderInfo);
            item.add("payParamItem", payParams(b.store, "scanpay-" + id, amount));
            item.addProperty("categoryType", payment.get("categoryType").getAsInt());
            return item;
        });
    }

    /** What each pay SDK is given for the order: WeChat's app id, Alipay's signed order, UnionPay's tn. */
    private static JsonObject payParams(Store store, String orderNo, BigDecimal amount) {
        JsonObject params = new JsonObject();
        params.add("appid", OrderApi.state(store).get("wxAppId"));
        params.addProperty("sign", "out_trade_no=" + orderNo + "&total_amount=" + amount.toPlainString());
        params.addProperty("tn", orderNo);
        return params;
    }

    private static int freeTimes(State s, int userId) {
        Integer left = s.freeTimes.get(userId);
        return left != null ? left : s.data.getAsJsonObject("refund").get("freeRefundTimes").getAsInt();
    }

    private static BigDecimal balance(JsonObject user) {
        return user.get("balance").getAsBigDecimal();
    }

    private static BigDecimal amount(String text) {
        try {
            return new BigDecimal(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            throw new ApiException(400, "请输入正确的金额");
        }
    }

    private static JsonObject find(JsonArray items, String key, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get(key).getAsInt() == id) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
