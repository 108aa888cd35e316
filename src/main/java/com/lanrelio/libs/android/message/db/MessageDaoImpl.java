/*
 * Stores and queries message types and messages in two SQLite tables through the Room library, on
 * behalf of MessageDao callers. The constructor builds the insert, update and delete adapters and
 * the reusable statements once. Each DAO method then either runs one of them inside a transaction,
 * or builds a pooled query, binds its arguments and maps every cursor row into a new bean.
 * Messages move between states through the status and isDelete columns. loadUnreadMessages reads
 * rows at status 1, markMessageRead moves them to status 2 with a read result, and
 * loadMessagesByCode reads those back. deleteMessage flips isDelete from 0 to 1, which hides rows
 * from the page and scheduled queries and shows them to loadDeletedMessages.
 */
package com.lanrelio.libs.android.message.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.alipay.deviceid.module.support.MessageDao;
import com.lanrelio.libs.android.message.bean.MessageBean;
import com.lanrelio.libs.android.message.bean.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * DAO for the tables tb_message_type and tb_message_list. Every method except getRequiredConverters hands
 * its work to CoroutinesRoom together with __db and returns whatever that call returns. Each SQL string in this
 * class must keep its ? count equal to the number of positions its method fills.
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * The one database handle. Every method hands it to CoroutinesRoom and begins and ends its
     * transactions on it, and each adapter and shared statement below is bound to it in the
     * constructor, so they all share one connection pool and one transaction state.
     */
    private final RoomDatabase __db;

    /**
     * Writes MessageType rows with INSERT OR REPLACE. insert(list) reuses the one compiled
     * statement for each element after bind fills its seven positions.
     */
    private final EntityInsertionAdapter<MessageType> __insertionAdapterOfMessageType;

    /**
     * Writes MessageBean rows with INSERT OR REPLACE into tb_message_list, binding all ten
     * columns; only insertMessages uses it.
     */
    private final EntityInsertionAdapter<MessageBean> __insertionAdapterOfMessageBean;

    /**
     * Deletes the tb_message_list row whose id equals the bean's id; only deleteMessages uses it,
     * and no other field of the bean plays any part.
     */
    private final EntityDeletionOrUpdateAdapter<MessageBean> __deletionAdapterOfMessageBean;

    /**
     * Rewrites every column of the row whose id equals the bean's id. Both updateMessages and
     * deleteMessageTypes call handleMultiple on it.
     */
    private final EntityDeletionOrUpdateAdapter<MessageBean> __updateAdapterOfMessageBean;

    /**
     * Each SharedSQLiteStatement compiles its SQL once and hands out that same statement through
     * acquire. Every caller must pair acquire with release, as the finally blocks below do;
     * otherwise the shared statement stays marked as in use and each later acquire compiles a new
     * one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllTypes;

    /**
     * Hard delete of one code-and-cityCode group, used by deleteMessagesByCode; its two positions
     * are code, then cityCode.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByCode;

    /**
     * Empties tb_message_list with no arguments; removeAllMessages is its only user.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllMessages;

    /**
     * Soft delete used by deleteMessage: flips isDelete from 0 to 1 for one code and cityCode.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

    /**
     * Used by markMessageRead. Its first position is the read result, then code, then cityCode,
     * following the order of the ? marks in its SQL.
     */
    private final SharedSQLiteStatement __preparedStmtOfMarkReadSuccess;

    /**
     * The SQL for each adapter and statement is fixed here. If a string changes, the positions
     * filled in the matching bind method or DAO method must change with it.
     */
    public MessageDaoImpl(final RoomDatabase __db) {
        // Only stores the handle and builds objects. No SQL runs here, because the adapters and
        // shared statements compile their queries on first use.
        this.__db = __db;
        this.__insertionAdapterOfMessageType = new EntityInsertionAdapter<MessageType>(__db) {
            @Override
            public String createQuery() {
                // OR REPLACE removes any existing row that clashes with this one on the table's
                // primary or unique key and writes this one in its place. Saving the same types
                // twice therefore keeps one copy of each instead of failing.
                return "INSERT OR REPLACE INTO `tb_message_type` (`code`,`type`,`unRead`,`scheduleTime`,`body`,`img`,`permission`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final MessageType entity) {
                // Each String field is bound with bindNull when it is null, because the
                // framework's bindString does not accept null. Positions 1 to 7 must follow the
                // column list in createQuery exactly.
                if (entity.getCode() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getCode());
                }
                if (entity.getType() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getType());
                }
                // unRead and permission are plain ints, so they are bound with bindLong at
                // positions 3 and 7 and need no null branch.
                statement.bindLong(3, entity.getUnRead());
                if (entity.getScheduleTime() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getScheduleTime());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getBody());
                }
                if (entity.getImg() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getImg());
                }
                statement.bindLong(7, entity.getPermission());
            }
        };
        this.__insertionAdapterOfMessageBean = new EntityInsertionAdapter<MessageBean>(__db) {
            @Override
            public String createQuery() {
                // Ten columns and ten positions. bind fills them in this same order, and every
                // field, including the id and the flag columns, is bound through bindString or
                // bindNull.
                return "INSERT OR REPLACE INTO `tb_message_list` (`id`,`title`,`body`,`status`,`actionUrl`,`scheduleTime`,`code`,`cityCode`,`isDelete`,`isReadSuccess`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final MessageBean entity) {
                // Every MessageBean field here is a nullable String, so each position gets the
                // same null branch. These are the fields the query methods later map back one by
                // one.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBody());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStatus());
                }
                if (entity.getActionUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getActionUrl());
                }
                if (entity.getScheduleTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getScheduleTime());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCode());
                }
                if (entity.getCityCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCityCode());
                }
                // isDelete and isReadSuccess are written as strings, while the shared statements
                // and queries compare these columns with the numbers 0 and 1. Whether a stored
                // value matches therefore depends on SQLite's type affinity for each column.
                if (entity.getIsDelete() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getIsDelete());
                }
                if (entity.getIsReadSuccess() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getIsReadSuccess());
                }
            }
        };
        this.__deletionAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
            @Override
            public String createQuery() {
                // Only the id matters: bind fills the single position from getId. A null id binds
                // NULL, which an = comparison never matches, so such a bean deletes nothing.
                return "DELETE FROM `tb_message_list` WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final MessageBean entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
            }
        };
        this.__updateAdapterOfMessageBean = new EntityDeletionOrUpdateAdapter<MessageBean>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint violation abort this statement with an exception.
                // Inside the callers' transactions that exception skips setTransactionSuccessful,
                // so the whole batch rolls back.
                return "UPDATE OR ABORT `tb_message_list` SET `id` = ?,`title` = ?,`body` = ?,`status` = ?,`actionUrl` = ?,`scheduleTime` = ?,`code` = ?,`cityCode` = ?,`isDelete` = ?,`isReadSuccess` = ? WHERE `id` = ?";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final MessageBean entity) {
                // Positions 1 to 10 are the SET values in column order; position 11 is the WHERE
                // key bound at the end.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getTitle());
                }
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getBody());
                }
                if (entity.getStatus() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getStatus());
                }
                if (entity.getActionUrl() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getActionUrl());
                }
                if (entity.getScheduleTime() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getScheduleTime());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCode());
                }
                if (entity.getCityCode() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getCityCode());
                }
                if (entity.getIsDelete() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getIsDelete());
                }
                if (entity.getIsReadSuccess() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, entity.getIsReadSuccess());
                }
                // The id is bound a second time for the WHERE clause. A row is found by the bean's
                // id, and SET writes that same id back, so an update never moves a row to a new
                // id. A null id matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllTypes = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so every row of the type table is removed.
                final String _query = "DELETE FROM tb_message_type";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCode = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both conditions must hold, so only rows with that exact code and cityCode are
                // removed. Unlike the isDelete flag, this removes them for good, so
                // loadDeletedMessages will not find them either.
                final String _query = "DELETE FROM tb_message_list WHERE code = ? and cityCode = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM tb_message_list";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The isDelete = 0 guard makes a repeated call change nothing. Rows already at 1,
                // or whose isDelete is NULL or any other value, are left as they are.
                final String _query = "UPDATE tb_message_list SET isDelete = 1 WHERE isDelete = 0 and code = ? and cityCode = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkReadSuccess = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only rows still at status 1 are touched. A second call with a different read
                // result therefore leaves rows that are already at status 2 with their first
                // result.
                final String _query = "UPDATE tb_message_list SET status = 2, isReadSuccess = ? WHERE status = 1 and code = ? and cityCode = ?";
                return _query;
            }
        };
    }

    /**
     * No type converters are needed because every mapped field is a String or an int. The returned
     * list is the shared immutable empty list, so callers cannot add to it.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Inserts or replaces message types.
    @Override
    public Object saveMessageTypes(final List<? extends MessageType> types, final Continuation<? super Unit> continuation
             ) {
        // The true flag marks this as a write, so CoroutinesRoom runs the callable on the
        // database's transaction executor rather than on the calling thread.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // begin, setTransactionSuccessful and end make the batch all or nothing. If any
                // row throws, setTransactionSuccessful is skipped and endTransaction rolls back
                // the rows already inserted. An empty list inserts nothing and commits an empty
                // transaction.
                __db.beginTransaction();
                try {
                    // Each element runs as its own INSERT OR REPLACE. If two elements share a key,
                    // the later one in iteration order replaces the earlier one.
                    __insertionAdapterOfMessageType.insert(types);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Inserts or replaces messages.
    @Override
    public Object insertMessages(final List<? extends MessageBean> messages,
            final Continuation<? super Unit> continuation) {
        // Uses the same transaction pattern as saveMessageTypes, but through the ten-column bean
        // adapter. A bean whose key matches an existing row replaces all ten fields, flags
        // included, so inserting a message again resets its status, isDelete and isReadSuccess to
        // the values the bean carries.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfMessageBean.insert(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Deletes the given messages by id.
    @Override
    public Object deleteMessages(final List<? extends MessageBean> messages,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple runs the DELETE once per bean and sums the rows it removed;
                    // that count is dropped and Unit is returned. A bean with no matching row, or
                    // with a null id, removes nothing, and the transaction still commits.
                    __deletionAdapterOfMessageBean.handleMultiple(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Updates the given messages by id.
    @Override
    public Object updateMessages(final List<? extends MessageBean> messages,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Each bean rewrites its whole row: a field left null in the bean becomes NULL
                    // in the table. To change one field, a caller must pass a bean that still
                    // holds the others.
                    __updateAdapterOfMessageBean.handleMultiple(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    // Removes all message types.
    @Override
    public Object clearMessages(final Continuation<? super Unit> continuation
            ) {
        // Runs the delete-all statement on tb_message_type only; rows in tb_message_list keep
        // their code values and stay as they were.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is acquired before the transaction begins and released only after
                // endTransaction. So it is never handed to another caller while this transaction
                // still uses it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllTypes.acquire();
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed. That number is
                    // discarded, so the caller sees the same result for an empty table and a full
                    // one.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllTypes.release(_stmt);
                }
            }
        }, continuation);
    }

    // Removes all messages.
    @Override
    public Object removeAllMessages(final Continuation<? super Unit> continuation
             ) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Same shape as clearMessages, but on the message table. After this, every message
                // query returns an empty list until messages are inserted again.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllMessages.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAllMessages.release(_stmt);
                }
            }
        }, continuation);
    }

    // Flags the messages of a type and city as deleted.
    @Override
    public Object deleteMessage(final String code, final String cityCode,
            final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // A soft delete: the rows stay in tb_message_list with isDelete set to 1.
                // loadDeletedMessages can still find them, while loadMessagePage and
                // loadScheduledMessages, which ask for isDelete = 0, skip them.
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
                // Arguments are bound into the shared statement before the transaction opens, code
                // first, matching the order of the ? marks. A null code or cityCode binds NULL,
                // and because = NULL is never true in SQL, no row changes.
                int _argIndex = 1;
                if (code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, code);
                }
                _argIndex = 2;
                if (cityCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cityCode);
                }
                // If executeUpdateDelete throws, setTransactionSuccessful is skipped,
                // endTransaction rolls back, and the finally block still releases the statement.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkDeleted.release(_stmt);
                }
            }
        }, continuation);
    }

    // Marks the unread messages of a type and city as read and stores the read result.
    @Override
    public Object markMessageRead(final String code, final String cityCode, final String isReadSuccess,
                                       final Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfMarkReadSuccess.acquire();
                int _argIndex = 1;
                // isReadSuccess takes position 1 because its ? comes first in the SQL, in the SET
                // clause. Binding in another order would write code into isReadSuccess and filter
                // on the wrong values.
                if (isReadSuccess == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, isReadSuccess);
                }

                // code and cityCode then fill the WHERE clause at positions 2 and 3. A null in
                // either matches no row, so nothing is marked read.
                _argIndex = 2;
                if (code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, code);
                }
                _argIndex = 3;
                if (cityCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cityCode);
                }
                __db.beginTransaction();
                try {
                    // Example: take rows for code A and city C at status 1, 1 and 2, marked with
                    // isReadSuccess "1". The two status-1 rows become status 2 and take "1". If
                    // their isDelete is 0, they then appear in loadMessagesByCode instead of
                    // loadUnreadMessages.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfMarkReadSuccess.release(_stmt);
                }
            }
        }, continuation);
    }

    // Loads the unread messages of a type and city.
    @Override
    public Object loadUnreadMessages(final String code, final String cityCode,
            final Continuation<? super List<? extends MessageBean>> continuation
             ) {
        // The pooled query is acquired with room for two arguments, matching the two ? marks. It
        // is bound here on the calling thread and released only in the callable's finally block,
        // after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and status = 1", 2);
        int _argIndex = 1;
        // A null code or cityCode binds NULL, and code = NULL is never true in SQL. The result is
        // then an empty list, not the rows whose code is null.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        // The signal goes to CoroutinesRoom, which cancels it when the calling coroutine is
        // cancelled.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false marks a plain read that needs no transaction, so CoroutinesRoom can run it on the
        // query executor.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                // Runs the bound query and returns a cursor over the matching rows; the false
                // argument means the cursor is not copied first.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are looked up by name, so SELECT * works whatever the table's column
                    // order is. A missing column throws inside the try, and the finally block
                    // still closes the cursor.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    // getCount sizes the list up front so it does not have to grow. Zero rows give
                    // an empty list, never null.
                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    // Each row becomes a new MessageBean. Every column is checked with isNull
                    // first, so a SQL NULL becomes a null field.
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        // Rows are added in cursor order. The SQL has no ORDER BY, so that order
                        // is whatever SQLite returns.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when reading a row throws. _statement.release() then
                    // runs after the close in the same way.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads the read, not deleted messages of a type and city whose read result was successful.
    @Override
    public Object loadMessagesByCode(final String code,
                                             final String cityCode, final Continuation<? super List<? extends MessageBean>> continuation) {
        // Returns only rows that markMessageRead has moved to status 2, whose read result compares
        // equal to 1 and whose isDelete is 0. A row with isReadSuccess or isDelete NULL fails
        // these comparisons and is left out.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and status = 2 and isReadSuccess = 1 and isDelete = 0", 2);
        int _argIndex = 1;
        // The two positions are the same as in loadUnreadMessages; the other three conditions are
        // literals in the SQL and need no binding.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                // The cursor-reading code below is the same as in loadUnreadMessages. A change to
                // the MessageBean columns has to be made in every such copy and in the adapters'
                // bind methods.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        // There is no ORDER BY here either, so the list follows SQLite's scan
                        // order.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    // Releasing returns the query object to the shared pool. It must not be
                    // touched after this line, since another caller may already be reusing it.
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads the messages of a type and city that are flagged as deleted.
    @Override
    public Object loadDeletedMessages(final String code, final String cityCode,
            final Continuation<? super List<? extends MessageBean>> continuation) {
        // isDelete = 1 picks exactly the rows that deleteMessage flagged. Rows removed with
        // deleteMessagesByCode or removeAllMessages are gone and will not appear.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 1", 2);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                // Runs only when CoroutinesRoom invokes the callable, after both bindings above
                // are in place.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads a page of not deleted messages of a type and city, newest first.
    @Override
    public Object loadMessagePage(final int pageNum, final int pageSize, final String code,
            final String cityCode, final Continuation<? super List<? extends MessageBean>> continuation) {
        // In SQLite, LIMIT ?,? means offset then count, so pageNum at position 3 is the number of
        // rows to skip, not a page index. Example: pageNum 20 and pageSize 10 give the 21st to
        // 30th rows by descending scheduleTime; pageNum 2 and pageSize 10 give the 3rd to 12th.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 0 ORDER BY scheduleTime DESC LIMIT ?,?", 4);
        int _argIndex = 1;
        // Four arguments: code, cityCode, then the two LIMIT values. The count passed to acquire
        // must stay 4 to match them.
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        _argIndex = 3;
        // pageNum and pageSize are ints bound as longs. In SQLite a negative count means no limit
        // and a negative offset acts as zero; pageSize 0 returns an empty list.
        _statement.bindLong(_argIndex, pageNum);
        _argIndex = 4;
        _statement.bindLong(_argIndex, pageSize);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                // The callable reads the four values that were bound on the calling thread;
                // nothing is rebound here.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    // The page holds at most pageSize beans, and fewer or none once the offset
                    // passes the end of the matching rows.
                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        _result.add(_item);
                    }
                    // Rows come back newest first by scheduleTime. Rows with equal scheduleTime
                    // have no fixed order among them, so such a row can shift between pages when
                    // ties fall across a page boundary.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads all message types.
    @Override
    public Object loadMessageTypes(final Continuation<? super List<? extends MessageType>> continuation
             ) {
        // The columns are listed with aliases rather than *, but they are still looked up by name
        // below, so the alias names are what must match. The query takes no arguments, hence 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `tb_message_type`.`code` AS `code`, `tb_message_type`.`type` AS `type`, `tb_message_type`.`unRead` AS `unRead`, `tb_message_type`.`scheduleTime` AS `scheduleTime`, `tb_message_type`.`body` AS `body`, `tb_message_type`.`img` AS `img`, `tb_message_type`.`permission` AS `permission` FROM tb_message_type", 0);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageType>>() {
            @Override
            public List<? extends MessageType> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
                    final int _cursorIndexOfUnRead = CursorUtil.getColumnIndexOrThrow(_cursor, "unRead");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfImg = CursorUtil.getColumnIndexOrThrow(_cursor, "img");
                    final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
                    // One MessageType per row; the whole table is returned with no filter and no
                    // ORDER BY.
                    final List<MessageType> _result = new ArrayList<MessageType>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageType _item;
                        _item = new MessageType();
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        } else {
                            _tmpType = _cursor.getString(_cursorIndexOfType);
                        }
                        _item.setType(_tmpType);
                        final int _tmpUnRead;
                        // unRead is read with getInt and no isNull check because the field is a
                        // primitive int, so a NULL in that column is not told apart from a stored
                        // number.
                        _tmpUnRead = _cursor.getInt(_cursorIndexOfUnRead);
                        _item.setUnRead(_tmpUnRead);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpImg;
                        if (_cursor.isNull(_cursorIndexOfImg)) {
                            _tmpImg = null;
                        } else {
                            _tmpImg = _cursor.getString(_cursorIndexOfImg);
                        }
                        _item.setImg(_tmpImg);
                        final int _tmpPermission;
                        // permission follows the same rule as unRead.
                        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                        _item.setPermission(_tmpPermission);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Loads the unread messages of a city.
    @Override
    public Object loadAllMessages(final String cityCode,
            final Continuation<? super List<? extends MessageBean>> continuation) {
        // Filters on cityCode and status = 1 only. Unread messages of every code in the city come
        // back together, including rows whose isDelete is 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE cityCode = ? and status = 1", 1);
        int _argIndex = 1;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    // The list may mix several codes; each bean's code field tells them apart.
                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Removes the messages of a type and city.
    @Override
    public Object deleteMessagesByCode(final String code, final String cityCode,
            final Continuation<? super Unit> continuation) {
        // A hard delete, unlike deleteMessage: matching rows leave tb_message_list whatever their
        // status or isDelete value, so no load method returns them afterwards.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Acquire, bind, then open the transaction, as in deleteMessage. The statement is
                // released in the finally block even if the delete throws.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByCode.acquire();
                int _argIndex = 1;
                if (code == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, code);
                }
                _argIndex = 2;
                if (cityCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, cityCode);
                }
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteByCode.release(_stmt);
                }
            }
        }, continuation);
    }

    // Loads not deleted messages of a type and city scheduled before the given time, newest first.
    @Override
    public Object loadScheduledMessages(final String createDate, final int pageSize, final String code,
            final String cityCode, final Continuation<? super List<? extends MessageBean>> continuation) {
        // Only rows whose scheduleTime is strictly less than createDate qualify. Example: with
        // rows at times t5 > t4 > t3 > t2, createDate t4 and pageSize 2, the result is t3 then t2,
        // and the row at t4 itself is excluded.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 0 and scheduleTime < ? ORDER BY scheduleTime DESC LIMIT ?", 4);
        int _argIndex = 1;
        if (code == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cityCode);
        }
        // scheduleTime is bound as a string. When both sides are stored as text, SQLite compares
        // them character by character, so "9" counts as greater than "10", and values need a
        // uniform width to order by time.
        _argIndex = 3;
        // createDate fills position 3, the scheduleTime comparison. A null binds NULL, and < NULL
        // is never true, so the list is empty.
        if (createDate == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, createDate);
        }
        _argIndex = 4;
        // pageSize is the only LIMIT value here; there is no offset, unlike loadMessagePage.
        _statement.bindLong(_argIndex, pageSize);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfBody = CursorUtil.getColumnIndexOrThrow(_cursor, "body");
                    final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
                    final int _cursorIndexOfActionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = CursorUtil.getColumnIndexOrThrow(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = CursorUtil.getColumnIndexOrThrow(_cursor, "isReadSuccess");

                    // Holds at most pageSize beans; an empty list means no older matching rows
                    // exist.
                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        _item.setId(_tmpId);
                        final String _tmpTitle;
                        if (_cursor.isNull(_cursorIndexOfTitle)) {
                            _tmpTitle = null;
                        } else {
                            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        }
                        _item.setTitle(_tmpTitle);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        } else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        _item.setBody(_tmpBody);
                        final String _tmpStatus;
                        if (_cursor.isNull(_cursorIndexOfStatus)) {
                            _tmpStatus = null;
                        } else {
                            _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
                        }
                        _item.setStatus(_tmpStatus);
                        final String _tmpActionUrl;
                        if (_cursor.isNull(_cursorIndexOfActionUrl)) {
                            _tmpActionUrl = null;
                        } else {
                            _tmpActionUrl = _cursor.getString(_cursorIndexOfActionUrl);
                        }
                        _item.setActionUrl(_tmpActionUrl);
                        final String _tmpScheduleTime;
                        if (_cursor.isNull(_cursorIndexOfScheduleTime)) {
                            _tmpScheduleTime = null;
                        } else {
                            _tmpScheduleTime = _cursor.getString(_cursorIndexOfScheduleTime);
                        }
                        _item.setScheduleTime(_tmpScheduleTime);
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        _item.setCode(_tmpCode);
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        _item.setCityCode(_tmpCityCode);
                        final String _tmpIsDelete;
                        if (_cursor.isNull(_cursorIndexOfIsDelete)) {
                            _tmpIsDelete = null;
                        } else {
                            _tmpIsDelete = _cursor.getString(_cursorIndexOfIsDelete);
                        }
                        _item.setIsDelete(_tmpIsDelete);
                        final String _tmpIsReadSuccess;
                        if (_cursor.isNull(_cursorIndexOfIsReadSuccess)) {
                            _tmpIsReadSuccess = null;
                        } else {
                            _tmpIsReadSuccess = _cursor.getString(_cursorIndexOfIsReadSuccess);
                        }
                        _item.setIsReadSuccess(_tmpIsReadSuccess);
                        _result.add(_item);
                    }
                    // Rows are newest first, so the last bean holds the oldest scheduleTime in the
                    // batch. Passing that value back as createDate selects the next older batch,
                    // but any other rows with that exact time are skipped, because the comparison
                    // is strict.
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, continuation);
    }

    // Updates the given messages by id.
    @Override
    public Object deleteMessageTypes(final List<? extends MessageBean> messages,
            final Continuation<? super Unit> continuation) {
        // Behaves exactly like updateMessages. Each bean's row is found by its id and rewritten
        // with all ten fields, and a bean whose id is null or has no row changes nothing.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The summed count that handleMultiple returns is dropped, so the caller
                    // cannot tell how many rows changed.
                    __updateAdapterOfMessageBean.handleMultiple(messages);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }
}
