package org.tallemex.gpsanalysis.room.dao;

import android.database.Cursor;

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

import org.tallemex.gpsanalysis.model.GpsRecording;
import org.tallemex.gpsanalysis.room.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class GpsRecordingDao_Impl implements GpsRecordingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<GpsRecording> __insertionAdapterOfGpsRecording;

  private final SharedSQLiteStatement __preparedStmtOfDeleteBySession;

  private final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final Converters __converters = new Converters();

  public GpsRecordingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGpsRecording = new EntityInsertionAdapter<GpsRecording>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `GpsRecording` (`id`,`sessionId`,`wasUsed`,`remark`,`segmentId`,`recordedOn`,`accuracy`,`altitude`,`bearing`,`bearingAccuracyDegrees`,`elapsedRealtimeNanos`,`elapsedRealtimeUncertaintyNanos`,`latitude`,`longitude`,`provider`,`speed`,`speedAccuracyMetersPerSecond`,`time`,`verticalAccuracyMeters`,`hasAccuracy`,`hasAltitude`,`hasBearing`,`hasBearingAccuracy`,`hasElapsedRealtimeUncertaintyNanos`,`hasSpeed`,`hasSpeedAccuracy`,`hasVerticalAccuracy`,`isFromMockProvider`,`extras`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final GpsRecording value) {
        stmt.bindLong(1, value.getId());
        if (value.getSessionId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSessionId());
        }
        final int _tmp;
        _tmp = value.getWasUsed() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        if (value.getRemark() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRemark());
        }
        if (value.getSegmentId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSegmentId());
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getRecordedOn());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindDouble(7, value.getAccuracy());
        stmt.bindDouble(8, value.getAltitude());
        stmt.bindDouble(9, value.getBearing());
        stmt.bindDouble(10, value.getBearingAccuracyDegrees());
        stmt.bindLong(11, value.getElapsedRealtimeNanos());
        stmt.bindDouble(12, value.getElapsedRealtimeUncertaintyNanos());
        stmt.bindDouble(13, value.getLatitude());
        stmt.bindDouble(14, value.getLongitude());
        if (value.getProvider() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getProvider());
        }
        stmt.bindDouble(16, value.getSpeed());
        stmt.bindDouble(17, value.getSpeedAccuracyMetersPerSecond());
        stmt.bindLong(18, value.getTime());
        stmt.bindDouble(19, value.getVerticalAccuracyMeters());
        final int _tmp_2;
        _tmp_2 = value.getHasAccuracy() ? 1 : 0;
        stmt.bindLong(20, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHasAltitude() ? 1 : 0;
        stmt.bindLong(21, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getHasBearing() ? 1 : 0;
        stmt.bindLong(22, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.getHasBearingAccuracy() ? 1 : 0;
        stmt.bindLong(23, _tmp_5);
        final int _tmp_6;
        _tmp_6 = value.getHasElapsedRealtimeUncertaintyNanos() ? 1 : 0;
        stmt.bindLong(24, _tmp_6);
        final int _tmp_7;
        _tmp_7 = value.getHasSpeed() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getHasSpeedAccuracy() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getHasVerticalAccuracy() ? 1 : 0;
        stmt.bindLong(27, _tmp_9);
        final int _tmp_10;
        _tmp_10 = value.isFromMockProvider() ? 1 : 0;
        stmt.bindLong(28, _tmp_10);
        if (value.getExtras() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getExtras());
        }
      }
    };
    this.__preparedStmtOfDeleteBySession = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GpsRecording WHERE sessionId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteOlderThan = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GpsRecording WHERE recordedOn < ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM GpsRecording";
        return _query;
      }
    };
  }

  @Override
  public void insert(final GpsRecording recording) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGpsRecording.insert(recording);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteBySession(final String sessionId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBySession.acquire();
    int _argIndex = 1;
    if (sessionId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, sessionId);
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
      __preparedStmtOfDeleteBySession.release(_stmt);
    }
  }

  @Override
  public void deleteOlderThan(final Date date) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(date);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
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
      __preparedStmtOfDeleteOlderThan.release(_stmt);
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
  public List<GpsRecording> getBySession(final String sessionId) {
    final String _sql = "SELECT * FROM GpsRecording WHERE sessionId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (sessionId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sessionId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "sessionId");
      final int _cursorIndexOfWasUsed = CursorUtil.getColumnIndexOrThrow(_cursor, "wasUsed");
      final int _cursorIndexOfRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "remark");
      final int _cursorIndexOfSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "segmentId");
      final int _cursorIndexOfRecordedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedOn");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "altitude");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfBearingAccuracyDegrees = CursorUtil.getColumnIndexOrThrow(_cursor, "bearingAccuracyDegrees");
      final int _cursorIndexOfElapsedRealtimeNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtimeNanos");
      final int _cursorIndexOfElapsedRealtimeUncertaintyNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "elapsedRealtimeUncertaintyNanos");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "provider");
      final int _cursorIndexOfSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "speed");
      final int _cursorIndexOfSpeedAccuracyMetersPerSecond = CursorUtil.getColumnIndexOrThrow(_cursor, "speedAccuracyMetersPerSecond");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfVerticalAccuracyMeters = CursorUtil.getColumnIndexOrThrow(_cursor, "verticalAccuracyMeters");
      final int _cursorIndexOfHasAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAccuracy");
      final int _cursorIndexOfHasAltitude = CursorUtil.getColumnIndexOrThrow(_cursor, "hasAltitude");
      final int _cursorIndexOfHasBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBearing");
      final int _cursorIndexOfHasBearingAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "hasBearingAccuracy");
      final int _cursorIndexOfHasElapsedRealtimeUncertaintyNanos = CursorUtil.getColumnIndexOrThrow(_cursor, "hasElapsedRealtimeUncertaintyNanos");
      final int _cursorIndexOfHasSpeed = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSpeed");
      final int _cursorIndexOfHasSpeedAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "hasSpeedAccuracy");
      final int _cursorIndexOfHasVerticalAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "hasVerticalAccuracy");
      final int _cursorIndexOfIsFromMockProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "isFromMockProvider");
      final int _cursorIndexOfExtras = CursorUtil.getColumnIndexOrThrow(_cursor, "extras");
      final List<GpsRecording> _result = new ArrayList<GpsRecording>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final GpsRecording _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSessionId;
        if (_cursor.isNull(_cursorIndexOfSessionId)) {
          _tmpSessionId = null;
        } else {
          _tmpSessionId = _cursor.getString(_cursorIndexOfSessionId);
        }
        final boolean _tmpWasUsed;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWasUsed);
        _tmpWasUsed = _tmp != 0;
        final String _tmpRemark;
        if (_cursor.isNull(_cursorIndexOfRemark)) {
          _tmpRemark = null;
        } else {
          _tmpRemark = _cursor.getString(_cursorIndexOfRemark);
        }
        final String _tmpSegmentId;
        if (_cursor.isNull(_cursorIndexOfSegmentId)) {
          _tmpSegmentId = null;
        } else {
          _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
        }
        final Date _tmpRecordedOn;
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfRecordedOn)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfRecordedOn);
        }
        _tmpRecordedOn = __converters.fromTimestamp(_tmp_1);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        final double _tmpAltitude;
        _tmpAltitude = _cursor.getDouble(_cursorIndexOfAltitude);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        final float _tmpBearingAccuracyDegrees;
        _tmpBearingAccuracyDegrees = _cursor.getFloat(_cursorIndexOfBearingAccuracyDegrees);
        final long _tmpElapsedRealtimeNanos;
        _tmpElapsedRealtimeNanos = _cursor.getLong(_cursorIndexOfElapsedRealtimeNanos);
        final double _tmpElapsedRealtimeUncertaintyNanos;
        _tmpElapsedRealtimeUncertaintyNanos = _cursor.getDouble(_cursorIndexOfElapsedRealtimeUncertaintyNanos);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        final String _tmpProvider;
        if (_cursor.isNull(_cursorIndexOfProvider)) {
          _tmpProvider = null;
        } else {
          _tmpProvider = _cursor.getString(_cursorIndexOfProvider);
        }
        final float _tmpSpeed;
        _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
        final float _tmpSpeedAccuracyMetersPerSecond;
        _tmpSpeedAccuracyMetersPerSecond = _cursor.getFloat(_cursorIndexOfSpeedAccuracyMetersPerSecond);
        final long _tmpTime;
        _tmpTime = _cursor.getLong(_cursorIndexOfTime);
        final float _tmpVerticalAccuracyMeters;
        _tmpVerticalAccuracyMeters = _cursor.getFloat(_cursorIndexOfVerticalAccuracyMeters);
        final boolean _tmpHasAccuracy;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfHasAccuracy);
        _tmpHasAccuracy = _tmp_2 != 0;
        final boolean _tmpHasAltitude;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfHasAltitude);
        _tmpHasAltitude = _tmp_3 != 0;
        final boolean _tmpHasBearing;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasBearing);
        _tmpHasBearing = _tmp_4 != 0;
        final boolean _tmpHasBearingAccuracy;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfHasBearingAccuracy);
        _tmpHasBearingAccuracy = _tmp_5 != 0;
        final boolean _tmpHasElapsedRealtimeUncertaintyNanos;
        final int _tmp_6;
        _tmp_6 = _cursor.getInt(_cursorIndexOfHasElapsedRealtimeUncertaintyNanos);
        _tmpHasElapsedRealtimeUncertaintyNanos = _tmp_6 != 0;
        final boolean _tmpHasSpeed;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfHasSpeed);
        _tmpHasSpeed = _tmp_7 != 0;
        final boolean _tmpHasSpeedAccuracy;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfHasSpeedAccuracy);
        _tmpHasSpeedAccuracy = _tmp_8 != 0;
        final boolean _tmpHasVerticalAccuracy;
        final int _tmp_9;
        _tmp_9 = _cursor.getInt(_cursorIndexOfHasVerticalAccuracy);
        _tmpHasVerticalAccuracy = _tmp_9 != 0;
        final boolean _tmpIsFromMockProvider;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfIsFromMockProvider);
        _tmpIsFromMockProvider = _tmp_10 != 0;
        final String _tmpExtras;
        if (_cursor.isNull(_cursorIndexOfExtras)) {
          _tmpExtras = null;
        } else {
          _tmpExtras = _cursor.getString(_cursorIndexOfExtras);
        }
        _item = new GpsRecording(_tmpId,_tmpSessionId,_tmpWasUsed,_tmpRemark,_tmpSegmentId,_tmpRecordedOn,_tmpAccuracy,_tmpAltitude,_tmpBearing,_tmpBearingAccuracyDegrees,_tmpElapsedRealtimeNanos,_tmpElapsedRealtimeUncertaintyNanos,_tmpLatitude,_tmpLongitude,_tmpProvider,_tmpSpeed,_tmpSpeedAccuracyMetersPerSecond,_tmpTime,_tmpVerticalAccuracyMeters,_tmpHasAccuracy,_tmpHasAltitude,_tmpHasBearing,_tmpHasBearingAccuracy,_tmpHasElapsedRealtimeUncertaintyNanos,_tmpHasSpeed,_tmpHasSpeedAccuracy,_tmpHasVerticalAccuracy,_tmpIsFromMockProvider,_tmpExtras);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
