package org.tallemex.repository.ping;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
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

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.PingArea;
import org.tallemex.model.PingCategory;
import org.tallemex.model.PingPoint;
import org.tallemex.model.PingSubCategory;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PingDao_Impl implements PingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PingPoint> __insertionAdapterOfPingPoint;

  private final EntityInsertionAdapter<PingCategory> __insertionAdapterOfPingCategory;

  private final EntityInsertionAdapter<PingSubCategory> __insertionAdapterOfPingSubCategory;

  private final EntityInsertionAdapter<PingArea> __insertionAdapterOfPingArea;

  private final EntityDeletionOrUpdateAdapter<PingArea> __deletionAdapterOfPingArea;

  private final SharedSQLiteStatement __preparedStmtOfClearPingPoints;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePingPointCategory;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePingPointSubCategory;

  private final SharedSQLiteStatement __preparedStmtOfSetPingPointDeletedLocally;

  private final SharedSQLiteStatement __preparedStmtOfDeletePingPoint;

  private final SharedSQLiteStatement __preparedStmtOfDeletePingCategory;

  private final SharedSQLiteStatement __preparedStmtOfDeletePingSubCategory;

  private final SharedSQLiteStatement __preparedStmtOfClearCategories;

  private final SharedSQLiteStatement __preparedStmtOfClearSubCategories;

  private final SharedSQLiteStatement __preparedStmtOfClearPingAreas;

  private final Converters __converters = new Converters();

  public PingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPingPoint = new EntityInsertionAdapter<PingPoint>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PingPoint` (`uuid`,`lat`,`lon`,`trackUuid`,`pingTime`,`bearing`,`categoryId`,`subcategoryId`,`version`,`isSynced`,`deletedLocally`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PingPoint value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        stmt.bindDouble(2, value.getLat());
        stmt.bindDouble(3, value.getLon());
        if (value.getTrackUuid() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTrackUuid());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getPingTime());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getBearing() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getBearing());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCategoryId());
        }
        if (value.getSubcategoryId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSubcategoryId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVersion());
        }
        final int _tmp_1;
        _tmp_1 = value.isSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.getDeletedLocally() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
    this.__insertionAdapterOfPingCategory = new EntityInsertionAdapter<PingCategory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PingCategory` (`id`,`name`,`description`,`imageUrl`,`color`,`iconUrl`,`index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PingCategory value) {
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
        if (value.getDescription() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImageUrl());
        }
        if (value.getColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getColor());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIconUrl());
        }
        stmt.bindLong(7, value.getIndex());
      }
    };
    this.__insertionAdapterOfPingSubCategory = new EntityInsertionAdapter<PingSubCategory>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PingSubCategory` (`id`,`pingCategoryId`,`name`,`description`,`index`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PingSubCategory value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getPingCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPingCategoryId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        stmt.bindLong(5, value.getIndex());
      }
    };
    this.__insertionAdapterOfPingArea = new EntityInsertionAdapter<PingArea>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PingArea` (`id`,`pingCategoryId`,`geographicArea`,`startAt`,`endAt`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PingArea value) {
        stmt.bindLong(1, value.getId());
        if (value.getPingCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPingCategoryId());
        }
        if (value.getGeographicArea() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getGeographicArea());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getStartAt());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getEndAt());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
      }
    };
    this.__deletionAdapterOfPingArea = new EntityDeletionOrUpdateAdapter<PingArea>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `PingArea` WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PingArea value) {
        stmt.bindLong(1, value.getId());
      }
    };
    this.__preparedStmtOfClearPingPoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingPoint";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePingPointCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PingPoint SET categoryId = ?, isSynced = 0 WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdatePingPointSubCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PingPoint SET subcategoryId = ?, isSynced = 0 WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetPingPointDeletedLocally = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE PingPoint SET deletedLocally = 1, isSynced = 0 WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePingPoint = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingPoint WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePingCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingCategory WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePingSubCategory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingSubCategory WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClearCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingCategory";
        return _query;
      }
    };
    this.__preparedStmtOfClearSubCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingSubCategory";
        return _query;
      }
    };
    this.__preparedStmtOfClearPingAreas = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingArea";
        return _query;
      }
    };
  }

  @Override
  public Object insertPingPoint(final PingPoint pingPoint, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingPoint.insert(pingPoint);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingPoints(final List<PingPoint> pingPoints, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingPoint.insert(pingPoints);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public void insertPingPointsNonSuspending(final List<PingPoint> pingPoints) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPingPoint.insert(pingPoints);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertPingCategory(final PingCategory pingCategory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingCategory.insert(pingCategory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingCategories(final List<PingCategory> pingCategory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingCategory.insert(pingCategory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingSubCategory(final PingSubCategory pingSubCategory, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingSubCategory.insert(pingSubCategory);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingSubCategories(final List<PingSubCategory> pingSubCategoryList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingSubCategory.insert(pingSubCategoryList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingArea(final PingArea pingArea, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingArea.insert(pingArea);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertPingAreas(final List<PingArea> pingAreaList, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfPingArea.insert(pingAreaList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePingArea(final PingArea pingArea, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __deletionAdapterOfPingArea.handle(pingArea);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearAndInsert(final List<PingPoint> pingPoints, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PingDao.DefaultImpls.clearAndInsert(PingDao_Impl.this, pingPoints, __cont), $completion);
  }

  @Override
  public Object clearAndInsert(final List<PingCategory> pingCategoryList, final List<PingArea> pingAreaList, final List<PingSubCategory> pingSubCategoryList, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> PingDao.DefaultImpls.clearAndInsert(PingDao_Impl.this, pingCategoryList, pingAreaList, pingSubCategoryList, __cont), $completion);
  }

  @Override
  public Object clearPingPoints(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPingPoints.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearPingPoints.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePingPointCategory(final String pingPointUuid, final String pingCategoryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePingPointCategory.acquire();
        int _argIndex = 1;
        if (pingCategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pingCategoryId);
        }
        _argIndex = 2;
        if (pingPointUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pingPointUuid);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePingPointCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object updatePingPointSubCategory(final String pingPointUuid, final String pingSubCategoryId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePingPointSubCategory.acquire();
        int _argIndex = 1;
        if (pingSubCategoryId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pingSubCategoryId);
        }
        _argIndex = 2;
        if (pingPointUuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, pingPointUuid);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfUpdatePingPointSubCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setPingPointDeletedLocally(final String uuid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetPingPointDeletedLocally.acquire();
        int _argIndex = 1;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetPingPointDeletedLocally.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePingPoint(final String uuid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePingPoint.acquire();
        int _argIndex = 1;
        if (uuid == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, uuid);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePingPoint.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePingCategory(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePingCategory.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePingCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deletePingSubCategory(final String id, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePingSubCategory.acquire();
        int _argIndex = 1;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeletePingSubCategory.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearCategories.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearSubCategories(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearSubCategories.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearSubCategories.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearPingAreas(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearPingAreas.acquire();
        int _argIndex = 1;
        try {
          __db.beginTransaction();
          try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfClearPingAreas.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getPingPointNotDeletedLocally(final String uuid, final Continuation<? super PingPoint> $completion) {
    final String _sql = "SELECT * FROM PingPoint WHERE uuid = ? AND deletedLocally = 0 ORDER BY pingTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<PingPoint>() {
      @Override
      public PingPoint call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTrackUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackUuid");
            final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final PingPoint _result;
            if (_cursor.moveToFirst()) {
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final float _tmpLat;
              _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              final float _tmpLon;
              _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
              final String _tmpTrackUuid;
              if (_cursor.isNull(_cursorIndexOfTrackUuid)) {
                _tmpTrackUuid = null;
              } else {
                _tmpTrackUuid = _cursor.getString(_cursorIndexOfTrackUuid);
              }
              final Date _tmpPingTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfPingTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfPingTime);
              }
              _tmpPingTime = __converters.fromTimestamp(_tmp);
              final Integer _tmpBearing;
              if (_cursor.isNull(_cursorIndexOfBearing)) {
                _tmpBearing = null;
              } else {
                _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpSubcategoryId;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpSubcategoryId = null;
              } else {
                _tmpSubcategoryId = _cursor.getString(_cursorIndexOfSubcategoryId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsSynced;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_1 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_2 != 0;
              _result = new PingPoint(_tmpUuid,_tmpLat,_tmpLon,_tmpTrackUuid,_tmpPingTime,_tmpBearing,_tmpCategoryId,_tmpSubcategoryId,_tmpVersion,_tmpIsSynced,_tmpDeletedLocally);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPingPointsForTrackNotDeletedLocally(final String trackUuid, final Continuation<? super List<PingPoint>> $completion) {
    final String _sql = "SELECT * FROM PingPoint WHERE trackUuid = ? AND deletedLocally = 0 ORDER BY pingTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackUuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PingPoint>>() {
      @Override
      public List<PingPoint> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTrackUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackUuid");
            final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final List<PingPoint> _result = new ArrayList<PingPoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PingPoint _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final float _tmpLat;
              _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              final float _tmpLon;
              _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
              final String _tmpTrackUuid;
              if (_cursor.isNull(_cursorIndexOfTrackUuid)) {
                _tmpTrackUuid = null;
              } else {
                _tmpTrackUuid = _cursor.getString(_cursorIndexOfTrackUuid);
              }
              final Date _tmpPingTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfPingTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfPingTime);
              }
              _tmpPingTime = __converters.fromTimestamp(_tmp);
              final Integer _tmpBearing;
              if (_cursor.isNull(_cursorIndexOfBearing)) {
                _tmpBearing = null;
              } else {
                _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpSubcategoryId;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpSubcategoryId = null;
              } else {
                _tmpSubcategoryId = _cursor.getString(_cursorIndexOfSubcategoryId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsSynced;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_1 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_2 != 0;
              _item = new PingPoint(_tmpUuid,_tmpLat,_tmpLon,_tmpTrackUuid,_tmpPingTime,_tmpBearing,_tmpCategoryId,_tmpSubcategoryId,_tmpVersion,_tmpIsSynced,_tmpDeletedLocally);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PingPoint>> getAllPingPointsForTrackNotDeletedLocallyAsFlow(final String trackUuid) {
    final String _sql = "SELECT * FROM PingPoint WHERE trackUuid = ? AND deletedLocally = 0 ORDER BY pingTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackUuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackUuid);
    }
    return CoroutinesRoom.createFlow(__db, true, new String[] {"PingPoint"}, new Callable<List<PingPoint>>() {
      @Override
      public List<PingPoint> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTrackUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackUuid");
            final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final List<PingPoint> _result = new ArrayList<PingPoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PingPoint _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final float _tmpLat;
              _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              final float _tmpLon;
              _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
              final String _tmpTrackUuid;
              if (_cursor.isNull(_cursorIndexOfTrackUuid)) {
                _tmpTrackUuid = null;
              } else {
                _tmpTrackUuid = _cursor.getString(_cursorIndexOfTrackUuid);
              }
              final Date _tmpPingTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfPingTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfPingTime);
              }
              _tmpPingTime = __converters.fromTimestamp(_tmp);
              final Integer _tmpBearing;
              if (_cursor.isNull(_cursorIndexOfBearing)) {
                _tmpBearing = null;
              } else {
                _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpSubcategoryId;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpSubcategoryId = null;
              } else {
                _tmpSubcategoryId = _cursor.getString(_cursorIndexOfSubcategoryId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsSynced;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_1 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_2 != 0;
              _item = new PingPoint(_tmpUuid,_tmpLat,_tmpLon,_tmpTrackUuid,_tmpPingTime,_tmpBearing,_tmpCategoryId,_tmpSubcategoryId,_tmpVersion,_tmpIsSynced,_tmpDeletedLocally);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<PingPoint>> getAllPingPointsAsFlowNotDeletedLocally() {
    final String _sql = "SELECT * FROM PingPoint WHERE deletedLocally = 0 ORDER BY pingTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, true, new String[] {"PingPoint"}, new Callable<List<PingPoint>>() {
      @Override
      public List<PingPoint> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTrackUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackUuid");
            final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final List<PingPoint> _result = new ArrayList<PingPoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PingPoint _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final float _tmpLat;
              _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              final float _tmpLon;
              _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
              final String _tmpTrackUuid;
              if (_cursor.isNull(_cursorIndexOfTrackUuid)) {
                _tmpTrackUuid = null;
              } else {
                _tmpTrackUuid = _cursor.getString(_cursorIndexOfTrackUuid);
              }
              final Date _tmpPingTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfPingTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfPingTime);
              }
              _tmpPingTime = __converters.fromTimestamp(_tmp);
              final Integer _tmpBearing;
              if (_cursor.isNull(_cursorIndexOfBearing)) {
                _tmpBearing = null;
              } else {
                _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpSubcategoryId;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpSubcategoryId = null;
              } else {
                _tmpSubcategoryId = _cursor.getString(_cursorIndexOfSubcategoryId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsSynced;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_1 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_2 != 0;
              _item = new PingPoint(_tmpUuid,_tmpLat,_tmpLon,_tmpTrackUuid,_tmpPingTime,_tmpBearing,_tmpCategoryId,_tmpSubcategoryId,_tmpVersion,_tmpIsSynced,_tmpDeletedLocally);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllUnsyncedPingPoints(final Continuation<? super List<PingPoint>> $completion) {
    final String _sql = "SELECT * FROM PingPoint WHERE isSynced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<PingPoint>>() {
      @Override
      public List<PingPoint> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
            final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
            final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
            final int _cursorIndexOfTrackUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "trackUuid");
            final int _cursorIndexOfPingTime = CursorUtil.getColumnIndexOrThrow(_cursor, "pingTime");
            final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
            final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
            final int _cursorIndexOfSubcategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "subcategoryId");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfIsSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "isSynced");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final List<PingPoint> _result = new ArrayList<PingPoint>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final PingPoint _item;
              final String _tmpUuid;
              if (_cursor.isNull(_cursorIndexOfUuid)) {
                _tmpUuid = null;
              } else {
                _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
              }
              final float _tmpLat;
              _tmpLat = _cursor.getFloat(_cursorIndexOfLat);
              final float _tmpLon;
              _tmpLon = _cursor.getFloat(_cursorIndexOfLon);
              final String _tmpTrackUuid;
              if (_cursor.isNull(_cursorIndexOfTrackUuid)) {
                _tmpTrackUuid = null;
              } else {
                _tmpTrackUuid = _cursor.getString(_cursorIndexOfTrackUuid);
              }
              final Date _tmpPingTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfPingTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfPingTime);
              }
              _tmpPingTime = __converters.fromTimestamp(_tmp);
              final Integer _tmpBearing;
              if (_cursor.isNull(_cursorIndexOfBearing)) {
                _tmpBearing = null;
              } else {
                _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
              }
              final String _tmpCategoryId;
              if (_cursor.isNull(_cursorIndexOfCategoryId)) {
                _tmpCategoryId = null;
              } else {
                _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
              }
              final String _tmpSubcategoryId;
              if (_cursor.isNull(_cursorIndexOfSubcategoryId)) {
                _tmpSubcategoryId = null;
              } else {
                _tmpSubcategoryId = _cursor.getString(_cursorIndexOfSubcategoryId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final boolean _tmpIsSynced;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSynced);
              _tmpIsSynced = _tmp_1 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_2 != 0;
              _item = new PingPoint(_tmpUuid,_tmpLat,_tmpLon,_tmpTrackUuid,_tmpPingTime,_tmpBearing,_tmpCategoryId,_tmpSubcategoryId,_tmpVersion,_tmpIsSynced,_tmpDeletedLocally);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
            _statement.release();
          }
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPingCategories(final Continuation<? super List<PingCategory>> $completion) {
    final String _sql = "SELECT * FROM PingCategory ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingCategory>>() {
      @Override
      public List<PingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingCategory> _result = new ArrayList<PingCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingCategory _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingCategory(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpColor,_tmpIconUrl,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PingCategory>> getAllPingCategoriesAsFlow() {
    final String _sql = "SELECT * FROM PingCategory ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PingCategory"}, new Callable<List<PingCategory>>() {
      @Override
      public List<PingCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingCategory> _result = new ArrayList<PingCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingCategory _item;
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingCategory(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpColor,_tmpIconUrl,_tmpIndex);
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

  @Override
  public Object getAllPingSubCategories(final Continuation<? super List<PingSubCategory>> $completion) {
    final String _sql = "SELECT * FROM PingSubCategory ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingSubCategory>>() {
      @Override
      public List<PingSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingSubCategory> _result = new ArrayList<PingSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingSubCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingSubCategory(_tmpId,_tmpPingCategoryId,_tmpName,_tmpDescription,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PingSubCategory>> getAllPingSubCategoriesAsFlow() {
    final String _sql = "SELECT * FROM PingSubCategory ORDER BY `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PingSubCategory"}, new Callable<List<PingSubCategory>>() {
      @Override
      public List<PingSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingSubCategory> _result = new ArrayList<PingSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingSubCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingSubCategory(_tmpId,_tmpPingCategoryId,_tmpName,_tmpDescription,_tmpIndex);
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

  @Override
  public Object getAllPingAreas(final Continuation<? super List<PingArea>> $completion) {
    final String _sql = "SELECT * FROM PingArea ORDER BY geographicArea ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingArea>>() {
      @Override
      public List<PingArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final List<PingArea> _result = new ArrayList<PingArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingArea _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final Date _tmpStartAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpStartAt = __converters.fromTimestamp(_tmp);
            final Date _tmpEndAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _tmpEndAt = __converters.fromTimestamp(_tmp_1);
            _item = new PingArea(_tmpId,_tmpPingCategoryId,_tmpGeographicArea,_tmpStartAt,_tmpEndAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PingArea>> getAllPingAreasAsFlow() {
    final String _sql = "SELECT * FROM PingArea ORDER BY geographicArea ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PingArea"}, new Callable<List<PingArea>>() {
      @Override
      public List<PingArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final List<PingArea> _result = new ArrayList<PingArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingArea _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final Date _tmpStartAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpStartAt = __converters.fromTimestamp(_tmp);
            final Date _tmpEndAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _tmpEndAt = __converters.fromTimestamp(_tmp_1);
            _item = new PingArea(_tmpId,_tmpPingCategoryId,_tmpGeographicArea,_tmpStartAt,_tmpEndAt);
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

  @Override
  public Object getPingCategory(final String id, final Continuation<? super PingCategory> $completion) {
    final String _sql = "SELECT * FROM PingCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PingCategory>() {
      @Override
      public PingCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final PingCategory _result;
          if (_cursor.moveToFirst()) {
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result = new PingCategory(_tmpId,_tmpName,_tmpDescription,_tmpImageUrl,_tmpColor,_tmpIconUrl,_tmpIndex);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPingSubCategoriesOfCategory(final String pingCategoryId, final Continuation<? super List<PingSubCategory>> $completion) {
    final String _sql = "SELECT * FROM PingSubCategory WHERE pingCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pingCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pingCategoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingSubCategory>>() {
      @Override
      public List<PingSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingSubCategory> _result = new ArrayList<PingSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingSubCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingSubCategory(_tmpId,_tmpPingCategoryId,_tmpName,_tmpDescription,_tmpIndex);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<PingSubCategory>> getAllPingSubCategoriesOfCategoryAsFlow(final String pingCategoryId) {
    final String _sql = "SELECT * FROM PingSubCategory WHERE pingCategoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pingCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pingCategoryId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PingSubCategory"}, new Callable<List<PingSubCategory>>() {
      @Override
      public List<PingSubCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<PingSubCategory> _result = new ArrayList<PingSubCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingSubCategory _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new PingSubCategory(_tmpId,_tmpPingCategoryId,_tmpName,_tmpDescription,_tmpIndex);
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

  @Override
  public Object getPingSubCategory(final String id, final Continuation<? super PingSubCategory> $completion) {
    final String _sql = "SELECT * FROM PingSubCategory WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PingSubCategory>() {
      @Override
      public PingSubCategory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final PingSubCategory _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _result = new PingSubCategory(_tmpId,_tmpPingCategoryId,_tmpName,_tmpDescription,_tmpIndex);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getAllPingAreasOfCategory(final String pingCategoryId, final Continuation<? super List<PingArea>> $completion) {
    final String _sql = "SELECT * FROM PingArea WHERE pingCategoryId = ? ORDER BY geographicArea ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pingCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pingCategoryId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<PingArea>>() {
      @Override
      public List<PingArea> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final List<PingArea> _result = new ArrayList<PingArea>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PingArea _item;
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final Date _tmpStartAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpStartAt = __converters.fromTimestamp(_tmp);
            final Date _tmpEndAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _tmpEndAt = __converters.fromTimestamp(_tmp_1);
            _item = new PingArea(_tmpId,_tmpPingCategoryId,_tmpGeographicArea,_tmpStartAt,_tmpEndAt);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Flow<PingArea> getAllPingAreasOfCategoryAsFlow(final String pingCategoryId) {
    final String _sql = "SELECT * FROM PingArea WHERE pingCategoryId = ? ORDER BY geographicArea ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (pingCategoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, pingCategoryId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"PingArea"}, new Callable<PingArea>() {
      @Override
      public PingArea call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final PingArea _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final Date _tmpStartAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpStartAt = __converters.fromTimestamp(_tmp);
            final Date _tmpEndAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _tmpEndAt = __converters.fromTimestamp(_tmp_1);
            _result = new PingArea(_tmpId,_tmpPingCategoryId,_tmpGeographicArea,_tmpStartAt,_tmpEndAt);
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

  @Override
  public Object getPingArea(final String geographicArea, final Continuation<? super PingArea> $completion) {
    final String _sql = "SELECT * FROM PingArea WHERE geographicArea = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (geographicArea == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, geographicArea);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<PingArea>() {
      @Override
      public PingArea call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfPingCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "pingCategoryId");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfStartAt = CursorUtil.getColumnIndexOrThrow(_cursor, "startAt");
          final int _cursorIndexOfEndAt = CursorUtil.getColumnIndexOrThrow(_cursor, "endAt");
          final PingArea _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpPingCategoryId;
            if (_cursor.isNull(_cursorIndexOfPingCategoryId)) {
              _tmpPingCategoryId = null;
            } else {
              _tmpPingCategoryId = _cursor.getString(_cursorIndexOfPingCategoryId);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final Date _tmpStartAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartAt);
            }
            _tmpStartAt = __converters.fromTimestamp(_tmp);
            final Date _tmpEndAt;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndAt);
            }
            _tmpEndAt = __converters.fromTimestamp(_tmp_1);
            _result = new PingArea(_tmpId,_tmpPingCategoryId,_tmpGeographicArea,_tmpStartAt,_tmpEndAt);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
