/*
 * Maps one LocalCheckinInfo record onto a row of the Realm table of that name. It moves the ten
 * columns between that row, JSON, unmanaged objects and other rows. A proxy gets its Realm, row
 * and column keys from the thread-local BaseRealm.objectContext while it is constructed. Its
 * realmGet$/realmSet$ accessors then read and write that row through the cached column keys. The
 * static helpers first look up the string primary key timeslotId, where null is a valid key, and
 * then create, update or reject a row. equals and hashCode go by Realm path, table name and object
 * key, not field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.planner.data.entity.LocalCheckinInfo;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An instance only works once realm$injectObjectContext has filled proxyState and columnInfo,
 * because the constructor and every accessor dereference them. The static factories below arrange
 * this by setting the thread-local context before calling new and clearing it afterwards.
 */
public class io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy extends LocalCheckinInfo
        implements RealmObjectProxy, io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface {

    /**
     * Holds the column key for each of the ten persisted fields, resolved by name against the live
     * schema, so accessors and static helpers can address row cells without looking up names
     * again.
     */
    static final class LocalCheckinInfoColumnInfo extends ColumnInfo {
        /**
         * Each key is whatever addColumnDetails returned for that property and only means
         * something together with the schema it came from.
         */
        long timeslotIdColKey;
        long checkinIdColKey;
        long audioCodeColKey;
        long signaturePathColKey;
        long timeCheckinColKey;
        long syncStateColKey;
        long isAudioMandatoryColKey;
        long isSignatureMandatoryColKey;
        long timeSyncColKey;
        long idConfigColKey;

        LocalCheckinInfoColumnInfo(OsSchemaInfo schemaInfo) {
            // 10 is the number of columns registered below and must stay equal to the count of
            // addColumnDetails calls.
            super(10);
            // Uses the same internal name "LocalCheckinInfo" as the expected schema and
            // ClassNameHelper, so all three must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("LocalCheckinInfo");
            // Each call passes the Java field name and the stored column name, identical for every
            // field here, and returns the key of that column.
            this.timeslotIdColKey = addColumnDetails("timeslotId", "timeslotId", objectSchemaInfo);
            this.checkinIdColKey = addColumnDetails("checkinId", "checkinId", objectSchemaInfo);
            this.audioCodeColKey = addColumnDetails("audioCode", "audioCode", objectSchemaInfo);
            this.signaturePathColKey = addColumnDetails("signaturePath", "signaturePath", objectSchemaInfo);
            this.timeCheckinColKey = addColumnDetails("timeCheckin", "timeCheckin", objectSchemaInfo);
            this.syncStateColKey = addColumnDetails("syncState", "syncState", objectSchemaInfo);
            this.isAudioMandatoryColKey = addColumnDetails("isAudioMandatory", "isAudioMandatory", objectSchemaInfo);
            this.isSignatureMandatoryColKey = addColumnDetails("isSignatureMandatory", "isSignatureMandatory", objectSchemaInfo);
            this.timeSyncColKey = addColumnDetails("timeSync", "timeSync", objectSchemaInfo);
            this.idConfigColKey = addColumnDetails("idConfig", "idConfig", objectSchemaInfo);
        }

        /**
         * Used by copy(boolean): the base class copies its own state first, then copy(src, this)
         * fills the ten keys of this type.
         */
        LocalCheckinInfoColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance rather than this, so a mutable copy can be changed without
         * affecting the keys of the instance it came from.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new LocalCheckinInfoColumnInfo(this, mutable);
        }

        /**
         * Both arguments must be LocalCheckinInfoColumnInfo or the casts throw ClassCastException;
         * every key is copied field by field, so a new column needs a line here as well.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final LocalCheckinInfoColumnInfo src = (LocalCheckinInfoColumnInfo) rawSrc;
            final LocalCheckinInfoColumnInfo dst = (LocalCheckinInfoColumnInfo) rawDst;
            dst.timeslotIdColKey = src.timeslotIdColKey;
            dst.checkinIdColKey = src.checkinIdColKey;
            dst.audioCodeColKey = src.audioCodeColKey;
            dst.signaturePathColKey = src.signaturePathColKey;
            dst.timeCheckinColKey = src.timeCheckinColKey;
            dst.syncStateColKey = src.syncStateColKey;
            dst.isAudioMandatoryColKey = src.isAudioMandatoryColKey;
            dst.isSignatureMandatoryColKey = src.isSignatureMandatoryColKey;
            dst.timeSyncColKey = src.timeSyncColKey;
            dst.idConfigColKey = src.idConfigColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation and handed to every caller of
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set once by realm$injectObjectContext from the context's column info; every accessor takes
     * its column keys from here.
     */
    private LocalCheckinInfoColumnInfo columnInfo;
    /**
     * Bundles this proxy's Realm, row, default-value flag and excluded fields; it stays null until
     * realm$injectObjectContext runs.
     */
    private ProxyState<LocalCheckinInfo> proxyState;

    /**
     * Callers must fill BaseRealm.objectContext before new so that proxyState is already set when
     * this body runs; otherwise this call would dereference null. Marking construction finished
     * ends the phase in which setters treat writes as default values.
     */
    io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local construction context into this proxy. The early return means only
     * the first call has any effect, so a later call cannot swap the row or Realm under an
     * existing proxy.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context must already hold the Realm, row and column info set by objectContext.set in
        // the factories; its column info is cast to this type, so it must be the one for
        // LocalCheckinInfo.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (LocalCheckinInfoColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<LocalCheckinInfo>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // Decides whether setters called during construction write to the row; the factories that
        // wrap an existing row pass false so such calls cannot replace stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Every getter first checks the owning Realm, which fails if it is closed or used from the
     * wrong thread, then reads the cell straight from the row, so the value always reflects the
     * row's current contents.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$timeslotId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.timeslotIdColKey);
    }

    /**
     * Rejects every change once construction has finished. During construction it returns without
     * writing because the key was already stored when the row was created, for example by
     * createObjectInternal with the JSON timeslotId.
     */
    @Override
    public void realmSet$timeslotId(String value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }

        // The validity check runs before the throw, so on a closed Realm the caller sees that
        // failure rather than the primary key error.
        proxyState.getRealm$realm().checkIfValid();
        // This is the primary key
        throw new RealmException("Primary key field 'timeslotId' cannot be changed after object was created.");
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$checkinId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.checkinIdColKey);
    }

    /**
     * Setter pattern shared by all the mutable fields. During construction it writes only when the
     * context accepts default values, and the trailing true on the Table calls marks the write as
     * a default. After construction it checks validity and writes through the Row.
     */
    @Override
    public void realmSet$checkinId(String value) {
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, as when wrapping an existing row in
            // createOrUpdateUsingJsonObject or copyOrUpdate, a value set during construction is
            // dropped and the stored cell survives.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Null is accepted because checkinId is a nullable column in the expected schema; it
            // clears the cell instead of storing a string.
            if (value == null) {
                row.getTable().setNull(columnInfo.checkinIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.checkinIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.checkinIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.checkinIdColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$audioCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.audioCodeColKey);
    }

    @Override
    public void realmSet$audioCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.audioCodeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.audioCodeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.audioCodeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.audioCodeColKey, value);
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$signaturePath() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.signaturePathColKey);
    }

    @Override
    public void realmSet$signaturePath(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.signaturePathColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.signaturePathColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.signaturePathColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.signaturePathColKey, value);
        }
    }

    /**
     * timeCheckin is a required INTEGER column, so the getter returns a primitive long and has no
     * null branch.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$timeCheckin() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeCheckinColKey);
    }

    /**
     * There is no null branch because the primitive argument cannot be null, which matches the
     * required column.
     */
    @Override
    public void realmSet$timeCheckin(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.timeCheckinColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.timeCheckinColKey, value);
    }

    /**
     * syncState is nullable, so an empty cell is returned as null rather than 0; callers that
     * unbox it must handle that case.
     */
    @Override
    @SuppressWarnings("cast")
    public Integer realmGet$syncState() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.syncStateColKey)) {
            return null;
        }
        // The column stores a long and is narrowed to int. Values written by this class come from
        // an Integer and so fit: 7 is stored as 7L and read back as 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.syncStateColKey);
    }

    @Override
    public void realmSet$syncState(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.syncStateColKey, row.getObjectKey(), true);
            } else {
                // intValue() is widened to long for storage, while null takes the setNull branch
                // above.
                row.getTable().setLong(columnInfo.syncStateColKey, row.getObjectKey(), value.intValue(), true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.syncStateColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.syncStateColKey, value.intValue());
        }
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isAudioMandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isAudioMandatoryColKey);
    }

    @Override
    public void realmSet$isAudioMandatory(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isAudioMandatoryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isAudioMandatoryColKey, value);
    }

    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$isSignatureMandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isSignatureMandatoryColKey);
    }

    @Override
    public void realmSet$isSignatureMandatory(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isSignatureMandatoryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isSignatureMandatoryColKey, value);
    }

    /**
     * timeSync is a nullable INTEGER column exposed as Long; null means the cell is empty, which
     * is distinct from 0L.
     */
    @Override
    @SuppressWarnings("cast")
    public Long realmGet$timeSync() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.timeSyncColKey)) {
            return null;
        }
        return (long) proxyState.getRow$realm().getLong(columnInfo.timeSyncColKey);
    }

    @Override
    public void realmSet$timeSync(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.timeSyncColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setLong(columnInfo.timeSyncColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.timeSyncColKey);
        } else {
            proxyState.getRow$realm().setLong(columnInfo.timeSyncColKey, value);
        }
    }

    /**
     * idConfig is a required INTEGER column and is returned as a primitive long.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$idConfig() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idConfigColKey);
    }

    @Override
    public void realmSet$idConfig(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idConfigColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idConfigColKey, value);
    }

    /**
     * Declares the table shape this class expects: ten persisted properties and no computed ones,
     * with timeslotId as the only primary key. Strings and the boxed syncState and timeSync are
     * nullable, and the four primitive fields are required.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "LocalCheckinInfo", false, 10, 0);
        // Flags: primary key, indexed, required
        builder.addPersistedProperty("", "timeslotId", RealmFieldType.STRING, true, false, false);
        // Not primary, not indexed and not required, so checkinId may hold null, as audioCode and
        // signaturePath may.
        builder.addPersistedProperty("", "checkinId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "audioCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "signaturePath", RealmFieldType.STRING, false, false, false);
        // required is true for exactly the primitive-typed fields, which is why both JSON readers
        // reject null for timeCheckin, isAudioMandatory, isSignatureMandatory and idConfig.
        builder.addPersistedProperty("", "timeCheckin", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "syncState", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "isAudioMandatory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "isSignatureMandatory", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "timeSync", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "idConfig", RealmFieldType.INTEGER, false, false, true);
        return builder.build();
    }

    /**
     * Returns the shared instance built at class initialisation rather than building a new one.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves live column keys from the given schema. The result is the object that accessors and
     * static helpers later cast back from getColumnInfo.
     */
    public static LocalCheckinInfoColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new LocalCheckinInfoColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "LocalCheckinInfo";
    }

    /**
     * Internal table name, the same string used for the schema lookup and the expected schema.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "LocalCheckinInfo";
    }

    /**
     * Fills a managed object from a JSONObject. With update true, an existing row with the same
     * timeslotId is reused; otherwise a new row is created with that key. Only keys present in the
     * JSON are written, so absent fields keep their stored or default values.
     */
    public static LocalCheckinInfo createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // No fields are excluded when a new object is created here.
        final List<String> excludeFields = Collections.<String> emptyList();
        LocalCheckinInfo obj = null;
        if (update) {
            Table table = realm.getTable(LocalCheckinInfo.class);
            final LocalCheckinInfoColumnInfo columnInfo = (LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(LocalCheckinInfo.class);
            long pkColumnKey = columnInfo.timeslotIdColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is absent. So with update true and no
            // timeslotId, the lookup searches for a row whose key is null.
            if (json.isNull("timeslotId")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("timeslotId"));
            }
            // NO_MATCH means no row has that key; obj then stays null and the creation path below
            // runs.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false for acceptDefaultValue keeps setter calls made during proxy
                    // construction from overwriting the found row. The finally clears the
                    // thread-local context even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(LocalCheckinInfo.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched. A missing timeslotId is rejected here,
        // while an explicit JSON null creates a row with a null key.
        if (obj == null) {
            // With update true and a null-keyed row already present, a JSON object without
            // timeslotId never reaches this check and updates that row instead.
            if (!json.has("timeslotId")) {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timeslotId'.");
            }
            if (json.isNull("timeslotId")) {
                // true asks for default values to be applied while the new proxy is constructed,
                // unlike the wrapping of an existing row above.
                obj = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy) realm.createObjectInternal(LocalCheckinInfo.class, null, true, excludeFields);
            } else {
                obj = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy) realm.createObjectInternal(LocalCheckinInfo.class, json.getString("timeslotId"), true, excludeFields);
            }
        }
        // From here all writes go through the proxy setters, so each one checks the Realm and
        // writes straight to the row.
        final io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface objProxy = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) obj;
        // Each nullable field follows the same rule: an absent key leaves the column alone, a JSON
        // null clears it, and any other value is written.
        if (json.has("checkinId")) {
            if (json.isNull("checkinId")) {
                objProxy.realmSet$checkinId(null);
            } else {
                objProxy.realmSet$checkinId((String) json.getString("checkinId"));
            }
        }
        if (json.has("audioCode")) {
            if (json.isNull("audioCode")) {
                objProxy.realmSet$audioCode(null);
            } else {
                objProxy.realmSet$audioCode((String) json.getString("audioCode"));
            }
        }
        if (json.has("signaturePath")) {
            if (json.isNull("signaturePath")) {
                objProxy.realmSet$signaturePath(null);
            } else {
                objProxy.realmSet$signaturePath((String) json.getString("signaturePath"));
            }
        }
        // Required fields reject JSON null with IllegalArgumentException. By then the fields
        // handled earlier in this method are already written to the row, so the caller's
        // transaction holds a partly filled object.
        if (json.has("timeCheckin")) {
            if (json.isNull("timeCheckin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'timeCheckin' to null.");
            } else {
                objProxy.realmSet$timeCheckin((long) json.getLong("timeCheckin"));
            }
        }
        if (json.has("syncState")) {
            if (json.isNull("syncState")) {
                objProxy.realmSet$syncState(null);
            } else {
                // getInt follows org.json coercion, so a numeric string such as "3" is read as 3;
                // a value it cannot convert throws JSONException.
                objProxy.realmSet$syncState((int) json.getInt("syncState"));
            }
        }
        if (json.has("isAudioMandatory")) {
            if (json.isNull("isAudioMandatory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioMandatory' to null.");
            } else {
                objProxy.realmSet$isAudioMandatory((boolean) json.getBoolean("isAudioMandatory"));
            }
        }
        if (json.has("isSignatureMandatory")) {
            if (json.isNull("isSignatureMandatory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isSignatureMandatory' to null.");
            } else {
                objProxy.realmSet$isSignatureMandatory((boolean) json.getBoolean("isSignatureMandatory"));
            }
        }
        if (json.has("timeSync")) {
            if (json.isNull("timeSync")) {
                objProxy.realmSet$timeSync(null);
            } else {
                objProxy.realmSet$timeSync((long) json.getLong("timeSync"));
            }
        }
        if (json.has("idConfig")) {
            if (json.isNull("idConfig")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idConfig' to null.");
            } else {
                objProxy.realmSet$idConfig((long) json.getLong("idConfig"));
            }
        }
        // Returns the managed proxy, whether it was found or newly created.
        return obj;
    }

    /**
     * Streams one JSON object into a plain LocalCheckinInfo and then copies it into the Realm with
     * copyToRealmOrUpdate, so an existing row with the same timeslotId is overwritten rather than
     * duplicated. Keys it does not know are skipped.
     */
    @SuppressWarnings("cast")
    public static LocalCheckinInfo createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Records whether timeslotId appeared at all; an explicit null counts as present.
        boolean jsonHasPrimaryKey = false;
        // An unmanaged instance; nothing is written to the Realm until the final copy.
        final LocalCheckinInfo obj = new LocalCheckinInfo();
        final io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface objProxy = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("timeslotId")) {
                // peek checks for a JSON null before reading, because nextString on a null token
                // throws. A null token is consumed with skipValue instead.
                if (reader.peek() != JsonToken.NULL) {
                    final String timeslotId = (String) reader.nextString();
                    objProxy.realmSet$timeslotId(timeslotId);
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timeslotId(null);
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("checkinId")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$checkinId((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$checkinId(null);
                }
            } else if (name.equals("audioCode")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$audioCode((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$audioCode(null);
                }
            } else if (name.equals("signaturePath")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$signaturePath((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$signaturePath(null);
                }
            } else if (name.equals("timeCheckin")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextLong accepts a JSON number or a numeric string and throws
                    // NumberFormatException when the value cannot be represented exactly as a
                    // long.
                    objProxy.realmSet$timeCheckin((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'timeCheckin' to null.");
                }
            } else if (name.equals("syncState")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$syncState((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$syncState(null);
                }
            } else if (name.equals("isAudioMandatory")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isAudioMandatory((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isAudioMandatory' to null.");
                }
            } else if (name.equals("isSignatureMandatory")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$isSignatureMandatory((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isSignatureMandatory' to null.");
                }
            } else if (name.equals("timeSync")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$timeSync((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$timeSync(null);
                }
            } else if (name.equals("idConfig")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idConfig((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idConfig' to null.");
                }
            } else {
                // Any other key is skipped whole, including a nested object or array, so the loop
                // stays aligned on the next name.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been read, so the key may appear at any position
        // in the object.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'timeslotId'.");
        }
        // Inserts or overwrites by primary key and returns the managed copy, not obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy by filling the thread-local context before construction and
     * clearing it afterwards. acceptDefaultValue is false so the row's stored values stay as they
     * are.
     */
    static io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(LocalCheckinInfo.class), false, Collections.<String> emptyList());
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy obj = new io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed LocalCheckinInfo for object, reusing it when it already belongs to this
     * Realm file. Otherwise it consults the per-operation cache. When update is true it then looks
     * for a row with the same timeslotId and overwrites it via update, and if none exists it falls
     * back to copy.
     */
    public static LocalCheckinInfo copyOrUpdate(Realm realm, LocalCheckinInfoColumnInfo columnInfo, LocalCheckinInfo object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and continue to the cache and copy or update path
        // below.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            if (((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
                // A live object from another thread is rejected before anything is read from it.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file path means the object already lives in this Realm, so it is
                // returned unchanged. A managed object from a different file on the same thread is
                // copied like an unmanaged one.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps sources already handled in this operation to their managed result, so
        // each source is converted only once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (LocalCheckinInfo) cachedRealmObject;
        }

        LocalCheckinInfo realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(LocalCheckinInfo.class);
            long pkColumnKey = columnInfo.timeslotIdColKey;
            long rowIndex = Table.NO_MATCH;
            String value = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeslotId();
            // A null key is a valid primary key here and is looked up with findFirstNull.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // With no existing row, canUpdate turns false and the object goes to copy even though
            // update was requested.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The found row is wrapped with acceptDefaultValue false so its stored values
                    // are untouched until update writes the new ones.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy();
                    // Cached before update runs, so the source maps to the wrapped existing row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and timeslotId "A" already stored, the call goes to update.
        // With update true and "B" not stored, or with update false, it goes to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding all ten field values of newObject and returns a proxy for it. The
     * cache is checked first, so a source already copied in this operation yields the same managed
     * object.
     */
    public static LocalCheckinInfo copy(Realm realm, LocalCheckinInfoColumnInfo columnInfo, LocalCheckinInfo newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (LocalCheckinInfo) cachedRealmObject;
        }

        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface realmObjectSource = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) newObject;

        Table table = realm.getTable(LocalCheckinInfo.class);
        // The builder gathers values per column key and writes them in one step; flags carry the
        // caller's import options through.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.timeslotIdColKey, realmObjectSource.realmGet$timeslotId());
        builder.addString(columnInfo.checkinIdColKey, realmObjectSource.realmGet$checkinId());
        builder.addString(columnInfo.audioCodeColKey, realmObjectSource.realmGet$audioCode());
        builder.addString(columnInfo.signaturePathColKey, realmObjectSource.realmGet$signaturePath());
        builder.addInteger(columnInfo.timeCheckinColKey, realmObjectSource.realmGet$timeCheckin());
        builder.addInteger(columnInfo.syncStateColKey, realmObjectSource.realmGet$syncState());
        builder.addBoolean(columnInfo.isAudioMandatoryColKey, realmObjectSource.realmGet$isAudioMandatory());
        builder.addBoolean(columnInfo.isSignatureMandatoryColKey, realmObjectSource.realmGet$isSignatureMandatory());
        builder.addInteger(columnInfo.timeSyncColKey, realmObjectSource.realmGet$timeSync());
        builder.addInteger(columnInfo.idConfigColKey, realmObjectSource.realmGet$idConfig());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // The new row is wrapped without default values so the copied data is kept as written.
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Recorded after creation so later references to the same source in this operation reuse
        // this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object through native table calls without building a proxy and returns the key of
     * its row. A primary key that already exists is refused, unlike in insertOrUpdate.
     */
    public static long insert(Realm realm, LocalCheckinInfo object, Map<RealmModel, Long> cache) {
        // An object already managed by this Realm file is not written again; its own object key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LocalCheckinInfo.class);
        long tableNativePtr = table.getNativePtr();
        LocalCheckinInfoColumnInfo columnInfo = (LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(LocalCheckinInfo.class);
        long pkColumnKey = columnInfo.timeslotIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeslotId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // createRowWithPrimaryKey creates the row with the key already set, so only the other
        // columns are filled afterwards.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            // An existing row with the same key raises a duplicate primary key exception instead
            // of being overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the field writes, so the iterator version skips this object if it comes up
        // again.
        cache.put(object, rowIndex);
        String realmGet$checkinId = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$checkinId();
        // A null string is not written, leaving the new row's cell at its initial value. The
        // trailing false marks these as ordinary writes rather than defaults.
        if (realmGet$checkinId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, realmGet$checkinId, false);
        }
        String realmGet$audioCode = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$audioCode();
        if (realmGet$audioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, realmGet$audioCode, false);
        }
        String realmGet$signaturePath = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$signaturePath();
        if (realmGet$signaturePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, realmGet$signaturePath, false);
        }
        // Required primitive columns are always written because their values cannot be null.
        Table.nativeSetLong(tableNativePtr, columnInfo.timeCheckinColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeCheckin(), false);
        Integer realmGet$syncState = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$syncState();
        if (realmGet$syncState != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.syncStateColKey, rowIndex, realmGet$syncState.longValue(), false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isAudioMandatory(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSignatureMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isSignatureMandatory(), false);
        Long realmGet$timeSync = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeSync();
        if (realmGet$timeSync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, realmGet$timeSync.longValue(), false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idConfigColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$idConfig(), false);
        return rowIndex;
    }

    /**
     * Batch form of insert: table, pointer and column info are fetched once, and each element goes
     * through the same key lookup and field writes. Elements already in the cache are skipped. A
     * key that already exists in the table still throws, and the exception ends the loop part way
     * through the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalCheckinInfo.class);
        long tableNativePtr = table.getNativePtr();
        LocalCheckinInfoColumnInfo columnInfo = (LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(LocalCheckinInfo.class);
        long pkColumnKey = columnInfo.timeslotIdColKey;
        LocalCheckinInfo object = null;
        while (objects.hasNext()) {
            object = (LocalCheckinInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    // For a managed object from this file, only its existing object key is
                    // recorded; no fields are written.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeslotId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$checkinId = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$checkinId();
                if (realmGet$checkinId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, realmGet$checkinId, false);
                }
                String realmGet$audioCode = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$audioCode();
                if (realmGet$audioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, realmGet$audioCode, false);
                }
                String realmGet$signaturePath = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$signaturePath();
                if (realmGet$signaturePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, realmGet$signaturePath, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeCheckinColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeCheckin(), false);
                Integer realmGet$syncState = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$syncState();
                if (realmGet$syncState != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.syncStateColKey, rowIndex, realmGet$syncState.longValue(), false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isAudioMandatory(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSignatureMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isSignatureMandatory(), false);
                Long realmGet$timeSync = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeSync();
                if (realmGet$timeSync != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, realmGet$timeSync.longValue(), false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idConfigColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$idConfig(), false);
            }
        }
    }

    /**
     * Like insert, but an existing row with the same timeslotId is overwritten instead of refused,
     * and null values are written as explicit nulls.
     */
    public static long insertOrUpdate(Realm realm, LocalCheckinInfo object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(LocalCheckinInfo.class);
        long tableNativePtr = table.getNativePtr();
        LocalCheckinInfoColumnInfo columnInfo = (LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(LocalCheckinInfo.class);
        long pkColumnKey = columnInfo.timeslotIdColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeslotId();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        // Only a missing key creates a row; a row that was found is written in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$checkinId = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$checkinId();
        if (realmGet$checkinId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, realmGet$checkinId, false);
        } else {
            // Explicit nulls matter because the row may already hold a value: if checkinId was
            // "C1" and the object's checkinId is null, the cell becomes null, whereas skipping
            // nulls as insert does would keep "C1".
            Table.nativeSetNull(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, false);
        }
        String realmGet$audioCode = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$audioCode();
        if (realmGet$audioCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, realmGet$audioCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, false);
        }
        String realmGet$signaturePath = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$signaturePath();
        if (realmGet$signaturePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, realmGet$signaturePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.timeCheckinColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeCheckin(), false);
        Integer realmGet$syncState = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$syncState();
        if (realmGet$syncState != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.syncStateColKey, rowIndex, realmGet$syncState.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.syncStateColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isAudioMandatory(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isSignatureMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isSignatureMandatory(), false);
        Long realmGet$timeSync = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeSync();
        if (realmGet$timeSync != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, realmGet$timeSync.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.idConfigColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$idConfig(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate with the same per-element rules, reusing the table, pointer and
     * column info for every element.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(LocalCheckinInfo.class);
        long tableNativePtr = table.getNativePtr();
        LocalCheckinInfoColumnInfo columnInfo = (LocalCheckinInfoColumnInfo) realm.getSchema().getColumnInfo(LocalCheckinInfo.class);
        long pkColumnKey = columnInfo.timeslotIdColKey;
        LocalCheckinInfo object = null;
        while (objects.hasNext()) {
            object = (LocalCheckinInfo) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeslotId();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                // Unlike the insert loop, a key already in the table is reused. So two iterator
                // elements with the same timeslotId leave the later element's values in the row.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$checkinId = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$checkinId();
                if (realmGet$checkinId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, realmGet$checkinId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.checkinIdColKey, rowIndex, false);
                }
                String realmGet$audioCode = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$audioCode();
                if (realmGet$audioCode != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, realmGet$audioCode, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.audioCodeColKey, rowIndex, false);
                }
                String realmGet$signaturePath = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$signaturePath();
                if (realmGet$signaturePath != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, realmGet$signaturePath, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.signaturePathColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.timeCheckinColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeCheckin(), false);
                Integer realmGet$syncState = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$syncState();
                if (realmGet$syncState != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.syncStateColKey, rowIndex, realmGet$syncState.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.syncStateColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isAudioMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isAudioMandatory(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isSignatureMandatoryColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$isSignatureMandatory(), false);
                Long realmGet$timeSync = ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$timeSync();
                if (realmGet$timeSync != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, realmGet$timeSync.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.timeSyncColKey, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.idConfigColKey, rowIndex, ((io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) object).realmGet$idConfig(), false);
            }
        }
    }

    /**
     * Produces an unmanaged LocalCheckinInfo with the current values of realmObject. The cache
     * keeps one unmanaged instance per managed source together with the smallest depth at which
     * that source was reached.
     */
    public static LocalCheckinInfo createDetachedCopy(LocalCheckinInfo realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 3 with maxDepth 2 returns null, and a null source also returns
        // null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        LocalCheckinInfo unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new LocalCheckinInfo();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: if the source was cached at minDepth 1 and is reached again at depth 2, the
            // cached copy is returned as is. If it is reached at depth 0, the same instance is
            // refilled and minDepth becomes 0.
            if (currentDepth >= cachedObject.minDepth) {
                return (LocalCheckinInfo) cachedObject.object;
            }
            unmanagedObject = (LocalCheckinInfo) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        // All ten fields hold plain values, so each is copied through its getter and setter and
        // there are no linked objects to recurse into.
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface unmanagedCopy = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) unmanagedObject;
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface realmSource = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of timeslotId
        unmanagedCopy.realmSet$timeslotId(realmSource.realmGet$timeslotId());

        // Deep copy of checkinId
        unmanagedCopy.realmSet$checkinId(realmSource.realmGet$checkinId());

        // Deep copy of audioCode
        unmanagedCopy.realmSet$audioCode(realmSource.realmGet$audioCode());

        // Deep copy of signaturePath
        unmanagedCopy.realmSet$signaturePath(realmSource.realmGet$signaturePath());

        // Deep copy of timeCheckin
        unmanagedCopy.realmSet$timeCheckin(realmSource.realmGet$timeCheckin());

        // Deep copy of syncState
        unmanagedCopy.realmSet$syncState(realmSource.realmGet$syncState());

        // Deep copy of isAudioMandatory
        unmanagedCopy.realmSet$isAudioMandatory(realmSource.realmGet$isAudioMandatory());

        // Deep copy of isSignatureMandatory
        unmanagedCopy.realmSet$isSignatureMandatory(realmSource.realmGet$isSignatureMandatory());

        // Deep copy of timeSync
        unmanagedCopy.realmSet$timeSync(realmSource.realmGet$timeSync());

        // Deep copy of idConfig
        unmanagedCopy.realmSet$idConfig(realmSource.realmGet$idConfig());

        // Returns the same instance that was stored in the cache for this source.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the existing row wrapped by realmObject with newObject's values,
     * including the unchanged primary key, and returns realmObject itself rather than a new proxy.
     */
    static LocalCheckinInfo update(Realm realm, LocalCheckinInfoColumnInfo columnInfo, LocalCheckinInfo realmObject, LocalCheckinInfo newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface realmObjectTarget = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) realmObject;
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface realmObjectSource = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxyInterface) newObject;
        Table table = realm.getTable(LocalCheckinInfo.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.timeslotIdColKey, realmObjectSource.realmGet$timeslotId());
        builder.addString(columnInfo.checkinIdColKey, realmObjectSource.realmGet$checkinId());
        builder.addString(columnInfo.audioCodeColKey, realmObjectSource.realmGet$audioCode());
        builder.addString(columnInfo.signaturePathColKey, realmObjectSource.realmGet$signaturePath());
        builder.addInteger(columnInfo.timeCheckinColKey, realmObjectSource.realmGet$timeCheckin());
        builder.addInteger(columnInfo.syncStateColKey, realmObjectSource.realmGet$syncState());
        builder.addBoolean(columnInfo.isAudioMandatoryColKey, realmObjectSource.realmGet$isAudioMandatory());
        builder.addBoolean(columnInfo.isSignatureMandatoryColKey, realmObjectSource.realmGet$isSignatureMandatory());
        builder.addInteger(columnInfo.timeSyncColKey, realmObjectSource.realmGet$timeSync());
        builder.addInteger(columnInfo.idConfigColKey, realmObjectSource.realmGet$idConfig());
        // Applies the collected values to the existing top-level row with the same primary key
        // instead of creating a new row; flags come from copyOrUpdate.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * An invalid object, such as one that was deleted or whose Realm is closed, prints "Invalid
     * object" instead of letting the getters throw.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: LocalCheckinInfo =
        // proxy[{timeslotId:A},{checkinId:null},...,{idConfig:5}], with null values printed as the
        // word null.
        StringBuilder stringBuilder = new StringBuilder("LocalCheckinInfo = proxy[");
        stringBuilder.append("{");
        stringBuilder.append("timeslotId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timeslotId() != null ? realmGet$timeslotId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("checkinId");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$checkinId() != null ? realmGet$checkinId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("audioCode");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$audioCode() != null ? realmGet$audioCode() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("signaturePath");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$signaturePath() != null ? realmGet$signaturePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeCheckin");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timeCheckin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("syncState");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$syncState() != null ? realmGet$syncState() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isAudioMandatory");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isAudioMandatory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("isSignatureMandatory");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$isSignatureMandatory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("timeSync");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$timeSync() != null ? realmGet$timeSync() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{");
        stringBuilder.append("idConfig");
        stringBuilder.append(":");
        stringBuilder.append(realmGet$idConfig());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers and RealmObject access to this proxy's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines Realm path, table name and object key with the 17/31 scheme and ignores field
     * values, so the hash does not change when columns are edited. It agrees with equals because
     * equal proxies share all three inputs.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long objKey = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int: for objKey 0x100000002, objKey >>> 32 is 1, the XOR
        // gives 0x100000003, and the int cast keeps 3.
        result = 31 * result + (int) (objKey ^ (objKey >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only if they point at the same row in the same Realm file, with the
     * same frozen state and the same Realm version. Field values are not compared, so two rows
     * with identical data are not equal.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public boolean equals(Object o) {
        if (this == o) return true;
        // An exact class check, so a plain unmanaged LocalCheckinInfo is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy aLocalCheckinInfo = (io_galnovio_planner_data_entity_LocalCheckinInfoRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aLocalCheckinInfo.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        // A null-tolerant path comparison in which two null paths count as equal.
        if (path1 != null ? !path1.equals(path2) : path2 != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Snapshots at different versions are unequal even when they refer to the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aLocalCheckinInfo.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The object key identifies the row within the table whose name was compared just above.
        if (proxyState.getRow$realm().getObjectKey() != aLocalCheckinInfo.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
