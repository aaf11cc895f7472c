/*
 * Maps the ApplicationStructure model onto one row of a Realm table. Each getter and setter reads
 * or writes a column of the row held in proxyState, using column keys cached in
 * ApplicationStructureColumnInfo. Static helpers move data into the database along several paths:
 * JSON object or stream parsing; copyOrUpdate, copy and update through an OsObjectBuilder; and
 * insert or insertOrUpdate, which write native table cells directly. createDetachedCopy moves data
 * back out into plain objects. Eight link fields are handed to the proxy class of the linked type,
 * and a cache map shared through the recursion ties each source object to a single row. id is the
 * primary key and cannot change once the row exists.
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
import io.realm.internal.UncheckedRow;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.structure.ApplicationStructure;
import io.galnovio.domain.app.structure.AzureConfig;
import io.galnovio.domain.app.structure.FabStructure;
import io.galnovio.domain.app.structure.Font;
import io.galnovio.domain.app.structure.MenuHeader;
import io.galnovio.domain.app.structure.NavBar;
import io.galnovio.domain.app.structure.TabBar;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Managed subclass of ApplicationStructure. Instances are built only by the static factories
 * below, which fill the thread-local object context so that realm$injectObjectContext can bind the
 * new proxy to an existing row. The constructor dereferences proxyState, so that injection must
 * already have happened when the constructor body runs; building one with plain new outside a
 * prepared context fails there.
 */
