/*
 * Provides minus, with and applyAdjuster for a Temporal by turning each into a call on plus, or on
 * the adjuster or amount passed in.
 */
package app.temporal;

import org.threeten.bp.temporal.Temporal;
import org.threeten.bp.temporal.TemporalAdjuster;
import org.threeten.bp.temporal.TemporalAmount;
import org.threeten.bp.temporal.TemporalUnit;

public abstract class AbstractTemporalAmount extends AbstractTemporalAccessor implements Temporal {
    public Temporal applyAdjuster(TemporalAmount amount) {
        return amount.addTo(this);
    }

    @Override
    public Temporal minus(long amountToSubtract, TemporalUnit unit) {
        // Negating Long.MIN_VALUE overflows back to itself, so that case adds Long.MAX_VALUE and
        // then 1, which together make 2^63; any other amount is negated and added.
        return amountToSubtract == Long.MIN_VALUE ? plus(Long.MAX_VALUE, unit).plus(1, unit) : plus(-amountToSubtract, unit);
    }

    @Override
    public Temporal with(TemporalAdjuster adjuster) {
        return adjuster.adjustInto(this);
    }
}
