// Stand-in for the app's own server (which can't be had): the reply {result, msg, desc, data} it sends.
package com.calmeno.backend;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * A reply: result 0 is success; data is the Base64 of a JSON text.
 */
public final class Reply {

    public static final int LOGIN_EXPIRED = 901;
    public static final int LOGIN_ELSEWHERE = 902;
    public static final int THIRD_PARTY_UNBOUND = 903;
    public static final int PHONE_ACCOUNTS = 904;
    public static final int ACCOUNT_LOCKED = 1901;

    private static final Gson GSON = new Gson();

    final JsonObject json = new JsonObject();

    private Reply(int result, String msg, Object data) {
        json.addProperty("result", result);
        json.addProperty("msg", msg);
        json.addProperty("desc", msg);
        if (data != null) {
            String text = data instanceof String ? (String) data : GSON.toJson(data);
            json.addProperty("data", Base64.getEncoder().encodeToString(text.getBytes(StandardCharsets.UTF_8)));
        }
    }

    public static Reply ok(Object data) {
        return new Reply(0, "success", data);
    }

    public static Reply error(int result, String msg) {
        return new Reply(result, msg, null);
    }

    /** An error that carries data too (904 answers the accounts to choose from). */
    public static Reply error(int result, String msg, Object data) {
        return new Reply(result, msg, data);
    }

    /** Adds a top-level field beside result/msg/desc/data (e.g. "message" for uploads). */
    public Reply with(String name, String value) {
        json.addProperty(name, value);
        return this;
    }

    @Override
    public String toString() {
        return json.toString();
    }
}
