/*
 * Implements AnalyticsEntityDao with Room for the zenvinex_analytics table. The constructor builds
 * three prepared-statement adapters (insert, update, delete) on the one shared RoomDatabase.
 * Writes are wrapped in an RxJava Completable, so no SQL runs until something subscribes, and each
 * subscription runs its statement inside its own transaction. getAll returns an Observable that
 * runs the SELECT when subscribed and runs it again whenever Room reports a change to
 * zenvinex_analytics. Insert and update bind the four columns in the same order: timestamp,
 * dateTime, seq, data.
 */
package ru.zenvinex.analytics.kb;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import io.reactivex.Observable;

/**
 * Room access for the zenvinex_analytics table. Delete matches rows on timestamp alone, so two
 * entities with the same timestamp address the same row.
 */
public final class ZenvinexAnalyticsDaoImpl implements AnalyticsEntityDao {
  /**
   * Shared by every adapter and every callable below, so all reads and writes go through the same
   * transaction and invalidation tracking.
   */
  private final RoomDatabase __db;

  /**
   * INSERT OR ABORT makes a constraint conflict raise an error. Inside insertAll that error skips
   * setTransactionSuccessful, so the whole batch is rolled back.
   */
  private final EntityInsertionAdapter<ZenvinexAnalyticsEntity> __insertionAdapterOfZenvinexAnalyticsEntity;

  private final EntityDeletionOrUpdateAdapter<ZenvinexAnalyticsEntity> __deletionAdapterOfZenvinexAnalyticsEntity;

  /**
   * Update keys on timestamp as well, so it can rewrite dateTime, seq and data but cannot move a
   * row to a new timestamp.
   */
  private final EntityDeletionOrUpdateAdapter<ZenvinexAnalyticsEntity> __updateAdapterOfZenvinexAnalyticsEntity;

  public ZenvinexAnalyticsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfZenvinexAnalyticsEntity = new EntityInsertionAdapter<ZenvinexAnalyticsEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR ABORT INTO `zenvinex_analytics` (`timestamp`,`dateTime`,`seq`,`data`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZenvinexAnalyticsEntity value) {
        stmt.bindLong(1, value.getTimestamp());
        // Null strings are bound with bindNull so the column holds SQL NULL. getAll maps that back
        // to a null field.
        if (value.getDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateTime());
        }
        stmt.bindLong(3, value.getSeq());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
      }
    };
    this.__deletionAdapterOfZenvinexAnalyticsEntity = new EntityDeletionOrUpdateAdapter<ZenvinexAnalyticsEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `zenvinex_analytics` WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZenvinexAnalyticsEntity value) {
        stmt.bindLong(1, value.getTimestamp());
      }
    };
    this.__updateAdapterOfZenvinexAnalyticsEntity = new EntityDeletionOrUpdateAdapter<ZenvinexAnalyticsEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `zenvinex_analytics` SET `timestamp` = ?,`dateTime` = ?,`seq` = ?,`data` = ? WHERE `timestamp` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ZenvinexAnalyticsEntity value) {
        stmt.bindLong(1, value.getTimestamp());
        if (value.getDateTime() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getDateTime());
        }
        stmt.bindLong(3, value.getSeq());
        if (value.getData() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getData());
        }
        // The fifth parameter fills the WHERE clause. It reuses the entity's own timestamp, the
        // same value bound to parameter 1.
        stmt.bindLong(5, value.getTimestamp());
      }
    };
  }

  /**
   * No type converters are needed because every column maps to a long, an int or a String.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Completable insertAll(final ZenvinexAnalyticsEntity... items) {
    // fromCallable defers the work to subscription time. Subscribing twice inserts the items
    // twice.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfZenvinexAnalyticsEntity.insert(items);
          // Reached only if every insert succeeded. If this call is skipped, endTransaction rolls
          // the batch back.
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final ZenvinexAnalyticsEntity obj) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // Binds only obj's timestamp, so the other fields of obj do not affect which row is
          // deleted.
          __deletionAdapterOfZenvinexAnalyticsEntity.handle(obj);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<ZenvinexAnalyticsEntity>> getAll() {
    final String _sql = "SELECT * FROM zenvinex_analytics";
    // The statement takes zero bind arguments. It is acquired once and reused for every re-query
    // this Observable performs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false means the query is not wrapped in a transaction. Listing the table name lets Room
    // re-run the callable and emit a new list after each change to that table.
    return RxRoom.createObservable(__db, false, new String[]{"zenvinex_analytics"}, new Callable<List<ZenvinexAnalyticsEntity>>() {
      @Override
      public List<ZenvinexAnalyticsEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once per query, not once per row. Each lookup throws if
          // the result set lacks that column.
          final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
          final int _cursorIndexOfDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "dateTime");
          final int _cursorIndexOfSeq = CursorUtil.getColumnIndexOrThrow(_cursor, "seq");
          final int _cursorIndexOfData = CursorUtil.getColumnIndexOrThrow(_cursor, "data");
          // Presized to the row count, so the list never grows while rows are added.
          final List<ZenvinexAnalyticsEntity> _result = new ArrayList<ZenvinexAnalyticsEntity>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ZenvinexAnalyticsEntity _item;
            final long _tmpTimestamp;
            _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
            final String _tmpDateTime;
            if (_cursor.isNull(_cursorIndexOfDateTime)) {
              _tmpDateTime = null;
            } else {
              _tmpDateTime = _cursor.getString(_cursorIndexOfDateTime);
            }
            final int _tmpSeq;
            _tmpSeq = _cursor.getInt(_cursorIndexOfSeq);
            final String _tmpData;
            if (_cursor.isNull(_cursorIndexOfData)) {
              _tmpData = null;
            } else {
              _tmpData = _cursor.getString(_cursorIndexOfData);
            }
            // For example, a row (42, NULL, 3, "x") becomes an entity with timestamp 42, a null
            // dateTime, seq 3 and data "x".
            _item = new ZenvinexAnalyticsEntity(_tmpTimestamp,_tmpDateTime,_tmpSeq,_tmpData);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed even when mapping a row throws.
          _cursor.close();
        }
      }

      // The query is kept alive as long as the observed callable is.
      @Override
      protected void finalize() {
        // Returns the statement to RoomSQLiteQuery's shared pool. This happens only when the
        // callable is collected, not when a single query ends.
        _statement.release();
      }
    });
  }
}
