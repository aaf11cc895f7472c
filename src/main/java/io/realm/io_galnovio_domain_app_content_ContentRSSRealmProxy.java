/*
 * Maps the ContentRSS model onto a Realm table with four columns: a long primary key id, a
 * required long idSection, a nullable string urlRSS and a list of links to ItemRSS rows. A proxy
 * instance wraps one row; realm$injectObjectContext takes the realm, row, column keys and flags
 * from the thread-local object context, and the accessors then read or write that row through the
 * column keys held in ContentRSSColumnInfo. The static helpers write rows from JSON objects, JSON
 * streams and unmanaged objects, and the bulk insert methods do the same for iterators, recursing
 * into the ItemRSS proxy for list elements. They share an identity cache through that recursion so
 * each source object ends up as one row. createDetachedCopy goes the other way, building unmanaged
 * copies down to a depth limit, and any code that builds a proxy must set the object context
 * before the constructor runs and clear it afterwards.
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
import io.galnovio.domain.app.content.ContentRSS;
import io.galnovio.domain.app.content.ItemRSS;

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
public class io_galnovio_domain_app_content_ContentRSSRealmProxy extends ContentRSS
    implements RealmObjectProxy, io_galnovio_domain_app_content_ContentRSSRealmProxyInterface {

    /**
     * Holds the column keys for the four ContentRSS properties, resolved by property name from the
     * schema so accessors can address columns by key alone.
     */
    static final class ContentRSSColumnInfo extends ColumnInfo {
        /**
         * Each key is filled in by addColumnDetails in the schema constructor or carried over by
         * copy(src, dst); the accessors and the native writes use them.
         */
        long idColKey;
        long idSectionColKey;
        long urlRSSColKey;
        long itemRSSColKey;

        /**
         * Looks up the "ContentRSS" object schema and resolves one key per property; the 4 passed
         * to super sizes the base state for the four properties registered here.
         */
        ContentRSSColumnInfo(OsSchemaInfo schemaInfo) {
            super(4);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ContentRSS");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.idSectionColKey = addColumnDetails("idSection", "idSection", objectSchemaInfo);
            this.urlRSSColKey = addColumnDetails("urlRSS", "urlRSS", objectSchemaInfo);
            this.itemRSSColKey = addColumnDetails("itemRSS", "itemRSS", objectSchemaInfo);
        }

        /**
         * super handles the base state at the requested mutability, and copy(src, this) then
         * carries over the four keys.
         */
        ContentRSSColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ContentRSSColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both casts throw ClassCastException if either argument belongs to another model, so
            // the two objects must describe ContentRSS.
            final ContentRSSColumnInfo src = (ContentRSSColumnInfo) rawSrc;
            final ContentRSSColumnInfo dst = (ContentRSSColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.idSectionColKey = src.idSectionColKey;
            dst.urlRSSColKey = src.urlRSSColKey;
            dst.itemRSSColKey = src.itemRSSColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every call to getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * columnInfo and proxyState are set together by realm$injectObjectContext and stay null until
     * then; every accessor dereferences them.
     */
    private ContentRSSColumnInfo columnInfo;
    private ProxyState<ContentRSS> proxyState;
    /**
     * Lazily created wrapper over this row's itemRSS link list; once realmGet$itemRSS builds it,
     * later calls return this same instance.
     */
    private RealmList<ItemRSS> itemRSSRealmList;

    /**
     * Dereferences proxyState, so the object context must already have been injected; after this
     * call, setters take the normal write path instead of the construction path.
     */
    io_galnovio_domain_app_content_ContentRSSRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ContentRSSColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ContentRSS>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue decides whether setters called during construction reach the row, and
        // excludeFields lists the fields those setters skip.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$id() {
        // Checks the owning realm before the row is read; every getter starts this way.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    @Override
    public void realmSet$id(long value) {
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public long realmGet$idSection() {
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idSectionColKey);
    }

    @Override
    public void realmSet$idSection(long value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.idSectionColKey, row.getObjectKey(), (long) value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.idSectionColKey, (long) value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$urlRSS() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.urlRSSColKey);
    }

    @Override
    public void realmSet$urlRSS(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.urlRSSColKey, row.getObjectKey(), true);
                return;
            }
            row.getTable().setString(columnInfo.urlRSSColKey, row.getObjectKey(), (String)value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.urlRSSColKey);
        } else {
            proxyState.getRow$realm().setString(columnInfo.urlRSSColKey, value);
        }
    }

    @SuppressWarnings("cast")
    @Override
    public RealmList<ItemRSS> realmGet$itemRSS() {
        // Checked on each call, including cache hits, so a cached list is never handed out for a
        // realm that failed the check.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (itemRSSRealmList != null) {
            return itemRSSRealmList;
        } else {
            // getModelList gives the native link list for this row; the RealmList built over it is
            // typed to ItemRSS and bound to this proxy's realm.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.itemRSSColKey);
            itemRSSRealmList = new RealmList<ItemRSS>(ItemRSS.class, osList, proxyState.getRealm$realm());
            return itemRSSRealmList;
        }
    }

    @Override
    public void realmSet$itemRSS(RealmList<ItemRSS> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject puts itemRSS here when the JSON carries it, so the
            // list is filled afterwards from the JSON array instead of at construction.
            if (proxyState.getExcludeFields$realm().contains("itemRSS")) {
                return;
            }
            // if the list contains unmanaged RealmObjects, convert them to managed.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ItemRSS> original = value;
                value = new RealmList<ItemRSS>();
                for (ItemRSS item : original) {
                    // Null entries and already-managed items go in unchanged; any other item is
                    // copied with copyToRealmOrUpdate so the rebuilt list holds only managed
                    // objects.
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path reach this point; the realm check runs
        // before the native list is touched.
        proxyState.getRealm$realm().checkIfValid();
        OsList modelList = proxyState.getRow$realm().getModelList(columnInfo.itemRSSColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        int objects = (value == null) ? 0 : value.size();

        // Example: the stored list has 3 links. If value has 2 items, the sizes differ, so the
        // list is cleared and the 2 keys are appended. If value has 3 items, positions 0 to 2 are
        // overwritten in place. If value is null, the list is cleared and the method returns.
        if (value == null || objects != modelList.size()) {
            modelList.removeAll();
            if (value == null) {
                return;
            }
            objects = value.size();
            for (int i = 0; i < objects; i++) {
                ItemRSS linkedItem = value.get(i);
                // Each element is checked before the cast to RealmObjectProxy reads the object key
                // of its row.
                proxyState.checkValidObject(linkedItem);
                modelList.addRow(((io.realm.internal.RealmObjectProxy) linkedItem).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            for (int i = 0; i < objects; i++) {
                ItemRSS linkedItem = value.get(i);
                proxyState.checkValidObject(linkedItem);
                modelList.setRow(i, ((io.realm.internal.RealmObjectProxy) linkedItem).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // Builds the schema the realm file is expected to match; the capacity of 4 covers the four
        // properties added below.
        final OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ContentRSS", false, 4, 0);
        // flags: isPrimaryKey, isIndexed, isRequired
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // idSection is required while urlRSS is not. This is why the JSON readers reject a null
        // idSection but store a null urlRSS.
        builder.addPersistedProperty("", "idSection", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("", "urlRSS", RealmFieldType.STRING, false, false, false);
        // A list of links to the ItemRSS table; it takes no required or index flags.
        builder.addPersistedLinkProperty("", "itemRSS", RealmFieldType.LIST, "ItemRSS");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info for the given schema; each schema gets its own key set.
     */
    public static ContentRSSColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ContentRSSColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        // Must equal the name used in createExpectedObjectSchemaInfo and ContentRSSColumnInfo,
        // because schema lookups go by this string.
        return "ContentRSS";
    }

    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ContentRSS";
    }

    @SuppressWarnings("cast")
    public static ContentRSS createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 1, since itemRSS is the only field this method ever excludes.
        final List<String> excludeFields = new ArrayList<String>(1);
        ContentRSS obj = null;
        if (update) {
            Table table = realm.getTable(ContentRSS.class);
            ContentRSSColumnInfo columnInfo = (ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is absent, so a missing id skips the
            // lookup and reaches the create branch, which then throws.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                // The context lives only for the constructor; finally clears it even if
                // construction throws, so later proxies on this thread do not pick up this row.
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ContentRSS.class), false, Collections.<String> emptyList());
                    obj = new io.realm.io_galnovio_domain_app_content_ContentRSSRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // Excluding itemRSS keeps the construction-time list setter from touching the list; it
            // is filled from the JSON array further down.
            if (json.has("itemRSS")) {
                excludeFields.add("itemRSS");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    obj = (io.realm.io_galnovio_domain_app_content_ContentRSSRealmProxy) realm.createObjectInternal(ContentRSS.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_galnovio_domain_app_content_ContentRSSRealmProxy) realm.createObjectInternal(ContentRSS.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }
        final io_galnovio_domain_app_content_ContentRSSRealmProxyInterface objProxy = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) obj;
        // A present but null idSection throws because the column is required. An absent key keeps
        // the stored value, or the default on a new row.
        if (json.has("idSection")) {
            if (json.isNull("idSection")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'idSection' to null.");
            } else {
                objProxy.realmSet$idSection((long) json.getLong("idSection"));
            }
        }
        if (json.has("urlRSS")) {
            if (json.isNull("urlRSS")) {
                objProxy.realmSet$urlRSS(null);
            } else {
                objProxy.realmSet$urlRSS((String) json.getString("urlRSS"));
            }
        }
        if (json.has("itemRSS")) {
            if (json.isNull("itemRSS")) {
                objProxy.realmSet$itemRSS(null);
            } else {
                // Clearing first makes the stored list match the JSON array in order. Each element
                // is created or updated by the ItemRSS proxy with the same update flag, and
                // realmGet$itemRSS returns the same cached list on every pass.
                objProxy.realmGet$itemRSS().clear();
                JSONArray array = json.getJSONArray("itemRSS");
                for (int i = 0; i < array.length(); i++) {
                    ItemRSS item = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy
                        .createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$itemRSS().add(item);
                }
            }
        }
        return obj;
    }

    @SuppressWarnings("cast")
    public static ContentRSS createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ContentRSS obj = new ContentRSS();
        final io_galnovio_domain_app_content_ContentRSSRealmProxyInterface objProxy = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    // The null token is consumed before the throw, so the reader sits past the
                    // value.
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("idSection")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'idSection' to null.");
                } else {
                    objProxy.realmSet$idSection((long) reader.nextLong());
                }
            } else if (name.equals("urlRSS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$urlRSS(null);
                } else {
                    objProxy.realmSet$urlRSS((String) reader.nextString());
                }
            } else if (name.equals("itemRSS")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$itemRSS(null);
                } else {
                    // A fresh list is attached before any item is read, so the loop below appends
                    // to this object's own list.
                    objProxy.realmSet$itemRSS(new RealmList<ItemRSS>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        ItemRSS item = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$itemRSS().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Values of unrecognised names are skipped whole, nested objects and arrays
                // included.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Only at this point does the object reach the realm; until then, everything was set on
        // the unmanaged instance.
        return realm.copyToRealmOrUpdate(obj);
    }

    static io_galnovio_domain_app_content_ContentRSSRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Default values are not accepted for proxies wrapping an existing row
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The context must be set before the constructor, because construction injects the realm,
        // row and column info from it.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ContentRSS.class), false, Collections.<String>emptyList());
        io_galnovio_domain_app_content_ContentRSSRealmProxy obj = new io_galnovio_domain_app_content_ContentRSSRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not reuse
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * A proxy from another thread throws. A proxy already in this realm's file is returned as is,
     * while frozen objects are always copied. After the cache check, an existing row with the same
     * id is wrapped and overwritten when update is set; otherwise a new row is made. Example:
     * update true and id 9 stored leads to update(); update false leads to copy().
     */
    public static ContentRSS copyOrUpdate(Realm realm, ContentRSSColumnInfo columnInfo, ContentRSS object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy realmObjectProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = realmObjectProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps each source object to its managed result for one copy operation, so an
        // object reached twice through ItemRSS links maps to one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ContentRSS) cachedRealmObject;
        }

        ContentRSS realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(ContentRSS.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                // No stored row has this id, so the call falls back to creating a new row even
                // though an update was requested.
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io.realm.io_galnovio_domain_app_content_ContentRSSRealmProxy();
                    // Cached before update() recurses into the list, so a cycle back to this
                    // object finds the wrapped row instead of copying it again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        if (canUpdate) {
            return update(realm, columnInfo, realmObject, object, cache, flags);
        } else {
            return copy(realm, columnInfo, object, update, cache, flags);
        }
    }

    public static ContentRSS copy(Realm realm, ContentRSSColumnInfo columnInfo, ContentRSS newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // A cache hit means this source was already copied during the same operation; the existing
        // copy is returned and no second row is written.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ContentRSS) cachedRealmObject;
        }

        io_galnovio_domain_app_content_ContentRSSRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) newObject;

        Table table = realm.getTable(ContentRSS.class);
        // The flags go to the builder, which applies them when it writes the new object.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.idSectionColKey, realmObjectSource.realmGet$idSection());
        builder.addString(columnInfo.urlRSSColKey, realmObjectSource.realmGet$urlRSS());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        io_galnovio_domain_app_content_ContentRSSRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<ItemRSS> itemRSSList = realmObjectSource.realmGet$itemRSS();
        // A null source list writes no links, so the new row keeps an empty list.
        if (itemRSSList != null) {
            RealmList<ItemRSS> itemRSSRealmList = realmObjectCopy.realmGet$itemRSS();
            // The row is new, so clearing only makes sure the appends below start from an empty
            // list.
            itemRSSRealmList.clear();
            for (int i = 0; i < itemRSSList.size(); i++) {
                ItemRSS itemRSSItem = itemRSSList.get(i);
                // Items already copied in this operation are reused; others are copied or updated
                // recursively with the same update flag, cache and flags.
                ItemRSS cacheitemRSS = (ItemRSS) cache.get(itemRSSItem);
                if (cacheitemRSS != null) {
                    itemRSSRealmList.add(cacheitemRSS);
                } else {
                    itemRSSRealmList.add(io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.copyOrUpdate(realm, (io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.ItemRSSColumnInfo) realm.getSchema().getColumnInfo(ItemRSS.class), itemRSSItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    public static long insert(Realm realm, ContentRSS object, Map<RealmModel,Long> cache) {
        // A proxy already stored in this realm's file writes nothing; its object key is returned.
        // Unlike copyOrUpdate, there is no thread check here.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ContentRSS.class);
        // The native pointer is used for the Table.native* writes below, which bypass Row objects.
        long tableNativePtr = table.getNativePtr();
        ContentRSSColumnInfo columnInfo = (ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
        } else {
            // insert never overwrites. Example: two separate unmanaged objects with id 7 in one
            // call insert the first, and the second finds row 7 and throws.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the list is written, so nested references back to this object resolve to
        // this row key.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idSectionColKey, rowIndex, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$idSection(), false);
        String realmGet$urlRSS = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$urlRSS();
        // A null urlRSS writes nothing here, whereas insertOrUpdate writes an explicit null.
        if (realmGet$urlRSS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, realmGet$urlRSS, false);
        }
        RealmList<ItemRSS> itemRSSList = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$itemRSS();
        if (itemRSSList != null) {
            // The row was just created, so links are appended without clearing first.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemRSSColKey);
            for (ItemRSS itemRSSItem : itemRSSList) {
                Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                if (cacheItemIndexitemRSS == null) {
                    // Items not yet in the cache are inserted recursively with the same cache,
                    // which also records their keys for later references.
                    cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insert(realm, itemRSSItem, cache);
                }
                osList.addRow(cacheItemIndexitemRSS);
            }
        }
        return rowIndex;
    }

    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Table, pointer and column keys are looked up once for the whole iterator instead of once
        // per object.
        Table table = realm.getTable(ContentRSS.class);
        long tableNativePtr = table.getNativePtr();
        ContentRSSColumnInfo columnInfo = (ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class);
        long pkColumnKey = columnInfo.idColKey;
        ContentRSS object = null;
        while (objects.hasNext()) {
            object = (ContentRSS) objects.next();
            // Objects already handled in this call, or in an earlier step that shared the cache,
            // are skipped, so an object repeated in the iterator is written once.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A proxy already stored in this realm only has its existing key recorded;
                    // nothing is written for it.
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
            } else {
                // As in the single-object insert, a stored row with the same id makes the call
                // throw instead of being overwritten.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idSectionColKey, rowIndex, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$idSection(), false);
            String realmGet$urlRSS = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$urlRSS();
            if (realmGet$urlRSS != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, realmGet$urlRSS, false);
            }
            RealmList<ItemRSS> itemRSSList = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$itemRSS();
            if (itemRSSList != null) {
                OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemRSSColKey);
                for (ItemRSS itemRSSItem : itemRSSList) {
                    Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                    if (cacheItemIndexitemRSS == null) {
                        cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insert(realm, itemRSSItem, cache);
                    }
                    osList.addRow(cacheItemIndexitemRSS);
                }
            }
        }
    }

    /**
     * Unlike insert, a stored row with the same id is overwritten rather than rejected, and a null
     * urlRSS is written as an explicit null. The link list is rewritten the same way as in
     * realmSet$itemRSS.
     */
    public static long insertOrUpdate(Realm realm, ContentRSS object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy objProxy = (RealmObjectProxy) object;
            if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return objProxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(ContentRSS.class);
        long tableNativePtr = table.getNativePtr();
        ContentRSSColumnInfo columnInfo = (ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.idSectionColKey, rowIndex, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$idSection(), false);
        String realmGet$urlRSS = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$urlRSS();
        if (realmGet$urlRSS != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, realmGet$urlRSS, false);
        } else {
            // An explicit null is needed because the row may already hold an older urlRSS.
            Table.nativeSetNull(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, false);
        }
        OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemRSSColKey);
        RealmList<ItemRSS> itemRSSList = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$itemRSS();
        // Example: the stored list has 2 links. A new list of 2 overwrites positions 0 and 1 in
        // place. A new list of 3 clears the stored list and appends 3. A null list clears the
        // stored list and adds nothing.
        if (itemRSSList != null && itemRSSList.size() == osList.size()) {
            int objectCount = itemRSSList.size();
            for (int i = 0; i < objectCount; i++) {
                ItemRSS itemRSSItem = itemRSSList.get(i);
                Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                if (cacheItemIndexitemRSS == null) {
                    // Items are inserted or updated recursively, so their rows are overwritten too
                    // when they already exist.
                    cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, itemRSSItem, cache);
                }
                osList.setRow(i, cacheItemIndexitemRSS);
            }
        } else {
            osList.removeAll();
            if (itemRSSList != null) {
                for (ItemRSS itemRSSItem : itemRSSList) {
                    Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                    if (cacheItemIndexitemRSS == null) {
                        cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, itemRSSItem, cache);
                    }
                    osList.addRow(cacheItemIndexitemRSS);
                }
            }
        }
        return rowIndex;
    }

    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        // Works like the single-object insertOrUpdate for each object, with the lookups done once
        // and objects seen in the cache skipped.
        Table table = realm.getTable(ContentRSS.class);
        long tableNativePtr = table.getNativePtr();
        ContentRSSColumnInfo columnInfo = (ContentRSSColumnInfo) realm.getSchema().getColumnInfo(ContentRSS.class);
        long pkColumnKey = columnInfo.idColKey;
        ContentRSS object = null;
        while (objects.hasNext()) {
            object = (ContentRSS) objects.next();
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy objProxy = (RealmObjectProxy) object;
                if (objProxy.realmGet$proxyState().getRealm$realm() != null && objProxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, objProxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue != null) {
                rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$id());
            }
            cache.put(object, rowIndex);
            Table.nativeSetLong(tableNativePtr, columnInfo.idSectionColKey, rowIndex, ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$idSection(), false);
            String realmGet$urlRSS = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$urlRSS();
            if (realmGet$urlRSS != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, realmGet$urlRSS, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.urlRSSColKey, rowIndex, false);
            }
            // The row may already hold links from an earlier write, so the list is reconciled
            // below instead of only appended to.
            OsList osList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.itemRSSColKey);
            RealmList<ItemRSS> itemRSSList = ((io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) object).realmGet$itemRSS();
            if (itemRSSList != null && itemRSSList.size() == osList.size()) {
                int objectCount = itemRSSList.size();
                for (int i = 0; i < objectCount; i++) {
                    ItemRSS itemRSSItem = itemRSSList.get(i);
                    Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                    if (cacheItemIndexitemRSS == null) {
                        cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, itemRSSItem, cache);
                    }
                    osList.setRow(i, cacheItemIndexitemRSS);
                }
            } else {
                osList.removeAll();
                if (itemRSSList != null) {
                    for (ItemRSS itemRSSItem : itemRSSList) {
                        Long cacheItemIndexitemRSS = cache.get(itemRSSItem);
                        if (cacheItemIndexitemRSS == null) {
                            cacheItemIndexitemRSS = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.insertOrUpdate(realm, itemRSSItem, cache);
                        }
                        osList.addRow(cacheItemIndexitemRSS);
                    }
                }
            }
        }
    }

    public static ContentRSS createDetachedCopy(ContentRSS realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Returns null past the depth limit or for a null input, so a too-deep list element is
        // added to the parent list as null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // The cache maps a managed object to its unmanaged copy and the shallowest depth at which
        // it was copied.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ContentRSS unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ContentRSS();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Seen before at the same or a shallower depth, so the existing copy already
                // reaches at least as deep and is returned unchanged.
                return (ContentRSS)cachedObject.object;
            }
            unmanagedObject = (ContentRSS)cachedObject.object;
            // Seen before only at a deeper depth. The same unmanaged instance is refilled from
            // this shallower level so it can descend further, and every holder of it sees the
            // deeper copy.
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_content_ContentRSSRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_content_ContentRSSRealmProxyInterface realmSource = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of idSection
        unmanagedCopy.realmSet$idSection(realmSource.realmGet$idSection());

        // Deep copy of urlRSS
        unmanagedCopy.realmSet$urlRSS(realmSource.realmGet$urlRSS());

        // Deep copy of itemRSS
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$itemRSS(null);
        } else {
            RealmList<ItemRSS> manageditemRSSList = realmSource.realmGet$itemRSS();
            RealmList<ItemRSS> unmanageditemRSSList = new RealmList<ItemRSS>();
            // The list is attached before the recursion, so a cycle that returns this cached copy
            // mid-loop already sees its list.
            unmanagedCopy.realmSet$itemRSS(unmanageditemRSSList);
            int nextDepth = currentDepth + 1;
            int size = manageditemRSSList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied at the next depth with the same cache, so a shared
                // ItemRSS becomes one unmanaged instance.
                ItemRSS item = io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.createDetachedCopy(manageditemRSSList.get(i), nextDepth, maxDepth, cache);
                unmanageditemRSSList.add(item);
            }
        }
        return unmanagedObject;
    }

    /**
     * Overwrites all four columns of the wrapped row with the source's values in one
     * updateExistingTopLevelObject write, so fields are replaced rather than merged. List items
     * are always copied or updated with update set to true, and the same target proxy is returned.
     */
    static ContentRSS update(Realm realm, ContentRSSColumnInfo columnInfo, ContentRSS realmObject, ContentRSS newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_domain_app_content_ContentRSSRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) realmObject;
        io_galnovio_domain_app_content_ContentRSSRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_content_ContentRSSRealmProxyInterface) newObject;
        Table table = realm.getTable(ContentRSS.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());
        builder.addInteger(columnInfo.idSectionColKey, realmObjectSource.realmGet$idSection());
        builder.addString(columnInfo.urlRSSColKey, realmObjectSource.realmGet$urlRSS());

        RealmList<ItemRSS> itemRSSList = realmObjectSource.realmGet$itemRSS();
        if (itemRSSList != null) {
            RealmList<ItemRSS> itemRSSManagedCopy = new RealmList<ItemRSS>();
            for (int i = 0; i < itemRSSList.size(); i++) {
                ItemRSS itemRSSItem = itemRSSList.get(i);
                ItemRSS cacheitemRSS = (ItemRSS) cache.get(itemRSSItem);
                if (cacheitemRSS != null) {
                    itemRSSManagedCopy.add(cacheitemRSS);
                } else {
                    // Passes true whatever the caller asked for, so linked ItemRSS objects with
                    // stored matches are overwritten too.
                    itemRSSManagedCopy.add(io.realm.io_galnovio_domain_app_content_ItemRSSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_ItemRSSRealmProxy.ItemRSSColumnInfo) realm.getSchema().getColumnInfo(ItemRSS.class), itemRSSItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.itemRSSColKey, itemRSSManagedCopy);
        } else {
            // A null source list becomes an empty list, which clears the stored links instead of
            // leaving them.
            builder.addObjectList(columnInfo.itemRSSColKey, new RealmList<ItemRSS>());
        }

        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ContentRSS = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idSection:");
        stringBuilder.append(realmGet$idSection());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{urlRSS:");
        stringBuilder.append(realmGet$urlRSS() != null ? realmGet$urlRSS() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{itemRSS:");
        stringBuilder.append("RealmList<ItemRSS>[").append(realmGet$itemRSS().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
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

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        io_galnovio_domain_app_content_ContentRSSRealmProxy aContentRSS = (io_galnovio_domain_app_content_ContentRSSRealmProxy)o;

        BaseRealm realm = proxyState.getRealm$realm();
        BaseRealm otherRealm = aContentRSS.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        // A frozen and a live view of the same row are kept unequal even when the path matches.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aContentRSS.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Compared last; it is the check that tells apart two rows of the same table.
        if (proxyState.getRow$realm().getObjectKey() != aContentRSS.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
