// Stand-in for the app's own server (which can't be had): the acts of the sign-in screens.
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.List;
import java.util.UUID;

/**
 * getcode, forgot_password_code, login, sms_login, oauth_login, register, forgot_password,
 * set_password, repeat_phone_lock, user_info, getCity, edit_user and del_login. Accounts are the
 * kind "users"; a code sent by SMS is kept in "sms_codes" (there is no SMS here) and holds until
 * it is used.
 */
final class SignActs {

    private static final SecureRandom RANDOM = new SecureRandom();

    static void register() {
        BackendServer.register("getcode", SignActs::getCode);
        BackendServer.register("forgot_password_code", SignActs::forgotPasswordCode);
        BackendServer.register("login", SignActs::login);
        BackendServer.register("sms_login", SignActs::smsLogin);
        BackendServer.register("oauth_login", SignActs::oauthLogin);
        BackendServer.register("register", SignActs::registerAccount);
        BackendServer.register("forgot_password", SignActs::forgotPassword);
        BackendServer.register("set_password", SignActs::setPassword);
        BackendServer.register("repeat_phone_lock", SignActs::repeatPhoneLock);
        BackendServer.register("user_info", SignActs::userInfo);
        BackendServer.register("getCity", SignActs::getCity);
        BackendServer.register("edit_user", SignActs::editUser);
        BackendServer.register("del_login", SignActs::deleteLogin);
    }

    /** Type "" registers, 1 binds a third-party login, 2 logs in, 3 cancels the account. */
    static Reply getCode(Request request) throws Request.Refused {
        String phone = phone(request);
        String type = request.field("type");
        boolean known = !request.store.where("users", "phone", phone).isEmpty();
        if (type.isEmpty() && known) {
            throw new Request.Refused(1, "该手机号已注册");
        }
        if ("3".equals(type) && !known) {
            throw new Request.Refused(1, "该手机号未注册");
        }
        sendCode(request.store, phone, type);
        return Reply.ok(new JsonObject());
    }

    static Reply forgotPasswordCode(Request request) throws Request.Refused {
        String phone = phone(request);
        if (request.store.where("users", "phone", phone).isEmpty()) {
            throw new Request.Refused(1, "该手机号未注册");
        }
        sendCode(request.store, phone, "forgot");
        return Reply.ok(new JsonObject());
    }

    static Reply login(Request request) throws Request.Refused {
        List<JsonObject> users = openAccounts(request.store, phone(request));
        users.removeIf(user -> !hash(request.field("password")).equals(string(user, "password")));
        if (users.isEmpty()) {
            throw new Request.Refused(1, "密码错误");
        }
        return loggedInOrChoose(users);
    }

    /** An unknown phone gets a new account without a password. */
    static Reply smsLogin(Request request) throws Request.Refused {
        String phone = phone(request);
        useCode(request.store, phone, "2", request.field("sms_code"));
        if (request.store.where("users", "phone", phone).isEmpty()) {
            newUser(request.store, phone, "", "", "");
        }
        return loggedInOrChoose(openAccounts(request.store, phone));
    }

    /**
     * With a token the openid is bound to that account (101 when another holds it). Else, without
     * a phone the openid must be bound already (else 903); with one it is bound to it.
     */
    static Reply oauthLogin(Request request) throws Request.Refused {
        String openid = request.field("openid");
        String type = request.field("type");
        if (openid.isEmpty()) {
            throw new Request.Refused(1, "缺少openid");
        }
        if (!request.field("token").isEmpty()) {
            JsonObject user = byToken(request);
            for (JsonObject other : request.store.where("users", "openid", openid)) {
                if (other != user && type.equals(string(other, "openid_type"))) {
                    throw new Request.Refused(101, "该第三方账号已绑定其他账号");
                }
            }
            user.addProperty("openid", openid);
            user.addProperty("openid_type", type);
            return Reply.ok(new JsonObject());
        }
        if (request.field("phone").isEmpty()) {
            for (JsonObject user : request.store.where("users", "openid", openid)) {
                if (type.equals(string(user, "openid_type"))) {
                    return loggedIn(user);
                }
            }
            throw new Request.Refused(Reply.THIRD_PARTY_UNBOUND, "第三方登录未绑定手机号");
        }
        String phone = phone(request);
        useCode(request.store, phone, "1", request.field("sms_code"));
        List<JsonObject> users = request.store.where("users", "phone", phone);
        JsonObject user = users.isEmpty()
                ? newUser(request.store, phone, "", request.field("username"), request.field("thumb")) : users.get(0);
        user.addProperty("openid", openid);
        user.addProperty("openid_type", type);
        return loggedIn(user);
    }

