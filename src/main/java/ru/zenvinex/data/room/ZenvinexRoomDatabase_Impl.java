package ru.zenvinex.data.room;

import androidx.annotation.NonNull;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.data.direction.DirectionDao;
import app.data.direction.DirectionEntityDao;
import app.data.direction.OrderDao;
import app.data.direction.OrderDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

/**
 * Room database with two tables, direction_entity and order_entity. Each DAO is created lazily and
 * at most once.
 */
public final class ZenvinexRoomDatabase_Impl extends ZenvinexRoomDatabase {
    /**
     * volatile, so a DAO written inside the lock is seen by the unlocked read in the getter on
     * other threads.
     */
    private volatile DirectionDao _directionDao;

    private volatile OrderDao _orderDao;

    @Override
    @NonNull
    protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
        // The first hash string passed below must equal the one inserted into room_master_table in
        // createAllTables().
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(5) {
            // Creates the tables and stores the schema identity hash.
            @Override
            public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Column names, types and NOT NULL flags here must agree with the expected layout
                // in onValidateSchema(), or validation of a database built by this statement fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `direction_entity` (`id` INTEGER NOT NULL, `order_id` TEXT NOT NULL, `departure_city_name` TEXT NOT NULL, `arrival_city_name` TEXT NOT NULL, `departure_date` TEXT NOT NULL, `arrival_date` TEXT NOT NULL, `airline_codes` TEXT NOT NULL, `carrier_codes` TEXT NOT NULL, `flight_duration_minutes` REAL NOT NULL, `transfer_count` INTEGER NOT NULL, `has_train` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `order_entity` (`id` TEXT NOT NULL, `order_number` TEXT NOT NULL, `category` TEXT NOT NULL, `json_booking` TEXT, `status` TEXT NOT NULL, `date_creation_in_millis` INTEGER NOT NULL, `departure_city_name` TEXT NOT NULL, `arrival_city_name` TEXT NOT NULL, `issued_at` TEXT, `booked_until` TEXT, `is_no_reserving` INTEGER NOT NULL, `amount` INTEGER NOT NULL, `plating_carrier` TEXT, `number_of_passengers` INTEGER NOT NULL, `is_smart_split` INTEGER NOT NULL, `is_charter` INTEGER NOT NULL, `has_schedule_changes` INTEGER NOT NULL, `first_departure` TEXT, `first_arrival` TEXT, `first_date` TEXT, `back_departure` TEXT, `back_arrival` TEXT, `back_date` TEXT, PRIMARY KEY(`id`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps this a single row: rerunning it replaces the row with
                // the same id rather than adding another.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8facf60a2c9deea8a1d77ec9243b15ce')");
            }

