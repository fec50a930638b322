/*
 * Maps FavoritePlace objects to and from rows of the FavoritePlace table in a Room database,
 * offering blocking, suspending and LiveData access. The constructor builds one insert adapter,
 * one delete-by-entity adapter and three reusable delete statements, all tied to the same
 * RoomDatabase that every method uses. Writes flatten each place into 24 positional parameters:
 * coordinates and sync properties become plain columns, and dates pass through Converters. Reads
 * rebuild the same objects from cursor columns in the reverse direction. The queries return
 * outdated rows for syncing, active rows (those not marked deletedLocally), all ids, or one row by
 * sourceId or by uuid.
 */
package org.tallemex.repository.favorites;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.tallemex.model.FavoritePlace;
import org.tallemex.model.GeoCoordinates;
import org.tallemex.model.SyncProperties;
import org.tallemex.repository.Converters;

/**
 * Implements FavoritesDao on a single RoomDatabase. Every adapter and statement an instance holds
 * is bound to the database passed to its constructor.
 */
public final class FavoritesDao_Impl implements FavoritesDao {
  /**
   * Database shared by every method. It opens and ends transactions and runs queries. It also
   * checks for suspending transactions and supplies the invalidation tracker that refreshes the
   * LiveData results.
   */
  private final RoomDatabase __db;

  /**
   * Writes a whole FavoritePlace with INSERT OR REPLACE. Its bind order decides which object field
   * lands in which of the 24 columns.
   */
  private final EntityInsertionAdapter<FavoritePlace> __insertionAdapterOfFavoritePlace;

  /**
   * Deletes one FavoritePlace by matching its uuid alone. Every other field of the passed object
   * is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<FavoritePlace> __deletionAdapterOfFavoritePlace;

  /**
   * Reusable statement behind deleteAllSynced. It is acquired and released around each call, so
   * one compiled statement serves repeated calls.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSynced;

  /**
   * Reusable statement behind deleteAll, which removes every row with no condition.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Reusable statement behind delete(String). Its single parameter is the uuid, bound anew on each
   * call.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Converts dates in both directions: dateToTimestamp when binding and fromTimestamp when
   * reading. Stored date columns therefore hold whatever Long values it produces.
   */
  private final Converters __converters = new Converters();

