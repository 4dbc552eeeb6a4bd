package ru.zenvinex.analytics.data;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import ru.zenvinex.analytics.kb.AnalyticsEntityDao;
import ru.zenvinex.analytics.kb.ZenvinexAnalyticsDaoImpl;

/**
 * Room database for one table, at schema version 1, with no migrations or auto-migrations
 * declared.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AnalyticsStorage_Impl extends AnalyticsStorage {
  private volatile AnalyticsEntityDao _analyticsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The first hash must equal the one stored in room_master_table; Room refuses to open a
    // database whose stored hash differs.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // timestamp alone is the primary key, so two rows with the same timestamp collide; seq
        // does not separate them.
        db.execSQL("CREATE TABLE IF NOT EXISTS `zenvinex_analytics` (`timestamp` INTEGER NOT NULL, `dateTime` TEXT NOT NULL, `seq` INTEGER NOT NULL, `data` TEXT NOT NULL, PRIMARY KEY(`timestamp`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // A single fixed row, replaced if present, records the identity hash that is checked on
        // later opens.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0bde80049e87b696d6b14cca3e893dcc')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `zenvinex_analytics`");
        // Callbacks are told only after the table is gone, so they see the emptied schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Set before internalInitialize and the callbacks, so both see the open database.
        mDatabase = db;
        internalInitialize(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Fails when the table on disk differs in any column name, type, NOT NULL flag or
      // primary-key position. A position of 1 marks timestamp as the first key column; 0 means the
      // column is not in the key.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsZenvinexAnalytics = new HashMap<String, TableInfo.Column>(4);
        _columnsZenvinexAnalytics.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZenvinexAnalytics.put("dateTime", new TableInfo.Column("dateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZenvinexAnalytics.put("seq", new TableInfo.Column("seq", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsZenvinexAnalytics.put("data", new TableInfo.Column("data", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysZenvinexAnalytics = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesZenvinexAnalytics = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoZenvinexAnalytics = new TableInfo("zenvinex_analytics", _columnsZenvinexAnalytics, _foreignKeysZenvinexAnalytics, _indicesZenvinexAnalytics);
        final TableInfo _existingZenvinexAnalytics = TableInfo.read(db, "zenvinex_analytics");
        if (!_infoZenvinexAnalytics.equals(_existingZenvinexAnalytics)) {
          return new RoomOpenHelper.ValidationResult(false, "zenvinex_analytics(ru.zenvinex.analytics.kb.ZenvinexAnalyticsEntity).\n"
                  + " Expected:\n" + _infoZenvinexAnalytics + "\n"
                  + " Found:\n" + _existingZenvinexAnalytics);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0bde80049e87b696d6b14cca3e893dcc", "49f35e1030eb0c4710f1fa15b36637e6");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only zenvinex_analytics is observed; there are no views or shadow tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "zenvinex_analytics");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `zenvinex_analytics`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the delete fails. The checkpoint and VACUUM then shrink the file. VACUUM is
      // skipped while an outer transaction is still open, because SQLite rejects it there.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AnalyticsEntityDao.class, ZenvinexAnalyticsDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  @Override
  public AnalyticsEntityDao analyticsEntityDao() {
    // Double-checked locking: the volatile field lets the unsynchronized read see a fully built
    // DAO, and at most one DAO is created per database.
    if (_analyticsDao != null) {
      return _analyticsDao;
    } else {
      synchronized(this) {
        if(_analyticsDao == null) {
          _analyticsDao = new ZenvinexAnalyticsDaoImpl(this);
        }
        return _analyticsDao;
      }
    }
  }
}