    static Reply registerAccount(Request request) throws Request.Refused {
        String phone = phone(request);
        if (request.field("password").isEmpty()) {
            throw new Request.Refused(1, "密码不能为空");
        }
        useCode(request.store, phone, "", request.field("sms_code"));
        if (!request.store.where("users", "phone", phone).isEmpty()) {
            throw new Request.Refused(1, "该手机号已注册");
        }
        return loggedIn(newUser(request.store, phone, hash(request.field("password")), "", ""));
    }

    static Reply forgotPassword(Request request) throws Request.Refused {
        String phone = phone(request);
        String password = samePasswords(request);
        useCode(request.store, phone, "forgot", request.field("sms_code"));
        for (JsonObject user : request.store.where("users", "phone", phone)) {
            user.addProperty("password", hash(password));
            user.addProperty("token", "");
        }
        return Reply.ok(new JsonObject());
    }

    /** Gives a password to the phone's account that has none. */
    static Reply setPassword(Request request) throws Request.Refused {
        String password = samePasswords(request);
        JsonObject user = openAccounts(request.store, phone(request)).get(0);
        if (!string(user, "password").isEmpty()) {
            throw new Request.Refused(1, "密码已设置");
        }
        user.addProperty("password", hash(password));
        return Reply.ok(new JsonObject());
    }

    /** Keeps the chosen account of a phone and locks the others. */
    static Reply repeatPhoneLock(Request request) throws Request.Refused {
        List<JsonObject> users = request.store.where("users", "phone", phone(request));
        JsonObject kept = request.store.first("users", "id", request.field("id"));
        if (kept == null || !users.contains(kept)) {
            throw new Request.Refused(1, "账号不存在");
        }
        for (JsonObject user : users) {
            user.addProperty("is_lock", user == kept ? 0 : 1);
        }
        return Reply.ok(new JsonObject());
    }

    static Reply userInfo(Request request) throws Request.Refused {
        JsonObject user = byToken(request);
        JsonObject info = new JsonObject();
        for (String field : new String[]{"username", "thumb", "sex", "province", "city", "area",
                "provincename", "cityname", "areaname"}) {
            info.addProperty(field, string(user, field));
        }
        info.addProperty("cityid", string(user, "city"));
        return Reply.ok(info);
    }

    /** The regions below parentid ("0" for the provinces). */
    static Reply getCity(Request request) throws Request.Refused {
        byToken(request);
        JsonArray cities = new JsonArray();
        for (JsonObject region : request.store.where("regions", "parentid", request.field("parentid", "0"))) {
            JsonObject city = new JsonObject();
            city.addProperty("id", string(region, "id"));
            city.addProperty("name", string(region, "name"));
            cities.add(city);
        }
        return Reply.ok(cities);
    }

    static Reply editUser(Request request) throws Request.Refused {
        JsonObject user = byToken(request);
        String name = request.field("username").trim();
        if (name.isEmpty() || name.length() > 10) {
            throw new Request.Refused(1, "昵称为1到10个字");
        }
        String sex = request.field("sex");
        user.addProperty("username", name);
        user.addProperty("truename", name);
        user.addProperty("thumb", request.field("thumb"));
        user.addProperty("sex", "1".equals(sex) || "2".equals(sex) ? sex : "3");
        String[] levels = {"province", "city", "area"};
        for (String level : levels) {
            JsonObject region = request.store.first("regions", "id", request.field(level));
            user.addProperty(level, region == null ? "" : string(region, "id"));
            user.addProperty(level + "name", region == null ? "" : string(region, "name"));
        }
        JsonObject data = new JsonObject();
        data.addProperty("thumb", string(user, "thumb"));
        data.addProperty("truename", name);
        return Reply.ok(data);
    }

