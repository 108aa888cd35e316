package com.lanrelio.libs.android.account.repository.local.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.room.e1;
import androidx.room.h1;
import androidx.room.l1;
import androidx.room.u;
import androidx.room.z;

import com.alipay.deviceid.module.support.qq2;
import com.alipay.deviceid.module.support.s03;
import com.alipay.deviceid.module.support.t03;
import com.alipay.deviceid.module.support.y10;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.l0;

/**
 * This class reads and writes rows of tb_user_info. The column order in the INSERT text fixes the
 * binding positions used below.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserInfoDaoImpl extends s03 {
  private final e1 database;

  private final z<t03> userInfoInsertionAdapter;

  private final l1 updateNicknameStatement;

  private final l1 updateMobileStatement;

  public UserInfoDaoImpl(final e1 __db) {
    this.database = __db;
    this.userInfoInsertionAdapter = new z<t03>(__db) {
      @Override
      public void g(@NonNull final qq2 statement,
          @NonNull final t03 entity) {
        // Positions 1 to 9 follow the INSERT column list, from id through deniedReason. Reordering
        // either side stores values in the wrong columns.
        if (entity.a == null) {
          statement.A1(1);
        } else {
          statement.T0(1, entity.a);
        }
        if (entity.b == null) {
          statement.A1(2);
        } else {
          statement.T0(2, entity.b);
        }
        if (entity.c == null) {
          statement.A1(3);
        } else {
          statement.T0(3, entity.c);
        }
        if (entity.d == null) {
          statement.A1(4);
        } else {
          statement.T0(4, entity.d);
        }
        if (entity.e == null) {
          statement.A1(5);
        } else {
          statement.T0(5, entity.e);
        }
        if (entity.f == null) {
          statement.A1(6);
        } else {
          statement.T0(6, entity.f);
        }
        if (entity.g == null) {
          statement.A1(7);
        } else {
          statement.T0(7, entity.g);
        }
        if (entity.h == null) {
          statement.A1(8);
        } else {
          statement.T0(8, entity.h);
        }
        if (entity.i == null) {
          statement.A1(9);
        } else {
          statement.T0(9, entity.i);
        }
      }

      @Override
      @NonNull
      public String d() {
        // OR REPLACE covers both the primary key and the unique mobile index. Inserting a row
        // whose mobile equals another user's mobile deletes that other row rather than failing. A
        // NULL mobile never conflicts.
        return "INSERT OR REPLACE INTO `tb_user_info` (`id`,`nickname`,`avatar`,`mobile`,`idCard`,`realname`,`gender`,`picture`,`deniedReason`) VALUES (?,?,?,?,?,?,?,?,?)";
      }
    };
    this.updateNicknameStatement = new l1(__db) {
      @Override
      @NonNull
      public String d() {
        // Only nickname changes. An id with no row updates nothing and raises no error.
        final String _query = "UPDATE tb_user_info SET nickname = ? WHERE id == ?";
        return _query;
      }
    };
    this.updateMobileStatement = new l1(__db) {
      @Override
      @NonNull
      public String d() {
        // This UPDATE has no OR REPLACE, so setting a mobile already held by another row aborts
        // with a unique-constraint error. An unknown id changes nothing.
        final String _query = "UPDATE tb_user_info SET mobile = ? WHERE id == ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Object a(final String id, final y10<? super t03> continuation) {
    // id is the primary key, so at most one row matches. A null id binds NULL and matches nothing,
    // so the result is null.
    final String _sql = "SELECT * FROM tb_user_info WHERE id == ?";
    final h1 _statement = h1.d(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.A1(_argIndex);
    } else {
      _statement.T0(_argIndex, id);
    }
    final CancellationSignal _cancellationSignal = androidx.room.util.c.a();
    return u.b(database, false, _cancellationSignal, new Callable<t03>() {
      @Override
      @Nullable
      public t03 call() throws Exception {
        final Cursor _cursor = androidx.room.util.c.f(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = androidx.room.util.b.e(_cursor, "id");
          final int _cursorIndexOfNickname = androidx.room.util.b.e(_cursor, "nickname");
          final int _cursorIndexOfAvatar = androidx.room.util.b.e(_cursor, "avatar");
          final int _cursorIndexOfMobile = androidx.room.util.b.e(_cursor, "mobile");
          final int _cursorIndexOfIdCard = androidx.room.util.b.e(_cursor, "idCard");
          final int _cursorIndexOfRealname = androidx.room.util.b.e(_cursor, "realname");
          final int _cursorIndexOfGender = androidx.room.util.b.e(_cursor, "gender");
          final int _cursorIndexOfPicture = androidx.room.util.b.e(_cursor, "picture");
          final int _cursorIndexOfDeniedReason = androidx.room.util.b.e(_cursor, "deniedReason");
          final t03 _result;
          // Only the first row is read, and no row yields null.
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
            // The constructor arguments follow the table's column order, from id first to
            // deniedReason last.
            _result = new t03(_tmpId,_tmpNickname,_tmpAvatar,_tmpMobile,_tmpIdCard,_tmpRealname,_tmpGender,_tmpPicture,_tmpDeniedReason);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in finally even if reading a column throws.
          _cursor.close();
          _statement.m();
        }
      }
    }, continuation);
  }

  @Override
  public Object b(final t03 entity, final y10<? super l0> continuation) {
    return u.c(database, true, new Callable<l0>() {
      @Override
      @NonNull
      public l0 call() throws Exception {
        database.e();
        try {
          // This writes one row. See the INSERT text for how an existing id or mobile is replaced.
          userInfoInsertionAdapter.i(entity);
          database.K();
          return l0.a;
        } finally {
          database.k();
        }
      }
    }, continuation);
  }

  // Updates the mobile number of the user with the given id.
  @Override
  public Object c(final String id, final String mobile, final y10<? super l0> continuation) {
    return u.c(database, true, new Callable<l0>() {
      @Override
      @NonNull
      public l0 call() throws Exception {
        final qq2 _stmt = updateMobileStatement.a();
        // Placeholders are bound in SQL order, the new mobile first and then id, which is the
        // reverse of the parameter order.
        int _argIndex = 1;
        if (mobile == null) {
          _stmt.A1(_argIndex);
        } else {
          _stmt.T0(_argIndex, mobile);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.A1(_argIndex);
        } else {
          _stmt.T0(_argIndex, id);
        }
        database.e();
        try {
          _stmt.W();
          database.K();
          return l0.a;
        } finally {
          database.k();
          // The statement is handed back in finally, including when the update throws.
          updateMobileStatement.f(_stmt);
        }
      }
    }, continuation);
  }

  // Updates the nickname of the user with the given id.
  @Override
  public Object d(final String id, final String nickname,
      final y10<? super l0> continuation) {
    return u.c(database, true, new Callable<l0>() {
      @Override
      @NonNull
      public l0 call() throws Exception {
        final qq2 _stmt = updateNicknameStatement.a();
        // Binding follows the same order as in c: nickname first, then id.
        int _argIndex = 1;
        if (nickname == null) {
          _stmt.A1(_argIndex);
        } else {
          _stmt.T0(_argIndex, nickname);
        }
        _argIndex = 2;
        if (id == null) {
          _stmt.A1(_argIndex);
        } else {
          _stmt.T0(_argIndex, id);
        }
        database.e();
        try {
          _stmt.W();
          database.K();
          return l0.a;
        } finally {
          database.k();
          updateNicknameStatement.f(_stmt);
        }
      }
    }, continuation);
  }
}
