package app.temporal;

import org.threeten.bp.temporal.UnsupportedTemporalTypeException;

import vl.e_2;
import vl.i_2;
import vl.j_2;
import vl.k_2;
import vl.m_2;

public abstract class AbstractTemporalAccessor implements e_2 {
    @Override
    public m_2 D(i_2 field) {
        // vl.a_2 fields must pass F() or throw; other fields supply their own range.
        if (field instanceof vl.a_2) {
            if (F(field)) {
                return field.r();
            }
            throw new UnsupportedTemporalTypeException("Unsupported field: " + field);
        } else {
            return field.D(this);
        }
    }

    @Override
    public <R> R a(k_2<R> query) {
        // These three queries yield null here; subclasses such as AbstractEra override this.
        if (query == j_2.g() || query == j_2.a() || query == j_2.e()) {
            return null;
        }
        return query.a(this);
    }

    @Override
    public int y(i_2 field) {
        // D() runs first, so an unsupported vl.a_2 field throws before o() is asked.
        return D(field).a(o(field), field);
    }
}
