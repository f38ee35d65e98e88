// Stand-in for the app's own server (which can't be had): one request as an act sees it.
package com.calmeno.backend;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The fields (query, form or multipart) and uploaded files of one request, and the store.
 */
public final class Request {

    /** An uploaded file part. */
    public static final class Upload {
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        Upload(String fileName, String contentType, byte[] bytes) {
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** Thrown by an act to answer with an error result. */
    public static final class Refused extends Exception {
        final int result;

        public Refused(int result, String msg) {
            super(msg);
            this.result = result;
        }
    }

    public final String method;
    public final String path;
    public final Map<String, String> fields = new LinkedHashMap<>();
    public final Map<String, Upload> files = new LinkedHashMap<>();
    public final Store store;

    Request(String method, String path, Store store) {
        this.method = method;
        this.path = path;
        this.store = store;
    }

    public String field(String name) {
        return field(name, "");
    }

    public String field(String name, String fallback) {
        String value = fields.get(name);
        return value == null || value.isEmpty() ? fallback : value;
    }

    public int intField(String name, int fallback) {
        try {
            return Integer.parseInt(field(name));
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The caller's user id; a request without one is answered "login expired". */
    public String userId() throws Refused {
        String id = field("userid");
        if (id.isEmpty() || "0".equals(id) || "null".equals(id)) {
            throw new Refused(Reply.LOGIN_EXPIRED, "登录已过期，请重新登录");
        }
        return id;
    }
}
