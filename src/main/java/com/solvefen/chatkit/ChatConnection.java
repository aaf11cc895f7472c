/*
 * Keeps one socket.io session to a chat server and turns server events into local storage writes
 * and callback calls. The constructor starts a thread that runs reconnect. reconnect builds the
 * socket, registers every event listener, and then makes a blocking request for a session cookie.
 * Only when a cookie comes back does it add a Cookie header to each transport and connect. After a
 * connect the client emits "authentication"; "authenticated" leads to the allowed message types
 * and a room-list request. Room lists and messages are parsed, saved through ChatProvider, image
 * messages are turned into local files, and the results go to ICallbackChat. close and the connect
 * step take the same lock on this.
 */
package com.solvefen.chatkit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Base64;
import android.util.Pair;

import com.solvefen.chatkit.network.ChatProvider;
import com.solvefen.chatkit.network.EventChat;
import com.solvefen.chatkit.network.model.ChatImage;
import com.solvefen.chatkit.network.model.ChatMessage;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.solvefen.chatkit.network.model.ChatUser;
import com.solvefen.chatkit.utils.SessionCookie;
import com.galnovio.dataprovider.ImageProvider;
import com.galnovio.utils.Log;
import com.galnovio.utils.NetUtils;
import com.galnovio.utils.TextUtils;
import com.galnovio.utils.datatype.OSTypeEnum;

import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;
import io.socket.engineio.client.Transport;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Connection sur un chat.
 */
public class ChatConnection {

    private static final String LOG_TAG = ChatConnection.class.getSimpleName();

    /**
     * A message whose text starts with this prefix carries a base64 image; preloadImage strips the
     * prefix and writes the decoded bytes to a file.
     */
    public static final String patternB64 = "imageB64://";

    private final Context mContext;
    private Socket socket;
    /**
     * Set to true in the constructor and cleared by onConnect or onDisconnect.
     */
    private boolean connecting = false;
    private boolean connected = false;
    /**
     * Set only by close. reconnect checks it under the same lock before it connects, so a socket
     * is never connected after close has run.
     */
    private boolean closed = false;
    private ICallbackChat mCallback;
    private ChatConfig mConfig;
    private long mUserId;
    private String mToken;
    private long mAppId;
    /**
     * Sent as the room-list tag filter once the server confirms authentication.
     */
    private List<String> mTags;

    /**
     * Returns at once. The socket setup runs on its own thread because reconnect waits for a
     * network request for the session cookie.
     */
    public ChatConnection(Context context, long userId, ChatConfig config, String token, long appId, List<String> tags, ICallbackChat callback) {
        Log.d(false, LOG_TAG, "connect : " + config.urlMs + " idDs=" + config.id + " apiKey=" + config.apiKey);

        mContext = context;
        mConfig = config;
        mUserId = userId;
        mCallback = callback;
        mToken = token;
        mAppId = appId;
        connecting = true;
        connected = false;
        mTags = tags;

        Thread reconnectThread = new Thread() {
            public void run() {
                reconnect();
            }
        };
        reconnectThread.start();

    }

    public ChatConfig getConfig() {
        return mConfig;
    }

