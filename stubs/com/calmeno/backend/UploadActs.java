// Stand-in for the app's own server and for Qiniu's upload service (neither can be had): the upload token and the form upload the Qiniu SDK sends.
package com.calmeno.backend;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * mobile/Upload/getQiniuToken (a request without act, named by its path) answers {token}: an upload
 * token "accessKey:sign:policy" as the SDK parses it (policy = URL-safe Base64 of {scope, deadline},
 * sign = HMAC-SHA1 of the policy). A form upload (multipart token, key, file) is checked against that
 * token, kept under its key (served by GET like other uploads) and answered {key, hash}.
 */
final class UploadActs {

    static final String TOKEN_PATH = "mobile/Upload/getQiniuToken";
    private static final String ACCESS_KEY = "backend";
    private static final String BUCKET = "renrenchong";
    private static final int BLOCK = 4 * 1024 * 1024;
    private static final byte[] SECRET = new SecureRandom().generateSeed(20);

    static void register() {
        BackendServer.register(TOKEN_PATH, UploadActs::qiniuToken);
    }

    /** An upload token for the bucket, valid for an hour. */
    static Reply qiniuToken(Request request) throws GeneralSecurityException {
        JsonObject policy = new JsonObject();
        policy.addProperty("scope", BUCKET);
        policy.addProperty("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = base64(policy.toString().getBytes(StandardCharsets.UTF_8));
        JsonObject data = new JsonObject();
        data.addProperty("token", ACCESS_KEY + ":" + base64(sign(encoded)) + ":" + encoded);
        return Reply.ok(data);
    }

    /** Whether the request is a form upload of the Qiniu SDK: a file part "file" with an upload token. */
    static boolean isFormUpload(Request request) {
        return request.files.containsKey("file") && request.field("token").split(":").length == 3;
    }

    /** Keeps the file under its key (the hash when none is given); answers the HTTP status and fills answer. */
    static int formUpload(Request request, JsonObject answer) throws GeneralSecurityException {
        String[] token = request.field("token").split(":");
        if (!ACCESS_KEY.equals(token[0]) || !MessageDigest.isEqual(base64(sign(token[2])).getBytes(StandardCharsets.UTF_8),
                token[1].getBytes(StandardCharsets.UTF_8))) {
            answer.addProperty("error", "invalid upload token");
            return 401;
        }
        JsonObject policy = JsonParser.parseString(new String(Base64.getUrlDecoder().decode(token[2]), StandardCharsets.UTF_8)).getAsJsonObject();
        if (policy.get("deadline").getAsLong() < System.currentTimeMillis() / 1000) {
            answer.addProperty("error", "upload token expired");
            return 401;
        }
        byte[] bytes = request.files.get("file").bytes;
        String hash = etag(bytes);
        String key = request.fields.containsKey("key") ? request.field("key") : hash;
        request.store.keepFile(key, bytes);
        answer.addProperty("key", key);
        answer.addProperty("hash", hash);
        return 200;
    }

    private static byte[] sign(String encodedPolicy) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(SECRET, "HmacSHA1"));
        return mac.doFinal(encodedPolicy.getBytes(StandardCharsets.UTF_8));
    }

    /** The file's hash as the upload service reports it: the SHA-1 of the file, or of its 4 MB blocks' SHA-1s. */
    private static String etag(byte[] bytes) throws GeneralSecurityException {
        ByteArrayOutputStream blocks = new ByteArrayOutputStream();
        for (int start = 0; start < bytes.length || start == 0; start += BLOCK) {
            blocks.writeBytes(MessageDigest.getInstance("SHA-1").digest(Arrays.copyOfRange(bytes, start, Math.min(bytes.length, start + BLOCK))));
        }
        byte[] sha1 = blocks.size() == 20 ? blocks.toByteArray() : MessageDigest.getInstance("SHA-1").digest(blocks.toByteArray());
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(blocks.size() == 20 ? 0x16 : 0x96);
        out.writeBytes(sha1);
        return base64(out.toByteArray());
    }

    private static String base64(byte[] bytes) {
        return Base64.getUrlEncoder().encodeToString(bytes);
    }

    private UploadActs() {
    }
}
