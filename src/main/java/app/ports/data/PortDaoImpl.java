/*
 * Reads rows from the ports table of a Room database and turns each row into a PortEntity,
 * offering four lookups as RxJava Singles: by a list of port codes, by one port code, by a
 * substring of the search index, and by a list of city codes. Each public method builds and binds
 * a pooled RoomSQLiteQuery when it is called. It then wraps a Callable that runs the query when
 * the Single is subscribed, reads every column by name, and converts the encoding and translation
 * columns through the two converter fields. Every query drops rows whose port_code is empty. Each
 * bound statement stays held by its Callable until that Callable is finalized.
 */
package app.ports.data;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;

import app.transport.codes.LocationCode;

import converters.EncodingResolver;
import converters.TranslationSerializer;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import ru.zenvinex.core.main.model.Translation;
import ru.zenvinex.suggests.android.data.model.PortEntity;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PortDaoImpl implements PortRepository {
  // Database that every query runs against; the constructor sets it once and all four lookups and
  // their Callables share it.
  private final RoomDatabase __db;

  // Turns the city_encoding text column into a LocationCode.Encoding; one instance serves every
  // row of every query made through this object.
  private final EncodingResolver __cityEncodingConverter = new EncodingResolver();

  // Turns the name and city_name text columns into Translation values; it is created together with
  // this object, like the encoding converter.
  private final TranslationSerializer __translationConverter = new TranslationSerializer();

  public PortDaoImpl(RoomDatabase __db) {
    this.__db = __db;
  }

  // Returns an empty list; the converters this class uses are the two fields it creates itself.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Looks up ports whose port_code is in codes and returns at most 100 rows. The SQL has no ORDER
  // BY, so row order is not guaranteed. codes must not be null, because codes.size() would throw
  // before any SQL is built.
  @Override
  public Single<List<PortEntity>> findByCodes(final List<String> codes) {
    // The SQL is built on every call because the length of the IN list depends on codes.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ports WHERE port_code IN (");
    // This size sets both the placeholder count and the argument count passed to acquire, so the
    // two stay equal. For three codes the SQL becomes SELECT * FROM ports WHERE port_code IN
    // (?,?,?) AND port_code <> '' LIMIT 100, with arguments 1 to 3. An empty list appends no
    // placeholders and binds nothing.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // port_code <> '' drops rows with an empty code. Because a comparison with NULL is never true,
    // it also drops rows whose port_code is NULL.
    _stringBuilder.append(") AND port_code <> '' LIMIT 100");
    final String _sql = _stringBuilder.toString();
    // Takes a statement from Room's pool sized for _inputSize arguments; it goes back to the pool
    // only in the Callable's finalize, not right after the query runs.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    // SQLite numbers arguments from 1, so binding starts at 1 and follows the order of the list.
    int _argIndex = 1;
    for (String _item : codes) {
      // A null element is bound as SQL NULL; port_code IN (NULL) never matches, so such an element
      // adds no rows.
      if (_item == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // Binding happens now, but the query runs only when the Single is subscribed. Each new
    // subscription calls call() again with the same bound statement.
    return RxRoom.createSingle(new Callable<List<PortEntity>>() {
      @Override
      public List<PortEntity> call() throws Exception {
        // Queries without copying the cursor and with no cancellation signal, so the cursor is
        // read directly and must be closed in the finally block.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          // Columns are found by name, not position, so the column order of the table does not
          // matter. A missing column makes getColumnIndexOrThrow throw before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "city_encoding");
          final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "port_code");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfPortType = CursorUtil.getColumnIndexOrThrow(_cursor, "port_type");
          final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
          final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          // Pre-sizes the list to the row count, which the LIMIT keeps at 100 or fewer.
          final List<PortEntity> _result = new ArrayList<PortEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortEntity _item;
            final int _tmpId;
            // id is read without a null check because PortEntity takes it as a primitive int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            final String _tmpCountryCode;
            // Each nullable text column is checked with isNull first, so a SQL NULL reaches
            // PortEntity as a Java null.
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
            final LocationCode.Encoding _tmpCityEncoding;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCityEncoding)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCityEncoding);
            }
            // The raw city_encoding text, null included, goes to the encoding converter, which
            // decides the resulting LocationCode.Encoding.
            _tmpCityEncoding = __cityEncodingConverter.resolve(_tmp);
            final String _tmpPortCode;
            if (_cursor.isNull(_cursorIndexOfPortCode)) {
              _tmpPortCode = null;
            } else {
              _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
            }
            // lat and lon are boxed Doubles so that a missing coordinate stays null instead of
            // becoming 0.0.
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
            final int _tmpPortType;
            // port_type, like id, is a primitive int and gets no null check.
            _tmpPortType = _cursor.getInt(_cursorIndexOfPortType);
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
            final Translation _tmpName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            // name is stored as text and rebuilt into a Translation by the translation converter;
            // city_name below goes through the same converter.
            _tmpName = __translationConverter.deserialize(_tmp_1);
            final Translation _tmpCityName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpCityName = __translationConverter.deserialize(_tmp_2);
            // Arguments follow the order of PortEntity's constructor. Several of them are Strings,
            // so swapping two would still compile but fill the wrong fields.
            _item = new PortEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpCityEncoding,_tmpPortCode,_tmpLat,_tmpLon,_tmpPortType,_tmpSearchIndex,_tmpWeightIndex,_tmpName,_tmpCityName);
            _result.add(_item);
          }
          // An empty cursor gives an empty list rather than an error, unlike findByCode.
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a column lookup or a converter
          // throws.
          _cursor.close();
        }
      }

      // Hands the pooled statement back once the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // Looks up one port by exact port_code. When no row matches it fails with
  // EmptyResultSetException, so the Single never delivers null.
  @Override
  public Single<PortEntity> findByCode(final String code) {
    final String _sql = "SELECT * FROM ports WHERE port_code = ? AND port_code <> '' LIMIT 1";
    // One argument slot for the single placeholder; the SQL text is fixed here, unlike the IN-list
    // queries.
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null code is bound as NULL. Since port_code = NULL is never true, the Single then fails
    // with EmptyResultSetException.
    if (code == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, code);
    }
    // The code is bound at call time; each subscription reruns the same query with that code.
    return RxRoom.createSingle(new Callable<PortEntity>() {
      @Override
      public PortEntity call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "city_encoding");
          final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "port_code");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfPortType = CursorUtil.getColumnIndexOrThrow(_cursor, "port_type");
          final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
          final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          final PortEntity _result;
          // Only the first row is read. LIMIT 1 already keeps at most one, so further rows with
          // the same port_code are ignored.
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
            final LocationCode.Encoding _tmpCityEncoding;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCityEncoding)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCityEncoding);
            }
            _tmpCityEncoding = __cityEncodingConverter.resolve(_tmp);
            final String _tmpPortCode;
            if (_cursor.isNull(_cursorIndexOfPortCode)) {
              _tmpPortCode = null;
            } else {
              _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
            }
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
            final int _tmpPortType;
            _tmpPortType = _cursor.getInt(_cursorIndexOfPortType);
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
            final Translation _tmpName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpName = __translationConverter.deserialize(_tmp_1);
            final Translation _tmpCityName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpCityName = __translationConverter.deserialize(_tmp_2);
            _result = new PortEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpCityEncoding,_tmpPortCode,_tmpLat,_tmpLon,_tmpPortType,_tmpSearchIndex,_tmpWeightIndex,_tmpName,_tmpCityName);
          } else {
            // Without a row, _result stays null, and the check below turns that into an error.
            _result = null;
          }
          if (_result == null) {
            // The message carries the SQL from statement.getSql(), which shows the ? placeholder
            // and not the bound code.
            throw new EmptyResultSetException("Query returned empty result set: " + statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled statement back once the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // Finds ports whose search_index contains text anywhere. There is no LIMIT, so the list can hold
  // every matching row in the table.
  @Override
  public Single<List<PortEntity>> searchByText(final String text) {
    // The pattern is built inside SQL by concatenation: text ams becomes %ams%. A % or _ inside
    // text is not escaped and acts as a LIKE wildcard, and SQLite's LIKE ignores ASCII case by
    // default.
    final String _sql = "SELECT * FROM ports WHERE search_index LIKE '%'||?||'%' AND port_code <> ''";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null text makes the whole pattern NULL, so LIKE matches nothing and the list comes back
    // empty.
    if (text == null) {
      statement.bindNull(_argIndex);
    } else {
      statement.bindString(_argIndex, text);
    }
    // As in the other lookups, the bound text is fixed when searchByText is called, and later
    // subscriptions reuse it.
    return RxRoom.createSingle(new Callable<List<PortEntity>>() {
      @Override
      public List<PortEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "city_encoding");
          final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "port_code");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfPortType = CursorUtil.getColumnIndexOrThrow(_cursor, "port_type");
          final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
          final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          // Pre-sizes to the row count, which has no upper bound here because this query has no
          // LIMIT.
          final List<PortEntity> _result = new ArrayList<PortEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortEntity _item;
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
            final LocationCode.Encoding _tmpCityEncoding;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCityEncoding)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCityEncoding);
            }
            _tmpCityEncoding = __cityEncodingConverter.resolve(_tmp);
            final String _tmpPortCode;
            if (_cursor.isNull(_cursorIndexOfPortCode)) {
              _tmpPortCode = null;
            } else {
              _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
            }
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
            final int _tmpPortType;
            _tmpPortType = _cursor.getInt(_cursorIndexOfPortType);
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
            final Translation _tmpName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpName = __translationConverter.deserialize(_tmp_1);
            final Translation _tmpCityName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpCityName = __translationConverter.deserialize(_tmp_2);
            _item = new PortEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpCityEncoding,_tmpPortCode,_tmpLat,_tmpLon,_tmpPortType,_tmpSearchIndex,_tmpWeightIndex,_tmpName,_tmpCityName);
            _result.add(_item);
          }
          // No match gives an empty list, not an error.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the pooled statement back once the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }

  // Built like findByCodes but filters on city_code, so several ports of one city can come back;
  // the 100-row cap and the empty-port_code filter still apply.
  @Override
  public Single<List<PortEntity>> findByCityCodes(final List<String> codes) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM ports WHERE city_code IN (");
    // codes must not be null. A two-element list yields IN (?,?) with arguments 1 and 2, and an
    // empty list yields no placeholders.
    final int _inputSize = codes.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND port_code <> '' LIMIT 100");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : codes) {
      // A null element binds NULL and matches no row, since city_code IN (NULL) is never true.
      if (_item == null) {
        statement.bindNull(_argIndex);
      } else {
        statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<PortEntity>>() {
      @Override
      public List<PortEntity> call() throws Exception {
        // Runs on subscription against __db, like the other Callables, with the city codes bound
        // earlier.
        final Cursor _cursor = DBUtil.query(__db, statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "country_code");
          final int _cursorIndexOfCityCode = CursorUtil.getColumnIndexOrThrow(_cursor, "city_code");
          final int _cursorIndexOfCityEncoding = CursorUtil.getColumnIndexOrThrow(_cursor, "city_encoding");
          final int _cursorIndexOfPortCode = CursorUtil.getColumnIndexOrThrow(_cursor, "port_code");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLon = CursorUtil.getColumnIndexOrThrow(_cursor, "lon");
          final int _cursorIndexOfPortType = CursorUtil.getColumnIndexOrThrow(_cursor, "port_type");
          final int _cursorIndexOfSearchIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "search_index");
          final int _cursorIndexOfWeightIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "weight_index");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "city_name");
          // Capacity is 100 or fewer because of the LIMIT.
          final List<PortEntity> _result = new ArrayList<PortEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PortEntity _item;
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
            final LocationCode.Encoding _tmpCityEncoding;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCityEncoding)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCityEncoding);
            }
            _tmpCityEncoding = __cityEncodingConverter.resolve(_tmp);
            final String _tmpPortCode;
            if (_cursor.isNull(_cursorIndexOfPortCode)) {
              _tmpPortCode = null;
            } else {
              _tmpPortCode = _cursor.getString(_cursorIndexOfPortCode);
            }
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
            final int _tmpPortType;
            _tmpPortType = _cursor.getInt(_cursorIndexOfPortType);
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
            final Translation _tmpName;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfName);
            }
            _tmpName = __translationConverter.deserialize(_tmp_1);
            final Translation _tmpCityName;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCityName)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfCityName);
            }
            _tmpCityName = __translationConverter.deserialize(_tmp_2);
            // The mapping matches the other three lookups, so a change to a column or to the
            // PortEntity constructor must be made in all four mapping blocks alike.
            _item = new PortEntity(_tmpId,_tmpCountryCode,_tmpCityCode,_tmpCityEncoding,_tmpPortCode,_tmpLat,_tmpLon,_tmpPortType,_tmpSearchIndex,_tmpWeightIndex,_tmpName,_tmpCityName);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closes the cursor whether mapping finished or threw.
          _cursor.close();
        }
      }

      // Hands the pooled statement back once the callable is collected.
      @Override
      protected void finalize() {
        statement.release();
      }
    });
  }
}
