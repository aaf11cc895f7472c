/*
 * Stand-in for the maker's back-end (which can't be had here): the /userws calls of an app's users
 * (login, public session, enrolment, sign-up, passwords, profile and photo, directory, badges,
 * position sharing, settings, logout), answered as the app's AppAuthRetrofitWS,
 * GalnovioCoreRetrofitWS and GalnovioStorageRetrofitWS read them.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.util.Locale;

final class UserApi {

    private final Store store;
    private long nextShareId = 1;

    UserApi(Store store) {
        this.store = store;
    }

    void handle(Call call) throws IOException {
        if (call.method.equals("GET")) {
            photo(call);
            return;
        }
        if (call.path.equals("/userws/update/photo")) {
            uploadPhoto(call);
            return;
        }
        JsonObject body = call.json();
        switch (call.path) {
            case "/userws/authenticate/public": {
                long appId = Call.requiredNum(body, "appId");
                String time = Call.required(body, "time");
                String expected = Tokens.sha256(Call.str(store.app(appId), "secret") + time);
                if (!expected.equals(call.header("authtoken")) || !expected.equals(Call.str(body, "hash"))) {
                    throw Call.refuse(401, "bad public token");
                }
                Store.Session session = store.open("public", Call.required(body, "deviceId"), appId);
                call.send(200, Auth.loggedIn(store, call, session, null));
                return;
            }
            case "/userws/authenticate": {
                long appId = Call.requiredNum(body, "appId");
                JsonObject user = appUser(Call.required(body, "login"), appId);
                if (user == null || !Auth.password(user, body, Call.str(store.app(appId), "secret"))) {
                    throw Call.refuse(401, "bad login or password");
                }
                call.send(200, Auth.loggedIn(store, call, store.open("user", Call.str(user, "login"), appId), user));
                return;
            }
            case "/userws/refreshToken": {
                long appId = Call.requiredNum(body, "appId");
                Store.Session session = store.byRefreshToken(Call.required(body, "refreshToken"));
                if (session == null || session.appId != appId) {
                    throw Call.refuse(401, "unknown refresh token");
                }
                if (Call.bool(body, "forceRefresh")) {
                    session.refreshToken = java.util.UUID.randomUUID().toString();
                }
                call.send(200, Auth.loggedIn(store, call, session, "user".equals(session.kind) ? store.user(session.login) : null));
                return;
            }
            case "/userws/authenticate/enroll":
                enroll(call, body);
                return;
            case "/userws/exists": {
                Auth.app(store, call, body, false);
                JsonObject response = new JsonObject();
                response.addProperty("exists", appUser(Call.required(body, "login"), Call.requiredNum(body, "appId")) != null);
                call.send(200, response);
                return;
            }
            case "/userws/subcription": {
                Auth.Caller caller = Auth.app(store, call, body, false);
                JsonObject user = body.getAsJsonObject("user");
                if (user == null) {
                    throw Call.refuse(400, "missing field user");
                }
                // The app sends SHA-256(password): kept as the digest that the login check reads.
                JsonObject created = create(user, caller.appId);
                created.add("passwordHash", created.remove("password"));
                call.send(200);
                return;
            }
            case "/userws/externalSubscription": {
                long appId = Call.requiredNum(body, "appId");
                String external = Call.required(body, "externalToken");
                if (!Tokens.sha256(Call.str(store.app(appId), "secret") + external).equals(Call.str(body, "hash"))) {
                    throw Call.refuse(401, "bad external token");
                }
                String login = Call.required(body, "login");
                JsonObject user = appUser(login, appId);
                if (user == null) {
                    JsonObject fresh = new JsonObject();
                    fresh.addProperty("login", login);
                    fresh.addProperty("email", login);
                    fresh.addProperty("fromNetwork", Call.str(body, "fromNetwork"));
                    user = create(fresh, appId);
                }
                call.send(200, Auth.loggedIn(store, call, store.open("user", login, appId), user));
                return;
            }
            case "/userws/forgotPassword": {
                Auth.Caller caller = Auth.app(store, call, body, false);
                String login = Call.required(body, "login");
                if (appUser(login, caller.appId) == null) {
                    throw Call.refuse(404, "unknown login");
                }
                store.sendCode(login);
                call.send(200);
                return;
            }
            case "/userws/changePassword": {
                Auth.Caller caller = Auth.app(store, call, body, false);
                String login = Call.required(body, "login");
                JsonObject user = appUser(login, caller.appId);
                if (user == null || !store.checkCode(login, Call.str(body, "code"))) {
                    throw Call.refuse(403, "bad code");
                }
                user.addProperty("passwordHash", Tokens.sha256(Call.required(body, "newPassword")));
                store.codes.remove(login);
                call.send(200);
                return;
            }
            default:
                break;
        }
        Auth.Caller caller = Auth.app(store, call, body, true);
        JsonObject user = Auth.user(store, caller);
        switch (call.path) {
            case "/userws/updatePassword":
                if (!Tokens.sha256(Call.required(body, "oldPassword")).equals(Auth.digest(user))) {
                    throw Call.refuse(403, "bad password");
                }
                user.addProperty("passwordHash", Tokens.sha256(Call.required(body, "newPassword")));
                call.send(200);
                return;
            case "/userws/details": {
                JsonObject changes = body.getAsJsonObject("user");
                if (changes == null) {
                    throw Call.refuse(400, "missing field user");
                }
                for (String field : changes.keySet()) {
                    // The login, id, password and groups are not the user's to change here.
                    if (!field.equals("id") && !field.equals("login") && !field.equals("password") && !field.equals("groups")
                            && !field.equals("imageUrl") && !changes.get(field).isJsonNull()) {
                        user.add(field, changes.get(field));
                    }
                }
                call.send(200, Auth.wsUser(store, user));
                return;
            }
            case "/userws/getProfiles": {
                JsonArray list = new JsonArray();
                for (JsonElement id : ids(body, "userIds")) {
                    JsonObject other = store.userById(id.getAsLong());
                    if (other != null) {
                        list.add(Auth.wsUser(store, other));
                    }
                }
                call.send(200, list);
                return;
            }
            case "/userws/checkProfilPictures": {
                JsonArray list = new JsonArray();
                for (JsonElement e : store.accounts.getAsJsonArray("users")) {
                    JsonObject other = e.getAsJsonObject();
                    JsonArray wanted = body.getAsJsonArray("userIds");
                    if (wanted == null || wanted.size() == 0 || wanted.contains(other.get("id"))) {
                        JsonObject date = new JsonObject();
                        date.add("idUser", other.get("id"));
                        date.addProperty("lastUpdate", Call.num(other, "photoUpdate") == null ? 0 : Call.num(other, "photoUpdate"));
                        list.add(date);
                    }
                }
                call.send(200, list);
                return;
            }
            case "/userws/searchInGroups":
                call.send(200, search(body, caller.appId));
                return;
            case "/userws/badges": {
                JsonObject badges = new JsonObject();
                badges.add("idUser", user.get("id"));
                JsonArray list = store.detail(caller.appId).getAsJsonArray("badges").deepCopy();
                int global = 0;
                for (JsonElement badge : list) {
                    global += badge.getAsJsonObject().get("value").getAsInt();
                }
                badges.addProperty("global", global);
                badges.add("badges", list);
                call.send(200, badges);
                return;
            }
            case "/userws/geoloc": {
                JsonObject location = new JsonObject();
                location.addProperty("latitude", Double.parseDouble(Call.required(body, "latitude")));
                location.addProperty("longitude", Double.parseDouble(Call.required(body, "longitude")));
                location.add("altitude", body.get("altitude"));
                location.add("pellatroPlace", body.get("pellatroPlace"));
                location.addProperty("date", System.currentTimeMillis());
                user.add("location", location);
                call.send(200);
                return;
            }
            case "/userws/settings":
                user.addProperty("settings", Call.required(body, "settings"));
                call.send(200);
                return;
            case "/userws/askSharePosition":
                call.send(200, askShare(body, user));
                return;
            case "/userws/updateSharePosition":
                updateShare(body, user);
                call.send(200);
                return;
            case "/userws/getListSharePosition":
                call.send(200, listShare(user));
                return;
            case "/userws/logout":
                store.tokens.revoke(call.header("authtoken"));
                store.sessions.values().removeIf(s -> s.kind.equals("user") && s.login.equals(caller.login) && s.appId == caller.appId);
                call.send(200);
                return;
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
    }

    /** A user of the app (users list the apps they belong to). */
    private JsonObject appUser(String login, long appId) {
        JsonObject user = store.user(login);
        return user != null && user.getAsJsonArray("apps").contains(new com.google.gson.JsonPrimitive(appId)) ? user : null;
    }

    /** The user of the app whose login, mail or mobile phone is the contact an enrolment gives. */
    private JsonObject contactUser(String contact, long appId) {
        for (JsonElement e : store.accounts.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            if ((contact.equals(Call.str(user, "login")) || contact.equals(Call.str(user, "email")) || contact.equals(Call.str(user, "mobilePhone")))
                    && appUser(Call.str(user, "login"), appId) != null) {
                return user;
            }
        }
        return null;
    }

    /** Creates a user of the app from a sign-up (WSUser); its login must be free. */
    private JsonObject create(JsonObject wsUser, long appId) {
        String login = Call.required(wsUser, "login");
        if (store.user(login) != null) {
            throw Call.refuse(409, "login already used");
        }
        JsonObject user = wsUser.deepCopy();
        JsonArray users = store.accounts.getAsJsonArray("users");
        user.addProperty("id", store.nextId(users, "id"));
        user.remove("imageUrl");
        user.add("groups", new JsonArray());
        JsonArray apps = new JsonArray();
        apps.add(appId);
        user.add("apps", apps);
        user.add("interests", new JsonArray());
        users.add(user);
        return user;
    }

    /**
     * Enrolment by SMS or mail: CONTACT sends a code to the contact; CODE checks it and logs an
     * existing user in, or hands a new one an init token; PROFILE creates the user from that token.
     */
    private void enroll(Call call, JsonObject body) throws IOException {
        Auth.Caller caller = Auth.app(store, call, body, false);
        String contact = Call.required(body, "contact");
        String step = Call.required(body, "step");
        JsonObject user = contactUser(contact, caller.appId);
        switch (step) {
            case "CONTACT": {
                store.sendCode(contact);
                JsonObject response = new JsonObject();
                response.addProperty("isNewProfile", user == null);
                response.addProperty("userTemplate", "");
                call.send(200, response);
                return;
            }
            case "CODE": {
                if (!store.checkCode(contact, Call.str(body, "code"))) {
                    throw Call.refuse(403, "bad code");
                }
                store.codes.remove(contact);
                if (user != null) {
                    call.send(200, Auth.loggedIn(store, call, store.open("user", Call.str(user, "login"), caller.appId), user));
                    return;
                }
                JsonObject response = new JsonObject();
                response.addProperty("initToken", store.tokens.issue("enroll", contact, caller.appId));
                call.send(200, response);
                return;
            }
            case "PROFILE": {
                JsonObject claims = Auth.token(store, Call.str(body, "code"));
                if (!"enroll".equals(Call.str(claims, "kind")) || !contact.equals(Call.str(claims, "sub"))) {
                    throw Call.refuse(403, "bad init token");
                }
                JsonObject profile = body.getAsJsonObject("user");
                if (profile == null) {
                    throw Call.refuse(400, "missing field user");
                }
                profile = profile.deepCopy();
                profile.addProperty("login", contact);
                JsonObject created = create(profile, caller.appId);
                call.send(200, Auth.loggedIn(store, call, store.open("user", contact, caller.appId), created));
                return;
            }
            default:
                throw Call.refuse(400, "unknown step " + step);
        }
    }

    /**
     * The directory: the asked groups with their sub-groups, and one page of the users in them
     * (all users of the app without groups) whose names match the search, sorted by name; all of
     * them as a plain list when no page size is asked.
     */
    private JsonObject search(JsonObject body, long appId) {
        JsonArray allGroups = store.accounts.getAsJsonArray("groups");
        JsonArray asked = ids(body, "groups");
        JsonArray groups = new JsonArray();
        JsonArray groupIds = new JsonArray();
        for (JsonElement id : asked) {
            JsonObject group = Store.find(allGroups, "id", id.getAsLong());
            if (group == null) {
                throw Call.refuse(404, "unknown group " + id);
            }
            groups.add(searchGroup(group, allGroups, groupIds));
        }
        String text = Call.str(body, "search");
        String needle = text == null ? "" : text.toLowerCase(Locale.ROOT);
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : store.accounts.getAsJsonArray("users")) {
            JsonObject user = e.getAsJsonObject();
            boolean inGroups = asked.size() == 0 || user.getAsJsonArray("groups").asList().stream().anyMatch(groupIds::contains);
            String name = (Call.str(user, "firstname") + " " + Call.str(user, "lastname") + " " + Call.str(user, "login")).toLowerCase(Locale.ROOT);
            if (user.getAsJsonArray("apps").contains(new com.google.gson.JsonPrimitive(appId)) && inGroups && name.contains(needle)) {
                found.add(user);
            }
        }
        found.sort((a, b) -> (Call.str(a, "lastname") + Call.str(a, "firstname")).compareToIgnoreCase(Call.str(b, "lastname") + Call.str(b, "firstname")));
        if ("DESC".equalsIgnoreCase(Call.str(body, "dir"))) {
            java.util.Collections.reverse(found);
        }
        JsonObject response = new JsonObject();
        response.add("groups", groups);
        if (Call.num(body, "size") == null || Call.num(body, "size") <= 0) {
            JsonArray all = new JsonArray();
            found.forEach(user -> all.add(Auth.wsUser(store, user)));
            response.add("users", all);
            return response;
        }
        long size = Call.num(body, "size");
        long page = Call.num(body, "page") == null ? 1 : Math.max(1, Call.num(body, "page"));
        JsonArray content = new JsonArray();
        for (long i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
            content.add(Auth.wsUser(store, found.get((int) i)));
        }
        JsonObject users = new JsonObject();
        users.add("content", content);
        users.addProperty("totalElements", found.size());
        users.addProperty("totalPages", (found.size() + size - 1) / size);
        users.addProperty("number", page);
        users.addProperty("size", size);
        users.addProperty("last", page * size >= found.size());
        response.add("users", users);
        return response;
    }

    private JsonObject searchGroup(JsonObject group, JsonArray allGroups, JsonArray groupIds) {
        groupIds.add(group.get("id"));
        JsonObject result = new JsonObject();
        result.add("id", group.get("id"));
        result.add("label", group.get("label"));
        JsonArray children = new JsonArray();
        if (group.has("children")) {
            for (JsonElement child : group.getAsJsonArray("children")) {
                children.add(searchGroup(Store.find(allGroups, "id", child.getAsLong()), allGroups, groupIds));
            }
        }
        result.add("children", children);
        return result;
    }

    private static JsonArray ids(JsonObject body, String field) {
        JsonArray ids = body.getAsJsonArray(field);
        return ids == null ? new JsonArray() : ids;
    }

    // ---- "meet me": position sharing between users ----

    private JsonObject askShare(JsonObject body, JsonObject user) {
        JsonArray userIds = ids(body, "userIds");
        if (userIds.size() == 0) {
            throw Call.refuse(400, "missing field userIds");
        }
        JsonObject share = new JsonObject();
        share.addProperty("id", nextShareId++);
        share.add("meetingLocation", body.get("meetingLocation"));
        long minutes = Call.num(body, "meetMeDuration") == null ? 30 : Call.num(body, "meetMeDuration");
        // In seconds since the epoch, as the app reads it.
        share.addProperty("endDate", System.currentTimeMillis() / 1000 + minutes * 60);
        JsonArray asks = new JsonArray();
        asks.add(ask(user.get("id").getAsLong(), true, "ACCEPTED"));
        for (JsonElement id : userIds) {
            if (store.userById(id.getAsLong()) == null) {
                throw Call.refuse(404, "unknown user " + id);
            }
            asks.add(ask(id.getAsLong(), false, "PENDING"));
        }
        share.add("asks", asks);
        store.accounts.getAsJsonArray("shares").add(share);
        JsonObject response = new JsonObject();
        response.add("id", share.get("id"));
        response.add("meetMeLocation", share.get("meetingLocation"));
        response.add("asks", asks);
        return response;
    }

    private static JsonObject ask(long userId, boolean requester, String state) {
        JsonObject ask = new JsonObject();
        ask.addProperty("userId", userId);
        ask.addProperty("requester", requester);
        ask.addProperty("state", state);
        return ask;
    }

    private void updateShare(JsonObject body, JsonObject user) {
        JsonObject share = Store.find(store.accounts.getAsJsonArray("shares"), "id", Call.requiredNum(body, "requestId"));
        JsonObject ask = share == null ? null : Store.find(share.getAsJsonArray("asks"), "userId", user.get("id").getAsLong());
        if (ask == null) {
            throw Call.refuse(404, "no such request for this user");
        }
        ask.addProperty("state", Call.bool(body, "accept") ? "ACCEPTED" : "REFUSED");
        // The requester closing the sharing ends it for everyone.
        if (Call.bool(ask, "requester") && !Call.bool(body, "accept")) {
            share.addProperty("endDate", System.currentTimeMillis() / 1000);
        }
    }

    /** The user's current sharing (MeetMeSharePosition), with the positions of those who accepted. */
    private JsonObject listShare(JsonObject user) {
        JsonObject result = new JsonObject();
        result.addProperty("id", -1);
        result.add("users", new JsonArray());
        for (JsonElement e : store.accounts.getAsJsonArray("shares")) {
            JsonObject share = e.getAsJsonObject();
            JsonObject own = Store.find(share.getAsJsonArray("asks"), "userId", user.get("id").getAsLong());
            if (share.get("endDate").getAsLong() > System.currentTimeMillis() / 1000
                    && own != null && !"REFUSED".equals(Call.str(own, "state"))) {
                result.add("id", share.get("id"));
                result.add("meetingLocation", share.get("meetingLocation"));
                result.add("endDate", share.get("endDate"));
                JsonArray users = new JsonArray();
                for (JsonElement a : share.getAsJsonArray("asks")) {
                    JsonObject ask = a.getAsJsonObject();
                    JsonObject shared = ask.deepCopy();
                    JsonObject other = store.userById(ask.get("userId").getAsLong());
                    if ("ACCEPTED".equals(Call.str(ask, "state")) && other != null && other.has("location")) {
                        shared.add("location", other.get("location"));
                    }
                    users.add(shared);
                }
                result.add("users", users);
            }
        }
        return result;
    }

    // ---- profile pictures ----

    /** POST /userws/update/photo (multipart, authenticated by the gamoauth cookie). */
    private void uploadPhoto(Call call) throws IOException {
        JsonObject user = cookieUser(call);
        Call.Part file = call.parts().values().stream().filter(p -> p.filename != null).findFirst()
                .orElseThrow(() -> Call.refuse(400, "missing file part"));
        store.photos.put(user.get("id").getAsLong(), file.data);
        user.addProperty("photoUpdate", System.currentTimeMillis());
        call.send(200, Auth.wsUser(store, user).get("imageUrl"));
    }

    /** GET /userws/photo/{id} and /userws/myPhoto: the uploaded picture, else the default one. */
    private void photo(Call call) throws IOException {
        long id;
        if (call.path.equals("/userws/myPhoto")) {
            id = cookieUser(call).get("id").getAsLong();
        } else if (call.path.startsWith("/userws/photo/")) {
            try {
                id = Long.parseLong(call.sub("/userws/photo/"));
            } catch (NumberFormatException e) {
                throw Call.refuse(404, "no such user");
            }
            if (store.userById(id) == null) {
                throw Call.refuse(404, "no such user");
            }
        } else {
            throw Call.refuse(404, "no such path " + call.path);
        }
        byte[] photo = store.photos.get(id);
        call.send(200, "image/png", photo != null ? photo : store.bytes("files/photo.png"));
    }

    /** The user named by the "gamoauth" cookie (login, appId, authtoken, ...) that the app sends. */
    private JsonObject cookieUser(Call call) {
        String cookie = call.header("cookie");
        if (cookie == null || !cookie.contains("gamoauth=")) {
            throw Call.refuse(401, "missing gamoauth cookie");
        }
        String token = null;
        for (String pair : cookie.substring(cookie.indexOf("gamoauth=") + 9).split("[&;]")) {
            if (pair.trim().startsWith("authtoken=")) {
                token = pair.trim().substring(10);
            }
        }
        JsonObject claims = Auth.token(store, token);
        if (!"user".equals(Call.str(claims, "kind"))) {
            throw Call.refuse(401, "login required");
        }
        return Auth.user(store, new Auth.Caller("user", Call.str(claims, "sub"), claims.get("app").getAsLong()));
    }
}
