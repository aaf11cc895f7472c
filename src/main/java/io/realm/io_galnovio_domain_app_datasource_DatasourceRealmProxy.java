/*
 * Backs the Datasource model with a database row holding an integer primary key, id, and ten
 * link-list columns that point at rows of other model tables. A proxy is bound to its row through
 * a per-thread object context that the static factories fill just before construction and clear
 * right after; its accessors then reach the row through the column keys held in
 * DatasourceColumnInfo. The static methods move object graphs in and out: JSON object and stream
 * import, copy or update of unmanaged objects, bulk insert and insertOrUpdate, and depth-limited
 * detached copies. Each graph walk shares an identity cache, so an object reached twice maps to
 * one row.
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
import io.galnovio.domain.app.commons.TypePoiResponse;
import io.galnovio.domain.app.datasource.ChatDS;
import io.galnovio.domain.app.datasource.CheckinDS;
import io.galnovio.domain.app.datasource.DataApiKey;
import io.galnovio.domain.app.datasource.DataFile;
import io.galnovio.domain.app.datasource.DataPellaTro;
import io.galnovio.domain.app.datasource.Datasource;
import io.galnovio.domain.app.datasource.FormDS;
import io.galnovio.domain.app.datasource.GenericDS;
import io.galnovio.domain.app.datasource.PlannerDS;
import io.galnovio.domain.app.datasource.ResourceDS;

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
 * Subclasses the model so a managed object can be handed out wherever a Datasource is expected;
 * each realmGet$/realmSet$ accessor is overridden to work on the bound row instead of on Java
 * fields. The static helpers also cast plain Datasource instances to the proxy interface, which
 * works only because the model class implements those same accessors.
 */
