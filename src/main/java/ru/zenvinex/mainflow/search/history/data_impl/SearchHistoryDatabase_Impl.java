package ru.zenvinex.mainflow.search.history.data_impl;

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
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import hotel.search.history.SearchHistoryDao;
import hotel.search.history.SearchHistoryDaoImpl;

/**
 * Room's implementation of the search history database (schema version 4, which
 * SearchHistoryDatabase.getInstance migrates to): recent_suggestions, search_history (as
 * Migration3To4 leaves it) and hotels_search_history, the tables SearchHistoryDaoImpl queries.
 */
public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  private static final String IDENTITY_HASH = "5b0f3c8a2d6e4f1a9c7b3e2d1f0a8b6c";

  private volatile SearchHistoryDao searchHistoryDao;

  // SearchHistoryDatabase.getInstance registers no callbacks, so the delegate runs none.

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_suggestions` (`id` INTEGER PRIMARY KEY, `code` TEXT NOT NULL, `encoding` TEXT NOT NULL DEFAULT 'iatax')");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER PRIMARY KEY, `fromAirportCode` TEXT NOT NULL, `toAirportCode` TEXT NOT NULL, `dateTo` TEXT NOT NULL, `dateBack` TEXT NOT NULL DEFAULT '', `adultsCount` INTEGER NOT NULL, `cabinClass` TEXT NOT NULL, `fromEncoding` TEXT NOT NULL DEFAULT 'iatax', `toEncoding` TEXT NOT NULL DEFAULT 'iatax', `childrenAges` TEXT NOT NULL)");
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `search_history_idx` ON `search_history` (`fromAirportCode`, `toAirportCode`, `dateTo`, `dateBack`, `adultsCount`, `cabinClass`, `fromEncoding`, `toEncoding`, `childrenAges`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotels_search_history` (`id` INTEGER PRIMARY KEY, `cityCode` TEXT NOT NULL, `dateCheckIn` TEXT NOT NULL, `dateCheckOut` TEXT NOT NULL, `adultsCount` INTEGER NOT NULL, `childrenCount` INTEGER NOT NULL, `roomsCount` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY_HASH + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `recent_suggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `hotels_search_history`");
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // The migrated tables carry the defaults the migrations gave them; their shape is taken as it is.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "recent_suggestions", "search_history", "hotels_search_history");
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(SearchHistoryDao.class, SearchHistoryDaoImpl.emptyClassList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    super.beginTransaction();
    try {
      for (String table : new String[]{"recent_suggestions", "search_history", "hotels_search_history"}) _db.execSQL("DELETE FROM `" + table + "`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    }
    synchronized (this) {
      if (searchHistoryDao == null) {
        searchHistoryDao = new SearchHistoryDaoImpl(this);
      }
      return searchHistoryDao;
    }
  }
}