            // Drops the tables and notifies the registered callbacks.
            @Override
            public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
                // Drops both tables with all their rows; nothing is copied aside first.
                db.execSQL("DROP TABLE IF EXISTS `direction_entity`");
                db.execSQL("DROP TABLE IF EXISTS `order_entity`");
                // Null mCallbacks are skipped. The size is read once, so entries added during the loop are
                // not visited.
                if (ZenvinexRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZenvinexRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZenvinexRoomDatabase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull final SupportSQLiteDatabase db) {
                // Same null guard as in dropAllTables(): with null mCallbacks, no per-entry call is made.
                if (ZenvinexRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZenvinexRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZenvinexRoomDatabase_Impl.this.mCallbacks.get(_i).onCreate(db);
                    }
                }
            }

            // Keeps the opened database and notifies the registered callbacks.
            @Override
            public void onOpen(@NonNull final SupportSQLiteDatabase db) {
                // Assigned before internalInitialize() and the per-entry calls, so those steps run with this
                // database already held by the instance.
                ZenvinexRoomDatabase_Impl.this.mDatabase = db;
                ZenvinexRoomDatabase_Impl.this.internalInitialize(db);
                if (ZenvinexRoomDatabase_Impl.this.mCallbacks != null) {
                    int _size = ZenvinexRoomDatabase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ZenvinexRoomDatabase_Impl.this.mCallbacks.get(_i).onOpen(db);
                    }
                }
            }

            @Override
            public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
            }

            @Override
            public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Compares the expected table layouts with the ones found in the database.
            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull final SupportSQLiteDatabase db) {
                // Capacity 11 equals the column count. Adding a column needs an entry here as well
                // as in the CREATE TABLE statement.
                final HashMap<String, TableInfo.Column> _columnsDirectionEntity = new HashMap<String, TableInfo.Column>(11);
                // The fourth argument 1 marks id as the sole primary key column, matching PRIMARY
                // KEY(`id`) in createAllTables().
                _columnsDirectionEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsDirectionEntity.put("order_id", new TableInfo.Column("order_id", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("departure_city_name", new TableInfo.Column("departure_city_name", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("arrival_city_name", new TableInfo.Column("arrival_city_name", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("departure_date", new TableInfo.Column("departure_date", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("arrival_date", new TableInfo.Column("arrival_date", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("airline_codes", new TableInfo.Column("airline_codes", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("carrier_codes", new TableInfo.Column("carrier_codes", "TEXT", true, 0, null, 1));
                _columnsDirectionEntity.put("flight_duration_minutes", new TableInfo.Column("flight_duration_minutes", "REAL", true, 0, null, 1));
                _columnsDirectionEntity.put("transfer_count", new TableInfo.Column("transfer_count", "INTEGER", true, 0, null, 1));
                _columnsDirectionEntity.put("has_train", new TableInfo.Column("has_train", "INTEGER", true, 0, null, 1));
                // No foreign keys or indices are expected, so adding either to the table without
                // listing it here fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysDirectionEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesDirectionEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDirectionEntity = new TableInfo("direction_entity", _columnsDirectionEntity, _foreignKeysDirectionEntity, _indicesDirectionEntity);
                final TableInfo _existingDirectionEntity = TableInfo.read(db, "direction_entity");
                // Returns at the first mismatch, so order_entity is not checked when
                // direction_entity already differs.
                if (!_infoDirectionEntity.equals(_existingDirectionEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "direction_entity(ru.zenvinex.data.room.entity.DirectionEntity).\n"
                            + " Expected:\n" + _infoDirectionEntity + "\n"
                            + " Found:\n" + _existingDirectionEntity);
                }
                final HashMap<String, TableInfo.Column> _columnsOrderEntity = new HashMap<String, TableInfo.Column>(23);
                _columnsOrderEntity.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
                _columnsOrderEntity.put("order_number", new TableInfo.Column("order_number", "TEXT", true, 0, null, 1));
                _columnsOrderEntity.put("category", new TableInfo.Column("category", "TEXT", true, 0, null, 1));
                // notNull false matches json_booking having no NOT NULL in createAllTables(). Nullable columns
                // must stay aligned in both places.
                _columnsOrderEntity.put("json_booking", new TableInfo.Column("json_booking", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
                _columnsOrderEntity.put("date_creation_in_millis", new TableInfo.Column("date_creation_in_millis", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("departure_city_name", new TableInfo.Column("departure_city_name", "TEXT", true, 0, null, 1));
                _columnsOrderEntity.put("arrival_city_name", new TableInfo.Column("arrival_city_name", "TEXT", true, 0, null, 1));
                _columnsOrderEntity.put("issued_at", new TableInfo.Column("issued_at", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("booked_until", new TableInfo.Column("booked_until", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("is_no_reserving", new TableInfo.Column("is_no_reserving", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("amount", new TableInfo.Column("amount", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("plating_carrier", new TableInfo.Column("plating_carrier", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("number_of_passengers", new TableInfo.Column("number_of_passengers", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("is_smart_split", new TableInfo.Column("is_smart_split", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("is_charter", new TableInfo.Column("is_charter", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("has_schedule_changes", new TableInfo.Column("has_schedule_changes", "INTEGER", true, 0, null, 1));
                _columnsOrderEntity.put("first_departure", new TableInfo.Column("first_departure", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("first_arrival", new TableInfo.Column("first_arrival", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("first_date", new TableInfo.Column("first_date", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("back_departure", new TableInfo.Column("back_departure", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("back_arrival", new TableInfo.Column("back_arrival", "TEXT", false, 0, null, 1));
                _columnsOrderEntity.put("back_date", new TableInfo.Column("back_date", "TEXT", false, 0, null, 1));
                final HashSet<TableInfo.ForeignKey> _foreignKeysOrderEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOrderEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoOrderEntity = new TableInfo("order_entity", _columnsOrderEntity, _foreignKeysOrderEntity, _indicesOrderEntity);
                final TableInfo _existingOrderEntity = TableInfo.read(db, "order_entity");
                if (!_infoOrderEntity.equals(_existingOrderEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "order_entity(ru.zenvinex.data.room.entity.OrderEntity).\n"
                            + " Expected:\n" + _infoOrderEntity + "\n"
                            + " Found:\n" + _existingOrderEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "8facf60a2c9deea8a1d77ec9243b15ce", "5fd0392f57e65b7b5da74de55b1fa38e");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    protected InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views. Only the two tables named below are tracked for
        // changes, so a new table must be added to this list.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "direction_entity","order_entity");
    }

    @Override
    @NonNull
    protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        // Maps each DAO interface to the converter classes its implementation requires.
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(DirectionDao.class, DirectionEntityDao.emptyClasses());
        _typeConvertersMap.put(OrderDao.class, OrderDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are declared, matching the empty list from getAutoMigrations.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
        // An empty array yields an empty fixed-size list, so callers cannot add to it.
        return Arrays.asList(new Migration[0]);
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `direction_entity`");
            _db.execSQL("DELETE FROM `order_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public DirectionDao directionDao() {
        // Fast path without locking once the DAO exists. The second check inside the lock stops
        // two threads from each creating one.
        if (_directionDao != null) {
            return _directionDao;
        } else {
            synchronized(this) {
                if(_directionDao == null) {
                    _directionDao = new DirectionEntityDao(this);
                }
                return _directionDao;
            }
        }
    }

    @Override
    public OrderDao orderDao() {
        // Same double-checked creation as directionDao(), on the same lock, so the two getters
        // also wait on each other on first use.
        if (_orderDao != null) {
            return _orderDao;
        } else {
            synchronized(this) {
                if(_orderDao == null) {
                    _orderDao = new OrderDaoImpl(this);
                }
                return _orderDao;
            }
        }
    }
}
