/*
 * Local store for one chat config, backed by a Realm file named from the config id and api key,
 * such as chat_12_<key> for id 12. After reload builds the configuration, each read or write opens
 * an instance with Realm.getInstance, works on it and closes it; reads return detached copies from
 * copyFromRealm so callers can still use them after the close. The store methods write messages
 * and, in the same transaction, advance the owning room's last-message ids, while updateRoom
 * merges server rooms with their local-only fields.
 */
package com.solvefen.chatkit.network;

import android.content.Context;

import com.solvefen.chatkit.network.model.ChatMessage;
import com.solvefen.chatkit.network.model.ChatModuleSchema;
import com.solvefen.chatkit.network.model.ChatRoom;
import com.solvefen.chatkit.network.model.Migration;
import com.galnovio.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.List;

/**
 * DBManager pour le chat où sont stockés les salon et les messages
 */
public class DBManager{

    private static final String LOG_TAG = "DBManager";

    private Realm mRealm;
    private String mApiKey;
    private long id;
    private RealmConfiguration config;

    public DBManager(){

    }

    /**
     * Same as reload; the Long id is unboxed, so a null id throws.
     */
    public void init(Context context, Long id, String apiKey){
        reload(context, id, apiKey);
    }

    public void reload(Context ct, long id, String apiKey){
        this.mApiKey = apiKey;
        this.id = id;
        // deleteRealmIfMigrationNeeded makes Realm clear and recreate the file on a schema
        // mismatch instead of throwing RealmMigrationNeededException, so cached chat data is lost
        // on a schema change.
        config = new RealmConfiguration.Builder()
                .name("chat_"+id+"_"+mApiKey)
                .schemaVersion(1L)
                .deleteRealmIfMigrationNeeded()
                .migration(new Migration())
                .modules(new ChatModuleSchema())
                .build();

        try{
            // This instance stays open in mRealm; close() closes whichever instance mRealm holds
            // when it is called. If the exception below is thrown, it is only logged and mRealm
            // keeps its previous value.
            mRealm = Realm.getInstance(config);
        } catch(RealmMigrationNeededException e) {
            Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...");
        }
        Log.e(false, LOG_TAG, "Chat Thread création : "+Thread.currentThread().getId());
    }

    public long getId(){
        return id;
    }

    public String getApiKey(){
        return mApiKey;
    }

    public void close(){
        mRealm.close();
    }

    public void clear(){
        Log.d(LOG_TAG,"Nettoyage donnée chat...");
        // Every method below opens its own Realm instance and keeps it in mRealm. Instances are
        // reference-counted per thread, so each method closes what it opens.
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        mRealm.deleteAll();
        mRealm.commitTransaction();
        mRealm.close();
    }

    /**
     * Newest first by timestamp; copying before the close keeps the returned list usable, since
     * managed results become invalid once their instance closes.
     */
    public List<ChatMessage> getMessages(String roomId){
        Realm realm = Realm.getInstance(config);
        mRealm = realm;
        List<ChatMessage> messages = realm.where(ChatMessage.class)
                .equalTo("roomId", roomId)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();
        if(messages != null) {
            messages = realm.copyFromRealm(messages);
        }
        realm.close();
        return messages;
    }

    /**
     * As getMessages, limited to messages still flagged unread.
     */
    public List<ChatMessage> getMessagesUnread(String roomId){
        Realm realm = Realm.getInstance(config);
        mRealm = realm;
        List<ChatMessage> messages = realm.where(ChatMessage.class)
                .equalTo("roomId", roomId)
                .equalTo("unread", true)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();
        if(messages != null) {
            messages = realm.copyFromRealm(messages);
        }
        realm.close();
        return messages;
    }

    public ChatMessage getMessage(String messageId){
        Realm realm = Realm.getInstance(config);
        mRealm = realm;
        ChatMessage message = realm.where(ChatMessage.class)
                .equalTo("id", messageId)
                .findFirst();
        if(message != null)
            message = realm.copyFromRealm(message);
        realm.close();
        return message;
    }

    /**
     * The first element of the descending sort is the newest: with timestamps 100, 300 and 200 it
     * returns the id of the 300 message; a room with no messages gives null.
     */
    public String getLastId(String roomId){
        Realm realm = Realm.getInstance(config);
        mRealm = realm;
        RealmResults<ChatMessage> list = realm.where(ChatMessage.class)
                .equalTo("roomId", roomId)
                .sort("timestamp", Sort.DESCENDING)
                .findAll();
        String lastId = (list != null && list.size() > 0 && list.first() != null) ? list.first().getId() : null;
        realm.close();
        return lastId;
    }

