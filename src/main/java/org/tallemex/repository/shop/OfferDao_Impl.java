/*
 * Stores and reads SubscriptionOffer rows in a Room-managed SQLite table. Writes bind the 24 offer
 * fields by position into an INSERT OR REPLACE statement. Reads map the 24 cursor columns by
 * position back into the SubscriptionOffer constructor, so the column list, the bind indices and
 * the reader indices must stay in the same order. One-shot calls run through
 * CoroutinesRoom.execute with an explicit begin, mark-successful, end transaction sequence.
 * getAllAsLiveData and getAllAsFlow re-run their query whenever the database reports the
 * SubscriptionOffer table as changed. A single Converters instance turns the expiration Date into
 * a Long and back on both paths.
 */
package org.tallemex.repository.shop;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.SubscriptionOffer;
import org.tallemex.repository.Converters;

/**
 * Each Kotlin suspend method of OfferDao appears here as a method taking a Continuation and
 * returning Object. The database work itself sits in the Callable that CoroutinesRoom runs for the
 * coroutine.
 */
public final class OfferDao_Impl extends OfferDao {
  /**
   * The database every statement, transaction and invalidation observer in this class runs
   * against. All of them borrow its connection rather than holding their own.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole offer lists through one reusable statement. Because its SQL uses INSERT OR
   * REPLACE, an incoming row that clashes with a stored row on a unique or primary-key constraint
   * removes the stored row and inserts the new one instead of failing.
   */
  private final EntityInsertionAdapter<SubscriptionOffer> __insertionAdapterOfSubscriptionOffer;

  /**
   * Shared by bind and by all three readers. dateToTimestamp on write and fromTimestamp on read
   * must undo each other, or an offer's expiration date will not survive a save-and-load round
   * trip.
   */
  private final Converters __converters = new Converters();

