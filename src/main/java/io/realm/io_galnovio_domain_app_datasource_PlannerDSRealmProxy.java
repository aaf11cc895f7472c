/*
 * Maps the PlannerDS model onto a Realm table of sixteen columns: an integer primary key id, a
 * required integer duration and fourteen nullable strings. Instances of the proxy class stand for
 * rows already in a realm, and each of their getters and setters reads or writes the bound Row
 * through column keys held in a PlannerDSColumnInfo. The static helpers move data in and out: JSON
 * objects and streams are parsed into rows, unmanaged PlannerDS objects are copied in or merged by
 * id, bulk inserts write straight to the native table, and detached copies come back out as plain
 * objects. Before a proxy is constructed, the shared BaseRealm.objectContext must be filled with
 * realm, row and column info, and it must be cleared afterwards, because realm$injectObjectContext
 * reads the proxy's binding from it.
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
import io.galnovio.domain.app.datasource.PlannerDS;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of PlannerDS. Every property accessor is overridden to go to the database row
 * instead of the plain object, so a PlannerDS reference may be either an unmanaged object or one
 * of these proxies. The static helpers further down always read fields through the generated
 * interface, so they work with either kind.
 */
@SuppressWarnings("all")
public class io_galnovio_domain_app_datasource_PlannerDSRealmProxy extends PlannerDS
    implements RealmObjectProxy, io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface {

    /**
     * Holds the column key of each of the sixteen persisted properties, looked up by name in the
     * PlannerDS object schema. Accessors and static helpers reach the Row and the native Table
     * only through these keys. A property added to the model therefore needs a key field here, a
     * line in each constructor and in copy, and a matching property in
     * createExpectedObjectSchemaInfo.
     */
    static final class PlannerDSColumnInfo extends ColumnInfo {
        /**
         * Key of the integer primary key column. It is used for plain reads and also for the
         * findFirstLong and nativeFindFirstInt lookups that decide between creating a row and
         * reusing one.
         */
        long idColKey;
        long urlMSColKey;
        long apiKeyColKey;
        long secretKeyColKey;
        long plannerIdColKey;
        long plannerNameColKey;
        long plannerTypeColKey;
        long plannerVersionColKey;
        long categoryColKey;
        /**
         * Key of the only required column other than id. The insert paths write this column
         * without a null check, and the JSON paths refuse a null value for it.
         */
        long durationColKey;
        long nameColKey;
        long typeColKey;
        long idUserColKey;
        long idGroupColKey;
        long idPoiColKey;
        long typeDSColKey;

        /**
         * Resolves all sixteen keys from the live schema. super(16) sizes the base class for
         * sixteen entries, which matches the property count given to the schema builder. Each
         * addColumnDetails call registers the property under the same name twice and keeps the key
         * it returns.
         */
        PlannerDSColumnInfo(OsSchemaInfo schemaInfo) {
            super(16);
            // Uses the same class name string as createExpectedObjectSchemaInfo,
            // getSimpleClassName and ClassNameHelper, so all four must change together.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("PlannerDS");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.urlMSColKey = addColumnDetails("urlMS", "urlMS", objectSchemaInfo);
            this.apiKeyColKey = addColumnDetails("apiKey", "apiKey", objectSchemaInfo);
            this.secretKeyColKey = addColumnDetails("secretKey", "secretKey", objectSchemaInfo);
            this.plannerIdColKey = addColumnDetails("plannerId", "plannerId", objectSchemaInfo);
            this.plannerNameColKey = addColumnDetails("plannerName", "plannerName", objectSchemaInfo);
            this.plannerTypeColKey = addColumnDetails("plannerType", "plannerType", objectSchemaInfo);
            this.plannerVersionColKey = addColumnDetails("plannerVersion", "plannerVersion", objectSchemaInfo);
            this.categoryColKey = addColumnDetails("category", "category", objectSchemaInfo);
            this.durationColKey = addColumnDetails("duration", "duration", objectSchemaInfo);
            this.nameColKey = addColumnDetails("name", "name", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.idUserColKey = addColumnDetails("idUser", "idUser", objectSchemaInfo);
            this.idGroupColKey = addColumnDetails("idGroup", "idGroup", objectSchemaInfo);
            this.idPoiColKey = addColumnDetails("idPoi", "idPoi", objectSchemaInfo);
            this.typeDSColKey = addColumnDetails("typeDS", "typeDS", objectSchemaInfo);
        }

        /**
         * Builds a copy of src with the requested mutability. The base constructor handles its own
         * state, and copy(src, this) then transfers the sixteen subclass keys.
         */
        PlannerDSColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Lets the base class clone this column info with a chosen mutability without knowing
            // the concrete subclass.
            return new PlannerDSColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts raise ClassCastException if a ColumnInfo belonging to another model is
            // passed in.
            final PlannerDSColumnInfo src = (PlannerDSColumnInfo) rawSrc;
            final PlannerDSColumnInfo dst = (PlannerDSColumnInfo) rawDst;
            // Every key field must be copied here. A field left out would keep Java's default of 0
            // in the copy, and the accessors would then read and write through key 0 instead of
            // their own column.
            dst.idColKey = src.idColKey;
            dst.urlMSColKey = src.urlMSColKey;
            dst.apiKeyColKey = src.apiKeyColKey;
            dst.secretKeyColKey = src.secretKeyColKey;
            dst.plannerIdColKey = src.plannerIdColKey;
            dst.plannerNameColKey = src.plannerNameColKey;
            dst.plannerTypeColKey = src.plannerTypeColKey;
            dst.plannerVersionColKey = src.plannerVersionColKey;
            dst.categoryColKey = src.categoryColKey;
            dst.durationColKey = src.durationColKey;
            dst.nameColKey = src.nameColKey;
            dst.typeColKey = src.typeColKey;
            dst.idUserColKey = src.idUserColKey;
            dst.idGroupColKey = src.idGroupColKey;
            dst.idPoiColKey = src.idPoiColKey;
            dst.typeDSColKey = src.typeDSColKey;
        }
    }

    /**
     * Taken from the object context in realm$injectObjectContext and never reassigned afterwards.
     * It is null until injection, so any accessor called before then fails with a
     * NullPointerException.
     */
    private PlannerDSColumnInfo columnInfo;
    /**
     * Holds the realm, the bound row, the default-value flag and the excluded fields. A non-null
     * value also marks that injection has already happened.
     */
    private ProxyState<PlannerDS> proxyState;

    /**
     * Requires proxyState to be non-null by the time this body runs, which means
     * realm$injectObjectContext must already have bound the proxy. Until setConstructionFinished
     * is called, isUnderConstruction is true and every setter takes its construction branch.
     */
    io_galnovio_domain_app_datasource_PlannerDSRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // The early return makes injection idempotent, so a second call cannot rebind an already
        // bound proxy to a different row.
        if (this.proxyState != null) {
            return;
        }
        // Reads whatever the caller placed in the context with set(...). newProxyInstance,
        // copyOrUpdate and createOrUpdateUsingJsonObject fill the context immediately before
        // construction and clear it afterwards.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (PlannerDSColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<PlannerDS>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setter calls made during construction write into the row or
        // are dropped.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    public long realmGet$id() {
        // checkIfValid runs before every read and write, so the realm can reject the access before
        // the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        // During construction any write to id is dropped, even when default values are accepted.
        // The row receives its key when it is created, through createObjectInternal,
        // OsObjectBuilder or createRowWithPrimaryKey.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to changed for managed RealmObjects.
        proxyState.getRealm$realm().checkIfValid();
        // After construction every call ends in this exception. checkIfValid runs first, so an
        // invalid realm reports its own error instead of this one. createDetachedCopy and
        // createUsingJsonStream call realmSet$id only on plain PlannerDS instances, so they never
        // reach this line.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public String realmGet$urlMS() {
        proxyState.getRealm$realm().checkIfValid();
        // A column that holds null comes back as a Java null. Callers such as toString and the
        // insert paths test for that case.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlMSColKey);
    }

    @Override
    public void realmSet$urlMS(String value) {
        // While the object is still being built, a value is written only if the context accepts
        // default values. The write goes through the Table, using the row's object key, instead of
        // through the Row setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // A null value clears the column with setNull. The expected schema declares every
            // string column nullable, so null is a legal value here.
            if (value == null) {
                row.getTable().setNull(columnInfo.urlMSColKey, row.getObjectKey(), true);
            } else {
                // The trailing true marks this write as a default value, as opposed to the false
                // passed by the insert paths for ordinary writes.
                row.getTable().setString(columnInfo.urlMSColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        // Managed path: after the validity check, null becomes setNull and any other value becomes
        // setString on the bound row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlMSColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlMSColKey, value);
        }
    }

    @Override
    public String realmGet$apiKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.apiKeyColKey);
    }

    @Override
    public void realmSet$apiKey(String value) {
        // Same construction and null handling as realmSet$urlMS, applied to apiKeyColKey.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.apiKeyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.apiKeyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.apiKeyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.apiKeyColKey, value);
        }
    }

    @Override
    public String realmGet$secretKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.secretKeyColKey);
    }

    @Override
    public void realmSet$secretKey(String value) {
        // Same two-branch pattern as the other string setters, writing to secretKeyColKey.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.secretKeyColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.secretKeyColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.secretKeyColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.secretKeyColKey, value);
        }
    }

    @Override
    public String realmGet$plannerId() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plannerIdColKey);
    }

    @Override
    public void realmSet$plannerId(String value) {
        // Writes plannerIdColKey. During construction the write is dropped unless the context
        // accepts default values.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannerIdColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.plannerIdColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannerIdColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plannerIdColKey, value);
        }
    }

    @Override
    public String realmGet$plannerName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plannerNameColKey);
    }

    @Override
    public void realmSet$plannerName(String value) {
        // Writes plannerNameColKey with the same null-to-setNull rule as the other string setters.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannerNameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.plannerNameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannerNameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plannerNameColKey, value);
        }
    }

    @Override
    public String realmGet$plannerType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plannerTypeColKey);
    }

    @Override
    public void realmSet$plannerType(String value) {
        // Writes plannerTypeColKey. The construction branch uses the Table with the default flag,
        // and the managed branch uses the Row.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannerTypeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.plannerTypeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannerTypeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plannerTypeColKey, value);
        }
    }

    @Override
    public String realmGet$plannerVersion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.plannerVersionColKey);
    }

    @Override
    public void realmSet$plannerVersion(String value) {
        // Writes plannerVersionColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.plannerVersionColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.plannerVersionColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.plannerVersionColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.plannerVersionColKey, value);
        }
    }

    @Override
    public String realmGet$category() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.categoryColKey);
    }

    @Override
    public void realmSet$category(String value) {
        // Writes categoryColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.categoryColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.categoryColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.categoryColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.categoryColKey, value);
        }
    }

    @Override
    public long realmGet$duration() {
        proxyState.getRealm$realm().checkIfValid();
        // getLong returns a primitive, so the cast has no effect. Because the column is required,
        // there is no null value to report.
        return (long) proxyState.getRow$realm().getLong(columnInfo.durationColKey);
    }

    @Override
    public void realmSet$duration(long value) {
        // Unlike the string setters there is no null branch, because duration is a primitive long
        // stored in a required column.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // Default-value write of the long through the Table, mirroring setString with the true
            // flag.
            row.getTable().setLong(columnInfo.durationColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.durationColKey, value);
    }

    @Override
    public String realmGet$name() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.nameColKey);
    }

    @Override
    public void realmSet$name(String value) {
        // Writes nameColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.nameColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.nameColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.nameColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.nameColKey, value);
        }
    }

    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        // Writes typeColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
        }
    }

    @Override
    public String realmGet$idUser() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idUserColKey);
    }

    @Override
    public void realmSet$idUser(String value) {
        // Writes idUserColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idUserColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idUserColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idUserColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idUserColKey, value);
        }
    }

    @Override
    public String realmGet$idGroup() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idGroupColKey);
    }

    @Override
    public void realmSet$idGroup(String value) {
        // Writes idGroupColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idGroupColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idGroupColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idGroupColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idGroupColKey, value);
        }
    }

    @Override
    public String realmGet$idPoi() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idPoiColKey);
    }

    @Override
    public void realmSet$idPoi(String value) {
        // Writes idPoiColKey following the shared string-setter pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.idPoiColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.idPoiColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idPoiColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.idPoiColKey, value);
        }
    }

    @Override
    public String realmGet$typeDS() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeDSColKey);
    }

    @Override
    public void realmSet$typeDS(String value) {
        // Writes typeDSColKey, the last of the fourteen nullable string columns, following the
        // same pattern.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeDSColKey, row.getObjectKey(), true);
            } else {
                row.getTable().setString(columnInfo.typeDSColKey, row.getObjectKey(), value, true);
            }
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeDSColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeDSColKey, value);
        }
    }

    /**
     * Passed as the first argument of the class builder and of every property below. Only the
     * names given beside it are read by this code.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once during class initialisation. getExpectedObjectSchemaInfo returns this same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Declares the PlannerDS class as not embedded, with room for 16 persisted properties and 0 of
     * the second kind. The properties must be added in the same order as the key fields of
     * PlannerDSColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Flags per property: isPrimaryKey, isIndexed, isRequired
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "PlannerDS", false, 16, 0);
        // id has the flags true, false, true: primary key, not indexed, required.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Every string property has the flags false, false, false: not a key, not indexed, and
        // nullable. That is why the setters accept null for them.
        builder.addPersistedProperty(NO_ALIAS, "urlMS", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "apiKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "secretKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "plannerId", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "plannerName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "plannerType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "plannerVersion", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "category", RealmFieldType.STRING, false, false, false);
        // duration has the flags false, false, true, making it required. This is why both JSON
        // readers reject a null duration and why the insert paths write it unconditionally.
        builder.addPersistedProperty(NO_ALIAS, "duration", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "name", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "idUser", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "idGroup", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "idPoi", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "typeDS", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    /**
     * Returns the cached schema built above instead of rebuilding it on each call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys against the given schema through the first PlannerDSColumnInfo
     * constructor.
     */
    public static PlannerDSColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new PlannerDSColumnInfo(schemaInfo);
    }

    /**
     * Returns the same class name that the schema and the column lookups use.
     */
    public static String getSimpleClassName() {
        return "PlannerDS";
    }

    /**
     * Exposes the internal class name as a compile-time constant for code that refers to the table
     * by name.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "PlannerDS";
    }

    /**
     * When update is true, looks up a row whose id matches the JSON id and binds a proxy to it.
     * Otherwise, or when no row matches, it creates a row keyed by the JSON id. It then applies
     * each key present in the JSON through the proxy setters; keys absent from the JSON leave
     * their columns unchanged. Example: with update true, {"id":7,"name":null} and an existing row
     * 7, only name is set to null and the other columns keep their values.
     */
    @SuppressWarnings("cast")
    public static PlannerDS createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
            throws JSONException {
        // Empty list handed to createObjectInternal, so no field is named as excluded.
        final List<String> excludeFields = Collections.<String> emptyList();
        io_galnovio_domain_app_datasource_PlannerDSRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(PlannerDS.class);
            final PlannerDSColumnInfo columnInfo = (PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class);
            long pkColumnKey = columnInfo.idColKey;
            // Stays NO_MATCH when the id key is absent or JSON null, because org.json's isNull is
            // true in both cases. That sends control to the create branch below.
            long colKey = Table.NO_MATCH;
            if (!json.isNull("id")) {
                // getLong throws JSONException when the id value cannot be read as a number.
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colKey != Table.NO_MATCH) {
                // The context is filled only for the proxy constructor and is cleared in finally.
                // A failure during construction therefore leaves no stale realm or row behind for
                // the next object.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue is false here, so any setter calls made during
                    // construction are dropped and the existing row keeps its values until the
                    // JSON keys below are applied.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(PlannerDS.class), false, Collections.<String> emptyList());
                    obj = new io.realm.io_galnovio_domain_app_datasource_PlannerDSRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing id key is an error. An explicit JSON null id is passed to
            // createObjectInternal as a null primary key.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.io_galnovio_domain_app_datasource_PlannerDSRealmProxy) realm.createObjectInternal(PlannerDS.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_galnovio_domain_app_datasource_PlannerDSRealmProxy) realm.createObjectInternal(PlannerDS.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // id is not set again below. The row already carries it, and realmSet$id would throw on
        // this managed proxy.
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) obj;
        // has checks that the key is present and isNull checks for JSON null. A present null
        // clears the column, while a missing key leaves it untouched.
        if (json.has("urlMS")) {
            if (json.isNull("urlMS")) {
                objProxy.realmSet$urlMS(null);
            } else {
                objProxy.realmSet$urlMS((String) json.getString("urlMS"));
            }
        }
        if (json.has("apiKey")) {
            if (json.isNull("apiKey")) {
                objProxy.realmSet$apiKey(null);
            } else {
                objProxy.realmSet$apiKey((String) json.getString("apiKey"));
            }
        }
        if (json.has("secretKey")) {
            if (json.isNull("secretKey")) {
                objProxy.realmSet$secretKey(null);
            } else {
                objProxy.realmSet$secretKey((String) json.getString("secretKey"));
            }
        }
        if (json.has("plannerId")) {
            if (json.isNull("plannerId")) {
                objProxy.realmSet$plannerId(null);
            } else {
                objProxy.realmSet$plannerId((String) json.getString("plannerId"));
            }
        }
        if (json.has("plannerName")) {
            if (json.isNull("plannerName")) {
                objProxy.realmSet$plannerName(null);
            } else {
                objProxy.realmSet$plannerName((String) json.getString("plannerName"));
            }
        }
        if (json.has("plannerType")) {
            if (json.isNull("plannerType")) {
                objProxy.realmSet$plannerType(null);
            } else {
                objProxy.realmSet$plannerType((String) json.getString("plannerType"));
            }
        }
        if (json.has("plannerVersion")) {
            if (json.isNull("plannerVersion")) {
                objProxy.realmSet$plannerVersion(null);
            } else {
                objProxy.realmSet$plannerVersion((String) json.getString("plannerVersion"));
            }
        }
        if (json.has("category")) {
            if (json.isNull("category")) {
                objProxy.realmSet$category(null);
            } else {
                objProxy.realmSet$category((String) json.getString("category"));
            }
        }
        // duration is required, so a JSON null is refused with IllegalArgumentException. The row
        // may already have been created at this point, and the earlier fields have already been
        // written to it.
        if (json.has("duration")) {
            if (json.isNull("duration")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
            } else {
                objProxy.realmSet$duration((long) json.getLong("duration"));
            }
        }
        if (json.has("name")) {
            if (json.isNull("name")) {
                objProxy.realmSet$name(null);
            } else {
                objProxy.realmSet$name((String) json.getString("name"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        if (json.has("idUser")) {
            if (json.isNull("idUser")) {
                objProxy.realmSet$idUser(null);
            } else {
                objProxy.realmSet$idUser((String) json.getString("idUser"));
            }
        }
        if (json.has("idGroup")) {
            if (json.isNull("idGroup")) {
                objProxy.realmSet$idGroup(null);
            } else {
                objProxy.realmSet$idGroup((String) json.getString("idGroup"));
            }
        }
        if (json.has("idPoi")) {
            if (json.isNull("idPoi")) {
                objProxy.realmSet$idPoi(null);
            } else {
                objProxy.realmSet$idPoi((String) json.getString("idPoi"));
            }
        }
        if (json.has("typeDS")) {
            if (json.isNull("typeDS")) {
                objProxy.realmSet$typeDS(null);
            } else {
                objProxy.realmSet$typeDS((String) json.getString("typeDS"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged PlannerDS, then passes it to
     * copyToRealmOrUpdate. Keys may appear in any order, because the presence of id is checked
     * only after the whole object has been read. Unknown keys are skipped.
     */
    @SuppressWarnings("cast")
    public static PlannerDS createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        boolean jsonHasPrimaryKey = false;
        // A plain PlannerDS rather than this proxy, so the values collect in the object before any
        // row is touched.
        final PlannerDS obj = new PlannerDS();
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Unlike createOrUpdateUsingJsonObject, which accepts a null id, the stream reader
                // refuses it. The null token is consumed before the exception is thrown.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Reached only after a non-null id was read, because the null case has already
                // thrown.
                jsonHasPrimaryKey = true;
            } else if (name.equals("urlMS")) {
                // For the nullable strings, a null token is consumed with skipValue, since
                // nextString does not accept a JSON null, and null is stored in its place.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$urlMS(null);
                } else {
                    objProxy.realmSet$urlMS((String) reader.nextString());
                }
            } else if (name.equals("apiKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$apiKey(null);
                } else {
                    objProxy.realmSet$apiKey((String) reader.nextString());
                }
            } else if (name.equals("secretKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$secretKey(null);
                } else {
                    objProxy.realmSet$secretKey((String) reader.nextString());
                }
            } else if (name.equals("plannerId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$plannerId(null);
                } else {
                    objProxy.realmSet$plannerId((String) reader.nextString());
                }
            } else if (name.equals("plannerName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$plannerName(null);
                } else {
                    objProxy.realmSet$plannerName((String) reader.nextString());
                }
            } else if (name.equals("plannerType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$plannerType(null);
                } else {
                    objProxy.realmSet$plannerType((String) reader.nextString());
                }
            } else if (name.equals("plannerVersion")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$plannerVersion(null);
                } else {
                    objProxy.realmSet$plannerVersion((String) reader.nextString());
                }
            } else if (name.equals("category")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$category(null);
                } else {
                    objProxy.realmSet$category((String) reader.nextString());
                }
            } else if (name.equals("duration")) {
                // Same refusal as for id, since duration is a required column and a primitive
                // long.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'duration' to null.");
                } else {
                    objProxy.realmSet$duration((long) reader.nextLong());
                }
            } else if (name.equals("name")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$name(null);
                } else {
                    objProxy.realmSet$name((String) reader.nextString());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                } else {
                    objProxy.realmSet$type((String) reader.nextString());
                }
            } else if (name.equals("idUser")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idUser(null);
                } else {
                    objProxy.realmSet$idUser((String) reader.nextString());
                }
            } else if (name.equals("idGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idGroup(null);
                } else {
                    objProxy.realmSet$idGroup((String) reader.nextString());
                }
            } else if (name.equals("idPoi")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$idPoi(null);
                } else {
                    objProxy.realmSet$idPoi((String) reader.nextString());
                }
            } else if (name.equals("typeDS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$typeDS(null);
                } else {
                    objProxy.realmSet$typeDS((String) reader.nextString());
                }
            } else {
                // Keys outside the model are consumed and ignored. For a nested object or array,
                // skipValue passes over the whole value.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Example: {"name":"a"} parses without error but has no id, so this throws after the whole
        // object has been consumed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // With an id present, creating or merging by primary key is left to copyToRealmOrUpdate,
        // which receives the filled unmanaged object.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a fresh proxy to an existing row. The context is set, the constructor reads it through
     * realm$injectObjectContext, and it is then cleared so the next proxy does not inherit this
     * row.
     */
    static io_galnovio_domain_app_datasource_PlannerDSRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so setter calls made during construction leave the row's
        // stored values in place.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(PlannerDS.class), false, Collections.<String> emptyList());
        io_galnovio_domain_app_datasource_PlannerDSRealmProxy obj = new io.realm.io_galnovio_domain_app_datasource_PlannerDSRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns object unchanged when it is a live, non-frozen managed object of a realm at the same
     * path, and refuses one whose realm belongs to another thread. Otherwise, with update set, it
     * looks up the row with the same id. If found, it binds a proxy, caches it and overwrites the
     * row through update; if not found, copy creates a new row. Without update it always goes to
     * copy.
     */
    public static PlannerDS copyOrUpdate(Realm realm, PlannerDSColumnInfo columnInfo,
            PlannerDS object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this block and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy)object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = ((BaseRealm)(objectProxy.realmGet$proxyState().getRealm$realm()));
                // The thread check runs before the path check, so an object from the same file is
                // still refused when its realm lives on another thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps each source object to the managed object already produced during this import.
        // An object met twice therefore yields one row instead of a second insert with the same
        // id.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (PlannerDS) cachedRealmObject;
        }

        PlannerDS realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(PlannerDS.class);
            long pkColumnKey = columnInfo.idColKey;
            long builderColKey = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object).realmGet$id());
            // Example: an object with id 5 and no row 5 sets canUpdate to false, and copy inserts
            // a new row even though update was requested.
            if (builderColKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(builderColKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.io_galnovio_domain_app_datasource_PlannerDSRealmProxy();
                    // Cached before update runs, so any later reference to the same source object
                    // during this import resolves to this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // update overwrites the found row; copy creates a new row. Both return the managed object.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from every field of newObject through one OsObjectBuilder, binds a proxy
     * to it and caches the proxy under newObject. The fields are read through the interface, so
     * newObject may be unmanaged or a managed object of another realm.
     */
    public static PlannerDS copy(Realm realm, PlannerDSColumnInfo columnInfo,
            PlannerDS newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Returns the proxy made earlier for the same source object, so a repeated object does not
        // produce a second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (PlannerDS) cachedRealmObject;
        }

        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface realmSource = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) newObject;

        Table table = realm.getTable(PlannerDS.class);
        // flags are passed to the builder unchanged; this method does not inspect them.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmSource.realmGet$id());
        // id was added first, together with the other values, so the row is created with its
        // primary key already set.
        builder.addString(columnInfo.urlMSColKey, realmSource.realmGet$urlMS());
        builder.addString(columnInfo.apiKeyColKey, realmSource.realmGet$apiKey());
        builder.addString(columnInfo.secretKeyColKey, realmSource.realmGet$secretKey());
        builder.addString(columnInfo.plannerIdColKey, realmSource.realmGet$plannerId());
        builder.addString(columnInfo.plannerNameColKey, realmSource.realmGet$plannerName());
        builder.addString(columnInfo.plannerTypeColKey, realmSource.realmGet$plannerType());
        builder.addString(columnInfo.plannerVersionColKey, realmSource.realmGet$plannerVersion());
        builder.addString(columnInfo.categoryColKey, realmSource.realmGet$category());
        // addInteger takes the primitive duration. The required column always receives a number.
        builder.addInteger(columnInfo.durationColKey, realmSource.realmGet$duration());
        builder.addString(columnInfo.nameColKey, realmSource.realmGet$name());
        builder.addString(columnInfo.typeColKey, realmSource.realmGet$type());
        builder.addString(columnInfo.idUserColKey, realmSource.realmGet$idUser());
        builder.addString(columnInfo.idGroupColKey, realmSource.realmGet$idGroup());
        builder.addString(columnInfo.idPoiColKey, realmSource.realmGet$idPoi());
        builder.addString(columnInfo.typeDSColKey, realmSource.realmGet$typeDS());

        // Create the underlying object and cache it
        Row row = builder.createNewObject();
        // newProxyInstance drops construction-time defaults, so the values the builder just wrote
        // stay in the row.
        io_galnovio_domain_app_datasource_PlannerDSRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caches the new proxy so further references to newObject in the same import resolve to
        // this row.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table without building a proxy and returns the
     * object key. An object already managed by a realm at this path returns its own key and
     * nothing is written. Otherwise a row is created with the id. If a row with that id already
     * exists, its value is passed to throwDuplicatePrimaryKeyException instead of the row being
     * reused. Null strings are left as the new row holds them, and duration is always written.
     */
    public static long insert(Realm realm, PlannerDS object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PlannerDS.class);
        // The static native calls below take this raw pointer instead of the Table object.
        long tableNativePtr = table.getNativePtr();
        PlannerDSColumnInfo columnInfo = (PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objectProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object;
        long colKey = Table.NO_MATCH;
        Long primaryKeyValue = objectProxy.realmGet$id();
        if (primaryKeyValue != null) {
            // Looks up an existing row by id. Any match means the id is already taken.
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectProxy.realmGet$id());
        }
        if (colKey == Table.NO_MATCH) {
            // Creates the row with its primary key in one step, so the key column is never left
            // unset.
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectProxy.realmGet$id());
        } else {
            // insert never reuses a row. A duplicate id goes to throwDuplicatePrimaryKeyException
            // instead of overwriting the existing data.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the object's key in the caller's map. The list variant uses this map to skip
        // objects it has already handled.
        cache.put(object, colKey);

        String realmGet$urlMS = objectProxy.realmGet$urlMS();
        if (realmGet$urlMS != null) {
            // The false argument marks these as ordinary writes rather than default values.
            Table.nativeSetString(tableNativePtr, columnInfo.urlMSColKey, colKey, realmGet$urlMS, false);
        }

        String realmGet$apiKey = objectProxy.realmGet$apiKey();
        if (realmGet$apiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.apiKeyColKey, colKey, realmGet$apiKey, false);
        }

        String realmGet$secretKey = objectProxy.realmGet$secretKey();
        if (realmGet$secretKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretKeyColKey, colKey, realmGet$secretKey, false);
        }

        String realmGet$plannerId = objectProxy.realmGet$plannerId();
        if (realmGet$plannerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerIdColKey, colKey, realmGet$plannerId, false);
        }

        String realmGet$plannerName = objectProxy.realmGet$plannerName();
        if (realmGet$plannerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerNameColKey, colKey, realmGet$plannerName, false);
        }

        String realmGet$plannerType = objectProxy.realmGet$plannerType();
        if (realmGet$plannerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerTypeColKey, colKey, realmGet$plannerType, false);
        }

        String realmGet$plannerVersion = objectProxy.realmGet$plannerVersion();
        if (realmGet$plannerVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerVersionColKey, colKey, realmGet$plannerVersion, false);
        }

        String realmGet$category = objectProxy.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColKey, colKey, realmGet$category, false);
        }

        // duration is a primitive in a required column, so it is written without a null check.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, objectProxy.realmGet$duration(), false);

        String realmGet$name = objectProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, colKey, realmGet$name, false);
        }

        String realmGet$type = objectProxy.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, colKey, realmGet$type, false);
        }

        String realmGet$idUser = objectProxy.realmGet$idUser();
        if (realmGet$idUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idUserColKey, colKey, realmGet$idUser, false);
        }

        String realmGet$idGroup = objectProxy.realmGet$idGroup();
        if (realmGet$idGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idGroupColKey, colKey, realmGet$idGroup, false);
        }

        String realmGet$idPoi = objectProxy.realmGet$idPoi();
        if (realmGet$idPoi != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idPoiColKey, colKey, realmGet$idPoi, false);
        }

        String realmGet$typeDS = objectProxy.realmGet$typeDS();
        if (realmGet$typeDS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeDSColKey, colKey, realmGet$typeDS, false);
        }
        return colKey;
    }

    /**
     * Runs the single-insert steps for each element, but fetches the table, the pointer and the
     * column info once for the whole iterator. Objects already in cache are skipped, so an object
     * repeated in the sequence is written once. Managed objects of this realm are only recorded
     * with their key. Each element is cast to PlannerDS, so an element of another model raises
     * ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PlannerDS.class);
        long tableNativePtr = table.getNativePtr();
        PlannerDSColumnInfo columnInfo = (PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class);
        long pkColumnKey = columnInfo.idColKey;
        PlannerDS object = null;
        while (objects.hasNext()) {
            object = (PlannerDS) objects.next();
            // A hit in cache means this object was already written or recorded earlier in this
            // call or by the caller.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null
                        && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        // A managed object of this realm needs no write; only its existing key is
                        // recorded.
                        continue;
                    }
                }
                io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objectProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object;
                long colKey = Table.NO_MATCH;
                Long primaryKeyValue = ((io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectProxy.realmGet$id());
                }
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectProxy.realmGet$id());
                } else {
                    // As in the single insert, an id that already exists is reported instead of
                    // being overwritten.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, colKey);

                String realmGet$urlMS = objectProxy.realmGet$urlMS();
                if (realmGet$urlMS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlMSColKey, colKey, realmGet$urlMS, false);
                }

                String realmGet$apiKey = objectProxy.realmGet$apiKey();
                if (realmGet$apiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.apiKeyColKey, colKey, realmGet$apiKey, false);
                }

                String realmGet$secretKey = objectProxy.realmGet$secretKey();
                if (realmGet$secretKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretKeyColKey, colKey, realmGet$secretKey, false);
                }

                String realmGet$plannerId = objectProxy.realmGet$plannerId();
                if (realmGet$plannerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerIdColKey, colKey, realmGet$plannerId, false);
                }

                String realmGet$plannerName = objectProxy.realmGet$plannerName();
                if (realmGet$plannerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerNameColKey, colKey, realmGet$plannerName, false);
                }

                String realmGet$plannerType = objectProxy.realmGet$plannerType();
                if (realmGet$plannerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerTypeColKey, colKey, realmGet$plannerType, false);
                }

                String realmGet$plannerVersion = objectProxy.realmGet$plannerVersion();
                if (realmGet$plannerVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerVersionColKey, colKey, realmGet$plannerVersion, false);
                }

                String realmGet$category = objectProxy.realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColKey, colKey, realmGet$category, false);
                }

                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, objectProxy.realmGet$duration(), false);

                String realmGet$name = objectProxy.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, colKey, realmGet$name, false);
                }

                String realmGet$type = objectProxy.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, colKey, realmGet$type, false);
                }

                String realmGet$idUser = objectProxy.realmGet$idUser();
                if (realmGet$idUser != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idUserColKey, colKey, realmGet$idUser, false);
                }

                String realmGet$idGroup = objectProxy.realmGet$idGroup();
                if (realmGet$idGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idGroupColKey, colKey, realmGet$idGroup, false);
                }

                String realmGet$idPoi = objectProxy.realmGet$idPoi();
                if (realmGet$idPoi != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idPoiColKey, colKey, realmGet$idPoi, false);
                }

                String realmGet$typeDS = objectProxy.realmGet$typeDS();
                if (realmGet$typeDS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeDSColKey, colKey, realmGet$typeDS, false);
                }
            }
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of being
     * reported. Each null string is written as null, so the row ends up matching the object.
     * Example: row 3 holds name "x", and an object with id 3 and a null name clears that name.
     */
    public static long insertOrUpdate(Realm realm, PlannerDS object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objectProxy = (RealmObjectProxy) object;
            if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objectProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(PlannerDS.class);
        long tableNativePtr = table.getNativePtr();
        PlannerDSColumnInfo columnInfo = (PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objectProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object;
        long colKey = Table.NO_MATCH;
        Long primaryKeyValue = objectProxy.realmGet$id();
        if (primaryKeyValue != null) {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectProxy.realmGet$id());
        }
        // Creates a row only when none has this id. There is no duplicate branch, unlike in
        // insert.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectProxy.realmGet$id());
        }
        cache.put(object, colKey);

        String realmGet$urlMS = objectProxy.realmGet$urlMS();
        if (realmGet$urlMS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlMSColKey, colKey, realmGet$urlMS, false);
        } else {
            // insert does not need this else branch, but here a reused row may still hold an old
            // value that must be cleared.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlMSColKey, colKey, false);
        }

        String realmGet$apiKey = objectProxy.realmGet$apiKey();
        if (realmGet$apiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.apiKeyColKey, colKey, realmGet$apiKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.apiKeyColKey, colKey, false);
        }

        String realmGet$secretKey = objectProxy.realmGet$secretKey();
        if (realmGet$secretKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.secretKeyColKey, colKey, realmGet$secretKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.secretKeyColKey, colKey, false);
        }

        String realmGet$plannerId = objectProxy.realmGet$plannerId();
        if (realmGet$plannerId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerIdColKey, colKey, realmGet$plannerId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannerIdColKey, colKey, false);
        }

        String realmGet$plannerName = objectProxy.realmGet$plannerName();
        if (realmGet$plannerName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerNameColKey, colKey, realmGet$plannerName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannerNameColKey, colKey, false);
        }

        String realmGet$plannerType = objectProxy.realmGet$plannerType();
        if (realmGet$plannerType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerTypeColKey, colKey, realmGet$plannerType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannerTypeColKey, colKey, false);
        }

        String realmGet$plannerVersion = objectProxy.realmGet$plannerVersion();
        if (realmGet$plannerVersion != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.plannerVersionColKey, colKey, realmGet$plannerVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.plannerVersionColKey, colKey, false);
        }

        String realmGet$category = objectProxy.realmGet$category();
        if (realmGet$category != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.categoryColKey, colKey, realmGet$category, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.categoryColKey, colKey, false);
        }

        // Written unconditionally, so a reused row always takes the object's duration.
        Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, objectProxy.realmGet$duration(), false);

        String realmGet$name = objectProxy.realmGet$name();
        if (realmGet$name != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, colKey, realmGet$name, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, colKey, false);
        }

        String realmGet$type = objectProxy.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, colKey, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, colKey, false);
        }

        String realmGet$idUser = objectProxy.realmGet$idUser();
        if (realmGet$idUser != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idUserColKey, colKey, realmGet$idUser, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idUserColKey, colKey, false);
        }

        String realmGet$idGroup = objectProxy.realmGet$idGroup();
        if (realmGet$idGroup != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idGroupColKey, colKey, realmGet$idGroup, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idGroupColKey, colKey, false);
        }

        String realmGet$idPoi = objectProxy.realmGet$idPoi();
        if (realmGet$idPoi != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idPoiColKey, colKey, realmGet$idPoi, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.idPoiColKey, colKey, false);
        }

        String realmGet$typeDS = objectProxy.realmGet$typeDS();
        if (realmGet$typeDS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeDSColKey, colKey, realmGet$typeDS, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeDSColKey, colKey, false);
        }
        return colKey;
    }

    /**
     * Performs the same update-or-create as the single insertOrUpdate for each element. The table
     * lookups are done once outside the loop, and cache is used to skip objects already seen.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(PlannerDS.class);
        long tableNativePtr = table.getNativePtr();
        PlannerDSColumnInfo columnInfo = (PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class);
        long pkColumnKey = columnInfo.idColKey;
        PlannerDS object = null;
        while (objects.hasNext()) {
            object = (PlannerDS) objects.next();
            // Skips objects already written or recorded, so an object repeated in the sequence is
            // handled once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy objectProxy = (RealmObjectProxy) object;
                    if (objectProxy.realmGet$proxyState().getRealm$realm() != null && objectProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, objectProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface objectProxy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object;
                long colKey = Table.NO_MATCH;
                Long primaryKeyValue = ((io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectProxy.realmGet$id());
                }
                // A missing id creates the row; an existing id falls through and that row's
                // columns are overwritten below.
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectProxy.realmGet$id());
                }
                cache.put(object, colKey);

                String realmGet$urlMS = objectProxy.realmGet$urlMS();
                if (realmGet$urlMS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.urlMSColKey, colKey, realmGet$urlMS, false);
                } else {
                    // Clears stale values on reused rows, just as in the single insertOrUpdate.
                    Table.nativeSetNull(tableNativePtr, columnInfo.urlMSColKey, colKey, false);
                }

                String realmGet$apiKey = objectProxy.realmGet$apiKey();
                if (realmGet$apiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.apiKeyColKey, colKey, realmGet$apiKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.apiKeyColKey, colKey, false);
                }

                String realmGet$secretKey = objectProxy.realmGet$secretKey();
                if (realmGet$secretKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.secretKeyColKey, colKey, realmGet$secretKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.secretKeyColKey, colKey, false);
                }

                String realmGet$plannerId = objectProxy.realmGet$plannerId();
                if (realmGet$plannerId != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerIdColKey, colKey, realmGet$plannerId, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannerIdColKey, colKey, false);
                }

                String realmGet$plannerName = objectProxy.realmGet$plannerName();
                if (realmGet$plannerName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerNameColKey, colKey, realmGet$plannerName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannerNameColKey, colKey, false);
                }

                String realmGet$plannerType = objectProxy.realmGet$plannerType();
                if (realmGet$plannerType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerTypeColKey, colKey, realmGet$plannerType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannerTypeColKey, colKey, false);
                }

                String realmGet$plannerVersion = objectProxy.realmGet$plannerVersion();
                if (realmGet$plannerVersion != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.plannerVersionColKey, colKey, realmGet$plannerVersion, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.plannerVersionColKey, colKey, false);
                }

                String realmGet$category = objectProxy.realmGet$category();
                if (realmGet$category != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.categoryColKey, colKey, realmGet$category, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.categoryColKey, colKey, false);
                }

                // duration is overwritten on every pass, including reused rows.
                Table.nativeSetLong(tableNativePtr, columnInfo.durationColKey, colKey, objectProxy.realmGet$duration(), false);

                String realmGet$name = objectProxy.realmGet$name();
                if (realmGet$name != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.nameColKey, colKey, realmGet$name, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.nameColKey, colKey, false);
                }

                String realmGet$type = objectProxy.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, colKey, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, colKey, false);
                }

                String realmGet$idUser = objectProxy.realmGet$idUser();
                if (realmGet$idUser != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idUserColKey, colKey, realmGet$idUser, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idUserColKey, colKey, false);
                }

                String realmGet$idGroup = objectProxy.realmGet$idGroup();
                if (realmGet$idGroup != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idGroupColKey, colKey, realmGet$idGroup, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idGroupColKey, colKey, false);
                }

                String realmGet$idPoi = objectProxy.realmGet$idPoi();
                if (realmGet$idPoi != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.idPoiColKey, colKey, realmGet$idPoi, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.idPoiColKey, colKey, false);
                }

                String realmGet$typeDS = objectProxy.realmGet$typeDS();
                if (realmGet$typeDS != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeDSColKey, colKey, realmGet$typeDS, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeDSColKey, colKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged PlannerDS holding the current values of the row. cache keeps one copy
     * per managed object. A copy cached at depth d is returned as is for any call at depth d or
     * deeper, and it is refilled when the same object is reached at a shallower depth. PlannerDS
     * declares no link properties, so no recursion follows from here.
     */
    public static PlannerDS createDetachedCopy(PlannerDS realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: currentDepth 1 with maxDepth 0 returns null. A null realmObject also yields
        // null, whatever the depths.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        PlannerDS unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new PlannerDS();
            // Caches the empty copy before its fields are filled, together with the depth at which
            // it was made.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Example: an object cached at depth 2 and reached again at depth 1 has its fields
            // copied again and minDepth lowered to 1. Reached again at depth 3, the cached copy is
            // returned without change.
            if (currentDepth >= cachedObject.minDepth) {
                return (PlannerDS) cachedObject.object;
            }
            unmanagedObject = (PlannerDS) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface realmSource = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of urlMS
        unmanagedCopy.realmSet$urlMS(realmSource.realmGet$urlMS());

        // Deep copy of apiKey
        unmanagedCopy.realmSet$apiKey(realmSource.realmGet$apiKey());

        // Deep copy of secretKey
        unmanagedCopy.realmSet$secretKey(realmSource.realmGet$secretKey());

        // Deep copy of plannerId
        unmanagedCopy.realmSet$plannerId(realmSource.realmGet$plannerId());

        // Deep copy of plannerName
        unmanagedCopy.realmSet$plannerName(realmSource.realmGet$plannerName());

        // Deep copy of plannerType
        unmanagedCopy.realmSet$plannerType(realmSource.realmGet$plannerType());

        // Deep copy of plannerVersion
        unmanagedCopy.realmSet$plannerVersion(realmSource.realmGet$plannerVersion());

        // Deep copy of category
        unmanagedCopy.realmSet$category(realmSource.realmGet$category());

        // Deep copy of duration
        unmanagedCopy.realmSet$duration(realmSource.realmGet$duration());

        // Deep copy of name
        unmanagedCopy.realmSet$name(realmSource.realmGet$name());

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        // Deep copy of idUser
        unmanagedCopy.realmSet$idUser(realmSource.realmGet$idUser());

        // Deep copy of idGroup
        unmanagedCopy.realmSet$idGroup(realmSource.realmGet$idGroup());

        // Deep copy of idPoi
        unmanagedCopy.realmSet$idPoi(realmSource.realmGet$idPoi());

        // Deep copy of typeDS
        unmanagedCopy.realmSet$typeDS(realmSource.realmGet$typeDS());

        // Returns the plain object, which can be read after the realm is closed because it no
        // longer refers to any row.
        return unmanagedObject;
    }

    /**
     * Overwrites every column of the row bound to realmObject with newObject's values, nulls
     * included, through one OsObjectBuilder, and returns realmObject itself. id is written too,
     * but the row was found by this same id, so the key value does not change.
     */
    static PlannerDS update(Realm realm, PlannerDSColumnInfo columnInfo, PlannerDS realmObject,
            PlannerDS newObject, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) realmObject;
        io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_datasource_PlannerDSRealmProxyInterface) newObject;
        Table table = realm.getTable(PlannerDS.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.urlMSColKey, realmObjectSource.realmGet$urlMS());
        builder.addString(columnInfo.apiKeyColKey, realmObjectSource.realmGet$apiKey());
        builder.addString(columnInfo.secretKeyColKey, realmObjectSource.realmGet$secretKey());
        builder.addString(columnInfo.plannerIdColKey, realmObjectSource.realmGet$plannerId());
        builder.addString(columnInfo.plannerNameColKey, realmObjectSource.realmGet$plannerName());
        builder.addString(columnInfo.plannerTypeColKey, realmObjectSource.realmGet$plannerType());
        builder.addString(columnInfo.plannerVersionColKey, realmObjectSource.realmGet$plannerVersion());
        builder.addString(columnInfo.categoryColKey, realmObjectSource.realmGet$category());
        builder.addInteger(columnInfo.durationColKey, realmObjectSource.realmGet$duration());
        builder.addString(columnInfo.nameColKey, realmObjectSource.realmGet$name());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addString(columnInfo.idUserColKey, realmObjectSource.realmGet$idUser());
        builder.addString(columnInfo.idGroupColKey, realmObjectSource.realmGet$idGroup());
        builder.addString(columnInfo.idPoiColKey, realmObjectSource.realmGet$idPoi());
        builder.addString(columnInfo.typeDSColKey, realmObjectSource.realmGet$typeDS());
        // Applies every collected value to the existing top-level row in one step instead of
        // calling the setters one at a time.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // Returns a fixed text for an invalid object instead of reading a row that may no longer
        // exist.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example: with id 4, duration 30 and every string null, the result reads PlannerDS =
        // proxy[{id:4},{urlMS:null},...,{duration:30},...,{typeDS:null}]. The fields appear in
        // schema order, and each getter call runs checkIfValid again.
        StringBuilder stringBuilder = new StringBuilder("PlannerDS = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlMS:");
        stringBuilder.append(realmGet$urlMS() != null ? realmGet$urlMS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{apiKey:");
        stringBuilder.append(realmGet$apiKey() != null ? realmGet$apiKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{secretKey:");
        stringBuilder.append(realmGet$secretKey() != null ? realmGet$secretKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannerId:");
        stringBuilder.append(realmGet$plannerId() != null ? realmGet$plannerId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannerName:");
        stringBuilder.append(realmGet$plannerName() != null ? realmGet$plannerName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannerType:");
        stringBuilder.append(realmGet$plannerType() != null ? realmGet$plannerType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{plannerVersion:");
        stringBuilder.append(realmGet$plannerVersion() != null ? realmGet$plannerVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{category:");
        stringBuilder.append(realmGet$category() != null ? realmGet$category() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{duration:");
        stringBuilder.append(realmGet$duration());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{name:");
        stringBuilder.append(realmGet$name() != null ? realmGet$name() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idUser:");
        stringBuilder.append(realmGet$idUser() != null ? realmGet$idUser() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idGroup:");
        stringBuilder.append(realmGet$idGroup() != null ? realmGet$idGroup() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idPoi:");
        stringBuilder.append(realmGet$idPoi() != null ? realmGet$idPoi() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeDS:");
        stringBuilder.append(realmGet$typeDS() != null ? realmGet$typeDS() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        // Exposes the binding so the static helpers can compare this object's realm path and
        // object key with another realm's.
        return proxyState;
    }

    /**
     * The hash depends on the realm path, the table name and the object key, which equals also
     * compares, so equal proxies hash alike. Column values play no part, so changing a field does
     * not change the hash.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit object key into 32 bits by xoring its two halves. For example, key 5
        // contributes 5.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they refer to the same object key in the same table of a realm at
     * the same path, with the same frozen state and the same version. Two reads of one row taken
     * at different versions therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses getClass rather than instanceof, so a plain PlannerDS never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io_galnovio_domain_app_datasource_PlannerDSRealmProxy aPlannerDS = (io_galnovio_domain_app_datasource_PlannerDSRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aPlannerDS.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Comparing the version IDs keeps a proxy from one version of the data from equalling the
        // same row seen at a later version.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aPlannerDS.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Compared last, after the realm, version and table checks, because an object key is
        // meaningful only within one table.
        if (proxyState.getRow$realm().getObjectKey() != aPlannerDS.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
