/*
 * Stand-in for the maker's back-end (which can't be had here): who is calling, checked the way the
 * app's clients prove it. A call carries either a token this server issued (header authtoken, or
 * Authorization "Galnovio <jwt>", "GalnovioBearer <jwt>", "Bearer <jwt>") or, in its body, a hash
 * and the time it was made at: SHA-256 of the app secret + time for public calls, of the session
 * id + time once a user is logged in, of secret + time + SHA-256(password) to log in.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class Auth {

    static final class Caller {
        final String kind;
        final String login;
        final long appId;

        Caller(String kind, String login, long appId) {
            this.kind = kind;
            this.login = login;
            this.appId = appId;
        }
    }

    private static final String[] USER_FIELDS = {"id", "login", "firstname", "lastname", "age", "company", "function",
            "phone", "mobilePhone", "email", "addrLine1", "addrLine2", "city", "zipCode", "country", "userkey",
            "fromNetwork", "customProperties", "visibility", "showSubscription", "changePassword"};

    private Auth() {
    }

    /** The claims of a valid token, or a 401 refusal (unknown, expired or revoked token). */
    static JsonObject token(Store store, String token) {
        if (token == null || token.isEmpty()) {
            throw Call.refuse(401, "missing token");
        }
        JsonObject claims = store.tokens.verify(token);
        if (claims == null) {
            throw Call.refuse(401, "invalid or expired token");
        }
        return claims;
    }

    /** The logged-in viewer (player) of a /viewer call, from its authtoken header. */
    static JsonObject viewer(Store store, Call call) {
        JsonObject claims = token(store, call.header("authtoken"));
        if (!"viewer".equals(Call.str(claims, "kind"))) {
            throw Call.refuse(403, "not a viewer token");
        }
        JsonObject viewer = store.viewer(Call.str(claims, "sub"));
        if (viewer == null) {
            throw Call.refuse(401, "unknown viewer");
        }
        return viewer;
    }

    /**
     * The caller of a main back-end call about the app named by the body's appId: by its authtoken
     * header (a token of this app, or the viewer's while it opens an app), else by the body's hash
     * and time. With userRequired, a public caller is refused.
     */
    static Caller app(Store store, Call call, JsonObject body, boolean userRequired) {
        long appId = Call.requiredNum(body, "appId");
        JsonObject app = store.app(appId);
        Caller caller;
        String jwt = call.header("authtoken");
        if (jwt != null) {
            JsonObject claims = token(store, jwt);
            String kind = Call.str(claims, "kind");
            if ("viewer".equals(kind)) {
                caller = new Caller("public", null, appId);
            } else if (claims.get("app").getAsLong() != appId) {
                throw Call.refuse(403, "token of another app");
            } else {
                caller = new Caller(kind, "user".equals(kind) ? Call.str(claims, "sub") : null, appId);
            }
        } else {
            String hash = Call.required(body, "hash");
            String time = Call.required(body, "time");
            String login = Call.str(body, "login");
            Store.Session session = login == null ? null : store.session("user", login, appId);
            if (session != null && hash.equals(Tokens.sha256(session.id + time))) {
                caller = new Caller("user", login, appId);
            } else if (hash.equals(Tokens.sha256(Call.str(app, "secret") + time))) {
                caller = new Caller("public", null, appId);
            } else {
                throw Call.refuse(401, "bad hash");
            }
        }
        if (userRequired && caller.login == null) {
            throw Call.refuse(401, "login required");
        }
        return caller;
    }

    /** The stored account of a logged-in caller. */
    static JsonObject user(Store store, Caller caller) {
        JsonObject user = store.user(caller.login);
        if (user == null) {
            throw Call.refuse(401, "unknown user");
        }
        return user;
    }

    /** Checks a password sent in clear or as SHA-256(secret + time + SHA-256(password)). */
    static boolean password(JsonObject account, JsonObject body, String secret) {
        String clear = Call.str(body, "password");
        if (clear != null && !clear.isEmpty()) {
            return Tokens.sha256(clear).equals(digest(account));
        }
        String hash = Call.required(body, "hash");
        String time = Call.required(body, "time");
        return hash.equals(Tokens.sha256(secret + time + digest(account)));
    }

    /** SHA-256(password): kept as such once the app has sent it (sign-up) or set, else made from the data's password. */
    static String digest(JsonObject account) {
        return account.has("passwordHash") ? Call.str(account, "passwordHash") : Tokens.sha256(Call.str(account, "password"));
    }

    /** The account as the app's WSUser reads it: no password, groups and photo spelled out. */
    static JsonObject wsUser(Store store, JsonObject account) {
        JsonObject user = new JsonObject();
        for (String field : USER_FIELDS) {
            if (account.has(field)) {
                user.add(field, account.get(field).deepCopy());
            }
        }
        JsonArray groups = new JsonArray();
        JsonArray ids = account.getAsJsonArray("groups");
        if (ids != null) {
            for (JsonElement id : ids) {
                JsonObject group = Store.find(store.accounts.getAsJsonArray("groups"), "id", id.getAsLong());
                if (group != null) {
                    JsonObject userGroup = group.deepCopy();
                    userGroup.remove("children");
                    groups.add(userGroup);
                }
            }
        }
        user.add("groups", groups);
        if (account.has("id") && store.userById(account.get("id").getAsLong()) == account) {
            JsonObject image = new JsonObject();
            image.addProperty("id", "photo-" + account.get("id").getAsLong());
            image.addProperty("url", store.base + "/userws/photo/" + account.get("id").getAsLong());
            image.addProperty("type", "IMAGE");
            image.addProperty("modification", Call.num(account, "photoUpdate") == null ? 0 : Call.num(account, "photoUpdate"));
            user.add("imageUrl", image);
        }
        return user;
    }

    /**
     * The answer to a login (AuthenticationResponse): the session, the user and a refresh token in
     * the body, the tokens in the Authtoken and Authwstoken headers too.
     */
    static JsonObject loggedIn(Store store, Call call, Store.Session session, JsonObject account) {
        String jwt = store.tokens.issue(session.kind, session.login, session.appId);
        String ws = store.tokens.issue("ws", session.login, session.appId);
        call.exchange.getResponseHeaders().set("Authtoken", jwt);
        call.exchange.getResponseHeaders().set("Authwstoken", ws);
        JsonObject response = new JsonObject();
        response.addProperty("id", account == null ? 0 : account.get("id").getAsLong());
        response.addProperty("sessionId", session.id);
        response.add("user", account == null ? null : wsUser(store, account));
        response.addProperty("tokenJwt", jwt);
        response.addProperty("tokenWs", ws);
        response.addProperty("refreshToken", session.refreshToken);
        response.addProperty("validity", store.tokens.ttlSeconds());
        if (account != null && account.has("settings")) {
            response.add("settings", account.get("settings"));
        }
        return response;
    }
}
