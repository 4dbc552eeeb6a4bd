package hotel.search.history;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import converters2.IntListCodec;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RxRoom;

import app.transport.codes.LocationCode;

import ru.zenvinex.mainflow.search.history.data_impl.entity.HotelsSearchHistoryEntity;
import ru.zenvinex.mainflow.search.history.data_impl.entity.SearchHistoryEntity;
import ru.zenvinex.mainflow.search.history.data_impl.entity.SuggestionEntity;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Observable;

/**
 * Reads and writes the flight, hotel and suggestion search history tables. Each write runs in its
 * own transaction.
 */
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Converts childrenAges between a list and its stored text.
     */
    private final IntListCodec converter = new IntListCodec();
    private final RoomDatabase database;
    private final EntityInsertionAdapter<SuggestionEntity> suggestionAdapter;
    private final EntityInsertionAdapter<SearchHistoryEntity> searchHistoryAdapter;
    private final EntityInsertionAdapter<HotelsSearchHistoryEntity> hotelsAdapter;
    private final SharedSQLiteStatement recentTrim;
    private final SharedSQLiteStatement searchTrim;
    private final SharedSQLiteStatement hotelTrim;
    /** Deletes by primary key, as Room's @Delete does. */
    private final EntityDeletionOrUpdateAdapter<SuggestionEntity> suggestionDeletion;
    private final EntityDeletionOrUpdateAdapter<SearchHistoryEntity> searchHistoryDeletion;
    private final EntityDeletionOrUpdateAdapter<HotelsSearchHistoryEntity> hotelsDeletion;

    public SearchHistoryDaoImpl(RoomDatabase database) {
        this.database = database;
        suggestionAdapter = new EntityInsertionAdapter<SuggestionEntity>(database) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that conflicts with an existing one replaces it instead
                // of failing.
                return "INSERT OR REPLACE INTO `recent_suggestions` (`id`,`code`,`encoding`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SuggestionEntity entity) {
                // The ? positions are bound by index, so this order must match the column list in
                // createQuery.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    // The id is narrowed to int before binding.
                    statement.bindLong(1, entity.getId().intValue());
                }
                if (entity.getCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCode());
                }
                if (entity.getEncoding() == null) {
                    statement.bindNull(3);
                } else {
                    // The enum is stored as its text, which stringToCode must be able to read
                    // back.
                    statement.bindString(3, codeToString(entity.getEncoding()));
                }
            }
        };
        searchHistoryAdapter = new EntityInsertionAdapter<SearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `search_history` (`id`,`fromAirportCode`,`toAirportCode`,`dateTo`,`dateBack`,`adultsCount`,`cabinClass`,`fromEncoding`,`toEncoding`,`childrenAges`) VALUES (?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().intValue());
                }
                if (entity.getFromAirportCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getFromAirportCode());
                }
                if (entity.getToAirportCode() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getToAirportCode());
                }
                if (entity.getDateTo() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDateTo());
                }
                if (entity.getDateBack() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, entity.getDateBack());
                }
                // adultsCount is a primitive, so it is always bound and never NULL.
                statement.bindLong(6, entity.getAdultsCount());
                if (entity.getCabinClass() == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, entity.getCabinClass());
                }
                if (entity.getFromEncoding() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, entity.getFromEncoding());
                }
                if (entity.getToEncoding() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, entity.getToEncoding());
                }
                // A null result from the converter is stored as NULL.
                String childrenAges = converter.joinIds(entity.getChildrenAges());
                if (childrenAges == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, childrenAges);
                }
            }
        };
        hotelsAdapter = new EntityInsertionAdapter<HotelsSearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "INSERT OR REPLACE INTO `hotels_search_history` (`id`,`cityCode`,`dateCheckIn`,`dateCheckOut`,`adultsCount`,`childrenCount`,`roomsCount`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HotelsSearchHistoryEntity entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindLong(1, entity.getId().intValue());
                }
                if (entity.getCityCode() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getCityCode());
                }
                if (entity.getDateCheckIn() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getDateCheckIn());
                }
                if (entity.getDateCheckOut() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDateCheckOut());
                }
                // The three counts are primitives and are always bound.
                statement.bindLong(5, entity.getAdultsCount());
                statement.bindLong(6, entity.getChildrenCount());
                statement.bindLong(7, entity.getRoomsCount());
            }
        };
        suggestionDeletion = new EntityDeletionOrUpdateAdapter<SuggestionEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `recent_suggestions` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SuggestionEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
            }
        };
        searchHistoryDeletion = new EntityDeletionOrUpdateAdapter<SearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `search_history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, SearchHistoryEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
            }
        };
        hotelsDeletion = new EntityDeletionOrUpdateAdapter<HotelsSearchHistoryEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `hotels_search_history` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, HotelsSearchHistoryEntity entity) {
                if (entity.getId() == null) statement.bindNull(1); else statement.bindLong(1, entity.getId());
            }
        };
        // Keeps only the 50 most recent suggestions.
        recentTrim = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // Recency comes from rowid order, the same order the read queries use.
                return "\n        DELETE FROM `recent_suggestions`\n        WHERE `rowid` NOT IN (\n            SELECT `rowid` FROM `recent_suggestions` ORDER BY `rowid` DESC LIMIT 50)";
            }
        };
        // Keeps only the 10 most recent searches.
        searchTrim = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM search_history\n        WHERE rowid NOT IN (\n            SELECT rowid FROM search_history ORDER BY rowid DESC LIMIT 10)";
            }
        };
        // Keeps only the 10 most recent hotel searches.
        hotelTrim = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                return "\n        DELETE FROM hotels_search_history\n        WHERE rowid NOT IN (\n            SELECT rowid FROM hotels_search_history ORDER BY rowid DESC LIMIT 10)";
            }
        };
    }

    /**
     * Only IATAX and RZD are supported, and any other value throws. This must stay in step with
     * stringToCode.
     */
    private String codeToString(LocationCode.Encoding code) {
        if (code == null) {
            return null;
        }
        switch (code) {
            case IATAX:
                return "IATAX";
            case RZD:
                return "RZD";
            default:
                throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + code);
        }
    }

    /**
     * Any stored text other than "RZD" or "IATAX" throws, which makes reading suggestions fail.
     */
    private LocationCode.Encoding stringToCode(String value) {
        if (value == null) {
            return null;
        }
        if (!value.equals("RZD")) {
            if (!value.equals("IATAX")) {
                throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + value);
            }
            return LocationCode.Encoding.IATAX;
        }
        return LocationCode.Encoding.RZD;
    }

    public static List<Class<?>> emptyClassList() {
        return Collections.emptyList();
    }

    @Override
    public Observable<List<SearchHistoryEntity>> getSearchHistory() {
        // The query is acquired once and reused each time the callable runs.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM search_history ORDER BY rowid DESC", 0);
        return RxRoom.createObservable(database, false, new String[]{"search_history"}, new Callable<List<SearchHistoryEntity>>() {
            @Override
            public List<SearchHistoryEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<SearchHistoryEntity> list;
                try {
                    // Each lookup throws if the column is missing from the result.
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int fromAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromAirportCode");
                    int toAirportCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toAirportCode");
                    int dateToIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateTo");
                    int dateBackIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateBack");
                    int adultsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adultsCount");
                    int cabinClassIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cabinClass");
                    int fromEncodingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "fromEncoding");
                    int toEncodingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "toEncoding");
                    int childrenAgesIndex = CursorUtil.getColumnIndexOrThrow(cursor, "childrenAges");
                    // Sized to the row count so the list does not grow while rows are added.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // NULL is checked first so a missing id stays null instead of reading as
                        // 0.
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        String fromAirportCode = cursor.isNull(fromAirportCodeIndex) ? null : cursor.getString(fromAirportCodeIndex);
                        String toAirportCode = cursor.isNull(toAirportCodeIndex) ? null : cursor.getString(toAirportCodeIndex);
                        String dateTo = cursor.isNull(dateToIndex) ? null : cursor.getString(dateToIndex);
                        String dateBack = cursor.isNull(dateBackIndex) ? null : cursor.getString(dateBackIndex);
                        // Read without a NULL check, so a NULL here becomes 0.
                        int adultsCount = cursor.getInt(adultsCountIndex);
                        String cabinClass = cursor.isNull(cabinClassIndex) ? null : cursor.getString(cabinClassIndex);
                        String fromEncoding = cursor.isNull(fromEncodingIndex) ? null : cursor.getString(fromEncodingIndex);
                        String toEncoding = cursor.isNull(toEncodingIndex) ? null : cursor.getString(toEncodingIndex);
                        String childrenAgesValue = cursor.isNull(childrenAgesIndex) ? null : cursor.getString(childrenAgesIndex);
                        // Receives null when the column is NULL.
                        List<Integer> childrenAges = converter.parseIds(childrenAgesValue);
                        list.add(new SearchHistoryEntity(id, fromAirportCode, toAirportCode, dateTo, dateBack, adultsCount,
                                cabinClass, fromEncoding, toEncoding, childrenAges));
                    }
                } finally {
                    // Closed even when a column lookup or a row read throws.
                    cursor.close();
                }
                return list;
            }

            // The query is released only when this callable is finalized, so it stays usable for
            // every run.
            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void saveSuggestion(SuggestionEntity entity) {
        // Room check that this blocking call is not made inside a suspending transaction.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            suggestionAdapter.insert(entity);
            // Without this call, endTransaction rolls the insert back.
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Observable<List<HotelsSearchHistoryEntity>> getHotelsHistory() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM hotels_search_history ORDER BY rowid DESC", 0);
        return RxRoom.createObservable(database, false, new String[]{"hotels_search_history"},
                new Callable<List<HotelsSearchHistoryEntity>>() {
            @Override
            public List<HotelsSearchHistoryEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<HotelsSearchHistoryEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int cityCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cityCode");
                    int dateCheckInIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCheckIn");
                    int dateCheckOutIndex = CursorUtil.getColumnIndexOrThrow(cursor, "dateCheckOut");
                    int adultsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "adultsCount");
                    int childrenCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "childrenCount");
                    int roomsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "roomsCount");
                    // Rows come newest first because of ORDER BY rowid DESC.
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        String cityCode = cursor.isNull(cityCodeIndex) ? null : cursor.getString(cityCodeIndex);
                        String dateCheckIn = cursor.isNull(dateCheckInIndex) ? null : cursor.getString(dateCheckInIndex);
                        String dateCheckOut = cursor.isNull(dateCheckOutIndex) ? null : cursor.getString(dateCheckOutIndex);
                        // The counts are read without NULL checks, so a NULL reads as 0.
                        int adultsCount = cursor.getInt(adultsCountIndex);
                        int childrenCount = cursor.getInt(childrenCountIndex);
                        int roomsCount = cursor.getInt(roomsCountIndex);
                        list.add(new HotelsSearchHistoryEntity(id, cityCode, dateCheckIn, dateCheckOut, adultsCount,
                                childrenCount, roomsCount));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public Maybe<List<SuggestionEntity>> getSuggestions() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM `recent_suggestions` ORDER BY `rowid` DESC", 0);
        return Maybe.fromCallable(new Callable<List<SuggestionEntity>>() {
            @Override
            public List<SuggestionEntity> call() throws Exception {
                Cursor cursor = DBUtil.query(database, query, false, null);
                List<SuggestionEntity> list;
                try {
                    int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                    int codeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "code");
                    int encodingIndex = CursorUtil.getColumnIndexOrThrow(cursor, "encoding");
                    list = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Integer id = cursor.isNull(idIndex) ? null : Integer.valueOf(cursor.getInt(idIndex));
                        String code = cursor.isNull(codeIndex) ? null : cursor.getString(codeIndex);
                        // A NULL encoding reads as null, which stringToCode passes through as
                        // null.
                        LocationCode.Encoding encoding = stringToCode(cursor.getString(encodingIndex));
                        list.add(new SuggestionEntity(id, code, encoding));
                    }
                } finally {
                    cursor.close();
                }
                return list;
            }

            @Override
            protected void finalize() {
                query.release();
            }
        });
    }

    @Override
    public void clearHistory() {
        database.assertNotSuspendingTransaction();
        // Acquired before the transaction and released after endTransaction in finally, so the
        // shared statement is returned even when the delete fails.
        SupportSQLiteStatement statement = hotelTrim.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            hotelTrim.release(statement);
        }
    }

    @Override
    public void replaceHotelItem(HotelsSearchHistoryEntity entity) {
        database.beginTransaction();
        try {
            // The interface's default body runs inside this transaction, so its steps commit or
            // roll back together.
            SearchHistoryDao.DefaultImpls.replaceHotelItem(this, entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void replaceSuggestion(SuggestionEntity entity) {
        database.beginTransaction();
        try {
            // Same pattern as saveHotelItem: all steps of the default body share one transaction.
            SearchHistoryDao.DefaultImpls.replaceSuggestion(this, entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void clearSuggestions() {
        database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = recentTrim.acquire();
        database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
            recentTrim.release(statement);
        }
    }

    @Override
    public void insertHotelItem(HotelsSearchHistoryEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hotelsAdapter.insert(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public Completable insertSearchHistoryItem(SearchHistoryEntity item) {
        // The insert is wrapped in a Callable and is not performed by this method itself.
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                database.beginTransaction();
                try {
                    searchHistoryAdapter.insert(item);
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                // Void has no value, so null is the only possible result.
                return null;
            }
        });
    }

    @Override
    public Completable deleteSearchItem(SearchHistoryEntity item) {
        return Completable.fromCallable(() -> {
            database.beginTransaction();
            try {
                searchHistoryDeletion.handle(item);
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
            return null;
        });
    }

    @Override
    public void deleteHotelItem(HotelsSearchHistoryEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            hotelsDeletion.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }

    @Override
    public void deleteSuggestion(SuggestionEntity entity) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            suggestionDeletion.handle(entity);
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
