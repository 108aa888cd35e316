package com.lanrelio.libs.android.message.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.e1;
import androidx.room.h1;
import androidx.room.l1;
import androidx.room.u;
import androidx.room.util.b;
import androidx.room.util.c;
import androidx.room.y;
import androidx.room.z;

import com.alipay.deviceid.module.support.lf1;
import com.alipay.deviceid.module.support.qq2;
import com.alipay.deviceid.module.support.y10;
import com.lanrelio.libs.android.message.bean.MessageBean;
import com.lanrelio.libs.android.message.bean.MessageType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.l0;

/**
 * DAO for the tables tb_message_type and tb_message_list. Every method except emptyClassList hands
 * its work to u together with __db and returns whatever that call returns. Each SQL string in this
 * class must keep its ? count equal to the number of positions its method fills.
 */
public final class MessageDaoImpl implements lf1 {
    private final e1 __db;

    private final z<MessageType> __insertionAdapterOfMessageType;

    private final z<MessageBean> __insertionAdapterOfMessageBean;

    private final y<MessageBean> __deletionAdapterOfMessageBean;

    private final y<MessageBean> __updateAdapterOfMessageBean;

    private final l1 __preparedStmtOfDeleteAllTypes;

    private final l1 __preparedStmtOfDeleteByCode;

    private final l1 __preparedStmtOfDeleteAllMessages;

    private final l1 __preparedStmtOfMarkDeleted;

    private final l1 __preparedStmtOfMarkReadSuccess;

