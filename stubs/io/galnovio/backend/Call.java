/*
 * Stand-in for the maker's back-end (which can't be had here): one HTTP request to it, with the
 * helpers the handlers share to read what the app sends and to answer.
 */
package io.galnovio.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

final class Call {

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** A refused request: answered with this status and message. */
    static final class Refusal extends RuntimeException {
        final int status;

        Refusal(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One part of a multipart/form-data body. */
    static final class Part {
        final String name;
        final String filename;
        final byte[] data;

        Part(String name, String filename, byte[] data) {
            this.name = name;
            this.filename = filename;
            this.data = data;
        }

        String text() {
            return new String(data, StandardCharsets.UTF_8);
        }
    }

    final HttpExchange exchange;
    final String method;
    final String path;
    final Map<String, String> query = new LinkedHashMap<>();
    private byte[] body;
    private JsonElement json;

    Call(HttpExchange exchange) {
        this.exchange = exchange;
        this.method = exchange.getRequestMethod();
        this.path = exchange.getRequestURI().getPath();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = decode(eq < 0 ? pair : pair.substring(0, eq));
                String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
                // A repeated parameter (a list) keeps its values comma-separated.
                query.merge(key, value, (a, b) -> a + "," + b);
            }
        }
    }

    static Refusal refuse(int status, String message) {
        return new Refusal(status, message);
    }

    /** The path below the given prefix, e.g. "list" for /viewer/list under "/viewer/". */
    String sub(String prefix) {
        return path.length() > prefix.length() ? path.substring(prefix.length()) : "";
    }

    boolean is(String method, String path) {
        return this.method.equals(method) && this.path.equals(path);
    }

    String header(String name) {
        return exchange.getRequestHeaders().getFirst(name);
    }

    /** The value of an "Authorization: Scheme value" header, or null with another scheme. */
    String authorization(String scheme) {
        String value = header("Authorization");
        if (value == null || !value.regionMatches(true, 0, scheme + " ", 0, scheme.length() + 1)) {
            return null;
        }
        return value.substring(scheme.length() + 1).trim();
    }

    byte[] body() throws IOException {
        if (body == null) {
            body = exchange.getRequestBody().readAllBytes();
        }
        return body;
    }

    JsonElement jsonBody() throws IOException {
        if (json == null) {
            try {
                json = JsonParser.parseString(new String(body(), StandardCharsets.UTF_8));
            } catch (RuntimeException e) {
                throw refuse(400, "body is not JSON");
            }
        }
        return json;
    }

    JsonObject json() throws IOException {
        JsonElement element = jsonBody();
        if (!element.isJsonObject()) {
            throw refuse(400, "body must be a JSON object");
        }
        return element.getAsJsonObject();
    }

    JsonArray jsonArray() throws IOException {
        JsonElement element = jsonBody();
        if (!element.isJsonArray()) {
            throw refuse(400, "body must be a JSON array");
        }
        return element.getAsJsonArray();
    }

    /** The parts of a multipart/form-data body (or the fields of a url-encoded form), by name. */
    Map<String, Part> parts() throws IOException {
        Map<String, Part> parts = new LinkedHashMap<>();
        String type = header("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            for (String pair : new String(body(), StandardCharsets.UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    String name = decode(pair.substring(0, eq));
                    parts.put(name, new Part(name, null, decode(pair.substring(eq + 1)).getBytes(StandardCharsets.UTF_8)));
                }
            }
            return parts;
        }
        int at = type == null ? -1 : type.indexOf("boundary=");
        if (at < 0) {
            throw refuse(400, "multipart body expected");
        }
        byte[] delimiter = ("--" + type.substring(at + 9).replace("\"", "")).getBytes(StandardCharsets.ISO_8859_1);
        byte[] data = body();
        int start = indexOf(data, delimiter, 0);
        while (start >= 0) {
            int headersStart = start + delimiter.length + 2;
            int next = indexOf(data, delimiter, headersStart);
            if (next < 0 || headersStart >= data.length) {
                break;
            }
            int headersEnd = indexOf(data, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            String headers = new String(data, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            String name = attribute(headers, "name");
            byte[] content = java.util.Arrays.copyOfRange(data, headersEnd + 4, next - 2);
            if (name != null) {
                parts.put(name, new Part(name, attribute(headers, "filename"), content));
            }
            start = next;
        }
        return parts;
    }

    void send(int status, JsonElement body) throws IOException {
        send(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    void send(int status, String contentType, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        if (bytes.length > 0) {
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        }
        exchange.close();
    }

    /** An empty answer with this status. */
    void send(int status) throws IOException {
        send(status, "text/plain", new byte[0]);
    }

    // ---- reading fields of what was posted ----

    static String str(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    static Long num(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        if (e == null || e.isJsonNull() || (e.isJsonPrimitive() && e.getAsString().isEmpty())) {
            return null;
        }
        try {
            return e.getAsLong();
        } catch (RuntimeException ex) {
            throw refuse(400, field + " must be a number");
        }
    }

    static boolean bool(JsonObject o, String field) {
        JsonElement e = o == null ? null : o.get(field);
        return e != null && !e.isJsonNull() && e.getAsBoolean();
    }

    /** A field the request must carry: a missing or empty one is refused with 400. */
    static String required(JsonObject o, String field) {
        String value = str(o, field);
        if (value == null || value.isEmpty()) {
            throw refuse(400, "missing field " + field);
        }
        return value;
    }

    static long requiredNum(JsonObject o, String field) {
        Long value = num(o, field);
        if (value == null) {
            throw refuse(400, "missing field " + field);
        }
        return value;
    }

    String requiredHeader(String name) {
        String value = header(name);
        if (value == null || value.isEmpty()) {
            throw refuse(400, "missing header " + name);
        }
        return value;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static String attribute(String headers, String name) {
        int at = headers.indexOf(" " + name + "=\"");
        if (at < 0) {
            at = headers.indexOf(";" + name + "=\"");
        }
        if (at < 0) {
            return null;
        }
        int start = at + name.length() + 3;
        return headers.substring(start, headers.indexOf('"', start));
    }

    private static int indexOf(byte[] data, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= data.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (data[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }
}
