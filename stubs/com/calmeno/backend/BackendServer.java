// Stand-in for the app's own server (which can't be had): a small HTTP server on loopback that answers each act.
package com.calmeno.backend;

import com.calmeno.base.api.ApiConfig;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Requests are form POSTs (multipart for uploads) whose field {@code act} names the handler; the
 * path names the handler only of requests without act (see {@link UploadActs}). A Qiniu form upload
 * is answered by UploadActs; another multipart request with a file and no act is an upload. A GET without an
 * act serves a stored file by its path. Acts are registered by name: see {@link StartActs}.
 */
public final class BackendServer {

    private static final Map<String, Act> ACTS = new ConcurrentHashMap<>();
    private static HttpServer server;
    private static Store store;

    static {
        StartActs.register();
        FindPetActs.register();
        SignActs.register();
        TrialActs.register();
        MineActs.register();
        InquiryActs.register();
        WebActs.register();
        UploadActs.register();
    }

    public static void register(String act, Act handler) {
        ACTS.put(act, handler);
    }

    /** Starts on 127.0.0.1:port (0 takes a free port) with a freshly seeded store; answers the port. */
    public static synchronized int start(int port) throws IOException {
        if (server != null) {
            return server.getAddress().getPort();
        }
        store = Store.seeded();
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", BackendServer::handle);
        server.start();
        return server.getAddress().getPort();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static synchronized Store store() {
        return store;
    }

    /** Port from args[0], else the port of the app's base URL (setting renrenchong.api.host, see ApiConfig). */
    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : URI.create(ApiConfig.BASE_URL).getPort();
        System.out.println("backend stand-in on port " + start(port) + " of " + InetAddress.getLoopbackAddress());
    }

    private static void handle(HttpExchange exchange) throws IOException {
        try {
            Request request = new Request(exchange.getRequestMethod(), exchange.getRequestURI().getPath().replaceFirst("^/", ""), store);
            parseForm(exchange.getRequestURI().getRawQuery(), request);
            byte[] body = readAll(exchange.getRequestBody());
            String type = exchange.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/form-data")) {
                Multipart.parse(body, type, request);
            } else if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(new String(body, StandardCharsets.ISO_8859_1), request);
            }
            String act = request.field("act");
            if (act.isEmpty() && UploadActs.isFormUpload(request)) {
                JsonObject answer = new JsonObject();
                int status = UploadActs.formUpload(request, answer);
                exchange.getResponseHeaders().set("X-Reqid", java.util.UUID.randomUUID().toString());
                send(exchange, status, "application/json", answer.toString().getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (act.isEmpty() && ACTS.containsKey(request.path)) {
                act = request.path;
            }
            if (act.isEmpty() && !request.files.isEmpty()) {
                act = "upload";
            }
            if (act.isEmpty() && "GET".equals(request.method)) {
                byte[] file = store.file(request.path);
                if (file == null) {
                    file = page(request.path);
                }
                send(exchange, file == null ? 404 : 200, file == null ? "application/octet-stream" : contentType(request.path),
                        file == null ? new byte[0] : file);
                return;
            }
            Act handler = ACTS.get(act);
            Reply reply;
            if (handler == null) {
                reply = Reply.error(1, "未知接口: " + act);
            } else {
                try {
                    reply = handler.handle(request);
                } catch (Request.Refused refused) {
                    reply = Reply.error(refused.result, refused.getMessage());
                }
            }
            send(exchange, 200, "application/json; charset=utf-8", reply.toString().getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(exchange, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void parseForm(String text, Request request) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            request.fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The web pages the app opens, shipped under /backend/pages/ on the class path. */
    private static byte[] page(String path) throws IOException {
        try (java.io.InputStream in = BackendServer.class.getResourceAsStream("/backend/pages/" + path)) {
            return in == null ? null : in.readAllBytes();
        }
    }

    private static String contentType(String path) {
        String lower = path.toLowerCase(Locale.ROOT);
        if (lower.endsWith(".html")) {
            return "text/html; charset=utf-8";
        }
        if (lower.endsWith(".png")) {
            return "image/png";
        }
        if (lower.endsWith(".jpg") || lower.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (lower.endsWith(".apk")) {
            return "application/vnd.android.package-archive";
        }
        return "application/octet-stream";
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private BackendServer() {
    }
}
