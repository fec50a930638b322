package org.tallemex.repository.user;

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
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import org.tallemex.model.User;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDao_Impl extends UserDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<User> __insertionAdapterOfUser;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUsers;

  public UserDao_Impl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUser = new EntityInsertionAdapter<User>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `User` (`userName`,`description`,`profilePictureUrl`,`coverPhotoUrl`,`confirmed`,`email`,`sign_up_for_newsletter`,`hasFreemiumArea`,`isPrivateEmail`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement stmt, final User value) {
        if (value.getUserName() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUserName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDescription());
        }
        if (value.getProfilePictureUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getProfilePictureUrl());
        }
        if (value.getCoverPhotoUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getCoverPhotoUrl());
        }
        final Integer _tmp;
        _tmp = value.getConfirmed() == null ? null : (value.getConfirmed() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, _tmp);
        }
        if (value.getEmail() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmail());
        }
        final Integer _tmp_1;
        _tmp_1 = value.getSign_up_for_newsletter() == null ? null : (value.getSign_up_for_newsletter() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getHasFreemiumArea() == null ? null : (value.getHasFreemiumArea() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.isPrivateEmail() == null ? null : (value.isPrivateEmail() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_3);
        }
      }
    };
    this.__preparedStmtOfDeleteUsers = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM User";
        return _query;
      }
    };
  }

  @Override
  public void setUser(final User user) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUser.insert(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void setUserAndDeleteOthers(final User user) {
    __db.beginTransaction();
    try {
      super.setUserAndDeleteOthers(user);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteUsers() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteUsers.acquire();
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
      __preparedStmtOfDeleteUsers.release(_stmt);
    }
  }

  @Override
  public LiveData<User> getUser() {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"User"}, false, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfCoverPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhotoUrl");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSignUpForNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_up_for_newsletter");
          final int _cursorIndexOfHasFreemiumArea = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFreemiumArea");
          final int _cursorIndexOfIsPrivateEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateEmail");
          final User _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final String _tmpCoverPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfCoverPhotoUrl)) {
              _tmpCoverPhotoUrl = null;
            } else {
              _tmpCoverPhotoUrl = _cursor.getString(_cursorIndexOfCoverPhotoUrl);
            }
            final Boolean _tmpConfirmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfConfirmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            }
            _tmpConfirmed = _tmp == null ? null : _tmp != 0;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Boolean _tmpSign_up_for_newsletter;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSignUpForNewsletter)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSignUpForNewsletter);
            }
            _tmpSign_up_for_newsletter = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasFreemiumArea;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFreemiumArea)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFreemiumArea);
            }
            _tmpHasFreemiumArea = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsPrivateEmail;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPrivateEmail)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivateEmail);
            }
            _tmpIsPrivateEmail = _tmp_3 == null ? null : _tmp_3 != 0;
            _result = new User(_tmpUserName,_tmpDescription,_tmpProfilePictureUrl,_tmpCoverPhotoUrl,_tmpConfirmed,_tmpEmail,_tmpSign_up_for_newsletter,_tmpHasFreemiumArea,_tmpIsPrivateEmail);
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

  @Override
  public Object getUserSuspending(final Continuation<? super User> $completion) {
    final String _sql = "SELECT * FROM User";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<User>() {
      @Override
      public User call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "userName");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePictureUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePictureUrl");
          final int _cursorIndexOfCoverPhotoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverPhotoUrl");
          final int _cursorIndexOfConfirmed = CursorUtil.getColumnIndexOrThrow(_cursor, "confirmed");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
          final int _cursorIndexOfSignUpForNewsletter = CursorUtil.getColumnIndexOrThrow(_cursor, "sign_up_for_newsletter");
          final int _cursorIndexOfHasFreemiumArea = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFreemiumArea");
          final int _cursorIndexOfIsPrivateEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivateEmail");
          final User _result;
          if (_cursor.moveToFirst()) {
            final String _tmpUserName;
            if (_cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUserName = null;
            } else {
              _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final String _tmpProfilePictureUrl;
            if (_cursor.isNull(_cursorIndexOfProfilePictureUrl)) {
              _tmpProfilePictureUrl = null;
            } else {
              _tmpProfilePictureUrl = _cursor.getString(_cursorIndexOfProfilePictureUrl);
            }
            final String _tmpCoverPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfCoverPhotoUrl)) {
              _tmpCoverPhotoUrl = null;
            } else {
              _tmpCoverPhotoUrl = _cursor.getString(_cursorIndexOfCoverPhotoUrl);
            }
            final Boolean _tmpConfirmed;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfConfirmed)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfConfirmed);
            }
            _tmpConfirmed = _tmp == null ? null : _tmp != 0;
            final String _tmpEmail;
            if (_cursor.isNull(_cursorIndexOfEmail)) {
              _tmpEmail = null;
            } else {
              _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
            }
            final Boolean _tmpSign_up_for_newsletter;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfSignUpForNewsletter)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfSignUpForNewsletter);
            }
            _tmpSign_up_for_newsletter = _tmp_1 == null ? null : _tmp_1 != 0;
            final Boolean _tmpHasFreemiumArea;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfHasFreemiumArea)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfHasFreemiumArea);
            }
            _tmpHasFreemiumArea = _tmp_2 == null ? null : _tmp_2 != 0;
            final Boolean _tmpIsPrivateEmail;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsPrivateEmail)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsPrivateEmail);
            }
            _tmpIsPrivateEmail = _tmp_3 == null ? null : _tmp_3 != 0;
            _result = new User(_tmpUserName,_tmpDescription,_tmpProfilePictureUrl,_tmpCoverPhotoUrl,_tmpConfirmed,_tmpEmail,_tmpSign_up_for_newsletter,_tmpHasFreemiumArea,_tmpIsPrivateEmail);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
