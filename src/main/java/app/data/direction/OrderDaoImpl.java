/*
 * Maps travel orders and their direction rows between two SQLite tables and entity objects through
 * Room, and returns the reads as RxJava streams. Writes use the insertion adapter or a shared
 * prepared statement. Each shared statement is acquired, bound, run inside a transaction and
 * released. Every order read runs the order query and gathers the row ids into a map.
 * fetchRelationshipDirectionEntity then fills that map with direction rows, and a second walk over
 * the cursor pairs each order with its list. All methods work against the one RoomDatabase passed
 * to the constructor, and each query object is released when its Callable is finalized.
 */
package app.data.direction;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Maybe;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import util.converter.StringListConverter;

import order.direction.GetOrderEntityRequest;

import ru.zenvinex.api.booking.model.Part;
import ru.zenvinex.data.room.entity.DirectionEntity;
import ru.zenvinex.data.room.entity.OrderEntity;

/**
 * Holds one adapter or shared statement per kind of write. All are built once in the constructor
 * against the same database, so repeated calls can reuse the same compiled SQL instead of
 * preparing it again.
 */
@SuppressWarnings("unchecked")
public final class OrderDaoImpl implements OrderDao {
  /**
   * Every statement, transaction and query here runs against this one database. The table
   * invalidation that makes observeOrdersByCategory emit again is tracked through it too.
   */
  private final RoomDatabase __db;

  /**
   * Turns the stored airline_codes and carrier_codes strings back into lists when direction rows
   * are read. It is the only converter this class uses.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Writes whole OrderEntity rows with INSERT OR REPLACE, so a row whose id already exists is
   * replaced instead of raising a constraint error.
   */
  private final EntityInsertionAdapter<OrderEntity> __insertionAdapterOfOrderEntity;

  /**
   * Deletes an order row matched only by its id; none of the entity's other fields are bound.
   */
  private final EntityDeletionOrUpdateAdapter<OrderEntity> __deletionAdapterOfOrderEntity;

  /**
   * Rewrites status and issued_at on one row chosen by id; updateOrder is its only caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateOrder;

  /**
   * Rewrites status, issued_at and json_booking on one existing row chosen by id. insertOrder runs
   * it, so that method changes an existing row and never adds one.
   */
  private final SharedSQLiteStatement __preparedStmtOfInsertOrder;

  /**
   * Deletes every row of order_entity and touches nothing in direction_entity.
   */
  private final SharedSQLiteStatement __preparedStmtOfClear;