    /**
     * messages must be non-null, since its size is read for the log. The whole batch is filed
     * under the room of its first message.
     */
    public void store(List<ChatMessage> messages){
        Log.e(false, LOG_TAG, "Chat Thread store list : "+Thread.currentThread().getId());
        Log.d(LOG_TAG, "Storing list of message : " + messages.size());
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(messages);
        if(messages.size()>0) {
            //Si initialisation du chat (plus tard) si nécessaire
            ChatRoom chatRoom = getRoom(messages.get(0).getRoomId());
            if(chatRoom!=null){
                // The last list element, not the newest by timestamp, becomes the room's last
                // local message: for a batch a, b, c it is c.
                ChatMessage lastMessage = messages.get(messages.size()-1);
                chatRoom.setLastLocalMessageId(lastMessage.getId());
                Log.d(false, LOG_TAG, "store list mess - Changement du last local message : "+lastMessage.getId()+" date:"+lastMessage.getTimestamp());
                mRealm.copyToRealmOrUpdate(chatRoom);
            } else {
                Log.d(false, LOG_TAG, "store list mess - pas de room pour cet id : "+messages.get(0).getRoomId());
            }
            Log.d(false, LOG_TAG, "dernier message="+messages.get(0).toString());
        }
        mRealm.commitTransaction();
        mRealm.close();
    }

    public void store(ChatMessage message){
        Log.e(false, LOG_TAG, "Chat Thread store message : "+Thread.currentThread().getId());

        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        ChatMessage realmMessage = mRealm.copyToRealmOrUpdate(message);

        ChatRoom room = getRoom(message.getRoomId());
        if(room != null) {
            // lastIdMessage only moves forward in time: with a room timestamp of 1000, a message
            // at 1500 becomes the last id, while one at 900 does not.
            if(room.getLastTimeStampMessage() < realmMessage.getTimestamp().getTime())
                room.setLastIdMessage(realmMessage.getId());

            //Nouveau message le dernier message local change, (on met à jour pour ne pas voir les anciens non lus)
            if(room.getLastLocalMessageId() == null || !room.getLastLocalMessageId().equals(realmMessage.getId())) {
                Log.d(false, LOG_TAG, "store new mess - Changement du last local message : "+realmMessage.getId());
                room.setLastLocalMessageId(realmMessage.getId());
            }
            // lastLocalMessageId, by contrast, follows any stored message, including the older one
            // at 900 in the example above.
            mRealm.copyToRealmOrUpdate(room);
        }
        mRealm.commitTransaction();

        mRealm.close();
    }

    /**
     * Sets unread to false on the caller's own objects before writing them, so the passed list
     * also shows them as read afterwards.
     */
    public void storeRead(List<ChatMessage> messages){
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        for(ChatMessage message : messages)
            message.setUnread(false);
        mRealm.copyToRealmOrUpdate(messages);
        mRealm.commitTransaction();
        mRealm.close();
    }

    public ChatRoom getRoom(String idRoom){
        Realm realm = Realm.getInstance(config);
        mRealm = realm;

        ChatRoom room = mRealm.where(ChatRoom.class)
                .equalTo("id", idRoom)
                .findFirst();

        if(room != null){
            room = realm.copyFromRealm(room);
        }

        realm.close();
        return room;
    }

    /**
     * Replaces rooms wholesale, including any local lastLocalMessageId and unreadCount; updateRoom
     * keeps those.
     */
    public void storeRoom(List<ChatRoom> rooms){
        Log.d(LOG_TAG, "Storing list of room : "+rooms.size()+" idDS="+id+" apikey="+mApiKey);
        for(ChatRoom room : rooms){
            Log.d(LOG_TAG, "Storing  roomId : "+room.getId()+" idDS="+id+" apikey="+mApiKey);
        }
        this.mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(rooms);
        mRealm.commitTransaction();
        mRealm.close();
    }

    public void updateRoom(List<ChatRoom> rooms) {
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();

        // Each local row is read before copyToRealmOrUpdate replaces it, so its local fields can
        // be carried over: a server room with unreadCount 0 whose stored row has 4 is written back
        // with 4.
        for (ChatRoom room : rooms) {
            //On store les rooms, mais elles doivent récupérer les données local qui ne sont pas sur le serveur
            ChatRoom localRoom = mRealm.where(ChatRoom.class)
                    .equalTo("id", room.getId())
                    .findFirst();
            if (localRoom != null) {
                Log.d(false, LOG_TAG, "updateRoom id="+room.getId()+" - Changement du last local message : "+localRoom.getLastLocalMessageId());
                room.setLastLocalMessageId(localRoom.getLastLocalMessageId());
                room.setUnreadCount(localRoom.getUnreadCount());
            } else {
                Log.d(false, LOG_TAG, "updateRoom id="+room.getId()+" - aucune room pour cet id : "+room.getId()+" donc on le créé");
            }
            mRealm.copyToRealmOrUpdate(room);
        }
        mRealm.commitTransaction();
        mRealm.close();
    }
}
