/*
 * Implements RoomStorage on SQLite with four tables: airlines, countries, cities and ports.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops and validates these tables,
 * and stamps an identity hash into room_master_table. createInvalidationTracker lists the same
 * four tables so observers learn of writes, and clearAllTables empties them inside one
 * transaction. Each DAO getter builds its implementation lazily, once, against this instance, and
 * the type-converter map tells Room which converters those implementations need.
 */
package ru.zenvinex.suggests.android.data.room;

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

import app.ports.data.AirlineDaoImpl;
import app.ports.data.AirlineRepository;
import app.ports.data.CityDaoImpl;
import app.ports.data.CityRepository;
import app.ports.data.CountryDaoImpl;
import app.ports.data.CountryDaoImpl2;
import app.ports.data.CountryRepository;
import app.ports.data.CountryStore;
import app.ports.data.PortDaoImpl;
import app.ports.data.PortRepository;

public final class RoomStorage_Impl extends RoomStorage {
  /**
   * Each DAO field starts null and is assigned at most once inside synchronized(this). volatile
   * lets the unlocked read in its getter see an object another thread has finished creating.
   */
  private volatile AirlineRepository airlineDao;

  private volatile CountryRepository cityDao;

  private volatile CountryStore searchDao;

  private volatile CityRepository portDao;

