/*
 * Stand-in for the maker's back-end (which can't be had here): the viewer (player) calls, the app
 * structure and texts, pushes, interest groups, colour mapping, version check and the files that
 * the data names, answered as the app's PlayerAuthRetrofitWS, PlayerRetrofitWS,
 * GalnovioCoreRetrofitWS and GalnovioBOService read them.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class MainApi {

    private final Store store;

    MainApi(Store store) {
        this.store = store;
    }

    // ---- /viewer/*, /push/viewerRegistration ----

    void viewer(Call call) throws IOException {
        JsonObject body = call.json();
        switch (call.path) {
            case "/viewer/authenticate": {
                JsonObject viewer = store.viewer(Call.required(body, "login"));
                if (viewer == null || !Auth.password(viewer, body, "secret")) {
                    throw Call.refuse(401, "bad login or password");
                }
                JsonObject response = Auth.loggedIn(store, call, store.open("viewer", Call.str(viewer, "login"), -1), viewer);
                response.add("teams", viewer.get("teams").deepCopy());
                call.send(200, response);
                return;
            }
            case "/viewer/forgotPassword":
                if (store.viewer(Call.required(body, "login")) == null) {
                    throw Call.refuse(404, "unknown login");
                }
                store.sendCode(Call.str(body, "login"));
                call.send(200);
                return;
            case "/viewer/changePassword": {
                String login = Call.required(body, "login");
                JsonObject viewer = store.viewer(login);
                if (viewer == null || !store.checkCode(login, Call.str(body, "code"))) {
                    throw Call.refuse(403, "bad code");
                }
                viewer.addProperty("password", Call.required(body, "newPassword"));
                store.codes.remove(login);
                call.send(200);
                return;
            }
            default:
                break;
        }
        JsonObject viewer = Auth.viewer(store, call);
        switch (call.path) {
            case "/viewer/list": {
                String owner = Call.str(body, "owner");
                if (owner == null) {
                    owner = Call.str(viewer, "owner");
                } else if (!Call.str(viewer, "owner").equals(owner) && Store.find(viewer.getAsJsonArray("teams"), "owner", owner) == null) {
                    throw Call.refuse(403, "not a team of this viewer");
                }
                JsonArray list = new JsonArray();
                for (JsonElement app : store.apps.getAsJsonArray("apps")) {
                    // Versions of an app come as its children, not on their own.
                    if (owner.equals(Call.str(app.getAsJsonObject(), "owner")) && !app.getAsJsonObject().has("parent")) {
                        list.add(preview(viewer, app.getAsJsonObject()));
                    }
                }
                call.send(200, list);
                return;
            }
            case "/viewer/favorite/list": {
                JsonArray list = new JsonArray();
                for (JsonElement appId : viewer.getAsJsonArray("favorites")) {
                    list.add(preview(viewer, store.app(appId.getAsLong())));
                }
                call.send(200, list);
                return;
            }
            case "/viewer/favorite/set": {
                long appId = visibleApp(viewer, body);
                JsonArray favorites = viewer.getAsJsonArray("favorites");
                favorites.remove(new com.google.gson.JsonPrimitive(appId));
                if (Call.bool(body, "isFavorite")) {
                    favorites.add(appId);
                }
                call.send(200);
                return;
            }
            case "/viewer/package":
                call.send(200, "application/zip", mediaPackage(visibleApp(viewer, body)));
                return;
            case "/viewer/logout":
                store.tokens.revoke(call.header("authtoken"));
                store.sessions.values().removeIf(s -> s.kind.equals("viewer") && s.login.equals(Call.str(viewer, "login")));
                call.send(200);
                return;
            case "/push/viewerRegistration":
                store.pushRegistrations.put(Call.required(body, "registrationId"), "-1/" + Call.str(body, "deviceId"));
                call.send(200);
                return;
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
    }

    /** An app as the viewer's list shows it (PlayerApplicationPreview). */
    private JsonObject preview(JsonObject viewer, JsonObject app) {
        JsonObject preview = new JsonObject();
        for (String field : new String[]{"appId", "projectId", "appName", "secret", "version", "isDefault", "owner",
                "ownerFirstName", "ownerLastName", "logo", "splashscreen"}) {
            if (app.has(field)) {
                preview.add(field, app.get(field).deepCopy());
            }
        }
        preview.addProperty("isFavorite", viewer.getAsJsonArray("favorites").contains(app.get("appId")));
        JsonArray children = new JsonArray();
        if (app.has("children")) {
            for (JsonElement child : app.getAsJsonArray("children")) {
                children.add(preview(viewer, store.app(child.getAsLong())));
            }
        }
        preview.add("children", children);
        return preview;
    }

    /** The app of the body's appId, which must be one the viewer sees (own or team apps). */
    private long visibleApp(JsonObject viewer, JsonObject body) {
        long appId = Call.requiredNum(body, "appId");
        String owner = Call.str(store.app(appId), "owner");
        if (!owner.equals(Call.str(viewer, "owner")) && Store.find(viewer.getAsJsonArray("teams"), "owner", owner) == null) {
            throw Call.refuse(403, "app of another owner");
        }
        return appId;
    }

    /** The app's media package: a zip of the images its data names. */
    private byte[] mediaPackage(long appId) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        String data = Call.GSON.toJson(store.detail(appId));
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (String name : new String[]{"splash.png", "logo.png", "icon.png", "header.png", "plan.png"}) {
                if (data.contains("/files/" + name)) {
                    zip.putNextEntry(new ZipEntry(name));
                    zip.write(store.bytes("files/" + name));
                    zip.closeEntry();
                }
            }
        }
        return bytes.toByteArray();
    }

    /**
     * A public push of the app sent now, as its back-office sends one: /push/list gives it from then
     * on, and the data Firebase carries to the app's devices is returned (Firebase can't be had
     * here: whoever plays the device hands it to the app's receiver).
     */
    Map<String, String> sendPush(long appId, String title, String message) {
        JsonArray pushes = store.detail(appId).getAsJsonArray("pushes");
        long pushId = 1;
        for (JsonElement e : pushes) {
            pushId = Math.max(pushId, e.getAsJsonObject().get("pushId").getAsLong() + 1);
        }
        JsonObject push = new JsonObject();
        push.addProperty("pushId", pushId);
        push.addProperty("title", title);
        push.addProperty("message", message);
        push.addProperty("createdAt", System.currentTimeMillis());
        pushes.add(push);
        Map<String, String> data = new LinkedHashMap<>();
        data.put("type", "PUBLIC");
        data.put("project_id", store.app(appId).get("projectId").getAsString());
        data.put("app_id", String.valueOf(appId));
        data.put("push_id", String.valueOf(pushId));
        data.put("title", title);
        data.put("message", message);
        return data;
    }

    // ---- /app/*, /push/*, /group/*, /style/*, /global/* ----

    void app(Call call) throws IOException {
        JsonObject body = call.json();
        switch (call.path) {
            case "/app/cgu":
            case "/app/privacyPolicy": {
                Call.required(body, "deviceId");
                long appId = Call.requiredNum(body, "appId");
                // App id -1: the viewer's own texts.
                JsonObject app = appId == -1 ? store.apps.getAsJsonObject("viewer") : store.app(appId);
                String text = Call.str(app, call.path.equals("/app/cgu") ? "cgu" : "privacyPolicy");
                call.send(200, "text/html; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
                return;
            }
            case "/global/checkVersion": {
                JsonObject app = store.app(Call.requiredNum(body, "appId"));
                String version = Call.required(body, "appVersion");
                JsonObject response = new JsonObject();
                boolean supported = compare(version, Call.str(app, "minVersion")) >= 0;
                response.addProperty("supported", supported);
                response.addProperty("canUpToDate", compare(version, Call.str(app, "version")) < 0);
                response.addProperty("updateMandatory", !supported);
                response.addProperty("urlMarket", store.base + "/files/index.html");
                call.send(200, response);
                return;
            }
            default:
                break;
        }
        Auth.Caller caller = Auth.app(store, call, body, false);
        JsonObject detail = store.detail(caller.appId);
        switch (call.path) {
            case "/app/data":
                call.send(200, data(detail, body, caller));
                return;
            case "/style/colorMapping":
                call.send(200, detail.get("colorMapping"));
                return;
            case "/push/registration":
                store.pushRegistrations.put(Call.required(body, "registrationId"), caller.appId + "/" + Call.required(body, "deviceId"));
                call.send(200);
                return;
            case "/push/unregistration": {
                String device = caller.appId + "/" + Call.required(body, "deviceId");
                store.pushRegistrations.values().removeIf(device::equals);
                call.send(200);
                return;
            }
            case "/push/list": {
                Long since = Call.num(body, "startDate");
                JsonArray list = new JsonArray();
                for (JsonElement push : detail.getAsJsonArray("pushes")) {
                    if (since == null || push.getAsJsonObject().get("createdAt").getAsLong() >= since) {
                        list.add(push.deepCopy());
                    }
                }
                call.send(200, list);
                return;
            }
            default:
                break;
        }
        // Interest groups are per user.
        JsonObject user = Auth.user(store, Auth.app(store, call, body, true));
        JsonArray subscribed = user.getAsJsonArray("interests");
        switch (call.path) {
            case "/group/subscription/list": {
                JsonArray list = new JsonArray();
                for (JsonElement e : detail.getAsJsonArray("interests")) {
                    JsonObject interest = e.getAsJsonObject().deepCopy();
                    interest.addProperty("subscription", subscribed.contains(interest.get("id")));
                    list.add(interest);
                }
                call.send(200, list);
                return;
            }
            case "/group/subscription/set": {
                JsonArray groups = body.getAsJsonArray("groups");
                if (groups == null) {
                    throw Call.refuse(400, "missing field groups");
                }
                for (JsonElement e : groups) {
                    JsonObject group = e.getAsJsonObject();
                    if (Store.find(detail.getAsJsonArray("interests"), "id", group.get("id").getAsLong()) == null) {
                        throw Call.refuse(404, "unknown group " + group.get("id"));
                    }
                    subscribed.remove(group.get("id"));
                    if (Call.bool(group, "subscription")) {
                        subscribed.add(group.get("id"));
                    }
                }
                call.send(200);
                return;
            }
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
    }

    /**
     * The app structure (ApplicationDetail) as the request asks for it: all of it, or one part
     * (dataDescr STYLES, STRUCTURES, SECTIONS with a sectionId, DATASOURCES, POPUPS); only the flag
     * "upToDate" when the app has not changed since the request's lastUpdate (the app keeps the one it
     * stored). A public caller gets the public sections only; a section of some
     * spaces goes only to a request for one of them, from a user of that space, and a request for a
     * space gets its sections in full.
     */
    private JsonObject data(JsonObject detail, JsonObject body, Auth.Caller caller) {
        String descr = Call.str(body, "dataDescr");
        Long lastUpdate = Call.num(body, "lastUpdate");
        Long spaceId = Call.num(body, "spaceId");
        if (spaceId != null && caller.login != null && !Auth.user(store, caller).getAsJsonArray("groups").contains(new com.google.gson.JsonPrimitive(spaceId))) {
            throw Call.refuse(403, "not a space of this user");
        }
        JsonObject response = new JsonObject();
        boolean upToDate = lastUpdate != null && lastUpdate >= detail.get("lastUpdate").getAsLong()
                && (descr == null || descr.equals("ALL")) && spaceId == null;
        response.addProperty("upToDate", upToDate);
        if (upToDate) {
            return response;
        }
        for (String field : new String[]{"id", "appName", "countlyKey", "countlyUrl", "pellaTroApiKey",
                "pellaTroAccessKey", "lastUpdate", "lastCGUModification", "lastPrivacyPolicyModification",
                "spaceDef", "subscriptionDef", "notificationCenter"}) {
            if (detail.has(field)) {
                response.add(field, detail.get(field));
            }
        }
        JsonObject content = detail.getAsJsonObject("content");
        JsonObject partial = new JsonObject();
        partial.add("id", content.get("id"));
        JsonArray sections = new JsonArray();
        Long sectionId = Call.num(body, "sectionId");
        for (JsonElement e : content.getAsJsonArray("sections")) {
            JsonObject section = e.getAsJsonObject();
            boolean visible = (caller.login != null || Call.bool(section, "publicAccess"))
                    && (!section.has("spaces") || section.getAsJsonArray("spaces").contains(new com.google.gson.JsonPrimitive(spaceId == null ? -1 : spaceId)));
            if (visible && (sectionId == null || section.get("id").getAsLong() == sectionId)) {
                sections.add(section);
            }
        }
        if (sectionId != null && sections.size() == 0) {
            throw Call.refuse(404, "no section " + sectionId);
        }
        if (descr == null || descr.equals("ALL") || descr.equals("SECTIONS")) {
            partial.add("sections", sections);
        }
        if (descr == null || descr.equals("ALL") || descr.equals("DATASOURCES")) {
            partial.add("datasources", content.get("datasources"));
        }
        if (descr == null || descr.equals("ALL") || descr.equals("POPUPS")) {
            partial.add("popups", content.get("popups"));
        }
        response.add("content", partial);
        if (descr == null || descr.equals("ALL") || descr.equals("STRUCTURES")) {
            response.add("structure", detail.get("structure"));
        }
        if (!Call.bool(body, "skipStyles") && (descr == null || descr.equals("ALL") || descr.equals("STYLES"))) {
            // The data holds the styles as name: colour; the app reads ElementStyle objects.
            JsonArray styles = new JsonArray();
            long id = 1;
            for (String name : detail.getAsJsonObject("styles").keySet()) {
                JsonObject style = new JsonObject();
                style.addProperty("id", id++);
                style.addProperty("name", name);
                style.add("color", detail.getAsJsonObject("styles").get(name));
                styles.add(style);
            }
            response.add("styles", styles);
        }
        return response;
    }

    private static int compare(String version, String other) {
        String[] a = version.split("\\.");
        String[] b = other.split("\\.");
        for (int i = 0; i < Math.max(a.length, b.length); i++) {
            int x = i < a.length ? Integer.parseInt(a[i].replaceAll("\\D", "0")) : 0;
            int y = i < b.length ? Integer.parseInt(b[i].replaceAll("\\D", "0")) : 0;
            if (x != y) {
                return Integer.compare(x, y);
            }
        }
        return 0;
    }

    // ---- /files/* ----

    /** The files the data names; text files get this server's address in place of {base}. */
    void files(Call call) throws IOException {
        String name = call.sub("/files/");
        if (!call.method.equals("GET") || name.isEmpty() || name.contains("/") || name.contains("..")) {
            throw Call.refuse(404, "no such file");
        }
        String type;
        byte[] bytes;
        try {
            if (name.endsWith(".html") || name.endsWith(".rss")) {
                bytes = store.text("files/" + name).getBytes(StandardCharsets.UTF_8);
                type = name.endsWith(".rss") ? "application/rss+xml; charset=utf-8" : "text/html; charset=utf-8";
            } else {
                bytes = store.media.containsKey(name) ? store.media.get(name) : store.bytes("files/" + name);
                type = name.endsWith(".png") ? "image/png" : name.endsWith(".pdf") ? "application/pdf" : "application/zip";
            }
        } catch (IOException e) {
            throw Call.refuse(404, "no such file " + name);
        }
        call.send(200, type, bytes);
    }
}
