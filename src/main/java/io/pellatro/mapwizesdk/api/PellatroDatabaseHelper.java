/*
 * Creates and versions the local SQLite file pellatro.db through SQLiteOpenHelper. onCreate builds
 * fifteen tables, most of them holding an object column keyed by venue, universe or item id, plus
 * a few name, alias and search columns. Any change of DATABASE_VERSION, up or down, drops every
 * table and recreates the schema empty, so stored rows do not survive a version change.
 */
package io.pellatro.mapwizesdk.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

class PellatroDatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "pellatro.db";
    /**
     * Raising or lowering this number makes existing installs run onUpgrade or onDowngrade, and
     * both of them wipe all tables.
     */
    private static final int DATABASE_VERSION = 3;

    PellatroDatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * Drops the same fifteen tables that onCreate creates; IF EXISTS lets it run on a partial or
     * empty schema. A table added to onCreate must also be added here, or the next version change
     * fails in onCreate because the table already exists.
     */
    public void dropTables(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS venues");
        db.execSQL("DROP TABLE IF EXISTS venues_universes");
        db.execSQL("DROP TABLE IF EXISTS layers");
        db.execSQL("DROP TABLE IF EXISTS places");
        db.execSQL("DROP TABLE IF EXISTS universes");
        db.execSQL("DROP TABLE IF EXISTS connector_places");
        db.execSQL("DROP TABLE IF EXISTS placelists");
        db.execSQL("DROP TABLE IF EXISTS direction_graph");
        db.execSQL("DROP TABLE IF EXISTS main_froms");
        db.execSQL("DROP TABLE IF EXISTS main_searches");
        db.execSQL("DROP TABLE IF EXISTS accessible_universes");
        db.execSQL("DROP TABLE IF EXISTS stylesheets");
        db.execSQL("DROP TABLE IF EXISTS venue_metadata");
        db.execSQL("DROP TABLE IF EXISTS venue_content");
        db.execSQL("DROP TABLE IF EXISTS offline_regions");
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Columns are declared without types, which SQLite accepts; each stored value then keeps
        // the type it was inserted with.
        String[] venueColumns = {"venueId", "name", "alias", "organizationId"};
        // Venues are keyed by venueId alone.
        String venueCreateStatesment = "create table venues (" + "venueId, "
                + "name, "
                + "alias, "
                + "organizationId, "
                + "search, "

                + "object, " + "PRIMARY KEY ("
                + venueColumns[0] + "))";
        db.execSQL(venueCreateStatesment);

        // Each venue and universe pair has at most one row with its timestamps.
        String venuesUniversesCreateStatesment = "create table venues_universes (" + "venueId, "
                + "universeId, "
                + "timestamp, "
                + "hasChangedTimestamp, "

                + "PRIMARY KEY ("
                + "venueId, "
                + "universeId"
                + "))";
        db.execSQL(venuesUniversesCreateStatesment);

        // Layers are keyed by layer, venue and universe together, so one layer id may appear once
        // per venue and universe pair.
        String layerCreateStatement = "create table layers (" + "layerId, " + "name, " + "alias, " + "venueId, " + "universeId, " + "object, " + "PRIMARY KEY ("
                + "layerId, "
                + "venueId, "
                + "universeId))";

        db.execSQL(layerCreateStatement);

        String[] placeColumns = {"placeId", "venueId", "universeId", "name", "alias", "floor", "isVisible"};
        // Places are keyed by placeId plus universeId, so a place can have one row per universe,
        // while venueId is not part of the key.
        String placeCreateStatement = "create table places (" + "placeId, " + "venueId, " + "universeId, " + "organizationId, " + "name, "
                + "alias, "
                + "floor, "
                + "isVisible, "
                + "isSearchable, "
                + "search, "
                + "object, "
                + "PRIMARY KEY ("
                + placeColumns[0] + ", "
                + "universeId"
                + "))";
        db.execSQL(placeCreateStatement);

        // Connector places, universes and place lists are keyed by their own id alone, so at most
        // one row per id exists whatever its venue or universe.
        String connectorCreateStatement = "create table connector_places (" + "connectorPlaceId, " + "venueId, " + "universeId, " + "object, " + "PRIMARY KEY (" + "connectorPlaceId))";
        db.execSQL(connectorCreateStatement);

        String universeCreateStatement = "create table universes (" + "universeId, " + "name, " + "object, " + "PRIMARY KEY (" + "universeId))";

        db.execSQL(universeCreateStatement);


        String[] placelistColumns = {"placelistId", "venueId", "universeId", "name", "alias"};
        String placelistCreateStatement = "create table placelists (" + "placelistId, "
                + "venueId, "
                + "universeId, "
                + "isSearchable, "
                + "organizationId, "
                + "name, "
                + "alias, "
                + "search, "
                + "object, "
                + "PRIMARY KEY (" + placelistColumns[0] + "))";
        db.execSQL(placelistCreateStatement);

        // This table and the main_searches, main_froms, accessible_universes and venue_metadata
        // tables hold one object row per venueId.
        String directionGraphCreateStatement = "create table direction_graph (" + "venueId, " + "object, " + "PRIMARY KEY (" + "venueId))";

        db.execSQL(directionGraphCreateStatement);

        String mainSearchCreateStatement = "create table main_searches (" + "venueId, " + "object, " + "PRIMARY KEY (" + "venueId))";
        db.execSQL(mainSearchCreateStatement);

        String mainFromCreateStatement = "create table main_froms (" + "venueId, " + "object, " + "PRIMARY KEY (" + "venueId))";
        db.execSQL(mainFromCreateStatement);

        String accessibleUniversesCreateStatement = "create table accessible_universes (" + "venueId, " + "object, " + "PRIMARY KEY (" + "venueId))";
        db.execSQL(accessibleUniversesCreateStatement);

        String styleSheetCreateStatement = "create table stylesheets (" + "stylesheetId, " + "venueId, " + "object, " + "PRIMARY KEY (" + "stylesheetId))";
        db.execSQL(styleSheetCreateStatement);

        String venueMetadataCreateStatement = "create table venue_metadata (" + "venueId, " + "object, " + "PRIMARY KEY (" + "venueId))";
        db.execSQL(venueMetadataCreateStatement);

        // Venue content is stored as one row per floor of each venue and universe pair.
        String venueContentCreateStatement = "create table venue_content (" +
                "venueId, " +
                "universeId, " +
                "floor, " +
                "object, " +
                "PRIMARY KEY (" +
                "venueId, " +
                "universeId, " +
                "floor))";
        db.execSQL(venueContentCreateStatement);

        // Offline regions are stored as one row per venue and universe pair, with a zoom range and
        // timestamps.
        String offlineRegionCreateStatement = "create table offline_regions (" +
                "venueId, " +
                "universeId, " +
                "minZoom, " +
                "maxZoom, " +
                "timestamp, " +
                "hasChangedTimestamp, " +
                "PRIMARY KEY (" +
                "venueId, " +
                "universeId))";
        db.execSQL(offlineRegionCreateStatement);
    }

    /**
     * SQLiteOpenHelper's default onDowngrade throws when the stored version is higher; this
     * override rebuilds the schema instead.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    /**
     * No migration happens: every table is dropped and recreated empty.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        dropTables(db);
        onCreate(db);
    }

    /**
     * Column names of the venues table, matching the first four columns onCreate declares for it.
     */
    static final String[] venueColumns = {"venueId", "name", "alias", "organizationId"};
}
