package org.tallemex.repository.map;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.tallemex.model.MapStyle;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MapStyleDao_Impl extends MapStyleDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MapStyle> __insertionAdapterOfMapStyle;

  private final SharedSQLiteStatement __preparedStmtOfUnselectAllMapStyles;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MapStyleDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMapStyle = new EntityInsertionAdapter<MapStyle>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `MapStyle` (`id`,`styleUrl`,`styleDefinition`,`terrainUrl`,`name`,`description`,`imageUrl`,`index`,`isPremiumOnly`,`isDefault`,`isSelected`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final MapStyle value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getStyleUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStyleUrl());
        }
        if (value.getStyleDefinition() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getStyleDefinition());
        }
        if (value.getTerrainUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTerrainUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getDescription());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        stmt.bindLong(8, value.getIndex());
        final int _tmp;
        _tmp = value.isPremiumOnly() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isDefault() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isSelected() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
      }
    };
    this.__preparedStmtOfUnselectAllMapStyles = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE MapStyle SET isSelected = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM MapStyle";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MapStyle mapStyle) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMapStyle.insert(mapStyle);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertOrUpdate(final List<MapStyle> mapStyles) {
    __db.beginTransaction();
    try {
      super.insertOrUpdate(mapStyles);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object setSelection(final MapStyle mapStyle, final Continuation<? super Unit> $completion) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> MapStyleDao_Impl.super.setSelection(mapStyle, __cont), $completion);
  }

  @Override
  public void unselectAllMapStyles() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnselectAllMapStyles.acquire();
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
      __preparedStmtOfUnselectAllMapStyles.release(_stmt);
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
  public LiveData<List<MapStyle>> getMapStyles() {
    final String _sql = "SELECT * FROM MapStyle ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"MapStyle"}, false, new Callable<List<MapStyle>>() {
      @Override
      public List<MapStyle> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStyleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "styleUrl");
          final int _cursorIndexOfStyleDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "styleDefinition");
          final int _cursorIndexOfTerrainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terrainUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfIsPremiumOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremiumOnly");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
          final List<MapStyle> _result = new ArrayList<MapStyle>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final MapStyle _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpStyleUrl;
            if (_cursor.isNull(_cursorIndexOfStyleUrl)) {
              _tmpStyleUrl = null;
            } else {
              _tmpStyleUrl = _cursor.getString(_cursorIndexOfStyleUrl);
            }
            final String _tmpStyleDefinition;
            if (_cursor.isNull(_cursorIndexOfStyleDefinition)) {
              _tmpStyleDefinition = null;
            } else {
              _tmpStyleDefinition = _cursor.getString(_cursorIndexOfStyleDefinition);
            }
            final String _tmpTerrainUrl;
            if (_cursor.isNull(_cursorIndexOfTerrainUrl)) {
              _tmpTerrainUrl = null;
            } else {
              _tmpTerrainUrl = _cursor.getString(_cursorIndexOfTerrainUrl);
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
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final boolean _tmpIsPremiumOnly;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPremiumOnly);
            _tmpIsPremiumOnly = _tmp != 0;
            final boolean _tmpIsDefault;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_1 != 0;
            final boolean _tmpIsSelected;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
            _tmpIsSelected = _tmp_2 != 0;
            _item = new MapStyle(_tmpId,_tmpStyleUrl,_tmpStyleDefinition,_tmpTerrainUrl,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIndex,_tmpIsPremiumOnly,_tmpIsDefault,_tmpIsSelected);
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
  public MapStyle getSelected() {
    final String _sql = "SELECT * FROM MapStyle WHERE isSelected = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfStyleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "styleUrl");
      final int _cursorIndexOfStyleDefinition = CursorUtil.getColumnIndexOrThrow(_cursor, "styleDefinition");
      final int _cursorIndexOfTerrainUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "terrainUrl");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
      final int _cursorIndexOfIsPremiumOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "isPremiumOnly");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
      final MapStyle _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpStyleUrl;
        if (_cursor.isNull(_cursorIndexOfStyleUrl)) {
          _tmpStyleUrl = null;
        } else {
          _tmpStyleUrl = _cursor.getString(_cursorIndexOfStyleUrl);
        }
        final String _tmpStyleDefinition;
        if (_cursor.isNull(_cursorIndexOfStyleDefinition)) {
          _tmpStyleDefinition = null;
        } else {
          _tmpStyleDefinition = _cursor.getString(_cursorIndexOfStyleDefinition);
        }
        final String _tmpTerrainUrl;
        if (_cursor.isNull(_cursorIndexOfTerrainUrl)) {
          _tmpTerrainUrl = null;
        } else {
          _tmpTerrainUrl = _cursor.getString(_cursorIndexOfTerrainUrl);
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
        final int _tmpIndex;
        _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
        final boolean _tmpIsPremiumOnly;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsPremiumOnly);
        _tmpIsPremiumOnly = _tmp != 0;
        final boolean _tmpIsDefault;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_1 != 0;
        final boolean _tmpIsSelected;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsSelected);
        _tmpIsSelected = _tmp_2 != 0;
        _result = new MapStyle(_tmpId,_tmpStyleUrl,_tmpStyleDefinition,_tmpTerrainUrl,_tmpName,_tmpDescription,_tmpImageUrl,_tmpIndex,_tmpIsPremiumOnly,_tmpIsDefault,_tmpIsSelected);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeAllExcept(final List<String> ids) {
    __db.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM MapStyle WHERE id NOT IN (");
    final int _inputSize = ids.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    int _argIndex = 1;
    for (String _item : ids) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
