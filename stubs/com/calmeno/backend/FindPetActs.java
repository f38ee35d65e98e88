// Stand-in for the app's own server (which can't be had): the acts of the find-pet screens.
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * getImg, getCityId, get_variety, lost_list, lost_info, lost_commentList, comment_list,
 * add_comment, add_share, lost_operate, add_lost, edit_lost, get_info and abandon_lost. Posts
 * (lost pets, type 1, and found pets, type 2) are the kind "lost_pets" (status 1 published, 2
 * draft), comments and replies "lost_comments", shares "lost_shares"; varieties "varieties" and the
 * list's header images "app_images" come from the seed.
 */
final class FindPetActs {

    private static final String[] CHANNELS = {"", "微信好友", "微信朋友圈", "新浪微博", "QQ好友", "QQ空间"};

    static void register() {
        BackendServer.register("getImg", FindPetActs::images);
        BackendServer.register("getCityId", FindPetActs::cityId);
        BackendServer.register("get_variety", FindPetActs::varieties);
        BackendServer.register("lost_list", FindPetActs::list);
        BackendServer.register("lost_info", FindPetActs::info);
        BackendServer.register("lost_commentList", FindPetActs::comments);
        BackendServer.register("comment_list", FindPetActs::commentThread);
        BackendServer.register("add_comment", FindPetActs::addComment);
        BackendServer.register("add_share", FindPetActs::addShare);
        BackendServer.register("lost_operate", FindPetActs::operate);
        BackendServer.register("add_lost", FindPetActs::publish);
        BackendServer.register("edit_lost", FindPetActs::publish);
        BackendServer.register("get_info", FindPetActs::draft);
        BackendServer.register("abandon_lost", FindPetActs::abandonDrafts);
    }

    static Reply images(Request request) {
        List<JsonObject> all = request.store.all("app_images");
        return all.isEmpty() ? Reply.ok("[]") : Reply.ok(all.get(0));
    }

    /** The region whose name is the keyword, with or without its 市/省/区 ending. */
    static Reply cityId(Request request) throws Request.Refused {
        String keyword = request.field("keyword");
        for (JsonObject region : request.store.all("regions")) {
            String name = region.get("name").getAsString();
            if (!keyword.isEmpty() && (name.equals(keyword) || name.replaceAll("[市省区]$", "").equals(keyword.replaceAll("[市省区]$", "")))) {
                JsonObject data = new JsonObject();
                data.addProperty("id", region.get("id").getAsString());
                data.addProperty("name", name);
                return Reply.ok(data);
            }
        }
        throw new Request.Refused(1, "没有找到该城市");
    }

    static Reply varieties(Request request) {
        return Reply.ok(Store.array(request.store.all("varieties")));
    }

