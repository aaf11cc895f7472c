/*
 * Bound Android service that keeps one ChatConnection per chat config, stored under a key built
 * from the config id and apiKey. getIntent packs the configs, user id, app id and token as extras,
 * and onBind reads them back. Clients in the same process then call the service directly through
 * LocalBinder. The stored configs can be extended with addConfig, and initConnection turns them
 * into connections that share the service's user id, app id and token. The other public methods
 * look up a connection by the same key and forward to it, doing nothing or returning false when
 * none exists.
 */
package com.solvefen.chatkit;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.solvefen.chatkit.network.ChatProvider;
import com.galnovio.utils.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Service that listens to chat events.
 *
 */
public class ChatService extends Service {
    private static final String LOG_TAG = ChatService.class.getSimpleName();
    /**
     * Configs to connect to. Null until onBind receives configs or addConfig runs, and set back to
     * null by closeConnections.
     */
    private ArrayList<ChatConfig> mConfigs;
    /**
     * Keyed by getKey, so two configs with the same id and apiKey share one slot.
     */
    private HashMap<String, ChatConnection> mListChat = new HashMap<>();
    private static final String PARAM_CONFIGS = "PARAM_APIKEYS";
    private static final String PARAM_USERID = "PARAM_USERID";
    private static final String PARAM_APPID = "PARAM_APPID";
    private static final String PARAM_TOKEN = "PARAM_TOKEN";
    IBinder mBinder = new LocalBinder();
    /**
     * User id, app id and token default to -1, -1 and null when the binding intent lacks them;
     * they are passed to each new connection.
     */
    private long mUserId;
    private long mAppId;
    private String mToken;

    /**
     * The list travels as a Serializable extra, so every ChatConfig in it must be serializable
     * when the intent is delivered.
     */
    public static Intent getIntent(Context context, long userId, ArrayList<ChatConfig> listConfig, long appId, String token) {
        Intent intent = new Intent(context, ChatService.class);
        intent.putExtra(PARAM_CONFIGS, listConfig);
        intent.putExtra(PARAM_USERID, userId);
        intent.putExtra(PARAM_APPID, appId);
        intent.putExtra(PARAM_TOKEN, token);
        return intent;
    }

    /**
     * Local Service binder instance that is returned to client.
     */
    public class LocalBinder extends Binder {
        /**
         * Hands the client the service object itself, which only works for a local, same-process
         * binding.
         */
        public ChatService getServerInstance() {
            return ChatService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.d(false, LOG_TAG, "onBind");
        // State is only overwritten when the config extra is present; an intent without it keeps
        // the values from an earlier bind.
        if (intent.hasExtra(PARAM_CONFIGS)) {
            mConfigs = (ArrayList<ChatConfig>) intent.getSerializableExtra(PARAM_CONFIGS);
            Log.d(false, LOG_TAG, "onBind nbConfigs=" + (mConfigs != null ? mConfigs.size() : -1));
            mUserId = intent.getLongExtra(PARAM_USERID, -1);
            mAppId = intent.getLongExtra(PARAM_APPID, -1);
            mToken = intent.getStringExtra(PARAM_TOKEN);
        }
        return mBinder;
    }

    /**
     * Only records the config and opens no connection; initConnection must run afterwards.
     * Duplicates are detected with ChatConfig.equals, so adding an equal config twice keeps one
     * entry.
     */
    public void addConfig(ChatConfig config) {
        if (mConfigs == null) {
            mConfigs = new ArrayList<>();
        }
        boolean alreadyExist = false;
        for (ChatConfig icConfig : mConfigs) {
            if (icConfig.equals(config)) {
                alreadyExist = true;
            }
        }
        if (!alreadyExist) {
            mConfigs.add(config);
        }
    }

    public void initConnection() {
        Log.d(false, LOG_TAG, "initConnection mListChat=" + (mListChat != null ? mListChat.size() : -1));
        // Existing connections are closed before the map is replaced, so none is left open but
        // unreachable.
        if (mListChat != null && mListChat.size() > 0) {
            Iterator mapEntries = mListChat.entrySet().iterator();
            while (mapEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) mapEntries.next();
                ChatConnection chatConnection = (ChatConnection) entry.getValue();
                chatConnection.close();
            }
        }

