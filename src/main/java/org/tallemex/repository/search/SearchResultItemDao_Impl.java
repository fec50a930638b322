/*
 * Stores SearchResultItem objects as rows of the SearchResultItem table through a RoomDatabase and
 * turns rows back into objects. Writes go through one INSERT OR REPLACE adapter and three reusable
 * DELETE statements, and each runs in its own transaction; the two replace methods only add a
 * transaction around the superclass's logic. Reads come in three forms. Suspend queries return one
 * snapshot and release their statement at once. A Flow and two LiveData queries rerun when the
 * table changes and keep their statement until garbage collection. Every read decodes a row by the
 * same rules: 0/1 integers become booleans, createDate goes through Converters, and
 * latitude/longitude become GeoCoordinates.
 */
package org.tallemex.repository.search;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.GeoCoordinates;
import org.tallemex.model.SearchResultItem;
import org.tallemex.repository.Converters;

/**
 * Subclasses SearchResultItemDao. The replace methods below call the superclass versions and only
 * add a transaction around them; every other method holds its own SQL and row mapping.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SearchResultItemDao_Impl extends SearchResultItemDao {
  // This one database is used by every statement and query here. Its transactions group the
  // writes, and its invalidation tracker connects those writes to the observable reads further
  // down.
  private final RoomDatabase __db;

  // Built once per DAO instance and reused by every insert call. Each call binds one
  // SearchResultItem into the 26-placeholder INSERT OR REPLACE statement.
  private final EntityInsertionAdapter<SearchResultItem> __insertionAdapterOfSearchResultItem;

  // Each shared DELETE is acquired before use and released afterward, so one compiled statement
  // can serve repeated calls. A caller that acquires one must release it, even when the delete
  // throws.
  private final SharedSQLiteStatement __preparedStmtOfDeleteHistory;

  // Deletes tours of one layer. It takes one bound argument, the layer id, at position 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteToursByLayer;

  // Deletes bike sharing rows of one layer. It takes one bound argument, the layer id, at position
  // 1.
  private final SharedSQLiteStatement __preparedStmtOfDeleteBikeSharingOptionsByLayer;

  // Converts createDate between Date and the stored long. The insert path and every read path use
  // it, so a change to Converters changes how rows already on disk decode.
  private final Converters __converters = new Converters();

  // Only defines the SQL text and binding rules for the adapter and the three statements. The
  // statements are compiled later, when a method first acquires or uses them.
  public SearchResultItemDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSearchResultItem = new EntityInsertionAdapter<SearchResultItem>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE removes any existing row that collides with the new one on a
        // uniqueness constraint, then writes the new row. Inserting an item a second time
        // therefore overwrites it instead of failing. The 26 placeholders follow this column list
        // in order, and bind() must fill them index for index; adding a column means updating both
        // places together.
        return "INSERT OR REPLACE INTO `SearchResultItem` (`id`,`title`,`subtitle`,`type`,`detail_url`,`icon_url`,`showAtAllZoomLevels`,`distance`,`duration`,`isFeatured`,`featuredCategory`,`previewImageUrl`,`version`,`isHistory`,`isFavorite`,`containingLayerId`,`ttl`,`bikeSharingProvider`,`layerCategory`,`numberOfAvailableBikes`,`numberOfAvailableDocks`,`isFreeBike`,`allowStationOverloading`,`createDate`,`latitude`,`longitude`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SearchResultItem value) {
        // A null string binds SQL NULL, not an empty string, so the read paths get null back for
        // this field.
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
        if (value.getSubtitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubtitle());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        if (value.getDetail_url() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDetail_url());
        }
        if (value.getIcon_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getIcon_url());
        }
        // A primitive boolean is stored as an integer: true binds 1 and false binds 0. The readers
        // turn any nonzero value back into true.
        final int _tmp = value.getShowAtAllZoomLevels() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // Nullable numbers keep NULL apart from 0. A distance the item does not have reads back as
        // null, while a real distance of 0 reads back as 0.
        if (value.getDistance() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getDistance());
        }
        if (value.getDuration() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.getDuration());
        }
        // isFeatured uses the same 1/0 encoding at placeholder 10. Every read method reads this
        // column as a primitive boolean.
        final int _tmp_1 = value.isFeatured() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        if (value.getFeaturedCategory() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getFeaturedCategory());
        }
        if (value.getPreviewImageUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPreviewImageUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getVersion());
        }
        // isHistory at placeholder 14 is the flag that deleteHistory and getHistory filter on with
        // isHistory = 1. An item bound with true here becomes part of the history those methods
        // see.
        final int _tmp_2 = value.isHistory() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        // isFavorite at placeholder 15 is stored the same way. Nothing in this class filters on
        // it.
        final int _tmp_3 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(15, _tmp_3);
        // containingLayerId is the key for the layer-scoped deletes and the IN queries. A row
        // stored with NULL here is never matched by any of them, because '=' and IN never match
        // NULL.
        if (value.getContainingLayerId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getContainingLayerId());
        }
        // ttl is bound as a long, and every read method reads it back with getLong.
        if (value.getTtl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getTtl());
        }
        // A non-null bikeSharingProvider is what places a row in the bike sharing queries and
        // deletes. Binding NULL here keeps the row out of all of them.
        if (value.getBikeSharingProvider() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getBikeSharingProvider());
        }
        if (value.getLayerCategory() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getLayerCategory());
        }
        if (value.getNumberOfAvailableBikes() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, value.getNumberOfAvailableBikes());
        }
        if (value.getNumberOfAvailableDocks() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getNumberOfAvailableDocks());
        }
        // A nullable Boolean is encoded in two steps and has three states: null binds NULL, TRUE
        // binds 1, and FALSE binds 0. The reads reverse this, so a missing value stays null and
        // does not turn into false.
        final Integer _tmp_4;
        if (value.isFreeBike() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.isFreeBike() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_4);
        }
        // allowStationOverloading uses the same three-state encoding at placeholder 23.
        final Integer _tmp_5;
        if (value.getAllowStationOverloading() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getAllowStationOverloading() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_5);
        }
        // Converters turns the Date into a Long. If that result is null, column 24 is left NULL
        // rather than 0.
        final Long _tmp_6 = __converters.dateToTimestamp(value.getCreateDate());
        if (_tmp_6 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_6);
        }
        // One coordinates object fills two columns, latitude at 25 and longitude at 26. A null
        // GeoCoordinates makes both NULL, which is exactly the state the readers decode as no
        // coordinates.
        final GeoCoordinates _tmpCoordinates = value.getCoordinates();
        if (_tmpCoordinates != null) {
          stmt.bindDouble(25, _tmpCoordinates.getLatitude());
          stmt.bindDouble(26, _tmpCoordinates.getLongitude());
        } else {
          stmt.bindNull(25);
          stmt.bindNull(26);
        }
      }
    };
    this.__preparedStmtOfDeleteHistory = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with isHistory = 1, whatever its type or layer. Rows stored with
        // isHistory 0 are kept.
        final String _query = "DELETE FROM SearchResultItem WHERE isHistory = 1";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteToursByLayer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes rows only where both conditions hold: type equals 'tour' and the layer matches.
        // Other rows in the same layer, such as bike sharing rows, are kept.
        final String _query = "DELETE FROM SearchResultItem WHERE type = 'tour' AND containingLayerId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteBikeSharingOptionsByLayer = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Any row with a non-null bikeSharingProvider in the given layer is removed, whatever its
        // type. Rows of that layer with a NULL provider are kept.
        final String _query = "DELETE FROM SearchResultItem WHERE bikeSharingProvider IS NOT NULL AND containingLayerId = ?";
        return _query;
      }
    };
  }

  // Writes one item inside its own transaction. If binding or the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back. The
  // assertNotSuspendingTransaction call guards against running this blocking method from within a
  // suspending Room transaction.
  @Override
  public void insert(final SearchResultItem searchResultItem) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSearchResultItem.insert(searchResultItem);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass replaceTours inside one transaction, so everything it writes commits
  // together or not at all. If it throws, the success mark is skipped and endTransaction rolls
  // back the whole unit. Unlike insert, this method makes no assertNotSuspendingTransaction check.
  @Override
  public void replaceTours(final String convertedLayerId, final List<SearchResultItem> tours) {
    __db.beginTransaction();
    try {
      // Any transaction the superclass code begins, for example through insert or a delete here,
      // is nested inside this one and commits only when this outer transaction is marked
      // successful.
      super.replaceTours(convertedLayerId, tours);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same wrapping as replaceTours: the superclass replaceBikeSharingOptions runs in one
  // transaction, and an exception anywhere inside it rolls back all of its writes.
  @Override
  public void replaceBikeSharingOptions(final String convertedLayerId,
      final List<SearchResultItem> bikeSharingOptions) {
    __db.beginTransaction();
    try {
      super.replaceBikeSharingOptions(convertedLayerId, bikeSharingOptions);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired before the transaction, and the release sits in the outer finally.
  // The shared statement is therefore returned for reuse whether the delete succeeds, throws, or
  // fails to commit.
  @Override
  public void deleteHistory() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteHistory.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of deleted rows. This method ignores it, so it
        // reports nothing when no history exists.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteHistory.release(_stmt);
    }
  }

  // A layerId of null binds NULL, and containingLayerId = NULL is never true in SQL. A null
  // argument therefore deletes nothing; it does not clear rows that have no layer.
  @Override
  public void deleteToursByLayer(final String layerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteToursByLayer.acquire();
    if (layerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, layerId);
    }
    // The bound value stays on the shared statement until it is released. The delete and its
    // transaction run with this one layer id.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteToursByLayer.release(_stmt);
    }
  }

  // Same shape as deleteToursByLayer, but the filter is a non-null bikeSharingProvider. A null
  // layerId likewise matches no row and deletes nothing.
  @Override
  public void deleteBikeSharingOptionsByLayer(final String layerId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteBikeSharingOptionsByLayer.acquire();
    if (layerId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, layerId);
    }
    // The transaction sits inside the try that releases the statement, so a failed commit still
    // returns the statement for reuse.
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteBikeSharingOptionsByLayer.release(_stmt);
    }
  }

  // Suspend query. CoroutinesRoom.execute runs the Callable and resumes $completion with the list.
  // Passing false means no transaction is opened, and the cancellation signal lets a cancelled
  // coroutine stop the query.
  @Override
  public Object getHistory(final Continuation<? super List<SearchResultItem>> $completion) {
    // Returns at most four history rows, newest createDate first; with five history rows, the one
    // with the oldest createDate is left out. Rows whose createDate is NULL sort last under DESC.
    // Because latitude and longitude are listed first, the cursor positions are fixed: 0 is
    // latitude, 1 is longitude, 2 is id, and so on up to 25 for createDate. Reordering this SELECT
    // list means renumbering every getter below.
    final String _sql = "SELECT `latitude`, `longitude`, `SearchResultItem`.`id` AS `id`, `SearchResultItem`.`title` AS `title`, `SearchResultItem`.`subtitle` AS `subtitle`, `SearchResultItem`.`type` AS `type`, `SearchResultItem`.`detail_url` AS `detail_url`, `SearchResultItem`.`icon_url` AS `icon_url`, `SearchResultItem`.`showAtAllZoomLevels` AS `showAtAllZoomLevels`, `SearchResultItem`.`distance` AS `distance`, `SearchResultItem`.`duration` AS `duration`, `SearchResultItem`.`isFeatured` AS `isFeatured`, `SearchResultItem`.`featuredCategory` AS `featuredCategory`, `SearchResultItem`.`previewImageUrl` AS `previewImageUrl`, `SearchResultItem`.`version` AS `version`, `SearchResultItem`.`isHistory` AS `isHistory`, `SearchResultItem`.`isFavorite` AS `isFavorite`, `SearchResultItem`.`containingLayerId` AS `containingLayerId`, `SearchResultItem`.`ttl` AS `ttl`, `SearchResultItem`.`bikeSharingProvider` AS `bikeSharingProvider`, `SearchResultItem`.`layerCategory` AS `layerCategory`, `SearchResultItem`.`numberOfAvailableBikes` AS `numberOfAvailableBikes`, `SearchResultItem`.`numberOfAvailableDocks` AS `numberOfAvailableDocks`, `SearchResultItem`.`isFreeBike` AS `isFreeBike`, `SearchResultItem`.`allowStationOverloading` AS `allowStationOverloading`, `SearchResultItem`.`createDate` AS `createDate` FROM SearchResultItem WHERE isHistory = 1 ORDER BY createDate DESC LIMIT 4";
    // Zero bind arguments are needed. acquire may hand out a pooled query object, which the
    // release in the finally returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchResultItem>>() {
      @Override
      public List<SearchResultItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the cursor's row count. When no history exists, the method
          // returns an empty list, not null.
          final List<SearchResultItem> _result = new ArrayList<SearchResultItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _tmpId;
            // Position 2 holds id. A SQL NULL is checked before getString so that it becomes Java
            // null.
            if (_cursor.isNull(2)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(2);
            }
            final String _tmpTitle;
            if (_cursor.isNull(3)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(3);
            }
            final String _tmpSubtitle;
            if (_cursor.isNull(4)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(4);
            }
            final String _tmpType;
            if (_cursor.isNull(5)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(5);
            }
            final String _tmpDetail_url;
            if (_cursor.isNull(6)) {
              _tmpDetail_url = null;
            } else {
              _tmpDetail_url = _cursor.getString(6);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(7)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(7);
            }
            final boolean _tmpShowAtAllZoomLevels;
            final int _tmp;
            // Position 8 is showAtAllZoomLevels, read as a primitive boolean. Any nonzero integer
            // gives true, so a stored 2 would also read as true.
            _tmp = _cursor.getInt(8);
            _tmpShowAtAllZoomLevels = _tmp != 0;
            final Integer _tmpDistance;
            // Position 9 is distance. A NULL column leaves it null instead of defaulting to 0,
            // matching the way the insert bound it.
            if (_cursor.isNull(9)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(9);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(10)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(10);
            }
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(11);
            _tmpIsFeatured = _tmp_1 != 0;
            final String _tmpFeaturedCategory;
            if (_cursor.isNull(12)) {
              _tmpFeaturedCategory = null;
            } else {
              _tmpFeaturedCategory = _cursor.getString(12);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(13)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(13);
            }
            final String _tmpVersion;
            if (_cursor.isNull(14)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(14);
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            // Because the WHERE clause requires isHistory = 1, this value is true for every row
            // this query returns.
            _tmp_2 = _cursor.getInt(15);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(16);
            _tmpIsFavorite = _tmp_3 != 0;
            final String _tmpContainingLayerId;
            if (_cursor.isNull(17)) {
              _tmpContainingLayerId = null;
            } else {
              _tmpContainingLayerId = _cursor.getString(17);
            }
            // Position 18 is ttl, read with getLong. Distance, duration and the bike and dock
            // counts are read with getInt.
            final Long _tmpTtl;
            if (_cursor.isNull(18)) {
              _tmpTtl = null;
            } else {
              _tmpTtl = _cursor.getLong(18);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(19)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(19);
            }
            final String _tmpLayerCategory;
            if (_cursor.isNull(20)) {
              _tmpLayerCategory = null;
            } else {
              _tmpLayerCategory = _cursor.getString(20);
            }
            final Integer _tmpNumberOfAvailableBikes;
            if (_cursor.isNull(21)) {
              _tmpNumberOfAvailableBikes = null;
            } else {
              _tmpNumberOfAvailableBikes = _cursor.getInt(21);
            }
            final Integer _tmpNumberOfAvailableDocks;
            if (_cursor.isNull(22)) {
              _tmpNumberOfAvailableDocks = null;
            } else {
              _tmpNumberOfAvailableDocks = _cursor.getInt(22);
            }
            // Position 23 is isFreeBike, decoded in two steps: NULL stays null, 0 gives false, and
            // any other value gives true. Collapsing the two steps would lose the null state.
            final Boolean _tmpIsFreeBike;
            final Integer _tmp_4;
            if (_cursor.isNull(23)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(23);
            }
            if (_tmp_4 == null) {
              _tmpIsFreeBike = null;
            } else {
              _tmpIsFreeBike = _tmp_4 != 0;
            }
            // Position 24 is allowStationOverloading, decoded with the same three-state rule as
            // isFreeBike.
            final Boolean _tmpAllowStationOverloading;
            final Integer _tmp_5;
            if (_cursor.isNull(24)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(24);
            }
            if (_tmp_5 == null) {
              _tmpAllowStationOverloading = null;
            } else {
              _tmpAllowStationOverloading = _tmp_5 != 0;
            }
            final Date _tmpCreateDate;
            final Long _tmp_6;
            if (_cursor.isNull(25)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(25);
            }
            // fromTimestamp is called even when position 25 is NULL, and then it receives null.
            // The Date that comes out in that case is decided by Converters.
            _tmpCreateDate = __converters.fromTimestamp(_tmp_6);
            final GeoCoordinates _tmpCoordinates;
            // Coordinates are null only when both latitude and longitude are NULL. If at least one
            // column holds a value, a GeoCoordinates is built from both doubles.
            if (((_cursor.isNull(0)) && (_cursor.isNull(1)))) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(0);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(1);
              _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            }
            // The constructor takes the coordinates as its fourth argument, while the SELECT list
            // puts them first. Arguments must follow the SearchResultItem constructor's order, not
            // the column order.
            final SearchResultItem _item = new SearchResultItem(_tmpId,_tmpTitle,_tmpSubtitle,_tmpCoordinates,_tmpType,_tmpDetail_url,_tmpIcon_url,_tmpShowAtAllZoomLevels,_tmpDistance,_tmpDuration,_tmpIsFeatured,_tmpFeaturedCategory,_tmpPreviewImageUrl,_tmpVersion,_tmpIsHistory,_tmpIsFavorite,_tmpContainingLayerId,_tmpTtl,_tmpBikeSharingProvider,_tmpLayerCategory,_tmpNumberOfAvailableBikes,_tmpNumberOfAvailableDocks,_tmpIsFreeBike,_tmpAllowStationOverloading,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This query runs once per call, so the cursor is closed and the pooled statement
          // released as soon as the single read finishes, whether it finished normally or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Returns a Flow that runs the query on collection and again each time the SearchResultItem
  // table is invalidated, emitting a fresh list each time. The layer ids are bound once, in this
  // call, so every rerun uses that same set.
  @Override
  public Flow<List<SearchResultItem>> getTourPreviews(final List<String> layerIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built at call time with one '?' per id: three ids give IN (?,?,?), bound at
    // positions 1 to 3. An empty list gives IN (), which SQLite accepts and which matches no row,
    // so the Flow emits empty lists.
    _stringBuilder.append("SELECT * FROM SearchResultItem WHERE type = 'tour' AND containingLayerId IN (");
    // layerIds must not be null, because size() would throw before any query is built.
    final int _inputSize = layerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // Positions start at 1 and follow the list's iteration order. A duplicate id only repeats a
    // placeholder and does not duplicate rows, since IN matches each row at most once.
    int _argIndex = 1;
    for (String _item : layerIds) {
      // A null id binds NULL. NULL never matches inside IN, so that entry adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The String array names the table whose changes trigger a rerun. Writes to any other table do
    // not refresh this Flow. Passing false means each run does not open a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SearchResultItem"}, new Callable<List<SearchResultItem>>() {
      @Override
      public List<SearchResultItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // With SELECT *, the column order is set by the table, so each index is looked up by
          // name once per run. A missing column makes getColumnIndexOrThrow fail instead of
          // reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfShowAtAllZoomLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "showAtAllZoomLevels");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfFeaturedCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredCategory");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfContainingLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containingLayerId");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfLayerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "layerCategory");
          final int _cursorIndexOfNumberOfAvailableBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableBikes");
          final int _cursorIndexOfNumberOfAvailableDocks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableDocks");
          final int _cursorIndexOfIsFreeBike = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeBike");
          final int _cursorIndexOfAllowStationOverloading = CursorUtil.getColumnIndexOrThrow(_cursor, "allowStationOverloading");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // A new list is built on every run, so each emission is a separate list.
          final List<SearchResultItem> _result = new ArrayList<SearchResultItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetail_url;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetail_url = null;
            } else {
              _tmpDetail_url = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpShowAtAllZoomLevels;
            final int _tmp;
            // showAtAllZoomLevels has no NULL check; it is read straight into a primitive boolean,
            // where nonzero means true.
            _tmp = _cursor.getInt(_cursorIndexOfShowAtAllZoomLevels);
            _tmpShowAtAllZoomLevels = _tmp != 0;
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            final String _tmpFeaturedCategory;
            if (_cursor.isNull(_cursorIndexOfFeaturedCategory)) {
              _tmpFeaturedCategory = null;
            } else {
              _tmpFeaturedCategory = _cursor.getString(_cursorIndexOfFeaturedCategory);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            final String _tmpContainingLayerId;
            // Each returned row has a containingLayerId from the bound set, because IN cannot
            // match a NULL layer.
            if (_cursor.isNull(_cursorIndexOfContainingLayerId)) {
              _tmpContainingLayerId = null;
            } else {
              _tmpContainingLayerId = _cursor.getString(_cursorIndexOfContainingLayerId);
            }
            final Long _tmpTtl;
            if (_cursor.isNull(_cursorIndexOfTtl)) {
              _tmpTtl = null;
            } else {
              _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpLayerCategory;
            if (_cursor.isNull(_cursorIndexOfLayerCategory)) {
              _tmpLayerCategory = null;
            } else {
              _tmpLayerCategory = _cursor.getString(_cursorIndexOfLayerCategory);
            }
            final Integer _tmpNumberOfAvailableBikes;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableBikes)) {
              _tmpNumberOfAvailableBikes = null;
            } else {
              _tmpNumberOfAvailableBikes = _cursor.getInt(_cursorIndexOfNumberOfAvailableBikes);
            }
            final Integer _tmpNumberOfAvailableDocks;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableDocks)) {
              _tmpNumberOfAvailableDocks = null;
            } else {
              _tmpNumberOfAvailableDocks = _cursor.getInt(_cursorIndexOfNumberOfAvailableDocks);
            }
            final Boolean _tmpIsFreeBike;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsFreeBike)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFreeBike);
            }
            // The isFreeBike column keeps its three states here too: NULL stays null rather than
            // becoming false.
            if (_tmp_4 == null) {
              _tmpIsFreeBike = null;
            } else {
              _tmpIsFreeBike = _tmp_4 != 0;
            }
            final Boolean _tmpAllowStationOverloading;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowStationOverloading)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowStationOverloading);
            }
            if (_tmp_5 == null) {
              _tmpAllowStationOverloading = null;
            } else {
              _tmpAllowStationOverloading = _tmp_5 != 0;
            }
            final Date _tmpCreateDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            // createDate is decoded by the same Converters instance as in getHistory, so both
            // reads produce matching dates for the same row.
            _tmpCreateDate = __converters.fromTimestamp(_tmp_6);
            final GeoCoordinates _tmpCoordinates;
            // As in getHistory, coordinates are dropped only when both columns are NULL.
            if (((_cursor.isNull(_cursorIndexOfLatitude)) && (_cursor.isNull(_cursorIndexOfLongitude)))) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            }
            // Each row becomes a new SearchResultItem. The constructor takes coordinates as its
            // fourth argument, as in getHistory.
            final SearchResultItem _item = new SearchResultItem(_tmpId,_tmpTitle,_tmpSubtitle,_tmpCoordinates,_tmpType,_tmpDetail_url,_tmpIcon_url,_tmpShowAtAllZoomLevels,_tmpDistance,_tmpDuration,_tmpIsFeatured,_tmpFeaturedCategory,_tmpPreviewImageUrl,_tmpVersion,_tmpIsHistory,_tmpIsFavorite,_tmpContainingLayerId,_tmpTtl,_tmpBikeSharingProvider,_tmpLayerCategory,_tmpNumberOfAvailableBikes,_tmpNumberOfAvailableDocks,_tmpIsFreeBike,_tmpAllowStationOverloading,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement has to outlive each run because the Flow
          // may rerun the same bound query many times.
          _cursor.close();
        }
      }

      // The statement is returned to the pool only when this Callable is garbage collected, once
      // nothing can run it again.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns LiveData from the invalidation tracker. It runs the query while it has active
  // observers and reruns it when the SearchResultItem table changes. Observers receive each new
  // list on the main thread.
  @Override
  public LiveData<List<SearchResultItem>> getBikeSharingOptions(final List<String> layerIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The IN list is built the same way as in getTourPreviews. The filter differs: a non-null
    // bikeSharingProvider instead of type 'tour', so any row type that carries a provider is
    // included.
    _stringBuilder.append("SELECT * FROM SearchResultItem WHERE bikeSharingProvider IS NOT NULL AND containingLayerId IN (");
    // A null layerIds throws here, before the LiveData is created. An empty list produces IN ()
    // and yields empty lists.
    final int _inputSize = layerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // A null element binds NULL and matches nothing. The other ids still match normally.
    for (String _item : layerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The table array limits refreshes to changes in SearchResultItem. Passing false means no
    // transaction is opened for each recomputation.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchResultItem"}, false, new Callable<List<SearchResultItem>>() {
      @Override
      public List<SearchResultItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes are looked up by name on every recomputation. If the schema lost a column, the
          // lookup would fail here rather than when a field is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfShowAtAllZoomLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "showAtAllZoomLevels");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfFeaturedCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredCategory");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfContainingLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containingLayerId");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfLayerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "layerCategory");
          final int _cursorIndexOfNumberOfAvailableBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableBikes");
          final int _cursorIndexOfNumberOfAvailableDocks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableDocks");
          final int _cursorIndexOfIsFreeBike = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeBike");
          final int _cursorIndexOfAllowStationOverloading = CursorUtil.getColumnIndexOrThrow(_cursor, "allowStationOverloading");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // Each recomputation builds a new list, which the LiveData then publishes to its
          // observers.
          final List<SearchResultItem> _result = new ArrayList<SearchResultItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetail_url;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetail_url = null;
            } else {
              _tmpDetail_url = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpShowAtAllZoomLevels;
            final int _tmp;
            // As in the other reads, any nonzero value means true for this non-null flag.
            _tmp = _cursor.getInt(_cursorIndexOfShowAtAllZoomLevels);
            _tmpShowAtAllZoomLevels = _tmp != 0;
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            final String _tmpFeaturedCategory;
            if (_cursor.isNull(_cursorIndexOfFeaturedCategory)) {
              _tmpFeaturedCategory = null;
            } else {
              _tmpFeaturedCategory = _cursor.getString(_cursorIndexOfFeaturedCategory);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            final String _tmpContainingLayerId;
            if (_cursor.isNull(_cursorIndexOfContainingLayerId)) {
              _tmpContainingLayerId = null;
            } else {
              _tmpContainingLayerId = _cursor.getString(_cursorIndexOfContainingLayerId);
            }
            final Long _tmpTtl;
            if (_cursor.isNull(_cursorIndexOfTtl)) {
              _tmpTtl = null;
            } else {
              _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              // Never null here, because the WHERE clause keeps only rows with a non-null
              // bikeSharingProvider.
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpLayerCategory;
            if (_cursor.isNull(_cursorIndexOfLayerCategory)) {
              _tmpLayerCategory = null;
            } else {
              _tmpLayerCategory = _cursor.getString(_cursorIndexOfLayerCategory);
            }
            final Integer _tmpNumberOfAvailableBikes;
            // The bike and dock counts stay null when they were stored as NULL, so callers can
            // tell an unknown count from zero.
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableBikes)) {
              _tmpNumberOfAvailableBikes = null;
            } else {
              _tmpNumberOfAvailableBikes = _cursor.getInt(_cursorIndexOfNumberOfAvailableBikes);
            }
            final Integer _tmpNumberOfAvailableDocks;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableDocks)) {
              _tmpNumberOfAvailableDocks = null;
            } else {
              _tmpNumberOfAvailableDocks = _cursor.getInt(_cursorIndexOfNumberOfAvailableDocks);
            }
            final Boolean _tmpIsFreeBike;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsFreeBike)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFreeBike);
            }
            // Three-state isFreeBike: NULL stays null, 0 gives false, and anything else gives
            // true.
            if (_tmp_4 == null) {
              _tmpIsFreeBike = null;
            } else {
              _tmpIsFreeBike = _tmp_4 != 0;
            }
            final Boolean _tmpAllowStationOverloading;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowStationOverloading)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowStationOverloading);
            }
            if (_tmp_5 == null) {
              _tmpAllowStationOverloading = null;
            } else {
              _tmpAllowStationOverloading = _tmp_5 != 0;
            }
            final Date _tmpCreateDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            // createDate uses the shared Converters instance, the same one the insert path used to
            // write it.
            _tmpCreateDate = __converters.fromTimestamp(_tmp_6);
            final GeoCoordinates _tmpCoordinates;
            // Coordinates are null only when both latitude and longitude are NULL.
            if (((_cursor.isNull(_cursorIndexOfLatitude)) && (_cursor.isNull(_cursorIndexOfLongitude)))) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            }
            final SearchResultItem _item = new SearchResultItem(_tmpId,_tmpTitle,_tmpSubtitle,_tmpCoordinates,_tmpType,_tmpDetail_url,_tmpIcon_url,_tmpShowAtAllZoomLevels,_tmpDistance,_tmpDuration,_tmpIsFeatured,_tmpFeaturedCategory,_tmpPreviewImageUrl,_tmpVersion,_tmpIsHistory,_tmpIsFavorite,_tmpContainingLayerId,_tmpTtl,_tmpBikeSharingProvider,_tmpLayerCategory,_tmpNumberOfAvailableBikes,_tmpNumberOfAvailableDocks,_tmpIsFreeBike,_tmpAllowStationOverloading,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed. The bound statement stays alive for the next recomputation
          // and is released in finalize.
          _cursor.close();
        }
      }

      // The pooled statement is released only when the LiveData's Callable is garbage collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and filter as getBikeSharingOptions, but it returns one snapshot through
  // $completion instead of an observable. Later table changes do not update the returned list.
  @Override
  public Object getBikeSharingOptionsSync(final List<String> layerIds,
      final Continuation<? super List<SearchResultItem>> $completion) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM SearchResultItem WHERE bikeSharingProvider IS NOT NULL AND containingLayerId IN (");
    // A null list throws here. An empty list produces IN () and an empty result.
    final int _inputSize = layerIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Ids are bound in list order from position 1. Null entries bind NULL and match no row.
    for (String _item : layerIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The signal lets a cancelled coroutine stop the query while it runs. Passing false to execute
    // means no transaction is opened.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SearchResultItem>>() {
      @Override
      public List<SearchResultItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, because SELECT * takes its order from the table
          // definition.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfShowAtAllZoomLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "showAtAllZoomLevels");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfFeaturedCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredCategory");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfContainingLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containingLayerId");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfLayerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "layerCategory");
          final int _cursorIndexOfNumberOfAvailableBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableBikes");
          final int _cursorIndexOfNumberOfAvailableDocks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableDocks");
          final int _cursorIndexOfIsFreeBike = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeBike");
          final int _cursorIndexOfAllowStationOverloading = CursorUtil.getColumnIndexOrThrow(_cursor, "allowStationOverloading");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          // The list is sized from the row count; no matching rows gives an empty list, not null.
          final List<SearchResultItem> _result = new ArrayList<SearchResultItem>(_cursor.getCount());
          while(_cursor.moveToNext()) {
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
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetail_url;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetail_url = null;
            } else {
              _tmpDetail_url = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpShowAtAllZoomLevels;
            final int _tmp;
            // Non-null flag; any nonzero integer reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfShowAtAllZoomLevels);
            _tmpShowAtAllZoomLevels = _tmp != 0;
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            final String _tmpFeaturedCategory;
            if (_cursor.isNull(_cursorIndexOfFeaturedCategory)) {
              _tmpFeaturedCategory = null;
            } else {
              _tmpFeaturedCategory = _cursor.getString(_cursorIndexOfFeaturedCategory);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            final String _tmpContainingLayerId;
            if (_cursor.isNull(_cursorIndexOfContainingLayerId)) {
              _tmpContainingLayerId = null;
            } else {
              _tmpContainingLayerId = _cursor.getString(_cursorIndexOfContainingLayerId);
            }
            final Long _tmpTtl;
            if (_cursor.isNull(_cursorIndexOfTtl)) {
              _tmpTtl = null;
            } else {
              _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            }
            final String _tmpBikeSharingProvider;
            // Always non-null in this result, because of the IS NOT NULL filter.
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpLayerCategory;
            if (_cursor.isNull(_cursorIndexOfLayerCategory)) {
              _tmpLayerCategory = null;
            } else {
              _tmpLayerCategory = _cursor.getString(_cursorIndexOfLayerCategory);
            }
            final Integer _tmpNumberOfAvailableBikes;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableBikes)) {
              _tmpNumberOfAvailableBikes = null;
            } else {
              _tmpNumberOfAvailableBikes = _cursor.getInt(_cursorIndexOfNumberOfAvailableBikes);
            }
            final Integer _tmpNumberOfAvailableDocks;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableDocks)) {
              _tmpNumberOfAvailableDocks = null;
            } else {
              _tmpNumberOfAvailableDocks = _cursor.getInt(_cursorIndexOfNumberOfAvailableDocks);
            }
            final Boolean _tmpIsFreeBike;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsFreeBike)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFreeBike);
            }
            if (_tmp_4 == null) {
              _tmpIsFreeBike = null;
            } else {
              _tmpIsFreeBike = _tmp_4 != 0;
            }
            final Boolean _tmpAllowStationOverloading;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowStationOverloading)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowStationOverloading);
            }
            if (_tmp_5 == null) {
              _tmpAllowStationOverloading = null;
            } else {
              _tmpAllowStationOverloading = _tmp_5 != 0;
            }
            final Date _tmpCreateDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            // A NULL createDate passes null to fromTimestamp, exactly as in the other reads.
            _tmpCreateDate = __converters.fromTimestamp(_tmp_6);
            final GeoCoordinates _tmpCoordinates;
            // Coordinates are omitted only when both latitude and longitude are NULL.
            if (((_cursor.isNull(_cursorIndexOfLatitude)) && (_cursor.isNull(_cursorIndexOfLongitude)))) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            }
            final SearchResultItem _item = new SearchResultItem(_tmpId,_tmpTitle,_tmpSubtitle,_tmpCoordinates,_tmpType,_tmpDetail_url,_tmpIcon_url,_tmpShowAtAllZoomLevels,_tmpDistance,_tmpDuration,_tmpIsFeatured,_tmpFeaturedCategory,_tmpPreviewImageUrl,_tmpVersion,_tmpIsHistory,_tmpIsFavorite,_tmpContainingLayerId,_tmpTtl,_tmpBikeSharingProvider,_tmpLayerCategory,_tmpNumberOfAvailableBikes,_tmpNumberOfAvailableDocks,_tmpIsFreeBike,_tmpAllowStationOverloading,_tmpCreateDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          // This is a one-shot query, so both the cursor and the pooled statement are released as
          // soon as it finishes, whether it finished normally or threw.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  // Observes a single bike sharing row by id and reruns whenever the SearchResultItem table
  // changes. It emits null when no matching row exists, including after the row has been deleted.
  @Override
  public LiveData<SearchResultItem> getBikeSharingOption(final String id) {
    final String _sql = "SELECT * FROM SearchResultItem WHERE bikeSharingProvider IS NOT NULL AND id = ?";
    // The SQL is fixed and takes exactly one argument, the id at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and id = NULL never matches. The LiveData then computes null on every
    // run.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The table array ties refreshes to SearchResultItem. An insert or delete of any row there
    // triggers a recompute, even for other ids.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SearchResultItem"}, false, new Callable<SearchResultItem>() {
      @Override
      public SearchResultItem call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are resolved by name, just as in the list queries.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfSubtitle = CursorUtil.getColumnIndexOrThrow(_cursor, "subtitle");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detail_url");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "icon_url");
          final int _cursorIndexOfShowAtAllZoomLevels = CursorUtil.getColumnIndexOrThrow(_cursor, "showAtAllZoomLevels");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
          final int _cursorIndexOfFeaturedCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "featuredCategory");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfIsHistory = CursorUtil.getColumnIndexOrThrow(_cursor, "isHistory");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfContainingLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "containingLayerId");
          final int _cursorIndexOfTtl = CursorUtil.getColumnIndexOrThrow(_cursor, "ttl");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfLayerCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "layerCategory");
          final int _cursorIndexOfNumberOfAvailableBikes = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableBikes");
          final int _cursorIndexOfNumberOfAvailableDocks = CursorUtil.getColumnIndexOrThrow(_cursor, "numberOfAvailableDocks");
          final int _cursorIndexOfIsFreeBike = CursorUtil.getColumnIndexOrThrow(_cursor, "isFreeBike");
          final int _cursorIndexOfAllowStationOverloading = CursorUtil.getColumnIndexOrThrow(_cursor, "allowStationOverloading");
          final int _cursorIndexOfCreateDate = CursorUtil.getColumnIndexOrThrow(_cursor, "createDate");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final SearchResultItem _result;
          // Only the first row is read. If several rows matched the id, the rest would be ignored,
          // and with no row the result is null.
          if(_cursor.moveToFirst()) {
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
            final String _tmpSubtitle;
            if (_cursor.isNull(_cursorIndexOfSubtitle)) {
              _tmpSubtitle = null;
            } else {
              _tmpSubtitle = _cursor.getString(_cursorIndexOfSubtitle);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetail_url;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetail_url = null;
            } else {
              _tmpDetail_url = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpIcon_url;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIcon_url = null;
            } else {
              _tmpIcon_url = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpShowAtAllZoomLevels;
            final int _tmp;
            // Non-null flag; any nonzero integer reads as true.
            _tmp = _cursor.getInt(_cursorIndexOfShowAtAllZoomLevels);
            _tmpShowAtAllZoomLevels = _tmp != 0;
            final Integer _tmpDistance;
            if (_cursor.isNull(_cursorIndexOfDistance)) {
              _tmpDistance = null;
            } else {
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            }
            final Integer _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getInt(_cursorIndexOfDuration);
            }
            final boolean _tmpIsFeatured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIsFeatured = _tmp_1 != 0;
            final String _tmpFeaturedCategory;
            if (_cursor.isNull(_cursorIndexOfFeaturedCategory)) {
              _tmpFeaturedCategory = null;
            } else {
              _tmpFeaturedCategory = _cursor.getString(_cursorIndexOfFeaturedCategory);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final boolean _tmpIsHistory;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHistory);
            _tmpIsHistory = _tmp_2 != 0;
            final boolean _tmpIsFavorite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_3 != 0;
            final String _tmpContainingLayerId;
            if (_cursor.isNull(_cursorIndexOfContainingLayerId)) {
              _tmpContainingLayerId = null;
            } else {
              _tmpContainingLayerId = _cursor.getString(_cursorIndexOfContainingLayerId);
            }
            final Long _tmpTtl;
            if (_cursor.isNull(_cursorIndexOfTtl)) {
              _tmpTtl = null;
            } else {
              _tmpTtl = _cursor.getLong(_cursorIndexOfTtl);
            }
            final String _tmpBikeSharingProvider;
            // Never null for a returned row, because the WHERE clause requires a provider.
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpLayerCategory;
            if (_cursor.isNull(_cursorIndexOfLayerCategory)) {
              _tmpLayerCategory = null;
            } else {
              _tmpLayerCategory = _cursor.getString(_cursorIndexOfLayerCategory);
            }
            final Integer _tmpNumberOfAvailableBikes;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableBikes)) {
              _tmpNumberOfAvailableBikes = null;
            } else {
              _tmpNumberOfAvailableBikes = _cursor.getInt(_cursorIndexOfNumberOfAvailableBikes);
            }
            final Integer _tmpNumberOfAvailableDocks;
            if (_cursor.isNull(_cursorIndexOfNumberOfAvailableDocks)) {
              _tmpNumberOfAvailableDocks = null;
            } else {
              _tmpNumberOfAvailableDocks = _cursor.getInt(_cursorIndexOfNumberOfAvailableDocks);
            }
            final Boolean _tmpIsFreeBike;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfIsFreeBike)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFreeBike);
            }
            // Three-state decoding keeps an unknown free-bike flag as null rather than false.
            if (_tmp_4 == null) {
              _tmpIsFreeBike = null;
            } else {
              _tmpIsFreeBike = _tmp_4 != 0;
            }
            final Boolean _tmpAllowStationOverloading;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfAllowStationOverloading)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfAllowStationOverloading);
            }
            if (_tmp_5 == null) {
              _tmpAllowStationOverloading = null;
            } else {
              _tmpAllowStationOverloading = _tmp_5 != 0;
            }
            final Date _tmpCreateDate;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreateDate)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreateDate);
            }
            // The Date is decoded through the same Converters instance as every other read in this
            // class.
            _tmpCreateDate = __converters.fromTimestamp(_tmp_6);
            final GeoCoordinates _tmpCoordinates;
            // Coordinates are null only when both columns are NULL.
            if (((_cursor.isNull(_cursorIndexOfLatitude)) && (_cursor.isNull(_cursorIndexOfLongitude)))) {
              _tmpCoordinates = null;
            } else {
              final double _tmpLatitude;
              _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
              final double _tmpLongitude;
              _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
              _tmpCoordinates = new GeoCoordinates(_tmpLatitude,_tmpLongitude);
            }
            _result = new SearchResultItem(_tmpId,_tmpTitle,_tmpSubtitle,_tmpCoordinates,_tmpType,_tmpDetail_url,_tmpIcon_url,_tmpShowAtAllZoomLevels,_tmpDistance,_tmpDuration,_tmpIsFeatured,_tmpFeaturedCategory,_tmpPreviewImageUrl,_tmpVersion,_tmpIsHistory,_tmpIsFavorite,_tmpContainingLayerId,_tmpTtl,_tmpBikeSharingProvider,_tmpLayerCategory,_tmpNumberOfAvailableBikes,_tmpNumberOfAvailableDocks,_tmpIsFreeBike,_tmpAllowStationOverloading,_tmpCreateDate);
          } else {
            // No matching row, so observers receive null rather than an empty item.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed. The statement is kept for later recomputations of this
          // LiveData.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Releases the single-id statement once the Callable is garbage collected.
        _statement.release();
      }
    });
  }

  // Reports no converter classes that must be supplied from outside. The Converters instance this
  // class uses is created by the class itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
