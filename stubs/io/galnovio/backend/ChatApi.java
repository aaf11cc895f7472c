/*
 * Stand-in for the maker's back-end (which can't be had here): the chat micro-service that the
 * app's chat data sources point at (urlMS = this server). It speaks Socket.IO (the served
 * socket.io-server over engine.io-server, long polling through ServletBridge) on /socket.io/ and
 * answers the events the app's ChatConnection emits: "authentication" (the data source's API key
 * and the user's token), "requestRoomList", "addRoom" (acknowledged with the new room),
 * "postMessage", "notifyMessagesRead", "requestRoomUpdate", "startEditing" / "stopEditing". Rooms
 * and messages start from data/chat.json and keep what is posted; each member has a read mark, from
 * which the unread counts come. New messages and rooms go to every connection of their members.
 */
package io.galnovio.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import io.socket.engineio.server.EngineIoServer;
import io.socket.engineio.server.EngineIoServerOptions;
import io.socket.socketio.server.SocketIoNamespace;
import io.socket.socketio.server.SocketIoServer;
import io.socket.socketio.server.SocketIoSocket;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ChatApi {

    /** One Socket.IO connection and the user it authenticated as. */
    private final class Client {
        final SocketIoSocket socket;
        JsonObject user;
        String apiKey;

        Client(SocketIoSocket socket) {
            this.socket = socket;
        }

        long userId() {
            return user.get("id").getAsLong();
        }
    }

    private final Store store;
    private final JsonArray rooms;
    private final EngineIoServer engine;
    private final SocketIoNamespace namespace;

    ChatApi(Store store) throws IOException {
        this.store = store;
        rooms = store.load("chat.json").getAsJsonArray("rooms");
        EngineIoServerOptions options = EngineIoServerOptions.newFromDefault();
        options.setScheduledExecutorService(Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread thread = new Thread(runnable, "backend-stand-in-chat");
            thread.setDaemon(true);
            return thread;
        }));
        engine = new EngineIoServer(options);
        namespace = new SocketIoServer(engine).namespace("/");
        namespace.on("connection", args -> connected(new Client((SocketIoSocket) args[0])));
    }

    void handle(HttpExchange exchange) throws IOException {
        ServletBridge.serve(exchange, engine::handleRequest);
    }

    private void connected(Client client) {
        on(client, "authentication", false, (data, args) -> authenticate(client, data));
        on(client, "requestRoomList", true, (data, args) -> {
            JsonArray tags = data == null ? null : data.getAsJsonArray("tagFilter");
            JSONArray list = new JSONArray();
            for (JsonObject room : roomsOf(client)) {
                if (tags == null || tags.isEmpty() || anyTag(room, tags)) {
                    list.put(json(view(room, client.userId())));
                }
            }
            client.socket.send("roomList", list);
        });
        on(client, "addRoom", true, (data, args) -> addRoom(client, data, args));
        on(client, "postMessage", true, (data, args) -> postMessage(client, data));
        on(client, "notifyMessagesRead", true, (data, args) -> {
            JsonObject room = member(client, Call.str(data, "roomId"));
            room.getAsJsonObject("read").addProperty(String.valueOf(client.userId()), System.currentTimeMillis());
        });
        on(client, "requestRoomUpdate", true, (data, args) -> {
            JsonObject room = member(client, Call.str(data, "roomId"));
            String since = Call.str(data, "since");
            JsonArray messages = new JsonArray();
            boolean after = since == null || Store.find(room.getAsJsonArray("messages"), "id", since) == null;
            for (JsonElement m : room.getAsJsonArray("messages")) {
                if (after) {
                    messages.add(message(room, m.getAsJsonObject()));
                }
                after |= m.getAsJsonObject().get("id").getAsString().equals(since);
            }
            JsonObject update = new JsonObject();
            update.addProperty("roomId", Call.str(room, "id"));
            update.add("messages", messages);
            client.socket.send("roomUpdated", json(update));
        });
        on(client, "startEditing", true, (data, args) -> editing(client, args, "userStartEditing"));
        on(client, "stopEditing", true, (data, args) -> editing(client, args, "userStopEditing"));
    }

    private interface Event {
        void handle(JsonObject data, Object[] args);
    }

    /** Listens to an event; with authenticated, a connection that has not authenticated is refused. */
    private void on(Client client, String name, boolean authenticated, Event event) {
        client.socket.on(name, args -> {
            synchronized (rooms) {
                try {
                    if (authenticated && client.user == null) {
                        throw Call.refuse(401, "not authenticated");
                    }
                    Object first = args.length > 0 ? args[0] : null;
                    JsonObject data = first instanceof JSONObject ? JsonParser.parseString(first.toString()).getAsJsonObject() : null;
                    event.handle(data, args);
                } catch (Call.Refusal refusal) {
                    JsonObject error = new JsonObject();
                    error.addProperty("code", refusal.status);
                    error.addProperty("message", refusal.getMessage());
                    client.socket.send("chatError", json(error));
                }
            }
        });
    }

    private void authenticate(Client client, JsonObject data) {
        String apiKey = data == null ? null : Call.str(data, "apikey");
        JsonObject source = store.dataSource("dataChats", apiKey);
        JsonObject claims = data == null ? null : store.tokens.verify(Call.str(data, "token"));
        JsonObject user = claims != null && "user".equals(Call.str(claims, "kind")) ? store.user(Call.str(claims, "sub")) : null;
        String connectorId = data == null ? null : Call.str(data, "connectorId");
        String reason = source == null ? "unknown api key" : user == null ? "invalid token"
                : connectorId != null && !connectorId.equals(Call.str(source, "id")) ? "api key of another connector" : null;
        if (reason != null) {
            JsonObject refusal = new JsonObject();
            refusal.addProperty("message", reason);
            client.socket.send("unauthorized", json(refusal));
            return;
        }
        client.user = user;
        client.apiKey = apiKey;
        client.socket.joinRoom(userRoom(client.userId()));
        client.socket.send("authenticated", json(from(client.userId())));
    }

    private void addRoom(Client client, JsonObject data, Object[] args) {
        JsonArray members = new JsonArray();
        members.add(client.userId());
        JsonArray ids = data == null ? null : data.getAsJsonArray("externalUserIds");
        if (ids == null || ids.isEmpty()) {
            throw Call.refuse(400, "externalUserIds required");
        }
        for (JsonElement id : ids) {
            if (store.userById(id.getAsLong()) == null) {
                throw Call.refuse(404, "unknown user " + id);
            }
            if (!members.contains(id)) {
                members.add(id.getAsLong());
            }
        }
        JsonObject room = new JsonObject();
        room.addProperty("id", "room-" + (rooms.size() + 1));
        room.addProperty("apiKey", client.apiKey);
        room.addProperty("title", Call.str(data, "title"));
        room.addProperty("position", 0);
        room.addProperty("disableReply", false);
        room.add("members", members);
        room.add("tags", new JsonArray());
        room.add("read", new JsonObject());
        room.add("messages", new JsonArray());
        room.addProperty("created", System.currentTimeMillis());
        rooms.add(room);
        for (JsonElement member : members) {
            if (member.getAsLong() != client.userId()) {
                namespace.broadcast(userRoom(member.getAsLong()), "newRoom", json(view(room, member.getAsLong())));
            }
        }
        if (args.length > 0 && args[args.length - 1] instanceof SocketIoSocket.ReceivedByLocalAcknowledgementCallback) {
            JsonObject created = new JsonObject();
            created.add("room", view(room, client.userId()));
            ((SocketIoSocket.ReceivedByLocalAcknowledgementCallback) args[args.length - 1]).sendAcknowledgement(json(created));
        }
    }

    private void postMessage(Client client, JsonObject data) {
        JsonObject room = member(client, Call.str(data, "roomId"));
        if (Call.bool(room, "disableReply")) {
            throw Call.refuse(403, "replies are disabled in this room");
        }
        JsonObject i18n = data.getAsJsonObject("i18n");
        JsonArray translations = i18n == null ? null : i18n.getAsJsonArray("translations");
        if (translations == null || translations.isEmpty()) {
            throw Call.refuse(400, "i18n.translations required");
        }
        long now = System.currentTimeMillis();
        JsonObject stored = new JsonObject();
        stored.addProperty("id", Call.str(room, "id") + "-" + (room.getAsJsonArray("messages").size() + 1));
        stored.addProperty("from", client.userId());
        stored.addProperty("type", Call.str(i18n, "type"));
        stored.addProperty("message", Call.required(translations.get(0).getAsJsonObject(), "translation"));
        stored.addProperty("timestamp", now);
        room.getAsJsonArray("messages").add(stored);
        room.getAsJsonObject("read").addProperty(String.valueOf(client.userId()), now);
        JSONObject sent = json(message(room, stored));
        for (JsonElement member : room.getAsJsonArray("members")) {
            namespace.broadcast(userRoom(member.getAsLong()), "newMessage", sent);
        }
    }

    private void editing(Client client, Object[] args, String event) {
        String roomId = args.length > 0 ? String.valueOf(args[0]).replaceAll("^\\{|\\}$", "") : null;
        JsonObject room = member(client, roomId);
        JsonObject who = from(client.userId());
        who.addProperty("roomId", roomId);
        for (JsonElement member : room.getAsJsonArray("members")) {
            if (member.getAsLong() != client.userId()) {
                namespace.broadcast(userRoom(member.getAsLong()), event, json(who));
            }
        }
    }

    // ---- rooms as the app reads them ----

    private List<JsonObject> roomsOf(Client client) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : rooms) {
            JsonObject room = e.getAsJsonObject();
            if (client.apiKey.equals(Call.str(room, "apiKey")) && room.getAsJsonArray("members").contains(new JsonPrimitive(client.userId()))) {
                list.add(room);
            }
        }
        return list;
    }

    private JsonObject member(Client client, String roomId) {
        for (JsonObject room : roomsOf(client)) {
            if (Call.str(room, "id").equals(roomId)) {
                return room;
            }
        }
        throw Call.refuse(404, "no room " + roomId + " for this user");
    }

    private static boolean anyTag(JsonObject room, JsonArray tags) {
        for (JsonElement tag : tags) {
            if (room.getAsJsonArray("tags").contains(tag)) {
                return true;
            }
        }
        return false;
    }

    /** The room for one member: its name (the title, else the other members), last message and unread count. */
    private JsonObject view(JsonObject room, long userId) {
        JsonArray messages = room.getAsJsonArray("messages");
        JsonElement read = room.getAsJsonObject("read").get(String.valueOf(userId));
        long lastRead = read == null ? 0 : read.getAsLong();
        int unread = 0;
        for (JsonElement m : messages) {
            JsonObject message = m.getAsJsonObject();
            if (message.get("from").getAsLong() != userId && message.get("timestamp").getAsLong() > lastRead) {
                unread++;
            }
        }
        String name = Call.str(room, "title");
        if (name == null || name.isEmpty()) {
            List<String> others = new ArrayList<>();
            for (JsonElement member : room.getAsJsonArray("members")) {
                if (member.getAsLong() != userId) {
                    others.add(Call.str(from(member.getAsLong()), "displayName"));
                }
            }
            name = String.join(", ", others);
        }
        JsonObject view = new JsonObject();
        view.addProperty("roomId", Call.str(room, "id"));
        view.addProperty("roomName", name);
        if (Call.str(room, "photoUrl") != null) {
            view.addProperty("photoUrl", Call.str(room, "photoUrl"));
        }
        view.addProperty("position", Call.num(room, "position"));
        view.addProperty("disableReply", Call.bool(room, "disableReply"));
        view.addProperty("unreadCount", unread);
        // The member's read mark, 0 when never read: the app reads it with the last timestamp.
        view.addProperty("lastReadTimestamp", lastRead);
        if (!messages.isEmpty()) {
            JsonObject last = messages.get(messages.size() - 1).getAsJsonObject();
            view.addProperty("lastId", Call.str(last, "id"));
            view.addProperty("lastTimestamp", last.get("timestamp").getAsLong());
        } else if (room.has("created")) {
            view.addProperty("lastTimestamp", room.get("created").getAsLong());
        }
        return view;
    }

    private JsonObject message(JsonObject room, JsonObject stored) {
        JsonObject message = new JsonObject();
        message.addProperty("id", Call.str(stored, "id"));
        message.addProperty("roomId", Call.str(room, "id"));
        message.addProperty("message", Call.str(stored, "message"));
        message.addProperty("type", Call.str(stored, "type"));
        message.addProperty("timestamp", stored.get("timestamp").getAsLong());
        message.add("from", from(stored.get("from").getAsLong()));
        return message;
    }

    private JsonObject from(long userId) {
        JsonObject user = store.userById(userId);
        JsonObject from = new JsonObject();
        from.addProperty("externalId", String.valueOf(userId));
        from.addProperty("displayName", user == null ? String.valueOf(userId) : Call.str(user, "firstname") + " " + Call.str(user, "lastname"));
        return from;
    }

    private static String userRoom(long userId) {
        return "user-" + userId;
    }

    private static JSONObject json(JsonObject object) {
        try {
            return new JSONObject(object.toString());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
