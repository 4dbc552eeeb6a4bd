package app.temporal;

import vl.f_2;
import vl.h_2;
import vl.l_2;

public abstract class AbstractTemporalAmount extends AbstractTemporalAccessor implements vl.d_2 {
    public vl.d_2 applyAdjuster(h_2 amount) {
        return amount.a(this);
    }

    @Override
    public vl.d_2 E(long amountToSubtract, l_2 unit) {
        // Negating Long.MIN_VALUE overflows to itself, so add MAX_VALUE and then one more unit.
        return amountToSubtract == Long.MIN_VALUE ? b(Long.MAX_VALUE, unit).b(1, unit) : b(-amountToSubtract, unit);
    }

    @Override
    public vl.d_2 f(f_2 adjuster) {
        return adjuster.G(this);
    }
}
