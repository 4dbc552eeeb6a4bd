package app.di11;

import app.analytics.events3.BookingFlowEvents;
import app.analytics8.EventTracker;
import qe.d_2;

public final class ProvideCityFactory {
    /**
     * BookingFlowEvents is created by analytics4.INSTANCE from the given tracker.
     */
    public static BookingFlowEvents provide(EventTracker tracker) {
        return d_2.d(analytics4.INSTANCE.provideBookingFlowEvents(tracker));
    }
}
