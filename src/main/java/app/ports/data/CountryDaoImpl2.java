/*
 * Loads every row of the countries table as CountryEntity objects through an RxJava Single. The
 * query runs only on subscription, and the name column passes through a TranslationSerializer on
 * its way into each entity.
 */
package app.ports.data;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import converters.TranslationSerializer;

import ru.zenvinex.core.main.model.Translation;
import ru.zenvinex.suggests.android.data.model.CountryEntity;

import io.reactivex.Single;

public final class CountryDaoImpl2 implements CountryStore {

    /**
     * Converts the name column text, null included, into a Translation; created with this object
     * and used for every row.
     */
    private final TranslationSerializer translationConverter = new TranslationSerializer();
    /**
     * Database read inside the callable when the Single is subscribed.
     */
    private final RoomDatabase database;

    public CountryDaoImpl2(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns an empty list, since the one converter this class needs is built by the class
     * itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public Single<List<CountryEntity>> getAll() {
        // No WHERE or ORDER BY, so every country comes back in whatever order SQLite yields.
        final String _sql = "SELECT * FROM countries";
        final int _argCount = 0;
        // The query has no placeholders, so nothing is bound; the statement goes back to the pool
        // only in finalize below.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        return RxRoom.createSingle(new Callable<List<CountryEntity>>() {
            @Override
            public List<CountryEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(CountryDaoImpl2.this.database, _statement, false, null);
                try {
                    // The column code_en fills the code field; each name must exist in the table
                    // or the lookup throws before any row is read.
                    final int _cursorIndexOfCode = CursorUtil.getColumnIndexOrThrow(_cursor, "code_en");
                    final int _cursorIndexOfCodeAlpha3 = CursorUtil.getColumnIndexOrThrow(_cursor, "code_alpha_3");
                    final int _cursorIndexOfCurrencyCode = CursorUtil.getColumnIndexOrThrow(_cursor, "currency_code");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCountrySearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "country_search_index");
                    final List<CountryEntity> _result = new ArrayList<CountryEntity>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final CountryEntity _item;
                        final String _tmpCode;
                        if (_cursor.isNull(_cursorIndexOfCode)) {
                            _tmpCode = null;
                        } else {
                            _tmpCode = _cursor.getString(_cursorIndexOfCode);
                        }
                        final String _tmpCodeAlpha3;
                        if (_cursor.isNull(_cursorIndexOfCodeAlpha3)) {
                            _tmpCodeAlpha3 = null;
                        } else {
                            _tmpCodeAlpha3 = _cursor.getString(_cursorIndexOfCodeAlpha3);
                        }
                        final String _tmpCurrencyCode;
                        if (_cursor.isNull(_cursorIndexOfCurrencyCode)) {
                            _tmpCurrencyCode = null;
                        } else {
                            _tmpCurrencyCode = _cursor.getString(_cursorIndexOfCurrencyCode);
                        }
                        // Holds the raw name text before conversion; a NULL column reaches the
                        // converter as null.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfName);
                        }
                        final Translation _tmpName;
                        _tmpName = CountryDaoImpl2.this.translationConverter.deserialize(_tmp);
                        final String _tmpCountrySearchIndex;
                        if (_cursor.isNull(_cursorIndexOfCountrySearchIndex)) {
                            _tmpCountrySearchIndex = null;
                        } else {
                            _tmpCountrySearchIndex = _cursor.getString(_cursorIndexOfCountrySearchIndex);
                        }
                        // Arguments follow CountryEntity's parameter order; the three code Strings
                        // could be swapped without a compile error.
                        _item = new CountryEntity(_tmpCode,_tmpCodeAlpha3,_tmpCurrencyCode,_tmpName,_tmpCountrySearchIndex);
                        _result.add(_item);
                    }
                    // An empty table gives an empty list, not an error.
                    return _result;
                } finally {
                    // Closes the cursor even if conversion or construction throws partway through
                    // the rows.
                    _cursor.close();
                }
            }

            // Returns the pooled query once the callable is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