  /**
   * Only supplies SQL text and binding rules here. A shared statement compiles its SQL the first
   * time it is acquired, not at construction.
   */
  public OrderDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfOrderEntity = new EntityInsertionAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        // The 23 placeholders follow the column list in order, and bind below must fill them
        // position for position. Reordering one list without the other silently writes values into
        // the wrong columns.
        return "INSERT OR REPLACE INTO `order_entity` (`id`,`order_number`,`category`,`json_booking`,`status`,`date_creation_in_millis`,`departure_city_name`,`arrival_city_name`,`issued_at`,`booked_until`,`is_no_reserving`,`amount`,`plating_carrier`,`number_of_passengers`,`is_smart_split`,`is_charter`,`has_schedule_changes`,`first_departure`,`first_arrival`,`first_date`,`back_departure`,`back_arrival`,`back_date`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds each field at the 1-based index of its column in the INSERT text. Nullable strings
      // become SQL NULL rather than an empty string, and primitive fields are bound directly.
      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getOrderNumber() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getOrderNumber());
        }
        if (value.getCategory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategory());
        }
        if (value.getJsonBooking() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getJsonBooking());
        }
        if (value.getStatus() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStatus());
        }
        // Creation time is a primitive long, so it is bound with no null check.
        stmt.bindLong(6, value.getDateCreationInMillis());
        if (value.getDepartureCityName() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getDepartureCityName());
        }
        if (value.getArrivalCityName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getArrivalCityName());
        }
        if (value.getIssuedAt() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getIssuedAt());
        }
        if (value.getBookedUntil() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getBookedUntil());
        }
        final int _tmp;
        // Booleans are stored as integers, true as 1 and false as 0. The read path treats any
        // non-zero value as true.
        _tmp = value.isNoReserving() ? 1 : 0;
        stmt.bindLong(11, _tmp);
        // Amount and passenger count are primitives and are bound as longs with no null check.
        stmt.bindLong(12, value.getAmount());
        if (value.getPlatingCarrier() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getPlatingCarrier());
        }
        stmt.bindLong(14, value.getNumberOfPassengers());
        final int _tmp_1;
        _tmp_1 = value.isSmartSplit() ? 1 : 0;
        stmt.bindLong(15, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isCharter() ? 1 : 0;
        stmt.bindLong(16, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.getHasScheduleChanges() ? 1 : 0;
        stmt.bindLong(17, _tmp_3);
        // The first part is flattened into three columns: departure, arrival and date.
        final Part _tmpFirstPart = value.getFirstPart();
        if (_tmpFirstPart != null) {
          if (_tmpFirstPart.getDeparture() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpFirstPart.getDeparture());
          }
          if (_tmpFirstPart.getArrival() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpFirstPart.getArrival());
          }
          if (_tmpFirstPart.getDate() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpFirstPart.getDate());
          }
        } else {
          // With no first part, all three columns are NULL. The read path turns that back into a
          // null Part. A Part whose three fields are all null is stored the same way, so it also
          // reads back as null.
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // The back part fills the last three columns under the same rules as the first part.
        final Part _tmpBackPart = value.getBackPart();
        if (_tmpBackPart != null) {
          if (_tmpBackPart.getDeparture() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpBackPart.getDeparture());
          }
          if (_tmpBackPart.getArrival() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpBackPart.getArrival());
          }
          if (_tmpBackPart.getDate() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpBackPart.getDate());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
        }
      }
    };
    // Only the id is bound, at the single placeholder. A null id binds NULL, which `id = ?` never
    // matches, so nothing is deleted.
    this.__deletionAdapterOfOrderEntity = new EntityDeletionOrUpdateAdapter<OrderEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `order_entity` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, OrderEntity value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__preparedStmtOfUpdateOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders are bound in the order they appear in the text, so status is 1, issued_at
        // is 2 and id is 3.
        final String _query = "UPDATE order_entity SET status = ?, issued_at = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfInsertOrder = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same shape as the update above, with json_booking added and id moved to position 4.
        final String _query = "UPDATE order_entity SET status = ?, issued_at = ?, json_booking = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM order_entity";
        return _query;
      }
    };
  }

  /**
   * Inserts all orders in one transaction and returns a row id for each one, in list order. If any
   * insert throws, endTransaction runs without the success mark, so the whole batch is rolled back
   * and none of it stays.
   */
  @Override
  public List<Long> insertAll(List<? extends OrderEntity> orders) {
    // Room rejects this blocking call here if the thread is inside a suspending transaction.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      List<Long> _result = this.__insertionAdapterOfOrderEntity.insertAndReturnIdsList(orders);
      // Marking success before endTransaction is what commits the batch; on an exception path that
      // mark is skipped and the batch rolls back.
      this.__db.setTransactionSuccessful();
      return _result;
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Sets status and issued_at on the row whose id matches. For an unknown or null id no row
   * matches, since `id = NULL` is never true in SQL, so nothing changes and no error is raised.
   */
  @Override
  public void updateOrder(String id, String status, String dateIssued) {
    this.__db.assertNotSuspendingTransaction();
    // acquire returns the shared statement, or a fresh one if another caller holds it. It must go
    // back through release, which the finally block below does.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfUpdateOrder.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (dateIssued == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateIssued);
    }
    _argIndex = 3;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    // Binding happens before the transaction starts; only the execution runs inside it.
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      // Release runs even when execution throws, so a failure does not leave the shared statement
      // held.
      this.__preparedStmtOfUpdateOrder.release(_stmt);
    }
  }

  /**
   * Empties order_entity with a single statement inside a transaction. Direction rows stay as they
   * are.
   */
  @Override
  public void clear() {
    this.__db.assertNotSuspendingTransaction();
    // No parameters to bind, so the statement runs as acquired.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfClear.acquire();
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfClear.release(_stmt);
    }
  }

  /**
   * Runs an UPDATE, not an insert. It overwrites status, issued_at and json_booking on an existing
   * row with this id. If no such row exists it does nothing and raises no error.
   */
  @Override
  public void insertOrder(String id, String status, String dateIssued, String jsonBooking) {
    this.__db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfInsertOrder.acquire();
    // Binding order is status, issued_at, json_booking, then id, matching the placeholders in the
    // UPDATE text.
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (dateIssued == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dateIssued);
    }
    _argIndex = 3;
    if (jsonBooking == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, jsonBooking);
    }
    _argIndex = 4;
    if (id == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, id);
    }
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      // Ends the transaction before releasing the statement, as updateOrder does.
      this.__db.endTransaction();
      this.__preparedStmtOfInsertOrder.release(_stmt);
    }
  }

  /**
   * Emits every order of the given category with its directions, and emits again whenever either
   * table changes. A null category binds NULL, so the query matches no rows and the stream emits
   * empty lists.
   */
  @Override
  public Observable<List<GetOrderEntityRequest>> observeOrdersByCategory(String category) {
    final String _sql = "SELECT * FROM order_entity WHERE category = (?)";
    // The query object is acquired once, bound once and reused for every emission. It is released
    // only when the Callable is finalized.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);

    if (category == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, category);
    }

    // The listed table names drive re-emission: a write to order_entity or to direction_entity
    // runs call again. The true argument marks the query as transactional.
    return RxRoom.createObservable(__db, true, new String[]{"direction_entity","order_entity"}, new Callable<List<GetOrderEntityRequest>>() {
      @Override
      public List<GetOrderEntityRequest> call() throws Exception {
        // Order rows and their direction rows are read in one transaction, so no write can land
        // between the two queries and pair an order with stale directions.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            // getColumnIndexOrThrow fails the emission if any expected column is missing from the
            // result.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfJsonBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "json_booking");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateCreationInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation_in_millis");
            final int _cursorIndexOfDepartureCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_city_name");
            final int _cursorIndexOfArrivalCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_city_name");
            final int _cursorIndexOfIssuedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_at");
            final int _cursorIndexOfBookedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "booked_until");
            final int _cursorIndexOfIsNoReserving = CursorUtil.getColumnIndexOrThrow(_cursor, "is_no_reserving");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfPlatingCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "plating_carrier");
            final int _cursorIndexOfNumberOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_passengers");
            final int _cursorIndexOfIsSmartSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_smart_split");
            final int _cursorIndexOfIsCharter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_charter");
            final int _cursorIndexOfHasScheduleChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_schedule_changes");
            final int _cursorIndexOfFirstDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "first_departure");
            final int _cursorIndexOfFirstArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "first_arrival");
            final int _cursorIndexOfFirstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_date");
            final int _cursorIndexOfBackDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "back_departure");
            final int _cursorIndexOfBackArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "back_arrival");
            final int _cursorIndexOfBackDate = CursorUtil.getColumnIndexOrThrow(_cursor, "back_date");
            // Keyed by order id, with one pre-created empty list per distinct id for
            // fetchRelationshipDirectionEntity to fill.
            final HashMap<String, ArrayList<DirectionEntity>> _collectionDirectionEntity = new HashMap<String, ArrayList<DirectionEntity>>();
            // This first pass only collects keys. Two rows with the same id share one list.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<DirectionEntity> _tmpDirectionEntityCollection = _collectionDirectionEntity.get(_tmpKey);
              if (_tmpDirectionEntityCollection == null) {
                _tmpDirectionEntityCollection = new ArrayList<DirectionEntity>();
                _collectionDirectionEntity.put(_tmpKey, _tmpDirectionEntityCollection);
              }
            }
            // Moves back to before the first row, so the second loop's moveToNext starts again at
            // row one.
            _cursor.moveToPosition(-1);
            // Must run before the second pass, because each result pairs an order with the list
            // filled here.
            fetchRelationshipDirectionEntity(_collectionDirectionEntity);
            // Sized to the row count, since each row produces exactly one result.
            final ArrayList<GetOrderEntityRequest> _result = new ArrayList<GetOrderEntityRequest>(_cursor.getCount());
            while(_cursor.moveToNext()) {
              final GetOrderEntityRequest _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrderNumber;
              if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                _tmpOrderNumber = null;
              } else {
                _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpJsonBooking;
              if (_cursor.isNull(_cursorIndexOfJsonBooking)) {
                _tmpJsonBooking = null;
              } else {
                _tmpJsonBooking = _cursor.getString(_cursorIndexOfJsonBooking);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final long _tmpDateCreationInMillis;
              _tmpDateCreationInMillis = _cursor.getLong(_cursorIndexOfDateCreationInMillis);
              final String _tmpDepartureCityName;
              if (_cursor.isNull(_cursorIndexOfDepartureCityName)) {
                _tmpDepartureCityName = null;
              } else {
                _tmpDepartureCityName = _cursor.getString(_cursorIndexOfDepartureCityName);
              }
              final String _tmpArrivalCityName;
              if (_cursor.isNull(_cursorIndexOfArrivalCityName)) {
                _tmpArrivalCityName = null;
              } else {
                _tmpArrivalCityName = _cursor.getString(_cursorIndexOfArrivalCityName);
              }
              final String _tmpIssuedAt;
              if (_cursor.isNull(_cursorIndexOfIssuedAt)) {
                _tmpIssuedAt = null;
              } else {
                _tmpIssuedAt = _cursor.getString(_cursorIndexOfIssuedAt);
              }
              final String _tmpBookedUntil;
              if (_cursor.isNull(_cursorIndexOfBookedUntil)) {
                _tmpBookedUntil = null;
              } else {
                _tmpBookedUntil = _cursor.getString(_cursorIndexOfBookedUntil);
              }
              final boolean _tmpIsNoReserving;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNoReserving);
              // Any non-zero integer reads as true, so stored values 1 and 5 both give true and
              // only 0 gives false.
              _tmpIsNoReserving = _tmp != 0;
              final long _tmpAmount;
              _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
              final String _tmpPlatingCarrier;
              if (_cursor.isNull(_cursorIndexOfPlatingCarrier)) {
                _tmpPlatingCarrier = null;
              } else {
                _tmpPlatingCarrier = _cursor.getString(_cursorIndexOfPlatingCarrier);
              }
              final int _tmpNumberOfPassengers;
              _tmpNumberOfPassengers = _cursor.getInt(_cursorIndexOfNumberOfPassengers);
              final boolean _tmpIsSmartSplit;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSmartSplit);
              _tmpIsSmartSplit = _tmp_1 != 0;
              final boolean _tmpIsCharter;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCharter);
              _tmpIsCharter = _tmp_2 != 0;
              final boolean _tmpHasScheduleChanges;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasScheduleChanges);
              _tmpHasScheduleChanges = _tmp_3 != 0;
              final Part _tmpFirstPart;
              // A Part is built when at least one of its three columns is non-null. Example:
              // departure "A", arrival NULL, date NULL gives a Part with a null arrival and date.
              // Three NULLs give a null first part.
              if ((!_cursor.isNull(_cursorIndexOfFirstDeparture) || !_cursor.isNull(_cursorIndexOfFirstArrival) || !_cursor.isNull(_cursorIndexOfFirstDate))) {
                final String _tmpDeparture;
                if (_cursor.isNull(_cursorIndexOfFirstDeparture)) {
                  _tmpDeparture = null;
                } else {
                  _tmpDeparture = _cursor.getString(_cursorIndexOfFirstDeparture);
                }
                final String _tmpArrival;
                if (_cursor.isNull(_cursorIndexOfFirstArrival)) {
                  _tmpArrival = null;
                } else {
                  _tmpArrival = _cursor.getString(_cursorIndexOfFirstArrival);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfFirstDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getString(_cursorIndexOfFirstDate);
                }
                _tmpFirstPart = new Part(_tmpDeparture,_tmpArrival,_tmpDate);
              }  else  {
                _tmpFirstPart = null;
              }
              final Part _tmpBackPart;
              // The back part follows the same rule: all three columns NULL gives a null Part.
              if ((!_cursor.isNull(_cursorIndexOfBackDeparture) || !_cursor.isNull(_cursorIndexOfBackArrival) || !_cursor.isNull(_cursorIndexOfBackDate))) {
                final String _tmpDeparture_1;
                if (_cursor.isNull(_cursorIndexOfBackDeparture)) {
                  _tmpDeparture_1 = null;
                } else {
                  _tmpDeparture_1 = _cursor.getString(_cursorIndexOfBackDeparture);
                }
                final String _tmpArrival_1;
                if (_cursor.isNull(_cursorIndexOfBackArrival)) {
                  _tmpArrival_1 = null;
                } else {
                  _tmpArrival_1 = _cursor.getString(_cursorIndexOfBackArrival);
                }
                final String _tmpDate_1;
                if (_cursor.isNull(_cursorIndexOfBackDate)) {
                  _tmpDate_1 = null;
                } else {
                  _tmpDate_1 = _cursor.getString(_cursorIndexOfBackDate);
                }
                _tmpBackPart = new Part(_tmpDeparture_1,_tmpArrival_1,_tmpDate_1);
              }  else  {
                _tmpBackPart = null;
              }
              // OrderEntity is built with its no-argument constructor and filled through setters,
              // with each Part set as a whole object.
              final OrderEntity _tmpOrder = new OrderEntity();
              _tmpOrder.setId(_tmpId);
              _tmpOrder.setOrderNumber(_tmpOrderNumber);
              _tmpOrder.setCategory(_tmpCategory);
              _tmpOrder.setJsonBooking(_tmpJsonBooking);
              _tmpOrder.setStatus(_tmpStatus);
              _tmpOrder.setDateCreationInMillis(_tmpDateCreationInMillis);
              _tmpOrder.setDepartureCityName(_tmpDepartureCityName);
              _tmpOrder.setArrivalCityName(_tmpArrivalCityName);
              _tmpOrder.setIssuedAt(_tmpIssuedAt);
              _tmpOrder.setBookedUntil(_tmpBookedUntil);
              _tmpOrder.setNoReserving(_tmpIsNoReserving);
              _tmpOrder.setAmount(_tmpAmount);
              _tmpOrder.setPlatingCarrier(_tmpPlatingCarrier);
              _tmpOrder.setNumberOfPassengers(_tmpNumberOfPassengers);
              _tmpOrder.setSmartSplit(_tmpIsSmartSplit);
              _tmpOrder.setCharter(_tmpIsCharter);
              _tmpOrder.setHasScheduleChanges(_tmpHasScheduleChanges);
              _tmpOrder.setFirstPart(_tmpFirstPart);
              _tmpOrder.setBackPart(_tmpBackPart);
              // The id is read again to find the list that the first pass created and the relation
              // fetch filled.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<DirectionEntity> _tmpDirectionsCollection = _collectionDirectionEntity.get(_tmpKey_1);
              // An order with no direction rows still gets its pre-created empty list, so the
              // directions passed on are never null.
              if (_tmpDirectionsCollection == null) {
                _tmpDirectionsCollection = new ArrayList<DirectionEntity>();
              }
              _item = new GetOrderEntityRequest(_tmpOrder, _tmpDirectionsCollection);
              _result.add(_item);
            }
            // Marks the read transaction successful. If anything above throws, endTransaction
            // rolls back instead and the stream receives the error.
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // The query is released when this Callable is garbage collected, not after each call,
      // because every re-emission reuses the same bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Fills each list in the map with the direction rows whose order_id equals that list's key. All
   * keys go into one IN query, or into one query per chunk for large maps. Lists are appended to,
   * not cleared, so calling it twice on the same map doubles their entries.
   */
  private void fetchRelationshipDirectionEntity(
      final HashMap<String, ArrayList<DirectionEntity>> _map) {
    final Set<String> __mapKeySet = _map.keySet();
    // An empty map returns at once, so no query with an empty IN list is ever built.
    if (__mapKeySet.isEmpty()) {
      return;
    }
    // SQLite limits the number of bind parameters, so large key sets are fetched in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // Each chunk map holds the same list objects as the caller's map, so rows added during the
      // recursive call land in the caller's lists. With a limit of 999, 2,100 keys run as chunks
      // of 999, 999 and 102.
      HashMap<String, ArrayList<DirectionEntity>> _tmpInnerMap = new HashMap<String, ArrayList<DirectionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
      int _tmpIndex = 0;
      for (String _mapKey : __mapKeySet) {
        _tmpInnerMap.put(_mapKey, _map.get(_mapKey));
        _tmpIndex++;
        // A full chunk is sent, then a fresh map is started and the counter goes back to zero.
        if (_tmpIndex == RoomDatabase.MAX_BIND_PARAMETER_CNT) {
          fetchRelationshipDirectionEntity(_tmpInnerMap);
          _tmpInnerMap = new HashMap<String, ArrayList<DirectionEntity>>(RoomDatabase.MAX_BIND_PARAMETER_CNT);
          _tmpIndex = 0;
        }
      }
      // Sends the last partial chunk. When the key count is an exact multiple of the limit, the
      // counter is zero and nothing is left to send.
      if (_tmpIndex > 0) {
        fetchRelationshipDirectionEntity(_tmpInnerMap);
      }
      return;
    }
    // Builds a SELECT with one IN placeholder per key; three keys produce IN (?,?,?).
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    final String _tableName = "direction_entity";
    _stringBuilder.append("SELECT `id`,`order_id`,`departure_city_name`,`arrival_city_name`,`departure_date`,`arrival_date`,`airline_codes`,`carrier_codes`,`flight_duration_minutes`,`transfer_count`,`has_train` FROM `");
    _stringBuilder.append(_tableName);
    _stringBuilder.append("` WHERE `order_id` IN (");
    final int _inputSize = __mapKeySet.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // The argument count equals the key count, since the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Keys are bound in key-set iteration order, which does not matter for IN. A null key binds
    // NULL, which IN never matches.
    for (String _item : __mapKeySet) {
      if (_item == null) {
        _stmt.bindNull(_argIndex);
      } else {
        _stmt.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Opens no transaction of its own; both callers already hold one around this call.
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "order_id");
      // Without an order_id column, rows cannot be matched to keys, so every list is left as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed positions follow the SELECT column list above; reordering that list requires
      // changing them too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfOrderId = 1;
      final int _cursorIndexOfDepartureCityName = 2;
      final int _cursorIndexOfArrivalCityName = 3;
      final int _cursorIndexOfDepartureDate = 4;
      final int _cursorIndexOfArrivalDate = 5;
      final int _cursorIndexOfAirlineCodes = 6;
      final int _cursorIndexOfCarrierCodes = 7;
      final int _cursorIndexOfFlightDurationMinutes = 8;
      final int _cursorIndexOfTransferCount = 9;
      final int _cursorIndexOfHasTrain = 10;
      while (_cursor.moveToNext()) {
        final String _tmpKey = _cursor.getString(_itemKeyIndex);
        // Rows whose order_id is not a key of this map are skipped.
        final ArrayList<DirectionEntity> _tmpRelation = _map.get(_tmpKey);
        if (_tmpRelation != null) {
          final DirectionEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final String _tmpOrderId;
          if (_cursor.isNull(_cursorIndexOfOrderId)) {
            _tmpOrderId = null;
          } else {
            _tmpOrderId = _cursor.getString(_cursorIndexOfOrderId);
          }
          final String _tmpDepartureCityName;
          if (_cursor.isNull(_cursorIndexOfDepartureCityName)) {
            _tmpDepartureCityName = null;
          } else {
            _tmpDepartureCityName = _cursor.getString(_cursorIndexOfDepartureCityName);
          }
          final String _tmpArrivalCityName;
          if (_cursor.isNull(_cursorIndexOfArrivalCityName)) {
            _tmpArrivalCityName = null;
          } else {
            _tmpArrivalCityName = _cursor.getString(_cursorIndexOfArrivalCityName);
          }
          final String _tmpDepartureDate;
          if (_cursor.isNull(_cursorIndexOfDepartureDate)) {
            _tmpDepartureDate = null;
          } else {
            _tmpDepartureDate = _cursor.getString(_cursorIndexOfDepartureDate);
          }
          final String _tmpArrivalDate;
          if (_cursor.isNull(_cursorIndexOfArrivalDate)) {
            _tmpArrivalDate = null;
          } else {
            _tmpArrivalDate = _cursor.getString(_cursorIndexOfArrivalDate);
          }
          final String _tmp;
          if (_cursor.isNull(_cursorIndexOfAirlineCodes)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getString(_cursorIndexOfAirlineCodes);
          }
          final List<String> _tmpAirlineCodes;
          // The converter receives the raw string, or null, and returns the list that is stored on
          // the entity.
          _tmpAirlineCodes = __stringListConverter.split(_tmp);
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfCarrierCodes)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfCarrierCodes);
          }
          final List<String> _tmpCarrierCodes;
          _tmpCarrierCodes = __stringListConverter.split(_tmp_1);
          final double _tmpFlightDurationMinutes;
          // Duration is read as a double although it is counted in minutes.
          _tmpFlightDurationMinutes = _cursor.getDouble(_cursorIndexOfFlightDurationMinutes);
          final int _tmpTransferCount;
          _tmpTransferCount = _cursor.getInt(_cursorIndexOfTransferCount);
          final boolean _tmpHasTrain;
          final int _tmp_2;
          _tmp_2 = _cursor.getInt(_cursorIndexOfHasTrain);
          _tmpHasTrain = _tmp_2 != 0;
          _item_1 = new DirectionEntity(_tmpId,_tmpOrderId,_tmpDepartureCityName,_tmpArrivalCityName,_tmpDepartureDate,_tmpArrivalDate,_tmpAirlineCodes,_tmpCarrierCodes,_tmpFlightDurationMinutes,_tmpTransferCount,_tmpHasTrain);
          // Adding to the shared list updates the caller's map entry, and that is how direction
          // rows reach the order results.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  /**
   * Reads one order with its directions once, without watching the tables for changes.
   * Maybe.fromCallable completes empty when call returns null, so a missing id yields an empty
   * Maybe rather than an error.
   */
  @Override
  public Maybe<GetOrderEntityRequest> observeOrder(String id) {
    final String _sql = "SELECT * FROM order_entity WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return Maybe.fromCallable(new Callable<GetOrderEntityRequest>() {
      @Override
      public GetOrderEntityRequest call() throws Exception {
        // Same single-transaction read as the list query, so the order and its directions are
        // consistent with each other.
        __db.beginTransaction();
        try {
          final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
          try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrderNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "order_number");
            final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
            final int _cursorIndexOfJsonBooking = CursorUtil.getColumnIndexOrThrow(_cursor, "json_booking");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
            final int _cursorIndexOfDateCreationInMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "date_creation_in_millis");
            final int _cursorIndexOfDepartureCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "departure_city_name");
            final int _cursorIndexOfArrivalCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "arrival_city_name");
            final int _cursorIndexOfIssuedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "issued_at");
            final int _cursorIndexOfBookedUntil = CursorUtil.getColumnIndexOrThrow(_cursor, "booked_until");
            final int _cursorIndexOfIsNoReserving = CursorUtil.getColumnIndexOrThrow(_cursor, "is_no_reserving");
            final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "amount");
            final int _cursorIndexOfPlatingCarrier = CursorUtil.getColumnIndexOrThrow(_cursor, "plating_carrier");
            final int _cursorIndexOfNumberOfPassengers = CursorUtil.getColumnIndexOrThrow(_cursor, "number_of_passengers");
            final int _cursorIndexOfIsSmartSplit = CursorUtil.getColumnIndexOrThrow(_cursor, "is_smart_split");
            final int _cursorIndexOfIsCharter = CursorUtil.getColumnIndexOrThrow(_cursor, "is_charter");
            final int _cursorIndexOfHasScheduleChanges = CursorUtil.getColumnIndexOrThrow(_cursor, "has_schedule_changes");
            final int _cursorIndexOfFirstDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "first_departure");
            final int _cursorIndexOfFirstArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "first_arrival");
            final int _cursorIndexOfFirstDate = CursorUtil.getColumnIndexOrThrow(_cursor, "first_date");
            final int _cursorIndexOfBackDeparture = CursorUtil.getColumnIndexOrThrow(_cursor, "back_departure");
            final int _cursorIndexOfBackArrival = CursorUtil.getColumnIndexOrThrow(_cursor, "back_arrival");
            final int _cursorIndexOfBackDate = CursorUtil.getColumnIndexOrThrow(_cursor, "back_date");
            final HashMap<String, ArrayList<DirectionEntity>> _collectionDirectionEntity = new HashMap<String, ArrayList<DirectionEntity>>();
            // Collects keys from every row, even though only the first row becomes the result.
            while (_cursor.moveToNext()) {
              final String _tmpKey;
              _tmpKey = _cursor.getString(_cursorIndexOfId);
              ArrayList<DirectionEntity> _tmpDirectionEntityCollection = _collectionDirectionEntity.get(_tmpKey);
              if (_tmpDirectionEntityCollection == null) {
                _tmpDirectionEntityCollection = new ArrayList<DirectionEntity>();
                _collectionDirectionEntity.put(_tmpKey, _tmpDirectionEntityCollection);
              }
            }
            _cursor.moveToPosition(-1);
            fetchRelationshipDirectionEntity(_collectionDirectionEntity);
            final GetOrderEntityRequest _result;
            // Only the first row is used; with no rows the result is null.
            if(_cursor.moveToFirst()) {
              final GetOrderEntityRequest _item;
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfId);
              }
              final String _tmpOrderNumber;
              if (_cursor.isNull(_cursorIndexOfOrderNumber)) {
                _tmpOrderNumber = null;
              } else {
                _tmpOrderNumber = _cursor.getString(_cursorIndexOfOrderNumber);
              }
              final String _tmpCategory;
              if (_cursor.isNull(_cursorIndexOfCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
              }
              final String _tmpJsonBooking;
              if (_cursor.isNull(_cursorIndexOfJsonBooking)) {
                _tmpJsonBooking = null;
              } else {
                _tmpJsonBooking = _cursor.getString(_cursorIndexOfJsonBooking);
              }
              final String _tmpStatus;
              if (_cursor.isNull(_cursorIndexOfStatus)) {
                _tmpStatus = null;
              } else {
                _tmpStatus = _cursor.getString(_cursorIndexOfStatus);
              }
              final long _tmpDateCreationInMillis;
              _tmpDateCreationInMillis = _cursor.getLong(_cursorIndexOfDateCreationInMillis);
              final String _tmpDepartureCityName;
              if (_cursor.isNull(_cursorIndexOfDepartureCityName)) {
                _tmpDepartureCityName = null;
              } else {
                _tmpDepartureCityName = _cursor.getString(_cursorIndexOfDepartureCityName);
              }
              final String _tmpArrivalCityName;
              if (_cursor.isNull(_cursorIndexOfArrivalCityName)) {
                _tmpArrivalCityName = null;
              } else {
                _tmpArrivalCityName = _cursor.getString(_cursorIndexOfArrivalCityName);
              }
              final String _tmpIssuedAt;
              if (_cursor.isNull(_cursorIndexOfIssuedAt)) {
                _tmpIssuedAt = null;
              } else {
                _tmpIssuedAt = _cursor.getString(_cursorIndexOfIssuedAt);
              }
              final String _tmpBookedUntil;
              if (_cursor.isNull(_cursorIndexOfBookedUntil)) {
                _tmpBookedUntil = null;
              } else {
                _tmpBookedUntil = _cursor.getString(_cursorIndexOfBookedUntil);
              }
              final boolean _tmpIsNoReserving;
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfIsNoReserving);
              _tmpIsNoReserving = _tmp != 0;
              final long _tmpAmount;
              _tmpAmount = _cursor.getLong(_cursorIndexOfAmount);
              final String _tmpPlatingCarrier;
              if (_cursor.isNull(_cursorIndexOfPlatingCarrier)) {
                _tmpPlatingCarrier = null;
              } else {
                _tmpPlatingCarrier = _cursor.getString(_cursorIndexOfPlatingCarrier);
              }
              final int _tmpNumberOfPassengers;
              _tmpNumberOfPassengers = _cursor.getInt(_cursorIndexOfNumberOfPassengers);
              final boolean _tmpIsSmartSplit;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfIsSmartSplit);
              _tmpIsSmartSplit = _tmp_1 != 0;
              final boolean _tmpIsCharter;
              final int _tmp_2;
              _tmp_2 = _cursor.getInt(_cursorIndexOfIsCharter);
              _tmpIsCharter = _tmp_2 != 0;
              final boolean _tmpHasScheduleChanges;
              final int _tmp_3;
              _tmp_3 = _cursor.getInt(_cursorIndexOfHasScheduleChanges);
              _tmpHasScheduleChanges = _tmp_3 != 0;
              final Part _tmpFirstPart;
              // Same test as the list query, written as not-all-null: three NULL columns give a
              // null Part.
              if (! (_cursor.isNull(_cursorIndexOfFirstDeparture) && _cursor.isNull(_cursorIndexOfFirstArrival) && _cursor.isNull(_cursorIndexOfFirstDate))) {
                final String _tmpDeparture;
                if (_cursor.isNull(_cursorIndexOfFirstDeparture)) {
                  _tmpDeparture = null;
                } else {
                  _tmpDeparture = _cursor.getString(_cursorIndexOfFirstDeparture);
                }
                final String _tmpArrival;
                if (_cursor.isNull(_cursorIndexOfFirstArrival)) {
                  _tmpArrival = null;
                } else {
                  _tmpArrival = _cursor.getString(_cursorIndexOfFirstArrival);
                }
                final String _tmpDate;
                if (_cursor.isNull(_cursorIndexOfFirstDate)) {
                  _tmpDate = null;
                } else {
                  _tmpDate = _cursor.getString(_cursorIndexOfFirstDate);
                }
                _tmpFirstPart = new Part(_tmpDeparture,_tmpArrival,_tmpDate);
              }  else  {
                _tmpFirstPart = null;
              }
              final Part _tmpBackPart;
              if (! (_cursor.isNull(_cursorIndexOfBackDeparture) && _cursor.isNull(_cursorIndexOfBackArrival) && _cursor.isNull(_cursorIndexOfBackDate))) {
                final String _tmpDeparture_1;
                if (_cursor.isNull(_cursorIndexOfBackDeparture)) {
                  _tmpDeparture_1 = null;
                } else {
                  _tmpDeparture_1 = _cursor.getString(_cursorIndexOfBackDeparture);
                }
                final String _tmpArrival_1;
                if (_cursor.isNull(_cursorIndexOfBackArrival)) {
                  _tmpArrival_1 = null;
                } else {
                  _tmpArrival_1 = _cursor.getString(_cursorIndexOfBackArrival);
                }
                final String _tmpDate_1;
                if (_cursor.isNull(_cursorIndexOfBackDate)) {
                  _tmpDate_1 = null;
                } else {
                  _tmpDate_1 = _cursor.getString(_cursorIndexOfBackDate);
                }
                _tmpBackPart = new Part(_tmpDeparture_1,_tmpArrival_1,_tmpDate_1);
              }  else  {
                _tmpBackPart = null;
              }
              final OrderEntity _tmpOrder = new OrderEntity();
              _tmpOrder.setId(_tmpId);
              _tmpOrder.setOrderNumber(_tmpOrderNumber);
              _tmpOrder.setCategory(_tmpCategory);
              _tmpOrder.setJsonBooking(_tmpJsonBooking);
              _tmpOrder.setStatus(_tmpStatus);
              _tmpOrder.setDateCreationInMillis(_tmpDateCreationInMillis);
              _tmpOrder.setDepartureCityName(_tmpDepartureCityName);
              _tmpOrder.setArrivalCityName(_tmpArrivalCityName);
              _tmpOrder.setIssuedAt(_tmpIssuedAt);
              _tmpOrder.setBookedUntil(_tmpBookedUntil);
              _tmpOrder.setNoReserving(_tmpIsNoReserving);
              _tmpOrder.setAmount(_tmpAmount);
              _tmpOrder.setPlatingCarrier(_tmpPlatingCarrier);
              _tmpOrder.setNumberOfPassengers(_tmpNumberOfPassengers);
              _tmpOrder.setSmartSplit(_tmpIsSmartSplit);
              _tmpOrder.setCharter(_tmpIsCharter);
              _tmpOrder.setHasScheduleChanges(_tmpHasScheduleChanges);
              _tmpOrder.setFirstPart(_tmpFirstPart);
              _tmpOrder.setBackPart(_tmpBackPart);
              // Looks up the list filled for this id; with no direction rows it stays empty but is
              // not null.
              final String _tmpKey_1 = _cursor.getString(_cursorIndexOfId);
              ArrayList<DirectionEntity> _tmpDirectionsCollection = _collectionDirectionEntity.get(_tmpKey_1);
              if (_tmpDirectionsCollection == null) {
                _tmpDirectionsCollection = new ArrayList<DirectionEntity>();
              }
              _item = new GetOrderEntityRequest(_tmpOrder, _tmpDirectionsCollection);
              _result = _item;
            }  else  {
              _result = null;
            }
            __db.setTransactionSuccessful();
            return _result;
          } finally {
            _cursor.close();
          }
        } finally {
          __db.endTransaction();
        }
      }

      // Released on finalization, just like the list query's statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns the category column, not the id, of the order with this id. No matching row, or a NULL
   * category, throws EmptyResultSetException, so the Single fails instead of emitting null.
   */
  @Override
  public Single<String> getOrderId(String id) {
    final String _sql = "SELECT category FROM order_entity WHERE id = (?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return RxRoom.createSingle(new Callable<String>() {
      @Override
      public String call() throws Exception {
        String _result = null;
        // Runs without a transaction, since this is a single one-column read.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column 0 is category, the only column selected.
          if (_cursor.moveToFirst() && !_cursor.isNull(0)) {
            _result = _cursor.getString(0);
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
        } finally {
          // Closes the cursor even when the empty-result exception is thrown.
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * True only when a row with this id exists and its json_booking is not NULL. A row without
   * booking text counts as absent.
   */
  @Override
  public Single<Boolean> hasOrder(String id) {
    final String _sql = "SELECT EXISTS(SELECT json_booking FROM order_entity WHERE ((id = (?)) AND (json_booking IS NOT NULL)))";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    if (id == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, id);
    }
    return RxRoom.createSingle(new Callable<Boolean>() {
      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        final Boolean _result;
        try {
          // EXISTS yields one row holding 0 or 1, so 1 maps to true and 0 to false.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
        } finally {
          // Closes the cursor on both the result path and the error path.
          _cursor.close();
        }
        return _result;
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns an empty list; the one converter this class uses is created in its own field.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
