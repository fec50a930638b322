package org.tallemex.repository.events;

import android.database.Cursor;

import androidx.collection.ArrayMap;
import androidx.lifecycle.LiveData;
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
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlin.Unit;

import org.tallemex.model.ArchivedEvent;
import org.tallemex.model.Badge;
import org.tallemex.model.Event;
import org.tallemex.model.EventWithBadges;

@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl extends EventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Event> __insertionAdapterOfEvent;

  private final EntityInsertionAdapter<ArchivedEvent> __insertionAdapterOfArchivedEvent;

  private final EntityInsertionAdapter<Badge> __insertionAdapterOfBadge;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllArchivedEvents;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllActiveEvents;

  private final SharedSQLiteStatement __preparedStmtOfRemoveBadges;

  private final SharedSQLiteStatement __preparedStmtOfRemoveAllBadges;

  public EventDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEvent = new EntityInsertionAdapter<Event>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `Event` (`id`,`title`,`color`,`headerUrl`,`webUrl`,`badgeDescription`,`supportsBadges`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Event value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        if (value.getHeaderUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getHeaderUrl());
        }
        if (value.getWebUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getWebUrl());
        }
        if (value.getBadgeDescription() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getBadgeDescription());
        }
        final int _tmp;
        _tmp = value.getSupportsBadges() ? 1 : 0;
        stmt.bindLong(7, _tmp);
      }
    };
    this.__insertionAdapterOfArchivedEvent = new EntityInsertionAdapter<ArchivedEvent>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `ArchivedEvent` (`id`,`title`,`color`,`year`,`iconUrl`,`web_url`,`index`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final ArchivedEvent value) {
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
        if (value.getColor() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getColor());
        }
        stmt.bindLong(4, value.getYear());
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getWeb_url() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getWeb_url());
        }
        stmt.bindLong(7, value.getIndex());
      }
    };
    this.__insertionAdapterOfBadge = new EntityInsertionAdapter<Badge>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `Badge` (`badgeId`,`eventId`,`title`,`iconUrl`,`textColor`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final Badge value) {
        if (value.getBadgeId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBadgeId());
        }
        if (value.getEventId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getEventId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getTextColor() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getTextColor());
        }
      }
    };
    this.__preparedStmtOfRemoveAllArchivedEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ArchivedEvent";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllActiveEvents = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Event";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveBadges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Badge WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoveAllBadges = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Badge";
        return _query;
      }
    };
  }

  @Override
  public void insertEvent(final Event event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertEvent(final ArchivedEvent event) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfArchivedEvent.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertBadges(final List<Badge> badges) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfBadge.insert(badges);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void removeAllArchivedEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllArchivedEvents.acquire();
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
      __preparedStmtOfRemoveAllArchivedEvents.release(_stmt);
    }
  }

  @Override
  public void removeAllActiveEvents() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllActiveEvents.acquire();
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
      __preparedStmtOfRemoveAllActiveEvents.release(_stmt);
    }
  }

  @Override
  public void removeBadges(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveBadges.acquire();
    int _argIndex = 1;
    if (eventId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, eventId);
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
      __preparedStmtOfRemoveBadges.release(_stmt);
    }
  }

  @Override
  public void removeAllBadges() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfRemoveAllBadges.acquire();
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
      __preparedStmtOfRemoveAllBadges.release(_stmt);
    }
  }

  @Override
  public LiveData<List<EventWithBadges>> getAllActive() {
    final String _sql = "SELECT * FROM Event";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"Badge", "Event"}, true, new Callable<List<EventWithBadges>>() {
      @Override
      public List<EventWithBadges> call() throws Exception {
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
            final int _cursorIndexOfHeaderUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "headerUrl");
            final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "webUrl");
            final int _cursorIndexOfBadgeDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "badgeDescription");
            final int _cursorIndexOfSupportsBadges = CursorUtil.getColumnIndexOrThrow(_cursor, "supportsBadges");
            final ArrayMap<String, ArrayList<Badge>> _collectionBadges = new ArrayMap<String, ArrayList<Badge>>();
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey = null;
              } else {
                _tmpKey = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey != null) {
                if (!_collectionBadges.containsKey(_tmpKey)) {
                  _collectionBadges.put(_tmpKey, new ArrayList<Badge>());
                }
              }
            }
            _cursor.moveToPosition(-1);
            __fetchRelationshipBadgeAsorgTallemexModelBadge(_collectionBadges);
            final List<EventWithBadges> _result = new ArrayList<EventWithBadges>(_cursor.getCount());
            while (_cursor.moveToNext()) {
              final EventWithBadges _item;
              final Event _tmpEvent;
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
              final String _tmpColor;
              if (_cursor.isNull(_cursorIndexOfColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfColor);
              }
              final String _tmpHeaderUrl;
              if (_cursor.isNull(_cursorIndexOfHeaderUrl)) {
                _tmpHeaderUrl = null;
              } else {
                _tmpHeaderUrl = _cursor.getString(_cursorIndexOfHeaderUrl);
              }
              final String _tmpWebUrl;
              if (_cursor.isNull(_cursorIndexOfWebUrl)) {
                _tmpWebUrl = null;
              } else {
                _tmpWebUrl = _cursor.getString(_cursorIndexOfWebUrl);
              }
              final String _tmpBadgeDescription;
              if (_cursor.isNull(_cursorIndexOfBadgeDescription)) {
                _tmpBadgeDescription = null;
              } else {
                _tmpBadgeDescription = _cursor.getString(_cursorIndexOfBadgeDescription);
              }
              final boolean _tmpSupportsBadges;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfSupportsBadges);
              _tmpSupportsBadges = _tmp_1 != 0;
              _tmpEvent = new Event(_tmpId,_tmpTitle,_tmpColor,_tmpHeaderUrl,_tmpWebUrl,_tmpBadgeDescription,_tmpSupportsBadges);
              final ArrayList<Badge> _tmpBadgesCollection;
              final String _tmpKey_2;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpKey_2 = null;
              } else {
                _tmpKey_2 = _cursor.getString(_cursorIndexOfId);
              }
              if (_tmpKey_2 != null) {
                _tmpBadgesCollection = _collectionBadges.get(_tmpKey_2);
              } else {
                _tmpBadgesCollection = new ArrayList<Badge>();
              }
              _item = new EventWithBadges(_tmpEvent,_tmpBadgesCollection);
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
  public LiveData<List<ArchivedEvent>> getAllArchived() {
    final String _sql = "SELECT * FROM ArchivedEvent ORDER BY year DESC, `index` ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"ArchivedEvent"}, false, new Callable<List<ArchivedEvent>>() {
      @Override
      public List<ArchivedEvent> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfColor = CursorUtil.getColumnIndexOrThrow(_cursor, "color");
          final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfWebUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "web_url");
          final int _cursorIndexOfIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "index");
          final List<ArchivedEvent> _result = new ArrayList<ArchivedEvent>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ArchivedEvent _item;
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
            final String _tmpColor;
            if (_cursor.isNull(_cursorIndexOfColor)) {
              _tmpColor = null;
            } else {
              _tmpColor = _cursor.getString(_cursorIndexOfColor);
            }
            final int _tmpYear;
            _tmpYear = _cursor.getInt(_cursorIndexOfYear);
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpWeb_url;
            if (_cursor.isNull(_cursorIndexOfWebUrl)) {
              _tmpWeb_url = null;
            } else {
              _tmpWeb_url = _cursor.getString(_cursorIndexOfWebUrl);
            }
            final int _tmpIndex;
            _tmpIndex = _cursor.getInt(_cursorIndexOfIndex);
            _item = new ArchivedEvent(_tmpId,_tmpTitle,_tmpColor,_tmpYear,_tmpIconUrl,_tmpWeb_url,_tmpIndex);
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

  private void __fetchRelationshipBadgeAsorgTallemexModelBadge(
      final ArrayMap<String, ArrayList<Badge>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    if (__mapKeySet.isEmpty()) {
      return;
    }
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      RelationUtil.recursiveFetchArrayMap(_map, true, (map) -> {
        __fetchRelationshipBadgeAsorgTallemexModelBadge(map);
        return Unit.INSTANCE;
      });
      return;
    }
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `badgeId`,`eventId`,`title`,`iconUrl`,`textColor` FROM `Badge` WHERE `eventId` IN (");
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
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "eventId");
      if (_itemKeyIndex == -1) {
        return;
      }
      final int _cursorIndexOfBadgeId = 0;
      final int _cursorIndexOfEventId = 1;
      final int _cursorIndexOfTitle = 2;
      final int _cursorIndexOfIconUrl = 3;
      final int _cursorIndexOfTextColor = 4;
      while (_cursor.moveToNext()) {
        final String _tmpKey;
        if (_cursor.isNull(_itemKeyIndex)) {
          _tmpKey = null;
        } else {
          _tmpKey = _cursor.getString(_itemKeyIndex);
        }
        if (_tmpKey != null) {
          final ArrayList<Badge> _tmpRelation = _map.get(_tmpKey);
          if (_tmpRelation != null) {
            final Badge _item_1;
            final String _tmpBadgeId;
            if (_cursor.isNull(_cursorIndexOfBadgeId)) {
              _tmpBadgeId = null;
            } else {
              _tmpBadgeId = _cursor.getString(_cursorIndexOfBadgeId);
            }
            final String _tmpEventId;
            if (_cursor.isNull(_cursorIndexOfEventId)) {
              _tmpEventId = null;
            } else {
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpIconUrl;
            if (_cursor.isNull(_cursorIndexOfIconUrl)) {
              _tmpIconUrl = null;
            } else {
              _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            }
            final String _tmpTextColor;
            if (_cursor.isNull(_cursorIndexOfTextColor)) {
              _tmpTextColor = null;
            } else {
              _tmpTextColor = _cursor.getString(_cursorIndexOfTextColor);
            }
            _item_1 = new Badge(_tmpBadgeId,_tmpEventId,_tmpTitle,_tmpIconUrl,_tmpTextColor);
            _tmpRelation.add(_item_1);
          }
        }
      }
    } finally {
      _cursor.close();
    }
  }
}
