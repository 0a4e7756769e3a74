// Stand-in for the app's server (not to be had): the news area (categories, article lists, ads).
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The news categories, each category's articles newest first in pages, and its ads; seeded from
 * data/news.json. Relative links (pages the stand-in serves from "pages") are answered as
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
    }

    static long createTime(JsonObject article) {
        return Long.parseLong(article.get("createTime").getAsString());
    }

    /** The object with its field's relative url made an url of the stand-in. */
    static JsonObject absolute(Backend b, JsonObject object, String field) {
        String url = object.get(field).getAsString();
        if (!url.isEmpty() && !url.startsWith("http")) {
            object.addProperty(field, b.baseUrl() + url);
        }
        return object;
    }
}
