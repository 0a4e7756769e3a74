// Stand-in for the app's server (not to be had): the community area (forum posts, replies,
// picture upload, forum admins, goods search).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;
import javax.imageio.ImageIO;

/** Forum posts and replies, kept in memory from data/forum.json; pages of PAGE_SIZE. */
public final class ForumApi {
    static final int PAGE_SIZE = 10;

    private ForumApi() {
    }

    /** The area's state: forum.json's lists. */
    public static final class State {
        public final JsonArray forums;
        public final JsonArray posts;
        public final JsonArray replies;
        public final JsonArray goods;

        State(Store store) {
            JsonObject data = store.load("forum").getAsJsonObject();
            forums = data.getAsJsonArray("forums");
            posts = data.getAsJsonArray("posts");
            replies = data.getAsJsonArray("replies");
            goods = data.getAsJsonArray("goods");
        }
    }

    public static State state(Store store) {
        return store.area("forum", () -> new State(store));
    }

    static void register(Backend b) {
        b.route("forum/posts", req -> {
            State s = state(b.store);
            String forumId = req.param("forumId");
            String goodsId = req.param("goodsId");
            List<JsonObject> found = filter(s.posts, p ->
                    (forumId == null || p.get("forumId").getAsString().equals(forumId))
                            && (goodsId == null || p.get("goodsId").getAsString().equals(goodsId)));
            found.sort(Comparator.comparingInt((JsonObject p) -> -p.get("isTop").getAsInt())
                    .thenComparingInt(p -> -p.get("postId").getAsInt()));
            List<JsonObject> page = page(found, req.intParam("page", 1));
            JsonArray out = new JsonArray();
            for (JsonObject p : page) out.add(view(b.store, s, p));
            return out;
        });
        b.route("forum/detail", req -> {
            State s = state(b.store);
            return view(b.store, s, post(s, req.intParam("postId", 0)));
        });
        b.route("forum/replies", req -> {
            State s = state(b.store);
            int postId = req.intParam("postId", 0);
            JsonArray out = new JsonArray();
            for (JsonObject r : page(filter(s.replies, r -> r.get("postId").getAsInt() == postId), req.intParam("page", 1))) {
                out.add(replyView(b.store, r));
            }
            return out;
        });
        b.route("forum/reply", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            JsonObject post = post(s, req.intParam("postId", 0));
            String content = req.param("content") == null ? "" : req.param("content").trim();
            JsonArray images = new JsonArray();
            String imageList = req.param("images");
            if (imageList != null && !imageList.isEmpty()) {
                for (String url : imageList.split(",")) images.add(url);
            }
            if (content.isEmpty() && images.size() == 0) throw new ApiException(400, "回复内容不能为空");
            JsonObject reply = new JsonObject();
            reply.addProperty("replyId", s.replies.size() + 1);
            reply.addProperty("postId", post.get("postId").getAsInt());
            reply.addProperty("userId", userId);
            reply.addProperty("content", content);
            reply.add("images", images);
            reply.addProperty("isAnonymous", req.intParam("isAnonymous", 0));
            s.replies.add(reply);
            return replyView(b.store, reply);
        });
        b.route("forum/admin", req -> {
            int userId = Backend.requireUser(req);
            return isAdmin(state(b.store), req.intParam("forumId", 0), userId);
        });
        b.route("forum/upload", req -> {
            Backend.requireUser(req);
            Upload file = req.upload("file");
            if (file == null) throw new ApiException(400, "没有图片");
            int aid = b.store.files.size() + 1;
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(file.bytes));
            JsonObject info = new JsonObject();
            info.addProperty("imgUrl", b.keep("forum-" + aid, file));
            info.addProperty("aid", String.valueOf(aid));
            info.addProperty("width", image == null ? 0 : image.getWidth());
            info.addProperty("height", image == null ? 0 : image.getHeight());
            return info;
        });
        b.route("forum/post", req -> {
            int userId = Backend.requireUser(req);
            State s = state(b.store);
            String subject = req.param("subject") == null ? "" : req.param("subject").trim();
            String html = req.param("html") == null ? "" : URLDecoder.decode(req.param("html"), "UTF-8");
            if (subject.isEmpty()) throw new ApiException(400, "请输入标题");
            if (html.trim().isEmpty()) throw new ApiException(400, "请输入内容");
            int forumId = req.intParam("forumId", 0);
            forum(s, forumId);
            boolean admin = isAdmin(s, forumId, userId);
            JsonObject post = new JsonObject();
            post.addProperty("postId", s.posts.size() + 1);
            post.addProperty("forumId", forumId);
            post.addProperty("userId", userId);
            post.addProperty("subject", subject);
            post.addProperty("html", html);
            post.addProperty("color", admin && req.param("color") != null ? req.param("color") : "#000000");
            post.addProperty("isTop", admin ? req.intParam("isTop", 0) : 0);
            post.addProperty("isAnonymous", req.intParam("isAnonymous", 0));
            post.addProperty("goodsId", req.intParam("goodsId", 0));
            s.posts.add(post);
            return post.get("postId").getAsInt();
        });
        b.route("goods/search", req -> {
            String keyword = req.param("keyword") == null ? "" : req.param("keyword").trim();
            List<JsonObject> found = filter(state(b.store).goods, g -> g.get("name").getAsString().contains(keyword));
            JsonArray out = new JsonArray();
            for (JsonObject g : page(found, req.intParam("page", 1))) out.add(g);
            return out;
        });
    }

    private static List<JsonObject> filter(JsonArray items, Predicate<JsonObject> keep) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : items) {
            if (keep.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** Page 1 is the first PAGE_SIZE items. */
    private static List<JsonObject> page(List<JsonObject> items, int page) {
        int from = Math.min((page - 1) * PAGE_SIZE, items.size());
        return items.subList(from, Math.min(from + PAGE_SIZE, items.size()));
    }

    private static JsonObject post(State s, int postId) {
        List<JsonObject> found = filter(s.posts, p -> p.get("postId").getAsInt() == postId);
        if (found.isEmpty()) throw new ApiException(404, "帖子不存在");
        return found.get(0);
    }

    private static JsonObject forum(State s, int forumId) {
        List<JsonObject> found = filter(s.forums, f -> f.get("forumId").getAsInt() == forumId);
        if (found.isEmpty()) throw new ApiException(404, "版块不存在");
        return found.get(0);
    }

    private static boolean isAdmin(State s, int forumId, int userId) {
        for (JsonElement id : forum(s, forumId).getAsJsonArray("admins")) {
            if (id.getAsInt() == userId) return true;
        }
        return false;
    }

    private static String nickName(Store store, JsonObject item) {
        if (item.get("isAnonymous").getAsInt() == 1) return "匿名用户";
        return store.user(item.get("userId").getAsInt()).get("nickName").getAsString();
    }

    /** The post as the app reads it: with forum name, author, reply count and goods. */
    private static JsonObject view(Store store, State s, JsonObject post) {
        JsonObject out = post.deepCopy();
        out.remove("userId");
        out.addProperty("forumName", forum(s, post.get("forumId").getAsInt()).get("name").getAsString());
        out.addProperty("nickName", nickName(store, post));
        int postId = post.get("postId").getAsInt();
        out.addProperty("replyNum", filter(s.replies, r -> r.get("postId").getAsInt() == postId).size());
        int goodsId = post.get("goodsId").getAsInt();
        for (JsonObject g : filter(s.goods, g -> g.get("goodsId").getAsInt() == goodsId)) {
            out.addProperty("goodsName", g.get("name").getAsString());
            out.addProperty("goodsThumbnail", g.get("thumbnail").getAsString());
        }
        return out;
    }

    private static JsonObject replyView(Store store, JsonObject reply) {
        JsonObject out = reply.deepCopy();
        out.remove("userId");
        out.addProperty("nickName", nickName(store, reply));
        return out;
    }
}
