/*
 * Stand-in for the maker's back-end (which can't be had here): the resource-manager data server
 * (ResourcesRetrofitWS: resources, types, reachabilities) and the API-key login that it shares with
 * the planner (PlannerV3RetrofitWS): GET /api/auth with "Authorization: Basic apiKey:secretKey"
 * of a data source gives a token and a refresh token; POST /api/auth/refresh trades them for a new
 * token; the other calls need "Authorization: Bearer <token>" and answer 401 once it has expired.
 * The planner reads these answers wrapped in its BaseResponse, the resource manager bare.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

final class ResourcesApi {

    private final Store store;
    /** Refresh tokens handed out, to the API key they belong to. */
    private final Map<String, String> refreshTokens = new ConcurrentHashMap<>();

    ResourcesApi(Store store) {
        this.store = store;
    }

    // ---- /api/auth, /api/auth/refresh ----

    void auth(Call call) throws IOException {
        String apiKey;
        if (call.is("GET", "/api/auth")) {
            if (!"api_key".equals(call.header("grant-type"))) {
                throw Call.refuse(400, "grant-type must be api_key");
            }
            String basic = call.authorization("Basic");
            String[] pair = basic == null ? new String[0]
                    : new String(Base64.getDecoder().decode(basic), StandardCharsets.UTF_8).split(":", 2);
            JsonObject source = pair.length == 2 ? source(pair[0]) : null;
            if (source == null || !pair[1].equals(Call.str(source, "secretKey"))) {
                throw Call.refuse(401, "bad api key or secret key");
            }
            apiKey = pair[0];
        } else if (call.is("POST", "/api/auth/refresh")) {
            apiKey = refreshTokens.remove(Call.required(call.json(), "refreshToken"));
            if (apiKey == null) {
                throw Call.refuse(401, "unknown refresh token");
            }
        } else {
            throw Call.refuse(404, "no such path " + call.path);
        }
        JsonObject auth = new JsonObject();
        auth.addProperty("token", store.tokens.issue("ds", apiKey, 0));
        String refresh = UUID.randomUUID().toString();
        refreshTokens.put(refresh, apiKey);
        auth.addProperty("refreshToken", refresh);
        auth.addProperty("expiresIn", store.tokens.ttlSeconds());
        call.send(200, store.dataSource("dataPlanners", apiKey) != null ? planner(auth) : auth);
    }

    /** A resource-manager or planner data source of any app, by API key. */
    private JsonObject source(String apiKey) {
        JsonObject source = store.dataSource("dataResourceManagers", apiKey);
        return source != null ? source : store.dataSource("dataPlanners", apiKey);
    }

    /** The planner's BaseResponse around its data. */
    static JsonObject planner(JsonElement data) {
        JsonObject response = new JsonObject();
        response.addProperty("code", 200);
        response.add("data", data);
        response.addProperty("error", "");
        response.addProperty("isAPIResult", true);
        response.addProperty("success", true);
        return response;
    }

    /** The data source behind a "Bearer <token>" of this kind; 401 when missing or expired. */
    String bearer(Call call, String kind) {
        JsonObject claims = Auth.token(store, call.authorization("Bearer"));
        String apiKey = Call.str(claims, "sub");
        if (!"ds".equals(Call.str(claims, "kind")) || store.dataSource(kind, apiKey) == null) {
            throw Call.refuse(403, "token of another data server");
        }
        return apiKey;
    }

    // ---- /api/resources, /api/types, /api/reachabilities ----

    void resources(Call call) throws IOException {
        bearer(call, "dataResourceManagers");
        String locale = call.requiredHeader("locale");
        JsonArray all = store.resources.getAsJsonArray("resources");
        boolean withChild = "true".equals(call.query.get("withChild"));
        boolean withType = "true".equals(call.query.get("withType"));
        int deep = call.query.containsKey("deep") ? Integer.parseInt(call.query.get("deep")) : 1;
        if (call.is("GET", "/api/resources")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : all) {
                list.add(view(e.getAsJsonObject(), withChild, withType, deep, locale));
            }
            call.send(200, list);
        } else if (call.is("POST", "/api/resources/find")) {
            JsonObject find = call.json();
            JsonArray list = new JsonArray();
            for (JsonElement e : all) {
                if (matches(e.getAsJsonObject(), find)) {
                    list.add(view(e.getAsJsonObject(), Call.bool(find, "withChild"), Call.bool(find, "withType"), 1, locale));
                }
            }
            call.send(200, list);
        } else if (call.method.equals("GET") && call.path.startsWith("/api/resources/")) {
            JsonObject resource = Store.find(all, "id", call.sub("/api/resources/"));
            if (resource == null) {
                throw Call.refuse(404, "no such resource");
            }
            call.send(200, view(resource, withChild, withType, deep, locale));
        } else if (call.is("GET", "/api/types")) {
            call.send(200, store.resources.getAsJsonArray("types"));
        } else if (call.is("GET", "/api/reachabilities")) {
            String tag = call.header("tag");
            JsonArray list = new JsonArray();
            for (JsonElement e : store.resources.getAsJsonArray("reachabilities")) {
                JsonArray tags = e.getAsJsonObject().getAsJsonArray("tags");
                if (tag == null || tag.isEmpty() || (tags != null && tags.contains(new com.google.gson.JsonPrimitive(tag)))) {
                    list.add(e);
                }
            }
            call.send(200, list);
        } else if (call.method.equals("POST") && call.path.matches("/api/reachabilities/[^/]+/search")) {
            String id = call.path.split("/")[3];
            JsonObject reachability = Store.find(store.resources.getAsJsonArray("reachabilities"), "id", id);
            if (reachability == null) {
                throw Call.refuse(404, "no such reachability");
            }
            JsonObject search = call.json();
            JsonArray list = new JsonArray();
            for (JsonElement e : all) {
                JsonObject resource = e.getAsJsonObject();
                JsonObject type = Store.find(store.resources.getAsJsonArray("types"), "id", Call.str(resource, "type"));
                if (type != null && reachability.getAsJsonArray("types").contains(type.get("code")) && matches(resource, search)) {
                    list.add(view(resource, false, true, 1, locale));
                }
            }
            call.send(200, list);
        } else {
            throw Call.refuse(404, "no such path " + call.path);
        }
    }

    /**
     * Whether a resource meets the request's elements (path or field, value or query; "contains"
     * compares text without case, anything else equality), joined by its operator (OR by default
     * for find, AND for search).
     */
    private static boolean matches(JsonObject resource, JsonObject request) {
        JsonArray elements = request.getAsJsonArray("elements");
        if (elements == null || elements.size() == 0) {
            return true;
        }
        boolean and = "AND".equalsIgnoreCase(Call.str(request, "operator"));
        for (JsonElement e : elements) {
            JsonObject element = e.getAsJsonObject();
            String path = Call.str(element, "path") != null ? Call.str(element, "path") : Call.str(element, "field");
            String value = Call.str(element, "value") != null ? Call.str(element, "value") : Call.str(element, "query");
            JsonElement actual = resource;
            for (String step : path == null ? new String[0] : path.split("\\.")) {
                actual = actual != null && actual.isJsonObject() ? actual.getAsJsonObject().get(step) : null;
            }
            String text = actual == null || actual.isJsonNull() ? null : actual.isJsonPrimitive() ? actual.getAsString() : actual.toString();
            boolean match = text != null && value != null && ("contains".equals(Call.str(element, "type"))
                    ? text.toLowerCase(Locale.ROOT).contains(value.toLowerCase(Locale.ROOT)) : text.equals(value));
            if (match && !and) {
                return true;
            }
            if (!match && and) {
                return false;
            }
        }
        return and;
    }

    /** A resource as ResourcesResponse reads it: its type object, children down to the depth. */
    private JsonObject view(JsonObject resource, boolean withChild, boolean withType, int deep, String locale) {
        JsonObject view = resource.deepCopy();
        JsonObject type = Store.find(store.resources.getAsJsonArray("types"), "id", Call.str(resource, "type"));
        view.add("type", withType && type != null ? type : null);
        JsonArray children = new JsonArray();
        if (withChild && deep > 0) {
            for (JsonElement e : store.resources.getAsJsonArray("resources")) {
                if (e.getAsJsonObject().getAsJsonArray("parents").contains(resource.get("id"))) {
                    children.add(view(e.getAsJsonObject(), true, withType, deep - 1, locale));
                }
            }
        }
        view.add("childrens", children);
        JsonElement title = resource.get("title");
        if (title != null && title.isJsonObject()) {
            // Titles are kept per language: the asked one, else the first.
            JsonObject byLanguage = title.getAsJsonObject();
            String language = locale.length() >= 2 ? locale.substring(0, 2) : locale;
            view.add("title", byLanguage.has(language) ? byLanguage.get(language) : byLanguage.entrySet().iterator().next().getValue());
        }
        return view;
    }
}
