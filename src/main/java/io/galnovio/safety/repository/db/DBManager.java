/*
 * Manages one Realm file per datasource id and API key, named "safety_<id>_<apiKey>", using the
 * SafetyDBSchema module and schema version 1. init or reload must run first, because they build
 * the configuration that every other method uses. Each write opens an instance, runs one
 * transaction and closes it. getPersistantAction and getQuestion return detached copies but leave
 * their instance open in mRealm until close is called.
 */
package io.galnovio.safety.repository.db;

import android.content.Context;

import io.galnovio.safety.model.PersistantAction;
import io.galnovio.safety.model.Question;
import com.galnovio.utils.Debug;
import io.galnovio.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.exceptions.RealmMigrationNeededException;

import java.util.List;

public class DBManager {

    private static final String LOG_TAG = DBManager.class.getSimpleName();

    private RealmConfiguration config;
    private String mApiKey;
    private long id;
    private Realm mRealm;

    /**
     * The boxed id is unboxed when it is passed to reload's long parameter.
     */
    public void init(Context context, Long id, String apiKey) {
        reload(context,id,apiKey);
    }

    public void reload(Context context,long id,String apiKey) {
        mApiKey = apiKey;
        this.id = id;
        // For id 12 and key "abc", the file name is "safety_12_abc".
        config = new RealmConfiguration.Builder()
            .name("safety_"+id+"_"+mApiKey)
            .schemaVersion(1)
            .deleteRealmIfMigrationNeeded()
            .migration(new Migration())
            .modules(new SafetyDBSchema())
            .build();
        try {
            // Opening and closing right away creates or upgrades the file here; a
            // RealmMigrationNeededException is only logged, and mRealm then keeps whatever it held
            // before.
            mRealm = Realm.getInstance(config);
            mRealm.close();
        } catch (RealmMigrationNeededException e){
            Log.e(LOG_TAG, "Migration des données nécessaires, il faut vider le cache...");
        }
        Log.e(Debug.DEBUG_SAFETY, LOG_TAG, "Safety Thread création : "+Thread.currentThread().getId() + " fichier=" + config.getPath() + " name=" + config.getRealmFileName());
    }

    public long getId() {
        return id;
    }
    public String getApiKey() { return mApiKey;}

    public void close() {
        // Closes only the instance last stored in mRealm. Realm counts getInstance calls on each
        // thread, so this releases one of them.
        mRealm.close();
    }

    public void clear() {
        Log.d(LOG_TAG,"Nettoyage donnée safety...");
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        // deleteAll empties every model class of this Realm's schema, not just one table.
        mRealm.deleteAll();
        mRealm.commitTransaction();
        mRealm.close();
    }

    public List<PersistantAction> getPersistantAction() {
        mRealm = Realm.getInstance(config);

        RealmResults<PersistantAction> results = mRealm.where(PersistantAction.class).findAll();
        // copyFromRealm returns objects detached from the database; the instance stays open for
        // the caller to close.
        return mRealm.copyFromRealm(results);
    }

    public void removePersistantAction(String idQuestion) {
        mRealm = Realm.getInstance(config);

        mRealm.beginTransaction();
        // The transaction starts before the query, so it is committed even when no action has this
        // idQuestion and only an error is logged.
        PersistantAction optionFound = mRealm.where(PersistantAction.class).equalTo("idQuestion",idQuestion).findFirst();
        if (optionFound!=null) {
            optionFound.deleteFromRealm();
        } else Log.e(Debug.DEBUG_SAFETY,LOG_TAG,"removePersistantAction idQuestion invalide="+idQuestion);
        mRealm.commitTransaction();
        mRealm.close();
    }

    public void storePersistantAction(PersistantAction action)
    {
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        // Inserts the action, or overwrites the stored object with the same primary key.
        mRealm.copyToRealmOrUpdate(action);
        mRealm.commitTransaction();
        mRealm.close();
    }

    public void storeQuestion(Question question)
    {
        mRealm = Realm.getInstance(config);
        mRealm.beginTransaction();
        mRealm.copyToRealmOrUpdate(question);
        mRealm.commitTransaction();
        mRealm.close();
    }

    public Question getQuestion(String idCrise, String idQuestion) {
        mRealm = Realm.getInstance(config);
        // Both idQuestion and idCrise must match; a detached copy or null is returned, and the
        // instance is left open either way.
        Question question = mRealm.where(Question.class).equalTo("idQuestion",idQuestion).and().equalTo("idCrise",idCrise).findFirst();
        if (question !=null) {
            return mRealm.copyFromRealm(question);
        }
        return null;
    }
}
