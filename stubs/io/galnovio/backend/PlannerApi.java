/*
 * Stand-in for the maker's back-end (which can't be had here): the planner data server in its two
 * versions (v2: IPlannerWSRetrofit, /api/planner/v2/*, with the user's app token in
 * x-application-token; v3: PlannerV3RetrofitWS, /api/calendars*, with a Bearer token from
 * /api/auth) and the check-in server (ICheckinWSRetrofit, /api/checkin/v1/*). Both versions read
 * and write the same calendars and slots (planner.json). Titles are kept per language and answered
 * in the request's locale. Dates go out as yyyy-MM-dd'T'HH:mm:ss.SSS+0000, which both of the app's
 * date readers accept; in the data a date may be a duration from the start of today (P1DT9H) or
 * from now (now-PT5M).
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.time.Duration;
import java.time.Instant;
import java.time.OffsetDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.UUID;

final class PlannerApi {

    private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSZ").withZone(ZoneOffset.UTC);

    private final Store store;
    private final ResourcesApi auth;
    private final JsonArray calendars;
    private final JsonArray slots;

    PlannerApi(Store store, ResourcesApi auth) {
        this.store = store;
        this.auth = auth;
        this.calendars = store.planner.getAsJsonArray("calendars");
        this.slots = store.planner.getAsJsonArray("slots");
        Instant today = Instant.now().truncatedTo(ChronoUnit.DAYS);
        for (JsonElement e : slots) {
            JsonObject slot = e.getAsJsonObject();
            for (String field : new String[]{"startDate", "endDate"}) {
                String value = Call.str(slot, field);
                if (value.startsWith("P")) {
                    slot.addProperty(field, FORMAT.format(today.plus(Duration.parse(value))));
                } else if (value.startsWith("now")) {
                    slot.addProperty(field, FORMAT.format(Instant.now().plus(Duration.parse(value.substring(3)))));
                }
            }
        }
    }

    static long parse(String date) {
        if (date == null) {
            throw Call.refuse(400, "missing date");
        }
        try {
            return OffsetDateTime.parse(date.replaceAll("([+-]\\d{2})(\\d{2})$", "$1:$2")).toInstant().toEpochMilli();
        } catch (RuntimeException e) {
            throw Call.refuse(400, "bad date " + date);
        }
    }

    static String format(long millis) {
        return FORMAT.format(Instant.ofEpochMilli(millis));
    }

    /** A per-language text in the locale's language (else the first one); plain text as it is. */
    private static JsonElement text(JsonElement value, String locale) {
        if (value == null || !value.isJsonObject()) {
            return value;
        }
        JsonObject byLanguage = value.getAsJsonObject();
        String language = locale == null || locale.length() < 2 ? "en" : locale.substring(0, 2);
        if (byLanguage.has(language)) {
            return byLanguage.get(language);
        }
        return byLanguage.size() == 0 ? null : byLanguage.entrySet().iterator().next().getValue();
    }

    private JsonObject calendar(String id) {
        JsonObject calendar = Store.find(calendars, "id", id);
        if (calendar == null) {
            throw Call.refuse(404, "no such calendar " + id);
        }
        return calendar;
    }

    private boolean inRange(JsonObject slot, Long from, Long to) {
        return (from == null || parse(Call.str(slot, "endDate")) >= from) && (to == null || parse(Call.str(slot, "startDate")) <= to);
    }

    private static Long date(JsonObject o, String field) {
        String value = Call.str(o, field);
        return value == null ? null : parse(value);
    }

    // ---- v3: /api/calendars* ----

    void calendars(Call call) throws IOException {
        String apiKey = auth.bearer(call, "dataPlanners");
        if (!apiKey.equals(call.header("apikey")) || !Call.str(store.dataSource("dataPlanners", apiKey), "secretKey").equals(call.header("secretkey"))) {
            throw Call.refuse(401, "bad api key or secret key");
        }
        String locale = call.header("locale");
        String[] p = call.sub("/api/calendars").split("/");
        // p: [""] | ["", id] | ["", id, "slots"] | ["", id, "slots", slotId] | ["", "find"] ...
        String method = call.method;
        if (p.length == 1) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonElement c : calendars) {
                    list.add(calendarView(c.getAsJsonObject(), locale));
                }
                call.send(200, ResourcesApi.planner(list));
            } else if (method.equals("POST")) {
                JsonObject request = call.json();
                JsonObject calendar = new JsonObject();
                calendar.addProperty("id", "cal-" + UUID.randomUUID());
                updateCalendar(calendar, request);
                calendars.add(calendar);
                call.send(200, ResourcesApi.planner(calendarView(calendar, locale)));
            } else {
                throw Call.refuse(405, "method not allowed");
            }
            return;
        }
        if (p.length == 2 && method.equals("POST")) {
            JsonObject request = call.json();
            switch (p[1]) {
                case "find": {
                    String resourceId = Call.required(request, "resourceId");
                    JsonArray list = new JsonArray();
                    for (JsonElement c : calendars) {
                        if (resourceId.equals(Call.str(c.getAsJsonObject(), "resourceId"))) {
                            list.add(calendarView(c.getAsJsonObject(), locale));
                        }
                    }
                    call.send(200, ResourcesApi.planner(list));
                    return;
                }
                case "availability":
                    call.send(200, ResourcesApi.planner(availability(request)));
                    return;
                case "schedule": {
                    Long from = date(request, "startDate");
                    Long to = date(request, "endDate");
                    JsonArray list = new JsonArray();
                    for (JsonElement id : ids(request, "ids")) {
                        calendar(id.getAsString());
                        JsonArray infos = new JsonArray();
                        for (JsonElement s : slots) {
                            JsonObject slot = s.getAsJsonObject();
                            if (id.getAsString().equals(Call.str(slot, "calendarId")) && inRange(slot, from, to)) {
                                JsonObject info = new JsonObject();
                                info.add("startDate", slot.get("startDate"));
                                info.add("endTime", slot.get("endDate"));
                                info.add("status", slot.get("status"));
                                infos.add(info);
                            }
                        }
                        JsonObject schedule = new JsonObject();
                        schedule.add("id", id);
                        schedule.add("slotsInfos", infos);
                        list.add(schedule);
                    }
                    call.send(200, ResourcesApi.planner(list));
                    return;
                }
                default:
                    throw Call.refuse(404, "no such path " + call.path);
            }
        }
        if (p.length == 3 && p[1].equals("slots") && p[2].equals("search") && method.equals("POST")) {
            call.send(200, ResourcesApi.planner(search(call.json(), locale)));
            return;
        }
        JsonObject calendar = calendar(p[1]);
        if (p.length == 2) {
            switch (method) {
                case "GET":
                    call.send(200, ResourcesApi.planner(calendarView(calendar, locale)));
                    return;
                case "PUT":
                    updateCalendar(calendar, call.json());
                    call.send(200, ResourcesApi.planner(calendarView(calendar, locale)));
                    return;
                case "DELETE": {
                    calendars.remove(calendar);
                    slots.asList().removeIf(s -> p[1].equals(Call.str(s.getAsJsonObject(), "calendarId")));
                    JsonObject removed = new JsonObject();
                    removed.addProperty("removed", 1);
                    call.send(200, ResourcesApi.planner(removed));
                    return;
                }
                default:
                    throw Call.refuse(405, "method not allowed");
            }
        }
        if (!p[2].equals("slots")) {
            throw Call.refuse(404, "no such path " + call.path);
        }
        if (p.length == 3) {
            if (method.equals("GET")) {
                JsonArray list = new JsonArray();
                for (JsonElement s : slots) {
                    if (p[1].equals(Call.str(s.getAsJsonObject(), "calendarId"))) {
                        list.add(slotView(s.getAsJsonObject(), locale));
                    }
                }
                call.send(200, ResourcesApi.planner(list));
            } else if (method.equals("POST")) {
                JsonArray created = new JsonArray();
                for (JsonElement e : call.jsonArray()) {
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", "slot-" + UUID.randomUUID());
                    slot.addProperty("calendarId", p[1]);
                    slot.addProperty("status", "CONFIRMED");
                    slot.addProperty("createdAt", format(System.currentTimeMillis()));
                    updateSlot(slot, e.getAsJsonObject());
                    slots.add(slot);
                    created.add(slotView(slot, locale));
                }
                call.send(200, ResourcesApi.planner(created));
            } else {
                throw Call.refuse(405, "method not allowed");
            }
            return;
        }
        JsonObject slot = Store.find(slots, "id", p[3]);
        if (slot == null || !p[1].equals(Call.str(slot, "calendarId"))) {
            throw Call.refuse(404, "no such slot");
        }
        switch (method) {
            case "GET":
                call.send(200, ResourcesApi.planner(slotView(slot, locale)));
                return;
            case "PUT":
                updateSlot(slot, call.json());
                call.send(200, ResourcesApi.planner(slotView(slot, locale)));
                return;
            case "DELETE": {
                slots.remove(slot);
                JsonObject removed = new JsonObject();
                removed.addProperty("removed", 1);
                call.send(200, ResourcesApi.planner(removed));
                return;
            }
            default:
                throw Call.refuse(405, "method not allowed");
        }
    }

    private static void updateCalendar(JsonObject calendar, JsonObject request) {
        JsonElement title = request.get("title");
        if (title == null || !title.isJsonObject() || title.getAsJsonObject().size() == 0) {
            throw Call.refuse(400, "missing field title");
        }
        for (String field : new String[]{"title", "ownerId", "description", "tags"}) {
            if (request.has(field)) {
                calendar.add(field, request.get(field));
            }
        }
    }

    private static void updateSlot(JsonObject slot, JsonObject request) {
        for (String field : new String[]{"title", "subtitle", "description", "startDate", "endDate", "externalId", "tags", "properties", "resources"}) {
            if (request.has(field) && !request.get(field).isJsonNull()) {
                slot.add(field, request.get(field));
            }
        }
        if (!slot.has("title")) {
            throw Call.refuse(400, "missing field title");
        }
        long start = parse(Call.str(slot, "startDate"));
        long end = parse(Call.str(slot, "endDate"));
        if (end <= start) {
            throw Call.refuse(400, "endDate must follow startDate");
        }
        slot.addProperty("startDate", format(start));
        slot.addProperty("endDate", format(end));
        slot.addProperty("updatedAt", format(System.currentTimeMillis()));
    }

    private static JsonObject calendarView(JsonObject calendar, String locale) {
        JsonObject view = calendar.deepCopy();
        view.add("title", text(calendar.get("title"), locale));
        view.add("description", text(calendar.get("description"), locale));
        return view;
    }

    private static JsonObject slotView(JsonObject slot, String locale) {
        JsonObject view = slot.deepCopy();
        view.remove("checkin");
        for (String field : new String[]{"title", "subtitle", "description"}) {
            view.add(field, text(slot.get(field), locale));
        }
        return view;
    }

    /** Whether the first asked calendar or resource is busy now, and when that changes. */
    private JsonObject availability(JsonObject request) {
        JsonArray ids = ids(request, "ids");
        if (ids.size() == 0) {
            throw Call.refuse(400, "missing field ids");
        }
        String id = ids.get(0).getAsString();
        long now = System.currentTimeMillis();
        long change = Long.MAX_VALUE;
        boolean busy = false;
        for (JsonElement s : slots) {
            JsonObject slot = s.getAsJsonObject();
            boolean concerned = id.equals(Call.str(slot, "calendarId")) || slot.toString().contains("\"id\":\"" + id + "\"");
            if (!concerned) {
                continue;
            }
            long start = parse(Call.str(slot, "startDate"));
            long end = parse(Call.str(slot, "endDate"));
            if (start <= now && now < end) {
                busy = true;
                change = Math.min(change, end);
            } else if (start > now) {
                change = Math.min(change, start);
            }
        }
        JsonObject changeInfo = new JsonObject();
        changeInfo.addProperty("dateTime", change == Long.MAX_VALUE ? null : format(change));
        long minutes = change == Long.MAX_VALUE ? -1 : (change - now) / 60_000;
        changeInfo.addProperty("in", minutes);
        changeInfo.addProperty("during", Call.num(request, "availabilityViewInterval") == null ? 0 : Call.num(request, "availabilityViewInterval"));
        JsonObject response = new JsonObject();
        response.add("change", changeInfo);
        response.addProperty("id", id);
        response.addProperty("status", busy ? "BUSY" : "FREE");
        return response;
    }

    /** The slots of the filter's calendars (all, without filter) in its date range, per calendar. */
    private JsonArray search(JsonObject request, String locale) {
        JsonArray wanted = request.has("filters") && request.get("filters").isJsonObject()
                ? ids(request.getAsJsonObject("filters"), "calendarIds") : new JsonArray();
        Long from = date(request, "startDate");
        Long to = date(request, "endDate");
        String owner = Call.str(request, "ownerId");
        JsonArray list = new JsonArray();
        for (JsonElement c : calendars) {
            JsonObject calendar = c.getAsJsonObject();
            if ((wanted.size() > 0 && !wanted.contains(calendar.get("id"))) || (owner != null && !owner.equals(Call.str(calendar, "ownerId")))) {
                continue;
            }
            JsonArray found = new JsonArray();
            for (JsonElement s : slots) {
                JsonObject slot = s.getAsJsonObject();
                if (calendar.get("id").equals(slot.get("calendarId")) && inRange(slot, from, to)) {
                    found.add(slotView(slot, locale));
                }
            }
            JsonObject result = new JsonObject();
            result.add("id", calendar.get("id"));
            result.add("ownerId", calendar.get("ownerId"));
            result.add("title", text(calendar.get("title"), locale));
            result.add("slots", found);
            list.add(result);
        }
        return list;
    }

    private static JsonArray ids(JsonObject o, String field) {
        JsonElement ids = o == null ? null : o.get(field);
        return ids == null || !ids.isJsonArray() ? new JsonArray() : ids.getAsJsonArray();
    }

    // ---- v2: /api/planner/v2/* ----

    /** The user behind the x-application-token header (the app token of a logged-in user). */
    private JsonObject appUser(Call call) {
        JsonObject claims = Auth.token(store, call.header("x-application-token"));
        if (!"user".equals(Call.str(claims, "kind"))) {
            throw Call.refuse(401, "login required");
        }
        return Auth.user(store, new Auth.Caller("user", Call.str(claims, "sub"), claims.get("app").getAsLong()));
    }

    void plannerV2(Call call) throws IOException {
        appUser(call);
        call.requiredHeader("x-client-id");
        String locale = call.header("locale");
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        JsonArray data = new JsonArray();
        switch (call.sub("/api/planner/v2/")) {
            case "getListPlanners":
                for (JsonElement c : calendars) {
                    data.add(plannerV2(c.getAsJsonObject(), null, null, null, locale));
                }
                break;
            case "getSchedule": {
                JsonObject request = call.json();
                JsonArray ids = ids(request, "ids");
                for (JsonElement c : calendars) {
                    if (ids.size() == 0 || ids.contains(c.getAsJsonObject().get("id"))) {
                        data.add(plannerV2(c.getAsJsonObject(), date(request, "startDate"), date(request, "endDate"), null, locale));
                    }
                }
                break;
            }
            case "getDetailsPlanners": {
                JsonObject request = call.json();
                JsonObject filters = request.has("filters") && request.get("filters").isJsonObject() ? request.getAsJsonObject("filters") : null;
                JsonArray planners = ids(filters, "plannerId");
                for (JsonElement c : calendars) {
                    if (planners.size() == 0 || planners.contains(c.getAsJsonObject().get("id"))) {
                        JsonObject tab = new JsonObject();
                        tab.add("planner", plannerV2(c.getAsJsonObject(), date(request, "startDate"), date(request, "endDate"), ids(filters, "timeslotId"), locale));
                        data.add(tab);
                    }
                }
                break;
            }
            case "admin/addTimeslots": {
                JsonObject request = call.json();
                JsonObject calendar = calendar(Call.required(request, "plannerId"));
                JsonArray added = new JsonArray();
                for (JsonElement e : ids(request, "timeslots")) {
                    JsonObject timeslot = e.getAsJsonObject();
                    JsonObject slot = new JsonObject();
                    slot.addProperty("id", "slot-" + UUID.randomUUID());
                    slot.add("calendarId", calendar.get("id"));
                    slot.addProperty("status", "CONFIRMED");
                    JsonArray resources = new JsonArray();
                    for (JsonElement poi : ids(timeslot, "poi")) {
                        JsonObject resource = new JsonObject();
                        resource.addProperty("mandatory", Call.bool(timeslot, "isMandatory"));
                        resource.addProperty("type", "POI");
                        resource.add("id", poi.getAsJsonObject().get("value"));
                        resources.add(resource);
                    }
                    timeslot.add("resources", resources);
                    updateSlot(slot, timeslot);
                    slots.add(slot);
                    added.add(slot.get("id"));
                }
                JsonObject tab = new JsonObject();
                tab.add("planner", plannerV2(calendar, null, null, added, locale));
                data.add(tab);
                break;
            }
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
        response.add("data", data);
        call.send(200, response);
    }

    /** A calendar as the v2 Planner reads it, with its timeslots in the range (or of these ids). */
    private JsonObject plannerV2(JsonObject calendar, Long from, Long to, JsonArray timeslotIds, String locale) {
        JsonObject planner = new JsonObject();
        planner.add("id", calendar.get("id"));
        planner.add("title", text(calendar.get("title"), locale));
        planner.add("description", text(calendar.get("description"), locale));
        planner.add("categoryName", calendar.get("provider"));
        planner.add("appId", calendar.get("appId"));
        JsonArray timeslots = new JsonArray();
        for (JsonElement s : slots) {
            JsonObject slot = s.getAsJsonObject();
            if (calendar.get("id").equals(slot.get("calendarId")) && inRange(slot, from, to)
                    && (timeslotIds == null || timeslotIds.size() == 0 || timeslotIds.contains(slot.get("id")))) {
                timeslots.add(timeslot(slot, locale));
            }
        }
        planner.add("timeslots", timeslots);
        return planner;
    }

    private static JsonObject timeslot(JsonObject slot, String locale) {
        JsonObject timeslot = new JsonObject();
        for (String field : new String[]{"id", "calendarId", "startDate", "endDate", "status"}) {
            timeslot.add(field, slot.get(field));
        }
        for (String field : new String[]{"title", "subtitle", "description"}) {
            timeslot.add(field, text(slot.get(field), locale));
        }
        timeslot.addProperty("type", "EVENT");
        JsonObject properties = slot.has("properties") ? slot.getAsJsonObject("properties").deepCopy() : new JsonObject();
        if (properties.has("chatExternalId") && !properties.get("chatExternalId").isJsonNull()) {
            properties.addProperty("chatExternalId", properties.get("chatExternalId").getAsString());
        }
        timeslot.add("properties", properties);
        JsonArray poi = new JsonArray();
        boolean mandatory = false;
        for (JsonElement r : ids(slot, "resources")) {
            JsonObject value = new JsonObject();
            value.add("value", r.getAsJsonObject().get("id"));
            poi.add(value);
            mandatory |= Call.bool(r.getAsJsonObject(), "mandatory");
        }
        timeslot.add("poi", poi);
        timeslot.addProperty("isMandatory", mandatory);
        timeslot.add("participants", new JsonArray());
        timeslot.add("presenters", new JsonArray());
        return timeslot;
    }

    // ---- check-in: /api/checkin/v1/* ----

    void checkin(Call call) throws IOException {
        JsonObject user = appUser(call);
        call.requiredHeader("x-client-id");
        String userId = user.get("id").getAsString();
        JsonArray done = store.planner.getAsJsonArray("checkins");
        JsonObject response = new JsonObject();
        response.addProperty("isSuccess", true);
        switch (call.sub("/api/checkin/v1/")) {
            case "getCheckins": {
                JsonObject request = call.json();
                JsonArray list = new JsonArray();
                for (JsonElement s : slots) {
                    JsonObject slot = s.getAsJsonObject();
                    if (concerns(request, slot)) {
                        list.add(checkinOf(slot, userId, done));
                    }
                }
                response.add("data", list);
                break;
            }
            case "getCheckin": {
                java.util.Map<String, Call.Part> form = call.parts();
                if (!form.containsKey("timeslotId")) {
                    throw Call.refuse(400, "missing field timeslotId");
                }
                JsonObject slot = Store.find(slots, "id", form.get("timeslotId").text());
                if (slot == null) {
                    throw Call.refuse(404, "no such timeslot");
                }
                JsonArray list = new JsonArray();
                list.add(checkinOf(slot, form.containsKey("userId") ? form.get("userId").text() : userId, done));
                response.add("data", list);
                break;
            }
            case "setCheckin":
            case "forceCheckin": {
                java.util.Map<String, Call.Part> parts = call.parts();
                if (!parts.containsKey("checkinInfo")) {
                    throw Call.refuse(400, "missing part checkinInfo");
                }
                JsonObject info = com.google.gson.JsonParser.parseString(parts.get("checkinInfo").text()).getAsJsonObject();
                String timeslotId = Call.str(info, "timeslotId");
                if (timeslotId == null && info.has("services") && info.get("services").isJsonObject()) {
                    timeslotId = Call.str(info.getAsJsonObject("services"), "timeslotId");
                }
                JsonObject slot = Store.find(slots, "id", timeslotId);
                if (slot == null) {
                    throw Call.refuse(404, "no such timeslot " + timeslotId);
                }
                boolean force = call.path.endsWith("forceCheckin");
                String who = force && Call.str(info, "userId") != null ? Call.str(info, "userId") : userId;
                boolean validator = info.has("validators") && info.get("validators").isJsonObject();
                if (!force && !validator) {
                    // A check-in with an audio detector must carry that detector's code (a validator's signature needs none).
                    JsonObject config = slot.getAsJsonObject("checkin");
                    String audio = config == null ? null : Call.str(config, "audio");
                    JsonObject detectors = info.getAsJsonObject("detectors");
                    JsonObject sent = detectors == null ? null : detectors.getAsJsonObject("audio");
                    if (audio != null && (sent == null || !audio.equals(Call.str(sent, "id")))) {
                        throw Call.refuse(403, "wrong audio code");
                    }
                }
                JsonObject record = new JsonObject();
                record.addProperty("timeslotId", timeslotId);
                record.addProperty("userId", who);
                record.addProperty("checkinAt", format(System.currentTimeMillis()));
                record.addProperty("checkinBy", userId);
                record.addProperty("signed", parts.values().stream().anyMatch(p -> p.filename != null));
                record.addProperty("validated", force || validator);
                final String slotId = timeslotId;
                done.asList().removeIf(d -> slotId.equals(Call.str(d.getAsJsonObject(), "timeslotId")) && who.equals(Call.str(d.getAsJsonObject(), "userId")));
                done.add(record);
                if (force) {
                    response.add("data", new JsonObject());
                } else {
                    JsonObject result = new JsonObject();
                    result.addProperty("isSuccess", true);
                    result.addProperty("position", done.asList().stream().filter(d -> slotId.equals(Call.str(d.getAsJsonObject(), "timeslotId"))).count());
                    response.add("data", result);
                }
                break;
            }
            case "getCheckinsSummary": {
                JsonObject request = call.json();
                JsonArray list = new JsonArray();
                for (JsonElement s : slots) {
                    JsonObject slot = s.getAsJsonObject();
                    if (!concerns(request, slot)) {
                        continue;
                    }
                    JsonArray checked = new JsonArray();
                    JsonArray validated = new JsonArray();
                    for (JsonElement d : done) {
                        if (slot.get("id").equals(d.getAsJsonObject().get("timeslotId"))) {
                            // The lists hold the users' ids as strings (CheckinStatus reads them so).
                            JsonElement value = d.getAsJsonObject().get("userId");
                            checked.add(value);
                            if (Call.bool(d.getAsJsonObject(), "validated")) {
                                validated.add(value);
                            }
                        }
                    }
                    JsonArray notChecked = new JsonArray();
                    for (JsonElement participant : ids(slot, "participants")) {
                        if (!checked.contains(participant)) {
                            notChecked.add(participant);
                        }
                    }
                    JsonObject status = new JsonObject();
                    status.add("id", slot.get("id"));
                    status.add("checked", checked);
                    status.add("notchecked", notChecked);
                    status.add("validated", validated);
                    list.add(status);
                }
                response.add("data", list);
                break;
            }
            default:
                throw Call.refuse(404, "no such path " + call.path);
        }
        call.send(200, response);
    }

    /** Whether a slot is one the check-in request asks about (planning, dates, timeslot ids). */
    private static boolean concerns(JsonObject request, JsonObject slot) {
        String planning = Call.str(request, "planningId");
        if (planning != null && !planning.isEmpty() && !planning.equals(Call.str(slot, "calendarId"))) {
            return false;
        }
        JsonArray ids = ids(request, "timeslotsId");
        if (ids.size() > 0 && !ids.contains(slot.get("id"))) {
            return false;
        }
        Long from = date(request, "startDate");
        Long to = date(request, "endDate");
        return (from == null || parse(Call.str(slot, "endDate")) >= from) && (to == null || parse(Call.str(slot, "startDate")) <= to);
    }

    /** A user's check-in for a slot (Checkin), done or not yet; its id ends with the slot's number, as the app's alarm and notification ids read it. */
    private JsonObject checkinOf(JsonObject slot, String userId, JsonArray done) {
        JsonObject record = null;
        for (JsonElement d : done) {
            if (slot.get("id").equals(d.getAsJsonObject().get("timeslotId")) && userId.equals(Call.str(d.getAsJsonObject(), "userId"))) {
                record = d.getAsJsonObject();
            }
        }
        JsonObject checkin = new JsonObject();
        checkin.addProperty("id", slot.get("id").getAsString() + ":" + userId + ":" + (slots.asList().indexOf(slot) + 1));
        checkin.add("timeslotId", slot.get("id"));
        checkin.add("calendarId", slot.get("calendarId"));
        checkin.addProperty("isChecked", record != null);
        checkin.addProperty("isValidated", record != null && Call.bool(record, "validated"));
        JsonArray resources = ids(slot, "resources");
        checkin.add("poi", resources.size() > 0 ? resources.get(0).getAsJsonObject().get("id") : null);
        checkin.add("startDate", slot.get("startDate"));
        checkin.add("endDate", slot.get("endDate"));
        if (record != null) {
            checkin.add("checkinAt", record.get("checkinAt"));
            checkin.add("checkinBy", record.get("checkinBy"));
        }
        JsonObject config = slot.getAsJsonObject("checkin");
        JsonObject detectors = new JsonObject();
        if (config != null && config.has("audio")) {
            JsonObject audio = new JsonObject();
            audio.add("id", config.get("audio"));
            audio.addProperty("isMandatory", true);
            detectors.add("audio", audio);
        }
        checkin.add("detectors", detectors);
        JsonObject validators = new JsonObject();
        if (config != null && Call.bool(config, "sign")) {
            JsonObject sign = new JsonObject();
            sign.add("id", new JsonPrimitive("sign"));
            sign.addProperty("isMandatory", true);
            detectors.add("sign", sign);
            validators.add("sign", sign);
        }
        checkin.add("validators", validators);
        return checkin;
    }
}