    /**
     * Published posts of a city, filtered by type (0 all, 1 lost, 2 found), state (1 lost and
     * still searched, 2 found and still searched, 3 finished) and keyword, ordered by factor (0 and
     * 2 newest, 1 nearest, 3 most viewed), one page of rollpage.
     */
    static Reply list(Request request) throws Request.Refused {
        if (!request.field("userid").isEmpty()) {
            return MineActs.myPosts(request);
        }
        String cityId = request.field("cityid");
        int type = request.intField("type", 0);
        int state = request.intField("type_s", 0);
        String keyword = request.field("keyword");
        Double lat = number(request.field("latitude")), lng = number(request.field("longitude"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject pet : request.store.where("lost_pets", "status", "1")) {
            boolean finished = "1".equals(text(pet, "is_finished"));
            if ((!cityId.isEmpty() && !cityId.equals(text(pet, "cityid")))
                    || (type != 0 && !String.valueOf(type).equals(text(pet, "type")))
                    || (state == 1 && (finished || !"1".equals(text(pet, "type"))))
                    || (state == 2 && (finished || !"2".equals(text(pet, "type"))))
                    || (state == 3 && !finished)
                    || (!keyword.isEmpty() && !(text(pet, "title") + text(pet, "description") + text(pet, "breedname")).contains(keyword))) {
                continue;
            }
            found.add(pet);
        }
        int factor = request.intField("factor", 0);
        Comparator<JsonObject> order = Comparator.comparingLong((JsonObject pet) -> Long.parseLong(text(pet, "createtime"))).reversed();
        if (factor == 1 && lat != null && lng != null) {
            order = Comparator.comparingDouble(pet -> distance(pet, lat, lng));
        } else if (factor == 3) {
            order = Comparator.comparingInt((JsonObject pet) -> Integer.parseInt(text(pet, "hits"))).reversed();
        }
        found.sort(order);
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        JsonArray lists = new JsonArray();
        for (int i = from; i < Math.min(found.size(), from + size); i++) {
            JsonObject pet = found.get(i);
            JsonObject row = summary(request.store, pet);
            row.addProperty("distance", lat == null || lng == null ? "未知" : String.format(Locale.ROOT, "%.2f", distance(pet, lat, lng)));
            lists.add(row);
        }
        JsonObject data = new JsonObject();
        data.add("lists", lists);
        return Reply.ok(data);
    }

    /** One post with its poster and its share ranking; each call counts one view. */
    static Reply info(Request request) throws Request.Refused {
        JsonObject pet = pet(request.store, request.field("id"));
        pet.addProperty("hits", String.valueOf(Integer.parseInt(text(pet, "hits")) + 1));
        JsonObject info = summary(request.store, pet);
        for (String field : new String[]{"sex", "age", "losttime", "location", "latitude", "longitude", "contact", "userid",
                "tag", "breedid", "is_push", "status"}) {
            info.addProperty(field, text(pet, field));
        }
        List<JsonObject> shares = request.store.where("lost_shares", "lostid", text(pet, "id"));
        info.addProperty("share_fraction", String.valueOf(shares.size()));
        List<JsonObject> ranking = new ArrayList<>();
        for (JsonObject share : shares) {
            JsonObject row = null;
            for (JsonObject other : ranking) {
                if (text(other, "userid").equals(text(share, "userid"))) {
                    row = other;
                }
            }
            if (row == null) {
                row = new JsonObject();
                JsonObject user = request.store.first("users", "id", text(share, "userid"));
                row.addProperty("userid", text(share, "userid"));
                row.addProperty("lostid", text(pet, "id"));
                row.addProperty("username", user == null ? "" : text(user, "username"));
                row.addProperty("thumb", user == null ? "" : text(user, "thumb"));
                row.addProperty("total", "0");
                ranking.add(row);
            }
            int total = Integer.parseInt(text(row, "total")) + 1;
            row.addProperty("total", String.valueOf(total));
            row.addProperty("total_integral", String.valueOf(total));
            row.addProperty("share_fraction", String.valueOf(total));
            row.addProperty("inputtime", text(share, "inputtime"));
            row.addProperty("type", text(share, "type"));
            row.addProperty("content", "转发到" + CHANNELS[Math.max(0, Math.min(CHANNELS.length - 1, Integer.parseInt(text(share, "type"))))]);
        }
        ranking.sort(Comparator.comparingInt((JsonObject row) -> Integer.parseInt(text(row, "total"))).reversed());
        JsonObject data = new JsonObject();
        data.add("info", info);
        data.add("shareList", Store.array(ranking));
        return Reply.ok(data);
    }

    /** Top-level comments of a post, newest first, each with its replies. */
    static Reply comments(Request request) throws Request.Refused {
        JsonObject pet = pet(request.store, request.field("lost_id"));
        List<JsonObject> top = new ArrayList<>();
        for (JsonObject comment : request.store.where("lost_comments", "lostid", text(pet, "id"))) {
            if ("0".equals(text(comment, "parentid"))) {
                top.add(comment);
            }
        }
        top.sort(Comparator.comparingInt((JsonObject c) -> Integer.parseInt(text(c, "id"))).reversed());
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        JsonArray page = new JsonArray();
        for (int i = from; i < Math.min(top.size(), from + size); i++) {
            page.add(thread(request.store, top.get(i)));
        }
        return Reply.ok(page);
    }

    static Reply commentThread(Request request) throws Request.Refused {
        JsonObject comment = request.store.first("lost_comments", "id", request.field("id"));
        if (comment == null) {
            throw new Request.Refused(1, "留言不存在");
        }
        return Reply.ok(thread(request.store, comment));
    }

    /** A comment on a post (parentid 0) or a reply to a comment; photo is a comma list of uploads. */
    static Reply addComment(Request request) throws Request.Refused {
        JsonObject user = user(request);
        JsonObject pet = pet(request.store, request.field("lostid"));
        String parent = request.field("parentid", "0");
        if (!"0".equals(parent) && request.store.first("lost_comments", "id", parent) == null) {
            throw new Request.Refused(1, "留言不存在");
        }
        if (request.field("content").trim().isEmpty()) {
            throw new Request.Refused(1, "请输入内容");
        }
        JsonObject comment = new JsonObject();
        comment.addProperty("lostid", text(pet, "id"));
        comment.addProperty("parentid", parent);
        comment.addProperty("content", request.field("content"));
        comment.addProperty("userid", text(user, "id"));
        comment.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        comment.add("images", list(request.field("photo")));
        request.store.add("lost_comments", comment);
        return Reply.ok(new JsonObject());
    }

    /** A share of a post to a channel (1 WeChat, 2 Moments, 3 Weibo, 4 QQ, 5 QZone). */
    static Reply addShare(Request request) throws Request.Refused {
        JsonObject user = user(request);
        JsonObject pet = pet(request.store, request.field("lostid"));
        JsonObject share = new JsonObject();
        share.addProperty("lostid", text(pet, "id"));
        share.addProperty("userid", text(user, "id"));
        share.addProperty("type", String.valueOf(request.intField("type", 0)));
        share.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        request.store.add("lost_shares", share);
        return Reply.ok(new JsonObject());
    }

    /** By the poster only: flag 1 deletes the post, flag 2 marks it found. */
    static Reply operate(Request request) throws Request.Refused {
        JsonObject user = user(request);
        JsonObject pet = pet(request.store, request.field("id"));
        if (!text(pet, "userid").equals(text(user, "id"))) {
            throw new Request.Refused(1, "只能操作自己发布的信息");
        }
        String flag = request.field("flag");
        if ("1".equals(flag)) {
            request.store.remove("lost_pets", pet);
        } else if ("2".equals(flag)) {
            pet.addProperty("is_finished", "1");
        } else {
            throw new Request.Refused(1, "未知操作");
        }
        return Reply.ok(new JsonObject());
    }

    /**
     * add_lost creates a post, or publishes the caller's draft whose id it names; edit_lost changes
     * the caller's post. status 1 publishes, 2 keeps a draft.
     */
    static Reply publish(Request request) throws Request.Refused {
        JsonObject user = user(request);
        String id = request.field("id");
        JsonObject pet = id.isEmpty() ? null : request.store.first("lost_pets", "id", id);
        if (pet != null && !text(pet, "userid").equals(text(user, "id"))) {
            throw new Request.Refused(1, "只能修改自己发布的信息");
        }
        if (pet == null && "edit_lost".equals(request.field("act"))) {
            throw new Request.Refused(1, "信息不存在");
        }
        String type = request.field("type");
        if (!"1".equals(type) && !"2".equals(type)) {
            throw new Request.Refused(1, "类型错误");
        }
        JsonObject variety = variety(request.store, request.field("breedid"));
        if (variety == null) {
            throw new Request.Refused(1, "请选择宠物品种");
        }
        boolean created = pet == null;
        if (created) {
            pet = new JsonObject();
            pet.addProperty("userid", text(user, "id"));
            pet.addProperty("hits", "0");
            pet.addProperty("is_finished", "0");
            pet.addProperty("is_push", "1");
        }
        pet.addProperty("type", type);
        pet.addProperty("status", "2".equals(request.field("status")) ? "2" : "1");
        pet.addProperty("title", request.field("titile"));
        pet.addProperty("sex", request.field("sex"));
        pet.addProperty("age", request.field("age"));
        pet.addProperty("losttime", seconds(request.field("losttime")));
        pet.add("images", list(request.field("photo")));
        pet.addProperty("breedid", text(variety, "id"));
        pet.addProperty("breedname", text(variety, "name"));
        pet.addProperty("longitude", request.field("longitude", "0"));
        pet.addProperty("latitude", request.field("latitude", "0"));
        pet.addProperty("location", request.field("location"));
        pet.addProperty("description", request.field("description"));
        pet.addProperty("contact", request.field("contact"));
        pet.addProperty("tag", request.field("tag"));
        JsonObject city = request.store.first("regions", "name", request.field("tag"));
        pet.addProperty("cityid", city == null ? "" : text(city, "id"));
        pet.addProperty("createtime", String.valueOf(System.currentTimeMillis() / 1000));
        if (created) {
            request.store.add("lost_pets", pet);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(pet, "id"));
        return Reply.ok(data);
    }

    /** The caller's newest draft of the type (1 lost, 2 found), or "[]" when there is none. */
    static Reply draft(Request request) throws Request.Refused {
        JsonObject user = user(request);
        JsonObject newest = null;
        for (JsonObject pet : request.store.where("lost_pets", "userid", text(user, "id"))) {
            if ("2".equals(text(pet, "status")) && request.field("type").equals(text(pet, "type"))
                    && (newest == null || Integer.parseInt(text(pet, "id")) > Integer.parseInt(text(newest, "id")))) {
                newest = pet;
            }
        }
        if (newest == null) {
            return Reply.ok("[]");
        }
        JsonObject data = newest.deepCopy();
        data.addProperty("titile", text(newest, "title"));
        return Reply.ok(data);
    }

    static Reply abandonDrafts(Request request) throws Request.Refused {
        JsonObject user = user(request);
        for (JsonObject pet : request.store.where("lost_pets", "userid", text(user, "id"))) {
            if ("2".equals(text(pet, "status"))) {
                request.store.remove("lost_pets", pet);
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** The caller, by userid where the request has one, else by token. */
    private static JsonObject user(Request request) throws Request.Refused {
        JsonObject user = request.field("userid").isEmpty()
                ? (request.field("token").isEmpty() ? null : request.store.first("users", "token", request.field("token")))
                : request.store.first("users", "id", request.userId());
        if (user == null) {
            throw new Request.Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    private static JsonObject pet(Store store, String id) throws Request.Refused {
        JsonObject pet = store.first("lost_pets", "id", id);
        if (pet == null) {
            throw new Request.Refused(1, "信息不存在或已删除");
        }
        return pet;
    }

    private static JsonObject variety(Store store, String id) {
        for (JsonObject group : store.all("varieties")) {
            for (JsonElement subset : group.getAsJsonArray("subset")) {
                if (text(subset.getAsJsonObject(), "id").equals(id)) {
                    return subset.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The list row of a post: its own fields and its poster's name and avatar. */
    private static JsonObject summary(Store store, JsonObject pet) {
        JsonObject row = new JsonObject();
        for (String field : new String[]{"id", "type", "title", "description", "is_finished", "createtime", "hits", "breedname"}) {
            row.addProperty(field, text(pet, field));
        }
        row.add("images", pet.has("images") ? pet.get("images").deepCopy() : new JsonArray());
        JsonObject user = store.first("users", "id", text(pet, "userid"));
        row.addProperty("username", user == null ? "" : text(user, "username"));
        row.addProperty("avatar", user == null ? "" : text(user, "thumb"));
        row.addProperty("comment", String.valueOf(store.where("lost_comments", "lostid", text(pet, "id")).size()));
        return row;
    }

    /** A comment with its writer and, below it, its replies (role 楼主 for the poster). */
    private static JsonObject thread(Store store, JsonObject comment) {
        JsonObject row = person(store, comment);
        JsonArray review = new JsonArray();
        for (JsonObject reply : store.where("lost_comments", "parentid", text(comment, "id"))) {
            review.add(person(store, reply));
        }
        row.add("review", review);
        row.addProperty("reviewCount", String.valueOf(review.size()));
        return row;
    }

    private static JsonObject person(Store store, JsonObject comment) {
        JsonObject row = comment.deepCopy();
        JsonObject user = store.first("users", "id", text(comment, "userid"));
        row.addProperty("username", user == null ? "" : text(user, "username"));
        row.addProperty("avatar", user == null ? "" : text(user, "thumb"));
        JsonObject pet = store.first("lost_pets", "id", text(comment, "lostid"));
        row.addProperty("role", pet != null && text(pet, "userid").equals(text(comment, "userid")) ? "楼主" : "");
        row.addProperty("is_read", "0");
        return row;
    }

    private static double distance(JsonObject pet, double lat, double lng) {
        Double petLat = number(text(pet, "latitude")), petLng = number(text(pet, "longitude"));
        if (petLat == null || petLng == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(petLat - lat), dLng = Math.toRadians(petLng - lng);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(petLat)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    /** A time as the app shows it ("yyyy-MM-dd HH:mm") or already in seconds, in seconds. */
    private static String seconds(String time) {
        if (time.matches("\\d+")) {
            return time;
        }
        for (String pattern : new String[]{"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"}) {
            try {
                return String.valueOf(new SimpleDateFormat(pattern, Locale.ROOT).parse(time).getTime() / 1000);
            } catch (ParseException ignored) {
                // try the next form
            }
        }
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    private static JsonArray list(String commaList) {
        JsonArray array = new JsonArray();
        for (String item : commaList.split(",")) {
            if (!item.trim().isEmpty()) {
                array.add(item.trim());
            }
        }
        return array;
    }

    private static Double number(String text) {
        try {
            double value = Double.parseDouble(text);
            return value == 0 ? null : value;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String text(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private FindPetActs() {
    }
}
