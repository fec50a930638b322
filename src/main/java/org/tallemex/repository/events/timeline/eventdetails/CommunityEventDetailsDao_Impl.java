package org.tallemex.repository.events.timeline.eventdetails;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import org.tallemex.model.CommunityEventDetails;
import org.tallemex.model.CommunityEventLocation;
import org.tallemex.repository.Converters;

@SuppressWarnings({"unchecked", "deprecation"})
public final class CommunityEventDetailsDao_Impl extends CommunityEventDetailsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<CommunityEventDetails> __insertionAdapterOfCommunityEventDetails;

  private final Converters __converters = new Converters();

  public CommunityEventDetailsDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCommunityEventDetails = new EntityInsertionAdapter<CommunityEventDetails>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `CommunityEventDetails` (`id`,`type`,`title`,`color`,`description`,`header_url`,`details`,`address`,`starts_at`,`ends_at`,`updated_at`,`lat`,`lon`,`author_name`,`author_avatar_url`,`author_description`,`share_text`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final CommunityEventDetails value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getType() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getType());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getColor() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getColor());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getHeader_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getHeader_url());
        }
        if (value.getDetails() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDetails());
        }
        if (value.getAddress() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAddress());
        }
        final Long _tmp;
        _tmp = __converters.dateToTimestamp(value.getStarts_at());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp);
        }
        final Long _tmp_1;
        _tmp_1 = __converters.dateToTimestamp(value.getEnds_at());
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        final Long _tmp_2;
        _tmp_2 = __converters.dateToTimestamp(value.getUpdated_at());
        if (_tmp_2 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_2);
        }
        final CommunityEventLocation _tmpLocation = value.getLocation();
        if (_tmpLocation != null) {
          if (_tmpLocation.getLat() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindDouble(12, _tmpLocation.getLat());
          }
          if (_tmpLocation.getLon() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindDouble(13, _tmpLocation.getLon());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
        }
        if (value.getAuthor_name() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getAuthor_name());
        }
        if (value.getAuthor_avatar_url() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getAuthor_avatar_url());
        }
        if (value.getAuthor_description() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getAuthor_description());
        }
        if (value.getShare_text() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getShare_text());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getVersion());
        }
      }
    };
  }

  @Override
  public void insertEventDetails(final CommunityEventDetails eventDetails) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCommunityEventDetails.insert(eventDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public LiveData<CommunityEventDetails> getEventDetails(final String id) {
    final String _sql = "SELECT * FROM CommunityEventDetails WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"CommunityEventDetails"}, false, new Callable<CommunityEventDetails>() {
      @Override
      public CommunityEventDetails call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "header_url");
          final int _cursorIndexOfDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "details");
          final int _cursorIndexOfAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "address");
          final int _cursorIndexOfStartsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "starts_at");
          final int _cursorIndexOfEndsAt = CursorUtil.getColumnIndexOrThrow(_cursor, "ends_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "author_name");
          final int _cursorIndexOfAuthorAvatarUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "author_avatar_url");
          final int _cursorIndexOfAuthorDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "author_description");
          final int _cursorIndexOfShareText = CursorUtil.getColumnIndexOrThrow(_cursor, "share_text");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final CommunityEventDetails _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpHeader_url;
            if (_cursor.isNull(_cursorIndexOfHeaderUrl)) {
              _tmpHeader_url = null;
            } else {
              _tmpHeader_url = _cursor.getString(_cursorIndexOfHeaderUrl);
            }
            final String _tmpDetails;
            if (_cursor.isNull(_cursorIndexOfDetails)) {
              _tmpDetails = null;
            } else {
              _tmpDetails = _cursor.getString(_cursorIndexOfDetails);
            }
            final String _tmpAddress;
            if (_cursor.isNull(_cursorIndexOfAddress)) {
              _tmpAddress = null;
            } else {
              _tmpAddress = _cursor.getString(_cursorIndexOfAddress);
            }
            final Date _tmpStarts_at;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfStartsAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfStartsAt);
            }
            _tmpStarts_at = __converters.fromTimestamp(_tmp);
            final Date _tmpEnds_at;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndsAt)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndsAt);
            }
            _tmpEnds_at = __converters.fromTimestamp(_tmp_1);
            final Date _tmpUpdated_at;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdated_at = __converters.fromTimestamp(_tmp_2);
            final CommunityEventLocation _tmpLocation;
            if (!(_cursor.isNull(_cursorIndexOfLat) && _cursor.isNull(_cursorIndexOfLon))) {
              final Double _tmpLat;
              if (_cursor.isNull(_cursorIndexOfLat)) {
                _tmpLat = null;
              } else {
                _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
              }
              final Double _tmpLon;
              if (_cursor.isNull(_cursorIndexOfLon)) {
                _tmpLon = null;
              } else {
                _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
              }
              _tmpLocation = new CommunityEventLocation(_tmpLat,_tmpLon);
            } else {
              _tmpLocation = null;
            }
            final String _tmpAuthor_name;
            if (_cursor.isNull(_cursorIndexOfAuthorName)) {
              _tmpAuthor_name = null;
            } else {
              _tmpAuthor_name = _cursor.getString(_cursorIndexOfAuthorName);
            }
            final String _tmpAuthor_avatar_url;
            if (_cursor.isNull(_cursorIndexOfAuthorAvatarUrl)) {
              _tmpAuthor_avatar_url = null;
            } else {
              _tmpAuthor_avatar_url = _cursor.getString(_cursorIndexOfAuthorAvatarUrl);
            }
            final String _tmpAuthor_description;
            if (_cursor.isNull(_cursorIndexOfAuthorDescription)) {
              _tmpAuthor_description = null;
            } else {
              _tmpAuthor_description = _cursor.getString(_cursorIndexOfAuthorDescription);
            }
            final String _tmpShare_text;
            if (_cursor.isNull(_cursorIndexOfShareText)) {
              _tmpShare_text = null;
            } else {
              _tmpShare_text = _cursor.getString(_cursorIndexOfShareText);
            }
            final String _tmpVersion;
            if (_cursor.isNull(_cursorIndexOfVersion)) {
              _tmpVersion = null;
            } else {
              _tmpVersion = _cursor.getString(_cursorIndexOfVersion);
            }
            _result = new CommunityEventDetails(_tmpId,_tmpType,_tmpTitle,_tmpColor,_tmpDescription,_tmpHeader_url,_tmpDetails,_tmpAddress,_tmpStarts_at,_tmpEnds_at,_tmpUpdated_at,_tmpLocation,_tmpAuthor_name,_tmpAuthor_avatar_url,_tmpAuthor_description,_tmpShare_text,_tmpVersion);
          } else {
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

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
