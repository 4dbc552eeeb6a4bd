/*
 * Writes and clears rows of the direction_entity table for DirectionEntity objects through a
 * RoomDatabase. The constructor builds three SQL helpers over that same database: an insert
 * adapter that maps each entity field to one column, a delete-by-id adapter, and a shared
 * statement that empties the table. insertAll and clear each wrap one helper in a transaction, so
 * a failure rolls back the whole batch or the whole clear.
 */
package app.data.direction;

import java.util.Collections;
import java.util.List;

import androidx.room.SharedSQLiteStatement;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import ru.zenvinex.data.room.entity.DirectionEntity;
import util.converter.StringListConverter;

public final class DirectionEntityDao implements DirectionDao {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<DirectionEntity> __insertionAdapterOfDirectionEntity;

    private final EntityDeletionOrUpdateAdapter<DirectionEntity> __deletionAdapterOfDirectionEntity;

    /**
     * Turns the airline and carrier code lists into single strings for columns 7 and 8; one
     * instance serves every bind call.
     */
    private final StringListConverter __stringListConverter = new StringListConverter();

    private final SharedSQLiteStatement __preparedStmtOfClear;

    public DirectionEntityDao(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDirectionEntity = new EntityInsertionAdapter<DirectionEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, an insert that hits a primary key or unique conflict deletes
                // the existing row and writes the new one instead of failing. The column order
                // here fixes the 1-based positions used in bind below.
                return "INSERT OR REPLACE INTO `direction_entity` (`id`,`order_id`,`departure_city_name`,`arrival_city_name`,`departure_date`,`arrival_date`,`airline_codes`,`carrier_codes`,`flight_duration_minutes`,`transfer_count`,`has_train`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DirectionEntity entity) {
                // Each bind index matches the column at the same place in the query, e.g. index 2
                // is order_id; nullable String fields get bindNull rather than a null passed to
                // bindString.
                statement.bindLong(1, entity.getId());
                if (entity.getOrderId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getOrderId());
                }
                if (entity.getDepartureCityName() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDepartureCityName());
                }
                if (entity.getArrivalCityName() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getArrivalCityName());
                }
                if (entity.getDepartureDate() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDepartureDate());
                }
                if (entity.getArrivalDate() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, entity.getArrivalDate());
                }
                // Each list is flattened to one string column; when join yields null the column is
                // set to NULL.
                final String _tmp = __stringListConverter.join(entity.getAirlineCodes());
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                final String _tmp_1 = __stringListConverter.join(entity.getCarrierCodes());
                if (_tmp_1 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp_1);
                }
                statement.bindDouble(9, entity.getFlightDurationMinutes());
                statement.bindLong(10, entity.getTransferCount());
                // SQLite has no boolean type, so true is stored as 1 and false as 0.
                final int _tmp_2 = entity.getHasTrain() ? 1 : 0;
                statement.bindLong(11, _tmp_2);
            }
        };
        this.__deletionAdapterOfDirectionEntity = new EntityDeletionOrUpdateAdapter<DirectionEntity>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so rows are matched by id alone whatever the entity's
                // other fields hold.
                return "DELETE FROM `direction_entity` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, DirectionEntity entity) {
                statement.bindLong(1, entity.getId());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause, so this removes every row of the table.
                final String _query = "DELETE FROM direction_entity";
                return _query;
            }
        };
    }

    @Override
    public List<Long> insertAll(final List<? extends DirectionEntity> items) {
        // __db.setTransactionSuccessful() is reached only if the insert returns without throwing,
        // while __db.endTransaction() runs on every path.
        __db.assertNotSuspendingTransaction();
        // Inserting the whole list in one transaction means either every item is written or, if
        // one fails, none are. The returned list holds one row id per item in input order.
        __db.beginTransaction();
        try {
            final List<Long> _result = __insertionAdapterOfDirectionEntity.insertAndReturnIdsList(items);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        // Room's check that this blocking call is not made from inside a suspending transaction's
        // context.
        __db.assertNotSuspendingTransaction();
        // The statement is fetched before beginTransaction() and handed back through release in
        // finally, even when execution throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            // The count of deleted rows returned here is dropped; clear reports nothing back.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfClear.release(_stmt);
        }
    }

    /**
     * Always returns the same immutable empty list.
     */
    public static List<Class<?>> emptyClasses() {
        return Collections.emptyList();
    }
}
