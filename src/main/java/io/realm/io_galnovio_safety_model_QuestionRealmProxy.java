/*
 * Maps the Question model onto a Realm table: each proxy instance wraps one stored row, and its
 * realmGet$/realmSet$ accessors read and write that row's columns through keys held in
 * QuestionColumnInfo. Static helpers bring outside data into the table by several paths: JSON
 * objects and streams, copyOrUpdate/copy/update for object graphs, and insert/insertOrUpdate for
 * bulk writes through native table calls. Each path hands EnumAnswer and EnumAction list items to
 * those types' own proxy helpers. Every proxy created here is built right after
 * BaseRealm.objectContext has been filled with realm, row, column info and default-value settings,
 * which realm$injectObjectContext copies into proxyState. A per-call identity map (cache) makes an
 * object reached twice, through shared or cyclic references, produce one row.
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
import io.galnovio.safety.model.EnumAction;
import io.galnovio.safety.model.EnumAnswer;
import io.galnovio.safety.model.Question;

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
 * The proxy subclasses Question so model code can hold it as a Question while each field access
 * goes to the bound row. A bound instance keeps the realm and object key it received at injection,
 * and hashCode and equals compare exactly that location.
 */
public class io_galnovio_safety_model_QuestionRealmProxy extends Question
    implements RealmObjectProxy, io_galnovio_safety_model_QuestionRealmProxyInterface {

    /**
     * Holds the column key of each of the nine Question fields, resolved once against a schema so
     * the accessors can address columns by key instead of by name.
     */
    static final class QuestionColumnInfo extends ColumnInfo {
        long idQuestionColKey;
        long idCriseColKey;
        long titleColKey;
        long questionColKey;
        long numberOfAnswerColKey;
        long typeColKey;
        long mandatoryColKey;
        long enumAnswerColKey;
        long enumActionColKey;

        /**
         * Looks up each field in the schema's Question entry; the field name and the column name
         * are passed as the same string, so renaming a field means changing both arguments and the
         * matching property in createExpectedObjectSchemaInfo together.
         */
        QuestionColumnInfo(OsSchemaInfo schemaInfo) {
            super(9);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("Question");
            this.idQuestionColKey = addColumnDetails("idQuestion", "idQuestion", objectSchemaInfo);
            this.idCriseColKey = addColumnDetails("idCrise", "idCrise", objectSchemaInfo);
            this.titleColKey = addColumnDetails("title", "title", objectSchemaInfo);
            this.questionColKey = addColumnDetails("question", "question", objectSchemaInfo);
            this.numberOfAnswerColKey = addColumnDetails("numberOfAnswer", "numberOfAnswer", objectSchemaInfo);
            this.typeColKey = addColumnDetails("type", "type", objectSchemaInfo);
            this.mandatoryColKey = addColumnDetails("mandatory", "mandatory", objectSchemaInfo);
            this.enumAnswerColKey = addColumnDetails("enumAnswer", "enumAnswer", objectSchemaInfo);
            this.enumActionColKey = addColumnDetails("enumAction", "enumAction", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean): the base class receives the mutability flag and
         * the key fields are then filled by copy(src, this).
         */
        QuestionColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new QuestionColumnInfo(this, mutable);
        }

        /**
         * Casts both sides to QuestionColumnInfo, so it fails with ClassCastException if given
         * column info for another model; a new key field must also be copied here or a copied
         * instance leaves it at 0.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final QuestionColumnInfo src = (QuestionColumnInfo) rawSrc;
            final QuestionColumnInfo dst = (QuestionColumnInfo) rawDst;
            dst.idQuestionColKey = src.idQuestionColKey;
            dst.idCriseColKey = src.idCriseColKey;
            dst.titleColKey = src.titleColKey;
            dst.questionColKey = src.questionColKey;
            dst.numberOfAnswerColKey = src.numberOfAnswerColKey;
            dst.typeColKey = src.typeColKey;
            dst.mandatoryColKey = src.mandatoryColKey;
            dst.enumAnswerColKey = src.enumAnswerColKey;
            dst.enumActionColKey = src.enumActionColKey;
        }
    }

    private static final String NO_ALIAS = "";
    /**
     * Built once when the class loads and handed out unchanged by getExpectedObjectSchemaInfo; it
     * describes the table layout this proxy expects.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Set from the object context in realm$injectObjectContext and used by every accessor to turn
     * a field into its column key.
     */
    private QuestionColumnInfo columnInfo;
    /**
     * Holds the realm and row this proxy reads and writes, plus the construction-time flags; it
     * stays null until realm$injectObjectContext runs.
     */
    private ProxyState<Question> proxyState;
    /**
     * Lazily created wrapper over the row's enumAnswer link list, reused by later getter calls so
     * callers keep getting the same RealmList instance.
     */
    private RealmList<EnumAnswer> enumAnswerRealmList;
    /**
     * Same lazy caching as enumAnswerRealmList, for the enumAction column.
     */
    private RealmList<EnumAction> enumActionRealmList;

    /**
     * Marks construction finished so later setter calls write through to the row instead of taking
     * the under-construction path. proxyState has no initializer, so it must already have been set
     * by realm$injectObjectContext or this line throws NullPointerException.
     */
    io_galnovio_safety_model_QuestionRealmProxy() {
        proxyState.setConstructionFinished();
    }

    @Override
    public void realm$injectObjectContext() {
        // Runs at most once per instance: a second call keeps the realm and row from the first.
        if (this.proxyState != null) {
            return;
        }

        // Reads the context that the creating method filled just before calling the constructor
        // (see newProxyInstance), which binds this proxy to that row.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (QuestionColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<Question>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // When this flag is false the under-construction setters drop every value, so values
        // assigned while the object is being built cannot overwrite what the row already holds.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        // Fields named in this list are skipped by the list setters during construction;
        // createOrUpdateUsingJsonObject uses it for lists it fills itself afterwards.
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * The realm is checked before every read so a read on a realm that is no longer valid fails at
     * checkIfValid rather than deeper in the native call.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$idQuestion() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idQuestionColKey);
    }

    @Override
    public void realmSet$idQuestion(String value) {
        // While the object is being created the primary key has already been given to the row by
        // the creating call, so the value passed here is dropped.
        if (proxyState.isUnderConstruction()) {
            // default value of the field is used
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // After creation the key is fixed: any assignment, even of the value already stored,
        // throws once the realm check passes.
        throw new RealmException("Primary key field 'idQuestion' cannot be changed after object was created.");
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$idCrise() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.idCriseColKey);
    }

    /**
     * During construction a value is written only if the context accepts default values, and then
     * through the table with this row's object key; after construction the realm is checked and
     * the row is written directly.
     */
    @Override
    public void realmSet$idCrise(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // A null string is stored as a null cell, which the schema allows because idCrise is
            // not flagged required.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.idCriseColKey, row$realm.getObjectKey(), true);
                return;
            } else {
                row$realm.getTable().setString(columnInfo.idCriseColKey, row$realm.getObjectKey(), value, true);
                return;
            }
        }

        // This is the normal path for a fully built proxy: the change goes to the stored row at
        // once.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.idCriseColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.idCriseColKey, value);
    }

    /**
     * Returns the cell as stored, null included, since title is a nullable column.
     */
    @SuppressWarnings("cast")
    @Override
    public String realmGet$title() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleColKey);
    }

    /**
     * Uses the same construction-time and null rules as realmSet$idCrise, on the title column.
     */
    @Override
    public void realmSet$title(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.titleColKey, row$realm.getObjectKey(), true);
                return;
            } else {
                row$realm.getTable().setString(columnInfo.titleColKey, row$realm.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.titleColKey, value);
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$question() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.questionColKey);
    }

    /**
     * Same construction-time and null handling as realmSet$idCrise, applied to the question
     * column.
     */
    @Override
    public void realmSet$question(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.questionColKey, row$realm.getObjectKey(), true);
                return;
            } else {
                row$realm.getTable().setString(columnInfo.questionColKey, row$realm.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.questionColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.questionColKey, value);
    }

    /**
     * The column is nullable, so a null cell maps to a null Integer rather than 0; otherwise the
     * stored long is narrowed with an int cast, so a stored 4 comes back as Integer 4.
     */
    @SuppressWarnings("cast")
    @Override
    public Integer realmGet$numberOfAnswer() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.numberOfAnswerColKey)) {
            return null;
        }
        return (int) proxyState.getRow$realm().getLong(columnInfo.numberOfAnswerColKey);
    }

    /**
     * The Integer is widened with longValue() because the column is an integer column read back
     * with getLong; a value of 3 is written as 3L, and null becomes a null cell.
     */
    @Override
    public void realmSet$numberOfAnswer(Integer value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.numberOfAnswerColKey, row$realm.getObjectKey(), true);
                return;
            } else {
                row$realm.getTable().setLong(columnInfo.numberOfAnswerColKey, row$realm.getObjectKey(), value.longValue(), true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.numberOfAnswerColKey);
            return;
        }
        proxyState.getRow$realm().setLong(columnInfo.numberOfAnswerColKey, value.longValue());
    }

    @SuppressWarnings("cast")
    @Override
    public String realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.typeColKey);
    }

    /**
     * Same construction-time and null rules as realmSet$idCrise, on the type column.
     */
    @Override
    public void realmSet$type(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.typeColKey, row$realm.getObjectKey(), true);
                return;
            } else {
                row$realm.getTable().setString(columnInfo.typeColKey, row$realm.getObjectKey(), value, true);
                return;
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.typeColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.typeColKey, value);
    }

    /**
     * mandatory is the one required column, so there is no null check and a boolean value is
     * always returned.
     */
    @SuppressWarnings("cast")
    @Override
    public boolean realmGet$mandatory() {
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.mandatoryColKey);
    }

    /**
     * No null branch is needed here because the parameter is a primitive boolean.
     */
    @Override
    public void realmSet$mandatory(boolean value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.mandatoryColKey, row$realm.getObjectKey(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.mandatoryColKey, value);
    }

    /**
     * The wrapper is created on first use and then reused; it is built over the row's list, so the
     * same instance reflects the stored links.
     */
    @Override
    public RealmList<EnumAnswer> realmGet$enumAnswer() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (enumAnswerRealmList != null) {
            return enumAnswerRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enumAnswerColKey);
            enumAnswerRealmList = new RealmList<EnumAnswer>(EnumAnswer.class, osList, proxyState.getRealm$realm());
            return enumAnswerRealmList;
        }
    }

    @Override
    public void realmSet$enumAnswer(RealmList<EnumAnswer> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Lists that the caller will populate itself are named in the exclude list, so
            // construction leaves them alone.
            if (proxyState.getExcludeFields$realm().contains("enumAnswer")) {
                return;
            }
            // An unmanaged list is rebuilt with managed items: each unmanaged element is copied in
            // with copyToRealm, while null and already managed elements are kept as they are, so
            // [managedA, newB] becomes [managedA, copy of newB].
            if (value != null && !value.isManaged()) {
                // Cast to Realm because copyToRealm is called on it; the state holds its realm
                // typed as BaseRealm.
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EnumAnswer> original = value;
                value = new RealmList<EnumAnswer>();
                for (EnumAnswer item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enumAnswerColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EnumAnswer linkedObject = value.get(i);
                // Each linked object must pass checkValidObject before its object key is read
                // through its own proxy state; the cast to RealmObjectProxy requires the item to
                // be a proxy.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            // A null value therefore empties the stored list rather than leaving it unchanged.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EnumAnswer linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Same caching as realmGet$enumAnswer, kept in its own field so the two lists never share a
     * wrapper.
     */
    @Override
    public RealmList<EnumAction> realmGet$enumAction() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (enumActionRealmList != null) {
            return enumActionRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enumActionColKey);
            enumActionRealmList = new RealmList<EnumAction>(EnumAction.class, osList, proxyState.getRealm$realm());
            return enumActionRealmList;
        }
    }

    /**
     * Same steps as realmSet$enumAnswer, applied to the enumAction column and its own exclusion
     * name: copy unmanaged items in, then overwrite in place when sizes match or clear and refill
     * otherwise.
     */
    @Override
    public void realmSet$enumAction(RealmList<EnumAction> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("enumAction")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<EnumAction> original = value;
                value = new RealmList<EnumAction>();
                for (EnumAction item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.enumActionColKey);
        // For lists of equal lengths, we need to set each element directly as clearing the receiver list can be wrong if the input and target list are the same.
        if (value != null && value.size() == osList.size()) {
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EnumAction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        } else {
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objects = value.size();
            for (int i = 0; i < objects; i++) {
                EnumAction linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getObjectKey());
            }
        }
    }

    /**
     * Property names, order and types here must agree with QuestionColumnInfo and the accessors; 9
     * equals the number of persisted properties added below.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Question", false, 9, 0);
        // flags: primary key, indexed, required
        builder.addPersistedProperty(NO_ALIAS, "idQuestion", RealmFieldType.STRING, true, false, false);
        builder.addPersistedProperty(NO_ALIAS, "idCrise", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "title", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "question", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "numberOfAnswer", RealmFieldType.INTEGER, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "type", RealmFieldType.STRING, false, false, false);
        // mandatory is the only property flagged required, which matches its primitive accessors
        // and the null rejection in both JSON readers.
        builder.addPersistedProperty(NO_ALIAS, "mandatory", RealmFieldType.BOOLEAN, false, false, true);
        // The two list properties link to other tables by name, so these names must match the
        // EnumAnswer and EnumAction table names.
        builder.addPersistedLinkProperty(NO_ALIAS, "enumAnswer", RealmFieldType.LIST, "EnumAnswer");
        builder.addPersistedLinkProperty(NO_ALIAS, "enumAction", RealmFieldType.LIST, "EnumAction");
        return builder.build();
    }

    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Resolves column keys against the given schema through the QuestionColumnInfo constructor.
     */
    public static QuestionColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new QuestionColumnInfo(schemaInfo);
    }

    /**
     * Must stay equal to the table name used in the schema builder and in QuestionColumnInfo.
     */
    public static String getSimpleClassName() {
        return "Question";
    }

    public static final class ClassNameHelper {
        /**
         * Same table name as getSimpleClassName, exposed as a constant.
         */
        public static final String INTERNAL_CLASS_NAME = "Question";
    }

    /**
     * Applies one JSON object to the realm and returns a managed Question: with update true an
     * existing row with the same idQuestion is reused, otherwise a new row is created. Only keys
     * present in the JSON are written, so absent keys keep the row's current values.
     */
    public static Question createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        // Capacity 2 covers the two list fields that can be excluded.
        final List<String> excludeFields = new ArrayList<String>(2);
        Question obj = null;
        if (update) {
            Table table = realm.getTable(Question.class);
            long pkColumnKey = ((QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class)).idQuestionColKey;
            long rowIndex = Table.NO_MATCH;
            // org.json's isNull is also true when the key is missing, so a JSON object without
            // idQuestion makes this search for a row whose key is null.
            if (json.isNull("idQuestion")) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, json.getString("idQuestion"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The context is filled just for the constructor and cleared in finally, so an
                // exception during construction does not leave it set for the next proxy.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // acceptDefaultValue false and no excluded fields: the existing row keeps its
                    // values until the setters below overwrite them.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.getSchema().getColumnInfo(Question.class), false, Collections.emptyList());
                    obj = new io.realm.io_galnovio_safety_model_QuestionRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is false or when no row matched the key.
        if (obj == null) {
            // A list present in the JSON is excluded from construction so it is not filled with
            // construction-time values before being rebuilt from the array below.
            if (json.has("enumAnswer")) {
                excludeFields.add("enumAnswer");
            }
            if (json.has("enumAction")) {
                excludeFields.add("enumAction");
            }
            if (json.has("idQuestion")) {
                if (json.isNull("idQuestion")) {
                    obj = (io.realm.io_galnovio_safety_model_QuestionRealmProxy) realm.createObjectInternal(Question.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.io_galnovio_safety_model_QuestionRealmProxy) realm.createObjectInternal(Question.class, json.getString("idQuestion"), true, excludeFields);
                }
            } else {
                // Without the key no row can be created, because the key is supplied at creation
                // and cannot be set later.
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idQuestion'.");
            }
        }

        // From here the object is managed, so each setter writes straight to its row.
        final io_galnovio_safety_model_QuestionRealmProxyInterface objProxy = (io_galnovio_safety_model_QuestionRealmProxyInterface) obj;
        if (json.has("idCrise")) {
            if (json.isNull("idCrise")) {
                objProxy.realmSet$idCrise(null);
            } else {
                objProxy.realmSet$idCrise((String) json.getString("idCrise"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                objProxy.realmSet$title(null);
            } else {
                objProxy.realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("question")) {
            if (json.isNull("question")) {
                objProxy.realmSet$question(null);
            } else {
                objProxy.realmSet$question((String) json.getString("question"));
            }
        }
        if (json.has("numberOfAnswer")) {
            if (json.isNull("numberOfAnswer")) {
                objProxy.realmSet$numberOfAnswer(null);
            } else {
                // The int from getInt is boxed into the Integer setter; a JSON 5 stores 5.
                objProxy.realmSet$numberOfAnswer((int) json.getInt("numberOfAnswer"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                objProxy.realmSet$type(null);
            } else {
                objProxy.realmSet$type((String) json.getString("type"));
            }
        }
        // A JSON null for mandatory is rejected because the column is required; an absent key
        // leaves the stored value as it is.
        if (json.has("mandatory")) {
            if (json.isNull("mandatory")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mandatory' to null.");
            } else {
                objProxy.realmSet$mandatory((boolean) json.getBoolean("mandatory"));
            }
        }
        if (json.has("enumAnswer")) {
            if (json.isNull("enumAnswer")) {
                // A JSON null empties the stored list, because the setter removes all links when
                // given null.
                objProxy.realmSet$enumAnswer(null);
            } else {
                // A non-null array replaces the whole list: it is cleared first, then each element
                // is created or updated through EnumAnswer's own JSON method with the same update
                // flag and appended in array order; an empty array leaves an empty list.
                objProxy.realmGet$enumAnswer().clear();
                JSONArray array = json.getJSONArray("enumAnswer");
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws JSONException when an element is not a JSON object,
                    // which ends the import at that element.
                    EnumAnswer item = io_galnovio_safety_model_EnumAnswerRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$enumAnswer().add(item);
                }
            }
        }
        // enumAction follows the same null, clear and rebuild rules as enumAnswer.
        if (json.has("enumAction")) {
            if (json.isNull("enumAction")) {
                objProxy.realmSet$enumAction(null);
            } else {
                objProxy.realmGet$enumAction().clear();
                JSONArray array = json.getJSONArray("enumAction");
                for (int i = 0; i < array.length(); i++) {
                    EnumAction item = io_galnovio_safety_model_EnumActionRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$enumAction().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Reads one JSON object from a stream into a plain Question and then passes it to
     * copyToRealmOrUpdate, so a row with the same idQuestion is updated and otherwise one is
     * created. Unknown keys are skipped, and idQuestion must appear, although a null value is
     * accepted.
     */
    @SuppressWarnings("cast")
    public static Question createUsingJsonStream(Realm realm, JsonReader reader) throws IOException {
        Question obj = new Question();
        io_galnovio_safety_model_QuestionRealmProxyInterface objProxy = (io_galnovio_safety_model_QuestionRealmProxyInterface) obj;
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("idQuestion")) {
                // peek decides between reading a value and consuming a JSON null with skipValue,
                // which keeps the reader positioned at the next name either way.
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idQuestion((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idQuestion(null);
                }
                // Set even for a null key, so {"idQuestion": null} passes the check after the loop
                // while a missing key fails it.
                jsonHasPrimaryKey = true;
            } else if (name.equals("idCrise")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$idCrise((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$idCrise(null);
                }
            } else if (name.equals("title")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$title((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$title(null);
                }
            } else if (name.equals("question")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$question((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$question(null);
                }
            } else if (name.equals("numberOfAnswer")) {
                if (reader.peek() != JsonToken.NULL) {
                    // nextInt rejects values that are not numbers or do not fit an int, so such
                    // input ends the read with an exception.
                    objProxy.realmSet$numberOfAnswer((int) reader.nextInt());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$numberOfAnswer(null);
                }
            } else if (name.equals("type")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$type((String) reader.nextString());
                } else {
                    reader.skipValue();
                    objProxy.realmSet$type(null);
                }
            } else if (name.equals("mandatory")) {
                if (reader.peek() != JsonToken.NULL) {
                    objProxy.realmSet$mandatory((boolean) reader.nextBoolean());
                } else {
                    reader.skipValue();
                    // mandatory cannot hold null, so a JSON null aborts the whole read.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mandatory' to null.");
                }
            } else if (name.equals("enumAnswer")) {
                if (reader.peek() != JsonToken.NULL) {
                    // A fresh list is installed before the array is read; each element is parsed
                    // by EnumAnswer's own stream method and appended in array order.
                    objProxy.realmSet$enumAnswer(new RealmList<EnumAnswer>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EnumAnswer item = io_galnovio_safety_model_EnumAnswerRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$enumAnswer().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$enumAnswer(null);
                }
            } else if (name.equals("enumAction")) {
                if (reader.peek() != JsonToken.NULL) {
                    // enumAction is read with the same steps as enumAnswer.
                    objProxy.realmSet$enumAction(new RealmList<EnumAction>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        EnumAction item = io_galnovio_safety_model_EnumActionRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$enumAction().add(item);
                    }
                    reader.endArray();
                } else {
                    reader.skipValue();
                    objProxy.realmSet$enumAction(null);
                }
            } else {
                // Keys that are not fields are consumed with skipValue, including any nested
                // arrays or objects they hold.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The key check runs only after the whole object has been read, so errors in other fields
        // surface first.
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'idQuestion'.");
        }
        // The lists travel with obj, so this single call also brings their items into the realm.
        return realm.copyToRealmOrUpdate(obj);
    }

    /**
     * Builds a proxy bound to an existing row with default values refused and no excluded fields;
     * copy uses it right after creating the row.
     */
    static io_galnovio_safety_model_QuestionRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        // Ignore default values to avoid creating unexpected objects from RealmModel/RealmList fields
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Question.class), false, Collections.emptyList());
        io_galnovio_safety_model_QuestionRealmProxy obj = new io_galnovio_safety_model_QuestionRealmProxy();
        // Clears the context so a later construction does not pick up this row.
        objectContext.clear();
        return obj;
    }

    /**
     * Returns a managed Question for object: a live proxy from the same realm file is returned as
     * is, an object already handled in this call comes from cache, and otherwise the row is
     * updated when update is true and a row with the same idQuestion exists, or newly created by
     * copy.
     */
    public static Question copyOrUpdate(Realm realm, QuestionColumnInfo columnInfo, Question object, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Frozen objects skip this check and are copied like unmanaged ones.
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            final BaseRealm otherRealm = ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm();
            if (otherRealm != null) {
                // A live object from another thread is refused; the thread ids are compared before
                // the paths.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // A matching file path means the object already lives in this realm, so no copy is
                // made.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // cache maps source objects to their managed results for the whole operation, so an object
        // reached twice, for instance through two lists, yields one row.
        Object cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }

        Question realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(Question.class);
            long pkColumnKey = columnInfo.idQuestionColKey;
            long rowIndex = Table.NO_MATCH;
            // A null key is looked up with findFirstNull, since idQuestion may be null.
            String value = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idQuestion();
            if (value == null) {
                rowIndex = table.findFirstNull(pkColumnKey);
            } else {
                rowIndex = table.findFirstString(pkColumnKey, value);
            }
            // No match turns the update into a plain copy; update is still passed on to copy so
            // nested items can be updated by their own keys.
            if (rowIndex == Table.NO_MATCH) {
                canUpdate = false;
            } else {
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), columnInfo, false, Collections.emptyList());
                    realmObject = new io.realm.io_galnovio_safety_model_QuestionRealmProxy();
                    // The proxy for the existing row is cached before update runs, so references
                    // back to this object met during the update resolve to the same row.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // With update true and a stored row keyed "q1", a source keyed "q1" goes to update, while
        // a source keyed "q2" goes to copy and gets a new row.
        return (canUpdate) ? update(realm, columnInfo, realmObject, object, cache, flags) : copy(realm, columnInfo, object, update, cache, flags);
    }

    /**
     * Creates a new row holding newObject's values and returns its proxy, or returns the cached
     * result if this object was already handled.
     */
    public static Question copy(Realm realm, QuestionColumnInfo columnInfo, Question newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        Object cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Question) cachedRealmObject;
        }

        io_galnovio_safety_model_QuestionRealmProxyInterface realmObjectSource = (io_galnovio_safety_model_QuestionRealmProxyInterface) newObject;

        Table table = realm.getTable(Question.class);
        // flags are handed to the builder here and to nested copyOrUpdate calls unchanged.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addString(columnInfo.idQuestionColKey, realmObjectSource.realmGet$idQuestion());
        builder.addString(columnInfo.idCriseColKey, realmObjectSource.realmGet$idCrise());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.questionColKey, realmObjectSource.realmGet$question());
        builder.addInteger(columnInfo.numberOfAnswerColKey, realmObjectSource.realmGet$numberOfAnswer());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addBoolean(columnInfo.mandatoryColKey, realmObjectSource.realmGet$mandatory());

        // Create the underlying object and cache it before setting any object/objectlist references
        // This will allow us to break any circular dependencies by using the object cache.
        Row row = builder.createNewObject();
        // newProxyInstance binds the proxy with defaults refused, so the scalar values just
        // written by the builder stay as they are.
        io_galnovio_safety_model_QuestionRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        cache.put(newObject, realmObjectCopy);

        // A null source list leaves the new row's list untouched; otherwise it is cleared and
        // refilled.
        RealmList<EnumAnswer> enumAnswerList = realmObjectSource.realmGet$enumAnswer();
        if (enumAnswerList != null) {
            RealmList<EnumAnswer> enumAnswerRealmList = realmObjectCopy.realmGet$enumAnswer();
            // clear removes anything the list already holds before the source items are appended
            // in order.
            enumAnswerRealmList.clear();
            for (int i = 0; i < enumAnswerList.size(); i++) {
                EnumAnswer enumAnswerItem = enumAnswerList.get(i);
                // Items already handled in this operation are reused from cache; others go through
                // EnumAnswer's copyOrUpdate with the same update flag.
                EnumAnswer cacheenumAnswer = (EnumAnswer) cache.get(enumAnswerItem);
                if (cacheenumAnswer != null) {
                    enumAnswerRealmList.add(cacheenumAnswer);
                } else {
                    enumAnswerRealmList.add(io_galnovio_safety_model_EnumAnswerRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumAnswerRealmProxy.EnumAnswerColumnInfo) realm.getSchema().getColumnInfo(EnumAnswer.class), enumAnswerItem, update, cache, flags));
                }
            }
        }

        // enumAction is copied the same way as enumAnswer.
        RealmList<EnumAction> enumActionList = realmObjectSource.realmGet$enumAction();
        if (enumActionList != null) {
            RealmList<EnumAction> enumActionRealmList = realmObjectCopy.realmGet$enumAction();
            enumActionRealmList.clear();
            for (int i = 0; i < enumActionList.size(); i++) {
                EnumAction enumActionItem = enumActionList.get(i);
                EnumAction cacheenumAction = (EnumAction) cache.get(enumActionItem);
                if (cacheenumAction != null) {
                    enumActionRealmList.add(cacheenumAction);
                } else {
                    enumActionRealmList.add(io_galnovio_safety_model_EnumActionRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumActionRealmProxy.EnumActionColumnInfo) realm.getSchema().getColumnInfo(EnumAction.class), enumActionItem, update, cache, flags));
                }
            }
        }

        return realmObjectCopy;
    }

    /**
     * Writes one object and its list items with native table calls and returns the new row's
     * object key; unlike copy it builds no proxy for the result.
     */
    public static long insert(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // An object already living in this realm file is not written again: its own key is
            // returned and nothing is added to cache.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnKey = columnInfo.idQuestionColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idQuestion();
        // The primary key is looked up first: no match creates a row with that key, while a match
        // is handed to Table.throwDuplicatePrimaryKeyException instead of being written over.
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        } else {
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // The key is cached before the lists are written, so nested inserts sharing this cache can
        // find this object's row.
        cache.put(object, rowIndex);
        String realmGet$idCrise = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idCrise();
        // Null strings are skipped, leaving the new row's cell as created instead of writing null
        // explicitly.
        if (realmGet$idCrise != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCriseColKey, rowIndex, realmGet$idCrise, false);
        }
        String realmGet$title = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        }
        String realmGet$question = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$question();
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
        }
        Number realmGet$numberOfAnswer = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$numberOfAnswer();
        if (realmGet$numberOfAnswer != null) {
            // The Number is widened with longValue for the integer column; null is skipped like
            // the strings.
            Table.nativeSetLong(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, realmGet$numberOfAnswer.longValue(), false);
        }
        String realmGet$type = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        }
        // mandatory is written without a check since it cannot be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryColKey, rowIndex, ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$mandatory(), false);

        RealmList<EnumAnswer> enumAnswerList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAnswer();
        if (enumAnswerList != null) {
            // The row's list is appended to without clearing; the row was created just above, so
            // it has no links yet.
            OsList enumAnswerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumAnswerColKey);
            for (EnumAnswer enumAnswerItem : enumAnswerList) {
                // Items already written in this call reuse their cached key; others are written
                // through EnumAnswer's insert and their key is appended.
                Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                if (cacheItemIndexenumAnswer == null) {
                    cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insert(realm, enumAnswerItem, cache);
                }
                enumAnswerOsList.addRow(cacheItemIndexenumAnswer);
            }
        }

        // enumAction items are appended by the same rule.
        RealmList<EnumAction> enumActionList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAction();
        if (enumActionList != null) {
            OsList enumActionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumActionColKey);
            for (EnumAction enumActionItem : enumActionList) {
                Long cacheItemIndexenumAction = cache.get(enumActionItem);
                if (cacheItemIndexenumAction == null) {
                    cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insert(realm, enumActionItem, cache);
                }
                enumActionOsList.addRow(cacheItemIndexenumAction);
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insert: each object goes through the same steps, with the table, its native
     * pointer and the column info fetched once for the whole loop.
     */
    public static void insert(Realm realm, @SuppressWarnings("unused") Iterator<? extends RealmModel> objects, @SuppressWarnings("unused") Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnKey = columnInfo.idQuestionColKey;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Objects already written earlier in this batch, directly or as nested items, are
            // skipped.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already in this realm file only record their own key, so later
                    // references to them resolve without a write.
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idQuestion();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            } else {
                // Two distinct objects in the batch with the same key, say both "a", make the
                // second lookup find the row just created for the first, and the second reaches
                // Table.throwDuplicatePrimaryKeyException.
                Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$idCrise = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idCrise();
            if (realmGet$idCrise != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idCriseColKey, rowIndex, realmGet$idCrise, false);
            }
            String realmGet$title = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            }
            String realmGet$question = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
            }
            Number realmGet$numberOfAnswer = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$numberOfAnswer();
            if (realmGet$numberOfAnswer != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, realmGet$numberOfAnswer.longValue(), false);
            }
            String realmGet$type = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryColKey, rowIndex, ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$mandatory(), false);

            RealmList<EnumAnswer> enumAnswerList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAnswer();
            if (enumAnswerList != null) {
                OsList enumAnswerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumAnswerColKey);
                for (EnumAnswer enumAnswerItem : enumAnswerList) {
                    Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                    if (cacheItemIndexenumAnswer == null) {
                        cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insert(realm, enumAnswerItem, cache);
                    }
                    enumAnswerOsList.addRow(cacheItemIndexenumAnswer);
                }
            }

            RealmList<EnumAction> enumActionList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAction();
            if (enumActionList != null) {
                OsList enumActionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumActionColKey);
                for (EnumAction enumActionItem : enumActionList) {
                    Long cacheItemIndexenumAction = cache.get(enumActionItem);
                    if (cacheItemIndexenumAction == null) {
                        cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insert(realm, enumActionItem, cache);
                    }
                    enumActionOsList.addRow(cacheItemIndexenumAction);
                }
            }

        }
    }

    /**
     * Like insert, but a row with the same idQuestion is reused instead of rejected and every
     * column is rewritten, so a null source field clears the stored value.
     */
    public static long insertOrUpdate(Realm realm, Question object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnKey = columnInfo.idQuestionColKey;
        long rowIndex = Table.NO_MATCH;
        String primaryKeyValue = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idQuestion();
        if (primaryKeyValue == null) {
            rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
        } else {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
        }
        // Only a missing key creates a row; an existing row is overwritten in place.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
        }
        cache.put(object, rowIndex);
        String realmGet$idCrise = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idCrise();
        if (realmGet$idCrise != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.idCriseColKey, rowIndex, realmGet$idCrise, false);
        } else {
            // Writing null here, where insert skips the field, makes a null in the source erase
            // the previous value.
            Table.nativeSetNull(tableNativePtr, columnInfo.idCriseColKey, rowIndex, false);
        }
        String realmGet$title = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
        }
        String realmGet$question = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$question();
        if (realmGet$question != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.questionColKey, rowIndex, false);
        }
        Number realmGet$numberOfAnswer = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$numberOfAnswer();
        if (realmGet$numberOfAnswer != null) {
            Table.nativeSetLong(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, realmGet$numberOfAnswer.longValue(), false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, false);
        }
        String realmGet$type = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$type();
        if (realmGet$type != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryColKey, rowIndex, ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$mandatory(), false);

        // The list is rebuilt to match the source: with equal sizes each slot is replaced by
        // setRow, otherwise the list is emptied and refilled. For a stored list of 2 and a source
        // of 2, slots 0 and 1 are set; for a source of 3, both links are removed and 3 added.
        OsList enumAnswerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumAnswerColKey);
        RealmList<EnumAnswer> enumAnswerList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAnswer();
        if (enumAnswerList != null && enumAnswerList.size() == enumAnswerOsList.size()) {
            int objectCount = enumAnswerList.size();
            for (int i = 0; i < objectCount; i++) {
                EnumAnswer enumAnswerItem = enumAnswerList.get(i);
                Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                if (cacheItemIndexenumAnswer == null) {
                    // Uncached items go through EnumAnswer's insertOrUpdate, and the key it
                    // returns fills the slot.
                    cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, enumAnswerItem, cache);
                }
                enumAnswerOsList.setRow(i, cacheItemIndexenumAnswer);
            }
        } else {
            // A null source list lands here and leaves the stored list empty.
            enumAnswerOsList.removeAll();
            if (enumAnswerList != null) {
                for (EnumAnswer enumAnswerItem : enumAnswerList) {
                    Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                    if (cacheItemIndexenumAnswer == null) {
                        cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, enumAnswerItem, cache);
                    }
                    enumAnswerOsList.addRow(cacheItemIndexenumAnswer);
                }
            }
        }

        // enumAction is rebuilt with the same equal-size rule.
        OsList enumActionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumActionColKey);
        RealmList<EnumAction> enumActionList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAction();
        if (enumActionList != null && enumActionList.size() == enumActionOsList.size()) {
            int objectCount = enumActionList.size();
            for (int i = 0; i < objectCount; i++) {
                EnumAction enumActionItem = enumActionList.get(i);
                Long cacheItemIndexenumAction = cache.get(enumActionItem);
                if (cacheItemIndexenumAction == null) {
                    cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, enumActionItem, cache);
                }
                enumActionOsList.setRow(i, cacheItemIndexenumAction);
            }
        } else {
            enumActionOsList.removeAll();
            if (enumActionList != null) {
                for (EnumAction enumActionItem : enumActionList) {
                    Long cacheItemIndexenumAction = cache.get(enumActionItem);
                    if (cacheItemIndexenumAction == null) {
                        cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, enumActionItem, cache);
                    }
                    enumActionOsList.addRow(cacheItemIndexenumAction);
                }
            }
        }

        return rowIndex;
    }

    /**
     * Batch form of insertOrUpdate; the cache check lets an object appear several times, or also
     * as a nested item, and still be written once.
     */
    public static void insertOrUpdate(Realm realm, @SuppressWarnings("unused") Iterator<? extends RealmModel> objects, @SuppressWarnings("unused") Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Question.class);
        long tableNativePtr = table.getNativePtr();
        QuestionColumnInfo columnInfo = (QuestionColumnInfo) realm.getSchema().getColumnInfo(Question.class);
        long pkColumnKey = columnInfo.idQuestionColKey;
        Question object = null;
        while (objects.hasNext()) {
            object = (Question) objects.next();
            // Identity is by object, not by key, so only the very same instance is skipped here.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowIndex = Table.NO_MATCH;
            String primaryKeyValue = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idQuestion();
            if (primaryKeyValue == null) {
                rowIndex = Table.nativeFindFirstNull(tableNativePtr, pkColumnKey);
            } else {
                rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnKey, primaryKeyValue);
            }
            // Two distinct objects both keyed "a" end up as one row, holding the values of
            // whichever was written last.
            if (rowIndex == Table.NO_MATCH) {
                rowIndex = OsObject.createRowWithPrimaryKey(table, pkColumnKey, primaryKeyValue);
            }
            cache.put(object, rowIndex);
            String realmGet$idCrise = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$idCrise();
            if (realmGet$idCrise != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.idCriseColKey, rowIndex, realmGet$idCrise, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.idCriseColKey, rowIndex, false);
            }
            String realmGet$title = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$title();
            if (realmGet$title != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.titleColKey, rowIndex, realmGet$title, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.titleColKey, rowIndex, false);
            }
            String realmGet$question = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$question();
            if (realmGet$question != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.questionColKey, rowIndex, realmGet$question, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.questionColKey, rowIndex, false);
            }
            Number realmGet$numberOfAnswer = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$numberOfAnswer();
            if (realmGet$numberOfAnswer != null) {
                Table.nativeSetLong(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, realmGet$numberOfAnswer.longValue(), false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.numberOfAnswerColKey, rowIndex, false);
            }
            String realmGet$type = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$type();
            if (realmGet$type != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.typeColKey, rowIndex, realmGet$type, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.typeColKey, rowIndex, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.mandatoryColKey, rowIndex, ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$mandatory(), false);

            // Both lists follow the same equal-size rule as in the single-object insertOrUpdate.
            OsList enumAnswerOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumAnswerColKey);
            RealmList<EnumAnswer> enumAnswerList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAnswer();
            if (enumAnswerList != null && enumAnswerList.size() == enumAnswerOsList.size()) {
                int objectCount = enumAnswerList.size();
                for (int i = 0; i < objectCount; i++) {
                    EnumAnswer enumAnswerItem = enumAnswerList.get(i);
                    Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                    if (cacheItemIndexenumAnswer == null) {
                        cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, enumAnswerItem, cache);
                    }
                    enumAnswerOsList.setRow(i, cacheItemIndexenumAnswer);
                }
            } else {
                enumAnswerOsList.removeAll();
                if (enumAnswerList != null) {
                    for (EnumAnswer enumAnswerItem : enumAnswerList) {
                        Long cacheItemIndexenumAnswer = cache.get(enumAnswerItem);
                        if (cacheItemIndexenumAnswer == null) {
                            cacheItemIndexenumAnswer = io_galnovio_safety_model_EnumAnswerRealmProxy.insertOrUpdate(realm, enumAnswerItem, cache);
                        }
                        enumAnswerOsList.addRow(cacheItemIndexenumAnswer);
                    }
                }
            }

            OsList enumActionOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.enumActionColKey);
            RealmList<EnumAction> enumActionList = ((io_galnovio_safety_model_QuestionRealmProxyInterface) object).realmGet$enumAction();
            if (enumActionList != null && enumActionList.size() == enumActionOsList.size()) {
                int objectCount = enumActionList.size();
                for (int i = 0; i < objectCount; i++) {
                    EnumAction enumActionItem = enumActionList.get(i);
                    Long cacheItemIndexenumAction = cache.get(enumActionItem);
                    if (cacheItemIndexenumAction == null) {
                        cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, enumActionItem, cache);
                    }
                    enumActionOsList.setRow(i, cacheItemIndexenumAction);
                }
            } else {
                enumActionOsList.removeAll();
                if (enumActionList != null) {
                    for (EnumAction enumActionItem : enumActionList) {
                        Long cacheItemIndexenumAction = cache.get(enumActionItem);
                        if (cacheItemIndexenumAction == null) {
                            cacheItemIndexenumAction = io_galnovio_safety_model_EnumActionRealmProxy.insertOrUpdate(realm, enumActionItem, cache);
                        }
                        enumActionOsList.addRow(cacheItemIndexenumAction);
                    }
                }
            }

        }
    }

    /**
     * Makes an unmanaged Question from a managed one, following links down to maxDepth; it returns
     * null for a null object or a depth beyond the limit.
     */
    public static Question createDetachedCopy(Question realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        // cache records each copy with the smallest depth it was made at, so shared and cyclic
        // references map to one unmanaged object.
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Question unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new Question();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // A copy made at the same or a shallower depth already has at least as many levels
            // filled, so it is returned. If this visit is shallower, the copy is refilled: with
            // maxDepth 2, an object first met at depth 2 has null lists, and meeting it again at
            // depth 0 refills it with lists down to depth 2 and sets minDepth to 0.
            if (currentDepth >= cachedObject.minDepth){
                return (Question) cachedObject.object;
            }
            unmanagedObject = (Question) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_safety_model_QuestionRealmProxyInterface unmanagedCopy = (io_galnovio_safety_model_QuestionRealmProxyInterface) unmanagedObject;
        io_galnovio_safety_model_QuestionRealmProxyInterface realmSource = (io_galnovio_safety_model_QuestionRealmProxyInterface) realmObject;
        Realm objectRealm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();
        // unmanagedObject was created as a plain Question, so these calls run Question's own
        // setters rather than this proxy's, and the primary key can be assigned.
        unmanagedCopy.realmSet$idQuestion(realmSource.realmGet$idQuestion());
        unmanagedCopy.realmSet$idCrise(realmSource.realmGet$idCrise());
        unmanagedCopy.realmSet$title(realmSource.realmGet$title());
        unmanagedCopy.realmSet$question(realmSource.realmGet$question());
        unmanagedCopy.realmSet$numberOfAnswer(realmSource.realmGet$numberOfAnswer());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$mandatory(realmSource.realmGet$mandatory());

        // Deep copy of enumAnswer
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$enumAnswer(null);
        } else {
            RealmList<EnumAnswer> managedenumAnswerList = realmSource.realmGet$enumAnswer();
            RealmList<EnumAnswer> unmanagedenumAnswerList = new RealmList<EnumAnswer>();
            unmanagedCopy.realmSet$enumAnswer(unmanagedenumAnswerList);
            // Items are copied one level deeper and appended in the source order, sharing the same
            // cache.
            int nextDepth = currentDepth + 1;
            int size = managedenumAnswerList.size();
            for (int i = 0; i < size; i++) {
                EnumAnswer item = io_galnovio_safety_model_EnumAnswerRealmProxy.createDetachedCopy(managedenumAnswerList.get(i), nextDepth, maxDepth, cache);
                unmanagedenumAnswerList.add(item);
            }
        }

        // Deep copy of enumAction
        if (currentDepth == maxDepth) {
            unmanagedCopy.realmSet$enumAction(null);
        } else {
            // enumAction is deep-copied by the same depth rule.
            RealmList<EnumAction> managedenumActionList = realmSource.realmGet$enumAction();
            RealmList<EnumAction> unmanagedenumActionList = new RealmList<EnumAction>();
            unmanagedCopy.realmSet$enumAction(unmanagedenumActionList);
            int nextDepth = currentDepth + 1;
            int size = managedenumActionList.size();
            for (int i = 0; i < size; i++) {
                EnumAction item = io_galnovio_safety_model_EnumActionRealmProxy.createDetachedCopy(managedenumActionList.get(i), nextDepth, maxDepth, cache);
                unmanagedenumActionList.add(item);
            }
        }

        return unmanagedObject;
    }

    /**
     * Overwrites the existing row behind realmObject with newObject's values and returns
     * realmObject; the builder carries every column, the unchanged primary key included, and
     * writes them to that object in one step.
     */
    static Question update(Realm realm, QuestionColumnInfo columnInfo, Question realmObject, Question newObject, Map<RealmModel, RealmObjectProxy> cache, Set<ImportFlag> flags) {
        io_galnovio_safety_model_QuestionRealmProxyInterface realmObjectTarget = (io_galnovio_safety_model_QuestionRealmProxyInterface) realmObject;
        io_galnovio_safety_model_QuestionRealmProxyInterface realmObjectSource = (io_galnovio_safety_model_QuestionRealmProxyInterface) newObject;
        Table table = realm.getTable(Question.class);
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);
        builder.addString(columnInfo.idQuestionColKey, realmObjectSource.realmGet$idQuestion());
        builder.addString(columnInfo.idCriseColKey, realmObjectSource.realmGet$idCrise());
        builder.addString(columnInfo.titleColKey, realmObjectSource.realmGet$title());
        builder.addString(columnInfo.questionColKey, realmObjectSource.realmGet$question());
        builder.addInteger(columnInfo.numberOfAnswerColKey, realmObjectSource.realmGet$numberOfAnswer());
        builder.addString(columnInfo.typeColKey, realmObjectSource.realmGet$type());
        builder.addBoolean(columnInfo.mandatoryColKey, realmObjectSource.realmGet$mandatory());

        // Each source item becomes a managed item, taken from cache or produced by EnumAnswer's
        // copyOrUpdate with update fixed at true, since this method runs only in update mode.
        RealmList<EnumAnswer> enumAnswerList = realmObjectSource.realmGet$enumAnswer();
        if (enumAnswerList != null) {
            RealmList<EnumAnswer> enumAnswerManagedCopy = new RealmList<EnumAnswer>();
            for (int i = 0; i < enumAnswerList.size(); i++) {
                EnumAnswer enumAnswerItem = enumAnswerList.get(i);
                EnumAnswer cacheenumAnswer = (EnumAnswer) cache.get(enumAnswerItem);
                if (cacheenumAnswer != null) {
                    enumAnswerManagedCopy.add(cacheenumAnswer);
                } else {
                    enumAnswerManagedCopy.add(io_galnovio_safety_model_EnumAnswerRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumAnswerRealmProxy.EnumAnswerColumnInfo) realm.getSchema().getColumnInfo(EnumAnswer.class), enumAnswerItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.enumAnswerColKey, enumAnswerManagedCopy);
        } else {
            // A null source list is written as an empty list, which removes the row's existing
            // links.
            builder.addObjectList(columnInfo.enumAnswerColKey, new RealmList<EnumAnswer>());
        }

        // enumAction is gathered by the same rule, null becoming an empty list.
        RealmList<EnumAction> enumActionList = realmObjectSource.realmGet$enumAction();
        if (enumActionList != null) {
            RealmList<EnumAction> enumActionManagedCopy = new RealmList<EnumAction>();
            for (int i = 0; i < enumActionList.size(); i++) {
                EnumAction enumActionItem = enumActionList.get(i);
                EnumAction cacheenumAction = (EnumAction) cache.get(enumActionItem);
                if (cacheenumAction != null) {
                    enumActionManagedCopy.add(cacheenumAction);
                } else {
                    enumActionManagedCopy.add(io_galnovio_safety_model_EnumActionRealmProxy.copyOrUpdate(realm, (io_galnovio_safety_model_EnumActionRealmProxy.EnumActionColumnInfo) realm.getSchema().getColumnInfo(EnumAction.class), enumActionItem, true, cache, flags));
                }
            }
            builder.addObjectList(columnInfo.enumActionColKey, enumActionManagedCopy);
        } else {
            builder.addObjectList(columnInfo.enumActionColKey, new RealmList<EnumAction>());
        }

        // Applies the collected columns and lists to the existing object.
        builder.updateExistingTopLevelObject();
        // The same proxy is returned; it now reads the new values from its row.
        return realmObject;
    }

    /**
     * Builds a one-line summary; an invalid object yields "Invalid object" instead of touching its
     * row. Nulls print as null and lists as their size, e.g. Question =
     * proxy[{idQuestion:q1},{idCrise:null},...,{enumAnswer:RealmList<EnumAnswer>[2]},{enumAction:RealmList<EnumAction>[0]}].
     */
    @Override
    @SuppressWarnings("ArrayToString")
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Question = proxy[");
        stringBuilder.append("{idQuestion:");
        stringBuilder.append(realmGet$idQuestion() != null ? realmGet$idQuestion() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{idCrise:");
        stringBuilder.append(realmGet$idCrise() != null ? realmGet$idCrise() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{question:");
        stringBuilder.append(realmGet$question() != null ? realmGet$question() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{numberOfAnswer:");
        stringBuilder.append(realmGet$numberOfAnswer() != null ? realmGet$numberOfAnswer() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type() != null ? realmGet$type() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mandatory:");
        stringBuilder.append(realmGet$mandatory());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enumAnswer:");
        // Only the list size is shown, so building the string does not walk the linked objects.
        stringBuilder.append("RealmList<EnumAnswer>[").append(realmGet$enumAnswer().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{enumAction:");
        stringBuilder.append("RealmList<EnumAction>[").append(realmGet$enumAction().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other code access to this object's realm and row, as copyOrUpdate, insert and the list
     * setters do after casting to RealmObjectProxy.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * The hash depends on where the row lives, not on its field values, so it does not change when
     * fields change.
     */
    @Override
    public int hashCode() {
        // The path and table name are checked for null below, and a null counts as 0.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getObjectKey();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit key into 32 bits by xoring its halves: a key of 5 contributes 5, and a
        // key of 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal only when they point to the same object key in the same table of the
     * same realm file, with the same frozen state and the same version.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass comparison means a plain Question is never equal to a proxy, even when its
        // values match.
        if (o == null || getClass() != o.getClass()) return false;
        io_galnovio_safety_model_QuestionRealmProxy aQuestion = (io_galnovio_safety_model_QuestionRealmProxy)o;

        BaseRealm otherRealm = aQuestion.proxyState.getRealm$realm();
        BaseRealm thisRealm = proxyState.getRealm$realm();
        String path1 = thisRealm.getPath();
        String path2 = otherRealm.getPath();
        // Paths are compared null-safely; a null path matches only another null path.
        if (path1 == null ? path2 != null : !path1.equals(path2)) return false;
        if (thisRealm.isFrozen() != otherRealm.isFrozen()) return false;
        // A frozen snapshot and a live instance of the same row differ already at the frozen
        // check, and two snapshots at different versions differ here.
        if (!thisRealm.sharedRealm.getVersionID().equals(otherRealm.sharedRealm.getVersionID())) {
            return false;
        }

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aQuestion.proxyState.getRow$realm().getTable().getName();
        if (tableName == null ? otherTableName != null : !tableName.equals(otherTableName)) return false;

        // The object keys are compared last; the table check above matters because equal keys in
        // two tables name different objects.
        if (proxyState.getRow$realm().getObjectKey() != aQuestion.proxyState.getRow$realm().getObjectKey()) return false;

        return true;
    }
}
