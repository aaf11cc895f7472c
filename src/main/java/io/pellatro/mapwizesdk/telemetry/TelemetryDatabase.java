/*
 * Singleton SQLite store behind Telemetry. The events table holds serialized events keyed by
 * rowid, and the ids table holds the install identifier. Telemetry saves each event as it is
 * logged, reads all events before an upload, and deletes those rows once the upload succeeds.
 */
package io.pellatro.mapwizesdk.telemetry;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.ArrayList;
import java.util.List;

class TelemetryDatabase extends SQLiteOpenHelper {


    private static TelemetryDatabase instance;

    private SQLiteDatabase database;

    /**
     * Schema version 5. The writable database is opened here and reused by every query.
     */
    private TelemetryDatabase(Context context) {
        super(context, "pellatro_telemetry.db", null, 5);
        this.database = this.getWritableDatabase();
    }

    /**
     * The first context passed is kept, and later contexts are ignored.
     */
    public static TelemetryDatabase getInstance(Context context) {
        if (instance == null) {
            instance = new TelemetryDatabase(context);
        }
        return instance;
    }

    /**
     * Walks every row and keeps the last uniq_id it reads. Returns null when the table is empty.
     */
    public String getUuid() {
        String id = null;
        Cursor data = database.rawQuery("SELECT * FROM ids", null);
        if (data != null && data.getCount() != 0) {
            while (data.moveToNext()) {
                id = data.getString(data.getColumnIndex("uniq_id"));
            }
        }
        if (data != null) {
            data.close();
        }
        return id;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // rowid integer primary key aliases the SQLite rowid, so an insert without it gets a new
        // id.
        String createEvents = "create table events (" +
                "rowid integer primary key," +
                "event)";
        db.execSQL(createEvents);
        String createIds = "create table ids (uniq_id)";
        db.execSQL(createIds);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Any version change drops both tables, which loses queued events and the identifier, so
        // Telemetry generates a new identifier the next time it is built.
        db.execSQL("DROP TABLE IF EXISTS events");
        db.execSQL("DROP TABLE IF EXISTS ids");
        String createEvents = "create table events (" +
                "rowid integer primary key," +
                "event)";
        db.execSQL(createEvents);
        String createIds = "create table ids (uniq_id)";
        db.execSQL(createIds);
    }

    public void saveUuid(String uuid) {
        ContentValues values = new ContentValues();
        values.put("uniq_id", uuid);
        // ids has no unique column, so CONFLICT_REPLACE never matches and each call adds a row;
        // getUuid then returns the last row it reads.
        this.database.insertWithOnConflict("ids", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public void saveEvent(Event event) {
        ContentValues values = new ContentValues();
        values.put("event", event.toJSONString());
        this.database.insertWithOnConflict("events", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public List<StoredEvent> getEvents() {
        Cursor data = database.rawQuery("SELECT * FROM events", null);
        // An empty table returns an empty list; that cursor is closed first.
        if (data == null || data.getCount() == 0) {
            if (data != null) {
                data.close();
            }
            return new ArrayList<>();
        }
        List<StoredEvent> eventList = new ArrayList<>();
        while (data.moveToNext()) {
            StoredEvent event = new StoredEvent(data.getInt(data.getColumnIndex("rowid")), data.getString(data.getColumnIndex("event")));
            eventList.add(event);
        }
        data.close();
        return eventList;
    }

    public void deleteEvents(List<StoredEvent> storedEvents) {
        for (StoredEvent storedEvent : storedEvents) {
            // Row ids are ints taken from getEvents, so each statement holds only a number. An
            // empty list runs no statement.
            String query = "delete from events where rowid = " + storedEvent.getRowId();
            this.database.execSQL(query);
        }
    }
}
