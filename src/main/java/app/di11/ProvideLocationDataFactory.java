/*
 * Gets PriceChangeEvents from the analytics4 singleton for the given EventTracker, and throws a
 * NullPointerException if that call yields null.
 */
package app.di11;

import app.analytics.events3.PriceChangeEvents;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideLocationDataFactory {
    public static PriceChangeEvents provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.providePriceChangeEvents(tracker));
    }
}
