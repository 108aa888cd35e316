/*
 * Implements the Room database for two tables, user info and user extras. It builds the open
 * helper that creates, validates and drops the schema, tracks both tables for change
 * notifications, and lazily builds one DAO per table. RoomOpenHelper calls the delegate when the
 * file is created, opened or migrated. onOpen stores the database and starts the invalidation
 * tracker before any registered callbacks run. Each DAO receives this database and uses it for its
 * own queries and transactions, and clearAllTables empties both tables in one transaction.
 */
package com.lanrelio.libs.android.account.repository.local;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import com.alipay.deviceid.module.support.UserInfoDao;
import com.lanrelio.libs.android.account.repository.local.dao.UserExtrasDao;
import com.lanrelio.libs.android.account.repository.local.dao.UserExtrasDaoImpl;
import com.lanrelio.libs.android.account.repository.local.dao.UserInfoDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDatabase_Impl extends UserDatabase {
  // Cached DAO instances are volatile so that the unlocked null check in the getters sees an
  // instance fully published by another thread.
  private volatile UserInfoDao userInfoDaoCache;

  private volatile UserExtrasDao userExtrasDaoCache;

  // No shadow tables or views are registered, and only the two table names are tracked, so
  // observers are notified of writes to tb_user_info or tb_user_extras.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_user_info","tb_user_extras");
  }

  @Override
  public void clearAllTables() {
    // Refuses to run on the main thread because the deletes, checkpoint and vacuum below are
    // blocking disk work.
    super.assertNotMainThread();
    final androidx.sqlite.db.SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or, on failure,
      // neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_user_info`");
      _db.execSQL("DELETE FROM `tb_user_extras`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot run VACUUM inside a transaction. If the caller had an outer transaction
      // open, endTransaction leaves it active, and the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected androidx.sqlite.db.SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The two strings passed after the delegate let
    // RoomOpenHelper compare the identity hash stored in the file with the expected one when
    // opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_info` (`id` TEXT NOT NULL, `nickname` TEXT, `avatar` TEXT, `mobile` TEXT, `idCard` TEXT, `realname` TEXT, `gender` TEXT, `picture` TEXT, `deniedReason` TEXT, PRIMARY KEY(`id`))");
        // The unique index lets at most one row hold a given non-null mobile, while SQLite lets
        // several rows hold NULL. Because the DAO inserts with OR REPLACE, inserting a new id with
        // an existing mobile deletes the older row.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tb_user_info_mobile` ON `tb_user_info` (`mobile`)");
        // Boolean flags are stored as INTEGER NOT NULL, holding 0 or 1 as the DAO writes them.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_user_extras` (`userId` TEXT NOT NULL, `isFingerprintOpen` INTEGER NOT NULL, `locusPassword` TEXT, `isSecuritySettingsWizardShowed` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash. The value must stay equal to the first string given to
        // RoomOpenHelper below, or the check on open fails.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aa9dc33e0e6bac7347004c99b1174b20')");
      }

      @Override
      public void dropAllTables(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_info`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_user_extras`");
        // Runs on a destructive migration after both tables are gone. mCallbacks may be null when
        // no callbacks were registered, so it is checked before iterating.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // The database reference and invalidation tracker are set up first, so the callbacks run
        // against a database whose change tracking is already active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Runs before any migration step and removes any FTS sync triggers Room keeps on the
        // database.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares the expected table layout with the one found in the opened database.
      @Override
      @NonNull
      protected RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
        // Each Column gives the name, SQL type, not-null flag, primary-key position (1 for the key
        // column, 0 otherwise) and no default value. These must match the statements in
        // createAllTables exactly.
        final HashMap<String, TableInfo.Column> _columnsTbUserInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsTbUserInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsTbUserInfo.put("nickname", new TableInfo.Column("nickname", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("avatar", new TableInfo.Column("avatar", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("mobile", new TableInfo.Column("mobile", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("idCard", new TableInfo.Column("idCard", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("realname", new TableInfo.Column("realname", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("gender", new TableInfo.Column("gender", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("picture", new TableInfo.Column("picture", "TEXT", false, 0, null, 1));
        _columnsTbUserInfo.put("deniedReason", new TableInfo.Column("deniedReason", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUserInfo = new HashSet<TableInfo.Index>(1);
        // Mirrors the unique ascending index on mobile, so a missing or non-unique index in the
        // file makes validation fail.
        _indicesTbUserInfo.add(new TableInfo.Index("index_tb_user_info_mobile", true, Arrays.asList("mobile"), Arrays.asList("ASC")));
        final TableInfo _infoTbUserInfo = new TableInfo("tb_user_info", _columnsTbUserInfo, _foreignKeysTbUserInfo, _indicesTbUserInfo);
        final TableInfo _existingTbUserInfo = TableInfo.read(_db, "tb_user_info");
        // The first table that differs stops validation and returns a failure whose message
        // carries both the expected and found layouts.
        if (!_infoTbUserInfo.equals(_existingTbUserInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_user_info(com.lanrelio.libs.android.account.repository.local.entity.UserInfoEntity).\n"
                  + " Expected:\n" + _infoTbUserInfo + "\n"
                  + " Found:\n" + _existingTbUserInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTbUserExtras = new HashMap<String, TableInfo.Column>(4);
        _columnsTbUserExtras.put("userId", new TableInfo.Column("userId", "TEXT", true, 1, null, 1));
        _columnsTbUserExtras.put("isFingerprintOpen", new TableInfo.Column("isFingerprintOpen", "INTEGER", true, 0, null, 1));
        _columnsTbUserExtras.put("locusPassword", new TableInfo.Column("locusPassword", "TEXT", false, 0, null, 1));
        _columnsTbUserExtras.put("isSecuritySettingsWizardShowed", new TableInfo.Column("isSecuritySettingsWizardShowed", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbUserExtras = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbUserExtras = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbUserExtras = new TableInfo("tb_user_extras", _columnsTbUserExtras, _foreignKeysTbUserExtras, _indicesTbUserExtras);
        final TableInfo _existingTbUserExtras = TableInfo.read(_db, "tb_user_extras");
        if (!_infoTbUserExtras.equals(_existingTbUserExtras)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_user_extras(com.lanrelio.libs.android.account.repository.local.entity.UserExtrasEntity).\n"
                  + " Expected:\n" + _infoTbUserExtras + "\n"
                  + " Found:\n" + _existingTbUserExtras);
        }
        // Reached only when both tables match their expected layout.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(@NonNull final androidx.sqlite.db.SupportSQLiteDatabase _db) {
      }
    }, "aa9dc33e0e6bac7347004c99b1174b20", "6656b6084749f67437c74eb8a6a3a13a");
    // The factory builds the helper from the configuration with the Room callback attached, so the
    // creation and validation steps above run when the file is opened.
    final androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration _sqliteConfig = androidx.sqlite.db.SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto-migrations are declared.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Both DAO implementations report empty converter lists, so the builder needs no type
    // converter.
    _typeConvertersMap.put(UserInfoDao.class, UserInfoDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(UserExtrasDao.class, UserExtrasDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Uses double-checked locking. The fast path returns the cached DAO without locking, and the
  // synchronized block re-checks the field, so two threads never build two instances.
  @Override
  public UserExtrasDao getAccountDao() {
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

  // Uses the same lazy single-instance pattern as getAccountDao, here for the user info DAO.
  @Override
  public UserInfoDao getUserInfoDao() {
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
