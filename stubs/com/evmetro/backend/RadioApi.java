// Stand-in for the app's server (not to be had): the radio area (stations with their programmes and
// live streams, collecting a station, the stations' forum posts with their comments, uploads).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.LongSupplier;

/**
 * Seeded from radio.json. Each programme's stream is a one-second WAV tone ({@link Raw#wav}); its
 * logo a small PNG of one colour ({@link Raw#png}). The programme on air is the one of the
 * server's clock. Anonymous posts and comments are answered without their author.
 */
public final class RadioApi {
    private RadioApi() {
    }

    /** The radio area's in-memory state. */
    public static final class State {
        public final JsonArray stations;
        public final JsonArray posts;
        public final JsonArray comments;
        /** Station id -> the ids of the users who collected it. */
        public final Map<Integer, Set<Integer>> collectors = new HashMap<>();
        /** Post id -> the ids of the users who recommended it. */
        final Map<Integer, Set<Integer>> recommenders = new HashMap<>();
        int nextId = 5000;
        /** The server's clock in milliseconds. */
        public LongSupplier clock = System::currentTimeMillis;

        State(JsonObject data) {
            stations = data.getAsJsonArray("stations");
            posts = data.getAsJsonArray("posts");
            comments = data.getAsJsonArray("comments");
        }
    }

    public static State state(Store store) {
        return store.area("radio", () -> new State(store.load("radio").getAsJsonObject()));
    }

