/*
 * Maps ItemsMediasContent objects onto rows of a Realm table with three columns: a string primary
 * key id, a list of links to SimpleSwContent rows named medias, and a string type that can be set
 * to null. Each proxy is bound to one row through a thread-local object context, which is set
 * before construction and cleared after. Every accessor then checks that the Realm is still valid
 * and reads or writes the row through column keys held in ItemsMediasContentColumnInfo. The static
 * methods bring data in from JSON objects, JSON streams and unmanaged objects, or copy a managed
 * row back out. Along the way they pass an identity cache to the SimpleSwContent proxy, so an
 * object reached twice maps to one row or copy. The setters act differently while the proxy is
 * still under construction: they apply default values instead of making normal writes.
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
import io.galnovio.domain.SimpleSwContent;
import io.galnovio.domain.app.commons.ItemsMediasContent;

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

public class io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy extends ItemsMediasContent
    implements RealmObjectProxy, io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface {

    /**
     * Holds the keys of the three ItemsMediasContent columns, looked up once from the schema and
     * then read by every accessor and static writer. The count passed to the base constructor
     * matches those three columns.
     */
    static final class ItemsMediasContentColumnInfo extends ColumnInfo {
        long idColKey;
        long mediasColKey;
        long typeColKey;

        /**
         * Looks up each key by its column name in the ItemsMediasContent schema. The field name
         * and the column name are passed equal for all three.
         */
        ItemsMediasContentColumnInfo(OsSchemaInfo schemaInfo) {
            super(3);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ItemsMediasContent");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.mediasColKey = addColumnDetails("medias", "medias", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
        }

        /**
         * Builds a copy of another column info with the given mutability, then copies the three
         * keys across so that the copy resolves the same columns.
         */
        ItemsMediasContentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ItemsMediasContentColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to this class, so column info of another model fails here with
         * ClassCastException. Only the three key fields are transferred.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ItemsMediasContentColumnInfo src = (ItemsMediasContentColumnInfo) rawSrc;
            final ItemsMediasContentColumnInfo dst = (ItemsMediasContentColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.mediasColKey = src.mediasColKey;
            dst.typeColKey = src.typeColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is loaded and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Both this field and proxyState are set by realm$injectObjectContext from the thread-local
     * object context. They stay null until then, and the accessors dereference them without a
     * check.
     */
    private ItemsMediasContentColumnInfo columnInfo;
    private ProxyState<ItemsMediasContent> proxyState;
    /**
     * Wrapper over the medias link list, created on first use and kept so that repeated
     * realmGet$medias calls return the same RealmList instance instead of building a new one.
     */
    private RealmList<io.galnovio.domain.SimpleSwContent> mediasRealmList;

    /**
     * Expects proxyState to be set already by realm$injectObjectContext, or this line throws.
     * Marking construction finished switches the setters from default-value handling to normal
     * writes, so any setter that runs before this point goes through the under-construction
     * branches.
     */
    io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Runs its body at most once per proxy: a later call returns early and keeps the row binding
     * from the first call. It copies the realm, row, column info, accept-default flag and excluded
     * field names out of the object context, so a caller must fill that context on the current
     * thread first.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ItemsMediasContentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ItemsMediasContent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Fails if the Realm was closed or the call comes from the wrong thread, before the row is
        // touched.
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(String value) {
        // While the proxy is under construction, a write of the id is ignored rather than
        // rejected.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        // The validity check runs first, so on a closed Realm the caller sees that error instead
        // of the primary-key error. On a live object any id write throws, even one with the same
        // value.
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @Override
    public RealmList<io.galnovio.domain.SimpleSwContent> realmGet$medias() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (mediasRealmList != null) {
            return mediasRealmList;
        } else {
            // The managed RealmList reads through the OsList to the row, so the cached wrapper
            // shows later changes to the stored links.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediasColKey);
            mediasRealmList = new RealmList<io.galnovio.domain.SimpleSwContent>(io.galnovio.domain.SimpleSwContent.class, osList, proxyState.getRealm$realm());
            return mediasRealmList;
        }
    }

    @Override
    public void realmSet$medias(RealmList<io.galnovio.domain.SimpleSwContent> value) {
        // Under construction the value is a default. It is dropped when defaults are not accepted,
        // or when medias is in the excluded field list, as createOrUpdateUsingJsonObject arranges
        // when the JSON supplies its own medias.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("medias")) {
                return;
            }
            // An unmanaged default list cannot be linked directly, so it is rebuilt. Null items
            // and items that are already managed pass through unchanged, and each unmanaged item
            // is first stored with copyToRealmOrUpdate so that a managed object can be linked.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<io.galnovio.domain.SimpleSwContent> original = value;
                value = new RealmList<io.galnovio.domain.SimpleSwContent>();
                for (io.galnovio.domain.SimpleSwContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        // Links are written as object keys, so each element must be a valid managed object from
        // this Realm; checkValidObject throws otherwise.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.mediasColKey);
        // For lists of equal lengths we're able to just update the list.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.SimpleSwContent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            // A null value therefore leaves the stored list empty.
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                io.galnovio.domain.SimpleSwContent linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @Override
    @SuppressWarnings("cast")
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    @Override
    public void realmSet$type(String value) {
        // Under construction the write goes through the table, with the last argument true marking
        // it as a default value, and returns before the validity check. The write is skipped when
        // defaults are not accepted.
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
        // Normal write path: null clears the column, any other value is stored as given.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.typeColKey, (String) value);
        }
    }

    /**
     * Declares the schema this proxy expects: a class with three persisted properties and no
     * computed ones. id is the primary key, medias is a list of links to SimpleSwContent, and type
     * is a plain string column.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ItemsMediasContent", false, 3, 0);
        builder.addPersistedProperty("", "id", RealmFieldType.STRING, true, false, false);
        builder.addPersistedLinkProperty("", "medias", RealmFieldType.LIST, "SimpleSwContent");
        builder.addPersistedProperty("", "type", RealmFieldType.STRING, false, false, false);
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Called with the live schema to resolve the actual column keys that the accessors then use.
     */
    public static ItemsMediasContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ItemsMediasContentColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ItemsMediasContent";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ItemsMediasContent";
    }

    /**
     * Imports one JSON object. With update true it first looks for a row whose id equals the JSON
     * id. It uses a null lookup when id is JSON null or absent, because JSONObject.isNull also
     * returns true for a missing name. A row that is found gets wrapped and its fields
     * overwritten. Otherwise a new object is created with the given id, and a JSON object with no
     * id key throws IllegalArgumentException.
     */
    @SuppressWarnings("cast")
    public static ItemsMediasContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = new ArrayList<String>(1);
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy obj = null;
        if (update) {
            Table table = realm.getTable(ItemsMediasContent.class);
            ItemsMediasContentColumnInfo columnInfo = (ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The context holds the found row only while the proxy is constructed. It is
                    // cleared in finally, so a construction that fails does not leave a stale row
                    // bound to this thread.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ItemsMediasContent.class), false, Collections.<String> emptyList());
                    obj = new io.realm.io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // When the JSON carries medias, that field is excluded from defaults during creation,
            // because the code below fills it from the JSON.
            if (json.has("medias")) {
                excludeFields.add("medias");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed as a null primary key value for the new row.
                    obj = (io.realm.io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy) realm.createObjectInternal(ItemsMediasContent.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy) realm.createObjectInternal(ItemsMediasContent.class, json.getString("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) obj;
        // Fields missing from the JSON keep their current values. JSON null clears the medias
        // list, while an array replaces the list contents with each element imported by
        // SimpleSwContent's own JSON import, using the same update flag.
        if (json.has("medias")) {
            if (json.isNull("medias")) {
                objProxy.realmSet$medias(null);
            } else {
                objProxy.realmGet$medias().clear();
                JSONArray array = json.getJSONArray("medias");
                for (int i = 0; i < array.length(); i++) {
                    io.galnovio.domain.SimpleSwContent item = io_galnovio_domain_SimpleSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$medias().add(item);
                }
            }
        }
        // type follows the same rule: absent leaves the column alone, and JSON null stores null.
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain unmanaged ItemsMediasContent, then stores
     * it with copyToRealmOrUpdate, so an existing row with the same id is updated rather than
     * duplicated. Unknown names are skipped, medias items are built by SimpleSwContent's stream
     * reader, and the id check only happens after the whole object has been read.
     */
    @SuppressWarnings("cast")
    public static ItemsMediasContent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ItemsMediasContent obj = new ItemsMediasContent();
        final io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                // A JSON null id still counts as present; only a missing id name leads to the
                // exception below.
                jsonHasPrimaryKey = true;
            } else if (name.equals("medias")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$medias(null);
                } else {
                    // A fresh list is set first and then filled through the getter, so an empty
                    // JSON array yields an empty list rather than null.
                    objProxy.realmSet$medias(new RealmList<io.galnovio.domain.SimpleSwContent>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        io.galnovio.domain.SimpleSwContent item = io_galnovio_domain_SimpleSwContentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$medias().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to an existing row by setting the thread-local context around
     * construction, with defaults off and no excluded fields.
     */
    static io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        BaseRealm.RealmObjectContext objContext = BaseRealm.objectContext.get();
        objContext.set(realm, row, realm.getSchema().getColumnInfo(ItemsMediasContent.class), false, Collections.<String> emptyList());
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy obj = new io.realm.io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy();
        objContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for the one given. A live managed object from another thread is
     * rejected, and one already in this Realm file is returned as is. Managed objects from another
     * file, frozen objects and unmanaged objects are copied. With update true, an existing row
     * with the same id is reused and overwritten through update; otherwise copy creates a new row.
     */
    public static ItemsMediasContent copyOrUpdate(Realm realm, ItemsMediasContentColumnInfo columnInfo, ItemsMediasContent object, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects already handled in this operation to their managed
        // counterparts, so an object reached twice is only written once.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ItemsMediasContent) cachedRealmObject;
        }

        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy realmObject = null;
        boolean canUpdate = update;
        if (update) {
            Table table = realm.getTable(ItemsMediasContent.class);
            long pkColumnKey = columnInfo.idColKey;
            String value = ((io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object).realmGet$id();
            long rowIndex = Table.NO_MATCH;
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            if (rowIndex != Table.NO_MATCH) {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy();
                    // The proxy is cached before update runs, so a reference back to this object
                    // from inside medias resolves to it instead of recursing.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                // No row has this id, so even in update mode a new row has to be created.
                canUpdate = false;
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    /**
     * Creates a new row from an unmanaged source. The update flag only affects how the nested
     * medias items are stored.
     */
    public static ItemsMediasContent copy(Realm realm, ItemsMediasContentColumnInfo columnInfo, ItemsMediasContent newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ItemsMediasContent) cachedRealmObject;
        }

        final io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface unmanagedSource = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) newObject;

        Table table = realm.getTable(ItemsMediasContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, unmanagedSource.realmGet$id());
        builder.addString(columnInfo.typeColKey, unmanagedSource.realmGet$type());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<io.galnovio.domain.SimpleSwContent> mediasList = unmanagedSource.realmGet$medias();
        if (mediasList != null) {
            RealmList<io.galnovio.domain.SimpleSwContent> mediasManagedCopy = realmObjectCopy.realmGet$medias();
            // The new row's list is cleared, then the source items are appended in their order.
            mediasManagedCopy.clear();
            for (int i = 0; i < mediasList.size(); i++) {
                io.galnovio.domain.SimpleSwContent mediasItem = mediasList.get(i);
                // Items already handled in this operation are linked to their existing copy. Any
                // other item goes through copyOrUpdate with this method's update flag and the
                // SimpleSwContent column info taken from the schema.
                io.galnovio.domain.SimpleSwContent cachemediasItem = (io.galnovio.domain.SimpleSwContent) cache.get(mediasItem);
                if (cachemediasItem != null) {
                    mediasManagedCopy.add(cachemediasItem);
                } else {
                    mediasManagedCopy.add(io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.SimpleSwContent.class), mediasItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Inserts without building proxies and returns the row key. A managed object already in this
     * Realm file just returns its own key. Otherwise an existing row with the same id makes
     * throwDuplicatePrimaryKeyException throw, so this method never overwrites a row.
     */
    public static long insert(Realm realm, ItemsMediasContent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ItemsMediasContent.class);
        long tableNativePtr = table.getNativePtr();
        ItemsMediasContentColumnInfo columnInfo = (ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object).realmGet$id();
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
        // The key is cached before medias is walked, so nested items that refer back to this
        // object reuse this row.
        cache.put(object, rowIndex);

        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object;
        RealmList<io.galnovio.domain.SimpleSwContent> mediasList = objProxy.realmGet$medias();
        if (mediasList != null) {
            // Each item is looked up in the cache first and otherwise inserted through
            // SimpleSwContent's insert; the returned keys are appended in list order.
            OsList mediasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mediasColKey);
            for (io.galnovio.domain.SimpleSwContent mediasItem : mediasList) {
                Long cacheItemIndexmedias = cache.get(mediasItem);
                if (cacheItemIndexmedias == null) {
                    cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, mediasItem, cache);
                }
                mediasOsList.addRow(cacheItemIndexmedias);
            }
        }
        String realmGet$type = objProxy.realmGet$type();
        // A null type is skipped, leaving the column at the value the new row holds.
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insert that reuses one table pointer and one column info for all objects.
     * Objects already in the cache are skipped, which includes an object repeated in the iterator.
     * Managed objects from this file only record their existing key.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ItemsMediasContent.class);
        long tableNativePtr = table.getNativePtr();
        ItemsMediasContentColumnInfo columnInfo = (ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class);
        long pkColumnKey = columnInfo.idColKey;
        ItemsMediasContent object = null;
        while (objects.hasNext()) {
            object = (ItemsMediasContent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object).realmGet$id();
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

                io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object;
                RealmList<io.galnovio.domain.SimpleSwContent> mediasList = objProxy.realmGet$medias();
                if (mediasList != null) {
                    OsList mediasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mediasColKey);
                    for (io.galnovio.domain.SimpleSwContent mediasItem : mediasList) {
                        Long cacheItemIndexmedias = cache.get(mediasItem);
                        if (cacheItemIndexmedias == null) {
                            cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insert(realm, mediasItem, cache);
                        }
                        mediasOsList.addRow(cacheItemIndexmedias);
                    }
                }
                String realmGet$type = objProxy.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                }
            }
        }
    }

    /**
     * Like insert, but a row with the same id is reused instead of raising an error. Every column
     * is written, so a null type or a null medias list overwrites whatever the row held.
     */
    public static long insertOrUpdate(Realm realm, ItemsMediasContent object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ItemsMediasContent.class);
        long tableNativePtr = table.getNativePtr();
        ItemsMediasContentColumnInfo columnInfo = (ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);

        // The list is opened on the row before the source is read. The row may be newly created
        // and empty, or an existing one that already has links.
        OsList mediasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mediasColKey);
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object;
        RealmList<io.galnovio.domain.SimpleSwContent> mediasList = objProxy.realmGet$medias();
        // For example, two stored links and two source items overwrite slots 0 and 1. A source of
        // three items clears the list and appends all three, and a null source list clears it and
        // leaves it empty.
        if (mediasList != null && mediasList.size() == mediasOsList.size()) {
            // For lists of equal lengths we're able to just update the list
            int objectCount = mediasList.size();
            for (int i = 0; i < objectCount; i++) {
                io.galnovio.domain.SimpleSwContent mediasItem = mediasList.get(i);
                Long cacheItemIndexmedias = cache.get(mediasItem);
                if (cacheItemIndexmedias == null) {
                    // Nested items not yet handled are inserted or updated by SimpleSwContent's
                    // method, which returns their row key.
                    cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, mediasItem, cache);
                }
                mediasOsList.setRow(i, cacheItemIndexmedias);
            }
        } else {
            // Otherwise we have to remove all existing and recreate the list.
            mediasOsList.removeAll();
            if (mediasList != null) {
                for (io.galnovio.domain.SimpleSwContent mediasItem : mediasList) {
                    Long cacheItemIndexmedias = cache.get(mediasItem);
                    if (cacheItemIndexmedias == null) {
                        cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, mediasItem, cache);
                    }
                    mediasOsList.addRow(cacheItemIndexmedias);
                }
            }
        }

        String realmGet$type = objProxy.realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            // Unlike insert, null is written explicitly here, because an existing row may hold an
            // older type.
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate over an iterator. It skips objects that are already in the
     * cache, and a managed object from this Realm file only records its existing key.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ItemsMediasContent.class);
        long tableNativePtr = table.getNativePtr();
        ItemsMediasContentColumnInfo columnInfo = (ItemsMediasContentColumnInfo) realm.getSchema().getColumnInfo(ItemsMediasContent.class);
        long pkColumnKey = columnInfo.idColKey;
        ItemsMediasContent object = null;
        while (objects.hasNext()) {
            object = (ItemsMediasContent) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                    final RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
                    if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null && cachedRealmObject.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        cache.put(object, cachedRealmObject.realmGet$proxyState().getRow$realm().getObjectKey());
                        continue;
                    }
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue == null) {
                    rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
                } else {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String) primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
                }
                cache.put(object, rowIndex);

                OsList mediasOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.mediasColKey);
                io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface objProxy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) object;
                RealmList<io.galnovio.domain.SimpleSwContent> mediasList = objProxy.realmGet$medias();
                if (mediasList != null && mediasList.size() == mediasOsList.size()) {
                    // For lists of equal lengths we're able to just update the list
                    int objectCount = mediasList.size();
                    for (int i = 0; i < objectCount; i++) {
                        io.galnovio.domain.SimpleSwContent mediasItem = mediasList.get(i);
                        Long cacheItemIndexmedias = cache.get(mediasItem);
                        if (cacheItemIndexmedias == null) {
                            cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, mediasItem, cache);
                        }
                        mediasOsList.setRow(i, cacheItemIndexmedias);
                    }
                } else {
                    // Otherwise we have to remove all existing and recreate the list.
                    mediasOsList.removeAll();
                    if (mediasList != null) {
                        for (io.galnovio.domain.SimpleSwContent mediasItem : mediasList) {
                            Long cacheItemIndexmedias = cache.get(mediasItem);
                            if (cacheItemIndexmedias == null) {
                                cacheItemIndexmedias = io_galnovio_domain_SimpleSwContentRealmProxy.insertOrUpdate(realm, mediasItem, cache);
                            }
                            mediasOsList.addRow(cacheItemIndexmedias);
                        }
                    }
                }

                String realmGet$type = objProxy.realmGet$type();
                if (realmGet$type != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
                }
            }
        }
    }

    /**
     * Copies a managed object into a plain unmanaged one, following medias down to maxDepth. Depth
     * counts from the caller's starting value, and the method returns null when that depth is
     * passed or when the input is null.
     */
    public static ItemsMediasContent createDetachedCopy(ItemsMediasContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache records the shallowest depth at which each object was copied. Reached again at
        // the same or a greater depth, the earlier copy is returned. Reached at a shallower depth,
        // the same instance is filled again so its links go deeper. For example, with maxDepth 2
        // an object first copied at depth 2 gets a null list; meeting it again at depth 1 refills
        // that instance with its items at depth 2.
        final RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        final ItemsMediasContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ItemsMediasContent();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            if (currentDepth >= cachedObject.minDepth) {
                return (ItemsMediasContent) cachedObject.object;
            }
            unmanagedObject = (ItemsMediasContent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface realmSource = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of medias
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$medias(null);
        } else {
            RealmList<io.galnovio.domain.SimpleSwContent> managedmediasList = realmSource.realmGet$medias();
            RealmList<io.galnovio.domain.SimpleSwContent> unmanagedmediasList = new RealmList<io.galnovio.domain.SimpleSwContent>();
            // The new list is attached before it is filled. Each item comes from SimpleSwContent's
            // createDetachedCopy, one level deeper and sharing the same cache.
            unmanagedCopy.realmSet$medias(unmanagedmediasList);
            int nextDepth = currentDepth + 1;
            int size = managedmediasList.size();
            for (int i = 0; i < size; i++) {
                io.galnovio.domain.SimpleSwContent item = io_galnovio_domain_SimpleSwContentRealmProxy.createDetachedCopy(managedmediasList.get(i), nextDepth, maxDepth, cache);
                unmanagedmediasList.add(item);
            }
        }

        // Deep copy of type
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());

        return unmanagedObject;
    }

    /**
     * Overwrites every column of an existing managed row from newObject in one builder write, and
     * returns the managed object that was passed in. A null medias list in the source is written
     * as an empty list. Each item comes from the cache or from copyOrUpdate with update forced to
     * true, so nested items are also stored in update mode.
     */
    static ItemsMediasContent update(Realm realm, ItemsMediasContentColumnInfo columnInfo, ItemsMediasContent realmObject, ItemsMediasContent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) realmObject;
        final io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_commons_ItemsMediasContentRealmProxyInterface) newObject;
        Table table = realm.getTable(ItemsMediasContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        // id to be updated
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());
        // medias to be updated

        RealmList<io.galnovio.domain.SimpleSwContent> mediasList = realmObjectSource.realmGet$medias();
        if (mediasList != null) {
            RealmList<io.galnovio.domain.SimpleSwContent> mediasManagedCopy = new RealmList<io.galnovio.domain.SimpleSwContent>();
            for (int i = 0; i < mediasList.size(); i++) {
                io.galnovio.domain.SimpleSwContent mediasItem = mediasList.get(i);
                io.galnovio.domain.SimpleSwContent cachemedias = (io.galnovio.domain.SimpleSwContent) cache.get(mediasItem);
                if (cachemedias != null) {
                    mediasManagedCopy.add(cachemedias);
                } else {
                    mediasManagedCopy.add(io_galnovio_domain_SimpleSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_SimpleSwContentRealmProxy.SimpleSwContentColumnInfo) realm.getSchema().getColumnInfo(io.galnovio.domain.SimpleSwContent.class), mediasItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.mediasColKey, mediasManagedCopy);
        } else {
            builder.addObjectList(columnInfo.mediasColKey, new RealmList<io.galnovio.domain.SimpleSwContent>());
        }
        // type to be updated
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());

        // All collected values are applied to the existing row in this one call; nothing reaches
        // the row before it.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Returns "Invalid object" for an object that was deleted or whose Realm was closed, instead
     * of throwing. Otherwise it shows the scalar values and only the size of medias, for example
     * ItemsMediasContent = proxy[{id:a1},{medias:RealmList<SimpleSwContent>[2]},{type:null}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ItemsMediasContent = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{medias:");
        stringBuilder.append("RealmList<SimpleSwContent>[").append(realmGet$medias().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the row binding, so the static methods here and the other proxies can read this
     * object's Realm and row key.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }
}
