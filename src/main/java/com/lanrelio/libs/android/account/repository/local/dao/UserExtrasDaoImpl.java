package com.lanrelio.libs.android.account.repository.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.e1;
import androidx.room.f1;
import androidx.room.h1;
import androidx.room.u;
import androidx.room.z;

import com.alipay.deviceid.module.support.qq2;
import com.alipay.deviceid.module.support.wj0;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.l0;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserExtrasDaoImpl extends UserExtrasDao {
  private final e1 database;

  private final z<UserExtrasEntity> userExtrasInsertionAdapter;

  public UserExtrasDaoImpl(final e1 __db) {
    this.database = __db;
    this.userExtrasInsertionAdapter = new z<UserExtrasEntity>(__db) {
      @Override
      public void g(@NonNull final qq2 statement,
          @NonNull final UserExtrasEntity entity) {
        // A null userId is bound as NULL. The column is NOT NULL with no default, so such an
        // insert fails with a constraint error.
        if (entity.userId == null) {
          statement.A1(1);
        } else {
          statement.T0(1, entity.userId);
        }
        // Booleans are stored as 1 or 0, and the query reads any non-zero value back as true.
        statement.i1(2, entity.isFingerprintOpen ? 1L : 0L);
        if (entity.locusPassword == null) {
          statement.A1(3);
        } else {
          statement.T0(3, entity.locusPassword);
        }
        statement.i1(4, entity.isSecuritySettingsWizardShowed ? 1L : 0L);
      }

      @Override
      @NonNull
      public String d() {
        // With OR REPLACE, inserting an existing userId overwrites the whole row. For example, an
        // entity with a null locusPassword clears the stored one.
        return "INSERT OR REPLACE INTO `tb_user_extras` (`userId`,`isFingerprintOpen`,`locusPassword`,`isSecuritySettingsWizardShowed`) VALUES (?,?,?,?)";
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited default implementation inside a database transaction.
  @Override
  public Object runInTransaction(final String userId,
      final wj0<? super UserExtrasEntity, ? super y10<? super UserExtrasEntity>, ?> block,
      final y10<? super UserExtrasEntity> continuation) {
    return f1.e(database, (__cont) -> UserExtrasDaoImpl.super.runInTransaction(userId, block, __cont), continuation);
  }

  @Override
  public Object queryByUserId(final String userId,
      final y10<? super UserExtrasEntity> continuation) {
    // userId is the primary key, so at most one row can match. A null userId binds NULL, which
    // matches no row under ==, so the result is null.
    final String _sql = "SELECT * FROM tb_user_extras WHERE userId == ?";
    final h1 _statement = h1.d(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.A1(_argIndex);
    } else {
      _statement.T0(_argIndex, userId);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.c.a();
    return u.b(database, false, _cancellationSignal, new Callable<UserExtrasEntity>() {
      @Override
      @Nullable
      public UserExtrasEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.c.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfUserId = androidx.room.util.b.e(_cursor, "userId");
          final int _cursorIndexOfIsFingerprintOpen = androidx.room.util.b.e(_cursor, "isFingerprintOpen");
          final int _cursorIndexOfLocusPassword = androidx.room.util.b.e(_cursor, "locusPassword");
          final int _cursorIndexOfIsSecuritySettingsWizardShowed = androidx.room.util.b.e(_cursor, "isSecuritySettingsWizardShowed");
          final UserExtrasEntity _result;
          // When no row is found, the method returns null rather than throwing.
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
          // The cursor is closed in finally so it is released even if reading a column throws.
          _cursor.close();
          _statement.m();
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final UserExtrasEntity entity,
      final y10<? super l0> continuation) {
    return u.c(database, true, new Callable<l0>() {
      @Override
      @NonNull
      public l0 call() throws Exception {
        database.e();
        try {
          userExtrasInsertionAdapter.i(entity);
          database.K();
          return l0.a;
        } finally {
          database.k();
        }
      }
    }, continuation);
  }
}
