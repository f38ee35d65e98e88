// Stand-in for the app's own server (which can't be had): the acts of the inquiry part (doctors, questions, answers, wiki, pay).
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Kinds: doctors, doctor_follows {userid, doctor_id}, inquiry_categories {id, name, icon},
 * inquiry_sub_categories {cate_id, name}, inquiry_articles {cate_id, sub_cate_id, title, ...},
 * professionals, bests, inquiries (shared with the personal tab), inquiry_answers {question_id,
 * content, from_username, ...}, inquiry_urges, inquiry_pays, inquiry_drafts {userid, ..., question_id
 * once published}. The pay request carries no act, so it is registered under the empty name;
 * add_comment on the question path is the asker's follow-up, elsewhere the find-pet comment.
 */
final class InquiryActs {

    static void register() {
        BackendServer.register("hot_doctor", request -> Reply.ok(page(request, request.store.all("doctors"))));
        BackendServer.register("getdoctorlist", InquiryActs::doctors);
        BackendServer.register("my_attention", InquiryActs::followedDoctors);
        BackendServer.register("doctor_detail", InquiryActs::doctorDetail);
        BackendServer.register("getdotorinfo", request -> {
            JsonObject doctor = one(request, "doctors", "id", request.field("doctor_id")).deepCopy();
            doctor.addProperty("name", text(doctor, "truename"));
            return Reply.ok(doctor);
        });
        BackendServer.register("is_friend", InquiryActs::doctorDetail);
        BackendServer.register("add_attention", InquiryActs::follow);
        BackendServer.register("get_best", request -> Reply.ok(Store.array(request.store.all("bests"))));
        BackendServer.register("get_professional", request -> Reply.ok(Store.array(request.store.all("professionals"))));
        BackendServer.register("getcategorybig", request -> Reply.ok(Store.array(request.store.all("inquiry_categories"))));
        BackendServer.register("index_category", request -> Reply.ok(Store.array(request.store.all("inquiry_categories"))));
        BackendServer.register("article_category", request -> Reply.ok(Store.array(request.store.all("inquiry_categories"))));
        BackendServer.register("recommend_article", request -> Reply.ok(page(request, request.store.all("inquiry_articles"))));
        BackendServer.register("get_sub_category", InquiryActs::subCategories);
        BackendServer.register("get_article", InquiryActs::articles);
        BackendServer.register("get_list", InquiryActs::questions);
        BackendServer.register("recommend_question", InquiryActs::questions);
        BackendServer.register("detail", InquiryActs::question);
        BackendServer.register("send_urge", InquiryActs::urge);
        BackendServer.register("score", InquiryActs::score);
        BackendServer.register("add_comment", request -> request.path.startsWith("mobile/Question/")
                ? comment(request) : FindPetActs.addComment(request));
        BackendServer.register("refund", InquiryActs::refund);
        BackendServer.register("", InquiryActs::pay);
        BackendServer.register("getinquirycategory", request -> Reply.ok(one(request, "inquiry_symptoms", "id", request.field("cate_id"))));
        BackendServer.register("get_price", request -> Reply.ok(fees(request)));
        BackendServer.register("getFreePrice", request -> {
            JsonObject data = new JsonObject();
            data.addProperty("price", text(fees(request), "free_price"));
            data.addProperty("total", text(fees(request), "free_price"));
            return Reply.ok(data);
        });
        BackendServer.register("is_free", InquiryActs::isFree);
        BackendServer.register("draft", InquiryActs::saveDraft);
        BackendServer.register("issue", InquiryActs::ask);
        BackendServer.register("edit", InquiryActs::ask);
        BackendServer.register("getdraftdata", InquiryActs::draft);
        BackendServer.register("abandon_DraftData", request -> {
            drafts(request, MineActs.caller(request)).forEach(d -> request.store.remove("inquiry_drafts", d));
            return Reply.ok(new JsonObject());
        });
        BackendServer.register("getReplaceDoctorList", InquiryActs::replaceDoctors);
        BackendServer.register("replace_doctor", InquiryActs::replaceDoctor);
        BackendServer.register("unPayDoctor", InquiryActs::unpaidDoctor);
        BackendServer.register("unPaySubmit", InquiryActs::unpaidSubmit);
    }