    /** Deletes the phone's account; the code comes from getcode type 3. */
    static Reply deleteLogin(Request request) throws Request.Refused {
        String phone = phone(request);
        useCode(request.store, phone, "3", request.field("sms_code"));
        for (JsonObject user : request.store.where("users", "phone", phone)) {
            request.store.remove("users", user);
        }
        return Reply.ok(new JsonObject());
    }

    private static String phone(Request request) throws Request.Refused {
        String phone = request.field("phone").trim();
        if (!phone.matches("1[3-9]\\d{9}")) {
            throw new Request.Refused(1, "手机号格式不正确");
        }
        return phone;
    }

    private static String samePasswords(Request request) throws Request.Refused {
        String password = request.field("password");
        if (password.isEmpty()) {
            throw new Request.Refused(1, "密码不能为空");
        }
        if (!password.equals(request.field("config_password"))) {
            throw new Request.Refused(1, "两次输入的密码不一致");
        }
        return password;
    }

    private static void sendCode(Store store, String phone, String type) {
        for (JsonObject old : store.where("sms_codes", "phone", phone)) {
            if (type.equals(string(old, "type"))) {
                store.remove("sms_codes", old);
            }
        }
        JsonObject code = new JsonObject();
        code.addProperty("phone", phone);
        code.addProperty("type", type);
        code.addProperty("code", String.format("%06d", RANDOM.nextInt(1000000)));
        store.add("sms_codes", code);
    }

    private static void useCode(Store store, String phone, String type, String code) throws Request.Refused {
        for (JsonObject sent : store.where("sms_codes", "phone", phone)) {
            if (type.equals(string(sent, "type")) && string(sent, "code").equals(code)) {
                store.remove("sms_codes", sent);
                return;
            }
        }
        throw new Request.Refused(1, "验证码错误");
    }

    /** The open (not locked) accounts of a phone; none is refused. */
    private static List<JsonObject> openAccounts(Store store, String phone) throws Request.Refused {
        List<JsonObject> users = store.where("users", "phone", phone);
        users.removeIf(user -> "1".equals(string(user, "is_lock")));
        if (users.isEmpty()) {
            throw new Request.Refused(1, "账号不存在");
        }
        return users;
    }

    /** One account logs in; several answer 904 with the list to choose from. */
    private static Reply loggedInOrChoose(List<JsonObject> users) {
        if (users.size() == 1) {
            return loggedIn(users.get(0));
        }
        JsonArray repeats = new JsonArray();
        for (JsonObject user : users) {
            JsonObject repeat = new JsonObject();
            repeat.addProperty("id", string(user, "id"));
            repeat.addProperty("phone", string(user, "phone"));
            repeat.addProperty("username", string(user, "username"));
            repeat.addProperty("integral", string(user, "integral").isEmpty() ? "0" : string(user, "integral"));
            repeats.add(repeat);
        }
        return Reply.error(Reply.PHONE_ACCOUNTS, "存在多个重复手机号", repeats);
    }

    private static JsonObject newUser(Store store, String phone, String password, String name, String thumb) {
        JsonObject user = new JsonObject();
        user.addProperty("username", name.isEmpty() ? "用户" + phone.substring(7) : name);
        user.addProperty("phone", phone);
        user.addProperty("password", password);
        user.addProperty("is_lock", 0);
        user.addProperty("logins", 0);
        user.addProperty("token", "");
        user.addProperty("truename", "");
        user.addProperty("thumb", thumb);
        user.addProperty("sex", "3");
        return store.add("users", user);
    }

    /** A fresh token; isOld is "1" on the account's first login. */
    private static Reply loggedIn(JsonObject user) {
        int logins = user.has("logins") ? user.get("logins").getAsInt() : 0;
        user.addProperty("logins", logins + 1);
        user.addProperty("isOld", logins == 0 ? "1" : "0");
        user.addProperty("token", UUID.randomUUID().toString().replace("-", ""));
        return Reply.ok(user);
    }

    private static JsonObject byToken(Request request) throws Request.Refused {
        String token = request.field("token");
        JsonObject user = token.isEmpty() ? null : request.store.first("users", "token", token);
        if (user == null) {
            throw new Request.Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return user;
    }

    private static String string(JsonObject record, String field) {
        return record.has(field) && !record.get(field).isJsonNull() ? record.get(field).getAsString() : "";
    }

    static String hash(String password) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private SignActs() {
    }
}