@SuppressWarnings("all")
public class io_galnovio_domain_app_structure_ApplicationStructureRealmProxy extends ApplicationStructure
    implements RealmObjectProxy, io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface {

    /**
     * Holds one column key for each of the 26 persisted properties, resolved once by name from the
     * schema. Every getter, setter and bulk writer in this class addresses row cells through these
     * keys instead of looking up names on each access, so the keys must come from the same schema
     * the row's table belongs to.
     */
    static final class ApplicationStructureColumnInfo extends ColumnInfo {
        /**
         * Each ...ColKey field is the key of one column in the ApplicationStructure table. It is
         * filled by the schema constructor and copied verbatim by copy; nothing in this class
         * computes or changes it otherwise.
         */
        long idColKey;
        long subscriptionTypeColKey;
        long forgottenPwdActiveColKey;
        long blockAccountCreationColKey;
        long loginTypeColKey;
        long menuTypeColKey;
        long backButtonTypeColKey;
        long typeShapeColKey;
        long logoColKey;
        long splashscreenColKey;
        long fabColKey;
        long menuHeaderColKey;
        long navBarColKey;
        long tabBarColKey;
        long authGamoColKey;
        long activateAccountColKey;
        long authWSColKey;
        long authAzureColKey;
        long useBiometricColKey;
        long azureConfigColKey;
        long buttonShapeColKey;
        long buttonStyleColKey;
        long shadowColKey;
        long radiusColKey;
        long fontColKey;
        long updatePhotoActiveColKey;

        /**
         * Looks up the "ApplicationStructure" object schema and records each property's column
         * key. The Java field name and the stored column name are passed as the same string in
         * every call, so no property is stored under a different name.
         */
        ApplicationStructureColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base class is 26, matching the addColumnDetails calls below
            // and the 26 properties in createExpectedObjectSchemaInfo. Adding or removing a
            // property means changing all three places together.
            super(26);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApplicationStructure");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.subscriptionTypeColKey = addColumnDetails("subscriptionType", "subscriptionType", objectSchemaInfo);
            this.forgottenPwdActiveColKey = addColumnDetails("forgottenPwdActive", "forgottenPwdActive", objectSchemaInfo);
            this.blockAccountCreationColKey = addColumnDetails("blockAccountCreation", "blockAccountCreation", objectSchemaInfo);
            this.loginTypeColKey = addColumnDetails("loginType", "loginType", objectSchemaInfo);
            this.menuTypeColKey = addColumnDetails("menuType", "menuType", objectSchemaInfo);
            this.backButtonTypeColKey = addColumnDetails("backButtonType", "backButtonType", objectSchemaInfo);
            this.typeShapeColKey = addColumnDetails("typeShape", "typeShape", objectSchemaInfo);
            this.logoColKey = addColumnDetails("logo", "logo", objectSchemaInfo);
            this.splashscreenColKey = addColumnDetails("splashscreen", "splashscreen", objectSchemaInfo);
            this.fabColKey = addColumnDetails("fab", "fab", objectSchemaInfo);
            this.menuHeaderColKey = addColumnDetails("menuHeader", "menuHeader", objectSchemaInfo);
            this.navBarColKey = addColumnDetails("navBar", "navBar", objectSchemaInfo);
            this.tabBarColKey = addColumnDetails("tabBar", "tabBar", objectSchemaInfo);
            this.authGamoColKey = addColumnDetails("authGamo", "authGamo", objectSchemaInfo);
            this.activateAccountColKey = addColumnDetails("activateAccount", "activateAccount", objectSchemaInfo);
            this.authWSColKey = addColumnDetails("authWS", "authWS", objectSchemaInfo);
            this.authAzureColKey = addColumnDetails("authAzure", "authAzure", objectSchemaInfo);
            this.useBiometricColKey = addColumnDetails("useBiometric", "useBiometric", objectSchemaInfo);
            this.azureConfigColKey = addColumnDetails("azureConfig", "azureConfig", objectSchemaInfo);
            this.buttonShapeColKey = addColumnDetails("buttonShape", "buttonShape", objectSchemaInfo);
            this.buttonStyleColKey = addColumnDetails("buttonStyle", "buttonStyle", objectSchemaInfo);
            this.shadowColKey = addColumnDetails("shadow", "shadow", objectSchemaInfo);
            this.radiusColKey = addColumnDetails("radius", "radius", objectSchemaInfo);
            this.fontColKey = addColumnDetails("font", "font", objectSchemaInfo);
            this.updatePhotoActiveColKey = addColumnDetails("updatePhotoActive", "updatePhotoActive", objectSchemaInfo);
        }

        /**
         * Copy constructor reached from copy(boolean). The base class copies its own state first,
         * then copy(src, this) transfers the 26 keys, so the new instance addresses exactly the
         * same columns as src.
         */
        ApplicationStructureColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a fresh instance with the requested mutability and the same keys. copy(boolean)
         * and copy(ColumnInfo, ColumnInfo) together let the base class duplicate column info
         * without knowing this subclass's fields.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ApplicationStructureColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to this subclass, so the method only works when the caller
         * passes ApplicationStructureColumnInfo instances. Any new key field must be added here as
         * well, or copies would leave it at Java's default 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ApplicationStructureColumnInfo src = (ApplicationStructureColumnInfo) rawSrc;
            final ApplicationStructureColumnInfo dst = (ApplicationStructureColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.subscriptionTypeColKey = src.subscriptionTypeColKey;
            dst.forgottenPwdActiveColKey = src.forgottenPwdActiveColKey;
            dst.blockAccountCreationColKey = src.blockAccountCreationColKey;
            dst.loginTypeColKey = src.loginTypeColKey;
            dst.menuTypeColKey = src.menuTypeColKey;
            dst.backButtonTypeColKey = src.backButtonTypeColKey;
            dst.typeShapeColKey = src.typeShapeColKey;
            dst.logoColKey = src.logoColKey;
            dst.splashscreenColKey = src.splashscreenColKey;
            dst.fabColKey = src.fabColKey;
            dst.menuHeaderColKey = src.menuHeaderColKey;
            dst.navBarColKey = src.navBarColKey;
            dst.tabBarColKey = src.tabBarColKey;
            dst.authGamoColKey = src.authGamoColKey;
            dst.activateAccountColKey = src.activateAccountColKey;
            dst.authWSColKey = src.authWSColKey;
            dst.authAzureColKey = src.authAzureColKey;
            dst.useBiometricColKey = src.useBiometricColKey;
            dst.azureConfigColKey = src.azureConfigColKey;
            dst.buttonShapeColKey = src.buttonShapeColKey;
            dst.buttonStyleColKey = src.buttonStyleColKey;
            dst.shadowColKey = src.shadowColKey;
            dst.radiusColKey = src.radiusColKey;
            dst.fontColKey = src.fontColKey;
            dst.updatePhotoActiveColKey = src.updatePhotoActiveColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and afterwards only returned by getExpectedObjectSchemaInfo.
     * It describes the table layout this proxy expects, so it must list the same properties, types
     * and flags the getters and setters assume.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both fields stay null until realm$injectObjectContext runs. Every accessor dereferences them
     * without a check, so an accessor called on a proxy that was never injected fails with a
     * NullPointerException.
     */
    private ApplicationStructureColumnInfo columnInfo;
    private ProxyState<ApplicationStructure> proxyState;

    /**
     * setConstructionFinished closes the window during which setters treat writes as default
     * values. Calls made before this point take the under-construction branch of each setter.
     * Calls made afterward take the normal branch, which checks the realm and writes straight to
     * the row.
     */
    io_galnovio_domain_app_structure_ApplicationStructureRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies column info, realm, row, the default-value flag and the excluded field names from the
     * thread-local context into a new ProxyState. Callers set that context just before
     * constructing the proxy and clear it right after, so the values belong to this proxy alone.
     */
    @Override
    public void realm$injectObjectContext() {
        // Returns early when already injected. A second call therefore cannot rebind the proxy to
        // whatever row the context holds at that moment.
        if (this.proxyState != null) {
            return;
        }

        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ApplicationStructureColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ApplicationStructure>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid makes the realm confirm it can still be read from before the cell is touched.
     * The id column is declared required, so the read is a plain long with no null case.
     */
    @Override
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is fixed by the time the proxy exists: the row is created with its id by
     * createObjectInternal, by the builder in copy, or by createRowWithPrimaryKey. A write during
     * construction is therefore dropped, and any later call throws RealmException after the realm
     * check.
     */
    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        } else {
            // Primary key fields can only be set the first time.
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
        }
    }

    /**
     * subscriptionType is a nullable STRING column, so a cell holding null comes back as a Java
     * null rather than an empty string.
     */
    @Override
    public String realmGet$subscriptionType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.subscriptionTypeColKey);
    }

    /**
     * Setters share a two-phase pattern. Before construction ends, the value goes straight to the
     * table with a final true argument marking it as a default-value write, and it is dropped
     * entirely unless the context accepted default values. After construction, the realm is
     * checked and the cell is set or nulled through the row. The same shape repeats for every
     * scalar field below.
     */
    @Override
    public void realmSet$subscriptionType(String value) {
        if (proxyState.isUnderConstruction()) {
            // The flag is false in newProxyInstance and in the lookup branches of copyOrUpdate and
            // createOrUpdateUsingJsonObject. Writes made during construction there are discarded,
            // so they cannot overwrite the values already stored in the row.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The column is declared nullable, so a null argument clears the cell instead of being
            // rejected.
            if (value == null) {
                row.getTable().setNull(columnInfo.subscriptionTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.subscriptionTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        // From here on the proxy is fully built. The realm check runs before the write, and the
        // row itself performs the change.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.subscriptionTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.subscriptionTypeColKey, value);
    }

    /**
     * forgottenPwdActive is declared required, so the boolean column never holds null and is
     * returned directly.
     */
    @Override
    public boolean realmGet$forgottenPwdActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.forgottenPwdActiveColKey);
    }

    /**
     * A primitive boolean cannot be null, so unlike the string setters there is no null branch.
     * Otherwise it follows the same construction-time and normal paths.
     */
    @Override
    public void realmSet$forgottenPwdActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.forgottenPwdActiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.forgottenPwdActiveColKey, value);
    }

    /**
     * Plain required boolean read from the row, guarded by the realm check like every getter here.
     */
    @Override
    public boolean realmGet$blockAccountCreation() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.blockAccountCreationColKey);
    }

    /**
     * The same two-phase write as forgottenPwdActive, aimed at the blockAccountCreation column.
     */
    @Override
    public void realmSet$blockAccountCreation(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.blockAccountCreationColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.blockAccountCreationColKey, value);
    }

    /**
     * loginType is a nullable string; an empty cell is returned as null.
     */
    @Override
    public String realmGet$loginType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.loginTypeColKey);
    }

    /**
     * Same pattern as realmSet$subscriptionType. A null argument clears the nullable loginType
     * cell in both phases instead of storing a value.
     */
    @Override
    public void realmSet$loginType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.loginTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.loginTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.loginTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.loginTypeColKey, value);
    }

    /**
     * menuType is read as a nullable string through its column key.
     */
    @Override
    public String realmGet$menuType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.menuTypeColKey);
    }

    /**
     * Construction-time writes are dropped when defaults are not accepted; afterwards a null
     * argument clears the cell and any other value replaces it.
     */
    @Override
    public void realmSet$menuType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.menuTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.menuTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.menuTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.menuTypeColKey, value);
    }

    /**
     * Reads the nullable backButtonType string after the realm check.
     */
    @Override
    public String realmGet$backButtonType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.backButtonTypeColKey);
    }

    /**
     * Writes backButtonType through the same default-value gate and null handling as the other
     * string setters.
     */
    @Override
    public void realmSet$backButtonType(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.backButtonTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.backButtonTypeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.backButtonTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.backButtonTypeColKey, value);
    }

    /**
     * Reads the nullable typeShape string after the realm check.
     */
    @Override
    public String realmGet$typeShape() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeShapeColKey);
    }

    /**
     * Mirrors the other string setters, with typeShapeColKey as the target column.
     */
    @Override
    public void realmSet$typeShape(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.typeShapeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.typeShapeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeShapeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeShapeColKey, value);
    }

    /**
     * An empty link returns null. Otherwise the realm is asked for a SimpleSwContent proxy over
     * the linked row's key, with default values refused and no excluded fields, so reading the
     * link never writes to the linked row.
     */
    @Override
    public SimpleSwContent realmGet$logo() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.logoColKey)) {
            return null;
        }
        return (io.galnovio.domain.SimpleSwContent) proxyState.getRealm$realm().get(io.galnovio.domain.SimpleSwContent.class, proxyState.getRow$realm().getLink(columnInfo.logoColKey), false, Collections.<String>emptyList());
    }

    /**
     * The link setter adds two construction-time rules to the scalar pattern. It skips the write
     * when "logo" is listed in the excluded fields, and it copies an unmanaged value into the
     * realm before linking. After construction the value must already be a valid managed object,
     * because only its row key is stored.
     */
    @Override
    public void realmSet$logo(SimpleSwContent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject adds "logo" to the excluded list whenever the JSON
            // carries that key. The value set during construction is then ignored, and the JSON
            // value is applied afterward through this same setter.
            if (proxyState.getExcludeFields$realm().contains("logo")) {
                return;
            }
            // An unmanaged value has no row to link to, so it is stored first with
            // copyToRealmOrUpdate and replaced by the managed copy. The fab, menuHeader, navBar,
            // tabBar and azureConfig setters use copyToRealm for this step instead.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.logoColKey);
                return;
            }
            // checkValidObject runs before the value's proxy state is read. The cast on the next
            // line assumes a managed proxy of this realm.
            proxyState.checkValidObject(value);
            // Only the linked row's object key is stored. The final true marks it as a
            // default-value write, matching the scalar setters.
            row.getTable().setLink(columnInfo.logoColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After construction a null value detaches the link without touching the linked
        // SimpleSwContent row.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.logoColKey);
            return;
        }
        // Unlike the construction branch, no automatic copy is made here. An unmanaged value goes
        // straight to checkValidObject instead.
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.logoColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Same lookup as realmGet$logo, for the splashscreen link. It also targets SimpleSwContent, so
     * logo and splashscreen may point at the same row.
     */
    @Override
    public SimpleSwContent realmGet$splashscreen() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.splashscreenColKey)) {
            return null;
        }
        return (io.galnovio.domain.SimpleSwContent) proxyState.getRealm$realm().get(io.galnovio.domain.SimpleSwContent.class, proxyState.getRow$realm().getLink(columnInfo.splashscreenColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same rules as realmSet$logo: the excluded-field check uses "splashscreen", and an unmanaged
     * value is stored with copyToRealmOrUpdate first.
     */
    @Override
    public void realmSet$splashscreen(SimpleSwContent value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("splashscreen")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.splashscreenColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.splashscreenColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.splashscreenColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.splashscreenColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Resolves the fab link to a FabStructure proxy, or returns null when the link is empty.
     */
    @Override
    public FabStructure realmGet$fab() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fabColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.FabStructure) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.FabStructure.class, proxyState.getRow$realm().getLink(columnInfo.fabColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for fab. During construction it honours the "fab" exclusion and stores an
     * unmanaged value with copyToRealm before linking; afterwards it needs a managed value.
     */
    @Override
    public void realmSet$fab(FabStructure value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("fab")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm, not copyToRealmOrUpdate as in the logo, splashscreen and font
                // setters, is the call made for FabStructure here.
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.fabColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.fabColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fabColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.fabColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Resolves the menuHeader link to a MenuHeader proxy, or null when the link is empty.
     */
    @Override
    public MenuHeader realmGet$menuHeader() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.menuHeaderColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.MenuHeader) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.MenuHeader.class, proxyState.getRow$realm().getLink(columnInfo.menuHeaderColKey), false, Collections.<String>emptyList());
    }

    /**
     * Same shape as realmSet$fab for the menuHeader link. An unmanaged value goes through
     * copyToRealm during construction, and a null value nullifies the link in both phases.
     */
    @Override
    public void realmSet$menuHeader(MenuHeader value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("menuHeader")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.menuHeaderColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.menuHeaderColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.menuHeaderColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.menuHeaderColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Resolves the navBar link; an empty link gives null.
     */
    @Override
    public NavBar realmGet$navBar() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.navBarColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.NavBar) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.NavBar.class, proxyState.getRow$realm().getLink(columnInfo.navBarColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for navBar. It follows the same gating as fab and menuHeader, with "navBar" as
     * the excluded-field name it checks.
     */
    @Override
    public void realmSet$navBar(NavBar value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("navBar")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.navBarColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.navBarColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.navBarColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.navBarColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Resolves the tabBar link; an empty link gives null.
     */
    @Override
    public TabBar realmGet$tabBar() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.tabBarColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.TabBar) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.TabBar.class, proxyState.getRow$realm().getLink(columnInfo.tabBarColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for tabBar, with the same default, exclusion and copy rules as the other
     * copyToRealm links.
     */
    @Override
    public void realmSet$tabBar(TabBar value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("tabBar")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.tabBarColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.tabBarColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.tabBarColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.tabBarColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * authGamo is a required boolean column, returned directly after the realm check.
     */
    @Override
    public boolean realmGet$authGamo() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.authGamoColKey);
    }

    /**
     * Two-phase boolean write for authGamo, identical in structure to forgottenPwdActive.
     */
    @Override
    public void realmSet$authGamo(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.authGamoColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.authGamoColKey, value);
    }

    /**
     * Reads the required activateAccount boolean.
     */
    @Override
    public boolean realmGet$activateAccount() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.activateAccountColKey);
    }

    /**
     * Two-phase boolean write for activateAccount.
     */
    @Override
    public void realmSet$activateAccount(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.activateAccountColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.activateAccountColKey, value);
    }

    /**
     * Reads the required authWS boolean.
     */
    @Override
    public boolean realmGet$authWS() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.authWSColKey);
    }

    /**
     * Two-phase boolean write for authWS. The construction branch ignores the value unless
     * defaults are accepted.
     */
    @Override
    public void realmSet$authWS(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.authWSColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.authWSColKey, value);
    }

    /**
     * Reads the required authAzure boolean.
     */
    @Override
    public boolean realmGet$authAzure() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.authAzureColKey);
    }

    /**
     * Two-phase boolean write for authAzure.
     */
    @Override
    public void realmSet$authAzure(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.authAzureColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.authAzureColKey, value);
    }

    /**
     * Reads the required useBiometric boolean.
     */
    @Override
    public boolean realmGet$useBiometric() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.useBiometricColKey);
    }

    /**
     * Two-phase boolean write for useBiometric.
     */
    @Override
    public void realmSet$useBiometric(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.useBiometricColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.useBiometricColKey, value);
    }

    /**
     * Resolves the azureConfig link to an AzureConfig proxy, or returns null when the link is
     * empty.
     */
    @Override
    public AzureConfig realmGet$azureConfig() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.azureConfigColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.AzureConfig) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.AzureConfig.class, proxyState.getRow$realm().getLink(columnInfo.azureConfigColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for azureConfig. It follows the copyToRealm variant of the pattern, with
     * "azureConfig" as the exclusion name.
     */
    @Override
    public void realmSet$azureConfig(AzureConfig value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("azureConfig")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealm(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.azureConfigColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.azureConfigColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.azureConfigColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.azureConfigColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the nullable buttonShape string.
     */
    @Override
    public String realmGet$buttonShape() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buttonShapeColKey);
    }

    /**
     * String write for buttonShape. Null clears the cell in both phases.
     */
    @Override
    public void realmSet$buttonShape(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buttonShapeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.buttonShapeColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buttonShapeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buttonShapeColKey, value);
    }

    /**
     * Reads the nullable buttonStyle string.
     */
    @Override
    public String realmGet$buttonStyle() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.buttonStyleColKey);
    }

    /**
     * String write for buttonStyle, following the same rules as buttonShape.
     */
    @Override
    public void realmSet$buttonStyle(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.buttonStyleColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.buttonStyleColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.buttonStyleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.buttonStyleColKey, value);
    }

    /**
     * Reads the required shadow boolean.
     */
    @Override
    public boolean realmGet$shadow() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.shadowColKey);
    }

    /**
     * Two-phase boolean write for shadow.
     */
    @Override
    public void realmSet$shadow(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.shadowColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.shadowColKey, value);
    }

    /**
     * The column is a 64-bit INTEGER and the getter narrows it to int. The narrowing keeps the low
     * 32 bits, so a value written through the int setter, such as 12, comes back unchanged as 12.
     */
    @Override
    public int realmGet$radius() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.radiusColKey);
    }

    /**
     * The int argument widens to long for the INTEGER column. Any int, including negative values
     * such as -3, is stored exactly.
     */
    @Override
    public void realmSet$radius(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.radiusColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.radiusColKey, value);
    }

    /**
     * Resolves the font link to a Font proxy, or returns null when the link is empty.
     */
    @Override
    public Font realmGet$font() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.fontColKey)) {
            return null;
        }
        return (io.galnovio.domain.app.structure.Font) proxyState.getRealm$realm().get(io.galnovio.domain.app.structure.Font.class, proxyState.getRow$realm().getLink(columnInfo.fontColKey), false, Collections.<String>emptyList());
    }

    /**
     * Link setter for font. Like logo and splashscreen, it stores an unmanaged value with
     * copyToRealmOrUpdate during construction and checks the "font" exclusion first.
     */
    @Override
    public void realmSet$font(Font value) {
        Realm realm = (Realm) proxyState.getRealm$realm();
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("font")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.fontColKey);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.fontColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.fontColKey);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.fontColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
    }

    /**
     * Reads the required updatePhotoActive boolean.
     */
    @Override
    public boolean realmGet$updatePhotoActive() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.updatePhotoActiveColKey);
    }

    /**
     * Two-phase boolean write for updatePhotoActive, the last column in the schema order.
     */
    @Override
    public void realmSet$updatePhotoActive(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.updatePhotoActiveColKey, row.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.updatePhotoActiveColKey, value);
    }

    /**
     * Describes the table this proxy expects: the class name, 26 persisted properties, and none
     * computed. On addPersistedProperty the three trailing flags are primary key, indexed and
     * required, so id is (true, false, true), strings are (false, false, false) and may be null,
     * and booleans and radius are required. Link properties name the target class and carry no
     * required flag.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "ApplicationStructure", false, 26, 0);
        // id is the only property marked as primary key. It is the column that findFirstLong,
        // nativeFindFirstInt and createRowWithPrimaryKey search or fill below.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty(NO_ALIAS, "subscriptionType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "forgottenPwdActive", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "blockAccountCreation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "loginType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "menuType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "backButtonType", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "typeShape", RealmFieldType.STRING, false, false, false);
        // logo and splashscreen both link to "SimpleSwContent". A single-object link can be empty,
        // which is why every link getter checks isNullLink first.
        builder.addPersistedLinkProperty(NO_ALIAS, "logo", RealmFieldType.OBJECT, "SimpleSwContent");
        builder.addPersistedLinkProperty(NO_ALIAS, "splashscreen", RealmFieldType.OBJECT, "SimpleSwContent");
        builder.addPersistedLinkProperty(NO_ALIAS, "fab", RealmFieldType.OBJECT, "FabStructure");
        builder.addPersistedLinkProperty(NO_ALIAS, "menuHeader", RealmFieldType.OBJECT, "MenuHeader");
        builder.addPersistedLinkProperty(NO_ALIAS, "navBar", RealmFieldType.OBJECT, "NavBar");
        builder.addPersistedLinkProperty(NO_ALIAS, "tabBar", RealmFieldType.OBJECT, "TabBar");
        builder.addPersistedProperty(NO_ALIAS, "authGamo", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "activateAccount", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "authWS", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "authAzure", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "useBiometric", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "azureConfig", RealmFieldType.OBJECT, "AzureConfig");
        builder.addPersistedProperty(NO_ALIAS, "buttonShape", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "buttonStyle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "shadow", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "radius", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedLinkProperty(NO_ALIAS, "font", RealmFieldType.OBJECT, "Font");
        builder.addPersistedProperty(NO_ALIAS, "updatePhotoActive", RealmFieldType.BOOLEAN, false, false, true);
        return builder.build();
    }

    /**
     * Gives callers the schema built at class load, so they do not rebuild it.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds fresh column info from a live schema. Column keys depend on the actual table, so they
     * are read from the schema instead of being fixed in code.
     */
    public static ApplicationStructureColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ApplicationStructureColumnInfo(schemaInfo);
    }

    /**
     * The plain class name used as the table's name throughout this file.
     */
    public static String getSimpleClassName() {
        return "ApplicationStructure";
    }

    /**
     * Exposes the same class name as a compile-time constant.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ApplicationStructure";
    }

    /**
     * Builds or refreshes a row from a JSONObject. With update set, an existing row with the JSON
     * id is bound to a proxy; otherwise a new row is created with that id. Each key present in the
     * JSON is then applied through the setters, so absent keys leave the row untouched and
     * explicit nulls clear nullable fields. Nested objects go to their own proxy's method with the
     * same update flag. A null for a required field throws IllegalArgumentException after earlier
     * fields have already been written.
     */
    @SuppressWarnings("cast")
    public static ApplicationStructure createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Initial capacity 8 matches the eight link fields that can be added to the list below.
        final List<String> excludeFields = new ArrayList<String>(8);
        ApplicationStructure obj = null;
        if (update) {
            Table table = realm.getTable(ApplicationStructure.class);
            ApplicationStructureColumnInfo columnInfo = (ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class);
            long pkColumnKey = columnInfo.idColKey;
            // org.json isNull is true both for an explicit null and for a missing key. Either way
            // no lookup happens and colKey stays NO_MATCH, so such input falls through to the
            // creation branch.
            long colKey = Table.NO_MATCH;
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            // A matching row was found. The proxy is bound to it instead of creating a new one.
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The fourth argument, false, refuses default values. Anything set during the
                    // proxy's construction is dropped, so it cannot overwrite fields of the stored
                    // row before the JSON values are applied.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(ApplicationStructure.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_domain_app_structure_ApplicationStructureRealmProxy();
                } finally {
                    // Clearing in finally keeps this row from leaking into the next proxy built on
                    // the same thread, even if construction throws.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row had the JSON id. The row must be created here.
        if (obj == null) {
            // Each link key present in the JSON is excluded from construction-time writes. Its
            // value is applied once, from the JSON, further down.
            if (json.has("logo")) {
                excludeFields.add("logo");
            }
            if (json.has("splashscreen")) {
                excludeFields.add("splashscreen");
            }
            if (json.has("fab")) {
                excludeFields.add("fab");
            }
            if (json.has("menuHeader")) {
                excludeFields.add("menuHeader");
            }
            if (json.has("navBar")) {
                excludeFields.add("navBar");
            }
            if (json.has("tabBar")) {
                excludeFields.add("tabBar");
            }
            if (json.has("azureConfig")) {
                excludeFields.add("azureConfig");
            }
            if (json.has("font")) {
                excludeFields.add("font");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null for id is passed as a null primary key. How a null key
                    // is handled is decided inside createObjectInternal.
                    obj = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy) realm.createObjectInternal(ApplicationStructure.class, null, true, excludeFields);
                } else {
                    // The third argument, true, accepts default values, so values set during
                    // construction are stored except for the excluded links. For example, JSON
                    // {"id":7} creates row 7 carrying those values and nothing else.
                    obj = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy) realm.createObjectInternal(ApplicationStructure.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // Worked trace: JSON without an "id" key reaches here whether or not update was
                // requested, because the lookup above was skipped. The method throws before any
                // row is created.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        // obj is a proxy on every path that reaches this line. The interface cast lets one
        // sequence of setter calls serve both the found and the newly created row.
        final io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) obj;
        // Only keys present in the JSON are written. A missing key keeps the stored value, which
        // is what gives update its partial-merge behaviour.
        if (json.has("subscriptionType")) {
            if (json.isNull("subscriptionType")) {
                objProxy.realmSet$subscriptionType(null);
            } else {
                objProxy.realmSet$subscriptionType((String) json.getString("subscriptionType"));
            }
        }
        // Required booleans reject an explicit null with IllegalArgumentException. Fields set on
        // earlier lines have already been written to the row by then.
        if (json.has("forgottenPwdActive")) {
            if (json.isNull("forgottenPwdActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'forgottenPwdActive' to null.");
            } else {
                objProxy.realmSet$forgottenPwdActive((boolean) json.getBoolean("forgottenPwdActive"));
            }
        }
        if (json.has("blockAccountCreation")) {
            if (json.isNull("blockAccountCreation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'blockAccountCreation' to null.");
            } else {
                objProxy.realmSet$blockAccountCreation((boolean) json.getBoolean("blockAccountCreation"));
            }
        }
        if (json.has("loginType")) {
            if (json.isNull("loginType")) {
                objProxy.realmSet$loginType(null);
            } else {
                objProxy.realmSet$loginType((String) json.getString("loginType"));
            }
        }
        if (json.has("menuType")) {
            if (json.isNull("menuType")) {
                objProxy.realmSet$menuType(null);
            } else {
                objProxy.realmSet$menuType((String) json.getString("menuType"));
            }
        }
        if (json.has("backButtonType")) {
            if (json.isNull("backButtonType")) {
                objProxy.realmSet$backButtonType(null);
            } else {
                objProxy.realmSet$backButtonType((String) json.getString("backButtonType"));
            }
        }
        if (json.has("typeShape")) {
            if (json.isNull("typeShape")) {
                objProxy.realmSet$typeShape(null);
            } else {
                objProxy.realmSet$typeShape((String) json.getString("typeShape"));
            }
        }
        // A nested logo object is created or updated first by the SimpleSwContent proxy, with the
        // same update flag. The link is set to the managed result afterward.
        if (json.has("logo")) {
            if (json.isNull("logo")) {
                objProxy.realmSet$logo(null);
            } else {
                SimpleSwContent logoObj = io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("logo"), update);
                objProxy.realmSet$logo(logoObj);
            }
        }
        // The splashscreen is handled like logo. Each of the two keys yields its own nested
        // create-or-update call.
        if (json.has("splashscreen")) {
            if (json.isNull("splashscreen")) {
                objProxy.realmSet$splashscreen(null);
            } else {
                SimpleSwContent splashscreenObj = io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("splashscreen"), update);
                objProxy.realmSet$splashscreen(splashscreenObj);
            }
        }
        // fab, menuHeader, navBar and tabBar follow the same nested pattern, each delegating to
        // the proxy of its own type.
        if (json.has("fab")) {
            if (json.isNull("fab")) {
                objProxy.realmSet$fab(null);
            } else {
                FabStructure fabObj = io_galnovio_domain_app_structure_FabStructureRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("fab"), update);
                objProxy.realmSet$fab(fabObj);
            }
        }
        if (json.has("menuHeader")) {
            if (json.isNull("menuHeader")) {
                objProxy.realmSet$menuHeader(null);
            } else {
                MenuHeader menuHeaderObj = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("menuHeader"), update);
                objProxy.realmSet$menuHeader(menuHeaderObj);
            }
        }
        if (json.has("navBar")) {
            if (json.isNull("navBar")) {
                objProxy.realmSet$navBar(null);
            } else {
                NavBar navBarObj = io_galnovio_domain_app_structure_NavBarRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("navBar"), update);
                objProxy.realmSet$navBar(navBarObj);
            }
        }
        if (json.has("tabBar")) {
            if (json.isNull("tabBar")) {
                objProxy.realmSet$tabBar(null);
            } else {
                TabBar tabBarObj = io_galnovio_domain_app_structure_TabBarRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("tabBar"), update);
                objProxy.realmSet$tabBar(tabBarObj);
            }
        }
        // authGamo, activateAccount, authWS, authAzure and useBiometric are required booleans.
        // Each accepts only a non-null JSON value.
        if (json.has("authGamo")) {
            if (json.isNull("authGamo")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authGamo' to null.");
            } else {
                objProxy.realmSet$authGamo((boolean) json.getBoolean("authGamo"));
            }
        }
        if (json.has("activateAccount")) {
            if (json.isNull("activateAccount")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'activateAccount' to null.");
            } else {
                objProxy.realmSet$activateAccount((boolean) json.getBoolean("activateAccount"));
            }
        }
        if (json.has("authWS")) {
            if (json.isNull("authWS")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authWS' to null.");
            } else {
                objProxy.realmSet$authWS((boolean) json.getBoolean("authWS"));
            }
        }
        if (json.has("authAzure")) {
            if (json.isNull("authAzure")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'authAzure' to null.");
            } else {
                objProxy.realmSet$authAzure((boolean) json.getBoolean("authAzure"));
            }
        }
        if (json.has("useBiometric")) {
            if (json.isNull("useBiometric")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useBiometric' to null.");
            } else {
                objProxy.realmSet$useBiometric((boolean) json.getBoolean("useBiometric"));
            }
        }
        // azureConfig is built by the AzureConfig proxy with the same update flag. A JSON null
        // clears the link.
        if (json.has("azureConfig")) {
            if (json.isNull("azureConfig")) {
                objProxy.realmSet$azureConfig(null);
            } else {
                AzureConfig azureConfigObj = io_galnovio_domain_app_structure_AzureConfigRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("azureConfig"), update);
                objProxy.realmSet$azureConfig(azureConfigObj);
            }
        }
        if (json.has("buttonShape")) {
            if (json.isNull("buttonShape")) {
                objProxy.realmSet$buttonShape(null);
            } else {
                objProxy.realmSet$buttonShape((String) json.getString("buttonShape"));
            }
        }
        if (json.has("buttonStyle")) {
            if (json.isNull("buttonStyle")) {
                objProxy.realmSet$buttonStyle(null);
            } else {
                objProxy.realmSet$buttonStyle((String) json.getString("buttonStyle"));
            }
        }
        if (json.has("shadow")) {
            if (json.isNull("shadow")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'shadow' to null.");
            } else {
                objProxy.realmSet$shadow((boolean) json.getBoolean("shadow"));
            }
        }
        // radius is required. json.getInt converts other numeric forms, so a JSON value of 4.9 is
        // stored as 4.
        if (json.has("radius")) {
            if (json.isNull("radius")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'radius' to null.");
            } else {
                objProxy.realmSet$radius((int) json.getInt("radius"));
            }
        }
        // font follows the same nested pattern through the Font proxy.
        if (json.has("font")) {
            if (json.isNull("font")) {
                objProxy.realmSet$font(null);
            } else {
                Font fontObj = io_galnovio_domain_app_structure_FontRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("font"), update);
                objProxy.realmSet$font(fontObj);
            }
        }
        if (json.has("updatePhotoActive")) {
            if (json.isNull("updatePhotoActive")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'updatePhotoActive' to null.");
            } else {
                objProxy.realmSet$updatePhotoActive((boolean) json.getBoolean("updatePhotoActive"));
            }
        }
        // Returns the managed proxy. With update true and a matching id, it is the existing row,
        // now carrying the merged fields.
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a new unmanaged ApplicationStructure, then stores
     * it with copyToRealmOrUpdate. Keys may arrive in any order and unknown keys are skipped.
     * Nested objects are parsed by their own proxies as they are met, which consumes each nested
     * object from the same reader. Because the final step is copyToRealmOrUpdate, a row that
     * already has the parsed id is overwritten with every field of the parsed object, not just the
     * keys present.
     */
    @SuppressWarnings("cast")
    public static ApplicationStructure createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        // Setters on this object only change the Java object. Nothing reaches the database until
        // the copy at the end.
        ApplicationStructure obj = new ApplicationStructure();
        final io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // A null id is consumed from the stream and then rejected, since the primary key
                // is required.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // The flag is set only after a non-null id was read, because a null id throws
                // first.
                jsonHasPrimaryKey = true;
            } else if (name.equals("subscriptionType")) {
                // Strings are peeked first. A null token is skipped and the field set to null;
                // anything else is read as a string.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$subscriptionType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$subscriptionType(null);
                }
            } else if (name.equals("forgottenPwdActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'forgottenPwdActive' to null.");
                } else {
                    objProxy.realmSet$forgottenPwdActive((boolean) reader.nextBoolean());
                }
            } else if (name.equals("blockAccountCreation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'blockAccountCreation' to null.");
                } else {
                    objProxy.realmSet$blockAccountCreation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("loginType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$loginType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$loginType(null);
                }
            } else if (name.equals("menuType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$menuType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$menuType(null);
                }
            } else if (name.equals("backButtonType")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$backButtonType((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$backButtonType(null);
                }
            } else if (name.equals("typeShape")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$typeShape((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$typeShape(null);
                }
            } else if (name.equals("logo")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$logo(null);
                } else {
                    // The nested proxy reads the whole nested object from the reader before this
                    // loop asks for the next name, keeping the reader in step.
                    SimpleSwContent logoObj = io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$logo(logoObj);
                }
            } else if (name.equals("splashscreen")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$splashscreen(null);
                } else {
                    SimpleSwContent splashscreenObj = io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$splashscreen(splashscreenObj);
                }
            } else if (name.equals("fab")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$fab(null);
                } else {
                    FabStructure fabObj = io_galnovio_domain_app_structure_FabStructureRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$fab(fabObj);
                }
            } else if (name.equals("menuHeader")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$menuHeader(null);
                } else {
                    MenuHeader menuHeaderObj = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$menuHeader(menuHeaderObj);
                }
            } else if (name.equals("navBar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$navBar(null);
                } else {
                    NavBar navBarObj = io_galnovio_domain_app_structure_NavBarRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$navBar(navBarObj);
                }
            } else if (name.equals("tabBar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$tabBar(null);
                } else {
                    TabBar tabBarObj = io_galnovio_domain_app_structure_TabBarRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$tabBar(tabBarObj);
                }
            } else if (name.equals("authGamo")) {
                // Required booleans follow the same consume-then-throw rule as id when they meet a
                // null token.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authGamo' to null.");
                } else {
                    objProxy.realmSet$authGamo((boolean) reader.nextBoolean());
                }
            } else if (name.equals("activateAccount")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'activateAccount' to null.");
                } else {
                    objProxy.realmSet$activateAccount((boolean) reader.nextBoolean());
                }
            } else if (name.equals("authWS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authWS' to null.");
                } else {
                    objProxy.realmSet$authWS((boolean) reader.nextBoolean());
                }
            } else if (name.equals("authAzure")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'authAzure' to null.");
                } else {
                    objProxy.realmSet$authAzure((boolean) reader.nextBoolean());
                }
            } else if (name.equals("useBiometric")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useBiometric' to null.");
                } else {
                    objProxy.realmSet$useBiometric((boolean) reader.nextBoolean());
                }
            } else if (name.equals("azureConfig")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$azureConfig(null);
                } else {
                    AzureConfig azureConfigObj = io_galnovio_domain_app_structure_AzureConfigRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$azureConfig(azureConfigObj);
                }
            } else if (name.equals("buttonShape")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buttonShape((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buttonShape(null);
                }
            } else if (name.equals("buttonStyle")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$buttonStyle((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$buttonStyle(null);
                }
            } else if (name.equals("shadow")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'shadow' to null.");
                } else {
                    objProxy.realmSet$shadow((boolean) reader.nextBoolean());
                }
            } else if (name.equals("radius")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'radius' to null.");
                } else {
                    // nextInt throws NumberFormatException for a number that cannot be represented
                    // exactly as an int. A stream value of 4.5 for radius therefore fails rather
                    // than rounding.
                    objProxy.realmSet$radius((int) reader.nextInt());
                }
            } else if (name.equals("font")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$font(null);
                } else {
                    Font fontObj = io_galnovio_domain_app_structure_FontRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$font(fontObj);
                }
            } else if (name.equals("updatePhotoActive")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'updatePhotoActive' to null.");
                } else {
                    objProxy.realmSet$updatePhotoActive((boolean) reader.nextBoolean());
                }
            } else {
                // Unrecognised keys are skipped whole, so extra data in the stream does not stop
                // parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // An object read to the end without an "id" key is rejected here, after all other fields
        // have been parsed.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Worked trace: a stream object {"id":3,"radius":8} parsed while row 3 exists replaces row
        // 3. Fields missing from the stream take whatever values the new ApplicationStructure
        // object held.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy with default values refused and nothing excluded.
     * Construction then cannot alter the row, which copy relies on after creating it with the
     * builder.
     */
    static io_galnovio_domain_app_structure_ApplicationStructureRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context is per thread. Setting it here and clearing it right after construction
        // keeps it scoped to this single proxy.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ApplicationStructure.class), false, Collections.<String> emptyList());
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxy obj = new io_galnovio_domain_app_structure_ApplicationStructureRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed ApplicationStructure for object. A live proxy from the same realm file is
     * returned as it is, and one from another thread is rejected. With update set and a row
     * already holding the id, that row is bound and overwritten through update; otherwise copy
     * creates a new row. The cache maps each source object to its managed result, so a graph that
     * reaches the same object twice yields one row.
     */
    public static ApplicationStructure copyOrUpdate(Realm realm, ApplicationStructureColumnInfo columnInfo, ApplicationStructure object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this block and are always copied, even when they come from the same
        // file.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A proxy from another thread's realm instance cannot be read here, so the call
                // fails before any write.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // The same file means the object is already stored in this realm, so no copy is
                // made. A proxy from a different file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already handled earlier in this copy returns its managed result. This stops
        // recursion when objects link back to each other.
        RealmObjectProxy cachedProxy = cache.get(object);
        if (cachedProxy != null) {
            return (ApplicationStructure) cachedProxy;
        }

        ApplicationStructure realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ApplicationStructure.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
            if (colKey == Table.NO_MATCH) {
                // No row has this id, so update has nothing to overwrite. The flag drops to false
                // and copy creates the row.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_domain_app_structure_ApplicationStructureRealmProxy();
                    // The target is cached before update runs, so a link that leads back to this
                    // object resolves to the row being updated.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is true only when update was requested and a row with the id exists.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an object not yet stored. Scalar fields, the id included, go into one
     * builder call. A proxy is then bound to the new row and cached before links are resolved, so
     * a cycle back to this object finds the row. Each link is then null, a cached managed object,
     * or the result of the linked type's copyOrUpdate with the same update flag.
     */
    public static ApplicationStructure copy(Realm realm, ApplicationStructureColumnInfo columnInfo, ApplicationStructure newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ApplicationStructure) cachedRealmObject;
        }

        io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) newObject;

        Table table = realm.getTable(ApplicationStructure.class);
        // The import flags from the caller are passed to the builder, which applies them when the
        // row is written.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.subscriptionTypeColKey, realmObjectSource.realmGet$subscriptionType());
        builder.addBoolean(columnInfo.forgottenPwdActiveColKey, realmObjectSource.realmGet$forgottenPwdActive());
        builder.addBoolean(columnInfo.blockAccountCreationColKey, realmObjectSource.realmGet$blockAccountCreation());
        builder.addString(columnInfo.loginTypeColKey, realmObjectSource.realmGet$loginType());
        builder.addString(columnInfo.menuTypeColKey, realmObjectSource.realmGet$menuType());
        builder.addString(columnInfo.backButtonTypeColKey, realmObjectSource.realmGet$backButtonType());
        builder.addString(columnInfo.typeShapeColKey, realmObjectSource.realmGet$typeShape());
        builder.addBoolean(columnInfo.authGamoColKey, realmObjectSource.realmGet$authGamo());
        builder.addBoolean(columnInfo.activateAccountColKey, realmObjectSource.realmGet$activateAccount());
        builder.addBoolean(columnInfo.authWSColKey, realmObjectSource.realmGet$authWS());
        builder.addBoolean(columnInfo.authAzureColKey, realmObjectSource.realmGet$authAzure());
        builder.addBoolean(columnInfo.useBiometricColKey, realmObjectSource.realmGet$useBiometric());
        builder.addString(columnInfo.buttonShapeColKey, realmObjectSource.realmGet$buttonShape());
        builder.addString(columnInfo.buttonStyleColKey, realmObjectSource.realmGet$buttonStyle());
        builder.addBoolean(columnInfo.shadowColKey, realmObjectSource.realmGet$shadow());
        builder.addInteger(columnInfo.radiusColKey, realmObjectSource.realmGet$radius());
        builder.addBoolean(columnInfo.updatePhotoActiveColKey, realmObjectSource.realmGet$updatePhotoActive());

        // The row is created with all scalar values at once. Links are still empty at this point.
        UncheckedRow row = builder.createNewObject();
        // newProxyInstance refuses default values, so building the proxy does not overwrite the
        // values the builder just stored.
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching before the link steps lets a linked object that points back here reuse this row
        // instead of starting a second copy.
        cache.put(newObject, realmObjectCopy);

        SimpleSwContent logoObj = realmObjectSource.realmGet$logo();
        // A null source link leaves the new row's link empty through the proxy's setter.
        if (logoObj == null) {
            realmObjectCopy.realmSet$logo(null);
        } else {
            // The cache holds managed results keyed by source object, so two fields holding the
            // same SimpleSwContent share one row.
            SimpleSwContent cachelogo = (SimpleSwContent) cache.get(logoObj);
            if (cachelogo != null) {
                realmObjectCopy.realmSet$logo(cachelogo);
            } else {
                io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo logoColumnInfo = (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(SimpleSwContent.class);
                // Recursion with the same update flag and cache. The linked object may be created
                // or, if requested and found, updated.
                SimpleSwContent logoCopy = io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, logoColumnInfo, logoObj, update, cache, flags);
                realmObjectCopy.realmSet$logo(logoCopy);
            }
        }

        // splashscreen follows the logo steps. It also consults the cache, so logo and
        // splashscreen holding one object link to one row.
        SimpleSwContent splashscreenObj = realmObjectSource.realmGet$splashscreen();
        if (splashscreenObj == null) {
            realmObjectCopy.realmSet$splashscreen(null);
        } else {
            SimpleSwContent cachesplashscreen = (SimpleSwContent) cache.get(splashscreenObj);
            if (cachesplashscreen != null) {
                realmObjectCopy.realmSet$splashscreen(cachesplashscreen);
            } else {
                io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo splashscreenColumnInfo = (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(SimpleSwContent.class);
                SimpleSwContent splashscreenCopy = io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, splashscreenColumnInfo, splashscreenObj, update, cache, flags);
                realmObjectCopy.realmSet$splashscreen(splashscreenCopy);
            }
        }

        // The remaining links (fab, menuHeader, navBar, tabBar, azureConfig, font) repeat these
        // steps with their own proxy classes.
        FabStructure fabObj = realmObjectSource.realmGet$fab();
        if (fabObj == null) {
            realmObjectCopy.realmSet$fab(null);
        } else {
            FabStructure cachefab = (FabStructure) cache.get(fabObj);
            if (cachefab != null) {
                realmObjectCopy.realmSet$fab(cachefab);
            } else {
                io_galnovio_domain_app_structure_FabStructureRealmProxy.FabStructureColumnInfo fabColumnInfo = (io_galnovio_domain_app_structure_FabStructureRealmProxy.FabStructureColumnInfo) realm.getSchema().getColumnInfo(FabStructure.class);
                FabStructure fabCopy = io_galnovio_domain_app_structure_FabStructureRealmProxy.copyOrUpdate(realm, fabColumnInfo, fabObj, update, cache, flags);
                realmObjectCopy.realmSet$fab(fabCopy);
            }
        }

        MenuHeader menuHeaderObj = realmObjectSource.realmGet$menuHeader();
        if (menuHeaderObj == null) {
            realmObjectCopy.realmSet$menuHeader(null);
        } else {
            MenuHeader cachemenuHeader = (MenuHeader) cache.get(menuHeaderObj);
            if (cachemenuHeader != null) {
                realmObjectCopy.realmSet$menuHeader(cachemenuHeader);
            } else {
                io_galnovio_domain_app_structure_MenuHeaderRealmProxy.MenuHeaderColumnInfo menuHeaderColumnInfo = (io_galnovio_domain_app_structure_MenuHeaderRealmProxy.MenuHeaderColumnInfo) realm.getSchema().getColumnInfo(MenuHeader.class);
                MenuHeader menuHeaderCopy = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.copyOrUpdate(realm, menuHeaderColumnInfo, menuHeaderObj, update, cache, flags);
                realmObjectCopy.realmSet$menuHeader(menuHeaderCopy);
            }
        }

        NavBar navBarObj = realmObjectSource.realmGet$navBar();
        if (navBarObj == null) {
            realmObjectCopy.realmSet$navBar(null);
        } else {
            NavBar cachenavBar = (NavBar) cache.get(navBarObj);
            if (cachenavBar != null) {
                realmObjectCopy.realmSet$navBar(cachenavBar);
            } else {
                io_galnovio_domain_app_structure_NavBarRealmProxy.NavBarColumnInfo navBarColumnInfo = (io_galnovio_domain_app_structure_NavBarRealmProxy.NavBarColumnInfo) realm.getSchema().getColumnInfo(NavBar.class);
                NavBar navBarCopy = io_galnovio_domain_app_structure_NavBarRealmProxy.copyOrUpdate(realm, navBarColumnInfo, navBarObj, update, cache, flags);
                realmObjectCopy.realmSet$navBar(navBarCopy);
            }
        }

        TabBar tabBarObj = realmObjectSource.realmGet$tabBar();
        if (tabBarObj == null) {
            realmObjectCopy.realmSet$tabBar(null);
        } else {
            TabBar cachetabBar = (TabBar) cache.get(tabBarObj);
            if (cachetabBar != null) {
                realmObjectCopy.realmSet$tabBar(cachetabBar);
            } else {
                io_galnovio_domain_app_structure_TabBarRealmProxy.TabBarColumnInfo tabBarColumnInfo = (io_galnovio_domain_app_structure_TabBarRealmProxy.TabBarColumnInfo) realm.getSchema().getColumnInfo(TabBar.class);
                TabBar tabBarCopy = io_galnovio_domain_app_structure_TabBarRealmProxy.copyOrUpdate(realm, tabBarColumnInfo, tabBarObj, update, cache, flags);
                realmObjectCopy.realmSet$tabBar(tabBarCopy);
            }
        }

        AzureConfig azureConfigObj = realmObjectSource.realmGet$azureConfig();
        if (azureConfigObj == null) {
            realmObjectCopy.realmSet$azureConfig(null);
        } else {
            AzureConfig cacheazureConfig = (AzureConfig) cache.get(azureConfigObj);
            if (cacheazureConfig != null) {
                realmObjectCopy.realmSet$azureConfig(cacheazureConfig);
            } else {
                io_galnovio_domain_app_structure_AzureConfigRealmProxy.AzureConfigColumnInfo azureConfigColumnInfo = (io_galnovio_domain_app_structure_AzureConfigRealmProxy.AzureConfigColumnInfo) realm.getSchema().getColumnInfo(AzureConfig.class);
                AzureConfig azureConfigCopy = io_galnovio_domain_app_structure_AzureConfigRealmProxy.copyOrUpdate(realm, azureConfigColumnInfo, azureConfigObj, update, cache, flags);
                realmObjectCopy.realmSet$azureConfig(azureConfigCopy);
            }
        }

        Font fontObj = realmObjectSource.realmGet$font();
        if (fontObj == null) {
            realmObjectCopy.realmSet$font(null);
        } else {
            Font cachefont = (Font) cache.get(fontObj);
            if (cachefont != null) {
                realmObjectCopy.realmSet$font(cachefont);
            } else {
                io_galnovio_domain_app_structure_FontRealmProxy.FontColumnInfo fontColumnInfo = (io_galnovio_domain_app_structure_FontRealmProxy.FontColumnInfo) realm.getSchema().getColumnInfo(Font.class);
                Font fontCopy = io_galnovio_domain_app_structure_FontRealmProxy.copyOrUpdate(realm, fontColumnInfo, fontObj, update, cache, flags);
                realmObjectCopy.realmSet$font(fontCopy);
            }
        }
        // Returns the new proxy with scalars and links set.
        return realmObjectCopy;
    }

    /**
     * Writes object straight into native table cells and returns the row key. It never overwrites:
     * a row that already has the id triggers a duplicate-key exception. Null strings are skipped
     * rather than written, and null links are left unset. The cache maps each object to its row
     * key, so shared or cyclic links are inserted once. Setters on native cells pass false, so
     * none of these writes is treated as a default value.
     */
    public static long insert(Realm realm, ApplicationStructure object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            // An object already stored in this realm file is not inserted again; its existing key
            // is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ApplicationStructure.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationStructureColumnInfo columnInfo = (ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class);
        long pkColumnKey = columnInfo.idColKey;
        long colKey = Table.NO_MATCH;
        Number primaryKeyValue = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
        }
        // A missing id row is created together with its primary key. A found row means the id is
        // already taken.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
        } else {
            // Insert refuses to touch an existing row with the same id. insertOrUpdate below
            // reuses that row instead.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The object is cached with its new key before links are written, so a link cycle back to
        // it stops at the cache.
        cache.put(object, colKey);
        String realmGet$subscriptionType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$subscriptionType();
        // The row was just created, so skipping a null string leaves the column as row creation
        // set it.
        if (realmGet$subscriptionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, realmGet$subscriptionType, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forgottenPwdActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$forgottenPwdActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.blockAccountCreationColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$blockAccountCreation(), false);
        String realmGet$loginType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$loginType();
        if (realmGet$loginType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginTypeColKey, colKey, realmGet$loginType, false);
        }
        String realmGet$menuType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$menuType();
        if (realmGet$menuType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.menuTypeColKey, colKey, realmGet$menuType, false);
        }
        String realmGet$backButtonType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$backButtonType();
        if (realmGet$backButtonType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, realmGet$backButtonType, false);
        }
        String realmGet$typeShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$typeShape();
        if (realmGet$typeShape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeShapeColKey, colKey, realmGet$typeShape, false);
        }

        SimpleSwContent logoObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$logo();
        if (logoObj != null) {
            // A linked object seen earlier in this batch reuses its key. Otherwise it is inserted
            // now and its key used.
            Long cacheLogo = cache.get(logoObj);
            if (cacheLogo == null) {
                cacheLogo = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, logoObj, cache);
            }
            // Stores the link by row key; the final false marks it as a normal write.
            Table.nativeSetLink(tableNativePtr, columnInfo.logoColKey, colKey, cacheLogo, false);
        }

        SimpleSwContent splashscreenObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$splashscreen();
        if (splashscreenObj != null) {
            Long cacheSplashscreen = cache.get(splashscreenObj);
            if (cacheSplashscreen == null) {
                cacheSplashscreen = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, splashscreenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.splashscreenColKey, colKey, cacheSplashscreen, false);
        }

        FabStructure fabObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$fab();
        if (fabObj != null) {
            Long cacheFab = cache.get(fabObj);
            if (cacheFab == null) {
                cacheFab = io_galnovio_domain_app_structure_FabStructureRealmProxy.insert(realm, fabObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fabColKey, colKey, cacheFab, false);
        }

        MenuHeader menuHeaderObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$menuHeader();
        if (menuHeaderObj != null) {
            Long cacheMenuHeader = cache.get(menuHeaderObj);
            if (cacheMenuHeader == null) {
                cacheMenuHeader = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insert(realm, menuHeaderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey, cacheMenuHeader, false);
        }

        NavBar navBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$navBar();
        if (navBarObj != null) {
            Long cacheNavBar = cache.get(navBarObj);
            if (cacheNavBar == null) {
                cacheNavBar = io_galnovio_domain_app_structure_NavBarRealmProxy.insert(realm, navBarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.navBarColKey, colKey, cacheNavBar, false);
        }

        TabBar tabBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$tabBar();
        if (tabBarObj != null) {
            Long cacheTabBar = cache.get(tabBarObj);
            if (cacheTabBar == null) {
                cacheTabBar = io_galnovio_domain_app_structure_TabBarRealmProxy.insert(realm, tabBarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tabBarColKey, colKey, cacheTabBar, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authGamoColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authGamo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activateAccountColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$activateAccount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authWSColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authWS(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authAzureColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authAzure(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useBiometricColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$useBiometric(), false);

        AzureConfig azureConfigObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$azureConfig();
        if (azureConfigObj != null) {
            Long cacheAzureConfig = cache.get(azureConfigObj);
            if (cacheAzureConfig == null) {
                cacheAzureConfig = io_galnovio_domain_app_structure_AzureConfigRealmProxy.insert(realm, azureConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.azureConfigColKey, colKey, cacheAzureConfig, false);
        }

        String realmGet$buttonShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonShape();
        if (realmGet$buttonShape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonShapeColKey, colKey, realmGet$buttonShape, false);
        }
        String realmGet$buttonStyle = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonStyle();
        if (realmGet$buttonStyle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonStyleColKey, colKey, realmGet$buttonStyle, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shadowColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$shadow(), false);
        // The int radius widens to the long stored in the column.
        Table.nativeSetLong(tableNativePtr, columnInfo.radiusColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$radius(), false);

        Font fontObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$font();
        if (fontObj != null) {
            Long cacheFont = cache.get(fontObj);
            if (cacheFont == null) {
                cacheFont = io_galnovio_domain_app_structure_FontRealmProxy.insert(realm, fontObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fontColKey, colKey, cacheFont, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.updatePhotoActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$updatePhotoActive(), false);
        return colKey;
    }

    /**
     * Batch form of insert. Table, table pointer and column info are fetched once for the whole
     * iterator, and every object is written with the same steps as the single form.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ApplicationStructure.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationStructureColumnInfo columnInfo = (ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationStructure object = null;
        while (objects.hasNext()) {
            object = (ApplicationStructure) objects.next();
            // Objects already in the cache, whether from earlier in this batch or from a link
            // inserted earlier, are skipped entirely.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        // A proxy already stored in this file is only recorded in the cache with
                        // its key, so later links to it resolve without a write.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long colKey = Table.NO_MATCH;
                Number primaryKeyValue = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
                }
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
                } else {
                    // Any object whose id already exists stops the batch with a duplicate-key
                    // exception. Objects before it in the iterator have already been written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, colKey);
                String realmGet$subscriptionType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$subscriptionType();
                if (realmGet$subscriptionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, realmGet$subscriptionType, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forgottenPwdActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$forgottenPwdActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockAccountCreationColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$blockAccountCreation(), false);
                String realmGet$loginType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$loginType();
                if (realmGet$loginType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginTypeColKey, colKey, realmGet$loginType, false);
                }
                String realmGet$menuType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$menuType();
                if (realmGet$menuType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.menuTypeColKey, colKey, realmGet$menuType, false);
                }
                String realmGet$backButtonType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$backButtonType();
                if (realmGet$backButtonType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, realmGet$backButtonType, false);
                }
                String realmGet$typeShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$typeShape();
                if (realmGet$typeShape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeShapeColKey, colKey, realmGet$typeShape, false);
                }

                SimpleSwContent logoObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$logo();
                if (logoObj != null) {
                    Long cacheLogo = cache.get(logoObj);
                    if (cacheLogo == null) {
                        cacheLogo = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, logoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.logoColKey, colKey, cacheLogo, false);
                }

                SimpleSwContent splashscreenObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$splashscreen();
                if (splashscreenObj != null) {
                    Long cacheSplashscreen = cache.get(splashscreenObj);
                    if (cacheSplashscreen == null) {
                        cacheSplashscreen = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, splashscreenObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.splashscreenColKey, colKey, cacheSplashscreen, false);
                }

                FabStructure fabObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$fab();
                if (fabObj != null) {
                    Long cacheFab = cache.get(fabObj);
                    if (cacheFab == null) {
                        cacheFab = io_galnovio_domain_app_structure_FabStructureRealmProxy.insert(realm, fabObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fabColKey, colKey, cacheFab, false);
                }

                MenuHeader menuHeaderObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$menuHeader();
                if (menuHeaderObj != null) {
                    Long cacheMenuHeader = cache.get(menuHeaderObj);
                    if (cacheMenuHeader == null) {
                        cacheMenuHeader = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insert(realm, menuHeaderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey, cacheMenuHeader, false);
                }

                NavBar navBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$navBar();
                if (navBarObj != null) {
                    Long cacheNavBar = cache.get(navBarObj);
                    if (cacheNavBar == null) {
                        cacheNavBar = io_galnovio_domain_app_structure_NavBarRealmProxy.insert(realm, navBarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.navBarColKey, colKey, cacheNavBar, false);
                }

                TabBar tabBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$tabBar();
                if (tabBarObj != null) {
                    Long cacheTabBar = cache.get(tabBarObj);
                    if (cacheTabBar == null) {
                        cacheTabBar = io_galnovio_domain_app_structure_TabBarRealmProxy.insert(realm, tabBarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tabBarColKey, colKey, cacheTabBar, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authGamoColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authGamo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activateAccountColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$activateAccount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authWSColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authWS(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authAzureColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authAzure(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useBiometricColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$useBiometric(), false);

                AzureConfig azureConfigObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$azureConfig();
                if (azureConfigObj != null) {
                    Long cacheAzureConfig = cache.get(azureConfigObj);
                    if (cacheAzureConfig == null) {
                        cacheAzureConfig = io_galnovio_domain_app_structure_AzureConfigRealmProxy.insert(realm, azureConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.azureConfigColKey, colKey, cacheAzureConfig, false);
                }

                String realmGet$buttonShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonShape();
                if (realmGet$buttonShape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonShapeColKey, colKey, realmGet$buttonShape, false);
                }
                String realmGet$buttonStyle = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonStyle();
                if (realmGet$buttonStyle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonStyleColKey, colKey, realmGet$buttonStyle, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shadowColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$shadow(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.radiusColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$radius(), false);

                Font fontObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$font();
                if (fontObj != null) {
                    Long cacheFont = cache.get(fontObj);
                    if (cacheFont == null) {
                        cacheFont = io_galnovio_domain_app_structure_FontRealmProxy.insert(realm, fontObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fontColKey, colKey, cacheFont, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.updatePhotoActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$updatePhotoActive(), false);
            }
        }
    }

    /**
     * Like insert, but a row that already has the id is reused and every field rewritten. Null
     * strings are written as null and null links are nullified, so afterward the row mirrors the
     * object exactly. For example, an object with id 2 and menuType null clears menuType on an
     * existing row 2.
     */
    public static long insertOrUpdate(Realm realm, ApplicationStructure object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy)object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ApplicationStructure.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationStructureColumnInfo columnInfo = (ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class);
        long pkColumnKey = columnInfo.idColKey;
        long colKey = Table.NO_MATCH;
        Number value = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id();
        if (value != null) {
            colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
        }
        // The row is created only when no row has the id. Unlike insert, a match is not an error.
        if (colKey == Table.NO_MATCH) {
            colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, colKey);
        String realmGet$subscriptionType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$subscriptionType();
        if (realmGet$subscriptionType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, realmGet$subscriptionType, false);
        } else {
            // Writing null explicitly matters here, because a reused row may still hold an old
            // value.
            Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.forgottenPwdActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$forgottenPwdActive(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.blockAccountCreationColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$blockAccountCreation(), false);
        String realmGet$loginType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$loginType();
        if (realmGet$loginType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.loginTypeColKey, colKey, realmGet$loginType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.loginTypeColKey, colKey, false);
        }
        String realmGet$menuType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$menuType();
        if (realmGet$menuType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.menuTypeColKey, colKey, realmGet$menuType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.menuTypeColKey, colKey, false);
        }
        String realmGet$backButtonType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$backButtonType();
        if (realmGet$backButtonType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, realmGet$backButtonType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, false);
        }
        String realmGet$typeShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$typeShape();
        if (realmGet$typeShape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeShapeColKey, colKey, realmGet$typeShape, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeShapeColKey, colKey, false);
        }

        SimpleSwContent logoObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$logo();
        if (logoObj != null) {
            Long cacheLogo = cache.get(logoObj);
            if (cacheLogo == null) {
                // Nested objects are also inserted or updated, so their existing rows are
                // refreshed rather than rejected.
                cacheLogo = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, logoObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.logoColKey, colKey, cacheLogo, false);
        } else {
            // The link is cleared so an existing row drops any old target when the object has
            // none.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.logoColKey, colKey);
        }

        SimpleSwContent splashscreenObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$splashscreen();
        if (splashscreenObj != null) {
            Long cacheSplashscreen = cache.get(splashscreenObj);
            if (cacheSplashscreen == null) {
                cacheSplashscreen = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, splashscreenObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.splashscreenColKey, colKey, cacheSplashscreen, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.splashscreenColKey, colKey);
        }

        FabStructure fabObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$fab();
        if (fabObj != null) {
            Long cacheFab = cache.get(fabObj);
            if (cacheFab == null) {
                cacheFab = io_galnovio_domain_app_structure_FabStructureRealmProxy.insertOrUpdate(realm, fabObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fabColKey, colKey, cacheFab, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fabColKey, colKey);
        }

        MenuHeader menuHeaderObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$menuHeader();
        if (menuHeaderObj != null) {
            Long cacheMenuHeader = cache.get(menuHeaderObj);
            if (cacheMenuHeader == null) {
                cacheMenuHeader = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insertOrUpdate(realm, menuHeaderObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey, cacheMenuHeader, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey);
        }

        NavBar navBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$navBar();
        if (navBarObj != null) {
            Long cacheNavBar = cache.get(navBarObj);
            if (cacheNavBar == null) {
                cacheNavBar = io_galnovio_domain_app_structure_NavBarRealmProxy.insertOrUpdate(realm, navBarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.navBarColKey, colKey, cacheNavBar, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.navBarColKey, colKey);
        }

        TabBar tabBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$tabBar();
        if (tabBarObj != null) {
            Long cacheTabBar = cache.get(tabBarObj);
            if (cacheTabBar == null) {
                cacheTabBar = io_galnovio_domain_app_structure_TabBarRealmProxy.insertOrUpdate(realm, tabBarObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.tabBarColKey, colKey, cacheTabBar, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.tabBarColKey, colKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authGamoColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authGamo(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.activateAccountColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$activateAccount(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authWSColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authWS(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.authAzureColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authAzure(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useBiometricColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$useBiometric(), false);

        AzureConfig azureConfigObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$azureConfig();
        if (azureConfigObj != null) {
            Long cacheAzureConfig = cache.get(azureConfigObj);
            if (cacheAzureConfig == null) {
                cacheAzureConfig = io_galnovio_domain_app_structure_AzureConfigRealmProxy.insertOrUpdate(realm, azureConfigObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.azureConfigColKey, colKey, cacheAzureConfig, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.azureConfigColKey, colKey);
        }

        String realmGet$buttonShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonShape();
        if (realmGet$buttonShape != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonShapeColKey, colKey, realmGet$buttonShape, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttonShapeColKey, colKey, false);
        }
        String realmGet$buttonStyle = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonStyle();
        if (realmGet$buttonStyle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.buttonStyleColKey, colKey, realmGet$buttonStyle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.buttonStyleColKey, colKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.shadowColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$shadow(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.radiusColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$radius(), false);

        Font fontObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$font();
        if (fontObj != null) {
            Long cacheFont = cache.get(fontObj);
            if (cacheFont == null) {
                cacheFont = io_galnovio_domain_app_structure_FontRealmProxy.insertOrUpdate(realm, fontObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.fontColKey, colKey, cacheFont, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.fontColKey, colKey);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.updatePhotoActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$updatePhotoActive(), false);
        return colKey;
    }

    /**
     * Batch form of insertOrUpdate. It has the same skip rules for cached and already-stored
     * objects as batch insert, but never throws on an existing id.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(ApplicationStructure.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationStructureColumnInfo columnInfo = (ApplicationStructureColumnInfo) realm.getSchema().getColumnInfo(ApplicationStructure.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationStructure object = null;
        while (objects.hasNext()) {
            object = (ApplicationStructure) objects.next();
            // The cache check keeps an object reached both directly and through a link from being
            // written twice in one batch.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy)object;
                    if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long colKey = Table.NO_MATCH;
                Number value = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id();
                if (value != null) {
                    colKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
                }
                if (colKey == Table.NO_MATCH) {
                    colKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, colKey);
                String realmGet$subscriptionType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$subscriptionType();
                if (realmGet$subscriptionType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, realmGet$subscriptionType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.subscriptionTypeColKey, colKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.forgottenPwdActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$forgottenPwdActive(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.blockAccountCreationColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$blockAccountCreation(), false);
                String realmGet$loginType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$loginType();
                if (realmGet$loginType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.loginTypeColKey, colKey, realmGet$loginType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.loginTypeColKey, colKey, false);
                }
                String realmGet$menuType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$menuType();
                if (realmGet$menuType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.menuTypeColKey, colKey, realmGet$menuType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.menuTypeColKey, colKey, false);
                }
                String realmGet$backButtonType = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$backButtonType();
                if (realmGet$backButtonType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, realmGet$backButtonType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.backButtonTypeColKey, colKey, false);
                }
                String realmGet$typeShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$typeShape();
                if (realmGet$typeShape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeShapeColKey, colKey, realmGet$typeShape, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeShapeColKey, colKey, false);
                }

                SimpleSwContent logoObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$logo();
                if (logoObj != null) {
                    Long cacheLogo = cache.get(logoObj);
                    if (cacheLogo == null) {
                        cacheLogo = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, logoObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.logoColKey, colKey, cacheLogo, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.logoColKey, colKey);
                }

                SimpleSwContent splashscreenObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$splashscreen();
                if (splashscreenObj != null) {
                    Long cacheSplashscreen = cache.get(splashscreenObj);
                    if (cacheSplashscreen == null) {
                        cacheSplashscreen = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, splashscreenObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.splashscreenColKey, colKey, cacheSplashscreen, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.splashscreenColKey, colKey);
                }

                FabStructure fabObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$fab();
                if (fabObj != null) {
                    Long cacheFab = cache.get(fabObj);
                    if (cacheFab == null) {
                        cacheFab = io_galnovio_domain_app_structure_FabStructureRealmProxy.insertOrUpdate(realm, fabObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fabColKey, colKey, cacheFab, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fabColKey, colKey);
                }

                MenuHeader menuHeaderObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$menuHeader();
                if (menuHeaderObj != null) {
                    Long cacheMenuHeader = cache.get(menuHeaderObj);
                    if (cacheMenuHeader == null) {
                        cacheMenuHeader = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.insertOrUpdate(realm, menuHeaderObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey, cacheMenuHeader, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.menuHeaderColKey, colKey);
                }

                NavBar navBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$navBar();
                if (navBarObj != null) {
                    Long cacheNavBar = cache.get(navBarObj);
                    if (cacheNavBar == null) {
                        cacheNavBar = io_galnovio_domain_app_structure_NavBarRealmProxy.insertOrUpdate(realm, navBarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.navBarColKey, colKey, cacheNavBar, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.navBarColKey, colKey);
                }

                TabBar tabBarObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$tabBar();
                if (tabBarObj != null) {
                    Long cacheTabBar = cache.get(tabBarObj);
                    if (cacheTabBar == null) {
                        cacheTabBar = io_galnovio_domain_app_structure_TabBarRealmProxy.insertOrUpdate(realm, tabBarObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.tabBarColKey, colKey, cacheTabBar, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.tabBarColKey, colKey);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authGamoColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authGamo(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.activateAccountColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$activateAccount(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authWSColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authWS(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.authAzureColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$authAzure(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.useBiometricColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$useBiometric(), false);

                AzureConfig azureConfigObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$azureConfig();
                if (azureConfigObj != null) {
                    Long cacheAzureConfig = cache.get(azureConfigObj);
                    if (cacheAzureConfig == null) {
                        cacheAzureConfig = io_galnovio_domain_app_structure_AzureConfigRealmProxy.insertOrUpdate(realm, azureConfigObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.azureConfigColKey, colKey, cacheAzureConfig, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.azureConfigColKey, colKey);
                }

                String realmGet$buttonShape = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonShape();
                if (realmGet$buttonShape != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonShapeColKey, colKey, realmGet$buttonShape, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buttonShapeColKey, colKey, false);
                }
                String realmGet$buttonStyle = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$buttonStyle();
                if (realmGet$buttonStyle != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.buttonStyleColKey, colKey, realmGet$buttonStyle, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.buttonStyleColKey, colKey, false);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.shadowColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$shadow(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.radiusColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$radius(), false);

                Font fontObj = ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) object).realmGet$font();
                if (fontObj != null) {
                    Long cacheFont = cache.get(fontObj);
                    if (cacheFont == null) {
                        cacheFont = io_galnovio_domain_app_structure_FontRealmProxy.insertOrUpdate(realm, fontObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.fontColKey, colKey, cacheFont, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.fontColKey, colKey);
                }
                Table.nativeSetBoolean(tableNativePtr, columnInfo.updatePhotoActiveColKey, colKey, ((io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface)object).realmGet$updatePhotoActive(), false);
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links up to maxDepth levels. The
     * root is at currentDepth, and each link call passes currentDepth + 1. Past the limit, or for
     * a null object, null comes back. So with maxDepth 0 all scalar fields are copied while every
     * link comes back null. The cache keeps one unmanaged object per managed source across the
     * whole walk.
     */
    public static ApplicationStructure createDetachedCopy(ApplicationStructure realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Worked trace: called with currentDepth 1 and maxDepth 0, this returns null immediately.
        // That is how links beyond the limit end up empty.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ApplicationStructure unmanagedObject;
        if (cachedObject == null) {
            // Create a new instance since this object was never encountered before.
            unmanagedObject = new ApplicationStructure();
            // Put the new object in the cache map before populating field values - to ensure that cyclic references
            // are handled correctly when the graph is processed recursively.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Object is already in the cache map hence the depth of an existing representation must be smaller or
            // equal than the proposed one otherwise we would have stopped already.
            if (currentDepth >= cachedObject.minDepth) {
                return (ApplicationStructure) cachedObject.object;
            }
            // A representation with same/higher depth is currently processed (either on the call stack or on the
            // parent frame). Here we just update the cache entry for potential future use.
            unmanagedObject = (ApplicationStructure) cachedObject.object;
            // Recording the smaller depth lets this copy's links reach further. For example, an
            // object first met at depth 3 and now at depth 1 is refilled, and its links go two
            // more levels deep before hitting maxDepth.
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface realmSource = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of subscriptionType
        unmanagedCopy.realmSet$subscriptionType(realmSource.realmGet$subscriptionType());

        // Deep copy of forgottenPwdActive
        unmanagedCopy.realmSet$forgottenPwdActive(realmSource.realmGet$forgottenPwdActive());

        // Deep copy of blockAccountCreation
        unmanagedCopy.realmSet$blockAccountCreation(realmSource.realmGet$blockAccountCreation());

        // Deep copy of loginType
        unmanagedCopy.realmSet$loginType(realmSource.realmGet$loginType());

        // Deep copy of menuType
        unmanagedCopy.realmSet$menuType(realmSource.realmGet$menuType());

        // Deep copy of backButtonType
        unmanagedCopy.realmSet$backButtonType(realmSource.realmGet$backButtonType());

        // Deep copy of typeShape
        unmanagedCopy.realmSet$typeShape(realmSource.realmGet$typeShape());

        // Deep copy of logo
        unmanagedCopy.realmSet$logo(io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy(realmSource.realmGet$logo(), currentDepth + 1, maxDepth, cache));

        // Deep copy of splashscreen
        unmanagedCopy.realmSet$splashscreen(io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy(realmSource.realmGet$splashscreen(), currentDepth + 1, maxDepth, cache));

        // Deep copy of fab
        unmanagedCopy.realmSet$fab(io_galnovio_domain_app_structure_FabStructureRealmProxy.createDetachedCopy(realmSource.realmGet$fab(), currentDepth + 1, maxDepth, cache));

        // Deep copy of menuHeader
        unmanagedCopy.realmSet$menuHeader(io_galnovio_domain_app_structure_MenuHeaderRealmProxy.createDetachedCopy(realmSource.realmGet$menuHeader(), currentDepth + 1, maxDepth, cache));

        // Deep copy of navBar
        unmanagedCopy.realmSet$navBar(io_galnovio_domain_app_structure_NavBarRealmProxy.createDetachedCopy(realmSource.realmGet$navBar(), currentDepth + 1, maxDepth, cache));

        // Deep copy of tabBar
        unmanagedCopy.realmSet$tabBar(io_galnovio_domain_app_structure_TabBarRealmProxy.createDetachedCopy(realmSource.realmGet$tabBar(), currentDepth + 1, maxDepth, cache));

        // Deep copy of authGamo
        unmanagedCopy.realmSet$authGamo(realmSource.realmGet$authGamo());

        // Deep copy of activateAccount
        unmanagedCopy.realmSet$activateAccount(realmSource.realmGet$activateAccount());

        // Deep copy of authWS
        unmanagedCopy.realmSet$authWS(realmSource.realmGet$authWS());

        // Deep copy of authAzure
        unmanagedCopy.realmSet$authAzure(realmSource.realmGet$authAzure());

        // Deep copy of useBiometric
        unmanagedCopy.realmSet$useBiometric(realmSource.realmGet$useBiometric());

        // Deep copy of azureConfig
        unmanagedCopy.realmSet$azureConfig(io_galnovio_domain_app_structure_AzureConfigRealmProxy.createDetachedCopy(realmSource.realmGet$azureConfig(), currentDepth + 1, maxDepth, cache));

        // Deep copy of buttonShape
        unmanagedCopy.realmSet$buttonShape(realmSource.realmGet$buttonShape());

        // Deep copy of buttonStyle
        unmanagedCopy.realmSet$buttonStyle(realmSource.realmGet$buttonStyle());

        // Deep copy of shadow
        unmanagedCopy.realmSet$shadow(realmSource.realmGet$shadow());

        // Deep copy of radius
        unmanagedCopy.realmSet$radius(realmSource.realmGet$radius());

        // Deep copy of font
        unmanagedCopy.realmSet$font(io_galnovio_domain_app_structure_FontRealmProxy.createDetachedCopy(realmSource.realmGet$font(), currentDepth + 1, maxDepth, cache));

        // Deep copy of updatePhotoActive
        unmanagedCopy.realmSet$updatePhotoActive(realmSource.realmGet$updatePhotoActive());

        // The returned object has no ties to the realm, so later changes to it do not reach the
        // database.
        return unmanagedObject;
    }

    /**
     * Overwrites an existing managed row with every field of newObject, using one builder and a
     * single updateExistingTopLevelObject call. Links are resolved first: null becomes addNull, a
     * cached source reuses its managed object, and anything else goes through the linked type's
     * copyOrUpdate with update forced to true. Returns the managed realmObject that copyOrUpdate
     * bound to the row.
     */
    static ApplicationStructure update(Realm realm, ApplicationStructureColumnInfo columnInfo, ApplicationStructure realmObject, ApplicationStructure newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) realmObject;
        io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxyInterface) newObject;
        Table table = realm.getTable(ApplicationStructure.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // Strings are added as they are, null included, so a null in newObject clears the stored
        // value.
        builder.addString(columnInfo.subscriptionTypeColKey, realmObjectSource.realmGet$subscriptionType());
        builder.addBoolean(columnInfo.forgottenPwdActiveColKey, realmObjectSource.realmGet$forgottenPwdActive());
        builder.addBoolean(columnInfo.blockAccountCreationColKey, realmObjectSource.realmGet$blockAccountCreation());
        builder.addString(columnInfo.loginTypeColKey, realmObjectSource.realmGet$loginType());
        builder.addString(columnInfo.menuTypeColKey, realmObjectSource.realmGet$menuType());
        builder.addString(columnInfo.backButtonTypeColKey, realmObjectSource.realmGet$backButtonType());
        builder.addString(columnInfo.typeShapeColKey, realmObjectSource.realmGet$typeShape());

        SimpleSwContent logoObj = realmObjectSource.realmGet$logo();
        if (logoObj == null) {
            // addNull on a link column clears the link in the stored row.
            builder.addNull(columnInfo.logoColKey);
        } else {
            SimpleSwContent cachelogo = (SimpleSwContent) cache.get(logoObj);
            if (cachelogo != null) {
                builder.addObject(columnInfo.logoColKey, cachelogo);
            } else {
                io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo logoColumnInfo = (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(SimpleSwContent.class);
                // The update flag is fixed at true here, so nested objects found by their keys are
                // refreshed rather than duplicated.
                SimpleSwContent logoCopy = io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, logoColumnInfo, logoObj, true, cache, flags);
                builder.addObject(columnInfo.logoColKey, logoCopy);
            }
        }

        SimpleSwContent splashscreenObj = realmObjectSource.realmGet$splashscreen();
        if (splashscreenObj == null) {
            builder.addNull(columnInfo.splashscreenColKey);
        } else {
            SimpleSwContent cachesplashscreen = (SimpleSwContent) cache.get(splashscreenObj);
            if (cachesplashscreen != null) {
                builder.addObject(columnInfo.splashscreenColKey, cachesplashscreen);
            } else {
                io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo splashscreenColumnInfo = (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(SimpleSwContent.class);
                SimpleSwContent splashscreenCopy = io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, splashscreenColumnInfo, splashscreenObj, true, cache, flags);
                builder.addObject(columnInfo.splashscreenColKey, splashscreenCopy);
            }
        }

        FabStructure fabObj = realmObjectSource.realmGet$fab();
        if (fabObj == null) {
            builder.addNull(columnInfo.fabColKey);
        } else {
            FabStructure cachefab = (FabStructure) cache.get(fabObj);
            if (cachefab != null) {
                builder.addObject(columnInfo.fabColKey, cachefab);
            } else {
                io_galnovio_domain_app_structure_FabStructureRealmProxy.FabStructureColumnInfo fabColumnInfo = (io_galnovio_domain_app_structure_FabStructureRealmProxy.FabStructureColumnInfo) realm.getSchema().getColumnInfo(FabStructure.class);
                FabStructure fabCopy = io_galnovio_domain_app_structure_FabStructureRealmProxy.copyOrUpdate(realm, fabColumnInfo, fabObj, true, cache, flags);
                builder.addObject(columnInfo.fabColKey, fabCopy);
            }
        }

        MenuHeader menuHeaderObj = realmObjectSource.realmGet$menuHeader();
        if (menuHeaderObj == null) {
            builder.addNull(columnInfo.menuHeaderColKey);
        } else {
            MenuHeader cachemenuHeader = (MenuHeader) cache.get(menuHeaderObj);
            if (cachemenuHeader != null) {
                builder.addObject(columnInfo.menuHeaderColKey, cachemenuHeader);
            } else {
                io_galnovio_domain_app_structure_MenuHeaderRealmProxy.MenuHeaderColumnInfo menuHeaderColumnInfo = (io_galnovio_domain_app_structure_MenuHeaderRealmProxy.MenuHeaderColumnInfo) realm.getSchema().getColumnInfo(MenuHeader.class);
                MenuHeader menuHeaderCopy = io_galnovio_domain_app_structure_MenuHeaderRealmProxy.copyOrUpdate(realm, menuHeaderColumnInfo, menuHeaderObj, true, cache, flags);
                builder.addObject(columnInfo.menuHeaderColKey, menuHeaderCopy);
            }
        }

        NavBar navBarObj = realmObjectSource.realmGet$navBar();
        if (navBarObj == null) {
            builder.addNull(columnInfo.navBarColKey);
        } else {
            NavBar cachenavBar = (NavBar) cache.get(navBarObj);
            if (cachenavBar != null) {
                builder.addObject(columnInfo.navBarColKey, cachenavBar);
            } else {
                io_galnovio_domain_app_structure_NavBarRealmProxy.NavBarColumnInfo navBarColumnInfo = (io_galnovio_domain_app_structure_NavBarRealmProxy.NavBarColumnInfo) realm.getSchema().getColumnInfo(NavBar.class);
                NavBar navBarCopy = io_galnovio_domain_app_structure_NavBarRealmProxy.copyOrUpdate(realm, navBarColumnInfo, navBarObj, true, cache, flags);
                builder.addObject(columnInfo.navBarColKey, navBarCopy);
            }
        }

        TabBar tabBarObj = realmObjectSource.realmGet$tabBar();
        if (tabBarObj == null) {
            builder.addNull(columnInfo.tabBarColKey);
        } else {
            TabBar cachetabBar = (TabBar) cache.get(tabBarObj);
            if (cachetabBar != null) {
                builder.addObject(columnInfo.tabBarColKey, cachetabBar);
            } else {
                io_galnovio_domain_app_structure_TabBarRealmProxy.TabBarColumnInfo tabBarColumnInfo = (io_galnovio_domain_app_structure_TabBarRealmProxy.TabBarColumnInfo) realm.getSchema().getColumnInfo(TabBar.class);
                TabBar tabBarCopy = io_galnovio_domain_app_structure_TabBarRealmProxy.copyOrUpdate(realm, tabBarColumnInfo, tabBarObj, true, cache, flags);
                builder.addObject(columnInfo.tabBarColKey, tabBarCopy);
            }
        }
        builder.addBoolean(columnInfo.authGamoColKey, realmObjectSource.realmGet$authGamo());
        builder.addBoolean(columnInfo.activateAccountColKey, realmObjectSource.realmGet$activateAccount());
        builder.addBoolean(columnInfo.authWSColKey, realmObjectSource.realmGet$authWS());
        builder.addBoolean(columnInfo.authAzureColKey, realmObjectSource.realmGet$authAzure());
        builder.addBoolean(columnInfo.useBiometricColKey, realmObjectSource.realmGet$useBiometric());

        AzureConfig azureConfigObj = realmObjectSource.realmGet$azureConfig();
        if (azureConfigObj == null) {
            builder.addNull(columnInfo.azureConfigColKey);
        } else {
            AzureConfig cacheazureConfig = (AzureConfig) cache.get(azureConfigObj);
            if (cacheazureConfig != null) {
                builder.addObject(columnInfo.azureConfigColKey, cacheazureConfig);
            } else {
                io_galnovio_domain_app_structure_AzureConfigRealmProxy.AzureConfigColumnInfo azureConfigColumnInfo = (io_galnovio_domain_app_structure_AzureConfigRealmProxy.AzureConfigColumnInfo) realm.getSchema().getColumnInfo(AzureConfig.class);
                AzureConfig azureConfigCopy = io_galnovio_domain_app_structure_AzureConfigRealmProxy.copyOrUpdate(realm, azureConfigColumnInfo, azureConfigObj, true, cache, flags);
                builder.addObject(columnInfo.azureConfigColKey, azureConfigCopy);
            }
        }
        builder.addString(columnInfo.buttonShapeColKey, realmObjectSource.realmGet$buttonShape());
        builder.addString(columnInfo.buttonStyleColKey, realmObjectSource.realmGet$buttonStyle());
        builder.addBoolean(columnInfo.shadowColKey, realmObjectSource.realmGet$shadow());
        builder.addInteger(columnInfo.radiusColKey, realmObjectSource.realmGet$radius());

        Font fontObj = realmObjectSource.realmGet$font();
        if (fontObj == null) {
            builder.addNull(columnInfo.fontColKey);
        } else {
            Font cachefont = (Font) cache.get(fontObj);
            if (cachefont != null) {
                builder.addObject(columnInfo.fontColKey, cachefont);
            } else {
                io_galnovio_domain_app_structure_FontRealmProxy.FontColumnInfo fontColumnInfo = (io_galnovio_domain_app_structure_FontRealmProxy.FontColumnInfo) realm.getSchema().getColumnInfo(Font.class);
                Font fontCopy = io_galnovio_domain_app_structure_FontRealmProxy.copyOrUpdate(realm, fontColumnInfo, fontObj, true, cache, flags);
                builder.addObject(columnInfo.fontColKey, fontCopy);
            }
        }
        builder.addBoolean(columnInfo.updatePhotoActiveColKey, realmObjectSource.realmGet$updatePhotoActive());
        // All values queued in the builder are written to the existing row in one step. Nothing
        // before this line has changed the row.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * An invalid object, such as one whose row is gone, prints as "Invalid object" rather than
     * failing on a read. Link fields print only their type name or "null", so the output never
     * recurses into linked objects.
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ApplicationStructure = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{subscriptionType:");
        stringBuilder.append(realmGet$subscriptionType() != null ? realmGet$subscriptionType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{forgottenPwdActive:");
        stringBuilder.append(realmGet$forgottenPwdActive());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{blockAccountCreation:");
        stringBuilder.append(realmGet$blockAccountCreation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{loginType:");
        stringBuilder.append(realmGet$loginType() != null ? realmGet$loginType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menuType:");
        stringBuilder.append(realmGet$menuType() != null ? realmGet$menuType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{backButtonType:");
        stringBuilder.append(realmGet$backButtonType() != null ? realmGet$backButtonType() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{typeShape:");
        stringBuilder.append(realmGet$typeShape() != null ? realmGet$typeShape() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{logo:");
        stringBuilder.append(realmGet$logo() != null ? "SimpleSwContent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{splashscreen:");
        stringBuilder.append(realmGet$splashscreen() != null ? "SimpleSwContent" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{fab:");
        stringBuilder.append(realmGet$fab() != null ? "FabStructure" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{menuHeader:");
        stringBuilder.append(realmGet$menuHeader() != null ? "MenuHeader" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{navBar:");
        stringBuilder.append(realmGet$navBar() != null ? "NavBar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{tabBar:");
        stringBuilder.append(realmGet$tabBar() != null ? "TabBar" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authGamo:");
        stringBuilder.append(realmGet$authGamo());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{activateAccount:");
        stringBuilder.append(realmGet$activateAccount());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authWS:");
        stringBuilder.append(realmGet$authWS());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{authAzure:");
        stringBuilder.append(realmGet$authAzure());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useBiometric:");
        stringBuilder.append(realmGet$useBiometric());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{azureConfig:");
        stringBuilder.append(realmGet$azureConfig() != null ? "AzureConfig" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttonShape:");
        stringBuilder.append(realmGet$buttonShape() != null ? realmGet$buttonShape() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{buttonStyle:");
        stringBuilder.append(realmGet$buttonStyle() != null ? realmGet$buttonStyle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shadow:");
        stringBuilder.append(realmGet$shadow());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{radius:");
        stringBuilder.append(realmGet$radius());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{font:");
        stringBuilder.append(realmGet$font() != null ? "Font" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatePhotoActive:");
        stringBuilder.append(realmGet$updatePhotoActive());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm file path, table name and object key with the usual 31-multiplier scheme.
     * rowIndex ^ (rowIndex >>> 32) folds the 64-bit key into 32 bits; a key of 5 contributes 5.
     * Proxies over the same row in the same file hash alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they share a class, realm file path, frozen state and realm
     * version, as well as the table and object key. Two proxies of one row read at different
     * versions therefore compare unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io_galnovio_domain_app_structure_ApplicationStructureRealmProxy aApplicationStructure = (io_galnovio_domain_app_structure_ApplicationStructureRealmProxy)o;

        BaseRealm otherRealm = aApplicationStructure.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String otherRealmPath = otherRealm.getPath();
        String realmPath = thisRealm.getPath();
        if (otherRealmPath != null ? !otherRealmPath.equals(realmPath) : realmPath != null) return false;
        // A frozen and a live proxy of the same row are never equal.
        if (otherRealm.isFrozen() != thisRealm.isFrozen()) return false;
        // Version IDs are compared, so equality holds only between proxies reading the same
        // snapshot of the realm.
        if (!otherRealm.sharedRealm.getVersionID().equals(thisRealm.sharedRealm.getVersionID())) {
             return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aApplicationStructure.proxyState.getRow$realm().getTable().getName();

        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Within the same file and table, the object key alone identifies the row.
        if (proxyState.getRow$realm().getObjectKey() != aApplicationStructure.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
