/*
 * Stores and reads DownloadedArea rows in a Room SQLite database, implementing DownloadedAreaDao.
 * The constructor prepares one insert adapter and five reusable UPDATE/DELETE statements against
 * the shared RoomDatabase. Each write method acquires its statement, binds arguments by 1-based
 * position, runs it inside a transaction and releases it in a finally block. Reads turn cursor
 * rows back into DownloadedArea objects, and the Converters instance translates validUntil between
 * Date and a long timestamp in both directions. getAll and getByIdLive return LiveData that
 * re-runs its query whenever the invalidation tracker reports a change to the DownloadedArea
 * table, while getAllSync and getById query once on the calling thread.
 */
package org.tallemex.repository.offline;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.tallemex.model.DownloadedArea;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DownloadedAreaDao_Impl implements DownloadedAreaDao {
  // Every statement, query and transaction in this class runs against this database, so they all
  // go through its connections and its invalidation tracker.
  private final RoomDatabase __db;

  // Writes whole DownloadedArea objects with INSERT OR REPLACE. An insert that would break a
  // uniqueness constraint replaces the conflicting row instead of throwing.
  private final EntityInsertionAdapter<DownloadedArea> __insertionAdapterOfDownloadedArea;

  // Shared by the insert binding (dateToTimestamp) and every read path (fromTimestamp). The stored
  // form of validUntil is whatever these two methods agree on, so changing one without the other
  // corrupts round trips.
  private final Converters __converters = new Converters();

  // Each SharedSQLiteStatement compiles its SQL once. acquire() hands out the cached statement
  // when it is free, and release() must be called afterwards so later calls can reuse it.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfPause;

  private final SharedSQLiteStatement __preparedStmtOfRename;

  // Backs the five-argument updateDownloadStatus overload, which also writes size.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus;

  // Backs the four-argument updateDownloadStatus overload. Its SQL has no size column, so that
  // overload leaves the stored size untouched.
  private final SharedSQLiteStatement __preparedStmtOfUpdateDownloadStatus_1;

  public DownloadedAreaDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfDownloadedArea = new EntityInsertionAdapter<DownloadedArea>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the placeholder positions that bind() fills as 1 through 11.
        // Adding or reordering a column means renumbering every bind call below to match.
        return "INSERT OR REPLACE INTO `DownloadedArea` (`id`,`name`,`size`,`validUntil`,`isFreemiumArea`,`areaDetailId`,`geographicArea`,`geographicAreaOutlineUrl`,`downloadedPercentage`,`isFullyDownloaded`,`isDownloadPaused`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, DownloadedArea value) {
        // Every placeholder must be bound, so nullable strings bind an explicit NULL rather than
        // being skipped; the same pattern repeats for positions 2, 6, 7 and 8.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        // size is a primitive long, so it is bound directly with no null branch.
        stmt.bindLong(3, value.getSize());
        // The converter decides the stored timestamp. When it returns null, typically for a null
        // validUntil, the column gets SQL NULL.
        final Long _tmp = __converters.dateToTimestamp(value.getValidUntil());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        // Booleans are stored as 1 or 0. The read paths treat any nonzero value as true, so a row
        // written as 1 reads back as true.
        final int _tmp_1 = value.isFreemiumArea() ? 1 : 0;
        stmt.bindLong(5, _tmp_1);
        if (value.getAreaDetailId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAreaDetailId());
        }
        if (value.getGeographicArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeographicArea());
        }
        if (value.getGeographicAreaOutlineUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getGeographicAreaOutlineUrl());
        }
        // downloadedPercentage is a boxed Integer that may be null. The read paths map a NULL
        // column back to a null Integer, so "unknown" survives the round trip as distinct from 0.
        if (value.getDownloadedPercentage() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDownloadedPercentage());
        }
        final int _tmp_2 = value.isFullyDownloaded() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3 = value.isDownloadPaused() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM DownloadedArea WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfPause = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only sets the paused flag. Clearing it goes through updateDownloadStatus with
        // isDownloadPaused false.
        final String _query = "UPDATE DownloadedArea SET isDownloadPaused = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new name and 2 is the id. That is the reverse of rename's parameter
        // order, which is why rename binds newName first.
        final String _query = "UPDATE DownloadedArea SET name = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Five placeholders, in order: percentage, fully-downloaded flag, paused flag, size, id.
        final String _query = "UPDATE DownloadedArea SET downloadedPercentage = ?, isFullyDownloaded = ?, isDownloadPaused = ?, size = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateDownloadStatus_1 = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE DownloadedArea SET downloadedPercentage = ?, isFullyDownloaded = ?, isDownloadPaused = ? WHERE id = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DownloadedArea downloadedArea) {
    // Room check that fails fast if this blocking call is made from inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if the insert returns normally. If the insert
      // throws, endTransaction in the finally block rolls the write back.
      __insertionAdapterOfDownloadedArea.insert(downloadedArea);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String areaId) {
    __db.assertNotSuspendingTransaction();
    // Takes the cached compiled DELETE, or a fresh one if another caller holds it. It must be
    // handed back through release in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // A null id binds SQL NULL. Since "id = NULL" is never true in SQL, the statement then deletes
    // nothing.
    if (areaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaId);
    }
    // The outer try returns the statement to its pool even when the transaction throws. The inner
    // try makes sure endTransaction runs, rolling back unless success was marked.
    try {
      __db.beginTransaction();
      try {
        // The affected-row count is ignored, so deleting an id that is not stored is a silent
        // no-op.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void pause(final String areaId) {
    __db.assertNotSuspendingTransaction();
    // Same acquire, bind, transaction and release sequence as delete. An unknown or null id leaves
    // every row unchanged.
    final SupportSQLiteStatement _stmt = __preparedStmtOfPause.acquire();
    int _argIndex = 1;
    if (areaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfPause.release(_stmt);
    }
  }

  @Override
  public void rename(final String areaId, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
    // Binding positions follow the SQL text, not the parameter list: newName goes to 1 and areaId
    // to 2.
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    if (areaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaId);
    }
    try {
      __db.beginTransaction();
      try {
        // A null newName stores NULL as the name rather than being rejected.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRename.release(_stmt);
    }
  }

  // Overwrites progress, both flags and size in one statement. For example, percentage 42, fully
  // downloaded false, paused true, size 1048576 and id "a" bind (42, 0, 1, 1048576, "a").
  @Override
  public void updateDownloadStatus(final String areaId, final int percentage,
      final boolean isFullyDownloaded, final boolean isDownloadPaused, final long size) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus.acquire();
    int _argIndex = 1;
    // percentage is always bound as a number here, so this path can never write NULL into
    // downloadedPercentage even though the column accepts it.
    _stmt.bindLong(_argIndex, percentage);
    _argIndex = 2;
    final int _tmp = isFullyDownloaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isDownloadPaused ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    _stmt.bindLong(_argIndex, size);
    _argIndex = 5;
    // The id is the last placeholder (5), after all the SET values.
    if (areaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownloadStatus.release(_stmt);
    }
  }

  // Same as the overload above minus size, so the stored size keeps its previous value. Here the
  // id sits at placeholder 4.
  @Override
  public void updateDownloadStatus(final String areaId, final int percentage,
      final boolean isFullyDownloaded, final boolean isDownloadPaused) {
    __db.assertNotSuspendingTransaction();
    // Uses its own cached statement, separate from the five-column variant, because the SQL text
    // differs.
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateDownloadStatus_1.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, percentage);
    _argIndex = 2;
    final int _tmp = isFullyDownloaded ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp);
    _argIndex = 3;
    final int _tmp_1 = isDownloadPaused ? 1 : 0;
    _stmt.bindLong(_argIndex, _tmp_1);
    _argIndex = 4;
    if (areaId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, areaId);
    }
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateDownloadStatus_1.release(_stmt);
    }
  }

  @Override
  public LiveData<List<DownloadedArea>> getAll() {
    // Columns are listed explicitly with aliases, so the callable below can read them by fixed
    // positions 0 to 10. Reordering this SELECT shifts every index in the mapping.
    final String _sql = "SELECT `DownloadedArea`.`id` AS `id`, `DownloadedArea`.`name` AS `name`, `DownloadedArea`.`size` AS `size`, `DownloadedArea`.`validUntil` AS `validUntil`, `DownloadedArea`.`isFreemiumArea` AS `isFreemiumArea`, `DownloadedArea`.`areaDetailId` AS `areaDetailId`, `DownloadedArea`.`geographicArea` AS `geographicArea`, `DownloadedArea`.`geographicAreaOutlineUrl` AS `geographicAreaOutlineUrl`, `DownloadedArea`.`downloadedPercentage` AS `downloadedPercentage`, `DownloadedArea`.`isFullyDownloaded` AS `isFullyDownloaded`, `DownloadedArea`.`isDownloadPaused` AS `isDownloadPaused` FROM DownloadedArea";
    // No placeholders, hence an argument count of 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData observes the DownloadedArea table. The second argument false means the query
    // does not run inside a transaction. The Callable is re-run each time the table is invalidated
    // while the LiveData is active, reusing the same _statement every time.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadedArea"}, false, new Callable<List<DownloadedArea>>() {
      @Override
      public List<DownloadedArea> call() throws Exception {
        // Runs on the thread LiveData uses for its queries, not the caller's. The null argument
        // means no cancellation signal is passed.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Sized from the row count. An empty table yields an empty list, never null.
          final List<DownloadedArea> _result = new ArrayList<DownloadedArea>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final DownloadedArea _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final long _tmpSize;
            // size is read without a null check, matching its primitive field.
            _tmpSize = _cursor.getLong(2);
            final Long _tmp;
            if (_cursor.isNull(3)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(3);
            }
            final Date _tmpValidUntil;
            // A NULL validUntil column passes null into fromTimestamp, and whatever it returns
            // becomes the Date handed to the constructor.
            _tmpValidUntil = __converters.fromTimestamp(_tmp);
            final boolean _tmpIsFreemiumArea;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(4);
            // Any nonzero stored value counts as true, not just 1.
            _tmpIsFreemiumArea = _tmp_1 != 0;
            final String _tmpAreaDetailId;
            if (_cursor.isNull(5)) {
              _tmpAreaDetailId = null;
            } else {
              _tmpAreaDetailId = _cursor.getString(5);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(6)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(6);
            }
            final String _tmpGeographicAreaOutlineUrl;
            if (_cursor.isNull(7)) {
              _tmpGeographicAreaOutlineUrl = null;
            } else {
              _tmpGeographicAreaOutlineUrl = _cursor.getString(7);
            }
            final Integer _tmpDownloadedPercentage;
            if (_cursor.isNull(8)) {
              _tmpDownloadedPercentage = null;
            } else {
              _tmpDownloadedPercentage = _cursor.getInt(8);
            }
            final boolean _tmpIsFullyDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(9);
            _tmpIsFullyDownloaded = _tmp_2 != 0;
            final boolean _tmpIsDownloadPaused;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(10);
            _tmpIsDownloadPaused = _tmp_3 != 0;
            // The constructor argument order must match the entity's constructor, independent of
            // the SELECT column order.
            _item = new DownloadedArea(_tmpId,_tmpName,_tmpSize,_tmpValidUntil,_tmpIsFreemiumArea,_tmpAreaDetailId,_tmpGeographicArea,_tmpGeographicAreaOutlineUrl,_tmpDownloadedPercentage,_tmpIsFullyDownloaded,_tmpIsDownloadPaused);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, but the statement stays open because later
          // invalidations re-run the same query.
          _cursor.close();
        }
      }

      // The query statement is released only when this Callable is garbage-collected, since the
      // LiveData may need to re-run it at any time before that.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<DownloadedArea> getAllSync() {
    final String _sql = "SELECT `DownloadedArea`.`id` AS `id`, `DownloadedArea`.`name` AS `name`, `DownloadedArea`.`size` AS `size`, `DownloadedArea`.`validUntil` AS `validUntil`, `DownloadedArea`.`isFreemiumArea` AS `isFreemiumArea`, `DownloadedArea`.`areaDetailId` AS `areaDetailId`, `DownloadedArea`.`geographicArea` AS `geographicArea`, `DownloadedArea`.`geographicAreaOutlineUrl` AS `geographicAreaOutlineUrl`, `DownloadedArea`.`downloadedPercentage` AS `downloadedPercentage`, `DownloadedArea`.`isFullyDownloaded` AS `isFullyDownloaded`, `DownloadedArea`.`isDownloadPaused` AS `isDownloadPaused` FROM DownloadedArea";
    // Acquired before the thread check, so the statement is not released if
    // assertNotSuspendingTransaction throws.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Blocking query on the caller's thread. It reads the same fixed column positions as getAll,
    // so both mappings must change together.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<DownloadedArea> _result = new ArrayList<DownloadedArea>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DownloadedArea _item;
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        final String _tmpName;
        if (_cursor.isNull(1)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(1);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(2);
        final Long _tmp;
        if (_cursor.isNull(3)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(3);
        }
        final Date _tmpValidUntil;
        _tmpValidUntil = __converters.fromTimestamp(_tmp);
        final boolean _tmpIsFreemiumArea;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(4);
        _tmpIsFreemiumArea = _tmp_1 != 0;
        final String _tmpAreaDetailId;
        if (_cursor.isNull(5)) {
          _tmpAreaDetailId = null;
        } else {
          _tmpAreaDetailId = _cursor.getString(5);
        }
        final String _tmpGeographicArea;
        if (_cursor.isNull(6)) {
          _tmpGeographicArea = null;
        } else {
          _tmpGeographicArea = _cursor.getString(6);
        }
        final String _tmpGeographicAreaOutlineUrl;
        if (_cursor.isNull(7)) {
          _tmpGeographicAreaOutlineUrl = null;
        } else {
          _tmpGeographicAreaOutlineUrl = _cursor.getString(7);
        }
        final Integer _tmpDownloadedPercentage;
        if (_cursor.isNull(8)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getInt(8);
        }
        final boolean _tmpIsFullyDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(9);
        _tmpIsFullyDownloaded = _tmp_2 != 0;
        final boolean _tmpIsDownloadPaused;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(10);
        _tmpIsDownloadPaused = _tmp_3 != 0;
        _item = new DownloadedArea(_tmpId,_tmpName,_tmpSize,_tmpValidUntil,_tmpIsFreemiumArea,_tmpAreaDetailId,_tmpGeographicArea,_tmpGeographicAreaOutlineUrl,_tmpDownloadedPercentage,_tmpIsFullyDownloaded,_tmpIsDownloadPaused);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Both the cursor and the one-shot statement are released here, unlike getAll, where the
      // statement has to outlive a single run.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public DownloadedArea getById(final String id) {
    // SELECT * gives no guaranteed column order, so indices are looked up by name below instead of
    // being hard-coded.
    final String _sql = "SELECT * FROM DownloadedArea WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, which matches no row, so the method returns null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if the table lacks a column this mapping expects, rather than
      // reading a wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
      final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
      final int _cursorIndexOfIsFreemiumArea = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemiumArea");
      final int _cursorIndexOfAreaDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDetailId");
      final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
      final int _cursorIndexOfGeographicAreaOutlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicAreaOutlineUrl");
      final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
      final int _cursorIndexOfIsFullyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullyDownloaded");
      final int _cursorIndexOfIsDownloadPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadPaused");
      final DownloadedArea _result;
      // Only the first row is mapped. If the query returns several rows the rest are ignored, and
      // if it returns none the result is null.
      if(_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpSize;
        _tmpSize = _cursor.getLong(_cursorIndexOfSize);
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfValidUntil)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfValidUntil);
        }
        final Date _tmpValidUntil;
        _tmpValidUntil = __converters.fromTimestamp(_tmp);
        final boolean _tmpIsFreemiumArea;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemiumArea);
        _tmpIsFreemiumArea = _tmp_1 != 0;
        final String _tmpAreaDetailId;
        if (_cursor.isNull(_cursorIndexOfAreaDetailId)) {
          _tmpAreaDetailId = null;
        } else {
          _tmpAreaDetailId = _cursor.getString(_cursorIndexOfAreaDetailId);
        }
        final String _tmpGeographicArea;
        if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
          _tmpGeographicArea = null;
        } else {
          _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
        }
        final String _tmpGeographicAreaOutlineUrl;
        if (_cursor.isNull(_cursorIndexOfGeographicAreaOutlineUrl)) {
          _tmpGeographicAreaOutlineUrl = null;
        } else {
          _tmpGeographicAreaOutlineUrl = _cursor.getString(_cursorIndexOfGeographicAreaOutlineUrl);
        }
        final Integer _tmpDownloadedPercentage;
        if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
          _tmpDownloadedPercentage = null;
        } else {
          _tmpDownloadedPercentage = _cursor.getInt(_cursorIndexOfDownloadedPercentage);
        }
        final boolean _tmpIsFullyDownloaded;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullyDownloaded);
        _tmpIsFullyDownloaded = _tmp_2 != 0;
        final boolean _tmpIsDownloadPaused;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDownloadPaused);
        _tmpIsDownloadPaused = _tmp_3 != 0;
        _result = new DownloadedArea(_tmpId,_tmpName,_tmpSize,_tmpValidUntil,_tmpIsFreemiumArea,_tmpAreaDetailId,_tmpGeographicArea,_tmpGeographicAreaOutlineUrl,_tmpDownloadedPercentage,_tmpIsFullyDownloaded,_tmpIsDownloadPaused);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Releases the statement so the pool can reuse it, because this query is not re-run.
      _statement.release();
    }
  }

  @Override
  public LiveData<DownloadedArea> getByIdLive(final String id) {
    final String _sql = "SELECT * FROM DownloadedArea WHERE id = ?";
    // The id is bound once here. Every later re-run of the LiveData query looks up the same id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Re-emits whenever the DownloadedArea table changes, including changes to other rows, and
    // emits null when the row does not exist or has been deleted.
    return __db.getInvalidationTracker().createLiveData(new String[]{"DownloadedArea"}, false, new Callable<DownloadedArea>() {
      @Override
      public DownloadedArea call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfIsFreemiumArea = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreemiumArea");
          final int _cursorIndexOfAreaDetailId = CursorUtil.getColumnIndexOrThrow(_cursor, "areaDetailId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfGeographicAreaOutlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicAreaOutlineUrl");
          final int _cursorIndexOfDownloadedPercentage = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadedPercentage");
          final int _cursorIndexOfIsFullyDownloaded = CursorUtil.getColumnIndexOrThrow(_cursor, "isFullyDownloaded");
          final int _cursorIndexOfIsDownloadPaused = CursorUtil.getColumnIndexOrThrow(_cursor, "isDownloadPaused");
          final DownloadedArea _result;
          // Same first-row-or-null rule as getById.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final long _tmpSize;
            _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            final Date _tmpValidUntil;
            _tmpValidUntil = __converters.fromTimestamp(_tmp);
            final boolean _tmpIsFreemiumArea;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFreemiumArea);
            _tmpIsFreemiumArea = _tmp_1 != 0;
            final String _tmpAreaDetailId;
            if (_cursor.isNull(_cursorIndexOfAreaDetailId)) {
              _tmpAreaDetailId = null;
            } else {
              _tmpAreaDetailId = _cursor.getString(_cursorIndexOfAreaDetailId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final String _tmpGeographicAreaOutlineUrl;
            if (_cursor.isNull(_cursorIndexOfGeographicAreaOutlineUrl)) {
              _tmpGeographicAreaOutlineUrl = null;
            } else {
              _tmpGeographicAreaOutlineUrl = _cursor.getString(_cursorIndexOfGeographicAreaOutlineUrl);
            }
            final Integer _tmpDownloadedPercentage;
            if (_cursor.isNull(_cursorIndexOfDownloadedPercentage)) {
              _tmpDownloadedPercentage = null;
            } else {
              _tmpDownloadedPercentage = _cursor.getInt(_cursorIndexOfDownloadedPercentage);
            }
            final boolean _tmpIsFullyDownloaded;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFullyDownloaded);
            _tmpIsFullyDownloaded = _tmp_2 != 0;
            final boolean _tmpIsDownloadPaused;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDownloadPaused);
            _tmpIsDownloadPaused = _tmp_3 != 0;
            _result = new DownloadedArea(_tmpId,_tmpName,_tmpSize,_tmpValidUntil,_tmpIsFreemiumArea,_tmpAreaDetailId,_tmpGeographicArea,_tmpGeographicAreaOutlineUrl,_tmpDownloadedPercentage,_tmpIsFullyDownloaded,_tmpIsDownloadPaused);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAll, the statement lives as long as this Callable because each invalidation
      // re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns an empty list. The Converters this class uses is created by its own field initializer
  // rather than supplied from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
