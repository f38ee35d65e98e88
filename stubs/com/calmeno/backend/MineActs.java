// Stand-in for the app's own server (which can't be had): the acts of the personal tab (pets, reminders, messages, feedback, pinning).
package com.calmeno.backend;

import com.calmeno.base.api.ApiConfig;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/**
 * Kinds: pets {userid, nickname, sex, breed_big_id, bread_small_id, birthday (seconds), ...},
 * reminders, messages {userid, category 1 system 2 inquiry 3 find-pet 4 trial 5 wiki, msgtype, ...},
 * inquiries {userid, pet_id, status 1 waiting 2 answering 3 over, ...}, feedbacks, top_orders, and
 * the seeded problems, wiki, top_durations, top_ranges and service.
 */
final class MineActs {

    static void register() {
        BackendServer.register("get_service", MineActs::service);
        BackendServer.register("get_total", MineActs::total);
        BackendServer.register("user_pet", MineActs::userPets);
        BackendServer.register("pet_info", MineActs::petInfo);
        BackendServer.register("add_pet", MineActs::savePet);
        BackendServer.register("edit_pet", MineActs::savePet);
        BackendServer.register("pet_del", MineActs::deletePet);
        BackendServer.register("remind_list", MineActs::reminders);
        BackendServer.register("addedit_remind", MineActs::saveReminder);
        BackendServer.register("del_remind", MineActs::deleteReminder);
        BackendServer.register("my_question", MineActs::inquiries);
        BackendServer.register("delInquiry", MineActs::deleteInquiry);
        BackendServer.register("my_news_list", MineActs::messages);
        BackendServer.register("getNewsFrist", MineActs::newestMessages);
        BackendServer.register("read_news", MineActs::readMessage);
        BackendServer.register("del_news", MineActs::deleteMessage);
        BackendServer.register("news_top", MineActs::pinMessage);
        BackendServer.register("readTypeNews", MineActs::readCategory);
        BackendServer.register("getSystemNews", MineActs::systemMessage);
        BackendServer.register("getProblem", request -> Reply.ok(Store.array(request.store.all("problems"))));
        BackendServer.register("add_feedback", MineActs::feedback);
        BackendServer.register("pet_wiki", MineActs::wiki);
        BackendServer.register("reset_password", MineActs::resetPassword);
        BackendServer.register("oauth_bind_info", MineActs::bindInfo);
        BackendServer.register("oauth_unbind", MineActs::unbind);
        BackendServer.register("get_top", MineActs::topOptions);
        BackendServer.register("add_top", MineActs::addTop);
        BackendServer.register("lost_order", MineActs::topOrders);
        BackendServer.register("top_order_info", MineActs::topOrder);
    }

    static Reply service(Request request) {
        List<JsonObject> service = request.store.all("service");
        return service.isEmpty() ? Reply.error(1, "暂无客服信息") : Reply.ok(service.get(0));
    }

    /** Unread messages per category (xt system, wz inquiry, xc find-pet, sy trial, xbk wiki). */
    static Reply total(Request request) throws Request.Refused {
        String[] names = {"", "xt", "wz", "xc", "sy", "xbk"};
        int[] counts = new int[names.length];
        int total = 0;
        for (JsonObject message : request.store.where("messages", "userid", caller(request))) {
            int category = intOf(message, "category");
            if ("0".equals(text(message, "isread")) && category > 0 && category < names.length) {
                counts[category]++;
                total++;
            }
        }
        JsonObject data = new JsonObject();
        for (int i = 1; i < names.length; i++) {
            data.addProperty(names[i], counts[i]);
        }
        data.addProperty("total", total);
        data.addProperty("no_im_total", total);
        return Reply.ok(data);
    }

    static Reply userPets(Request request) throws Request.Refused {
        JsonArray pets = new JsonArray();
        for (JsonElement pet : page(request, request.store.where("pets", "userid", caller(request)))) {
            pets.add(shown(request.store, pet.getAsJsonObject()));
        }
        return Reply.ok(pets);
    }

