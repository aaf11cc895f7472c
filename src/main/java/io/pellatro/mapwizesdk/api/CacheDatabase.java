/*
 * Keeps an on-device SQLite cache of venue data: API JSON objects are stored whole in an "object"
 * column, next to a few columns that queries filter on (ids, names, aliases, search text,
 * visibility, floor). Reads run parameterized queries and hand the stored JSON text to Parser or
 * ResponseParser2. openDatabase must run before anything else, because every other method relies
 * on the database handle or context it sets. saveVenueContent is the main write path and spreads
 * one venue-content document over the per-table inserts; deleteUniverseData undoes it and removes
 * venue-wide rows only when the venue's last offline universe goes. Direction graphs live in a
 * private file named after the venue id, and the direction_graph table is read only when that file
 * gives nothing.
 */
package io.pellatro.mapwizesdk.api;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * No method checks database or context for null, so openDatabase has to be called on an instance
 * before any query, insert, delete or file operation.
 */
class CacheDatabase {

    /**
     * Writable handle taken once from the helper in openDatabase and shared by every query, insert
     * and delete below.
     */
    private SQLiteDatabase database;
    /**
     * Also serves as the "already opened" marker that openDatabase checks.
     */
    private PellatroDatabaseHelper helper;
    /**
     * Used only for the app-private files that hold direction graphs, named after the venue id.
     */
    private Context context;

    static {
        new CacheDatabase();
    }

    /**
     * Only the first call has any effect. Later calls, even with a different Context, keep the
     * first context and database handle.
     */
    void openDatabase(Context context) {
        if (this.helper == null) {
            this.context = context;
            this.helper = new PellatroDatabaseHelper(context);
            database = helper.getWritableDatabase();
        }
    }

