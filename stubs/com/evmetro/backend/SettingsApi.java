// Stand-in for the app's server (not to be had): the account settings area (real-name
// authentication, the face certification page of the certifying service, verify codes, login
// password reset).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * Real-name authentication: each user has tries per way (1 = ID number, 2 = face, seeded from
 * settings.json "authTries"); an attempt uses one, none left answers 11002. An ID number that
 * another user is authenticated with answers 11003. The face certification's service answers
 * "not passed", reported back as 11001. Whether and how a user is authenticated is kept in the
 * user (users.json "authState" 1, with "realName", "idNumber", "authType"), where the other areas
 * read it. Verify codes: one per phone, 6 digits.
 */
public final class SettingsApi {
    private SettingsApi() {
    }

    /** The area's in-memory state. */
    public static final class State {
        private final Map<String, Integer> seedTries = new HashMap<>();
        /** Tries left, by "userId/type". */
        public final Map<String, Integer> tries = new HashMap<>();
        /** Face certifications by business number. */
        public final Map<String, JsonObject> certifications = new HashMap<>();
        /** The last verify code sent, by phone. */
        public final Map<String, String> codes = new HashMap<>();
        private final Random random = new Random();

        State(Store store) {
            JsonObject seed = store.load("settings").getAsJsonObject();
            for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("authTries").entrySet()) {
                seedTries.put(e.getKey(), e.getValue().getAsInt());
            }
        }

        int triesLeft(int userId, String type) {
            return tries.getOrDefault(userId + "/" + type, seedTries.get(type));
        }

        void useTry(int userId, String type) {
            int left = triesLeft(userId, type);
            if (left <= 0) throw new ApiException(11002, "认证次数已用完");
            tries.put(userId + "/" + type, left - 1);
        }

        void checkCode(String phone, String code) {
            if (code == null || !code.equals(codes.get(phone))) throw new ApiException(400, "验证码错误");
        }
    }

    public static State state(Store store) {
        return store.area("settings", () -> new State(store));
    }

    static void register(Backend b) {
        b.route("user/auth/state", req -> {
            int userId = Backend.requireUser(req);
            JsonArray list = new JsonArray();
            for (String type : new String[]{"1", "2"}) {
                JsonObject detail = new JsonObject();
                detail.addProperty("type", Integer.parseInt(type));
                detail.addProperty("canUseTimes", state(b.store).triesLeft(userId, type));
                list.add(detail);
            }
            JsonObject bean = new JsonObject();
            bean.add("authenticationList", list);
            return bean;
        });
        b.route("user/auth/id", req -> {
            int userId = Backend.requireUser(req);
            state(b.store).useTry(userId, "1");
            for (JsonElement other : b.store.users) {
                if (authenticated(other.getAsJsonObject())
                        && other.getAsJsonObject().get("idNumber").getAsString().equals(req.param("idNumber"))) {
                    throw new ApiException(11003, "该身份证号已被其他账号认证");
                }
            }
            authenticate(b, userId, req.param("realName"), req.param("idNumber"), 1);
            return Backend.ok(null);
        });
        b.route("user/auth/zm/url", req -> {
            int userId = Backend.requireUser(req);
            state(b.store).useTry(userId, "2");
            String bizNo = "ZM" + (state(b.store).certifications.size() + 1);
            JsonObject cert = new JsonObject();
            cert.addProperty("userId", userId);
            cert.addProperty("realName", req.param("realName"));
            cert.addProperty("idNumber", req.param("idNumber"));
            cert.addProperty("returnUrl", req.param("returnUrl"));
            cert.addProperty("passed", false);
            state(b.store).certifications.put(bizNo, cert);
            JsonObject bean = new JsonObject();
            bean.addProperty("bizNo", bizNo);
            bean.addProperty("url", b.baseUrl() + "zm/certify?biz_no=" + bizNo);
            return bean;
        });
        // The certifying service's page: after the face check it sends the user to the return
        // url with the result; here the body is that url.
        b.route("zm/certify", req -> {
            String bizNo = req.param("biz_no");
            JsonObject cert = state(b.store).certifications.get(bizNo);
            JsonObject result = new JsonObject();
            result.addProperty("biz_no", bizNo);
            result.addProperty("passed", cert.get("passed").getAsString());
            String url = cert.get("returnUrl").getAsString() + "?biz_content=" + URLEncoder.encode(result.toString(), "UTF-8");
            return Raw.of("text/plain; charset=utf-8", url.getBytes(StandardCharsets.UTF_8));
        });
        b.route("user/auth/zm/result", req -> {
            int userId = Backend.requireUser(req);
            JsonObject cert = state(b.store).certifications.get(req.param("bizNo"));
            if (!cert.get("passed").getAsBoolean()) throw new ApiException(11001, "认证未通过");
            authenticate(b, userId, cert.get("realName").getAsString(), cert.get("idNumber").getAsString(), 2);
            return Backend.ok(null);
        });
        b.route("user/auth/info", req -> {
            int userId = Backend.requireUser(req);
            JsonObject user = b.store.user(userId);
            if (!authenticated(user)) throw new ApiException(400, "尚未实名认证");
            JsonObject record = new JsonObject();
            record.addProperty("userId", userId);
            for (String key : new String[]{"realName", "idNumber", "authType"}) {
                record.add(key, user.get(key));
            }
            return record;
        });
        b.route("sms/send", req -> {
            state(b.store).codes.put(req.param("phone"), String.format("%06d", state(b.store).random.nextInt(1000000)));
            return Backend.ok(null);
        });
        b.route("sms/check", req -> {
            state(b.store).checkCode(req.param("phone"), req.param("verifyCode"));
            return Backend.ok(null);
        });
        b.route("user/password/reset", req -> {
            String phone = req.param("phone");
            state(b.store).checkCode(phone, req.param("verifyCode"));
            boolean found = false;
            for (JsonElement e : b.store.users) {
                if (phone.equals(e.getAsJsonObject().get("phone").getAsString())) {
                    e.getAsJsonObject().addProperty("password", req.param("password"));
                    found = true;
                }
            }
            if (!found) throw new ApiException(404, "用户不存在");
            state(b.store).codes.remove(phone);
            return Backend.ok(null);
        });
    }

    private static boolean authenticated(JsonObject user) {
        return user.get("authState").getAsInt() == 1;
    }

    private static void authenticate(Backend b, int userId, String realName, String idNumber, int authType) {
        JsonObject user = b.store.user(userId);
        user.addProperty("realName", realName);
        user.addProperty("idNumber", idNumber);
        user.addProperty("authType", authType);
        user.addProperty("authState", 1);
    }
}
