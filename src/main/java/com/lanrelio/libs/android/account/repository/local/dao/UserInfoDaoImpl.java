/*
 * Provides Room access to tb_user_info: it fetches one user by id, inserts or replaces a full user
 * row, and updates the nickname or mobile of one row. Every call goes through
 * CoroutinesRoom.execute with a Callable and resumes the caller's continuation on completion;
 * write calls pass true as the transaction flag. The insertion adapter and the two shared update
 * statements are built once in the constructor and reused. Each update acquires its statement,
 * binds its arguments, runs it in a transaction and then releases it.
 */
package com.lanrelio.libs.android.account.repository.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import com.alipay.deviceid.module.support.UserInfoDao;
import com.alipay.deviceid.module.support.UserInfoEntity;
import kotlin.coroutines.Continuation;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDaoImpl extends UserInfoDao {
  private final RoomDatabase database;

  // Binds the nine columns in the order given by createQuery, so positions 1 to 9 must stay in
  // step with that column list.
  private final EntityInsertionAdapter<UserInfoEntity> userInfoInsertionAdapter;

  // SharedSQLiteStatement reuses one compiled statement across calls, so every use must pair
  // acquire with release.
  private final SharedSQLiteStatement updateNicknameStatement;

  private final SharedSQLiteStatement updateMobileStatement;

  public UserInfoDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.userInfoInsertionAdapter = new EntityInsertionAdapter<UserInfoEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserInfoEntity entity) {
        // Each nullable field binds SQL NULL when absent. A null id would break the NOT NULL
        // primary key, which has no default, so that insert fails.
        if (entity.id == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.id);
        }
        if (entity.nickname == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.nickname);
        }
        if (entity.avatar == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.avatar);
        }
        if (entity.mobile == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.mobile);
        }
        if (entity.idCard == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.idCard);
        }
        if (entity.realname == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.realname);
        }
        if (entity.gender == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.gender);
        }
        if (entity.picture == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.picture);
        }
        if (entity.deniedReason == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, entity.deniedReason);
        }
      }

      @Override
      @NonNull
      public String createQuery() {
        // OR REPLACE resolves conflicts on both the id key and the unique mobile index by deleting
        // the conflicting rows. For example, with row (id a, mobile m) stored, inserting (id b,
        // mobile m) leaves only row b.
        return "INSERT OR REPLACE INTO `tb_user_info` (`id`,`nickname`,`avatar`,`mobile`,`idCard`,`realname`,`gender`,`picture`,`deniedReason`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateNicknameStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Touches only the nickname column, and an id that matches no row changes nothing.
        final String _query = "UPDATE tb_user_info SET nickname = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateMobileStatement = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // A plain UPDATE has no OR REPLACE, so setting a mobile already held by another row
        // violates the unique index and throws instead of deleting that row.
        final String _query = "UPDATE tb_user_info SET mobile = ? WHERE id == ?";
        return _query;
      }
    };
  }

  // Returns an empty list because every column maps directly to a String, so no converters are
  // required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object getUserInfo(final String id, final Continuation<? super UserInfoEntity> continuation) {
    // id is the primary key, so at most one row comes back. A null id binds NULL, which never
    // compares equal, so the result is then null.
    final String _sql = "SELECT * FROM tb_user_info WHERE id == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // This read-only call runs outside a transaction, and the cancellation signal lets a cancelled
    // coroutine interrupt the cursor query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserInfoEntity>() {
      @Override
      @Nullable
      public UserInfoEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNickname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfAvatar = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "avatar");
          final int _cursorIndexOfMobile = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mobile");
          final int _cursorIndexOfIdCard = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "idCard");
          final int _cursorIndexOfRealname = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "realname");
          final int _cursorIndexOfGender = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "gender");
          final int _cursorIndexOfPicture = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "picture");
          final int _cursorIndexOfDeniedReason = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "deniedReason");
          final UserInfoEntity _result;
          // Only the first row is used, and an empty cursor yields null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpNickname;
            if (_cursor.isNull(_cursorIndexOfNickname)) {
              _tmpNickname = null;
            } else {
              _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            }
            final String _tmpAvatar;
            if (_cursor.isNull(_cursorIndexOfAvatar)) {
              _tmpAvatar = null;
            } else {
              _tmpAvatar = _cursor.getString(_cursorIndexOfAvatar);
            }
            final String _tmpMobile;
            if (_cursor.isNull(_cursorIndexOfMobile)) {
              _tmpMobile = null;
            } else {
              _tmpMobile = _cursor.getString(_cursorIndexOfMobile);
            }
            final String _tmpIdCard;
            if (_cursor.isNull(_cursorIndexOfIdCard)) {
              _tmpIdCard = null;
            } else {
              _tmpIdCard = _cursor.getString(_cursorIndexOfIdCard);
            }
            final String _tmpRealname;
            if (_cursor.isNull(_cursorIndexOfRealname)) {
              _tmpRealname = null;
            } else {
              _tmpRealname = _cursor.getString(_cursorIndexOfRealname);
            }
            final String _tmpGender;
            if (_cursor.isNull(_cursorIndexOfGender)) {
              _tmpGender = null;
            } else {
              _tmpGender = _cursor.getString(_cursorIndexOfGender);
            }
            final String _tmpPicture;
            if (_cursor.isNull(_cursorIndexOfPicture)) {
              _tmpPicture = null;
            } else {
              _tmpPicture = _cursor.getString(_cursorIndexOfPicture);
            }
            final String _tmpDeniedReason;
            if (_cursor.isNull(_cursorIndexOfDeniedReason)) {
              _tmpDeniedReason = null;
            } else {
              _tmpDeniedReason = _cursor.getString(_cursorIndexOfDeniedReason);
            }
            // The constructor arguments follow the table's column order, with id first and
            // deniedReason last.
            _result = new UserInfoEntity(_tmpId,_tmpNickname,_tmpAvatar,_tmpMobile,_tmpIdCard,_tmpRealname,_tmpGender,_tmpPicture,_tmpDeniedReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even if reading throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insertUserInfo(final UserInfoEntity entity, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls back, so
        // a failed replace leaves the old rows in place.
        database.beginTransaction();
        try {
          userInfoInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  // Updates the mobile number of the user with the given id.
  @Override
  public Object updateMobile(final String mobile, final String id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Arguments are bound before the transaction begins: position 1 is the new mobile and
        // position 2 is the id in the WHERE clause.
        final SupportSQLiteStatement _stmt = updateMobileStatement.acquire();
        int _argIndex = 1;
        if (mobile == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, mobile);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          // The affected-row count is ignored, so an unknown id completes without error.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // The transaction ends before release, so the statement returns to the shared slot only
          // after the write is committed or rolled back.
          database.endTransaction();
          updateMobileStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  // Updates the nickname of the user with the given id.
  @Override
  public Object updateNickname(final String nickname, final String id,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // Position 1 is the new nickname and position 2 the id. A null nickname clears the column,
        // since nickname is nullable.
        final SupportSQLiteStatement _stmt = updateNicknameStatement.acquire();
        int _argIndex = 1;
        if (nickname == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, nickname);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, id);
        }
        database.beginTransaction();
        try {
          // The row count is discarded, so updating a missing id is a silent no-op.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          // Releasing in finally frees the shared statement for the next call even when the update
          // fails.
          updateNicknameStatement.release(_stmt);
        }
      }
    }, continuation);
  }
}
