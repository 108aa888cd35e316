/*
 * Implements the search-history data access interface on top of Room. The constructor prepares
 * reusable statements bound to one RoomDatabase: an insert, a delete by id, and two deletes by
 * column. Each public method wraps its work in a Callable that it hands to CoroutinesRoom.execute
 * together with the caller's Continuation, so results return to a suspending Kotlin caller. Writes
 * run inside an explicit transaction, marked successful only after the statement completes; each
 * finally block ends the transaction and returns any shared statement to its pool. The read
 * returns rows of one typeCode, highest id first, built into SearchHistoryBean objects by column
 * name.
 */
package valnetor.android.library.search.db;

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

import valnetor.android.library.search.repository.bean.SearchHistoryBean;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * SearchHistoryDatabase_Impl creates this class and caches one instance per database.
 */
public final class SearchHistoryDao implements com.alipay.deviceid.module.support.SearchHistoryDao {
  /**
   * Every statement here is compiled against this database, and every transaction runs on it.
   */
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SearchHistoryBean> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<SearchHistoryBean> deletionAdapter;

  private final SharedSQLiteStatement deleteByTypeAndContentAdapter;

  private final SharedSQLiteStatement deleteByTypeAdapter;

  public SearchHistoryDao(RoomDatabase _database) {
    this.database = _database;
    this.insertionAdapter = new EntityInsertionAdapter<SearchHistoryBean>(_database) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT key.
        // With INSERT OR REPLACE, a non-zero id overwrites the row that has that key. For example,
        // id 0 creates a new row, while id 5 replaces row 5.
        return "INSERT OR REPLACE INTO `tb_search_history` (`id`,`content`,`typeCode`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchHistoryBean entity) {
        // The id is bound with no null branch, unlike content and typeCode. That is why the zero
        // check lives in the SQL rather than here.
        statement.bindLong(1, entity.getId());
        // A null content or typeCode is bound as SQL NULL instead of being passed to bindString.
        if (entity.getContent() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getContent());
        }
        if (entity.getTypeCode() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTypeCode());
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SearchHistoryBean>(_database) {
      @Override
      public String createQuery() {
        // Rows are matched by id only, so beans passed to delete must carry their stored id. A
        // bean still holding id 0 matches no row.
        return "DELETE FROM `tb_search_history` WHERE `id` = ?";
      }

      @Override
      public void bind(final SupportSQLiteStatement statement, final SearchHistoryBean entity) {
        statement.bindLong(1, entity.getId());
      }
    };
    this.deleteByTypeAndContentAdapter = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        // In SQL, typeCode = NULL is never true, so a null argument to either this statement or
        // the one below deletes nothing.
        final String _query = "DELETE FROM tb_search_history WHERE typeCode = ? and content = ?";
        return _query;
      }
    };
    this.deleteByTypeAdapter = new SharedSQLiteStatement(_database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM tb_search_history WHERE typeCode = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters are needed. The database implementation reports this empty list when Room
   * asks for required converters.
   */
  public static List<Class<?>> getDependencies() {
    return Collections.emptyList();
  }

  @Override
  public Object deleteByTypeAndContent(final String typeCode, final String content,
      final Continuation<? super Unit> continuation) {
    // The true argument flags the block as transactional for CoroutinesRoom's choice of executor.
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is acquired for each call and must be released in finally, or the
        // pool cannot reuse it. Arguments are bound before the transaction begins.
        final SupportSQLiteStatement _stmt = deleteByTypeAndContentAdapter.acquire();
        if (typeCode == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, typeCode);
        }
        if (content == null) {
          _stmt.bindNull(2);
        } else {
          _stmt.bindString(2, content);
        }
        database.beginTransaction();
        try {
          // Deletes every row whose typeCode and content both match, so duplicate entries go
          // together.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // If executeUpdateDelete throws, the transaction ends without being marked successful,
          // so the delete rolls back. The statement is released either way.
          database.endTransaction();
          deleteByTypeAndContentAdapter.release(_stmt);
        }
      }
    }, continuation);
  }

  @Override
  public Object insert(final SearchHistoryBean searchHistoryBean,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // REPLACE acts only on the key. It does not deduplicate by content, so the same search
          // text is stored twice unless a caller deletes the earlier row first.
          insertionAdapter.insert(searchHistoryBean);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object delete(final List<? extends SearchHistoryBean> searchHistoryBeans,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        database.beginTransaction();
        try {
          // Deletes each bean by id inside one transaction, so a failure partway rolls back every
          // delete in the call. An empty list runs no statement.
          deletionAdapter.handleMultiple(searchHistoryBeans);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getHistoryByType(final String typeCode,
      final Continuation<? super List<? extends SearchHistoryBean>> continuation) {
    // Orders rows newest first, since each AUTOINCREMENT id is larger than the ones before it.
    final String _sql = "SELECT * FROM tb_search_history WHERE typeCode = ? ORDER BY id DESC";
    // The query object is pooled. It is released in the finally block, after the cursor closes.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (typeCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, typeCode);
    }
    // The signal lets a cancelled coroutine stop a running query. The false argument below means
    // this read does not run in a transaction.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<? extends SearchHistoryBean>>() {
      @Override
      public List<? extends SearchHistoryBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are looked up by name, and a missing column throws, so the column order of
          // SELECT * does not matter.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfTypeCode = CursorUtil.getColumnIndexOrThrow(_cursor, "typeCode");
          // Sized from the row count. No matching rows yields an empty list, never null.
          final List<SearchHistoryBean> _result = new ArrayList<SearchHistoryBean>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final SearchHistoryBean _item;
            _item = new SearchHistoryBean();
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final String _tmpContent;
            // A NULL column becomes a null field, not an empty string.
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            _item.setContent(_tmpContent);
            final String _tmpTypeCode;
            if (_cursor.isNull(_cursorIndexOfTypeCode)) {
              _tmpTypeCode = null;
            } else {
              _tmpTypeCode = _cursor.getString(_cursorIndexOfTypeCode);
            }
            _item.setTypeCode(_tmpTypeCode);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed before the query is released back to its pool.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteByType(final String typeCode, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = deleteByTypeAdapter.acquire();
        if (typeCode == null) {
          _stmt.bindNull(1);
        } else {
          _stmt.bindString(1, typeCode);
        }
        database.beginTransaction();
        try {
          // Removes all history of one type. As in deleteByTypeAndContent, a null typeCode matches
          // no row.
          _stmt.executeUpdateDelete();
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteByTypeAdapter.release(_stmt);
        }
      }
    }, continuation);
  }
}
