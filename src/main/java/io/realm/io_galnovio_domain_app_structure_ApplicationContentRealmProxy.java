/*
 * Maps the ApplicationContent model onto a Realm table row with five persisted properties: an
 * integer primary key "id", three ordered link lists (popups, qrCodes, sections) and one single
 * link (datasources). A proxy instance is bound to one row through the thread-local object
 * context, and its getters and setters read and write that row using column keys held in an
 * ApplicationContentColumnInfo. Static helpers bring data in from outside: JSON objects and
 * streams, copying or updating unmanaged object graphs, and bulk insert and insertOrUpdate through
 * native table calls. createDetachedCopy takes data out as depth-limited unmanaged copies. The
 * copy, insert and detach helpers hand a cache keyed by source object down to the related types'
 * proxies, so an object reached through several links is written or copied once.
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
import io.galnovio.domain.app.content.CommonSwContent;
import io.galnovio.domain.app.content.Qrcode;
import io.galnovio.domain.app.content.Section;
import io.galnovio.domain.app.datasource.Datasource;
import io.galnovio.domain.app.structure.ApplicationContent;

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

public class io_galnovio_domain_app_structure_ApplicationContentRealmProxy extends ApplicationContent
        implements RealmObjectProxy, io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface {

    /**
     * Holds the native column keys of the five persisted properties, looked up by name in the
     * schema at runtime. Every accessor and static helper addresses columns through these keys
     * rather than through names.
     */
    static final class ApplicationContentColumnInfo extends ColumnInfo {
        long idColKey;
        long popupsColKey;
        long qrCodesColKey;
        long sectionsColKey;
        long datasourcesColKey;

        ApplicationContentColumnInfo(OsSchemaInfo schemaInfo) {
            // The count passed to the base, five, matches the five addColumnDetails calls below
            // and the count given in createExpectedObjectSchemaInfo. Adding a field means changing
            // all three together, plus both copy methods.
            super(5);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ApplicationContent");
            // Each call registers the Java field name against the internal property name,
            // identical here, and returns the key the row uses for that column. A name missing
            // from the schema would surface here rather than later in an accessor.
            this.idColKey = this.addColumnDetails("id", "id", objectSchemaInfo);
            this.popupsColKey = this.addColumnDetails("popups", "popups", objectSchemaInfo);
            this.qrCodesColKey = this.addColumnDetails("qrCodes", "qrCodes", objectSchemaInfo);
            this.sectionsColKey = this.addColumnDetails("sections", "sections", objectSchemaInfo);
            this.datasourcesColKey = this.addColumnDetails("datasources", "datasources", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). The base copies its shared state, then copy(src,
         * this) fills the five key fields, so a new key field must also be added to
         * copy(ColumnInfo, ColumnInfo) or the copy keeps its default of zero.
         */
        ApplicationContentColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ApplicationContentColumnInfo(this, mutable);
        }

        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ApplicationContentColumnInfo src = (ApplicationContentColumnInfo) rawSrc;
            final ApplicationContentColumnInfo dst = (ApplicationContentColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.popupsColKey = src.popupsColKey;
            dst.qrCodesColKey = src.qrCodesColKey;
            dst.sectionsColKey = src.sectionsColKey;
            dst.datasourcesColKey = src.datasourcesColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Stays null until realm$injectObjectContext runs. The accessors dereference it without a
     * check, so they can only be used on a bound proxy.
     */
    private ApplicationContentColumnInfo columnInfo;
    /**
     * Null until realm$injectObjectContext runs. Its non-null value is what stops a second
     * injection from rebinding the proxy to another row.
     */
    private ProxyState<ApplicationContent> proxyState;
    /**
     * Lazily built wrapper around the row's native popups list, reused on later reads; the qrCodes
     * and sections fields below play the same role for their columns.
     */
    private RealmList<CommonSwContent> popupsRealmList;
    private RealmList<Qrcode> qrCodesRealmList;
    private RealmList<Section> sectionsRealmList;

    /**
     * Expects proxyState to be set already when this body runs, filled by
     * realm$injectObjectContext from the thread's object context. Callers such as newProxyInstance
     * store that context before constructing and clear it afterward. Marking construction finished
     * turns off the under-construction branches in the setters, so from here on they write to the
     * row.
     */
    io_galnovio_domain_app_structure_ApplicationContentRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Only the first call binds. Later calls keep the existing row, realm and column info,
        // even if the thread's context now holds something else.
        if (this.proxyState != null) {
            return;
        }

        // The context is thread-local, so the values read here are the ones the caller stored with
        // objectContext.set on this same thread just before constructing the proxy.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context was set with this class's column info. Any other ColumnInfo
        // subtype throws ClassCastException here.
        this.columnInfo = (ApplicationContentColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<ApplicationContent>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // acceptDefaultValue and excludeFields only matter while the object is under construction.
        // The setters consult them there to decide whether a field initializer's value reaches the
        // row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public long realmGet$id() {
        // The Realm is validated before the row is read, so a closed Realm or a call from the
        // wrong thread throws rather than reading the row.
        proxyState.getRealm$realm().checkIfValid();
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    public void realmSet$id(long value) {
        // While under construction, the row already holds its key from creation, for example
        // through createObjectInternal with the JSON id or through the builder in copy. A value
        // assigned by a field initializer therefore never reaches the row.
        if (proxyState.isUnderConstruction()) {
            // default value of the primary key is always ignored.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Outside construction, every call ends in this exception, even one passing the value
        // already stored, so a row's id never changes through the proxy. createDetachedCopy calls
        // realmSet$id on a plain ApplicationContent, not on this proxy, so it does not reach here.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    public RealmList<CommonSwContent> realmGet$popups() {
        // Fails on an invalid Realm before touching the cache, so even a cached list is not
        // returned from a closed Realm.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (popupsRealmList != null) {
            return popupsRealmList;
        } else {
            // The list wraps the row's native link list, so adds and removes through it write
            // straight to the row. Two calls return the same RealmList instance.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.popupsColKey);
            popupsRealmList = new RealmList<CommonSwContent>(CommonSwContent.class, osList, proxyState.getRealm$realm());
            return popupsRealmList;
        }
    }

    /**
     * Has two phases. While under construction it may turn an unmanaged list into managed
     * elements; after that it validates the Realm and rewrites the stored links to match the given
     * list.
     */
    public void realmSet$popups(RealmList<CommonSwContent> value) {
        if (proxyState.isUnderConstruction()) {
            // When the object is being built without default values, the list from a field
            // initializer is dropped, leaving the row's list as created.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // A field in excludeFields is one the caller sets right after construction, such as a
            // key present in the JSON in createOrUpdateUsingJsonObject. Skipping it keeps the
            // initializer from writing first.
            if (proxyState.getExcludeFields$realm().contains("popups")) {
                return;
            }
            // An unmanaged list is rebuilt: unmanaged elements are copied into the Realm with
            // copyToRealmOrUpdate, while null and already-managed elements are kept as given. The
            // link loop below then sees managed objects, which have object keys to store.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CommonSwContent> original = value;
                value = new RealmList<CommonSwContent>();
                for (CommonSwContent item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.popupsColKey);
        // When the new list has as many elements as the stored one, links are overwritten slot by
        // slot instead of being cleared and re-added. For example, stored [x, y, z] and new [a, b,
        // c] give setRow at 0, 1 and 2.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                // Rejects an element that is not a managed object of this proxy's Realm, before
                // its key is written into the list.
                proxyState.checkValidObject(linkedObject);
                // The link list stores the element's object key, not the element itself. The
                // element's proxy state supplies the key.
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // On a size mismatch or null, all links are removed first, then the new elements are
            // appended. Stored [x, y] with new [a, b, c, d] gives removeAll and four addRow calls.
            // A null value leaves the list empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Qrcode> realmGet$qrCodes() {
        // Same lazily cached wrapper as realmGet$popups, over the qrCodes column and its own cache
        // field.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (qrCodesRealmList != null) {
            return qrCodesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.qrCodesColKey);
            qrCodesRealmList = new RealmList<Qrcode>(Qrcode.class, osList, proxyState.getRealm$realm());
            return qrCodesRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$popups for the qrCodes column: initializer values are
     * dropped when defaults are off or the field is excluded, unmanaged elements are copied in,
     * and links are overwritten in place on equal size or rebuilt otherwise.
     */
    public void realmSet$qrCodes(RealmList<Qrcode> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("qrCodes")) {
                return;
            }
            // Null and already-managed elements pass through. Unmanaged Qrcode elements are copied
            // into the Realm so they can be linked by key.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Qrcode> original = value;
                value = new RealmList<Qrcode>();
                for (Qrcode item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.qrCodesColKey);
        // Equal sizes overwrite links in place; for example, three stored and three new give three
        // setRow calls.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // Different sizes or a null value: clear, then append. A null value leaves the qrCodes
            // list empty.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public RealmList<Section> realmGet$sections() {
        // Same lazily cached wrapper as the other list getters, over the sections column.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (sectionsRealmList != null) {
            return sectionsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.sectionsColKey);
            sectionsRealmList = new RealmList<Section>(Section.class, osList, proxyState.getRealm$realm());
            return sectionsRealmList;
        }
    }

    /**
     * Follows the same rules as realmSet$popups for the sections column, including in-place
     * overwrite when sizes match and clear-then-append otherwise.
     */
    public void realmSet$sections(RealmList<Section> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("sections")) {
                return;
            }
            // Unmanaged Section elements are copied into the Realm first, so the loop below finds
            // an object key for each of them.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<Section> original = value;
                value = new RealmList<Section>();
                for (Section item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList links = proxyState.getRow$realm().getModelList(columnInfo.sectionsColKey);
        // When sizes match, each slot is overwritten with setRow; no links are removed.
        if (value != null && value.size() == links.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value stops after the clear, so the sections list ends up empty rather than
            // unchanged.
            links.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                RealmModel linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                links.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    @SuppressWarnings("cast")
    public Datasource realmGet$datasources() {
        // Unlike the list getters, nothing is cached. Each call resolves the stored link key into
        // a Datasource through the Realm.
        proxyState.getRealm$realm().checkIfValid();
        // A null link returns null directly instead of asking the Realm for an object under a
        // missing key.
        if (proxyState.getRow$realm().isNullLink(columnInfo.datasourcesColKey)) {
            return null;
        }
        // The Realm is asked for the Datasource at the linked object key, with default values off
        // and no excluded fields.
        return proxyState.getRealm$realm().get(Datasource.class, proxyState.getRow$realm().getLink(columnInfo.datasourcesColKey), false, Collections.<String>emptyList());
    }

    public void realmSet$datasources(Datasource value) {
        // The cast to Realm happens before the construction check, so it applies to both paths
        // below.
        Realm realm = (Realm) proxyState.getRealm$realm();
        // While under construction, the link is written through the table with the default-value
        // flag true, then the method returns. After construction, it goes through the row without
        // that flag.
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("datasources")) {
                return;
            }
            // An unmanaged Datasource is copied into the Realm first, so it has an object key to
            // link to.
            if (value != null && !RealmObject.isManaged(value)) {
                value = realm.copyToRealmOrUpdate(value);
            }
            Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.datasourcesColKey);
            } else {
                proxyState.checkValidObject(value);
                row.getTable().setLink(columnInfo.datasourcesColKey, row.getObjectKey(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey(), true);
            }
            // Returns so the post-construction path below does not write the same link a second
            // time.
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        // Null clears the link. Otherwise the Datasource must be a managed object of this Realm,
        // which checkValidObject enforces before its key is stored.
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.datasourcesColKey);
        } else {
            proxyState.checkValidObject(value);
            proxyState.getRow$realm().setLink(columnInfo.datasourcesColKey, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getObjectKey());
        }
    }

    /**
     * Describes the schema this class expects for the ApplicationContent table: five persisted
     * properties and zero computed ones. That count must match the add calls below and the size
     * given to ApplicationContentColumnInfo.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("", "ApplicationContent", false, 5, 0);
        // The flags make id the primary key, not separately indexed, and required. That is why
        // createUsingJsonStream rejects a null id.
        builder.addPersistedProperty("", "id", RealmFieldType.INTEGER, true, false, true);
        // Each link property names its target class by internal name, so these strings must match
        // the names the target models register.
        builder.addPersistedLinkProperty("", "popups", RealmFieldType.LIST, "CommonSwContent");
        builder.addPersistedLinkProperty("", "qrCodes", RealmFieldType.LIST, "Qrcode");
        builder.addPersistedLinkProperty("", "sections", RealmFieldType.LIST, "Section");
        builder.addPersistedLinkProperty("", "datasources", RealmFieldType.OBJECT, "Datasource");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * The keys come from the given runtime schema, not from constants, so each schema gets its own
     * column info.
     */
    public static ApplicationContentColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ApplicationContentColumnInfo(schemaInfo);
    }

    public static String getSimpleClassName() {
        return "ApplicationContent";
    }

    /**
     * The internal class name is repeated here, in getSimpleClassName and in the schema builder
     * and column lookup. All of them must stay equal.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "ApplicationContent";
    }

    /**
     * With update true, it looks for an existing row by the JSON id and binds a proxy to it.
     * Otherwise, or when no row matches, it creates a new row, which requires the id key. It then
     * applies each relation key present in the JSON. Nested objects go through the related proxies
     * with the same update flag.
     */
    @SuppressWarnings("cast")
    public static ApplicationContent createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Room for the four relation fields, the only ones ever added to this list.
        final List<String> excludeFields = new ArrayList<String>(4);
        ApplicationContent obj = null;
        if (update) {
            Table table = realm.getTable(ApplicationContent.class);
            ApplicationContentColumnInfo columnInfo = (ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true for a missing key, so a missing or null id skips the
            // lookup. rowIndex stays NO_MATCH, and the creation path below then decides what
            // happens.
            if (!json.isNull("id")) {
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // Binds the found row with default values off and no excluded fields. The
                    // finally block clears the thread's context even if construction throws, so
                    // the next proxy built on this thread does not pick up this row.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(ApplicationContent.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_domain_app_structure_ApplicationContentRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row matched the id.
        if (obj == null) {
            // Relation keys present in the JSON are excluded, so initializer values for them are
            // not written during creation and then overwritten by the JSON values below.
            if (json.has("popups")) {
                excludeFields.add("popups");
            }
            if (json.has("qrCodes")) {
                excludeFields.add("qrCodes");
            }
            if (json.has("sections")) {
                excludeFields.add("sections");
            }
            if (json.has("datasources")) {
                excludeFields.add("datasources");
            }
            if (json.has("id")) {
                if (json.isNull("id")) {
                    // A JSON null id is passed on as a null key. How that is handled is left to
                    // createObjectInternal and the required primary key.
                    obj = (io_galnovio_domain_app_structure_ApplicationContentRealmProxy) realm.createObjectInternal(ApplicationContent.class, null, true, excludeFields);
                } else {
                    obj = (io_galnovio_domain_app_structure_ApplicationContentRealmProxy) realm.createObjectInternal(ApplicationContent.class, json.getLong("id"), true, excludeFields);
                }
            } else {
                // A missing id key throws before any row is created. With update true, a missing
                // id also lands here, because the lookup was skipped.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        final io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) obj;
        // A JSON null clears popups through the setter. An array replaces the stored list: it is
        // cleared, then each element is built or updated by the popups element proxy and appended.
        // For example, [a, b] over a stored list of three leaves two links.
        if (json.has("popups")) {
            if (json.isNull("popups")) {
                objProxy.realmSet$popups(null);
            } else {
                // Clearing first makes the JSON array replace the stored list instead of being
                // appended to it.
                objProxy.realmGet$popups().clear();
                JSONArray array = json.getJSONArray("popups");
                for (int i = 0; i < array.length(); i++) {
                    CommonSwContent item = io_galnovio_domain_app_content_CommonSwContentRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$popups().add(item);
                }
            }
        }
        // Same replace-or-clear rule as popups, for qrCodes, using the Qrcode proxy for each array
        // element.
        if (json.has("qrCodes")) {
            if (json.isNull("qrCodes")) {
                objProxy.realmSet$qrCodes(null);
            } else {
                objProxy.realmGet$qrCodes().clear();
                JSONArray array = json.getJSONArray("qrCodes");
                for (int i = 0; i < array.length(); i++) {
                    Qrcode item = io_galnovio_domain_app_content_QrcodeRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$qrCodes().add(item);
                }
            }
        }
        // Same replace-or-clear rule as popups, for sections, using the Section proxy for each
        // array element.
        if (json.has("sections")) {
            if (json.isNull("sections")) {
                objProxy.realmSet$sections(null);
            } else {
                objProxy.realmGet$sections().clear();
                JSONArray array = json.getJSONArray("sections");
                for (int i = 0; i < array.length(); i++) {
                    Section item = io_galnovio_domain_app_content_SectionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$sections().add(item);
                }
            }
        }
        // A JSON null clears the single link. An object is created or updated through the
        // Datasource proxy, with the same update flag, and then linked.
        if (json.has("datasources")) {
            if (json.isNull("datasources")) {
                objProxy.realmSet$datasources(null);
            } else {
                Datasource datasourcesObj = io_galnovio_domain_app_datasource_DatasourceRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("datasources"), update);
                objProxy.realmSet$datasources(datasourcesObj);
            }
        }
        // Keys absent from the JSON leave those fields untouched: their stored values on update,
        // or their creation values on a new row.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into a new unmanaged ApplicationContent, then copies
     * the whole graph in with copyToRealmOrUpdate. The id may appear anywhere among the keys,
     * because its presence is checked only after the object ends.
     */
    @SuppressWarnings("cast")
    public static ApplicationContent createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        ApplicationContent obj = new ApplicationContent();
        final io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface objProxy = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) obj;
        reader.beginObject();
        boolean jsonHasPrimaryKey = false;
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("id")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // A null id is consumed and then rejected, matching the required primary key
                    // declared in the schema.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                } else {
                    // On this unmanaged object, the call goes to ApplicationContent's own setter,
                    // not to this proxy's, so it does not throw.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                // Set only after a non-null id has been read; a null id has already thrown above.
                jsonHasPrimaryKey = true;
            } else if (name.equals("popups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$popups(null);
                } else {
                    // A fresh unmanaged list is set before the array is read, so the loop appends
                    // into it through the getter. Nested elements come from the popups element
                    // proxy's stream reader.
                    objProxy.realmSet$popups(new RealmList<CommonSwContent>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        CommonSwContent item = io_galnovio_domain_app_content_CommonSwContentRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$popups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("qrCodes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$qrCodes(null);
                } else {
                    // Same as popups: an empty unmanaged list is set first, then filled from the
                    // array.
                    objProxy.realmSet$qrCodes(new RealmList<Qrcode>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Qrcode item = io_galnovio_domain_app_content_QrcodeRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$qrCodes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("sections")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$sections(null);
                } else {
                    // Same as popups: an empty unmanaged list is set first, then filled from the
                    // array.
                    objProxy.realmSet$sections(new RealmList<Section>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        Section item = io_galnovio_domain_app_content_SectionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$sections().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("datasources")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$datasources(null);
                } else {
                    // A nested object is read through the Datasource proxy's stream reader and
                    // linked to the unmanaged object.
                    Datasource datasourcesObj = io_galnovio_domain_app_datasource_DatasourceRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$datasources(datasourcesObj);
                }
            } else {
                // Unknown keys are skipped, so extra JSON fields do not stop parsing.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so the whole object has been consumed before a missing id is
        // reported.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // Because it goes through copyToRealmOrUpdate, an existing row with the same id is updated
        // rather than rejected as a duplicate.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Binds a new proxy to a row: it stores the Realm, row and column info in the thread's
     * context, constructs the proxy (which reads them), then clears the context.
     */
    static io_galnovio_domain_app_structure_ApplicationContentRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(ApplicationContent.class), false, Collections.<String>emptyList());
        io_galnovio_domain_app_structure_ApplicationContentRealmProxy obj = new io_galnovio_domain_app_structure_ApplicationContentRealmProxy();
        objectContext.clear();
        return obj;
    }

    /**
     * Resolves the source to a managed object. An object already in this Realm is returned as is,
     * a cached copy is reused, and otherwise the existing row with the same id is updated when
     * update is true and such a row exists. In every other case a new row is made through copy.
     */
    public static ApplicationContent copyOrUpdate(Realm realm, ApplicationContentColumnInfo columnInfo, ApplicationContent object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Only live proxies are short-circuited. Frozen objects and unmanaged objects fall through
        // and are copied.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                final BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // A proxy owned by a Realm instance on another thread throws instead of being read
                // across threads.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path: the object already lives in this Realm, so nothing is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by source object. A source reached a second time, for example through
        // two sections, maps to the one managed object made the first time.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (ApplicationContent) cachedRealmObject;
        }

        ApplicationContent realmObject = null;
        boolean canUpdate = update;
        // A lookup by the source's id. No match turns the update into a plain copy, for example id
        // 42 with no row 42 becomes a new row.
        if (canUpdate) {
            Table table = realm.getTable(ApplicationContent.class);
            long pkColumnKey = columnInfo.idColKey;
            long rowIndex = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_domain_app_structure_ApplicationContentRealmProxy();
                    // The bound proxy is cached before update runs, so nested objects that link
                    // back to this source resolve to this row instead of being copied again.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding the source's id, binds a proxy to it, then copies each relation.
     * Related objects are resolved from the cache or through their own proxies' copyOrUpdate with
     * the same update flag, cache and flags.
     */
    public static ApplicationContent copy(Realm realm, ApplicationContentColumnInfo columnInfo, ApplicationContent newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (ApplicationContent) cachedRealmObject;
        }

        final io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) newObject;

        Table table = realm.getTable(ApplicationContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id goes into the builder before createNewObject, so the row is created with its
        // primary key.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        io_galnovio_domain_app_structure_ApplicationContentRealmProxy realmObjectCopy = newProxyInstance(realm, builder.createNewObject());
        // Without this entry, a cycle such as a section linking back to this object would enter
        // copy again for the same source and create a second row or never finish.
        cache.put(newObject, realmObjectCopy);

        RealmList<CommonSwContent> popupsList = realmObjectSource.realmGet$popups();
        // A null source list leaves the new row's popups list as created. Otherwise the list is
        // cleared and filled in the source's order.
        if (popupsList != null) {
            RealmList<CommonSwContent> popupsRealmList = realmObjectCopy.realmGet$popups();
            popupsRealmList.clear();
            for (int i = 0; i < popupsList.size(); i++) {
                CommonSwContent popupsItem = popupsList.get(i);
                // A related object copied earlier in this call is reused from the cache, keeping
                // one managed copy per source.
                CommonSwContent cachepopups = (CommonSwContent) cache.get(popupsItem);
                if (cachepopups != null) {
                    popupsRealmList.add(cachepopups);
                } else {
                    // Uncached items go through the CommonSwContent proxy's copyOrUpdate, which
                    // returns items already in this Realm unchanged and copies or updates the
                    // others.
                    popupsRealmList.add(io_galnovio_domain_app_content_CommonSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_CommonSwContentRealmProxy.CommonSwContentColumnInfo) realm.getSchema().getColumnInfo(CommonSwContent.class), popupsItem, update, cache, flags));
                }
            }
        }

        RealmList<Qrcode> qrCodesList = realmObjectSource.realmGet$qrCodes();
        // Same steps as popups, for the qrCodes list, with Qrcode column info looked up from the
        // schema.
        if (qrCodesList != null) {
            RealmList<Qrcode> qrCodesRealmList = realmObjectCopy.realmGet$qrCodes();
            qrCodesRealmList.clear();
            for (int i = 0; i < qrCodesList.size(); i++) {
                Qrcode qrCodesItem = qrCodesList.get(i);
                Qrcode cacheqrCodes = (Qrcode) cache.get(qrCodesItem);
                if (cacheqrCodes != null) {
                    qrCodesRealmList.add(cacheqrCodes);
                } else {
                    qrCodesRealmList.add(io_galnovio_domain_app_content_QrcodeRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_QrcodeRealmProxy.QrcodeColumnInfo) realm.getSchema().getColumnInfo(Qrcode.class), qrCodesItem, update, cache, flags));
                }
            }
        }

        RealmList<Section> sectionsList = realmObjectSource.realmGet$sections();
        // Same steps as popups, for the sections list, with Section column info looked up from the
        // schema.
        if (sectionsList != null) {
            RealmList<Section> sectionsRealmList = realmObjectCopy.realmGet$sections();
            sectionsRealmList.clear();
            for (int i = 0; i < sectionsList.size(); i++) {
                Section sectionsItem = sectionsList.get(i);
                Section cachesections = (Section) cache.get(sectionsItem);
                if (cachesections != null) {
                    sectionsRealmList.add(cachesections);
                } else {
                    sectionsRealmList.add(io_galnovio_domain_app_content_SectionRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), sectionsItem, update, cache, flags));
                }
            }
        }

        Datasource datasourcesObj = realmObjectSource.realmGet$datasources();
        // A null source link is written as null. Otherwise the cached copy or the Datasource
        // proxy's copyOrUpdate supplies the managed target.
        if (datasourcesObj == null) {
            realmObjectCopy.realmSet$datasources(null);
        } else {
            Datasource cachedatasources = (Datasource) cache.get(datasourcesObj);
            if (cachedatasources != null) {
                realmObjectCopy.realmSet$datasources(cachedatasources);
            } else {
                realmObjectCopy.realmSet$datasources(io_galnovio_domain_app_datasource_DatasourceRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DatasourceRealmProxy.DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class), datasourcesObj, update, cache, flags));
            }
        }

        // Returns the new proxy, not the source, so callers work with the managed object.
        return realmObjectCopy;
    }

    /**
     * Writes one object straight into the table, without building proxies, and returns its row
     * key. The cache maps each written source to its key, so related objects are written once and
     * reused.
     */
    public static long insert(Realm realm, ApplicationContent object, Map<RealmModel, Long> cache) {
        // A live proxy already in this Realm is not written again; its existing key is returned.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ApplicationContent.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationContentColumnInfo columnInfo = (ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) object;
        Long primaryKeyValue = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
        }
        // Insert never overwrites. A missing id creates the row, and an existing one throws; for
        // example, inserting id 7 when row 7 exists throws the duplicate-key exception.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before relations are written, so a related object that links back to this one
        // reuses this key instead of inserting again.
        cache.put(object, rowIndex);

        RealmList<CommonSwContent> popupsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$popups();
        if (popupsList != null) {
            // The row was just created here, so links are appended without clearing. A null source
            // list writes nothing.
            OsList popupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.popupsColKey);
            for (CommonSwContent popupsItem : popupsList) {
                // A cached related object reuses its key. Otherwise the CommonSwContent proxy's
                // insert writes it, adds it to the cache and returns the key.
                Long cacheItemIndexpopups = cache.get(popupsItem);
                if (cacheItemIndexpopups == null) {
                    cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insert(realm, popupsItem, cache);
                }
                popupsOsList.addRow(cacheItemIndexpopups);
            }
        }

        RealmList<Qrcode> qrCodesList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$qrCodes();
        if (qrCodesList != null) {
            // Same append-with-cache steps as popups, for qrCodes, through the Qrcode proxy's
            // insert.
            OsList qrCodesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.qrCodesColKey);
            for (Qrcode qrCodesItem : qrCodesList) {
                Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                if (cacheItemIndexqrCodes == null) {
                    cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insert(realm, qrCodesItem, cache);
                }
                qrCodesOsList.addRow(cacheItemIndexqrCodes);
            }
        }

        RealmList<Section> sectionsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$sections();
        if (sectionsList != null) {
            // Same append-with-cache steps as popups, for sections, through the Section proxy's
            // insert.
            OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsColKey);
            for (Section sectionsItem : sectionsList) {
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insert(realm, sectionsItem, cache);
                }
                sectionsOsList.addRow(cacheItemIndexsections);
            }
        }

        Datasource datasourcesObj = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$datasources();
        // A null Datasource writes nothing, leaving the new row's link as created.
        if (datasourcesObj != null) {
            Long cachedatasources = cache.get(datasourcesObj);
            if (cachedatasources == null) {
                cachedatasources = io_galnovio_domain_app_datasource_DatasourceRealmProxy.insert(realm, datasourcesObj, cache);
            }
            // The last argument false marks this as an ordinary write, not a default value.
            Table.nativeSetLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex, cachedatasources, false);
        }

        return rowIndex;
    }

    /**
     * Bulk form of insert. The table, its native pointer, the column info and the primary-key
     * column are fetched once and used for every object in the iterator.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ApplicationContent.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationContentColumnInfo columnInfo = (ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationContent object = null;
        while (objects.hasNext()) {
            object = (ApplicationContent) objects.next();
            // Objects already in the cache are skipped, whether they appeared earlier in the
            // iterator or were written as related objects of an earlier one.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live proxy in this Realm only has its key recorded, so later objects
                    // linking to it find it in the cache.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) object;
                Long primaryKeyValue = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
                } else {
                    // A duplicate id throws partway through the iteration. Rows written for
                    // earlier objects in this call are not undone here.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the relations, for the same back-reference reason as in
                // single-object insert.
                cache.put(object, rowIndex);
                RealmList<CommonSwContent> popupsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$popups();
                if (popupsList != null) {
                    // The new row's popups list is filled in source order, reusing cached keys or
                    // inserting related objects through their proxy.
                    OsList popupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.popupsColKey);
                    for (CommonSwContent popupsItem : popupsList) {
                        Long cacheItemIndexpopups = cache.get(popupsItem);
                        if (cacheItemIndexpopups == null) {
                            cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insert(realm, popupsItem, cache);
                        }
                        popupsOsList.addRow(cacheItemIndexpopups);
                    }
                }

                RealmList<Qrcode> qrCodesList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$qrCodes();
                if (qrCodesList != null) {
                    OsList qrCodesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.qrCodesColKey);
                    for (Qrcode qrCodesItem : qrCodesList) {
                        Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                        if (cacheItemIndexqrCodes == null) {
                            cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insert(realm, qrCodesItem, cache);
                        }
                        qrCodesOsList.addRow(cacheItemIndexqrCodes);
                    }
                }

                RealmList<Section> sectionsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$sections();
                if (sectionsList != null) {
                    // Sections are appended the same way as the other lists, each item inserted at
                    // most once through the shared cache.
                    OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsColKey);
                    for (Section sectionsItem : sectionsList) {
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insert(realm, sectionsItem, cache);
                        }
                        sectionsOsList.addRow(cacheItemIndexsections);
                    }
                }

                Datasource datasourcesObj = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$datasources();
                if (datasourcesObj != null) {
                    Long cachedatasources = cache.get(datasourcesObj);
                    if (cachedatasources == null) {
                        cachedatasources = io_galnovio_domain_app_datasource_DatasourceRealmProxy.insert(realm, datasourcesObj, cache);
                    }
                    // Links the Datasource's key as an ordinary write. A null Datasource is
                    // skipped, leaving the link as created.
                    Table.nativeSetLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex, cachedatasources, false);
                }

            }
        }
    }

    /**
     * Like insert, but a row that already has the id is reused and overwritten instead of
     * rejected. Lists and the link are made to match the source, including clearing them when the
     * source holds null.
     */
    public static long insertOrUpdate(Realm realm, ApplicationContent object, Map<RealmModel, Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(ApplicationContent.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationContentColumnInfo columnInfo = (ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class);
        long pkColumnKey = columnInfo.idColKey;
        io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) object;
        long rowIndex = Table.NO_MATCH;
        if (Long.valueOf(object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id()) != null) {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
        }
        // A missing row is created. A found row is reused, so writing the same object twice
        // updates it in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
        }
        cache.put(object, rowIndex);

        // The row's current list, which may already hold links when the row existed before this
        // call.
        OsList popupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.popupsColKey);
        RealmList<CommonSwContent> popupsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$popups();
        // Equal sizes overwrite slots in place with setRow. Otherwise the list is cleared and
        // refilled, and a null source list just clears it. For example, stored three and source
        // two give removeAll followed by two addRow calls.
        if (popupsList != null && popupsList.size() == popupsOsList.size()) {
            int objects = popupsList.size();
            for (int i = 0; i < objects; i++) {
                CommonSwContent popupsItem = popupsList.get(i);
                Long cacheItemIndexpopups = cache.get(popupsItem);
                if (cacheItemIndexpopups == null) {
                    // Related objects not yet cached are written through the CommonSwContent
                    // proxy's insertOrUpdate, which also overwrites their existing rows.
                    cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, popupsItem, cache);
                }
                popupsOsList.setRow(i, cacheItemIndexpopups);
            }
        } else {
            popupsOsList.removeAll();
            if (popupsList != null) {
                for (CommonSwContent popupsItem : popupsList) {
                    Long cacheItemIndexpopups = cache.get(popupsItem);
                    if (cacheItemIndexpopups == null) {
                        cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, popupsItem, cache);
                    }
                    popupsOsList.addRow(cacheItemIndexpopups);
                }
            }
        }

        OsList qrCodesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.qrCodesColKey);
        RealmList<Qrcode> qrCodesList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$qrCodes();
        // Same in-place or rebuild rule as popups, for the qrCodes list.
        if (qrCodesList != null && qrCodesList.size() == qrCodesOsList.size()) {
            int objects = qrCodesList.size();
            for (int i = 0; i < objects; i++) {
                Qrcode qrCodesItem = qrCodesList.get(i);
                Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                if (cacheItemIndexqrCodes == null) {
                    cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, qrCodesItem, cache);
                }
                qrCodesOsList.setRow(i, cacheItemIndexqrCodes);
            }
        } else {
            // Sizes differ or the source list is null: clear, then append any source items in
            // order.
            qrCodesOsList.removeAll();
            if (qrCodesList != null) {
                for (Qrcode qrCodesItem : qrCodesList) {
                    Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                    if (cacheItemIndexqrCodes == null) {
                        cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, qrCodesItem, cache);
                    }
                    qrCodesOsList.addRow(cacheItemIndexqrCodes);
                }
            }
        }

        OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsColKey);
        RealmList<Section> sectionsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$sections();
        // Same in-place or rebuild rule as popups, for the sections list.
        if (sectionsList != null && sectionsList.size() == sectionsOsList.size()) {
            int objects = sectionsList.size();
            for (int i = 0; i < objects; i++) {
                Section sectionsItem = sectionsList.get(i);
                Long cacheItemIndexsections = cache.get(sectionsItem);
                if (cacheItemIndexsections == null) {
                    cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                }
                sectionsOsList.setRow(i, cacheItemIndexsections);
            }
        } else {
            // Sizes differ or the source list is null: clear, then append any source items in
            // order.
            sectionsOsList.removeAll();
            if (sectionsList != null) {
                for (Section sectionsItem : sectionsList) {
                    Long cacheItemIndexsections = cache.get(sectionsItem);
                    if (cacheItemIndexsections == null) {
                        cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                    }
                    sectionsOsList.addRow(cacheItemIndexsections);
                }
            }
        }

        Datasource datasourcesObj = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$datasources();
        // A Datasource is linked by its cached or newly written key.
        if (datasourcesObj != null) {
            Long cachedatasources = cache.get(datasourcesObj);
            if (cachedatasources == null) {
                cachedatasources = io_galnovio_domain_app_datasource_DatasourceRealmProxy.insertOrUpdate(realm, datasourcesObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex, cachedatasources, false);
        } else {
            // A null Datasource nullifies the link, unlike insert. An existing row may hold an old
            // link that must not survive the update.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex);
        }

        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate. Per object it runs the same steps as the single version, with
     * table lookups done once and cached objects skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel, Long> cache) {
        Table table = realm.getTable(ApplicationContent.class);
        long tableNativePtr = table.getNativePtr();
        ApplicationContentColumnInfo columnInfo = (ApplicationContentColumnInfo) realm.getSchema().getColumnInfo(ApplicationContent.class);
        long pkColumnKey = columnInfo.idColKey;
        ApplicationContent object = null;
        while (objects.hasNext()) {
            object = (ApplicationContent) objects.next();
            // Sources already in the cache, from earlier in the iterator or as related objects,
            // are not written twice.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A live proxy in this Realm only has its key recorded; its row is not
                    // rewritten.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) object;
                long rowIndex = Table.NO_MATCH;
                if (Long.valueOf(object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id()) != null) {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
                }
                // An existing row with this id is reused; a missing one is created.
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$id());
                }
                cache.put(object, rowIndex);
                OsList popupsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.popupsColKey);
                RealmList<CommonSwContent> popupsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$popups();
                // The stored popups list is matched to the source: overwritten in place on equal
                // size, otherwise cleared and refilled.
                if (popupsList != null && popupsList.size() == popupsOsList.size()) {
                    int objectCount = popupsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        CommonSwContent popupsItem = popupsList.get(i);
                        Long cacheItemIndexpopups = cache.get(popupsItem);
                        if (cacheItemIndexpopups == null) {
                            cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, popupsItem, cache);
                        }
                        popupsOsList.setRow(i, cacheItemIndexpopups);
                    }
                } else {
                    popupsOsList.removeAll();
                    if (popupsList != null) {
                        for (CommonSwContent popupsItem : popupsList) {
                            Long cacheItemIndexpopups = cache.get(popupsItem);
                            if (cacheItemIndexpopups == null) {
                                cacheItemIndexpopups = io_galnovio_domain_app_content_CommonSwContentRealmProxy.insertOrUpdate(realm, popupsItem, cache);
                            }
                            popupsOsList.addRow(cacheItemIndexpopups);
                        }
                    }
                }

                OsList qrCodesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.qrCodesColKey);
                RealmList<Qrcode> qrCodesList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$qrCodes();
                // The stored qrCodes list is matched to the source: overwritten in place on equal
                // size, otherwise cleared and refilled.
                if (qrCodesList != null && qrCodesList.size() == qrCodesOsList.size()) {
                    int objectCount = qrCodesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Qrcode qrCodesItem = qrCodesList.get(i);
                        Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                        if (cacheItemIndexqrCodes == null) {
                            cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, qrCodesItem, cache);
                        }
                        qrCodesOsList.setRow(i, cacheItemIndexqrCodes);
                    }
                } else {
                    qrCodesOsList.removeAll();
                    if (qrCodesList != null) {
                        for (Qrcode qrCodesItem : qrCodesList) {
                            Long cacheItemIndexqrCodes = cache.get(qrCodesItem);
                            if (cacheItemIndexqrCodes == null) {
                                cacheItemIndexqrCodes = io_galnovio_domain_app_content_QrcodeRealmProxy.insertOrUpdate(realm, qrCodesItem, cache);
                            }
                            qrCodesOsList.addRow(cacheItemIndexqrCodes);
                        }
                    }
                }

                OsList sectionsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.sectionsColKey);
                RealmList<Section> sectionsList = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$sections();
                // The stored sections list is matched to the source: overwritten in place on equal
                // size, otherwise cleared and refilled.
                if (sectionsList != null && sectionsList.size() == sectionsOsList.size()) {
                    int objectCount = sectionsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        Section sectionsItem = sectionsList.get(i);
                        Long cacheItemIndexsections = cache.get(sectionsItem);
                        if (cacheItemIndexsections == null) {
                            cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                        }
                        sectionsOsList.setRow(i, cacheItemIndexsections);
                    }
                } else {
                    sectionsOsList.removeAll();
                    if (sectionsList != null) {
                        for (Section sectionsItem : sectionsList) {
                            Long cacheItemIndexsections = cache.get(sectionsItem);
                            if (cacheItemIndexsections == null) {
                                cacheItemIndexsections = io_galnovio_domain_app_content_SectionRealmProxy.insertOrUpdate(realm, sectionsItem, cache);
                            }
                            sectionsOsList.addRow(cacheItemIndexsections);
                        }
                    }
                }

                Datasource datasourcesObj = object_io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface.realmGet$datasources();
                // A Datasource is linked by key; a null one nullifies any link the existing row
                // held.
                if (datasourcesObj != null) {
                    Long cachedatasources = cache.get(datasourcesObj);
                    if (cachedatasources == null) {
                        cachedatasources = io_galnovio_domain_app_datasource_DatasourceRealmProxy.insertOrUpdate(realm, datasourcesObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex, cachedatasources, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.datasourcesColKey, rowIndex);
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, copying relations down to maxDepth. At
     * maxDepth the lists are set to null, and the Datasource, requested at depth plus one, also
     * comes back null from its own proxy's depth check. The cache records the shallowest depth at
     * which each object was copied.
     */
    public static ApplicationContent createDetachedCopy(ApplicationContent realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // A null source or a depth beyond maxDepth yields null, which is how a relation past the
        // limit is cut off.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        ApplicationContent unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new ApplicationContent();
            // The new copy is cached before its relations are filled, so a cycle back to this
            // object returns this copy instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (ApplicationContent) cachedObject.object;
            }
            // Met again at a shallower depth than before, the same unmanaged object is refilled
            // from here, so its relations can now reach deeper. For example, first copied at depth
            // 3 with maxDepth 3 its lists were null; met again at depth 1, they are rebuilt down
            // to depth 3.
            unmanagedObject = (ApplicationContent) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) unmanagedObject;
        io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface realmSource = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) realmObject;
        Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // popups
        if (currentDepth == maxDepth) {
            // At the depth limit the list is set to null, not to an empty list, so a cut-off
            // relation differs from an empty one.
            unmanagedCopy.realmSet$popups(null);
        } else {
            RealmList<CommonSwContent> managedpopupsList = realmSource.realmGet$popups();
            RealmList<CommonSwContent> unmanagedpopupsList = new RealmList<CommonSwContent>();
            // The empty list is attached before its items are copied. Items that recurse back here
            // then see the copy's list already in place.
            unmanagedCopy.realmSet$popups(unmanagedpopupsList);
            // List items are copied one level deeper. Items at maxDepth plus one come back null
            // and are still added as null entries.
            int nextDepth = currentDepth + 1;
            int size = managedpopupsList.size();
            for (int i = 0; i < size; i++) {
                CommonSwContent item = io_galnovio_domain_app_content_CommonSwContentRealmProxy.createDetachedCopy(managedpopupsList.get(i), nextDepth, maxDepth, cache);
                unmanagedpopupsList.add(item);
            }
        }

        // qrCodes
        if (currentDepth == maxDepth) {
            // At the depth limit, qrCodes is also null rather than empty.
            unmanagedCopy.realmSet$qrCodes(null);
        } else {
            RealmList<Qrcode> managedqrCodesList = realmSource.realmGet$qrCodes();
            RealmList<Qrcode> unmanagedqrCodesList = new RealmList<Qrcode>();
            // The qrCodes items are copied at depth plus one through the Qrcode proxy and added in
            // source order.
            unmanagedCopy.realmSet$qrCodes(unmanagedqrCodesList);
            int nextDepth = currentDepth + 1;
            int size = managedqrCodesList.size();
            for (int i = 0; i < size; i++) {
                Qrcode item = io_galnovio_domain_app_content_QrcodeRealmProxy.createDetachedCopy(managedqrCodesList.get(i), nextDepth, maxDepth, cache);
                unmanagedqrCodesList.add(item);
            }
        }

        // sections
        if (currentDepth == maxDepth) {
            // At the depth limit, sections is also null rather than empty.
            unmanagedCopy.realmSet$sections(null);
        } else {
            RealmList<Section> managedsectionsList = realmSource.realmGet$sections();
            RealmList<Section> unmanagedsectionsList = new RealmList<Section>();
            // The sections items are copied at depth plus one through the Section proxy and added
            // in source order.
            unmanagedCopy.realmSet$sections(unmanagedsectionsList);
            int nextDepth = currentDepth + 1;
            int size = managedsectionsList.size();
            for (int i = 0; i < size; i++) {
                Section item = io_galnovio_domain_app_content_SectionRealmProxy.createDetachedCopy(managedsectionsList.get(i), nextDepth, maxDepth, cache);
                unmanagedsectionsList.add(item);
            }
        }

        // datasources
        unmanagedCopy.realmSet$datasources(io_galnovio_domain_app_datasource_DatasourceRealmProxy.createDetachedCopy(realmSource.realmGet$datasources(), currentDepth + 1, maxDepth, cache));

        // The same instance is returned whether the copy was new or refilled for a shallower
        // depth, so earlier holders of it see the deeper relations.
        return unmanagedObject;
    }

    /**
     * Writes every field of the source onto the existing row that copyOrUpdate found by id, in one
     * builder pass. A null source list becomes an empty list and a null Datasource a null link.
     * Nested objects always go through copyOrUpdate with update true, whatever the caller passed.
     */
    static ApplicationContent update(Realm realm, ApplicationContentColumnInfo columnInfo, ApplicationContent realmObject, ApplicationContent newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) realmObject;
        final io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_structure_ApplicationContentRealmProxyInterface) newObject;
        Table table = realm.getTable(ApplicationContent.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The id is written too. It equals the matched row's key, because the row was found by
        // this value.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        RealmList<CommonSwContent> popupsList = realmObjectSource.realmGet$popups();
        if (popupsList != null) {
            RealmList<CommonSwContent> popupsManagedCopy = new RealmList<CommonSwContent>();
            for (int i = 0; i < popupsList.size(); i++) {
                CommonSwContent popupsItem = popupsList.get(i);
                CommonSwContent cachepopups = (CommonSwContent) cache.get(popupsItem);
                if (cachepopups != null) {
                    popupsManagedCopy.add(cachepopups);
                } else {
                    // Passing true makes nested objects with existing ids update their rows rather
                    // than creating new ones.
                    popupsManagedCopy.add(io_galnovio_domain_app_content_CommonSwContentRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_CommonSwContentRealmProxy.CommonSwContentColumnInfo) realm.getSchema().getColumnInfo(CommonSwContent.class), popupsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.popupsColKey, popupsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored popups links.
            builder.addObjectList(columnInfo.popupsColKey, new RealmList<CommonSwContent>());
        }

        RealmList<Qrcode> qrCodesList = realmObjectSource.realmGet$qrCodes();
        if (qrCodesList != null) {
            RealmList<Qrcode> qrCodesManagedCopy = new RealmList<Qrcode>();
            for (int i = 0; i < qrCodesList.size(); i++) {
                Qrcode qrCodesItem = qrCodesList.get(i);
                Qrcode cacheqrCodes = (Qrcode) cache.get(qrCodesItem);
                if (cacheqrCodes != null) {
                    qrCodesManagedCopy.add(cacheqrCodes);
                } else {
                    qrCodesManagedCopy.add(io_galnovio_domain_app_content_QrcodeRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_QrcodeRealmProxy.QrcodeColumnInfo) realm.getSchema().getColumnInfo(Qrcode.class), qrCodesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.qrCodesColKey, qrCodesManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored qrCodes links.
            builder.addObjectList(columnInfo.qrCodesColKey, new RealmList<Qrcode>());
        }

        RealmList<Section> sectionsList = realmObjectSource.realmGet$sections();
        if (sectionsList != null) {
            RealmList<Section> sectionsManagedCopy = new RealmList<Section>();
            for (int i = 0; i < sectionsList.size(); i++) {
                Section sectionsItem = sectionsList.get(i);
                Section cachesections = (Section) cache.get(sectionsItem);
                if (cachesections != null) {
                    sectionsManagedCopy.add(cachesections);
                } else {
                    sectionsManagedCopy.add(io_galnovio_domain_app_content_SectionRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_content_SectionRealmProxy.SectionColumnInfo) realm.getSchema().getColumnInfo(Section.class), sectionsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.sectionsColKey, sectionsManagedCopy);
        } else {
            // A null source list is written as an empty list, clearing the stored sections links.
            builder.addObjectList(columnInfo.sectionsColKey, new RealmList<Section>());
        }

        Datasource datasourcesObj = realmObjectSource.realmGet$datasources();
        if (datasourcesObj == null) {
            // A null Datasource clears the existing link.
            builder.addNull(columnInfo.datasourcesColKey);
        } else {
            Datasource cachedatasources = (Datasource) cache.get(datasourcesObj);
            if (cachedatasources != null) {
                builder.addObject(columnInfo.datasourcesColKey, cachedatasources);
            } else {
                builder.addObject(columnInfo.datasourcesColKey, io_galnovio_domain_app_datasource_DatasourceRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DatasourceRealmProxy.DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class), datasourcesObj, true, cache, flags));
            }
        }

        // Applies all collected values to the existing row at once; the builder's flags decide how
        // unchanged values are treated.
        builder.updateExistingTopLevelObject();
        // Returns the proxy of the existing row, not newObject, so the caller holds the managed
        // object.
        return realmObject;
    }

    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        // An invalid object, such as one whose row was deleted or whose Realm was closed, reports
        // a fixed string instead of reading its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ApplicationContent = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{popups:");
        // Lists are shown by size only, for example RealmList<CommonSwContent>[2], so their items
        // are not loaded.
        stringBuilder.append("RealmList<CommonSwContent>[").append(realmGet$popups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{qrCodes:");
        stringBuilder.append("RealmList<Qrcode>[").append(realmGet$qrCodes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{sections:");
        stringBuilder.append("RealmList<Section>[").append(realmGet$sections().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{datasources:");
        // The Datasource is shown only as present or null, which reads the link without printing
        // the linked object.
        stringBuilder.append(realmGet$datasources() != null ? "Datasource" : "null");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Exposes the binding that other proxies rely on, for example in checkValidObject and when
     * reading this object's row key to store it as a link.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

}
