package org.tallemex.repository.products;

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
import java.util.List;
import java.util.concurrent.Callable;

import org.tallemex.model.PartnerProduct;
import org.tallemex.model.PartnerProductSeen;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PartnerProductsDao_Impl extends PartnerProductsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<PartnerProduct> __insertionAdapterOfPartnerProduct;

  private final EntityInsertionAdapter<PartnerProductSeen> __insertionAdapterOfPartnerProductSeen;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfResetReadCount;

  public PartnerProductsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPartnerProduct = new EntityInsertionAdapter<PartnerProduct>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `PartnerProduct` (`id`,`title`,`backgroundUrl`,`logoUrl`,`url`,`useDarkStyle`,`geographicArea`,`index`,`version`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PartnerProduct value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        if (value.getBackgroundUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBackgroundUrl());
        }
        if (value.getLogoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getLogoUrl());
        }
        if (value.getUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUrl());
        }
        final int _tmp;
        _tmp = value.getUseDarkStyle() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getGeographicArea() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGeographicArea());
        }
        stmt.bindLong(8, value.getIndex());
        if (value.getVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVersion());
        }
      }
    };
    this.__insertionAdapterOfPartnerProductSeen = new EntityInsertionAdapter<PartnerProductSeen>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `PartnerProductSeen` (`productId`,`seen`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final PartnerProductSeen value) {
        if (value.getProductId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getProductId());
        }
        final int _tmp;
        _tmp = value.getSeen() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartnerProduct";
        return _query;
      }
    };
    this.__preparedStmtOfResetReadCount = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PartnerProductSeen";
        return _query;
      }
    };
  }

  @Override
  public void insertAll(final List<PartnerProduct> products) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPartnerProduct.insert(products);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final PartnerProductSeen partnerProductSeen) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfPartnerProductSeen.insert(partnerProductSeen);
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
  public void resetReadCount() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetReadCount.acquire();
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
      __preparedStmtOfResetReadCount.release(_stmt);
    }
  }

  @Override
  public LiveData<List<PartnerProduct>> getAll() {
    final String _sql = "SELECT * FROM PartnerProduct ORDER BY `index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PartnerProduct"}, false, new Callable<List<PartnerProduct>>() {
      @Override
      public List<PartnerProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUseDarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "useDarkStyle");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<PartnerProduct> _result = new ArrayList<PartnerProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PartnerProduct _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpUseDarkStyle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseDarkStyle);
            _tmpUseDarkStyle = _tmp != 0;
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item = new PartnerProduct(_tmpId,_tmpTitle,_tmpBackgroundUrl,_tmpLogoUrl,_tmpUrl,_tmpUseDarkStyle,_tmpGeographicArea,_tmpIndex,_tmpVersion);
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
  public LiveData<List<PartnerProduct>> getAllUnseen() {
    final String _sql = "SELECT PP.* FROM PartnerProduct PP LEFT JOIN PartnerProductSeen PPS ON PP.id = PPS.productId WHERE PPS.seen IS NULL OR NOT PPS.seen ORDER BY PP.`index`";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"PartnerProduct", "PartnerProductSeen"}, false, new Callable<List<PartnerProduct>>() {
      @Override
      public List<PartnerProduct> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfUseDarkStyle = CursorUtil.getColumnIndexOrThrow(_cursor, "useDarkStyle");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final List<PartnerProduct> _result = new ArrayList<PartnerProduct>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final PartnerProduct _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfBackgroundUrl)) {
              _tmpBackgroundUrl = null;
            } else {
              _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            }
            final String _tmpLogoUrl;
            if (_cursor.isNull(_cursorIndexOfLogoUrl)) {
              _tmpLogoUrl = null;
            } else {
              _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final boolean _tmpUseDarkStyle;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUseDarkStyle);
            _tmpUseDarkStyle = _tmp != 0;
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _item = new PartnerProduct(_tmpId,_tmpTitle,_tmpBackgroundUrl,_tmpLogoUrl,_tmpUrl,_tmpUseDarkStyle,_tmpGeographicArea,_tmpIndex,_tmpVersion);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
