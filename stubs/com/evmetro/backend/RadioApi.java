// Stand-in for the app's server (not to be had): the radio area (stations with their programmes and
// live streams, collecting a station, the stations' forum posts with their comments, uploads).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

/**
 * Seeded from radio.json. Each programme's stream is a one-second WAV tone made here; its logo a
 * small PNG of one colour. Anonymous posts and comments are answered without their author.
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
        /** Uploaded file name -> its bytes. */
        public final Map<String, Upload> files = new HashMap<>();
        int nextId = 5000;

        State(JsonObject data) {
            stations = data.getAsJsonArray("stations");
            posts = data.getAsJsonArray("posts");
            comments = data.getAsJsonArray("comments");
        }
    }

    public static State state(Backend b) {
        return b.store.area("radio", () -> new State(b.store.load("radio").getAsJsonObject()));
    }

    static void register(Backend b) {
        byte[] wav = wav();
        b.route("radio/station/list", req -> {
            JsonArray list = new JsonArray();
            for (JsonElement e : state(b).stations) list.add(station(b, req, e.getAsJsonObject()));
            return list;
        });
        b.route("radio/station/collect", req -> {
            int user = Backend.requireUser(req);
            Set<Integer> users = state(b).collectors.computeIfAbsent(req.intParam("stationId", 0), k -> new HashSet<>());
            if (!users.remove(user)) users.add(user);
            return users.contains(user);
        });
        b.route("radio/stream", req -> Raw.of("audio/wav", wav));
        b.route("radio/logo", req -> Raw.of("image/png", png(req.intParam("programId", 0))));
        b.route("radio/post/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : state(b).posts) {
                if (e.getAsJsonObject().get("stationId").getAsInt() == req.intParam("stationId", 0)) {
                    list.add(0, post(b, req, e.getAsJsonObject()));
                }
            }
            return list;
        });
        b.route("radio/post/save", req -> {
            JsonObject post = new JsonObject();
            post.addProperty("id", state(b).nextId++);
            post.addProperty("stationId", req.intParam("stationId", 0));
            post.addProperty("programId", req.intParam("programId", 0));
            post.addProperty("userId", Backend.requireUser(req));
            post.addProperty("anonymous", req.intParam("anonymous", 0));
            post.addProperty("host", 0);
            post.addProperty("content", text(req, "content"));
            post.add("images", images(req));
            post.addProperty("createTime", now());
            post.addProperty("recommendCount", 0);
            post.addProperty("viewCount", 0);
            if (post.get("content").getAsString().isEmpty() && post.getAsJsonArray("images").size() == 0) {
                throw new ApiException(400, "内容不能为空");
            }
            state(b).posts.add(post);
            return post(b, req, post);
        });
        b.route("radio/post/detail", req -> {
            JsonObject post = find(state(b).posts, req.intParam("postId", 0));
            post.addProperty("viewCount", post.get("viewCount").getAsInt() + 1);
            JsonObject answer = post(b, req, post);
            answer.add("station", station(b, req, find(state(b).stations, post.get("stationId").getAsInt())));
            return answer;
        });
        b.route("radio/post/recommend", req -> {
            int user = Backend.requireUser(req);
            JsonObject post = find(state(b).posts, req.intParam("postId", 0));
            if (state(b).recommenders.computeIfAbsent(post.get("id").getAsInt(), k -> new HashSet<>()).add(user)) {
                post.addProperty("recommendCount", post.get("recommendCount").getAsInt() + 1);
            }
            return post(b, req, post);
        });
        b.route("radio/comment/list", req -> {
            List<JsonObject> list = new ArrayList<>();
            boolean newestFirst = req.intParam("order", 0) == 1;
            for (JsonElement e : state(b).comments) {
                if (e.getAsJsonObject().get("postId").getAsInt() == req.intParam("postId", 0)) {
                    list.add(newestFirst ? 0 : list.size(), author(b, e.getAsJsonObject()));
                }
            }
            return list;
        });
        b.route("radio/comment/save", req -> {
            JsonObject comment = new JsonObject();
            comment.addProperty("id", state(b).nextId++);
            comment.addProperty("postId", find(state(b).posts, req.intParam("postId", 0)).get("id").getAsInt());
            comment.addProperty("userId", Backend.requireUser(req));
            comment.addProperty("anonymous", req.intParam("anonymous", 0));
            comment.addProperty("content", text(req, "content"));
            comment.add("images", images(req));
            comment.addProperty("voiceUrl", text(req, "voiceUrl"));
            comment.addProperty("voiceSeconds", req.intParam("voiceSeconds", 0));
            comment.addProperty("createTime", now());
            if (comment.get("content").getAsString().isEmpty() && comment.getAsJsonArray("images").size() == 0
                    && comment.get("voiceUrl").getAsString().isEmpty()) {
                throw new ApiException(400, "内容不能为空");
            }
            state(b).comments.add(comment);
            return author(b, comment);
        });
        b.route("radio/upload", req -> {
            Backend.requireUser(req);
            Upload file = req.upload("file");
            if (file == null) throw new ApiException(400, "no file");
            String name = (state(b).nextId++) + "-" + file.filename;
            state(b).files.put(name, file);
            return b.baseUrl() + "radio/file?name=" + name;
        });
        b.route("radio/file", req -> {
            Upload file = state(b).files.get(req.param("name"));
            if (file == null) throw new ApiException(404, "no such file");
            return Raw.of(file.contentType == null ? "application/octet-stream" : file.contentType, file.bytes);
        });
    }

    /** A station as answered: with urls, the caller's collect state and the programme on air now. */
    private static JsonObject station(Backend b, Request req, JsonObject source) {
        JsonObject station = source.deepCopy();
        Integer user = req.userId();
        Set<Integer> users = state(b).collectors.get(station.get("id").getAsInt());
        station.addProperty("collected", user != null && users != null && users.contains(user));
        JsonArray programs = station.getAsJsonArray("programs");
        String now = LocalTime.now().toString().substring(0, 5);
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
        for (JsonElement e : state(b).comments) {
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

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** One second of a 440 Hz tone: 8 kHz, 8-bit mono PCM in a WAV container. */
    static byte[] wav() {
        int rate = 8000;
        byte[] data = new byte[44 + rate];
        String[] tags = {"RIFF", "WAVE", "fmt ", "data"};
        int[] at = {0, 8, 12, 36};
        for (int t = 0; t < tags.length; t++) {
            for (int i = 0; i < 4; i++) data[at[t] + i] = (byte) tags[t].charAt(i);
        }
        int[][] fields = {{4, 36 + rate, 4}, {16, 16, 4}, {20, 1, 2}, {22, 1, 2}, {24, rate, 4}, {28, rate, 4},
                {32, 1, 2}, {34, 8, 2}, {40, rate, 4}};
        for (int[] f : fields) {
            for (int i = 0; i < f[2]; i++) data[f[0] + i] = (byte) (f[1] >> (8 * i));
        }
        for (int i = 0; i < rate; i++) {
            data[44 + i] = (byte) (128 + 100 * Math.sin(2 * Math.PI * 440 * i / rate));
        }
        return data;
    }

    private static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        Color color = Color.getHSBColor((seed * 0.17f) % 1f, 0.6f, 0.9f);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) image.setRGB(x, y, color.getRGB());
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