  /**
   * Creates the adapters and statements once per DAO instance. Each later call reuses them instead
   * of building new SQL objects.
   */
  public FavoritesDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    // Binding follows the column order of the INSERT: uuid at 1 through deletedLocally at 24.
    // Adding or moving a column means changing both the column list and every index in bind.
    this.__insertionAdapterOfFavoritePlace = new EntityInsertionAdapter<FavoritePlace>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE overwrites an existing row that clashes with this one on a unique or primary
        // key, instead of failing. This lets insert also act as an update for a place already
        // stored.
        return "INSERT OR REPLACE INTO `FavoritePlace` (`uuid`,`creationTime`,`version`,`lastChange`,`latVersion`,`lonVersion`,`name`,`nameVersion`,`summary`,`summaryVersion`,`sourceId`,`sourceIdVersion`,`detailUrl`,`sourceType`,`distanceInMeters`,`durationInSeconds`,`latitude`,`longitude`,`lastChangedLocallyOn`,`syncedOn`,`lastSyncFailure`,`syncAttempts`,`flaggedForDeletion`,`deletedLocally`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FavoritePlace value) {
        // Each nullable String binds SQL NULL when absent, because bindString does not accept
        // null. The same pattern repeats for every optional column below.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        final Long _tmp;
        // Dates go through the converter first. A null result is stored as NULL; otherwise the
        // Long goes into creationTime.
        _tmp = __converters.dateToTimestamp(value.getCreationTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getVersion());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getLastChange());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        if (value.getLatVersion() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getLatVersion());
        }
        if (value.getLonVersion() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getLonVersion());
        }
        if (value.getName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getName());
        }
        if (value.getNameVersion() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNameVersion());
        }
        if (value.getSummary() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getSummary());
        }
        if (value.getSummaryVersion() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSummaryVersion());
        }
        if (value.getSourceId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getSourceId());
        }
        if (value.getSourceIdVersion() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getSourceIdVersion());
        }
        if (value.getDetailUrl() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getDetailUrl());
        }
        if (value.getSourceType() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSourceType());
        }
        // Distance and duration are Integers. Non-null values are widened to long for bindLong,
        // while null stays NULL, so an unknown distance stays distinct from 0.
        if (value.getDistanceInMeters() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getDistanceInMeters());
        }
        if (value.getDurationInSeconds() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getDurationInSeconds());
        }
        // Coordinates and sync properties are flattened into plain columns. Both getters are
        // dereferenced without a null check, so a place must carry non-null coordinates and sync
        // properties, or bind throws a NullPointerException.
        final GeoCoordinates _tmpCoordinates = value.getCoordinates();
        // Latitude and longitude are primitive doubles, so columns 17 and 18 are always given a
        // value, never NULL.
        stmt.bindDouble(17, _tmpCoordinates.getLatitude());
        stmt.bindDouble(18, _tmpCoordinates.getLongitude());
        final SyncProperties _tmpSyncProperties = value.getSyncProperties();
        final Long _tmp_2;
        // The three sync timestamps go to columns 19 to 21 through the same converter. A NULL
        // syncedOn is what getAllOutdated and deleteAllSynced treat as never synced.
        _tmp_2 = __converters.dateToTimestamp(_tmpSyncProperties.getLastChangedLocallyOn());
        if (_tmp_2 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_2);
        }
        final Long _tmp_3;
        _tmp_3 = __converters.dateToTimestamp(_tmpSyncProperties.getSyncedOn());
        if (_tmp_3 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_3);
        }
        final Long _tmp_4;
        _tmp_4 = __converters.dateToTimestamp(_tmpSyncProperties.getLastSyncFailure());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_4);
        }
        // The attempt counter is a primitive int and is always stored. getAllOutdated compares it
        // against the caller's limit.
        stmt.bindLong(22, _tmpSyncProperties.getSyncAttempts());
        final int _tmp_5;
        // Booleans are stored as 1 or 0 because SQLite has no boolean type. Filters such as
        // deletedLocally = 0 in the queries below depend on this encoding.
        _tmp_5 = _tmpSyncProperties.getFlaggedForDeletion() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = _tmpSyncProperties.getDeletedLocally() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
      }
    };
    // Only deletion is set up here: the WHERE clause binds the uuid and nothing else.
    this.__deletionAdapterOfFavoritePlace = new EntityDeletionOrUpdateAdapter<FavoritePlace>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `FavoritePlace` WHERE `uuid` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final FavoritePlace value) {
        // A null uuid binds NULL, and uuid = NULL is never true in SQL, so such a place deletes
        // nothing.
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
      }
    };
    this.__preparedStmtOfDeleteAllSynced = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row synced at least once, including rows changed locally after their last
        // sync, and keeps rows whose syncedOn is NULL. Example: rows with syncedOn 1000, NULL and
        // 2000 leave only the NULL row behind.
        final String _query = "DELETE FROM FavoritePlace WHERE syncedOn IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Unconditional delete of the whole table, synced or not.
        final String _query = "DELETE FROM FavoritePlace";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Parameterised by uuid. delete(String) binds the value on each call before executing.
        final String _query = "DELETE FROM FavoritePlace WHERE uuid = ?";
        return _query;
      }
    };
  }

  /**
   * Blocking insert of one place, wrapped in its own transaction.
   */
  @Override
  public void insert(final FavoritePlace favoritePlace) {
    // Room raises an error if this blocking call is made from within a suspending transaction.
    // Every blocking method here starts with the same check.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFavoritePlace.insert(favoritePlace);
      // The write commits only if this line is reached. If the insert throws, endTransaction in
      // the finally block rolls the change back and the exception reaches the caller.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Blocking delete of the row whose uuid matches the given place, in its own transaction.
   */
  @Override
  public void delete(final FavoritePlace favoritePlace) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs DELETE ... WHERE uuid = ? with this place bound. Finding no matching row is
      // not an error and changes nothing.
      __deletionAdapterOfFavoritePlace.handle(favoritePlace);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Suspending variant. Room hands back either the result or a suspension marker through the
   * continuation, which is why the return type is Object.
   */
  @Override
  public Object deleteAllSynced(final Continuation<? super Unit> continuation) {
    // The true flag makes Room run the callable on its transaction dispatcher rather than on the
    // calling thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in the outer finally. It
        // is therefore handed back whether the delete succeeds, throws or rolls back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSynced.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, but that count is dropped.
            // Callers only see completion as Unit.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Releasing returns the statement to its shared slot, so the next call reuses it instead
          // of preparing the SQL again.
          __preparedStmtOfDeleteAllSynced.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Same structure as deleteAllSynced, but with no WHERE clause, so every row is removed.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // If the delete throws, setTransactionSuccessful is skipped. endTransaction then rolls
            // back and the exception propagates to the suspended caller.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          // Released even when the transaction failed, so the next deleteAll can acquire the
          // statement again.
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Blocking delete by uuid string, without loading the place first.
   */
  @Override
  public void delete(final String placeUUID) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired and bound before the transaction opens. Binding index 1 on
    // every call overwrites the uuid left over from the previous call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    // A null uuid binds NULL, which matches no row, so the call deletes nothing.
    if (placeUUID == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, placeUUID);
    }
    // Release sits in the outer finally, so the statement is returned even if the transaction
    // fails.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Returns rows that still need syncing: never synced, or changed locally after the last sync,
   * and not beyond the attempt limit.
   */
  @Override
  public List<FavoritePlace> getAllOutdated(final int maxNumberOfSyncAttempts) {
    // Example with a limit of 3: a row with syncedOn 1000, lastChangedLocallyOn 1500 and
    // syncAttempts 3 is returned; the same row with syncAttempts 4 is not, nor is one with
    // lastChangedLocallyOn 900. A NULL lastChangedLocallyOn with a set syncedOn makes the
    // comparison NULL, so that row is skipped. Rows marked deletedLocally are not excluded.
    final String _sql = "SELECT * FROM FavoritePlace WHERE (syncedOn IS NULL OR lastChangedLocallyOn > syncedOn) AND syncAttempts <= ?";
    // The acquired query has one bind slot, for the limit, and must be released afterwards, which
    // the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The limit is bound as a long, and the <= makes it inclusive. A limit of 0 therefore returns
    // only rows with zero or fewer attempts.
    _statement.bindLong(_argIndex, maxNumberOfSyncAttempts);
    __db.assertNotSuspendingTransaction();
    // false skips copying the cursor into memory, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * gives no fixed column order, so each index is looked up by name once before the
      // loop. A missing column throws here rather than silently mapping the wrong value.
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
      final int _cursorIndexOfLatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latVersion");
      final int _cursorIndexOfLonVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lonVersion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfSummaryVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryVersion");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSourceIdVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIdVersion");
      final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
      final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
      final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
      final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
      final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
      final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
      // getCount sizes the list to the row count up front. An empty result yields an empty list,
      // never null.
      final List<FavoritePlace> _result = new ArrayList<FavoritePlace>(_cursor.getCount());
      // Each pass rebuilds one place from the current row, reversing what the insert adapter's
      // bind did.
      while (_cursor.moveToNext()) {
        final FavoritePlace _item;
        final String _tmpUuid;
        // Mirrors the bind side: a NULL column stays null instead of becoming an empty string.
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final Date _tmpCreationTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        // The stored Long, or null, is turned back into a Date by the converter, the inverse of
        // dateToTimestamp at bind time.
        _tmpCreationTime = __converters.fromTimestamp(_tmp);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final Date _tmpLastChange;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastChange)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
        }
        _tmpLastChange = __converters.fromTimestamp(_tmp_1);
        final String _tmpLatVersion;
        if (_cursor.isNull(_cursorIndexOfLatVersion)) {
          _tmpLatVersion = null;
        } else {
          _tmpLatVersion = _cursor.getString(_cursorIndexOfLatVersion);
        }
        final String _tmpLonVersion;
        if (_cursor.isNull(_cursorIndexOfLonVersion)) {
          _tmpLonVersion = null;
        } else {
          _tmpLonVersion = _cursor.getString(_cursorIndexOfLonVersion);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNameVersion;
        if (_cursor.isNull(_cursorIndexOfNameVersion)) {
          _tmpNameVersion = null;
        } else {
          _tmpNameVersion = _cursor.getString(_cursorIndexOfNameVersion);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpSummaryVersion;
        if (_cursor.isNull(_cursorIndexOfSummaryVersion)) {
          _tmpSummaryVersion = null;
        } else {
          _tmpSummaryVersion = _cursor.getString(_cursorIndexOfSummaryVersion);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpSourceIdVersion;
        if (_cursor.isNull(_cursorIndexOfSourceIdVersion)) {
          _tmpSourceIdVersion = null;
        } else {
          _tmpSourceIdVersion = _cursor.getString(_cursorIndexOfSourceIdVersion);
        }
        final String _tmpDetailUrl;
        if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
          _tmpDetailUrl = null;
        } else {
          _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
        }
        // The isNull check keeps an absent distance null rather than reading it as 0.
        final Integer _tmpDistanceInMeters;
        if (_cursor.isNull(_cursorIndexOfDistanceInMeters)) {
          _tmpDistanceInMeters = null;
        } else {
          _tmpDistanceInMeters = _cursor.getInt(_cursorIndexOfDistanceInMeters);
        }
        final Integer _tmpDurationInSeconds;
        if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
          _tmpDurationInSeconds = null;
        } else {
          _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
        }
        // Latitude and longitude are read without a null check, matching the bind side, which
        // always stores them.
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final GeoCoordinates _tmpCoordinates;
        // Rebuilds the coordinates object that insert flattened into two columns.
        _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
        final Date _tmpLastChangedLocallyOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
        }
        _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_2);
        final Date _tmpSyncedOn;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfSyncedOn);
        }
        _tmpSyncedOn = __converters.fromTimestamp(_tmp_3);
        final Date _tmpLastSyncFailure;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
        }
        _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_4);
        final int _tmpSyncAttempts;
        // syncAttempts is read as a plain int, the same value the WHERE clause compared with the
        // limit.
        _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
        final boolean _tmpFlaggedForDeletion;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
        // Any non-zero value counts as true, so the 1 written at bind time reads back as true and
        // 0 as false.
        _tmpFlaggedForDeletion = _tmp_5 != 0;
        final boolean _tmpDeletedLocally;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeletedLocally);
        _tmpDeletedLocally = _tmp_6 != 0;
        final SyncProperties _tmpSyncProperties;
        // Rebuilds SyncProperties from the six columns that bind filled at positions 19 to 24, in
        // the constructor's argument order.
        _tmpSyncProperties = new SyncProperties(_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally);
        // Constructor order differs from column order: coordinates come fifth and sync properties
        // come after sourceType. Arguments must be matched to the constructor's parameter order,
        // not to column positions.
        _item = new FavoritePlace(_tmpUuid,_tmpCreationTime,_tmpVersion,_tmpLastChange,_tmpCoordinates,_tmpLatVersion,_tmpLonVersion,_tmpName,_tmpNameVersion,_tmpSummary,_tmpSummaryVersion,_tmpSourceId,_tmpSourceIdVersion,_tmpDetailUrl,_tmpSourceType,_tmpSyncProperties,_tmpDistanceInMeters,_tmpDurationInSeconds);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even if mapping a row throws.
      _cursor.close();
      // Returns the query object to Room's pool, so this call must not touch _statement
      // afterwards.
      _statement.release();
    }
  }

  /**
   * Observable list of places not marked deletedLocally, ordered by descending creationTime value.
   * It re-emits whenever the FavoritePlace table changes.
   */
  @Override
  public LiveData<List<FavoritePlace>> getAllActive() {
    // Columns are listed explicitly, so their positions are fixed: 0 to 7 are latitude through
    // deletedLocally, and 8 to 23 are uuid through durationInSeconds. The reader below addresses
    // them by number, so editing this list means renumbering every getter.
    final String _sql = "SELECT `latitude`, `longitude`, `lastChangedLocallyOn`, `syncedOn`, `lastSyncFailure`, `syncAttempts`, `flaggedForDeletion`, `deletedLocally`, `FavoritePlace`.`uuid` AS `uuid`, `FavoritePlace`.`creationTime` AS `creationTime`, `FavoritePlace`.`version` AS `version`, `FavoritePlace`.`lastChange` AS `lastChange`, `FavoritePlace`.`latVersion` AS `latVersion`, `FavoritePlace`.`lonVersion` AS `lonVersion`, `FavoritePlace`.`name` AS `name`, `FavoritePlace`.`nameVersion` AS `nameVersion`, `FavoritePlace`.`summary` AS `summary`, `FavoritePlace`.`summaryVersion` AS `summaryVersion`, `FavoritePlace`.`sourceId` AS `sourceId`, `FavoritePlace`.`sourceIdVersion` AS `sourceIdVersion`, `FavoritePlace`.`detailUrl` AS `detailUrl`, `FavoritePlace`.`sourceType` AS `sourceType`, `FavoritePlace`.`distanceInMeters` AS `distanceInMeters`, `FavoritePlace`.`durationInSeconds` AS `durationInSeconds` FROM FavoritePlace WHERE deletedLocally = 0 ORDER BY creationTime DESC";
    // There are no parameters, so no bind slots. The query object is kept for the lifetime of the
    // LiveData rather than released after one run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells the invalidation tracker which table to watch, and each change re-runs
    // call. false means the callable is not wrapped in a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoritePlace"}, false, new Callable<List<FavoritePlace>>() {
      @Override
      public List<FavoritePlace> call() throws Exception {
        // Each refresh opens a fresh cursor on the same statement. The cursor is closed in
        // finally, but the statement stays open for the next refresh.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<FavoritePlace> _result = new ArrayList<FavoritePlace>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final FavoritePlace _item;
            final String _tmpUuid;
            // Position 8 is uuid, per the SELECT list; NULL stays null.
            if (_cursor.isNull(8)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(8);
            }
            final Date _tmpCreationTime;
            final Long _tmp;
            if (_cursor.isNull(9)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(9);
            }
            _tmpCreationTime = __converters.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(10)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(10);
            }
            final Date _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(11)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(11);
            }
            _tmpLastChange = __converters.fromTimestamp(_tmp_1);
            final String _tmpLatVersion;
            if (_cursor.isNull(12)) {
              _tmpLatVersion = null;
            } else {
              _tmpLatVersion = _cursor.getString(12);
            }
            final String _tmpLonVersion;
            if (_cursor.isNull(13)) {
              _tmpLonVersion = null;
            } else {
              _tmpLonVersion = _cursor.getString(13);
            }
            final String _tmpName;
            if (_cursor.isNull(14)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(14);
            }
            final String _tmpNameVersion;
            if (_cursor.isNull(15)) {
              _tmpNameVersion = null;
            } else {
              _tmpNameVersion = _cursor.getString(15);
            }
            final String _tmpSummary;
            if (_cursor.isNull(16)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(16);
            }
            final String _tmpSummaryVersion;
            if (_cursor.isNull(17)) {
              _tmpSummaryVersion = null;
            } else {
              _tmpSummaryVersion = _cursor.getString(17);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(18)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(18);
            }
            final String _tmpSourceIdVersion;
            if (_cursor.isNull(19)) {
              _tmpSourceIdVersion = null;
            } else {
              _tmpSourceIdVersion = _cursor.getString(19);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(20)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(20);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(21)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(21);
            }
            final Integer _tmpDistanceInMeters;
            if (_cursor.isNull(22)) {
              _tmpDistanceInMeters = null;
            } else {
              _tmpDistanceInMeters = _cursor.getInt(22);
            }
            final Integer _tmpDurationInSeconds;
            if (_cursor.isNull(23)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getInt(23);
            }
            final double _tmpLatitude;
            // Positions 0 and 1 hold latitude and longitude, always read as doubles.
            _tmpLatitude = _cursor.getDouble(0);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(1);
            final GeoCoordinates _tmpCoordinates;
            _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            final Date _tmpLastChangedLocallyOn;
            final Long _tmp_2;
            if (_cursor.isNull(2)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(2);
            }
            _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_2);
            final Date _tmpSyncedOn;
            final Long _tmp_3;
            if (_cursor.isNull(3)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(3);
            }
            _tmpSyncedOn = __converters.fromTimestamp(_tmp_3);
            final Date _tmpLastSyncFailure;
            final Long _tmp_4;
            if (_cursor.isNull(4)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(4);
            }
            _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_4);
            final int _tmpSyncAttempts;
            // Positions 5 to 7 are syncAttempts, flaggedForDeletion and deletedLocally. Because of
            // the WHERE clause, deletedLocally always decodes as false for rows from this query.
            _tmpSyncAttempts = _cursor.getInt(5);
            final boolean _tmpFlaggedForDeletion;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(6);
            _tmpFlaggedForDeletion = _tmp_5 != 0;
            final boolean _tmpDeletedLocally;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(7);
            _tmpDeletedLocally = _tmp_6 != 0;
            final SyncProperties _tmpSyncProperties;
            _tmpSyncProperties = new SyncProperties(_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally);
            // Built with the same constructor argument order as in getAllOutdated, though the
            // values come from fixed positions instead of looked-up names.
            _item = new FavoritePlace(_tmpUuid,_tmpCreationTime,_tmpVersion,_tmpLastChange,_tmpCoordinates,_tmpLatVersion,_tmpLonVersion,_tmpName,_tmpNameVersion,_tmpSummary,_tmpSummaryVersion,_tmpSourceId,_tmpSourceIdVersion,_tmpDetailUrl,_tmpSourceType,_tmpSyncProperties,_tmpDistanceInMeters,_tmpDurationInSeconds);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed per refresh. Releasing the statement here would leave the
          // next re-run without a query.
          _cursor.close();
        }
      }

      // The statement is released only when this callable is finalized, because its lifetime spans
      // every refresh of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the uuid of every row, including rows marked deletedLocally or flaggedForDeletion. No
   * ORDER BY is given, so the order is not specified.
   */
  @Override
  public List<String> getAllIds() {
    final String _sql = "SELECT uuid FROM FavoritePlace";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      // One entry per row; a NULL uuid appears as a null element rather than being skipped.
      while (_cursor.moveToNext()) {
        final String _item;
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
      // The query is released here because, unlike the LiveData readers, it runs only once.
      _statement.release();
    }
  }

  /**
   * Observes the place whose sourceId column equals the argument, skipping rows marked
   * deletedLocally. It emits null when no such row exists.
   */
  @Override
  public LiveData<FavoritePlace> getById(final String sourceId) {
    // Nothing shown makes sourceId unique. If several active rows match, only the first row the
    // cursor returns is used.
    final String _sql = "SELECT * FROM FavoritePlace WHERE sourceId = ? AND deletedLocally = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds NULL, and sourceId = NULL never matches, so the LiveData always emits
    // null in that case.
    if (sourceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sourceId);
    }
    // The argument is bound once, above; every re-run after a table change reuses that same bound
    // value.
    return __db.getInvalidationTracker().createLiveData(new String[]{"FavoritePlace"}, false, new Callable<FavoritePlace>() {
      @Override
      public FavoritePlace call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions for SELECT * are resolved by name on each refresh.
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
          final int _cursorIndexOfLatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latVersion");
          final int _cursorIndexOfLonVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lonVersion");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
          final int _cursorIndexOfSummaryVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryVersion");
          final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
          final int _cursorIndexOfSourceIdVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIdVersion");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
          final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
          final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
          final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
          final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
          final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
          final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
          final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final FavoritePlace _result;
          // moveToFirst is false for an empty result, which makes the emitted value null. Any rows
          // after the first are ignored.
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
            }
            final Date _tmpCreationTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreationTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
            }
            _tmpCreationTime = __converters.fromTimestamp(_tmp);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Date _tmpLastChange;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLastChange)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
            }
            _tmpLastChange = __converters.fromTimestamp(_tmp_1);
            final String _tmpLatVersion;
            if (_cursor.isNull(_cursorIndexOfLatVersion)) {
              _tmpLatVersion = null;
            } else {
              _tmpLatVersion = _cursor.getString(_cursorIndexOfLatVersion);
            }
            final String _tmpLonVersion;
            if (_cursor.isNull(_cursorIndexOfLonVersion)) {
              _tmpLonVersion = null;
            } else {
              _tmpLonVersion = _cursor.getString(_cursorIndexOfLonVersion);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpNameVersion;
            if (_cursor.isNull(_cursorIndexOfNameVersion)) {
              _tmpNameVersion = null;
            } else {
              _tmpNameVersion = _cursor.getString(_cursorIndexOfNameVersion);
            }
            final String _tmpSummary;
            if (_cursor.isNull(_cursorIndexOfSummary)) {
              _tmpSummary = null;
            } else {
              _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
            }
            final String _tmpSummaryVersion;
            if (_cursor.isNull(_cursorIndexOfSummaryVersion)) {
              _tmpSummaryVersion = null;
            } else {
              _tmpSummaryVersion = _cursor.getString(_cursorIndexOfSummaryVersion);
            }
            final String _tmpSourceId;
            if (_cursor.isNull(_cursorIndexOfSourceId)) {
              _tmpSourceId = null;
            } else {
              _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
            }
            final String _tmpSourceIdVersion;
            if (_cursor.isNull(_cursorIndexOfSourceIdVersion)) {
              _tmpSourceIdVersion = null;
            } else {
              _tmpSourceIdVersion = _cursor.getString(_cursorIndexOfSourceIdVersion);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpSourceType;
            if (_cursor.isNull(_cursorIndexOfSourceType)) {
              _tmpSourceType = null;
            } else {
              _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
            }
            final Integer _tmpDistanceInMeters;
            if (_cursor.isNull(_cursorIndexOfDistanceInMeters)) {
              _tmpDistanceInMeters = null;
            } else {
              _tmpDistanceInMeters = _cursor.getInt(_cursorIndexOfDistanceInMeters);
            }
            final Integer _tmpDurationInSeconds;
            if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
              _tmpDurationInSeconds = null;
            } else {
              _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final GeoCoordinates _tmpCoordinates;
            _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            final Date _tmpLastChangedLocallyOn;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
            }
            _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_2);
            final Date _tmpSyncedOn;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfSyncedOn);
            }
            _tmpSyncedOn = __converters.fromTimestamp(_tmp_3);
            final Date _tmpLastSyncFailure;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
            }
            _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_4);
            final int _tmpSyncAttempts;
            _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
            final boolean _tmpFlaggedForDeletion;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
            _tmpFlaggedForDeletion = _tmp_5 != 0;
            final boolean _tmpDeletedLocally;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_6 != 0;
            final SyncProperties _tmpSyncProperties;
            _tmpSyncProperties = new SyncProperties(_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally);
            _result = new FavoritePlace(_tmpUuid,_tmpCreationTime,_tmpVersion,_tmpLastChange,_tmpCoordinates,_tmpLatVersion,_tmpLonVersion,_tmpName,_tmpNameVersion,_tmpSummary,_tmpSummaryVersion,_tmpSourceId,_tmpSourceIdVersion,_tmpDetailUrl,_tmpSourceType,_tmpSyncProperties,_tmpDistanceInMeters,_tmpDurationInSeconds);
          } else {
            // null means no active row has this sourceId. This includes a row that exists but is
            // marked deletedLocally.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAllActive, the bound query lives as long as the callable and is released on
      // finalization.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Blocking lookup by uuid that hides rows marked deletedLocally. It returns null when nothing
   * matches.
   */
  @Override
  public FavoritePlace getByUuid(final String placeUUID) {
    // Because deletedLocally rows are excluded, this can return null for a uuid that getAllIds
    // still lists.
    final String _sql = "SELECT * FROM FavoritePlace WHERE uuid = ? AND deletedLocally = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null uuid binds NULL, which matches nothing, so the method returns null.
    if (placeUUID == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, placeUUID);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
      final int _cursorIndexOfCreationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationTime");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      final int _cursorIndexOfLastChange = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChange");
      final int _cursorIndexOfLatVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "latVersion");
      final int _cursorIndexOfLonVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "lonVersion");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
      final int _cursorIndexOfSummary = CursorUtil.getColumnIndexOrThrow(_cursor, "summary");
      final int _cursorIndexOfSummaryVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "summaryVersion");
      final int _cursorIndexOfSourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceId");
      final int _cursorIndexOfSourceIdVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceIdVersion");
      final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
      final int _cursorIndexOfSourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "sourceType");
      final int _cursorIndexOfDistanceInMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "distanceInMeters");
      final int _cursorIndexOfDurationInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "durationInSeconds");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
      final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
      final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
      final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
      final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
      final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
      final FavoritePlace _result;
      // Only the first row is mapped. Any further rows are ignored, and an empty cursor produces
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmpUuid;
        if (_cursor.isNull(_cursorIndexOfUuid)) {
          _tmpUuid = null;
        } else {
          _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
        }
        final Date _tmpCreationTime;
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfCreationTime)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfCreationTime);
        }
        _tmpCreationTime = __converters.fromTimestamp(_tmp);
        final String _tmpVersion;
        if (_cursor.isNull(_cursorIndexOfVersion)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
        }
        final Date _tmpLastChange;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfLastChange)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfLastChange);
        }
        _tmpLastChange = __converters.fromTimestamp(_tmp_1);
        final String _tmpLatVersion;
        if (_cursor.isNull(_cursorIndexOfLatVersion)) {
          _tmpLatVersion = null;
        } else {
          _tmpLatVersion = _cursor.getString(_cursorIndexOfLatVersion);
        }
        final String _tmpLonVersion;
        if (_cursor.isNull(_cursorIndexOfLonVersion)) {
          _tmpLonVersion = null;
        } else {
          _tmpLonVersion = _cursor.getString(_cursorIndexOfLonVersion);
        }
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final String _tmpNameVersion;
        if (_cursor.isNull(_cursorIndexOfNameVersion)) {
          _tmpNameVersion = null;
        } else {
          _tmpNameVersion = _cursor.getString(_cursorIndexOfNameVersion);
        }
        final String _tmpSummary;
        if (_cursor.isNull(_cursorIndexOfSummary)) {
          _tmpSummary = null;
        } else {
          _tmpSummary = _cursor.getString(_cursorIndexOfSummary);
        }
        final String _tmpSummaryVersion;
        if (_cursor.isNull(_cursorIndexOfSummaryVersion)) {
          _tmpSummaryVersion = null;
        } else {
          _tmpSummaryVersion = _cursor.getString(_cursorIndexOfSummaryVersion);
        }
        final String _tmpSourceId;
        if (_cursor.isNull(_cursorIndexOfSourceId)) {
          _tmpSourceId = null;
        } else {
          _tmpSourceId = _cursor.getString(_cursorIndexOfSourceId);
        }
        final String _tmpSourceIdVersion;
        if (_cursor.isNull(_cursorIndexOfSourceIdVersion)) {
          _tmpSourceIdVersion = null;
        } else {
          _tmpSourceIdVersion = _cursor.getString(_cursorIndexOfSourceIdVersion);
        }
        final String _tmpDetailUrl;
        if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
          _tmpDetailUrl = null;
        } else {
          _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
        }
        final String _tmpSourceType;
        if (_cursor.isNull(_cursorIndexOfSourceType)) {
          _tmpSourceType = null;
        } else {
          _tmpSourceType = _cursor.getString(_cursorIndexOfSourceType);
        }
        final Integer _tmpDistanceInMeters;
        if (_cursor.isNull(_cursorIndexOfDistanceInMeters)) {
          _tmpDistanceInMeters = null;
        } else {
          _tmpDistanceInMeters = _cursor.getInt(_cursorIndexOfDistanceInMeters);
        }
        final Integer _tmpDurationInSeconds;
        if (_cursor.isNull(_cursorIndexOfDurationInSeconds)) {
          _tmpDurationInSeconds = null;
        } else {
          _tmpDurationInSeconds = _cursor.getInt(_cursorIndexOfDurationInSeconds);
        }
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final GeoCoordinates _tmpCoordinates;
        _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
        final Date _tmpLastChangedLocallyOn;
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
        }
        _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_2);
        final Date _tmpSyncedOn;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfSyncedOn);
        }
        _tmpSyncedOn = __converters.fromTimestamp(_tmp_3);
        final Date _tmpLastSyncFailure;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
        }
        _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_4);
        final int _tmpSyncAttempts;
        _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
        final boolean _tmpFlaggedForDeletion;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
        _tmpFlaggedForDeletion = _tmp_5 != 0;
        final boolean _tmpDeletedLocally;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfDeletedLocally);
        _tmpDeletedLocally = _tmp_6 != 0;
        final SyncProperties _tmpSyncProperties;
        _tmpSyncProperties = new SyncProperties(_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally);
        _result = new FavoritePlace(_tmpUuid,_tmpCreationTime,_tmpVersion,_tmpLastChange,_tmpCoordinates,_tmpLatVersion,_tmpLonVersion,_tmpName,_tmpNameVersion,_tmpSummary,_tmpSummaryVersion,_tmpSourceId,_tmpSourceIdVersion,_tmpDetailUrl,_tmpSourceType,_tmpSyncProperties,_tmpDistanceInMeters,_tmpDurationInSeconds);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query to Room's pool once the cursor is closed, whether mapping succeeded or
      // threw.
      _statement.release();
    }
  }

  /**
   * Lists the converter classes this DAO needs supplied from outside. The list is empty, since the
   * Converters instance is created directly in the field above.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