  /**
   * One DELETE statement reused across deleteAll calls. Each use must pair acquire with release so
   * the next call can take it again.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Builds both statement helpers once per DAO instance. The SQL text they hold is compiled lazily
   * when first used, not here.
   */
  public OfferDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSubscriptionOffer = new EntityInsertionAdapter<SubscriptionOffer>(__db) {
      @Override
      protected String createQuery() {
        // The 24 quoted columns and the 24 placeholders are matched purely by position. Column k
        // here is filled by bind index k below, so reordering or adding a field means changing
        // this list, bind and the SELECT column lists together.
        return "INSERT OR REPLACE INTO `SubscriptionOffer` (`id`,`priority`,`offerSku`,`offerTag`,`expirationDate`,`geographicArea`,`showOfferCard`,`offerCardTitle`,`offerCardDescription`,`offerCardBackgroundUrl`,`offerCardTextBackgroundUrl`,`purchaseCardText`,`purchaseScreenTitle`,`purchaseScreenDescription`,`purchaseScreenNote`,`purchaseScreenBadge`,`purchaseScreenHeaderUrl`,`purchaseScreenPhotoUrl`,`dialogTitle`,`dialogDescription`,`dialogHeaderUrl`,`dialogBadge`,`dialogButton`,`dialogIntervalMillis`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SubscriptionOffer value) {
        if (value.getId() == null) {
          // A null id is bound as NULL rather than skipped. Skipping it would leave placeholder 1
          // holding a value from the previous row this adapter bound.
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // The int priority is widened to long, since SQLite stores integers as 64-bit. The readers
        // narrow it back with getInt.
        stmt.bindLong(2, value.getPriority());
        if (value.getOfferSku() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getOfferSku());
        }
        if (value.getOfferTag() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getOfferTag());
        }
        // The Date goes through the shared converter first. Whatever Long it yields is stored, and
        // a null result is stored as NULL so the read path can hand null back to fromTimestamp.
        final Long _tmp = __converters.dateToTimestamp(value.getExpirationDate());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getGeographicArea() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getGeographicArea());
        }
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false. The
        // readers treat any nonzero value as true.
        final int _tmp_1 = value.getShowOfferCard() ? 1 : 0;
        stmt.bindLong(7, _tmp_1);
        if (value.getOfferCardTitle() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getOfferCardTitle());
        }
        if (value.getOfferCardDescription() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getOfferCardDescription());
        }
        if (value.getOfferCardBackgroundUrl() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getOfferCardBackgroundUrl());
        }
        if (value.getOfferCardTextBackgroundUrl() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getOfferCardTextBackgroundUrl());
        }
        if (value.getPurchaseCardText() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPurchaseCardText());
        }
        if (value.getPurchaseScreenTitle() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPurchaseScreenTitle());
        }
        if (value.getPurchaseScreenDescription() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getPurchaseScreenDescription());
        }
        if (value.getPurchaseScreenNote() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getPurchaseScreenNote());
        }
        if (value.getPurchaseScreenBadge() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getPurchaseScreenBadge());
        }
        if (value.getPurchaseScreenHeaderUrl() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getPurchaseScreenHeaderUrl());
        }
        if (value.getPurchaseScreenPhotoUrl() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getPurchaseScreenPhotoUrl());
        }
        if (value.getDialogTitle() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDialogTitle());
        }
        if (value.getDialogDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDialogDescription());
        }
        if (value.getDialogHeaderUrl() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getDialogHeaderUrl());
        }
        if (value.getDialogBadge() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getDialogBadge());
        }
        if (value.getDialogButton() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getDialogButton());
        }
        // Stored as a raw long of milliseconds with no conversion. The readers restore it with
        // getLong from column index 23.
        stmt.bindLong(24, value.getDialogIntervalMillis());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so each execution empties the whole SubscriptionOffer table.
        final String _query = "DELETE FROM SubscriptionOffer";
        return _query;
      }
    };
  }

  /**
   * Inserts the entire list inside one transaction, so either every row is written or, if any bind
   * or insert throws, none are. An empty list commits a transaction that changes nothing. If two
   * offers in the list clash on a unique key, the later one in list order replaces the earlier.
   */
  @Override
  public Object insert(final List<SubscriptionOffer> offers,
      final Continuation<? super Unit> $completion) {
    // The true argument tells Room the callable opens its own transaction. The callable runs on
    // Room's transaction-capable executor, not the caller's thread.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction in the finally
        // block rolls every row back. Returning Unit.INSTANCE before the finally is safe because
        // the commit still happens in endTransaction.
        __db.beginTransaction();
        try {
          __insertionAdapterOfSubscriptionOffer.insert(offers);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * The replacement logic lives in OfferDao itself. This override only wraps that logic in one
   * database transaction, so every DAO call it makes on this database commits or rolls back as a
   * unit.
   */
  @Override
  public Object replaceAll(final List<SubscriptionOffer> offers,
      final Continuation<? super Unit> $completion) {
    // OfferDao_Impl.super runs the superclass body, not this override, which avoids endless
    // recursion. withTransaction keeps the superclass's nested suspend calls on the same
    // transaction until the lambda finishes.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> OfferDao_Impl.super.replaceAll(offers, __cont), $completion);
  }

  /**
   * Clears every offer in one transaction, reusing the shared DELETE statement across calls.
   */
  @Override
  public Object deleteAll(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The outer finally releases the statement even when the transaction throws. Without it,
        // the shared statement would stay marked in use after a failure.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        try {
          __db.beginTransaction();
          try {
            // The deleted-row count returned here is discarded. On an empty table the call simply
            // affects zero rows and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, $completion);
  }

  /**
   * One-shot read of all offers, run off the caller's thread. The false flag means no transaction
   * is opened for the SELECT. The cancellation signal is handed to CoroutinesRoom so a cancelled
   * coroutine can stop waiting for the result.
   */
  @Override
  public Object getAll(final Continuation<? super List<SubscriptionOffer>> $completion) {
    // The aliased column list fixes the cursor positions used below: id is index 0, priority is
    // index 1, and so on through dialogIntervalMillis at index 23. No ORDER BY is given, so list
    // order is whatever SQLite returns.
    final String _sql = "SELECT `SubscriptionOffer`.`id` AS `id`, `SubscriptionOffer`.`priority` AS `priority`, `SubscriptionOffer`.`offerSku` AS `offerSku`, `SubscriptionOffer`.`offerTag` AS `offerTag`, `SubscriptionOffer`.`expirationDate` AS `expirationDate`, `SubscriptionOffer`.`geographicArea` AS `geographicArea`, `SubscriptionOffer`.`showOfferCard` AS `showOfferCard`, `SubscriptionOffer`.`offerCardTitle` AS `offerCardTitle`, `SubscriptionOffer`.`offerCardDescription` AS `offerCardDescription`, `SubscriptionOffer`.`offerCardBackgroundUrl` AS `offerCardBackgroundUrl`, `SubscriptionOffer`.`offerCardTextBackgroundUrl` AS `offerCardTextBackgroundUrl`, `SubscriptionOffer`.`purchaseCardText` AS `purchaseCardText`, `SubscriptionOffer`.`purchaseScreenTitle` AS `purchaseScreenTitle`, `SubscriptionOffer`.`purchaseScreenDescription` AS `purchaseScreenDescription`, `SubscriptionOffer`.`purchaseScreenNote` AS `purchaseScreenNote`, `SubscriptionOffer`.`purchaseScreenBadge` AS `purchaseScreenBadge`, `SubscriptionOffer`.`purchaseScreenHeaderUrl` AS `purchaseScreenHeaderUrl`, `SubscriptionOffer`.`purchaseScreenPhotoUrl` AS `purchaseScreenPhotoUrl`, `SubscriptionOffer`.`dialogTitle` AS `dialogTitle`, `SubscriptionOffer`.`dialogDescription` AS `dialogDescription`, `SubscriptionOffer`.`dialogHeaderUrl` AS `dialogHeaderUrl`, `SubscriptionOffer`.`dialogBadge` AS `dialogBadge`, `SubscriptionOffer`.`dialogButton` AS `dialogButton`, `SubscriptionOffer`.`dialogIntervalMillis` AS `dialogIntervalMillis` FROM SubscriptionOffer";
    // The query has no placeholders, so the argument count is 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<SubscriptionOffer>>() {
      @Override
      public List<SubscriptionOffer> call() throws Exception {
        // The statement and cursor belong to this single call only. Both are freed in the finally
        // block once the list is built.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is pre-sized to the row count. An empty table yields an empty list, never
          // null.
          final List<SubscriptionOffer> _result = new ArrayList<SubscriptionOffer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionOffer _item;
            final String _tmpId;
            // Text columns are checked with isNull first so a stored NULL becomes a Java null
            // instead of going through getString.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final int _tmpPriority;
            // Primitive columns are read without an isNull check, because the constructor
            // parameter cannot hold null.
            _tmpPriority = _cursor.getInt(1);
            final String _tmpOfferSku;
            if (_cursor.isNull(2)) {
              _tmpOfferSku = null;
            } else {
              _tmpOfferSku = _cursor.getString(2);
            }
            final String _tmpOfferTag;
            if (_cursor.isNull(3)) {
              _tmpOfferTag = null;
            } else {
              _tmpOfferTag = _cursor.getString(3);
            }
            final Date _tmpExpirationDate;
            final Long _tmp;
            // The timestamp is boxed as a Long so a NULL column can reach fromTimestamp as null.
            // Reading it with getLong alone could not tell NULL apart from a stored number.
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(4);
            }
            _tmpExpirationDate = __converters.fromTimestamp(_tmp);
            final String _tmpGeographicArea;
            if (_cursor.isNull(5)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(5);
            }
            final boolean _tmpShowOfferCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            // Any nonzero stored value counts as true. A row written by bind with 1 reads back as
            // true, and one written with 0 reads back as false.
            _tmpShowOfferCard = _tmp_1 != 0;
            final String _tmpOfferCardTitle;
            if (_cursor.isNull(7)) {
              _tmpOfferCardTitle = null;
            } else {
              _tmpOfferCardTitle = _cursor.getString(7);
            }
            final String _tmpOfferCardDescription;
            if (_cursor.isNull(8)) {
              _tmpOfferCardDescription = null;
            } else {
              _tmpOfferCardDescription = _cursor.getString(8);
            }
            final String _tmpOfferCardBackgroundUrl;
            if (_cursor.isNull(9)) {
              _tmpOfferCardBackgroundUrl = null;
            } else {
              _tmpOfferCardBackgroundUrl = _cursor.getString(9);
            }
            final String _tmpOfferCardTextBackgroundUrl;
            if (_cursor.isNull(10)) {
              _tmpOfferCardTextBackgroundUrl = null;
            } else {
              _tmpOfferCardTextBackgroundUrl = _cursor.getString(10);
            }
            final String _tmpPurchaseCardText;
            if (_cursor.isNull(11)) {
              _tmpPurchaseCardText = null;
            } else {
              _tmpPurchaseCardText = _cursor.getString(11);
            }
            final String _tmpPurchaseScreenTitle;
            if (_cursor.isNull(12)) {
              _tmpPurchaseScreenTitle = null;
            } else {
              _tmpPurchaseScreenTitle = _cursor.getString(12);
            }
            final String _tmpPurchaseScreenDescription;
            if (_cursor.isNull(13)) {
              _tmpPurchaseScreenDescription = null;
            } else {
              _tmpPurchaseScreenDescription = _cursor.getString(13);
            }
            final String _tmpPurchaseScreenNote;
            if (_cursor.isNull(14)) {
              _tmpPurchaseScreenNote = null;
            } else {
              _tmpPurchaseScreenNote = _cursor.getString(14);
            }
            final String _tmpPurchaseScreenBadge;
            if (_cursor.isNull(15)) {
              _tmpPurchaseScreenBadge = null;
            } else {
              _tmpPurchaseScreenBadge = _cursor.getString(15);
            }
            final String _tmpPurchaseScreenHeaderUrl;
            if (_cursor.isNull(16)) {
              _tmpPurchaseScreenHeaderUrl = null;
            } else {
              _tmpPurchaseScreenHeaderUrl = _cursor.getString(16);
            }
            final String _tmpPurchaseScreenPhotoUrl;
            if (_cursor.isNull(17)) {
              _tmpPurchaseScreenPhotoUrl = null;
            } else {
              _tmpPurchaseScreenPhotoUrl = _cursor.getString(17);
            }
            final String _tmpDialogTitle;
            if (_cursor.isNull(18)) {
              _tmpDialogTitle = null;
            } else {
              _tmpDialogTitle = _cursor.getString(18);
            }
            final String _tmpDialogDescription;
            if (_cursor.isNull(19)) {
              _tmpDialogDescription = null;
            } else {
              _tmpDialogDescription = _cursor.getString(19);
            }
            final String _tmpDialogHeaderUrl;
            if (_cursor.isNull(20)) {
              _tmpDialogHeaderUrl = null;
            } else {
              _tmpDialogHeaderUrl = _cursor.getString(20);
            }
            final String _tmpDialogBadge;
            if (_cursor.isNull(21)) {
              _tmpDialogBadge = null;
            } else {
              _tmpDialogBadge = _cursor.getString(21);
            }
            final String _tmpDialogButton;
            if (_cursor.isNull(22)) {
              _tmpDialogButton = null;
            } else {
              _tmpDialogButton = _cursor.getString(22);
            }
            final long _tmpDialogIntervalMillis;
            _tmpDialogIntervalMillis = _cursor.getLong(23);
            // The argument order repeats the column order, so a row with id "x" and priority 3 in
            // columns 0 and 1 becomes an offer whose first two constructor arguments are "x" and
            // 3.
            _item = new SubscriptionOffer(_tmpId,_tmpPriority,_tmpOfferSku,_tmpOfferTag,_tmpExpirationDate,_tmpGeographicArea,_tmpShowOfferCard,_tmpOfferCardTitle,_tmpOfferCardDescription,_tmpOfferCardBackgroundUrl,_tmpOfferCardTextBackgroundUrl,_tmpPurchaseCardText,_tmpPurchaseScreenTitle,_tmpPurchaseScreenDescription,_tmpPurchaseScreenNote,_tmpPurchaseScreenBadge,_tmpPurchaseScreenHeaderUrl,_tmpPurchaseScreenPhotoUrl,_tmpDialogTitle,_tmpDialogDescription,_tmpDialogHeaderUrl,_tmpDialogBadge,_tmpDialogButton,_tmpDialogIntervalMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the statement is released. This statement was acquired for
          // this call alone and is never reused.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public LiveData<List<SubscriptionOffer>> getAllAsLiveData() {
    final String _sql = "SELECT `SubscriptionOffer`.`id` AS `id`, `SubscriptionOffer`.`priority` AS `priority`, `SubscriptionOffer`.`offerSku` AS `offerSku`, `SubscriptionOffer`.`offerTag` AS `offerTag`, `SubscriptionOffer`.`expirationDate` AS `expirationDate`, `SubscriptionOffer`.`geographicArea` AS `geographicArea`, `SubscriptionOffer`.`showOfferCard` AS `showOfferCard`, `SubscriptionOffer`.`offerCardTitle` AS `offerCardTitle`, `SubscriptionOffer`.`offerCardDescription` AS `offerCardDescription`, `SubscriptionOffer`.`offerCardBackgroundUrl` AS `offerCardBackgroundUrl`, `SubscriptionOffer`.`offerCardTextBackgroundUrl` AS `offerCardTextBackgroundUrl`, `SubscriptionOffer`.`purchaseCardText` AS `purchaseCardText`, `SubscriptionOffer`.`purchaseScreenTitle` AS `purchaseScreenTitle`, `SubscriptionOffer`.`purchaseScreenDescription` AS `purchaseScreenDescription`, `SubscriptionOffer`.`purchaseScreenNote` AS `purchaseScreenNote`, `SubscriptionOffer`.`purchaseScreenBadge` AS `purchaseScreenBadge`, `SubscriptionOffer`.`purchaseScreenHeaderUrl` AS `purchaseScreenHeaderUrl`, `SubscriptionOffer`.`purchaseScreenPhotoUrl` AS `purchaseScreenPhotoUrl`, `SubscriptionOffer`.`dialogTitle` AS `dialogTitle`, `SubscriptionOffer`.`dialogDescription` AS `dialogDescription`, `SubscriptionOffer`.`dialogHeaderUrl` AS `dialogHeaderUrl`, `SubscriptionOffer`.`dialogBadge` AS `dialogBadge`, `SubscriptionOffer`.`dialogButton` AS `dialogButton`, `SubscriptionOffer`.`dialogIntervalMillis` AS `dialogIntervalMillis` FROM SubscriptionOffer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array decides which writes trigger a re-query. The false flag runs each query
    // outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[]{"SubscriptionOffer"}, false, new Callable<List<SubscriptionOffer>>() {
      @Override
      public List<SubscriptionOffer> call() throws Exception {
        // Every re-run reuses the same _statement acquired once above. That is why this finally
        // block closes only the cursor and does not release the statement.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SubscriptionOffer> _result = new ArrayList<SubscriptionOffer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionOffer _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(1);
            final String _tmpOfferSku;
            if (_cursor.isNull(2)) {
              _tmpOfferSku = null;
            } else {
              _tmpOfferSku = _cursor.getString(2);
            }
            final String _tmpOfferTag;
            if (_cursor.isNull(3)) {
              _tmpOfferTag = null;
            } else {
              _tmpOfferTag = _cursor.getString(3);
            }
            final Date _tmpExpirationDate;
            final Long _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(4);
            }
            _tmpExpirationDate = __converters.fromTimestamp(_tmp);
            final String _tmpGeographicArea;
            if (_cursor.isNull(5)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(5);
            }
            final boolean _tmpShowOfferCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpShowOfferCard = _tmp_1 != 0;
            final String _tmpOfferCardTitle;
            if (_cursor.isNull(7)) {
              _tmpOfferCardTitle = null;
            } else {
              _tmpOfferCardTitle = _cursor.getString(7);
            }
            final String _tmpOfferCardDescription;
            if (_cursor.isNull(8)) {
              _tmpOfferCardDescription = null;
            } else {
              _tmpOfferCardDescription = _cursor.getString(8);
            }
            final String _tmpOfferCardBackgroundUrl;
            if (_cursor.isNull(9)) {
              _tmpOfferCardBackgroundUrl = null;
            } else {
              _tmpOfferCardBackgroundUrl = _cursor.getString(9);
            }
            final String _tmpOfferCardTextBackgroundUrl;
            if (_cursor.isNull(10)) {
              _tmpOfferCardTextBackgroundUrl = null;
            } else {
              _tmpOfferCardTextBackgroundUrl = _cursor.getString(10);
            }
            final String _tmpPurchaseCardText;
            if (_cursor.isNull(11)) {
              _tmpPurchaseCardText = null;
            } else {
              _tmpPurchaseCardText = _cursor.getString(11);
            }
            final String _tmpPurchaseScreenTitle;
            if (_cursor.isNull(12)) {
              _tmpPurchaseScreenTitle = null;
            } else {
              _tmpPurchaseScreenTitle = _cursor.getString(12);
            }
            final String _tmpPurchaseScreenDescription;
            if (_cursor.isNull(13)) {
              _tmpPurchaseScreenDescription = null;
            } else {
              _tmpPurchaseScreenDescription = _cursor.getString(13);
            }
            final String _tmpPurchaseScreenNote;
            if (_cursor.isNull(14)) {
              _tmpPurchaseScreenNote = null;
            } else {
              _tmpPurchaseScreenNote = _cursor.getString(14);
            }
            final String _tmpPurchaseScreenBadge;
            if (_cursor.isNull(15)) {
              _tmpPurchaseScreenBadge = null;
            } else {
              _tmpPurchaseScreenBadge = _cursor.getString(15);
            }
            final String _tmpPurchaseScreenHeaderUrl;
            if (_cursor.isNull(16)) {
              _tmpPurchaseScreenHeaderUrl = null;
            } else {
              _tmpPurchaseScreenHeaderUrl = _cursor.getString(16);
            }
            final String _tmpPurchaseScreenPhotoUrl;
            if (_cursor.isNull(17)) {
              _tmpPurchaseScreenPhotoUrl = null;
            } else {
              _tmpPurchaseScreenPhotoUrl = _cursor.getString(17);
            }
            final String _tmpDialogTitle;
            if (_cursor.isNull(18)) {
              _tmpDialogTitle = null;
            } else {
              _tmpDialogTitle = _cursor.getString(18);
            }
            final String _tmpDialogDescription;
            if (_cursor.isNull(19)) {
              _tmpDialogDescription = null;
            } else {
              _tmpDialogDescription = _cursor.getString(19);
            }
            final String _tmpDialogHeaderUrl;
            if (_cursor.isNull(20)) {
              _tmpDialogHeaderUrl = null;
            } else {
              _tmpDialogHeaderUrl = _cursor.getString(20);
            }
            final String _tmpDialogBadge;
            if (_cursor.isNull(21)) {
              _tmpDialogBadge = null;
            } else {
              _tmpDialogBadge = _cursor.getString(21);
            }
            final String _tmpDialogButton;
            if (_cursor.isNull(22)) {
              _tmpDialogButton = null;
            } else {
              _tmpDialogButton = _cursor.getString(22);
            }
            final long _tmpDialogIntervalMillis;
            _tmpDialogIntervalMillis = _cursor.getLong(23);
            _item = new SubscriptionOffer(_tmpId,_tmpPriority,_tmpOfferSku,_tmpOfferTag,_tmpExpirationDate,_tmpGeographicArea,_tmpShowOfferCard,_tmpOfferCardTitle,_tmpOfferCardDescription,_tmpOfferCardBackgroundUrl,_tmpOfferCardTextBackgroundUrl,_tmpPurchaseCardText,_tmpPurchaseScreenTitle,_tmpPurchaseScreenDescription,_tmpPurchaseScreenNote,_tmpPurchaseScreenBadge,_tmpPurchaseScreenHeaderUrl,_tmpPurchaseScreenPhotoUrl,_tmpDialogTitle,_tmpDialogDescription,_tmpDialogHeaderUrl,_tmpDialogBadge,_tmpDialogButton,_tmpDialogIntervalMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement must outlive many query runs, so it is released only when this callable is
      // garbage-collected, not after any one run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flow<List<SubscriptionOffer>> getAllAsFlow() {
    final String _sql = "SELECT `SubscriptionOffer`.`id` AS `id`, `SubscriptionOffer`.`priority` AS `priority`, `SubscriptionOffer`.`offerSku` AS `offerSku`, `SubscriptionOffer`.`offerTag` AS `offerTag`, `SubscriptionOffer`.`expirationDate` AS `expirationDate`, `SubscriptionOffer`.`geographicArea` AS `geographicArea`, `SubscriptionOffer`.`showOfferCard` AS `showOfferCard`, `SubscriptionOffer`.`offerCardTitle` AS `offerCardTitle`, `SubscriptionOffer`.`offerCardDescription` AS `offerCardDescription`, `SubscriptionOffer`.`offerCardBackgroundUrl` AS `offerCardBackgroundUrl`, `SubscriptionOffer`.`offerCardTextBackgroundUrl` AS `offerCardTextBackgroundUrl`, `SubscriptionOffer`.`purchaseCardText` AS `purchaseCardText`, `SubscriptionOffer`.`purchaseScreenTitle` AS `purchaseScreenTitle`, `SubscriptionOffer`.`purchaseScreenDescription` AS `purchaseScreenDescription`, `SubscriptionOffer`.`purchaseScreenNote` AS `purchaseScreenNote`, `SubscriptionOffer`.`purchaseScreenBadge` AS `purchaseScreenBadge`, `SubscriptionOffer`.`purchaseScreenHeaderUrl` AS `purchaseScreenHeaderUrl`, `SubscriptionOffer`.`purchaseScreenPhotoUrl` AS `purchaseScreenPhotoUrl`, `SubscriptionOffer`.`dialogTitle` AS `dialogTitle`, `SubscriptionOffer`.`dialogDescription` AS `dialogDescription`, `SubscriptionOffer`.`dialogHeaderUrl` AS `dialogHeaderUrl`, `SubscriptionOffer`.`dialogBadge` AS `dialogBadge`, `SubscriptionOffer`.`dialogButton` AS `dialogButton`, `SubscriptionOffer`.`dialogIntervalMillis` AS `dialogIntervalMillis` FROM SubscriptionOffer";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The same table-name array as the LiveData variant decides which writes trigger a re-query.
    // The false flag keeps each query outside a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"SubscriptionOffer"}, new Callable<List<SubscriptionOffer>>() {
      @Override
      public List<SubscriptionOffer> call() throws Exception {
        // As in the LiveData variant, one statement serves every emission, so only the cursor is
        // closed after each run.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<SubscriptionOffer> _result = new ArrayList<SubscriptionOffer>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SubscriptionOffer _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final int _tmpPriority;
            _tmpPriority = _cursor.getInt(1);
            final String _tmpOfferSku;
            if (_cursor.isNull(2)) {
              _tmpOfferSku = null;
            } else {
              _tmpOfferSku = _cursor.getString(2);
            }
            final String _tmpOfferTag;
            if (_cursor.isNull(3)) {
              _tmpOfferTag = null;
            } else {
              _tmpOfferTag = _cursor.getString(3);
            }
            final Date _tmpExpirationDate;
            final Long _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(4);
            }
            _tmpExpirationDate = __converters.fromTimestamp(_tmp);
            final String _tmpGeographicArea;
            if (_cursor.isNull(5)) {
              _tmpGeographicArea = null;
            } else {
              _tmpGeographicArea = _cursor.getString(5);
            }
            final boolean _tmpShowOfferCard;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(6);
            _tmpShowOfferCard = _tmp_1 != 0;
            final String _tmpOfferCardTitle;
            if (_cursor.isNull(7)) {
              _tmpOfferCardTitle = null;
            } else {
              _tmpOfferCardTitle = _cursor.getString(7);
            }
            final String _tmpOfferCardDescription;
            if (_cursor.isNull(8)) {
              _tmpOfferCardDescription = null;
            } else {
              _tmpOfferCardDescription = _cursor.getString(8);
            }
            final String _tmpOfferCardBackgroundUrl;
            if (_cursor.isNull(9)) {
              _tmpOfferCardBackgroundUrl = null;
            } else {
              _tmpOfferCardBackgroundUrl = _cursor.getString(9);
            }
            final String _tmpOfferCardTextBackgroundUrl;
            if (_cursor.isNull(10)) {
              _tmpOfferCardTextBackgroundUrl = null;
            } else {
              _tmpOfferCardTextBackgroundUrl = _cursor.getString(10);
            }
            final String _tmpPurchaseCardText;
            if (_cursor.isNull(11)) {
              _tmpPurchaseCardText = null;
            } else {
              _tmpPurchaseCardText = _cursor.getString(11);
            }
            final String _tmpPurchaseScreenTitle;
            if (_cursor.isNull(12)) {
              _tmpPurchaseScreenTitle = null;
            } else {
              _tmpPurchaseScreenTitle = _cursor.getString(12);
            }
            final String _tmpPurchaseScreenDescription;
            if (_cursor.isNull(13)) {
              _tmpPurchaseScreenDescription = null;
            } else {
              _tmpPurchaseScreenDescription = _cursor.getString(13);
            }
            final String _tmpPurchaseScreenNote;
            if (_cursor.isNull(14)) {
              _tmpPurchaseScreenNote = null;
            } else {
              _tmpPurchaseScreenNote = _cursor.getString(14);
            }
            final String _tmpPurchaseScreenBadge;
            if (_cursor.isNull(15)) {
              _tmpPurchaseScreenBadge = null;
            } else {
              _tmpPurchaseScreenBadge = _cursor.getString(15);
            }
            final String _tmpPurchaseScreenHeaderUrl;
            if (_cursor.isNull(16)) {
              _tmpPurchaseScreenHeaderUrl = null;
            } else {
              _tmpPurchaseScreenHeaderUrl = _cursor.getString(16);
            }
            final String _tmpPurchaseScreenPhotoUrl;
            if (_cursor.isNull(17)) {
              _tmpPurchaseScreenPhotoUrl = null;
            } else {
              _tmpPurchaseScreenPhotoUrl = _cursor.getString(17);
            }
            final String _tmpDialogTitle;
            if (_cursor.isNull(18)) {
              _tmpDialogTitle = null;
            } else {
              _tmpDialogTitle = _cursor.getString(18);
            }
            final String _tmpDialogDescription;
            if (_cursor.isNull(19)) {
              _tmpDialogDescription = null;
            } else {
              _tmpDialogDescription = _cursor.getString(19);
            }
            final String _tmpDialogHeaderUrl;
            if (_cursor.isNull(20)) {
              _tmpDialogHeaderUrl = null;
            } else {
              _tmpDialogHeaderUrl = _cursor.getString(20);
            }
            final String _tmpDialogBadge;
            if (_cursor.isNull(21)) {
              _tmpDialogBadge = null;
            } else {
              _tmpDialogBadge = _cursor.getString(21);
            }
            final String _tmpDialogButton;
            if (_cursor.isNull(22)) {
              _tmpDialogButton = null;
            } else {
              _tmpDialogButton = _cursor.getString(22);
            }
            final long _tmpDialogIntervalMillis;
            _tmpDialogIntervalMillis = _cursor.getLong(23);
            _item = new SubscriptionOffer(_tmpId,_tmpPriority,_tmpOfferSku,_tmpOfferTag,_tmpExpirationDate,_tmpGeographicArea,_tmpShowOfferCard,_tmpOfferCardTitle,_tmpOfferCardDescription,_tmpOfferCardBackgroundUrl,_tmpOfferCardTextBackgroundUrl,_tmpPurchaseCardText,_tmpPurchaseScreenTitle,_tmpPurchaseScreenDescription,_tmpPurchaseScreenNote,_tmpPurchaseScreenBadge,_tmpPurchaseScreenHeaderUrl,_tmpPurchaseScreenPhotoUrl,_tmpDialogTitle,_tmpDialogDescription,_tmpDialogHeaderUrl,_tmpDialogBadge,_tmpDialogButton,_tmpDialogIntervalMillis);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Frees the shared statement once the Flow's callable is garbage-collected, since no single
      // emission owns it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object deleteAllExcept(final List<String> ids,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM SubscriptionOffer WHERE id NOT IN (");
        final int _inputSize = ids.size();
        // Appends one comma-separated "?" per id. For example, 3 ids append ?,?,? so the
        // placeholder count always equals the number of bound values.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // Compiled fresh on each call, because the SQL text changes with the list size and so
        // cannot share one cached statement.
        final SupportSQLiteStatement _stmt = __db.compileStatement(_sql);
        // SQLite placeholders are numbered from 1, so the id at list position 0 goes to
        // placeholder 1.
        int _argIndex = 1;
        for (String _item : ids) {
          if (_item == null) {
            // A null id is bound as NULL. Under SQL three-valued logic, id NOT IN (..., NULL) is
            // never true, so a list containing null deletes no rows at all.
            _stmt.bindNull(_argIndex);
          } else {
            _stmt.bindString(_argIndex, _item);
          }
          _argIndex ++;
        }
        // Binding happens before the transaction opens. Only the delete itself runs inside it, and
        // a failure there rolls back.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  /**
   * Reports an empty list of converter classes that must be supplied from outside. The one
   * Converters instance this DAO needs is created in its own field initializer.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
