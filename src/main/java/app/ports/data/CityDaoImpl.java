/*
 * Reads rows of the cities table into CityEntity objects and hands them out as RxJava Single
 * values. Each query method takes a pooled RoomSQLiteQuery and binds its arguments at once. It
 * then wraps the database read in a Callable, so the table is touched only when the Single is
 * subscribed. All five callables map the same twelve columns the same way: nullable text and
 * coordinates stay null, and the city name and encoding columns pass through the two converter
 * fields. The list queries give an empty list when nothing matches, while the single-row queries
 * fail with EmptyResultSetException.
 */
package app.ports.data;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.transport.codes.LocationCode;

import converters.EncodingResolver;
import converters.TranslationSerializer;

import ru.zenvinex.core.main.model.Translation;
import ru.zenvinex.suggests.android.data.model.CityEntity;

import io.reactivex.Single;

/**
 * Serves CityRepository straight from the database it is given and keeps no cache, so each
 * subscription to a returned Single runs its query again and sees the table as it is then.
 */
public final class CityDaoImpl implements CityRepository {
    /**
     * Turns the raw city_name text of a row into a Translation; one instance serves every query of
     * this object and receives the column value as read, null included.
     */
    private final TranslationSerializer translationConverter = new TranslationSerializer();
    /**
     * Maps the encoding column text to a LocationCode.Encoding; like the field above it is created
     * with this object and is handed null when the column is NULL.
     */
    private final EncodingResolver encodingConverter = new EncodingResolver();
    /**
     * Database that every callable reads through DBUtil.query; it is used only when a Single is
     * subscribed, not when a query method is called.
     */
    private final RoomDatabase database;

    public CityDaoImpl(RoomDatabase database) {
        this.database = database;
    }

