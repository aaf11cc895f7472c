/*
 * Room data access for three SQLite tables: PUSHS holds received pushes, while EVENTS and LOGS
 * hold recorded actions and log lines, all scoped by projectId, appId and an optional spaceId. The
 * constructor sets up statement holders that the write methods share. Inserts and the push update
 * go through entity adapters inside a transaction, and the two deletes reuse SharedSQLiteStatement
 * objects that are acquired and released around each call. Reads come in two kinds: blocking
 * methods that query, map the cursor and release the statement at once, and LiveData methods whose
 * query runs again whenever the watched table changes. Entity reads look up columns by name, turn
 * 0/1 integers into booleans and turn SQL NULL into Java null.
 */
package io.galnovio.dataprovider.event.dao;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galnovio.dataprovider.event.model.GalnovioEvent;
import io.galnovio.dataprovider.event.model.GalnovioLog;
import io.galnovio.dataprovider.event.model.GalnovioPush;

import java.lang.Class;
import java.lang.Exception;
import java.lang.Integer;
import java.lang.Long;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete EventDao tied to a single RoomDatabase. Every adapter, shared statement, transaction
 * and invalidation tracker used below belongs to that one database, so an instance must not be
 * shared across databases.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl extends EventDao {
  // Database that every statement, transaction, query and LiveData invalidation in this class goes
  // through.
  private final RoomDatabase __db;

  // Reusable insert holder for PUSHS. The order of its bind calls must match, one for one, the
  // column list in its createQuery, or values land in the wrong columns.
  private final EntityInsertionAdapter<GalnovioPush> __insertionAdapterOfGalnovioPush;

  // Insert holder for EVENTS, used by storeEvent.
  private final EntityInsertionAdapter<GalnovioEvent> __insertionAdapterOfGalnovioEvent;

  // Insert holder for LOGS, used by storeLog.
  private final EntityInsertionAdapter<GalnovioLog> __insertionAdapterOfGalnovioLog;

  // Update holder for PUSHS that rewrites every column of the row matched by pushId, used by
  // updatePush.
  private final EntityDeletionOrUpdateAdapter<GalnovioPush> __updateAdapterOfGalnovioPush;

  // Shared DELETE for the whole LOGS table. It is acquired and released around each clearLog call,
  // so the compiled statement is reused rather than rebuilt.
  private final SharedSQLiteStatement __preparedStmtOfClearLog;

  // Shared DELETE for the pushes of one project with the type column at 1. It is bound with
  // projectId on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeletePublicPush;

  // Only builds the holders; no SQL runs here. A SharedSQLiteStatement compiles its query from
  // createQuery when it is first acquired.
  public EventDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGalnovioPush = new EntityInsertionAdapter<GalnovioPush>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE means a row that clashes with a stored one on a unique or primary key
        // replaces it instead of failing. Storing the same push twice therefore leaves one row
        // with the newer values.
        return "INSERT OR REPLACE INTO `PUSHS` (`pushId`,`projectId`,`appId`,`spaceId`,`dateReceived`,`createdAt`,`title`,`message`,`pushType`,`action`,`all`,`readTag`,`displayModal`,`type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final GalnovioPush value) {
        // pushId, projectId and appId are primitives and are bound directly. Each nullable field
        // below binds SQL NULL when absent, because bindString and bindLong cannot take null.
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getAppId());
        // A null spaceId is stored as SQL NULL rather than 0, so reads can tell "no space" from
        // space 0.
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpaceId());
        }
        stmt.bindLong(5, value.getDateReceived());
        // The createdAt column is filled from getDate(); the reads below put it back with setDate
        // and sort on it.
        stmt.bindLong(6, value.getDate());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        // Column pushType receives the String from getType(). The column named type is a separate
        // flag bound at position 14.
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAction());
        }
        if (value.getAll() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAll());
        }
        // The read flag is stored in column readTag as 1 for true and 0 for false.
        final int _tmp12 = value.getRead() ? 1 : 0;
        stmt.bindLong(12, _tmp12);
        // displayModal is stored as 0/1. getPublicPushs keeps only rows where it is 0.
        final int _tmp13 = value.isDisplayModal() ? 1 : 0;
        stmt.bindLong(13, _tmp13);
        // Column type holds the display flag from getDisplay(), not getType(). The "type = 1"
        // filters in this class therefore select pushes whose display flag is true, and "type = ?"
        // takes the display argument converted to 0 or 1.
        final int _tmp14 = value.getDisplay() ? 1 : 0;
        stmt.bindLong(14, _tmp14);
      }
    };
    this.__insertionAdapterOfGalnovioEvent = new EntityInsertionAdapter<GalnovioEvent>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an event built with id 0 goes in with a NULL
        // id and, if id is the integer primary key, SQLite assigns the next one. OR ABORT makes a
        // clash on an existing id throw instead of replacing the row.
        return "INSERT OR ABORT INTO `EVENTS` (`id`,`projectId`,`appId`,`spaceId`,`registered`,`action`,`ms`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final GalnovioEvent value) {
        // Binding 1 goes through the nullif above. For example, eventId 0 is stored with a
        // database-chosen id, while eventId 42 is stored as 42 and fails if 42 already exists.
        stmt.bindLong(1, value.getEventId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getAppId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpaceId());
        }
        // The value from getDateReceived goes to column registered. getEvents orders by that
        // column, and the reads copy it back with setDateReceived.
        stmt.bindLong(5, value.getDateReceived());
        if (value.getAction() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAction());
        }
        // A null ms is stored as SQL NULL. getSectionListHaveEvents skips such rows.
        if (value.getMs() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMs());
        }
      }
    };
    this.__insertionAdapterOfGalnovioLog = new EntityInsertionAdapter<GalnovioLog>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same scheme as EVENTS: a log id of 0 becomes NULL through nullif so the database can
        // choose it, and a clash on a given id aborts the insert.
        return "INSERT OR ABORT INTO `LOGS` (`id`,`projectId`,`appId`,`spaceId`,`dateReceived`,`priority`,`tag`,`message`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final GalnovioLog value) {
        stmt.bindLong(1, value.getLogId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getAppId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpaceId());
        }
        stmt.bindLong(5, value.getDateReceived());
        // priority is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(6, value.getPriority());
        if (value.getTag() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTag());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
      }
    };
    // UPDATE OR ABORT targets rows by pushId. A constraint clash during the update throws and
    // rolls back the transaction that updatePush opens.
    this.__updateAdapterOfGalnovioPush = new EntityDeletionOrUpdateAdapter<GalnovioPush>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The SET list includes pushId itself, so the statement needs 15 bindings: 14 new values,
        // then the pushId of the row to match in WHERE.
        return "UPDATE OR ABORT `PUSHS` SET `pushId` = ?,`projectId` = ?,`appId` = ?,`spaceId` = ?,`dateReceived` = ?,`createdAt` = ?,`title` = ?,`message` = ?,`pushType` = ?,`action` = ?,`all` = ?,`readTag` = ?,`displayModal` = ?,`type` = ? WHERE `pushId` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final GalnovioPush value) {
        stmt.bindLong(1, value.getPushId());
        stmt.bindLong(2, value.getProjectId());
        stmt.bindLong(3, value.getAppId());
        if (value.getSpaceId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getSpaceId());
        }
        stmt.bindLong(5, value.getDateReceived());
        stmt.bindLong(6, value.getDate());
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMessage());
        }
        if (value.getType() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getType());
        }
        if (value.getAction() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAction());
        }
        if (value.getAll() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getAll());
        }
        final int _tmp12 = value.getRead() ? 1 : 0;
        stmt.bindLong(12, _tmp12);
        final int _tmp13 = value.isDisplayModal() ? 1 : 0;
        stmt.bindLong(13, _tmp13);
        final int _tmp14 = value.getDisplay() ? 1 : 0;
        stmt.bindLong(14, _tmp14);
        // Binding 15 is the WHERE key. Because it is the same pushId as binding 1, the key is
        // never changed, and a push with no stored row simply updates nothing.
        stmt.bindLong(15, value.getPushId());
      }
    };
    // Deletes every log row regardless of project or app.
    this.__preparedStmtOfClearLog = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM LOGS";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePublicPush = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // SQLite table names are case-insensitive, so pushs here is the PUSHS table. type = 1
        // selects the pushes whose display flag is true.
        final String _query = "DELETE FROM pushs WHERE projectId = ? and type = 1";
        return _query;
      }
    };
  }

  // Empties LOGS in one transaction. The statement is returned to its holder in the outer finally
  // even when the delete throws.
  @Override
  public void clearLog() {
    // Throws if called from inside a suspending Room transaction's coroutine context, where a
    // blocking call here would run outside that transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearLog.acquire();
    try {
      // The statement is acquired before the transaction opens and released after it closes, so
      // the compiled statement outlives the transaction.
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // Marks the transaction for commit. If executeUpdateDelete throws first, endTransaction
        // rolls the delete back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Returns the statement so the next clearLog reuses it instead of compiling a new one.
      __preparedStmtOfClearLog.release(_stmt);
    }
  }

  // Writes one push through the OR REPLACE insert inside its own transaction.
  @Override
  public void storePush(final GalnovioPush event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // insert acquires the adapter's statement, binds the push through bind, executes it and
      // releases it. A push whose key already exists overwrites the stored row.
      __insertionAdapterOfGalnovioPush.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one event. Because of OR ABORT, a duplicate non-zero id throws and the transaction
  // rolls back without storing anything.
  @Override
  public void storeEvent(final GalnovioEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // An exception here skips setTransactionSuccessful, so the finally block's endTransaction
      // rolls back.
      __insertionAdapterOfGalnovioEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one log line with the same id and abort rules as storeEvent.
  @Override
  public void storeLog(final GalnovioLog event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGalnovioLog.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Updates each push in the list within one transaction, so a failure on any element rolls back
  // the updates already made for earlier ones. An empty list opens and commits a transaction that
  // changes nothing.
  @Override
  public void updatePush(final List<? extends GalnovioPush> push) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the update once per element, matching each by its pushId.
      __updateAdapterOfGalnovioPush.handleMultiple(push);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the pushes of one project whose type column is 1. For example, projectId 7 deletes
  // every row with projectId 7 and type 1 and leaves rows with type 0 in place.
  @Override
  public void deletePublicPush(final long projectId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePublicPush.acquire();
    int _argIndex = 1;
    // The binding happens before the try block; the delete itself runs inside the transaction.
    _stmt.bindLong(_argIndex, projectId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePublicPush.release(_stmt);
    }
  }

  // LiveData of all pushes of a project, newest createdAt first. The list is recomputed each time
  // PUSHS changes while the LiveData is observed.
  @Override
  public LiveData<List<GalnovioPush>> getPushs(final long projectId) {
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? ORDER BY createdAt DESC";
    // Takes a query object with one argument slot from Room's shared pool. It goes back to the
    // pool only in finalize below, because every re-run needs the bound projectId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    // Watches only the PUSHS table, and with the false flag the query is not wrapped in a
    // transaction. The Callable runs on Room's query executor, not the caller's thread.
    return __db.getInvalidationTracker().createLiveData(new String[] {"PUSHS"}, false, new Callable<List<GalnovioPush>>() {
      @Override
      public List<GalnovioPush> call() throws Exception {
        // With false, the cursor is used as it comes back instead of being copied into memory
        // first. The null argument means there is no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per run. A missing column, such as after a
          // schema rename, throws instead of mapping the wrong data.
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
          final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
          final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          // Presized to the row count, so adding rows never grows the backing array.
          final List<GalnovioPush> _result = new ArrayList<GalnovioPush>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GalnovioPush _item;
            final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
            // pushId goes through the constructor; every other field is set afterwards through
            // setters.
            _item = new GalnovioPush(_tmppushId);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _item.setAppId(_tmpappId);
            final Long _tmpspaceId;
            // SQL NULL in spaceId becomes a null Long. getLong would have returned 0 and merged
            // "no space" with space 0.
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _item.setSpaceId(_tmpspaceId);
            final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            _item.setDateReceived(_tmpdateReceived);
            final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            // Column createdAt is read back into the date property and is the sort key of this
            // query.
            _item.setDate(_tmpcreatedAt);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmptitle);
            final String _tmpmessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpmessage = null;
            } else {
              _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpmessage);
            final String _tmppushType;
            if (_cursor.isNull(_cursorIndexOfPushType)) {
              _tmppushType = null;
            } else {
              _tmppushType = _cursor.getString(_cursorIndexOfPushType);
            }
            // Column pushType is read back into type as a String, the reverse of the mapping used
            // when storing.
            _item.setType(_tmppushType);
            final String _tmpaction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpaction = null;
            } else {
              _tmpaction = _cursor.getString(_cursorIndexOfAction);
            }
            _item.setAction(_tmpaction);
            final String _tmpall;
            if (_cursor.isNull(_cursorIndexOfAll)) {
              _tmpall = null;
            } else {
              _tmpall = _cursor.getString(_cursorIndexOfAll);
            }
            _item.setAll(_tmpall);
            final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
            // Any non-zero value counts as true. A 1 written by the adapters reads as true, and so
            // would a 2 written by other SQL.
            final boolean _tmpreadTag = _tmpreadTagInt != 0;
            _item.setRead(_tmpreadTag);
            final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
            final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
            _item.setDisplayModal(_tmpdisplayModal);
            final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmptype = _tmptypeInt != 0;
            // Column type is read back into the display flag, the reverse of position 14 in the
            // insert and update adapters.
            _item.setDisplay(_tmptype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query when this Callable is garbage collected, not after each run,
      // since reruns on table changes reuse the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of the log with this id, or null when no row matches. A null logId binds SQL NULL,
  // and because "id = NULL" never matches, that LiveData emits null.
  @Override
  public LiveData<GalnovioLog> getLog(final Integer logId) {
    final String _sql = "SELECT * FROM LOGS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (logId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, logId);
    }
    // Observes only LOGS, so changes to the other tables do not trigger a re-query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"LOGS"}, false, new Callable<GalnovioLog>() {
      @Override
      public GalnovioLog call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final GalnovioLog _result;
          // Only the first row is read; when there is none, the result is null rather than an
          // empty log.
          if (_cursor.moveToFirst()) {
            _result = new GalnovioLog();
            // The id column is read as an int, so ids beyond the int range would not round-trip
            // through setLogId.
            final int _tmpid = _cursor.getInt(_cursorIndexOfId);
            _result.setLogId(_tmpid);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _result.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _result.setSpaceId(_tmpspaceId);
            final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            _result.setDateReceived(_tmpdateReceived);
            final int _tmppriority = _cursor.getInt(_cursorIndexOfPriority);
            _result.setPriority(_tmppriority);
            final String _tmptag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmptag = null;
            } else {
              _tmptag = _cursor.getString(_cursorIndexOfTag);
            }
            _result.setTag(_tmptag);
            final String _tmpmessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpmessage = null;
            } else {
              _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _result.setMessage(_tmpmessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking form of getLog by id that runs on the caller's thread. It returns null for an unknown
  // or null id.
  @Override
  public GalnovioLog getLogSync(final Integer logId) {
    final String _sql = "SELECT * FROM LOGS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (logId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, logId);
    }
    // The check comes after binding and before the query, so a call from a suspending transaction
    // fails before any cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
      final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final GalnovioLog _result;
      if (_cursor.moveToFirst()) {
        _result = new GalnovioLog();
        final int _tmpid = _cursor.getInt(_cursorIndexOfId);
        _result.setLogId(_tmpid);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _result.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _result.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _result.setDateReceived(_tmpdateReceived);
        final int _tmppriority = _cursor.getInt(_cursorIndexOfPriority);
        _result.setPriority(_tmppriority);
        final String _tmptag;
        if (_cursor.isNull(_cursorIndexOfTag)) {
          _tmptag = null;
        } else {
          _tmptag = _cursor.getString(_cursorIndexOfTag);
        }
        _result.setTag(_tmptag);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpmessage);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // This statement is not observed, so it goes back to the pool as soon as the cursor is
      // closed.
      _statement.release();
    }
  }

  // LiveData list of a project's logs, newest dateReceived first. A null projectId matches nothing
  // and yields an empty list rather than null.
  @Override
  public LiveData<List<GalnovioLog>> getLog(final Long projectId) {
    // Sorted by dateReceived, the log's own time column, unlike events, which sort on registered.
    final String _sql = "SELECT * FROM LOGS WHERE projectId = ? ORDER BY dateReceived DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (projectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"LOGS"}, false, new Callable<List<GalnovioLog>>() {
      @Override
      public List<GalnovioLog> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfPriority = CursorUtil.getColumnIndexOrThrow(_cursor, "priority");
          final int _cursorIndexOfTag = CursorUtil.getColumnIndexOrThrow(_cursor, "tag");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          // An empty table or project gives an empty list, never null.
          final List<GalnovioLog> _result = new ArrayList<GalnovioLog>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GalnovioLog _item;
            _item = new GalnovioLog();
            final int _tmpid = _cursor.getInt(_cursorIndexOfId);
            _item.setLogId(_tmpid);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _item.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _item.setSpaceId(_tmpspaceId);
            final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            _item.setDateReceived(_tmpdateReceived);
            final int _tmppriority = _cursor.getInt(_cursorIndexOfPriority);
            _item.setPriority(_tmppriority);
            final String _tmptag;
            if (_cursor.isNull(_cursorIndexOfTag)) {
              _tmptag = null;
            } else {
              _tmptag = _cursor.getString(_cursorIndexOfTag);
            }
            _item.setTag(_tmptag);
            final String _tmpmessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpmessage = null;
            } else {
              _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpmessage);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of one event by id, or null if absent. As with getLog, a null id binds NULL and never
  // matches.
  @Override
  public LiveData<GalnovioEvent> getEvent(final Integer eventId) {
    final String _sql = "SELECT * FROM EVENTS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (eventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, eventId);
    }
    // Reruns only when EVENTS changes.
    return __db.getInvalidationTracker().createLiveData(new String[] {"EVENTS"}, false, new Callable<GalnovioEvent>() {
      @Override
      public GalnovioEvent call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
          final GalnovioEvent _result;
          if (_cursor.moveToFirst()) {
            _result = new GalnovioEvent();
            final int _tmpid = _cursor.getInt(_cursorIndexOfId);
            _result.setEventId(_tmpid);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _result.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _result.setSpaceId(_tmpspaceId);
            // Column registered fills dateReceived, the counterpart of position 5 in the event
            // insert.
            final long _tmpregistered = _cursor.getLong(_cursorIndexOfRegistered);
            _result.setDateReceived(_tmpregistered);
            final String _tmpaction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpaction = null;
            } else {
              _tmpaction = _cursor.getString(_cursorIndexOfAction);
            }
            _result.setAction(_tmpaction);
            final String _tmpms;
            if (_cursor.isNull(_cursorIndexOfMs)) {
              _tmpms = null;
            } else {
              _tmpms = _cursor.getString(_cursorIndexOfMs);
            }
            // ms may come back null for events stored without it.
            _result.setMs(_tmpms);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking event lookup by id; it returns null when there is no match.
  @Override
  public GalnovioEvent getEventSync(final Integer eventId) {
    final String _sql = "SELECT * FROM EVENTS WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (eventId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, eventId);
    }
    // The blocking query must not run inside a suspending transaction, and this check enforces
    // that before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
      final GalnovioEvent _result;
      if (_cursor.moveToFirst()) {
        _result = new GalnovioEvent();
        final int _tmpid = _cursor.getInt(_cursorIndexOfId);
        _result.setEventId(_tmpid);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _result.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _result.setSpaceId(_tmpspaceId);
        final long _tmpregistered = _cursor.getLong(_cursorIndexOfRegistered);
        _result.setDateReceived(_tmpregistered);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(_tmpaction);
        final String _tmpms;
        if (_cursor.isNull(_cursorIndexOfMs)) {
          _tmpms = null;
        } else {
          _tmpms = _cursor.getString(_cursorIndexOfMs);
        }
        _result.setMs(_tmpms);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed before the statement is released, both in finally, so an exception
      // while mapping still frees them.
      _statement.release();
    }
  }

  // LiveData list of a project's events ordered by registered, newest first. A null projectId
  // gives an empty list.
  @Override
  public LiveData<List<GalnovioEvent>> getEvents(final Long projectId) {
    final String _sql = "SELECT * FROM EVENTS WHERE projectId = ? ORDER BY registered DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (projectId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindLong(1, projectId);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"EVENTS"}, false, new Callable<List<GalnovioEvent>>() {
      @Override
      public List<GalnovioEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfRegistered = CursorUtil.getColumnIndexOrThrow(_cursor, "registered");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfMs = CursorUtil.getColumnIndexOrThrow(_cursor, "ms");
          // Each row becomes a fresh GalnovioEvent; rows with NULL action or ms keep those fields
          // null.
          final List<GalnovioEvent> _result = new ArrayList<GalnovioEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GalnovioEvent _item;
            _item = new GalnovioEvent();
            final int _tmpid = _cursor.getInt(_cursorIndexOfId);
            _item.setEventId(_tmpid);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _item.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _item.setSpaceId(_tmpspaceId);
            final long _tmpregistered = _cursor.getLong(_cursorIndexOfRegistered);
            _item.setDateReceived(_tmpregistered);
            final String _tmpaction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpaction = null;
            } else {
              _tmpaction = _cursor.getString(_cursorIndexOfAction);
            }
            _item.setAction(_tmpaction);
            final String _tmpms;
            if (_cursor.isNull(_cursorIndexOfMs)) {
              _tmpms = null;
            } else {
              _tmpms = _cursor.getString(_cursorIndexOfMs);
            }
            _item.setMs(_tmpms);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of one push by id. The int pushId widens to long for binding, so only ids within the
  // int range can be asked for here, while getPushSync takes a long.
  @Override
  public LiveData<GalnovioPush> getPush(final int pushId) {
    final String _sql = "SELECT * FROM PUSHS WHERE pushId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pushId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PUSHS"}, false, new Callable<GalnovioPush>() {
      @Override
      public GalnovioPush call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
          final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
          final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final GalnovioPush _result;
          if (_cursor.moveToFirst()) {
            final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
            // The stored pushId is passed to the constructor, so the returned push carries the key
            // it was matched on.
            _result = new GalnovioPush(_tmppushId);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _result.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _result.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _result.setSpaceId(_tmpspaceId);
            final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            _result.setDateReceived(_tmpdateReceived);
            final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _result.setDate(_tmpcreatedAt);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _result.setTitle(_tmptitle);
            final String _tmpmessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpmessage = null;
            } else {
              _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _result.setMessage(_tmpmessage);
            final String _tmppushType;
            if (_cursor.isNull(_cursorIndexOfPushType)) {
              _tmppushType = null;
            } else {
              _tmppushType = _cursor.getString(_cursorIndexOfPushType);
            }
            _result.setType(_tmppushType);
            final String _tmpaction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpaction = null;
            } else {
              _tmpaction = _cursor.getString(_cursorIndexOfAction);
            }
            _result.setAction(_tmpaction);
            final String _tmpall;
            if (_cursor.isNull(_cursorIndexOfAll)) {
              _tmpall = null;
            } else {
              _tmpall = _cursor.getString(_cursorIndexOfAll);
            }
            _result.setAll(_tmpall);
            final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
            final boolean _tmpreadTag = _tmpreadTagInt != 0;
            _result.setRead(_tmpreadTag);
            final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
            final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
            _result.setDisplayModal(_tmpdisplayModal);
            final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmptype = _tmptypeInt != 0;
            _result.setDisplay(_tmptype);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // LiveData of a project's pushes whose type column is 1, newest first. Unlike getPublicPushs, it
  // does not filter on displayModal.
  @Override
  public LiveData<List<GalnovioPush>> getLiveDataPublicPushs(final long projectId) {
    // No read filter, so read and unread pushes are both included.
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? AND type = 1 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PUSHS"}, false, new Callable<List<GalnovioPush>>() {
      @Override
      public List<GalnovioPush> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
          final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
          final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
          final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
          final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
          final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final List<GalnovioPush> _result = new ArrayList<GalnovioPush>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final GalnovioPush _item;
            final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
            _item = new GalnovioPush(_tmppushId);
            final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
            _item.setProjectId(_tmpprojectId);
            final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
            _item.setAppId(_tmpappId);
            final Long _tmpspaceId;
            if (_cursor.isNull(_cursorIndexOfSpaceId)) {
              _tmpspaceId = null;
            } else {
              _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
            }
            _item.setSpaceId(_tmpspaceId);
            final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
            _item.setDateReceived(_tmpdateReceived);
            final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
            _item.setDate(_tmpcreatedAt);
            final String _tmptitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmptitle = null;
            } else {
              _tmptitle = _cursor.getString(_cursorIndexOfTitle);
            }
            _item.setTitle(_tmptitle);
            final String _tmpmessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpmessage = null;
            } else {
              _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
            }
            _item.setMessage(_tmpmessage);
            final String _tmppushType;
            if (_cursor.isNull(_cursorIndexOfPushType)) {
              _tmppushType = null;
            } else {
              _tmppushType = _cursor.getString(_cursorIndexOfPushType);
            }
            _item.setType(_tmppushType);
            final String _tmpaction;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmpaction = null;
            } else {
              _tmpaction = _cursor.getString(_cursorIndexOfAction);
            }
            _item.setAction(_tmpaction);
            final String _tmpall;
            if (_cursor.isNull(_cursorIndexOfAll)) {
              _tmpall = null;
            } else {
              _tmpall = _cursor.getString(_cursorIndexOfAll);
            }
            _item.setAll(_tmpall);
            final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
            final boolean _tmpreadTag = _tmpreadTagInt != 0;
            _item.setRead(_tmpreadTag);
            final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
            final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
            _item.setDisplayModal(_tmpdisplayModal);
            final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
            final boolean _tmptype = _tmptypeInt != 0;
            _item.setDisplay(_tmptype);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Blocking read of the newest push of a project with type 1. LIMIT 1 after ORDER BY createdAt
  // DESC keeps the latest, and the result is null when the project has none.
  @Override
  public GalnovioPush getLastPublicPush(final long projectId) {
    // If two pushes share the highest createdAt, SQL leaves their order open, so either may be
    // returned.
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? AND type = 1 ORDER BY createdAt DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
      final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
      final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final GalnovioPush _result;
      if (_cursor.moveToFirst()) {
        final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
        _result = new GalnovioPush(_tmppushId);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _result.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _result.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _result.setDateReceived(_tmpdateReceived);
        final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setDate(_tmpcreatedAt);
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmptitle);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpmessage);
        final String _tmppushType;
        if (_cursor.isNull(_cursorIndexOfPushType)) {
          _tmppushType = null;
        } else {
          _tmppushType = _cursor.getString(_cursorIndexOfPushType);
        }
        _result.setType(_tmppushType);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(_tmpaction);
        final String _tmpall;
        if (_cursor.isNull(_cursorIndexOfAll)) {
          _tmpall = null;
        } else {
          _tmpall = _cursor.getString(_cursorIndexOfAll);
        }
        _result.setAll(_tmpall);
        final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
        final boolean _tmpreadTag = _tmpreadTagInt != 0;
        _result.setRead(_tmpreadTag);
        final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
        final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
        _result.setDisplayModal(_tmpdisplayModal);
        final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmptype = _tmptypeInt != 0;
        _result.setDisplay(_tmptype);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking push lookup by a long pushId that returns null when it is absent.
  @Override
  public GalnovioPush getPushSync(final long pushId) {
    final String _sql = "SELECT * FROM PUSHS WHERE pushId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, pushId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
      final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
      final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final GalnovioPush _result;
      if (_cursor.moveToFirst()) {
        final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
        _result = new GalnovioPush(_tmppushId);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _result.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _result.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _result.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _result.setDateReceived(_tmpdateReceived);
        final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _result.setDate(_tmpcreatedAt);
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmptitle);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _result.setMessage(_tmpmessage);
        final String _tmppushType;
        if (_cursor.isNull(_cursorIndexOfPushType)) {
          _tmppushType = null;
        } else {
          _tmppushType = _cursor.getString(_cursorIndexOfPushType);
        }
        _result.setType(_tmppushType);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _result.setAction(_tmpaction);
        final String _tmpall;
        if (_cursor.isNull(_cursorIndexOfAll)) {
          _tmpall = null;
        } else {
          _tmpall = _cursor.getString(_cursorIndexOfAll);
        }
        _result.setAll(_tmpall);
        final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
        final boolean _tmpreadTag = _tmpreadTagInt != 0;
        _result.setRead(_tmpreadTag);
        final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
        final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
        _result.setDisplayModal(_tmpdisplayModal);
        final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmptype = _tmptypeInt != 0;
        _result.setDisplay(_tmptype);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list of a project's pushes with type 1 and displayModal 0, newest first. For example,
  // pushes (type 1, modal 0), (type 1, modal 1) and (type 0, modal 0) give only the first.
  @Override
  public List<GalnovioPush> getPublicPushs(final long projectId) {
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? AND type = 1 AND displayModal = 0 ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindLong(1, projectId);
    // This read runs on the caller's thread, so it must be called off the main thread unless the
    // database allows main-thread queries.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
      final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
      final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<GalnovioPush> _result = new ArrayList<GalnovioPush>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GalnovioPush _item;
        final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
        _item = new GalnovioPush(_tmppushId);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _item.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _item.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _item.setDateReceived(_tmpdateReceived);
        final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setDate(_tmpcreatedAt);
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmptitle);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpmessage);
        final String _tmppushType;
        if (_cursor.isNull(_cursorIndexOfPushType)) {
          _tmppushType = null;
        } else {
          _tmppushType = _cursor.getString(_cursorIndexOfPushType);
        }
        _item.setType(_tmppushType);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpaction);
        final String _tmpall;
        if (_cursor.isNull(_cursorIndexOfAll)) {
          _tmpall = null;
        } else {
          _tmpall = _cursor.getString(_cursorIndexOfAll);
        }
        _item.setAll(_tmpall);
        final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
        final boolean _tmpreadTag = _tmpreadTagInt != 0;
        _item.setRead(_tmpreadTag);
        final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
        final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
        _item.setDisplayModal(_tmpdisplayModal);
        final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmptype = _tmptypeInt != 0;
        _item.setDisplay(_tmptype);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Blocking list filtered by project, type and readTag, with both booleans bound as 0/1. For
  // example, display true and read false give "type = 1 AND readTag = 0", the unread pushes with
  // the display flag set.
  @Override
  public List<GalnovioPush> getPublicPushsUnRead(final long projectId, final boolean display, final boolean read) {
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? AND type = ? AND readTag = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    _statement.bindLong(1, projectId);
    // The display argument is compared with the type column, which holds the display flag.
    final int _tmp2 = display ? 1 : 0;
    _statement.bindLong(2, _tmp2);
    // The read argument is compared with readTag: false gives 0, true gives 1.
    final int _tmp3 = read ? 1 : 0;
    _statement.bindLong(3, _tmp3);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
      final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
      final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<GalnovioPush> _result = new ArrayList<GalnovioPush>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GalnovioPush _item;
        final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
        _item = new GalnovioPush(_tmppushId);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _item.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _item.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _item.setDateReceived(_tmpdateReceived);
        final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setDate(_tmpcreatedAt);
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmptitle);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpmessage);
        final String _tmppushType;
        if (_cursor.isNull(_cursorIndexOfPushType)) {
          _tmppushType = null;
        } else {
          _tmppushType = _cursor.getString(_cursorIndexOfPushType);
        }
        _item.setType(_tmppushType);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpaction);
        final String _tmpall;
        if (_cursor.isNull(_cursorIndexOfAll)) {
          _tmpall = null;
        } else {
          _tmpall = _cursor.getString(_cursorIndexOfAll);
        }
        _item.setAll(_tmpall);
        final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
        final boolean _tmpreadTag = _tmpreadTagInt != 0;
        _item.setRead(_tmpreadTag);
        final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
        final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
        _item.setDisplayModal(_tmpdisplayModal);
        final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmptype = _tmptypeInt != 0;
        _item.setDisplay(_tmptype);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Like getPublicPushsUnRead but without the readTag condition, so read and unread pushes both
  // come back. display false selects rows with type 0.
  @Override
  public List<GalnovioPush> getPublicPushsWithRead(final long projectId, final boolean display) {
    final String _sql = "SELECT * FROM PUSHS WHERE projectId = ? AND type = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    _statement.bindLong(1, projectId);
    final int _tmp2 = display ? 1 : 0;
    // The boolean becomes 0 or 1 to match the stored flag.
    _statement.bindLong(2, _tmp2);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPushId = CursorUtil.getColumnIndexOrThrow(_cursor, "pushId");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "projectId");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "appId");
      final int _cursorIndexOfSpaceId = CursorUtil.getColumnIndexOrThrow(_cursor, "spaceId");
      final int _cursorIndexOfDateReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "dateReceived");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
      final int _cursorIndexOfPushType = CursorUtil.getColumnIndexOrThrow(_cursor, "pushType");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfAll = CursorUtil.getColumnIndexOrThrow(_cursor, "all");
      final int _cursorIndexOfReadTag = CursorUtil.getColumnIndexOrThrow(_cursor, "readTag");
      final int _cursorIndexOfDisplayModal = CursorUtil.getColumnIndexOrThrow(_cursor, "displayModal");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final List<GalnovioPush> _result = new ArrayList<GalnovioPush>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GalnovioPush _item;
        final long _tmppushId = _cursor.getLong(_cursorIndexOfPushId);
        _item = new GalnovioPush(_tmppushId);
        final long _tmpprojectId = _cursor.getLong(_cursorIndexOfProjectId);
        _item.setProjectId(_tmpprojectId);
        final long _tmpappId = _cursor.getLong(_cursorIndexOfAppId);
        _item.setAppId(_tmpappId);
        final Long _tmpspaceId;
        if (_cursor.isNull(_cursorIndexOfSpaceId)) {
          _tmpspaceId = null;
        } else {
          _tmpspaceId = _cursor.getLong(_cursorIndexOfSpaceId);
        }
        _item.setSpaceId(_tmpspaceId);
        final long _tmpdateReceived = _cursor.getLong(_cursorIndexOfDateReceived);
        _item.setDateReceived(_tmpdateReceived);
        final long _tmpcreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
        _item.setDate(_tmpcreatedAt);
        final String _tmptitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmptitle = null;
        } else {
          _tmptitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item.setTitle(_tmptitle);
        final String _tmpmessage;
        if (_cursor.isNull(_cursorIndexOfMessage)) {
          _tmpmessage = null;
        } else {
          _tmpmessage = _cursor.getString(_cursorIndexOfMessage);
        }
        _item.setMessage(_tmpmessage);
        final String _tmppushType;
        if (_cursor.isNull(_cursorIndexOfPushType)) {
          _tmppushType = null;
        } else {
          _tmppushType = _cursor.getString(_cursorIndexOfPushType);
        }
        _item.setType(_tmppushType);
        final String _tmpaction;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmpaction = null;
        } else {
          _tmpaction = _cursor.getString(_cursorIndexOfAction);
        }
        _item.setAction(_tmpaction);
        final String _tmpall;
        if (_cursor.isNull(_cursorIndexOfAll)) {
          _tmpall = null;
        } else {
          _tmpall = _cursor.getString(_cursorIndexOfAll);
        }
        _item.setAll(_tmpall);
        final int _tmpreadTagInt = _cursor.getInt(_cursorIndexOfReadTag);
        final boolean _tmpreadTag = _tmpreadTagInt != 0;
        _item.setRead(_tmpreadTag);
        final int _tmpdisplayModalInt = _cursor.getInt(_cursorIndexOfDisplayModal);
        final boolean _tmpdisplayModal = _tmpdisplayModalInt != 0;
        _item.setDisplayModal(_tmpdisplayModal);
        final int _tmptypeInt = _cursor.getInt(_cursorIndexOfType);
        final boolean _tmptype = _tmptypeInt != 0;
        _item.setDisplay(_tmptype);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column here maps to a long, int, String or 0/1
  // boolean.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Blocking list of the distinct non-null ms values recorded for a space and app. For example,
  // events with ms "a", "a", "b" and NULL give two entries.
  @Override
  public List<String> getSectionListHaveEvents(final long spaceId, final long appId) {
    // DISTINCT removes repeats and IS NOT NULL drops events stored without ms. The order of the
    // values is not fixed, since there is no ORDER BY.
    final String _sql = "SELECT DISTINCT ms FROM EVENTS WHERE spaceId = ? AND appId = ? AND ms IS NOT NULL";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Both arguments are primitives, so spaceId is never bound as NULL here. Events with a NULL
    // spaceId can never match.
    _statement.bindLong(_argIndex, spaceId);
    _argIndex = 2;
    _statement.bindLong(_argIndex, appId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // The query returns a single column, so it is read by position 0 rather than by name.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The statement goes back to the pool after the cursor is closed, as in the other blocking
      // reads.
      _statement.release();
    }
  }
}
