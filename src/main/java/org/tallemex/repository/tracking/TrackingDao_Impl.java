package org.tallemex.repository.tracking;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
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
import kotlin.coroutines.Continuation;

import org.tallemex.model.SyncStatus;
import org.tallemex.model.Track;
import org.tallemex.model.TrackPoint;
import org.tallemex.model.TrackSegment;
import org.tallemex.model.TrackTag;
import org.tallemex.model.TrackTagWithVisibility;
import org.tallemex.model.TrackWithFullDetails;
import org.tallemex.model.TrackWithTags;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrackingDao_Impl extends TrackingDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<TrackPoint> __insertionAdapterOfTrackPoint;

  private final EntityInsertionAdapter<TrackSegment> __insertionAdapterOfTrackSegment;

  private final EntityInsertionAdapter<Track> __insertionAdapterOfTrack;

  private final SharedSQLiteStatement __preparedStmtOfSetFavorite;

  private final SharedSQLiteStatement __preparedStmtOfSetName;

  private final SharedSQLiteStatement __preparedStmtOfSetTrackDeletedLocally;

  private final SharedSQLiteStatement __preparedStmtOfFlagTrackForSync;

  private final SharedSQLiteStatement __preparedStmtOfFlagAllSyncedTracksForDeletion;

  private final SharedSQLiteStatement __preparedStmtOfUnflagTracksForDeletion;

  private final SharedSQLiteStatement __preparedStmtOfDeletePoints;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSegments;

  private final SharedSQLiteStatement __preparedStmtOfDeleteTrack;

  private final SharedSQLiteStatement __preparedStmtOfDeletePingPointsByTrack;

  private final Converters __converters = new Converters();

  public TrackingDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTrackPoint = new EntityInsertionAdapter<TrackPoint>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `TrackPoint` (`trackId`,`segmentId`,`latitude`,`longitude`,`timeSinceLastPoint`,`altitude`,`accuracy`,`speed`,`bearing`,`source`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,nullif(?, 0))";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final TrackPoint value) {
        if (value.getTrackId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getTrackId());
        }
        if (value.getSegmentId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSegmentId());
        }
        stmt.bindDouble(3, value.getLatitude());
        stmt.bindDouble(4, value.getLongitude());
        stmt.bindLong(5, value.getTimeSinceLastPoint());
        stmt.bindLong(6, value.getAltitude());
        stmt.bindLong(7, value.getAccuracy());
        stmt.bindDouble(8, value.getSpeed());
        stmt.bindLong(9, value.getBearing());
        stmt.bindLong(10, value.getSource());
        stmt.bindLong(11, value.getId());
      }
    };
    this.__insertionAdapterOfTrackSegment = new EntityInsertionAdapter<TrackSegment>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `TrackSegment` (`id`,`trackId`,`startTimeTimeZoneOffset`,`startTime`,`endTime`,`cyclingProbability`,`startMode`,`duration`,`distance`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final TrackSegment value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getTrackId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTrackId());
        }
        stmt.bindLong(3, value.getStartTimeTimeZoneOffset());
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp_1);
        }
        stmt.bindLong(6, value.getCyclingProbability());
        if (value.getStartMode() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getStartMode());
        }
        stmt.bindLong(8, value.getDuration());
        stmt.bindLong(9, value.getDistance());
      }
    };
    this.__insertionAdapterOfTrack = new EntityInsertionAdapter<Track>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Track` (`id`,`version`,`startTimeTimeZoneOffset`,`startTime`,`endTimeTimeZoneOffset`,`endTime`,`pauseDuration`,`totalDuration`,`ridingDuration`,`distance`,`startMode`,`isNotABikeTrack`,`elevationGain`,`elevationLoss`,`humanReadableLocation`,`name`,`nameVersion`,`isFavourite`,`isFavouriteVersion`,`tagsVersion`,`lastChangedLocallyOn`,`syncedOn`,`lastSyncFailure`,`syncAttempts`,`flaggedForDeletion`,`deletedLocally`,`downloadFullDetailsLater`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Track value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getVersion());
        }
        stmt.bindLong(3, value.getStartTimeTimeZoneOffset());
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getStartTime());
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        stmt.bindLong(5, value.getEndTimeTimeZoneOffset());
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getEndTime());
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        stmt.bindLong(7, value.getPauseDuration());
        stmt.bindLong(8, value.getTotalDuration());
        stmt.bindLong(9, value.getRidingDuration());
        stmt.bindLong(10, value.getDistance());
        if (value.getStartMode() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getStartMode());
        }
        final Integer _tmp_2;
        _tmp_2 = value.isNotABikeTrack() == null ? null : (value.isNotABikeTrack() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_2);
        }
        if (value.getElevationGain() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getElevationGain());
        }
        if (value.getElevationLoss() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getElevationLoss());
        }
        if (value.getHumanReadableLocation() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getHumanReadableLocation());
        }
        if (value.getName() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getName());
        }
        if (value.getNameVersion() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getNameVersion());
        }
        final int _tmp_3;
        _tmp_3 = value.isFavourite() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        if (value.isFavouriteVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.isFavouriteVersion());
        }
        if (value.getTagsVersion() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getTagsVersion());
        }
        final Long _tmp_4;
        _tmp_4 = __converters.dateToTimestamp(value.getLastChangedLocallyOn());
        if (_tmp_4 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_4);
        }
        final Long _tmp_5;
        _tmp_5 = __converters.dateToTimestamp(value.getSyncedOn());
        if (_tmp_5 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_5);
        }
        final Long _tmp_6;
        _tmp_6 = __converters.dateToTimestamp(value.getLastSyncFailure());
        if (_tmp_6 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_6);
        }
        stmt.bindLong(24, value.getSyncAttempts());
        final int _tmp_7;
        _tmp_7 = value.getFlaggedForDeletion() ? 1 : 0;
        stmt.bindLong(25, _tmp_7);
        final int _tmp_8;
        _tmp_8 = value.getDeletedLocally() ? 1 : 0;
        stmt.bindLong(26, _tmp_8);
        final int _tmp_9;
        _tmp_9 = value.getDownloadFullDetailsLater() ? 1 : 0;
        stmt.bindLong(27, _tmp_9);
      }
    };
    this.__preparedStmtOfSetFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET isFavourite = ?, lastChangedLocallyOn = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetName = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET name = ?, lastChangedLocallyOn = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetTrackDeletedLocally = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET deletedLocally = 1, lastChangedLocallyOn = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfFlagTrackForSync = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET lastChangedLocallyOn = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfFlagAllSyncedTracksForDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET flaggedForDeletion = 1, syncAttempts = 0 WHERE flaggedForDeletion = 0 AND syncedOn IS NOT NULL";
        return _query;
      }
    };
    this.__preparedStmtOfUnflagTracksForDeletion = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE Track SET flaggedForDeletion = 0";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePoints = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackPoint WHERE trackId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteSegments = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM TrackSegment WHERE trackId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Track WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeletePingPointsByTrack = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM PingPoint WHERE trackUuid = ?";
        return _query;
      }
    };
  }

  @Override
  public void insertPoints(final List<TrackPoint> points) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackPoint.insert(points);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertSegments(final List<TrackSegment> segments) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrackSegment.insert(segments);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final Track track) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTrack.insert(track);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateTrackWithSegments(final TrackWithFullDetails trackWithFullDetails) {
    __db.beginTransaction();
    try {
      super.updateTrackWithSegments(trackWithFullDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteFullTrack(final String trackId) {
    __db.beginTransaction();
    try {
      super.deleteFullTrack(trackId);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object setFavorite(final String trackId, final boolean isFavorite, final Date lastLocalChange, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetFavorite.acquire();
        int _argIndex = 1;
        final int _tmp = isFavorite ? 1 : 0;
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        final Long _tmp_1 = __converters.dateToTimestamp(lastLocalChange);
        if (_tmp_1 == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp_1);
        }
        _argIndex = 3;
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
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetFavorite.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setName(final String trackId, final String name, final Date lastLocalChange, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetName.acquire();
        int _argIndex = 1;
        if (name == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, name);
        }
        _argIndex = 2;
        final Long _tmp = __converters.dateToTimestamp(lastLocalChange);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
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
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetName.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object setTrackDeletedLocally(final String trackId, final Date lastLocalChange, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfSetTrackDeletedLocally.acquire();
        int _argIndex = 1;
        final Long _tmp = __converters.dateToTimestamp(lastLocalChange);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 2;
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
            return Unit.INSTANCE;
          } finally {
            __db.endTransaction();
          }
        } finally {
          __preparedStmtOfSetTrackDeletedLocally.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public void flagTrackForSync(final String id, final Date lastLocalChange) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFlagTrackForSync.acquire();
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(lastLocalChange);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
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
      __preparedStmtOfFlagTrackForSync.release(_stmt);
    }
  }

  @Override
  public void flagAllSyncedTracksForDeletion() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfFlagAllSyncedTracksForDeletion.acquire();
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
      __preparedStmtOfFlagAllSyncedTracksForDeletion.release(_stmt);
    }
  }

  @Override
  public void unflagTracksForDeletion() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUnflagTracksForDeletion.acquire();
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
      __preparedStmtOfUnflagTracksForDeletion.release(_stmt);
    }
  }

  @Override
  public void deletePoints(final String trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePoints.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeletePoints.release(_stmt);
    }
  }

  @Override
  public void deleteSegments(final String trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteSegments.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteSegments.release(_stmt);
    }
  }

  @Override
  public void deleteTrack(final String trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteTrack.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeleteTrack.release(_stmt);
    }
  }

  @Override
  public void deletePingPointsByTrack(final String trackId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePingPointsByTrack.acquire();
    int _argIndex = 1;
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
      __preparedStmtOfDeletePingPointsByTrack.release(_stmt);
    }
  }

  @Override
  public LiveData<List<TrackWithTags>> getAllWithTagsNotMarkedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TrackTag", "HiddenTag", "Track"}, true, new Callable<List<TrackWithTags>>() {
      @Override
      public List<TrackWithTags> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackTagWithVisibility>> _collectionTags = new ArrayMap<String, ArrayList<TrackTagWithVisibility>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionTags.containsKey(_tmpKey)) {
                  _collectionTags.put(_tmpKey, new ArrayList<TrackTagWithVisibility>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(_collectionTags);
            final List<TrackWithTags> _result = new ArrayList<TrackWithTags>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackWithTags _item;
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_1);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_2);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_3 == null ? null : _tmp_3 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_4 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpSyncedOn;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_6);
              final Date _tmpLastSyncFailure;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_7);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_8 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_9 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_10 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackTagWithVisibility> _tmpTagsCollection;
              final String _tmpKey_11;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_11 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_11);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTagWithVisibility>();
              }
              _item = new TrackWithTags(_tmpTrack,_tmpTagsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<Track>> getAllNotMarkedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Track"}, false, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
          final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
          final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
          final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
          final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
          final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
          final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
          final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
          final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
          final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
          final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
          final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
          final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
          final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
          final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
          final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
          final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
          final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
          final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
          final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
          final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
          final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Track _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            final int _tmpStartTimeTimeZoneOffset;
            _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __converters.fromTimestamp(_tmp);
            final int _tmpEndTimeTimeZoneOffset;
            _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __converters.fromTimestamp(_tmp_1);
            final long _tmpPauseDuration;
            _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
            final long _tmpTotalDuration;
            _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
            final long _tmpRidingDuration;
            _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            final String _tmpStartMode;
            if (_cursor.isNull(_cursorIndexOfStartMode)) {
              _tmpStartMode = null;
            } else {
              _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
            }
            final Boolean _tmpIsNotABikeTrack;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
            }
            _tmpIsNotABikeTrack = _tmp_2 == null ? null : _tmp_2 != 0;
            final Integer _tmpElevationGain;
            if (_cursor.isNull(_cursorIndexOfElevationGain)) {
              _tmpElevationGain = null;
            } else {
              _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
            }
            final Integer _tmpElevationLoss;
            if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
              _tmpElevationLoss = null;
            } else {
              _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
            }
            final String _tmpHumanReadableLocation;
            if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
              _tmpHumanReadableLocation = null;
            } else {
              _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
            final boolean _tmpIsFavourite;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_3 != 0;
            final String _tmpIsFavouriteVersion;
            if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
              _tmpIsFavouriteVersion = null;
            } else {
              _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
            }
            final String _tmpTagsVersion;
            if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
              _tmpTagsVersion = null;
            } else {
              _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
            }
            final Date _tmpLastChangedLocallyOn;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
            }
            _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_4);
            final Date _tmpSyncedOn;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfSyncedOn);
            }
            _tmpSyncedOn = __converters.fromTimestamp(_tmp_5);
            final Date _tmpLastSyncFailure;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
            }
            _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_6);
            final int _tmpSyncAttempts;
            _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
            final boolean _tmpFlaggedForDeletion;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
            _tmpFlaggedForDeletion = _tmp_7 != 0;
            final boolean _tmpDeletedLocally;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfDeletedLocally);
            _tmpDeletedLocally = _tmp_8 != 0;
            final boolean _tmpDownloadFullDetailsLater;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
            _tmpDownloadFullDetailsLater = _tmp_9 != 0;
            _item = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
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
  public LiveData<List<Track>> getAllFavoritesNotMarkedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE isFavourite = 1 AND deletedLocally = 0 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Track"}, true, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Track _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_1);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_2 == null ? null : _tmp_2 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_4);
              final Date _tmpSyncedOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpLastSyncFailure;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_6);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_7 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_8 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_9 != 0;
              _item = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<Integer> getFavoritesCountNotMarkedForDeletion() {
    final String _sql = "SELECT COUNT(id) FROM Track WHERE isFavourite = 1 AND deletedLocally = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Track"}, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final Integer _result;
            if (_cursor.moveToFirst()) {
              final Integer _tmp;
              if (_cursor.isNull(0)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(0);
              }
              _result = _tmp;
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<TrackWithTags> getOldestTrackNotMarkedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime ASC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TrackTag", "HiddenTag", "Track"}, true, new Callable<TrackWithTags>() {
      @Override
      public TrackWithTags call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackTagWithVisibility>> _collectionTags = new ArrayMap<String, ArrayList<TrackTagWithVisibility>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionTags.containsKey(_tmpKey)) {
                  _collectionTags.put(_tmpKey, new ArrayList<TrackTagWithVisibility>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(_collectionTags);
            final TrackWithTags _result;
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_1);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_2);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_3 == null ? null : _tmp_3 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_4 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpSyncedOn;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_6);
              final Date _tmpLastSyncFailure;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_7);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_8 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_9 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_10 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackTagWithVisibility> _tmpTagsCollection;
              final String _tmpKey_11;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_11 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_11);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTagWithVisibility>();
              }
              _result = new TrackWithTags(_tmpTrack,_tmpTagsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getLatestTrackNotMarkedForDeletionOnce(final Continuation<? super TrackWithTags> $completion) {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TrackWithTags>() {
      @Override
      public TrackWithTags call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackTagWithVisibility>> _collectionTags = new ArrayMap<String, ArrayList<TrackTagWithVisibility>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionTags.containsKey(_tmpKey)) {
                  _collectionTags.put(_tmpKey, new ArrayList<TrackTagWithVisibility>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(_collectionTags);
            final TrackWithTags _result;
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_1);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_2);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_3 == null ? null : _tmp_3 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_4 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpSyncedOn;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_6);
              final Date _tmpLastSyncFailure;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_7);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_8 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_9 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_10 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackTagWithVisibility> _tmpTagsCollection;
              final String _tmpKey_11;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_11 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_11);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTagWithVisibility>();
              }
              _result = new TrackWithTags(_tmpTrack,_tmpTagsCollection);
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
    }, $completion);
  }

  @Override
  public LiveData<List<TrackWithTags>> getAllWithTagsNotMarkedForDeletion(final int limit) {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TrackTag", "HiddenTag", "Track"}, true, new Callable<List<TrackWithTags>>() {
      @Override
      public List<TrackWithTags> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackTagWithVisibility>> _collectionTags = new ArrayMap<String, ArrayList<TrackTagWithVisibility>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionTags.containsKey(_tmpKey)) {
                  _collectionTags.put(_tmpKey, new ArrayList<TrackTagWithVisibility>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(_collectionTags);
            final List<TrackWithTags> _result = new ArrayList<TrackWithTags>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackWithTags _item;
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_1);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_2;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_2);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_3 == null ? null : _tmp_3 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_4;
              _tmp_4 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_4 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpSyncedOn;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_6);
              final Date _tmpLastSyncFailure;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_7);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_8 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_9 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_10 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackTagWithVisibility> _tmpTagsCollection;
              final String _tmpKey_11;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_11 = null;
              } else {
                _tmpKey_11 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_11 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_11);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTagWithVisibility>();
              }
              _item = new TrackWithTags(_tmpTrack,_tmpTagsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<TrackWithFullDetails>> getAllWithPointsNotMarkedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"TrackSegment", "TrackPoint", "TrackTag", "Track"}, true, new Callable<List<TrackWithFullDetails>>() {
      @Override
      public List<TrackWithFullDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final List<TrackWithFullDetails> _result = new ArrayList<TrackWithFullDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackWithFullDetails _item;
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _item = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getAllWithPointsNotMarkedForDeletionWithLimitOnce(final int limit, final Continuation<? super List<TrackWithFullDetails>> $completion) {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 ORDER BY startTime DESC LIMIT ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, limit);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TrackWithFullDetails>>() {
      @Override
      public List<TrackWithFullDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final List<TrackWithFullDetails> _result = new ArrayList<TrackWithFullDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackWithFullDetails _item;
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _item = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
              _result.add(_item);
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
    }, $completion);
  }

  @Override
  public List<Track> getAllSync() {
    final String _sql = "SELECT * FROM Track";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
        final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
        final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
        final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
        final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
        final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
        final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
        final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
        final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
        final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
        final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
        final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
        final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
        final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
        final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
        final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
        final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final Track _item;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final int _tmpStartTimeTimeZoneOffset;
          _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
          final Date _tmpStartTime;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfStartTime);
          }
          _tmpStartTime = __converters.fromTimestamp(_tmp);
          final int _tmpEndTimeTimeZoneOffset;
          _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
          final Date _tmpEndTime;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
          }
          _tmpEndTime = __converters.fromTimestamp(_tmp_1);
          final long _tmpPauseDuration;
          _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
          final long _tmpTotalDuration;
          _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
          final long _tmpRidingDuration;
          _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
          final int _tmpDistance;
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
          final String _tmpStartMode;
          if (_cursor.isNull(_cursorIndexOfStartMode)) {
            _tmpStartMode = null;
          } else {
            _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
          }
          final Boolean _tmpIsNotABikeTrack;
          final Integer _tmp_2;
          if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
          }
          _tmpIsNotABikeTrack = _tmp_2 == null ? null : _tmp_2 != 0;
          final Integer _tmpElevationGain;
          if (_cursor.isNull(_cursorIndexOfElevationGain)) {
            _tmpElevationGain = null;
          } else {
            _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
          }
          final Integer _tmpElevationLoss;
          if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
            _tmpElevationLoss = null;
          } else {
            _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
          }
          final String _tmpHumanReadableLocation;
          if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
            _tmpHumanReadableLocation = null;
          } else {
            _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
          final boolean _tmpIsFavourite;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
          _tmpIsFavourite = _tmp_3 != 0;
          final String _tmpIsFavouriteVersion;
          if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
            _tmpIsFavouriteVersion = null;
          } else {
            _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
          }
          final String _tmpTagsVersion;
          if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
            _tmpTagsVersion = null;
          } else {
            _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
          }
          final Date _tmpLastChangedLocallyOn;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
          }
          _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_4);
          final Date _tmpSyncedOn;
          final Long _tmp_5;
          if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getLong(_cursorIndexOfSyncedOn);
          }
          _tmpSyncedOn = __converters.fromTimestamp(_tmp_5);
          final Date _tmpLastSyncFailure;
          final Long _tmp_6;
          if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
          }
          _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_6);
          final int _tmpSyncAttempts;
          _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
          final boolean _tmpFlaggedForDeletion;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
          _tmpFlaggedForDeletion = _tmp_7 != 0;
          final boolean _tmpDeletedLocally;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfDeletedLocally);
          _tmpDeletedLocally = _tmp_8 != 0;
          final boolean _tmpDownloadFullDetailsLater;
          final int _tmp_9;
          _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
          _tmpDownloadFullDetailsLater = _tmp_9 != 0;
          _item = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
          _result.add(_item);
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

  @Override
  public Object getAllUnsynced(final int maxAttempts, final Continuation<? super List<TrackWithFullDetails>> $completion) {
    final String _sql = "SELECT * FROM Track WHERE (syncedOn IS NULL OR lastChangedLocallyOn > syncedOn OR deletedLocally = 1) AND syncAttempts <= ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, maxAttempts);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<List<TrackWithFullDetails>>() {
      @Override
      public List<TrackWithFullDetails> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final List<TrackWithFullDetails> _result = new ArrayList<TrackWithFullDetails>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final TrackWithFullDetails _item;
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _item = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
              _result.add(_item);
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
    }, $completion);
  }

  @Override
  public SyncStatus getSyncStatus(final String trackId) {
    final String _sql = "SELECT version, syncedOn, lastSyncFailure, syncAttempts, flaggedForDeletion, deletedLocally, downloadFullDetailsLater FROM Track WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (trackId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, trackId);
    }
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
      try {
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
        final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
        final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
        final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
        final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
        final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
        final SyncStatus _result;
        if (_cursor.moveToFirst()) {
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final Date _tmpSyncedOn;
          final Long _tmp;
          if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getLong(_cursorIndexOfSyncedOn);
          }
          _tmpSyncedOn = __converters.fromTimestamp(_tmp);
          final Date _tmpLastSyncFailure;
          final Long _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
          }
          _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_1);
          final int _tmpSyncAttempts;
          _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
          final boolean _tmpFlaggedForDeletion;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
          _tmpFlaggedForDeletion = _tmp_2 != 0;
          final boolean _tmpDeletedLocally;
          final int _tmp_3;
          _tmp_3 = _cursor.getInt(_cursorIndexOfDeletedLocally);
          _tmpDeletedLocally = _tmp_3 != 0;
          final boolean _tmpDownloadFullDetailsLater;
          final int _tmp_4;
          _tmp_4 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
          _tmpDownloadFullDetailsLater = _tmp_4 != 0;
          _result = new SyncStatus(_tmpVersion,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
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

  @Override
  public LiveData<TrackWithFullDetails> getWithPointsNotMarkedForDeletion(final String id) {
    final String _sql = "SELECT * FROM Track WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"TrackSegment", "TrackPoint", "TrackTag", "Track"}, true, new Callable<TrackWithFullDetails>() {
      @Override
      public TrackWithFullDetails call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final TrackWithFullDetails _result;
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _result = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
            } else {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getWithPoints(final String id, final Continuation<? super TrackWithFullDetails> $completion) {
    final String _sql = "SELECT * FROM Track WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TrackWithFullDetails>() {
      @Override
      public TrackWithFullDetails call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final TrackWithFullDetails _result;
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _result = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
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
    }, $completion);
  }

  @Override
  public LiveData<List<Track>> getAllWithinDates(final Date firstDate, final Date scdDate) {
    final String _sql = "SELECT * FROM Track WHERE startTime >= ? AND startTime <= ? AND deletedLocally = 0 ORDER BY startTime DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    final Long _tmp = __converters.dateToTimestamp(firstDate);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp);
    }
    _argIndex = 2;
    final Long _tmp_1 = __converters.dateToTimestamp(scdDate);
    if (_tmp_1 == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, _tmp_1);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"Track"}, true, new Callable<List<Track>>() {
      @Override
      public List<Track> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final List<Track> _result = new ArrayList<Track>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final Track _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_1;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_1);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_2;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_2 == null ? null : _tmp_2 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_3 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_4);
              final Date _tmpSyncedOn;
              final Long _tmp_5;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_5);
              final Date _tmpLastSyncFailure;
              final Long _tmp_6;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_6);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_7 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_8 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_9;
              _tmp_9 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_9 != 0;
              _item = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              _result.add(_item);
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getTrackWithFullDetails(final String id, final Continuation<? super TrackWithFullDetails> $completion) {
    final String _sql = "SELECT * FROM Track WHERE id = ? AND deletedLocally = 0";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, true, _cancellationSignal, new Callable<TrackWithFullDetails>() {
      @Override
      public TrackWithFullDetails call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
            final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
            final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
            final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
            final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
            final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
            final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
            final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
            final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
            final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
            final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
            final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
            final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
            final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
            final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
            final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
            final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
            final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
            final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
            final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
            final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
            final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
            final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
            final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
            final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
            final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionSegments.containsKey(_tmpKey)) {
                  _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
                }
              }
              final String _tmpKey_1;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_1 = null;
              } else {
                _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_1 != null) {
                if (!_collectionPoints.containsKey(_tmpKey_1)) {
                  _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
                }
              }
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                if (!_collectionTags.containsKey(_tmpKey_2)) {
                  _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
            __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
            __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
            final TrackWithFullDetails _result;
            if (_cursor.moveToFirst()) {
              final Track _tmpTrack;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
              }
              final int _tmpStartTimeTimeZoneOffset;
              _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
              final Date _tmpStartTime;
              final Long _tmp_3;
              if (_cursor.isNull(_cursorIndexOfStartTime)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
              }
              _tmpStartTime = __converters.fromTimestamp(_tmp_3);
              final int _tmpEndTimeTimeZoneOffset;
              _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
              final Date _tmpEndTime;
              final Long _tmp_4;
              if (_cursor.isNull(_cursorIndexOfEndTime)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
              }
              _tmpEndTime = __converters.fromTimestamp(_tmp_4);
              final long _tmpPauseDuration;
              _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
              final long _tmpTotalDuration;
              _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
              final long _tmpRidingDuration;
              _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
              final int _tmpDistance;
              _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
              final String _tmpStartMode;
              if (_cursor.isNull(_cursorIndexOfStartMode)) {
                _tmpStartMode = null;
              } else {
                _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
              }
              final Boolean _tmpIsNotABikeTrack;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
              }
              _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
              final Integer _tmpElevationGain;
              if (_cursor.isNull(_cursorIndexOfElevationGain)) {
                _tmpElevationGain = null;
              } else {
                _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
              }
              final Integer _tmpElevationLoss;
              if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
                _tmpElevationLoss = null;
              } else {
                _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
              }
              final String _tmpHumanReadableLocation;
              if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
                _tmpHumanReadableLocation = null;
              } else {
                _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
              final boolean _tmpIsFavourite;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
              _tmpIsFavourite = _tmp_6 != 0;
              final String _tmpIsFavouriteVersion;
              if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
                _tmpIsFavouriteVersion = null;
              } else {
                _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
              }
              final String _tmpTagsVersion;
              if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
                _tmpTagsVersion = null;
              } else {
                _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
              }
              final Date _tmpLastChangedLocallyOn;
              final Long _tmp_7;
              if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
              }
              _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
              final Date _tmpSyncedOn;
              final Long _tmp_8;
              if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
              }
              _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
              final Date _tmpLastSyncFailure;
              final Long _tmp_9;
              if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
              }
              _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
              final int _tmpSyncAttempts;
              _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
              final boolean _tmpFlaggedForDeletion;
              final int _tmp_10;
              _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
              _tmpFlaggedForDeletion = _tmp_10 != 0;
              final boolean _tmpDeletedLocally;
              final int _tmp_11;
              _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
              _tmpDeletedLocally = _tmp_11 != 0;
              final boolean _tmpDownloadFullDetailsLater;
              final int _tmp_12;
              _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
              _tmpDownloadFullDetailsLater = _tmp_12 != 0;
              _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
              final ArrayList<TrackSegment> _tmpSegmentsCollection;
              final String _tmpKey_13;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_13 = null;
              } else {
                _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_13 != null) {
                _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
              } else {
                _tmpSegmentsCollection = new ArrayList<TrackSegment>();
              }
              final ArrayList<TrackPoint> _tmpPointsCollection;
              final String _tmpKey_14;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_14 = null;
              } else {
                _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_14 != null) {
                _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
              } else {
                _tmpPointsCollection = new ArrayList<TrackPoint>();
              }
              final ArrayList<TrackTag> _tmpTagsCollection;
              final String _tmpKey_15;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_15 = null;
              } else {
                _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_15 != null) {
                _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
              } else {
                _tmpTagsCollection = new ArrayList<TrackTag>();
              }
              _result = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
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
    }, $completion);
  }

  @Override
  public List<TrackWithFullDetails> getAllFlaggedForDeletion() {
    final String _sql = "SELECT * FROM Track WHERE deletedLocally = 0 AND flaggedForDeletion = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
        final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
        final int _cursorIndexOfStartTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "startTimeTimeZoneOffset");
        final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
        final int _cursorIndexOfEndTimeTimeZoneOffset = CursorUtil.getColumnIndexOrThrow(_cursor, "endTimeTimeZoneOffset");
        final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
        final int _cursorIndexOfPauseDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "pauseDuration");
        final int _cursorIndexOfTotalDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "totalDuration");
        final int _cursorIndexOfRidingDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "ridingDuration");
        final int _cursorIndexOfDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "distance");
        final int _cursorIndexOfStartMode = CursorUtil.getColumnIndexOrThrow(_cursor, "startMode");
        final int _cursorIndexOfIsNotABikeTrack = CursorUtil.getColumnIndexOrThrow(_cursor, "isNotABikeTrack");
        final int _cursorIndexOfElevationGain = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationGain");
        final int _cursorIndexOfElevationLoss = CursorUtil.getColumnIndexOrThrow(_cursor, "elevationLoss");
        final int _cursorIndexOfHumanReadableLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "humanReadableLocation");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
        final int _cursorIndexOfNameVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "nameVersion");
        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
        final int _cursorIndexOfIsFavouriteVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavouriteVersion");
        final int _cursorIndexOfTagsVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "tagsVersion");
        final int _cursorIndexOfLastChangedLocallyOn = CursorUtil.getColumnIndexOrThrow(_cursor, "lastChangedLocallyOn");
        final int _cursorIndexOfSyncedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "syncedOn");
        final int _cursorIndexOfLastSyncFailure = CursorUtil.getColumnIndexOrThrow(_cursor, "lastSyncFailure");
        final int _cursorIndexOfSyncAttempts = CursorUtil.getColumnIndexOrThrow(_cursor, "syncAttempts");
        final int _cursorIndexOfFlaggedForDeletion = CursorUtil.getColumnIndexOrThrow(_cursor, "flaggedForDeletion");
        final int _cursorIndexOfDeletedLocally = CursorUtil.getColumnIndexOrThrow(_cursor, "deletedLocally");
        final int _cursorIndexOfDownloadFullDetailsLater = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadFullDetailsLater");
        final ArrayMap<String, ArrayList<TrackSegment>> _collectionSegments = new ArrayMap<String, ArrayList<TrackSegment>>();
        final ArrayMap<String, ArrayList<TrackPoint>> _collectionPoints = new ArrayMap<String, ArrayList<TrackPoint>>();
        final ArrayMap<String, ArrayList<TrackTag>> _collectionTags = new ArrayMap<String, ArrayList<TrackTag>>();
        while (_cursor.moveToNext()) {
          final String _tmpKey;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey = null;
          } else {
            _tmpKey = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey != null) {
            if (!_collectionSegments.containsKey(_tmpKey)) {
              _collectionSegments.put(_tmpKey, new ArrayList<TrackSegment>());
            }
          }
          final String _tmpKey_1;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_1 = null;
          } else {
            _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey_1 != null) {
            if (!_collectionPoints.containsKey(_tmpKey_1)) {
              _collectionPoints.put(_tmpKey_1, new ArrayList<TrackPoint>());
            }
          }
          final String _tmpKey_2;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_2 = null;
          } else {
            _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey_2 != null) {
            if (!_collectionTags.containsKey(_tmpKey_2)) {
              _collectionTags.put(_tmpKey_2, new ArrayList<TrackTag>());
            }
          }
        }
        _cursor.moveToPosition(-1);
        __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(_collectionSegments);
        __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(_collectionPoints);
        __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(_collectionTags);
        final List<TrackWithFullDetails> _result = new ArrayList<TrackWithFullDetails>(_cursor.getCount());
        while (_cursor.moveToNext()) {
          final TrackWithFullDetails _item;
          final Track _tmpTrack;
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfId);
          }
          final String _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
          }
          final int _tmpStartTimeTimeZoneOffset;
          _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
          final Date _tmpStartTime;
          final Long _tmp_3;
          if (_cursor.isNull(_cursorIndexOfStartTime)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getLong(_cursorIndexOfStartTime);
          }
          _tmpStartTime = __converters.fromTimestamp(_tmp_3);
          final int _tmpEndTimeTimeZoneOffset;
          _tmpEndTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfEndTimeTimeZoneOffset);
          final Date _tmpEndTime;
          final Long _tmp_4;
          if (_cursor.isNull(_cursorIndexOfEndTime)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getLong(_cursorIndexOfEndTime);
          }
          _tmpEndTime = __converters.fromTimestamp(_tmp_4);
          final long _tmpPauseDuration;
          _tmpPauseDuration = _cursor.getLong(_cursorIndexOfPauseDuration);
          final long _tmpTotalDuration;
          _tmpTotalDuration = _cursor.getLong(_cursorIndexOfTotalDuration);
          final long _tmpRidingDuration;
          _tmpRidingDuration = _cursor.getLong(_cursorIndexOfRidingDuration);
          final int _tmpDistance;
          _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
          final String _tmpStartMode;
          if (_cursor.isNull(_cursorIndexOfStartMode)) {
            _tmpStartMode = null;
          } else {
            _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
          }
          final Boolean _tmpIsNotABikeTrack;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfIsNotABikeTrack)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsNotABikeTrack);
          }
          _tmpIsNotABikeTrack = _tmp_5 == null ? null : _tmp_5 != 0;
          final Integer _tmpElevationGain;
          if (_cursor.isNull(_cursorIndexOfElevationGain)) {
            _tmpElevationGain = null;
          } else {
            _tmpElevationGain = _cursor.getInt(_cursorIndexOfElevationGain);
          }
          final Integer _tmpElevationLoss;
          if (_cursor.isNull(_cursorIndexOfElevationLoss)) {
            _tmpElevationLoss = null;
          } else {
            _tmpElevationLoss = _cursor.getInt(_cursorIndexOfElevationLoss);
          }
          final String _tmpHumanReadableLocation;
          if (_cursor.isNull(_cursorIndexOfHumanReadableLocation)) {
            _tmpHumanReadableLocation = null;
          } else {
            _tmpHumanReadableLocation = _cursor.getString(_cursorIndexOfHumanReadableLocation);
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
          final boolean _tmpIsFavourite;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
          _tmpIsFavourite = _tmp_6 != 0;
          final String _tmpIsFavouriteVersion;
          if (_cursor.isNull(_cursorIndexOfIsFavouriteVersion)) {
            _tmpIsFavouriteVersion = null;
          } else {
            _tmpIsFavouriteVersion = _cursor.getString(_cursorIndexOfIsFavouriteVersion);
          }
          final String _tmpTagsVersion;
          if (_cursor.isNull(_cursorIndexOfTagsVersion)) {
            _tmpTagsVersion = null;
          } else {
            _tmpTagsVersion = _cursor.getString(_cursorIndexOfTagsVersion);
          }
          final Date _tmpLastChangedLocallyOn;
          final Long _tmp_7;
          if (_cursor.isNull(_cursorIndexOfLastChangedLocallyOn)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getLong(_cursorIndexOfLastChangedLocallyOn);
          }
          _tmpLastChangedLocallyOn = __converters.fromTimestamp(_tmp_7);
          final Date _tmpSyncedOn;
          final Long _tmp_8;
          if (_cursor.isNull(_cursorIndexOfSyncedOn)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedOn);
          }
          _tmpSyncedOn = __converters.fromTimestamp(_tmp_8);
          final Date _tmpLastSyncFailure;
          final Long _tmp_9;
          if (_cursor.isNull(_cursorIndexOfLastSyncFailure)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getLong(_cursorIndexOfLastSyncFailure);
          }
          _tmpLastSyncFailure = __converters.fromTimestamp(_tmp_9);
          final int _tmpSyncAttempts;
          _tmpSyncAttempts = _cursor.getInt(_cursorIndexOfSyncAttempts);
          final boolean _tmpFlaggedForDeletion;
          final int _tmp_10;
          _tmp_10 = _cursor.getInt(_cursorIndexOfFlaggedForDeletion);
          _tmpFlaggedForDeletion = _tmp_10 != 0;
          final boolean _tmpDeletedLocally;
          final int _tmp_11;
          _tmp_11 = _cursor.getInt(_cursorIndexOfDeletedLocally);
          _tmpDeletedLocally = _tmp_11 != 0;
          final boolean _tmpDownloadFullDetailsLater;
          final int _tmp_12;
          _tmp_12 = _cursor.getInt(_cursorIndexOfDownloadFullDetailsLater);
          _tmpDownloadFullDetailsLater = _tmp_12 != 0;
          _tmpTrack = new Track(_tmpId,_tmpVersion,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTimeTimeZoneOffset,_tmpEndTime,_tmpPauseDuration,_tmpTotalDuration,_tmpRidingDuration,_tmpDistance,_tmpStartMode,_tmpIsNotABikeTrack,_tmpElevationGain,_tmpElevationLoss,_tmpHumanReadableLocation,_tmpName,_tmpNameVersion,_tmpIsFavourite,_tmpIsFavouriteVersion,_tmpTagsVersion,_tmpLastChangedLocallyOn,_tmpSyncedOn,_tmpLastSyncFailure,_tmpSyncAttempts,_tmpFlaggedForDeletion,_tmpDeletedLocally,_tmpDownloadFullDetailsLater);
          final ArrayList<TrackSegment> _tmpSegmentsCollection;
          final String _tmpKey_13;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_13 = null;
          } else {
            _tmpKey_13 = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey_13 != null) {
            _tmpSegmentsCollection = _collectionSegments.get(_tmpKey_13);
          } else {
            _tmpSegmentsCollection = new ArrayList<TrackSegment>();
          }
          final ArrayList<TrackPoint> _tmpPointsCollection;
          final String _tmpKey_14;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_14 = null;
          } else {
            _tmpKey_14 = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey_14 != null) {
            _tmpPointsCollection = _collectionPoints.get(_tmpKey_14);
          } else {
            _tmpPointsCollection = new ArrayList<TrackPoint>();
          }
          final ArrayList<TrackTag> _tmpTagsCollection;
          final String _tmpKey_15;
          if (_cursor.isNull(_cursorIndexOfId)) {
            _tmpKey_15 = null;
          } else {
            _tmpKey_15 = _cursor.getString(_cursorIndexOfId);
          }
          if (_tmpKey_15 != null) {
            _tmpTagsCollection = _collectionTags.get(_tmpKey_15);
          } else {
            _tmpTagsCollection = new ArrayList<TrackTag>();
          }
          _item = new TrackWithFullDetails(_tmpTrack,_tmpSegmentsCollection,_tmpPointsCollection,_tmpTagsCollection);
          _result.add(_item);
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  private void __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(
      final ArrayMap<String, ArrayList<TrackTagWithVisibility>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTrackTagWithVisibilityAsorgTallemexModelTrackTagWithVisibility(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `trackId`,`name`,`isSet`,`isModifiable`,`source`,`visible` FROM `TrackTagWithVisibility` WHERE `trackId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTrackId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfIsSet = 2;
      final int _cursorIndexOfIsModifiable = 3;
      final int _cursorIndexOfSource = 4;
      final int _cursorIndexOfVisible = 5;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TrackTagWithVisibility> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TrackTagWithVisibility _item_1;
            final TrackTag _tmpTag;
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsSet;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSet);
            _tmpIsSet = _tmp != 0;
            final boolean _tmpIsModifiable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModifiable);
            _tmpIsModifiable = _tmp_1 != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _tmpTag = new TrackTag(_tmpTrackId,_tmpName,_tmpIsSet,_tmpIsModifiable,_tmpSource);
            final boolean _tmpVisible;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfVisible);
            _tmpVisible = _tmp_2 != 0;
            _item_1 = new TrackTagWithVisibility(_tmpTag,_tmpVisible);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(
      final ArrayMap<String, ArrayList<TrackSegment>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTrackSegmentAsorgTallemexModelTrackSegment(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`trackId`,`startTimeTimeZoneOffset`,`startTime`,`endTime`,`cyclingProbability`,`startMode`,`duration`,`distance` FROM `TrackSegment` WHERE `trackId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfTrackId = 1;
      final int _cursorIndexOfStartTimeTimeZoneOffset = 2;
      final int _cursorIndexOfStartTime = 3;
      final int _cursorIndexOfEndTime = 4;
      final int _cursorIndexOfCyclingProbability = 5;
      final int _cursorIndexOfStartMode = 6;
      final int _cursorIndexOfDuration = 7;
      final int _cursorIndexOfDistance = 8;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TrackSegment> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TrackSegment _item_1;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final int _tmpStartTimeTimeZoneOffset;
            _tmpStartTimeTimeZoneOffset = _cursor.getInt(_cursorIndexOfStartTimeTimeZoneOffset);
            final Date _tmpStartTime;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartTime)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartTime);
            }
            _tmpStartTime = __converters.fromTimestamp(_tmp);
            final Date _tmpEndTime;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndTime)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndTime);
            }
            _tmpEndTime = __converters.fromTimestamp(_tmp_1);
            final int _tmpCyclingProbability;
            _tmpCyclingProbability = _cursor.getInt(_cursorIndexOfCyclingProbability);
            final String _tmpStartMode;
            if (_cursor.isNull(_cursorIndexOfStartMode)) {
              _tmpStartMode = null;
            } else {
              _tmpStartMode = _cursor.getString(_cursorIndexOfStartMode);
            }
            final long _tmpDuration;
            _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            final int _tmpDistance;
            _tmpDistance = _cursor.getInt(_cursorIndexOfDistance);
            _item_1 = new TrackSegment(_tmpId,_tmpTrackId,_tmpStartTimeTimeZoneOffset,_tmpStartTime,_tmpEndTime,_tmpCyclingProbability,_tmpStartMode,_tmpDuration,_tmpDistance);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(
      final ArrayMap<String, ArrayList<TrackPoint>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTrackPointAsorgTallemexModelTrackPoint(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `trackId`,`segmentId`,`latitude`,`longitude`,`timeSinceLastPoint`,`altitude`,`accuracy`,`speed`,`bearing`,`source`,`id` FROM `TrackPoint` WHERE `trackId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTrackId = 0;
      final int _cursorIndexOfSegmentId = 1;
      final int _cursorIndexOfLatitude = 2;
      final int _cursorIndexOfLongitude = 3;
      final int _cursorIndexOfTimeSinceLastPoint = 4;
      final int _cursorIndexOfAltitude = 5;
      final int _cursorIndexOfAccuracy = 6;
      final int _cursorIndexOfSpeed = 7;
      final int _cursorIndexOfBearing = 8;
      final int _cursorIndexOfSource = 9;
      final int _cursorIndexOfId = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TrackPoint> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TrackPoint _item_1;
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final String _tmpSegmentId;
            if (_cursor.isNull(_cursorIndexOfSegmentId)) {
              _tmpSegmentId = null;
            } else {
              _tmpSegmentId = _cursor.getString(_cursorIndexOfSegmentId);
            }
            final double _tmpLatitude;
            _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
            final double _tmpLongitude;
            _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
            final long _tmpTimeSinceLastPoint;
            _tmpTimeSinceLastPoint = _cursor.getLong(_cursorIndexOfTimeSinceLastPoint);
            final int _tmpAltitude;
            _tmpAltitude = _cursor.getInt(_cursorIndexOfAltitude);
            final int _tmpAccuracy;
            _tmpAccuracy = _cursor.getInt(_cursorIndexOfAccuracy);
            final float _tmpSpeed;
            _tmpSpeed = _cursor.getFloat(_cursorIndexOfSpeed);
            final int _tmpBearing;
            _tmpBearing = _cursor.getInt(_cursorIndexOfBearing);
            final int _tmpSource;
            _tmpSource = _cursor.getInt(_cursorIndexOfSource);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item_1 = new TrackPoint(_tmpTrackId,_tmpSegmentId,_tmpLatitude,_tmpLongitude,_tmpTimeSinceLastPoint,_tmpAltitude,_tmpAccuracy,_tmpSpeed,_tmpBearing,_tmpSource);
            _item_1.setId(_tmpId);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }

  private void __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(
      final ArrayMap<String, ArrayList<TrackTag>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipTrackTagAsorgTallemexModelTrackTag(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `trackId`,`name`,`isSet`,`isModifiable`,`source` FROM `TrackTag` WHERE `trackId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "trackId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfTrackId = 0;
      final int _cursorIndexOfName = 1;
      final int _cursorIndexOfIsSet = 2;
      final int _cursorIndexOfIsModifiable = 3;
      final int _cursorIndexOfSource = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<TrackTag> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final TrackTag _item_1;
            final String _tmpTrackId;
            if (_cursor.isNull(_cursorIndexOfTrackId)) {
              _tmpTrackId = null;
            } else {
              _tmpTrackId = _cursor.getString(_cursorIndexOfTrackId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final boolean _tmpIsSet;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsSet);
            _tmpIsSet = _tmp != 0;
            final boolean _tmpIsModifiable;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsModifiable);
            _tmpIsModifiable = _tmp_1 != 0;
            final String _tmpSource;
            if (_cursor.isNull(_cursorIndexOfSource)) {
              _tmpSource = null;
            } else {
              _tmpSource = _cursor.getString(_cursorIndexOfSource);
            }
            _item_1 = new TrackTag(_tmpTrackId,_tmpName,_tmpIsSet,_tmpIsModifiable,_tmpSource);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
