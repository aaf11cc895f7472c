/*
 * Stand-in for the maker's back-end (which can't be had here): the forms data server that the
 * app's FormsRetrofitWS calls at the urlMS of a FORM data source (/api/v1/form/record/*). Every
 * call carries "Authorization: GalnovioBearer <app token>" and the data source's x-api-key and
 * x-secret-key. Records live per form name (forms.json); each has an _id (also given as id, which
 * the app reads), createdAt and updatedAt (epoch ms). A criteria object matches records whose
 * fields equal all of its values, or are among a value's {"$in": [...]} list (a missing field as
 * null). A counter (a field that increment and decrement change) is kept as its total and the
 * emitters that counted; a find gives it to its emitter as {"total", "emiter": 1 or 0}.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import java.io.IOException;
import java.util.Map;
import java.util.UUID;

final class FormsApi {

    private final Store store;

    FormsApi(Store store) {
        this.store = store;
    }

    void handle(Call call) throws IOException {
        JsonObject claims = Auth.token(store, call.authorization("GalnovioBearer"));
        if (!"user".equals(Call.str(claims, "kind")) && !"public".equals(Call.str(claims, "kind"))) {
            throw Call.refuse(401, "not an app token");
        }
        JsonObject source = store.dataSource("dataForms", call.requiredHeader("x-api-key"));
        if (source == null || !Call.str(source, "secretKey").equals(call.header("x-secret-key"))) {
            throw Call.refuse(401, "bad api key or secret key");
        }
        String operation = call.sub("/api/v1/form/record/");
        JsonElement data;
        if (operation.equals("media")) {
            data = media(call.parts());
        } else {
            JsonObject body = call.json();
            switch (operation) {
                case "find": {
                    JsonArray list = new JsonArray();
                    for (JsonObject record : matching(body)) {
                        list.add(seenBy(record, Call.str(body, "emiter")));
                    }
                    data = list;
                    break;
                }
                case "delta": {
                    long since = Call.num(body, "since") == null ? 0 : Call.num(body, "since");
                    JsonObject delta = new JsonObject();
                    java.util.List<JsonObject> records = matching(body);
                    delta.addProperty("recordsCount", records.size());
                    delta.addProperty("recordsUpdatedCount", records.stream().filter(r -> r.get("updatedAt").getAsLong() > since).count());
                    data = delta;
                    break;
                }
                case "add":
                    data = add(body);
                    break;
                case "update":
                    data = update(body);
                    break;
                case "bulk": {
                    JsonArray operations = body.getAsJsonArray("operations");
                    if (operations == null) {
                        throw Call.refuse(400, "missing field operations");
                    }
                    JsonArray results = new JsonArray();
                    for (JsonElement e : operations) {
                        JsonObject op = e.getAsJsonObject();
                        results.add("add".equals(Call.str(op, "type")) ? add(op) : update(op));
                    }
                    data = results;
                    break;
                }
                case "increment":
                case "decrement": {
                    JsonObject record = record(body, Call.required(body, "recordId"));
                    String field = Call.required(body, "fieldName");
                    JsonObject counter = counter(record, field);
                    long value = counter.get("total").getAsLong() + (operation.equals("increment") ? 1 : -1);
                    counter.addProperty("total", value);
                    String emiter = Call.str(body, "emiter");
                    if (emiter != null) {
                        counter.getAsJsonArray("emiters").remove(new JsonPrimitive(emiter));
                        if (operation.equals("increment")) {
                            counter.getAsJsonArray("emiters").add(emiter);
                        }
                    }
                    record.add(field, counter);
                    record.addProperty("updatedAt", System.currentTimeMillis());
                    JsonObject result = new JsonObject();
                    result.addProperty("newValue", value);
                    data = result;
                    break;
                }
                default:
                    throw Call.refuse(404, "no such path " + call.path);
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("responseTimestamp", System.currentTimeMillis());
        response.addProperty("success", true);
        response.add("data", data);
        call.send(200, response);
    }

    private JsonArray form(JsonObject body) {
        String name = Call.required(body, "formName");
        JsonObject forms = store.forms.getAsJsonObject("forms");
        if (!forms.has(name)) {
            throw Call.refuse(404, "no such form " + name);
        }
        return forms.getAsJsonArray(name);
    }

    private java.util.List<JsonObject> matching(JsonObject body) {
        JsonElement criteria = body.get("criteria");
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : form(body)) {
            JsonObject record = e.getAsJsonObject();
            boolean match = true;
            if (criteria != null && criteria.isJsonObject()) {
                for (Map.Entry<String, JsonElement> c : criteria.getAsJsonObject().entrySet()) {
                    JsonElement value = record.has(c.getKey()) ? record.get(c.getKey()) : JsonNull.INSTANCE;
                    JsonElement in = c.getValue().isJsonObject() ? c.getValue().getAsJsonObject().get("$in") : null;
                    match &= in != null && in.isJsonArray() ? in.getAsJsonArray().contains(value) : c.getValue().equals(value);
                }
            }
            if (match) {
                found.add(record);
            }
        }
        return found;
    }

    /** The field as a counter: its total (a number so far, or 0) and the emitters that counted. */
    private static JsonObject counter(JsonObject record, String field) {
        JsonElement value = record.get(field);
        if (value != null && value.isJsonObject() && value.getAsJsonObject().has("emiters")) {
            return value.getAsJsonObject();
        }
        JsonObject counter = new JsonObject();
        counter.addProperty("total", value == null || value.isJsonNull() ? 0 : value.getAsLong());
        counter.add("emiters", new JsonArray());
        return counter;
    }

    /** A copy of the record as the emitter sees it: each counter as its total and whether the emitter counted. */
    private static JsonObject seenBy(JsonObject record, String emiter) {
        JsonObject copy = record.deepCopy();
        for (Map.Entry<String, JsonElement> field : record.entrySet()) {
            if (field.getValue().isJsonObject() && field.getValue().getAsJsonObject().has("emiters")) {
                JsonObject counter = field.getValue().getAsJsonObject();
                JsonObject seen = new JsonObject();
                seen.add("total", counter.get("total"));
                seen.addProperty("emiter", emiter != null && counter.getAsJsonArray("emiters").contains(new JsonPrimitive(emiter)) ? 1 : 0);
                copy.add(field.getKey(), seen);
            }
        }
        return copy;
    }

    private JsonObject record(JsonObject body, String id) {
        JsonObject record = Store.find(form(body), "_id", id);
        if (record == null) {
            throw Call.refuse(404, "no such record " + id);
        }
        return record;
    }

    /** Adds a record of the fields, or one record for each fields object of a list (then answers their list). */
    private JsonElement add(JsonObject body) {
        JsonElement fields = body.get("fields");
        if (fields != null && fields.isJsonArray()) {
            JsonArray records = new JsonArray();
            for (JsonElement one : fields.getAsJsonArray()) {
                records.add(add(body, one));
            }
            return records;
        }
        return add(body, fields);
    }

    private JsonObject add(JsonObject body, JsonElement fields) {
        if (fields == null || !fields.isJsonObject()) {
            throw Call.refuse(400, "missing field fields");
        }
        JsonObject record = fields.getAsJsonObject().deepCopy();
        record.addProperty("_id", UUID.randomUUID().toString());
        record.add("id", record.get("_id"));
        record.addProperty("createdAt", System.currentTimeMillis());
        record.addProperty("updatedAt", System.currentTimeMillis());
        form(body).add(record);
        return record.deepCopy();
    }

    private JsonArray update(JsonObject body) {
        JsonElement data = body.get("data");
        if (data == null || !data.isJsonObject()) {
            throw Call.refuse(400, "missing field data");
        }
        JsonArray updated = new JsonArray();
        for (JsonObject record : matching(body)) {
            for (Map.Entry<String, JsonElement> field : data.getAsJsonObject().entrySet()) {
                if (!field.getKey().equals("_id") && !field.getKey().equals("id")) {
                    record.add(field.getKey(), field.getValue());
                }
            }
            record.addProperty("updatedAt", System.currentTimeMillis());
            updated.add(record.deepCopy());
        }
        return updated;
    }

    /** A file attached to a record's field: it is kept and served, the field holds its address. */
    private JsonObject media(Map<String, Call.Part> parts) {
        JsonObject body = new JsonObject();
        for (String name : new String[]{"formName", "fieldName", "recordId", "mimeType"}) {
            if (!parts.containsKey(name)) {
                throw Call.refuse(400, "missing part " + name);
            }
            body.addProperty(name, parts.get(name).text());
        }
        Call.Part file = parts.values().stream().filter(p -> p.filename != null).findFirst()
                .orElseThrow(() -> Call.refuse(400, "missing file part"));
        JsonObject record = record(body, Call.str(body, "recordId"));
        String name = "media-" + UUID.randomUUID() + "-" + file.filename;
        store.media.put(name, file.data);
        record.addProperty(Call.str(body, "fieldName"), store.base + "/files/" + name);
        record.addProperty("updatedAt", System.currentTimeMillis());
        return record.deepCopy();
    }
}
