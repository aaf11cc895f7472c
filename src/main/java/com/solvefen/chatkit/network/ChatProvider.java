/*
 * Singleton chat module that sits between the app and a bound ChatService. initConnection first
 * opens one local DBManager per chat config, then either binds the service (when none is held) or
 * re-points the running service's connections for the given user. Once bound, incoming messages
 * and room updates reach this class through the ICallbackChat methods and are reposted as
 * EventChat objects on the shared EventBus, where registered fragments and activities receive
 * them. Message and room reads and writes go to the DBManager for the config's id, and mService,
 * mBounded and mBindRequested are set together by the connection callbacks and closeAll.
 */
package com.solvefen.chatkit.network;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.AsyncTask;
import android.os.IBinder;
import android.support.v4.app.Fragment;

import com.solvefen.chatkit.ChatConfig;
import com.solvefen.chatkit.ChatService;
import com.solvefen.chatkit.ICallbackChat;
import com.solvefen.chatkit.network.model.ChatMessage;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.galnovio.utils.EventBus;
import com.galnovio.utils.Log;
import com.galnovio.utils.events.message.UserDisconnectMessage;
import com.galnovio.utils.modules.ModuleActionManager;
import com.galnovio.utils.modules.ModuleGalnovio;
import com.galnovio.utils.modules.PreferencesModule;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChatProvider extends ModuleGalnovio implements ICallbackChat {

    private static final String LOG_TAG = "ChatProvider";

    /**
     * State names and message-type strings for other classes; none is read in this class, whose
     * own events use the literals NEW_MESSAGE and ROOM_UPDATED.
     */
    public static final String CONFIGURED = "CONFIGURED";
    public static final String CLIENT_RESET = "CLIENT_RESE";
    public static final String DISCONNECTED = "DISCONNECTED";
    public static final String CONNECTED = "CONNECTED";
    public static final String LOADED = "LOADED";
    public static final String USER_ANSWERING_STATUS_CHANGED = "USER_ANSWERING_STATUS_CHANGED";
    public static final String USER_INFO_UPDATED = "USER_INFO_UPDATED";
    public static final String FAILED = "FAILED";

    public static final String TYPE_TEXT = "Text";
    public static final String TYPE_IMAGE = "Image";
    public static final String TYPE_SOUND = "Sound";
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_FILE = "File";
    public static final String TYPE_URL = "Url";

    private EventBus mEventBus = EventBus.getInstance();
    private ChatService mService;
    /**
     * mBounded is true only between onServiceConnected and an unbind or disconnect; mBindRequested
     * holds what bindService returned, so it is already true while the connection is still
     * pending.
     */
    private boolean mBounded;
    private boolean mBindRequested;
    /**
     * One DBManager per config id. The key ignores apiKey, so two configs with the same id but
     * different keys share the manager created for whichever came first.
     */
    private HashMap<Long, DBManager> dbManagers = new HashMap<>();

    /**
     * Registering the module with the bus is what lets onEvent receive UserDisconnectMessage.
     */
    public ChatProvider() {
        mEventBus.registerModule(this);
    }

    /**
     * The instance is built on the first getInstance call, and class initialization guarantees it
     * is created once.
     */
    private static class InstanceHolder {
        private static final ChatProvider instance = new ChatProvider();
    }

    public static synchronized ChatProvider getInstance() {
        return InstanceHolder.instance;
    }

    @Override
    public void start(Context context, final long userId) {
        //possible d'être utile
        Log.d(false, LOG_TAG, "Do nothing when module start?");
    }

    /**
     * Si un utilisateur se déconnecte, on détruit nos données locales
     * @param event
     */
    public void onEvent(UserDisconnectMessage event) {
        // Wipes each store's contents but keeps the managers in dbManagers, so a later
        // initConnection for the same ids reuses them instead of creating new ones.
        Log.d(false, LOG_TAG, "clean local data");
        if(dbManagers != null) {
            for(Map.Entry<Long, DBManager> dbManagerEntry : dbManagers.entrySet())
                dbManagerEntry.getValue().clear();
        }
    }

    public void initConnection(Context context, long userId, long idCompany, String userKey, ArrayList<ChatConfig> configFileUrl) {
        Log.d(false, LOG_TAG, "initConnection configs size="+(configFileUrl != null ? configFileUrl.size() : -1));
        //Initialisation des DB
        if (configFileUrl != null) {
            for (ChatConfig configFile : configFileUrl) {
                // Only ids not yet registered get a manager; an existing one keeps its original
                // apiKey and is not cleared here even for a negative userId.
                if (!dbManagers.containsKey(configFile.id)) {
                    Log.d(false, LOG_TAG, "initConnection nouveau connection :  idDs=" + configFile.id + " apiKey=" + configFile.apiKey);
                    DBManager dbManager = new DBManager();
                    dbManager.init(context, configFile.id, configFile.apiKey);
                    dbManagers.put(configFile.id, dbManager);
                    //Si userId < 0 alors on déconnexion
                    if (userId < 0)
                        dbManager.clear();
                }
            }
        }

        // With no service held, the configs, company and key travel in the bind intent and
        // connecting starts in onServiceConnected; a negative userId skips binding, so signing out
        // before any bind only wipes the new stores above.
        if (mService == null) {
            if(userId >= 0) {
                Log.d(false, LOG_TAG, "initConnection : le service va se lancer");
                mBindRequested = context.bindService(ChatService.getIntent(context, userId, configFileUrl, idCompany, userKey), mConnection, Context.BIND_AUTO_CREATE);
            }
        } else {
            // With a live service, each config is handled on its own. For example userId 5 and a
            // config already connected: nothing restarts; userId 5 and an idle config: it is added
            // and connected; userId 0 or -1 and a connected config: that connection is closed;
            // userId 0 and an idle config still takes the first branch and connects.
            if (configFileUrl != null) {
                for (ChatConfig configFile : configFileUrl) {
                    //S'il faut reconnecter le service ?
                    boolean inprocess = mService.isConnected(configFile) || mService.isConnecting(configFile);
                    if(mService.needReinit(userId)) {
                        mService.closeConnections();
                    }
                    mService.reinitUserInfo(userId, idCompany, userKey);
                    Log.d(false, LOG_TAG, "initConnection : on doit relancer la connection :  idDs=" + configFile.id + " apiKey=" + configFile.apiKey + " -> " + !inprocess);
                    if(!inprocess && userId >= 0) {
                        mService.addConfig(configFile);
                        mService.initConnection();
                    } else if(userId <= 0) {
                        mService.closeConnection(configFile);
                    }
                }
            }
        }
    }

    /**
     * Returns false when no service is held, which callers cannot tell apart from no reinit being
     * needed.
     */
    public boolean needReinit(long userId) {
        return mService != null ? mService.needReinit(userId) : false;
    }

    /**
     * Only closes the service's connections; the binding stays in place, unlike closeAll.
     */
    public void disconnectAll() {
        if (mService != null)
            mService.closeConnections();
    }

    /**
     * Unbinds if a bind was requested, even if it has not completed yet, and clears mService.
     */
    public void closeAll(Context context) {
        // Skips unbindService for a connection that was never registered, which Android rejects
        // with an exception.
        if (mBounded || mBindRequested) {
            context.unbindService(mConnection);
            mBounded = false;
            mBindRequested = false;
            mService = null;
        }
    }

    public void reinitUserInfo(long userId, long idDS, String apiKey) {
        // Tests mBounded rather than mService; the two change together, so a call before
        // onServiceConnected only logs.
        if(mBounded) {
            mService.reinitUserInfo(userId, idDS, apiKey);
        }
        else{
            Log.d(LOG_TAG, "Service not available, cant reinit userid");
        }
    }

    @Override
    public void error(String error) {
        Log.e(LOG_TAG, "Error with chat : " + error);
    }

    /**
     * The registerEvent and unregisterEvent overloads hand fragments and activities straight to
     * the shared EventBus, which delivers the EventChat objects posted through fireChange.
     */
    public void registerEvent(Fragment fragment) {
        mEventBus.registerEvent(fragment);
    }

    public boolean hasListenerForEvent(Class clazz) {
        return mEventBus.hasListenerForEvent(clazz);
    }

    @Override
    public void fireChange(EventChat event) {
        mEventBus.postEvent(event);
    }

    public void registerEvent(Activity activity) {
        mEventBus.registerEvent(activity);
    }

    public void unregisterEvent(Fragment fragment) {
        mEventBus.unregisterEvent(fragment);
    }

    public void unregisterEvent(Activity activity) {
        mEventBus.unregisterEvent(activity);
    }

    /**
     * Wraps one incoming message as a NEW_MESSAGE event with the config's id and key; nothing is
     * stored here.
     */
    @Override
    public void onNewMessage(long idDs, String apiKey, String roomId, ChatMessage message) {
        Log.d(false, LOG_TAG, "onNewMessage : " + message);
        EventChat event = new EventChat();
        event.idDs = idDs;
        event.apiKey = apiKey;
        event.roomId = roomId;
        event.eventType = "NEW_MESSAGE";
        event.message = message;
        fireChange(event);
    }

    @Override
    public void onUpdateRoom(long idDs, String apiKey, String roomId, List<ChatMessage> messages) {
        EventChat event = new EventChat();
        event.idDs = idDs;
        event.apiKey = apiKey;
        event.eventType = "ROOM_UPDATED";
        event.roomId = roomId;
        event.messages = messages;
        fireChange(event);
    }

    public void updateRoom(ChatConfig config, String roomId, final String token){
        // No null check on mService. This throws if called before the service connects or after it
        // disconnects; the same holds for sendStartEditing and requestListRoom.
        mService.updateRoom(config, roomId, token);
    }

    /**
     * sendMessage and sendStopEditing are dropped without notice when no service is held.
     */
    public void sendMessage(ChatConfig config, String roomId, CharSequence message, String type){
        if(mService != null)
            mService.sendMessage(config, roomId, message, type);
    }

    public void sendStartEditing(ChatConfig config, String roomId){
        mService.sendStartEditing(config, roomId);
    }

    public void sendStopEditing(ChatConfig config, String roomId){
        if(mService != null)
            mService.sendStopEditing(config, roomId);
    }

    public void requestListRoom(ChatConfig config){
        mService.requestListRoom(config);
    }

    /**
     * mBounded is checked first so mService is only dereferenced while bound; both this and
     * isConnecting return false before the connection arrives.
     */
    public boolean isConnected(ChatConfig config){
        return mBounded && mService.isConnected(config);
    }

    public boolean isConnecting(ChatConfig config){
        return mBounded && mService.isConnecting(config);
    }

    /*
     *******************************************************************************
     * REALM Managment
     *******************************************************************************
     */

    public DBManager getDB(ChatConfig config) {
        return getDB(config.id, config.apiKey);
    }

    /**
     * Looks up by id only; apiKey serves just the log. Returns null when initConnection never
     * registered this id, and the public wrappers below call into the result directly, so they
     * need initConnection to have run for that config first.
     */
    private DBManager getDB(long idDs, String apiKey){
        DBManager dbManager = dbManagers.get(idDs);
        if(dbManager==null){
            Log.e(LOG_TAG, "Erreur récupération DBManager apiKey="+apiKey+" id="+idDs);
        }
        return dbManager;
    }

    public void storeRoom(ChatConfig config, List<ChatRoom> rooms){
        // Goes through DBManager.updateRoom, which carries over each room's local last message id
        // and unread count, rather than DBManager.storeRoom, which would overwrite them.
        getDB(config).updateRoom(rooms);
    }

    public ChatRoom getRoom(ChatConfig config, String idRoom){
        return getDB(config).getRoom(idRoom);
    }

    public ChatMessage getMessage(ChatConfig config, String idMessage){
        return getDB(config).getMessage(idMessage);
    }

    public List<ChatMessage> getMessages(ChatConfig config, String roomId){
        return getDB(config).getMessages(roomId);
    }

    public List<ChatMessage> getMessagesUnread(ChatConfig config, String roomId){
        return getDB(config).getMessagesUnread(roomId);
    }

    public void storeRead(final ChatConfig config, final List<ChatMessage> messages){
        // doInBackground does nothing; the write runs in onPostExecute, which AsyncTask calls on
        // the main thread, so this returns at once and the store happens on a later main-thread
        // turn. Both storeMessage overloads follow the same pattern.
        AsyncTask<ChatConfig, Object, Object> asyncTask =  new AsyncTask<ChatConfig, Object, Object>() {

            @Override
            protected Object doInBackground(ChatConfig... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                getDB(config).storeRead(messages);
            }

        };
        asyncTask.execute(config);
    }

    public void storeMessage(final ChatConfig config, final List<ChatMessage> messages){
        Log.d(false, LOG_TAG, "storeMessage with Config & list message");
        AsyncTask<ChatConfig, Object, Object> asyncTask =  new AsyncTask<ChatConfig, Object, Object>() {

            @Override
            protected Object doInBackground(ChatConfig... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                getDB(config).store(messages);
            }

        };
        asyncTask.execute(config);
    }

    public void storeMessage(final ChatConfig config, final ChatMessage message){
        Log.d(false, LOG_TAG, "storeMessage with Config & message");
        AsyncTask<ChatConfig, Object, Object> asyncTask =  new AsyncTask<ChatConfig, Object, Object>() {

            @Override
            protected Object doInBackground(ChatConfig... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Object o) {
                super.onPostExecute(o);
                getDB(config).store(message);
            }

        };
        asyncTask.execute(config);
    }

    /**
     * Renvoie l'id du dernier message local s'il existe
     * @param idRoom
     */
    public String getLastId(ChatConfig config, String idRoom){
        // Id of the newest local message in the room by timestamp, or null when the room has none
        // stored.
        return getDB(config).getLastId(idRoom);
    }

    /*
     *******************************************************************************
     * SERVICE CONNECTION
     *******************************************************************************
     */

    /**
     * Defines callbacks for service binding, passed to bindService()
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        // Android calls this when the bound service's process is lost, not on unbindService, so
        // closeAll resets the same fields itself.
        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(false, LOG_TAG, "Service is disconnected");
            mBounded = false;
            mService = null;
        }

        // Connecting starts as soon as the binder arrives, with the configs the service received
        // through the intent built in initConnection. The cast requires the service to run in this
        // process and hand back ChatService.LocalBinder.
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(false, LOG_TAG, "Service is connected");
            mBounded = true;
            ChatService.LocalBinder mLocalBinder = (ChatService.LocalBinder) service;
            mService = mLocalBinder.getServerInstance();
            mService.initConnection();
        }
    };

    /*
    *******************************************************************************
    * MODULE CONNECTION
    *******************************************************************************
    */

    @Override
    public String getName() {
        // Name under which this module identifies itself; it supplies no preferences and no action
        // manager, both returned as null.
        return "CHAT";
    }

    @Override
    public PreferencesModule getPreferences(Context context) {
        return null;
    }

    @Override
    public ModuleActionManager getActionManager() {
        return null;
    }

}
