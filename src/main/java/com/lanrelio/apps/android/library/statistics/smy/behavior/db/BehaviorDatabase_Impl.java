/*
 * createOpenHelper hands Room a RoomOpenHelper whose delegate, at version 3, creates, drops, opens
 * and validates the PersonalBehavior table; when the database opens, onOpen keeps the handle and
 * starts the invalidation tracker over that table. getPersonalBehaviorDao makes at most one DAO
 * per database instance, and clearAllTables empties the table off the main thread, then
 * checkpoints the log and compacts the file. The column list appears three times, in the entity,
 * in createAllTables and in onValidateSchema, and all three must agree.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alipay.deviceid.module.support.BehaviorDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room database over the single table PersonalBehavior at schema version 3, as Room's annotation
 * processor makes it for BehaviorDatabase; its DAO is PersonalBehaviorDao.
 */
public final class BehaviorDatabase_Impl extends BehaviorDatabase {
  /**
   * volatile so a DAO assigned inside the lock is fully visible to threads that read the field
   * without taking it.
   */
  private volatile BehaviorDao _personalBehaviorDao;

  @Override
  public BehaviorDao getPersonalBehaviorDao() {
    // Fast path with no lock once the DAO exists; the second check inside the lock stops two first
    // callers from each building one.
    if (_personalBehaviorDao != null) {
      return _personalBehaviorDao;
    } else {
      synchronized(this) {
        if(_personalBehaviorDao == null) {
          _personalBehaviorDao = new PersonalBehaviorDao(this);
        }
        return _personalBehaviorDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws IllegalStateException on the main thread unless the builder allowed main-thread
    // queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The DELETE runs inside a transaction, so it either commits whole or not at all.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `PersonalBehavior`");
      super.setTransactionSuccessful();
    } finally {
      // finally ends the transaction even when the DELETE throws, and the checkpoint and VACUUM
      // still run afterwards.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer transaction is
      // still open on this connection.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only PersonalBehavior is observed; the two empty maps mean there are no shadow tables and no
    // views to track.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "PersonalBehavior");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Room compares 3 with the file's stored version; on a difference it runs matching migrations
    // from the configuration, or drops and recreates the table, losing its rows, when destructive
    // migration is allowed, or else fails to open.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Any column change here must match PersonalBehaviorBean and the map in onValidateSchema,
        // with the version raised and a migration supplied.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `PersonalBehavior` (`traceId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `place` TEXT, `time` TEXT, `features` TEXT, `featuresCode` TEXT, `duration` INTEGER, `machineIP` TEXT, `source` TEXT, `category` TEXT, `Citycode` TEXT, `cityName` TEXT, `starttime` TEXT, `endtime` TEXT, `thingCode` TEXT, `unionCode` TEXT, `longitude` TEXT, `latitude` TEXT, `mode` TEXT, `version` TEXT, `errorUpload` INTEGER NOT NULL, `uploadStatus` INTEGER NOT NULL, `isLogined` INTEGER NOT NULL, `platform` TEXT, `phoneNumber` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room reads this stored hash on open and compares it with the hashes passed to
        // RoomOpenHelper below; a mismatch stops the database from opening.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f43a965955bf48a6808fb2d357d78d4c')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `PersonalBehavior`");
        // Callbacks hear of the destructive migration only after the table is dropped.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored before the callbacks run, so a callback can already query through
        // this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content sync triggers before migration steps change tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsPersonalBehavior = new HashMap<String, TableInfo.Column>(24);
        // traceId is the one column with primary key position 1; every other column has 0, and
        // only traceId and the three int columns are NOT NULL.
        _columnsPersonalBehavior.put("traceId", new TableInfo.Column("traceId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("place", new TableInfo.Column("place", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("time", new TableInfo.Column("time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("features", new TableInfo.Column("features", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("featuresCode", new TableInfo.Column("featuresCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("duration", new TableInfo.Column("duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("machineIP", new TableInfo.Column("machineIP", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("source", new TableInfo.Column("source", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("Citycode", new TableInfo.Column("Citycode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("starttime", new TableInfo.Column("starttime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("endtime", new TableInfo.Column("endtime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("thingCode", new TableInfo.Column("thingCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("unionCode", new TableInfo.Column("unionCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("latitude", new TableInfo.Column("latitude", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("mode", new TableInfo.Column("mode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("errorUpload", new TableInfo.Column("errorUpload", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("uploadStatus", new TableInfo.Column("uploadStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("isLogined", new TableInfo.Column("isLogined", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("platform", new TableInfo.Column("platform", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPersonalBehavior.put("phoneNumber", new TableInfo.Column("phoneNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPersonalBehavior = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPersonalBehavior = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPersonalBehavior = new TableInfo("PersonalBehavior", _columnsPersonalBehavior, _foreignKeysPersonalBehavior, _indicesPersonalBehavior);
        // Reads the live table's columns, foreign keys and indices from the opened file to compare
        // with the expected ones.
        final TableInfo _existingPersonalBehavior = TableInfo.read(_db, "PersonalBehavior");
        // Any difference, such as a missing column or a changed nullability, yields a failed
        // result holding both descriptions, and Room refuses to open the database.
        if (! _infoPersonalBehavior.equals(_existingPersonalBehavior)) {
          return new RoomOpenHelper.ValidationResult(false, "PersonalBehavior(com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean).\n"
                  + " Expected:\n" + _infoPersonalBehavior + "\n"
                  + " Found:\n" + _existingPersonalBehavior);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f43a965955bf48a6808fb2d357d78d4c", "ff0c039526624289c73f627932c34431");
    // A null config.name gives an in-memory database; otherwise the file of that name is used.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    // Lists, per DAO, the type converter classes it needs, so Room can check they were added to
    // the builder.
    _result.put(BehaviorDao.class, PersonalBehaviorDao.getDependencies());
    return _result;
  }
}
