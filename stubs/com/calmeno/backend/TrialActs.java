// Stand-in for the app's own server (which can't be had): the acts of the trial part.
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Products on trial are the kind "trials", reports "trial_reports", applications "trial_applies",
 * delivery addresses "addresses", collects "trial_collections" (type 0 product, 1 report),
 * reminders "trial_reminds", help given "trial_helps" and wishes "trial_wishes". An act for a user
 * that names none (userid or token) is answered "login expired".
 */
final class TrialActs {


    static void register() {
        BackendServer.register("getProductList", r -> Reply.ok(page(r, r.store.all("trials"))));
        BackendServer.register("getReportList", r -> Reply.ok(Store.array(r.store.all("trial_reports"))));
        BackendServer.register("getSearchList", TrialActs::search);
        BackendServer.register("report_List", r -> Reply.ok(page(r, matching(r.store.all("trial_reports"), r.field("keywords", r.field("keyword"))))));
        BackendServer.register("getAdvanceList", TrialActs::foreshow);
        BackendServer.register("getShopDetail", TrialActs::shopDetail);
        BackendServer.register("getHelpRule", r -> Reply.ok(object("rule_explain", "邀请好友助力，助力越多排名越靠前，排名靠前者获得试用资格。")));
        BackendServer.register("getHelpList", TrialActs::helpList);
        BackendServer.register("getAplySuccess", TrialActs::myHelp);
        BackendServer.register("getMyHelp", TrialActs::myHelp);
        BackendServer.register("getWinList", TrialActs::winList);
        BackendServer.register("getShopReport", TrialActs::shopReports);
        BackendServer.register("isBlack", TrialActs::black);
        BackendServer.register("isHelp", r -> helped(r.store, r.field("id"), r.field("userid")) ? Reply.ok(new JsonObject()) : Reply.error(101, "未助力"));
        BackendServer.register("addMyHelp", TrialActs::addHelp);
        BackendServer.register("attentionEdit", TrialActs::remind);
        BackendServer.register("operation_collection", TrialActs::collect);
        BackendServer.register("my_tproduct_collection", r -> Reply.ok(page(r, collects(r, "0"))));
        BackendServer.register("my_treport_collection", r -> Reply.ok(page(r, collects(r, "1"))));
        BackendServer.register("getAplyList", TrialActs::applyForm);
        BackendServer.register("submitAply", TrialActs::apply);
        BackendServer.register("my_trial_apply", TrialActs::myTrials);
        BackendServer.register("my_trial_remind", TrialActs::myReminds);
        BackendServer.register("trial_apply_del", r -> remove(r, "trial_applies", "删除成功"));
        BackendServer.register("trial_order_info", TrialActs::orderInfo);
        BackendServer.register("collect_order", TrialActs::collectOrder);
        BackendServer.register("logistics", TrialActs::logistics);
        BackendServer.register("member_address", r -> Reply.ok(page(r, r.store.where("addresses", "userid", user(r)))));
        BackendServer.register("addEdit_address", TrialActs::saveAddress);
        BackendServer.register("operation_address", TrialActs::operateAddress);
        BackendServer.register("add_report", TrialActs::addReport);
        BackendServer.register("report_info", TrialActs::reportInfo);
        BackendServer.register("get_model_report", r -> Reply.ok(page(r, r.store.where("trial_report_models", "productid", r.field("productid")))));
        BackendServer.register("addWishList", TrialActs::addWish);
    }

    /** The caller: by userid, else by token; a request that names neither is answered "login expired". */
    static String user(Request request) throws Request.Refused {
        String id = caller(request);
        if (id == null) {
            throw new Request.Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return id;
    }

    /** The account the request names by userid or token, or null. */
    private static String caller(Request request) {
        String id = request.field("userid");
        if (id.isEmpty() || "0".equals(id) || "null".equals(id)) {
            JsonObject user = request.field("token").isEmpty() ? null : request.store.first("users", "token", request.field("token"));
            return user == null ? null : user.get("id").getAsString();
        }
        return request.store.first("users", "id", id) == null ? null : id;
    }

    /** Products not begun yet, each with remind 1 when the caller set a reminder. */
    static Reply foreshow(Request request) {
        String user = caller(request);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject trial : request.store.where("trials", "state", "0")) {
            JsonObject row = trial.deepCopy();
            row.addProperty("remind", user != null && reminded(request.store, user, text(trial, "id")) ? 1 : 0);
            rows.add(row);
        }
        return Reply.ok(page(request, rows));
    }

