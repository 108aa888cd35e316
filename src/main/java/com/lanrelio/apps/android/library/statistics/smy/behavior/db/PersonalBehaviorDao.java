/*
 * Stores and reads PersonalBehaviorBean rows in the PersonalBehavior table through Room and
 * exposes every operation as a coroutine-style call that takes a Continuation. Three statement
 * adapters built once in the constructor map a bean's 24 fields onto positional SQL parameters for
 * insert, delete and update. Each write method runs its adapter inside an explicit transaction on
 * the shared database, so a failing batch leaves no partial rows behind. The three read methods
 * bind any argument, run a query, look up each column by name and copy every row into a new bean.
 * The resulting list is handed back through the continuation.
 */
package com.lanrelio.apps.android.library.statistics.smy.behavior.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.alipay.deviceid.module.support.BehaviorDao;
import androidx.sqlite.db.SupportSQLiteStatement;
import com.lanrelio.apps.android.library.statistics.smy.behavior.bean.PersonalBehaviorBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Implements the BehaviorDao contract, so callers see only that interface's suspend-style methods.
 * The column order used in the insert and update binders must match the column lists in their SQL
 * strings.
 */
public final class PersonalBehaviorDao implements BehaviorDao {
  /**
   * The single database all adapters and queries run against; every transaction below begins and
   * ends on this instance.
   */
  private final RoomDatabase __db;

  /**
   * Built once and reused for every insert call, so the SQL text and the bind order stay fixed for
   * the life of the DAO.
   */
  private final EntityInsertionAdapter<PersonalBehaviorBean> __insertionAdapterOfPersonalBehaviorBean;

  /**
   * Deletes by traceId only, so every other field of a bean passed to it is ignored.
   */
  private final EntityDeletionOrUpdateAdapter<PersonalBehaviorBean> __deletionAdapterOfPersonalBehaviorBean;

  /**
   * Updates a whole row matched by traceId, rewriting all 24 columns from the bean.
   */
  private final EntityDeletionOrUpdateAdapter<PersonalBehaviorBean> __updateAdapterOfPersonalBehaviorBean;

