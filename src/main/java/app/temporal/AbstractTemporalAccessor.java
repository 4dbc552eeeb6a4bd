/*
 * Supplies default range, query and get for a TemporalAccessor whose subclass defines isSupported
 * and getLong. A ChronoField gets its standard range only when isSupported accepts it, and get()
 * checks the value from getLong() against that range.
 */
package app.temporal;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.TemporalAccessor;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;
import org.threeten.bp.temporal.ValueRange;

public abstract class AbstractTemporalAccessor implements TemporalAccessor {
    @Override
    public ValueRange range(TemporalField field) {
        // ChronoField fields must pass isSupported() or throw; other fields supply their own range.
        if (field instanceof ChronoField) {
            if (isSupported(field)) {
                // Returns the field's full standard range, not one narrowed to this object.
                return field.range();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        } else {
            return field.rangeRefinedBy(this);
        }
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        // These three queries answer null here; AbstractEra overrides query and answers precision
        // with ERAS instead.
        if (query == TemporalQueries.zoneId() || query == TemporalQueries.chronology() || query == TemporalQueries.precision()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public int get(TemporalField field) {
        // range() runs first, so an unsupported ChronoField throws before getLong() is asked.
        return range(field).checkValidIntValue(getLong(field), field);
    }
}
