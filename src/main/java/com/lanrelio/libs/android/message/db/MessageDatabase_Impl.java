/*
 * Room implementation of MessageDatabase over tb_message_list and tb_message_type: it creates both
 * tables in a new file and checks on each open that their layout still matches the MessageBean and
 * MessageType fields. It also tracks changes to both tables, empties them on request and hands out
 * one shared MessageDao. RoomOpenHelper calls the delegate in a fixed order: createAllTables then
 * onCreate for a new file, pre-migrate, migrations and post-migrate for an older version, then
 * onValidateSchema, and onOpen last. The hash written into room_master_table is the same one given
 * to RoomOpenHelper, which compares the two on each open.
 */
package com.lanrelio.libs.android.message.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.alipay.deviceid.module.support.MessageDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class MessageDatabase_Impl extends MessageDatabase {
  /**
   * volatile so the unlocked read in messageDao only ever sees a fully built DAO.
   */
  private volatile MessageDao _messageDao;

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // exactly the two entity tables. A new table must be listed here too, or observers never hear
    // of its changes.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "tb_message_list","tb_message_type");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1, and RoomOpenHelper compares it with the stored
    // version to choose between creating, migrating or just opening.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns mirror MessageBean without the ignored typeName, and only id is NOT NULL.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_message_list` (`id` TEXT NOT NULL, `title` TEXT, `body` TEXT, `status` TEXT, `actionUrl` TEXT, `scheduleTime` TEXT, `code` TEXT, `cityCode` TEXT, `isDelete` TEXT, `isReadSuccess` TEXT, PRIMARY KEY(`id`))");
        // unRead and permission are NOT NULL because they are primitive ints in MessageType.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `tb_message_type` (`code` TEXT NOT NULL, `type` TEXT, `unRead` INTEGER NOT NULL, `scheduleTime` TEXT, `body` TEXT, `img` TEXT, `permission` INTEGER NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '64680fa06b3a04fa2f70475dd5c1d587')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the two entity tables, then reports the destructive migration to each
        // registered callback.
        _db.execSQL("DROP TABLE IF EXISTS `tb_message_list`");
        _db.execSQL("DROP TABLE IF EXISTS `tb_message_type`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper runs this after createAllTables, and only for a newly created file, so
        // the callbacks see empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before internalInitInvalidationTracker, which prepares change
        // tracking on it, and before the callbacks run.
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
        // Removes any FTS sync triggers before migrations touch the tables; the post-migrate step
        // is empty because this schema has no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsTbMessageList = new HashMap<String, TableInfo.Column>(10);
        // A primary-key position of 1 makes id the only key column; 0 on the other columns means
        // they are not part of the key.
        _columnsTbMessageList.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("status", new TableInfo.Column("status", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("actionUrl", new TableInfo.Column("actionUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("scheduleTime", new TableInfo.Column("scheduleTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("code", new TableInfo.Column("code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("cityCode", new TableInfo.Column("cityCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("isDelete", new TableInfo.Column("isDelete", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageList.put("isReadSuccess", new TableInfo.Column("isReadSuccess", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMessageList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMessageList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMessageList = new TableInfo("tb_message_list", _columnsTbMessageList, _foreignKeysTbMessageList, _indicesTbMessageList);
        final TableInfo _existingTbMessageList = TableInfo.read(_db, "tb_message_list");
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message shows both layouts. RoomOpenHelper then throws instead of opening the database.
        if (!_infoTbMessageList.equals(_existingTbMessageList)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_message_list(com.lanrelio.libs.android.message.bean.MessageBean).\n"
                  + " Expected:\n" + _infoTbMessageList + "\n"
                  + " Found:\n" + _existingTbMessageList);
        }
        final HashMap<String, TableInfo.Column> _columnsTbMessageType = new HashMap<String, TableInfo.Column>(7);
        _columnsTbMessageType.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("unRead", new TableInfo.Column("unRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("scheduleTime", new TableInfo.Column("scheduleTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("img", new TableInfo.Column("img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTbMessageType.put("permission", new TableInfo.Column("permission", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTbMessageType = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTbMessageType = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTbMessageType = new TableInfo("tb_message_type", _columnsTbMessageType, _foreignKeysTbMessageType, _indicesTbMessageType);
        final TableInfo _existingTbMessageType = TableInfo.read(_db, "tb_message_type");
        if (!_infoTbMessageType.equals(_existingTbMessageType)) {
          return new RoomOpenHelper.ValidationResult(false, "tb_message_type(com.lanrelio.libs.android.message.bean.MessageType).\n"
                  + " Expected:\n" + _infoTbMessageType + "\n"
                  + " Found:\n" + _existingTbMessageType);
        }
        // Both tables matched, so opening goes on to onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "64680fa06b3a04fa2f70475dd5c1d587", "e33c64fbbc84714ed0d1e06041686bff");
    // Room's configuration supplies the file name and the helper factory, and the factory builds
    // the SQLite helper with the RoomOpenHelper as its lifecycle callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread because the deletes, the checkpoint and VACUUM all block on disk.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs run in one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `tb_message_list`");
      _db.execSQL("DELETE FROM `tb_message_type`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // These steps run after endTransaction even on failure. A full WAL checkpoint moves pending
      // pages into the main file, and VACUUM then compacts it; VACUUM cannot run inside a
      // transaction, so it is skipped while an outer one is still open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO to the type converters its implementation needs, so Room can check at setup
    // that they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MessageDao.class, MessageDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public MessageDao messageDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two racing threads from each building one, so every call gets the same instance.
    if (_messageDao != null) {
      return _messageDao;
    } else {
      synchronized(this) {
        if(_messageDao == null) {
          _messageDao = new MessageDaoImpl(this);
        }
        return _messageDao;
      }
    }
  }
}
