/*
 * Stand-in for the maker's back-end (which can't be had here): the indoor-map API that the app's
 * io.pellatro.mapwizesdk calls (v1/venues, places, placeLists, universes, layers, search,
 * directions, access, sdk/... for the map, content/... for offline regions), each call with
 * ?api_key= of an app (its pellaTroApiKey), answered in the forms the SDK's parsers read. Venues,
 * floors, places, lists, modes and connectors are in map.json. Directions are walked in straight
 * lines, through the venue's stairs (or its lift when accessible) between floors, at the mode's
 * average speed. An offline region carries the venue's routing graph, built from the same data:
 * straight lines between the places and connectors of a floor, and each connector between floors
 * taking its own time (stairs only for modes that are not ACCESSIBLE).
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
            case "content":
                content(call, p);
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
            String name = call.query.get("name");
            String visible = call.query.get("isVisible");
            if ((venueId == null || venueId.equals(Call.str(o, "venueId")) || venueId.equals(Call.str(o, "_id")) && "venue".equals(objectClass))
                    && (universeId == null || !o.has("universes") || o.getAsJsonArray("universes").contains(new JsonPrimitive(universeId)))
                    && (alias == null || alias.equals(Call.str(o, "alias")))
                    && (name == null || name.equals(Call.str(o, "name")))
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
        String[][] sources = {{"venues", "venue", "venue"}, {"places", "place", "place"}, {"placeLists", "placeList", "placelist"}};
        for (String[] source : sources) {
            if (classes != null && classes.size() > 0 && !classes.contains(new JsonPrimitive(source[2]))) {
                continue;
            }
            for (JsonElement e : store.map.getAsJsonArray(source[0])) {
                JsonObject o = e.getAsJsonObject();
                String owner = source[1].equals("venue") ? Call.str(o, "_id") : Call.str(o, "venueId");
                boolean searchable = !o.has("isSearchable") || Call.bool(o, "isSearchable");
                if (searchable && (venueId == null || venueId.equals(owner))
                        && (universeId == null || o.getAsJsonArray("universes").contains(new JsonPrimitive(universeId)))
                        && searchText(o).contains(query)) {
                    hits.add(view(o, source[1]));
                }
            }
        }
        JsonObject response = new JsonObject();
        response.add("hits", hits);
        return response;
    }

    /** What a search matches: the name, alias and translated titles, in lower case. */
    private static String searchText(JsonObject o) {
        StringBuilder text = new StringBuilder(Call.str(o, "name") + " " + Call.str(o, "alias"));
        if (o.has("translations")) {
            for (JsonElement translation : o.getAsJsonArray("translations")) {
                text.append(' ').append(Call.str(translation.getAsJsonObject(), "title"));
            }
        }
        return text.toString().toLowerCase(Locale.ROOT);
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
            routes.add(route(from, to, null, null, null, null, true, true, speed));
        } else {
            boolean accessible = Call.bool(request, "isAccessible") || "ACCESSIBLE".equals(Call.str(mode, "type"));
            String type = accessible ? "elevator" : "stairs";
            JsonObject connector = Store.find(store.map.getAsJsonArray("connectors"), "type", type);
            double[] a = {connector.get("latitude").getAsDouble(), connector.get("longitude").getAsDouble(), from[2]};
            double[] b = {a[0], a[1], to[2]};
            routes.add(route(from, a, null, to[2], null, type, true, false, speed));
            routes.add(route(b, to, from[2], null, type, null, false, true, speed));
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

    /** A part of a direction on the floor of a and b, with the floors it comes from and goes to, if any. */
    private static JsonObject route(double[] a, double[] b, Double fromFloor, Double toFloor, String connectorFrom, String connectorTo,
                                    boolean isStart, boolean isEnd, double speed) {
        JsonObject route = new JsonObject();
        route.addProperty("floor", a[2]);
        route.addProperty("fromFloor", fromFloor);
        route.addProperty("toFloor", toFloor);
        route.addProperty("isStart", isStart);
        route.addProperty("isEnd", isEnd);
        double distance = metres(a, b);
        route.addProperty("distance", distance);
        route.addProperty("traveltime", distance / speed);
        route.add("bounds", bounds(a, b));
        if (connectorFrom != null) {
            route.addProperty("connectorTypeFrom", connectorFrom);
        }
        if (connectorTo != null) {
            route.addProperty("connectorTypeTo", connectorTo);
        }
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

    // ---- sdk/config, sdk/venues: what the map shows ----

    private void sdk(Call call, String[] p) throws IOException {
        if (p.length == 2 && p[1].equals("config")) {
            JsonObject config = new JsonObject();
            config.addProperty("whitelabel", false);
            call.send(200, config);
            return;
        }
        if (p.length < 2 || !p[1].equals("venues")) {
            throw Call.refuse(404, "no such path " + call.path);
        }
        JsonArray venues = store.map.getAsJsonArray("venues");
        JsonObject response = new JsonObject();
        if (p.length == 2) {
            JsonArray features = new JsonArray();
            for (JsonElement venue : venues) {
                venueFeatures(venue.getAsJsonObject(), features);
            }
            response.add("icons", new JsonObject());
            response.addProperty("featureCollection", collection(features).toString());
        } else if (p.length == 3) {
            JsonObject venue = get(venues, p[2]);
            response.add("icons", new JsonObject());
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
            String universeId = call.query.get("universeId");
            double floor = Double.parseDouble(call.query.getOrDefault("floor", "0"));
            JsonArray features = new JsonArray();
            for (JsonElement e : store.map.getAsJsonArray("places")) {
                JsonObject place = e.getAsJsonObject();
                if (p[2].equals(Call.str(place, "venueId")) && place.get("floor").getAsDouble() == floor
                        && (universeId == null || place.getAsJsonArray("universes").contains(new JsonPrimitive(universeId)))) {
                    placeFeatures(place, features);
                }
            }
            response.add("layers", new JsonArray());
            response.addProperty("featureCollection", collection(features).toString());
            response.addProperty("venueId", p[2]);
            response.addProperty("universeId", universeId);
            response.addProperty("floorNumber", floor);
        }
        call.send(200, response);
    }

    private static JsonObject collection(JsonArray features) {
        JsonObject collection = new JsonObject();
        collection.addProperty("type", "FeatureCollection");
        collection.add("features", features);
        return collection;
    }

    private static JsonObject feature(JsonElement geometry, JsonObject properties) {
        JsonObject feature = new JsonObject();
        feature.addProperty("type", "Feature");
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    private static JsonObject pointGeometry(JsonObject latLng) {
        JsonObject point = new JsonObject();
        point.addProperty("type", "Point");
        JsonArray coordinates = new JsonArray();
        coordinates.add(latLng.get("longitude"));
        coordinates.add(latLng.get("latitude"));
        point.add("coordinates", coordinates);
        return point;
    }

    /** Its title, then one "<key>_<language>" per translation. */
    private static void titles(JsonObject o, JsonObject properties) {
        JsonArray translations = o.getAsJsonArray("translations");
        properties.add("title", translations.size() > 0 ? translations.get(0).getAsJsonObject().get("title") : o.get("name"));
        for (JsonElement e : translations) {
            JsonObject translation = e.getAsJsonObject();
            properties.add("title_" + Call.str(translation, "language"), translation.get("title"));
            properties.add("subtitle_" + Call.str(translation, "language"), translation.get("subtitle"));
        }
    }

    /** A venue as the map shows it: a point at its marker with the view to open it at, and its outline. */
    private static void venueFeatures(JsonObject venue, JsonArray features) {
        JsonObject marker = new JsonObject();
        marker.add("_id", venue.get("_id"));
        marker.add("icon-url", venue.get("icon"));
        titles(venue, marker);
        marker.add("default-center", venue.get("defaultCenter"));
        marker.add("default-zoom", venue.get("defaultZoom"));
        marker.add("default-floor", venue.get("defaultFloor"));
        marker.add("default-bearing", venue.get("defaultBearing"));
        marker.add("default-pitch", venue.get("defaultPitch"));
        features.add(feature(pointGeometry(venue.getAsJsonObject("marker")), marker));
        JsonObject outline = new JsonObject();
        outline.add("_id", venue.get("_id"));
        outline.add("icon-url", venue.get("icon"));
        titles(venue, outline);
        features.add(feature(venue.get("geometry"), outline));
    }

    /** A place as the map shows it: a point at its marker, and its shape when it is a polygon. */
    private static void placeFeatures(JsonObject place, JsonArray features) {
        JsonObject properties = new JsonObject();
        properties.add("_id", place.get("_id"));
        properties.addProperty("object-class", "place");
        titles(place, properties);
        JsonObject style = place.getAsJsonObject("style");
        properties.add("fill-color", style.get("fillColor"));
        properties.add("fill-opacity", style.get("fillOpacity"));
        properties.add("stroke-color", style.get("strokeColor"));
        properties.add("stroke-opacity", style.get("strokeOpacity"));
        properties.add("stroke-width", style.get("strokeWidth"));
        properties.add("marker-display", style.get("markerDisplay"));
        properties.addProperty("polygon-display", true);
        properties.add("is-clickable", place.get("isClickable"));
        properties.add("order", place.get("order"));
        properties.add("floor", place.get("floor"));
        properties.add("default-center", place.get("marker"));
        features.add(feature(pointGeometry(place.getAsJsonObject("marker")), properties));
        if ("Polygon".equals(Call.str(place.getAsJsonObject("geometry"), "type"))) {
            features.add(feature(place.get("geometry"), properties));
        }
    }

    // ---- content/venues: an offline region ----

    private void content(Call call, String[] p) throws IOException {
        if (p.length < 3 || !p[1].equals("venues")) {
            throw Call.refuse(404, "no such path " + call.path);
        }
        JsonObject venue = get(store.map.getAsJsonArray("venues"), p[2]);
        JsonObject universe = get(store.map.getAsJsonArray("universes"), call.query.get("universeId"));
        JsonPrimitive universeId = new JsonPrimitive(Call.str(universe, "_id"));
        JsonArray places = new JsonArray();
        JsonArray mainFroms = new JsonArray();
        JsonArray mainSearches = new JsonArray();
        for (JsonElement e : store.map.getAsJsonArray("places")) {
            JsonObject place = e.getAsJsonObject();
            if (p[2].equals(Call.str(place, "venueId")) && place.getAsJsonArray("universes").contains(universeId)) {
                JsonObject offline = view(place, "place");
                offline.addProperty("search", searchText(place));
                places.add(offline);
                if (Call.bool(place, "mainFrom")) {
                    mainFroms.add(offline);
                }
                if (Call.bool(place, "mainSearch")) {
                    mainSearches.add(offline);
                }
            }
        }
        JsonObject response = new JsonObject();
        if (p.length == 4 && p[3].equals("places")) {
            response.add("places", places);
            call.send(200, response);
            return;
        }
        JsonArray lists = new JsonArray();
        for (JsonElement e : store.map.getAsJsonArray("placeLists")) {
            JsonObject list = e.getAsJsonObject();
            if (p[2].equals(Call.str(list, "venueId")) && list.getAsJsonArray("universes").contains(universeId)) {
                JsonObject offline = view(list, "placeList");
                offline.addProperty("search", searchText(list));
                lists.add(offline);
            }
        }
        JsonObject offlineVenue = view(venue, "venue");
        offlineVenue.addProperty("search", searchText(venue));
        response.add("venue", offlineVenue);
        response.add("universe", universe);
        response.add("accessibleUniverses", universesOf(venue));
        response.add("layers", new JsonArray());
        response.add("connectorPlaces", connectorsOf(p[2]));
        response.add("placeLists", lists);
        response.add("mainFroms", mainFroms);
        response.add("mainSearches", mainSearches);
        response.add("stylesheets", new JsonArray());
        response.add("directionsGraph", graph(venue, places));
        call.send(200, response);
    }

    private JsonArray connectorsOf(String venueId) {
        JsonArray connectors = new JsonArray();
        for (JsonElement e : store.map.getAsJsonArray("connectors")) {
            if (venueId.equals(Call.str(e.getAsJsonObject(), "venueId"))) {
                connectors.add(e);
            }
        }
        return connectors;
    }

    private static JsonObject node(String id, double latitude, double longitude, double floor, JsonObject connector) {
        JsonObject value = new JsonObject();
        value.addProperty("lat", latitude);
        value.addProperty("lon", longitude);
        value.addProperty("floor", floor);
        value.add("connector", connector);
        JsonObject node = new JsonObject();
        node.addProperty("v", id);
        node.add("value", value);
        return node;
    }

    /** Both ways between two nodes, for these modes, each way taking duration seconds (null: at the mode's speed). */
    private static void link(JsonArray edges, JsonObject a, JsonObject b, JsonArray modes, Double duration) {
        for (JsonObject[] way : new JsonObject[][]{{a, b}, {b, a}}) {
            JsonObject durations = new JsonObject();
            if (duration != null) {
                for (JsonElement mode : modes) {
                    durations.addProperty(Call.str(mode.getAsJsonObject(), "_id"), duration);
                }
            }
            JsonObject value = new JsonObject();
            value.addProperty("penalty", 0);
            value.add("durationsPerMode", durations);
            value.add("modes", modes);
            JsonObject edge = new JsonObject();
            edge.add("v", way[0].get("v"));
            edge.add("w", way[1].get("v"));
            edge.add("value", value);
            edges.add(edge);
        }
    }

    /** The venue's routing graph, in the graph-library form the SDK reads ({"data": {"nodes", "edges"}}). */
    private JsonObject graph(JsonObject venue, JsonArray places) {
        JsonArray modes = store.map.getAsJsonArray("modes");
        JsonArray stepModes = new JsonArray();
        for (JsonElement mode : modes) {
            if (!"ACCESSIBLE".equals(Call.str(mode.getAsJsonObject(), "type"))) {
                stepModes.add(mode);
            }
        }
        JsonArray nodes = new JsonArray();
        JsonArray edges = new JsonArray();
        for (JsonElement e : places) {
            JsonObject place = e.getAsJsonObject();
            JsonObject at = place.has("entrance") ? place.getAsJsonObject("entrance") : place.getAsJsonObject("marker");
            nodes.add(node(Call.str(place, "_id"), at.get("latitude").getAsDouble(), at.get("longitude").getAsDouble(),
                    place.get("floor").getAsDouble(), null));
        }
        JsonArray floors = venue.getAsJsonArray("floors");
        for (JsonElement e : connectorsOf(Call.str(venue, "_id"))) {
            JsonObject connector = e.getAsJsonObject();
            String type = Call.str(connector, "type");
            JsonObject label = new JsonObject();
            label.addProperty("isAccessible", !type.equals("stairs"));
            label.addProperty("type", type);
            label.addProperty("direction", "both");
            JsonObject below = null;
            for (JsonElement floor : floors) {
                double number = floor.getAsJsonObject().get("number").getAsDouble();
                JsonObject node = node(Call.str(connector, "_id") + "@" + number, connector.get("latitude").getAsDouble(),
                        connector.get("longitude").getAsDouble(), number, label);
                nodes.add(node);
                if (below != null) {
                    link(edges, below, node, type.equals("stairs") ? stepModes : modes, connector.get("duration").getAsDouble());
                }
                below = node;
            }
        }
        for (int i = 0; i < nodes.size(); i++) {
            for (int j = i + 1; j < nodes.size(); j++) {
                JsonObject a = nodes.get(i).getAsJsonObject();
                JsonObject b = nodes.get(j).getAsJsonObject();
                if (a.getAsJsonObject("value").get("floor").equals(b.getAsJsonObject("value").get("floor"))) {
                    link(edges, a, b, modes, null);
                }
            }
        }
        JsonObject data = new JsonObject();
        data.add("nodes", nodes);
        data.add("edges", edges);
        JsonObject graph = new JsonObject();
        graph.add("data", data);
        return graph;
    }
}
