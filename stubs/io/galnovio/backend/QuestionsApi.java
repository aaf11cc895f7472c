/*
 * Stand-in for the maker's back-end (which can't be had here): the questions (survey) data server
 * that the app's QuestionsWS calls at the urlMS of its QUESTIONS data source. Headers: apiKey and
 * secretKey of the data source, Authorization "Galnovio <jwt>" of the logged-in user, locale and
 * getanswersevenifanswered (1: list questions the user already answered too).
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.io.IOException;

final class QuestionsApi {

    private final Store store;

    QuestionsApi(Store store) {
        this.store = store;
    }

    void handle(Call call) throws IOException {
        String apiKey = call.requiredHeader("apiKey");
        JsonObject source = store.dataSource("dataGenerics", apiKey);
        if (source == null || !"QUESTIONS".equals(Call.str(source, "type")) || !Call.str(source, "secretKey").equals(call.header("secretKey"))) {
            throw Call.refuse(401, "bad api key or secret key");
        }
        JsonObject claims = Auth.token(store, call.authorization("Galnovio"));
        if (!"user".equals(Call.str(claims, "kind"))) {
            throw Call.refuse(401, "login required");
        }
        String login = Call.str(claims, "sub");
        boolean evenIfAnswered = "1".equals(call.header("getanswersevenifanswered"));
        JsonArray questions = store.questions.getAsJsonArray("questions");
        String sub = call.sub("/api/questions");
        if (sub.isEmpty() && call.method.equals("GET")) {
            JsonArray list = new JsonArray();
            for (JsonElement e : questions) {
                JsonObject question = e.getAsJsonObject();
                if (apiKey.equals(Call.str(question, "apiKey")) && (evenIfAnswered || !answered(question, login))) {
                    list.add(view(question));
                }
            }
            call.send(200, list);
            return;
        }
        String[] parts = sub.substring(1).split("/");
        JsonObject question = Store.find(questions, "id", parts[0]);
        if (question == null || !apiKey.equals(Call.str(question, "apiKey"))) {
            throw Call.refuse(404, "no such question");
        }
        if (parts.length == 1 && call.method.equals("GET")) {
            call.send(200, view(question));
        } else if (parts.length == 2 && parts[1].equals("answers") && call.method.equals("POST")) {
            JsonArray answers = call.jsonArray();
            if (answers.size() == 0 && Call.bool(question, "mandatory")) {
                throw Call.refuse(400, "an answer is required");
            }
            if (question.get("numberOfAnswer").getAsInt() > 0 && answers.size() > question.get("numberOfAnswer").getAsInt()) {
                throw Call.refuse(400, "too many answers");
            }
            for (JsonElement answer : answers) {
                String value = Call.str(answer.getAsJsonObject(), "value");
                if (question.getAsJsonArray("enumAnswer").size() > 0 && Store.find(question.getAsJsonArray("enumAnswer"), "value", value) == null) {
                    throw Call.refuse(400, "not an answer of this question: " + value);
                }
            }
            JsonObject answer = new JsonObject();
            answer.addProperty("login", login);
            answer.add("values", answers);
            question.getAsJsonArray("answers").add(answer);
            question.addProperty("updatedAt", java.time.Instant.now().toString());
            call.send(200, answers);
        } else {
            throw Call.refuse(404, "no such path " + call.path);
        }
    }

    private static boolean answered(JsonObject question, String login) {
        return Store.find(question.getAsJsonArray("answers"), "login", login) != null;
    }

    /** A question as QuestionData reads it: the users who answered, not their answers. */
    private static JsonObject view(JsonObject question) {
        JsonObject view = question.deepCopy();
        JsonArray users = new JsonArray();
        for (JsonElement answer : view.getAsJsonArray("answers")) {
            users.add(answer.getAsJsonObject().get("login"));
        }
        view.remove("answers");
        view.add("users", users);
        return view;
    }
}
