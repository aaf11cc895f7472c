/*
 * Maps the Options model onto a Realm table with 16 columns and keeps a managed object's Java view
 * in step with its row. Each property getter and setter reads or writes the current row through a
 * column key held in OptionsColumnInfo, which is resolved from the live schema. Data enters a
 * Realm along three paths: JSON (a parsed object or a stream), copy/copyOrUpdate through an
 * OsObjectBuilder, or the insert and insertOrUpdate family, which writes native cells directly and
 * returns row keys. newProxyInstance fills a thread-local context that realm$injectObjectContext
 * reads to set up each proxy.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.objectstore.OsObjectBuilder;
import io.galnovio.domain.app.content.Options;

import java.io.IOException;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/** The proxy interface implementation of the {@link Options} model. */
@SuppressWarnings("all")
public class io_galnovio_domain_app_content_OptionsRealmProxy 
    extends Options
    implements RealmObjectProxy, io_galnovio_domain_app_content_OptionsRealmProxyInterface 
{ 

    /**
     * Built once when the class is initialised; getExpectedObjectSchemaInfo hands out this same
     * instance, so the schema description is not rebuilt on each call.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();

    /**
     * Holds the runtime column key for each of the 16 properties, resolved by name against the
     * schema Realm actually opened. Accessors use these keys instead of column positions, so the
     * mapping survives columns being stored in a different order. Instances can be copied as
     * mutable or immutable snapshots through the two copy methods below.
     */
    @SuppressWarnings("all")
    static final class OptionsColumnInfo extends ColumnInfo    { 
        /**
         * Each key stays unset until a constructor or copy() fills it. A key left unassigned would
         * send every read and write for that property to the wrong column, so any new property
         * needs a field here, a line in the schema constructor and a line in copy(ColumnInfo,
         * ColumnInfo).
         */
        long fullscreenColKey;
        long showLoginColKey;
        long swipableColKey;
        long meetMeColKey;
        long showCalendarColKey;
        long pellatroStyleUrlColKey;
        long showSkipOnEndColKey;
        long mapPitchColKey;
        long showFullFloorsListColKey;
        long skipColKey;
        long showDotsColKey;
        long useQRCodeLocationColKey;
        long templateTitleFontSizeColKey;
        long defaultZoomColKey;
        long googleMapsStyleColKey;
        long showTrendingsColKey;
         /**
          * Resolves every key from the "Options" entry of the given schema. If the schema lacks
          * that class or one of the named columns, the lookup happens inside ColumnInfo and this
          * class does nothing to recover.
          */
         OptionsColumnInfo(OsSchemaInfo schemaInfo) { 
            // Passes 16 to the base class, matching the number of properties declared in
            // createExpectedObjectSchemaInfo and registered below.
            super(16);
            // The same object schema is reused for all 16 lookups, so the class is fetched once
            // per ColumnInfo, not once per column.
            OsObjectSchemaInfo output = schemaInfo.getObjectSchemaInfo("Options");
            // The first argument is the Java field name and the second the column name in the
            // schema; they are identical for every property here, and the returned column key is
            // stored for the accessors.
            this.fullscreenColKey = addColumnDetails("fullscreen", "fullscreen", output);
            this.showLoginColKey = addColumnDetails("showLogin", "showLogin", output);
            this.swipableColKey = addColumnDetails("swipable", "swipable", output);
            this.meetMeColKey = addColumnDetails("meetMe", "meetMe", output);
            this.showCalendarColKey = addColumnDetails("showCalendar", "showCalendar", output);
            this.pellatroStyleUrlColKey = addColumnDetails("pellatroStyleUrl", "pellatroStyleUrl", output);
            this.showSkipOnEndColKey = addColumnDetails("showSkipOnEnd", "showSkipOnEnd", output);
            this.mapPitchColKey = addColumnDetails("mapPitch", "mapPitch", output);
            this.showFullFloorsListColKey = addColumnDetails("showFullFloorsList", "showFullFloorsList", output);
            this.skipColKey = addColumnDetails("skip", "skip", output);
            this.showDotsColKey = addColumnDetails("showDots", "showDots", output);
            this.useQRCodeLocationColKey = addColumnDetails("useQRCodeLocation", "useQRCodeLocation", output);
            this.templateTitleFontSizeColKey = addColumnDetails("templateTitleFontSize", "templateTitleFontSize", output);
            this.defaultZoomColKey = addColumnDetails("defaultZoom", "defaultZoom", output);
            this.googleMapsStyleColKey = addColumnDetails("googleMapsStyle", "googleMapsStyle", output);
            this.showTrendingsColKey = addColumnDetails("showTrendings", "showTrendings", output);
        } 
  
        /**
         * Builds a copy of an existing ColumnInfo; the base constructor records the mutability
         * flag and shared details, then copy fills the 16 keys specific to this class.
         */
        OptionsColumnInfo(ColumnInfo src, boolean mutable){ 
            super(src, mutable); 
            // Without this call the new object would have all keys unset, because the base
            // constructor knows nothing about the fields declared in this subclass.
            copy(src, this); 
        } 

        /**
         * Entry point the base class uses to duplicate itself with a chosen mutability; it defers
         * to the copy constructor above.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable){ 
            return new OptionsColumnInfo(this, mutable);
        } 
  
        /**
         * Both arguments are cast to OptionsColumnInfo, so passing a ColumnInfo for another model
         * throws ClassCastException. Every key is overwritten in dst, so after the call dst
         * matches src field for field.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final OptionsColumnInfo src = (OptionsColumnInfo) rawSrc;
            final OptionsColumnInfo dst = (OptionsColumnInfo) rawDst;
            dst.fullscreenColKey = src.fullscreenColKey;
            dst.showLoginColKey = src.showLoginColKey;
            dst.swipableColKey = src.swipableColKey;
            dst.meetMeColKey = src.meetMeColKey;
            dst.showCalendarColKey = src.showCalendarColKey;
            dst.pellatroStyleUrlColKey = src.pellatroStyleUrlColKey;
            dst.showSkipOnEndColKey = src.showSkipOnEndColKey;
            dst.mapPitchColKey = src.mapPitchColKey;
            dst.showFullFloorsListColKey = src.showFullFloorsListColKey;
            dst.skipColKey = src.skipColKey;
            dst.showDotsColKey = src.showDotsColKey;
            dst.useQRCodeLocationColKey = src.useQRCodeLocationColKey;
            dst.templateTitleFontSizeColKey = src.templateTitleFontSizeColKey;
            dst.defaultZoomColKey = src.defaultZoomColKey;
            dst.googleMapsStyleColKey = src.googleMapsStyleColKey;
            dst.showTrendingsColKey = src.showTrendingsColKey;
        } 
    } 

    private static final String NO_ALIAS = "";
    /**
     * Set by realm$injectObjectContext from the thread-local context, and read by every accessor
     * to find the column for its property.
     */
    private OptionsColumnInfo columnInfo;
    /**
     * Carries the Realm, the row and construction flags for this proxy. It stays null until
     * realm$injectObjectContext runs, and the constructor and every accessor dereference it.
     */
    private ProxyState<Options> proxyState;

    /**
     * proxyState must already exist when this body runs, or the call throws NullPointerException;
     * realm$injectObjectContext builds it from the context that newProxyInstance fills before
     * calling this constructor. Marking construction finished switches the setters from the
     * default-value path to the normal managed-write path.
     */
    io_galnovio_domain_app_content_OptionsRealmProxy() { 
        proxyState.setConstructionFinished();
    } 

    /**
     * Copies the Realm, row, column info, default-value flag and excluded fields out of the
     * per-thread object context into this proxy. It reads whatever newProxyInstance last stored on
     * the current thread, so it must run between that set and the matching clear.
     */
    @Override
    public void realm$injectObjectContext() {
        // Makes the injection happen once: a second call leaves the existing row and column info
        // untouched.
        if (this.proxyState != null) {
            return;
        }
        // The context is per thread, so proxies built at the same time on different threads do not
        // see each other's rows.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (OptionsColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        // This flag decides whether setters called while the proxy is still under construction
        // write anything; newProxyInstance passes false.
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    } 

    /**
     * Checks that the Realm is still usable, then reads the boolean at fullscreenColKey in the
     * bound row. The schema declares the column required, so the result is a plain boolean.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$fullscreen() { 
        // Runs before the row is touched, so a read on a closed or otherwise invalid Realm fails
        // here instead of reading a stale row.
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.fullscreenColKey);
    } 

    /**
     * Setters take one of two paths. While the proxy is still under construction, such as when
     * field initialisers in Options run, the value goes straight to the table by object key; once
     * construction is finished it goes through the row after a validity check.
     */
    @Override
    public void realmSet$fullscreen(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            // With acceptDefaultValue false, assignments made during construction are dropped, so
            // the row keeps what it already held instead of taking the model's initialisers.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // The trailing true flags this write as a default value rather than an ordinary
            // change.
            row$realm.getTable().setBoolean(columnInfo.fullscreenColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        // Normal managed write: checking validity first means a write to a closed Realm fails
        // before the row is changed.
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.fullscreenColKey, value);
    } 

    /**
     * Same checked read as fullscreen, against showLoginColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showLogin() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showLoginColKey);
    } 

    /**
     * Same two-path write as realmSet$fullscreen, targeting showLoginColKey.
     */
    @Override
    public void realmSet$showLogin(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showLoginColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showLoginColKey, value);
    } 

    /**
     * Checked boolean read from swipableColKey, in the same way as the other required flags.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$swipable() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.swipableColKey);
    } 

    /**
     * Two-path write to swipableColKey, dropping values while under construction unless defaults
     * are accepted.
     */
    @Override
    public void realmSet$swipable(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.swipableColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.swipableColKey, value);
    } 

    /**
     * Checked read of the meetMe column; its name is used as it stands in the schema.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$meetMe() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.meetMeColKey);
    } 

    /**
     * Two-path write to meetMeColKey, identical in shape to the other boolean setters.
     */
    @Override
    public void realmSet$meetMe(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.meetMeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.meetMeColKey, value);
    } 

    /**
     * Checked boolean read from showCalendarColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showCalendar() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showCalendarColKey);
    } 

    /**
     * Two-path write to showCalendarColKey.
     */
    @Override
    public void realmSet$showCalendar(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showCalendarColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showCalendarColKey, value);
    } 

    /**
     * Reads the nullable pellatroStyleUrl column as a String. The schema declares this column as
     * not required, unlike the boolean columns.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$pellatroStyleUrl() { 
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.pellatroStyleUrlColKey);
    } 

    /**
     * String setters add a null branch to both paths: a null value clears the cell with setNull
     * and a non-null one is written with setString, so null and an empty string stay distinct.
     */
    @Override
    public void realmSet$pellatroStyleUrl(String value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            // Under construction a null still goes through the table with the default flag,
            // mirroring the non-null branch below it.
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.pellatroStyleUrlColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.pellatroStyleUrlColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        // Once construction is finished a null value becomes setNull on the row after the validity
        // check.
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.pellatroStyleUrlColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.pellatroStyleUrlColKey, value);
    } 

    /**
     * Checked boolean read from showSkipOnEndColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showSkipOnEnd() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showSkipOnEndColKey);
    } 

    /**
     * Two-path write to showSkipOnEndColKey.
     */
    @Override
    public void realmSet$showSkipOnEnd(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showSkipOnEndColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showSkipOnEndColKey, value);
    } 

    /**
     * Reads mapPitch as a primitive double; the column is required, so there is no null case here,
     * unlike defaultZoom.
     */
    @Override
    @SuppressWarnings("cast")
    public double realmGet$mapPitch() { 
        proxyState.getRealm$realm().checkIfValid();
        return (double) proxyState.getRow$realm().getDouble(columnInfo.mapPitchColKey);
    } 

    /**
     * Two-path double write to mapPitchColKey; any double, including NaN, is passed through
     * unchanged.
     */
    @Override
    public void realmSet$mapPitch(double value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setDouble(columnInfo.mapPitchColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setDouble(columnInfo.mapPitchColKey, value);
    } 

    /**
     * Checked boolean read from showFullFloorsListColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showFullFloorsList() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showFullFloorsListColKey);
    } 

    /**
     * Two-path write to showFullFloorsListColKey.
     */
    @Override
    public void realmSet$showFullFloorsList(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showFullFloorsListColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showFullFloorsListColKey, value);
    } 

    /**
     * Checked boolean read from skipColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$skip() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.skipColKey);
    } 

    /**
     * Two-path write to skipColKey.
     */
    @Override
    public void realmSet$skip(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.skipColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.skipColKey, value);
    } 

    /**
     * Checked boolean read from showDotsColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showDots() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showDotsColKey);
    } 

    /**
     * Two-path write to showDotsColKey.
     */
    @Override
    public void realmSet$showDots(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showDotsColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showDotsColKey, value);
    } 

    /**
     * Checked boolean read from useQRCodeLocationColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$useQRCodeLocation() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.useQRCodeLocationColKey);
    } 

    /**
     * Two-path write to useQRCodeLocationColKey.
     */
    @Override
    public void realmSet$useQRCodeLocation(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.useQRCodeLocationColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.useQRCodeLocationColKey, value);
    } 

    /**
     * The INTEGER column is read as a long and narrowed to int by the cast, which keeps the low 32
     * bits; for example, a stored 2147483648 would come back as -2147483648. Values written
     * through this class start as int and round-trip exactly.
     */
    @Override
    @SuppressWarnings("cast")
    public int realmGet$templateTitleFontSize() { 
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.templateTitleFontSizeColKey);
    } 

    /**
     * The int argument widens to long for setLong, so every int value is stored exactly.
     */
    @Override
    public void realmSet$templateTitleFontSize(int value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setLong(columnInfo.templateTitleFontSizeColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.templateTitleFontSizeColKey, value);
    } 

    /**
     * Returns a boxed Double so the nullable defaultZoom column can report absence. The isNull
     * check comes first; without it a null cell would be read through getDouble instead of being
     * returned as null.
     */
    @Override
    @SuppressWarnings("cast")
    public Double realmGet$defaultZoom() { 
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.defaultZoomColKey)) {
            return null;
        }
        return (java.lang.Double) proxyState.getRow$realm().getDouble(columnInfo.defaultZoomColKey);
    } 

    /**
     * Nullable double setter: a null Double clears the cell with setNull on either path, and any
     * other value is unboxed and written with setDouble.
     */
    @Override
    public void realmSet$defaultZoom(Double value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.defaultZoomColKey, row$realm.getObjectKey(), true);
                return;
            }
            // Unboxing here cannot throw, because the null case has already returned above.
            row$realm.getTable().setDouble(columnInfo.defaultZoomColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.defaultZoomColKey);
            return;
        }
        proxyState.getRow$realm().setDouble(columnInfo.defaultZoomColKey, value);
    } 

    /**
     * Reads the nullable googleMapsStyle string in the same way as pellatroStyleUrl.
     */
    @Override
    @SuppressWarnings("cast")
    public String realmGet$googleMapsStyle() { 
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.googleMapsStyleColKey);
    } 

    /**
     * Null-aware two-path string write to googleMapsStyleColKey.
     */
    @Override
    public void realmSet$googleMapsStyle(String value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            if (value == null) {
                row$realm.getTable().setNull(columnInfo.googleMapsStyleColKey, row$realm.getObjectKey(), true);
                return;
            }
            row$realm.getTable().setString(columnInfo.googleMapsStyleColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.googleMapsStyleColKey);
            return;
        }
        proxyState.getRow$realm().setString(columnInfo.googleMapsStyleColKey, value);
    } 

    /**
     * Checked boolean read from showTrendingsColKey.
     */
    @Override
    @SuppressWarnings("cast")
    public boolean realmGet$showTrendings() { 
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.showTrendingsColKey);
    } 

    /**
     * Two-path write to showTrendingsColKey.
     */
    @Override
    public void realmSet$showTrendings(boolean value) { 
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row$realm = proxyState.getRow$realm();
            row$realm.getTable().setBoolean(columnInfo.showTrendingsColKey, row$realm.getObjectKey(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.showTrendingsColKey, value);
    } 

    /**
     * Declares 16 persisted properties and 0 computed ones, with no primary key. The last argument
     * of each property is "required": the primitive columns pass true, while pellatroStyleUrl,
     * defaultZoom and googleMapsStyle pass false and are therefore nullable.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        // The 16 passed here must equal the number of addPersistedProperty calls that follow.
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder(NO_ALIAS, "Options", false, 16, 0);
        builder.addPersistedProperty(NO_ALIAS, "fullscreen", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "showLogin", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "swipable", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "meetMe", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "showCalendar", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "pellatroStyleUrl", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "showSkipOnEnd", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "mapPitch", RealmFieldType.DOUBLE, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "showFullFloorsList", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "skip", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "showDots", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "useQRCodeLocation", RealmFieldType.BOOLEAN, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "templateTitleFontSize", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty(NO_ALIAS, "defaultZoom", RealmFieldType.DOUBLE, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "googleMapsStyle", RealmFieldType.STRING, false, false, false);
        builder.addPersistedProperty(NO_ALIAS, "showTrendings", RealmFieldType.BOOLEAN, false, false, true);
        // Produces the immutable description that Realm checks the on-disk Options table against.
        return builder.build();
    } 

    /**
     * Returns the schema prepared at class load; callers get the shared instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    } 

    /**
     * Resolves column keys for this model against a live schema. Accessors depend on the result,
     * so it has to reflect the schema of the Realm the proxies are bound to.
     */
    public static OptionsColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new OptionsColumnInfo(schemaInfo);
    } 

    /**
     * Class name used in the schema, identical to the Java simple name for this model.
     */
    public static String getSimpleClassName() {
        return "Options";
    } 

    /**
     * Exposes the schema class name as a compile-time constant for code that needs it without
     * calling a method.
     */
    public static final class ClassNameHelper {
        public static final String INTERNAL_CLASS_NAME = "Options";
    } 

    /**
     * Creates a new managed Options row first, then copies over only the keys present in the JSON
     * object; absent keys leave the row's initial values. For the required columns an explicit
     * JSON null throws IllegalArgumentException, while the three nullable columns accept null. The
     * update flag is not consulted in this body.
     */
    @SuppressWarnings("cast")
    public static Options createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // An empty exclusion list, so no field is skipped when the object is created.
        final List<String> excludeFields = Collections.<String> emptyList();
        // The object is managed from this point, so each setter below writes straight into its
        // row.
        Options obj = realm.createObjectInternal(Options.class, true, excludeFields);

        final io_galnovio_domain_app_content_OptionsRealmProxyInterface objProxy = (io_galnovio_domain_app_content_OptionsRealmProxyInterface) obj;
        // Example: {"fullscreen": true, "mapPitch": null} sets fullscreen, then throws at mapPitch
        // because that column is required. Fields set before the throw have already been written
        // to the row.
        if (json.has("fullscreen")) {
            if (json.isNull("fullscreen")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'fullscreen' to null.");
            }
            objProxy.realmSet$fullscreen((boolean) json.getBoolean("fullscreen"));
        }
        if (json.has("showLogin")) {
            if (json.isNull("showLogin")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showLogin' to null.");
            }
            objProxy.realmSet$showLogin((boolean) json.getBoolean("showLogin"));
        }
        if (json.has("swipable")) {
            if (json.isNull("swipable")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'swipable' to null.");
            }
            objProxy.realmSet$swipable((boolean) json.getBoolean("swipable"));
        }
        if (json.has("meetMe")) {
            if (json.isNull("meetMe")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'meetMe' to null.");
            }
            objProxy.realmSet$meetMe((boolean) json.getBoolean("meetMe"));
        }
        if (json.has("showCalendar")) {
            if (json.isNull("showCalendar")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showCalendar' to null.");
            }
            objProxy.realmSet$showCalendar((boolean) json.getBoolean("showCalendar"));
        }
        // For nullable columns, an explicit JSON null clears the cell through the setter's null
        // branch, while a missing key leaves the column untouched.
        if (json.has("pellatroStyleUrl")) {
            if (json.isNull("pellatroStyleUrl")) {
                objProxy.realmSet$pellatroStyleUrl(null);
            } else {
                objProxy.realmSet$pellatroStyleUrl((java.lang.String) json.getString("pellatroStyleUrl"));
            }
        }
        if (json.has("showSkipOnEnd")) {
            if (json.isNull("showSkipOnEnd")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showSkipOnEnd' to null.");
            }
            objProxy.realmSet$showSkipOnEnd((boolean) json.getBoolean("showSkipOnEnd"));
        }
        if (json.has("mapPitch")) {
            if (json.isNull("mapPitch")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'mapPitch' to null.");
            }
            // org.json's getDouble also accepts numeric strings such as "12.5", and throws
            // JSONException when the value cannot be read as a number.
            objProxy.realmSet$mapPitch((double) json.getDouble("mapPitch"));
        }
        if (json.has("showFullFloorsList")) {
            if (json.isNull("showFullFloorsList")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showFullFloorsList' to null.");
            }
            objProxy.realmSet$showFullFloorsList((boolean) json.getBoolean("showFullFloorsList"));
        }
        if (json.has("skip")) {
            if (json.isNull("skip")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'skip' to null.");
            }
            objProxy.realmSet$skip((boolean) json.getBoolean("skip"));
        }
        if (json.has("showDots")) {
            if (json.isNull("showDots")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showDots' to null.");
            }
            objProxy.realmSet$showDots((boolean) json.getBoolean("showDots"));
        }
        if (json.has("useQRCodeLocation")) {
            if (json.isNull("useQRCodeLocation")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'useQRCodeLocation' to null.");
            }
            objProxy.realmSet$useQRCodeLocation((boolean) json.getBoolean("useQRCodeLocation"));
        }
        if (json.has("templateTitleFontSize")) {
            if (json.isNull("templateTitleFontSize")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'templateTitleFontSize' to null.");
            }
            // getInt truncates fractional numbers, so 14.7 is stored as 14, and it throws
            // JSONException for values that are not numeric.
            objProxy.realmSet$templateTitleFontSize((int) json.getInt("templateTitleFontSize"));
        }
        // Same nullable handling as pellatroStyleUrl, but the present value is read with getDouble
        // and boxed into the setter.
        if (json.has("defaultZoom")) {
            if (json.isNull("defaultZoom")) {
                objProxy.realmSet$defaultZoom(null);
            } else {
                objProxy.realmSet$defaultZoom((double) json.getDouble("defaultZoom"));
            }
        }
        if (json.has("googleMapsStyle")) {
            if (json.isNull("googleMapsStyle")) {
                objProxy.realmSet$googleMapsStyle(null);
            } else {
                objProxy.realmSet$googleMapsStyle((java.lang.String) json.getString("googleMapsStyle"));
            }
        }
        if (json.has("showTrendings")) {
            if (json.isNull("showTrendings")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'showTrendings' to null.");
            }
            objProxy.realmSet$showTrendings((boolean) json.getBoolean("showTrendings"));
        }
        // Returns the managed object created at the top, not an unmanaged copy.
        return obj;
    } 

    /**
     * Streams one JSON object into a plain, unmanaged Options, then copies it into the Realm in
     * one step at the end. Unlike the JSONObject path, nothing reaches the Realm until the whole
     * object has been read, so a null on a required field or a bad token leaves no partial row
     * behind.
     */
    @SuppressWarnings("cast")
    public static Options createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model instance, so the setters below fill Java fields rather than a row.
        final Options obj = new Options();
        final io_galnovio_domain_app_content_OptionsRealmProxyInterface objProxy = (io_galnovio_domain_app_content_OptionsRealmProxyInterface) obj;
        // The reader must be positioned at the start of an object; beginObject throws otherwise.
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("fullscreen")) {
                // The null token is consumed before throwing, so the reader moves past the bad
                // value even though parsing stops here.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'fullscreen' to null.");
                } else {
                    // nextBoolean throws IllegalStateException if the token is not a boolean, for
                    // example the string "true".
                    objProxy.realmSet$fullscreen((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showLogin")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showLogin' to null.");
                } else {
                    objProxy.realmSet$showLogin((boolean) reader.nextBoolean());
                }
            } else if (name.equals("swipable")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'swipable' to null.");
                } else {
                    objProxy.realmSet$swipable((boolean) reader.nextBoolean());
                }
            } else if (name.equals("meetMe")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'meetMe' to null.");
                } else {
                    objProxy.realmSet$meetMe((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showCalendar")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showCalendar' to null.");
                } else {
                    objProxy.realmSet$showCalendar((boolean) reader.nextBoolean());
                }
            } else if (name.equals("pellatroStyleUrl")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // For nullable fields a null token is skipped and the field is set to null
                    // explicitly.
                    objProxy.realmSet$pellatroStyleUrl(null);
                } else {
                    objProxy.realmSet$pellatroStyleUrl((java.lang.String) reader.nextString());
                }
            } else if (name.equals("showSkipOnEnd")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showSkipOnEnd' to null.");
                } else {
                    objProxy.realmSet$showSkipOnEnd((boolean) reader.nextBoolean());
                }
            } else if (name.equals("mapPitch")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'mapPitch' to null.");
                } else {
                    objProxy.realmSet$mapPitch((double) reader.nextDouble());
                }
            } else if (name.equals("showFullFloorsList")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showFullFloorsList' to null.");
                } else {
                    objProxy.realmSet$showFullFloorsList((boolean) reader.nextBoolean());
                }
            } else if (name.equals("skip")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'skip' to null.");
                } else {
                    objProxy.realmSet$skip((boolean) reader.nextBoolean());
                }
            } else if (name.equals("showDots")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showDots' to null.");
                } else {
                    objProxy.realmSet$showDots((boolean) reader.nextBoolean());
                }
            } else if (name.equals("useQRCodeLocation")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'useQRCodeLocation' to null.");
                } else {
                    objProxy.realmSet$useQRCodeLocation((boolean) reader.nextBoolean());
                }
            } else if (name.equals("templateTitleFontSize")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'templateTitleFontSize' to null.");
                } else {
                    // nextInt throws NumberFormatException for a value that is not a whole number
                    // that fits an int, such as 14.7.
                    objProxy.realmSet$templateTitleFontSize((int) reader.nextInt());
                }
            } else if (name.equals("defaultZoom")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$defaultZoom(null);
                } else {
                    objProxy.realmSet$defaultZoom((double) reader.nextDouble());
                }
            } else if (name.equals("googleMapsStyle")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$googleMapsStyle(null);
                } else {
                    objProxy.realmSet$googleMapsStyle((java.lang.String) reader.nextString());
                }
            } else if (name.equals("showTrendings")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'showTrendings' to null.");
                } else {
                    objProxy.realmSet$showTrendings((boolean) reader.nextBoolean());
                }
            } else {
                // Keys with no matching property are skipped with their whole value, so extra
                // nested objects or arrays do not break parsing.
                reader.skipValue();
            }
        }
        // Consumes the closing brace, so the reader is left just after this object for the caller.
        reader.endObject();
        // Copies the filled plain object into the Realm and returns the managed copy; the local
        // obj stays unmanaged.
        return realm.copyToRealm(obj);
    } 

    /**
     * Creates a proxy bound to an existing row. The thread-local context is filled first because
     * the constructor reads it through realm$injectObjectContext, and it is cleared right after so
     * that a later construction on this thread cannot pick up this row.
     */
    static io_galnovio_domain_app_content_OptionsRealmProxy newProxyInstance(BaseRealm realm, Row row) {
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Passes false for accepting default values, so initialiser assignments made during
        // construction do not overwrite the row's current contents, together with an empty
        // exclusion list.
        objectContext.set(realm, row, realm.getSchema().getColumnInfo(Options.class), false, Collections.<String> emptyList());
        io_galnovio_domain_app_content_OptionsRealmProxy obj = new io_galnovio_domain_app_content_OptionsRealmProxy();
        // Runs only after the constructor returns normally; the proxy keeps its own references to
        // the Realm and row in proxyState.
        objectContext.clear();
        return obj;
    } 

    /**
     * Returns a managed Options for the given object. A live proxy from another thread is
     * rejected, one from a Realm with the same path is returned unchanged, and anything else is
     * looked up in the cache or copied into this Realm. Frozen objects skip the checks and are
     * always copied.
     */
    public static Options copyOrUpdate(Realm realm, OptionsColumnInfo columnInfo, Options object, boolean update,
                                       Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Return as is if the object already belongs to this Realm
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            if (proxy.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = proxy.realmGet$proxyState().getRealm$realm();
                // Throws when the source belongs to a Realm instance on another thread, before any
                // path comparison or copying.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same file path means the object already lives in this Realm; a managed object
                // from a different Realm file falls through and is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // A source already copied earlier in this operation maps to its copy, so repeated
        // references yield a single row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (Options) cachedRealmObject;
        }

        return copy(realm, columnInfo, object, update, cache, flags);
    } 

    /**
     * Copies all 16 property values from newObject into a new row and returns a proxy bound to it.
     * Values are read through the proxy interface, so both plain and managed sources work.
     */
    public static Options copy(Realm realm, OptionsColumnInfo columnInfo, Options newObject, boolean update,
                               Map<RealmModel,RealmObjectProxy> cache, Set<ImportFlag> flags) {
        // Repeats the cache lookup so direct callers also avoid duplicating an object already
        // copied.
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (Options) cachedRealmObject;
        }

        io_galnovio_domain_app_content_OptionsRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_content_OptionsRealmProxyInterface) newObject;

        Table table = realm.getTable(Options.class);
        // Collects the column values first and creates the row in one step, so the row is created
        // with all of its values at once instead of being created and then filled field by field.
        OsObjectBuilder builder = new OsObjectBuilder(table, flags);

        // Add all non-"object reference" fields
        builder.addBoolean(columnInfo.fullscreenColKey, realmObjectSource.realmGet$fullscreen());
        builder.addBoolean(columnInfo.showLoginColKey, realmObjectSource.realmGet$showLogin());
        builder.addBoolean(columnInfo.swipableColKey, realmObjectSource.realmGet$swipable());
        builder.addBoolean(columnInfo.meetMeColKey, realmObjectSource.realmGet$meetMe());
        builder.addBoolean(columnInfo.showCalendarColKey, realmObjectSource.realmGet$showCalendar());
        builder.addString(columnInfo.pellatroStyleUrlColKey, realmObjectSource.realmGet$pellatroStyleUrl());
        builder.addBoolean(columnInfo.showSkipOnEndColKey, realmObjectSource.realmGet$showSkipOnEnd());
        builder.addDouble(columnInfo.mapPitchColKey, realmObjectSource.realmGet$mapPitch());
        builder.addBoolean(columnInfo.showFullFloorsListColKey, realmObjectSource.realmGet$showFullFloorsList());
        builder.addBoolean(columnInfo.skipColKey, realmObjectSource.realmGet$skip());
        builder.addBoolean(columnInfo.showDotsColKey, realmObjectSource.realmGet$showDots());
        builder.addBoolean(columnInfo.useQRCodeLocationColKey, realmObjectSource.realmGet$useQRCodeLocation());
        builder.addInteger(columnInfo.templateTitleFontSizeColKey, realmObjectSource.realmGet$templateTitleFontSize());
        builder.addDouble(columnInfo.defaultZoomColKey, realmObjectSource.realmGet$defaultZoom());
        builder.addString(columnInfo.googleMapsStyleColKey, realmObjectSource.realmGet$googleMapsStyle());
        builder.addBoolean(columnInfo.showTrendingsColKey, realmObjectSource.realmGet$showTrendings());

        // This is where the row is actually created in the table; nothing is written before this
        // call.
        Row row = builder.createNewObject();
        io_galnovio_domain_app_content_OptionsRealmProxy realmObjectCopy = newProxyInstance(realm, row);
        // Records the source-to-copy mapping after creation so that later references to the same
        // source reuse this proxy.
        cache.put(newObject, realmObjectCopy);

        return realmObjectCopy;
    }

    /**
     * Writes one object into a new row with native setters, bypassing proxies, and returns its row
     * key. A live proxy already in a Realm at this path just returns its existing key. Null values
     * in the three nullable columns are skipped, so those cells keep whatever a fresh row holds.
     */
    public static long insert(Realm realm, Options object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // Same-path check only: unlike copyOrUpdate there is no thread comparison here.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Options.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class);
        // The row is created and cached before its cells are filled, so the key is registered even
        // though the values are written afterwards.
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        // The trailing false marks each native write as an ordinary value, not a default.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fullscreenColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showLoginColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showLogin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.swipableColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$swipable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.meetMeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$meetMe(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showCalendarColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showCalendar(), false);
        String realmGet$pellatroStyleUrl = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$pellatroStyleUrl();
        // Skipping null leaves the cell as created instead of writing an explicit null;
        // insertOrUpdate writes the null instead.
        if (realmGet$pellatroStyleUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, realmGet$pellatroStyleUrl, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSkipOnEndColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showSkipOnEnd(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.mapPitchColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$mapPitch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showFullFloorsListColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showFullFloorsList(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.skipColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$skip(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showDotsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showDots(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useQRCodeLocationColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$useQRCodeLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.templateTitleFontSizeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$templateTitleFontSize(), false);
        Double realmGet$defaultZoom = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$defaultZoom();
        if (realmGet$defaultZoom != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, realmGet$defaultZoom, false);
        }
        String realmGet$googleMapsStyle = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$googleMapsStyle();
        if (realmGet$googleMapsStyle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, realmGet$googleMapsStyle, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showTrendingsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showTrendings(), false);
        // Returns the key of the row just created.
        return rowKey;
    } 

    /**
     * Batch form of insert: table, native pointer and column info are looked up once for the whole
     * iterator instead of per object. Every element is cast to Options, so an element of another
     * model type throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Options.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class);
        Options object = null;
        while (objects.hasNext()) {
            object = (Options) objects.next();
            // Objects already in the cache, from an earlier element or an earlier call sharing
            // this map, are skipped, so duplicates in the iterator produce one row.
            if(cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                // A live proxy already stored at this Realm path gets its existing key recorded in
                // the cache and no new row.
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            // New rows are created and cached in iteration order, one per object not skipped
            // above.
            long rowKey = OsObject.createRow(table);
            cache.put(object, rowKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.fullscreenColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$fullscreen(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showLoginColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showLogin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.swipableColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$swipable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.meetMeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$meetMe(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showCalendarColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showCalendar(), false);
            String realmGet$pellatroStyleUrl = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$pellatroStyleUrl();
            if (realmGet$pellatroStyleUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, realmGet$pellatroStyleUrl, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSkipOnEndColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showSkipOnEnd(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.mapPitchColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$mapPitch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showFullFloorsListColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showFullFloorsList(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.skipColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$skip(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showDotsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showDots(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useQRCodeLocationColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$useQRCodeLocation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.templateTitleFontSizeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$templateTitleFontSize(), false);
            Double realmGet$defaultZoom = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$defaultZoom();
            if (realmGet$defaultZoom != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, realmGet$defaultZoom, false);
            }
            String realmGet$googleMapsStyle = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$googleMapsStyle();
            if (realmGet$googleMapsStyle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, realmGet$googleMapsStyle, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showTrendingsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showTrendings(), false);
        }
    } 

    /**
     * With no primary key there is no existing row to match, so this also creates a new row for
     * every object that is not already managed at this path. It differs from insert in writing an
     * explicit null into nullable cells when the value is null.
     */
    public static long insertOrUpdate(Realm realm, Options object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
            RealmObjectProxy proxy = (RealmObjectProxy) object;
            // A managed object at the same path returns its own key and is not rewritten.
            if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                return proxy.realmGet$proxyState().getRow$realm().getObjectKey();
            }
        }
        Table table = realm.getTable(Options.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class);
        // Creates the new row and caches its key before writing the cells, as insert does.
        long rowKey = OsObject.createRow(table);
        cache.put(object, rowKey);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.fullscreenColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$fullscreen(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showLoginColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showLogin(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.swipableColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$swipable(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.meetMeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$meetMe(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showCalendarColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showCalendar(), false);
        String realmGet$pellatroStyleUrl = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$pellatroStyleUrl();
        if (realmGet$pellatroStyleUrl != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, realmGet$pellatroStyleUrl, false);
        } else {
            // Writes null explicitly, so the cell ends up null whatever a fresh row would hold.
            Table.nativeSetNull(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showSkipOnEndColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showSkipOnEnd(), false);
        Table.nativeSetDouble(tableNativePtr, columnInfo.mapPitchColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$mapPitch(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showFullFloorsListColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showFullFloorsList(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.skipColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$skip(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showDotsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showDots(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.useQRCodeLocationColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$useQRCodeLocation(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.templateTitleFontSizeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$templateTitleFontSize(), false);
        Double realmGet$defaultZoom = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$defaultZoom();
        if (realmGet$defaultZoom != null) {
            Table.nativeSetDouble(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, realmGet$defaultZoom, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, false);
        }
        String realmGet$googleMapsStyle = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$googleMapsStyle();
        if (realmGet$googleMapsStyle != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, realmGet$googleMapsStyle, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.showTrendingsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showTrendings(), false);
        return rowKey;
    } 

    /**
     * Batch form of insertOrUpdate, with the same per-call lookups as the batch insert, the same
     * skipping of cached and same-path objects, and explicit nulls for the three nullable columns.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(Options.class);
        long tableNativePtr = table.getNativePtr();
        OptionsColumnInfo columnInfo = (OptionsColumnInfo) realm.getSchema().getColumnInfo(Options.class);
        Options object = null;
        while (objects.hasNext()) {
            object = (Options) objects.next();
            // Cached objects are skipped, so each distinct object is written at most once across
            // the iteration.
            if (cache.containsKey(object)) {
                continue;
            }
            if (object instanceof RealmObjectProxy && !RealmObject.isFrozen(object)) {
                RealmObjectProxy proxy = (RealmObjectProxy) object;
                if (proxy.realmGet$proxyState().getRealm$realm() != null && proxy.realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, proxy.realmGet$proxyState().getRow$realm().getObjectKey());
                    continue;
                }
            }
            long rowKey = OsObject.createRow(table);
            cache.put(object, rowKey);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.fullscreenColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$fullscreen(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showLoginColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showLogin(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.swipableColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$swipable(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.meetMeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$meetMe(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showCalendarColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showCalendar(), false);
            String realmGet$pellatroStyleUrl = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$pellatroStyleUrl();
            if (realmGet$pellatroStyleUrl != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, realmGet$pellatroStyleUrl, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.pellatroStyleUrlColKey, rowKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showSkipOnEndColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showSkipOnEnd(), false);
            Table.nativeSetDouble(tableNativePtr, columnInfo.mapPitchColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$mapPitch(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showFullFloorsListColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showFullFloorsList(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.skipColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$skip(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showDotsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showDots(), false);
            Table.nativeSetBoolean(tableNativePtr, columnInfo.useQRCodeLocationColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$useQRCodeLocation(), false);
            Table.nativeSetLong(tableNativePtr, columnInfo.templateTitleFontSizeColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$templateTitleFontSize(), false);
            Double realmGet$defaultZoom = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$defaultZoom();
            if (realmGet$defaultZoom != null) {
                Table.nativeSetDouble(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, realmGet$defaultZoom, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.defaultZoomColKey, rowKey, false);
            }
            String realmGet$googleMapsStyle = ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$googleMapsStyle();
            if (realmGet$googleMapsStyle != null) {
                Table.nativeSetString(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, realmGet$googleMapsStyle, false);
            } else {
                Table.nativeSetNull(tableNativePtr, columnInfo.googleMapsStyleColKey, rowKey, false);
            }
            Table.nativeSetBoolean(tableNativePtr, columnInfo.showTrendingsColKey, rowKey, ((io_galnovio_domain_app_content_OptionsRealmProxyInterface) object).realmGet$showTrendings(), false);
        }
    } 

    /**
     * Builds an unmanaged Options holding the values of a managed one, using the cache to handle
     * objects reached more than once. Depth limits how far the copy goes; since Options has no
     * object links, only the top-level check matters here.
     */
    public static Options createDetachedCopy(Options realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        // Example: with maxDepth 0, a call at depth 0 copies and a call at depth 1 returns null; a
        // null source always returns null.
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        Options standaloneObject;
        // The first visit creates a plain Options and records it with the depth at which it was
        // reached.
        if (cachedObject == null) {
            standaloneObject = new Options();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        } else {
            // Example: an object cached at minDepth 2 is returned as is when met again at depth 3,
            // but met at depth 1 it is filled again and minDepth drops to 1.
            if (currentDepth >= cachedObject.minDepth) {
                return (Options) cachedObject.object;
            }
            standaloneObject = (Options) cachedObject.object;
            // Lowering minDepth records that the object was reached nearer the top, so a later
            // visit at depth 2 or deeper returns the cached copy unchanged.
            cachedObject.minDepth = currentDepth;
        }
        io_galnovio_domain_app_content_OptionsRealmProxyInterface standaloneObjectProxy = (io_galnovio_domain_app_content_OptionsRealmProxyInterface) standaloneObject;
        io_galnovio_domain_app_content_OptionsRealmProxyInterface realmObjectSource = (io_galnovio_domain_app_content_OptionsRealmProxyInterface) realmObject;
        final Realm realm = (Realm) ((RealmObjectProxy) realmObject).realmGet$proxyState().getRealm$realm();

        // Each value is read from the managed row and written into the plain object through the
        // same interface, so nulls in the three nullable columns come across as nulls.
        standaloneObjectProxy.realmSet$fullscreen(realmObjectSource.realmGet$fullscreen());
        standaloneObjectProxy.realmSet$showLogin(realmObjectSource.realmGet$showLogin());
        standaloneObjectProxy.realmSet$swipable(realmObjectSource.realmGet$swipable());
        standaloneObjectProxy.realmSet$meetMe(realmObjectSource.realmGet$meetMe());
        standaloneObjectProxy.realmSet$showCalendar(realmObjectSource.realmGet$showCalendar());
        standaloneObjectProxy.realmSet$pellatroStyleUrl(realmObjectSource.realmGet$pellatroStyleUrl());
        standaloneObjectProxy.realmSet$showSkipOnEnd(realmObjectSource.realmGet$showSkipOnEnd());
        standaloneObjectProxy.realmSet$mapPitch(realmObjectSource.realmGet$mapPitch());
        standaloneObjectProxy.realmSet$showFullFloorsList(realmObjectSource.realmGet$showFullFloorsList());
        standaloneObjectProxy.realmSet$skip(realmObjectSource.realmGet$skip());
        standaloneObjectProxy.realmSet$showDots(realmObjectSource.realmGet$showDots());
        standaloneObjectProxy.realmSet$useQRCodeLocation(realmObjectSource.realmGet$useQRCodeLocation());
        standaloneObjectProxy.realmSet$templateTitleFontSize(realmObjectSource.realmGet$templateTitleFontSize());
        standaloneObjectProxy.realmSet$defaultZoom(realmObjectSource.realmGet$defaultZoom());
        standaloneObjectProxy.realmSet$googleMapsStyle(realmObjectSource.realmGet$googleMapsStyle());
        standaloneObjectProxy.realmSet$showTrendings(realmObjectSource.realmGet$showTrendings());

        // The result is the cached plain object, whether created or refreshed in this call.
        return standaloneObject;
    } 

    /**
     * Renders every field in schema order, for example "Options =
     * proxy[{fullscreen:true},{showLogin:false},...,{showTrendings:true}]".
     */
    @Override
    public String toString() {
        // Checked first so that a deleted or closed object prints a fixed text instead of throwing
        // from the getters.
        if (!RealmObject.isValid(this)) {
          return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("Options = proxy[");
        stringBuilder.append("{fullscreen:");
        stringBuilder.append(realmGet$fullscreen());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showLogin:");
        stringBuilder.append(realmGet$showLogin());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{swipable:");
        stringBuilder.append(realmGet$swipable());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{meetMe:");
        stringBuilder.append(realmGet$meetMe());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showCalendar:");
        stringBuilder.append(realmGet$showCalendar());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{pellatroStyleUrl:");
        // Nullable fields print the literal text null when empty; each nullable getter is called
        // twice, once for the test and once for the value.
        stringBuilder.append(realmGet$pellatroStyleUrl() != null ? realmGet$pellatroStyleUrl() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showSkipOnEnd:");
        stringBuilder.append(realmGet$showSkipOnEnd());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{mapPitch:");
        stringBuilder.append(realmGet$mapPitch());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showFullFloorsList:");
        stringBuilder.append(realmGet$showFullFloorsList());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{skip:");
        stringBuilder.append(realmGet$skip());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showDots:");
        stringBuilder.append(realmGet$showDots());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{useQRCodeLocation:");
        stringBuilder.append(realmGet$useQRCodeLocation());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{templateTitleFontSize:");
        stringBuilder.append(realmGet$templateTitleFontSize());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{defaultZoom:");
        stringBuilder.append(realmGet$defaultZoom() != null ? realmGet$defaultZoom() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{googleMapsStyle:");
        stringBuilder.append(realmGet$googleMapsStyle() != null ? realmGet$googleMapsStyle() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{showTrendings:");
        stringBuilder.append(realmGet$showTrendings());
        stringBuilder.append("}");
        // Closes the bracket opened by the "Options = proxy[" prefix.
        stringBuilder.append("]");
        return stringBuilder.toString();
    } 

    /**
     * Gives the Realm runtime access to this proxy's row and Realm; it returns null until
     * realm$injectObjectContext has run.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    } 
}
