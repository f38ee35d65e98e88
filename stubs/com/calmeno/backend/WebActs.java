// Stand-in for the app's own server (which can't be had): the acts the web pages send through the app.
package com.calmeno.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * get_example, article_detail, article_like and article_forward. Articles are the inquiry part's
 * kind "inquiry_articles" (what its lists open by id); likes are kept as "article_likes"
 * {article_id, userid}, views and forwards as the article's counters "hits" and "forwards".
 */
final class WebActs {

    static void register() {
        BackendServer.register("get_example", WebActs::example);
        BackendServer.register("article_detail", WebActs::detail);
        BackendServer.register("article_like", WebActs::like);
        BackendServer.register("article_forward", WebActs::forward);
    }

    /** Page p (rollpage a page) of the articles, newest first. */
    static Reply example(Request request) {
        List<JsonObject> articles = request.store.all("inquiry_articles");
        List<JsonObject> newest = new ArrayList<>();
        for (JsonObject article : articles) {
            newest.add(0, article);
        }
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        return Reply.ok(Store.array(newest.subList(Math.min(from, newest.size()), Math.min(from + size, newest.size()))));
    }

    /** The article, counted as viewed, with its like count and whether the caller liked it. */
    static Reply detail(Request request) throws Request.Refused {
        JsonObject article = article(request);
        article.addProperty("hits", count(article, "hits") + 1);
        JsonObject data = article.deepCopy();
        List<JsonObject> likes = request.store.where("article_likes", "article_id", text(article, "id"));
        JsonObject user = user(request);
        boolean liked = false;
        for (JsonObject like : likes) {
            liked |= user != null && text(user, "id").equals(text(like, "userid"));
        }
        data.addProperty("likes", likes.size());
        data.addProperty("is_like", liked ? 1 : 0);
        return Reply.ok(data);
    }

    /** One like a user; answers the new like count. */
    static Reply like(Request request) throws Request.Refused {
        JsonObject user = user(request);
        if (user == null) {
            throw new Request.Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        JsonObject article = article(request);
        for (JsonObject like : request.store.where("article_likes", "article_id", text(article, "id"))) {
            if (text(user, "id").equals(text(like, "userid"))) {
                throw new Request.Refused(1, "已经点过赞了");
            }
        }
        JsonObject like = new JsonObject();
        like.addProperty("article_id", text(article, "id"));
        like.addProperty("userid", text(user, "id"));
        request.store.add("article_likes", like);
        JsonObject data = new JsonObject();
        data.addProperty("likes", request.store.where("article_likes", "article_id", text(article, "id")).size());
        return Reply.ok(data);
    }

    /** Counts a forward (share) of the article; answers the new count. */
    static Reply forward(Request request) throws Request.Refused {
        JsonObject article = article(request);
        article.addProperty("forwards", count(article, "forwards") + 1);
        JsonObject data = new JsonObject();
        data.addProperty("forwards", count(article, "forwards"));
        return Reply.ok(data);
    }

    private static JsonObject article(Request request) throws Request.Refused {
        JsonObject article = request.store.first("inquiry_articles", "id", request.field("id"));
        if (article == null) {
            throw new Request.Refused(1, "文章不存在");
        }
        return article;
    }

    private static JsonObject user(Request request) {
        String token = request.field("token");
        return token.isEmpty() ? null : request.store.first("users", "token", token);
    }

    private static int count(JsonObject record, String field) {
        try {
            return Integer.parseInt(text(record, field));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private WebActs() {
    }
}