    static Reply petInfo(Request request) throws Request.Refused {
        return Reply.ok(shown(request.store, ownPet(request, request.field("id"))));
    }

    /** add_pet and edit_pet: nickname, sex and breed are required; the birthday comes as yyyy-MM-dd. */
    static Reply savePet(Request request) throws Request.Refused {
        String userId = caller(request);
        if (request.field("nickname").trim().isEmpty()) {
            throw new Request.Refused(1, "请填写宠物昵称");
        }
        JsonObject variety = variety(request.store, request.field("bread_small_id"));
        if (variety == null) {
            throw new Request.Refused(1, "请选择宠物品种");
        }
        JsonObject pet = "edit_pet".equals(request.field("act")) ? ownPet(request, request.field("id")) : new JsonObject();
        pet.addProperty("userid", userId);
        pet.addProperty("nickname", request.field("nickname").trim());
        pet.addProperty("sex", request.field("sex"));
        pet.addProperty("breed_big_id", text(variety, "parentid"));
        pet.addProperty("bread_small_id", text(variety, "id"));
        pet.addProperty("bread_small_name", text(variety, "name"));
        pet.addProperty("birthday", seconds(request.field("birthday")));
        for (String field : new String[]{"color", "remarks", "thumb"}) {
            pet.addProperty(field, request.field(field));
        }
        for (String field : new String[]{"is_sterilization", "height", "weight"}) {
            pet.addProperty(field, request.field(field, "is_sterilization".equals(field) ? "-1" : "0"));
        }
        if (!pet.has("id")) {
            request.store.add("pets", pet);
        }
        JsonObject data = new JsonObject();
        data.addProperty("id", text(pet, "id"));
        return Reply.ok(data);
    }

    static Reply deletePet(Request request) throws Request.Refused {
        JsonObject pet = ownPet(request, request.field("id"));
        request.store.remove("pets", pet);
        for (JsonObject reminder : request.store.where("reminders", "pet_id", text(pet, "id"))) {
            request.store.remove("reminders", reminder);
        }
        return Reply.ok(new JsonObject());
    }

    static Reply reminders(Request request) throws Request.Refused {
        ownPet(request, request.field("pet_id"));
        List<JsonObject> reminders = request.store.where("reminders", "pet_id", request.field("pet_id"));
        reminders.sort(Comparator.comparing(r -> text(r, "remind_time")));
        return Reply.ok(page(request, reminders));
    }

    /** type, the first day (yyyy-MM-dd), hour (HH:mm), remind_type (0 once, else every remind_day days 1, weeks 2, months 3 or years 4). */
    static Reply saveReminder(Request request) throws Request.Refused {
        JsonObject pet = ownPet(request, request.field("pet_id"));
        if (request.field("type").trim().isEmpty() || request.field("days").isEmpty() || request.field("hour").isEmpty()) {
            throw new Request.Refused(1, "请填写完整的提醒信息");
        }
        JsonObject reminder = request.field("id").isEmpty() ? new JsonObject() : request.store.first("reminders", "id", request.field("id"));
        if (reminder == null || (reminder.has("pet_id") && !text(pet, "id").equals(text(reminder, "pet_id")))) {
            throw new Request.Refused(1, "提醒不存在");
        }
        reminder.addProperty("pet_id", text(pet, "id"));
        for (String field : new String[]{"type", "days", "hour", "remind_type", "remind_day"}) {
            reminder.addProperty(field, request.field(field));
        }
        reminder.addProperty("remind_time", nextRemindTime(request.field("days") + " " + request.field("hour"),
                request.intField("remind_type", 0), request.intField("remind_day", 1)));
        if (!reminder.has("id")) {
            request.store.add("reminders", reminder);
        }
        return Reply.ok(new JsonObject());
    }

