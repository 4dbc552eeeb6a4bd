package app.temporal;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import sl.i_2;

import vl.j_2;
import vl.k_2;

/**
 * Era accessor that supports only the vl.a_2.F field; other fields are handed to the field itself.
 */
public abstract class AbstractEra extends AbstractTemporalAccessor implements i_2 {
    @Override
    public boolean F(vl.i_2 field) {
        boolean supported = true;
        // A null field fails instanceof and lands here, so it is reported unsupported rather than
        // throwing.
        if (!(field instanceof vl.a_2)) {
            if (field == null || !field.o(this)) {
                supported = false;
            }
            return supported;
        } else if (field == vl.a_2.F) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public vl.d_2 G(vl.d_2 temporal) {
        return temporal.r(vl.a_2.F, getValue());
    }

    @Override
    public <R> R a(k_2<R> query) {
        if (query == j_2.e()) {
            return (R) vl.b_2.ERAS;
        }
        // These six queries have no meaning for an era and yield null.
        if (query == j_2.a() || query == j_2.f() || query == j_2.g() || query == j_2.d() || query == j_2.b() || query == j_2.c()) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public long o(vl.i_2 field) {
        if (field == vl.a_2.F) {
            return getValue();
        }
        // Any other vl.a_2 field throws; non-vl.a_2 fields compute their own value.
        if (field instanceof vl.a_2) {
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        }
        return field.b(this);
    }

    @Override
    public int y(vl.i_2 field) {
        // F returns the value directly and does not go through the D(field) range lookup.
        if (field == vl.a_2.F) {
            return getValue();
        }
        return D(field).a(o(field), field);
    }
}