    /**
     * Returns an empty list, so no converter classes are requested from outside; the two
     * converters used here are built by this class itself.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Fetches every city whose city_code is one of the given codes, in one query with one
     * placeholder per code.
     */
    @Override
    public Single<List<CityEntity>> findByCodes(List<String> codes) {
        // For codes ["MOW", "LED", "KZN"] the builder ends up as "SELECT * FROM cities WHERE
        // city_code IN (?,?,?)", and the loop below binds the three codes to indexes 1, 2 and 3.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT * FROM cities WHERE city_code IN (");
        final int _inputSize = codes.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // The argument count must equal the number of placeholders appended above, or the acquired
        // statement would have too few or too many bind slots.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes start at 1, not 0.
        int _argIndex = 1;
        for (String _item : codes) {
            // A null element is bound as NULL; city_code IN (..., NULL) cannot match a row through
            // that entry, so null codes add no results.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex ++;
        }
        // Everything above runs when findByCodes is called; the cursor work below waits until the
        // Single is subscribed and runs on whatever thread that subscription uses.
        return RxRoom.createSingle(new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() throws Exception {
                // The false and null arguments ask for the cursor as returned, with no copy and no
                // cancellation signal.
                final Cursor _cursor = DBUtil.query(CityDaoImpl.this.database, _statement, false, null);
                try {
                    // Column positions are looked up once by name before any row is read; if the
                    // table lacks one of these names the lookup throws and the Single fails
                    // without yielding rows.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                    final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                    final int _cursorIndexOfStatCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "city_stat_counter");
                    final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                    final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                    final int _cursorIndexOfUfi = CursorUtil.getColumnIndexOrThrow(_cursor, "ufi");
                    final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
                    final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
                    final int _cursorIndexOfOstrovokId = CursorUtil.getColumnIndexOrThrow(_cursor, "ostrovok_id");
                    final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                    final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                    // Sizing the list to the cursor's row count avoids regrowth while rows are
                    // added.
                    final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
                    // Rows come back in SQLite's order, not in the order of the input codes. Since
                    // IN only tests membership, ["MOW", "MOW"] returns each matching row once.
                    while(_cursor.moveToNext()) {
                        final CityEntity _item;
                        final int _tmpId;
                        // id and city_stat_counter are read as primitives with no isNull check,
                        // unlike every other column here.
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final String _tmpCountryCode;
                        if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                            _tmpCountryCode = null;
                        } else {
                            _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                        }
                        final String _tmpCityCode;
                        if (_cursor.isNull(_cursorIndexOfCityCode)) {
                            _tmpCityCode = null;
                        } else {
                            _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                        }
                        final int _tmpStatCounter;
                        _tmpStatCounter = _cursor.getInt(_cursorIndexOfStatCounter);
                        // Coordinates are boxed Doubles so that a NULL column stays null instead
                        // of turning into 0.0.
                        final Double _tmpLat;
                        if (_cursor.isNull(_cursorIndexOfLat)) {
                            _tmpLat = null;
                        } else {
                            _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                        }
                        final Double _tmpLon;
                        if (_cursor.isNull(_cursorIndexOfLon)) {
                            _tmpLon = null;
                        } else {
                            _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                        }
                        final String _tmpUfi;
                        if (_cursor.isNull(_cursorIndexOfUfi)) {
                            _tmpUfi = null;
                        } else {
                            _tmpUfi = _cursor.getString(_cursorIndexOfUfi);
                        }
                        final String _tmpSearchIndex;
                        if (_cursor.isNull(_cursorIndexOfSearchIndex)) {
                            _tmpSearchIndex = null;
                        } else {
                            _tmpSearchIndex = _cursor.getString(_cursorIndexOfSearchIndex);
                        }
                        final String _tmpWeightIndex;
                        if (_cursor.isNull(_cursorIndexOfWeightIndex)) {
                            _tmpWeightIndex = null;
                        } else {
                            _tmpWeightIndex = _cursor.getString(_cursorIndexOfWeightIndex);
                        }
                        final String _tmpOstrovokId;
                        if (_cursor.isNull(_cursorIndexOfOstrovokId)) {
                            _tmpOstrovokId = null;
                        } else {
                            _tmpOstrovokId = _cursor.getString(_cursorIndexOfOstrovokId);
                        }
                        // Holds the raw city_name text, possibly null, before it is converted.
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCityName)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCityName);
                        }
                        final Translation _tmpCityName;
                        _tmpCityName = CityDaoImpl.this.translationConverter.deserialize(_tmp);
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfEncoding)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfEncoding);
                        }
                        final LocationCode.Encoding _tmpEncoding;
                        _tmpEncoding = CityDaoImpl.this.encodingConverter.resolve(_tmp_1);
                        // Arguments go in CityEntity's parameter order; swapping two of the String
                        // columns would still compile but fill the wrong fields.
                        _item = new CityEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpStatCounter,_tmpLat,_tmpLon,_tmpUfi,_tmpSearchIndex,_tmpWeightIndex,_tmpOstrovokId,_tmpCityName,_tmpEncoding);
                        _result.add(_item);
                    }
                    // With no matching rows this is an empty list rather than an error.
                    return _result;
                } finally {
                    // Runs even when a converter or the constructor throws mid-row, so the cursor
                    // is closed on every path out of the try.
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

    /**
     * Fetches the single city with exactly this city_code, failing the Single when none exists.
     */
    @Override
    public Single<CityEntity> findByCode(String cityCode) {
        // LIMIT 1 without ORDER BY means that if several rows share a code, which of them comes
        // back is up to SQLite.
        final String _sql = "SELECT * FROM cities WHERE city_code = ? LIMIT 1";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null code binds NULL, and city_code = NULL is never true in SQL, so a null argument
        // ends in EmptyResultSetException.
        if (cityCode == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cityCode);
        }
        return RxRoom.createSingle(new Callable<CityEntity>() {
            @Override
            public CityEntity call() throws Exception {
                // Same deferred read as in findByCodes, but only the first row is used.
                final Cursor _cursor = DBUtil.query(CityDaoImpl.this.database, _statement, false, null);
                try {
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                  final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                  final int _cursorIndexOfStatCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "city_stat_counter");
                  final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                  final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                  final int _cursorIndexOfUfi = CursorUtil.getColumnIndexOrThrow(_cursor, "ufi");
                  final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
                  final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
                  final int _cursorIndexOfOstrovokId = CursorUtil.getColumnIndexOrThrow(_cursor, "ostrovok_id");
                  final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                  final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                  final CityEntity _result;
                  // moveToFirst returns false on an empty cursor, which sends the code to the null
                  // branch and then to the exception below.
                  if(_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                      _tmpCountryCode = null;
                    } else {
                      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    final String _tmpCityCode;
                    if (_cursor.isNull(_cursorIndexOfCityCode)) {
                      _tmpCityCode = null;
                    } else {
                      _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                    }
                    final int _tmpStatCounter;
                    _tmpStatCounter = _cursor.getInt(_cursorIndexOfStatCounter);
                    final Double _tmpLat;
                    if (_cursor.isNull(_cursorIndexOfLat)) {
                      _tmpLat = null;
                    } else {
                      _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                    }
                    final Double _tmpLon;
                    if (_cursor.isNull(_cursorIndexOfLon)) {
                      _tmpLon = null;
                    } else {
                      _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                    }
                    final String _tmpUfi;
                    if (_cursor.isNull(_cursorIndexOfUfi)) {
                      _tmpUfi = null;
                    } else {
                      _tmpUfi = _cursor.getString(_cursorIndexOfUfi);
                    }
                    final String _tmpSearchIndex;
                    if (_cursor.isNull(_cursorIndexOfSearchIndex)) {
                      _tmpSearchIndex = null;
                    } else {
                      _tmpSearchIndex = _cursor.getString(_cursorIndexOfSearchIndex);
                    }
                    final String _tmpWeightIndex;
                    if (_cursor.isNull(_cursorIndexOfWeightIndex)) {
                      _tmpWeightIndex = null;
                    } else {
                      _tmpWeightIndex = _cursor.getString(_cursorIndexOfWeightIndex);
                    }
                    final String _tmpOstrovokId;
                    if (_cursor.isNull(_cursorIndexOfOstrovokId)) {
                      _tmpOstrovokId = null;
                    } else {
                      _tmpOstrovokId = _cursor.getString(_cursorIndexOfOstrovokId);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getString(_cursorIndexOfCityName);
                    }
                    final Translation _tmpCityName;
                    _tmpCityName = CityDaoImpl.this.translationConverter.deserialize(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEncoding)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getString(_cursorIndexOfEncoding);
                    }
                    final LocationCode.Encoding _tmpEncoding;
                    _tmpEncoding = CityDaoImpl.this.encodingConverter.resolve(_tmp_1);
                    // Built from the same column mapping as the list queries, so a change to
                    // CityEntity's constructor must be made in all five places.
                    _result = new CityEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpStatCounter,_tmpLat,_tmpLon,_tmpUfi,_tmpSearchIndex,_tmpWeightIndex,_tmpOstrovokId,_tmpCityName,_tmpEncoding);
                  } else {
                    _result = null;
                  }
                  // The exception thrown here reaches subscribers as the Single's error. Its
                  // message carries only the SQL text, "SELECT * FROM cities WHERE city_code = ?
                  // LIMIT 1", not the bound code.
                  if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                  }
                  return _result;
                } finally {
                  // Closed before the exception leaves call, because the throw sits inside the
                  // try.
                  _cursor.close();
                }
              }

            // The statement keeps its bound argument until this runs, so subscribing to the same
            // Single twice reruns the same query with the same code.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns every city whose search_index contains the given text anywhere.
     */
    @Override
    public Single<List<CityEntity>> searchByText(String text) {
        // The text is wrapped in wildcards inside SQL: "mos" becomes the pattern '%mos%' and
        // matches a search_index such as "moscow". Any % or _ inside the text also acts as a
        // wildcard, since nothing escapes them.
        final String _sql = "SELECT * FROM cities WHERE search_index LIKE '%'||?||'%'";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null text makes the pattern NULL, so LIKE matches nothing and the result is an empty
        // list. An empty string gives '%%', which matches every row whose search_index is not
        // NULL.
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        return RxRoom.createSingle(new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() throws Exception {
                // Runs at subscription time, after the pattern has been bound.
                final Cursor _cursor = DBUtil.query(CityDaoImpl.this.database, _statement, false, null);
                try {
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                  final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                  final int _cursorIndexOfStatCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "city_stat_counter");
                  final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                  final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                  final int _cursorIndexOfUfi = CursorUtil.getColumnIndexOrThrow(_cursor, "ufi");
                  final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
                  final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
                  final int _cursorIndexOfOstrovokId = CursorUtil.getColumnIndexOrThrow(_cursor, "ostrovok_id");
                  final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                  final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                  // One CityEntity is added per matching row; no ordering or ranking is applied.
                  final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                    final CityEntity _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                      _tmpCountryCode = null;
                    } else {
                      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    final String _tmpCityCode;
                    if (_cursor.isNull(_cursorIndexOfCityCode)) {
                      _tmpCityCode = null;
                    } else {
                      _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                    }
                    final int _tmpStatCounter;
                    _tmpStatCounter = _cursor.getInt(_cursorIndexOfStatCounter);
                    final Double _tmpLat;
                    if (_cursor.isNull(_cursorIndexOfLat)) {
                      _tmpLat = null;
                    } else {
                      _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                    }
                    final Double _tmpLon;
                    if (_cursor.isNull(_cursorIndexOfLon)) {
                      _tmpLon = null;
                    } else {
                      _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                    }
                    final String _tmpUfi;
                    if (_cursor.isNull(_cursorIndexOfUfi)) {
                      _tmpUfi = null;
                    } else {
                      _tmpUfi = _cursor.getString(_cursorIndexOfUfi);
                    }
                    final String _tmpSearchIndex;
                    if (_cursor.isNull(_cursorIndexOfSearchIndex)) {
                      _tmpSearchIndex = null;
                    } else {
                      _tmpSearchIndex = _cursor.getString(_cursorIndexOfSearchIndex);
                    }
                    final String _tmpWeightIndex;
                    if (_cursor.isNull(_cursorIndexOfWeightIndex)) {
                      _tmpWeightIndex = null;
                    } else {
                      _tmpWeightIndex = _cursor.getString(_cursorIndexOfWeightIndex);
                    }
                    final String _tmpOstrovokId;
                    if (_cursor.isNull(_cursorIndexOfOstrovokId)) {
                      _tmpOstrovokId = null;
                    } else {
                      _tmpOstrovokId = _cursor.getString(_cursorIndexOfOstrovokId);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getString(_cursorIndexOfCityName);
                    }
                    final Translation _tmpCityName;
                    _tmpCityName = CityDaoImpl.this.translationConverter.deserialize(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEncoding)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getString(_cursorIndexOfEncoding);
                    }
                    final LocationCode.Encoding _tmpEncoding;
                    _tmpEncoding = CityDaoImpl.this.encodingConverter.resolve(_tmp_1);
                    _item = new CityEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpStatCounter,_tmpLat,_tmpLon,_tmpUfi,_tmpSearchIndex,_tmpWeightIndex,_tmpOstrovokId,_tmpCityName,_tmpEncoding);
                    _result.add(_item);
                  }
                  // An empty list means no search_index contained the text; it is not reported as
                  // an error.
                  return _result;
                } finally {
                  _cursor.close();
                }
              }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns cities whose coordinates lie strictly inside a latitude and longitude box.
     */
    @Override
    public Single<List<CityEntity>> findInBounds(double latSouth, double latNorth, double lonWest, double lonEast) {
        // Every comparison is strict, so edges are excluded: with latSouth 55.0, a city at lat
        // 55.0 is left out. Rows with a NULL lat or lon fail the comparison and are never
        // returned.
        final String _sql = "\n"
                + "        SELECT * FROM cities\n"
                + "        WHERE (? < lat) AND (lat < ?) AND (? < lon) AND (lon < ?)\n"
                + "        ";
        final int _argCount = 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // Values must be bound in placeholder order, south, north, west and east; swapping two
        // would move the box.
        int _argIndex = 1;
        _statement.bindDouble(_argIndex, latSouth);
        _argIndex = 2;
        _statement.bindDouble(_argIndex, latNorth);
        _argIndex = 3;
        // The box does not wrap: lonWest 170 with lonEast -170 asks for lon above 170 and below
        // -170 at once, which no row meets. Likewise latSouth at or above latNorth gives an empty
        // list.
        _statement.bindDouble(_argIndex, lonWest);
        _argIndex = 4;
        _statement.bindDouble(_argIndex, lonEast);
        return RxRoom.createSingle(new Callable<List<CityEntity>>() {
            @Override
            public List<CityEntity> call() throws Exception {
                // Runs at subscription time with the four bounds bound above.
                final Cursor _cursor = DBUtil.query(CityDaoImpl.this.database, _statement, false, null);
                try {
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                  final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                  final int _cursorIndexOfStatCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "city_stat_counter");
                  final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                  final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                  final int _cursorIndexOfUfi = CursorUtil.getColumnIndexOrThrow(_cursor, "ufi");
                  final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
                  final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
                  final int _cursorIndexOfOstrovokId = CursorUtil.getColumnIndexOrThrow(_cursor, "ostrovok_id");
                  final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                  final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                  final List<CityEntity> _result = new ArrayList<CityEntity>(_cursor.getCount());
                  while(_cursor.moveToNext()) {
                    final CityEntity _item;
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                      _tmpCountryCode = null;
                    } else {
                      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    final String _tmpCityCode;
                    if (_cursor.isNull(_cursorIndexOfCityCode)) {
                      _tmpCityCode = null;
                    } else {
                      _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                    }
                    final int _tmpStatCounter;
                    _tmpStatCounter = _cursor.getInt(_cursorIndexOfStatCounter);
                    final Double _tmpLat;
                    if (_cursor.isNull(_cursorIndexOfLat)) {
                      _tmpLat = null;
                    } else {
                      // Coordinates read back here are always non-null for returned rows, since
                      // the WHERE clause rejects NULL lat and lon.
                      _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                    }
                    final Double _tmpLon;
                    if (_cursor.isNull(_cursorIndexOfLon)) {
                      _tmpLon = null;
                    } else {
                      _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                    }
                    final String _tmpUfi;
                    if (_cursor.isNull(_cursorIndexOfUfi)) {
                      _tmpUfi = null;
                    } else {
                      _tmpUfi = _cursor.getString(_cursorIndexOfUfi);
                    }
                    final String _tmpSearchIndex;
                    if (_cursor.isNull(_cursorIndexOfSearchIndex)) {
                      _tmpSearchIndex = null;
                    } else {
                      _tmpSearchIndex = _cursor.getString(_cursorIndexOfSearchIndex);
                    }
                    final String _tmpWeightIndex;
                    if (_cursor.isNull(_cursorIndexOfWeightIndex)) {
                      _tmpWeightIndex = null;
                    } else {
                      _tmpWeightIndex = _cursor.getString(_cursorIndexOfWeightIndex);
                    }
                    final String _tmpOstrovokId;
                    if (_cursor.isNull(_cursorIndexOfOstrovokId)) {
                      _tmpOstrovokId = null;
                    } else {
                      _tmpOstrovokId = _cursor.getString(_cursorIndexOfOstrovokId);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getString(_cursorIndexOfCityName);
                    }
                    final Translation _tmpCityName;
                    _tmpCityName = CityDaoImpl.this.translationConverter.deserialize(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEncoding)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getString(_cursorIndexOfEncoding);
                    }
                    final LocationCode.Encoding _tmpEncoding;
                    _tmpEncoding = CityDaoImpl.this.encodingConverter.resolve(_tmp_1);
                    _item = new CityEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpStatCounter,_tmpLat,_tmpLon,_tmpUfi,_tmpSearchIndex,_tmpWeightIndex,_tmpOstrovokId,_tmpCityName,_tmpEncoding);
                    _result.add(_item);
                  }
                  // Empty when no city lies inside the box.
                  return _result;
                } finally {
                  _cursor.close();
                }
              }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Returns the first city whose search_index contains the text, failing the Single when there
     * is none.
     */
    @Override
    public Single<CityEntity> findFirstByText(String text) {
        // Same substring pattern as searchByText, cut to one row; with no ORDER BY, which match
        // counts as first is up to SQLite.
        final String _sql = "SELECT * FROM cities WHERE search_index LIKE '%'||?||'%' LIMIT 1";
        final int _argCount = 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        // A null text matches nothing here either, so it ends in EmptyResultSetException instead
        // of an empty list.
        if (text == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, text);
        }
        return RxRoom.createSingle(new Callable<CityEntity>() {
            @Override
            public CityEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(CityDaoImpl.this.database, _statement, false, null);
                try {
                  final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                  final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
                  final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
                  final int _cursorIndexOfStatCounter = CursorUtil.getColumnIndexOrThrow(_cursor, "city_stat_counter");
                  final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
                  final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
                  final int _cursorIndexOfUfi = CursorUtil.getColumnIndexOrThrow(_cursor, "ufi");
                  final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
                  final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
                  final int _cursorIndexOfOstrovokId = CursorUtil.getColumnIndexOrThrow(_cursor, "ostrovok_id");
                  final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
                  final int _cursorIndexOfEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "encoding");
                  final CityEntity _result;
                  // Only the first row is mapped; any further matches are cut off by LIMIT 1
                  // before they reach the cursor.
                  if(_cursor.moveToFirst()) {
                    final int _tmpId;
                    _tmpId = _cursor.getInt(_cursorIndexOfId);
                    final String _tmpCountryCode;
                    if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                      _tmpCountryCode = null;
                    } else {
                      _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                    }
                    final String _tmpCityCode;
                    if (_cursor.isNull(_cursorIndexOfCityCode)) {
                      _tmpCityCode = null;
                    } else {
                      _tmpCityCode = _cursor.getString(_cursorIndexOfCityCode);
                    }
                    final int _tmpStatCounter;
                    _tmpStatCounter = _cursor.getInt(_cursorIndexOfStatCounter);
                    final Double _tmpLat;
                    if (_cursor.isNull(_cursorIndexOfLat)) {
                      _tmpLat = null;
                    } else {
                      _tmpLat = _cursor.getDouble(_cursorIndexOfLat);
                    }
                    final Double _tmpLon;
                    if (_cursor.isNull(_cursorIndexOfLon)) {
                      _tmpLon = null;
                    } else {
                      _tmpLon = _cursor.getDouble(_cursorIndexOfLon);
                    }
                    final String _tmpUfi;
                    if (_cursor.isNull(_cursorIndexOfUfi)) {
                      _tmpUfi = null;
                    } else {
                      _tmpUfi = _cursor.getString(_cursorIndexOfUfi);
                    }
                    final String _tmpSearchIndex;
                    if (_cursor.isNull(_cursorIndexOfSearchIndex)) {
                      _tmpSearchIndex = null;
                    } else {
                      _tmpSearchIndex = _cursor.getString(_cursorIndexOfSearchIndex);
                    }
                    final String _tmpWeightIndex;
                    if (_cursor.isNull(_cursorIndexOfWeightIndex)) {
                      _tmpWeightIndex = null;
                    } else {
                      _tmpWeightIndex = _cursor.getString(_cursorIndexOfWeightIndex);
                    }
                    final String _tmpOstrovokId;
                    if (_cursor.isNull(_cursorIndexOfOstrovokId)) {
                      _tmpOstrovokId = null;
                    } else {
                      _tmpOstrovokId = _cursor.getString(_cursorIndexOfOstrovokId);
                    }
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfCityName)) {
                      _tmp = null;
                    } else {
                      _tmp = _cursor.getString(_cursorIndexOfCityName);
                    }
                    final Translation _tmpCityName;
                    _tmpCityName = CityDaoImpl.this.translationConverter.deserialize(_tmp);
                    final String _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfEncoding)) {
                      _tmp_1 = null;
                    } else {
                      _tmp_1 = _cursor.getString(_cursorIndexOfEncoding);
                    }
                    final LocationCode.Encoding _tmpEncoding;
                    _tmpEncoding = CityDaoImpl.this.encodingConverter.resolve(_tmp_1);
                    _result = new CityEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpStatCounter,_tmpLat,_tmpLon,_tmpUfi,_tmpSearchIndex,_tmpWeightIndex,_tmpOstrovokId,_tmpCityName,_tmpEncoding);
                  } else {
                    _result = null;
                  }
                  // Fails the Single when nothing matched, so callers that want an optional result
                  // must handle this error.
                  if (_result == null) {
                    throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
                  }
                  return _result;
                } finally {
                  _cursor.close();
                }
              }

            // Keeps the bound text alive until this callable is collected, so resubscribing
            // repeats the same search.
            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
