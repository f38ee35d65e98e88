// Stand-in for the app's own server (which can't be had): what it keeps, in memory, per kind of record.
package com.calmeno.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Records per kind (accounts, pets, adverts, ...), seeded from /backend/seed.json; uploaded files
 * by path. The seed's "images" object names placeholder pictures (path to colour) that are served
 * like uploads.
 */
public final class Store {

    private final Map<String, List<JsonObject>> kinds = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();

    static Store seeded() throws IOException {
        Store store = new Store();
        try (InputStream in = Store.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("/backend/seed.json is not on the class path");
            }
            JsonObject seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
            for (Map.Entry<String, JsonElement> kind : seed.entrySet()) {
                if ("images".equals(kind.getKey())) {
                    for (Map.Entry<String, JsonElement> image : kind.getValue().getAsJsonObject().entrySet()) {
                        store.files.put(image.getKey(), placeholder(Color.decode(image.getValue().getAsString())));
                    }
                    continue;
                }
                for (JsonElement record : kind.getValue().getAsJsonArray()) {
                    store.add(kind.getKey(), record.getAsJsonObject());
                }
            }
        }
        return store;
    }

    private static byte[] placeholder(Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, color.getRGB());
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    public synchronized List<JsonObject> all(String kind) {
        return new ArrayList<>(kinds.getOrDefault(kind, new ArrayList<>()));
    }

    public synchronized List<JsonObject> where(String kind, String field, String value) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject record : kinds.getOrDefault(kind, new ArrayList<>())) {
            if (record.has(field) && !record.get(field).isJsonNull() && record.get(field).getAsString().equals(value)) {
                found.add(record);
            }
        }
        return found;
    }

    public synchronized JsonObject first(String kind, String field, String value) {
        List<JsonObject> found = where(kind, field, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** Adds a record; one without an "id" gets the next number of its kind. */
    public synchronized JsonObject add(String kind, JsonObject record) {
        List<JsonObject> records = kinds.computeIfAbsent(kind, k -> new ArrayList<>());
        if (!record.has("id")) {
            int max = 0;
            for (JsonObject other : records) {
                try {
                    max = Math.max(max, other.get("id").getAsInt());
                } catch (RuntimeException ignored) {
                    // ids that are not numbers do not count
                }
            }
            record.addProperty("id", String.valueOf(max + 1));
        }
        records.add(record);
        return record;
    }

    public synchronized boolean remove(String kind, JsonObject record) {
        return kinds.getOrDefault(kind, new ArrayList<>()).remove(record);
    }

    /** Keeps an uploaded file and answers its path below the host, e.g. "uploads/3.jpg". */
    public synchronized String putFile(String fileName, byte[] bytes) {
        int dot = fileName == null ? -1 : fileName.lastIndexOf('.');
        String path = "uploads/" + (files.size() + 1) + (dot < 0 ? "" : fileName.substring(dot));
        files.put(path, bytes);
        return path;
    }

    /** Keeps a file under the path it names (an upload service's key). */
    public synchronized void keepFile(String path, byte[] bytes) {
        files.put(path, bytes);
    }

    public synchronized byte[] file(String path) {
        return files.get(path);
    }

    static JsonArray array(List<JsonObject> records) {
        JsonArray array = new JsonArray();
        records.forEach(array::add);
        return array;
    }
}
