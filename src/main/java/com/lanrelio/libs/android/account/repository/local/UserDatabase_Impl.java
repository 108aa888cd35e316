package com.lanrelio.libs.android.account.repository.local;

import androidx.annotation.NonNull;
import androidx.room.f0;
import androidx.room.g1;
import androidx.room.util.h;
import androidx.room.w;

import com.alipay.deviceid.module.support.ni;
import com.alipay.deviceid.module.support.pg1;
import com.alipay.deviceid.module.support.s03;
import com.lanrelio.libs.android.account.repository.local.dao.UserExtrasDao;
import com.lanrelio.libs.android.account.repository.local.dao.UserExtrasDaoImpl;
import com.lanrelio.libs.android.account.repository.local.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The table names passed to f0 below must stay in step with the CREATE TABLE statements and the
 * layout check in the open callback.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  private volatile s03 userInfoDaoCache;

  private volatile UserExtrasDao userExtrasDaoCache;

  @Override
  @NonNull
  protected f0 i() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new f0(this, _shadowTablesMap, _viewTables, "tb_user_info","tb_user_extras");
  }

  @Override
  public void f() {
    super.c();
    final androidx.sqlite.db.b _db = super.p().p1();
    try {
      super.e();
      // Only rows are removed. Both tables and the unique index on mobile stay in place.
      _db.t("DELETE FROM `tb_user_info`");
      _db.t("DELETE FROM `tb_user_extras`");
      super.K();
    } finally {
      // This runs in finally, so the checkpoint and the VACUUM check happen even if a DELETE
      // throws.
      super.k();
      _db.r1("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.E1()) {
        _db.t("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected androidx.sqlite.db.c j(@NonNull final w config) {
    final g1 _openCallback = new g1(config, new g1.a_2(1) {
      @Override
      public void a(@NonNull final androidx.sqlite.db.b _db) {
        _db.t("CREATE TABLE IF NOT EXISTS `tb_user_info` (`id` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `mobile` TEXT, `idCard` TEXT, `realname` TEXT, `gender` TEXT, `picture` TEXT, `deniedReason` TEXT, PRIMARY KEY(`id`))");
        // The index is UNIQUE, so two rows cannot share a mobile value. Several rows with a NULL
        // mobile are still allowed, since SQLite treats NULLs as distinct in unique indexes.
        _db.t("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_user_info_mobile` ON `tb_user_info` (`mobile`)");
        _db.t("CREATE TABLE IF NOT EXISTS `tb_user_extras` (`userId` TEXT NOT NULL, `isFingerprintOpen` INTEGER NOT NULL, `locusPassword` TEXT, `isSecuritySettingsWizardShowed` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.t("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This hash must equal the first string passed to the g1 constructor below. The fixed row
        // id 42 lets INSERT OR REPLACE keep a single row.
        _db.t("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa9dc33e0e6bac7347004c99b1174b20')");
      }

      @Override
      public void b(@NonNull final androidx.sqlite.db.b _db) {
        // Both tables are dropped with all their rows.
        _db.t("DROP TABLE IF EXISTS `tb_user_info`");
        _db.t("DROP TABLE IF EXISTS `tb_user_extras`");
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).b(_db);
          }
        }
      }

      @Override
      protected void c(@NonNull final androidx.sqlite.db.b _db) {
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).a(_db);
          }
        }
      }

      @Override
      public void d(@NonNull final androidx.sqlite.db.b _db) {
        a_5 = _db;
        A(_db);
        if (h_3 != null) {
          for (int _i = 0, _size = h_3.size(); _i < _size; _i++) {
            h_3.get(_i).c(_db);
          }
        }
      }

      @Override
      public void f(@NonNull final androidx.sqlite.db.b _db) {
        androidx.room.util.c.b(_db);
      }

      // Compares the expected table layout with the one found in the opened database.
      @Override
      @NonNull
      protected g1.b g(@NonNull final androidx.sqlite.db.b _db) {
        // Each entry must match its column in the CREATE TABLE for tb_user_info. A difference in
        // name, type or NOT NULL makes the check fail with the Expected/Found text below.
        final HashMap<String, h.a_2> _columnsTbUserInfo = new HashMap<String, h.a_2>(9);
        _columnsTbUserInfo.put("id", new h.a_2("id", "TEXT", true, 1, null, 1));
        _columnsTbUserInfo.put("nickname", new h.a_2("nickname", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("avatar", new h.a_2("avatar", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("mobile", new h.a_2("mobile", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("idCard", new h.a_2("idCard", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("realname", new h.a_2("realname", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("gender", new h.a_2("gender", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("picture", new h.a_2("picture", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("deniedReason", new h.a_2("deniedReason", "TEXT", false, 0, null, 1));
        final HashSet<h.b> _foreignKeysTbUserInfo = new HashSet<h.b>(0);
        final HashSet<h.d_2> _indicesTbUserInfo = new HashSet<h.d_2>(1);
        // This must match the UNIQUE index created in the callback above, name included.
        _indicesTbUserInfo.add(new h.d_2("index_tb_user_info_mobile", true, Arrays.asList("mobile"), Arrays.asList("ASC")));
        final h _infoTbUserInfo = new h("tb_user_info", _columnsTbUserInfo, _foreignKeysTbUserInfo, _indicesTbUserInfo);
        final h _existingTbUserInfo = h.a(_db, "tb_user_info");
        // The check returns at the first table that differs, so tb_user_extras is only compared
        // once tb_user_info matches.
        if (!_infoTbUserInfo.equals(_existingTbUserInfo)) {
          return new g1.b(false, "tb_user_info(com.lanrelio.libs.android.account.repository.local.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoTbUserInfo + "\n"
                  + " Found:\n" + _existingTbUserInfo);
        }
        final HashMap<String, h.a_2> _columnsTbUserExtras = new HashMap<String, h.a_2>(4);
        _columnsTbUserExtras.put("userId", new h.a_2("userId", "TEXT", true, 1, null, 1));
        // The two flag columns are INTEGER NOT NULL, matching the 1/0 values bound by
        // UserExtrasDaoImpl.
        _columnsTbUserExtras.put("isFingerprintOpen", new h.a_2("isFingerprintOpen", "INTEGER", true, 0, null, 1));
        _columnsTbUserExtras.put("locusPassword", new h.a_2("locusPassword", "TEXT", false, 0, null, 1));
        _columnsTbUserExtras.put("isSecuritySettingsWizardShowed", new h.a_2("isSecuritySettingsWizardShowed", "INTEGER", true, 0, null, 1));
        final HashSet<h.b> _foreignKeysTbUserExtras = new HashSet<h.b>(0);
        final HashSet<h.d_2> _indicesTbUserExtras = new HashSet<h.d_2>(0);
        final h _infoTbUserExtras = new h("tb_user_extras", _columnsTbUserExtras, _foreignKeysTbUserExtras, _indicesTbUserExtras);
        final h _existingTbUserExtras = h.a(_db, "tb_user_extras");
        if (!_infoTbUserExtras.equals(_existingTbUserExtras)) {
          return new g1.b(false, "tb_user_extras(com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity).\n"
                  + " Expected:\n" + _infoTbUserExtras + "\n"
                  + " Found:\n" + _existingTbUserExtras);
        }
        return new g1.b(true, null);
      }

      @Override
      public void e(@NonNull final androidx.sqlite.db.b _db) {
      }
    }, "aa9dc33e0e6bac7347004c99b1174b20", "6656b6084749f67437c74eb8a6a3a13a");
    final androidx.sqlite.db.c.b _sqliteConfig = androidx.sqlite.db.c.b.a(config.b)
        .c(config.c)
        .b(_openCallback)
        .a();
    return config.a.a(_sqliteConfig);
  }

  @Override
  @NonNull
  public List<pg1> l(@NonNull Map<Class<? extends ni>, ni> autoMigrationSpecsMap) {
    // The result is always empty, and the map argument is not read.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends ni>> r() {
    return new HashSet<Class<? extends ni>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> s() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAO implementations report an empty list, so no converter classes are registered.
    _typeConvertersMap.put(s03.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserExtrasDao.class, UserExtrasDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public UserExtrasDao getAccountDao() {
    // The volatile field lets the unlocked read see a fully built object. The second check inside
    // the lock ensures only one UserExtrasDaoImpl is made per database instance.
    if (userExtrasDaoCache != null) {
      return userExtrasDaoCache;
    } else {
      synchronized(this) {
        if(userExtrasDaoCache == null) {
          userExtrasDaoCache = new UserExtrasDaoImpl(this);
        }
        return userExtrasDaoCache;
      }
    }
  }

  @Override
  public s03 getUserInfoDao() {
    // This uses the same double-checked pattern as getAccountDao.
    if (userInfoDaoCache != null) {
      return userInfoDaoCache;
    } else {
      synchronized(this) {
        if(userInfoDaoCache == null) {
          userInfoDaoCache = new UserInfoDaoImpl(this);
        }
        return userInfoDaoCache;
      }
    }
  }
}
