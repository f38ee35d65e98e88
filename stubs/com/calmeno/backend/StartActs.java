// Stand-in for the app's own server (which can't be had): the acts the start and the main tab send.
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

/**
 * adv_list, getAppTemplate, version_update, new_trial, read_trial, save_cid and file upload.
 */
final class StartActs {

    static void register() {
        BackendServer.register("adv_list", StartActs::advList);
        BackendServer.register("getAppTemplate", StartActs::appTemplate);
        BackendServer.register("version_update", StartActs::versionUpdate);
        BackendServer.register("new_trial", StartActs::newTrial);
        BackendServer.register("read_trial", StartActs::readTrial);
        BackendServer.register("save_cid", StartActs::saveCid);
        BackendServer.register("upload", StartActs::upload);
    }

    /** Adverts of one type (1 splash, 2 find-pet, 3 inquiry home, 4 trial home, ...). */
    static Reply advList(Request request) {
        return Reply.ok(Store.array(request.store.where("adverts", "type", request.field("type", "1"))));
    }

    /** The template for the app's edition, else the one for every edition (edition ""). */
    static Reply appTemplate(Request request) {
        JsonObject template = request.store.first("app_templates", "edition", request.field("edition"));
        if (template == null) {
            template = request.store.first("app_templates", "edition", "");
        }
        return template == null ? Reply.error(1, "没有模板") : Reply.ok(template);
    }

    /** The newest version of the app (by version_mini, the version code). */
    static Reply versionUpdate(Request request) {
        JsonObject newest = null;
        for (JsonObject version : request.store.where("versions", "app_id", request.field("app_id", "1"))) {
            if (newest == null || version.get("version_mini").getAsInt() > newest.get("version_mini").getAsInt()) {
                newest = version;
            }
        }
        return newest == null ? Reply.error(1, "没有版本信息") : Reply.ok(newest);
    }

    /** The number of trials the user has not read yet; none for a visitor (user id 0). */
    static Reply newTrial(Request request) throws Request.Refused {
        int num = 0;
        if (!"0".equals(request.field("userid"))) {
            int lastRead = lastReadTrial(request.store, request.userId());
            for (JsonObject trial : request.store.all("trials")) {
                if (trial.get("id").getAsInt() > lastRead) {
                    num++;
                }
            }
        }
        JsonObject data = new JsonObject();
        data.addProperty("num", String.valueOf(num));
        return Reply.ok(data);
    }

    /** Marks every trial as read for the user. */
    static Reply readTrial(Request request) throws Request.Refused {
        String userId = request.userId();
        int newest = 0;
        for (JsonObject trial : request.store.all("trials")) {
            newest = Math.max(newest, trial.get("id").getAsInt());
        }
        JsonObject read = request.store.first("trial_reads", "userid", userId);
        if (read == null) {
            read = new JsonObject();
            read.addProperty("userid", userId);
            request.store.add("trial_reads", read);
        }
        read.addProperty("last_id", newest);
        return Reply.ok(new JsonObject());
    }

    private static int lastReadTrial(Store store, String userId) {
        JsonObject read = store.first("trial_reads", "userid", userId);
        return read == null ? 0 : read.get("last_id").getAsInt();
    }

    /** Keeps the push client id with whatever else the request names (userid, token). */
    static Reply saveCid(Request request) throws Request.Refused {
        if (request.field("cid").isEmpty()) {
            throw new Request.Refused(1, "缺少cid");
        }
        JsonObject record = new JsonObject();
        for (Map.Entry<String, String> field : request.fields.entrySet()) {
            if (!"act".equals(field.getKey()) && !"sign".equals(field.getKey())) {
                record.addProperty(field.getKey(), field.getValue());
            }
        }
        request.store.add("cids", record);
        return Reply.ok(new JsonObject());
    }

    /** Stores the uploaded file and answers its path below the host as {imgsrc: [path]}. */
    static Reply upload(Request request) throws Request.Refused {
        if (request.files.isEmpty()) {
            throw new Request.Refused(1, "没有上传文件");
        }
        Request.Upload file = request.files.values().iterator().next();
        String path = request.store.putFile(file.fileName, file.bytes);
        JsonObject record = new JsonObject();
        record.addProperty("path", path);
        record.addProperty("name", file.fileName);
        record.addProperty("userid", request.field("userid"));
        request.store.add("uploads", record);
        JsonArray imgsrc = new JsonArray();
        imgsrc.add(path);
        JsonObject data = new JsonObject();
        data.add("imgsrc", imgsrc);
        return Reply.ok(data).with("message", "success");
    }

    private StartActs() {
    }
}
