/*
 * Stores one tracking session in SQLite through Room: a single session record, location points,
 * the segments points refer to by id, and events. Writes go through four insertion adapters that
 * bind entity fields to INSERT OR REPLACE statements. Each write runs in its own transaction, and
 * four reusable DELETE statements empty whole tables. Reads turn cursor rows back into entities,
 * either once on the calling thread or as LiveData and Flow that rerun whenever their table
 * changes. Dates pass through one shared Converters instance as nullable longs, and booleans are
 * stored as 1 or 0.
 */
package org.tallemex.repository.tracking;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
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

import kotlinx.coroutines.flow.Flow;

import org.tallemex.model.OngoingTrackingData;
import org.tallemex.model.OngoingTrackingEvent;
import org.tallemex.model.OngoingTrackingPoint;
import org.tallemex.model.OngoingTrackingSegment;
import org.tallemex.repository.Converters;

/**
 * Implements the abstract DAO's queries against __db. replacePoints and wipe keep their logic in
 * the superclass and are only wrapped in a transaction here.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OngoingTrackingDao_Impl extends OngoingTrackingDao {
  // Database that every statement, cursor and transaction in this class runs against. Each adapter
  // and shared statement is bound to it in the constructor.
  private final RoomDatabase __db;

  // Writes point rows for both addPoint and addPoints, so a single row and a batch bind columns
  // the same way.
  private final EntityInsertionAdapter<OngoingTrackingPoint> __insertionAdapterOfOngoingTrackingPoint;

  // Writes segment rows for both addSegment and addSegments.
  private final EntityInsertionAdapter<OngoingTrackingSegment> __insertionAdapterOfOngoingTrackingSegment;

  // Writes event rows; used only by addEvent.
  private final EntityInsertionAdapter<OngoingTrackingEvent> __insertionAdapterOfOngoingTrackingEvent;

  // Writes the session record; used only by setTrackingData.
  private final EntityInsertionAdapter<OngoingTrackingData> __insertionAdapterOfOngoingTrackingData;

  // Turns Date values into the nullable Long stored in timestamp columns and back again. The same
  // instance serves every bind and every read in this class.
  private final Converters __converters = new Converters();

  // Reusable compiled DELETE that clears the session table. deleteTrackingData acquires it and
  // releases it on each call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteTrackingData;

  // Reusable DELETE for all point rows, used by deletePoints.
  private final SharedSQLiteStatement __preparedStmtOfDeletePoints;

  // Reusable DELETE for all segment rows, used by deleteSegments.
  private final SharedSQLiteStatement __preparedStmtOfDeleteSegments;

  // Reusable DELETE for all event rows, used by deleteEvents.
  private final SharedSQLiteStatement __preparedStmtOfDeleteEvents;

  // Only builds the adapters and statements; no SQL runs until a DAO method is called. Each bind
  // method fills placeholders by 1-based position, so the order of its bind calls must match the
  // column list in its createQuery.
  public OngoingTrackingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOngoingTrackingPoint = new EntityInsertionAdapter<OngoingTrackingPoint>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means a point that clashes with an existing row on a uniqueness constraint
        // deletes that row and takes its place instead of failing. The ten listed columns map
        // one-to-one onto the ten placeholders.
        return "INSERT OR REPLACE INTO `OngoingTrackingPoint` (`id`,`trackSegmentId`,`latitude`,`longitude`,`recordedOn`,`velocity`,`accuracy`,`elevation`,`bearing`,`isMocked`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OngoingTrackingPoint value) {
        // A nullable string has to go through bindNull, since bindString cannot carry a null value
        // into the statement.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTrackSegmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackSegmentId());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        // A null recordedOn, or any date the converter maps to null, is stored as SQL NULL;
        // otherwise the long the converter returns is bound.
        final Long _tmp = __converters.dateToTimestamp(value.getRecordedOn());
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        // Velocity, accuracy, elevation and bearing are read back with getFloat, so these four
        // values round-trip at float precision even though they are bound as doubles.
        stmt.bindDouble(6, value.getVelocity());
        stmt.bindDouble(7, value.getAccuracy());
        stmt.bindDouble(8, value.getElevation());
        stmt.bindDouble(9, value.getBearing());
        // SQLite has no boolean type, so isMocked is stored as 1 or 0, and the readers below treat
        // any nonzero value as true.
        final int _tmp_1 = value.isMocked() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
      }
    };
    this.__insertionAdapterOfOngoingTrackingSegment = new EntityInsertionAdapter<OngoingTrackingSegment>(__db) {
      @Override
      protected String createQuery() {
        // Five columns: the id, two timestamps and two flags, one placeholder each.
        return "INSERT OR REPLACE INTO `OngoingTrackingSegment` (`id`,`startTime`,`endTime`,`startedBySmartTracking`,`endedBySmartTracking`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OngoingTrackingSegment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Start and end times are converted separately, so a segment with no end time stores NULL
        // in column 3 while its start time is still written.
        final Long _tmp = __converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        // Both flags are stored as 1 or 0, in the same way as isMocked on points.
        final int _tmp_2 = value.getStartedBySmartTracking() ? 1 : 0;
        stmt.bindLong(4, _tmp_2);
        final int _tmp_3 = value.getEndedBySmartTracking() ? 1 : 0;
        stmt.bindLong(5, _tmp_3);
      }
    };
    this.__insertionAdapterOfOngoingTrackingEvent = new EntityInsertionAdapter<OngoingTrackingEvent>(__db) {
      @Override
      protected String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so an event whose id is 0 is never stored
        // under id 0. Example: id 0 binds as 0 and nullif yields NULL; id 7 stays 7 and, with OR
        // REPLACE, overwrites a conflicting row.
        return "INSERT OR REPLACE INTO `OngoingTrackingEvent` (`id`,`recordedOn`,`type`,`comment`,`latitude`,`longitude`,`bearing`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OngoingTrackingEvent value) {
        // The id is a primitive and is always bound as a long. The 0-to-NULL mapping is left to
        // the SQL above.
        stmt.bindLong(1, value.getId());
        final Long _tmp = __converters.dateToTimestamp(value.getRecordedOn());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The event type is stored as its int value with no conversion.
        stmt.bindLong(3, value.getType());
        if (value.getComment() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getComment());
        }
        // Unlike on points, the position fields here are nullable wrappers. An event without a
        // location therefore stores NULL in each of latitude, longitude and bearing.
        if (value.getLatitude() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindDouble(5, value.getLatitude());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindDouble(6, value.getLongitude());
        }
        if (value.getBearing() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindDouble(7, value.getBearing());
        }
      }
    };
    this.__insertionAdapterOfOngoingTrackingData = new EntityInsertionAdapter<OngoingTrackingData>(__db) {
      @Override
      protected String createQuery() {
        // Six columns, one placeholder each; the id is bound as an ordinary value with no nullif
        // mapping.
        return "INSERT OR REPLACE INTO `OngoingTrackingData` (`id`,`pendingId`,`startTime`,`endTime`,`isSmartTracking`,`startMode`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, OngoingTrackingData value) {
        // The id is bound as given. getTrackingData and getTrackingDataSync read only the row with
        // id 1, so a record saved under any other id is written but never returned by them.
        stmt.bindLong(1, value.getId());
        if (value.getPendingId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPendingId());
        }
        final Long _tmp = __converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Long _tmp_1 = __converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // The smart-tracking flag is stored as 1 or 0 and read back as true for any nonzero value.
        final int _tmp_2 = value.isSmartTracking() ? 1 : 0;
        stmt.bindLong(5, _tmp_2);
        // A null start mode is stored as SQL NULL and read back as null.
        if (value.getStartMode() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStartMode());
        }
      }
    };
    // None of the four DELETE statements has a WHERE clause, so each removes every row of its
    // table. SharedSQLiteStatement lets repeated calls reuse one compiled statement.
    this.__preparedStmtOfDeleteTrackingData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OngoingTrackingData";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OngoingTrackingPoint";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSegments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OngoingTrackingSegment";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM OngoingTrackingEvent";
        return _query;
      }
    };
  }

  // Inserts or replaces the session record in its own transaction. If the insert throws,
  // setTransactionSuccessful is skipped and endTransaction rolls the write back.
  @Override
  public void setTrackingData(final OngoingTrackingData trackingData) {
    // Blocking DAO calls must not run inside a suspending Room transaction; this check throws
    // before any database work if they do.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingData.insert(trackingData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every point in the list in one transaction, so either all rows are stored or, if one
  // insert throws, none are. An empty list runs no insert and commits nothing.
  @Override
  public void addPoints(final List<OngoingTrackingPoint> points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingPoint.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes every segment in the list in one transaction, with the same all-or-nothing result as
  // addPoints.
  @Override
  public void addSegments(final List<OngoingTrackingSegment> segments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingSegment.insert(segments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one point in its own transaction. When called inside an outer transaction, it nests in
  // that transaction and is committed only with it.
  @Override
  public void addPoint(final OngoingTrackingPoint point) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingPoint.insert(point);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one segment in its own transaction, using the same adapter as addSegments.
  @Override
  public void addSegment(final OngoingTrackingSegment segment) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingSegment.insert(segment);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Writes one event. An event whose id is 0 reaches the table with a NULL id through the
  // adapter's nullif.
  @Override
  public void addEvent(final OngoingTrackingEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOngoingTrackingEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The superclass method does the work. Wrapping it here means everything it writes commits
  // together, or everything rolls back if any step throws, so readers never see a half-replaced
  // set of points.
  @Override
  public void replacePoints(final List<OngoingTrackingPoint> points) {
    __db.beginTransaction();
    try {
      // DAO calls made inside the superclass method nest in this transaction. Their own
      // endTransaction calls do not commit; only the outer endTransaction below does, after
      // setTransactionSuccessful.
      super.replacePoints(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Runs the superclass's wipe logic inside one transaction, so all of its deletions take effect
  // together or not at all.
  @Override
  public void wipe() {
    __db.beginTransaction();
    try {
      super.wipe();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The shared statement is acquired before the transaction and released in the outer finally, so
  // it goes back for reuse even when the delete or the commit throws.
  @Override
  public void deleteTrackingData() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrackingData.acquire();
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of rows removed, and that count is ignored.
        // Deleting from an empty table is not an error.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteTrackingData.release(_stmt);
    }
  }

  // Empties the point table in one transaction; the getPoints LiveData then reruns and emits an
  // empty list.
  @Override
  public void deletePoints() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoints.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeletePoints.release(_stmt);
    }
  }

  // Empties the segment table in one transaction, with the same acquire and release order as
  // deleteTrackingData.
  @Override
  public void deleteSegments() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSegments.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteSegments.release(_stmt);
    }
  }

  // Empties the event table; collectors of getEventsAsFlow then receive an empty list.
  @Override
  public void deleteEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvents.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEvents.release(_stmt);
    }
  }

  // Returns LiveData that runs the query while observed and reruns it each time Room's
  // invalidation tracker sees OngoingTrackingPoint change. There is no ORDER BY here, unlike in
  // getPointsBySegment, so row order is whatever SQLite returns.
  @Override
  public LiveData<List<OngoingTrackingPoint>> getPoints() {
    // The explicit column list fixes each column's position, so the reader below can use indexes 0
    // to 9 directly. Reordering this list without changing the reads would put values into the
    // wrong fields.
    final String _sql = "SELECT " + 
           "`OngoingTrackingPoint`.`id` AS `id`, " + 
           "`OngoingTrackingPoint`.`trackSegmentId` AS `trackSegmentId`, " + 
           "`OngoingTrackingPoint`.`latitude` AS `latitude`, " + 
           "`OngoingTrackingPoint`.`longitude` AS `longitude`, " + 
           "`OngoingTrackingPoint`.`recordedOn` AS `recordedOn`, " + 
           "`OngoingTrackingPoint`.`velocity` AS `velocity`, " + 
           "`OngoingTrackingPoint`.`accuracy` AS `accuracy`, " + 
           "`OngoingTrackingPoint`.`elevation` AS `elevation`, " + 
           "`OngoingTrackingPoint`.`bearing` AS `bearing`, " + 
           "`OngoingTrackingPoint`.`isMocked` AS `isMocked` FROM OngoingTrackingPoint";
    // The query takes no arguments. One query object serves every rerun and is released only when
    // the callable is finalized, because the LiveData may run it many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. The array names the only table whose
    // changes trigger a rerun.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OngoingTrackingPoint"}, false, new Callable<List<OngoingTrackingPoint>>() {
      @Override
      public List<OngoingTrackingPoint> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // getCount only presizes the list; rows are still appended one at a time as the cursor
          // advances.
          final List<OngoingTrackingPoint> _result = new ArrayList<OngoingTrackingPoint>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OngoingTrackingPoint _item;
            _item = new OngoingTrackingPoint();
            final String _tmpId;
            // A NULL id or segment id is read as null rather than passed to getString.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            _item.setId(_tmpId);
            final String _tmpTrackSegmentId;
            if (_cursor.isNull(1)) {
              _tmpTrackSegmentId = null;
            } else {
              _tmpTrackSegmentId = _cursor.getString(1);
            }
            _item.setTrackSegmentId(_tmpTrackSegmentId);
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(2);
            _item.setLatitude(_tmpLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(3);
            _item.setLongitude(_tmpLongitude);
            // A NULL timestamp reaches the converter as null instead of being read as 0 by
            // getLong, so a missing date is not turned into a real one.
            final Long _tmp;
            if (_cursor.isNull(4)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(4);
            }
            final Date _tmpRecordedOn;
            _tmpRecordedOn = __converters.fromTimestamp(_tmp);
            _item.setRecordedOn(_tmpRecordedOn);
            final float _tmpVelocity;
            _tmpVelocity = _cursor.getFloat(5);
            _item.setVelocity(_tmpVelocity);
            final float _tmpAccuracy;
            _tmpAccuracy = _cursor.getFloat(6);
            _item.setAccuracy(_tmpAccuracy);
            final float _tmpElevation;
            _tmpElevation = _cursor.getFloat(7);
            _item.setElevation(_tmpElevation);
            final float _tmpBearing;
            _tmpBearing = _cursor.getFloat(8);
            _item.setBearing(_tmpBearing);
            final boolean _tmpIsMocked;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(9);
            // Any nonzero stored value reads as true: 1 becomes true and 0 becomes false.
            _tmpIsMocked = _tmp_1 != 0;
            _item.setMocked(_tmpIsMocked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object once the callable can no longer run, since no finally
      // block can do so between reruns.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query and column mapping as getPoints, but only once on the calling thread, and
  // returns a plain list that is empty when the table has no rows.
  @Override
  public List<OngoingTrackingPoint> getPointsSync() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingPoint`.`id` AS `id`, " + 
           "`OngoingTrackingPoint`.`trackSegmentId` AS `trackSegmentId`, " + 
           "`OngoingTrackingPoint`.`latitude` AS `latitude`, " + 
           "`OngoingTrackingPoint`.`longitude` AS `longitude`, " + 
           "`OngoingTrackingPoint`.`recordedOn` AS `recordedOn`, " + 
           "`OngoingTrackingPoint`.`velocity` AS `velocity`, " + 
           "`OngoingTrackingPoint`.`accuracy` AS `accuracy`, " + 
           "`OngoingTrackingPoint`.`elevation` AS `elevation`, " + 
           "`OngoingTrackingPoint`.`bearing` AS `bearing`, " + 
           "`OngoingTrackingPoint`.`isMocked` AS `isMocked` FROM OngoingTrackingPoint";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The check runs after the query object is acquired. If it throws, the release in the finally
    // below is not reached.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OngoingTrackingPoint> _result = new ArrayList<OngoingTrackingPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OngoingTrackingPoint _item;
        _item = new OngoingTrackingPoint();
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        _item.setId(_tmpId);
        final String _tmpTrackSegmentId;
        if (_cursor.isNull(1)) {
          _tmpTrackSegmentId = null;
        } else {
          _tmpTrackSegmentId = _cursor.getString(1);
        }
        _item.setTrackSegmentId(_tmpTrackSegmentId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(2);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(3);
        _item.setLongitude(_tmpLongitude);
        final Long _tmp;
        if (_cursor.isNull(4)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(4);
        }
        final Date _tmpRecordedOn;
        _tmpRecordedOn = __converters.fromTimestamp(_tmp);
        _item.setRecordedOn(_tmpRecordedOn);
        final float _tmpVelocity;
        _tmpVelocity = _cursor.getFloat(5);
        _item.setVelocity(_tmpVelocity);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(6);
        _item.setAccuracy(_tmpAccuracy);
        final float _tmpElevation;
        _tmpElevation = _cursor.getFloat(7);
        _item.setElevation(_tmpElevation);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(8);
        _item.setBearing(_tmpBearing);
        final boolean _tmpIsMocked;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(9);
        _tmpIsMocked = _tmp_1 != 0;
        _item.setMocked(_tmpIsMocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally frees both, even if mapping a
      // row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Returns one segment's points sorted oldest first by stored timestamp. A null id binds NULL,
  // and because trackSegmentId = NULL is never true in SQL, such a call returns an empty list, not
  // the points that have no segment.
  @Override
  public List<OngoingTrackingPoint> getPointsBySegment(final String id) {
    // SELECT * gives no column order this code can rely on, so each column index is looked up by
    // name below.
    final String _sql = "SELECT * FROM OngoingTrackingPoint WHERE trackSegmentId = ? ORDER BY recordedOn ASC";
    // One placeholder, filled at position 1 by _argIndex.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing, rather than returning -1 and letting
      // a read go to the wrong column.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfTrackSegmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "trackSegmentId");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfRecordedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "recordedOn");
      final int _cursorIndexOfVelocity = CursorUtil.getColumnIndexOrThrow(_cursor, "velocity");
      final int _cursorIndexOfAccuracy = CursorUtil.getColumnIndexOrThrow(_cursor, "accuracy");
      final int _cursorIndexOfElevation = CursorUtil.getColumnIndexOrThrow(_cursor, "elevation");
      final int _cursorIndexOfBearing = CursorUtil.getColumnIndexOrThrow(_cursor, "bearing");
      final int _cursorIndexOfIsMocked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMocked");
      final List<OngoingTrackingPoint> _result = new ArrayList<OngoingTrackingPoint>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OngoingTrackingPoint _item;
        _item = new OngoingTrackingPoint();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _item.setId(_tmpId);
        final String _tmpTrackSegmentId;
        if (_cursor.isNull(_cursorIndexOfTrackSegmentId)) {
          _tmpTrackSegmentId = null;
        } else {
          _tmpTrackSegmentId = _cursor.getString(_cursorIndexOfTrackSegmentId);
        }
        _item.setTrackSegmentId(_tmpTrackSegmentId);
        final double _tmpLatitude;
        _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final double _tmpLongitude;
        _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        // The same NULL-to-null timestamp handling as in getPoints, using the index found by name.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfRecordedOn)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfRecordedOn);
        }
        final Date _tmpRecordedOn;
        _tmpRecordedOn = __converters.fromTimestamp(_tmp);
        _item.setRecordedOn(_tmpRecordedOn);
        final float _tmpVelocity;
        _tmpVelocity = _cursor.getFloat(_cursorIndexOfVelocity);
        _item.setVelocity(_tmpVelocity);
        final float _tmpAccuracy;
        _tmpAccuracy = _cursor.getFloat(_cursorIndexOfAccuracy);
        _item.setAccuracy(_tmpAccuracy);
        final float _tmpElevation;
        _tmpElevation = _cursor.getFloat(_cursorIndexOfElevation);
        _item.setElevation(_tmpElevation);
        final float _tmpBearing;
        _tmpBearing = _cursor.getFloat(_cursorIndexOfBearing);
        _item.setBearing(_tmpBearing);
        final boolean _tmpIsMocked;
        final int _tmp_1;
        // isMocked is decoded the same way as in the other point readers, with any nonzero value
        // read as true.
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsMocked);
        _tmpIsMocked = _tmp_1 != 0;
        _item.setMocked(_tmpIsMocked);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads every segment once on the calling thread. There is no ORDER BY, so segments are not
  // guaranteed to come back in start-time order.
  @Override
  public List<OngoingTrackingSegment> getSegmentsSync() {
    // The fixed column list gives the positions 0 to 4 used in the reads below.
    final String _sql = "SELECT " + 
           "`OngoingTrackingSegment`.`id` AS `id`, " + 
           "`OngoingTrackingSegment`.`startTime` AS `startTime`, " + 
           "`OngoingTrackingSegment`.`endTime` AS `endTime`, " + 
           "`OngoingTrackingSegment`.`startedBySmartTracking` AS `startedBySmartTracking`, " + 
           "`OngoingTrackingSegment`.`endedBySmartTracking` AS `endedBySmartTracking` FROM OngoingTrackingSegment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OngoingTrackingSegment> _result = new ArrayList<OngoingTrackingSegment>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OngoingTrackingSegment _item;
        _item = new OngoingTrackingSegment();
        final String _tmpId;
        if (_cursor.isNull(0)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(0);
        }
        _item.setId(_tmpId);
        // Start and end times each go through the converter on their own, so a NULL end time
        // yields a null end date while the start date is still set.
        final Long _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(1);
        }
        final Date _tmpStartTime;
        _tmpStartTime = __converters.fromTimestamp(_tmp);
        _item.setStartTime(_tmpStartTime);
        final Long _tmp_1;
        if (_cursor.isNull(2)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(2);
        }
        final Date _tmpEndTime;
        _tmpEndTime = __converters.fromTimestamp(_tmp_1);
        _item.setEndTime(_tmpEndTime);
        final boolean _tmpStartedBySmartTracking;
        final int _tmp_2;
        // Both flags decode by comparing with 0, the reverse of the 1-or-0 encoding in the segment
        // adapter.
        _tmp_2 = _cursor.getInt(3);
        _tmpStartedBySmartTracking = _tmp_2 != 0;
        _item.setStartedBySmartTracking(_tmpStartedBySmartTracking);
        final boolean _tmpEndedBySmartTracking;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(4);
        _tmpEndedBySmartTracking = _tmp_3 != 0;
        _item.setEndedBySmartTracking(_tmpEndedBySmartTracking);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // LiveData form of getSegmentsSync. It reruns whenever OngoingTrackingSegment changes and
  // releases its query object only on finalize.
  @Override
  public LiveData<List<OngoingTrackingSegment>> getSegments() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingSegment`.`id` AS `id`, " + 
           "`OngoingTrackingSegment`.`startTime` AS `startTime`, " + 
           "`OngoingTrackingSegment`.`endTime` AS `endTime`, " + 
           "`OngoingTrackingSegment`.`startedBySmartTracking` AS `startedBySmartTracking`, " + 
           "`OngoingTrackingSegment`.`endedBySmartTracking` AS `endedBySmartTracking` FROM OngoingTrackingSegment";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only writes to OngoingTrackingSegment trigger a rerun; changes to points or events do not.
    return __db.getInvalidationTracker().createLiveData(new String[]{"OngoingTrackingSegment"}, false, new Callable<List<OngoingTrackingSegment>>() {
      @Override
      public List<OngoingTrackingSegment> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<OngoingTrackingSegment> _result = new ArrayList<OngoingTrackingSegment>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OngoingTrackingSegment _item;
            _item = new OngoingTrackingSegment();
            final String _tmpId;
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            _item.setId(_tmpId);
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            final Date _tmpStartTime;
            _tmpStartTime = __converters.fromTimestamp(_tmp);
            _item.setStartTime(_tmpStartTime);
            final Long _tmp_1;
            if (_cursor.isNull(2)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(2);
            }
            final Date _tmpEndTime;
            _tmpEndTime = __converters.fromTimestamp(_tmp_1);
            _item.setEndTime(_tmpEndTime);
            final boolean _tmpStartedBySmartTracking;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(3);
            _tmpStartedBySmartTracking = _tmp_2 != 0;
            _item.setStartedBySmartTracking(_tmpStartedBySmartTracking);
            final boolean _tmpEndedBySmartTracking;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(4);
            _tmpEndedBySmartTracking = _tmp_3 != 0;
            _item.setEndedBySmartTracking(_tmpEndedBySmartTracking);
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

  // Returns a Flow that queries when collected and again each time OngoingTrackingEvent changes.
  // The false passed to createFlow means the query does not run inside a transaction.
  @Override
  public Flow<List<OngoingTrackingEvent>> getEventsAsFlow() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingEvent`.`id` AS `id`, " + 
           "`OngoingTrackingEvent`.`recordedOn` AS `recordedOn`, " + 
           "`OngoingTrackingEvent`.`type` AS `type`, " + 
           "`OngoingTrackingEvent`.`comment` AS `comment`, " + 
           "`OngoingTrackingEvent`.`latitude` AS `latitude`, " + 
           "`OngoingTrackingEvent`.`longitude` AS `longitude`, " + 
           "`OngoingTrackingEvent`.`bearing` AS `bearing` FROM OngoingTrackingEvent";
    // Acquired once and shared by every run of the callable below; released in finalize, as with
    // the LiveData readers.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.createFlow(__db, false, new String[]{"OngoingTrackingEvent"}, new Callable<List<OngoingTrackingEvent>>() {
      @Override
      public List<OngoingTrackingEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<OngoingTrackingEvent> _result = new ArrayList<OngoingTrackingEvent>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final OngoingTrackingEvent _item;
            _item = new OngoingTrackingEvent();
            final int _tmpId;
            // The id is read with getInt into an int field, though the adapter binds it as a long.
            _tmpId = _cursor.getInt(0);
            _item.setId(_tmpId);
            final Long _tmp;
            if (_cursor.isNull(1)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(1);
            }
            final Date _tmpRecordedOn;
            _tmpRecordedOn = __converters.fromTimestamp(_tmp);
            _item.setRecordedOn(_tmpRecordedOn);
            final int _tmpType;
            _tmpType = _cursor.getInt(2);
            _item.setType(_tmpType);
            final String _tmpComment;
            if (_cursor.isNull(3)) {
              _tmpComment = null;
            } else {
              _tmpComment = _cursor.getString(3);
            }
            _item.setComment(_tmpComment);
            // Latitude, longitude and bearing come back as null wrappers when their column is
            // NULL, matching how the adapter stored missing values.
            final Double _tmpLatitude;
            if (_cursor.isNull(4)) {
              _tmpLatitude = null;
            } else {
              _tmpLatitude = _cursor.getDouble(4);
            }
            _item.setLatitude(_tmpLatitude);
            final Double _tmpLongitude;
            if (_cursor.isNull(5)) {
              _tmpLongitude = null;
            } else {
              _tmpLongitude = _cursor.getDouble(5);
            }
            _item.setLongitude(_tmpLongitude);
            // Bearing is stored as a double but read with getFloat, so it returns at float
            // precision.
            final Float _tmpBearing;
            if (_cursor.isNull(6)) {
              _tmpBearing = null;
            } else {
              _tmpBearing = _cursor.getFloat(6);
            }
            _item.setBearing(_tmpBearing);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query object when the Flow's callable is finalized, since the Flow may rerun
      // the query many times before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads all events once on the calling thread, with the same column mapping as getEventsAsFlow,
  // and returns an empty list when the table has no rows.
  @Override
  public List<OngoingTrackingEvent> getEventsSync() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingEvent`.`id` AS `id`, " + 
           "`OngoingTrackingEvent`.`recordedOn` AS `recordedOn`, " + 
           "`OngoingTrackingEvent`.`type` AS `type`, " + 
           "`OngoingTrackingEvent`.`comment` AS `comment`, " + 
           "`OngoingTrackingEvent`.`latitude` AS `latitude`, " + 
           "`OngoingTrackingEvent`.`longitude` AS `longitude`, " + 
           "`OngoingTrackingEvent`.`bearing` AS `bearing` FROM OngoingTrackingEvent";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // As in the other blocking readers, this check must pass before the cursor is opened.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<OngoingTrackingEvent> _result = new ArrayList<OngoingTrackingEvent>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final OngoingTrackingEvent _item;
        _item = new OngoingTrackingEvent();
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _item.setId(_tmpId);
        final Long _tmp;
        if (_cursor.isNull(1)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(1);
        }
        final Date _tmpRecordedOn;
        _tmpRecordedOn = __converters.fromTimestamp(_tmp);
        _item.setRecordedOn(_tmpRecordedOn);
        final int _tmpType;
        _tmpType = _cursor.getInt(2);
        _item.setType(_tmpType);
        final String _tmpComment;
        if (_cursor.isNull(3)) {
          _tmpComment = null;
        } else {
          _tmpComment = _cursor.getString(3);
        }
        _item.setComment(_tmpComment);
        final Double _tmpLatitude;
        if (_cursor.isNull(4)) {
          _tmpLatitude = null;
        } else {
          _tmpLatitude = _cursor.getDouble(4);
        }
        _item.setLatitude(_tmpLatitude);
        final Double _tmpLongitude;
        if (_cursor.isNull(5)) {
          _tmpLongitude = null;
        } else {
          _tmpLongitude = _cursor.getDouble(5);
        }
        _item.setLongitude(_tmpLongitude);
        final Float _tmpBearing;
        if (_cursor.isNull(6)) {
          _tmpBearing = null;
        } else {
          _tmpBearing = _cursor.getFloat(6);
        }
        _item.setBearing(_tmpBearing);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Watches only the row with id 1. The LiveData emits null while no such row exists, for example
  // after deleteTrackingData, and emits the mapped record once setTrackingData stores one with id
  // 1.
  @Override
  public LiveData<OngoingTrackingData> getTrackingData() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingData`.`id` AS `id`, " + 
           "`OngoingTrackingData`.`pendingId` AS `pendingId`, " + 
           "`OngoingTrackingData`.`startTime` AS `startTime`, " + 
           "`OngoingTrackingData`.`endTime` AS `endTime`, " + 
           "`OngoingTrackingData`.`isSmartTracking` AS `isSmartTracking`, " + 
           "`OngoingTrackingData`.`startMode` AS `startMode` FROM OngoingTrackingData WHERE id = 1";
    // The id 1 is written into the SQL text, so the query has no placeholders to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"OngoingTrackingData"}, false, new Callable<OngoingTrackingData>() {
      @Override
      public OngoingTrackingData call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final OngoingTrackingData _result;
          // moveToFirst returns false on an empty result, which takes the null branch. Only the
          // first row is read, so any further rows would be ignored.
          if(_cursor.moveToFirst()) {
            _result = new OngoingTrackingData();
            final int _tmpId;
            // The id is read as an int, matching the int setter, even though the adapter binds it
            // as a long.
            _tmpId = _cursor.getInt(0);
            _result.setId(_tmpId);
            final String _tmpPendingId;
            if (_cursor.isNull(1)) {
              _tmpPendingId = null;
            } else {
              _tmpPendingId = _cursor.getString(1);
            }
            _result.setPendingId(_tmpPendingId);
            final Long _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(2);
            }
            final Date _tmpStartTime;
            _tmpStartTime = __converters.fromTimestamp(_tmp);
            _result.setStartTime(_tmpStartTime);
            final Long _tmp_1;
            if (_cursor.isNull(3)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(3);
            }
            final Date _tmpEndTime;
            _tmpEndTime = __converters.fromTimestamp(_tmp_1);
            _result.setEndTime(_tmpEndTime);
            final boolean _tmpIsSmartTracking;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(4);
            _tmpIsSmartTracking = _tmp_2 != 0;
            // Decodes the smart-tracking flag by comparing with 0, so 1 becomes true and 0 false.
            _result.setSmartTracking(_tmpIsSmartTracking);
            final String _tmpStartMode;
            if (_cursor.isNull(5)) {
              _tmpStartMode = null;
            } else {
              _tmpStartMode = _cursor.getString(5);
            }
            _result.setStartMode(_tmpStartMode);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the shared query object when the callable is finalized, as the other LiveData
      // readers do.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // One-off form of getTrackingData. It returns null when no row with id 1 exists, so callers must
  // check before using the result.
  @Override
  public OngoingTrackingData getTrackingDataSync() {
    final String _sql = "SELECT " + 
           "`OngoingTrackingData`.`id` AS `id`, " + 
           "`OngoingTrackingData`.`pendingId` AS `pendingId`, " + 
           "`OngoingTrackingData`.`startTime` AS `startTime`, " + 
           "`OngoingTrackingData`.`endTime` AS `endTime`, " + 
           "`OngoingTrackingData`.`isSmartTracking` AS `isSmartTracking`, " + 
           "`OngoingTrackingData`.`startMode` AS `startMode` FROM OngoingTrackingData WHERE id = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final OngoingTrackingData _result;
      // Takes the same branches as the LiveData reader: one row is mapped, and an empty result
      // gives null.
      if(_cursor.moveToFirst()) {
        _result = new OngoingTrackingData();
        final int _tmpId;
        _tmpId = _cursor.getInt(0);
        _result.setId(_tmpId);
        final String _tmpPendingId;
        if (_cursor.isNull(1)) {
          _tmpPendingId = null;
        } else {
          _tmpPendingId = _cursor.getString(1);
        }
        _result.setPendingId(_tmpPendingId);
        final Long _tmp;
        if (_cursor.isNull(2)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(2);
        }
        final Date _tmpStartTime;
        _tmpStartTime = __converters.fromTimestamp(_tmp);
        _result.setStartTime(_tmpStartTime);
        final Long _tmp_1;
        if (_cursor.isNull(3)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(3);
        }
        final Date _tmpEndTime;
        _tmpEndTime = __converters.fromTimestamp(_tmp_1);
        _result.setEndTime(_tmpEndTime);
        final boolean _tmpIsSmartTracking;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(4);
        _tmpIsSmartTracking = _tmp_2 != 0;
        _result.setSmartTracking(_tmpIsSmartTracking);
        final String _tmpStartMode;
        if (_cursor.isNull(5)) {
          _tmpStartMode = null;
        } else {
          _tmpStartMode = _cursor.getString(5);
        }
        _result.setStartMode(_tmpStartMode);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list because the Converters used here is created by this class with new, so
  // the database does not have to supply any converter instance.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