    /**
     * Rafraichi la connection.
     */
    public void reconnect() {

        // 1 creation du socket
        Log.d(false, LOG_TAG, "reconnect : " + mConfig.apiKey + " idDs=" + mConfig.id);

        // Se connecter
        IO.Options opts = new IO.Options();

        // With forceNew false, the socket.io client can share a manager with other sockets to the
        // same host. With reconnection true, the client retries on its own after a drop.
        opts.forceNew = false;
        opts.reconnection = true;


        final String urlMs = mConfig.urlMs;
        final String apiKey = mConfig.apiKey;
        // If the url is malformed, the error goes to the callback and the reconnection stops there.
        try {
            // Only creates the socket. The connection is opened later with socket.connect, after
            // the listeners and headers are in place.
            socket = IO.socket(urlMs, opts);
        } catch (URISyntaxException e) {
            Log.e(LOG_TAG, "error on connection : " + e.getMessage());
            e.printStackTrace();
            mCallback.error("Init failed " + e.getMessage());
            return;
        }

        // Subscribe to socket CHatEvent

        subscribeAllEvents(apiKey);

        // recuperer eventuellement un cookie de session.
        SessionCookie sessionCookie = new SessionCookie();

        // on attent synchroniquement la reponse avec le cookie. sinon on ne pourra pas connecter.
        List<String> cookieJSession = null;
        try {
            // The current time is appended as a query value so each request URL is different. This
            // call blocks the reconnect thread until the response arrives or fails.
            cookieJSession = sessionCookie.retrieveSessionId(urlMs + "?text=" + System.currentTimeMillis());
        } catch (IOException e) {
            // After this failure the cookie list stays null, and the else branch below gives up
            // without connecting.
            Log.e(LOG_TAG, "Erreur récupération cookie pour le chat " + e.getMessage());
            e.printStackTrace();
        }


        // Ajout de la session sur le header (s'il y en a une)

        if (cookieJSession != null && cookieJSession.size() > 0) {

            final List<String> finalCookieJSession = cookieJSession;

            // The manager emits "transport" for each transport it opens, so the headers are added
            // on every transport, not only the first one.
            socket.io().on("transport", new Emitter.Listener() {
                @Override
                public void call(Object... objects) {
                    Transport transport = (Transport) objects[0];

                    transport.on(Transport.EVENT_REQUEST_HEADERS, new Emitter.Listener() {
                        @Override
                        public void call(Object... objects) {
                            // modify request headers
                            Map<String, List<String>> mapHeaders = (Map<String, List<String>>) objects[0];

                            // Builds a new list for each request, so the captured cookie list is
                            // never changed. The header holds every session cookie plus a cookie
                            // such as "locale=en" taken from the device language.
                            List<String> listChat = new ArrayList<>();
                            listChat.addAll(finalCookieJSession);
                            listChat.add("locale=" + Locale.getDefault().getLanguage());
                            mapHeaders.put("Cookie", listChat);
                        }
                    });

                    // A transport connect error runs the whole sequence again through reconnect:
                    // it builds a new socket, registers the listeners, fetches a new cookie and
                    // assigns the socket field again.
                    transport.on("connect_error", new Emitter.Listener() {
                        @Override
                        public void call(Object... objects) {
                            reconnect();
                        }
                    });

                    transport.on("responseHeaders", new Emitter.Listener() {
                        @Override
                        public void call(Object... objects) {
                            // access response headers
                            Map<String, List<String>> mapHeadersResult = (Map<String, List<String>>) objects[0];
                        }
                    });
                }
            });

            // 2 connect

            synchronized (this) {
                // If close ran before this point, the socket is never connected. If close runs
                // after it, close closes this socket.
                if (!closed) {
                    socket.connect();
                }
            }

        } else {
            // Without a cookie the method ends here. Nothing is connected and the callback's error
            // method is not called.
            Log.e(LOG_TAG, "Erreur récupération cookie pour le chat, abandon de la connection");
        }

    }

    public long getUserId() {
        return mUserId;
    }

    public void setUserId(long userId) {
        mUserId = userId;
    }

    public long getAppId() {
        return mAppId;
    }

    public void setAppId(long appId) {
        mAppId = appId;
    }

    public String getToken() {
        return mToken;
    }

    public void setToken(String token) {
        mToken = token;
    }

    /**
     * socket can still be null when close runs before reconnect has created it. In that case the
     * closed flag alone stops the later connect.
     */
    public void close() {
        Log.d(false, LOG_TAG, "Fermer les connections chats");
        synchronized (this) {
            closed = true;
            if (socket != null) {
                socket.close();
            }
        }
    }

    public boolean isConnecting() {
        return connecting;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Called before socket.connect, so the connect event and every event after it reach these
     * listeners.
     */
    private void subscribeAllEvents(final String apiKey) {

        // --- Message socket

        socket.on("connect_error", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(LOG_TAG, "receive : connect_error");
            }
        });