  private volatile PortRepository countryDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    // Delegate(1) declares schema version 1. The first hash after the delegate is the same string
    // that createAllTables writes into room_master_table. On open, RoomOpenHelper compares the
    // stored value with it, or with the second, legacy hash, so changing one copy without the
    // other makes Room reject the existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Builds the schema on a new database; IF NOT EXISTS makes each statement a no-op for a
        // table or index already present. Column lists here must agree with onValidateSchema
        // column for column, including nullability and the DEFAULT 0 on color.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `airlines` (`code` TEXT NOT NULL, `color` INTEGER NOT NULL DEFAULT 0, `name_ru` TEXT NOT NULL, `name_en` TEXT NOT NULL, `search_index` TEXT NOT NULL, PRIMARY KEY(`code`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `airlines_search_index` ON `airlines` (`search_index`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `countries` (`code_en` TEXT NOT NULL, `code_alpha_3` TEXT NOT NULL, `currency_code` TEXT NOT NULL, `name` TEXT NOT NULL, `country_search_index` TEXT NOT NULL, PRIMARY KEY(`code_en`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `code_alpha_3` ON `countries` (`code_alpha_3`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `country_search_index` ON `countries` (`country_search_index`)");
        // lat, lon, ufi and ostrovok_id are the only nullable columns of cities; every other
        // column is NOT NULL, mirrored by the notNull flags in onValidateSchema.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `cities` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_stat_counter` INTEGER NOT NULL, `lat` REAL, `lon` REAL, `ufi` TEXT, `search_index` TEXT NOT NULL, `weight_index` TEXT NOT NULL, `ostrovok_id` TEXT, `city_name` TEXT NOT NULL, `encoding` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `city_search_idx` ON `cities` (`search_index`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `city_code_idx` ON `cities` (`city_code`)");
        // In ports only lat and lon may be null; port_type is stored as a non-null INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ports` (`id` INTEGER NOT NULL, `country_code` TEXT NOT NULL, `city_code` TEXT NOT NULL, `city_encoding` TEXT NOT NULL, `port_code` TEXT NOT NULL, `lat` REAL, `lon` REAL, `port_type` INTEGER NOT NULL, `search_index` TEXT NOT NULL, `weight_index` TEXT NOT NULL, `name` TEXT NOT NULL, `city_name` TEXT NOT NULL, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `port_search_idx` ON `ports` (`search_index`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `port_code_idx` ON `ports` (`port_code`)");
        // room_master_table is not touched by dropAllTables or clearAllTables, so the stored hash
        // survives both. INSERT OR REPLACE on id 42 means a rerun overwrites that row instead of
        // adding another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36468f7615b23d50eed783e8af966670')");
      }

      // Used when Room discards data instead of migrating. It removes only the four entity tables,
      // then notifies each registered callback through onDestructiveMigration.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `airlines`");
        _db.execSQL("DROP TABLE IF EXISTS `countries`");
        _db.execSQL("DROP TABLE IF EXISTS `cities`");
        _db.execSQL("DROP TABLE IF EXISTS `ports`");
        // mCallbacks is null when none were registered, so each notification loop checks it first.
        // Callbacks are called in list order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Runs after createAllTables on a brand-new file and forwards that event to each registered
      // callback.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase and the invalidation tracker are set up before callbacks run, so a callback's
        // onOpen can already query through this database and have its writes tracked.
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

      // Removes any leftover triggers Room uses to keep FTS tables in sync; none of the four
      // tables created here is an FTS table.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Compares each table with its expected layout in the order airlines, countries, cities,
      // ports, stopping at the first mismatch. A false result carries both the expected and the
      // found TableInfo, so the failure text shows the difference.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsAirlines = new HashMap<String, TableInfo.Column>(5);
        // Column arguments are: name, SQL type, notNull, primary-key position (1 for the single
        // key column, 0 otherwise), default value as SQL text, and an origin flag.
        _columnsAirlines.put("code", new TableInfo.Column("code", "TEXT", true, 1, null, 1));
        // The default "0" corresponds to DEFAULT 0 in the CREATE statement for airlines.
        _columnsAirlines.put("color", new TableInfo.Column("color", "INTEGER", true, 0, "0", 1));
        _columnsAirlines.put("name_ru", new TableInfo.Column("name_ru", "TEXT", true, 0, null, 1));
        _columnsAirlines.put("name_en", new TableInfo.Column("name_en", "TEXT", true, 0, null, 1));
        _columnsAirlines.put("search_index", new TableInfo.Column("search_index", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAirlines = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAirlines = new HashSet<TableInfo.Index>(1);
        // Index arguments are: name, unique flag (false for every index here), indexed columns,
        // and their sort orders. Names must equal those used in createAllTables.
        _indicesAirlines.add(new TableInfo.Index("airlines_search_index", false, Arrays.asList("search_index"), Arrays.asList("ASC")));
        final TableInfo _infoAirlines = new TableInfo("airlines", _columnsAirlines, _foreignKeysAirlines, _indicesAirlines);
        // TableInfo.read describes the table as it exists in _db. equals compares columns, foreign
        // keys and indexes, so a missing index fails validation just as a wrong column does.
        final TableInfo _existingAirlines = TableInfo.read(_db, "airlines");
        if (! _infoAirlines.equals(_existingAirlines)) {
          return new RoomOpenHelper.ValidationResult(false, "airlines(ru.zenvinex.suggests.android.data.model.AirlineEntity).\n"
                  + " Expected:\n" + _infoAirlines + "\n"
                  + " Found:\n" + _existingAirlines);
        }
        final HashMap<String, TableInfo.Column> _columnsCountries = new HashMap<String, TableInfo.Column>(5);
        _columnsCountries.put("code_en", new TableInfo.Column("code_en", "TEXT", true, 1, null, 1));
        _columnsCountries.put("code_alpha_3", new TableInfo.Column("code_alpha_3", "TEXT", true, 0, null, 1));
        _columnsCountries.put("currency_code", new TableInfo.Column("currency_code", "TEXT", true, 0, null, 1));
        _columnsCountries.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsCountries.put("country_search_index", new TableInfo.Column("country_search_index", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCountries = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCountries = new HashSet<TableInfo.Index>(2);
        _indicesCountries.add(new TableInfo.Index("code_alpha_3", false, Arrays.asList("code_alpha_3"), Arrays.asList("ASC")));
        _indicesCountries.add(new TableInfo.Index("country_search_index", false, Arrays.asList("country_search_index"), Arrays.asList("ASC")));
        final TableInfo _infoCountries = new TableInfo("countries", _columnsCountries, _foreignKeysCountries, _indicesCountries);
        final TableInfo _existingCountries = TableInfo.read(_db, "countries");
        if (! _infoCountries.equals(_existingCountries)) {
          return new RoomOpenHelper.ValidationResult(false, "countries(ru.zenvinex.suggests.android.data.model.CountryEntity).\n"
                  + " Expected:\n" + _infoCountries + "\n"
                  + " Found:\n" + _existingCountries);
        }
        // Capacity 12 equals the number of cities columns put below; it only sizes the map.
        final HashMap<String, TableInfo.Column> _columnsCities = new HashMap<String, TableInfo.Column>(12);
        _columnsCities.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsCities.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, 1));
        _columnsCities.put("city_code", new TableInfo.Column("city_code", "TEXT", true, 0, null, 1));
        _columnsCities.put("city_stat_counter", new TableInfo.Column("city_stat_counter", "INTEGER", true, 0, null, 1));
        _columnsCities.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        _columnsCities.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, 1));
        _columnsCities.put("ufi", new TableInfo.Column("ufi", "TEXT", false, 0, null, 1));
        _columnsCities.put("search_index", new TableInfo.Column("search_index", "TEXT", true, 0, null, 1));
        _columnsCities.put("weight_index", new TableInfo.Column("weight_index", "TEXT", true, 0, null, 1));
        _columnsCities.put("ostrovok_id", new TableInfo.Column("ostrovok_id", "TEXT", false, 0, null, 1));
        _columnsCities.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        _columnsCities.put("encoding", new TableInfo.Column("encoding", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCities = new HashSet<TableInfo.Index>(2);
        _indicesCities.add(new TableInfo.Index("city_search_idx", false, Arrays.asList("search_index"), Arrays.asList("ASC")));
        _indicesCities.add(new TableInfo.Index("city_code_idx", false, Arrays.asList("city_code"), Arrays.asList("ASC")));
        final TableInfo _infoCities = new TableInfo("cities", _columnsCities, _foreignKeysCities, _indicesCities);
        final TableInfo _existingCities = TableInfo.read(_db, "cities");
        if (! _infoCities.equals(_existingCities)) {
          return new RoomOpenHelper.ValidationResult(false, "cities(ru.zenvinex.suggests.android.data.model.CityEntity).\n"
                  + " Expected:\n" + _infoCities + "\n"
                  + " Found:\n" + _existingCities);
        }
        final HashMap<String, TableInfo.Column> _columnsPorts = new HashMap<String, TableInfo.Column>(12);
        _columnsPorts.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsPorts.put("country_code", new TableInfo.Column("country_code", "TEXT", true, 0, null, 1));
        _columnsPorts.put("city_code", new TableInfo.Column("city_code", "TEXT", true, 0, null, 1));
        _columnsPorts.put("city_encoding", new TableInfo.Column("city_encoding", "TEXT", true, 0, null, 1));
        _columnsPorts.put("port_code", new TableInfo.Column("port_code", "TEXT", true, 0, null, 1));
        _columnsPorts.put("lat", new TableInfo.Column("lat", "REAL", false, 0, null, 1));
        _columnsPorts.put("lon", new TableInfo.Column("lon", "REAL", false, 0, null, 1));
        _columnsPorts.put("port_type", new TableInfo.Column("port_type", "INTEGER", true, 0, null, 1));
        _columnsPorts.put("search_index", new TableInfo.Column("search_index", "TEXT", true, 0, null, 1));
        _columnsPorts.put("weight_index", new TableInfo.Column("weight_index", "TEXT", true, 0, null, 1));
        _columnsPorts.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, 1));
        _columnsPorts.put("city_name", new TableInfo.Column("city_name", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPorts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPorts = new HashSet<TableInfo.Index>(2);
        _indicesPorts.add(new TableInfo.Index("port_search_idx", false, Arrays.asList("search_index"), Arrays.asList("ASC")));
        _indicesPorts.add(new TableInfo.Index("port_code_idx", false, Arrays.asList("port_code"), Arrays.asList("ASC")));
        final TableInfo _infoPorts = new TableInfo("ports", _columnsPorts, _foreignKeysPorts, _indicesPorts);
        final TableInfo _existingPorts = TableInfo.read(_db, "ports");
        if (! _infoPorts.equals(_existingPorts)) {
          return new RoomOpenHelper.ValidationResult(false, "ports(ru.zenvinex.suggests.android.data.model.PortEntity).\n"
                  + " Expected:\n" + _infoPorts + "\n"
                  + " Found:\n" + _existingPorts);
        }
        // Reached only when all four tables matched; a true result with a null message lets
        // opening continue.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "36468f7615b23d50eed783e8af966670", "8e08f39ce86998b14a8b07e86b7b0774");
    // config.name is passed through as the database name. Tables are created and validated only
    // when the helper first opens the database through _openCallback, not while this method runs.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so whoever built RoomStorage picks the SQLite
    // implementation; this method supplies only name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  /**
   * Lists the four entity tables so that writes to them notify observers. Both maps are empty
   * because there are no FTS shadow tables and no database views.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "airlines","countries","cities","ports");
  }

  /**
   * Keyed by DAO interface, each mapped to the converter classes its implementation reports. Room
   * checks this map against the converters supplied when the database is built.
   */
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(AirlineRepository.class, AirlineDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryRepository.class, CountryDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(CountryStore.class, CountryDaoImpl2.getRequiredConverters());
    _typeConvertersMap.put(CityRepository.class, CityDaoImpl.getRequiredConverters());
    _typeConvertersMap.put(PortRepository.class, PortDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }

  /**
   * No auto-migration specs are declared, so this set is empty and matches the empty migration
   * list below.
   */
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  /**
   * The specs map is not read; an empty array yields an empty fixed-size list.
   */
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  /**
   * Empties all four entity tables but keeps their schema and room_master_table.
   */
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless the configuration allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All four deletes share one transaction. If any DELETE throws, setTransactionSuccessful is
      // skipped and endTransaction rolls back, so either every table is emptied or none is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `airlines`");
      _db.execSQL("DELETE FROM `countries`");
      _db.execSQL("DELETE FROM `cities`");
      _db.execSQL("DELETE FROM `ports`");
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed; it commits only when
      // setTransactionSuccessful was reached.
      super.endTransaction();
    }
  }

  /**
   * Double-checked lazy init: once set, the unlocked read returns the cached AirlineDaoImpl.
   * Otherwise the second check under synchronized(this) stops two threads that both saw null from
   * creating two instances.
   */
  @Override
  public AirlineRepository getAirportDao() {
    if (airlineDao != null) {
      return airlineDao;
    } else {
      synchronized(this) {
        if(airlineDao == null) {
          airlineDao = new AirlineDaoImpl(this);
        }
        return airlineDao;
      }
    }
  }

  /**
   * Same pattern; the CityDaoImpl is created once and cached in portDao.
   */
  @Override
  public CityRepository getCityDao() {
    if (portDao != null) {
      return portDao;
    } else {
      synchronized(this) {
        if(portDao == null) {
          portDao = new CityDaoImpl(this);
        }
        return portDao;
      }
    }
  }

  /**
   * Creates a CountryDaoImpl2 once per database object and caches it in searchDao.
   */
  @Override
  public CountryStore getCountryDao() {
    if (searchDao != null) {
      return searchDao;
    } else {
      synchronized(this) {
        if(searchDao == null) {
          searchDao = new CountryDaoImpl2(this);
        }
        return searchDao;
      }
    }
  }

  /**
   * Returns the CountryDaoImpl cached in cityDao, a separate object from the CountryDaoImpl2 that
   * getCountryDao returns.
   */
  @Override
  public CountryRepository getStationDao() {
    if (cityDao != null) {
      return cityDao;
    } else {
      synchronized(this) {
        if(cityDao == null) {
          cityDao = new CountryDaoImpl(this);
        }
        return cityDao;
      }
    }
  }

  /**
   * Returns the PortDaoImpl, created once and cached in countryDao.
   */
  @Override
  public PortRepository getSuggestDao() {
    if (countryDao != null) {
      return countryDao;
    } else {
      synchronized(this) {
        if(countryDao == null) {
          countryDao = new PortDaoImpl(this);
        }
        return countryDao;
      }
    }
  }
}
