package app.di11;

import app.analytics.events3.PriceChangeEvents;
import app.analytics8.EventTracker;
import qe.d_2;

public final class ProvideLocationDataFactory {
    public static PriceChangeEvents provide(EventTracker tracker) {
        // PriceChangeEvents comes from analytics4.INSTANCE, with the tracker passed unchanged.
        return d_2.d(analytics4.INSTANCE.providePriceChangeEvents(tracker));
    }
}
