/*
 * Reads and writes track tags and hidden tag names through Room on the given RoomDatabase. A
 * TrackTag row links a trackId to a tag name, with set and modifiable flags and a source; a
 * HiddenTag row holds a name and a source; tracktagwithvisibility is read to pair each tag with a
 * visible flag. Each single-statement write runs in its own transaction, and shared compiled
 * statements are acquired before it and released after it. replaceAllForTrack and setHiddenTags
 * run their base-class steps inside one transaction. Reads return a list once, or LiveData or a
 * Flow that re-queries when the watched table is invalidated.
 */
package org.tallemex.repository.tracks;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.HiddenTag;
import org.tallemex.model.TrackTag;
import org.tallemex.model.TrackTagWithVisibility;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackTagDao_Impl extends TrackTagDao {
  // Database that every adapter, shared statement and query below runs against and opens its
  // transactions on.
  private final RoomDatabase __db;

  // Writes all five TrackTag columns: flags become 1 or 0 and null strings become SQL NULL. INSERT
  // OR REPLACE overwrites any existing row whose key or unique constraint matches instead of
  // failing.
  private final EntityInsertionAdapter<TrackTag> __insertionAdapterOfTrackTag;

  // Inserts or replaces a hidden name with its source, so hiding a name whose key already exists
  // rewrites that row rather than throwing.
  private final EntityInsertionAdapter<HiddenTag> __insertionAdapterOfHiddenTag;

  // Deletes by name only; the source of the passed HiddenTag is not bound, so every hidden row
  // with that name is removed.
  private final EntityDeletionOrUpdateAdapter<HiddenTag> __deletionAdapterOfHiddenTag;

  // Each shared statement here is compiled once and reused; every caller must acquire it, bind,
  // execute and then release it in a finally block.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTag;

  private final SharedSQLiteStatement __preparedStmtOfRenameTag;

  private final SharedSQLiteStatement __preparedStmtOfWipeHiddenTags;

  public TrackTagDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackTag = new EntityInsertionAdapter<TrackTag>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `TrackTag` (`trackId`,`name`,`isSet`,`isModifiable`,`source`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final TrackTag value) {
        if (value.getTrackId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackId());
        }
        if (value.getName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getName());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0; reads below treat any
        // non-zero value as true.
        _tmp = value.isSet() ? 1 : 0;
        stmt.bindLong(3, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isModifiable() ? 1 : 0;
        stmt.bindLong(4, _tmp_1);
        if (value.getSource() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getSource());
        }
      }
    };
    this.__insertionAdapterOfHiddenTag = new EntityInsertionAdapter<HiddenTag>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `HiddenTag` (`name`,`source`) VALUES (?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HiddenTag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
        if (value.getSource() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSource());
        }
      }
    };
    this.__deletionAdapterOfHiddenTag = new EntityDeletionOrUpdateAdapter<HiddenTag>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `HiddenTag` WHERE `name` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final HiddenTag value) {
        if (value.getName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getName());
        }
      }
    };
    this.__preparedStmtOfDeleteByTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracktag WHERE trackId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tracktag WHERE trackId = ? AND name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRenameTag = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Renames the tag across every track at once, not only on one track.
        final String _query = "UPDATE tracktag SET name = ? WHERE name = ?";
        return _query;
      }
    };
    this.__preparedStmtOfWipeHiddenTags = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Empties the whole hidden list; rows in tracktag are not touched.
        final String _query = "DELETE FROM hiddentag";
        return _query;
      }
    };
  }

  @Override
  public void insertTag(final TrackTag tag) {
    // Blocking write that throws if called from inside a suspending Room transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertTags(final List<TrackTag> tags) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list goes in one transaction, so a failure part way leaves none of it written.
      __insertionAdapterOfTrackTag.insert(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void hideTag(final HiddenTag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfHiddenTag.insert(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void unhideTag(final HiddenTag tag) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle runs the DELETE by name; an unmatched name deletes nothing and is not an error.
      __deletionAdapterOfHiddenTag.handle(tag);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void replaceAllForTrack(final String trackId, final List<TrackTag> tags) {
    // Every step the base class's replaceAllForTrack performs runs inside this one transaction; if
    // any of them throws, endTransaction rolls all of them back.
    __db.beginTransaction();
    try {
      super.replaceAllForTrack(trackId, tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setHiddenTags(final List<HiddenTag> tags) {
    // As with replaceAllForTrack, everything the base setHiddenTags does either commits together
    // or is rolled back together.
    __db.beginTransaction();
    try {
      super.setHiddenTags(tags);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByTrack(final String trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByTrack.acquire();
    int _argIndex = 1;
    // A null trackId binds SQL NULL, and because trackId = NULL is never true in SQL, nothing is
    // deleted.
    if (trackId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackId);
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
      // Released in the outer finally so the next caller can acquire the statement even after a
      // failed delete.
      __preparedStmtOfDeleteByTrack.release(_stmt);
    }
  }

  @Override
  public void deleteTag(final String trackId, final String name) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTag.acquire();
    int _argIndex = 1;
    if (trackId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, trackId);
    }
    // Both values must match: deleteTag("t1", "rock") removes rock only from track t1 and leaves
    // rock on other tracks.
    _argIndex = 2;
    if (name == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, name);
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
      __preparedStmtOfDeleteTag.release(_stmt);
    }
  }

  @Override
  public void renameTag(final String oldName, final String newName) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRenameTag.acquire();
    // Placeholder order is the reverse of the parameter order: newName fills SET and oldName fills
    // WHERE. For renameTag("rock", "metal") this runs SET name = 'metal' WHERE name = 'rock'. A
    // null oldName matches no rows.
    int _argIndex = 1;
    if (newName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, newName);
    }
    _argIndex = 2;
    if (oldName == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, oldName);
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
      __preparedStmtOfRenameTag.release(_stmt);
    }
  }

  @Override
  public void wipeHiddenTags() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfWipeHiddenTags.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfWipeHiddenTags.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TrackTag>> getAllTags() {
    // GROUP BY name gives one row per distinct tag name, sorted descending so Z comes before A.
    // The trackId, flags and source in each row come from one of that name's rows, as chosen by
    // SQLite, not from any particular track.
    final String _sql = "SELECT `tracktag`.`trackId` AS `trackId`, `tracktag`.`name` AS `name`, `tracktag`.`isSet` AS `isSet`, `tracktag`.`isModifiable` AS `isModifiable`, `tracktag`.`source` AS `source` FROM tracktag GROUP BY name ORDER BY name DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the query runs again on every change to tracktag; the statement is kept for
    // the LiveData's lifetime and released in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tracktag"}, false, new Callable<List<TrackTag>>() {
      @Override
      public List<TrackTag> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indexes 0 to 4 follow the SELECT column order; reordering the SELECT means renumbering
          // these reads.
          final List<TrackTag> _result = new ArrayList<TrackTag>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackTag _item;
            final String _tmpTrackId;
            if (_cursor.isNull(0)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final boolean _tmpIsSet;
            final int _tmp;
            _tmp = _cursor.getInt(2);
            // Any non-zero stored value reads as true.
            _tmpIsSet = _tmp != 0;
            final boolean _tmpIsModifiable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpIsModifiable = _tmp_1 != 0;
            final String _tmpSource;
            if (_cursor.isNull(4)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(4);
            }
            _item = new TrackTag(_tmpTrackId,_tmpName,_tmpIsSet,_tmpIsModifiable,_tmpSource);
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
  public List<String> getAllTracksWithTag(final String tag) {
    final String _sql = "SELECT trackId FROM tracktag WHERE name = ?";
    // One placeholder; a null tag binds NULL and yields an empty list, since name = NULL matches
    // nothing.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tag == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tag);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No ORDER BY is given, so the list comes back in whatever order SQLite returns; a NULL
      // trackId is kept as a null entry.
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
      _statement.release();
    }
  }

  @Override
  public LiveData<List<TrackTagWithVisibility>> getAllTagsWithVisibility() {
    // Grouped by name like getAllTags but not ordered. visible sits at index 0, so the TrackTag
    // fields move to indexes 1 to 5.
    final String _sql = "SELECT visible, trackId, name, isSet, isModifiable, source FROM tracktagwithvisibility GROUP BY name";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // While observed, the query runs again whenever tracktagwithvisibility is reported as changed.
    return __db.getInvalidationTracker().createLiveData(new String[]{"tracktagwithvisibility"}, false, new Callable<List<TrackTagWithVisibility>>() {
      @Override
      public List<TrackTagWithVisibility> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrackTagWithVisibility> _result = new ArrayList<TrackTagWithVisibility>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackTagWithVisibility _item;
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _tmpVisible = _tmp != 0;
            final TrackTag _tmpTag;
            final String _tmpTrackId;
            if (_cursor.isNull(1)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final boolean _tmpIsSet;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpIsSet = _tmp_1 != 0;
            final boolean _tmpIsModifiable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            _tmpIsModifiable = _tmp_2 != 0;
            final String _tmpSource;
            if (_cursor.isNull(5)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(5);
            }
            // Each row becomes a TrackTag nested inside a TrackTagWithVisibility that carries the
            // row's visible flag.
            _tmpTag = new TrackTag(_tmpTrackId,_tmpName,_tmpIsSet,_tmpIsModifiable,_tmpSource);
            _item = new TrackTagWithVisibility(_tmpTag,_tmpVisible);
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
  public Flow<List<TrackTagWithVisibility>> getAllTagsWithVisibilityUngrouped() {
    // Same columns as getAllTagsWithVisibility but with no GROUP BY, so each track-tag row appears
    // separately, for example one entry for each track that carries a given name.
    final String _sql = "SELECT visible, trackId, name, isSet, isModifiable, source FROM tracktagwithvisibility";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // CoroutinesRoom.createFlow runs the callable when the flow is collected and again after each
    // invalidation of tracktagwithvisibility, emitting a fresh list each time; false means the
    // query is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[]{"tracktagwithvisibility"}, new Callable<List<TrackTagWithVisibility>>() {
      @Override
      public List<TrackTagWithVisibility> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<TrackTagWithVisibility> _result = new ArrayList<TrackTagWithVisibility>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TrackTagWithVisibility _item;
            final boolean _tmpVisible;
            final int _tmp;
            _tmp = _cursor.getInt(0);
            _tmpVisible = _tmp != 0;
            final TrackTag _tmpTag;
            final String _tmpTrackId;
            if (_cursor.isNull(1)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(1);
            }
            final String _tmpName;
            if (_cursor.isNull(2)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(2);
            }
            final boolean _tmpIsSet;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(3);
            _tmpIsSet = _tmp_1 != 0;
            final boolean _tmpIsModifiable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            _tmpIsModifiable = _tmp_2 != 0;
            final String _tmpSource;
            if (_cursor.isNull(5)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(5);
            }
            _tmpTag = new TrackTag(_tmpTrackId,_tmpName,_tmpIsSet,_tmpIsModifiable,_tmpSource);
            _item = new TrackTagWithVisibility(_tmpTag,_tmpVisible);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Shared by every emission, so it is released only when the callable is finalized.
        _statement.release();
      }
    });
  }

  @Override
  public List<HiddenTag> getHiddenTags() {
    // Blocking one-time read of the whole hidden list, in no set order.
    final String _sql = "SELECT `hiddentag`.`name` AS `name`, `hiddentag`.`source` AS `source` FROM hiddentag";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<HiddenTag> _result = new ArrayList<HiddenTag>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final HiddenTag _item;
        final String _tmpName;
        if (_cursor.isNull(0)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(0);
        }
        final String _tmpSource;
        if (_cursor.isNull(1)) {
          _tmpSource = null;
        } else {
          _tmpSource = _cursor.getString(1);
        }
        _item = new HiddenTag(_tmpName,_tmpSource);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed, because booleans and strings map directly to SQLite integers
    // and text.
    return Collections.emptyList();
  }
}
