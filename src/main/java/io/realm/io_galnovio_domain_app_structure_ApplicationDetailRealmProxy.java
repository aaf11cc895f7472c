/*
 * Backs the ApplicationDetail model with a row in a Realm table. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys that
 * ApplicationDetailColumnInfo resolves from the schema. A proxy takes its Realm, row, column info
 * and construction flags from the thread-local BaseRealm.objectContext, so every creation site
 * here sets that context, constructs the proxy and then clears it. The static methods move data in
 * from JSON objects, JSON streams and unmanaged model graphs (copyOrUpdate, copy, update, insert,
 * insertOrUpdate), and createDetachedCopy moves it back out to unmanaged objects. All of them
 * locate rows by the nullable Long id primary key and recurse into the ApplicationContent,
 * ApplicationStructure and ElementStyle proxies, sharing a per-call identity cache so an object
 * met twice maps to one row.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.app.commons.ElementStyle;
import io.galnovio.domain.app.structure.ApplicationContent;
import io.galnovio.domain.app.structure.ApplicationDetail;
import io.galnovio.domain.app.structure.ApplicationStructure;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("all")
public class io_galnovio_domain_app_structure_ApplicationDetailRealmProxy extends ApplicationDetail
    implements RealmObjectProxy, io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface {

    /**
     * Holds the column key of each of the 19 persisted properties, looked up by name in the
     * schema; every accessor and every static writer in this class addresses columns only through
     * these keys, never by name.
     */
    static final class ApplicationDetailColumnInfo extends ColumnInfo {
        /**
         * Each key is resolved at runtime and can differ between Realm files, so the keys are
         * stored per ColumnInfo instance rather than as constants.
         */
        long idColKey;
        long appNameColKey;
        long countlyKeyColKey;
        long countlyUrlColKey;
        long pellaTroApiKeyColKey;
        long pellaTroAccessKeyColKey;
        long upToDateColKey;
        long lastUpdateColKey;
        long lastCGUModificationColKey;
        long lastPrivacyPolicyModificationColKey;
        long geolocColKey;
        long sharedUrlColKey;
        long spaceDefColKey;
        long subscriptionDefColKey;
        long dataVersionColKey;
        long contentColKey;
        long structureColKey;
        long stylesColKey;
        long notificationCenterColKey;

        /**
         * The 19 passed to super matches the 19 addColumnDetails calls below and the 19 properties
         * declared in createExpectedObjectSchemaInfo; adding or removing a field means changing
         * all three together.
         */
        ApplicationDetailColumnInfo(OsSchemaInfo schemaInfo) {
            super(19);
            // The lookup name must match ClassNameHelper.INTERNAL_CLASS_NAME, or the schema would
            // not return the object info these keys are read from.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApplicationDetail");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.appNameColKey = addColumnDetails("appName", "appName", objectSchemaInfo);
            this.countlyKeyColKey = addColumnDetails("countlyKey", "countlyKey", objectSchemaInfo);
            this.countlyUrlColKey = addColumnDetails("countlyUrl", "countlyUrl", objectSchemaInfo);
            this.pellaTroApiKeyColKey = addColumnDetails("pellaTroApiKey", "pellaTroApiKey", objectSchemaInfo);
            this.pellaTroAccessKeyColKey = addColumnDetails("pellaTroAccessKey", "pellaTroAccessKey", objectSchemaInfo);
            this.upToDateColKey = addColumnDetails("upToDate", "upToDate", objectSchemaInfo);
            this.lastUpdateColKey = addColumnDetails("lastUpdate", "lastUpdate", objectSchemaInfo);
            this.lastCGUModificationColKey = addColumnDetails("lastCGUModification", "lastCGUModification", objectSchemaInfo);
            this.lastPrivacyPolicyModificationColKey = addColumnDetails("lastPrivacyPolicyModification", "lastPrivacyPolicyModification", objectSchemaInfo);
            this.geolocColKey = addColumnDetails("geoloc", "geoloc", objectSchemaInfo);
            this.sharedUrlColKey = addColumnDetails("sharedUrl", "sharedUrl", objectSchemaInfo);
            this.spaceDefColKey = addColumnDetails("spaceDef", "spaceDef", objectSchemaInfo);
            this.subscriptionDefColKey = addColumnDetails("subscriptionDef", "subscriptionDef", objectSchemaInfo);
            this.dataVersionColKey = addColumnDetails("dataVersion", "dataVersion", objectSchemaInfo);
            this.contentColKey = addColumnDetails("content", "content", objectSchemaInfo);
            this.structureColKey = addColumnDetails("structure", "structure", objectSchemaInfo);
            this.stylesColKey = addColumnDetails("styles", "styles", objectSchemaInfo);
            this.notificationCenterColKey = addColumnDetails("notificationCenter", "notificationCenter", objectSchemaInfo);
        }

        /**
         * Builds a copy of another ColumnInfo with the requested mutability; copy(src, this) then
         * brings over every key so the new instance addresses the same columns.
         */
        ApplicationDetailColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Lets the base class make a mutable or immutable twin of this column info without knowing
         * the concrete type.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ApplicationDetailColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to ApplicationDetailColumnInfo, so passing column info of any
         * other model class fails with a ClassCastException; every key field must be listed here
         * or a copy would keep that column's key at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ApplicationDetailColumnInfo src = (ApplicationDetailColumnInfo) rawSrc;
            final ApplicationDetailColumnInfo dst = (ApplicationDetailColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.appNameColKey = src.appNameColKey;
            dst.countlyKeyColKey = src.countlyKeyColKey;
            dst.countlyUrlColKey = src.countlyUrlColKey;
            dst.pellaTroApiKeyColKey = src.pellaTroApiKeyColKey;
            dst.pellaTroAccessKeyColKey = src.pellaTroAccessKeyColKey;
            dst.upToDateColKey = src.upToDateColKey;
            dst.lastUpdateColKey = src.lastUpdateColKey;
            dst.lastCGUModificationColKey = src.lastCGUModificationColKey;
            dst.lastPrivacyPolicyModificationColKey = src.lastPrivacyPolicyModificationColKey;
            dst.geolocColKey = src.geolocColKey;
            dst.sharedUrlColKey = src.sharedUrlColKey;
            dst.spaceDefColKey = src.spaceDefColKey;
            dst.subscriptionDefColKey = src.subscriptionDefColKey;
            dst.dataVersionColKey = src.dataVersionColKey;
            dst.contentColKey = src.contentColKey;
            dst.structureColKey = src.structureColKey;
            dst.stylesColKey = src.stylesColKey;
            dst.notificationCenterColKey = src.notificationCenterColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once, when the class loads, by createExpectedObjectSchemaInfo and handed out unchanged
     * by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set only by realm$injectObjectContext from the thread-local context; every accessor
     * dereferences it, so it must be populated before any field access.
     */
    private ApplicationDetailColumnInfo columnInfo;
    /**
     * Carries the Realm, the backing row, the accept-default-value flag and the excluded field
     * names for this proxy; null until realm$injectObjectContext runs.
     */
    private ProxyState<ApplicationDetail> proxyState;
    /**
     * Lazily created wrapper over the styles link list; once built, realmGet$styles returns this
     * same instance on every later call.
     */
    private RealmList<ElementStyle> stylesRealmList;

    /**
     * Holds the class name under which ApplicationDetail is stored, shared by the schema builder
     * and getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ApplicationDetail";
    }

    /**
     * proxyState is already non-null when this runs, filled from the thread-local object context
     * that each creation site in this class sets before calling new. Until setConstructionFinished
     * runs, the setters see isUnderConstruction() as true and take their default-value branch.
     */
    io_galnovio_domain_app_structure_ApplicationDetailRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Pulls the Realm, row, column info and construction flags out of BaseRealm.objectContext for
     * the current thread; the early return makes a second call a no-op, so a proxy is bound to
     * exactly one row for its lifetime.
     */
    @SuppressWarnings("cast")
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        // The context is read here and not cleared; the caller that set it, such as
        // newProxyInstance, clears it after the constructor returns.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ApplicationDetailColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ApplicationDetail>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The accept-default-value flag decides whether setters called during construction write
        // anything: createObjectInternal in createOrUpdateUsingJsonObject passes true, while
        // newProxyInstance and the primary-key lookups pass false, so proxies wrapped around
        // existing rows keep the stored values.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    //------------------------------------------------------------------------------------------
    // Handle fields
    //------------------------------------------------------------------------------------------
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$id() {
        // Reads the primary key of the bound row after checking the Realm is still usable on this
        // thread.
        proxyState.getRealm$realm().checkIfValid();
        // The id column is nullable, so the null test comes first and a null key is returned as
        // null instead of being read as a number.
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed once the row exists: during construction the call is silently
     * dropped, and after construction any call throws, even if the value equals the current one.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. Once this field is set it cannot be changed.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * String columns skip the isNull test that the Long getters use; whatever the row returns,
     * including null, is passed straight back.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$appName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.appNameColKey);
    }

    /**
     * Each nullable string setter follows the same two-branch pattern: during construction it
     * writes through the Table using the object key, otherwise through the Row after a validity
     * check.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$appName(String value) {
        // This branch runs only while the proxy constructor has not finished, that is, for values
        // assigned during object creation.
        if (proxyState.isUnderConstruction()) {
            // When the context did not ask for default values, construction-time assignments are
            // dropped so an existing row is not overwritten when a proxy is merely wrapped around
            // it.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // The Row is used only to reach its Table and object key; writing through the Table
            // lets the trailing flag mark the value as a default.
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                // A null value becomes a SQL-style null in the column rather than an empty string.
                row$realm.getTable().setNull(columnInfo.appNameColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.appNameColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // The normal path after construction; checkIfValid makes the write fail on a closed Realm
        // or a wrong thread before the row is touched.
        proxyState.getRealm$realm().checkIfValid();
        // Null is written as a column null via setNull, since setString is only called with a
        // non-null value.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.appNameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.appNameColKey, value);
    }

    /**
     * Same read pattern as appName: checks the Realm and returns the stored string, which may be
     * null.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$countlyKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countlyKeyColKey);
    }

    /**
     * Follows the appName setter pattern exactly, only with countlyKeyColKey; construction-time
     * writes obey the accept-default-value flag.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$countlyKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.countlyKeyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.countlyKeyColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countlyKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countlyKeyColKey, value);
    }

    /**
     * Reads countlyUrl like the other string columns; no conversion or validation of the text
     * happens here.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$countlyUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countlyUrlColKey);
    }

    /**
     * Same construction and post-construction branches as the other nullable string setters,
     * applied to countlyUrlColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$countlyUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.countlyUrlColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.countlyUrlColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countlyUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countlyUrlColKey, value);
    }

    /**
     * Reads pellaTroApiKey as a plain nullable string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$pellaTroApiKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pellaTroApiKeyColKey);
    }

    /**
     * Same two-branch write as the other string setters, on pellaTroApiKeyColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$pellaTroApiKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pellaTroApiKeyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pellaTroApiKeyColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pellaTroApiKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pellaTroApiKeyColKey, value);
    }

    /**
     * Reads pellaTroAccessKey as a plain nullable string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$pellaTroAccessKey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pellaTroAccessKeyColKey);
    }

    /**
     * Same two-branch write as the other string setters, on pellaTroAccessKeyColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$pellaTroAccessKey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pellaTroAccessKeyColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pellaTroAccessKeyColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pellaTroAccessKeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pellaTroAccessKeyColKey, value);
    }

    /**
     * upToDate is a required column, so the primitive boolean is returned directly with no null
     * handling.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$upToDate() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.upToDateColKey);
    }

    /**
     * Because the parameter is a primitive there is no null branch; construction-time writes still
     * obey the accept-default-value flag.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$upToDate(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.upToDateColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.upToDateColKey, value);
    }

    /**
     * lastUpdate is a nullable integer column: a stored null comes back as null, anything else is
     * boxed as a Long.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$lastUpdate() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastUpdateColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.lastUpdateColKey);
    }

    /**
     * Mirrors the string setters but uses setLong; a null Long writes a column null instead of
     * being unboxed, which would throw.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$lastUpdate(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.lastUpdateColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.lastUpdateColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastUpdateColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.lastUpdateColKey, value);
    }

    /**
     * Same nullable Long read as lastUpdate, for lastCGUModificationColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$lastCGUModification() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastCGUModificationColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.lastCGUModificationColKey);
    }

    /**
     * Same nullable Long write as lastUpdate, for lastCGUModificationColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$lastCGUModification(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.lastCGUModificationColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.lastCGUModificationColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastCGUModificationColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.lastCGUModificationColKey, value);
    }

    /**
     * Same nullable Long read as lastUpdate, for lastPrivacyPolicyModificationColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public Long realmGet$lastPrivacyPolicyModification() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.lastPrivacyPolicyModificationColKey)) {
            return null;
        }
        return (java.lang.Long) proxyState.getRow$realm().getLong(columnInfo.lastPrivacyPolicyModificationColKey);
    }

    /**
     * Same nullable Long write as lastUpdate, for lastPrivacyPolicyModificationColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$lastPrivacyPolicyModification(Long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.lastPrivacyPolicyModificationColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setLong(columnInfo.lastPrivacyPolicyModificationColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastPrivacyPolicyModificationColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.lastPrivacyPolicyModificationColKey, value);
    }

    /**
     * Unlike upToDate and notificationCenter, geoloc is a nullable boolean, so it is returned
     * boxed and a stored null stays null.
     */
    @SuppressWarnings("cast")
    @Override
    public Boolean realmGet$geoloc() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.geolocColKey)) {
            return null;
        }
        return (java.lang.Boolean) proxyState.getRow$realm().getBoolean(columnInfo.geolocColKey);
    }

    /**
     * A null Boolean is written as a column null; a non-null value is unboxed for setBoolean.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$geoloc(Boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.geolocColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setBoolean(columnInfo.geolocColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.geolocColKey);
            return;
        }
        proxyState.getRow$realm().setBoolean(columnInfo.geolocColKey, value);
    }

    /**
     * Reads sharedUrl as a plain nullable string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$sharedUrl() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.sharedUrlColKey);
    }

    /**
     * Same two-branch write as the other string setters, on sharedUrlColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$sharedUrl(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.sharedUrlColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.sharedUrlColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.sharedUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.sharedUrlColKey, value);
    }

    /**
     * Reads spaceDef as a plain nullable string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$spaceDef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.spaceDefColKey);
    }

    /**
     * Same two-branch write as the other string setters, on spaceDefColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$spaceDef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.spaceDefColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.spaceDefColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.spaceDefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.spaceDefColKey, value);
    }

    /**
     * Reads subscriptionDef as a plain nullable string column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$subscriptionDef() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionDefColKey);
    }

    /**
     * Same two-branch write as the other string setters, on subscriptionDefColKey.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$subscriptionDef(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.subscriptionDefColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.subscriptionDefColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionDefColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionDefColKey, value);
    }

    /**
     * dataVersion is an Integer in the model but lives in an integer column read as long.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$dataVersion() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.dataVersionColKey)) {
            return null;
        }
        // The long from the row is narrowed with an int cast and then boxed, so a stored 7L comes
        // back as Integer 7.
        return (int) proxyState.getRow$realm().getLong(columnInfo.dataVersionColKey);
    }

    @SuppressWarnings("cast")
    @Override
    public void realmSet$dataVersion(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.dataVersionColKey, row$realm.getObjectKey(), true);
                return;
            }
            // The Integer is widened with longValue before storage, the reverse of the cast in the
            // getter.
            row$realm.getTable().setLong(columnInfo.dataVersionColKey, row$realm.getObjectKey(), value.longValue(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.dataVersionColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.dataVersionColKey, value.longValue());
    }

    /**
     * Resolves the content link: no linked row gives null, otherwise a managed ApplicationContent
     * proxy for the linked object key.
     */
    @SuppressWarnings("cast")
    @Override
    public ApplicationContent realmGet$content() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is tested first so the link is only followed when it points at a row.
        if (proxyState.getRow$realm().isNullLink(columnInfo.contentColKey)) {
            return null;
        }
        // A new proxy object is built on every call, so two calls return distinct Java objects for
        // the same row.
        return proxyState.getRealm$realm().get(ApplicationContent.class, proxyState.getRow$realm().getLink(columnInfo.contentColKey), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single content link; the linked object must end up as a managed object in
     * this Realm before its object key can be stored.
     */
    @Override
    public void realmSet$content(ApplicationContent value) {
        // The cast to Realm is done before either branch, so this setter assumes the proxy belongs
        // to a Realm and not to another BaseRealm subtype.
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts "content" in the excluded fields when the JSON
            // carries it, so a construction-time value is skipped here and the JSON value is set
            // afterwards.
            if (proxyState.getExcludeFields$realm().contains("content")) {
                return;
            }
            // An unmanaged value is first copied into the Realm, updating any object with the same
            // primary key, because only a managed row has an object key to link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.contentColKey);
                return;
            }
            // Verifies the value is a valid managed object usable here before its row's object key
            // is read for the link.
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.contentColKey, row$realm.getObjectKey(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        // After construction no copying happens: the caller is expected to pass an object already
        // managed by this Realm, which checkValidObject checks.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.contentColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.contentColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same link resolution as realmGet$content, for the structure column and ApplicationStructure.
     */
    @SuppressWarnings("cast")
    @Override
    public ApplicationStructure realmGet$structure() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.structureColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(ApplicationStructure.class, proxyState.getRow$realm().getLink(columnInfo.structureColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$content: respects the excluded-field list during construction, copies
     * unmanaged values in, and stores the linked row's object key or clears the link on null.
     */
    @Override
    public void realmSet$structure(ApplicationStructure value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("structure")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.nullifyLink(columnInfo.structureColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row$realm.getTable().setLink(columnInfo.structureColKey, row$realm.getObjectKey(),
                ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.structureColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.structureColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Returns a live RealmList over the styles link list of this row; changes made through it go
     * to the database.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ElementStyle> realmGet$styles() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (stylesRealmList != null) {
            return stylesRealmList;
        } else {
            // The first call wraps the native link list of the styles column in a RealmList tied
            // to this proxy's Realm.
            final  Class<?> elementClass = ElementStyle.class;
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.stylesColKey);
            stylesRealmList = new RealmList<ElementStyle>(elementClass, osList, proxyState.getRealm$realm());
            return stylesRealmList;
        }
    }

    /**
     * Replaces the contents of the styles link list with the objects in value; a null value
     * empties the list.
     */
    @Override
    public void realmSet$styles(RealmList<ElementStyle> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("styles")) {
                return;
            }
            // During construction an unmanaged list is rebuilt into a new list in which every
            // non-null unmanaged item has been copied into the Realm; null items and already
            // managed items are kept as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ElementStyle> original = value;
                value = new RealmList<ElementStyle>();
                for (ElementStyle item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both the construction branch, when it does not return early, and the normal path fall
        // through to here, so construction-time lists are written the same way as later ones.
        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.stylesColKey);
        int objects = (value == null) ? 0 : value.size();
        // Example: the row holds 3 links and value has 3 items, so each slot is overwritten with
        // setRow; if value had 2 or 4 items, the list is cleared and rebuilt with addRow in
        // value's order.
        if (value != null && objects == links.size()) {
            // Update Mode
            for (int i = 0; i < objects; i++) {
                ElementStyle linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Remove All
            links.removeAll();
            // Copy Mode
            if (value == null) {
                // Reached only after removeAll, so a null value leaves the styles list empty
                // rather than unchanged.
                return;
            }
            // Each item is checked with checkValidObject before its object key is appended, so
            // every item must already be a managed object at this point.
            for (int i = 0; i < objects; i++) {
                ElementStyle linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * notificationCenter is a required boolean column, returned as a primitive with no null
     * handling.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$notificationCenter() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.notificationCenterColKey);
    }

    /**
     * Primitive parameter, so there is no null branch; otherwise the same construction rules as
     * upToDate.
     */
    @SuppressWarnings("cast")
    @Override
    public void realmSet$notificationCenter(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.notificationCenterColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.notificationCenterColKey, value);
    }

    /**
     * Describes the table this proxy expects: the class name, 19 persisted properties and 0
     * computed ones, each with its column type and flags.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 19 here must agree with the 19 keys in ApplicationDetailColumnInfo and the number of
        // properties added below.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", ClassNameHelper.INTERNAL_CLASS_NAME, false, 19, 0);
        // The first flag marks id as the primary key; the last flag, required, is false, which is
        // why the id column and every id lookup in this class accept null.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("", "appName", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "countlyKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "countlyUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pellaTroApiKey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "pellaTroAccessKey", RealmFieldType.STRING, false, false, false);
        // upToDate is the first property declared required; together with notificationCenter it is
        // one of the two columns for which JSON input rejects null.
        builder.addPersistedProperty("", "upToDate", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "lastUpdate", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "lastCGUModification", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "lastPrivacyPolicyModification", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "geoloc", RealmFieldType.BOOLEAN, false, false, false);
        builder.addPersistedProperty("", "sharedUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "spaceDef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "subscriptionDef", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "dataVersion", RealmFieldType.INTEGER, false, false, false);
        // Object links name their target class, so ApplicationContent and ApplicationStructure
        // must exist in the same schema.
        builder.addPersistedLinkProperty("", "content", RealmFieldType.OBJECT, "ApplicationContent");
        builder.addPersistedLinkProperty("", "structure", RealmFieldType.OBJECT, "ApplicationStructure");
        // A LIST link property: styles holds an ordered list of ElementStyle rows.
        builder.addPersistedLinkProperty("", "styles", RealmFieldType.LIST, "ElementStyle");
        builder.addPersistedProperty("", "notificationCenter", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema description built once at class load; the same object is returned on
     * every call.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info for the given schema, resolving the real key of each of the 19
     * columns.
     */
    public static ApplicationDetailColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ApplicationDetailColumnInfo(schemaInfo);
    }

    /**
     * Creates or updates an ApplicationDetail from a JSONObject. With update true an existing row
     * with the same id is reused; otherwise a new row is made, which requires an "id" key. Only
     * keys present in the JSON are written, so absent keys keep their current or default values.
     */
    public static ApplicationDetail createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Collects the link and list fields that the JSON will set itself, so object creation
        // skips their construction-time defaults.
        final List<String> excludeFields = new ArrayList<String>(3);
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxy obj = null;
        // The lookup runs only for updates; with update false a matching id goes straight to
        // createObjectInternal.
        if (update) {
            Table table = realm.getTable(ApplicationDetail.class);
            ApplicationDetailColumnInfo columnInfo = (ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is true both for an explicit null and for a missing key, so an
            // update without "id" searches for the row whose id is null.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // When a row is found, a proxy is built over it with the accept-default-value flag
            // false, so nothing in that row is reset by construction-time setters.
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The thread-local context must be set before the constructor runs, since the
                    // constructor reads it through realm$injectObjectContext.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ApplicationDetail.class), false, Collections.<String> emptyList());
                    obj = new io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy();
                } finally {
                    // Clearing in finally keeps a stale row from leaking into the next proxy built
                    // on this thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched; excludeFields stays empty on the update
        // path because no new object is created there.
        if (obj == null) {
            if (json.has("content")) {
                excludeFields.add("content");
            }
            if (json.has("structure")) {
                excludeFields.add("structure");
            }
            if (json.has("styles")) {
                excludeFields.add("styles");
            }
            // An explicit "id": null creates the row with a null primary key; a missing "id" is
            // rejected below.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy) realm.createObjectInternal(ApplicationDetail.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy) realm.createObjectInternal(ApplicationDetail.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Example: {"appName":"x"} with update false has no id key and ends here; the same
                // JSON with update true ends here too unless a row with a null id exists.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here obj is always a managed proxy, either found by id or newly created, and all
        // writes go through the post-construction setter paths.
        final io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) obj;
        // Each optional field follows the same rule: absent leaves the column alone, JSON null
        // writes null, any other value is read with the matching JSONObject getter, which throws
        // JSONException on an unconvertible type.
        if (json.has("appName")) {
            if (json.isNull("appName")) {
                objProxy.realmSet$appName(null);
            } else {
                objProxy.realmSet$appName((String) json.getString("appName"));
            }
        }
        if (json.has("countlyKey")) {
            if (json.isNull("countlyKey")) {
                objProxy.realmSet$countlyKey(null);
            } else {
                objProxy.realmSet$countlyKey((String) json.getString("countlyKey"));
            }
        }
        if (json.has("countlyUrl")) {
            if (json.isNull("countlyUrl")) {
                objProxy.realmSet$countlyUrl(null);
            } else {
                objProxy.realmSet$countlyUrl((String) json.getString("countlyUrl"));
            }
        }
        if (json.has("pellaTroApiKey")) {
            if (json.isNull("pellaTroApiKey")) {
                objProxy.realmSet$pellaTroApiKey(null);
            } else {
                objProxy.realmSet$pellaTroApiKey((String) json.getString("pellaTroApiKey"));
            }
        }
        if (json.has("pellaTroAccessKey")) {
            if (json.isNull("pellaTroAccessKey")) {
                objProxy.realmSet$pellaTroAccessKey(null);
            } else {
                objProxy.realmSet$pellaTroAccessKey((String) json.getString("pellaTroAccessKey"));
            }
        }
        // upToDate is required, so an explicit null is rejected with IllegalArgumentException
        // instead of being stored.
        if (json.has("upToDate")) {
            if (json.isNull("upToDate")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'upToDate' to null.");
            } else {
                objProxy.realmSet$upToDate((boolean) json.getBoolean("upToDate"));
            }
        }
        // Numbers are read with getLong and boxed for the Long setter; a fractional JSON number is
        // converted by org.json rather than rejected.
        if (json.has("lastUpdate")) {
            if (json.isNull("lastUpdate")) {
                objProxy.realmSet$lastUpdate(null);
            } else {
                objProxy.realmSet$lastUpdate((long) json.getLong("lastUpdate"));
            }
        }
        if (json.has("lastCGUModification")) {
            if (json.isNull("lastCGUModification")) {
                objProxy.realmSet$lastCGUModification(null);
            } else {
                objProxy.realmSet$lastCGUModification((long) json.getLong("lastCGUModification"));
            }
        }
        if (json.has("lastPrivacyPolicyModification")) {
            if (json.isNull("lastPrivacyPolicyModification")) {
                objProxy.realmSet$lastPrivacyPolicyModification(null);
            } else {
                objProxy.realmSet$lastPrivacyPolicyModification((long) json.getLong("lastPrivacyPolicyModification"));
            }
        }
        if (json.has("geoloc")) {
            if (json.isNull("geoloc")) {
                objProxy.realmSet$geoloc(null);
            } else {
                objProxy.realmSet$geoloc((boolean) json.getBoolean("geoloc"));
            }
        }
        if (json.has("sharedUrl")) {
            if (json.isNull("sharedUrl")) {
                objProxy.realmSet$sharedUrl(null);
            } else {
                objProxy.realmSet$sharedUrl((String) json.getString("sharedUrl"));
            }
        }
        if (json.has("spaceDef")) {
            if (json.isNull("spaceDef")) {
                objProxy.realmSet$spaceDef(null);
            } else {
                objProxy.realmSet$spaceDef((String) json.getString("spaceDef"));
            }
        }
        if (json.has("subscriptionDef")) {
            if (json.isNull("subscriptionDef")) {
                objProxy.realmSet$subscriptionDef(null);
            } else {
                objProxy.realmSet$subscriptionDef((String) json.getString("subscriptionDef"));
            }
        }
        if (json.has("dataVersion")) {
            if (json.isNull("dataVersion")) {
                objProxy.realmSet$dataVersion(null);
            } else {
                // getInt narrows the JSON number to int, matching the Integer field; the value is
                // stored in the long column by the setter.
                objProxy.realmSet$dataVersion((int) json.getInt("dataVersion"));
            }
        }
        // Nested objects are imported recursively with the same update flag, so a nested object
        // with an existing primary key is updated and then linked.
        if (json.has("content")) {
            if (json.isNull("content")) {
                objProxy.realmSet$content(null);
            } else {
                // The nested proxy returns a managed object, which realmSet$content can link
                // directly without a copy.
                ApplicationContent contentObj = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("content"), update);
                objProxy.realmSet$content(contentObj);
            }
        }
        if (json.has("structure")) {
            if (json.isNull("structure")) {
                objProxy.realmSet$structure(null);
            } else {
                ApplicationStructure structureObj = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("structure"), update);
                objProxy.realmSet$structure(structureObj);
            }
        }
        // A JSON null for styles clears the list through realmSet$styles; an array replaces its
        // contents.
        if (json.has("styles")) {
            if (json.isNull("styles")) {
                objProxy.realmSet$styles(null);
            } else {
                // The existing list is emptied first, so the stored list matches the JSON array
                // exactly. Example: an existing row with 3 styles updated with a 2-element array
                // ends with those 2 items in array order.
                objProxy.realmGet$styles().clear();
                JSONArray array = json.getJSONArray("styles");
                for (int i = 0; i < array.length(); i++) {
                    // Each array element must be a JSON object; every element is imported, or
                    // updated when its key exists, before being appended.
                    ElementStyle item = io_galnovio_domain_app_commons_ElementStyleRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$styles().add(item);
                }
            }
        }
        // notificationCenter is required, so an explicit null throws like upToDate.
        if (json.has("notificationCenter")) {
            if (json.isNull("notificationCenter")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'notificationCenter' to null.");
            } else {
                objProxy.realmSet$notificationCenter((boolean) json.getBoolean("notificationCenter"));
            }
        }
        // The result is a managed proxy; any exception above leaves the fields written so far in
        // place, since no rollback happens in this method.
        return obj;
    }

    /**
     * Reads one ApplicationDetail JSON object from a streaming reader into an unmanaged instance
     * and copies it into the Realm only once the whole object has been read and an id key was
     * seen.
     */
    @SuppressWarnings("cast")
    public static ApplicationDetail createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Values collect on a plain unmanaged model object first, because no row can be created
        // until the primary key is known and the stream may give it in any position.
        final ApplicationDetail obj = new ApplicationDetail();
        final io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; the loop runs until the
        // matching end.
        reader.beginObject();
        // Records that an "id" key appeared, whether its value was a number or null; only a
        // completely missing key is rejected after the loop.
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // Every field peeks first: a NULL token is consumed with skipValue and mapped to a
                // null value, anything else is read with the typed next method, which throws on a
                // type mismatch.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // Set even for a null id, so {"id": null} is accepted and yields an object with a
                // null primary key.
                jsonHasPrimaryKey = true;
            } else if (name.equals("appName")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$appName((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$appName(null);
                }
            } else if (name.equals("countlyKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countlyKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countlyKey(null);
                }
            } else if (name.equals("countlyUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$countlyUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$countlyUrl(null);
                }
            } else if (name.equals("pellaTroApiKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pellaTroApiKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pellaTroApiKey(null);
                }
            } else if (name.equals("pellaTroAccessKey")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$pellaTroAccessKey((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$pellaTroAccessKey(null);
                }
            } else if (name.equals("upToDate")) {
                // Required booleans accept only a non-null token; a null is consumed and then
                // rejected.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$upToDate((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // The exception leaves the reader inside the object, so the caller cannot keep
                    // reading the same stream from a clean position.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'upToDate' to null.");
                }
            } else if (name.equals("lastUpdate")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastUpdate((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastUpdate(null);
                }
            } else if (name.equals("lastCGUModification")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastCGUModification((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastCGUModification(null);
                }
            } else if (name.equals("lastPrivacyPolicyModification")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$lastPrivacyPolicyModification((long) reader.nextLong());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$lastPrivacyPolicyModification(null);
                }
            } else if (name.equals("geoloc")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$geoloc((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$geoloc(null);
                }
            } else if (name.equals("sharedUrl")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$sharedUrl((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$sharedUrl(null);
                }
            } else if (name.equals("spaceDef")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$spaceDef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$spaceDef(null);
                }
            } else if (name.equals("subscriptionDef")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subscriptionDef((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subscriptionDef(null);
                }
            } else if (name.equals("dataVersion")) {
                // nextInt fails on a value that does not fit an int, matching the Integer field.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$dataVersion((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$dataVersion(null);
                }
            } else if (name.equals("content")) {
                // Links are parsed by the target class's own stream reader, which consumes the
                // nested object and returns what it built.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$content(null);
                } else {
                    // The nested call advances the shared reader past the nested object, so this
                    // loop continues with the next key afterwards.
                    ApplicationContent contentObj = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$content(contentObj);
                }
            } else if (name.equals("structure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$structure(null);
                } else {
                    ApplicationStructure structureObj = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$structure(structureObj);
                }
            } else if (name.equals("styles")) {
                // A null styles value is stored as a null list on the unmanaged object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$styles(null);
                } else {
                    // A fresh list is installed before reading, so a repeated "styles" key
                    // replaces the earlier list instead of appending to it.
                    objProxy.realmSet$styles(new RealmList<ElementStyle>());
                    // Each array element is parsed in turn until the reader reports no more
                    // elements, then the array is closed.
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ElementStyle item = io_galnovio_domain_app_commons_ElementStyleRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$styles().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notificationCenter")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$notificationCenter((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'notificationCenter' to null.");
                }
            } else {
                // Unknown keys are skipped with their whole value, so extra JSON fields are
                // ignored rather than rejected.
                reader.skipValue();
            }
        }
        // endObject is called before the id check, so the reader has consumed the whole object
        // even when it is then rejected.
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The finished unmanaged graph is copied in with update semantics, so a row with the same
        // id is updated instead of causing a duplicate-key error.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy over an existing row with the accept-default-value flag off, so construction
     * changes no stored value.
     */
    static io_galnovio_domain_app_structure_ApplicationDetailRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The thread-local context is the only channel through which the constructor gets its
        // Realm, row and column info.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ApplicationDetail.class), false, Collections.<String>emptyList());
        io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy obj = new io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy();
        // Cleared right after construction so the next proxy created on this thread cannot pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ApplicationDetail for object: the object itself if it is already managed
     * by this Realm, a cached result from the same operation, an updated existing row when update
     * is true and the id matches, or a new copy otherwise.
     */
    public static ApplicationDetail copyOrUpdate(Realm realm, ApplicationDetailColumnInfo columnInfo, ApplicationDetail object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are always copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live object from another thread's Realm instance is refused, since its row
                // cannot be read from this thread.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same thread and same file path means the object already lives in this Realm, so
                // it is returned unchanged.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed result within one copy operation, so an
        // object met twice, including through a cycle, maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ApplicationDetail) cachedRealmObject;
        }
        ApplicationDetail realmObject = null;
        // Starts as the caller's update flag and drops to false when no row with this id exists,
        // turning the update into a plain copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ApplicationDetail.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object value = ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id();
            // A null id matches the row whose primary key is null, as the id column is nullable.
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
            }
            // An existing row is wrapped in a proxy and cached before update runs, so links back
            // to this object during the update reuse it.
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // Example: update is true but no row has id 42, so canUpdate becomes false and
                // copy runs, still passing update as true so linked objects can be updated.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            // copy receives the original update flag, not canUpdate, which governs how linked
            // objects are written.
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged ApplicationDetail: scalar fields go in one builder step,
     * then links and the styles list are set, each target reused from the cache or written through
     * its own copyOrUpdate.
     */
    public static ApplicationDetail copy(Realm realm, ApplicationDetailColumnInfo columnInfo, ApplicationDetail newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A source object already copied in this operation returns its earlier copy, which keeps
        // cyclic graphs from being copied twice.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ApplicationDetail) cachedRealmObject;
        }

        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) newObject;

        Table table = realm.getTable(ApplicationDetail.class);
        // The builder gathers column values and creates the row with all of them, including the
        // primary key, in one native call.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // Nullable columns are passed straight through; the builder receives null for any null
        // source value.
        builder.addString(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.countlyKeyColKey, realmObjectSource.realmGet$countlyKey());
        builder.addString(columnInfo.countlyUrlColKey, realmObjectSource.realmGet$countlyUrl());
        builder.addString(columnInfo.pellaTroApiKeyColKey, realmObjectSource.realmGet$pellaTroApiKey());
        builder.addString(columnInfo.pellaTroAccessKeyColKey, realmObjectSource.realmGet$pellaTroAccessKey());
        builder.addBoolean(columnInfo.upToDateColKey, realmObjectSource.realmGet$upToDate());
        builder.addInteger(columnInfo.lastUpdateColKey, realmObjectSource.realmGet$lastUpdate());
        builder.addInteger(columnInfo.lastCGUModificationColKey, realmObjectSource.realmGet$lastCGUModification());
        builder.addInteger(columnInfo.lastPrivacyPolicyModificationColKey, realmObjectSource.realmGet$lastPrivacyPolicyModification());
        builder.addBoolean(columnInfo.geolocColKey, realmObjectSource.realmGet$geoloc());
        builder.addString(columnInfo.sharedUrlColKey, realmObjectSource.realmGet$sharedUrl());
        builder.addString(columnInfo.spaceDefColKey, realmObjectSource.realmGet$spaceDef());
        builder.addString(columnInfo.subscriptionDefColKey, realmObjectSource.realmGet$subscriptionDef());
        builder.addInteger(columnInfo.dataVersionColKey, realmObjectSource.realmGet$dataVersion());
        builder.addBoolean(columnInfo.notificationCenterColKey, realmObjectSource.realmGet$notificationCenter());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy over the new row is built with default values disabled, so nothing just
        // written is overwritten by construction-time setters.
        io.realm.io_galnovio_domain_app_structure_ApplicationDetailRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // The new copy is cached before any link is followed, so a linked object that points back
        // here finds this copy instead of starting a second one.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        ApplicationContent contentObj = realmObjectSource.realmGet$content();
        // A null link on the source clears the link on the copy.
        if (contentObj == null) {
            realmObjectCopy.realmSet$content(null);
        } else {
            // A linked object already copied in this operation is linked as is; otherwise it is
            // copied or updated through its own proxy class with the same update flag.
            ApplicationContent cachecontent = (ApplicationContent) cache.get(contentObj);
            if (cachecontent != null) {
                realmObjectCopy.realmSet$content(cachecontent);
            } else {
                realmObjectCopy.realmSet$content(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationContentRealmProxy.ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class), contentObj, update, cache, flags));
            }
        }

        ApplicationStructure structureObj = realmObjectSource.realmGet$structure();
        if (structureObj == null) {
            realmObjectCopy.realmSet$structure(null);
        } else {
            ApplicationStructure cachestructure = (ApplicationStructure) cache.get(structureObj);
            if (cachestructure != null) {
                realmObjectCopy.realmSet$structure(cachestructure);
            } else {
                realmObjectCopy.realmSet$structure(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class), structureObj, update, cache, flags));
            }
        }

        // A null styles list leaves the new row's list as created; a non-null list is copied item
        // by item in order.
        RealmList<ElementStyle> stylesList = realmObjectSource.realmGet$styles();
        if (stylesList != null) {
            // Obtained through the copy's getter, so it is the live managed list of the new row.
            RealmList<ElementStyle> stylesRealmList = realmObjectCopy.realmGet$styles();
            // Cleared before filling, so the copy holds exactly the source items.
            stylesRealmList.clear();
            for (int i = 0; i < stylesList.size(); i++) {
                ElementStyle stylesItem = stylesList.get(i);
                ElementStyle cachestyles = (ElementStyle) cache.get(stylesItem);
                if (cachestyles != null) {
                    stylesRealmList.add(cachestyles);
                } else {
                    stylesRealmList.add(io_galnovio_domain_app_commons_ElementStyleRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ElementStyleRealmProxy.ElementStyleColumnInfo) realm.getSchema().getColumnInfo(ElementStyle.class), stylesItem, update, cache, flags));
                }
            }
        }

        // The returned object is a managed proxy, not the source object passed in.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the native table without creating proxies and returns its
     * row key; an existing row with the same id is an error, not an update.
     */
    public static long insert(Realm realm, ApplicationDetail object, Map<RealmModel,Long> cache) {
        // An object already managed by this Realm is not written again; its existing row key is
        // returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Native pointer and column info are read once and used for all the native writes below.
        Table table = realm.getTable(ApplicationDetail.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationDetailColumnInfo columnInfo = (ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface object_ApplicationDetailRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object;
        Long primaryKeyValue = object_ApplicationDetailRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id is looked up as a null primary key, since the id column is nullable.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object_ApplicationDetailRealmProxyInterface.realmGet$id());
        }
        // Only a missing id creates a row; a match means the primary key is taken and insert
        // reports it as a duplicate.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object_ApplicationDetailRealmProxyInterface.realmGet$id());
        } else {
            // Called only when a matching row was found; the new object is never written over it.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Caching the row key before following links lets a linked object that refers back here
        // reuse this row instead of inserting it again.
        cache.put(object, rowIndex);
        String realmGet$appName = object_ApplicationDetailRealmProxyInterface.realmGet$appName();
        // Null values are skipped rather than written, leaving the new row's columns as the row
        // was created with them.
        if (realmGet$appName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
        }
        String realmGet$countlyKey = object_ApplicationDetailRealmProxyInterface.realmGet$countlyKey();
        if (realmGet$countlyKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, realmGet$countlyKey, false);
        }
        String realmGet$countlyUrl = object_ApplicationDetailRealmProxyInterface.realmGet$countlyUrl();
        if (realmGet$countlyUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, realmGet$countlyUrl, false);
        }
        String realmGet$pellaTroApiKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroApiKey();
        if (realmGet$pellaTroApiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, realmGet$pellaTroApiKey, false);
        }
        String realmGet$pellaTroAccessKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroAccessKey();
        if (realmGet$pellaTroAccessKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, realmGet$pellaTroAccessKey, false);
        }
        // Required booleans are written unconditionally, as their getters return primitives.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.upToDateColKey, rowIndex, object_ApplicationDetailRealmProxyInterface.realmGet$upToDate(), false);
        Long realmGet$lastUpdate = object_ApplicationDetailRealmProxyInterface.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, realmGet$lastUpdate, false);
        }
        Long realmGet$lastCGUModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastCGUModification();
        if (realmGet$lastCGUModification != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, realmGet$lastCGUModification, false);
        }
        Long realmGet$lastPrivacyPolicyModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastPrivacyPolicyModification();
        if (realmGet$lastPrivacyPolicyModification != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, realmGet$lastPrivacyPolicyModification, false);
        }
        Boolean realmGet$geoloc = object_ApplicationDetailRealmProxyInterface.realmGet$geoloc();
        if (realmGet$geoloc != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.geolocColKey, rowIndex, realmGet$geoloc, false);
        }
        String realmGet$sharedUrl = object_ApplicationDetailRealmProxyInterface.realmGet$sharedUrl();
        if (realmGet$sharedUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, realmGet$sharedUrl, false);
        }
        String realmGet$spaceDef = object_ApplicationDetailRealmProxyInterface.realmGet$spaceDef();
        if (realmGet$spaceDef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, realmGet$spaceDef, false);
        }
        String realmGet$subscriptionDef = object_ApplicationDetailRealmProxyInterface.realmGet$subscriptionDef();
        if (realmGet$subscriptionDef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, realmGet$subscriptionDef, false);
        }
        Integer realmGet$dataVersion = object_ApplicationDetailRealmProxyInterface.realmGet$dataVersion();
        if (realmGet$dataVersion != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, realmGet$dataVersion, false);
        }

        // For each link the linked object's row key is taken from the cache or obtained by
        // inserting it first, then stored as the link.
        ApplicationContent contentObj = object_ApplicationDetailRealmProxyInterface.realmGet$content();
        if (contentObj != null) {
            Long cachecontent = cache.get(contentObj);
            // The linked object is inserted, not upserted, so a linked object whose id already
            // exists makes the whole insert fail.
            if (cachecontent == null) {
                cachecontent = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insert(realm, contentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentColKey, rowIndex, cachecontent, false);
        }

        ApplicationStructure structureObj = object_ApplicationDetailRealmProxyInterface.realmGet$structure();
        if (structureObj != null) {
            Long cachestructure = cache.get(structureObj);
            if (cachestructure == null) {
                cachestructure = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insert(realm, structureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.structureColKey, rowIndex, cachestructure, false);
        }

        // A null list leaves the new row's styles list as created; otherwise each item's row key
        // is appended in order.
        RealmList<ElementStyle> stylesList = object_ApplicationDetailRealmProxyInterface.realmGet$styles();
        if (stylesList != null) {
            // Wraps the styles column of the row just created so row keys can be appended without
            // a proxy.
            OsList stylesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stylesColKey);
            for (ElementStyle stylesItem : stylesList) {
                Long cachestyles = cache.get(stylesItem);
                if (cachestyles == null) {
                    cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insert(realm, stylesItem, cache);
                }
                stylesOsList.addRow(cachestyles);
            }
        }

        // notificationCenter is written last, after the links and list; the order has no effect on
        // the stored result.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationCenterColKey, rowIndex, object_ApplicationDetailRealmProxyInterface.realmGet$notificationCenter(), false);
        // The row key returned is the key of the newly created row.
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer and column info are fetched once, then
     * each object from the iterator is written like the single-object version.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ApplicationDetail.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationDetailColumnInfo columnInfo = (ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationDetail object = null;
        while (objects.hasNext()) {
            object = (ApplicationDetail) objects.next();
            // Objects already in the cache, whether passed twice or inserted earlier as a linked
            // object, are skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    // An object already managed by this Realm is only recorded in the cache with
                    // its existing row key, so later links to it resolve without writing.
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface object_ApplicationDetailRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object;
                Long primaryKeyValue = object_ApplicationDetailRealmProxyInterface.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
                }
                // As in the single-object insert, an existing id causes a duplicate primary key
                // error instead of an update.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before links are followed so cycles through this object end at its row
                // key.
                cache.put(object, rowIndex);
                String realmGet$appName = object_ApplicationDetailRealmProxyInterface.realmGet$appName();
                if (realmGet$appName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
                }
                String realmGet$countlyKey = object_ApplicationDetailRealmProxyInterface.realmGet$countlyKey();
                if (realmGet$countlyKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, realmGet$countlyKey, false);
                }
                String realmGet$countlyUrl = object_ApplicationDetailRealmProxyInterface.realmGet$countlyUrl();
                if (realmGet$countlyUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, realmGet$countlyUrl, false);
                }
                String realmGet$pellaTroApiKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroApiKey();
                if (realmGet$pellaTroApiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, realmGet$pellaTroApiKey, false);
                }
                String realmGet$pellaTroAccessKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroAccessKey();
                if (realmGet$pellaTroAccessKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, realmGet$pellaTroAccessKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.upToDateColKey, rowIndex, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$upToDate(), false);
                Long realmGet$lastUpdate = object_ApplicationDetailRealmProxyInterface.realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, realmGet$lastUpdate, false);
                }
                Long realmGet$lastCGUModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastCGUModification();
                if (realmGet$lastCGUModification != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, realmGet$lastCGUModification, false);
                }
                Long realmGet$lastPrivacyPolicyModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastPrivacyPolicyModification();
                if (realmGet$lastPrivacyPolicyModification != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, realmGet$lastPrivacyPolicyModification, false);
                }
                Boolean realmGet$geoloc = object_ApplicationDetailRealmProxyInterface.realmGet$geoloc();
                if (realmGet$geoloc != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.geolocColKey, rowIndex, realmGet$geoloc, false);
                }
                String realmGet$sharedUrl = object_ApplicationDetailRealmProxyInterface.realmGet$sharedUrl();
                if (realmGet$sharedUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, realmGet$sharedUrl, false);
                }
                String realmGet$spaceDef = object_ApplicationDetailRealmProxyInterface.realmGet$spaceDef();
                if (realmGet$spaceDef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, realmGet$spaceDef, false);
                }
                String realmGet$subscriptionDef = object_ApplicationDetailRealmProxyInterface.realmGet$subscriptionDef();
                if (realmGet$subscriptionDef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, realmGet$subscriptionDef, false);
                }
                Integer realmGet$dataVersion = object_ApplicationDetailRealmProxyInterface.realmGet$dataVersion();
                if (realmGet$dataVersion != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, realmGet$dataVersion, false);
                }

                ApplicationContent contentObj = object_ApplicationDetailRealmProxyInterface.realmGet$content();
                if (contentObj != null) {
                    Long cachecontent = cache.get(contentObj);
                    if (cachecontent == null) {
                        cachecontent = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insert(realm, contentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contentColKey, rowIndex, cachecontent, false);
                }

                ApplicationStructure structureObj = object_ApplicationDetailRealmProxyInterface.realmGet$structure();
                if (structureObj != null) {
                    Long cachestructure = cache.get(structureObj);
                    if (cachestructure == null) {
                        cachestructure = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insert(realm, structureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.structureColKey, rowIndex, cachestructure, false);
                }

                RealmList<ElementStyle> stylesList = object_ApplicationDetailRealmProxyInterface.realmGet$styles();
                if (stylesList != null) {
                    OsList stylesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stylesColKey);
                    for (ElementStyle stylesItem : stylesList) {
                        Long cachestyles = cache.get(stylesItem);
                        if (cachestyles == null) {
                            cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insert(realm, stylesItem, cache);
                        }
                        stylesOsList.addRow(cachestyles);
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationCenterColKey, rowIndex, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$notificationCenter(), false);
            }
        }
    }

    /**
     * Upserts one object straight into the native table and returns its row key: the row with the
     * same id is reused or created, and then every column is overwritten, including nulls, links
     * and the full styles list.
     */
    public static long insertOrUpdate(Realm realm, ApplicationDetail object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        // Native pointer and column info are read once for all the writes below.
        Table table = realm.getTable(ApplicationDetail.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationDetailColumnInfo columnInfo = (ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface object_ApplicationDetailRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = object_ApplicationDetailRealmProxyInterface.realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
        }
        // Unlike insert, a found row is kept and overwritten; only a missing id creates a row.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
        }
        // Cached before links are followed so a cyclic reference back to this object reuses this
        // row key.
        cache.put(object, rowIndex);
        String realmGet$appName = object_ApplicationDetailRealmProxyInterface.realmGet$appName();
        if (realmGet$appName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
        } else {
            // Nulls are written explicitly here, unlike in insert, so updating an existing row
            // clears a column that is null in the source.
            Table.nativeSetNull(tableNativePtr, columnInfo.appNameColKey, rowIndex, false);
        }
        String realmGet$countlyKey = object_ApplicationDetailRealmProxyInterface.realmGet$countlyKey();
        if (realmGet$countlyKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, realmGet$countlyKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, false);
        }
        String realmGet$countlyUrl = object_ApplicationDetailRealmProxyInterface.realmGet$countlyUrl();
        if (realmGet$countlyUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, realmGet$countlyUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, false);
        }
        String realmGet$pellaTroApiKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroApiKey();
        if (realmGet$pellaTroApiKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, realmGet$pellaTroApiKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, false);
        }
        String realmGet$pellaTroAccessKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroAccessKey();
        if (realmGet$pellaTroAccessKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, realmGet$pellaTroAccessKey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, false);
        }
        // Required booleans are always written, replacing whatever the existing row held.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.upToDateColKey, rowIndex, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$upToDate(), false);
        Long realmGet$lastUpdate = object_ApplicationDetailRealmProxyInterface.realmGet$lastUpdate();
        if (realmGet$lastUpdate != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, realmGet$lastUpdate, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, false);
        }
        Long realmGet$lastCGUModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastCGUModification();
        if (realmGet$lastCGUModification != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, realmGet$lastCGUModification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, false);
        }
        Long realmGet$lastPrivacyPolicyModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastPrivacyPolicyModification();
        if (realmGet$lastPrivacyPolicyModification != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, realmGet$lastPrivacyPolicyModification, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, false);
        }
        Boolean realmGet$geoloc = object_ApplicationDetailRealmProxyInterface.realmGet$geoloc();
        if (realmGet$geoloc != null) {
            Table.nativeSetBoolean(tableNativePtr, columnInfo.geolocColKey, rowIndex, realmGet$geoloc, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.geolocColKey, rowIndex, false);
        }
        String realmGet$sharedUrl = object_ApplicationDetailRealmProxyInterface.realmGet$sharedUrl();
        if (realmGet$sharedUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, realmGet$sharedUrl, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, false);
        }
        String realmGet$spaceDef = object_ApplicationDetailRealmProxyInterface.realmGet$spaceDef();
        if (realmGet$spaceDef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, realmGet$spaceDef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, false);
        }
        String realmGet$subscriptionDef = object_ApplicationDetailRealmProxyInterface.realmGet$subscriptionDef();
        if (realmGet$subscriptionDef != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, realmGet$subscriptionDef, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, false);
        }
        Integer realmGet$dataVersion = object_ApplicationDetailRealmProxyInterface.realmGet$dataVersion();
        if (realmGet$dataVersion != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, realmGet$dataVersion, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, false);
        }

        ApplicationContent contentObj = object_ApplicationDetailRealmProxyInterface.realmGet$content();
        if (contentObj != null) {
            Long cachecontent = cache.get(contentObj);
            if (cachecontent == null) {
                cachecontent = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insertOrUpdate(realm, contentObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.contentColKey, rowIndex, cachecontent, false);
        } else {
            // A null source link removes any existing link on the reused row.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.contentColKey, rowIndex);
        }

        ApplicationStructure structureObj = object_ApplicationDetailRealmProxyInterface.realmGet$structure();
        if (structureObj != null) {
            Long cachestructure = cache.get(structureObj);
            if (cachestructure == null) {
                cachestructure = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insertOrUpdate(realm, structureObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.structureColKey, rowIndex, cachestructure, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.structureColKey, rowIndex);
        }

        // The existing list is opened first so its size can decide between overwriting in place
        // and rebuilding.
        OsList stylesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stylesColKey);
        RealmList<ElementStyle> stylesList = object_ApplicationDetailRealmProxyInterface.realmGet$styles();
        // Example: the stored list has 2 links and the source has 2 items, so slots 0 and 1 are
        // overwritten; with 3 source items, or a null list, the stored list is emptied and rebuilt
        // from the source, ending empty for null.
        if (stylesList != null && stylesList.size() == stylesOsList.size()) {
            // Update Mode
            int objectsCount = stylesList.size();
            for (int i = 0; i < objectsCount; i++) {
                ElementStyle stylesItem = stylesList.get(i);
                Long cachestyles = cache.get(stylesItem);
                if (cachestyles == null) {
                    cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, stylesItem, cache);
                }
                stylesOsList.setRow(i, cachestyles);
            }
        } else {
            // Clear and update
            stylesOsList.removeAll();
            // Linked items are upserted recursively, so an item whose id exists is updated rather
            // than rejected.
            if (stylesList != null) {
                for (ElementStyle stylesItem : stylesList) {
                    Long cachestyles = cache.get(stylesItem);
                    if (cachestyles == null) {
                        cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, stylesItem, cache);
                    }
                    stylesOsList.addRow(cachestyles);
                }
            }
        }

        // The returned key is that of the reused or newly created row.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationCenterColKey, rowIndex, object_ApplicationDetailRealmProxyInterface.realmGet$notificationCenter(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared table data is fetched once, then each object not yet in
     * the cache is upserted as in the single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ApplicationDetail.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationDetailColumnInfo columnInfo = (ApplicationDetailColumnInfo) realm.getSchema().getColumnInfo(ApplicationDetail.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationDetail object = null;
        while (objects.hasNext()) {
            object = (ApplicationDetail) objects.next();
            // Objects already handled in this call, either directly or as linked targets, are
            // skipped.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface object_ApplicationDetailRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = object_ApplicationDetailRealmProxyInterface.realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
                }
                // A found row is reused; only a missing id creates one.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowIndex);
                String realmGet$appName = object_ApplicationDetailRealmProxyInterface.realmGet$appName();
                if (realmGet$appName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.appNameColKey, rowIndex, realmGet$appName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.appNameColKey, rowIndex, false);
                }
                String realmGet$countlyKey = object_ApplicationDetailRealmProxyInterface.realmGet$countlyKey();
                if (realmGet$countlyKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, realmGet$countlyKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countlyKeyColKey, rowIndex, false);
                }
                String realmGet$countlyUrl = object_ApplicationDetailRealmProxyInterface.realmGet$countlyUrl();
                if (realmGet$countlyUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, realmGet$countlyUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.countlyUrlColKey, rowIndex, false);
                }
                String realmGet$pellaTroApiKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroApiKey();
                if (realmGet$pellaTroApiKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, realmGet$pellaTroApiKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pellaTroApiKeyColKey, rowIndex, false);
                }
                String realmGet$pellaTroAccessKey = object_ApplicationDetailRealmProxyInterface.realmGet$pellaTroAccessKey();
                if (realmGet$pellaTroAccessKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, realmGet$pellaTroAccessKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.pellaTroAccessKeyColKey, rowIndex, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.upToDateColKey, rowIndex, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$upToDate(), false);
                // The Long getters are read as Number here and converted with longValue; a null
                // still writes a column null.
                Number realmGet$lastUpdate = object_ApplicationDetailRealmProxyInterface.realmGet$lastUpdate();
                if (realmGet$lastUpdate != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, realmGet$lastUpdate.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastUpdateColKey, rowIndex, false);
                }
                Number realmGet$lastCGUModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastCGUModification();
                if (realmGet$lastCGUModification != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, realmGet$lastCGUModification.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastCGUModificationColKey, rowIndex, false);
                }
                Number realmGet$lastPrivacyPolicyModification = object_ApplicationDetailRealmProxyInterface.realmGet$lastPrivacyPolicyModification();
                if (realmGet$lastPrivacyPolicyModification != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, realmGet$lastPrivacyPolicyModification.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.lastPrivacyPolicyModificationColKey, rowIndex, false);
                }
                Boolean realmGet$geoloc = object_ApplicationDetailRealmProxyInterface.realmGet$geoloc();
                if (realmGet$geoloc != null) {
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.geolocColKey, rowIndex, realmGet$geoloc, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.geolocColKey, rowIndex, false);
                }
                String realmGet$sharedUrl = object_ApplicationDetailRealmProxyInterface.realmGet$sharedUrl();
                if (realmGet$sharedUrl != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, realmGet$sharedUrl, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.sharedUrlColKey, rowIndex, false);
                }
                String realmGet$spaceDef = object_ApplicationDetailRealmProxyInterface.realmGet$spaceDef();
                if (realmGet$spaceDef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, realmGet$spaceDef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.spaceDefColKey, rowIndex, false);
                }
                String realmGet$subscriptionDef = object_ApplicationDetailRealmProxyInterface.realmGet$subscriptionDef();
                if (realmGet$subscriptionDef != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, realmGet$subscriptionDef, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionDefColKey, rowIndex, false);
                }
                Number realmGet$dataVersion = object_ApplicationDetailRealmProxyInterface.realmGet$dataVersion();
                if (realmGet$dataVersion != null) {
                    Table.nativeSetLong(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, realmGet$dataVersion.longValue(), false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.dataVersionColKey, rowIndex, false);
                }

                ApplicationContent contentObj = object_ApplicationDetailRealmProxyInterface.realmGet$content();
                if (contentObj != null) {
                    Long cachecontent = cache.get(contentObj);
                    if (cachecontent == null) {
                        cachecontent = io_galnovio_domain_app_structure_ApplicationContentRealmProxy.insertOrUpdate(realm, contentObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.contentColKey, rowIndex, cachecontent, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.contentColKey, rowIndex);
                }

                ApplicationStructure structureObj = object_ApplicationDetailRealmProxyInterface.realmGet$structure();
                if (structureObj != null) {
                    Long cachestructure = cache.get(structureObj);
                    if (cachestructure == null) {
                        cachestructure = io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.insertOrUpdate(realm, structureObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.structureColKey, rowIndex, cachestructure, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.structureColKey, rowIndex);
                }

                // Same size test as the single-object version: equal sizes overwrite slots in
                // place, anything else clears and rebuilds the list.
                OsList stylesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.stylesColKey);
                RealmList<ElementStyle> stylesList = object_ApplicationDetailRealmProxyInterface.realmGet$styles();
                if (stylesList != null && stylesList.size() == stylesOsList.size()) {
                    int objectsCount = stylesList.size();
                    for (int i = 0; i < objectsCount; i++) {
                        ElementStyle stylesItem = stylesList.get(i);
                        Long cachestyles = cache.get(stylesItem);
                        if (cachestyles == null) {
                            cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, stylesItem, cache);
                        }
                        stylesOsList.setRow(i, cachestyles);
                    }
                } else {
                    // A null source list leaves the stored list empty after this call.
                    stylesOsList.removeAll();
                    if (stylesList != null) {
                        for (ElementStyle stylesItem : stylesList) {
                            Long cachestyles = cache.get(stylesItem);
                            if (cachestyles == null) {
                                cachestyles = io_galnovio_domain_app_commons_ElementStyleRealmProxy.insertOrUpdate(realm, stylesItem, cache);
                            }
                            stylesOsList.addRow(cachestyles);
                        }
                    }
                }

                Table.nativeSetBoolean(tableNativePtr, columnInfo.notificationCenterColKey, rowIndex, ((io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) object).realmGet$notificationCenter(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed ApplicationDetail, following links down to maxDepth;
     * links past that depth become null and the cache makes each managed object map to one
     * unmanaged copy.
     */
    public static ApplicationDetail createDetachedCopy(ApplicationDetail realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0 the top object gets its scalar fields, the content and
        // structure calls at depth 1 return null, and styles is set to null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache stores, for each managed object, its unmanaged copy and the smallest depth at
        // which it was filled.
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final ApplicationDetail unmanagedObject;
        // First visit: a new unmanaged object is cached before its fields are copied, so a cycle
        // back to it returns this object instead of recursing forever.
        if (cachedObject == null) {
            unmanagedObject = new ApplicationDetail();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ApplicationDetail) cachedObject.object;
            }
            // The object was filled at a deeper level, where fewer links could be followed, so the
            // same instance is filled again from this shallower depth. Example: first filled at
            // depth 3 with maxDepth 3, later reached at depth 1, it is refilled so links two
            // levels further are copied too.
            unmanagedObject = (ApplicationDetail) cachedObject.object;
            // Records the new depth so a later visit at this or a deeper level reuses the object.
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface realmSource = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of appName
        unmanagedCopy.realmSet$appName(realmSource.realmGet$appName());

        // Deep copy of countlyKey
        unmanagedCopy.realmSet$countlyKey(realmSource.realmGet$countlyKey());

        // Deep copy of countlyUrl
        unmanagedCopy.realmSet$countlyUrl(realmSource.realmGet$countlyUrl());

        // Deep copy of pellaTroApiKey
        unmanagedCopy.realmSet$pellaTroApiKey(realmSource.realmGet$pellaTroApiKey());

        // Deep copy of pellaTroAccessKey
        unmanagedCopy.realmSet$pellaTroAccessKey(realmSource.realmGet$pellaTroAccessKey());

        // Deep copy of upToDate
        unmanagedCopy.realmSet$upToDate(realmSource.realmGet$upToDate());

        // Deep copy of lastUpdate
        unmanagedCopy.realmSet$lastUpdate(realmSource.realmGet$lastUpdate());

        // Deep copy of lastCGUModification
        unmanagedCopy.realmSet$lastCGUModification(realmSource.realmGet$lastCGUModification());

        // Deep copy of lastPrivacyPolicyModification
        unmanagedCopy.realmSet$lastPrivacyPolicyModification(realmSource.realmGet$lastPrivacyPolicyModification());

        // Deep copy of geoloc
        unmanagedCopy.realmSet$geoloc(realmSource.realmGet$geoloc());

        // Deep copy of sharedUrl
        unmanagedCopy.realmSet$sharedUrl(realmSource.realmGet$sharedUrl());

        // Deep copy of spaceDef
        unmanagedCopy.realmSet$spaceDef(realmSource.realmGet$spaceDef());

        // Deep copy of subscriptionDef
        unmanagedCopy.realmSet$subscriptionDef(realmSource.realmGet$subscriptionDef());

        // Deep copy of dataVersion
        unmanagedCopy.realmSet$dataVersion(realmSource.realmGet$dataVersion());

        // Deep copy of content
        unmanagedCopy.realmSet$content(io_galnovio_domain_app_structure_ApplicationContentRealmProxy.createDetachedCopy(realmSource.realmGet$content(), currentDepth + 1, maxDepth, cache));

        // Deep copy of structure
        unmanagedCopy.realmSet$structure(io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.createDetachedCopy(realmSource.realmGet$structure(), currentDepth + 1, maxDepth, cache));

        // Deep copy of styles
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, which signals that
            // it was not loaded.
            unmanagedCopy.realmSet$styles(null);
        } else {
            // Below the limit a new unmanaged list is installed before the items are copied, so
            // the copy's list exists even when the source list is empty.
            RealmList<ElementStyle> managedstylesList = realmSource.realmGet$styles();
            RealmList<ElementStyle> unmanagedstylesList = new RealmList<ElementStyle>();
            unmanagedCopy.realmSet$styles(unmanagedstylesList);
            // List items are one level deeper than this object, the same depth the content and
            // structure links use.
            int nextDepth = currentDepth + 1;
            int size = managedstylesList.size();
            for (int i = 0; i < size; i++) {
                // An item past the depth limit comes back as null and is still added, keeping the
                // list's size and positions.
                ElementStyle item = io_galnovio_domain_app_commons_ElementStyleRealmProxy.createDetachedCopy(managedstylesList.get(i), nextDepth, maxDepth, cache);
                unmanagedstylesList.add(item);
            }
        }

        // Deep copy of notificationCenter
        unmanagedCopy.realmSet$notificationCenter(realmSource.realmGet$notificationCenter());

        // The same instance is returned for every visit of this managed object in one call.
        return unmanagedObject;
    }

    /**
     * Overwrites the existing managed row behind realmObject with every field of newObject,
     * including links and the styles list, in one builder pass, and returns realmObject.
     */
    static ApplicationDetail update(Realm realm, ApplicationDetailColumnInfo columnInfo, ApplicationDetail realmObject, ApplicationDetail newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) realmObject;
        io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationDetailRealmProxyInterface) newObject;
        Table table = realm.getTable(ApplicationDetail.class);
        // The import flags passed in are handed to the builder, which applies them when writing.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.appNameColKey, realmObjectSource.realmGet$appName());
        builder.addString(columnInfo.countlyKeyColKey, realmObjectSource.realmGet$countlyKey());
        builder.addString(columnInfo.countlyUrlColKey, realmObjectSource.realmGet$countlyUrl());
        builder.addString(columnInfo.pellaTroApiKeyColKey, realmObjectSource.realmGet$pellaTroApiKey());
        builder.addString(columnInfo.pellaTroAccessKeyColKey, realmObjectSource.realmGet$pellaTroAccessKey());
        builder.addBoolean(columnInfo.upToDateColKey, realmObjectSource.realmGet$upToDate());
        builder.addInteger(columnInfo.lastUpdateColKey, realmObjectSource.realmGet$lastUpdate());
        builder.addInteger(columnInfo.lastCGUModificationColKey, realmObjectSource.realmGet$lastCGUModification());
        builder.addInteger(columnInfo.lastPrivacyPolicyModificationColKey, realmObjectSource.realmGet$lastPrivacyPolicyModification());
        builder.addBoolean(columnInfo.geolocColKey, realmObjectSource.realmGet$geoloc());
        builder.addString(columnInfo.sharedUrlColKey, realmObjectSource.realmGet$sharedUrl());
        builder.addString(columnInfo.spaceDefColKey, realmObjectSource.realmGet$spaceDef());
        builder.addString(columnInfo.subscriptionDefColKey, realmObjectSource.realmGet$subscriptionDef());
        builder.addInteger(columnInfo.dataVersionColKey, realmObjectSource.realmGet$dataVersion());

        // Links are resolved to managed objects before the builder writes, each reused from the
        // cache or copied and updated with update forced to true.
        ApplicationContent contentObj = realmObjectSource.realmGet$content();
        if (contentObj == null) {
            // A null source link is written as null, clearing the existing link.
            builder.addNull(columnInfo.contentColKey);
        } else {
            ApplicationContent cachecontent = (ApplicationContent) cache.get(contentObj);
            if (cachecontent != null) {
                builder.addObject(columnInfo.contentColKey, cachecontent);
            } else {
                // Linked objects are always written with update true here, so a linked object with
                // an existing id updates that row.
                builder.addObject(columnInfo.contentColKey, io_galnovio_domain_app_structure_ApplicationContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationContentRealmProxy.ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class), contentObj, true, cache, flags));
            }
        }

        ApplicationStructure structureObj = realmObjectSource.realmGet$structure();
        if (structureObj == null) {
            builder.addNull(columnInfo.structureColKey);
        } else {
            ApplicationStructure cachestructure = (ApplicationStructure) cache.get(structureObj);
            if (cachestructure != null) {
                builder.addObject(columnInfo.structureColKey, cachestructure);
            } else {
                builder.addObject(columnInfo.structureColKey, io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy.ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class), structureObj, true, cache, flags));
            }
        }

        // Each list item is resolved to a managed object in order and collected into a list that
        // replaces the stored one.
        RealmList<ElementStyle> stylesList = realmObjectSource.realmGet$styles();
        if (stylesList != null) {
            RealmList<ElementStyle> stylesManagedCopy = new RealmList<ElementStyle>();
            for (int i = 0; i < stylesList.size(); i++) {
                ElementStyle stylesItem = stylesList.get(i);
                ElementStyle cachestyles = (ElementStyle) cache.get(stylesItem);
                if (cachestyles != null) {
                    stylesManagedCopy.add(cachestyles);
                } else {
                    stylesManagedCopy.add(io_galnovio_domain_app_commons_ElementStyleRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_ElementStyleRealmProxy.ElementStyleColumnInfo) realm.getSchema().getColumnInfo(ElementStyle.class), stylesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.stylesColKey, stylesManagedCopy);
        } else {
            // A null source list replaces the stored list with an empty one, so update never
            // leaves old styles behind.
            builder.addObjectList(columnInfo.stylesColKey, new RealmList<ElementStyle>());
        }

        // The required boolean is set last, after the list, and is part of the same builder write.
        builder.addBoolean(columnInfo.notificationCenterColKey, realmObjectSource.realmGet$notificationCenter());

        // Writes all collected values onto the row found by the id column added to the builder,
        // instead of creating a new row.
        builder.updateExistingTopLevelObject();
        // Returns the managed proxy passed in, which now reflects the updated row.
        return realmObject;
    }

    /**
     * Formats the managed object for display; an object that is no longer valid gives "Invalid
     * object" instead of reading any column.
     */
    @Override
    public String toString() {
        // Tested first because every getter below would throw on an invalid object.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: ApplicationDetail =
        // proxy[{id:5},{appName:null},...,{notificationCenter:false}], with each nullable field
        // printed as the word null when empty.
        StringBuilder stringBuilder = new StringBuilder("ApplicationDetail = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appName:");
        stringBuilder.append(realmGet$appName() != null ? realmGet$appName() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countlyKey:");
        stringBuilder.append(realmGet$countlyKey() != null ? realmGet$countlyKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{countlyUrl:");
        stringBuilder.append(realmGet$countlyUrl() != null ? realmGet$countlyUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pellaTroApiKey:");
        stringBuilder.append(realmGet$pellaTroApiKey() != null ? realmGet$pellaTroApiKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pellaTroAccessKey:");
        stringBuilder.append(realmGet$pellaTroAccessKey() != null ? realmGet$pellaTroAccessKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{upToDate:");
        stringBuilder.append(realmGet$upToDate());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastUpdate:");
        stringBuilder.append(realmGet$lastUpdate() != null ? realmGet$lastUpdate() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastCGUModification:");
        stringBuilder.append(realmGet$lastCGUModification() != null ? realmGet$lastCGUModification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{lastPrivacyPolicyModification:");
        stringBuilder.append(realmGet$lastPrivacyPolicyModification() != null ? realmGet$lastPrivacyPolicyModification() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{geoloc:");
        stringBuilder.append(realmGet$geoloc() != null ? realmGet$geoloc() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sharedUrl:");
        stringBuilder.append(realmGet$sharedUrl() != null ? realmGet$sharedUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{spaceDef:");
        stringBuilder.append(realmGet$spaceDef() != null ? realmGet$spaceDef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionDef:");
        stringBuilder.append(realmGet$subscriptionDef() != null ? realmGet$subscriptionDef() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataVersion:");
        stringBuilder.append(realmGet$dataVersion() != null ? realmGet$dataVersion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{content:");
        // Linked objects are shown by class name only, so printing does not recurse into the
        // linked content.
        stringBuilder.append(realmGet$content() != null ? "ApplicationContent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{structure:");
        stringBuilder.append(realmGet$structure() != null ? "ApplicationStructure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{styles:");
        // The list is shown by its size only; example: RealmList<ElementStyle>[3].
        stringBuilder.append("RealmList<ElementStyle>[").append(realmGet$styles().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notificationCenter:");
        stringBuilder.append(realmGet$notificationCenter());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the Realm, row and construction flags of this proxy to the library and to the static
     * helpers above, which read the row's object key through it.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Returns the same class name under which the schema is declared in
     * createExpectedObjectSchemaInfo.
     */
    public static String getSimpleClassName() {
        return ClassNameHelper.INTERNAL_CLASS_NAME;
    }
}