        //we connect to all
        Log.d(false, LOG_TAG, "initConnection mConfigs=" + (mConfigs != null ? mConfigs.size() : -1));
        mListChat = new HashMap<>();
        // A null config list iterates over an empty list and leaves the map empty.
        for (ChatConfig config : mConfigs != null ? mConfigs : new ArrayList<ChatConfig>()) {
            String key = getKey(config);
            Log.d(false, LOG_TAG, "initConnection idDs=" + config.id + " config:" + config.apiKey + " nbTags=" + (config.tags != null ? config.tags.size() : -1));
            ChatConnection currentChat = new ChatConnection(this, mUserId, config, mToken, mAppId, config.tags, ChatProvider.getInstance());
            // Two configs that give the same key, such as id 5 with apiKey "k" twice, keep only
            // the later connection, and the earlier one is closed.
            ChatConnection previous = mListChat.put(key, currentChat);
            if (previous != null) {
                previous.close();
            }
        }
    }

    private String getKey(long idDs, String serverApi) {
        // For example, id 12 and apiKey "k" give "12_k".
        return idDs + "_" + serverApi;
    }

    private String getKey(ChatConfig config) {
        return getKey(config.id, config.apiKey);
    }

    /**
     * Stores the new values for future connections and pushes them into every existing connection
     * without reconnecting it.
     */
    public void reinitUserInfo(long idUser, long appId, String authtoken) {
        mUserId = idUser;
        mAppId = appId;
        mToken = authtoken;
        if (mListChat != null) {
            Iterator mapEntries = mListChat.entrySet().iterator();
            while (mapEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) mapEntries.next();
                ChatConnection chatConnection = (ChatConnection) entry.getValue();
                chatConnection.setUserId(idUser);
                chatConnection.setAppId(appId);
                chatConnection.setToken(authtoken);
            }
        }
    }

    /**
     * Returns true if any connection belongs to a different user. The loop does not stop at the
     * first mismatch, so each mismatch is logged. With no connections the result is false.
     */
    public boolean needReinit(long idUser) {
        boolean needReinit = false;
        if (mListChat != null) {
            Iterator mapEntries = mListChat.entrySet().iterator();
            while (mapEntries.hasNext()) {
                Map.Entry entry = (Map.Entry) mapEntries.next();
                ChatConnection chatConnection = (ChatConnection) entry.getValue();
                if (chatConnection.getUserId() != idUser) {
                    Log.e(false, LOG_TAG, "Mauvais utilisateur trouvé, on doit relancer la connection pour idDs=" + chatConnection.getConfig().id);
                    needReinit = true;
                }
            }
        }
        return needReinit;
    }

    /**
     * Connections are closed but stay in the map. Clearing mConfigs means the next initConnection
     * opens nothing until configs are added again.
     */
    public void closeConnections() {
        Set<String> listServerApi = mListChat.keySet();
        for (String is : listServerApi) {
            ChatConnection chatConnection = mListChat.get(is);
            if (chatConnection != null) {
                chatConnection.close();
            }
        }
        mConfigs = null;
    }

    /**
     * The closed connection stays in the map under its key. Removing the config, matched by
     * equals, keeps it out of the next initConnection.
     */
    public void closeConnection(ChatConfig config) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            chatConnection.close();
        }
        if (mConfigs != null) {
            mConfigs.remove(config);
        }
    }

    public void requestListRoom(ChatConfig config) {
        Log.d(false, LOG_TAG, "requestListRoom idDs=" + config.id + " nbTags=" + (config.tags != null ? config.tags.size() : -1));
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            // Uses the tags held by the connection, not the tags of the config passed in.
            chatConnection.requestListRoom(chatConnection.getTags());
        }
    }

    public boolean isConnected(ChatConfig config) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            return chatConnection.isConnected();
        } else {
            return false;
        }
    }

    public boolean isConnecting(ChatConfig config) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            return chatConnection.isConnecting();
        } else {
            return false;
        }
    }

    public void updateRoom(ChatConfig config, String roomId, String state) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            chatConnection.updateRoom(roomId, state);
        }
    }

    /**
     * When no connection exists for the config, the message is dropped and the caller is not told.
     */
    public void sendMessage(ChatConfig config, String idChatRoom, CharSequence input, String tempMessageSendingId) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            chatConnection.sendMessage(idChatRoom, input, tempMessageSendingId);
        }
    }

    public void sendStartEditing(ChatConfig config, String idChatRoom) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            chatConnection.sendStartEditing(idChatRoom);
        }
    }

    public void sendStopEditing(ChatConfig config, String idChatRoom) {
        String key = getKey(config);
        ChatConnection chatConnection = mListChat.get(key);
        if (chatConnection != null) {
            chatConnection.sendStopEditing(idChatRoom);
        }
    }
}
