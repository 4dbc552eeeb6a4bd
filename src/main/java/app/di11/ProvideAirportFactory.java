/*
 * Gets ResultListEvents from the analytics4 singleton, bound to the given EventTracker, and throws
 * a NullPointerException if that call yields null.
 */
package app.di11;

import app.analytics.events3.ResultListEvents;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideAirportFactory {
    public static ResultListEvents provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.provideResultListEvents(tracker));
    }
}
