/*
 * Maps the DataFile model onto a Realm table row with four columns: id, label, list and
 * datasourceType. The proxy subclass reads and writes these columns through the Row held in its
 * ProxyState, using column keys kept in DataFileColumnInfo. Static helpers build managed objects
 * from unmanaged instances, JSON objects or JSON streams, insert or upsert them through native
 * table calls, and make depth-limited unmanaged copies. Each element of the "list" link column is
 * handed to the DataFileEntry proxy's matching helper. Identity caches are passed down those
 * recursive calls so each source object is written once and circular references resolve to the
 * same row.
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
import io.galnovio.domain.app.datasource.DataFileEntry;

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

public class io_galnovio_domain_app_datasource_DataFileRealmProxy extends io.galnovio.domain.app.datasource.DataFile
    implements RealmObjectProxy, io_galnovio_domain_app_datasource_DataFileRealmProxyInterface {

    /**
     * Holds the native column keys of the four DataFile properties, looked up by property name in
     * the schema. Every accessor and static helper below reads its column through these keys.
     */
    static final class DataFileColumnInfo extends ColumnInfo {
        long idColKey;
        long labelColKey;
        long listColKey;
        long datasourceTypeColKey;

        DataFileColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the superclass matches the four addColumnDetails calls below.
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("DataFile");
            // addColumnDetails registers the property under its Java and internal name and returns
            // the column key that the row accessors use.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.labelColKey = addColumnDetails("label", "label", objectSchemaInfo);
            this.listColKey = addColumnDetails("list", "list", objectSchemaInfo);
            this.datasourceTypeColKey = addColumnDetails("datasourceType", "datasourceType", objectSchemaInfo);
        }

        /**
         * The superclass takes care of the mutable flag; copy then fills in the four keys, so the
         * new instance starts with the same keys as src.
         */
        DataFileColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Used when a ColumnInfo snapshot with a different mutability is needed; the keys
            // themselves are carried over unchanged.
            return new DataFileColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final DataFileColumnInfo src = (DataFileColumnInfo) rawSrc;
            final DataFileColumnInfo dst = (DataFileColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.labelColKey = src.labelColKey;
            dst.listColKey = src.listColKey;
            dst.datasourceTypeColKey = src.datasourceTypeColKey;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState stay null until realm$injectObjectContext runs; every accessor
     * dereferences them without a null check.
     */
    private DataFileColumnInfo columnInfo;
    private ProxyState<io.galnovio.domain.app.datasource.DataFile> proxyState;
    /**
     * Lazily created wrapper over the row's link list, filled by the first realmGet$list call and
     * reused after that.
     */
    private RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listRealmList;

    /**
     * proxyState is assigned only in realm$injectObjectContext, so that method must already have
     * run when this body executes; otherwise this line throws NullPointerException. Marking
     * construction finished switches the setters from their construction path to their normal
     * path.
     */
    io_galnovio_domain_app_datasource_DataFileRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Returning early keeps injection to a single run: a second call keeps the first context
        // instead of rebinding the proxy to another row.
        if (this.proxyState != null) {
            return;
        }

        // The context is filled by the caller just before construction (newProxyInstance,
        // copyOrUpdate, createOrUpdateUsingJsonObject) and cleared right after, so the proxy
        // copies what it needs out of it here.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (DataFileColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<io.galnovio.domain.app.datasource.DataFile>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the object is still under construction
        // write to the row or are ignored.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The primary key is written when the row is created. During construction the call is ignored
     * so the key is not overwritten; afterwards it always throws once the realm passes its
     * validity check.
     */
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // This is a primary key field. This value should only be set once on the object, just after the
        // creation.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public java.lang.String realmGet$label() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.labelColKey);
    }

    /**
     * Has two paths: while under construction the value goes straight to the Table as a default
     * write, and only when default values are accepted; after construction it goes through the Row
     * after a validity check. A null value clears the column instead of storing a string.
     */
    public void realmSet$label(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // The final true marks this as a default-value write, which is the kind of write
                // made while the object is still being built.
                row.getTable().setNull(columnInfo.labelColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.labelColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.labelColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.labelColKey, value);
    }

    /**
     * Callers get the same RealmList instance on each call, backed by the live OsList of this row,
     * so changes made through it go straight into the stored list.
     */
    public RealmList<io.galnovio.domain.app.datasource.DataFileEntry> realmGet$list() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (listRealmList != null) {
            return listRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.listColKey);
            listRealmList = new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>(io.galnovio.domain.app.datasource.DataFileEntry.class, osList, proxyState.getRealm$realm());
            return listRealmList;
        }
    }

    /**
     * Replaces the whole link list of this row. Every item must end up as a managed DataFileEntry,
     * because the loops below cast each one to RealmObjectProxy to read its object key.
     */
    public void realmSet$list(RealmList<io.galnovio.domain.app.datasource.DataFileEntry> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // When JSON import supplies "list" itself, it is put in the exclude set, so the
            // default value written during construction is skipped here.
            if (proxyState.getExcludeFields$realm().contains("list")) {
                return;
            }
            // An unmanaged incoming list is rebuilt into a new list: null and already managed
            // items are kept as they are, and unmanaged items are copied in with
            // copyToRealmOrUpdate. The caller's list is not changed because value is reassigned to
            // the new list.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<io.galnovio.domain.app.datasource.DataFileEntry> original = value;
                value = new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>();
                for (io.galnovio.domain.app.datasource.DataFileEntry item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // The construction path does not return after preparing the list, so both paths reach this
        // point and write the links.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.listColKey);
        // Example: the row holds 3 links and value has 3 items, so each index is overwritten with
        // setRow. If value has 2 items, all links are removed and 2 are added. If value is null,
        // the list is emptied and the method returns.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths we simply update the links of the list row by row.
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.app.datasource.DataFileEntry linkedObject = value.get(i);
                // Each item is checked before its row key is used, because the cast on the next
                // line assumes a managed proxy.
                proxyState.checkValidObject(linkedObject);
                    osList.setRow(i, ((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Otherwise we clear out the underlying links and recreate them
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.app.datasource.DataFileEntry linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                    osList.addRow(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Reads the column as a String; a null column gives null.
     */
    @SuppressWarnings("cast")
    public java.lang.String realmGet$datasourceType() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.datasourceTypeColKey);
    }

    /**
     * Follows the same two-path pattern as realmSet$label: a default-value write to the Table
     * while under construction, and a checked write through the Row afterwards.
     */
    public void realmSet$datasourceType(java.lang.String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.datasourceTypeColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.datasourceTypeColKey, row.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.datasourceTypeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.datasourceTypeColKey, value);
    }

    /**
     * The schema this class expects for the "DataFile" table, with four persisted properties and
     * no computed ones.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "DataFile", false, 4, 0);
        // id is an INTEGER primary key that cannot be null; label and datasourceType below are
        // optional strings.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        builder.addPersistedProperty("", "label", RealmFieldType.STRING, false, false, false);
        // "list" is a LIST column whose elements link to rows of the DataFileEntry table.
        builder.addPersistedLinkProperty("", "list", RealmFieldType.LIST, "DataFileEntry");
        builder.addPersistedProperty("", "datasourceType", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves fresh column keys from the schema that is actually present.
     */
    public static DataFileColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new DataFileColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "DataFile";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "DataFile";
    }

    /**
     * Creates or updates a managed DataFile from a JSON object. With update set, an existing row
     * with the same id is wrapped and updated; otherwise a new row is created. Only keys present
     * in the JSON are written: a missing key leaves the field unchanged and an explicit null
     * clears it.
     */
    public static io.galnovio.domain.app.datasource.DataFile createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // If the JSON carries "list", that field is excluded from construction defaults, because
        // the JSON value replaces it later in this method.
        final List<String> excludeFields = new ArrayList<String>(1);
        if (json.has("list")) {
            excludeFields.add("list");
        }
        io.galnovio.domain.app.datasource.DataFile obj = null;
        if (update) {
            Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
            DataFileColumnInfo columnInfo = (DataFileColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = Table.NO_MATCH;
            // A null id skips the lookup, so colKey stays NO_MATCH and the object is created below
            // with a null key.
            if (!json.isNull("id")) {
                colKey = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (colKey != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // false turns off default values, so setters running during construction do
                    // not overwrite the stored row. The finally block clears the shared context
                    // even if construction throws.
                    objectContext.set(realm, table.getUncheckedRow(colKey), realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_domain_app_datasource_DataFileRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Example: update is true but no row has id 7, so obj is still null here and a new row
        // with key 7 is created. With update false this branch is always taken.
        if (obj == null) {
            if (!json.has("id")) {
                // A JSON object without an "id" key is rejected, even when update is set.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
            if (json.isNull("id")) {
                obj = realm.createObjectInternal(io.galnovio.domain.app.datasource.DataFile.class, null, true, excludeFields);
            } else {
                obj = realm.createObjectInternal(io.galnovio.domain.app.datasource.DataFile.class, json.getLong("id"), true, excludeFields);
            }
        }
        // The cast gives access to the managed setters, so each field below is written straight to
        // the row.
        final io_galnovio_domain_app_datasource_DataFileRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) obj;
        if (json.has("label")) {
            if (json.isNull("label")) {
                objProxy.realmSet$label(null);
            } else {
                objProxy.realmSet$label((java.lang.String) json.getString("label"));
            }
        }
        if (json.has("list")) {
            if (json.isNull("list")) {
                objProxy.realmSet$list(null);
            } else {
                // The stored list is cleared first, then each element is created or updated
                // recursively with the same update flag and appended in JSON order.
                objProxy.realmGet$list().clear();
                JSONArray array = json.getJSONArray("list");
                for (int i = 0; i < array.length(); i++) {
                    io.galnovio.domain.app.datasource.DataFileEntry item = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$list().add(item);
                }
            }
        }
        if (json.has("datasourceType")) {
            if (json.isNull("datasourceType")) {
                objProxy.realmSet$datasourceType(null);
            } else {
                objProxy.realmSet$datasourceType((java.lang.String) json.getString("datasourceType"));
            }
        }
        return obj;
    }

    /**
     * Reads a DataFile from a JSON stream into an unmanaged instance, then copies it in with
     * copyToRealmOrUpdate, so a row that already has the same id is updated rather than
     * duplicated.
     */
    @SuppressWarnings("cast")
    public static io.galnovio.domain.app.datasource.DataFile createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        boolean jsonHasPrimaryKey = false;
        final io.galnovio.domain.app.datasource.DataFile obj = new io.galnovio.domain.app.datasource.DataFile();
        final io_galnovio_domain_app_datasource_DataFileRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                // The null token is consumed before throwing, so the reader has moved past the
                // value when the exception leaves this method.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; the check after the loop depends on
                // it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("label")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$label(null);
                } else {
                    objProxy.realmSet$label((java.lang.String) reader.nextString());
                }
            } else if (name.equals("list")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$list(null);
                } else {
                    // List elements are parsed from the same reader by the DataFileEntry stream
                    // parser, one object per array entry, until the array ends.
                    objProxy.realmSet$list(new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        io.galnovio.domain.app.datasource.DataFileEntry item = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$list().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("datasourceType")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datasourceType(null);
                } else {
                    objProxy.realmSet$datasourceType((java.lang.String) reader.nextString());
                }
            } else {
                // Keys that are not recognized are skipped, so extra JSON fields do not cause an
                // error.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The id check runs only after the whole object has been read, so a missing id is reported
        // after the reader has moved past the closing brace.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy. The context must be set before the constructor runs,
     * because realm$injectObjectContext reads the row and column info from it.
     */
    static io_galnovio_domain_app_datasource_DataFileRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted when wrapping an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class), false, Collections.<String>emptyList());
        io_galnovio_domain_app_datasource_DataFileRealmProxy obj = new io_galnovio_domain_app_datasource_DataFileRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns the managed DataFile for the given object. An object already managed by this realm
     * on the same thread is returned as is; otherwise the cache is checked, then the row with the
     * same id is updated when update is set and found, and in every other case a new row is copied
     * in.
     */
    public static io.galnovio.domain.app.datasource.DataFile  copyOrUpdate(Realm realm, DataFileColumnInfo columnInfo, io.galnovio.domain.app.datasource.DataFile  object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            // Frozen objects skip this shortcut and are always copied.
            if (!RealmObject.isFrozen(cachedRealmObject)) {
                final BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                if (otherRealm != null) {
                    if (otherRealm.threadId != realm.threadId) {
                        // A live object owned by a realm on another thread is rejected before
                        // anything is written.
                        throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                    }
                    // Same file path means the object already lives in this realm, so no copy is
                    // needed.
                    if (otherRealm.getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so an object already handled earlier in the
        // same recursive copy returns its existing managed result.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (io.galnovio.domain.app.datasource.DataFile) cachedRealmObject;
        }

        io.galnovio.domain.app.datasource.DataFile  realmObject = null;
        boolean canUpdate = update;
        // Example: update is true and a row with id 5 exists, so it is wrapped and handed to
        // update(). If no row matches, canUpdate becomes false and copy() creates a new row.
        if (canUpdate) {
            Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
            long pkColumnKey = columnInfo.idColKey;
            long colKey = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
            if (colKey == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(colKey), columnInfo, false, Collections.<String>emptyList());
                    realmObject = new io_galnovio_domain_app_datasource_DataFileRealmProxy();
                    // The source object is cached before update() runs, so links that lead back to
                    // this object reuse this proxy.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from an unmanaged DataFile: scalar columns go through OsObjectBuilder, the
     * row is wrapped in a proxy, and list entries are copied one by one.
     */
    public static io.galnovio.domain.app.datasource.DataFile  copy(Realm realm, DataFileColumnInfo columnInfo, io.galnovio.domain.app.datasource.DataFile  newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (io.galnovio.domain.app.datasource.DataFile) cachedRealmObject;
        }

        final io_galnovio_domain_app_datasource_DataFileRealmProxyInterface unmanagedSource = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) newObject;

        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-link fields
        builder.addInteger(columnInfo.idColKey, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.labelColKey, unmanagedSource.realmGet$label());
        builder.addString(columnInfo.datasourceTypeColKey, unmanagedSource.realmGet$datasourceType());

        // Create the underlying object and cache it before copying links, so circular references can be resolved.
        io_galnovio_domain_app_datasource_DataFileRealmProxy russianDoll = newProxyInstance(realm, builder.createNewObject());
        // The proxy is cached before the links are copied, so a DataFileEntry chain that leads
        // back to newObject finds this proxy instead of recursing forever.
        cache.put(newObject, russianDoll);

        // Deep copy of the entry list.
        RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = unmanagedSource.realmGet$list();
        if (listList != null) {
            RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listManagedCopy = russianDoll.realmGet$list();
            // The new row's list is cleared before entries are appended, so it ends up holding
            // exactly the source entries in source order.
            listManagedCopy.clear();
            for (int i = 0; i < listList.size(); i++) {
                io.galnovio.domain.app.datasource.DataFileEntry listItem = listList.get(i);
                // Entries already copied during this operation are reused from the cache; the rest
                // go through copyOrUpdate with the same update flag, cache and flags.
                io.galnovio.domain.app.datasource.DataFileEntry cacheitem = (io.galnovio.domain.app.datasource.DataFileEntry) cache.get(listItem);
                if (cacheitem != null) {
                    listManagedCopy.add(cacheitem);
                } else {
                    listManagedCopy.add(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.DataFileEntryColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFileEntry.class), listItem, update, cache, flags));
                }
            }
        }

        return russianDoll;
    }

    /**
     * Writes one DataFile through native table calls without creating proxies and returns its row
     * key. An object already managed by this realm is not written again and its key is returned.
     * An id that already exists throws instead of overwriting.
     */
    public static long insert(Realm realm, io.galnovio.domain.app.datasource.DataFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState proxyState = proxy.realmGet$proxyState();
            BaseRealm objectRealm = proxyState.getRealm$realm();
            if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        long tableNativePtr = table.getNativePtr();
        DataFileColumnInfo columnInfo = (DataFileColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        // The id is looked up first to find out whether a row with this key already exists.
        Long primaryKeyValue = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
        }
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
        } else {
            // Existing key: this throws, so plain insert never overwrites a row.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The row key is cached before the list is written, so entries that refer back to this
        // object reuse the key instead of inserting again.
        cache.put(object, rowKey);
        String realmGet$label = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$label();
        // A null string is skipped rather than written, so the new row keeps that column's initial
        // value.
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
        }
        RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$list();
        if (listList != null) {
            // Each entry reuses its cached row key, or is inserted first through the DataFileEntry
            // helper; its key is then appended to this row's list.
            OsList listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.listColKey);
            for (io.galnovio.domain.app.datasource.DataFileEntry listItem : listList) {
                Long cacheItemIndexlist = cache.get(listItem);
                if (cacheItemIndexlist == null) {
                    cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, listItem, cache);
                }
                listOsList.addRow(cacheItemIndexlist);
            }
        }
        String realmGet$datasourceType = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$datasourceType();
        if (realmGet$datasourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, realmGet$datasourceType, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insert: the table, pointer and column info are looked up once, then each
     * object follows the same steps as the single insert. Objects already in the cache are
     * skipped, so an object appearing twice in the iterator is written only once.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        long tableNativePtr = table.getNativePtr();
        DataFileColumnInfo columnInfo = (DataFileColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class);
        long pkColumnKey = columnInfo.idColKey;
        io.galnovio.domain.app.datasource.DataFile object;
        while (objects.hasNext()) {
            object = (io.galnovio.domain.app.datasource.DataFile) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState proxyState = proxy.realmGet$proxyState();
                    BaseRealm objectRealm = proxyState.getRealm$realm();
                    if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                        // A managed object of this realm is only recorded in the cache with its
                        // existing key; nothing is written for it.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Long primaryKeyValue = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowKey);
                String realmGet$label = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
                }
                RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$list();
                if (listList != null) {
                    OsList listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.listColKey);
                    for (io.galnovio.domain.app.datasource.DataFileEntry listItem : listList) {
                        Long cacheItemIndexlist = cache.get(listItem);
                        if (cacheItemIndexlist == null) {
                            cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insert(realm, listItem, cache);
                        }
                        listOsList.addRow(cacheItemIndexlist);
                    }
                }
                String realmGet$datasourceType = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$datasourceType();
                if (realmGet$datasourceType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, realmGet$datasourceType, false);
                }
            }
        }
    }

    /**
     * Upsert form of insert: a row with the same id is reused instead of throwing. Null strings
     * are written as explicit nulls so earlier values are cleared, and the list is reconciled
     * against the stored one.
     */
    public static long insertOrUpdate(Realm realm, io.galnovio.domain.app.datasource.DataFile object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            ProxyState proxyState = proxy.realmGet$proxyState();
            BaseRealm objectRealm = proxyState.getRealm$realm();
            if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        long tableNativePtr = table.getNativePtr();
        DataFileColumnInfo columnInfo = (DataFileColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowKey = Table.NO_MATCH;
        Long primaryKeyValue = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing key creates a row; an existing row is reused and every column below is
        // overwritten.
        if (rowKey == Table.NO_MATCH) {
            rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowKey);
        String realmGet$label = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$label();
        if (realmGet$label != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowKey, false);
        }
        OsList listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.listColKey);
        RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$list();
        // Example: the stored list has 2 links and the source list has 2 entries, so each index is
        // replaced with setRow. With 3 entries, or a null list, the links are removed first, and
        // then only a non-null list is re-added.
        if (listList != null && listList.size() == listOsList.size()) {
            // For lists of equal lengths we simply update the links of the list row by row.
            int objectCount = listList.size();
            for (int i = 0; i < objectCount; i++) {
                io.galnovio.domain.app.datasource.DataFileEntry listItem = listList.get(i);
                Long cacheItemIndexlist = cache.get(listItem);
                if (cacheItemIndexlist == null) {
                    // Entries are upserted recursively with the same cache, so an entry shared by
                    // several files is written only once per call.
                    cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, listItem, cache);
                }
                listOsList.setRow(i, cacheItemIndexlist);
            }
        } else {
            // Otherwise we clear out the underlying links and recreate them
            listOsList.removeAll();
            if (listList != null) {
                for (io.galnovio.domain.app.datasource.DataFileEntry listItem : listList) {
                    Long cacheItemIndexlist = cache.get(listItem);
                    if (cacheItemIndexlist == null) {
                        cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, listItem, cache);
                    }
                    listOsList.addRow(cacheItemIndexlist);
                }
            }
        }

        String realmGet$datasourceType = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$datasourceType();
        if (realmGet$datasourceType != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, realmGet$datasourceType, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, false);
        }
        return rowKey;
    }

    /**
     * Batch form of insertOrUpdate that looks up the table and column info once; objects already
     * in the cache are skipped, and each remaining object is upserted the same way as in the
     * single-object version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        long tableNativePtr = table.getNativePtr();
        DataFileColumnInfo columnInfo = (DataFileColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFile.class);
        long pkColumnKey = columnInfo.idColKey;
        io.galnovio.domain.app.datasource.DataFile object;
        while (objects.hasNext()) {
            object = (io.galnovio.domain.app.datasource.DataFile) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    RealmObjectProxy proxy = (RealmObjectProxy) object;
                    ProxyState proxyState = proxy.realmGet$proxyState();
                    BaseRealm objectRealm = proxyState.getRealm$realm();
                    if (objectRealm != null && objectRealm.getPath().equals(realm.getPath())) {
                        // A managed object of this realm is recorded with its existing key and not
                        // rewritten.
                        cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowKey = Table.NO_MATCH;
                Long primaryKeyValue = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null) {
                    rowKey = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
                }
                if (rowKey == Table.NO_MATCH) {
                    rowKey = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$id());
                }
                cache.put(object, rowKey);
                String realmGet$label = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$label();
                if (realmGet$label != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.labelColKey, rowKey, realmGet$label, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.labelColKey, rowKey, false);
                }
                OsList listOsList = new OsList(table.getUncheckedRow(rowKey), columnInfo.listColKey);
                RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) object).realmGet$list();
                // Lists of equal length are overwritten index by index; in every other case,
                // including a null source list, the stored links are removed and rebuilt.
                if (listList != null && listList.size() == listOsList.size()) {
                    int objectCount = listList.size();
                    for (int i = 0; i < objectCount; i++) {
                        io.galnovio.domain.app.datasource.DataFileEntry listItem = listList.get(i);
                        Long cacheItemIndexlist = cache.get(listItem);
                        if (cacheItemIndexlist == null) {
                            cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, listItem, cache);
                        }
                        listOsList.setRow(i, cacheItemIndexlist);
                    }
                } else {
                    listOsList.removeAll();
                    if (listList != null) {
                        for (io.galnovio.domain.app.datasource.DataFileEntry listItem : listList) {
                            Long cacheItemIndexlist = cache.get(listItem);
                            if (cacheItemIndexlist == null) {
                                cacheItemIndexlist = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.insertOrUpdate(realm, listItem, cache);
                            }
                            listOsList.addRow(cacheItemIndexlist);
                        }
                    }
                }

                String realmGet$datasourceType = ((io_galnovio_domain_app_datasource_DataFileRealmProxyInterface)object).realmGet$datasourceType();
                if (realmGet$datasourceType != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, realmGet$datasourceType, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.datasourceTypeColKey, rowKey, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed DataFile, following list links down to maxDepth. The
     * cache maps each managed object to its copy and the smallest depth at which it was filled.
     */
    public static io.galnovio.domain.app.datasource.DataFile createDetachedCopy(io.galnovio.domain.app.datasource.DataFile realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        // Example: with maxDepth 1, a DataFile at depth 0 gets a copied list, entries at depth 1
        // are copied, and anything they reach at depth 2 becomes null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        io.galnovio.domain.app.datasource.DataFile unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new io.galnovio.domain.app.datasource.DataFile();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse the cached copy unless this path reaches the object at a shallower depth
            if (currentDepth >= cachedObject.minDepth) {
                return (io.galnovio.domain.app.datasource.DataFile) cachedObject.object;
            }
            unmanagedObject = (io.galnovio.domain.app.datasource.DataFile) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_datasource_DataFileRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_datasource_DataFileRealmProxyInterface realmSource = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());
        unmanagedCopy.realmSet$label(realmSource.realmGet$label());

        // Deep copy of list
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$list(null);
        } else {
            RealmList<io.galnovio.domain.app.datasource.DataFileEntry> managedListList = realmSource.realmGet$list();
            RealmList<io.galnovio.domain.app.datasource.DataFileEntry> unmanagedListList = new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>();
            unmanagedCopy.realmSet$list(unmanagedListList);
            // Entries are copied one level deeper with the shared cache, so an entry reached twice
            // maps to the same unmanaged object.
            int nextDepth = currentDepth + 1;
            int size = managedListList.size();
            for (int i = 0; i < size; i++) {
                io.galnovio.domain.app.datasource.DataFileEntry item = io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.createDetachedCopy(managedListList.get(i), nextDepth, maxDepth, cache);
                unmanagedListList.add(item);
            }
        }

        unmanagedCopy.realmSet$datasourceType(realmSource.realmGet$datasourceType());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing row with values from newObject through
     * OsObjectBuilder, then returns the same managed object. A null source list is written as an
     * empty list, which clears the stored links.
     */
    static io.galnovio.domain.app.datasource.DataFile update(Realm realm, DataFileColumnInfo columnInfo, io.galnovio.domain.app.datasource.DataFile realmObject, io.galnovio.domain.app.datasource.DataFile newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_domain_app_datasource_DataFileRealmProxyInterface realmObjectCopy = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) realmObject;
        io_galnovio_domain_app_datasource_DataFileRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_datasource_DataFileRealmProxyInterface) newObject;
        Table table = realm.getTable(io.galnovio.domain.app.datasource.DataFile.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addString(columnInfo.labelColKey, realmObjectSource.realmGet$label());
        RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listList = realmObjectSource.realmGet$list();
        if (listList != null) {
            RealmList<io.galnovio.domain.app.datasource.DataFileEntry> listManagedCopy = new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>();
            for (int i = 0; i < listList.size(); i++) {
                io.galnovio.domain.app.datasource.DataFileEntry listItem = listList.get(i);
                // Entries already handled in this operation come from the cache; others go through
                // copyOrUpdate with update forced to true, so existing entry rows are updated as
                // well.
                DataFileEntry cachelist = (DataFileEntry) cache.get(listItem);
                if (cachelist != null) {
                    listManagedCopy.add((io.galnovio.domain.app.datasource.DataFileEntry) cachelist);
                } else {
                    listManagedCopy.add(io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileEntryRealmProxy.DataFileEntryColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.app.datasource.DataFileEntry.class), listItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.listColKey, listManagedCopy);
        } else {
            builder.addObjectList(columnInfo.listColKey, new RealmList<io.galnovio.domain.app.datasource.DataFileEntry>());
        }
        builder.addString(columnInfo.datasourceTypeColKey, realmObjectSource.realmGet$datasourceType());

        // All collected values are applied in one step to the row whose primary key matches the id
        // added above.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Prints the scalar fields and only the size of the list; a deleted or closed object prints
     * "Invalid object" instead of throwing.
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("DataFile = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{label:");
        stringBuilder.append(realmGet$label() != null ? realmGet$label() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{list:");
        stringBuilder.append("RealmList<DataFileEntry>[").append(realmGet$list().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datasourceType:");
        stringBuilder.append(realmGet$datasourceType() != null ? realmGet$datasourceType() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Combines the realm path, table name and object key with the usual 31-multiplier scheme. The
     * 64-bit key is folded to an int as key ^ (key >>> 32); for example key 5 adds 5.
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
     * Two proxies are equal only when they share the class, realm path, frozen state, realm
     * version, table name and object key. The version check means the same row read from two
     * different versions does not compare equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        io_galnovio_domain_app_datasource_DataFileRealmProxy aDataFile = (io_galnovio_domain_app_datasource_DataFileRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aDataFile.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDataFile.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (proxyState.getRow$realm().getObjectKey() != aDataFile.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