    private static JsonObject one(Request request, String kind, String field, String value) throws Request.Refused {
        JsonObject record = request.store.first(kind, field, value);
        if (record == null) {
            throw new Request.Refused(1, "没有数据");
        }
        return record;
    }

    private static JsonObject fees(Request request) throws Request.Refused {
        return one(request, "inquiry_fees", "id", "1");
    }

    /** 0 while the caller has no free question today, else 102 with the free-price offer. */
    static Reply isFree(Request request) throws Request.Refused {
        String userId = MineActs.caller(request);
        long today = System.currentTimeMillis() / 1000 / 86400;
        for (JsonObject inquiry : request.store.where("inquiries", "userid", userId)) {
            if ("2".equals(text(inquiry, "is_fee")) && Long.parseLong(text(inquiry, "inputtime")) / 86400 == today) {
                return Reply.error(102, "今日免费问诊次数已用完，可付费继续提问");
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** The form of draft/issue/edit as a record: pet, text, symptoms (cates JSON), photos, city, fee. */
    private static JsonObject form(Request request, String userId) {
        JsonObject record = new JsonObject();
        record.addProperty("userid", userId);
        for (String field : new String[]{"pet_id", "nick_name", "sex", "bread_id", "bread_small_id", "disinfestation", "detail",
                "is_sterilization", "vaccine", "birthday", "level_id", "is_allow_history", "is_fee", "cityid", "price"}) {
            record.addProperty(field, request.field(field));
        }
        record.add("cates", request.field("cates").isEmpty() ? new JsonArray() : JsonParser.parseString(request.field("cates")));
        record.add("question_image", request.field("photo").isEmpty() ? new JsonArray() : JsonParser.parseString(request.field("photo")));
        JsonObject city = request.store.first("regions", "id", request.field("cityid"));
        record.addProperty("cityname", city == null ? "" : text(city, "name"));
        record.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        return record;
    }

    /** The caller's drafts not yet published; a published one is kept with the question_id it became. */
    private static List<JsonObject> drafts(Request request, String userId) {
        List<JsonObject> drafts = request.store.where("inquiry_drafts", "userid", userId);
        drafts.removeIf(draft -> draft.has("question_id"));
        return drafts;
    }

    /** Keeps the caller's one draft (replacing an earlier one). */
    static Reply saveDraft(Request request) throws Request.Refused {
        String userId = MineActs.caller(request);
        drafts(request, userId).forEach(d -> request.store.remove("inquiry_drafts", d));
        request.store.add("inquiry_drafts", form(request, userId));
        return Reply.ok(new JsonObject());
    }

    /** The caller's draft as the form reads it back, or [] when there is none. */
    static Reply draft(Request request) throws Request.Refused {
        List<JsonObject> drafts = drafts(request, MineActs.caller(request));
        if (drafts.isEmpty()) {
            return Reply.ok(new JsonArray());
        }
        JsonObject draft = drafts.get(0);
        JsonObject data = draft.deepCopy();
        int n = 0;
        for (JsonElement photo : data.getAsJsonArray("question_image")) {
            JsonObject image = photo.getAsJsonObject();
            image.addProperty("id", String.valueOf(++n));
            image.addProperty("url", text(image, "thumb"));
            image.addProperty("type", text(image, "type"));
        }
        JsonObject fee = new JsonObject();
        fee.addProperty("is_fee", text(draft, "is_fee"));
        data.add("doctor_info", fee);
        return Reply.ok(data);
    }

    /** Publishes the question, or edits the one published from the draft whose id is sent; answers its order_id. */
    static Reply ask(Request request) throws Request.Refused {
        String userId = MineActs.caller(request);
        if (request.field("detail").trim().isEmpty() || "null".equals(request.field("detail"))) {
            throw new Request.Refused(1, "请输入症状详情");
        }
        JsonObject inquiry = form(request, userId);
        JsonObject user = request.store.first("users", "id", userId);
        inquiry.addProperty("username", user == null ? "" : text(user, "username"));
        inquiry.addProperty("thumb", user == null ? "" : text(user, "thumb"));
        inquiry.addProperty("status", "1");
        inquiry.addProperty("is_question", "1");
        inquiry.addProperty("pay_status", "2".equals(request.field("is_fee")) ? "1" : "0");
        inquiry.addProperty("pay_price", "2".equals(request.field("is_fee")) ? "0" : request.field("price"));
        inquiry.addProperty("doctor_id", "0".equals(request.field("doctor")) ? "" : request.field("doctor"));
        inquiry.addProperty("last_answers", "3");
        inquiry.addProperty("last_time", "0");
        inquiry.addProperty("score", "0");
        inquiry.addProperty("replace_doctor", 2);
        inquiry.addProperty("replace_num", 0);
        inquiry.addProperty("replace_time", 0);
        JsonArray cates = inquiry.getAsJsonArray("cates");
        inquiry.addProperty("tag", cates.size() == 0 ? "" : text(cates.get(0).getAsJsonObject(), "name"));
        JsonObject draft = request.store.first("inquiry_drafts", "id", request.field("id"));
        if (draft != null && !userId.equals(text(draft, "userid"))) {
            draft = null;
        }
        JsonObject edited = draft == null ? null : request.store.first("inquiries", "id", text(draft, "question_id"));
        if (edited != null) {
            inquiry.entrySet().forEach(field -> edited.add(field.getKey(), field.getValue()));
        }
        JsonObject asked = edited == null ? request.store.add("inquiries", inquiry) : edited;
        if (draft != null) {
            draft.addProperty("question_id", text(asked, "id"));
        }
        drafts(request, userId).forEach(d -> request.store.remove("inquiry_drafts", d));
        JsonObject data = new JsonObject();
        data.addProperty("order_id", Integer.parseInt(text(asked, "id")));
        return Reply.ok(data);
    }

    /** Online doctors of the question's level, other than its present doctor. */
    static Reply replaceDoctors(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : request.store.where("doctors", "is_online", "1")) {
            if (!text(doctor, "id").equals(text(inquiry, "doctor_id")) && text(doctor, "level_id").equals(text(inquiry, "level_id"))) {
                found.add(doctor);
            }
        }
        return Reply.ok(page(request, found));
    }

    /** Hands the caller's question to another doctor while changes are left. */
    static Reply replaceDoctor(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        JsonObject doctor = request.store.first("doctors", "id", request.field("doctor"));
        if (doctor == null || !MineActs.caller(request).equals(text(inquiry, "userid"))) {
            throw new Request.Refused(1, "无法更换医生");
        }
        int used = inquiry.has("replace_num") ? inquiry.get("replace_num").getAsInt() : 0;
        if (used >= (inquiry.has("replace_doctor") ? inquiry.get("replace_doctor").getAsInt() : 0)) {
            throw new Request.Refused(1, "更换次数已用完");
        }
        inquiry.addProperty("replace_num", used + 1);
        inquiry.addProperty("replace_time", System.currentTimeMillis() / 1000);
        inquiry.addProperty("doctor_id", text(doctor, "id"));
        inquiry.addProperty("doctor_name", text(doctor, "truename"));
        return Reply.ok(new JsonObject());
    }

    /** An online doctor who takes the caller's unpaid question free: one other than the doctor it was asked of; [] when none. */
    static Reply unpaidDoctor(Request request) throws Request.Refused {
        String asked = "";
        for (JsonObject inquiry : request.store.where("inquiries", "userid", MineActs.caller(request))) {
            asked = "0".equals(text(inquiry, "pay_status")) ? text(inquiry, "doctor_id") : asked;
        }
        for (JsonObject doctor : request.store.where("doctors", "is_online", "1")) {
            if (!text(doctor, "id").equals(asked)) {
                JsonObject data = doctor.deepCopy();
                data.addProperty("name", text(doctor, "truename"));
                return Reply.ok(data);
            }
        }
        return Reply.ok(new JsonArray());
    }

    /** The caller's unpaid question goes on as a free one: to the doctor offered (type online) or to none (free). */
    static Reply unpaidSubmit(Request request) throws Request.Refused {
        JsonObject inquiry = one(request, "inquiries", "id", request.field("order_id"));
        if (!MineActs.caller(request).equals(text(inquiry, "userid")) || !"0".equals(text(inquiry, "pay_status"))) {
            throw new Request.Refused(1, "该问诊无需提交");
        }
        JsonObject doctor = "online".equals(request.field("type")) ? one(request, "doctors", "id", request.field("doctor_id")) : null;
        inquiry.addProperty("is_fee", "2");
        inquiry.addProperty("pay_status", "1");
        inquiry.addProperty("pay_price", "0");
        inquiry.addProperty("doctor_id", doctor == null ? "" : text(doctor, "id"));
        inquiry.addProperty("doctor_name", doctor == null ? "" : text(doctor, "truename"));
        return Reply.ok(new JsonObject());
    }

    static Reply doctors(Request request) {
        String keywords = request.field("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject doctor : request.store.all("doctors")) {
            if ((keywords.isEmpty() || (text(doctor, "truename") + text(doctor, "best") + text(doctor, "dept")).contains(keywords))
                    && matches(request, doctor, "dept_id", "dept_id") && matches(request, doctor, "level", "level_id")
                    && matches(request, doctor, "city_id", "city_id") && hasBest(request, doctor)
                    && (request.field("is_free").isEmpty() || request.field("is_free").equals(Double.parseDouble(text(doctor, "price")) == 0 ? "0" : "1"))) {
                found.add(doctor);
            }
        }
        if ("most".equals(request.field("order"))) {
            found.sort(Comparator.comparingInt((JsonObject d) -> Integer.parseInt(text(d, "helper"))).reversed());
        } else if ("score".equals(request.field("order"))) {
            found.sort(Comparator.comparingDouble((JsonObject d) -> Double.parseDouble(text(d, "score"))).reversed());
        }
        return Reply.ok(page(request, found));
    }

    static Reply followedDoctors(Request request) throws Request.Refused {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject follow : request.store.where("doctor_follows", "userid", MineActs.caller(request))) {
            JsonObject doctor = request.store.first("doctors", "id", text(follow, "doctor_id"));
            if (doctor != null) {
                found.add(doctor);
            }
        }
        return Reply.ok(page(request, found));
    }

    /** The doctor with the questions answered (status 2 or 3) by them, and whether the caller follows them. */
    static Reply doctorDetail(Request request) throws Request.Refused {
        JsonObject doctor = request.store.first("doctors", "id", request.field("id"));
        if (doctor == null) {
            throw new Request.Refused(1, "医生不存在");
        }
        JsonObject data = doctor.deepCopy();
        data.addProperty("name", text(doctor, "truename"));
        List<JsonObject> answered = new ArrayList<>();
        for (JsonObject inquiry : request.store.where("inquiries", "doctor_id", text(doctor, "id"))) {
            if (!"1".equals(text(inquiry, "status"))) {
                answered.add(inquiry);
            }
        }
        data.add("question", page(request, answered));
        int attention = 0;
        try {
            for (JsonObject follow : request.store.where("doctor_follows", "userid", MineActs.caller(request))) {
                attention = text(doctor, "id").equals(text(follow, "doctor_id")) ? 1 : attention;
            }
        } catch (Request.Refused notLoggedIn) {
            // a visitor follows no one
        }
        data.addProperty("attention", attention);
        return Reply.ok(data);
    }

    /** Follows the doctor, or unfollows one already followed, counting the doctor's followers (friends); answers {attention: 1 followed, 0 not}. */
    static Reply follow(Request request) throws Request.Refused {
        String userId = MineActs.caller(request);
        String doctorId = request.field("doctor_id");
        JsonObject doctor = request.store.first("doctors", "id", doctorId);
        if (doctor == null) {
            throw new Request.Refused(1, "医生不存在");
        }
        JsonObject data = new JsonObject();
        for (JsonObject follow : request.store.where("doctor_follows", "userid", userId)) {
            if (doctorId.equals(text(follow, "doctor_id"))) {
                request.store.remove("doctor_follows", follow);
                doctor.addProperty("friends", String.valueOf(Integer.parseInt(text(doctor, "friends")) - 1));
                data.addProperty("attention", 0);
                return Reply.ok(data);
            }
        }
        JsonObject follow = new JsonObject();
        follow.addProperty("userid", userId);
        follow.addProperty("doctor_id", doctorId);
        request.store.add("doctor_follows", follow);
        doctor.addProperty("friends", String.valueOf(Integer.parseInt(text(doctor, "friends")) + 1));
        data.addProperty("attention", 1);
        return Reply.ok(data);
    }

    static Reply subCategories(Request request) {
        return Reply.ok(Store.array(request.store.where("inquiry_sub_categories", "cate_id", request.field("cate_id"))));
    }

    static Reply articles(Request request) {
        String keywords = request.field("keywords");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject article : request.store.where("inquiry_articles", "sub_cate_id", request.field("sub_cate_id"))) {
            if (keywords.isEmpty() || (text(article, "title") + text(article, "content")).contains(keywords)) {
                found.add(article);
            }
        }
        return Reply.ok(page(request, found));
    }

