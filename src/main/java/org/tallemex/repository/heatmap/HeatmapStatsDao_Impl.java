package org.tallemex.repository.heatmap;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.tallemex.model.HeatmapStats;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HeatmapStatsDao_Impl implements HeatmapStatsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<HeatmapStats> __insertionAdapterOfHeatmapStats;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public HeatmapStatsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHeatmapStats = new EntityInsertionAdapter<HeatmapStats>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HeatmapStats` (`id`,`numberOfTracks`,`distance`,`duration`,`averageVelocity`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HeatmapStats value) {
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getNumberOfTracks());
        stmt.bindLong(3, value.getDistance());
        stmt.bindLong(4, value.getDuration());
        stmt.bindDouble(5, value.getAverageVelocity());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HeatmapStats";
        return _query;
      }
    };
  }

  @Override
  public void insert(final HeatmapStats stats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHeatmapStats.insert(stats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public LiveData<HeatmapStats> getStats(final int id) {
    final String _sql = "SELECT * FROM HeatmapStats WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return __db.getInvalidationTracker().createLiveData(new String[] {"HeatmapStats"}, false, new Callable<HeatmapStats>() {
      @Override
      public HeatmapStats call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNumberOfTracks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfTracks");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAverageVelocity = CursorUtil.getColumnIndexOrThrow(_cursor, "averageVelocity");
          final HeatmapStats _result;
          if (_cursor.moveToFirst()) {
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final int _tmpNumberOfTracks;
            _tmpNumberOfTracks = _cursor.getInt(_cursorIndexOfNumberOfTracks);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final float _tmpAverageVelocity;
            _tmpAverageVelocity = _cursor.getFloat(_cursorIndexOfAverageVelocity);
            _result = new HeatmapStats(_tmpId,_tmpNumberOfTracks,_tmpDistance,_tmpDuration,_tmpAverageVelocity);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
