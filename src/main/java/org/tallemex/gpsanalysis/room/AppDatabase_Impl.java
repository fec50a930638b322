package org.tallemex.gpsanalysis.room;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.tallemex.gpsanalysis.room.dao.GpsRecordingDao;
import org.tallemex.gpsanalysis.room.dao.GpsRecordingDao_Impl;
import org.tallemex.gpsanalysis.room.dao.LogRecordingDao;
import org.tallemex.gpsanalysis.room.dao.LogRecordingDao_Impl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  private volatile GpsRecordingDao _gpsRecordingDao;

  private volatile LogRecordingDao _logRecordingDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `GpsRecording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `wasUsed` INTEGER NOT NULL, `remark` TEXT NOT NULL, `segmentId` TEXT, `recordedOn` INTEGER NOT NULL, `accuracy` REAL NOT NULL, `altitude` REAL NOT NULL, `bearing` REAL NOT NULL, `bearingAccuracyDegrees` REAL NOT NULL, `elapsedRealtimeNanos` INTEGER NOT NULL, `elapsedRealtimeUncertaintyNanos` REAL NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `provider` TEXT NOT NULL, `speed` REAL NOT NULL, `speedAccuracyMetersPerSecond` REAL NOT NULL, `time` INTEGER NOT NULL, `verticalAccuracyMeters` REAL NOT NULL, `hasAccuracy` INTEGER NOT NULL, `hasAltitude` INTEGER NOT NULL, `hasBearing` INTEGER NOT NULL, `hasBearingAccuracy` INTEGER NOT NULL, `hasElapsedRealtimeUncertaintyNanos` INTEGER NOT NULL, `hasSpeed` INTEGER NOT NULL, `hasSpeedAccuracy` INTEGER NOT NULL, `hasVerticalAccuracy` INTEGER NOT NULL, `isFromMockProvider` INTEGER NOT NULL, `extras` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_GpsRecording_sessionId` ON `GpsRecording` (`sessionId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `LogRecording` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sessionId` TEXT NOT NULL, `message` TEXT NOT NULL, `recordedOn` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_LogRecording_sessionId` ON `LogRecording` (`sessionId`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3b9c6358a72fdcc07a83a53b84d474db')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `GpsRecording`");
        _db.execSQL("DROP TABLE IF EXISTS `LogRecording`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsGpsRecording = new HashMap<String, TableInfo.Column>(29);
        _columnsGpsRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("wasUsed", new TableInfo.Column("wasUsed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("remark", new TableInfo.Column("remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("segmentId", new TableInfo.Column("segmentId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("recordedOn", new TableInfo.Column("recordedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("accuracy", new TableInfo.Column("accuracy", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("altitude", new TableInfo.Column("altitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("bearing", new TableInfo.Column("bearing", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("bearingAccuracyDegrees", new TableInfo.Column("bearingAccuracyDegrees", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("elapsedRealtimeNanos", new TableInfo.Column("elapsedRealtimeNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("elapsedRealtimeUncertaintyNanos", new TableInfo.Column("elapsedRealtimeUncertaintyNanos", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("latitude", new TableInfo.Column("latitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("longitude", new TableInfo.Column("longitude", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("provider", new TableInfo.Column("provider", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("speed", new TableInfo.Column("speed", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("speedAccuracyMetersPerSecond", new TableInfo.Column("speedAccuracyMetersPerSecond", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("time", new TableInfo.Column("time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("verticalAccuracyMeters", new TableInfo.Column("verticalAccuracyMeters", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasAccuracy", new TableInfo.Column("hasAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasAltitude", new TableInfo.Column("hasAltitude", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasBearing", new TableInfo.Column("hasBearing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasBearingAccuracy", new TableInfo.Column("hasBearingAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasElapsedRealtimeUncertaintyNanos", new TableInfo.Column("hasElapsedRealtimeUncertaintyNanos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasSpeed", new TableInfo.Column("hasSpeed", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasSpeedAccuracy", new TableInfo.Column("hasSpeedAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("hasVerticalAccuracy", new TableInfo.Column("hasVerticalAccuracy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("isFromMockProvider", new TableInfo.Column("isFromMockProvider", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGpsRecording.put("extras", new TableInfo.Column("extras", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGpsRecording = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGpsRecording = new HashSet<TableInfo.Index>(1);
        _indicesGpsRecording.add(new TableInfo.Index("index_GpsRecording_sessionId", false, Arrays.asList("sessionId"), Arrays.asList("ASC")));
        final TableInfo _infoGpsRecording = new TableInfo("GpsRecording", _columnsGpsRecording, _foreignKeysGpsRecording, _indicesGpsRecording);
        final TableInfo _existingGpsRecording = TableInfo.read(_db, "GpsRecording");
        if (!_infoGpsRecording.equals(_existingGpsRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "GpsRecording(org.tallemex.gpsanalysis.model.GpsRecording).\n"
                  + " Expected:\n" + _infoGpsRecording + "\n"
                  + " Found:\n" + _existingGpsRecording);
        }
        final HashMap<String, TableInfo.Column> _columnsLogRecording = new HashMap<String, TableInfo.Column>(4);
        _columnsLogRecording.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogRecording.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogRecording.put("message", new TableInfo.Column("message", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLogRecording.put("recordedOn", new TableInfo.Column("recordedOn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLogRecording = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLogRecording = new HashSet<TableInfo.Index>(1);
        _indicesLogRecording.add(new TableInfo.Index("index_LogRecording_sessionId", false, Arrays.asList("sessionId"), Arrays.asList("ASC")));
        final TableInfo _infoLogRecording = new TableInfo("LogRecording", _columnsLogRecording, _foreignKeysLogRecording, _indicesLogRecording);
        final TableInfo _existingLogRecording = TableInfo.read(_db, "LogRecording");
        if (!_infoLogRecording.equals(_existingLogRecording)) {
          return new RoomOpenHelper.ValidationResult(false, "LogRecording(org.tallemex.gpsanalysis.model.LogRecording).\n"
                  + " Expected:\n" + _infoLogRecording + "\n"
                  + " Found:\n" + _existingLogRecording);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "3b9c6358a72fdcc07a83a53b84d474db", "e5a99d3ba003dfcffb13fa45ac38948f");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "GpsRecording","LogRecording");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `GpsRecording`");
      _db.execSQL("DELETE FROM `LogRecording`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(GpsRecordingDao.class, GpsRecordingDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LogRecordingDao.class, LogRecordingDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return new ArrayList<Migration>();
  }

  @Override
  public GpsRecordingDao getGpsDao() {
    if (_gpsRecordingDao != null) {
      return _gpsRecordingDao;
    } else {
      synchronized(this) {
        if(_gpsRecordingDao == null) {
          _gpsRecordingDao = new GpsRecordingDao_Impl(this);
        }
        return _gpsRecordingDao;
      }
    }
  }

  @Override
  public LogRecordingDao getLogDao() {
    if (_logRecordingDao != null) {
      return _logRecordingDao;
    } else {
      synchronized(this) {
        if(_logRecordingDao == null) {
          _logRecordingDao = new LogRecordingDao_Impl(this);
        }
        return _logRecordingDao;
      }
    }
  }
}
