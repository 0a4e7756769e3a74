// Stand-in for the app's server (not to be had): the news area (categories, article lists, ads,
// article details, comments and replies, the unread-message count).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The news categories, each category's articles newest first in pages, and its ads; an article's
 * detail with its related articles and comment count; its comments in pages, newest first, each
 * with its first three replies; new comments and replies (held back while the article needs
 * review); the user's unread messages. Seeded from data/news.json. Relative links (pages the stand-in serves from "pages") are answered as
 * absolute urls of the stand-in.
 */
final class NewsApi {
    private NewsApi() {
    }

    static JsonObject state(Backend b) {
        return b.store.area("news", () -> b.store.load("news").getAsJsonObject());
    }

    static void register(Backend b) {
        for (Map.Entry<String, JsonElement> page : state(b).getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            b.route(page.getKey(), req -> Raw.html(html));
        }
        b.route("gdmmArticleCat/list", req -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : state(b).getAsJsonArray("categories")) {
                categories.add(absolute(b, e.getAsJsonObject().deepCopy(), "linkUrl"));
            }
            return categories;
        });
        b.route("gdmmArticleCat/adList", req -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : state(b).getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("catId").getAsString().equals(req.param("catId"))) {
                    ads.add(absolute(b, e.getAsJsonObject().deepCopy(), "linkUrl"));
                }
            }
            return ads;
        });
        b.route("gdmmArticle/list", req -> {
            int pageSize = req.intParam("pageSize", 10);
            String last = req.param("lastCreateTime");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : state(b).getAsJsonArray("articles")) {
                JsonObject article = e.getAsJsonObject();
                if (article.get("articleCatId").getAsString().equals(req.param("catId"))
                        && (last == null || last.isEmpty() || createTime(article) < Long.parseLong(last))) {
                    articles.add(article);
                }
            }
            articles.sort((x, y) -> Long.compare(createTime(y), createTime(x)));
            int from = last == null || last.isEmpty() ? (req.intParam("currentPage", 1) - 1) * pageSize : 0;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + pageSize, articles.size()); i++) {
                page.add(absolute(b, articles.get(i).deepCopy(), "articleDetailUrl"));
            }
            JsonObject response = new JsonObject();
            response.add("articleList", page);
            return response;
        });
        b.route("gdmmArticle/detail", req -> {
            JsonObject article = article(b, req.param("articleId"));
            JsonObject detail = absolute(b, absolute(b, absolute(b, article.deepCopy(), "audioUrl"), "videoUrl"), "articleDetailUrl");
            JsonArray related = new JsonArray();
            for (JsonElement e : state(b).getAsJsonArray("articles")) {
                JsonObject other = e.getAsJsonObject();
                if (related.size() < 3 && other != article
                        && other.get("articleCatId").equals(article.get("articleCatId"))) {
                    related.add(absolute(b, other.deepCopy(), "articleDetailUrl"));
                }
            }
            detail.add("relatedNewsList", related);
            int count = 0;
            for (JsonElement e : state(b).getAsJsonArray("comments")) {
                JsonObject comment = e.getAsJsonObject();
                if (comment.get("articleId").equals(article.get("articleId")) && !comment.has("pending")) {
                    count++;
                }
            }
            detail.addProperty("commentNum", count);
            return detail;
        });
        b.service("gdmm/list", "gdmmArticleComment", null, req -> {
            List<JsonObject> comments = comments(b, req.param("articleId"), "");
            comments.sort((x, y) -> Long.compare(createTime(y), createTime(x)));
            int pageSize = req.intParam("pageSize", 10);
            int from = (req.intParam("currentPage", 1) - 1) * pageSize;
            JsonArray page = new JsonArray();
            for (int i = from; i < Math.min(from + pageSize, comments.size()); i++) {
                JsonObject comment = shown(b, comments.get(i));
                List<JsonObject> replies = comments(b, req.param("articleId"), comment.get("commentId").getAsString());
                JsonArray first = new JsonArray();
                for (int j = 0; j < Math.min(3, replies.size()); j++) {
                    first.add(shown(b, replies.get(j)));
                }
                comment.add("commentList", first);
                comment.addProperty("subCommentSize", replies.size());
                page.add(comment);
            }
            return page;
        });
        b.service("gdmm/invoke", "gdmmArticleComment", "subCommentList", req -> {
            JsonArray replies = new JsonArray();
            for (JsonElement e : state(b).getAsJsonArray("comments")) {
                JsonObject reply = e.getAsJsonObject();
                if (reply.get("parentId").getAsString().equals(req.param("commentId")) && !reply.has("pending")) {
                    replies.add(shown(b, reply));
                }
            }
            return replies;
        });
        b.service("gdmm/save", "gdmmArticleComment", null, req -> {
            int userId = Backend.requireUser(req);
            JsonObject article = article(b, req.param("articleId"));
            String content = req.param("content");
            if (content == null || content.trim().isEmpty() || content.length() > 500) {
                throw new ApiException(400, "评论内容须为1到500字");
            }
            JsonArray comments = state(b).getAsJsonArray("comments");
            String parentId = req.param("commentId") == null ? "" : req.param("commentId");
            JsonObject comment = new JsonObject();
            comment.addProperty("commentId", String.valueOf(comments.size() + 1));
            comment.addProperty("articleId", article.get("articleId").getAsString());
            comment.addProperty("parentId", parentId);
            comment.addProperty("uid", String.valueOf(userId));
            comment.addProperty("createTime", String.valueOf(System.currentTimeMillis() / 1000));
            comment.addProperty("content", content);
            if (article.has("isExamine") && article.get("isExamine").getAsInt() == 1) {
                comment.addProperty("pending", true);
            }
            comments.add(comment);
            return Backend.ok(null);
        });
        b.service("gdmm/invoke", "gdmmMsgPushLog", "hasNotRead", req -> {
            Integer userId = req.userId();
            int count = 0;
            for (JsonElement e : state(b).getAsJsonArray("messages")) {
                JsonObject message = e.getAsJsonObject();
                if (userId != null && message.get("userId").getAsInt() == userId && !message.get("read").getAsBoolean()) {
                    count++;
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("hasNotRead", count > 0 ? 1 : 0);
            answer.addProperty("notReadNum", count);
            return answer;
        });
    }

    static JsonObject article(Backend b, String articleId) {
        for (JsonElement e : state(b).getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(articleId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(404, "文章不存在");
    }

    /** The shown (not held back) comments of the article under the parent ("" for top level), oldest first. */
    static List<JsonObject> comments(Backend b, String articleId, String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state(b).getAsJsonArray("comments")) {
            JsonObject comment = e.getAsJsonObject();
            if (comment.get("articleId").getAsString().equals(articleId)
                    && comment.get("parentId").getAsString().equals(parentId) && !comment.has("pending")) {
                list.add(comment);
            }
        }
        return list;
    }

    /** A copy of the comment with its writer's name, level and avatar. */
    static JsonObject shown(Backend b, JsonObject comment) {
        JsonObject copy = comment.deepCopy();
        JsonObject user = b.store.user(Integer.parseInt(comment.get("uid").getAsString()));
        copy.addProperty("userName", user.get("nickName").getAsString());
        copy.addProperty("medalLevel", user.get("level").getAsInt());
        copy.addProperty("imgUrl", user.get("avatar").getAsString());
        return copy;
    }

    static long createTime(JsonObject article) {
        return Long.parseLong(article.get("createTime").getAsString());
    }

    /** The object with its field's relative url (if any) made an url of the stand-in. */
    static JsonObject absolute(Backend b, JsonObject object, String field) {
        String url = object.has(field) ? object.get(field).getAsString() : "";
        if (!url.isEmpty() && !url.startsWith("http")) {
            object.addProperty(field, b.baseUrl() + url);
        }
        return object;
    }
}