    /**
     * getString throws JSONException when _id, name, alias or owner is missing, so nothing is
     * written for such a venue. A missing search value becomes an empty string instead.
     * CONFLICT_REPLACE lets a re-saved venue overwrite its earlier row.
     */
    void insertVenue(JSONObject venue) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("venueId", venue.getString("_id"));
        values.put("name", venue.getString("name"));
        values.put("alias", venue.getString("alias"));
        values.put("organizationId", venue.getString("owner"));
        values.put("search", venue.optString("search",""));
        values.put("object", venue.toString());
        database.insertWithOnConflict("venues", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The whole array goes into a single row for the venue. getMainFroms later reads the first
     * matching row and parses the array back into places.
     */
    void insertMainFroms(String venueId, JSONArray mainFroms) {
        ContentValues values = new ContentValues();
        values.put("venueId", venueId);
        values.put("object", mainFroms.toString());
        database.insertWithOnConflict("main_froms", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Same one-row-per-venue layout as main froms. getMainSearches reads it back as a list of
     * objects.
     */
    void insertMainSearches(String venueId, JSONArray mainSearches) {
        ContentValues values = new ContentValues();
        values.put("venueId", venueId);
        values.put("object", mainSearches.toString());
        database.insertWithOnConflict("main_searches", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * optString returns an empty string when the stylesheet has no _id, so such stylesheets still
     * get a row under that empty id.
     */
    void insertStylesheet(String venueId, JSONObject stylesheet) {
        ContentValues values = new ContentValues();
        values.put("stylesheetId", stylesheet.optString("_id"));
        values.put("venueId", venueId);
        values.put("object", stylesheet.toString());
        database.insertWithOnConflict("stylesheets", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Writes one row per array element by delegating to insertStylesheet.
     */
    void insertStylesheets(String venueId, JSONArray array) {
        for (int i = 0; i < array.length(); i++) {
            insertStylesheet(venueId, array.optJSONObject(i));
        }
    }

    /**
     * Stores the array as one row. removeUniverseFromAccessible later replaces this row with a
     * filtered copy.
     */
    void insertAccessibleUniverses(String venueId, JSONArray accessibleUniverses) {
        ContentValues values = new ContentValues();
        values.put("venueId", venueId);
        values.put("object", accessibleUniverses.toString());
        database.insertWithOnConflict("accessible_universes", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * _id and name are required; the full JSON is kept so getUniverseById can rebuild the object.
     */
    void insertUniverse(JSONObject universe) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("universeId", universe.getString("_id"));
        values.put("name", universe.getString("name"));
        values.put("object", universe.toString());
        database.insertWithOnConflict("universes", null, values, SQLiteDatabase.CONFLICT_REPLACE);

    }

    /**
     * Unlike insertVenue, search is read with getString, so a placelist without it throws and is
     * skipped by saveVenueContent's loop. optBoolean gives false when isSearchable is absent, and
     * such rows never match the isSearchable = 1 filter in searchPlacelists.
     */
    void insertPlacelist(String venueId, String universeId, JSONObject placelist) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("placelistId", placelist.getString("_id"));
        values.put("venueId", venueId);
        values.put("universeId", universeId);
        values.put("alias", placelist.getString("alias"));
        values.put("name", placelist.getString("name"));
        values.put("isSearchable", placelist.optBoolean("isSearchable"));
        values.put("organizationId", placelist.optString("owner"));
        values.put("search", placelist.getString("search"));
        values.put("object", placelist.toString());
        database.insertWithOnConflict("placelists", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * All inserts share one transaction. An element that is not an object or lacks a required
     * field is logged and skipped, and the rest still commit. For example, 100 places with one
     * missing "search" leave 99 rows.
     */
    void insertPlaces(String venueId, String universeId, JSONArray places) {
        database.beginTransaction();
        for (int i = 0; i < places.length(); i++) {
            try {
                insertPlace(venueId, universeId, places.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        // The transaction has to be marked successful before endTransaction; otherwise
        // endTransaction rolls back every insert made in the loop.
        database.setTransactionSuccessful();
        database.endTransaction();
    }

    /**
     * isVisible is required here because getVisiblePlaces filters on it. optDouble yields NaN when
     * floor is absent, and optBoolean yields false for a missing isSearchable, which keeps the
     * place out of searchPlaces results.
     */
    void insertPlace(String venueId, String universeId, JSONObject place) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("placeId", place.getString("_id"));
        values.put("venueId", venueId);
        values.put("universeId", universeId);
        values.put("name", place.getString("name"));
        values.put("alias", place.getString("alias"));
        values.put("isVisible", place.getBoolean("isVisible"));
        values.put("floor", place.optDouble("floor"));
        values.put("isSearchable", place.optBoolean("isSearchable"));
        values.put("organizationId", place.optString("owner"));
        values.put("search", place.getString("search"));
        values.put("object", place.toString());
        database.insertWithOnConflict("places", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The alias column is filled from the layer's name, so findLayerByAlias compares its argument
     * with layer names.
     */
    void insertLayer(String venueId, String universeId, JSONObject layer) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("layerId", layer.getString("_id"));
        values.put("name", layer.getString("name"));
        values.put("alias", layer.getString("name"));
        values.put("venueId", venueId);
        values.put("universeId", universeId);
        values.put("object", layer.toString());
        database.insertWithOnConflict("layers", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * Rows are keyed by the connector place's _id and tagged with the venue and universe, so
     * deleteConnectorPlaces can remove them per pair.
     */
    void insertConnectorPlace(String venueId, String universeId, JSONObject connectorPlace) throws JSONException {
        ContentValues values = new ContentValues();
        values.put("connectorPlaceId", connectorPlace.getString("_id"));
        values.put("venueId", venueId);
        values.put("universeId", universeId);
        values.put("object", connectorPlace.toString());
        database.insertWithOnConflict("connector_places", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * One row per venue/universe pair marks that pair as saved offline. Its zoom range and
     * hasChangedTimestamp are read back by getOfflineRegion(s) and getHasChangedTimestamp, and
     * deleteUniverseData counts these rows to decide what else to delete.
     */
    void insertOfflineRegion(String venueId, String universeId, int minZoom, int maxZoom, long hasChangedTimestamp) {
        ContentValues values = new ContentValues();
        values.put("venueId", venueId);
        values.put("universeId", universeId);
        values.put("minZoom", minZoom);
        values.put("maxZoom", maxZoom);
        values.put("hasChangedTimestamp", hasChangedTimestamp);

        database.insertWithOnConflict("offline_regions", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /**
     * The metadata row is keyed by the nested venue._id. Each content entry gets its own row with
     * its floorNumber in floor (NaN when absent, via optDouble). getVenueContent later picks one
     * row by venue, universe and floor.
     */
    void insertVenueMetadata(JSONObject venueMetadata, JSONArray venueContents) {
        ContentValues values = new ContentValues();
        values.put("venueId", venueMetadata.optJSONObject("venue").optString("_id"));
        values.put("object", venueMetadata.toString());

        database.insertWithOnConflict("venue_metadata", null, values, SQLiteDatabase.CONFLICT_REPLACE);

        for (int i = 0; i < venueContents.length(); i++) {
            ContentValues contentValues = new ContentValues();
            JSONObject object = venueContents.optJSONObject(i);
            contentValues.put("venueId", object.optString("venueId"));
            contentValues.put("universeId", object.optString("universeId"));
            contentValues.put("floor", object.optDouble("floorNumber"));
            contentValues.put("object", object.toString());
            database.insertWithOnConflict("venue_content", null, contentValues, SQLiteDatabase.CONFLICT_REPLACE);
        }


    }

    /**
     * filter.buildWhereClause adds its conditions to the base SELECT using the venue column list.
     * All object strings are copied out before the cursor is closed. A parse failure ends the
     * loop: if the third of five venues fails, the first two are returned and the rest are
     * dropped.
     */
    List<Venue> getVenues(ApiFilter filter) {
        String query = filter.buildWhereClause("SELECT object FROM venues", PellatroDatabaseHelper.venueColumns);

        Cursor cursor = database.rawQuery(query, null);
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Venue> venues = new ArrayList<>();
            List<String> objects = new ArrayList<>();
            while (cursor.moveToNext()) {
                objects.add(cursor.getString(cursor.getColumnIndex("object")));
            }

            cursor.close();
            try {
                for (String object : objects) {
                    venues.add(Parser.parseVenue(object));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return venues;
        }
    }

    /**
     * Only the first matching row is used. When there is no row, or the stored JSON fails to
     * parse, the result is an empty list rather than null.
     */
    List<PellatroObject> getMainSearches(String venueId) {
        String query = "SELECT object FROM main_searches WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            cursor.moveToFirst();

            try {
                List<PellatroObject> mainSearches = Parser.parsePellatroObject(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return mainSearches;
            } catch (JSONException e) {
                cursor.close();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Mirrors getMainSearches but parses the stored array as places, with an empty list for no row
     * or a parse failure.
     */
    List<Place> getMainFroms(String venueId) {
        String query = "SELECT object FROM main_froms WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            cursor.moveToFirst();

            try {
                List<Place> places = Parser.parsePlaces(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return places;
            } catch (JSONException e) {
                cursor.close();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Reads the private file named after the venue id line by line and rejoins the lines with
     * '\n'. It returns null when the file is missing or its text is not parsable graph JSON, and
     * getDirectionGraph then falls back to the table.
     */
    Graph readDirectionGraphFile(String venueId) {
        FileInputStream fileInputStream;
        try {
            fileInputStream = context.openFileInput(venueId);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        }

        InputStreamReader inputStreamReader =
                new InputStreamReader(fileInputStream, StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        try (BufferedReader reader = new BufferedReader(inputStreamReader)) {
            String line = reader.readLine();
            while (line != null) {
                stringBuilder.append(line).append('\n');
                line = reader.readLine();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Parse whatever was read, even after a read failure
            String contents = stringBuilder.toString();
            try {
                // A successful parse returns from inside the finally block; only a JSONException
                // lets control reach the null return below.
                return Parser.parseGraph(contents);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Table-based source for the graph, used only when the file read returns null. It yields null
     * when there is no row or the JSON does not parse.
     */
    Graph loadDirectionGraph(String venueId) {
        String query = "SELECT object FROM direction_graph WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();

            try {
                Graph graph = Parser.parseGraph(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return graph;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * The file written by saveVenueContent takes precedence; the direction_graph row is consulted
     * only when the file is absent or unparsable.
     */
    Graph getDirectionGraph(String venueId) {
        Graph graph;
        graph = readDirectionGraphFile(venueId);
        if (graph == null) {
            return loadDirectionGraph(venueId);
        } else {
            return graph;
        }
    }

    /**
     * Parses the row written by insertVenueMetadata with ResponseParser2. It returns null when the
     * venue has no metadata row or its JSON fails to parse.
     */
    VenueMetadataResponse getVenueMetadata(String venueId) {
        String query = "SELECT * FROM venue_metadata WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                VenueMetadataResponse venueMetadataResponse = ResponseParser2.parseVenueMetadata(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return venueMetadataResponse;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }


    /**
     * The SQL is built by appending AND clauses, and each clause adds its argument to args in the
     * same order, so placeholders and values line up. Without query text, the LIKE '%' clause
     * keeps every row with a non-null search value, which lets all later clauses start with AND.
     */
    private List<Place> searchPlaces(SearchParams searchParams, int limit) {
        List<String> args = new ArrayList<>();
        String query;
        if (searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query = "SELECT object FROM places WHERE search LIKE ?";
            // The text is wrapped in % on both sides, so "caf" matches "Cafeteria"; SQLite's LIKE
            // ignores ASCII case by default. A % or _ typed by the user also acts as a wildcard.
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            query = "SELECT object FROM places" + " WHERE search LIKE \"%\"";
        }

        if (searchParams.getOrganizationId() != null) {
            query += " AND organizationId = ? ";
            args.add(searchParams.getOrganizationId());
        }

        if (searchParams.getVenueId() != null) {
            query += " AND venueId = ? ";
            args.add(searchParams.getVenueId());
        }

        if (searchParams.getUniverseId() != null) {
            query += " AND universeId = ? ";
            args.add(searchParams.getUniverseId());
        }
        // Only rows stored with isSearchable true, which SQLite holds as 1, are returned.
        query += " AND isSearchable = 1 ";

        // The limit is concatenated as an int. search passes a clamped value, and LIMIT 0 yields
        // no rows.
        query += " LIMIT " + limit;

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Place> places = new ArrayList<>();
            // A row that fails to parse is logged and skipped while the loop continues, unlike
            // getVenues, which stops at the first failure.
            while (cursor.moveToNext()) {
                try {
                    places.add(Parser.parsePlace(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return places;
        }
    }

    /**
     * Same construction as searchPlaces, but with no organization filter. Placeholder and argument
     * order still have to match as clauses are appended.
     */
    private List<Placelist> searchPlacelists(SearchParams searchParams, int limit) {
        List<String> args = new ArrayList<>();
        String query;
        if (searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query = "SELECT object FROM placelists WHERE search LIKE ?";
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            query = "SELECT object FROM placelists" + " WHERE search LIKE \"%\"";
        }

        if (searchParams.getVenueId() != null) {
            query += " AND venueId = ? ";
            args.add(searchParams.getVenueId());
        }

        if (searchParams.getUniverseId() != null) {
            query += " AND universeId = ? ";
            args.add(searchParams.getUniverseId());
        }
        query += " AND isSearchable = 1 ";

        query += " LIMIT " + limit;

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Placelist> placelists = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    placelists.add(Parser.parsePlacelist(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return placelists;
        }
    }

    /**
     * Only the text and organization filters apply here; venueId and universeId in the params are
     * ignored, and the limit is fixed at 20.
     */
    private List<Venue> searchVenues(SearchParams searchParams) {
        List<String> args = new ArrayList<>();
        String query;
        if (searchParams.getQuery() != null && searchParams.getQuery().length() > 0) {
            query = "SELECT object FROM venues WHERE search LIKE ?";
            args.add("%" + searchParams.getQuery() + "%");
        } else {
            query = "SELECT object FROM venues" + " WHERE search LIKE \"%\"";
        }

        if (searchParams.getOrganizationId() != null) {
            query += " AND organizationId = ? ";
            args.add(searchParams.getOrganizationId());
        }

        query += " LIMIT 20";

        Cursor cursor = database.rawQuery(query, args.toArray(new String[0]));
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Venue> venues = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    venues.add(Parser.parseVenue(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return venues;

        }
    }

    /**
     * Results are merged in a HashSet, so duplicates are dropped according to the objects' equals
     * and hashCode. The returned list follows the set's iteration order, not the query order.
     */
    List<PellatroObject> search(SearchParams searchParams) {
        Set<PellatroObject> results = new HashSet<>();
        List<String> objectsClass = Arrays.asList(searchParams.getObjectClass());
        if (objectsClass.contains("venue")) {
            List<Venue> venues = searchVenues(searchParams);
            results.addAll(venues);
        }

        if (objectsClass.contains("placelist")) {
            // Placelists always get up to 20 slots, however many venues were found.
            List<Placelist> placelists = searchPlacelists(searchParams, 20);
            results.addAll(placelists);
        }

        if (objectsClass.contains("place")) {
            // Only the slots venues and placelists left unfilled are given to places, so with 5
            // venues and 12 placelists the place query gets LIMIT 3. If those two already filled
            // 20 or more, the limit is clamped to zero and no places are returned.
            List<Place> places = searchPlaces(searchParams, Math.max(0, 20 - results.size()));
            results.addAll(places);
        }


        return new ArrayList<>(results);
    }


    /**
     * Selects all columns but parses only object. It returns null for no row or a parse failure.
     */
    Venue getVenueById(String objectId) {
        String query = "SELECT * FROM venues WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{objectId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();

            try {
                Venue venue = Parser.parseVenue(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return venue;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Alias is not scoped to an organization here; if several venues share it, the first row
     * returned wins.
     */
    Venue getVenueByAlias(String alias) {
        String query = "SELECT * FROM venues WHERE alias = ?";

        Cursor cursor = database.rawQuery(query, new String[]{alias});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();

            try {
                Venue venue = Parser.parseVenue(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return venue;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Exact, case-sensitive match on the stored name; the first row wins when names repeat.
     */
    Venue getVenueByName(String name) {
        String query = "SELECT * FROM venues WHERE name = ?";

        Cursor cursor = database.rawQuery(query, new String[]{name});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();

            try {
                Venue venue = Parser.parseVenue(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return venue;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }

    }

    /**
     * Reads the single row written by insertAccessibleUniverses or removeUniverseFromAccessible.
     * No row and unparsable JSON both give an empty list.
     */
    List<Universe> getAccessibleUniverses(String venueId) {
        String query = "SELECT object FROM accessible_universes WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            cursor.moveToFirst();
            try {
                List<Universe> universes = Parser.parseUniverses(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return universes;
            } catch (JSONException e) {
                cursor.close();
                return new ArrayList<>();
            }
        }
    }

    /**
     * Used by getOfflineUniverses and getOfflineRegion(s) to turn stored ids into objects; it
     * returns null when the universe was never cached.
     */
    Universe getUniverseById(String universeId) {
        String query = "SELECT object FROM universes WHERE universeId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Universe universe = Parser.parseUniverse(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return universe;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Walks every matching row and keeps the last one that parses; the result stays null when
     * there is no row or none parses.
     */
    Layer getLayerById(String layerId) {
        String query = "SELECT object FROM layers WHERE layerId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{layerId});
        Layer layer = null;
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            while (cursor.moveToNext()) {
                try {
                    layer = Parser.parseLayer(cursor.getString(cursor.getColumnIndex("object")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return layer;
    }

    /**
     * Because insertLayer stores the name in the alias column, this compares alias against layer
     * names. Like getLayerById, it keeps the last parsable match.
     */
    Layer findLayerByAlias(String alias, String venueId) {
        String query = "SELECT object FROM layers WHERE alias = ? AND venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{alias, venueId});
        Layer layer = null;
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            while (cursor.moveToNext()) {
                try {
                    layer = Parser.parseLayer(cursor.getString(cursor.getColumnIndex("object")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return layer;

    }

    /**
     * Same last-match-wins loop as findLayerByAlias, scoped to one venue.
     */
    Layer findLayerByName(String name, String venueId) {
        String query = "SELECT object FROM layers WHERE name = ? AND venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{name, venueId});
        Layer layer = null;
        if (cursor == null || cursor.getCount() == 0) {
        } else {
            while (cursor.moveToNext()) {
                try {
                    layer = Parser.parseLayer(cursor.getString(cursor.getColumnIndex("object")));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
        }
        return layer;

    }

    /**
     * Rows that fail to parse are skipped, so the list can be shorter than the row count.
     */
    List<Layer> getLayers(String venueId, String universeId) {

        String query = "SELECT object FROM layers WHERE venueId = ? AND universeId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Layer> layers = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    layers.add(Parser.parseLayer(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return layers;
        }
    }

    /**
     * Single-row lookup that returns null for no row or a parse failure.
     */
    Place getPlaceById(String placeId) {
        String query = "SELECT object FROM places WHERE placeId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{placeId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Place place = Parser.parsePlace(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return place;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Scoped to one venue; with duplicate aliases, the first row returned is used.
     */
    Place findPlaceByAlias(String placeAlias, String venueId) {
        String query = "SELECT object FROM places WHERE alias = ? AND venueId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{placeAlias, venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Place place = Parser.parsePlace(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return place;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Same as findPlaceByAlias but matching the exact stored name.
     */
    Place findPlaceByName(String placeName, String venueId) {
        String query = "SELECT object FROM places WHERE name = ? AND venueId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{placeName, venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Place place = Parser.parsePlace(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return place;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Scoped to one venue; the first matching row is parsed, and null comes back for no row or a
     * parse failure.
     */
    Placelist findPlacelistByAlias(String placelistAlias, String venueId) {
        String query = "SELECT object FROM placelists WHERE alias = ? AND venueId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{placelistAlias, venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Placelist placelist = Parser.parsePlacelist(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return placelist;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Same as findPlacelistByAlias but matching the exact stored name.
     */
    Placelist findPlacelistByName(String placelistName, String venueId) {
        String query = "SELECT object FROM placelists WHERE name = ? AND venueId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{placelistName, venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Placelist placelist = Parser.parsePlacelist(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return placelist;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * Runs one getPlaceById query per id in the placelist and keeps the placelist's id order. Ids
     * with no cached place are skipped, so three ids with one uncached give two places.
     */
    List<Place> getPlacesOfPlacelist(String placelistId) {
        List<Place> places = new ArrayList<>();
        Placelist placelist = getPlacelistById(placelistId);
        if (placelist == null) {
            return places;
        }
        for (String placeId : placelist.getPlaceIds()) {
            Place place = getPlaceById(placeId);
            if (place != null) {
                places.add(place);
            }
        }
        return places;
    }

    /**
     * Only places stored with isVisible true in the given venue and universe; unparsable rows are
     * skipped.
     */
    List<Place> getVisiblePlaces(String venueId, String universeId) {
        String query = "SELECT object FROM places WHERE venueId = ? AND universeId = ? AND isVisible = 1";

        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Place> places = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    places.add(Parser.parsePlace(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return places;
        }
    }

    /**
     * Used by getPlacesOfPlacelist. It returns null when the placelist is not cached or its JSON
     * fails to parse.
     */
    Placelist getPlacelistById(String placelistId) {
        String query = "SELECT object FROM placelists WHERE placelistId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{placelistId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            try {
                Placelist placelist = Parser.parsePlacelist(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return placelist;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * The arguments are passed universe first to match the placeholder order in the SQL.
     */
    List<Placelist> getPlacelistsOfUniverse(String venueId, String universeId) {
        String query = "SELECT object FROM placelists WHERE universeId = ? AND venueId = ? ";

        Cursor cursor = database.rawQuery(query, new String[]{universeId, venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<Placelist> placelists = new ArrayList<>();
            while (cursor.moveToNext()) {
                try {
                    placelists.add(Parser.parsePlacelist(cursor.getString(cursor.getColumnIndex("object"))));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            cursor.close();
            return placelists;
        }
    }

    /**
     * All nine keys are read first, so a missing key throws before any row is written. A failure
     * in insertVenue or insertUniverse also propagates. Failures inside the later loops only skip
     * that element. Places and the offline_regions row are not written here; insertPlaces and
     * insertOfflineRegion handle those.
     */
    void saveVenueContent(OfflineRegion offlineRegion, JSONObject venueContent, boolean autoShareData) throws JSONException {
        JSONObject venue = venueContent.getJSONObject("venue");
        JSONArray layers = venueContent.getJSONArray("layers");
        JSONArray connectorPlaces = venueContent.getJSONArray("connectorPlaces");
        JSONObject universe = venueContent.getJSONObject("universe");
        JSONArray accessibleUniverses = venueContent.getJSONArray("accessibleUniverses");
        JSONArray placeLists = venueContent.getJSONArray("placeLists");
        JSONArray mainFroms = venueContent.getJSONArray("mainFroms");
        JSONArray mainSearches = venueContent.getJSONArray("mainSearches");
        JSONArray stylesheets = venueContent.getJSONArray("stylesheets");


        insertVenue(venue);
        insertUniverse(universe);
        String venueId = venue.getString("_id");
        String universeId = universe.getString("_id");
        // The graph file is written only when autoShareData is set and the content carries a
        // graph; otherwise any existing file is left as it is.
        if (autoShareData && venueContent.has("directionsGraph")) {
            JSONObject graph = venueContent.getJSONObject("directionsGraph");
            writeDirectionGraphFile(venueId, graph);
        }
        insertMainFroms(venueId, mainFroms);
        insertMainSearches(venueId, mainSearches);
        insertStylesheets(venueId, stylesheets);

        // The array is stored both as one row and as separate universes rows, so getUniverseById
        // can resolve each accessible universe.
        insertAccessibleUniverses(venueId, accessibleUniverses);
        for (int i = 0; i < accessibleUniverses.length(); i++) {
            try {
                insertUniverse(accessibleUniverses.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        for (int i = 0; i < placeLists.length(); i++) {
            try {
                // Every placelist is tagged with the main universe's id, whatever universe it may
                // list internally.
                insertPlacelist(venueId, universeId, placeLists.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        for (int i = 0; i < layers.length(); i++) {
            try {
                JSONObject layer = layers.getJSONObject(i);
                // The region's zoom bounds are added to the layer JSON before it is stored.
                // accumulate turns an existing tilesMaxZoom or tilesMinZoom value into an array
                // that holds both values.
                layer.accumulate("tilesMaxZoom", offlineRegion.getMaxZoom());
                layer.accumulate("tilesMinZoom", offlineRegion.getMinZoom());
                insertLayer(venueId, universeId, layer);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


        for (int i = 0; i < connectorPlaces.length(); i++) {
            try {
                insertConnectorPlace(venueId, universeId, connectorPlaces.getJSONObject(i));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    VenueContentResponse getVenueContent(String venueId, String universeId, Double floor) {
        // The floor is concatenated into the SQL text rather than bound. A null floor is matched
        // with "floor IS NULL", which finds content stored without a floor number; a stored floor
        // only matches if it was written as the same double value.
        String query = "SELECT * FROM venue_content WHERE venueId = ? AND universeId = ? AND floor " + (floor == null ? "IS NULL" : "= " + floor);
        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            // Only the first matching row is parsed. It returns null for no row or unparsable
            // JSON.
            cursor.moveToFirst();
            try {
                VenueContentResponse venueContentResponse = ResponseParser2.parseVenueContent(cursor.getString(cursor.getColumnIndex("object")));
                cursor.close();
                return venueContentResponse;
            } catch (JSONException e) {
                cursor.close();
                return null;
            }
        }
    }

    /**
     * DISTINCT applies to whole rows, so one venue appears once per offline_regions row for this
     * universe. deleteUniverseData treats a count of 1 as the universe being used by a single
     * region.
     */
    private List<String> findVenueIdsByUniverse(String universeId) {
        String query = "SELECT DISTINCT * FROM offline_regions WHERE universeId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<String> venueIds = new ArrayList<>();
            while (cursor.moveToNext()) {
                venueIds.add(cursor.getString(cursor.getColumnIndex("venueId")));
            }

            cursor.close();
            return venueIds;
        }
    }

    /**
     * Universe ids are collected and the cursor is closed before the per-id lookups run. The size
     * equals the number of region rows, and an id whose universe is not cached adds a null entry.
     */
    List<Universe> getOfflineUniverses(String venueId) {
        String query = "SELECT DISTINCT * FROM offline_regions WHERE venueId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<String> universeIds = new ArrayList<>();
            while (cursor.moveToNext()) {
                universeIds.add(cursor.getString(cursor.getColumnIndex("universeId")));
            }

            cursor.close();
            List<Universe> universes = new ArrayList<>();
            for (String universeId : universeIds) {
                universes.add(getUniverseById(universeId));
            }
            return universes;
        }
    }

    /**
     * Each region is rebuilt by looking up its venue and universe; either can be null if that row
     * is missing. The stored timestamp is not passed to OfflineRegion.
     */
    List<OfflineRegion> getOfflineRegions() {
        String query = "SELECT * FROM offline_regions";

        Cursor cursor = database.rawQuery(query, null);
        if (cursor == null || cursor.getCount() == 0) {
            return new ArrayList<>();
        } else {
            List<OfflineRegion> regions = new ArrayList<>();
            while (cursor.moveToNext()) {
                regions.add(new OfflineRegion(getVenueById(cursor.getString(cursor.getColumnIndex("venueId"))),
                        getUniverseById(cursor.getString(cursor.getColumnIndex("universeId"))),
                        cursor.getInt(cursor.getColumnIndex("minZoom")),
                        cursor.getInt(cursor.getColumnIndex("maxZoom"))));
            }
            cursor.close();
            return regions;
        }
    }


    /**
     * Uses the first row for the pair and returns null when the pair has no row.
     */
    OfflineRegion getOfflineRegion(String venueId, String universeId) {
        String query = "SELECT * FROM offline_regions WHERE venueId = ? AND universeId = ?";

        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        if (cursor == null || cursor.getCount() == 0) {
            return null;
        } else {
            cursor.moveToFirst();
            OfflineRegion region = new OfflineRegion(getVenueById(cursor.getString(cursor.getColumnIndex("venueId"))),
                    getUniverseById(cursor.getString(cursor.getColumnIndex("universeId"))),
                    cursor.getInt(cursor.getColumnIndex("minZoom")),
                    cursor.getInt(cursor.getColumnIndex("maxZoom")));
            cursor.close();
            return region;
        }
    }

    /**
     * Only the row count matters; the stored values are not read.
     */
    boolean hasOfflineRegion(String venueId, String universeId) {
        String query = "SELECT * FROM offline_regions WHERE venueId = ? AND universeId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }
    }

    /**
     * True when the venue has at least one offline region, whatever its universe.
     */
    boolean hasOfflineRegions(String venueId) {
        String query = "SELECT * FROM offline_regions WHERE venueId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{venueId});
        if (cursor == null || cursor.getCount() == 0) {
            cursor.close();
            return false;
        } else {
            cursor.close();
            return true;
        }

    }


    /**
     * Gives 0 when the pair has no row, otherwise the stored hasChangedTimestamp of the first row.
     */
    long getHasChangedTimestamp(String venueId, String universeId) {
        String query = "SELECT * FROM offline_regions WHERE venueId = ? AND universeId = ? ";
        Cursor cursor = database.rawQuery(query, new String[]{venueId, universeId});
        long timestamp;
        if (cursor == null || cursor.getCount() <= 0) {
            timestamp = 0;
        } else {
            cursor.moveToFirst();
            timestamp = cursor.getLong(cursor.getColumnIndex("hasChangedTimestamp"));
        }

        cursor.close();
        return timestamp;
    }

    /**
     * Content rows for the pair go immediately. Metadata is removed only when the venue has no
     * offline_regions rows left, so it survives while this pair's region row still exists.
     */
    void deleteVenueContent(String venueId, String universeId) {
        String query = "DELETE FROM venue_content WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
        if (getOfflineUniverses(venueId).size() == 0) {
            query = "DELETE FROM venue_metadata WHERE venueId = ?";
            database.execSQL(query, new Object[]{venueId});
        }

    }

    /**
     * Both counts are taken before deleteOfflineRegions removes this pair's row, so 1 means this
     * pair is the last user. For a venue with universes A and B, deleting A sees 2 and keeps
     * venue-wide data; deleting B afterwards sees 1 and removes main froms, the graph, main
     * searches and stylesheets.
     */
    void deleteUniverseData(String venueId, String universeId, boolean autoShareData) {
        if (getOfflineUniverses(venueId).size() == 1) {
            deleteMainFroms(venueId);
            deleteVenueData(venueId);
            deleteMainSearches(venueId);
            deleteStylesheets(venueId);
        }
        if (findVenueIdsByUniverse(universeId).size() == 1) {
            deleteUniverse(universeId);
        }
        deleteOfflineRegions(venueId, universeId);
        // Rewrites the venue's accessible-universes row without this universe, even when
        // venue-wide data was just deleted.
        removeUniverseFromAccessible(venueId, universeId);
        deleteConnectorPlaces(venueId, universeId);
        deleteLayers(venueId, universeId);
        deletePlacelists(venueId, universeId);
        // Places are removed only when autoShareData is set; otherwise this pair's place rows stay
        // in the cache.
        if (autoShareData) {
            deletePlaces(venueId, universeId);
        }
    }

    /**
     * The graph can live in both the table and the private file, so both are cleared.
     */
    void deleteVenueData(String venueId) {
        deleteDirectionGraph(venueId);
        deleteFile(venueId);
    }

    /**
     * Up to three deletion attempts: the plain path, then the canonical path, then
     * Context.deleteFile by name. Each later attempt runs only if the file still exists.
     */
    void deleteFile(String venueId) {
        File dir = context.getFilesDir();
        File file = new File(dir, venueId);
        if (file.exists()) {
            file.delete();
            if(file.exists()){
                try {
                    file.getCanonicalFile().delete();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(file.exists()){
                context.deleteFile(file.getName());
            }
        }
    }


    void deleteDirectionGraph(String venueId) {
        String query = "DELETE FROM direction_graph WHERE venueId = ?";
        database.execSQL(query, new Object[]{venueId});
    }

    void deleteMainFroms(String venueId) {
        String query = "DELETE FROM main_froms WHERE venueId = ?";
        database.execSQL(query, new Object[]{venueId});
    }

    void deleteMainSearches(String venueId) {
        String query = "DELETE FROM main_searches WHERE venueId = ?";
        database.execSQL(query, new Object[]{venueId});
    }

    void deleteStylesheets(String venueId) {
        String query = "DELETE FROM stylesheets WHERE venueId = ?";
        database.execSQL(query, new Object[]{venueId});
    }

    void deleteUniverse(String universeId) {
        String query = "DELETE FROM universes WHERE universeId = ?";
        database.execSQL(query, new Object[]{universeId});
    }

    /**
     * Reads the parsed list, drops every universe with the given id and serializes the rest back.
     * Universes that fail to serialize are lost. When the venue had no row, an empty array is
     * written.
     */
    void removeUniverseFromAccessible(String venueId, String universeId) {
        List<Universe> universes = getAccessibleUniverses(venueId);
        List<Universe> newList = new LinkedList<>();
        for (Universe universe : universes) {
            if (!universe.getId().equals(universeId)) {
                newList.add(universe);
            }
        }
        JSONArray universesArray = new JSONArray();
        for (Universe universe : newList) {
            try {
                universesArray.put(Serializer.serializeUniverse(universe));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        insertAccessibleUniverses(venueId, universesArray);
    }

    void deletePlacelists(String venueId, String universeId) {
        String query = "DELETE FROM placelists WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
    }

    void deletePlaces(String venueId, String universeId) {
        String query = "DELETE FROM places WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
    }

    void deleteLayers(String venueId, String universeId) {
        String query = "DELETE FROM layers WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
    }

    void deleteOfflineRegions(String venueId, String universeId) {
        String query = "DELETE FROM offline_regions WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
    }

    void deleteConnectorPlaces(String venueId, String universeId) {
        String query = "DELETE FROM connector_places WHERE venueId = ? AND universeId = ?";
        database.execSQL(query, new Object[]{venueId, universeId});
    }

    /**
     * MODE_PRIVATE replaces any existing file for the venue. readDirectionGraphFile reads the same
     * UTF-8 text back line by line.
     */
    void writeDirectionGraphFile(String venueId, JSONObject graph) {
        byte[] data = new byte[0];
        try {
            data = graph.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try (FileOutputStream fileOutputStream = context.openFileOutput(venueId, Context.MODE_PRIVATE)) {
            fileOutputStream.write(data);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
