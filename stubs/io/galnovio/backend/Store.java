/*
 * Stand-in for the maker's back-end (which can't be had here): its in-memory store. It is loaded
 * from the JSON data files next to this class (data/*.json, read from the class path; "{base}" in
 * their strings becomes this server's address) and then holds what the app posts: accounts,
 * sessions, favourites, pushes, records, slots and so on, for the life of the server.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class Store {

    /** A login session: the app (or -1 for the viewer) and its refresh token. */
    static final class Session {
        final String id = UUID.randomUUID().toString();
        final String kind;
        final String login;
        final long appId;
        String refreshToken = UUID.randomUUID().toString();

        Session(String kind, String login, long appId) {
            this.kind = kind;
            this.login = login;
            this.appId = appId;
        }
    }

    final String base;
    final Tokens tokens;
    final JsonObject accounts;
    final JsonObject apps;
    final Map<Long, JsonObject> appData = new ConcurrentHashMap<>();
    final JsonObject questions;
    final JsonObject resources;
    final JsonObject planner;
    final JsonObject forms;
    final JsonObject safety;
    final JsonObject map;
    final Map<String, Session> sessions = new ConcurrentHashMap<>();
    /** Codes sent by "mail" or "SMS" (printed), by login or contact. */
    final Map<String, String> codes = new ConcurrentHashMap<>();
    /** Uploaded profile pictures, by user id. */
    final Map<Long, byte[]> photos = new ConcurrentHashMap<>();
    /** Files attached to form records, by the name they are served under (/files/NAME). */
    final Map<String, byte[]> media = new ConcurrentHashMap<>();
    /** Push registrations: registration id to "appId/deviceId" (app id -1 for the viewer). */
    final Map<String, String> pushRegistrations = new ConcurrentHashMap<>();

    Store(String base, long tokenTtlSeconds) throws IOException {
        this.base = base;
        this.tokens = new Tokens(tokenTtlSeconds);
        accounts = load("accounts.json");
        apps = load("apps.json");
        questions = load("questions.json");
        resources = load("resources.json");
        planner = load("planner.json");
        forms = load("forms.json");
        safety = load("safety.json");
        map = load("map.json");
        for (JsonElement app : apps.getAsJsonArray("apps")) {
            long appId = app.getAsJsonObject().get("appId").getAsLong();
            JsonObject detail = load(Call.str(app.getAsJsonObject(), "data"));
            // Apps sharing their data may log their users in each in their own way.
            if (app.getAsJsonObject().has("loginType")) {
                detail.getAsJsonObject("structure").add("loginType", app.getAsJsonObject().get("loginType"));
            }
            appData.put(appId, detail);
        }
    }

    JsonObject load(String name) throws IOException {
        return JsonParser.parseString(text("data/" + name)).getAsJsonObject();
    }

    /** A text file shipped with the stand-in, with "{base}" replaced by this server's address. */
    String text(String name) throws IOException {
        return new String(bytes(name), StandardCharsets.UTF_8).replace("{base}", base);
    }

    byte[] bytes(String name) throws IOException {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) {
                throw new IOException("no data file " + name);
            }
            return in.readAllBytes();
        }
    }

    // ---- lookups ----

    static JsonObject find(JsonArray array, String field, Object value) {
        if (array == null || value == null) {
            return null;
        }
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            JsonElement v = o.get(field);
            if (v != null && !v.isJsonNull() && v.getAsString().equals(String.valueOf(value))) {
                return o;
            }
        }
        return null;
    }

    JsonObject viewer(String login) {
        return find(accounts.getAsJsonArray("viewers"), "login", login);
    }

    JsonObject user(String login) {
        return find(accounts.getAsJsonArray("users"), "login", login);
    }

    JsonObject userById(long id) {
        return find(accounts.getAsJsonArray("users"), "id", id);
    }

    /** The stored entry of an app (its preview for the viewer, its secret and texts). */
    JsonObject app(long appId) {
        JsonObject app = find(apps.getAsJsonArray("apps"), "appId", appId);
        if (app == null) {
            throw Call.refuse(404, "unknown app " + appId);
        }
        return app;
    }

    JsonObject detail(long appId) {
        app(appId);
        return appData.get(appId);
    }

    /** The data source of this kind (e.g. "dataPlanners") with this API key, in any app's data. */
    JsonObject dataSource(String kind, String apiKey) {
        for (JsonObject detail : appData.values()) {
            JsonObject sources = detail.getAsJsonObject("content").getAsJsonObject("datasources");
            JsonObject found = find(sources.getAsJsonArray(kind), "apiKey", apiKey);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    Session session(String kind, String login, long appId) {
        for (Session s : sessions.values()) {
            if (s.kind.equals(kind) && s.login.equals(login) && s.appId == appId) {
                return s;
            }
        }
        return null;
    }

    /** Opens a new session (ending an earlier one of the same login and app). */
    Session open(String kind, String login, long appId) {
        Session old = session(kind, login, appId);
        if (old != null) {
            sessions.remove(old.id);
        }
        Session session = new Session(kind, login, appId);
        sessions.put(session.id, session);
        return session;
    }

    Session byRefreshToken(String refreshToken) {
        for (Session s : sessions.values()) {
            if (s.refreshToken.equals(refreshToken)) {
                return s;
            }
        }
        return null;
    }

    /** A six-digit code "sent" to the login or contact: printed, as no mail or SMS goes out. */
    String sendCode(String to) {
        String code = String.format("%06d", Math.floorMod(UUID.randomUUID().hashCode(), 1_000_000));
        codes.put(to, code);
        System.out.println("back-end stand-in: code for " + to + " is " + code);
        return code;
    }

    boolean checkCode(String to, String code) {
        return code != null && code.equals(codes.get(to));
    }

    long nextId(JsonArray array, String field) {
        long max = 0;
        for (JsonElement e : array) {
            JsonElement v = e.getAsJsonObject().get(field);
            if (v != null && v.isJsonPrimitive() && v.getAsJsonPrimitive().isNumber()) {
                max = Math.max(max, v.getAsLong());
            }
        }
        return max + 1;
    }
}
