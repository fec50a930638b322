/*
 * Stores timeline events, their nested child events, hidden group ids and read markers in a Room
 * SQLite database, and reads them back as composite objects. Each write binds the fields of an
 * entity, in column order, to the placeholders of an INSERT OR REPLACE or a DELETE, and each runs
 * in its own transaction. Three methods instead wrap the matching superclass logic in one
 * transaction. Reads map cursor columns back into constructors. The observable list first scans
 * its rows to collect keys, then loads hidden groups, read markers and nested events with batched
 * IN queries, then rewinds the cursor to join them onto each row. That list is rebuilt whenever
 * any of the four tables it watches changes.
 */
package org.tallemex.repository.events.timeline;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.tallemex.model.HiddenTimelineGroup;
import org.tallemex.model.NestedTimelineEvent;
import org.tallemex.model.ReadTimeLine;
import org.tallemex.model.TimelineEvent;
import org.tallemex.model.TimelineEventAction;
import org.tallemex.model.TimelineEventDetails;
import org.tallemex.model.TimelineEventWithChildren;
import org.tallemex.model.TimelineEventWithVisibility;
import org.tallemex.repository.Converters;

/**
 * The constructor builds every adapter and shared statement once, and all DAO calls reuse them.
 * The single Converters instance turns Date values into Long timestamps for storage and turns them
 * back into Dates on read.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimelineEventsDao_Impl extends TimelineEventsDao {
  // Database handle passed to the constructor. It backs every transaction, every query and the
  // invalidation tracking behind the observable list.
  private final RoomDatabase __db;

  // Writes one TimelineEvent row. Used only by insertTimeLineEvent in this class.
  private final EntityInsertionAdapter<TimelineEvent> __insertionAdapterOfTimelineEvent;

  // Writes one NestedTimelineEvent row. Used only by insertNestedTimeLineEvent.
  private final EntityInsertionAdapter<NestedTimelineEvent> __insertionAdapterOfNestedTimelineEvent;

  // Writes one HiddenTimelineGroup id. Used only by addHiddenGroup.
  private final EntityInsertionAdapter<HiddenTimelineGroup> __insertionAdapterOfHiddenTimelineGroup;

  // Writes one read marker. Used only by addReadTimeLine.
  private final EntityInsertionAdapter<ReadTimeLine> __insertionAdapterOfReadTimeLine;

  // Deletes a hidden group by its id. Used only by removeHiddenGroup.
  private final EntityDeletionOrUpdateAdapter<HiddenTimelineGroup> __deletionAdapterOfHiddenTimelineGroup;

  // Each of these three shared statements holds one fixed DELETE with no arguments. The remove and
  // reset methods acquire it, run it, and release it again.
  private final SharedSQLiteStatement __preparedStmtOfRemoveAllTimeLineEvents;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllNestedTimeLineEvents;

  private final SharedSQLiteStatement __preparedStmtOfResetHiddenGroups;

  // Converts between Date and Long in both directions, in the write adapters and in every read
  // path.
  private final Converters __converters = new Converters();

  // Only creates the adapter and statement objects. No SQL runs until a DAO method uses one of
  // them.
  public TimelineEventsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds a TimelineEvent to the INSERT OR REPLACE below. If the new row conflicts with an
    // existing one on a uniqueness constraint, SQLite replaces the old row instead of failing, so
    // inserting the same event twice leaves one row.
    this.__insertionAdapterOfTimelineEvent = new EntityInsertionAdapter<TimelineEvent>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the placeholder count must stay in step: 29 names and 29 question
        // marks. The bind positions in bind() follow this same order.
        return "INSERT OR REPLACE INTO `TimelineEvent` (`id`,`index`,`hideable_group_id`,`category`,`is_featured`,`is_hideable_without_subscription`,`type`,`updated_at`,`geographic_area`,`title`,`color`,`header_url`,`web_url`,`card_url`,`external_url`,`sandboxed_url`,`share_text`,`share_subject`,`starts_at`,`description`,`isHighlighted`,`label`,`details_url`,`details_version`,`action_type`,`item_id`,`action_text`,`action_lat`,`action_lon`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, TimelineEvent value) {
        // Placeholders are numbered from 1 and follow the column list: id is 1, index is 2, and so
        // on up to action_lon at 29. If either side is reordered without the other, values land in
        // the wrong columns with no error.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // index is a primitive int here, so it is always bound as a number and never as NULL.
        stmt.bindLong(2, value.getIndex());
        if (value.getHideable_group_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHideable_group_id());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCategory());
        }
        // Booleans are stored as integers, 1 for true and 0 for false. The read paths treat any
        // non-zero value as true.
        final int _tmp;
        _tmp = value.is_featured() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = value.is_hideable_without_subscription() ? 1 : 0;
        stmt.bindLong(6, _tmp_1);
        if (value.getType() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getType());
        }
        // The Date is converted before binding. When the converter yields null, the column gets
        // SQL NULL instead of a number.
        final Long _tmp_2 = __converters.dateToTimestamp(value.getUpdated_at());
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        if (value.getGeographic_area() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getGeographic_area());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getColor());
        }
        if (value.getHeader_url() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getHeader_url());
        }
        if (value.getWeb_url() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getWeb_url());
        }
        if (value.getCard_url() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getCard_url());
        }
        if (value.getExternal_url() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getExternal_url());
        }
        if (value.getSandboxed_url() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getSandboxed_url());
        }
        if (value.getShare_text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShare_text());
        }
        if (value.getShare_subject() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getShare_subject());
        }
        final Long _tmp_3 = __converters.dateToTimestamp(value.getStarts_at());
        if (_tmp_3 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_3);
        }
        if (value.getDescription() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDescription());
        }
        final int _tmp_4;
        _tmp_4 = value.isHighlighted() ? 1 : 0;
        stmt.bindLong(21, _tmp_4);
        if (value.getLabel() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getLabel());
        }
        // The embedded details object is split into two columns, details_url and details_version.
        // If the object itself is null, both columns get NULL.
        final TimelineEventDetails _tmpDetails = value.getDetails();
        if (_tmpDetails != null) {
          if (_tmpDetails.getDetails_url() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpDetails.getDetails_url());
          }
          if (_tmpDetails.getDetails_version() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpDetails.getDetails_version());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
        }
        // The embedded action is split into five columns in the same way. Latitude and longitude
        // are boxed Doubles bound as REAL, so a missing coordinate stays NULL rather than turning
        // into 0.0.
        final TimelineEventAction _tmpAction = value.getAction();
        if (_tmpAction != null) {
          if (_tmpAction.getAction_type() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpAction.getAction_type());
          }
          if (_tmpAction.getItem_id() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpAction.getItem_id());
          }
          if (_tmpAction.getAction_text() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpAction.getAction_text());
          }
          if (_tmpAction.getAction_lat() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindDouble(28, _tmpAction.getAction_lat());
          }
          if (_tmpAction.getAction_lon() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindDouble(29, _tmpAction.getAction_lon());
          }
        } else {
          // With no action, all five columns are NULL. The readers then rebuild the action as
          // null. An action whose five fields are all null also comes back as null, not as an
          // empty object.
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
        }
      }
    };
    // Binds a NestedTimelineEvent to 18 placeholders in column order. Unlike TimelineEvent, its
    // index is a boxed Integer, so it can be stored as NULL.
    this.__insertionAdapterOfNestedTimelineEvent = new EntityInsertionAdapter<NestedTimelineEvent>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `NestedTimelineEvent` (`id`,`index`,`hideable_group_id`,`type`,`updated_at`,`title`,`color`,`header_url`,`htm_preview`,`description`,`external_url`,`share_text`,`share_subject`,`source`,`is_featured`,`is_hideable_without_subscription`,`html`,`isHighlighted`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, NestedTimelineEvent value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // A null Integer index is stored as NULL. The nested-event reader later restores it as
        // null rather than 0.
        if (value.getIndex() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.getIndex());
        }
        if (value.getHideable_group_id() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHideable_group_id());
        }
        if (value.getType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getType());
        }
        final Long _tmp = __converters.dateToTimestamp(value.getUpdated_at());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getColor());
        }
        if (value.getHeader_url() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getHeader_url());
        }
        if (value.getHtm_preview() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getHtm_preview());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getDescription());
        }
        if (value.getExternal_url() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getExternal_url());
        }
        if (value.getShare_text() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getShare_text());
        }
        if (value.getShare_subject() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShare_subject());
        }
        if (value.getSource() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSource());
        }
        // The three boolean flags sit at positions 15, 16 and 18. Those positions come from this
        // table's own column list, not from the parent table's order.
        final int _tmp_1;
        _tmp_1 = value.is_featured() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.is_hideable_without_subscription() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        if (value.getHtml() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getHtml());
        }
        final int _tmp_3;
        _tmp_3 = value.isHighlighted() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
      }
    };
    // The hidden-group table has a single id column. The OR REPLACE clause turns a repeated insert
    // that hits a uniqueness constraint into a replacement, not an error.
    this.__insertionAdapterOfHiddenTimelineGroup = new EntityInsertionAdapter<HiddenTimelineGroup>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HiddenTimelineGroup` (`id`) VALUES (?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HiddenTimelineGroup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // A read marker stores an event id in id_ plus a timestamp. The observable list matches id_
    // against each event's id to attach the marker.
    this.__insertionAdapterOfReadTimeLine = new EntityInsertionAdapter<ReadTimeLine>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ReadTimeLine` (`id_`,`updated_at`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReadTimeLine value) {
        if (value.getId_() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId_());
        }
        // The timestamp becomes NULL when the converter returns null for the given Date.
        final Long _tmp = __converters.dateToTimestamp(value.getUpdated_at());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
      }
    };
    // The delete matches on id alone, so any HiddenTimelineGroup with the same id removes the row.
    // A null id binds NULL, and since id = NULL is never true in SQL, nothing is deleted in that
    // case.
    this.__deletionAdapterOfHiddenTimelineGroup = new EntityDeletionOrUpdateAdapter<HiddenTimelineGroup>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `HiddenTimelineGroup` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, HiddenTimelineGroup value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    // A shared statement compiles its SQL once and hands out that compiled statement. Each caller
    // must acquire it and release it afterwards; the remove methods do the release in a finally
    // block.
    this.__preparedStmtOfRemoveAllTimeLineEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM timelineevent";
        return _query;
      }
    };
    // Clears the whole nested-event table. There is no WHERE clause, so every group loses its
    // children.
    this.__preparedStmtOfRemoveAllNestedTimeLineEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM nestedtimelineevent";
        return _query;
      }
    };
    // Empties the hidden-group table. After this, no event has a hidden group attached until new
    // ids are added.
    this.__preparedStmtOfResetHiddenGroups = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HiddenTimelineGroup";
        return _query;
      }
    };
  }

  // Inserts one row in its own transaction. The insert commits only if setTransactionSuccessful is
  // reached. If insert throws, endTransaction in the finally block rolls it back.
  @Override
  public void insertTimeLineEvent(final TimelineEvent timelineEvent) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // throws in that case instead of running.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimelineEvent.insert(timelineEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Same single-row transaction as insertTimeLineEvent, for one nested event. A conflicting row is
  // replaced.
  @Override
  public void insertNestedTimeLineEvent(final NestedTimelineEvent timelineEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNestedTimelineEvent.insert(timelineEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Marks one group as hidden by inserting its id. Committed on its own, outside any other write.
  @Override
  public void addHiddenGroup(final HiddenTimelineGroup hiddenId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHiddenTimelineGroup.insert(hiddenId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Records a read marker for an event id, replacing any conflicting marker. The observable list
  // picks it up because it watches ReadTimeLine.
  @Override
  public void addReadTimeLine(final ReadTimeLine timeLine) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReadTimeLine.insert(timeLine);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes one hidden-group row in its own transaction.
  @Override
  public void removeHiddenGroup(final HiddenTimelineGroup hiddenId) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the group's id and runs the DELETE. If no row has that id, nothing changes.
      __deletionAdapterOfHiddenTimelineGroup.handle(hiddenId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass logic inside one transaction, so all its steps commit together. If any
  // step throws, none of them are kept, and readers outside the transaction see either the old
  // rows or the new ones.
  @Override
  public void insertAndReplaceTimelineEvents(final List<TimelineEventWithChildren> timelineEvents) {
    __db.beginTransaction();
    try {
      super.insertAndReplaceTimelineEvents(timelineEvents);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Applies the superclass visibility change for group_id inside a single transaction. Every row
  // it touches commits at once or not at all.
  @Override
  public void updateVisibility(final boolean visibility, final String group_id) {
    __db.beginTransaction();
    try {
      super.updateVisibility(visibility, group_id);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps the superclass replacement of the hidden-group set in one transaction. Other connections
  // never see a half-replaced set.
  @Override
  public void replaceHiddenGroups(final List<HiddenTimelineGroup> groups) {
    __db.beginTransaction();
    try {
      super.replaceHiddenGroups(groups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every TimelineEvent row. Nested events, hidden groups and read markers are left as
  // they are.
  @Override
  public void removeAllTimeLineEvents() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction starts. The outer finally releases it even
    // if the delete or the transaction fails, so it can be acquired again.
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllTimeLineEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllTimeLineEvents.release(_stmt);
    }
  }

  // Deletes every nested event, using the same acquire, transaction and release order as
  // removeAllTimeLineEvents.
  @Override
  public void removeAllNestedTimeLineEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllNestedTimeLineEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfRemoveAllNestedTimeLineEvents.release(_stmt);
    }
  }

  // Deletes every hidden-group row using that same pattern. The parent and nested events are not
  // touched.
  @Override
  public void resetHiddenGroups() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfResetHiddenGroups.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfResetHiddenGroups.release(_stmt);
    }
  }

  // Returns an observable list of all timeline events in ascending index order. Each event is
  // joined with its nested events, its hidden-group row and its read marker. The whole callable
  // runs again whenever any of the four listed tables is invalidated, so adding only a read marker
  // still refreshes the list.
  @Override
  public LiveData<List<TimelineEventWithVisibility>> getAllTimelineEvents() {
    // The columns are listed explicitly, so the reads below can use fixed positions: 0 is id, 1
    // index, 2 hideable_group_id, and so on up to 28 for action_lon.
    final String _sql = "SELECT `id`, `index`, `hideable_group_id`, `category`, `is_featured`, `is_hideable_without_subscription`, `type`, `updated_at`, `geographic_area`, `title`, `color`, `header_url`, `web_url`, `card_url`, `external_url`, `sandboxed_url`, `share_text`, `share_subject`, `starts_at`, `description`, `isHighlighted`, `label`, `details_url`, `details_version`, `action_type`, `item_id`, `action_text`, `action_lat`, `action_lon` FROM timelineevent ORDER BY `index` ASC";
    // This query has no arguments. The same query object is reused on every re-run and is released
    // only when the callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The true flag asks Room to run the callable inside a transaction. The callable also opens
    // one itself, so the main query and the three relation queries read one consistent snapshot.
    return __db.getInvalidationTracker().createLiveData(new String[] {"HiddenTimelineGroup",
        "ReadTimeLine", "NestedTimelineEvent","timelineevent"}, true, new Callable<List<TimelineEventWithVisibility>>() {
      @Override
      public List<TimelineEventWithVisibility> call() throws Exception {
        // This transaction covers all four queries. endTransaction in the outer finally closes it
        // whether building the rows succeeds or throws.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // Three key maps are filled during the first pass. Hidden groups and nested events are
            // keyed by hideable_group_id; read markers are keyed by the event's id. The values
            // start as null or as empty lists, and the fetch helpers fill them.
            final ArrayMap<String, HiddenTimelineGroup> _collectionHiddenGroups = new ArrayMap<String, HiddenTimelineGroup>();
            final ArrayMap<String, ReadTimeLine> _collectionReadTimeLine = new ArrayMap<String, ReadTimeLine>();
            final ArrayMap<String, ArrayList<NestedTimelineEvent>> _collectionNestedTimelineEvent = new ArrayMap<String, ArrayList<NestedTimelineEvent>>();
            // The first pass only collects keys. For example, rows (e1, g1) and (e2, g1) give a
            // single g1 key in each group map and the keys e1 and e2 in the read map. The relation
            // queries then ask for g1 only once.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(2)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(2);
              }
              // A row with a NULL group id adds no key. Later it gets no hidden-group lookup and
              // an empty nested list.
              if (_tmpKey != null) {
                _collectionHiddenGroups.put(_tmpKey, null);
              }
              final String _tmpKey_1;
              if (_cursor.isNull(0)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(0);
              }
              // The read-marker map uses the event id from column 0, not the group id, because
              // read markers are stored per event.
              if (_tmpKey_1 != null) {
                _collectionReadTimeLine.put(_tmpKey_1, null);
              }
              final String _tmpKey_2;
              if (_cursor.isNull(2)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(2);
              }
              // The containsKey check keeps the first list when a group id repeats, instead of
              // replacing it with a new one.
              if (_tmpKey_2 != null) {
                if (!_collectionNestedTimelineEvent.containsKey(_tmpKey_2)) {
                  _collectionNestedTimelineEvent.put(_tmpKey_2, new ArrayList<NestedTimelineEvent>());
                }
              }
            }
            // Rewinds to before the first row, so that the second pass's moveToNext starts again
            // at row 0.
            _cursor.moveToPosition(-1);
            // Each helper runs batched IN queries and fills its map in place. All three must
            // finish before the second pass, which only reads from the maps.
            __fetchRelationshipHiddenTimelineGroupAsorgTallemexModelHiddenTimelineGroup(_collectionHiddenGroups);
            __fetchRelationshipReadTimeLineAsorgTallemexModelReadTimeLine(_collectionReadTimeLine);
            __fetchRelationshipNestedTimelineEventAsorgTallemexModelNestedTimelineEvent(_collectionNestedTimelineEvent);
            // Sized to the row count. The list keeps the ascending index order of the query.
            final List<TimelineEventWithVisibility> _result = new ArrayList<TimelineEventWithVisibility>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final TimelineEventWithVisibility _item;
              final TimelineEvent _tmpTimeLineEvent;
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final int _tmpIndex;
              _tmpIndex = _cursor.getInt(1);
              final String _tmpHideable_group_id;
              if (_cursor.isNull(2)) {
                _tmpHideable_group_id = null;
              } else {
                _tmpHideable_group_id = _cursor.getString(2);
              }
              final String _tmpCategory;
              if (_cursor.isNull(3)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(3);
              }
              final boolean _tmpIs_featured;
              final int _tmp;
              _tmp = _cursor.getInt(4);
              _tmpIs_featured = _tmp != 0;
              final boolean _tmpIs_hideable_without_subscription;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(5);
              _tmpIs_hideable_without_subscription = _tmp_1 != 0;
              final String _tmpType;
              if (_cursor.isNull(6)) {
                _tmpType = null;
              } else {
                _tmpType = _cursor.getString(6);
              }
              final Date _tmpUpdated_at;
              final Long _tmp_2;
              if (_cursor.isNull(7)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(7);
              }
              // The Long is read only when the column is non-NULL, so the converter receives null
              // for a missing date rather than 0.
              _tmpUpdated_at = __converters.fromTimestamp(_tmp_2);
              final String _tmpGeographic_area;
              if (_cursor.isNull(8)) {
                _tmpGeographic_area = null;
              } else {
                _tmpGeographic_area = _cursor.getString(8);
              }
              final String _tmpTitle;
              if (_cursor.isNull(9)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(9);
              }
              final String _tmpColor;
              if (_cursor.isNull(10)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(10);
              }
              final String _tmpHeader_url;
              if (_cursor.isNull(11)) {
                _tmpHeader_url = null;
              } else {
                _tmpHeader_url = _cursor.getString(11);
              }
              final String _tmpWeb_url;
              if (_cursor.isNull(12)) {
                _tmpWeb_url = null;
              } else {
                _tmpWeb_url = _cursor.getString(12);
              }
              final String _tmpCard_url;
              if (_cursor.isNull(13)) {
                _tmpCard_url = null;
              } else {
                _tmpCard_url = _cursor.getString(13);
              }
              final String _tmpExternal_url;
              if (_cursor.isNull(14)) {
                _tmpExternal_url = null;
              } else {
                _tmpExternal_url = _cursor.getString(14);
              }
              final String _tmpSandboxed_url;
              if (_cursor.isNull(15)) {
                _tmpSandboxed_url = null;
              } else {
                _tmpSandboxed_url = _cursor.getString(15);
              }
              final String _tmpShare_text;
              if (_cursor.isNull(16)) {
                _tmpShare_text = null;
              } else {
                _tmpShare_text = _cursor.getString(16);
              }
              final String _tmpShare_subject;
              if (_cursor.isNull(17)) {
                _tmpShare_subject = null;
              } else {
                _tmpShare_subject = _cursor.getString(17);
              }
              final Date _tmpStarts_at;
              final Long _tmp_3;
              if (_cursor.isNull(18)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(18);
              }
              _tmpStarts_at = __converters.fromTimestamp(_tmp_3);
              final String _tmpDescription;
              if (_cursor.isNull(19)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(19);
              }
              final boolean _tmpIsHighlighted;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(20);
              _tmpIsHighlighted = _tmp_4 != 0;
              final String _tmpLabel;
              if (_cursor.isNull(21)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(21);
              }
              final TimelineEventDetails _tmpDetails;
              // Details are rebuilt only when at least one of their two columns is non-NULL. When
              // both are NULL, details are null, matching how a null details object is written.
              if (!(_cursor.isNull(22) && _cursor.isNull(23))) {
                final String _tmpDetails_url;
                if (_cursor.isNull(22)) {
                  _tmpDetails_url = null;
                } else {
                  _tmpDetails_url = _cursor.getString(22);
                }
                final String _tmpDetails_version;
                if (_cursor.isNull(23)) {
                  _tmpDetails_version = null;
                } else {
                  _tmpDetails_version = _cursor.getString(23);
                }
                _tmpDetails = new TimelineEventDetails(_tmpDetails_url,_tmpDetails_version);
              }  else  {
                _tmpDetails = null;
              }
              final TimelineEventAction _tmpAction;
              // The action likewise needs at least one of its five columns to be non-NULL.
              // Latitude and longitude come back as boxed Doubles, so a missing coordinate stays
              // null.
              if (!(_cursor.isNull(24) && _cursor.isNull(25) && _cursor.isNull(26) && _cursor.isNull(27) && _cursor.isNull(28))) {
                final String _tmpAction_type;
                if (_cursor.isNull(24)) {
                  _tmpAction_type = null;
                } else {
                  _tmpAction_type = _cursor.getString(24);
                }
                final String _tmpItem_id;
                if (_cursor.isNull(25)) {
                  _tmpItem_id = null;
                } else {
                  _tmpItem_id = _cursor.getString(25);
                }
                final String _tmpAction_text;
                if (_cursor.isNull(26)) {
                  _tmpAction_text = null;
                } else {
                  _tmpAction_text = _cursor.getString(26);
                }
                final Double _tmpAction_lat;
                if (_cursor.isNull(27)) {
                  _tmpAction_lat = null;
                } else {
                  _tmpAction_lat = _cursor.getDouble(27);
                }
                final Double _tmpAction_lon;
                if (_cursor.isNull(28)) {
                  _tmpAction_lon = null;
                } else {
                  _tmpAction_lon = _cursor.getDouble(28);
                }
                _tmpAction = new TimelineEventAction(_tmpAction_type,_tmpItem_id,_tmpAction_text,_tmpAction_lat,_tmpAction_lon);
              }  else  {
                _tmpAction = null;
              }
              _tmpTimeLineEvent = new TimelineEvent(_tmpId,_tmpIndex,_tmpHideable_group_id,_tmpCategory,_tmpIs_featured,_tmpIs_hideable_without_subscription,_tmpType,_tmpUpdated_at,_tmpGeographic_area,_tmpTitle,_tmpColor,_tmpHeader_url,_tmpWeb_url,_tmpCard_url,_tmpExternal_url,_tmpSandboxed_url,_tmpShare_text,_tmpShare_subject,_tmpStarts_at,_tmpDescription,_tmpIsHighlighted,_tmpLabel,_tmpDetails,_tmpAction);
              final ArrayList<NestedTimelineEvent> _tmpNestedTimelineEventCollection;
              final String _tmpKey_3;
              if (_cursor.isNull(2)) {
                _tmpKey_3 = null;
              } else {
                _tmpKey_3 = _cursor.getString(2);
              }
              // Every group id in the map has a list, which is empty if no nested rows matched.
              // Events that share a group id receive the same ArrayList instance, so changing one
              // event's children changes the other's too.
              if (_tmpKey_3 != null) {
                _tmpNestedTimelineEventCollection = _collectionNestedTimelineEvent.get(_tmpKey_3);
              } else {
                // A NULL group id gets a fresh empty list, so the children are never null.
                _tmpNestedTimelineEventCollection = new ArrayList<NestedTimelineEvent>();
              }
              final TimelineEventWithChildren _tmpTimeLineEventChildrenPartial;
              _tmpTimeLineEventChildrenPartial = new TimelineEventWithChildren(_tmpTimeLineEvent,_tmpNestedTimelineEventCollection);
              final HiddenTimelineGroup _tmpHiddenTimelineGroup;
              final String _tmpKey_4;
              if (_cursor.isNull(2)) {
                _tmpKey_4 = null;
              } else {
                _tmpKey_4 = _cursor.getString(2);
              }
              // The map value stays null unless a HiddenTimelineGroup row has this id. So the
              // hidden group attached to the event is null whenever no such row exists.
              if (_tmpKey_4 != null) {
                _tmpHiddenTimelineGroup = _collectionHiddenGroups.get(_tmpKey_4);
              } else {
                _tmpHiddenTimelineGroup = null;
              }
              final ReadTimeLine _tmpReadTimeLine;
              final String _tmpKey_5;
              if (_cursor.isNull(0)) {
                _tmpKey_5 = null;
              } else {
                _tmpKey_5 = _cursor.getString(0);
              }
              // The read marker is null unless ReadTimeLine has a row whose id_ equals this
              // event's id.
              if (_tmpKey_5 != null) {
                _tmpReadTimeLine = _collectionReadTimeLine.get(_tmpKey_5);
              } else {
                _tmpReadTimeLine = null;
              }
              // Combines the event, its children, its hidden group and its read marker into one
              // element of the result.
              _item = new TimelineEventWithVisibility(_tmpTimeLineEventChildrenPartial,_tmpHiddenTimelineGroup,_tmpReadTimeLine);
              _result.add(_item);
            }
            // The transaction is marked successful only after every row has been built. If any
            // conversion throws, endTransaction ends it without that mark.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Gives the reused query back to Room only when the callable is garbage-collected. The query
      // has to outlive every re-run of the LiveData.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Returns the first event whose id equals the argument, with its nested children, or null when
  // nothing matches. A null id binds NULL, and since id = NULL matches no row, that call returns
  // null too.
  @Override
  public TimelineEventWithChildren getTimelineEvent(final String id) {
    final String _sql = "SELECT * FROM timelineevent WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // This single argument is bound at position 1, the only placeholder in the query.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Runs in a transaction, so the event row and its nested-event query read the same state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        // SELECT * gives no fixed column order, so each index is looked up by name. A column
        // missing from the table makes the lookup throw.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
        final int _cursorIndexOfHideableGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "hideable_group_id");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
        final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "is_featured");
        final int _cursorIndexOfIsHideableWithoutSubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "is_hideable_without_subscription");
        final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
        final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
        final int _cursorIndexOfGeographicArea = CursorUtil.getColumnIndexOrThrow(_cursor, "geographic_area");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
        final int _cursorIndexOfHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "header_url");
        final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
        final int _cursorIndexOfCardUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "card_url");
        final int _cursorIndexOfExternalUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "external_url");
        final int _cursorIndexOfSandboxedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sandboxed_url");
        final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "share_text");
        final int _cursorIndexOfShareSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "share_subject");
        final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "starts_at");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfIsHighlighted = CursorUtil.getColumnIndexOrThrow(_cursor, "isHighlighted");
        final int _cursorIndexOfLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "label");
        final int _cursorIndexOfDetailsUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "details_url");
        final int _cursorIndexOfDetailsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "details_version");
        final int _cursorIndexOfActionType = CursorUtil.getColumnIndexOrThrow(_cursor, "action_type");
        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
        final int _cursorIndexOfActionText = CursorUtil.getColumnIndexOrThrow(_cursor, "action_text");
        final int _cursorIndexOfActionLat = CursorUtil.getColumnIndexOrThrow(_cursor, "action_lat");
        final int _cursorIndexOfActionLon = CursorUtil.getColumnIndexOrThrow(_cursor, "action_lon");
        // Only nested events are joined here. This method does not load hidden groups or read
        // markers.
        final ArrayMap<String, ArrayList<NestedTimelineEvent>> _collectionNestedTimelineEvent = new ArrayMap<String, ArrayList<NestedTimelineEvent>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfHideableGroupId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfHideableGroupId);
          }
          if (_tmpKey != null) {
            if (!_collectionNestedTimelineEvent.containsKey(_tmpKey)) {
              _collectionNestedTimelineEvent.put(_tmpKey, new ArrayList<NestedTimelineEvent>());
            }
          }
        }
        // Rewinds after collecting keys. moveToFirst below reads only the first row; any further
        // rows with the same id are ignored.
        _cursor.moveToPosition(-1);
        __fetchRelationshipNestedTimelineEventAsorgTallemexModelNestedTimelineEvent(_collectionNestedTimelineEvent);
        final TimelineEventWithChildren _result;
        // When no row exists, the method skips conversion and returns null.
        if (_cursor.moveToFirst()) {
          final TimelineEvent _tmpTimeLineEvent;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final int _tmpIndex;
          _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
          final String _tmpHideable_group_id;
          if (_cursor.isNull(_cursorIndexOfHideableGroupId)) {
            _tmpHideable_group_id = null;
          } else {
            _tmpHideable_group_id = _cursor.getString(_cursorIndexOfHideableGroupId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final boolean _tmpIs_featured;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfIsFeatured);
          _tmpIs_featured = _tmp != 0;
          final boolean _tmpIs_hideable_without_subscription;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsHideableWithoutSubscription);
          _tmpIs_hideable_without_subscription = _tmp_1 != 0;
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final Date _tmpUpdated_at;
          final Long _tmp_2;
          if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
          }
          _tmpUpdated_at = __converters.fromTimestamp(_tmp_2);
          final String _tmpGeographic_area;
          if (_cursor.isNull(_cursorIndexOfGeographicArea)) {
            _tmpGeographic_area = null;
          } else {
            _tmpGeographic_area = _cursor.getString(_cursorIndexOfGeographicArea);
          }
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          final String _tmpHeader_url;
          if (_cursor.isNull(_cursorIndexOfHeaderUrl)) {
            _tmpHeader_url = null;
          } else {
            _tmpHeader_url = _cursor.getString(_cursorIndexOfHeaderUrl);
          }
          final String _tmpWeb_url;
          if (_cursor.isNull(_cursorIndexOfWebUrl)) {
            _tmpWeb_url = null;
          } else {
            _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
          }
          final String _tmpCard_url;
          if (_cursor.isNull(_cursorIndexOfCardUrl)) {
            _tmpCard_url = null;
          } else {
            _tmpCard_url = _cursor.getString(_cursorIndexOfCardUrl);
          }
          final String _tmpExternal_url;
          if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
            _tmpExternal_url = null;
          } else {
            _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
          }
          final String _tmpSandboxed_url;
          if (_cursor.isNull(_cursorIndexOfSandboxedUrl)) {
            _tmpSandboxed_url = null;
          } else {
            _tmpSandboxed_url = _cursor.getString(_cursorIndexOfSandboxedUrl);
          }
          final String _tmpShare_text;
          if (_cursor.isNull(_cursorIndexOfShareText)) {
            _tmpShare_text = null;
          } else {
            _tmpShare_text = _cursor.getString(_cursorIndexOfShareText);
          }
          final String _tmpShare_subject;
          if (_cursor.isNull(_cursorIndexOfShareSubject)) {
            _tmpShare_subject = null;
          } else {
            _tmpShare_subject = _cursor.getString(_cursorIndexOfShareSubject);
          }
          final Date _tmpStarts_at;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartsAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfStartsAt);
          }
          _tmpStarts_at = __converters.fromTimestamp(_tmp_3);
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final boolean _tmpIsHighlighted;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsHighlighted);
          _tmpIsHighlighted = _tmp_4 != 0;
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final TimelineEventDetails _tmpDetails;
          if (!(_cursor.isNull(_cursorIndexOfDetailsUrl) && _cursor.isNull(_cursorIndexOfDetailsVersion))) {
            final String _tmpDetails_url;
            if (_cursor.isNull(_cursorIndexOfDetailsUrl)) {
              _tmpDetails_url = null;
            } else {
              _tmpDetails_url = _cursor.getString(_cursorIndexOfDetailsUrl);
            }
            final String _tmpDetails_version;
            if (_cursor.isNull(_cursorIndexOfDetailsVersion)) {
              _tmpDetails_version = null;
            } else {
              _tmpDetails_version = _cursor.getString(_cursorIndexOfDetailsVersion);
            }
            _tmpDetails = new TimelineEventDetails(_tmpDetails_url,_tmpDetails_version);
          }  else  {
            _tmpDetails = null;
          }
          final TimelineEventAction _tmpAction;
          if (!(_cursor.isNull(_cursorIndexOfActionType) && _cursor.isNull(_cursorIndexOfItemId) && _cursor.isNull(_cursorIndexOfActionText) && _cursor.isNull(_cursorIndexOfActionLat) && _cursor.isNull(_cursorIndexOfActionLon))) {
            final String _tmpAction_type;
            if (_cursor.isNull(_cursorIndexOfActionType)) {
              _tmpAction_type = null;
            } else {
              _tmpAction_type = _cursor.getString(_cursorIndexOfActionType);
            }
            final String _tmpItem_id;
            if (_cursor.isNull(_cursorIndexOfItemId)) {
              _tmpItem_id = null;
            } else {
              _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            }
            final String _tmpAction_text;
            if (_cursor.isNull(_cursorIndexOfActionText)) {
              _tmpAction_text = null;
            } else {
              _tmpAction_text = _cursor.getString(_cursorIndexOfActionText);
            }
            final Double _tmpAction_lat;
            if (_cursor.isNull(_cursorIndexOfActionLat)) {
              _tmpAction_lat = null;
            } else {
              _tmpAction_lat = _cursor.getDouble(_cursorIndexOfActionLat);
            }
            final Double _tmpAction_lon;
            if (_cursor.isNull(_cursorIndexOfActionLon)) {
              _tmpAction_lon = null;
            } else {
              _tmpAction_lon = _cursor.getDouble(_cursorIndexOfActionLon);
            }
            _tmpAction = new TimelineEventAction(_tmpAction_type,_tmpItem_id,_tmpAction_text,_tmpAction_lat,_tmpAction_lon);
          }  else  {
            _tmpAction = null;
          }
          _tmpTimeLineEvent = new TimelineEvent(_tmpId,_tmpIndex,_tmpHideable_group_id,_tmpCategory,_tmpIs_featured,_tmpIs_hideable_without_subscription,_tmpType,_tmpUpdated_at,_tmpGeographic_area,_tmpTitle,_tmpColor,_tmpHeader_url,_tmpWeb_url,_tmpCard_url,_tmpExternal_url,_tmpSandboxed_url,_tmpShare_text,_tmpShare_subject,_tmpStarts_at,_tmpDescription,_tmpIsHighlighted,_tmpLabel,_tmpDetails,_tmpAction);
          final ArrayList<NestedTimelineEvent> _tmpNestedTimelineEventCollection;
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfHideableGroupId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfHideableGroupId);
          }
          if (_tmpKey_1 != null) {
            _tmpNestedTimelineEventCollection = _collectionNestedTimelineEvent.get(_tmpKey_1);
          } else {
            _tmpNestedTimelineEventCollection = new ArrayList<NestedTimelineEvent>();
          }
          // Children come from the group's list, which may be empty, or from a new empty list if
          // the group id is NULL.
          _result = new TimelineEventWithChildren(_tmpTimeLineEvent,_tmpNestedTimelineEventCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Returns every hidden-group id as a one-time list, which is empty when the table is empty. It
  // runs without a transaction and does not follow later changes.
  @Override
  public List<HiddenTimelineGroup> getHiddenGroups() {
    final String _sql = "SELECT `hiddentimelinegroup`.`id` AS `id` FROM hiddentimelinegroup";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each row becomes one HiddenTimelineGroup, in the order the cursor returns them. The query
      // has no ORDER BY.
      final List<HiddenTimelineGroup> _result = new ArrayList<HiddenTimelineGroup>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HiddenTimelineGroup _item;
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        _item = new HiddenTimelineGroup(_tmpId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes have to be supplied from outside, because Converters is created directly
  // as a field.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Fills the given map in place. Each key that matches an id in HiddenTimelineGroup gets a
  // HiddenTimelineGroup for that id. Keys with no matching row keep their null value.
  private void __fetchRelationshipHiddenTimelineGroupAsorgTallemexModelHiddenTimelineGroup(
      final ArrayMap<String, HiddenTimelineGroup> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // With no keys there is nothing to look up, so no query is built or run.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite caps the number of bind parameters per statement. Larger key sets are split by
    // RelationUtil into smaller maps, each passed back into this method, and the results are
    // merged into _map.
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipHiddenTimelineGroupAsorgTallemexModelHiddenTimelineGroup(map);
        return Unit.INSTANCE;
      });
      return;
    }
    // Builds one placeholder per key. For keys g1, g2 and g3 the SQL ends with IN (?,?,?), and the
    // keys are bound at positions 1, 2 and 3 in key-set order.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id` FROM `HiddenTimelineGroup` WHERE `id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // No fixed arguments come before the keys, so the argument count equals the key count.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // A plain query with no transaction of its own. Both callers run it inside the transaction
    // they already hold.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If the id column is missing from the result, the method returns early and every value
      // stays null.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // id is the only selected column, so the key and the value are both read from column 0.
      final int _cursorIndexOfId = 0;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        // Stores only keys the caller asked for. The containsKey check keeps rows for other ids
        // out of the map.
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final HiddenTimelineGroup _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            _item_1 = new HiddenTimelineGroup(_tmpId);
            // Replaces the null placeholder. If two rows shared an id, the later one would win.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Fills the read-marker map. Each event-id key gets the ReadTimeLine whose id_ equals it, with
  // updated_at converted back to a Date. Keys without a matching row stay null.
  private void __fetchRelationshipReadTimeLineAsorgTallemexModelReadTimeLine(
      final ArrayMap<String, ReadTimeLine> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, false, (map) -> {
        __fetchRelationshipReadTimeLineAsorgTallemexModelReadTimeLine(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The order of the selected columns fixes the positions used below: id_ is 0 and updated_at is
    // 1.
    _stringBuilder.append("SELECT `id_`,`updated_at` FROM `ReadTimeLine` WHERE `id_` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If id_ is missing from the result, the method returns early and no markers are filled in.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "id_");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfUpdatedAt = 1;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          if (_map.containsKey(_tmpKey)) {
            final ReadTimeLine _item_1;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpUpdated_at;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            // A NULL timestamp reaches the converter as null, not as 0.
            _tmpUpdated_at = __converters.fromTimestamp(_tmp_1);
            _item_1 = new ReadTimeLine(_tmp,_tmpUpdated_at);
            // The map value is overwritten, so for a repeated id_ only the last row read is kept.
            _map.put(_tmpKey, _item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Appends every NestedTimelineEvent whose hideable_group_id is one of the keys to that key's
  // list. For example, a group with three child rows ends with a three-element list. Order within
  // a list follows the cursor, since the query has no ORDER BY.
  private void __fetchRelationshipNestedTimelineEventAsorgTallemexModelNestedTimelineEvent(
      final ArrayMap<String, ArrayList<NestedTimelineEvent>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Batched like the other helpers when the key count exceeds the bind-parameter limit.
      // Results from every batch end up in the lists of _map.
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipNestedTimelineEventAsorgTallemexModelNestedTimelineEvent(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // The columns are listed in the entity's order, so the fixed positions 0 to 17 below line up.
    // Adding or reordering a column means changing both the list and the positions.
    _stringBuilder.append("SELECT `id`,`index`,`hideable_group_id`,`type`,`updated_at`,`title`,`color`,`header_url`,`htm_preview`,`description`,`external_url`,`share_text`,`share_subject`,`source`,`is_featured`,`is_hideable_without_subscription`,`html`,`isHighlighted` FROM `NestedTimelineEvent` WHERE `hideable_group_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      // If hideable_group_id is missing from the result, the method returns early and every list
      // stays empty.
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "hideable_group_id");
      if (_itemKeyIndex == -1) {
        return;
      }
      // Fixed positions taken from the SELECT list above. Position 2 is the same column as the
      // key, so a child's own group id always equals its map key.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfIndex = 1;
      final int _cursorIndexOfHideableGroupId = 2;
      final int _cursorIndexOfType = 3;
      final int _cursorIndexOfUpdatedAt = 4;
      final int _cursorIndexOfTitle = 5;
      final int _cursorIndexOfColor = 6;
      final int _cursorIndexOfHeaderUrl = 7;
      final int _cursorIndexOfHtmPreview = 8;
      final int _cursorIndexOfDescription = 9;
      final int _cursorIndexOfExternalUrl = 10;
      final int _cursorIndexOfShareText = 11;
      final int _cursorIndexOfShareSubject = 12;
      final int _cursorIndexOfSource = 13;
      final int _cursorIndexOfIsFeatured = 14;
      final int _cursorIndexOfIsHideableWithoutSubscription = 15;
      final int _cursorIndexOfHtml = 16;
      final int _cursorIndexOfIsHighlighted = 17;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          // A list exists for every requested key. Rows for any other group fail the null check
          // and are skipped.
          final ArrayList<NestedTimelineEvent> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final NestedTimelineEvent _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // index is read as a boxed Integer, because for nested events this column may be NULL.
            final Integer _tmpIndex;
            if (_cursor.isNull(_cursorIndexOfIndex)) {
              _tmpIndex = null;
            } else {
              _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            }
            final String _tmpHideable_group_id;
            if (_cursor.isNull(_cursorIndexOfHideableGroupId)) {
              _tmpHideable_group_id = null;
            } else {
              _tmpHideable_group_id = _cursor.getString(_cursorIndexOfHideableGroupId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Date _tmpUpdated_at;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdated_at = __converters.fromTimestamp(_tmp);
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final String _tmpHeader_url;
            if (_cursor.isNull(_cursorIndexOfHeaderUrl)) {
              _tmpHeader_url = null;
            } else {
              _tmpHeader_url = _cursor.getString(_cursorIndexOfHeaderUrl);
            }
            final String _tmpHtm_preview;
            if (_cursor.isNull(_cursorIndexOfHtmPreview)) {
              _tmpHtm_preview = null;
            } else {
              _tmpHtm_preview = _cursor.getString(_cursorIndexOfHtmPreview);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpExternal_url;
            if (_cursor.isNull(_cursorIndexOfExternalUrl)) {
              _tmpExternal_url = null;
            } else {
              _tmpExternal_url = _cursor.getString(_cursorIndexOfExternalUrl);
            }
            final String _tmpShare_text;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShare_text = null;
            } else {
              _tmpShare_text = _cursor.getString(_cursorIndexOfShareText);
            }
            final String _tmpShare_subject;
            if (_cursor.isNull(_cursorIndexOfShareSubject)) {
              _tmpShare_subject = null;
            } else {
              _tmpShare_subject = _cursor.getString(_cursorIndexOfShareSubject);
            }
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            final boolean _tmpIs_featured;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFeatured);
            _tmpIs_featured = _tmp_1 != 0;
            final boolean _tmpIs_hideable_without_subscription;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsHideableWithoutSubscription);
            _tmpIs_hideable_without_subscription = _tmp_2 != 0;
            final String _tmpHtml;
            if (_cursor.isNull(_cursorIndexOfHtml)) {
              _tmpHtml = null;
            } else {
              _tmpHtml = _cursor.getString(_cursorIndexOfHtml);
            }
            final boolean _tmpIsHighlighted;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsHighlighted);
            _tmpIsHighlighted = _tmp_3 != 0;
            _item_1 = new NestedTimelineEvent(_tmpId,_tmpIndex,_tmpHideable_group_id,_tmpType,_tmpUpdated_at,_tmpTitle,_tmpColor,_tmpHeader_url,_tmpHtm_preview,_tmpDescription,_tmpExternal_url,_tmpShare_text,_tmpShare_subject,_tmpSource,_tmpIs_featured,_tmpIs_hideable_without_subscription,_tmpHtml,_tmpIsHighlighted);
            // Appends rather than replaces, so every matching child row appears in the list,
            // including rows that repeat.
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