    static void register(Backend b) {
        byte[] wav = Raw.wav();
        b.route("radio/station/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state(b.store).stations) list.add(station(b, req, e.getAsJsonObject()));
            return list;
        });
        b.route("radio/station/collect", req -> {
            int user = Backend.requireUser(req);
            Set<Integer> users = state(b.store).collectors.computeIfAbsent(req.intParam("stationId", 0), k -> new HashSet<>());
            if (!users.remove(user)) users.add(user);
            return users.contains(user);
        });
        b.route("radio/stream", req -> Raw.of("audio/wav", wav));
        b.route("radio/logo", req -> Raw.of("image/png", Raw.png(req.intParam("programId", 0))));
        b.route("radio/post/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : state(b.store).posts) {
                if (e.getAsJsonObject().get("stationId").getAsInt() == req.intParam("stationId", 0)) {
                    list.add(0, post(b, req, e.getAsJsonObject()));
                }
            }
            return list;
        });
        b.route("radio/post/save", req -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", state(b.store).nextId++);
            post.addProperty("stationId", req.intParam("stationId", 0));
            post.addProperty("programId", req.intParam("programId", 0));
            post.addProperty("userId", Backend.requireUser(req));
            post.addProperty("anonymous", req.intParam("anonymous", 0));
            post.addProperty("host", 0);
            post.addProperty("content", text(req, "content"));
            post.add("images", images(req));
            post.addProperty("createTime", now(b));
            post.addProperty("recommendCount", 0);
            post.addProperty("viewCount", 0);
            if (post.get("content").getAsString().isEmpty() && post.getAsJsonArray("images").size() == 0) {
                throw new ApiException(400, "内容不能为空");
            }
            state(b.store).posts.add(post);
            return post(b, req, post);
        });
        b.route("radio/post/detail", req -> {
            JsonObject post = find(state(b.store).posts, req.intParam("postId", 0));
            post.addProperty("viewCount", post.get("viewCount").getAsInt() + 1);
            JsonObject answer = post(b, req, post);
            answer.add("station", station(b, req, find(state(b.store).stations, post.get("stationId").getAsInt())));
            return answer;
        });
        b.route("radio/post/recommend", req -> {
            int user = Backend.requireUser(req);
            JsonObject post = find(state(b.store).posts, req.intParam("postId", 0));
            if (state(b.store).recommenders.computeIfAbsent(post.get("id").getAsInt(), k -> new HashSet<>()).add(user)) {
                post.addProperty("recommendCount", post.get("recommendCount").getAsInt() + 1);
            }
            return post(b, req, post);
        });
        b.route("radio/comment/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            boolean newestFirst = req.intParam("order", 0) == 1;
            for (JsonElement e : state(b.store).comments) {
                if (e.getAsJsonObject().get("postId").getAsInt() == req.intParam("postId", 0)) {
                    list.add(newestFirst ? 0 : list.size(), author(b, e.getAsJsonObject()));
                }
            }
            return list;
        });
        b.route("radio/comment/save", req -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", state(b.store).nextId++);
            comment.addProperty("postId", find(state(b.store).posts, req.intParam("postId", 0)).get("id").getAsInt());
            comment.addProperty("userId", Backend.requireUser(req));
            comment.addProperty("anonymous", req.intParam("anonymous", 0));
            comment.addProperty("content", text(req, "content"));
            comment.add("images", images(req));
            comment.addProperty("voiceUrl", text(req, "voiceUrl"));
            comment.addProperty("voiceSeconds", req.intParam("voiceSeconds", 0));
            comment.addProperty("createTime", now(b));
            if (comment.get("content").getAsString().isEmpty() && comment.getAsJsonArray("images").size() == 0
                    && comment.get("voiceUrl").getAsString().isEmpty()) {
                throw new ApiException(400, "内容不能为空");
            }
            state(b.store).comments.add(comment);
            return author(b, comment);
        });
        b.route("radio/upload", req -> {
            Backend.requireUser(req);
            Upload file = req.upload("file");
            if (file == null) throw new ApiException(400, "no file");
            return b.keep((state(b.store).nextId++) + "-" + file.filename, file);
        });
    }

    /** A station as answered: with urls, the caller's collect state and the programme on air now. */
    private static JsonObject station(Backend b, Request req, JsonObject source) {
        JsonObject station = source.deepCopy();
        Integer user = req.userId();
        Set<Integer> users = state(b.store).collectors.get(station.get("id").getAsInt());
        station.addProperty("collected", user != null && users != null && users.contains(user));
        JsonArray programs = station.getAsJsonArray("programs");
        String now = new SimpleDateFormat("HH:mm").format(new Date(state(b.store).clock.getAsLong()));
        int current = 0;
        for (int i = 0; i < programs.size(); i++) {
            JsonObject program = programs.get(i).getAsJsonObject();
            int id = program.get("id").getAsInt();
            program.addProperty("programLogo", b.baseUrl() + "radio/logo?programId=" + id);
            program.addProperty("playUrl", b.baseUrl() + "radio/stream?programId=" + id);
            if (now.compareTo(program.get("startTime").getAsString()) >= 0
                    && now.compareTo(program.get("endTime").getAsString()) < 0) {
                current = i;
            }
        }
        station.addProperty("logo", programs.get(current).getAsJsonObject().get("programLogo").getAsString());
        station.addProperty("current", current);
        return station;
    }

    private static JsonObject post(Backend b, Request req, JsonObject source) {
        JsonObject post = author(b, source);
        int count = 0;
        for (JsonElement e : state(b.store).comments) {
            if (e.getAsJsonObject().get("postId").getAsInt() == post.get("id").getAsInt()) count++;
        }
        post.addProperty("commentCount", count);
        return post;
    }

    /** A copy with the author's name, icon and level, or none of them when anonymous. */
    private static JsonObject author(Backend b, JsonObject source) {
        JsonObject item = source.deepCopy();
        JsonObject user = b.store.user(item.get("userId").getAsInt());
        if (item.get("anonymous").getAsInt() == 1) {
            item.addProperty("userId", 0);
            item.addProperty("userName", "匿名用户");
            item.addProperty("userIcon", "");
            item.addProperty("level", 0);
        } else {
            item.addProperty("userName", user.get("nickName").getAsString());
            item.addProperty("userIcon", user.get("avatar").getAsString());
            item.addProperty("level", user.get("level").getAsInt());
        }
        return item;
    }

    private static JsonObject find(JsonArray items, int id) {
        for (JsonElement e : items) {
            if (e.getAsJsonObject().get("id").getAsInt() == id) return e.getAsJsonObject();
        }
        throw new ApiException(404, "不存在");
    }

    private static String text(Request req, String name) {
        String value = req.param(name);
        return value == null ? "" : value.trim();
    }

    /** The comma-separated urls of the "images" param. */
    private static JsonArray images(Request req) {
        JsonArray images = new JsonArray();
        for (String url : text(req, "images").split(",")) {
            if (!url.trim().isEmpty()) images.add(url.trim());
        }
        return images;
    }

    private static String now(Backend b) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(state(b.store).clock.getAsLong()));
    }
}
