// Stand-in for the app's server (not to be had): the in-memory state of one Backend instance.
package com.evmetro.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * State seeded from JSON files in {@code stubs/data/} (relative to the working directory, or the
 * directory named by the system property {@code backend.data}). Requests are served one at a time,
 * each handled inside {@code synchronized (store)} (Backend.exchange), so a test thread that
 * changes the state inside {@code synchronized (store)} does not race them.
 */
public final class Store {
    private final File dir;
    private final Map<String, Object> areas = new HashMap<>();
    /** The users (users.json), mutable: balance, password etc. change in place. */
    public final JsonArray users;
    /** Uploaded files by name, served by Backend's "upload/files/" route (see Backend.keep). */
    public final Map<String, Upload> files = new LinkedHashMap<>();

    public Store() {
        dir = new File(System.getProperty("backend.data", "stubs/data"));
        users = loadArray("users");
    }

    /** A fresh parse of {@code <data dir>/<name>.json}; each call returns a new, independent copy. */
    public JsonElement load(String name) {
        File f = new File(dir, name + ".json");
        try (Reader r = new InputStreamReader(Files.newInputStream(f.toPath()), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r);
        } catch (IOException e) {
            throw new IllegalStateException("backend data file not readable: " + f.getAbsolutePath(), e);
        }
    }

    public JsonArray loadArray(String name) {
        return load(name).getAsJsonArray();
    }

    /** An area's own state object, made by {@code init} on first use, e.g. {@code store.area("forum", () -> new State(store))}. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T area(String key, Supplier<T> init) {
        return (T) areas.computeIfAbsent(key, k -> init.get());
    }

    /** The user with this id, or null. */
    public JsonObject user(int userId) {
        for (JsonElement e : users) {
            if (e.getAsJsonObject().get("userId").getAsInt() == userId) return e.getAsJsonObject();
        }
        return null;
    }

    /** The user whose session token this is, or null (also for a null/empty token). */
    public JsonObject userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (JsonElement e : users) {
            JsonElement t = e.getAsJsonObject().get("token");
            if (t != null && token.equals(t.getAsString())) return e.getAsJsonObject();
        }
        return null;
    }
}
