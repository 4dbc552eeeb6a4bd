/*
 * Implements the Room database for the flight search history, the recent suggestions and the hotel
 * search history at schema version 4. createOpenHelper gives Room a delegate that creates, drops
 * and validates the three tables and runs the registered callbacks. createInvalidationTracker
 * watches the same three tables, and clearAllTables empties them in one transaction. The DAO is
 * built lazily, with double-checked locking on this instance. The table names, the column
 * definitions and the identity hash must agree across createAllTables, onValidateSchema and the
 * master table insert, or opening an existing database reports a schema mismatch.
 */
package ru.zenvinex.mainflow.search.history.data_impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import hotel.search.history.SearchHistoryDao;
import hotel.search.history.SearchHistoryDaoImpl;

/**
 * The search history database at schema version 4, the version the migrations of
 * SearchHistoryDatabase.getInstance lead to: the flight searches (search_history, as Migration3To4
 * builds it), the recent suggestions (recent_suggestions, as Migration2To3 leaves it) and the hotel
 * searches (hotels_search_history, in the columns SearchHistoryDaoImpl writes). The DAO is created
 * lazily, at most once per database instance.
 */
public final class SearchHistoryDatabase_Impl extends SearchHistoryDatabase {
  /**
   * volatile makes a DAO written inside the lock visible to threads that read it without taking
   * the lock.
   */
  private volatile SearchHistoryDao searchHistoryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // The delegate's version 4 is the schema version Room compares with the stored database to
    // decide whether to migrate. The two strings passed after the delegate are the identity hash
    // and the legacy hash that Room checks against room_master_table.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(4) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // id is a nullable INTEGER primary key, so inserting null lets SQLite assign the row ID.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`id` INTEGER, `fromAirportCode` TEXT NOT NULL, `toAirportCode` TEXT NOT NULL, `dateTo` TEXT NOT NULL, `dateBack` TEXT NOT NULL DEFAULT '', `adultsCount` INTEGER NOT NULL, `cabinClass` TEXT NOT NULL, `fromEncoding` TEXT NOT NULL DEFAULT 'iatax', `toEncoding` TEXT NOT NULL DEFAULT 'iatax', `childrenAges` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // The unique index covers every column except id, so two rows whose nine values are all
        // equal violate it.
        _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `search_history_idx` ON `search_history` (`fromAirportCode`, `toAirportCode`, `dateTo`, `dateBack`, `adultsCount`, `cabinClass`, `fromEncoding`, `toEncoding`, `childrenAges`)");
        // encoding defaults to 'iatax', like the encoding columns of the search table, so rows
        // written without it get that value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `recent_suggestions` (`id` INTEGER, `code` TEXT NOT NULL, `encoding` TEXT NOT NULL DEFAULT 'iatax', PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `hotels_search_history` (`id` INTEGER, `cityCode` TEXT NOT NULL, `dateCheckIn` TEXT NOT NULL, `dateCheckOut` TEXT NOT NULL, `adultsCount` INTEGER NOT NULL, `childrenCount` INTEGER NOT NULL, `roomsCount` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // room_master_table stores the identity hash that Room compares on each open, to detect a
        // schema that changed without a version bump.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The hash written here must equal the first string passed to RoomOpenHelper below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c9e1f07b5d4e2c8f61d0b9e7a45c12')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Called when Room drops and rebuilds the database instead of migrating it. The
        // onDestructiveMigration callbacks run after the tables are dropped.
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `recent_suggestions`");
        _db.execSQL("DROP TABLE IF EXISTS `hotels_search_history`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables has built a new database, which lets the callbacks seed
        // it.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open database and sets up the invalidation tracker on it before the callbacks
        // run, so the callbacks see a ready database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        // Drops any FTS sync triggers once the migrations have run.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each Column gives the name, the type, the notNull flag, the position in the primary key
        // (1 for id, 0 for the others) and the default as SQL text. These must match what
        // createAllTables builds.
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(10);
        _columnsSearchHistory.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSearchHistory.put("fromAirportCode", new TableInfo.Column("fromAirportCode", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("toAirportCode", new TableInfo.Column("toAirportCode", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("dateTo", new TableInfo.Column("dateTo", "TEXT", true, 0, null, 1));
        _columnsSearchHistory.put("dateBack", new TableInfo.Column("dateBack", "TEXT", true, 0, "''", 1));
        _columnsSearchHistory.put("adultsCount", new TableInfo.Column("adultsCount", "INTEGER", true, 0, null, 1));
        _columnsSearchHistory.put("cabinClass", new TableInfo.Column("cabinClass", "TEXT", true, 0, null, 1));
        // Defaults are given as SQL text with their quotes, matching the DEFAULT clauses in
        // createAllTables.
        _columnsSearchHistory.put("fromEncoding", new TableInfo.Column("fromEncoding", "TEXT", true, 0, "'iatax'", 1));
        _columnsSearchHistory.put("toEncoding", new TableInfo.Column("toEncoding", "TEXT", true, 0, "'iatax'", 1));
        _columnsSearchHistory.put("childrenAges", new TableInfo.Column("childrenAges", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(1);
        // The expected index lists the same nine columns, all ascending, in the same order as the
        // CREATE INDEX statement. A different column order fails validation.
        _indicesSearchHistory.add(new TableInfo.Index("search_history_idx", true, Arrays.asList("fromAirportCode", "toAirportCode", "dateTo", "dateBack", "adultsCount", "cabinClass", "fromEncoding", "toEncoding", "childrenAges"), Arrays.asList("ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC", "ASC")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        // TableInfo.read reads the live table's columns, foreign keys and indexes, and equals
        // compares them with the expected shape.
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          // Returning false stops at the first table that does not match. The message shows both
          // the expected and the found shape.
          return new RoomOpenHelper.ValidationResult(false, "search_history(ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        final HashMap<String, TableInfo.Column> _columnsSuggestions = new HashMap<String, TableInfo.Column>(3);
        _columnsSuggestions.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsSuggestions.put("code", new TableInfo.Column("code", "TEXT", true, 0, null, 1));
        _columnsSuggestions.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, "'iatax'", 1));
        // recent_suggestions is expected to have no foreign keys or indexes, so an extra index on
        // it fails validation. The same holds for the hotel table below.
        final TableInfo _infoSuggestions = new TableInfo("recent_suggestions", _columnsSuggestions, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingSuggestions = TableInfo.read(_db, "recent_suggestions");
        if (! _infoSuggestions.equals(_existingSuggestions)) {
          return new RoomOpenHelper.ValidationResult(false, "recent_suggestions(ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity).\n"
                  + " Expected:\n" + _infoSuggestions + "\n"
                  + " Found:\n" + _existingSuggestions);
        }
        final HashMap<String, TableInfo.Column> _columnsHotels = new HashMap<String, TableInfo.Column>(7);
        _columnsHotels.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, 1));
        _columnsHotels.put("cityCode", new TableInfo.Column("cityCode", "TEXT", true, 0, null, 1));
        _columnsHotels.put("dateCheckIn", new TableInfo.Column("dateCheckIn", "TEXT", true, 0, null, 1));
        _columnsHotels.put("dateCheckOut", new TableInfo.Column("dateCheckOut", "TEXT", true, 0, null, 1));
        _columnsHotels.put("adultsCount", new TableInfo.Column("adultsCount", "INTEGER", true, 0, null, 1));
        _columnsHotels.put("childrenCount", new TableInfo.Column("childrenCount", "INTEGER", true, 0, null, 1));
        _columnsHotels.put("roomsCount", new TableInfo.Column("roomsCount", "INTEGER", true, 0, null, 1));
        final TableInfo _infoHotels = new TableInfo("hotels_search_history", _columnsHotels, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existingHotels = TableInfo.read(_db, "hotels_search_history");
        if (! _infoHotels.equals(_existingHotels)) {
          return new RoomOpenHelper.ValidationResult(false, "hotels_search_history(ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity).\n"
                  + " Expected:\n" + _infoHotels + "\n"
                  + " Found:\n" + _existingHotels);
        }
        // Reached only when all three tables matched.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c9e1f07b5d4e2c8f61d0b9e7a45c12", "5e2b8d46c1f09a73e4d6b21c8f0a9e35");
    // Builds the SQLite helper with the configured database name and this callback, using
    // whichever open helper factory the configuration supplies.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no database views, so both maps stay empty.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers are notified of writes to these three tables only.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history", "recent_suggestions", "hotels_search_history");
  }

  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, because the deletes run synchronously.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes commit together or not at all. endTransaction in finally rolls back when
      // setTransactionSuccessful was not reached.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `recent_suggestions`");
      _db.execSQL("DELETE FROM `hotels_search_history`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public SearchHistoryDao searchHistoryDao() {
    // Fast path that skips the lock once the DAO exists.
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock, so two threads racing here still create only one DAO.
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }
}
