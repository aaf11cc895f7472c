/*
 * Stand-in for the maker's back-end (which can't be had here): the indoor-map API that the app's
 * io.pellatro.mapwizesdk calls (v1/venues, places, placeLists, universes, layers, search,
 * directions, access, sdk/...), each call with ?api_key= of an app (its pellaTroApiKey). Venues,
 * floors, places and lists are in map.json. Directions are walked in straight lines, through the
 * venue's stairs (or its lift when accessible) between floors, at the mode's average speed.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.util.Locale;

final class MapApi {

    private final Store store;

    MapApi(Store store) {
        this.store = store;
    }

    void handle(Call call) throws IOException {
        String key = call.query.get("api_key");
        boolean known = false;
        for (JsonObject detail : store.appData.values()) {
            known |= key != null && key.equals(Call.str(detail, "pellaTroApiKey"));
        }
        if (!known) {
            throw Call.refuse(401, "bad api_key");
        }
        String[] p = call.sub("/v1/").split("/");
        JsonArray venues = store.map.getAsJsonArray("venues");
        JsonArray places = store.map.getAsJsonArray("places");
        JsonArray lists = store.map.getAsJsonArray("placeLists");
        JsonArray universes = store.map.getAsJsonArray("universes");
        switch (p[0]) {
            case "venues":
                if (p.length == 1) {
                    call.send(200, filter(venues, call, "venue"));
                } else if (p.length == 2) {
                    call.send(200, view(get(venues, p[1]), "venue"));
                } else if (p[2].equals("universes")) {
                    call.send(200, universesOf(get(venues, p[1])));
                } else if (p[2].equals("hasChanged")) {
                    JsonObject changed = new JsonObject();
                    long since = Long.parseLong(call.query.getOrDefault("since", "0"));
                    changed.addProperty("hasChanged", java.time.LocalDateTime.parse(Call.str(get(venues, p[1]), "updated"))
                            .toInstant(java.time.ZoneOffset.UTC).toEpochMilli() > since);
                    call.send(200, changed);
                } else if (p[2].equals("mainFroms") || p[2].equals("mainSearches")) {
                    String flag = p[2].equals("mainFroms") ? "mainFrom" : "mainSearch";
                    JsonArray list = new JsonArray();
                    for (JsonElement e : places) {
                        if (p[1].equals(Call.str(e.getAsJsonObject(), "venueId")) && Call.bool(e.getAsJsonObject(), flag)) {
                            list.add(view(e.getAsJsonObject(), "place"));
                        }
                    }
                    call.send(200, list);
                } else {
                    throw Call.refuse(404, "no such path " + call.path);
                }
                return;
            case "places":
                call.send(200, p.length == 1 ? filter(places, call, "place") : view(get(places, p[1]), "place"));
                return;
            case "placeLists":
                if (p.length == 1) {
                    call.send(200, filter(lists, call, "placeList"));
                } else if (p.length == 2) {
                    call.send(200, view(get(lists, p[1]), "placeList"));
                } else {
                    JsonArray list = new JsonArray();
                    for (JsonElement id : get(lists, p[1]).getAsJsonArray("placeIds")) {
                        list.add(view(get(places, id.getAsString()), "place"));
                    }
                    call.send(200, list);
                }
                return;
            case "universes":
                call.send(200, p.length == 1 ? filter(universes, call, null) : get(universes, p[1]));
                return;
            case "layers":
                if (p.length > 1) {
                    throw Call.refuse(404, "no such layer");
                }
                call.send(200, new JsonArray());
                return;
            case "access": {
                JsonArray keys = store.map.getAsJsonArray("accessKeys");
                if (p.length < 2 || !keys.contains(new JsonPrimitive(p[1]))) {
                    throw Call.refuse(404, "unknown access key");
                }
                call.send(200, new JsonObject());
                return;
            }
            case "users":
                call.send(200, store.map.get("user"));
                return;
            case "search":
                call.send(200, search(call.json()));
                return;
            case "directions":
                call.send(200, direction(call.json()));
                return;
            case "sdk":
                sdk(call, p);
                return;
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
    }

    private static JsonObject get(JsonArray array, String id) {
        JsonObject found = Store.find(array, "_id", id);
        if (found == null) {
            throw Call.refuse(404, "no such object " + id);
        }
        return found;
    }

    /** The objects that meet the query's filters (venueId, universeId, alias, isVisible). */
    private static JsonArray filter(JsonArray array, Call call, String objectClass) {
        JsonArray list = new JsonArray();
        for (JsonElement e : array) {
            JsonObject o = e.getAsJsonObject();
            String venueId = call.query.get("venueId");
            String universeId = call.query.get("universeId");
            String alias = call.query.get("alias");
            String visible = call.query.get("isVisible");
            if ((venueId == null || venueId.equals(Call.str(o, "venueId")) || venueId.equals(Call.str(o, "_id")) && "venue".equals(objectClass))
                    && (universeId == null || !o.has("universes") || o.getAsJsonArray("universes").contains(new JsonPrimitive(universeId)))
                    && (alias == null || alias.equals(Call.str(o, "alias")))
                    && (visible == null || !o.has("isVisible") || visible.equals(o.get("isVisible").getAsString()))) {
                list.add(objectClass == null ? o : view(o, objectClass));
            }
        }
        return list;
    }

    private static JsonObject view(JsonObject o, String objectClass) {
        JsonObject view = o.deepCopy();
        view.addProperty("objectClass", objectClass);
        return view;
    }

    private JsonArray universesOf(JsonObject venue) {
        JsonArray list = new JsonArray();
        for (JsonElement id : venue.getAsJsonArray("universes")) {
            list.add(get(store.map.getAsJsonArray("universes"), id.getAsString()));
        }
        return list;
    }

    private JsonObject search(JsonObject params) {
        String query = Call.str(params, "query") == null ? "" : Call.str(params, "query").toLowerCase(Locale.ROOT);
        String venueId = Call.str(params, "venueId");
        String universeId = Call.str(params, "universeId");
        JsonArray classes = params.getAsJsonArray("objectClass");
        JsonArray hits = new JsonArray();
        String[][] sources = {{"venues", "venue"}, {"places", "place"}, {"placeLists", "placeList"}};
        for (String[] source : sources) {
            if (classes != null && classes.size() > 0 && !classes.contains(new JsonPrimitive(source[1]))) {
                continue;
            }
            for (JsonElement e : store.map.getAsJsonArray(source[0])) {
                JsonObject o = e.getAsJsonObject();
                String owner = source[1].equals("venue") ? Call.str(o, "_id") : Call.str(o, "venueId");
                boolean searchable = !o.has("isSearchable") || Call.bool(o, "isSearchable");
                if (searchable && (venueId == null || venueId.equals(owner))
                        && (universeId == null || o.getAsJsonArray("universes").contains(new JsonPrimitive(universeId)))
                        && (Call.str(o, "name") + " " + Call.str(o, "alias") + " " + o.get("translations")).toLowerCase(Locale.ROOT).contains(query)) {
                    hits.add(view(o, source[1]));
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("hits", hits);
        return response;
    }

    // ---- directions ----

    /** A point of a direction request: a place (its entrance, else its marker) or lat/lng/floor. */
    private double[] point(JsonObject wrapper) {
        String placeId = Call.str(wrapper, "placeId");
        String listId = Call.str(wrapper, "placeListId");
        if (listId != null && !listId.isEmpty()) {
            placeId = get(store.map.getAsJsonArray("placeLists"), listId).getAsJsonArray("placeIds").get(0).getAsString();
        }
        if (placeId != null && !placeId.isEmpty()) {
            JsonObject place = get(store.map.getAsJsonArray("places"), placeId);
            JsonObject at = place.has("entrance") ? place.getAsJsonObject("entrance") : place.getAsJsonObject("marker");
            return new double[]{at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(), place.get("floor").getAsDouble()};
        }
        if (!wrapper.has("latitude") || !wrapper.has("longitude")) {
            throw Call.refuse(400, "a direction point needs placeId or latitude and longitude");
        }
        return new double[]{wrapper.get("latitude").getAsDouble(), wrapper.get("longitude").getAsDouble(),
                wrapper.has("floor") && !wrapper.get("floor").isJsonNull() ? wrapper.get("floor").getAsDouble() : 0};
    }

    private static double metres(double[] a, double[] b) {
        double r = 6_371_000;
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * r * Math.asin(Math.sqrt(h));
    }

    private JsonObject direction(JsonObject request) {
        JsonObject fromWrapper = request.getAsJsonObject("from");
        JsonArray toWrappers = request.getAsJsonArray("to");
        if (fromWrapper == null || toWrappers == null || toWrappers.size() == 0) {
            throw Call.refuse(400, "from and to are required");
        }
        double[] from = point(fromWrapper);
        // The nearest destination wins.
        JsonObject toWrapper = null;
        double[] to = null;
        for (JsonElement e : toWrappers) {
            double[] candidate = point(e.getAsJsonObject());
            if (to == null || metres(from, candidate) < metres(from, to)) {
                to = candidate;
                toWrapper = e.getAsJsonObject();
            }
        }
        JsonObject mode = Store.find(store.map.getAsJsonArray("modes"), "_id", Call.str(request, "modeId"));
        if (mode == null) {
            mode = store.map.getAsJsonArray("modes").get(0).getAsJsonObject();
        }
        double speed = mode.get("averageSpeed").getAsDouble();
        JsonArray routes = new JsonArray();
        if (from[2] == to[2]) {
            routes.add(route(from, to, from[2], null, null, true, true, speed));
        } else {
            String type = Call.bool(request, "isAccessible") ? "elevator" : "stairs";
            JsonObject connector = Store.find(store.map.getAsJsonArray("connectors"), "type", type);
            double[] a = {connector.get("latitude").getAsDouble(), connector.get("longitude").getAsDouble(), from[2]};
            double[] b = {a[0], a[1], to[2]};
            routes.add(route(from, a, from[2], null, type, true, false, speed));
            routes.add(route(b, to, to[2], type, null, false, true, speed));
        }
        double distance = 0;
        for (JsonElement r : routes) {
            distance += r.getAsJsonObject().get("distance").getAsDouble();
        }
        double left = distance / speed;
        for (JsonElement r : routes) {
            r.getAsJsonObject().addProperty("timeToEnd", left);
            left -= r.getAsJsonObject().get("traveltime").getAsDouble();
        }
        JsonObject direction = new JsonObject();
        direction.add("from", wrapper(fromWrapper, from));
        direction.add("to", wrapper(toWrapper, to));
        direction.addProperty("distance", distance);
        direction.addProperty("traveltime", distance / speed);
        direction.add("routes", routes);
        direction.add("bounds", bounds(from, to));
        direction.add("waypoints", new JsonArray());
        direction.add("subdirections", new JsonArray());
        direction.add("mode", mode);
        return direction;
    }

    private static JsonObject route(double[] a, double[] b, double floor, String connectorFrom, String connectorTo,
                                    boolean isStart, boolean isEnd, double speed) {
        JsonObject route = new JsonObject();
        route.addProperty("floor", floor);
        route.addProperty("fromFloor", a[2]);
        route.addProperty("toFloor", b[2]);
        route.addProperty("isStart", isStart);
        route.addProperty("isEnd", isEnd);
        double distance = metres(a, b);
        route.addProperty("distance", distance);
        route.addProperty("traveltime", distance / speed);
        route.add("bounds", bounds(a, b));
        route.addProperty("connectorTypeFrom", connectorFrom);
        route.addProperty("connectorTypeTo", connectorTo);
        JsonArray path = new JsonArray();
        for (double[] point : new double[][]{a, b}) {
            JsonObject latLng = new JsonObject();
            latLng.addProperty("latitude", point[0]);
            latLng.addProperty("longitude", point[1]);
            path.add(latLng);
        }
        route.add("path", path);
        return route;
    }

    private static JsonArray bounds(double[] a, double[] b) {
        JsonArray bounds = new JsonArray();
        bounds.add(Math.min(a[0], b[0]));
        bounds.add(Math.min(a[1], b[1]));
        bounds.add(Math.max(a[0], b[0]));
        bounds.add(Math.max(a[1], b[1]));
        return bounds;
    }

    private static JsonObject wrapper(JsonObject sent, double[] at) {
        JsonObject wrapper = sent.deepCopy();
        wrapper.addProperty("latitude", at[0]);
        wrapper.addProperty("longitude", at[1]);
        wrapper.addProperty("floor", at[2]);
        return wrapper;
    }

    // ---- sdk/config, sdk/venues ----

    private void sdk(Call call, String[] p) {
        try {
            if (p.length == 2 && p[1].equals("config")) {
                JsonObject config = new JsonObject();
                config.addProperty("whitelabel", false);
                call.send(200, config);
                return;
            }
            if (p.length >= 2 && p[1].equals("venues")) {
                JsonArray venues = store.map.getAsJsonArray("venues");
                JsonObject response = new JsonObject();
                response.add("icons", new JsonObject());
                if (p.length == 2) {
                    response.addProperty("featureCollection", features(venues, "venue", null).toString());
                } else if (p.length == 3) {
                    JsonObject venue = get(venues, p[2]);
                    response.add("venue", venue);
                    response.add("accessibleUniverses", universesOf(venue));
                    JsonObject floors = new JsonObject();
                    JsonObject modes = new JsonObject();
                    for (JsonElement universe : venue.getAsJsonArray("universes")) {
                        floors.add(universe.getAsString(), venue.get("floors"));
                        modes.add(universe.getAsString(), store.map.get("modes"));
                    }
                    response.add("floorsByUniverse", floors);
                    response.add("styleSheets", new JsonArray());
                    response.add("modesByUniverse", modes);
                } else {
                    get(venues, p[2]);
                    double floor = Double.parseDouble(call.query.getOrDefault("floor", "0"));
                    response = new JsonObject();
                    response.add("layers", new JsonArray());
                    response.addProperty("featureCollection", features(store.map.getAsJsonArray("places"), p[2], floor).toString());
                    response.addProperty("venueId", p[2]);
                    response.addProperty("universeId", call.query.get("universeId"));
                    response.addProperty("floorNumber", floor);
                }
                call.send(200, response);
                return;
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        throw Call.refuse(404, "no such path " + call.path);
    }

    /** A GeoJSON FeatureCollection of the venues, or of a venue's places on one floor. */
    private static JsonObject features(JsonArray objects, String venueId, Double floor) {
        JsonArray features = new JsonArray();
        for (JsonElement e : objects) {
            JsonObject o = e.getAsJsonObject();
            if (floor != null && (!venueId.equals(Call.str(o, "venueId")) || o.get("floor").getAsDouble() != floor)) {
                continue;
            }
            JsonObject feature = new JsonObject();
            feature.addProperty("type", "Feature");
            feature.add("id", o.get("_id"));
            feature.add("geometry", o.get("geometry"));
            JsonObject properties = new JsonObject();
            properties.add("name", o.get("name"));
            properties.add("alias", o.get("alias"));
            feature.add("properties", properties);
            features.add(feature);
        }
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return collection;
    }
}