    /** Questions with a doctor's answer (status 2 or 3), newest first; cate_id (its own or one of its cates) and keywords narrow them. */
    static Reply questions(Request request) {
        String keywords = request.field("keywords");
        String category = request.field("cate_id");
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject inquiry : request.store.all("inquiries")) {
            if (!"1".equals(text(inquiry, "status")) && (keywords.isEmpty() || text(inquiry, "detail").contains(keywords))
                    && (category.isEmpty() || category.equals(text(inquiry, "cate_id")) || ofCategory(inquiry, category))) {
                found.add(0, inquiry);
            }
        }
        return Reply.ok(page(request, found));
    }

    /** Whether one of the symptom categories (cates) the question was asked with is that category. */
    private static boolean ofCategory(JsonObject inquiry, String category) {
        for (JsonElement cate : inquiry.has("cates") ? inquiry.getAsJsonArray("cates") : new JsonArray()) {
            if (category.equals(text(cate.getAsJsonObject(), "id"))) {
                return true;
            }
        }
        return false;
    }

    /** One question with its pet, asker, doctor, answers, its level's price and whether it may be refunded. */
    static Reply question(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        JsonObject data = inquiry.deepCopy();
        JsonObject pet = request.store.first("pets", "id", text(inquiry, "pet_id"));
        if (pet != null) {
            for (String[] field : new String[][]{{"nick_name", "nickname"}, {"sex", "sex"}, {"birthday", "birthday"},
                    {"bread_small_name", "bread_small_name"}, {"is_sterilization", "is_sterilization"}}) {
                if (!data.has(field[0])) {
                    data.addProperty(field[0], text(pet, field[1]));
                }
            }
        }
        JsonObject user = new JsonObject();
        user.addProperty("truename", text(inquiry, "username"));
        user.addProperty("thumb", text(inquiry, "thumb"));
        data.add("user_info", user);
        JsonObject doctor = request.store.first("doctors", "id", text(inquiry, "doctor_id"));
        if (doctor != null) {
            JsonObject info = doctor.deepCopy();
            info.addProperty("name", text(doctor, "truename"));
            data.add("doctor_info", info);
        }
        data.add("answers", Store.array(request.store.where("inquiry_answers", "question_id", text(inquiry, "id"))));
        JsonObject level = request.store.first("professionals", "level_id", text(inquiry, "level_id"));
        data.addProperty("level_price", level == null ? "" : text(level, "price"));
        data.addProperty("is_refund", refundState(inquiry));
        return Reply.ok(data);
    }

    static Reply urge(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        JsonObject urge = new JsonObject();
        urge.addProperty("question_id", text(inquiry, "id"));
        urge.addProperty("userid", MineActs.caller(request));
        request.store.add("inquiry_urges", urge);
        return Reply.ok(new JsonObject());
    }

    static Reply score(Request request) throws Request.Refused {
        inquiry(request).addProperty("score", request.field("score"));
        return Reply.ok(new JsonObject());
    }

    /** The asker's follow-up question, with the media paths of "photo" (a JSON list) if any; one of last_answers is used. */
    static Reply comment(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        if (request.field("content").isEmpty()) {
            throw new Request.Refused(1, "请输入追问内容");
        }
        int left = Integer.parseInt(text(inquiry, "last_answers"));
        if (left <= 0) {
            throw new Request.Refused(1, "追问次数已用完");
        }
        inquiry.addProperty("last_answers", String.valueOf(left - 1));
        JsonObject answer = new JsonObject();
        answer.addProperty("question_id", text(inquiry, "id"));
        answer.addProperty("content", request.field("content"));
        answer.addProperty("from_username", text(inquiry, "username"));
        answer.addProperty("from_thumb", text(inquiry, "thumb"));
        answer.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        answer.addProperty("u_num", "1");
        answer.add("images", request.field("photo").isEmpty() ? new JsonArray() : JsonParser.parseString(request.field("photo")));
        request.store.add("inquiry_answers", answer);
        return Reply.ok(new JsonObject());
    }

    /** 3 once a refund is asked for; a paid question 2 from three hours after it was asked, 1 before; else 0. */
    private static int refundState(JsonObject inquiry) {
        if (inquiry.has("refund_status")) {
            return 3;
        }
        if (!"1".equals(text(inquiry, "pay_status")) || text(inquiry, "pay_price").isEmpty() || Double.parseDouble(text(inquiry, "pay_price")) <= 0) {
            return 0;
        }
        return System.currentTimeMillis() / 1000 - Long.parseLong(text(inquiry, "inputtime")) >= 3 * 3600 ? 2 : 1;
    }

    static Reply refund(Request request) throws Request.Refused {
        JsonObject inquiry = inquiry(request);
        if (refundState(inquiry) != 2) {
            throw new Request.Refused(1, "该问诊不能申请退款");
        }
        inquiry.addProperty("refund_status", 1);
        inquiry.addProperty("refundStatusName", "退款审核中");
        inquiry.addProperty("refund_reason", request.field("reason"));
        return Reply.ok(new JsonObject());
    }

    /** Keeps the pay request; WeChat gets the prepay fields, Alipay an order string. Nothing is paid here. */
    static Reply pay(Request request) throws Request.Refused {
        if (request.field("orderid").isEmpty() || request.field("payment").isEmpty()) {
            throw new Request.Refused(1, "未知接口: ");
        }
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            if (!"sign".equals(field.getKey())) {
                record.addProperty(field.getKey(), field.getValue());
            }
        }
        record.addProperty("paid", "0");
        request.store.add("inquiry_pays", record);
        JsonObject data = new JsonObject();
        if ("alipay".equals(request.field("payment"))) {
            data.addProperty("alipay", "out_trade_no=" + text(record, "id") + "&total_amount=0.01");
        } else {
            data.addProperty("appId", "wx88888888");
            data.addProperty("partnerId", "1900000109");
            data.addProperty("prepayId", "wx" + text(record, "id"));
            data.addProperty("packageValue", "Sign=WXPay");
            data.addProperty("nonceStr", Long.toHexString(System.nanoTime()));
            data.addProperty("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            data.addProperty("sign", "stand-in");
        }
        return Reply.ok(data);
    }

    private static JsonObject inquiry(Request request) throws Request.Refused {
        JsonObject inquiry = request.store.first("inquiries", "id", request.field("question_id"));
        if (inquiry == null) {
            throw new Request.Refused(1, "问诊不存在");
        }
        return inquiry;
    }

    /** best is the id of a field of expertise ("bests"), which the doctor's best text names. */
    private static boolean hasBest(Request request, JsonObject doctor) {
        JsonObject best = request.store.first("bests", "id", request.field("best"));
        return request.field("best").isEmpty() || best != null && text(doctor, "best").contains(text(best, "name"));
    }

    private static boolean matches(Request request, JsonObject record, String field, String recordField) {
        String wanted = request.field(field);
        return wanted.isEmpty() || "-1".equals(wanted) || wanted.equals(text(record, recordField));
    }

    /** Page p (from 1) of rollpage records (10 when not given). */
    static JsonArray page(Request request, List<JsonObject> records) {
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        return Store.array(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    static String text(JsonObject record, String field) {
        JsonElement value = record.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    private InquiryActs() {
    }
}
