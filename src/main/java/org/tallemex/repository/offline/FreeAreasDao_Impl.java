/*
 * Maps `AreaDetail` objects to and from rows of the `AreaDetail` SQLite table through Room. Writes
 * go through one shared insertion adapter, whose `bind` turns each object's 27 properties into the
 * 27 placeholders of an `INSERT OR REPLACE`, so a row with an existing key is overwritten rather
 * than rejected. Reads come in three forms over the same column-to-constructor mapping: observable
 * `LiveData` that Room re-queries whenever the table changes, a coroutine lookup of one row, and a
 * blocking list read. A delete that keeps only a given set of ids, combined with the list insert,
 * lets callers replace the stored set. Dates cross the database boundary through the one
 * `Converters` instance held by the class.
 */
package org.tallemex.repository.offline;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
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

import org.tallemex.model.AreaDetail;
import org.tallemex.repository.Converters;

/**
 * Room DAO backed by the `RoomDatabase` passed to the constructor. Blocking methods assert they
 * are not inside a suspending transaction before touching the database, while the `LiveData` and
 * coroutine readers run their queries through Room on other threads. Every read method rebuilds
 * each `AreaDetail` by hand from cursor columns, so adding, removing or reordering a property of
 * `AreaDetail` means changing the insert SQL, `bind`, every SELECT and every constructor call
 * together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FreeAreasDao_Impl extends FreeAreasDao {
  // Database used for transactions, compiled statements, queries and the invalidation tracker; it
  // is set once in the constructor and shared by every method.
  private final RoomDatabase __db;

  // Built once per DAO instance and reused by both insert methods; it owns the insert SQL and the
  // mapping from an `AreaDetail` to statement parameters.
  private final EntityInsertionAdapter<AreaDetail> __insertionAdapterOfAreaDetail;

  // One converter instance shared by `bind` and all readers, so a `Date` is written and read back
  // through the same pair of conversions (`dateToTimestamp` going in, `fromTimestamp` coming out).
  private final Converters __converters = new Converters();

  // Stores the database and prepares the insertion adapter. Nothing touches the database here; the
  // adapter only compiles its statement when an insert actually runs.
  public FreeAreasDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is an anonymous subclass that supplies the SQL text and the per-object binding;
    // `insert` on it acquires a statement, calls `bind`, and executes, once per object.
    this.__insertionAdapterOfAreaDetail = new EntityInsertionAdapter<AreaDetail>(__db) {
      @Override
      protected String createQuery() {
        // `INSERT OR REPLACE` means a row whose key already exists is deleted and re-inserted with
        // the new values rather than raising a constraint error. The 27 column names here fix
        // placeholder positions 1 to 27, and `bind` below must use exactly the same order.
        return "INSERT OR REPLACE INTO `AreaDetail` (`id`,`name`,`description`,`geographicArea`,`lat`,`lon`,`brandingColor`,`brandingColorOnDark`,`brandingImageUrl`,`splashScreenImageUrl`,`promoImageUrl`,`promoImageBackgroundUrl`,`promoTitle`,`promoDescription`,`photographUrl`,`previewImageUrl`,`previewTitle`,`previewDescription`,`geographicAreaOutlineUrl`,`validUntil`,`active`,`version`,`serverProvidedFileSize`,`estimatedSize`,`tourCount`,`poiCount`,`osmPoiCount`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, AreaDetail value) {
        // Placeholder 1 is the `id` column, the value that `getAreaDetails(String)` and
        // `removeAreaDetailsOtherThan` match on.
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
        if (value.getGeographicArea() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getGeographicArea());
        }
        // Latitude and longitude are read as primitive doubles from the object, so they are bound
        // directly with no null branch; positions 5 and 6 always receive a number.
        stmt.bindDouble(5, value.getLat());
        stmt.bindDouble(6, value.getLon());
        if (value.getBrandingColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getBrandingColor());
        }
        if (value.getBrandingColorOnDark() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBrandingColorOnDark());
        }
        if (value.getBrandingImageUrl() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBrandingImageUrl());
        }
        if (value.getSplashScreenImageUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getSplashScreenImageUrl());
        }
        if (value.getPromoImageUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getPromoImageUrl());
        }
        if (value.getPromoImageBackgroundUrl() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPromoImageBackgroundUrl());
        }
        if (value.getPromoTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPromoTitle());
        }
        if (value.getPromoDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPromoDescription());
        }
        if (value.getPhotographUrl() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPhotographUrl());
        }
        if (value.getPreviewImageUrl() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPreviewImageUrl());
        }
        if (value.getPreviewTitle() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPreviewTitle());
        }
        if (value.getPreviewDescription() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPreviewDescription());
        }
        if (value.getGeographicAreaOutlineUrl() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGeographicAreaOutlineUrl());
        }
        // The date is turned into a nullable `Long` by the shared converter; a null result is
        // stored as NULL, otherwise the number goes into `validUntil` as an integer column.
        final Long _tmp = __converters.dateToTimestamp(value.getValidUntil());
        if (_tmp == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp);
        }
        // SQLite has no boolean type, so `active` is stored as an integer: true becomes 1 and
        // false becomes 0. Readers map any non-zero value back to true.
        final int _tmp_1 = value.getActive() ? 1 : 0;
        stmt.bindLong(21, _tmp_1);
        // `version` is a nullable string, bound like the other text columns.
        if (value.getVersion() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getVersion());
        }
        // The two size values are nullable `Long`s; a present value is bound as a 64-bit integer
        // and an absent one as NULL.
        if (value.getServerProvidedFileSize() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, value.getServerProvidedFileSize());
        }
        if (value.getEstimatedSize() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, value.getEstimatedSize());
        }
        // The three counts are nullable `Integer`s. `bindLong` takes a `long`, so each present
        // value is unboxed and widened, e.g. a tour count of 12 is stored as the integer 12.
        if (value.getTourCount() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, value.getTourCount());
        }
        if (value.getPoiCount() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, value.getPoiCount());
        }
        if (value.getOsmPoiCount() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, value.getOsmPoiCount());
        }
      }
    };
  }

  @Override
  public void insertAreaDetail(final AreaDetail areaDetail) {
    // Room throws here if the calling thread is inside a transaction that a coroutine opened,
    // since blocking work inside such a transaction on this thread is not allowed.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    // `setTransactionSuccessful` is reached only if the insert returns normally. If the insert
    // throws, it is skipped, and `endTransaction` in the `finally` block then rolls the
    // transaction back instead of committing.
    try {
      __insertionAdapterOfAreaDetail.insert(areaDetail);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAreaDetails(final List<AreaDetail> areas) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The adapter reuses one compiled statement and binds each element in turn. Two elements
      // with the same `id` both succeed because of `OR REPLACE`, and the later one in list order
      // is what remains.
      __insertionAdapterOfAreaDetail.insert(areas);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<List<AreaDetail>> getAreaDetails() {
    // The columns are listed explicitly with aliases, so their position in the result is fixed at
    // 0 to 26 in this order, and the reader below indexes them by number instead of by name.
    final String _sql = "SELECT `AreaDetail`.`id` AS `id`, `AreaDetail`.`name` AS `name`, `AreaDetail`.`description` AS `description`, `AreaDetail`.`geographicArea` AS `geographicArea`, `AreaDetail`.`lat` AS `lat`, `AreaDetail`.`lon` AS `lon`, `AreaDetail`.`brandingColor` AS `brandingColor`, `AreaDetail`.`brandingColorOnDark` AS `brandingColorOnDark`, `AreaDetail`.`brandingImageUrl` AS `brandingImageUrl`, `AreaDetail`.`splashScreenImageUrl` AS `splashScreenImageUrl`, `AreaDetail`.`promoImageUrl` AS `promoImageUrl`, `AreaDetail`.`promoImageBackgroundUrl` AS `promoImageBackgroundUrl`, `AreaDetail`.`promoTitle` AS `promoTitle`, `AreaDetail`.`promoDescription` AS `promoDescription`, `AreaDetail`.`photographUrl` AS `photographUrl`, `AreaDetail`.`previewImageUrl` AS `previewImageUrl`, `AreaDetail`.`previewTitle` AS `previewTitle`, `AreaDetail`.`previewDescription` AS `previewDescription`, `AreaDetail`.`geographicAreaOutlineUrl` AS `geographicAreaOutlineUrl`, `AreaDetail`.`validUntil` AS `validUntil`, `AreaDetail`.`active` AS `active`, `AreaDetail`.`version` AS `version`, `AreaDetail`.`serverProvidedFileSize` AS `serverProvidedFileSize`, `AreaDetail`.`estimatedSize` AS `estimatedSize`, `AreaDetail`.`tourCount` AS `tourCount`, `AreaDetail`.`poiCount` AS `poiCount`, `AreaDetail`.`osmPoiCount` AS `osmPoiCount` FROM AreaDetail";
    // The second argument is the number of bind parameters; this query has none.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table name array tells the invalidation tracker which table to watch. `false` means the
    // callable is not wrapped in a transaction. The same `_statement` is reused on every re-query,
    // which is why it is not released after each run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AreaDetail"}, false, new Callable<List<AreaDetail>>() {
      @Override
      public List<AreaDetail> call() throws Exception {
        // Runs the query on the thread Room uses for `LiveData` work. The third argument `false`
        // means the cursor is not copied into memory first, and `null` is the absent cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Fixed positions that must match the column order of the SELECT above; if a column is
          // added to the middle of that list, every index after it shifts by one.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfName = 1;
          final int _cursorIndexOfDescription = 2;
          final int _cursorIndexOfGeographicArea = 3;
          final int _cursorIndexOfLat = 4;
          final int _cursorIndexOfLon = 5;
          final int _cursorIndexOfBrandingColor = 6;
          final int _cursorIndexOfBrandingColorOnDark = 7;
          final int _cursorIndexOfBrandingImageUrl = 8;
          final int _cursorIndexOfSplashScreenImageUrl = 9;
          final int _cursorIndexOfPromoImageUrl = 10;
          final int _cursorIndexOfPromoImageBackgroundUrl = 11;
          final int _cursorIndexOfPromoTitle = 12;
          final int _cursorIndexOfPromoDescription = 13;
          final int _cursorIndexOfPhotographUrl = 14;
          final int _cursorIndexOfPreviewImageUrl = 15;
          final int _cursorIndexOfPreviewTitle = 16;
          final int _cursorIndexOfPreviewDescription = 17;
          final int _cursorIndexOfGeographicAreaOutlineUrl = 18;
          final int _cursorIndexOfValidUntil = 19;
          final int _cursorIndexOfActive = 20;
          final int _cursorIndexOfVersion = 21;
          final int _cursorIndexOfServerProvidedFileSize = 22;
          final int _cursorIndexOfEstimatedSize = 23;
          final int _cursorIndexOfTourCount = 24;
          final int _cursorIndexOfPoiCount = 25;
          final int _cursorIndexOfOsmPoiCount = 26;
          // The list is sized from the row count up front, so the loop below adds without the
          // backing array having to grow.
          final List<AreaDetail> _result = new ArrayList<AreaDetail>(_cursor.getCount());
          // `moveToNext` starts before the first row, so the first call lands on row 0 and the
          // loop ends after the last row; zero rows means zero iterations.
          while (_cursor.moveToNext()) {
            final AreaDetail _item;
            final String _tmpId;
            // Text columns are checked with `isNull` before reading, so a stored NULL becomes a
            // Java null rather than depending on what `getString` returns for NULL.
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
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            // Latitude and longitude are read straight into primitive doubles with no null check,
            // matching how they were bound.
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBrandingColor)) {
              _tmpBrandingColor = null;
            } else {
              _tmpBrandingColor = _cursor.getString(_cursorIndexOfBrandingColor);
            }
            final String _tmpBrandingColorOnDark;
            if (_cursor.isNull(_cursorIndexOfBrandingColorOnDark)) {
              _tmpBrandingColorOnDark = null;
            } else {
              _tmpBrandingColorOnDark = _cursor.getString(_cursorIndexOfBrandingColorOnDark);
            }
            final String _tmpBrandingImageUrl;
            if (_cursor.isNull(_cursorIndexOfBrandingImageUrl)) {
              _tmpBrandingImageUrl = null;
            } else {
              _tmpBrandingImageUrl = _cursor.getString(_cursorIndexOfBrandingImageUrl);
            }
            final String _tmpSplashScreenImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashScreenImageUrl)) {
              _tmpSplashScreenImageUrl = null;
            } else {
              _tmpSplashScreenImageUrl = _cursor.getString(_cursorIndexOfSplashScreenImageUrl);
            }
            final String _tmpPromoImageUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageUrl)) {
              _tmpPromoImageUrl = null;
            } else {
              _tmpPromoImageUrl = _cursor.getString(_cursorIndexOfPromoImageUrl);
            }
            final String _tmpPromoImageBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageBackgroundUrl)) {
              _tmpPromoImageBackgroundUrl = null;
            } else {
              _tmpPromoImageBackgroundUrl = _cursor.getString(_cursorIndexOfPromoImageBackgroundUrl);
            }
            final String _tmpPromoTitle;
            if (_cursor.isNull(_cursorIndexOfPromoTitle)) {
              _tmpPromoTitle = null;
            } else {
              _tmpPromoTitle = _cursor.getString(_cursorIndexOfPromoTitle);
            }
            final String _tmpPromoDescription;
            if (_cursor.isNull(_cursorIndexOfPromoDescription)) {
              _tmpPromoDescription = null;
            } else {
              _tmpPromoDescription = _cursor.getString(_cursorIndexOfPromoDescription);
            }
            final String _tmpPhotographUrl;
            if (_cursor.isNull(_cursorIndexOfPhotographUrl)) {
              _tmpPhotographUrl = null;
            } else {
              _tmpPhotographUrl = _cursor.getString(_cursorIndexOfPhotographUrl);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpPreviewTitle;
            if (_cursor.isNull(_cursorIndexOfPreviewTitle)) {
              _tmpPreviewTitle = null;
            } else {
              _tmpPreviewTitle = _cursor.getString(_cursorIndexOfPreviewTitle);
            }
            final String _tmpPreviewDescription;
            if (_cursor.isNull(_cursorIndexOfPreviewDescription)) {
              _tmpPreviewDescription = null;
            } else {
              _tmpPreviewDescription = _cursor.getString(_cursorIndexOfPreviewDescription);
            }
            final String _tmpGeographicAreaOutlineUrl;
            if (_cursor.isNull(_cursorIndexOfGeographicAreaOutlineUrl)) {
              _tmpGeographicAreaOutlineUrl = null;
            } else {
              _tmpGeographicAreaOutlineUrl = _cursor.getString(_cursorIndexOfGeographicAreaOutlineUrl);
            }
            // `validUntil` is read as a nullable `Long` first, so a NULL column reaches
            // `fromTimestamp` as null instead of being read as a number.
            final Date _tmpValidUntil;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            _tmpValidUntil = __converters.fromTimestamp(_tmp);
            // `active` comes back as an integer and is reduced to a boolean: 0 gives false, and 1
            // or any other non-zero value gives true.
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            // Size columns use `getLong`, matching the 64-bit `bindLong` used when writing.
            final Long _tmpServerProvidedFileSize;
            if (_cursor.isNull(_cursorIndexOfServerProvidedFileSize)) {
              _tmpServerProvidedFileSize = null;
            } else {
              _tmpServerProvidedFileSize = _cursor.getLong(_cursorIndexOfServerProvidedFileSize);
            }
            final Long _tmpEstimatedSize;
            if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
              _tmpEstimatedSize = null;
            } else {
              _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
            }
            // Count columns are read with `getInt` into `Integer`, the narrower type the object
            // uses, after a NULL check that keeps an absent count null.
            final Integer _tmpTourCount;
            if (_cursor.isNull(_cursorIndexOfTourCount)) {
              _tmpTourCount = null;
            } else {
              _tmpTourCount = _cursor.getInt(_cursorIndexOfTourCount);
            }
            final Integer _tmpPoiCount;
            if (_cursor.isNull(_cursorIndexOfPoiCount)) {
              _tmpPoiCount = null;
            } else {
              _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            }
            final Integer _tmpOsmPoiCount;
            if (_cursor.isNull(_cursorIndexOfOsmPoiCount)) {
              _tmpOsmPoiCount = null;
            } else {
              _tmpOsmPoiCount = _cursor.getInt(_cursorIndexOfOsmPoiCount);
            }
            // Constructor arguments are positional, so this order has to match the `AreaDetail`
            // constructor exactly; two same-typed neighbours swapped here would compile and
            // silently store values in the wrong properties.
            _item = new AreaDetail(_tmpId,_tmpName,_tmpDescription,_tmpGeographicArea,_tmpLat,_tmpLon,_tmpBrandingColor,_tmpBrandingColorOnDark,_tmpBrandingImageUrl,_tmpSplashScreenImageUrl,_tmpPromoImageUrl,_tmpPromoImageBackgroundUrl,_tmpPromoTitle,_tmpPromoDescription,_tmpPhotographUrl,_tmpPreviewImageUrl,_tmpPreviewTitle,_tmpPreviewDescription,_tmpGeographicAreaOutlineUrl,_tmpValidUntil,_tmpActive,_tmpVersion,_tmpServerProvidedFileSize,_tmpEstimatedSize,_tmpTourCount,_tmpPoiCount,_tmpOsmPoiCount);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when building an object throws, so every re-query releases
          // its cursor.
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
  public LiveData<AreaDetail> getAreaDetails(final String tourId) {
    // `SELECT *` gives no guaranteed column order in code, so the reader looks up each column
    // position by name instead of using fixed numbers.
    final String _sql = "SELECT * FROM AreaDetail WHERE id = ?";
    // Acquired with one parameter slot, which the lines below fill at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null argument binds SQL NULL; since `id = NULL` is never true in SQL, no row matches and
    // the `LiveData` value stays null.
    if (tourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tourId);
    }
    // Like the list version, the bound statement is kept for the life of the callable and
    // re-executed on every table change, so the `tourId` bound above applies to every re-run.
    return __db.getInvalidationTracker().createLiveData(new String[]{"AreaDetail"}, false, new Callable<AreaDetail>() {
      @Override
      public AreaDetail call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // `getColumnIndexOrThrow` fails at query time if a column named in the mapping is
          // missing from the table, instead of silently reading the wrong position.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfBrandingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingColor");
          final int _cursorIndexOfBrandingColorOnDark = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingColorOnDark");
          final int _cursorIndexOfBrandingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingImageUrl");
          final int _cursorIndexOfSplashScreenImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImageUrl");
          final int _cursorIndexOfPromoImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoImageUrl");
          final int _cursorIndexOfPromoImageBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoImageBackgroundUrl");
          final int _cursorIndexOfPromoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoTitle");
          final int _cursorIndexOfPromoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promoDescription");
          final int _cursorIndexOfPhotographUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photographUrl");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfPreviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previewTitle");
          final int _cursorIndexOfPreviewDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "previewDescription");
          final int _cursorIndexOfGeographicAreaOutlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicAreaOutlineUrl");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfServerProvidedFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serverProvidedFileSize");
          final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedSize");
          final int _cursorIndexOfTourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tourCount");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfOsmPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "osmPoiCount");
          final AreaDetail _result;
          // Only the first row is mapped. `moveToFirst` returns false when the query found
          // nothing, which leads to the null result below; any further rows are ignored.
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBrandingColor)) {
              _tmpBrandingColor = null;
            } else {
              _tmpBrandingColor = _cursor.getString(_cursorIndexOfBrandingColor);
            }
            final String _tmpBrandingColorOnDark;
            if (_cursor.isNull(_cursorIndexOfBrandingColorOnDark)) {
              _tmpBrandingColorOnDark = null;
            } else {
              _tmpBrandingColorOnDark = _cursor.getString(_cursorIndexOfBrandingColorOnDark);
            }
            final String _tmpBrandingImageUrl;
            if (_cursor.isNull(_cursorIndexOfBrandingImageUrl)) {
              _tmpBrandingImageUrl = null;
            } else {
              _tmpBrandingImageUrl = _cursor.getString(_cursorIndexOfBrandingImageUrl);
            }
            final String _tmpSplashScreenImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashScreenImageUrl)) {
              _tmpSplashScreenImageUrl = null;
            } else {
              _tmpSplashScreenImageUrl = _cursor.getString(_cursorIndexOfSplashScreenImageUrl);
            }
            final String _tmpPromoImageUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageUrl)) {
              _tmpPromoImageUrl = null;
            } else {
              _tmpPromoImageUrl = _cursor.getString(_cursorIndexOfPromoImageUrl);
            }
            final String _tmpPromoImageBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageBackgroundUrl)) {
              _tmpPromoImageBackgroundUrl = null;
            } else {
              _tmpPromoImageBackgroundUrl = _cursor.getString(_cursorIndexOfPromoImageBackgroundUrl);
            }
            final String _tmpPromoTitle;
            if (_cursor.isNull(_cursorIndexOfPromoTitle)) {
              _tmpPromoTitle = null;
            } else {
              _tmpPromoTitle = _cursor.getString(_cursorIndexOfPromoTitle);
            }
            final String _tmpPromoDescription;
            if (_cursor.isNull(_cursorIndexOfPromoDescription)) {
              _tmpPromoDescription = null;
            } else {
              _tmpPromoDescription = _cursor.getString(_cursorIndexOfPromoDescription);
            }
            final String _tmpPhotographUrl;
            if (_cursor.isNull(_cursorIndexOfPhotographUrl)) {
              _tmpPhotographUrl = null;
            } else {
              _tmpPhotographUrl = _cursor.getString(_cursorIndexOfPhotographUrl);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpPreviewTitle;
            if (_cursor.isNull(_cursorIndexOfPreviewTitle)) {
              _tmpPreviewTitle = null;
            } else {
              _tmpPreviewTitle = _cursor.getString(_cursorIndexOfPreviewTitle);
            }
            final String _tmpPreviewDescription;
            if (_cursor.isNull(_cursorIndexOfPreviewDescription)) {
              _tmpPreviewDescription = null;
            } else {
              _tmpPreviewDescription = _cursor.getString(_cursorIndexOfPreviewDescription);
            }
            final String _tmpGeographicAreaOutlineUrl;
            if (_cursor.isNull(_cursorIndexOfGeographicAreaOutlineUrl)) {
              _tmpGeographicAreaOutlineUrl = null;
            } else {
              _tmpGeographicAreaOutlineUrl = _cursor.getString(_cursorIndexOfGeographicAreaOutlineUrl);
            }
            final Date _tmpValidUntil;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            _tmpValidUntil = __converters.fromTimestamp(_tmp);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Long _tmpServerProvidedFileSize;
            if (_cursor.isNull(_cursorIndexOfServerProvidedFileSize)) {
              _tmpServerProvidedFileSize = null;
            } else {
              _tmpServerProvidedFileSize = _cursor.getLong(_cursorIndexOfServerProvidedFileSize);
            }
            final Long _tmpEstimatedSize;
            if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
              _tmpEstimatedSize = null;
            } else {
              _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
            }
            final Integer _tmpTourCount;
            if (_cursor.isNull(_cursorIndexOfTourCount)) {
              _tmpTourCount = null;
            } else {
              _tmpTourCount = _cursor.getInt(_cursorIndexOfTourCount);
            }
            final Integer _tmpPoiCount;
            if (_cursor.isNull(_cursorIndexOfPoiCount)) {
              _tmpPoiCount = null;
            } else {
              _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            }
            final Integer _tmpOsmPoiCount;
            if (_cursor.isNull(_cursorIndexOfOsmPoiCount)) {
              _tmpOsmPoiCount = null;
            } else {
              _tmpOsmPoiCount = _cursor.getInt(_cursorIndexOfOsmPoiCount);
            }
            // Same column-to-constructor mapping as the list readers, applied once to the matched
            // row.
            _result = new AreaDetail(_tmpId,_tmpName,_tmpDescription,_tmpGeographicArea,_tmpLat,_tmpLon,_tmpBrandingColor,_tmpBrandingColorOnDark,_tmpBrandingImageUrl,_tmpSplashScreenImageUrl,_tmpPromoImageUrl,_tmpPromoImageBackgroundUrl,_tmpPromoTitle,_tmpPromoDescription,_tmpPhotographUrl,_tmpPreviewImageUrl,_tmpPreviewTitle,_tmpPreviewDescription,_tmpGeographicAreaOutlineUrl,_tmpValidUntil,_tmpActive,_tmpVersion,_tmpServerProvidedFileSize,_tmpEstimatedSize,_tmpTourCount,_tmpPoiCount,_tmpOsmPoiCount);
          } else {
            // No row with this id exists, so observers see null rather than an empty object.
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
  public Object getAreaDetailsSync(final String tourId, final Continuation<? super AreaDetail> continuation) {
    final String _sql = "SELECT * FROM AreaDetail WHERE id = ?";
    // This statement serves a single execution, so unlike the `LiveData` readers it is released in
    // the callable's `finally` block as soon as the query finishes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds SQL NULL, which matches no row and so produces a null result.
    if (tourId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tourId);
    }
    // Passed both to `execute` and, through Room, to the query, so that cancelling the calling
    // coroutine can cancel a query that is already running.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // `false` asks Room not to wrap the read in a transaction. Room runs the callable away from
    // the caller's thread and delivers its return value, or any exception it throws, to the
    // suspended caller.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<AreaDetail>() {
      @Override
      public AreaDetail call() throws Exception {
        // The `null` argument means this particular query call gets no cancellation signal, even
        // though one was passed to `execute` above.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name-based lookups, as in the observable single-row reader, because the query uses
          // `SELECT *`.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfBrandingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingColor");
          final int _cursorIndexOfBrandingColorOnDark = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingColorOnDark");
          final int _cursorIndexOfBrandingImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "brandingImageUrl");
          final int _cursorIndexOfSplashScreenImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "splashScreenImageUrl");
          final int _cursorIndexOfPromoImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoImageUrl");
          final int _cursorIndexOfPromoImageBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "promoImageBackgroundUrl");
          final int _cursorIndexOfPromoTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "promoTitle");
          final int _cursorIndexOfPromoDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "promoDescription");
          final int _cursorIndexOfPhotographUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "photographUrl");
          final int _cursorIndexOfPreviewImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "previewImageUrl");
          final int _cursorIndexOfPreviewTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "previewTitle");
          final int _cursorIndexOfPreviewDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "previewDescription");
          final int _cursorIndexOfGeographicAreaOutlineUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicAreaOutlineUrl");
          final int _cursorIndexOfValidUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "validUntil");
          final int _cursorIndexOfActive = CursorUtil.getColumnIndexOrThrow(_cursor, "active");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfServerProvidedFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "serverProvidedFileSize");
          final int _cursorIndexOfEstimatedSize = CursorUtil.getColumnIndexOrThrow(_cursor, "estimatedSize");
          final int _cursorIndexOfTourCount = CursorUtil.getColumnIndexOrThrow(_cursor, "tourCount");
          final int _cursorIndexOfPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "poiCount");
          final int _cursorIndexOfOsmPoiCount = CursorUtil.getColumnIndexOrThrow(_cursor, "osmPoiCount");
          final AreaDetail _result;
          // Only the first matching row is mapped; an empty result leads to null below.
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpGeographicArea;
            if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(_cursorIndexOfGeographicArea);
            }
            final double _tmpLat;
            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
            final double _tmpLon;
            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
            final String _tmpBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBrandingColor)) {
              _tmpBrandingColor = null;
            } else {
              _tmpBrandingColor = _cursor.getString(_cursorIndexOfBrandingColor);
            }
            final String _tmpBrandingColorOnDark;
            if (_cursor.isNull(_cursorIndexOfBrandingColorOnDark)) {
              _tmpBrandingColorOnDark = null;
            } else {
              _tmpBrandingColorOnDark = _cursor.getString(_cursorIndexOfBrandingColorOnDark);
            }
            final String _tmpBrandingImageUrl;
            if (_cursor.isNull(_cursorIndexOfBrandingImageUrl)) {
              _tmpBrandingImageUrl = null;
            } else {
              _tmpBrandingImageUrl = _cursor.getString(_cursorIndexOfBrandingImageUrl);
            }
            final String _tmpSplashScreenImageUrl;
            if (_cursor.isNull(_cursorIndexOfSplashScreenImageUrl)) {
              _tmpSplashScreenImageUrl = null;
            } else {
              _tmpSplashScreenImageUrl = _cursor.getString(_cursorIndexOfSplashScreenImageUrl);
            }
            final String _tmpPromoImageUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageUrl)) {
              _tmpPromoImageUrl = null;
            } else {
              _tmpPromoImageUrl = _cursor.getString(_cursorIndexOfPromoImageUrl);
            }
            final String _tmpPromoImageBackgroundUrl;
            if (_cursor.isNull(_cursorIndexOfPromoImageBackgroundUrl)) {
              _tmpPromoImageBackgroundUrl = null;
            } else {
              _tmpPromoImageBackgroundUrl = _cursor.getString(_cursorIndexOfPromoImageBackgroundUrl);
            }
            final String _tmpPromoTitle;
            if (_cursor.isNull(_cursorIndexOfPromoTitle)) {
              _tmpPromoTitle = null;
            } else {
              _tmpPromoTitle = _cursor.getString(_cursorIndexOfPromoTitle);
            }
            final String _tmpPromoDescription;
            if (_cursor.isNull(_cursorIndexOfPromoDescription)) {
              _tmpPromoDescription = null;
            } else {
              _tmpPromoDescription = _cursor.getString(_cursorIndexOfPromoDescription);
            }
            final String _tmpPhotographUrl;
            if (_cursor.isNull(_cursorIndexOfPhotographUrl)) {
              _tmpPhotographUrl = null;
            } else {
              _tmpPhotographUrl = _cursor.getString(_cursorIndexOfPhotographUrl);
            }
            final String _tmpPreviewImageUrl;
            if (_cursor.isNull(_cursorIndexOfPreviewImageUrl)) {
              _tmpPreviewImageUrl = null;
            } else {
              _tmpPreviewImageUrl = _cursor.getString(_cursorIndexOfPreviewImageUrl);
            }
            final String _tmpPreviewTitle;
            if (_cursor.isNull(_cursorIndexOfPreviewTitle)) {
              _tmpPreviewTitle = null;
            } else {
              _tmpPreviewTitle = _cursor.getString(_cursorIndexOfPreviewTitle);
            }
            final String _tmpPreviewDescription;
            if (_cursor.isNull(_cursorIndexOfPreviewDescription)) {
              _tmpPreviewDescription = null;
            } else {
              _tmpPreviewDescription = _cursor.getString(_cursorIndexOfPreviewDescription);
            }
            final String _tmpGeographicAreaOutlineUrl;
            if (_cursor.isNull(_cursorIndexOfGeographicAreaOutlineUrl)) {
              _tmpGeographicAreaOutlineUrl = null;
            } else {
              _tmpGeographicAreaOutlineUrl = _cursor.getString(_cursorIndexOfGeographicAreaOutlineUrl);
            }
            final Date _tmpValidUntil;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfValidUntil)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfValidUntil);
            }
            _tmpValidUntil = __converters.fromTimestamp(_tmp);
            final boolean _tmpActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfActive);
            _tmpActive = _tmp_1 != 0;
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Long _tmpServerProvidedFileSize;
            if (_cursor.isNull(_cursorIndexOfServerProvidedFileSize)) {
              _tmpServerProvidedFileSize = null;
            } else {
              _tmpServerProvidedFileSize = _cursor.getLong(_cursorIndexOfServerProvidedFileSize);
            }
            final Long _tmpEstimatedSize;
            if (_cursor.isNull(_cursorIndexOfEstimatedSize)) {
              _tmpEstimatedSize = null;
            } else {
              _tmpEstimatedSize = _cursor.getLong(_cursorIndexOfEstimatedSize);
            }
            final Integer _tmpTourCount;
            if (_cursor.isNull(_cursorIndexOfTourCount)) {
              _tmpTourCount = null;
            } else {
              _tmpTourCount = _cursor.getInt(_cursorIndexOfTourCount);
            }
            final Integer _tmpPoiCount;
            if (_cursor.isNull(_cursorIndexOfPoiCount)) {
              _tmpPoiCount = null;
            } else {
              _tmpPoiCount = _cursor.getInt(_cursorIndexOfPoiCount);
            }
            final Integer _tmpOsmPoiCount;
            if (_cursor.isNull(_cursorIndexOfOsmPoiCount)) {
              _tmpOsmPoiCount = null;
            } else {
              _tmpOsmPoiCount = _cursor.getInt(_cursorIndexOfOsmPoiCount);
            }
            // Same positional constructor call as every other reader, so all four read paths build
            // identical objects from identical rows.
            _result = new AreaDetail(_tmpId,_tmpName,_tmpDescription,_tmpGeographicArea,_tmpLat,_tmpLon,_tmpBrandingColor,_tmpBrandingColorOnDark,_tmpBrandingImageUrl,_tmpSplashScreenImageUrl,_tmpPromoImageUrl,_tmpPromoImageBackgroundUrl,_tmpPromoTitle,_tmpPromoDescription,_tmpPhotographUrl,_tmpPreviewImageUrl,_tmpPreviewTitle,_tmpPreviewDescription,_tmpGeographicAreaOutlineUrl,_tmpValidUntil,_tmpActive,_tmpVersion,_tmpServerProvidedFileSize,_tmpEstimatedSize,_tmpTourCount,_tmpPoiCount,_tmpOsmPoiCount);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // The cursor is closed before the statement is released, and both happen on success and
          // on failure, so no later call depends on this statement.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public List<AreaDetail> getAreaDetailsList() {
    // Same explicit column list as the observable list reader, giving fixed positions 0 to 26 for
    // the numbered reads below.
    final String _sql = "SELECT `AreaDetail`.`id` AS `id`, `AreaDetail`.`name` AS `name`, `AreaDetail`.`description` AS `description`, `AreaDetail`.`geographicArea` AS `geographicArea`, `AreaDetail`.`lat` AS `lat`, `AreaDetail`.`lon` AS `lon`, `AreaDetail`.`brandingColor` AS `brandingColor`, `AreaDetail`.`brandingColorOnDark` AS `brandingColorOnDark`, `AreaDetail`.`brandingImageUrl` AS `brandingImageUrl`, `AreaDetail`.`splashScreenImageUrl` AS `splashScreenImageUrl`, `AreaDetail`.`promoImageUrl` AS `promoImageUrl`, `AreaDetail`.`promoImageBackgroundUrl` AS `promoImageBackgroundUrl`, `AreaDetail`.`promoTitle` AS `promoTitle`, `AreaDetail`.`promoDescription` AS `promoDescription`, `AreaDetail`.`photographUrl` AS `photographUrl`, `AreaDetail`.`previewImageUrl` AS `previewImageUrl`, `AreaDetail`.`previewTitle` AS `previewTitle`, `AreaDetail`.`previewDescription` AS `previewDescription`, `AreaDetail`.`geographicAreaOutlineUrl` AS `geographicAreaOutlineUrl`, `AreaDetail`.`validUntil` AS `validUntil`, `AreaDetail`.`active` AS `active`, `AreaDetail`.`version` AS `version`, `AreaDetail`.`serverProvidedFileSize` AS `serverProvidedFileSize`, `AreaDetail`.`estimatedSize` AS `estimatedSize`, `AreaDetail`.`tourCount` AS `tourCount`, `AreaDetail`.`poiCount` AS `poiCount`, `AreaDetail`.`osmPoiCount` AS `osmPoiCount` FROM AreaDetail";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Checked before querying, with the same rule as the insert methods: this blocking read may
    // not run inside a coroutine-owned transaction on this thread.
    __db.assertNotSuspendingTransaction();
    // Runs synchronously on the caller's thread; the query executes before this method returns.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the row count so the loop never has to grow the backing array.
      final List<AreaDetail> _result = new ArrayList<AreaDetail>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final AreaDetail _item;
        final String _tmpId;
        // Literal column positions replace named index variables here but follow the same order as
        // the SELECT, so column 0 is `id` and column 26 is `osmPoiCount`.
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
        final String _tmpDescription;
        if (_cursor.isNull(2)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(2);
        }
        final String _tmpGeographicArea;
        if (_cursor.isNull(3)) {
          _tmpGeographicArea = null;
        } else {
          _tmpGeographicArea = _cursor.getString(3);
        }
        // Positions 4 and 5 are latitude and longitude, read as plain doubles without a null
        // branch.
        final double _tmpLat;
        _tmpLat = _cursor.getDouble(4);
        final double _tmpLon;
        _tmpLon = _cursor.getDouble(5);
        final String _tmpBrandingColor;
        if (_cursor.isNull(6)) {
          _tmpBrandingColor = null;
        } else {
          _tmpBrandingColor = _cursor.getString(6);
        }
        final String _tmpBrandingColorOnDark;
        if (_cursor.isNull(7)) {
          _tmpBrandingColorOnDark = null;
        } else {
          _tmpBrandingColorOnDark = _cursor.getString(7);
        }
        final String _tmpBrandingImageUrl;
        if (_cursor.isNull(8)) {
          _tmpBrandingImageUrl = null;
        } else {
          _tmpBrandingImageUrl = _cursor.getString(8);
        }
        final String _tmpSplashScreenImageUrl;
        if (_cursor.isNull(9)) {
          _tmpSplashScreenImageUrl = null;
        } else {
          _tmpSplashScreenImageUrl = _cursor.getString(9);
        }
        final String _tmpPromoImageUrl;
        if (_cursor.isNull(10)) {
          _tmpPromoImageUrl = null;
        } else {
          _tmpPromoImageUrl = _cursor.getString(10);
        }
        final String _tmpPromoImageBackgroundUrl;
        if (_cursor.isNull(11)) {
          _tmpPromoImageBackgroundUrl = null;
        } else {
          _tmpPromoImageBackgroundUrl = _cursor.getString(11);
        }
        final String _tmpPromoTitle;
        if (_cursor.isNull(12)) {
          _tmpPromoTitle = null;
        } else {
          _tmpPromoTitle = _cursor.getString(12);
        }
        final String _tmpPromoDescription;
        if (_cursor.isNull(13)) {
          _tmpPromoDescription = null;
        } else {
          _tmpPromoDescription = _cursor.getString(13);
        }
        final String _tmpPhotographUrl;
        if (_cursor.isNull(14)) {
          _tmpPhotographUrl = null;
        } else {
          _tmpPhotographUrl = _cursor.getString(14);
        }
        final String _tmpPreviewImageUrl;
        if (_cursor.isNull(15)) {
          _tmpPreviewImageUrl = null;
        } else {
          _tmpPreviewImageUrl = _cursor.getString(15);
        }
        final String _tmpPreviewTitle;
        if (_cursor.isNull(16)) {
          _tmpPreviewTitle = null;
        } else {
          _tmpPreviewTitle = _cursor.getString(16);
        }
        final String _tmpPreviewDescription;
        if (_cursor.isNull(17)) {
          _tmpPreviewDescription = null;
        } else {
          _tmpPreviewDescription = _cursor.getString(17);
        }
        final String _tmpGeographicAreaOutlineUrl;
        if (_cursor.isNull(18)) {
          _tmpGeographicAreaOutlineUrl = null;
        } else {
          _tmpGeographicAreaOutlineUrl = _cursor.getString(18);
        }
        // Column 19 goes through the nullable `Long` into the converter, the same date path the
        // other readers use.
        final Date _tmpValidUntil;
        final Long _tmp;
        if (_cursor.isNull(19)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(19);
        }
        _tmpValidUntil = __converters.fromTimestamp(_tmp);
        // Column 20 is the stored 1/0 flag; any non-zero value becomes true.
        final boolean _tmpActive;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(20);
        _tmpActive = _tmp_1 != 0;
        final String _tmpVersion;
        if (_cursor.isNull(21)) {
          _tmpVersion = null;
        } else {
          _tmpVersion = _cursor.getString(21);
        }
        final Long _tmpServerProvidedFileSize;
        if (_cursor.isNull(22)) {
          _tmpServerProvidedFileSize = null;
        } else {
          _tmpServerProvidedFileSize = _cursor.getLong(22);
        }
        final Long _tmpEstimatedSize;
        if (_cursor.isNull(23)) {
          _tmpEstimatedSize = null;
        } else {
          _tmpEstimatedSize = _cursor.getLong(23);
        }
        final Integer _tmpTourCount;
        if (_cursor.isNull(24)) {
          _tmpTourCount = null;
        } else {
          _tmpTourCount = _cursor.getInt(24);
        }
        final Integer _tmpPoiCount;
        if (_cursor.isNull(25)) {
          _tmpPoiCount = null;
        } else {
          _tmpPoiCount = _cursor.getInt(25);
        }
        final Integer _tmpOsmPoiCount;
        if (_cursor.isNull(26)) {
          _tmpOsmPoiCount = null;
        } else {
          _tmpOsmPoiCount = _cursor.getInt(26);
        }
        // Each row produces a new `AreaDetail`, appended in cursor order; the query has no `ORDER
        // BY`.
        _item = new AreaDetail(_tmpId,_tmpName,_tmpDescription,_tmpGeographicArea,_tmpLat,_tmpLon,_tmpBrandingColor,_tmpBrandingColorOnDark,_tmpBrandingImageUrl,_tmpSplashScreenImageUrl,_tmpPromoImageUrl,_tmpPromoImageBackgroundUrl,_tmpPromoTitle,_tmpPromoDescription,_tmpPhotographUrl,_tmpPreviewImageUrl,_tmpPreviewTitle,_tmpPreviewDescription,_tmpGeographicAreaOutlineUrl,_tmpValidUntil,_tmpActive,_tmpVersion,_tmpServerProvidedFileSize,_tmpEstimatedSize,_tmpTourCount,_tmpPoiCount,_tmpOsmPoiCount);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement both happen even if mapping a row throws,
      // because this statement is not reused.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void removeAreaDetailsOtherThan(final List<String> ids) {
    // Same guard as the other blocking writes, checked before the SQL is built.
    __db.assertNotSuspendingTransaction();
    // The SQL is assembled here instead of kept as a constant because the number of placeholders
    // depends on how many ids are passed.
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM AreaDetail WHERE id NOT IN (");
    final int _inputSize = ids.size();
    // Appends one placeholder per id, separated by commas; for three ids the finished SQL is
    // `DELETE FROM AreaDetail WHERE id NOT IN (?,?,?)`. With an empty list the parentheses stay
    // empty, and SQLite treats `NOT IN ()` as true for every row, so every row is deleted.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // A new statement is compiled on every call, because its text changes with the list size.
    final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
    // SQLite parameters are 1-based, so the first id binds at position 1 and the counter advances
    // once per element, ending at `ids.size()`.
    int _argIndex = 1;
    for (String _item : ids) {
      // Each element is checked for null before binding, since `bindString` takes a value rather
      // than a null.
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Only the execution is inside the transaction. Compiling and binding happen before it, and
    // without `setTransactionSuccessful` the `finally` block rolls the delete back.
    __db.beginTransaction();
    try {
      // Returns the number of rows removed, which this method discards; callers do not learn how
      // many rows were deleted.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Lists type converters that Room must be given from outside. The list is empty because this
  // class creates its own `Converters` instance in a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