public class io_galnovio_domain_app_datasource_DatasourceRealmProxy
        extends Datasource
        implements RealmObjectProxy, io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface
{
    /**
     * Column keys for the eleven Datasource properties, resolved by name from the schema of the
     * open file. Accessors and static helpers read every key from here rather than using fixed
     * numbers, since the keys come from the stored table. Instances can be snapshotted through the
     * two copy methods, which must list every key field.
     */
    static final class DatasourceColumnInfo
            extends ColumnInfo
    {
        /**
         * Key of the primary key column; read by realmGet$id and used by the id lookups in the
         * JSON import, copyOrUpdate, insert and insertOrUpdate paths, as well as by the object
         * builders in copy and update.
         */
        long idColKey;
        /**
         * This key and the nine below each address one link-list column. Every list getter, setter
         * and bulk writer picks the key that matches its own field, so two swapped assignments in
         * the constructor would route one list's rows into another column.
         */
        long poiTypesColKey;
        long dataApiKeyTypesColKey;
        long dataFileTypesColKey;
        long pellatroVenuesColKey;
        long dataPlannersColKey;
        long dataCheckinsColKey;
        long dataChatsColKey;
        long dataResourceManagersColKey;
        long dataGenericsColKey;
        long dataFormsColKey;

        /**
         * Resolves each key from the live schema; createColumnInfo is the entry point that calls
         * this constructor.
         */
        DatasourceColumnInfo(OsSchemaInfo schemaInfo)
        {
            // The eleven passed to the base class equals the number of addColumnDetails calls
            // below and the property count given to the schema builder; adding or removing a
            // property means changing all three together.
            super(11);
            // Fetched by the internal table name, which has to match the class name given to the
            // builder in createExpectedObjectSchemaInfo and the name returned by
            // getSimpleClassName.
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Datasource");
            // Each call registers a field name against a column name, identical here for all
            // eleven properties, and returns the column key that the accessors later hand to the
            // row, for example getLong(idColKey) in realmGet$id.
            this.idColKey = addColumnDetails("id", "id", objectSchemaInfo);
            this.poiTypesColKey = addColumnDetails("poiTypes", "poiTypes", objectSchemaInfo);
            this.dataApiKeyTypesColKey = addColumnDetails("dataApiKeyTypes", "dataApiKeyTypes", objectSchemaInfo);
            this.dataFileTypesColKey = addColumnDetails("dataFileTypes", "dataFileTypes", objectSchemaInfo);
            this.pellatroVenuesColKey = addColumnDetails("pellatroVenues", "pellatroVenues", objectSchemaInfo);
            this.dataPlannersColKey = addColumnDetails("dataPlanners", "dataPlanners", objectSchemaInfo);
            this.dataCheckinsColKey = addColumnDetails("dataCheckins", "dataCheckins", objectSchemaInfo);
            this.dataChatsColKey = addColumnDetails("dataChats", "dataChats", objectSchemaInfo);
            this.dataResourceManagersColKey = addColumnDetails("dataResourceManagers", "dataResourceManagers", objectSchemaInfo);
            this.dataGenericsColKey = addColumnDetails("dataGenerics", "dataGenerics", objectSchemaInfo);
            this.dataFormsColKey = addColumnDetails("dataForms", "dataForms", objectSchemaInfo);
        }

        /**
         * Snapshot constructor: the base class records the mutable flag, then copy duplicates
         * every key, so the result reads exactly the same columns as src.
         */
        DatasourceColumnInfo(ColumnInfo src, boolean mutable)
        {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable)
        {
            // Returns a new instance rather than this one, so changes made to the copy later leave
            // these keys as they are.
            return new DatasourceColumnInfo(this, mutable);
        }

        /**
         * Both arguments are cast to DatasourceColumnInfo, so passing column info of another table
         * fails with ClassCastException. All eleven keys are copied; a key field added to the
         * class but left out here would keep its Java default in every copy.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst)
        {
            final DatasourceColumnInfo src = (DatasourceColumnInfo) rawSrc;
            final DatasourceColumnInfo dst = (DatasourceColumnInfo) rawDst;
            dst.idColKey = src.idColKey;
            dst.poiTypesColKey = src.poiTypesColKey;
            dst.dataApiKeyTypesColKey = src.dataApiKeyTypesColKey;
            dst.dataFileTypesColKey = src.dataFileTypesColKey;
            dst.pellatroVenuesColKey = src.pellatroVenuesColKey;
            dst.dataPlannersColKey = src.dataPlannersColKey;
            dst.dataCheckinsColKey = src.dataCheckinsColKey;
            dst.dataChatsColKey = src.dataChatsColKey;
            dst.dataResourceManagersColKey = src.dataResourceManagersColKey;
            dst.dataGenericsColKey = src.dataGenericsColKey;
            dst.dataFormsColKey = src.dataFormsColKey;
        }
    }

    /**
     * Passed as the first argument of each builder call in createExpectedObjectSchemaInfo.
     */
    private static final String NO_ALIAS = "";
    /**
     * Built once when the class is initialized, so getExpectedObjectSchemaInfo hands back the same
     * instance on every call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Filled by realm$injectObjectContext from the thread's object context; every accessor
     * dereferences it, so a proxy has to come from a path that sets that context before
     * construction.
     */
    private DatasourceColumnInfo columnInfo;
    /**
     * Carries the Realm, the row, the construction flag, acceptDefaultValue and the exclude list;
     * the setters consult all of these, and the static helpers reach it through
     * realmGet$proxyState.
     */
    private ProxyState<Datasource> proxyState;
    /**
     * Cached wrapper over the poiTypes column, created on the first realmGet$poiTypes call and
     * returned on later calls; the nine fields below play the same role for the other list
     * columns. Nothing in this class resets them, so one wrapper lives as long as the proxy.
     */
    private RealmList<TypePoiResponse> poiTypesRealmList;
    private RealmList<DataApiKey> dataApiKeyTypesRealmList;
    private RealmList<DataFile> dataFileTypesRealmList;
    private RealmList<DataPellaTro> pellatroVenuesRealmList;
    private RealmList<PlannerDS> dataPlannersRealmList;
    private RealmList<CheckinDS> dataCheckinsRealmList;
    private RealmList<ChatDS> dataChatsRealmList;
    private RealmList<ResourceDS> dataResourceManagersRealmList;
    private RealmList<GenericDS> dataGenericsRealmList;
    private RealmList<FormDS> dataFormsRealmList;

    /**
     * proxyState is dereferenced here, so realm$injectObjectContext must already have filled it
     * before this body runs; a field without an initializer keeps a value assigned during the
     * superclass constructor.
     */
    io_galnovio_domain_app_datasource_DatasourceRealmProxy()
    {
        // Ends the construction phase: from here on realmSet$id always throws, and the list
        // setters stop applying the acceptDefaultValue and exclude checks.
        proxyState.setConstructionFinished();
    }

    /**
     * Binds this proxy to the row described by the thread's current object context.
     */
    @Override
    public void realm$injectObjectContext()
    {
        // Returns early once bound, so a second call cannot rebind the proxy to another row or
        // replace its column info.
        if (this.proxyState != null)
        {
            return;
        }

        // The context is filled by newProxyInstance, copyOrUpdate or createOrUpdateUsingJsonObject
        // just before they call the constructor and cleared just after, so at this point it
        // describes exactly the row this proxy is meant for.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        // The cast assumes the context holds this table's column info; the factories in this class
        // pass either realm.getSchema().getColumnInfo(Datasource.class) or the columnInfo handed
        // to copyOrUpdate.
        this.columnInfo = (DatasourceColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Datasource>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // The factories in this class pass false and an empty list, so list setters called while
        // those constructions run return without writing anything to the bound row.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Reads the primary key from the row on every call; unlike the list getters, nothing is
     * cached.
     */
    @Override
    @SuppressWarnings("cast")
    public long realmGet$id()
    {
        // Checked before touching the row, so a call on a Realm that can no longer be used here
        // fails at this point rather than inside the row read.
        proxyState.getRealm$realm().checkIfValid();
        // The cast to long changes nothing, since getLong already yields a long.
        return (long) proxyState.getRow$realm().getLong(columnInfo.idColKey);
    }

    /**
     * The key can only be given when the row is created, through createObjectInternal,
     * createRowWithPrimaryKey or an object builder's addInteger; this setter never writes it.
     */
    @Override
    public void realmSet$id(long value)
    {
        // Any id assigned while the proxy is still being built, such as one set by the model's own
        // constructor or field initializers, is dropped, since the row already carries its key.
        if (proxyState.isUnderConstruction())
        {
            // default value of the primary key is always ignored.
            return;
        }

        // Primary key fields are not allowed to be changed after they have been set.
        proxyState.getRealm$realm().checkIfValid();
        // Reached on every call after construction, even when the value equals the stored id; the
        // validity check just before means an unusable Realm is reported first.
        throw new RealmException("Primary key field 'id' cannot be changed after object was created.");
    }

    /**
     * Returns a live list backed by the poiTypes column of this row, so adding or removing through
     * it changes the stored links; the same wrapper comes back on every later call.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<TypePoiResponse> realmGet$poiTypes()
    {
        // The validity check runs even when the cached wrapper exists, so a proxy whose Realm
        // became unusable fails here instead of returning the old wrapper.
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (poiTypesRealmList != null)
        {
            return poiTypesRealmList;
        }
        else
        {
            // getModelList gives the native list for this column; the wrapper built on it carries
            // the element class and the Realm, so its elements come back as TypePoiResponse
            // objects.
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.poiTypesColKey);
            poiTypesRealmList = new RealmList<TypePoiResponse>(TypePoiResponse.class, osList, proxyState.getRealm$realm());
            return poiTypesRealmList;
        }
    }

    /**
     * Replaces the contents of the poiTypes column with value. While under construction it may
     * skip the write entirely, or first turn an unmanaged list into one of managed objects; after
     * construction it writes directly, and a null value empties the column.
     */
    @Override
    public void realmSet$poiTypes(RealmList<TypePoiResponse> value)
    {
        if (proxyState.isUnderConstruction())
        {
            // Construction by the factories in this class passes acceptDefaultValue false, so a
            // list assigned by the model's constructor is ignored instead of creating rows for its
            // elements.
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            // A field named in the exclude list is left alone here because its value is written
            // later from input, as createOrUpdateUsingJsonObject does for each list key present in
            // its JSON.
            if (proxyState.getExcludeFields$realm().contains("poiTypes"))
            {
                return;
            }
            // An unmanaged list cannot be linked as is, so a new list is built in which each
            // unmanaged element is stored through copyToRealmOrUpdate and replaced by the managed
            // object it returns. Null elements and elements that are already managed are kept
            // unchanged. The cast to Realm assumes the proxy belongs to a Realm of that class.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<TypePoiResponse> original = value;
                value = new RealmList<TypePoiResponse>();
                for (TypePoiResponse item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        // Each unmanaged element is written before any link is set, because only a
                        // managed element has an object key the list can store.
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        // Runs for both construction and normal calls; from here on value is either null or a list
        // whose elements are to be linked by object key.
        proxyState.getRealm$realm().checkIfValid();
        // The native list is fetched afresh rather than through the cached wrapper, so the write
        // works whether or not realmGet$poiTypes was ever called.
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.poiTypesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            // Example: stored [A,B,C] and value [C,A,B] give setRow(0,C), setRow(1,A),
            // setRow(2,B). Nothing is removed, so when value is the cached wrapper of this very
            // column its elements stay readable while they are being written.
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                TypePoiResponse linkedObject = value.get(i);
                // Each element is checked before its object key is read; the cast that follows
                // assumes a managed proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Sizes differ or value is null, so the column is emptied first. Example: stored
            // [A,B,C] and value [X,Y] leave exactly [X,Y]; a null value leaves the column empty
            // and returns.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                TypePoiResponse linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in the order of value, so the stored order matches the
                // caller's list, duplicates included.
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataApiKeyTypes column of this row and keeps the wrapper in
     * dataApiKeyTypesRealmList, so repeated calls return one live list.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<DataApiKey> realmGet$dataApiKeyTypes()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataApiKeyTypesRealmList != null)
        {
            return dataApiKeyTypesRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataApiKeyTypesColKey);
            dataApiKeyTypesRealmList = new RealmList<DataApiKey>(DataApiKey.class, osList, proxyState.getRealm$realm());
            return dataApiKeyTypesRealmList;
        }
    }

    /**
     * Writes the dataApiKeyTypes column with the same construction checks, copying of unmanaged
     * elements and in-place path for equal lengths as realmSet$poiTypes. The exclude check names
     * "dataApiKeyTypes", so renaming the field means changing this literal and the matching one in
     * createOrUpdateUsingJsonObject.
     */
    @Override
    public void realmSet$dataApiKeyTypes(RealmList<DataApiKey> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataApiKeyTypes"))
            {
                return;
            }
            // Only an unmanaged list is rebuilt; a managed list passed in during construction is
            // linked element by element below without copying.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DataApiKey> original = value;
                value = new RealmList<DataApiKey>();
                for (DataApiKey item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataApiKeyTypesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            // Example: stored [K1,K2] and value [K2,K1] swap positions in place with two setRow
            // calls and no removal.
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                DataApiKey linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [K1] and an empty value of size zero differ in size, so the column
            // is emptied and the loop below adds nothing.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                DataApiKey linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataFileTypes column and caches the wrapper in dataFileTypesRealmList; the
     * validity check runs on every call, cached or not.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<DataFile> realmGet$dataFileTypes()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataFileTypesRealmList != null)
        {
            return dataFileTypesRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataFileTypesColKey);
            dataFileTypesRealmList = new RealmList<DataFile>(DataFile.class, osList, proxyState.getRealm$realm());
            return dataFileTypesRealmList;
        }
    }

    /**
     * Sets the dataFileTypes column following the rules of realmSet$poiTypes; the exclude literal
     * here is "dataFileTypes". After construction, null empties the column rather than leaving it
     * unchanged.
     */
    @Override
    public void realmSet$dataFileTypes(RealmList<DataFile> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataFileTypes"))
            {
                return;
            }
            if (value != null && !value.isManaged())
            {
                // Unmanaged DataFile elements are stored through the proxy's Realm, the one the
                // new links will live in.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DataFile> original = value;
                value = new RealmList<DataFile>();
                for (DataFile item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataFileTypesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                // Each position is overwritten with the element at the same index, so a list equal
                // in size but different in content ends up matching value exactly.
                DataFile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            // The size is taken once before the loop; value is not changed inside it, so the count
            // stays correct.
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                DataFile linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the pellatroVenues column and caches the wrapper in pellatroVenuesRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<DataPellaTro> realmGet$pellatroVenues()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (pellatroVenuesRealmList != null)
        {
            return pellatroVenuesRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pellatroVenuesColKey);
            pellatroVenuesRealmList = new RealmList<DataPellaTro>(DataPellaTro.class, osList, proxyState.getRealm$realm());
            return pellatroVenuesRealmList;
        }
    }

    /**
     * Same rules as realmSet$poiTypes. The exclude check uses "pellatroVenues".
     */
    @Override
    public void realmSet$pellatroVenues(RealmList<DataPellaTro> value)
    {
        // Outside construction none of the checks in this block apply, and value is linked as
        // given.
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("pellatroVenues"))
            {
                return;
            }
            // A null list skips the rebuilding step and reaches the write below, where it empties
            // the column.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<DataPellaTro> original = value;
                value = new RealmList<DataPellaTro>();
                for (DataPellaTro item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.pellatroVenuesColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                // Example: stored [V1,V2,V3] and value [V3,V3,V1] give setRow(0,V3), setRow(1,V3),
                // setRow(2,V1); the same element may appear more than once.
                DataPellaTro linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Sizes differ or value is null: removeAll runs first, and the early return below only
            // follows once the column is already empty.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                DataPellaTro linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataPlanners column and caches the wrapper in dataPlannersRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<PlannerDS> realmGet$dataPlanners()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataPlannersRealmList != null)
        {
            return dataPlannersRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataPlannersColKey);
            dataPlannersRealmList = new RealmList<PlannerDS>(PlannerDS.class, osList, proxyState.getRealm$realm());
            return dataPlannersRealmList;
        }
    }

    /**
     * Writes the dataPlanners column under the same rules as realmSet$poiTypes; "dataPlanners" is
     * the name checked against the exclude list while the proxy is being built.
     */
    @Override
    public void realmSet$dataPlanners(RealmList<PlannerDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataPlanners"))
            {
                return;
            }
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<PlannerDS> original = value;
                value = new RealmList<PlannerDS>();
                for (PlannerDS item : original)
                {
                    // Null entries are carried over as they are; they reach checkValidObject and
                    // the cast in the loops below.
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataPlannersColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                PlannerDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [P1,P2] and value [P3,P4,P5] differ in size, so P1 and P2 are
            // unlinked and the three new links are appended in order.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                PlannerDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataCheckins column and caches the wrapper in dataCheckinsRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<CheckinDS> realmGet$dataCheckins()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataCheckinsRealmList != null)
        {
            return dataCheckinsRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataCheckinsColKey);
            dataCheckinsRealmList = new RealmList<CheckinDS>(CheckinDS.class, osList, proxyState.getRealm$realm());
            return dataCheckinsRealmList;
        }
    }

    /**
     * Writes the dataCheckins column under the same rules as realmSet$poiTypes; "dataCheckins" is
     * the exclude name.
     */
    @Override
    public void realmSet$dataCheckins(RealmList<CheckinDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataCheckins"))
            {
                return;
            }
            // The rebuilt list replaces value only inside this method; the caller's own list
            // object is left as it was.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<CheckinDS> original = value;
                value = new RealmList<CheckinDS>();
                for (CheckinDS item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataCheckinsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            // Equal sizes take the in-place path even when every element differs, e.g. stored
            // [C1,C2] and value [C3,C4] become [C3,C4] through two setRow calls.
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                CheckinDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                CheckinDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataChats column and caches the wrapper in dataChatsRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ChatDS> realmGet$dataChats()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataChatsRealmList != null)
        {
            return dataChatsRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataChatsColKey);
            dataChatsRealmList = new RealmList<ChatDS>(ChatDS.class, osList, proxyState.getRealm$realm());
            return dataChatsRealmList;
        }
    }

    /**
     * Writes the dataChats column under the same rules as realmSet$poiTypes; "dataChats" is the
     * exclude name.
     */
    @Override
    public void realmSet$dataChats(RealmList<ChatDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataChats"))
            {
                return;
            }
            // Each element is tested on its own, so a list mixing managed and unmanaged chats
            // keeps the managed ones and stores only the rest.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ChatDS> original = value;
                value = new RealmList<ChatDS>();
                for (ChatDS item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataChatsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                ChatDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [] and value [H1] differ in size, so removeAll runs on the empty
            // column and H1 is appended.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                ChatDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataResourceManagers column and caches the wrapper in
     * dataResourceManagersRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<ResourceDS> realmGet$dataResourceManagers()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataResourceManagersRealmList != null)
        {
            return dataResourceManagersRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataResourceManagersColKey);
            dataResourceManagersRealmList = new RealmList<ResourceDS>(ResourceDS.class, osList, proxyState.getRealm$realm());
            return dataResourceManagersRealmList;
        }
    }

    /**
     * Writes the dataResourceManagers column under the same rules as realmSet$poiTypes;
     * "dataResourceManagers" is the exclude name.
     */
    @Override
    public void realmSet$dataResourceManagers(RealmList<ResourceDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataResourceManagers"))
            {
                return;
            }
            // When acceptDefaultValue is set and the field is not excluded, an unmanaged list
            // given during construction is copied element by element into the database before
            // linking.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<ResourceDS> original = value;
                value = new RealmList<ResourceDS>();
                for (ResourceDS item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataResourceManagersColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                // Every element is fetched from value by index, so value must not shrink while
                // this loop runs.
                ResourceDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [R1,R2,R3] and a null value leave the column empty and return right
            // after removeAll.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                ResourceDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataGenerics column and caches the wrapper in dataGenericsRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<GenericDS> realmGet$dataGenerics()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataGenericsRealmList != null)
        {
            return dataGenericsRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataGenericsColKey);
            dataGenericsRealmList = new RealmList<GenericDS>(GenericDS.class, osList, proxyState.getRealm$realm());
            return dataGenericsRealmList;
        }
    }

    /**
     * Writes the dataGenerics column under the same rules as realmSet$poiTypes; "dataGenerics" is
     * the exclude name.
     */
    @Override
    public void realmSet$dataGenerics(RealmList<GenericDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataGenerics"))
            {
                return;
            }
            // Managed elements are kept by reference, and unmanaged ones are swapped for the
            // managed object that copyToRealmOrUpdate returns.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<GenericDS> original = value;
                value = new RealmList<GenericDS>();
                for (GenericDS item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataGenericsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                GenericDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [G1] and value [G1,G2] differ in size, so G1 is unlinked and then
            // linked again ahead of G2, giving [G1,G2].
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                GenericDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Lazily wraps the dataForms column and caches the wrapper in dataFormsRealmList.
     */
    @SuppressWarnings("cast")
    @Override
    public RealmList<FormDS> realmGet$dataForms()
    {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (dataFormsRealmList != null)
        {
            return dataFormsRealmList;
        }
        else
        {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataFormsColKey);
            dataFormsRealmList = new RealmList<FormDS>(FormDS.class, osList, proxyState.getRealm$realm());
            return dataFormsRealmList;
        }
    }

    /**
     * Writes the dataForms column under the same rules as realmSet$poiTypes; "dataForms" is the
     * exclude name.
     */
    @Override
    public void realmSet$dataForms(RealmList<FormDS> value)
    {
        if (proxyState.isUnderConstruction())
        {
            if (!proxyState.getAcceptDefaultValue$realm())
            {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("dataForms"))
            {
                return;
            }
            // After this block value holds managed elements or nulls, or is null itself, ready for
            // the key-based writes below.
            if (value != null && !value.isManaged())
            {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<FormDS> original = value;
                value = new RealmList<FormDS>();
                for (FormDS item : original)
                {
                    if (item == null || RealmObject.isManaged(item))
                    {
                        value.add(item);
                    }
                    else
                    {
                        value.add(realm.copyToRealmOrUpdate(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.dataFormsColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size())
        {
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                FormDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
        else
        {
            // Example: stored [F1,F2] and value [F2] differ in size, so the column becomes [F2]
            // after removeAll and a single addRow.
            osList.removeAll();
            if (value == null)
            {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++)
            {
                FormDS linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Describes the table this class expects: the class name, eleven persisted properties and no
     * computed ones, the integer id and ten link lists. Property names and target class names here
     * must agree with the names used in DatasourceColumnInfo and with the internal names of the
     * linked tables.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo()
    {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Datasource", false, 11, 0);
        // id is the primary key, as the exception messages and the findFirstLong and
        // nativeFindFirstInt lookups elsewhere in this class rely on.
        builder.addPersistedProperty(NO_ALIAS, "id", RealmFieldType.INTEGER, true, false, true);
        // Each link list names its target table by internal class name; renaming a linked model's
        // table without changing this string breaks the schema match.
        builder.addPersistedLinkProperty(NO_ALIAS, "poiTypes", RealmFieldType.LIST, "TypePoiResponse");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataApiKeyTypes", RealmFieldType.LIST, "DataApiKey");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataFileTypes", RealmFieldType.LIST, "DataFile");
        builder.addPersistedLinkProperty(NO_ALIAS, "pellatroVenues", RealmFieldType.LIST, "DataPellaTro");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataPlanners", RealmFieldType.LIST, "PlannerDS");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataCheckins", RealmFieldType.LIST, "CheckinDS");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataChats", RealmFieldType.LIST, "ChatDS");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataResourceManagers", RealmFieldType.LIST, "ResourceDS");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataGenerics", RealmFieldType.LIST, "GenericDS");
        builder.addPersistedLinkProperty(NO_ALIAS, "dataForms", RealmFieldType.LIST, "FormDS");
        return builder.build();
    }

    /**
     * Returns the description built once at class initialization; callers share the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo()
    {
        return expectedObjectSchemaInfo;
    }

    /**
     * Builds column keys against the given schema; the result is what the static helpers later
     * obtain through realm.getSchema().getColumnInfo(Datasource.class).
     */
    public static DatasourceColumnInfo createColumnInfo(OsSchemaInfo schemaInfo)
    {
        return new DatasourceColumnInfo(schemaInfo);
    }

    /**
     * Returns the same internal name used for the table in the schema builder and in
     * ClassNameHelper.
     */
    public static String getSimpleClassName()
    {
        return "Datasource";
    }

    /**
     * Exposes the internal table name as a compile-time constant, matching getSimpleClassName.
     */
    public static final class ClassNameHelper
    {
        public static final String INTERNAL_CLASS_NAME = "Datasource";
    }

    /**
     * Imports one Datasource from a JSON object into the open Realm and returns the managed
     * object. With update true and an id already stored, the existing row is wrapped and its lists
     * are overwritten only for keys present in the JSON; otherwise a new row is created with that
     * id. Nested list elements are imported by each element type's own importer with the same
     * update flag. A JSON object without an id key throws IllegalArgumentException.
     */
    public static Datasource createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException
    {
        // Capacity ten matches the ten list fields that may be added to the exclude list below.
        final List<String> excludeFields = new ArrayList<String>(10);
        Datasource obj = null;
        if (update)
        {
            Table table = realm.getTable(Datasource.class);
            DatasourceColumnInfo columnInfo = (DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class);
            long pkColumnKey = columnInfo.idColKey;
            // Starting at NO_MATCH means a null id skips the lookup and falls through to creation.
            long rowIndex = Table.NO_MATCH;
            if (!json.isNull("id"))
            {
                // getLong throws JSONException when the id cannot be read as a number, ending the
                // import before anything is written.
                rowIndex = table.findFirstLong(pkColumnKey, json.getLong("id"));
            }
            if (rowIndex != Table.NO_MATCH)
            {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try
                {
                    // acceptDefaultValue false with an empty exclude list: binding an existing row
                    // must not let the model's constructor defaults write over its stored lists.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Datasource.class), false, Collections.<String> emptyList());
                    obj = new io_galnovio_domain_app_datasource_DatasourceRealmProxy();
                }
                finally
                {
                    // Cleared in finally, so the context is empty again even if construction
                    // throws and a later construction on this thread does not inherit this row.
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or no row had the id; the exclude list is built only here,
        // since binding an existing row above ignores it.
        if (obj == null)
        {
            // Every list key present in the JSON, null or not, is excluded from construction
            // defaults, because the loops further down write those columns from the JSON anyway.
            if (json.has("poiTypes"))
            {
                excludeFields.add("poiTypes");
            }
            if (json.has("dataApiKeyTypes"))
            {
                excludeFields.add("dataApiKeyTypes");
            }
            if (json.has("dataFileTypes"))
            {
                excludeFields.add("dataFileTypes");
            }
            if (json.has("pellatroVenues"))
            {
                excludeFields.add("pellatroVenues");
            }
            if (json.has("dataPlanners"))
            {
                excludeFields.add("dataPlanners");
            }
            if (json.has("dataCheckins"))
            {
                excludeFields.add("dataCheckins");
            }
            if (json.has("dataChats"))
            {
                excludeFields.add("dataChats");
            }
            if (json.has("dataResourceManagers"))
            {
                excludeFields.add("dataResourceManagers");
            }
            if (json.has("dataGenerics"))
            {
                excludeFields.add("dataGenerics");
            }
            if (json.has("dataForms"))
            {
                excludeFields.add("dataForms");
            }
            // Creation needs an explicit id key; a key present with a null value is passed on as a
            // null primary key to createObjectInternal.
            if (json.has("id"))
            {
                if (json.isNull("id"))
                {
                    obj = (io_galnovio_domain_app_datasource_DatasourceRealmProxy) realm.createObjectInternal(Datasource.class, null, true, excludeFields);
                }
                else
                {
                    // Example: {"id":5,"dataForms":[{},{}]} with no row 5 creates row 5 with
                    // "dataForms" excluded, and the block further down then adds two imported
                    // FormDS elements.
                    obj = (io_galnovio_domain_app_datasource_DatasourceRealmProxy) realm.createObjectInternal(Datasource.class, json.getLong("id"), true, excludeFields);
                }
            }
            else
            {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
            }
        }

        // obj may be a bound proxy for an existing row or the object returned by
        // createObjectInternal; both are written through the proxy interface from here on.
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) obj;
        // A key present with null calls the setter with null, which empties the column since obj
        // is past construction. An array clears the stored list and adds each element as the
        // element type's own importer returns it, passing update along. An absent key leaves the
        // column as it was, so updating row 5 with {"id":5} alone keeps all its lists.
        if (json.has("poiTypes"))
        {
            if (json.isNull("poiTypes"))
            {
                objProxy.realmSet$poiTypes(null);
            }
            else
            {
                // realmGet$poiTypes returns the cached wrapper, so the clear here and the adds in
                // the loop act on one list object.
                objProxy.realmGet$poiTypes().clear();
                JSONArray array = json.getJSONArray("poiTypes");
                for (int i = 0; i < array.length(); i++)
                {
                    TypePoiResponse item = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$poiTypes().add(item);
                }
            }
        }
        // dataApiKeyTypes follows the poiTypes rules; each element comes from the DataApiKey
        // proxy's own JSON importer, which matches or creates it by that type's rules.
        if (json.has("dataApiKeyTypes"))
        {
            if (json.isNull("dataApiKeyTypes"))
            {
                objProxy.realmSet$dataApiKeyTypes(null);
            }
            else
            {
                objProxy.realmGet$dataApiKeyTypes().clear();
                JSONArray array = json.getJSONArray("dataApiKeyTypes");
                for (int i = 0; i < array.length(); i++)
                {
                    DataApiKey item = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataApiKeyTypes().add(item);
                }
            }
        }
        // dataFileTypes follows the poiTypes rules. Example: an empty array clears the stored list
        // and leaves it empty, while a null value also empties it, through the setter.
        if (json.has("dataFileTypes"))
        {
            if (json.isNull("dataFileTypes"))
            {
                objProxy.realmSet$dataFileTypes(null);
            }
            else
            {
                objProxy.realmGet$dataFileTypes().clear();
                JSONArray array = json.getJSONArray("dataFileTypes");
                for (int i = 0; i < array.length(); i++)
                {
                    DataFile item = io_galnovio_domain_app_datasource_DataFileRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataFileTypes().add(item);
                }
            }
        }
        // Elements are imported in array order, so the stored order of pellatroVenues matches the
        // JSON array.
        if (json.has("pellatroVenues"))
        {
            if (json.isNull("pellatroVenues"))
            {
                // Same rules as poiTypes, for pellatroVenues.
                objProxy.realmSet$pellatroVenues(null);
            }
            else
            {
                objProxy.realmGet$pellatroVenues().clear();
                JSONArray array = json.getJSONArray("pellatroVenues");
                for (int i = 0; i < array.length(); i++)
                {
                    DataPellaTro item = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$pellatroVenues().add(item);
                }
            }
        }
        // dataPlanners follows the poiTypes rules; a nested object that fails to parse throws
        // JSONException partway through, after earlier lists and elements have already been
        // written.
        if (json.has("dataPlanners"))
        {
            if (json.isNull("dataPlanners"))
            {
                objProxy.realmSet$dataPlanners(null);
            }
            else
            {
                objProxy.realmGet$dataPlanners().clear();
                JSONArray array = json.getJSONArray("dataPlanners");
                for (int i = 0; i < array.length(); i++)
                {
                    PlannerDS item = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataPlanners().add(item);
                }
            }
        }
        // dataCheckins follows the poiTypes rules, with each element imported by the CheckinDS
        // proxy.
        if (json.has("dataCheckins"))
        {
            if (json.isNull("dataCheckins"))
            {
                objProxy.realmSet$dataCheckins(null);
            }
            else
            {
                objProxy.realmGet$dataCheckins().clear();
                JSONArray array = json.getJSONArray("dataCheckins");
                for (int i = 0; i < array.length(); i++)
                {
                    CheckinDS item = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataCheckins().add(item);
                }
            }
        }
        // dataChats follows the poiTypes rules, with each element imported by the ChatDS proxy.
        if (json.has("dataChats"))
        {
            if (json.isNull("dataChats"))
            {
                objProxy.realmSet$dataChats(null);
            }
            else
            {
                objProxy.realmGet$dataChats().clear();
                JSONArray array = json.getJSONArray("dataChats");
                for (int i = 0; i < array.length(); i++)
                {
                    ChatDS item = io_galnovio_domain_app_datasource_ChatDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataChats().add(item);
                }
            }
        }
        // dataResourceManagers follows the poiTypes rules, with each element imported by the
        // ResourceDS proxy.
        if (json.has("dataResourceManagers"))
        {
            if (json.isNull("dataResourceManagers"))
            {
                objProxy.realmSet$dataResourceManagers(null);
            }
            else
            {
                objProxy.realmGet$dataResourceManagers().clear();
                JSONArray array = json.getJSONArray("dataResourceManagers");
                for (int i = 0; i < array.length(); i++)
                {
                    ResourceDS item = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataResourceManagers().add(item);
                }
            }
        }
        // dataGenerics follows the poiTypes rules, with each element imported by the GenericDS
        // proxy.
        if (json.has("dataGenerics"))
        {
            if (json.isNull("dataGenerics"))
            {
                objProxy.realmSet$dataGenerics(null);
            }
            else
            {
                objProxy.realmGet$dataGenerics().clear();
                JSONArray array = json.getJSONArray("dataGenerics");
                for (int i = 0; i < array.length(); i++)
                {
                    GenericDS item = io_galnovio_domain_app_datasource_GenericDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataGenerics().add(item);
                }
            }
        }
        // dataForms follows the poiTypes rules, with each element imported by the FormDS proxy; it
        // is the last list written.
        if (json.has("dataForms"))
        {
            if (json.isNull("dataForms"))
            {
                objProxy.realmSet$dataForms(null);
            }
            else
            {
                objProxy.realmGet$dataForms().clear();
                JSONArray array = json.getJSONArray("dataForms");
                for (int i = 0; i < array.length(); i++)
                {
                    FormDS item = io_galnovio_domain_app_datasource_FormDSRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$dataForms().add(item);
                }
            }
        }
        // Returns the managed object; for an existing row with update true this is the newly
        // constructed proxy for that row, not an object cached elsewhere.
        return obj;
    }

    /**
     * Reads one JSON object from the stream into an unmanaged Datasource, then stores it with
     * copyToRealmOrUpdate, so stream import always upserts by id whatever the caller intends. Keys
     * may arrive in any order; unknown keys are skipped. The id key is required and may not be
     * null.
     */
    @SuppressWarnings("cast")
    public static Datasource createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException
    {
        // Set once an id key is read; checked only after the whole object is consumed, so the id
        // may come last in the stream.
        boolean jsonHasPrimaryKey = false;
        // obj is a plain model object, so the realmSet$ and realmGet$ calls below go to the model
        // class's own accessors, not to row-backed ones.
        final Datasource obj = new Datasource();
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface objProxy = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext())
        {
            String name = reader.nextName();
            if (name.equals("id"))
            {
                // The null token is consumed before throwing, so the reader has moved past the
                // value when the exception propagates.
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'id' to null.");
                }
                else
                {
                    // An id key appearing twice keeps the last value read, since each occurrence
                    // calls the setter again.
                    objProxy.realmSet$id((long) reader.nextLong());
                }
                jsonHasPrimaryKey = true;
            }
            else if (name.equals("poiTypes"))
            {
                // A null list value is skipped and stored as null on the unmanaged object;
                // copyToRealmOrUpdate at the end then decides how a null list is written.
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$poiTypes(null);
                }
                else
                {
                    // A fresh empty list is set first so the realmGet$ call inside the loop has
                    // something to add to. Example: "poiTypes":[{...},{...}] leaves two elements,
                    // each built by the TypePoiResponse proxy's stream reader.
                    objProxy.realmSet$poiTypes(new RealmList<TypePoiResponse>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        TypePoiResponse item = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$poiTypes().add(item);
                    }
                    // endArray must follow the last element; the element readers are relied on to
                    // consume each object fully.
                    reader.endArray();
                }
            }
            else if (name.equals("dataApiKeyTypes"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataApiKeyTypes(null);
                }
                else
                {
                    // dataApiKeyTypes is read like poiTypes, with elements built by the DataApiKey
                    // proxy's stream reader.
                    objProxy.realmSet$dataApiKeyTypes(new RealmList<DataApiKey>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        DataApiKey item = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataApiKeyTypes().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataFileTypes"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataFileTypes(null);
                }
                else
                {
                    // dataFileTypes is read like poiTypes, with elements built by the DataFile
                    // proxy's stream reader.
                    objProxy.realmSet$dataFileTypes(new RealmList<DataFile>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        DataFile item = io_galnovio_domain_app_datasource_DataFileRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataFileTypes().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("pellatroVenues"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$pellatroVenues(null);
                }
                else
                {
                    // pellatroVenues is read like poiTypes, with elements built by the
                    // DataPellaTro proxy's stream reader.
                    objProxy.realmSet$pellatroVenues(new RealmList<DataPellaTro>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        DataPellaTro item = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$pellatroVenues().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataPlanners"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataPlanners(null);
                }
                else
                {
                    // dataPlanners is read like poiTypes, with elements built by the PlannerDS
                    // proxy's stream reader.
                    objProxy.realmSet$dataPlanners(new RealmList<PlannerDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        PlannerDS item = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataPlanners().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataCheckins"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataCheckins(null);
                }
                else
                {
                    // dataCheckins is read like poiTypes, with elements built by the CheckinDS
                    // proxy's stream reader.
                    objProxy.realmSet$dataCheckins(new RealmList<CheckinDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        CheckinDS item = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataCheckins().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataChats"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataChats(null);
                }
                else
                {
                    // dataChats is read like poiTypes, with elements built by the ChatDS proxy's
                    // stream reader.
                    objProxy.realmSet$dataChats(new RealmList<ChatDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        ChatDS item = io_galnovio_domain_app_datasource_ChatDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataChats().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataResourceManagers"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataResourceManagers(null);
                }
                else
                {
                    // dataResourceManagers is read like poiTypes, with elements built by the
                    // ResourceDS proxy's stream reader.
                    objProxy.realmSet$dataResourceManagers(new RealmList<ResourceDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        ResourceDS item = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataResourceManagers().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataGenerics"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataGenerics(null);
                }
                else
                {
                    // dataGenerics is read like poiTypes, with elements built by the GenericDS
                    // proxy's stream reader.
                    objProxy.realmSet$dataGenerics(new RealmList<GenericDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        GenericDS item = io_galnovio_domain_app_datasource_GenericDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataGenerics().add(item);
                    }
                    reader.endArray();
                }
            }
            else if (name.equals("dataForms"))
            {
                if (reader.peek() == JsonToken.NULL)
                {
                    reader.skipValue();
                    objProxy.realmSet$dataForms(null);
                }
                else
                {
                    // dataForms is read like poiTypes, with elements built by the FormDS proxy's
                    // stream reader.
                    objProxy.realmSet$dataForms(new RealmList<FormDS>());
                    reader.beginArray();
                    while (reader.hasNext())
                    {
                        FormDS item = io_galnovio_domain_app_datasource_FormDSRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$dataForms().add(item);
                    }
                    reader.endArray();
                }
            }
            else
            {
                // Unknown keys are skipped whole, including nested objects and arrays, so extra
                // server fields do not break the import.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked after endObject, so a missing id is reported only once the whole object has been
        // consumed from the stream.
        if (!jsonHasPrimaryKey)
        {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'id'.");
        }
        // The managed result comes from copyToRealmOrUpdate; obj itself stays unmanaged and is not
        // returned.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Wraps an existing row in a proxy for readers that already hold the row, such as copy right
     * after createNewObject.
     */
    static io_galnovio_domain_app_datasource_DatasourceRealmProxy newProxyInstance(BaseRealm realm, Row row)
    {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Sets the context this class's constructor and realm$injectObjectContext read;
        // acceptDefaultValue false keeps model defaults from writing into the row.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Datasource.class), false, Collections.<String> emptyList());
        io_galnovio_domain_app_datasource_DatasourceRealmProxy obj = new io_galnovio_domain_app_datasource_DatasourceRealmProxy();
        // Cleared right after construction so the next proxy built on this thread does not pick up
        // this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Brings object into realm and returns the managed result. An object already managed by this
     * same file comes back unchanged; one from another thread is refused. With update true and a
     * stored row having the same id, that row is overwritten through update; otherwise copy
     * creates a new row. Example: unmanaged id 7 with update true and row 7 stored goes to update;
     * with no row 7 it goes to copy.
     */
    public static Datasource copyOrUpdate(Realm realm, DatasourceColumnInfo columnInfo, Datasource object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // Frozen objects skip both checks below and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null)
        {
            final BaseRealm otherRealm = ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm();
            // An object managed by a Realm on another thread cannot be read here, so it is refused
            // before anything is written.
            if (otherRealm.threadId != realm.threadId)
            {
                throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
            }
            // Same file path: the object already lives in this database and is returned as is,
            // with no update even when update is true.
            if (otherRealm.getPath().equals(realm.getPath()))
            {
                return object;
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache maps source objects to their managed copies within one graph walk, so an
        // object reached twice, or through a cycle, yields one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null)
        {
            return (Datasource) cachedRealmObject;
        }

        Datasource realmObject = null;
        boolean canUpdate = update;
        // canUpdate starts from update and drops to false when no row has the id, so an upsert of
        // a new id becomes a plain copy.
        if (canUpdate)
        {
            Table table = realm.getTable(Datasource.class);
            long pkColumnKey = columnInfo.idColKey;
            // The id is read through the proxy interface, which works for both unmanaged models
            // and proxies of other files.
            long rowIndex = table.findFirstLong(pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
            if (rowIndex == Table.NO_MATCH)
            {
                canUpdate = false;
            }
            else
            {
                try
                {
                    // Binds the found row with defaults off, so the proxy built here cannot change
                    // the stored lists before update writes them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.<String> emptyList());
                    realmObject = new io_galnovio_domain_app_datasource_DatasourceRealmProxy();
                    // Cached before update runs, so nested elements that point back to this object
                    // resolve to this proxy instead of creating a second row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                }
                finally
                {
                    // Cleared in finally, so a failing construction does not leave the context set
                    // for this thread.
                    objectContext.clear();
                }
            }
        }

        // update and copy receive the same cache and flags, keeping identity across the whole
        // graph.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row from newObject: the id first, then each list, whose elements are cached or
     * copied with copyOrUpdate using the caller's update flag. The new proxy is cached before any
     * list is filled, so references back to newObject resolve to it. A null source list leaves
     * that column as the new row has it.
     */
    public static Datasource copy(Realm realm, DatasourceColumnInfo columnInfo, Datasource newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags)
    {
        // A source already copied earlier in this walk returns that copy, so calling copy twice
        // for one object does not create two rows.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null)
        {
            return (Datasource) cachedRealmObject;
        }

        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) newObject;

        Table table = realm.getTable(Datasource.class);
        // The builder receives the caller's import flags, which control how createNewObject writes
        // the row.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // The proxy is bound through newProxyInstance with defaults off, so constructing it writes
        // nothing beyond the row already created.
        io_galnovio_domain_app_datasource_DatasourceRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Caching now, before the lists, lets an element whose graph leads back to newObject find
        // this copy in the cache instead of recursing forever.
        cache.put(newObject, realmObjectCopy);

        // Finally add all fields that reference other Realm Objects, either directly or through a list
        RealmList<TypePoiResponse> poiTypesList = realmObjectSource.realmGet$poiTypes();
        // A null source list is skipped entirely, so the column keeps the state createNewObject
        // gave it.
        if (poiTypesList != null)
        {
            RealmList<TypePoiResponse> poiTypesManagedList = realmObjectCopy.realmGet$poiTypes();
            // Cleared so the list ends up holding exactly the source elements in source order,
            // whatever createNewObject left in the column.
            poiTypesManagedList.clear();
            for (int i = 0; i < poiTypesList.size(); i++)
            {
                TypePoiResponse poiTypesItem = poiTypesList.get(i);
                // An element already copied in this walk is linked to its existing copy; the cast
                // assumes the cache holds objects of the matching type for that key.
                TypePoiResponse cachepoiTypes = (TypePoiResponse) cache.get(poiTypesItem);
                if (cachepoiTypes != null)
                {
                    poiTypesManagedList.add(cachepoiTypes);
                }
                else
                {
                    // Uncached elements go through the element type's copyOrUpdate with the
                    // caller's update flag, which may link an existing row or create a new one and
                    // adds it to the cache.
                    poiTypesManagedList.add(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.TypePoiResponseColumnInfo) realm.getSchema().getColumnInfo(TypePoiResponse.class), poiTypesItem, update, cache, flags));
                }
            }
        }

        // dataApiKeyTypes is copied like poiTypes, with uncached elements handled by the
        // DataApiKey proxy's copyOrUpdate.
        RealmList<DataApiKey> dataApiKeyTypesList = realmObjectSource.realmGet$dataApiKeyTypes();
        if (dataApiKeyTypesList != null)
        {
            RealmList<DataApiKey> dataApiKeyTypesManagedList = realmObjectCopy.realmGet$dataApiKeyTypes();
            dataApiKeyTypesManagedList.clear();
            for (int i = 0; i < dataApiKeyTypesList.size(); i++)
            {
                DataApiKey dataApiKeyTypesItem = dataApiKeyTypesList.get(i);
                DataApiKey cachedataApiKeyTypes = (DataApiKey) cache.get(dataApiKeyTypesItem);
                if (cachedataApiKeyTypes != null)
                {
                    dataApiKeyTypesManagedList.add(cachedataApiKeyTypes);
                }
                else
                {
                    dataApiKeyTypesManagedList.add(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.DataApiKeyColumnInfo) realm.getSchema().getColumnInfo(DataApiKey.class), dataApiKeyTypesItem, update, cache, flags));
                }
            }
        }

        // dataFileTypes is copied like poiTypes. Example: a source list [F,F] holding one object
        // twice copies F once and links the copy twice, because the second lookup hits the cache.
        RealmList<DataFile> dataFileTypesList = realmObjectSource.realmGet$dataFileTypes();
        if (dataFileTypesList != null)
        {
            RealmList<DataFile> dataFileTypesManagedList = realmObjectCopy.realmGet$dataFileTypes();
            dataFileTypesManagedList.clear();
            for (int i = 0; i < dataFileTypesList.size(); i++)
            {
                DataFile dataFileTypesItem = dataFileTypesList.get(i);
                DataFile cachedataFileTypes = (DataFile) cache.get(dataFileTypesItem);
                if (cachedataFileTypes != null)
                {
                    dataFileTypesManagedList.add(cachedataFileTypes);
                }
                else
                {
                    dataFileTypesManagedList.add(io_galnovio_domain_app_datasource_DataFileRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileRealmProxy.DataFileColumnInfo) realm.getSchema().getColumnInfo(DataFile.class), dataFileTypesItem, update, cache, flags));
                }
            }
        }

        // pellatroVenues is copied like poiTypes, with uncached elements handled by the
        // DataPellaTro proxy's copyOrUpdate.
        RealmList<DataPellaTro> pellatroVenuesList = realmObjectSource.realmGet$pellatroVenues();
        if (pellatroVenuesList != null)
        {
            RealmList<DataPellaTro> pellatroVenuesManagedList = realmObjectCopy.realmGet$pellatroVenues();
            pellatroVenuesManagedList.clear();
            for (int i = 0; i < pellatroVenuesList.size(); i++)
            {
                DataPellaTro pellatroVenuesItem = pellatroVenuesList.get(i);
                DataPellaTro cachemapwizeVenues = (DataPellaTro) cache.get(pellatroVenuesItem);
                if (cachemapwizeVenues != null)
                {
                    pellatroVenuesManagedList.add(cachemapwizeVenues);
                }
                else
                {
                    pellatroVenuesManagedList.add(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.DataPellaTroColumnInfo) realm.getSchema().getColumnInfo(DataPellaTro.class), pellatroVenuesItem, update, cache, flags));
                }
            }
        }

        // dataPlanners is copied like poiTypes, with uncached elements handled by the PlannerDS
        // proxy's copyOrUpdate.
        RealmList<PlannerDS> dataPlannersList = realmObjectSource.realmGet$dataPlanners();
        if (dataPlannersList != null)
        {
            RealmList<PlannerDS> dataPlannersManagedList = realmObjectCopy.realmGet$dataPlanners();
            dataPlannersManagedList.clear();
            for (int i = 0; i < dataPlannersList.size(); i++)
            {
                PlannerDS dataPlannersItem = dataPlannersList.get(i);
                PlannerDS cachedataPlanners = (PlannerDS) cache.get(dataPlannersItem);
                if (cachedataPlanners != null)
                {
                    dataPlannersManagedList.add(cachedataPlanners);
                }
                else
                {
                    dataPlannersManagedList.add(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_PlannerDSRealmProxy.PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class), dataPlannersItem, update, cache, flags));
                }
            }
        }

        // dataCheckins is copied like poiTypes, with uncached elements handled by the CheckinDS
        // proxy's copyOrUpdate.
        RealmList<CheckinDS> dataCheckinsList = realmObjectSource.realmGet$dataCheckins();
        if (dataCheckinsList != null)
        {
            RealmList<CheckinDS> dataCheckinsManagedList = realmObjectCopy.realmGet$dataCheckins();
            dataCheckinsManagedList.clear();
            for (int i = 0; i < dataCheckinsList.size(); i++)
            {
                CheckinDS dataCheckinsItem = dataCheckinsList.get(i);
                CheckinDS cachedataCheckins = (CheckinDS) cache.get(dataCheckinsItem);
                if (cachedataCheckins != null)
                {
                    dataCheckinsManagedList.add(cachedataCheckins);
                }
                else
                {
                    dataCheckinsManagedList.add(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_CheckinDSRealmProxy.CheckinDSColumnInfo) realm.getSchema().getColumnInfo(CheckinDS.class), dataCheckinsItem, update, cache, flags));
                }
            }
        }

        // dataChats is copied like poiTypes, with uncached elements handled by the ChatDS proxy's
        // copyOrUpdate.
        RealmList<ChatDS> dataChatsList = realmObjectSource.realmGet$dataChats();
        if (dataChatsList != null)
        {
            RealmList<ChatDS> dataChatsManagedList = realmObjectCopy.realmGet$dataChats();
            dataChatsManagedList.clear();
            for (int i = 0; i < dataChatsList.size(); i++)
            {
                ChatDS dataChatsItem = dataChatsList.get(i);
                ChatDS cachedataChats = (ChatDS) cache.get(dataChatsItem);
                if (cachedataChats != null)
                {
                    dataChatsManagedList.add(cachedataChats);
                }
                else
                {
                    dataChatsManagedList.add(io_galnovio_domain_app_datasource_ChatDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ChatDSRealmProxy.ChatDSColumnInfo) realm.getSchema().getColumnInfo(ChatDS.class), dataChatsItem, update, cache, flags));
                }
            }
        }

        // dataResourceManagers is copied like poiTypes, with uncached elements handled by the
        // ResourceDS proxy's copyOrUpdate.
        RealmList<ResourceDS> dataResourceManagersList = realmObjectSource.realmGet$dataResourceManagers();
        if (dataResourceManagersList != null)
        {
            RealmList<ResourceDS> dataResourceManagersManagedList = realmObjectCopy.realmGet$dataResourceManagers();
            dataResourceManagersManagedList.clear();
            for (int i = 0; i < dataResourceManagersList.size(); i++)
            {
                ResourceDS dataResourceManagersItem = dataResourceManagersList.get(i);
                ResourceDS cachedataResourceManagers = (ResourceDS) cache.get(dataResourceManagersItem);
                if (cachedataResourceManagers != null)
                {
                    dataResourceManagersManagedList.add(cachedataResourceManagers);
                }
                else
                {
                    dataResourceManagersManagedList.add(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ResourceDSRealmProxy.ResourceDSColumnInfo) realm.getSchema().getColumnInfo(ResourceDS.class), dataResourceManagersItem, update, cache, flags));
                }
            }
        }

        // dataGenerics is copied like poiTypes, with uncached elements handled by the GenericDS
        // proxy's copyOrUpdate.
        RealmList<GenericDS> dataGenericsList = realmObjectSource.realmGet$dataGenerics();
        if (dataGenericsList != null)
        {
            RealmList<GenericDS> dataGenericsManagedList = realmObjectCopy.realmGet$dataGenerics();
            dataGenericsManagedList.clear();
            for (int i = 0; i < dataGenericsList.size(); i++)
            {
                GenericDS dataGenericsItem = dataGenericsList.get(i);
                GenericDS cachedataGenerics = (GenericDS) cache.get(dataGenericsItem);
                if (cachedataGenerics != null)
                {
                    dataGenericsManagedList.add(cachedataGenerics);
                }
                else
                {
                    dataGenericsManagedList.add(io_galnovio_domain_app_datasource_GenericDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_GenericDSRealmProxy.GenericDSColumnInfo) realm.getSchema().getColumnInfo(GenericDS.class), dataGenericsItem, update, cache, flags));
                }
            }
        }

        // dataForms is copied like poiTypes, with uncached elements handled by the FormDS proxy's
        // copyOrUpdate.
        RealmList<FormDS> dataFormsList = realmObjectSource.realmGet$dataForms();
        if (dataFormsList != null)
        {
            RealmList<FormDS> dataFormsManagedList = realmObjectCopy.realmGet$dataForms();
            dataFormsManagedList.clear();
            for (int i = 0; i < dataFormsList.size(); i++)
            {
                FormDS dataFormsItem = dataFormsList.get(i);
                FormDS cachedataForms = (FormDS) cache.get(dataFormsItem);
                if (cachedataForms != null)
                {
                    dataFormsManagedList.add(cachedataForms);
                }
                else
                {
                    dataFormsManagedList.add(io_galnovio_domain_app_datasource_FormDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_FormDSRealmProxy.FormDSColumnInfo) realm.getSchema().getColumnInfo(FormDS.class), dataFormsItem, update, cache, flags));
                }
            }
        }

        // Returns the managed proxy bound to the new row, already stored in the cache under
        // newObject.
        return realmObjectCopy;
    }

    /**
     * Writes object as a new row without creating proxies and returns its object key. A stored row
     * with the same id raises a duplicate primary key exception before any list is touched. Nested
     * elements are inserted through their own insert methods unless the cache already maps them to
     * a key.
     */
    public static long insert(Realm realm, Datasource object, Map<RealmModel,Long> cache)
    {
        // An object already managed in this same file, and not frozen, is not written again; its
        // object key is returned, and unlike the bulk version nothing is put in the cache.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Datasource.class);
        // The native table pointer feeds the direct id lookup below.
        long tableNativePtr = table.getNativePtr();
        DatasourceColumnInfo columnInfo = (DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        // The id is boxed into primaryKeyValue, which is also the value reported by the duplicate
        // key exception.
        Object primaryKeyValue = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null)
        {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
        }
        if (rowIndex == Table.NO_MATCH)
        {
            // Creates the row with its key set in one step, so the row never exists without an id.
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
        }
        else
        {
            // Example: inserting id 3 when row 3 exists throws here, and none of the lists below
            // are written.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Cached before the lists, so an element whose insert leads back to this object finds the
        // key here instead of inserting it again.
        cache.put(object, rowIndex);
        RealmList<TypePoiResponse> poiTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$poiTypes();
        // A null list leaves the new row's column untouched; a non-null list is appended element
        // by element in source order.
        if (poiTypesList != null)
        {
            // Wraps the list column of the freshly created row; addRow stores object keys, not
            // objects.
            OsList poiTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.poiTypesColKey);
            for (TypePoiResponse poiTypesItem : poiTypesList)
            {
                Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                if (cacheItemIndexpoiTypes == null)
                {
                    // An element not yet in the cache is inserted through its own type's insert
                    // method, which returns its object key.
                    cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insert(realm, poiTypesItem, cache);
                }
                poiTypesOsList.addRow(cacheItemIndexpoiTypes);
            }
        }

        // dataApiKeyTypes is inserted like poiTypes, through the DataApiKey proxy's insert for
        // uncached elements.
        RealmList<DataApiKey> dataApiKeyTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataApiKeyTypes();
        if (dataApiKeyTypesList != null)
        {
            OsList dataApiKeyTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataApiKeyTypesColKey);
            for (DataApiKey dataApiKeyTypesItem : dataApiKeyTypesList)
            {
                Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                if (cacheItemIndexdataApiKeyTypes == null)
                {
                    cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insert(realm, dataApiKeyTypesItem, cache);
                }
                dataApiKeyTypesOsList.addRow(cacheItemIndexdataApiKeyTypes);
            }
        }

        // dataFileTypes is inserted like poiTypes, through the DataFile proxy's insert for
        // uncached elements.
        RealmList<DataFile> dataFileTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataFileTypes();
        if (dataFileTypesList != null)
        {
            OsList dataFileTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFileTypesColKey);
            for (DataFile dataFileTypesItem : dataFileTypesList)
            {
                Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                if (cacheItemIndexdataFileTypes == null)
                {
                    cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insert(realm, dataFileTypesItem, cache);
                }
                dataFileTypesOsList.addRow(cacheItemIndexdataFileTypes);
            }
        }

        // pellatroVenues is inserted like poiTypes, through the DataPellaTro proxy's insert for
        // uncached elements.
        RealmList<DataPellaTro> pellatroVenuesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$pellatroVenues();
        if (pellatroVenuesList != null)
        {
            OsList pellatroVenuesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pellatroVenuesColKey);
            for (DataPellaTro pellatroVenuesItem : pellatroVenuesList)
            {
                Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                if (cacheItemIndexmapwizeVenues == null)
                {
                    cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insert(realm, pellatroVenuesItem, cache);
                }
                pellatroVenuesOsList.addRow(cacheItemIndexmapwizeVenues);
            }
        }

        // dataPlanners is inserted like poiTypes, through the PlannerDS proxy's insert for
        // uncached elements.
        RealmList<PlannerDS> dataPlannersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataPlanners();
        if (dataPlannersList != null)
        {
            OsList dataPlannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataPlannersColKey);
            for (PlannerDS dataPlannersItem : dataPlannersList)
            {
                Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                if (cacheItemIndexdataPlanners == null)
                {
                    cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insert(realm, dataPlannersItem, cache);
                }
                dataPlannersOsList.addRow(cacheItemIndexdataPlanners);
            }
        }

        // dataCheckins is inserted like poiTypes, through the CheckinDS proxy's insert for
        // uncached elements.
        RealmList<CheckinDS> dataCheckinsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataCheckins();
        if (dataCheckinsList != null)
        {
            OsList dataCheckinsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataCheckinsColKey);
            for (CheckinDS dataCheckinsItem : dataCheckinsList)
            {
                Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                if (cacheItemIndexdataCheckins == null)
                {
                    cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insert(realm, dataCheckinsItem, cache);
                }
                dataCheckinsOsList.addRow(cacheItemIndexdataCheckins);
            }
        }

        // dataChats is inserted like poiTypes, through the ChatDS proxy's insert for uncached
        // elements.
        RealmList<ChatDS> dataChatsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataChats();
        if (dataChatsList != null)
        {
            OsList dataChatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataChatsColKey);
            for (ChatDS dataChatsItem : dataChatsList)
            {
                Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                if (cacheItemIndexdataChats == null)
                {
                    cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, dataChatsItem, cache);
                }
                dataChatsOsList.addRow(cacheItemIndexdataChats);
            }
        }

        // dataResourceManagers is inserted like poiTypes, through the ResourceDS proxy's insert
        // for uncached elements.
        RealmList<ResourceDS> dataResourceManagersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataResourceManagers();
        if (dataResourceManagersList != null)
        {
            OsList dataResourceManagersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataResourceManagersColKey);
            for (ResourceDS dataResourceManagersItem : dataResourceManagersList)
            {
                Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                if (cacheItemIndexdataResourceManagers == null)
                {
                    cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insert(realm, dataResourceManagersItem, cache);
                }
                dataResourceManagersOsList.addRow(cacheItemIndexdataResourceManagers);
            }
        }

        // dataGenerics is inserted like poiTypes, through the GenericDS proxy's insert for
        // uncached elements.
        RealmList<GenericDS> dataGenericsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataGenerics();
        if (dataGenericsList != null)
        {
            OsList dataGenericsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataGenericsColKey);
            for (GenericDS dataGenericsItem : dataGenericsList)
            {
                Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                if (cacheItemIndexdataGenerics == null)
                {
                    cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insert(realm, dataGenericsItem, cache);
                }
                dataGenericsOsList.addRow(cacheItemIndexdataGenerics);
            }
        }

        // dataForms is inserted like poiTypes, through the FormDS proxy's insert for uncached
        // elements.
        RealmList<FormDS> dataFormsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataForms();
        if (dataFormsList != null)
        {
            OsList dataFormsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFormsColKey);
            for (FormDS dataFormsItem : dataFormsList)
            {
                Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                if (cacheItemIndexdataForms == null)
                {
                    cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insert(realm, dataFormsItem, cache);
                }
                dataFormsOsList.addRow(cacheItemIndexdataForms);
            }
        }

        // Despite its name, rowIndex holds the object key returned by createRowWithPrimaryKey.
        return rowIndex;
    }

    /**
     * Bulk form of insert: table, table pointer and column info are looked up once, then each
     * object is written as in the single version. Objects already in the cache are skipped, so one
     * object appearing twice in the iterator is written once, and a managed object of this file
     * only has its key recorded.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache)
    {
        Table table = realm.getTable(Datasource.class);
        long tableNativePtr = table.getNativePtr();
        DatasourceColumnInfo columnInfo = (DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class);
        long pkColumnKey = columnInfo.idColKey;
        Datasource object = null;
        while (objects.hasNext())
        {
            // The cast assumes the iterator yields only Datasource objects; anything else fails
            // with ClassCastException.
            object = (Datasource) objects.next();
            if (!cache.containsKey(object))
            {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                {
                    // Records the existing key so later elements linking to this object reuse it
                    // without writing.
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null)
                {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH)
                {
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
                }
                else
                {
                    // A stored row with the same id stops the whole batch; objects written earlier
                    // in the loop stay written.
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                // Cached before the lists, so cycles within the batch resolve to this row.
                cache.put(object, rowIndex);
                // From here each list is appended to the new row exactly as in the single insert,
                // one column at a time in the same order.
                RealmList<TypePoiResponse> poiTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$poiTypes();
                if (poiTypesList != null)
                {
                    OsList poiTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.poiTypesColKey);
                    for (TypePoiResponse poiTypesItem : poiTypesList)
                    {
                        Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                        if (cacheItemIndexpoiTypes == null)
                        {
                            cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insert(realm, poiTypesItem, cache);
                        }
                        poiTypesOsList.addRow(cacheItemIndexpoiTypes);
                    }
                }

                RealmList<DataApiKey> dataApiKeyTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataApiKeyTypes();
                if (dataApiKeyTypesList != null)
                {
                    OsList dataApiKeyTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataApiKeyTypesColKey);
                    for (DataApiKey dataApiKeyTypesItem : dataApiKeyTypesList)
                    {
                        Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                        if (cacheItemIndexdataApiKeyTypes == null)
                        {
                            cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insert(realm, dataApiKeyTypesItem, cache);
                        }
                        dataApiKeyTypesOsList.addRow(cacheItemIndexdataApiKeyTypes);
                    }
                }

                RealmList<DataFile> dataFileTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataFileTypes();
                if (dataFileTypesList != null)
                {
                    OsList dataFileTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFileTypesColKey);
                    for (DataFile dataFileTypesItem : dataFileTypesList)
                    {
                        Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                        if (cacheItemIndexdataFileTypes == null)
                        {
                            cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insert(realm, dataFileTypesItem, cache);
                        }
                        dataFileTypesOsList.addRow(cacheItemIndexdataFileTypes);
                    }
                }

                // pellatroVenues elements already inserted earlier in the batch are linked by
                // their cached key rather than inserted again.
                RealmList<DataPellaTro> pellatroVenuesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$pellatroVenues();
                if (pellatroVenuesList != null)
                {
                    OsList pellatroVenuesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pellatroVenuesColKey);
                    for (DataPellaTro pellatroVenuesItem : pellatroVenuesList)
                    {
                        Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                        if (cacheItemIndexmapwizeVenues == null)
                        {
                            cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insert(realm, pellatroVenuesItem, cache);
                        }
                        pellatroVenuesOsList.addRow(cacheItemIndexmapwizeVenues);
                    }
                }

                RealmList<PlannerDS> dataPlannersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataPlanners();
                if (dataPlannersList != null)
                {
                    OsList dataPlannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataPlannersColKey);
                    for (PlannerDS dataPlannersItem : dataPlannersList)
                    {
                        Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                        if (cacheItemIndexdataPlanners == null)
                        {
                            cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insert(realm, dataPlannersItem, cache);
                        }
                        dataPlannersOsList.addRow(cacheItemIndexdataPlanners);
                    }
                }

                RealmList<CheckinDS> dataCheckinsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataCheckins();
                if (dataCheckinsList != null)
                {
                    OsList dataCheckinsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataCheckinsColKey);
                    for (CheckinDS dataCheckinsItem : dataCheckinsList)
                    {
                        Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                        if (cacheItemIndexdataCheckins == null)
                        {
                            cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insert(realm, dataCheckinsItem, cache);
                        }
                        dataCheckinsOsList.addRow(cacheItemIndexdataCheckins);
                    }
                }

                RealmList<ChatDS> dataChatsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataChats();
                if (dataChatsList != null)
                {
                    OsList dataChatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataChatsColKey);
                    for (ChatDS dataChatsItem : dataChatsList)
                    {
                        Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                        if (cacheItemIndexdataChats == null)
                        {
                            cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insert(realm, dataChatsItem, cache);
                        }
                        dataChatsOsList.addRow(cacheItemIndexdataChats);
                    }
                }

                RealmList<ResourceDS> dataResourceManagersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataResourceManagers();
                if (dataResourceManagersList != null)
                {
                    OsList dataResourceManagersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataResourceManagersColKey);
                    for (ResourceDS dataResourceManagersItem : dataResourceManagersList)
                    {
                        Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                        if (cacheItemIndexdataResourceManagers == null)
                        {
                            cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insert(realm, dataResourceManagersItem, cache);
                        }
                        dataResourceManagersOsList.addRow(cacheItemIndexdataResourceManagers);
                    }
                }

                RealmList<GenericDS> dataGenericsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataGenerics();
                if (dataGenericsList != null)
                {
                    OsList dataGenericsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataGenericsColKey);
                    for (GenericDS dataGenericsItem : dataGenericsList)
                    {
                        Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                        if (cacheItemIndexdataGenerics == null)
                        {
                            cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insert(realm, dataGenericsItem, cache);
                        }
                        dataGenericsOsList.addRow(cacheItemIndexdataGenerics);
                    }
                }

                RealmList<FormDS> dataFormsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataForms();
                if (dataFormsList != null)
                {
                    OsList dataFormsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFormsColKey);
                    for (FormDS dataFormsItem : dataFormsList)
                    {
                        Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                        if (cacheItemIndexdataForms == null)
                        {
                            cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insert(realm, dataFormsItem, cache);
                        }
                        dataFormsOsList.addRow(cacheItemIndexdataForms);
                    }
                }

            }
        }
    }

    /**
     * Writes object as a row, reusing a stored row with the same id instead of raising an error,
     * and returns its object key. Every list column is rewritten: a null list empties it, an
     * equal-length list overwrites positions in place, and any other list replaces the contents.
     * Elements go through their own insertOrUpdate unless already cached.
     */
    public static long insertOrUpdate(Realm realm, Datasource object, Map<RealmModel,Long> cache)
    {
        // A managed object of this same file is returned by key without writing and without a
        // cache entry.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
        {
            return ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey();
        }
        Table table = realm.getTable(Datasource.class);
        long tableNativePtr = table.getNativePtr();
        DatasourceColumnInfo columnInfo = (DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class);
        long pkColumnKey = columnInfo.idColKey;
        long rowIndex = Table.NO_MATCH;
        Object primaryKeyValue = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id();
        if (primaryKeyValue != null)
        {
            rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
        }
        // Only a missing id creates a row; a found row is reused as is, and the lists below
        // overwrite its columns.
        if (rowIndex == Table.NO_MATCH)
        {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
        }
        // Cached before the lists so elements that lead back to this object reuse its key.
        cache.put(object, rowIndex);
        // The native list is opened before reading the source list, because its current size picks
        // the branch below.
        OsList poiTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.poiTypesColKey);
        RealmList<TypePoiResponse> poiTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$poiTypes();
        if (poiTypesList != null && poiTypesList.size() == poiTypesOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = poiTypesList.size();
            for (int i = 0; i < objectCount; i++)
            {
                TypePoiResponse poiTypesItem = poiTypesList.get(i);
                Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                if (cacheItemIndexpoiTypes == null)
                {
                    cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, poiTypesItem, cache);
                }
                poiTypesOsList.setRow(i, cacheItemIndexpoiTypes);
            }
        }
        else
        {
            // Example: stored [A,B] and source [C] give removeAll then addRow(C). A null source
            // empties the column, unlike insert, which leaves it untouched.
            poiTypesOsList.removeAll();
            if (poiTypesList != null)
            {
                for (TypePoiResponse poiTypesItem : poiTypesList)
                {
                    Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                    if (cacheItemIndexpoiTypes == null)
                    {
                        // Uncached elements go through their own type's insertOrUpdate, so a
                        // nested element with a stored key is updated rather than rejected.
                        cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, poiTypesItem, cache);
                    }
                    poiTypesOsList.addRow(cacheItemIndexpoiTypes);
                }
            }
        }

        // dataApiKeyTypes is rewritten like poiTypes. Example: stored [K1,K2] and source [K1,K3]
        // give setRow(0,K1) and setRow(1,K3).
        OsList dataApiKeyTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataApiKeyTypesColKey);
        RealmList<DataApiKey> dataApiKeyTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataApiKeyTypes();
        if (dataApiKeyTypesList != null && dataApiKeyTypesList.size() == dataApiKeyTypesOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataApiKeyTypesList.size();
            for (int i = 0; i < objectCount; i++)
            {
                DataApiKey dataApiKeyTypesItem = dataApiKeyTypesList.get(i);
                Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                if (cacheItemIndexdataApiKeyTypes == null)
                {
                    cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, dataApiKeyTypesItem, cache);
                }
                dataApiKeyTypesOsList.setRow(i, cacheItemIndexdataApiKeyTypes);
            }
        }
        else
        {
            dataApiKeyTypesOsList.removeAll();
            if (dataApiKeyTypesList != null)
            {
                for (DataApiKey dataApiKeyTypesItem : dataApiKeyTypesList)
                {
                    Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                    if (cacheItemIndexdataApiKeyTypes == null)
                    {
                        cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, dataApiKeyTypesItem, cache);
                    }
                    dataApiKeyTypesOsList.addRow(cacheItemIndexdataApiKeyTypes);
                }
            }
        }

        // dataFileTypes is rewritten like poiTypes, using the DataFile proxy's insertOrUpdate for
        // uncached elements.
        OsList dataFileTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFileTypesColKey);
        RealmList<DataFile> dataFileTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataFileTypes();
        if (dataFileTypesList != null && dataFileTypesList.size() == dataFileTypesOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataFileTypesList.size();
            for (int i = 0; i < objectCount; i++)
            {
                DataFile dataFileTypesItem = dataFileTypesList.get(i);
                Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                if (cacheItemIndexdataFileTypes == null)
                {
                    cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, dataFileTypesItem, cache);
                }
                dataFileTypesOsList.setRow(i, cacheItemIndexdataFileTypes);
            }
        }
        else
        {
            dataFileTypesOsList.removeAll();
            if (dataFileTypesList != null)
            {
                for (DataFile dataFileTypesItem : dataFileTypesList)
                {
                    Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                    if (cacheItemIndexdataFileTypes == null)
                    {
                        cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, dataFileTypesItem, cache);
                    }
                    dataFileTypesOsList.addRow(cacheItemIndexdataFileTypes);
                }
            }
        }

        // Same rules as poiTypes, for pellatroVenues.
        OsList pellatroVenuesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pellatroVenuesColKey);
        // Reads the source pellatroVenues after opening the stored column, matching the order used
        // for every other list.
        RealmList<DataPellaTro> pellatroVenuesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$pellatroVenues();
        if (pellatroVenuesList != null && pellatroVenuesList.size() == pellatroVenuesOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = pellatroVenuesList.size();
            for (int i = 0; i < objectCount; i++)
            {
                DataPellaTro pellatroVenuesItem = pellatroVenuesList.get(i);
                Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                if (cacheItemIndexmapwizeVenues == null)
                {
                    cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, pellatroVenuesItem, cache);
                }
                pellatroVenuesOsList.setRow(i, cacheItemIndexmapwizeVenues);
            }
        }
        else
        {
            pellatroVenuesOsList.removeAll();
            if (pellatroVenuesList != null)
            {
                for (DataPellaTro pellatroVenuesItem : pellatroVenuesList)
                {
                    Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                    if (cacheItemIndexmapwizeVenues == null)
                    {
                        cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, pellatroVenuesItem, cache);
                    }
                    pellatroVenuesOsList.addRow(cacheItemIndexmapwizeVenues);
                }
            }
        }

        // dataPlanners is rewritten like poiTypes, using the PlannerDS proxy's insertOrUpdate for
        // uncached elements.
        OsList dataPlannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataPlannersColKey);
        RealmList<PlannerDS> dataPlannersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataPlanners();
        if (dataPlannersList != null && dataPlannersList.size() == dataPlannersOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataPlannersList.size();
            for (int i = 0; i < objectCount; i++)
            {
                PlannerDS dataPlannersItem = dataPlannersList.get(i);
                Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                if (cacheItemIndexdataPlanners == null)
                {
                    cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, dataPlannersItem, cache);
                }
                dataPlannersOsList.setRow(i, cacheItemIndexdataPlanners);
            }
        }
        else
        {
            dataPlannersOsList.removeAll();
            if (dataPlannersList != null)
            {
                for (PlannerDS dataPlannersItem : dataPlannersList)
                {
                    Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                    if (cacheItemIndexdataPlanners == null)
                    {
                        cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, dataPlannersItem, cache);
                    }
                    dataPlannersOsList.addRow(cacheItemIndexdataPlanners);
                }
            }
        }

        // dataCheckins is rewritten like poiTypes, using the CheckinDS proxy's insertOrUpdate for
        // uncached elements.
        OsList dataCheckinsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataCheckinsColKey);
        RealmList<CheckinDS> dataCheckinsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataCheckins();
        if (dataCheckinsList != null && dataCheckinsList.size() == dataCheckinsOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataCheckinsList.size();
            for (int i = 0; i < objectCount; i++)
            {
                CheckinDS dataCheckinsItem = dataCheckinsList.get(i);
                Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                if (cacheItemIndexdataCheckins == null)
                {
                    cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, dataCheckinsItem, cache);
                }
                dataCheckinsOsList.setRow(i, cacheItemIndexdataCheckins);
            }
        }
        else
        {
            dataCheckinsOsList.removeAll();
            if (dataCheckinsList != null)
            {
                for (CheckinDS dataCheckinsItem : dataCheckinsList)
                {
                    Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                    if (cacheItemIndexdataCheckins == null)
                    {
                        cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, dataCheckinsItem, cache);
                    }
                    dataCheckinsOsList.addRow(cacheItemIndexdataCheckins);
                }
            }
        }

        // dataChats is rewritten like poiTypes, using the ChatDS proxy's insertOrUpdate for
        // uncached elements.
        OsList dataChatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataChatsColKey);
        RealmList<ChatDS> dataChatsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataChats();
        if (dataChatsList != null && dataChatsList.size() == dataChatsOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataChatsList.size();
            for (int i = 0; i < objectCount; i++)
            {
                ChatDS dataChatsItem = dataChatsList.get(i);
                Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                if (cacheItemIndexdataChats == null)
                {
                    cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, dataChatsItem, cache);
                }
                dataChatsOsList.setRow(i, cacheItemIndexdataChats);
            }
        }
        else
        {
            dataChatsOsList.removeAll();
            if (dataChatsList != null)
            {
                for (ChatDS dataChatsItem : dataChatsList)
                {
                    Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                    if (cacheItemIndexdataChats == null)
                    {
                        cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, dataChatsItem, cache);
                    }
                    dataChatsOsList.addRow(cacheItemIndexdataChats);
                }
            }
        }

        // dataResourceManagers is rewritten like poiTypes, using the ResourceDS proxy's
        // insertOrUpdate for uncached elements.
        OsList dataResourceManagersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataResourceManagersColKey);
        RealmList<ResourceDS> dataResourceManagersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataResourceManagers();
        if (dataResourceManagersList != null && dataResourceManagersList.size() == dataResourceManagersOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataResourceManagersList.size();
            for (int i = 0; i < objectCount; i++)
            {
                ResourceDS dataResourceManagersItem = dataResourceManagersList.get(i);
                Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                if (cacheItemIndexdataResourceManagers == null)
                {
                    cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, dataResourceManagersItem, cache);
                }
                dataResourceManagersOsList.setRow(i, cacheItemIndexdataResourceManagers);
            }
        }
        else
        {
            dataResourceManagersOsList.removeAll();
            if (dataResourceManagersList != null)
            {
                for (ResourceDS dataResourceManagersItem : dataResourceManagersList)
                {
                    Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                    if (cacheItemIndexdataResourceManagers == null)
                    {
                        cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, dataResourceManagersItem, cache);
                    }
                    dataResourceManagersOsList.addRow(cacheItemIndexdataResourceManagers);
                }
            }
        }

        // dataGenerics is rewritten like poiTypes, using the GenericDS proxy's insertOrUpdate for
        // uncached elements.
        OsList dataGenericsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataGenericsColKey);
        RealmList<GenericDS> dataGenericsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataGenerics();
        if (dataGenericsList != null && dataGenericsList.size() == dataGenericsOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataGenericsList.size();
            for (int i = 0; i < objectCount; i++)
            {
                GenericDS dataGenericsItem = dataGenericsList.get(i);
                Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                if (cacheItemIndexdataGenerics == null)
                {
                    cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, dataGenericsItem, cache);
                }
                dataGenericsOsList.setRow(i, cacheItemIndexdataGenerics);
            }
        }
        else
        {
            dataGenericsOsList.removeAll();
            if (dataGenericsList != null)
            {
                for (GenericDS dataGenericsItem : dataGenericsList)
                {
                    Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                    if (cacheItemIndexdataGenerics == null)
                    {
                        cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, dataGenericsItem, cache);
                    }
                    dataGenericsOsList.addRow(cacheItemIndexdataGenerics);
                }
            }
        }

        // dataForms is rewritten like poiTypes, using the FormDS proxy's insertOrUpdate for
        // uncached elements.
        OsList dataFormsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFormsColKey);
        RealmList<FormDS> dataFormsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataForms();
        if (dataFormsList != null && dataFormsList.size() == dataFormsOsList.size())
        {
            // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
            int objectCount = dataFormsList.size();
            for (int i = 0; i < objectCount; i++)
            {
                FormDS dataFormsItem = dataFormsList.get(i);
                Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                if (cacheItemIndexdataForms == null)
                {
                    cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, dataFormsItem, cache);
                }
                dataFormsOsList.setRow(i, cacheItemIndexdataForms);
            }
        }
        else
        {
            dataFormsOsList.removeAll();
            if (dataFormsList != null)
            {
                for (FormDS dataFormsItem : dataFormsList)
                {
                    Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                    if (cacheItemIndexdataForms == null)
                    {
                        cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, dataFormsItem, cache);
                    }
                    dataFormsOsList.addRow(cacheItemIndexdataForms);
                }
            }
        }

        // The key of the reused or created row, which is also the value now in the cache for
        // object.
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate: shared lookups are done once, cached objects are skipped,
     * managed objects of this file only have their key recorded, and every other object is
     * upserted with all ten list columns rewritten as in the single version.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache)
    {
        Table table = realm.getTable(Datasource.class);
        long tableNativePtr = table.getNativePtr();
        DatasourceColumnInfo columnInfo = (DatasourceColumnInfo) realm.getSchema().getColumnInfo(Datasource.class);
        long pkColumnKey = columnInfo.idColKey;
        Datasource object = null;
        while (objects.hasNext())
        {
            object = (Datasource) objects.next();
            // Skipping cached objects means an object listed twice is written once, with the
            // contents it had when first reached.
            if (!cache.containsKey(object))
            {
                if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object) && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath()))
                {
                    cache.put(object, ((RealmObjectProxy) object).realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
                long rowIndex = Table.NO_MATCH;
                Object primaryKeyValue = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id();
                if (primaryKeyValue != null)
                {
                    rowIndex = Table.nativeFindFirstInt(tableNativePtr, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
                }
                if (rowIndex == Table.NO_MATCH)
                {
                    // A new row is created only when no stored row has this id; otherwise the
                    // found row is reused and its lists are overwritten.
                    rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$id());
                }
                // Cached before its lists so later objects in the batch, or its own elements,
                // resolve to this key.
                cache.put(object, rowIndex);
                OsList poiTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.poiTypesColKey);
                RealmList<TypePoiResponse> poiTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$poiTypes();
                // Same list rules as the single insertOrUpdate: equal sizes overwrite positions in
                // place, any other case empties the column and appends, and a null source leaves
                // it empty.
                if (poiTypesList != null && poiTypesList.size() == poiTypesOsList.size())
                {
                    int objectCount = poiTypesList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        TypePoiResponse poiTypesItem = poiTypesList.get(i);
                        Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                        if (cacheItemIndexpoiTypes == null)
                        {
                            cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, poiTypesItem, cache);
                        }
                        poiTypesOsList.setRow(i, cacheItemIndexpoiTypes);
                    }
                }
                else
                {
                    poiTypesOsList.removeAll();
                    if (poiTypesList != null)
                    {
                        for (TypePoiResponse poiTypesItem : poiTypesList)
                        {
                            Long cacheItemIndexpoiTypes = cache.get(poiTypesItem);
                            if (cacheItemIndexpoiTypes == null)
                            {
                                cacheItemIndexpoiTypes = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.insertOrUpdate(realm, poiTypesItem, cache);
                            }
                            poiTypesOsList.addRow(cacheItemIndexpoiTypes);
                        }
                    }
                }

                OsList dataApiKeyTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataApiKeyTypesColKey);
                RealmList<DataApiKey> dataApiKeyTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataApiKeyTypes();
                if (dataApiKeyTypesList != null && dataApiKeyTypesList.size() == dataApiKeyTypesOsList.size())
                {
                    int objectCount = dataApiKeyTypesList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        DataApiKey dataApiKeyTypesItem = dataApiKeyTypesList.get(i);
                        Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                        if (cacheItemIndexdataApiKeyTypes == null)
                        {
                            cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, dataApiKeyTypesItem, cache);
                        }
                        dataApiKeyTypesOsList.setRow(i, cacheItemIndexdataApiKeyTypes);
                    }
                }
                else
                {
                    dataApiKeyTypesOsList.removeAll();
                    if (dataApiKeyTypesList != null)
                    {
                        for (DataApiKey dataApiKeyTypesItem : dataApiKeyTypesList)
                        {
                            Long cacheItemIndexdataApiKeyTypes = cache.get(dataApiKeyTypesItem);
                            if (cacheItemIndexdataApiKeyTypes == null)
                            {
                                cacheItemIndexdataApiKeyTypes = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.insertOrUpdate(realm, dataApiKeyTypesItem, cache);
                            }
                            dataApiKeyTypesOsList.addRow(cacheItemIndexdataApiKeyTypes);
                        }
                    }
                }

                OsList dataFileTypesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFileTypesColKey);
                RealmList<DataFile> dataFileTypesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataFileTypes();
                if (dataFileTypesList != null && dataFileTypesList.size() == dataFileTypesOsList.size())
                {
                    int objectCount = dataFileTypesList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        DataFile dataFileTypesItem = dataFileTypesList.get(i);
                        Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                        if (cacheItemIndexdataFileTypes == null)
                        {
                            cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, dataFileTypesItem, cache);
                        }
                        dataFileTypesOsList.setRow(i, cacheItemIndexdataFileTypes);
                    }
                }
                else
                {
                    dataFileTypesOsList.removeAll();
                    if (dataFileTypesList != null)
                    {
                        for (DataFile dataFileTypesItem : dataFileTypesList)
                        {
                            Long cacheItemIndexdataFileTypes = cache.get(dataFileTypesItem);
                            if (cacheItemIndexdataFileTypes == null)
                            {
                                cacheItemIndexdataFileTypes = io_galnovio_domain_app_datasource_DataFileRealmProxy.insertOrUpdate(realm, dataFileTypesItem, cache);
                            }
                            dataFileTypesOsList.addRow(cacheItemIndexdataFileTypes);
                        }
                    }
                }

                OsList pellatroVenuesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.pellatroVenuesColKey);
                // Example: stored pellatroVenues [V1] and source [V1,V2] differ in size, so the
                // column is emptied and V1 then V2 are appended.
                RealmList<DataPellaTro> pellatroVenuesList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$pellatroVenues();
                if (pellatroVenuesList != null && pellatroVenuesList.size() == pellatroVenuesOsList.size())
                {
                    int objectCount = pellatroVenuesList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        DataPellaTro pellatroVenuesItem = pellatroVenuesList.get(i);
                        Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                        if (cacheItemIndexmapwizeVenues == null)
                        {
                            cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, pellatroVenuesItem, cache);
                        }
                        pellatroVenuesOsList.setRow(i, cacheItemIndexmapwizeVenues);
                    }
                }
                else
                {
                    pellatroVenuesOsList.removeAll();
                    if (pellatroVenuesList != null)
                    {
                        for (DataPellaTro pellatroVenuesItem : pellatroVenuesList)
                        {
                            Long cacheItemIndexmapwizeVenues = cache.get(pellatroVenuesItem);
                            if (cacheItemIndexmapwizeVenues == null)
                            {
                                cacheItemIndexmapwizeVenues = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.insertOrUpdate(realm, pellatroVenuesItem, cache);
                            }
                            pellatroVenuesOsList.addRow(cacheItemIndexmapwizeVenues);
                        }
                    }
                }

                OsList dataPlannersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataPlannersColKey);
                RealmList<PlannerDS> dataPlannersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataPlanners();
                if (dataPlannersList != null && dataPlannersList.size() == dataPlannersOsList.size())
                {
                    int objectCount = dataPlannersList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        PlannerDS dataPlannersItem = dataPlannersList.get(i);
                        Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                        if (cacheItemIndexdataPlanners == null)
                        {
                            cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, dataPlannersItem, cache);
                        }
                        dataPlannersOsList.setRow(i, cacheItemIndexdataPlanners);
                    }
                }
                else
                {
                    dataPlannersOsList.removeAll();
                    if (dataPlannersList != null)
                    {
                        for (PlannerDS dataPlannersItem : dataPlannersList)
                        {
                            Long cacheItemIndexdataPlanners = cache.get(dataPlannersItem);
                            if (cacheItemIndexdataPlanners == null)
                            {
                                cacheItemIndexdataPlanners = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.insertOrUpdate(realm, dataPlannersItem, cache);
                            }
                            dataPlannersOsList.addRow(cacheItemIndexdataPlanners);
                        }
                    }
                }

                OsList dataCheckinsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataCheckinsColKey);
                RealmList<CheckinDS> dataCheckinsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataCheckins();
                if (dataCheckinsList != null && dataCheckinsList.size() == dataCheckinsOsList.size())
                {
                    int objectCount = dataCheckinsList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        CheckinDS dataCheckinsItem = dataCheckinsList.get(i);
                        Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                        if (cacheItemIndexdataCheckins == null)
                        {
                            cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, dataCheckinsItem, cache);
                        }
                        dataCheckinsOsList.setRow(i, cacheItemIndexdataCheckins);
                    }
                }
                else
                {
                    dataCheckinsOsList.removeAll();
                    if (dataCheckinsList != null)
                    {
                        for (CheckinDS dataCheckinsItem : dataCheckinsList)
                        {
                            Long cacheItemIndexdataCheckins = cache.get(dataCheckinsItem);
                            if (cacheItemIndexdataCheckins == null)
                            {
                                cacheItemIndexdataCheckins = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.insertOrUpdate(realm, dataCheckinsItem, cache);
                            }
                            dataCheckinsOsList.addRow(cacheItemIndexdataCheckins);
                        }
                    }
                }

                OsList dataChatsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataChatsColKey);
                RealmList<ChatDS> dataChatsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataChats();
                if (dataChatsList != null && dataChatsList.size() == dataChatsOsList.size())
                {
                    int objectCount = dataChatsList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        ChatDS dataChatsItem = dataChatsList.get(i);
                        Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                        if (cacheItemIndexdataChats == null)
                        {
                            cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, dataChatsItem, cache);
                        }
                        dataChatsOsList.setRow(i, cacheItemIndexdataChats);
                    }
                }
                else
                {
                    dataChatsOsList.removeAll();
                    if (dataChatsList != null)
                    {
                        for (ChatDS dataChatsItem : dataChatsList)
                        {
                            Long cacheItemIndexdataChats = cache.get(dataChatsItem);
                            if (cacheItemIndexdataChats == null)
                            {
                                cacheItemIndexdataChats = io_galnovio_domain_app_datasource_ChatDSRealmProxy.insertOrUpdate(realm, dataChatsItem, cache);
                            }
                            dataChatsOsList.addRow(cacheItemIndexdataChats);
                        }
                    }
                }

                OsList dataResourceManagersOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataResourceManagersColKey);
                RealmList<ResourceDS> dataResourceManagersList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataResourceManagers();
                if (dataResourceManagersList != null && dataResourceManagersList.size() == dataResourceManagersOsList.size())
                {
                    int objectCount = dataResourceManagersList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        ResourceDS dataResourceManagersItem = dataResourceManagersList.get(i);
                        Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                        if (cacheItemIndexdataResourceManagers == null)
                        {
                            cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, dataResourceManagersItem, cache);
                        }
                        dataResourceManagersOsList.setRow(i, cacheItemIndexdataResourceManagers);
                    }
                }
                else
                {
                    dataResourceManagersOsList.removeAll();
                    if (dataResourceManagersList != null)
                    {
                        for (ResourceDS dataResourceManagersItem : dataResourceManagersList)
                        {
                            Long cacheItemIndexdataResourceManagers = cache.get(dataResourceManagersItem);
                            if (cacheItemIndexdataResourceManagers == null)
                            {
                                cacheItemIndexdataResourceManagers = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.insertOrUpdate(realm, dataResourceManagersItem, cache);
                            }
                            dataResourceManagersOsList.addRow(cacheItemIndexdataResourceManagers);
                        }
                    }
                }

                OsList dataGenericsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataGenericsColKey);
                RealmList<GenericDS> dataGenericsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataGenerics();
                if (dataGenericsList != null && dataGenericsList.size() == dataGenericsOsList.size())
                {
                    int objectCount = dataGenericsList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        GenericDS dataGenericsItem = dataGenericsList.get(i);
                        Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                        if (cacheItemIndexdataGenerics == null)
                        {
                            cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, dataGenericsItem, cache);
                        }
                        dataGenericsOsList.setRow(i, cacheItemIndexdataGenerics);
                    }
                }
                else
                {
                    dataGenericsOsList.removeAll();
                    if (dataGenericsList != null)
                    {
                        for (GenericDS dataGenericsItem : dataGenericsList)
                        {
                            Long cacheItemIndexdataGenerics = cache.get(dataGenericsItem);
                            if (cacheItemIndexdataGenerics == null)
                            {
                                cacheItemIndexdataGenerics = io_galnovio_domain_app_datasource_GenericDSRealmProxy.insertOrUpdate(realm, dataGenericsItem, cache);
                            }
                            dataGenericsOsList.addRow(cacheItemIndexdataGenerics);
                        }
                    }
                }

                OsList dataFormsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.dataFormsColKey);
                RealmList<FormDS> dataFormsList = ((io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) object).realmGet$dataForms();
                if (dataFormsList != null && dataFormsList.size() == dataFormsOsList.size())
                {
                    int objectCount = dataFormsList.size();
                    for (int i = 0; i < objectCount; i++)
                    {
                        FormDS dataFormsItem = dataFormsList.get(i);
                        Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                        if (cacheItemIndexdataForms == null)
                        {
                            cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, dataFormsItem, cache);
                        }
                        dataFormsOsList.setRow(i, cacheItemIndexdataForms);
                    }
                }
                else
                {
                    dataFormsOsList.removeAll();
                    if (dataFormsList != null)
                    {
                        for (FormDS dataFormsItem : dataFormsList)
                        {
                            Long cacheItemIndexdataForms = cache.get(dataFormsItem);
                            if (cacheItemIndexdataForms == null)
                            {
                                cacheItemIndexdataForms = io_galnovio_domain_app_datasource_FormDSRealmProxy.insertOrUpdate(realm, dataFormsItem, cache);
                            }
                            dataFormsOsList.addRow(cacheItemIndexdataForms);
                        }
                    }
                }

            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed Datasource down to maxDepth levels of links. At
     * maxDepth every list of the copy is null; below it each list is rebuilt with detached copies
     * of its elements one level deeper. The cache reuses a copy made at the same or a shallower
     * depth, and fills again one first made deeper, so an object reached by several paths gets the
     * links of its shallowest path.
     */
    public static Datasource createDetachedCopy(Datasource realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache)
    {
        // The greater-than case only comes from the caller, since this method recurses only while
        // currentDepth is below maxDepth; a null source also yields null.
        if (currentDepth > maxDepth || realmObject == null)
        {
            return null;
        }
        Datasource unmanagedObject;
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        if (cachedObject == null)
        {
            unmanagedObject = new Datasource();
            // Cached with its depth before the fields are filled, so a cycle back to this object
            // returns the copy under construction instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        else
        {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth)
            {
                // Example: an object copied first at depth 1 and met again at depth 2 returns the
                // depth-1 copy unchanged.
                return (Datasource) cachedObject.object;
            }
            unmanagedObject = (Datasource) cachedObject.object;
            // Example: first copied at depth 2 with maxDepth 2, so its lists were null; met again
            // at depth 1, it is filled again in place with real lists and minDepth becomes 1.
            cachedObject.minDepth = currentDepth;
        }
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface unmanagedCopy = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) unmanagedObject;
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface realmSource = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmSource).realmGet$proxyState().getRealm$realm();
        // The id is copied at every depth, including maxDepth, where the lists are cut off.
        unmanagedCopy.realmSet$id(realmSource.realmGet$id());

        // Deep copy of poiTypes
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$poiTypes(null);
        }
        else
        {
            final RealmList<TypePoiResponse> managedpoiTypesList = realmSource.realmGet$poiTypes();
            final RealmList<TypePoiResponse> unmanagedpoiTypesList = new RealmList<TypePoiResponse>();
            // The new list is attached before being filled; elements are added to it in stored
            // order, each copied one level deeper.
            unmanagedCopy.realmSet$poiTypes(unmanagedpoiTypesList);
            int nextDepth = currentDepth + 1;
            int size = managedpoiTypesList.size();
            for (int i = 0; i < size; i++)
            {
                TypePoiResponse item = io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.createDetachedCopy(managedpoiTypesList.get(i), nextDepth, maxDepth, cache);
                unmanagedpoiTypesList.add(item);
            }
        }

        // Deep copy of dataApiKeyTypes
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataApiKeyTypes(null);
        }
        else
        {
            final RealmList<DataApiKey> manageddataApiKeyTypesList = realmSource.realmGet$dataApiKeyTypes();
            final RealmList<DataApiKey> unmanageddataApiKeyTypesList = new RealmList<DataApiKey>();
            unmanagedCopy.realmSet$dataApiKeyTypes(unmanageddataApiKeyTypesList);
            int nextDepth = currentDepth + 1;
            int size = manageddataApiKeyTypesList.size();
            for (int i = 0; i < size; i++)
            {
                DataApiKey item = io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.createDetachedCopy(manageddataApiKeyTypesList.get(i), nextDepth, maxDepth, cache);
                unmanageddataApiKeyTypesList.add(item);
            }
        }

        // Deep copy of dataFileTypes
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataFileTypes(null);
        }
        else
        {
            final RealmList<DataFile> manageddataFileTypesList = realmSource.realmGet$dataFileTypes();
            final RealmList<DataFile> unmanageddataFileTypesList = new RealmList<DataFile>();
            unmanagedCopy.realmSet$dataFileTypes(unmanageddataFileTypesList);
            int nextDepth = currentDepth + 1;
            int size = manageddataFileTypesList.size();
            for (int i = 0; i < size; i++)
            {
                DataFile item = io_galnovio_domain_app_datasource_DataFileRealmProxy.createDetachedCopy(manageddataFileTypesList.get(i), nextDepth, maxDepth, cache);
                unmanageddataFileTypesList.add(item);
            }
        }

        // Deep copy of pellatroVenues
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$pellatroVenues(null);
        }
        else
        {
            final RealmList<DataPellaTro> managedmapwizeVenuesList = realmSource.realmGet$pellatroVenues();
            final RealmList<DataPellaTro> unmanagedmapwizeVenuesList = new RealmList<DataPellaTro>();
            unmanagedCopy.realmSet$pellatroVenues(unmanagedmapwizeVenuesList);
            int nextDepth = currentDepth + 1;
            int size = managedmapwizeVenuesList.size();
            for (int i = 0; i < size; i++)
            {
                DataPellaTro item = io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.createDetachedCopy(managedmapwizeVenuesList.get(i), nextDepth, maxDepth, cache);
                unmanagedmapwizeVenuesList.add(item);
            }
        }

        // Deep copy of dataPlanners
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataPlanners(null);
        }
        else
        {
            final RealmList<PlannerDS> manageddataPlannersList = realmSource.realmGet$dataPlanners();
            final RealmList<PlannerDS> unmanageddataPlannersList = new RealmList<PlannerDS>();
            unmanagedCopy.realmSet$dataPlanners(unmanageddataPlannersList);
            int nextDepth = currentDepth + 1;
            int size = manageddataPlannersList.size();
            for (int i = 0; i < size; i++)
            {
                PlannerDS item = io_galnovio_domain_app_datasource_PlannerDSRealmProxy.createDetachedCopy(manageddataPlannersList.get(i), nextDepth, maxDepth, cache);
                unmanageddataPlannersList.add(item);
            }
        }

        // Deep copy of dataCheckins
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataCheckins(null);
        }
        else
        {
            final RealmList<CheckinDS> manageddataCheckinsList = realmSource.realmGet$dataCheckins();
            final RealmList<CheckinDS> unmanageddataCheckinsList = new RealmList<CheckinDS>();
            unmanagedCopy.realmSet$dataCheckins(unmanageddataCheckinsList);
            int nextDepth = currentDepth + 1;
            int size = manageddataCheckinsList.size();
            for (int i = 0; i < size; i++)
            {
                CheckinDS item = io_galnovio_domain_app_datasource_CheckinDSRealmProxy.createDetachedCopy(manageddataCheckinsList.get(i), nextDepth, maxDepth, cache);
                unmanageddataCheckinsList.add(item);
            }
        }

        // Deep copy of dataChats
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataChats(null);
        }
        else
        {
            final RealmList<ChatDS> manageddataChatsList = realmSource.realmGet$dataChats();
            final RealmList<ChatDS> unmanageddataChatsList = new RealmList<ChatDS>();
            unmanagedCopy.realmSet$dataChats(unmanageddataChatsList);
            int nextDepth = currentDepth + 1;
            int size = manageddataChatsList.size();
            for (int i = 0; i < size; i++)
            {
                ChatDS item = io_galnovio_domain_app_datasource_ChatDSRealmProxy.createDetachedCopy(manageddataChatsList.get(i), nextDepth, maxDepth, cache);
                unmanageddataChatsList.add(item);
            }
        }

        // Deep copy of dataResourceManagers
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataResourceManagers(null);
        }
        else
        {
            final RealmList<ResourceDS> manageddataResourceManagersList = realmSource.realmGet$dataResourceManagers();
            final RealmList<ResourceDS> unmanageddataResourceManagersList = new RealmList<ResourceDS>();
            unmanagedCopy.realmSet$dataResourceManagers(unmanageddataResourceManagersList);
            int nextDepth = currentDepth + 1;
            int size = manageddataResourceManagersList.size();
            for (int i = 0; i < size; i++)
            {
                ResourceDS item = io_galnovio_domain_app_datasource_ResourceDSRealmProxy.createDetachedCopy(manageddataResourceManagersList.get(i), nextDepth, maxDepth, cache);
                unmanageddataResourceManagersList.add(item);
            }
        }

        // Deep copy of dataGenerics
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataGenerics(null);
        }
        else
        {
            final RealmList<GenericDS> manageddataGenericsList = realmSource.realmGet$dataGenerics();
            final RealmList<GenericDS> unmanageddataGenericsList = new RealmList<GenericDS>();
            unmanagedCopy.realmSet$dataGenerics(unmanageddataGenericsList);
            int nextDepth = currentDepth + 1;
            int size = manageddataGenericsList.size();
            for (int i = 0; i < size; i++)
            {
                GenericDS item = io_galnovio_domain_app_datasource_GenericDSRealmProxy.createDetachedCopy(manageddataGenericsList.get(i), nextDepth, maxDepth, cache);
                unmanageddataGenericsList.add(item);
            }
        }

        // Deep copy of dataForms
        if (currentDepth == maxDepth)
        {
            unmanagedCopy.realmSet$dataForms(null);
        }
        else
        {
            final RealmList<FormDS> manageddataFormsList = realmSource.realmGet$dataForms();
            final RealmList<FormDS> unmanageddataFormsList = new RealmList<FormDS>();
            unmanagedCopy.realmSet$dataForms(unmanageddataFormsList);
            int nextDepth = currentDepth + 1;
            int size = manageddataFormsList.size();
            for (int i = 0; i < size; i++)
            {
                FormDS item = io_galnovio_domain_app_datasource_FormDSRealmProxy.createDetachedCopy(manageddataFormsList.get(i), nextDepth, maxDepth, cache);
                unmanageddataFormsList.add(item);
            }
        }
        // Returns the unmanaged object, which is also the one stored in the cache for realmObject.
        return unmanagedObject;
    }

    /**
     * Overwrites the stored row behind realmObject with the values of newObject and returns
     * realmObject. The id and all ten lists are handed to one object builder, then written in a
     * single step. Elements are taken from the cache or brought in with copyOrUpdate, always with
     * update true, since this method is reached only when the caller asked to update.
     */
    static Datasource update(Realm realm, DatasourceColumnInfo columnInfo, Datasource realmObject, Datasource newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface realmObjectTarget = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) realmObject;
        final io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_datasource_DatasourceRealmProxyInterface) newObject;
        Table table = realm.getTable(Datasource.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        // The builder receives the id and all ten lists, so the final write covers every column of
        // the table.
        builder.addInteger(columnInfo.idColKey, realmObjectSource.realmGet$id());

        // A source list becomes a new list of managed elements in source order; copy fills the
        // row's own list instead, because there the row is new.
        RealmList<TypePoiResponse> poiTypesList = realmObjectSource.realmGet$poiTypes();
        if (poiTypesList != null) {
            RealmList<TypePoiResponse> poiTypesManagedList = new RealmList<TypePoiResponse>();
            for (int i = 0; i < poiTypesList.size(); i++) {
                TypePoiResponse poiTypesItem = poiTypesList.get(i);
                TypePoiResponse cachepoiTypes = (TypePoiResponse) cache.get(poiTypesItem);
                if (cachepoiTypes != null) {
                    poiTypesManagedList.add(cachepoiTypes);
                } else {
                    // Update is passed as true here regardless of anything else, so nested
                    // elements with stored keys are updated rather than duplicated.
                    poiTypesManagedList.add(io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_commons_TypePoiResponseRealmProxy.TypePoiResponseColumnInfo) realm.getSchema().getColumnInfo(TypePoiResponse.class), poiTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.poiTypesColKey, poiTypesManagedList);
        } else {
            // A null source list is written as an empty list, so update clears that column; copy,
            // by contrast, leaves a column alone when the source list is null.
            builder.addObjectList(columnInfo.poiTypesColKey, new RealmList<TypePoiResponse>());
        }

        // dataApiKeyTypes is resolved like poiTypes and handed to the builder; null becomes an
        // empty list.
        RealmList<DataApiKey> dataApiKeyTypesList = realmObjectSource.realmGet$dataApiKeyTypes();
        if (dataApiKeyTypesList != null) {
            RealmList<DataApiKey> dataApiKeyTypesManagedList = new RealmList<DataApiKey>();
            for (int i = 0; i < dataApiKeyTypesList.size(); i++) {
                DataApiKey dataApiKeyTypesItem = dataApiKeyTypesList.get(i);
                DataApiKey cachedataApiKeyTypes = (DataApiKey) cache.get(dataApiKeyTypesItem);
                if (cachedataApiKeyTypes != null) {
                    dataApiKeyTypesManagedList.add(cachedataApiKeyTypes);
                } else {
                    dataApiKeyTypesManagedList.add(io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataApiKeyRealmProxy.DataApiKeyColumnInfo) realm.getSchema().getColumnInfo(DataApiKey.class), dataApiKeyTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataApiKeyTypesColKey, dataApiKeyTypesManagedList);
        } else {
            builder.addObjectList(columnInfo.dataApiKeyTypesColKey, new RealmList<DataApiKey>());
        }

        // dataFileTypes is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<DataFile> dataFileTypesList = realmObjectSource.realmGet$dataFileTypes();
        if (dataFileTypesList != null) {
            RealmList<DataFile> dataFileTypesManagedList = new RealmList<DataFile>();
            for (int i = 0; i < dataFileTypesList.size(); i++) {
                DataFile dataFileTypesItem = dataFileTypesList.get(i);
                DataFile cachedataFileTypes = (DataFile) cache.get(dataFileTypesItem);
                if (cachedataFileTypes != null) {
                    dataFileTypesManagedList.add(cachedataFileTypes);
                } else {
                    dataFileTypesManagedList.add(io_galnovio_domain_app_datasource_DataFileRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataFileRealmProxy.DataFileColumnInfo) realm.getSchema().getColumnInfo(DataFile.class), dataFileTypesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataFileTypesColKey, dataFileTypesManagedList);
        } else {
            builder.addObjectList(columnInfo.dataFileTypesColKey, new RealmList<DataFile>());
        }

        // pellatroVenues is resolved like poiTypes; a cache hit reuses the managed object copied
        // earlier in this walk.
        RealmList<DataPellaTro> pellatroVenuesList = realmObjectSource.realmGet$pellatroVenues();
        if (pellatroVenuesList != null) {
            RealmList<DataPellaTro> pellatroVenuesManagedList = new RealmList<DataPellaTro>();
            for (int i = 0; i < pellatroVenuesList.size(); i++) {
                DataPellaTro pellatroVenuesItem = pellatroVenuesList.get(i);
                DataPellaTro cachemapwizeVenues = (DataPellaTro) cache.get(pellatroVenuesItem);
                if (cachemapwizeVenues != null) {
                    pellatroVenuesManagedList.add(cachemapwizeVenues);
                } else {
                    pellatroVenuesManagedList.add(io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_DataPellaTroRealmProxy.DataPellaTroColumnInfo) realm.getSchema().getColumnInfo(DataPellaTro.class), pellatroVenuesItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.pellatroVenuesColKey, pellatroVenuesManagedList);
        } else {
            builder.addObjectList(columnInfo.pellatroVenuesColKey, new RealmList<DataPellaTro>());
        }

        // dataPlanners is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<PlannerDS> dataPlannersList = realmObjectSource.realmGet$dataPlanners();
        if (dataPlannersList != null) {
            RealmList<PlannerDS> dataPlannersManagedList = new RealmList<PlannerDS>();
            for (int i = 0; i < dataPlannersList.size(); i++) {
                PlannerDS dataPlannersItem = dataPlannersList.get(i);
                PlannerDS cachedataPlanners = (PlannerDS) cache.get(dataPlannersItem);
                if (cachedataPlanners != null) {
                    dataPlannersManagedList.add(cachedataPlanners);
                } else {
                    dataPlannersManagedList.add(io_galnovio_domain_app_datasource_PlannerDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_PlannerDSRealmProxy.PlannerDSColumnInfo) realm.getSchema().getColumnInfo(PlannerDS.class), dataPlannersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataPlannersColKey, dataPlannersManagedList);
        } else {
            builder.addObjectList(columnInfo.dataPlannersColKey, new RealmList<PlannerDS>());
        }

        // dataCheckins is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<CheckinDS> dataCheckinsList = realmObjectSource.realmGet$dataCheckins();
        if (dataCheckinsList != null) {
            RealmList<CheckinDS> dataCheckinsManagedList = new RealmList<CheckinDS>();
            for (int i = 0; i < dataCheckinsList.size(); i++) {
                CheckinDS dataCheckinsItem = dataCheckinsList.get(i);
                CheckinDS cachedataCheckins = (CheckinDS) cache.get(dataCheckinsItem);
                if (cachedataCheckins != null) {
                    dataCheckinsManagedList.add(cachedataCheckins);
                } else {
                    dataCheckinsManagedList.add(io_galnovio_domain_app_datasource_CheckinDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_CheckinDSRealmProxy.CheckinDSColumnInfo) realm.getSchema().getColumnInfo(CheckinDS.class), dataCheckinsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataCheckinsColKey, dataCheckinsManagedList);
        } else {
            builder.addObjectList(columnInfo.dataCheckinsColKey, new RealmList<CheckinDS>());
        }

        // dataChats is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<ChatDS> dataChatsList = realmObjectSource.realmGet$dataChats();
        if (dataChatsList != null) {
            RealmList<ChatDS> dataChatsManagedList = new RealmList<ChatDS>();
            for (int i = 0; i < dataChatsList.size(); i++) {
                ChatDS dataChatsItem = dataChatsList.get(i);
                ChatDS cachedataChats = (ChatDS) cache.get(dataChatsItem);
                if (cachedataChats != null) {
                    dataChatsManagedList.add(cachedataChats);
                } else {
                    dataChatsManagedList.add(io_galnovio_domain_app_datasource_ChatDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ChatDSRealmProxy.ChatDSColumnInfo) realm.getSchema().getColumnInfo(ChatDS.class), dataChatsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataChatsColKey, dataChatsManagedList);
        } else {
            builder.addObjectList(columnInfo.dataChatsColKey, new RealmList<ChatDS>());
        }

        // dataResourceManagers is resolved like poiTypes and handed to the builder; null becomes
        // an empty list.
        RealmList<ResourceDS> dataResourceManagersList = realmObjectSource.realmGet$dataResourceManagers();
        if (dataResourceManagersList != null) {
            RealmList<ResourceDS> dataResourceManagersManagedList = new RealmList<ResourceDS>();
            for (int i = 0; i < dataResourceManagersList.size(); i++) {
                ResourceDS dataResourceManagersItem = dataResourceManagersList.get(i);
                ResourceDS cachedataResourceManagers = (ResourceDS) cache.get(dataResourceManagersItem);
                if (cachedataResourceManagers != null) {
                    dataResourceManagersManagedList.add(cachedataResourceManagers);
                } else {
                    dataResourceManagersManagedList.add(io_galnovio_domain_app_datasource_ResourceDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_ResourceDSRealmProxy.ResourceDSColumnInfo) realm.getSchema().getColumnInfo(ResourceDS.class), dataResourceManagersItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataResourceManagersColKey, dataResourceManagersManagedList);
        } else {
            builder.addObjectList(columnInfo.dataResourceManagersColKey, new RealmList<ResourceDS>());
        }

        // dataGenerics is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<GenericDS> dataGenericsList = realmObjectSource.realmGet$dataGenerics();
        if (dataGenericsList != null) {
            RealmList<GenericDS> dataGenericsManagedList = new RealmList<GenericDS>();
            for (int i = 0; i < dataGenericsList.size(); i++) {
                GenericDS dataGenericsItem = dataGenericsList.get(i);
                GenericDS cachedataGenerics = (GenericDS) cache.get(dataGenericsItem);
                if (cachedataGenerics != null) {
                    dataGenericsManagedList.add(cachedataGenerics);
                } else {
                    dataGenericsManagedList.add(io_galnovio_domain_app_datasource_GenericDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_GenericDSRealmProxy.GenericDSColumnInfo) realm.getSchema().getColumnInfo(GenericDS.class), dataGenericsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataGenericsColKey, dataGenericsManagedList);
        } else {
            builder.addObjectList(columnInfo.dataGenericsColKey, new RealmList<GenericDS>());
        }

        // dataForms is resolved like poiTypes and handed to the builder; null becomes an empty
        // list.
        RealmList<FormDS> dataFormsList = realmObjectSource.realmGet$dataForms();
        if (dataFormsList != null) {
            RealmList<FormDS> dataFormsManagedList = new RealmList<FormDS>();
            for (int i = 0; i < dataFormsList.size(); i++) {
                FormDS dataFormsItem = dataFormsList.get(i);
                FormDS cachedataForms = (FormDS) cache.get(dataFormsItem);
                if (cachedataForms != null) {
                    dataFormsManagedList.add(cachedataForms);
                } else {
                    dataFormsManagedList.add(io_galnovio_domain_app_datasource_FormDSRealmProxy.copyOrUpdate(realm, (io_galnovio_domain_app_datasource_FormDSRealmProxy.FormDSColumnInfo) realm.getSchema().getColumnInfo(FormDS.class), dataFormsItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.dataFormsColKey, dataFormsManagedList);
        } else {
            builder.addObjectList(columnInfo.dataFormsColKey, new RealmList<FormDS>());
        }

        // All collected values are written to the stored object in one step, after every nested
        // element has been resolved.
        builder.updateExistingTopLevelObject();
        return realmObject;
    }

    /**
     * Describes the proxy by its id and the size of each list, not by list contents, e.g.
     * "Datasource =
     * proxy[{id:5},{poiTypes:RealmList<TypePoiResponse>[2]},...,{dataForms:RealmList<FormDS>[0]}]".
     * An invalid object returns a fixed text instead of touching the row.
     */
    @Override
    public String toString() {
        // Checked first so that printing a deleted object, or one from a closed Realm, does not
        // throw.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Datasource = proxy[");
        stringBuilder.append("{id:");
        stringBuilder.append(realmGet$id());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{poiTypes:");
        // Only the size is read, so printing does not walk the linked objects.
        stringBuilder.append("RealmList<TypePoiResponse>[").append(realmGet$poiTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataApiKeyTypes:");
        stringBuilder.append("RealmList<DataApiKey>[").append(realmGet$dataApiKeyTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataFileTypes:");
        stringBuilder.append("RealmList<DataFile>[").append(realmGet$dataFileTypes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pellatroVenues:");
        stringBuilder.append("RealmList<DataPellaTro>[").append(realmGet$pellatroVenues().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataPlanners:");
        stringBuilder.append("RealmList<PlannerDS>[").append(realmGet$dataPlanners().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataCheckins:");
        stringBuilder.append("RealmList<CheckinDS>[").append(realmGet$dataCheckins().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataChats:");
        stringBuilder.append("RealmList<ChatDS>[").append(realmGet$dataChats().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataResourceManagers:");
        stringBuilder.append("RealmList<ResourceDS>[").append(realmGet$dataResourceManagers().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataGenerics:");
        stringBuilder.append("RealmList<GenericDS>[").append(realmGet$dataGenerics().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dataForms:");
        stringBuilder.append("RealmList<FormDS>[").append(realmGet$dataForms().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives the static helpers access to the Realm and row behind this proxy; it returns null
     * before realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes the file path, the table name and the object key with the usual 17/31 scheme.
     * Example: object key 5 folds to (int)(5 ^ 0) = 5 in the last step. Frozen state and version
     * are left out; equals also requires the same path, table and key, so equal proxies still hash
     * alike.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // XOR with the upper half folds the 64-bit key into an int, so keys differing only in
        // their high bits still change the hash.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of the same class and share file path, frozen state,
     * version, table name and object key. Example: proxies of one row taken from versions that
     * differ are not equal, even though their key matches.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass, not instanceof, so a plain Datasource never equals a proxy, even one with the
        // same id.
        if (o == null || getClass() != o.getClass()) return false;

        io_galnovio_domain_app_datasource_DatasourceRealmProxy aDatasource = (io_galnovio_domain_app_datasource_DatasourceRealmProxy)o;

        final BaseRealm realm = proxyState.getRealm$realm();
        final BaseRealm otherRealm = aDatasource.proxyState.getRealm$realm();
        String path = realm.getPath();
        String otherPath = otherRealm.getPath();
        // Paths are compared null-aware: two null paths count as equal, and a null against a
        // non-null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;
        if (realm.isFrozen() != otherRealm.isFrozen()) return false;
        // Version IDs must match as well, so the same row seen through Realms at different
        // versions compares unequal.
        if (!realm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aDatasource.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Checked last: once file, state, version and table agree, the object key alone decides
        // whether both proxies point at one row.
        if (proxyState.getRow$realm().getObjectKey() != aDatasource.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }

}
