/*
 * Stand-in for the maker's back-end (which can't be had here): the crisis-safety data server that
 * the app's SaftyWSService calls at the urlMS of its SAFETY_ABROAD data source (api/v1/crise/*,
 * api/v1/mobile/updateSensors), with the user's token in x-auth-token and the data source's
 * apiKey in x-api-key. Crises and their questions are in safety.json; answers and the last sensor
 * readings of each user are kept.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

final class SafetyApi {

    private final Store store;

    SafetyApi(Store store) {
        this.store = store;
    }

    void handle(Call call) throws IOException {
        JsonObject claims = Auth.token(store, call.header("x-auth-token"));
        String login = Call.str(claims, "sub");
        if (store.user(login) == null) {
            throw Call.refuse(401, "not a user token");
        }
        JsonObject source = store.dataSource("dataGenerics", call.requiredHeader("x-api-key"));
        if (source == null || !"SAFETY_ABROAD".equals(Call.str(source, "type"))) {
            throw Call.refuse(401, "bad api key");
        }
        JsonObject response = new JsonObject();
        response.addProperty("success", true);
        if (call.is("GET", "/api/v1/crise/authws")) {
            response.add("data", new JsonArray());
        } else if (call.is("GET", "/api/v1/crise/question")) {
            JsonObject crisis = Store.find(store.safety.getAsJsonArray("crises"), "idCrise", call.query.get("idCrise"));
            JsonObject question = crisis == null ? null : Store.find(crisis.getAsJsonArray("questions"), "idQuestion", call.query.get("idQuestion"));
            if (question == null) {
                throw Call.refuse(404, "no such question");
            }
            JsonObject view = question.deepCopy();
            view.add("idCrise", crisis.get("idCrise"));
            String language = call.query.getOrDefault("locale", "en");
            language = language.length() >= 2 ? language.substring(0, 2) : language;
            for (String field : new String[]{"title", "question"}) {
                JsonElement text = question.get(field);
                if (text != null && text.isJsonObject()) {
                    JsonObject byLanguage = text.getAsJsonObject();
                    view.add(field, byLanguage.has(language) ? byLanguage.get(language) : byLanguage.get("en"));
                }
            }
            response.add("data", view);
        } else if (call.is("POST", "/api/v1/crise/answer")) {
            JsonObject answer = call.json();
            JsonObject crisis = Store.find(store.safety.getAsJsonArray("crises"), "idCrise", Call.required(answer, "idCrise"));
            JsonObject question = crisis == null ? null : Store.find(crisis.getAsJsonArray("questions"), "idQuestion", Call.required(answer, "idQuestion"));
            if (question == null) {
                throw Call.refuse(404, "no such question");
            }
            JsonArray values = answer.getAsJsonArray("answer");
            if (values == null || values.size() == 0) {
                throw Call.refuse(400, "missing field answer");
            }
            for (JsonElement value : values) {
                if (Store.find(question.getAsJsonArray("enumAnswer"), "value", value.getAsString()) == null) {
                    throw Call.refuse(400, "not an answer of this question: " + value.getAsString());
                }
            }
            JsonObject stored = answer.deepCopy();
            stored.addProperty("login", login);
            stored.addProperty("date", System.currentTimeMillis());
            store.safety.getAsJsonArray("answers").add(stored);
            response.add("data", ok());
        } else if (call.is("POST", "/api/v1/mobile/updateSensors")) {
            JsonObject sensors = call.json();
            if (!sensors.has("battery") && !sensors.has("position")) {
                throw Call.refuse(400, "missing field battery or position");
            }
            sensors.addProperty("date", System.currentTimeMillis());
            store.safety.getAsJsonObject("sensors").add(login, sensors);
            response.add("data", ok());
        } else {
            throw Call.refuse(404, "no such path " + call.path);
        }
        call.send(200, response);
    }

    private static JsonObject ok() {
        JsonObject empty = new JsonObject();
        empty.addProperty("success", true);
        return empty;
    }
}