    /**
     * The SQL for each adapter and statement is fixed here. If a string changes, the positions
     * filled in the matching g method or DAO method must change with it.
     */
    public MessageDaoImpl(final e1 __db) {
        this.__db = __db;
        this.__insertionAdapterOfMessageType = new z<MessageType>(__db) {
            @Override
            public String d() {
                // INSERT OR REPLACE means a row that clashes on a unique key is replaced whole by
                // the new entity. Any value stored only on the old row is lost.
                return "INSERT OR REPLACE INTO `tb_message_type` (`code`,`type`,`unRead`,`scheduleTime`,`body`,`img`,`permission`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final qq2 statement,
                    final MessageType entity) {
                // Positions 1 to 7 follow the column list in the INSERT above. Moving a column in
                // one but not the other puts values into the wrong columns without any error.
                if (entity.getCode() == null) {
                    statement.A1(1);
                } else {
                    statement.T0(1, entity.getCode());
                }
                if (entity.getType() == null) {
                    statement.A1(2);
                } else {
                    statement.T0(2, entity.getType());
                }
                // unRead has no null branch, unlike the string fields around it. The same holds
                // for permission at position 7.
                statement.i1(3, entity.getUnRead());
                if (entity.getScheduleTime() == null) {
                    statement.A1(4);
                } else {
                    statement.T0(4, entity.getScheduleTime());
                }
                if (entity.getBody() == null) {
                    statement.A1(5);
                } else {
                    statement.T0(5, entity.getBody());
                }
                if (entity.getImg() == null) {
                    statement.A1(6);
                } else {
                    statement.T0(6, entity.getImg());
                }
                statement.i1(7, entity.getPermission());
            }
        };
        this.__insertionAdapterOfMessageBean = new z<MessageBean>(__db) {
            @Override
            public String d() {
                // Replacing a message row also overwrites its isDelete, status and isReadSuccess
                // with the values the new entity carries. A message flagged locally can therefore
                // come back unflagged if it is stored again.
                return "INSERT OR REPLACE INTO `tb_message_list` (`id`,`title`,`body`,`status`,`actionUrl`,`scheduleTime`,`code`,`cityCode`,`isDelete`,`isReadSuccess`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void g(final qq2 statement,
                    final MessageBean entity) {
                // Positions 1 to 10 match the ten columns of the INSERT in order.
                if (entity.getId() == null) {
                    statement.A1(1);
                } else {
                    statement.T0(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.A1(2);
                } else {
                    statement.T0(2, entity.getTitle());
                }
                if (entity.getBody() == null) {
                    statement.A1(3);
                } else {
                    statement.T0(3, entity.getBody());
                }
                if (entity.getStatus() == null) {
                    statement.A1(4);
                } else {
                    statement.T0(4, entity.getStatus());
                }
                if (entity.getActionUrl() == null) {
                    statement.A1(5);
                } else {
                    statement.T0(5, entity.getActionUrl());
                }
                if (entity.getScheduleTime() == null) {
                    statement.A1(6);
                } else {
                    statement.T0(6, entity.getScheduleTime());
                }
                if (entity.getCode() == null) {
                    statement.A1(7);
                } else {
                    statement.T0(7, entity.getCode());
                }
                if (entity.getCityCode() == null) {
                    statement.A1(8);
                } else {
                    statement.T0(8, entity.getCityCode());
                }
                if (entity.getIsDelete() == null) {
                    statement.A1(9);
                } else {
                    statement.T0(9, entity.getIsDelete());
                }
                if (entity.getIsReadSuccess() == null) {
                    statement.A1(10);
                } else {
                    statement.T0(10, entity.getIsReadSuccess());
                }
            }
        };
        this.__deletionAdapterOfMessageBean = new y<MessageBean>(__db) {
            @Override
            public String d() {
                // Rows are matched on id only. A row whose id is NULL is never reached, since =
                // does not match NULL in SQL.
                return "DELETE FROM `tb_message_list` WHERE `id` = ?";
            }

            @Override
            public void g(final qq2 statement,
                    final MessageBean entity) {
                if (entity.getId() == null) {
                    statement.A1(1);
                } else {
                    statement.T0(1, entity.getId());
                }
            }
        };
        this.__updateAdapterOfMessageBean = new y<MessageBean>(__db) {
            @Override
            public String d() {
                // UPDATE OR ABORT ends the statement on a constraint clash rather than replacing
                // another row. An entity whose id matches no row updates nothing.
                return "UPDATE OR ABORT `tb_message_list` SET `id` = ?,`title` = ?,`body` = ?,`status` = ?,`actionUrl` = ?,`scheduleTime` = ?,`code` = ?,`cityCode` = ?,`isDelete` = ?,`isReadSuccess` = ? WHERE `id` = ?";
            }

            @Override
            public void g(final qq2 statement,
                    final MessageBean entity) {
                // Positions 1 to 10 fill the SET list in the order written in the SQL. Position 11
                // fills the WHERE id.
                if (entity.getId() == null) {
                    statement.A1(1);
                } else {
                    statement.T0(1, entity.getId());
                }
                if (entity.getTitle() == null) {
                    statement.A1(2);
                } else {
                    statement.T0(2, entity.getTitle());
                }
                if (entity.getBody() == null) {
                    statement.A1(3);
                } else {
                    statement.T0(3, entity.getBody());
                }
                if (entity.getStatus() == null) {
                    statement.A1(4);
                } else {
                    statement.T0(4, entity.getStatus());
                }
                if (entity.getActionUrl() == null) {
                    statement.A1(5);
                } else {
                    statement.T0(5, entity.getActionUrl());
                }
                if (entity.getScheduleTime() == null) {
                    statement.A1(6);
                } else {
                    statement.T0(6, entity.getScheduleTime());
                }
                if (entity.getCode() == null) {
                    statement.A1(7);
                } else {
                    statement.T0(7, entity.getCode());
                }
                if (entity.getCityCode() == null) {
                    statement.A1(8);
                } else {
                    statement.T0(8, entity.getCityCode());
                }
                if (entity.getIsDelete() == null) {
                    statement.A1(9);
                } else {
                    statement.T0(9, entity.getIsDelete());
                }
                if (entity.getIsReadSuccess() == null) {
                    statement.A1(10);
                } else {
                    statement.T0(10, entity.getIsReadSuccess());
                }
                // The id is used twice. Position 1 writes it back unchanged and position 11
                // selects the row, so an entity cannot move a row to a new id through this
                // statement.
                if (entity.getId() == null) {
                    statement.A1(11);
                } else {
                    statement.T0(11, entity.getId());
                }
            }
        };
        this.__preparedStmtOfDeleteAllTypes = new l1(__db) {
            @Override
            public String d() {
                // Clears only the type table. tb_message_list is left as it is.
                final String _query = "DELETE FROM tb_message_type";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteByCode = new l1(__db) {
            @Override
            public String d() {
                // Both code and cityCode must match. Rows with a NULL in either column are never
                // deleted by this statement.
                final String _query = "DELETE FROM tb_message_list WHERE code = ? and cityCode = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAllMessages = new l1(__db) {
            @Override
            public String d() {
                // Clears every message, whatever its code, city or flags. The type table is left
                // as it is.
                final String _query = "DELETE FROM tb_message_list";
                return _query;
            }
        };
        this.__preparedStmtOfMarkDeleted = new l1(__db) {
            @Override
            public String d() {
                // The isDelete = 0 condition makes a repeat call change nothing. It also leaves
                // rows whose isDelete is NULL untouched, because NULL does not equal 0.
                final String _query = "UPDATE tb_message_list SET isDelete = 1 WHERE isDelete = 0 and code = ? and cityCode = ?";
                return _query;
            }
        };
        this.__preparedStmtOfMarkReadSuccess = new l1(__db) {
            @Override
            public String d() {
                // Only rows with status 1 are changed, and they move to 2. A second call for the
                // same code and city finds no status-1 rows, so it never overwrites isReadSuccess
                // on rows already handled.
                final String _query = "UPDATE tb_message_list SET status = 2, isReadSuccess = ? WHERE status = 1 and code = ? and cityCode = ?";
                return _query;
            }
        };
    }

    /**
     * Collections.emptyList returns a shared list that cannot be changed. Callers must not add to
     * it.
     */
    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    // Inserts or replaces message types.
    @Override
    public Object c(final List<? extends MessageType> types, final y10<? super l0> continuation
             ) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                __db.e();
                try {
                    __insertionAdapterOfMessageType.h(types);
                    // This call is reached only when the adapter call above finished without
                    // throwing. The finally step runs in both cases.
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    // Inserts or replaces messages.
    @Override
    public Object m(final List<? extends MessageBean> messages,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                __db.e();
                try {
                    // An empty list reaches the adapter as well. Nothing guards against it here.
                    __insertionAdapterOfMessageBean.h(messages);
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    // Deletes the given messages by id.
    @Override
    public Object o(final List<? extends MessageBean> messages,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                __db.e();
                try {
                    // Each entity is matched on its id alone. The other fields of the bean play no
                    // part in which row is removed.
                    __deletionAdapterOfMessageBean.i(messages);
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    // Updates the given messages by id.
    @Override
    public Object i(final List<? extends MessageBean> messages,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                __db.e();
                try {
                    // Every column of the matched row is overwritten from the entity, including
                    // null fields.
                    __updateAdapterOfMessageBean.i(messages);
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }

    // Removes all message types.
    @Override
    public Object p(final y10<? super l0> continuation
            ) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                final qq2 _stmt = __preparedStmtOfDeleteAllTypes.a();
                __db.e();
                try {
                    _stmt.W();
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                    __preparedStmtOfDeleteAllTypes.f(_stmt);
                }
            }
        }, continuation);
    }

    // Removes all messages.
    @Override
    public Object e(final y10<? super l0> continuation
             ) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                // Same ordering as the type deletion above: obtain the statement, run it, then
                // clean up in finally.
                final qq2 _stmt = __preparedStmtOfDeleteAllMessages.a();
                __db.e();
                try {
                    _stmt.W();
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                    __preparedStmtOfDeleteAllMessages.f(_stmt);
                }
            }
        }, continuation);
    }

    // Flags the messages of a type and city as deleted.
    @Override
    public Object d(final String code, final String cityCode,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                // code fills position 1 and cityCode fills position 2, following the order of the
                // ?s in the WHERE clause.
                final qq2 _stmt = __preparedStmtOfMarkDeleted.a();
                int _argIndex = 1;
                if (code == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, code);
                }
                _argIndex = 2;
                if (cityCode == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, cityCode);
                }
                __db.e();
                try {
                    // Rows already flagged, and rows of other codes or cities, are not touched.
                    _stmt.W();
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                    __preparedStmtOfMarkDeleted.f(_stmt);
                }
            }
        }, continuation);
    }

    // Marks the unread messages of a type and city as read and stores the read result.
    @Override
    public Object a(final String code, final String cityCode, final String isReadSuccess,
                                       final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                final qq2 _stmt = __preparedStmtOfMarkReadSuccess.a();
                // isReadSuccess is filled first because its ? comes first in the SQL, in the SET
                // part. code and cityCode follow at 2 and 3. Changing this order would write the
                // code into isReadSuccess.
                int _argIndex = 1;
                if (isReadSuccess == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, isReadSuccess);
                }

                _argIndex = 2;
                if (code == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, code);
                }
                _argIndex = 3;
                if (cityCode == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, cityCode);
                }
                __db.e();
                try {
                    _stmt.W();
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                    __preparedStmtOfMarkReadSuccess.f(_stmt);
                }
            }
        }, continuation);
    }

    // Loads the unread messages of a type and city.
    @Override
    public Object g(final String code, final String cityCode,
            final y10<? super List<? extends MessageBean>> continuation
             ) {
        // The query does not look at isDelete, so unread rows already flagged as deleted are
        // returned too. Rows stored with a NULL code or cityCode never match.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and status = 1", 2);
        int _argIndex = 1;
        if (code == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = c.a();
        // The positions are filled on the calling thread before the Callable runs. The Callable
        // only reads the already filled _statement.
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

                    // When no row matches, the loop never runs and an empty list is returned,
                    // never null.
                    final List<MessageBean> _result = new ArrayList<MessageBean>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final MessageBean _item;
                        _item = new MessageBean();
                        final String _tmpId;
                        // Every string column follows the same rule: a SQL NULL becomes a null
                        // field on the bean, never an empty string.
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
                    // The cursor is closed even when reading a row throws. _statement.m() then
                    // runs after the close in the same way.
                    _cursor.close();
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Loads the read, not deleted messages of a type and city whose read result was successful.
    @Override
    public Object h(final String code,
                                             final String cityCode, final y10<? super List<? extends MessageBean>> continuation) {
        // All three flags must hold at once: status 2, isReadSuccess 1 and isDelete 0. A row whose
        // isReadSuccess or isDelete is NULL matches none of these tests, so it is left out.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and status = 2 and isReadSuccess = 1 and isDelete = 0", 2);
        int _argIndex = 1;
        if (code == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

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
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Loads the messages of a type and city that are flagged as deleted.
    @Override
    public Object q(final String code, final String cityCode,
            final y10<? super List<? extends MessageBean>> continuation) {
        // Only rows with isDelete = 1 are returned. Rows with NULL in isDelete show up neither
        // here nor in the isDelete = 0 queries.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 1", 2);
        int _argIndex = 1;
        if (code == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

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
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Loads a page of not deleted messages of a type and city, newest first.
    @Override
    public Object b(final int pageNum, final int pageSize, final String code,
            final String cityCode, final y10<? super List<? extends MessageBean>> continuation) {
        // SQLite reads LIMIT a,b as "skip a rows, then return at most b". The first bound value is
        // therefore a row offset, not a page index.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 0 ORDER BY scheduleTime DESC LIMIT ?,?", 4);
        int _argIndex = 1;
        if (code == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        _argIndex = 3;
        // pageNum fills the offset position as given. To get rows 41 to 60 with pageSize 20, the
        // value here must be 40. Passing 2 would skip only two rows.
        _statement.i1(_argIndex, pageNum);
        _argIndex = 4;
        _statement.i1(_argIndex, pageSize);
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    // scheduleTime is read back as a String. If it is stored as text, ORDER BY
                    // compares it character by character, so a value like "9" sorts after "10".
                    // Only fixed-width values sort by time.
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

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
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Loads all message types.
    @Override
    public Object j(final y10<? super List<? extends MessageType>> continuation
             ) {
        // Lists the columns by name instead of using *. The result has exactly these seven
        // columns, in this order.
        final h1 _statement = h1.d("SELECT `tb_message_type`.`code` AS `code`, `tb_message_type`.`type` AS `type`, `tb_message_type`.`unRead` AS `unRead`, `tb_message_type`.`scheduleTime` AS `scheduleTime`, `tb_message_type`.`body` AS `body`, `tb_message_type`.`img` AS `img`, `tb_message_type`.`permission` AS `permission` FROM tb_message_type", 0);
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageType>>() {
            @Override
            public List<? extends MessageType> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfType = b.e(_cursor, "type");
                    final int _cursorIndexOfUnRead = b.e(_cursor, "unRead");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfImg = b.e(_cursor, "img");
                    final int _cursorIndexOfPermission = b.e(_cursor, "permission");
                    // With no rows in tb_message_type this returns an empty list, never null.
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
                        // unRead is read with getInt and has no null branch, so the mapping
                        // expects a number in every row.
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
                        // permission is handled like unRead, with no null check before getInt.
                        _tmpPermission = _cursor.getInt(_cursorIndexOfPermission);
                        _item.setPermission(_tmpPermission);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Loads the unread messages of a city.
    @Override
    public Object l(final String cityCode,
            final y10<? super List<? extends MessageBean>> continuation) {
        // Filters on cityCode only, so unread messages of every code in that city are returned. As
        // with the other queries, isDelete is not looked at here.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE cityCode = ? and status = 1", 1);
        int _argIndex = 1;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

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
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Removes the messages of a type and city.
    @Override
    public Object n(final String code, final String cityCode,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                // Removes rows whatever their isDelete or status. Flagged and unflagged messages
                // of the code and city go alike.
                final qq2 _stmt = __preparedStmtOfDeleteByCode.a();
                int _argIndex = 1;
                if (code == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, code);
                }
                _argIndex = 2;
                if (cityCode == null) {
                    _stmt.A1(_argIndex);
                } else {
                    _stmt.T0(_argIndex, cityCode);
                }
                __db.e();
                try {
                    _stmt.W();
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                    __preparedStmtOfDeleteByCode.f(_stmt);
                }
            }
        }, continuation);
    }

    // Loads not deleted messages of a type and city scheduled before the given time, newest first.
    @Override
    public Object f(final String createDate, final int pageSize, final String code,
            final String cityCode, final y10<? super List<? extends MessageBean>> continuation) {
        // This is keyset paging. The caller passes the scheduleTime of the last row already shown,
        // and only strictly earlier rows come back. Rows with the very same scheduleTime as that
        // last row are excluded from this page as well.
        final h1 _statement = h1.d("SELECT * FROM tb_message_list WHERE code = ? and cityCode = ? and isDelete = 0 and scheduleTime < ? ORDER BY scheduleTime DESC LIMIT ?", 4);
        int _argIndex = 1;
        if (code == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, code);
        }
        _argIndex = 2;
        if (cityCode == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, cityCode);
        }
        // createDate fills position 3, the scheduleTime < ? comparison. It is compared with the
        // stored scheduleTime as is, so it must use the same format. A null createDate makes the
        // comparison never true, so the result is empty.
        _argIndex = 3;
        if (createDate == null) {
            _statement.A1(_argIndex);
        } else {
            _statement.T0(_argIndex, createDate);
        }
        _argIndex = 4;
        // pageSize is the only LIMIT value here; there is no offset. For example, pageSize 20
        // returns at most 20 rows before createDate, newest first.
        _statement.i1(_argIndex, pageSize);
        final CancellationSignal _cancellationSignal = c.a();
        return u.b(__db, false, _cancellationSignal, new Callable<List<? extends MessageBean>>() {
            @Override
            public List<? extends MessageBean> call() throws Exception {
                final Cursor _cursor = c.f(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfId = b.e(_cursor, "id");
                    final int _cursorIndexOfTitle = b.e(_cursor, "title");
                    final int _cursorIndexOfBody = b.e(_cursor, "body");
                    final int _cursorIndexOfStatus = b.e(_cursor, "status");
                    final int _cursorIndexOfActionUrl = b.e(_cursor, "actionUrl");
                    final int _cursorIndexOfScheduleTime = b.e(_cursor, "scheduleTime");
                    final int _cursorIndexOfCode = b.e(_cursor, "code");
                    final int _cursorIndexOfCityCode = b.e(_cursor, "cityCode");
                    final int _cursorIndexOfIsDelete = b.e(_cursor, "isDelete");
                    final int _cursorIndexOfIsReadSuccess = b.e(_cursor, "isReadSuccess");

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
                    _statement.m();
                }
            }
        }, continuation);
    }

    // Updates the given messages by id.
    @Override
    public Object k(final List<? extends MessageBean> messages,
            final y10<? super l0> continuation) {
        return u.c(__db, true, new Callable<l0>() {
            @Override
            public l0 call() throws Exception {
                __db.e();
                try {
                    // Uses the same update adapter as method i. Each entity overwrites all ten
                    // columns of the row with its id.
                    __updateAdapterOfMessageBean.i(messages);
                    __db.K();
                    return l0.a;
                } finally {
                    __db.k();
                }
            }
        }, continuation);
    }
}
