/*
 * Gets BookingFlowEvents from the analytics4 singleton for the given EventTracker, and throws a
 * NullPointerException if that call yields null.
 */
package app.di11;

import app.analytics.events3.BookingFlowEvents;
import app.analytics8.EventTracker;
import dagger.internal.Preconditions;

public final class ProvideCityFactory {
    public static BookingFlowEvents provide(EventTracker tracker) {
        return Preconditions.checkNotNullFromProvides(analytics4.INSTANCE.provideBookingFlowEvents(tracker));
    }
}