        /*
        roomList
        seems Sent on connection (authenticated)=	List<Room>(roomId, roomName, true, 0, lastId)
        */
        socket.on("roomList", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(false, LOG_TAG, "receive : roomList apikey=" + apiKey);
                // Gets null when the event has no arguments. That null is still passed to
                // storeRoom and to the ROOM_LIST_RECEIVED event.
                List<ChatRoom> listRoom = parseResultRoomList(args);
                if (listRoom != null) {
                    for (ChatRoom room : listRoom) {
                        Log.d(false, LOG_TAG, " roomList --> roomId=" + room.getId() + " name=" + room.getDialogName("" + mUserId) + " isManaged=" + room.isManaged());
                    }
                }

                //sauver la list en local
                ChatProvider.getInstance().storeRoom(mConfig, listRoom);

                onUpdateSubscribedRooms(listRoom);
            }
        });

        socket.on(Socket.EVENT_CONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                Log.d(false, LOG_TAG, "receive : connect apikey=" + apiKey + " idDs=" + mConfig.id);
                // Connecting triggers authentication. The server's reply arrives as
                // "authenticated" or "unauthorized".
                onConnect(apiKey);
            }
        });
        socket.on(Socket.EVENT_DISCONNECT, new Emitter.Listener() {
            @Override
            public void call(Object... arg0) {
                Log.d(false, LOG_TAG, "receive : disconnect = " + arg0);
                onDisconnect();
            }
        });

        /*
        roomUpdated	[ {Message} ]
        seems Sent at roomSubscription, roomUnSubscription and subscribed room history.
        */
        socket.on("roomUpdated", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The parser returns null on bad JSON or no arguments, and the event is then
                // ignored.
                Pair<String, List<ChatMessage>> resultRoomMessages = parseResultRoomUpdated(args);
                if (resultRoomMessages == null) {
                    return;
                }
                Log.d(false, LOG_TAG, "receive : roomUpdated " + resultRoomMessages.first + " nbMessage=" + resultRoomMessages.second.size() + " idDs=" + mConfig.id + " apikey=" + apiKey);
                // Passes the config id and API key with the room id, so one callback can tell
                // several connections apart.
                mCallback.onUpdateRoom(mConfig.id, mConfig.apiKey, resultRoomMessages.first, resultRoomMessages.second);
            }
        });

        /*
        Sent for each new message, also to the sender to confirm that the message has been processed and must be displayed.
        */
        socket.on("newMessage", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                // The result is null on bad JSON or no arguments, and the event is then ignored.
                Pair<String, ChatMessage> resultNewMessage = parseResultNewMessage(args);
                if (resultNewMessage == null) {
                    return;
                }
                Log.d(false, LOG_TAG, "receive : newMessage " + resultNewMessage.second + " apikey=" + apiKey + " idDs=" + mConfig.id);
                mCallback.onNewMessage(mConfig.id, mConfig.apiKey, resultNewMessage.first, resultNewMessage.second);
            }
        });
        socket.on("chatError", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(LOG_TAG, "receive: chatError " + args);
                final JSONObject obj;
                if (args != null && args.length > 0) {
                    obj = (JSONObject) args[0];
                    Log.d(LOG_TAG, "receive: chatError obj=" + obj);

                }
            }
        });

        socket.on("userInfo", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(false, LOG_TAG, "receive : userInfo " + args);
                ChatUser user = null;
                onUserInfoReceived(user);

            }
        });

        /*
        Sent by a editor to signal that a edit is happening.
        */
        socket.on("userStartEditing", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(false, LOG_TAG, "receive : userStartEditing");
                long roomId = -1;
                long userId = -1;
                onUserStartEditingReceived(roomId, userId);

            }
        });

        /*
        Sent by a editor to signal that a edit has stopped.
        */
        socket.on("userStopEditing", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(false, LOG_TAG, "receive : userStopEditing");
                long roomId = -1;
                long userId = -1;
                onUserStopEditingReceived(roomId, userId);
            }
        });

        /*
        Confirms to the sender that the server authenticated data of "authentication" event.
        */
        socket.on("authenticated", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                Log.d(false, LOG_TAG, "receive : authenticated " + args + " apikey=" + apiKey);
                onAuthenticated();
            }
        });

        // The payload is optional. onUnauthorized closes the socket and fires UNAUTHORIZED, and
        // then the connection flags are cleared.
        socket.on("unauthorized", new Emitter.Listener() {
            @Override
            public void call(Object... args) {
                JSONObject obj = null;
                if (args != null && args.length > 0) {
                    obj = (JSONObject) args[0];
                }
                onUnauthorized(obj);
                onDisconnect();
            }
        });

    }

    /**
     * Copies the tags into a String[] so that emit writes them as a JSON array. For example, tags
     * a and b give {"tagFilter":["a","b"]}. With null or empty tags the value is null, which
     * org.json's put treats as removing the key, so an empty object is sent.
     */
    public void requestListRoom(List<String> tab) {
        // donc on s'abonne
        Log.d(false, LOG_TAG, "requestListRoom idDs=" + mConfig.id);
        List<Pair<String, Object>> listParams = new ArrayList<>();
        String result[] = null;
        if (tab != null && tab.size() > 0) {
            result = new String[tab.size()];
            for (int i = 0; i < tab.size(); i++) {
                result[i] = tab.get(i);
                Log.e(false, LOG_TAG, "requestListRoom tagn°" + i + " : " + tab.get(i));
            }
        }

        listParams.add(new Pair<String, Object>("tagFilter", result));
        emit("requestRoomList", listParams);
    }

    /**
     * Ceci doit etre envoyer si on tappe dans le clavier pour montrer que quelqu'un ecrit.
     *
     * @param channelId
     */
    public void sendStartEditing(String channelId) {
        // emitStr wraps the value in braces, so channel 42 is sent as the string "{42}". A null id
        // sends the event with no data.
        emitStr("startEditing", channelId);
    }

    /**
     * juste avant d'envoyer le message.
     *
     * @param channelId
     */
    public void sendStopEditing(String channelId) {
        // The empty-string concatenation turns a null id into "null", so this event always carries
        // a payload, unlike sendStartEditing.
        emitStr("stopEditing", "" + channelId);
    }

    public void sendMessage(String channelId, CharSequence message, String translation) {
        List<Pair<String, Object>> nvxParam = new ArrayList<>();

        nvxParam.add(new Pair<String, Object>("roomId", channelId));

        JSONObject i18n = null;
        // the message text is quoted so that quotes or backslashes in it keep the JSON valid
        String stri18n = "{type: \"TEXT\", translations: [{locale: {code: \"" + Locale.getDefault().getLanguage() + "\"}, translation: " + JSONObject.quote(String.valueOf(message)) + "}]}";
        try {
            // If parsing fails, i18n stays null, put removes the key, and only roomId is sent.
            i18n = new JSONObject(stri18n);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        nvxParam.add(new Pair<String, Object>("i18n", i18n));

        emit("postMessage", nvxParam);
    }

    // --------------- private----------------

    private void onDisconnect() {
        Log.d(false, LOG_TAG, "onDisconnect");
        connecting = false;
        connected = false;
    }

    /**
     * The server authenticates this device with the API key, the device UUID, the OS type and the
     * stored token.
     */
    private void onConnect(final String apiKey) {
        Log.d(false, LOG_TAG, "onConnect idDs=" + mConfig.id);
        connecting = false;
        connected = true;

        List<Pair<String, Object>> nvxParam = new ArrayList<>();
        nvxParam.add(new Pair<String, Object>("apikey", apiKey));
        nvxParam.add(new Pair<String, Object>("deviceId", NetUtils.getUUID(mContext)));
        nvxParam.add(new Pair<String, Object>("deviceType", OSTypeEnum.ANDROID));
        nvxParam.add(new Pair<String, Object>("token", mToken));

        emit("authentication", nvxParam);
    }

    /**
     * Without a last message id the "since" key is left out, so the server picks its own starting
     * point.
     */
    public void updateRoom(String roomId, String lastMessageId) {
        Log.d(false, LOG_TAG, "requestRoomUpdate : roomId=" + roomId + " lastId=" + lastMessageId);
        List<Pair<String, Object>> listParams = new ArrayList<>();
        listParams.add(new Pair<String, Object>("roomId", roomId));
        //The optional "since" param should contain a messageId reference
        if (TextUtils.isNotEmpty(lastMessageId)) {
            listParams.add(new Pair<String, Object>("since", lastMessageId));
        }
        emit("requestRoomUpdate", listParams);
    }

    private void onUnauthorized(JSONObject o) {
        Log.d(LOG_TAG, "onUnauthorized " + (o == null ? "no obj" : o.toString()));

        EventChat ec = new EventChat();
        ec.idDs = mConfig.id;
        ec.eventType = "UNAUTHORIZED";
        ec.apiKey = mConfig.apiKey;
        fireChange(ec);
        // Closes the socket directly without taking the lock; the closed flag is not set here.
        socket.close();
    }

    /**
     * Runs in this order: the AUTHENTIFIED event goes to the callback, the allowed message types
     * are declared, and then rooms are requested with the stored tags.
     */
    private void onAuthenticated() {
        Log.d(false, LOG_TAG, "onAuthenticated idDs=" + mConfig.id);
        EventChat ec = new EventChat();
        ec.idDs = mConfig.id;
        ec.eventType = "AUTHENTIFIED";
        ec.apiKey = mConfig.apiKey;
        fireChange(ec);

        emitTab("allowMessageType", new String[]{"Text", "Image", "Video", "Url", "Sound", "File"});

        // dans ce cas on peut faire loadListRoom demander les loadRoom.
        requestListRoom(mTags);
    }

    private void onUpdateSubscribedRooms(List<ChatRoom> listRoom) {

        EventChat ec = new EventChat();
        ec.idDs = mConfig.id;
        ec.apiKey = mConfig.apiKey;
        ec.eventType = "ROOM_LIST_RECEIVED";
        ec.listRoom = listRoom;
        fireChange(ec);

    }

    public void fireChange(EventChat ev) {
        mCallback.fireChange(ev);
    }

    /**
     * Builds a log string such as [{roomId:5},{since:7},]. A null list gives an empty string.
     */
    private static String debugData(List<Pair<String, Object>> listParams) {
        String result = "";
        if (listParams != null) {
            result += "[";
            for (Pair<String, Object> pair : listParams) {
                result += "{" + pair.first + ":" + pair.second + "},";
            }
            result += "]";
        }
        return result;
    }

    /**
     * A non-empty list becomes one JSON object keyed by the pair names. Array values must be
     * object arrays with non-null elements, because each element is written with toString. A null
     * value removes its key.
     */
    private void emit(String nameEvent, List<Pair<String, Object>> listParams) {
        Log.d(false, LOG_TAG, "emit : " + nameEvent + " data=" + debugData(listParams));
        if (listParams != null && listParams.size() > 0) {
            JSONObject obj = new JSONObject();
            try {
                for (Pair<String, Object> param : listParams) {
                    if (param.second != null && param.second.getClass().isArray()) {
                        Object[] arrays = (Object[]) param.second;
                        JSONArray array = new JSONArray();
                        for (Object str : arrays) {
                            array.put(str.toString());
                        }
                        obj.put(param.first, array);
                    } else {
                        obj.put(param.first, param.second);
                    }
                }
            } catch (JSONException e) {
                Log.e(LOG_TAG, "JSONException = " + e.getMessage());
                e.printStackTrace();
            }
            Log.d(false, LOG_TAG, "2emit : " + nameEvent + " data=" + obj);
            socket.emit(nameEvent, obj);
        } else {
            // A null or empty list sends the event with no payload.
            socket.emit(nameEvent);
        }
    }

    /**
     * Sends the strings as a JSON array; a null or empty array sends the event with no payload.
     */
    private void emitTab(String nameEvent, String[] tab) {
        Log.d(false, LOG_TAG, "emitStr : " + nameEvent + " data=" + tab);
        if (tab != null && tab.length > 0) {
            JSONArray array = new JSONArray();
            for (String str : tab) {
                array.put(str);
            }
            socket.emit(nameEvent, array);
        } else {
            socket.emit(nameEvent);
        }
    }

    private void emitStr(String nameEvent, String data) {
        Log.d(false, LOG_TAG, "emitStr : " + nameEvent + " data=" + data);
        if (data != null) {
            socket.emit(nameEvent, "{" + data + "}");
        } else {
            socket.emit(nameEvent);
        }
    }

    /**
     * Each room needs roomId, roomName, lastId and isOneToOne, and a one-to-one room also needs
     * user1 and user2. A room that fails one of these is skipped and the rest are kept. "position"
     * defaults to 0 and "disableReply" to false. With no arguments the result is null; an empty
     * array gives an empty list.
     */
    private List<ChatRoom> parseResultRoomList(Object... params) {
        List<ChatRoom> listRooms = null;
        if (params != null && params.length > 0) {
            JSONArray dataRooms = (JSONArray) params[0];
            Log.d(false, LOG_TAG, "receive : roomList List= " + dataRooms);
            listRooms = new ArrayList<>();
            for (int i = 0; i < dataRooms.length(); i++) {
                JSONObject dataRoom;
                try {
                    dataRoom = dataRooms.getJSONObject(i);
                    String roomId = dataRoom.getString("roomId");
                    String roomName = dataRoom.getString("roomName");
                    String lastMessageId = dataRoom.getString("lastId");
                    int minimumUserLevel = 0;
                    if (dataRoom.has("position")) {
                        minimumUserLevel = dataRoom.getInt("position");
                    }

                    boolean isOneToOne = dataRoom.getBoolean("isOneToOne");

                    boolean disableReply = false;
                    if (dataRoom.has("disableReply")) {
                        disableReply = dataRoom.getBoolean("disableReply");
                    }

                    ChatRoom room = new ChatRoom(roomId, roomName, null, minimumUserLevel, null, lastMessageId, 0, 0);
                    room.setOneToOne(isOneToOne);
                    room.setDisableReply(disableReply);

                    if (isOneToOne) {
                        JSONObject sub1 = dataRoom.getJSONObject("user1");
                        JSONObject sub2 = dataRoom.getJSONObject("user2");

                        // parseUser returns null for a user with a missing field, so a one-to-one
                        // room can still be added with a null user.
                        ChatUser user1 = parseUser(sub1);
                        ChatUser user2 = parseUser(sub2);
                        room.setUser1(user1);
                        room.setUser2(user2);

                    }

                    listRooms.add(room);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return listRooms;
    }

    /**
     * Reads "id" only so that a user without one is rejected. The ChatUser is built from
     * externalId and displayName, and the result is null when any of the three fields is missing.
     */
    private ChatUser parseUser(JSONObject user) {
        ChatUser result = null;
        try {
            user.getString("id");
            String userDisplayName = user.getString("displayName");
            String externalId = user.getString("externalId");

            result = new ChatUser(externalId, userDisplayName);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * @param params
     */
    private Pair<String, List<ChatMessage>> parseResultRoomUpdated(Object... params) {
        Log.d(false, LOG_TAG, "parseResultRoomUpdated");
        if (params != null && params.length > 0) {
            JSONObject jsonObj = (JSONObject) params[0];
            try {
                String roomId = jsonObj.getString("roomId");
                JSONArray jsonArray = jsonObj.getJSONArray("messages");
                List<ChatMessage> listMessage = new ArrayList<>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonMessage = jsonArray.getJSONObject(i);
                    String messageId = jsonMessage.getString("id");
                    String messageContent = jsonMessage.getString("message");
                    long timestamp = jsonMessage.getLong("timestamp");

                    JSONObject subJsonMessageUser = jsonMessage.getJSONObject("from");
                    // Read only so that a sender without an id makes the batch fail.
                    subJsonMessageUser.getString("id");
                    String externalId = subJsonMessageUser.getString("externalId");
                    String fromDisplayName = subJsonMessageUser.getString("displayName");
                    ChatMessage msg = new ChatMessage(messageId, new ChatUser(externalId, fromDisplayName), messageContent, new Date(timestamp));
                    msg.setRoomId(roomId);
                    listMessage.add(msg);

                }

                ChatProvider.getInstance().storeMessage(mConfig, listMessage);

                preloadImage(listMessage);

                return new Pair<>(roomId, listMessage);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Unlike room history, displayName is optional here and defaults to "". The message is marked
     * unread and stored before images are preloaded. A missing required key gives null.
     */
    private Pair<String, ChatMessage> parseResultNewMessage(Object... params) {
        Log.d(false, LOG_TAG, "parseResultNewMessage");
        if (params != null && params.length > 0) {
            JSONObject jsonObj = (JSONObject) params[0];
            try {
                String roomId = jsonObj.getString("roomId");
                String messageId = jsonObj.getString("id");
                String messageContent = jsonObj.getString("message");
                long timestamp = jsonObj.getLong("timestamp");
                JSONObject subJson = jsonObj.getJSONObject("from");
                String externalId = subJson.getString("externalId");
                String displayName = subJson.has("displayName") ? subJson.getString("displayName") : "";

                ChatMessage msg = new ChatMessage(messageId, new ChatUser(externalId, displayName), messageContent, new Date(timestamp));
                msg.setRoomId(roomId);
                msg.setUnread(true);
                ChatProvider.getInstance().storeMessage(mConfig, msg);

                preloadImage(msg);

                return new Pair<>(roomId, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Si le message contient une image (base64 ou gif distant), on la stocke en fichier local
     * et on met a jour le message avec le chemin de l'image.
     *
     * @param msg
     */
    private void preloadImage(ChatMessage msg) {
        Log.d(false, LOG_TAG, "preloadImage : " + msg);
        // Only messages without an image URL are processed. The inline base64 prefix is checked
        // first, then a gif link.
        if (msg.getImageUrl() == null || msg.getImageUrl().trim().equals("")) {
            if (msg.getText() != null && msg.getText().startsWith(patternB64)) {
                String s = msg.getText().substring(patternB64.length());
                try {
                    // name file bidon
                    final String nameTempFile = "chat_img_" + System.currentTimeMillis() + ".jpg";
                    // Base64.decode throws IllegalArgumentException on bad input, and that
                    // exception is caught below.
                    byte[] decode = Base64.decode(s, Base64.NO_WRAP);
                    BitmapFactory.Options bounds = new BitmapFactory.Options();
                    // Reads only the image size without decoding the pixels, so bytes that are not
                    // an image are dropped before any file is written.
                    bounds.inJustDecodeBounds = true;
                    BitmapFactory.decodeByteArray(decode, 0, decode.length, bounds);
                    if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
                        Log.e(LOG_TAG, "preloadImage : contenu base64 non reconnu comme image");
                        return;
                    }
                    // getExternalFilesDir returns null when external storage is not available; the
                    // app's internal files directory is used instead.
                    File storageDir = mContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                    if (storageDir == null) {
                        storageDir = mContext.getFilesDir();
                    }

                    File fileTempImg = new File(storageDir, nameTempFile);
                    FileOutputStream out = new FileOutputStream(fileTempImg);
                    try {
                        out.write(decode);
                        out.flush();
                    } finally {
                        out.close();
                    }
                    String imagePath = fileTempImg.getAbsolutePath();
                    // The text is cleared and the image path is set, and the message is saved
                    // again so the stored copy shows the image instead of the base64 text.
                    msg.setText("");
                    msg.setImage(new ChatImage(imagePath));
                    ChatProvider.getInstance().storeMessage(mConfig, msg);

                    Log.e(false, LOG_TAG, "imagePath = " + imagePath);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (IllegalArgumentException e) {
                    Log.e(LOG_TAG, "preloadImage : contenu base64 invalide " + e.getMessage());
                }
            } else if (msg.getText() != null && msg.getText().startsWith("http") && msg.getText().endsWith(".gif")) {
                // on a une url vers un gif.
                File fileImage = ImageProvider.fileFromUrl(mContext, msg.getText());
                String imagePath = fileImage.getAbsolutePath();
                msg.setText("");
                msg.setImage(new ChatImage(imagePath));
                ChatProvider.getInstance().storeMessage(mConfig, msg);
                Log.e(false, LOG_TAG, "imagePath = " + imagePath);
            }
        }
    }

    /**
     * Handles a null list by doing nothing; each message is checked on its own.
     */
    private void preloadImage(List<ChatMessage> listMessage) {
        if (listMessage != null) {
            for (ChatMessage msg : listMessage) {
                preloadImage(msg);
            }
        }
    }

    public List<String> getTags() {
        return mTags;
    }

    private void onUserInfoReceived(ChatUser myUser) {
    }

    private void onUserStartEditingReceived(long roomId, long userId) {
    }

    private void onUserStopEditingReceived(long roomId, long userId) {
    }
}