    static Reply deleteReminder(Request request) throws Request.Refused {
        JsonObject reminder = request.store.first("reminders", "id", request.field("id"));
        if (reminder == null) {
            throw new Request.Refused(1, "提醒不存在");
        }
        ownPet(request, text(reminder, "pet_id"));
        request.store.remove("reminders", reminder);
        return Reply.ok(new JsonObject());
    }

    /** The caller's inquiries of one status (0 all), or of one pet; keyword filters the text. */
    static Reply inquiries(Request request) throws Request.Refused {
        String userId = caller(request);
        String status = request.field("status", "0");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inquiry : request.store.where("inquiries", "userid", userId)) {
            if (("0".equals(status) || status.equals(text(inquiry, "status")))
                    && (request.field("pet_id").isEmpty() || request.field("pet_id").equals(text(inquiry, "pet_id")))
                    && text(inquiry, "detail").contains(request.field("keyword"))) {
                found.add(inquiry);
            }
        }
        found.sort(Comparator.comparing((JsonObject i) -> text(i, "inputtime")).reversed());
        return Reply.ok(page(request, found));
    }

    static Reply deleteInquiry(Request request) throws Request.Refused {
        JsonObject inquiry = request.store.first("inquiries", "id", request.field("id"));
        if (inquiry == null || !caller(request).equals(text(inquiry, "userid"))) {
            throw new Request.Refused(1, "问诊不存在");
        }
        request.store.remove("inquiries", inquiry);
        return Reply.ok(new JsonObject());
    }

    /** One category of the caller's messages, pinned ones first, then the newest. */
    static Reply messages(Request request) throws Request.Refused {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject message : request.store.where("messages", "userid", caller(request))) {
            if (request.field("type").equals(text(message, "category"))) {
                found.add(message);
            }
        }
        found.sort(Comparator.comparing((JsonObject m) -> text(m, "is_top")).thenComparing(m -> text(m, "inputtime")).reversed());
        return Reply.ok(page(request, found));
    }

    /** The newest inquiry (wz) and find-pet (xc) message. */
    static Reply newestMessages(Request request) throws Request.Refused {
        String userId = caller(request);
        JsonObject data = new JsonObject();
        String[][] categories = {{"wz", "2"}, {"xc", "3"}};
        for (String[] category : categories) {
            JsonObject newest = null;
            for (JsonObject message : request.store.where("messages", "userid", userId)) {
                if (category[1].equals(text(message, "category"))
                        && (newest == null || text(message, "inputtime").compareTo(text(newest, "inputtime")) > 0)) {
                    newest = message;
                }
            }
            if (newest != null) {
                JsonObject item = new JsonObject();
                item.addProperty("id", text(newest, "id"));
                item.addProperty("title", text(newest, "title"));
                item.addProperty("content", text(newest, "content"));
                item.addProperty("Puserid", text(newest, "push_userid"));
                item.addProperty("inputtime", text(newest, "inputtime"));
                data.add(category[0], item);
            }
        }
        return Reply.ok(data);
    }

    static Reply readMessage(Request request) throws Request.Refused {
        ownMessage(request).addProperty("isread", "1");
        return Reply.ok(new JsonObject());
    }

    static Reply deleteMessage(Request request) throws Request.Refused {
        request.store.remove("messages", ownMessage(request));
        return Reply.ok(new JsonObject());
    }

    static Reply pinMessage(Request request) throws Request.Refused {
        JsonObject message = ownMessage(request);
        message.addProperty("is_top", "1".equals(text(message, "is_top")) ? "0" : "1");
        return Reply.ok(new JsonObject());
    }

    static Reply readCategory(Request request) throws Request.Refused {
        for (JsonObject message : request.store.where("messages", "userid", caller(request))) {
            if (request.field("type").equals(text(message, "category"))) {
                message.addProperty("isread", "1");
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** The linked page of a system message (its note's linkid) for the user. */
    static Reply systemMessage(Request request) throws Request.Refused {
        for (JsonObject message : request.store.where("messages", "userid", request.userId())) {
            if (text(message, "note").contains("\"linkid\":\"" + request.field("id") + "\"")) {
                message.addProperty("isread", "1");
                return Reply.ok(message);
            }
        }
        throw new Request.Refused(1, "消息不存在");
    }

    static Reply feedback(Request request) throws Request.Refused {
        if (request.field("content").trim().isEmpty() || request.field("problem").isEmpty()) {
            throw new Request.Refused(1, "请填写反馈内容");
        }
        JsonObject feedback = new JsonObject();
        feedback.addProperty("userid", caller(request));
        for (String field : new String[]{"problem", "content", "contact_way", "images"}) {
            feedback.addProperty(field, request.field(field));
        }
        request.store.add("feedbacks", feedback);
        return Reply.ok(new JsonObject());
    }

    /** Wiki articles, newest first; a link below the host is answered as a full address. */
    static Reply wiki(Request request) {
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject article : request.store.all("wiki")) {
            JsonObject shown = article.deepCopy();
            if (!text(article, "link").matches("(?i)https?://.*")) {
                shown.addProperty("link", ApiConfig.BASE_URL + text(article, "link"));
            }
            articles.add(shown);
        }
        articles.sort(Comparator.comparing((JsonObject a) -> text(a, "inputtime")).reversed());
        return Reply.ok(page(request, articles));
    }

    /**
     * lost_list with a userid: type 0 the caller's published posts, type 1 others' posts the caller
     * commented on; keyword filters title and description.
     */
    static Reply myPosts(Request request) throws Request.Refused {
        String userId = caller(request);
        boolean joined = "1".equals(request.field("type"));
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject post : request.store.where("lost_pets", "status", "1")) {
            boolean own = userId.equals(text(post, "userid"));
            boolean commented = false;
            for (JsonObject comment : request.store.where("lost_comments", "lostid", text(post, "id"))) {
                commented |= userId.equals(text(comment, "userid"));
            }
            if ((joined ? !own && commented : own) && (text(post, "title") + text(post, "description")).contains(request.field("keyword"))) {
                JsonObject row = post.deepCopy();
                JsonObject user = request.store.first("users", "id", text(post, "userid"));
                row.addProperty("username", text(user, "username"));
                row.addProperty("avatar", text(user, "thumb"));
                row.addProperty("comment", String.valueOf(request.store.where("lost_comments", "lostid", text(post, "id")).size()));
                row.addProperty("share_fraction", String.valueOf(request.store.where("lost_shares", "lostid", text(post, "id")).size()));
                row.addProperty("is_top", "");
                found.add(row);
            }
        }
        found.sort(Comparator.comparing((JsonObject p) -> Long.parseLong(text(p, "createtime"))).reversed());
        return Reply.ok(page(request, found));
    }

    /** Changes the password; an account without one (password "") sets it without the old one. */
    static Reply resetPassword(Request request) throws Request.Refused {
        JsonObject user = request.store.first("users", "id", caller(request));
        String next = request.field("new_password1");
        if (next.length() < 6) {
            throw new Request.Refused(1, "密码至少6位");
        }
        if (!next.equals(request.field("new_password2"))) {
            throw new Request.Refused(1, "两次输入的密码不一致");
        }
        if (!text(user, "password").isEmpty() && !SignActs.hash(request.field("old_password")).equals(text(user, "password"))) {
            throw new Request.Refused(1, "原密码错误");
        }
        user.addProperty("password", SignActs.hash(next));
        return Reply.ok("密码修改成功");
    }

    static Reply bindInfo(Request request) throws Request.Refused {
        JsonObject user = request.store.first("users", "id", caller(request));
        JsonObject data = new JsonObject();
        String type = text(user, "openid").isEmpty() ? "" : text(user, "openid_type");
        data.addProperty("wechat", "WECHAT".equals(type) ? 1 : 0);
        data.addProperty("qq", "QQ".equals(type) ? 1 : 0);
        data.addProperty("sina", "SINA".equals(type) ? 1 : 0);
        data.addProperty("is_password", text(user, "password").isEmpty() ? 0 : 1);
        return Reply.ok(data);
    }

    static Reply unbind(Request request) throws Request.Refused {
        JsonObject user = request.store.first("users", "id", caller(request));
        if (text(user, "openid").isEmpty() || !request.field("type").equals(text(user, "openid_type"))
                || !request.field("openid").equals(text(user, "openid"))) {
            throw new Request.Refused(1, "该账号未绑定");
        }
        user.addProperty("openid", "");
        user.addProperty("openid_type", "");
        return Reply.ok(new JsonObject());
    }

    static Reply topOptions(Request request) {
        JsonObject data = new JsonObject();
        data.add("duration", Store.array(request.store.all("top_durations")));
        data.add("range", Store.array(request.store.all("top_ranges")));
        return Reply.ok(data);
    }

    /** An unpaid pin order for one of the caller's posts; the price is the duration's plus the range's. */
    static Reply addTop(Request request) throws Request.Refused {
        String userId = caller(request);
        JsonObject post = request.store.first("lost_pets", "id", request.field("lostid"));
        if (post == null || !userId.equals(text(post, "userid"))) {
            throw new Request.Refused(1, "帖子不存在");
        }
        JsonObject duration = request.store.first("top_durations", "id", request.field("duration_id"));
        JsonObject range = request.store.first("top_ranges", "id", request.field("range_id"));
        if (duration == null || range == null) {
            throw new Request.Refused(1, "请选择置顶范围和时长");
        }
        long now = System.currentTimeMillis() / 1000;
        JsonObject order = new JsonObject();
        order.addProperty("userid", userId);
        order.addProperty("lostid", text(post, "id"));
        order.addProperty("duration", text(duration, "title"));
        order.addProperty("range", text(range, "title"));
        order.addProperty("days", text(duration, "days"));
        order.addProperty("price", String.format(Locale.ROOT, "%.2f",
                Double.parseDouble(text(duration, "price")) + Double.parseDouble(text(range, "price"))));
        order.addProperty("payment", request.field("payment"));
        order.addProperty("order_sn", "TOP" + now + request.store.all("top_orders").size());
        order.addProperty("inputtime", String.valueOf(now));
        order.addProperty("end_time", String.valueOf(now + Long.parseLong(text(duration, "days")) * 86400));
        order.addProperty("order_state", "1");
        request.store.add("top_orders", order);
        JsonObject data = new JsonObject();
        data.addProperty("id", text(order, "id"));
        return Reply.ok(data);
    }

    /** The caller's pin orders with their posts; keyword filters the post title. */
    static Reply topOrders(Request request) throws Request.Refused {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject order : request.store.where("top_orders", "userid", caller(request))) {
            JsonObject post = request.store.first("lost_pets", "id", text(order, "lostid"));
            if (post == null || !text(post, "title").contains(request.field("keyword"))) {
                continue;
            }
            JsonObject item = order.deepCopy();
            item.addProperty("lost_type", text(post, "type"));
            item.addProperty("lost_title", text(post, "title"));
            item.addProperty("lost_description", text(post, "description"));
            item.addProperty("is_finished", text(post, "is_finished"));
            item.add("lost_images", post.has("images") ? post.get("images") : new JsonArray());
            JsonObject user = request.store.first("users", "id", text(order, "userid"));
            item.addProperty("username", text(user, "username"));
            item.addProperty("avatar", text(user, "thumb"));
            found.add(item);
        }
        found.sort(Comparator.comparing((JsonObject o) -> text(o, "inputtime")).reversed());
        return Reply.ok(page(request, found));
    }

    static Reply topOrder(Request request) throws Request.Refused {
        JsonObject order = request.store.first("top_orders", "id", request.field("id"));
        if (order == null) {
            throw new Request.Refused(1, "订单不存在");
        }
        JsonObject user = request.store.first("users", "id", text(order, "userid"));
        JsonObject data = order.deepCopy();
        data.addProperty("phone", text(user, "phone"));
        return Reply.ok(data);
    }

    /** The caller: by token, else by userid; a request that names neither is answered "login expired". */
    static String caller(Request request) throws Request.Refused {
        JsonObject user = null;
        if (!request.field("token").isEmpty()) {
            user = request.store.first("users", "token", request.field("token"));
        } else if (!request.field("userid").isEmpty()) {
            user = request.store.first("users", "id", request.field("userid"));
        }
        if (user == null) {
            throw new Request.Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return text(user, "id");
    }

    private static JsonObject ownPet(Request request, String id) throws Request.Refused {
        JsonObject pet = request.store.first("pets", "id", id);
        if (pet == null || !caller(request).equals(text(pet, "userid"))) {
            throw new Request.Refused(1, "宠物不存在");
        }
        return pet;
    }

    private static JsonObject ownMessage(Request request) throws Request.Refused {
        JsonObject message = request.store.first("messages", "id", request.field("id"));
        if (message == null || !caller(request).equals(text(message, "userid"))) {
            throw new Request.Refused(1, "消息不存在");
        }
        return message;
    }

    private static JsonObject variety(Store store, String id) {
        for (JsonObject kind : store.all("varieties")) {
            for (JsonElement sub : kind.getAsJsonArray("subset")) {
                if (id.equals(text(sub.getAsJsonObject(), "id"))) {
                    return sub.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** The pet as the screens read it, with its age ("1岁2个月") worked out from the birthday. */
    private static JsonObject shown(Store store, JsonObject pet) {
        JsonObject shown = pet.deepCopy();
        String age = "";
        if (!"0".equals(text(pet, "birthday")) && !text(pet, "birthday").isEmpty()) {
            Calendar born = Calendar.getInstance();
            born.setTimeInMillis(Long.parseLong(text(pet, "birthday")) * 1000);
            Calendar now = Calendar.getInstance();
            int months = Math.max(0, (now.get(Calendar.YEAR) - born.get(Calendar.YEAR)) * 12 + now.get(Calendar.MONTH) - born.get(Calendar.MONTH));
            age = (months >= 12 ? months / 12 + "岁" : "") + (months % 12 > 0 || months < 12 ? months % 12 + "个月" : "");
        }
        shown.addProperty("age", age);
        return shown;
    }

    /** The first time (unix seconds) from now on of a reminder starting then and repeating every day/week/month/year times n. */
    private static String nextRemindTime(String start, int type, int n) throws Request.Refused {
        Calendar next = Calendar.getInstance();
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT);
            next.setTime(format.parse(start));
        } catch (ParseException e) {
            throw new Request.Refused(1, "请选择提醒时间");
        }
        int[] units = {0, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH, Calendar.YEAR};
        while (type > 0 && type < units.length && n > 0 && next.getTimeInMillis() < System.currentTimeMillis()) {
            next.add(units[type], n);
        }
        return String.valueOf(next.getTimeInMillis() / 1000);
    }

    private static String seconds(String date) throws Request.Refused {
        if (date.isEmpty() || date.matches("\\d+")) {
            return date.isEmpty() ? "0" : date;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT);
            return String.valueOf(format.parse(date).getTime() / 1000);
        } catch (ParseException e) {
            throw new Request.Refused(1, "请选择您的爱宠出生年月");
        }
    }

    /** Page p (from 1) of rollpage records. */
    private static JsonArray page(Request request, List<JsonObject> records) {
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        return Store.array(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    private static int intOf(JsonObject record, String field) {
        try {
            return Integer.parseInt(text(record, field));
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static String text(JsonObject record, String field) {
        return record != null && record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    private MineActs() {
    }
}
