/*
 * Binds the WSUser model to rows of the "WSUser" table in Realm. Each realmGet$/realmSet$ accessor
 * reads or writes one column of the row held in proxyState, using column keys that
 * WSUserColumnInfo resolves once from the schema. A proxy only works after
 * realm$injectObjectContext has copied the realm, row, column info and default-value rules from
 * the thread-local BaseRealm.objectContext, which the callers here fill just before the
 * constructor runs and clear right after. Static helpers bring data in from JSON objects, JSON
 * streams, copy/copyOrUpdate/update through OsObjectBuilder, and insert/insertOrUpdate through
 * direct native table writes. createDetachedCopy takes data back out into plain objects, and a
 * shared cache map keeps each nested source object from being written twice.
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
import io.galnovio.domain.WSUser;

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

/**
 * Extends WSUser so a managed object can be passed wherever a WSUser is expected. The
 * realmGet$/realmSet$ methods below read and write the database row instead of any state inherited
 * from the model class. This means a value set on a managed instance is visible at once to every
 * other proxy of the same row and version.
 */
@SuppressWarnings("all")
public class io_galnovio_domain_WSUserRealmProxy extends io.galnovio.domain.WSUser
    implements RealmObjectProxy, io_galnovio_domain_WSUserRealmProxyInterface {

    /**
     * Holds one long column key per persisted field. Accessors can then index the row by key
     * instead of looking up a column name on every read or write. The keys depend on the opened
     * schema, so each realm fills its own instance through createColumnInfo.
     */
    static final class WSUserColumnInfo extends ColumnInfo {
        /**
         * Key of the primary-key column. Besides realmGet$id, the lookups in
         * createOrUpdateUsingJsonObject, copyOrUpdate, insert and insertOrUpdate use it to find an
         * existing row with the same id.
         */
        long idColKey;
        long loginColKey;
        long passwordColKey;
        long firstnameColKey;
        long lastnameColKey;
        long ageColKey;
        long companyColKey;
        long functionColKey;
        long phoneColKey;
        long mobilePhoneColKey;
        long emailColKey;
        long addrLine1ColKey;
        long addrLine2ColKey;
        long cityColKey;
        long zipCodeColKey;
        long countryColKey;
        long imageUrlColKey;
        long userkeyColKey;
        long fromNetworkColKey;
        /**
         * Link and list columns (imageUrl, customProperties, visibility, groups) get keys the same
         * way as scalar ones. Their setters and getters pass these keys to link and list calls on
         * the row instead of to cell setters.
         */
        long customPropertiesColKey;
        long visibilityColKey;
        long groupsColKey;
        long showSubscriptionColKey;
        long changePasswordColKey;

        /**
         * super(24) sizes the base map for the 24 fields declared above. Each addColumnDetails
         * call looks up the named property in the "WSUser" object schema and returns its key. The
         * names must therefore match the properties that createExpectedObjectSchemaInfo registers,
         * in spelling and count.
         */
        WSUserColumnInfo(OsSchemaInfo schemaInfo) {
            super(24);
            // Uses the same internal class name as getSimpleClassName and
            // ClassNameHelper.INTERNAL_CLASS_NAME. A rename has to change all three together, or
            // this lookup addresses a different table.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("WSUser");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.loginColKey = addColumnDetails("login", "login", objectSchemaInfo);
            this.passwordColKey = addColumnDetails("password", "password", objectSchemaInfo);
            this.firstnameColKey = addColumnDetails("firstname", "firstname", objectSchemaInfo);
            this.lastnameColKey = addColumnDetails("lastname", "lastname", objectSchemaInfo);
            this.ageColKey = addColumnDetails("age", "age", objectSchemaInfo);
            this.companyColKey = addColumnDetails("company", "company", objectSchemaInfo);
            this.functionColKey = addColumnDetails("function", "function", objectSchemaInfo);
            this.phoneColKey = addColumnDetails("phone", "phone", objectSchemaInfo);
            this.mobilePhoneColKey = addColumnDetails("mobilePhone", "mobilePhone", objectSchemaInfo);
            this.emailColKey = addColumnDetails("email", "email", objectSchemaInfo);
            this.addrLine1ColKey = addColumnDetails("addrLine1", "addrLine1", objectSchemaInfo);
            this.addrLine2ColKey = addColumnDetails("addrLine2", "addrLine2", objectSchemaInfo);
            this.cityColKey = addColumnDetails("city", "city", objectSchemaInfo);
            this.zipCodeColKey = addColumnDetails("zipCode", "zipCode", objectSchemaInfo);
            this.countryColKey = addColumnDetails("country", "country", objectSchemaInfo);
            this.imageUrlColKey = addColumnDetails("imageUrl", "imageUrl", objectSchemaInfo);
            this.userkeyColKey = addColumnDetails("userkey", "userkey", objectSchemaInfo);
            this.fromNetworkColKey = addColumnDetails("fromNetwork", "fromNetwork", objectSchemaInfo);
            this.customPropertiesColKey = addColumnDetails("customProperties", "customProperties", objectSchemaInfo);
            this.visibilityColKey = addColumnDetails("visibility", "visibility", objectSchemaInfo);
            this.groupsColKey = addColumnDetails("groups", "groups", objectSchemaInfo);
            this.showSubscriptionColKey = addColumnDetails("showSubscription", "showSubscription", objectSchemaInfo);
            this.changePasswordColKey = addColumnDetails("changePassword", "changePassword", objectSchemaInfo);
        }

        /**
         * Copy constructor. The base class receives src and the mutable flag, then copy(src, this)
         * transfers every key from src. The new instance starts with keys identical to the
         * source's.
         */
        WSUserColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new WSUserColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final WSUserColumnInfo src = (WSUserColumnInfo) rawSrc;
            final WSUserColumnInfo dst = (WSUserColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.loginColKey = src.loginColKey;
            dst.passwordColKey = src.passwordColKey;
            dst.firstnameColKey = src.firstnameColKey;
            dst.lastnameColKey = src.lastnameColKey;
            dst.ageColKey = src.ageColKey;
            dst.companyColKey = src.companyColKey;
            dst.functionColKey = src.functionColKey;
            dst.phoneColKey = src.phoneColKey;
            dst.mobilePhoneColKey = src.mobilePhoneColKey;
            dst.emailColKey = src.emailColKey;
            dst.addrLine1ColKey = src.addrLine1ColKey;
            dst.addrLine2ColKey = src.addrLine2ColKey;
            dst.cityColKey = src.cityColKey;
            dst.zipCodeColKey = src.zipCodeColKey;
            dst.countryColKey = src.countryColKey;
            dst.imageUrlColKey = src.imageUrlColKey;
            dst.userkeyColKey = src.userkeyColKey;
            dst.fromNetworkColKey = src.fromNetworkColKey;
            dst.customPropertiesColKey = src.customPropertiesColKey;
            dst.visibilityColKey = src.visibilityColKey;
            dst.groupsColKey = src.groupsColKey;
            dst.showSubscriptionColKey = src.showSubscriptionColKey;
            dst.changePasswordColKey = src.changePasswordColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded, before any proxy exists. getExpectedObjectSchemaInfo
     * returns this same instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys for the realm this object belongs to. realm$injectObjectContext assigns it, and
     * every accessor reads it.
     */
    private WSUserColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs. It then carries the realm, the row, the
     * acceptDefaultValue flag and the excluded field names for this proxy. Most methods
     * dereference it without a null check.
     */
    private ProxyState<io.galnovio.domain.WSUser> proxyState;
    /**
     * These three fields cache RealmList wrappers around the row's list columns. Each is built on
     * the first call of its getter and reused afterwards.
     */
    private RealmList<io.galnovio.domain.CustomProperties> customPropertiesRealmList;
    private RealmList<String> visibilityRealmList;
    private RealmList<io.galnovio.domain.app.content.UserGroup> groupsRealmList;

    /**
     * Package-private. Proxies are built only after BaseRealm.objectContext has been filled, as
     * newProxyInstance, copyOrUpdate and createOrUpdateUsingJsonObject do. proxyState must already
     * have been set by realm$injectObjectContext before this body runs, or the call below throws
     * NullPointerException. The fields above have no initializers, so values assigned while the
     * superclass constructor ran are not reset afterwards.
     */
    io_galnovio_domain_WSUserRealmProxy() {
        // Ends the construction phase. Later realmSet$ calls then take the normal write path
        // instead of the default-value path.
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is per thread, so filling it, constructing the proxy and clearing it must
        // happen on the same thread without another construction in between.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (WSUserColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<io.galnovio.domain.WSUser>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether values assigned during construction reach the row.
        // excludeFields names link and list fields whose construction-time defaults the setters
        // must skip, because the caller will fill those fields itself.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * id is a nullable INTEGER column, so a null cell returns null and any other value is boxed
     * into a Long. checkIfValid first rejects use of a closed realm or use from a thread other
     * than the one that opened it.
     */
    @SuppressWarnings("cast")
    public Long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.idColKey)) {
            return null;
        }
        return (Long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * During construction the call is dropped, so an id value coming from model initialisation
     * cannot disagree with the key the row was created with. After construction the method
     * validates the realm and then throws in every case. A different id means a different row, so
     * the value cannot be changed through this setter.
     */
    public void realmSet$id(Long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Validation runs before the throw, so a closed realm reports that problem instead of the
        // primary-key message.
        proxyState.getRealm$realm().checkIfValid();

        // Primary key fields can only be set the first time.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Reads the string cell directly. The column is optional, so a null cell comes back as null
     * rather than an empty string.
     */
    public String realmGet$login() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginColKey);
    }

    /**
     * Works in two phases. Under construction, the value is a default from object initialisation.
     * It is ignored unless acceptDefaultValue is set, and otherwise written through the table with
     * the trailing true marking it as a default. After construction, the realm is validated and
     * the row is written directly. In both phases null clears the cell instead of storing text.
     */
    public void realmSet$login(String value) {
        if (proxyState.isUnderConstruction()) {
            // acceptDefaultValue is false when a proxy wraps an existing row, as in
            // newProxyInstance. Writing the model default here would then overwrite stored data
            // with initial values.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The null test comes first because setString takes a non-null value. Null is stored
            // through setNull instead.
            if (value == null) {
                row.getTable().setNull(columnInfo.loginColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.loginColKey, row.getObjectKey(), value, true);
            return;
        }

        // Outside construction, every write needs a valid realm. Realm also rejects the row write
        // unless a write transaction is open on this thread.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginColKey, value);
    }

    /**
     * Returns the stored password string exactly as written, or null when the cell is empty.
     */
    public String realmGet$password() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.passwordColKey);
    }

    /**
     * Follows the same two-phase default rule as realmSet$login. A construction default is written
     * only when acceptDefaultValue is set, and null clears the cell in both phases.
     */
    public void realmSet$password(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.passwordColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.passwordColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.passwordColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.passwordColKey, value);
    }

    /**
     * Reads the firstname cell, which is optional and may return null.
     */
    public String realmGet$firstname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.firstnameColKey);
    }

    /**
     * Same two-phase rule as realmSet$login. Outside construction it needs a valid realm and an
     * open write transaction before setString or setNull touches the row.
     */
    public void realmSet$firstname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.firstnameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.firstnameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.firstnameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.firstnameColKey, value);
    }

    /**
     * Reads the lastname cell, which is optional and may return null.
     */
    public String realmGet$lastname() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.lastnameColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, applied to the lastname column key.
     */
    public void realmSet$lastname(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.lastnameColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.lastnameColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.lastnameColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.lastnameColKey, value);
    }

    /**
     * age is a nullable INTEGER column, so the null check must come before getLong. Otherwise an
     * empty cell would be read as a number instead of null.
     */
    @SuppressWarnings("cast")
    public Integer realmGet$age() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.ageColKey)) {
            return null;
        }
        // The column holds a long and the result is narrowed to int. Values written through
        // realmSet$age come from an Integer and always fit, so for example a stored 42L reads back
        // as 42.
        return (int) proxyState.getRow$realm().getLong(columnInfo.ageColKey);
    }

    /**
     * Null clears the cell. Any other value is widened with longValue, so 42 is stored as 42L.
     * Both phases test for null before calling longValue, which prevents an unboxing
     * NullPointerException.
     */
    public void realmSet$age(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.ageColKey, row.getObjectKey(), true);
                return;
            }
            // Under construction the default goes through the table by object key, with the
            // trailing true marking it as a default rather than a user-set value.
            row.getTable().setLong(columnInfo.ageColKey, row.getObjectKey(), value.longValue(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.ageColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.ageColKey, value.longValue());
    }

    /**
     * Reads the company cell, which is optional and may return null.
     */
    public String realmGet$company() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.companyColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for the company column.
     */
    public void realmSet$company(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.companyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.companyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.companyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.companyColKey, value);
    }

    /**
     * Reads the function cell, which is optional and may return null.
     */
    public String realmGet$function() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.functionColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for the function column.
     */
    public void realmSet$function(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.functionColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.functionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.functionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.functionColKey, value);
    }

    /**
     * Reads the phone cell as stored. The proxy applies no formatting or validation.
     */
    public String realmGet$phone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.phoneColKey);
    }

    /**
     * Same two-phase rule as realmSet$login. Any string is accepted without checks on its format.
     */
    public void realmSet$phone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.phoneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.phoneColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.phoneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.phoneColKey, value);
    }

    /**
     * Reads the mobilePhone cell, which is optional and may return null.
     */
    public String realmGet$mobilePhone() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.mobilePhoneColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for the mobilePhone column.
     */
    public void realmSet$mobilePhone(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.mobilePhoneColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.mobilePhoneColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.mobilePhoneColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.mobilePhoneColKey, value);
    }

    /**
     * Reads the email cell as stored, without validation.
     */
    public String realmGet$email() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.emailColKey);
    }

    /**
     * Same two-phase rule as realmSet$login. The value is written exactly as given.
     */
    public void realmSet$email(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.emailColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.emailColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.emailColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.emailColKey, value);
    }

    /**
     * Reads the first address line, which is optional and may return null.
     */
    public String realmGet$addrLine1() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addrLine1ColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for addrLine1.
     */
    public void realmSet$addrLine1(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addrLine1ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.addrLine1ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addrLine1ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addrLine1ColKey, value);
    }

    /**
     * Reads the second address line, which is optional and may return null.
     */
    public String realmGet$addrLine2() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.addrLine2ColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for addrLine2.
     */
    public void realmSet$addrLine2(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.addrLine2ColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.addrLine2ColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.addrLine2ColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.addrLine2ColKey, value);
    }

    /**
     * Reads the city cell, which is optional and may return null.
     */
    public String realmGet$city() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.cityColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for the city column.
     */
    public void realmSet$city(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.cityColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.cityColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.cityColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.cityColKey, value);
    }

    /**
     * zipCode is stored as a string, so leading zeros and letters are kept exactly as written.
     */
    public String realmGet$zipCode() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.zipCodeColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for zipCode.
     */
    public void realmSet$zipCode(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.zipCodeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.zipCodeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.zipCodeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.zipCodeColKey, value);
    }

    /**
     * Reads the country cell, which is optional and may return null.
     */
    public String realmGet$country() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.countryColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for the country column.
     */
    public void realmSet$country(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.countryColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.countryColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.countryColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.countryColKey, value);
    }

    /**
     * imageUrl is a single link to a SimpleSwContent row, not a string, despite its name. An empty
     * link returns null. Otherwise the target's object key is passed to realm.get, which returns a
     * managed SimpleSwContent bound to that row with no excluded fields.
     */
    public io.galnovio.domain.SimpleSwContent realmGet$imageUrl() {
        proxyState.getRealm$realm().checkIfValid();
        // isNullLink is tested first, so getLink is only called when the link has a target.
        if (proxyState.getRow$realm().isNullLink(columnInfo.imageUrlColKey)) {
            return null;
        }
        return proxyState.getRealm$realm().get(io.galnovio.domain.SimpleSwContent.class, proxyState.getRow$realm().getLink(columnInfo.imageUrlColKey), false, Collections.<String>emptyList());
    }

    /**
     * Under construction, a default is skipped when defaults are not accepted or when imageUrl is
     * among the excluded fields. An unmanaged default is first copied into the realm, and the link
     * is then written as a default. After construction, null clears the link, and any other value
     * must be a valid managed object of this realm before its object key is stored.
     */
    public void realmSet$imageUrl(io.galnovio.domain.SimpleSwContent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A caller such as createOrUpdateUsingJsonObject excludes imageUrl when it will set
            // the field itself. Skipping the default here stops an unused default object from
            // being copied into the realm.
            if (proxyState.getExcludeFields$realm().contains("imageUrl")) {
                return;
            }
            // A link can only store the object key of an existing row. A managed value is linked
            // as it is, while an unmanaged default is first copied with copyToRealmOrUpdate.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.imageUrlColKey);
                return;
            }
            // checkValidObject requires the value to be a managed, valid object of this proxy's
            // realm before its row key is read.
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.imageUrlColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }

        // The normal write path: a valid realm is required, and null removes the link instead of
        // pointing it at a row.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.imageUrlColKey);
            return;
        }
        proxyState.checkValidObject(value);
        // The link stores the target's object key, read from the value's own proxyState row.
        proxyState.getRow$realm().setLink(columnInfo.imageUrlColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the userkey cell, which is optional and may return null.
     */
    public String realmGet$userkey() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.userkeyColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for userkey.
     */
    public void realmSet$userkey(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.userkeyColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.userkeyColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.userkeyColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.userkeyColKey, value);
    }

    /**
     * fromNetwork is a string column, not a boolean. It returns whatever text was stored, or null.
     */
    public String realmGet$fromNetwork() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.fromNetworkColKey);
    }

    /**
     * Same two-phase rule as realmSet$login, for fromNetwork.
     */
    public void realmSet$fromNetwork(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.fromNetworkColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.fromNetworkColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.fromNetworkColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.fromNetworkColKey, value);
    }

    /**
     * The first call wraps the row's link list (an OsList) in a RealmList and caches it, and later
     * calls return that same wrapper. The wrapper reads the native list, and
     * realmSet$customProperties writes into that same native list, so the cached instance stays
     * current after a set.
     */
    public RealmList<io.galnovio.domain.CustomProperties> realmGet$customProperties() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (customPropertiesRealmList != null) {
            return customPropertiesRealmList;
        } else {
            // getModelList gives the list of links to CustomProperties rows held in this row's
            // column.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customPropertiesColKey);
            customPropertiesRealmList = new RealmList<io.galnovio.domain.CustomProperties>(io.galnovio.domain.CustomProperties.class, osList, proxyState.getRealm$realm());
            return customPropertiesRealmList;
        }
    }

    /**
     * Under construction, a default is skipped if defaults are not accepted or if the field is
     * excluded. An unmanaged list is then made managed element by element. Unlike the scalar
     * setters this branch has no return of its own, so both phases end in the shared write below.
     */
    public void realmSet$customProperties(RealmList<io.galnovio.domain.CustomProperties> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Excluded when the caller will fill the list itself, as createOrUpdateUsingJsonObject
            // does when the JSON has customProperties.
            if (proxyState.getExcludeFields$realm().contains("customProperties")) {
                return;
            }
            // An unmanaged list is rebuilt into a new RealmList. Each unmanaged element is copied
            // into the realm with copyToRealmOrUpdate, while managed elements and nulls are kept
            // as they are. The caller's own list object is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<io.galnovio.domain.CustomProperties> original = value;
                value = new RealmList<io.galnovio.domain.CustomProperties>();
                for (io.galnovio.domain.CustomProperties item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Shared write path. When the new size differs from the stored size, the list is cleared
        // and rebuilt with addRow; when the sizes match, each slot is overwritten in place with
        // setRow. Example: stored [A,B,C] and value [C,A,B] give three setRow calls, while value
        // [A,B] gives removeAll and two addRow calls.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.customPropertiesColKey);
        // A null value counts as size 0. A stored empty list then stays empty through the in-place
        // branch, and a non-empty one is cleared before the return.
        int objects = (value == null) ? 0 : value.size();
        if ((objects != osList.size())) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.CustomProperties linkedObject = value.get(i);
                // Elements are checked one at a time as they are added. An invalid element
                // therefore stops the loop after the earlier elements are already in the list.
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.CustomProperties linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Uses the same caching as realmGet$customProperties, but over a list of strings rather than
     * links to rows.
     */
    public RealmList<String> realmGet$visibility() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (visibilityRealmList != null) {
            return visibilityRealmList;
        } else {
            // STRING_LIST selects the primitive value list. Its elements are strings stored in the
            // row, not links to other rows.
            OsList osList = proxyState.getRow$realm().getValueList(columnInfo.visibilityColKey, RealmFieldType.STRING_LIST);
            visibilityRealmList = new RealmList<java.lang.String>(java.lang.String.class, osList, proxyState.getRealm$realm());
            return visibilityRealmList;
        }
    }

    /**
     * Strings need no copying into the realm, so the construction phase only applies the default
     * and exclusion rules before falling through. The stored list is cleared and rebuilt in value
     * order. Example: ["a", null] stores two entries, the second one null, and a null value leaves
     * the list empty.
     */
    public void realmSet$visibility(RealmList<String> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("visibility")) {
                return;
            }
        }
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getValueList(columnInfo.visibilityColKey, RealmFieldType.STRING_LIST);
        // Unlike the link lists there is no in-place path. The list is always fully cleared first,
        // so the result never depends on what was stored before.
        osList.removeAll();
        if (value == null) {
            return;
        }
        // Null elements are allowed because the schema registers visibility with required false.
        // They are stored with addNull instead of addString.
        for (String item : value) {
            if (item == null) {
                osList.addNull();
            } else {
                osList.addString(item);
            }
        }
    }

    /**
     * Same caching scheme as realmGet$customProperties, for the list of links to UserGroup rows.
     */
    public RealmList<io.galnovio.domain.app.content.UserGroup> realmGet$groups() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (groupsRealmList != null) {
            return groupsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsColKey);
            groupsRealmList = new RealmList<io.galnovio.domain.app.content.UserGroup>(io.galnovio.domain.app.content.UserGroup.class, osList, proxyState.getRealm$realm());
            return groupsRealmList;
        }
    }

    /**
     * Mirrors realmSet$customProperties for UserGroup. Construction defaults respect
     * acceptDefaultValue and the "groups" exclusion, and unmanaged items are copied in. The shared
     * path then either overwrites slots in place when the sizes match or clears and re-adds them.
     */
    public void realmSet$groups(RealmList<io.galnovio.domain.app.content.UserGroup> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("groups")) {
                return;
            }
            // The caller's unmanaged list is left alone. A new list of managed or null items
            // replaces it for the write below.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<io.galnovio.domain.app.content.UserGroup> original = value;
                value = new RealmList<io.galnovio.domain.app.content.UserGroup>();
                for (io.galnovio.domain.app.content.UserGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // From here both phases share the same size-based choice between setRow and removeAll plus
        // addRow, as in realmSet$customProperties.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.groupsColKey);
        int objects = (value == null) ? 0 : value.size();
        if ((objects != osList.size())) {
            osList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.app.content.UserGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.app.content.UserGroup linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * showSubscription is a required BOOLEAN column, so there is no null check and the primitive
     * value is returned directly.
     */
    public boolean realmGet$showSubscription() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showSubscriptionColKey);
    }

    /**
     * A primitive boolean cannot be null, so unlike the string setters there is no null branch.
     * Otherwise it follows the same two-phase default rule.
     */
    public void realmSet$showSubscription(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            // The default is written only when acceptDefaultValue is set. The trailing true marks
            // it as a construction default.
            row.getTable().setBoolean(columnInfo.showSubscriptionColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showSubscriptionColKey, value);
    }

    /**
     * changePassword is a required BOOLEAN column, so it is read as a primitive with no null case.
     */
    public boolean realmGet$changePassword() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.changePasswordColKey);
    }

    /**
     * Same two-phase rule as realmSet$showSubscription. Outside construction it needs a valid
     * realm and an open write transaction.
     */
    public void realmSet$changePassword(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.changePasswordColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.changePasswordColKey, value);
    }

    /**
     * Describes the table this proxy expects: 24 persisted properties, in the same order as the
     * WSUserColumnInfo keys. Links name their target class: imageUrl is a single OBJECT link, and
     * customProperties and groups are LISTs of links. visibility is a list of optional strings.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 24 must equal the number of properties added below, the same count passed to super
        // in the WSUserColumnInfo constructor.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "WSUser", false, 24, 0);
        // The three flags are primary key, indexed and required. id is the primary key but not
        // required, so a null id is a legal key, which matches the findFirstNull lookups
        // elsewhere.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, false);
        builder.addPersistedProperty("", "login", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "password", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "firstname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "lastname", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "age", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty("", "company", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "function", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "phone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "mobilePhone", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "email", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "addrLine1", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "addrLine2", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "city", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "zipCode", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "country", RealmFieldType.STRING, false, false, false);
        // The target name must match the target class's internal name. Changing it changes which
        // table the link points at.
        builder.addPersistedLinkProperty("", "imageUrl", RealmFieldType.OBJECT, "SimpleSwContent");
        builder.addPersistedProperty("", "userkey", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty("", "fromNetwork", RealmFieldType.STRING, false, false, false);
        builder.addPersistedLinkProperty("", "customProperties", RealmFieldType.LIST, "CustomProperties");
        // The final false makes the list elements optional, which is why the setters can store
        // null entries.
        builder.addPersistedValueListProperty("", "visibility", RealmFieldType.STRING_LIST, false);
        builder.addPersistedLinkProperty("", "groups", RealmFieldType.LIST, "UserGroup");
        // required is true for both booleans, which is why the JSON paths reject null for them
        // with IllegalArgumentException.
        builder.addPersistedProperty("", "showSubscription", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty("", "changePassword", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Returns the single schema description built at class load. Callers receive the same object
     * each time.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates a fresh WSUserColumnInfo that resolves the keys against the given schema.
     */
    public static WSUserColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new WSUserColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name used for the schema lookup and in ClassNameHelper.
     */
    public static String getSimpleClassName() {
        return "WSUser";
    }

    /**
     * Exposes the internal table name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "WSUser";
    }

    @SuppressWarnings("cast")
    public static WSUser createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update) throws JSONException {
        // Capacity 4 matches the four link and list fields that may be excluded below.
        final List<String> excludeFields = new ArrayList<String>(4);
        io_galnovio_domain_WSUserRealmProxy obj = null;
        // The lookup runs only for updates. Without update, the creation below fails inside
        // createObjectInternal if the id already exists.
        if (update) {
            Table table = realm.getTable(WSUser.class);
            WSUserColumnInfo columnInfo = (WSUserColumnInfo) realm.getSchema().getColumnInfo(WSUser.class);
            long pkColumnKey = columnInfo.idColKey;
            long objKey = Table.NO_MATCH;
            // JSONObject.isNull is also true when "id" is missing. With update true, a missing id
            // therefore searches for the row whose key is null, while creation below still
            // requires the key to be present.
            if (json.isNull("id")) {
                objKey = table.findFirstNull(pkColumnKey);
            } else {
                objKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A match gets a proxy on that row with acceptDefaultValue false, so construction
            // leaves the stored values alone. The finally block clears the thread-local context
            // even if the constructor throws.
            if (objKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The column info here comes from the schema again rather than the local
                    // variable, but both refer to WSUser.
                    objectContext.set(realm, table.getUncheckedRow(objKey), realm.getSchema().getColumnInfo(WSUser.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_domain_WSUserRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // No row to reuse. Link and list fields present in the JSON are excluded from default
        // handling, because they are filled from the JSON right after creation.
        if (obj == null) {
            if (json.has("imageUrl")) {
                excludeFields.add("imageUrl");
            }
            if (json.has("customProperties")) {
                excludeFields.add("customProperties");
            }
            if (json.has("visibility")) {
                excludeFields.add("visibility");
            }
            if (json.has("groups")) {
                excludeFields.add("groups");
            }
            // The id key must exist, even with a null value. createObjectInternal receives the key
            // (null or a long) together with the exclusions, and true so that model defaults are
            // written for the other fields.
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io_galnovio_domain_WSUserRealmProxy) realm.createObjectInternal(WSUser.class, null, true, excludeFields);
                } else {
                    obj = (io_galnovio_domain_WSUserRealmProxy) realm.createObjectInternal(WSUser.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Checked only on the creation path. On the update path a missing id has already
                // been searched for as a null key.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // From here the object is managed and fully constructed, so each realmSet$ call writes to
        // the row at once. Only keys present are touched, and an explicit JSON null clears the
        // field.
        final io_galnovio_domain_WSUserRealmProxyInterface objProxy = (io_galnovio_domain_WSUserRealmProxyInterface) obj;
        if (json.has("login")) {
            if (json.isNull("login")) {
                objProxy.realmSet$login(null);
            } else {
                objProxy.realmSet$login((String) json.getString("login"));
            }
        }
        if (json.has("password")) {
            if (json.isNull("password")) {
                objProxy.realmSet$password(null);
            } else {
                objProxy.realmSet$password((String) json.getString("password"));
            }
        }
        if (json.has("firstname")) {
            if (json.isNull("firstname")) {
                objProxy.realmSet$firstname(null);
            } else {
                objProxy.realmSet$firstname((String) json.getString("firstname"));
            }
        }
        if (json.has("lastname")) {
            if (json.isNull("lastname")) {
                objProxy.realmSet$lastname(null);
            } else {
                objProxy.realmSet$lastname((String) json.getString("lastname"));
            }
        }
        if (json.has("age")) {
            if (json.isNull("age")) {
                objProxy.realmSet$age(null);
            } else {
                // getInt accepts a JSON number or a numeric string and throws JSONException
                // otherwise. A fractional value is truncated, so 37.9 becomes 37.
                objProxy.realmSet$age((int) json.getInt("age"));
            }
        }
        if (json.has("company")) {
            if (json.isNull("company")) {
                objProxy.realmSet$company(null);
            } else {
                objProxy.realmSet$company((String) json.getString("company"));
            }
        }
        if (json.has("function")) {
            if (json.isNull("function")) {
                objProxy.realmSet$function(null);
            } else {
                objProxy.realmSet$function((String) json.getString("function"));
            }
        }
        if (json.has("phone")) {
            if (json.isNull("phone")) {
                objProxy.realmSet$phone(null);
            } else {
                objProxy.realmSet$phone((String) json.getString("phone"));
            }
        }
        if (json.has("mobilePhone")) {
            if (json.isNull("mobilePhone")) {
                objProxy.realmSet$mobilePhone(null);
            } else {
                objProxy.realmSet$mobilePhone((String) json.getString("mobilePhone"));
            }
        }
        if (json.has("email")) {
            if (json.isNull("email")) {
                objProxy.realmSet$email(null);
            } else {
                objProxy.realmSet$email((String) json.getString("email"));
            }
        }
        if (json.has("addrLine1")) {
            if (json.isNull("addrLine1")) {
                objProxy.realmSet$addrLine1(null);
            } else {
                objProxy.realmSet$addrLine1((String) json.getString("addrLine1"));
            }
        }
        if (json.has("addrLine2")) {
            if (json.isNull("addrLine2")) {
                objProxy.realmSet$addrLine2(null);
            } else {
                objProxy.realmSet$addrLine2((String) json.getString("addrLine2"));
            }
        }
        if (json.has("city")) {
            if (json.isNull("city")) {
                objProxy.realmSet$city(null);
            } else {
                objProxy.realmSet$city((String) json.getString("city"));
            }
        }
        if (json.has("zipCode")) {
            if (json.isNull("zipCode")) {
                objProxy.realmSet$zipCode(null);
            } else {
                objProxy.realmSet$zipCode((String) json.getString("zipCode"));
            }
        }
        if (json.has("country")) {
            if (json.isNull("country")) {
                objProxy.realmSet$country(null);
            } else {
                objProxy.realmSet$country((String) json.getString("country"));
            }
        }
        // A non-null imageUrl object is first created or updated through the SimpleSwContent proxy
        // and then linked. An explicit JSON null removes the link.
        if (json.has("imageUrl")) {
            if (json.isNull("imageUrl")) {
                objProxy.realmSet$imageUrl(null);
            } else {
                // getJSONObject throws JSONException if the value is not an object, for example a
                // plain URL string.
                io.galnovio.domain.SimpleSwContent imageUrlObj = io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject) json.getJSONObject("imageUrl"), update);
                objProxy.realmSet$imageUrl(imageUrlObj);
            }
        }
        if (json.has("userkey")) {
            if (json.isNull("userkey")) {
                objProxy.realmSet$userkey(null);
            } else {
                objProxy.realmSet$userkey((String) json.getString("userkey"));
            }
        }
        if (json.has("fromNetwork")) {
            if (json.isNull("fromNetwork")) {
                objProxy.realmSet$fromNetwork(null);
            } else {
                objProxy.realmSet$fromNetwork((String) json.getString("fromNetwork"));
            }
        }
        // A JSON null calls the setter with null, which empties the list.
        if (json.has("customProperties")) {
            if (json.isNull("customProperties")) {
                objProxy.realmSet$customProperties(null);
            } else {
                // The stored list is emptied before items are appended, so the JSON array replaces
                // the list rather than extending it. Example: stored [P1, P2] and a one-element
                // array leave only the new or updated entry.
                objProxy.realmGet$customProperties().clear();
                JSONArray array = json.getJSONArray("customProperties");
                for (int i = 0; i < array.length(); i++) {
                    io.galnovio.domain.CustomProperties item = io_galnovio_domain_CustomPropertiesRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject) array.getJSONObject(i), update);
                    objProxy.realmGet$customProperties().add(item);
                }
            }
        }
        // visibility is handed to ProxyUtils on every call. Unlike the other fields, this level
        // has no json.has guard.
        ProxyUtils.setRealmListWithJsonObject(realm, (RealmList<String>) objProxy.realmGet$visibility(), json ,"visibility", update);
        // Same replace-not-append handling as customProperties, with each element created or
        // updated through the UserGroup proxy.
        if (json.has("groups")) {
            if (json.isNull("groups")) {
                objProxy.realmSet$groups(null);
            } else {
                objProxy.realmGet$groups().clear();
                JSONArray array = json.getJSONArray("groups");
                for (int i = 0; i < array.length(); i++) {
                    io.galnovio.domain.app.content.UserGroup item = io_galnovio_domain_app_content_UserGroupRealmProxy.createOrUpdateUsingJsonObject(realm, (JSONObject) array.getJSONObject(i), update);
                    objProxy.realmGet$groups().add(item);
                }
            }
        }
        // The boolean columns are required, so a JSON null is rejected with
        // IllegalArgumentException. By the time it is thrown, the earlier fields have already been
        // written to the row.
        if (json.has("showSubscription")) {
            if (json.isNull("showSubscription")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showSubscription' to null.");
            } else {
                objProxy.realmSet$showSubscription((boolean) json.getBoolean("showSubscription"));
            }
        }
        // Same rule as showSubscription: the key may be absent, but a null value is rejected.
        if (json.has("changePassword")) {
            if (json.isNull("changePassword")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'changePassword' to null.");
            } else {
                objProxy.realmSet$changePassword((boolean) json.getBoolean("changePassword"));
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static WSUser createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        // The model starts unmanaged, so the realmSet$ calls below just store values on the plain
        // object until the final copy.
        WSUser obj = new WSUser();
        // The cast relies on WSUser implementing the proxy interface, which the setters below are
        // called through.
        final io_galnovio_domain_WSUserRealmProxyInterface objProxy = (io_galnovio_domain_WSUserRealmProxyInterface) obj;
        reader.beginObject();
        // Set when the "id" key is seen with any value, including null, and checked only after the
        // whole object has been read.
        boolean hasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null token must be consumed with skipValue before continuing. Otherwise the
                // next nextName call would meet the unread null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                } else {
                    // nextLong throws if the token cannot be read as a whole long, for example
                    // 1.5.
                    objProxy.realmSet$id((Long) reader.nextLong());
                }
                hasPrimaryKey = true;
            } else if (name.equals("login")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$login(null);
                } else {
                    objProxy.realmSet$login((String) reader.nextString());
                }
            } else if (name.equals("password")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$password(null);
                } else {
                    objProxy.realmSet$password((String) reader.nextString());
                }
            } else if (name.equals("firstname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$firstname(null);
                } else {
                    objProxy.realmSet$firstname((String) reader.nextString());
                }
            } else if (name.equals("lastname")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$lastname(null);
                } else {
                    objProxy.realmSet$lastname((String) reader.nextString());
                }
            } else if (name.equals("age")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$age(null);
                } else {
                    // nextInt throws if the number is not a whole int, for example 3000000000,
                    // which overflows int.
                    objProxy.realmSet$age((int) reader.nextInt());
                }
            } else if (name.equals("company")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$company(null);
                } else {
                    objProxy.realmSet$company((String) reader.nextString());
                }
            } else if (name.equals("function")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$function(null);
                } else {
                    objProxy.realmSet$function((String) reader.nextString());
                }
            } else if (name.equals("phone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$phone(null);
                } else {
                    objProxy.realmSet$phone((String) reader.nextString());
                }
            } else if (name.equals("mobilePhone")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$mobilePhone(null);
                } else {
                    objProxy.realmSet$mobilePhone((String) reader.nextString());
                }
            } else if (name.equals("email")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$email(null);
                } else {
                    objProxy.realmSet$email((String) reader.nextString());
                }
            } else if (name.equals("addrLine1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addrLine1(null);
                } else {
                    objProxy.realmSet$addrLine1((String) reader.nextString());
                }
            } else if (name.equals("addrLine2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$addrLine2(null);
                } else {
                    objProxy.realmSet$addrLine2((String) reader.nextString());
                }
            } else if (name.equals("city")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$city(null);
                } else {
                    objProxy.realmSet$city((String) reader.nextString());
                }
            } else if (name.equals("zipCode")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$zipCode(null);
                } else {
                    objProxy.realmSet$zipCode((String) reader.nextString());
                }
            } else if (name.equals("country")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$country(null);
                } else {
                    objProxy.realmSet$country((String) reader.nextString());
                }
            } else if (name.equals("imageUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$imageUrl(null);
                } else {
                    // The nested SimpleSwContent is read from the current reader position, and
                    // that call consumes the whole nested object.
                    io.galnovio.domain.SimpleSwContent imageUrlObj = io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$imageUrl(imageUrlObj);
                }
            } else if (name.equals("userkey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$userkey(null);
                } else {
                    objProxy.realmSet$userkey((String) reader.nextString());
                }
            } else if (name.equals("fromNetwork")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fromNetwork(null);
                } else {
                    objProxy.realmSet$fromNetwork((String) reader.nextString());
                }
            } else if (name.equals("customProperties")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$customProperties(null);
                } else {
                    // A fresh list is attached first, and each array element is read by the nested
                    // proxy and appended to it. beginArray and endArray must bracket the loop to
                    // keep the reader aligned.
                    objProxy.realmSet$customProperties(new RealmList<io.galnovio.domain.CustomProperties>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        io.galnovio.domain.CustomProperties item = io_galnovio_domain_CustomPropertiesRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$customProperties().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("visibility")) {
                // visibility takes whatever ProxyUtils reads at this position, including its own
                // handling of null and of element types.
                objProxy.realmSet$visibility(ProxyUtils.createRealmListWithJsonStream(java.lang.String.class, reader));
            } else if (name.equals("groups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$groups(null);
                } else {
                    // Same pattern as customProperties, with elements read by the UserGroup proxy.
                    objProxy.realmSet$groups(new RealmList<io.galnovio.domain.app.content.UserGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        io.galnovio.domain.app.content.UserGroup item = io_galnovio_domain_app_content_UserGroupRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$groups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("showSubscription")) {
                // The null token is consumed before throwing. The object is still unmanaged at
                // this point, so nothing has been written to the realm.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showSubscription' to null.");
                } else {
                    objProxy.realmSet$showSubscription((boolean) reader.nextBoolean());
                }
            } else if (name.equals("changePassword")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'changePassword' to null.");
                } else {
                    objProxy.realmSet$changePassword((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are skipped whole, including any nested objects or arrays under
                // them.
                reader.skipValue();
            }
        }
        // Closes the object, so the reader is positioned after it for the caller.
        reader.endObject();
        // Checked after the whole object has been read, because "id" may appear anywhere in it.
        if (!hasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Inserts a new row, or updates the one with the same id, and returns the managed copy
        // rather than obj.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context is filled just before the constructor
     * runs, so realm$injectObjectContext picks up this realm, row and column info. It is cleared
     * right after so the next construction on this thread starts clean.
     */
    static io_galnovio_domain_WSUserRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue is false, so model initialisers run during construction do not
        // overwrite values already stored in the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(WSUser.class), false, Collections.<String>emptyList());
        io_galnovio_domain_WSUserRealmProxy obj = new io_galnovio_domain_WSUserRealmProxy();
        // There is no finally block here. If the constructor throws, the context stays set until
        // the next set or clear.
        objectContext.clear();
        return obj;
    }

    /**
     * Entry point for copying a WSUser into the realm. An object already managed by a realm at the
     * same path is returned as it is, and one owned by a realm on another thread is rejected.
     * Otherwise, when update is true and a row with the same id exists, update overwrites that
     * row; in every other case copy creates a new row.
     */
    public static io.galnovio.domain.WSUser copyOrUpdate(Realm realm, WSUserColumnInfo columnInfo, io.galnovio.domain.WSUser object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut, so they are copied like unmanaged ones even when they
        // come from the same file.
        if (object instanceof RealmObjectProxy
            && !RealmObject.isFrozen(object)
            && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // Thread ids are compared before paths, so a cross-thread object is rejected even if
            // it comes from the same file.
            if (otherRealm.threadId != realm.threadId) {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same thread and same path means the same realm, so the managed object is returned
            // and nothing is written.
            if (otherRealm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed copy within one operation. A hit
        // returns that copy, which prevents cycles and repeated references from writing the same
        // object twice.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (io.galnovio.domain.WSUser) cachedRealmObject;
        }

        io.galnovio.domain.WSUser realmObject = null;
        // Becomes false when no row with this id exists, which switches the final step from update
        // to copy.
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(io.galnovio.domain.WSUser.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id();
            // Primary-key lookup: a null id matches the row whose key is null, if there is one.
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id());
            }
            // No existing row means copy creates one. update is still passed on, so nested objects
            // can be updated.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The existing row gets a proxy with acceptDefaultValue false. It is cached
                    // before update runs, so references back to this user found during nested
                    // copies resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_domain_WSUserRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: with update true and id 7 already stored, the row with key 7 is overwritten;
        // with id 8 absent, a new row 8 is created.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject. Scalar columns and the visibility list go into an
     * OsObjectBuilder and are written together by createNewObject. The single link and the two
     * link lists are set afterwards through the new proxy, each nested value taken from the cache
     * or copied by its own copyOrUpdate with the same update flag.
     */
    public static io.galnovio.domain.WSUser copy(Realm realm, WSUserColumnInfo columnInfo, io.galnovio.domain.WSUser newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Checked again because copy can also be reached directly, not only through copyOrUpdate.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (io.galnovio.domain.WSUser) cachedRealmObject;
        }

        io_galnovio_domain_WSUserRealmProxyInterface unmanagedSource = (io_galnovio_domain_WSUserRealmProxyInterface) newObject;

        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        // flags are passed through to the builder, which uses them when writing the values.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.loginColKey, unmanagedSource.realmGet$login());
        builder.addString(columnInfo.passwordColKey, unmanagedSource.realmGet$password());
        builder.addString(columnInfo.firstnameColKey, unmanagedSource.realmGet$firstname());
        builder.addString(columnInfo.lastnameColKey, unmanagedSource.realmGet$lastname());
        builder.addInteger(columnInfo.ageColKey, unmanagedSource.realmGet$age());
        builder.addString(columnInfo.companyColKey, unmanagedSource.realmGet$company());
        builder.addString(columnInfo.functionColKey, unmanagedSource.realmGet$function());
        builder.addString(columnInfo.phoneColKey, unmanagedSource.realmGet$phone());
        builder.addString(columnInfo.mobilePhoneColKey, unmanagedSource.realmGet$mobilePhone());
        builder.addString(columnInfo.emailColKey, unmanagedSource.realmGet$email());
        builder.addString(columnInfo.addrLine1ColKey, unmanagedSource.realmGet$addrLine1());
        builder.addString(columnInfo.addrLine2ColKey, unmanagedSource.realmGet$addrLine2());
        builder.addString(columnInfo.cityColKey, unmanagedSource.realmGet$city());
        builder.addString(columnInfo.zipCodeColKey, unmanagedSource.realmGet$zipCode());
        builder.addString(columnInfo.countryColKey, unmanagedSource.realmGet$country());
        builder.addString(columnInfo.userkeyColKey, unmanagedSource.realmGet$userkey());
        builder.addString(columnInfo.fromNetworkColKey, unmanagedSource.realmGet$fromNetwork());
        // The string list is written in the same builder call as the scalars because it holds
        // plain values, not references to rows.
        builder.addStringList(columnInfo.visibilityColKey, unmanagedSource.realmGet$visibility());
        builder.addBoolean(columnInfo.showSubscriptionColKey, unmanagedSource.realmGet$showSubscription());
        builder.addBoolean(columnInfo.changePasswordColKey, unmanagedSource.realmGet$changePassword());

        // Create the underlying object and cache it before setting any object/objectlist references,
        // so circular references resolve through the cache.
        Row row = builder.createNewObject();
        // newProxyInstance wraps the created row with acceptDefaultValue false, so construction
        // does not overwrite the values just stored.
        io_galnovio_domain_WSUserRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the links are set lets a nested object that points back to this user
        // reuse this copy instead of creating a second row.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        io.galnovio.domain.SimpleSwContent imageUrlObj = unmanagedSource.realmGet$imageUrl();
        // A null source link is written as null, leaving the new row without an image link.
        if (imageUrlObj == null) {
            realmObjectCopy.realmSet$imageUrl(null);
        } else {
            // An imageUrl already copied in this operation is reused. Otherwise the
            // SimpleSwContent proxy copies or updates it with the same update flag and cache.
            io.galnovio.domain.SimpleSwContent cachedimageUrl = (io.galnovio.domain.SimpleSwContent) cache.get(imageUrlObj);
            if (cachedimageUrl != null) {
                realmObjectCopy.realmSet$imageUrl(cachedimageUrl);
            } else {
                realmObjectCopy.realmSet$imageUrl(io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.SimpleSwContent.class), imageUrlObj, update, cache, flags));
            }
        }

        RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = unmanagedSource.realmGet$customProperties();
        // A null source list leaves the new row's list empty. Otherwise the cleared managed list
        // receives each item in order, reusing a managed copy already made in this operation when
        // there is one.
        if (customPropertiesList != null) {
            RealmList<io.galnovio.domain.CustomProperties> customPropertiesRealmList = realmObjectCopy.realmGet$customProperties();
            customPropertiesRealmList.clear();
            for (int i = 0; i < customPropertiesList.size(); i++) {
                io.galnovio.domain.CustomProperties customPropertiesItem = customPropertiesList.get(i);
                io.galnovio.domain.CustomProperties cachecustomProperties = (io.galnovio.domain.CustomProperties) cache.get(customPropertiesItem);
                if (cachecustomProperties != null) {
                    customPropertiesRealmList.add(cachecustomProperties);
                } else {
                    customPropertiesRealmList.add(io_galnovio_domain_CustomPropertiesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_CustomPropertiesRealmProxy.CustomPropertiesColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.CustomProperties.class), customPropertiesItem, update, cache, flags));
                }
            }
        }

        RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = unmanagedSource.realmGet$groups();
        // Same handling as customProperties, with items copied through the UserGroup proxy.
        if (groupsList != null) {
            RealmList<io.galnovio.domain.app.content.UserGroup> groupsRealmList = realmObjectCopy.realmGet$groups();
            groupsRealmList.clear();
            for (int i = 0; i < groupsList.size(); i++) {
                io.galnovio.domain.app.content.UserGroup groupsItem = groupsList.get(i);
                io.galnovio.domain.app.content.UserGroup cachegroups = (io.galnovio.domain.app.content.UserGroup) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsRealmList.add(cachegroups);
                } else {
                    groupsRealmList.add(io_galnovio_domain_app_content_UserGroupRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_UserGroupRealmProxy.UserGroupColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.content.UserGroup.class), groupsItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes the object as a new row through native table calls without creating proxies, and
     * returns its object key. An object already managed by this realm path just returns its own
     * key. An existing row with the same id makes throwDuplicatePrimaryKeyException throw, so
     * insert does not overwrite rows.
     */
    public static long insert(Realm realm, io.galnovio.domain.WSUser object, Map<RealmModel, Long> cache) {
        // Frozen objects do not take this shortcut and are inserted like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        // The raw native pointer is what the static Table.native* calls below take as their table
        // argument.
        long tableNativePtr = table.getNativePtr();
        WSUserColumnInfo columnInfo = (WSUserColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.WSUser.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        // A null id searches for the row keyed by null, matching the nullable primary key column.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            // The row is created with its id already set. Null values below are simply skipped,
            // and those cells stay as the new row left them.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id());
        } else {
            // Any match is a conflict for a plain insert. Use insertOrUpdate to overwrite an
            // existing id.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before nested inserts, so a nested object referring back to this user
        // finds this row instead of inserting the user again.
        cache.put(object, rowIndex);
        String realmGet$login = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$login();
        if (realmGet$login != null) {
            // The trailing false is the default-value flag: these writes store real values, not
            // construction defaults.
            Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
        }
        String realmGet$password = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordColKey, rowIndex, realmGet$password, false);
        }
        String realmGet$firstname = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        }
        String realmGet$lastname = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
        }
        Number realmGet$age = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$age();
        if (realmGet$age != null) {
            // age is widened from Integer to long for the INTEGER column. For example, 30 is
            // stored as 30L.
            Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, realmGet$age.longValue(), false);
        }
        String realmGet$company = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
        }
        String realmGet$function = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$function();
        if (realmGet$function != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.functionColKey, rowIndex, realmGet$function, false);
        }
        String realmGet$phone = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
        }
        String realmGet$mobilePhone = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$mobilePhone();
        if (realmGet$mobilePhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, realmGet$mobilePhone, false);
        }
        String realmGet$email = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        }
        String realmGet$addrLine1 = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$addrLine1();
        if (realmGet$addrLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, realmGet$addrLine1, false);
        }
        String realmGet$addrLine2 = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$addrLine2();
        if (realmGet$addrLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, realmGet$addrLine2, false);
        }
        String realmGet$city = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        }
        String realmGet$zipCode = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$zipCode();
        if (realmGet$zipCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, realmGet$zipCode, false);
        }
        String realmGet$country = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        }
        io.galnovio.domain.SimpleSwContent imageUrlObj = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$imageUrl();
        if (imageUrlObj != null) {
            // An imageUrl already inserted in this operation reuses its cached key. Otherwise the
            // SimpleSwContent proxy inserts it, and the returned key is linked.
            Long cacheimageUrl = cache.get(imageUrlObj);
            if (cacheimageUrl == null) {
                cacheimageUrl = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, imageUrlObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, cacheimageUrl, false);
        }
        String realmGet$userkey = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$userkey();
        if (realmGet$userkey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userkeyColKey, rowIndex, realmGet$userkey, false);
        }
        String realmGet$fromNetwork = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$fromNetwork();
        if (realmGet$fromNetwork != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, realmGet$fromNetwork, false);
        }

        RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$customProperties();
        if (customPropertiesList != null) {
            // The OsList is opened on the new row's list column and filled in source order. Each
            // item is looked up in the cache or inserted, as for imageUrl.
            OsList customPropertiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customPropertiesColKey);
            for (io.galnovio.domain.CustomProperties customPropertiesItem : customPropertiesList) {
                Long cachecustomProperties = cache.get(customPropertiesItem);
                if (cachecustomProperties == null) {
                    cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, customPropertiesItem, cache);
                }
                customPropertiesOsList.addRow(cachecustomProperties);
            }
        }

        RealmList<String> visibilityList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$visibility();
        if (visibilityList != null) {
            // Strings are appended directly, and null elements become null entries because the
            // list elements are optional.
            OsList visibilityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityColKey);
            for (String visibilityItem : visibilityList) {
                if (visibilityItem == null) {
                    visibilityOsList.addNull();
                } else {
                    visibilityOsList.addString(visibilityItem);
                }
            }
        }

        RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$groups();
        if (groupsList != null) {
            OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
            for (io.galnovio.domain.app.content.UserGroup groupsItem : groupsList) {
                Long cachegroups = cache.get(groupsItem);
                if (cachegroups == null) {
                    cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, groupsItem, cache);
                }
                groupsOsList.addRow(cachegroups);
            }
        }
        // The booleans are required primitives, so they are written unconditionally, even when
        // false.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSubscriptionColKey, rowIndex, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$showSubscription(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.changePasswordColKey, rowIndex, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$changePassword(), false);
        return rowIndex;
    }

    /**
     * Inserts each WSUser from the iterator, reusing one table, native pointer and column info for
     * all of them. Objects already in the cache are skipped, and objects managed by this realm
     * path are cached with their existing key instead of being inserted. Each remaining object
     * follows the same steps as the single insert, including the failure on a duplicate id.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        long tableNativePtr = table.getNativePtr();
        io_galnovio_domain_WSUserRealmProxyInterface objectSource;
        WSUserColumnInfo columnInfo = (WSUserColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.WSUser.class);
        long pkColumnKey = columnInfo.idColKey;
        while (objects.hasNext()) {
            io.galnovio.domain.WSUser object = (io.galnovio.domain.WSUser) objects.next();
            // An object already in the cache, whether repeated in the iterator or inserted earlier
            // as a nested value, is written only once.
            if (cache.containsKey(object)) {
                continue;
            }
            // Managed objects of this realm are not inserted again. Their key is cached so later
            // references to them can link to it.
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            objectSource = (io_galnovio_domain_WSUserRealmProxyInterface)object;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = objectSource.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectSource.realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectSource.realmGet$id());
            } else {
                // Throws on a duplicate id. Rows already written for earlier objects in the
                // iterator remain in the table.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            // Cached before the object's links are processed, for the same cycle reason as in the
            // single insert.
            cache.put(object, rowIndex);
            String realmGet$login = objectSource.realmGet$login();
            if (realmGet$login != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
            }
            String realmGet$password = objectSource.realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passwordColKey, rowIndex, realmGet$password, false);
            }
            String realmGet$firstname = objectSource.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
            }
            String realmGet$lastname = objectSource.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
            }
            Number realmGet$age = objectSource.realmGet$age();
            if (realmGet$age != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, realmGet$age.longValue(), false);
            }
            String realmGet$company = objectSource.realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
            }
            String realmGet$function = objectSource.realmGet$function();
            if (realmGet$function != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.functionColKey, rowIndex, realmGet$function, false);
            }
            String realmGet$phone = objectSource.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
            }
            String realmGet$mobilePhone = objectSource.realmGet$mobilePhone();
            if (realmGet$mobilePhone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, realmGet$mobilePhone, false);
            }
            String realmGet$email = objectSource.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            }
            String realmGet$addrLine1 = objectSource.realmGet$addrLine1();
            if (realmGet$addrLine1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, realmGet$addrLine1, false);
            }
            String realmGet$addrLine2 = objectSource.realmGet$addrLine2();
            if (realmGet$addrLine2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, realmGet$addrLine2, false);
            }
            String realmGet$city = objectSource.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            }
            String realmGet$zipCode = objectSource.realmGet$zipCode();
            if (realmGet$zipCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, realmGet$zipCode, false);
            }
            String realmGet$country = objectSource.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            }
            io.galnovio.domain.SimpleSwContent imageUrlObj = objectSource.realmGet$imageUrl();
            if (imageUrlObj != null) {
                Long cacheimageUrl = cache.get(imageUrlObj);
                if (cacheimageUrl == null) {
                    cacheimageUrl = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, imageUrlObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, cacheimageUrl, false);
            }
            String realmGet$userkey = objectSource.realmGet$userkey();
            if (realmGet$userkey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userkeyColKey, rowIndex, realmGet$userkey, false);
            }
            String realmGet$fromNetwork = objectSource.realmGet$fromNetwork();
            if (realmGet$fromNetwork != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, realmGet$fromNetwork, false);
            }

            RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = objectSource.realmGet$customProperties();
            if (customPropertiesList != null) {
                OsList customPropertiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customPropertiesColKey);
                for (io.galnovio.domain.CustomProperties customPropertiesItem : customPropertiesList) {
                    Long cachecustomProperties = cache.get(customPropertiesItem);
                    if (cachecustomProperties == null) {
                        cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insert(realm, customPropertiesItem, cache);
                    }
                    customPropertiesOsList.addRow(cachecustomProperties);
                }
            }

            RealmList<String> visibilityList = objectSource.realmGet$visibility();
            if (visibilityList != null) {
                OsList visibilityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityColKey);
                for (String visibilityItem : visibilityList) {
                    if (visibilityItem == null) {
                        visibilityOsList.addNull();
                    } else {
                        visibilityOsList.addString(visibilityItem);
                    }
                }
            }

            RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = objectSource.realmGet$groups();
            if (groupsList != null) {
                OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
                for (io.galnovio.domain.app.content.UserGroup groupsItem : groupsList) {
                    Long cachegroups = cache.get(groupsItem);
                    if (cachegroups == null) {
                        cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insert(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cachegroups);
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSubscriptionColKey, rowIndex, objectSource.realmGet$showSubscription(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.changePasswordColKey, rowIndex, objectSource.realmGet$changePassword(), false);
        }
    }

    /**
     * Like insert, but an existing row with the same id is reused and overwritten instead of
     * rejected. Every column is written: a null source value clears its cell, and a null imageUrl
     * removes the link. The row therefore ends up matching the object instead of keeping older
     * values.
     */
    public static long insertOrUpdate(Realm realm, io.galnovio.domain.WSUser object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        long tableNativePtr = table.getNativePtr();
        WSUserColumnInfo columnInfo = (WSUserColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.WSUser.class);
        long pkColumnKey = columnInfo.idColKey;
        Object primaryKeyValue = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id());
        }
        // There is no duplicate check here; finding the row is the update case.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        String realmGet$login = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$login();
        if (realmGet$login != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
        } else {
            // An explicit null is needed because the row may be an existing one. Skipping the
            // write would leave its old value in place.
            Table.nativeSetNull(tableNativePtr, columnInfo.loginColKey, rowIndex, false);
        }
        String realmGet$password = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$password();
        if (realmGet$password != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.passwordColKey, rowIndex, realmGet$password, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.passwordColKey, rowIndex, false);
        }
        String realmGet$firstname = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$firstname();
        if (realmGet$firstname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
        }
        String realmGet$lastname = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$lastname();
        if (realmGet$lastname != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.lastnameColKey, rowIndex, false);
        }
        Number realmGet$age = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$age();
        if (realmGet$age != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, realmGet$age.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.ageColKey, rowIndex, false);
        }
        String realmGet$company = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$company();
        if (realmGet$company != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, rowIndex, false);
        }
        String realmGet$function = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$function();
        if (realmGet$function != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.functionColKey, rowIndex, realmGet$function, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.functionColKey, rowIndex, false);
        }
        String realmGet$phone = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$phone();
        if (realmGet$phone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, rowIndex, false);
        }
        String realmGet$mobilePhone = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$mobilePhone();
        if (realmGet$mobilePhone != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, realmGet$mobilePhone, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, false);
        }
        String realmGet$email = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$email();
        if (realmGet$email != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
        }
        String realmGet$addrLine1 = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$addrLine1();
        if (realmGet$addrLine1 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, realmGet$addrLine1, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, false);
        }
        String realmGet$addrLine2 = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$addrLine2();
        if (realmGet$addrLine2 != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, realmGet$addrLine2, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, false);
        }
        String realmGet$city = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$city();
        if (realmGet$city != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
        }
        String realmGet$zipCode = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$zipCode();
        if (realmGet$zipCode != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, realmGet$zipCode, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, false);
        }
        String realmGet$country = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$country();
        if (realmGet$country != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
        }
        io.galnovio.domain.SimpleSwContent imageUrlObj = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$imageUrl();
        // The nested object goes through insertOrUpdate, so a SimpleSwContent row that already
        // exists is updated too.
        if (imageUrlObj != null) {
            Long cacheimageUrl = cache.get(imageUrlObj);
            if (cacheimageUrl == null) {
                cacheimageUrl = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, imageUrlObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, cacheimageUrl, false);
        } else {
            // nativeNullifyLink removes any link an existing row had when the source has no
            // imageUrl.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex);
        }
        String realmGet$userkey = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$userkey();
        if (realmGet$userkey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.userkeyColKey, rowIndex, realmGet$userkey, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.userkeyColKey, rowIndex, false);
        }
        String realmGet$fromNetwork = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$fromNetwork();
        if (realmGet$fromNetwork != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, realmGet$fromNetwork, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, false);
        }
        // Lists reuse their slots when the sizes match. With 2 stored and 2 new items, both are
        // overwritten in place with setRow. With 2 stored and 3 new, or a null source list, the
        // list is cleared and then, if the source is non-null, rebuilt with addRow.
        OsList customPropertiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customPropertiesColKey);
        RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$customProperties();
        // The null test must come before size(), or a null source list would throw
        // NullPointerException.
        if (customPropertiesList != null && customPropertiesList.size() == customPropertiesOsList.size()) {
            int objectCount = customPropertiesList.size();
            for (int i = 0; i < objectCount; i++) {
                io.galnovio.domain.CustomProperties customPropertiesItem = customPropertiesList.get(i);
                Long cachecustomProperties = cache.get(customPropertiesItem);
                if (cachecustomProperties == null) {
                    cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, customPropertiesItem, cache);
                }
                customPropertiesOsList.setRow(i, cachecustomProperties);
            }
        } else {
            customPropertiesOsList.removeAll();
            if (customPropertiesList != null) {
                for (io.galnovio.domain.CustomProperties customPropertiesItem : customPropertiesList) {
                    Long cachecustomProperties = cache.get(customPropertiesItem);
                    if (cachecustomProperties == null) {
                        cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, customPropertiesItem, cache);
                    }
                    customPropertiesOsList.addRow(cachecustomProperties);
                }
            }
        }

        // visibility has no in-place path: it is always cleared and refilled, so a null source
        // leaves it empty.
        OsList visibilityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityColKey);
        visibilityOsList.removeAll();
        RealmList<String> visibilityList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$visibility();
        if (visibilityList != null) {
            for (String visibilityItem : visibilityList) {
                if (visibilityItem == null) {
                    visibilityOsList.addNull();
                } else {
                    visibilityOsList.addString(visibilityItem);
                }
            }
        }

        // Same size-based choice as customProperties. Each UserGroup item is inserted or updated
        // through its own proxy.
        OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
        RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$groups();
        if (groupsList != null && groupsList.size() == groupsOsList.size()) {
            int objectCount = groupsList.size();
            for (int i = 0; i < objectCount; i++) {
                io.galnovio.domain.app.content.UserGroup groupsItem = groupsList.get(i);
                Long cachegroups = cache.get(groupsItem);
                if (cachegroups == null) {
                    cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                }
                groupsOsList.setRow(i, cachegroups);
            }
        } else {
            groupsOsList.removeAll();
            if (groupsList != null) {
                for (io.galnovio.domain.app.content.UserGroup groupsItem : groupsList) {
                    Long cachegroups = cache.get(groupsItem);
                    if (cachegroups == null) {
                        cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.addRow(cachegroups);
                }
            }
        }
        // The booleans are always written, overwriting the existing row's values.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSubscriptionColKey, rowIndex, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$showSubscription(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.changePasswordColKey, rowIndex, ((io_galnovio_domain_WSUserRealmProxyInterface) object).realmGet$changePassword(), false);
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate. Objects already in the cache are skipped, managed objects of
     * this realm are cached with their existing key, and every other object is inserted or
     * overwritten by id, with the same null-clearing and list rules as the single call.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        long tableNativePtr = table.getNativePtr();
        io_galnovio_domain_WSUserRealmProxyInterface objectSource;
        WSUserColumnInfo columnInfo = (WSUserColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.WSUser.class);
        long pkColumnKey = columnInfo.idColKey;
        while (objects.hasNext()) {
            io.galnovio.domain.WSUser object = (io.galnovio.domain.WSUser) objects.next();
            // Objects reached earlier in this batch, for example as nested values, are not written
            // a second time.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                continue;
            }
            objectSource = (io_galnovio_domain_WSUserRealmProxyInterface)object;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = objectSource.realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, objectSource.realmGet$id());
            }
            // A missing row is created, and an existing one is updated in place, so no
            // duplicate-key error occurs.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, objectSource.realmGet$id());
            }
            cache.put(object, rowIndex);
            String realmGet$login = objectSource.realmGet$login();
            if (realmGet$login != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.loginColKey, rowIndex, realmGet$login, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.loginColKey, rowIndex, false);
            }
            String realmGet$password = objectSource.realmGet$password();
            if (realmGet$password != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.passwordColKey, rowIndex, realmGet$password, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.passwordColKey, rowIndex, false);
            }
            String realmGet$firstname = objectSource.realmGet$firstname();
            if (realmGet$firstname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.firstnameColKey, rowIndex, realmGet$firstname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.firstnameColKey, rowIndex, false);
            }
            String realmGet$lastname = objectSource.realmGet$lastname();
            if (realmGet$lastname != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.lastnameColKey, rowIndex, realmGet$lastname, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.lastnameColKey, rowIndex, false);
            }
            Number realmGet$age = objectSource.realmGet$age();
            if (realmGet$age != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.ageColKey, rowIndex, realmGet$age.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.ageColKey, rowIndex, false);
            }
            String realmGet$company = objectSource.realmGet$company();
            if (realmGet$company != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.companyColKey, rowIndex, realmGet$company, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.companyColKey, rowIndex, false);
            }
            String realmGet$function = objectSource.realmGet$function();
            if (realmGet$function != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.functionColKey, rowIndex, realmGet$function, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.functionColKey, rowIndex, false);
            }
            String realmGet$phone = objectSource.realmGet$phone();
            if (realmGet$phone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.phoneColKey, rowIndex, realmGet$phone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.phoneColKey, rowIndex, false);
            }
            String realmGet$mobilePhone = objectSource.realmGet$mobilePhone();
            if (realmGet$mobilePhone != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, realmGet$mobilePhone, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.mobilePhoneColKey, rowIndex, false);
            }
            String realmGet$email = objectSource.realmGet$email();
            if (realmGet$email != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.emailColKey, rowIndex, realmGet$email, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.emailColKey, rowIndex, false);
            }
            String realmGet$addrLine1 = objectSource.realmGet$addrLine1();
            if (realmGet$addrLine1 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, realmGet$addrLine1, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.addrLine1ColKey, rowIndex, false);
            }
            String realmGet$addrLine2 = objectSource.realmGet$addrLine2();
            if (realmGet$addrLine2 != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, realmGet$addrLine2, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.addrLine2ColKey, rowIndex, false);
            }
            String realmGet$city = objectSource.realmGet$city();
            if (realmGet$city != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.cityColKey, rowIndex, realmGet$city, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.cityColKey, rowIndex, false);
            }
            String realmGet$zipCode = objectSource.realmGet$zipCode();
            if (realmGet$zipCode != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, realmGet$zipCode, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.zipCodeColKey, rowIndex, false);
            }
            String realmGet$country = objectSource.realmGet$country();
            if (realmGet$country != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.countryColKey, rowIndex, realmGet$country, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.countryColKey, rowIndex, false);
            }
            io.galnovio.domain.SimpleSwContent imageUrlObj = objectSource.realmGet$imageUrl();
            if (imageUrlObj != null) {
                Long cacheimageUrl = cache.get(imageUrlObj);
                if (cacheimageUrl == null) {
                    cacheimageUrl = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, imageUrlObj, cache);
                }
                Table.nativeSetLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex, cacheimageUrl, false);
            } else {
                Table.nativeNullifyLink(tableNativePtr, columnInfo.imageUrlColKey, rowIndex);
            }
            String realmGet$userkey = objectSource.realmGet$userkey();
            if (realmGet$userkey != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.userkeyColKey, rowIndex, realmGet$userkey, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.userkeyColKey, rowIndex, false);
            }
            String realmGet$fromNetwork = objectSource.realmGet$fromNetwork();
            if (realmGet$fromNetwork != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, realmGet$fromNetwork, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.fromNetworkColKey, rowIndex, false);
            }
            // Same reuse-or-rebuild rule as the single insertOrUpdate, for each object in turn.
            OsList customPropertiesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.customPropertiesColKey);
            RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = objectSource.realmGet$customProperties();
            if (customPropertiesList != null && customPropertiesList.size() == customPropertiesOsList.size()) {
                int objectCount = customPropertiesList.size();
                for (int i = 0; i < objectCount; i++) {
                    io.galnovio.domain.CustomProperties customPropertiesItem = customPropertiesList.get(i);
                    Long cachecustomProperties = cache.get(customPropertiesItem);
                    if (cachecustomProperties == null) {
                        cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, customPropertiesItem, cache);
                    }
                    customPropertiesOsList.setRow(i, cachecustomProperties);
                }
            } else {
                customPropertiesOsList.removeAll();
                if (customPropertiesList != null) {
                    for (io.galnovio.domain.CustomProperties customPropertiesItem : customPropertiesList) {
                        Long cachecustomProperties = cache.get(customPropertiesItem);
                        if (cachecustomProperties == null) {
                            cachecustomProperties = io_galnovio_domain_CustomPropertiesRealmProxy.insertOrUpdate(realm, customPropertiesItem, cache);
                        }
                        customPropertiesOsList.addRow(cachecustomProperties);
                    }
                }
            }

            // Cleared and refilled for every object, so a null source leaves the list empty.
            OsList visibilityOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.visibilityColKey);
            visibilityOsList.removeAll();
            RealmList<String> visibilityList = objectSource.realmGet$visibility();
            if (visibilityList != null) {
                for (String visibilityItem : visibilityList) {
                    if (visibilityItem == null) {
                        visibilityOsList.addNull();
                    } else {
                        visibilityOsList.addString(visibilityItem);
                    }
                }
            }

            OsList groupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.groupsColKey);
            RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = objectSource.realmGet$groups();
            if (groupsList != null && groupsList.size() == groupsOsList.size()) {
                int objectCount = groupsList.size();
                for (int i = 0; i < objectCount; i++) {
                    io.galnovio.domain.app.content.UserGroup groupsItem = groupsList.get(i);
                    Long cachegroups = cache.get(groupsItem);
                    if (cachegroups == null) {
                        cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                    }
                    groupsOsList.setRow(i, cachegroups);
                }
            } else {
                groupsOsList.removeAll();
                if (groupsList != null) {
                    for (io.galnovio.domain.app.content.UserGroup groupsItem : groupsList) {
                        Long cachegroups = cache.get(groupsItem);
                        if (cachegroups == null) {
                            cachegroups = io_galnovio_domain_app_content_UserGroupRealmProxy.insertOrUpdate(realm, groupsItem, cache);
                        }
                        groupsOsList.addRow(cachegroups);
                    }
                }
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSubscriptionColKey, rowIndex, objectSource.realmGet$showSubscription(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.changePasswordColKey, rowIndex, objectSource.realmGet$changePassword(), false);
        }
    }

    /**
     * Builds an unmanaged WSUser copy of a managed one, following links up to maxDepth levels. It
     * returns null for a null input or when currentDepth exceeds maxDepth. The cache maps each
     * managed object to its copy and the lowest depth at which it was reached, so shared or
     * circular references become shared references in the copy. imageUrl is requested at
     * currentDepth + 1, so at maxDepth that nested call is made with a depth above the limit.
     */
    public static io.galnovio.domain.WSUser createDetachedCopy(io.galnovio.domain.WSUser realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        io.galnovio.domain.WSUser unmanagedObject;
        // Example with maxDepth 1: the user at depth 0 copies its list items at depth 1, and their
        // own links, requested at depth 2, come back null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // On a miss, a new plain WSUser is created and cached at the current depth before its
        // fields are filled, so cycles back to it find the copy.
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null) {
            unmanagedObject = new io.galnovio.domain.WSUser();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Reached at the same depth or deeper than before: the existing copy already
                // covers as much of the graph as this visit could reach.
                return (io.galnovio.domain.WSUser) cachedObject.object;
            } else {
                // Reached shallower than before: the same copy is refilled below, because at this
                // depth its links can go further. Example: first seen at depth 3, now at depth 1,
                // it gains two more levels.
                unmanagedObject = (io.galnovio.domain.WSUser) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        io_galnovio_domain_WSUserRealmProxyInterface unmanagedCopy = (io_galnovio_domain_WSUserRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_WSUserRealmProxyInterface realmSource = (io_galnovio_domain_WSUserRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$login(realmSource.realmGet$login());
        unmanagedCopy.realmSet$password(realmSource.realmGet$password());
        unmanagedCopy.realmSet$firstname(realmSource.realmGet$firstname());
        unmanagedCopy.realmSet$lastname(realmSource.realmGet$lastname());
        unmanagedCopy.realmSet$age(realmSource.realmGet$age());
        unmanagedCopy.realmSet$company(realmSource.realmGet$company());
        unmanagedCopy.realmSet$function(realmSource.realmGet$function());
        unmanagedCopy.realmSet$phone(realmSource.realmGet$phone());
        unmanagedCopy.realmSet$mobilePhone(realmSource.realmGet$mobilePhone());
        unmanagedCopy.realmSet$email(realmSource.realmGet$email());
        unmanagedCopy.realmSet$addrLine1(realmSource.realmGet$addrLine1());
        unmanagedCopy.realmSet$addrLine2(realmSource.realmGet$addrLine2());
        unmanagedCopy.realmSet$city(realmSource.realmGet$city());
        unmanagedCopy.realmSet$zipCode(realmSource.realmGet$zipCode());
        unmanagedCopy.realmSet$country(realmSource.realmGet$country());

        // Deep copy of imageUrl
        unmanagedCopy.realmSet$imageUrl(io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy(realmSource.realmGet$imageUrl(), currentDepth + 1, maxDepth, cache));
        unmanagedCopy.realmSet$userkey(realmSource.realmGet$userkey());
        unmanagedCopy.realmSet$fromNetwork(realmSource.realmGet$fromNetwork());

        // Deep copy of customProperties
        if (currentDepth == maxDepth) {
            // At the last allowed depth the object lists are set to null rather than to an empty
            // list.
            unmanagedCopy.realmSet$customProperties(null);
        } else {
            RealmList<io.galnovio.domain.CustomProperties> managedcustomPropertiesList = realmSource.realmGet$customProperties();
            RealmList<io.galnovio.domain.CustomProperties> unmanagedcustomPropertiesList = new RealmList<io.galnovio.domain.CustomProperties>();
            unmanagedCopy.realmSet$customProperties(unmanagedcustomPropertiesList);
            int nextDepth = currentDepth + 1;
            int size = managedcustomPropertiesList.size();
            for (int i = 0; i < size; i++) {
                io.galnovio.domain.CustomProperties item = io_galnovio_domain_CustomPropertiesRealmProxy.createDetachedCopy(managedcustomPropertiesList.get(i), nextDepth, maxDepth, cache);
                unmanagedcustomPropertiesList.add(item);
            }
        }

        // Deep copy of visibility
        unmanagedCopy.realmSet$visibility(new RealmList<java.lang.String>());
        // Strings are values, so visibility is copied at every depth, even when maxDepth cuts off
        // the object lists.
        unmanagedCopy.realmGet$visibility().addAll(realmSource.realmGet$visibility());

        // Deep copy of groups
        if (currentDepth == maxDepth) {
            // Same depth cutoff as customProperties. Below the limit, each UserGroup is detached
            // at the next depth.
            unmanagedCopy.realmSet$groups(null);
        } else {
            RealmList<io.galnovio.domain.app.content.UserGroup> managedgroupsList = realmSource.realmGet$groups();
            RealmList<io.galnovio.domain.app.content.UserGroup> unmanagedgroupsList = new RealmList<io.galnovio.domain.app.content.UserGroup>();
            unmanagedCopy.realmSet$groups(unmanagedgroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedgroupsList.size();
            for (int i = 0; i < size; i++) {
                io.galnovio.domain.app.content.UserGroup item = io_galnovio_domain_app_content_UserGroupRealmProxy.createDetachedCopy(managedgroupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedgroupsList.add(item);
            }
        }
        // Booleans are copied last but are independent of depth.
        unmanagedCopy.realmSet$showSubscription(realmSource.realmGet$showSubscription());
        unmanagedCopy.realmSet$changePassword(realmSource.realmGet$changePassword());

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with every value from newObject, including
     * the id, which matches the row copyOrUpdate found. Links and list items come from the cache
     * or are copied with copyOrUpdate using update true, so nested rows with matching ids are
     * updated too. updateExistingTopLevelObject writes everything at once, and realmObject is
     * returned.
     */
    static io.galnovio.domain.WSUser update(Realm realm, WSUserColumnInfo columnInfo, io.galnovio.domain.WSUser realmObject, io.galnovio.domain.WSUser newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_domain_WSUserRealmProxyInterface realmObjectTarget = (io_galnovio_domain_WSUserRealmProxyInterface) realmObject;
        io_galnovio_domain_WSUserRealmProxyInterface realmObjectSource = (io_galnovio_domain_WSUserRealmProxyInterface) newObject;
        Table table = realm.getTable(io.galnovio.domain.WSUser.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is passed again so the builder can locate the row with that key for the update.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.loginColKey, realmObjectSource.realmGet$login());
        builder.addString(columnInfo.passwordColKey, realmObjectSource.realmGet$password());
        builder.addString(columnInfo.firstnameColKey, realmObjectSource.realmGet$firstname());
        builder.addString(columnInfo.lastnameColKey, realmObjectSource.realmGet$lastname());
        builder.addInteger(columnInfo.ageColKey, realmObjectSource.realmGet$age());
        builder.addString(columnInfo.companyColKey, realmObjectSource.realmGet$company());
        builder.addString(columnInfo.functionColKey, realmObjectSource.realmGet$function());
        builder.addString(columnInfo.phoneColKey, realmObjectSource.realmGet$phone());
        builder.addString(columnInfo.mobilePhoneColKey, realmObjectSource.realmGet$mobilePhone());
        builder.addString(columnInfo.emailColKey, realmObjectSource.realmGet$email());
        builder.addString(columnInfo.addrLine1ColKey, realmObjectSource.realmGet$addrLine1());
        builder.addString(columnInfo.addrLine2ColKey, realmObjectSource.realmGet$addrLine2());
        builder.addString(columnInfo.cityColKey, realmObjectSource.realmGet$city());
        builder.addString(columnInfo.zipCodeColKey, realmObjectSource.realmGet$zipCode());
        builder.addString(columnInfo.countryColKey, realmObjectSource.realmGet$country());
        io.galnovio.domain.SimpleSwContent imageUrlObj = realmObjectSource.realmGet$imageUrl();
        if (imageUrlObj == null) {
            // A null source link is written as null, which removes the old link.
            builder.addNull(columnInfo.imageUrlColKey);
        } else {
            io.galnovio.domain.SimpleSwContent cacheimageUrl = (io.galnovio.domain.SimpleSwContent) cache.get(imageUrlObj);
            if (cacheimageUrl != null) {
                builder.addObject(columnInfo.imageUrlColKey, cacheimageUrl);
            } else {
                // update is forced to true for nested objects here, regardless of the caller's
                // flag, because this path only runs when updating.
                builder.addObject(columnInfo.imageUrlColKey, io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.SimpleSwContent.class), imageUrlObj, true, cache, flags));
            }
        }
        builder.addString(columnInfo.userkeyColKey, realmObjectSource.realmGet$userkey());
        builder.addString(columnInfo.fromNetworkColKey, realmObjectSource.realmGet$fromNetwork());
        RealmList<io.galnovio.domain.CustomProperties> customPropertiesList = realmObjectSource.realmGet$customProperties();
        if (customPropertiesList != null) {
            RealmList<io.galnovio.domain.CustomProperties> customPropertiesManagedCopy = new RealmList<io.galnovio.domain.CustomProperties>();
            for (int i = 0; i < customPropertiesList.size(); i++) {
                io.galnovio.domain.CustomProperties customPropertiesItem = customPropertiesList.get(i);
                io.galnovio.domain.CustomProperties cachecustomProperties = (io.galnovio.domain.CustomProperties) cache.get(customPropertiesItem);
                if (cachecustomProperties != null) {
                    customPropertiesManagedCopy.add(cachecustomProperties);
                } else {
                    customPropertiesManagedCopy.add(io_galnovio_domain_CustomPropertiesRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_CustomPropertiesRealmProxy.CustomPropertiesColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.CustomProperties.class), customPropertiesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.customPropertiesColKey, customPropertiesManagedCopy);
        } else {
            // A null source list is stored as an empty list, clearing the old entries.
            builder.addObjectList(columnInfo.customPropertiesColKey, new RealmList<io.galnovio.domain.CustomProperties>());
        }
        // visibility is passed as it is and replaces the stored strings.
        builder.addStringList(columnInfo.visibilityColKey, realmObjectSource.realmGet$visibility());
        RealmList<io.galnovio.domain.app.content.UserGroup> groupsList = realmObjectSource.realmGet$groups();
        if (groupsList != null) {
            RealmList<io.galnovio.domain.app.content.UserGroup> groupsManagedCopy = new RealmList<io.galnovio.domain.app.content.UserGroup>();
            for (int i = 0; i < groupsList.size(); i++) {
                io.galnovio.domain.app.content.UserGroup groupsItem = groupsList.get(i);
                io.galnovio.domain.app.content.UserGroup cachegroups = (io.galnovio.domain.app.content.UserGroup) cache.get(groupsItem);
                if (cachegroups != null) {
                    groupsManagedCopy.add(cachegroups);
                } else {
                    groupsManagedCopy.add(io_galnovio_domain_app_content_UserGroupRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_UserGroupRealmProxy.UserGroupColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.content.UserGroup.class), groupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.groupsColKey, groupsManagedCopy);
        } else {
            // As with customProperties, a null groups list empties the stored list.
            builder.addObjectList(columnInfo.groupsColKey, new RealmList<io.galnovio.domain.app.content.UserGroup>());
        }
        builder.addBoolean(columnInfo.showSubscriptionColKey, realmObjectSource.realmGet$showSubscription());
        builder.addBoolean(columnInfo.changePasswordColKey, realmObjectSource.realmGet$changePassword());

        // Applies the collected values to the row with this id instead of creating a new row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        // Starts at 17, and each part is folded in as 31 * result + partHash. A null path or table
        // name contributes 0.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into an int. Example: key 0x100000002 gives 0x100000002 ^ 0x1 =
        // 0x100000003, which truncates to 3.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass is used rather than instanceof, so only another WSUser proxy can match and an
        // unmanaged WSUser never equals a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        io_galnovio_domain_WSUserRealmProxy aWSUser = (io_galnovio_domain_WSUserRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aWSUser.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A live object and a frozen one for the same row compare unequal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Different version ids mean different snapshots, so frozen copies taken at different
        // versions compare unequal even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aWSUser.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The final check is the row key within the same table, the last part of the identity
        // hashCode also uses.
        if (proxyState.getRow$realm().getObjectKey() != aWSUser.proxyState.getRow$realm().getObjectKey()) {
            return false;
        }

        return true;
    }
}
