/*
 * Provides Room access to the tb_user_extras table: it reads one row by user id, writes a row with
 * insert-or-replace, and runs a caller's block inside a database transaction. Each method is a
 * coroutine entry point that hands a Callable to CoroutinesRoom.execute, which runs it on Room's
 * executors and resumes the given continuation with the result. The shared insertion adapter binds
 * entity fields to the prepared statement and is used only inside the insert transaction.
 */
package com.lanrelio.libs.android.account.repository.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;

import androidx.sqlite.db.SupportSQLiteStatement;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserExtrasDaoImpl extends UserExtrasDao {
  private final RoomDatabase database;

  // The prepared insert owns the column order, so bind positions 1 to 4 follow the column list in
  // createQuery.
  private final EntityInsertionAdapter<UserExtrasEntity> userExtrasInsertionAdapter;

  public UserExtrasDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    this.userExtrasInsertionAdapter = new EntityInsertionAdapter<UserExtrasEntity>(__db) {
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final UserExtrasEntity entity) {
        if (entity.userId == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.userId);
        }
        // Booleans are written as 1 or 0 to match the INTEGER NOT NULL columns, and queryByUserId
        // turns any non-zero value back into true.
        statement.bindLong(2, entity.isFingerprintOpen ? 1L : 0L);
        if (entity.locusPassword == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.locusPassword);
        }
        statement.bindLong(4, entity.isSecuritySettingsWizardShowed ? 1L : 0L);
      }

      @Override
      @NonNull
      public String createQuery() {
        // REPLACE makes a second insert for the same userId overwrite the existing row instead of
        // failing on the primary key.
        return "INSERT OR REPLACE INTO `tb_user_extras` (`userId`,`isFingerprintOpen`,`locusPassword`,`isSecuritySettingsWizardShowed`) VALUES (?,?,?,?)";
      }
    };
  }

  // No type converters are needed because every field is a String or a boolean.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited default implementation inside a database transaction.
  @Override
  public Object runInTransaction(final String userId,
      final Function2<? super UserExtrasEntity, ? super Continuation<? super UserExtrasEntity>, ?> block,
      final Continuation<? super UserExtrasEntity> continuation) {
    // withTransaction suspends until a transaction is open, then calls the inherited
    // runInTransaction with the continuation it supplies. Whatever that call returns becomes the
    // result.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> UserExtrasDaoImpl.super.runInTransaction(userId, block, __cont), continuation);
  }

  @Override
  public Object queryByUserId(final String userId,
      final Continuation<? super UserExtrasEntity> continuation) {
    // userId is the primary key, so at most one row matches. Binding null makes the comparison
    // never true, so the method then yields null.
    final String _sql = "SELECT * FROM tb_user_extras WHERE userId == ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.DBUtil.createCancellationSignal();
    // The false flag means the read is not wrapped in a transaction. The cancellation signal lets
    // a cancelled coroutine abort the cursor query.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<UserExtrasEntity>() {
      @Override
      @Nullable
      public UserExtrasEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final int _cursorIndexOfIsFingerprintOpen = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isFingerprintOpen");
          final int _cursorIndexOfLocusPassword = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "locusPassword");
          final int _cursorIndexOfIsSecuritySettingsWizardShowed = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isSecuritySettingsWizardShowed");
          final UserExtrasEntity _result;
          // Only the first row is read, and when there is no row the result is null rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            final boolean _tmpIsFingerprintOpen;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsFingerprintOpen);
            // Any non-zero integer reads as true, so 1 gives true and 0 gives false.
            _tmpIsFingerprintOpen = _tmp != 0;
            final String _tmpLocusPassword;
            if (_cursor.isNull(_cursorIndexOfLocusPassword)) {
              _tmpLocusPassword = null;
            } else {
              _tmpLocusPassword = _cursor.getString(_cursorIndexOfLocusPassword);
            }
            final boolean _tmpIsSecuritySettingsWizardShowed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsSecuritySettingsWizardShowed);
            _tmpIsSecuritySettingsWizardShowed = _tmp_1 != 0;
            _result = new UserExtrasEntity(_tmpUserId,_tmpIsFingerprintOpen,_tmpLocusPassword,_tmpIsSecuritySettingsWizardShowed);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query released even on error, and the statement
          // must not be used after release.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final UserExtrasEntity entity,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      @NonNull
      public Unit call() throws Exception {
        // The write is wrapped in an explicit transaction. If insert throws,
        // setTransactionSuccessful is skipped and endTransaction rolls the write back.
        database.beginTransaction();
        try {
          userExtrasInsertionAdapter.insert(entity);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }
}