    /** Type 0 products (optionally of one state; a stopped one, is_die, counts as 6), type 1 reports, whose title holds the keywords. */
    static Reply search(Request request) {
        List<JsonObject> found = matching(request.store.all("1".equals(request.field("type")) ? "trial_reports" : "trials"), request.field("keywords"));
        String status = request.field("status", "-1");
        if (!"1".equals(request.field("type")) && !"-1".equals(status)) {
            found.removeIf(trial -> !status.equals("1".equals(text(trial, "is_die")) ? "6" : text(trial, "state")));
        }
        return Reply.ok(page(request, found));
    }

    static Reply shopDetail(Request request) throws Request.Refused {
        JsonObject trial = trial(request, request.field("id"));
        String user = caller(request);
        JsonObject collect = user == null ? null : collectOf(request.store, user, "0", text(trial, "id"));
        JsonObject button = new JsonObject();
        button.addProperty("remind", user != null && reminded(request.store, user, text(trial, "id")) ? 1 : 0);
        button.addProperty("is_collection", collect == null ? 0 : 1);
        button.addProperty("collectionId", collect == null ? 0 : collect.get("id").getAsInt());
        button.addProperty("is_aply", user != null && applied(request.store, user, text(trial, "id")) != null ? 1 : 0);
        // the button's word by state (0..5, 6 stopped), and the label: the draw's date while waiting for it, else the state
        int state = "1".equals(text(trial, "is_die")) ? 6 : Math.min(6, Integer.parseInt(text(trial, "state")));
        String[] names = {button.get("remind").getAsInt() == 1 ? "取消提醒" : "提醒我", button.get("is_aply").getAsInt() == 1 ? "邀请好友助力" : "免费申请", "待公布", "公布中", "体验中", "已结束", "已中止"};
        button.addProperty("button", names[state]);
        button.addProperty("label", state == 2 ? new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(text(trial, "end_time")) * 1000)) : names[state]);
        button.addProperty("collection_button", collect == null ? "收藏" : "已收藏");
        JsonObject shop = trial.deepCopy();
        JsonArray images = new JsonArray();
        images.add(text(trial, "image"));
        shop.add("image_list", images);
        JsonObject data = new JsonObject();
        data.add("shop", shop);
        data.add("button", button);
        return Reply.ok(data);
    }

    /** A product's reports: status 0 all, 1 text and pictures only, 2 those with a video. */
    static Reply shopReports(Request request) {
        List<JsonObject> reports = request.store.where("trial_reports", "productid", request.field("id"));
        String status = request.field("status", "0");
        if (!"0".equals(status)) {
            reports.removeIf(report -> "2".equals(status) != hasVideo(report));
        }
        return Reply.ok(page(request, reports));
    }

    private static boolean hasVideo(JsonObject report) {
        if (text(report, "video_data").isEmpty()) {
            return false;
        }
        for (JsonElement medium : JsonParser.parseString(text(report, "video_data")).getAsJsonArray()) {
            if ("2".equals(text(medium.getAsJsonObject(), "type"))) {
                return true;
            }
        }
        return false;
    }

    /** Refused to a user who left the report of a won trial unwritten (order state 6), who may apply for no trial. */
    static Reply black(Request request) throws Request.Refused {
        for (JsonObject apply : request.store.where("trial_applies", "userid", user(request))) {
            if ("6".equals(orderState(apply))) {
                throw new Request.Refused(1, "由于您试用后未填写试用报告，您已无法参与任何试用");
            }
        }
        return Reply.ok(new JsonObject());
    }

    /** The helpers of a product's trial, most help first. */
    static Reply helpList(Request request) {
        return Reply.ok(helpData(ranking(request.store, request.field("id"))));
    }

    private static JsonObject helpData(List<JsonObject> helps) {
        JsonArray rows = new JsonArray();
        for (int i = 0; i < helps.size(); i++) {
            JsonObject row = helps.get(i).deepCopy();
            row.addProperty("sort", i + 1);
            rows.add(row);
        }
        JsonObject data = new JsonObject();
        data.addProperty("help_count", helps.size());
        data.addProperty("bulletin", helps.size());
        data.add("data", rows);
        return data;
    }

    /** The caller's place in the ranking (0 when not in it), the share of others passed, and the help still needed for a place among the product's number. */
    static Reply myHelp(Request request) throws Request.Refused {
        String user = user(request);
        List<JsonObject> helps = ranking(request.store, request.field("id"));
        int sort = 0;
        for (int i = 0; i < helps.size() && sort == 0; i++) {
            sort = user.equals(text(helps.get(i), "userid")) ? i + 1 : 0;
        }
        int places = Integer.parseInt(text(trial(request, request.field("id")), "number"));
        int mine = sort == 0 ? 0 : fraction(helps.get(sort - 1));
        JsonObject data = helpData(helps);
        data.addProperty("mySort", sort);
        data.addProperty("myHelp", String.valueOf(mine));
        data.addProperty("myPercent", String.format(java.util.Locale.ROOT, "%.2f%%", helps.size() <= 1 || sort == 0 ? 0.0 : 100.0 * (helps.size() - sort) / (helps.size() - 1)));
        data.addProperty("myExceed", sort != 0 && sort <= places || helps.size() < places ? 0 : fraction(helps.get(places - 1)) - mine + 1);
        return Reply.ok(data);
    }

    private static List<JsonObject> ranking(Store store, String productId) {
        List<JsonObject> helps = store.where("trial_helps", "productid", productId);
        helps.sort((a, b) -> fraction(b) - fraction(a));
        return helps;
    }

    private static int fraction(JsonObject help) {
        return text(help, "fraction").isEmpty() ? 0 : Integer.parseInt(text(help, "fraction"));
    }

    static Reply winList(Request request) {
        JsonArray rows = new JsonArray();
        for (JsonObject apply : request.store.where("trial_applies", "productid", request.field("id"))) {
            if ("1".equals(text(apply, "state"))) {
                JsonObject row = apply.deepCopy();
                JsonObject account = request.store.first("users", "id", text(apply, "userid"));
                row.addProperty("username", text(account, "username"));
                row.addProperty("thumb", text(account, "thumb"));
                for (JsonObject help : request.store.where("trial_helps", "productid", request.field("id"))) {
                    if (text(apply, "userid").equals(text(help, "userid"))) {
                        row.addProperty("fraction", text(help, "fraction"));
                    }
                }
                rows.add(row);
            }
        }
        JsonObject trial = request.store.first("trials", "id", request.field("id"));
        JsonObject data = new JsonObject();
        data.addProperty("count", String.valueOf(rows.size()));
        data.addProperty("time", trial == null ? "" : new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(Long.parseLong(text(trial, "end_time")) * 1000)));
        data.add("data", rows);
        return Reply.ok(data);
    }

    static Reply addHelp(Request request) throws Request.Refused {
        String user = user(request);
        JsonObject account = request.store.first("users", "id", user);
        if (helped(request.store, request.field("id"), user)) {
            return Reply.ok(new JsonObject());
        }
        JsonObject help = new JsonObject();
        help.addProperty("productid", request.field("id"));
        help.addProperty("userid", user);
        help.addProperty("username", text(account, "username"));
        help.addProperty("thumb", text(account, "thumb"));
        help.addProperty("fraction", "1");
        help.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        request.store.add("trial_helps", help);
        return Reply.ok(new JsonObject());
    }

    /** Type 1 sets a reminder for the product, type 2 takes it away. */
    static Reply remind(Request request) throws Request.Refused {
        String user = user(request);
        String productId = request.field("id");
        for (JsonObject remind : request.store.where("trial_reminds", "userid", user)) {
            if (productId.equals(text(remind, "productid"))) {
                request.store.remove("trial_reminds", remind);
            }
        }
        if ("1".equals(request.field("type"))) {
            JsonObject remind = new JsonObject();
            remind.addProperty("userid", user);
            remind.addProperty("productid", productId);
            request.store.add("trial_reminds", remind);
        }
        return Reply.ok(new JsonObject());
    }

    /** Flag 0 collects sid (of type 0 product, 1 report); flag 1 removes the collects ids (comma separated). */
    static Reply collect(Request request) throws Request.Refused {
        String user = user(request);
        if ("1".equals(request.field("flag"))) {
            for (String id : request.field("ids").split(",")) {
                JsonObject collect = request.store.first("trial_collections", "id", id.trim());
                if (collect != null && user.equals(text(collect, "userid"))) {
                    request.store.remove("trial_collections", collect);
                }
            }
            return Reply.ok(new JsonObject());
        }
        String type = request.field("type", "0");
        if (collectOf(request.store, user, type, request.field("sid")) == null) {
            JsonObject collect = new JsonObject();
            collect.addProperty("userid", user);
            collect.addProperty("type", type);
            collect.addProperty("sid", request.field("sid"));
            request.store.add("trial_collections", collect);
        }
        return Reply.ok(new JsonObject());
    }

    /** The user's collects of one type, each with what it collects (id stays the collect's). */
    static List<JsonObject> collects(Request request, String type) throws Request.Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject collect : request.store.where("trial_collections", "userid", user(request))) {
            if (!type.equals(text(collect, "type"))) {
                continue;
            }
            JsonObject item = request.store.first("0".equals(type) ? "trials" : "trial_reports", "id", text(collect, "sid"));
            if (item != null) {
                JsonObject row = item.deepCopy();
                row.addProperty("id", text(collect, "id"));
                row.addProperty("sid", text(collect, "sid"));
                row.addProperty("0".equals(type) ? "productid" : "reportid", text(collect, "sid"));
                rows.add(row);
            }
        }
        return rows;
    }

    static Reply applyForm(Request request) throws Request.Refused {
        JsonObject trial = trial(request, request.field("id"));
        JsonArray addresses = new JsonArray();
        String user = caller(request);
        if (user != null) {
            request.store.where("addresses", "userid", user).forEach(addresses::add);
        }
        JsonObject data = new JsonObject();
        data.add("shop", trial);
        data.add("address", addresses);
        return Reply.ok(data);
    }

    /** An application for a product with a reason, to one of the applicant's addresses. */
    static Reply apply(Request request) throws Request.Refused {
        JsonObject trial = trial(request, request.field("id"));
        JsonObject address = request.store.first("addresses", "id", request.field("address_id"));
        if (address == null) {
            throw new Request.Refused(1, "请选择收货地址");
        }
        if (request.field("reason").isEmpty()) {
            throw new Request.Refused(1, "请填写申请理由");
        }
        String user = text(address, "userid");
        if (applied(request.store, user, text(trial, "id")) != null) {
            throw new Request.Refused(1, "您已申请过该试用");
        }
        JsonObject apply = new JsonObject();
        apply.addProperty("userid", user);
        apply.addProperty("productid", text(trial, "id"));
        apply.addProperty("reason", request.field("reason"));
        apply.addProperty("address_id", text(address, "id"));
        apply.addProperty("state", "0");
        apply.addProperty("is_win", "0");
        apply.addProperty("is_del", "0");
        apply.addProperty("order_sn", "T" + System.currentTimeMillis());
        apply.addProperty("inputtime", String.valueOf(System.currentTimeMillis() / 1000));
        request.store.add("trial_applies", apply);
        trial.addProperty("count", String.valueOf(Integer.parseInt(text(trial, "count").isEmpty() ? "0" : text(trial, "count")) + 1));
        return Reply.ok(new JsonObject()).with("msg", "申请成功");
    }

    /** The user's applications in one state (0 applying, 1 won, 2 failed), each with its product; a won one with its order. */
    static Reply myTrials(Request request) throws Request.Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject apply : request.store.where("trial_applies", "userid", user(request))) {
            if (request.field("type", "0").equals(text(apply, "state"))) {
                JsonObject row = apply.deepCopy();
                row.add("product", request.store.first("trials", "id", text(apply, "productid")));
                if ("1".equals(text(apply, "state"))) {
                    JsonObject order = new JsonObject();
                    order.addProperty("id", text(apply, "id"));
                    order.addProperty("state", orderState(apply));
                    order.addProperty("reportid", text(apply, "reportid"));
                    order.addProperty("report_reason", text(apply, "report_reason"));
                    row.add("order", order);
                }
                rows.add(row);
            }
        }
        return Reply.ok(page(request, rows));
    }

    static Reply myReminds(Request request) throws Request.Refused {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject remind : request.store.where("trial_reminds", "userid", user(request))) {
            JsonObject trial = request.store.first("trials", "id", text(remind, "productid"));
            if (trial != null) {
                JsonObject row = remind.deepCopy();
                row.addProperty("state", text(trial, "state"));
                row.add("product", trial);
                rows.add(row);
            }
        }
        return Reply.ok(page(request, rows));
    }

    static Reply orderInfo(Request request) throws Request.Refused {
        JsonObject apply = request.store.first("trial_applies", "id", request.field("orderid"));
        if (apply == null) {
            throw new Request.Refused(1, "订单不存在");
        }
        JsonObject data = apply.deepCopy();
        data.add("product", request.store.first("trials", "id", text(apply, "productid")));
        JsonObject address = request.store.first("addresses", "id", text(apply, "address_id"));
        if (address != null) {
            data.addProperty("a_username", text(address, "username"));
            data.addProperty("a_phone", text(address, "phone"));
            data.addProperty("address", text(address, "address"));
        }
        data.addProperty("all_state", orderState(apply));
        if (text(apply, "automatic_time").isEmpty()) {
            data.addProperty("automatic_time", String.valueOf(Long.parseLong(text(apply, "inputtime")) + 7 * 86400L));
        }
        data.addProperty("apply_reason", text(apply, "reason"));
        return Reply.ok(data);
    }

    static Reply collectOrder(Request request) throws Request.Refused {
        JsonObject apply = request.store.first("trial_applies", "id", request.field("orderid"));
        if (apply == null) {
            throw new Request.Refused(1, "订单不存在");
        }
        JsonObject trial = request.store.first("trials", "id", text(apply, "productid"));
        long days = trial == null || text(trial, "experience_day").isEmpty() ? 7 : Long.parseLong(text(trial, "experience_day"));
        apply.addProperty("order_state", "2");
        apply.addProperty("collect_time", String.valueOf(System.currentTimeMillis() / 1000));
        apply.addProperty("experience_time", String.valueOf(System.currentTimeMillis() / 1000 + days * 86400));
        return Reply.ok(new JsonObject());
    }

    static Reply logistics(Request request) throws Request.Refused {
        JsonObject apply = request.store.first("trial_applies", "order_sn", request.field("order_sn"));
        if (apply == null) {
            throw new Request.Refused(1, "没有物流信息");
        }
        JsonObject address = request.store.first("addresses", "id", text(apply, "address_id"));
        JsonObject order = new JsonObject();
        order.addProperty("address", address == null ? "" : text(address, "address"));
        order.addProperty("shipping_code", text(apply, "shipping_code"));
        JsonObject logistics = new JsonObject();
        logistics.add("Traces", apply.has("traces") ? apply.get("traces") : new JsonArray());
        JsonObject data = new JsonObject();
        data.add("order", order);
        data.add("logistics", logistics);
        return Reply.ok(data);
    }

    /** Adds an address (no id) or edits the caller's one; a default address clears the others' flag. */
    static Reply saveAddress(Request request) throws Request.Refused {
        String user = user(request);
        JsonObject address = request.field("id").isEmpty() ? new JsonObject() : request.store.first("addresses", "id", request.field("id"));
        if (address == null || (address.has("userid") && !user.equals(text(address, "userid")))) {
            throw new Request.Refused(1, "地址不存在");
        }
        if (request.field("username").isEmpty() || request.field("phone").isEmpty() || request.field("areaid").isEmpty()) {
            throw new Request.Refused(1, "请填写完整的收货信息");
        }
        address.addProperty("userid", user);
        for (String name : new String[]{"username", "phone", "address"}) {
            address.addProperty(name, request.field(name));
        }
        for (String[] level : new String[][]{{"provinceid", "province"}, {"cityid", "city"}, {"areaid", "area"}}) {
            address.addProperty(level[0], request.intField(level[0], 0));
            JsonObject region = request.store.first("regions", "id", request.field(level[0]));
            address.addProperty(level[1], region == null ? "" : text(region, "name"));
        }
        address.addProperty("is_default", "1".equals(request.field("is_default")) ? "1" : "0");
        if (!address.has("id")) {
            request.store.add("addresses", address);
        }
        if ("1".equals(text(address, "is_default"))) {
            makeDefault(request.store, user, address);
        }
        return Reply.ok(new JsonObject());
    }

    /** Type 0 deletes the address, 1 makes it the default. */
    static Reply operateAddress(Request request) throws Request.Refused {
        JsonObject address = request.store.first("addresses", "id", request.field("id"));
        if (address == null) {
            throw new Request.Refused(1, "地址不存在");
        }
        if ("0".equals(request.field("type"))) {
            request.store.remove("addresses", address);
        } else {
            makeDefault(request.store, text(address, "userid"), address);
        }
        return Reply.ok(new JsonObject());
    }

    /** A report on a product the user applied for (an edit when id names the user's report). */
    static Reply addReport(Request request) throws Request.Refused {
        String user = user(request);
        JsonObject account = request.store.first("users", "id", user);
        JsonObject trial = trial(request, request.field("productid"));
        if (request.field("title").length() < 8 || request.field("satisfaction").isEmpty()) {
            throw new Request.Refused(1, "请完整填写报告");
        }
        JsonObject report = request.field("id").isEmpty() ? new JsonObject() : request.store.first("trial_reports", "id", request.field("id"));
        if (report == null) {
            throw new Request.Refused(1, "报告不存在");
        }
        for (String name : new String[]{"satisfaction", "repurchase", "recommend", "title", "image", "reports", "detail", "order_sn", "video_data"}) {
            report.addProperty(name, request.field(name));
        }
        report.addProperty("productid", text(trial, "id"));
        report.addProperty("userid", user);
        report.addProperty("username", text(account, "username"));
        report.addProperty("thumb", text(account, "thumb"));
        if (!report.has("id")) {
            request.store.add("trial_reports", report);
        }
        JsonObject apply = request.store.first("trial_applies", "order_sn", request.field("order_sn"));
        if (apply != null) {
            apply.addProperty("reportid", text(report, "id"));
            apply.addProperty("order_state", "3");
        }
        return Reply.ok(new JsonObject());
    }

    /** A report as the write screen edits it: answers as [{problem, reply}], media as [{type, image, video}]. */
    static Reply reportInfo(Request request) throws Request.Refused {
        JsonObject report = request.store.first("trial_reports", "id", request.field("id"));
        if (report == null) {
            throw new Request.Refused(1, "报告不存在");
        }
        JsonObject data = report.deepCopy();
        JsonArray answers = new JsonArray();
        if (!text(report, "reports").isEmpty()) {
            JsonObject model = JsonParser.parseString(text(report, "reports")).getAsJsonObject();
            for (int i = 0; i < model.getAsJsonArray("problem").size(); i++) {
                JsonObject answer = new JsonObject();
                answer.add("problem", model.getAsJsonArray("problem").get(i));
                answer.add("reply", model.getAsJsonArray("reply").get(i));
                answers.add(answer);
            }
        }
        data.add("report", answers);
        JsonArray media = new JsonArray();
        if (!text(report, "video_data").isEmpty()) {
            for (JsonElement item : JsonParser.parseString(text(report, "video_data")).getAsJsonArray()) {
                JsonObject medium = new JsonObject();
                medium.add("type", item.getAsJsonObject().get("type"));
                medium.addProperty("image", text(item.getAsJsonObject(), "thumb"));
                medium.addProperty("video", text(item.getAsJsonObject(), "video"));
                media.add(medium);
            }
        }
        data.add("video_data", media);
        return Reply.ok(data);
    }

    static Reply addWish(Request request) throws Request.Refused {
        if (request.field("shop_name").isEmpty()) {
            throw new Request.Refused(1, "请填写商品名称");
        }
        JsonObject wish = new JsonObject();
        for (String name : new String[]{"shop_name", "type", "url", "image", "reason", "username", "phone"}) {
            wish.addProperty(name, request.field(name));
        }
        request.store.add("trial_wishes", wish);
        return Reply.ok(new JsonObject());
    }

    private static Reply remove(Request request, String kind, String msg) throws Request.Refused {
        JsonObject record = request.store.first(kind, "id", request.field("id"));
        if (record == null || !user(request).equals(text(record, "userid"))) {
            throw new Request.Refused(1, "记录不存在");
        }
        request.store.remove(kind, record);
        return Reply.ok(new JsonObject()).with("msg", msg);
    }

    private static void makeDefault(Store store, String user, JsonObject chosen) {
        for (JsonObject other : store.where("addresses", "userid", user)) {
            other.addProperty("is_default", other == chosen ? "1" : "0");
        }
    }

    private static JsonObject trial(Request request, String id) throws Request.Refused {
        JsonObject trial = request.store.first("trials", "id", id);
        if (trial == null) {
            throw new Request.Refused(1, "试用商品不存在");
        }
        return trial;
    }

    private static JsonObject applied(Store store, String user, String productId) {
        for (JsonObject apply : store.where("trial_applies", "userid", user)) {
            if (productId.equals(text(apply, "productid"))) {
                return apply;
            }
        }
        return null;
    }

    private static boolean reminded(Store store, String user, String productId) {
        for (JsonObject remind : store.where("trial_reminds", "userid", user)) {
            if (productId.equals(text(remind, "productid"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean helped(Store store, String productId, String user) {
        for (JsonObject help : store.where("trial_helps", "productid", productId)) {
            if (user.equals(text(help, "userid"))) {
                return true;
            }
        }
        return false;
    }

    /** A won application's order state: 0 to ship (the default), 1 shipped, 2 trying, 3 report in review, 4 report refused, 5 published, 6 report unwritten, 7 stopped. */
    private static String orderState(JsonObject apply) {
        return text(apply, "order_state").isEmpty() ? "0" : text(apply, "order_state");
    }

    private static JsonObject collectOf(Store store, String user, String type, String sid) {
        for (JsonObject collect : store.where("trial_collections", "userid", user)) {
            if (type.equals(text(collect, "type")) && sid.equals(text(collect, "sid"))) {
                return collect;
            }
        }
        return null;
    }

    private static List<JsonObject> matching(List<JsonObject> records, String keywords) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : records) {
            if (keywords.isEmpty() || text(record, "title").contains(keywords)) {
                found.add(record);
            }
        }
        return found;
    }

    /** Page p (from 1) of rollpage records. */
    private static JsonArray page(Request request, List<JsonObject> records) {
        int size = Math.max(1, request.intField("rollpage", 10));
        int from = (Math.max(1, request.intField("p", 1)) - 1) * size;
        return Store.array(records.subList(Math.min(from, records.size()), Math.min(from + size, records.size())));
    }

    private static JsonObject object(String name, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(name, value);
        return object;
    }

    private static String text(JsonObject record, String name) {
        return record == null || !record.has(name) || record.get(name).isJsonNull() ? "" : record.get(name).getAsString();
    }

    private TrialActs() {
    }
}
