/*
 * Stores and reads StatisticsOrderItem rows, each a sequence number paired with an id, through
 * Room on the given RoomDatabase. Writes go through a reusable insert adapter or a shared delete
 * statement, and each write runs in its own transaction. replaceAll runs the base class's steps
 * inside one transaction. Reads return rows in ascending sequence order, either once as a list or
 * as LiveData that re-queries whenever the statisticsorderitem table changes.
 */
package org.tallemex.repository.statistics;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.tallemex.model.StatisticsOrderItem;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatisticsOrderItemDao_Impl extends StatisticsOrderItemDao {
  // Database that every adapter, statement and query in this class runs against; all transactions
  // begin and end on it.
  private final RoomDatabase __db;

  // Binds sequence to the first placeholder and id, or SQL NULL, to the second. INSERT OR REPLACE
  // makes a row that clashes with an existing key or unique constraint overwrite it instead of
  // failing.
  private final EntityInsertionAdapter<StatisticsOrderItem> __insertionAdapterOfStatisticsOrderItem;

  // One compiled DELETE reused across calls; each acquire must be paired with a release so the
  // next deleteAll can take it again.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public StatisticsOrderItemDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatisticsOrderItem = new EntityInsertionAdapter<StatisticsOrderItem>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `StatisticsOrderItem` (`sequence`,`id`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final StatisticsOrderItem value) {
        stmt.bindLong(1, value.getSequence());
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM statisticsorderitem";
        return _query;
      }
    };
  }

  @Override
  public void insert(final List<StatisticsOrderItem> elements) {
    // Blocking write that refuses to run from inside a suspending Room transaction. The whole list
    // is inserted in one transaction, so if one element fails, none of them are written.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatisticsOrderItem.insert(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAll(final List<StatisticsOrderItem> elements) {
    // Whatever the base class's replaceAll does runs inside this single transaction; if it throws,
    // setTransactionSuccessful is skipped and endTransaction rolls everything back.
    __db.beginTransaction();
    try {
      super.replaceAll(elements);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // Released in the outer finally so the shared statement is handed back even if the delete or
      // the transaction throws.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<StatisticsOrderItem> getAll() {
    final String _sql = "SELECT `statisticsorderitem`.`sequence` AS `sequence`, `statisticsorderitem`.`id` AS `id` FROM statisticsorderitem ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Presized to the row count; an empty table gives an empty list, not null. Column indexes 0
      // and 1 follow the SELECT order, so they must change if the SELECT does.
      final List<StatisticsOrderItem> _result = new ArrayList<StatisticsOrderItem>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final StatisticsOrderItem _item;
        final int _tmpSequence;
        _tmpSequence = _cursor.getInt(0);
        final String _tmpId;
        // A NULL id stays null rather than being turned into a string.
        if (_cursor.isNull(1)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(1);
        }
        _item = new StatisticsOrderItem(_tmpSequence,_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public LiveData<List<StatisticsOrderItem>> getAllLive() {
    final String _sql = "SELECT `statisticsorderitem`.`sequence` AS `sequence`, `statisticsorderitem`.`id` AS `id` FROM statisticsorderitem ORDER BY sequence ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While the LiveData is observed, the query runs again on each invalidation of
    // statisticsorderitem; the false flag means it is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"statisticsorderitem"}, false, new Callable<List<StatisticsOrderItem>>() {
      @Override
      public List<StatisticsOrderItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<StatisticsOrderItem> _result = new ArrayList<StatisticsOrderItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StatisticsOrderItem _item;
            final int _tmpSequence;
            _tmpSequence = _cursor.getInt(0);
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            _item = new StatisticsOrderItem(_tmpSequence,_tmpId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The same acquired statement is reused on every re-query, so it is released only when
        // this callable is finalized, not after each call.
        _statement.release();
      }
    });
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because sequence maps to an integer and id to text directly.
    return Collections.emptyList();
  }
}
