/*
 * Provides a base Era whose only supported ChronoField is ERA, with its value from getValue().
 * Fields outside ChronoField decide for themselves whether they support this era and compute their
 * own values and ranges, while every other ChronoField is rejected. adjustInto copies the era into
 * another temporal. query reports ERAS as the precision and null for chronology, zone, offset,
 * date and time.
 */
package app.temporal;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import org.threeten.bp.chrono.Era;
import org.threeten.bp.temporal.ChronoField;
import org.threeten.bp.temporal.ChronoUnit;
import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalField;
import org.threeten.bp.temporal.TemporalQueries;
import org.threeten.bp.temporal.TemporalQuery;

/**
 * Era accessor that supports only the ChronoField.ERA field; other fields are handed to the field itself.
 */
public abstract class AbstractEra extends AbstractTemporalAccessor implements Era {
    @Override
    public boolean isSupported(TemporalField field) {
        boolean supported = true;
        if (!(field instanceof ChronoField)) {
            // A null field counts as unsupported here instead of throwing.
            if (field == null || !field.isSupportedBy(this)) {
                supported = false;
            }
            return supported;
        } else if (field == ChronoField.ERA) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public Temporal adjustInto(Temporal temporal) {
        // The target decides whether it accepts ERA; a target that does not throws from its own
        // with().
        return temporal.with(ChronoField.ERA, getValue());
    }

    @Override
    public <R> R query(TemporalQuery<R> query) {
        if (query == TemporalQueries.precision()) {
            return (R) ChronoUnit.ERAS;
        }
        // An era carries no chronology, zone, offset, date or time, so these six queries answer
        // null; any other query computes its result from this object.
        if (query == TemporalQueries.chronology() || query == TemporalQueries.zone() || query == TemporalQueries.zoneId() || query == TemporalQueries.offset() || query == TemporalQueries.localDate() || query == TemporalQueries.localTime()) {
            return null;
        }
        return query.queryFrom(this);
    }

    @Override
    public long getLong(TemporalField field) {
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Any other ChronoField throws; other fields compute their own value.
        if (field instanceof ChronoField) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.getFrom(this);
    }

    @Override
    public int get(TemporalField field) {
        // ERA returns the value directly and does not go through the range(field) lookup.
        if (field == ChronoField.ERA) {
            return getValue();
        }
        // Only non-ERA fields reach this line: a ChronoField fails in range() as unsupported, and
        // any other field gets its refined range, which the value from getLong() must fit along
        // with the int range.
        return range(field).checkValidIntValue(getLong(field), field);
    }
}
