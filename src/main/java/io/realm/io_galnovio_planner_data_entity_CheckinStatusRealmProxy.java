/*
 * Maps the CheckinStatus model onto a Realm table that has a nullable string primary key `id` and
 * three link lists of RealmCString: `checked`, `notchecked` and `validated`. A managed instance
 * reads and writes its underlying Row through `proxyState`, using column keys held in
 * CheckinStatusColumnInfo, and each list getter caches one live RealmList per field. The static
 * helpers bring data in from JSON objects, JSON streams, unmanaged objects and iterators. Each
 * looks up a row by `id` and hands every list element to the matching helper of the RealmCString
 * proxy. createDetachedCopy goes the other way, building unmanaged copies down to a chosen depth.
 * Identity-keyed cache maps are passed through the recursion so that each source object maps to
 * one row, which also lets cyclic graphs stop.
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
import io.galnovio.planner.data.entity.CheckinStatus;
import io.galnovio.planner.data.entity.RealmCString;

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
 * Subclass of the model whose accessors bypass plain fields and go to the database row; instances
 * are created only with a thread-local object context set up first, as newProxyInstance and
 * copyOrUpdate do.
 */
public class io_galnovio_planner_data_entity_CheckinStatusRealmProxy extends CheckinStatus
    implements RealmObjectProxy, io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface {

    /**
     * Column keys for the four persisted properties, resolved by name once per schema so that
     * every accessor addresses its column by key instead of by name.
     */
    static final class CheckinStatusColumnInfo extends ColumnInfo {

        long idColKey;
        long checkedColKey;
        long notcheckedColKey;
        long validatedColKey;

        CheckinStatusColumnInfo(OsSchemaInfo schemaInfo) {
            // The capacity passed here must match the four addColumnDetails calls below; adding a
            // field to the model means raising it and adding a key field plus a line in copy(src,
            // dst).
            super(4);
            // "CheckinStatus" is the internal table name; it must stay equal to the name used in
            // createExpectedObjectSchemaInfo, getSimpleClassName and ClassNameHelper.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("CheckinStatus");
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.checkedColKey = addColumnDetails("checked", "checked", objectSchemaInfo);
            this.notcheckedColKey = addColumnDetails("notchecked", "notchecked", objectSchemaInfo);
            this.validatedColKey = addColumnDetails("validated", "validated", objectSchemaInfo);
        }

        /**
         * Copy constructor: the base class receives the mutability flag, then copy(src, this)
         * transfers the four keys, so the new instance starts with the same column mapping.
         */
        CheckinStatusColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            // Returns a fresh instance, so changing the copy's keys does not affect this one.
            return new CheckinStatusColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            // Both arguments must really be CheckinStatusColumnInfo; passing column info of
            // another model fails here with ClassCastException.
            final CheckinStatusColumnInfo src = (CheckinStatusColumnInfo) rawSrc;
            final CheckinStatusColumnInfo dst = (CheckinStatusColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.checkedColKey = src.checkedColKey;
            dst.notcheckedColKey = src.notcheckedColKey;
            dst.validatedColKey = src.validatedColKey;
        }
    }

    /**
     * Passed as the alias argument to every builder call in createExpectedObjectSchemaInfo;
     * because it is a compile-time constant it is usable even though the static initializer below
     * runs early.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and shared by every caller of getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Column keys of the Realm this proxy is bound to; assigned in realm$injectObjectContext and
     * read by every accessor.
     */
    private CheckinStatusColumnInfo columnInfo;
    /**
     * Stays null until realm$injectObjectContext runs; afterwards it holds the Realm, the Row, the
     * accept-default-value flag and the excluded field names that the setters consult.
     */
    private ProxyState<CheckinStatus> proxyState;
    /**
     * Lazily created by realmGet$checked and then reused; it wraps the row's list column, so the
     * cached object keeps showing the current contents and does not go stale.
     */
    private RealmList<RealmCString> checkedRealmList;
    private RealmList<RealmCString> notcheckedRealmList;
    private RealmList<RealmCString> validatedRealmList;

    /**
     * The body uses proxyState, so realm$injectObjectContext must already have populated it from
     * the thread-local context before this runs; marking construction finished switches the
     * setters from their default-value branch to normal writes.
     */
    io_galnovio_planner_data_entity_CheckinStatusRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Early return makes the method idempotent: a second call keeps the first binding and
        // ignores whatever context is current.
        if (this.proxyState != null) {
            return;
        }

        // Reads the per-thread context that the caller filled in just before construction (see
        // newProxyInstance); the caller clears it afterwards, so this must run during
        // construction.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (CheckinStatusColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<CheckinStatus>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When false, the setters called while the object is being built return without writing,
        // which keeps model default values from overwriting an existing row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$id() {
        // Fails fast if the owning Realm cannot be used here, before touching the row.
        proxyState.getRealm$realm().checkIfValid();
        // Read from the row on every call, with no caching, so the value follows the row as the
        // Realm sees it.
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idColKey);
    }

    public void realmSet$id(String value) {
        // While the object is being built, the key has already been given when the row was created
        // (createObjectInternal, builder.addString or createRowWithPrimaryKey), so a default from
        // the model is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to changed for managed RealmObjects.
        proxyState.getRealm$realm().checkIfValid();
        // After construction any call throws, even one that passes the value already stored;
        // changing the key means creating a new object.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Each call checks validity first, even when the cached list is returned.
     */
    public RealmList<RealmCString> realmGet$checked() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (checkedRealmList != null) {
            return checkedRealmList;
        } else {
            // First access only: wraps the row's link-list column for `checked`; later calls
            // return the same RealmList instance.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checkedColKey);
            checkedRealmList = new RealmList<RealmCString>(RealmCString.class, osList, proxyState.getRealm$realm());
            return checkedRealmList;
        }
    }

    /**
     * Replaces the contents of the `checked` list column with the elements of value; value can be
     * managed, unmanaged or null.
     */
    public void realmSet$checked(RealmList<RealmCString> value) {
        if (proxyState.isUnderConstruction()) {
            // Model defaults are written only when the building context allows them; with
            // acceptDefaultValue false the stored list is left as it is.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // createOrUpdateUsingJsonObject lists each field present in the JSON here, so a model
            // default is not written first and then immediately replaced.
            if (proxyState.getExcludeFields$realm().contains("checked")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list: null and managed elements are kept as
            // they are, and unmanaged ones are copied into this Realm, so the caller's list object
            // is not modified.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmCString> original = value;
                value = new RealmList<RealmCString>();
                for (RealmCString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        // Both the construction path and the normal path reach here; construction only prepares
        // value, and the write below is shared.
        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.checkedColKey);
        // A null value counts as zero elements for the size comparison.
        int objects = (value == null) ? 0 : value.size();
        // Example: a stored list of 3 assigned a 3-element list takes this branch and makes three
        // setRow calls at positions 0, 1 and 2, with no removeAll.
        if ((value != null) && ((long) objects == osList.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list or both
            // backed by the same row.
            int i = 0;
            for (RealmCString linkedObject : value) {
                // Each element is checked before its object key is read; the cast on the next line
                // requires the element to be a RealmObjectProxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Example: a stored list of 2 assigned 5 elements is emptied and then gets 5 addRow
            // calls; a null value only empties it, so the managed list ends up empty rather than
            // null.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmCString linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching as realmGet$checked, on the `notchecked` column.
     */
    public RealmList<RealmCString> realmGet$notchecked() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (notcheckedRealmList != null) {
            return notcheckedRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notcheckedColKey);
            notcheckedRealmList = new RealmList<RealmCString>(RealmCString.class, osList, proxyState.getRealm$realm());
            return notcheckedRealmList;
        }
    }

    /**
     * Same flow as realmSet$checked, but it writes notcheckedColKey and checks the `notchecked`
     * exclusion.
     */
    public void realmSet$notchecked(RealmList<RealmCString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("notchecked")) {
                return;
            }
            // Unmanaged elements are copied in with copyToRealm; null and managed ones are kept,
            // in the same order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmCString> original = value;
                value = new RealmList<RealmCString>();
                for (RealmCString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.notcheckedColKey);
        // Sizes decide between overwriting in place and clearing then appending.
        int objects = (value == null) ? 0 : value.size();
        if ((value != null) && ((long) objects == osList.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list or both
            // backed by the same row.
            int i = 0;
            for (RealmCString linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached for unequal sizes or a null value; after removeAll a null value returns,
            // leaving an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmCString linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching as realmGet$checked, on the `validated` column.
     */
    public RealmList<RealmCString> realmGet$validated() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (validatedRealmList != null) {
            return validatedRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.validatedColKey);
            validatedRealmList = new RealmList<RealmCString>(RealmCString.class, osList, proxyState.getRealm$realm());
            return validatedRealmList;
        }
    }

    /**
     * Same flow as realmSet$checked, but it writes validatedColKey and checks the `validated`
     * exclusion.
     */
    public void realmSet$validated(RealmList<RealmCString> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("validated")) {
                return;
            }
            // Unmanaged elements are copied in with copyToRealm; null and managed ones are kept,
            // in the same order.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<RealmCString> original = value;
                value = new RealmList<RealmCString>();
                for (RealmCString item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.validatedColKey);
        int objects = (value == null) ? 0 : value.size();
        // Equal sizes overwrite positions in place; otherwise the list is cleared and refilled.
        if ((value != null) && ((long) objects == osList.size())) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list or both
            // backed by the same row.
            int i = 0;
            for (RealmCString linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i++, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Reached for unequal sizes or a null value; after removeAll a null value returns,
            // leaving an empty list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            for (RealmCString linkedObject : value) {
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table the code above expects: not embedded, four persisted properties and no
     * computed ones, matching the four column keys in CheckinStatusColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "CheckinStatus", false, 4, 0);
        // The flags make `id` the primary key, not separately indexed and not required; because it
        // is not required, a null key is allowed, which is why every lookup below has a
        // findFirstNull branch.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.STRING, true, false, false);
        // Each of the three lists links to rows of the RealmCString table, not to embedded values.
        builder.addPersistedLinkProperty(NO_ALIAS, "checked", RealmFieldType.LIST, "RealmCString");
        builder.addPersistedLinkProperty(NO_ALIAS, "notchecked", RealmFieldType.LIST, "RealmCString");
        builder.addPersistedLinkProperty(NO_ALIAS, "validated", RealmFieldType.LIST, "RealmCString");
        return builder.build();
    }

    /**
     * Returns the instance built once at class load.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves the column keys against the given schema; the resulting instance is what the
     * accessors and static helpers cast and use.
     */
    public static CheckinStatusColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new CheckinStatusColumnInfo(schemaInfo);
    }

    /**
     * Builds or updates a managed CheckinStatus from a JSONObject; list keys absent from the JSON
     * leave the stored lists alone, present ones replace them.
     */
    public static CheckinStatus createOrUpdateUsingJsonObject(Realm realm, JSONObject json,
            boolean update)
        throws JSONException {
        // Holds at most the three list field names, one for each list present in the JSON.
        final List<String> excludeFields = new ArrayList<String>(3);
        io_galnovio_planner_data_entity_CheckinStatusRealmProxy obj = null;
        // Update mode first looks for an existing row with the JSON's id; if none is found it
        // falls through to creating one.
        if (update) {
            Table table = realm.getTable(CheckinStatus.class);
            long pkColumnKey = ((CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(CheckinStatus.class)).idColKey;
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is also true when the key is missing, so JSON without "id"
            // searches for the null key here and, if no row has one, reaches the exception further
            // down.
            if (json.isNull("id")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false keeps model defaults from overwriting the existing
                    // row while the proxy is built.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(CheckinStatus.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_planner_data_entity_CheckinStatusRealmProxy();
                } finally {
                    // Cleared in finally so that a failed construction does not leave this row's
                    // context on the thread for the next object.
                    objectContext.clear();
                }
            }
        }
        // Reached without update, or when no row matched the key.
        if (obj == null) {
            // Lists present in the JSON are excluded from defaults, because they are written
            // below.
            if (json.has("checked")) {
                excludeFields.add("checked");
            }
            if (json.has("notchecked")) {
                excludeFields.add("notchecked");
            }
            if (json.has("validated")) {
                excludeFields.add("validated");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // An explicit JSON null creates the object with a null key, which the schema
                    // allows.
                    obj = (io_galnovio_planner_data_entity_CheckinStatusRealmProxy) realm.createObjectInternal(CheckinStatus.class, null, true, excludeFields);
                } else {
                    obj = (io_galnovio_planner_data_entity_CheckinStatusRealmProxy) realm.createObjectInternal(CheckinStatus.class, json.getString("id"), true, excludeFields);
                }
            } else {
                // The key is required for creation; JSON without "id" is rejected even though the
                // lists may be present.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface objProxy = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) obj;
        // Absent key: list untouched. JSON null: list emptied through the setter. Array: list
        // cleared, then each element built or updated in turn and appended.
        if (json.has("checked")) {
            if (json.isNull("checked")) {
                objProxy.realmSet$checked(null);
            } else {
                objProxy.realmGet$checked().clear();
                JSONArray array = json.getJSONArray("checked");
                for (int i = 0; i < array.length(); i++) {
                    // Each element must be a JSON object; the same update flag is passed on, so
                    // nested RealmCString rows are matched or created under the same rule.
                    RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$checked().add(item);
                }
            }
        }
        // Same three cases as `checked`, for the `notchecked` list.
        if (json.has("notchecked")) {
            if (json.isNull("notchecked")) {
                objProxy.realmSet$notchecked(null);
            } else {
                objProxy.realmGet$notchecked().clear();
                JSONArray array = json.getJSONArray("notchecked");
                for (int i = 0; i < array.length(); i++) {
                    RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$notchecked().add(item);
                }
            }
        }
        // Same three cases as `checked`, for the `validated` list.
        if (json.has("validated")) {
            if (json.isNull("validated")) {
                objProxy.realmSet$validated(null);
            } else {
                objProxy.realmGet$validated().clear();
                JSONArray array = json.getJSONArray("validated");
                for (int i = 0; i < array.length(); i++) {
                    RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$validated().add(item);
                }
            }
        }
        // Returns the proxy either found or created above, now carrying the JSON's list contents.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged CheckinStatus, then hands the whole
     * graph to copyToRealmOrUpdate, so a row with the same id is updated instead of duplicated.
     */
    public static CheckinStatus createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // Plain model instance, not a proxy; the setters below fill its own fields, so nothing
        // touches the database until the final copy.
        final CheckinStatus obj = new CheckinStatus();
        final io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface objProxy = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) obj;
        // Records whether the key appeared at all; an explicit null counts as present.
        boolean hasId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$id((String) reader.nextString());
                } else {
                    // The null token must be consumed before the next nextName call.
                    reader.skipValue();
                    objProxy.realmSet$id(null);
                }
                hasId = true;
            } else if (name.equals("checked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$checked(null);
                } else {
                    // A fresh unmanaged list is installed first so the getter inside the loop
                    // returns it; elements are read one at a time with the RealmCString stream
                    // helper.
                    objProxy.realmSet$checked(new RealmList<RealmCString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$checked().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("notchecked")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$notchecked(null);
                } else {
                    objProxy.realmSet$notchecked(new RealmList<RealmCString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$notchecked().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("validated")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$validated(null);
                } else {
                    objProxy.realmSet$validated(new RealmList<RealmCString>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$validated().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unknown names are skipped together with their whole value, including nested
                // objects or arrays.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the whole object has been consumed, so the reader is positioned past
        // it when this throws.
        if (!hasId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The returned object is the managed copy, not the unmanaged obj built above.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a new proxy; the context is set immediately before construction and
     * cleared right after, so the constructor's injection sees this row.
     */
    static io_galnovio_planner_data_entity_CheckinStatusRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // acceptDefaultValue false together with an empty exclusion list means no setter writes
        // anything during construction.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(CheckinStatus.class), false, Collections.<String> emptyList());
        io_galnovio_planner_data_entity_CheckinStatusRealmProxy obj = new io_galnovio_planner_data_entity_CheckinStatusRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed object for object: the same instance if it already belongs to this Realm,
     * a cached copy, an updated existing row or a newly created row.
     */
    public static CheckinStatus copyOrUpdate(Realm realm, CheckinStatusColumnInfo columnInfo,
            CheckinStatus object, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // Frozen objects skip this shortcut and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy cachedProxy = (RealmObjectProxy) object;
            final BaseRealm otherRealm = cachedProxy.realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // Objects of a Realm opened on another thread are rejected rather than copied.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm, so it is returned
                // without copying.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to the managed objects already produced in this operation,
        // so one source object reached twice in a graph gives one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (CheckinStatus) cachedRealmObject;
        }

        CheckinStatus realmObject = null;
        boolean canUpdate = update;
        // Update mode locates the row by key; a missing row turns the operation into a plain copy.
        if (canUpdate) {
            Table table = realm.getTable(CheckinStatus.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, (String) primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    // The proxy for the found row is built with defaults off and cached before
                    // update runs, so references back to object during the update resolve to it.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_planner_data_entity_CheckinStatusRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // Example: update true and id "a" already stored goes to update; update false, or no row
        // with "a", goes to copy.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row for newObject and copies its key and lists; the update flag is passed on
     * only to the list elements.
     */
    public static CheckinStatus copy(Realm realm, CheckinStatusColumnInfo columnInfo,
            CheckinStatus newObject, boolean update, Map<RealmModel, RealmObjectProxy> cache,
            Set<ImportFlag> flags) {
        // A source object already copied earlier in this operation returns that copy instead of a
        // second row.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (CheckinStatus) cachedRealmObject;
        }

        io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface realmObjectSource = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) newObject;

        Table table = realm.getTable(CheckinStatus.class);
        // flags reach the builder that creates the row; they come from the caller unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The row is wrapped in a proxy before any list is written; the lists below are filled
        // through that proxy.
        io_galnovio_planner_data_entity_CheckinStatusRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<RealmCString> checkedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) newObject).realmGet$checked();
        // A null source list is skipped, leaving the new row's list as created.
        if (checkedList != null) {
            RealmList<RealmCString> checkedManagedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) realmObjectCopy).realmGet$checked();
            // Cleared before filling, so the list holds exactly the source elements in source
            // order.
            checkedManagedList.clear();
            for (int i = 0; i < checkedList.size(); i++) {
                RealmCString checkedItem = checkedList.get(i);
                // Elements already copied in this operation are reused; the others go through the
                // RealmCString copyOrUpdate with the same update flag and cache.
                RealmCString cache_checked = (RealmCString) cache.get(checkedItem);
                if (cache_checked != null) {
                    checkedManagedList.add(cache_checked);
                } else {
                    checkedManagedList.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), checkedItem, update, cache, flags));
                }
            }
        }

        // Same element handling as `checked`, for `notchecked`.
        RealmList<RealmCString> notcheckedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) newObject).realmGet$notchecked();
        if (notcheckedList != null) {
            RealmList<RealmCString> notcheckedManagedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) realmObjectCopy).realmGet$notchecked();
            notcheckedManagedList.clear();
            for (int i = 0; i < notcheckedList.size(); i++) {
                RealmCString notcheckedItem = notcheckedList.get(i);
                RealmCString cache_notchecked = (RealmCString) cache.get(notcheckedItem);
                if (cache_notchecked != null) {
                    notcheckedManagedList.add(cache_notchecked);
                } else {
                    notcheckedManagedList.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), notcheckedItem, update, cache, flags));
                }
            }
        }

        // Same element handling as `checked`, for `validated`.
        RealmList<RealmCString> validatedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) newObject).realmGet$validated();
        if (validatedList != null) {
            RealmList<RealmCString> validatedManagedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) realmObjectCopy).realmGet$validated();
            validatedManagedList.clear();
            for (int i = 0; i < validatedList.size(); i++) {
                RealmCString validatedItem = validatedList.get(i);
                RealmCString cache_validated = (RealmCString) cache.get(validatedItem);
                if (cache_validated != null) {
                    validatedManagedList.add(cache_validated);
                } else {
                    validatedManagedList.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), validatedItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without creating proxies and returns the row's object key; an
     * existing row with the same key is an error, not an update.
     */
    public static long insert(Realm realm, CheckinStatus object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already managed by this Realm (same path, not frozen) is not written
            // again; its existing key is returned.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CheckinStatus.class);
        long tableNativePtr = table.getNativePtr();
        CheckinStatusColumnInfo columnInfo = (CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(CheckinStatus.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        // Example: if a row with id "a" exists, inserting another object with id "a" throws
        // through throwDuplicatePrimaryKeyException instead of overwriting.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Stored before the lists are written so that an element that leads back to this object
        // finds its key instead of inserting it again.
        cache.put(object, rowIndex);
        RealmList<RealmCString> checkedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$checked();
        if (checkedList != null) {
            // The row is new, so the list is filled by appending only, without clearing.
            OsList checkedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkedColKey);
            for (RealmCString checkedItem : checkedList) {
                // Elements inserted earlier in this operation reuse their key; the rest are
                // inserted through the RealmCString proxy, which returns the new key.
                Long cacheitem_checked = cache.get(checkedItem);
                if (cacheitem_checked == null) {
                    cacheitem_checked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, checkedItem, cache);
                }
                checkedOsList.addRow(cacheitem_checked);
            }
        }

        // Same handling as `checked`, for `notchecked`.
        RealmList<RealmCString> notcheckedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$notchecked();
        if (notcheckedList != null) {
            OsList notcheckedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notcheckedColKey);
            for (RealmCString notcheckedItem : notcheckedList) {
                Long cacheitem_notchecked = cache.get(notcheckedItem);
                if (cacheitem_notchecked == null) {
                    cacheitem_notchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, notcheckedItem, cache);
                }
                notcheckedOsList.addRow(cacheitem_notchecked);
            }
        }

        // Same handling as `checked`, for `validated`.
        RealmList<RealmCString> validatedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$validated();
        if (validatedList != null) {
            OsList validatedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.validatedColKey);
            for (RealmCString validatedItem : validatedList) {
                Long cacheitem_validated = cache.get(validatedItem);
                if (cacheitem_validated == null) {
                    cacheitem_validated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, validatedItem, cache);
                }
                validatedOsList.addRow(cacheitem_validated);
            }
        }

        // Although named rowIndex, the value is the object key that createRowWithPrimaryKey
        // returned and getUncheckedRow used.
        return rowIndex;
    }

    /**
     * Batch form of insert: the table, native pointer and column info are resolved once, then each
     * object goes through the same steps as the single-object insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects,
            Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CheckinStatus.class);
        long tableNativePtr = table.getNativePtr();
        CheckinStatusColumnInfo columnInfo = (CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(CheckinStatus.class);
        long pkColumnKey = columnInfo.idColKey;
        CheckinStatus object = null;
        while (objects.hasNext()) {
            object = (CheckinStatus) objects.next();
            // Objects already handled in this operation, for example twice in the iterator or
            // reached through another object, are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object of this Realm only gets its existing key recorded, so later
                    // references to it resolve without a write.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // A duplicate key throws and stops the loop; objects after it in the iterator are
                // not processed.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // Lists are appended to the newly created row; a null list leaves the column as
            // created.
            RealmList<RealmCString> checkedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$checked();
            if (checkedList != null) {
                OsList checkedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkedColKey);
                for (RealmCString checkedItem : checkedList) {
                    Long cacheitem_checked = cache.get(checkedItem);
                    if (cacheitem_checked == null) {
                        cacheitem_checked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, checkedItem, cache);
                    }
                    checkedOsList.addRow(cacheitem_checked);
                }
            }

            // Same handling as `checked`, for `notchecked`.
            RealmList<RealmCString> notcheckedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$notchecked();
            if (notcheckedList != null) {
                OsList notcheckedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notcheckedColKey);
                for (RealmCString notcheckedItem : notcheckedList) {
                    Long cacheitem_notchecked = cache.get(notcheckedItem);
                    if (cacheitem_notchecked == null) {
                        cacheitem_notchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, notcheckedItem, cache);
                    }
                    notcheckedOsList.addRow(cacheitem_notchecked);
                }
            }

            // Same handling as `checked`, for `validated`.
            RealmList<RealmCString> validatedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$validated();
            if (validatedList != null) {
                OsList validatedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.validatedColKey);
                for (RealmCString validatedItem : validatedList) {
                    Long cacheitem_validated = cache.get(validatedItem);
                    if (cacheitem_validated == null) {
                        cacheitem_validated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insert(realm, validatedItem, cache);
                    }
                    validatedOsList.addRow(cacheitem_validated);
                }
            }

        }
    }

    /**
     * Like insert, but a row with the same key is reused and overwritten instead of raising an
     * error; returns the row's object key.
     */
    public static long insertOrUpdate(Realm realm, CheckinStatus object,
            Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(CheckinStatus.class);
        long tableNativePtr = table.getNativePtr();
        CheckinStatusColumnInfo columnInfo = (CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(CheckinStatus.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            // Only a missing key creates a row; otherwise the found row is rewritten below.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        // Cached before the lists so that cyclic references resolve to this row.
        cache.put(object, rowIndex);
        // Unlike insert, every list is written even when the source list is null, so the stored
        // list always ends up mirroring the source.
        OsList checkedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkedColKey);
        RealmList<RealmCString> checkedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$checked();
        // Example: stored 3 and source 3 takes this branch with three setRow calls; stored 3 and
        // source 2, or a null source, takes the else branch.
        if (checkedList != null && checkedList.size() == checkedOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
            // both backed by the same row
            int objectCount = checkedList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmCString checkedItem = checkedList.get(i);
                Long cacheItemIndexchecked = cache.get(checkedItem);
                if (cacheItemIndexchecked == null) {
                    // Elements not yet handled go through the RealmCString insertOrUpdate, so
                    // nested rows are also matched by key rather than duplicated.
                    cacheItemIndexchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, checkedItem, cache);
                }
                checkedOsList.setRow(i, cacheItemIndexchecked);
            }
        } else {
            // A null source list leaves the stored list empty.
            checkedOsList.removeAll();
            if (checkedList != null) {
                for (RealmCString checkedItem : checkedList) {
                    Long cacheItemIndexchecked = cache.get(checkedItem);
                    if (cacheItemIndexchecked == null) {
                        cacheItemIndexchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, checkedItem, cache);
                    }
                    checkedOsList.addRow(cacheItemIndexchecked);
                }
            }
        }

        // Same handling as `checked`, for `notchecked`.
        OsList notcheckedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notcheckedColKey);
        RealmList<RealmCString> notcheckedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$notchecked();
        if (notcheckedList != null && notcheckedList.size() == notcheckedOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
            // both backed by the same row
            int objectCount = notcheckedList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmCString notcheckedItem = notcheckedList.get(i);
                Long cacheItemIndexnotchecked = cache.get(notcheckedItem);
                if (cacheItemIndexnotchecked == null) {
                    cacheItemIndexnotchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, notcheckedItem, cache);
                }
                notcheckedOsList.setRow(i, cacheItemIndexnotchecked);
            }
        } else {
            notcheckedOsList.removeAll();
            if (notcheckedList != null) {
                for (RealmCString notcheckedItem : notcheckedList) {
                    Long cacheItemIndexnotchecked = cache.get(notcheckedItem);
                    if (cacheItemIndexnotchecked == null) {
                        cacheItemIndexnotchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, notcheckedItem, cache);
                    }
                    notcheckedOsList.addRow(cacheItemIndexnotchecked);
                }
            }
        }

        // Same handling as `checked`, for `validated`.
        OsList validatedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.validatedColKey);
        RealmList<RealmCString> validatedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$validated();
        if (validatedList != null && validatedList.size() == validatedOsList.size()) {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
            // both backed by the same row
            int objectCount = validatedList.size();
            for (int i = 0; i < objectCount; i++) {
                RealmCString validatedItem = validatedList.get(i);
                Long cacheItemIndexvalidated = cache.get(validatedItem);
                if (cacheItemIndexvalidated == null) {
                    cacheItemIndexvalidated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, validatedItem, cache);
                }
                validatedOsList.setRow(i, cacheItemIndexvalidated);
            }
        } else {
            validatedOsList.removeAll();
            if (validatedList != null) {
                for (RealmCString validatedItem : validatedList) {
                    Long cacheItemIndexvalidated = cache.get(validatedItem);
                    if (cacheItemIndexvalidated == null) {
                        cacheItemIndexvalidated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, validatedItem, cache);
                    }
                    validatedOsList.addRow(cacheItemIndexvalidated);
                }
            }
        }

        // Object key of the row that was found or created.
        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate: the table and column info are resolved once, and each object
     * gets the same find-or-create and list rewrite as the single-object version.
     */
    public static void insertOrUpdate(Realm realm,
            Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(CheckinStatus.class);
        long tableNativePtr = table.getNativePtr();
        CheckinStatusColumnInfo columnInfo = (CheckinStatusColumnInfo) realm.getSchema().getColumnInfo(CheckinStatus.class);
        long pkColumnKey = columnInfo.idColKey;
        CheckinStatus object = null;
        while (objects.hasNext()) {
            object = (CheckinStatus) objects.next();
            // Objects already handled in this operation are skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Managed objects of this Realm only get their existing key recorded.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            Object primaryKeyValue = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$id();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, (String)primaryKeyValue);
            }
            // No duplicate error here: an existing key reuses that row.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            // The three lists of each object are rewritten as in the single-object insertOrUpdate;
            // a null source list empties the stored one.
            OsList checkedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.checkedColKey);
            RealmList<RealmCString> checkedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$checked();
            if (checkedList != null && checkedList.size() == checkedOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
                // both backed by the same row
                int objectCount = checkedList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmCString checkedItem = checkedList.get(i);
                    Long cacheItemIndexchecked = cache.get(checkedItem);
                    if (cacheItemIndexchecked == null) {
                        cacheItemIndexchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, checkedItem, cache);
                    }
                    checkedOsList.setRow(i, cacheItemIndexchecked);
                }
            } else {
                checkedOsList.removeAll();
                if (checkedList != null) {
                    for (RealmCString checkedItem : checkedList) {
                        Long cacheItemIndexchecked = cache.get(checkedItem);
                        if (cacheItemIndexchecked == null) {
                            cacheItemIndexchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, checkedItem, cache);
                        }
                        checkedOsList.addRow(cacheItemIndexchecked);
                    }
                }
            }

            // Same handling as `checked`, for `notchecked`.
            OsList notcheckedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.notcheckedColKey);
            RealmList<RealmCString> notcheckedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$notchecked();
            if (notcheckedList != null && notcheckedList.size() == notcheckedOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
                // both backed by the same row
                int objectCount = notcheckedList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmCString notcheckedItem = notcheckedList.get(i);
                    Long cacheItemIndexnotchecked = cache.get(notcheckedItem);
                    if (cacheItemIndexnotchecked == null) {
                        cacheItemIndexnotchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, notcheckedItem, cache);
                    }
                    notcheckedOsList.setRow(i, cacheItemIndexnotchecked);
                }
            } else {
                notcheckedOsList.removeAll();
                if (notcheckedList != null) {
                    for (RealmCString notcheckedItem : notcheckedList) {
                        Long cacheItemIndexnotchecked = cache.get(notcheckedItem);
                        if (cacheItemIndexnotchecked == null) {
                            cacheItemIndexnotchecked = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, notcheckedItem, cache);
                        }
                        notcheckedOsList.addRow(cacheItemIndexnotchecked);
                    }
                }
            }

            // Same handling as `checked`, for `validated`.
            OsList validatedOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.validatedColKey);
            RealmList<RealmCString> validatedList = ((io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) object).realmGet$validated();
            if (validatedList != null && validatedList.size() == validatedOsList.size()) {
                // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target lists are
                // both backed by the same row
                int objectCount = validatedList.size();
                for (int i = 0; i < objectCount; i++) {
                    RealmCString validatedItem = validatedList.get(i);
                    Long cacheItemIndexvalidated = cache.get(validatedItem);
                    if (cacheItemIndexvalidated == null) {
                        cacheItemIndexvalidated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, validatedItem, cache);
                    }
                    validatedOsList.setRow(i, cacheItemIndexvalidated);
                }
            } else {
                validatedOsList.removeAll();
                if (validatedList != null) {
                    for (RealmCString validatedItem : validatedList) {
                        Long cacheItemIndexvalidated = cache.get(validatedItem);
                        if (cacheItemIndexvalidated == null) {
                            cacheItemIndexvalidated = io_galnovio_planner_data_entity_RealmCStringRealmProxy.insertOrUpdate(realm, validatedItem, cache);
                        }
                        validatedOsList.addRow(cacheItemIndexvalidated);
                    }
                }
            }

        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following list links down to maxDepth; the
     * cache keeps one copy per source object across the whole graph.
     */
    public static CheckinStatus createDetachedCopy(CheckinStatus realmObject, int currentDepth,
            int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Past the depth limit, or for a null source, the caller gets null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        CheckinStatus unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new CheckinStatus();
            // Registered before its fields are filled, so a cycle back to this object returns the
            // copy in progress instead of recursing forever.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Example: cached at depth 1 and reached again at depth 2 reuses the copy; reached
                // again at depth 0 falls through and refills the same object with one more level
                // of lists.
                return (CheckinStatus)cachedObject.object;
            }
            unmanagedObject = (CheckinStatus)cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface unmanagedCopy = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) unmanagedObject;
        io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface realmSource = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Deep copy of id
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of checked
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$checked(null);
        } else {
            RealmList<RealmCString> managedcheckedList = realmSource.realmGet$checked();
            RealmList<RealmCString> unmanagedcheckedList = new RealmList<RealmCString>();
            // The new list is installed before it is filled, so the getter and the local reference
            // point to the same list.
            unmanagedCopy.realmSet$checked(unmanagedcheckedList);
            // Example: with maxDepth 1, a call at depth 0 copies each element at depth 1, and
            // those elements stop there.
            int nextDepth = currentDepth + 1;
            int size = managedcheckedList.size();
            for (int i = 0; i < size; i++) {
                RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createDetachedCopy(managedcheckedList.get(i), nextDepth, maxDepth, cache);
                unmanagedcheckedList.add(item);
            }
        }

        // Deep copy of notchecked
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$notchecked(null);
        } else {
            RealmList<RealmCString> managednotcheckedList = realmSource.realmGet$notchecked();
            RealmList<RealmCString> unmanagednotcheckedList = new RealmList<RealmCString>();
            unmanagedCopy.realmSet$notchecked(unmanagednotcheckedList);
            int nextDepth = currentDepth + 1;
            int size = managednotcheckedList.size();
            for (int i = 0; i < size; i++) {
                RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createDetachedCopy(managednotcheckedList.get(i), nextDepth, maxDepth, cache);
                unmanagednotcheckedList.add(item);
            }
        }

        // Deep copy of validated
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$validated(null);
        } else {
            RealmList<RealmCString> managedvalidatedList = realmSource.realmGet$validated();
            RealmList<RealmCString> unmanagedvalidatedList = new RealmList<RealmCString>();
            unmanagedCopy.realmSet$validated(unmanagedvalidatedList);
            int nextDepth = currentDepth + 1;
            int size = managedvalidatedList.size();
            for (int i = 0; i < size; i++) {
                RealmCString item = io_galnovio_planner_data_entity_RealmCStringRealmProxy.createDetachedCopy(managedvalidatedList.get(i), nextDepth, maxDepth, cache);
                unmanagedvalidatedList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites every field of the existing row behind realmObject with the values of newObject
     * in one builder pass and returns realmObject.
     */
    static CheckinStatus update(Realm realm, CheckinStatusColumnInfo columnInfo,
            CheckinStatus realmObject, CheckinStatus newObject,
            Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface realmObjectTarget = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) realmObject;
        io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface realmObjectSource = (io_galnovio_planner_data_entity_CheckinStatusRealmProxyInterface) newObject;
        Table table = realm.getTable(CheckinStatus.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The key is written again with the same value it was matched by; the builder needs it to
        // find the row.
        builder.addString(columnInfo.idColKey, realmObjectSource.realmGet$id());

        RealmList<RealmCString> checkedList = realmObjectSource.realmGet$checked();
        // A null source list becomes an empty list in the row, not an untouched one.
        if (checkedList != null) {
            RealmList<RealmCString> checkedManagedCopy = new RealmList<RealmCString>();
            for (int i = 0; i < checkedList.size(); i++) {
                RealmCString checkedItem = checkedList.get(i);
                RealmCString cache_checked = (RealmCString) cache.get(checkedItem);
                if (cache_checked != null) {
                    checkedManagedCopy.add(cache_checked);
                } else {
                    // Elements are copied with update fixed to true, so nested rows with matching
                    // keys are updated rather than duplicated.
                    checkedManagedCopy.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), checkedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.checkedColKey, checkedManagedCopy);
        } else {
            builder.addObjectList(columnInfo.checkedColKey, new RealmList<RealmCString>());
        }

        // Same handling as `checked`, for `notchecked`.
        RealmList<RealmCString> notcheckedList = realmObjectSource.realmGet$notchecked();
        if (notcheckedList != null) {
            RealmList<RealmCString> notcheckedManagedCopy = new RealmList<RealmCString>();
            for (int i = 0; i < notcheckedList.size(); i++) {
                RealmCString notcheckedItem = notcheckedList.get(i);
                RealmCString cache_notchecked = (RealmCString) cache.get(notcheckedItem);
                if (cache_notchecked != null) {
                    notcheckedManagedCopy.add(cache_notchecked);
                } else {
                    notcheckedManagedCopy.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), notcheckedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.notcheckedColKey, notcheckedManagedCopy);
        } else {
            builder.addObjectList(columnInfo.notcheckedColKey, new RealmList<RealmCString>());
        }

        // Same handling as `checked`, for `validated`.
        RealmList<RealmCString> validatedList = realmObjectSource.realmGet$validated();
        if (validatedList != null) {
            RealmList<RealmCString> validatedManagedCopy = new RealmList<RealmCString>();
            for (int i = 0; i < validatedList.size(); i++) {
                RealmCString validatedItem = validatedList.get(i);
                RealmCString cache_validated = (RealmCString) cache.get(validatedItem);
                if (cache_validated != null) {
                    validatedManagedCopy.add(cache_validated);
                } else {
                    validatedManagedCopy.add(io_galnovio_planner_data_entity_RealmCStringRealmProxy.copyOrUpdate(realm, (io_galnovio_planner_data_entity_RealmCStringRealmProxy.RealmCStringColumnInfo) realm.getSchema().getColumnInfo(RealmCString.class), validatedItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.validatedColKey, validatedManagedCopy);
        } else {
            builder.addObjectList(columnInfo.validatedColKey, new RealmList<RealmCString>());
        }

        // All collected values are applied to the existing row at once; nothing is written before
        // this call.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // A deleted or closed object prints a fixed text instead of throwing from the getters.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Example output: CheckinStatus =
        // proxy[{id:a},{checked:RealmList<RealmCString>[2]},{notchecked:RealmList<RealmCString>[0]},{validated:RealmList<RealmCString>[1]}];
        // lists show only their sizes.
        StringBuilder stringBuilder = new StringBuilder("CheckinStatus = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id() != null ? realmGet$id() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{checked:");
        stringBuilder.append("RealmList<RealmCString>[").append(realmGet$checked().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{notchecked:");
        stringBuilder.append("RealmList<RealmCString>[").append(realmGet$notchecked().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{validated:");
        stringBuilder.append("RealmList<RealmCString>[").append(realmGet$validated().size()).append("]");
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
        // Folds the 64-bit object key into an int by combining its high and low halves.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class match, so a plain CheckinStatus is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;
        io_galnovio_planner_data_entity_CheckinStatusRealmProxy aCheckinStatus = (io_galnovio_planner_data_entity_CheckinStatusRealmProxy)o;

        final BaseRealm realm = this.proxyState.getRealm$realm();
        final BaseRealm otherRealm = aCheckinStatus.proxyState.getRealm$realm();
        String path1 = realm.getPath();
        String path2 = otherRealm.getPath();
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        // A live and a frozen view of the same row are not equal.
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Two frozen snapshots of different versions are also not equal, even for the same row.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aCheckinStatus.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // Object keys identify rows within one table, so they are compared only after the table
        // names match.
        if (proxyState.getRow$realm().getObjectKey() != aCheckinStatus.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

    /**
     * Returns the internal table name, which matches the name used in the schema.
     */
    public static String getSimpleClassName() {
        return "CheckinStatus";
    }

    /**
     * Exposes the internal class name as a compile-time constant, with the same value as
     * getSimpleClassName.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "CheckinStatus";
    }
}
