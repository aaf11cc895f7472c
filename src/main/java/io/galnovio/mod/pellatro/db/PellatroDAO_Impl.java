/*
 * Room DAO implementation for the HistoryElement table, whose rows are keyed by id and grouped by
 * applicationId. The constructor prepares three statements on the given RoomDatabase: an
 * insert-or-replace, a delete by id and a delete of all rows for one applicationId. storeHistory,
 * deleteHistoryElement and clearHistoryElement each run one of them inside a transaction, while
 * getHistoryElements maps the rows of one applicationId into HistoryElement objects. Each public
 * method first asserts it is not inside a suspending transaction.
 */
package io.galnovio.mod.pellatro.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryElement;

import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PellatroDAO_Impl extends PellatroDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HistoryElement> __insertionAdapterOfHistoryElement;

  private final EntityDeletionOrUpdateAdapter<HistoryElement> __deletionAdapterOfHistoryElement;

  private final SharedSQLiteStatement __preparedStmtOfClearHistoryElement;

  public PellatroDAO_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHistoryElement = new EntityInsertionAdapter<HistoryElement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // OR REPLACE makes storing an element whose id already exists overwrite that row instead
        // of failing, so storing the same element twice leaves one row.
        return "INSERT OR REPLACE INTO `HistoryElement` (`id`,`title`,`resourceId`,`pellatroAlias`,`applicationId`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final HistoryElement value) {
        // Bind indexes follow the column list above: id, title, resourceId, pellatroAlias, then
        // getAppId into applicationId.
        stmt.bindLong(1, value.getId());
        stmt.bindString(2, value.getTitle());
        stmt.bindString(3, value.getResourceId());
        stmt.bindString(4, value.getPellatroAlias());
        stmt.bindLong(5, value.getAppId());
      }
    };
    this.__deletionAdapterOfHistoryElement = new EntityDeletionOrUpdateAdapter<HistoryElement>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Deletion matches on the primary key only, so any element with the same id removes the
        // stored row whatever its other fields hold.
        return "DELETE FROM `HistoryElement` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement stmt, final HistoryElement value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearHistoryElement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Unlike the deletion adapter this statement takes a bare applicationId, so one update
        // removes every row of that application.
        final String _query = "DELETE FROM historyelement WHERE applicationId = ?";
        return _query;
      }
    };
  }

  @Override
  public void storeHistory(final HistoryElement element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHistoryElement.insert(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteHistoryElement(final HistoryElement element) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfHistoryElement.handle(element);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void clearHistoryElement(final long applicationId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction and released in the outer
    // finally, so it is handed back even when the delete or the transaction throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearHistoryElement.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, applicationId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfClearHistoryElement.release(_stmt);
    }
  }

  @Override
  public List<HistoryElement> getHistoryElements(final long applicationId) {
    final String _sql = "SELECT * FROM historyelement WHERE applicationId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, applicationId);
    __db.assertNotSuspendingTransaction();
    // No cancellation signal is passed; the cursor is closed and the query object released in the
    // finally block whether mapping succeeds or throws.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws
      // IllegalArgumentException before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
      final int _cursorIndexOfPellatroAlias = CursorUtil.getColumnIndexOrThrow(_cursor, "pellatroAlias");
      final int _cursorIndexOfAppId = CursorUtil.getColumnIndexOrThrow(_cursor, "applicationId");
      // Sized from the cursor's row count, so an applicationId with no rows yields an empty list,
      // never null.
      final List<HistoryElement> _result = new ArrayList<HistoryElement>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final HistoryElement _item;
        final long _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        final String _tmpResourceId = _cursor.getString(_cursorIndexOfResourceId);
        final String _tmpPellatroAlias = _cursor.getString(_cursorIndexOfPellatroAlias);
        final long _tmpAppId = _cursor.getLong(_cursorIndexOfAppId);
        _item = new HistoryElement(_tmpId,_tmpTitle,_tmpResourceId,_tmpPellatroAlias,_tmpAppId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because HistoryElement needs no type converter; the database manager reports this list
  // for PellatroDAO.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
