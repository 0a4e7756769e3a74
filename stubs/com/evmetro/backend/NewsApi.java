// Stand-in for the app's server (not to be had): the news area (categories, article lists, ads,
// article details, comments and replies, the unread-message count).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

/**
 * The news categories, each category's articles newest first in pages, and its ads; an article's
 * detail with its related articles and comment count; its comments in pages, newest first, each
 * with its first three replies; new comments and replies (held back while the article needs
 * review); the user's unread messages (LocalLifeApi's). Seeded from data/news.json. Relative links
 * (pages the stand-in serves from "pages", pictures and media it serves as placeholders) are
 * answered as absolute urls of the stand-in, also in the html of articles and pages.
 */
final class NewsApi {
    private NewsApi() {
    }

    static JsonObject state(Store store) {
        return store.area("news", () -> store.load("news").getAsJsonObject());
    }

    static void register(Backend b) {
        for (Map.Entry<String, JsonElement> page : state(b.store).getAsJsonObject("pages").entrySet()) {
            String html = page.getValue().getAsString();
            b.route(page.getKey(), req -> Raw.html(absoluteSrc(b, html)));
        }
        byte[] wav = Raw.wav();
        b.route("news/img/", req -> Raw.of("image/png", Raw.png(req.path().hashCode())));
        b.route("news/media/", req -> Raw.of("audio/wav", wav));
        b.route("gdmmArticleCat/list", req -> {
            JsonArray categories = new JsonArray();
            for (JsonElement e : state(b.store).getAsJsonArray("categories")) {
                categories.add(absolute(b, e.getAsJsonObject().deepCopy(), "linkUrl"));
            }
            return categories;
        });
        b.route("gdmmArticleCat/adList", req -> {
            JsonArray ads = new JsonArray();
            for (JsonElement e : state(b.store).getAsJsonArray("ads")) {
                if (e.getAsJsonObject().get("catId").getAsString().equals(req.param("catId"))) {
                    ads.add(absolute(b, e.getAsJsonObject().deepCopy(), "linkUrl", "imgUrl"));
                }
            }
            return ads;
        });
        b.route("gdmmArticle/list", req -> {
            int pageSize = req.intParam("pageSize", 10);
            String last = req.param("lastCreateTime");
            List<JsonObject> articles = new ArrayList<>();
            for (JsonElement e : state(b.store).getAsJsonArray("articles")) {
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
                page.add(absolute(b, articles.get(i).deepCopy(), "articleDetailUrl", "imgUrl"));
            }
            JsonObject response = new JsonObject();
            response.add("articleList", page);
            return response;
        });
        b.route("gdmmArticle/detail", req -> {
            JsonObject article = article(b, req.param("articleId"));
            JsonObject detail = absolute(b, article.deepCopy(), "audioUrl", "videoUrl", "articleDetailUrl", "imgUrl",
                    "videoImgUrl");
            detail.addProperty("content", absoluteSrc(b, article.get("content").getAsString()));
            JsonArray related = new JsonArray();
            for (JsonElement e : state(b.store).getAsJsonArray("articles")) {
                JsonObject other = e.getAsJsonObject();
                if (related.size() < 3 && other != article
                        && other.get("articleCatId").equals(article.get("articleCatId"))) {
                    related.add(absolute(b, other.deepCopy(), "articleDetailUrl", "imgUrl"));
                }
            }
            detail.add("relatedNewsList", related);
            int count = 0;
            for (JsonElement e : state(b.store).getAsJsonArray("comments")) {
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
            for (JsonElement e : state(b.store).getAsJsonArray("comments")) {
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
            JsonArray comments = state(b.store).getAsJsonArray("comments");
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
            int count = userId == null ? 0 : LocalLifeApi.unreadMessages(b.store, userId);
            JsonObject answer = new JsonObject();
            answer.addProperty("hasNotRead", count > 0 ? 1 : 0);
            answer.addProperty("notReadNum", count);
            return answer;
        });
    }

    static JsonObject article(Backend b, String articleId) {
        for (JsonElement e : state(b.store).getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(articleId)) {
                return e.getAsJsonObject();
            }
        }
        throw new ApiException(404, "文章不存在");
    }

    /** The shown (not held back) comments of the article under the parent ("" for top level), oldest first. */
    static List<JsonObject> comments(Backend b, String articleId, String parentId) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : state(b.store).getAsJsonArray("comments")) {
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

    /**
     * The object with its fields' relative urls (each field one url, or several joined by ';')
     * made urls of the stand-in.
     */
    static JsonObject absolute(Backend b, JsonObject object, String... fields) {
        for (String field : fields) {
            if (!object.has(field)) continue;
            List<String> urls = new ArrayList<>();
            for (String url : object.get(field).getAsString().split(";")) {
                urls.add(url.isEmpty() || url.startsWith("http") ? url : b.baseUrl() + url);
            }
            object.addProperty(field, String.join(";", urls));
        }
        return object;
    }

    /** The html with its relative {@code src="..."} urls made urls of the stand-in (the app shows it from its assets). */
    static String absoluteSrc(Backend b, String html) {
        return html.replaceAll("src=\"(?!http)", Matcher.quoteReplacement("src=\"" + b.baseUrl()));
    }
}
