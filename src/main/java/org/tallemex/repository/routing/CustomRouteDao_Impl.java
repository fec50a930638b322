package org.tallemex.repository.routing;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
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

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.CalculatedRoute;
import org.tallemex.model.routing.CustomRoute;
import org.tallemex.model.routing.RoutingOptions;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CustomRouteDao_Impl implements CustomRouteDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CustomRoute> __insertionAdapterOfCustomRoute;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllSyncedRoutes;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeletedLocally;

  private final SharedSQLiteStatement __preparedStmtOfRename;

  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllRoutes;

  private final Converters __converters = new Converters();

  private final CustomRouteConverter __customRouteConverter = new CustomRouteConverter();

  public CustomRouteDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCustomRoute = new EntityInsertionAdapter<CustomRoute>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CustomRoute` (`uuid`,`name`,`nameVersion`,`previewUrl`,`options`,`route`,`routingVersion`,`modificationTime`,`deletedLocally`,`synced`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CustomRoute value) {
        if (value.getUuid() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUuid());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        if (value.getNameVersion() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getNameVersion());
        }
        if (value.getPreviewUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPreviewUrl());
        }
        final String _tmp;
        _tmp = __customRouteConverter.fromRoutingOptions(value.getOptions());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp);
        }
        final String _tmp_1;
        if (value.getRoute() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = __customRouteConverter.fromCalculatedRoute(value.getRoute());
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_1);
        }
        if (value.getRoutingVersion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRoutingVersion());
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getModificationTime());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final int _tmp_3;
        _tmp_3 = value.getDeletedLocally() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.getSynced() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
      }
    };
    this.__preparedStmtOfDeleteAllSyncedRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomRoute WHERE synced = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeletedLocally = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomRoute SET deletedLocally = 1, synced = 0, modificationTime = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRename = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE CustomRoute SET name = ?, synced = 0, modificationTime = ? WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomRoute WHERE uuid = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllRoutes = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM CustomRoute";
        return _query;
      }
    };
  }

  @Override
  public Object insertCustomRoute(final List<CustomRoute> customRoutes, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomRoute.insert(customRoutes);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertCustomRoute(final CustomRoute customRoute, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfCustomRoute.insert(customRoute);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllSyncedRoutes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllSyncedRoutes.acquire();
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
          __preparedStmtOfDeleteAllSyncedRoutes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object markDeletedLocally(final String uuid, final Date date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeletedLocally.acquire();
        int _argIndex = 1;
        final Long _tmp = __converters.dateToTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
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
          __preparedStmtOfMarkDeletedLocally.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object rename(final String uuid, final String name, final Date date, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfRename.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        final Long _tmp = __converters.dateToTimestamp(date);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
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
          __preparedStmtOfRename.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object delete(final String uuid, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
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
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteAllRoutes(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRoutes.acquire();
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
          __preparedStmtOfDeleteAllRoutes.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Flow<List<CustomRoute>> getCustomRoutesFlow() {
    final String _sql = "SELECT * FROM CustomRoute ORDER BY modificationTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomRoute"}, new Callable<List<CustomRoute>>() {
      @Override
      public List<CustomRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<CustomRoute> _result = new ArrayList<CustomRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomRoute _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _item = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Object getCustomRoutesUnsynced(final Continuation<? super List<CustomRoute>> $completion) {
    final String _sql = "SELECT * FROM CustomRoute WHERE synced = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomRoute>>() {
      @Override
      public List<CustomRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<CustomRoute> _result = new ArrayList<CustomRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomRoute _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _item = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Flow<CustomRoute> getCustomRouteFlow(final String uuid) {
    final String _sql = "SELECT * FROM CustomRoute WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomRoute"}, new Callable<CustomRoute>() {
      @Override
      public CustomRoute call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final CustomRoute _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _result = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Object getCustomRoute(final String uuid, final Continuation<? super CustomRoute> $completion) {
    final String _sql = "SELECT * FROM CustomRoute WHERE uuid = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomRoute>() {
      @Override
      public CustomRoute call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final CustomRoute _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _result = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Object getCustomRouteNotMarkedAsDeleted(final String uuid, final Continuation<? super CustomRoute> $completion) {
    final String _sql = "SELECT * FROM CustomRoute WHERE uuid = ? AND deletedLocally = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uuid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uuid);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<CustomRoute>() {
      @Override
      public CustomRoute call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final CustomRoute _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _result = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Flow<List<CustomRoute>> getCustomRoutesFlow(final int limit) {
    final String _sql = "SELECT * FROM CustomRoute ORDER BY modificationTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return CoroutinesRoom.createFlow(__db, false, new String[] {"CustomRoute"}, new Callable<List<CustomRoute>>() {
      @Override
      public List<CustomRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<CustomRoute> _result = new ArrayList<CustomRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomRoute _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _item = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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
  public Object getCustomRoutes(final Continuation<? super List<CustomRoute>> $completion) {
    final String _sql = "SELECT * FROM CustomRoute";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CustomRoute>>() {
      @Override
      public List<CustomRoute> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUuid = CursorUtil.getColumnIndexOrThrow(_cursor, "uuid");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfPreviewUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewUrl");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "options");
          final int _cursorIndexOfRoute = CursorUtil.getColumnIndexOrThrow(_cursor, "route");
          final int _cursorIndexOfRoutingVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "routingVersion");
          final int _cursorIndexOfModificationTime = CursorUtil.getColumnIndexOrThrow(_cursor, "modificationTime");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfSynced = CursorUtil.getColumnIndexOrThrow(_cursor, "synced");
          final List<CustomRoute> _result = new ArrayList<CustomRoute>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CustomRoute _item;
            final String _tmpUuid;
            if (_cursor.isNull(_cursorIndexOfUuid)) {
              _tmpUuid = null;
            } else {
              _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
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
            final String _tmpPreviewUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewUrl)) {
              _tmpPreviewUrl = null;
            } else {
              _tmpPreviewUrl = _cursor.getString(_cursorIndexOfPreviewUrl);
            }
            final RoutingOptions _tmpOptions;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfOptions)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfOptions);
            }
            _tmpOptions = __customRouteConverter.toRoutingOptions(_tmp);
            final CalculatedRoute _tmpRoute;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfRoute)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfRoute);
            }
            _tmpRoute = __customRouteConverter.toCalculatedRoute(_tmp_1);
            final String _tmpRoutingVersion;
            if (_cursor.isNull(_cursorIndexOfRoutingVersion)) {
              _tmpRoutingVersion = null;
            } else {
              _tmpRoutingVersion = _cursor.getString(_cursorIndexOfRoutingVersion);
            }
            final Date _tmpModificationTime;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfModificationTime)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfModificationTime);
            }
            _tmpModificationTime = __converters.fromTimestamp(_tmp_2);
            final boolean _tmpDeletedLocally;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_3 != 0;
            final boolean _tmpSynced;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfSynced);
            _tmpSynced = _tmp_4 != 0;
            _item = new CustomRoute(_tmpUuid,_tmpName,_tmpNameVersion,_tmpPreviewUrl,_tmpOptions,_tmpRoute,_tmpRoutingVersion,_tmpModificationTime,_tmpDeletedLocally,_tmpSynced);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
