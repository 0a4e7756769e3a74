// Stand-in for the app's server (not to be had): the home page area (member/*, upload/avatar).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Users' home pages: profiles, follows, shields, posts and replies; image uploads. */
public final class MainPageApi {
    /** The profile fields the user may edit; nickName and phone live in the user itself. */
    private static final List<String> PROFILE_FIELDS = Arrays.asList("gender", "birthday", "motto", "interest",
            "education", "income", "job", "marriage", "hasCar");

    private MainPageApi() {
    }

    /** The area's state, seeded from mainpage.json; follows and shields are "from>to" pairs. */
    public static final class State {
        final JsonObject profiles;
        public final Set<String> follows = new HashSet<>();
        public final Set<String> shields = new HashSet<>();
        public final JsonArray posts;
        final JsonArray replies;

        State(Store store) {
            JsonObject data = store.load("mainpage").getAsJsonObject();
            profiles = data.getAsJsonObject("profiles");
            for (JsonElement pair : data.getAsJsonArray("follows")) {
                follows.add(pair.getAsJsonArray().get(0).getAsInt() + ">" + pair.getAsJsonArray().get(1).getAsInt());
            }
            for (JsonElement pair : data.getAsJsonArray("shields")) {
                shields.add(pair.getAsJsonArray().get(0).getAsInt() + ">" + pair.getAsJsonArray().get(1).getAsInt());
            }
            posts = data.getAsJsonArray("posts");
            replies = data.getAsJsonArray("replies");
        }

        /** The user's profile (editable fields, tags and photos); an empty one on first use. */
        public JsonObject profile(int userId) {
            if (!profiles.has(String.valueOf(userId))) {
                JsonObject empty = new JsonObject();
                empty.add("tags", new JsonArray());
                empty.add("photos", new JsonArray());
                profiles.add(String.valueOf(userId), empty);
            }
            return profiles.getAsJsonObject(String.valueOf(userId));
        }
    }

    public static State state(Store store) {
        return store.area("mainpage", () -> new State(store));
    }

    static void register(Backend b) {
        b.route("member/homePage", req -> homePage(b.store, Backend.requireUser(req), req.intParam("userId", 0)));
        b.route("member/follow", req -> toggle(b.store, state(b.store).follows, req, "follow"));
        b.route("member/shield", req -> toggle(b.store, state(b.store).shields, req, "shield"));
        b.route("member/posts", req -> list(state(b.store).posts, req));
        b.route("member/replies", req -> list(state(b.store).replies, req));
        b.route("member/edit", req -> edit(b.store, Backend.requireUser(req), req.param("field"), req.param("value")));
        b.route("upload/avatar", req -> {
            Backend.requireUser(req);
            Upload file = req.upload("Filedata");
            String name = req.param("fileName");
            if (file == null || name == null || name.isEmpty()) throw new ApiException(400, "没有上传的文件");
            JsonObject answer = new JsonObject();
            answer.addProperty("member_avatar", b.keep(name, file));
            return answer;
        });
    }

    private static JsonObject user(Store store, int userId) {
        JsonObject user = store.user(userId);
        if (user == null) throw new ApiException(404, "用户不存在");
        return user;
    }

    private static JsonObject homePage(Store store, int viewer, int userId) {
        JsonObject user = user(store, userId);
        State state = state(store);
        JsonObject page = state.profile(userId).deepCopy();
        page.addProperty("userId", userId);
        for (String key : new String[]{"nickName", "avatar", "level", "authState"}) {
            page.add(key, user.get(key));
        }
        int followCount = 0;
        int fansCount = 0;
        for (String pair : state.follows) {
            if (pair.startsWith(userId + ">")) followCount++;
            if (pair.endsWith(">" + userId)) fansCount++;
        }
        page.addProperty("followCount", followCount);
        page.addProperty("fansCount", fansCount);
        page.addProperty("self", viewer == userId);
        page.addProperty("followed", state.follows.contains(viewer + ">" + userId));
        page.addProperty("shielded", state.shields.contains(viewer + ">" + userId));
        if (viewer == userId) page.add("phone", user.get("phone"));
        return page;
    }

    /** Adds (param name = "true") or removes the pair signed-in user > userId. */
    private static Object toggle(Store store, Set<String> pairs, Request req, String name) {
        int viewer = Backend.requireUser(req);
        int userId = req.intParam("userId", 0);
        user(store, userId);
        if (viewer == userId) throw new ApiException(400, "不能对自己操作");
        if (Boolean.parseBoolean(req.param(name))) pairs.add(viewer + ">" + userId);
        else pairs.remove(viewer + ">" + userId);
        return Backend.ok(null);
    }

    /** The items of the user and type ("community" or "fm"), newest first. */
    private static JsonArray list(JsonArray items, Request req) {
        int userId = req.intParam("userId", 0);
        JsonArray found = new JsonArray();
        for (JsonElement e : items) {
            JsonObject item = e.getAsJsonObject();
            if (item.get("userId").getAsInt() == userId && item.get("type").getAsString().equals(req.param("type"))) {
                found.add(item);
            }
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) newestFirst.add(found.get(i));
        return newestFirst;
    }

    private static Object edit(Store store, int userId, String field, String value) {
        if (value == null) throw new ApiException(400, "缺少内容");
        JsonObject profile = state(store).profile(userId);
        if (field == null) {
            throw new ApiException(400, "缺少资料项");
        } else if (field.equals("nickName") || field.equals("phone") || field.equals("avatar")) {
            store.user(userId).addProperty(field, value);
        } else if (field.equals("photo")) {
            profile.getAsJsonArray("photos").add(value);
        } else if (PROFILE_FIELDS.contains(field)) {
            profile.addProperty(field, value);
        } else {
            throw new ApiException(400, "不能修改的资料项: " + field);
        }
        return Backend.ok(null);
    }
}