  /**
   * Only builds the adapters and runs no SQL, so constructing the DAO does not touch the database
   * file. The adapters capture the database reference given here.
   */
  public PersonalBehaviorDao(final RoomDatabase __db) {
    this.__db = __db;
    // Each bound bean becomes one INSERT OR REPLACE statement; inserting a list or array binds and
    // runs it once per element.
    this.__insertionAdapterOfPersonalBehaviorBean = new EntityInsertionAdapter<PersonalBehaviorBean>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a traceId of 0 into NULL, so a bean whose id was left at 0 is not
        // written with the literal key 0. Any other id is written as given, and OR REPLACE deletes
        // an existing row that conflicts with it before inserting. For example, traceId 0 is
        // stored as NULL in the statement, while traceId 42 overwrites row 42.
        return "INSERT OR REPLACE INTO `PersonalBehavior` (`traceId`,`place`,`time`,`features`,`featuresCode`,`duration`,`machineIP`,`source`,`category`,`Citycode`,`cityName`,`starttime`,`endtime`,`thingCode`,`unionCode`,`longitude`,`latitude`,`mode`,`version`,`errorUpload`,`uploadStatus`,`isLogined`,`platform`,`phoneNumber`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PersonalBehaviorBean value) {
        // traceId is a primitive and is always bound, even when 0; the nullif in the SQL is what
        // handles the 0 case.
        stmt.bindLong(1, value.getTraceId());
        // Each nullable field follows the same pattern: a null getter result binds SQL NULL,
        // otherwise the value is bound at its fixed position. Positions 2 to 24 follow the column
        // list in the SQL string, so reordering one without the other stores values in the wrong
        // columns.
        if (value.getPlace() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlace());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatures());
        }
        if (value.getFeaturesCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeaturesCode());
        }
        // duration is the only nullable numeric field, so it is bound with bindLong rather than
        // bindString when present.
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getMachineIP() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMachineIP());
        }
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getCitycode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCitycode());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCityName());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndtime());
        }
        if (value.getThingCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThingCode());
        }
        if (value.getUnionCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUnionCode());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLatitude());
        }
        if (value.getMode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVersion());
        }
        // errorUpload, uploadStatus and isLogined are bound with no null check, so the bean must
        // supply a number for each of them.
        stmt.bindLong(20, value.getErrorUpload());
        stmt.bindLong(21, value.getUploadStatus());
        stmt.bindLong(22, value.getIsLogined());
        // platform and phoneNumber resume the nullable-string pattern at positions 23 and 24, the
        // last two columns in the insert list.
        if (value.getPlatform() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlatform());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhoneNumber());
        }
      }
    };
    // Used by deleteList. handleMultiple runs this statement once per bean and sums the affected
    // rows, and the caller discards that count.
    this.__deletionAdapterOfPersonalBehaviorBean = new EntityDeletionOrUpdateAdapter<PersonalBehaviorBean>(__db) {
      @Override
      public String createQuery() {
        // A bean whose traceId matches no row deletes nothing and raises no error.
        return "DELETE FROM `PersonalBehavior` WHERE `traceId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PersonalBehaviorBean value) {
        // Only the key is bound, so a bean built with just its traceId set is enough to delete a
        // row.
        stmt.bindLong(1, value.getTraceId());
      }
    };
    // Used by updateBean and updateList. A bean whose traceId is not in the table changes no row
    // and does not fail.
    this.__updateAdapterOfPersonalBehaviorBean = new EntityDeletionOrUpdateAdapter<PersonalBehaviorBean>(__db) {
      @Override
      public String createQuery() {
        // There are 25 placeholders: 24 in SET, in the same order as the insert columns, and a
        // final one in WHERE. OR ABORT makes a constraint violation abort this statement with an
        // exception. The enclosing transaction then rolls back because it was never marked
        // successful.
        return "UPDATE OR ABORT `PersonalBehavior` SET `traceId` = ?,`place` = ?,`time` = ?,`features` = ?,`featuresCode` = ?,`duration` = ?,`machineIP` = ?,`source` = ?,`category` = ?,`Citycode` = ?,`cityName` = ?,`starttime` = ?,`endtime` = ?,`thingCode` = ?,`unionCode` = ?,`longitude` = ?,`latitude` = ?,`mode` = ?,`version` = ?,`errorUpload` = ?,`uploadStatus` = ?,`isLogined` = ?,`platform` = ?,`phoneNumber` = ? WHERE `traceId` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement stmt, final PersonalBehaviorBean value) {
        // Positions 1 to 24 mirror the insert binder exactly; only position 25 is extra.
        stmt.bindLong(1, value.getTraceId());
        if (value.getPlace() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPlace());
        }
        if (value.getTime() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTime());
        }
        if (value.getFeatures() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFeatures());
        }
        if (value.getFeaturesCode() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeaturesCode());
        }
        // As in the insert binder, a null duration is stored as SQL NULL rather than 0.
        if (value.getDuration() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getDuration());
        }
        if (value.getMachineIP() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMachineIP());
        }
        if (value.getSource() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getSource());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategory());
        }
        if (value.getCitycode() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCitycode());
        }
        if (value.getCityName() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCityName());
        }
        if (value.getStarttime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStarttime());
        }
        if (value.getEndtime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndtime());
        }
        if (value.getThingCode() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getThingCode());
        }
        if (value.getUnionCode() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUnionCode());
        }
        if (value.getLongitude() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getLongitude());
        }
        if (value.getLatitude() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLatitude());
        }
        if (value.getMode() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getMode());
        }
        if (value.getVersion() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getVersion());
        }
        // These three ints are always bound, matching the insert binder.
        stmt.bindLong(20, value.getErrorUpload());
        stmt.bindLong(21, value.getUploadStatus());
        stmt.bindLong(22, value.getIsLogined());
        if (value.getPlatform() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getPlatform());
        }
        if (value.getPhoneNumber() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getPhoneNumber());
        }
        // The WHERE key takes the same traceId as SET position 1, so an update never moves a row
        // to a new key. For a bean with traceId 7, both 1 and 25 bind 7 and the statement ends
        // "WHERE traceId = 7".
        stmt.bindLong(25, value.getTraceId());
      }
    };
  }

  /**
   * Returns an empty list because no type converter classes are needed; every field maps directly
   * to a long or string binding.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  /**
   * Updates every bean in the list as one transaction: either all rows are rewritten or, if any
   * statement throws, none are. An empty list opens and commits a transaction that changes
   * nothing.
   */
  @Override
  public Object updateList(final List<? extends PersonalBehaviorBean> itemList, final Continuation<? super Unit> continuation) {
    // The true flag asks CoroutinesRoom to run the callable as a transactional write. The returned
    // Object is either Unit or the coroutine suspension marker, as with any suspend function
    // called from Java.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The begin, set-successful, end sequence is the standard SQLite transaction pattern.
        // endTransaction commits only if setTransactionSuccessful ran first.
        __db.beginTransaction();
        try {
          // Runs the update statement once per list element in list order.
          __updateAdapterOfPersonalBehaviorBean.handleMultiple(itemList);
          // Reached only when every update succeeded, so an exception in handleMultiple skips this
          // and the transaction rolls back.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Always runs, so the transaction is closed whether the body returned or threw. Skipping
          // it would leave the database locked in an open transaction.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Returns a list rather than a single bean. When no row has this traceId the list is empty,
   * never null.
   */
  @Override
  public Object getByTraceId(final int traceId,
      final Continuation<? super List<? extends PersonalBehaviorBean>> continuation) {
    // Uses SELECT *, so the column positions come from the table. They are looked up by name below
    // rather than assumed.
    final String _sql = "SELECT * FROM PersonalBehavior WHERE traceId = ?";
    // Acquires a pooled query object sized for one argument; it must be released exactly once,
    // which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The int traceId is widened to long for binding, so any int value, including negatives, is
    // matched as is.
    _statement.bindLong(_argIndex, traceId);
    // The signal is passed to CoroutinesRoom.execute together with the continuation for this read.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // The false flag marks this as a read that does not need a transaction.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PersonalBehaviorBean>>() {
      @Override
      public List<? extends PersonalBehaviorBean> call() throws Exception {
        // The cursor reads rows from the database, and it is closed in the finally block even if
        // mapping a row throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each index is resolved once before the loop. getColumnIndexOrThrow throws if the
          // column is absent, so a schema missing any of these 24 names fails here rather than
          // returning partly filled beans.
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfFeaturesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfMachineIP = CursorUtil.getColumnIndexOrThrow(_cursor, "machineIP");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCitycode = CursorUtil.getColumnIndexOrThrow(_cursor, "Citycode");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfThingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "thingCode");
          final int _cursorIndexOfUnionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unionCode");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfErrorUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "errorUpload");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfIsLogined = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogined");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          // getCount pre-sizes the list to the number of rows; a zero count gives an empty list
          // that is still returned.
          final List<PersonalBehaviorBean> _result = new ArrayList<PersonalBehaviorBean>(_cursor.getCount());
          // moveToNext starts before the first row, so each row, including the first, is visited
          // exactly once.
          while(_cursor.moveToNext()) {
            final PersonalBehaviorBean _item = new PersonalBehaviorBean();
            // traceId is read as an int with no null check, matching the primitive field and the
            // always-bound insert.
            _item.setTraceId(_cursor.getInt(_cursorIndexOfTraceId));
            _item.setPlace(_cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace));
            _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
            _item.setFeatures(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
            _item.setFeaturesCode(_cursor.isNull(_cursorIndexOfFeaturesCode) ? null : _cursor.getString(_cursorIndexOfFeaturesCode));
            // A temporary Long keeps a NULL duration as null instead of letting getLong turn it
            // into 0. For example, a stored NULL becomes null and a stored 1500 becomes 1500L.
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            _item.setMachineIP(_cursor.isNull(_cursorIndexOfMachineIP) ? null : _cursor.getString(_cursorIndexOfMachineIP));
            _item.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
            _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
            _item.setCitycode(_cursor.isNull(_cursorIndexOfCitycode) ? null : _cursor.getString(_cursorIndexOfCitycode));
            _item.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            _item.setStarttime(_cursor.isNull(_cursorIndexOfStarttime) ? null : _cursor.getString(_cursorIndexOfStarttime));
            _item.setEndtime(_cursor.isNull(_cursorIndexOfEndtime) ? null : _cursor.getString(_cursorIndexOfEndtime));
            _item.setThingCode(_cursor.isNull(_cursorIndexOfThingCode) ? null : _cursor.getString(_cursorIndexOfThingCode));
            _item.setUnionCode(_cursor.isNull(_cursorIndexOfUnionCode) ? null : _cursor.getString(_cursorIndexOfUnionCode));
            _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
            _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
            _item.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getString(_cursorIndexOfMode));
            _item.setVersion(_cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion));
            // These three int columns are read without a null check, matching how they are always
            // bound on insert and update.
            _item.setErrorUpload(_cursor.getInt(_cursorIndexOfErrorUpload));
            _item.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
            _item.setIsLogined(_cursor.getInt(_cursorIndexOfIsLogined));
            _item.setPlatform(_cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform));
            _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item);
          }
          // The list owns freshly created beans, so changing them does not touch the database
          // until one is passed to an update method.
          return _result;
        } finally {
          // The cursor is closed first and the pooled statement returned second. The statement
          // must not be reused after release because the pool may hand it to another query.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Inserts every array element as one transaction; any failure rolls back all inserts from this
   * call.
   */
  @Override
  public Object insertArray(final PersonalBehaviorBean[] beanArray,
      final Continuation<? super Unit> continuation) {
    // Runs as a transactional write like the other mutating methods; the callable returns Unit
    // once the batch commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Each element is bound and executed in array order. Under OR REPLACE, a later element
          // with the same non-zero traceId overwrites an earlier one from the same call.
          __insertionAdapterOfPersonalBehaviorBean.insert(beanArray);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Same behaviour as insertArray, but for a List; an empty list commits a transaction with no
   * rows.
   */
  @Override
  public Object insertList(final List<? extends PersonalBehaviorBean> itemList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The insertion adapter runs the insert once per element, so two beans with the same
          // non-zero traceId leave only the last one stored.
          __insertionAdapterOfPersonalBehaviorBean.insert(itemList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Rewrites the single row whose traceId equals the bean's, or changes nothing if no such row
   * exists.
   */
  @Override
  public Object updateBean(final PersonalBehaviorBean item,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handle returns the number of rows changed, 0 or 1 here because the match is on
          // traceId, and that count is not passed back to the caller.
          __updateAdapterOfPersonalBehaviorBean.handle(item);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Reads every row of the table with no filter or ordering clause, so the list order is whatever
   * SQLite returns.
   */
  @Override
  public Object getAll(final Continuation<? super List<? extends PersonalBehaviorBean>> continuation) {
    // Lists and aliases each column explicitly, so the cursor's names match the lookups below
    // regardless of the table's column order.
    final String _sql = "SELECT `PersonalBehavior`.`traceId` AS `traceId`, `PersonalBehavior`.`place` AS `place`, `PersonalBehavior`.`time` AS `time`, `PersonalBehavior`.`features` AS `features`, `PersonalBehavior`.`featuresCode` AS `featuresCode`, `PersonalBehavior`.`duration` AS `duration`, `PersonalBehavior`.`machineIP` AS `machineIP`, `PersonalBehavior`.`source` AS `source`, `PersonalBehavior`.`category` AS `category`, `PersonalBehavior`.`Citycode` AS `Citycode`, `PersonalBehavior`.`cityName` AS `cityName`, `PersonalBehavior`.`starttime` AS `starttime`, `PersonalBehavior`.`endtime` AS `endtime`, `PersonalBehavior`.`thingCode` AS `thingCode`, `PersonalBehavior`.`unionCode` AS `unionCode`, `PersonalBehavior`.`longitude` AS `longitude`, `PersonalBehavior`.`latitude` AS `latitude`, `PersonalBehavior`.`mode` AS `mode`, `PersonalBehavior`.`version` AS `version`, `PersonalBehavior`.`errorUpload` AS `errorUpload`, `PersonalBehavior`.`uploadStatus` AS `uploadStatus`, `PersonalBehavior`.`isLogined` AS `isLogined`, `PersonalBehavior`.`platform` AS `platform`, `PersonalBehavior`.`phoneNumber` AS `phoneNumber` FROM PersonalBehavior";
    // Zero arguments are declared because the query has no placeholders; the object is still
    // pooled and must be released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // Runs as a non-transactional read, like the other two queries.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PersonalBehaviorBean>>() {
      @Override
      public List<? extends PersonalBehaviorBean> call() throws Exception {
        // The same row-to-bean mapping as getByTraceId follows, so a change to one mapping must be
        // repeated in all three read methods.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Looked up by the alias names from the SELECT list; a mismatch between an alias and a
          // name here throws before any row is read.
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfFeaturesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfMachineIP = CursorUtil.getColumnIndexOrThrow(_cursor, "machineIP");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCitycode = CursorUtil.getColumnIndexOrThrow(_cursor, "Citycode");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfThingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "thingCode");
          final int _cursorIndexOfUnionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unionCode");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfErrorUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "errorUpload");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfIsLogined = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogined");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          // An empty table yields an empty list with capacity 0, not null.
          final List<PersonalBehaviorBean> _result = new ArrayList<PersonalBehaviorBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalBehaviorBean _item = new PersonalBehaviorBean();
            _item.setTraceId(_cursor.getInt(_cursorIndexOfTraceId));
            _item.setPlace(_cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace));
            _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
            _item.setFeatures(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
            _item.setFeaturesCode(_cursor.isNull(_cursorIndexOfFeaturesCode) ? null : _cursor.getString(_cursorIndexOfFeaturesCode));
            // Keeps a NULL duration as null, as in the other readers.
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            _item.setMachineIP(_cursor.isNull(_cursorIndexOfMachineIP) ? null : _cursor.getString(_cursorIndexOfMachineIP));
            _item.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
            _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
            _item.setCitycode(_cursor.isNull(_cursorIndexOfCitycode) ? null : _cursor.getString(_cursorIndexOfCitycode));
            _item.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            _item.setStarttime(_cursor.isNull(_cursorIndexOfStarttime) ? null : _cursor.getString(_cursorIndexOfStarttime));
            _item.setEndtime(_cursor.isNull(_cursorIndexOfEndtime) ? null : _cursor.getString(_cursorIndexOfEndtime));
            _item.setThingCode(_cursor.isNull(_cursorIndexOfThingCode) ? null : _cursor.getString(_cursorIndexOfThingCode));
            _item.setUnionCode(_cursor.isNull(_cursorIndexOfUnionCode) ? null : _cursor.getString(_cursorIndexOfUnionCode));
            _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
            _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
            _item.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getString(_cursorIndexOfMode));
            _item.setVersion(_cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion));
            // errorUpload, uploadStatus and isLogined are read straight as ints.
            _item.setErrorUpload(_cursor.getInt(_cursorIndexOfErrorUpload));
            _item.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
            _item.setIsLogined(_cursor.getInt(_cursorIndexOfIsLogined));
            _item.setPlatform(_cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform));
            _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query happen even when mapping throws, so
          // a failed read does not hold on to either.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  /**
   * Deletes the rows whose traceIds match the listed beans, all in one transaction. Beans with
   * unknown ids are skipped silently.
   */
  @Override
  public Object deleteList(final List<? extends PersonalBehaviorBean> itemList,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // One DELETE runs per bean; duplicates in the list simply delete nothing the second
          // time.
          __deletionAdapterOfPersonalBehaviorBean.handleMultiple(itemList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Filters on the uploadStatus column, for example getByUploadStatus(1) returns every row whose
   * stored uploadStatus is 1, or an empty list if there are none.
   */
  @Override
  public Object getByUploadStatus(final int uploadStatus,
      final Continuation<? super List<? extends PersonalBehaviorBean>> continuation) {
    // SELECT * again, with column positions resolved by name below.
    final String _sql = "SELECT * FROM PersonalBehavior WHERE uploadStatus = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The status int is bound as a long at placeholder 1, the only parameter in this query.
    _statement.bindLong(_argIndex, uploadStatus);
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PersonalBehaviorBean>>() {
      @Override
      public List<? extends PersonalBehaviorBean> call() throws Exception {
        // The cursor holds only the rows whose status matched the bound value.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfTraceId = CursorUtil.getColumnIndexOrThrow(_cursor, "traceId");
          final int _cursorIndexOfPlace = CursorUtil.getColumnIndexOrThrow(_cursor, "place");
          final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
          final int _cursorIndexOfFeatures = CursorUtil.getColumnIndexOrThrow(_cursor, "features");
          final int _cursorIndexOfFeaturesCode = CursorUtil.getColumnIndexOrThrow(_cursor, "featuresCode");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfMachineIP = CursorUtil.getColumnIndexOrThrow(_cursor, "machineIP");
          final int _cursorIndexOfSource = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCitycode = CursorUtil.getColumnIndexOrThrow(_cursor, "Citycode");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityName");
          final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
          final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
          final int _cursorIndexOfThingCode = CursorUtil.getColumnIndexOrThrow(_cursor, "thingCode");
          final int _cursorIndexOfUnionCode = CursorUtil.getColumnIndexOrThrow(_cursor, "unionCode");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "latitude");
          final int _cursorIndexOfMode = CursorUtil.getColumnIndexOrThrow(_cursor, "mode");
          final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
          final int _cursorIndexOfErrorUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "errorUpload");
          final int _cursorIndexOfUploadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadStatus");
          final int _cursorIndexOfIsLogined = CursorUtil.getColumnIndexOrThrow(_cursor, "isLogined");
          final int _cursorIndexOfPlatform = CursorUtil.getColumnIndexOrThrow(_cursor, "platform");
          final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
          // Pre-sized from the matched row count; zero matches give an empty list.
          final List<PersonalBehaviorBean> _result = new ArrayList<PersonalBehaviorBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PersonalBehaviorBean _item = new PersonalBehaviorBean();
            _item.setTraceId(_cursor.getInt(_cursorIndexOfTraceId));
            _item.setPlace(_cursor.isNull(_cursorIndexOfPlace) ? null : _cursor.getString(_cursorIndexOfPlace));
            _item.setTime(_cursor.isNull(_cursorIndexOfTime) ? null : _cursor.getString(_cursorIndexOfTime));
            _item.setFeatures(_cursor.isNull(_cursorIndexOfFeatures) ? null : _cursor.getString(_cursorIndexOfFeatures));
            _item.setFeaturesCode(_cursor.isNull(_cursorIndexOfFeaturesCode) ? null : _cursor.getString(_cursorIndexOfFeaturesCode));
            final Long _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getLong(_cursorIndexOfDuration);
            }
            _item.setDuration(_tmpDuration);
            _item.setMachineIP(_cursor.isNull(_cursorIndexOfMachineIP) ? null : _cursor.getString(_cursorIndexOfMachineIP));
            _item.setSource(_cursor.isNull(_cursorIndexOfSource) ? null : _cursor.getString(_cursorIndexOfSource));
            _item.setCategory(_cursor.isNull(_cursorIndexOfCategory) ? null : _cursor.getString(_cursorIndexOfCategory));
            _item.setCitycode(_cursor.isNull(_cursorIndexOfCitycode) ? null : _cursor.getString(_cursorIndexOfCitycode));
            _item.setCityName(_cursor.isNull(_cursorIndexOfCityName) ? null : _cursor.getString(_cursorIndexOfCityName));
            _item.setStarttime(_cursor.isNull(_cursorIndexOfStarttime) ? null : _cursor.getString(_cursorIndexOfStarttime));
            _item.setEndtime(_cursor.isNull(_cursorIndexOfEndtime) ? null : _cursor.getString(_cursorIndexOfEndtime));
            _item.setThingCode(_cursor.isNull(_cursorIndexOfThingCode) ? null : _cursor.getString(_cursorIndexOfThingCode));
            _item.setUnionCode(_cursor.isNull(_cursorIndexOfUnionCode) ? null : _cursor.getString(_cursorIndexOfUnionCode));
            _item.setLongitude(_cursor.isNull(_cursorIndexOfLongitude) ? null : _cursor.getString(_cursorIndexOfLongitude));
            _item.setLatitude(_cursor.isNull(_cursorIndexOfLatitude) ? null : _cursor.getString(_cursorIndexOfLatitude));
            _item.setMode(_cursor.isNull(_cursorIndexOfMode) ? null : _cursor.getString(_cursorIndexOfMode));
            _item.setVersion(_cursor.isNull(_cursorIndexOfVersion) ? null : _cursor.getString(_cursorIndexOfVersion));
            // The uploadStatus set here equals the filter value for every row returned, since only
            // matching rows reach the cursor.
            _item.setErrorUpload(_cursor.getInt(_cursorIndexOfErrorUpload));
            _item.setUploadStatus(_cursor.getInt(_cursorIndexOfUploadStatus));
            _item.setIsLogined(_cursor.getInt(_cursorIndexOfIsLogined));
            _item.setPlatform(_cursor.isNull(_cursorIndexOfPlatform) ? null : _cursor.getString(_cursorIndexOfPlatform));
            _item.setPhoneNumber(_cursor.isNull(_cursorIndexOfPhoneNumber) ? null : _cursor.getString(_cursorIndexOfPhoneNumber));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Releases the cursor and the pooled statement in the same order as the other readers,
          // after the list is built or a mapping error is thrown.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
