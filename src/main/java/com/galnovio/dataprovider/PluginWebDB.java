/*
 * Opens and wipes one Realm database per id, stored as <id>.realm with schema version 1 and the
 * GalnovioSchema module. The configuration deletes the file when a migration would be needed, so a
 * schema change discards stored data instead of migrating it. cleanDB opens, clears and closes its
 * Realm, but initDataBase leaves the returned Realm open, so its caller must close it.
 */
package com.galnovio.dataprovider;

import android.content.Context;

import com.galnovio.dataprovider.realm.GalnovioSchema;
import com.galnovio.utils.Log;

import io.realm.Realm;
import io.realm.RealmConfiguration;

public class PluginWebDB {

    private static final String LOG_TAG = PluginWebDB.class.getSimpleName();

    public static Realm initDataBase(Context context, long id) {
        RealmConfiguration config = new RealmConfiguration.Builder()
                .name(id + ".realm")
                .schemaVersion(1)
                .modules(new GalnovioSchema())
                .deleteRealmIfMigrationNeeded()
                .build();
        Realm realm = Realm.getInstance(config);
        return realm;
    }

    /**
     * Removes every object from this id's database in one transaction, then closes the Realm
     * opened here.
     */
    public static void cleanDB(Context context, long id) {
        Log.d(LOG_TAG, "Suppression bdd plugin : " + id);
        Realm realm = initDataBase(context, id);
        realm.beginTransaction();
        realm.deleteAll();
        realm.commitTransaction();
        realm.close();
    }

}
