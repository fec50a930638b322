/*
 * Implements LayersDao on a RoomDatabase, keeping layer summaries, per-layer category items, each
 * layer's selection and last-seen state, and hidden categories in five tables. Writes go through
 * per-table insertion adapters, one deletion adapter and two shared DELETE statements; each runs
 * in a transaction as a suspend call through CoroutinesRoom.execute. Reads rebuild model objects
 * from cursors column by column, turning stored 0/1 integers back into booleans, SQL NULL into
 * Java null and stored timestamps into lastSeen values through one shared Converters instance.
 * LiveData and Flow reads watch the tables they query and re-run on change, so they keep their
 * pooled query until finalized, while one-shot suspend reads release it once the cursor closes.
 * Three composite operations run the LayersDao superclass logic inside withTransaction so that all
 * of their steps commit or roll back as one unit.
 */
package org.tallemex.repository.layers;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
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
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.HiddenLayerCategory;
import org.tallemex.model.LayerCategoryItemStub;
import org.tallemex.model.LayerSelection;
import org.tallemex.model.LayerSummary;
import org.tallemex.model.LayerSummaryStub;
import org.tallemex.model.SeenLayer;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LayersDao_Impl extends LayersDao {
  // Every adapter, shared statement and query in this class runs against this database. Each write
  // method pairs beginTransaction with endTransaction in a finally block and calls
  // setTransactionSuccessful only after the work succeeds, so an exception rolls the change back
  // instead of leaving it half applied.
  private final RoomDatabase __db;

  // Writes LayerSummaryStub rows with INSERT OR REPLACE. Both insertLayerSummary and
  // insertLayersSummaries share this one adapter, so the column order and the binding order below
  // have to stay in step.
  private final EntityInsertionAdapter<LayerSummaryStub> __insertionAdapterOfLayerSummaryStub;

  // Writes one LayerSelection row per call from insertLayerSelection; the selected flag it stores
  // is read back as the nullable selected value of LayerSummary.
  private final EntityInsertionAdapter<LayerSelection> __insertionAdapterOfLayerSelection;

  // Writes LayerCategoryItemStub rows for insertLayerCategories; the read methods further down
  // expect the same ten columns it writes.
  private final EntityInsertionAdapter<LayerCategoryItemStub> __insertionAdapterOfLayerCategoryItemStub;

  // Writes rows of the table named LayerSeen (not SeenLayer) for setLayersSeen, turning lastSeen
  // into a Long through __converters.
  private final EntityInsertionAdapter<SeenLayer> __insertionAdapterOfSeenLayer;

  // One Converters instance shared by the SeenLayer binder and every read that rebuilds lastSeen,
  // so stored values and loaded values pass through the same pair of conversions.
  private final Converters __converters = new Converters();

  // Used only by addHiddenCategory; it replaces any conflicting HiddenLayerCategory row instead of
  // failing.
  private final EntityInsertionAdapter<HiddenLayerCategory> __insertionAdapterOfHiddenLayerCategory;

  // Used only by removeHiddenCategory; it matches rows by layerId and categoryId alone, so the
  // other two fields of the passed object have no effect on which row goes.
  private final EntityDeletionOrUpdateAdapter<HiddenLayerCategory> __deletionAdapterOfHiddenLayerCategory;

  // Unconditional DELETE of every layer summary, reused across calls through acquire and release
  // in deleteAllLayerSummaries.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLayerSummaries;

  // Unconditional DELETE of every category item across all layers, reused across calls through
  // acquire and release in deleteAllLayerCategories.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAllLayerCategories;

  // Builds each adapter and shared statement once, each bound to the given database, so later
  // calls only bind values and execute. The binder lambdas read fields from the entity through its
  // getters and bind them by 1-based position.
  public LayersDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The ten placeholders map in order onto the ten columns named in createQuery; bind fills
    // positions 1 to 10 in that same order.
    this.__insertionAdapterOfLayerSummaryStub = new EntityInsertionAdapter<LayerSummaryStub>(__db) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE means a row that conflicts with an existing key removes the old row
        // and inserts the new one, rather than raising an error, so re-inserting a summary with a
        // known id overwrites its stored fields.
        return "INSERT OR REPLACE INTO `LayerSummaryStub` (`id`,`title`,`description`,`geographicArea`,`iconUrl`,`displayAutomatically`,`type`,`detailUrl`,`version`,`minZoom`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LayerSummaryStub value) {
        // Nullable strings are bound as SQL NULL rather than passed to bindString, which does not
        // accept null; the same pattern repeats for every nullable text column below.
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
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        final int _tmp;
        // Booleans are stored as INTEGER 0 or 1; the reads map any nonzero value back to true, so
        // true becomes 1 here and comes back as true.
        _tmp = value.getDisplayAutomatically() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        if (value.getDetailUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getDetailUrl());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVersion());
        }
        // minZoom is a nullable Float; when present it widens to double for bindDouble, so 12.5f
        // is stored as 12.5, while 0.1f is stored as 0.10000000149011612 because of float
        // precision; reads narrow it back with getFloat.
        if (value.getMinZoom() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindDouble(10, value.getMinZoom());
        }
      }
    };
    // Stores one layer's selection flag; reads join this table on layerId, so a layer with no row
    // here shows a null selected value rather than false.
    this.__insertionAdapterOfLayerSelection = new EntityInsertionAdapter<LayerSelection>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, writing a selection for a layer that already has a conflicting row
        // replaces that row, so toggling a layer does not raise a constraint error.
        return "INSERT OR REPLACE INTO `LayerSelection` (`layerId`,`selected`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LayerSelection value) {
        if (value.getLayerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLayerId());
        }
        final int _tmp;
        // The primitive selected flag is written as 1 or 0; there is no null case on this write
        // path even though reads can yield null through the LEFT JOIN.
        _tmp = value.getSelected() ? 1 : 0;
        stmt.bindLong(2, _tmp);
      }
    };
    // Maps each LayerCategoryItemStub to one row; the rows' parentId values let getChildCategories
    // look up the children of a given parent.
    this.__insertionAdapterOfLayerCategoryItemStub = new EntityInsertionAdapter<LayerCategoryItemStub>(__db) {
      @Override
      protected String createQuery() {
        // index is quoted with backticks because INDEX is an SQL keyword and would not parse as a
        // bare column name.
        return "INSERT OR REPLACE INTO `LayerCategoryItemStub` (`layerId`,`id`,`imageUrl`,`title`,`propertyValue`,`showInLegend`,`index`,`parentId`,`bikeSharingProvider`,`bikeSharingBrandingColor`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, LayerCategoryItemStub value) {
        if (value.getLayerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLayerId());
        }
        if (value.getId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getId());
        }
        if (value.getImageUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImageUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTitle());
        }
        if (value.getPropertyValue() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPropertyValue());
        }
        final int _tmp;
        // showInLegend is stored as 1 or 0 and read back by the category reads as nonzero meaning
        // true.
        _tmp = value.getShowInLegend() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        // getIndex returns a primitive int, so it is bound directly with no null branch.
        stmt.bindLong(7, value.getIndex());
        if (value.getParentId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getParentId());
        }
        if (value.getBikeSharingProvider() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getBikeSharingProvider());
        }
        if (value.getBikeSharingBrandingColor() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBikeSharingBrandingColor());
        }
      }
    };
    // The target table is named LayerSeen, which is also the table name the summary reads join as
    // t and that getAllSeenLayers selects from.
    this.__insertionAdapterOfSeenLayer = new EntityInsertionAdapter<SeenLayer>(__db) {
      @Override
      protected String createQuery() {
        // Replacing on conflict lets setLayersSeen update an existing lastSeen value for a layer
        // when its row conflicts, instead of failing the whole batch.
        return "INSERT OR REPLACE INTO `LayerSeen` (`layerId`,`lastSeen`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, SeenLayer value) {
        if (value.getLayerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLayerId());
        }
        final Long _tmp;
        // lastSeen is turned into a nullable Long by the shared converter; a null result is stored
        // as SQL NULL, which the reads turn back into a null Long before calling fromTimestamp.
        _tmp = __converters.dateToTimestamp(value.getLastSeen());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    // Records one hidden category per row; getBlockedCategoryIds, getBlockedCategories and
    // getBlockedCategoriesSync read it back.
    this.__insertionAdapterOfHiddenLayerCategory = new EntityInsertionAdapter<HiddenLayerCategory>(__db) {
      @Override
      protected String createQuery() {
        // All four columns are bound, including parentCategoryId and propertyValue, which removal
        // ignores but the reads return.
        return "INSERT OR REPLACE INTO `HiddenLayerCategory` (`layerId`,`categoryId`,`parentCategoryId`,`propertyValue`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HiddenLayerCategory value) {
        if (value.getLayerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLayerId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getParentCategoryId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getParentCategoryId());
        }
        if (value.getPropertyValue() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPropertyValue());
        }
      }
    };
    // handle binds only the two key fields below, so any HiddenLayerCategory with the right
    // layerId and categoryId deletes the stored row whatever its other fields hold.
    this.__deletionAdapterOfHiddenLayerCategory = new EntityDeletionOrUpdateAdapter<HiddenLayerCategory>(__db) {
      @Override
      protected String createQuery() {
        // When either key field is null, it is bound as NULL, and since a comparison with NULL is
        // never true in SQL the statement then deletes nothing.
        return "DELETE FROM `HiddenLayerCategory` WHERE `layerId` = ? AND `categoryId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HiddenLayerCategory value) {
        if (value.getLayerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getLayerId());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
      }
    };
    // No WHERE clause: every row of LayerSummaryStub goes. Rows in LayerSelection and LayerSeen
    // are not touched by this statement.
    this.__preparedStmtOfDeleteAllLayerSummaries = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LayerSummaryStub";
        return _query;
      }
    };
    // No WHERE clause: category items for all layers go, not just one layer's.
    this.__preparedStmtOfDeleteAllLayerCategories = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM LayerCategoryItemStub";
        return _query;
      }
    };
  }

  // Suspend insert of one summary: CoroutinesRoom.execute with true runs the callable in a
  // transaction context, and the callable also opens its own transaction, which SQLite nests
  // inside the outer one.
  @Override
  public Object insertLayerSummary(final LayerSummaryStub layer,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, end: if insert throws, setTransactionSuccessful is skipped and
        // endTransaction in the finally block rolls back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfLayerSummaryStub.insert(layer);
          __db.setTransactionSuccessful();
          // Unit.INSTANCE is the value the calling coroutine receives, since the DAO method
          // returns Unit.
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list inside a single transaction, so either every summary in it is stored
  // or, if one insert throws, none of them are. An empty list runs no inserts and commits an empty
  // transaction.
  @Override
  public Object insertLayersSummaries(final List<LayerSummaryStub> layer,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insertion adapter binds and executes the same prepared statement once per list
          // element, in list order; with OR REPLACE a later duplicate id in the list overwrites an
          // earlier one.
          __insertionAdapterOfLayerSummaryStub.insert(layer);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Stores or replaces one selection row; any LiveData or Flow that watches LayerSelection, such
  // as getLayerSummaries, re-runs after this commits.
  @Override
  public Object insertLayerSelection(final LayerSelection selection,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLayerSelection.insert(selection);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts all given category items in one transaction; it does not delete items that are missing
  // from the list, which is what insertAndReplaceLayerCategories can build on.
  @Override
  public Object insertLayerCategories(final List<LayerCategoryItemStub> categories,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfLayerCategoryItemStub.insert(categories);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Writes the whole batch of seen rows in one transaction; each element is converted through
  // __converters before binding.
  @Override
  public Object setLayersSeen(final List<SeenLayer> seen, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfSeenLayer.insert(seen);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Adds or replaces one hidden category row; observers of HiddenLayerCategory re-run after
  // commit.
  @Override
  public Object addHiddenCategory(final HiddenLayerCategory category,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfHiddenLayerCategory.insert(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes the hidden row matching the category's layerId and categoryId; if no such row exists,
  // nothing is deleted and the call still completes normally.
  @Override
  public Object removeHiddenCategory(final HiddenLayerCategory category,
      Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows deleted, which is discarded here, so callers cannot
          // tell whether a row existed.
          __deletionAdapterOfHiddenLayerCategory.handle(category);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Runs the LayersDao implementation inside RoomDatabaseKt.withTransaction, so every database
  // call that superclass method makes through this DAO joins one transaction and commits together.
  @Override
  public Object insertAndReplaceLayerSummaries(final List<LayerSummaryStub> layers,
      Continuation<? super Unit> continuation) {
    // The lambda receives the transaction's continuation and passes it on to super, which lets the
    // superclass method suspend while still inside the transaction.
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.insertAndReplaceLayerSummaries(layers,__cont);
    }, continuation);
  }

  // Same wrapping as insertAndReplaceLayerSummaries: whatever steps the superclass takes for
  // categories commit together or roll back together.
  @Override
  public Object insertAndReplaceLayerCategories(final List<LayerCategoryItemStub> categories,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.insertAndReplaceLayerCategories(categories,__cont);
    }, continuation);
  }

  // The superclass decides which categories to show or hide; wrapping it here keeps its reads and
  // writes in one transaction, so no other write can land between them.
  @Override
  public Object showCategoryAndHideSiblingsIfParentHidden(final LayerCategoryItemStub category,
      Continuation<? super Unit> continuation) {
    return RoomDatabaseKt.withTransaction(__db, (__cont) -> {
      return super.showCategoryAndHideSiblingsIfParentHidden(category,__cont);
    }, continuation);
  }

  // Clears all layer summaries in a transaction; LiveData and Flow readers of LayerSummaryStub
  // refresh with an empty list afterwards.
  @Override
  public Object deleteAllLayerSummaries(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is taken before the transaction opens and returned in the outer
        // finally, so it goes back for reuse even when the delete or the commit throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLayerSummaries.acquire();
        try {
          __db.beginTransaction();
          try {
            // executeUpdateDelete returns the number of rows removed, which is ignored; on an
            // empty table it removes nothing and still commits.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfDeleteAllLayerSummaries.release(_stmt);
        }
      }
    }, continuation);
  }

  // Clears category items for every layer, following the same acquire, transaction and release
  // order as deleteAllLayerSummaries.
  @Override
  public Object deleteAllLayerCategories(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllLayerCategories.acquire();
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
          __preparedStmtOfDeleteAllLayerCategories.release(_stmt);
        }
      }
    }, continuation);
  }

  // Returns every stored summary with its selection and last-seen state merged in; the LiveData
  // re-queries whenever any of the three joined tables changes.
  @Override
  public LiveData<List<LayerSummary>> getLayerSummaries() {
    // LEFT JOIN keeps every summary even when it has no selection or seen row; in that case
    // selected and lastSeen come back as NULL. The explicit column list fixes the cursor positions
    // 0 to 11 that the reads below rely on, so reordering it would silently shift values into the
    // wrong fields.
    final String _sql = "SELECT `id`, `title`, `description`, `geographicArea`, `iconUrl`, `displayAutomatically`, `type`, `detailUrl`, `version`, `selected`, `lastSeen`, `minZoom` FROM LayerSummaryStub l LEFT JOIN LayerSelection s ON l.id = s.layerId LEFT JOIN LayerSeen t ON l.id = t.layerId";
    // The query takes zero bind arguments; the pooled statement is held for the lifetime of the
    // LiveData and released only in finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // All three joined tables are listed, so a change to a selection or a seen row also refreshes
    // the list; leaving one out would keep the LiveData stale after writes to that table.
    return __db.getInvalidationTracker().createLiveData(new String[]{"LayerSummaryStub","LayerSelection","LayerSeen"}, false, new Callable<List<LayerSummary>>() {
      @Override
      public List<LayerSummary> call() throws Exception {
        // The cursor is closed in the finally block after each run, but the statement itself stays
        // acquired because the next refresh runs it again.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The list is sized from the row count up front; with no stored summaries it is returned
          // empty rather than null.
          final List<LayerSummary> _result = new ArrayList<LayerSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerSummary _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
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
            final String _tmpIconUrl;
            if (_cursor.isNull(4)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(4);
            }
            final boolean _tmpDisplayAutomatically;
            final int _tmp;
            // displayAutomatically is read as an int without a NULL check and turned into a
            // primitive boolean, so any nonzero value means true.
            _tmp = _cursor.getInt(5);
            _tmpDisplayAutomatically = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(6)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(6);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(7)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(7);
            }
            final String _tmpVersion;
            if (_cursor.isNull(8)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(8);
            }
            // selected goes through a nullable Integer so that a missing LayerSelection row gives
            // null instead of false: for example a stored 1 gives true, a stored 0 gives false,
            // and no joined row gives null.
            final Boolean _tmpSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp_1 != 0;
            }
            // The constructor takes the first ten fields; lastSeen and minZoom are set afterwards
            // through setters.
            _item = new LayerSummary(_tmpId,_tmpTitle,_tmpDescription,_tmpGeographicArea,_tmpIconUrl,_tmpDisplayAutomatically,_tmpType,_tmpDetailUrl,_tmpVersion,_tmpSelected);
            final Long _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(10);
            }
            // The nullable Long from position 10 goes through the same converter that wrote it, so
            // a value stored by setLayersSeen comes back through the matching conversion.
            _item.setLastSeen(__converters.fromTimestamp(_tmp_2));
            final Float _tmpMinZoom;
            if (_cursor.isNull(11)) {
              _tmpMinZoom = null;
            } else {
              // minZoom is read as a Float only when not NULL, which keeps an unset zoom as null
              // instead of 0.0.
              _tmpMinZoom = _cursor.getFloat(11);
            }
            _item.setMinZoom(_tmpMinZoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The callable can run many times, once per refresh, so the statement is released only when
      // this callable object is finalized and not after each query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same query and mapping as getLayerSummaries, exposed as a Flow that emits a fresh list each
  // time one of the three joined tables changes.
  @Override
  public Flow<List<LayerSummary>> getLayerSummariesSyncAsFlow() {
    // The column order here has to match the positional reads 0 to 11 below, just as in
    // getLayerSummaries.
    final String _sql = "SELECT `id`, `title`, `description`, `geographicArea`, `iconUrl`, `displayAutomatically`, `type`, `detailUrl`, `version`, `selected`, `lastSeen`, `minZoom` FROM LayerSummaryStub l LEFT JOIN LayerSelection s ON l.id = s.layerId LEFT JOIN LayerSeen t ON l.id = t.layerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not run inside a transaction; the table array decides which writes
    // trigger a new emission.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LayerSummaryStub","LayerSelection","LayerSeen"}, new Callable<List<LayerSummary>>() {
      @Override
      public List<LayerSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LayerSummary> _result = new ArrayList<LayerSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerSummary _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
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
            final String _tmpIconUrl;
            if (_cursor.isNull(4)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(4);
            }
            final boolean _tmpDisplayAutomatically;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            _tmpDisplayAutomatically = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(6)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(6);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(7)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(7);
            }
            final String _tmpVersion;
            if (_cursor.isNull(8)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(8);
            }
            final Boolean _tmpSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp_1 != 0;
            }
            _item = new LayerSummary(_tmpId,_tmpTitle,_tmpDescription,_tmpGeographicArea,_tmpIconUrl,_tmpDisplayAutomatically,_tmpType,_tmpDetailUrl,_tmpVersion,_tmpSelected);
            final Long _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(10);
            }
            _item.setLastSeen(__converters.fromTimestamp(_tmp_2));
            final Float _tmpMinZoom;
            if (_cursor.isNull(11)) {
              _tmpMinZoom = null;
            } else {
              _tmpMinZoom = _cursor.getFloat(11);
            }
            _item.setMinZoom(_tmpMinZoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released on finalize rather than after each query because every emission of the Flow
      // re-runs the same statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend version of the summary query: it runs once and returns the list instead of
  // observing changes.
  @Override
  public Object getLayerSummariesSync(Continuation<? super List<LayerSummary>> continuation) {
    final String _sql = "SELECT `id`, `title`, `description`, `geographicArea`, `iconUrl`, `displayAutomatically`, `type`, `detailUrl`, `version`, `selected`, `lastSeen`, `minZoom` FROM LayerSummaryStub l LEFT JOIN LayerSelection s ON l.id = s.layerId LEFT JOIN LayerSeen t ON l.id = t.layerId";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // execute with false runs the read off the calling coroutine without opening a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LayerSummary>>() {
      @Override
      public List<LayerSummary> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LayerSummary> _result = new ArrayList<LayerSummary>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerSummary _item;
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpTitle;
            if (_cursor.isNull(1)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(1);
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
            final String _tmpIconUrl;
            if (_cursor.isNull(4)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(4);
            }
            final boolean _tmpDisplayAutomatically;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            _tmpDisplayAutomatically = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(6)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(6);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(7)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(7);
            }
            final String _tmpVersion;
            if (_cursor.isNull(8)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(8);
            }
            final Boolean _tmpSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(9)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(9);
            }
            if (_tmp_1 == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp_1 != 0;
            }
            _item = new LayerSummary(_tmpId,_tmpTitle,_tmpDescription,_tmpGeographicArea,_tmpIconUrl,_tmpDisplayAutomatically,_tmpType,_tmpDetailUrl,_tmpVersion,_tmpSelected);
            final Long _tmp_2;
            if (_cursor.isNull(10)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(10);
            }
            _item.setLastSeen(__converters.fromTimestamp(_tmp_2));
            final Float _tmpMinZoom;
            if (_cursor.isNull(11)) {
              _tmpMinZoom = null;
            } else {
              _tmpMinZoom = _cursor.getFloat(11);
            }
            _item.setMinZoom(_tmpMinZoom);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Unlike the LiveData and Flow reads, the statement is used only once here, so it goes
          // back to the pool right after the cursor closes.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes one summary by id, emitting null while no LayerSummaryStub row with that id exists
  // and the joined row whenever one of the three tables changes.
  @Override
  public Flow<LayerSummary> getLayerSummaryFlow(final String layerId) {
    // SELECT * is used here, so columns are found by name through getColumnIndexOrThrow instead of
    // by position; only the first row is read.
    final String _sql = "SELECT * FROM LayerSummaryStub l LEFT JOIN LayerSelection s ON l.id = s.layerId LEFT JOIN LayerSeen t ON l.id = t.layerId WHERE l.id = ?";
    // One bind argument, the layerId. The same bound value is reused by every re-run of the Flow,
    // since the statement is kept until finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null layerId is bound as NULL; because l.id = NULL is never true in SQL, the Flow then
    // emits null.
    if (layerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layerId);
    }
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LayerSummaryStub","LayerSelection","LayerSeen"}, new Callable<LayerSummary>() {
      @Override
      public LayerSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getColumnIndexOrThrow throws if a named column is missing from the result, so a schema
          // that drops or renames one of these columns fails here on the first emission rather
          // than returning wrong fields.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfDisplayAutomatically = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAutomatically");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMinZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "minZoom");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final LayerSummary _result;
          // moveToFirst is false when no row matches, which leads to the null result below; when a
          // row exists, only the first is mapped.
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
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpDisplayAutomatically;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayAutomatically);
            _tmpDisplayAutomatically = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            // As in the list reads, selected stays null when the layer has no joined
            // LayerSelection row, and otherwise any nonzero value becomes true.
            final Boolean _tmpSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp_1 == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp_1 != 0;
            }
            _result = new LayerSummary(_tmpId,_tmpTitle,_tmpDescription,_tmpGeographicArea,_tmpIconUrl,_tmpDisplayAutomatically,_tmpType,_tmpDetailUrl,_tmpVersion,_tmpSelected);
            final Float _tmpMinZoom;
            if (_cursor.isNull(_cursorIndexOfMinZoom)) {
              _tmpMinZoom = null;
            } else {
              _tmpMinZoom = _cursor.getFloat(_cursorIndexOfMinZoom);
            }
            // minZoom and lastSeen are applied through setters after construction; their order
            // here does not matter because neither depends on the other.
            _result.setMinZoom(_tmpMinZoom);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _result.setLastSeen(__converters.fromTimestamp(_tmp_2));
          } else {
            // No matching row, so the emitted value is null; collectors must handle null even
            // though the Flow's declared element type is LayerSummary.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Keeps the bound statement alive across emissions and returns it to the pool only when the
      // callable is garbage-collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-shot suspend lookup of a summary by id with the same mapping as getLayerSummaryFlow; it
  // returns null when no row matches or when layerId is null.
  @Override
  public Object getLayerSummary(final String layerId, Continuation<? super LayerSummary> continuation) {
    final String _sql = "SELECT * FROM LayerSummaryStub l LEFT JOIN LayerSelection s ON l.id = s.layerId LEFT JOIN LayerSeen t ON l.id = t.layerId WHERE l.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layerId);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs once outside a transaction; the statement is released in the finally block below since
    // it is not reused.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LayerSummary>() {
      @Override
      public LayerSummary call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographicArea");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfDisplayAutomatically = CursorUtil.getColumnIndexOrThrow(_cursor, "displayAutomatically");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfDetailUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "detailUrl");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfMinZoom = CursorUtil.getColumnIndexOrThrow(_cursor, "minZoom");
          final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
          final int _cursorIndexOfLastSeen = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSeen");
          final LayerSummary _result;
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
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final boolean _tmpDisplayAutomatically;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfDisplayAutomatically);
            _tmpDisplayAutomatically = _tmp != 0;
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final String _tmpDetailUrl;
            if (_cursor.isNull(_cursorIndexOfDetailUrl)) {
              _tmpDetailUrl = null;
            } else {
              _tmpDetailUrl = _cursor.getString(_cursorIndexOfDetailUrl);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final Boolean _tmpSelected;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSelected)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSelected);
            }
            if (_tmp_1 == null) {
              _tmpSelected = null;
            } else {
              _tmpSelected = _tmp_1 != 0;
            }
            _result = new LayerSummary(_tmpId,_tmpTitle,_tmpDescription,_tmpGeographicArea,_tmpIconUrl,_tmpDisplayAutomatically,_tmpType,_tmpDetailUrl,_tmpVersion,_tmpSelected);
            final Float _tmpMinZoom;
            if (_cursor.isNull(_cursorIndexOfMinZoom)) {
              _tmpMinZoom = null;
            } else {
              _tmpMinZoom = _cursor.getFloat(_cursorIndexOfMinZoom);
            }
            _result.setMinZoom(_tmpMinZoom);
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastSeen)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastSeen);
            }
            _result.setLastSeen(__converters.fromTimestamp(_tmp_2));
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released together with the cursor because this query runs exactly once.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Emits the category items of one layer and re-runs whenever LayerCategoryItemStub changes,
  // including changes to other layers' rows.
  @Override
  public Flow<List<LayerCategoryItemStub>> getFlatLayerCategories(final String layerId) {
    // No ORDER BY, so the list comes back in whatever order SQLite returns rows; the index field
    // is carried in each item for callers that need to sort.
    final String _sql = "SELECT * FROM LayerCategoryItemStub WHERE layerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // With a null layerId the condition compares against NULL, matches nothing, and the Flow emits
    // empty lists.
    if (layerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layerId);
    }
    // Only LayerCategoryItemStub is watched, because that is the only table this query reads.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LayerCategoryItemStub"}, new Callable<List<LayerCategoryItemStub>>() {
      @Override
      public List<LayerCategoryItemStub> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "layerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
          final int _cursorIndexOfShowInLegend = CursorUtil.getColumnIndexOrThrow(_cursor, "showInLegend");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfBikeSharingBrandingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingBrandingColor");
          // An empty result gives an empty list, not null.
          final List<LayerCategoryItemStub> _result = new ArrayList<LayerCategoryItemStub>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerCategoryItemStub _item;
            final String _tmpLayerId;
            if (_cursor.isNull(_cursorIndexOfLayerId)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
            }
            final boolean _tmpShowInLegend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInLegend);
            _tmpShowInLegend = _tmp != 0;
            // index is a primitive int read straight from the cursor, with no NULL branch, unlike
            // the string fields around it.
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpBikeSharingBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBikeSharingBrandingColor)) {
              _tmpBikeSharingBrandingColor = null;
            } else {
              _tmpBikeSharingBrandingColor = _cursor.getString(_cursorIndexOfBikeSharingBrandingColor);
            }
            // Constructor arguments follow the column order of the insertion adapter: layerId, id,
            // imageUrl, title, propertyValue, showInLegend, index, parentId, bikeSharingProvider,
            // bikeSharingBrandingColor.
            _item = new LayerCategoryItemStub(_tmpLayerId,_tmpId,_tmpImageUrl,_tmpTitle,_tmpPropertyValue,_tmpShowInLegend,_tmpIndex,_tmpParentId,_tmpBikeSharingProvider,_tmpBikeSharingBrandingColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Held until finalize because every emission re-runs this bound statement.
        _statement.release();
      }
    });
  }

  // Overload without an argument: emits the category items of every layer, re-run on any change to
  // LayerCategoryItemStub.
  @Override
  public Flow<List<LayerCategoryItemStub>> getFlatLayerCategories() {
    // The explicit aliased column list fixes positions 0 to 9 in the same order as the constructor
    // arguments, so the reads below use plain positions instead of name lookups.
    final String _sql = "SELECT `LayerCategoryItemStub`.`layerId` AS `layerId`, `LayerCategoryItemStub`.`id` AS `id`, `LayerCategoryItemStub`.`imageUrl` AS `imageUrl`, `LayerCategoryItemStub`.`title` AS `title`, `LayerCategoryItemStub`.`propertyValue` AS `propertyValue`, `LayerCategoryItemStub`.`showInLegend` AS `showInLegend`, `LayerCategoryItemStub`.`index` AS `index`, `LayerCategoryItemStub`.`parentId` AS `parentId`, `LayerCategoryItemStub`.`bikeSharingProvider` AS `bikeSharingProvider`, `LayerCategoryItemStub`.`bikeSharingBrandingColor` AS `bikeSharingBrandingColor` FROM LayerCategoryItemStub";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"LayerCategoryItemStub"}, new Callable<List<LayerCategoryItemStub>>() {
      @Override
      public List<LayerCategoryItemStub> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<LayerCategoryItemStub> _result = new ArrayList<LayerCategoryItemStub>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerCategoryItemStub _item;
            final String _tmpLayerId;
            // Position 0 is layerId, the first selected column; each position in this loop must
            // keep matching the SELECT list above.
            if (_cursor.isNull(0)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(0);
            }
            final String _tmpId;
            if (_cursor.isNull(1)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(1);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(2)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(2);
            }
            final String _tmpTitle;
            if (_cursor.isNull(3)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(3);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(4)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(4);
            }
            final boolean _tmpShowInLegend;
            final int _tmp;
            _tmp = _cursor.getInt(5);
            _tmpShowInLegend = _tmp != 0;
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(6);
            final String _tmpParentId;
            if (_cursor.isNull(7)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(7);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(8)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(8);
            }
            final String _tmpBikeSharingBrandingColor;
            if (_cursor.isNull(9)) {
              _tmpBikeSharingBrandingColor = null;
            } else {
              _tmpBikeSharingBrandingColor = _cursor.getString(9);
            }
            _item = new LayerCategoryItemStub(_tmpLayerId,_tmpId,_tmpImageUrl,_tmpTitle,_tmpPropertyValue,_tmpShowInLegend,_tmpIndex,_tmpParentId,_tmpBikeSharingProvider,_tmpBikeSharingBrandingColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Statement kept until finalize for the same reason as the other observable reads: each
        // emission reuses it.
        _statement.release();
      }
    });
  }

  // Looks up one category item by bikeSharingProvider, returning null when none matches or when
  // the argument is null.
  @Override
  public Object getFlatLayerCategoryByBikeSharingProvider(final String bikeSharingProvider,
      Continuation<? super LayerCategoryItemStub> continuation) {
    // Without ORDER BY or LIMIT, several matching rows are possible; only the first one the cursor
    // returns is mapped, and which one that is is not fixed by the query.
    final String _sql = "SELECT * FROM LayerCategoryItemStub WHERE bikeSharingProvider = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (bikeSharingProvider == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bikeSharingProvider);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<LayerCategoryItemStub>() {
      @Override
      public LayerCategoryItemStub call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "layerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
          final int _cursorIndexOfShowInLegend = CursorUtil.getColumnIndexOrThrow(_cursor, "showInLegend");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfBikeSharingBrandingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingBrandingColor");
          final LayerCategoryItemStub _result;
          // moveToFirst decides between mapping one item and returning null; any further matching
          // rows are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpLayerId;
            if (_cursor.isNull(_cursorIndexOfLayerId)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
            }
            final boolean _tmpShowInLegend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInLegend);
            _tmpShowInLegend = _tmp != 0;
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpBikeSharingBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBikeSharingBrandingColor)) {
              _tmpBikeSharingBrandingColor = null;
            } else {
              _tmpBikeSharingBrandingColor = _cursor.getString(_cursorIndexOfBikeSharingBrandingColor);
            }
            _result = new LayerCategoryItemStub(_tmpLayerId,_tmpId,_tmpImageUrl,_tmpTitle,_tmpPropertyValue,_tmpShowInLegend,_tmpIndex,_tmpParentId,_tmpBikeSharingProvider,_tmpBikeSharingBrandingColor);
          } else {
            // No row matched, so the suspend call resumes with null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the items of one layer whose parentId equals the given parent, as a one-shot suspend
  // read.
  @Override
  public Object getChildCategories(final String layer, final String parent,
      Continuation<? super List<LayerCategoryItemStub>> continuation) {
    // Both conditions use =, so a null parent is bound as NULL and matches nothing: items whose
    // parentId is NULL cannot be fetched through this query.
    final String _sql = "SELECT * FROM LayerCategoryItemStub WHERE layerId = ? AND parentId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (layer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layer);
    }
    _argIndex = 2;
    // The second placeholder takes the parent id; _argIndex is set explicitly to 2 so the binding
    // order follows the order of the placeholders in the SQL.
    if (parent == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, parent);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<LayerCategoryItemStub>>() {
      @Override
      public List<LayerCategoryItemStub> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "layerId");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
          final int _cursorIndexOfShowInLegend = CursorUtil.getColumnIndexOrThrow(_cursor, "showInLegend");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final int _cursorIndexOfParentId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentId");
          final int _cursorIndexOfBikeSharingProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingProvider");
          final int _cursorIndexOfBikeSharingBrandingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "bikeSharingBrandingColor");
          // Presized from the row count; with no children the caller gets an empty list.
          final List<LayerCategoryItemStub> _result = new ArrayList<LayerCategoryItemStub>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final LayerCategoryItemStub _item;
            final String _tmpLayerId;
            if (_cursor.isNull(_cursorIndexOfLayerId)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId);
            }
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpImageUrl;
            if (_cursor.isNull(_cursorIndexOfImageUrl)) {
              _tmpImageUrl = null;
            } else {
              _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
            }
            final boolean _tmpShowInLegend;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfShowInLegend);
            _tmpShowInLegend = _tmp != 0;
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            final String _tmpParentId;
            if (_cursor.isNull(_cursorIndexOfParentId)) {
              _tmpParentId = null;
            } else {
              _tmpParentId = _cursor.getString(_cursorIndexOfParentId);
            }
            final String _tmpBikeSharingProvider;
            if (_cursor.isNull(_cursorIndexOfBikeSharingProvider)) {
              _tmpBikeSharingProvider = null;
            } else {
              _tmpBikeSharingProvider = _cursor.getString(_cursorIndexOfBikeSharingProvider);
            }
            final String _tmpBikeSharingBrandingColor;
            if (_cursor.isNull(_cursorIndexOfBikeSharingBrandingColor)) {
              _tmpBikeSharingBrandingColor = null;
            } else {
              _tmpBikeSharingBrandingColor = _cursor.getString(_cursorIndexOfBikeSharingBrandingColor);
            }
            _item = new LayerCategoryItemStub(_tmpLayerId,_tmpId,_tmpImageUrl,_tmpTitle,_tmpPropertyValue,_tmpShowInLegend,_tmpIndex,_tmpParentId,_tmpBikeSharingProvider,_tmpBikeSharingBrandingColor);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the layerId of every row in LayerSeen, in whatever order SQLite returns them, as a
  // one-shot read.
  @Override
  public Object getAllSeenLayers(Continuation<? super List<String>> continuation) {
    // Only the id column is selected, so lastSeen is never converted on this path.
    final String _sql = "SELECT layerId FROM LayerSeen";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // A NULL layerId, if stored, is added to the list as null instead of being skipped.
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Observes the propertyValue of each hidden category of one layer; it selects propertyValue, not
  // categoryId, so the list holds whatever values were stored in that column by addHiddenCategory.
  @Override
  public LiveData<List<String>> getBlockedCategoryIds(final String layerId) {
    // With a null layerId the WHERE clause matches nothing and the LiveData holds an empty list.
    final String _sql = "SELECT propertyValue FROM HiddenLayerCategory WHERE layerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layerId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layerId);
    }
    // Watches only HiddenLayerCategory, so adding or removing a hidden category refreshes the list
    // while category item changes do not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"HiddenLayerCategory"}, false, new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            if (_cursor.isNull(0)) {
              _item = null;
            } else {
              _item = _cursor.getString(0);
            }
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released only on finalize because the LiveData re-runs this bound statement each time
        // HiddenLayerCategory changes.
        _statement.release();
      }
    });
  }

  // Observes every hidden category of every layer with all four stored fields.
  @Override
  public LiveData<List<HiddenLayerCategory>> getBlockedCategories() {
    // The aliased column list fixes positions 0 to 3, which the reads below use in constructor
    // order: layerId, categoryId, parentCategoryId, propertyValue.
    final String _sql = "SELECT `HiddenLayerCategory`.`layerId` AS `layerId`, `HiddenLayerCategory`.`categoryId` AS `categoryId`, `HiddenLayerCategory`.`parentCategoryId` AS `parentCategoryId`, `HiddenLayerCategory`.`propertyValue` AS `propertyValue` FROM HiddenLayerCategory";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"HiddenLayerCategory"}, false, new Callable<List<HiddenLayerCategory>>() {
      @Override
      public List<HiddenLayerCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<HiddenLayerCategory> _result = new ArrayList<HiddenLayerCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HiddenLayerCategory _item;
            final String _tmpLayerId;
            if (_cursor.isNull(0)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(0);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(1)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(1);
            }
            final String _tmpParentCategoryId;
            if (_cursor.isNull(2)) {
              _tmpParentCategoryId = null;
            } else {
              _tmpParentCategoryId = _cursor.getString(2);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(3)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(3);
            }
            // All four fields come straight from the row, so an entry rebuilt here carries the
            // same key fields that removeHiddenCategory needs to delete it.
            _item = new HiddenLayerCategory(_tmpLayerId,_tmpCategoryId,_tmpParentCategoryId,_tmpPropertyValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept until finalize since each refresh of the LiveData reuses the statement.
        _statement.release();
      }
    });
  }

  // One-shot read of one layer's hidden categories, with the same fields as getBlockedCategories
  // but filtered by layer.
  @Override
  public Object getBlockedCategoriesSync(final String layer,
      Continuation<? super List<HiddenLayerCategory>> continuation) {
    // SELECT * is mapped by column name below; a null layer binds NULL and yields an empty list.
    final String _sql = "SELECT * FROM HiddenLayerCategory WHERE layerId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (layer == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, layer);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<HiddenLayerCategory>>() {
      @Override
      public List<HiddenLayerCategory> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Name lookups throw if the table lacks any of the four columns, instead of reading the
          // wrong position.
          final int _cursorIndexOfLayerId = CursorUtil.getColumnIndexOrThrow(_cursor, "layerId");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfParentCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "parentCategoryId");
          final int _cursorIndexOfPropertyValue = CursorUtil.getColumnIndexOrThrow(_cursor, "propertyValue");
          final List<HiddenLayerCategory> _result = new ArrayList<HiddenLayerCategory>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final HiddenLayerCategory _item;
            final String _tmpLayerId;
            if (_cursor.isNull(_cursorIndexOfLayerId)) {
              _tmpLayerId = null;
            } else {
              _tmpLayerId = _cursor.getString(_cursorIndexOfLayerId);
            }
            final String _tmpCategoryId;
            if (_cursor.isNull(_cursorIndexOfCategoryId)) {
              _tmpCategoryId = null;
            } else {
              _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
            }
            final String _tmpParentCategoryId;
            if (_cursor.isNull(_cursorIndexOfParentCategoryId)) {
              _tmpParentCategoryId = null;
            } else {
              _tmpParentCategoryId = _cursor.getString(_cursorIndexOfParentCategoryId);
            }
            final String _tmpPropertyValue;
            if (_cursor.isNull(_cursorIndexOfPropertyValue)) {
              _tmpPropertyValue = null;
            } else {
              _tmpPropertyValue = _cursor.getString(_cursorIndexOfPropertyValue);
            }
            _item = new HiddenLayerCategory(_tmpLayerId,_tmpCategoryId,_tmpParentCategoryId,_tmpPropertyValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the cursor closes because this statement is used for a single
          // query.
          _statement.release();
        }
      }
    }, continuation);
  }

  // Reports an empty list of converters to be supplied from outside; the only converter this class
  // uses is the Converters instance it constructs itself at the field declaration.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
