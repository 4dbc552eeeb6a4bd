package app.di11;

import app.callbacks.TextListener;
import app.analytics8.EventTracker;
import qe.d_2;

public final class ProvideOfferFactory {
    /**
     * The TextListener is created by analytics4.INSTANCE from the given tracker.
     */
    public static TextListener provide(EventTracker tracker) {
        return d_2.d(analytics4.INSTANCE.provideTextListener(tracker));
    }
}
